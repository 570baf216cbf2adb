package com.calderix.cantoneseguru.ui.study.session

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.Chronometer
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.views.SettingsSession
import info.hoang8f.android.segmented.SegmentedGroup
import kotlinx.coroutines.CoroutineScope
import app.database.ExerciseType
import app.database.Lesson
import app.database.SessionItem
import app.database.DrawingStudy as Translation
import android.app.NotificationManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import android.view.LayoutInflater
import android.os.Bundle
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.ui.study.StudyContentsFragment
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.isActive
import app.database.SessionData
import android.os.SystemClock
import androidx.core.view.isVisible
import app.callbacks.MessageDialog
import actions.ClickAction
import app.callbacks.EmptyCallback
import app.callbacks.RadioChangeListener
import app.callbacks.RadioGroupHandler
import com.calderix.cantoneseguru.ui.study.StudyListsFragment
import androidx.core.view.ViewCompat
import androidx.appcompat.content.res.AppCompatResources
import app.database.DrawingStudyDatabase
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import listeners.click.DismissAction
import java.util.WeakHashMap
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment
import android.database.sqlite.SQLiteDatabase
import kotlin.math.max
import kotlin.math.min
import android.database.Cursor
import com.calderix.cantoneseguru.ui.study.ItemDetailsActivity
import com.calderix.cantoneseguru.ui.study.ItemDetailsPopupActivity
import java.util.Calendar
import java.util.Locale
import android.Manifest
import android.content.pm.PackageManager
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.ArrayList
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.xml.KonfettiView
import android.content.res.Configuration
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.app.Notification
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import helpers.MenuHelper

class SessionActivity : CustomActivity() {
    /**
     * Circular level ring of the current item; setItemLevel fills it, and animateScore hides it
     * while the score text floats and shows it again when that animation ends.
     */
    private var progressLevel: CircularProgressBar? = null
    /**
     * Shows the flashcard mode label that setButtonFlashcards writes: none, all or partial.
     */
    private var spinnerFlashcards: TextView? = null
    private var toolbar: Toolbar? = null
    private var layoutToolbar: FrameLayout? = null
    private var drawerLayout: DrawerLayout? = null
    /**
     * Root layout_drawer view; animateScore, setItemLevel and showResults post their view work
     * onto it, and showResults looks up the confetti view inside it.
     */
    var currentView: FrameLayout? = null


    //progress bar
    var progressBar: RoundCornerProgressBar? = null
    private var layoutListen: LinearLayout? = null
    private var imageListen: ImageView? = null
    private var textViewListen: TextView? = null
    private var layoutCurrentSection: FlexboxLayout? = null
    private var layoutNextSection: LinearLayout? = null
    private var buttonNextSection: LinearLayout? = null
    var textViewTitle: TextView? = null
    var textViewTitle2: TextView? = null
    var textViewTitle3: TextView? = null
    var textViewTitle4: TextView? = null
    /**
     * loadItems shows the welcome layout and hides this one and the results layout, startSession
     * shows this one, and showResults shows the results layout and hides the other two.
     */
    private var layoutSession: LinearLayout? = null
    private var layoutResults: FrameLayout? = null
    private var textViewCurrentSection: TextView? = null
    private var textViewCurrentSectionCount: TextView? = null
    private var textViewNextButton: TextView? = null
    private var textViewNextSection: TextView? = null
    private var textViewResultsMessage: TextView? = null
    private var textViewResultsAccuracy: TextView? = null
    private var textViewResultsWrong: TextView? = null
    private var textViewResultsRight: TextView? = null
    private var textViewResultsTime: TextView? = null
    private var textViewResultsTotal: TextView? = null
    private var textViewResultsTotal2: TextView? = null
    private var textViewProgress: TextView? = null
    private var layoutWelcome: FrameLayout? = null
    private var textViewModuleTitle: TextView? = null
    var textViewDescription: TextView? = null
    /**
     * Lesson from the "drawingList" intent extra; an empty chinese field or category 5 puts the
     * screen in daily-session mode, anything else means practice of that one list.
     */
    var drawingList: Lesson = Lesson()
    /**
     * Read from the "learn" intent extra and true when the extra is absent.
     */
    private var learn = true
    /**
     * Elapsed-realtime stamp of the last accepted click, shared by every debounced button, so a
     * click less than 1000 ms after the previous accepted one on any of them is ignored.
     */
    private var lastClickTime: Long = 0
    private var buttonResultsClose: MaterialButton? = null


    /**
     * Words chosen for the coming round; loadItemsList fills it and then expands each word into
     * one SessionItem per exercise in sessionItems. addItem and setMenuItemsVisibility check it to
     * avoid offering words already taken.
     */
    var items: MutableList<Translation> = mutableListOf()

    private var menuItemDetails: MenuItem? = null
    private var menuItemAddItem: MenuItem? = null
    private var menuItemAudio: MenuItem? = null

    /**
     * Item on the exercise screen, set by loadItem to the head of sessionItems; setScore,
     * setItemLevel, playButtonAudio, showItemDetails and the menu all read it.
     */
    private var currentSessionItem: SessionItem = SessionItem()

    /* false while a listener checks other buttons itself, so the resulting events are ignored */
    private var handleEvent = true

    /**
     * Header, body and arrow of the collapsible options group; onOptionGroupClick toggles the
     * body, rotates the arrow and stores the expanded state in sessionSettingsExpanded, which
     * onCreate restores.
     */
    private var layoutOptionGroup: LinearLayout? = null
    private var frameOptionGroup: LinearLayout? = null
    private var imageviewOptionGroup: ImageView? = null

    private var cardViewSections: MaterialCardView? = null
    private var sectionsEnabled = false

    private var switchNotifications: SwitchCompat? = null
    private var frameForceScore: LinearLayout? = null
    private var switchForceScore: SwitchCompat? = null
    private var switchNoProgress: SwitchCompat? = null
    private var switchDisableProgress: SwitchCompat? = null
    private var textViewDisableProgress: TextView? = null

    private var cardViewCustomSession: MaterialCardView? = null
    private var switchCustomSession: SwitchCompat? = null
    private var frameItemOrder: LinearLayout? = null
    private var switchItemOrder: SwitchCompat? = null

    private var cardViewItems: CardView? = null

    private var frameListSort: LinearLayout? = null
    var toggleListSortType: SegmentedGroup? = null
    var toggleListSortOrderLevel: SegmentedGroup? = null
    var toggleListSortOrderDate: SegmentedGroup? = null
    private var buttonListSortType1: RadioButton? = null
    private var buttonListSortType2: RadioButton? = null
    private var buttonListSortType3: RadioButton? = null
    private var buttonListSortOrderLevel1: RadioButton? = null
    private var buttonListSortOrderLevel2: RadioButton? = null
    private var buttonListSortOrderDate1: RadioButton? = null
    private var buttonListSortOrderDate2: RadioButton? = null
    private var switchListOrder: SwitchCompat? = null
    private var layoutFrameListOrder: LinearLayout? = null
    private var frameListSortOrder: LinearLayout? = null
    var frameCancelSession: LinearLayout? = null
    private var textViewCancelSession: TextView? = null

    private var cardViewSortType: MaterialCardView? = null
    var frameResetSettings: LinearLayout? = null
    var frameAdviceWelcome: MaterialCardView? = null
    private var frameAdviceResults: MaterialCardView? = null
    private var imageViewSections: ImageView? = null
    private var layoutSections: LinearLayout? = null


    private var imageViewSpinnerFlashcards: ImageView? = null
    private var layoutSpinnerFlashcards: MaterialCardView? = null
    private var imageState: ImageView? = null
    private var chronometer: Chronometer? = null


    /**
     * Name and id of the current daily section and the next one's name, "-" until loadItemsList
     * reads them from SessionData in session mode; fillWelcomeScreen compares currentSection with
     * nextSection to decide on the next-section row, and onNextSectionClick removes
     * currentSectionId from the stored section list.
     */
    private var currentSection = "-"
    private var currentSectionId = "-"
    private var nextSection = "-"
    /**
     * Whether moving on to the next section is allowed, from SessionData.isNextEnabled; the
     * next-section button shows only while it is true.
     */
    private var nextEnabled = true

    /**
     * Right and wrong answer counters of the round, one pair per exercise type; setScore raises
     * them, setScoreHistory adds them to the history tables, showResults picks the comment and
     * accuracy from them and then sets them back to 0.
     */
    private var pinyinRight = 0L
    private var pinyinWrong = 0L
    private var translatedRight = 0L
    private var translatedWrong = 0L
    private var pronunciationRight = 0L
    private var pronunciationWrong = 0L
    private var drawnRight = 0L
    private var drawnWrong = 0L

    private var textViewResetSettings: TextView? = null
    private var textViewSessionPending: TextView? = null
    private var textViewCancelSessionPending: TextView? = null
    // --- Cached Views ---
    var layoutSessionPending: LinearLayout? = null
    private var textviewAddedTodayValue: TextView? = null
    private var textViewExclusions: TextView? = null
    /**
     * Label over the level ring that shows "+1", "-1", "0" or a thumb emoji after an answer.
     */
    var textViewScore: TextView? = null
    private var layoutScoreItems: LinearLayout? = null
    private var textViewItemsTotal: TextView? = null
    private var textViewItemsTotal2: TextView? = null
    private var textViewItemsLearning: TextView? = null
    private var textViewItemsReviewing: TextView? = null
    private var textViewItemsNew: TextView? = null
    private var textViewItemsErrors: TextView? = null
    private var progressBarResults: ProgressBar? = null

    /**
     * True when loadItemsList found saved progress of an unfinished practice round for this list;
     * fillWelcomeScreen then shows the pending row with done and total counts.
     */
    private var sessionInProgress = false
    /**
     * True from startSession until showResults; onPause uses it to close a running round.
     */
    private var sessionStarted = false
    /**
     * Set by loadItemsList when a new daily session was assembled instead of continuing one, and
     * cleared by loadItem once an item is shown in session mode.
     */
    var isNewSessionNotStarted = false

    /**
     * Daily-session mode, as opposed to practice of one list; onCreate and loadItems both derive
     * it from drawingList, and most branches of building, scoring and the welcome screen depend on
     * it.
     */
    var isSession = false

    private var scrollViewResults: ScrollView? = null
    private var scrollViewWelcome: ScrollView? = null

    var listCount = 0
    /**
     * Number of words whose added date is today; fillWelcomeScreen and loadItemsList compute it
     * and the welcome screen shows it.
     */
    private var addedTodayCount = 0
    /**
     * Items left out of the round by mastery exclusion or the card cap, added up during one build
     * and stored in the preferences; loadItems resets it to 0 before each build.
     */
    var sessionExclusions = 0

    var switchWriting: SwitchCompat? = null

    var progressBarLoading: ProgressBar? = null

    /**
     * Settings drawer view; setButtonFlashcards, studySwitchChecked and the reset handler refresh
     * it after changing preferences it shows.
     */
    var settings: SettingsSession? = null
    /**
     * Set by studySwitchChecked; refreshLists refreshes the main screen's general settings view
     * only when it is true.
     */
    private var settingsUpdated = false

    /**
     * Last fragment created by loadItem for each exercise type, kept so invalidateDrawingView can
     * reach it.
     */
    private var learningFragment: LearningFragment? = null

    private var pronunciationFragment: PronunciationFragment? = null
    private var writingFragment: WritingFragment? = null
    private var toneFragment: ToneFragment? = null
    private var translationFragment: TranslationFragment? = null

    /**
     * Released and set to null in onStop.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True for users without a subscription outside list categories 7 to 10, who study only the
     * free list; every shuffle in loadItemsList and the random insertion are then skipped, which
     * keeps the loaded order.
     */
    var onlyFreeList = false

    /**
     * Saved progress items of this list's unfinished round, from Utils.loadSessionInProgress;
     * loadItemsList removes the exercises found here from the new queue and setScore passes them
     * to Utils.updateDrawingList.
     */
    private var sessionInProgressItems: MutableList<SessionItem> = mutableListOf()

    /**
     * Section key to enabled flag for list practice; fillWelcomeScreen sorts the keys as strings
     * and shows the part after "#" as the name.
     */
    private var sections = mutableMapOf<String, Boolean>()

    /**
     * Number of queued items per enabled section, rebuilt by fillWelcomeScreen for the score rows.
     */
    private var sectionsCount = mutableMapOf<String, Int>()

    /**
     * Scopes of the item build, the word loading in loadItems and preStartSession; each is
     * cancelled before it is replaced, so only the latest run of each keeps going.
     */
    private var coroutineScope: CoroutineScope? = null
    private var coroutineScopeLists: CoroutineScope? = null

    /**
     * Distinct words still queued when showResults runs, passed to the reminder worker to word its
     * text.
     */
    private var remainingCount = 0
    /**
     * Progress and total of the current daily section, shown as "(progress/total)" on the welcome
     * screen.
     */
    private var currentSectionTotal = 0
    private var currentSectionProgress = 0


    var switchTranslation: SwitchCompat? = null
    var switchTone: SwitchCompat? = null
    var switchPronunciation: SwitchCompat? = null

    /**
     * Start and answer buttons; setButtonsVisibility enables the three answer buttons at full
     * opacity or disables them at half, and the audio path dims them to 0.6 while a word plays.
     */
    var buttonStart: MaterialButton? = null
    var buttonNext: MaterialButton? = null
    var buttonHard: MaterialButton? = null
    var buttonEasy: MaterialButton? = null
    private var buttonResultsStart: MaterialButton? = null
    private var buttonResultsContinue: MaterialButton? = null

    var sessionPending = false


    private var cardViewResults: CardView? = null
    private var imageResults: ImageView? = null

    private var coroutineScopeCurrents: CoroutineScope? = null

    private var showStudyPlanView = false

    /**
     * True when the current answer must not raise the level; showItemDetails sets it after
     * mistakes, loadItem clears it for each new item, and nextStep then appends the item again so
     * the word comes back later in the round.
     */
    var scoreCancelled = false

    /**
     * Chronometer milliseconds already written to the history tables, so a later showResults on
     * the same screen adds only the time since then.
     */
    private var savedTime: Long = 0
    private var layoutCustomSession: LinearLayout? = null
    private var layoutCustomSessionInformation: LinearLayout? = null
    private var layoutCustomSessionOptions: LinearLayout? = null
    var textViewTotalExclusions: TextView? = null
    var textViewTotalExclusionsResults: TextView? = null
    var frameTotalExclusion: LinearLayout? = null
    var frameTotalExclusionResults: LinearLayout? = null
    var switchListExclusions: SwitchCompat? = null
    var switchListExclusionsForced: SwitchCompat? = null
    var frameListExclusions: LinearLayout? = null
    var frameListExclusionsForced: LinearLayout? = null
    var switchListAdded: SwitchCompat? = null
    var frameListAdded: LinearLayout? = null
    /**
     * True when the chosen words mix added and not added ones; checkDefaultSettings then counts a
     * switched-off sessionAddedOnly as a changed option.
     */
    var hasAddedItems = false
    /**
     * Number of this list's sections left out by the custom session plan, shown on the welcome
     * screen.
     */
    var excludedSectionsCount = 0
    /**
     * True when any loaded word belongs to a section; in list mode it enables the custom session
     * controls.
     */
    var hasSections = false
    private var layoutSectionsWarning: LinearLayout? = null

    /**
     * Queue of the round: learning items each followed by their own exercises, then the remaining
     * exercises in the chosen order. The head is the item on screen, loadItem(true) removes it,
     * and an empty queue ends the round.
     */
    var sessionItems: MutableList<SessionItem> = mutableListOf()
    /**
     * Items answered in this round; setScore uses it to score each item at most once, showResults
     * counts its distinct words and then empties it, and onToolbarBackClicked goes to the results
     * only when it has entries.
     */
    private var finishedSessionItems: MutableList<SessionItem> = mutableListOf()

    /**
     * Chronometer offset in ms: showResults stores base minus now, a negative value that
     * startSession adds back, while stopChronometer stores now minus base, which startChronometer
     * subtracts. Example: after 90 s showResults stores -90000 and startSession sets the base to
     * now minus 90000, so the clock resumes at 00:01:30.
     */
    private var timeWhenStopped: Long = 0

    private var layoutItemsLearning: LinearLayout? = null
    private var layoutItemsReviewing: LinearLayout? = null
    private var layoutItemsNew: LinearLayout? = null
    private var layoutItemsErrors: LinearLayout? = null

    /**
     * When true, loadItemsList keeps mastered items even with sessionExcludeMastered on.
     */
    var forceIncludeMasteredItems = false


    private var buttonCustomSession: LinearLayout? = null

    private var imageViewCustomSessionButton: ImageView? = null
    private var textViewCustomSessionButton: TextView? = null
    private var separatorCustomSession: View? = null

    private var frameProgress: FrameLayout? = null
    private var hostFragment: FragmentContainerView? = null

    companion object {
        /**
         * Static reference to the live screen for other classes; onCreate sets it and onDestroy
         * clears it only while it still points to the same activity, so a newer screen is not
         * cleared by an older one.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: SessionActivity? = null

        /**
         * Screen-wide flags: showSessionSettings mirrors isSession, detailsShown stops onPause
         * from ending the round once item details were opened, and listenDisabled mutes answer
         * audio in playButtonAudio.
         */
        var showSessionSettings = false
        var detailsShown = false
        var listenDisabled = false
        var speakDisabled = false

        /**
         * All words the screen may draw from, reloaded by loadItems; addItem and
         * setMenuItemsVisibility look in it for words still to add, and loadItemsList builds the
         * candidate list from it.
         */
        var availableWords: MutableList<Translation> = mutableListOf()
        /**
         * Filled only in the sections branch of loadItems, as a copy taken before excluded
         * sections are removed from availableWords; the added-today counts read it.
         */
        var availableWordsWithSections: MutableList<Translation> = mutableListOf()

        /**
         * Sorts by the translation's maxLimit, ascending when sessionListSortOrder is 0 and
         * descending otherwise, and stores the new list in the reference so the caller sees it.
         * sortedWith is stable, so items with equal values keep the shuffled order they had
         * before.
         */
        private fun sortItemsByDate(items: Ref.ObjectRef<MutableList<SessionItem>>) {
            if (ApplicationController.instance.preferences.sessionListSortOrder == 0) {
                items.element = items.element.sortedWith(Comparator { i1, i2 ->
                    compareValues(i1.translation.maxLimit, i2.translation.maxLimit)
                }).toMutableList()
            } else {
                items.element = items.element.sortedWith(Comparator { i1, i2 ->
                    compareValues(i2.translation.maxLimit, i1.translation.maxLimit)
                }).toMutableList()
            }
        }

        /**
         * Same as sortItemsByDate but on countSum, the item's summed level.
         */
        private fun sortItemsByLevel(items: Ref.ObjectRef<MutableList<SessionItem>>) {
            if (ApplicationController.instance.preferences.sessionListSortOrder == 0) {
                items.element = items.element.sortedWith(Comparator { i1, i2 ->
                    compareValues(i1.translation.countSum, i2.translation.countSum)
                }).toMutableList()
            } else {
                items.element = items.element.sortedWith(Comparator { i1, i2 ->
                    compareValues(i2.translation.countSum, i1.translation.countSum)
                }).toMutableList()
            }
        }

        /**
         * Linear search for the first session item whose translation key equals that of trans;
         * returns null when none matches, and the only caller skips that case.
         */
        private fun getSessionItem(sessionItems: List<SessionItem>, trans: Translation): SessionItem? {
            for (item in sessionItems) {
                if (item.translation.key == trans.key)
                    return item
            }
            return null
        }

        /** The chronometer's tick, as ChronometerTickListener (kind 3) forwards it. */
        @JvmStatic
        fun onChronometerTick(activity: SessionActivity, chronometer: Chronometer) {
            // Forwarding through the companion gives the tick listener access to the private
            // handler.
            activity.onChronometerTickHandler()
        }

        /** A section switch of the welcome screen, as NamedCheckListener forwards it. */
        @JvmStatic
        fun onSectionToggled(activity: SessionActivity, section: String, buttonView: CompoundButton, isChecked: Boolean) {
            // The change itself is applied by the private onSectionCheckedChanged, which also
            // reloads the screen.
            activity.onSectionCheckedChanged(section, buttonView, isChecked)
        }
    }

    /**
     * Adds one random word that is neither added nor already taken to the running session: it is
     * flagged as added and current in memory and in DRAWING_STUDY, and a learning item plus one
     * item per enabled exercise is appended to the end of sessionItems. With no such word nothing
     * changes except the menu entry's visibility.
     */
    private fun addItem() {
        // Number of items appended: starts at 2 for learning plus writing, drops to 1 when writing
        // is off, and rises by one per other enabled exercise. Example: writing off with
        // translation and tone on gives 1 + 1 + 1 = 3, matching the learning, translation and
        // tones items appended.
        var count = 2
        // Candidates come from a copy of availableWords; takeIf turns an empty list into null so
        // the rest of the chain is skipped, and shuffle followed by first picks one word at
        // random.
        Utils.safeCopy(availableWords).items.filter { !it.added && !items.contains(it) }
            .toMutableList()
            .takeIf { it.isNotEmpty() }
            ?.apply { shuffle() }
            ?.first()
            ?.apply {
                added = true
                addedDate = System.currentTimeMillis()
                currentDrawing = true
                currentTranslated = true
                currentPinyin = true
                currentPronunciation = true

                // Marks the item as added and current for every exercise
                val db = ApplicationController.instance.database
                val studyId = studyId
                val writableDatabase = db.writableDatabase
                try {
                    // Sets all four current flags, ADDED and ADDED_DATE on the row with the word's
                    // study id; the time and the id are bound as arguments.
                    writableDatabase.execSQL(
                        " UPDATE DRAWING_STUDY SET  IS_CURRENT_DRAWING = 1,  IS_CURRENT_TRANSLATED = 1,  IS_CURRENT_PINYIN = 1,  IS_CURRENT_PRONUNCIATION = 1,  ADDED = 1,  ADDED_DATE = ?  WHERE  STUDY_ID = ? ",
                        arrayOf<Any>(System.currentTimeMillis(), studyId)
                    )
                } catch (e: Exception) {
                    // A failed update is only logged; the in-memory flags and the queued items
                    // stay, so the round still includes the word.
                    Utils.logError(
                        e,
                        "addCurrentDrawingStudy(${System.currentTimeMillis()} $studyId)",
                        " UPDATE DRAWING_STUDY SET  IS_CURRENT_DRAWING = 1,  IS_CURRENT_TRANSLATED = 1,  IS_CURRENT_PINYIN = 1,  IS_CURRENT_PRONUNCIATION = 1,  ADDED = 1,  ADDED_DATE = ?  WHERE  STUDY_ID = ? "
                    )
                }

                // Appended at the end of the queue, so the new word is studied after everything
                // already queued.
                val sessionItem = SessionItem(ExerciseType.Learning, this)
                sessionItems.add(sessionItem)

                if (ApplicationController.instance.preferences.learnWriting){
                    val sessionItemWriting = SessionItem(ExerciseType.Writing, this)
                    sessionItems.add(sessionItemWriting)
                } else {
                    count = 1
                }
                if (ApplicationController.instance.preferences.learnTranslation){
                    count++
                    val sessionItemTranslation = SessionItem(ExerciseType.Translation, this)
                    sessionItems.add(sessionItemTranslation)
                }
                if (ApplicationController.instance.preferences.learnTone){
                    count++
                    val sessionItemTones = SessionItem(ExerciseType.Tones, this)
                    sessionItems.add(sessionItemTones)
                }
                if (ApplicationController.instance.preferences.learnPronunciation){
                    count++
                    val sessionItemPronunciation = SessionItem(ExerciseType.Pronunciation, this)
                    sessionItems.add(sessionItemPronunciation)
                }
                // The progress bar's maximum grows by the number of new items so its fill stays
                // proportional to the longer queue.
                progressBar?.let { it.max = it.max + count }
                setItemsProgress()

                Utils.showNotification(Utils.localizedString(this@SessionActivity, R.string.success), R.drawable.check, Utils.localizedString(this@SessionActivity, R.string.itemAdded), this@SessionActivity, 16)

            }
        // The add entry stays visible only while another candidate word remains.
        menuItemAddItem?.isVisible = availableWords.any { !it.added && !items.contains(it) }

    }

