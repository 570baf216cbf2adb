/*
 * Runs a timed practice session over one word list, built from writing and tone exercises, across
 * three screens: a welcome screen with option switches, a session screen that hosts one exercise
 * fragment at a time, and a results screen. loadItems resets the activity to the welcome screen,
 * clears the shared word lists and starts the word loading in a coroutine. buildItemsList then
 * runs loadItemsList, which turns the available words into a queue of SessionItems, and
 * fillWelcomeScreen, which shows the counts and section switches. startSession starts the
 * chronometer and calls loadItem, which always serves the head of sessionItems through a fragment
 * whose nextStep callback reaches setScore. setScore counts the answer, saves progress and pops
 * the queue, until an empty queue or a pause leads to showResults.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.Chronometer
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.ItemDetailsActivity
import com.calderix.cantoneseguru.ui.study.ItemDetailsPopupActivity
import com.calderix.cantoneseguru.ui.study.StudyListsFragment
import com.calderix.cantoneseguru.views.SettingsSession
import helpers.MenuHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.database.ExerciseType
import app.database.Lesson
import app.database.SessionItem
import app.database.DrawingStudy as Translation
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.random.Random
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.xml.KonfettiView

/**
 * Every view is a nullable field bound in onCreate. layoutWelcome, layoutSession and layoutResults
 * are switched by visibility, and the navigation, back, menu and switch handlers decide what to do
 * from which of them is visible.
 */
class IntensiveWritingActivity : CustomActivity() {

    /**
     * Each scope is cancelled and replaced before each new launch, so only the most recent build
     * or start keeps running. All three run on Dispatchers.Main. This one serves buildItemsList,
     * and loadItemsList checks it while building.
     */
    private var coroutineScope: CoroutineScope? = null
    /**
     * Scope for the word loading started by loadItems.
     */
    private var coroutineScopeLists: CoroutineScope? = null
    /**
     * Scope for the deferred start launched by preStartSession.
     */
    private var coroutineScopeCurrents: CoroutineScope? = null

    /**
     * Root content view. Its post() queues UI work, such as score animations, level updates and
     * the first loadItems, to run after the current layout or handler has finished.
     */
    internal var currentView: FrameLayout? = null

    /**
     * Read from the "characters" intent extra. When true, sections are skipped, the characters
     * label is shown, and the value is passed with drawingList to every saved-progress call.
     */
    internal var characters = false

    private var layoutWelcome: FrameLayout? = null
    private var layoutResults: FrameLayout? = null
    private var layoutSections: LinearLayout? = null
    private var layoutSectionsWarning: LinearLayout? = null
    private var layoutSession: LinearLayout? = null
    private var layoutSessionPending: LinearLayout? = null
    private var layoutToolbar: FrameLayout? = null
    private var layoutItemsCount: LinearLayout? = null
    private var layoutGroup: LinearLayout? = null

    internal var textViewDescription: TextView? = null
    private var textViewExclusions: TextView? = null
    private var textViewProgress: TextView? = null
    internal var textViewScore: TextView? = null
    private var textViewCharacters: TextView? = null
    internal var textViewTitle: TextView? = null
    internal var textViewTitle2: TextView? = null
    private var textViewTitle3: TextView? = null
    private var textViewTitle4: TextView? = null

    private var textViewModuleTitle: TextView? = null
    private var textViewSessionPending: TextView? = null
    private var textViewCancelSessionPending: TextView? = null

    private var imageState: ImageView? = null
    private var imageResults: ImageView? = null

    internal var buttonStart: MaterialButton? = null
    private var buttonResultsStart: MaterialButton? = null
    private var buttonResultsClose: MaterialButton? = null
    private var buttonResultsContinue: MaterialButton? = null
    private var buttonNext: MaterialButton? = null
    private var buttonHelp: MaterialButton? = null

    internal var switchWriting: SwitchCompat? = null
    internal var switchTone: SwitchCompat? = null
    private var switchGroup: SwitchCompat? = null

    internal var progressBar: RoundCornerProgressBar? = null
    internal var progressBarLoading: ProgressBar? = null
    private var progressBarResults: ProgressBar? = null

    private var progressLevel: CircularProgressBar? = null

    private var frameProgress: FrameLayout? = null

    private var scrollViewWelcome: ScrollView? = null
    private var scrollViewResults: ScrollView? = null

    private var cardViewResults: CardView? = null
    private var cardViewSections: MaterialCardView? = null
    private var cardViewCount: MaterialCardView? = null

    private var textViewResultsTime: TextView? = null
    private var textViewResultsRight: TextView? = null
    private var textViewResultsWrong: TextView? = null
    private var textViewResultsAccuracy: TextView? = null
    private var textViewResultsTotal: TextView? = null
    private var textViewResultsTotal2: TextView? = null
    private var textViewResultsMessage: TextView? = null

    private var textViewCardsCount: TextView? = null
    private var textViewCount: TextView? = null

    /**
     * The list being studied, taken from the "drawingList" intent extra. It is an empty Lesson
     * when that extra is missing or has another type.
     */
    internal var drawingList = Lesson()
    /**
     * Reset to false by loadItems. While it is false, loadItemsList shuffles the subscriber word
     * list.
     */
    private var onlyFreeList = false
    /**
     * True only when the built word list mixes user-added words with other words.
     */
    private var hasAddedItems = false

    private var drawerLayout: DrawerLayout? = null

    /**
     * Cleared by loadItem. While it is true, onPause does not end the session.
     */
    private var pauseLocked = false

    /**
     * Reset to false for each new item and when the details screen opens.
     */
    internal var scoreCancelled = false

    private var toolbar: Toolbar? = null

    private var menuItemDetails: MenuItem? = null
    private var menuItemAudio: MenuItem? = null
    private var menuItemAddItem: MenuItem? = null

    private var imageViewSections: ImageView? = null

    private var listCount: Int = 0

    private var writingFragment: WritingFragment? = null
    private var toneFragment: ToneFragment? = null
    private var learningFragment: LearningFragment? = null

    private var hostFragment: FragmentContainerView? = null

    internal var settings: SettingsSession? = null

    /**
     * Set when an exercise switch changes a stored preference.
     */
    private var settingsUpdated = false

    private var chronometer: Chronometer? = null

    /**
     * Chronometer offset kept between a stop and a resume: showResults stores base minus now,
     * which is zero or negative, and startSession sets base to now plus this value. Example:
     * stopping after 90 s stores -90000, so on resume the base is now minus 90000 ms and the
     * display continues from 00:01:30.
     */
    private var timeWhenStopped: Long = 0
    private var savedTime: Long = 0

    /**
     * The distinct words used for the current build of the queue.
     */
    private var items: MutableList<Translation> = ArrayList()

    /**
     * The session queue. Its first element is always the current item, and loadItem(true) removes
     * it once it is answered or skipped.
     */
    internal var sessionItems: MutableList<SessionItem> = ArrayList()
    /**
     * Items answered since the last results screen, each held once. It feeds saved progress and
     * the distinct word total, and showResults clears it.
     */
    private var finishedSessionItems: MutableList<SessionItem> = ArrayList()

    /**
     * Reset to false by loadItems together with the other per-build flags.
     */
    private var sessionPending = false

    internal var currentSessionItem = SessionItem()

    /**
     * True from startSession until showResults. onPause only ends a session while it is true.
     */
    private var sessionStarted = false

    /**
     * One debounce time shared by all buttons: a tap on any of them within 1000 ms of an accepted
     * tap on another is ignored.
     */
    private var lastClickTime = 0L

