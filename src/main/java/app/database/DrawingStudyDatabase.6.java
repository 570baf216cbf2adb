package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.core.ControllerCompanion;
import com.calderix.cantoneseguru.classes.ApplicationController;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class DrawingStudyDatabase extends SQLiteOpenHelper {
    public boolean loaded;
    public final ApplicationController controller;
    public final LinkedHashMap characterIndex;
    public final LinkedHashMap wordLevels;
    public final LinkedHashMap componentIndex;
    public final LinkedHashMap characterLevels;
    public final ArrayList excludedIds;
    public String favoritesListName;
    public final String selectColumns;

    public final void deleteDrawingList(DrawingList list) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = " DELETE FROM DRAWING_LIST_STUDY WHERE LIST_ID = ? ";
        try {
            // Link rows are deleted before the list row. The two statements do not run in one
            // transaction, so a failure between them leaves the list without its studies. sql
            // tracks which statement was running so the log shows it.
            db.execSQL(" DELETE FROM DRAWING_LIST_STUDY WHERE LIST_ID = ? ", new Integer[]{Integer.valueOf(list.listId)});
            sql = " DELETE FROM DRAWING_LIST WHERE LIST_ID = ? ";
            db.execSQL(" DELETE FROM DRAWING_LIST WHERE LIST_ID = ? ", new Integer[]{Integer.valueOf(list.listId)});
        } catch (Exception e) {
            // Errors are logged and swallowed, so the caller is not told the delete failed.
            Utils.utils.logError(e, "unlockDrawingList()", sql);
        }
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase result = super.getReadableDatabase();
        return result;
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase result = super.getWritableDatabase();
        return result;
    }

    public final void loadCharacterLevels() {
        try {
            LinkedHashMap characterLevels = this.characterLevels;
            Context context = this.controller;
            // Level files 1 to 6 are read only while the map is empty, which makes repeated calls
            // cheap.
            if (characterLevels.isEmpty()) {
                for (int i = 1; i < 7; i++) {
                    InputStream stream = context.getAssets().open("cantonese_characters_level_" + i + ".txt");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
                    TextStreamsKt.forEachLine(reader, new LevelLineHandler(this, i, 0));
                    stream.close();
                }
            }

            LinkedHashMap wordLevels = this.wordLevels;
            if (wordLevels.isEmpty()) {
                for (int i = 1; i < 7; i++) {
                    InputStream stream = context.getAssets().open("cantonese_level_" + i + ".txt");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
                    TextStreamsKt.forEachLine(reader, new LevelLineHandler(this, i, 1));
                    stream.close();
                }
            }

            // Merge both level maps into the index, character levels taking precedence.
            Map characterIndex = this.characterIndex;
            // Character levels are copied first and containsKey keeps the first entry. So when a
            // key is in both maps, its character level wins over its word level. The index is
            // built only while empty, so later additions to either level map are not merged in.
            if (characterIndex.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) characterLevels.entrySet()) {
                    if (!characterIndex.containsKey(entry.getKey())) {
                        characterIndex.put(entry.getKey(), entry.getValue());
                    }
                }
                for (Map.Entry entry : (Set<Map.Entry>) wordLevels.entrySet()) {
                    if (!characterIndex.containsKey(entry.getKey())) {
                        characterIndex.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions, such as IOException from opening an asset, without
            // wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    public final void setFavorite(DrawingStudy drawingStudy) {
        SQLiteDatabase db = this.getWritableDatabase();

        int n = drawingStudy.flagged ? 1 : 0;
        // Unflagging stores 0 as FAVORITE_DATE. Flagging stores the current epoch milliseconds.
        // Both values are numbers, so splicing them into the SQL is well formed.
        long favoriteDate = drawingStudy.flagged ? System.currentTimeMillis() : 0L;
        db.execSQL(" UPDATE DRAWING_STUDY SET FAVORITE = " + n + ", FAVORITE_DATE = " + favoriteDate +
                " WHERE STUDY_ID = ? ", new String[]{drawingStudy.studyId});
    }

    public final ArrayList searchStudies(String character) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList results = new ArrayList();
        ApplicationController app = ApplicationController.instance;

        // Each language slot is either the real column or an empty literal, so both SELECTs always
        // have nine language columns and the fixed cursor indices hold. An inactive language reads
        // back as "" rather than null.
        String frLang = ControllerCompanion.current().language == 2 ? " TD.FRENCH, " : "'',";
        String esLang = ControllerCompanion.current().language == 4 ? " TD.SPANISH, " : "'',";
        String trLang = ControllerCompanion.current().language == 14 ? " TD.TURKISH, " : "'',";
        String idLang = ControllerCompanion.current().language == 15 ? " TD.INDONESIAN, " : "'',";
        String viLang = ControllerCompanion.current().language == 10 ? " TD.VIETNAMESE, " : "'',";
        String thLang = ControllerCompanion.current().language == 9 ? " TD.THAI, " : "'',";
        String deLang = ControllerCompanion.current().language == 6 ? " TD.GERMAN, " : "'',";
        String huLang = ControllerCompanion.current().language == 16 ? " TD.HUNGARIAN, " : "'',";
        String ruLang = ControllerCompanion.current().language == 7 ? " TD.RUSSIAN, " : "'',";

        String fieldsLang = "";
        fieldsLang = fieldsLang + frLang + esLang + trLang + idLang + viLang + thLang + deLang + huLang + ruLang;
        String favoriteFieldsLang = "";
        favoriteFieldsLang = favoriteFieldsLang + frLang + esLang + trLang + idLang + viLang + thLang + deLang + huLang + ruLang;

        // Both halves of the UNION must have the same number and order of columns. The favorites
        // half fills the list fields with constants, so a favorite that is also in a list comes
        // back twice, once per list name. UNION drops only rows that are identical in every
        // column.
        String sql = " SELECT  " + this.selectColumns + ",  D.DICTIONARY_ID," +
                "  D.SIMPLIFIED,  D.TRADITIONAL," +
                "  D.JYUTPING1,  D.JYUTPING2," +
                "  D.YALE1,  D.YALE2," +
                "  TD.ENGLISH, " + fieldsLang +
                " DL.NAME AS LIST_NAME," +
                "  DL.GROUP_NAME AS LIST_GROUP," +
                "  DL.STUDY,  DLS.SECTION," +
                "  D.DISPLAY_ORDER" +
                "  FROM  DRAWING_STUDY DS" +
                "  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID)" +
                " OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID)) JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)" +
                "  JOIN DRAWING_LIST_STUDY DLS ON (DLS.STUDY_ID = DS.STUDY_ID)" +
                "  JOIN DRAWING_LIST DL ON (DL.LIST_ID = DLS.LIST_ID)" +
                "  WHERE  DS.STUDY_ID LIKE '%' || ? || '%' " +
                " UNION  SELECT  " + this.selectColumns + ",  D.DICTIONARY_ID," +
                "  D.SIMPLIFIED,  D.TRADITIONAL," +
                "  D.JYUTPING1,  D.JYUTPING2," +
                "  D.YALE1,  D.YALE2," +
                "  TD.ENGLISH, " + favoriteFieldsLang +
                " '" + this.favoritesListName + "' AS LIST_NAME," +
                "  '' AS LIST_GROUP," +
                "  1 AS STUDY," +
                "  '' AS SECTION," +
                "  D.DISPLAY_ORDER" +
                "  FROM  DRAWING_STUDY DS" +
                "  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID)" +
                " OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID)) JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)" +
                "  WHERE DS.FAVORITE = 1 AND DS.STUDY_ID LIKE '%' || ? || '%' ";

        // The same search text is bound to both placeholders, one per SELECT. The LIKE is a
        // substring match: an empty string matches every study, and % or _ in the input act as
        // wildcards.
        Cursor cursor = db.rawQuery(sql, new String[]{character, character});

        if (cursor != null) {
            Cursor cur = cursor;
            while (cursor.moveToNext()) {
                DrawingStudy note = Utils.utils.readDrawingStudy(cur, false);
                // The indices from 38 on assume selectColumns yields exactly 38 columns (0 to 37),
                // the ones readDrawingStudy reads. The rest follow in SELECT order: dictionary
                // fields 38-44, ENGLISH 45, nine language slots 46-54, list name 55, group 56,
                // study 57, section 58, display order 59.
                String value = cursor.getString(38);
                note.dictionaryId = value;
                value = cursor.getString(39);
                note.simplified = value;
                value = cursor.getString(40);
                note.traditional = value;

                ApplicationController appController = ApplicationController.instance;
                // Romanization 0 reads the JYUTPING columns (41, 42). Any other value reads the
                // YALE columns (43, 44). The jyutping field is always taken from column 41.
                if (ControllerCompanion.current().getSettings().romanization == 0) {
                    note.pronunciation = cursor.getString(41) != null ? cursor.getString(41) : "";
                    note.jyutping = cursor.getString(41) != null ? cursor.getString(41) : "";
                    note.pronunciationAlt = cursor.getString(42) != null ? cursor.getString(42) : "";
                } else {
                    note.pronunciation = cursor.getString(43) != null ? cursor.getString(43) : "";
                    note.jyutping = cursor.getString(41) != null ? cursor.getString(41) : "";
                    note.pronunciationAlt = cursor.getString(44) != null ? cursor.getString(44) : "";
                }

                value = cursor.getString(45);
                note.english = value;
                note.french = cursor.isNull(46) ? null : cursor.getString(46);
                if (note.french == null) {
                    note.french = "";
                }

                note.spanish = cursor.isNull(47) ? null : cursor.getString(47);
                if (note.spanish == null) {
                    note.spanish = "";
                }

                note.turkish = cursor.isNull(48) ? null : cursor.getString(48);
                if (note.turkish == null) {
                    note.turkish = "";
                }

                note.indonesian = cursor.isNull(49) ? null : cursor.getString(49);
                if (note.indonesian == null) {
                    note.indonesian = "";
                }

                note.vietnamese = cursor.isNull(50) ? null : cursor.getString(50);
                if (note.vietnamese == null) {
                    note.vietnamese = "";
                }

                note.thai = cursor.isNull(51) ? null : cursor.getString(51);
                if (note.thai == null) {
                    note.thai = "";
                }

                note.german = cursor.isNull(52) ? null : cursor.getString(52);
                if (note.german == null) {
                    note.german = "";
                }

                note.hungarian = cursor.isNull(53) ? null : cursor.getString(53);
                if (note.hungarian == null) {
                    note.hungarian = "";
                }

                note.russian = cursor.isNull(54) ? null : cursor.getString(54);
                if (note.russian == null) {
                    note.russian = "";
                }

                value = cursor.getString(55);
                note.listName = value;
                value = cursor.getString(56);
                note.listGroup = value;
                // STUDY is compared as the text "1". updateDrawingList writes it as "1" or "0",
                // and the favorites half yields the constant 1, which also reads as "1".
                boolean study = Intrinsics.areEqual(cursor.getString(57), "1");
                note.inStudy = study;
                note.section = cursor.getString(58) != null ? cursor.getString(58) : "";
                note.orderIndex = cursor.getInt(59);
                note.fromSearch = true;
                results.add(note);
            }
            cursor.close();
        }

        // Results are sorted by a comparator chained from SortKeys.primary, secondary and
        // tertiary, in that priority.
        Z6.a comparator = p1.k_2.c(SortKeys.primary, SortKeys.secondary, SortKeys.tertiary);
        return X6.l_2.A0((Collection) X6.l_2.s0((Iterable) X6.l_2.y0(results), comparator));
    }

    /**
     * Each call overwrites HISTORY_DATE with the current epoch milliseconds, so it holds the most
     * recent view.
     */
    public final void recordHistory(DrawingStudy drawingStudy) {
        this.getWritableDatabase().execSQL(" UPDATE DRAWING_STUDY SET HISTORY = 1, HISTORY_DATE = " +
                System.currentTimeMillis() + " WHERE STUDY_ID = ? ", new String[]{drawingStudy.studyId});
    }

    public final List findByPinyin(String pinyin) {
        Cursor cursor = this.getReadableDatabase().rawQuery(" SELECT DISTINCT  D.DICTIONARY_ID," +
                "  D.SIMPLIFIED,  D.TRADITIONAL," +
                "  D.JYUTPING1  FROM  DICTIONARY D" +
                "  WHERE D.JYUTPING1 = ? AND D.SIMPLIFIED != '%' " +
                "AND NOT EXISTS(SELECT 1 FROM DICTIONARY D2 WHERE D2.SIMPLIFIED = D.SIMPLIFIED AND D2.JYUTPING1 != D.JYUTPING1) ",
                new String[]{pinyin});
        List results = new ArrayList();

        while (cursor.moveToNext()) {
            DrawingStudy note = new DrawingStudy();
            if (Intrinsics.areEqual(cursor.getString(3), pinyin)) {
                String value = cursor.getString(0);
                note.dictionaryId = value;
                value = cursor.getString(1);
                note.simplified = value;
                value = cursor.getString(2);
                note.traditional = value;
                results.add(note);
            }
        }

        cursor.close();
        List found = results;
        // An empty result is returned as is. Only a non-empty list goes through the extra
        // processing.
        if (!results.isEmpty()) {
            found = W3.b_2.k(X6.l_2.d0(results));
        }

        return found;
    }

    public final void updateDrawingList(DrawingList list) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            // STUDY is bound as the text "1" or "0", which is the form searchStudies compares
            // against.
            db.execSQL(" UPDATE DRAWING_LIST SET " +
                            " NAME = ?, " +
                            " DESCRIPTION = ?, " +
                            " GROUP_NAME = ?, " +
                            " DATE_CREATION = ?, " +
                            " DATE_UPDATE = ?, " +
                            " STUDY = ? " +
                            " WHERE LIST_ID = ? ",
                    new Object[]{list.getName(), list.getDescription(), list.groupName,
                            Long.valueOf(list.creationDate), Long.valueOf(list.updateDate),
                            list.study ? "1" : "0", Integer.valueOf(list.listId)});
        } catch (Exception e) {
            // Errors are logged and swallowed, so a failed update leaves the row unchanged without
            // telling the caller.
            Utils.utils.logError(e, "getDrawingStudiesForCounts()",
                    " UPDATE DRAWING_LIST SET  NAME = ?,  DESCRIPTION = ?,  GROUP_NAME = ?,  DATE_CREATION = ?,  DATE_UPDATE = ?,  STUDY = ? " +
                            " WHERE LIST_ID = ? ");
        }
    }
}
