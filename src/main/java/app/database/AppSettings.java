/*
 * Loads the app's user settings from one private SharedPreferences file into public fields and
 * writes them back to it. The constructor opens the file, reads each key with its own default, and
 * adjusts a few values as it goes: it raises the launch counter, resets readingSpace, shortens
 * doubled separators and replaces null strings. It then calls save(), so each construction
 * rewrites the stored keys. Callers read and assign the fields directly, or through a few getters
 * and setters that wrap the same fields. Nothing they change reaches the file until save() runs
 * again, which puts each stored field under its key and applies the edit.
 */
package app.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.calderix.cantoneseguru.classes.ApplicationController;

/**
 * Holds one in-memory copy of the settings. The fields are public and mutable, so any code holding
 * the instance sees an assignment at once, while the preferences file changes only on save().
 * Field initializers are only the values before the constructor body runs. For each field the
 * constructor reads, the getter default decides the first-run value, not the initializer.
 */
public final class AppSettings {
    /**
     * Opened in the constructor and kept for save(). Because it is public, other code can read or
     * edit keys in the same file. However, save() overwrites each key it knows with the current
     * field value, so an outside edit to one of those keys is lost at the next save() unless the
     * matching field was updated too.
     */
    public final SharedPreferences preferences;

    /**
     * -1 is both the initializer and the read default in the constructor, so -1 here means no
     * language has been stored in the file yet.
     */
    public int dictionaryLanguage = -1;
    /**
     * Persisted under the key "setDictionaryLanguage", not under the field name. The key string is
     * what ties this field to stored data, so changing that key in only one of the constructor or
     * save() makes the field lose its stored value on the next launch.
     */
    public boolean dictionaryLanguageChosen = true;
    /**
     * Stored under "setDictionaryLanguage2". Like the field above, the read and the write share
     * that key, and both default to true.
     */
    public boolean dictionaryLanguageChosenAlt = true;

    /**
     * An empty string means no word is held. The constructor maps a null read to "", so after
     * construction string methods can be called on this field without a null check.
     */
    public String dailyWord = "";
    public boolean dailyWordKnown;
    /**
     * Kept as a string and stored with putString, so it is read back with getString. Changing its
     * type means changing both calls, because SharedPreferences throws ClassCastException when a
     * key is read with a getter of another type.
     */
    public String dailyWordDate = "";
    public boolean showNotificationsUser = true;
    /**
     * An int with stored default 0; this class only loads and saves it and applies no rule to its
     * value.
     */
    public int backupWarning;
    /**
     * The initializer 1 is replaced in the constructor by the stored count plus one. A first
     * launch reads 0 and holds 1; the next construction reads 1 and holds 2. The closing save() in
     * the constructor writes the new count back at once.
     */
    public int appLaunchCount = 1;

    /**
     * Read with default false, so a fresh install holds false until other code sets it to true and
     * calls save().
     */
    public boolean tutorialShown;

    public boolean activeSubscription;
    public int subscriptionType;

    /**
     * Read with default 0; only an int index is stored, and this class does not check it against
     * any range.
     */
    public int selectedTab;
    
    /**
     * Final, so the constructor sets it once from the stored value (default 0), and it cannot be
     * assigned later through this object. save() still writes it, which only rewrites the loaded
     * value. The same holds for dictionaryCharacters, combineProgression, hsk, readingColorHSK,
     * readingNotification, readingSmall and sessionStudyOnly.
     */
    public final int dictionarySelection;
    public int dictionarySearchType;
    /**
     * Restored from the file with "" as the default, and a null read also becomes "", so an absent
     * search and an empty search look the same here.
     */
    public String dictionarySearch = "";
    /**
     * Stored as one opaque string under its own key; this class neither splits nor checks its
     * content.
     */
    public String dictionaryDrawingHistory = "";
    public final boolean dictionaryCharacters;

    // Kept in memory only, never written to the preferences
    public String temporaryText = "";
    public String temporaryTextAlt = "";

    /**
     * These five flags start true both as initializers and as read defaults, so a fresh install
     * shows all of them.
     */
    public boolean listContentShowState = true;
    public boolean listContentShowLevel = true;
    public boolean listContentShowFavorite = true;
    public boolean listContentShowTranscription = true;
    public boolean listContentShowTranslations = true;
    
    /**
     * The four learn flags default to true and are exposed through getLearnWriting,
     * getLearnTranslation, getLearnTone and getLearnPronunciation at the end of the class.
     */
    public boolean learnWriting = true;
    public boolean learnTranslation = true;
    public boolean learnTone = true;
    public boolean learnPronunciation = true;
    public boolean playAudio = true;
    public boolean showExample = true;
    public boolean showGrammar = true;
    public boolean showHSK = true;
    public final boolean combineProgression;
    public boolean sortWordsByPinyin = true;
    public boolean studyFavoriteList = true;
    /**
     * Final int read with default 0; save() writes back the same loaded number.
     */
    public final int hsk;
    /**
     * Read with default 0 and exposed through getTranscription(); it stays assignable, unlike hsk
     * above.
     */
    public int transcription;
    public boolean automaticTranslation = true;

    /**
     * A null read becomes "", like the other string settings.
     */
    public String messageEmail = "";
    /**
     * Both theme and language are plain ints with read default 0; this class gives no meaning to
     * the numbers.
     */
    public int settingsTheme;
    public int settingsLanguage;

    /**
     * Each export flag reads with default true, matching its initializer, so a fresh install
     * enables every export part.
     */
    public boolean exportPinyin = true;
    public boolean exportModel = true;
    public boolean exportHeader = true;
    public boolean exportFooter = true;
    public boolean exportHorizontalSeparator = true;
    public boolean exportVerticalSeparator = true;
    public boolean exportChinese = true;
    public boolean exportTranscription = true;
    public boolean exportTranslation = true;

    /**
     * The initializer "" is replaced in the constructor by the stored text or by a long built-in
     * default literal. That literal appears twice, as the getString default and as the null
     * fallback, so a change to the default text must be made in both copies.
     */
    public String readingText = "";

    public boolean readingAudio = true;
    public boolean readingColor = true;
    public final boolean readingColorHSK;
    public boolean readingShowTranscription = true;
    public boolean readingFont;
    /**
     * Declared true, but the constructor reads it with default false and then forces false while
     * "readingJustified" is absent. As a result, a first run holds false whatever the initializer
     * says.
     */
    public boolean readingSpace = true;
    public String readingDone = "";

    /**
     * Declared true but read with default false, so a fresh install holds false.
     */
    public boolean readingTraditional = true;
    /**
     * Final, and its read default depends on appLaunchCount, which the constructor computes first.
     * After the first save() the key exists, so the stored value decides from then on.
     */
    public final boolean readingNotification;
    public final boolean readingSmall;
    public boolean readingJustified = true;
    public boolean readingFontBig;
    /**
     * readingRate defaults to 1 on both sides. speechRate is declared 0 but read with default 1,
     * so a fresh install holds 1.
     */
    public int readingRate = 1;
    public int speechRate;

    /**
     * Both timestamps are longs, stored with putLong and read with getLong; 0 is the value when
     * nothing has been stored.
     */
    public long sessionStartedDate;
    public long sessionEndedDate;
    /**
     * A string, unlike the two long timestamps above; a null read becomes "".
     */
    public String sessionCompletedDate = "";
    /**
     * Read with default 10, matching the initializer, and returned by getSessionDailyLimitCount().
     */
    public int sessionDailyLimitCount = 10;
    public boolean sessionNextAutomatic = true;
    /**
     * Read with default 0; this class applies no range to it.
     */
    public int sessionNextDelay;
    public boolean sessionAnswerDelay;
    public boolean sessionAnswerDelayHard;
    public boolean sessionShowCardNew = true;
    public boolean sessionShowCardError = true;
    public boolean sessionShowUserNotesFirst = true;
    public boolean sessionSettingsExpanded;
    public boolean sessionCustom = true;
    public int sessionProceed;
    public boolean sessionSections = true;
    /**
     * These four strings are each restored with "" when absent or null. Each is saved under a key
     * equal to its field name.
     */
    public String sessionCurrentSection = "";
    public String sessionListsOrder = "";
    public String sessionSectionsSelection = "";
    public String sessionSectionsSelectionSession = "";
    /**
     * Read with default false and returned by getSessionListOrder().
     */
    public boolean sessionListOrder;

    /**
     * Read with default true and returned by getSessionByItems().
     */
    public boolean sessionByItems = true;
    public boolean sessionNoScore;
    public boolean sessionFlashcards;
    public boolean sessionCustomType;
    public boolean sessionCustomFlashcardsWriting;
    public boolean sessionCustomFlashcardsTranslation;
    public boolean sessionCustomFlashcardsTones;
    public boolean sessionCustomFlashcardsPronunciation;
    public boolean sessionCardColored = true;
    public boolean sessionFlashcardsAutomaticValidation = true;
    public boolean sessionExcludeMastered;
    public boolean sessionExcludeMasteredForced;
    /**
     * The flag defaults to false and the count to 500. This class stores the two independently and
     * does not tie the count to the flag.
     */
    public boolean sessionMaxCards;
    public int sessionMaxCardsCount = 500;

