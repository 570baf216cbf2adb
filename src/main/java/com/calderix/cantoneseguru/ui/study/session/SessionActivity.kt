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
import app.database.Translation
import storage.BuilderUtils

class SessionActivity : CustomActivity() {
    private var progressLevel: CircularProgressBar? = null
    private var spinnerFlashcards: TextView? = null
    private var toolbar: Toolbar? = null
    private var layoutToolbar: FrameLayout? = null
    private var drawerLayout: DrawerLayout? = null
    private var currentView: FrameLayout? = null


    //progress bar
    private var progressBar: RoundCornerProgressBar? = null
    private var layoutListen: LinearLayout? = null
    private var imageListen: ImageView? = null
    private var textViewListen: TextView? = null
    private var layoutCurrentSection: FlexboxLayout? = null
    private var layoutNextSection: LinearLayout? = null
    private var buttonNextSection: LinearLayout? = null
    private var textViewTitle: TextView? = null
    private var textViewTitle2: TextView? = null
    private var textViewTitle3: TextView? = null
    private var textViewTitle4: TextView? = null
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
    private var textViewDescription: TextView? = null
    private var drawingList: Lesson = Lesson()
    private var learn = true
    private var lastClickTime: Long = 0
    private var buttonResultsClose: MaterialButton? = null


    private var items: MutableList<Translation> = mutableListOf()

    private var menuItemDetails: MenuItem? = null
    private var menuItemAddItem: MenuItem? = null
    private var menuItemAudio: MenuItem? = null

    private var currentSessionItem: SessionItem = SessionItem()

    private var handleEvent = true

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
    private var toggleListSortType: SegmentedGroup? = null
    private var toggleListSortOrderLevel: SegmentedGroup? = null
    private var toggleListSortOrderDate: SegmentedGroup? = null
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
    private var frameCancelSession: LinearLayout? = null
    private var textViewCancelSession: TextView? = null

    private var cardViewSortType: MaterialCardView? = null
    private var frameResetSettings: LinearLayout? = null
    private var frameAdviceWelcome: MaterialCardView? = null
    private var frameAdviceResults: MaterialCardView? = null
    private var imageViewSections: ImageView? = null
    private var layoutSections: LinearLayout? = null


    private var imageViewSpinnerFlashcards: ImageView? = null
    private var layoutSpinnerFlashcards: MaterialCardView? = null
    private var imageState: ImageView? = null
    private var chronometer: Chronometer? = null


    private var currentSection = "-"
    private var currentSectionId = "-"
    private var nextSection = "-"
    private var nextEnabled = true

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
    private var layoutSessionPending: LinearLayout? = null
    private var textviewAddedTodayValue: TextView? = null
    private var textViewExclusions: TextView? = null
    private var textViewScore: TextView? = null
    private var layoutScoreItems: LinearLayout? = null
    private var textViewItemsTotal: TextView? = null
    private var textViewItemsTotal2: TextView? = null
    private var textViewItemsLearning: TextView? = null
    private var textViewItemsReviewing: TextView? = null
    private var textViewItemsNew: TextView? = null
    private var textViewItemsErrors: TextView? = null
    private var progressBarResults: ProgressBar? = null

    private var sessionInProgress = false
    private var sessionStarted = false
    var isNewSessionNotStarted = false

    private var isSession = false

    private var scrollViewResults: ScrollView? = null
    private var scrollViewWelcome: ScrollView? = null

    private var listCount = 0
    private var addedTodayCount = 0
    var sessionExclusions = 0

    private var switchWriting: SwitchCompat? = null

    private var progressBarLoading: ProgressBar? = null

    private var settings: SettingsSession? = null
    private var settingsUpdated = false

    private var learningFragment: LearningFragment? = null

    private var pronunciationFragment: PronunciationFragment? = null
    private var writingFragment: WritingFragment? = null
    private var toneFragment: ToneFragment? = null
    private var translationFragment: TranslationFragment? = null

    private var mediaPlayer: MediaPlayer? = null
    var onlyFreeList = false

    private var sessionInProgressItems: MutableList<SessionItem> = mutableListOf()

    private var sections = mutableMapOf<String, Boolean>()

    private var sectionsCount = mutableMapOf<String, Int>()

    private var coroutineScope: CoroutineScope? = null
    private var coroutineScopeLists: CoroutineScope? = null

    private var remainingCount = 0
    private var currentSectionTotal = 0
    private var currentSectionProgress = 0


    private var switchTranslation: SwitchCompat? = null
    private var switchTone: SwitchCompat? = null
    private var switchPronunciation: SwitchCompat? = null

