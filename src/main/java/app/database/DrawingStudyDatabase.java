package app.database;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import app.ui.dispatch.TaskRunnable;
import com.calderix.cantoneseguru.MainActivity;
import com.calderix.cantoneseguru.R;
import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.classes.CustomFragment;
import com.calderix.cantoneseguru.classes.Utils;
import com.calderix.cantoneseguru.ui.study.StudyContentsFragment;
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment;
import com.calderix.cantoneseguru.ui.settings.classes.CloudData;
import com.calderix.cantoneseguru.ui.settings.classes.DrawingListDocument;
import com.calderix.cantoneseguru.ui.settings.classes.DrawingStudyDocument;
import com.calderix.cantoneseguru.ui.settings.classes.HistoryDocument;
import com.calderix.cantoneseguru.ui.study.classes.WriterMatcher;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import kotlin.Pair;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ByteStreamsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

/**
 * SQLite helper for drawing studies, lists, examples and history. Most reads use fixed column
 * positions, so a change to a SELECT list or to selectColumns/favoriteColumns2 must be matched by
 * the cursor indices in the readers.
 * <p>
 * The static helpers take the helper instance as their first argument. Every query maps cursor
 * columns by fixed position, so any change to a column list must keep the indices in its reader in
 * step.
 * <p>
 * The translation table is read through the schema name TRANSLATIONS, so a database under that
 * name has to be attached to the connection this helper opens.
 * <p>
 * SQLite open helper for the drawing study tables. The LinkedHashMap fields keep per-instance
 * state next to the database. exportBackup is the only method here that writes db_backup.sql.
 */
public final class DrawingStudyDatabase extends SQLiteOpenHelper {
    public static boolean copying;
    public List currentElements;
    public boolean ready;
    public boolean dirty;
    public final LinkedHashMap characterIndex;
    public final LinkedHashMap components;
    public final LinkedHashMap componentIndex;
    public final LinkedHashMap studyIndex;
    public final LinkedHashMap characterLevels;
    public final LinkedHashMap antonymIndex;
    public final LinkedHashMap lessonIndex;
    public final ArrayList cachedItems;
    public final ArrayList pendingStudies;
    public final ArrayList listsCache;
    public final ArrayList yaleTable;
    public final LinkedHashMap pinyinIndex;
    public String currentFilter;
    public String joinClause;
    public String currentFilterSql;
    public String sortOrder;
    public String prefixLabel;
    public String containsLabel;
    public String dateColumns;
    public final String channel;
    public String historyColumns;
    public LinkedHashMap listCache;
    public final ArrayList drawingLists;
    public boolean needsUpgrade;
    public boolean backupPending;
    public final String favoriteColumns2;
    /**
     * This must yield exactly 38 columns, because every fixed index in queryDrawingItems starts at
     * 38.
     */
    public final String selectColumns;
    public final String searchIndexColumns;
    public final List radicals;
    public List extraList;
    public final ApplicationController controller;
    public String distinctColumns;
    public String historyQuery;
    public String currentColumns;
    public String customTextColumns;
    public final ArrayList yaleSyllables;
    public List entryList;
    public LinkedHashMap entryMap;
    public final LinkedHashMap cachedMap;
    public final SharedPreferences preferences;
    public final String labelText;
    public final String detailText;
    public final String extraText;
    public static boolean initialized;
    public boolean refreshing;
    public boolean shouldAttachTranslations;
    public final LinkedHashMap simplifiedCharacters;
    public final LinkedHashMap traditionalCharacters;
    public final LinkedHashMap studyById;
    public final LinkedHashMap listById;
    public final LinkedHashMap progressCache;
    public boolean resetPending;
    public final String[] upgradeStatements;
    public final List pendingItems;
    public final Object lock;
    public String favoriteColumns;
    public String charLevelLabel;
    public boolean loaded;
    public final LinkedHashMap wordLevels;
    public String favoritesListName;
    public final LinkedHashMap ideographs;
    public final LinkedHashMap historyCache;
    public List lists;
    public final LinkedHashMap listsById;
    public final LinkedHashMap studiesById;
    public final LinkedHashMap entriesById;
    public final ArrayList jyutpingSyllables;
    public final ArrayList jyutpingTable;
    public List items;

    /**
     * Opens cantoneseguru.sl3 at schema version 15, fills the caches and column lists, and syncs
     * the bundled database unless an upgrade is pending or a copy is running. The application
     * passes itself; {@link #getContext()} hands it back under the name context.
     */
    public DrawingStudyDatabase(ApplicationController controller) {
        // The 15 passed to SQLiteOpenHelper and the 15 compared against the stored preference
        // below describe the same schema version, so change them together.
        super(controller, "cantoneseguru.sl3", null, 15);
        this.controller = controller;
        components = new LinkedHashMap();
        ideographs = new LinkedHashMap();
        // listCache is the only cache that is not final and may be replaced later. Code that holds
        // a reference to the old map will not see a replacement.
        listCache = new LinkedHashMap();
        historyCache = new LinkedHashMap();
        listsById = new LinkedHashMap();
        characterIndex = new LinkedHashMap();
        componentIndex = new LinkedHashMap();
        studyIndex = new LinkedHashMap();
        // The character and word levels (cantonese_characters_level_N.txt, cantonese_level_N.txt)
        // are also reached as studyIndex and componentIndex, their names in the loaders.
        characterLevels = studyIndex;
        antonymIndex = new LinkedHashMap();
        cachedItems = new ArrayList();
        pendingStudies = new ArrayList();
        listsCache = new ArrayList();
        jyutpingTable = new ArrayList();
        yaleTable = new ArrayList();
        jyutpingSyllables = new ArrayList();
        yaleSyllables = new ArrayList();
        pinyinIndex = new LinkedHashMap();
        // Every query-building string starts empty rather than null, so concatenating one before
        // it is set adds nothing instead of the text "null".
        currentFilter = "";
        prefixLabel = "";
        containsLabel = "";
        distinctColumns = "";
        historyColumns = "";
        favoriteColumns = "";
        charLevelLabel = "";
        joinClause = "";
        historyQuery = "";
        currentFilterSql = "";
        dateColumns = "";
        currentColumns = "";
        customTextColumns = "";
        sortOrder = "";
        lessonIndex = new LinkedHashMap();
        drawingLists = new ArrayList();
        // The caches below were declared only by the split pieces, never by Result. They start
        // empty like the others, before syncDatabase runs.
        cachedMap = new LinkedHashMap();
        simplifiedCharacters = new LinkedHashMap();
        traditionalCharacters = new LinkedHashMap();
        studyById = new LinkedHashMap();
        listById = new LinkedHashMap();
        progressCache = new LinkedHashMap();
        wordLevels = componentIndex;
        studiesById = new LinkedHashMap();
        entriesById = new LinkedHashMap();
        pendingItems = new ArrayList();
        // No piece reads these four strings; like the query strings above they start empty, not
        // null.
        searchIndexColumns = "";
        labelText = "";
        detailText = "";
        extraText = "";

        // The recorded versions live in a private preferences file named after the package plus
        // ".database_versions". Each key is a database file name.
        SharedPreferences sp = controller.getSharedPreferences(controller.getPackageName() + ".database_versions", Context.MODE_PRIVATE);
        preferences = sp;

        String[] fileList = controller.fileList();
        // backupPending is taken once from the private file list at construction. A file created
        // afterwards is not reflected until a new instance is built.
        backupPending = ArraysKt.contains(fileList, "database.sl3");

        // An upgrade is needed when the recorded database versions differ from the bundled ones
        boolean upgrade;
        // A key that was never stored reads as 0, so a first launch with nothing recorded always
        // counts as needing an upgrade. Either file being off is enough: the main file must be at
        // 15 and languages.sl3 at 5.
        if (sp.getInt("cantoneseguru.sl3", 0) != 15 || sp.getInt("languages.sl3", 0) != 5) {
            upgrade = true;
        } else {
            upgrade = false;
        }
        needsUpgrade = upgrade;
        // Every entry carries the DS prefix, so a query using this list must alias its table as
        // DS. The leading and trailing spaces let the string be dropped between SELECT and FROM
        // with plain concatenation. This list has neither IS_TRADITIONAL nor IS_TMP.
        favoriteColumns2 = " DS.STUDY_ID,  DS.ADDED,  DS.ADDED_DATE,  DS.LAST_DRAWN,  DS.DRAWING_LEVEL,  DS.LAST_DRAWN_RIGHT,  DS.LAST_DRAWN_WRONG,  DS.DRAWN_RIGHT,  DS.DRAWN_WRONG,  DS.LAST_PINYIN,  DS.PINYIN_LEVEL,  DS.LAST_PINYIN_RIGHT,  DS.LAST_PINYIN_WRONG,  DS.PINYIN_RIGHT,  DS.PINYIN_WRONG,  DS.FAVORITE,  DS.FAVORITE_DATE,  DS.HISTORY,  DS.HISTORY_DATE,  DS.INCLUDED,  DS.LAST_TRANSLATED,  DS.TRANSLATED_LEVEL,  DS.LAST_TRANSLATED_RIGHT,  DS.LAST_TRANSLATED_WRONG,  DS.TRANSLATED_RIGHT,  DS.TRANSLATED_WRONG,  DS.LAST_PRONUNCIATION,  DS.PRONUNCIATION_LEVEL,  DS.LAST_PRONUNCIATION_RIGHT,  DS.LAST_PRONUNCIATION_WRONG,  DS.PRONUNCIATION_RIGHT,  DS.PRONUNCIATION_WRONG,  DS.IS_CURRENT_DRAWING,  DS.IS_CURRENT_TRANSLATED,  DS.IS_CURRENT_PINYIN,  DS.IS_CURRENT_PRONUNCIATION ";
        // This is the widest of the three lists: it holds every column in favoriteColumns2 plus
        // IS_TRADITIONAL and IS_TMP, in a different order. Code that reads cursor columns by
        // position depends on this order.
        selectColumns = " DS.STUDY_ID,  DS.IS_TRADITIONAL,  DS.LAST_PINYIN,  DS.PINYIN_LEVEL,  DS.PINYIN_RIGHT,  DS.PINYIN_WRONG,  DS.LAST_PINYIN_RIGHT,  DS.LAST_PINYIN_WRONG,  DS.LAST_DRAWN,  DS.DRAWING_LEVEL,  DS.ADDED,  DS.ADDED_DATE,  DS.DRAWN_RIGHT,  DS.DRAWN_WRONG,  DS.LAST_DRAWN_RIGHT,  DS.LAST_DRAWN_WRONG,  DS.INCLUDED,  DS.FAVORITE,  DS.FAVORITE_DATE,  DS.HISTORY,  DS.HISTORY_DATE,  DS.IS_TMP,  DS.LAST_TRANSLATED,  DS.TRANSLATED_LEVEL,  DS.LAST_TRANSLATED_RIGHT,  DS.LAST_TRANSLATED_WRONG,  DS.TRANSLATED_RIGHT,  DS.TRANSLATED_WRONG,  DS.LAST_PRONUNCIATION,  DS.PRONUNCIATION_LEVEL,  DS.LAST_PRONUNCIATION_RIGHT,  DS.LAST_PRONUNCIATION_WRONG,  DS.PRONUNCIATION_RIGHT,  DS.PRONUNCIATION_WRONG,  DS.IS_CURRENT_DRAWING,  DS.IS_CURRENT_TRANSLATED,  DS.IS_CURRENT_PINYIN,  DS.IS_CURRENT_PRONUNCIATION ";
        // A reduced set covering only levels, flags and the FAVORITE and HISTORY dates. It has no
        // right/wrong counts and no LAST_* values, so a row read through it cannot be used to
        // update those counts.
        channel = " DS.STUDY_ID,  DS.IS_TRADITIONAL,  DS.PINYIN_LEVEL,  DS.DRAWING_LEVEL,  DS.INCLUDED,  DS.FAVORITE,  DS.FAVORITE_DATE,  DS.HISTORY,  DS.HISTORY_DATE,  DS.TRANSLATED_LEVEL,  DS.PRONUNCIATION_LEVEL,  DS.ADDED,  DS.IS_CURRENT_DRAWING,  DS.IS_CURRENT_TRANSLATED,  DS.IS_CURRENT_PINYIN,  DS.IS_CURRENT_PRONUNCIATION ";
        // Columns added to the DRAWING_* tables
        upgradeStatements = new String[]{
            "ALTER TABLE DRAWING_STUDY ADD COLUMN LAST_TRANSLATED INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN TRANSLATED_LEVEL INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN TRANSLATED_RIGHT INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN TRANSLATED_WRONG INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN LAST_TRANSLATED_RIGHT INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN LAST_TRANSLATED_WRONG INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN LAST_PRONUNCIATION INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN PRONUNCIATION_LEVEL INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN PRONUNCIATION_RIGHT INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN PRONUNCIATION_WRONG INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN LAST_PRONUNCIATION_RIGHT INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN LAST_PRONUNCIATION_WRONG INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN IS_CURRENT_DRAWING INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN IS_CURRENT_PINYIN INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN IS_CURRENT_TRANSLATED INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN IS_CURRENT_PRONUNCIATION INTEGER",
            "ALTER TABLE DRAWING_STUDY ADD COLUMN CUSTOM_TEXT TEXT",
            "ALTER TABLE DRAWING_HISTORY_DAY ADD COLUMN TRANSLATED_RIGHT INTEGER",
            "ALTER TABLE DRAWING_HISTORY_DAY ADD COLUMN TRANSLATED_WRONG INTEGER",
            "ALTER TABLE DRAWING_HISTORY_DAY ADD COLUMN PRONUNCIATION_RIGHT INTEGER",
            "ALTER TABLE DRAWING_HISTORY_DAY ADD COLUMN PRONUNCIATION_WRONG INTEGER",
            "ALTER TABLE DRAWING_HISTORY_DAY ADD COLUMN MASTERED_DRAWING INTEGER",
            "ALTER TABLE DRAWING_HISTORY_DAY ADD COLUMN MASTERED_TRANSLATED INTEGER",
            "ALTER TABLE DRAWING_HISTORY_DAY ADD COLUMN MASTERED_PINYIN INTEGER",
            "ALTER TABLE DRAWING_HISTORY_DAY ADD COLUMN MASTERED_PRONUNCIATION INTEGER",
            "ALTER TABLE DRAWING_HISTORY_MONTH ADD COLUMN TRANSLATED_RIGHT INTEGER",
            "ALTER TABLE DRAWING_HISTORY_MONTH ADD COLUMN TRANSLATED_WRONG INTEGER",
            "ALTER TABLE DRAWING_HISTORY_MONTH ADD COLUMN PRONUNCIATION_RIGHT INTEGER",
            "ALTER TABLE DRAWING_HISTORY_MONTH ADD COLUMN PRONUNCIATION_WRONG INTEGER",
            "ALTER TABLE DRAWING_HISTORY_MONTH ADD COLUMN MASTERED_DRAWING INTEGER",
            "ALTER TABLE DRAWING_HISTORY_MONTH ADD COLUMN MASTERED_TRANSLATED INTEGER",
            "ALTER TABLE DRAWING_HISTORY_MONTH ADD COLUMN MASTERED_PINYIN INTEGER",
            "ALTER TABLE DRAWING_HISTORY_MONTH ADD COLUMN MASTERED_PRONUNCIATION INTEGER",
            "ALTER TABLE DRAWING_HISTORY_YEAR ADD COLUMN TRANSLATED_RIGHT INTEGER",
            "ALTER TABLE DRAWING_HISTORY_YEAR ADD COLUMN TRANSLATED_WRONG INTEGER",
            "ALTER TABLE DRAWING_HISTORY_YEAR ADD COLUMN PRONUNCIATION_RIGHT INTEGER",
            "ALTER TABLE DRAWING_HISTORY_YEAR ADD COLUMN PRONUNCIATION_WRONG INTEGER",
            "ALTER TABLE DRAWING_HISTORY_YEAR ADD COLUMN MASTERED_DRAWING INTEGER",
            "ALTER TABLE DRAWING_HISTORY_YEAR ADD COLUMN MASTERED_TRANSLATED INTEGER",
            "ALTER TABLE DRAWING_HISTORY_YEAR ADD COLUMN MASTERED_PINYIN INTEGER",
            "ALTER TABLE DRAWING_HISTORY_YEAR ADD COLUMN MASTERED_PRONUNCIATION INTEGER"
        };
        radicals = CollectionsKt.listOf(new String[]{
            "\u4e00", "\u4e28", "\u4e36", "\u2e80", "\u4e37", "\u4e3f", "\u4e59", "\u4e5a",
            "\u4e5b", "\u4e85", "\u4e8c", "\u4ea0", "\u4eba", "\u4ebb", "\u513f", "\u5165", "\u516b", "\u5182",
            "\u5196", "\u51ab", "\u51f5", "\u5200", "\u2e88", "\u5201", "\u5202", "\u529b", "\u52f9", "\u5315",
            "\u531a", "\u5338", "\u5341", "\u535c", "\u2e8a", "\u5364", "\u353e", "\u5369", "\u5382", "\u53b6",
            "\u53c8", "\u53e3", "\u56d7", "\u571f", "\u9fb6", "\u58eb", "\u5902", "\u590a", "\u5915", "\u5973",
            "\u5b51", "\u5b80", "\u5bf8", "\u5c0f", "\u2e8c", "\u2e8d", "\u5c22", "\u5c23", "\u5c38", "\u5c6e",
            "\u5c71", "\u5ddb", "\u5ddd", "\u5de5", "\u5df1", "\u5df3", "\u5dfe", "\u5e7a", "\u5e7f", "\u5ef4",
            "\u5efe", "\u5f0b", "\u5f13", "\u5f50", "\u5f51", "\u5f61", "\u5f73", "\u5fc3", "\u2e97", "\u5fc4",
            "\u6208", "\u6237", "\u624b", "\u624c", "\u652f", "\u6534", "\u6535", "\u6587", "\u6597", "\u65a4",
            "\u65b9", "\u65e0", "\u65e1", "\u65e5", "\u66f0", "\u6708", "\u6728", "\u6b20", "\u6b62", "\u6b79",
            "\u6b7a", "\u6bb3", "\u6bcb", "\u6bcd", "\u6bd4", "\u6bdb", "\u6c0f", "\u6c14", "\u6c34", "\u6c35",
            "\u6c3a", "\u706b", "\u706c", "\u722a", "\u722b", "\u7236", "\u723b", "\u4e2c", "\u723f", "\u7247",
            "\u7259", "\u725b", "\u72ac", "\u72ad", "\u7384", "\u7389", "\u738b", "\u74dc", "\u74e6", "\u7518",
            "\u751f", "\u7528", "\u7530", "\u758b", "\u7592", "\u7676", "\u767d", "\u76ae", "\u76bf", "\u76ee",
            "\u77db", "\u77e2", "\u77f3", "\u793a", "\u793b", "\u79b8", "\u79be", "\u7a74", "\u7acb", "\u7af9",
            "\u2eae", "\u7c73", "\u7cf8", "\u7e9f", "\u7f36", "\u7f51", "\u7f52", "\u7f53", "\u2eb3", "\u7f8a",
            "\u7fbd", "\u8001", "\u8002", "\u800c", "\u8012", "\u8033", "\u807f", "\u8080", "\u8089", "\u2ebc",
            "\u81e3", "\u81ea", "\u81f3", "\u81fc", "\u820c", "\u821b", "\u821f", "\u826e", "\u8272", "\u8278",
            "\u8279", "\u8288", "\u864d", "\u864e", "\u866b", "\u8840", "\u884c", "\u8863", "\u8864", "\u897e",
            "\u897f", "\u8980", "\u89c1", "\u89d2", "\u8a00", "\u8ba0", "\u8c37", "\u8c46", "\u8c55", "\u8c78",
            "\u8d1d", "\u8d64", "\u8d70", "\u8db3", "\u8eab", "\u8f66", "\u8f9b", "\u8fb0", "\u8fb5", "\u8fb6",
            "\u9091", "\u9149", "\u91c6", "\u91cc", "\u91d1", "\u9485", "\u957f", "\u95e8", "\u961c", "\u961d",
            "\u96b6", "\u96b9", "\u96e8", "\u9751", "\u9752", "\u975e", "\u9762", "\u9769", "\u97e6", "\u97ed",
            "\u97f3", "\u9875", "\u98ce", "\u98de", "\u98df", "\u9963", "\u9996", "\u9999", "\u9a6c", "\u9aa8",
            "\u9ad8", "\u9adf", "\u9b2f", "\u9b32", "\u9b3c", "\u9c7c", "\u9e1f", "\u9e7f", "\u9ea6", "\u9ebb",
            "\u9ec4", "\u9ecd", "\u9ed1", "\u9ef9", "\u9efe", "\u9f0e", "\u9f13", "\u9f20", "\u9f3b", "\u9f50",
            "\u9f7f", "\u9f99", "\u9f9f", "\u9fa0", "\u2eb6", "\u2eb7", "\u5152", "\u8514", "\u9e75", "\u5ee0",
            "\u6236", "\u7121", "\u7cf9", "\u7db2", "\u7f8b", "\u87f2", "\u898b", "\u8a01", "\u7a40", "\u8c9d",
            "\u8eca", "\u88e1", "\u91d2", "\u9577", "\u9580", "\u96b8", "\u9eb5", "\u97cb", "\u97ee", "\u9801",
            "\u98a8", "\u98db", "\u98e0", "\u99ac", "\u9b5a", "\u9ce5", "\u9ea5", "\u8534", "\u9ec3", "\u9efd",
            "\u9f4a", "\u9f52", "\u9f8d", "\u9f9c"
        });
        // Each Pair links a single character to an Integer. Values from -128 to 127 come from the
        // boxing cache, so the repeated 3s, 4s and 5s here are shared Integer objects, not
        // separate ones.
        Integer valueOf = 10;
        Pair characterStrokes = new Pair("\u4674", valueOf);
        Integer valueOf2 = 3;
        Pair characterStrokes2 = new Pair("\u4ed3", valueOf2);
        Integer valueOf3 = 3;
        Pair characterStrokes3 = new Pair("\u536c", valueOf3);
        Integer valueOf4 = 4;
        Pair characterStrokes4 = new Pair("\u536e", valueOf4);
        Integer valueOf5 = 4;
        Pair characterStrokes5 = new Pair("\u536f", valueOf5);
        Integer valueOf6 = 4;
        Pair characterStrokes6 = new Pair("\u5370", valueOf6);
        Integer valueOf7 = 5;
        Pair characterStrokes7 = new Pair("\u5371", valueOf7);
        Integer valueOf8 = 6;
        Pair characterStrokes8 = new Pair("\u5373", valueOf8);
        Integer valueOf9 = 6;
        Pair characterStrokes9 = new Pair("\u5374", valueOf9);
        Integer valueOf10 = 5;
        Pair characterStrokes10 = new Pair("\u5375", valueOf10);
        Integer valueOf11 = 7;
        Pair characterStrokes11 = new Pair("\u5377", valueOf11);
        Integer valueOf12 = 8;
        Pair characterStrokes12 = new Pair("\u5378", valueOf12);
        Integer valueOf13 = 7;
        Pair characterStrokes13 = new Pair("\u5379", valueOf13);
        Integer valueOf14 = 7;
        Pair characterStrokes14 = new Pair("\u537a", valueOf14);
        Integer valueOf15 = 8;
        Pair characterStrokes15 = new Pair("\u537b", valueOf15);
        Integer valueOf16 = 3;
        Pair characterStrokes16 = new Pair("\u5384", valueOf16);
        Integer valueOf17 = 4;
        Pair characterStrokes17 = new Pair("\u53e9", valueOf17);
        Integer valueOf18 = 9;
        Pair characterStrokes18 = new Pair("\u5831", valueOf18);
        Integer valueOf19 = 4;
        Pair characterStrokes19 = new Pair("\u5917", valueOf19);
        Integer valueOf20 = 4;
        Pair characterStrokes20 = new Pair("\u62a5", valueOf20);
        Integer valueOf21 = 5;
        Pair characterStrokes21 = new Pair("\u670d", valueOf21);
        Integer valueOf22 = 4;
        Pair characterStrokes22 = new Pair("\u6c3e", valueOf22);
        Integer valueOf23 = 5;
        Pair characterStrokes23 = new Pair("\u7237", valueOf23);
        Integer valueOf24 = 4;
        Pair characterStrokes24 = new Pair("\u72af", valueOf24);
        Integer valueOf25 = 6;
        Pair characterStrokes25 = new Pair("\u7596", valueOf25);
        Integer valueOf26 = 14;
        Pair characterStrokes26 = new Pair("\u7bc4", valueOf26);
        // valueOf27 goes to the 27th pair, which is built inline in the argument list below rather
        // than in its own local.
        Integer valueOf27 = 15;
        // The 27 pairs are passed in exactly this order, and the single result is what lock holds.
        Object mapX = MapsKt.mapOf(characterStrokes, characterStrokes2, characterStrokes3, characterStrokes4, characterStrokes5, characterStrokes6, characterStrokes7, characterStrokes8, characterStrokes9, characterStrokes10, characterStrokes11, characterStrokes12, characterStrokes13, characterStrokes14, characterStrokes15, characterStrokes16, characterStrokes17, characterStrokes18, characterStrokes19, characterStrokes20, characterStrokes21, characterStrokes22, characterStrokes23, characterStrokes24, characterStrokes25, characterStrokes26, new Pair("\u7bf9", valueOf27));
        // lock is the last field assigned, so it is null for any code that runs from earlier in
        // the constructor.
        lock = mapX;
        // syncDatabase runs last, once the column lists, upgradeStatements, radicals and
        // lock are set. The copying flag is static, so a copy in progress blocks the sync for
        // every instance, not just this one.
        if (!upgrade && !copying) {
            syncDatabase();
        }
    }

