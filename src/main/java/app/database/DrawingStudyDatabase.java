package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.AppContainer;
import com.calderix.cantoneseguru.classes.Utils$Companion;
import enums.EnumUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * The static helpers take the helper instance as their first argument. Every query maps cursor
 * columns by fixed position, so any change to a column list must keep the indices in its reader in
 * step.
 */
public final class DrawingStudyDatabase extends SQLiteOpenHelper {
    public static boolean copying;
    public List currentElements;
    public boolean ready;
    public boolean dirty;
    public final LinkedHashMap characterIndex;
    public LinkedHashMap components;
    public final LinkedHashMap componentIndex;
    public final LinkedHashMap studyIndex;
    public final LinkedHashMap characterLevels;
    public final LinkedHashMap antonymIndex;
    public final LinkedHashMap lessonIndex;
    public final ArrayList cachedItems;
    public final ArrayList pendingStudies;
    public final ArrayList listsCache;
    public final ArrayList favoriteIds;
    public final LinkedHashMap pinyinIndex;
    public String currentFilter;
    public String joinClause;
    public String currentFilterSql;
    public String sortOrder;
    public String prefixLabel;
    public String containsLabel;
    public String dateColumns;
    public String channel;
    public String historyColumns;
    public final LinkedHashMap listCache;
    public final ArrayList drawingLists;
    public boolean needsUpgrade;
    public boolean backupPending;
    public final String favoriteColumns2;
    public final String selectColumns;
    public final String searchIndexColumns;
    public final List pendingStatements;