    private var buttonStart: MaterialButton? = null
    private var buttonNext: MaterialButton? = null
    private var buttonHard: MaterialButton? = null
    private var buttonEasy: MaterialButton? = null
    private var buttonResultsStart: MaterialButton? = null
    private var buttonResultsContinue: MaterialButton? = null

    var sessionPending = false


    private var cardViewResults: CardView? = null
    private var imageResults: ImageView? = null

    private var coroutineScopeCurrents: CoroutineScope? = null

    private var showStudyPlanView = false

    var scoreCancelled = false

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
    var hasAddedItems = false
    var excludedSectionsCount = 0
    var hasSections = false
    private var layoutSectionsWarning: LinearLayout? = null

    var sessionItems: MutableList<SessionItem> = mutableListOf()
    private var finishedSessionItems: MutableList<SessionItem> = mutableListOf()

    private var timeWhenStopped: Long = 0

    private var layoutItemsLearning: LinearLayout? = null
    private var layoutItemsReviewing: LinearLayout? = null
    private var layoutItemsNew: LinearLayout? = null
    private var layoutItemsErrors: LinearLayout? = null

    var forceIncludeMasteredItems = false


    private var buttonCustomSession: LinearLayout? = null

    private var imageViewCustomSessionButton: ImageView? = null
    private var textViewCustomSessionButton: TextView? = null
    private var separatorCustomSession: View? = null

    private var frameProgress: FrameLayout? = null
    private var hostFragment: FragmentContainerView? = null

