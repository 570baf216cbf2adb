package app.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.classes.Utils;
import core.AppContainer;
import helpers.AppHelper;
import kotlin.jvm.internal.Intrinsics;
import streams.LineReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;

public final class DrawingStudyDatabase extends SQLiteOpenHelper {

    public static boolean initialized;
    public boolean refreshing;
    public boolean shouldAttachTranslations;
    public final ApplicationController context;
    public LinkedHashMap listCache;
    public final LinkedHashMap simplifiedCharacters;
    public final LinkedHashMap traditionalCharacters;
    public final LinkedHashMap studyById;
    public final LinkedHashMap listById;
    public final LinkedHashMap progressCache;
    public final SharedPreferences preferences;
    public boolean resetPending;
    public final String[] upgradeStatements;
    public final List pendingItems;
    public final Object lock;

    // Fill the simplified and traditional character tables from the bundled text assets when empty
    public final void loadCharacters() {
        try {
            // Each table is filled only while empty, so repeated calls reuse what is already
            // loaded.
            boolean empty = simplifiedCharacters.isEmpty();
            Context ctx = this.context;
            if (empty) {
                InputStream stream = ctx.getAssets().open("simplified_characters.txt");
                Charset charset = StandardCharsets.UTF_8;
                InputStreamReader reader = new InputStreamReader(stream, charset);
                LineReader.forEachLine(new BufferedReader(reader, 8192), new CharacterLineHandler(this, 1));
                stream.close();
            }
            if (traditionalCharacters.isEmpty()) {
                InputStream stream = ctx.getAssets().open("traditional_characters.txt");
                Charset charset = StandardCharsets.UTF_8;
                InputStreamReader reader = new InputStreamReader(stream, charset);
                LineReader.forEachLine(new BufferedReader(reader, 8192), new CharacterLineHandler(this, 2));
                stream.close();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Extract each backed-up SQL statement from the text file and re-apply it by column position
    // Only history inserts are guarded, so a malformed history line does not abort the restore
    public final void restoreBackup() {
        Context ctx = this.context;
        if (Arrays.asList(ctx.fileList()).contains("db_backup.sql")) {
            ArrayList lines = new ArrayList();
            try {
                String[] files = ctx.fileList();
                int length = files.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        // Reached only if the file vanished between the two fileList calls; the
                        // catch below then leaves lines empty, so nothing is restored.
                        throw new NoSuchElementException("Array contains no element matching the predicate.");
                    }
                    String name = files[index];
                    if ("db_backup.sql".equals(name)) {
                        InputStream inputStream = ctx.openFileInput(name);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        while (true) {
                            final String line = reader.readLine();
                            if (line == null) break;
                            // Blank lines are dropped so they neither run as SQL nor count toward
                            // the five-line threshold.
                            if (line.trim().length() > 0) {
                                lines.add(line);
                            }
                        }
                        break;
                    }
                    index++;
                }
            } catch (Exception e) {
                Utils.Companion.logError(e.toString(), "readBackup", "Reading SQL");
            }
            // A restore runs only with more than five non-blank lines; with five or fewer, both
            // files are left untouched.
            if (lines.size() > 5) {
                SQLiteDatabase db = getWritableDatabase();
                try {
                    db.beginTransaction();
                    final Iterator it2 = lines.iterator();
                    while (it2.hasNext()) {
                        final String line = (String) it2.next();
                        // The -1 limit keeps trailing empty fields, so every line yields its full
                        // column count even when the last values are blank.
                        final List parts = Arrays.asList(line.split("\\|", -1));
                        if (line.startsWith("UPDATE DRAWING_STUDY SET")) {
                            db.execSQL((String) parts.get(0), new String[]{(String) parts.get(1)});
                        } else if (line.startsWith("INSERT INTO DRAWING_LIST_STUDY")) {
                            db.execSQL((String) parts.get(0), new String[]{(String) parts.get(1), (String) parts.get(2), (String) parts.get(3)});
                        } else if (line.startsWith("INSERT INTO DRAWING_LIST")) {
                            // Each statement occupies one line with fields split on "|", so "§"
                            // stands for a literal "|" and "/r" and "/n" stand for line breaks
                            // inside a value; they are turned back here before binding.
                            db.execSQL((String) parts.get(0), new String[]{(String) parts.get(1), ((String) parts.get(2)).replace("§", "|"), ((String) parts.get(3)).replace("§", "|").replace("/r", "\r").replace("/n", "\n"), (String) parts.get(4), ((String) parts.get(5)).replace("§", "|"), (String) parts.get(6), (String) parts.get(7), (String) parts.get(8)});
                        } else if (line.startsWith("INSERT INTO DRAWING_HISTORY_")) {
                            try {
                                // YEAR rows bind 14 arguments and the other history tables bind
                                // 15, so a history line with too few fields throws here and is
                                // skipped.
                                if (line.startsWith("INSERT INTO DRAWING_HISTORY_YEAR")) {
                                    db.execSQL((String) parts.get(0), new String[]{(String) parts.get(1), ((String) parts.get(2)).replace("§", "|"), ((String) parts.get(3)).replace("§", "|"), (String) parts.get(4), ((String) parts.get(5)).replace("§", "|"), (String) parts.get(6), (String) parts.get(7), (String) parts.get(8), (String) parts.get(9), (String) parts.get(10), (String) parts.get(11), (String) parts.get(12), (String) parts.get(13), (String) parts.get(14)});
                                } else {
                                    db.execSQL((String) parts.get(0), new String[]{(String) parts.get(1), ((String) parts.get(2)).replace("§", "|"), ((String) parts.get(3)).replace("§", "|"), (String) parts.get(4), ((String) parts.get(5)).replace("§", "|"), (String) parts.get(6), (String) parts.get(7), (String) parts.get(8), (String) parts.get(9), (String) parts.get(10), (String) parts.get(11), (String) parts.get(12), (String) parts.get(13), (String) parts.get(14), (String) parts.get(15)});
                                }
                            } catch (Exception e2) {
                                Utils.Companion.log(e2 + "\r\n" + parts.get(0) + " - " + parts.get(1));
                            }
                        } else {
                            // Any other line is run as a complete statement with no bound
                            // arguments.
                            db.execSQL(line);
                        }
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    // Cleared only after the commit, so a failed restore leaves the flag as it
                    // was.
                    this.resetPending = false;
                } catch (Exception e) {
                    Utils.Companion.logError(e.toString(), "readBackup", "Processing SQL");
                    // Returning here keeps db_backup.sql and database.sl3, so the same backup can
                    // be applied on a later call.
                    return;
                }
                try {
                    // The files are deleted only after a committed restore; delete failures are
                    // ignored.
                    ctx.deleteFile("db_backup.sql");
                } catch (Exception e) {
                    // swallow
                }
                try {
                    ctx.deleteFile("database.sl3");
                } catch (Exception e) {
                    // swallow
                }
            }
        }
    }

    public final void removeDrawingStudies(int listId, List studies) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            Iterator it = studies.iterator();
            while (it.hasNext()) {
                DrawingStudy study = (DrawingStudy) it.next();
                try {
                    // A failed delete is logged and the loop continues, so the remaining rows are
                    // still committed.
                    db.execSQL(" DELETE FROM DRAWING_LIST_STUDY WHERE STUDY_ID = ? AND LIST_ID = ? ", new Object[]{study.studyId, Integer.valueOf(listId)});
                } catch (Exception e) {
                    Utils.Companion.logError(e, "removeDrawingStudies(" + listId + ", " + study.studyId + ")", " DELETE FROM DRAWING_LIST_STUDY WHERE STUDY_ID = ? AND LIST_ID = ? ");
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
        }
    }

    // Roll the current drawing session back to neutral without touching learned progress
    public final void resetCurrentElements() {
        ApplicationController application = ApplicationController.instance;
        String lastDay = AppContainer.getInstance().getSettings().lastDay;
        // Day counters reset only when the stored last day differs from today's date; on the same
        // day they carry over.
        if (!Intrinsics.areEqual(lastDay, Utils.Companion.getCurrentDate())) {
            AppContainer.getInstance().getSettings().dayStartTime = 0L;
            AppContainer.getInstance().getSettings().dayCount = 0;
            AppHelper.refreshSettings();
        }
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            Object[] empty = new Object[0];
            // Only rows with at least one current flag set are rewritten.
            db.execSQL(" UPDATE DRAWING_STUDY SET  IS_CURRENT_DRAWING = 0,  IS_CURRENT_TRANSLATED = 0,  IS_CURRENT_PINYIN = 0,  IS_CURRENT_PRONUNCIATION = 0  WHERE  IS_CURRENT_DRAWING = 1 OR IS_CURRENT_TRANSLATED = 1 OR IS_CURRENT_PINYIN = 1 OR IS_CURRENT_PRONUNCIATION = 1 ", empty);
            // A row loses ADDED only if all eight counters are zero, with NULL counted as zero, so
            // any answered item stays added.
            db.execSQL(" UPDATE DRAWING_STUDY SET  ADDED = 0,  ADDED_DATE = 0  WHERE  ADDED = 1 AND COALESCE(DRAWN_RIGHT, 0) = 0 AND COALESCE(DRAWN_WRONG, 0) = 0 AND COALESCE(PINYIN_RIGHT, 0) = 0 AND COALESCE(PINYIN_WRONG, 0) = 0 AND COALESCE(TRANSLATED_RIGHT, 0) = 0 AND COALESCE(TRANSLATED_WRONG, 0) = 0 AND COALESCE(PRONUNCIATION_RIGHT, 0) = 0 AND COALESCE(PRONUNCIATION_WRONG, 0) = 0 ", empty);
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            Utils.Companion.logError(e, "resetCurrentElements()", "");
        }
    }

    /**
     * A null db falls back to the writable database; passing one lets the caller run several
     * inserts inside its own transaction.
     */
    public final void addDrawingStudy(int listId, String studyId, String section, SQLiteDatabase db) {
        if (db == null) {
            db = getWritableDatabase();
        }
        try {
            // A failed insert is logged and not thrown, so a caller's loop and transaction keep
            // going.
            db.execSQL(" INSERT INTO DRAWING_LIST_STUDY (STUDY_ID, LIST_ID, SECTION) VALUES(?, ?, ?)  ", new Object[]{studyId, Integer.valueOf(listId), section});
        } catch (Exception e) {
            Utils.Companion.logError(e, "addDrawingStudy(" + listId + ", " + studyId + ", " + section + ")", " INSERT INTO DRAWING_LIST_STUDY (STUDY_ID, LIST_ID, SECTION) VALUES(?, ?, ?)  ");
        }
    }

    public final void clearFavoritesAndHistory(boolean clearFavorites, boolean clearHistory) {
        // There is no try here, so SQL errors reach the caller.
        SQLiteDatabase db = getWritableDatabase();
        if (clearFavorites) {
            db.execSQL("UPDATE DRAWING_STUDY SET FAVORITE = 0 WHERE FAVORITE = 1 ");
        }
        if (clearHistory) {
            db.execSQL("UPDATE DRAWING_STUDY SET HISTORY = 0 WHERE HISTORY = 1 ");
        }
    }

    // Clear every learned field back to zero and empty the history aggregate tables
    public final void resetProgress() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // Only added rows are reset; each statement has its own try, so the history tables are
            // still cleared if this update fails, and no transaction ties the steps together.
            db.execSQL(" UPDATE DRAWING_STUDY SET  ADDED = 0,  ADDED_DATE = 0,  LAST_DRAWN = 0,  DRAWING_LEVEL = 0,  LAST_DRAWN_RIGHT = 0,  LAST_DRAWN_WRONG = 0,  DRAWN_RIGHT = 0,  DRAWN_WRONG = 0,  LAST_PINYIN = 0,  LAST_PINYIN_RIGHT = 0,  LAST_PINYIN_WRONG = 0,  PINYIN_LEVEL = 0,  PINYIN_RIGHT = 0,  PINYIN_WRONG = 0,  IS_CURRENT_DRAWING = 0,  IS_CURRENT_TRANSLATED = 0,  IS_CURRENT_PINYIN = 0,  IS_CURRENT_PRONUNCIATION = 0,  LAST_TRANSLATED = 0,  TRANSLATED_LEVEL = 0,  LAST_TRANSLATED_RIGHT = 0,  LAST_TRANSLATED_WRONG = 0,  TRANSLATED_RIGHT = 0,  TRANSLATED_WRONG = 0,  LAST_PRONUNCIATION = 0,  PRONUNCIATION_LEVEL = 0,  LAST_PRONUNCIATION_RIGHT = 0,  LAST_PRONUNCIATION_WRONG = 0,  PRONUNCIATION_RIGHT = 0,  PRONUNCIATION_WRONG = 0  WHERE ADDED = 1 ");
        } catch (Exception e) {
            Utils.Companion.logError(e, "resetProgress()", " UPDATE DRAWING_STUDY SET  ADDED = 0,  ADDED_DATE = 0,  LAST_DRAWN = 0,  DRAWING_LEVEL = 0,  LAST_DRAWN_RIGHT = 0,  LAST_DRAWN_WRONG = 0,  DRAWN_RIGHT = 0,  DRAWN_WRONG = 0,  LAST_PINYIN = 0,  LAST_PINYIN_RIGHT = 0,  LAST_PINYIN_WRONG = 0,  PINYIN_LEVEL = 0,  PINYIN_RIGHT = 0,  PINYIN_WRONG = 0,  IS_CURRENT_DRAWING = 0,  IS_CURRENT_TRANSLATED = 0,  IS_CURRENT_PINYIN = 0,  IS_CURRENT_PRONUNCIATION = 0,  LAST_TRANSLATED = 0,  TRANSLATED_LEVEL = 0,  LAST_TRANSLATED_RIGHT = 0,  LAST_TRANSLATED_WRONG = 0,  TRANSLATED_RIGHT = 0,  TRANSLATED_WRONG = 0,  LAST_PRONUNCIATION = 0,  PRONUNCIATION_LEVEL = 0,  LAST_PRONUNCIATION_RIGHT = 0,  LAST_PRONUNCIATION_WRONG = 0,  PRONUNCIATION_RIGHT = 0,  PRONUNCIATION_WRONG = 0  WHERE ADDED = 1 ");
        }
        try {
            db.execSQL(" DELETE FROM DRAWING_HISTORY_DAY WHERE 1 = 1 ");
        } catch (Exception e) {
            Utils.Companion.logError(e, "resetProgress()", " DELETE FROM DRAWING_HISTORY_DAY WHERE 1 = 1 ");
        }
        try {
            db.execSQL(" DELETE FROM DRAWING_HISTORY_MONTH WHERE 1 = 1 ");
        } catch (Exception e) {
            Utils.Companion.logError(e, "resetProgress()", " DELETE FROM DRAWING_HISTORY_MONTH WHERE 1 = 1 ");
        }
        try {
            db.execSQL(" DELETE FROM DRAWING_HISTORY_YEAR WHERE 1 = 1 ");
        } catch (Exception e) {
            Utils.Companion.logError(e, "resetProgress()", " DELETE FROM DRAWING_HISTORY_YEAR WHERE 1 = 1 ");
        }
    }

    public final void setFavorites(List studies, boolean isFavorite) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            // One timestamp is shared by the whole batch; unfavoriting writes the SQL literal NULL
            // into FAVORITE_DATE.
            String date = (isFavorite ? String.valueOf(System.currentTimeMillis()) : "NULL");
            Iterator it = studies.iterator();
            while (it.hasNext()) {
                DrawingStudy study = (DrawingStudy) it.next();
                db.execSQL("UPDATE DRAWING_STUDY SET FAVORITE = " + (isFavorite ? "1" : "0") + ", FAVORITE_DATE = " + date + " WHERE STUDY_ID = ? ", new Object[]{study.studyId});
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
        }
    }

    // Copy the bundled translations database out only when the stored version differs
    // Attach it under the alias TRANSLATIONS
    public final void attachTranslationsDatabase() {
        SharedPreferences prefs = preferences;
        Context ctx = context;
        try {
            File dbFile = new File(ctx.getDatabasePath("languages.sl3").getPath());
            String dbPath = dbFile.getPath();
            boolean copy = true;
            // The stored int works as a copy version: the default 0 forces a copy on first run,
            // and any value other than 5 replaces the file.
            if (prefs.getInt("languages.sl3", 0) != 5) {
                copy = true;
            } else {
                copy = false;
            }
            if (copy) {
                Utils.Companion.log("COPYING TRANSLATIONS DATABASE...");
                try {
                    // The old copy is removed first so the new asset is written to a fresh file.
                    ctx.deleteDatabase("languages.sl3");
                } catch (Exception e) {
                    // swallow
                }
                Context appContext = ctx.createPackageContext("com.calderix.cantoneseguru", 0);
                AssetManager am = appContext.getAssets();
                InputStream inputStream = am.open("languages.sl3");
                File outFile = new File(dbPath);
                FileOutputStream outputStream = new FileOutputStream(outFile);
                android.support.v4.media.session.a.e(inputStream, outputStream);
                inputStream.close();
                outputStream.flush();
                outputStream.close();
                Utils.Companion.log("TRANSLATIONS DATABASE SUCCESSFULLY COPIED");
                SharedPreferences.Editor editor = prefs.edit();
                // The version is stored only after a complete copy, so a copy that throws is
                // retried on the next call.
                editor.putInt("languages.sl3", 5);
                editor.apply();
            }
            SQLiteDatabase db = getReadableDatabase();
            try {
                // Errors from this detach are ignored so the attach below still runs.
                db.execSQL("DETACH DATABASE '" + dbPath + "'");
            } catch (Exception e) {
                // swallow
            }
            // The path is inserted into the SQL text between single quotes rather than bound as an
            // argument.
            db.execSQL("ATTACH DATABASE '" + dbPath + "' AS TRANSLATIONS");
            Utils.Companion.log("TRANSLATIONS DATABASE SUCCESSFULLY ATTACHED");
        } catch (Exception e) {
            try {
                // Logging failures are swallowed so this method never throws to its caller.
                FirebaseCrashlytics.getInstance().log("Copying translations database : " + e);
            } catch (Exception e2) {
                // swallow
            }
            if ("google".startsWith("debug")) {
                Utils.Companion.log(e);
                Utils.Companion.log("The languages.sl3 database couldn't be installed.\r\n" + e);
            }
        }
    }

    public final void setStudiesAdded(List studies, boolean resetLevels) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            long ts = System.currentTimeMillis();
            Iterator it = studies.iterator();
            while (it.hasNext()) {
                DrawingStudy study = (DrawingStudy) it.next();
                if (!resetLevels) {
                    // An existing ADDED_DATE is kept, and only a NULL or zero date takes ts; all
                    // four levels are set to 10.
                    db.execSQL(" UPDATE DRAWING_STUDY SET  ADDED = 1, ADDED_DATE = CASE WHEN COALESCE(ADDED_DATE, 0) = 0 THEN " + ts + " ELSE ADDED_DATE END, DRAWING_LEVEL = 10,  PINYIN_LEVEL = 10,  TRANSLATED_LEVEL = 10,  PRONUNCIATION_LEVEL = 10  WHERE  STUDY_ID = ? ", new Object[]{study.studyId});
                } else {
                    // With resetLevels only the four levels are zeroed, and ADDED and ADDED_DATE
                    // are left unchanged.
                    db.execSQL(" UPDATE DRAWING_STUDY SET  DRAWING_LEVEL = 0,  PINYIN_LEVEL = 0,  TRANSLATED_LEVEL = 0,  PRONUNCIATION_LEVEL = 0  WHERE  STUDY_ID = ? ", new Object[]{study.studyId});
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
        }
    }

    // Copy the legacy database.sl3 from the app files over this database, then run the upgrade statements
    public final void installXamarinDatabase() {
        try {
            Context ctx = this.context;
            String[] files = ctx.fileList();
            int length = files.length;
            int statementIndex = 0;
            for (int fileIndex = 0; fileIndex < length; fileIndex++) {
                String name = files[fileIndex];
                if ("database.sl3".equals(name)) {
                    FileInputStream inputStream = ctx.openFileInput(name);
                    // Opening the helper creates the file and reveals its path, and it is closed
                    // before the copy so the copy overwrites a file with no open connection.
                    SQLiteDatabase readableDatabase = super.getReadableDatabase();
                    String path = readableDatabase.getPath();
                    readableDatabase.close();
                    File outFile = new File(path);
                    FileOutputStream outputStream = new FileOutputStream(outFile);
                    android.support.v4.media.session.a.e(inputStream, outputStream);
                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();
                    // Reopens on the copied file, then runs every upgrade statement in array
                    // order; one failing statement stops the rest.
                    SQLiteDatabase db = getWritableDatabase();
                    String[] statements = upgradeStatements;
                    int statementCount = statements.length;
                    for (; statementIndex < statementCount; statementIndex++) {
                        db.execSQL(statements[statementIndex]);
                    }
                    return;
                }
            }
            // With no database.sl3 this exception is caught below and the current database is left
            // as it was.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        } catch (Exception e) {
            if ("google".startsWith("debug")) {
                AppHelper.logException("The Xamarin database couldn't be installed.\r\n", e);
            }
        }
    }
}
