package database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import com.calderix.cantoneseguru.classes.ApplicationController;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Pair;

public final class Result extends SQLiteOpenHelper {

    public final ApplicationController controller;
    public final SharedPreferences preferences;
    public static boolean copying;
    public boolean needsUpgrade;
    public boolean backupPending;

    public final LinkedHashMap components;
    public final LinkedHashMap studyCache;
    public LinkedHashMap listCache;
    public final LinkedHashMap historyCache;
    public final LinkedHashMap listsById;
    public final LinkedHashMap characterIndex;
    public final LinkedHashMap componentIndex;
    public final LinkedHashMap studyIndex;
    public final LinkedHashMap characterLevels;
    public final LinkedHashMap antonymIndex;
    public final ArrayList cachedItems;
    public final ArrayList pendingStudies;
    public final ArrayList listsCache;
    public final ArrayList pronunciationList;
    public final ArrayList favoriteIds;
    public final ArrayList historyList;
    public final ArrayList excludedIds;
    public final LinkedHashMap pinyinIndex;
    public boolean dirty;
    public boolean ready;
    public List items;
    public String currentFilter;
    public String prefixLabel;
    public String containsLabel;
    public String distinctColumns;
    public String historyColumns;
    public String favoriteColumns;
    public String charLevelLabel;
    public String joinClause;
    public String historyQuery;
    public String currentFilterSql;
    public String dateColumns;
    public String currentColumns;
    public String customTextColumns;
    public String sortOrder;
    public final LinkedHashMap lessonIndex;
    public final ArrayList drawingLists;
    public final List pendingStatements;
    public final Object lock;
    public final String selectColumns;
    public final String favoriteColumns2;
    public final String channel;
    public final String[] resetStatements;

    public Result(ApplicationController controller) {
        // The 15 passed to SQLiteOpenHelper and the 15 compared against the stored preference
        // below describe the same schema version, so change them together.
        super(controller, "cantoneseguru.sl3", null, 15);
        this.controller = controller;
        components = new LinkedHashMap();
        studyCache = new LinkedHashMap();
        // listCache is the only cache that is not final and may be replaced later. Code that holds
        // a reference to the old map will not see a replacement.
        listCache = new LinkedHashMap();
        historyCache = new LinkedHashMap();
        listsById = new LinkedHashMap();
        characterIndex = new LinkedHashMap();
        componentIndex = new LinkedHashMap();
        studyIndex = new LinkedHashMap();
        characterLevels = new LinkedHashMap();
        antonymIndex = new LinkedHashMap();
        cachedItems = new ArrayList();
        pendingStudies = new ArrayList();
        listsCache = new ArrayList();
        pronunciationList = new ArrayList();
        favoriteIds = new ArrayList();
        historyList = new ArrayList();
        excludedIds = new ArrayList();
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

        // The recorded versions live in a private preferences file named after the package plus
        // ".database_versions". Each key is a database file name.
        SharedPreferences sp = controller.getSharedPreferences(controller.getPackageName() + ".database_versions", Context.MODE_PRIVATE);
        preferences = sp;

        String[] fileList = controller.fileList();
        // backupPending is taken once from the private file list at construction. A file created
        // afterwards is not reflected until a new instance is built.
        backupPending = X6.i.z("database.sl3", fileList);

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
        // syncDatabase runs while the constructor is still going, so the final fields assigned
        // below it (the column lists, resetStatements, pendingStatements and lock) are still null
        // inside that call. Anything syncDatabase needs must be set above this line. The copying
        // flag is static, so a copy in progress blocks the sync for every instance, not just this
        // one.
        if (!upgrade && !copying) {
            syncDatabase();
        }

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
        resetStatements = new String[]{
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
            "ALTER TABLE DRAWING_HISTORY_DAY ADD COLUMN TRANSLATED_WRONT INTEGER",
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
        pendingStatements = X6.m_2.y(new String[]{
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
        Object mapX = X6.z_2.x(characterStrokes, characterStrokes2, characterStrokes3, characterStrokes4, characterStrokes5, characterStrokes6, characterStrokes7, characterStrokes8, characterStrokes9, characterStrokes10, characterStrokes11, characterStrokes12, characterStrokes13, characterStrokes14, characterStrokes15, characterStrokes16, characterStrokes17, characterStrokes18, characterStrokes19, characterStrokes20, characterStrokes21, characterStrokes22, characterStrokes23, characterStrokes24, characterStrokes25, characterStrokes26, new Pair("\u7bf9", valueOf27));
        // lock is the last field assigned, so it is null for any code that runs from earlier in
        // the constructor.
        lock = mapX;
    }

}
