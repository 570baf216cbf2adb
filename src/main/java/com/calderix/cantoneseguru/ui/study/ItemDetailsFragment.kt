/*
 * Shows the details screen for one dictionary entry (a DrawingStudy): its characters and stroke
 * grid, other-script forms and definition words, antonyms and synonyms, radical and component
 * breakdowns, example sentences, study level, favorite and included flags, and the user's notes.
 * loadView is the entry point. It fixes source and its readings, lets setTranslations choose
 * currentDrawingStudy, fills the sections that read it in order, and then posts the sections that
 * need a finished layout or a database query; each of those runs in its own cancellable coroutine
 * scope. Taps on any linked word go through loadDetails, which scrolls to the top, goes back, or
 * opens a new details screen, all debounced through the shared lastClickTime. The companion object
 * exposes static entry points that forward to these same methods, plus two static references
 * through which other screens receive favorite and included changes.
 */
package com.calderix.cantoneseguru.ui.study

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.calderix.cantoneseguru.BuildConfig
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment
import com.calderix.cantoneseguru.ui.dictionary.DictionaryPopupActivity
import com.calderix.cantoneseguru.ui.dictionary.DictionarySelectionFragment
import com.calderix.cantoneseguru.ui.settings.HelpActivity
import com.calderix.cantoneseguru.ui.settings.HelpPopupActivity
import com.calderix.cantoneseguru.ui.study.classes.CharacterStrokeView
import com.calderix.cantoneseguru.ui.study.classes.WriterCharacter
import com.calderix.cantoneseguru.ui.study.session.SessionActivity
import app.database.DrawingStudy
import app.database.ExampleSentence
import app.database.ExerciseType
import helpers.MenuHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AssociationParameters
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.util.Locale

/**
 * A fragment that works in two modes, read from the "isDetails" argument in onCreateView. With
 * isDetails false it owns the host's action bar and opens linked words as new fragments in the
 * host activity. With isDetails true it is an embedded pane with its own toolbar menu and opens
 * linked words and dictionary views as popup activities. Every navigation method below branches on
 * this flag.
 */
class ItemDetailsFragment : CustomFragment() {

    /**
     * Host activity, assigned in onCreateView only in full-screen mode. In embedded mode it stays
     * null unless set from outside, and most callers then fall back to MainActivity.instance with
     * !!, which must exist at that point.
     */
    @JvmField
    var activity: CustomActivity? = null
    /**
     * Read from the arguments; it selects the close menu and the back-arrow icon instead of the
     * home icon, and it only matters when the fragment owns the action bar.
     */
    private var backButton = false
    /**
     * Its click listener, set in onCreateView, shares the example sentence currently shown in
     * R.id.text, prefixed with "example" and exampleId and separated by "|".
     */
    private var buttonAudioExample: MaterialButton? = null
    /**
     * Cached on the first setFavoritesButton call. The null check there means the toggle listener
     * is attached only once, while later calls only refresh the icon.
     */
    private var buttonFavorite: MaterialButton? = null

    /**
     * One scope per section that is built asynchronously. Each setter cancels its previous scope
     * before creating a new one, so a slow earlier load cannot add views after a newer one has
     * started, and onDestroy cancels all six.
     */
    var coroutineScopeActiveLists: CoroutineScope? = null
    var coroutineScopeAudio: CoroutineScope? = null
    var coroutineScopeComponents: CoroutineScope? = null
    var coroutineScopeDecomposition: CoroutineScope? = null
    var coroutineScopeExamples: CoroutineScope? = null
    var coroutineScopeRadicals: CoroutineScope? = null

    /**
     * The specific reading on display, chosen by Utils.selectDrawingStudy in setTranslations.
     * onCreateView seeds it with an empty DrawingStudy, so reading this lateinit before the first
     * setTranslations does not throw. Every section built after setTranslations reads it.
     */
    lateinit var currentDrawingStudy: DrawingStudy
    /**
     * All readings for source's word, loaded in loadView and again in refreshProgress.
     * setTranslations and setDrawingStudyTitle take it as input, and setActiveLists uses it when
     * no complete list is passed.
     */
    lateinit var drawingStudies: List<DrawingStudy>
    /**
     * The favorite value last sent to other screens. setTranslations resets it to the new entry's
     * flag, and the toggle in setFavoritesButton notifies the other screens only when the new flag
     * differs from it.
     */
    private var favorite = false
    private var favoriteIndicator: ImageView? = null

    /**
     * Looked up and wired in onCreateView, where all three start hidden. showButtons reveals them
     * only outside a session, and setLevel also dims and disables the progress button for words
     * that are not both in study and included.
     */
    lateinit var floatingActionButton: FloatingActionButton
    lateinit var floatingActionButtonLists: FloatingActionButton
    lateinit var floatingActionButtonProgress: FloatingActionButton

    /**
     * True when opened from a study session. It hides the three floating buttons and is passed on
     * to every details or dictionary screen opened from here.
     */
    private var fromSession = false
    /**
     * Shared debounce timestamp for most taps on this screen, including the companion handlers. A
     * tap counts only if at least 1000 ms of SystemClock.elapsedRealtime have passed since the
     * last accepted one. Because the value is shared, a tap on one button also blocks a different
     * button for that second.
     */
    var lastClickTime: Long = 0
    private var mainLayout: FrameLayout? = null
    var mainView: View? = null
    private var mediaPlayer: MediaPlayer? = null
    private var menuItemAudio: MenuItem? = null
    private var menuItemHelp: MenuItem? = null
    private var menuItemPlayAudio: MenuItem? = null
    lateinit var progressBar: ProgressBar
    /**
     * The entry the screen was opened for, taken from the arguments or from loadView's parameter.
     * Its word drives every query, while currentDrawingStudy is the one reading actually shown.
     */
    var source: DrawingStudy? = null
    private var textViewTitle: TextView? = null
    private var toolbar: Toolbar? = null
    /**
     * Set in loadView: true with an active subscription, otherwise true only if source's word is
     * in the database's free word set. It decides between stroke drawings and lock icons in the
     * title grid, and it gates the radicals button.
     */
    var unlocked = false
    /**
     * The word the share actions send. loadView overwrites it with source's word only while it is
     * empty or on tablets, so on phones a value passed as an argument is kept.
     */
    var currentWord = ""
    /**
     * Overwritten in onCreateView from the arguments, where a missing value means false; the true
     * initializer only matters before that.
     */
    var isDetails = true
    /**
     * Words opened before this one, joined with "|". loadDetails compares a tapped word with the
     * last segment so it goes back instead of stacking a duplicate screen. A single space is the
     * empty history and is also the default when no argument is given.
     */
    private var previousCharacters = " "

    /**
     * Cleared by setNavigationStack on every load.
     */
    private var buttonAudios: MutableMap<Button, String> = LinkedHashMap()

    /**
     * Both maps are cleared at the start of each setTranslations run.
     */
    private var textViewOriginal: MutableMap<TextView, List<String>> = LinkedHashMap()
    private var textViewTranslation: MutableMap<TextView, List<String>> = LinkedHashMap()

    /**
     * Id of the example sentence last recorded by setExampleSentences; the example share button
     * puts it in the shared text.
     */
    var exampleId = ""

    /**
     * Text of that example. loadView resets it to empty, setExampleSentences fills it, and the
     * notes editor receives it trimmed as the "example" extra.
     */
    var exampleSentence = ""

    /**
     * Copies source's word as plain text under the label "character" and then shows a notification
     * with the word. The clipboard service is cast as nullable; when it is null nothing is copied,
     * but the notification is still shown. The notification needs activity or
     * MainActivity.instance to be non-null.
     */
    private fun copyToClipboard() {
        val clipboard =
            ApplicationController.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("character", source?.word ?: "")
        clipboard?.setPrimaryClip(clip)
        // The message joins the localized "copied" text and the word with " : ".
        val message = Utils.getStringResource(context, R.string.copied_to_clipboard) + " : " + source?.word
        Utils.showNotification(message, R.drawable.ic_content_copy, source?.word ?: "", activity ?: MainActivity.instance!!)
    }

