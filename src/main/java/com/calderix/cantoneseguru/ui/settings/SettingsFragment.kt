/*
 * Builds and runs the settings screen: a RecyclerView of Course rows under sticky headers, where
 * each row's category number decides how it is drawn and what a tap does. onCreateView inflates a
 * view, or reuses the previous instance's view, then posts load(), which builds the rows from
 * preferences and sign-in state. refreshUserRights and setUserAccount later change those same
 * Course objects and refresh the adapter. saveData packs preferences, session files and database
 * rows into one CloudData on a worker thread, then writes JSON to a chosen file or to Firebase
 * Storage. Companion fields carry the scroll row and pending flags across fragment objects.
 */
package com.calderix.cantoneseguru.ui.settings

import app.database.AuthState
import com.calderix.cantoneseguru.classes.ApplicationController
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.FeedbackClient
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.akexorcist.roundcornerprogressbar.indeterminate.IndeterminateRoundCornerProgressBar
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment
import com.calderix.cantoneseguru.ui.reading.ReadingFragment
import com.calderix.cantoneseguru.ui.reference.ReferenceFragment
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceListFragment
import com.calderix.cantoneseguru.ui.settings.classes.CloudData
import com.calderix.cantoneseguru.ui.settings.classes.DrawingListDocument
import com.calderix.cantoneseguru.ui.settings.classes.DrawingStudyDocument
import com.calderix.cantoneseguru.ui.settings.classes.HistoryDocument
import com.calderix.cantoneseguru.ui.settings.classes.SessionFile
import com.calderix.cantoneseguru.ui.study.StudyListsFragment
import app.callbacks.BackupClickListener
import app.callbacks.DataDialogHolder
import app.callbacks.InfoDialog
import app.callbacks.MessageDialog
import app.callbacks.SettingsDialogClickListener
import dialogs.ProgressDialog
import app.callbacks.SyncResultFunction
import app.callbacks.TabChangeListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.listeners.DialogDismissListener
import app.database.Course
import app.database.DrawingStudy
import app.database.FeedbackMailer
import app.database.DownloadProgressListener
import app.database.FailureHandler
import kotlin.jvm.internal.Ref
import java.text.DateFormat
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The companion's instance points at the fragment that last inflated a fresh view, and the static
 * helpers below reach the list, adapter and progress bar through the fragment passed to them.
 */
class SettingsFragment : CustomFragment() {

    /**
     * Set in onCreateView, either from the inflated layout or copied from the previous instance
     * when its view is reused, and read by load(), storeScrollPosition and the enable and disable
     * helpers.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Shown by disableUiForDeletion while an account is being deleted and hidden again by
     * restoreUi.
     */
    private var progressBar: ProgressBar? = null
    /**
     * Records whether the dark theme was active when the view was built; the next onCreateView
     * compares it with the current theme to decide whether the old view can be reused.
     */
    private var isDark = false

    /**
     * Measured in dp at inflate time; in landscape the two are swapped so that screenWidth always
     * holds the width the screen has in portrait.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Registered as a field initializer because an activity result launcher has to be registered
     * before the fragment reaches the created state; the result is passed to onSignInResult.
     */
    private val signInLauncher = registerForActivityResult(
        FirebaseAuthUIActivityResultContract()
    ) { res -> onSignInResult(res) }

    fun getProgressBar(): ProgressBar? {
        return progressBar
    }

    fun setProgressBar(progressBar: ProgressBar?) {
        this.progressBar = progressBar
    }

    fun isDark(): Boolean {
        return isDark
    }

    fun setDark(dark: Boolean) {
        isDark = dark
    }

    /**
     * Public so that the companion helpers and the reuse path in onCreateView can reach the
     * adapter of an earlier fragment object.
     */
    var adapter: SettingsItemAdapter? = null
    private var headerItemDecoration: SettingsHeaderItemDecoration? = null

    /**
     * These fields keep references to rows that load() has already placed in the list, so that
     * later calls can change a subtitle, an icon or a visibility flag and then only need to
     * refresh the adapter. Each call to load() replaces them with new objects.
     */
    var menuItemSubscriptions: Course? = null
    var menuItemData: Course? = null
    var menuItemUserAccount: Course? = null
    var menuItemUserAccountDelete: Course? = null
    var menuItemReset: Course? = null
    var menuItemClean: Course? = null
    var menuItemAudioCache: Course? = null
    var menuItemHelp: Course? = null
    var menuItemLanguage: Course? = null
    var menuItemLanguageDictionary: Course? = null
    var menuItemThemeSystem: Course? = null
    var menuItemThemeLight: Course? = null
    var menuItemThemeDark: Course? = null
    var menuItemSpeechRate: Course? = null
    var menuItemAudioType: Course? = null

    /**
     * A missing MainActivity instance makes the !! throw, and the empty catch lets the attach go
     * on without the menu selection.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            MainActivity.instance!!.selectMenuItem(4)
        } catch (e: Exception) {}
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.settings_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Either returns the previous instance's still detached view, which keeps its rows and scroll
     * state, or inflates a new one and schedules load(); the static instance is updated only on
     * the second path.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isDark = Utils.isDarkTheme(context)

        setMenuBarTitle()

        // Reuse requires that the previous fragment was built under the same dark or light theme,
        // so a theme change always leads to a fresh layout with new colors.
        if (instance != null && instance!!.isDark() == Utils.isDarkTheme(context)) {
            try {
                val parent: ViewParent? = instance?.currentView?.parent
                // A view that still has a parent is attached somewhere else and cannot be returned
                // a second time, so that case falls through and a new view is inflated. On the
                // reuse path only the account rows, the list, the adapter and the decoration are
                // copied, so the other menu item fields of this object stay null.
                if (parent == null) {
                    instance?.setActivityTitle(Utils.getLocalizedString(context, R.string.menu_settings))
                    currentView = instance?.currentView

                    menuItemUserAccount = instance?.menuItemUserAccount
                    menuItemUserAccountDelete = instance?.menuItemUserAccountDelete
                    recyclerView = instance?.recyclerView
                    adapter = instance?.adapter
                    headerItemDecoration = instance?.headerItemDecoration

                    instance?.setMenuBarTitle()

                    return instance?.currentView
                }
            } catch (e: Exception) {}
        }
        // From here on this object becomes the fragment that the companion helpers and later
        // onCreateView calls refer to.
        instance = this

        currentView = inflater.inflate(R.layout.fragment_settings, container, false)

        // Tablets do not show the banner container.
        if (Utils.isTablet())
            currentView?.findViewById<View>(R.id.banner_container)?.visibility = View.GONE

        val i = MainActivity.instance!!.supportActionBar
        i?.setDisplayShowHomeEnabled(false)

        // Example: a phone reporting 411 by 891 dp in portrait gives screenWidth 411 and
        // screenHeight 891; in landscape it reports 891 by 411, and the swap still stores 411 and
        // 891.
        if (Utils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = currentView!!.context.resources.configuration.screenWidthDp
            screenHeight = currentView!!.context.resources.configuration.screenHeightDp
        } else {
            screenHeight = currentView!!.context.resources.configuration.screenWidthDp
            screenWidth = currentView!!.context.resources.configuration.screenHeightDp
        }

        recyclerView = currentView?.findViewById<RecyclerView>(R.id.recycler_view)
        progressBar = currentView?.findViewById<ProgressBar>(R.id.progress_bar)

        // load() is posted rather than called directly so that it runs after the view has been
        // returned and attached, when the RecyclerView and its layout manager are ready to take an
        // adapter and a scroll position.
        currentView?.post { load() }

        setHasOptionsMenu(true)

        // Uses the same menu index 4 that onAttach selects.
        saveSelection(4)

        return currentView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_app_settings) {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            val context: Context = MainActivity.instance!!
            intent.data = Uri.fromParts("package", context.packageName, null)
            startActivity(intent)
        }
        // Every item is reported as handled. Only item R.id.action_app_settings does anything: it opens the
        // system details page for this package.
        return true
    }

    /**
     * Runs on both the fresh and the reused path of onCreateView. It hides the home and up
     * buttons, re-enables the options menu, hides the study lists navigation view and sets the
     * localized title.
     */
    override fun setMenuBarTitle() {
        MainActivity.instance!!.drawerLayout?.setDrawerLockMode(1)
        MainActivity.instance!!.supportActionBar?.setDisplayShowHomeEnabled(false)
        MainActivity.instance!!.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        setHasOptionsMenu(true)

        StudyListsFragment.instance?.navigationView?.visibility = View.GONE
        // Failures while refreshing the activity menu are ignored so that the title is still set.
        try {
            MainActivity.instance!!.refreshMenu()
        } catch (e: Exception) {
        }

        setActivityTitle(Utils.getLocalizedString(context, R.string.menu_settings))
    }

    /**
     * Turns the stored language numbers into the row subtitles. For settingsLanguage, 0 means the
     * system language and 1 to 10 follow the same order as the options list in onItemClicked; for
     * example 3 gives "Español", and any value outside 0 to 10 shows "English".
     */
    private fun updateLanguageItems() {
        menuItemLanguage?.subtitle = when (ApplicationController.instance.preferences.settingsLanguage) {
            0 -> Utils.getLocalizedString(context, R.string.settings_theme_switch_system)
            1 -> "English"
            2 -> "Français"
            3 -> "Español"
            4 -> "Türkçe"
            5 -> "Indonesia"
            6 -> "Tiếng Việt"
            7 -> "ภาษาไทย"
            8 -> "Deutsch"
            9 -> "Magyar"
            10 -> "Русский"
            else -> "English"
        }
        // The dictionary list has no system entry; both -1 and 1 show "English", and 0 or any
        // unknown value falls to the else branch, which also shows "English".
        menuItemLanguageDictionary?.subtitle = when (ApplicationController.instance.preferences.dictionaryLanguage) {
            -1 -> "English"
            1 -> "English"
            2 -> "Français"
            3 -> "Español"
            4 -> "Türkçe"
            5 -> "Indonesia"
            6 -> "Tiếng Việt"
            7 -> "ภาษาไทย"
            8 -> "Deutsch"
            9 -> "Magyar"
            10 -> "Русский"
            else -> "English"
        }
    }

    /**
     * Every theme row is cleared first, so exactly one row is marked for settingsTheme 0, 1 or 2,
     * and no row is marked for any other value. isNew is what onBindViewHolder uses to show the
     * check mark on locked rows.
     */
    private fun updateThemeItems() {
        menuItemThemeSystem?.isNew = false
        menuItemThemeLight?.isNew = false
        menuItemThemeDark?.isNew = false
        when (ApplicationController.instance.preferences.settingsTheme) {
            0 -> { menuItemThemeSystem?.isNew = true }
            1 -> { menuItemThemeLight?.isNew = true }
            2 -> { menuItemThemeDark?.isNew = true }
        }
    }

