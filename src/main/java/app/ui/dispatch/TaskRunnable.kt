/*
 * Runs one of a fixed set of UI or database tasks, picked by an integer id, so that it can be
 * posted as a Runnable. Each id makes one call on application singletons or fragment instances.
 * Unknown ids do nothing.
 */
package app.ui.dispatch

import app.database.DrawingStudyDatabase
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment
import com.calderix.cantoneseguru.ui.reading.ReadingFragment
import com.calderix.cantoneseguru.ui.reference.ReferenceFragment
import com.calderix.cantoneseguru.ui.settings.SettingsFragment
import com.calderix.cantoneseguru.ui.study.StudyListsFragment

class TaskRunnable(val taskId: Int) : Runnable {

    // Always runs task 0; the activity is not used.
    constructor(activity: MainActivity) : this(0)

    override fun run() {
        when (taskId) {
            0 -> {
                val database = ApplicationController.instance.database
                // While loading is disabled, the load is skipped and isLoading is left unchanged.
                if (!DrawingStudyDatabase.loadingDisabled) {
                    database.loadDatabase()
                    database.isLoading = false
                }
            }
            1 -> ApplicationController.instance.database.loadMedians()
            2 -> DictionaryFragment.instance?.drawingLoaded()
            3 -> DictionaryFragment.instance?.drawingLoaded(false)
            4 -> {
                // Throws if no MainActivity instance exists; the fragment loads are skipped one by
                // one when their instance is null.
                MainActivity.instance!!.toggleProgressDialog(0, "", false, false)
                StudyListsFragment.instance?.load()
                DictionaryFragment.instance?.load()
                ReadingFragment.instance?.load()
                ReferenceFragment.instance?.load()
                SettingsFragment.instance?.load()
            }
            5 -> {
                // Ids 5 and 6 do the same thing; BillingManager posts 5 when a subscription starts
                // and 6 when it is cleared. Any exception, including a null activity, is
                // swallowed.
                try {
                    MainActivity.instance!!.refreshAllFragments()
                } catch (e: Exception) { }
            }
            6 -> {
                try {
                    MainActivity.instance!!.refreshAllFragments()
                } catch (e: Exception) { }
            }
            7 -> DictionaryFragment.onSearchViewSetup()
            8 -> DictionaryFragment.invokeSearchViewCallback()
            9 -> ReadingFragment.hideMainToolbar()
            10 -> StudyListsFragment.refreshLists()
            11 -> StudyListsFragment.setupSearchView()
            else -> {}
        }
    }
}