    /**
     * Reset to zero by loadItems.
     */
    private var sessionExclusions = 0
    private var sessionInProgress = false
    /**
     * Items restored from saved progress for this list and mode. When it is not empty, a resumable
     * session is offered.
     */
    private var sessionInProgressItems: MutableList<SessionItem> = ArrayList()
    /**
     * Maps each section id to whether its items are included. LinkedHashMap keeps the order in
     * which buildSessionSections returned the ids.
     */
    private var sections: MutableMap<String, Boolean> = LinkedHashMap()
    private var sectionsCount: MutableMap<String, Int> = LinkedHashMap()

    /**
     * Right and wrong answer counters per exercise kind. They feed the results screen and are
     * reset to zero there.
     */
    private var pinyinRight: Long = 0
    private var pinyinWrong: Long = 0
    private var drawnRight: Long = 0
    private var drawnWrong: Long = 0

    /**
     * Rebuilds the queue from availableWords. It builds one item per enabled exercise per distinct
     * word, removes items already saved as done, applies sections and ordering, and puts
     * unfinished items first.
     */
    internal fun loadItemsList() {
        // A fresh build starts its chronometer time from zero.
        timeWhenStopped = 0

        items.clear()
        sessionItems.clear()
        finishedSessionItems.clear()

        val whichList : MutableList<Translation>
        // A subscriber gets every available word. Otherwise only words named in the database's
        // selectedWords are used, matched by their chinese text and kept in selectedWords order,
        // and names without a match are skipped.
        if (ApplicationController.instance.preferences.activeSubscription) {
            whichList = availableWords.toMutableList()
            if (!onlyFreeList) {
                whichList.shuffle()
            }
        } else {
            whichList = ArrayList()
            for (w in ApplicationController.instance.database.selectedWords) {
                val item = availableWords.firstOrNull { it.chinese == w }
                item?.let {
                    whichList.add(it)
                }
            }
        }
        // True only when at least one word is user-added and at least one is not.
        hasAddedItems = (whichList.any { it.isUserAdded() } && whichList.any { !it.isUserAdded() })
        items.addAll(whichList)
        // Duplicates by chinese text keep their first occurrence, so two entries with the same
        // text give one set of exercises.
        items = items.distinctBy { it.chinese }.toMutableList()
        // A word gets a Writing item, then a Tones item, for each enabled preference. With both
        // enabled, 12 words give 24 items, and the pair for a word stays adjacent when grouping
        // skips the shuffle below.
        for (item in items) {
            // A null scope never stops the loop, because null == false is false. Only a cancelled
            // scope ends it early.
            if (coroutineScope?.isActive == false)
                break

            if (ApplicationController.instance.preferences.intensiveWritingWriting) {
                sessionItems.add(SessionItem(kind = ExerciseType.Writing, item = item))
            }
            if (ApplicationController.instance.preferences.intensiveWritingTones) {
                sessionItems.add(SessionItem(kind = ExerciseType.Tones, item = item))
            }
        }

        // A cancelled build returns before it reads saved progress or sections.
        if (coroutineScope?.isActive == false)
            return

        sessionInProgressItems = Utils.loadSessionInProgress(drawingList, characters)
        sessionInProgress = sessionInProgressItems.isNotEmpty()

        // check if in-progress sessionItems still exist in global sessionItems
        if (sessionInProgress) {
            // Removes from a copy of the fresh queue every item matching a saved one by word key
            // and kind, which leaves only unfinished work. Example: 20 items with 6 saved leave
            // 14. If nothing is left, the saved session is dropped and the full queue is kept.
            val replacementList = sessionItems.toMutableList()
            for (item in sessionInProgressItems) {
                replacementList.removeIf { it.item.key == item.item.key && it.kind == item.kind }
            }
            if (replacementList.isEmpty()){
                sessionInProgress = false
                sessionInProgressItems.clear()
            } else {
                sessionItems = replacementList.toMutableList()
            }
        }
        // Sections apply only outside characters mode. buildSessionSections returns the filtered
        // items together with the section map.
        if (!characters) {
            val result = Utils.buildSessionSections(this, drawingList, sessionItems)
            sessionItems = result.first.toMutableList()
            sections = result.second.toMutableMap()
        }

        // With grouping on, the per-word order is kept; otherwise the queue is shuffled.
        if (!ApplicationController.instance.preferences.intensiveWritingGroup) {
            sessionItems.shuffle()
        }
        // Boolean ordering puts false before true, so items not yet done come first. MutableList
        // sorting is stable, so the shuffled or grouped order within each half is kept.
        sessionItems.sortWith(Comparator { first, second -> first.isDone.compareTo(second.isDone) })
    }

    /**
     * Refreshes the welcome screen from sessionItems and sections, so it must run after
     * loadItemsList. It finishes by enabling Start and hiding the loading spinner.
     */
    @SuppressLint("SetTextI18n")
    internal fun fillWelcomeScreen() {
        sectionsCount.clear()
        cardViewSections?.visibility = View.VISIBLE
        layoutSectionsWarning?.visibility = View.GONE
        layoutSections?.removeAllViews()
        if (!characters) {
            // add a switch per section to filter items
            val inflater = LayoutInflater.from(this)
            // Switches appear in sorted id order. The label is the text after the first "#" when
            // there is one, so "2#Basics" shows "Basics" and an id without "#" shows as it is.
            for (id in sections.map { it.key }.sortedBy { it }) {
                val name = if (id.contains("#")) id.split("#")[1] else id
                val itemView = inflater.inflate(R.layout.session_section_item, null, false)
                val switch = itemView.findViewById<SwitchCompat>(R.id.item_switch_purchase_option)!!
                val viewIconPlus = itemView.findViewById<View>(R.id.item_image_icon_plus)!!
                val textViewCount = itemView.findViewById<TextView>(R.id.item_text_cards)!!
                switch.text = name
                switch.isChecked = sections[id] == true

                // Each switch carries its section id, and a toggle reaches onSectionSwitched
                // through onSectionToggled.
                switch.setOnCheckedChangeListener(NamedCheckListener(this, id, 0))

                // Switches for ids starting with "5#" also show the plus icon and the count view.
                if (id.startsWith("5#")) {
                    viewIconPlus.visibility = View.VISIBLE
                    textViewCount.visibility = View.VISIBLE
                }

                layoutSections?.addView(itemView)
            }

            // warn when the "5#" section is the only one
            if (sections.size == 1) {
                val s = sections.keys.firstOrNull()
                if (s?.startsWith("5#") == true) {
                    layoutSectionsWarning?.visibility = View.VISIBLE
                }
            }

        }
        // The sections card is hidden when no switches were added, as in characters mode or when
        // there are no sections.
        if (layoutSections?.childCount == 0){
            cardViewSections?.visibility = View.GONE
        }

        layoutSessionPending?.visibility = View.GONE
        // Exercises (non-Learning items) and distinct words are shown separately, and the
        // breakdown row appears only when they differ. Example: 12 words with both kinds give 24
        // against 12, so the row shows; with one kind it is 12 against 12, so it is hidden.
        var sessionItemsCountNoLearning = sessionItems.filter{ it.kind != ExerciseType.Learning }.size
        textViewCardsCount?.text = sessionItemsCountNoLearning.toString()

        val distinctSessionItemsCount = sessionItems.map{ it.item }.distinctBy { it.key }.size
        textViewCount?.text = distinctSessionItemsCount.toString()

        if (sessionItemsCountNoLearning != distinctSessionItemsCount){
            layoutItemsCount?.visibility = View.VISIBLE
        } else {
            layoutItemsCount?.visibility = View.GONE
        }

        // Offers the saved session, showing progress as a fraction out of the saved count plus the
        // remaining exercise count.
        if (sessionInProgress) {
            layoutSessionPending?.visibility = View.VISIBLE

            sessionItemsCountNoLearning = sessionItems.filter{ it.kind != ExerciseType.Learning }.size
            textViewSessionPending?.text = "(${sessionInProgressItems.size + sessionItemsCountNoLearning - sessionItemsCountNoLearning}/${sessionInProgressItems.size + sessionItemsCountNoLearning})"
        }

        textViewExclusions?.visibility = View.GONE

        buttonStart?.isEnabled = true
        buttonStart?.alpha = 1f
        // Needs progressBar to be bound, because setItemsProgress dereferences it with !!.
        setItemsProgress()
        progressBarLoading?.visibility = View.GONE
    }