    /**
     * Rebuilds the whole row list from scratch and installs a new adapter and header decoration.
     * It is called from onCreateView and again after a theme or language change. The leading
     * number given to each Course is the category that onBindViewHolder and onItemClicked switch
     * on, so the numbers have to stay in step with those two methods.
     */
    fun load() {
        val items = ArrayList<Course>()

        // Position 0 is a header row, which onBindViewHolder draws as a header and which
        // getHeaderPositionForItem can fall back to.
        items.add(Course(" ", Utils.getColorCompat(context, R.color.background_gray)))

        var s = Utils.getLocalizedString(context, R.string.settings_subscription)
        menuItemSubscriptions = Course(2, R.drawable.settings_subscription, R.color.light_green, s)
        menuItemSubscriptions?.subtitle = Utils.getLocalizedString(context, R.string.settings_subscription_no_state)
        menuItemSubscriptions?.isPremium = true

        // The check runs on a fixed string, so with this literal the subscription row is always
        // added. setUserAccount's insert at index 4 depends on this row sitting at position 1.
        if ("google".contains("google")) {
            items.add(menuItemSubscriptions!!)
        }

        items.add(Course(" ", Utils.getColorCompat(context, R.color.background_gray)))

        s = Utils.getLocalizedString(context, R.string.settings_user_account)
        // The account icon background is green when signed in and dark gray otherwise;
        // setUserAccount sets the same colors again later.
        val colorRes = if (AuthState.isSignedIn()) R.color.dark_green else R.color.light_black
        menuItemUserAccount = Course(29, R.drawable.settings_account, colorRes, s)
        // setUserAccount posts its work to the view, so the subtitle is filled in only after
        // load() has built the adapter.
        setUserAccount(false)
        items.add(menuItemUserAccount!!)

        s = Utils.getLocalizedString(context, R.string.settings_user_account_delete)
        menuItemUserAccountDelete = Course(30, R.drawable.settings_account_delete, R.color.light_black, s)
        // When signed in, the delete row is already added here, and the contains check in
        // setUserAccount keeps it from being added twice.
        if (AuthState.isSignedIn()) {
            items.add(menuItemUserAccountDelete!!)
        }

        s = Utils.getLocalizedString(context, R.string.settings_data)
        menuItemData = Course(3, R.drawable.settings_data, R.color.mid_orange, s)
        menuItemData?.subtitle = Utils.getLocalizedString(context, R.string.settings_data_description)
        // With isSelected false, the data row is never drawn locked and never blocked in
        // onItemClicked, whatever the subscription state.
        menuItemData?.isSelected = false
        items.add(menuItemData!!)

        items.add(Course(" ", Utils.getColorCompat(context, R.color.background_gray)))

        s = Utils.getLocalizedString(context, R.string.settings_contact)
        var m = Utils.getLocalizedString(context, R.string.contact_description)
        items.add(Course(6, R.drawable.settings_contact, s, m, R.color.dark_blue))

        s = Utils.getLocalizedString(context, R.string.settings_help)
        menuItemHelp = Course(4, R.drawable.ic_help, R.color.dark_blue, s)
        menuItemHelp?.subtitle = Utils.getLocalizedString(context, R.string.settings_help_description)
        items.add(menuItemHelp!!)

        s = Utils.getLocalizedString(context, R.string.settings_message)
        m = Utils.getLocalizedString(context, R.string.settings_message_description)
        items.add(Course(5, R.drawable.ic_thumb_up_24dp, s, m, R.color.dark_blue))

        // The three theme rows are only offered on API 29 and above; on older versions their
        // fields stay null and updateThemeItems changes nothing.
        if (Build.VERSION.SDK_INT >= 29) {
            s = Utils.getLocalizedString(context, R.string.settings_theme_menu)
            items.add(Course(s, Utils.getColorCompat(context, R.color.background_gray)))

            s = Utils.getLocalizedString(context, R.string.settings_theme_switch_system)
            menuItemThemeSystem = Course(7, R.drawable.settings_theme_system, R.color.light_black, s)
            // isLocked on these rows only means that onBindViewHolder shows the check mark for the
            // selected theme.
            menuItemThemeSystem?.isLocked = true

            s = Utils.getLocalizedString(context, R.string.settings_theme_switch_light)
            menuItemThemeLight = Course(8, R.drawable.settings_theme_light, R.color.themeLightTint, s)
            menuItemThemeLight?.isLocked = true

            s = Utils.getLocalizedString(context, R.string.settings_theme_switch_dark)
            menuItemThemeDark = Course(9, R.drawable.settings_theme_dark, R.color.neutralGray, s)
            menuItemThemeDark?.isLocked = true

            updateThemeItems()

            items.add(menuItemThemeSystem!!)
            items.add(menuItemThemeLight!!)
            items.add(menuItemThemeDark!!)
        }

        items.add(Course(" ", Utils.getColorCompat(context, R.color.background_gray)))

        s = Utils.getLocalizedString(context, R.string.settings_language_app)
        // A placeholder subtitle that updateLanguageItems replaces before the list is shown.
        val m2 = Utils.getLocalizedString(context, R.string.settings_theme_switch_system)
        menuItemLanguage = Course(10, R.drawable.settings_language, s, m2, R.color.dark_blue)
        items.add(menuItemLanguage!!)

        s = Utils.getLocalizedString(context, R.string.settings_language_dictionary_title)
        menuItemLanguageDictionary = Course(11, R.drawable.settings_language_dictionary, s, "English", R.color.dark_blue)
        items.add(menuItemLanguageDictionary!!)

        updateLanguageItems()

        items.add(Course(" ", Utils.getColorCompat(context, R.color.background_gray)))

        s = Utils.getLocalizedString(context, R.string.settings_audio)
        m = Utils.getLocalizedString(context, R.string.settings_audio_message)
        items.add(Course(26, R.drawable.settings_audio, s, m, R.color.dark_blue))

        s = Utils.getLocalizedString(context, R.string.settings_audio_speed)
        m = Utils.getLocalizedString(context, R.string.settings_audio_speed_title)
        menuItemSpeechRate = Course(24, R.drawable.settings_speak_rate, s, m, R.color.dark_blue)
        // The Course object is always created, so menuItemSpeechRate is non-null even below API
        // 23, where the row is not listed.
        if (Build.VERSION.SDK_INT >= 23) {
            items.add(menuItemSpeechRate!!)
        }

        s = Utils.getLocalizedString(context, R.string.settings_audio_type)
        menuItemAudioType = Course(27, R.drawable.settings_audio_type, s, "", R.color.dark_blue)
        // An audioType of 0 shows the traditional label, and any other value shows the simplified
        // one.
        if (ApplicationController.instance.preferences.audioType == 0) {
            menuItemAudioType!!.subtitle = Utils.getLocalizedString(context, R.string.settings_audio_traditional)
        } else {
            menuItemAudioType!!.subtitle = Utils.getLocalizedString(context, R.string.settings_audio_simplified)
        }
        items.add(menuItemAudioType!!)

        items.add(Course(" ", Utils.getColorCompat(context, R.color.background_gray)))

        s = Utils.getLocalizedString(context, R.string.study_test)
        menuItemReset = Course(22, R.drawable.ic_alert, R.color.light_black, s)
        menuItemReset?.subtitle = Utils.getLocalizedString(context, R.string.settings_reset_tests)
        // Together with isVisible, which refreshUserRights sets, isSelected true makes this row
        // and the cleaning row draw a lock icon and refuse taps until a subscription of a non-zero
        // type is active.
        menuItemReset?.isSelected = true
        items.add(menuItemReset!!)

        s = Utils.getLocalizedString(context, R.string.settings_clear_content)
        m = Utils.getLocalizedString(context, R.string.settings_clear_content_message)
        menuItemClean = Course(23, R.drawable.icon_clean, s, m, R.color.light_green)
        menuItemClean!!.isSelected = true
        items.add(menuItemClean!!)

        s = Utils.getLocalizedString(context, R.string.settings_audio_cache)
        m = Utils.getLocalizedString(context, R.string.settings_audio_cache_message)
        menuItemAudioCache = Course(28, R.drawable.settings_speak_cache, s, m, R.color.dark_blue)
        items.add(menuItemAudioCache!!)

        // This row depends on a fixed string starting with "debug"; with this literal the
        // condition is false.
        if ("google".startsWith("debug")) {
            items.add(Course(25, R.drawable.settings_debug, "Debug", "", R.color.neutralGray))
        }

        items.add(Course(" ", Utils.getColorCompat(context, R.color.background_gray)))

        // The flavor string chooses the label for the store row; unknown flavors fall back to the
        // same label as "google".
        val flavor = "google".lowercase(Locale.ROOT)

        val store: String = when (flavor) {
            "amazon" -> Utils.getLocalizedString(context, R.string.settings_amazon)
            "google" -> Utils.getLocalizedString(context, R.string.settings_google)
            "huawei" -> Utils.getLocalizedString(context, R.string.settings_huawei)
            "debug_google" -> Utils.getLocalizedString(context, R.string.settings_google)
            "samsung" -> Utils.getLocalizedString(context, R.string.settings_samsung)
            else -> Utils.getLocalizedString(context, R.string.settings_google)
        }
        m = Utils.getLocalizedString(context, R.string.settings_store)
        items.add(Course(12, R.drawable.settings_fdroid, store, m, R.color.dark_green))

        s = Utils.getLocalizedString(context, R.string.settings_legal)
        items.add(Course(13, R.drawable.settings_license, R.color.dark_green, s))

        s = Utils.getLocalizedString(context, R.string.settings_privacy)
        m = Utils.getLocalizedString(context, R.string.settings_privacy_message)
        items.add(Course(14, R.drawable.settings_privacy, s, m, R.color.dark_green))

        if ("google".contains("google")) {
            s = Utils.getLocalizedString(context, R.string.settings_legal_ads)
            items.add(Course(15, R.drawable.settings_ads, R.color.dark_green, s))

            s = Utils.getLocalizedString(context, R.string.settings_legal_consent)
            items.add(Course(16, R.drawable.settings_consent, R.color.dark_green, s))
        }

        s = Utils.getLocalizedString(context, R.string.settings_legal_privacy)
        items.add(Course(17, R.drawable.settings_terms, R.color.dark_green, s))

        s = Utils.getLocalizedString(context, R.string.settings_legal_terms)
        items.add(Course(18, R.drawable.settings_licenses, R.color.dark_green, s))

        if (!Utils.isTablet()) {
            items.add(Course(" ", Utils.getColorCompat(context, R.color.background_gray)))
            items.add(Course(20, R.drawable.settings_info_logo, -1, ""))
        }

        // Passing false skips notifyDataSetChanged because no adapter exists yet; the adapter
        // built next reads the icon, subtitle and visibility values that were just set.
        refreshUserRights(false)

        // The adapter receives a copy of items, and later inserts or removals by setUserAccount
        // change only the adapter's copy.
        val adapter = SettingsItemAdapter(this@SettingsFragment, currentView!!, items.toMutableList())
        this.adapter = adapter

        recyclerView?.adapter = adapter
        // The decoration gets the adapter as its StickyHeaderInterface, so the header positions
        // and header binding come from the adapter methods below.
        headerItemDecoration = SettingsHeaderItemDecoration(recyclerView!!, this.adapter!!)

        // scrollPosition is stored by storeScrollPosition before a reload, so after a theme or
        // language change the list reopens at the same first visible row instead of the top.
        if (scrollPosition != 0) {
            val layoutManager: LinearLayoutManager? = recyclerView?.layoutManager as? LinearLayoutManager
            layoutManager?.scrollToPositionWithOffset(scrollPosition, 0)
        }

        // The flag is cleared before manageData runs, so later reloads do not open the data dialog
        // again.
        if (launchDataManagement) {
            launchDataManagement = false
            manageData()
        }
    }