    companion object {
        /**
         * Companion fields are shared by every SessionActivity instance and outlive any single
         * activity, so these flags and word lists persist across activity recreation.
         */
        private var detailsShown = false

        /**
         * Holds a strong static reference to the activity, so it keeps the activity alive until it
         * is replaced or cleared.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: SessionActivity? = null

        private var listenDisabled = false
        private var showSessionSettings = false
        private var speakDisabled = false

        private var availableWords: MutableList<Translation> = mutableListOf()
        private var availableWordsWithSections: MutableList<Translation> = mutableListOf()
    }

    private fun addItem() {
        // Starts as Learning plus Writing; it must end up equal to the number of SessionItems this
        // call adds so the progress bar maximum matches the work queued.
        var count = 2
        // Candidates are words not yet added and not already in this session; if none remain, the
        // chain stops at takeIf and nothing is added or counted.
        Utils.safeCopy(availableWords).items.filter { !it.added && !items.contains(it) }
            .toMutableList()
            .takeIf { it.isNotEmpty() }
            ?.apply { shuffle() }
            ?.first()
            ?.apply {
                // The in-memory flags are set before the database write, so they stay set even if
                // the update below fails.
                added = true
                addedDate = System.currentTimeMillis()
                currentDrawing = true
                currentTranslated = true
                currentPinyin = true
                currentPronunciation = true

                // Marks the item as added and current for every exercise
                val db = ApplicationController.db
                val studyId = studyId
                val writableDatabase = db.writableDatabase
                // Uses bound arguments for the timestamp and study id instead of building them
                // into the SQL text.
                try {
                    writableDatabase.execSQL(
                        " UPDATE DRAWING_STUDY SET  IS_CURRENT_DRAWING = 1,  IS_CURRENT_TRANSLATED = 1,  IS_CURRENT_PINYIN = 1,  IS_CURRENT_PRONUNCIATION = 1,  ADDED = 1,  ADDED_DATE = ?  WHERE  STUDY_ID = ? ",
                        arrayOf<Any>(System.currentTimeMillis(), studyId)
                    )
                } catch (e: Exception) {
                    // A failed update is only logged; the item is still queued into the session
                    // below.
                    Utils.logError(
                        e,
                        "addCurrentDrawingStudy(${System.currentTimeMillis()} $studyId)",
                        " UPDATE DRAWING_STUDY SET  IS_CURRENT_DRAWING = 1,  IS_CURRENT_TRANSLATED = 1,  IS_CURRENT_PINYIN = 1,  IS_CURRENT_PRONUNCIATION = 1,  ADDED = 1,  ADDED_DATE = ?  WHERE  STUDY_ID = ? "
                    )
                }

                // Learning is always queued first, followed by the optional exercises in a fixed
                // order: Writing, Translation, Tones, Pronunciation.
                val sessionItem = SessionItem(ExerciseType.Learning, this)
                sessionItems.add(sessionItem)

                // With writing disabled, the Writing item is not queued, so count drops to 1 for
                // Learning alone before the other exercises are counted.
                if (ApplicationController.activeLanguage.writingEnabled){
                    val sessionItemWriting = SessionItem(ExerciseType.Writing, this)
                    sessionItems.add(sessionItemWriting)
                } else {
                    // For example, with writing off and only translation and tones on, count goes
                    // 1 → 2 → 3, matching the three items queued.
                    count = 1
                }
                if (ApplicationController.activeLanguage.translationEnabled){
                    count++
                    val sessionItemTranslation = SessionItem(ExerciseType.Translation, this)
                    sessionItems.add(sessionItemTranslation)
                }
                if (ApplicationController.activeLanguage.toneEnabled){
                    count++
                    val sessionItemTones = SessionItem(ExerciseType.Tones, this)
                    sessionItems.add(sessionItemTones)
                }
                if (ApplicationController.activeLanguage.pronunciationEnabled){
                    count++
                    val sessionItemPronunciation = SessionItem(ExerciseType.Pronunciation, this)
                    sessionItems.add(sessionItemPronunciation)
                }
                // Grows the existing maximum rather than resetting it, so progress already made
                // keeps its share of the bar.
                progressBar?.let { it.max = it.max + count }
                setItemsProgress()

                // Inside apply, `this` is the Translation, so the activity has to be named
                // explicitly for the context arguments.
                Utils.showNotification(Utils.localizedString(this@SessionActivity, R.string.success), R.drawable.check, Utils.localizedString(this@SessionActivity, R.string.itemAdded), this@SessionActivity, 16)

            }
        // Runs whether or not an item was added, hiding the add action once no candidate words
        // remain.
        menuItemAddItem?.isVisible = availableWords.any { !it.added && !items.contains(it) }

    }

    private fun addedSwitchChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only persists the setting when a real button triggered the change; a null view leaves
        // the stored value untouched.
        buttonView?.let {
            ApplicationController.activeLanguage.showAddedItems = isChecked
            BuilderUtils.save()
        }
    }

    fun animateScore(isBad: Boolean, animate: Boolean, force: Boolean = false) {
        // Posted to the view so the score is updated on the UI thread; if currentView is null, no
        // score is shown.
        currentView?.post {
            val color: Int

            val animationSet = AnimationSet(true)

            val animation: Animation
            val animation2: Animation
            val animation3: Animation
            var scoreText: String

            // When not animating, a neutral "0" is shown regardless of isBad or force.
            if (animate) {
                color = Utils.resolveColor(this, if (isBad) R.color.colorWrong else R.color.colorGood)
                scoreText = "👍"

                // Outside a session with reverseScore on, the score shows thumbs up or thumbs down
                // and never a number.
                if (!isSession && ApplicationController.activeLanguage.reverseScore) {
                    if (isBad) {
                        scoreText = "👎"
                    }
                } else {
                    // `force` grants "+1" even when this exercise would not count toward the score
                    // or scoring was cancelled; otherwise a good answer that does not count keeps
                    // the thumbs-up text.
                    if (force || (Utils.countsForScore(currentSessionItem.type, currentSessionItem.item, isSession) && !scoreCancelled)) {
                        scoreText = "+1"
                    }
                    // Checked last so a bad answer always shows "-1", overriding any "+1" set just
                    // above.
                    if (isBad) {
                        scoreText = "-1"
                    }
                }
            } else {
                // The neutral path skips the good/bad colours entirely.
                color = Utils.resolveColor(this, R.color.colorNeutral)
                scoreText = "0"
            }

            textViewScore?.text = scoreText
            textViewScore?.setTextColor(color)
            textViewScore?.visibility = View.VISIBLE
            progressLevel?.visibility = View.GONE


            // The vertical drift is added only on API 26 and above; older devices get the fade
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Thumbs down drifts downward by 60 px total (-30 to 30); every other score drifts
                // upward (30 to -30).
                animation = if (scoreText == "👎") {
                    TranslateAnimation(0.0f, 0.0f, -30f, 30f)
                } else {
                    TranslateAnimation(0.0f, 0.0f, 30f, -30f)
                }
                animation.duration = 1000
                animationSet.addAnimation(animation)
            }
            // The fade in runs for 0–200 ms and the fade out for 800–1000 ms, so the text is fully
            // visible for 600 ms and the fades end together with the 1000 ms drift.
            animation2 = AlphaAnimation(0.0f, 1.0f)
            animation2.duration = 200
            animationSet.addAnimation(animation2)

            animation3 = AlphaAnimation(1.0f, 0.0f)
            animation3.startOffset = 800
            animation3.duration = 200
            animationSet.addAnimation(animation3)
            // The score text temporarily replaces the level indicator; this listener swaps them
            // back.
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                // Restores the pre-animation layout once the whole set finishes, including the
                // longest child, so the score never stays visible over the level indicator.
                override fun onAnimationEnd(animation: Animation) {
                    textViewScore?.visibility = View.GONE
                    progressLevel?.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            textViewScore?.startAnimation(animationSet)
        }
    }

}
