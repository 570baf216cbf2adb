package com.calderix.cantoneseguru.ui.study.session

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import app.database.Lesson
import core.AppContainer
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.StudyListsFragment
import com.calderix.cantoneseguru.views.SettingsSession
import U.d0_2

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
// fun setButtonFlashcards(activity: SessionActivity)
// private fun updatePronunciationSwitches()
class SessionActivity : CustomActivity() {

    /**
     * Every view field is nullable and null until onCreate looks it up. All access goes through
     * "?." except the explicit "!!" calls.
     */
    private var layoutWelcome: FrameLayout? = null
    private var layoutSession: LinearLayout? = null

    var currentView: FrameLayout? = null

    /**
     * Stays false until onCreate computes it from drawingList.
     */
    var isSession = false

    var settings: SettingsSession? = null
    private var drawerLayout: DrawerLayout? = null

    private var cardViewItems: CardView? = null
    private var cardViewResults: CardView? = null
    private var cardViewCustomSession: MaterialCardView? = null


    private var layoutItemsNew: LinearLayout? = null
    private var layoutItemsLearning: LinearLayout? = null
    private var layoutItemsErrors: LinearLayout? = null
    private var layoutItemsReviewing: LinearLayout? = null

    private var textViewModuleTitle: TextView? = null
    var textViewDescription: TextView? = null
    private var textViewProgress: TextView? = null
    private var textViewResultsMessage: TextView? = null
    private var textViewItemsNew: TextView? = null
    private var textViewItemsLearning: TextView? = null
    private var textViewItemsErrors: TextView? = null
    private var textViewItemsReviewing: TextView? = null
    private var textViewItemsTotal: TextView? = null
    private var textViewItemsTotal2: TextView? = null
    private var textViewResultsRight: TextView? = null
    private var textViewResultsAccuracy: TextView? = null
    private var textViewListen: TextView? = null
    private var textViewCancelSessionPending: TextView? = null


    private var scrollViewWelcome: ScrollView? = null
    private var scrollViewResults: ScrollView? = null


    var progressBar: RoundCornerProgressBar? = null

    var buttonEasy: MaterialButton? = null
    var buttonHard: MaterialButton? = null
    var buttonNext: MaterialButton? = null
    var buttonStart: MaterialButton? = null
    private var buttonResultsContinue: MaterialButton? = null
    private var buttonResultsStart: MaterialButton? = null
    private var buttonResultsClose: MaterialButton? = null

    private var progressLevel: CircularProgressBar? = null

    private var layoutResults: FrameLayout? = null

    private var progressBarResults: ProgressBar? = null
    var progressBarLoading: ProgressBar? = null

    private var imageState: ImageView? = null
    private var imageListen: ImageView? = null
    private var imageResults: ImageView? = null
    private var layoutListen: LinearLayout? = null

    var frameAdviceWelcome: MaterialCardView? = null
    private var frameAdviceResults: MaterialCardView? = null

    private var buttonCustomSession: LinearLayout? = null
    private var switchCustomSession: SwitchCompat? = null
    private var switchDisableProgress: SwitchCompat? = null
    private var textViewDisableProgress: TextView? = null

    private var imageViewCustomSessionButton: ImageView? = null
    private var textViewCustomSessionButton: TextView? = null

    private var spinnerFlashcards: TextView? = null
    private var imageViewSpinnerFlashcards: ImageView? = null

    private var buttonListSortType1: RadioButton? = null
    private var buttonListSortType2: RadioButton? = null
    private var buttonListSortType3: RadioButton? = null

    private var buttonListSortOrderLevel1: RadioButton? = null
    private var buttonListSortOrderLevel2: RadioButton? = null

    private var buttonListSortOrderDate1: RadioButton? = null
    private var buttonListSortOrderDate2: RadioButton? = null

    private var switchListOrder: SwitchCompat? = null

    var frameResetSettings: LinearLayout? = null
    private var textViewResetSettings: TextView? = null