    /**
     * Applies the subscription state to the subscription, data, reset and cleaning rows and to the
     * navigation badge. With an active subscription of type 0, only the subtitle and the badge
     * change, so those rows stay locked. With no subscription they are made visible again, which
     * onBindViewHolder combines with isSelected to draw the locks.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshUserRights(refreshAdapter: Boolean = true) {
        val settings = ApplicationController.instance.preferences
        if (settings.activeSubscription) {
            // A non-zero type unlocks the rows by setting isVisible false, and iconSize 1 makes
            // onBindViewHolder draw the green active icon.
            if (settings.subscriptionType != 0) {
                menuItemSubscriptions?.iconSize = 1

                menuItemData?.isVisible = false
                menuItemReset?.isVisible = false
                menuItemClean?.isVisible = false
            }
            // Types 1 to 3 are the monthly, six-monthly and yearly subscriptions and 4 the lifetime
            // purchase, as BillingManager.updatePremiumState writes them. Unknown types show the
            // same text as no subscription.
            menuItemSubscriptions?.subtitle = when (settings.subscriptionType) {
                0 -> Utils.getLocalizedString(context, R.string.settings_subscription_no_state)
                1, 2, 3 -> Utils.getLocalizedString(context, R.string.settings_subscription_state_premium)
                4 -> Utils.getLocalizedString(context, R.string.settings_subscription_state_full)
                else -> Utils.getLocalizedString(context, R.string.settings_subscription_no_state)
            }
            // The badge change is delayed by 250 ms and posted on the activity's decor view, so it
            // runs on the main thread after the current layout pass; the branch below uses the
            // same delay.
            MainActivity.instance!!.window.decorView.postDelayed({
                MainActivity.instance!!.getBadgeHost().getBadge().isVisible = false
            }, 250L)
        } else {
            // iconSize 2 makes onBindViewHolder draw the error icon in dark gray.
            menuItemSubscriptions?.iconSize = 2
            menuItemSubscriptions?.subtitle = Utils.getLocalizedString(context, R.string.settings_subscription_no_state)

            menuItemData?.isVisible = true
            menuItemReset?.isVisible = true
            menuItemClean?.isVisible = true

            // Flag the missing subscription on the navigation badge
            MainActivity.instance!!.window.decorView.postDelayed({ applyUserRightsTitles(this) }, 250L)
        }

        // Callers that change the rows outside load() need the default true so that the visible
        // list redraws.
        if (refreshAdapter)
            adapter?.notifyDataSetChanged()
    }

    /**
     * Rewrites the account row and adds or removes the delete row to match the current sign-in
     * state. All the work is posted to the view, so it runs on the main thread after any pending
     * layout and after load() has created the adapter.
     */
    fun setUserAccount(refreshUI: Boolean) {
        currentView?.post {
            // The base subtitle is restored first and one status line is then appended, so
            // repeated calls do not stack lines; the result is the base text, a line break and
            // either the signed-in name or the signed-out text.
            menuItemUserAccount?.subtitle = Utils.getLocalizedString(context, R.string.account_subtitle)

            // Uses the display name, then the email when the name is missing or empty, and "-"
            // when neither exists.
            var name = FirebaseAuth.getInstance().currentUser?.displayName ?: "-"
            if (name == "-" || name.length == 0) {
                name = FirebaseAuth.getInstance().currentUser?.email ?: "-"
            }

            if (AuthState.isSignedIn()) {
                val item = menuItemUserAccount
                if (item != null) {
                    item.subtitle = item.subtitle + "\n" + Utils.getLocalizedString(context, R.string.account_signed_in_as) + " " + name
                }
                if (menuItemUserAccountDelete != null) {
                    val dataset = adapter?.getDataset()
                    if (dataset != null && !dataset.contains(menuItemUserAccountDelete)) {
                        // Index 4 places the delete row straight after the account row in the list
                        // load() builds: header 0, subscription 1, header 2, account 3, then
                        // delete 4.
                        adapter?.getDataset()?.add(4, menuItemUserAccountDelete!!)
                    }
                }
            } else {
                val item = menuItemUserAccount
                if (item != null) {
                    item.subtitle = item.subtitle + "\n" + Utils.getLocalizedString(context, R.string.account_signed_out)
                }
                if (menuItemUserAccountDelete != null) {
                    // Removing a row that is not in the list leaves the list unchanged, so signing
                    // out twice is harmless.
                    adapter?.getDataset()?.remove(menuItemUserAccountDelete)
                }
            }

            if (AuthState.isSignedIn()) {
                menuItemUserAccount?.iconBackground = R.color.dark_green
            } else {
                menuItemUserAccount?.iconBackground = R.color.light_black
            }

            if (refreshUI) {
                // Refreshing the adapter is posted once more so that it runs after the dataset
                // changes made in this block.
                currentView?.post { notifyAdapterMenuMoved(this) }
            }
        }
    }

    /**
     * Starts the FirebaseUI sign-in flow with the Google and Apple providers. The outcome comes
     * back through signInLauncher to onSignInResult.
     */
    fun userAccountConnection() {
        val providers = listOf(
            AuthUI.IdpConfig.GoogleBuilder().build(),
            AuthUI.IdpConfig.AppleBuilder().build()
        )

        val signInIntent = AuthUI.getInstance()
            .createSignInIntentBuilder()
            .setAvailableProviders(providers)
            .setLogo(R.drawable.splash_screen_white)
            .setTheme(R.style.Custom_FirebaseUI)
            .setTosAndPrivacyPolicyUrls("https://www.appmaker.example/cgu", "https://www.appmaker.example/privacy-policy")
            .build()

        signInLauncher.launch(signInIntent)
    }

    /**
     * On success it refreshes the account row; on failure it shows a snackbar chosen by the kind
     * of failure. The final setUserAccount call is also reached on success and on errors that fall
     * through to the offline message.
     */
    private fun onSignInResult(result: FirebaseAuthUIAuthenticationResult) {
        val response = result.idpResponse

        if (result.resultCode == Activity.RESULT_OK) {
            FirebaseAuth.getInstance()
            setUserAccount(true)
        } else {
            // A null response ends with the login_error snackbar and returns, so the account row
            // is not refreshed on this path.
            if (response == null) {
                context?.let {
                    if (currentView != null)
                        Utils.showSnackbar(currentView!!, Utils.getLocalizedString(it, R.string.login_error))
                }
                return
            }

            Utils.log("LOG INT ERROR: " + (response.error?.toString() ?: "NULL"))

            response.error?.let {
                // Error code 1 is the case shown with the error_network text, and it returns early
                // like the null case.
                if (it.errorCode == 1) {
                    context?.let { context ->
                        if (currentView != null)
                            Utils.showSnackbar(currentView!!, Utils.getLocalizedString(context, R.string.error_network))
                    }
                    return
                }
            }

            // Any other error shows the offline text; unlike the branches above, this path assumes
            // currentView is set.
            Utils.showSnackbar(currentView!!, Utils.getLocalizedString(context, R.string.internet_offline))
        }

        setUserAccount(true)
    }

    /**
     * Falls back to MainActivity when the fragment is detached. The row is refreshed only after
     * the sign-out task completes, whether it succeeds or fails.
     */
    private fun signOut() {
        val activity = activity ?: MainActivity.instance!!
        AuthUI.getInstance().signOut(activity).addOnCompleteListener {
            setUserAccount(true)
        }
    }

    /**
     * Stores the first visible row in the shared companion field so that the next load(), possibly
     * on a new fragment object, can scroll back to it; with no linear layout manager it stores 0.
     */
    private fun storeScrollPosition() {
        val manager = recyclerView?.layoutManager as? LinearLayoutManager
        scrollPosition = manager?.findFirstVisibleItemPosition() ?: 0
    }

    /**
     * Scrolls only when the list is not already at the top; when recyclerView is null, the
     * null-safe call does nothing.
     */
    fun scrollToTop() {
        if (recyclerView == null || recyclerView!!.computeVerticalScrollOffset() != 0) {
            recyclerView?.smoothScrollToPosition(0)
        }
    }

    /**
     * Re-enables the list by posting restoreUi, which undoes disableUiForDeletion.
     */
    fun enableUI() {
        currentView?.post { restoreUi(this) }
    }

