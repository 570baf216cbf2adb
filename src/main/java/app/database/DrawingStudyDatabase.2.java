package app.database;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import builders.SqlBuilder;
import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.classes.Utils$Companion;
import core.AppContainer;
import helpers.BuilderUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import text.StringUtils;
import text.TextUtils2;
import types.DrawingListType;

/**
 * SQLite helper for drawing studies, lists, examples and history. Most reads use fixed column
 * positions, so a change to a SELECT list or to selectColumns/favoriteColumns2 must be matched by
 * the cursor indices in the readers.
 */
public final class DrawingStudyDatabase extends SQLiteOpenHelper {
    public List extraList;
    public boolean ready;
    public final ApplicationController controller;
    public final LinkedHashMap studyIndex;
    public final LinkedHashMap antonymIndex;
    public final ArrayList drawingLists;
    public final ArrayList cachedItems;
    public String dateColumns;
    public String distinctColumns;
    public String currentFilterSql;
    public String historyQuery;
    public String currentColumns;
    public String historyColumns;
    public String customTextColumns;
    public final LinkedHashMap lessonIndex;
    public final ArrayList excludedIds;
    public boolean backupPending;
    public final String favoriteColumns2;
    public final String selectColumns;
    public final List pendingStatements;

    public final ArrayList getTmpDrawingStudies(LinkedHashMap studies) {
        // The flags must be rewritten before the query, because the query selects nothing but rows
        // with IS_TMP = 1. An empty map therefore clears every flag and yields an empty list.
        markTmpStudies(studies);
        SQLiteDatabase readableDatabase = this.getReadableDatabase();
        ApplicationController controllerInstance = ApplicationController.instance;
        // Only the language matching the current view mode is selected for real. Every other
        // language gets an empty literal so the column count and positions stay the same in every
        // mode. For example, in view mode 4 column 46 holds TD.SPANISH and columns 45 and 47 to 53
        // come back as ''.
        String frenchColumn = AppContainer.current().viewMode == 2 ? " TD.FRENCH, " : "'',";
        String spanishColumn = AppContainer.current().viewMode == 4 ? " TD.SPANISH, " : "'',";
        String turkishColumn = AppContainer.current().viewMode == 14 ? " TD.TURKISH, " : "'',";
        String indonesianColumn = AppContainer.current().viewMode == 15 ? " TD.INDONESIAN, " : "'',";
        String vietnameseColumn = AppContainer.current().viewMode == 10 ? " TD.VIETNAMESE, " : "'',";
        String thaiColumn = AppContainer.current().viewMode == 9 ? " TD.THAI, " : "'',";
        String germanColumn = AppContainer.current().viewMode == 6 ? " TD.GERMAN, " : "'',";
        String hungarianColumn = AppContainer.current().viewMode == 16 ? " TD.HUNGARIAN, " : "'',";
        String russianColumn = AppContainer.current().viewMode == 7 ? " TD.RUSSIAN, " : "'',";
        StringBuilder sb1 = new StringBuilder(" SELECT DISTINCT ");
        // selectColumns must yield exactly 38 columns (indices 0 to 37), because the reads below
        // are positional: SIMPLIFIED is 38, TRADITIONAL 39, JYUTPING1 40, JYUTPING2 41, YALE1 42,
        // YALE2 43, ENGLISH 44, the nine language slots 45 to 53 and DISPLAY_ORDER 54. Adding or
        // removing a column anywhere shifts every one of these indices.
        SqlBuilder.appendAll(sb1, this.selectColumns,
                ",  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ", frenchColumn,
                spanishColumn);
        SqlBuilder.appendAll(sb1, turkishColumn, indonesianColumn, vietnameseColumn, thaiColumn);
        SqlBuilder.appendAll(sb1, germanColumn, hungarianColumn, russianColumn, " D.DISPLAY_ORDER ");
        // A study row matches the dictionary on SIMPLIFIED or TRADITIONAL depending on
        // IS_TRADITIONAL. TRANSLATIONS.DICTIONARY is a schema-qualified table, so a schema named
        // TRANSLATIONS has to be attached to this connection or the query fails. DISTINCT drops
        // duplicate joined rows.
        String sql = sb1.append("").append(" FROM  DRAWING_STUDY DS ").append("")
                .append(" JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  WHERE DS.IS_TMP = 1")
                .toString();
        ArrayList items = new ArrayList();
        Cursor cursor = null;

        try {
            cursor = readableDatabase.rawQuery(sql, new String[0]);
            while (cursor != null && cursor.moveToNext()) {
                Utils$Companion utils = CantoneseData.utils;
                DrawingStudy study = Utils$Companion.readDrawingStudy(cursor, false);
                String value = cursor.getString(38);
                if (value == null) {
                    value = "";
                }
                study.textA = value;
                value = cursor.getString(39);
                if (value == null) {
                    value = "";
                }
                study.textB = value;
                controllerInstance = ApplicationController.instance;
                // Romanization 0 fills labelA and labelC from the Jyutping columns (40, 41). Any
                // other value fills them from the Yale columns (42, 43). labelB reads column 40 in
                // both branches.
                if (AppContainer.current().getPreferences().romanization == 0) {
                    value = cursor.getString(40);
                    if (value == null) {
                        value = "";
                    }
                    study.labelA = value;
                    value = cursor.getString(40);
                    if (value == null) {
                        value = "";
                    }
                    study.labelB = value;
                    value = cursor.getString(41);
                    if (value == null) {
                        value = "";
                    }
                    study.labelC = value;
                } else {
                    value = cursor.getString(42);
                    if (value == null) {
                        value = "";
                    }
                    study.labelA = value;
                    value = cursor.getString(40);
                    if (value == null) {
                        value = "";
                    }
                    study.labelB = value;
                    value = cursor.getString(43);
                    if (value == null) {
                        value = "";
                    }
                    study.labelC = value;
                }

                value = cursor.getString(44);
                if (value == null) {
                    value = "";
                }
                study.english = value;
                value = cursor.getString(45);
                if (value == null) {
                    value = "";
                }
                study.french = value;
                value = cursor.getString(46);
                if (value == null) {
                    value = "";
                }
                study.spanish = value;
                value = cursor.getString(47);
                if (value == null) {
                    value = "";
                }
                study.turkish = value;
                value = cursor.getString(48);
                if (value == null) {
                    value = "";
                }
                study.indonesian = value;
                value = cursor.getString(49);
                if (value == null) {
                    value = "";
                }
                study.vietnamese = value;
                value = cursor.getString(50);
                if (value == null) {
                    value = "";
                }
                study.thai = value;
                value = cursor.getString(51);
                if (value == null) {
                    value = "";
                }
                study.german = value;
                value = cursor.getString(52);
                if (value == null) {
                    value = "";
                }
                study.hungarian = value;
                value = cursor.getString(53);
                if (value == null) {
                    value = "";
                }
                study.russian = value;
                Integer displayOrder;
                // A NULL DISPLAY_ORDER becomes 0 rather than null, so orderIndex is always set.
                if (cursor.isNull(54)) {
                    displayOrder = null;
                } else {
                    displayOrder = cursor.getInt(54);
                }

                study.orderIndex = displayOrder != null ? displayOrder : 0;
                items.add(study);
            }
        } catch (Exception e) {
            Utils$Companion utils = CantoneseData.utils;
            Utils$Companion.logSqlError(e, "DrawingStudiesFromCharacters()", sql);
        }

        if (cursor != null) {
            cursor.close();
        }

        return items;
    }

