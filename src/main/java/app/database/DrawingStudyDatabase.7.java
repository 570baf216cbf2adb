package app.database;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import builders.BuilderUtils;
import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.classes.Utils$Companion;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import strings.SqlBuilder;

/**
 * SQLite open helper for the drawing study tables. The LinkedHashMap fields keep per-instance
 * state next to the database. exportBackup is the only method here that writes db_backup.sql.
 */
public final class DrawingStudyDatabase extends SQLiteOpenHelper {
    public final ApplicationController controller;

    public LinkedHashMap listCache;
    public final LinkedHashMap studyCache;

    public final LinkedHashMap historyCache;

    public final LinkedHashMap characterIndex;

    public final LinkedHashMap componentIndex;

    public final LinkedHashMap characterLevels;

    public final LinkedHashMap antonymIndex;
    public boolean ready;

    public String currentFilter;

    public String currentFilterSql;

    public String currentColumns;

    public String customTextColumns;
    public boolean dirty;

    public boolean backupPending;

    // Writes lists, study progress and history to db_backup.sql, one SQL statement per line;
    // bound values follow the statement, separated by '|'.
    public final void exportBackup() {
        // The line order here is the replay order. Deletes come first, then each list's INSERT,
        // link rows and study UPDATEs, then favorites, history studies, and finally the day, month
        // and year totals.
        ArrayList<String> ret = new ArrayList<>();

        // The deletes come first in the file, so a replay clears the tables before the inserts
        // below refill them. Rows with LIST_ID -10000 are left in place in both list tables. Rows
        // with a NULL key are left in all five tables.
        ret.add("DELETE FROM DRAWING_LIST WHERE LIST_ID IS NOT NULL AND LIST_ID != -10000;");
        ret.add("DELETE FROM DRAWING_LIST_STUDY WHERE LIST_ID IS NOT NULL AND LIST_ID != -10000;");
        ret.add("DELETE FROM DRAWING_HISTORY_DAY WHERE HISTORY_DAY IS NOT NULL;");
        ret.add("DELETE FROM DRAWING_HISTORY_MONTH WHERE HISTORY_MONTH IS NOT NULL;");
        ret.add("DELETE FROM DRAWING_HISTORY_YEAR WHERE HISTORY_YEAR IS NOT NULL;");

        ArrayList drawingLists = queryAllStudies(this, 2);

        LinkedHashMap studiesMap = new LinkedHashMap();

        for (Object object : drawingLists) {
            DrawingList drawingList = (DrawingList) object;
            // Lists where k7.i.b(uuid, this fixed UUID) is false get a full INSERT plus their
            // DRAWING_LIST_STUDY rows. The other list gets neither. Only its STUDY flag is carried
            // over, by an UPDATE that finds the row by UUID. Its studies still get DRAWING_STUDY
            // updates further down, because that part runs for every list.
            if (!k7.i.b(drawingList.getUuid(), "6527ed60-4105-44da-9e69-6d63b774f4aa")) {
                String safeName = f8.p_2.s(drawingList.getName(), "|", "\u00a7");
                // Each statement must fit on one line of the file, so the description also goes
                // through f8.p_2.s for "\r" and "\n" with the two-character forms "/r" and "/n".
                String safeDescription = f8.p_2.s(f8.p_2.s(f8.p_2.s(drawingList.getDescription(), "|", "\u00a7"), "\r", "/r"), "\n", "/n");
                // Booleans are written as "1" and "0", both in bound values and in the inlined
                // UPDATE text.
                String study = drawingList.isStudy() ? "1" : "0";
                String groupName = f8.p_2.s(drawingList.getGroupName(), "|", "\u00a7");

                Utils$Companion utils = AppUtilsHolder.utils;
                long dateCreation = Utils$Companion.dateToLong(drawingList.getDateCreation(), backupPending);
                long dateUpdate = Utils$Companion.dateToLong(drawingList.getDateUpdate(), backupPending);
                String uuid = drawingList.getUuid();

                StringBuilder sb = new StringBuilder();
                // The eight placeholders take the eight values appended below, in column order:
                // id, name, description, study, group, creation, update, uuid. Adding a column
                // means adding both a '?' and a value in the same position.
                sb.append("INSERT INTO DRAWING_LIST (LIST_ID, NAME, DESCRIPTION, STUDY, GROUP_NAME, DATE_CREATION, DATE_UPDATE, UUID) VALUES (?, ?, ?, ?, ?, ?, ?, ?);|");
                sb.append(drawingList.getListId());
                sb.append("|");
                sb.append(safeName);
                sb.append("|");
                SqlBuilder.appendStrings(sb, safeDescription, "|", study, "|");
                sb.append(groupName);
                sb.append("|");
                sb.append(dateCreation);
                BuilderUtils.appendLong(sb, "|", dateUpdate, "|");
                sb.append(uuid);

                ret.add(sb.toString());
            } else {
                // This line has no '|' part and no placeholders. The UUID is inlined in quotes
                // instead.
                ret.add("UPDATE DRAWING_LIST SET STUDY = " + (drawingList.isStudy() ? "1" : "0") + " WHERE UUID = '6527ed60-4105-44da-9e69-6d63b774f4aa'");
            }

            // This runs once per list and only when backupPending is false. It comes before
            // getStudiesForUpdate reads the list's studies. SQLite raises an error when the column
            // already exists, and the empty catch absorbs it, so repeated runs have no effect.
            if (!backupPending) {
                SQLiteDatabase db = getWritableDatabase();
                try {
                    db.execSQL("ALTER TABLE DRAWING_STUDY ADD COLUMN CUSTOM_TEXT TEXT ");
                } catch (Exception ignore) {
                }
            }

            for (DrawingStudy drawingStudy : (ArrayList<DrawingStudy>) getStudiesForUpdate(drawingList)) {
                if (!k7.i.b(drawingList.getUuid(), "6527ed60-4105-44da-9e69-6d63b774f4aa")) {
                    // For list 12, study "s1" and section 3, this writes: INSERT INTO
                    // DRAWING_LIST_STUDY (LIST_ID, STUDY_ID, SECTION) VALUES (?, ?, ?);|12|s1|3
                    ret.add("INSERT INTO DRAWING_LIST_STUDY (LIST_ID, STUDY_ID, SECTION) VALUES (?, ?, ?);|" + drawingList.getListId() + "|" + drawingStudy.getStudyId() + "|" + drawingStudy.getSection());
                }

                // studiesMap makes each study's UPDATE appear once, even when the study is in
                // several lists. Every list still gets its own link row. For example, study "s1"
                // in lists 12 and 14 yields two DRAWING_LIST_STUDY lines and one UPDATE. The
                // favorite and history loops below skip any study already in this map.
                if (!studiesMap.containsKey(drawingStudy.getStudyId())) {
                    studiesMap.put(drawingStudy.getStudyId(), drawingStudy);
                    // With backupPending set, the live values are copied into the saved* fields of
                    // this in-memory object as a side effect of the export. Only the drawing and
                    // pinyin fields are copied.
                    if (backupPending) {
                        drawingStudy.savedDrawnRight = drawingStudy.getDrawnRight();
                        drawingStudy.savedDrawnWrong = drawingStudy.getDrawnWrong();
                        drawingStudy.savedDrawingLevel = drawingStudy.getDrawingLevel();
                        drawingStudy.savedLastDrawn = drawingStudy.getLastDrawn();
                        drawingStudy.savedLastDrawnRight = drawingStudy.getLastDrawnRight();
                        drawingStudy.savedLastDrawnWrong = drawingStudy.getLastDrawnWrong();
                        drawingStudy.savedPinyinRight = drawingStudy.getPinyinRight();
                        drawingStudy.savedPinyinWrong = drawingStudy.getPinyinWrong();
                        drawingStudy.savedPinyinLevel = drawingStudy.getPinyinLevel();
                        drawingStudy.savedLastPinyin = drawingStudy.getLastPinyin();
                        drawingStudy.savedLastPinyinRight = drawingStudy.getLastPinyinRight();
                        drawingStudy.savedLastPinyinWrong = drawingStudy.getLastPinyinWrong();
                    }

                    String added = drawingStudy.isAdded() ? "1" : "0";

                    Utils$Companion utils2 = AppUtilsHolder.utils;
                    long addedDate = Utils$Companion.dateToLong(drawingStudy.getAddedDate(), backupPending);
                    long lastDrawn = Utils$Companion.dateToLong(drawingStudy.getLastDrawn(), backupPending);
                    int drawingLevel = drawingStudy.getDrawingLevel();
                    long lastDrawnRight = Utils$Companion.dateToLong(drawingStudy.getLastDrawnRight(), backupPending);
                    long lastDrawnWrong = Utils$Companion.dateToLong(drawingStudy.getLastDrawnWrong(), backupPending);
                    long drawnRight = drawingStudy.getDrawnRight();
                    long drawnWrong = drawingStudy.getDrawnWrong();
                    long lastPinyin = Utils$Companion.dateToLong(drawingStudy.getLastPinyin(), backupPending);
                    long lastPinyinRight = Utils$Companion.dateToLong(drawingStudy.getLastPinyinRight(), backupPending);
                    long lastPinyinWrong = Utils$Companion.dateToLong(drawingStudy.getLastPinyinWrong(), backupPending);
                    int pinyinLevel = drawingStudy.getPinyinLevel();
                    long pinyinRight = drawingStudy.getPinyinRight();
                    long pinyinWrong = drawingStudy.getPinyinWrong();
                    String favorite = drawingStudy.isFavorite() ? "1" : "0";
                    long favoriteDate = Utils$Companion.dateToLong(drawingStudy.favoriteDate, backupPending);
                    String history = drawingStudy.history ? "1" : "0";
                    long historyDate = Utils$Companion.dateToLong(drawingStudy.historyDate, backupPending);
                    String isCurrentDrawing = drawingStudy.isCurrentDrawing() ? "1" : "0";
                    String isCurrentTranslated = drawingStudy.isCurrentTranslated() ? "1" : "0";
                    String isCurrentPinyin = drawingStudy.isCurrentPinyin() ? "1" : "0";
                    String isCurrentPronunciation = drawingStudy.isCurrentPronunciation() ? "1" : "0";
                    String included = drawingStudy.isIncluded() ? "1" : "0";
                    long lastTranslated = Utils$Companion.dateToLong(drawingStudy.getLastTranslated(), backupPending);
                    int translatedLevel = drawingStudy.getTranslatedLevel();
                    long lastTranslatedRight = Utils$Companion.dateToLong(drawingStudy.getLastTranslatedRight(), backupPending);
                    long lastTranslatedWrong = Utils$Companion.dateToLong(drawingStudy.getLastTranslatedWrong(), backupPending);
                    long translatedRight = drawingStudy.getTranslatedRight();
                    long translatedWrong = drawingStudy.getTranslatedWrong();
                    long lastPronunciation = Utils$Companion.dateToLong(drawingStudy.getLastPronunciation(), backupPending);
                    int pronunciationLevel = drawingStudy.getPronunciationLevel();
                    long lastPronunciationRight = Utils$Companion.dateToLong(drawingStudy.getLastPronunciationRight(), backupPending);
                    long lastPronunciationWrong = Utils$Companion.dateToLong(drawingStudy.getLastPronunciationWrong(), backupPending);
                    long pronunciationRight = drawingStudy.getPronunciationRight();
                    long pronunciationWrong = drawingStudy.getPronunciationWrong();
                    // customText goes inside a quoted SQL literal, not into a bound value. In SQL
                    // a single quote inside a literal is written as two quotes, and that is the
                    // pair passed to f8.p_2.s here. The text stays on this one backup line, so the
                    // same rule matters for any line break it holds.
                    String customText = f8.p_2.s(drawingStudy.customText, "'", "''");
                    String studyId = drawingStudy.getStudyId();

                    // In this UPDATE, STUDY_ID is the only bound value. Every other value is
                    // inlined as a number or a 0/1 flag, so the line after the statement holds
                    // just the id.
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("UPDATE DRAWING_STUDY SET ADDED = ");
                    sb2.append(added);
                    sb2.append(", ADDED_DATE = ");
                    sb2.append(addedDate);
                    BuilderUtils.appendLong(sb2, ", LAST_DRAWN = ", lastDrawn, ", DRAWING_LEVEL = ");
                    sb2.append(drawingLevel);
                    sb2.append(", LAST_DRAWN_RIGHT = ");
                    sb2.append(lastDrawnRight);
                    BuilderUtils.appendLong(sb2, ", LAST_DRAWN_WRONG = ", lastDrawnWrong, ", DRAWN_RIGHT = ");
                    sb2.append(drawnRight);
                    BuilderUtils.appendLong(sb2, ", DRAWN_WRONG = ", drawnWrong, ", LAST_PINYIN = ");
                    sb2.append(lastPinyin);
                    BuilderUtils.appendLong(sb2, ", LAST_PINYIN_RIGHT = ", lastPinyinRight, ", LAST_PINYIN_WRONG = ");
                    sb2.append(lastPinyinWrong);
                    sb2.append(", PINYIN_LEVEL = ");
                    sb2.append(pinyinLevel);
                    BuilderUtils.appendLong(sb2, ", PINYIN_RIGHT = ", pinyinRight, ", PINYIN_WRONG = ");
                    sb2.append(pinyinWrong);
                    sb2.append(", FAVORITE = ");
                    sb2.append(favorite);
                    BuilderUtils.appendLong(sb2, ", FAVORITE_DATE = ", favoriteDate, ", HISTORY = ");
                    sb2.append(history);
                    sb2.append(", HISTORY_DATE = ");
                    sb2.append(historyDate);
                    SqlBuilder.appendStrings(sb2, ", IS_CURRENT_DRAWING = ", isCurrentDrawing, ", IS_CURRENT_TRANSLATED = ", isCurrentTranslated);
                    SqlBuilder.appendStrings(sb2, ", IS_CURRENT_PINYIN = ", isCurrentPinyin, ", IS_CURRENT_PRONUNCIATION = ", isCurrentPronunciation);
                    sb2.append(", INCLUDED = ");
                    sb2.append(included);
                    sb2.append(", LAST_TRANSLATED = ");
                    sb2.append(lastTranslated);
                    sb2.append(", TRANSLATED_LEVEL = ");
                    sb2.append(translatedLevel);
                    BuilderUtils.appendLong(sb2, ", LAST_TRANSLATED_RIGHT = ", lastTranslatedRight, ", LAST_TRANSLATED_WRONG = ");
                    sb2.append(lastTranslatedWrong);
                    BuilderUtils.appendLong(sb2, ", TRANSLATED_RIGHT = ", translatedRight, ", TRANSLATED_WRONG = ");
                    sb2.append(translatedWrong);
                    BuilderUtils.appendLong(sb2, ", LAST_PRONUNCIATION = ", lastPronunciation, ", PRONUNCIATION_LEVEL = ");
                    sb2.append(pronunciationLevel);
                    sb2.append(", LAST_PRONUNCIATION_RIGHT = ");
                    sb2.append(lastPronunciationRight);
                    BuilderUtils.appendLong(sb2, ", LAST_PRONUNCIATION_WRONG = ", lastPronunciationWrong, ", PRONUNCIATION_RIGHT = ");
                    sb2.append(pronunciationRight);
                    // This opens the quote around customText. The next two appends close the
                    // quote, add the single placeholder for STUDY_ID, and put the id after the
                    // '|'.
                    BuilderUtils.appendLong(sb2, ", PRONUNCIATION_WRONG = ", pronunciationWrong, ", CUSTOM_TEXT = '");
                    sb2.append(customText);
                    sb2.append("' WHERE STUDY_ID = ? ;|");
                    sb2.append(studyId);

                    ret.add(sb2.toString());
                }
            }
        }

        // Each of these try blocks fails alone. An exception while reading favorites drops the
        // remaining favorites, but the history studies, the history totals and the file write
        // still go ahead.
        try {
            for (Object o : getFavoriteStudies()) {
                DrawingStudy drawingStudy2 = (DrawingStudy) o;
                // Favorites are checked against studiesMap but never added to it. A study that is
                // both a favorite and in history therefore gets a second UPDATE from the history
                // loop.
                if (!studiesMap.containsKey(drawingStudy2.getStudyId())) {
                    if (backupPending) {
                        drawingStudy2.savedDrawnRight = drawingStudy2.getDrawnRight();
                        drawingStudy2.savedDrawnWrong = drawingStudy2.getDrawnWrong();
                        drawingStudy2.savedDrawingLevel = drawingStudy2.getDrawingLevel();
                        drawingStudy2.savedLastDrawn = drawingStudy2.getLastDrawn();
                        drawingStudy2.savedLastDrawnRight = drawingStudy2.getLastDrawnRight();
                        drawingStudy2.savedLastDrawnWrong = drawingStudy2.getLastDrawnWrong();
                        drawingStudy2.savedPinyinRight = drawingStudy2.getPinyinRight();
                        drawingStudy2.savedPinyinWrong = drawingStudy2.getPinyinWrong();
                        drawingStudy2.savedPinyinLevel = drawingStudy2.getPinyinLevel();
                        drawingStudy2.savedLastPinyin = drawingStudy2.getLastPinyin();
                        drawingStudy2.savedLastPinyinRight = drawingStudy2.getLastPinyinRight();
                        drawingStudy2.savedLastPinyinWrong = drawingStudy2.getLastPinyinWrong();
                    }
                    String added2 = drawingStudy2.isAdded() ? "1" : "0";
                    Utils$Companion utils3 = AppUtilsHolder.utils;
                    long addedDate2 = Utils$Companion.dateToLong(drawingStudy2.getAddedDate(), backupPending);
                    long lastDrawn2 = Utils$Companion.dateToLong(drawingStudy2.getLastDrawn(), backupPending);
                    int drawingLevel2 = drawingStudy2.getDrawingLevel();
                    long lastDrawnRight2 = Utils$Companion.dateToLong(drawingStudy2.getLastDrawnRight(), backupPending);
                    long lastDrawnWrong2 = Utils$Companion.dateToLong(drawingStudy2.getLastDrawnWrong(), backupPending);
                    long drawnRight2 = drawingStudy2.getDrawnRight();
                    long drawnWrong2 = drawingStudy2.getDrawnWrong();
                    long lastPinyin2 = Utils$Companion.dateToLong(drawingStudy2.getLastPinyin(), backupPending);
                    long lastPinyinRight2 = Utils$Companion.dateToLong(drawingStudy2.getLastPinyinRight(), backupPending);
                    long lastPinyinWrong2 = Utils$Companion.dateToLong(drawingStudy2.getLastPinyinWrong(), backupPending);
                    int pinyinLevel2 = drawingStudy2.getPinyinLevel();
                    long pinyinRight2 = drawingStudy2.getPinyinRight();
                    long pinyinWrong2 = drawingStudy2.getPinyinWrong();
                    String favorite2 = drawingStudy2.isFavorite() ? "1" : "0";
                    long favoriteDate2 = Utils$Companion.dateToLong(drawingStudy2.favoriteDate, backupPending);
                    String history2 = drawingStudy2.history ? "1" : "0";
                    long historyDate2 = Utils$Companion.dateToLong(drawingStudy2.historyDate, backupPending);
                    String isCurrentDrawing2 = drawingStudy2.isCurrentDrawing() ? "1" : "0";
                    String isCurrentTranslated2 = drawingStudy2.isCurrentTranslated() ? "1" : "0";
                    String isCurrentPinyin2 = drawingStudy2.isCurrentPinyin() ? "1" : "0";
                    String isCurrentPronunciation2 = drawingStudy2.isCurrentPronunciation() ? "1" : "0";
                    String included2 = drawingStudy2.isIncluded() ? "1" : "0";
                    long lastTranslated2 = Utils$Companion.dateToLong(drawingStudy2.getLastTranslated(), backupPending);
                    int translatedLevel2 = drawingStudy2.getTranslatedLevel();
                    long lastTranslatedRight2 = Utils$Companion.dateToLong(drawingStudy2.getLastTranslatedRight(), backupPending);
                    long lastTranslatedWrong2 = Utils$Companion.dateToLong(drawingStudy2.getLastTranslatedWrong(), backupPending);
                    long translatedRight2 = drawingStudy2.getTranslatedRight();
                    long translatedWrong2 = drawingStudy2.getTranslatedWrong();
                    long lastPronunciation2 = Utils$Companion.dateToLong(drawingStudy2.getLastPronunciation(), backupPending);
                    int pronunciationLevel2 = drawingStudy2.getPronunciationLevel();
                    long lastPronunciationRight2 = Utils$Companion.dateToLong(drawingStudy2.getLastPronunciationRight(), backupPending);
                    long lastPronunciationWrong2 = Utils$Companion.dateToLong(drawingStudy2.getLastPronunciationWrong(), backupPending);
                    long pronunciationRight2 = drawingStudy2.getPronunciationRight();
                    long pronunciationWrong3 = drawingStudy2.getPronunciationWrong();
                    String customText2 = drawingStudy2.customText;
                    String customText3 = f8.p_2.s(customText2, "'", "''");
                    String id2 = drawingStudy2.getStudyId();

                    String backupSql = "UPDATE DRAWING_STUDY SET ADDED = " + added2 + ", ADDED_DATE = " + addedDate2 + ", LAST_DRAWN = " + lastDrawn2 + ", DRAWING_LEVEL = " + drawingLevel2 + ", LAST_DRAWN_RIGHT = " + lastDrawnRight2 + ", LAST_DRAWN_WRONG = " + lastDrawnWrong2 + ", DRAWN_RIGHT = " + drawnRight2 + ", DRAWN_WRONG = " + drawnWrong2 + ", LAST_PINYIN = " + lastPinyin2 + ", LAST_PINYIN_RIGHT = " + lastPinyinRight2 + ", LAST_PINYIN_WRONG = " + lastPinyinWrong2 + ", PINYIN_LEVEL = " + pinyinLevel2 + ", PINYIN_RIGHT = " + pinyinRight2 + ", PINYIN_WRONG = " + pinyinWrong2 + ", FAVORITE = " + favorite2 + ", FAVORITE_DATE = " + favoriteDate2 + ", HISTORY = " + history2 + ", HISTORY_DATE = " + historyDate2 + ", IS_CURRENT_DRAWING = " + isCurrentDrawing2 + ", IS_CURRENT_TRANSLATED = " + isCurrentTranslated2 + ", IS_CURRENT_PINYIN = " + isCurrentPinyin2 + ", IS_CURRENT_PRONUNCIATION = " + isCurrentPronunciation2
                            + ", INCLUDED = " + included2
                            + ", LAST_TRANSLATED = " + lastTranslated2 + ", TRANSLATED_LEVEL = " + translatedLevel2 + ", LAST_TRANSLATED_RIGHT = " + lastTranslatedRight2
                            + ", LAST_TRANSLATED_WRONG = " + lastTranslatedWrong2 + ", TRANSLATED_RIGHT = " + translatedRight2 + ", TRANSLATED_WRONG = " + translatedWrong2
                            + ", LAST_PRONUNCIATION = " + lastPronunciation2 + ", PRONUNCIATION_LEVEL = " + pronunciationLevel2 + ", LAST_PRONUNCIATION_RIGHT = " + lastPronunciationRight2
                            + ", LAST_PRONUNCIATION_WRONG = " + lastPronunciationWrong2 + ", PRONUNCIATION_RIGHT = " + pronunciationRight2 + ", PRONUNCIATION_WRONG = " + pronunciationWrong3 + ", CUSTOM_TEXT = '" + customText3 + "' WHERE STUDY_ID = ? ;|" + id2;

                        ret.add(backupSql);
                    }
                }
            } catch (Exception ignore2) {
            }

        try {
            for (Object o : getHistoryStudies()) {
                DrawingStudy drawingStudy3 = (DrawingStudy) o;
                // Studies already written from lists are skipped. Favorites are not skipped here;
                // see the favorites loop.
                if (!studiesMap.containsKey(drawingStudy3.getStudyId())) {
                    if (backupPending) {
                        drawingStudy3.savedDrawnRight = drawingStudy3.getDrawnRight();
                        drawingStudy3.savedDrawnWrong = drawingStudy3.getDrawnWrong();
                        drawingStudy3.savedDrawingLevel = drawingStudy3.getDrawingLevel();
                        drawingStudy3.savedLastDrawn = drawingStudy3.getLastDrawn();
                        drawingStudy3.savedLastDrawnRight = drawingStudy3.getLastDrawnRight();
                        drawingStudy3.savedLastDrawnWrong = drawingStudy3.getLastDrawnWrong();
                        drawingStudy3.savedPinyinRight = drawingStudy3.getPinyinRight();
                        drawingStudy3.savedPinyinWrong = drawingStudy3.getPinyinWrong();
                        drawingStudy3.savedPinyinLevel = drawingStudy3.getPinyinLevel();
                        drawingStudy3.savedLastPinyin = drawingStudy3.getLastPinyin();
                        drawingStudy3.savedLastPinyinRight = drawingStudy3.getLastPinyinRight();
                        drawingStudy3.savedLastPinyinWrong = drawingStudy3.getLastPinyinWrong();
                    }
                    String added3 = drawingStudy3.isAdded() ? "1" : "0";
                    Utils$Companion utils4 = AppUtilsHolder.utils;
                    long addedDate3 = Utils$Companion.dateToLong(drawingStudy3.getAddedDate(), backupPending);
                    long lastDrawn3 = Utils$Companion.dateToLong(drawingStudy3.getLastDrawn(), backupPending);
                    int drawingLevel3 = drawingStudy3.getDrawingLevel();
                    long lastDrawnRight3 = Utils$Companion.dateToLong(drawingStudy3.getLastDrawnRight(), backupPending);
                    long lastDrawnWrong3 = Utils$Companion.dateToLong(drawingStudy3.getLastDrawnWrong(), backupPending);
                    long drawnRight3 = drawingStudy3.getDrawnRight();
                    long drawnWrong3 = drawingStudy3.getDrawnWrong();
                    long lastPinyin3 = Utils$Companion.dateToLong(drawingStudy3.getLastPinyin(), backupPending);
                    long lastPinyinRight3 = Utils$Companion.dateToLong(drawingStudy3.getLastPinyinRight(), backupPending);
                    long lastPinyinWrong3 = Utils$Companion.dateToLong(drawingStudy3.getLastPinyinWrong(), backupPending);
                    int pinyinLevel3 = drawingStudy3.getPinyinLevel();
                    long pinyinRight3 = drawingStudy3.getPinyinRight();
                    long pinyinWrong4 = drawingStudy3.getPinyinWrong();
                    String favorite3 = drawingStudy3.isFavorite() ? "1" : "0";
                    long favoriteDate3 = Utils$Companion.dateToLong(drawingStudy3.favoriteDate, backupPending);
                    String history3 = drawingStudy3.history ? "1" : "0";
                    long historyDate3 = Utils$Companion.dateToLong(drawingStudy3.historyDate, backupPending);
                    String isCurrentDrawing3 = drawingStudy3.isCurrentDrawing() ? "1" : "0";
                    String isCurrentTranslated3 = drawingStudy3.isCurrentTranslated() ? "1" : "0";
                    String isCurrentPinyin3 = drawingStudy3.isCurrentPinyin() ? "1" : "0";
                    String isCurrentPronunciation3 = drawingStudy3.isCurrentPronunciation() ? "1" : "0";
                    String included3 = drawingStudy3.isIncluded() ? "1" : "0";
                    long lastTranslated3 = Utils$Companion.dateToLong(drawingStudy3.getLastTranslated(), backupPending);
                    int translatedLevel3 = drawingStudy3.getTranslatedLevel();
                    long lastTranslatedRight3 = Utils$Companion.dateToLong(drawingStudy3.getLastTranslatedRight(), backupPending);
                    long lastTranslatedWrong3 = Utils$Companion.dateToLong(drawingStudy3.getLastTranslatedWrong(), backupPending);
                    long translatedRight3 = drawingStudy3.getTranslatedRight();
                    long translatedWrong4 = drawingStudy3.getTranslatedWrong();
                    long lastPronunciation3 = Utils$Companion.dateToLong(drawingStudy3.getLastPronunciation(), backupPending);
                    int pronunciationLevel3 = drawingStudy3.getPronunciationLevel();
                    long lastPronunciationRight3 = Utils$Companion.dateToLong(drawingStudy3.getLastPronunciationRight(), backupPending);
                    long lastPronunciationWrong3 = Utils$Companion.dateToLong(drawingStudy3.getLastPronunciationWrong(), backupPending);
                    long pronunciationRight3 = drawingStudy3.getPronunciationRight();
                    long pronunciationWrong5 = drawingStudy3.getPronunciationWrong();
                    String customText4 = f8.p_2.s(drawingStudy3.customText, "'", "''");
                    ret.add("UPDATE DRAWING_STUDY SET ADDED = " + added3 + ", ADDED_DATE = " + addedDate3 + ", LAST_DRAWN = " + lastDrawn3 + ", DRAWING_LEVEL = " + drawingLevel3 + ", LAST_DRAWN_RIGHT = " + lastDrawnRight3 + ", LAST_DRAWN_WRONG = " + lastDrawnWrong3 + ", DRAWN_RIGHT = " + drawnRight3 + ", DRAWN_WRONG = " + drawnWrong3 + ", LAST_PINYIN = " + lastPinyin3 + ", LAST_PINYIN_RIGHT = " + lastPinyinRight3 + ", LAST_PINYIN_WRONG = " + lastPinyinWrong3 + ", PINYIN_LEVEL = " + pinyinLevel3 + ", PINYIN_RIGHT = " + pinyinRight3 + ", PINYIN_WRONG = " + pinyinWrong4 + ", FAVORITE = " + favorite3 + ", FAVORITE_DATE = " + favoriteDate3 + ", HISTORY = " + history3 + ", HISTORY_DATE = " + historyDate3 + ", IS_CURRENT_DRAWING = " + isCurrentDrawing3 + ", IS_CURRENT_TRANSLATED = " + isCurrentTranslated3 + ", IS_CURRENT_PINYIN = " + isCurrentPinyin3 + ", IS_CURRENT_PRONUNCIATION = " + isCurrentPronunciation3 + ", INCLUDED = " + included3 + ", LAST_TRANSLATED = " + lastTranslated3 + ", TRANSLATED_LEVEL = " + translatedLevel3 + ", LAST_TRANSLATED_RIGHT = " + lastTranslatedRight3 + ", LAST_TRANSLATED_WRONG = " + lastTranslatedWrong3 + ", TRANSLATED_RIGHT = " + translatedRight3 + ", TRANSLATED_WRONG = " + translatedWrong4 + ", LAST_PRONUNCIATION = " + lastPronunciation3 + ", PRONUNCIATION_LEVEL = " + pronunciationLevel3 + ", LAST_PRONUNCIATION_RIGHT = " + lastPronunciationRight3 + ", LAST_PRONUNCIATION_WRONG = " + lastPronunciationWrong3 + ", PRONUNCIATION_RIGHT = " + pronunciationRight3 + ", PRONUNCIATION_WRONG = " + pronunciationWrong5 + ", CUSTOM_TEXT = '" + customText4 + "' WHERE STUDY_ID = ? ;|" + drawingStudy3.getStudyId());
                }
            }
        } catch (Exception ignore3) {

        }

        // One try covers all three history levels. An exception in the day loop also drops the
        // month and year rows, but the statements gathered so far are still written.
        try {
            // Level 1 feeds DRAWING_HISTORY_DAY, 2 feeds DRAWING_HISTORY_MONTH and 3 feeds
            // DRAWING_HISTORY_YEAR. Entries whose year is 0 are never exported at any level.
            for (HistoryRecord entry : (ArrayList<HistoryRecord>) getHistory(1)) {
                HistoryRecord historyEntry = entry;
                if (historyEntry.getYear() != 0) {
                    int year = historyEntry.getYear();
                    Utils$Companion utils5 = AppUtilsHolder.utils;
                    long day = Utils$Companion.dateToLong(historyEntry.date, backupPending);
                    long time = historyEntry.time;
                    long pinyinRight = historyEntry.pinyinRight;
                    long pinyinWrong = historyEntry.pinyinWrong;
                    long drawnRight = historyEntry.drawnRight;
                    long drawnWrong = historyEntry.drawnWrong;
                    long translatedRight = historyEntry.translatedRight;
                    long translatedWrong = historyEntry.translatedWrong;
                    long pronunciationRight = historyEntry.pronunciationRight;
                    long pronunciationWrong = historyEntry.pronunciationWrong;
                    long masteredDrawing = historyEntry.masteredDrawing;
                    long masteredTranslated = historyEntry.masteredTranslated;
                    long masteredPinyin = historyEntry.masteredPinyin;
                    long masteredPronunciation = historyEntry.masteredPronunciation;

                    // Fifteen placeholders take fifteen values: year, day, time, the eight
                    // right/wrong counts and the four mastered counts, in the column order listed.
                    ret.add("INSERT INTO DRAWING_HISTORY_DAY (HISTORY_YEAR, HISTORY_DAY, HISTORY_TIME, PINYIN_RIGHT, PINYIN_WRONG, DRAWN_RIGHT, DRAWN_WRONG, TRANSLATED_RIGHT, TRANSLATED_WRONG, PRONUNCIATION_RIGHT, PRONUNCIATION_WRONG, MASTERED_DRAWING, MASTERED_TRANSLATED, MASTERED_PINYIN, MASTERED_PRONUNCIATION) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? );|" + year + "|" + day + "|" + time + "|" + pinyinRight + "|" + pinyinWrong + "|" + drawnRight + "|" + drawnWrong + "|" + translatedRight + "|" + translatedWrong + "|" + pronunciationRight + "|" + pronunciationWrong + "|" + masteredDrawing + " |" + masteredTranslated + " |" + masteredPinyin + " |" + masteredPronunciation + " ");
                }
            }

            for (HistoryRecord entry2 : (ArrayList<HistoryRecord>) getHistory(2)) {
                HistoryRecord historyEntry2 = entry2;
                if (historyEntry2.getYear() != 0) {
                    int year2 = historyEntry2.getYear();
                    long month = historyEntry2.getMonth();
                    // Same fifteen-value layout as the day rows, with the month in place of the
                    // day.
                    ret.add("INSERT INTO DRAWING_HISTORY_MONTH (HISTORY_YEAR, HISTORY_MONTH, HISTORY_TIME, PINYIN_RIGHT, PINYIN_WRONG, DRAWN_RIGHT, DRAWN_WRONG, TRANSLATED_RIGHT, TRANSLATED_WRONG, PRONUNCIATION_RIGHT, PRONUNCIATION_WRONG, MASTERED_DRAWING, MASTERED_TRANSLATED, MASTERED_PINYIN, MASTERED_PRONUNCIATION) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? );|" + year2 + "|" + month + "|" + historyEntry2.time + "|" + historyEntry2.pinyinRight + "|" + historyEntry2.pinyinWrong + "|" + historyEntry2.drawnRight + "|" + historyEntry2.drawnWrong + "|" + historyEntry2.translatedRight + "|" + historyEntry2.translatedWrong + "|" + historyEntry2.pronunciationRight + "|" + historyEntry2.pronunciationWrong + "|" + historyEntry2.masteredDrawing + " |" + historyEntry2.masteredTranslated + " |" + historyEntry2.masteredPinyin + " |" + historyEntry2.masteredPronunciation + " ");
                }
            }

            for (HistoryRecord entry3 : (ArrayList<HistoryRecord>) getHistory(3)) {
                HistoryRecord historyEntry3 = entry3;
                if (historyEntry3.getYear() != 0) {
                    // Fourteen placeholders, because year rows have no day or month column.
                    ret.add("INSERT INTO DRAWING_HISTORY_YEAR (HISTORY_YEAR, HISTORY_TIME, PINYIN_RIGHT, PINYIN_WRONG, DRAWN_RIGHT, DRAWN_WRONG, TRANSLATED_RIGHT, TRANSLATED_WRONG, PRONUNCIATION_RIGHT, PRONUNCIATION_WRONG, MASTERED_DRAWING, MASTERED_TRANSLATED, MASTERED_PINYIN, MASTERED_PRONUNCIATION) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? );|" + historyEntry3.getYear() + "|" + historyEntry3.time + "|" + historyEntry3.pinyinRight + "|" + historyEntry3.pinyinWrong + "|" + historyEntry3.drawnRight + "|" + historyEntry3.drawnWrong + "|" + historyEntry3.translatedRight + "|" + historyEntry3.translatedWrong + "|" + historyEntry3.pronunciationRight + "|" + historyEntry3.pronunciationWrong + "|" + historyEntry3.masteredDrawing + " |" + historyEntry3.masteredTranslated + " |" + historyEntry3.masteredPinyin + " |" + historyEntry3.masteredPronunciation + " ");
                }
            }
        } catch (Exception ignore4) {
        }

        try {
            // The file sits in the app's own files directory. FileOutputStream without the append
            // flag truncates it, so each export replaces the previous backup completely.
            File backupFile = new File(controller.getFilesDir(), "db_backup.sql");
            // Lines are encoded with f8.a.a, through an 8192-character buffer.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(backupFile), f8.a.a), 8192);

            try {
                for (String line : ret) {
                    writer.write(line + "\n");
                }
            } catch (Throwable throwThrowable) {
                // close the writer with the failure as cause, then pass the failure on
                androidx.work.w_2.h(writer, throwThrowable);
                // An Error is rethrown as it is and passes the catch (Exception) below, so it
                // reaches the caller. Any other failure is rethrown as an Exception and ends up in
                // the logging catch.
                if (throwThrowable instanceof Error) {
                    throw (Error) throwThrowable;
                }
                throw (Exception) throwThrowable;
            }
            // On success the writer is closed with no failure cause. Buffered lines are written
            // out at that point.
            androidx.work.w_2.h(writer, null);
        } catch (Exception e) {
            Utils$Companion utils6 = AppUtilsHolder.utils;
            Utils$Companion.logException(e);
        }
    }
}