    /**
     * Collects every piece of user data into one CloudData object and writes it out. The settings
     * part and the session files are read on the calling thread; the database part and the output
     * run on a new Thread. With cloud false, the JSON goes to a file the user picks; with cloud
     * true, it is uploaded for the signed-in user and progress is reported through dataDialog.
     */
    fun saveData(cloud: Boolean = false, dataDialog: DataDialogHolder? = null) {

        val saveData = CloudData()
        // The device name and the formatted time are stored with the backup as information fields.
        saveData.device = Build.MODEL + " (Android)"
        saveData.xamarin = false
        saveData.date = Calendar.getInstance(Locale.ENGLISH).time.toString()

        saveData.lists = ArrayList()
        saveData.studies = ArrayList()

        val settings = ApplicationController.instance.preferences
        saveData.sessionStartedDate = settings.sessionStartedDate
        saveData.sessionEndedDate = settings.sessionEndedDate
        saveData.sessionCompletedDate = settings.sessionCompletedDate
        saveData.sessionTranslationThemes = settings.sessionTranslationThemes
        saveData.studyFavoriteList = settings.studyFavoriteList
        saveData.messageEmail = settings.messageEmail
        saveData.dictionaryDrawingHistory = settings.dictionaryDrawingHistory
        saveData.learnWriting = settings.learnWriting
        saveData.learnTranslation = settings.learnTranslation
        saveData.learnTone = settings.learnTone
        saveData.learnPronunciation = settings.learnPronunciation
        saveData.readingText = settings.readingText
        saveData.sessionCustom = settings.sessionCustom
        saveData.sessionProceed = settings.sessionProceed
        saveData.sessionSections = settings.sessionSections
        saveData.sessionCurrentSection = settings.sessionCurrentSection
        saveData.sessionListsOrder = settings.sessionListsOrder
        saveData.sessionSectionsSelection = settings.sessionSectionsSelection
        saveData.sessionSectionsSelectionSession = settings.sessionSectionsSelectionSession

        // Session files are the files in the app's files directory whose names begin with list,
        // writing or association.
        val files = ArrayList<SessionFile>()
        val applicationContext = ApplicationController.instance.applicationContext
        if (applicationContext != null) {
            val path: File = File(applicationContext.filesDir.toString())
            var inputStream: FileInputStream
            try {
                // If the directory cannot be listed, the exception is caught by the outer handler,
                // logged, and the backup goes on with no session files.
                val listFiles: Array<File> = path.listFiles()
                for (inFile in listFiles) {
                    if (inFile.name.startsWith("list") || inFile.name.startsWith("writing") || inFile.name.startsWith("association")) {
                        try {
                            inputStream = FileInputStream(inFile)

                            val fileContent = String(inputStream.use { it.readBytes() }, Charsets.UTF_8)
                            // Every line is trimmed and blank lines are dropped, each kept line
                            // ending with a line break; for example " a \n\n b" becomes "a\nb\n".
                            // A file that fails to read is logged and skipped, and the rest are
                            // still saved.
                            val sections = fileContent.split("\n")

                            var content = ""
                            for (item in sections.map { it.trim().toString() }) {
                                if (item.length > 0) {
                                    content += "$item\n"
                                }
                            }

                            val file = SessionFile()
                            file.file_name = inFile.name
                            file.file_content = content
                            files.add(file)
                        } catch (e: Exception) {
                            Utils.log("SYNCHRONIZATION - READING - ERROR SESSION FILE $inFile: $e")
                        }
                    }
                }
            } catch (e: Exception) {
                Utils.log("SYNCHRONIZATION - READING - ERROR LOADING SESSION FILE LISTS: $e")
            }
        }

        saveData.sessionFiles = files
        saveData.sessionCustom = settings.sessionCustom
        saveData.sessionProceed = settings.sessionProceed
        saveData.sessionSections = settings.sessionSections
        saveData.sessionCurrentSection = settings.sessionCurrentSection
        saveData.sessionSectionsSelection = settings.sessionSectionsSelection
        saveData.sessionSectionsSelectionSession = settings.sessionSectionsSelectionSession

        saveData.sessionSettingsExpanded = settings.sessionSettingsExpanded
        saveData.sessionListOrder = settings.sessionListOrder
        saveData.sessionByItems = settings.sessionByItems
        saveData.sessionNoScore = settings.sessionNoScore
        saveData.sessionFlashcards = settings.sessionFlashcards
        saveData.sessionCustomType = settings.sessionCustomType
        saveData.sessionCustomFlashcardsWriting = settings.sessionCustomFlashcardsWriting
        saveData.sessionCustomFlashcardsTranslation = settings.sessionCustomFlashcardsTranslation
        saveData.sessionCustomFlashcardsTones = settings.sessionCustomFlashcardsTones
        saveData.sessionCustomFlashcardsPronunciation = settings.sessionCustomFlashcardsPronunciation
        saveData.sessionCardColored = settings.sessionCardColored

        saveData.intensiveWritingWriting = settings.intensiveWritingWriting
        saveData.intensiveWritingTones = settings.intensiveWritingTones
        saveData.intensiveWritingAddeOnly = settings.intensiveWritingAddeOnly
        saveData.intensiveWritingGroup = settings.intensiveWritingGroup

        saveData.sessionProgressEnabled1 = settings.sessionProgressEnabled1
        saveData.sessionProgressEnabled2 = settings.sessionProgressEnabled2
        saveData.sessionProgressEnabled3 = settings.sessionProgressEnabled3
        saveData.sessionProgressEnabled4 = settings.sessionProgressEnabled4
        saveData.sessionProgressEnabled5 = settings.sessionProgressEnabled5
        saveData.sessionProgressEnabled6 = settings.sessionProgressEnabled6

        saveData.associationGroupCount = settings.associationGroupCount
        saveData.associationAddedOnly = settings.associationAddedOnly
        saveData.associationExcludeMastered = settings.associationExcludeMastered
        saveData.associationListOrder = settings.associationListOrder
        saveData.associationHearAudio = settings.associationHearAudio
        saveData.associationValidate = settings.associationValidate
        saveData.associationSelection = settings.associationSelection
        saveData.associationShowTranscription = settings.associationShowTranscription
        saveData.associationChineseTranslation = settings.associationChineseTranslation
        saveData.associationAudioTranslation = settings.associationAudioTranslation
        saveData.associationTranscriptionTranslation = settings.associationTranscriptionTranslation
        saveData.associationAudioChinese = settings.associationAudioChinese
        saveData.associationTranscriptionChinese = settings.associationTranscriptionChinese
        saveData.associationChineseTranscription = settings.associationChineseTranscription

        saveData.sessionForceScore = settings.sessionForceScore
        saveData.sessionForceScoreWriting = settings.sessionForceScoreWriting
        saveData.sessionExcludeMastered = settings.sessionExcludeMastered
        saveData.sessionExcludeMasteredForced = settings.sessionExcludeMasteredForced
        saveData.sessionDailyGoal = settings.sessionDailyGoal
        saveData.sessionCancelScore = settings.sessionCancelScore

        // SAVE DATA
        if (!cloud) {
            ProgressDialog.instance = null
            // Only the device backup shows the activity's progress dialog; the cloud path reports
            // through dataDialog instead, and reloadStudyListsAndMain closes the dialog at the
            // end.
            MainActivity.instance!!.toggleProgressDialog(R.drawable.warning, Utils.getLocalizedString(context, R.string.data_saving), true, false)
        }

        // The database reads and the JSON encoding run off the main thread; anything that touches
        // views is posted back to currentView.
        Thread {
            val database = ApplicationController.instance.ado
            for (list in database.getDrawingLists(-1, true)) {
                // The free list only keeps its enabled state
                if (list.uuid == "6527ed60-4105-44da-9e69-6d63b774f4aa") {
                    saveData.freeListEnabled = list.study
                    continue
                }

                // Each section name gets its position in the list, stored both ways: for sections
                // "A" and "B", sections becomes {0: "A", 1: "B"} and sectionIndexes becomes {"A":
                // 0, "B": 1}.
                val sectionIndexes = LinkedHashMap<String, Int>()
                val sections: MutableMap<Int, String> = LinkedHashMap()
                var index = 0
                for (section in ApplicationController.instance.ado.getListSections(list.listId)) {
                    sections[index] = section
                    sectionIndexes[section] = index
                    index++
                }

                val document = DrawingListDocument()
                document.list_id = list.listId
                document.name = list.name
                document.group_name = list.groupName
                document.description = list.description
                document.study = list.study
                document.date_creation = list.dateCreation
                document.date_update = list.dateUpdate
                document.studies = LinkedHashMap()
                document.sections = sections
                document.uuid = list.uuid

                val listDatabase = ApplicationController.instance.ado
                val readableDatabase = listDatabase.readableDatabase
                val listStudies = ArrayList<DrawingStudy>()
                val listId = list.listId
                // The list id is concatenated into the SQL string, and the query adds the section
                // and custom text columns after the columns that readDrawingStudy reads.
                val listQuery = " SELECT DISTINCT " + listDatabase.studyColumns +
                    ", DL.SECTION , DS.CUSTOM_TEXT  FROM  DRAWING_LIST_STUDY DL  LEFT JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = DL.STUDY_ID)  WHERE DL.LIST_ID = " +
                    listId + " "
                var cursor: Cursor? = null
                try {
                    cursor = readableDatabase.rawQuery(listQuery, arrayOf())
                    while (cursor != null && cursor.moveToNext()) {
                        val study = Utils.readDrawingStudy(cursor, false)
                        // Columns 38 and 39 are the SECTION and CUSTOM_TEXT columns appended after
                        // studyColumns, so studyColumns must supply exactly 38 columns for these
                        // indexes to line up; NULL becomes "".
                        study.section = (if (cursor.isNull(38)) null else cursor.getString(38)) ?: ""
                        study.customText = (if (cursor.isNull(39)) null else cursor.getString(39)) ?: ""
                        listStudies.add(study)
                    }
                } catch (e: Exception) {
                    Utils.logSqlError(e, "getDrawingStudiesForCloud(" + list.listId + ")", listQuery)
                }
                // The cursor is closed after a full read and after a failed query; rows read
                // before an error are kept.
                cursor?.close()

                for (study in listStudies) {
                    // Each study is stored with the index of its section name; a name not found in
                    // sectionIndexes, such as "", is stored as 0. For sections "A" and "B", a
                    // study in "B" gets 1.
                    document.studies[study.studyId] = sectionIndexes[study.section] ?: 0
                }
                saveData.lists.add(document)
            }

            val studiesDatabase = ApplicationController.instance.ado
            val studiesReadable = studiesDatabase.readableDatabase
            val allStudies = ArrayList<DrawingStudy>()
            // Selects studies that were added, belong to a list, are favorites or are in the
            // history. Because the DISTINCT covers the section column, a study placed in sections
            // with different names comes back once per distinct section.
            val studiesQuery = " SELECT DISTINCT " + studiesDatabase.studyColumns +
                ", DLS.SECTION , DS.CUSTOM_TEXT  FROM  DRAWING_STUDY DS  LEFT JOIN DRAWING_LIST_STUDY DLS ON (DLS.STUDY_ID = DS.STUDY_ID)  LEFT JOIN DRAWING_LIST DL ON (DLS.LIST_ID = DL.LIST_ID)  WHERE DS.ADDED = 1 OR DL.LIST_ID IS NOT NULL OR DS.FAVORITE = 1 OR DS.HISTORY = 1 "
            var studiesCursor: Cursor? = null
            try {
                studiesCursor = studiesReadable.rawQuery(studiesQuery, arrayOf())
                while (studiesCursor != null && studiesCursor.moveToNext()) {
                    val study = Utils.readDrawingStudy(studiesCursor, false)
                    study.section = (if (studiesCursor.isNull(38)) null else studiesCursor.getString(38)) ?: ""
                    study.customText = (if (studiesCursor.isNull(39)) null else studiesCursor.getString(39)) ?: ""
                    allStudies.add(study)
                }
            } catch (e: Exception) {
                Utils.logSqlError(e, "getAllDrawingStudies()", studiesQuery)
            }
            studiesCursor?.close()

            // Keep only the studies that carry progress or user data
            val usedStudies = allStudies.filter {
                // Beyond counters and timestamps, a current flag or a non-empty custom text is
                // enough to keep a study.
                it.added || it.addedDate > 0L || it.drawingLevel > 0 || it.drawnRight > 0L || it.drawnWrong > 0L ||
                    it.lastDrawnRight > 0L || it.lastDrawnWrong > 0L || it.lastDrawn > 0L || it.lastPinyin > 0L ||
                    it.pinyinLevel > 0 || it.pinyinRight > 0L || it.pinyinWrong > 0L || it.lastPinyinRight > 0L ||
                    it.lastPinyinWrong > 0L || it.lastTranslated > 0L || it.translatedLevel > 0 ||
                    it.translatedRight > 0L || it.translatedWrong > 0L || it.lastTranslatedRight > 0L ||
                    it.lastTranslatedWrong > 0L || it.lastPronunciation > 0L || it.pronunciationLevel > 0 ||
                    it.pronunciationRight > 0L || it.pronunciationWrong > 0L || it.lastPronunciationRight > 0L ||
                    it.lastPronunciationWrong > 0L || it.favorite || it.history || it.hasCurrent() ||
                    it.customText.length > 0
            }

            for (study in usedStudies) {
                val document = DrawingStudyDocument()
                document.study_id = study.studyId
                // Negative timestamps are written as 0, so a stored -1 becomes 0; the level and
                // count fields are copied unchanged.
                document.added_date = Math.max(0L, study.addedDate)
                document.added = study.added
                document.drawing_level = study.drawingLevel
                document.drawn_right = study.drawnRight
                document.drawn_wrong = study.drawnWrong
                document.last_drawn = Math.max(0L, study.lastDrawn)
                document.last_drawn_right = Math.max(0L, study.lastDrawnRight)
                document.last_drawn_wrong = Math.max(0L, study.lastDrawnWrong)
                document.last_pinyin = Math.max(0L, study.lastPinyin)
                document.pinyin_level = study.pinyinLevel
                document.last_pinyin_right = Math.max(0L, study.lastPinyinRight)
                document.last_pinyin_wrong = Math.max(0L, study.lastPinyinWrong)
                document.pinyin_right = study.pinyinRight
                document.pinyin_wrong = study.pinyinWrong
                document.last_pronunciation = Math.max(0L, study.lastPronunciation)
                document.pronunciation_level = study.pronunciationLevel
                document.last_pronunciation_right = Math.max(0L, study.lastPronunciationRight)
                document.last_pronunciation_wrong = Math.max(0L, study.lastPronunciationWrong)
                document.pronunciation_right = study.pronunciationRight
                document.pronunciation_wrong = study.pronunciationWrong
                document.last_translated = Math.max(0L, study.lastTranslated)
                document.translated_level = study.translatedLevel
                document.last_translated_right = Math.max(0L, study.lastTranslatedRight)
                document.last_translated_wrong = Math.max(0L, study.lastTranslatedWrong)
                document.translated_right = study.translatedRight
                document.translated_wrong = study.translatedWrong
                document.favorite = study.favorite
                document.favorite_date = Math.max(0L, study.favoriteDate)
                document.included = study.included
                document.history = study.history
                document.history_date = Math.max(0L, study.historyDate)
                document.is_current_drawing = study.currentDrawing
                document.is_current_translation = study.currentTranslation
                document.is_current_pinyin = study.currentPinyin
                document.is_current_pronunciation = study.currentPronunciation
                document.custom_text = study.customText
                saveData.studies.add(document)
            }

            // The three getHistory levels fill different date fields: level 1 entries carry year
            // and day, level 2 entries carry year and month, and level 3 entries carry the year
            // only.
            val historyDays = ApplicationController.instance.ado.getHistory(1)
            saveData.historyDays = ArrayList()
            for (entry in historyDays) {
                val document = HistoryDocument()
                document.year = entry.year
                document.day = entry.day
                document.time = entry.time
                document.pinyin_right = entry.pinyinRight
                document.pinyin_wrong = entry.pinyinWrong
                document.drawn_right = entry.drawnRight
                document.drawn_wrong = entry.drawnWrong
                document.translated_right = entry.translatedRight
                document.translated_wrong = entry.translatedWrong
                document.pronunciation_right = entry.pronunciationRight
                document.pronunciation_wrong = entry.pronunciationWrong
                document.mastered_drawing = entry.masteredDrawing
                document.mastered_translated = entry.masteredTranslated
                document.mastered_pinyin = entry.masteredPinyin
                document.mastered_pronunciation = entry.masteredPronunciation
                saveData.historyDays.add(document)
            }

            val historyMonths = ApplicationController.instance.ado.getHistory(2)
            saveData.historyMonths = ArrayList()
            for (entry in historyMonths) {
                val document = HistoryDocument()
                document.year = entry.year
                document.month = entry.month.toInt()
                document.time = entry.time
                document.pinyin_right = entry.pinyinRight
                document.pinyin_wrong = entry.pinyinWrong
                document.drawn_right = entry.drawnRight
                document.drawn_wrong = entry.drawnWrong
                document.translated_right = entry.translatedRight
                document.translated_wrong = entry.translatedWrong
                document.pronunciation_right = entry.pronunciationRight
                document.pronunciation_wrong = entry.pronunciationWrong
                document.mastered_drawing = entry.masteredDrawing
                document.mastered_translated = entry.masteredTranslated
                document.mastered_pinyin = entry.masteredPinyin
                document.mastered_pronunciation = entry.masteredPronunciation
                saveData.historyMonths.add(document)
            }

            val historyYears = ApplicationController.instance.ado.getHistory(3)
            saveData.historyYears = ArrayList()
            for (entry in historyYears) {
                val document = HistoryDocument()
                document.year = entry.year
                document.time = entry.time
                document.pinyin_right = entry.pinyinRight
                document.pinyin_wrong = entry.pinyinWrong
                document.drawn_right = entry.drawnRight
                document.drawn_wrong = entry.drawnWrong
                document.translated_right = entry.translatedRight
                document.translated_wrong = entry.translatedWrong
                document.pronunciation_right = entry.pronunciationRight
                document.pronunciation_wrong = entry.pronunciationWrong
                document.mastered_drawing = entry.masteredDrawing
                document.mastered_translated = entry.masteredTranslated
                document.mastered_pinyin = entry.masteredPinyin
                document.mastered_pronunciation = entry.masteredPronunciation
                saveData.historyYears.add(document)
            }

            // Both paths encode the same CloudData object with Gson; only where the JSON ends up
            // differs.
            if (!cloud) {
                val json = Gson().toJson(saveData)
                // The JSON is held in dataContent until saveFileToExternalStorage receives the
                // document URI picked through openDirectory.
                dataContent = json
                openDirectory()
            } else {
                val json = Gson().toJson(saveData)
                val bytes = json.toByteArray(Charsets.UTF_8)
                // Without a signed-in user, the cloud branch uploads nothing and reports nothing
                // to dataDialog.
                val authState = ApplicationController.instance.userConnection
                if (AuthState.isSignedIn()) {
                    val user = FirebaseAuth.getInstance().currentUser
                    if (user != null) {
                        if (dataDialog != null) {
                            dataDialog.progressValue?.post {
                                dataDialog.progressValue?.visibility = View.VISIBLE
                            }
                        }

                        // Each user has a single backup object at user_data/ followed by their
                        // uid; manageData reads the metadata of this same path and deleteUser
                        // deletes it, so the three must keep the same path.
                        val storageRef = FirebaseStorage.getInstance().reference.child("user_data/" + user.uid)
                        val uploadTask = storageRef.putBytes(bytes)
                        // The running upload task is kept on the shared userConnection object, and
                        // the three listeners report failure, success and progress to dataDialog.
                        authState.uploadTask = uploadTask
                        uploadTask.addOnFailureListener(FailureHandler(dataDialog, 0))
                        uploadTask.addOnSuccessListener(DownloadProgressListener(dataDialog, 1))
                        uploadTask.addOnProgressListener(DownloadProgressListener(dataDialog, 2))
                    }
                }
            }

            // Posted on both paths once the upload has been started, so in cloud mode the study
            // lists reload while the upload may still be running.
            currentView?.post { reloadStudyListsAndMain() }
        }.start()
    }