    /**
     * Serves the next exercise. With pop true the answered head is removed first. An empty queue
     * clears saved progress and shows results. Otherwise the head becomes currentSessionItem and
     * its fragment replaces the one in host_fragment.
     */
    internal fun loadItem(pop: Boolean = false) {
        pauseLocked = false
        setMenuItemsVisibility()
        if (sessionItems.isNotEmpty() && pop) {
            sessionItems.removeAt(0)
        }
        if (sessionItems.isEmpty()) {
            Utils.clearSessionInProgress(drawingList, characters)
            showResults()
            return
        }

        scoreCancelled = false

        currentSessionItem = sessionItems.first()

        setItemsProgress()
        imageState?.visibility = View.GONE
        progressLevel?.visibility = View.VISIBLE

        // The fragment reports through these callbacks: nextStep scores the answer through
        // setScore, preNextStep greys out the buttons, and readyStep turns them back on.
        val nextStepCallback: (Boolean) -> Unit = { hasError -> setScore(hasError) }
        val preNextStepCallback: (Boolean) -> Unit = { setButtonsVisibility(false) }
        val readyStepCallback: () -> Unit = { setButtonsVisibility(true) }

        val args = Bundle()
        args.putSerializable("source", currentSessionItem.item)

        var title = ""

        var fragment: CustomFragment? = null

        when (currentSessionItem.kind) {
            // The writing fragment is kept in writingFragment so the help button can reach it.
            // Only this branch passes the "module" argument and sets the intensiveWriting flag.
            ExerciseType.Writing -> {
                fragment = WritingFragment()
                args.putSerializable("module", ExerciseType.Writing)
                fragment.readyStep = readyStepCallback
                fragment.nextStep = nextStepCallback
                fragment.preNextStep = preNextStepCallback
                writingFragment = fragment
                fragment.intensiveWriting = true
                title = Utils.getString(this, R.string.text_write)
                setButtonsVisibility(true)
                setMenuItemsVisibility()
            }
            ExerciseType.Tones -> {
                fragment = ToneFragment()
                fragment.readyStep = readyStepCallback
                fragment.nextStep = nextStepCallback
                fragment.preNextStep = preNextStepCallback
                toneFragment = fragment
                title = Utils.getString(this, R.string.text_tones_and_pronunciation)
                setButtonsVisibility(true)
                setMenuItemsVisibility()
            }
            else -> {}
        }

        textViewModuleTitle?.text = title

        setItemLevel()

        if (fragment != null) {
            fragment.arguments = args
            // commitAllowingStateLoss does not throw when the activity state has already been
            // saved, for example when the next item loads as the activity is being paused.
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.show_fragment, R.anim.hide_fragment, 0, 0)
                .replace(R.id.host_fragment, fragment, null)
                .commitAllowingStateLoss()
        } else {
            loadItem(true)
        }
    }

    /**
     * Shows one emoji for an error and another for a right answer over the level ring. It is
     * posted to the root view's queue so it can be called from the fragment callbacks. The ring is
     * hidden during the animation and shown again when it ends.
     */
    internal fun animateScore(hasError: Boolean, score: Boolean, force: Boolean = false) {
        currentView?.post {
            val color = Utils.getColor(
                this,
                if (hasError) R.color.RedColor else R.color.SelectedColor
            )
            val emoji = if (hasError) "\uD83D\uDC4E" else "\uD83D\uDC4D"

            textViewScore?.text = emoji
            textViewScore?.setTextColor(color)
            textViewScore?.visibility = View.VISIBLE
            progressLevel?.visibility = View.GONE

            // The set shares one interpolator. It fades in over 200 ms and fades out from 800 ms
            // to 1000 ms. On API 26 and later it also slides 30 px, downward for an error and
            // upward otherwise.
            val animationSet = AnimationSet(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val translateAnimation = TranslateAnimation(
                    0f, 0f, if (emoji == "\uD83D\uDC4E") -30f else 30f, if (emoji == "\uD83D\uDC4E") 30f else -30f
                )
                translateAnimation.duration = 1000
                animationSet.addAnimation(translateAnimation)
            }

            val fadeInAnimation: AlphaAnimation = AlphaAnimation(0.0F, 1.0F)
            fadeInAnimation.duration = 200
            animationSet.addAnimation(fadeInAnimation)

            val fadeOutAnimation: AlphaAnimation = AlphaAnimation(1.0F, 0.0F)
            fadeOutAnimation.startOffset = 800
            fadeOutAnimation.duration = 200
            animationSet.addAnimation(fadeOutAnimation)

            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    textViewScore?.visibility = View.GONE
                    progressLevel?.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            textViewScore?.startAnimation(animationSet)
        }
    }

    /**
     * Updates the state icon and the level ring for the current item. It is posted, so it runs
     * after pending layout. The ring colour and scale follow the exercise kind.
     */
    private fun setItemLevel() {
        currentView?.post {
            val temp: Translation = currentSessionItem.item

            imageState?.visibility = View.GONE
            // A flagged item with an icon colour other than 0 and other than PaleTransparentColor
            // shows its alternate icon tinted with that colour. Otherwise an item with any sumAll
            // shows the done icon, and an item with none shows the empty circle.
            if (temp.hasFlag && temp.iconRes != 0 && temp.iconRes != R.color.PaleTransparentColor) {
                imageState?.setImageResource(temp.iconResAlt)
                imageState?.setColorFilter(Utils.getColor(this, temp.iconRes))
            } else if (temp.sumAll > 0) {
                imageState?.setColorFilter(Utils.getColor(this, R.color.SelectedTextColor))
                imageState?.setImageResource(R.drawable.ic_done_circle)
            } else {
                imageState?.setImageResource(R.drawable.ic_check_circle_empty)
                imageState?.setColorFilter(Utils.getColor(this, R.color.GreyDarkColor))
            }

            progressLevel?.visibility = View.VISIBLE
            when (currentSessionItem.kind) {
                // Learning levels are shown out of Utils.getMaxLevel() using countSum. Writing
                // uses countA out of 10, and Tones uses countC out of 10.
                ExerciseType.Learning -> {
                    progressLevel?.progressBarColor = Utils.getColor(this, R.color.SelectedColor)
                    progressLevel?.progressMax = Utils.getMaxLevel().toFloat()

                    Utils.setProgressValue(progressLevel!!, temp.countSum)
                }
                ExerciseType.Writing -> {
                    progressLevel?.progressMax = 10f
                    Utils.setProgressValue(progressLevel!!, temp.countA)
                    progressLevel?.progressBarColor = Utils.getColor(this, R.color.LightBlueLightColor)
                }
                ExerciseType.Tones -> {
                    progressLevel?.progressMax = 10f
                    Utils.setProgressValue(progressLevel!!, temp.countC)
                    progressLevel?.progressBarColor = Utils.getColor(this, R.color.LightGreenLightColor)
                }
                else -> {}
            }
        }
    }

    /**
     * Sizes the session progress bar from the queue, leaving out Learning items according to two
     * preferences. Example: 10 items with 2 unfinished and 1 finished Learning item give 10 with
     * both preferences on, 8 with only the new-card preference, 9 with only the error-card
     * preference and 7 with neither. The text always shows the non-Learning count.
     */
    private fun setItemsProgress() {
        val itemsLeft = sessionItems.size

        val total = if (ApplicationController.instance.preferences.sessionShowCardNew && ApplicationController.instance.preferences.sessionShowCardError) {
            itemsLeft
        } else if (ApplicationController.instance.preferences.sessionShowCardNew) {
            sessionItems.filter { !(it.kind == ExerciseType.Learning && !it.isDone)}.size
        } else if (ApplicationController.instance.preferences.sessionShowCardError) {
            sessionItems.filter { !(it.kind == ExerciseType.Learning && it.isDone)}.size
        } else {
            sessionItems.filter{ it.kind != ExerciseType.Learning }.size
        }

        Utils.setProgressSize(progressBar!!, total)
        val sessionItemsCountNoLearning = sessionItems.filter{ it.kind != ExerciseType.Learning }.size
        textViewProgress?.text = sessionItemsCountNoLearning.toString()
    }

    /**
     * The add-item entry is always hidden. Audio and details are shown only while the welcome
     * screen is not visible.
     */
    private fun setMenuItemsVisibility() {
        menuItemAddItem?.isVisible = false
        menuItemAudio?.isVisible = !(layoutWelcome?.visibility == View.VISIBLE)
        menuItemDetails?.isVisible = !(layoutWelcome?.visibility == View.VISIBLE)
    }

    /**
     * Posted to the root view's queue. Disabled buttons are drawn at half opacity. For Tones items
     * help stays disabled at 0.3 opacity, because the help button only reaches writingFragment.
     */
    internal fun setButtonsVisibility(show: Boolean) {
        currentView?.post {
            if (show) {
                buttonHelp?.isEnabled = true
                buttonHelp?.alpha = 1f
                buttonNext?.isEnabled = true
                buttonNext?.alpha = 1f
            } else {
                buttonHelp?.isEnabled = false
                buttonHelp?.alpha = 0.5f
                buttonNext?.isEnabled = false
                buttonNext?.alpha = 0.5f
            }
            if (currentSessionItem.kind == ExerciseType.Tones) {
                buttonHelp?.isEnabled = false
                buttonHelp?.alpha = 0.3f
            }
        }
    }

    // format the elapsed time as hh:mm:ss
    private fun onChronometerTickHandler() {
        // Whole seconds since the chronometer base. Example: 3725 s gives hours "01", minutes 62 %
        // 60 = "02" and seconds "05", so "01:02:05". Values of two or more digits are left
        // unpadded.
        val elapsed = (SystemClock.elapsedRealtime() - chronometer!!.base) / 1000
        val hours = (elapsed / 3600).toString()
        val hoursText = if (hours.length == 1) "0$hours" else hours
        val minutes = (elapsed / 60 % 60).toString()
        val minutesText = if (minutes.length == 1) "0$minutes" else minutes
        val seconds = (elapsed % 60).toString()
        val text = hoursText + ":" + minutesText + ":" + (if (seconds.length == 1) "0$seconds" else seconds)
        chronometer?.text = text
    }

    private fun playAudio() {
        Utils.playAudio(this, currentSessionItem.item.chinese)
    }

    /**
     * Plays the word's audio before running completed only for a Writing item with
     * sessionWritingHearAudio set or a Tones item with sessionToneHearAudio set. In every other
     * case completed runs at once.
     */
    private fun playButtonAudio(completed: () -> Unit = {}) {
        if (currentSessionItem.kind == ExerciseType.Writing && ApplicationController.instance.preferences.sessionWritingHearAudio) {
            Utils.playAudio(this, currentSessionItem.item.chinese, completed = completed)
            return
        }
        if (currentSessionItem.kind != ExerciseType.Tones) {
            completed()
            return
        }
        if (!ApplicationController.instance.preferences.sessionToneHearAudio) {
            completed()
            return
        }
        Utils.playAudio(this, currentSessionItem.item.chinese, completed = completed)
    }

    /**
     * Shows the spinner, then launches startSession on the main dispatcher, so it runs after the
     * current click handler returns. A second tap cancels a start that has not run yet.
     */
    private fun preStartSession() {
        progressBarLoading?.visibility = View.VISIBLE
        coroutineScopeCurrents?.cancel()
        coroutineScopeCurrents = CoroutineScope(Dispatchers.Main)
        coroutineScopeCurrents?.launch {
            progressBarLoading?.visibility = View.GONE
            startSession()
        }
    }

    /**
     * detailsShown is set before the details screen opens, so the onPause it causes does not end
     * the session. Tablets get the popup version of the details screen.
     */
    private fun showItemDetails() {
        detailsShown = true
        scoreCancelled = false
        val intent = if (!Utils.isTablet()) {
            Intent(this, ItemDetailsActivity::class.java)
        } else {
            Intent(this, ItemDetailsPopupActivity::class.java)
        }
        intent.putExtra("source", currentSessionItem.item)
        intent.putExtra("session", true)
        startActivity(intent)
    }

    /**
     * Rebuilds the menu on each call: it inflates it, tints every item and keeps references for
     * later visibility changes. The final setMenuItemsVisibility call decides the end state of all
     * three items.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.clear()
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_general, menu)

        val count = menu?.size() ?: 0
        for (i in 0 until count) {
            Utils.tintMenuItem(Utils.getColor(this, R.color.greyLightColor), menu!!.getItem(i))
        }

        menuItemDetails = menu?.findItem(R.id.menu_details)
        if (layoutWelcome?.visibility == View.VISIBLE){
            menuItemDetails?.isVisible = false
        }
        menuItemAddItem = menu?.findItem(R.id.menu_add_item)
        if (layoutWelcome?.visibility == View.VISIBLE || currentSessionItem.kind != ExerciseType.Learning){
            menuItemAddItem?.isVisible = false
        }
        menuItemAudio = menu?.findItem(R.id.menu_audio)
        menuItemAudio?.isVisible = !(layoutWelcome?.visibility == View.VISIBLE)
        setMenuItemsVisibility()

        menu?.let { MenuHelper.styleMenu(it) }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Handles details, audio and the settings drawer, and returns true for any item, including
     * unhandled ones.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_details) {
            Utils.logEvent("session", "details", currentSessionItem.item.chinese)
            showItemDetails()
        } else if (item.itemId == R.id.menu_audio) {
            Utils.logEvent("session", "audio", currentSessionItem.item.chinese)
            playAudio()
        } else if (item.itemId == R.id.menu_settings) {
            Utils.logEvent("session", "settings", "")
            // The settings panel lives in the drawer that opens from the right edge.
            drawerLayout?.openDrawer(Gravity.RIGHT)
        }
        return true
    }

    /**
     * Publishes the activity through instance, locks it to portrait, reads the list and mode from
     * the intent, binds every view and wires every listener. It ends by posting loadItems so the
     * first build starts after the first layout pass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this

        StudyListsFragment.session = true

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val window = window
        window.statusBarColor = Utils.getColor(this, R.color.WhiteColor)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            window.navigationBarColor = Utils.getColor(this, R.color.GreyDarkColor)
        } else {
            window.navigationBarColor = Utils.getColor(this, R.color.GreyBorderColor)
        }

        drawingList = intent.getSerializableExtra("drawingList") as? Lesson ?: Lesson()

        characters = intent?.getSerializableExtra("characters") as? Boolean ?: false

        setContentView(R.layout.activity_study_writing)

        currentView = findViewById(R.id.study_writing_content_view)

        chronometer = findViewById(R.id.session_chronometer)
        chronometer?.setOnChronometerTickListener { onChronometerTickHandler() }

        drawerLayout = findViewById(R.id.drawer_layout)
        settings = findViewById(R.id.settings)
        settings?.drawerLayout = drawerLayout
        settings?.setFor(2)

        // Toolbar
        setSupportActionBar(findViewById(R.id.toolbar))
        // Get a support ActionBar corresponding to this toolbar
        val ab = supportActionBar
        // Disable the Up button
        ab?.setDisplayHomeAsUpEnabled(false)
        ab?.title = ""
        title = ""

        toolbar = findViewById(R.id.toolbar)
        toolbar?.title = ""

        toolbar?.setNavigationIcon(R.drawable.arrow_back)
        // On the welcome or results screen this closes the activity. Mid-session it returns to the
        // welcome screen if nothing has been answered yet, and otherwise shows results for the
        // answers so far.
        toolbar?.setNavigationOnClickListener {
            if (layoutWelcome?.visibility == View.VISIBLE || layoutResults?.visibility == View.VISIBLE) {
                finish()
            } else if (finishedSessionItems.isEmpty()) {
                loadItems()
            } else {
                showResults()
            }
        }

        // Fix for tablet
        currentView?.post {
        // Posted so the height is measured. The eight decorative views appear only on tablets
        // whose content is taller than 2048 px, since half the height must exceed 1024.
        val height = currentView?.height ?: 0
        if (Utils.isTablet() && height / 2 > 1024) {
            currentView?.findViewById<View>(R.id.tablet_color_1)?.visibility = View.VISIBLE
            currentView?.findViewById<View>(R.id.tablet_color_2)?.visibility = View.VISIBLE
            currentView?.findViewById<View>(R.id.tablet_color_3)?.visibility = View.VISIBLE
            currentView?.findViewById<View>(R.id.tablet_color_4)?.visibility = View.VISIBLE
            currentView?.findViewById<View>(R.id.tablet_color_5)?.visibility = View.VISIBLE
            currentView?.findViewById<View>(R.id.tablet_color_6)?.visibility = View.VISIBLE
            currentView?.findViewById<View>(R.id.tablet_color_7)?.visibility = View.VISIBLE
            currentView?.findViewById<View>(R.id.tablet_color_8)?.visibility = View.VISIBLE
        }
        }

        layoutWelcome = findViewById(R.id.layout_session_welcome)

        scrollViewWelcome = findViewById(R.id.scroll_view_session_welcome)
        if (Utils.isTablet()) {
            // Tablets get 50 dp of side padding on the welcome scroll view.
            scrollViewWelcome?.setPadding(Utils.dpToPx(this, 50f).toInt() ,0, Utils.dpToPx(this, 50f).toInt() ,0)
        }

        textViewTitle = findViewById(R.id.text_module_name)
        textViewTitle2 = findViewById(R.id.text_module_name2)
        textViewTitle3 = findViewById(R.id.text_module_name3)
        textViewTitle4 = findViewById(R.id.text_module_name4)
        textViewDescription = findViewById(R.id.text_module_description)

        buttonStart = findViewById(R.id.button_start)
        // Debounced start. An empty queue shows a warning dialog instead. The button is enabled
        // again when the handler returns, even for an ignored tap.
        buttonStart?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                buttonStart?.isEnabled = false
                if (sessionItems.isNotEmpty()) {
                    preStartSession()
                } else {
                    Utils.showDialog(Utils.getString(this, R.string.text_no_items_to_study), R.drawable.ic_warning, drawingList.chinese, this)
                }
            }
            buttonStart?.isEnabled = true
        }

        progressBarLoading = findViewById(R.id.progress_bar_loading)
        progressBarLoading?.visibility = View.VISIBLE

        switchWriting = findViewById(R.id.switch_writing)
        switchTone = findViewById(R.id.switch_tone)

        switchWriting?.isChecked = ApplicationController.instance.preferences.intensiveWritingWriting
        switchTone?.isChecked = ApplicationController.instance.preferences.intensiveWritingTones

        // Only acts while the welcome screen is visible: studySwitchChecked stores the choice and
        // loadItems rebuilds the queue. The grouping row, read from the stored preferences, is
        // shown only when both exercise kinds are on.
        switchWriting?.setOnCheckedChangeListener { button, isChecked ->
            if (layoutWelcome?.visibility == View.VISIBLE) {
                studySwitchChecked(button, isChecked)
                loadItems()
            }
            if (ApplicationController.instance.preferences.intensiveWritingTones && ApplicationController.instance.preferences.intensiveWritingWriting) {
                layoutGroup?.visibility = View.VISIBLE
            } else {
                layoutGroup?.visibility = View.GONE
            }
        }
        switchTone?.setOnCheckedChangeListener { button, isChecked ->
            if (layoutWelcome?.visibility == View.VISIBLE) {
                studySwitchChecked(button, isChecked)
                loadItems()
            }
            if (ApplicationController.instance.preferences.intensiveWritingTones && ApplicationController.instance.preferences.intensiveWritingWriting) {
                layoutGroup?.visibility = View.VISIBLE
            } else {
                layoutGroup?.visibility = View.GONE
            }
        }

        layoutSession = findViewById(R.id.layout_session)

        textViewModuleTitle = findViewById(R.id.session_text_module_title)
        textViewModuleTitle?.text = resources.getString(R.string.text_writing_shorter)

        imageState = findViewById(R.id.session_image_state)

        progressLevel = findViewById(R.id.item_range_bar_progress)

        hostFragment = findViewById(R.id.host_fragment)

        textViewScore = findViewById<TextView>(R.id.session_text_score)

        layoutToolbar = findViewById(R.id.tool_bar_layout)
        // Large screens get twice the elevation, 14 instead of 7.
        ViewCompat.setElevation(layoutToolbar!!, if (Utils.isLargeScreen(this)) 14f else 7f)

        frameProgress = findViewById(R.id.frame_progress)
        textViewProgress = findViewById(R.id.session_text_progress)

        progressBar = findViewById(R.id.session_progress_bar)

        buttonHelp = findViewById(R.id.button_i_know)
        // Debounced. It has an effect only when a writing fragment has been loaded.
        buttonHelp?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                writingFragment?.showHelp()
            }
        }

        buttonNext = findViewById(R.id.button_next)
        // Moves on without scoring: after any configured audio finishes, loadItem(true) drops the
        // current item and serves the next.
        buttonNext?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                playButtonAudio { loadItem(true) }
            }
        }

        layoutResults = findViewById(R.id.layout_session_results)

        scrollViewResults = findViewById(R.id.scroll_view_session_results)
        if (Utils.isTablet()) {
            scrollViewResults?.setPadding(Utils.dpToPx(this, 50f).toInt() ,0, Utils.dpToPx(this, 50f).toInt() ,0)
        }

        imageResults = findViewById(R.id.image_results)
        textViewResultsMessage = findViewById(R.id.text_message_results)
        cardViewResults = findViewById(R.id.card_view_results)
        ViewCompat.setElevation(cardViewResults!!, if (Utils.isLargeScreen(this)) 14f else 7f)

        textViewResultsTime = findViewById(R.id.text_results_time)
        textViewResultsRight = findViewById(R.id.text_results_right)
        textViewResultsWrong = findViewById(R.id.text_results_wrong)
        textViewResultsAccuracy = findViewById(R.id.text_results_accuracy_value)
        textViewResultsTotal = findViewById(R.id.text_results_total)
        textViewResultsTotal2 = findViewById(R.id.text_results_total_2)

        buttonResultsContinue = findViewById(R.id.button_results_continue)
        // Resumes with the items still in the queue. startSession restores the elapsed time from
        // timeWhenStopped.
        buttonResultsContinue?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                buttonResultsContinue?.isEnabled = false
                startSession()
            }
            buttonResultsContinue?.isEnabled = true
        }

        buttonResultsStart = findViewById(R.id.button_results_start)
        // Starts over by rebuilding the queue and returning to the welcome screen.
        buttonResultsStart?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                buttonResultsStart?.isEnabled = false
                loadItems()
            }
            buttonResultsStart?.isEnabled = true
        }

        buttonResultsClose = findViewById(R.id.button_results_close)
        buttonResultsClose?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                buttonResultsClose?.isEnabled = false
                finish()
            }
            buttonResultsClose?.isEnabled = true
        }

        progressBarResults = findViewById(R.id.progress_bar_results)
        progressBarResults?.visibility = View.GONE

        cardViewSections = findViewById(R.id.card_view_sections)

        layoutSections = findViewById(R.id.layout_sections)

        imageViewSections = findViewById(R.id.image_view_sections)
        // Shows a dialog describing the five sections. The message uses HTML bold tags, line
        // breaks and non-breaking spaces to indent each description under its title.
        imageViewSections?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                imageViewSections?.isEnabled = false
                val section1Title = Utils.getString(this, R.string.text_section_1_title)
                val section1Description = Utils.getString(this, R.string.text_section_1_description)
                val section2Title = Utils.getString(this, R.string.text_section_2_title)
                val section2Description = Utils.getString(this, R.string.text_section_2_description)
                val section3Title = Utils.getString(this, R.string.text_section_3_title)
                val section3Description = Utils.getString(this, R.string.text_section_3_description)
                val section4Title = Utils.getString(this, R.string.text_section_4_title)
                val section4Description = Utils.getString(this, R.string.text_section_4_description)
                val section5Title = Utils.getString(this, R.string.text_section_5_title)
                val section5Description = Utils.getString(this, R.string.text_section_5_description)
                val message = "\u2022 <b>$section1Title</b><br>&nbsp;&nbsp;&nbsp;&nbsp;$section1Description<br><br>\u2022 <b>" +
                        "$section2Title</b><br>&nbsp;&nbsp;&nbsp;&nbsp;$section2Description<br><br>\u2022 <b>" +
                        "$section3Title</b><br>&nbsp;&nbsp;&nbsp;&nbsp;$section3Description<br><br>\u2022 <b>" +
                        "$section4Title</b><br>&nbsp;&nbsp;&nbsp;&nbsp;$section4Description<br><br>\u2022 <b>" +
                        "$section5Title</b><br>&nbsp;&nbsp;&nbsp;&nbsp;$section5Description"
                Utils.showDialog(message, R.drawable.ic_info, Utils.getString(this, R.string.text_sections), this)
            }
            imageViewSections?.isEnabled = true
        }

        layoutSessionPending = findViewById(R.id.layout_session_pending)
        textViewSessionPending = findViewById(R.id.text_session_pending)

        textViewCancelSessionPending = findViewById(R.id.session_cancel_pending)
        textViewCancelSessionPending?.paintFlags =
            textViewCancelSessionPending!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Tapping the pending row discards the saved session and rebuilds, so the next start uses
        // the full queue.
        layoutSessionPending?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                textViewCancelSessionPending?.isEnabled = false
                Utils.clearSessionInProgress(drawingList, characters)
                loadItems()
            }
            textViewCancelSessionPending?.isEnabled = true
        }

        layoutSectionsWarning = findViewById(R.id.layout_sections_warning)

        cardViewCount = findViewById(R.id.card_view_count)

        textViewCardsCount = findViewById(R.id.text_cards_count)

        layoutItemsCount = findViewById(R.id.layout_items_count)

        textViewCount = findViewById(R.id.text_items_count)

        textViewCharacters = findViewById(R.id.text_characters)

        if (characters) {
            textViewCharacters?.visibility = View.VISIBLE
        }

        layoutSectionsWarning = findViewById(R.id.layout_sections_warning)

        layoutGroup = findViewById(R.id.layout_group)

        switchGroup = findViewById(R.id.switch_action_group)

        switchGroup?.isChecked = ApplicationController.instance.preferences.intensiveWritingGroup

        // Stores the grouping choice and rebuilds, which decides whether loadItemsList shuffles
        // the queue. It only acts on the welcome screen.
        switchGroup?.setOnCheckedChangeListener { _, isChecked ->
            if (layoutWelcome?.visibility == View.VISIBLE) {
                ApplicationController.instance.preferences.intensiveWritingGroup = isChecked
                ApplicationController.instance.preferences.save()
                loadItems()
            }
        }

        if (ApplicationController.instance.preferences.intensiveWritingTones && ApplicationController.instance.preferences.intensiveWritingWriting) {
            layoutGroup?.visibility = View.VISIBLE
        } else {
            layoutGroup?.visibility = View.GONE
        }

        ViewCompat.setElevation(cardViewCount!!, if (Utils.isLargeScreen(this)) 14f else 7f)
        ViewCompat.setElevation(cardViewSections!!, if (Utils.isLargeScreen(this)) 14f else 7f)
        ViewCompat.setElevation(findViewById<MaterialCardView>(R.id.card_view_bar)!!, if (Utils.isLargeScreen(this)) 14f else 7f)
        ViewCompat.setElevation(findViewById<MaterialCardView>(R.id.card_view_results)!!, if (Utils.isLargeScreen(this)) 14f else 7f)

        // text and images used in welcome and result screens
        textViewTitle2?.text = Utils.getString(this, R.string.text_writing_shorter)
        textViewTitle2?.visibility = View.VISIBLE
        // Turns dash separators into line breaks. " - " is replaced before "- " and " -", so that
        // its spaces do not remain. Example: "a - b" becomes "a", a newline, then "b".
        val details = Utils.getString(this, R.string.text_high_speed_writing_description).replace(" - ","\n").replace("- ","\n").replace(" -","\n")
        textViewTitle3?.text = details
        textViewTitle3?.visibility = View.VISIBLE

        // Both branches show the list's chinese text as the title and keep the description hidden.
        // Category 10 also fills the description text.
        if (drawingList.category == 10) {
            textViewTitle?.text = drawingList.chinese
            textViewDescription?.text = drawingList.translation
            textViewDescription?.visibility = View.GONE
        } else {
            textViewTitle?.text = drawingList.chinese
            textViewDescription?.visibility = View.GONE
        }

        buttonStart?.icon = ContextCompat.getDrawable(this, R.drawable.play_arrow)

        currentView?.post {
            loadItems()
        }
    }

    /**
     * Passes the new configuration to the current fragment when it is a WritingFragment.
     * Non-tablets also resize through setSize.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (getFragment() as? WritingFragment)?.setActionBarVisibility(newConfig)
        if (!Utils.isTablet()) {
            this.setSize()
        }
    }

    /**
     * Forwards to the last writing and tone fragments served, whichever exist.
     */
    fun invalidateDrawingView() {
        writingFragment?.invalidateDrawingView()
        toneFragment?.invalidateDrawingView()
    }

    /**
     * Returns to the welcome screen, clears the per-build state and the shared word lists, and
     * starts loading words again. It is the common reset used by the switches, the restart button
     * and the pending row.
     */
    @SuppressLint("SetTextI18n")
    fun loadItems() {
        layoutResults?.visibility = View.GONE
        layoutWelcome?.visibility = View.VISIBLE
        layoutSession?.visibility = View.GONE
        textViewModuleTitle?.text = resources.getString(R.string.text_writing_shorter)
        menuItemAudio?.isVisible = false
        menuItemAddItem?.isVisible = false
        menuItemDetails?.isVisible = false
        chronometer?.visibility = View.GONE
        frameProgress?.visibility = View.GONE
        textViewProgress?.visibility = View.GONE
        imageState?.visibility = View.GONE
        progressLevel?.visibility = View.GONE
        textViewCount?.text = "0"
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

        // remember this list among the studied lists
        if (ApplicationController.instance.preferences.sessionSections) {
            if (drawingList.category == 4) {
                val listId = drawingList.id
                // Id 42 appends "42#2@". Entries are joined by "|", but an appended "#2@" entry is
                // followed directly by the next, so an entry starts after "|" or after "@"; the
                // trailing "#" keeps 42 from matching 421.
                val selection = "|" + ApplicationController.instance.preferences.sessionSectionsSelection
                if (!selection.contains("|$listId#") && !selection.contains("@$listId#")) {
                    val preferences = ApplicationController.instance.preferences
                    preferences.sessionSectionsSelection = preferences.sessionSectionsSelection + listId + "#2@"
                    ApplicationController.instance.preferences.save()
                }
            }
        }

        // Cancelling the previous scope keeps an earlier load from finishing after this one.
        coroutineScopeLists?.cancel()
        coroutineScopeLists = CoroutineScope(Dispatchers.Main)
        coroutineScopeLists?.launch {
            // The words are read first (LoadItems.kt), then the items are built from them.
            loadItems(this@IntensiveWritingActivity)
        }
    }

    /**
     * Switches to the session screen, starts the chronometer and loads the head of the queue. On
     * API 26 and later the welcome or results page plays a 500 ms hide animation and is removed
     * when it ends. The item is loaded before that animation starts.
     */
    internal fun startSession() {
        sessionStarted = true
        // The base is now plus the stored offset, which is zero for a fresh build and negative
        // after a stop, so the count continues where it stopped.
        val estimatedServerTimeMs: Long = SystemClock.elapsedRealtime()
        chronometer?.base = (estimatedServerTimeMs + timeWhenStopped)
        chronometer?.start()
        chronometer?.visibility = View.VISIBLE
        layoutSession?.visibility = View.VISIBLE
        layoutWelcome?.visibility = View.GONE
        frameProgress?.visibility = View.VISIBLE
        textViewProgress?.visibility = View.VISIBLE

        // The page to hide is the results page when it is visible, and the welcome page otherwise.
        val v = if (layoutResults != null && layoutResults?.visibility == View.VISIBLE) layoutResults else layoutWelcome
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v?.clearAnimation()
            val a = AnimationUtils.loadAnimation(this, R.anim.hide_page)
            a.duration = 500
            // animation listener
            a.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    v?.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
            loadItem()
            v?.startAnimation(a)
        } else {
            v?.visibility = View.GONE
            loadItem()
        }
        Utils.logEvent("session", "subscription", Utils.getSubscriptionType())
    }

    /**
     * Resets the timers and locks the switches and the Start button, then runs loadItemsList
     * followed by fillWelcomeScreen in a fresh main-thread coroutine. The welcome screen therefore
     * always shows the queue just built. completed runs last, once the switches are enabled again.
     */
    internal fun buildItemsList(completed: (() -> Unit)? = null, error: Boolean = false) {
        timeWhenStopped = 0
        savedTime = 0
        progressBarLoading?.visibility = View.VISIBLE
        switchWriting?.isEnabled = false
        switchTone?.isEnabled = false
        buttonStart?.isEnabled = false
        buttonStart?.alpha = 0.5f
        coroutineScope?.cancel()
        coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope?.launch {
            loadItemsList()
            fillWelcomeScreen()
            switchWriting?.isEnabled = true
            switchTone?.isEnabled = true
            completed?.invoke()
        }
    }

    /**
     * Stores an exercise switch's new state in preferences, then saves and refreshes the settings
     * panel.
     */
    private fun studySwitchChecked(buttonView: CompoundButton?, b: Boolean) {
        if (buttonView!=null) {
            // make sure that at least one item is ON
            if (!switchWriting!!.isChecked && !switchTone!!.isChecked) {
                buttonView.isChecked = true
                return
            }
            when (buttonView.id) {
                R.id.switch_writing -> {
                    ApplicationController.instance.preferences.intensiveWritingWriting = b
                }
                R.id.switch_tone -> {
                    ApplicationController.instance.preferences.intensiveWritingTones = b
                }
            }
            ApplicationController.instance.preferences.save()
            if (ApplicationController.instance.preferences.intensiveWritingTones) {
                layoutGroup?.visibility = View.VISIBLE
            } else {
                layoutGroup?.visibility = View.GONE
            }
            settingsUpdated = true
            settings?.refresh()
        }
    }

    /**
     * Records the answer to the current item. It adds the item to the finished list once, bumps
     * the right or wrong counter for its kind, plays the score animation, saves progress and
     * refreshes the level ring. With next true it then pops the queue and serves the next item.
     */
    internal fun setScore(hasError: Boolean, score: Boolean = true, next: Boolean = true, force: Boolean = false) {
        if (!finishedSessionItems.contains(currentSessionItem)) {
            finishedSessionItems.add(currentSessionItem)
        }

        when (currentSessionItem.kind) {
            ExerciseType.Writing -> {
                if (!hasError) {
                    drawnRight += 1
                } else {
                    drawnWrong += 1
                }
            }
            ExerciseType.Tones   -> {
                if (!hasError) {
                    pinyinRight += 1
                } else {
                    pinyinWrong += 1
                }
            }
            else -> {}
        }

        animateScore(hasError, false)

        // Progress is saved after every answer from both the finished items and the restored ones,
        // so a pause or a crash can resume from here.
        Utils.saveSessionProgress(drawingList, characters, finishedSessionItems, sessionInProgressItems)
        setItemLevel()
        if (next) {
            loadItem(true)
        }
    }

    /**
     * Back only closes the activity from the welcome screen. During a session or on results it
     * does nothing, because super is not called.
     */
    override fun onBackPressed() {
        if (layoutWelcome?.visibility == View.VISIBLE) {
            finish()
        }
    }

    /**
     * Leaving the activity mid-session ends it on the results screen, except while details are
     * open or pauseLocked is set.
     */
    override fun onPause() {
        super.onPause()
        if (sessionStarted && !detailsShown && !pauseLocked) {
            showResults()
        }
    }

    /**
     * Ends the current run. It plays confetti when the queue is empty, stops the chronometer and
     * stores its offset, fills the results from the four counters and then resets them. An empty
     * queue means every item was answered; otherwise Continue resumes the rest.
     */
    private fun showResults() {
        if (sessionItems.isEmpty()) {
            try {
                // Confetti is emitted for 800 ms at 80 particles per second. Any exception from it
                // is swallowed so the results still show.
                val party = Party(
                    emitter = Emitter(duration = 800, TimeUnit.MILLISECONDS).perSecond(80)
                )
                currentView?.findViewById<KonfettiView?>(R.id.konfetti)?.start(party)
            } catch (e: Exception) {
                // ignore
            }
        }

        sessionStarted = false
        val estimatedServerTimeMs: Long = SystemClock.elapsedRealtime()
        val time = estimatedServerTimeMs - chronometer!!.base
        // Stored so that startSession can resume the chronometer from the same elapsed time.
        timeWhenStopped = chronometer!!.base - SystemClock.elapsedRealtime()
        chronometer?.stop()
        savedTime = time

        textViewModuleTitle?.text = Utils.getString(this, R.string.text_results_colon)
        // what to show
        val stringsLike = arrayOf(
            Utils.getString(this, R.string.text_good_job),
            Utils.getString(this, R.string.text_almost_there)
        )
        val stringsSame = arrayOf(
            Utils.getString(this, R.string.text_more_practice),
            Utils.getString(this, R.string.text_do_better)
        )
        val stringsDislike = arrayOf(
            Utils.getString(this, R.string.text_keep_trying),
            Utils.getString(this, R.string.text_dont_give_up)
        )
        // Seeded with the current time. Each message pool holds two strings, so nextInt(2) picks
        // one of them.
        val random = Random(System.currentTimeMillis())
        val r = drawnRight + pinyinRight
        val w = drawnWrong + pinyinWrong
        // More right than wrong gives an encouraging message with the happy icon, and fewer gives
        // the sad one. A tie above zero gives the neutral one, and a run with no answers counts as
        // a loss.
        if (r > w) {
            textViewResultsMessage?.text = stringsLike[random.nextInt(2)]
            imageResults?.setImageResource(R.drawable.ic_happy_33)
        } else if (r < w) {
            textViewResultsMessage?.text = stringsDislike[random.nextInt(2)]
            imageResults?.setImageResource(R.drawable.ic_sad_33)
        } else {
            if (r > 0) {
                textViewResultsMessage?.text = stringsSame[random.nextInt(2)]
                imageResults?.setImageResource(R.drawable.ic_quiet_33)
            } else {
                textViewResultsMessage?.text = stringsDislike[random.nextInt(2)]
                imageResults?.setImageResource(R.drawable.ic_sad_33)
            }
        }

        val particulars = r + w
        // Accuracy is right out of all answers, truncated to a whole percent and capped at 100.
        // Example: 7 right and 3 wrong give 70%. With no answers 0.0 / 0 is NaN, which converts to
        // 0, so it shows "0%".
        val rating = min(100, ((r * 1.0) / particulars * 100).toInt())

        textViewResultsTime?.text = chronometer?.text
        textViewResultsRight?.text = r.toString()
        textViewResultsWrong?.text = w.toString()
        textViewResultsAccuracy?.text = "$rating%"
        textViewResultsTotal?.text = "$particulars "

        // Counts distinct words answered, so a word done in both writing and tones counts once.
        val allSessionItemsNoDups = finishedSessionItems.map { it.item }.distinctBy { it.key }
        textViewResultsTotal2?.text = "${allSessionItemsNoDups.size} ${Utils.getString(this, R.string.text_results_items)}"

        buttonResultsStart?.visibility = View.VISIBLE
        buttonResultsStart?.icon = ContextCompat.getDrawable(this, R.drawable.play_arrow)
        buttonResultsStart?.text = Utils.getString(this, R.string.text_start_again)

        // Continue is offered only while items remain in the queue.
        if (sessionItems.isNotEmpty()) {
            buttonResultsContinue?.visibility = View.VISIBLE
            buttonResultsContinue?.icon = ContextCompat.getDrawable(this, R.drawable.ic_done)
            buttonResultsContinue?.text = Utils.getString(this, R.string.text_done)
        } else {
            buttonResultsContinue?.visibility = View.GONE
        }

        layoutResults?.visibility = View.VISIBLE
        layoutWelcome?.visibility = View.GONE
        layoutSession?.visibility = View.GONE
        menuItemAudio?.isVisible = false
        menuItemAddItem?.isVisible = false
        menuItemDetails?.isVisible = false

        chronometer?.visibility = View.GONE
        frameProgress?.visibility = View.GONE
        textViewProgress?.visibility = View.GONE

        imageState?.visibility = View.GONE
        progressLevel?.visibility = View.GONE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutResults?.clearAnimation()
            val a = AnimationUtils.loadAnimation(this, R.anim.show_page)
            a.duration = 500
            layoutResults?.startAnimation(a)
        }

        // Counters and finished items are reset, so the next results screen counts only the
        // answers given after this one.
        drawnRight = 0
        drawnWrong = 0
        pinyinRight = 0
        pinyinWrong = 0

        finishedSessionItems.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    /** A section switch (NamedCheckListener kind 0): the section is kept or left out. */
    private fun onSectionSwitched(id: String, isChecked: Boolean) {
        sections[id] = isChecked
        var restoredKey = ""
        if (!sections.values.contains(true)) {
            // make first true if all false
            sections.keys.firstOrNull()?.let {
                sections[it] = true
                restoredKey = it
            }
        }
        when {
            id.startsWith("0") || restoredKey.startsWith("0") -> ApplicationController.instance.preferences.sessionProgressEnabled1 = isChecked
            id.startsWith("1") || restoredKey.startsWith("1") -> ApplicationController.instance.preferences.sessionProgressEnabled2 = isChecked
            id.startsWith("2") || restoredKey.startsWith("2") -> ApplicationController.instance.preferences.sessionProgressEnabled3 = isChecked
            id.startsWith("3") || restoredKey.startsWith("3") -> ApplicationController.instance.preferences.sessionProgressEnabled4 = isChecked
            id.startsWith("4") || restoredKey.startsWith("4") -> ApplicationController.instance.preferences.sessionProgressEnabled5 = isChecked
            id.startsWith("5") || restoredKey.startsWith("5") -> ApplicationController.instance.preferences.sessionProgressEnabled6 = isChecked
        }
        ApplicationController.instance.preferences.save()
        loadItems()
    }

    /**
     * Shared static state. instance is set in onCreate. availableWords is the word pool that
     * loadItemsList reads and loadItems clears before each load. detailsShown is set by
     * showItemDetails and checked by onPause.
     */
    companion object {
        /** A section switch, as NamedCheckListener (kind 0) forwards it. */
        @JvmStatic
        fun onSectionToggled(activity: IntensiveWritingActivity, name: String, button: CompoundButton, isChecked: Boolean) {
            activity.onSectionSwitched(name, isChecked)
        }

        /** The chronometer's tick, as ChronometerTickListener forwards it. */
        @JvmStatic
        fun onChronometerTick(target: IntensiveWritingActivity, chronometer: Chronometer) {
            target.onChronometerTickHandler()
        }

        @SuppressLint("StaticFieldLeak")
        var instance: IntensiveWritingActivity? = null
        var availableWords: MutableList<Translation> = ArrayList()
        var availableWordsWithSections: MutableList<Translation> = ArrayList()
        var detailsShown = false
    }

}
