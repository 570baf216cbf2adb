/*
 * Application object that the rest of the app reaches through the static instance, which is set as
 * soon as the object is constructed. At start-up it begins text-to-speech, registers a Firebase
 * auth listener, and creates the settings and the study database. It then fills each empty
 * in-memory table of the database from a bundled asset and reads the app's version name. It also
 * holds screen state that several screens share, such as the open list name, the list redraw
 * stamp, and the interface and dictionary language codes. Its text-to-speech setup can rebuild the
 * engine from inside its own callbacks, moving between two engines when they fail.
 */
package com.calderix.cantoneseguru.classes

import app.database.AppSettings
import core.AuthStateChangeListener
import core.StudyMessages
import app.database.AuthState
import app.database.DictionaryLineLoader
import app.database.DrawingStudyDatabase

import loader.MapLineLoader

import session.SessionManager

import android.app.Application
import android.content.pm.PackageManager
import android.os.Handler
import android.speech.tts.TextToSpeech

import com.google.firebase.auth.FirebaseAuth

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

class ApplicationController : Application() {
    /**
     * Set in onCreate; reading any of these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ado: DrawingStudyDatabase
    lateinit var preferences: AppSettings
    lateinit var userConnection: AuthState
    /** The database and the settings, under the names most of their callers use. */
    val database: DrawingStudyDatabase get() = ado
    val appSettings: AppSettings get() = preferences
    /** The database under the names the user lists' screens use. */
    val drawingDatabase: DrawingStudyDatabase get() = ado
    fun getDatabaseHelper(): DrawingStudyDatabase = ado
    /** The syllable tables of the pinyin reference, as the start-up loaded them from the assets. */
    @Suppress("UNCHECKED_CAST")
    val referenceData: com.calderix.cantoneseguru.ui.reference.classes.PinyinData
        get() = com.calderix.cantoneseguru.ui.reference.classes.PinyinData(
            ado.jyutpingTable as List<List<String>>, ado.jyutpingSyllables as List<String>,
            ado.yaleTable as List<List<String>>, ado.yaleSyllables as List<String>
        )
    /** The study texts MainActivity caches in the interface language. */
    val studyManager get() = StudyMessages
    /** The name of the study list open in the tablet's study pane. */
    var currentListName = ""
    /**
     * Changes when the study lists must be redrawn: on a new day, when their counts move on, or
     * when force is set.
     */
    var listState = 0L
    /**
     * The text-to-speech callbacks do nothing while this is null, so a screen must set it before
     * readiness dialogs or alerts can appear.
     */
    var sessionManager: SessionManager? = null
    var tts: TextToSpeech? = null
    /** The speech engine under the name the word details use. */
    val textToSpeech: TextToSpeech? get() = tts
    /** This application under the name the drawing view reaches it by. */
    val appContainer: ApplicationController get() = this
    /** The writing-session state shared with the drawing view. */
    val charactersSession = CharactersSession()
    /**
     * Set by the text-to-speech callbacks once an engine reports success; it is never cleared
     * here.
     */
    var ttsReady = false
    /**
     * Counts failures for the text-to-speech setup: the default-engine path raises it when setup
     * throws and resets it after setup succeeds. Both paths stop retrying once it reaches 5.
     */
    var retryCount = 0
    /**
     * Set when a retry happens while a progress dialog is showing, so that the next successful
     * start closes that dialog.
     */
    private var wasShownOnce = false
    var isFirstLaunch = false
    var isOnline = false
    var pageIndex = 1
    var viewMode = 1
    /** The dictionary language code (viewMode), under the name the dictionary results use. */
    val languageMode: Int get() = viewMode
    /** The interface language code (pageIndex), which picks the side of a "a|b" text as Lesson does. */
    val characterType: Int get() = pageIndex
    var appVersion = ""
    var lastSearch = ""

    init {
        // This runs at construction, before onCreate, so instance is reachable before its lateinit
        // fields are assigned.
        instance = this
    }

    /**
     * Reading this has side effects: it sets the engine's language to zh-HK and applies the speech
     * rate from the settings (0 → 0.6, 1 → 0.8, anything else → 1.0). It gives false on any
     * exception.
     */
    val isLanguageAvailable: Boolean
        get() {
            var result = false
            try {
                val langStatus = tts?.setLanguage(Locale("zh", "HK"))
                var rateFloat = 0.6f
                var rateStr = preferences.speechRate
                if (rateStr == 0) rateFloat = 0.6f
                else if (rateStr == 1) rateFloat = 0.8f
                else rateFloat = 1f
                tts?.setSpeechRate(rateFloat)

                // True only when the setLanguage result is none of the missing-data, unsupported
                // or error codes listed.
                result = (langStatus != TextToSpeech.LANG_MISSING_DATA && langStatus != TextToSpeech.LANG_NOT_SUPPORTED && langStatus != TextToSpeech.ERROR &&
                        langStatus != TextToSpeech.ERROR_NETWORK && langStatus != TextToSpeech.ERROR_SYNTHESIS &&
                        langStatus != TextToSpeech.ERROR_SERVICE && langStatus != TextToSpeech.ERROR_NOT_INSTALLED_YET)
                // A network timeout is not among the codes checked above, so it is turned down
                // separately.
                if (langStatus == TextToSpeech.ERROR_NETWORK_TIMEOUT) result = false
            } catch (ex: Exception) {
                Utils.logError("checkLanguageAvailable Error: ", ex)
            }
            return result
        }