    // The members below carry the names that callers use for members declared further down.

    /**
     * The copying flag under the name its callers read.
     */
    /**
     * Set to skip the start-up load of TaskRunnable's task 0.
     */
    public static boolean loadingDisabled;
    /**
     * True while the start-up load runs.
     */
    public boolean isLoading;
    private boolean installFailed;

    /**
     * The start-up load: installs or updates the bundled databases when needed and attaches the
     * translations (syncDatabase).
     */
    public final void loadDatabase() {
        isLoading = true;
        syncDatabase();
    }

    public static boolean isCopying() {
        return copying;
    }

    /**
     * The application that opened this helper, held in controller (the split piece that named it
     * context is merged into controller).
     */
    public final ApplicationController getContext() {
        return controller;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    /**
     * The level characters and words (cantonese_characters_level_N.txt, cantonese_level_N.txt),
     * which the reading screen marks. The alternative level set is read from the same files.
     */
    public final LinkedHashMap getHskCharacters() {
        return characterLevels;
    }

    public final LinkedHashMap getHskWords() {
        return wordLevels;
    }

    public final LinkedHashMap getAltHskCharacters() {
        return characterLevels;
    }

    public final LinkedHashMap getAltHskWords() {
        return wordLevels;
    }

    public static List<String> getCurrentElements2(DrawingStudyDatabase database) {
        return getCurrentElements(database);
    }

    public static void clearListStudies(DrawingStudyDatabase database, int listId) {
        clearDrawingListStudies(database, listId);
    }

    public static ArrayList<DrawingStudy> searchStudies(DrawingStudyDatabase database, String text, boolean flag, int mask) {
        return searchStudies$default(database, text, flag, mask);
    }

    /**
     * A single study id, without the character data: the defaults of loadStudiesForCharacter$default.
     */
    public final ArrayList<DrawingStudy> loadStudiesForCharacter(String character) {
        return loadStudiesForCharacter$default(this, character, false, false, 6);
    }

    public final ArrayList<DrawingStudy> loadStudiesForCharacter(String character, boolean multiple, boolean withCharacterData) {
        return loadStudiesForCharacter$default(this, character, multiple, withCharacterData, 0);
    }

    public final ArrayList<DrawingStudy> getStudiesForSessions(Lesson drawingList, String listIds, boolean withoutFavorites) {
        return getDrawingStudiesForSessions(drawingList, listIds, withoutFavorites);
    }

    public final ArrayList<String> getListSections(int listId) {
        return getSections(listId);
    }

    public final void addDrawingStudy2(int listId, String studyId, String section, SQLiteDatabase db) {
        addDrawingStudy(listId, studyId, section, db);
    }

    public final void resetProgress2() {
        resetProgress();
    }

    // The names the settings screens use: clearing favourites or history, resetting the levels
    // and statistics, and the backup's reads.
    public final void reload(boolean clearFavorites, boolean clearHistory) {
        clearFavoritesAndHistory(clearFavorites, clearHistory);
    }

    public final void refreshData(boolean clearFavorites, boolean clearHistory) {
        clearFavoritesAndHistory(clearFavorites, clearHistory);
    }

    public final void resetStudyProgress(boolean clearFavorites, boolean clearHistory) {
        clearFavoritesAndHistory(clearFavorites, clearHistory);
    }

    public final void reloadData() {
        resetProgress();
    }

    public final void resetStudyStats() {
        resetProgress();
    }

    public final void resetTests() {
        resetProgress();
    }

    /** The 38 DRAWING_STUDY columns that Utils.readDrawingStudy(cursor, false) reads. */
    public final String getStudyColumns() {
        return selectColumns;
    }

    public final ArrayList<Lesson> getDrawingLists(int listId, boolean includeCounts) {
        return queryDrawingLists(listId, includeCounts);
    }

    public final void updateFavorite(DrawingStudy drawingStudy) {
        setFavorite(drawingStudy);
    }

    // The tables and lookups under the names the word details (ItemDetailsFragment and its
    // helpers) use.

    /**
     * The studies of one word, or of each word of a comma-separated list, with their dictionary
     * entries.
     */
    public final ArrayList<DrawingStudy> getDrawingStudies(String words) {
        return getDrawingStudies(words, true, false);
    }

    /**
     * multiple reads words as a comma-separated list, whose items may be padded with spaces ("A, B"
     * as Utils.removeDuplicates joins them); withCharacterData adds the CHARACTERS row (radical,
     * decomposition, stroke data and count).
     */
    public final ArrayList<DrawingStudy> getDrawingStudies(String words, boolean multiple, boolean withCharacterData) {
        ArrayList<DrawingStudy> studies = loadStudiesForCharacter(multiple ? words.replaceAll("\\s*,\\s*", ",").trim() : words, multiple, withCharacterData);
        // In study, as searchStudies reads it: a studied list (or the favourites) holds the word
        for (DrawingStudy study : studies) {
            for (DrawingStudy listed : searchStudies(study.getStudyId())) {
                if (listed.inStudy && listed.getStudyId().equals(study.getStudyId())) study.inStudy = true;
            }
        }
        return studies;
    }

    /** The free words (basic_cantonese.txt), open without a subscription. */
    public final ArrayList<String> getFreeWords() {
        return cachedItems;
    }

    /** Every dictionary word (the keys of all_words.txt), the daily word's pool with a subscription. */
    public final ArrayList<String> getAllWords() {
        return new ArrayList<String>(pinyinIndex.keySet());
    }

    /** The study row of a word (STUDY_ID), empty when the word has none. */
    public final DrawingStudy getWord(String word) {
        return getDrawingStudy(word);
    }

    /** The words already studied (ADDED = 1). */
    public final List<String> getCompletedKeys() {
        ArrayList<String> keys = new ArrayList<>();
        String sql = " SELECT STUDY_ID FROM DRAWING_STUDY WHERE ADDED = ? ";
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(sql, new String[]{"1"});
            while (cursor.moveToNext()) {
                keys.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Utils.Companion.logError(e, "getCompletedKeys()", sql);
        }
        if (cursor != null) {
            cursor.close();
        }
        return keys;
    }

    /** Every dictionary word (all_words.txt), with its Jyutping. */
    public final LinkedHashMap getEntries() {
        return pinyinIndex;
    }

    /** The characters flagged in chongxi_characters.csv. */
    public final LinkedHashMap getIdeographs() {
        return ideographs;
    }

    /** The characters written only in simplified script (simplified_characters.txt). */
    public final LinkedHashMap getVariantCharacters() {
        return simplifiedCharacters;
    }

    /** The Kangxi radicals, in both scripts. */
    public final List getRadicals() {
        return radicals;
    }

    /** UNIHAN_RADICAL's characters grouped by radical code, built once by the word details. */
    public LinkedHashMap<Integer, String> radicalIndices = new LinkedHashMap<>();

    /** Loads the components table read by the word details. */
    public final void loadData() {
        loadComponents();
    }

    public final void ensureLoaded() {
        loadComponents();
    }

    /** Loads the script-only character tables read by the word details. */
    public final void loadTranslations() {
        loadCharacters();
    }

    public final ArrayList<String> getRadicalCompounds(String character) {
        return getRadicalCompounds(this, character);
    }

    /** The characters built on character as their radical. */
    public final ArrayList<String> getCharacterComponents(String character) {
        return getRadicalCompounds(this, character);
    }

    /**
     * Mask bits 2 and 4 reset multiple and withCharacterData to false. In single mode, the
     * character itself is the bound study id.
     */
    public static ArrayList<DrawingStudy> loadStudiesForCharacter$default(DrawingStudyDatabase database, String character, boolean multiple, boolean withCharacterData, int mask) {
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
        String frenchColumn = ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',";
        String spanishColumn = ApplicationController.Companion.getInstance().getViewMode() == 4 ? " , TD.SPANISH " : ",''";
        String turkishColumn = ApplicationController.Companion.getInstance().getViewMode() == 14 ? " , TD.TURKISH " : ",''";
        String indonesianColumn = ApplicationController.Companion.getInstance().getViewMode() == 15 ? " , TD.INDONESIAN " : ",''";
        String vietnameseColumn = ApplicationController.Companion.getInstance().getViewMode() == 10 ? " , TD.VIETNAMESE " : ",''";
        String thaiColumn = ApplicationController.Companion.getInstance().getViewMode() == 9 ? " , TD.THAI " : ",''";
        String germanColumn = ApplicationController.Companion.getInstance().getViewMode() == 6 ? " , TD.GERMAN " : ",''";
        String hungarianColumn = ApplicationController.Companion.getInstance().getViewMode() == 16 ? " , TD.HUNGARIAN " : ",''";
        String russianColumn = ApplicationController.Companion.getInstance().getViewMode() == 7 ? " , TD.RUSSIAN " : ",''";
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
        ArrayList studies = new ArrayList<>();
        while (rawQuery.moveToNext()) {
            DrawingStudy drawingStudy = new DrawingStudy();
            drawingStudy.dictionaryId = rawQuery.getString(0);
            drawingStudy.setSimplified(rawQuery.getString(1));
            drawingStudy.setTraditional(rawQuery.getString(2));
            // Romanization system 0 reads JYUTPING1 and JYUTPING2; any other value reads YALE1 and
            // YALE2. The jyutping field always comes from column 3.
            if (ApplicationController.Companion.getInstance().getPreferences().transcription == 0) {
                String pronunciation = rawQuery.getString(3);
                if (pronunciation == null) {
                    pronunciation = "";
                }
                drawingStudy.setRomanization(pronunciation);
                String jyutping = rawQuery.getString(3);
                if (jyutping == null) {
                    jyutping = "";
                }
                drawingStudy.jyutping = jyutping;
                String pronunciation2 = rawQuery.getString(4);
                if (pronunciation2 == null) {
                    pronunciation2 = "";
                }
                drawingStudy.setRomanizationPlain(pronunciation2);
            } else {
                String pronunciation = rawQuery.getString(5);
                if (pronunciation == null) {
                    pronunciation = "";
                }
                drawingStudy.setRomanization(pronunciation);
                String jyutping = rawQuery.getString(3);
                if (jyutping == null) {
                    jyutping = "";
                }
                drawingStudy.jyutping = jyutping;
                String pronunciation2 = rawQuery.getString(6);
                if (pronunciation2 == null) {
                    pronunciation2 = "";
                }
                drawingStudy.setRomanizationPlain(pronunciation2);
            }
            drawingStudy.french = rawQuery.getString(7);
            drawingStudy.english = rawQuery.getString(8);
            drawingStudy.setStudyId(rawQuery.getString(9));
            drawingStudy.setAdded(rawQuery.getInt(10) != 0);
            drawingStudy.setDrawingLevel(rawQuery.getInt(11));
            drawingStudy.setTranslatedLevel(rawQuery.getInt(12));
            drawingStudy.setPinyinLevel(rawQuery.getInt(13));
            drawingStudy.setPronunciationLevel(rawQuery.getInt(14));
            drawingStudy.setDrawnRight(rawQuery.getLong(15));
            drawingStudy.setDrawnWrong(rawQuery.getLong(16));
            drawingStudy.setLastDrawnRight(rawQuery.getLong(17));
            drawingStudy.setLastDrawnWrong(rawQuery.getLong(18));
            drawingStudy.setTranslatedRight(rawQuery.getLong(19));
            drawingStudy.setTranslatedWrong(rawQuery.getLong(20));
            drawingStudy.setLastTranslatedRight(rawQuery.getLong(21));
            drawingStudy.setLastTranslatedWrong(rawQuery.getLong(22));
            drawingStudy.setPinyinRight(rawQuery.getLong(23));
            drawingStudy.setPinyinWrong(rawQuery.getLong(24));
            drawingStudy.setLastPinyinRight(rawQuery.getLong(25));
            drawingStudy.setLastPinyinWrong(rawQuery.getLong(26));
            drawingStudy.setPronunciationRight(rawQuery.getLong(27));
            drawingStudy.setPronunciationWrong(rawQuery.getLong(28));
            drawingStudy.setLastPronunciationRight(rawQuery.getLong(29));
            drawingStudy.setLastPronunciationWrong(rawQuery.getLong(30));
            drawingStudy.setFavorite(rawQuery.getInt(31) == 1);
            drawingStudy.setIncluded(rawQuery.getInt(32) == 1);
            drawingStudy.frequency = rawQuery.getInt(33);
            drawingStudy.chengyu = rawQuery.getInt(35) != 0;
            drawingStudy.synonyms = rawQuery.getString(36);
            drawingStudy.antonyms = rawQuery.getString(37);
            drawingStudy.setTraditional(rawQuery.getInt(38) != 0);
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
            studies.add(drawingStudy);
        }
        rawQuery.close();
        return studies;
    }

    public static ArrayList<String> getRadicalCompounds(DrawingStudyDatabase database, String character) {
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
                Utils.Companion.logError(e, "clearDrawingStudy(" + listId + ", )", " DELETE FROM DRAWING_LIST_STUDY WHERE LIST_ID = ? ");
            }
        } else {
            try {
                writableDatabase.execSQL(" DELETE FROM DRAWING_LIST_STUDY WHERE  LIST_ID = ? AND  STUDY_ID = (  SELECT  DS.STUDY_ID  FROM  DRAWING_STUDY DS  WHERE  DS.STUDY_ID = ?  ) ", new Object[]{Integer.valueOf(listId), ""});
            } catch (Exception e) {
                Utils.Companion.logError(e, "clearDrawingStudy(" + listId + ", )", " DELETE FROM DRAWING_LIST_STUDY WHERE  LIST_ID = ? AND  STUDY_ID = (  SELECT  DS.STUDY_ID  FROM  DRAWING_STUDY DS  WHERE  DS.STUDY_ID = ?  ) ");
            }
        }
    }

    public static ArrayList<DrawingStudy> queryDrawingStudies$default(DrawingStudyDatabase database, String text, int drawingLevel, int translatedLevel, int pinyinLevel, int pronunciationLevel, boolean favoritesOnly, boolean includedOnly, int limit, int offset, int mask) {
        // Only the offset has a default: 0 when mask bit 0x200 is set. All other arguments pass
        // through unchanged.
        return database.searchEntries(text, drawingLevel, translatedLevel, pinyinLevel, pronunciationLevel, favoritesOnly, includedOnly, limit, (mask & 0x200) != 0 ? 0 : offset);
    }

    /**
     * Any ordinal not listed falls back to the English column.
     */
    public static final String languageWhereClause(int language) {
        String column;
        switch (Arrays.asList(0, 2, 4, 14, 15, 10, 9, 6, 16, 7).indexOf(language)) {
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
    public static List<String> getCurrentElements(DrawingStudyDatabase database) {
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        String condition;
        if (ApplicationController.Companion.getInstance().getPreferences().learnWriting) {
            condition = "( DS.IS_CURRENT_DRAWING = 1 ";
        } else {
            condition = "(";
        }
        if (ApplicationController.Companion.getInstance().getPreferences().learnTranslation) {
            if (!condition.equals("(")) {
                condition = condition.concat(" OR ");
            }
            condition = condition + " DS.IS_CURRENT_TRANSLATED = 1 ";
        }
        if (ApplicationController.Companion.getInstance().getPreferences().learnTone) {
            if (!condition.equals("(")) {
                condition = condition + " OR ";
            }
            condition = condition + " DS.IS_CURRENT_PINYIN = 1 ";
        }
        if (ApplicationController.Companion.getInstance().getPreferences().learnPronunciation) {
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
                + (ApplicationController.Companion.getInstance().getPreferences().studyFavoriteList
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
            Utils.Companion.logError(e, "getCurrentElements()", query);
        }
        if (cursor != null) {
            cursor.close();
        }
        List list = database.currentElements;
        Objects.requireNonNull(list);
        return list;
    }

    public static ArrayList<Lesson> queryAllStudies$default(DrawingStudyDatabase database, int mask) {
        // The mask is ignored; this always calls queryDrawingLists(-1, true).
        return database.queryDrawingLists(-1, true);
    }

    public static ArrayList<DrawingStudy> getDrawingStudies$default(DrawingStudyDatabase database, Lesson drawingList, boolean flag, int mask) {
        // Mask bit 8 forces the flag to false.
        return database.queryDrawingItems(drawingList, (mask & 8) != 0 ? false : flag);
    }

    public static ArrayList<DrawingStudy> searchStudies$default(DrawingStudyDatabase database, String text, boolean flag, int mask) {
        // Mask bit 4 forces the flag to false, and the third argument is always false.
        return database.searchStudies(text, (mask & 4) != 0 ? false : flag, false);
    }

    /** The studies of the lists in listIds, as getDrawingStudiesForCounts2 reads them. */
    public final ArrayList<DrawingStudy> searchStudies(String listIds, boolean all, boolean favorites) {
        return getDrawingStudiesForCounts2(listIds, all, favorites);
    }

    /**
     * listIds is pasted into the SQL as is and must already be a parenthesised list such as
     * "(1,2,3)". When it is null or empty, drawingList must be non-null. A study in several lists
     * yields one row per list.
     */
    public final ArrayList<DrawingStudy> getDrawingStudiesForSessions(Lesson drawingList, String listIds, boolean withoutFavorites) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<DrawingStudy> arrayList = new ArrayList<>();
        String listCondition;
        if (listIds != null && listIds.length() != 0) {
            listCondition = " DL.LIST_ID IN " + listIds + " ";
        } else {
            Objects.requireNonNull(drawingList);
            listCondition = " DL.LIST_ID = " + drawingList.getListId() + " ";
        }
        String favoriteCondition = ApplicationController.Companion.getInstance().getPreferences().studyFavoriteList && !withoutFavorites ? " OR DS.FAVORITE = 1 " : "";
        // The LEFT JOINs keep favorites that belong to no list; those rows have a null LIST_ID.
        // selectColumns must produce exactly 38 columns so that SECTION lands at index 38.
        String query = " SELECT " + selectColumns
                + ", DL.SECTION , DL.LIST_ID , D.NAME , D.GROUP_NAME , D.UUID  FROM  DRAWING_STUDY DS  LEFT JOIN DRAWING_LIST_STUDY DL ON (DL.STUDY_ID = DS.STUDY_ID)  LEFT JOIN DRAWING_LIST       D  ON (D.LIST_ID = DL.LIST_ID)  WHERE  "
                + listCondition + favoriteCondition;
        Cursor cursor = null;
        try {
            cursor = readableDatabase.rawQuery(query, new String[0]);
            while (cursor.moveToNext()) {
                DrawingStudy drawingStudy = Utils.Companion.readDrawingStudy(cursor, false);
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
                    drawingStudy.listName = dateColumns;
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
            Utils.Companion.logError(e, "getDrawingStudiesForSessions()", query);
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrayList;
    }

    public final ArrayList<DrawingStudy> getDrawingStudiesForUpdate(Lesson drawingList) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        int listId = drawingList.getListId();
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
                DrawingStudy drawingStudy = Utils.Companion.readDrawingStudy(cursor, true);
                String section = cursor.getString(36);
                drawingStudy.section = section != null ? section : "";
                String customText = cursor.getString(37);
                drawingStudy.customText = customText != null ? customText : "";
                arrayList.add(drawingStudy);
            }
        } catch (Exception e) {
            // On failure the error is logged and the rows read so far are returned.
            Utils.Companion.logError(e, "getDrawingStudiesForUpdate(" + drawingList.getListId() + ")", query);
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrayList;
    }

    public final ArrayList<DrawingStudy> getTmpDrawingStudies(LinkedHashMap studies) {
        // The flags must be rewritten before the query, because the query selects nothing but rows
        // with IS_TMP = 1. An empty map therefore clears every flag and yields an empty list.
        markTmpStudies(studies);
        SQLiteDatabase readableDatabase = this.getReadableDatabase();
        ApplicationController controllerInstance = ApplicationController.instance;
        // Only the language matching the current view mode is selected for real. Every other
        // language gets an empty literal so the column count and positions stay the same in every
        // mode. For example, in view mode 4 column 46 holds TD.SPANISH and columns 45 and 47 to 53
        // come back as ''.
        String frenchColumn = ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',";
        String spanishColumn = ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',";
        String turkishColumn = ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',";
        String indonesianColumn = ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',";
        String vietnameseColumn = ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',";
        String thaiColumn = ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',";
        String germanColumn = ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',";
        String hungarianColumn = ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',";
        String russianColumn = ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',";
        StringBuilder select = new StringBuilder(" SELECT DISTINCT ");
        // selectColumns must yield exactly 38 columns (indices 0 to 37), because the reads below
        // are positional: SIMPLIFIED is 38, TRADITIONAL 39, JYUTPING1 40, JYUTPING2 41, YALE1 42,
        // YALE2 43, ENGLISH 44, the nine language slots 45 to 53 and DISPLAY_ORDER 54. Adding or
        // removing a column anywhere shifts every one of these indices.
        select.append(this.selectColumns).append(",  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ").append(frenchColumn).append(spanishColumn);
        select.append(turkishColumn).append(indonesianColumn).append(vietnameseColumn).append(thaiColumn);
        select.append(germanColumn).append(hungarianColumn).append(russianColumn).append(" D.DISPLAY_ORDER ");
        // A study row matches the dictionary on SIMPLIFIED or TRADITIONAL depending on
        // IS_TRADITIONAL. TRANSLATIONS.DICTIONARY is a schema-qualified table, so a schema named
        // TRANSLATIONS has to be attached to this connection or the query fails. DISTINCT drops
        // duplicate joined rows.
        String sql = select.append("").append(" FROM  DRAWING_STUDY DS ").append("")
                .append(" JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  WHERE DS.IS_TMP = 1")
                .toString();
        ArrayList items = new ArrayList();
        Cursor cursor = null;

        try {
            cursor = readableDatabase.rawQuery(sql, new String[0]);
            while (cursor != null && cursor.moveToNext()) {
                DrawingStudy study = Utils.Companion.readDrawingStudy(cursor, false);
                String value = cursor.getString(38);
                if (value == null) {
                    value = "";
                }
                study.setSimplified(value);
                value = cursor.getString(39);
                if (value == null) {
                    value = "";
                }
                study.setTraditional(value);
                controllerInstance = ApplicationController.instance;
                // Romanization 0 fills labelA and labelC from the Jyutping columns (40, 41). Any
                // other value fills them from the Yale columns (42, 43). labelB reads column 40 in
                // both branches.
                if (ApplicationController.Companion.getInstance().getPreferences().transcription == 0) {
                    value = cursor.getString(40);
                    if (value == null) {
                        value = "";
                    }
                    study.setRomanization(value);
                    value = cursor.getString(40);
                    if (value == null) {
                        value = "";
                    }
                    study.setJyutping(value);
                    value = cursor.getString(41);
                    if (value == null) {
                        value = "";
                    }
                    study.setRomanizationPlain(value);
                } else {
                    value = cursor.getString(42);
                    if (value == null) {
                        value = "";
                    }
                    study.setRomanization(value);
                    value = cursor.getString(40);
                    if (value == null) {
                        value = "";
                    }
                    study.setJyutping(value);
                    value = cursor.getString(43);
                    if (value == null) {
                        value = "";
                    }
                    study.setRomanizationPlain(value);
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
            Utils.Companion.logSqlError(e, "DrawingStudiesFromCharacters()", sql);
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
        String sql = new StringBuilder(" SELECT ").append(this.selectColumns).append("  FROM  DRAWING_STUDY DS  WHERE DS.STUDY_ID = ? ").toString();
        DrawingStudy study = new DrawingStudy();
        Cursor cursor = readableDatabase.rawQuery(sql, new String[]{word});

        while (cursor.moveToNext()) {
            study = Utils.Companion.readDrawingStudy(cursor, false);
        }

        cursor.close();
        return study;
    }

    /**
     * An empty character string drops the WHERE clause and returns every example. Otherwise it is
     * wrapped as %character% for LIKE, so any % or _ inside it act as wildcards.
     */
    public final ArrayList<ExampleSentence> getExamples(String character) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList results = new ArrayList();
        ApplicationController controllerInstance = ApplicationController.instance;
        String language;
        // The translation column follows the view mode. Any mode not listed falls back to English.
        if (ApplicationController.Companion.getInstance().getViewMode() == 2) {
            language = " E.FRENCH ";
        } else {
            if (ApplicationController.Companion.getInstance().getViewMode() == 4) {
                language = " E.SPANISH ";
            } else {
                if (ApplicationController.Companion.getInstance().getViewMode() == 14) {
                    language = " E.TURKISH ";
                } else {
                    if (ApplicationController.Companion.getInstance().getViewMode() == 15) {
                        language = " E.INDONESIAN ";
                    } else {
                        if (ApplicationController.Companion.getInstance().getViewMode() == 10) {
                            language = " E.VIETNAMESE ";
                        } else {
                            if (ApplicationController.Companion.getInstance().getViewMode() == 9) {
                                language = " E.THAI ";
                            } else {
                                if (ApplicationController.Companion.getInstance().getViewMode() == 6) {
                                    language = " E.GERMAN ";
                                } else {
                                    if (ApplicationController.Companion.getInstance().getViewMode() == 16) {
                                        language = " E.HUNGARIAN ";
                                    } else {
                                        if (ApplicationController.Companion.getInstance().getViewMode() == 7) {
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
        if (ApplicationController.Companion.getInstance().getPreferences().transcription == 0) {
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
        Cursor cursor = db.rawQuery(new StringBuilder(" SELECT  E.EXAMPLE_ID,  E.CHINESE, ").append(romanization).append(" ").append(language).append(",  '',  E.STRUCTURE,  E.STRUCTURE_PINYIN,  E.STRUCTURE_ENGLISH,  E.STRUCTURE_FRENCH,  E.STRUCTURE_LEVEL  FROM  TRANSLATIONS.EXAMPLES E ").append(whereClause).append("").toString(), whereArgs);

        while (cursor.moveToNext()) {
            ExampleSentence example = new ExampleSentence();
            String value = cursor.getString(0);
            example.exampleId = value;
            value = cursor.getString(1);
            value = StringsKt.replace(value, "——", "—", false);
            example.chinese = value;
            value = cursor.getString(2);
            // Doubled dashes are collapsed and full-width punctuation becomes ASCII. For example,
            // "nei5，hou2。" becomes "nei5, hou2.". The comma gains a trailing space.
            value = StringsKt.replace(StringsKt.replace(StringsKt.replace(value, "——", "—", false), "。", ".", false), "，", ", ", false);
            example.pinyin = value;
            value = cursor.getString(3);
            value = StringsKt.replace(value, "——", "—", false);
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

            StringsKt.replace(value, "——", "—", false);
            if (cursor.isNull(5)) {
                value = null;
            } else {
                value = cursor.getString(5);
            }

            if (value == null) {
                value = "";
            }

            example.structure = StringsKt.replace(value, "——", "—", false);
            if (cursor.isNull(6)) {
                value = null;
            } else {
                value = cursor.getString(6);
            }

            if (value == null) {
                value = "";
            }

            value = StringsKt.replace(value, "——", "—", false);
            value = StringsKt.replace(value, "。", ".", false);
            value = StringsKt.replace(value, "，", ", ", false);
            example.structurePinyin = value;
            if (cursor.isNull(7)) {
                value = null;
            } else {
                value = cursor.getString(7);
            }

            if (value == null) {
                value = "";
            }

            example.structureEnglish = StringsKt.replace(value, "——", "—", false);
            if (cursor.isNull(8)) {
                value = null;
            } else {
                value = cursor.getString(8);
            }

            if (value == null) {
                value = "";
            }

            StringsKt.replace(value, "——", "—", false);
            if (cursor.isNull(9)) {
                value = null;
            } else {
                value = cursor.getString(9);
            }

            if (value == null) {
                value = "";
            }

            example.structureLevel = StringsKt.replace(value, "——", "—", false);
            results.add(example);
        }

        cursor.close();
        return results;
    }

    public final ArrayList<DrawingStudy> getFavoriteStudies() {
        SQLiteDatabase readableDatabase = this.getReadableDatabase();
        // favoriteColumns2 must yield exactly 36 columns, because CUSTOM_TEXT is read at index 36.
        String sql = new StringBuilder(" SELECT ").append(this.favoriteColumns2).append(", DS.CUSTOM_TEXT  FROM  DRAWING_STUDY DS  WHERE  DS.FAVORITE = 1 ").toString();
        ArrayList items = new ArrayList();
        Cursor cursor = null;

        try {
            cursor = readableDatabase.rawQuery(sql, new String[0]);

            while (cursor != null && cursor.moveToNext()) {
                DrawingStudy study = Utils.Companion.readDrawingStudy(cursor, true);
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
            Utils.Companion.logSqlError(e, "getFavoriteDrawingStudies()", sql);
        }

        if (cursor != null) {
            cursor.close();
        }

        return items;
    }

    public final ArrayList getDrawingLists() {
        return this.drawingLists;
    }

    public final ArrayList<HistoryRecord> getHistory(int period) {
        SQLiteDatabase readableDatabase = this.getReadableDatabase();
        String extraColumns = " ,TRANSLATED_RIGHT,  TRANSLATED_WRONG,  PRONUNCIATION_RIGHT,  PRONUNCIATION_WRONG,  MASTERED_DRAWING,  MASTERED_TRANSLATED,  MASTERED_PINYIN,  MASTERED_PRONUNCIATION ";
        String sql = "";
        String selectClause;
        String fromClause;

        // The selected table and its column layout depend on the period, 1 (days) to 3 (years). The
        // day and month tables put their extra key in column 6; the year table has no such column.
        switch (period - 1) {
            case 0:
                // While backupPending is set, the eight translated, pronunciation and mastered
                // columns are left out of the SELECT. The read loop below must skip them under the
                // same flag.
                if (backupPending) {
                    extraColumns = "";
                }

                selectClause = " SELECT  HISTORY_YEAR,  HISTORY_TIME,  PINYIN_RIGHT,  PINYIN_WRONG,  DRAWN_RIGHT,  DRAWN_WRONG,  HISTORY_DAY ";
                fromClause = " FROM  DRAWING_HISTORY_DAY";
                sql = selectClause + extraColumns + fromClause;
                break;
            case 1:
                if (backupPending) {
                    extraColumns = "";
                }

                selectClause = " SELECT  HISTORY_YEAR,  HISTORY_TIME,  PINYIN_RIGHT,  PINYIN_WRONG,  DRAWN_RIGHT,  DRAWN_WRONG,  HISTORY_MONTH ";
                fromClause = " FROM  DRAWING_HISTORY_MONTH";
                sql = selectClause + extraColumns + fromClause;
                break;
            case 2:
                if (backupPending) {
                    extraColumns = "";
                }

                selectClause = " SELECT  HISTORY_YEAR,  HISTORY_TIME,  PINYIN_RIGHT,  PINYIN_WRONG,  DRAWN_RIGHT,  DRAWN_WRONG ";
                fromClause = " FROM  DRAWING_HISTORY_YEAR";
                sql = selectClause + extraColumns + fromClause;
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
                    record.date = cursor.getLong(6);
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
            // Maps period 1 to Days, 2 to Months, 3 to Years, and anything else to null in the
            // logged label.
            StringBuilder label = (new StringBuilder("getHistoryData(")).append(period != 1 ? (period != 2 ? (period != 3 ? "null" : "Years") : "Months") : "Days").append(')');
            Utils.Companion.logSqlError(e, label.toString(), sql);
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    public final ArrayList<DrawingStudy> getHistoryStudies() {
        SQLiteDatabase readableDatabase = this.getReadableDatabase();
        // Same 36-column layout as the favorites query, filtered on HISTORY = 1 instead of
        // FAVORITE = 1.
        String sql = new StringBuilder(" SELECT ").append(this.favoriteColumns2).append(", DS.CUSTOM_TEXT  FROM  DRAWING_STUDY DS  WHERE  DS.HISTORY = 1 ").toString();
        ArrayList items = new ArrayList();
        Cursor cursor = null;

        try {
            cursor = readableDatabase.rawQuery(sql, new String[0]);

            while (cursor != null && cursor.moveToNext()) {
                DrawingStudy study = Utils.Companion.readDrawingStudy(cursor, true);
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
            Utils.Companion.logSqlError(e, "getFavoriteDrawingStudies()", sql);
        }

        if (cursor != null) {
            cursor.close();
        }

        return items;
    }

    public final ArrayList<String> getSections(int listId) {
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
                if (StringsKt.trim(section).toString().length() > 0) {
                    result.add(section);
                }
            }
        } catch (Exception e) {
            StringBuilder label = (new StringBuilder("GetSections(")).append(listId).append(')');
            Utils.Companion.logSqlError(e, label.toString(),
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
        installFailed = false;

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
                Utils.Companion.logException(e);
            }

            // If resolving the path threw, path is still empty. In that case the helper's own
            // database is opened only to learn its path, then closed so the copy can overwrite the
            // file.
            if (path.length() == 0) {
                SQLiteDatabase database = super.getReadableDatabase();
                path = database.getPath();
                database.close();
            }

            Utils.Companion.log("Database path: ".concat(path));
            File target = new File(path);
            FileOutputStream output = new FileOutputStream(target);
            ByteStreamsKt.copyTo(input, output, 8192);
            input.close();
            output.flush();
            output.close();
            // Lists are read after the copy and restamped one by one. A failing UPDATE is ignored
            // so the remaining lists are still processed. The values are concatenated into the
            // SQL, and list.sortOrder is used as the LIST_ID.
            ArrayList lists = this.queryDrawingLists(-1, true);
            SQLiteDatabase writableDatabase = this.getWritableDatabase();

            for (Lesson list : (ArrayList<Lesson>) lists) {
                String sql = "UPDATE DRAWING_LIST SET DATE_UPDATE = " + Utils.Companion.toSqlDate(list.endTime, true)
                        + " WHERE LIST_ID = " + list.sortOrder;

                try {
                    writableDatabase.execSQL(sql);
                } catch (Exception e) {
                }
            }

            writableDatabase.close();
            this.restoreBackup();
        } catch (Exception e) {
            installFailed = true;
            if (Intrinsics.areEqual("google", "debug")) {
                Utils.Companion.logException(e);
                Utils.Companion.log("The cantoneseguru.sl3 database couldn't be installed.\r\n" + e);
            }
        }
    }

    public final synchronized void syncDatabase() {
        DrawingStudyDatabase.copying = true;
        if ((this.preferences.getInt("cantoneseguru.sl3", 0) != 15) || (this.backupPending)) {
            if (this.backupPending) {
                installXamarinDatabase();
            }

            reinstallDatabase(!(this.preferences.getInt("cantoneseguru.sl3", 0) == 0 && !this.backupPending));
            if (!installFailed) {
                Utils.Companion.log("DATABASE SUCCESSFULLY COPIED");
                SharedPreferences.Editor editor = this.preferences.edit();
                editor.putInt("cantoneseguru.sl3", 15);
                editor.apply();
            }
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
                    list.getChinese(),
                    list.getDescription(),
                    list.getTranslation(),
                    Utils.Companion.convertDate(list.startTime, data.getXamarin()),
                    Utils.Companion.convertDate(list.endTime, data.getXamarin()),
                    list.completed,
                    list.key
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
                    escapedSection = section;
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
                StringsKt.replace(study.getCustom_text(), "'", "''", false),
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
                Charset charset = Charsets.UTF_8;
                InputStreamReader reader = new InputStreamReader(stream, charset);
                TextStreamsKt.forEachLine(new BufferedReader(reader, 8192), new DictionaryLineLoader(this, 0));
                stream.close();
            }
        } catch (Throwable thrown) {
            // I/O errors are passed on unchecked, without a throws clause
            throw sneakyThrow(thrown);
        }
    }

    public final void loadMedians() {
        WriterMatcher.Companion matcher = WriterMatcher.Companion;
        if (matcher.getMedians().isEmpty()) {
            Utils.Companion.log("LOADING MEDIANS");

            try {
                InputStream stream = this.controller.getAssets().open("medians.json");
                ArrayList<WriterMatcher.Median> medians = new ArrayList<>();
                Charset charset = Charsets.UTF_8;
                InputStreamReader reader = new InputStreamReader(stream, charset);
                TextStreamsKt.forEachLine(new BufferedReader(reader, 8192), new MedianJsonParser(medians));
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

                if (Intrinsics.areEqual("google", "debug")) {
                    Utils.Companion.log("ERROR LOADING MEDIANS : " + e);
                }
            }
        }
    }

    // Fill the simplified and traditional character tables from the bundled text assets when empty
    public final void loadCharacters() {
        try {
            // Each table is filled only while empty, so repeated calls reuse what is already
            // loaded.
            boolean empty = simplifiedCharacters.isEmpty();
            Context ctx = this.controller;
            if (empty) {
                InputStream stream = ctx.getAssets().open("simplified_characters.txt");
                Charset charset = StandardCharsets.UTF_8;
                InputStreamReader reader = new InputStreamReader(stream, charset);
                TextStreamsKt.forEachLine(new BufferedReader(reader, 8192), new DictionaryLineLoader(this, 1));
                stream.close();
            }
            if (traditionalCharacters.isEmpty()) {
                InputStream stream = ctx.getAssets().open("traditional_characters.txt");
                Charset charset = StandardCharsets.UTF_8;
                InputStreamReader reader = new InputStreamReader(stream, charset);
                TextStreamsKt.forEachLine(new BufferedReader(reader, 8192), new DictionaryLineLoader(this, 2));
                stream.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Extract each backed-up SQL statement from the text file and re-apply it by column position
    // Only history inserts are guarded, so a malformed history line does not abort the restore
    public final void restoreBackup() {
        Context ctx = this.controller;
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
                        reader.close();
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
                            db.execSQL(line.substring(0, line.lastIndexOf('|')), new String[]{line.substring(line.lastIndexOf('|') + 1)});
                        } else if (line.startsWith("INSERT INTO DRAWING_LIST_STUDY")) {
                            db.execSQL((String) parts.get(0), new String[]{(String) parts.get(1), (String) parts.get(2), ((String) parts.get(3)).replace("§", "|").replace("/r", "\r").replace("/n", "\n")});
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
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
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
                    db.execSQL(" DELETE FROM DRAWING_LIST_STUDY WHERE STUDY_ID = ? AND LIST_ID = ? ", new Object[]{study.getStudyId(), Integer.valueOf(listId)});
                } catch (Exception e) {
                    Utils.Companion.logError(e, "removeDrawingStudies(" + listId + ", " + study.getStudyId() + ")", " DELETE FROM DRAWING_LIST_STUDY WHERE STUDY_ID = ? AND LIST_ID = ? ");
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
        String lastDay = ApplicationController.Companion.getInstance().getPreferences().lastDay;
        // Day counters reset only when the stored last day differs from today's date; on the same
        // day they carry over.
        if (!Intrinsics.areEqual(lastDay, Utils.Companion.getCurrentDate())) {
            ApplicationController.Companion.getInstance().getPreferences().dayStartTime = 0L;
            ApplicationController.Companion.getInstance().getPreferences().dayCount = 0;
            ApplicationController.Companion.getInstance().getPreferences().save();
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
                db.execSQL("UPDATE DRAWING_STUDY SET FAVORITE = " + (isFavorite ? "1" : "0") + ", FAVORITE_DATE = " + date + " WHERE STUDY_ID = ? ", new Object[]{study.getStudyId()});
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
        Context ctx = controller;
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
                ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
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
                db.execSQL("DETACH DATABASE TRANSLATIONS");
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
                    db.execSQL(" UPDATE DRAWING_STUDY SET  ADDED = 1, ADDED_DATE = CASE WHEN COALESCE(ADDED_DATE, 0) = 0 THEN " + ts + " ELSE ADDED_DATE END, DRAWING_LEVEL = 10,  PINYIN_LEVEL = 10,  TRANSLATED_LEVEL = 10,  PRONUNCIATION_LEVEL = 10  WHERE  STUDY_ID = ? ", new Object[]{study.getStudyId()});
                } else {
                    // With resetLevels only the four levels are zeroed, and ADDED and ADDED_DATE
                    // are left unchanged.
                    db.execSQL(" UPDATE DRAWING_STUDY SET  DRAWING_LEVEL = 0,  PINYIN_LEVEL = 0,  TRANSLATED_LEVEL = 0,  PRONUNCIATION_LEVEL = 0  WHERE  STUDY_ID = ? ", new Object[]{study.getStudyId()});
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
            Context ctx = this.controller;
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
                    ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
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
                Utils.Companion.logException("The Xamarin database couldn't be installed.\r\n", e);
            }
        }
    }

    /**
     * The dictionary search over the whole dictionary (no temporary list): searchEntries with
     * listId 0.
     */
    public final ArrayList<DrawingStudy> search(String search, int searchType, int form, int translationLanguage, int searchLanguage, boolean sorted, boolean limited, int dictionaryListType) {
        return searchEntries(search, searchType, form, translationLanguage, searchLanguage, sorted, limited, dictionaryListType, 0);
    }

    // Runs the study search for the given search type and filters; rows sharing the same
    // traditional or simplified characters are grouped under the first one.
    public final ArrayList<DrawingStudy> searchEntries(String search, int searchType, int form, int translationLanguage, int searchLanguage, boolean sorted, boolean limited, int dictionaryListType, int listId) {
        String searchText = search;
        String columns = channel;
        if (listId > 0) {
            LinkedHashMap newStudies = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) characterIndex.entrySet()) {
                if (((Number) entry.getValue()).intValue() == listId) {
                    newStudies.put(entry.getKey(), "");
                }
            }
            markTmpStudies(newStudies);
        }
        SQLiteDatabase db = getReadableDatabase();
        if (searchLanguage == 3) {
            searchText = Utils.Companion.normalizeSearchText(search);
        }
        ArrayList<DrawingStudy> studies = new ArrayList<>();
        DrawingStudy previousStudy = null;
        Iterable results;
        if (searchType != 1 && searchType != 2) {
            if (searchType == 3) {
                ArrayList<String> arguments = new ArrayList<>();
                String frenchColumn = ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',";
                String spanishColumn = ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',";
                String turkishColumn = ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',";
                String indonesianColumn = ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',";
                String vietnameseColumn = ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',";
                String thaiColumn = ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',";
                String germanColumn = ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',";
                String hungarianColumn = ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',";
                String russianColumn = ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',";
                StringBuilder builder = new StringBuilder(" SELECT  ");
                builder.append(columns)
                        .append(",  D.DICTIONARY_ID,  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ")
                        .append(frenchColumn).append(spanishColumn);
                builder.append(turkishColumn).append(indonesianColumn).append(vietnameseColumn).append(thaiColumn);
                String query = builder.append(germanColumn).append(hungarianColumn).append(russianColumn)
                        .append(" D.DISPLAY_ORDER,  D.FREQUENCY,  0,  DS.CUSTOM_TEXT  FROM  DICTIONARY D  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID) ")
                        .toString();
                String whereClause;
                String joinedQuery;
                if (form == 1) {
                    int length = searchText.length();
                    whereClause = "";
                    for (int i = 0; i < length; i++) {
                        char character = searchText.charAt(i);
                        whereClause = whereClause + (Intrinsics.areEqual(whereClause, "") ? "" : " OR ")
                                + " (D.SIMPLIFIED LIKE ? AND D.SIMPLIFIED != ?) ";
                        arguments.add("%" + character + "%");
                        arguments.add(String.valueOf(character));
                    }
                    joinedQuery = query + " JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = D.SIMPLIFIED) ";
                } else {
                    int length = searchText.length();
                    whereClause = "";
                    for (int i = 0; i < length; i++) {
                        char character = searchText.charAt(i);
                        whereClause = whereClause + (Intrinsics.areEqual(whereClause, "") ? "" : " OR ")
                                + " (D.TRADITIONAL LIKE ? AND D.TRADITIONAL != ?) ";
                        arguments.add("%" + character + "%");
                        arguments.add(String.valueOf(character));
                    }
                    joinedQuery = query + " JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = D.TRADITIONAL) ";
                }
                Cursor cursor = db.rawQuery(joinedQuery + " WHERE (" + whereClause + ") "
                                + " ORDER BY DS.IS_TRADITIONAL DESC, D.TRADITIONAL, D.SIMPLIFIED, LOWER(D.JYUTPING1) ",
                        arguments.toArray(new String[0]));
                while (cursor != null && cursor.moveToNext()) {
                    DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                    study.setDictionaryId(cursor.getString(16));
                    study.setSimplified(cursor.getString(17));
                    study.setTraditional(cursor.getString(18));
                    if (ApplicationController.Companion.getInstance().getPreferences().transcription == 0) {
                        String romanization = cursor.getString(19);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(20);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    } else {
                        String romanization = cursor.getString(21);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(22);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    }
                    study.setEnglish(cursor.getString(23));
                    study.setFrench(cursor.getString(24));
                    study.setSpanish(cursor.getString(25));
                    study.setTurkish(cursor.getString(26));
                    study.setIndonesian(cursor.getString(27));
                    study.setVietnamese(cursor.getString(28));
                    study.setThai(cursor.getString(29));
                    study.setGerman(cursor.getString(30));
                    study.setHungarian(cursor.getString(31));
                    study.setRussian(cursor.getString(32));
                    study.setDisplayOrder(cursor.getInt(33));
                    if (!cursor.isNull(34)) {
                        cursor.getInt(34);
                    }
                    if (!cursor.isNull(35)) {
                        cursor.getInt(35);
                    }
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
                    study.initialize();
                    studies.add(study);
                }
                ArrayList<DrawingStudy> duplicates = new ArrayList<>();
                int index = 0;
                for (DrawingStudy study : studies) {
                    study.setDisplayOrder(index);
                    if (previousStudy != null && (Intrinsics.areEqual(previousStudy.getTraditional(), study.getTraditional())
                            || Intrinsics.areEqual(previousStudy.getSimplified(), study.getSimplified()))) {
                        duplicates.add(study);
                        previousStudy.getVariants().put(study.getId(), study);
                    } else {
                        study.getVariants().put(study.getId(), study);
                        previousStudy = study;
                    }
                    index++;
                }
                for (DrawingStudy study : duplicates) {
                    studies.remove(study);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } else if (searchType == 4) {
                ArrayList<String> arguments = new ArrayList<>();
                String frenchColumn = ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',";
                String spanishColumn = ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',";
                String turkishColumn = ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',";
                String indonesianColumn = ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',";
                String vietnameseColumn = ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',";
                String thaiColumn = ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',";
                String germanColumn = ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',";
                String hungarianColumn = ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',";
                String russianColumn = ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',";
                StringBuilder builder = new StringBuilder(" SELECT  ");
                builder.append(columns)
                        .append(",  D.DICTIONARY_ID,  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ")
                        .append(frenchColumn).append(spanishColumn);
                builder.append(turkishColumn).append(indonesianColumn).append(vietnameseColumn).append(thaiColumn);
                String query = builder.append(germanColumn).append(hungarianColumn).append(russianColumn)
                        .append(" D.DISPLAY_ORDER,  D.FREQUENCY,  0  FROM  DICTIONARY D  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID) ")
                        .toString();
                String whereClause = "";
                for (String syllable : (List<String>) StringsKt.split(searchText, new String[]{"|"}, false, 0)) {
                    if (syllable.length() > 0) {
                        whereClause = whereClause + (Intrinsics.areEqual(whereClause, "") ? "" : " OR ")
                                + " ('|'||D.JYUTPING1||'|' LIKE ?) ";
                        arguments.add("%|" + syllable + "|%");
                    }
                }
                Iterable syllables = (Iterable) StringsKt.split(searchText, new String[]{"|"}, false, 0);
                ArrayList convertedSyllables = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(syllables, 10));
                for (String syllable : (Iterable<String>) syllables) {
                    convertedSyllables.add(Utils.Companion.convertJyutping(syllable));
                }
                for (String syllable : (List<String>) CollectionsKt.distinct(convertedSyllables)) {
                    if (syllable.length() > 0) {
                        whereClause = whereClause + (Intrinsics.areEqual(whereClause, "") ? "" : " OR ")
                                + " ('|'||D.JYUTPING2||'|' LIKE ?) ";
                        arguments.add("%|" + syllable + "|%");
                    }
                }
                Cursor cursor = db.rawQuery(query + " JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = D.SIMPLIFIED) "
                                + " WHERE (" + whereClause + ") "
                                + " ORDER BY DS.IS_TRADITIONAL DESC, D.TRADITIONAL, D.SIMPLIFIED, LOWER(D.JYUTPING1), D.DISPLAY_ORDER ",
                        arguments.toArray(new String[0]));
                while (cursor != null && cursor.moveToNext()) {
                    DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                    study.setDictionaryId(cursor.getString(16));
                    study.setSimplified(cursor.getString(17));
                    study.setTraditional(cursor.getString(18));
                    if (ApplicationController.Companion.getInstance().getPreferences().transcription == 0) {
                        String romanization = cursor.getString(19);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(20);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    } else {
                        String romanization = cursor.getString(21);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(22);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    }
                    study.setEnglish(cursor.getString(23));
                    study.setFrench(cursor.getString(24));
                    study.setSpanish(cursor.getString(25));
                    study.setTurkish(cursor.getString(26));
                    study.setIndonesian(cursor.getString(27));
                    study.setVietnamese(cursor.getString(28));
                    study.setThai(cursor.getString(29));
                    study.setGerman(cursor.getString(30));
                    study.setHungarian(cursor.getString(31));
                    study.setRussian(cursor.getString(32));
                    study.setDisplayOrder(cursor.getInt(33));
                    if (!cursor.isNull(34)) {
                        cursor.getInt(34);
                    }
                    if (!cursor.isNull(35)) {
                        cursor.getInt(35);
                    }
                    study.initialize();
                    studies.add(study);
                }
                ArrayList<DrawingStudy> duplicates = new ArrayList<>();
                int index = 0;
                for (DrawingStudy study : studies) {
                    study.setDisplayOrder(index);
                    if (previousStudy != null && (Intrinsics.areEqual(previousStudy.getTraditional(), study.getTraditional())
                            || Intrinsics.areEqual(previousStudy.getSimplified(), study.getSimplified()))) {
                        duplicates.add(study);
                        previousStudy.getVariants().put(study.getId(), study);
                    } else {
                        study.getVariants().put(study.getId(), study);
                        previousStudy = study;
                    }
                    index++;
                }
                for (DrawingStudy study : duplicates) {
                    studies.remove(study);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } else if (searchType == 5) {
                ArrayList<String> arguments = new ArrayList<>();
                String frenchColumn = ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',";
                String spanishColumn = ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',";
                String turkishColumn = ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',";
                String indonesianColumn = ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',";
                String vietnameseColumn = ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',";
                String thaiColumn = ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',";
                String germanColumn = ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',";
                String hungarianColumn = ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',";
                String russianColumn = ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',";
                StringBuilder builder = new StringBuilder(" SELECT  ");
                builder.append(columns)
                        .append(",  D.DICTIONARY_ID,  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ")
                        .append(frenchColumn).append(spanishColumn);
                builder.append(turkishColumn).append(indonesianColumn).append(vietnameseColumn).append(thaiColumn);
                String query = builder.append(germanColumn).append(hungarianColumn).append(russianColumn)
                        .append(" D.DISPLAY_ORDER,  D.FREQUENCY,  0  FROM  DICTIONARY D  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID) ")
                        .toString();
                String whereClause = "";
                for (String word : (List<String>) StringsKt.split(searchText, new String[]{"\t"}, false, 0)) {
                    whereClause = whereClause + (Intrinsics.areEqual(whereClause, "") ? "" : " OR ") + " (D.SIMPLIFIED = ?) ";
                    arguments.add(word);
                }
                Cursor cursor = db.rawQuery(query + " JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = D.SIMPLIFIED) "
                                + " WHERE (" + whereClause + ") "
                                + " ORDER BY DS.IS_TRADITIONAL DESC, D.TRADITIONAL, D.SIMPLIFIED, LOWER(D.JYUTPING1) ",
                        arguments.toArray(new String[0]));
                while (cursor != null && cursor.moveToNext()) {
                    DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                    study.setDictionaryId(cursor.getString(16));
                    study.setSimplified(cursor.getString(17));
                    study.setTraditional(cursor.getString(18));
                    if (ApplicationController.Companion.getInstance().getPreferences().transcription == 0) {
                        String romanization = cursor.getString(19);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(20);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    } else {
                        String romanization = cursor.getString(21);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(22);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    }
                    study.setEnglish(cursor.getString(23));
                    study.setFrench(cursor.getString(24));
                    study.setSpanish(cursor.getString(25));
                    study.setTurkish(cursor.getString(26));
                    study.setIndonesian(cursor.getString(27));
                    study.setVietnamese(cursor.getString(28));
                    study.setThai(cursor.getString(29));
                    study.setGerman(cursor.getString(30));
                    study.setHungarian(cursor.getString(31));
                    study.setRussian(cursor.getString(32));
                    study.setDisplayOrder(cursor.getInt(33));
                    if (!cursor.isNull(34)) {
                        cursor.getInt(34);
                    }
                    if (!cursor.isNull(35)) {
                        cursor.getInt(35);
                    }
                    study.initialize();
                    studies.add(study);
                }
                ArrayList<DrawingStudy> duplicates = new ArrayList<>();
                int index = 0;
                for (DrawingStudy study : studies) {
                    study.setDisplayOrder(index);
                    if (previousStudy != null && (Intrinsics.areEqual(previousStudy.getTraditional(), study.getTraditional())
                            || Intrinsics.areEqual(previousStudy.getSimplified(), study.getSimplified()))) {
                        duplicates.add(study);
                        previousStudy.getVariants().put(study.getId(), study);
                    } else {
                        study.getVariants().put(study.getId(), study);
                        previousStudy = study;
                    }
                    index++;
                }
                for (DrawingStudy study : duplicates) {
                    studies.remove(study);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } else if (searchType == 6) {
                ArrayList<String> arguments = new ArrayList<>();
                String frenchColumn = ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',";
                String spanishColumn = ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',";
                String turkishColumn = ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',";
                String indonesianColumn = ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',";
                String vietnameseColumn = ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',";
                String thaiColumn = ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',";
                String germanColumn = ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',";
                String hungarianColumn = ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',";
                String russianColumn = ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',";
                StringBuilder builder = new StringBuilder(" SELECT  ");
                builder.append(columns)
                        .append(",  D.DICTIONARY_ID,  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ")
                        .append(frenchColumn).append(spanishColumn);
                builder.append(turkishColumn).append(indonesianColumn).append(vietnameseColumn).append(thaiColumn);
                Cursor cursor = db.rawQuery(builder.append(germanColumn).append(hungarianColumn).append(russianColumn)
                                .append(" D.DISPLAY_ORDER,  D.FREQUENCY,  0  FROM  CHENGYU C  JOIN DICTIONARY D ON (D.TRADITIONAL = (SELECT D2.TRADITIONAL FROM DICTIONARY D2 WHERE D2.SIMPLIFIED = C.CHENGYU_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = D.TRADITIONAL) ")
                                .toString()
                                + " ORDER BY DS.IS_TRADITIONAL DESC, D.TRADITIONAL, D.SIMPLIFIED, LOWER(D.JYUTPING1) ",
                        arguments.toArray(new String[0]));
                while (cursor != null && cursor.moveToNext()) {
                    DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                    study.setDictionaryId(cursor.getString(16));
                    study.setSimplified(cursor.getString(17));
                    study.setTraditional(cursor.getString(18));
                    if (ApplicationController.Companion.getInstance().getPreferences().transcription == 0) {
                        String romanization = cursor.getString(19);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(20);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    } else {
                        String romanization = cursor.getString(21);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(22);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    }
                    study.setEnglish(cursor.getString(23));
                    study.setFrench(cursor.getString(24));
                    study.setSpanish(cursor.getString(25));
                    study.setTurkish(cursor.getString(26));
                    study.setIndonesian(cursor.getString(27));
                    study.setVietnamese(cursor.getString(28));
                    study.setThai(cursor.getString(29));
                    study.setGerman(cursor.getString(30));
                    study.setHungarian(cursor.getString(31));
                    study.setRussian(cursor.getString(32));
                    study.setDisplayOrder(cursor.getInt(33));
                    if (!cursor.isNull(34)) {
                        cursor.getInt(34);
                    }
                    if (!cursor.isNull(35)) {
                        cursor.getInt(35);
                    }
                    study.initialize();
                    if (study.getWord().length() > 4) {
                        study.setMatchType(1);
                        study.setMatchLabel(favoriteColumns);
                    } else {
                        study.setMatchType(0);
                        study.setMatchLabel(charLevelLabel);
                    }
                    if (study.getWord().length() >= 4) {
                        studies.add(study);
                    }
                }
                ArrayList<DrawingStudy> duplicates = new ArrayList<>();
                int index = 0;
                for (DrawingStudy study : studies) {
                    study.setDisplayOrder(index);
                    if (!ApplicationController.Companion.getInstance().getPreferences().activeSubscription) {
                        study.locked = true;
                    }
                    if (previousStudy != null && (Intrinsics.areEqual(previousStudy.getTraditional(), study.getTraditional())
                            || Intrinsics.areEqual(previousStudy.getSimplified(), study.getSimplified()))) {
                        duplicates.add(study);
                        previousStudy.getVariants().put(study.getId(), study);
                    } else {
                        study.getVariants().put(study.getId(), study);
                        previousStudy = study;
                    }
                    index++;
                }
                for (DrawingStudy study : duplicates) {
                    studies.remove(study);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } else if (searchType == 7) {
                ArrayList<String> arguments = new ArrayList<>();
                String frenchColumn = ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',";
                String spanishColumn = ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',";
                String turkishColumn = ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',";
                String indonesianColumn = ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',";
                String vietnameseColumn = ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',";
                String thaiColumn = ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',";
                String germanColumn = ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',";
                String hungarianColumn = ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',";
                String russianColumn = ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',";
                StringBuilder builder = new StringBuilder(" SELECT  ");
                builder.append(columns)
                        .append(",  D.DICTIONARY_ID,  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ")
                        .append(frenchColumn).append(spanishColumn);
                builder.append(turkishColumn).append(indonesianColumn).append(vietnameseColumn).append(thaiColumn);
                Cursor cursor = db.rawQuery(builder.append(germanColumn).append(hungarianColumn).append(russianColumn)
                                .append(" D.DISPLAY_ORDER,  C.STANDARD,  D.FREQUENCY,  0  FROM  CHARACTERS C  JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = C.CHARACTER)  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  WHERE COALESCE(C.STANDARD, 0) > 0 ")
                                .toString() + " ORDER BY D.SIMPLIFIED, D.TRADITIONAL, LOWER(D.PINYIN2) ",
                        arguments.toArray(new String[0]));
                while (cursor != null && cursor.moveToNext()) {
                    DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                    study.setDictionaryId(cursor.getString(16));
                    study.setSimplified(cursor.getString(17));
                    study.setTraditional(cursor.getString(18));
                    if (ApplicationController.Companion.getInstance().getPreferences().transcription == 0) {
                        String romanization = cursor.getString(19);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(20);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    } else {
                        String romanization = cursor.getString(21);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(22);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    }
                    study.setEnglish(cursor.getString(23));
                    study.setFrench(cursor.getString(24));
                    study.setSpanish(cursor.getString(25));
                    study.setTurkish(cursor.getString(26));
                    study.setIndonesian(cursor.getString(27));
                    study.setVietnamese(cursor.getString(28));
                    study.setThai(cursor.getString(29));
                    study.setGerman(cursor.getString(30));
                    study.setHungarian(cursor.getString(31));
                    study.setRussian(cursor.getString(32));
                    study.setDisplayOrder(cursor.getInt(33));
                    Integer standard;
                    if (cursor.isNull(34)) {
                        standard = null;
                    } else {
                        standard = cursor.getInt(34);
                    }
                    study.characterRank = standard != null ? standard.intValue() : 0;
                    if (!cursor.isNull(35)) {
                        cursor.getInt(35);
                    }
                    if (!cursor.isNull(36)) {
                        cursor.getInt(36);
                    }
                    study.initialize();
                    // Levels of the standard character list: up to 3500, up to 6500, and the rest
                    int rank = study.characterRank;
                    if (rank > 0 && rank < 3501) {
                        study.setMatchType(0);
                        study.setMatchLabel(joinClause);
                    } else if (rank > 3500 && rank < 6501) {
                        study.setMatchType(1);
                        study.setMatchLabel(historyQuery);
                    } else {
                        study.setMatchType(2);
                        study.setMatchLabel(currentFilterSql);
                    }
                    studies.add(study);
                }
                ArrayList<DrawingStudy> duplicates = new ArrayList<>();
                int index = 0;
                for (DrawingStudy study : studies) {
                    if (!ApplicationController.Companion.getInstance().getPreferences().activeSubscription) {
                        study.locked = true;
                    }
                    study.setDisplayOrder(index);
                    if (previousStudy != null && (Intrinsics.areEqual(previousStudy.getTraditional(), study.getTraditional())
                            || Intrinsics.areEqual(previousStudy.getSimplified(), study.getSimplified()))) {
                        duplicates.add(study);
                        previousStudy.getVariants().put(study.getId(), study);
                    } else {
                        study.getVariants().put(study.getId(), study);
                        previousStudy = study;
                    }
                    index++;
                }
                for (DrawingStudy study : duplicates) {
                    studies.remove(study);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } else if (searchType == 8) {
                ArrayList<String> arguments = new ArrayList<>();
                String frenchColumn = ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',";
                String spanishColumn = ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',";
                String turkishColumn = ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',";
                String indonesianColumn = ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',";
                String vietnameseColumn = ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',";
                String thaiColumn = ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',";
                String germanColumn = ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',";
                String hungarianColumn = ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',";
                String russianColumn = ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',";
                StringBuilder builder = new StringBuilder(" SELECT  ");
                builder.append(columns)
                        .append(",  D.DICTIONARY_ID,  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ")
                        .append(frenchColumn).append(spanishColumn);
                builder.append(turkishColumn).append(indonesianColumn).append(vietnameseColumn).append(thaiColumn);
                Cursor cursor = db.rawQuery(builder.append(germanColumn).append(hungarianColumn).append(russianColumn)
                                .append(" D.DISPLAY_ORDER,  C.FREQUENCY,  0,  0  FROM  CHARACTERS C  JOIN DICTIONARY D ON ((D.TRADITIONAL = C.CHARACTER) OR (D.SIMPLIFIED = C.CHARACTER))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = D.TRADITIONAL)  WHERE COALESCE(C.FREQUENCY, 0) > 0 ")
                                .toString()
                                + " ORDER BY DS.IS_TRADITIONAL DESC, D.TRADITIONAL, D.SIMPLIFIED, LOWER(D.JYUTPING1) ",
                        arguments.toArray(new String[0]));
                while (cursor != null && cursor.moveToNext()) {
                    DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                    study.setDictionaryId(cursor.getString(16));
                    study.setSimplified(cursor.getString(17));
                    study.setTraditional(cursor.getString(18));
                    if (ApplicationController.Companion.getInstance().getPreferences().transcription == 0) {
                        String romanization = cursor.getString(19);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(20);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    } else {
                        String romanization = cursor.getString(21);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(22);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    }
                    study.setEnglish(cursor.getString(23));
                    study.setFrench(cursor.getString(24));
                    study.setSpanish(cursor.getString(25));
                    study.setTurkish(cursor.getString(26));
                    study.setIndonesian(cursor.getString(27));
                    study.setVietnamese(cursor.getString(28));
                    study.setThai(cursor.getString(29));
                    study.setGerman(cursor.getString(30));
                    study.setHungarian(cursor.getString(31));
                    study.setRussian(cursor.getString(32));
                    study.setDisplayOrder(cursor.getInt(33));
                    Integer frequency;
                    if (cursor.isNull(34)) {
                        frequency = null;
                    } else {
                        frequency = cursor.getInt(34);
                    }
                    study.characterRank = frequency != null ? frequency.intValue() : 0;
                    if (!cursor.isNull(35)) {
                        cursor.getInt(35);
                    }
                    if (!cursor.isNull(36)) {
                        cursor.getInt(36);
                    }
                    study.initialize();
                    studies.add(study);
                }
                ArrayList<DrawingStudy> duplicates = new ArrayList<>();
                int index = 0;
                for (DrawingStudy study : studies) {
                    if (!ApplicationController.Companion.getInstance().getPreferences().activeSubscription) {
                        study.locked = true;
                    }
                    study.setDisplayOrder(index);
                    if (previousStudy != null && (Intrinsics.areEqual(previousStudy.getTraditional(), study.getTraditional())
                            || Intrinsics.areEqual(previousStudy.getSimplified(), study.getSimplified()))) {
                        duplicates.add(study);
                        previousStudy.getVariants().put(study.getId(), study);
                    } else {
                        study.getVariants().put(study.getId(), study);
                        previousStudy = study;
                    }
                    index++;
                }
                for (DrawingStudy study : duplicates) {
                    studies.remove(study);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            results = studies;
        } else {
            String frenchColumn = ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',";
            String spanishColumn = ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',";
            String turkishColumn = ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',";
            String indonesianColumn = ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',";
            String vietnameseColumn = ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',";
            String thaiColumn = ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',";
            String germanColumn = ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',";
            String hungarianColumn = ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',";
            String russianColumn = ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',";
            StringBuilder builder = new StringBuilder(" SELECT  ");
            builder.append(columns)
                    .append(",  D.DICTIONARY_ID,  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ")
                    .append(frenchColumn).append(spanishColumn);
            builder.append(turkishColumn).append(indonesianColumn).append(vietnameseColumn).append(thaiColumn);
            String query = builder.append(germanColumn).append(hungarianColumn).append(russianColumn)
                    .append(" D.DISPLAY_ORDER,  D.FREQUENCY,  0,  DS.CUSTOM_TEXT  FROM  DICTIONARY D  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID) ")
                    .toString();
            List toneDigits = CollectionsKt.listOf(new String[]{"1", "2", "3", "4", "5", "6"});
            char[] toneMarks = "".toCharArray();
            String listJoin;
            if (searchText.length() == 0) {
                if (dictionaryListType != 1) {
                    if (dictionaryListType == 2) {
                        listJoin = " DS.HISTORY = 1 AND ";
                    } else if (dictionaryListType == 3) {
                        listJoin = " DS.FAVORITE = 1 AND ";
                    } else {
                        listJoin = "";
                    }
                } else if (listId != 0) {
                    listJoin = " DS.IS_TMP = 1 AND ";
                } else {
                    listJoin = "";
                }
            } else {
                listJoin = "";
            }
            String joinQuery = " JOIN DRAWING_STUDY DS ON (" + listJoin
                    + " ((DS.STUDY_ID = D.TRADITIONAL) OR (DS.STUDY_ID = D.SIMPLIFIED))) ";
            String additionalClause;
            if (searchText.length() > 0) {
                if (!sorted) {
                    joinQuery = joinQuery + " WHERE CUSTOM_TEXT LIKE ? OR D.TRADITIONAL = ? OR D.SIMPLIFIED = ? ";
                } else if (searchLanguage == 1) {
                    joinQuery = joinQuery + " WHERE CUSTOM_TEXT LIKE ? OR D.TRADITIONAL LIKE ? OR D.SIMPLIFIED LIKE ? ";
                } else if (searchLanguage != 2) {
                    if (searchLanguage == 3) {
                        joinQuery = joinQuery + languageWhereClause(translationLanguage) + " OR CUSTOM_TEXT GLOB ? ";
                    }
                } else {
                    // A tone digit in the search selects the numbered romanization column
                    if (ApplicationController.Companion.getInstance().getPreferences().transcription == 0) {
                        if (StringsKt.indexOfAny(search, (Collection) toneDigits, 0, false) != -1) {
                            additionalClause = " WHERE ' '||REPLACE(D.JYUTPING1, '|', ' ')||' ' LIKE ? ";
                        } else if (StringsKt.indexOfAny(search, toneMarks, 0, false) != -1) {
                            additionalClause = " WHERE ' '||REPLACE(D.JYUTPING2, '|', ' ')||' ' LIKE ? ";
                        } else {
                            additionalClause = " WHERE ' '||REPLACE(D.JYUTPING2, '|', ' ')||' ' LIKE ? ";
                        }
                    } else if (StringsKt.indexOfAny(search, (Collection) toneDigits, 0, false) != -1) {
                        additionalClause = " WHERE ' '||REPLACE(D.YALE1, '|', ' ')||' ' LIKE ? ";
                    } else if (StringsKt.indexOfAny(search, toneMarks, 0, false) != -1) {
                        additionalClause = " WHERE ' '||REPLACE(D.YALE2, '|', ' ')||' ' LIKE ? ";
                    } else {
                        additionalClause = " WHERE ' '||REPLACE(D.YALE2, '|', ' ')||' ' LIKE ? ";
                    }
                    joinQuery = joinQuery + additionalClause;
                }
            } else if (dictionaryListType == 1 && listId == 0) {
                additionalClause = " JOIN DRAWING_LIST_STUDY DLS ON (DS.STUDY_ID = DLS.STUDY_ID)  JOIN DRAWING_LIST DL ON (DLS.LIST_ID = DL.LIST_ID AND DL.STUDY = 1) ";
                joinQuery = joinQuery + additionalClause;
            }
            String sortedQuery = query
                    + (joinQuery + " ORDER BY DS.IS_TRADITIONAL DESC, D.TRADITIONAL, D.SIMPLIFIED, LOWER(D.JYUTPING1) ")
                    + "";
            ArrayList<String> queryArguments = new ArrayList<>();
            if (searchText.length() > 0) {
                if (sorted) {
                    studies = new ArrayList<>();
                    if (searchLanguage == 3) {
                        sortedQuery = StringsKt.replace(sortedQuery, "?", "'* " + StringsKt.replace(Utils.Companion.toGlobPattern(search), "'", "''", false) + " *'", false);
                    } else {
                        String likeArgument = "%" + searchText + "%";
                        queryArguments.add(likeArgument);
                        int placeholders = 0;
                        for (int i = 0; i < sortedQuery.length(); i++) {
                            if (sortedQuery.charAt(i) == '?') {
                                placeholders++;
                            }
                        }
                        if (placeholders > 1) {
                            queryArguments.add(likeArgument);
                        }
                        int placeholdersAgain = 0;
                        for (int i = 0; i < sortedQuery.length(); i++) {
                            if (sortedQuery.charAt(i) == '?') {
                                placeholdersAgain++;
                            }
                        }
                        if (placeholdersAgain > 2) {
                            queryArguments.add(likeArgument);
                        }
                    }
                    Cursor cursor = db.rawQuery(sortedQuery, queryArguments.toArray(new String[0]));
                    while (cursor.moveToNext()) {
                        DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                        study.setDictionaryId(cursor.getString(16));
                        study.setSimplified(cursor.getString(17));
                        study.setTraditional(cursor.getString(18));
                        if (ApplicationController.Companion.getInstance().getPreferences().transcription == 0) {
                            String romanization = cursor.getString(19);
                            if (romanization == null) {
                                romanization = "";
                            }
                            study.setRomanization(romanization);
                            String jyutping = cursor.getString(19);
                            if (jyutping == null) {
                                jyutping = "";
                            }
                            study.setJyutping(jyutping);
                            String romanizationPlain = cursor.getString(20);
                            if (romanizationPlain == null) {
                                romanizationPlain = "";
                            }
                            study.setRomanizationPlain(romanizationPlain);
                        } else {
                            String romanization = cursor.getString(21);
                            if (romanization == null) {
                                romanization = "";
                            }
                            study.setRomanization(romanization);
                            String jyutping = cursor.getString(19);
                            if (jyutping == null) {
                                jyutping = "";
                            }
                            study.setJyutping(jyutping);
                            String romanizationPlain = cursor.getString(22);
                            if (romanizationPlain == null) {
                                romanizationPlain = "";
                            }
                            study.setRomanizationPlain(romanizationPlain);
                        }
                        study.setEnglish(cursor.getString(23));
                        study.setFrench(cursor.getString(24));
                        study.setSpanish(cursor.getString(25));
                        study.setTurkish(cursor.getString(26));
                        study.setIndonesian(cursor.getString(27));
                        study.setVietnamese(cursor.getString(28));
                        study.setThai(cursor.getString(29));
                        study.setGerman(cursor.getString(30));
                        study.setHungarian(cursor.getString(31));
                        study.setRussian(cursor.getString(32));
                        study.setDisplayOrder(cursor.getInt(33));
                        if (!cursor.isNull(34)) {
                            cursor.getInt(34);
                        }
                        if (!cursor.isNull(35)) {
                            cursor.getInt(35);
                        }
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
                        study.initialize();
                        studies.add(study);
                    }
                    cursor.close();
                    if (searchLanguage == 1 || searchLanguage == 2) {
                        int size = studies.size();
                        for (int i = 0; i < size; i++) {
                            DrawingStudy study = studies.get(i);
                            if (searchLanguage != 1) {
                                String romanization = study.getRomanization();
                                String jyutping = study.jyutping;
                                String romanizationPlain = study.getRomanizationPlain();
                                if (!StringsKt.contains(romanization, '|', false)) {
                                    romanization = romanization.concat("|");
                                    jyutping = jyutping + "|";
                                    romanizationPlain = romanizationPlain + "|";
                                }
                                List jyutpingParts = StringsKt.split(jyutping, new char[]{'|'}, false, 0);
                                List plainParts = StringsKt.split(romanizationPlain, new char[]{'|'}, false, 0);
                                int partIndex = 0;
                                for (String part : (List<String>) StringsKt.split(romanization, new char[]{'|'}, false, 0)) {
                                    if (part.length() == 0) {
                                        continue;
                                    }
                                    study.setMatchType(5);
                                    if (!Intrinsics.areEqual(part, searchText)
                                            && !Intrinsics.areEqual(jyutpingParts.get(partIndex), searchText)
                                            && !Intrinsics.areEqual(plainParts.get(partIndex), searchText)) {
                                        if (!StringsKt.startsWith(part, searchText, false) && !StringsKt.startsWith((String) jyutpingParts.get(partIndex), searchText, false)
                                                && !StringsKt.startsWith((String) plainParts.get(partIndex), searchText, false)) {
                                            if (!StringsKt.endsWith(part, searchText, false) && !StringsKt.endsWith((String) jyutpingParts.get(partIndex), searchText, false)
                                                    && !StringsKt.endsWith((String) plainParts.get(partIndex), searchText, false)) {
                                                if (!StringsKt.contains(part, searchText, false)
                                                        && !StringsKt.contains((CharSequence) jyutpingParts.get(partIndex), searchText, false)
                                                        && !StringsKt.contains((CharSequence) plainParts.get(partIndex), searchText, false)) {
                                                    partIndex++;
                                                    continue;
                                                }
                                                study.setMatchLabel("2|" + distinctColumns + "" + Utils.Companion.formatLabel(searchText) + "");
                                                study.setMatchType(2);
                                                break;
                                            }
                                            study.setMatchLabel("3|" + containsLabel + "" + Utils.Companion.formatLabel(searchText) + "");
                                            study.setMatchType(3);
                                            break;
                                        }
                                        study.setMatchLabel("1|" + prefixLabel + "" + Utils.Companion.formatLabel(searchText) + "");
                                        study.setMatchType(1);
                                        break;
                                    }
                                    study.setMatchLabel("0|" + currentFilter + "" + Utils.Companion.formatLabel(searchText) + "");
                                    study.setMatchType(0);
                                    break;
                                }
                            } else {
                                study.setSearchText(searchText);
                                String value = study.getSimplified();
                                if (Intrinsics.areEqual(value, searchText)) {
                                    study.setMatchLabel("0|" + currentFilter + " " + searchText);
                                    study.setMatchType(0);
                                } else if (StringsKt.startsWith(value, searchText, false)) {
                                    study.setMatchLabel("1|" + prefixLabel + " " + searchText);
                                    study.setMatchType(1);
                                } else if (StringsKt.endsWith(value, searchText, false)) {
                                    study.setMatchLabel("3|" + containsLabel + " " + searchText);
                                    study.setMatchType(3);
                                } else if (StringsKt.contains(value, searchText, false)) {
                                    study.setMatchLabel("2|" + distinctColumns + " " + searchText);
                                    study.setMatchType(2);
                                }
                            }
                            if (StringsKt.trim(study.getMatchLabel()).toString().length() == 0) {
                                study.setMatchLabel("4|" + historyColumns);
                            }
                        }
                    }
                } else {
                    int placeholders = 0;
                    for (int i = 0; i < sortedQuery.length(); i++) {
                        if (sortedQuery.charAt(i) == '?') {
                            placeholders++;
                        }
                    }
                    Cursor cursor;
                    // The exact search (custom text, traditional, simplified) binds the text to all three.
                    if (placeholders == 3) {
                        String exact = StringsKt.trim(searchText).toString();
                        cursor = db.rawQuery(sortedQuery, new String[]{exact, exact, exact});
                    } else if (placeholders == 2) {
                        cursor = db.rawQuery(sortedQuery,
                                new String[]{StringsKt.trim(searchText).toString(), StringsKt.trim(searchText).toString()});
                    } else {
                        int placeholdersAgain = 0;
                        for (int i = 0; i < sortedQuery.length(); i++) {
                            if (sortedQuery.charAt(i) == '?') {
                                placeholdersAgain++;
                            }
                        }
                        if (placeholdersAgain == 1) {
                            cursor = db.rawQuery(sortedQuery, new String[]{StringsKt.trim(searchText).toString()});
                        } else {
                            cursor = db.rawQuery(sortedQuery, new String[0]);
                        }
                    }
                    while (cursor != null && cursor.moveToNext()) {
                        DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                        study.setDictionaryId(cursor.getString(16));
                        study.setSimplified(cursor.getString(17));
                        study.setTraditional(cursor.getString(18));
                        if (ApplicationController.Companion.getInstance().getPreferences().transcription == 0) {
                            String romanization = cursor.getString(19);
                            if (romanization == null) {
                                romanization = "";
                            }
                            study.setRomanization(romanization);
                            String jyutping = cursor.getString(19);
                            if (jyutping == null) {
                                jyutping = "";
                            }
                            study.setJyutping(jyutping);
                            String romanizationPlain = cursor.getString(20);
                            if (romanizationPlain == null) {
                                romanizationPlain = "";
                            }
                            study.setRomanizationPlain(romanizationPlain);
                        } else {
                            String romanization = cursor.getString(21);
                            if (romanization == null) {
                                romanization = "";
                            }
                            study.setRomanization(romanization);
                            String jyutping = cursor.getString(19);
                            if (jyutping == null) {
                                jyutping = "";
                            }
                            study.setJyutping(jyutping);
                            String romanizationPlain = cursor.getString(22);
                            if (romanizationPlain == null) {
                                romanizationPlain = "";
                            }
                            study.setRomanizationPlain(romanizationPlain);
                        }
                        study.setEnglish(cursor.getString(23));
                        study.setFrench(cursor.getString(24));
                        study.setSpanish(cursor.getString(25));
                        study.setTurkish(cursor.getString(26));
                        study.setIndonesian(cursor.getString(27));
                        study.setVietnamese(cursor.getString(28));
                        study.setThai(cursor.getString(29));
                        study.setGerman(cursor.getString(30));
                        study.setHungarian(cursor.getString(31));
                        study.setRussian(cursor.getString(32));
                        study.setDisplayOrder(cursor.getInt(33));
                        if (!cursor.isNull(34)) {
                            cursor.getInt(34);
                        }
                        if (!cursor.isNull(35)) {
                            cursor.getInt(35);
                        }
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
                        study.initialize();
                        studies.add(study);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                Cursor cursor = db.rawQuery(sortedQuery, new String[0]);
                while (cursor != null && cursor.moveToNext()) {
                    DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                    study.setDictionaryId(cursor.getString(16));
                    study.setSimplified(cursor.getString(17));
                    study.setTraditional(cursor.getString(18));
                    if (ApplicationController.Companion.getInstance().getPreferences().transcription == 0) {
                        String romanization = cursor.getString(19);
                        study.setRomanization(romanization == null ? "" : romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(20);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    } else {
                        String romanization = cursor.getString(21);
                        study.setRomanization(romanization == null ? "" : romanization);
                        String jyutping = cursor.getString(19);
                        study.setJyutping(jyutping == null ? "" : jyutping);
                        String romanizationPlain = cursor.getString(22);
                        study.setRomanizationPlain(romanizationPlain == null ? "" : romanizationPlain);
                    }
                    study.setEnglish(cursor.getString(23));
                    study.setFrench(cursor.getString(24));
                    study.setSpanish(cursor.getString(25));
                    study.setTurkish(cursor.getString(26));
                    study.setIndonesian(cursor.getString(27));
                    study.setVietnamese(cursor.getString(28));
                    study.setThai(cursor.getString(29));
                    study.setGerman(cursor.getString(30));
                    study.setHungarian(cursor.getString(31));
                    study.setRussian(cursor.getString(32));
                    study.setDisplayOrder(cursor.getInt(33));
                    if (!cursor.isNull(34)) {
                        cursor.getInt(34);
                    }
                    if (!cursor.isNull(35)) {
                        cursor.getInt(35);
                    }
                    String customText;
                    if (cursor.isNull(36)) {
                        customText = null;
                    } else {
                        customText = cursor.getString(36);
                    }
                    study.customText = customText == null ? "" : customText;
                    study.initialize();
                    studies.add(study);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (limited) {
                ArrayList<DrawingStudy> duplicates = new ArrayList<>();
                Iterator iterator = studies.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    DrawingStudy study = (DrawingStudy) iterator.next();
                    study.setDisplayOrder(index);
                    if (previousStudy != null && (Intrinsics.areEqual(previousStudy.getTraditional(), study.getTraditional())
                            || Intrinsics.areEqual(previousStudy.getSimplified(), study.getSimplified()))) {
                        duplicates.add(study);
                        previousStudy.getVariants().put(study.getId(), study);
                    } else {
                        study.getVariants().put(study.getId(), study);
                        previousStudy = study;
                    }
                    index++;
                }
                for (DrawingStudy study : duplicates) {
                    studies.remove(study);
                }
            } else {
                Iterator iterator = studies.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    DrawingStudy study = (DrawingStudy) iterator.next();
                    study.setDisplayOrder(index);
                    study.getVariants().put(study.getId(), study);
                    index++;
                }
            }
            if (dictionaryListType != 3 && dictionaryListType != 2) {
                if (ApplicationController.Companion.getInstance().getPreferences().sortWordsByPinyin) {
                    Comparator comparator = ComparisonsKt.compareBy(StudyItemGetter.altPrimaryKey, StudyItemGetter.altSecondaryKey);
                    results = CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith((Iterable) CollectionsKt.toList(studies), comparator));
                } else {
                    Comparator comparator = ComparisonsKt.compareBy(StudyItemGetter.defaultPrimaryKey, StudyItemGetter.defaultSecondaryKey);
                    results = CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith((Iterable) CollectionsKt.toList(studies), comparator));
                }
            } else if (dictionaryListType == 3) {
                StudyKeySelector selector = new StudyKeySelector(5);
                results = CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith((Iterable) CollectionsKt.toList(studies), new SortComparator(selector, 0)));
            } else {
                StudyKeySelector selector = new StudyKeySelector(6);
                results = CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith((Iterable) CollectionsKt.toList(studies), new SortComparator(selector, 1)));
            }
        }
        // Keep only the first entry for each study id
        HashSet seenIds = new HashSet<>();
        ArrayList uniqueResults = new ArrayList<>();
        for (Object item : results) {
            if (seenIds.add(((DrawingStudy) item).getId())) {
                uniqueResults.add(item);
            }
        }
        return uniqueResults;
    }

    public final void deleteDrawingList(Lesson list) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = " DELETE FROM DRAWING_LIST_STUDY WHERE LIST_ID = ? ";
        try {
            // Link rows are deleted before the list row. The two statements do not run in one
            // transaction, so a failure between them leaves the list without its studies. sql
            // tracks which statement was running so the log shows it.
            db.execSQL(" DELETE FROM DRAWING_LIST_STUDY WHERE LIST_ID = ? ", new Integer[]{Integer.valueOf(list.getListId())});
            sql = " DELETE FROM DRAWING_LIST WHERE LIST_ID = ? ";
            db.execSQL(" DELETE FROM DRAWING_LIST WHERE LIST_ID = ? ", new Integer[]{Integer.valueOf(list.getListId())});
        } catch (Exception e) {
            // Errors are logged and swallowed, so the caller is not told the delete failed.
            Utils.Companion.logError(e, "unlockDrawingList()", sql);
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
                    TextStreamsKt.forEachLine(reader, new TermCollector(this, i, 0));
                    stream.close();
                }
            }

            LinkedHashMap wordLevels = this.wordLevels;
            if (wordLevels.isEmpty()) {
                for (int i = 1; i < 7; i++) {
                    InputStream stream = context.getAssets().open("cantonese_level_" + i + ".txt");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
                    TextStreamsKt.forEachLine(reader, new TermCollector(this, i, 1));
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
                " WHERE STUDY_ID = ? ", new String[]{drawingStudy.getStudyId()});
    }

    public final ArrayList<DrawingStudy> searchStudies(String character) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList results = new ArrayList();
        ApplicationController app = ApplicationController.instance;

        // Each language slot is either the real column or an empty literal, so both SELECTs always
        // have nine language columns and the fixed cursor indices hold. An inactive language reads
        // back as "" rather than null.
        String frLang = ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',";
        String esLang = ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',";
        String trLang = ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',";
        String idLang = ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',";
        String viLang = ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',";
        String thLang = ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',";
        String deLang = ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',";
        String huLang = ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',";
        String ruLang = ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',";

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
                DrawingStudy note = Utils.Companion.readDrawingStudy(cur, false);
                // The indices from 38 on assume selectColumns yields exactly 38 columns (0 to 37),
                // the ones readDrawingStudy reads. The rest follow in SELECT order: dictionary
                // fields 38-44, ENGLISH 45, nine language slots 46-54, list name 55, group 56,
                // study 57, section 58, display order 59.
                String value = cursor.getString(38);
                note.dictionaryId = value;
                value = cursor.getString(39);
                note.setSimplified(value);
                value = cursor.getString(40);
                note.setTraditional(value);

                ApplicationController appController = ApplicationController.instance;
                // Romanization 0 reads the JYUTPING columns (41, 42). Any other value reads the
                // YALE columns (43, 44). The jyutping field is always taken from column 41.
                if (ApplicationController.Companion.getInstance().getPreferences().transcription == 0) {
                    note.setRomanization(cursor.getString(41) != null ? cursor.getString(41) : "");
                    note.jyutping = cursor.getString(41) != null ? cursor.getString(41) : "";
                    note.setRomanizationPlain(cursor.getString(42) != null ? cursor.getString(42) : "");
                } else {
                    note.setRomanization(cursor.getString(43) != null ? cursor.getString(43) : "");
                    note.jyutping = cursor.getString(41) != null ? cursor.getString(41) : "";
                    note.setRomanizationPlain(cursor.getString(44) != null ? cursor.getString(44) : "");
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
                note.groupName = value;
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

        // Results are sorted by a comparator chained from the list name, section and
        // display order, in that priority.
        Comparator comparator = ComparisonsKt.compareBy(StudyItemGetter.listPrimaryKey, StudyItemGetter.listSecondaryKey, StudyItemGetter.listTertiaryKey);
        return (ArrayList) CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith((Iterable) CollectionsKt.toList(results), comparator));
    }

    /**
     * Each call overwrites HISTORY_DATE with the current epoch milliseconds, so it holds the most
     * recent view.
     */
    public final void recordHistory(DrawingStudy drawingStudy) {
        this.getWritableDatabase().execSQL(" UPDATE DRAWING_STUDY SET HISTORY = 1, HISTORY_DATE = " +
                System.currentTimeMillis() + " WHERE STUDY_ID = ? ", new String[]{drawingStudy.getStudyId()});
    }

    public final List<DrawingStudy> findByPinyin(String pinyin) {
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
                note.setSimplified(value);
                value = cursor.getString(2);
                note.setTraditional(value);
                results.add(note);
            }
        }

        cursor.close();
        List found = results;
        // An empty result is returned as is. Only a non-empty list goes through the extra
        // processing.
        if (!results.isEmpty()) {
            found = CollectionsKt.listOf(CollectionsKt.first(results));
        }

        return found;
    }

    public final void updateDrawingList(Lesson list) {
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
                    new Object[]{list.getName(), list.getDescription(), list.getGroupName(),
                            Long.valueOf(list.startTime), Long.valueOf(list.endTime),
                            list.completed ? "1" : "0", Integer.valueOf(list.getListId())});
        } catch (Exception e) {
            // Errors are logged and swallowed, so a failed update leaves the row unchanged without
            // telling the caller.
            Utils.Companion.logError(e, "getDrawingStudiesForCounts()",
                    " UPDATE DRAWING_LIST SET  NAME = ?,  DESCRIPTION = ?,  GROUP_NAME = ?,  DATE_CREATION = ?,  DATE_UPDATE = ?,  STUDY = ? " +
                            " WHERE LIST_ID = ? ");
        }
    }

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

        ArrayList drawingLists = queryAllStudies$default(this, 2);

        LinkedHashMap studiesMap = new LinkedHashMap();

        for (Object object : drawingLists) {
            Lesson drawingList = (Lesson) object;
            // Lists where the uuid differs from this fixed UUID get a full INSERT plus their
            // DRAWING_LIST_STUDY rows. The other list gets neither. Only its STUDY flag is carried
            // over, by an UPDATE that finds the row by UUID. Its studies still get DRAWING_STUDY
            // updates further down, because that part runs for every list.
            if (!Intrinsics.areEqual(drawingList.getUuid(), "6527ed60-4105-44da-9e69-6d63b774f4aa")) {
                String safeName = StringsKt.replace(drawingList.getName(), "|", "\u00a7", false);
                // Each statement must fit on one line of the file, so the description also goes
                // through replace for "\r" and "\n" with the two-character forms "/r" and "/n".
                String safeDescription = StringsKt.replace(StringsKt.replace(StringsKt.replace(drawingList.getDescription(), "|", "\u00a7", false), "\r", "/r", false), "\n", "/n", false);
                // Booleans are written as "1" and "0", both in bound values and in the inlined
                // UPDATE text.
                String study = drawingList.isStudy() ? "1" : "0";
                String groupName = StringsKt.replace(drawingList.getGroupName(), "|", "\u00a7", false);

                long dateCreation = Utils.Companion.dateToLong(drawingList.getDateCreation(), backupPending);
                long dateUpdate = Utils.Companion.dateToLong(drawingList.getDateUpdate(), backupPending);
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
                sb.append(safeDescription).append("|").append(study).append("|");
                sb.append(groupName);
                sb.append("|");
                sb.append(dateCreation);
                sb.append("|").append(dateUpdate).append("|");
                sb.append(uuid);

                ret.add(sb.toString());
            } else {
                // This line has no '|' part and no placeholders. The UUID is inlined in quotes
                // instead.
                ret.add("UPDATE DRAWING_LIST SET STUDY = " + (drawingList.isStudy() ? "1" : "0") + " WHERE UUID = '6527ed60-4105-44da-9e69-6d63b774f4aa'");
            }

            // This runs once per list and only when backupPending is false. It comes before
            // getDrawingStudiesForUpdate reads the list's studies. SQLite raises an error when the
            // column already exists, and the empty catch absorbs it, so repeated runs have no
            // effect.
            if (!backupPending) {
                SQLiteDatabase db = getWritableDatabase();
                try {
                    db.execSQL("ALTER TABLE DRAWING_STUDY ADD COLUMN CUSTOM_TEXT TEXT ");
                } catch (Exception ignore) {
                }
            }

            for (DrawingStudy drawingStudy : (ArrayList<DrawingStudy>) getDrawingStudiesForUpdate(drawingList)) {
                if (!Intrinsics.areEqual(drawingList.getUuid(), "6527ed60-4105-44da-9e69-6d63b774f4aa")) {
                    // For list 12, study "s1" and section 3, this writes: INSERT INTO
                    // DRAWING_LIST_STUDY (LIST_ID, STUDY_ID, SECTION) VALUES (?, ?, ?);|12|s1|3
                    ret.add("INSERT INTO DRAWING_LIST_STUDY (LIST_ID, STUDY_ID, SECTION) VALUES (?, ?, ?);|" + drawingList.getListId() + "|" + drawingStudy.getStudyId() + "|" + StringsKt.replace(StringsKt.replace(StringsKt.replace(drawingStudy.getSection(), "|", "\u00a7", false), "\r", "/r", false), "\n", "/n", false));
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

                    long addedDate = Utils.Companion.dateToLong(drawingStudy.getAddedDate(), backupPending);
                    long lastDrawn = Utils.Companion.dateToLong(drawingStudy.getLastDrawn(), backupPending);
                    int drawingLevel = drawingStudy.getDrawingLevel();
                    long lastDrawnRight = Utils.Companion.dateToLong(drawingStudy.getLastDrawnRight(), backupPending);
                    long lastDrawnWrong = Utils.Companion.dateToLong(drawingStudy.getLastDrawnWrong(), backupPending);
                    long drawnRight = drawingStudy.getDrawnRight();
                    long drawnWrong = drawingStudy.getDrawnWrong();
                    long lastPinyin = Utils.Companion.dateToLong(drawingStudy.getLastPinyin(), backupPending);
                    long lastPinyinRight = Utils.Companion.dateToLong(drawingStudy.getLastPinyinRight(), backupPending);
                    long lastPinyinWrong = Utils.Companion.dateToLong(drawingStudy.getLastPinyinWrong(), backupPending);
                    int pinyinLevel = drawingStudy.getPinyinLevel();
                    long pinyinRight = drawingStudy.getPinyinRight();
                    long pinyinWrong = drawingStudy.getPinyinWrong();
                    String favorite = drawingStudy.isFavorite() ? "1" : "0";
                    long favoriteDate = Utils.Companion.dateToLong(drawingStudy.getFavoriteDate(), backupPending);
                    String history = drawingStudy.isHistory() ? "1" : "0";
                    long historyDate = Utils.Companion.dateToLong(drawingStudy.getHistoryDate(), backupPending);
                    String isCurrentDrawing = drawingStudy.isCurrentDrawing() ? "1" : "0";
                    String isCurrentTranslated = drawingStudy.isCurrentTranslated() ? "1" : "0";
                    String isCurrentPinyin = drawingStudy.isCurrentPinyin() ? "1" : "0";
                    String isCurrentPronunciation = drawingStudy.isCurrentPronunciation() ? "1" : "0";
                    String included = drawingStudy.isIncluded() ? "1" : "0";
                    long lastTranslated = Utils.Companion.dateToLong(drawingStudy.getLastTranslated(), backupPending);
                    int translatedLevel = drawingStudy.getTranslatedLevel();
                    long lastTranslatedRight = Utils.Companion.dateToLong(drawingStudy.getLastTranslatedRight(), backupPending);
                    long lastTranslatedWrong = Utils.Companion.dateToLong(drawingStudy.getLastTranslatedWrong(), backupPending);
                    long translatedRight = drawingStudy.getTranslatedRight();
                    long translatedWrong = drawingStudy.getTranslatedWrong();
                    long lastPronunciation = Utils.Companion.dateToLong(drawingStudy.getLastPronunciation(), backupPending);
                    int pronunciationLevel = drawingStudy.getPronunciationLevel();
                    long lastPronunciationRight = Utils.Companion.dateToLong(drawingStudy.getLastPronunciationRight(), backupPending);
                    long lastPronunciationWrong = Utils.Companion.dateToLong(drawingStudy.getLastPronunciationWrong(), backupPending);
                    long pronunciationRight = drawingStudy.getPronunciationRight();
                    long pronunciationWrong = drawingStudy.getPronunciationWrong();
                    // customText goes inside a quoted SQL literal, not into a bound value. In SQL
                    // a single quote inside a literal is written as two quotes, and backupText
                    // passes that pair to replace. Line breaks become char() terms, so the text
                    // stays on this one backup line.
                    String customText = backupText(drawingStudy.customText);
                    String studyId = drawingStudy.getStudyId();

                    // In this UPDATE, STUDY_ID is the only bound value. Every other value is
                    // inlined as a number or a 0/1 flag, so the line after the statement holds
                    // just the id.
                    StringBuilder update = new StringBuilder();
                    update.append("UPDATE DRAWING_STUDY SET ADDED = ");
                    update.append(added);
                    update.append(", ADDED_DATE = ");
                    update.append(addedDate);
                    update.append(", LAST_DRAWN = ").append(lastDrawn).append(", DRAWING_LEVEL = ");
                    update.append(drawingLevel);
                    update.append(", LAST_DRAWN_RIGHT = ");
                    update.append(lastDrawnRight);
                    update.append(", LAST_DRAWN_WRONG = ").append(lastDrawnWrong).append(", DRAWN_RIGHT = ");
                    update.append(drawnRight);
                    update.append(", DRAWN_WRONG = ").append(drawnWrong).append(", LAST_PINYIN = ");
                    update.append(lastPinyin);
                    update.append(", LAST_PINYIN_RIGHT = ").append(lastPinyinRight).append(", LAST_PINYIN_WRONG = ");
                    update.append(lastPinyinWrong);
                    update.append(", PINYIN_LEVEL = ");
                    update.append(pinyinLevel);
                    update.append(", PINYIN_RIGHT = ").append(pinyinRight).append(", PINYIN_WRONG = ");
                    update.append(pinyinWrong);
                    update.append(", FAVORITE = ");
                    update.append(favorite);
                    update.append(", FAVORITE_DATE = ").append(favoriteDate).append(", HISTORY = ");
                    update.append(history);
                    update.append(", HISTORY_DATE = ");
                    update.append(historyDate);
                    update.append(", IS_CURRENT_DRAWING = ").append(isCurrentDrawing).append(", IS_CURRENT_TRANSLATED = ").append(isCurrentTranslated);
                    update.append(", IS_CURRENT_PINYIN = ").append(isCurrentPinyin).append(", IS_CURRENT_PRONUNCIATION = ").append(isCurrentPronunciation);
                    update.append(", INCLUDED = ");
                    update.append(included);
                    update.append(", LAST_TRANSLATED = ");
                    update.append(lastTranslated);
                    update.append(", TRANSLATED_LEVEL = ");
                    update.append(translatedLevel);
                    update.append(", LAST_TRANSLATED_RIGHT = ").append(lastTranslatedRight).append(", LAST_TRANSLATED_WRONG = ");
                    update.append(lastTranslatedWrong);
                    update.append(", TRANSLATED_RIGHT = ").append(translatedRight).append(", TRANSLATED_WRONG = ");
                    update.append(translatedWrong);
                    update.append(", LAST_PRONUNCIATION = ").append(lastPronunciation).append(", PRONUNCIATION_LEVEL = ");
                    update.append(pronunciationLevel);
                    update.append(", LAST_PRONUNCIATION_RIGHT = ");
                    update.append(lastPronunciationRight);
                    update.append(", LAST_PRONUNCIATION_WRONG = ").append(lastPronunciationWrong).append(", PRONUNCIATION_RIGHT = ");
                    update.append(pronunciationRight);
                    // This opens the quote around customText. The next two appends close the
                    // quote, add the single placeholder for STUDY_ID, and put the id after the
                    // '|'.
                    update.append(", PRONUNCIATION_WRONG = ").append(pronunciationWrong).append(", CUSTOM_TEXT = '");
                    update.append(customText);
                    update.append("' WHERE STUDY_ID = ? ;|");
                    update.append(studyId);

                    ret.add(update.toString());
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
                    long addedDate2 = Utils.Companion.dateToLong(drawingStudy2.getAddedDate(), backupPending);
                    long lastDrawn2 = Utils.Companion.dateToLong(drawingStudy2.getLastDrawn(), backupPending);
                    int drawingLevel2 = drawingStudy2.getDrawingLevel();
                    long lastDrawnRight2 = Utils.Companion.dateToLong(drawingStudy2.getLastDrawnRight(), backupPending);
                    long lastDrawnWrong2 = Utils.Companion.dateToLong(drawingStudy2.getLastDrawnWrong(), backupPending);
                    long drawnRight2 = drawingStudy2.getDrawnRight();
                    long drawnWrong2 = drawingStudy2.getDrawnWrong();
                    long lastPinyin2 = Utils.Companion.dateToLong(drawingStudy2.getLastPinyin(), backupPending);
                    long lastPinyinRight2 = Utils.Companion.dateToLong(drawingStudy2.getLastPinyinRight(), backupPending);
                    long lastPinyinWrong2 = Utils.Companion.dateToLong(drawingStudy2.getLastPinyinWrong(), backupPending);
                    int pinyinLevel2 = drawingStudy2.getPinyinLevel();
                    long pinyinRight2 = drawingStudy2.getPinyinRight();
                    long pinyinWrong2 = drawingStudy2.getPinyinWrong();
                    String favorite2 = drawingStudy2.isFavorite() ? "1" : "0";
                    long favoriteDate2 = Utils.Companion.dateToLong(drawingStudy2.getFavoriteDate(), backupPending);
                    String history2 = drawingStudy2.isHistory() ? "1" : "0";
                    long historyDate2 = Utils.Companion.dateToLong(drawingStudy2.getHistoryDate(), backupPending);
                    String isCurrentDrawing2 = drawingStudy2.isCurrentDrawing() ? "1" : "0";
                    String isCurrentTranslated2 = drawingStudy2.isCurrentTranslated() ? "1" : "0";
                    String isCurrentPinyin2 = drawingStudy2.isCurrentPinyin() ? "1" : "0";
                    String isCurrentPronunciation2 = drawingStudy2.isCurrentPronunciation() ? "1" : "0";
                    String included2 = drawingStudy2.isIncluded() ? "1" : "0";
                    long lastTranslated2 = Utils.Companion.dateToLong(drawingStudy2.getLastTranslated(), backupPending);
                    int translatedLevel2 = drawingStudy2.getTranslatedLevel();
                    long lastTranslatedRight2 = Utils.Companion.dateToLong(drawingStudy2.getLastTranslatedRight(), backupPending);
                    long lastTranslatedWrong2 = Utils.Companion.dateToLong(drawingStudy2.getLastTranslatedWrong(), backupPending);
                    long translatedRight2 = drawingStudy2.getTranslatedRight();
                    long translatedWrong2 = drawingStudy2.getTranslatedWrong();
                    long lastPronunciation2 = Utils.Companion.dateToLong(drawingStudy2.getLastPronunciation(), backupPending);
                    int pronunciationLevel2 = drawingStudy2.getPronunciationLevel();
                    long lastPronunciationRight2 = Utils.Companion.dateToLong(drawingStudy2.getLastPronunciationRight(), backupPending);
                    long lastPronunciationWrong2 = Utils.Companion.dateToLong(drawingStudy2.getLastPronunciationWrong(), backupPending);
                    long pronunciationRight2 = drawingStudy2.getPronunciationRight();
                    long pronunciationWrong3 = drawingStudy2.getPronunciationWrong();
                    String customText2 = drawingStudy2.customText;
                    String customText3 = backupText(customText2);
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
                    long addedDate3 = Utils.Companion.dateToLong(drawingStudy3.getAddedDate(), backupPending);
                    long lastDrawn3 = Utils.Companion.dateToLong(drawingStudy3.getLastDrawn(), backupPending);
                    int drawingLevel3 = drawingStudy3.getDrawingLevel();
                    long lastDrawnRight3 = Utils.Companion.dateToLong(drawingStudy3.getLastDrawnRight(), backupPending);
                    long lastDrawnWrong3 = Utils.Companion.dateToLong(drawingStudy3.getLastDrawnWrong(), backupPending);
                    long drawnRight3 = drawingStudy3.getDrawnRight();
                    long drawnWrong3 = drawingStudy3.getDrawnWrong();
                    long lastPinyin3 = Utils.Companion.dateToLong(drawingStudy3.getLastPinyin(), backupPending);
                    long lastPinyinRight3 = Utils.Companion.dateToLong(drawingStudy3.getLastPinyinRight(), backupPending);
                    long lastPinyinWrong3 = Utils.Companion.dateToLong(drawingStudy3.getLastPinyinWrong(), backupPending);
                    int pinyinLevel3 = drawingStudy3.getPinyinLevel();
                    long pinyinRight3 = drawingStudy3.getPinyinRight();
                    long pinyinWrong4 = drawingStudy3.getPinyinWrong();
                    String favorite3 = drawingStudy3.isFavorite() ? "1" : "0";
                    long favoriteDate3 = Utils.Companion.dateToLong(drawingStudy3.getFavoriteDate(), backupPending);
                    String history3 = drawingStudy3.isHistory() ? "1" : "0";
                    long historyDate3 = Utils.Companion.dateToLong(drawingStudy3.getHistoryDate(), backupPending);
                    String isCurrentDrawing3 = drawingStudy3.isCurrentDrawing() ? "1" : "0";
                    String isCurrentTranslated3 = drawingStudy3.isCurrentTranslated() ? "1" : "0";
                    String isCurrentPinyin3 = drawingStudy3.isCurrentPinyin() ? "1" : "0";
                    String isCurrentPronunciation3 = drawingStudy3.isCurrentPronunciation() ? "1" : "0";
                    String included3 = drawingStudy3.isIncluded() ? "1" : "0";
                    long lastTranslated3 = Utils.Companion.dateToLong(drawingStudy3.getLastTranslated(), backupPending);
                    int translatedLevel3 = drawingStudy3.getTranslatedLevel();
                    long lastTranslatedRight3 = Utils.Companion.dateToLong(drawingStudy3.getLastTranslatedRight(), backupPending);
                    long lastTranslatedWrong3 = Utils.Companion.dateToLong(drawingStudy3.getLastTranslatedWrong(), backupPending);
                    long translatedRight3 = drawingStudy3.getTranslatedRight();
                    long translatedWrong4 = drawingStudy3.getTranslatedWrong();
                    long lastPronunciation3 = Utils.Companion.dateToLong(drawingStudy3.getLastPronunciation(), backupPending);
                    int pronunciationLevel3 = drawingStudy3.getPronunciationLevel();
                    long lastPronunciationRight3 = Utils.Companion.dateToLong(drawingStudy3.getLastPronunciationRight(), backupPending);
                    long lastPronunciationWrong3 = Utils.Companion.dateToLong(drawingStudy3.getLastPronunciationWrong(), backupPending);
                    long pronunciationRight3 = drawingStudy3.getPronunciationRight();
                    long pronunciationWrong5 = drawingStudy3.getPronunciationWrong();
                    String customText4 = backupText(drawingStudy3.customText);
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
                    long day = Utils.Companion.dateToLong(historyEntry.date, backupPending);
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
            // Lines are encoded in UTF-8, through an 8192-character buffer.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(backupFile), Charsets.UTF_8), 8192);

            try {
                for (String line : ret) {
                    writer.write(line + "\n");
                }
            } catch (Throwable throwThrowable) {
                // close the writer with the failure as cause, then pass the failure on
                CloseableKt.closeFinally(writer, throwThrowable);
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
            CloseableKt.closeFinally(writer, null);
        } catch (Exception e) {
            Utils.Companion.logException(e);
        }
    }

    // Loads the lists on first access and caches them.
    public final List<String> getLists() {
        if (this.lists == null) {
            this.lists = getCurrentElements2(this);
        }
        List result = this.lists;
        Intrinsics.checkNotNull(result);
        return result;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {}

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}

    public final ArrayList<Lesson> queryDrawingLists(int listId, boolean includeCounts) {
        SQLiteDatabase db = getReadableDatabase();
        // Columns are read by position, so the field order must stay as is. The two count columns
        // are appended only when includeCounts is set, which places them at indexes 8 and 9.
        // ADDED_COUNT counts only studies whose ADDED flag is nonzero.
        String query = " SELECT  L.LIST_ID,  L.NAME,  L.DESCRIPTION,  L.STUDY,  L.GROUP_NAME,  L.DATE_CREATION,  L.DATE_UPDATE,  L.UUID" + (includeCounts ? ", (SELECT COUNT(DISTINCT DL.STUDY_ID) FROM DRAWING_LIST_STUDY DL WHERE DL.LIST_ID = L.LIST_ID) AS ENTRY_COUNT,  (SELECT COUNT(DISTINCT DL.STUDY_ID) FROM DRAWING_LIST_STUDY DL JOIN DRAWING_STUDY DS ON (DL.STUDY_ID = DS.STUDY_ID AND DS.ADDED != 0) WHERE DL.LIST_ID = L.LIST_ID) AS ADDED_COUNT " : "") + " FROM  DRAWING_LIST L ";
        // A listId of -1 selects every list. Any other value matches one list, or none.
        if (listId != -1) {
            query = query + " WHERE L.LIST_ID = " + listId + " ";
        }

        ArrayList list = new ArrayList();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(query, new String[0]);

            while (cursor.moveToNext()) {
                Lesson lesson = new Lesson();
                lesson.setSortOrder(cursor.getInt(0));
                lesson.setChineseRaw(cursor.getString(1));
                lesson.setDescriptionRaw(cursor.getString(2));
                // Only a stored value of exactly 1 counts as true.
                lesson.setCompleted(cursor.getInt(3) == 1);
                lesson.setTranslationRaw(cursor.getString(4));
                lesson.setStartTime(cursor.getLong(5));
                lesson.setEndTime(cursor.getLong(6));
                String uuid = cursor.getString(7);
                // A missing UUID becomes an empty key.
                if (uuid == null) {
                    uuid = "";
                }

                lesson.setKey(uuid);
                if (includeCounts) {
                    // Read only when includeCounts is set, because the count columns exist only
                    // then.
                    lesson.setTotal2(cursor.getInt(8));
                    lesson.setProgressCount(cursor.getInt(9));
                }

                lesson.setCategory(10);
                // resource id used for drawing list items
                lesson.layoutRes = R.layout.study_list_item;
                lesson.setTitle2("Z" + cursor.getString(1));
                list.add(lesson);
            }
        } catch (Exception e) {
            // A failure part-way returns the lessons read so far and logs the query.
            Utils.Companion.logError(e, "GetDrawingLists(" + listId + ")", query);
        }

        // Stays null if rawQuery threw.
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * The study ids of the words picked in the list's contents (StudyContentsFragment's
     * selection): the words a session studies when sessionStudyAllItems is off.
     */
    public final ArrayList<String> getSelectedWords() {
        ArrayList<String> ids = new ArrayList<>();
        for (DrawingStudy study : StudyContentsFragment.selectionList) {
            ids.add(study.getStudyId());
        }
        return ids;
    }

    /** The words of the level lists (cantonese_level_N.txt) with their level. */
    public final Map<String, Object> getWords() {
        return (Map<String, Object>) wordLevels;
    }

    /** The characters of the level lists (cantonese_characters_level_N.txt) with their level. */
    public final Map<String, Object> getLevelCharacters() {
        return (Map<String, Object>) characterLevels;
    }

    /** Drops what the session screens cached, so the next load reads the tables again. */
    public final void invalidateCache() {
        currentElements = null;
        cachedItems.clear();
    }

    /** The items of the free list (LIST_ID -10000), the only list open without a subscription. */
    public final ArrayList<DrawingStudy> getFreeListStudies() {
        Lesson list = new Lesson();
        list.setSortOrder(-10000);
        list.setCategory(10);
        return queryDrawingItems(list, false);
    }

    /**
     * Builds the study query for the list's category, runs it and reads one item per row.
     * The first 38 columns come from {@link #selectColumns}; the dictionary and translation
     * columns follow from index 38 on.
     */
    public final ArrayList<DrawingStudy> queryDrawingItems(Lesson drawingList, boolean byCharacter) {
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
                            + (ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',")
                            + " D.DISPLAY_ORDER,  DLS.SECTION  FROM  DRAWING_LIST_STUDY DLS  JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = DLS.STUDY_ID AND DLS.LIST_ID = "
                            + drawingList.getSortOrder()
                            + ")  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID) ";
                } else {
                    // By character, each character of the list's items is found through
                    // DRAWING_STUDY_CHARACTER. DS is the character's own study row, so the
                    // dictionary and translation columns describe the character.
                    s = " SELECT " + selectColumns
                            + ",  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, "
                            + (ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',")
                            + (ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',")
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
                                + (ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',")
                                + " D.DISPLAY_ORDER  FROM  DRAWING_STUDY_CHARACTER DSC  JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = DSC.CHARACTER)  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  JOIN DRAWING_STUDY DS2 ON (DS2.STUDY_ID = DSC.STUDY_ID)  WHERE DS2.FAVORITE = 1 ";
                    } else {
                        s = " SELECT " + selectColumns
                                + ",  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, "
                                + (ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',")
                                + " D.DISPLAY_ORDER  FROM  DRAWING_STUDY DS  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  WHERE DS.FAVORITE = 1 ";
                    }
                } else if (!byCharacter) {
                    // These are the same language slots as in the other shapes, built once here.
                    // The favorites SELECT must produce the same slots in the same order.
                    String french = ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',";
                    String spanish = ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',";
                    String turkish = ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',";
                    String indonesian = ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',";
                    String vietnamese = ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',";
                    String thai = ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',";
                    String german = ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',";
                    String hungarian = ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',";
                    String russian = ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',";
                    String favoritesUnion;
                    // With favorites included the statement becomes a compound SELECT. UNION,
                    // unlike UNION ALL, drops rows that are identical across the whole result, so
                    // both parts must list the same columns in the same order.
                    if (ApplicationController.Companion.getInstance().getPreferences().studyFavoriteList) {
                        favoritesUnion = " UNION  SELECT " + selectColumns
                                + ",  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, "
                                + (ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',")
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
                    String french = ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',";
                    String spanish = ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',";
                    String turkish = ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',";
                    String indonesian = ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',";
                    String vietnamese = ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',";
                    String thai = ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',";
                    String german = ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',";
                    String hungarian = ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',";
                    String russian = ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',";
                    String favoritesUnion;
                    if (ApplicationController.Companion.getInstance().getPreferences().studyFavoriteList) {
                        favoritesUnion = " UNION  SELECT " + selectColumns
                                + ",  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, "
                                + (ApplicationController.Companion.getInstance().getViewMode() == 2 ? " TD.FRENCH, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 4 ? " TD.SPANISH, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 14 ? " TD.TURKISH, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 15 ? " TD.INDONESIAN, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 10 ? " TD.VIETNAMESE, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 9 ? " TD.THAI, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 6 ? " TD.GERMAN, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 16 ? " TD.HUNGARIAN, " : "'',")
                                + (ApplicationController.Companion.getInstance().getViewMode() == 7 ? " TD.RUSSIAN, " : "'',")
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
                switch (drawingList.getCategory()) {
                    case 4: {
                        // Items currently in study
                        boolean includeFavorites = ApplicationController.Companion.getInstance().getPreferences().studyFavoriteList;
                        // This extends the favorites SELECT, which ends in WHERE (... FAVORITE =
                        // 1), with AND. It is done only when that SELECT was appended.
                        if (includeFavorites) {
                            s = s + " AND (" + alias + ".IS_CURRENT_DRAWING = 1 OR "
                                    + alias + ".IS_CURRENT_TRANSLATED = 1 OR " + alias
                                    + ".IS_CURRENT_PINYIN = 1 OR " + alias
                                    + ".IS_CURRENT_PRONUNCIATION = 1) AND " + alias
                                    + ".INCLUDED = 1 ";
                        }
                        s = StringsKt.replace(s, "{join}", " WHERE (" + alias + ".IS_CURRENT_DRAWING = 1 OR " + alias
                                + ".IS_CURRENT_TRANSLATED = 1 OR " + alias
                                + ".IS_CURRENT_PINYIN = 1 OR " + alias
                                + ".IS_CURRENT_PRONUNCIATION = 1) AND " + alias
                                + ".INCLUDED = 1 ", false);
                        break;
                    }
                    case 5: {
                        // Items not added yet
                        if (ApplicationController.Companion.getInstance().getPreferences().studyFavoriteList) {
                            // COALESCE turns a NULL ADDED into 0, so rows that were never marked
                            // pass. ADDED != 1 alone would drop them, because a comparison with
                            // NULL is never true.
                            s = s + " AND COALESCE(" + alias + ".ADDED, 0) != 1 AND " + alias + ".INCLUDED = 1 ";
                        }
                        s = StringsKt.replace(s, "{join}", " WHERE COALESCE(" + alias + ".ADDED, 0) != 1 AND " + alias + ".INCLUDED = 1 ", false);
                        break;
                    }
                    case 6: {
                        // Mastered items in every enabled exercise
                        String condition = " " + alias + ".INCLUDED = 1 AND " + alias + ".ADDED = 1";
                        // Each enabled exercise adds its own level test. With drawing and pinyin
                        // on and alias DS this gives " DS.INCLUDED = 1 AND DS.ADDED = 1 AND
                        // DS.DRAWING_LEVEL >= 10   AND DS.PINYIN_LEVEL >= 10 ". With none enabled,
                        // only INCLUDED and ADDED are tested.
                        if (ApplicationController.Companion.getInstance().getPreferences().learnWriting) {
                            condition = condition + " AND " + alias + ".DRAWING_LEVEL >= 10  ";
                        }
                        if (ApplicationController.Companion.getInstance().getPreferences().learnTranslation) {
                            condition = condition + " AND " + alias + ".TRANSLATED_LEVEL >= 10 ";
                        }
                        if (ApplicationController.Companion.getInstance().getPreferences().learnTone) {
                            condition = condition + " AND " + alias + ".PINYIN_LEVEL >= 10 ";
                        }
                        if (ApplicationController.Companion.getInstance().getPreferences().learnPronunciation) {
                            condition = condition + " AND " + alias + ".PRONUNCIATION_LEVEL >= 10 ";
                        }
                        if (ApplicationController.Companion.getInstance().getPreferences().studyFavoriteList) {
                            s = s + " AND " + condition;
                        }
                        s = StringsKt.replace(s, "{join}", " WHERE " + condition, false);
                        break;
                    }
                    case 7: {
                        // More wrong than right answers in an enabled exercise
                        String condition = " " + alias + ".INCLUDED = 1 AND " + alias + ".ADDED = 1 AND (";
                        if (ApplicationController.Companion.getInstance().getPreferences().learnWriting) {
                            condition = condition + " " + alias + ".DRAWN_WRONG > " + alias + ".DRAWN_RIGHT ";
                        }
                        // Until a test is added the condition ends in '(', and every test ends in
                        // a space, so the space check puts OR before all tests but the first. With
                        // translation and pronunciation on and alias DS this gives " DS.INCLUDED =
                        // 1 AND DS.ADDED = 1 AND ( DS.TRANSLATED_WRONG > DS.TRANSLATED_RIGHT  OR
                        // DS.PRONUNCIATION_WRONG > DS.PRONUNCIATION_RIGHT )".
                        if (ApplicationController.Companion.getInstance().getPreferences().learnTranslation) {
                            condition = condition + (StringsKt.endsWith(condition, " ", false) ? " OR" : "") + " " + alias
                                    + ".TRANSLATED_WRONG > " + alias + ".TRANSLATED_RIGHT ";
                        }
                        if (ApplicationController.Companion.getInstance().getPreferences().learnTone) {
                            condition = condition + (StringsKt.endsWith(condition, " ", false) ? " OR" : "") + " " + alias
                                    + ".PINYIN_WRONG > " + alias + ".PINYIN_RIGHT ";
                        }
                        // The pronunciation test is added inline. Both arms close the parenthesis
                        // opened in the condition.
                        String where = (ApplicationController.Companion.getInstance().getPreferences().learnPronunciation
                                ? condition + (StringsKt.endsWith(condition, " ", false) ? " OR" : "") + " " + alias
                                + ".PRONUNCIATION_WRONG > " + alias + ".PRONUNCIATION_RIGHT " : condition)
                                + ")";
                        if (ApplicationController.Companion.getInstance().getPreferences().studyFavoriteList) {
                            s = s + " AND " + where;
                        }
                        s = StringsKt.replace(s, "{join}", " WHERE " + where, false);
                        break;
                    }
                    case 8: {
                        // Last answer wrong in an enabled exercise
                        String condition = " " + alias + ".INCLUDED = 1 AND " + alias + ".ADDED = 1 AND (";
                        if (ApplicationController.Companion.getInstance().getPreferences().learnWriting) {
                            // For each enabled exercise this compares the LAST_*_WRONG value with
                            // the LAST_*_RIGHT value. The tests are joined by OR in the same way
                            // as in the case above.
                            condition = condition + " (" + alias + ".LAST_DRAWN_WRONG > " + alias
                                    + ".LAST_DRAWN_RIGHT) ";
                        }
                        if (ApplicationController.Companion.getInstance().getPreferences().learnTranslation) {
                            condition = condition + (StringsKt.endsWith(condition, " ", false) ? " OR" : "") + " (" + alias
                                    + ".LAST_TRANSLATED_WRONG > " + alias
                                    + ".LAST_TRANSLATED_RIGHT) ";
                        }
                        if (ApplicationController.Companion.getInstance().getPreferences().learnTone) {
                            condition = condition + (StringsKt.endsWith(condition, " ", false) ? " OR" : "") + " (" + alias
                                    + ".LAST_PINYIN_WRONG > " + alias + ".LAST_PINYIN_RIGHT) ";
                        }
                        String where = (ApplicationController.Companion.getInstance().getPreferences().learnPronunciation
                                ? condition + (StringsKt.endsWith(condition, " ", false) ? " OR" : "") + " (" + alias
                                + ".LAST_PRONUNCIATION_WRONG > " + alias
                                + ".LAST_PRONUNCIATION_RIGHT) " : condition) + ")";
                        if (ApplicationController.Companion.getInstance().getPreferences().studyFavoriteList) {
                            s = s + " AND " + where;
                        }
                        s = StringsKt.replace(s, "{join}", " WHERE " + where, false);
                        break;
                    }
                    case 10: {
                        // Studied since the start of the day in an enabled exercise
                        long dayStart = Utils.Companion.getStartOfDay();
                        String condition = " " + alias + ".INCLUDED = 1 AND " + alias
                                + ".ADDED = 1 AND (";
                        if (ApplicationController.Companion.getInstance().getPreferences().learnWriting) {
                            condition = condition + alias + ".LAST_DRAWN_RIGHT > " + dayStart + " OR " + alias
                                    + ".LAST_DRAWN_WRONG > " + dayStart + " OR " + alias
                                    + ".LAST_DRAWN > " + dayStart + " ";
                        }
                        if (ApplicationController.Companion.getInstance().getPreferences().learnTranslation) {
                            condition = condition + (StringsKt.endsWith(condition, " ", false) ? " OR" : "") + " " + alias
                                    + ".LAST_TRANSLATED_RIGHT > " + dayStart + " OR " + alias
                                    + ".LAST_TRANSLATED_WRONG > " + dayStart + " OR " + alias
                                    + ".LAST_TRANSLATED > " + dayStart + " ";
                        }
                        if (ApplicationController.Companion.getInstance().getPreferences().learnTone) {
                            condition = condition + (StringsKt.endsWith(condition, " ", false) ? " OR" : "") + " " + alias
                                    + ".LAST_PINYIN_RIGHT > " + dayStart + " OR " + alias
                                    + ".LAST_PINYIN_WRONG > " + dayStart + " OR " + alias
                                    + ".LAST_PINYIN > " + dayStart + " ";
                        }
                        String where = (ApplicationController.Companion.getInstance().getPreferences().learnPronunciation
                                ? condition + (StringsKt.endsWith(condition, " ", false) ? " OR" : "") + " " + alias
                                + ".LAST_PRONUNCIATION_RIGHT > " + dayStart + " OR " + alias
                                + ".LAST_PRONUNCIATION_WRONG > " + dayStart + " OR " + alias
                                + ".LAST_PRONUNCIATION > " + dayStart + " " : condition) + ")";
                        if (ApplicationController.Companion.getInstance().getPreferences().studyFavoriteList) {
                            s = s + " AND " + where;
                        }
                        s = StringsKt.replace(s, "{join}", " WHERE " + where, false);
                        break;
                    }
                    // Every path has to replace {join}. If it were left in place it would reach
                    // SQLite as literal text. With no filter, the favorites SELECT keeps only its
                    // FAVORITE test.
                    default:
                        s = StringsKt.replace(s, "{join}", "", false);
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
                DrawingStudy study = Utils.Companion.readDrawingStudy(cursor, false);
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
                if (ApplicationController.Companion.getInstance().getPreferences().transcription != 0) {
                    String primary = cursor.getString(42);
                    if (primary == null) {
                        primary = "";
                    }
                    study.setRomanization(primary);
                    String jyutping = cursor.getString(40);
                    if (jyutping == null) {
                        jyutping = "";
                    }
                    study.setJyutping(jyutping);
                    String secondary = cursor.getString(43);
                    if (secondary == null) {
                        secondary = "";
                    }
                    study.setRomanizationPlain(secondary);
                } else {
                    String primary = cursor.getString(40);
                    if (primary == null) {
                        primary = "";
                    }
                    study.setRomanization(primary);
                    String jyutping = cursor.getString(40);
                    if (jyutping == null) {
                        jyutping = "";
                    }
                    study.setJyutping(jyutping);
                    String secondary = cursor.getString(41);
                    if (secondary == null) {
                        secondary = "";
                    }
                    study.setRomanizationPlain(secondary);
                }
                // Indices 45 to 53 follow the slot order in the query: French, Spanish, Turkish,
                // Indonesian, Vietnamese, Thai, German, Hungarian, Russian. Keep each index paired
                // with the setter it has here.
                String english = cursor.getString(44);
                if (english == null) {
                    english = "";
                }
                study.setEnglish(english);
                String french = cursor.getString(45);
                if (french == null) {
                    french = "";
                }
                study.setFrench(french);
                String spanish = cursor.getString(46);
                if (spanish == null) {
                    spanish = "";
                }
                study.setSpanish(spanish);
                String turkish = cursor.getString(47);
                if (turkish == null) {
                    turkish = "";
                }
                study.setTurkish(turkish);
                String indonesian = cursor.getString(48);
                if (indonesian == null) {
                    indonesian = "";
                }
                study.setIndonesian(indonesian);
                String vietnamese = cursor.getString(49);
                if (vietnamese == null) {
                    vietnamese = "";
                }
                study.setVietnamese(vietnamese);
                String thai = cursor.getString(50);
                if (thai == null) {
                    thai = "";
                }
                study.setThai(thai);
                String german = cursor.getString(51);
                if (german == null) {
                    german = "";
                }
                study.setGerman(german);
                String hungarian = cursor.getString(52);
                if (hungarian == null) {
                    hungarian = "";
                }
                study.setHungarian(hungarian);
                String russian = cursor.getString(53);
                if (russian == null) {
                    russian = "";
                }
                study.setRussian(russian);
                Integer displayOrder;
                // A NULL DISPLAY_ORDER is passed on as 0.
                if (cursor.isNull(54)) {
                    displayOrder = null;
                } else {
                    displayOrder = cursor.getInt(54);
                }
                study.setDisplayOrder(displayOrder != null ? displayOrder.intValue() : 0);
                // The zero-based position of the row in the cursor is handed to each item.
                study.position = position;
                // Only the category 10 queries select DLS.SECTION, so column 55 exists only there.
                // The test looks at the query text, so any other query that names DLS.SECTION
                // would also read column 55.
                if (StringsKt.contains(s, "DLS.SECTION", false)) {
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
            Utils.Companion.logError(e + "\r\n" + s);
        }
        return list;
    }

    public final ArrayList<DrawingStudy> loadRandomStudies(String chinese, ArrayList excluded, boolean traditional) {
        Intrinsics.checkNotNullParameter(chinese, "chinese");
        ArrayList studies = new ArrayList();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            ArrayList args = new ArrayList();
            String excludePlaceholders = "";
            Iterator iterator = excluded.iterator();

            while (iterator.hasNext()) {
                String ex = (String) iterator.next();
                if (StringsKt.trim((CharSequence) ex).toString().length() > 0) {
                    excludePlaceholders = excludePlaceholders + (excludePlaceholders.length() > 0 ? "," : "") + "?";
                    args.add(ex);
                }
            }

            ApplicationController controller = ApplicationController.instance;
            String romanizationColumn = ApplicationController.Companion.getInstance().getPreferences().transcription == 0 ? "D.JYUTPING1" : "D.YALE1";
            String query = " SELECT " + channel + ",  D.SIMPLIFIED, " +
                    " D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2  " +
                    ", TD.ENGLISH " + (ApplicationController.Companion.getInstance().getViewMode() == 2 ? " , TD.FRENCH " : " ,''") +
                    (ApplicationController.Companion.getInstance().getViewMode() == 4 ? " , TD.SPANISH " : " ,''") + (ApplicationController.Companion.getInstance().getViewMode() == 14 ? " , TD.TURKISH " : " ,''") +
                    (ApplicationController.Companion.getInstance().getViewMode() == 15 ? " , TD.INDONESIAN " : " ,''") + (ApplicationController.Companion.getInstance().getViewMode() == 10 ? " , TD.VIETNAMESE " : " ,''") +
                    (ApplicationController.Companion.getInstance().getViewMode() == 9 ? " , TD.THAI " : " ,''") + (ApplicationController.Companion.getInstance().getViewMode() == 6 ? " , TD.GERMAN " : " ,''") +
                    (ApplicationController.Companion.getInstance().getViewMode() == 16 ? " , TD.HUNGARIAN " : " ,''") + (ApplicationController.Companion.getInstance().getViewMode() == 7 ? " , TD.RUSSIAN " : " ,''") +
                    " FROM  " +
                    "DRAWING_STUDY" + " DS " + (!traditional ? " JOIN DICTIONARY D ON (D.SIMPLIFIED = DS.STUDY_ID) " :
                    " JOIN DICTIONARY D ON (D.TRADITIONAL = DS.STUDY_ID) ") + " JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID) " +
                    " WHERE DS.STUDY_ID != ? AND DS.STUDY_ID LIKE ? AND LENGTH(D.SIMPLIFIED) = " + chinese.length() +
                    " AND " + romanizationColumn + " NOT IN (" + excludePlaceholders + ") " + " ORDER BY RANDOM() LIMIT 4 ";
            args.add(0, StringsKt.first((CharSequence) chinese) + "%");
            args.add(0, chinese);
            cursor = db.rawQuery(query, (String[]) args.toArray(new String[0]));

            while (cursor.moveToNext()) {
                DrawingStudy study = Utils.Companion.readStudy(cursor);
                String value = cursor.getString(16);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(16)");
                study.setSimplified(value);
                value = cursor.getString(17);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(17)");
                study.setTraditional(value);
                if (ApplicationController.Companion.getInstance().getPreferences().transcription != 0) {
                    study.setRomanization(cursor.getString(20) != null ? cursor.getString(20) : "");
                    study.setJyutping(cursor.getString(18) != null ? cursor.getString(18) : "");
                    study.setRomanizationPlain(cursor.getString(21) != null ? cursor.getString(21) : "");
                } else {
                    study.setRomanization(cursor.getString(18) != null ? cursor.getString(18) : "");
                    study.setJyutping(cursor.getString(18) != null ? cursor.getString(18) : "");
                    study.setRomanizationPlain(cursor.getString(19) != null ? cursor.getString(19) : "");
                }

                value = cursor.getString(22);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(22)");
                study.english = value;
                value = cursor.getString(23);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(23)");
                study.french = value;
                value = cursor.getString(24);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(24)");
                study.spanish = value;
                value = cursor.getString(25);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(25)");
                study.turkish = value;
                value = cursor.getString(26);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(26)");
                study.indonesian = value;
                value = cursor.getString(27);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(27)");
                study.vietnamese = value;
                value = cursor.getString(28);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(28)");
                study.thai = value;
                value = cursor.getString(29);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(29)");
                study.german = value;
                value = cursor.getString(30);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(30)");
                study.hungarian = value;
                value = cursor.getString(31);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(31)");
                study.russian = value;
                studies.add(study);
            }
        } catch (Exception e) {
            // On failure the studies read so far are returned
        }

        if (cursor != null) {
            cursor.close();
        }

        return studies;
    }

    public final ArrayList<DrawingStudy> getDrawingStudiesForCounts2(String listId, boolean all, boolean favorites) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList studies = new ArrayList();
        Cursor cursor = null;
        String columns = this.selectColumns;
        String query;
        if (!favorites) {
            ApplicationController controller = ApplicationController.instance;
            boolean includeFavorites = ApplicationController.Companion.getInstance().getPreferences().studyFavoriteList;
            String noFavoritesClause = "";
            String join = includeFavorites && !all ? "LEFT" : "";
            if (listId == null || listId.length() == 0) {
                Intrinsics.checkNotNull(null);
                throw null;
            }

            String favoritesOrClause = ApplicationController.Companion.getInstance().getPreferences().studyFavoriteList && !all ? " OR DS.FAVORITE = 1 " : noFavoritesClause;
            String whereClause = " DL.LIST_ID IN " + listId + "  ) " + favoritesOrClause;
            query = (" SELECT DISTINCT " + columns + " FROM  DRAWING_STUDY DS " + join + " JOIN DRAWING_LIST_STUDY DL ON (DL.STUDY_ID = DS.STUDY_ID)  WHERE  ( " + whereClause);
        } else {
            query = " SELECT " + columns + " FROM  DRAWING_STUDY DS  WHERE DS.FAVORITE = 1 ";
        }

        try {
            cursor = db.rawQuery(query, new String[0]);

            while (cursor.moveToNext()) {
                studies.add(Utils.Companion.readDrawingStudy(cursor, false));
            }
        } catch (Exception e) {
            Utils.Companion.logError(e, "getDrawingStudiesForCounts()", query);
        }

        if (cursor != null) {
            cursor.close();
        }

        return studies;
    }

    public final ArrayList<DrawingStudy> loadRandomStudiesExcluding(String chinese, ArrayList excluded, ArrayList includeRomanizations, boolean traditional) {
        Intrinsics.checkNotNullParameter(chinese, "chinese");
        ArrayList studies = new ArrayList();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getReadableDatabase();
            ArrayList notInArgs = new ArrayList();
            String notInPlaceholders = "";
            Iterator notInIterator = includeRomanizations.iterator();

            while (notInIterator.hasNext()) {
                String romanization = (String) notInIterator.next();
                if (StringsKt.trim((CharSequence) romanization).toString().length() > 0) {
                    notInPlaceholders = notInPlaceholders + (notInPlaceholders.length() > 0 ? "," : "") + "?";
                    notInArgs.add(StringsKt.trim((CharSequence) romanization).toString());
                }
            }

            ArrayList inArgs = new ArrayList();
            String inPlaceholders = "";
            Iterator inIterator = excluded.iterator();

            while (inIterator.hasNext()) {
                String romanization = (String) inIterator.next();
                if (StringsKt.trim((CharSequence) romanization).toString().length() > 0) {
                    inPlaceholders = inPlaceholders + (inPlaceholders.length() > 0 ? "," : "") + "?";
                    inArgs.add(StringsKt.trim((CharSequence) romanization).toString());
                }
            }

            ApplicationController controller = ApplicationController.instance;
            String romanizationColumn = ApplicationController.Companion.getInstance().getPreferences().transcription == 0 ? "D.JYUTPING1" : "D.YALE1";
            String romanizationAltColumn = ApplicationController.Companion.getInstance().getPreferences().transcription == 0 ? "D.JYUTPING2" : "D.YALE2";
            String columns = channel;
            String french = ApplicationController.Companion.getInstance().getViewMode() == 2 ? " , TD.FRENCH " : " ,''";
            String spanish = ApplicationController.Companion.getInstance().getViewMode() == 4 ? " , TD.SPANISH " : " ,''";
            String turkish = ApplicationController.Companion.getInstance().getViewMode() == 14 ? " , TD.TURKISH " : " ,''";
            String indonesian = ApplicationController.Companion.getInstance().getViewMode() == 15 ? " , TD.INDONESIAN " : " ,''";
            String vietnamese = ApplicationController.Companion.getInstance().getViewMode() == 10 ? " , TD.VIETNAMESE " : " ,''";
            String thai = ApplicationController.Companion.getInstance().getViewMode() == 9 ? " , TD.THAI " : " ,''";
            String german = ApplicationController.Companion.getInstance().getViewMode() == 6 ? " , TD.GERMAN " : " ,''";
            String hungarian = ApplicationController.Companion.getInstance().getViewMode() == 16 ? " , TD.HUNGARIAN " : " ,''";
            String russian = ApplicationController.Companion.getInstance().getViewMode() == 7 ? " , TD.RUSSIAN " : " ,''";
            String query = " SELECT " + columns + ",  D.SIMPLIFIED, " +
                    " D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2  " +
                    ", TD.ENGLISH " + french + spanish + turkish + indonesian + vietnamese + thai + german + hungarian + russian +
                    " FROM  " + "DRAWING_STUDY" + " DS " +
                    (!traditional ? " JOIN DICTIONARY D ON (D.SIMPLIFIED = DS.STUDY_ID) " :
                            " JOIN DICTIONARY D ON (D.TRADITIONAL = DS.STUDY_ID) ") +
                    " JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  WHERE DS.STUDY_ID != ? AND " +
                    romanizationAltColumn + " IN (" + inPlaceholders + ") AND " + romanizationColumn + " NOT IN (" + notInPlaceholders + ") " +
                    " ORDER BY RANDOM() LIMIT 4 ";
            ArrayList queryArgs = new ArrayList();
            queryArgs.add(chinese);
            queryArgs.addAll(inArgs);
            queryArgs.addAll(notInArgs);
            cursor = db.rawQuery(query, (String[]) queryArgs.toArray(new String[0]));

            while (cursor != null && cursor.moveToNext()) {
                DrawingStudy study = Utils.Companion.readStudy(cursor);
                String value = cursor.getString(16);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(16)");
                study.setSimplified(value);
                value = cursor.getString(17);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(17)");
                study.setTraditional(value);
                if (ApplicationController.Companion.getInstance().getPreferences().transcription != 0) {
                    study.setRomanization(cursor.getString(20) != null ? cursor.getString(20) : "");
                    study.setJyutping(cursor.getString(18) != null ? cursor.getString(18) : "");
                    study.setRomanizationPlain(cursor.getString(21) != null ? cursor.getString(21) : "");
                } else {
                    study.setRomanization(cursor.getString(18) != null ? cursor.getString(18) : "");
                    study.setJyutping(cursor.getString(18) != null ? cursor.getString(18) : "");
                    study.setRomanizationPlain(cursor.getString(19) != null ? cursor.getString(19) : "");
                }

                value = cursor.getString(22);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(22)");
                study.english = value;
                value = cursor.getString(23);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(23)");
                study.french = value;
                value = cursor.getString(24);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(24)");
                study.spanish = value;
                value = cursor.getString(25);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(25)");
                study.turkish = value;
                value = cursor.getString(26);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(26)");
                study.indonesian = value;
                value = cursor.getString(27);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(27)");
                study.vietnamese = value;
                value = cursor.getString(28);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(28)");
                study.thai = value;
                value = cursor.getString(29);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(29)");
                study.german = value;
                value = cursor.getString(30);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(30)");
                study.hungarian = value;
                value = cursor.getString(31);
                Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(31)");
                study.russian = value;
                studies.add(study);
            }
        } catch (Exception e) {
            // On failure the studies read so far are returned
        }

        if (cursor != null) {
            cursor.close();
        }

        return studies;
    }

    // The user lists' screens (management, edition) and the progress screen, under their names.

    /**
     * The lists for the management screen: every list, with its word count, checked (isLocked)
     * when it holds studyId; with a studyId, led by that word's own row (category 12).
     */
    public final ArrayList<Lesson> getDrawingLists(String studyId) {
        ArrayList<Lesson> lists = queryDrawingLists(-1, true);
        HashSet<Integer> holding = new HashSet<>();
        String sql = " SELECT DISTINCT LIST_ID FROM DRAWING_LIST_STUDY WHERE STUDY_ID = ? ";
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(sql, new String[]{studyId});
            while (cursor.moveToNext()) {
                holding.add(cursor.getInt(0));
            }
        } catch (Exception e) {
            Utils.Companion.logError(e, "getDrawingLists(" + studyId + ")", sql);
        }
        if (cursor != null) {
            cursor.close();
        }
        for (Lesson list : lists) {
            list.isLocked = holding.contains(list.sortOrder);
            list.layoutRes = com.calderix.cantoneseguru.R.layout.item_management_drawing_list;
        }
        if (studyId.length() > 0) {
            Lesson word = new Lesson();
            word.category = 12;
            word.setChinese(studyId);
            word.layoutRes = com.calderix.cantoneseguru.R.layout.item_list;
            lists.add(0, word);
        }
        return lists;
    }

    public final void deleteDrawingList(int listId) {
        Lesson list = new Lesson();
        list.sortOrder = listId;
        deleteDrawingList(list);
    }

    /** The sections of a list, a word added from the management screen goes into one of them. */
    public final ArrayList<String> getStudyEntries(int listId) {
        return getSections(listId);
    }

    /** The studies of the given words (a map of word to section), as the list editor saves them. */
    public final ArrayList<DrawingStudy> findWords(LinkedHashMap<String, String> words) {
        return getTmpDrawingStudies(words);
    }

    public final void addListStudy(int listId, String studyId, String section, SQLiteDatabase db) {
        addDrawingStudy(listId, studyId, section, db);
    }

    /** The words of a list with their sections, as the list editor shows them. */
    public final ArrayList<DrawingStudy> getListWords(Lesson list, boolean byCharacter) {
        return getDrawingStudiesForUpdate(list);
    }

    /**
     * The studies of the lists in listIds, a parenthesised list such as "(3,7)"; withoutFavorites
     * leaves out the favorites that are in none of them.
     */
    public final ArrayList<DrawingStudy> searchStudies(String listIds, boolean withoutFavorites) {
        return getDrawingStudiesForCounts2(listIds, withoutFavorites, false);
    }

    /** Doubles quotes and writes line breaks as char() terms, for a CUSTOM_TEXT literal on one backup line. */
    private static String backupText(String text) {
        String quoted = StringsKt.replace(text, "'", "''", false);
        return StringsKt.replace(StringsKt.replace(quoted, "\r", "' || char(13) || '", false), "\n", "' || char(10) || '", false);
    }

    /**
     * Rethrows a checked exception (an I/O error from reading an asset) unchanged and undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