    /**
     * Asks the system to create a JSON document with the suggested name; MainActivity receives the
     * result under request code 1.
     */
    private fun openDirectory() {
        val i = Intent(Intent.ACTION_CREATE_DOCUMENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "text/json"
        i.putExtra(Intent.EXTRA_TITLE, "cantonese_guru.json")
        MainActivity.instance!!.startActivityForResult(i, 1)
    }

    /**
     * Holds the JSON of the last device backup between saveData and the write into the picked
     * document, and is emptied after a successful write.
     */
    var dataContent: String = ""

    /**
     * Asks the user to confirm overwriting their data and runs CloudDataLoader.load only on
     * confirmation. The "…" is stripped so the title and button read as plain words.
     */
    fun loadData(content: StringBuilder, cloud: Boolean = false, dataDialog: DataDialogHolder? = null) {
        val messageDialog = MessageDialog()
        messageDialog.showMessage(
            MainActivity.instance!!, R.drawable.settings_data,
            Utils.getLocalizedString(context, R.string.settings_sync_title).replace("…", ""),
            Utils.getLocalizedString(context, R.string.message_overwrite_data), R.drawable.button_orange,
            Utils.getLocalizedString(context, R.string.settings_sync_title).replace("…", ""), true, true
        ) {
            CloudDataLoader.load(content, cloud, this, dataDialog)
        }
    }

    /**
     * Lets the user choose any file to restore; MainActivity receives the result under request
     * code 111.
     */
    fun loadData() {
        val intent = Intent()
            .setType("*/*")
            .setAction(Intent.ACTION_GET_CONTENT)

        MainActivity.instance!!.startActivityForResult(Intent.createChooser(intent, Utils.getLocalizedString(context, R.string.data_choose)), 111)
    }

    /**
     * Writes dataContent as UTF-8 into the document chosen by the user, opened in "w" mode, and
     * closes both the descriptor and the stream through use.
     */
    fun saveFileToExternalStorage(uri: Uri) {
        try {
            val context: Context = MainActivity.instance!!
            context.contentResolver.openFileDescriptor(uri, "w")?.use {
                FileOutputStream(it.fileDescriptor).use { stream ->
                    stream.write(dataContent.toByteArray(Charsets.UTF_8))
                }
            }
            // Cleared only after a successful write; on a FileNotFoundException or IOException the
            // JSON stays in dataContent and the error text is shown.
            dataContent = ""
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Utils.showMessage(MainActivity.instance, e.localizedMessage ?: e.toString())
        } catch (e: IOException) {
            e.printStackTrace()
            Utils.showMessage(MainActivity.instance, e.localizedMessage ?: e.toString())
        }
    }

    /**
     * Builds and shows the data management dialog. The cloud tab shows the date of the stored
     * backup, a sign-in message or a subscription message, and the buttons hand the work to the
     * click listener classes along with the shared DataDialogHolder.
     */
    fun manageData() {
        val instance: Activity = this.activity ?: MainActivity.instance!!
        val dataDialog = DataDialogHolder()
        val dialog = Dialog(instance)

        dataDialog.dialog = dialog

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_data_management)
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        val cardView = dialog.findViewById<MaterialCardView>(R.id.card_view)
        if (cardView != null) {
            if (Utils.isDarkTheme(dialog.context))
                ViewCompat.setElevation(cardView, 20f)
            else
                ViewCompat.setElevation(cardView, 20f)
        }

        val layoutParams = dialog.findViewById<FrameLayout>(R.id.appbar_layout)

        // The window attributes are changed here and applied again after show().
        val wlp: WindowManager.LayoutParams? = dialog.window?.attributes

        if (wlp != null) {
            wlp.alpha = 1.0f
            wlp.dimAmount = 0.6f
            wlp.windowAnimations = R.style.DialogAnimationLeftRight
            // Phones use the full window width with 20-pixel margins on the app bar; tablets match
            // the width of the study lists view, or 600 pixels when that view is missing.
            if (!Utils.isTablet()) {
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT
                (layoutParams?.layoutParams as? FrameLayout.LayoutParams)?.setMarginStart(20)
                (layoutParams?.layoutParams as? FrameLayout.LayoutParams)?.setMarginEnd(20)
            } else {
                wlp.width = StudyListsFragment.instance?.currentView?.width ?: 600
            }
            dialog.window?.setBackgroundDrawable(null)
        }

        val context = dialog.context ?: MainActivity.instance!!

        val dataDeviceContent = dialog.findViewById<LinearLayout>(R.id.data_device_content)
        val dataCloudContent = dialog.findViewById<LinearLayout>(R.id.data_cloud_content)
        val dataCloudProgressbar = dialog.findViewById<ProgressBar>(R.id.data_cloud_progressbar)
        val dataContentCloud = dialog.findViewById<LinearLayout>(R.id.data_content_cloud)
        val dataDeviceBackup = dialog.findViewById<MaterialButton>(R.id.data_device_backup)
        val dataCloudBackup = dialog.findViewById<MaterialButton>(R.id.data_cloud_backup)
        val dataDeviceRestore = dialog.findViewById<MaterialButton>(R.id.data_device_restore)
        val dataCloudRestore = dialog.findViewById<MaterialButton>(R.id.data_cloud_restore)
        val dataCloudSubcription = dialog.findViewById<LinearLayout>(R.id.data_cloud_subscription)

        dataDialog.progress = dialog.findViewById<IndeterminateRoundCornerProgressBar>(R.id.progress)
        dataDialog.progressLabel = dialog.findViewById<TextView>(R.id.progress_label)
        dataDialog.progressValue = dialog.findViewById<RoundCornerProgressBar>(R.id.progress_value)
        dataDialog.titleView = dialog.findViewById<TextView>(R.id.data_sync_title)
        dataDialog.downloadView = dialog.findViewById<View>(R.id.data_sync_download)
        dataDialog.uploadView = dialog.findViewById<View>(R.id.data_sync_upload)

        // Tab 0 is cloud data and tab 1 device data, and tab 0 is selected first;
        // TabChangeListener gets both content layouts and the tabs so it can switch panes.
        val dataCloudTabs = dialog.findViewById<TabLayout>(R.id.data_cloud_tabs)
        var tab = dataCloudTabs?.newTab()
        if (dataCloudTabs != null)
            dataCloudTabs.addTab(tab!!)

        tab?.setText(Utils.getLocalizedString(context, R.string.settings_cloud_data))
        tab = dataCloudTabs?.newTab()

        if (dataCloudTabs != null)
            dataCloudTabs.addTab(tab!!)

        tab?.setText(Utils.getLocalizedString(context, R.string.settings_device_data))

        if (dataCloudTabs != null)
            dataCloudTabs.selectTab(dataCloudTabs.getTabAt(0))
        val tabChangeListener = TabChangeListener(dataDeviceContent, dataCloudContent, dataCloudTabs)
        dataCloudTabs?.addOnTabSelectedListener(tabChangeListener)

        val cloudMessage = dialog.findViewById<TextView>(R.id.data_cloud_message)

        // There are three cases: with a subscription and a signed-in user the backup metadata is
        // read; with a subscription and no user a sign-in message is shown; without a subscription
        // the HTML subscription message is shown and the cloud controls are hidden.
        if (cloudMessage != null) {
            if (ApplicationController.instance.preferences.activeSubscription) {
                if (AuthState.isSignedIn()) {

                    // SyncResultFunction gets the cloud views and the restore button, and it is
                    // called with either the formatted date of the stored backup or an empty
                    // string.
                    val onComplete = SyncResultFunction(dataContentCloud, cloudMessage, dataCloudProgressbar, dataDialog, dataCloudRestore, 0)

                    // READ FILE INFO -------------------------------------------------------
                    if (AuthState.isSignedIn()) {
                        val user = FirebaseAuth.getInstance().currentUser
                        if (user != null) {
                            val storageRef = FirebaseStorage.getInstance().reference.child("user_data/" + user.uid)
                            // Reads the metadata of the stored backup and shows when it was made.
                            // A failure (no backup yet) reaches the same handler with "".
                            storageRef.metadata
                                .addOnSuccessListener { metadata -> onComplete(DateFormat.getDateTimeInstance().format(Date(metadata.updatedTimeMillis))) }
                                .addOnFailureListener { onComplete("") }
                        }
                    }
                } else {
                    cloudMessage.visibility = View.VISIBLE
                    cloudMessage.text = Utils.getLocalizedString(dialog.context, R.string.cloud_autosync_subscription)
                    dataContentCloud?.visibility = View.GONE
                    dataCloudProgressbar?.visibility = View.GONE
                }
            } else {
                cloudMessage.visibility = View.VISIBLE
                cloudMessage.text =
                    Utils.fromHtml(Utils.getLocalizedString(dialog.context, R.string.subscription_require_message))
                dataContentCloud?.visibility = View.GONE
                dataCloudProgressbar?.visibility = View.GONE
            }
        }

        // Listeners
        val doneButton = dialog.findViewById<MaterialButton>(R.id.done_button)
        dataDialog.doneButton = doneButton
        // DialogDismissListener gets the holder that carries the dialog, so the done button can
        // close it.
        doneButton?.setOnClickListener(DialogDismissListener(dataDialog, 5))

        // The device buttons save to or restore from a file the user picks; the cloud buttons
        // upload or download the backup.
        dataDeviceBackup?.setOnClickListener(SettingsDialogClickListener(dataDialog, this, 0))
        dataDeviceRestore?.setOnClickListener(SettingsDialogClickListener(dataDialog, this, 1))

        dataCloudBackup?.setOnClickListener(BackupClickListener(dataCloudTabs, dataDeviceContent, dataCloudContent, dataCloudSubcription, dataDialog, context, this, 0))
        dataCloudRestore?.setOnClickListener(BackupClickListener(dataCloudTabs, dataDeviceContent, dataCloudContent, dataCloudSubcription, dataDialog, context, this, 1))

        // The attributes are set again after show() so that the width, dim amount and animation
        // set above apply to the window that is now shown.
        dialog.show()
        if (wlp != null) {
            dialog.window?.attributes = wlp
        }
    }