    /**
     * With localApi true the device's default engine is built; with false, the engine named by the
     * package at the end of the call. Each call first shuts down any engine it replaces. The
     * callbacks may call this again with the other flag, so a failure on one engine leads to a try
     * on the other.
     */
    fun initTextToSpeech(localApi: Boolean) {
        if (tts != null) {
            tts!!.shutdown()
        }

        if (localApi) {
            tts = TextToSpeech(this) { status ->
                instance.sessionManager?.let { sessionManager ->
                    if (status != TextToSpeech.ERROR) {
                        // Once five failures are counted, a successful start only shows an alert
                        // and is not marked ready.
                        if (retryCount < 5) {
                            // ttsReady is tested before it is set just below, so the one-second
                            // delayed dialog is scheduled only on the first successful start.
                            if (!ttsReady) {
                                Handler().postDelayed({
                                    ttsReady = true
                                    try {
                                        sessionManager.showProgressDialog("")
                                    } catch (ignored: Exception) {
                                    }
                                }, 1000L)
                            }
                            ttsReady = true
                            try {
                                // Showing and then hiding leaves the progress dialog closed; this
                                // happens only after a retry that took place while one was up.
                                if (wasShownOnce) {
                                    sessionManager.showProgressDialog("")
                                    sessionManager.hideProgressDialog()
                                }
                            } catch (ignored: Exception) {
                            }
                        } else {
                            try {
                                sessionManager.showAlertDialog("Text-to-Speech not available.")
                            } catch (ignored: Exception) {
                            }
                        }
                    } else {
                        val locale = Locale("zh", "HK")
                        try {
                            val langResult = tts?.setLanguage(locale)
                            var speed = 0f
                            // This rate mapping matches isLanguageAvailable: speechRate 0, 1
                            // and other give 0.6, 0.8 and 1.0.
                            speed = if (preferences.speechRate == 0)
                                0.6f
                            else if (preferences.speechRate == 1)
                                0.8f
                            else
                                1f

                            tts?.setSpeechRate(speed)

                            // The first clause implies the second, so the alert fires exactly when
                            // the result is LANG_MISSING_DATA or LANG_NOT_SUPPORTED.
                            if ((langResult == TextToSpeech.LANG_MISSING_DATA || langResult == TextToSpeech.LANG_NOT_SUPPORTED) && (langResult == TextToSpeech.LANG_MISSING_DATA ||
                                            langResult == TextToSpeech.LANG_AVAILABLE || langResult == TextToSpeech.LANG_MISSING_DATA || langResult == TextToSpeech.LANG_NOT_SUPPORTED)) {
                                try {
                                    Handler().postDelayed({ sessionManager.showAlertDialog("Text-to-Speech language not available.") }, 300L)
                                } catch (ignored: Exception) {
                                }
                            }
                            retryCount = 0
                        } catch (ex: Exception) {
                            Utils.logError("initializeTTS Error: ", ex)
                            // A failed setup counts one failure and switches to the named engine.
                            retryCount = retryCount + 1
                            initTextToSpeech(false)
                            try {
                                // If a progress dialog is up during the retry, the app is marked
                                // ready now, and wasShownOnce makes the next successful start
                                // close that dialog.
                                if (sessionManager.isProgressDialogShowing) {
                                    ttsReady = true
                                    wasShownOnce = true
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
            }
        } else {
            tts = TextToSpeech(this, { status ->
                instance.sessionManager?.let { sessionManager ->
                    if (status != TextToSpeech.ERROR) {
                        if (!ttsReady) {
                            Handler().postDelayed({
                                ttsReady = true
                                try {
                                    sessionManager.showProgressDialog("")
                                } catch (ignored: Exception) {
                                }
                            }, 1000L)
                        }
                        ttsReady = true
                        try {
                            if (wasShownOnce) {
                                sessionManager.showProgressDialog("")
                                sessionManager.hideProgressDialog()
                            }
                        } catch (ignored: Exception) {
                        }
                    } else {
                        // Fewer than five counted failures lead to a retry with the default
                        // engine; otherwise the user gets an alert instead.
                        if (retryCount < 5) {
                            initTextToSpeech(true)
                            try {
                                if (sessionManager.isProgressDialogShowing) {
                                    ttsReady = true
                                    wasShownOnce = true
                                }
                            } catch (ignored: Exception) {
                            }
                        } else {
                            try {
                                sessionManager.showAlertDialog("Text-to-Speech not available.")
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
            }, "com.google.android.tts")
        }
    }

    /**
     * Text-to-speech starts first because its callback arrives later. Settings are created before
     * the database, whose context then opens every asset. A missing asset or a throwing loader is
     * not caught, so the exception leaves onCreate.
     */
    override fun onCreate() {
        super.onCreate()
        initTextToSpeech(false)
        val authState = AuthState()
        val auth = FirebaseAuth.getInstance()
        val authListener = AuthStateChangeListener()
        // AuthStateChangeListener runs on Firebase auth state changes.
        auth.addAuthStateListener(authListener)

        userConnection = authState
        preferences = AppSettings(this)
        ado = DrawingStudyDatabase(this)
        val context = ado.context

        // Fill the in-memory dictionary tables from the bundled assets on first use
        if (ado.cachedItems.isEmpty()) {
            val istr = context.assets.open("basic_cantonese.txt")
            val rowMap = mutableMapOf<String, String>()
            val reader = BufferedReader(InputStreamReader(istr, Charsets.UTF_8))
            reader.forEachLine(MapLineLoader(2, ado, rowMap))

            istr.close()
            // Adds one entry, so cachedItems is not empty afterwards even if the loader added
            // nothing.
            ado.cachedItems.add("歡迎")
            ado.pendingStudies.addAll(rowMap.keys)
        }

        // Builds listsCache from every single character of the componentIndex and studyIndex keys,
        // without duplicates and in first-seen order; for example, keys "你好" and "好人" give "你",
        // "好", "人".
        if (ado.listsCache.isEmpty()) {
            val tempList = mutableListOf<String>()
            ado.loadCharacterLevels()

            for (entry in ado.componentIndex) {
                val key = entry.key as String

                for (character in key) {
                    tempList.add(character.toString())
                }
            }

            for (entry in ado.studyIndex) {
                val key = entry.key as String

                for (character in key) {
                    tempList.add(character.toString())
                }
            }

            ado.listsCache.addAll(tempList.distinct())
        }

        // Each of the six blocks below reads one asset line by line through a DictionaryLineLoader
        // with its own number. A block runs only when the table it checks is empty.
        if (ado.pinyinIndex.isEmpty()) {
            val input = context.assets.open("all_words.txt")
            val reader = BufferedReader(InputStreamReader(input, Charsets.UTF_8))
            reader.forEachLine(DictionaryLineLoader(this.ado, 3))
            input.close()
        }

        if (ado.ideographs.isEmpty()) {
            val input = context.assets.open("chongxi_characters.csv")
            val reader = BufferedReader(InputStreamReader(input, Charsets.UTF_8))
            reader.forEachLine(DictionaryLineLoader(this.ado, 4))
            input.close()
        }

        if (ado.jyutpingTable.isEmpty()) {
            val input = context.assets.open("jyutping_syllables.tsv")
            val reader = BufferedReader(InputStreamReader(input, Charsets.UTF_8))
            reader.forEachLine(DictionaryLineLoader(this.ado, 5))
            input.close()
        }

        if (ado.yaleTable.isEmpty()) {
            val input = context.assets.open("yale_syllables.tsv")
            val reader = BufferedReader(InputStreamReader(input, Charsets.UTF_8))
            reader.forEachLine(DictionaryLineLoader(this.ado, 6))
            input.close()
        }

        if (ado.jyutpingSyllables.isEmpty()) {
            val input = context.assets.open("syllables_jyutping.txt")
            val reader = BufferedReader(InputStreamReader(input, Charsets.UTF_8))
            reader.forEachLine(DictionaryLineLoader(this.ado, 7))
            input.close()
        }

        if (ado.yaleSyllables.isEmpty()) {
            val input = context.assets.open("syllables_yale.txt")
            val reader = BufferedReader(InputStreamReader(input, Charsets.UTF_8))
            reader.forEachLine(DictionaryLineLoader(this.ado, 8))
            input.close()
        }

        // Runs again after all the tables above are filled.
        ado.loadCharacterLevels()

        try {
            val packageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
            // A null versionName becomes an empty string; if the package lookup fails, appVersion
            // keeps its empty default.
            appVersion = packageInfo.versionName ?: ""
        } catch (ex: PackageManager.NameNotFoundException) {
            ex.printStackTrace()
        }
    }

    /** The database, whose components table the word details read. */
    fun getData(): DrawingStudyDatabase = ado

    /** Takes up the sign-in anew after a refused account change: a fresh account state, with no upload pending. */
    fun initAuth() {
        userConnection = AuthState()
    }

    fun updateListState(force: Boolean) {
        // Start of day stays the same for the whole day, so calls without force change the stamp
        // at most once a day. With force, the current time always gives a new value.
        listState = if (force) System.currentTimeMillis() else Utils.getStartOfDay()
    }

    /**
     * Per character, the 1-based number of the stroke that the writing check judges with relaxed
     * limits; 0 or no entry means none.
     */
    class CharactersSession {
        /**
         * A LinkedHashMap, so characters keep the order in which they were first put in.
         */
        val detectionLater = LinkedHashMap<String, Int>()
    }

    companion object {
        lateinit var instance: ApplicationController

        /** Keeps the export options just changed on the writing-sheet screen. */
        fun refreshEasyFont() {
            instance.preferences.save()
        }
    }
}