    public boolean sessionStudyAllItems = true;
    /**
     * Final; it is loaded once with default false and written back unchanged by every save().
     */
    public final boolean sessionStudyOnly;
    /**
     * An int read with default 0. It is changed through setSessionExclusions or by direct
     * assignment, and in both cases it is stored only on the next save().
     */
    public int sessionExclusions;
    public int sessionListSortType;
    public int sessionListSortOrder;
    public boolean sessionAddedOnly = true;
    public boolean sessionForceScore;
    public boolean sessionForceScoreWriting;
    /**
     * Read with default 20, matching the initializer.
     */
    public int sessionDailyGoal = 20;
    public boolean sessionCancelScore = true;

    /**
     * The stroke count (10), stroke size (1), grid style (2) and detection level (1) all read with
     * defaults equal to these initializers.
     */
    public int sessionWritingStrokeCount = 10;
    public boolean sessionWritingShowUserStrokes;
    public int sessionWritingStrokeSize = 1;
    public int sessionWritingGridStyle = 2;
    public boolean sessionWritingShowTranscriptionTraining = true;
    public boolean sessionWritingShowTranscription = true;
    public boolean sessionWritingHearAudio = true;
    public boolean sessionWritingDetectionAutomatic = true;
    public int sessionWritingDetectionLevel = 1;
    public boolean sessionWritingRepeat;
    public boolean sessionWritingShowUserNotes = true;
    public boolean sessionWritingHelp = true;
    public boolean sessionWritingHelpTraining = true;
    public boolean sessionWritingRepeatNew = true;

    public boolean sessionTranslationHearAudio = true;
    public boolean sessionTranslationShowTranscription = true;
    /**
     * Read with default 2, matching the initializer.
     */
    public int sessionTranslationType = 2;
    /**
     * Null becomes "" on load, and the constructor also shortens each "||||" to "||" before its
     * closing save().
     */
    public String sessionTranslationThemes = "";
    public boolean sessionTranslationShowUserNotes = true;

    public boolean sessionToneHearAudio = true;
    /**
     * Declared false but read with default true, so a fresh install holds true.
     */
    public boolean sessionToneShowTranscription;
    public boolean sessionToneShowUserNotes = true;

    public boolean sessionPronunciationHearAudio = true;
    public boolean sessionPronunciationShowTranslation = true;
    public boolean sessionPronunciationShowUserNotes = true;
    /**
     * Type and listen style both default to 2. The audio string between them gets the same "||||"
     * to "||" replacement as the translation themes.
     */
    public int sessionPronunciationType = 2;
    public String sessionPronunciationAudio = "";
    public int sessionPronunciationListenStyle = 2;

    public boolean intensiveWritingWriting = true;
    public boolean intensiveWritingTones;
    /**
     * The key is spelled exactly like the field in both the constructor and save(); correcting the
     * spelling in only one place loses the stored value.
     */
    public boolean intensiveWritingAddeOnly = true;
    public boolean intensiveWritingGroup = true;

    /**
     * The first five progress flags default to true and the sixth to false, both as initializers
     * and as read defaults.
     */
    public boolean sessionProgressEnabled1 = true;
    public boolean sessionProgressEnabled2 = true;
    public boolean sessionProgressEnabled3 = true;
    public boolean sessionProgressEnabled4 = true;
    public boolean sessionProgressEnabled5 = true;
    public boolean sessionProgressEnabled6;

    /**
     * Read with default 6, matching the initializer.
     */
    public int associationGroupCount = 6;
    public boolean associationAddedOnly;
    public boolean associationExcludeMastered;
    public boolean associationListOrder = true;
    public boolean associationHearAudio;
    public boolean associationValidate = true;
    public boolean associationSelection = true;
    public boolean associationShowTranscription;
    public boolean associationChineseTranslation = true;
    public boolean associationAudioTranslation = true;
    public boolean associationTranscriptionTranslation;
    public boolean associationAudioChinese;
    public boolean associationTranscriptionChinese;
    public boolean associationChineseTranscription;

    /**
     * Declared 2 but read with default 0, so a fresh install holds 0.
     */
    public int referencePinyinSelection = 2;
    public boolean referenceShowPinyin = true;
    public boolean referenceShowLevel = true;
    public boolean referenceShowTranslation = true;

    public int audioType;

    /**
     * An opaque string for the widget; a null read becomes "".
     */
    public String widgetData = "";

    public int startLevel;
    public boolean startLevelEnabled;
    public int toneStyle;
    public int buttonSize = 1;
    public int drawingBackground;
    public boolean showAudioHintButton;
    public boolean showSessionSettingsPanel;
    /**
     * Read with default 20, matching the initializer.
     */
    public int fontSize = 20;
    public boolean pinyinEnabled;
    public boolean bopomofoEnabled;
    public boolean showDrawingOptions = true;
    public boolean showWritingBackgroundOptions = true;
    public boolean showWritingStrokeOptions = true;
    public boolean showWritingInfiniteOptions = true;
    public boolean showPdfDrawingOptions = true;
    public boolean showPdfWritingStrokeOptions = true;
    public boolean autoReadEnglish;
    public boolean showSessionCount = true;
    public boolean autoShowSessionSettings;
    public boolean autoShowSessionText;
    public boolean syllableBopomofoMix;
    public boolean onDemandAudio;
    public boolean autoRevealCard;
    public boolean autoReadCard;
    public boolean autoSkipCard;
    public boolean autoMarkCard;
    public boolean autoFlipCardRegular;
    public boolean autoAppendEnglish;
    public boolean autoCardLayout;
    public boolean startDrawingView;
    public boolean currentRowDrawingView;
    public boolean autoSnapDrawingView;
    public boolean showGridDrawingView = true;
    public boolean showStrokeDrawingView = true;
    public boolean continuousDrawing;
    public boolean showGridWritingView = true;
    public boolean showStrokeWritingView = true;
    public boolean continuousWriting;

    public boolean readingShowTranslation = true;
    public boolean readingShowDefinitions = true;
    public boolean readingHighlightWords;
    public boolean soundEnabled = true;
    public boolean vibrationEnabled = true;
    public boolean hideRareCharacters;
    public boolean showRadicals = true;
    public boolean showVariants = true;
    public boolean showStrokeCount = true;
    public boolean showFrequency = true;
    public boolean showClassifiers = true;
    public boolean keepScreenOn;

    public boolean filterNew;
    public boolean filterDone;
    public boolean showExclusionTotals = true;
    public boolean showUnlisted;

    public boolean lockDetection;
    public boolean showWriting = true;
    public boolean writingExamplesSeparately;

    public boolean showAllDrawings;
    public boolean hideTitles;
    /**
     * A date kept as a string; a null read becomes "".
     */
    public String lastCheckinDate = "";
    public boolean confirmReset = true;
    /**
     * A string stored as is; a null read becomes "".
     */
    public String extendMCAnswerLists = "";

    /**
     * lastDay is a string, dayStartTime a long and dayCount an int. Each is read and written with
     * the matching typed getter and putter.
     */
    public String lastDay = "";
    public long dayStartTime;
    public int dayCount;

    /**
     * Base addresses of the online services. They default to the addresses the code uses, or to
     * "" where the code builds the address elsewhere, and can be pointed at another server.
     */
    public String ttsServiceUrl = "";
    public String readingServiceUrl = "";
    public String onlineListsServiceUrl = "";
    /**
     * Unlike the three fields above, these four fall back to a fixed address. For each one, the
     * same literal appears as the initializer, as the getString default and as the null fallback,
     * so all three copies must change together.
     */
    public String readingAudioUrl = "https://www.lessons.example/audios/cantonese";
    public String feedbackServiceUrl = "https://api.feedback.example/wcf/app/sendmessage";
    public String messageServiceUrl = "https://messages.example/wcf/service/sendmessage";
    public String receiptValidationUrl = "https://www.service.example/wcf/store/validatereceipt";