    /**
     * Returns an empty DrawingStudy when no row matches. When several rows match, the last one
     * read wins.
     */
    public final DrawingStudy getDrawingStudy(String word) {
        SQLiteDatabase readableDatabase = this.getReadableDatabase();
        String sql = BuilderUtils.appendToString(new StringBuilder(" SELECT "), this.selectColumns, "  FROM  DRAWING_STUDY DS  WHERE DS.STUDY_ID = ? ");
        DrawingStudy study = new DrawingStudy();
        Cursor cursor = readableDatabase.rawQuery(sql, new String[]{word});

        while (cursor.moveToNext()) {
            Utils$Companion utils = CantoneseData.utils;
            study = Utils$Companion.readDrawingStudy(cursor, false);
        }

        cursor.close();
        return study;
    }

    /**
     * An empty character string drops the WHERE clause and returns every example. Otherwise it is
     * wrapped as %character% for LIKE, so any % or _ inside it act as wildcards.
     */
    public final ArrayList getExamples(String character) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList results = new ArrayList();
        ApplicationController controllerInstance = ApplicationController.instance;
        String language;
        // The translation column follows the view mode. Any mode not listed falls back to English.
        if (AppContainer.current().viewMode == 2) {
            language = " E.FRENCH ";
        } else {
            if (AppContainer.current().viewMode == 4) {
                language = " E.SPANISH ";
            } else {
                if (AppContainer.current().viewMode == 14) {
                    language = " E.TURKISH ";
                } else {
                    if (AppContainer.current().viewMode == 15) {
                        language = " E.INDONESIAN ";
                    } else {
                        if (AppContainer.current().viewMode == 10) {
                            language = " E.VIETNAMESE ";
                        } else {
                            if (AppContainer.current().viewMode == 9) {
                                language = " E.THAI ";
                            } else {
                                if (AppContainer.current().viewMode == 6) {
                                    language = " E.GERMAN ";
                                } else {
                                    if (AppContainer.current().viewMode == 16) {
                                        language = " E.HUNGARIAN ";
                                    } else {
                                        if (AppContainer.current().viewMode == 7) {
                                            language = " E.RUSSIAN ";
                                        } else {
                                            // No specific language view mode detected — default to English.
                                            language = " E.ENGLISH ";
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String romanization;
        if (AppContainer.current().getPreferences().romanization == 0) {
            romanization = " E.JYUTPING, ";
        } else {
            romanization = " E.YALE, ";
        }

        String whereClause = "";
        String[] whereArgs = new String[0];
        if (character.length() > 0) {
            whereClause = " WHERE E.CHINESE LIKE ? ";
            whereArgs = new String[]{"%" + character + "%"};
        }

        // Column order is fixed: 0 id, 1 Chinese, 2 romanization, 3 translation, 4 an empty
        // literal, 5 to 9 the structure fields.
        Cursor cursor = db.rawQuery(BuilderUtils.appendToString(SqlBuilder.startWith(" SELECT  E.EXAMPLE_ID,  E.CHINESE, ", romanization, " ", language,
                ",  '',  E.STRUCTURE,  E.STRUCTURE_PINYIN,  E.STRUCTURE_ENGLISH,  E.STRUCTURE_FRENCH,  E.STRUCTURE_LEVEL  FROM  TRANSLATIONS.EXAMPLES E "),
                whereClause, ""), whereArgs);

        while (cursor.moveToNext()) {
            ExampleSentence example = new ExampleSentence();
            String value = cursor.getString(0);
            example.exampleId = value;
            value = cursor.getString(1);
            value = StringUtils.replace(value, "——", "—");
            example.chinese = value;
            value = cursor.getString(2);
            // Doubled dashes are collapsed and full-width punctuation becomes ASCII. For example,
            // "nei5，hou2。" becomes "nei5, hou2.". The comma gains a trailing space.
            value = StringUtils.replace(StringUtils.replace(StringUtils.replace(value, "——", "—"), "。", "."), "，", ", ");
            example.pinyin = value;
            value = cursor.getString(3);
            value = StringUtils.replace(value, "——", "—");
            example.english = value;
            // Columns 4 to 9 may be NULL and are normalised to "" before use.
            if (cursor.isNull(4)) {
                value = null;
            } else {
                value = cursor.getString(4);
            }

            if (value == null) {
                value = "";
            }

            StringUtils.replace(value, "——", "—");
            if (cursor.isNull(5)) {
                value = null;
            } else {
                value = cursor.getString(5);
            }

            if (value == null) {
                value = "";
            }

            example.structure = StringUtils.replace(value, "——", "—");
            if (cursor.isNull(6)) {
                value = null;
            } else {
                value = cursor.getString(6);
            }

            if (value == null) {
                value = "";
            }

            value = StringUtils.replace(value, "——", "—");
            value = StringUtils.replace(value, "。", ".");
            value = StringUtils.replace(value, "，", ", ");
            example.structurePinyin = value;
            if (cursor.isNull(7)) {
                value = null;
            } else {
                value = cursor.getString(7);
            }

            if (value == null) {
                value = "";
            }

            example.structureEnglish = StringUtils.replace(value, "——", "—");
            if (cursor.isNull(8)) {
                value = null;
            } else {
                value = cursor.getString(8);
            }

            if (value == null) {
                value = "";
            }

            StringUtils.replace(value, "——", "—");
            if (cursor.isNull(9)) {
                value = null;
            } else {
                value = cursor.getString(9);
            }

            if (value == null) {
                value = "";
            }

            example.structureLevel = StringUtils.replace(value, "——", "—");
            results.add(example);
        }

        cursor.close();
        return results;
    }

    public final ArrayList getFavoriteStudies() {
        SQLiteDatabase readableDatabase = this.getReadableDatabase();
        // favoriteColumns2 must yield exactly 36 columns, because CUSTOM_TEXT is read at index 36.
        String sql = BuilderUtils.appendToString(new StringBuilder(" SELECT "), this.favoriteColumns2,
                ", DS.CUSTOM_TEXT  FROM  DRAWING_STUDY DS  WHERE  DS.FAVORITE = 1 ");
        ArrayList items = new ArrayList();
        Cursor cursor = null;

        try {
            cursor = readableDatabase.rawQuery(sql, new String[0]);

            while (cursor != null && cursor.moveToNext()) {
                Utils$Companion utils = CantoneseData.utils;
                DrawingStudy study = Utils$Companion.readDrawingStudy(cursor, true);
                String customText;
                // A NULL custom text is stored as "", never as null.
                if (cursor.isNull(36)) {
                    customText = null;
                } else {
                    customText = cursor.getString(36);
                }

                if (customText == null) {
                    customText = "";
                }

                study.customText = customText;
                items.add(study);
            }
        } catch (Exception e) {
            Utils$Companion utils = CantoneseData.utils;
            Utils$Companion.logSqlError(e, "getFavoriteDrawingStudies()", sql);
        }

        if (cursor != null) {
            cursor.close();
        }

        return items;
    }

    public final ArrayList getDrawingLists() {
        return this.drawingLists;
    }

    public final ArrayList getHistory(int period) {
        SQLiteDatabase readableDatabase = this.getReadableDatabase();
        String extraColumns = " ,TRANSLATED_RIGHT,  TRANSLATED_WRONG,  PRONUNCIATION_RIGHT,  PRONUNCIATION_WRONG,  MASTERED_DRAWING,  MASTERED_TRANSLATED,  MASTERED_PINYIN,  MASTERED_PRONUNCIATION ";
        String sql = "";
        String selectClause;
        String fromClause;

        // The selected table and its column layout depend on DrawingListType.ordinal(period). The
        // day and month tables put their extra key in column 6; the year table has no such column.
        switch (DrawingListType.ordinal(period)) {
            case 0:
                // While backupPending is set, the eight translated, pronunciation and mastered
                // columns are left out of the SELECT. The read loop below must skip them under the
                // same flag.
                if (backupPending) {
                    extraColumns = "";
                }

                selectClause = " SELECT  HISTORY_YEAR,  HISTORY_TIME,  PINYIN_RIGHT,  PINYIN_WRONG,  DRAWN_RIGHT,  DRAWN_WRONG,  HISTORY_DAY ";
                fromClause = " FROM  DRAWING_HISTORY_DAY";
                sql = BuilderUtils.concat(selectClause, extraColumns, fromClause);
                break;
            case 1:
                if (backupPending) {
                    extraColumns = "";
                }

                selectClause = " SELECT  HISTORY_YEAR,  HISTORY_TIME,  PINYIN_RIGHT,  PINYIN_WRONG,  DRAWN_RIGHT,  DRAWN_WRONG,  HISTORY_MONTH ";
                fromClause = " FROM  DRAWING_HISTORY_MONTH";
                sql = BuilderUtils.concat(selectClause, extraColumns, fromClause);
                break;
            case 2:
                if (backupPending) {
                    extraColumns = "";
                }

                selectClause = " SELECT  HISTORY_YEAR,  HISTORY_TIME,  PINYIN_RIGHT,  PINYIN_WRONG,  DRAWN_RIGHT,  DRAWN_WRONG ";
                fromClause = " FROM  DRAWING_HISTORY_YEAR";
                sql = BuilderUtils.concat(selectClause, extraColumns, fromClause);
                break;
        }

        ArrayList result = new ArrayList();
        Cursor cursor = null;

        try {
            cursor = readableDatabase.rawQuery(sql, new String[0]);

            while (cursor.moveToNext()) {
                HistoryRecord record = new HistoryRecord();
                record.year = cursor.getInt(0);
                record.time = cursor.getLong(1);
                record.pinyinRight = cursor.getLong(2);
                record.pinyinWrong = cursor.getLong(3);
                record.drawnRight = cursor.getLong(4);
                record.drawnWrong = cursor.getLong(5);
                // Periods 1 and 2 read column 6 as day or month. As a result, their optional
                // columns start at 7, while the default branch starts them at 6.
                if (period == 1) {
                    record.day = cursor.getLong(6);
                } else if (period == 2) {
                    record.month = cursor.getLong(6);
                }

                // When backupPending is set, the translated, pronunciation and mastered fields are
                // not read and keep their initial values.
                if (!backupPending) {
                    switch (period) {
                        case 1:
                        case 2:
                            record.translatedRight = cursor.getLong(7);
                            record.translatedWrong = cursor.getLong(8);
                            record.pronunciationRight = cursor.getLong(9);
                            record.pronunciationWrong = cursor.getLong(10);
                            record.masteredDrawing = cursor.getLong(11);
                            record.masteredTranslated = cursor.getLong(12);
                            record.masteredPinyin = cursor.getLong(13);
                            record.masteredPronunciation = cursor.getLong(14);
                            break;
                        default:
                            record.translatedRight = cursor.getLong(6);
                            record.translatedWrong = cursor.getLong(7);
                            record.pronunciationRight = cursor.getLong(8);
                            record.pronunciationWrong = cursor.getLong(9);
                            record.masteredDrawing = cursor.getLong(10);
                            record.masteredTranslated = cursor.getLong(11);
                            record.masteredPinyin = cursor.getLong(12);
                            record.masteredPronunciation = cursor.getLong(13);
                    }
                }

                result.add(record);
            }
        } catch (Exception e) {
            Utils$Companion utils = CantoneseData.utils;
            // Maps period 1 to Days, 2 to Months, 3 to Years, and anything else to null in the
            // logged label.
            StringBuilder label = (new StringBuilder("getHistoryData(")).append(period != 1 ? (period != 2 ? (period != 3 ? "null" : "Years") : "Months") : "Days").append(')');
            Utils$Companion.logSqlError(e, label.toString(), sql);
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    public final ArrayList getHistoryStudies() {
        SQLiteDatabase readableDatabase = this.getReadableDatabase();
        // Same 36-column layout as the favorites query, filtered on HISTORY = 1 instead of
        // FAVORITE = 1.
        String sql = BuilderUtils.appendToString(new StringBuilder(" SELECT "), this.favoriteColumns2,
                ", DS.CUSTOM_TEXT  FROM  DRAWING_STUDY DS  WHERE  DS.HISTORY = 1 ");
        ArrayList items = new ArrayList();
        Cursor cursor = null;

        try {
            cursor = readableDatabase.rawQuery(sql, new String[0]);

            while (cursor != null && cursor.moveToNext()) {
                Utils$Companion utils = CantoneseData.utils;
                DrawingStudy study = Utils$Companion.readDrawingStudy(cursor, true);
                String customText;
                if (cursor.isNull(36)) {
                    customText = null;
                } else {
                    customText = cursor.getString(36);
                }

                if (customText == null) {
                    customText = "";
                }

                study.customText = customText;
                items.add(study);
            }
        } catch (Exception e) {
            Utils$Companion utils = CantoneseData.utils;
            Utils$Companion.logSqlError(e, "getFavoriteDrawingStudies()", sql);
        }

        if (cursor != null) {
            cursor.close();
        }

        return items;
    }

    public final ArrayList getSections(int listId) {
        SQLiteDatabase readableDatabase = this.getReadableDatabase();
        ArrayList result = new ArrayList();
        Cursor cursor = null;

        try {
            cursor = readableDatabase.rawQuery(" SELECT DISTINCT SECTION AS LABEL FROM DRAWING_LIST_STUDY WHERE LIST_ID = ? ",
                    new String[]{String.valueOf(listId)});

            while (cursor.moveToNext()) {
                String section;
                if (cursor.isNull(0)) {
                    section = null;
                } else {
                    section = cursor.getString(0);
                }

                if (section == null) {
                    section = "";
                }

                // Null, empty and whitespace-only sections are skipped, so only labels with
                // visible text are returned. DISTINCT keeps each label once.
                if (TextUtils2.trim(section).toString().length() > 0) {
                    result.add(section);
                }
            }
        } catch (Exception e) {
            Utils$Companion utils = CantoneseData.utils;
            StringBuilder label = (new StringBuilder("GetSections(")).append(listId).append(')');
            Utils$Companion.logSqlError(e, label.toString(),
                    " SELECT DISTINCT SECTION AS LABEL FROM DRAWING_LIST_STUDY WHERE LIST_ID = ? ");
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    public final void markTmpStudies(LinkedHashMap studies) {
        // The clear and all the per-key sets run in one transaction, so they commit together. Any
        // exception is swallowed without notice, and the caller goes on to query whatever flags
        // are stored.
        try {
            SQLiteDatabase writableDatabase = this.getWritableDatabase();
            writableDatabase.beginTransaction();
            // Existing flags are reset first, so after this method only the keys passed in carry
            // IS_TMP = 1.
            writableDatabase.execSQL("UPDATE DRAWING_STUDY SET IS_TMP = 0 WHERE IS_TMP = 1 ");
            Iterator iterator = studies.keySet().iterator();

            while (iterator.hasNext()) {
                // Keys are cast to String and bound as parameters. A key with no matching STUDY_ID
                // updates nothing.
                writableDatabase.execSQL("UPDATE DRAWING_STUDY SET IS_TMP = 1 WHERE STUDY_ID = ? ",
                        new String[]{(String) iterator.next()});
            }

            writableDatabase.setTransactionSuccessful();
            writableDatabase.endTransaction();
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the database file with the copy packaged in the assets. If exportFirst is true, a
     * backup is exported before the file is deleted. restoreBackup runs only after the copy and
     * the list date updates succeed.
     */
    public final void reinstallDatabase(boolean exportFirst) {
        Context appContext = this.controller;

        try {
            if (exportFirst) {
                this.exportBackup();
            }

            // The old database is deleted before the asset is written to the same path.
            appContext.deleteDatabase("cantoneseguru.sl3");
            Context packageContext = appContext.createPackageContext("com.calderix.cantoneseguru", 0);
            AssetManager assets = packageContext.getAssets();
            InputStream input = assets.open("cantoneseguru.sl3");
            String path = "";

            try {
                File db = new File(packageContext.getDatabasePath("cantoneseguru.sl3").getPath());
                // Missing parent directories are created so the FileOutputStream below can open
                // the target file.
                if (!db.exists()) {
                    File parentFile = db.getParentFile();
                    if (parentFile != null && !parentFile.exists()) {
                        File parentAgain = db.getParentFile();
                        if (parentAgain != null) {
                            parentAgain.mkdirs();
                        }

                        parentFile.mkdirs();
                    }
                }

                path = db.getPath();
            } catch (Exception e) {
                Utils$Companion utils = CantoneseData.utils;
                Utils$Companion.logException(e);
            }

            // If resolving the path threw, path is still empty. In that case the helper's own
            // database is opened only to learn its path, then closed so the copy can overwrite the
            // file.
            if (path.length() == 0) {
                SQLiteDatabase database = super.getReadableDatabase();
                path = database.getPath();
                database.close();
            }

            Utils$Companion utils = CantoneseData.utils;
            Utils$Companion.log("Database path: ".concat(path));
            File target = new File(path);
            FileOutputStream output = new FileOutputStream(target);
            android.support.v4.media.session.a.e(input, output);
            input.close();
            output.flush();
            output.close();
            // Lists are read after the copy and restamped one by one. A failing UPDATE is ignored
            // so the remaining lists are still processed. The values are concatenated into the
            // SQL, and list.sortOrder is used as the LIST_ID.
            ArrayList lists = this.queryDrawingLists(-1, true);
            SQLiteDatabase writableDatabase = this.getWritableDatabase();

            for (DrawingList list : (ArrayList<DrawingList>) lists) {
                Utils$Companion listUtils = CantoneseData.utils;
                String sql = "UPDATE DRAWING_LIST SET DATE_UPDATE = " + Utils$Companion.toSqlDate(list.endTime, true)
                        + " WHERE LIST_ID = " + list.sortOrder;

                try {
                    writableDatabase.execSQL(sql);
                } catch (Exception e) {
                }
            }

            writableDatabase.close();
            this.restoreBackup();
        } catch (Exception e) {
            if (StringUtils.areEqual("google", "debug")) {
                Utils$Companion utils = CantoneseData.utils;
                Utils$Companion.logException(e);
                Utils$Companion.log("The cantoneseguru.sl3 database couldn't be installed.\r\n" + e);
            }
        }
    }
}