    /**
     * Disables the list, deletes the user's stored backup, and then runs DeleteUserAction. If no
     * user is signed in, no callback runs, so the list stays disabled until something else calls
     * enableUI.
     */
    fun deleteUser() {
        currentView?.post { disableUiForDeletion(this) }

        // Whether or not a backup was stored, the account itself is deleted next; DeleteUserAction
        // re-enables the list and refreshes the account row.
        val onComplete: (Boolean) -> Unit = { _ ->
            DeleteUserAction(this).invoke()
        }

        // The backup at user_data/ plus the uid is deleted first; both the success and the failure
        // listener lead to the account deletion.
        if (AuthState.isSignedIn()) {
            val user = FirebaseAuth.getInstance().currentUser
            if (user != null) {
                // DELETE FILE ------------------------------------------------------
                val storageRef = FirebaseStorage.getInstance().reference.child("user_data/" + user.uid)
                storageRef.delete()
                    .addOnSuccessListener { onComplete(true) }
                    .addOnFailureListener { onComplete(false) }
            }
        }
    }

    /**
     * Deleting an account needs a recent sign-in: the user signs in again, and can then delete it.
     */
    suspend fun reauthenticate() {
        // Launching the sign-in flow has to happen on the main thread; the function returns once
        // the flow is launched, and the result arrives later through onSignInResult.
        withContext(Dispatchers.Main) {
            userAccountConnection()
        }
    }