    /**
     * Needs the controller only to open the preferences file. All reads happen here in one pass,
     * and the final save() then writes the loaded and adjusted values back. After construction,
     * each key this class knows exists in the file with some value.
     */
    public AppSettings(ApplicationController context) {
        // The file name is the package name plus ".settings", so a package "a.b" gives the file
        // "a.b.settings". MODE_PRIVATE limits access to this app. Every read below uses this
        // object, so it must be assigned first.
        preferences = context.getSharedPreferences(context.getPackageName() + ".settings", Context.MODE_PRIVATE);

        // The stored count defaults to 0, so the first launch ends with 1. Each construction adds
        // one, so building this class twice in one process counts two launches.
        appLaunchCount = preferences.getInt("appLaunchCount", 0);
        appLaunchCount = appLaunchCount + 1;
        dictionaryLanguage = preferences.getInt("dictionaryLanguage", -1);
        // Reads under "setDictionaryLanguage", the same key that save() writes for this field.
        dictionaryLanguageChosen = preferences.getBoolean("setDictionaryLanguage", true);
        dictionaryLanguageChosenAlt = preferences.getBoolean("setDictionaryLanguage2", true);
        backupWarning = preferences.getInt("backupWarning", 0);
        tutorialShown = preferences.getBoolean("tutorialShown", false);
        activeSubscription = preferences.getBoolean("activeSubscription", false);
        subscriptionType = preferences.getInt("subscriptionType", 0);
        // Build-dependent override of the stored subscription
        if ("google".contains("huawei")) {
            activeSubscription = true;
            subscriptionType = 4;
        }
        dailyWord = preferences.getString("dailyWord", "");
        // getString is given "" as the default. This check also turns a null result into "", so
        // the field is never null after this line.
        dailyWord = dailyWord == null ? "" : dailyWord;
        dailyWordKnown = preferences.getBoolean("dailyWordKnown", false);
        dailyWordDate = preferences.getString("dailyWordDate", "");
        dailyWordDate = dailyWordDate == null ? "" : dailyWordDate;
        showNotificationsUser = preferences.getBoolean("showNotificationsUser", true);
        selectedTab = preferences.getInt("selectedTab", 0);
        
        // The final fields are assigned only here; Java requires that, because the constructor is
        // the only place a final instance field can be set.
        dictionarySelection = preferences.getInt("dictionarySelection", 0);
        dictionarySearchType = preferences.getInt("dictionarySearchType", 0);
        dictionarySearch = preferences.getString("dictionarySearch", "");
        dictionarySearch = dictionarySearch == null ? "" : dictionarySearch;
        dictionaryDrawingHistory = preferences.getString("dictionaryDrawingHistory", "");
        dictionaryDrawingHistory = dictionaryDrawingHistory == null ? "" : dictionaryDrawingHistory;
        dictionaryCharacters = preferences.getBoolean("dictionaryCharacters", false);

        listContentShowState = preferences.getBoolean("listContentShowState", true);
        listContentShowLevel = preferences.getBoolean("listContentShowLevel", true);
        listContentShowFavorite = preferences.getBoolean("listContentShowFavorite", true);
        listContentShowTranscription = preferences.getBoolean("listContentShowTranscription", true);
        listContentShowTranslations = preferences.getBoolean("listContentShowTranslations", true);

        learnWriting = preferences.getBoolean("learnWriting", true);
        learnTranslation = preferences.getBoolean("learnTranslation", true);
        learnTone = preferences.getBoolean("learnTone", true);
        learnPronunciation = preferences.getBoolean("learnPronunciation", true);
        playAudio = preferences.getBoolean("playAudio", true);
        showExample = preferences.getBoolean("showExample", true);
        showGrammar = preferences.getBoolean("showGrammar", true);
        showHSK = preferences.getBoolean("showHSK", true);
        combineProgression = preferences.getBoolean("combineProgression", false);
        sortWordsByPinyin = preferences.getBoolean("sortWordsByPinyin", true);
        studyFavoriteList = preferences.getBoolean("studyFavoriteList", true);
        hsk = preferences.getInt("hsk", 0);
        transcription = preferences.getInt("transcription", 0);
        automaticTranslation = preferences.getBoolean("automaticTranslation", true);

        messageEmail = preferences.getString("messageEmail", "");
        messageEmail = messageEmail == null ? "" : messageEmail;

        settingsTheme = preferences.getInt("settingsTheme", 0);
        settingsLanguage = preferences.getInt("settingsLanguage", 0);

        exportPinyin = preferences.getBoolean("exportPinyin", true);
        exportModel = preferences.getBoolean("exportModel", true);
        exportHeader = preferences.getBoolean("exportHeader", true);
        exportFooter = preferences.getBoolean("exportFooter", true);
        exportHorizontalSeparator = preferences.getBoolean("exportHorizontalSeparator", true);
        exportVerticalSeparator = preferences.getBoolean("exportVerticalSeparator", true);
        exportChinese = preferences.getBoolean("exportChinese", true);
        exportTranscription = preferences.getBoolean("exportTranscription", true);
        exportTranslation = preferences.getBoolean("exportTranslation", true);

        // The default literal here is used only when the key is absent. The identical literal in
        // the next statement covers a null result.
        readingText = preferences.getString("readingText", "\u8c93\u3001\u8001\u9f20\u540c\u5e73\u9762\u5716\u5f62\n" +
                "\u8c93\u8c93\u540c\u8001\u9f20\u4fc2\u597d\u670b\u53cb\uff0c\u4f62\u54cb\u6bcf\u65e5\u5605\u6d3b\u52d5\u5c31\u4fc2\u4e00\u9f4a\u73a9\u3001\u4e00\u9f4a\u7793\u89ba\u3001\u4e00\u9f4a\u98df\u5622\u3002\u4f60\u7747\uff0c\u4f62\u54cb\u55ba\u500b\u7aa9\u5ea6\u7793\u5f97\u5e7e\u7a14\uff0c\u6211\u54cb\u8981\u7d30\u8072\u5572\u5440\u3002\n" +
                "\u8c93\u8c93\u597d\u937e\u610f\u73a9\u8c93\u6349\u8001\u9f20\uff0c\u4f62\u54cb\u6703\u55ba\u5c4b\u4f01\u5f8c\u9762\u5605\u6a39\u6797\u8ffd\u569f\u8ffd\u53bb\uff0c\u53c8\u6703\u8df3\u4e0a\u8df3\u843d\uff0c\u4ef2\u8a66\u904e\u8df3\u5497\u4e0a\u500b\u597d\u9ad8\u5605\u5c4b\u9802\uff0c\u500b\u5c4b\u9802\u4fc2\u4e09\u89d2\u5f62\uff0c\u659c\u843d\u569f\u55f0\u908a\u4ef2\u53ef\u4ee5\u7576\u6ed1\u68af\u7021\u35ce\uff01\n" +
                "\u505a\u5497\u5481\u591a\u904b\u52d5\uff0c\u8001\u9f20\u809a\u9913\u5587\u3002\u6bd4\u8d77\u829d\u58eb\uff0c\u5176\u5be6\u4f62\u66f4\u937e\u610f\u98df\u9eaa\u5305\uff01\u4f62\u5571\u5571\u63fe\u5230\u4e00\u584a\u65b9\u5305\uff0c\u4fc2\u9577\u65b9\u5f62\u5605\u3002\n" +
                "\u98df\u98fd\u98fd\uff0c\u73a9\u8fd4\u9663\u975c\u614b\u904a\u6232\u5148\u3002\u4f62\u54cb\u73a9\u7dcaScrabble\u558e\u3002\u5514\u77e5\u4f60\u54cb\u5e73\u6642\u53c8\u6703\u73a9\u5572\u54a9\u684c\u4e0a\u904a\u6232\u5462\uff1f\u55ba\u56db\u908a\u5f62\u7576\u4e2d\uff0c\u6709\u56db\u500b\u76f4\u89d2\uff0c\u56db\u908a\u9577\u5ea6\u76f8\u7b49\uff0c\u5c31\u53eb\u505a\u6b63\u65b9\u5f62\u3002\n" +
                "\u4f11\u606f\u5b8c\u4e00\u8f2a\uff0c\u53c8\u8981\u51fa\u53bb\u653e\u96fb\u5587\uff01\u4f62\u54cb\u53bb\u5497\u516c\u5712\u653e\u7d19\u9dc2\uff0c\u500b\u7d19\u9dc2\u53c8\u7d05\u53c8\u5927\uff0c\u55ba\u7a7a\u4e2d\u7279\u5225\u6436\u773c\uff0c\u771f\u4fc2\u597d\u975a\u5440\uff01\n" +
                "\u5230\u4e0b\u5348\u8336\u6642\u9593\u5587\uff0c\u8c93\u8c93\u60f3\u63fe\u871c\u7cd6\u643d\u9eaa\u5305\u7540\u8001\u9f20\u98df\u3002\u4f62\u7740\u6652\u6210\u5957\u4fdd\u8b77\u8863\uff0c\u597d\u5c0f\u5fc3\u5649\u884c\u53bb\u8702\u5de2\u62ce\u871c\u7cd6\u3002\u4f60\u7747\u5514\u7747\u5f97\u51fa\u500b\u8702\u5de2\u4fc2\u54a9\u5f62\u72c0\uff1f\n" +
                "\u73a9\u5497\u6210\u65e5\uff0c\u5dee\u5514\u591a\u8981\u7793\u89ba\u5587\uff01\u8c93\u8c93\u597d\u6ce8\u91cd\u4e7e\u6de8\u885b\u751f\uff0c\u7793\u89ba\u524d\u6703\u5237\u7259\uff0c\u9806\u4fbf\u7167\u4e0b\u93e1\uff0c\u57f7\u4e0b\u500b\u6a23\u3002\u8caa\u975a\u5605\u8c93\u8c93\u5c31\u9023\u584a\u93e1\u90fd\u975a\u904e\u4eba\uff0c\u4fc2\u85cd\u8272\u6a62\u5713\u5f62\u5605\u3002\u4f60\u77e5\u5514\u77e5\u6a62\u5713\u5f62\u540c\u5713\u5f62\u6709\u54a9\u5514\u540c\u5440\uff1f\n" +
                "\u6642\u9593\u904e\u5f97\u771f\u4fc2\u5feb\uff0c\u53c8\u4fc2\u6642\u5019\u8b1b\u62dc\u62dc\uff01\u8b1b\u62dc\u62dc\u524d\uff0c\u7b49\u6211\u8003\u4e0b\u4f60\uff0c\u4ef2\u8a18\u5514\u8a18\u5f97\u5462\u5572\u4fc2\u54a9\u5f62\u72c0\uff1f");
        // The second copy of the default text; it must match the getString default above for
        // absent and null keys to behave alike.
        readingText = readingText == null ? "\u8c93\u3001\u8001\u9f20\u540c\u5e73\u9762\u5716\u5f62\n" +
                "\u8c93\u8c93\u540c\u8001\u9f20\u4fc2\u597d\u670b\u53cb\uff0c\u4f62\u54cb\u6bcf\u65e5\u5605\u6d3b\u52d5\u5c31\u4fc2\u4e00\u9f4a\u73a9\u3001\u4e00\u9f4a\u7793\u89ba\u3001\u4e00\u9f4a\u98df\u5622\u3002\u4f60\u7747\uff0c\u4f62\u54cb\u55ba\u500b\u7aa9\u5ea6\u7793\u5f97\u5e7e\u7a14\uff0c\u6211\u54cb\u8981\u7d30\u8072\u5572\u5440\u3002\n" +
                "\u8c93\u8c93\u597d\u937e\u610f\u73a9\u8c93\u6349\u8001\u9f20\uff0c\u4f62\u54cb\u6703\u55ba\u5c4b\u4f01\u5f8c\u9762\u5605\u6a39\u6797\u8ffd\u569f\u8ffd\u53bb\uff0c\u53c8\u6703\u8df3\u4e0a\u8df3\u843d\uff0c\u4ef2\u8a66\u904e\u8df3\u5497\u4e0a\u500b\u597d\u9ad8\u5605\u5c4b\u9802\uff0c\u500b\u5c4b\u9802\u4fc2\u4e09\u89d2\u5f62\uff0c\u659c\u843d\u569f\u55f0\u908a\u4ef2\u53ef\u4ee5\u7576\u6ed1\u68af\u7021\u35ce\uff01\n" +
                "\u505a\u5497\u5481\u591a\u904b\u52d5\uff0c\u8001\u9f20\u809a\u9913\u5587\u3002\u6bd4\u8d77\u829d\u58eb\uff0c\u5176\u5be6\u4f62\u66f4\u937e\u610f\u98df\u9eaa\u5305\uff01\u4f62\u5571\u5571\u63fe\u5230\u4e00\u584a\u65b9\u5305\uff0c\u4fc2\u9577\u65b9\u5f62\u5605\u3002\n" +
                "\u98df\u98fd\u98fd\uff0c\u73a9\u8fd4\u9663\u975c\u614b\u904a\u6232\u5148\u3002\u4f62\u54cb\u73a9\u7dcaScrabble\u558e\u3002\u5514\u77e5\u4f60\u54cb\u5e73\u6642\u53c8\u6703\u73a9\u5572\u54a9\u684c\u4e0a\u904a\u6232\u5462\uff1f\u55ba\u56db\u908a\u5f62\u7576\u4e2d\uff0c\u6709\u56db\u500b\u76f4\u89d2\uff0c\u56db\u908a\u9577\u5ea6\u76f8\u7b49\uff0c\u5c31\u53eb\u505a\u6b63\u65b9\u5f62\u3002\n" +
                "\u4f11\u606f\u5b8c\u4e00\u8f2a\uff0c\u53c8\u8981\u51fa\u53bb\u653e\u96fb\u5587\uff01\u4f62\u54cb\u53bb\u5497\u516c\u5712\u653e\u7d19\u9dc2\uff0c\u500b\u7d19\u9dc2\u53c8\u7d05\u53c8\u5927\uff0c\u55ba\u7a7a\u4e2d\u7279\u5225\u6436\u773c\uff0c\u771f\u4fc2\u597d\u975a\u5440\uff01\n" +
                "\u5230\u4e0b\u5348\u8336\u6642\u9593\u5587\uff0c\u8c93\u8c93\u60f3\u63fe\u871c\u7cd6\u643d\u9eaa\u5305\u7540\u8001\u9f20\u98df\u3002\u4f62\u7740\u6652\u6210\u5957\u4fdd\u8b77\u8863\uff0c\u597d\u5c0f\u5fc3\u5649\u884c\u53bb\u8702\u5de2\u62ce\u871c\u7cd6\u3002\u4f60\u7747\u5514\u7747\u5f97\u51fa\u500b\u8702\u5de2\u4fc2\u54a9\u5f62\u72c0\uff1f\n" +
                "\u73a9\u5497\u6210\u65e5\uff0c\u5dee\u5514\u591a\u8981\u7793\u89ba\u5587\uff01\u8c93\u8c93\u597d\u6ce8\u91cd\u4e7e\u6de8\u885b\u751f\uff0c\u7793\u89ba\u524d\u6703\u5237\u7259\uff0c\u9806\u4fbf\u7167\u4e0b\u93e1\uff0c\u57f7\u4e0b\u500b\u6a23\u3002\u8caa\u975a\u5605\u8c93\u8c93\u5c31\u9023\u584a\u93e1\u90fd\u975a\u904e\u4eba\uff0c\u4fc2\u85cd\u8272\u6a62\u5713\u5f62\u5605\u3002\u4f60\u77e5\u5514\u77e5\u6a62\u5713\u5f62\u540c\u5713\u5f62\u6709\u54a9\u5514\u540c\u5440\uff1f\n" +
                "\u6642\u9593\u904e\u5f97\u771f\u4fc2\u5feb\uff0c\u53c8\u4fc2\u6642\u5019\u8b1b\u62dc\u62dc\uff01\u8b1b\u62dc\u62dc\u524d\uff0c\u7b49\u6211\u8003\u4e0b\u4f60\uff0c\u4ef2\u8a18\u5514\u8a18\u5f97\u5462\u5572\u4fc2\u54a9\u5f62\u72c0\uff1f" : readingText;

        readingAudio = preferences.getBoolean("readingAudio", true);
        readingColor = preferences.getBoolean("readingColor", true);
        readingColorHSK = preferences.getBoolean("readingColorHSK", false);
        readingShowTranscription = preferences.getBoolean("readingShowTranscription", true);
        readingFont = preferences.getBoolean("readingFont", false);
        // Unlike most flags, this read default (false) differs from the field initializer (true).
        readingSpace = preferences.getBoolean("readingSpace", false);
        // readingSpace is reset while readingJustified has never been stored
        readingSpace = !preferences.contains("readingJustified") ? false : readingSpace;
        readingDone = preferences.getString("readingDone", "");
        readingDone = readingDone == null ? "" : readingDone;

        readingTraditional = preferences.getBoolean("readingTraditional", false);
        // appLaunchCount must already be incremented. On a first install the count is 1, so the
        // default is false and is then stored. On a later launch where this key is missing, for
        // example with a stored count of 5, the count becomes 6 and the default is true.
        readingNotification = preferences.getBoolean("readingNotification", appLaunchCount > 1);
        readingSmall = preferences.getBoolean("readingSmall", false);
        readingJustified = preferences.getBoolean("readingJustified", true);
        readingFontBig = preferences.getBoolean("readingFontBig", false);
        readingRate = preferences.getInt("readingRate", 1);
        // Default 1 here, although the field is declared 0.
        speechRate = preferences.getInt("speechRate", 1);

        // Longs with default 0; reading these keys with getInt would throw ClassCastException.
        sessionStartedDate = preferences.getLong("sessionStartedDate", 0);
        sessionEndedDate = preferences.getLong("sessionEndedDate", 0);
        sessionCompletedDate = preferences.getString("sessionCompletedDate", "");
        sessionCompletedDate = sessionCompletedDate == null ? "" : sessionCompletedDate;
        sessionDailyLimitCount = preferences.getInt("sessionDailyLimitCount", 10);
        sessionNextAutomatic = preferences.getBoolean("sessionNextAutomatic", true);
        sessionNextDelay = preferences.getInt("sessionNextDelay", 0);
        sessionAnswerDelay = preferences.getBoolean("sessionAnswerDelay", false);
        sessionAnswerDelayHard = preferences.getBoolean("sessionAnswerDelayHard", false);
        sessionShowCardNew = preferences.getBoolean("sessionShowCardNew", true);
        sessionShowCardError = preferences.getBoolean("sessionShowCardError", true);
        sessionShowUserNotesFirst = preferences.getBoolean("sessionShowUserNotesFirst", true);
        sessionSettingsExpanded = preferences.getBoolean("sessionSettingsExpanded", false);
        sessionCustom = preferences.getBoolean("sessionCustom", true);
        sessionProceed = preferences.getInt("sessionProceed", 0);
        sessionSections = preferences.getBoolean("sessionSections", true);
        sessionCurrentSection = preferences.getString("sessionCurrentSection", "");
        sessionCurrentSection = sessionCurrentSection == null ? "" : sessionCurrentSection;
        sessionListsOrder = preferences.getString("sessionListsOrder", "");
        sessionListsOrder = sessionListsOrder == null ? "" : sessionListsOrder;
        sessionSectionsSelection = preferences.getString("sessionSectionsSelection", "");
        sessionSectionsSelection = sessionSectionsSelection == null ? "" : sessionSectionsSelection;
        sessionSectionsSelectionSession = preferences.getString("sessionSectionsSelectionSession", "");
        sessionSectionsSelectionSession = sessionSectionsSelectionSession == null ? "" : sessionSectionsSelectionSession;
        sessionListOrder = preferences.getBoolean("sessionListOrder", false);

        sessionByItems = preferences.getBoolean("sessionByItems", true);
        sessionNoScore = preferences.getBoolean("sessionNoScore", false);
        sessionFlashcards = preferences.getBoolean("sessionFlashcards", false);
        sessionCustomType = preferences.getBoolean("sessionCustomType", false);
        sessionCustomFlashcardsWriting = preferences.getBoolean("sessionCustomFlashcardsWriting", false);
        sessionCustomFlashcardsTranslation = preferences.getBoolean("sessionCustomFlashcardsTranslation", false);
        sessionCustomFlashcardsTones = preferences.getBoolean("sessionCustomFlashcardsTones", false);
        sessionCustomFlashcardsPronunciation = preferences.getBoolean("sessionCustomFlashcardsPronunciation", false);
        sessionCardColored = preferences.getBoolean("sessionCardColored", true);
        sessionFlashcardsAutomaticValidation = preferences.getBoolean("sessionFlashcardsAutomaticValidation", false);
        sessionFlashcardsAutomaticValidation = false;
        sessionExcludeMastered = preferences.getBoolean("sessionExcludeMastered", false);
        sessionExcludeMasteredForced = preferences.getBoolean("sessionExcludeMasteredForced", false);
        sessionMaxCards = preferences.getBoolean("sessionMaxCards", false);
        sessionMaxCardsCount = preferences.getInt("sessionMaxCardsCount", 500);

        // sessionStudyAllItems stays assignable, while sessionStudyOnly on the next line is final
        // and set only here.
        sessionStudyAllItems = preferences.getBoolean("sessionStudyAllItems", true);
        sessionStudyOnly = preferences.getBoolean("sessionStudyOnly", false);
        sessionExclusions = preferences.getInt("sessionExclusions", 0);
        sessionListSortType = preferences.getInt("sessionListSortType", 0);
        sessionListSortOrder = preferences.getInt("sessionListSortOrder", 0);
        sessionAddedOnly = preferences.getBoolean("sessionAddedOnly", true);
        sessionForceScore = preferences.getBoolean("sessionForceScore", false);
        sessionForceScoreWriting = preferences.getBoolean("sessionForceScoreWriting", false);
        sessionDailyGoal = preferences.getInt("sessionDailyGoal", 20);
        sessionCancelScore = preferences.getBoolean("sessionCancelScore", true);

        sessionWritingStrokeCount = preferences.getInt("sessionWritingStrokeCount", 10);
        sessionWritingShowUserStrokes = preferences.getBoolean("sessionWritingShowUserStrokes", false);
        sessionWritingStrokeSize = preferences.getInt("sessionWritingStrokeSize", 1);
        sessionWritingGridStyle = preferences.getInt("sessionWritingGridStyle", 2);
        sessionWritingHearAudio = preferences.getBoolean("sessionWritingHearAudio", true);
        sessionWritingShowTranscriptionTraining = preferences.getBoolean("sessionWritingShowTranscriptionTraining", true);
        sessionWritingShowTranscription = preferences.getBoolean("sessionWritingShowTranscription", true);
        sessionWritingDetectionAutomatic = preferences.getBoolean("sessionWritingDetectionAutomatic", true);
        sessionWritingDetectionLevel = preferences.getInt("sessionWritingDetectionLevel", 1);
        sessionWritingRepeat = preferences.getBoolean("sessionWritingRepeat", false);
        sessionWritingShowUserNotes = preferences.getBoolean("sessionWritingShowUserNotes", true);
        sessionWritingHelp = preferences.getBoolean("sessionWritingHelp", true);
        sessionWritingHelpTraining = preferences.getBoolean("sessionWritingHelpTraining", true);
        sessionWritingRepeatNew = preferences.getBoolean("sessionWritingRepeatNew", true);

        sessionTranslationHearAudio = preferences.getBoolean("sessionTranslationHearAudio", true);
        sessionTranslationShowTranscription = preferences.getBoolean("sessionTranslationShowTranscription", true);
        sessionTranslationType = preferences.getInt("sessionTranslationType", 2);
        sessionTranslationThemes = preferences.getString("sessionTranslationThemes", "");
        sessionTranslationThemes = sessionTranslationThemes == null ? "" : sessionTranslationThemes;
        // The result of replace with "||||" and "||" replaces the loaded string before the closing
        // save() writes it back. From the first construction on, the stored value is the replaced
        // form.
        sessionTranslationThemes = sessionTranslationThemes.replace("||||", "||");
        sessionTranslationShowUserNotes = preferences.getBoolean("sessionTranslationShowUserNotes", true);

        sessionToneHearAudio = preferences.getBoolean("sessionToneHearAudio", true);
        // Default true here overrides the false initializer on a first run.
        sessionToneShowTranscription = preferences.getBoolean("sessionToneShowTranscription", true);
        sessionToneShowUserNotes = preferences.getBoolean("sessionToneShowUserNotes", true);

        sessionPronunciationHearAudio = preferences.getBoolean("sessionPronunciationHearAudio", true);
        sessionPronunciationShowTranslation = preferences.getBoolean("sessionPronunciationShowTranslation", true);
        sessionPronunciationShowUserNotes = preferences.getBoolean("sessionPronunciationShowUserNotes", true);
        sessionPronunciationType = preferences.getInt("sessionPronunciationType", 2);
        sessionPronunciationAudio = preferences.getString("sessionPronunciationAudio", "");
        sessionPronunciationAudio = sessionPronunciationAudio == null ? "" : sessionPronunciationAudio;
        // String.replace works left to right without overlap and in one pass. "a||||b" becomes
        // "a||b", but a run of six bars becomes four, because only the first four match. Each
        // later construction shortens it again, until it reaches two or three bars.
        sessionPronunciationAudio = sessionPronunciationAudio.replace("||||", "||");
        sessionPronunciationListenStyle = preferences.getInt("sessionPronunciationListenStyle", 2);

        intensiveWritingWriting = preferences.getBoolean("intensiveWritingWriting", true);
        intensiveWritingTones = preferences.getBoolean("intensiveWritingTones", false);
        intensiveWritingAddeOnly = preferences.getBoolean("intensiveWritingAddeOnly", true);
        intensiveWritingGroup = preferences.getBoolean("intensiveWritingGroup", true);

        sessionProgressEnabled1 = preferences.getBoolean("sessionProgressEnabled1", true);
        sessionProgressEnabled2 = preferences.getBoolean("sessionProgressEnabled2", true);
        sessionProgressEnabled3 = preferences.getBoolean("sessionProgressEnabled3", true);
        sessionProgressEnabled4 = preferences.getBoolean("sessionProgressEnabled4", true);
        sessionProgressEnabled5 = preferences.getBoolean("sessionProgressEnabled5", true);
        // The sixth progress flag alone defaults to false.
        sessionProgressEnabled6 = preferences.getBoolean("sessionProgressEnabled6", false);

        associationGroupCount = preferences.getInt("associationGroupCount", 6);
        associationAddedOnly = preferences.getBoolean("associationAddedOnly", false);
        associationExcludeMastered = preferences.getBoolean("associationExcludeMastered", false);
        associationListOrder = preferences.getBoolean("associationListOrder", true);
        associationHearAudio = preferences.getBoolean("associationHearAudio", false);
        associationValidate = preferences.getBoolean("associationValidate", true);
        associationSelection = preferences.getBoolean("associationSelection", true);
        associationShowTranscription = preferences.getBoolean("associationShowTranscription", false);
        associationChineseTranslation = preferences.getBoolean("associationChineseTranslation", true);
        associationAudioTranslation = preferences.getBoolean("associationAudioTranslation", false);
        associationTranscriptionTranslation = preferences.getBoolean("associationTranscriptionTranslation", false);
        associationAudioChinese = preferences.getBoolean("associationAudioChinese", false);
        associationTranscriptionChinese = preferences.getBoolean("associationTranscriptionChinese", false);
        associationChineseTranscription = preferences.getBoolean("associationChineseTranscription", false);

        // Default 0 here, while the field is declared 2.
        referencePinyinSelection = preferences.getInt("referencePinyinSelection", 0);
        referenceShowPinyin = preferences.getBoolean("referenceShowPinyin", true);
        referenceShowLevel = preferences.getBoolean("referenceShowLevel", true);
        referenceShowTranslation = preferences.getBoolean("referenceShowTranslation", true);

        audioType = preferences.getInt("audioType", 0);

        widgetData = preferences.getString("widgetData", "");
        widgetData = widgetData == null ? "" : widgetData;

        startLevel = preferences.getInt("startLevel", 0);
        startLevelEnabled = preferences.getBoolean("startLevelEnabled", false);
        toneStyle = preferences.getInt("toneStyle", 0);
        buttonSize = preferences.getInt("buttonSize", 1);
        drawingBackground = preferences.getInt("drawingBackground", 0);
        showAudioHintButton = preferences.getBoolean("showAudioHintButton", false);
        showSessionSettingsPanel = preferences.getBoolean("showSessionSettingsPanel", false);
        fontSize = preferences.getInt("fontSize", 20);
        pinyinEnabled = preferences.getBoolean("pinyinEnabled", false);
        bopomofoEnabled = preferences.getBoolean("bopomofoEnabled", false);
        showDrawingOptions = preferences.getBoolean("showDrawingOptions", true);
        showWritingBackgroundOptions = preferences.getBoolean("showWritingBackgroundOptions", true);
        showWritingStrokeOptions = preferences.getBoolean("showWritingStrokeOptions", true);
        showWritingInfiniteOptions = preferences.getBoolean("showWritingInfiniteOptions", true);
        showPdfDrawingOptions = preferences.getBoolean("showPdfDrawingOptions", true);
        showPdfWritingStrokeOptions = preferences.getBoolean("showPdfWritingStrokeOptions", true);
        autoReadEnglish = preferences.getBoolean("autoReadEnglish", false);
        showSessionCount = preferences.getBoolean("showSessionCount", true);
        autoShowSessionSettings = preferences.getBoolean("autoShowSessionSettings", false);
        autoShowSessionText = preferences.getBoolean("autoShowSessionText", false);
        syllableBopomofoMix = preferences.getBoolean("syllableBopomofoMix", false);
        onDemandAudio = preferences.getBoolean("onDemandAudio", false);
        autoRevealCard = preferences.getBoolean("autoRevealCard", false);
        autoReadCard = preferences.getBoolean("autoReadCard", false);
        autoSkipCard = preferences.getBoolean("autoSkipCard", false);
        autoMarkCard = preferences.getBoolean("autoMarkCard", false);
        autoFlipCardRegular = preferences.getBoolean("autoFlipCardRegular", false);
        autoAppendEnglish = preferences.getBoolean("autoAppendEnglish", false);
        autoCardLayout = preferences.getBoolean("autoCardLayout", false);
        startDrawingView = preferences.getBoolean("startDrawingView", false);
        currentRowDrawingView = preferences.getBoolean("currentRowDrawingView", false);
        autoSnapDrawingView = preferences.getBoolean("autoSnapDrawingView", false);
        showGridDrawingView = preferences.getBoolean("showGridDrawingView", true);
        showStrokeDrawingView = preferences.getBoolean("showStrokeDrawingView", true);
        continuousDrawing = preferences.getBoolean("continuousDrawing", false);
        showGridWritingView = preferences.getBoolean("showGridWritingView", true);
        showStrokeWritingView = preferences.getBoolean("showStrokeWritingView", true);
        continuousWriting = preferences.getBoolean("continuousWriting", false);

        readingShowTranslation = preferences.getBoolean("readingShowTranslation", true);
        readingShowDefinitions = preferences.getBoolean("readingShowDefinitions", true);
        readingHighlightWords = preferences.getBoolean("readingHighlightWords", false);
        soundEnabled = preferences.getBoolean("soundEnabled", true);
        vibrationEnabled = preferences.getBoolean("vibrationEnabled", true);
        hideRareCharacters = preferences.getBoolean("hideRareCharacters", false);
        showRadicals = preferences.getBoolean("showRadicals", true);
        showVariants = preferences.getBoolean("showVariants", true);
        showStrokeCount = preferences.getBoolean("showStrokeCount", true);
        showFrequency = preferences.getBoolean("showFrequency", true);
        showClassifiers = preferences.getBoolean("showClassifiers", true);
        keepScreenOn = preferences.getBoolean("keepScreenOn", false);

        filterNew = preferences.getBoolean("filterNew", false);
        filterDone = preferences.getBoolean("filterDone", false);
        showExclusionTotals = preferences.getBoolean("showExclusionTotals", true);
        showUnlisted = preferences.getBoolean("showUnlisted", false);

        lockDetection = preferences.getBoolean("lockDetection", false);
        showWriting = preferences.getBoolean("showWriting", true);
        writingExamplesSeparately = preferences.getBoolean("writingExamplesSeparately", false);

        showAllDrawings = preferences.getBoolean("showAllDrawings", false);
        hideTitles = preferences.getBoolean("hideTitles", false);
        lastCheckinDate = preferences.getString("lastCheckinDate", "");
        lastCheckinDate = lastCheckinDate == null ? "" : lastCheckinDate;
        confirmReset = preferences.getBoolean("confirmReset", true);
        extendMCAnswerLists = preferences.getString("extendMCAnswerLists", "");
        extendMCAnswerLists = extendMCAnswerLists == null ? "" : extendMCAnswerLists;

        lastDay = preferences.getString("lastDay", "");
        lastDay = lastDay == null ? "" : lastDay;
        dayStartTime = preferences.getLong("dayStartTime", 0);
        dayCount = preferences.getInt("dayCount", 0);

        // The first three service addresses default to "" and fall back to "" on null. Empty
        // therefore means no address is stored in the file.
        ttsServiceUrl = preferences.getString("ttsServiceUrl", "");
        ttsServiceUrl = ttsServiceUrl == null ? "" : ttsServiceUrl;
        readingServiceUrl = preferences.getString("readingServiceUrl", "");
        readingServiceUrl = readingServiceUrl == null ? "" : readingServiceUrl;
        onlineListsServiceUrl = preferences.getString("onlineListsServiceUrl", "");
        onlineListsServiceUrl = onlineListsServiceUrl == null ? "" : onlineListsServiceUrl;
        // Each of the four fixed addresses repeats its literal as the getString default and as the
        // null fallback, in addition to its initializer.
        readingAudioUrl = preferences.getString("readingAudioUrl", "https://www.lessons.example/audios/cantonese");
        readingAudioUrl = readingAudioUrl == null ? "https://www.lessons.example/audios/cantonese" : readingAudioUrl;
        feedbackServiceUrl = preferences.getString("feedbackServiceUrl", "https://api.feedback.example/wcf/app/sendmessage");
        feedbackServiceUrl = feedbackServiceUrl == null ? "https://api.feedback.example/wcf/app/sendmessage" : feedbackServiceUrl;
        messageServiceUrl = preferences.getString("messageServiceUrl", "https://messages.example/wcf/service/sendmessage");
        messageServiceUrl = messageServiceUrl == null ? "https://messages.example/wcf/service/sendmessage" : messageServiceUrl;
        receiptValidationUrl = preferences.getString("receiptValidationUrl", "https://www.service.example/wcf/store/validatereceipt");
        receiptValidationUrl = receiptValidationUrl == null ? "https://www.service.example/wcf/store/validatereceipt" : receiptValidationUrl;

        // Writes back every loaded and adjusted value, including the incremented launch count, the
        // reset readingSpace and the shortened separator strings. Without this call those changes
        // would last only until the process ends.
        save();
    }
    