    /**
     * Mask bits 2 and 4 reset multiple and withCharacterData to false. In single mode, the
     * character itself is the bound study id.
     */
    public static ArrayList loadStudiesForCharacter$default(DrawingStudyDatabase database, String character, boolean multiple, boolean withCharacterData, int mask) {
        if ((mask & 2) != 0) {
            multiple = false;
        }
        if ((mask & 4) != 0) {
            withCharacterData = false;
        }
        ArrayList<String> arguments = new ArrayList<>();
        String placeholders;
        if (multiple) {
            placeholders = "";
            // The character argument holds a comma-separated list of study ids
            for (String item : (character.endsWith(",") ? character : character.concat(",")).split(",", -1)) {
                if (item.length() > 0) {
                    placeholders = placeholders + (placeholders.length() > 0 ? "," : "") + "?";
                    arguments.add(item);
                }
            }
        } else {
            placeholders = "";
        }
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        // Each language slot is either the real column or an empty literal, so the translated
        // columns always sit at indices 40 to 47 whatever the view mode. The French slot ends with
        // a comma because it comes before TD.ENGLISH; the others start with one because they
        // follow DS.CUSTOM_TEXT.
        String frenchColumn = AppContainer.getInstance().viewMode == 2 ? " TD.FRENCH, " : "'',";
        String spanishColumn = AppContainer.getInstance().viewMode == 4 ? " , TD.SPANISH " : ",''";
        String turkishColumn = AppContainer.getInstance().viewMode == 14 ? " , TD.TURKISH " : ",''";
        String indonesianColumn = AppContainer.getInstance().viewMode == 15 ? " , TD.INDONESIAN " : ",''";
        String vietnameseColumn = AppContainer.getInstance().viewMode == 10 ? " , TD.VIETNAMESE " : ",''";
        String thaiColumn = AppContainer.getInstance().viewMode == 9 ? " , TD.THAI " : ",''";
        String germanColumn = AppContainer.getInstance().viewMode == 6 ? " , TD.GERMAN " : ",''";
        String hungarianColumn = AppContainer.getInstance().viewMode == 16 ? " , TD.HUNGARIAN " : ",''";
        String russianColumn = AppContainer.getInstance().viewMode == 7 ? " , TD.RUSSIAN " : ",''";
        String characterColumns;
        if (withCharacterData) {
            characterColumns = ", C.RADICAL,  C.DECOMPOSITION,  C.DATA,  C.NB_STROKE,  C.FREQUENCY ";
        } else {
            characterColumns = "";
        }
        // The reader below maps columns by position: 0 to 6 are dictionary fields, 7 is French, 8
        // is English, 9 to 33 are study fields, 34 is an empty literal that is never read, and 35
        // to 39 run from CHENGYU to CUSTOM_TEXT. Character columns start at 48 and exist only when
        // withCharacterData is set.
        String columns = " D.DICTIONARY_ID,  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2, "
                + frenchColumn
                + " TD.ENGLISH,  DS.STUDY_ID,  DS.ADDED,  DS.DRAWING_LEVEL,  DS.TRANSLATED_LEVEL,  DS.PINYIN_LEVEL,  DS.PRONUNCIATION_LEVEL,  DS.DRAWN_RIGHT,  DS.DRAWN_WRONG,  DS.LAST_DRAWN_RIGHT,  DS.LAST_DRAWN_WRONG,  DS.TRANSLATED_RIGHT,  DS.TRANSLATED_WRONG,  DS.LAST_TRANSLATED_RIGHT,  DS.LAST_TRANSLATED_WRONG,  DS.PINYIN_RIGHT,  DS.PINYIN_WRONG,  DS.LAST_PINYIN_RIGHT,  DS.LAST_PINYIN_WRONG,  DS.PRONUNCIATION_RIGHT,  DS.PRONUNCIATION_WRONG,  DS.LAST_PRONUNCIATION_RIGHT,  DS.LAST_PRONUNCIATION_WRONG,  DS.FAVORITE,  DS.INCLUDED,  D.FREQUENCY,  '',  D.CHENGYU,  COALESCE(S.SYNONYM_TEXT, '') AS SYNONYM_TEXT,  COALESCE(A.ANTONYM_TEXT, '') AS ANTONYM_TEXT,  COALESCE(DS.IS_TRADITIONAL, 0) AS IS_TRADITIONAL,  DS.CUSTOM_TEXT "
                + spanishColumn + turkishColumn + indonesianColumn + vietnameseColumn + thaiColumn + germanColumn
                + hungarianColumn + russianColumn + characterColumns;
        String characterJoin = withCharacterData ? " JOIN CHARACTERS C ON (DS.STUDY_ID = C.CHARACTER) " : "";
        String whereClause = !multiple ? "DS.STUDY_ID = ?" : "DS.STUDY_ID IN (" + placeholders + ")";
        // A study id can match both the simplified and the traditional form of several dictionary
        // entries, and each matching row becomes its own DrawingStudy.
        Cursor rawQuery = readableDatabase.rawQuery(" SELECT DISTINCT " + columns + " FROM  DRAWING_STUDY DS "
                + characterJoin
                + " JOIN DICTIONARY D ON ((D.SIMPLIFIED = DS.STUDY_ID) OR (D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  LEFT JOIN SYNONYMS S ON (S.SYNONYM_ID = D.SIMPLIFIED)  LEFT JOIN ANTONYMS A ON (A.ANTONYM_ID = D.SIMPLIFIED)  WHERE "
                + whereClause + " ORDER BY D.DISPLAY_ORDER, D.SIMPLIFIED, D.TRADITIONAL, LOWER(D.PINYIN2) ",
                !multiple ? new String[]{character} : arguments.toArray(new String[0]));
        ArrayList arrayList2 = new ArrayList<>();
        while (rawQuery.moveToNext()) {
            DrawingStudy drawingStudy = new DrawingStudy();
            drawingStudy.dictionaryId = rawQuery.getString(0);
            drawingStudy.simplified = rawQuery.getString(1);
            drawingStudy.traditional = rawQuery.getString(2);
            // Romanization system 0 reads JYUTPING1 and JYUTPING2; any other value reads YALE1 and
            // YALE2. The jyutping field always comes from column 3.
            if (AppContainer.getInstance().getPreferences().romanizationSystem == 0) {
                String pronunciation = rawQuery.getString(3);
                if (pronunciation == null) {
                    pronunciation = "";
                }
                drawingStudy.pronunciation = pronunciation;
                String jyutping = rawQuery.getString(3);
                if (jyutping == null) {
                    jyutping = "";
                }
                drawingStudy.jyutping = jyutping;
                String pronunciation2 = rawQuery.getString(4);
                if (pronunciation2 == null) {
                    pronunciation2 = "";
                }
                drawingStudy.pronunciation2 = pronunciation2;
            } else {
                String pronunciation = rawQuery.getString(5);
                if (pronunciation == null) {
                    pronunciation = "";
                }
                drawingStudy.pronunciation = pronunciation;
                String jyutping = rawQuery.getString(3);
                if (jyutping == null) {
                    jyutping = "";
                }
                drawingStudy.jyutping = jyutping;
                String pronunciation2 = rawQuery.getString(6);
                if (pronunciation2 == null) {
                    pronunciation2 = "";
                }
                drawingStudy.pronunciation2 = pronunciation2;
            }
            drawingStudy.french = rawQuery.getString(7);
            drawingStudy.english = rawQuery.getString(8);
            drawingStudy.studyId = rawQuery.getString(9);
            drawingStudy.added = rawQuery.getInt(10) != 0;
            drawingStudy.drawingLevel = rawQuery.getInt(11);
            drawingStudy.translatedLevel = rawQuery.getInt(12);
            drawingStudy.pinyinLevel = rawQuery.getInt(13);
            drawingStudy.pronunciationLevel = rawQuery.getInt(14);
            drawingStudy.drawnRight = rawQuery.getLong(15);
            drawingStudy.drawnWrong = rawQuery.getLong(16);
            drawingStudy.lastDrawnRight = rawQuery.getLong(17);
            drawingStudy.lastDrawnWrong = rawQuery.getLong(18);
            drawingStudy.translatedRight = rawQuery.getLong(19);
            drawingStudy.translatedWrong = rawQuery.getLong(20);
            drawingStudy.lastTranslatedRight = rawQuery.getLong(21);
            drawingStudy.lastTranslatedWrong = rawQuery.getLong(22);
            drawingStudy.pinyinRight = rawQuery.getLong(23);
            drawingStudy.pinyinWrong = rawQuery.getLong(24);
            drawingStudy.lastPinyinRight = rawQuery.getLong(25);
            drawingStudy.lastPinyinWrong = rawQuery.getLong(26);
            drawingStudy.pronunciationRight = rawQuery.getLong(27);
            drawingStudy.pronunciationWrong = rawQuery.getLong(28);
            drawingStudy.lastPronunciationRight = rawQuery.getLong(29);
            drawingStudy.lastPronunciationWrong = rawQuery.getLong(30);
            drawingStudy.favorite = rawQuery.getInt(31) == 1;
            drawingStudy.included = rawQuery.getInt(32) == 1;
            drawingStudy.frequency = rawQuery.getInt(33);
            drawingStudy.chengyu = rawQuery.getInt(35) != 0;
            drawingStudy.synonyms = rawQuery.getString(36);
            drawingStudy.antonyms = rawQuery.getString(37);
            drawingStudy.isTraditional = rawQuery.getInt(38) != 0;
            String customText = rawQuery.isNull(39) ? null : rawQuery.getString(39);
            if (customText == null) {
                customText = "";
            }
            // Custom text is stored with doubled single quotes, and the two passes collapse longer
            // runs too: four quotes become two after the first pass and one after the second.
            drawingStudy.customText = customText.replace("''", "'").replace("''", "'");
            drawingStudy.spanish = rawQuery.getString(40);
            drawingStudy.turkish = rawQuery.getString(41);
            drawingStudy.indonesian = rawQuery.getString(42);
            drawingStudy.vietnamese = rawQuery.getString(43);
            drawingStudy.thai = rawQuery.getString(44);
            drawingStudy.german = rawQuery.getString(45);
            drawingStudy.hungarian = rawQuery.getString(46);
            drawingStudy.russian = rawQuery.getString(47);
            if (withCharacterData) {
                String radical = rawQuery.isNull(48) ? null : rawQuery.getString(48);
                if (radical == null) {
                    radical = "";
                }
                drawingStudy.radical = radical;
                String decomposition = rawQuery.isNull(49) ? null : rawQuery.getString(49);
                if (decomposition == null) {
                    decomposition = "";
                }
                drawingStudy.decomposition = decomposition;
                String strokeData = rawQuery.isNull(50) ? null : rawQuery.getString(50);
                if (strokeData == null) {
                    strokeData = "";
                }
                drawingStudy.strokeData = strokeData;
                // A missing stroke count defaults to 1.
                Integer strokeCount = rawQuery.isNull(51) ? null : Integer.valueOf(rawQuery.getInt(51));
                drawingStudy.strokeCount = strokeCount != null ? strokeCount.intValue() : 1;
                // The character table's frequency replaces D.FREQUENCY from column 33; when it is
                // null it becomes Integer.MAX_VALUE.
                Integer frequency = rawQuery.isNull(52) ? null : Integer.valueOf(rawQuery.getInt(52));
                int frequencyValue = frequency != null ? frequency.intValue() : Integer.MAX_VALUE;
                drawingStudy.frequency = frequencyValue;
                // A frequency of 0 is treated like a missing one
                if (frequencyValue == 0) {
                    drawingStudy.frequency = Integer.MAX_VALUE;
                }
            }
            drawingStudy.detailsLoaded = true;
            arrayList2.add(drawingStudy);
        }
        rawQuery.close();
        return arrayList2;
    }

