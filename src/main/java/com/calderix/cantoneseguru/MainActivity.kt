/*
 * Hosts the app's five top-level tabs (study, dictionary, reading, reference, settings) and keeps
 * the toolbar, bottom bar and tablet side panes in step with the selected tab. onCreate applies
 * locale and night mode before inflating the layout. It then wires the bottom bar to the
 * navigation controller, builds extra panes on tablets, and starts background startup work on a
 * new thread. Fragments and helpers reach this activity through the static instance field and call
 * back into it for menus, badges, overlays, widgets and the progress dialog. The locale step also
 * caches translated strings into the study manager and StudyMessages, so those strings follow the
 * chosen language.
 */
package com.calderix.cantoneseguru

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.review.ReviewManagerFactory
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment
import com.calderix.cantoneseguru.ui.reading.ReadingFragment
import com.calderix.cantoneseguru.ui.reference.ReferenceFragment
import com.calderix.cantoneseguru.ui.settings.SettingsFragment
import com.calderix.cantoneseguru.ui.study.ItemDetailsFragment
import com.calderix.cantoneseguru.ui.study.StudyContentsFragment
import com.calderix.cantoneseguru.ui.study.StudyListsFragment
import com.calderix.cantoneseguru.views.SettingsGeneral
import compat.NotificationChannels
import core.StudyMessages
import core.SubscriptionManager
import databinding.ActivityMainBinding
import dialogs.ProgressDialog
import main.MainDrawerListener
import main.PayModelUpdater
import app.ui.dispatch.TaskRunnable as StartupTask
import services.ServiceInitializer
import startup.StartupInitializer
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Calendar
import java.util.Locale

/**
 * The single activity of the app. Many of its fields stay null or unassigned depending on device
 * and build: the tablet containers are set only on tablets, the menu item fields only when
 * applyLocale takes its explicit-language branch, and subscriptionManager only when AD_SKUS is
 * "google".
 */
class MainActivity : CustomActivity() {

    /**
     * These panes exist only in the tablet layout. On phones they stay null, and every use goes
     * through a safe call, so tablet code becomes a no-op there.
     */
    var contentContainer: FrameLayout? = null
    var studyContainer: FragmentContainerView? = null
    var dictionaryContainer: FragmentContainerView? = null
    var readingContainer: FragmentContainerView? = null
    var referenceContainer: FragmentContainerView? = null
    var settingsContainer: FrameLayout? = null
    var overlay: View? = null
    lateinit var binding: ActivityMainBinding
    lateinit var navController: NavController
    lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Assigned only in "google" builds. Any access must sit behind the same AD_SKUS check that
     * onResume uses, or it throws UninitializedPropertyAccessException.
     */
    lateinit var subscriptionManager: SubscriptionManager
    lateinit var appbar: AppBarLayout
    lateinit var toolbar: Toolbar
    lateinit var searchBarLayout: CardView
    var searchView: SearchView? = null
    lateinit var frameTitleReading: LinearLayout
    var textViewTitleReading: TextView? = null
    lateinit var textViewTitleReadingBadge: TextView
    lateinit var frameTitleReadingBadge: FrameLayout
    lateinit var textViewTitleReference: TextView
    lateinit var textViewTitleSettings: TextView
    /**
     * Filled by applyLocale so the bottom bar titles can be re-localised without reinflating the
     * menu.
     */
    var studyMenuItem: MenuItem? = null
    var dictionaryMenuItem: MenuItem? = null
    var readingMenuItem: MenuItem? = null
    var referenceMenuItem: MenuItem? = null
    var settingsMenuItem: MenuItem? = null
    var drawerLayout : DrawerLayout? = null
    var settingsGeneral : SettingsGeneral? = null

    /**
     * Publishing the object this early lets code that runs during construction or before onCreate
     * find the current activity. A recreated activity overwrites the previous one.
     */
    init {
        instance = this
    }

