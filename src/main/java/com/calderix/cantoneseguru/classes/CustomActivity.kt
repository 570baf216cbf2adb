package com.calderix.cantoneseguru.classes

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.database.ReferenceType
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.ui.dictionary.DictionarySelectionFragment
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceColorsFragment
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceDateFragment
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceListFragment
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceLocativesFragment
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceMeasureFragment
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceNumbersFragment
import com.calderix.cantoneseguru.ui.reference.fragments.ReferencePinyinFragment
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceShapesFragment
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceSignsFragment
import com.calderix.cantoneseguru.ui.reference.fragments.ReferenceTimeFragment
import com.calderix.cantoneseguru.ui.settings.HelpFragment
import com.calderix.cantoneseguru.ui.settings.MessageFragment
import com.calderix.cantoneseguru.ui.settings.SubscriptionsFragment
import com.calderix.cantoneseguru.ui.study.CharactersFragment
import com.calderix.cantoneseguru.ui.study.ItemDetailsFragment
import com.calderix.cantoneseguru.ui.study.ItemProgressFragment
import com.calderix.cantoneseguru.ui.study.ProgressFragment
import com.calderix.cantoneseguru.ui.study.StudyListEditionFragment
import com.calderix.cantoneseguru.ui.study.StudyListExportFragment
import com.calderix.cantoneseguru.ui.study.StudyListManagementFragment
import com.calderix.cantoneseguru.ui.study.UserNotesFragment
import com.calderix.cantoneseguru.ui.study.session.SessionStudyPlanFragment
import java.io.Serializable

/**
 * Base of every activity. A screen other than MainActivity shows one fragment in the layout's
 * R.id.fragment_container_view: the load… functions put it there with the starting intent's
 * extras as its arguments, and the create… functions push a further fragment over it, which back
 * pops.
 * Activities whose class name contains "Popup" are only started on tablets, where setSize shows
 * them as a centered window instead of full screen.
 */
open class CustomActivity : AppCompatActivity() {

    // While false, back presses are ignored, for example while a fragment saves or builds a PDF.
    private var backEnabled = true