    private fun addedSwitchChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        // Stores and saves sessionAddedOnly; a null button changes nothing, and the caller
        // rebuilds the list.
        buttonView?.let {
            ApplicationController.instance.preferences.sessionAddedOnly = isChecked
            ApplicationController.instance.preferences.save()
        }
    }

    /**
     * Shows a short floating score over the level ring: +1 or -1 when the answer changes the
     * level, a thumb when progress is off in practice, or a neutral 0 when animate is false. isBad
     * picks the wrong color and -1, and force shows +1 even for an item that would not count.
     */
    fun animateScore(isBad: Boolean, animate: Boolean, force: Boolean = false) {
        // Posted to the root view so the work runs on the main thread after pending layout,
        // whatever thread or moment the caller used.
        currentView?.post {
            val color: Int

            val animationSet = AnimationSet(true)

            val animation: Animation
            val animation2: Animation
            val animation3: Animation
            var scoreText: String

            if (animate) {
                color = Utils.resolveColor(this, if (isBad) R.color.colorWrong else R.color.colorGood)
                scoreText = "👍"

                // Practice with scoring off shows a thumb up or down instead of a number.
                if (!isSession && ApplicationController.instance.preferences.sessionNoScore) {
                    if (isBad) {
                        scoreText = "👎"
                    }
                } else {
                    // "+1" needs force, or an item that counts for the score and whose score was
                    // not cancelled; otherwise a right answer keeps the thumb up. A wrong answer
                    // always shows "-1" in this branch.
                    if (force || (Utils.countsForScore(currentSessionItem.type, currentSessionItem.item, isSession) && !scoreCancelled)) {
                        scoreText = "+1"
                    }
                    if (isBad) {
                        scoreText = "-1"
                    }
                }
            } else {
                color = Utils.resolveColor(this, R.color.colorNeutral)
                scoreText = "0"
            }

            textViewScore?.text = scoreText
            textViewScore?.setTextColor(color)
            textViewScore?.visibility = View.VISIBLE
            progressLevel?.visibility = View.GONE


            // The slide runs only on Android 8.0 and later; the fades run on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A thumb down drifts 60 px downward, every other score 60 px upward.
                animation = if (scoreText == "👎") {
                    TranslateAnimation(0.0f, 0.0f, -30f, 30f)
                } else {
                    TranslateAnimation(0.0f, 0.0f, 30f, -30f)
                }
                animation.duration = 1000
                animationSet.addAnimation(animation)
            }
            // Fade in over the first 200 ms, then fade out from 800 to 1000 ms, so the text is
            // fully visible for 600 ms and gone when the 1000 ms slide ends.
            animation2 = AlphaAnimation(0.0f, 1.0f)
            animation2.duration = 200
            animationSet.addAnimation(animation2)

            animation3 = AlphaAnimation(1.0f, 0.0f)
            animation3.startOffset = 800
            animation3.duration = 200
            animationSet.addAnimation(animation3)
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                // Swap back to the level ring once the score has faded.
                override fun onAnimationEnd(animation: Animation) {
                    textViewScore?.visibility = View.GONE
                    progressLevel?.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            textViewScore?.startAnimation(animationSet)
        }
    }

    // Попълваме списъка с елементи; докато трае, контролите са заключени
    fun buildItemsList(
        completed: (() -> Unit)? = null,
        error: Boolean = false,
    ) {
        // Both chronometer offsets go to zero, so a round started from the rebuilt list times from
        // 00:00:00 and writes its history from zero.
        timeWhenStopped = 0L
        savedTime = 0L
        // The loader stays on and the option controls stay locked until the build finishes;
        // fillWelcomeScreen re-enables the start button and hides the loader, and the exclusion
        // totals stay hidden meanwhile.
        progressBarLoading?.visibility = View.VISIBLE
        switchWriting?.isEnabled = false
        switchTranslation?.isEnabled = false
        switchTone?.isEnabled = false
        switchPronunciation?.isEnabled = false
        switchListExclusions?.isEnabled = false
        switchListExclusionsForced?.isEnabled = false
        switchListAdded?.isEnabled = false
        toggleListSortType?.isEnabled = false
        toggleListSortOrderLevel?.isEnabled = false
        toggleListSortOrderDate?.isEnabled = false
        frameResetSettings?.isEnabled = false
        frameCancelSession?.isEnabled = false
        frameTotalExclusion?.visibility = View.GONE
        frameTotalExclusionResults?.visibility = View.GONE
        buttonStart?.isEnabled = false
        buttonStart?.alpha = 0.5f
        // The previous build is cancelled first, so a slower earlier build cannot finish after the
        // newer one and overwrite its lists.
        coroutineScope?.cancel()
        val scope = CoroutineScope(Dispatchers.Main)
        coroutineScope = scope
        scope.launch {
            buildItemsListSuspend(error, completed, this@SessionActivity)
        }
    }

    // Премахваме всички нотификации
    private fun cancelNotifications() {
        try {
            // Failures are only logged; callers carry on either way.
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.cancelAll()
        } catch (e: Exception) {
            Utils.log("NOTIFICATION CANCELLATION EXCEPTION: $e")
        }
    }

    // Планираме еднократна задача, която показва нотификация за преговаряне
    private fun createNotification(
        delay: Long,
        delayTimeUnit: TimeUnit,
        time: String,
        tag: String,
    ) {
        // OneTimeScheduleWorker reads these two keys back: "time" for the title and
        // "remainingCount" to choose the wording.
        val extras =
            Data.Builder()
                .putString("time", time)
                .putInt("remainingCount", remainingCount)
                .build()

        // The tag lets setNotifications and the notification switch cancel this reminder with
        // cancelAllWorkByTag before scheduling or when notifications are turned off.
        val workRequest =
            OneTimeWorkRequestBuilder<OneTimeScheduleWorker>()
                .setInputData(extras)
                .setInitialDelay(delay, delayTimeUnit)
                .addTag(tag)
                .build()

        WorkManager.getInstance(this).enqueue(workRequest)
    }

    private fun exclusionForcedSwitchChecked(
        button: CompoundButton?,
        state: Boolean,
    ) {
        // Only saves when called with a button; loadItemsList reads the stored value on the next
        // build.
        if (button != null) {
            ApplicationController.instance.preferences.sessionExcludeMasteredForced = state
            Utils.saveListExclusionPreferences()
        }
    }

    private fun exclusionSwitchChecked(
        button: CompoundButton?,
        state: Boolean,
    ) {
        if (button != null) {
            ApplicationController.instance.preferences.sessionExcludeMastered = state
            Utils.saveListExclusionPreferences()
            // The forced-exclusion option is offered only while mastered items are excluded.
            frameListExclusionsForced?.visibility = if (state) View.VISIBLE else View.GONE
        }
    }


    /**
     * Fills the welcome screen from sessionItems after a build: status counts in session mode,
     * section switches and per-section counts in list mode, totals, the custom session and
     * next-section controls and the added-today figure, then re-enables the start button and hides
     * the loader.
     */
    @SuppressLint("SetTextI18n")
    fun fillWelcomeScreen() {
        val prefs = ApplicationController.instance.preferences
        var countNew = 0
        var countLearning = 0
        var countReviewing = 0
        var countErrors = 0
        if (isSession) {
            // New: exercise level 0 or below and the last wrong answer not later than the last
            // right one. Only enabled exercises of active words count and learning items never do.
            // The tone test compares lowC with timeStartC because setScore stores the tone
            // exercise's last right time in timeStartC.
            countNew = sessionItems.count {
                it.type != ExerciseType.Learning && it.translation.active &&
                        (
                                (prefs.learnWriting && it.type == ExerciseType.Writing && it.translation.countA <= 0 && it.translation.lowA <= it.translation.limitA) ||
                                        (prefs.learnTranslation && (it.type == ExerciseType.Translation) && it.translation.countB <= 0 && it.translation.lowB <= it.translation.limitB) ||
                                        (prefs.learnTone && it.type == ExerciseType.Tones && it.translation.countC <= 0 && it.translation.lowC <= it.translation.timeStartC) ||
                                        (prefs.learnPronunciation && it.type == ExerciseType.Pronunciation && it.translation.countD <= 0 && it.translation.lowD <= it.translation.limitD))
            }
            // Learning: level 1 to 9, with the same no-recent-error rule.
            countLearning = sessionItems.count {
                it.type != ExerciseType.Learning && it.translation.active &&
                        (
                                (prefs.learnWriting && it.type == ExerciseType.Writing && it.translation.countA in 1..9 && it.translation.lowA <= it.translation.limitA) ||
                                        (prefs.learnTranslation && (it.type == ExerciseType.Translation) && it.translation.countB in 1..9 && it.translation.lowB <= it.translation.limitB) ||
                                        (prefs.learnTone && it.type == ExerciseType.Tones && it.translation.countC in 1..9 && it.translation.lowC <= it.translation.timeStartC) ||
                                        (prefs.learnPronunciation && it.type == ExerciseType.Pronunciation && it.translation.countD in 1..9 && it.translation.lowD <= it.translation.limitD))
            }
            // Reviewing: level 10 and above, with no recent error.
            countReviewing = sessionItems.count {
                it.type != ExerciseType.Learning && it.translation.active &&
                        (
                                (prefs.learnWriting && it.type == ExerciseType.Writing && it.translation.countA >= 10 && it.translation.lowA <= it.translation.limitA) ||
                                        (prefs.learnTranslation && (it.type == ExerciseType.Translation) && it.translation.countB >= 10 && it.translation.lowB <= it.translation.limitB) ||
                                        (prefs.learnTone && it.type == ExerciseType.Tones && it.translation.countC >= 10 && it.translation.lowC <= it.translation.timeStartC) ||
                                        (prefs.learnPronunciation && it.type == ExerciseType.Pronunciation && it.translation.countD >= 10 && it.translation.lowD <= it.translation.limitD))
            }
            // Errors: last wrong answer later than the last right one, whatever the level, so an
            // exercise at level 12 with a recent mistake counts here and not under reviewing.
            countErrors = sessionItems.count {
                it.type != ExerciseType.Learning && it.translation.active &&
                        (
                                (prefs.learnWriting && it.type == ExerciseType.Writing && it.translation.lowA > it.translation.limitA) ||
                                        (prefs.learnTranslation && (it.type == ExerciseType.Translation) && it.translation.lowB > it.translation.limitB) ||
                                        (prefs.learnTone && it.type == ExerciseType.Tones && it.translation.lowC > it.translation.timeStartC) ||
                                        (prefs.learnPronunciation && it.type == ExerciseType.Pronunciation && it.translation.lowD > it.translation.limitD))
            }
            textViewItemsNew?.text = countNew.toString()
            textViewItemsLearning?.text = countLearning.toString()
            textViewItemsReviewing?.text = countReviewing.toString()
            textViewItemsErrors?.text = countErrors.toString()
        } else {
            // List mode rebuilds the section switches and score rows from scratch on each call, so
            // repeated builds do not stack rows.
            sectionsCount.clear()
            layoutScoreItems?.removeAllViews()
            cardViewSections?.visibility = View.VISIBLE
            layoutSectionsWarning?.visibility = View.GONE
            layoutSections?.removeAllViews()
            val inf = LayoutInflater.from(this@SessionActivity)
            // Keys sort as strings, and the name shown is the part after "#", so a key "3#Verbs"
            // shows as "Verbs".
            for (sk in sections.map { it.key }.sortedBy { it }) {
                val sn = if (sk.contains("#")) sk.split("#")[1] else sk
                var count = 0
                // A disabled section counts 0 and gets no score row, but still gets its switch so
                // it can be turned back on.
                if (sections[sk] == true) {
                    count = sessionItems.filter { it.sectionKey == sk }.size
                }
                if (count > 0) {
                    val vpSessionDef = inf.inflate(R.layout.view_score_item, null, false)
                    val tvSessionDefName = vpSessionDef.findViewById<TextView>(R.id.textViewSessionItemName)!!
                    val tvSessionDefValue = vpSessionDef.findViewById<TextView>(R.id.textViewSessionItemValue)!!
                    tvSessionDefName.text = sn
                    tvSessionDefValue.text = count.toString()
                    sectionsCount[sk] = count
                    layoutScoreItems?.addView(vpSessionDef)
                }
                val vp = inf.inflate(R.layout.view_section_item, null, false)
                val sc = vp.findViewById<SwitchCompat>(R.id.switchCompat)!!
                val sn5 = vp.findViewById<View>(R.id.isPlusDevider)!!
                val sn6 = vp.findViewById<TextView>(R.id.info5Plus)!!
                sc.text = sn
                // The state is set before the listener is attached, so restoring it does not
                // trigger a reload.
                sc.isChecked = sections[sk] == true
                // The listener carries the section key so onSectionCheckedChanged knows which
                // entry changed.
                sc.setOnCheckedChangeListener(
                    NamedCheckListener(
                        this@SessionActivity,
                        sk,
                        1
                    )
                )
                // Sections whose key starts with "5#" show two extra views on their row.
                if (sk.startsWith("5#")) {
                    sn5.visibility = View.VISIBLE
                    sn6.visibility = View.VISIBLE
                }
                layoutSections?.addView(vp)
            }
            // The warning shows only when the list has a single section and it is a "5#" one.
            if (sections.size == 1) {
                val key = sections.keys.firstOrNull()
                if (key != null && key.startsWith("5#")) {
                    layoutSectionsWarning?.visibility = View.VISIBLE
                }
            }
            // Without rows the whole sections card is hidden.
            if (layoutSections?.childCount == 0) {
                cardViewSections?.visibility = View.GONE
            }
        }

        frameCancelSession?.visibility = View.GONE
        layoutSessionPending?.visibility = View.GONE

        textViewItemsTotal?.let {
            // The total counts exercises only, since learning items are not answered.
            val totalSessions = sessionItems.filter { item -> item.type != ExerciseType.Learning }
            it.text = "${totalSessions.size} "
        }

        // Words are counted once each, by key, however many exercises they have.
        val totalWordsInSession = sessionItems.map { it.translation }
            .distinctBy { it.key }
            .size

        textViewItemsTotal2?.text = "$totalWordsInSession ${Utils.getString(this, R.string.word)}"

        var showNextButton = false

        if (isSession) {
            frameAdviceWelcome?.visibility = View.VISIBLE
            layoutCustomSessionOptions?.visibility = View.GONE
            switchCustomSession?.text = Utils.getString(this, R.string.study_welcome_custom_custom_session_current)
            imageViewCustomSessionButton?.setImageResource(R.drawable.ic_arrow_right)
            textViewCustomSessionButton?.text = Utils.getString(this, R.string.continue_)
            layoutFrameListOrder?.visibility = View.GONE
            // The next-section row shows only when the next section has a name and differs from
            // the current one.
            if (currentSection != nextSection && nextSection.isNotEmpty()) {
                showNextButton = true
                layoutNextSection?.visibility = View.VISIBLE
            } else {
                layoutNextSection?.visibility = View.GONE
            }
            textViewCurrentSectionCount?.text = "($currentSectionProgress/$currentSectionTotal)"
            textViewCurrentSection?.text = Utils.fromHtml(currentSection)
            textViewNextSection?.text = Utils.fromHtml(nextSection)
            // The button to move on also needs the custom session option, a next section that is
            // enabled and sessionProceed set to 1.
            if (showNextButton && prefs.sessionCustom && nextEnabled && prefs.sessionProceed == 1) {
                buttonNextSection?.visibility = View.VISIBLE
            } else {
                buttonNextSection?.visibility = View.GONE
            }
            layoutSessionPending?.visibility = View.GONE
        } else {
            frameAdviceWelcome?.visibility = View.GONE
            layoutCustomSessionOptions?.visibility = View.VISIBLE
            layoutCustomSessionInformation?.visibility = View.GONE
            switchCustomSession?.text = Utils.getString(this, R.string.study_welcome_custom_session)
            imageViewCustomSessionButton?.setImageResource(R.drawable.ic_star_ticket_plus)
            textViewCustomSessionButton?.text = Utils.getString(this, R.string.study_welcome_select_custom)
            layoutFrameListOrder?.visibility = View.VISIBLE
            if (prefs.sessionListOrder) {
                cardViewSortType?.visibility = View.GONE
            } else {
                cardViewSortType?.visibility = View.VISIBLE
            }
            // With saved progress, the pending row shows done out of total. learnedCount reduces
            // to the number of in-progress items and the total adds the exercises still queued.
            // Example: 6 exercises left and 4 done shows "(4/10)".
            if (sessionInProgress) {
                layoutSessionPending?.visibility = View.VISIBLE
                val totalSessionsInPending = sessionItems.filter { it.type != ExerciseType.Learning }
                val totalSize = totalSessionsInPending.size + sessionInProgressItems.size
                val learnedCount = totalSessionsInPending.size + sessionInProgressItems.size - totalSessionsInPending.size
                textViewSessionPending?.text = "($learnedCount/$totalSize)"
            }
        }

        buttonCustomSession?.visibility = View.GONE
        textViewExclusions?.visibility = View.GONE

        // Custom buttons never show for list categories 12 and 4; otherwise they show in session
        // mode, or in list mode when the list has sections.
        val showCustomButtons = when {
            (drawingList?.category ?: 0) == 12 -> false
            (drawingList?.category ?: 0) == 4 -> false
            isSession -> true
            hasSections -> true
            else -> false
        }

        // The custom selection button also needs its option turned on: sessionCustom in session
        // mode, sessionSections for a list with sections, never for category 12.
        val showCustomSection = when {
            isSession -> prefs.sessionCustom
            (drawingList?.category ?: 0) == 12 -> false
            hasSections -> prefs.sessionSections
            else -> false
        }

        if (showCustomButtons) {
            layoutCustomSession?.visibility = View.VISIBLE
            if (showCustomSection) {
                if (excludedSectionsCount > 0) {
                    textViewExclusions?.visibility = View.VISIBLE
                    textViewExclusions?.text = Utils.fromHtml(Utils.getString(this, R.string.study_welcome_sections_excluded)+" <b>$excludedSectionsCount</b>")
                }
                buttonCustomSession?.visibility = View.VISIBLE
            }
        } else {
            layoutCustomSession?.visibility = View.GONE
        }


        separatorCustomSession?.visibility = View.GONE
        // The separator shows only in list mode beside the custom buttons.
        if (!isSession && showCustomButtons) {
            separatorCustomSession?.visibility = View.VISIBLE
        }

        // Words whose added date formats to today's date, from the copy taken in the sections
        // branch of loadItems.
        val currentActiveWordsAdded = availableWordsWithSections
            .filter {
                Utils.formatDate(it.addedDate, "dd/MM/yyyy") == Utils.todayText()
            }
        addedTodayCount = currentActiveWordsAdded.size

        textviewAddedTodayValue?.text = addedTodayCount.toString()
        cardViewCustomSession?.visibility = View.VISIBLE
        // Re-enables the start button that buildItemsList and loadItems disabled.
        buttonStart?.isEnabled = true
        buttonStart?.alpha = 1f
        setItemsProgress()
        progressBarLoading?.visibility = View.GONE
    }

    /**
     * Shows the head of sessionItems in its exercise fragment; pop first drops the item just
     * finished. An empty queue ends the round: list practice is marked finished and the results
     * screen appears. Items that get no fragment are skipped by calling itself again with pop.
     */
    private fun loadItem(pop: Boolean = false) {
        val startTime: Long
        if (isSession) {
            isNewSessionNotStarted = false

            // In session mode the start date is stamped when no session has started yet or the
            // last one ended after it started, so a session that keeps running keeps its first
            // start date.
            startTime = ApplicationController.instance.appSettings.sessionStartedDate
            val endTime: Long = ApplicationController.instance.appSettings.sessionEndedDate
            if (startTime == 0L || endTime >= startTime) {
                ApplicationController.instance.appSettings.sessionStartedDate = System.currentTimeMillis()
                ApplicationController.instance.preferences.save()
            }
        }

        setMenuItemsVisibility()

        // The finished head goes before the new head is read; pop is false when the same item must
        // be shown again.
        if (!sessionItems.isEmpty() && pop) {
            sessionItems.removeAt(0)
        }
        if (sessionItems.isEmpty()) {
            if (!isSession) {
                drawingList?.let { Utils.finishLesson(it, false, 14) }
            }
            showResults()
            return
        }

        // Each item starts with its score not cancelled.
        scoreCancelled = false
        currentSessionItem = sessionItems.first()
        setItemsProgress()
        // The easy button takes the hard button's width so the two match; without the hard button
        // or its layout params the width becomes 0.
        val buttonEasyLayoutParams = buttonEasy?.layoutParams
        val buttonHardLayoutParams = buttonHard?.layoutParams
        buttonEasyLayoutParams?.width =
            if (buttonHard != null && buttonHardLayoutParams != null) buttonHardLayoutParams.width else 0
        if (imageState != null) {
            imageState!!.visibility = View.GONE
        }
        if (progressLevel != null) {
            progressLevel!!.visibility = View.VISIBLE
        }
        var fr: CustomFragment? = null
        var title = ""
        var isLearningAsFlashcards = false
        // True exactly when sessionFlashcards is on: every term requires it, and the isReversed
        // alternatives cover both values.
        if (currentSessionItem.kind === ExerciseType.Learning) {
            isLearningAsFlashcards =
                ApplicationController.instance.appSettings.sessionFlashcards &&
                        ApplicationController.instance.appSettings.sessionFlashcards ||
                        ApplicationController.instance.appSettings.sessionFlashcards && currentSessionItem.isReversed ||
                        ApplicationController.instance.appSettings.sessionFlashcards && !currentSessionItem.isReversed
        }

        // Called by the exercise fragments after an answer. A scored writing answer with writing
        // repeat on shows the same item again without popping. Otherwise a cancelled score appends
        // the item again at the end with scored false before the head is popped, so the word comes
        // back later in the round.
        val nextStep: (Boolean) -> Unit = { scored ->
            if (scored && currentSessionItem.kind === ExerciseType.Writing && ApplicationController.instance.appSettings.sessionWritingRepeat) {
                loadItem(false)
            } else {
                if (scoreCancelled) {
                    currentSessionItem.scored = false
                    sessionItems.add(currentSessionItem)
                }
                loadItem(true)
            }
        }
        // The answer's score is shown and saved before the fragment moves on to the next item.
        val preNextStep: (Boolean) -> Unit = PreNextStepCallback(this)
        // Enables the answer buttons once the fragment reports it is ready.
        val readyStep: () -> Unit = {
            setButtonsVisibility(
                true
            )
        }
        val arg = Bundle()
        // Every fragment gets the item's target under "source".
        arg.putSerializable("source", currentSessionItem.target)
        when (currentSessionItem.kind) {
            // A learning item only gets a fragment in flashcard mode; otherwise fr stays null and
            // the item is skipped further down.
            ExerciseType.Learning -> if (isLearningAsFlashcards) {
                val learningFr = LearningFragment()
                fr = learningFr
                arg.putSerializable("sessionItem", currentSessionItem)
                // A learning card moves on without a score.
                learningFr.nextStep = { loadItem(true) }
                learningFragment = learningFr
                title = Utils.getString(
                    this,
                    R.string.learning_module_title
                )
                // The answer buttons stay disabled during learning cards.
                setButtonsVisibility(false)
                setMenuItemsVisibility()
            }

            ExerciseType.Writing -> {
                val writingFr = WritingFragment()
                fr = writingFr
                arg.putSerializable("module", ExerciseType.Writing)
                // Each exercise type runs as flashcards when all flashcards are on or that type's
                // own flashcard option is on.
                arg.putSerializable(
                    "isFlashcards",
                    ApplicationController.instance.appSettings.sessionFlashcards || ApplicationController.instance.appSettings.sessionCustomFlashcardsWriting
                )
                writingFr.readyStep = readyStep
                writingFr.nextStep = nextStep
                writingFr.preNextStep = preNextStep
                writingFragment = writingFr
                title = Utils.getString(
                    this,
                    R.string.writing_module_title
                )
                setButtonsVisibility(true)
                setMenuItemsVisibility()
            }

            ExerciseType.Translation -> {
                val translationFr = TranslationFragment()
                fr = translationFr
                arg.putSerializable(
                    "isFlashcards",
                    ApplicationController.instance.appSettings.sessionFlashcards || ApplicationController.instance.appSettings.sessionCustomFlashcardsTranslation
                )
                translationFr.readyStep = readyStep
                translationFr.nextStep = nextStep
                translationFr.preNextStep = preNextStep
                translationFragment = translationFr
                title = Utils.getString(
                    this,
                    R.string.translation_module_title
                )
                setButtonsVisibility(true)
                setMenuItemsVisibility()
            }

            ExerciseType.Tones -> {
                val toneFr = ToneFragment()
                fr = toneFr
                arg.putSerializable(
                    "isFlashcards",
                    ApplicationController.instance.appSettings.sessionFlashcards || ApplicationController.instance.appSettings.sessionCustomFlashcardsTones
                )
                toneFr.readyStep = readyStep
                toneFr.nextStep = nextStep
                toneFr.preNextStep = preNextStep
                toneFragment = toneFr
                title = Utils.getString(
                    this,
                    R.string.tone_module_title
                )
                setButtonsVisibility(true)
                setMenuItemsVisibility()
            }

            ExerciseType.Pronunciation -> {
                val pronunciationFr = PronunciationFragment()
                fr = pronunciationFr
                arg.putSerializable(
                    "isFlashcards",
                    ApplicationController.instance.appSettings.sessionFlashcards || ApplicationController.instance.appSettings.sessionCustomFlashcardsPronunciation
                )
                pronunciationFr.readyStep = readyStep
                pronunciationFr.nextStep = nextStep
                pronunciationFr.preNextStep = preNextStep
                pronunciationFragment = pronunciationFr
                title = Utils.getString(
                    this,
                    R.string.pronunciation_module_title
                )
                setButtonsVisibility(true)
                setMenuItemsVisibility()
            }

            else -> {}
        }

        textViewModuleTitle?.text = title
        // Updates the state icon and level ring for the new item.
        setItemLevel()


        if (fr != null) {
            fr.arguments = arg

            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // The new fragment slides in from the right and the old one out to the left; no pop
            // animations are set.
            transaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                0,
                0
            )
            transaction.replace(R.id.exercise_fragment, fr, null)
            // commitAllowingStateLoss lets the replace go through after the activity state was
            // saved, where commit would throw.
            transaction.commitAllowingStateLoss()
        } else {
            // Items without a fragment, such as learning items outside flashcard mode or None
            // items, are dropped by loading the next one.
            loadItem(true)
        }
    }

    /**
     * Applies a section switch: stores it, keeps at least one section on, mirrors the change into
     * one of six sessionProgressEnabled settings chosen by the key's first digit, saves and
     * reloads the screen.
     */
    private fun onSectionCheckedChanged(
        section: String,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        sections[section] = isChecked
        // Keep at least one section enabled
        var firstSection =
            if (!sections.values.contains(true)) sections.keys.firstOrNull() else null
        // When every section is now off, the first key is switched back on; otherwise firstSection
        // becomes "" and no prefix test below matches it.
        if (firstSection != null) {
            sections[firstSection] = true
        } else {
            firstSection = ""
        }
        // The first digit 0 to 5 picks sessionProgressEnabled1 to 6, tested in order so the first
        // match wins, with the toggled key tested before the one forced back on. The stored value
        // is isChecked of the toggled switch. Example: turning off "2#Food" stores false in
        // sessionProgressEnabled3.
        if (section.startsWith("0"
            ) || firstSection.startsWith("0")
        ) {
            ApplicationController.instance.appSettings.sessionProgressEnabled1 =
                isChecked
        } else if (section.startsWith("1"
            ) || firstSection.startsWith("1")
        ) {
            ApplicationController.instance.appSettings.sessionProgressEnabled2 = isChecked
        } else if (section.startsWith("2"
            ) || firstSection.startsWith("2")
        ) {
            ApplicationController.instance.appSettings.sessionProgressEnabled3 = isChecked
        } else if (section.startsWith("3"
            ) || firstSection.startsWith("3")
        ) {
            ApplicationController.instance.appSettings.sessionProgressEnabled4 = isChecked
        } else if (section.startsWith("4"
            ) || firstSection.startsWith("4")
        ) {
            ApplicationController.instance.appSettings.sessionProgressEnabled5 = isChecked
        } else if (section.startsWith("5"
            ) || firstSection.startsWith("5")
        ) {
            ApplicationController.instance.appSettings.sessionProgressEnabled6 = isChecked
        }
        ApplicationController.instance.appSettings.save()
        // Rebuilds so the queue follows the new selection.
        loadItems()
    }

    /**
     * Builds the round: picks words into items, then expands them into per-exercise SessionItems
     * in sessionItems. Session mode continues a started daily session or assembles a new one from
     * new words, due words, studied words and the daily pool, and may leave out mastered items;
     * list mode takes the chosen words as they are. Learning items go first, each followed by its
     * own exercises, the rest is ordered by the sort options and capped, and list rounds then
     * apply saved progress and sections.
     */
    suspend fun loadItemsList() {

        timeWhenStopped = 0L

        // The three lists are cleared in place before anything is added.
        items.clear()
        sessionItems.clear()
        finishedSessionItems.clear()

        var listSalButton: MutableList<Translation> = ArrayList()

        // With sessionStudyAllItems every available word is a candidate, shuffled unless
        // onlyFreeList; otherwise only words whose rawSrc appears in the selection, in selection
        // order.
        if (ApplicationController.instance.preferences.sessionStudyAllItems) {
            listSalButton = availableWords.toMutableList()

            if(!onlyFreeList) {
                listSalButton.shuffle()
            }

        } else {
            for (salButton in ApplicationController.instance.ado.selectedWords) {
                availableWords.firstOrNull { it.rawSrc == salButton }?.run {
                    listSalButton.add(this)
                }
            }
        }

        var sessionSectionData: SessionData? = null
        var allDailyListItems: MutableList<Translation> = ArrayList()
        if (isSession) {
            // The daily pool comes from SessionData, which also supplies the section names and
            // progress at the end.
            sessionSectionData = Utils.getSessionData(availableWords)
            allDailyListItems = sessionSectionData.items.toMutableList()
        }
        hasAddedItems = listSalButton.any { it.isAdded } && listSalButton.any { !it.isAdded }

        if(isSession) {
            val newItems: ArrayList<Translation> = arrayListOf()

            // Words already flagged for the current session mean a session is under way: only
            // those are taken, and the stored exclusion count is kept instead of recomputed.
            if(listSalButton.any { it.isInCurrentSession }) {
                val dueItems = listSalButton.filter { it.isInCurrentSession }
                items.addAll(dueItems)
                if(!onlyFreeList) {
                    items.shuffle()
                }

                sessionExclusions = ApplicationController.instance.preferences.sessionExclusions
            } else {
                isNewSessionNotStarted = true

                // A new session first tops up today's new words. Example: a daily limit of 10 with
                // 3 words added today takes up to 7 unstudied words from the pool, in pool order.
                val numberOfItemsAlreadyAddedToday = listSalButton.count {
                    Utils.formatDate(it.addedDate, "dd/MM/yyyy") == Utils.todayString()
                }

                if (numberOfItemsAlreadyAddedToday < ApplicationController.instance.preferences.sessionDailyLimitCount) {
                    // coerceAtLeast keeps the number from going below 0; the enclosing check
                    // already makes it positive.
                    val numberOfItemsNeeded = 0.coerceAtLeast(ApplicationController.instance.preferences.sessionDailyLimitCount - numberOfItemsAlreadyAddedToday)
                    val itemsNotStudied = allDailyListItems.filter { !it.isStudied }

                    newItems.addAll(itemsNotStudied.take(numberOfItemsNeeded))

                    for (item in newItems) {
                        // Picked words are flagged for all four exercises and removed from the
                        // pool and from listSalButton, so the later passes cannot pick them again.
                        item.pickedFlag = true
                        item.pickedAt = System.currentTimeMillis()

                        item.inSessionA = true
                        item.inSessionB = true
                        item.inSessionC = true
                        item.inSessionD = true

                        allDailyListItems.remove(item)
                        listSalButton.remove(item)
                    }

                    items.addAll(newItems)
                } else {
                    Utils.log("------------------------ NOT ANY NEW WORDS TO ADD")
                }

                val dueItemsNotAdded = ArrayList<Translation>()
                val dailyExtraItems = ArrayList<Translation>()

                // Each word due today in an enabled exercise is flagged for that exercise, and
                // studied ones are queued as extra items.
                for (item in listSalButton) {
                    // Once the build scope is cancelled the remaining words are skipped without
                    // work.
                    if(coroutineScope?.isActive == false) {
                        continue
                    }

                    val inWritingDailySession = if (ApplicationController.instance.preferences.learnWriting) {
                        Utils.isInDailySession(
                            ExerciseType.Writing, item
                        )
                    } else {
                        false
                    }
                    val inTranslationDailySession = if (ApplicationController.instance.preferences.learnTranslation) {
                        Utils.isInDailySession(
                            ExerciseType.Translation, item
                        )
                    } else {
                        false
                    }
                    val inTonesDailySession = if (ApplicationController.instance.preferences.learnTone) {
                        Utils.isInDailySession(
                            ExerciseType.Tones, item
                        )
                    } else {
                        false
                    }
                    val inPronunciationDailySession = if (ApplicationController.instance.preferences.learnPronunciation) {
                        Utils.isInDailySession(
                            ExerciseType.Pronunciation, item
                        )
                    } else {
                        false
                    }

                    if(inWritingDailySession) {
                        item.inSessionA = true
                    }
                    if(inTranslationDailySession) {
                        item.inSessionB = true
                    }
                    if(inTonesDailySession) {
                        item.inSessionC = true
                    }
                    if(inPronunciationDailySession) {
                        item.inSessionD = true
                    }

                    if (item.isStudied && (inWritingDailySession || inTranslationDailySession || inTonesDailySession || inPronunciationDailySession)) {
                        dailyExtraItems.add(item)
                    }
                }

                dueItemsNotAdded.addAll(dailyExtraItems)

                if(!onlyFreeList) {
                    dueItemsNotAdded.shuffle()
                }
                // newItems were already added above.
                items.addAll(dueItemsNotAdded)

                val numberOfStudiedItems = if(listSalButton.isEmpty()) {
                    0
                } else {
                    listSalButton.count { it.isStudied }
                }

                // The cap: when more words are studied than the daily limit it is min(studied,
                // 10), otherwise the daily limit, plus 10 either way. Example: limit 10 and 25
                // studied gives 10 + 10 = 20; limit 20 and 15 studied gives 20 + 10 = 30.
                val maxItemsToUse = if (numberOfStudiedItems > ApplicationController.instance.preferences.sessionDailyLimitCount) {
                    minOf(if(listSalButton.isEmpty()) { 0 } else { listSalButton.count { it.isStudied } }, 10)
                } else {
                    ApplicationController.instance.preferences.sessionDailyLimitCount
                }
                val maxNumberToAdd = maxItemsToUse + 10

                // Below the cap, more studied words not yet taken are added, sorted by ivl and
                // preferring those whose maxLimit date is not today.
                if(items.size < maxNumberToAdd) {
                    val studiedItems = listSalButton.filter { it.isStudied && !items.contains(it) }.sortedBy { it.ivl }.toMutableList()

                    val notReviewedToday = studiedItems.filter {
                        Utils.formatDate(it.maxLimit, "dd/MM/yyyy") != Utils.todayString()
                    }.toMutableList()

                    // Studied words with countSum below 3 are always added further down.
                    val hardestLearningItems = studiedItems.filter { it.countSum < 3 }

                    // With too few words not reviewed today, the list is filled from the other
                    // studied words in their ivl order.
                    if(notReviewedToday.size < maxNumberToAdd) {
                        val numberNeeded = maxOf(0, maxNumberToAdd - notReviewedToday.size)
                        val filterNotInList = studiedItems.filter { !notReviewedToday.contains(it) }
                        notReviewedToday.addAll( filterNotInList.take(numberNeeded) )
                    }
                    if(!onlyFreeList) {
                        notReviewedToday.shuffle()
                    }

                    // Cut to the cap before the hardest words go in.
                    val selectedItems = notReviewedToday.take(maxOf(0, maxNumberToAdd)).toMutableList()
                    // Example: 20 selected and 3 hardest words leave 17 plus the 3. A hardest word
                    // already among the selected ones ends up twice, and the later distinctBy on
                    // rawSrc keeps one.
                    if(hardestLearningItems.isNotEmpty()) {
                        // Make room for the hardest items
                        repeat(hardestLearningItems.size) {
                            selectedItems.removeLastOrNull()
                        }

                        selectedItems.addAll(hardestLearningItems)
                        if(!onlyFreeList) {
                            selectedItems.shuffle()
                        }
                    }
                    for(item in selectedItems) {
                        item.inSessionA = true
                        item.inSessionB = true
                        item.inSessionC = true
                        item.inSessionD = true
                    }
                    items.addAll(selectedItems)
                }

                // A second top-up from the daily pool aims at the daily limit plus 5, unless many
                // pool words were added today while a weak studied one remains. Example: limit 10
                // aims at 15 items and skips the top-up once 23 or more pool words (at least 22.5)
                // were added today and some studied word is below the mastery threshold.
                if(items.size < ApplicationController.instance.preferences.sessionDailyLimitCount + 5) {
                    val hasWeakItems = allDailyListItems.any { it.isStudied && it.countSum.toDouble() < Utils.getMasteryThreshold() }
                    val remainingSlots = ApplicationController.instance.preferences.sessionDailyLimitCount + 5 - items.size

                    val numberOfDailyItemsAddedToday = if(allDailyListItems.isEmpty()) {
                        0
                    } else {
                        allDailyListItems.count {
                            Utils.formatDate(it.addedDate, "dd/MM/yyyy") == Utils.todayString()
                        }
                    }

                    if(numberOfDailyItemsAddedToday < (ApplicationController.instance.preferences.sessionDailyLimitCount + 5) * 1.5 || !hasWeakItems) {
                        // While any unstudied available word remains, only unstudied available
                        // words qualify; otherwise any available word does.
                        val shouldCheckNewItems = allDailyListItems.any { !it.isStudied && it.isAvailable }
                        val maxNumber = maxOf(0, remainingSlots)
                        val remainingNewItems = allDailyListItems.filter { (shouldCheckNewItems && !it.isStudied || !shouldCheckNewItems) && it.isAvailable }

                        // The first remainingSlots words in pool order are taken and only then
                        // shuffled, so the shuffle changes their order, not which words are
                        // picked.
                        val randomlySortedNewItems = remainingNewItems.take(maxNumber).toMutableList()
                        if(!onlyFreeList) {
                            randomlySortedNewItems.shuffle()
                        }

                        for(item in randomlySortedNewItems) {
                            item.pickedFlag = true
                            item.pickedAt = System.currentTimeMillis()

                            item.inSessionA = true
                            item.inSessionB = true
                            item.inSessionC = true
                            item.inSessionD = true

                            items.add(item)
                            allDailyListItems.remove(item)
                            listSalButton.remove(item)
                        }
                    }
                }

                /*
                Leave out mastered items
                 */
                if(ApplicationController.instance.preferences.sessionExcludeMastered && !forceIncludeMasteredItems) {
                    // Kept are words that need review and, unless exclusion is forced, words whose
                    // last review was at least one whole calendar month ago; the rest lose their
                    // session flags. Example: a word last reviewed on 10 January is kept from 10
                    // February on.
                    val numberToBeRemoved: Int = items.size

                    val keptItems: ArrayList<Translation> = ArrayList()

                    for(item in items) {
                        val date: LocalDate = LocalDate.ofInstant(Utils.toDate(item.maxLimit).toInstant(), ZoneId.systemDefault())
                        val todayDate: LocalDate = LocalDate.ofInstant(Utils.today().toInstant(), ZoneId.systemDefault())
                        val differenceMonths: Long = ChronoUnit.MONTHS.between(date, todayDate)

                        if (item.needsReview || (!ApplicationController.instance.preferences.sessionExcludeMasteredForced && differenceMonths >= 1)) {
                            keptItems.add(item)
                        } else {
                            // A left-out item loses the session marks set above, so the next pass
                            // over these items does not take it for a session in progress.
                            item.inSessionA = false; item.inSessionB = false; item.inSessionC = false; item.inSessionD = false
                        }
                    }

                    items = keptItems.toMutableList()
                    // Exclusions grow by the number of words removed here.
                    sessionExclusions = (sessionExclusions + (numberToBeRemoved - items.size))
                }

                // The count is stored so a continued session shows the same exclusions.
                ApplicationController.instance.preferences.setSessionExclusions(sessionExclusions)
                ApplicationController.instance.preferences.save()
            }

        } else {
            // List practice uses every chosen word.
            items.addAll(listSalButton)
        }

        // Duplicates by rawSrc are dropped, keeping the first occurrence.
        items = items.distinctBy { it.rawSrc }.toMutableList()
        if (!isSession) {
            // With list order on and sessionStudyOnly set, each matching entry on the contents
            // screen's current tab gets setCheckedState with its own checked value, and the items
            // are then ordered as in the lesson.
            if(ApplicationController.instance.preferences.sessionListOrder) {
                if(ApplicationController.instance.preferences.sessionStudyOnly) {
                    val instance = StudyContentsFragment.instance
                    instance?.run {
                        val selectionList = if (StudyContentsFragment.tabSelection == 0) {
                            itemsWords
                        } else {
                            itemsCharacters
                        }
                        for (translation in items) {
                            selectionList.firstOrNull { it.rawK == translation.rawK }?.run {
                                setCheckedState(checked)
                            }
                        }
                    }
                }

                Utils.orderItemsByDrawingList(items, drawingList)
            }
        }
        val writing: ArrayList<SessionItem> = arrayListOf()
        val trans: ArrayList<SessionItem> = arrayListOf()
        val tones: ArrayList<SessionItem> = arrayListOf()
        val pron: ArrayList<SessionItem> = arrayListOf()

        // Keyed by exercise type and item for exercises placed right after their learning item
        val learningExercises: MutableMap<String, SessionItem> = LinkedHashMap()
        // Per-type lookup of exercises placed in the per-type lists, keyed by rawK; together with
        // learningExercises the second pass uses them to avoid adding an exercise twice.
        val allWriting: MutableMap<String, SessionItem> = LinkedHashMap()
        val allTrans: MutableMap<String, SessionItem> = LinkedHashMap()
        val allTones: MutableMap<String, SessionItem> = LinkedHashMap()
        val allPron: MutableMap<String, SessionItem> = LinkedHashMap()

        /*
        Add items to individual lists while checking for 'learning' items
         */
        for (translation in items) {
            if(coroutineScope?.isActive == false) {
                break
            }
            val learningItem = SessionItem(ExerciseType.Learning, translation)

            // A learning item is needed for an exercise that is enabled and has more failures than
            // successes or was never answered. Example: 2 writing failures and 1 success gives
            // true.
            val writingLearningBool = ApplicationController.instance.preferences.learnWriting && (translation.writingFailures > translation.writingSuccesses || (translation.writingSuccesses == 0L && translation.writingFailures == 0L))
            val translationLearningBool = ApplicationController.instance.preferences.learnTranslation && (translation.translationFailures > translation.translationSuccesses || (translation.translationSuccesses == 0L && translation.translationFailures == 0L))
            val tonesLearningBool = ApplicationController.instance.preferences.learnTone && (translation.tonesFailures > translation.tonesSuccesses || (translation.tonesSuccesses == 0L && translation.tonesFailures == 0L))
            val pronunciationLearningBool = ApplicationController.instance.preferences.learnPronunciation && (translation.pronunciationFailures > translation.pronunciationSuccesses || (translation.pronunciationSuccesses == 0L && translation.pronunciationFailures == 0L))

            var addedLearningItem = false
            var itemIndex = -1
            // Words never reviewed (maxLimit 0) or never answered (sumAll 0) also go through the
            // checks.
            if (translation.maxLimit == 0L || translation.sumAll == 0L || writingLearningBool || translationLearningBool || tonesLearningBool || pronunciationLearningBool) {
                var includeLearningItem = false

                // Each needed exercise is enabled on the learning item, which is included only in
                // list mode or when that exercise is active for the word.
                if (writingLearningBool) {
                    learningItem.enableWriting()
                    if (!isSession || translation.isWritingActive) {
                        includeLearningItem = true
                    }
                }

                if (translationLearningBool) {
                    learningItem.enableTranslation()
                    if (!isSession || translation.isTranslationActive) {
                        includeLearningItem = true
                    }
                }

                if (tonesLearningBool) {
                    learningItem.enableTones()
                    if (!isSession || translation.isTonesActive) {
                        includeLearningItem = true
                    }
                }

                if (pronunciationLearningBool) {
                    learningItem.enablePronunciation()
                    if (!isSession || translation.isPronunciationActive) {
                        includeLearningItem = true
                    }
                }

                // A never-reviewed word also enables the learning part itself.
                if (translation.maxLimit == 0L) {
                    learningItem.enableLearning()
                    if (!isSession || translation.isLearningActive) {
                        includeLearningItem = true
                    }
                }

                if(includeLearningItem) {
                    // The learning item's index is kept so it can be removed again if no exercise
                    // follows it.
                    itemIndex = sessionItems.size
                    sessionItems.add(learningItem)
                    addedLearningItem = true
                }
            }

            var hasExercise = false
            // Writing is queued in session mode only when active for the word and in today's
            // session, while list practice always queues it. It goes right after the learning item
            // when that item covers writing, and into the writing list otherwise.
            if (ApplicationController.instance.preferences.learnWriting) {
                val exerciseItem = SessionItem(ExerciseType.Writing, translation)

                var inActiveWritingSession = Utils.isInDailySession(ExerciseType.Writing, translation)
                if (!isSession) {
                    inActiveWritingSession = true
                }

                if ((!isSession || translation.isWritingActive) && inActiveWritingSession) {
                    if(addedLearningItem && learningItem.writingEnabled) {
                        sessionItems.add(exerciseItem)
                        learningExercises[exerciseItem.type.toString() + exerciseItem.item.rawK] = exerciseItem
                    } else {
                        writing.add(exerciseItem)
                        allWriting[exerciseItem.item.rawK] = exerciseItem
                    }
                    hasExercise = true
                }
            }
            // Same placement rule for translation.
            if(ApplicationController.instance.preferences.learnTranslation) {
                val exerciseItem = SessionItem(ExerciseType.Translation, translation)

                var inActiveTranslationSession = Utils.isInDailySession(ExerciseType.Translation, translation)
                if (!isSession) {
                    inActiveTranslationSession = true
                }

                if ((!isSession || translation.isTranslationActive) && inActiveTranslationSession) {
                    if(addedLearningItem && learningItem.translationEnabled) {
                        sessionItems.add(exerciseItem)
                        learningExercises[exerciseItem.type.toString() + exerciseItem.item.rawK] = exerciseItem
                    } else {
                        trans.add(exerciseItem)
                        allTrans[exerciseItem.item.rawK] = exerciseItem
                    }
                    hasExercise = true
                }
            }
            // Same placement rule for tones.
            if(ApplicationController.instance.preferences.learnTone) {
                val exerciseItem = SessionItem(ExerciseType.Tones, translation)

                var inActiveTonesSession = Utils.isInDailySession(ExerciseType.Tones, translation)
                if (!isSession) {
                    inActiveTonesSession = true
                }

                if ((!isSession || translation.isTonesActive) && inActiveTonesSession) {
                    if(addedLearningItem && learningItem.tonesEnabled) {
                        sessionItems.add(exerciseItem)
                        learningExercises[exerciseItem.type.toString() + exerciseItem.item.rawK] = exerciseItem
                    } else {
                        tones.add(exerciseItem)
                        allTones[exerciseItem.item.rawK] = exerciseItem
                    }
                    hasExercise = true
                }
            }
            // Same placement rule for pronunciation.
            if(ApplicationController.instance.preferences.learnPronunciation) {
                val exerciseItem = SessionItem(ExerciseType.Pronunciation, translation)

                var inActivePronunciationSession = Utils.isInDailySession(ExerciseType.Pronunciation, translation)
                if (!isSession) {
                    inActivePronunciationSession = true
                }

                if ((!isSession || translation.isPronunciationActive) && inActivePronunciationSession) {
                    if(addedLearningItem && learningItem.pronunciationEnabled) {
                        sessionItems.add(exerciseItem)
                        learningExercises[exerciseItem.type.toString() + exerciseItem.item.rawK] = exerciseItem
                    } else {
                        pron.add(exerciseItem)
                        allPron[exerciseItem.item.rawK] = exerciseItem
                    }
                    hasExercise = true
                }
            }

            // Remove the learning item if there aren't any excercises to accompany it
            if(addedLearningItem && !hasExercise && itemIndex != -1) {
                // itemIndex still points at this word's learning item, since only later positions
                // were appended after it.
                sessionItems.removeAt(itemIndex)
            }
        }

        /*
        Add remaining items not in learning steps to individual lists
         */
        for (translation in items) {
            // Second pass for exercises the first pass did not place. It checks activity but not
            // today's session, so in session mode an active exercise left out above because it is
            // not in today's session is queued here.
            if(coroutineScope?.isActive == false) {
                break
            }
            if (ApplicationController.instance.preferences.learnWriting) {
                val exerciseItem = SessionItem(ExerciseType.Writing, translation)
                if ((!isSession || translation.isWritingActive) && allWriting[translation.rawK] == null && learningExercises[ExerciseType.Writing.toString() + translation.rawK] == null) {
                    writing.add(exerciseItem)
                }
            }
            if(ApplicationController.instance.preferences.learnTranslation) {
                val exerciseItem = SessionItem(ExerciseType.Translation, translation)
                if ((!isSession || translation.isTranslationActive) && allTrans[translation.rawK] == null && learningExercises[ExerciseType.Translation.toString() + translation.rawK] == null) {
                    trans.add(exerciseItem)
                }
            }
            if(ApplicationController.instance.preferences.learnTone) {
                val exerciseItem = SessionItem(ExerciseType.Tones, translation)
                if ((!isSession || translation.isTonesActive) && allTones[translation.rawK] == null && learningExercises[ExerciseType.Tones.toString() + translation.rawK] == null) {
                    tones.add(exerciseItem)
                }
            }
            if(ApplicationController.instance.preferences.learnPronunciation) {
                val exerciseItem = SessionItem(ExerciseType.Pronunciation, translation)
                if ((!isSession || translation.isPronunciationActive) && allPron[translation.rawK] == null && learningExercises[ExerciseType.Pronunciation.toString() + translation.rawK] == null) {
                    pron.add(exerciseItem)
                }
            }
        }

        // Index of the last entry of the learning blocks, or 0 when there are none; random
        // insertion starts after it so learning blocks stay together at the front.
        val lastIndex = maxOf((sessionItems.size - 1), 0)

        /*
        Build the exercise order
         */
        val sessions = Ref.ObjectRef<MutableList<SessionItem>>()
        sessions.element = ArrayList()
        if(!isSession) {
            // Practice in list order by items: each word's exercises follow one another, in a
            // fresh random type order per word.
            if(ApplicationController.instance.preferences.sessionListOrder && ApplicationController.instance.preferences.sessionByItems) {
                Utils.log("LOADING: TEST 4.1")
                // Add items in for alternating exercises as set in preferences
                val arrayOfArrayList: Array<ArrayList<SessionItem>> = arrayOf(writing, trans, tones, pron)
                for (item in items) {
                    val exerciseOrder = arrayOf(0, 1, 2, 3)
                    exerciseOrder.shuffle()
                    for (i in 0 until 4) {
                        getSessionItem(arrayOfArrayList[exerciseOrder[i]], item)?.run {
                            sessions.element.add(this)
                        }
                    }
                }
            } else {
                Utils.log("LOADING: TEST 4.2")
                // Otherwise the exercises follow as all writing, then translation, tones and
                // pronunciation.
                sessions.element = writing.plus(trans).plus(tones).plus(pron).toMutableList()
            }
        } else {
            Utils.log("LOADING: TEST 4.2")
            sessions.element = writing.plus(trans).plus(tones).plus(pron).toMutableList()
        }

        /*
        Sort items for learning session
         */
        if(isSession || !ApplicationController.instance.preferences.sessionListOrder) {
            if(isSession && !onlyFreeList) {
                sessions.element.shuffle()
            }

            // Sort type 0 shuffles; 1 and 2 shuffle and then sort by date or level, and because
            // the sort is stable, ties stay in random order. Without sessionStudyAllItems only
            // list practice sorts, and without shuffling first.
            if(ApplicationController.instance.preferences.sessionStudyAllItems) {
                if(ApplicationController.instance.preferences.sessionListSortType == 0) {
                    if(!onlyFreeList) {
                        sessions.element.shuffle()
                    }
                } else if(ApplicationController.instance.preferences.sessionListSortType == 1) {
                    if(!onlyFreeList) {
                        sessions.element.shuffle()
                    }
                    sortItemsByDate(sessions)
                } else if(ApplicationController.instance.preferences.sessionListSortType == 2) {
                    if(!onlyFreeList) {
                        sessions.element.shuffle()
                    }
                    sortItemsByLevel(sessions)
                }
            } else {
                if(!isSession) {
                    if(ApplicationController.instance.preferences.sessionListSortType == 1) {
                        sortItemsByDate(sessions)
                    } else if(ApplicationController.instance.preferences.sessionListSortType == 2) {
                        sortItemsByLevel(sessions)
                    }
                }
            }
        }

        // Card cap in session mode: the per-type exercises are cut so that they and the learning
        // blocks already queued fit sessionMaxCardsCount. Example: a cap of 50 with 12 entries
        // queued leaves room for 38.
        if (isSession && ApplicationController.instance.preferences.sessionMaxCards) {
            if (sessions.element.size + sessionItems.size > ApplicationController.instance.preferences.sessionMaxCardsCount) {
                val numberItemsToBeRemoved = items.distinctBy { it.rawK }.size
                val selectedSessions: ArrayList<SessionItem> = arrayListOf()

                if (ApplicationController.instance.preferences.sessionListSortType == 0 && !onlyFreeList) {
                    val maxNumber = maxOf(0, ApplicationController.instance.preferences.sessionMaxCardsCount - sessionItems.size)
                    // In random order, learning-type entries come first (the sort is stable), the
                    // first maxNumber are kept and then shuffled; otherwise the first maxNumber in
                    // the current order are kept.
                    val generalSortList = sessions.element.sortedBy { sessionItem -> if(sessionItem.type == ExerciseType.Learning) { 0 } else { 1 } }

                    selectedSessions.addAll(generalSortList.take(maxNumber).toMutableList())
                    selectedSessions.shuffle()
                } else {
                    val maxNumber = maxOf(0, ApplicationController.instance.preferences.sessionMaxCardsCount - sessionItems.size)
                    selectedSessions.addAll(sessions.element.take(maxNumber))
                }

                sessions.element.clear()
                sessions.element.addAll(selectedSessions)

                // Words with no exercise left after the cut are dropped from items and counted as
                // exclusions.
                items.removeAll { item ->
                    sessions.element.none { it.item.rawK == item.rawK }
                }
                sessionExclusions = (sessionExclusions + (numberItemsToBeRemoved - items.distinctBy { it.rawK }.size))
            }
        }

        /* Placeholders widen the range for random insertion */
        for (item: SessionItem in sessions.element) {
            // One None placeholder per exercise in random order, so the insertion range below
            // grows with the number of exercises; they are removed again once all exercises are
            // placed.
            if (ApplicationController.instance.preferences.sessionListSortType == 0 && !onlyFreeList) {
                sessionItems.add(SessionItem(ExerciseType.None, 2))
            }
        }

        // Fixed before insertion, so insertion indexes stay within the original length even as the
        // list grows.
        val sessionItemsCount: Int = sessionItems.size
        val randomNumbers = Random(System.currentTimeMillis())
        for (sessionItem in sessions.element) {
            // List order appends in the order already built.
            if (!isSession && ApplicationController.instance.preferences.sessionListOrder) {
                sessionItems.add(sessionItem)
                continue
            }
            if(ApplicationController.instance.preferences.sessionListSortType == 0 && !onlyFreeList) {
                // Example: 5 learning-block entries (lastIndex 4) and 3 placeholders give
                // sessionItemsCount 8; nextInt(4) + 4 yields 4 to 7, so each exercise goes in at
                // an index from 5 to 8.
                val randomPosition: Int = if(sessionItemsCount > 0) {
                    randomNumbers.nextInt(sessionItemsCount - lastIndex) + lastIndex
                } else {
                    0
                }
                // randomPosition + 1 never exceeds sessionItemsCount, so each exercise goes in at
                // a random index among the placeholders, after every item placed before the
                // learning blocks end.
                sessionItems.add(minOf((randomPosition + 1), sessionItemsCount), sessionItem)
                continue
            }
            sessionItems.add(sessionItem)
        }

        /* Clear lookup maps */
        learningExercises.clear()
        allWriting.clear()
        allTrans.clear()
        allTones.clear()
        allPron.clear()

        // Placeholders have served their purpose and are removed.
        sessionItems.removeAll { it.type == ExerciseType.None }

        // List practice loads this lesson's saved progress and removes the exercises already done,
        // matched by rawK and type. If nothing or only learning items would remain, the saved
        // progress is dropped and the full queue is kept.
        if (!isSession) {
            Utils.log("LOADING SESSION FILE 1")
            val drawingList = drawingList
            if (drawingList != null) {
                Utils.log("LOADING SESSION FILE 2")
                sessionInProgressItems = Utils.loadSessionInProgress(drawingList, false)
                Utils.log("LOADING SESSION FILE 3")
                sessionInProgress = sessionInProgressItems.isNotEmpty()
                if (sessionInProgress) {
                    Utils.log("LOADING SESSION FILE 4")
                    val remainingItems = sessionItems.toMutableList()
                    for (itemInProgress in sessionInProgressItems) {
                        remainingItems.removeIf { sessionItem ->
                            sessionItem.item.rawK == itemInProgress.item.rawK && sessionItem.type == itemInProgress.type
                        }
                    }

                    if (remainingItems.isNotEmpty()) {
                        if (remainingItems.any { it.type != ExerciseType.Learning }) {
                            sessionItems = remainingItems.toMutableList()
                        } else {
                            sessionInProgress = false
                            sessionInProgressItems.clear()
                        }
                    } else {
                        sessionInProgress = false
                        sessionInProgressItems.clear()
                    }
                }
            }
        }

        // A queue of learning items alone has nothing to answer and is emptied.
        if(!sessionItems.any { it.type != ExerciseType.Learning }) {
            sessionItems.clear()
        }

        /* Rearrange exercises if in learning mode */
        if (!isSession && sessionItems.isNotEmpty()) {
            val drawingList = drawingList
            if(drawingList != null) {
                Utils.log("LOADING: TEST 11")
                // splitIntoSections returns the reordered queue and the section map the welcome
                // screen shows.
                val output = Utils.splitIntoSections(this, drawingList, sessionItems)
                sessionItems = output.first.toMutableList()
                sections = output.second.toMutableMap()
            }

            /*
            Drop learning items that are not followed by one of their own exercises
             */
            Utils.log("LOADING: TEST 12")
            // A learning item is dropped when the next entry belongs to another word or is an
            // exercise it does not cover. Example: a learning item with writing enabled, followed
            // by the same word's translation exercise while translation is not enabled on it, is
            // dropped. A learning item in last place is not checked and stays.
            val previousSessions: ArrayList<SessionItem> = arrayListOf()
            var idx = 0
            for (item in sessionItems) {
                if(item.type == ExerciseType.Learning && idx < sessionItems.size - 1) {
                    val nextItem = sessionItems[idx + 1]
                    if(nextItem.item.rawK == item.item.rawK) {
                        if ((nextItem.type != ExerciseType.Writing || !item.writingEnabled) && (nextItem.type != ExerciseType.Translation || !item.translationEnabled) && (nextItem.type != ExerciseType.Tones || !item.tonesEnabled) && (nextItem.type != ExerciseType.Pronunciation || !item.pronunciationEnabled)) {
                            previousSessions.add(item)
                        }
                    } else {
                        previousSessions.add(item)
                    }
                }

                idx++
            }
            Utils.log("LOADING: TEST 13")

            // Removal matches word and type, so every learning item of a flagged word is removed.
            sessionItems.removeIf { item ->
                previousSessions.any {
                    it.item.rawK == item.item.rawK && it.type == item.type
                }
            }
        }

        // Session mode takes the current and next section, their progress and today's added count
        // from SessionData for the welcome screen.
        if(isSession && sessionSectionData != null) {
            val sectionId = sessionSectionData.sectionId
            currentSection = Utils.getSectionName(sectionId)
            currentSectionId = sectionId
            nextSection = Utils.getSectionName(sessionSectionData.nextSectionId)
            nextEnabled = sessionSectionData.isNextEnabled

            val addedTodayArray: ArrayList<Translation> = arrayListOf()
            for (translation in availableWordsWithSections) {
                if (Utils.formatDate(
                        translation.addedDate, "dd/MM/yyyy"
                    ) == Utils.todayString()) {
                    addedTodayArray.add(translation)
                }
            }
            addedTodayCount = addedTodayArray.size
            currentSectionProgress = sessionSectionData.progress
            currentSectionTotal = sessionSectionData.total
        }
    }

    /**
     * Formats the clock's elapsed time as hh:mm:ss with two-digit fields. Example: 3,725,000 ms
     * gives 01:02:05; hours are not wrapped, so 100 hours shows as 100.
     */
    private fun onChronometerTickHandler() {
        val time = SystemClock.elapsedRealtime() - chronometer!!.base
        val h = (time / 3600000).toString().let { if (it.length == 1) "0$it" else it }
        val m = (time / 60000 % 60).toString().let { if (it.length == 1) "0$it" else it }
        val s = (time / 1000 % 60).toString().let { if (it.length == 1) "0$it" else it }
        val hh = "$h:$m:$s"
        chronometer?.text = hh
    }

    /**
     * On the welcome or results screen, refreshes the other screens and closes. During exercises,
     * goes back to the welcome screen when nothing was answered yet, and to the results otherwise,
     * which also writes the round's history.
     */
    private fun onToolbarBackClicked() {
        if(layoutWelcome?.visibility == View.VISIBLE || layoutResults?.visibility == View.VISIBLE) {
            refreshLists()
            finish()
        } else {
            if (finishedSessionItems.isEmpty()) {
                loadItems()
            } else {
                showResults()
            }
        }
    }

    /**
     * Restores the option defaults and rebuilds once. handleEvent is false while switches are set
     * so their listeners skip their own reloads; session mode also clears the database cache,
     * turns off list order and the card cap, and sets the cap back to 500.
     */
    private fun onResetSettingsClicked() {
        handleEvent = false
        if(isSession) {
            ApplicationController.instance.database.invalidateCache()
            ApplicationController.instance.preferences.sessionListOrder = false
            ApplicationController.instance.preferences.sessionMaxCardsCount = 500
            ApplicationController.instance.preferences.sessionMaxCards = false
            settings?.refresh()
        } else {
            ApplicationController.instance.preferences.sessionAddedOnly = true
            switchListAdded?.isChecked = true
        }

        switchForceScore?.isChecked = false
        ApplicationController.instance.preferences.sessionCancelScore = true
        switchNoProgress?.isChecked = true

        ApplicationController.instance.preferences.sessionExcludeMastered = false
        switchListExclusions?.isChecked = false
        ApplicationController.instance.preferences.sessionExcludeMasteredForced = false
        switchListExclusionsForced?.isChecked = false

        ApplicationController.instance.preferences.sessionListSortType = 0
        buttonListSortType1?.isChecked = true
        ApplicationController.instance.preferences.sessionListSortOrder = 0
        buttonListSortOrderLevel1?.isChecked = true
        buttonListSortOrderDate1?.isChecked = true
        frameListSortOrder?.visibility = View.GONE
        ApplicationController.instance.preferences.save()
        handleEvent = true

        // The reset link hides until an option differs from its default again.
        frameResetSettings?.visibility = View.GONE
        loadItems()
    }

    private fun onExclusionSwitchToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // Acts only while the welcome screen is shown and events are handled; session mode
        // invalidates the database cache before the rebuild. The reset link is rechecked in every
        // case.
        if (handleEvent && layoutWelcome != null && layoutWelcome!!.isVisible) {
            exclusionSwitchChecked(buttonView, isChecked)
            if(isSession) {
                ApplicationController.instance.database.invalidateCache()
            }
            loadItems()
        }
        checkDefaultSettings()
    }

    private fun onStudySwitchToggled(v: CompoundButton, isChecked: Boolean) {
        // Study switch changes apply only while the welcome screen is shown.
        if (layoutWelcome != null && layoutWelcome!!.isVisible) {
            studySwitchChecked(v, isChecked)
            loadItems()
        }
    }

    /**
     * Debounced by one second. With a queue the round is prepared; without one, list categories
     * 10, 4, 12 and 11 get a dialog whose close finishes the screen, and every other case gets an
     * error alert. The start button is enabled again at the end either way.
     */
    private fun onStartClicked() {
        val scorePassed = lastClickTime + 1000
        if (SystemClock.elapsedRealtime() - scorePassed >= 0) {
            lastClickTime = SystemClock.elapsedRealtime()
            buttonStart?.isEnabled = false
            if (sessionItems.isNotEmpty()) {
                preStartSession()
            } else {
                if(!isSession && (drawingList.category == 10
                        || drawingList.category == 4
                        || drawingList.category == 12
                        || drawingList.category == 11)) {
                    MessageDialog().showMessage(this@SessionActivity,
                        R.drawable.builder,
                        drawingList.chinese,
                        Utils.getString(this@SessionActivity, R.string.extraInfoContribute) + "<br><br>" + Utils.getString(this@SessionActivity, R.string.accountOptions7),
                        R.drawable.ic_cancel_24,
                        Utils.getString(this@SessionActivity, R.string.genericClose),
                        isHTML = false,
                        shouldPlaySound = true,
                        ) { finish() }
                } else {
                    Utils.showAlert(Utils.getString(this@SessionActivity, R.string.extraSessionError), R.drawable.warning_c, Utils.getString(this@SessionActivity, R.string.menuErrorExtra), null, 24)
                }
            }
        }
        buttonStart?.isEnabled = true
    }

    private fun onPronunciationSwitchToggled(v: CompoundButton, isChecked: Boolean) {
        // Also updates the listen row, whose visibility depends on the study switches.
        if (layoutWelcome != null && layoutWelcome!!.isVisible) {
            studySwitchChecked(v, isChecked)
            loadItems()
            updatePronunciationSwitches()
        }
    }

    private fun onPronunciationToggleClicked() {
        // Flips answer audio for the screen; playButtonAudio reads the flag.
        listenDisabled = !listenDisabled
        updatePronunciationSwitches()
    }

    private fun onNotificationSwitchToggled(v: CompoundButton, isChecked: Boolean) {
        // Turning notifications off also cancels shown notifications and both scheduled reminder
        // tags.
        if (layoutWelcome != null && layoutWelcome!!.isVisible) {
            ApplicationController.instance.preferences.showNotificationsUser = isChecked
            ApplicationController.instance.preferences.save()
            if (!isChecked) {
                cancelNotifications()
                WorkManager.getInstance(this).cancelAllWorkByTag("WORK_TAG2")
                WorkManager.getInstance(this).cancelAllWorkByTag("WORK_TAG3")
            }
        }
    }

    private fun onCancelSessionClicked() {
        // Session mode invalidates the cache, refreshes the other screens and closes; list mode
        // unmarks the list and rebuilds.
        frameCancelSession?.isEnabled = false
        if(isSession) {
            ApplicationController.instance.database.invalidateCache()
            refreshLists()
            finish()
        } else {
            Utils.unmarkList(drawingList, false, 14)
            loadItems()
        }
    }

    private fun onPlayAudioClicked() {
        // Debounced; the answer buttons are dimmed and disabled while the audio plays, and the
        // completion callback restores them.
        val scorePassed = lastClickTime + 1000
        if (SystemClock.elapsedRealtime() - scorePassed >= 0) {
            lastClickTime = SystemClock.elapsedRealtime()
            buttonEasy?.isEnabled = false
            buttonEasy?.alpha = 0.6f
            buttonNext?.isEnabled = false
            buttonNext?.alpha = 0.6f
            buttonHard?.isEnabled = false
            buttonHard?.alpha = 0.6f
            playButtonAudio {
                buttonEasy?.isEnabled = true
                buttonEasy?.alpha = 1.0f
                buttonNext?.isEnabled = true
                buttonNext?.alpha = 1.0f
                buttonHard?.isEnabled = true
                buttonHard?.alpha = 1.0f
            }
        }
    }

    private fun onResultsStartClicked() {
        // Back to the welcome screen with a fresh build.
        val scorePassed = lastClickTime + 1000
        if (SystemClock.elapsedRealtime() - scorePassed >= 0) {
            lastClickTime = SystemClock.elapsedRealtime()
            buttonResultsStart?.isEnabled = false
            loadItems()
        }
        buttonResultsStart?.isEnabled = true
    }

    private fun onResultsContinueClicked() {
        // Continues with the queue that remains, without rebuilding.
        val scorePassed = lastClickTime + 1000
        if (SystemClock.elapsedRealtime() - scorePassed >= 0) {
            lastClickTime = SystemClock.elapsedRealtime()
            buttonResultsContinue?.isEnabled = false
            startSession()
        }
        buttonResultsContinue?.isEnabled = true
    }

    private fun onResultsCloseClicked() {
        val scorePassed = lastClickTime + 1000
        if (SystemClock.elapsedRealtime() - scorePassed >= 0) {
            lastClickTime = SystemClock.elapsedRealtime()
            buttonResultsClose?.isEnabled = false
            finish()
        }
        buttonResultsClose?.isEnabled = true
    }

    /**
     * The same switch means sessionCustom in session mode and sessionSections in list mode; the
     * screen is rebuilt only when the stored value changed.
     */
    private fun onSessionToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        var changed = false
        if (isSession) {
            if (isChecked != ApplicationController.instance.preferences.sessionCustom) {
                ApplicationController.instance.preferences.sessionCustom = isChecked
                changed = true
            }
        } else {
            if (isChecked != ApplicationController.instance.preferences.sessionSections) {
                ApplicationController.instance.preferences.sessionSections = isChecked
                changed = true
            }
        }
        // The selection button follows the stored options, shown in session mode with
        // sessionCustom or in list mode with sections, sessionSections and a category other than
        // 12.
        val showCustomSessionButton = if (isSession &&
            ApplicationController.instance.preferences.sessionCustom
        ) {
            true
        } else {
            (!isSession && ApplicationController.instance.preferences.sessionSections && (drawingList?.category ?: 0) != 12 && hasSections)
        }
        buttonCustomSession?.visibility = if (showCustomSessionButton) View.VISIBLE else View.GONE
        if (changed) {
            ApplicationController.instance.preferences.save()
            loadItems()
        }
    }

    private fun onProgressToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Stores whether progress is off in practice; the note below the switch shows while it is
        // on.
        if (isChecked != ApplicationController.instance.preferences.sessionNoScore) {
            ApplicationController.instance.preferences.sessionNoScore = isChecked
            ApplicationController.instance.preferences.save()
        }
        if (isChecked) {
            textViewDisableProgress?.visibility = View.VISIBLE
        } else {
            textViewDisableProgress?.visibility = View.GONE
        }
    }

    private fun onCustomSessionClick() {
        // Debounced; subscribers open the study plan screen, as a popup on tablets, with the
        // lesson or with null in session mode, and others get a message.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime()
            buttonCustomSession?.isEnabled = false
            if (ApplicationController.instance.preferences.activeSubscription) {
                val intent: Intent = if (!Utils.isTablet()) {
                    Intent(this, SessionStudyPlanActivity::class.java)
                } else {
                    Intent(this, SessionStudyPlanPopupActivity::class.java)
                }
                intent.putExtra(
                    "drawingList",
                    if (isSession) {
                        null
                    } else {
                        drawingList
                    }
                )
                intent.putExtra("fromStudyPlan", false)
                startActivity(intent)
            } else {
                Utils.showMessage(this, Utils.getResourceString(this, R.string.session_cannot_start))
            }
        }
        buttonCustomSession?.isEnabled = true
    }

    private fun onOptionGroupClick() {
        // Toggles the options body, turns the arrow 90 degrees when open and stores the state.
        if (frameOptionGroup?.visibility == View.VISIBLE) {
            frameOptionGroup?.visibility = View.GONE
        } else {
            frameOptionGroup?.visibility = View.VISIBLE
        }
        imageviewOptionGroup?.rotation =
            if (frameOptionGroup?.visibility == View.VISIBLE) 90f else 0f
        ApplicationController.instance.preferences.sessionSettingsExpanded =
            frameOptionGroup?.visibility == View.VISIBLE
        ApplicationController.instance.preferences.save()
    }

    private fun onSortOrderToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // List order on shows the item order option and hides the sort type card, then rebuilds.
        if (isChecked != ApplicationController.instance.preferences.sessionListOrder) {
            ApplicationController.instance.preferences.sessionListOrder = isChecked
            ApplicationController.instance.preferences.save()
        }
        if (isChecked) {
            frameItemOrder?.visibility = View.VISIBLE
            cardViewSortType?.visibility = View.GONE
        } else {
            frameItemOrder?.visibility = View.GONE
            cardViewSortType?.visibility = View.VISIBLE
        }
        loadItems()
    }

    private fun onSortTypeToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // Stores whether exercises follow word by word in list order, then rebuilds.
        if (isChecked != ApplicationController.instance.preferences.sessionByItems) {
            ApplicationController.instance.preferences.sessionByItems = isChecked
            ApplicationController.instance.preferences.save()
        }
        loadItems()
    }

    private fun onNextSectionClick() {
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime()
            buttonNextSection?.isEnabled = false
            // Removes "<currentSectionId>|" from the stored section list, so "3|4|" with current
            // id "3" becomes "4|", then rebuilds the screen.
            ApplicationController.instance.preferences.sessionCurrentSection =
                ApplicationController.instance.preferences.sessionCurrentSection.replace(
                    "${this.currentSectionId}|",
                    ""
                )
            ApplicationController.instance.preferences.save()
            loadItems()
        }
        buttonNextSection?.isEnabled = true
    }

    private fun onSectionsInfoClick() {
        // Debounced info dialog listing five bolded headings, each followed by an indented
        // description, in HTML.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime()
            imageViewSections?.isEnabled = false
            Utils.showInfoDialog(
                "• <b>${Utils.getResourceString(this, R.string.sections_info_heading_1)}</b><br>&nbsp;&nbsp;&nbsp;&nbsp;${
                    Utils.getResourceString(this, R.string.sections_info_description_1)
                }" +
                        "<br><br>• <b>${Utils.getResourceString(this, R.string.sections_info_heading_2)}</b><br>&nbsp;&nbsp;&nbsp;&nbsp;${
                            Utils.getResourceString(this, R.string.sections_info_description_2)
                        }" +
                        "<br><br>• <b>${Utils.getResourceString(this, R.string.sections_info_heading_3)}</b><br>&nbsp;&nbsp;&nbsp;&nbsp;${
                            Utils.getResourceString(this, R.string.sections_info_description_3)
                        }" +
                        "<br><br>• <b>${Utils.getResourceString(this, R.string.sections_info_heading_4)}</b><br>&nbsp;&nbsp;&nbsp;&nbsp;${
                            Utils.getResourceString(this, R.string.sections_info_description_4)
                        }" +
                        "<br><br>• <b>${Utils.getResourceString(this, R.string.sections_info_heading_5)}</b><br>&nbsp;&nbsp;&nbsp;&nbsp;${
                            Utils.getResourceString(this, R.string.sections_info_description_5)
                        }",
                R.drawable.ic_info_dialog,
                Utils.getResourceString(this, R.string.level_dialog_title),
                this
            )
        }
        imageViewSections?.isEnabled = true
    }

    private fun onCancelPendingClick() {
        // Debounced; drops the saved progress of this list's round and rebuilds.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime()
            textViewCancelSessionPending?.isEnabled = false
            val list = drawingList
            if (list != null) {
                Utils.cancelPendingSession(list)
                loadItems()
            }
        }
        textViewCancelSessionPending?.isEnabled = true
    }

    private fun onWelcomeExclusionToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // Forced exclusion switch; session mode calls getCurrentElements before the rebuild.
        if (handleEvent) {
            if (layoutWelcome?.visibility == View.VISIBLE) {
                exclusionForcedSwitchChecked(buttonView, isChecked)
                if (isSession) {
                    DrawingStudyDatabase.getCurrentElements(ApplicationController.instance.database)
                }
                loadItems()
            }
        }
        checkDefaultSettings()
    }

    private fun onSettingsDialogClick() {
        // Flashcard settings dialog: four off/on radio pairs restored from the stored options,
        // each wired to the handler with indices 0 to 7. Closing runs setButtonFlashcards and
        // rebuilds the list.
        val handler = RadioGroupHandler()
        handler.onClose = EmptyCallback.INSTANCE
        val onClose: () -> Unit = { setButtonFlashcards(); loadItems() }
        val dialog = Dialog(this)
        handler.dialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        handler.onClose = onClose
        handler.dialog?.setCancelable(true)
        handler.dialog?.setOnDismissListener(DismissAction(handler, 2))
        handler.dialog?.setContentView(R.layout.dialog_session_flashcards)
        handler.dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )
        val context: Context = handler.dialog?.context ?: return

        val cardView = handler.dialog?.findViewById<MaterialCardView>(R.id.dialogCardView)
        if (cardView != null) {
            // Higher elevation where Utils.useHighElevation says so.
            val elevation = if (Utils.useHighElevation(context)) 25f else 7f
            ViewCompat.setElevation(cardView, elevation)
        }

        // Four option pairs, each restored from the stored settings
        val writingOffButton = handler.dialog?.findViewById<RadioButton>(R.id.writingOffButton)
        handler.writingOffButton = writingOffButton
        writingOffButton?.setOnCheckedChangeListener(RadioChangeListener(handler, 0))
        val writingOnButton = handler.dialog?.findViewById<RadioButton>(R.id.writingOnButton)
        handler.writingOnButton = writingOnButton
        writingOnButton?.setOnCheckedChangeListener(RadioChangeListener(handler, 1))
        if (ApplicationController.instance.preferences.sessionCustomFlashcardsWriting) {
            handler.writingOnButton?.isChecked = true
        } else {
            handler.writingOffButton?.isChecked = true
        }

        val translationOffButton = handler.dialog?.findViewById<RadioButton>(R.id.translationOffButton)
        handler.translationOffButton = translationOffButton
        translationOffButton?.setOnCheckedChangeListener(RadioChangeListener(handler, 2))
        val translationOnButton = handler.dialog?.findViewById<RadioButton>(R.id.translationOnButton)
        handler.translationOnButton = translationOnButton
        translationOnButton?.setOnCheckedChangeListener(RadioChangeListener(handler, 3))
        if (ApplicationController.instance.preferences.sessionCustomFlashcardsTranslation) {
            handler.translationOnButton?.isChecked = true
        } else {
            handler.translationOffButton?.isChecked = true
        }

        val audioOffButton = handler.dialog?.findViewById<RadioButton>(R.id.audioOffButton)
        handler.audioOffButton = audioOffButton
        audioOffButton?.setOnCheckedChangeListener(RadioChangeListener(handler, 4))
        val audioOnButton = handler.dialog?.findViewById<RadioButton>(R.id.audioOnButton)
        handler.audioOnButton = audioOnButton
        audioOnButton?.setOnCheckedChangeListener(RadioChangeListener(handler, 5))
        if (ApplicationController.instance.preferences.sessionCustomFlashcardsPronunciation) {
            handler.audioOnButton?.isChecked = true
        } else {
            handler.audioOffButton?.isChecked = true
        }

        val jyutpingOffButton = handler.dialog?.findViewById<RadioButton>(R.id.jyutpingOffButton)
        handler.jyutpingOffButton = jyutpingOffButton
        jyutpingOffButton?.setOnCheckedChangeListener(RadioChangeListener(handler, 6))
        val jyutpingOnButton = handler.dialog?.findViewById<RadioButton>(R.id.jyutpingOnButton)
        handler.jyutpingOnButton = jyutpingOnButton
        jyutpingOnButton?.setOnCheckedChangeListener(RadioChangeListener(handler, 7))
        if (ApplicationController.instance.preferences.sessionCustomFlashcardsTones) {
            handler.jyutpingOnButton?.isChecked = true
        } else {
            handler.jyutpingOffButton?.isChecked = true
        }

        val closeButton = handler.dialog?.findViewById<MaterialButton>(R.id.closeButton)
        closeButton?.setOnClickListener(ClickAction(handler, 4))

        val attributes: WindowManager.LayoutParams? = handler.dialog?.window?.attributes
        if (attributes != null) {
            attributes.alpha = 1.0f
            attributes.dimAmount = 0.4f
            attributes.windowAnimations = R.style.DialogAnimationLeftRight
            // Phones use the full width with 20 px side margins; tablets use the width of the
            // lists screen, or 600 px when it is not available.
            if (!Utils.isTablet()) {
                val content = handler.dialog?.findViewById<LinearLayout>(R.id.dialogContent)
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                (content?.layoutParams as? FrameLayout.LayoutParams)?.marginStart = 20
                (content?.layoutParams as? FrameLayout.LayoutParams)?.marginEnd = 20
            } else {
                val fragment: CustomFragment? = StudyListsFragment.instance
                attributes.width = fragment?.currentView?.width ?: 600
            }
            handler.dialog?.window?.setBackgroundDrawable(null)
            handler.dialog?.window?.attributes = attributes
        }
        handler.dialog?.show()
    }

    private fun onRetryLoad() {
        loadItems()
    }

    private fun onWelcomeFlagToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // Stores sessionForceScore in session mode and sessionForceScoreWriting in list mode.
        if (handleEvent) {
            if (layoutWelcome?.visibility == View.VISIBLE) {
                if (isSession) {
                    ApplicationController.instance.preferences.sessionForceScore = isChecked
                } else {
                    ApplicationController.instance.preferences.sessionForceScoreWriting =
                        isChecked
                }
                ApplicationController.instance.preferences.save()
            }
        }
        checkDefaultSettings()
    }

    /* listener for single radiobutton check */
    private fun onRadioButtonSortTypeChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // Only the button being checked acts, since the group also reports the one losing its
        // check; the three buttons store sort type 0, 1 or 2.
        if (handleEvent && layoutWelcome != null) {
            if (layoutWelcome!!.visibility == View.VISIBLE && isChecked) {
                if (buttonView == buttonListSortType1) {
                    if (buttonListSortType1 != null && buttonListSortType1!!.isChecked) {
                        ApplicationController.instance
                        ApplicationController.instance.preferences.sessionListSortType = 0
                    }
                }
                if (buttonView == buttonListSortType2) {
                    if (buttonListSortType2 != null && buttonListSortType2!!.isChecked) {
                        ApplicationController.instance
                        ApplicationController.instance.preferences.sessionListSortType = 1
                    }
                }
                if (buttonView == buttonListSortType3) {
                    if (buttonListSortType3 != null && buttonListSortType3!!.isChecked) {
                        ApplicationController.instance
                        ApplicationController.instance.preferences.sessionListSortType = 2
                    }
                }
                ApplicationController.instance
                ApplicationController.instance.preferences.save()

                /* update order view */
                if (ApplicationController.instance.preferences.sessionListSortType == 0) {
                    frameListSortOrder?.visibility = View.GONE
                } else {
                    frameListSortOrder?.visibility = View.VISIBLE
                    if (ApplicationController.instance.preferences.sessionListSortType == 1) {
                        /* order by date */
                        toggleListSortOrderLevel?.visibility = View.GONE
                        toggleListSortOrderDate?.visibility = View.VISIBLE
                    } else {
                        toggleListSortOrderLevel?.visibility = View.VISIBLE
                        toggleListSortOrderDate?.visibility = View.GONE
                    }
                }
                loadItems()
            }
        }
        checkDefaultSettings()
    }

    /* listener for single radiobutton check */
    private fun onRadioButtonSortOrderChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (handleEvent && layoutWelcome != null) {
            // The level and date toggles share sessionListSortOrder, so the matching button of the
            // other toggle is checked too; handleEvent is false meanwhile so that check does not
            // repeat this work and reload a second time.
            if (layoutWelcome!!.visibility == View.VISIBLE && isChecked) {
                handleEvent = false
                if (buttonView == buttonListSortOrderLevel1) {
                    if (buttonListSortOrderLevel1 != null && buttonListSortOrderLevel1!!.isChecked) {
                        ApplicationController.instance
                        ApplicationController.instance.preferences.sessionListSortOrder = 0
                        buttonListSortOrderDate1?.isChecked = true
                    }
                }
                if (buttonView == buttonListSortOrderLevel2) {
                    if (buttonListSortOrderLevel2 != null && buttonListSortOrderLevel2!!.isChecked) {
                        ApplicationController.instance
                        ApplicationController.instance.preferences.sessionListSortOrder = 1
                        buttonListSortOrderDate2?.isChecked = true
                    }
                }
                if (buttonView == buttonListSortOrderDate1) {
                    if (buttonListSortOrderDate1 != null && buttonListSortOrderDate1!!.isChecked) {
                        ApplicationController.instance
                        ApplicationController.instance.preferences.sessionListSortOrder = 0
                        buttonListSortOrderLevel1?.isChecked = true
                    }
                }
                if (buttonView == buttonListSortOrderDate2) {
                    if (buttonListSortOrderDate2 != null && buttonListSortOrderDate2!!.isChecked) {
                        ApplicationController.instance
                        ApplicationController.instance.preferences.sessionListSortOrder = 1
                        buttonListSortOrderLevel2?.isChecked = true
                    }
                }
                handleEvent = true
                ApplicationController.instance
                ApplicationController.instance.preferences.save()
                loadItems()
            }
        }
        checkDefaultSettings()
    }


    /* play the word audio */
    private fun playAudio() {
        // Plays the current item's audio.
        Utils.playAudio(this, currentSessionItem.study.audio, null)
    }

    /**
     * Shows the loader and runs PreStartSessionCoroutine on a fresh main-thread scope, cancelling
     * an earlier run first.
     */
    fun preStartSession() {
        progressBarLoading?.visibility = View.VISIBLE
        if (coroutineScopeCurrents != null) {coroutineScopeCurrents!!.cancel()}
        CoroutineScope(Dispatchers.Main).also { coroutineScopeCurrents = it }.launch {
            PreStartSessionCoroutine(this@SessionActivity).invoke(this)
        }
    }

    /* mark the flagged items as current and added in the study table */
    suspend fun setCurrentElements() {
        val studyDB = ApplicationController.instance.ado
        val database = studyDB.writableDatabase

        // All updates run in one transaction, and only words with a flag are written. ADDED_DATE
        // keeps an existing value and is set to now only when it is null or 0. A failure is logged
        // and the screen carries on.
        try {
            database.apply {
                beginTransaction()
                for (item in items) {
                    if (item.hasAnyFlag()) {
                        execSQL(
                            " UPDATE DRAWING_STUDY SET " +
                                    (if (item.isCurrentDrawing) " IS_CURRENT_DRAWING = 1, " else "") +
                                    (if (item.isCurrentTranslated) " IS_CURRENT_TRANSLATED = 1, " else "") +
                                    (if (item.isCurrentPinyin) " IS_CURRENT_PINYIN = 1, " else "") +
                                    (if (item.isCurrentPronunciation) " IS_CURRENT_PRONUNCIATION = 1, " else "") +
                                    " ADDED = 1, " +
                                    " ADDED_DATE = CASE WHEN COALESCE(ADDED_DATE, 0) = 0" +
                                    " THEN ${System.currentTimeMillis()}" +
                                    " ELSE ADDED_DATE END " +
                                    " WHERE  STUDY_ID = ? ",
                            arrayOf(item.studyId)
                        )
                    }
                }
                setTransactionSuccessful()
                endTransaction()
            }
        } catch (e: Exception) {
            Utils.logError(e, "updateCurrentElements()", "")
        }
    }

    /**
     * Posted to the root view: the icon shows the item's state icon in its color, an hourglass for
     * answered words, or the custom state icon otherwise. The ring shows countSum against
     * Utils.getMaxLevel for learning cards and the exercise's level against 10 for exercises.
     */
    private fun setItemLevel() {
        currentView?.post {
            val item = currentSessionItem.study
            imageState?.visibility = View.GONE
            if (item.hasStateIcon && item.iconRes != 0 && item.iconRes != R.color.levelNone) {
                imageState?.setImageResource(item.iconResAlt)
                imageState?.setColorFilter(Utils.getColor(this@SessionActivity, item.iconRes))
            } else if (item.sumAll > 0) {
                imageState?.setColorFilter(
                    Utils.getColor(
                        this@SessionActivity,
                        R.color.levelLap
                    )
                )
                imageState?.setImageResource(R.drawable.ic_hourglass)
            } else {
                imageState?.setImageResource(R.drawable.ic_state_custom)
                imageState?.setColorFilter(
                    Utils.getColor(
                        this@SessionActivity,
                        R.color.colorTraditional
                    )
                )
            }

            progressLevel?.visibility = View.VISIBLE

            when (currentSessionItem.type) {
                ExerciseType.Learning -> {
                    progressLevel?.progressBarColor =
                        Utils.getColor(
                            this@SessionActivity,
                            R.color.levelMastered
                        )
                    progressLevel?.progressMax = Utils.getMaxLevel().toFloat()
                    Utils.setProgressValue(progressLevel!!, item.countSum)
                }

                ExerciseType.Writing -> {
                    progressLevel?.progressMax = 10.0f
                    Utils.setProgressValue(progressLevel!!, item.countA)
                    progressLevel?.progressBarColor =
                        Utils.getColor(this@SessionActivity, R.color.masteryTest1)
                }

                ExerciseType.Translation -> {
                    progressLevel?.progressMax = 10.0f
                    Utils.setProgressValue(progressLevel!!, item.countB)
                    progressLevel?.progressBarColor =
                        Utils.getColor(this@SessionActivity, R.color.masteryTest2)
                }

                ExerciseType.Tones -> {
                    progressLevel?.progressMax = 10.0f
                    Utils.setProgressValue(progressLevel!!, item.countC)
                    progressLevel?.progressBarColor =
                        Utils.getColor(this@SessionActivity, R.color.memoryTest1)
                }

                ExerciseType.Pronunciation -> {
                    progressLevel?.progressMax = 10.0f
                    Utils.setProgressValue(progressLevel!!, item.countD)
                    progressLevel?.progressBarColor =
                        Utils.getColor(this@SessionActivity, R.color.memoryTest2)
                }

                else -> {}
            }
        }
    }


    /* listener for the added switch */
    private fun onCreateLambda6(buttonView: CompoundButton, isChecked: Boolean) {
        // Added-only switch: applies and rebuilds only while the welcome screen is shown and
        // events are handled.
        if (handleEvent && layoutWelcome != null && layoutWelcome!!.visibility == View.VISIBLE) {
            addedSwitchChecked(buttonView, isChecked)
            loadItems()
        }
        checkDefaultSettings()
    }

    /* stores the switch state in the preferences */
    private fun onCreateLambda7(buttonView: CompoundButton, isChecked: Boolean) {
        // Stores sessionCancelScore, which showItemDetails reads to cancel the score of items with
        // mistakes.
        if (handleEvent && layoutWelcome != null && layoutWelcome!!.visibility == View.VISIBLE) {
            ApplicationController.instance
            ApplicationController.instance.preferences.sessionCancelScore = isChecked
            ApplicationController.instance.preferences.save()
        }
        checkDefaultSettings()
    }

    /* listener for single radiobutton check */
    private fun onCreateLambda8(button: CompoundButton, isChecked: Boolean) {
        onRadioButtonSortTypeChecked(
            button,
            isChecked
        )
    }

    /* listener for single radiobutton check */
    private fun onCreateLambda9(button: CompoundButton, isChecked: Boolean) {
        onRadioButtonSortTypeChecked(
            button,
            isChecked
        )
    }

    /**
     * Derives the flashcard mode from the four per-type options: all on sets sessionFlashcards,
     * all off leaves both flags false, and a mix sets sessionCustomType. It then shows the none,
     * all or partial label and refreshes the settings drawer, ignoring errors there.
     */
    fun setButtonFlashcards() {
        ApplicationController.instance
        ApplicationController.instance.preferences.sessionCustomType = false
        ApplicationController.instance.preferences.sessionFlashcards = false
        if (ApplicationController.instance.preferences.sessionCustomFlashcardsWriting && ApplicationController.instance
                .preferences.sessionCustomFlashcardsTones && ApplicationController.instance.preferences.sessionCustomFlashcardsTranslation && ApplicationController.instance
                .preferences.sessionCustomFlashcardsPronunciation
        ) {
            ApplicationController.instance.preferences.sessionFlashcards = true
        } else if (!ApplicationController.instance.preferences.sessionCustomFlashcardsWriting && !ApplicationController.instance
                .preferences.sessionCustomFlashcardsTones && !ApplicationController.instance.preferences.sessionCustomFlashcardsTranslation && !ApplicationController.instance
                .preferences.sessionCustomFlashcardsPronunciation
        ) {
            ApplicationController.instance.preferences.sessionFlashcards = false
        } else {
            ApplicationController.instance.preferences.sessionCustomType = true
        }
        ApplicationController.instance.preferences.save()

        val stringId: Int

        if (!ApplicationController.instance.preferences.sessionCustomType) {
            if (!ApplicationController.instance.preferences.sessionFlashcards) {
                stringId = R.string.flashcards_none
            } else {
                stringId = R.string.flashcards_all
            }
        } else {
            stringId = R.string.flashcards_partial
        }

        val state = Utils.getString(this, stringId)

        spinnerFlashcards?.text = state

        /* update settings view */
        try {
            if (settings != null) {
                settings!!.refresh()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Enabled buttons are fully opaque, disabled ones at half opacity.
     */
    fun setButtonsVisibility(show: Boolean) {
        if (show) {
            if (buttonEasy != null) {
                buttonEasy!!.isEnabled = true
                buttonEasy!!.alpha = 1.0f
            }
            if (buttonHard != null) {
                buttonHard!!.isEnabled = true
                buttonHard!!.alpha = 1.0f
            }
            if (buttonNext != null) {
                buttonNext!!.isEnabled = true
                buttonNext!!.alpha = 1.0f
            }
        } else {
            if (buttonEasy != null) {
                buttonEasy!!.isEnabled = false
                buttonEasy!!.alpha = 0.5f
            }
            if (buttonHard != null) {
                buttonHard!!.isEnabled = false
                buttonHard!!.alpha = 0.5f
            }
            if (buttonNext != null) {
                buttonNext!!.isEnabled = false
                buttonNext!!.alpha = 0.5f
            }
        }
    }

    /* refresh the lists shown by the other screens */
    private fun refreshLists() {
        /* refresh user lists */
        val studyFragment: StudyListsFragment? = StudyListsFragment.instance
        // Refreshes the lists, the dictionary and the contents screen; the main general settings
        // view is refreshed only after a study switch changed, and an error while reloading the
        // contents screen returns early.
        if (studyFragment != null) {
            studyFragment.updateData(false, true)
        }
        /* refresh dictionary */
        val dictionary = DictionaryFragment.instance
        dictionary?.load()
        /* refresh lesson/split list */
        if (!Utils.useDrawingList()) {
            StudyContentsFragment.instance?.load(true)
        } else if (StudyContentsFragment.drawingList != null) {
            StudyContentsFragment.instance?.refresh(StudyContentsFragment.drawingList!!)
        }
        try {
            StudyContentsFragment.instance?.load(true)
            if (!settingsUpdated) {
                return
            }
        } catch (e: Exception) {
            StudyContentsFragment.instance?.load(true)
            return
        }

        /* refresh general settings view in main menu */
        try {
            val main = MainActivity.instance
            if (main!!.settingsGeneral != null) {
                main.settingsGeneral!!.refresh()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The bar value leaves out learning items by filterNew and filterDone: both off drops all
     * learning items, only filterDone on drops completed ones, only filterNew on drops uncompleted
     * ones, and both on keep everything. The text always shows the exercise count.
     */
    private fun setItemsProgress() {

        val sessionSize: Int
        sessionSize = if (!ApplicationController.instance.preferences.filterNew &&
            !ApplicationController.instance.preferences.filterDone
        ) {
            sessionItems.filter {
                !(it.exerciseType == ExerciseType.Learning)
            }.size
        } else if (!ApplicationController.instance.preferences.filterNew) {
            sessionItems.filter {
                !(it.exerciseType == ExerciseType.Learning && it.completed)
            }.size
        } else if (!ApplicationController.instance.preferences.filterDone) {
            sessionItems.filter {
                !(it.exerciseType == ExerciseType.Learning && !it.completed)
            }.size
        } else {
            sessionItems.size
        }

        Utils.setProgress(progressBar!!, sessionSize)

        val initialSessionSize = sessionItems.filter {
            !(it.exerciseType == ExerciseType.Learning)
        }.size

        textViewProgress?.text = "$initialSessionSize"
    }

    private fun setMenuItemsVisibility() {
        // The add entry needs session mode, the exercise screen, a non-learning item and a
        // non-excluded daily word not already taken. Details are hidden on the welcome screen,
        // shown for learning cards, and hidden for inactive items and exercises above level 7.
        val sessionData = Utils.buildSessionData(availableWords)

        //add item
        menuItemAddItem?.isVisible =
            if (layoutWelcome?.isVisible == true || currentSessionItem.exerciseType == ExerciseType.Learning || !isSession) {
                false
            } else if (sessionData.items.any { !it.excluded && !items.contains(it) }) {
                true
            } else {
                false
            }

        //translation audio
        menuItemAudio?.isVisible = false

        //details
        menuItemDetails?.isVisible = if (layoutWelcome?.isVisible == true) {
            false
        } else if (currentSessionItem.exerciseType == ExerciseType.Learning) {
            true
        } else if (!currentSessionItem.active) {
            false
        } else !(
                (currentSessionItem.exerciseType == ExerciseType.Writing && currentSessionItem.word.countA > 7) ||
                        (currentSessionItem.exerciseType == ExerciseType.Translation && currentSessionItem.word.countB > 7) ||
                        (currentSessionItem.exerciseType == ExerciseType.Tones && currentSessionItem.word.countC > 7) ||
                        (currentSessionItem.exerciseType == ExerciseType.Pronunciation && currentSessionItem.word.countD > 7))
    }

    private fun setNotifications() {
        // Replaces the reminders: cancels shown notifications and both tags, then schedules one 24
        // hours and one 48 hours ahead; failures are only logged.
        try {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
            WorkManager.getInstance(this).cancelAllWorkByTag("WORK_TAG2")
            WorkManager.getInstance(this).cancelAllWorkByTag("WORK_TAG3")
            //creating the new notifications
            createNotification(
                24,
                TimeUnit.HOURS,
                "24" + Utils.getLabel(this, R.string.demo_notification),
                "WORK_TAG2"
            )
            createNotification(
                48,
                TimeUnit.HOURS,
                "48" + Utils.getLabel(this, R.string.demo_notification),
                "WORK_TAG3"
            )
        } catch (e: Exception) {
            Utils.logError("NOTIFICATION CREATION EXCEPTION: ", e)
        }

    }

    /**
     * Records an answer to the current item. With score on in session mode, or in practice with
     * progress on, the first answer per item changes level, times and totals. The row is written
     * in every case, practice updates list progress on right answers, and the next item loads
     * unless next is false.
     */
    fun setScore(hasError: Boolean, score: Boolean = true, next: Boolean = true, force: Boolean = false) {
        // score -- update the item's level (not in practice mode when practice is recorded)
        // next -- load the next item afterwards

        var drawing = currentSessionItem.word

        if (score && (isSession || !ApplicationController.instance.preferences.sessionNoScore)) {
            // Only the first answer to an item in a round changes its values; later calls still
            // write the row below.
            if (!finishedSessionItems.contains(currentSessionItem)) {
                finishedSessionItems.add(currentSessionItem)
                if (!hasError) {
                    when (currentSessionItem.exerciseType) {
                        ExerciseType.Writing -> {
                            drawnRight += 1
                            // The level rises by one only when forced or when shouldCount allows
                            // it, and is capped at 14, so a right answer at 14 stays at 14.
                            if (force || Utils.shouldCount(
                                    ExerciseType.Writing,
                                    drawing,
                                    isSession
                                )
                            ) {
                                drawing.countA += 1
                            }
                            drawing.countA = min(14, drawing.countA)
                            drawing.limitA = System.currentTimeMillis()
                            drawing.firstSeen = drawing.limitA
                            drawing.totalA = drawing.totalA + 1
                            drawing.newA = false
                        }

                        ExerciseType.Translation -> {
                            translatedRight += 1
                            if (force || Utils.shouldCount(
                                    ExerciseType.Translation,
                                    drawing,
                                    isSession
                                )
                            ) {
                                drawing.countB += 1
                            }
                            drawing.countB = min(14, drawing.countB)
                            drawing.limitB = System.currentTimeMillis()
                            drawing.startTime = drawing.limitB
                            drawing.totalB = drawing.totalB + 1
                            drawing.newB = false
                        }

                        ExerciseType.Tones -> {
                            pinyinRight += 1
                            if (force || Utils.shouldCount(
                                    ExerciseType.Tones,
                                    drawing,
                                    isSession
                                )
                            ) {
                                drawing.countC += 1
                            }
                            drawing.countC = min(14, drawing.countC)
                            drawing.timeStartC = System.currentTimeMillis()
                            drawing.pinyinTime = drawing.timeStartC
                            drawing.totalC = drawing.totalC + 1
                            drawing.newC = false
                        }

                        ExerciseType.Pronunciation -> {
                            pronunciationRight += 1
                            if (force || Utils.shouldCount(
                                    ExerciseType.Pronunciation,
                                    drawing,
                                    isSession
                                )
                            ) {
                                drawing.countD += 1
                            }
                            drawing.countD = min(14, drawing.countD)
                            drawing.limitD = System.currentTimeMillis()
                            drawing.endTime = drawing.limitD
                            drawing.totalD = drawing.totalD + 1
                            drawing.newD = false
                        }

                        else -> {}
                    }

                } else {
                    when (currentSessionItem.exerciseType) {
                        ExerciseType.Writing -> {
                            // a high level whose last answer was wrong is capped before decrementing
                            if ((drawing.countA > 10) && (drawing.lowA > drawing.limitA)) {
                                drawing.countA = 10
                                if (force)
                                    drawing.countA = 9
                            }

                            drawnWrong += 1
                            drawing.countA = max(0, drawing.countA - 1)
                            drawing.lowA = System.currentTimeMillis()
                            drawing.firstSeen = drawing.lowA
                            drawing.bonusA = drawing.bonusA + 1
                            drawing.newA = false
                        }

                        ExerciseType.Translation -> {
                            // Translation uses the same rules on its B fields.
                            if ((drawing.countB > 10) && (drawing.lowB > drawing.limitB)) {
                                drawing.countB = 10
                                if (force)
                                    drawing.countB = 9
                            }

                            translatedWrong += 1
                            drawing.countB = max(0, drawing.countB - 1)
                            drawing.lowB = System.currentTimeMillis()
                            drawing.startTime = drawing.lowB
                            drawing.bonusB = drawing.bonusB + 1
                            drawing.newB = false
                        }

                        ExerciseType.Tones -> {
                            // Tones keep the right-answer time in timeStartC, the wrong-answer
                            // time in lowC and the wrong count in limitC.
                            if ((drawing.countC > 10) && (drawing.lowC > drawing.timeStartC)) {
                                drawing.countC = 10
                                if (force)
                                    drawing.countC = 9
                            }

                            pinyinWrong += 1
                            drawing.countC = max(0, drawing.countC - 1)
                            drawing.lowC = System.currentTimeMillis()
                            drawing.pinyinTime = drawing.lowC
                            drawing.limitC = drawing.limitC + 1
                            drawing.newC = false
                        }

                        ExerciseType.Pronunciation -> {
                            // Pronunciation uses the same rules on its D fields.
                            if ((drawing.countD > 10) && (drawing.lowD > drawing.limitD)) {
                                drawing.countD = 10
                                if (force)
                                    drawing.countD = 9
                            }

                            pronunciationWrong += 1
                            drawing.countD = max(0, drawing.countD - 1)
                            drawing.lowD = System.currentTimeMillis()
                            drawing.endTime = drawing.lowD
                            drawing.bonusD = drawing.bonusD + 1
                            drawing.newD = false
                        }

                        else -> {}
                    }
                }
            }
        } else {
            // Practice with progress off still counts the answer for the results and marks the
            // item finished, but leaves levels alone.
            if (!isSession && ApplicationController.instance.preferences.sessionNoScore && !finishedSessionItems.contains(
                    currentSessionItem
                )
            ) {
                finishedSessionItems.add(currentSessionItem)
            }
            when (currentSessionItem.exerciseType) {
                ExerciseType.Writing -> {
                    if (!isSession && ApplicationController.instance.preferences.sessionNoScore) {
                        if (!hasError) {
                            drawnRight += 1
                        } else {
                            drawnWrong += 1
                        }
                    }
                    drawing.newA = false
                }
                ExerciseType.Translation -> {
                    if (!isSession && ApplicationController.instance.preferences.sessionNoScore) {
                        if (!hasError) {
                            translatedRight += 1
                        } else {
                            translatedWrong += 1
                        }
                    }
                    drawing.newB = false
                }
                ExerciseType.Tones -> {
                    if (!isSession && ApplicationController.instance.preferences.sessionNoScore) {
                        if (!hasError) {
                            pinyinRight += 1
                        } else {
                            pinyinWrong += 1
                        }
                    }
                    drawing.newC = false
                }
                ExerciseType.Pronunciation -> {
                    if (!isSession && ApplicationController.instance.preferences.sessionNoScore) {
                        if (!hasError) {
                            pronunciationRight += 1
                        } else {
                            pronunciationWrong += 1
                        }
                    }
                    drawing.newD = false
                }
                else -> {}
            }
            // The neutral score shows for answers that do not change the level.
            animateScore(hasError, false)
        }

        val database = ApplicationController.instance.database

        val exerciseType = currentSessionItem.exerciseType
        val isSession = isSession
        val writableDatabase: SQLiteDatabase = database.writableDatabase
        // The row update runs on every call and sets ADDED_DATE only once. Values are written into
        // the SQL text and only the study id is bound; session mode also clears the exercise's
        // current flag.
        var query =
            " UPDATE DRAWING_STUDY SET " + " ADDED = 1, " + " ADDED_DATE = CASE WHEN COALESCE(ADDED_DATE, 0) = 0 THEN ${System.currentTimeMillis()} ELSE ADDED_DATE END, "
        when (exerciseType) {
            ExerciseType.Writing -> {
                query += " LAST_DRAWN = ${drawing.firstSeen}, " +
                        " DRAWING_LEVEL = ${drawing.countA}, " +
                        " LAST_DRAWN_RIGHT = ${drawing.limitA}, " +
                        " LAST_DRAWN_WRONG = ${drawing.lowA}, " +
                        " DRAWN_RIGHT = ${drawing.totalA}, " +
                        " DRAWN_WRONG = ${drawing.bonusA} " + if (isSession) " ,IS_CURRENT_DRAWING = 0 " else ""
            }
            ExerciseType.Translation -> {
                query += " LAST_TRANSLATED = ${drawing.startTime}, " +
                        " TRANSLATED_LEVEL = ${drawing.countB}, " +
                        " LAST_TRANSLATED_RIGHT = ${drawing.limitB}, " +
                        " LAST_TRANSLATED_WRONG = ${drawing.lowB}, " +
                        " TRANSLATED_RIGHT = ${drawing.totalB}, " +
                        " TRANSLATED_WRONG = ${drawing.bonusB} " + if (isSession) " ,IS_CURRENT_TRANSLATED = 0 " else ""
            }
            ExerciseType.Tones -> {
                query += " LAST_PINYIN = ${drawing.pinyinTime}, " +
                        " PINYIN_LEVEL = ${drawing.countC}, " +
                        " LAST_PINYIN_RIGHT = ${drawing.timeStartC}, " +
                        " LAST_PINYIN_WRONG = ${drawing.lowC}, " +
                        " PINYIN_RIGHT = ${drawing.totalC}, " +
                        " PINYIN_WRONG = ${drawing.limitC} " + if (isSession) " ,IS_CURRENT_PINYIN = 0 " else ""
            }
            ExerciseType.Pronunciation -> {
                query += " LAST_PRONUNCIATION = ${drawing.endTime}, " +
                        " PRONUNCIATION_LEVEL = ${drawing.countD}, " +
                        " LAST_PRONUNCIATION_RIGHT = ${drawing.limitD}, " +
                        " LAST_PRONUNCIATION_WRONG = ${drawing.lowD}, " +
                        " PRONUNCIATION_RIGHT = ${drawing.totalD}, " +
                        " PRONUNCIATION_WRONG = ${drawing.bonusD} " + if (isSession) " ,IS_CURRENT_PRONUNCIATION = 0 " else ""
            }
            else -> {}
        }
        query += " WHERE STUDY_ID = ? "
        try {
            writableDatabase.execSQL(query, arrayOf(drawing.studyId))
        } catch (ex: Exception) {
            Utils.logSqlError(ex, "saveScore()", query)
        }

        // Practice list progress updates only after correct answers.
        if (!isSession && (score || ApplicationController.instance.preferences.sessionNoScore)) {
            //PRACTICE MODE STARTING HERE
            if (!hasError) {
                drawingList?.let {
                    Utils.updateDrawingList(
                        it,
                        finishedSessionItems,
                        sessionInProgressItems
                    )
                }
            }
        }
        setItemLevel()
        // next false leaves the item on screen.
        if (!next) {
            return
        }
        loadItem(true)
    }


    /**
     * Adds the round's time and counters to today's, this month's and this year's history rows:
     * each period reads the existing row, adds, clamps at 0 and writes back with INSERT OR
     * REPLACE. Returns at once when nothing was answered.
     */
    private fun setScoreHistory(timeSeconds: Long) {
        if (!(drawnRight > 0 || drawnWrong > 0 || translatedRight > 0 || translatedWrong > 0 || pinyinRight > 0 || pinyinWrong > 0 || pronunciationRight > 0 || pronunciationWrong > 0)
        )
            return

        val app: ApplicationController = ApplicationController.instance
        val db:SQLiteDatabase = app.database.getWritableDatabase()

        var points: Long = timeSeconds
        var drawnRight: Long = this.drawnRight
        var drawnWrong: Long = this.drawnWrong
        var translatedRight: Long = this.translatedRight
        var translatedWrong: Long = this.translatedWrong
        var pinyinRight: Long = this.pinyinRight
        var pinyinWrong: Long = this.pinyinWrong
        var pronunciationRight: Long = this.pronunciationRight
        var pronunciationWrong: Long = this.pronunciationWrong

        //save daily statistics

        var cal: Calendar = Calendar.getInstance(Locale.ENGLISH)
        // Midnight today in the device time zone, in ms, keys the day row; the month is the
        // unpadded month number.
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        val day:Long =  cal.getTimeInMillis()
        val month: String = Utils.formatDate(System.currentTimeMillis(), "M")
        val year: String = Utils.formatDate(System.currentTimeMillis(), "yyyy")

        var cursor: Cursor? = db.rawQuery(
            " SELECT " +
                    " HISTORY_TIME, " +
                    " DRAWN_RIGHT, " +
                    " DRAWN_WRONG, " +
                    " TRANSLATED_RIGHT, " +
                    " TRANSLATED_WRONG, " +
                    " PINYIN_RIGHT, " +
                    " PINYIN_WRONG, " +
                    " PRONUNCIATION_RIGHT, " +
                    " PRONUNCIATION_WRONG " +
                    " FROM " + "DRAWING_HISTORY_DAY" + " " +
                    " WHERE HISTORY_YEAR = " + year + " AND HISTORY_DAY = " + day + " ", arrayOf()
        )
        // Example: today's row holds 5 right drawings and the round adds 3, so 8 is written.
        while (cursor != null && cursor.moveToNext()) {
            points += if (cursor.isNull(0)) 0L else cursor.getLong(0)
            points = Math.max(0, points)
            drawnRight += if (cursor.isNull(1)) 0L else cursor.getLong(1)
            drawnRight = Math.max(0, drawnRight)
            drawnWrong += if (cursor.isNull(2)) 0L else cursor.getLong(2)
            drawnWrong = Math.max(0, drawnWrong)
            translatedRight += if (cursor.isNull(3)) 0L else cursor.getLong(3)
            translatedRight = Math.max(0, translatedRight)
            translatedWrong += if (cursor.isNull(4)) 0L else cursor.getLong(4)
            translatedWrong = Math.max(0, translatedWrong)
            pinyinRight += if (cursor.isNull(5)) 0L else cursor.getLong(5)
            pinyinRight = Math.max(0, pinyinRight)
            pinyinWrong += if (cursor.isNull(6)) 0L else cursor.getLong(6)
            pinyinWrong = Math.max(0, pinyinWrong)
            pronunciationRight += if (cursor.isNull(7)) 0L else cursor.getLong(7)
            pronunciationRight = Math.max(0, pronunciationRight)
            pronunciationWrong += if (cursor.isNull(8)) 0L else cursor.getLong(8)
            pronunciationWrong = Math.max(0, pronunciationWrong)
        }

        var sql: StringBuilder = StringBuilder(" INSERT OR REPLACE INTO " + "DRAWING_HISTORY_DAY" + " ( ")
        sql.append(" HISTORY_YEAR, ")
        sql.append(" HISTORY_DAY, ")
        sql.append(" HISTORY_TIME, ")
        sql.append(" DRAWN_RIGHT, ")
        sql.append(" DRAWN_WRONG, ")
        sql.append(" TRANSLATED_RIGHT, ")
        sql.append(" TRANSLATED_WRONG, ")
        sql.append(" PINYIN_RIGHT, ")
        sql.append(" PINYIN_WRONG, ")
        sql.append(" PRONUNCIATION_RIGHT, ")
        sql.append(" PRONUNCIATION_WRONG ")
        sql.append(" ) VALUES ( ")
        sql.append(" " + year + ", ")
        sql.append(" " + day + ", ")
        sql.append(" " + points + ", ")
        sql.append(" " + drawnRight + ", ")
        sql.append(" " + drawnWrong + ", ")
        sql.append(" " + translatedRight + ", ")
        sql.append(" " + translatedWrong + ", ")
        sql.append(" " + pinyinRight + ", ")
        sql.append(" " + pinyinWrong + ", ")
        sql.append(" " + pronunciationRight + ", ")
        sql.append(" " + pronunciationWrong + " ")
        sql.append(" ) ")
        try {
            db.execSQL(sql.toString())
        }catch( ex: Exception ) {
            Utils.logError(ex, "saveScoreHistory()", sql.toString())
        } finally {
            if(cursor != null)
                cursor.close()
        }

        //each period starts again from this session's values
        points = timeSeconds
        // The counters go back to this round's values before the month sum, so the day row's
        // totals are not carried into it.
        drawnRight = this.drawnRight
        drawnWrong = this.drawnWrong
        translatedRight = this.translatedRight
        translatedWrong = this.translatedWrong
        pinyinRight = this.pinyinRight
        pinyinWrong = this.pinyinWrong
        pronunciationRight = this.pronunciationRight
        pronunciationWrong = this.pronunciationWrong
        try {


            //save monthly statistics
            cursor = db.rawQuery(
                " SELECT " +
                        " HISTORY_TIME, " +
                        " DRAWN_RIGHT, " +
                        " DRAWN_WRONG, " +
                        " TRANSLATED_RIGHT, " +
                        " TRANSLATED_WRONG, " +
                        " PINYIN_RIGHT, " +
                        " PINYIN_WRONG, " +
                        " PRONUNCIATION_RIGHT, " +
                        " PRONUNCIATION_WRONG " +
                        " FROM " + "DRAWING_HISTORY_MONTH" + " " +
                        " WHERE HISTORY_YEAR = $year AND HISTORY_MONTH = $month ", arrayOf()
            )
            while (cursor != null && cursor.moveToNext()) {
                points += if (cursor.isNull(0)) 0L else cursor.getLong(0)
                points = Math.max(0, points)
                drawnRight += if ((cursor.isNull(1))) 0L else cursor.getLong(1)
                drawnRight = Math.max(0, drawnRight)
                drawnWrong += if ((cursor.isNull(2))) 0L else cursor.getLong(2)
                drawnWrong = Math.max(0, drawnWrong)
                translatedRight += if ((cursor.isNull(3))) 0L else cursor.getLong(3)
                translatedRight = Math.max(0, translatedRight)
                translatedWrong += if ((cursor.isNull(4))) 0L else cursor.getLong(4)
                translatedWrong = Math.max(0, translatedWrong)
                pinyinRight += if ((cursor.isNull(5))) 0L else cursor.getLong(5)
                pinyinRight = Math.max(0, pinyinRight)
                pinyinWrong += if ((cursor.isNull(6))) 0L else cursor.getLong(6)
                pinyinWrong = Math.max(0, pinyinWrong)
                pronunciationRight += if ((cursor.isNull(7))) 0L else cursor.getLong(7)
                pronunciationRight = Math.max(0, pronunciationRight)
                pronunciationWrong += if ((cursor.isNull(8))) 0L else cursor.getLong(8)
                pronunciationWrong = Math.max(0, pronunciationWrong)
            }
            sql = StringBuilder(" INSERT OR REPLACE INTO " + "DRAWING_HISTORY_MONTH" + " ( ")
            sql.append(" HISTORY_YEAR, ")
            sql.append(" HISTORY_MONTH, ")
            sql.append(" HISTORY_TIME, ")
            sql.append(" DRAWN_RIGHT, ")
            sql.append(" DRAWN_WRONG, ")
            sql.append(" TRANSLATED_RIGHT, ")
            sql.append(" TRANSLATED_WRONG, ")
            sql.append(" PINYIN_RIGHT, ")
            sql.append(" PINYIN_WRONG, ")
            sql.append(" PRONUNCIATION_RIGHT, ")
            sql.append(" PRONUNCIATION_WRONG ")
            sql.append(" ) VALUES ( ")
            sql.append(" $year, ")
            sql.append(" $month, ")
            sql.append(" $points, ")
            sql.append(" $drawnRight, ")
            sql.append(" $drawnWrong, ")
            sql.append(" $translatedRight, ")
            sql.append(" $translatedWrong, ")
            sql.append(" $pinyinRight, ")
            sql.append(" $pinyinWrong, ")
            sql.append(" $pronunciationRight, ")
            sql.append(" $pronunciationWrong ")
            sql.append(" ) ")
            try {
                db.execSQL(sql.toString())
            } catch (ex:Exception) {
                Utils.logError(ex, "saveScoreHistory()", sql.toString())
            }
        } finally {
            if(cursor != null)
                cursor.close()
        }

        points = timeSeconds
        drawnRight = this.drawnRight
        drawnWrong = this.drawnWrong
        translatedRight = this.translatedRight
        translatedWrong = this.translatedWrong
        pinyinRight = this.pinyinRight
        pinyinWrong = this.pinyinWrong
        pronunciationRight = this.pronunciationRight
        pronunciationWrong = this.pronunciationWrong

        //save yearly statistics
        try {
            cursor = db.rawQuery(
                " SELECT " +
                        " HISTORY_TIME, " +
                        " DRAWN_RIGHT, " +
                        " DRAWN_WRONG, " +
                        " TRANSLATED_RIGHT, " +
                        " TRANSLATED_WRONG, " +
                        " PINYIN_RIGHT, " +
                        " PINYIN_WRONG, " +
                        " PRONUNCIATION_RIGHT, " +
                        " PRONUNCIATION_WRONG " +
                        " FROM " + "DRAWING_HISTORY_YEAR" + " " +
                        " WHERE HISTORY_YEAR = $year ", arrayOf()
            )
            while (cursor != null && cursor.moveToNext()) {
                points += if (cursor.isNull(0)) 0L else cursor.getLong(0)
                points = Math.max(0, points)
                drawnRight += if ((cursor.isNull(1))) 0L else cursor.getLong(1)
                drawnRight = Math.max(0, drawnRight)
                drawnWrong += if ((cursor.isNull(2))) 0L else cursor.getLong(2)
                drawnWrong = Math.max(0, drawnWrong)
                translatedRight += if ((cursor.isNull(3))) 0L else cursor.getLong(3)
                translatedRight = Math.max(0, translatedRight)
                translatedWrong += if ((cursor.isNull(4))) 0L else cursor.getLong(4)
                translatedWrong = Math.max(0, translatedWrong)
                pinyinRight += if ((cursor.isNull(5))) 0L else cursor.getLong(5)
                pinyinRight = Math.max(0, pinyinRight)
                pinyinWrong += if ((cursor.isNull(6))) 0L else cursor.getLong(6)
                pinyinWrong = Math.max(0, pinyinWrong)
                pronunciationRight += if ((cursor.isNull(7))) 0L else cursor.getLong(7)
                pronunciationRight = Math.max(0, pronunciationRight)
                pronunciationWrong += if ((cursor.isNull(8))) 0L else cursor.getLong(8)
                pronunciationWrong = Math.max(0, pronunciationWrong)
            }
            sql = StringBuilder(" INSERT OR REPLACE INTO " + "DRAWING_HISTORY_YEAR" + " ( ")
            sql.append(" HISTORY_YEAR, ")
            sql.append(" HISTORY_TIME, ")
            sql.append(" DRAWN_RIGHT, ")
            sql.append(" DRAWN_WRONG, ")
            sql.append(" TRANSLATED_RIGHT, ")
            sql.append(" TRANSLATED_WRONG, ")
            sql.append(" PINYIN_RIGHT, ")
            sql.append(" PINYIN_WRONG, ")
            sql.append(" PRONUNCIATION_RIGHT, ")
            sql.append(" PRONUNCIATION_WRONG ")
            sql.append(" ) VALUES ( ")
            sql.append(" $year, ")
            sql.append(" $points, ")
            sql.append(" $drawnRight, ")
            sql.append(" $drawnWrong, ")
            sql.append(" $translatedRight, ")
            sql.append(" $translatedWrong, ")
            sql.append(" $pinyinRight, ")
            sql.append(" $pinyinWrong, ")
            sql.append(" $pronunciationRight, ")
            sql.append(" $pronunciationWrong ")
            sql.append(" ) ")
            try {
                db.execSQL(sql.toString())
            } catch (ex:Exception) {
                Utils.logError(ex, "saveScoreHistory()", sql.toString())
            }
        } finally {
            if(cursor != null)
                cursor.close()
        }
    }

    private fun showItemDetails() {
        // detailsShown keeps onPause from ending the round while the details screen covers this
        // one; the flag is not cleared here.
        detailsShown = true
        var onlyCancelScore = false
        if (currentSessionItem.type != ExerciseType.Learning && ApplicationController.instance.preferences.sessionCancelScore) {
            //a writing exercise with more than one mistake, or any other exercise with a mistake, cancels the score
            onlyCancelScore =
                (currentSessionItem.type == ExerciseType.Writing && currentSessionItem.item.getMistakeCount() > 1) || (currentSessionItem.type != ExerciseType.Writing && currentSessionItem.item.getMistakeCount() > 0)
        }
        scoreCancelled = onlyCancelScore

        val intent: Intent
        if (!Utils.isTablet())
            intent = Intent(this, ItemDetailsActivity::class.java)
        else
            intent = Intent(this, ItemDetailsPopupActivity::class.java)

        intent.putExtra("source", currentSessionItem.item)
        intent.putExtra("session", true)
        startActivity(intent)
    }

    @SuppressLint("SetTextI18n")
    private fun showResults() {
        // Confetti only when the queue is empty, that is when the round is complete.
        val showOverall = sessionItems.isEmpty()

        if (showOverall) {
            try {
                val emitterConfig = Emitter(800, TimeUnit.MILLISECONDS).perSecond(80)
                val party = Party(emitter = emitterConfig)
                val konfettiView = currentView?.findViewById<KonfettiView>(R.id.konfettiView)
                konfettiView?.start(party)
            } catch (e: Exception) {
            }
        }
        sessionStarted = false

        refreshLists()

        val currentSessionTime1 = SystemClock.elapsedRealtime()
        // Elapsed clock time; timeWhenStopped keeps the negative offset that startSession adds
        // back.
        val currentSessionTime = (currentSessionTime1 - chronometer!!.base)
        timeWhenStopped = (chronometer!!.base - SystemClock.elapsedRealtime())
        chronometer?.stop()


        // Only milliseconds since the previous save go to history, so continuing and ending again
        // does not count time twice. Example: results at 120000 ms write 120000; results again at
        // 200000 ms write 80000.
        setScoreHistory(currentSessionTime - savedTime)

        savedTime = currentSessionTime
        if (textViewModuleTitle != null) textViewModuleTitle!!.setText(Utils.getString(this, R.string.title_session))

        val goodComments: Array<String?> = arrayOf<String?>(
            Utils.getString(this, R.string.comment_session_good1),
            Utils.getString(this, R.string.comment_session_good2)
        )
        val averageComments: Array<String?> = arrayOf<String?>(
            Utils.getString(this, R.string.comment_session_average1),
            Utils.getString(this, R.string.comment_session_average2)
        )
        val badComments: Array<String?> = arrayOf<String?>(
            Utils.getString(this, R.string.comment_session_bad1),
            Utils.getString(this, R.string.comment_session_bad2)
        )
        val rand = Random(System.currentTimeMillis())

        val totalRight: Long = drawnRight + translatedRight + pinyinRight + pronunciationRight
        val totalWrong: Long = drawnWrong + translatedWrong + pinyinWrong + pronunciationWrong
        // More right than wrong gets a good comment, more wrong a bad one, equal and non-zero an
        // average one, and nothing answered a bad one.
        if (totalRight > totalWrong) {
            if (textViewResultsMessage != null) textViewResultsMessage!!.setText(
                goodComments[rand.nextInt(
                    goodComments.size
                )]
            )
            if (imageResults != null) imageResults!!.setImageResource(R.drawable.ic_happy_star)
        } else if (totalRight < totalWrong) {
            if (textViewResultsMessage != null) textViewResultsMessage!!.setText(
                badComments[rand.nextInt(
                    badComments.size
                )]
            )
            if (imageResults != null) imageResults!!.setImageResource(R.drawable.ic_star_broken)
        } else if (totalRight > 0) {
            if (textViewResultsMessage != null) textViewResultsMessage!!.setText(
                averageComments[rand.nextInt(
                    averageComments.size
                )]
            )
            if (imageResults != null) imageResults!!.setImageResource(R.drawable.ic_sleepy_face)
        } else {
            if (textViewResultsMessage != null) textViewResultsMessage!!.setText(
                badComments[rand.nextInt(
                    badComments.size
                )]
            )
            if (imageResults != null) imageResults!!.setImageResource(R.drawable.ic_star_broken)
        }

        // With no answers the division is 0.0 / 0.0, NaN, which toInt turns into 0, so 0% shows.
        val accuracy: Int = Math.min(100, (((totalRight * 1.0) / (totalRight + totalWrong)) * 100).toInt())

        if (textViewResultsTime != null) textViewResultsTime!!.setText(chronometer?.getText())
        if (textViewResultsRight != null) textViewResultsRight!!.setText("" + totalRight)
        if (textViewResultsWrong != null) textViewResultsWrong!!.setText("" + totalWrong)
        if (textViewResultsAccuracy != null) textViewResultsAccuracy!!.setText("" + accuracy + "%")
        if (textViewResultsTotal != null) textViewResultsTotal!!.setText("" + (totalRight + totalWrong) + " ")
        if (textViewResultsTotal2 != null) {
            // Finished words counted once each by labelText.
            textViewResultsTotal2!!.setText("" + finishedSessionItems.map { it.translation }
                .distinctBy { it.labelText }.size + " " + Utils.getString(this, R.string.flashcards))
        }

        if (frameAdviceResults != null) frameAdviceResults!!.setVisibility(View.GONE)
        if (buttonResultsStart != null) {
            buttonResultsStart!!.setVisibility(View.VISIBLE)
        }
        if (buttonResultsStart != null) buttonResultsStart!!.setIcon(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_retry
            )
        )
        if (isSession) {
            if (buttonResultsStart != null) buttonResultsStart!!.setText(Utils.getString(this, R.string.action_repeat_session))
        } else {
            if (buttonResultsStart != null) buttonResultsStart!!.setText(Utils.getString(this, R.string.action_start))
        }

        // Continue is offered only while items remain in the queue.
        if (sessionItems.isNotEmpty()) {
            if (buttonResultsContinue != null) buttonResultsContinue!!.setVisibility(View.VISIBLE)
            if (buttonResultsContinue != null) buttonResultsContinue!!.setIcon(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_right
                )
            )
            if (isSession) {
                if (buttonResultsContinue != null) buttonResultsContinue!!.setText(Utils.getString(this, R.string.action_continue_session))
            } else {
                if (buttonResultsContinue != null) buttonResultsContinue!!.setText(Utils.getString(this, R.string.action_continue))
            }
        } else {
            if (buttonResultsContinue != null) buttonResultsContinue!!.setVisibility(View.GONE)
            // An empty queue in session mode ends the session; the completed date is set only when
            // start and end fall on the same formatted day.
            if (isSession) {
                // session completed today
                ApplicationController.instance.preferences.sessionEndedDate = System.currentTimeMillis()

                if (Utils.formatDate(ApplicationController.instance.preferences.sessionStartedDate, "dd/MM/yyyy")
                        .equals(Utils.formatDate(ApplicationController.instance.preferences.sessionEndedDate, "dd/MM/yyyy"))
                ) {
                    ApplicationController.instance.preferences.sessionCompletedDate = Utils.getCurrentDate()
                }
                ApplicationController.instance.preferences.save()
            }
        }

        // The advice card shows in session mode until a session was completed today.
        if (ApplicationController.instance.preferences.sessionCompletedDate == Utils.getCurrentDate()) {
            if (frameAdviceResults != null) frameAdviceResults!!.setVisibility(View.GONE)
        } else {
            if (isSession) if (frameAdviceResults != null) frameAdviceResults!!.setVisibility(
                View.VISIBLE
            )
        }

        if (layoutResults != null) layoutResults!!.setVisibility(View.VISIBLE)
        if (layoutWelcome != null) layoutWelcome!!.setVisibility(View.GONE)
        if (layoutSession != null) layoutSession!!.setVisibility(View.GONE)

        if (menuItemAudio != null) menuItemAudio!!.setVisible(false)
        if (menuItemAddItem != null) menuItemAddItem!!.setVisible(false)
        if (menuItemDetails != null) menuItemDetails!!.setVisible(false)

        if (chronometer != null) chronometer!!.setVisibility(View.GONE)
        if (frameProgress != null) frameProgress!!.setVisibility(View.GONE)
        if (textViewProgress != null) textViewProgress!!.setVisibility(View.GONE)
        if (imageState != null) imageState!!.setVisibility(View.GONE)
        if (progressLevel != null) progressLevel!!.setVisibility(View.GONE)

        if (currentView != null) {
            // A posted hide runs after view work already posted, such as setItemLevel's, which
            // would otherwise show the ring again.
            currentView?.post { if (progressLevel != null) progressLevel!!.setVisibility(View.GONE) }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (layoutResults != null) layoutResults!!.clearAnimation()

            val animation1 = AnimationUtils.loadAnimation(this, R.anim.fade_in)
            animation1.setDuration(500)
            if (layoutResults != null) layoutResults!!.startAnimation(animation1)
        }

        try {
            if (isSession) {
                // Reminders after a round with answers and notifications on; on Android 13 and
                // later the permission is requested first with code 22, and setNotifications runs
                // only when it is already granted.
                if (finishedSessionItems.isNotEmpty() && ApplicationController.instance.preferences.showNotificationsUser) {
                    remainingCount = sessionItems.map { it.translation }.distinctBy { it.labelText }.size

                    if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                            this, Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf<String?>(Manifest.permission.POST_NOTIFICATIONS),
                            22
                        )
                    } else {
                        setNotifications()
                    }
                } else {
                    cancelNotifications()
                }
            }
        } catch (e: Exception) {
            Utils.logException("NOTIFICATIONS EXCEPTION: ", e)
        }

        // Counters and finished items are cleared so the next round starts fresh.
        drawnRight = 0
        drawnWrong = 0
        translatedRight = 0
        translatedWrong = 0
        pinyinRight = 0
        pinyinWrong = 0
        pronunciationRight = 0
        pronunciationWrong = 0

        finishedSessionItems.clear()
    }


    /**
     * Starts or resumes the clock, switches to the exercise screen, hides the flashcard card and
     * loads the head of the queue.
     */
    fun startSession() {
        try {
            cancelNotifications()
        } catch (e: Exception) {
        }

        sessionStarted = true

        val currentSessionTime = SystemClock.elapsedRealtime()


        // timeWhenStopped is 0 after a build or negative after results, so the clock starts at
        // zero or resumes where it stopped.
        if (chronometer != null) chronometer!!.setBase(currentSessionTime + timeWhenStopped)
        if (chronometer != null) chronometer?.start()
        if (chronometer != null) chronometer!!.setVisibility(View.VISIBLE)
        if (layoutSession != null) layoutSession!!.setVisibility(View.VISIBLE)
        if (layoutWelcome != null) layoutWelcome!!.setVisibility(View.GONE)
        if (frameProgress != null) frameProgress!!.setVisibility(View.VISIBLE)
        if (textViewProgress != null) textViewProgress!!.setVisibility(View.VISIBLE)
        if (layoutSpinnerFlashcards != null) layoutSpinnerFlashcards!!.setVisibility(
            View.GONE
        )

        // Hide whichever screen is currently shown: the results or the welcome layout
        var view: FrameLayout? = null
        // Whichever of results and welcome is visible fades out.
        if (layoutResults != null && layoutResults!!.getVisibility() == View.VISIBLE) view =
            layoutResults
        else view = layoutWelcome
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (view != null) view.clearAnimation()

            val animation1 = AnimationUtils.loadAnimation(this, R.anim.fade_out)
            animation1.setDuration(500)
            val finalView: View? = view
            animation1.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    if (finalView != null) finalView.setVisibility(View.GONE)
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            // loadItem runs before the fade starts, so the first item is set up while the old
            // screen fades.
            loadItem()
            if (view != null) view.startAnimation(animation1)
        } else {
            if (view != null) view.setVisibility(View.GONE)
            loadItem()
        }

        Utils.logEvent("session", "subscription", Utils.getSubscriptionStatus())
    }

    private fun studySwitchChecked(compoundButton: CompoundButton?, isChecked: Boolean) {
        if (compoundButton == null) return

        // At least one study switch must stay on
        if (!switchWriting!!.isChecked && !switchTranslation!!.isChecked && !switchTone!!.isChecked && !switchPronunciation!!.isChecked) {
            // Turning off the last switch turns it back on and stores nothing.
            compoundButton.setChecked(true)
            return
        }

        // Maps the switch id to its preference; settingsUpdated then lets refreshLists refresh the
        // main settings view.
        val id: Int = compoundButton.getId()
        if (id == R.id.switch_writing) {
            ApplicationController.instance.preferences.learnWriting = isChecked
        } else if (id == R.id.switch_tone) {
            ApplicationController.instance.preferences.learnTone = isChecked
        } else if (id == R.id.switch_translation) {
            ApplicationController.instance.preferences.learnTranslation = isChecked
        } else if (id == R.id.switch_pronunciation) {
            ApplicationController.instance.preferences.learnPronunciation = isChecked
        }

        ApplicationController.instance.preferences.save()

        settingsUpdated = true

        if (settings != null) settings!!.refresh()
    }


    private fun updatePronunciationSwitches() {
        // Shows the listen row as on or off, and hides it when writing is not studied.
        if (!listenDisabled) {
            if (imageListen != null) imageListen!!.setImageResource(R.drawable.ic_sound)
            if (textViewListen != null) textViewListen!!.setText(Utils.getString(this, R.string.listen_on))
            if (imageListen != null) imageListen!!.setColorFilter(Utils.getColor(this, R.color.success))
            if (textViewListen != null) textViewListen!!.setTextColor(Utils.getColor(this, R.color.success))
        } else {
            if (imageListen != null) imageListen!!.setImageResource(R.drawable.ic_sound_off)
            if (textViewListen != null) textViewListen!!.setText(Utils.getString(this, R.string.listen_off))
            if (imageListen != null) imageListen!!.setColorFilter(Utils.getColor(this, R.color.errorRed))
            if (textViewListen != null) textViewListen!!.setTextColor(Utils.getColor(this, R.color.errorRed))
        }

        if (!ApplicationController.instance.preferences.learnWriting) {
            if (layoutListen != null) layoutListen!!.setVisibility(View.GONE)
        } else {
            if (layoutListen != null) layoutListen!!.setVisibility(View.VISIBLE)
        }
    }

    // show reset/default section only in certain scenarios
    fun checkDefaultSettings() {
        // The reset link hides when every option is at its default: cancel score on, force score
        // off, mastered exclusion off (ignored in list mode outside categories 10, 4, 11 and 12),
        // card cap off in session mode, random sort, and, for lists mixing added and not added
        // words, added-only on.
        val preferences = ApplicationController.instance.preferences

        if (preferences.sessionCancelScore &&
            (!isSession || !preferences.sessionForceScore) &&
            (isSession || !preferences.sessionForceScoreWriting) &&
            ((!isSession && drawingList.category != 10 && drawingList.category != 4 && drawingList.category != 11 && drawingList.category != 12) || !preferences.sessionExcludeMastered) &&
            (!isSession || !preferences.sessionMaxCards) &&
            preferences.sessionListSortType == 0 &&
            (isSession || !hasAddedItems || preferences.sessionAddedOnly)) {
            frameResetSettings?.visibility = View.GONE
        } else {
            frameResetSettings?.visibility = View.VISIBLE
        }
    }

    fun invalidateDrawingView() {
        // Passes the request to every exercise fragment created so far.
        writingFragment?.invalidateDrawingView()
        translationFragment?.invalidateDrawingView()
        toneFragment?.invalidateDrawingView()
        pronunciationFragment?.invalidateDrawingView()
    }

    /**
     * Returns to the welcome screen and reloads from scratch: resets counts and flags, recomputes
     * isSession, loads availableWords on a coroutine by category, subscription and section
     * settings, removes excluded sections, then either starts directly or runs LoadItemsCoroutine.
     */
    fun loadItems() {
        layoutResults?.visibility = View.GONE
        layoutWelcome?.visibility = View.VISIBLE
        layoutSession?.visibility = View.GONE

        layoutSpinnerFlashcards?.visibility = View.VISIBLE

        textViewModuleTitle?.text = resources.getString(R.string.learn_all_items)

        menuItemAudio?.isVisible = false
        menuItemAddItem?.isVisible = false
        menuItemDetails?.isVisible = false
        chronometer?.visibility = View.GONE
        frameProgress?.visibility = View.GONE
        textViewProgress?.visibility = View.GONE
        imageState?.visibility = View.GONE
        progressLevel?.visibility = View.GONE

        textViewItemsNew?.text = "0"
        textViewItemsLearning?.text = "0"
        textViewItemsReviewing?.text = "0"
        textViewItemsErrors?.text = "0"
        textViewItemsTotal?.text = "0"

        buttonStart?.isEnabled = false
        buttonStart?.alpha = 0.8f
        sessionPending = false
        sessionExclusions = 0
        onlyFreeList = false
        hasAddedItems = false
        listCount = 0
        sessionInProgress = false
        sessionInProgressItems = ArrayList()
        sections = LinkedHashMap()

        progressBarLoading?.visibility = View.VISIBLE

        availableWords.clear()
        availableWordsWithSections.clear()

        // Same mode test as onCreate, recomputed since the lesson decides the mode on each load.
        isSession = drawingList.chinese.isEmpty() || drawingList.category == 5
        showSessionSettings = isSession

        // add the current list to the section selection if it is missing
        if (ApplicationController.instance.preferences.sessionSections && drawingList?.category == 4) {
            // Prefixing "|" lets the check look for the "<sortOrder>#" start of an entry, which
            // follows "|" or, after an appended "#2@" entry, "@"; a null sortOrder is stored as -1.
            val selection = "|${ApplicationController.instance.preferences.sessionSectionsSelection}"
            if (!selection.contains("|${drawingList?.sortOrder ?: -1}#") && !selection.contains("@${drawingList?.sortOrder ?: -1}#")) {
                // Appends this list as "<sortOrder>#2@", with -1 for a null sortOrder.
                ApplicationController.instance.preferences.sessionSectionsSelection += "${drawingList?.sortOrder ?: -1}#${2}@"
                ApplicationController.instance.preferences.save()
            }
        }

        // A newer load cancels the previous one before starting.
        coroutineScopeLists?.cancel()
        coroutineScopeLists = kotlinx.coroutines.CoroutineScope(Dispatchers.Main)
        coroutineScopeLists?.launch {
            val sessionSections = ApplicationController.instance.preferences.sessionSections
            val freeVersion = !ApplicationController.instance.preferences.activeSubscription
            // Subscribers and list categories 7 to 10 get their own words; all others study only
            // the free list.
            onlyFreeList = freeVersion && drawingList.category != 7 && drawingList.category != 8 && drawingList.category != 9 && drawingList.category != 10
            if (onlyFreeList) {
                availableWords = ApplicationController.instance.database.getFreeListStudies() ?: mutableListOf()
            } else if (drawingList.category == 10) {
                availableWords =
                    ApplicationController.instance.database.queryDrawingItems(drawingList, false) ?: mutableListOf()
            } else if (drawingList.category == 4 && sessionSections) {
                availableWords =
                    ApplicationController.instance.database.queryDrawingItems(drawingList, false) ?: mutableListOf()
                // Each word's sectionListItem is set by hasSection on its id.
                availableWords.forEach {
                    it.sectionListItem = hasSection(it.id)
                }
                sections = LinkedHashMap()
                // Every section name found becomes an enabled section.
                availableWords.forEach {
                    it.sectionName?.let { sectionName ->
                        sections[sectionName] = true
                    }
                }
                // Words of an empty Lesson query are added after the list's own words.
                availableWords.addAll(ApplicationController.instance.database.queryDrawingItems(Lesson(), false) ?: mutableListOf())
                availableWordsWithSections = availableWords.toMutableList()
                // This branch refreshes the other screens' lists before the items are built.
                refreshLists()
            } else {
                if (drawingList.chinese.isEmpty()) {
                    when (drawingList.category) {
                        5 -> availableWords = ApplicationController.instance.database.queryDrawingItems(drawingList, false) ?: mutableListOf()
                        10 -> availableWords =
                            ApplicationController.instance.database.queryDrawingItems(drawingList, false) ?: mutableListOf()
                        else -> availableWords = ApplicationController.instance.database.queryDrawingItems(drawingList, false) ?: mutableListOf()
                    }
                } else {
                    if (ApplicationController.instance.preferences.sessionAddedOnly) {
                        // With added-only on, only added words of the list are kept.
                        availableWords = ApplicationController.instance.database.queryDrawingItems(drawingList, false).filter { it.isAdded }.toMutableList()
                    } else {
                        if (drawingList.chinese == "Added" || drawingList.chinese == "Learned") {
                            availableWords = ApplicationController.instance.database.queryDrawingItems(drawingList, false) ?: mutableListOf()
                        } else {
                            availableWords = ApplicationController.instance.database.queryDrawingItems(drawingList, false) ?: mutableListOf()
                            if (drawingList.category == 6 || drawingList.category == 4) {
                                ApplicationController.instance.database.queryDrawingItems(Lesson(), false)?.let {
                                    availableWords.addAll(it)
                                }
                            }
                        }
                    }
                }
            }
            // Sections the custom session plan left out of this list: its "<list>@@<section>"
            // entries, as SessionStudyPlanLoadSections shows them.
            if (!isSession) {
                hasSections = availableWords.any { it.section.isNotEmpty() }
                val excludedSections = Utils.getSectionNames(drawingList, false)
                excludedSectionsCount = excludedSections.size
                if (sessionSections && excludedSections.isNotEmpty()) {
                    // Example: with sortOrder 7, a word in section "2#Food" is removed when "7@@2"
                    // is in the excluded names.
                    availableWords.removeAll { excludedSections.contains("${drawingList.sortOrder}@@${it.section.split("#").first()}") }
                }
            }
            withContext(Dispatchers.Main) {
                    // The screen may have closed while loading; nothing is shown then.
                    if (!isActivityActive()) return@withContext

                    val availableWordsSize = availableWords.size
                    // With no words, startSession is called directly instead of building a queue.
                    if (availableWordsSize == 0) {
                        startSession()
                    } else {
                        refreshLists()
                        LoadItemsCoroutine(this@SessionActivity, this@SessionActivity).invoke(this)
                    }
            }
        }
    }

    override fun onBackPressed() {
        // Back acts only on the welcome screen; elsewhere nothing happens since super is not
        // called.
        if (layoutWelcome?.visibility == View.VISIBLE) {
            refreshLists()
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Passes the new configuration to a writing fragment and resizes on phones.
        super.onConfigurationChanged(newConfig)
        (getFragment() as? WritingFragment)?.setActionBarVisibility(newConfig)
        if (!Utils.isTablet()) {
            setSize()
        }
    }

    // This file shows part of the SessionActivity class: the setup of its views, listeners and
    // initial switch, sort and card states that runs when the screen is created.
    // Members used here but declared in other parts of the class:
    // private var textViewResultsTime: TextView?
    // private var textViewResultsTotal: TextView?
    // private var textViewResultsTotal2: TextView?
    // private var textViewResultsWrong: TextView?
    // var textViewScore: TextView?
    // private var textViewSessionPending: TextView?
    // var textViewTitle: TextView?
    // var textViewTitle2: TextView?
    // var textViewTitle3: TextView?
    // var textViewTitle4: TextView?
    // var textViewTotalExclusions: TextView?
    // var textViewTotalExclusionsResults: TextView?
    // private var textviewAddedTodayValue: TextView?
    // var toggleListSortOrderDate: SegmentedGroup?
    // var toggleListSortOrderLevel: SegmentedGroup?
    // var toggleListSortType: SegmentedGroup?
    // private var toolbar: Toolbar?
    // var drawingList: Lesson
    // private var learn: Boolean
    // fun setButtonFlashcards()
    // private fun updatePronunciationSwitches()
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Published before any view work so other classes can reach the screen.
        instance = this

        StudyListsFragment.setSession(true)

        // The screen is locked to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        window.statusBarColor = Utils.getColor(this, R.color.lightGray)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            window.navigationBarColor = Utils.getColor(this, R.color.white)
        } else {
            window.navigationBarColor = Utils.getColor(this, R.color.windowBackground)
        }

        @Suppress("DEPRECATION")
        drawingList = intent.getSerializableExtra("drawingList") as? Lesson ?: Lesson()
        @Suppress("DEPRECATION")
        learn = intent?.getSerializableExtra("learn") as? Boolean ?: true

        setContentView(R.layout.activity_session)

        currentView = findViewById(R.id.layout_drawer)

        chronometer = findViewById(R.id.chronometer)
        // Each tick goes through the companion's onChronometerTick to onChronometerTickHandler.
        chronometer?.onChronometerTickListener = ChronometerTickListener(this, 3)

        drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        settings = findViewById<SettingsSession>(R.id.settings)
        settings?.drawerLayout = drawerLayout
        settings?.setFor(0)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.title = ""
        title = ""

        toolbar = findViewById(R.id.toolbar)
        toolbar?.title = ""
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)

        toolbar?.setNavigationOnClickListener(BaseItem(this, 2))

        val currentViewHeight = currentView?.height ?: 0
        // Tablets whose root view reports more than 2048 px of height show eight extra key views.
        if (Utils.isTablet() && currentViewHeight / 2 > 1024) {
            currentView?.findViewById<View>(R.id.view_key_1)?.visibility =
                View.VISIBLE
            currentView?.findViewById<View>(R.id.view_key_2)?.visibility =
                View.VISIBLE
            currentView?.findViewById<View>(R.id.view_key_3)?.visibility =
                View.VISIBLE
            currentView?.findViewById<View>(R.id.view_key_4)?.visibility =
                View.VISIBLE
            currentView?.findViewById<View>(R.id.view_key_5)?.visibility =
                View.VISIBLE
            currentView?.findViewById<View>(R.id.view_key_6)?.visibility =
                View.VISIBLE
            currentView?.findViewById<View>(R.id.view_key_7)?.visibility =
                View.VISIBLE
            currentView?.findViewById<View>(R.id.view_key_8)?.visibility =
                View.VISIBLE
        }

        // Welcome layout
        layoutWelcome = findViewById(R.id.layout_welcome)
        scrollViewWelcome = findViewById(R.id.scrollview_welcome)
        if (Utils.isTablet()) {
            scrollViewWelcome?.setPadding(
                Utils.dpToPx(this, 50F).toInt(),
                0,
                Utils.dpToPx(this, 50F).toInt(),
                0
            )
        }
        textViewTitle = findViewById(R.id.textview_title)
        textViewTitle2 = findViewById(R.id.textview_title2)
        textViewTitle3 = findViewById(R.id.textview_title3)
        textViewTitle4 = findViewById(R.id.textview_title4)
        textViewDescription = findViewById(R.id.textview_description)
        cardViewItems = findViewById(R.id.cardview_items)
        // Large screens get 14F and all others 7F. The same pair is used for every setElevation call in
        // this method.
        ViewCompat.setElevation(cardViewItems!!, if (Utils.isLargeScreen(this)) 14F else 7F)
        layoutItemsNew = findViewById(R.id.layout_items_new)
        textViewItemsNew = findViewById(R.id.textview_items_new)
        layoutItemsLearning = findViewById(R.id.layout_items_learning)
        textViewItemsLearning = findViewById(R.id.textview_items_learning)
        layoutItemsReviewing = findViewById(R.id.layout_items_reviewing)
        textViewItemsReviewing = findViewById(R.id.textview_items_reviewing)
        textViewItemsTotal = findViewById(R.id.textview_items_total)
        textViewItemsTotal2 = findViewById(R.id.textview_items_total2)
        buttonStart = findViewById(R.id.button_start)
        // Click kinds map to handlers in BaseItem; 10 is the start button.
        buttonStart?.setOnClickListener(BaseItem(this, 10))
        progressBarLoading = findViewById(R.id.progressbar_loading)
        progressBarLoading?.visibility = View.VISIBLE

        frameAdviceWelcome = findViewById(R.id.frame_advice_welcome)

        frameListExclusions = findViewById(R.id.frame_list_exclusions)
        switchListExclusions = findViewById(R.id.switch_list_exclusions)
        switchListExclusions?.isChecked = ApplicationController.instance.preferences.sessionExcludeMastered
        // Switches get their listener after their state is restored, so restoring does not fire
        // the handlers; kinds 11 to 15 map to the exclusion, forced exclusion, force score,
        // added-only and cancel-score handlers.
        switchListExclusions?.setOnCheckedChangeListener(UnlockClickListener(this, 11))
        frameListExclusionsForced = findViewById(R.id.frame_list_exclusions_forced)
        switchListExclusionsForced = findViewById(R.id.switch_list_exclusions_forced)
        switchListExclusionsForced?.isChecked = ApplicationController.instance.preferences.sessionExcludeMasteredForced
        switchListExclusionsForced?.setOnCheckedChangeListener(UnlockClickListener(this, 12))

        frameForceScore = findViewById(R.id.frame_force_score)
        switchForceScore = findViewById(R.id.switch_force_score)
        // Session mode shows sessionForceScore, list mode sessionForceScoreWriting, matching
        // onWelcomeFlagToggled.
        switchForceScore?.isChecked = if (drawingList.chinese.isEmpty() || drawingList.category == 5) {
            ApplicationController.instance.preferences.sessionForceScore
        } else {
            ApplicationController.instance.preferences.sessionForceScoreWriting
        }
        switchForceScore?.setOnCheckedChangeListener(UnlockClickListener(this, 13))

        frameListAdded = findViewById(R.id.frame_list_added)
        switchListAdded = findViewById(R.id.switch_list_added)
        switchListAdded?.isChecked = ApplicationController.instance.preferences.sessionAddedOnly
        switchListAdded?.setOnCheckedChangeListener(UnlockClickListener(this, 14))

        switchNoProgress = findViewById(R.id.switch_no_progress)
        switchNoProgress?.isChecked = ApplicationController.instance.preferences.sessionCancelScore
        switchNoProgress?.setOnCheckedChangeListener(UnlockClickListener(this, 15))

        frameListSort = findViewById(R.id.frame_list_sort)
        frameListSortOrder = findViewById(R.id.frame_list_sort_order)
        toggleListSortType = findViewById(R.id.toggle_list_sort_type)
        buttonListSortType1 = findViewById(R.id.button_list_sort_type1)
        buttonListSortType2 = findViewById(R.id.button_list_sort_type2)
        buttonListSortType3 = findViewById(R.id.button_list_sort_type3)

        // Sort type 0 checks the first button, 1 the second, anything else the third.
        when (ApplicationController.instance.preferences.sessionListSortType) {
            0 -> buttonListSortType1?.isChecked = true
            1 -> buttonListSortType2?.isChecked = true
            else -> buttonListSortType3?.isChecked = true
        }
        toggleListSortOrderLevel = findViewById(R.id.toggle_list_sort_order_level)
        buttonListSortOrderLevel1 = findViewById(R.id.button_list_sort_order_h1)
        buttonListSortOrderLevel2 = findViewById(R.id.button_list_sort_order_h2)
        if (ApplicationController.instance.preferences.sessionListSortOrder == 0) {
            buttonListSortOrderLevel1?.isChecked = true
        } else {
            buttonListSortOrderLevel2?.isChecked = true
        }
        toggleListSortOrderDate = findViewById(R.id.toggle_list_sort_order_date)
        buttonListSortOrderDate1 = findViewById(R.id.button_list_sort_order_d1)
        buttonListSortOrderDate2 = findViewById(R.id.button_list_sort_order_d2)
        if (ApplicationController.instance.preferences.sessionListSortOrder == 0) {
            buttonListSortOrderDate1?.isChecked = true
        } else {
            buttonListSortOrderDate2?.isChecked = true
        }
        // Sort type buttons use kinds 16 to 18, order buttons 19, 20, 0 and 1, all wired after the
        // checks above.
        buttonListSortType1?.setOnCheckedChangeListener(UnlockClickListener(this, 16))
        buttonListSortType2?.setOnCheckedChangeListener(UnlockClickListener(this, 17))
        buttonListSortType3?.setOnCheckedChangeListener(UnlockClickListener(this, 18))
        buttonListSortOrderLevel1?.setOnCheckedChangeListener(
            UnlockClickListener(
                this,
                19
            )
        )
        buttonListSortOrderLevel2?.setOnCheckedChangeListener(
            UnlockClickListener(
                this,
                20
            )
        )
        buttonListSortOrderDate1?.setOnCheckedChangeListener(
            UnlockClickListener(
                this,
                0
            )
        )
        buttonListSortOrderDate2?.setOnCheckedChangeListener(
            UnlockClickListener(
                this,
                1
            )
        )
        if (ApplicationController.instance.preferences.sessionListSortType == 0) {
            frameListSortOrder?.visibility = View.GONE
        } else {
            frameListSortOrder?.visibility = View.VISIBLE
            if (ApplicationController.instance.preferences.sessionListSortType == 1) {
                toggleListSortOrderLevel?.visibility = View.GONE
                toggleListSortOrderDate?.visibility = View.VISIBLE
            } else {
                toggleListSortOrderLevel?.visibility = View.VISIBLE
                toggleListSortOrderDate?.visibility = View.GONE
            }
        }

        frameResetSettings = findViewById(R.id.frame_reset_settings)
        textViewResetSettings = findViewById(R.id.textview_reset_filters)
        // The reset link text is underlined over its full length.
        val mySpannable = SpannableString(Utils.getString(this, R.string.word_reset))
        mySpannable.setSpan(UnderlineSpan(), 0, mySpannable.length, 0)
        textViewResetSettings?.text = mySpannable
        frameResetSettings?.setOnClickListener(BaseItem(this, 0))

        frameCancelSession = findViewById(R.id.frame_cancel_session)
        textViewCancelSession = findViewById(R.id.textview_cancel_session)
        val mySpannable2 = SpannableString(Utils.getString(this, R.string.word_cancel))
        mySpannable2.setSpan(UnderlineSpan(), 0, mySpannable2.length, 0)
        textViewCancelSession?.text = mySpannable2
        frameCancelSession?.setOnClickListener(BaseItem(this, 1))

        frameTotalExclusion = findViewById(R.id.frame_total_exclusions)
        textViewTotalExclusions = findViewById(R.id.textview_total_exclusions)
        frameTotalExclusionResults = findViewById(R.id.frame_total_exclusions_results)
        textViewTotalExclusionsResults = findViewById(R.id.textview_total_exclusions_results)

        switchWriting = findViewById(R.id.switch_writing)
        switchTranslation = findViewById(R.id.switch_translation)
        switchTone = findViewById(R.id.switch_tone)
        switchPronunciation = findViewById(R.id.switch_pronunciation)

        switchWriting?.isChecked = ApplicationController.instance.preferences.learnWriting
        switchTranslation?.isChecked = ApplicationController.instance.preferences.learnTranslation
        switchTone?.isChecked = ApplicationController.instance.preferences.learnTone
        switchPronunciation?.isChecked = ApplicationController.instance.preferences.learnPronunciation
        // Study switches use kinds 2 to 5; kind 5 also updates the listen row.
        switchWriting?.setOnCheckedChangeListener(UnlockClickListener(this, 2))
        switchTranslation?.setOnCheckedChangeListener(UnlockClickListener(this, 3))
        switchTone?.setOnCheckedChangeListener(UnlockClickListener(this, 4))
        switchPronunciation?.setOnCheckedChangeListener(UnlockClickListener(this, 5))

        layoutListen = findViewById(R.id.layout_listen)
        layoutListen?.setOnClickListener(BaseItem(this, 3))
        imageListen = findViewById(R.id.imageview_listen)
        textViewListen = findViewById(R.id.textview_listen)
        textViewListen?.paintFlags = textViewListen?.paintFlags!! or Paint.UNDERLINE_TEXT_FLAG

        switchNotifications = findViewById(R.id.switch_notifications)
        switchNotifications?.isChecked = ApplicationController.instance.preferences.showNotificationsUser
        switchNotifications?.setOnCheckedChangeListener(UnlockClickListener(this, 6))

        // Session layout
        layoutSession = findViewById(R.id.layout_session)
        textViewModuleTitle = findViewById(R.id.textview_module_title)
        textViewModuleTitle?.text = resources.getString(R.string.title_customMode)
        imageState = findViewById(R.id.imageview_state)
        progressLevel = findViewById(R.id.progressbar_level)

        hostFragment = findViewById(R.id.flexboxLayout)

        textViewScore = findViewById(R.id.textview_score)

        layoutToolbar = findViewById(R.id.layout_toolbar)
        ViewCompat.setElevation(layoutToolbar!!, if (Utils.isLargeScreen(this)) 14F else 7F)

        frameProgress = findViewById(R.id.frame_progress)
        textViewProgress = findViewById(R.id.textview_progress)
        progressBar = findViewById(R.id.progressbar)

        buttonEasy = findViewById(R.id.button_easy)
        buttonEasy?.setOnClickListener(BaseItem(this, 4))
        buttonHard = findViewById(R.id.button_hard)
        buttonHard?.setOnClickListener(BaseItem(this, 5))
        buttonNext = findViewById(R.id.button_next)
        buttonNext?.setOnClickListener(BaseItem(this, 6))

        // Results layout
        layoutResults = findViewById(R.id.layout_results)
        scrollViewResults = findViewById(R.id.scrollview_results)
        if (Utils.isTablet()) {
            scrollViewResults?.setPadding(
                Utils.dpToPx(this, 50F).toInt(),
                0,
                Utils.dpToPx(this, 50F).toInt(),
                0
            )
        }
        imageResults = findViewById(R.id.imageview_results)
        textViewResultsMessage = findViewById(R.id.textview_results_message)
        cardViewResults = findViewById(R.id.cardview_results)
        ViewCompat.setElevation(cardViewResults!!, if (Utils.isLargeScreen(this)) 14F else 7F)
        textViewResultsTime = findViewById(R.id.textview_results_time)
        textViewResultsRight = findViewById(R.id.textview_results_right)
        textViewResultsWrong = findViewById(R.id.textview_results_wrong)
        textViewResultsAccuracy = findViewById(R.id.textview_results_accuracy)
        textViewResultsTotal = findViewById(R.id.textview_results_total)
        textViewResultsTotal2 = findViewById(R.id.textview_results_total2)
        frameAdviceResults = findViewById(R.id.frame_advice_results)

        buttonResultsContinue = findViewById(R.id.button_results_continue)
        buttonResultsContinue?.setOnClickListener(BaseItem(this, 7))

        buttonResultsStart = findViewById(R.id.button_results_start)
        buttonResultsStart?.setOnClickListener(BaseItem(this, 8))

        buttonResultsClose = findViewById(R.id.button_results_close)
        buttonResultsClose?.setOnClickListener(BaseItem(this, 9))

        progressBarResults = findViewById(R.id.progressbar_results)
        progressBarResults?.visibility = View.GONE

        layoutScoreItems = findViewById(R.id.layout_items_score)

        layoutItemsErrors = findViewById(R.id.layout_items_errors)
        textViewItemsErrors = findViewById(R.id.textview_items_errors)

        layoutCustomSession = findViewById(R.id.layout_custom_session)
        layoutCustomSessionInformation = findViewById(R.id.layout_custom_session_information)
        switchCustomSession = findViewById(R.id.switch_custom_session)
        // Session mode shows sessionCustom, list mode sessionSections, matching
        // onSessionToggleChanged.
        switchCustomSession?.isChecked = if (drawingList.chinese.isEmpty() || drawingList.category == 5) {
            ApplicationController.instance.preferences.sessionCustom
        } else {
            ApplicationController.instance.preferences.sessionSections
        }
        switchCustomSession?.setOnCheckedChangeListener(UnlockClickListener(this, 7))
        layoutCustomSessionOptions = findViewById(R.id.layout_custom_session_options)
        switchDisableProgress = findViewById(R.id.switch_disable_progress)
        textViewDisableProgress = findViewById(R.id.textview_disable_progress)
        textViewDisableProgress?.visibility = if (ApplicationController.instance.preferences.sessionNoScore) {
            View.VISIBLE
        } else {
            View.GONE
        }
        switchDisableProgress?.isChecked = ApplicationController.instance.preferences.sessionNoScore
        switchDisableProgress?.setOnCheckedChangeListener(UnlockClickListener(this, 8))

        buttonCustomSession = findViewById(R.id.button_custom_session)
        imageViewCustomSessionButton = findViewById(R.id.imageview_custom_session_button)
        textViewCustomSessionButton = findViewById(R.id.textview_custom_session_button)
        textViewCustomSessionButton?.paintFlags =
            textViewCustomSessionButton?.paintFlags!! or Paint.UNDERLINE_TEXT_FLAG
        buttonCustomSession?.setOnClickListener(BaseItem(this, 11))

        textviewAddedTodayValue = findViewById(R.id.textview_custom_session_added_today_value)

        layoutOptionGroup = findViewById(R.id.layout_option_group)
        imageviewOptionGroup = findViewById(R.id.imageview_option_group)
        frameOptionGroup = findViewById(R.id.frame_option_group)
        if (ApplicationController.instance.preferences.sessionSettingsExpanded) {
            frameOptionGroup?.visibility = View.VISIBLE
        } else {
            frameOptionGroup?.visibility = View.GONE
        }
        imageviewOptionGroup?.rotation =
            if (frameOptionGroup?.visibility == View.VISIBLE) 90F else 0F
        layoutOptionGroup?.setOnClickListener(BaseItem(this, 12))

        separatorCustomSession = findViewById(R.id.separator_custom_session)

        layoutFrameListOrder = findViewById(R.id.layout_frame_list_order)
        switchListOrder = findViewById(R.id.switch_list_order)
        frameItemOrder = findViewById(R.id.frame_item_order)
        switchItemOrder = findViewById(R.id.switch_item_order)
        cardViewSortType = findViewById(R.id.cardview_sort_type)

        if (ApplicationController.instance.preferences.sessionListOrder) {
            switchListOrder?.isChecked = true
            frameItemOrder?.visibility = View.VISIBLE
        } else {
            switchListOrder?.isChecked = false
            frameItemOrder?.visibility = View.GONE
        }
        switchListOrder?.setOnCheckedChangeListener(UnlockClickListener(this, 9))
        switchItemOrder?.setOnCheckedChangeListener(UnlockClickListener(this, 10))
        layoutCurrentSection = findViewById(R.id.layout_current_section)
        textViewCurrentSectionCount = findViewById(R.id.textview_current_section_count)
        textViewCurrentSection = findViewById(R.id.textview_current_section)
        layoutNextSection = findViewById(R.id.layout_next_section)
        textViewNextSection = findViewById(R.id.textview_next_section)
        buttonNextSection = findViewById(R.id.button_next_section)
        buttonNextSection?.setOnClickListener(BaseItem(this, 13))
        textViewNextButton = findViewById(R.id.textview_next_button)

        cardViewSections = findViewById(R.id.cardview_sections)
        layoutSections = findViewById(R.id.layout_sections)
        imageViewSections = findViewById(R.id.imageview_sections)
        imageViewSections?.setOnClickListener(BaseItem(this, 14))

        layoutSessionPending = findViewById(R.id.layout_session_pending)
        textViewSessionPending = findViewById(R.id.textview_session_pending)
        textViewCancelSessionPending = findViewById(R.id.textview_cancel_session_pending)
        textViewCancelSessionPending?.paintFlags =
            textViewCancelSessionPending?.paintFlags!! or Paint.UNDERLINE_TEXT_FLAG
        layoutSessionPending?.setOnClickListener(BaseItem(this, 15))
        textViewExclusions = findViewById(R.id.textview_exclusions)
        layoutSectionsWarning = findViewById(R.id.layout_sections_warning)

        layoutSpinnerFlashcards = findViewById(R.id.layout_spinner)
        ViewCompat.setElevation(layoutSpinnerFlashcards!!, if (Utils.isLargeScreen(this)) 14F else 7F)
        spinnerFlashcards = findViewById(R.id.spinner_flashcards)
        // Called after spinnerFlashcards is found, so the label is set at once.
        setButtonFlashcards()
        imageViewSpinnerFlashcards = findViewById(R.id.imageview_spinner)
        imageViewSpinnerFlashcards?.visibility = View.VISIBLE
        layoutSpinnerFlashcards?.setOnClickListener(BaseItem(this, 16))

        ViewCompat.setElevation(findViewById<MaterialCardView>(R.id.cardview_items)!!, if (Utils.isLargeScreen(this)) 14F else 7F)
        cardViewCustomSession = findViewById(R.id.cardview_custom_session)
        ViewCompat.setElevation(cardViewCustomSession!!, if (Utils.isLargeScreen(this)) 14F else 7F)
        ViewCompat.setElevation(cardViewSections!!, if (Utils.isLargeScreen(this)) 14F else 7F)
        ViewCompat.setElevation(findViewById<MaterialCardView>(R.id.cardview_queue)!!, if (Utils.isLargeScreen(this)) 14F else 7F)
        ViewCompat.setElevation(findViewById<MaterialCardView>(R.id.cardview_queue2)!!, if (Utils.isLargeScreen(this)) 14F else 7F)
        ViewCompat.setElevation(findViewById<MaterialCardView>(R.id.cardview_results)!!, if (Utils.isLargeScreen(this)) 14F else 7F)
        ViewCompat.setElevation(findViewById<MaterialCardView>(R.id.frame_advice_welcome)!!, if (Utils.isLargeScreen(this)) 14F else 7F)
        ViewCompat.setElevation(findViewById<MaterialCardView>(R.id.frame_advice_results)!!, if (Utils.isLargeScreen(this)) 14F else 7F)

        // Computed here so the titles below follow the mode before the first load.
        isSession = drawingList.chinese.isEmpty() || drawingList.category == 5
        if (isSession) {
            textViewDescription?.visibility = View.GONE

            textViewTitle?.text = "-"

            buttonStart?.icon = AppCompatResources.getDrawable(this, R.drawable.ic_play_white)

            textViewTitle2?.text = Utils.getString(this, R.string.title_newItemsQueue)
            textViewTitle2?.visibility = View.VISIBLE

            textViewTitle3?.text = Utils.getString(this, R.string.title_reviewItemsDue)
            textViewTitle3?.visibility = View.VISIBLE

            if (drawingList.chinese.isEmpty()) {
                textViewTitle4?.text = "-"
                textViewTitle4?.visibility = View.VISIBLE
            }
        } else {
            textViewTitle2?.text = Utils.getString(this, R.string.title_wordsListed)
            textViewTitle2?.visibility = View.VISIBLE

            textViewTitle3?.text = Utils.getString(this, R.string.title_wordsListedInfo).replace(" - ", "\n")
            textViewTitle3?.visibility = View.VISIBLE

            if (drawingList.category == 10) {
                textViewTitle?.text = drawingList.chinese
                textViewDescription?.text = drawingList.translation
                textViewDescription?.visibility = View.GONE
            } else {
                textViewTitle?.text = drawingList.chinese
                textViewDescription?.visibility = View.GONE
            }

            buttonStart?.icon = AppCompatResources.getDrawable(this, R.drawable.ic_play_white)
        }
        // Audio flags reset for every new screen.
        listenDisabled = false
        speakDisabled = false
        updatePronunciationSwitches()

        // The first load runs after the layout pass, posted to the root view.
        currentView?.post(SessionRunnable(this, 5))
    }

    /**
     * The click listeners of the screen's buttons; kind is the button, as onCreate numbers them.
     */
    class BaseItem(private val activity: SessionActivity, private val kind: Int) : View.OnClickListener {
        /**
         * Kinds 0 to 15 map to the handlers below, and any other kind, such as 16 for the
         * flashcard card, opens the settings dialog.
         */
        override fun onClick(v: View?) {
            when (kind) {
                0 -> activity.onResetSettingsClicked()
                1 -> activity.onCancelSessionClicked()
                2 -> activity.onToolbarBackClicked()
                3 -> activity.onPronunciationToggleClicked()
                // The three answer buttons go through onAnswerClicked, each with its own
                // completion callback.
                4 -> activity.onAnswerClicked(ScoreFalseEnableButtons(activity))
                5 -> activity.onAnswerClicked(ScoreTrueEnableButtons(activity))
                6 -> activity.onAnswerClicked(ResetScoreCallback(activity))
                7 -> activity.onResultsContinueClicked()
                8 -> activity.onResultsStartClicked()
                9 -> activity.onResultsCloseClicked()
                10 -> activity.onStartClicked()
                11 -> activity.onCustomSessionClick()
                12 -> activity.onOptionGroupClick()
                13 -> activity.onNextSectionClick()
                14 -> activity.onSectionsInfoClick()
                15 -> activity.onCancelPendingClick()
                else -> activity.onSettingsDialogClick()
            }
        }
    }

    /**
     * The checked-change listeners of the welcome screen's switches and sort buttons; kind is the
     * control, as onCreate numbers them.
     */
    class UnlockClickListener(private val activity: SessionActivity, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Kinds 16 and 17 and the remaining kind 18 all end in onRadioButtonSortTypeChecked.
            when (kind) {
                0, 1, 19, 20 -> activity.onRadioButtonSortOrderChecked(buttonView, isChecked)
                2, 3, 4 -> activity.onStudySwitchToggled(buttonView, isChecked)
                5 -> activity.onPronunciationSwitchToggled(buttonView, isChecked)
                6 -> activity.onNotificationSwitchToggled(buttonView, isChecked)
                7 -> activity.onSessionToggleChanged(buttonView, isChecked)
                8 -> activity.onProgressToggleChanged(buttonView, isChecked)
                9 -> activity.onSortOrderToggled(buttonView, isChecked)
                10 -> activity.onSortTypeToggled(buttonView, isChecked)
                11 -> activity.onExclusionSwitchToggled(buttonView, isChecked)
                12 -> activity.onWelcomeExclusionToggled(buttonView, isChecked)
                13 -> activity.onWelcomeFlagToggled(buttonView, isChecked)
                14 -> activity.onCreateLambda6(buttonView, isChecked)
                15 -> activity.onCreateLambda7(buttonView, isChecked)
                16, 17 -> activity.onCreateLambda8(buttonView, isChecked)
                else -> activity.onCreateLambda9(buttonView, isChecked)
            }
        }
    }

    /** Posted by onCreate (kind 5): the first load of the items. */
    class SessionRunnable(private val activity: SessionActivity, private val kind: Int) : Runnable {
        override fun run() {
            // The kind is not read; every run reloads the screen.
            activity.loadItems()
        }
    }

    /**
     * The easy, hard and next buttons: like the audio button, they wait for the word's audio
     * before completed scores the card.
     */
    private fun onAnswerClicked(completed: () -> Unit) {
        // Debounced by one second like the other buttons; the buttons stay dimmed until the
        // completion callback.
        if (SystemClock.elapsedRealtime() - (lastClickTime + 1000) >= 0) {
            lastClickTime = SystemClock.elapsedRealtime()
            buttonEasy?.isEnabled = false
            buttonEasy?.alpha = 0.6f
            buttonNext?.isEnabled = false
            buttonNext?.alpha = 0.6f
            buttonHard?.isEnabled = false
            buttonHard?.alpha = 0.6f
            playButtonAudio(completed)
        }
    }

    /** Whether the item of this dictionary id belongs to a section of the list. */
    private fun hasSection(id: String): Boolean = availableWords.any { it.id == id && it.section.isNotEmpty() }

    /**
     * False once the activity is finishing or destroyed.
     */
    private fun isActivityActive(): Boolean = !isFinishing && !isDestroyed

    /**
     * Posts the reminder scheduled by createNotification, worded from the time and remaining word
     * count.
     */
    class OneTimeScheduleWorker(
        val context: Context,
        workerParams: WorkerParameters
    ) : Worker(context, workerParams) {

        override fun doWork(): Result {
            try {
                val time = inputData.getString("time") ?: ""
                val remainingCount = inputData.getInt("remainingCount", 0)

                // "$" in the time text is replaced by the passed time.
                val title = "${Utils.getResourceString(context, R.string.reminder_title)} ${
                    Utils.getResourceString(context, R.string.reminder_time).replace("\$", time)
                }"

                // Example: remainingCount 3 uses the plural text with "3" for "$", 1 the singular
                // text, and 0 the text for none.
                val content = if (remainingCount > 0) {
                    Utils.getResourceString(
                        context,
                        if (remainingCount > 1) R.string.reminder_content_plural
                        else R.string.reminder_content_singular
                    ).replace("\$", remainingCount.toString())
                } else {
                    Utils.getResourceString(context, R.string.reminder_content_none)
                }

                val builder = NotificationCompat.Builder(context, "CHANNEL_CANTONESE_GURU")
                    .setLargeIcon(
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.notification_large
                        )
                    )
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setCategory(Notification.CATEGORY_REMINDER)

                val notificationManager = NotificationManagerCompat.from(context)
                // Without the notification permission nothing is posted.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // A random id keeps each reminder from replacing an earlier one.
                    notificationManager.notify(Random.nextInt(), builder.build())
                } else {
                    return Result.success()
                }
            } catch (e: Exception) {
                // A reminder that cannot be posted is skipped
            }
            // Always reports success, so a failed reminder is not retried.
            return Result.success()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Cleared before inflating so a repeated creation does not duplicate entries.
        menu?.clear()

        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.session_menu, menu)

        // Tint every menu icon
        for (i in 0 until (menu?.size() ?: 0)) {
            val item = menu!!.getItem(i)
            Utils.tintMenuItem(Utils.getColor(this, R.color.menuIconTint), item)
        }

        menuItemDetails = menu?.findItem(R.id.menuItemDetails)
        if (layoutWelcome?.visibility == View.VISIBLE) {
            menuItemDetails?.setVisible(false)
        }

        menuItemAddItem = menu?.findItem(R.id.menuItemAddItem)
        if (layoutWelcome?.visibility == View.VISIBLE) {
            menuItemAddItem?.setVisible(false)
        }
        // The add entry hides unless the current item is not a learning item;
        // setMenuItemsVisibility then applies the full rules.
        if (currentSessionItem.type != ExerciseType.Learning) {
            menuItemAddItem?.setVisible(false)
        }

        menuItemAudio = menu?.findItem(R.id.menuItemAudio)
        menuItemAudio?.setVisible(false)

        setMenuItemsVisibility()
        if (menu != null) {
            MenuHelper.styleMenu(menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every selection is logged, and the method always reports it as handled.
        if (item.itemId == R.id.menuItemDetails) {
            Utils.logEvent(
                "session",
                "details",
                currentSessionItem.translation.text
            )
            showItemDetails()
        } else if (item.itemId == R.id.menuItemAddItem) {
            Utils.logEvent("session", "add", "")
            addItem()
        } else if (item.itemId == R.id.menuItemAudio) {
            Utils.logEvent(
                "session",
                "audio",
                currentSessionItem.translation.text
            )
            playAudio()
        } else if (item.itemId == R.id.menuItemSessionSettings) {
            Utils.logEvent("session", "settings", "")
            drawerLayout?.openDrawer(Gravity.RIGHT)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen during a round ends it with results, unless item details were opened.
        if (sessionStarted && !detailsShown) {
            showResults()
        }
    }

    override fun onStop() {
        // The player is released and cleared so a later stop does nothing.
        mediaPlayer?.apply {
            release()
            mediaPlayer = null
        }

        super.onStop()
    }

    override fun onDestroy() {
        // Cleared only while it still points here, so a newer screen is not cleared.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    /**
     * Plays the word's audio after an answer when the current exercise's hear-audio option is on
     * and audio is not muted, then calls completed; otherwise completed runs at once.
     */
    fun playButtonAudio(completed: () -> Unit) {
        // Audio plays only when enabled in the settings for the current exercise type
        val autoPronounce =
            (currentSessionItem.type == ExerciseType.Writing &&
                ApplicationController.instance.preferences.sessionWritingHearAudio) ||
                (currentSessionItem.type == ExerciseType.Tones &&
                    ApplicationController.instance.preferences.sessionToneHearAudio) ||
                (currentSessionItem.type == ExerciseType.Translation &&
                    ApplicationController.instance.preferences.sessionTranslationHearAudio) ||
                (currentSessionItem.type == ExerciseType.Pronunciation &&
                    ApplicationController.instance.preferences.sessionPronunciationHearAudio)

        if (!autoPronounce) {
            completed()
            return
        }

        if (!listenDisabled) {
            Utils.playTextAudio(
                this,
                currentSessionItem.translation.text,
                completed,
                12
            )
        } else
            completed()
    }

    fun startChronometer() {
        // Resumes only while the welcome screen is gone, using the positive offset from
        // stopChronometer.
        if (layoutWelcome?.visibility == View.GONE) {
            chronometer?.base = SystemClock.elapsedRealtime() - timeWhenStopped
            chronometer?.start()
        }
    }

    fun stopChronometer() {
        // Stores the elapsed time before stopping, so startChronometer resumes from it.
        timeWhenStopped = SystemClock.elapsedRealtime() - chronometer!!.base
        chronometer?.stop()
    }
}