    /**
     * Startup order matters. The locale and theme are applied before setContentView so the
     * inflated views pick up the chosen language and style. The bottom bar and toolbar are wired
     * to the NavController before the tab-specific toolbar state is set. The database-update check
     * decides whether the blocking progress dialog is shown.
     */
    @Suppress("DEPRECATION")
    public override fun onCreate(savedInstanceState: Bundle?) {
        instance = this
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait; tablets may rotate, which onConfigurationChanged handles.
        if (!Utils.isTablet(this)) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val app = ApplicationController.instance
        app.preferences

        applyLocale(false)

        // setTheme only takes effect on views inflated after it, so it must stay above the
        // setContentView call below.
        setTheme(R.style.Theme_CantonGuru_NoActionBar)
        updateNightMode()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        if(BuildConfig.AD_SKUS=="google") {
            subscriptionManager = SubscriptionManager(this, binding.bottomNavView, this)
            subscriptionManager.initialize(null)
        }

        setSupportActionBar(binding.appBarMain.toolbar)
        appbar = binding.appBarMain.appBar
        toolbar = binding.appBarMain.toolbar
        searchBarLayout = binding.appBarMain.searchBarLayout
        searchView = binding.appBarMain.searchView
        frameTitleReading = binding.appBarMain.frameTitleReading
        frameTitleReadingBadge = binding.appBarMain.frameTitleReadingBadge
        textViewTitleReadingBadge = binding.appBarMain.textViewTitleReadingBadge
        textViewTitleReading = binding.appBarMain.textViewTitleReading
        textViewTitleReference = binding.appBarMain.textViewTitleReference
        textViewTitleSettings = binding.appBarMain.textViewTitleSettings
        overlay = binding.overlay
        navController = findNavController(R.id.nav_host_fragment_activity_main)

        bottomNavigationView = binding.bottomNavView
        bottomNavigationView.setupWithNavController(navController)

        // With a reselect listener set, tapping the already selected tab calls this empty handler
        // instead of navigating again. Reselecting a tab therefore does nothing.
        val bottomNavigationReselectClickListener = NavigationBarView.OnItemReselectedListener { }
        bottomNavigationView.setOnItemReselectedListener(
            bottomNavigationReselectClickListener
        )

        drawerLayout = findViewById(R.id.drawer_layout)
        drawerLayout?.addDrawerListener(MainDrawerListener())

        settingsGeneral = findViewById(R.id.settings_general)

        // These destinations show no Up arrow. Because the drawer layout is passed in, the
        // toolbar's navigation icon opens the drawer on these screens.
        val topLevelDestinationIds = setOf(
            R.id.navigation_study,
            R.id.navigation_dictionary,
            R.id.navigation_reading,
            R.id.navigation_reference,
            R.id.navigation_settings
        )
        appBarConfiguration = AppBarConfiguration(
            topLevelDestinationIds,
            binding.drawerLayout
        )
        // Setup the ActionBar with navController and the configuration.
        setupActionBarWithNavController(navController, appBarConfiguration)
        // Reading, Reference and Settings show their own title views in the toolbar instead
        navController.addOnDestinationChangedListener { _, destination, _ ->
            supportActionBar?.setDisplayShowTitleEnabled(destination.id == R.id.navigation_study || destination.id == R.id.navigation_dictionary)
        }
        supportActionBar?.setBackgroundDrawable(
            ColorDrawable(
                Utils.getColor(
                    this,
                    R.color.primary_material_light
                )
            )
        )
        supportActionBar?.elevation = 0f


        //bars
        val intArray = intArrayOf(
            Utils.getColor(this, R.color.b_dark),
            Utils.getColor(this, R.color.primary_material_dark)
        )

        // Each state row pairs with the colour at the same index in intArray. Unchecked items get
        // b_dark and the checked item gets primary_material_dark. Both rows require state_enabled.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked)
        )