    /**
     * Keeps detailsFragments in step with the fragments of this activity. The detail panes of the
     * tablet layout (argument isDetails true) are reached through ItemDetailsFragment's companion
     * instead, so they are left out.
     */
    private val detailsFragmentsTracker = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            if (f is ItemDetailsFragment && f.arguments?.getSerializable("isDetails") != true) {
                detailsFragments.add(f)
            }
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f is ItemDetailsFragment) {
                detailsFragments.remove(f)
            }
        }
    }

    open val isPopup: Boolean
        get() = javaClass.simpleName.contains("Popup")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(detailsFragmentsTracker, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(detailsFragmentsTracker)
    }

    /**
     * Called by each activity right after setContentView, before its fragment is loaded.
     */
    open fun buildUI() {
        setSize()
    }

    /**
     * A popup on a tablet becomes a dimmed, centered window of 80% of the screen's width (60% in
     * landscape) and 85% of its height. Every other activity fills the screen. Activities handle
     * rotation themselves, so they call this again from onConfigurationChanged.
     */
    open fun setSize() {
        val window = window ?: return
        if (isPopup && Utils.isTablet()) {
            val metrics = resources.displayMetrics
            val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val width = (metrics.widthPixels * (if (landscape) 0.6f else 0.8f)).toInt()
            val height = (metrics.heightPixels * 0.85f).toInt()
            window.setLayout(width, height)
            window.setGravity(Gravity.CENTER)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0.6f)
        } else {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    fun setBackEnabled(enabled: Boolean) {
        backEnabled = enabled
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (backEnabled) {
            super.onBackPressed()
        }
    }

    /**
     * The fragment shown on top, such as the current exercise of a session.
     */
    fun getFragment(): Fragment? {
        return supportFragmentManager.fragments.lastOrNull { it.isAdded && !it.isHidden }
    }

    fun loadHelpFragment() {
        loadFragment(HelpFragment())
    }

    fun loadMessageFragment() {
        loadFragment(MessageFragment())
    }

    fun loadSubscriptionsFragment() {
        loadFragment(SubscriptionsFragment())
    }

    fun loadItemProgressFragment() {
        loadFragment(ItemProgressFragment())
    }

    fun loadProgressFragment() {
        loadFragment(ProgressFragment())
    }

    fun loadStudyListEditionFragment() {
        loadFragment(StudyListEditionFragment())
    }

    fun loadStudyListExportFragment() {
        loadFragment(StudyListExportFragment())
    }

    fun loadStudyListManagementFragment() {
        loadFragment(StudyListManagementFragment())
    }

    fun loadSessionStudyPlanFragment() {
        loadFragment(SessionStudyPlanFragment())
    }

    fun loadUserNotesFragment() {
        loadFragment(UserNotesFragment())
    }

    /**
     * The dictionary results for the intent's "source". backButton picks the back arrow instead of
     * the close icon; antonymsSynonyms opens the antonym/synonym section.
     */
    fun loadDictionaryFragment(backButton: Boolean = false, antonymsSynonyms: Boolean = false) {
        val arguments = intentArguments()
        arguments.putSerializable("backButton", backButton)
        arguments.putSerializable("antonymsSynonyms", antonymsSynonyms)
        loadFragment(DictionarySelectionFragment(), arguments)
    }

    /**
     * The components (or, with "radicals", the compounds) of the intent's "source", titled by
     * "title".
     */
    fun loadRadicalsComponents() {
        loadFragment(CharactersFragment())
    }

    /**
     * The details of the intent's "source". isDetails false gives the standalone screen, whose
     * toolbar becomes the action bar.
     */
    fun loadCharactersDetailsFragment(isDetails: Boolean) {
        val arguments = intentArguments()
        arguments.putSerializable("isDetails", isDetails)
        loadFragment(ItemDetailsFragment(), arguments)
    }

    /**
     * The reference table named by the intent's "type", picked as the Reference tab does on
     * tablets. Any other type shows the pinyin table.
     */
    fun loadReferenceDetailsFragment() {
        @Suppress("DEPRECATION")
        val type = intent?.getSerializableExtra("type") as? ReferenceType ?: ReferenceType.PinyinTable
        val fragment: Fragment = when (type) {
            ReferenceType.PinyinTable, ReferenceType.PinyinJyutping, ReferenceType.PinyinYale,
            ReferenceType.PinyinRules, ReferenceType.PinyinTones ->
                ReferencePinyinFragment(type, false)
            ReferenceType.HSKGrammar, ReferenceType.HSKSentences, ReferenceType.Classifiers,
            ReferenceType.Expressions, ReferenceType.Standard, ReferenceType.Frequency,
            ReferenceType.Radicals, ReferenceType.Adverbs, ReferenceType.Conjunctions,
            ReferenceType.Prepositions, ReferenceType.Pronouns, ReferenceType.AuxiliaryVerbs,
            ReferenceType.ChinaPlaces, ReferenceType.ChinaChronology, ReferenceType.ChinaDynasties ->
                ReferenceListFragment(type, false)
            ReferenceType.Colors -> ReferenceColorsFragment(type, false)
            ReferenceType.Time -> ReferenceTimeFragment(type, false)
            ReferenceType.Date -> ReferenceDateFragment(type, false)
            ReferenceType.Numbers -> ReferenceNumbersFragment(type, false)
            ReferenceType.Measures, ReferenceType.Currency, ReferenceType.VariousUnits ->
                ReferenceMeasureFragment(type, false)
            ReferenceType.Shapes -> ReferenceShapesFragment(type, false)
            ReferenceType.Astrology -> ReferenceSignsFragment(type, false)
            ReferenceType.Locatives, ReferenceType.DirectionalVerbs -> ReferenceLocativesFragment(type, false)
            else -> ReferencePinyinFragment(ReferenceType.PinyinTable, false)
        }
        val arguments = intentArguments()
        arguments.putSerializable("type", type)
        loadFragment(fragment, arguments)
    }

    /**
     * Opens the details of another entry over the current one. previousCharacters is the chain of
     * entries already open, which lets the new screen recognise a link back to the previous one.
     */
    fun createFragment(isDetails: Boolean, source: Serializable, previousCharacters: String) {
        val arguments = intentArguments()
        arguments.putSerializable("source", source)
        arguments.putSerializable("isDetails", isDetails)
        arguments.putSerializable("backButton", true)
        arguments.putSerializable("previousCharacters", previousCharacters)
        pushFragment(ItemDetailsFragment(), arguments)
    }

    /**
     * Opens the dictionary results for source over the current screen.
     */
    fun createDictionaryFragment(source: Serializable, antonymsSynonyms: Boolean, fromSession: Boolean) {
        val arguments = intentArguments()
        arguments.putSerializable("source", source)
        arguments.putSerializable("antonymsSynonyms", antonymsSynonyms)
        arguments.putSerializable("session", fromSession)
        arguments.putSerializable("backButton", true)
        pushFragment(DictionarySelectionFragment(), arguments)
    }

    /**
     * Opens the components of study (its radicals' compounds when radicals is true) over the
     * current screen, as CharactersPopupActivity shows them on tablets.
     */
    fun createRadicalsComponents(study: Serializable, title: String, radicals: Boolean) {
        val arguments = intentArguments()
        arguments.putSerializable("source", study)
        arguments.putSerializable("title", title)
        arguments.putSerializable("radicals", radicals)
        arguments.putSerializable("backButton", true)
        pushFragment(CharactersFragment(), arguments)
    }

    private fun intentArguments(): Bundle {
        return Bundle(intent?.extras ?: Bundle())
    }

    /**
     * Replaces whatever the container shows, so a restored fragment is not shown twice after the
     * activity is recreated.
     */
    private fun loadFragment(fragment: Fragment, arguments: Bundle = intentArguments()) {
        fragment.arguments = arguments
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, fragment)
            .commit()
    }

    private fun pushFragment(fragment: Fragment, arguments: Bundle) {
        fragment.arguments = arguments
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, fragment)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        /**
         * The open word-details screens, refreshed by other screens when an entry's favourite,
         * notes or progress change.
         */
        val detailsFragments = ArrayList<ItemDetailsFragment>()
    }
}