    /**
     * Navigation target for every linked word on this screen. The cases are tested in this order.
     * If the tapped word is the one shown, the scroll view just returns to the top. If it equals
     * the last segment of previousCharacters, the screen goes back instead of opening a duplicate.
     * Otherwise its readings are looked up and, if there are any, a new details screen opens on
     * the first one. A word with no entries does nothing.
     */
    fun loadDetails(character: String) {
        if (character == currentDrawingStudy.word) {
            currentView?.findViewById<ScrollView>(R.id.scrollViewDetails)?.smoothScrollTo(0, 0)
        } else if (character == previousCharacters.split("|").last()) {
            activity?.onBackPressed()
        } else {
            val drawingStudies = ApplicationController.instance.database.getDrawingStudies(character)
            if (drawingStudies.isNotEmpty()) {
                val activity = activity ?: MainActivity.instance!!
                // Full-screen mode pushes a fragment through the host activity and extends the
                // history. From the default " " with B shown, " " + "|" + "B" trimmed gives "|B",
                // whose last segment is B, so a tap on B on the next screen goes back.
                if (!isDetails) {
                    activity.createFragment(
                        false,
                        drawingStudies[0],
                        (previousCharacters + "|" + currentDrawingStudy.word).trim(),
                    )
                } else {
                    // Embedded mode starts ItemDetailsPopupActivity with the first reading and the
                    // session flag; unlike the fragment path, previousCharacters is not passed
                    // along.
                    val intent = Intent(activity, ItemDetailsPopupActivity::class.java)
                    intent.putExtra("source", drawingStudies[0])
                    intent.putExtra("session", fromSession)
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Opens the dictionary view for currentDrawingStudy, or the antonym and synonym view when
     * antonymsSynonyms is true. It acts only if currentWord has at least one entry in the
     * database. Speech is stopped first, and the mode then chooses between a fragment created by
     * the host activity and DictionaryPopupActivity, in the same way as loadDetails.
     */
    private fun loadDictionaryEntries(antonymsSynonyms: Boolean = false) {
        if (ApplicationController.instance.database.getDrawingStudies(currentWord).isNotEmpty()) {
            // Any exception from stopping speech is swallowed so that the navigation below still
            // runs.
            try {
                ApplicationController.instance.tts?.stop()
            } catch (e: Exception) {
            }
            val activity = activity ?: MainActivity.instance!!
            if (!isDetails) {
                activity.createDictionaryFragment(
                    currentDrawingStudy,
                    antonymsSynonyms,
                    fromSession,
                )
            } else {
                val intent = Intent(activity, DictionaryPopupActivity::class.java)
                intent.putExtra("source", currentDrawingStudy)
                intent.putExtra("antonymsSynonyms", antonymsSynonyms)
                intent.putExtra("session", fromSession)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Rebuilds the whole screen for drawingStudy, or for the current source when it is null. The
     * order matters: source, currentWord, unlocked and the reading list are set first,
     * setTranslations then picks currentDrawingStudy, and only then do the sections that read it
     * run. The radical, component, decomposition, example and list sections are posted so that
     * they run after the current layout pass. currentView must be set before the call, since
     * almost every step dereferences it with !!.
     */
    fun loadView(drawingStudy: DrawingStudy? = null) {
        mainLayout?.visibility = View.VISIBLE
        // In embedded mode the scroll back to the top is posted, so it happens after the new
        // content has been laid out.
        if (isDetails) {
            currentView?.post {
                currentView?.findViewById<ScrollView>(R.id.scrollViewDetails)?.smoothScrollTo(0, 0)
            }
        }

        if (isDetails) {
            // An embedded pane starts with no navigation icon (onCreateView clears it). The first
            // load adds a back arrow that opens the dictionary entries and reveals the share item;
            // later loads find the icon already set and skip this block.
            if (toolbar?.navigationIcon == null) {
                toolbar?.setNavigationIcon(R.drawable.ic_arrow_back_dark)
                toolbar?.setNavigationOnClickListener {
                    loadDictionaryEntries()
                }
                menuItemAudio?.isVisible = true
            }
        }

        if (drawingStudy != null) {
            source = drawingStudy
        }

        // On phones a currentWord passed as an argument is kept; on tablets it always follows
        // source.
        if (currentWord.isEmpty() || Utils.isTablet()) {
            currentWord = source?.word ?: ""
        }

        // The free word set is consulted only without an active subscription; with one, every word
        // is unlocked.
        unlocked = if (!ApplicationController.instance.preferences.activeSubscription) {
            ApplicationController.instance.database.freeWords.contains(source?.word ?: "")
        } else {
            true
        }

        // Cleared so that the previous word's sentence is not handed to the notes editor before
        // this word's examples are loaded.
        exampleSentence = ""
        // Same query and arguments as refreshProgress; the third argument is true exactly when
        // source's word is one character long.
        drawingStudies = ApplicationController.instance.database.getDrawingStudies(
            source?.word ?: "", false, (source?.word ?: "").length == 1,
        )

        // Resets buttonAudios and sets the title to source's word; setTranslations then replaces
        // the title with currentDrawingStudy's word and colour.
        setNavigationStack(currentView!!)

        // On tablets the single-character title is built in the posted block instead, because it
        // can depend on a measured view width. Every other case is built now.
        if (!Utils.isTablet() || (source?.word ?: "").length > 1) {
            setDrawingStudyTitle(drawingStudies, currentView!!)
        }

        // Must stay ahead of the setters that follow, because it assigns currentDrawingStudy and
        // they all read it.
        setTranslations(drawingStudies, currentView!!)
        setAntonymsSynonyms(currentView!!)
        setUserNotes(currentView!!)

        setLevel(currentView!!)
        setIncluded()
        setFavoritesButton(currentView!!)

        // Deferred until after the layout pass. refreshAllSections in the companion runs the same
        // sequence directly, without posting.
        currentView?.post {
            if (Utils.isTablet()) {
                if ((source?.word ?: "").length == 1) {
                    setDrawingStudyTitle(drawingStudies, currentView!!)
                }
            }
            setRadicals(currentView!!)
            setComponents(currentView!!)
            setDecomposition(currentView!!)
            setExampleSentences(currentView!!)
            setActiveLists(currentView!!)
        }

        // Only visibility is set here, from fromSession; whether the progress button is enabled
        // was already decided by setLevel above.
        showButtons(currentView!!)

        val preferences = ApplicationController.instance.preferences
        // Auto-play needs the preference to be on and either audioType 0, or audioType 1 with the
        // speech engine reporting ready or a word shorter than two characters. Example: audioType
        // 1, engine not ready and a two-character word, so nothing is spoken.
        if (preferences.playAudio &&
            (preferences.audioType == 0 ||
                (preferences.audioType == 1 &&
                    (ApplicationController.instance.ttsReady || (source?.word ?: "").length < 2)))
        ) {
            // Only while attached to a context. The previous audio job is cancelled, and
            // QUEUE_FLUSH drops anything still being spoken before the new word starts.
            context?.let {
                coroutineScopeAudio?.cancel()
                coroutineScopeAudio = CoroutineScope(Dispatchers.Main).apply {
                    launch {
                        ApplicationController.instance.tts?.speak(
                            source?.word ?: "", TextToSpeech.QUEUE_FLUSH, null, null,
                        )
                    }
                }
            }
        }
        // Logs an "item_details" analytics event with the word; an empty word is not logged.
        if ((source?.word ?: "").isNotEmpty()) {
            Utils.logEvent("item_details", "word", source?.word ?: "")
        }
    }

    /**
     * Fills linearLayoutLists with one text row and one 1 dp divider for each entry. The entries
     * come from completeList when it is given (the "show all" path through refreshActiveLists) or
     * from drawingStudies otherwise. Existing rows are removed and the previous job cancelled
     * before the new job starts, so repeated calls replace the rows rather than append to them.
     * Any exception, including being detached, leaves the section as it was.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    fun setActiveLists(
        view: View,
        completeList: List<DrawingStudy>? = null,
    ) {
        try {
            val context: Context = context ?: return

            // Row params are full width with 8 dp sides, 14 dp above and 5 dp below; divider
            // params are full width and 1 dp tall.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            params.setMargins(
                Utils.dpsToPixels(context, 8f).toInt(),
                Utils.dpsToPixels(context, 14f).toInt(),
                Utils.dpsToPixels(context, 8f).toInt(),
                Utils.dpsToPixels(context, 5f).toInt()
            )
            params.gravity = Gravity.CENTER_HORIZONTAL

            val params1 = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dpsToPixels(context, 1f).toInt()
            )
            params1.gravity = Gravity.FILL_HORIZONTAL
            params1.setMargins(
                0,
                Utils.dpsToPixels(context, 0f).toInt(),
                0,
                Utils.dpsToPixels(context, 0f).toInt()
            )

            val linearLayoutLists = view.findViewById<LinearLayout>(R.id.linearLayoutLists)

            // Cleared synchronously, before the coroutine starts, so an empty section is visible
            // while the new rows are being built.
            linearLayoutLists.removeAllViews()

            var characters = ""
            for (character in currentDrawingStudy.word) {
                if (!"\u00b7\uff0c\uff1f\uff01\u3002.,:;?!%-_+*\uff0f/\u300a\u300b\u2026\uff08\uff09()\u3001\u201c\u2018\u2019\u201d\"'\uff1b\uff1a\u300c\u300e\u300f\u300d\u3010\u3011\uff3b\uff3d\u3008\u3009\u3014\u3015\ufe41\ufe42\u2026\u2014\uff5e\r\n"
                        .contains(character.toString())
                ) {
                    characters += character
                }
            }
            var activeLists: MutableList<DrawingStudy> = ArrayList()
            // Cancelling the earlier job keeps two calls in quick succession from both adding
            // their rows to the same cleared layout.
            coroutineScopeActiveLists?.cancel()
            coroutineScopeActiveLists = CoroutineScope(Dispatchers.Main).apply {
                launch {
                    // withContext(IO) only hands back a list already held in memory, so no query
                    // runs here. The ArrayList copy keeps the loop independent of later
                    // reassignments of drawingStudies.
                    activeLists = ArrayList(
                        withContext(Dispatchers.IO) { completeList ?: drawingStudies }
                    )
                    for (drawingStudy in activeLists) {
                        val textViewList = TextView(context)
                        textViewList.text = drawingStudy.word
                        textViewList.layoutParams = params
                        linearLayoutLists.addView(textViewList)

                        val divider = View(context)
                        divider.layoutParams = params1
                        linearLayoutLists.addView(divider)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds one row of word buttons from currentDrawingStudy's antonyms and then its synonyms,
     * both stored as tab-separated words. Words equal to the entry itself, or missing from the
     * database's entries map, are dropped. The card is shown only when at least one button or
     * divider was added, and the card's own button opens the antonym and synonym dictionary view.
     */
    private fun setAntonymsSynonyms(view: View) {
        try {
            val linearLayoutAntonymsSynonyms = view.findViewById<LinearLayout>(R.id.linearLayoutAntonymsSynonyms)

            linearLayoutAntonymsSynonyms.removeAllViews()

            val context: Context = context ?: return

            // params has 8 px sides, params1 gives the first child of the row a 20 dp leading
            // margin, and both are centred only when source's word has more than one character.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(8, 0, 8, 0)
            if ((source?.word ?: "").length > 1) {
                params.gravity = Gravity.CENTER
            }
            val params1 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params1.setMargins(Utils.dpsToPixels(context, 20f).toInt(), 0, 8, 0)
            if ((source?.word ?: "").length > 1) {
                params1.gravity = Gravity.CENTER
            }

            // params2 is a vertical separator, 1 dp wide and 25 dp tall, placed between the
            // antonym group and the synonym group.
            val params2 = LinearLayout.LayoutParams(
                Utils.dpsToPixels(context, 1f).toInt(),
                Utils.dpsToPixels(context, 25f).toInt()
            )
            params2.gravity = Gravity.CENTER_VERTICAL
            params2.setMargins(
                Utils.dpsToPixels(context, 5f).toInt(),
                Utils.dpsToPixels(context, 12f).toInt(),
                Utils.dpsToPixels(context, 5f).toInt(),
                Utils.dpsToPixels(context, 10f).toInt()
            )

            // Filtering happens before any view is created, so an antonym that is not in entries
            // gets no button at all.
            if (currentDrawingStudy.antonyms.isNotEmpty()) {
                val antonymList = currentDrawingStudy.antonyms.split("\t")
                    .filter {
                        it != currentDrawingStudy.word &&
                            ApplicationController.instance.database.entries.containsKey(it)
                    }
                // The divider is added once per group, before its first button, and only if the
                // row already has children. It therefore appears between antonyms and synonyms but
                // never at the start. Example: two antonyms and one synonym give button, button,
                // divider, button.
                var first = true
                for (antonym in antonymList) {
                    if (linearLayoutAntonymsSynonyms.childCount != 0 && first) {
                        val divider = View(context)
                        divider.setBackgroundColor(Utils.getColor(context, R.color.separatorColor))
                        divider.layoutParams = params2
                        linearLayoutAntonymsSynonyms.addView(divider)
                        first = false
                    }

                    val materialButton = MaterialButton(context, null)
                    materialButton.setTextColor(Utils.getColor(context, R.color.colorTraditional))
                    materialButton.setIconTintResource(R.color.colorMeaning)
                    materialButton.setBackgroundColor(Utils.getColor(context, R.color.wordButtonBackground))
                    materialButton.text = antonym
                    materialButton.typeface = ResourcesCompat.getFont(context, R.font.chinese_font)
                    materialButton.textSize = 26f
                    materialButton.cornerRadius = context.resources.getDimension(R.dimen.button_corner_radius).toInt()
                    materialButton.icon = AppCompatResources.getDrawable(activity ?: context, R.drawable.ic_antonym)
                    materialButton.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                    materialButton.iconSize = Utils.dpsToPixels(context, 15f).toInt()
                    // Only the very first child of the row gets the 20 dp leading margin; every
                    // later button uses params.
                    if (linearLayoutAntonymsSynonyms.childCount == 0) {
                        materialButton.layoutParams = params1
                    } else {
                        materialButton.layoutParams = params
                    }
                    materialButton.setOnClickListener {
                        // Debounced through lastClickTime. Without a subscription the tap only
                        // shows a message and opens nothing; a failure is logged with the word.
                        // handleAntonymClick in the companion applies the same rules.
                        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                            lastClickTime = SystemClock.elapsedRealtime()
                            materialButton.isEnabled = false
                            try {
                                if (ApplicationController.instance.preferences.activeSubscription) {
                                    loadDetails(antonym)
                                } else {
                                    Utils.showMessage(activity, Utils.getStringResource(context, R.string.antonyms))
                                }
                            } catch (e: Exception) {
                                Utils.logError(antonym)
                            }
                        }
                        materialButton.isEnabled = true
                    }
                    linearLayoutAntonymsSynonyms.addView(materialButton)
                }
            }

            // Same construction as the antonym block, with the synonym icon and message; its
            // divider separates it from the antonyms when they produced buttons.
            if (currentDrawingStudy.synonyms.isNotEmpty()) {
                val synonymList = currentDrawingStudy.synonyms.split("\t")
                    .filter {
                        it != currentDrawingStudy.word &&
                            ApplicationController.instance.database.entries.containsKey(it)
                    }
                var first = true
                for (synonym in synonymList) {
                    if (linearLayoutAntonymsSynonyms.childCount != 0 && first) {
                        val divider = View(context)
                        divider.setBackgroundColor(Utils.getColor(context, R.color.separatorColor))
                        divider.layoutParams = params2
                        linearLayoutAntonymsSynonyms.addView(divider)
                        first = false
                    }

                    val materialButton = MaterialButton(context, null)
                    materialButton.setTextColor(Utils.getColor(context, R.color.colorTraditional))
                    materialButton.setIconTintResource(R.color.colorMeaning)
                    materialButton.setBackgroundColor(Utils.getColor(context, R.color.wordButtonBackground))
                    materialButton.text = synonym
                    materialButton.typeface = ResourcesCompat.getFont(context, R.font.chinese_font)
                    materialButton.textSize = 26f
                    materialButton.cornerRadius = context.resources.getDimension(R.dimen.button_corner_radius).toInt()
                    materialButton.icon = AppCompatResources.getDrawable(activity ?: context, R.drawable.ic_synonym)
                    materialButton.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                    materialButton.iconSize = Utils.dpsToPixels(context, 15f).toInt()
                    if (linearLayoutAntonymsSynonyms.childCount == 0) {
                        materialButton.layoutParams = params1
                    } else {
                        materialButton.layoutParams = params
                    }
                    materialButton.setOnClickListener {
                        // Same debounce and subscription rule as the antonym buttons, with the
                        // synonyms string as the locked message.
                        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                            lastClickTime = SystemClock.elapsedRealtime()
                            materialButton.isEnabled = false
                            try {
                                if (ApplicationController.instance.preferences.activeSubscription) {
                                    loadDetails(synonym)
                                } else {
                                    Utils.showMessage(activity, Utils.getStringResource(context, R.string.synonyms))
                                }
                            } catch (e: Exception) {
                                Utils.logError(synonym)
                            }
                        }
                        materialButton.isEnabled = true
                    }

                    linearLayoutAntonymsSynonyms.addView(materialButton)
                }
            }

            val textViewAntonymsSynonyms = view.findViewById<TextView>(R.id.textViewAntonymsSynonyms)
            // The heading is chosen from the stored strings before filtering. When both are empty
            // the heading text is left unchanged; in that case no buttons exist, so the card is
            // hidden anyway.
            if (currentDrawingStudy.antonyms.isNotEmpty() && currentDrawingStudy.synonyms.isNotEmpty()) {
                textViewAntonymsSynonyms.text = Utils.getStringResource(context, R.string.antonyms_and_synonyms)
            } else if (currentDrawingStudy.antonyms.isNotEmpty()) {
                textViewAntonymsSynonyms.text = Utils.getStringResource(context, R.string.antonyms)
            } else if (currentDrawingStudy.synonyms.isNotEmpty()) {
                textViewAntonymsSynonyms.text = Utils.getStringResource(context, R.string.synonyms)
            }

            val cardViewDictionaryEntry = view.findViewById<FrameLayout>(R.id.cardViewDictionaryEntry)
            // Visibility follows the views actually added, not the stored strings.
            if (linearLayoutAntonymsSynonyms.childCount != 0) {
                cardViewDictionaryEntry.visibility = View.VISIBLE
                view.findViewById<MaterialButton>(R.id.buttonAntonymsSynonyms).setOnClickListener {
                    try {
                        loadDictionaryEntries(true)
                    } catch (e: Exception) {
                    }
                }
            } else {
                cardViewDictionaryEntry.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Loads the component data, then asynchronously looks up entries for the characters of
     * currentDrawingStudy's decomposition and shows each one as a button that opens its details.
     * The row is hidden when nothing matches, and the progress indicator is hidden once the row is
     * built. ComponentsSetupTask then fills components_frame, and complete is passed straight
     * through to it.
     */
    private fun setComponents(view: View, complete: Boolean = false) {
        try {
            val context: Context = context ?: return
            val progressBarComponent = view.findViewById<ProgressBar>(R.id.progress_bar)
            val linearLayoutComponent = view.findViewById<LinearLayout>(R.id.linearLayoutComponent)
            // Runs synchronously on the calling thread before the coroutine is launched.
            ApplicationController.instance.database.loadComponents()
            var components = ""
            coroutineScopeComponents?.cancel()
            coroutineScopeComponents = CoroutineScope(Dispatchers.Main).apply {
                launch {
                    // decomposition() runs on the main dispatcher; only the entry lookup moves to
                    // IO.
                    components = currentDrawingStudy.decomposition()
                    val componentsDrawingStudies = withContext(Dispatchers.IO) {
                        ApplicationController.instance.database.getDrawingStudies(components)
                    }
                    // Cleared after the lookup, right before the refill, so the old buttons stay
                    // on screen while the query runs.
                    linearLayoutComponent.removeAllViews()
                    for (component in componentsDrawingStudies) {
                        val materialButton = MaterialButton(context, null)
                        materialButton.text = component.word
                        materialButton.setOnClickListener {
                            loadDetails(component.word)
                        }
                        linearLayoutComponent.addView(materialButton)
                    }
                    // GONE when no component matched, so an empty row takes no space.
                    linearLayoutComponent.visibility =
                        if (linearLayoutComponent.childCount == 0) View.GONE else View.VISIBLE
                    progressBarComponent.visibility = View.GONE
                    // The characters built on this one, and past ten the button that lists them all
                    ComponentsSetupTask(view, Ref.ObjectRef<String>().also { it.element = "" }, this@ItemDetailsFragment,
                        view.findViewById(R.id.components_frame), context, complete, progressBarComponent).run()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the character breakdown section. For a single-character word it fills the radical,
     * stroke count, decomposition and descriptor fields, and the lookup string is the radical plus
     * the decomposition. For longer words the lookup string is the word's own characters, and
     * words longer than two characters also get cards for the multi-character sub-words found by
     * Utils.splitWords. The lookup and the rendering go to DecompositionRenderer on an IO
     * coroutine, with the sub-word cards passed in components. Any exception abandons the section
     * silently.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun setDecomposition(view: View) {
        try {
            val empty = ""
            val context: Context = context ?: return
            var radicalEntries: List<DrawingStudy> = emptyList()
            var decomposition = ""

            val textViewDescriptor = view.findViewById<TextView>(R.id.textViewDescriptor)

            // Single-character words take the radical branch; everything else, including an empty
            // display word, takes the characters branch.
            if ((source?.displayWord() ?: "").length == 1) {
                view.findViewById<TextView>(R.id.textViewComponentTitle).text = Utils.getStringResource(context, R.string.title_radical)
                view.findViewById<TextView>(R.id.textViewRadical).text = currentDrawingStudy.radical
                val textViewRadicalFull = view.findViewById<TextView>(R.id.textViewRadicalFull)
                decomposition = currentDrawingStudy.decomposition()
                // A decomposition that is blank once the literal's character is removed is shown
                // as "-" at 18 sp. One that is contained in the second literal is shown with that
                // character stripped and trimmed. Any other decomposition is shown unchanged.
                if (decomposition.replace("\uff1f", "").trim().isEmpty()) {
                    decomposition = "-"
                    textViewRadicalFull.textSize = 18f
                } else if ("\u2ff0\u2ff1\u2ff1\u2ff3\u2ff4\u2ff5\u2ff6\u2ff7\u2ff8\u2ff9\u2ffa"
                        .contains(decomposition.replace("\uff1f", "").trim())
                ) {
                    decomposition = decomposition.replace("\uff1f", "").trim()
                }
                textViewRadicalFull.text = decomposition
                // The lookup string starts with the radical unless the decomposition already
                // contains it. Utils.removeDuplicates is then applied with "," as its separator
                // argument.
                decomposition = (if (!currentDrawingStudy.decomposition().contains(currentDrawingStudy.radical))
                    currentDrawingStudy.radical else empty) + currentDrawingStudy.decomposition()
                decomposition = Utils.removeDuplicates(decomposition, ",")
                view.findViewById<TextView>(R.id.textViewStrokeCount).text = currentDrawingStudy.strokeCount.toString()
                // The Chinese stroke-count label is the number followed by a space and the
                // character in the literal.
                view.findViewById<TextView>(R.id.textViewStrokeCountChinese).text = "${currentDrawingStudy.strokeCount} \u753b"
                view.findViewById<LinearLayout>(R.id.linearLayoutStrokeCount).visibility = View.VISIBLE

                // The descriptor shows the display word if it is a key in ideographs, otherwise
                // the alternate word if that one is, and otherwise it is hidden.
                if (ApplicationController.instance.database.ideographs.containsKey(currentDrawingStudy.displayWord())) {
                    textViewDescriptor.text = currentDrawingStudy.displayWord()
                    textViewDescriptor.visibility = View.VISIBLE
                } else if (!ApplicationController.instance.database.ideographs.containsKey(currentDrawingStudy.alternateWord())) {
                    textViewDescriptor.visibility = View.GONE
                } else {
                    textViewDescriptor.text = currentDrawingStudy.alternateWord()
                    textViewDescriptor.visibility = View.VISIBLE
                }
            } else {
                // Multi-character words hide the descriptor and stroke count and use the
                // characters title.
                textViewDescriptor.visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.linearLayoutStrokeCount).visibility = View.GONE
                view.findViewById<TextView>(R.id.textViewComponentTitle).text = Utils.getStringResource(context, R.string.title_characters)
                val displayWord = source?.displayWord() ?: empty
                // joinToString uses ", " as its default separator, so a display word made of A, B,
                // A becomes "A, B, A" before duplicates are removed.
                decomposition = displayWord.toList().joinToString { it.toString() }
                decomposition = Utils.removeDuplicates(decomposition, ",")
            }

            val linearLayoutCharacters = view.findViewById<LinearLayout>(R.id.linearLayoutCharacters)

            linearLayoutCharacters.removeAllViews()

            // Two connectors 1 dp wide, 18 dp and 36 dp tall once the height is overridden,
            // indented 60 dp. Of the card params, 5 and 6 have 8 dp sides and 7 and 8 are indented
            // to 24 dp, while 6 and 8 add a 10 dp bottom margin. All of them are handed to
            // DecompositionRenderer.
            val layoutParams = LinearLayout.LayoutParams(
                Utils.dpsToPixels(context, 1f).toInt(),
                Utils.dpsToPixels(context, 8f).toInt(),
            )
            layoutParams.height = Utils.dpsToPixels(context, 18f).toInt()
            layoutParams.setMargins(
                Utils.dpsToPixels(context, 60f).toInt(), 0, 0, Utils.dpsToPixels(context, 0f).toInt()
            )

            val layoutParams2 = LinearLayout.LayoutParams(
                Utils.dpsToPixels(context, 1f).toInt(),
                Utils.dpsToPixels(context, 8f).toInt(),
            )
            layoutParams2.height = Utils.dpsToPixels(context, 36f).toInt()
            layoutParams2.setMargins(
                Utils.dpsToPixels(context, 60f).toInt(), 0, 0, Utils.dpsToPixels(context, 0f).toInt()
            )

            val layoutParams5 = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            layoutParams5.setMargins(
                Utils.dpsToPixels(context, 8f).toInt(), Utils.dpsToPixels(context, 0f).toInt(),
                Utils.dpsToPixels(context, 8f).toInt(), Utils.dpsToPixels(context, 0f).toInt()
            )

            val layoutParams6 = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            layoutParams6.setMargins(
                Utils.dpsToPixels(context, 8f).toInt(), Utils.dpsToPixels(context, 0f).toInt(),
                Utils.dpsToPixels(context, 8f).toInt(), Utils.dpsToPixels(context, 10f).toInt()
            )

            val layoutParams7 = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            layoutParams7.setMargins(
                Utils.dpsToPixels(context, 24f).toInt(), Utils.dpsToPixels(context, 0f).toInt(),
                Utils.dpsToPixels(context, 8f).toInt(), Utils.dpsToPixels(context, 0f).toInt()
            )

            val layoutParams8 = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            layoutParams8.setMargins(
                Utils.dpsToPixels(context, 24f).toInt(), Utils.dpsToPixels(context, 0f).toInt(),
                Utils.dpsToPixels(context, 8f).toInt(), Utils.dpsToPixels(context, 10f).toInt()
            )

            val inflater = LayoutInflater.from(context)

            // Sub-word cards keyed by display word, in the order they were built.
            val components: MutableMap<String, View> = LinkedHashMap()

            // Only words of three or more characters are searched for sub-words.
            if (currentDrawingStudy.displayWord().length > 2) {
                // Whether the display word starts with the character in the literal. It is passed
                // as the third splitWords argument, and its negation is used for the retry below.
                val startsWithHas = currentDrawingStudy.displayWord().startsWith("\u6709")
                // The first argument is one less than the word length; pieces ending in "@" after
                // trimming are dropped.
                var wordsMaximal = Utils.splitWords(
                    currentDrawingStudy.displayWord().length - 1, currentDrawingStudy.displayWord(), startsWithHas, false,
                ).toMutableList()
                    .filter { !it.trim().endsWith("@") }
                    .toMutableList()
                if (wordsMaximal.size == 1 && currentDrawingStudy.displayWord().length == 4) {
                    // a single word spanning the middle of a four-character phrase is retried with the other split mode
                    val longest = wordsMaximal.first { it.length > 1 }
                    // The first multi-character piece is compared with the word's second
                    // character. Example: for a four-character word WXYZ whose only piece starts
                    // with X, the split is retried with the other mode. If the retry again gives a
                    // single piece starting with X, the list is emptied and no cards are built.
                    if (longest.first().toString() == currentDrawingStudy.displayWord().drop(1).take(1)) {
                        wordsMaximal = Utils.splitWords(
                            currentDrawingStudy.displayWord().length - 1, currentDrawingStudy.displayWord(), !startsWithHas, false,
                        ).toMutableList()
                            .filter { !it.trim().endsWith("@") }
                            .toMutableList()
                        if (wordsMaximal.size == 1 && currentDrawingStudy.displayWord().length == 4) {
                            val longestRetry = wordsMaximal.first { it.length > 1 }
                            if (longestRetry.first().toString() == currentDrawingStudy.displayWord().drop(1).take(1)) {
                                wordsMaximal.clear()
                            }
                        }
                    }
                }
                if (wordsMaximal.isNotEmpty()) {
                    // Only pieces whose "@" comes after at least two characters are searched. Each
                    // is cut at the "@" and the results are joined with commas. Example: a piece
                    // "AB@x" contributes "AB", while "A@x" is skipped.
                    val wordsSearch = wordsMaximal
                        .filter { it.indexOf("@") > 1 }
                        .joinToString(",") { it.substringBefore("@") }
                    // The same query shape as in loadView but with different flags; its results
                    // are grouped by position below.
                    val drawingStudiesFull =
                        ApplicationController.instance.database.getDrawingStudies(wordsSearch, true, false)
                    val map = LinkedHashMap<Int, DrawingStudy>()

                    for (drawingStudy in drawingStudiesFull) {
                        // Results are grouped by where their display word first occurs in the
                        // search string. The first result at an index becomes that card's entry
                        // and is stored in its own relatedEntries, and later results at the same
                        // index are added to that entry's relatedEntries.
                        val index = wordsSearch.indexOf(drawingStudy.displayWord())
                        if (!map.containsKey(index)) {
                            map[index] = drawingStudy
                            drawingStudy.relatedEntries()[drawingStudy.entryKey()] = drawingStudy
                        } else {
                            map[index]!!.relatedEntries()[drawingStudy.entryKey()] = drawingStudy
                        }
                    }

                    // The whole word is left out so it does not appear as a sub-word of itself.
                    // The remaining indices are visited in ascending order, which is left to right
                    // in the search string.
                    val mapPaired = LinkedHashMap<Int, DrawingStudy>()
                    for ((key, value) in map) {
                        if (value.displayWord() != currentDrawingStudy.displayWord()) {
                            mapPaired[key] = value
                        }
                    }
                    for (index in mapPaired.keys.sorted()) {
                        val drawingStudyMax = map[index]
                        // Single-character results get no card here.
                        if (drawingStudyMax == null || drawingStudyMax.displayWord().length == 1) {
                            continue
                        }
                        val cardView = inflater.inflate(R.layout.view_word_max_card, null, false)

                        val buttonMax = cardView.findViewById<MaterialButton>(R.id.buttonMax)

                        buttonMax.text = drawingStudyMax.displayWord()
                        // The card's text colour follows currentDrawingStudy's script, not the
                        // sub-word's.
                        if (!currentDrawingStudy.isSimplified) {
                            buttonMax.setTextColor(Utils.getColor(context, R.color.colorTraditional))
                        } else {
                            buttonMax.setTextColor(Utils.getColor(context, R.color.colorSimplified))
                        }
                        cardView.findViewById<TextView>(R.id.textViewMaxTranslation).text =
                            Utils.fromHtml(drawingStudyMax.translation(context))

                        // Debounced through lastClickTime like every other linked word; a failure
                        // is logged with the sub-word entry.
                        buttonMax.setOnClickListener {
                            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                buttonMax.isEnabled = false
                                try {
                                    loadDetails(drawingStudyMax.word)
                                } catch (e: Exception) {
                                    Utils.logError(drawingStudyMax)
                                }
                            }
                            buttonMax.isEnabled = true
                        }

                        // Outer ring for the mastery progress of the sub-word.
                        val circularProgressBarMaximalMaster =
                            cardView.findViewById<CircularProgressBar>(R.id.progressBarWriting)
                        circularProgressBarMaximalMaster.progress = drawingStudyMax.masteryProgress().toFloat()

                        val preferences = ApplicationController.instance.preferences
                        // Visibility is decided in steps. The mastery circle shows if writing or
                        // translation is studied. The memory circle shows beside it if tone or
                        // pronunciation is studied, or, when the mastery circle is off, the
                        // mastery circle is reused with the memory value and colour. The block
                        // further down then overrides both visibilities.
                        if (!preferences.learnWriting && !preferences.learnTranslation) {
                            circularProgressBarMaximalMaster.visibility = View.GONE
                        } else {
                            circularProgressBarMaximalMaster.visibility = View.VISIBLE
                            circularProgressBarMaximalMaster.progressBarColor = Utils.getColor(context, R.color.masteryTest1)
                        }

                        val circularProgressBarMaximalMemory =
                            cardView.findViewById<CircularProgressBar>(R.id.progressBarOral)

                        if (!preferences.learnTone && !preferences.learnPronunciation) {
                            circularProgressBarMaximalMemory.visibility = View.GONE
                        } else if (circularProgressBarMaximalMaster.visibility == View.VISIBLE) {
                            circularProgressBarMaximalMemory.visibility = View.VISIBLE
                            circularProgressBarMaximalMemory.progress = drawingStudyMax.memoryProgress().toFloat()
                        } else {
                            circularProgressBarMaximalMaster.visibility = View.VISIBLE
                            circularProgressBarMaximalMaster.progress = drawingStudyMax.memoryProgress().toFloat()
                            circularProgressBarMaximalMaster.progressBarColor = Utils.getColor(context, R.color.memoryTest1)
                        }

                        if (!Utils.isInverseTheme(context)) {
                            circularProgressBarMaximalMaster.backgroundProgressBarColor = Utils.getColor(context, R.color.badgeText)
                            circularProgressBarMaximalMemory.backgroundProgressBarColor = Utils.getColor(context, R.color.badgeText)
                        }

                        // Final rule: both circles appear only for sub-words that are studied and
                        // active, and both are hidden otherwise, whatever the preference checks
                        // above decided.
                        if (drawingStudyMax.isStudied() && drawingStudyMax.isActive()) {
                            circularProgressBarMaximalMaster.visibility = View.VISIBLE
                            circularProgressBarMaximalMemory.visibility = View.VISIBLE
                        } else {
                            circularProgressBarMaximalMaster.visibility = View.GONE
                            circularProgressBarMaximalMemory.visibility = View.GONE
                        }

                        // The favorite marker on the card is only ever made visible here; its
                        // default state comes from the card layout.
                        if (drawingStudyMax.isHighlighted()) {
                            cardView.findViewById<CardView>(R.id.favoriteIndicator).visibility = View.VISIBLE
                        }

                        // Each card is wrapped in a CardView that uses layoutParams5, one params
                        // object shared by every card; elevation is 14 or 7 depending on
                        // Utils.isInverseTheme.
                        val cardViewDrawingStudy = CardView(context)
                        cardViewDrawingStudy.setCardBackgroundColor(Utils.getColor(context, R.color.progressTrack))
                        cardViewDrawingStudy.elevation = 0f
                        cardViewDrawingStudy.radius = context.resources.getDimension(R.dimen.button_corner_radius)
                        cardViewDrawingStudy.layoutParams = layoutParams5
                        ViewCompat.setElevation(cardViewDrawingStudy, if (Utils.isInverseTheme(context)) 14f else 7f)
                        cardViewDrawingStudy.addView(cardView)
                        // A later result with the same display word replaces the earlier card in
                        // the map.
                        components[drawingStudyMax.displayWord()] = cardViewDrawingStudy
                    }

                    // The title switches to the components label only when at least one card was
                    // built.
                    if (components.isNotEmpty()) {
                        view.findViewById<TextView>(R.id.textViewComponentTitle).text =
                            Utils.getStringResource(context, R.string.title_components)
                    }
                }
            }

            coroutineScopeDecomposition?.cancel()
            // This job starts on IO; DecompositionRenderer posts the views to the view's thread.
            coroutineScopeDecomposition = CoroutineScope(Dispatchers.IO).apply {
                launch {
                    // The query runs on the IO dispatcher with the lookup string built above; a
                    // later call cancels this job through coroutineScopeDecomposition before
                    // starting its own.
                    radicalEntries =
                        ApplicationController.instance.database.getDrawingStudies(decomposition, true, false)
                    // One card per character, each sub-word card before the character it starts with
                    DecompositionRenderer(view, Ref.ObjectRef<List<DrawingStudy>>().also { it.element = radicalEntries },
                        Ref.ObjectRef<String>().also { it.element = decomposition }, this@ItemDetailsFragment, components,
                        linearLayoutCharacters, context, inflater, layoutParams5, layoutParams7, layoutParams6, layoutParams8,
                        layoutParams, layoutParams2).run()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Draws the heading. For a single-character source it shows one small card per stroke in a
     * grid, each a CharacterStrokeView drawn up to that stroke or, for a word that is not
     * unlocked, a lock icon, plus a 190 dp view of the whole character. For longer words it shows
     * the word as text coloured by script. Both copy buttons copy source's word. Any exception,
     * for example StudyContentsFragment having no view yet in embedded mode, causes one posted
     * retry with retry false.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setDrawingStudyTitle(
        characters: List<DrawingStudy>,
        view: View,
        retry: Boolean = true,
    ) {
        val context: Context = context ?: return
        try {
            val frameLayoutSource = view.findViewById<FrameLayout>(R.id.frameLayoutSource)
            val linearLayoutSource = view.findViewById<FrameLayout>(R.id.linearLayoutSource)
            val linearLayoutCharacter = view.findViewById<LinearLayout>(R.id.linearLayoutCharacter)
            val gridLayoutCharacter = view.findViewById<GridLayout>(R.id.gridLayoutCharacter)
            ViewCompat.setElevation(frameLayoutSource, if (Utils.isInverseTheme(context)) 14f else 7f)

            // The branch depends on source's word, while the drawing uses characters[0], so an
            // empty list or stroke data that is not valid JSON ends in the catch.
            if ((source?.word ?: "").length == 1) {
                linearLayoutSource.visibility = View.GONE
                frameLayoutSource.visibility = View.VISIBLE

                val character = WriterCharacter(characters[0].word, JSONObject(characters[0].strokeData))

                // Cell size in pixels. At density 3 on a phone, 50 dp + 4 dp = 150 + 12 = 162, and
                // dividing by 1.2 gives 135. Tablets use 58 dp + 4 dp with no division.
                var sizeHanzi = Utils.dpsToPixels(context, if (!Utils.isTablet()) 50f else 58f).toInt() +
                    Utils.dpsToPixels(context, 4f).toInt()

                if (!Utils.isTablet()) {
                    sizeHanzi = (sizeHanzi / 1.2).toInt()
                }

                // The width starts as the screen width divided by 1.2. Embedded mode replaces it
                // with StudyContentsFragment's view width minus 10, and on phones it is finally
                // the full screen width, so the first two values only matter on tablets.
                var widthGridLayoutHanzi =
                    (Utils.getScreenSize(requireActivity(), context).width / 1.2).toInt()

                if (isDetails) {
                    widthGridLayoutHanzi =
                        StudyContentsFragment.instance?.currentView!!.width - 10
                }
                val margin = Utils.dpsToPixels(requireActivity(), 4f).toInt()
                if (!Utils.isTablet()) {
                    widthGridLayoutHanzi = Utils.getScreenSize(requireActivity(), context).width
                }

                // Columns are counted after reserving one cell plus a margin. Example with the
                // numbers above and a 1080 px screen: the margin is 12, and (1080 - 147) / 135 =
                // 6.91, so 6 columns.
                val columnCount = (widthGridLayoutHanzi.toDouble() - (sizeHanzi + margin)) / sizeHanzi

                gridLayoutCharacter.visibility = View.VISIBLE
                gridLayoutCharacter.removeAllViews()

                gridLayoutCharacter.columnCount = columnCount.toInt()
                // Rows are the stroke count divided by the unrounded column count, truncated, plus
                // one.
                gridLayoutCharacter.rowCount = (character.strokes.size / columnCount).toInt() + 1

                val layoutParams = GridLayout.LayoutParams()
                layoutParams.setMargins(margin, margin, margin, margin)
                layoutParams.width = sizeHanzi
                layoutParams.height = sizeHanzi

                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )
                params.gravity = Gravity.CENTER

                val paramsImage = GridLayout.LayoutParams()
                paramsImage.width = sizeHanzi / 2
                paramsImage.height = sizeHanzi / 2

                // Stroke indices run from 1 to the stroke count, so card i shows the character
                // drawn up to stroke i; a character with no strokes adds no cards.
                for (i in 1..character.strokes.size) {
                    val characterStrokeView = CharacterStrokeView(context, character, i)

                    if (character.strokes.isNotEmpty()) {
                        // Phones use half the corner radius.
                        var radius = context.resources.getDimension(R.dimen.button_corner_radius)
                        if (!Utils.isTablet()) {
                            radius /= 2f
                        }

                        val cardViewSourceMax = CardView(requireContext(), null)
                        cardViewSourceMax.setCardBackgroundColor(Utils.getColor(context, R.color.progressTrack))
                        cardViewSourceMax.elevation = 0f
                        cardViewSourceMax.radius = radius
                        cardViewSourceMax.layoutParams = layoutParams

                        // Locked words get a lock icon at half the cell size, centred in a wrapper
                        // frame, instead of the stroke drawing; tapping it shows the locked-word
                        // message.
                        if (unlocked) {
                            cardViewSourceMax.addView(characterStrokeView)
                        } else {
                            val imageViewLock = ImageView(requireContext())
                            imageViewLock.layoutParams = paramsImage
                            imageViewLock.setImageResource(R.drawable.ic_lock)
                            imageViewLock.setColorFilter(Utils.getColor(context, R.color.colorMeaning))
                            imageViewLock.setOnClickListener {
                                Utils.showMessage(
                                    activity ?: MainActivity.instance!!,
                                    Utils.getStringResource(context, R.string.word_locked_message),
                                )
                            }

                            val frameLayoutLock = FrameLayout(requireContext())
                            frameLayoutLock.layoutParams = params
                            frameLayoutLock.addView(imageViewLock)
                            cardViewSourceMax.addView(frameLayoutLock)
                        }

                        ViewCompat.setElevation(cardViewSourceMax, if (Utils.isInverseTheme(context)) 14f else 7f)

                        gridLayoutCharacter.addView(cardViewSourceMax)
                    }
                }

                // The full character view is 190 dp square, with the same margins as the cells.
                val size = Utils.dpsToPixels(context, 190f).toInt()

                // Index -1 is used for the full character view, unlike the 1-based per-stroke
                // cards.
                val strokeView = CharacterStrokeView(context, character, -1)

                val layoutParamsStroke = GridLayout.LayoutParams()
                layoutParamsStroke.setMargins(margin, margin, margin, margin)
                layoutParamsStroke.width = size
                layoutParamsStroke.height = size

                strokeView.layoutParams = layoutParamsStroke

                // The previous drawing is removed before the new one is added, so reloading does
                // not stack views.
                val frameLayoutDrawable = view.findViewById<FrameLayout>(R.id.frameLayoutDrawable)
                frameLayoutDrawable.removeAllViews()
                frameLayoutDrawable.addView(strokeView)

                view.findViewById<Button>(R.id.buttonSourceMax).setOnClickListener {
                    copyToClipboard()
                }
            } else {
                // Multi-character words clear and hide the grid and show the word text in its
                // place.
                gridLayoutCharacter.removeAllViews()

                linearLayoutSource.visibility = View.VISIBLE
                frameLayoutSource.visibility = View.GONE
                gridLayoutCharacter.visibility = View.GONE

                val textViewSource = view.findViewById<TextView>(R.id.textViewSource)
                textViewSource.text = source?.word ?: ""
                // Simplified and traditional sources get different colours; a null source counts
                // as traditional.
                if (source?.isSimplified == true) {
                    textViewSource.setTextColor(Utils.getColor(context, R.color.colorSimplified))
                } else {
                    textViewSource.setTextColor(Utils.getColor(context, R.color.colorTraditional))
                }

                view.findViewById<Button>(R.id.buttonSourceMin).setOnClickListener {
                    copyToClipboard()
                }
            }
        } catch (e: Exception) {
            // Only one retry is made: the posted call passes false, so a second failure is
            // swallowed.
            if (retry) {
                currentView?.post {
                    setDrawingStudyTitle(characters, view, false)
                }
            }
        }
    }

    /**
     * Records example's id and sentence when one is given, then loads the word's examples and
     * shows another one of them (ExampleSentencesTask); the section is hidden when there is none.
     */
    fun setExampleSentences(
        view: View,
        example: ExampleSentence? = null,
    ) {
        // Returns at once when detached. examples holds at most the given example. When one is
        // given, its id and sentence are stored before ExampleSentencesTask runs, so
        // exampleSentence is already set for sharing and the notes editor.
        val context: Context = context ?: return
        try {
            val examples = ArrayList<ExampleSentence>()
            // The previous examples job is cancelled before a new one is started.
            coroutineScopeExamples?.cancel()
            coroutineScopeExamples = CoroutineScope(Dispatchers.Main).apply {
                launch {
                    if (example != null) {
                        examples.add(example)
                    }
                    val firstExample = examples.firstOrNull()
                    if (firstExample != null) {
                        exampleId = firstExample.id ?: ""
                        exampleSentence = firstExample.sentence ?: ""
                        // R.id.text gets the sentence at once; the example share button in
                        // onCreateView reads the same view back.
                        view.findViewById<TextView>(R.id.text)?.text = exampleSentence
                    }
                    ExampleSentencesTask(view, examples, this@ItemDetailsFragment, example, context).run()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Refreshes the favorite icon and indicator for currentDrawingStudy, and on the first call
     * attaches the toggle listener. The toggle flips the flag, saves it through updateFavorite,
     * runs this method again for the icon, shows a notification and notifies the other open
     * screens. The listener keeps the view passed on that first call.
     */
    private fun setFavoritesButton(view: View) {
        val context: Context = context ?: return
        if (buttonFavorite == null) {
            buttonFavorite = view.findViewById<MaterialButton>(R.id.buttonFavorite)
            buttonFavorite?.setOnClickListener {
                currentDrawingStudy.favorite = !currentDrawingStudy.favorite
                ApplicationController.instance.database.updateFavorite(currentDrawingStudy)
                // On this second entry buttonFavorite is already set, so only the icon block below
                // runs and no second listener is attached.
                setFavoritesButton(view)
                val message: String = if (currentDrawingStudy.favorite) {
                    Utils.getStringResource(context, R.string.favorite_added)
                } else {
                    Utils.getStringResource(context, R.string.favorite_removed)
                }

                // The notification icon and message both follow the new value of the flag.
                val icon = if (currentDrawingStudy.favorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border
                Utils.showNotification(
                    message,
                    icon,
                    Utils.getStringResource(context, R.string.favorites),
                    activity ?: MainActivity.instance!!,
                )
                // Other screens are updated whenever the flag differs from the value last sent to
                // them, and the new value is remembered for the next toggle.
                if (favorite != currentDrawingStudy.favorite) {
                    favorite = currentDrawingStudy.favorite
                    StudyListsFragment.instance?.updateData(false, true)
                    StudyContentsFragment.instance?.refreshFavorite(currentDrawingStudy)
                    // Every other registered details fragment receives the change; this one is
                    // skipped because it has already applied it.
                    for (fragment in CustomActivity.detailsFragments) {
                        if (fragment != this) {
                            fragment.updateFavorites(currentDrawingStudy)
                        }
                    }
                    // The static dictionaryContents and readingContents references can point at
                    // this same fragment, hence the identity checks.
                    if (dictionaryContents != this) {
                        dictionaryContents?.updateFavorites(currentDrawingStudy)
                    }
                    if (readingContents != this) {
                        readingContents?.updateFavorites(currentDrawingStudy)
                    }
                    DictionaryFragment.instance?.updateFavorites(currentDrawingStudy)
                    DictionarySelectionFragment.getInstance()?.updateFavorites(currentDrawingStudy)
                }
            }
        }
        // Looked up once and reused by later calls.
        if (favoriteIndicator == null) {
            favoriteIndicator = view.findViewById<ImageView>(R.id.imageViewFavorite)
        }
        // The indicator stays VISIBLE in both cases and is hidden with alpha 0, so the space it
        // takes in the layout does not change when the flag flips.
        if (currentDrawingStudy.favorite) {
            buttonFavorite?.icon = AppCompatResources.getDrawable(context, R.drawable.ic_favorite)
            favoriteIndicator?.alpha = 1f
            favoriteIndicator?.visibility = View.VISIBLE
        } else {
            buttonFavorite?.icon = AppCompatResources.getDrawable(context, R.drawable.ic_favorite_border)
            favoriteIndicator?.alpha = 0f
            favoriteIndicator?.visibility = View.VISIBLE
        }
    }

    /**
     * Shows, and lets the user change, whether currentDrawingStudy is included. With a
     * drawingStudy argument it first copies that entry's flag, but only for the same word; for a
     * different word it returns without touching the views.
     */
    private fun setIncluded(drawingStudy: DrawingStudy? = null) {
        if (drawingStudy != null) {
            if (currentDrawingStudy.word != drawingStudy.word) {
                return
            }
            currentDrawingStudy.included = drawingStudy.included
        }
        // currentView must exist; this runs from loadView after it has been set.
        val imageViewIncluded = currentView!!.findViewById<ImageView>(R.id.imageViewIncluded)
        currentView!!.findViewById<MaterialButton>(R.id.buttonIncludedHelp).setOnClickListener {
            val title = Utils.getStringResource(context, R.string.included_help_title)
            val message = Utils.getStringResource(context, R.string.included_help_message)
            val icon = if (!Utils.isInverseTheme(context)) R.drawable.ic_help_light else R.drawable.ic_help
            Utils.showDialog(
                activity ?: MainActivity.instance!!,
                null,
                R.drawable.ic_help,
                icon,
                title,
                message,
            )
        }
        val textViewIncluded = currentView!!.findViewById<TextView>(R.id.textViewIncluded)
        val switchIncluded = currentView!!.findViewById<SwitchCompat>(R.id.switchIncluded)
        // The listener is removed before isChecked is set, so syncing the switch with the stored
        // value does not trigger the lock check or the database write below.
        switchIncluded?.setOnCheckedChangeListener(null)
        if (currentDrawingStudy.included) {
            imageViewIncluded.setImageResource(R.drawable.ic_included)
            imageViewIncluded.setColorFilter(Utils.getColor(context, R.color.levelMastered))
            textViewIncluded.text = Utils.getStringResource(context, R.string.word_included)
            switchIncluded.isChecked = true
        } else {
            imageViewIncluded.setImageResource(R.drawable.ic_excluded)
            imageViewIncluded.setColorFilter(Utils.getColor(context, R.color.levelError))
            textViewIncluded.text = Utils.getStringResource(context, R.string.word_excluded)
            switchIncluded.isChecked = false
        }
        // Tapping the label toggles the switch, which runs the switch's listener exactly as a
        // direct tap does.
        textViewIncluded.setOnClickListener {
            if (switchIncluded != null) {
                switchIncluded.isChecked = !switchIncluded.isChecked
            }
        }
        // For a locked word the switch is put back to the stored value and a message is shown.
        // Putting it back runs this listener again with that value, which takes the same branch
        // and assigns the value the switch already has, so no further change event follows.
        switchIncluded?.setOnCheckedChangeListener { _, isChecked ->
            if (!ApplicationController.instance.preferences.activeSubscription &&
                !ApplicationController.instance.database.freeWords.contains(currentDrawingStudy.word)
            ) {
                switchIncluded.isChecked = currentDrawingStudy.included
                Utils.showMessage(
                    activity ?: MainActivity.instance!!,
                    Utils.getStringResource(context, R.string.word_locked_message),
                )
            } else {
                // Otherwise the flag, icon and text are updated first, the level section is
                // redrawn, the value is written to DRAWING_STUDY, and the other screens are
                // refreshed.
                currentDrawingStudy.included = isChecked
                if (currentDrawingStudy.included) {
                    imageViewIncluded.setImageResource(R.drawable.ic_included)
                    imageViewIncluded.setColorFilter(Utils.getColor(context, R.color.levelMastered))
                    textViewIncluded.text = Utils.getStringResource(context, R.string.word_included)
                } else {
                    imageViewIncluded.setImageResource(R.drawable.ic_excluded)
                    imageViewIncluded.setColorFilter(Utils.getColor(context, R.color.levelError))
                    textViewIncluded.text = Utils.getStringResource(context, R.string.word_excluded)
                }
                // setLevel reads included, so it has to run after the flag has been assigned.
                if (currentView != null) {
                    setLevel(currentView!!)
                }
                val db = ApplicationController.instance.database.writableDatabase
                try {
                    // The word is bound as a query parameter; the INCLUDED value is one of two
                    // literals built from the boolean.
                    db.beginTransaction()
                    db.execSQL(
                        "UPDATE DRAWING_STUDY SET INCLUDED = " +
                            (if (currentDrawingStudy.included) "1" else "0") + " WHERE STUDY_ID = ?",
                        arrayOf(currentDrawingStudy.word),
                    )
                    db.setTransactionSuccessful()
                    db.endTransaction()
                } catch (e: Exception) {
                }
                // Other screens are notified whether or not the database write succeeded.
                StudyContentsFragment.instance?.refreshIncluded(currentDrawingStudy)
                dictionaryContents?.setIncluded(currentDrawingStudy)
                StudyListsFragment.instance?.updateProgress()
            }
        }
    }

    /**
     * Clears buttonAudios and shows source's word as the title; setTranslations later replaces the
     * title with currentDrawingStudy's word and colour.
     */
    private fun setNavigationStack(view: View) {
        buttonAudios.clear()

        textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
        textViewTitle?.text = source?.word ?: ""
    }

    /**
     * Only for a word that is its own radical. It lists up to 10 entries found for the radical
     * character, or all of them when complete is true, as plain text rows, then hands off to
     * ItemDetailsRadicalsUpdate with the same limit of 10. For any other word the radical row is
     * hidden.
     */
    private fun setRadicals(view: View, complete: Boolean = false) {
        try {
            val context: Context = context ?: return
            val progressBarRadical = view.findViewById<ProgressBar>(R.id.progress_bar)
            val linearLayoutRadical = view.findViewById<LinearLayout>(R.id.linearLayoutRadical)
            if (currentDrawingStudy.word == currentDrawingStudy.radical) {
                // Two characters in the literals are mapped to the replacement characters beside
                // them before the lookup; every other word is used as it is.
                var radicalCharacter = source?.word ?: ""
                if (radicalCharacter == "\u8a01") {
                    radicalCharacter = "\u8a00"
                }
                if (radicalCharacter == "\u7af9") {
                    radicalCharacter = "\u2eae"
                }
                var radicalEntries: List<DrawingStudy> = emptyList()
                // The previous radicals job is cancelled first, as with the other sections.
                coroutineScopeRadicals?.cancel()
                coroutineScopeRadicals = CoroutineScope(Dispatchers.Main).apply {
                    launch {
                        radicalEntries = withContext(Dispatchers.IO) {
                            ApplicationController.instance.database.getDrawingStudies(radicalCharacter)
                        }
                        linearLayoutRadical.removeAllViews()
                        // Example: 25 entries with complete false show the first 10.
                        for (radicalEntry in radicalEntries.take(if (complete) radicalEntries.size else 10)) {
                            val textViewRadical = TextView(context)
                            textViewRadical.text = radicalEntry.word
                            linearLayoutRadical.addView(textViewRadical)
                        }
                        // The row collapses when the lookup found nothing.
                        linearLayoutRadical.visibility =
                            if (linearLayoutRadical.childCount == 0) View.GONE else View.VISIBLE
                        progressBarRadical.visibility = View.GONE
                        // The characters built on this radical, and past ten the button that lists them all
                        ItemDetailsRadicalsUpdate(view, Ref.ObjectRef<List<String>>(), Ref.ObjectRef<String>().also { it.element = radicalCharacter },
                            view.findViewById(R.id.radicals_frame), context, complete, 10, this@ItemDetailsFragment, progressBarRadical).invoke()
                    }
                }
            } else {
                linearLayoutRadical.visibility = View.GONE
            }
            // Elevation is set on the separator whatever branch ran above.
            val frameLayoutRadical = view.findViewById<View>(R.id.viewRadicalSeparator)
            ViewCompat.setElevation(frameLayoutRadical, if (Utils.isInverseTheme(context)) 14f else 7f)
        } catch (e: Exception) {
        }
    }

    /**
     * Selects currentDrawingStudy from characters and fills the translation row. First come the
     * forms of the word in the other script, then, for a word that is its own radical, the other
     * characters in the same radical group, then one button for each word of the definition. Each
     * group after the first is preceded by a divider, and every button opens its word through
     * loadDetails. It returns after loading data but before any view change when the fragment is
     * detached.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setTranslations(characters: List<DrawingStudy>, view: View) {
        // Loads the data the lookups below depend on, before anything else runs.
        ApplicationController.instance.database.loadData()

        val context: Context = context ?: return
        textViewOriginal.clear()
        textViewTranslation.clear()

        // Replaces the object every later section reads. detailsLoaded is set on it, and favorite
        // is reset to its flag so the next toggle compares against this entry.
        currentDrawingStudy = Utils.selectDrawingStudy(characters)
        currentDrawingStudy.detailsLoaded = true
        favorite = currentDrawingStudy.favorite

        textViewTitle?.text = currentDrawingStudy.word
        if (!currentDrawingStudy.isSimplified) {
            textViewTitle?.setTextColor(Utils.getColor(context, R.color.colorTraditional))
        } else {
            textViewTitle?.setTextColor(Utils.getColor(context, R.color.colorSimplified))
        }

        var originalValue = ""
        // Each reading is switched to source's script, and its form in the other script is
        // collected unless it equals source's word or is already present, followed by "|".
        // Example: a traditional source whose simplified form S differs gives "S|" and sets
        // converted; identical forms leave the string empty.
        for (drawingStudy in characters) {
            drawingStudy.isSimplified = source?.isSimplified == true
            val originalString =
                if (!drawingStudy.isSimplified) drawingStudy.simplified else drawingStudy.traditional
            if (originalString != (source?.word ?: "") &&
                !originalValue.contains(originalString)
            ) {
                originalValue = originalValue + originalString + "|"
                currentDrawingStudy.converted = true
            }

            // readings keeps the first entry for each reading string; later duplicates are
            // ignored.
            if (!currentDrawingStudy.readings.containsKey(drawingStudy.reading)) {
                currentDrawingStudy.readings[drawingStudy.reading] = drawingStudy
            }
        }
        // Ensures there is at least one "|"; the empty piece this leaves after splitting is
        // skipped by the loop below.
        if (!originalValue.contains("|")) {
            originalValue += "|"
        }

        val frameLayoutCharacter = view.findViewById<CardView>(R.id.frameLayoutCharacter)
        ViewCompat.setElevation(frameLayoutCharacter, if (Utils.isInverseTheme(context)) 14f else 7f)
        val textViewTranslation = view.findViewById<TextView>(R.id.textViewTranslationWord)
        // Rendered as HTML, so markup in the translation becomes formatting.
        textViewTranslation.text = Utils.fromHtml(currentDrawingStudy.translation(context))
        textViewTranslation.gravity = Gravity.START

        // Emptied and set horizontal on each run.
        val linearLayoutRadicalName = view.findViewById<LinearLayout>(R.id.linearLayoutRadicalName)
        linearLayoutRadicalName.removeAllViews()
        linearLayoutRadicalName.orientation = LinearLayout.HORIZONTAL

        // params has 8 px sides, params1 a 20 dp leading margin for the first child of the row,
        // and params2 a 20 dp trailing margin for the last word button; all three are centred only
        // for multi-character words.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        params.setMargins(8, 0, 8, 0)
        if ((source?.word ?: "").length > 1) {
            params.gravity = Gravity.CENTER
        }
        val params1 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        params1.setMargins(Utils.dpsToPixels(context, 20f).toInt(), 0, 8, 0)
        if ((source?.word ?: "").length > 1) {
            params1.gravity = Gravity.CENTER
        }
        val params2 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        params2.setMargins(8, 0, Utils.dpsToPixels(context, 20f).toInt(), 0)
        if ((source?.word ?: "").length > 1) {
            params2.gravity = Gravity.CENTER
        }

        val linearLayoutTranslation = view.findViewById<LinearLayout>(R.id.linearLayoutTranslation)
        linearLayoutTranslation.removeAllViews()
        // One button per other-script form, in the order collected.
        for (translation in originalValue.split("|")) {
            if (translation.length == 0) {
                continue
            }
            val materialButton = MaterialButton(context, null)
            // These buttons use the colour of the other script, the opposite of
            // currentDrawingStudy's, and the icon is chosen from currentDrawingStudy's own script.
            if (currentDrawingStudy.isSimplified) {
                materialButton.setTextColor(Utils.getColor(context, R.color.colorTraditional))
            } else {
                materialButton.setTextColor(Utils.getColor(context, R.color.colorSimplified))
            }
            materialButton.setIconTintResource(R.color.colorMeaning)
            materialButton.setBackgroundColor(Utils.getColor(context, R.color.wordButtonBackground))
            materialButton.text = translation
            materialButton.typeface = ResourcesCompat.getFont(context, R.font.chinese_font)
            materialButton.cornerRadius = context.resources.getDimension(R.dimen.button_corner_radius).toInt()
            materialButton.textSize = 26f
            materialButton.icon = AppCompatResources.getDrawable(
                context,
                if (!currentDrawingStudy.isSimplified) R.drawable.ic_translation_traditional else R.drawable.ic_translation_simplified,
            )
            materialButton.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
            materialButton.iconSize = Utils.dpsToPixels(context, 15f).toInt()

            if (linearLayoutTranslation.childCount == 0) {
                materialButton.layoutParams = params1
            } else {
                materialButton.layoutParams = params
            }

            // Debounced through lastClickTime; a failure is logged with the form and not rethrown.
            materialButton.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    materialButton.isEnabled = false
                    try {
                        loadDetails(translation)
                    } catch (e: Exception) {
                        Utils.logError(translation)
                    }
                }
                materialButton.isEnabled = true
            }

            linearLayoutTranslation.addView(materialButton)
        }

        // A vertical divider, 1 dp wide and 25 dp tall, used before each group that follows an
        // earlier one.
        val paramsLinear = LinearLayout.LayoutParams(
            Utils.dpsToPixels(context, 1f).toInt(),
            Utils.dpsToPixels(context, 25f).toInt(),
        )
        paramsLinear.gravity = Gravity.CENTER_VERTICAL
        paramsLinear.setMargins(
            Utils.dpsToPixels(context, 5f).toInt(),
            Utils.dpsToPixels(context, 12f).toInt(),
            Utils.dpsToPixels(context, 5f).toInt(),
            Utils.dpsToPixels(context, 10f).toInt()
        )

        if (currentDrawingStudy.word == currentDrawingStudy.radical) {
            // radical indices are loaded once and cached in the database helper
            val database = ApplicationController.instance.database
            if (database.radicalIndices.isEmpty()) {
                // The query groups radical characters by CODE, so each map value is the
                // comma-separated list of characters sharing a code. Rows whose character matches
                // one of the two literals get one more character appended, and keys 1000 and 1001
                // add two fixed pairs.
                val cursor = database.readableDatabase.rawQuery(
                    " SELECT DISTINCT  R.CODE,  GROUP_CONCAT(R.CHARACTER, ', ') AS RADICAL,  R.CHARACTER  FROM  UNIHAN_RADICAL R  LEFT JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = R.CHARACTER)  GROUP BY R.CODE ",
                    null,
                )
                val radicalIndices = LinkedHashMap<Int, String>()
                while (cursor.moveToNext()) {
                    val index = cursor.getInt(0)
                    var radical = cursor.getString(1)
                    if (cursor.getString(2) == "\u7af9") {
                        radical += "\u2eae"
                    } else if (cursor.getString(2) == "\u516b") {
                        radical += "\u4e37"
                    }
                    radicalIndices[index] = radical
                }
                radicalIndices[1000] = "\u7af9, \u2eae"
                radicalIndices[1001] = "\u516b, \u4e37"
                cursor.close()
                database.radicalIndices = radicalIndices
            }

            // The first index whose list contains the trimmed radical is used; lists are searched
            // in the order the query returned them.
            val entry = ApplicationController.instance.database.radicalIndices.entries.firstOrNull {
                it.value.contains(currentDrawingStudy.radical.trim())
            }
            if (entry != null) {
                // Separators and the radical itself are removed, then characters already shown as
                // other-script forms are skipped and duplicates removed. Example: the list "A, B,
                // C" for radical A gives "BC", so the buttons are B and C.
                val characterReplace = entry.value.replace(", ", "")
                    .replace(currentDrawingStudy.radical.trim(), "")
                val builder = StringBuilder()
                for (characterChar in characterReplace) {
                    if (!"".contains(characterChar.toString()) &&
                        !originalValue.contains(characterChar.toString())
                    ) {
                        builder.append(characterChar)
                    }
                }
                val radicalCharactersList = builder.toString().trim().toList().distinct()

                // The divider goes in only when this group has characters and the row already has
                // buttons.
                if (radicalCharactersList.isNotEmpty() && linearLayoutTranslation.childCount != 0) {
                    val divider = View(context)
                    divider.setBackgroundColor(Utils.getColor(context, R.color.separatorColor))
                    divider.layoutParams = paramsLinear
                    linearLayoutTranslation.addView(divider)
                }

                for (radicalChar in radicalCharactersList) {
                    val materialButton = MaterialButton(context, null)
                    materialButton.setTextColor(Utils.getColor(context, R.color.colorTraditional))
                    materialButton.setBackgroundColor(Utils.getColor(context, R.color.wordButtonBackground))
                    materialButton.text = radicalChar.toString()
                    materialButton.typeface = ResourcesCompat.getFont(context, R.font.chinese_font)
                    materialButton.textSize = 26f
                    materialButton.cornerRadius = context.resources.getDimension(R.dimen.button_corner_radius).toInt()
                    // The first child of the row gets params1, every other child params.
                    materialButton.layoutParams =
                        if (linearLayoutTranslation.childCount == 0) params1 else params

                    materialButton.setOnClickListener {
                        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                            lastClickTime = SystemClock.elapsedRealtime()
                            materialButton.isEnabled = false
                            try {
                                loadDetails(radicalChar.toString())
                            } catch (e: Exception) {
                                Utils.logError(radicalChar)
                            }
                        }
                        materialButton.isEnabled = true
                    }

                    linearLayoutTranslation.addView(materialButton)
                }
            }
        }

        // Hidden when there is no other-script form or when the row has no children.
        if (originalValue.length == 0 || linearLayoutRadicalName.childCount == 0) {
            linearLayoutRadicalName.visibility = View.GONE
        } else {
            linearLayoutRadicalName.visibility = View.VISIBLE
        }

        val viewFavoritesLine = view.findViewById<View>(R.id.viewFavoritesLine)
        ViewCompat.setElevation(viewFavoritesLine, if (Utils.isInverseTheme(context)) 14f else 7f)
        ViewCompat.setElevation(view.findViewById(R.id.linearLayoutStrokeCount), if (Utils.isInverseTheme(context)) 14f else 7f)

        val linearLayoutWords = view.findViewById<LinearLayout>(R.id.linearLayoutWords)
        linearLayoutWords.visibility = View.VISIBLE

        // The definition, after Utils.cleanDefinition, is split on the separators listed, pieces
        // that are empty or equal to the word are dropped, duplicates removed, and the rest sorted
        // longest first. Example: "AB/C,AB" gives ["AB", "C"].
        val definition = Utils.cleanDefinition(currentDrawingStudy.definition)
        // A comma is appended when the definition has none; the empty trailing piece this creates
        // is filtered out.
        val definitionWords = if (!definition.contains(",")) "$definition," else definition
        // Loads the translation data before the variant lookups below.
        ApplicationController.instance.database.loadTranslations()
        val wordButtons = ArrayList<MaterialButton>()
        val variantWordButtons = ArrayList<MaterialButton>()
        val translationsList = definitionWords
            .split("/", ";", ",", " ", "\u3001", "(", ")")
            .filter { it.length > 0 && it.trim() != currentDrawingStudy.word }
            .distinct()
            .toMutableList()
        translationsList.sortByDescending { it.length }

        // The divider is added only when both earlier buttons and definition words exist.
        if (linearLayoutTranslation.childCount != 0 && translationsList.isNotEmpty()) {
            val divider = View(context)
            divider.setBackgroundColor(Utils.getColor(context, R.color.separatorColor))
            divider.layoutParams = paramsLinear
            linearLayoutTranslation.addView(divider)
        }

        words@ for (translationWord in translationsList) {
            if (translationWord.length > 0) {
                val materialButton = MaterialButton(context, null)
                materialButton.setTextColor(Utils.getColor(context, R.color.colorTraditional))
                materialButton.setBackgroundColor(Utils.getColor(context, R.color.wordButtonBackground))
                materialButton.text = translationWord
                materialButton.typeface = ResourcesCompat.getFont(context, R.font.chinese_font)
                materialButton.cornerRadius = context.resources.getDimension(R.dimen.button_corner_radius).toInt()
                materialButton.textSize = 26f
                materialButton.setOnClickListener {
                    if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                        lastClickTime = SystemClock.elapsedRealtime()
                        materialButton.isEnabled = false
                        try {
                            loadDetails(translationWord)
                        } catch (e: Exception) {
                            Utils.logError(translationWord)
                        }
                    }
                    materialButton.isEnabled = true
                }

                // A piece with any character found in variantCharacters gets the simplified colour
                // and goes to the variant list; continue@words skips the default colouring below.
                for (wordChar in translationWord) {
                    if (ApplicationController.instance.database.variantCharacters.containsKey(wordChar.toString())) {
                        materialButton.setTextColor(Utils.getColor(context, R.color.colorSimplified))
                        variantWordButtons.add(materialButton)
                        continue@words
                    }
                }

                materialButton.setTextColor(Utils.getColor(context, R.color.colorTraditional))
                wordButtons.add(materialButton)
            }
        }

        // For traditional entries plain word buttons come before variant ones, and for simplified
        // entries the order is reversed.
        val buttons = ArrayList<MaterialButton>()
        if (!currentDrawingStudy.isSimplified) {
            buttons.addAll(wordButtons)
            buttons.addAll(variantWordButtons)
        } else {
            buttons.addAll(variantWordButtons)
            buttons.addAll(wordButtons)
        }

        // The first child of the whole row gets params1, the last of these buttons params2 and the
        // rest params; when the row already has buttons, the first word button gets params. button
        // == buttons.last() compares view identity.
        for (button in buttons) {
            if (linearLayoutTranslation.childCount == 0) {
                button.layoutParams = params1
            } else if (button == buttons.last()) {
                button.layoutParams = params2
            } else {
                button.layoutParams = params
            }
            linearLayoutTranslation.addView(button)
        }

        // The whole block is hidden when no group added anything.
        if (linearLayoutTranslation.childCount == 0) {
            linearLayoutWords.visibility = View.GONE
        }
    }

    /**
     * Shows the note text with an edit label, or hides the note views and shows the add label when
     * the text is empty. The button opens the notes editor, as a popup on tablets, passing the
     * note, the current example sentence, the trimmed translations and studyId. refreshNotes is
     * where an edited note is applied back to this screen.
     */
    private fun setUserNotes(view: View) {
        val context: Context = context ?: return

        val buttonUserNotes = view.findViewById<MaterialButton>(R.id.buttonUserNotes)
        val textViewNotes = view.findViewById<TextView>(R.id.textViewNotes)
        val textViewNotesRead = view.findViewById<TextView>(R.id.textViewNotesRead)
        val viewNotes = view.findViewById<View>(R.id.viewNotes)

        if (currentDrawingStudy.customText.length == 0) {
            buttonUserNotes?.text = Utils.getStringResource(context, R.string.notes_add)
            buttonUserNotes?.contentDescription = Utils.getStringResource(context, R.string.notes_add)
            textViewNotes?.visibility = View.GONE
            textViewNotesRead?.visibility = View.GONE
            viewNotes?.visibility = View.GONE
        } else {
            buttonUserNotes?.text = Utils.getStringResource(context, R.string.notes_edit)
            buttonUserNotes?.contentDescription = Utils.getStringResource(context, R.string.notes_edit)
            textViewNotes?.visibility = View.VISIBLE
            textViewNotesRead?.visibility = View.VISIBLE
            textViewNotesRead?.text = currentDrawingStudy.customText
            viewNotes?.visibility = View.VISIBLE
        }

        // Reassigned on every call, so only one listener is ever active; exceptions from starting
        // the editor are swallowed.
        buttonUserNotes.setOnClickListener {
            try {
                val activity: Context = activity ?: MainActivity.instance!!
                val intent =
                    if (Utils.isTablet()) {
                        Intent(activity, UserNotesPopupActivity::class.java)
                    } else {
                        Intent(activity, UserNotesActivity::class.java)
                    }
                intent.putExtra("customText", currentDrawingStudy.customText)
                intent.putExtra("example", exampleSentence.trim())
                intent.putExtra("translations", currentDrawingStudy.translations.trim())
                intent.putExtra("studyId", currentDrawingStudy.studyId)
                activity.startActivity(intent)
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Sets visibility only; whether the progress button is enabled and how dim it is comes from
     * setLevel.
     */
    private fun showButtons(view: View) {
        if (fromSession) {
            floatingActionButton.visibility = View.GONE
            floatingActionButtonLists.visibility = View.GONE
            floatingActionButtonProgress.visibility = View.GONE
        } else {
            floatingActionButtonLists.visibility = View.VISIBLE
            floatingActionButton.visibility = View.VISIBLE
            floatingActionButtonProgress.visibility = View.VISIBLE
        }
    }

    /**
     * Stops speech, then opens help type 2, full screen on phones and as a popup on tablets.
     */
    private fun showHelp() {
        try {
            ApplicationController.instance.tts?.stop()
        } catch (e: Exception) {
        }
        val activity: Context = activity ?: MainActivity.instance!!
        val intent =
            if (!Utils.isTablet()) {
                Intent(activity, HelpActivity::class.java)
            } else {
                Intent(activity, HelpPopupActivity::class.java)
            }
        intent.putExtra("type", 2)
        activity.startActivity(intent)
    }

    /**
     * Toggles auto-play and saves it at once, then refreshes the menu item's check mark from the
     * saved value. It affects the next loadView, not speech already playing.
     */
    private fun playAudioParameter() {
        ApplicationController.instance.preferences.playAudio = !ApplicationController.instance.preferences.playAudio
        ApplicationController.instance.preferences.save()
        menuItemPlayAudio?.isChecked = ApplicationController.instance.preferences.playAudio
    }

    /**
     * Used only when the fragment owns the action bar, since setHasOptionsMenu is called only in
     * that mode. The menu is cleared first so no earlier items remain; backButton selects the
     * close variant, whose finish item ends the host activity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        if (!backButton) {
            inflater.inflate(R.menu.item_details_menu, menu)
        } else {
            inflater.inflate(R.menu.item_details_menu_close, menu)
            menu.findItem(R.id.action_finish).setOnMenuItemClickListener {
                activity?.finish()
                true
            }
        }

        // Shares currentWord, which on phones can differ from the word on display.
        menu.findItem(R.id.action_share).setOnMenuItemClickListener {
            context?.let { Utils.shareText(it, currentWord) }
            true
        }
        menuItemPlayAudio = menu.findItem(R.id.action_play_audio)
        menuItemPlayAudio?.isChecked = ApplicationController.instance.preferences.playAudio
        menuItemPlayAudio?.setOnMenuItemClickListener {
            playAudioParameter()
            true
        }
        menu.findItem(R.id.action_dictionary_entries).setOnMenuItemClickListener {
            loadDictionaryEntries()
            true
        }
        menu.findItem(R.id.action_help).setOnMenuItemClickListener {
            showHelp()
            true
        }
        MenuHelper.styleMenu(menu)
    }

    /**
     * Reads the arguments, inflates the layout, then sets up either the host's action bar (full
     * screen) or the toolbar menu (embedded), wires the floating and example buttons, and calls
     * loadView. Missing arguments fall back to an empty DrawingStudy, false flags, an empty
     * currentWord and a single-space history.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        source = arguments?.getSerializable("source") as? DrawingStudy ?: DrawingStudy()
        fromSession = arguments?.getSerializable("session") as? Boolean ?: false
        currentWord = arguments?.getSerializable("currentWord") as? String ?: ""
        isDetails = arguments?.getSerializable("isDetails") as? Boolean ?: false
        backButton = arguments?.getSerializable("backButton") as? Boolean ?: false
        previousCharacters = arguments?.getSerializable("previousCharacters") as? String ?: " "
        currentDrawingStudy = DrawingStudy()
        val view = inflater.inflate(R.layout.fragment_item_details, container, false)
        mainView = view
        toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // Full-screen mode takes over the host's action bar; the host must be a CustomActivity or
        // the cast throws.
        if (!isDetails) {
            activity = (requireActivity() as CustomActivity).also {
                it.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
            }
            activity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            toolbar?.setNavigationIcon(if (backButton) R.drawable.ic_nav_back else R.drawable.ic_nav_home)
            toolbar?.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            if (backButton) {
                toolbar?.setNavigationIcon(R.drawable.ic_nav_back)
            }
            setHasOptionsMenu(true)
        } else {
            // Embedded mode: the toolbar carries its own menu. It starts with no navigation icon
            // and with the share item hidden, and the first loadView adds both.
            toolbar?.inflateMenu(R.menu.item_details_toolbar_menu)

            toolbar?.navigationIcon = null

            // menuItemAudio holds the share item here; loadView makes it visible.
            menuItemAudio = toolbar?.menu?.findItem(R.id.action_share)
            menuItemAudio?.isVisible = false

            menuItemAudio?.setOnMenuItemClickListener {
                context?.let { Utils.shareText(it, currentWord) }
                true
            }
            menuItemPlayAudio = toolbar?.menu?.findItem(R.id.action_play_audio)
            menuItemPlayAudio?.isChecked = ApplicationController.instance.preferences.playAudio
            menuItemPlayAudio?.setOnMenuItemClickListener {
                playAudioParameter()
                true
            }
            menuItemHelp = toolbar?.menu?.findItem(R.id.action_help)

            menuItemHelp?.setOnMenuItemClickListener {
                showHelp()
                true
            }
        }
        // R.id.progress_bar is looked up again by setComponents and setRadicals, so they hide the
        // same indicator.
        mainLayout = view.findViewById<FrameLayout>(R.id.mainLayoutGrid)
        progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
        floatingActionButtonProgress = view.findViewById<FloatingActionButton>(R.id.fab_progress)
        // Debounced; stops speech and opens the progress screen for currentDrawingStudy, as a
        // popup on tablets. The button is re-enabled at the end whether or not the tap was
        // accepted.
        floatingActionButtonProgress.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                try {
                    ApplicationController.instance.tts?.stop()
                } catch (e: Exception) {
                }
                lastClickTime = SystemClock.elapsedRealtime()
                floatingActionButtonProgress.isEnabled = false
                val activity: Context = activity ?: MainActivity.instance!!
                val intent =
                    if (!Utils.isTablet()) {
                        Intent(activity, ItemProgressActivity::class.java)
                    } else {
                        Intent(activity, ItemProgressPopupActivity::class.java)
                    }
                intent.putExtra("source", currentDrawingStudy)
                activity.startActivity(intent)
            }
            floatingActionButtonProgress.isEnabled = true
        }
        floatingActionButton = view.findViewById<FloatingActionButton>(R.id.fab)
        floatingActionButton.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                // Writing practice is blocked for locked words without a subscription, except in
                // build flavors whose name starts with "debug". A blocked tap shows a message and
                // does not update lastClickTime.
                if (!ApplicationController.instance.preferences.activeSubscription &&
                    !ApplicationController.instance.database.freeWords.contains(currentDrawingStudy.word) &&
                    !BuildConfig.FLAVOR.startsWith("debug")
                ) {
                    Utils.showMessage(
                        activity ?: MainActivity.instance!!,
                        Utils.getStringResource(context, R.string.writing_practice),
                    )
                } else {
                    try {
                        ApplicationController.instance.tts?.stop()
                    } catch (e: Exception) {
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    floatingActionButton.isEnabled = false
                    val activity: Context = activity ?: MainActivity.instance!!
                    val intent = Intent(activity, DrawingActivity::class.java)
                    intent.putExtra("source", currentDrawingStudy)
                    intent.putExtra("module", ExerciseType.WritingTraining)
                    activity.startActivity(intent)
                }
            }
            floatingActionButton.isEnabled = true
        }
        floatingActionButtonLists = view.findViewById<FloatingActionButton>(R.id.fab_lists)
        // Requires a subscription, otherwise a message is shown. It opens list management for
        // currentDrawingStudy, as a popup on tablets.
        floatingActionButtonLists.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                if (ApplicationController.instance.preferences.activeSubscription) {
                    try {
                        ApplicationController.instance.tts?.stop()
                    } catch (e: Exception) {
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    floatingActionButtonLists.isEnabled = false
                    val activity: Context = activity ?: MainActivity.instance!!
                    val intent =
                        if (!Utils.isTablet()) {
                            Intent(activity, StudyListManagementActivity::class.java)
                        } else {
                            Intent(activity, StudyListManagementPopupActivity::class.java)
                        }
                    intent.putExtra("source", currentDrawingStudy)
                    activity.startActivity(intent)
                } else {
                    Utils.showMessage(
                        activity ?: MainActivity.instance!!,
                        Utils.getStringResource(context, R.string.lists_locked_message),
                    )
                }
            }
            floatingActionButtonLists.isEnabled = true
        }

        buttonAudioExample = view.findViewById<MaterialButton>(R.id.buttonAudioExample)
        // Shares "example" + exampleId + "|" + the text currently in R.id.text; if that view is
        // missing, the template writes "null" in place of the text.
        buttonAudioExample?.setOnClickListener {
            val context = context
            if (context != null) {
                val text = currentView?.findViewById<TextView>(R.id.text)?.text
                Utils.shareText(context, "example$exampleId|$text")
            }
        }

        // All three start hidden; showButtons reveals them during loadView unless fromSession.
        floatingActionButton.visibility = View.GONE
        floatingActionButtonLists.visibility = View.GONE
        floatingActionButtonProgress.visibility = View.GONE

        val linearLayoutFav = view.findViewById<LinearLayout>(R.id.linearLayoutFav)
        val switchFavSound = view.findViewById<SwitchCompat>(R.id.switchFavSound)
        val imageViewFavArrow = view.findViewById<ImageView>(R.id.imageViewFavArrow)

        // The favorites sound row is hidden from the start.
        linearLayoutFav.visibility = View.GONE

        // Must be assigned before loadView, which dereferences currentView throughout.
        currentView = view

        // Embedded panes skip the first load when being restored or when no word was passed; they
        // show the bare layout until loadView is called with an entry.
        if (isDetails) {
            if (savedInstanceState != null) {
                return view
            }
            if ((source?.word ?: "").isEmpty()) {
                return view
            }
        }
        loadView()
        return view
    }

    /**
     * Releases the media player, stops speech, and cancels every section's coroutine so that no
     * job touches the destroyed views, then clears SessionActivity.detailsShown.
     */
    override fun onDestroy() {
        mediaPlayer?.let {
            it.release()
            mediaPlayer = null
        }
        try {
            ApplicationController.instance.tts?.stop()
        } catch (e: Exception) {
        }
        coroutineScopeActiveLists?.cancel()
        coroutineScopeAudio?.cancel()
        coroutineScopeComponents?.cancel()
        coroutineScopeDecomposition?.cancel()
        coroutineScopeExamples?.cancel()
        coroutineScopeRadicals?.cancel()
        SessionActivity.detailsShown = false
        super.onDestroy()
    }

    /**
     * Applies an edited note only if the view exists and studyId matches the entry shown; notes
     * for other entries are ignored.
     */
    fun refreshNotes(customText: String, studyId: String) {
        try {
            if (currentView != null && currentDrawingStudy.studyId == studyId) {
                currentDrawingStudy.customText = customText
                setUserNotes(currentView!!)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reloads the readings and runs setTranslations and setLevel again. setTranslations picks a
     * new currentDrawingStudy object, so the level section shows the freshly loaded scores.
     */
    fun refreshProgress() {
        drawingStudies = ApplicationController.instance.database.getDrawingStudies(
            source?.word ?: "", false, (source?.word ?: "").length == 1,
        )
        setTranslations(drawingStudies, currentView!!)
        setLevel(currentView!!)
    }

    /**
     * Fills the study status area for currentDrawingStudy: progress circles, level icon and text,
     * the score breakdown dialog, and the level, idiom, script-history, radical and frequency
     * badges. It also decides whether the progress button can be used. It returns at once when the
     * fragment is detached.
     */
    @SuppressLint("SetTextI18n")
    fun setLevel(view: View) {
        val context: Context = context ?: return

        val preferences = ApplicationController.instance.preferences
        val circularProgressBarMaster = view.findViewById<CircularProgressBar>(R.id.progressBarWriting)
        val circularProgressBarMemory = view.findViewById<CircularProgressBar>(R.id.progressBarOral)
        // Each circle follows its pair of preferences: mastery for writing or translation, memory
        // for tone or pronunciation.
        if (!preferences.learnWriting && !preferences.learnTranslation) {
            circularProgressBarMaster.visibility = View.GONE
        } else {
            circularProgressBarMaster.visibility = View.VISIBLE
        }
        if (!preferences.learnTone && !preferences.learnPronunciation) {
            circularProgressBarMemory.visibility = View.GONE
        } else {
            circularProgressBarMemory.visibility = View.VISIBLE
        }
        circularProgressBarMaster.progress = currentDrawingStudy.masteryProgress().toFloat()
        circularProgressBarMemory.progress = currentDrawingStudy.memoryProgress().toFloat()

        val frameLayoutLevel = view.findViewById<FrameLayout>(R.id.frameLayoutLevel)
        val textViewLevel = view.findViewById<TextView>(R.id.textViewLevel)
        // Hidden here and shown again further down only when levelText has no "N/A".
        frameLayoutLevel.visibility = View.GONE
        ViewCompat.setElevation(frameLayoutLevel, if (Utils.isInverseTheme(context)) 14f else 7f)

        val linearLayoutIncluded = view.findViewById<View>(R.id.linearLayoutIncluded)
        val frameLayoutLevelLap = view.findViewById<FrameLayout>(R.id.frameLayoutLevelLap)
        val imageViewLevel = view.findViewById<ImageView>(R.id.imageViewLevel)
        val textViewLap = view.findViewById<TextView>(R.id.textViewLap)
        textViewLap.visibility = View.GONE
        frameLayoutLevelLap.visibility = View.VISIBLE

        // Level icon priority: a coloured level for entries in study whose colour is neither 0 nor
        // levelNone, then the lap state when lapTime is positive, otherwise the new state. A level
        // colour other than the three checked below leaves textViewLap's previous text in place.
        if (currentDrawingStudy.inStudy &&
            currentDrawingStudy.levelColor() != 0 &&
            currentDrawingStudy.levelColor() != R.color.levelNone
        ) {
            imageViewLevel.setImageResource(currentDrawingStudy.levelIcon())
            imageViewLevel.setColorFilter(Utils.getColor(context, currentDrawingStudy.levelColor()))
            textViewLap.setTextColor(Utils.getColor(context, currentDrawingStudy.levelColor()))
            if (currentDrawingStudy.levelColor() == R.color.levelDifficult) {
                textViewLap.text = Utils.getStringResource(context, R.string.level_difficult)
            } else if (currentDrawingStudy.levelColor() == R.color.levelMastered) {
                textViewLap.text = Utils.getStringResource(context, R.string.level_mastered)
            } else if (currentDrawingStudy.levelColor() == R.color.levelError) {
                textViewLap.text = Utils.getStringResource(context, R.string.level_error)
            }
        } else if (currentDrawingStudy.lapTime() > 0L) {
            textViewLap.text = Utils.getStringResource(context, R.string.level_lap)
            textViewLap.setTextColor(Utils.getColor(context, R.color.levelLap))
            imageViewLevel.setColorFilter(Utils.getColor(context, R.color.levelLap))
            imageViewLevel.setImageResource(R.drawable.ic_hourglass)
        } else {
            textViewLap.text = Utils.getStringResource(context, R.string.level_new)
            imageViewLevel.setImageResource(R.drawable.ic_level_new)
            imageViewLevel.setColorFilter(Utils.getColor(context, R.color.colorTraditional))
            textViewLap.setTextColor(Utils.getColor(context, R.color.colorTraditional))
        }

        // The dialog text is HTML that starts with textViewLap's text and adds one section for
        // each enabled test group.
        var message = "<p>" + textViewLap.text + "</p>"
        message += "<br>"

        if (preferences.learnWriting || preferences.learnTranslation) {
            val color = Utils.getColorHex(context, R.color.colorMeaning)
            val title = Utils.getStringResource(context, R.string.mastery_tests).uppercase(Locale.ROOT)
            // Group score: each enabled test's score is clamped to 0..10, the results are summed
            // and then capped at the group's test count. Example: writing 12 and translation 4
            // give 10 + 4 = 14, shown as min(count, 14) over count, while the writing line alone
            // shows min(10, 12) = 10/10.
            val score = Math.min(
                Utils.masteryTestCount().toInt(),
                (if (preferences.learnWriting) currentDrawingStudy.masteryScore1.coerceIn(0, 10) else 0) +
                    (if (preferences.learnTranslation) currentDrawingStudy.masteryScore2.coerceIn(0, 10) else 0),
            )
            val total = Utils.masteryTestCount().toInt()
            message = message + "<p><b>\u2022 <font color='" + color + "'>" + title + "</font></b> \u2014 " +
                score + "/" + total + "</p>"
            if (preferences.learnWriting) {
                val testColor = Utils.getColorHex(context, R.color.masteryTest1)
                val testTitle = Utils.getStringResource(context, R.string.writing_practice)
                val testScore = Math.min(10, currentDrawingStudy.masteryScore1)
                message = message + "<p>&nbsp;&nbsp;&nbsp;&nbsp;<b><font color='" + testColor + "'>" + testTitle +
                    "</font></b> \u2014 " + testScore + "/10</p>"
            }
            if (preferences.learnTranslation) {
                val testColor = Utils.getColorHex(context, R.color.masteryTest2)
                val testTitle = Utils.getStringResource(context, R.string.mastery_test_2)
                val testScore = Math.min(10, currentDrawingStudy.masteryScore2)
                message = message + "<p>&nbsp;&nbsp;&nbsp;&nbsp;<b><font color='" + testColor + "'>" + testTitle +
                    "</font></b> \u2014 " + testScore + "/10</p>"
            }
        }

        if (preferences.learnTone || preferences.learnPronunciation) {
            // A blank line separates the two groups only when both are shown.
            if (preferences.learnWriting || preferences.learnTranslation) {
                message += "<br>"
            }
            val color = Utils.getColorHex(context, R.color.colorMeaning)
            val title = Utils.getStringResource(context, R.string.memory_tests).uppercase(Locale.ROOT)
            val score = Math.min(
                Utils.memoryTestCount().toInt(),
                (if (preferences.learnTone) currentDrawingStudy.memoryScore1.coerceIn(0, 10) else 0) +
                    (if (preferences.learnPronunciation) currentDrawingStudy.memoryScore2.coerceIn(0, 10) else 0),
            )
            val total = Utils.memoryTestCount().toInt()
            message = message + "<p><b>\u2022 <font color='" + color + "'>" + title + "</font></b> \u2014 " +
                score + "/" + total + "</p>"
            if (preferences.learnTone) {
                val testColor = Utils.getColorHex(context, R.color.memoryTest1)
                val testTitle = Utils.getStringResource(context, R.string.memory_test_1)
                val testScore = Math.min(10, currentDrawingStudy.memoryScore1)
                message = message + "<p>&nbsp;&nbsp;&nbsp;&nbsp;<b><font color='" + testColor + "'>" + testTitle +
                    "</font></b> \u2014 " + testScore + "/10</p>"
            }
            if (preferences.learnPronunciation) {
                val testColor = Utils.getColorHex(context, R.color.memoryTest2)
                val testTitle = Utils.getStringResource(context, R.string.memory_test_2)
                val testScore = Math.min(10, currentDrawingStudy.memoryScore2)
                message = message + "<p>&nbsp;&nbsp;&nbsp;&nbsp;<b><font color='" + testColor + "'>" + testTitle +
                    "</font></b> \u2014 " + testScore + "/10</p>"
            }
        }

        // The listener captures the message built above; each setLevel call replaces it with a new
        // one.
        frameLayoutLevelLap.setOnClickListener {
            Utils.showDialog(
                activity ?: MainActivity.instance!!,
                null,
                R.drawable.ic_level,
                if (!Utils.isInverseTheme(context)) R.drawable.ic_level_light else R.drawable.ic_level,
                message,
                Utils.getStringResource(context, R.string.level_dialog_title),
            )
        }

        // A levelText containing "N/A" hides the level badge.
        if (!currentDrawingStudy.levelText().contains("N/A")) {
            textViewLevel.text = currentDrawingStudy.levelText()
            frameLayoutLevel.visibility = View.VISIBLE
        } else {
            frameLayoutLevel.visibility = View.GONE
        }

        val frameLayoutIdiom = view.findViewById<FrameLayout>(R.id.frameLayoutIdiom)
        // Only words of four or more characters can carry the badge, and only if flagged as an
        // idiom or if their translation contains "idiom." or "idiom)". Exactly four characters get
        // the chengyu label, longer words the idiom label.
        if (currentDrawingStudy.word.length >= 4) {
            ViewCompat.setElevation(frameLayoutIdiom, if (Utils.isInverseTheme(context)) 14f else 7f)
            val textViewIdiom = view.findViewById<TextView>(R.id.textViewIdiom)
            if (!currentDrawingStudy.isIdiom &&
                !currentDrawingStudy.translation(context).contains("idiom.") &&
                !currentDrawingStudy.translation(context).contains("idiom)")
            ) {
                frameLayoutIdiom.visibility = View.GONE
            } else {
                frameLayoutIdiom.visibility = View.VISIBLE
                if (currentDrawingStudy.word.length == 4) {
                    textViewIdiom.text = Utils.getStringResource(context, R.string.badge_chengyu)
                } else {
                    textViewIdiom.text = Utils.getStringResource(context, R.string.badge_idiom)
                }
            }
        } else {
            frameLayoutIdiom.visibility = View.GONE
        }

        val frameLayoutTestsHistory = view.findViewById<FrameLayout>(R.id.frameLayoutTestsHistory)
        ViewCompat.setElevation(frameLayoutTestsHistory, if (Utils.isInverseTheme(context)) 14f else 7f)
        // Shown only when setTranslations found a form in the other script that differs; the text
        // and background follow currentDrawingStudy's script.
        if (currentDrawingStudy.converted) {
            val textViewTestHistory = view.findViewById<TextView>(R.id.textViewTestHistory)
            if (!currentDrawingStudy.isSimplified) {
                textViewTestHistory.text = Utils.getStringResource(context, R.string.tests_history_traditional)
                frameLayoutTestsHistory.setBackgroundResource(R.drawable.bg_tests_traditional)
            } else {
                textViewTestHistory.text = Utils.getStringResource(context, R.string.tests_history_simplified)
                frameLayoutTestsHistory.setBackgroundResource(R.drawable.bg_tests_simplified)
            }
            frameLayoutTestsHistory.visibility = View.VISIBLE
        } else {
            frameLayoutTestsHistory.visibility = View.GONE
        }

        val frameLayoutRadical = view.findViewById<FrameLayout>(R.id.frameLayoutRadical)
        ViewCompat.setElevation(frameLayoutRadical, if (Utils.isInverseTheme(context)) 14f else 7f)
        // Visible when the word is in the radicals set, when its lowercased definition contains
        // one of the two radical phrases, or when it is its own radical; hidden otherwise.
        if (!ApplicationController.instance.database.radicals.contains(currentDrawingStudy.word)) {
            if (!currentDrawingStudy.definition.lowercase(Locale.ROOT).contains("radical n\u00b0") &&
                !currentDrawingStudy.definition.lowercase(Locale.ROOT).contains("kangxi radical ") &&
                currentDrawingStudy.radical != currentDrawingStudy.word
            ) {
                frameLayoutRadical.visibility = View.GONE
            } else {
                frameLayoutRadical.visibility = View.VISIBLE
            }
        } else {
            frameLayoutRadical.visibility = View.VISIBLE
        }

        val linearLayoutFrequency = view.findViewById<LinearLayout>(R.id.linearLayoutFrequency)
        ViewCompat.setElevation(linearLayoutFrequency, if (Utils.isInverseTheme(context)) 14f else 7f)
        if (currentDrawingStudy.frequencyRank != Int.MAX_VALUE &&
            currentDrawingStudy.frequencyRank > 0
        ) {
            // Example: rank 3684 gives 3684 / 36844 × 100 ≈ 9.999, and 100 minus that ≈ 90.0, so
            // the label shows "90%". A rank of Int.MAX_VALUE or one that is not positive hides the
            // row.
            val frequencyPercent = (100.0 - currentDrawingStudy.frequencyRank / 36844.0 * 100.0).toInt()
            view.findViewById<TextView>(R.id.textViewFrequency).text = "$frequencyPercent%"
            linearLayoutFrequency.visibility = View.VISIBLE
        } else {
            linearLayoutFrequency.visibility = View.GONE
        }
        // Progress access follows study state. An entry in study and included shows the level row
        // and enables the progress button; otherwise the row is hidden and the button disabled at
        // half alpha. The included row is hidden in both cases.
        if (currentDrawingStudy.inStudy && currentDrawingStudy.included) {
            frameLayoutLevelLap.visibility = View.VISIBLE
            linearLayoutIncluded.visibility = View.GONE
            floatingActionButtonProgress.isEnabled = true
            floatingActionButtonProgress.alpha = 1f
        } else {
            frameLayoutLevelLap.visibility = View.GONE
            linearLayoutIncluded.visibility = View.GONE
            floatingActionButtonProgress.isEnabled = false
            floatingActionButtonProgress.alpha = .5f
        }
    }

    /**
     * Called by other screens after a favorite change. The flag is copied only when the word
     * matches, but the favorite button, decomposition cards and list rows are redrawn after layout
     * in every case. It does nothing before currentDrawingStudy is initialized, and exceptions are
     * swallowed.
     */
    fun updateFavorites(drawingStudy: DrawingStudy) {
        try {
            if (this::currentDrawingStudy.isInitialized) {
                if (currentDrawingStudy.word == drawingStudy.word) {
                    currentDrawingStudy.favorite = drawingStudy.favorite
                    favorite = drawingStudy.favorite
                }
                // Posted so the redraw runs on the view's thread after layout, whichever thread
                // the caller used.
                currentView?.post {
                    setFavoritesButton(currentView!!)
                    setDecomposition(currentView!!)
                    setActiveLists(currentView!!)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Static entry points for listener classes and other screens. Each one forwards to the
     * instance methods above, so those methods' rules, such as the debounce and the subscription
     * checks, apply unchanged.
     */
    companion object {
        /**
         * Static references to details fragments used by other screens; setFavoritesButton and
         * setIncluded notify them, and they can point at this same fragment.
         */
        @SuppressLint("StaticFieldLeak")
        var dictionaryContents: ItemDetailsFragment? = null

        @SuppressLint("StaticFieldLeak")
        var readingContents: ItemDetailsFragment? = null

        // The handlers of this screen's buttons, menus and posted tasks, under the names the
        // listener classes (ItemDetails*ClickListener, ItemDetailsRunnable, ViewPostRunnable,
        // ItemMenuClickListener and the other shared listeners) call.

        /**
         * A tap on a linked word's button, debounced with the shared lastClickTime. premiumOnly
         * links show message instead for users without a subscription.
         */
        private fun openLinkedWord(
            fragment: ItemDetailsFragment,
            button: MaterialButton,
            word: String,
            premiumOnly: Boolean = false,
            message: Int = 0,
        ) {
            // Same debounce as the inline listeners. With premiumOnly and no subscription, message
            // is shown instead of navigating. Failures are logged with the word and not rethrown.
            if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                fragment.lastClickTime = SystemClock.elapsedRealtime()
                button.isEnabled = false
                try {
                    if (!premiumOnly || ApplicationController.instance.preferences.activeSubscription) {
                        fragment.loadDetails(word)
                    } else {
                        Utils.showMessage(fragment.activity, Utils.getStringResource(fragment.context, message))
                    }
                } catch (e: Exception) {
                    Utils.logError(word)
                }
            }
            // The button is re-enabled at the end whether or not the tap was accepted.
            button.isEnabled = true
        }

        /**
         * Antonym links require a subscription; without one the antonyms string is shown as the
         * message.
         */
        @JvmStatic
        fun handleAntonymClick(fragment: ItemDetailsFragment, button: MaterialButton, antonym: String, context: Context, view: View?) =
            openLinkedWord(fragment, button, antonym, true, R.string.antonyms)

        /**
         * Synonym links follow the same rule, with the synonyms string as the message.
         */
        @JvmStatic
        fun handleSynonymClick(fragment: ItemDetailsFragment, button: MaterialButton, synonym: String, context: Context, view: View?) =
            openLinkedWord(fragment, button, synonym, true, R.string.synonyms)

        /**
         * Translation links open for every user, without a subscription check.
         */
        @JvmStatic
        fun handleTranslationClick(fragment: ItemDetailsFragment, button: MaterialButton, translation: String, view: View?) =
            openLinkedWord(fragment, button, translation)

        /**
         * Same behaviour as handleTranslationClick: debounced and open to every user.
         */
        @JvmStatic
        fun handleWordButtonClick(fragment: ItemDetailsFragment, button: MaterialButton, word: String, view: View?) =
            openLinkedWord(fragment, button, word)

        @JvmStatic
        fun onWordButtonClicked(fragment: ItemDetailsFragment, button: MaterialButton, word: String, view: View?) =
            openLinkedWord(fragment, button, word)

        /**
         * Radical characters open for every user through the same debounced path.
         */
        @JvmStatic
        fun onRadicalButtonClick(fragment: ItemDetailsFragment, button: MaterialButton, character: String, view: View?) =
            openLinkedWord(fragment, button, character)

        /**
         * The character is converted to a one-character string before loadDetails.
         */
        @JvmStatic
        fun handleCharacterClick(fragment: ItemDetailsFragment, character: Char, button: MaterialButton, view: View?) =
            openLinkedWord(fragment, button, character.toString())

        /**
         * Opens the entry's word rather than the entry itself, so loadDetails looks up its
         * readings again.
         */
        @JvmStatic
        fun handleWordClick(fragment: ItemDetailsFragment, button: MaterialButton, drawingStudy: DrawingStudy, view: View?) =
            openLinkedWord(fragment, button, drawingStudy.word)

        /**
         * A tap on a row of the word's lists.
         */
        @JvmStatic
        fun onActiveListClick(fragment: ItemDetailsFragment, row: View, drawingStudy: DrawingStudy, view: View?) {
            // Opens the row by its key rather than its word, and no button is disabled here.
            if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                fragment.lastClickTime = SystemClock.elapsedRealtime()
                try {
                    fragment.loadDetails(drawingStudy.key)
                } catch (e: Exception) {
                    Utils.logError(drawingStudy.key)
                }
            }
        }

        /**
         * Redraws the word's lists with the complete list ("show all").
         */
        @JvmStatic
        fun refreshActiveLists(fragment: ItemDetailsFragment, view: View, completeList: Ref.ObjectRef<List<DrawingStudy>>) {
            // If completeList.element is null, setActiveLists falls back to drawingStudies.
            fragment.setActiveLists(view, completeList.element)
        }

        /**
         * The characters built on the word as their radical, for unlocked words; a message
         * otherwise.
         */
        @JvmStatic
        fun onRadicalsFrameClick(fragment: ItemDetailsFragment, context: Context, button: MaterialButton, view: View?) {
            // Only unlocked words open the radicals list. Full-screen mode asks the host to create
            // the view; embedded mode starts CharactersPopupActivity with the entry, the radicals
            // title and radicals set to true. A locked tap shows the premium message without
            // updating lastClickTime.
            if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                val activity: CustomActivity = fragment.activity ?: MainActivity.instance!!
                if (fragment.unlocked) {
                    fragment.lastClickTime = SystemClock.elapsedRealtime()
                    if (!fragment.isDetails) {
                        activity.createRadicalsComponents(
                            fragment.currentDrawingStudy, Utils.getString(context, R.string.radicals), true,
                        )
                    } else {
                        val intent = Intent(activity, CharactersPopupActivity::class.java)
                        intent.putExtra("source", fragment.currentDrawingStudy)
                        intent.putExtra("title", Utils.getString(context, R.string.radicals))
                        intent.putExtra("radicals", true)
                        activity.startActivity(intent)
                    }
                } else {
                    Utils.showMessage(activity, Utils.getString(context, R.string.premium_feature))
                }
            }
            // Re-enabled on every path, including taps that were debounced away.
            button.isEnabled = true
        }

        /**
         * Delegates to a new ExampleSentencesTask built with an empty example list and no example.
         */
        @JvmStatic
        fun onReferenceButtonClicked(context: Context, fragment: ItemDetailsFragment, view: View) =
            ExampleSentencesTask(view, ArrayList(), fragment, null, context).onReferenceButtonClicked(context, fragment, view)

        /**
         * Builds a task on examples.element and forwards the call with the same arguments.
         */
        @JvmStatic
        fun postExampleSentenceUpdate(
            example: ExampleSentence?,
            examples: AssociationParameters<MutableList<ExampleSentence>>,
            fragment: ItemDetailsFragment,
            context: Context,
            view: View,
        ) = ExampleSentencesTask(view, examples.element, fragment, example, context)
            .postExampleSentenceUpdate(example, examples.element, fragment, context, view)

        /**
         * Same pattern: a new task on examples.element with no example, forwarding the refresh
         * tap.
         */
        @JvmStatic
        fun onExampleRefreshClicked(
            fragment: ItemDetailsFragment,
            view: View,
            examples: AssociationParameters<MutableList<ExampleSentence>>,
            context: Context,
            v: View,
        ) = ExampleSentencesTask(view, examples.element, fragment, null, context)
            .onExampleRefreshClicked(fragment, view, examples.element, context, v)

        /**
         * The same redraw as updateFavorites, without copying the flag and without posting; it
         * returns when the view is gone.
         */
        @JvmStatic
        fun refreshFavoritesUi(fragment: ItemDetailsFragment) {
            val view = fragment.currentView ?: return
            fragment.setFavoritesButton(view)
            fragment.setDecomposition(view)
            fragment.setActiveLists(view)
        }

        /**
         * Needs currentView; does nothing when it or the scroll view is missing.
         */
        @JvmStatic
        fun scrollToTop(fragment: ItemDetailsFragment) {
            fragment.currentView?.findViewById<ScrollView>(R.id.scrollViewDetails)?.smoothScrollTo(0, 0)
        }

        /**
         * The sections loadView builds after the layout pass.
         */
        @JvmStatic
        fun refreshAllSections(fragment: ItemDetailsFragment) {
            // The same steps as the posted block in loadView, run directly on the caller's thread.
            val view = fragment.currentView ?: return
            if (Utils.isTablet() && (fragment.source?.word ?: "").length == 1) {
                fragment.setDrawingStudyTitle(fragment.drawingStudies, view)
            }
            fragment.setRadicals(view)
            fragment.setComponents(view)
            fragment.setDecomposition(view)
            fragment.setExampleSentences(view)
            fragment.setActiveLists(view)
        }

        /**
         * Calls with retry false, so a failure here is not retried again.
         */
        @JvmStatic
        fun handleRetryTitle(fragment: ItemDetailsFragment, characters: List<DrawingStudy>, view: View) {
            fragment.setDrawingStudyTitle(characters, view, false)
        }

        /**
         * Flipping isChecked fires the switch's own listener, so the lock check and the database
         * write run as they do for a user tap.
         */
        @JvmStatic
        fun toggleSwitch(switch: SwitchCompat, view: View?) {
            switch.isChecked = !switch.isChecked
        }

        /**
         * Applies a change of the "included" switch made elsewhere, through the switch's own
         * listener.
         */
        @JvmStatic
        fun handleIncludedChanged(
            fragment: ItemDetailsFragment,
            imageView: ImageView,
            textView: TextView,
            switch: SwitchCompat,
            button: CompoundButton,
            isChecked: Boolean,
        ) {
            // Only a real change is applied, so the listener from setIncluded runs at most once
            // per call and not at all when the value already matches.
            if (switch.isChecked != isChecked) {
                switch.isChecked = isChecked
            }
        }

        /**
         * The score dialog of the level row, with message.element as its text.
         */
        @JvmStatic
        fun handleLevelClick(message: AssociationParameters<String>, context: Context, fragment: ItemDetailsFragment, view: View?) {
            // Same dialog as the level row listener in setLevel, with the text read from
            // message.element when the tap happens.
            Utils.showDialog(
                fragment.activity ?: MainActivity.instance!!,
                null,
                R.drawable.ic_level,
                if (!Utils.isInverseTheme(context)) R.drawable.ic_level_light else R.drawable.ic_level,
                message.element,
                Utils.getStringResource(context, R.string.level_dialog_title),
            )
        }

        // Buttons whose listener is set in onCreateView or loadView: the handler runs it.
        @JvmStatic
        fun handleFavoriteClick(fragment: ItemDetailsFragment, view: View, context: Context, v: View?) {
            // performClick runs the listener attached on the first setFavoritesButton call;
            // nothing happens while buttonFavorite is still null.
            fragment.buttonFavorite?.performClick()
        }

        /**
         * The floating buttons are lateinit, so this and the next two handlers throw if called
         * before onCreateView.
         */
        @JvmStatic
        fun handleProgressClick(fragment: ItemDetailsFragment, view: View?) {
            fragment.floatingActionButtonProgress.performClick()
        }

        @JvmStatic
        fun handleDrawingClick(fragment: ItemDetailsFragment, view: View?) {
            fragment.floatingActionButton.performClick()
        }

        @JvmStatic
        fun handleListsClick(fragment: ItemDetailsFragment, view: View?) {
            fragment.floatingActionButtonLists.performClick()
        }

        /**
         * Nothing happens when the share button was not found.
         */
        @JvmStatic
        fun handleExampleShareClick(fragment: ItemDetailsFragment, view: View?) {
            fragment.buttonAudioExample?.performClick()
        }

        /**
         * Looked up in currentView each time; nothing happens when the view or the button is
         * missing.
         */
        @JvmStatic
        fun handleUserNotesClick(fragment: ItemDetailsFragment, view: View?) {
            fragment.currentView?.findViewById<MaterialButton>(R.id.buttonUserNotes)?.performClick()
        }

        @JvmStatic
        fun handleIncludedHelpClick(fragment: ItemDetailsFragment, view: View?) {
            fragment.currentView?.findViewById<MaterialButton>(R.id.buttonIncludedHelp)?.performClick()
        }

        /**
         * activity is assigned in onCreateView only in full-screen mode; when it is null nothing
         * happens.
         */
        @JvmStatic
        fun handleBackClick(fragment: ItemDetailsFragment, view: View?) {
            fragment.activity?.onBackPressed()
        }

        /**
         * handleDictionaryEntriesClick below opens the antonym and synonym variant; this handler
         * and handleDetailsClick open the plain entries.
         */
        @JvmStatic
        fun handleDictionaryClick(fragment: ItemDetailsFragment, view: View?) {
            fragment.loadDictionaryEntries()
        }

        @JvmStatic
        fun handleDictionaryEntriesClick(fragment: ItemDetailsFragment, view: View?) {
            fragment.loadDictionaryEntries(true)
        }

        @JvmStatic
        fun handleDetailsClick(context: Context, fragment: ItemDetailsFragment, view: View?) {
            fragment.loadDictionaryEntries()
        }

        /**
         * Both copy handlers copy source's word and show the notification.
         */
        @JvmStatic
        fun handleCopyClick(fragment: ItemDetailsFragment, view: View?) {
            fragment.copyToClipboard()
        }

        @JvmStatic
        fun handleCopyTitleClick(fragment: ItemDetailsFragment, view: View?) {
            fragment.copyToClipboard()
        }

        // The menu items: each is handled.
        @JvmStatic
        fun handleShareWordMenuItem(fragment: ItemDetailsFragment, item: MenuItem): Boolean {
            // Shares currentWord, not currentDrawingStudy's word; returning true marks the item as
            // handled.
            fragment.context?.let { Utils.shareText(it, fragment.currentWord) }
            return true
        }

        @JvmStatic
        fun handleShareMenuItem(fragment: ItemDetailsFragment, item: MenuItem): Boolean =
            handleShareWordMenuItem(fragment, item)

        /**
         * Toggles and saves the auto-play preference, as the inline menu listener does.
         */
        @JvmStatic
        fun handlePlayAudioMenuItem(fragment: ItemDetailsFragment, item: MenuItem): Boolean {
            fragment.playAudioParameter()
            return true
        }

        @JvmStatic
        fun handleAudioMenuItem(fragment: ItemDetailsFragment, item: MenuItem): Boolean =
            handlePlayAudioMenuItem(fragment, item)

        /**
         * Stops speech and opens help, as the inline menu listener does.
         */
        @JvmStatic
        fun handleHelpClick(fragment: ItemDetailsFragment, item: MenuItem): Boolean {
            fragment.showHelp()
            return true
        }

        @JvmStatic
        fun handleHelpMenuItem(fragment: ItemDetailsFragment, item: MenuItem): Boolean =
            handleHelpClick(fragment, item)

        /**
         * Ends the host activity when one is assigned; returns true either way.
         */
        @JvmStatic
        fun handleFinishMenuItem(fragment: ItemDetailsFragment, item: MenuItem): Boolean {
            fragment.activity?.finish()
            return true
        }

        /**
         * Opens the plain dictionary entries, not the antonym and synonym view.
         */
        @JvmStatic
        fun handleDictionaryMenuItem(fragment: ItemDetailsFragment, item: MenuItem): Boolean {
            fragment.loadDictionaryEntries()
            return true
        }
    }
}