        val myList = ColorStateList(states, intArray)
        bottomNavigationView.itemTextColor = myList
        bottomNavigationView.itemIconTintList = myList
        bottomNavigationView.setBackgroundColor(
            Utils.getColor(
                this,
                R.color.light_grey
            )
        )
        window.statusBarColor = Utils.getColor(this, R.color.primary_material_light)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            window.navigationBarColor =
                Utils.getColor(this, R.color.primary_material_dark)
        } else {
            window.navigationBarColor = Utils.getColor(this, R.color.light_grey)
        }

        val rootView: View = binding.drawerLayout.rootView
        rootView.setBackgroundColor(
            Utils.getColor(
                this,
                R.color.colorPrimaryDark
            )
        )

        // Hands the drawer to the settings view so it can close the drawer itself.
        settingsGeneral?.setNavigationDrawerClose(binding.drawerLayout)

        StartupInitializer.initialize()
        ServiceInitializer.initialize()
        // On tablets contentContainer is still null at this point, so the weight update here does
        // nothing. The showContainer call further down sets the weight once the containers are
        // found.
        updateLayoutForOrientation()

        // Clears any tabs first, so the study header always has exactly two tabs, study mode then
        // list mode, in that order.
        binding.appBarMain.tabLayout.removeAllTabs()
        val tab1 = binding.appBarMain.tabLayout.newTab()
        binding.appBarMain.tabLayout.addTab(tab1)
        tab1.text = getString(R.string.study_study_mode)
        val tab2 = binding.appBarMain.tabLayout.newTab()
        binding.appBarMain.tabLayout.addTab(tab2)
        tab2.text = getString(R.string.study_list_mode)
        binding.appBarMain.textViewTitleReference.text = getString(R.string.tab_reference)
        binding.appBarMain.textViewTitleReading.text = getString(R.string.tab_reading)
        binding.appBarMain.textViewTitleSettings.text = getString(R.string.tab_settings)

        // Sets which toolbar element is visible for the restored tab. The study tab has no branch,
        // so the layout's default visibility applies there. In each handled branch exactly one of
        // search bar, reading title, reference title or settings title is shown.
        when (bottomNavigationView.selectedItemId) {
            R.id.navigation_settings -> {
                supportActionBar?.setDisplayShowHomeEnabled(false)
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                binding.appBarMain.tabLayout.visibility = View.GONE
                binding.appBarMain.searchBarLayout.visibility = View.GONE
                binding.appBarMain.textViewTitleReading.visibility = View.GONE
                binding.appBarMain.textViewTitleReference.visibility = View.GONE
                binding.appBarMain.textViewTitleSettings.visibility = View.VISIBLE
            }

            R.id.navigation_dictionary -> {
                supportActionBar?.setDisplayShowHomeEnabled(false)
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                binding.appBarMain.tabLayout.visibility = View.GONE
                binding.appBarMain.searchBarLayout.visibility = View.VISIBLE
                binding.appBarMain.textViewTitleReading.visibility = View.GONE
                binding.appBarMain.textViewTitleReference.visibility = View.GONE
                binding.appBarMain.textViewTitleSettings.visibility = View.GONE

            }

            R.id.navigation_reference -> {
                supportActionBar?.setDisplayShowHomeEnabled(false)
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                binding.appBarMain.tabLayout.visibility = View.GONE
                binding.appBarMain.searchBarLayout.visibility = View.GONE
                binding.appBarMain.textViewTitleReading.visibility = View.GONE
                binding.appBarMain.textViewTitleReference.visibility = View.VISIBLE
                binding.appBarMain.textViewTitleSettings.visibility = View.GONE
            }

            R.id.navigation_reading -> {
                supportActionBar?.setDisplayShowHomeEnabled(false)
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                binding.appBarMain.tabLayout.visibility = View.GONE
                binding.appBarMain.searchBarLayout.visibility = View.GONE
                binding.appBarMain.textViewTitleReading.visibility = View.VISIBLE
                binding.appBarMain.textViewTitleReference.visibility = View.GONE
                binding.appBarMain.textViewTitleSettings.visibility = View.GONE
            }

        }

        // Tablet path: builds the side panes, places one fragment in each of the study, dictionary
        // and reading containers, and shows the pane matching the restored bottom tab.
        if (Utils.isTablet(this)) {
            contentContainer= binding.contentContainer
            studyContainer = findViewById(R.id.study_container)
            dictionaryContainer = findViewById(R.id.dictionary_container)
            readingContainer = findViewById(R.id.reading_container)
            referenceContainer = findViewById(R.id.reference_container)
            settingsContainer = findViewById(R.id.settings_container)

            val tabletTitleStudy = findViewById<TextView?>(R.id.header_study_title)
            tabletTitleStudy?.text = ApplicationController.instance.currentListName

            // Only the first three panes have header buttons. Reference and settings panes are
            // reached only through the bottom bar mapping below.
            findViewById<MaterialButton?>(R.id.button_study)?.setOnClickListener{_->showContainer(0)}
            findViewById<MaterialButton?>(R.id.button_dictionary)?.setOnClickListener{_->showContainer(1)}
            findViewById<MaterialButton?>(R.id.button_reading)?.setOnClickListener{_->showContainer(2)}

            // Replaces the two fixed year literals in the licence text with the current calendar
            // year, whichever of them the resource contains.
            findViewById<TextView?>(R.id.license_string)?.text =
                    Utils.getString(this, R.string.license_string).replace("2022",
                        Calendar.getInstance().get(Calendar.YEAR).toString()).replace("2023",
                        Calendar.getInstance().get(Calendar.YEAR).toString()
                    )

            contentContainer?.visibility = View.VISIBLE

            // The fragments are kept in companion-static fields so other code can reach the same
            // instances that sit in the containers. Both detail panes get an isDetails flag of
            // true as their argument.
            StudyContentsFragment.instance = StudyContentsFragment()
            ItemDetailsFragment.dictionaryContents = ItemDetailsFragment()
            val extras2 = Bundle()
            extras2.putSerializable("isDetails", true)
            ItemDetailsFragment.dictionaryContents?.arguments = extras2
            ItemDetailsFragment.readingContents = ItemDetailsFragment()
            val extras3 = Bundle()
            extras3.putSerializable("isDetails", true)
            ItemDetailsFragment.readingContents?.arguments = extras3

            supportFragmentManager.beginTransaction().let {
                it.replace(
                    R.id.study_container,
                    StudyContentsFragment.instance!!
                )
                it.commit()
            }

            supportFragmentManager.beginTransaction().let {
                it.replace(
                    R.id.dictionary_container,
                    ItemDetailsFragment.dictionaryContents!!
                )
                it.commit()
            }

            supportFragmentManager.beginTransaction().let {
                it.replace(
                    R.id.reading_container,
                    ItemDetailsFragment.readingContents!!
                )
                it.commit()
            }

            // Uses the same 0–4 index scheme as showContainer and selectMenuItem; an unknown id
            // falls back to the study pane.
            val indexOfTab = when (bottomNavigationView.selectedItemId) {
                R.id.navigation_study -> 0
                R.id.navigation_dictionary -> 1
                R.id.navigation_reading -> 2
                R.id.navigation_reference -> 3
                R.id.navigation_settings -> 4
                else -> 0
            }

            showContainer(indexOfTab)
        }

        applicationContext

        // Asks for a store review only for users without a subscription, once the launch counter
        // exceeds ten (so on the 11th counted launch). The counter is reset and saved immediately,
        // whether or not the review flow succeeds, so the next prompt needs another eleven
        // launches.
        if (!app.preferences.activeSubscription && app.preferences.appLaunchCount >10) {
            val manager = ReviewManagerFactory.create(applicationContext ?: this)

            manager.requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    val flow = manager.launchReviewFlow(this, request.result)
                    flow.addOnCompleteListener {
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown.
                    }
                }
            }

            app.preferences.appLaunchCount = 0
            app.preferences.save()
        }

        updatePayModelViews()

        // Channel setup is best effort. Any exception from the channel helpers or the notification
        // manager is swallowed and startup continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // NotificationChannel only exists on API 26+
                NotificationChannels.prepare()
                val channel : NotificationChannel = NotificationChannels.create()
                NotificationChannels.setDescription(channel)
                val notificationManager : NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            } catch (_: java.lang.Exception) {}
        }

        // When the study database needs updating, the progress dialog is shown and the startup
        // task gets this activity. Otherwise the task runs with the argument 1 and no dialog. Both
        // run on a plain background thread, not the UI thread.
        if (app.studyManager.databaseUpdateRequired) {
            if (savedInstanceState == null) {  //prevent creating when rotating etc
                val progressString = getString(R.string.study_database_update)
                toggleProgressDialog(
                    R.drawable.progress,
                    progressString,
                    show = true,
                    cancellable = true
                ) //show dialog

                // open a new thread
                val thread = Thread(StartupTask(this))
                thread.start()
            }
        } else {
            // open a new thread
            val thread = Thread(StartupTask(1))
            thread.start()
        }
    }

    /**
     * Handles two document results. Request 111 loads a picked file into the settings screen.
     * Request 1 saves to a chosen location through the fragment of the current tab. Any other
     * code, or a result other than RESULT_OK, is ignored.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            val uri = intent?.data?.path
            if (uri != null) {
                if (intent != null) {
                    try {
                        val inputStream: InputStream? = intent.data?.let { contentResolver.openInputStream(it) }
                        val builder: StringBuilder = StringBuilder()
                        if (inputStream != null) {
                            // forEachLine strips line terminators and closes the reader when done,
                            // so lines are joined with nothing between them. A file with lines
                            // "ab" and "cd" reaches loadData as "abcd". Read or parse failures are
                            // only logged.
                            BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).forEachLine { builder.append(it) }
                            SettingsFragment.instance?.loadData(builder)
                        }
                    } catch (e: Exception) {
                        Utils.debug_msg("ERROR LOADING FILE : " + e.message)
                    }
                }
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val uri: Uri? = intent?.data
            if (uri != null) {
                // The save target depends on the selected bottom tab. Only settings and study can
                // save; on any other tab the returned URI is dropped.
                if (bottomNavigationView.selectedItemId == R.id.navigation_settings) {
                    val settingsFragment: SettingsFragment? = SettingsFragment.instance
                    if (settingsFragment != null) {
                        settingsFragment.saveFileToExternalStorage(uri)
                    }
                } else if(bottomNavigationView.selectedItemId == R.id.navigation_study) {
                    val studyFragment: StudyContentsFragment? = StudyContentsFragment.instance
                    if (studyFragment != null) {
                        studyFragment.saveFileToExternalStorage(uri)
                    }
                }
            }
        }
    }

    /**
     * Rotation is handled here instead of by recreation when the manifest lets the activity
     * receive configuration changes. Pane weights and toolbar state are then recomputed for the
     * new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation()
    }

    /**
     * Sets the content pane's layout weight to 2.5 in portrait and 4 in landscape, but only when
     * contentContainer uses LinearLayout params. Then it lets the selected tab's fragment, if it
     * exists, reapply its own toolbar state; for settings it calls load instead.
     */
    fun updateLayoutForOrientation() {
        if (Utils.isTabletLayout()) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                (contentContainer?.layoutParams as? LinearLayout.LayoutParams)?.weight = 2.5f
            } else {
                (contentContainer?.layoutParams as? LinearLayout.LayoutParams)?.weight = 4f
            }
        }

        if (bottomNavigationView.selectedItemId == R.id.navigation_study) {
            StudyListsFragment.instance?.setActionBarVisibility()
        } else if (bottomNavigationView.selectedItemId == R.id.navigation_dictionary) {
            DictionaryFragment.instance?.setActionBarVisibility()
        } else if (bottomNavigationView.selectedItemId == R.id.navigation_reading) {
            ReadingFragment.instance?.setActionBarVisibility()
        } else if (bottomNavigationView.selectedItemId == R.id.navigation_reference) {
            ReferenceFragment.instance?.setActionBarVisibility()
        } else if (bottomNavigationView.selectedItemId == R.id.navigation_settings) {
            SettingsFragment.instance?.load()
        }
    }

    /**
     * Every resume refreshes the study screen's daily word, greeting and update check, unless a
     * database update is still pending. In "google" builds it re-queries in-app purchases. All
     * failures here are swallowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            val app = ApplicationController.instance

            if (!app.studyManager.databaseUpdateRequired) {
                StudyListsFragment.instance?.setDailyWord(true)
                StudyListsFragment.instance?.setDailyGreeting(true)
                StudyListsFragment.instance?.checkUpdate()
            }

            if(BuildConfig.AD_SKUS=="google") {
                subscriptionManager.queryPurchases("inapp", SubscriptionManager.inAppProductIds)
            }

            // The adapter is redrawn only when updateListState changes listState. Comparing before
            // and after avoids a full refresh on every resume.
            val lastModified = app.listState
            app.updateListState(false)
            if (lastModified != app.listState) StudyListsFragment.instance?.adapter?.notifyDataSetChanged()
        } catch (_: java.lang.Exception) { }
    }

    //TABLET FUNCTIONS
    fun showContainer(newTabIndex: Int) {
        // Tab index scheme: 0 study, 1 dictionary, 2 reading, 3 reference, 4 settings. The index
        // is stored in preferences before any view work, so it is saved even if the layout update
        // does nothing.
        ApplicationController.instance.preferences.selectedTab = newTabIndex
        // The tabs with settings in the drawer open it again after Reference or Settings locked it
        if (newTabIndex <= 2) drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        // On tablets all five panes are hidden first, then only the one for the index is shown.
        // The reading pane narrows the content weight to 2, overriding the orientation-based value
        // just set. Indices 3 and 4 do not update the drawer's settings view, and an index outside
        // 0–4 leaves every pane hidden.
        if (Utils.isTablet(this)) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                (contentContainer?.layoutParams as? LinearLayout.LayoutParams)?.weight = 2.5f
            } else {
                (contentContainer?.layoutParams as? LinearLayout.LayoutParams)?.weight = 4f
            }

            contentContainer?.visibility = View.VISIBLE
            studyContainer?.visibility = View.GONE
            dictionaryContainer?.visibility = View.GONE
            readingContainer?.visibility = View.GONE
            referenceContainer?.visibility = View.GONE
            settingsContainer?.visibility = View.GONE

            when (newTabIndex) {
                0 -> {
                    studyContainer?.visibility = View.VISIBLE
                    settingsGeneral?.setFor(0)
                }

                1 -> {
                    dictionaryContainer?.visibility = View.VISIBLE
                    settingsGeneral?.setFor(1)
                }

                2 -> {
                    readingContainer?.visibility = View.VISIBLE
                    (contentContainer?.layoutParams as? LinearLayout.LayoutParams)?.weight = 2f
                    settingsGeneral?.setFor(2)
                }

                3 -> {
                    referenceContainer?.visibility = View.VISIBLE
                }

                4 -> {
                    settingsContainer?.visibility = View.VISIBLE
                }
            }
        } else {
            // Phones have no side panes, so only the drawer's settings view is switched, and only
            // for the first three tabs.
            when (newTabIndex) {
                0 -> {
                    settingsGeneral?.setFor(0)
                }

                1 -> {
                    settingsGeneral?.setFor(1)
                }

                2 -> {
                   settingsGeneral?.setFor(2)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }


    /**
     * With the drawer configuration, a top-level destination opens the drawer; otherwise the back
     * stack is popped. It falls back to the default handling when the NavController cannot
     * navigate up.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController: NavController = findNavController(R.id.nav_host_fragment_activity_main)
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Failures are ignored, so callers may call this before the binding is ready.
     */
    fun hideTabLayout() {
        try {
            binding.appBarMain.tabLayout.visibility = View.GONE
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Each tab's fragment re-reads the user's access rights only if it currently exists. The
     * pay-model views are then refreshed.
     */
    fun refreshAllFragments() {
        StudyListsFragment.instance?.refreshUserRights()
        DictionaryFragment.instance?.refreshUserRights()
        ReadingFragment.instance?.refreshUserRights()
        ReferenceFragment.instance?.refreshUserRights()
        SettingsFragment.instance?.refreshUserRights()

        updatePayModelViews()
    }

    /**
     * UPDATE VISUAL ELEMENTS THAT CHANGE BETWEEN PAY MODELS
     */
    fun updatePayModelViews() {
        // The update is posted 250 ms later on the decor view, so it runs on the UI thread after
        // the current work finishes. Variant 0 is for users without an active subscription and 1
        // for users with one.
        try {
            val app = ApplicationController.instance
            if (!app.preferences.activeSubscription) {
                window.decorView.postDelayed(PayModelUpdater(this, 0), 250)
            } else {
                window.decorView.postDelayed(PayModelUpdater(this, 1), 250)
            }
        } catch (_: java.lang.Exception) {
        }
    }

    /** Selects the bottom tab at index: 0 study, 1 dictionary, 2 reading, 3 reference, 4 settings. */
    fun selectMenuItem(index: Int) {
        // Setting selectedItemId goes through the bottom bar's NavController binding, so it
        // navigates as a tap would. An index outside the menu throws.
        bottomNavigationView.selectedItemId = bottomNavigationView.menu.getItem(index).itemId
    }

    /** Rebuilds the toolbar menu of the current tab. */
    fun refreshMenu() {
        invalidateOptionsMenu()
    }

    /** Applies the theme and night mode chosen in the settings. */
    fun applyTheme() {
        updateNightMode()
    }

    /** After a language change: applies it to the resources, the tab titles and the toolbar. */
    fun reloadFragments(languageChanged: Boolean) {
        applyLocale(languageChanged)
        binding.appBarMain.textViewTitleReference.text = getString(R.string.tab_reference)
        binding.appBarMain.textViewTitleReading.text = getString(R.string.tab_reading)
        binding.appBarMain.textViewTitleSettings.text = getString(R.string.tab_settings)
        invalidateOptionsMenu()
    }

    /** The Settings tab carries the badge that flags a missing subscription. */
    fun getBadgeHost(): MainActivity = this

    /**
     * The badge is created on the first call and the same badge is returned on later calls.
     */
    fun getBadge(): BadgeDrawable = bottomNavigationView.getOrCreateBadge(R.id.navigation_settings)

    fun setOverLay(overlay: View?) {
        this.overlay = overlay
    }

    /**
     * Picks the UI language and works out two related indices: pageIndex from the language, and
     * viewMode from the dictionary language. It then copies localised strings into shared holders.
     * Pass true after the user changes language, so the explicit-language branch runs even when
     * the setting is "system".
     */
    @Suppress("DEPRECATION")
    fun applyLocale(onlyLanguageChange: Boolean) {
        val app = ApplicationController.instance

        var locale = ""
        // Only the first start with the system language skips changing the locale. It reads the
        // device language, maps it to pageIndex (for example "es" gives 4, and any unlisted
        // language gives 1), and leaves the resources and menu titles as they are.
        if (app.preferences.settingsLanguage == 0
            && !onlyLanguageChange
        ) {
            locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales.get(0).language.lowercase(Locale.ROOT)
            } else Locale.getDefault().language.lowercase(Locale.ROOT)
            app.pageIndex = when (locale) {
                "fr" -> 2
                "es" -> 4
                "in" -> 15
                "tr" -> 14
                "th" -> 9
                "vi" -> 10
                "de" -> 6
                "hu" -> 16
                "ru" -> 7
                else -> 1
            }
        } else {
            // settingsLanguage 0 here means the system language, read from the system resources.
            // 2–10 select fixed codes, and 1 or any other value gives "en". For example, a setting
            // of 3 yields "es", which maps to pageIndex 4.
            locale = when (app.preferences.settingsLanguage) {
                0 -> Resources.getSystem().configuration.locale.language.lowercase(Locale.ROOT)
                2 -> "fr"
                3 -> "es"
                4 -> "tr"
                5 -> "in"
                6 -> "vi"
                7 -> "th"
                8 -> "de"
                9 -> "hu"
                10 -> "ru"
                else -> "en"
            }

            app.pageIndex = when (locale.lowercase(Locale.ROOT)) {
                "en" -> 1
                "fr" -> 2
                "es" -> 4
                "tr" -> 14
                "in" -> 15
                "vi" -> 10
                "th" -> 9
                "de" -> 6
                "hu" -> 16
                "ru" -> 7
                else -> 1
            }

            // Applies the chosen locale process-wide and to this activity's resources. Strings
            // read afterwards, including the menu titles below, come out in the new language.
            val newLocale = Locale(locale)
            Locale.setDefault(newLocale)
            val res = resources
            val configuration = res.configuration
            configuration.setLocale(newLocale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                createConfigurationContext(configuration)
            }
            res.updateConfiguration(configuration, res.displayMetrics)

            // The bottom bar titles are re-read from the updated resources so the tabs change
            // language without recreation. Any failure leaves the old titles in place.
            try {
                binding.bottomNavView.menu.findItem(R.id.navigation_study).also {
                    studyMenuItem = it
                }

                binding.bottomNavView.menu.findItem(R.id.navigation_dictionary).also {
                    dictionaryMenuItem = it
                }

                binding.bottomNavView.menu.findItem(R.id.navigation_reading).also {
                    readingMenuItem = it
                }

                binding.bottomNavView.menu.findItem(R.id.navigation_reference).also {
                    referenceMenuItem = it
                }

                binding.bottomNavView.menu.findItem(R.id.navigation_settings).also {
                    settingsMenuItem = it
                }

                studyMenuItem?.title = getString(R.string.tab_study)
                dictionaryMenuItem?.title = getString(R.string.tab_dictionary)
                readingMenuItem?.title = getString(R.string.tab_reading)
                referenceMenuItem?.title = getString(R.string.tab_reference)
                settingsMenuItem?.title = getString(R.string.tab_settings)
            } catch (ignored: java.lang.Exception) { }
        }

        // A dictionaryLanguage of -1 means none has been chosen yet. It is derived from pageIndex
        // and saved; for example, pageIndex 14 ("tr") gives dictionaryLanguage 4. For languages
        // 2–10 this numbering matches settingsLanguage, and the table below is its exact inverse,
        // so the two must be edited together.
        if (app.preferences.dictionaryLanguage == -1) {
            app.viewMode = app.pageIndex
            when (app.viewMode) {
                1 -> app.preferences.dictionaryLanguage = 1
                2 -> app.preferences.dictionaryLanguage = 2
                4 -> app.preferences.dictionaryLanguage = 3
                14 -> app.preferences.dictionaryLanguage = 4
                15 ->  app.preferences.dictionaryLanguage = 5
                10 -> app.preferences.dictionaryLanguage = 6
                9 -> app.preferences.dictionaryLanguage = 7
                6 -> app.preferences.dictionaryLanguage = 8
                16 -> app.preferences.dictionaryLanguage = 9
                7 -> app.preferences.dictionaryLanguage = 10
                else -> app.preferences.dictionaryLanguage = 1
            }
            app.preferences.save()
        } else {
            // Inverse of the table above: a stored dictionaryLanguage sets viewMode, for example 3
            // gives viewMode 4. An unknown value falls back to 1.
            when (app.preferences.dictionaryLanguage) {
                1 -> app.viewMode = 1
                2 -> app.viewMode = 2
                3 -> app.viewMode = 4
                4 -> app.viewMode = 14
                5 -> app.viewMode = 15
                6 -> app.viewMode = 10
                7 -> app.viewMode = 9
                8 -> app.viewMode = 6
                9 -> app.viewMode = 16
                10 -> app.viewMode = 7
                else -> app.viewMode = 1
            }

            // One-shot override. If the flag is set and the UI language is pageIndex 6 or 16, the
            // dictionary switches to that language (8 or 9). The flag is then cleared and saved,
            // so this happens only once.
            if (app.preferences.dictionaryLanguageChosen &&
                (app.pageIndex == 6 || app.pageIndex == 16)
            ) {
                app.viewMode = app.pageIndex
                if (app.pageIndex == 6) app.preferences.dictionaryLanguage = 8
                else if (app.pageIndex == 16) app.preferences.dictionaryLanguage = 9
                app.preferences.dictionaryLanguageChosen = false
                app.preferences.save()
            }

            // Same one-shot pattern for pageIndex 7, which sets dictionaryLanguage 10 and clears
            // its own flag.
            if (app.preferences.dictionaryLanguageChosenAlt
                && app.pageIndex == 7
            ) {
                app.viewMode = app.pageIndex
                app.preferences.dictionaryLanguage = 10
                app.preferences.dictionaryLanguageChosenAlt = false
                app.preferences.save()
            }
        }

        // These strings are cached in the study manager and StudyMessages, so they do not follow a
        // language change by themselves. They are refreshed here on every applyLocale call,
        // including the one from reloadFragments.
        app.studyManager.nextString =
            Utils.getString(this, R.string.quiz_next)
        app.studyManager.translateString =
            Utils.getString(this, R.string.quiz_translate)
        app.studyManager.thatString =
            Utils.getString(this, R.string.quiz_that)
        app.studyManager.thisString =
            Utils.getString(this, R.string.quiz_this)
        app.studyManager.whatString =
            Utils.getString(this, R.string.quiz_what)
        app.studyManager.confirmNameString =
            Utils.getString(this, R.string.confirm_name)
        app.studyManager.confirmNoString =
            Utils.getString(this, R.string.confirm_no)
        app.studyManager.confirmYesString =
            Utils.getString(this, R.string.confirm_yes)
        app.studyManager.confirmNoListString =
            Utils.getString(this, R.string.confirm_no_list)
        app.studyManager.confirmYesListString =
            Utils.getString(this, R.string.confirm_yes_list)
        app.studyManager.confirmImageString =
            Utils.getString(this, R.string.confirm_image)
        app.studyManager.confirmFilterString =
            Utils.getString(this, R.string.confirm_filter)
        app.studyManager.confirmClearString =
            Utils.getString(this, R.string.confirm_clear)
        app.studyManager.confirmRemoveString =
            Utils.getString(this, R.string.confirm_remove)

        StudyMessages.itemString =
            Utils.getString(this, R.string.ITEMSTRING)
        StudyMessages.studyErrorMessage =
            Utils.getString(this, R.string.STUDY_ERROR_MESSAGE)
        StudyMessages.studyConnectionMessage =
            Utils.getString(this, R.string.STUDY_CONNECTION_MESSAGE)
        StudyMessages.sameQuestion = Utils.getString(this, R.string.SAME_QUESTION)
        StudyMessages.programUpdateMessage = Utils.getString(this, R.string.PROGRAM_UPDATE_MESSAGE)


        StudyMessages.noWordsStudyString = Utils.getString(this, R.string.NO_WORDS_STUDY_STRING)
        StudyMessages.reviewStringsTitle = Utils.getString(this, R.string.REVIEW_STRINGS_TITLE)
        StudyMessages.progressStringStart = Utils.getString(this, R.string.PROGRESS_STRING_START)
        StudyMessages.progressStringSuccess = Utils.getString(this, R.string.PROGRESS_STRING_SUCCESS)
        StudyMessages.progressStringError = Utils.getString(this, R.string.PROGRESS_STRING_ERROR)
    }

    /**
     * Tablets only: the overlay and the bottom bar are never shown together. Showing the overlay
     * hides the bar and hiding it restores the bar. On phones nothing changes.
     */
    fun setOverlayVisibility(show: Boolean) {
        try {
            if (Utils.isTablet(this)) {
                overlay?.visibility = if (show) View.VISIBLE else View.GONE
                bottomNavigationView.visibility = if (show) View.GONE else View.VISIBLE
            }
        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * A badgeNumber of -1 shows the game title on a star background instead of a count. For
     * example, (3, true) shows "3" on a circle, and show=false hides the badge whatever the
     * number.
     */
    fun updateReadingBadge(badgeNumber: Int, show: Boolean) {
        if (!show) {
            frameTitleReadingBadge.visibility = View.GONE
        } else {
            frameTitleReadingBadge.visibility = View.VISIBLE
            if (badgeNumber != -1) {
                textViewTitleReadingBadge.text = badgeNumber.toString()
                frameTitleReadingBadge.background =
                    ContextCompat.getDrawable(this, R.drawable.ic_badge_circle)
            } else {
                textViewTitleReadingBadge.text = Utils.getString(this, R.string.game_title)
                frameTitleReadingBadge.background =
                    ContextCompat.getDrawable(this, R.drawable.ic_badge_star)
            }
        }
    }

    /**
     * settingsTheme 1 forces light, any value above 1 forces dark, and 0 or below follows the
     * system. setDefaultNightMode is process-wide, so it affects every AppCompat activity, not
     * just this one.
     */
    fun updateNightMode() {
        val app = ApplicationController.instance
        if (app.preferences.settingsTheme > 0) {
            if (app.preferences.settingsTheme == 1) { //LIGHT
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else { //DARK
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        } else { //SYSTEM
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }

        // The status bar colour is reapplied after the mode change so it matches
        // primary_material_light again.
        window.statusBarColor = Utils.getColor(this, R.color.primary_material_light)
    }

    /**
     * Sends an update broadcast to each of the three widget providers, with the ids of all widgets
     * of that type currently placed. Each provider then redraws its instances. If a type has no
     * placed widgets, its id array is empty.
     */
    fun updateWidgets() {
        var ids: IntArray?

        //SMALL WIDGET
        val intent = Intent(this, CantoneseGuruWidgetSmall::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

        ids = AppWidgetManager.getInstance(application)
            .getAppWidgetIds(ComponentName(application, CantoneseGuruWidgetSmall::class.java))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        sendBroadcast(intent)

        //WIDE WIDGET
        val intent2 = Intent(this, CantoneseGuruWidgetWide::class.java)
        intent2.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

        ids = AppWidgetManager.getInstance(application)
            .getAppWidgetIds(ComponentName(application, CantoneseGuruWidgetWide::class.java))
        intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        sendBroadcast(intent2)

        //TALL WIDGET
        val intent3 = Intent(this, CantoneseGuruWidgetTall::class.java)
        intent3.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

        ids = AppWidgetManager.getInstance(application)
            .getAppWidgetIds(ComponentName(application, CantoneseGuruWidgetTall::class.java))
        intent3.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        sendBroadcast(intent3)
    }

    /**
     * Shows at most one progress dialog at a time: a show request is ignored while
     * ProgressDialog.instance is set. A cancellable dialog also makes the activity's content fully
     * transparent behind it. Hiding always restores full opacity.
     */
    fun toggleProgressDialog(image: Int, progressString: String, show: Boolean, cancellable: Boolean) {
        if (show) {
            try {
                if (ProgressDialog.instance == null) {
                    ProgressDialog().show(this, progressString, image)
                    if (cancellable) {
                        try {
                            window.decorView.alpha = .0f
                        } catch (ignored: java.lang.Exception) {
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                Utils.logException(e)
            }
        } else {
            try {
                window.decorView.alpha = 1.0f
            } catch (ignored: java.lang.Exception) {
            }
            try {
                // The static reference is cleared before dismissing, so a later show request
                // creates a fresh dialog even if the dismiss throws.
                val progressDialog = ProgressDialog.instance
                if (progressDialog != null) {
                    ProgressDialog.instance = null
                    progressDialog.dialog?.dismiss()
                }
            } catch (e: java.lang.Exception) {
                Utils.logException(e)
            }
        }
    }

    /**
     * Static access point used by fragments and helpers. It holds whichever MainActivity was
     * constructed most recently and is never cleared here.
     */
    companion object {
        @JvmField
        var instance: MainActivity? = null
    }
}
