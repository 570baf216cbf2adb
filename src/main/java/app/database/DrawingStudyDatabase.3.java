package app.database;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import app.ui.dispatch.TaskRunnable;
import streams.ReaderSupport;
import strings.CharsetHolder;
import strings.StringTools;
import com.calderix.cantoneseguru.MainActivity;
import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.classes.CustomFragment;
import com.calderix.cantoneseguru.classes.Utils;
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment;
import com.calderix.cantoneseguru.ui.settings.classes.CloudData;
import com.calderix.cantoneseguru.ui.settings.classes.DrawingListDocument;
import com.calderix.cantoneseguru.ui.settings.classes.DrawingStudyDocument;
import com.calderix.cantoneseguru.ui.settings.classes.HistoryDocument;
import com.calderix.cantoneseguru.ui.study.classes.WriterMatcher;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DrawingStudyDatabase extends SQLiteOpenHelper {
   public static boolean copying;
   public List entryList;
   public boolean dirty;
   public boolean ready;
   public final ApplicationController controller;
   public final LinkedHashMap components;
   public LinkedHashMap entryMap;
   public final LinkedHashMap cachedMap;
   public final SharedPreferences preferences;
   public boolean backupPending;
   public boolean needsUpgrade;
   public final String labelText;
   public final String detailText;
   public final String extraText;

   public final synchronized void syncDatabase() {
      DrawingStudyDatabase.copying = true;
      if ((this.preferences.getInt("cantoneseguru.sl3", 0) != 15) || (this.backupPending)) {
         if (this.backupPending) {
            installXamarinDatabase();
         }

         copyDatabase(!(this.preferences.getInt("cantoneseguru.sl3", 0) == 0 && !this.backupPending));
         Utils.Companion.log("DATABASE SUCCESSFULLY COPIED");
         SharedPreferences.Editor editor = this.preferences.edit();
         editor.putInt("cantoneseguru.sl3", 15);
         editor.apply();
      }

      attachTranslationsDatabase();
      if ((this.needsUpgrade) || (this.preferences.getInt("cantoneseguru.sl3", 0) == 0)) {
         Activity activity = MainActivity.instance;
         activity.getWindow().getDecorView().post(new TaskRunnable(4));
      }

      DrawingStudyDatabase.copying = false;
   }

   public final void importCloudData(final CloudData data) {
      SQLiteDatabase db = getWritableDatabase();
      db.beginTransaction();

      db.execSQL(" DELETE FROM DRAWING_LIST_STUDY WHERE LIST_ID IS NOT NULL AND LIST_ID != -10000 ");
      db.execSQL(" DELETE FROM DRAWING_LIST WHERE LIST_ID IS NOT NULL AND UUID != '6527ed60-4105-44da-9e69-6d63b774f4aa'");
      db.execSQL(" UPDATE DRAWING_LIST SET STUDY = " + (data.getFreeListEnabled() ? "1" : "0") + " WHERE UUID = '6527ed60-4105-44da-9e69-6d63b774f4aa'");
      int order = 0;

      for (DrawingListDocument xamarinList : data.getLists()) {
         Lesson list = new Lesson();
         list.sortOrder = order;
         list.setChinese(xamarinList.getName());
         list.translationRaw = xamarinList.getGroup_name();
         list.descriptionRaw = xamarinList.getDescription();
         list.startTime = xamarinList.getDate_creation();
         list.endTime = xamarinList.getDate_update();
         list.completed = xamarinList.getStudy();
         list.key = xamarinList.getUuid();

         try {
            Object[] listValues = new Object[]{
               list.sortOrder,
               StringTools.replace(list.getChinese(), "'", "''"),
               StringTools.replace(list.getDescription(), "'", "''"),
               StringTools.replace(list.getTranslation(), "'", "''"),
               Utils.Companion.convertDate(list.startTime, data.getXamarin()),
               Utils.Companion.convertDate(list.endTime, data.getXamarin()),
               list.completed,
               StringTools.replace(list.key, "'", "''")
            };
            String sqlList = " INSERT INTO DRAWING_LIST (LIST_ID, NAME, DESCRIPTION, GROUP_NAME, DATE_CREATION, DATE_UPDATE, STUDY, UUID)  VALUES (?, ?, ?, ?, ?, ?, ?, ?) ";
            db.execSQL(sqlList, listValues);
         } catch (Exception e) {
            Utils.Companion.log(list.getChinese());
            Utils.Companion.logException(e);
         }

         LinkedHashMap sections = new LinkedHashMap();

         for (Map.Entry<Integer, String> entry : xamarinList.getSections().entrySet()) {
            int sectionId = entry.getKey();
            String sectionName = entry.getValue();
            sections.put(String.valueOf(sectionId), sectionName);
         }

         for (Map.Entry study : xamarinList.getStudies().entrySet()) {
            String section = (String) sections.get(String.valueOf(((Number) study.getValue()).intValue()));
            String escapedSection;
            if (section != null) {
               escapedSection = StringTools.replace(section, "'", "''");
            } else {
               escapedSection = "";
            }

            Object[] studyValues = new Object[]{study.getKey(), list.sortOrder, escapedSection};
            db.execSQL(" INSERT INTO DRAWING_LIST_STUDY (STUDY_ID, LIST_ID, SECTION) VALUES(?, ?, ?) ", studyValues);
         }

         ++order;
      }

      for (DrawingStudyDocument study : data.getStudies()) {
         Object[] values = new Object[]{
            study.getAdded() ? "1" : "0",
            Utils.Companion.convertDate(study.getAdded_date(), data.getXamarin()),
            Utils.Companion.convertDate(study.getLast_drawn(), data.getXamarin()),
            study.getDrawing_level(),
            Utils.Companion.convertDate(study.getLast_drawn_right(), data.getXamarin()),
            Utils.Companion.convertDate(study.getLast_drawn_wrong(), data.getXamarin()),
            study.getDrawn_right(),
            study.getDrawn_wrong(),
            Utils.Companion.convertDate(study.getLast_pinyin(), data.getXamarin()),
            Utils.Companion.convertDate(study.getLast_pinyin_right(), data.getXamarin()),
            Utils.Companion.convertDate(study.getLast_pinyin_wrong(), data.getXamarin()),
            study.getPinyin_level(),
            study.getPinyin_right(),
            study.getPinyin_wrong(),
            Utils.Companion.convertDate(study.getLast_translated(), data.getXamarin()),
            study.getTranslated_level(),
            Utils.Companion.convertDate(study.getLast_translated_right(), data.getXamarin()),
            Utils.Companion.convertDate(study.getLast_translated_wrong(), data.getXamarin()),
            study.getTranslated_right(),
            study.getTranslated_wrong(),
            Utils.Companion.convertDate(study.getLast_pronunciation(), data.getXamarin()),
            study.getPronunciation_level(),
            Utils.Companion.convertDate(study.getLast_pronunciation_right(), data.getXamarin()),
            Utils.Companion.convertDate(study.getLast_pronunciation_wrong(), data.getXamarin()),
            study.getPronunciation_right(),
            study.getPronunciation_wrong(),
            study.getFavorite() ? "1" : "0",
            Utils.Companion.convertDate(study.getFavorite_date(), data.getXamarin()),
            study.getHistory() ? "1" : "0",
            Utils.Companion.convertDate(study.getHistory_date(), data.getXamarin()),
            study.is_current_drawing() ? "1" : "0",
            study.is_current_translation() ? "1" : "0",
            study.is_current_pinyin() ? "1" : "0",
            study.is_current_pronunciation() ? "1" : "0",
            StringTools.replace(study.getCustom_text(), "'", "''"),
            study.getIncluded() ? "1" : "0"
         };
         String sqlStudy = ""
            + " UPDATE DRAWING_STUDY SET "
            + " ADDED = "
            + values[0]
            + ", "
            + " ADDED_DATE = "
            + values[1]
            + ", "
            + "LAST_DRAWN = "
            + values[2]
            + ", "
            + " DRAWING_LEVEL = "
            + values[3]
            + ", "
            + " LAST_DRAWN_RIGHT = "
            + values[4]
            + ", "
            + " LAST_DRAWN_WRONG = "
            + values[5]
            + ", "
            + " DRAWN_RIGHT = "
            + values[6]
            + ", "
            + " DRAWN_WRONG = "
            + values[7]
            + ", "
            + " LAST_PINYIN = "
            + values[8]
            + ", "
            + " LAST_PINYIN_RIGHT = "
            + values[9]
            + ", "
            + " LAST_PINYIN_WRONG = "
            + values[10]
            + ", "
            + " PINYIN_LEVEL = "
            + values[11]
            + ", "
            + " PINYIN_RIGHT = "
            + values[12]
            + ", "
            + " PINYIN_WRONG = "
            + values[13]
            + ", "
            + " LAST_TRANSLATED = "
            + values[14]
            + ", "
            + " TRANSLATED_LEVEL = "
            + values[15]
            + ", "
            + " LAST_TRANSLATED_RIGHT = "
            + values[16]
            + ", "
            + " LAST_TRANSLATED_WRONG = "
            + values[17]
            + ", "
            + " TRANSLATED_RIGHT = "
            + values[18]
            + ", "
            + " TRANSLATED_WRONG = "
            + values[19]
            + ", "
            + " LAST_PRONUNCIATION = "
            + values[20]
            + ", "
            + " PRONUNCIATION_LEVEL = "
            + values[21]
            + ", "
            + " LAST_PRONUNCIATION_RIGHT = "
            + values[22]
            + ", "
            + " LAST_PRONUNCIATION_WRONG = "
            + values[23]
            + ", "
            + " PRONUNCIATION_RIGHT = "
            + values[24]
            + ", "
            + " PRONUNCIATION_WRONG = "
            + values[25]
            + ", "
            + " FAVORITE = "
            + values[26]
            + ", "
            + " FAVORITE_DATE = "
            + values[27]
            + ", "
            + " HISTORY = "
            + values[28]
            + ", "
            + " HISTORY_DATE = "
            + values[29]
            + ", "
            + " IS_CURRENT_DRAWING = "
            + values[30]
            + ", "
            + " IS_CURRENT_TRANSLATED = "
            + values[31]
            + ", "
            + " IS_CURRENT_PINYIN = "
            + values[32]
            + ", "
            + " IS_CURRENT_PRONUNCIATION = "
            + values[33]
            + ", "
            + " CUSTOM_TEXT = '"
            + values[34]
            + "', "
            + " INCLUDED = "
            + values[35];
         sqlStudy = sqlStudy + "  WHERE ";
         sqlStudy = sqlStudy + " STUDY_ID = ? ";
         db.execSQL(sqlStudy, new String[]{study.getStudy_id()});
      }

      db.execSQL(" DELETE FROM DRAWING_HISTORY_DAY WHERE HISTORY_DAY IS NOT NULL ");
      db.execSQL(" DELETE FROM DRAWING_HISTORY_MONTH WHERE HISTORY_MONTH IS NOT NULL ");
      db.execSQL(" DELETE FROM DRAWING_HISTORY_YEAR WHERE HISTORY_YEAR IS NOT NULL ");

      for (HistoryDocument historyDay : data.getHistoryDays()) {
         Object[] dayValues = new Object[]{
            historyDay.getYear(),
            historyDay.getDay(),
            historyDay.getTime(),
            historyDay.getPinyin_right(),
            historyDay.getPinyin_wrong(),
            historyDay.getDrawn_right(),
            historyDay.getDrawn_wrong(),
            historyDay.getTranslated_right(),
            historyDay.getTranslated_wrong(),
            historyDay.getPronunciation_right(),
            historyDay.getPronunciation_wrong(),
            historyDay.getMastered_drawing(),
            historyDay.getMastered_translated(),
            historyDay.getMastered_pinyin(),
            historyDay.getMastered_pronunciation()
         };

         String sqlHistory = "";
         sqlHistory = sqlHistory + " INSERT INTO DRAWING_HISTORY_DAY (";
         sqlHistory = sqlHistory + "  HISTORY_YEAR, ";
         sqlHistory = sqlHistory + " HISTORY_DAY, ";
         sqlHistory = sqlHistory + " HISTORY_TIME, ";
         sqlHistory = sqlHistory + " PINYIN_RIGHT, ";
         sqlHistory = sqlHistory + " PINYIN_WRONG, ";
         sqlHistory = sqlHistory + " DRAWN_RIGHT, ";
         sqlHistory = sqlHistory + " DRAWN_WRONG, ";
         sqlHistory = sqlHistory + " TRANSLATED_RIGHT, ";
         sqlHistory = sqlHistory + " TRANSLATED_WRONG, ";
         sqlHistory = sqlHistory + " PRONUNCIATION_RIGHT, ";
         sqlHistory = sqlHistory + " PRONUNCIATION_WRONG, ";
         sqlHistory = sqlHistory + " MASTERED_DRAWING, ";
         sqlHistory = sqlHistory + " MASTERED_TRANSLATED, ";
         sqlHistory = sqlHistory + " MASTERED_PINYIN, ";
         sqlHistory = sqlHistory + " MASTERED_PRONUNCIATION ";
         sqlHistory = sqlHistory + " ) VALUES ( ";
         sqlHistory = sqlHistory + " " + dayValues[0] + ", ";
         sqlHistory = sqlHistory + " " + dayValues[1] + ", ";
         sqlHistory = sqlHistory + " " + dayValues[2] + ", ";
         sqlHistory = sqlHistory + " " + dayValues[3] + ", ";
         sqlHistory = sqlHistory + " " + dayValues[4] + ", ";
         sqlHistory = sqlHistory + " " + dayValues[5] + ", ";
         sqlHistory = sqlHistory + " " + dayValues[6] + ", ";
         sqlHistory = sqlHistory + dayValues[7] + ", ";
         sqlHistory = sqlHistory + " " + dayValues[8] + ", ";
         sqlHistory = sqlHistory + " " + dayValues[9] + ", ";
         sqlHistory = sqlHistory + " " + dayValues[10] + ", ";
         sqlHistory = sqlHistory + " " + dayValues[11] + ", ";
         sqlHistory = sqlHistory + " " + dayValues[12] + ", ";
         sqlHistory = sqlHistory + " " + dayValues[13] + ", ";
         sqlHistory = sqlHistory + " " + dayValues[14] + " ";
         sqlHistory = sqlHistory + " ) ";

         try {
            db.execSQL(sqlHistory);
         } catch (Exception e) {
            Utils.Companion.log("ERROR : " + e + "\r\n" + sqlHistory);
         }
      }

      for (HistoryDocument historyMonth : data.getHistoryMonths()) {
         Object[] monthValues = new Object[]{
            historyMonth.getYear(),
            historyMonth.getMonth(),
            historyMonth.getTime(),
            historyMonth.getPinyin_right(),
            historyMonth.getPinyin_wrong(),
            historyMonth.getDrawn_right(),
            historyMonth.getDrawn_wrong(),
            historyMonth.getTranslated_right(),
            historyMonth.getTranslated_wrong(),
            historyMonth.getPronunciation_right(),
            historyMonth.getPronunciation_wrong(),
            historyMonth.getMastered_drawing(),
            historyMonth.getMastered_translated(),
            historyMonth.getMastered_pinyin(),
            historyMonth.getMastered_pronunciation()
         };

         String sqlHistory = "";
         sqlHistory = sqlHistory + " INSERT INTO DRAWING_HISTORY_MONTH (";
         sqlHistory = sqlHistory + "  HISTORY_YEAR, ";
         sqlHistory = sqlHistory + " HISTORY_MONTH, ";
         sqlHistory = sqlHistory + " HISTORY_TIME, ";
         sqlHistory = sqlHistory + " PINYIN_RIGHT, ";
         sqlHistory = sqlHistory + " PINYIN_WRONG, ";
         sqlHistory = sqlHistory + " DRAWN_RIGHT, ";
         sqlHistory = sqlHistory + " DRAWN_WRONG, ";
         sqlHistory = sqlHistory + " TRANSLATED_RIGHT, ";
         sqlHistory = sqlHistory + " TRANSLATED_WRONG, ";
         sqlHistory = sqlHistory + " PRONUNCIATION_RIGHT, ";
         sqlHistory = sqlHistory + " PRONUNCIATION_WRONG, ";
         sqlHistory = sqlHistory + " MASTERED_DRAWING, ";
         sqlHistory = sqlHistory + " MASTERED_TRANSLATED, ";
         sqlHistory = sqlHistory + " MASTERED_PINYIN, ";
         sqlHistory = sqlHistory + " MASTERED_PRONUNCIATION ";
         sqlHistory = sqlHistory + " ) VALUES ( ";
         sqlHistory = sqlHistory + " " + monthValues[0] + ", ";
         sqlHistory = sqlHistory + " " + monthValues[1] + ", ";
         sqlHistory = sqlHistory + " " + monthValues[2] + ", ";
         sqlHistory = sqlHistory + " " + monthValues[3] + ", ";
         sqlHistory = sqlHistory + " " + monthValues[4] + ", ";
         sqlHistory = sqlHistory + " " + monthValues[5] + ", ";
         sqlHistory = sqlHistory + " " + monthValues[6] + ", ";
         sqlHistory = sqlHistory + " " + monthValues[7] + ", ";
         sqlHistory = sqlHistory + " " + monthValues[8] + ", ";
         sqlHistory = sqlHistory + " " + monthValues[9] + ", ";
         sqlHistory = sqlHistory + " " + monthValues[10] + ", ";
         sqlHistory = sqlHistory + " " + monthValues[11] + ", ";
         sqlHistory = sqlHistory + " " + monthValues[12] + ", ";
         sqlHistory = sqlHistory + " " + monthValues[13] + ", ";
         sqlHistory = sqlHistory + " " + monthValues[14] + " ";
         sqlHistory = sqlHistory + " ) ";

         try {
            db.execSQL(sqlHistory);
         } catch (Exception e) {
            Utils.Companion.log("ERROR : " + e + "\r\n" + sqlHistory);
         }
      }

      for (HistoryDocument historyYear : data.getHistoryYears()) {
         Object[] yearValues = new Object[]{
            historyYear.getYear(),
            historyYear.getTime(),
            historyYear.getPinyin_right(),
            historyYear.getPinyin_wrong(),
            historyYear.getDrawn_right(),
            historyYear.getDrawn_wrong(),
            historyYear.getTranslated_right(),
            historyYear.getTranslated_wrong(),
            historyYear.getPronunciation_right(),
            historyYear.getPronunciation_wrong(),
            historyYear.getMastered_drawing(),
            historyYear.getMastered_translated(),
            historyYear.getMastered_pinyin(),
            historyYear.getMastered_pronunciation()
         };

         String sqlHistory = "";
         sqlHistory = sqlHistory + " INSERT INTO DRAWING_HISTORY_YEAR (";
         sqlHistory = sqlHistory + "  HISTORY_YEAR, ";
         sqlHistory = sqlHistory + " HISTORY_TIME, ";
         sqlHistory = sqlHistory + " PINYIN_RIGHT, ";
         sqlHistory = sqlHistory + " PINYIN_WRONG, ";
         sqlHistory = sqlHistory + " DRAWN_RIGHT, ";
         sqlHistory = sqlHistory + " DRAWN_WRONG, ";
         sqlHistory = sqlHistory + " TRANSLATED_RIGHT, ";
         sqlHistory = sqlHistory + " TRANSLATED_WRONG, ";
         sqlHistory = sqlHistory + " PRONUNCIATION_RIGHT, ";
         sqlHistory = sqlHistory + " PRONUNCIATION_WRONG, ";
         sqlHistory = sqlHistory + " MASTERED_DRAWING, ";
         sqlHistory = sqlHistory + " MASTERED_TRANSLATED, ";
         sqlHistory = sqlHistory + " MASTERED_PINYIN, ";
         sqlHistory = sqlHistory + " MASTERED_PRONUNCIATION ";
         sqlHistory = sqlHistory + " ) VALUES ( ";
         sqlHistory = sqlHistory + " " + yearValues[0] + ", ";
         sqlHistory = sqlHistory + " " + yearValues[1] + ", ";
         sqlHistory = sqlHistory + " " + yearValues[2] + ", ";
         sqlHistory = sqlHistory + " " + yearValues[3] + ", ";
         sqlHistory = sqlHistory + " " + yearValues[4] + ", ";
         sqlHistory = sqlHistory + " " + yearValues[5] + ", ";
         sqlHistory = sqlHistory + " " + yearValues[6] + ", ";
         sqlHistory = sqlHistory + " " + yearValues[7] + ", ";
         sqlHistory = sqlHistory + " " + yearValues[8] + ", ";
         sqlHistory = sqlHistory + " " + yearValues[9] + ", ";
         sqlHistory = sqlHistory + " " + yearValues[10] + ", ";
         sqlHistory = sqlHistory + " " + yearValues[11] + ", ";
         sqlHistory = sqlHistory + " " + yearValues[12] + ", ";
         sqlHistory = sqlHistory + " " + yearValues[13] + " ";
         sqlHistory = sqlHistory + " ) ";

         try {
            db.execSQL(sqlHistory);
         } catch (Exception e) {
            Utils.Companion.log("ERROR : " + e + "\r\n" + sqlHistory);
         }
      }

      db.setTransactionSuccessful();
      db.endTransaction();
   }

   public final void loadComponents() {
      try {
         if (this.components.isEmpty()) {
            InputStream stream = this.controller.getAssets().open("cantoneseguru_components.txt");
            Charset charset = CharsetHolder.DEFAULT;
            InputStreamReader reader = new InputStreamReader(stream, charset);
            ReaderSupport.forEachLine(new BufferedReader(reader, 8192), new DatabaseLineCallback(this, 0));
            stream.close();
         }
      } catch (Throwable thrown) {
         // I/O errors are passed on unchecked, without a throws clause
         throw rethrowUnchecked(thrown);
      }
   }

   public final void loadMedians() {
      WriterMatcher.Companion matcher = WriterMatcher.Companion;
      if (matcher.getMedians().isEmpty()) {
         Utils.Companion.log("LOADING MEDIANS");

         try {
            InputStream stream = this.controller.getAssets().open("medians.json");
            ArrayList<WriterMatcher.Median> medians = new ArrayList<>();
            Charset charset = CharsetHolder.DEFAULT;
            InputStreamReader reader = new InputStreamReader(stream, charset);
            ReaderSupport.forEachLine(new BufferedReader(reader, 8192), new MedianLineCallback(medians));
            stream.close();

            Utils.Companion.log("MEDIANS LOADED !!");
            matcher.setMedians(medians);
            this.dirty = true;
            this.ready = false;
            CustomFragment currentFragment = DictionaryFragment.Companion.getInstance();
            if (currentFragment != null) {
               View currentView = currentFragment.getCurrentView();
               if (currentView != null) {
                  currentView.post(new TaskRunnable(2));
               }
            }
         } catch (Exception e) {
            this.dirty = true;
            this.ready = true;
            CustomFragment currentFragment = DictionaryFragment.Companion.getInstance();
            if (currentFragment != null) {
               View currentView = currentFragment.getCurrentView();
               if (currentView != null) {
                  currentView.post(new TaskRunnable(3));
               }
            }

            if (StringTools.isEqual("google", "debug")) {
               Utils.Companion.log("ERROR LOADING MEDIANS : " + e);
            }
         }
      }
   }
}