    public static ArrayList getRadicalCompounds(DrawingStudyDatabase database, String character) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        // Returns characters that have the given component as their radical, ordered by stroke
        // count, with two fixed characters always excluded.
        Cursor rawQuery = readableDatabase.rawQuery(" SELECT  CC.CHARACTER  FROM  CHARACTERS C  JOIN CHARACTER_COMPONENTS  CC  ON (C.CHARACTER = CC.CHARACTER)  WHERE CC.COMPONENT = ? AND CC.IS_RADICAL = 1 AND C.CHARACTER != '\u3042' AND C.CHARACTER != '\u306d'   ORDER BY C.NB_STROKE ", new String[]{character});
        while (rawQuery.moveToNext()) {
            arrayList.add(rawQuery.getString(0));
        }
        rawQuery.close();
        return arrayList;
    }

    public static void clearDrawingListStudies(DrawingStudyDatabase database, int listId) {
        SQLiteDatabase writableDatabase = database.getWritableDatabase();
        if ("".length() == 0) {
            try {
                // Only the list links are removed; rows in DRAWING_STUDY stay. Errors are logged,
                // not thrown.
                writableDatabase.execSQL(" DELETE FROM DRAWING_LIST_STUDY WHERE LIST_ID = ? ", new Integer[]{Integer.valueOf(listId)});
            } catch (Exception e) {
                Utils$Companion.logError(e, "clearDrawingStudy(" + listId + ", )", " DELETE FROM DRAWING_LIST_STUDY WHERE LIST_ID = ? ");
            }
        } else {
            try {
                writableDatabase.execSQL(" DELETE FROM DRAWING_LIST_STUDY WHERE  LIST_ID = ? AND  STUDY_ID = (  SELECT  DS.STUDY_ID  FROM  DRAWING_STUDY DS  WHERE  DS.STUDY_ID = ?  ) ", new Object[]{Integer.valueOf(listId), ""});
            } catch (Exception e) {
                Utils$Companion.logError(e, "clearDrawingStudy(" + listId + ", )", " DELETE FROM DRAWING_LIST_STUDY WHERE  LIST_ID = ? AND  STUDY_ID = (  SELECT  DS.STUDY_ID  FROM  DRAWING_STUDY DS  WHERE  DS.STUDY_ID = ?  ) ");
            }
        }
    }

    public static ArrayList queryDrawingStudies$default(DrawingStudyDatabase database, String text, int drawingLevel, int translatedLevel, int pinyinLevel, int pronunciationLevel, boolean favoritesOnly, boolean includedOnly, int limit, int offset, int mask) {
        // Only the offset has a default: 0 when mask bit 0x200 is set. All other arguments pass
        // through unchanged.
        return database.searchEntries(text, drawingLevel, translatedLevel, pinyinLevel, pronunciationLevel, favoritesOnly, includedOnly, limit, (mask & 0x200) != 0 ? 0 : offset);
    }

    /**
     * Any ordinal not listed falls back to the English column.
     */
    public static final String languageWhereClause(int language) {
        String column;
        switch (EnumUtils.ordinal(language)) {
            case 1:
                column = "FRENCH";
                break;
            case 2:
                column = "SPANISH";
                break;
            case 3:
                column = "TURKISH";
                break;
            case 4:
                column = "INDONESIAN";
                break;
            case 5:
                column = "VIETNAMESE";
                break;
            case 6:
                column = "THAI";
                break;
            case 7:
                column = "GERMAN";
                break;
            case 8:
                column = "HUNGARIAN";
                break;
            case 9:
                column = "RUSSIAN";
                break;
            default:
                column = "ENGLISH";
                break;
        }
        // The translation is lowercased, ';', ',' and '|' become spaces, and a space is added at
        // each end. A pattern such as "* word *" therefore also matches the first and last word:
        // "Cat;dog" is tested as " cat dog ". GLOB is case sensitive, so the bound pattern must be
        // lower case.
        return " WHERE ' '||REPLACE(REPLACE(REPLACE(LOWER(TD." + column + "), ';', ' '), ',', ' '), '|', ' ')||' ' GLOB ? ";
    }

    /**
     * Collects the study ids that are current for any enabled study mode, but only from lists with
     * STUDY = 1. When includeFavorites is set, current favorites are added even if they belong to
     * no list. The result replaces currentElements and is never null.
     */
    public static List getCurrentElements(DrawingStudyDatabase database) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        String condition;
        if (AppContainer.getInstance().getPreferences().studyDrawing) {
            condition = "( DS.IS_CURRENT_DRAWING = 1 ";
        } else {
            condition = "(";
        }
        if (AppContainer.getInstance().getPreferences().studyTranslation) {
            if (!condition.equals("(")) {
                condition = condition.concat(" OR ");
            }
            condition = condition + " DS.IS_CURRENT_TRANSLATED = 1 ";
        }
        if (AppContainer.getInstance().getPreferences().studyPinyin) {
            if (!condition.equals("(")) {
                condition = condition + " OR ";
            }
            condition = condition + " DS.IS_CURRENT_PINYIN = 1 ";
        }
        if (AppContainer.getInstance().getPreferences().studyPronunciation) {
            if (!condition.equals("(")) {
                condition = condition + " OR ";
            }
            condition = condition + " DS.IS_CURRENT_PRONUNCIATION = 1 ";
        }
        // If no mode is enabled the condition would be "()", so the drawing flag is used instead.
        // With translation and pinyin on, it reads "( DS.IS_CURRENT_TRANSLATED = 1  OR
        // DS.IS_CURRENT_PINYIN = 1 )".
        String whereCondition = condition + ")";
        if (whereCondition.equals("()")) {
            whereCondition = " DS.IS_CURRENT_DRAWING = 1 ";
        }
        String query = " SELECT DISTINCT  DS.STUDY_ID  FROM  DRAWING_STUDY DS  JOIN DRAWING_LIST_STUDY DLS ON (DLS.STUDY_ID = DS.STUDY_ID)  JOIN DRAWING_LIST DL ON (DL.LIST_ID = DLS.LIST_ID AND DL.STUDY = 1)  WHERE "
                + whereCondition
                + (AppContainer.getInstance().getPreferences().includeFavorites
                ? " UNION  SELECT  DS.STUDY_ID  FROM  DRAWING_STUDY DS  WHERE " + whereCondition + " AND FAVORITE = 1 " : "");
        // The list is reset before the query, so after a failure it holds only the ids read before
        // the error, and possibly none.
        database.currentElements = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = readableDatabase.rawQuery(query, new String[0]);
            while (cursor.moveToNext()) {
                String studyId = cursor.getString(0);
                if (studyId == null) {
                    studyId = "";
                }
                if (studyId.length() > 0) {
                    List list = database.currentElements;
                    if (list != null) {
                        list.add(studyId);
                    }
                }
            }
        } catch (Exception e) {
            Utils$Companion.logError(e, "getCurrentElements()", query);
        }
        if (cursor != null) {
            cursor.close();
        }
        List list = database.currentElements;
        Objects.requireNonNull(list);
        return list;
    }

    public static ArrayList queryAllStudies$default(DrawingStudyDatabase database, int mask) {
        // The mask is ignored; this always calls queryDrawingLists(-1, true).
        return database.queryDrawingLists(-1, true);
    }

    public static ArrayList getDrawingStudies$default(DrawingStudyDatabase database, DrawingList drawingList, boolean flag, int mask) {
        // Mask bit 8 forces the flag to false.
        return database.getDrawingStudies(drawingList, (mask & 8) != 0 ? false : flag);
    }

    public static ArrayList searchStudies$default(DrawingStudyDatabase database, String text, boolean flag, int mask) {
        // Mask bit 4 forces the flag to false, and the third argument is always false.
        return database.searchStudies(text, (mask & 4) != 0 ? false : flag, false);
    }

    /**
     * listIds is pasted into the SQL as is and must already be a parenthesised list such as
     * "(1,2,3)". When it is null or empty, drawingList must be non-null. A study in several lists
     * yields one row per list.
     */
    public final ArrayList getDrawingStudiesForSessions(DrawingList drawingList, String listIds, boolean withoutFavorites) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<DrawingStudy> arrayList = new ArrayList<>();
        String listCondition;
        if (listIds != null && listIds.length() != 0) {
            listCondition = " DL.LIST_ID IN " + listIds + " ";
        } else {
            Objects.requireNonNull(drawingList);
            listCondition = " DL.LIST_ID = " + drawingList.listId + " ";
        }
        String favoriteCondition = AppContainer.getInstance().getPreferences().includeFavorites && !withoutFavorites ? " OR DS.FAVORITE = 1 " : "";
        // The LEFT JOINs keep favorites that belong to no list; those rows have a null LIST_ID.
        // selectColumns must produce exactly 38 columns so that SECTION lands at index 38.
        String query = " SELECT " + selectColumns
                + ", DL.SECTION , DL.LIST_ID , D.NAME , D.GROUP_NAME , D.UUID  FROM  DRAWING_STUDY DS  LEFT JOIN DRAWING_LIST_STUDY DL ON (DL.STUDY_ID = DS.STUDY_ID)  LEFT JOIN DRAWING_LIST       D  ON (D.LIST_ID = DL.LIST_ID)  WHERE  "
                + listCondition + favoriteCondition;
        Cursor cursor = null;
        try {
            cursor = readableDatabase.rawQuery(query, new String[0]);
            while (cursor.moveToNext()) {
                DrawingStudy drawingStudy = Utils$Companion.readDrawingStudy(cursor, false);
                String section = cursor.isNull(38) ? null : cursor.getString(38);
                if (section == null) {
                    section = "";
                }
                drawingStudy.section = section;
                Integer listId = cursor.isNull(39) ? null : Integer.valueOf(cursor.getInt(39));
                // Integer.MAX_VALUE marks a missing LIST_ID until the check below moves the row
                // into the separate group.
                drawingStudy.listId = listId != null ? listId.intValue() : Integer.MAX_VALUE;
                String listName = cursor.isNull(40) ? null : cursor.getString(40);
                if (listName == null) {
                    listName = "";
                }
                drawingStudy.listName = listName;
                // Studies without a list are shown in a separate group
                if (drawingStudy.listId == Integer.MAX_VALUE && listName.length() == 0) {
                    drawingStudy.listId = -100007;
                    drawingStudy.setCachedIconRes(dateColumns);
                }
                String groupName = cursor.isNull(41) ? null : cursor.getString(41);
                if (groupName == null) {
                    groupName = "";
                }
                drawingStudy.groupName = groupName;
                if (!cursor.isNull(42)) {
                    cursor.getString(42);
                }
                arrayList.add(drawingStudy);
            }
        } catch (Exception e) {
            Utils$Companion.logError(e, "getDrawingStudiesForSessions()", query);
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrayList;
    }

    public final ArrayList getDrawingStudiesForUpdate(DrawingList drawingList) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        int listId = drawingList.listId;
        // The inner join returns only studies linked to this list. favoriteColumns2 must produce
        // 36 columns so that SECTION is at 36 and CUSTOM_TEXT at 37.
        String query = " SELECT " + favoriteColumns2
                + " ,DL.SECTION  ,DS.CUSTOM_TEXT  FROM  DRAWING_STUDY DS  JOIN DRAWING_LIST_STUDY DL ON (DL.STUDY_ID = DS.STUDY_ID)  WHERE  DL.LIST_ID = "
                + listId + " ";
        ArrayList<DrawingStudy> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = readableDatabase.rawQuery(query, new String[0]);
            while (cursor != null && cursor.moveToNext()) {
                DrawingStudy drawingStudy = Utils$Companion.readDrawingStudy(cursor, true);
                String section = cursor.getString(36);
                drawingStudy.section = section != null ? section : "";
                String customText = cursor.getString(37);
                drawingStudy.customText = customText != null ? customText : "";
                arrayList.add(drawingStudy);
            }
        } catch (Exception e) {
            // On failure the error is logged and the rows read so far are returned.
            Utils$Companion.logError(e, "getDrawingStudiesForUpdate(" + drawingList.listId + ")", query);
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrayList;
    }
}