    /**
     * Puts each persisted field under its key and applies the edit. temporaryText and
     * temporaryTextAlt are not written. Each key must use the same type here as its getter in the
     * constructor, or the next load throws ClassCastException.
     */
    public final void save() {
        // All puts go into this one editor, so apply() below commits them together as one edit.
        SharedPreferences.Editor editor = preferences.edit();

        // Stores the count already incremented by the constructor. Calling save() again later in
        // the same process stores the same number, since only the constructor adds one.
        editor.putInt("appLaunchCount", appLaunchCount);
        editor.putInt("dictionaryLanguage", dictionaryLanguage);
        // This and the next put use the "setDictionaryLanguage" keys, matching the constructor's
        // reads rather than the field names.
        editor.putBoolean("setDictionaryLanguage", dictionaryLanguageChosen);
        editor.putBoolean("setDictionaryLanguage2", dictionaryLanguageChosenAlt);
        editor.putInt("backupWarning", backupWarning);
        editor.putBoolean("tutorialShown", tutorialShown);
        editor.putBoolean("activeSubscription", activeSubscription);
        editor.putInt("subscriptionType", subscriptionType);
        // Build-dependent override, applied after the stored values were written
        if ("google".endsWith("debug")) {
            subscriptionType = 4;
            activeSubscription = true;
        }
        editor.putString("dailyWord", dailyWord);
        editor.putBoolean("dailyWordKnown", dailyWordKnown);
        editor.putString("dailyWordDate", dailyWordDate);
        editor.putBoolean("showNotificationsUser", showNotificationsUser);
        editor.putInt("selectedTab", selectedTab);

        // Writes the final fields loaded in the constructor, so their stored values never change
        // through this class.
        editor.putInt("dictionarySelection", dictionarySelection);
        editor.putInt("dictionarySearchType", dictionarySearchType);
        editor.putString("dictionarySearch", dictionarySearch);
        editor.putString("dictionaryDrawingHistory", dictionaryDrawingHistory);
        editor.putBoolean("dictionaryCharacters", dictionaryCharacters);

        editor.putBoolean("listContentShowState", listContentShowState);
        editor.putBoolean("listContentShowLevel", listContentShowLevel);
        editor.putBoolean("listContentShowFavorite", listContentShowFavorite);
        editor.putBoolean("listContentShowTranscription", listContentShowTranscription);
        editor.putBoolean("listContentShowTranslations", listContentShowTranslations);

        editor.putBoolean("learnWriting", learnWriting);
        editor.putBoolean("learnTranslation", learnTranslation);
        editor.putBoolean("learnTone", learnTone);
        editor.putBoolean("learnPronunciation", learnPronunciation);
        editor.putBoolean("playAudio", playAudio);
        editor.putBoolean("showExample", showExample);
        editor.putBoolean("showGrammar", showGrammar);
        editor.putBoolean("showHSK", showHSK);
        editor.putBoolean("combineProgression", combineProgression);
        editor.putBoolean("sortWordsByPinyin", sortWordsByPinyin);
        editor.putBoolean("studyFavoriteList", studyFavoriteList);
        editor.putInt("hsk", hsk);
        editor.putInt("transcription", transcription);
        editor.putBoolean("automaticTranslation", automaticTranslation);

        editor.putString("messageEmail", messageEmail);
        editor.putInt("settingsTheme", settingsTheme);
        editor.putInt("settingsLanguage", settingsLanguage);
        editor.putInt("settingsTheme", settingsTheme);

        editor.putBoolean("exportPinyin", exportPinyin);
        editor.putBoolean("exportModel", exportModel);
        editor.putBoolean("exportHeader", exportHeader);
        editor.putBoolean("exportFooter", exportFooter);
        editor.putBoolean("exportHorizontalSeparator", exportHorizontalSeparator);
        editor.putBoolean("exportVerticalSeparator", exportVerticalSeparator);
        editor.putBoolean("exportChinese", exportChinese);
        editor.putBoolean("exportTranscription", exportTranscription);
        editor.putBoolean("exportTranslation", exportTranslation);

        // Writes whatever text is held, including the built-in default on a first run, so the key
        // exists after the first save.
        editor.putString("readingText", readingText);
        editor.putBoolean("readingAudio", readingAudio);
        editor.putBoolean("readingColor", readingColor);
        editor.putBoolean("readingColorHSK", readingColorHSK);
        editor.putBoolean("readingShowTranscription", readingShowTranscription);
        editor.putBoolean("readingFont", readingFont);
        editor.putBoolean("readingSpace", readingSpace);
        editor.putString("readingDone", readingDone);

        editor.putBoolean("readingTraditional", readingTraditional);
        editor.putBoolean("readingNotification", readingNotification);
        editor.putBoolean("readingSmall", readingSmall);
        // Once this key is written, the constructor's readingSpace reset no longer applies on
        // later loads.
        editor.putBoolean("readingJustified", readingJustified);
        editor.putBoolean("readingFontBig", readingFontBig);
        editor.putInt("readingRate", readingRate);
        editor.putInt("speechRate", speechRate);

        editor.putLong("sessionStartedDate", sessionStartedDate);
        editor.putLong("sessionEndedDate", sessionEndedDate);
        editor.putString("sessionCompletedDate", sessionCompletedDate);
        editor.putInt("sessionDailyLimitCount", sessionDailyLimitCount);
        editor.putBoolean("sessionNextAutomatic", sessionNextAutomatic);
        editor.putInt("sessionNextDelay", sessionNextDelay);
        editor.putBoolean("sessionAnswerDelay", sessionAnswerDelay);
        editor.putBoolean("sessionAnswerDelayHard", sessionAnswerDelayHard);
        editor.putBoolean("sessionShowCardNew", sessionShowCardNew);
        editor.putBoolean("sessionShowCardError", sessionShowCardError);
        editor.putBoolean("sessionShowUserNotesFirst", sessionShowUserNotesFirst);
        editor.putBoolean("sessionSettingsExpanded", sessionSettingsExpanded);
        editor.putBoolean("sessionCustom", sessionCustom);
        editor.putInt("sessionProceed", sessionProceed);
        editor.putBoolean("sessionSections", sessionSections);
        editor.putString("sessionCurrentSection", sessionCurrentSection);
        editor.putString("sessionListsOrder", sessionListsOrder);
        editor.putString("sessionSectionsSelection", sessionSectionsSelection);
        editor.putString("sessionSectionsSelectionSession", sessionSectionsSelectionSession);
        editor.putBoolean("sessionListOrder", sessionListOrder);

        editor.putBoolean("sessionByItems", sessionByItems);
        editor.putBoolean("sessionNoScore", sessionNoScore);
        editor.putBoolean("sessionFlashcards", sessionFlashcards);
        editor.putBoolean("sessionCustomType", sessionCustomType);
        editor.putBoolean("sessionCustomFlashcardsWriting", sessionCustomFlashcardsWriting);
        editor.putBoolean("sessionCustomFlashcardsTranslation", sessionCustomFlashcardsTranslation);
        editor.putBoolean("sessionCustomFlashcardsTones", sessionCustomFlashcardsTones);
        editor.putBoolean("sessionCustomFlashcardsPronunciation", sessionCustomFlashcardsPronunciation);
        editor.putBoolean("sessionCardColored", sessionCardColored);
        editor.putBoolean("sessionFlashcardsAutomaticValidation", sessionFlashcardsAutomaticValidation);
        editor.putBoolean("sessionExcludeMastered", sessionExcludeMastered);
        editor.putBoolean("sessionExcludeMasteredForced", sessionExcludeMasteredForced);
        editor.putBoolean("sessionMaxCards", sessionMaxCards);
        editor.putInt("sessionMaxCardsCount", sessionMaxCardsCount);

        editor.putBoolean("sessionStudyAllItems", sessionStudyAllItems);
        editor.putBoolean("sessionStudyOnly", sessionStudyOnly);
        editor.putInt("sessionExclusions", sessionExclusions);
        editor.putInt("sessionListSortType", sessionListSortType);
        editor.putInt("sessionListSortOrder", sessionListSortOrder);
        editor.putBoolean("sessionAddedOnly", sessionAddedOnly);
        editor.putBoolean("sessionForceScore", sessionForceScore);
        editor.putBoolean("sessionForceScoreWriting", sessionForceScoreWriting);
        editor.putInt("sessionDailyGoal", sessionDailyGoal);
        editor.putBoolean("sessionCancelScore", sessionCancelScore);

        editor.putInt("sessionWritingStrokeCount", sessionWritingStrokeCount);
        editor.putBoolean("sessionWritingShowUserStrokes", sessionWritingShowUserStrokes);
        editor.putInt("sessionWritingStrokeSize", sessionWritingStrokeSize);
        editor.putInt("sessionWritingGridStyle", sessionWritingGridStyle);
        editor.putBoolean("sessionWritingHearAudio", sessionWritingHearAudio);
        editor.putBoolean("sessionWritingShowTranscriptionTraining", sessionWritingShowTranscriptionTraining);
        editor.putBoolean("sessionWritingShowTranscription", sessionWritingShowTranscription);
        editor.putBoolean("sessionWritingDetectionAutomatic", sessionWritingDetectionAutomatic);
        editor.putInt("sessionWritingDetectionLevel", sessionWritingDetectionLevel);
        editor.putBoolean("sessionWritingRepeat", sessionWritingRepeat);
        editor.putBoolean("sessionWritingShowUserNotes", sessionWritingShowUserNotes);
        editor.putBoolean("sessionWritingHelp", sessionWritingHelp);
        editor.putBoolean("sessionWritingHelpTraining", sessionWritingHelpTraining);
        editor.putBoolean("sessionWritingRepeatNew", sessionWritingRepeatNew);

        editor.putBoolean("sessionTranslationHearAudio", sessionTranslationHearAudio);
        editor.putBoolean("sessionTranslationShowTranscription", sessionTranslationShowTranscription);
        editor.putInt("sessionTranslationType", sessionTranslationType);
        // Writes the themes string in the shortened form produced by the constructor's replace.
        editor.putString("sessionTranslationThemes", sessionTranslationThemes);
        editor.putBoolean("sessionTranslationShowUserNotes", sessionTranslationShowUserNotes);

        editor.putBoolean("sessionToneHearAudio", sessionToneHearAudio);
        editor.putBoolean("sessionToneShowTranscription", sessionToneShowTranscription);
        editor.putBoolean("sessionToneShowUserNotes", sessionToneShowUserNotes);

        editor.putBoolean("sessionPronunciationHearAudio", sessionPronunciationHearAudio);
        editor.putBoolean("sessionPronunciationShowTranslation", sessionPronunciationShowTranslation);
        editor.putBoolean("sessionPronunciationShowUserNotes", sessionPronunciationShowUserNotes);
        editor.putInt("sessionPronunciationType", sessionPronunciationType);
        // Writes the audio string after the same "||||" to "||" shortening as the themes.
        editor.putString("sessionPronunciationAudio", sessionPronunciationAudio);
        editor.putInt("sessionPronunciationListenStyle", sessionPronunciationListenStyle);

        editor.putBoolean("intensiveWritingWriting", intensiveWritingWriting);
        editor.putBoolean("intensiveWritingTones", intensiveWritingTones);
        editor.putBoolean("intensiveWritingAddeOnly", intensiveWritingAddeOnly);
        editor.putBoolean("intensiveWritingGroup", intensiveWritingGroup);

        editor.putBoolean("sessionProgressEnabled1", sessionProgressEnabled1);
        editor.putBoolean("sessionProgressEnabled2", sessionProgressEnabled2);
        editor.putBoolean("sessionProgressEnabled3", sessionProgressEnabled3);
        editor.putBoolean("sessionProgressEnabled4", sessionProgressEnabled4);
        editor.putBoolean("sessionProgressEnabled5", sessionProgressEnabled5);
        editor.putBoolean("sessionProgressEnabled6", sessionProgressEnabled6);

        editor.putInt("associationGroupCount", associationGroupCount);
        editor.putBoolean("associationAddedOnly", associationAddedOnly);
        editor.putBoolean("associationExcludeMastered", associationExcludeMastered);
        editor.putBoolean("associationListOrder", associationListOrder);
        editor.putBoolean("associationHearAudio", associationHearAudio);
        editor.putBoolean("associationValidate", associationValidate);
        editor.putBoolean("associationSelection", associationSelection);
        editor.putBoolean("associationShowTranscription", associationShowTranscription);
        editor.putBoolean("associationChineseTranslation", associationChineseTranslation);
        editor.putBoolean("associationAudioTranslation", associationAudioTranslation);
        editor.putBoolean("associationTranscriptionTranslation", associationTranscriptionTranslation);
        editor.putBoolean("associationAudioChinese", associationAudioChinese);
        editor.putBoolean("associationTranscriptionChinese", associationTranscriptionChinese);
        editor.putBoolean("associationChineseTranscription", associationChineseTranscription);

        editor.putInt("referencePinyinSelection", referencePinyinSelection);
        editor.putBoolean("referenceShowLevel", referenceShowLevel);
        editor.putBoolean("referenceShowPinyin", referenceShowPinyin);
        editor.putBoolean("referenceShowTranslation", referenceShowTranslation);

        editor.putInt("audioType", audioType);

        editor.putString("widgetData", widgetData);

        editor.putInt("startLevel", startLevel);
        editor.putBoolean("startLevelEnabled", startLevelEnabled);
        editor.putInt("toneStyle", toneStyle);
        editor.putInt("buttonSize", buttonSize);
        editor.putInt("drawingBackground", drawingBackground);
        editor.putBoolean("showAudioHintButton", showAudioHintButton);
        editor.putBoolean("showSessionSettingsPanel", showSessionSettingsPanel);
        editor.putInt("fontSize", fontSize);
        editor.putBoolean("pinyinEnabled", pinyinEnabled);
        editor.putBoolean("bopomofoEnabled", bopomofoEnabled);
        editor.putBoolean("showDrawingOptions", showDrawingOptions);
        editor.putBoolean("showWritingBackgroundOptions", showWritingBackgroundOptions);
        editor.putBoolean("showWritingStrokeOptions", showWritingStrokeOptions);
        editor.putBoolean("showWritingInfiniteOptions", showWritingInfiniteOptions);
        editor.putBoolean("showPdfDrawingOptions", showPdfDrawingOptions);
        editor.putBoolean("showPdfWritingStrokeOptions", showPdfWritingStrokeOptions);
        editor.putBoolean("autoReadEnglish", autoReadEnglish);
        editor.putBoolean("showSessionCount", showSessionCount);
        editor.putBoolean("autoShowSessionSettings", autoShowSessionSettings);
        editor.putBoolean("autoShowSessionText", autoShowSessionText);
        editor.putBoolean("syllableBopomofoMix", syllableBopomofoMix);
        editor.putBoolean("onDemandAudio", onDemandAudio);
        editor.putBoolean("autoRevealCard", autoRevealCard);
        editor.putBoolean("autoReadCard", autoReadCard);
        editor.putBoolean("autoSkipCard", autoSkipCard);
        editor.putBoolean("autoMarkCard", autoMarkCard);
        editor.putBoolean("autoFlipCardRegular", autoFlipCardRegular);
        editor.putBoolean("autoAppendEnglish", autoAppendEnglish);
        editor.putBoolean("autoCardLayout", autoCardLayout);
        editor.putBoolean("startDrawingView", startDrawingView);
        editor.putBoolean("currentRowDrawingView", currentRowDrawingView);
        editor.putBoolean("autoSnapDrawingView", autoSnapDrawingView);
        editor.putBoolean("showGridDrawingView", showGridDrawingView);
        editor.putBoolean("showStrokeDrawingView", showStrokeDrawingView);
        editor.putBoolean("continuousDrawing", continuousDrawing);
        editor.putBoolean("showGridWritingView", showGridWritingView);
        editor.putBoolean("showStrokeWritingView", showStrokeWritingView);
        editor.putBoolean("continuousWriting", continuousWriting);

        editor.putBoolean("readingShowTranslation", readingShowTranslation);
        editor.putBoolean("readingShowDefinitions", readingShowDefinitions);
        editor.putBoolean("readingHighlightWords", readingHighlightWords);
        editor.putBoolean("soundEnabled", soundEnabled);
        editor.putBoolean("vibrationEnabled", vibrationEnabled);
        editor.putBoolean("hideRareCharacters", hideRareCharacters);
        editor.putBoolean("showRadicals", showRadicals);
        editor.putBoolean("showVariants", showVariants);
        editor.putBoolean("showStrokeCount", showStrokeCount);
        editor.putBoolean("showFrequency", showFrequency);
        editor.putBoolean("showClassifiers", showClassifiers);
        editor.putBoolean("keepScreenOn", keepScreenOn);

        editor.putBoolean("filterNew", filterNew);
        editor.putBoolean("filterDone", filterDone);
        editor.putBoolean("showExclusionTotals", showExclusionTotals);
        editor.putBoolean("showUnlisted", showUnlisted);

        editor.putBoolean("lockDetection", lockDetection);
        editor.putBoolean("showWriting", showWriting);
        editor.putBoolean("writingExamplesSeparately", writingExamplesSeparately);

        editor.putBoolean("showAllDrawings", showAllDrawings);
        editor.putBoolean("hideTitles", hideTitles);
        editor.putString("lastCheckinDate", lastCheckinDate);
        editor.putBoolean("confirmReset", confirmReset);
        editor.putString("extendMCAnswerLists", extendMCAnswerLists);

        editor.putString("lastDay", lastDay);
        editor.putLong("dayStartTime", dayStartTime);
        editor.putInt("dayCount", dayCount);

        // The service addresses are persisted like any other string, so a value assigned at
        // runtime survives restarts once saved.
        editor.putString("ttsServiceUrl", ttsServiceUrl);
        editor.putString("readingServiceUrl", readingServiceUrl);
        editor.putString("onlineListsServiceUrl", onlineListsServiceUrl);
        editor.putString("readingAudioUrl", readingAudioUrl);
        editor.putString("feedbackServiceUrl", feedbackServiceUrl);
        editor.putString("messageServiceUrl", messageServiceUrl);
        editor.putString("receiptValidationUrl", receiptValidationUrl);

        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure. A read through the same SharedPreferences right after this
        // call already sees the new values.
        editor.apply();
    }