    var frameCancelSession: LinearLayout? = null
    private var textViewCancelSession: TextView? = null

    var frameTotalExclusion: LinearLayout? = null
    var frameTotalExclusionResults: LinearLayout? = null

    private var frameListSort: LinearLayout? = null
    private var frameListSortOrder: LinearLayout? = null
    private var frameItemOrder: LinearLayout? = null

    var switchWriting: SwitchCompat? = null
    var switchTranslation: SwitchCompat? = null
    var switchTone: SwitchCompat? = null
    var switchPronunciation: SwitchCompat? = null
    var switchListAdded: SwitchCompat? = null
    var switchListExclusions: SwitchCompat? = null
    var switchListExclusionsForced: SwitchCompat? = null
    private var switchForceScore: SwitchCompat? = null
    private var switchItemOrder: SwitchCompat? = null
    private var switchNoProgress: SwitchCompat? = null
    private var switchNotifications: SwitchCompat? = null

    var frameListAdded: LinearLayout? = null
    private var frameForceScore: LinearLayout? = null
    var frameListExclusions: LinearLayout? = null
    var frameListExclusionsForced: LinearLayout? = null

    private var layoutCurrentSection: FlexboxLayout? = null
    private var textViewCurrentSection: TextView? = null
    private var textViewCurrentSectionCount: TextView? = null
    private var layoutNextSection: LinearLayout? = null
    private var textViewNextSection: TextView? = null
    private var buttonNextSection: LinearLayout? = null
    private var textViewNextButton: TextView? = null
    private var imageViewSections: ImageView? = null
    private var cardViewSections: MaterialCardView? = null
    private var layoutSections: LinearLayout? = null
    var layoutSessionPending: LinearLayout? = null

    private var textViewExclusions: TextView? = null
    private var layoutSectionsWarning: LinearLayout? = null

    private var layoutSpinnerFlashcards: MaterialCardView? = null
    private var layoutToolbar: FrameLayout? = null

    private var frameProgress: FrameLayout? = null

    private var layoutScoreItems: LinearLayout? = null

    private var layoutCustomSession: LinearLayout? = null
    private var layoutCustomSessionInformation: LinearLayout? = null
    private var layoutCustomSessionOptions: LinearLayout? = null

    private var separatorCustomSession: View? = null

    private var layoutOptionGroup: LinearLayout? = null
    private var imageviewOptionGroup: ImageView? = null
    private var frameOptionGroup: LinearLayout? = null

    private var layoutFrameListOrder: LinearLayout? = null
    private var cardViewSortType: MaterialCardView? = null

    /**
     * Holds the live activity so other classes can reach it; only this class can assign it, and
     * onCreate does so right after super.onCreate. The lint suppression is needed because a static
     * field that holds an Activity is reported as a possible leak.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: SessionActivity? = null
            private set
        /**
         * These two flags live in the companion, so they outlive any single SessionActivity.
         * onCreate resets both to false, so a new screen never inherits the previous instance's
         * values.
         */
        private var speakDisabled = false
        private var listenDisabled = false
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any view is looked up, so code reached through the listeners below can
        // already use instance.
        instance = this

        StudyListsFragment.setSession(true)

        // Portrait is locked here, in code, for this screen.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        window.statusBarColor = Utils.getColor(this, R.color.lightGray)