    /**
     * Passing false lets Firebase return a cached token when it is still valid. Tasks.await blocks
     * the calling thread and throws on the main thread, and any exception, including a failed
     * task, makes this return null.
     */
    suspend fun getIdTokenForUser(user: FirebaseUser): GetTokenResult? {
        return try {
            val task = user.getIdToken(false)
            Tasks.await(task)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Shows the settings rows, drives the sticky header through StickyHeaderInterface, and handles
     * taps by row category. The dataset is the same list that the fragment's setUserAccount
     * changes directly.
     */
    class SettingsItemAdapter : RecyclerView.Adapter<SettingsItemAdapter.ItemViewHolder>, Filterable, SettingsHeaderItemDecoration.StickyHeaderInterface {
        private var dataset: MutableList<Course>
        val fragment: SettingsFragment
        private val parentView: View
        private var lastClickTime = 0L

        constructor(fragment: SettingsFragment, parentView: View, dataset: MutableList<Course>) : super() {
            this.fragment = fragment
            this.parentView = parentView
            this.dataset = dataset
        }

        /**
         * The filter ignores its query and returns a full copy of the current rows; publishing
         * that copy replaces the dataset and redraws everything.
         */
        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(charSequence: CharSequence?): FilterResults {
                    val results = FilterResults()
                    val list: MutableList<Course> = ArrayList()

                    for (o in getDataset()) {
                        list.add(o)
                    }

                    results.values = list

                    return results
                }

                @Suppress("UNCHECKED_CAST")
                override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                    setDataset(filterResults.values as MutableList<Course>)
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Walks back to the nearest header; for example, from position 5 in the layout load()
         * builds, it passes 4 and 3 and stops at header 2. With no header at or before the start,
         * it returns 0.
         */
        override fun getHeaderPositionForItem(itemPosition: Int): Int {
            var position = itemPosition
            while (!isHeader(position)) {
                position -= 1
                if (position < 0) {
                    position = 0
                    break
                }
            }
            return position
        }

        @SuppressLint("SetTextI18n")
        override fun bindHeaderData(header: View?, headerPosition: Int) {
            // On an empty dataset the header is left unbound.
            if (header != null && dataset.isNotEmpty()) {
                val tvTitle = header.findViewById<TextView>(R.id.characterHeaderTextView)
                val course: Course = dataset[headerPosition]
                tvTitle?.text = course.headerText
            }
        }

        /**
         * The position must be inside the dataset, since the list index is not range-checked.
         */
        override fun isHeader(itemPosition: Int): Boolean {
            return dataset[itemPosition].isHeader
        }

        override fun getHeaderLayout(headerPosition: Int): Int {
            return R.layout.study_items_text_header_view
        }

        /**
         * The view type is a layout resource id from getItemViewType, and it is inflated directly
         * and passed on to ItemViewHolder to choose which views to bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val adapterView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return ItemViewHolder(adapterView, viewType)
        }

        /**
         * Header rows only set the header text. Other rows are drawn either as the info block
         * (category 20) or as a normal cell, whose icon, subtitle, lock, badge, background and
         * separator depend on the Course flags and on the rows next to it.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val course = dataset[position]

            if (!course.isHeader) {
                val context = holder.itemView.context

                // Holders are recycled, so the check mark is reset first; otherwise a theme row's
                // check could show up on another row that reuses the holder.
                holder.imageViewChecked.visibility = View.GONE
                val level = course.category
                var resource = R.drawable.list_single_highlighted
                if (level != 20) {
                    holder.cellLayout.visibility = View.VISIBLE
                    holder.infoLayout.visibility = View.GONE

                    holder.iconFrame.setCardBackgroundColor(Utils.getColorCompat(context, course.iconBackground))

                    holder.imageView.setImageResource(course.color)
                    holder.textView.text = course.text

                    // The extra subscription label is shown only on the category 2 row.
                    holder.textViewSubscriptions.visibility = if (level == 2) View.VISIBLE else View.GONE

                    if (course.subtitle.length > 0) {
                        holder.textViewDescripton.visibility = View.VISIBLE
                        holder.textViewDescripton.text = course.subtitle

                        // The subscription subtitle is green with an active subscription and dark
                        // gray without one; all other subtitles are gray.
                        if (level == 2) {
                            if (ApplicationController.instance.preferences.activeSubscription)
                                holder.textViewDescripton.setTextColor(Utils.getColorCompat(context, R.color.dark_green))
                            else
                                holder.textViewDescripton.setTextColor(Utils.getColorCompat(context, R.color.light_black))
                        } else {
                            holder.textViewDescripton.setTextColor(Utils.getColorCompat(context, R.color.dark_gray))
                        }
                    } else {
                        holder.textViewDescripton.visibility = View.GONE
                    }

                    if (course.isLocked) {
                        holder.imageViewChecked.visibility = if (course.isNew) View.VISIBLE else View.GONE
                    }

                    // iconSize 1 draws the green active icon and 2 the gray error icon; any other
                    // value keeps the image the recycled holder already had.
                    if (course.isPremium) {
                        holder.imageViewNotification.visibility = View.VISIBLE

                        when (course.iconSize) {
                            1 -> {
                                holder.imageViewNotification.setImageResource(R.drawable.settings_fdroid)
                                holder.imageViewNotification.setColorFilter(Utils.getColorCompat(context, R.color.dark_green))
                            }

                            2 -> {
                                holder.imageViewNotification.setImageResource(R.drawable.ic_error_state)
                                holder.imageViewNotification.setColorFilter(Utils.getColorCompat(context, R.color.light_black))
                            }
                        }
                    } else {
                        holder.imageViewNotification.visibility = View.GONE
                    }

                    // A row counts as locked when it is both selected and visible, the same test
                    // onItemClicked uses to block the tap. In every case the delete button stays
                    // hidden, and the log-off button shows only on the category 29 row while
                    // signed in.
                    if (course.isSelected && course.isVisible) {
                        holder.imageViewLocked.visibility = View.VISIBLE
                        holder.buttonLogOff.visibility = View.GONE
                        holder.buttonDelete.visibility = View.GONE
                    } else {
                        holder.imageViewLocked.visibility = View.GONE
                        holder.buttonLogOff.visibility = View.GONE
                        holder.buttonDelete.visibility = View.GONE

                        if (level == 29) {
                            if (AuthState.isSignedIn()) {
                                holder.buttonLogOff.visibility = View.VISIBLE
                            }
                        }
                    }

                    // Rounded backgrounds for the first, middle and last rows of a section
                    if (position > 1 && !dataset[position - 1].isHeader) {
                        // A row past index 1 whose previous row is an item gets R.drawable.list_bottom, or
                        // R.drawable.list_middle when the next row is an item too. A row right after a header
                        // with an item below it gets R.drawable.list_single. All other rows keep R.drawable.list_single_highlighted.
                        resource = R.drawable.list_bottom
                        // Example with the layout load() builds while signed in: subscription 1
                        // sits between headers and keeps list_single_highlighted, account 3
                        // follows header 2 with a row below and gets list_single, delete 4 has
                        // rows on both sides and gets list_middle, and data 5 comes before header
                        // 6 and gets list_bottom.
                        if (if (position < dataset.size - 1) !dataset[position + 1].isHeader else position < dataset.size - 1) {
                            resource = R.drawable.list_middle
                        }
                    } else if (position < dataset.size - 1) {
                        if (!dataset[position + 1].isHeader) {
                            resource = R.drawable.list_single
                        }
                    } else if (position < dataset.size - 1) {
                        resource = R.drawable.list_middle
                    }
                    holder.layout.background = ContextCompat.getDrawable(MainActivity.instance!!, resource)

                    // The separator is hidden before a header and after the last row, and shown
                    // between two items in the same section.
                    if (position < dataset.size - 1) {
                        if (dataset[position + 1].isHeader) {
                            holder.separator.visibility = View.GONE
                        } else {
                            holder.separator.visibility = View.VISIBLE
                        }
                    } else {
                        if (position >= dataset.size - 1) {
                            holder.separator.visibility = View.GONE
                        }
                    }

                    // The listener is replaced on every bind, so the tap always sees the Course of
                    // the current position.
                    holder.cellLayout.setOnClickListener {
                        onItemClicked(course, context, holder)
                    }
                } else {
                    holder.cellLayout.visibility = View.GONE
                    holder.infoLayout.visibility = View.VISIBLE

                    holder.layout.background = ContextCompat.getDrawable(MainActivity.instance!!, R.drawable.list_single_highlighted)

                    var text = Utils.getLocalizedString(context, R.string.settings_info_copyright)
                    text = text.replace("2022", Calendar.getInstance().get(Calendar.YEAR).toString())
                    text = text.replace("2023", Calendar.getInstance().get(Calendar.YEAR).toString())
                    holder.textViewSettingsInfoCopyright.text = text

                    holder.textViewVersion.text = ApplicationController.instance.appVersion + "-15"

                    holder.separator.visibility = View.GONE
                }
            } else {
                // Header rows with an empty text, such as the " " rows, hide the header label.
                if (course.headerText.length > 0) {
                    holder.textViewHeader.visibility = View.VISIBLE
                    holder.textViewHeader.text = course.headerText
                } else {
                    holder.textViewHeader.visibility = View.GONE
                }
            }
        }

        /**
         * Lets a Java-style caller reach the private onItemClicked through the adapter; the view
         * argument is not used.
         */
        companion object {
            /** The static form DictionaryAdapterClickListener calls. */
            @JvmStatic
            fun onItemClick(item: Course, context: Context?, adapter: SettingsItemAdapter, holder: ItemViewHolder, view: View?) =
                adapter.onItemClicked(item, context, holder)
        }

        /**
         * A locked row only shows the locked message, unless the flavor string starts with
         * "debug". Every other row runs the action for its category, and categories that are not
         * listed do nothing.
         */
        private fun onItemClicked(item: Course, context: Context?, holder: ItemViewHolder) {
            if (!"google".startsWith("debug") && item.isSelected && item.isVisible) {
                if (context != null) {
                    Utils.showLockedMessage(context, item.text)
                }
                return
            }
            when (val level = item.category) {
                3 -> fragment.manageData()
                // Phones open the full-screen activity and tablets the popup variant; the help (4)
                // and message (5) rows follow the same rule.
                2 -> {
                    if (context != null) {
                        context.startActivity(
                            if (!Utils.isTablet()) Intent(context, SubscriptionsActivity::class.java)
                            else Intent(context, SubscriptionsPopupActivity::class.java)
                        )
                    }
                }
                4 -> {
                    if (context != null) {
                        val intent = if (!Utils.isTablet()) {
                            Intent(context, HelpActivity::class.java)
                        } else {
                            Intent(context, HelpPopupActivity::class.java)
                        }
                        intent.putExtra("type", -1)
                        context.startActivity(intent)
                    }
                }
                // Opens the store page through the market scheme and falls back to the web page
                // when no app can handle it; the rating row (19) does the same.
                12 -> {
                    if (context != null && "google".contains("google")) {
                        val uri = Uri.parse("market://details?id=com.calderix.cantoneseguru")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(1208483840)
                        try {
                            ContextCompat.startActivity(context, intent, null)
                        } catch (e: ActivityNotFoundException) {
                            ContextCompat.startActivity(
                                context,
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.calderix.cantoneseguru")),
                                null
                            )
                        }
                    }
                }
                // Shares a text with the app's subject and the store link through a chooser;
                // without a context nothing is started.
                13 -> {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_SUBJECT, Utils.getLocalizedString(context, R.string.share_app_subject))
                    if ("google".contains("google")) {
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.calderix.cantoneseguru")
                    }
                    if (context != null) {
                        ContextCompat.startActivity(context, Intent.createChooser(intent, "Cantonese Guru"), null)
                    }
                }
                // Categories 14 to 18 and 26 each open a fixed web page in the browser through
                // Utils.openUrl.
                14 -> Utils.openUrl(holder.itemView.context, "https://www.appmaker.example")
                15 -> Utils.openUrl(holder.itemView.context, "https://www.facebook.com/appmaker")
                16 -> Utils.openUrl(holder.itemView.context, "https://www.instagram.com/appmaker/")
                18 -> Utils.openUrl(holder.itemView.context, "https://www.appmaker.example/cgu")
                17 -> Utils.openUrl(holder.itemView.context, "https://www.appmaker.example/privacy-policy")
                19 -> {
                    val uri = Uri.parse("market://details?id=com.calderix.cantoneseguru")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(1208483840)
                    if (context != null) {
                        try {
                            ContextCompat.startActivity(context, intent, null)
                        } catch (e: ActivityNotFoundException) {
                            ContextCompat.startActivity(
                                context,
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.calderix.cantoneseguru")),
                                null
                            )
                        }
                    }
                }
                // Category 6 starts a feedback request through FeedbackClient with a
                // FeedbackMailer for this context.
                6 -> {
                    if (context != null) {
                        FeedbackClient(context.applicationContext).request(FeedbackMailer(context))
                    }
                }
                5 -> {
                    if (context != null) {
                        context.startActivity(
                            if (!Utils.isTablet()) Intent(context, MessageActivity::class.java)
                            else Intent(context, MessagePopupActivity::class.java)
                        )
                    }
                }
                // Maps rows 7, 8 and 9 to the theme values 0, 1 and 2 that updateThemeItems reads,
                // and saves them before the theme is applied.
                7, 8, 9 -> {
                    val settings = ApplicationController.instance.preferences
                    settings.settingsTheme = when (level) {
                        7 -> 0
                        8 -> 1
                        9 -> 2
                        else -> 0
                    }
                    settings.save()

                    // The cached reference lists are cleared so that they are built again under
                    // the new theme.
                    ReferenceListFragment.grammar?.clear()
                    ReferenceListFragment.examples?.clear()

                    // The scroll row is stored before applyTheme and load(), so the rebuilt list
                    // opens at the same row.
                    fragment.storeScrollPosition()
                    MainActivity.instance!!.applyTheme()
                    fragment.load()
                }
                // The app language list starts with the system option at index 0, followed by the
                // same order as updateLanguageItems, so the position in this list matches the
                // stored settingsLanguage value.
                10 -> {
                    val messageDialog = MessageDialog()
                    val languages = mutableListOf(
                        Utils.getLocalizedString(context, R.string.settings_theme_switch_system), "English",
                        "Français", "Español", "Türkçe", "Indonesia", "Tiếng Việt", "ภาษาไทย", "Deutsch",
                        "Magyar", "Русский"
                    )
                    // No option is checked in advance; each action gets the full list and its own
                    // entry so it can work out the chosen value.
                    val checked = ArrayList<Boolean>()
                    val actions = ArrayList<() -> Unit>()
                    for (s in languages) {
                        checked.add(false)
                        actions.add(SetLanguageAction(this, holder, languages, s))
                    }
                    if (context != null) {
                        messageDialog.showOptions(
                            context, R.drawable.settings_language, Utils.getLocalizedString(context, R.string.settings_language_app), "",
                            emptyList(), languages, checked.toList(), true, actions.toList()
                        )
                    }
                }
                // The dictionary list has no system option, which puts every entry one position
                // lower than in the app language list.
                11 -> {
                    val messageDialog = MessageDialog()
                    val languages = mutableListOf(
                        "English", "Français", "Español", "Türkçe", "Indonesia", "Tiếng Việt", "ภาษาไทย",
                        "Deutsch", "Magyar", "Русский"
                    )
                    val checked = ArrayList<Boolean>()
                    val actions = ArrayList<() -> Unit>()
                    for (s in languages) {
                        checked.add(false)
                        // Dictionary languages are numbered from 1
                        actions.add(SetDictionaryLanguageAction(this, holder, languages, s))
                    }
                    if (context != null) {
                        messageDialog.showOptions(
                            context, R.drawable.settings_language, Utils.getLocalizedString(context, R.string.settings_language_dictionary_title), "",
                            emptyList(), languages, checked.toList(), true, actions.toList()
                        )
                    }
                }
                // Category 23 asks for confirmation and only then runs VacuumDatabaseAction;
                // category 28 does the same with DeleteAudioFilesAction.
                23 -> {
                    val messageDialog = MessageDialog()
                    if (context != null) {
                        messageDialog.showMessage(
                            context, R.drawable.ic_error_state, Utils.getLocalizedString(context, R.string.settings_clear_content),
                            Utils.getLocalizedString(context, R.string.settings_clear_content_confirm), R.drawable.icon_clean,
                            Utils.getLocalizedString(context, R.string.settings_clear_content), true, true,
                            VacuumDatabaseAction(context, holder)
                        )
                    }
                }
                28 -> {
                    val messageDialog = MessageDialog()
                    if (context != null) {
                        messageDialog.showMessage(
                            context, R.drawable.ic_error_state, Utils.getLocalizedString(context, R.string.settings_audio_cache),
                            Utils.getLocalizedString(context, R.string.settings_audio_cache_message), R.drawable.settings_speak_cache,
                            Utils.getLocalizedString(context, R.string.settings_audio_cache), true, true,
                            DeleteAudioFilesAction(context)
                        )
                    }
                }
                // The test results are reset only after the user confirms.
                22 -> {
                    val messageDialog = MessageDialog()
                    if (context != null) {
                        messageDialog.showMessage(
                            context, R.drawable.ic_difficult, Utils.getLocalizedString(context, R.string.settings_reset_tests_title),
                            Utils.getLocalizedString(context, R.string.settings_reset_tests), R.drawable.ic_alert,
                            Utils.getLocalizedString(context, R.string.confirm_ok), true, true
                        ) {
                            ApplicationController.instance.ado.resetTests()
                        }
                    }
                }
                // The checks show the current speech rate, 0 to 2, in the order slow, normal,
                // fast.
                24 -> {
                    val options = arrayOf(
                        Utils.getLocalizedString(context, R.string.speech_rate_slow),
                        Utils.getLocalizedString(context, R.string.speech_rate_normal),
                        Utils.getLocalizedString(context, R.string.speech_rate_fast)
                    )
                    val settings = ApplicationController.instance.preferences
                    val checked = mutableListOf(settings.speechRate == 0, settings.speechRate == 1, settings.speechRate == 2)
                    // The change listener and the apply action share one BooleanRef, so the action
                    // can tell whether the user changed anything.
                    val updated = Ref.BooleanRef()
                    val messageDialog = MessageDialog()
                    if (context != null) {
                        messageDialog.showChecks(
                            context, R.drawable.settings_speak_rate, Utils.getLocalizedString(context, R.string.settings_audio_speed_title),
                            options.toList(), 2, checked.toList(),
                            SpeechRateChangeListener(updated),
                            ApplySpeechRateAction(updated)
                        )
                    }
                }
                // The options match audioType 0 and 1; when the dialog is applied, the preferences
                // are saved and the row subtitle is recomputed from the stored audioType before
                // the list is redrawn.
                27 -> {
                    val options = arrayOf(
                        Utils.getLocalizedString(context, R.string.settings_audio_traditional),
                        Utils.getLocalizedString(context, R.string.settings_audio_simplified)
                    )
                    val settings = ApplicationController.instance.preferences
                    val checked = mutableListOf(settings.audioType == 0, settings.audioType == 1)
                    val messageDialog = MessageDialog()
                    if (context != null) {
                        messageDialog.showChecks(
                            context, R.drawable.settings_audio_type, Utils.getLocalizedString(context, R.string.settings_audio_type),
                            options.toList(), 2, checked.toList(),
                            AudioTypeChangeListener,
                            {
                                ApplicationController.instance.preferences.save()
                                fragment.menuItemAudioType?.subtitle =
                                    if (ApplicationController.instance.preferences.audioType == 0)
                                        Utils.getLocalizedString(context, R.string.settings_audio_traditional)
                                    else
                                        Utils.getLocalizedString(context, R.string.settings_audio_simplified)
                                notifyDataSetChanged()
                            }
                        )
                    }
                }
                25 -> {
                    val infoDialog = InfoDialog()
                    if (context != null) {
                        infoDialog.show(context)
                    }
                }
                26 -> Utils.openUrl(holder.itemView.context, "https://www.appmaker.example/cantonese_guru/help")
                // The account row signs in when signed out and signs out when signed in.
                29 -> {
                    if (!AuthState.isSignedIn()) {
                        fragment.userAccountConnection()
                    } else {
                        fragment.signOut()
                    }
                }
                // Account deletion starts only after the confirmation dialog, through
                // ConfirmDeleteUserAction.
                30 -> {
                    val messageDialog = MessageDialog()
                    if (context != null) {
                        messageDialog.showMessage(
                            context, R.drawable.settings_account_delete, Utils.getLocalizedString(context, R.string.settings_user_account_delete),
                            Utils.getLocalizedString(context, R.string.account_delete_message), R.drawable.ic_alert,
                            Utils.getLocalizedString(context, R.string.action_proceed), true, true,
                            ConfirmDeleteUserAction(this)
                        )
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return dataset.size
        }

        /**
         * The returned layout id is also the value ItemViewHolder checks to decide which views to
         * bind; positions past the end are treated as headers.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position < dataset.size) {
                if (dataset[position].isHeader) {
                    R.layout.row_header
                } else {
                    R.layout.row_settings
                }
            } else {
                R.layout.row_header
            }
        }

        fun getDataset(): MutableList<Course> {
            return dataset
        }

        fun setDataset(dataset: MutableList<Course>) {
            this.dataset = dataset
        }

        /**
         * Saves the chosen app language, then rebuilds the screens that show localized text. The
         * scroll row is stored first so that the load() at the end restores it.
         */
        fun setLanguage(context: Context, which: Int) {
            fragment.storeScrollPosition()

            ApplicationController.instance.preferences.settingsLanguage = which
            ApplicationController.instance.preferences.save()

            MainActivity.instance!!.reloadFragments(true)

            StudyListsFragment.instance?.reload()

            // Clearing these instances makes those fragments build new objects, in the new
            // language, the next time they are shown.
            DictionaryFragment.instance = null
            ReadingFragment.instance = null
            ReferenceFragment.instance = null

            fragment.load()
            SettingsFragment.instance?.setActivityTitle(Utils.getLocalizedString(context, R.string.menu_settings))
        }

        /**
         * Follows the same steps as setLanguage for the dictionary language, and also clears every
         * cached reference list, since their content depends on that language.
         */
        fun setDictionaryLanguage(context: Context, which: Int) {
            fragment.storeScrollPosition()

            Log.i("Cantonese Guru - TEST", "----------------------------------------- $which")

            ApplicationController.instance.preferences.dictionaryLanguage = which
            ApplicationController.instance.preferences.save()

            MainActivity.instance!!.reloadFragments(true)

            StudyListsFragment.instance?.reload()

            DictionaryFragment.instance = null
            ReadingFragment.instance = null
            ReferenceFragment.instance = null

            ReferenceListFragment.examples?.clear()
            ReferenceListFragment.grammar?.clear()
            ReferenceListFragment.standard?.clear()
            ReferenceListFragment.expressions?.clear()
            ReferenceListFragment.frequency?.clear()

            fragment.load()
            SettingsFragment.instance?.setActivityTitle(Utils.getLocalizedString(context, R.string.menu_settings))
        }

        /**
         * Binds views by layout id. The lateinit fields of the other layout stay unset, so a
         * header holder must only touch textViewHeader and a settings holder everything else, or
         * an UninitializedPropertyAccessException is thrown.
         */
        class ItemViewHolder(view: View, viewType: Int) : RecyclerView.ViewHolder(view) {
            /**
             * Each holder keeps its own click time, so the one-second rule applies per row, not
             * across rows.
             */
            private var lastClickTime = 0L

            lateinit var cellLayout: LinearLayout
            lateinit var iconFrame: CardView
            lateinit var imageView: ImageView
            lateinit var textViewHeader: TextView
            lateinit var textView: TextView
            lateinit var textViewDescripton: TextView
            lateinit var textViewSubscriptions: TextView
            lateinit var separator: View
            lateinit var buttonLogOff: LinearLayout
            lateinit var buttonDelete: LinearLayout
            lateinit var infoLayout: LinearLayout
            lateinit var textViewSettingsInfoCopyright: TextView
            lateinit var textViewVersion: TextView
            lateinit var buttonSourcesCCCanto: MaterialButton
            lateinit var buttonSourcesCEDICT: MaterialButton
            lateinit var buttonSourcesUnihan: MaterialButton
            lateinit var layout: FrameLayout
            lateinit var imageViewChecked: ImageView
            lateinit var imageViewNotification: ImageView
            lateinit var imageViewLocked: ImageView

            init {
                if (viewType == R.layout.row_settings) {
                    layout = ViewCompat.requireViewById(view, R.id.menu_item_layout)
                    // Dark theme rows get an elevation of 14 and light theme rows 7.
                    val radius = if (Utils.isDarkTheme(view.context)) 14f else 7f
                    ViewCompat.setElevation(layout, radius)

                    cellLayout = ViewCompat.requireViewById(view, R.id.cell_layout)
                    infoLayout = ViewCompat.requireViewById(view, R.id.info_layout)

                    iconFrame = ViewCompat.requireViewById(view, R.id.icon_frame)
                    imageView = ViewCompat.requireViewById(view, R.id.menu_item_image)
                    textView = ViewCompat.requireViewById(view, R.id.menu_item_text)
                    textViewDescripton = ViewCompat.requireViewById(view, R.id.menu_item_description)
                    separator = ViewCompat.requireViewById(view, R.id.separator)
                    textViewSubscriptions = ViewCompat.requireViewById(view, R.id.menu_item_subscriptions)

                    buttonLogOff = ViewCompat.requireViewById(view, R.id.menu_item_logoff)
                    buttonDelete = ViewCompat.requireViewById(view, R.id.menu_item_delete)

                    textViewSettingsInfoCopyright = ViewCompat.requireViewById(view, R.id.settings_info_copyright)
                    textViewVersion = ViewCompat.requireViewById(view, R.id.program_version)

                    buttonSourcesCCCanto = ViewCompat.requireViewById(view, R.id.button_ccanto)
                    buttonSourcesCEDICT = ViewCompat.requireViewById(view, R.id.button_cccedict)
                    buttonSourcesUnihan = ViewCompat.requireViewById(view, R.id.button_unihan)

                    imageViewChecked = ViewCompat.requireViewById(view, R.id.menu_item_checked)
                    imageViewNotification = ViewCompat.requireViewById(view, R.id.menu_item_notification)
                    imageViewLocked = ViewCompat.requireViewById(view, R.id.menu_item_locked)

                    // Source links ignore clicks repeated within a second
                    buttonSourcesCEDICT.setOnClickListener { v -> onCedictClicked(this, view, v) }
                    buttonSourcesCCCanto.setOnClickListener { v -> onAboutClicked(this, view, v) }
                    buttonSourcesUnihan.setOnClickListener { v -> onUnihanClicked(this, view, v) }
                } else {
                    textViewHeader = ViewCompat.requireViewById(view, R.id.characterHeaderTextView)
                }
            }

            /** The source buttons' handlers, in the static form ItemViewHolderClickListener calls. */
            companion object {
                @JvmStatic
                fun onCedictClicked(holder: ItemViewHolder, view: View, v: View) =
                    openSource(holder, view, v, "https://cc-cedict.org/wiki/start")

                @JvmStatic
                fun onAboutClicked(holder: ItemViewHolder, view: View, v: View) =
                    openSource(holder, view, v, "https://cantonese.org/about.html")

                @JvmStatic
                fun onUnihanClicked(holder: ItemViewHolder, view: View, v: View) =
                    openSource(holder, view, v, "https://unicode.org/charts/unihan.html")

                /**
                 * Ignores a click that comes less than 1000 ms after the last accepted one on the
                 * same holder. For example, clicks at 5000, 5600 and 6000 ms open the page at 5000
                 * and 6000 only. The button is disabled while the URL opens and is enabled again
                 * at the end of every call.
                 */
                private fun openSource(holder: ItemViewHolder, view: View, v: View, url: String) {
                    if (SystemClock.elapsedRealtime() - holder.lastClickTime >= 1000L) {
                        holder.lastClickTime = SystemClock.elapsedRealtime()
                        v.isEnabled = false
                        Utils.openUrl(view.context, url)
                    }
                    v.isEnabled = true
                }
            }
        }
    }

    companion object {
        /**
         * Set only when onCreateView inflates a new view; other code uses it to reach the current
         * settings screen.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: SettingsFragment? = null

        /**
         * Shared by every fragment object, so a scroll row stored before a reload survives when a
         * new fragment object runs load().
         */
        var scrollPosition: Int = 0

        /**
         * Set before the screen loads so that the next load() opens the data dialog once, then
         * clears the flag.
         */
        var launchDataManagement = false

        // The fragment's posted actions and listeners in the static form that
        // SettingsActionRunnable, SettingsFragmentRunnable, SettingsFlagRunnable and
        // SettingsTaskCompleteListener call.

        /** Hides the navigation badge once a subscription is active. */
        @JvmStatic
        fun stopUserRightsRefresh() {
            // Hides the navigation badge directly, without the delay that refreshUserRights uses.
            MainActivity.instance!!.getBadgeHost().getBadge().isVisible = false
        }

        /** Flags the missing subscription on the navigation badge. */
        @JvmStatic
        fun applyUserRightsTitles(fragment: SettingsFragment) {
            // Shows the badge with dark gray and badgeText colors taken from the fragment's
            // context.
            val badge = MainActivity.instance!!.getBadgeHost().getBadge()
            badge.isVisible = true
            badge.backgroundColor = Utils.getColorCompat(fragment.context, R.color.light_black)
            badge.badgeTextColor = Utils.getColorCompat(fragment.context, R.color.badgeText)
        }

        /** Closes the progress dialog of a save and reloads the study lists. */
        @JvmStatic
        fun reloadStudyListsAndMain() {
            MainActivity.instance!!.toggleProgressDialog(0, "", false, false)
            StudyListsFragment.instance?.load(true)
        }

        @JvmStatic
        fun callOnCreateViewLoad(fragment: SettingsFragment) = fragment.load()

        @JvmStatic
        fun notifyAdapterMenuMoved(fragment: SettingsFragment) {
            // Reports a move from 0 to 6 and then a full refresh, so every row is bound again
            // after setUserAccount has added or removed the delete row.
            fragment.adapter?.notifyItemMoved(0, 6)
            fragment.adapter?.notifyDataSetChanged()
        }

        @JvmStatic
        fun disableUiForDeletion(fragment: SettingsFragment) {
            // The list is dimmed to 80 percent opacity and the progress bar shown while an account
            // is being deleted; restoreUi reverses all three changes.
            fragment.recyclerView?.setEnabled(false)
            fragment.recyclerView?.alpha = .80f
            fragment.progressBar?.visibility = View.VISIBLE
        }

        @JvmStatic
        fun restoreUi(fragment: SettingsFragment) {
            fragment.recyclerView?.setEnabled(true)
            fragment.recyclerView?.alpha = 1f
            fragment.progressBar?.visibility = View.GONE
        }

        /** Refreshes the account row; setUserAccount posts the work to the view. */
        @JvmStatic
        fun updateUserAccountItem(fragment: SettingsFragment, refreshUI: Boolean) = fragment.setUserAccount(refreshUI)

        /** Sign-out ends either way, so the account row is refreshed on success and on failure. */
        @JvmStatic
        fun onSignOutComplete(fragment: SettingsFragment, task: Task<*>) = fragment.setUserAccount(true)
    }
}
