package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.calderix.cantoneseguru.classes.Utils$Companion;
import core.AppContainer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import model.DrawingListType;
import text.StringUtils;
import text.TextUtils2;

/**
 * The translation table is read through the schema name TRANSLATIONS, so a database under that
 * name has to be attached to the connection this helper opens.
 */
public final class DrawingStudyDatabase extends SQLiteOpenHelper {

    public LinkedHashMap listCache;
    public final LinkedHashMap studyIndex;
    public final LinkedHashMap componentIndex;
    public final LinkedHashMap antonymIndex;
    /**
     * This must yield exactly 38 columns, because every fixed index in queryDrawingItems starts at
     * 38.
     */
    public final String selectColumns;

    /**
     * Builds the study query for the list's category, runs it and reads one item per row.
     * The first 38 columns come from {@link #selectColumns}; the dictionary and translation
     * columns follow from index 38 on.
     */
    public final ArrayList queryDrawingItems(DrawingList drawingList, boolean byCharacter) {
        ArrayList list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String s = "";
        try {
            int category = drawingList.getCategory();
            // Category 10 lists the items of one list, which getSortOrder() selects as LIST_ID. It
            // is the only shape that selects DLS.SECTION, and it takes no filter.
            if (category == 10) {
                if (!byCharacter) {
                    // Column order after selectColumns is fixed: 38 SIMPLIFIED, 39 TRADITIONAL, 40
                    // JYUTPING1, 41 JYUTPING2, 42 YALE1, 43 YALE2, 44 ENGLISH, 45 to 53 the nine
                    // language slots, 54 DISPLAY_ORDER, 55 SECTION. A language that is not
                    // selected still yields a '' column, so the count never changes; the reading
                    // loop and the UNIONs both depend on that.
                    s = " SELECT " + selectColumns
                            + ",  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, "
                            + (AppContainer.getSettings().getLanguage() == 2 ? " TD.FRENCH, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 4 ? " TD.SPANISH, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 14 ? " TD.TURKISH, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 15 ? " TD.INDONESIAN, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 10 ? " TD.VIETNAMESE, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 9 ? " TD.THAI, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 6 ? " TD.GERMAN, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 16 ? " TD.HUNGARIAN, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 7 ? " TD.RUSSIAN, " : "'',")
                            + " D.DISPLAY_ORDER,  DLS.SECTION  FROM  DRAWING_LIST_STUDY DLS  JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = DLS.STUDY_ID AND DLS.LIST_ID = "
                            + drawingList.getSortOrder()
                            + ")  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID) ";
                } else {
                    // By character, each character of the list's items is found through
                    // DRAWING_STUDY_CHARACTER. DS is the character's own study row, so the
                    // dictionary and translation columns describe the character.
                    s = " SELECT " + selectColumns
                            + ",  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, "
                            + (AppContainer.getSettings().getLanguage() == 2 ? " TD.FRENCH, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 4 ? " TD.SPANISH, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 14 ? " TD.TURKISH, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 15 ? " TD.INDONESIAN, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 10 ? " TD.VIETNAMESE, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 9 ? " TD.THAI, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 6 ? " TD.GERMAN, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 16 ? " TD.HUNGARIAN, " : "'',")
                            + (AppContainer.getSettings().getLanguage() == 7 ? " TD.RUSSIAN, " : "'',")
                            + " D.DISPLAY_ORDER,  DLS.SECTION  FROM  DRAWING_STUDY_CHARACTER DSC  JOIN DRAWING_LIST_STUDY DLS ON (DLS.STUDY_ID = DSC.STUDY_ID AND DLS.LIST_ID = "
                            + drawingList.getSortOrder()
                            + ")  JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = DSC.CHARACTER)  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID) ";
                }
            } else {
                // Here the favorite flag is read from the word row, DS2 by character and DS
                // otherwise. No {join} is used, so the switch below does not apply.
                if (drawingList.getCategory() == 12) {
                    // Favorites only
                    if (byCharacter) {
                        s = " SELECT " + selectColumns
                                + ",  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, "
                                + (AppContainer.getSettings().getLanguage() == 2 ? " TD.FRENCH, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 4 ? " TD.SPANISH, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 14 ? " TD.TURKISH, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 15 ? " TD.INDONESIAN, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 10 ? " TD.VIETNAMESE, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 9 ? " TD.THAI, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 6 ? " TD.GERMAN, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 16 ? " TD.HUNGARIAN, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 7 ? " TD.RUSSIAN, " : "'',")
                                + " D.DISPLAY_ORDER  FROM  DRAWING_STUDY_CHARACTER DSC  JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = DSC.CHARACTER)  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  JOIN DRAWING_STUDY DS2 ON (DS2.STUDY_ID = DSC.STUDY_ID)  WHERE DS2.FAVORITE = 1 ";
                    } else {
                        s = " SELECT " + selectColumns
                                + ",  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, "
                                + (AppContainer.getSettings().getLanguage() == 2 ? " TD.FRENCH, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 4 ? " TD.SPANISH, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 14 ? " TD.TURKISH, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 15 ? " TD.INDONESIAN, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 10 ? " TD.VIETNAMESE, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 9 ? " TD.THAI, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 6 ? " TD.GERMAN, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 16 ? " TD.HUNGARIAN, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 7 ? " TD.RUSSIAN, " : "'',")
                                + " D.DISPLAY_ORDER  FROM  DRAWING_STUDY DS  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  WHERE DS.FAVORITE = 1 ";
                    }
                } else if (!byCharacter) {
                    // These are the same language slots as in the other shapes, built once here.
                    // The favorites SELECT must produce the same slots in the same order.
                    String french = AppContainer.getSettings().getLanguage() == 2 ? " TD.FRENCH, " : "'',";
                    String spanish = AppContainer.getSettings().getLanguage() == 4 ? " TD.SPANISH, " : "'',";
                    String turkish = AppContainer.getSettings().getLanguage() == 14 ? " TD.TURKISH, " : "'',";
                    String indonesian = AppContainer.getSettings().getLanguage() == 15 ? " TD.INDONESIAN, " : "'',";
                    String vietnamese = AppContainer.getSettings().getLanguage() == 10 ? " TD.VIETNAMESE, " : "'',";
                    String thai = AppContainer.getSettings().getLanguage() == 9 ? " TD.THAI, " : "'',";
                    String german = AppContainer.getSettings().getLanguage() == 6 ? " TD.GERMAN, " : "'',";
                    String hungarian = AppContainer.getSettings().getLanguage() == 16 ? " TD.HUNGARIAN, " : "'',";
                    String russian = AppContainer.getSettings().getLanguage() == 7 ? " TD.RUSSIAN, " : "'',";
                    String favoritesUnion;
                    // With favorites included the statement becomes a compound SELECT. UNION,
                    // unlike UNION ALL, drops rows that are identical across the whole result, so
                    // both parts must list the same columns in the same order.
                    if (AppContainer.getSettings().getStudySettings().includeFavorites()) {
                        favoritesUnion = " UNION  SELECT " + selectColumns
                                + ",  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, "
                                + (AppContainer.getSettings().getLanguage() == 2 ? " TD.FRENCH, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 4 ? " TD.SPANISH, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 14 ? " TD.TURKISH, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 15 ? " TD.INDONESIAN, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 10 ? " TD.VIETNAMESE, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 9 ? " TD.THAI, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 6 ? " TD.GERMAN, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 16 ? " TD.HUNGARIAN, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 7 ? " TD.RUSSIAN, " : "'',")
                                + " D.DISPLAY_ORDER  FROM  DRAWING_STUDY DS  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  WHERE (DS.FAVORITE = 1) ";
                    } else {
                        favoritesUnion = "";
                    }
                    // DL.STUDY = 1 limits rows to lists marked for study. {join} marks where the
                    // WHERE filter goes, and the switch below replaces it.
                    s = " SELECT " + selectColumns
                            + ",  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, "
                            + french + spanish + turkish + indonesian + vietnamese + thai + german + hungarian + russian
                            + " D.DISPLAY_ORDER  FROM  DRAWING_LIST DL  JOIN DRAWING_LIST_STUDY DLS ON (DL.STUDY = 1 AND DL.LIST_ID = DLS.LIST_ID)  JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = DLS.STUDY_ID)  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  {join} "
                            + favoritesUnion;
                } else {
                    String french = AppContainer.getSettings().getLanguage() == 2 ? " TD.FRENCH, " : "'',";
                    String spanish = AppContainer.getSettings().getLanguage() == 4 ? " TD.SPANISH, " : "'',";
                    String turkish = AppContainer.getSettings().getLanguage() == 14 ? " TD.TURKISH, " : "'',";
                    String indonesian = AppContainer.getSettings().getLanguage() == 15 ? " TD.INDONESIAN, " : "'',";
                    String vietnamese = AppContainer.getSettings().getLanguage() == 10 ? " TD.VIETNAMESE, " : "'',";
                    String thai = AppContainer.getSettings().getLanguage() == 9 ? " TD.THAI, " : "'',";
                    String german = AppContainer.getSettings().getLanguage() == 6 ? " TD.GERMAN, " : "'',";
                    String hungarian = AppContainer.getSettings().getLanguage() == 16 ? " TD.HUNGARIAN, " : "'',";
                    String russian = AppContainer.getSettings().getLanguage() == 7 ? " TD.RUSSIAN, " : "'',";
                    String favoritesUnion;
                    if (AppContainer.getSettings().getStudySettings().includeFavorites()) {
                        favoritesUnion = " UNION  SELECT " + selectColumns
                                + ",  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, "
                                + (AppContainer.getSettings().getLanguage() == 2 ? " TD.FRENCH, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 4 ? " TD.SPANISH, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 14 ? " TD.TURKISH, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 15 ? " TD.INDONESIAN, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 10 ? " TD.VIETNAMESE, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 9 ? " TD.THAI, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 6 ? " TD.GERMAN, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 16 ? " TD.HUNGARIAN, " : "'',")
                                + (AppContainer.getSettings().getLanguage() == 7 ? " TD.RUSSIAN, " : "'',")
                                + " D.DISPLAY_ORDER  FROM  DRAWING_STUDY_CHARACTER DSC  JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = DSC.CHARACTER)  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  JOIN DRAWING_STUDY DS2 ON (DS2.STUDY_ID = DSC.STUDY_ID)  WHERE (DS2.FAVORITE = 1) ";
                    } else {
                        favoritesUnion = "";
                    }
                    // By character, this gives the characters (DS) of words (DS2) that sit in a
                    // list with DL.STUDY = 1. The dictionary row is matched to the character, not
                    // the word.
                    s = " SELECT " + selectColumns
                            + ",  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, "
                            + french + spanish + turkish + indonesian + vietnamese + thai + german + hungarian + russian
                            + " D.DISPLAY_ORDER  FROM  DRAWING_STUDY_CHARACTER DSC  JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = DSC.CHARACTER)  JOIN DRAWING_STUDY DS2 ON (DS2.STUDY_ID = DSC.STUDY_ID)  JOIN DRAWING_LIST_STUDY DLS ON (DLS.STUDY_ID = DSC.STUDY_ID)  JOIN DRAWING_LIST DL ON (DL.LIST_ID = DLS.LIST_ID AND DL.STUDY = 1)  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  {join} "
                            + favoritesUnion;
                }

                // The filter goes into {join}; with favorites included it is appended as well,
                // so that it also applies to the trailing WHERE of the query
                String alias;
                // In the by-character queries DS is the character row and DS2 is the word that
                // contains it, so the filter tests the word's own state. In the favorites SELECT
                // of each shape the same alias names the same row.
                if (!byCharacter) {
                    alias = "DS";
                } else {
                    alias = "DS2";
                }
                // The switch keys on DrawingListType.ordinalOf(category), not on the raw category
                // values tested above.
                switch (DrawingListType.ordinalOf(drawingList.getCategory())) {
                    case 4: {
                        // Items currently in study
                        boolean includeFavorites = AppContainer.getSettings().getStudySettings().includeFavorites();
                        // This extends the favorites SELECT, which ends in WHERE (... FAVORITE =
                        // 1), with AND. It is done only when that SELECT was appended.
                        if (includeFavorites) {
                            s = s + " AND (" + alias + ".IS_CURRENT_DRAWING = 1 OR "
                                    + alias + ".IS_CURRENT_TRANSLATED = 1 OR " + alias
                                    + ".IS_CURRENT_PINYIN = 1 OR " + alias
                                    + ".IS_CURRENT_PRONUNCIATION = 1) AND " + alias
                                    + ".INCLUDED = 1 ";
                        }
                        s = StringUtils.replace(s, "{join}",
                                " WHERE (" + alias + ".IS_CURRENT_DRAWING = 1 OR " + alias
                                + ".IS_CURRENT_TRANSLATED = 1 OR " + alias
                                + ".IS_CURRENT_PINYIN = 1 OR " + alias
                                + ".IS_CURRENT_PRONUNCIATION = 1) AND " + alias
                                + ".INCLUDED = 1 ");
                        break;
                    }
                    case 5: {
                        // Items not added yet
                        if (AppContainer.getSettings().getStudySettings().includeFavorites()) {
                            // COALESCE turns a NULL ADDED into 0, so rows that were never marked
                            // pass. ADDED != 1 alone would drop them, because a comparison with
                            // NULL is never true.
                            s = s + " AND COALESCE(" + alias + ".ADDED, 0) != 1 AND " + alias + ".INCLUDED = 1 ";
                        }
                        s = StringUtils.replace(s, "{join}",
                                " WHERE COALESCE(" + alias + ".ADDED, 0) != 1 AND " + alias + ".INCLUDED = 1 ");
                        break;
                    }
                    case 6: {
                        // Mastered items in every enabled exercise
                        String condition = " " + alias + ".INCLUDED = 1 AND " + alias + ".ADDED = 1";
                        // Each enabled exercise adds its own level test. With drawing and pinyin
                        // on and alias DS this gives " DS.INCLUDED = 1 AND DS.ADDED = 1 AND
                        // DS.DRAWING_LEVEL >= 10   AND DS.PINYIN_LEVEL >= 10 ". With none enabled,
                        // only INCLUDED and ADDED are tested.
                        if (AppContainer.getSettings().getStudySettings().isDrawingEnabled()) {
                            condition = condition + " AND " + alias + ".DRAWING_LEVEL >= 10  ";
                        }
                        if (AppContainer.getSettings().getStudySettings().isTranslationEnabled()) {
                            condition = condition + " AND " + alias + ".TRANSLATED_LEVEL >= 10 ";
                        }
                        if (AppContainer.getSettings().getStudySettings().isPinyinEnabled()) {
                            condition = condition + " AND " + alias + ".PINYIN_LEVEL >= 10 ";
                        }
                        if (AppContainer.getSettings().getStudySettings().isPronunciationEnabled()) {
                            condition = condition + " AND " + alias + ".PRONUNCIATION_LEVEL >= 10 ";
                        }
                        if (AppContainer.getSettings().getStudySettings().includeFavorites()) {
                            s = s + " AND " + condition;
                        }
                        s = StringUtils.replace(s, "{join}", " WHERE " + condition);
                        break;
                    }
                    case 7: {
                        // More wrong than right answers in an enabled exercise
                        String condition = " " + alias + ".INCLUDED = 1 AND " + alias + ".ADDED = 1 AND (";
                        if (AppContainer.getSettings().getStudySettings().isDrawingEnabled()) {
                            condition = condition + " " + alias + ".DRAWN_WRONG > " + alias + ".DRAWN_RIGHT ";
                        }
                        // Until a test is added the condition ends in '(', and every test ends in
                        // a space, so the space check puts OR before all tests but the first. With
                        // translation and pronunciation on and alias DS this gives " DS.INCLUDED =
                        // 1 AND DS.ADDED = 1 AND ( DS.TRANSLATED_WRONG > DS.TRANSLATED_RIGHT  OR
                        // DS.PRONUNCIATION_WRONG > DS.PRONUNCIATION_RIGHT )".
                        if (AppContainer.getSettings().getStudySettings().isTranslationEnabled()) {
                            condition = condition + (StringUtils.endsWith(condition, " ") ? " OR" : "") + " " + alias
                                    + ".TRANSLATED_WRONG > " + alias + ".TRANSLATED_RIGHT ";
                        }
                        if (AppContainer.getSettings().getStudySettings().isPinyinEnabled()) {
                            condition = condition + (StringUtils.endsWith(condition, " ") ? " OR" : "") + " " + alias
                                    + ".PINYIN_WRONG > " + alias + ".PINYIN_RIGHT ";
                        }
                        // The pronunciation test is added inline. Both arms close the parenthesis
                        // opened in the condition.
                        String where = (AppContainer.getSettings().getStudySettings().isPronunciationEnabled()
                                ? condition + (StringUtils.endsWith(condition, " ") ? " OR" : "") + " " + alias
                                + ".PRONUNCIATION_WRONG > " + alias + ".PRONUNCIATION_RIGHT " : condition)
                                + ")";
                        if (AppContainer.getSettings().getStudySettings().includeFavorites()) {
                            s = s + " AND " + where;
                        }
                        s = StringUtils.replace(s, "{join}", " WHERE " + where);
                        break;
                    }
                    case 8: {
                        // Last answer wrong in an enabled exercise
                        String condition = " " + alias + ".INCLUDED = 1 AND " + alias + ".ADDED = 1 AND (";
                        if (AppContainer.getSettings().getStudySettings().isDrawingEnabled()) {
                            // For each enabled exercise this compares the LAST_*_WRONG value with
                            // the LAST_*_RIGHT value. The tests are joined by OR in the same way
                            // as in the case above.
                            condition = condition + " (" + alias + ".LAST_DRAWN_WRONG > " + alias
                                    + ".LAST_DRAWN_RIGHT) ";
                        }
                        if (AppContainer.getSettings().getStudySettings().isTranslationEnabled()) {
                            condition = condition + (StringUtils.endsWith(condition, " ") ? " OR" : "") + " (" + alias
                                    + ".LAST_TRANSLATED_WRONG > " + alias
                                    + ".LAST_TRANSLATED_RIGHT) ";
                        }
                        if (AppContainer.getSettings().getStudySettings().isPinyinEnabled()) {
                            condition = condition + (StringUtils.endsWith(condition, " ") ? " OR" : "") + " (" + alias
                                    + ".LAST_PINYIN_WRONG > " + alias + ".LAST_PINYIN_RIGHT) ";
                        }
                        String where = (AppContainer.getSettings().getStudySettings().isPronunciationEnabled()
                                ? condition + (StringUtils.endsWith(condition, " ") ? " OR" : "") + " (" + alias
                                + ".LAST_PRONUNCIATION_WRONG > " + alias
                                + ".LAST_PRONUNCIATION_RIGHT) " : condition) + ")";
                        if (AppContainer.getSettings().getStudySettings().includeFavorites()) {
                            s = s + " AND " + where;
                        }
                        s = StringUtils.replace(s, "{join}", " WHERE " + where);
                        break;
                    }
                    case 10: {
                        // Studied since the start of the day in an enabled exercise
                        long dayStart = Utils$Companion.getStartOfDay();
                        String condition = " " + alias + ".INCLUDED = 1 AND " + alias
                                + ".ADDED = 1 AND (";
                        if (AppContainer.getSettings().getStudySettings().isDrawingEnabled()) {
                            condition = condition + alias + ".LAST_DRAWN_RIGHT > " + dayStart + " OR " + alias
                                    + ".LAST_DRAWN_WRONG > " + dayStart + " OR " + alias
                                    + ".LAST_DRAWN > " + dayStart + " ";
                        }
                        if (AppContainer.getSettings().getStudySettings().isTranslationEnabled()) {
                            condition = condition + (StringUtils.endsWith(condition, " ") ? " OR" : "") + " " + alias
                                    + ".LAST_TRANSLATED_RIGHT > " + dayStart + " OR " + alias
                                    + ".LAST_TRANSLATED_WRONG > " + dayStart + " OR " + alias
                                    + ".LAST_TRANSLATED > " + dayStart + " ";
                        }
                        if (AppContainer.getSettings().getStudySettings().isPinyinEnabled()) {
                            condition = condition + (StringUtils.endsWith(condition, " ") ? " OR" : "") + " " + alias
                                    + ".LAST_PINYIN_RIGHT > " + dayStart + " OR " + alias
                                    + ".LAST_PINYIN_WRONG > " + dayStart + " OR " + alias
                                    + ".LAST_PINYIN > " + dayStart + " ";
                        }
                        String where = (AppContainer.getSettings().getStudySettings().isPronunciationEnabled()
                                ? condition + (StringUtils.endsWith(condition, " ") ? " OR" : "") + " " + alias
                                + ".LAST_PRONUNCIATION_RIGHT > " + dayStart + " OR " + alias
                                + ".LAST_PRONUNCIATION_WRONG > " + dayStart + " OR " + alias
                                + ".LAST_PRONUNCIATION > " + dayStart + " " : condition) + ")";
                        if (AppContainer.getSettings().getStudySettings().includeFavorites()) {
                            s = s + " AND " + where;
                        }
                        s = StringUtils.replace(s, "{join}", " WHERE " + where);
                        break;
                    }
                    // Every path has to replace {join}. If it were left in place it would reach
                    // SQLite as literal text. With no filter, the favorites SELECT keeps only its
                    // FAVORITE test.
                    default:
                        s = StringUtils.replace(s, "{join}", "");
                        break;
                }
            }

            // Every value is already written into the SQL text, so no arguments are bound. There
            // is no ORDER BY, so rows arrive in whatever order SQLite returns them.
            Cursor cursor = db.rawQuery(s, new String[0]);
            int position = 0;
            while (cursor != null && cursor.moveToNext()) {
                // The columns after selectColumns are read here by fixed index. Any NULL text
                // column becomes an empty string.
                DrawingStudy study = Utils$Companion.readDrawingStudy(cursor, false);
                String simplified = cursor.getString(38);
                if (simplified == null) {
                    simplified = "";
                }
                study.setSimplified(simplified);
                String traditional = cursor.getString(39);
                if (traditional == null) {
                    traditional = "";
                }
                study.setTraditional(traditional);
                // With a non-zero romanization the first reading comes from YALE1 (42) and the
                // third from YALE2 (43). Otherwise the first comes from JYUTPING1 (40) and the
                // third from JYUTPING2 (41). The second setter gets JYUTPING1 (40) in both cases.
                if (AppContainer.getSettings().getStudySettings().getRomanization() != 0) {
                    String primary = cursor.getString(42);
                    if (primary == null) {
                        primary = "";
                    }
                    study.setJyutping1(primary);
                    String jyutping = cursor.getString(40);
                    if (jyutping == null) {
                        jyutping = "";
                    }
                    study.setJyutping2(jyutping);
                    String secondary = cursor.getString(43);
                    if (secondary == null) {
                        secondary = "";
                    }
                    study.setYale1(secondary);
                } else {
                    String primary = cursor.getString(40);
                    if (primary == null) {
                        primary = "";
                    }
                    study.setJyutping1(primary);
                    String jyutping = cursor.getString(40);
                    if (jyutping == null) {
                        jyutping = "";
                    }
                    study.setJyutping2(jyutping);
                    String secondary = cursor.getString(41);
                    if (secondary == null) {
                        secondary = "";
                    }
                    study.setYale1(secondary);
                }
                // Indices 45 to 53 follow the slot order in the query: French, Spanish, Turkish,
                // Indonesian, Vietnamese, Thai, German, Hungarian, Russian. Keep each index paired
                // with the setter it has here.
                String english = cursor.getString(44);
                if (english == null) {
                    english = "";
                }
                study.limitB(english);
                String french = cursor.getString(45);
                if (french == null) {
                    french = "";
                }
                study.endTime(french);
                String spanish = cursor.getString(46);
                if (spanish == null) {
                    spanish = "";
                }
                study.setPinyinTotal(spanish);
                String turkish = cursor.getString(47);
                if (turkish == null) {
                    turkish = "";
                }
                study.setPinyinRate(turkish);
                String indonesian = cursor.getString(48);
                if (indonesian == null) {
                    indonesian = "";
                }
                study.lowD(indonesian);
                String vietnamese = cursor.getString(49);
                if (vietnamese == null) {
                    vietnamese = "";
                }
                study.setLastDrawn(vietnamese);
                String thai = cursor.getString(50);
                if (thai == null) {
                    thai = "";
                }
                study.setLastTranslated(thai);
                String german = cursor.getString(51);
                if (german == null) {
                    german = "";
                }
                study.countD(german);
                String hungarian = cursor.getString(52);
                if (hungarian == null) {
                    hungarian = "";
                }
                study.limitD(hungarian);
                String russian = cursor.getString(53);
                if (russian == null) {
                    russian = "";
                }
                study.setDisplayOrder(russian);
                Integer displayOrder;
                // A NULL DISPLAY_ORDER is passed on as 0.
                if (cursor.isNull(54)) {
                    displayOrder = null;
                } else {
                    displayOrder = cursor.getInt(54);
                }
                study.ownerGroup(displayOrder != null ? displayOrder.intValue() : 0);
                // The zero-based position of the row in the cursor is handed to each item.
                study.cachedIconResAlt(position);
                // Only the category 10 queries select DLS.SECTION, so column 55 exists only there.
                // The test looks at the query text, so any other query that names DLS.SECTION
                // would also read column 55.
                if (TextUtils2.contains(s, "DLS.SECTION")) {
                    String section = cursor.getString(55);
                    if (section == null) {
                        section = "";
                    }
                    study.section = section;
                }
                list.add(study);
                position++;
            }
            if (cursor != null) {
                cursor.close();
            }
            return list;
        } catch (Exception e) {
            // On any failure, including an invalid query, the error is logged with the full query
            // text. The method then returns the rows read so far instead of throwing.
            Utils$Companion.logError(e + "\r\n" + s);
        }
        return list;
    }
}