    /**
     * Assigns only the in-memory field; the value is stored only when save() runs.
     */
    public final void setSessionExclusions(int sessionExclusions) {
        this.sessionExclusions = sessionExclusions;
    }

    /**
     * Like the setter above, this changes memory only. A null argument is stored in the field as
     * is, and the constructor's null check applies only when loading.
     */
    public final void setSessionSectionsSelection(String s) {
        this.sessionSectionsSelection = s;
    }


    /**
     * The getters from here on return the current in-memory fields, so they reflect assignments
     * that have not been saved yet.
     */
    public final int getSessionDailyLimitCount() {
        return this.sessionDailyLimitCount;
    }

    /**
     * Returns the int loaded with default 0, or any value assigned since.
     */
    public final int getTranscription() {
        return this.transcription;
    }

    /**
     * Pairs with setSessionExclusions; both work on the same field.
     */
    public final int getSessionExclusions() {
        return this.sessionExclusions;
    }

    public final boolean getStudyFavoriteList() {
        return this.studyFavoriteList;
    }

    public final boolean getSessionAddedOnly() {
        return this.sessionAddedOnly;
    }

    public final boolean getSessionForceScore() {
        return this.sessionForceScore;
    }

    public final boolean getSessionForceScoreWriting() {
        return this.sessionForceScoreWriting;
    }

    public final boolean getSessionCancelScore() {
        return this.sessionCancelScore;
    }

    /**
     * Returns the flag loaded with default false.
     */
    public final boolean getSessionListOrder() {
        return this.sessionListOrder;
    }

    public final boolean getSessionMaxCards() {
        return this.sessionMaxCards;
    }

    public final boolean getSessionByItems() {
        return this.sessionByItems;
    }

    public final int getSessionListSortType() {
        return this.sessionListSortType;
    }
    /**
     * Returns the flag loaded with default true.
     */
    public final boolean getShowNotificationsUser() {
        return this.showNotificationsUser;
    }
    public final boolean getSessionSettingsExpanded() {
        return this.sessionSettingsExpanded;
    }
    /**
     * These four getters return the learn flags, each loaded with default true.
     */
    public final boolean getLearnPronunciation() {
        return this.learnPronunciation;
    }
    public final boolean getLearnTranslation() {
        return this.learnTranslation;
    }
    public final boolean getLearnTone() {
        return this.learnTone;
    }
    public final boolean getLearnWriting() {
        return this.learnWriting;
    }
}