        // Below API 26 the navigation bar is plain white; on API 26 and later it uses
        // windowBackground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            window.navigationBarColor = Utils.getColor(this, R.color.white)
        } else {
            window.navigationBarColor = Utils.getColor(this, R.color.windowBackground)
        }

        // The extras are read before setContentView, so nothing here depends on the layout.
        // getSerializableExtra(String) is deprecated from API 33, hence the suppression. The "as?"
        // cast means a missing extra or one of another type gives a default Lesson() instead of
        // throwing.
        @Suppress("DEPRECATION")
        drawingList = intent.getSerializableExtra("drawingList") as? Lesson ?: Lesson()
        // A missing or non-Boolean "learn" extra defaults to true.
        @Suppress("DEPRECATION")
        learn = intent?.getSerializableExtra("learn") as? Boolean ?: true

        // Every findViewById below depends on this call; before it, each lookup returns null.
        setContentView(R.layout.activity_session)

        currentView = findViewById(R.id.layout_drawer)

        chronometer = findViewById(R.id.chronometer)
        chronometer?.onChronometerTickListener = SessionTickListener(this, 3)

        drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        settings = findViewById<SettingsSession>(R.id.settings)
        settings?.setDrawerLayout((drawerLayout))
        settings?.setFor(0)

        // The title is cleared on the support action bar, on the activity and on the toolbar, so
        // no label shows. Up is disabled because the toolbar's navigation icon has its own click
        // listener.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.title = ""
        title = ""

        toolbar = findViewById(R.id.toolbar)
        toolbar?.title = ""
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)

        toolbar?.setNavigationOnClickListener(BaseItem(this, 2))

        // A view that has no height yet reads as 0, which keeps the condition false. The keys
        // appear only on tablets whose half height exceeds 1024 px; for example, a height of 2400
        // gives 1200, so all eight keys are shown.
        val currentViewHeight = currentView?.height ?: 0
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
        // On tablets, 50 passed through Utils.dpToPx and truncated with toInt() is used as left
        // and right padding. Top and bottom stay 0.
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
        // Large screens get 14F and all others 7F. The same pair is used for every d0_2.s call in
        // this method.
        d0_2.s(cardViewItems!!, if (Utils.isLargeScreen(this)) 14F else 7F)
        layoutItemsNew = findViewById(R.id.layout_items_new)
        textViewItemsNew = findViewById(R.id.textview_items_new)
        layoutItemsLearning = findViewById(R.id.layout_items_learning)
        textViewItemsLearning = findViewById(R.id.textview_items_learning)
        layoutItemsReviewing = findViewById(R.id.layout_items_reviewing)
        textViewItemsReviewing = findViewById(R.id.textview_items_reviewing)
        textViewItemsTotal = findViewById(R.id.textview_items_total)
        textViewItemsTotal2 = findViewById(R.id.textview_items_total2)
        buttonStart = findViewById(R.id.button_start)
        buttonStart?.setOnClickListener(BaseItem(this, 10))
        progressBarLoading = findViewById(R.id.progressbar_loading)
        // The loading bar starts visible.
        progressBarLoading?.visibility = View.VISIBLE

        frameAdviceWelcome = findViewById(R.id.frame_advice_welcome)

        frameListExclusions = findViewById(R.id.frame_list_exclusions)
        switchListExclusions = findViewById(R.id.switch_list_exclusions)
        // Each switch gets its stored value before its listener is attached. Setting isChecked
        // first keeps UnlockClickListener from firing for the initial state. Keep this order when
        // adding switches.
        switchListExclusions?.isChecked = AppContainer.getApp().getPreferences().exclusions
        switchListExclusions?.setOnCheckedChangeListener(UnlockClickListener(this, 11))
        frameListExclusionsForced = findViewById(R.id.frame_list_exclusions_forced)
        switchListExclusionsForced = findViewById(R.id.switch_list_exclusions_forced)
        switchListExclusionsForced?.isChecked = AppContainer.getApp().getPreferences().exclusionsForced
        switchListExclusionsForced?.setOnCheckedChangeListener(UnlockClickListener(this, 12))

        frameForceScore = findViewById(R.id.frame_force_score)
        switchForceScore = findViewById(R.id.switch_force_score)
        // This repeats the test that assigns isSession further down, because isSession is not
        // computed yet at this point. A list with no Chinese text, or with category 5, shows
        // forceScoreAll; any other list shows forceScoreNew.
        switchForceScore?.isChecked = if (drawingList.chinese.isEmpty() || drawingList.category == 5) {
            AppContainer.getApp().getPreferences().forceScoreAll
        } else {
            AppContainer.getApp().getPreferences().forceScoreNew
        }
        switchForceScore?.setOnCheckedChangeListener(UnlockClickListener(this, 13))

        frameListAdded = findViewById(R.id.frame_list_added)
        switchListAdded = findViewById(R.id.switch_list_added)
        switchListAdded?.isChecked = AppContainer.getApp().getPreferences().listAdded
        switchListAdded?.setOnCheckedChangeListener(UnlockClickListener(this, 14))

        switchNoProgress = findViewById(R.id.switch_no_progress)
        switchNoProgress?.isChecked = AppContainer.getApp().getPreferences().noProgress
        switchNoProgress?.setOnCheckedChangeListener(UnlockClickListener(this, 15))

        frameListSort = findViewById(R.id.frame_list_sort)
        frameListSortOrder = findViewById(R.id.frame_list_sort_order)
        toggleListSortType = findViewById(R.id.toggle_list_sort_type)
        buttonListSortType1 = findViewById(R.id.button_list_sort_type1)
        buttonListSortType2 = findViewById(R.id.button_list_sort_type2)
        buttonListSortType3 = findViewById(R.id.button_list_sort_type3)

        // sortType 0 checks the first button and 1 the second. Any other value, including
        // out-of-range ones, falls through to the third button.
        when (AppContainer.getApp().getPreferences().sortType) {
            0 -> buttonListSortType1?.isChecked = true
            1 -> buttonListSortType2?.isChecked = true
            else -> buttonListSortType3?.isChecked = true
        }
        toggleListSortOrderLevel = findViewById(R.id.toggle_list_sort_order_level)
        buttonListSortOrderLevel1 = findViewById(R.id.button_list_sort_order_h1)
        buttonListSortOrderLevel2 = findViewById(R.id.button_list_sort_order_h2)
        // The level toggle and the date toggle both mirror the single sortOrder preference: 0
        // checks the first button of each, and anything else checks the second.
        if (AppContainer.getApp().getPreferences().sortOrder == 0) {
            buttonListSortOrderLevel1?.isChecked = true
        } else {
            buttonListSortOrderLevel2?.isChecked = true
        }
        toggleListSortOrderDate = findViewById(R.id.toggle_list_sort_order_date)
        buttonListSortOrderDate1 = findViewById(R.id.button_list_sort_order_d1)
        buttonListSortOrderDate2 = findViewById(R.id.button_list_sort_order_d2)
        if (AppContainer.getApp().getPreferences().sortOrder == 0) {
            buttonListSortOrderDate1?.isChecked = true
        } else {
            buttonListSortOrderDate2?.isChecked = true
        }
        // The sort listeners are attached only after the initial radio checks above, so restoring
        // the saved state does not trigger them. The codes 16–20, 0 and 1 are separate from the
        // switch codes used by UnlockClickListener, which share the same number space.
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
        // Visibility follows the same sortType mapping as the buttons. With 0 the whole order
        // frame is hidden. With 1 only the date toggle is shown, and with any other value only the
        // level toggle is shown.
        if (AppContainer.getApp().getPreferences().sortType == 0) {
            frameListSortOrder?.visibility = View.GONE
        } else {
            frameListSortOrder?.visibility = View.VISIBLE
            if (AppContainer.getApp().getPreferences().sortType == 1) {
                toggleListSortOrderLevel?.visibility = View.GONE
                toggleListSortOrderDate?.visibility = View.VISIBLE
            } else {
                toggleListSortOrderLevel?.visibility = View.VISIBLE
                toggleListSortOrderDate?.visibility = View.GONE
            }
        }

        frameResetSettings = findViewById(R.id.frame_reset_settings)
        textViewResetSettings = findViewById(R.id.textview_reset_filters)
        // The underline covers the whole string, from index 0 to its length.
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

        switchWriting?.isChecked = AppContainer.getApp().getPreferences().writing
        switchTranslation?.isChecked = AppContainer.getApp().getPreferences().translation
        switchTone?.isChecked = AppContainer.getApp().getPreferences().tone
        switchPronunciation?.isChecked = AppContainer.getApp().getPreferences().pronunciation
        switchWriting?.setOnCheckedChangeListener(UnlockClickListener(this, 2))
        switchTranslation?.setOnCheckedChangeListener(UnlockClickListener(this, 3))
        switchTone?.setOnCheckedChangeListener(UnlockClickListener(this, 4))
        switchPronunciation?.setOnCheckedChangeListener(UnlockClickListener(this, 5))

        layoutListen = findViewById(R.id.layout_listen)
        layoutListen?.setOnClickListener(BaseItem(this, 3))
        imageListen = findViewById(R.id.imageview_listen)
        textViewListen = findViewById(R.id.textview_listen)
        // The !! throws if textview_listen is missing from the layout. The underline flag is added
        // with "or", so existing paint flags are kept.
        textViewListen?.paintFlags = textViewListen?.paintFlags!! or Paint.UNDERLINE_TEXT_FLAG

        switchNotifications = findViewById(R.id.switch_notifications)
        switchNotifications?.isChecked = AppContainer.getApp().getPreferences().notifications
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
        d0_2.s(layoutToolbar!!, if (Utils.isLargeScreen(this)) 14F else 7F)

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
        d0_2.s(cardViewResults!!, if (Utils.isLargeScreen(this)) 14F else 7F)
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
        switchCustomSession?.isChecked = if (isSession) {
            AppContainer.getApp().getPreferences().customSessionLearn
        } else {
            AppContainer.getApp().getPreferences().customSessionReview
        }
        switchCustomSession?.setOnCheckedChangeListener(UnlockClickListener(this, 7))
        layoutCustomSessionOptions = findViewById(R.id.layout_custom_session_options)
        switchDisableProgress = findViewById(R.id.switch_disable_progress)
        textViewDisableProgress = findViewById(R.id.textview_disable_progress)
        // The disable-progress note is shown exactly when the disableProgress preference is set.
        // The switch below reflects the same preference.
        textViewDisableProgress?.visibility = if (AppContainer.getApp().getPreferences().disableProgress) {
            View.VISIBLE
        } else {
            View.GONE
        }
        switchDisableProgress?.isChecked = AppContainer.getApp().getPreferences().disableProgress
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
        // The option group opens or closes according to the stored preference.
        if (AppContainer.getApp().getPreferences().optionGroup) {
            frameOptionGroup?.visibility = View.VISIBLE
        } else {
            frameOptionGroup?.visibility = View.GONE
        }
        // The arrow's rotation is derived from the frame's visibility: 90 when the frame is
        // visible and 0 when it is hidden, so the two always agree after setup.
        imageviewOptionGroup?.rotation =
            if (frameOptionGroup?.visibility == View.VISIBLE) 90F else 0F
        layoutOptionGroup?.setOnClickListener(BaseItem(this, 12))

        separatorCustomSession = findViewById(R.id.separator_custom_session)

        layoutFrameListOrder = findViewById(R.id.layout_frame_list_order)
        switchListOrder = findViewById(R.id.switch_list_order)
        frameItemOrder = findViewById(R.id.frame_item_order)
        switchItemOrder = findViewById(R.id.switch_item_order)
        cardViewSortType = findViewById(R.id.cardview_sort_type)

        // frameItemOrder is shown only while listOrder is on. The switch and the frame are set
        // together in both branches.
        if (AppContainer.getApp().getPreferences().listOrder) {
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
            textViewSessionPending?.paintFlags!! or Paint.UNDERLINE_TEXT_FLAG
        layoutSessionPending?.setOnClickListener(BaseItem(this, 15))
        textViewExclusions = findViewById(R.id.textview_exclusions)
        layoutSectionsWarning = findViewById(R.id.layout_sections_warning)

        layoutSpinnerFlashcards = findViewById(R.id.layout_spinner)
        d0_2.s(layoutSpinnerFlashcards!!, if (Utils.isLargeScreen(this)) 14F else 7F)
        spinnerFlashcards = findViewById(R.id.spinner_flashcards)
        // Called only after spinnerFlashcards has been looked up.
        setButtonFlashcards(this)
        imageViewSpinnerFlashcards = findViewById(R.id.imageview_spinner)
        imageViewSpinnerFlashcards?.visibility = View.VISIBLE
        layoutSpinnerFlashcards?.setOnClickListener(BaseItem(this, 16))

        d0_2.s(findViewById<MaterialCardView>(R.id.cardview_items), if (Utils.isLargeScreen(this)) 14F else 7F)
        cardViewCustomSession = findViewById(R.id.cardview_custom_session)
        d0_2.s(cardViewCustomSession!!, if (Utils.isLargeScreen(this)) 14F else 7F)
        d0_2.s(cardViewSections!!, if (Utils.isLargeScreen(this)) 14F else 7F)
        d0_2.s(findViewById<MaterialCardView>(R.id.cardview_queue), if (Utils.isLargeScreen(this)) 14F else 7F)
        d0_2.s(findViewById<MaterialCardView>(R.id.cardview_queue2), if (Utils.isLargeScreen(this)) 14F else 7F)
        d0_2.s(findViewById<MaterialCardView>(R.id.cardview_results), if (Utils.isLargeScreen(this)) 14F else 7F)
        d0_2.s(findViewById<MaterialCardView>(R.id.frame_advice_welcome), if (Utils.isLargeScreen(this)) 14F else 7F)
        d0_2.s(findViewById<MaterialCardView>(R.id.frame_advice_results), if (Utils.isLargeScreen(this)) 14F else 7F)

        // This is the session/list split that drives the welcome texts below. A list counts as a
        // session when it has no Chinese text or when its category is 5.
        isSession = drawingList.chinese.isEmpty() || drawingList.category == 5
        if (isSession) {
            textViewDescription?.visibility = View.GONE

            textViewTitle?.text = "-"

            buttonStart?.icon = j6.a.i(this, R.drawable.ic_play_white)

            textViewTitle2?.text = Utils.getString(this, R.string.title_newItemsQueue)
            textViewTitle2?.visibility = View.VISIBLE

            textViewTitle3?.text = Utils.getString(this, R.string.title_reviewItemsDue)
            textViewTitle3?.visibility = View.VISIBLE

            // The fourth title is filled only for an empty list, not for a category-5 list that
            // has Chinese text.
            if (drawingList.chinese.isEmpty()) {
                textViewTitle4?.text = "-"
                textViewTitle4?.visibility = View.VISIBLE
            }
        } else {
            textViewTitle2?.text = Utils.getString(this, R.string.title_wordsListed)
            textViewTitle2?.visibility = View.VISIBLE

            // Each " - " is turned into a line break, so "A - B" becomes "A" and "B" on two lines.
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

            buttonStart?.icon = j6.a.i(this, R.drawable.ic_play_white)
        }
        // These flags are reset before updatePronunciationSwitches is called, so the switches are
        // updated from freshly cleared values.
        listenDisabled = false
        speakDisabled = false
        updatePronunciationSwitches()

        // post() defers the runnable until after onCreate has returned, when it runs on the main
        // thread from the view's message queue.
        currentView?.post(SessionRunnable(this, 5))
    }
    /**
     * These two are declared after onCreate, but Kotlin property initializers run at construction.
     * Both are therefore null until onCreate assigns them.
     */
    private var hostFragment: FragmentContainerView? = null
    private var chronometer: Chronometer?=null

}
