/*
 * Shows the user's study lists, a set of fixed entries grouping words by state, an information
 * header, and a second tab of lists fetched from a web service, all through two instances of
 * StudyListsItemAdapter. Loading runs in stages: load hands off to SetAdapterCoroutine to build
 * the local adapter, then loadDrawingLists reads the words of the lists being studied, and
 * onDrawingListsLoaded and loadProgress copy the word counts onto the fixed entries. Only after
 * the local lists exist are the online lists posted for with a JSON body, so they can be matched
 * against them. State is shared through fragment fields and static companion fields (instance,
 * tabSelection, selectedDrawingList, the tab listener). The companion and adapter companion hold
 * static bridge functions that listener and runnable classes call with the fragment or adapter
 * they carry.
 */
package com.calderix.cantoneseguru.ui.study

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MessageDialog
import app.database.DrawingStudy
import app.database.Lesson
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.settings.HelpActivity
import com.calderix.cantoneseguru.ui.settings.HelpPopupActivity
import com.calderix.cantoneseguru.ui.settings.SubscriptionsActivity
import com.calderix.cantoneseguru.ui.settings.SubscriptionsPopupActivity
import com.calderix.cantoneseguru.ui.study.session.SessionActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.AssociationParameters
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The Study tab. Tab 0 of the main tab layout shows the information header (daily word and
 * progress), the study lists and the lists gathering words by state; tab 1 shows the lists offered
 * online. Tapping a list opens its contents: in the contents pane on tablets, in
 * StudyContentsActivity on phones.
 */
class StudyListsFragment : CustomFragment() {

    /**
     * The parent passed to onCreateView, kept as given.
     */
    var container: ViewGroup? = null
    var recyclerView: RecyclerView? = null
    var recyclerViewOnline: RecyclerView? = null
    /**
     * The local rows: study lists (category 10) come first and other entries after them. It stays
     * null until the first load, and updateData treats null as a request for a full load.
     */
    var adapter: StudyListsItemAdapter? = null
    /**
     * Stays null until the online lists are built. Together with onlineLoading, this is how load
     * and checkTabLayoutPosition decide whether the first fetch is still needed.
     */
    var adapterOnline: StudyListsItemAdapter? = null
    var emptyView: View? = null
    var emptyViewOnline: View? = null
    var progressBar: ProgressBar? = null
    var progressBarOnline: ProgressBar? = null
    var refreshOnline: View? = null
    var searchViewBar: View? = null
    var searchView: SearchView? = null
    var navigationView: TabLayout? = null
    var layoutLists: View? = null
    var layoutOnline: View? = null
    var floatingActionButtonStudy: FloatingActionButton? = null

    var screenWidth = 0
    var screenHeight = 0
    /**
     * checkStudyButton hides the start button from 1000 on: an offset of 999 still shows it, 1000
     * hides it.
     */
    var scrollOffset = 0
    /**
     * -1 means no offset to restore after the lists are redrawn.
     */
    var scrollPosition = -1
    /**
     * Raised when load starts, before the adapter coroutine runs.
     */
    var isLoading = false
    /**
     * True from the start of loadOnlineLists until onOnlineListsLoaded. While it is set, no second
     * fetch is started and the online empty message stays hidden.
     */
    private var onlineLoading = false
    /**
     * -1 keeps the stored order until a sort is picked.
     */
    private var sortType = -1
    /**
     * Shared by the edit, open, manage and session handlers, so a tap on any of them blocks the
     * others too. With a tap at 5000 ms, a tap at 5800 ms (800 < 1000) is ignored and one at 6000
     * ms is accepted.
     */
    private var lastClickTime: Long = 0
    /**
     * Written by setDailyGreeting and read by bindHeader. It stays empty until setDailyGreeting
     * runs.
     */
    var greeting = ""

    // The fixed entries of the lists, built once by SetAdapterCoroutine
    var informationHeader: Lesson? = null
    var allElements: Lesson? = null
    var currentElements: Lesson? = null
    var comingElements: Lesson? = null
    /**
     * Opened by the header's Today button through selectTodayElements.
     */
    var todayElements: Lesson? = null
    var knownElements: Lesson? = null
    /**
     * Opened by the header's completed button through openCompletedProgress.
     */
    var difficultElements: Lesson? = null
    var errorElements: Lesson? = null
    var favoriteElements: Lesson? = null

    // The words behind those entries, rebuilt by LoadDrawingListsBody
    var listAll: ArrayList<DrawingStudy>? = null
    /**
     * Only their sizes are used in this class: loadProgress copies them onto the matching entries,
     * and listToday also labels the Today button.
     */
    var listComing: ArrayList<DrawingStudy>? = null
    var listKnown: ArrayList<DrawingStudy>? = null
    var listDifficult: ArrayList<DrawingStudy>? = null
    var listErrors: ArrayList<DrawingStudy>? = null
    var listToday: ArrayList<DrawingStudy>? = null
    var listFavorites: ArrayList<DrawingStudy>? = null

    /**
     * Only the fragment still registered as instance clears the statics. A newer fragment that
     * took over instance before this one was destroyed keeps its own listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (instance == this) {
            instance = null
            tabListener?.let { navigationView?.removeOnTabSelectedListener(it) }
            tabListener = null
        }
    }

    /**
     * Runs on attach, before any view exists, so the main activity already shows this screen's
     * container while the view is built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        MainActivity.instance?.showContainer(0)
    }

    /**
     * Registers this fragment as the static instance and keeps the view in currentView, which load
     * and loadOnlineLists need. It wires every control and defers the first load to a runnable
     * posted on the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        instance = this
        this.container = container
        val view = inflater.inflate(R.layout.fragment_study_lists, container, false)
        currentView = view
        // A new view is being built, so any recycler view reference left from an earlier view is
        // dropped.
        recyclerView = null
        layoutLists = view.findViewById(R.id.layout_lists)
        layoutOnline = view.findViewById(R.id.layout_online)
        progressBar = view.findViewById(R.id.progress_bar)
        recyclerViewOnline = view.findViewById(R.id.recycler_view_online)
        emptyViewOnline = view.findViewById(R.id.empty_view_online)
        progressBarOnline = view.findViewById(R.id.progress_bar_online)
        refreshOnline = view.findViewById(R.id.button_refresh_online)
        searchViewBar = view.findViewById(R.id.search_bar_online)
        searchView = view.findViewById(R.id.search_view_online)
        floatingActionButtonStudy = view.findViewById(R.id.fab_study)

        // Each listener carries this fragment and a number that selects which of its handlers
        // runs.
        refreshOnline?.setOnClickListener(ClickListener(this, 0))
        view.findViewById<View>(R.id.button_sort_lists)?.setOnClickListener(ClickListener(this, 1))
        view.findViewById<View>(R.id.button_manage_lists)?.setOnClickListener(ClickListener(this, 2))
        floatingActionButtonStudy?.setOnClickListener(ClickListener(this, 3))
        view.findViewById<View>(R.id.button_close_search)?.setOnClickListener(ClickListener(this, 4))
        // Restores the saved online search text before the online adapter exists.
        setupSearchView()

        // Shown at once; it stays up until the posted work has loaded the lists.
        progressBar?.visibility = View.VISIBLE
        // post queues the work behind the current layout pass, so it runs once the view has been
        // attached.
        view.post(StudyListsActionRunnable(this, 9))
        return view
    }

    /**
     * The main screen's tab layout and toolbar are bound once its layout is inflated, which may be
     * after this screen's view was created (it is the start screen of the navigation).
     */
    override fun onStart() {
        super.onStart()
        // Looked up again on each start because the tab layout belongs to the main activity's
        // binding, not to this view.
        navigationView = MainActivity.instance?.binding?.appBarMain?.tabLayout
        // The tab layout outlives this screen, so the listener of an earlier instance is replaced.
        tabListener?.let { navigationView?.removeOnTabSelectedListener(it) }
        tabListener = StudyListsTabListener(this)
        // tabListener was assigned just above, so the non-null assertion holds here.
        navigationView?.addOnTabSelectedListener(tabListener!!)
        setActionBarVisibility()
    }

    /**
     * The main toolbar shows the tab layout of this screen, and no search bar of its own.
     */
    fun setActionBarVisibility() {
        // getString needs an attached fragment. Without the main activity or an attachment,
        // nothing is changed.
        if (MainActivity.instance == null || !isAdded) return
        setActivityTitle(getString(R.string.tab_study))
        navigationView?.visibility = View.VISIBLE
        // Queued on the view so it runs after the current pass.
        currentView?.post(StudyListsActionRunnable(this, 6))
    }

    fun load() {
        load(false)
    }

    /**
     * Rebuilds the lists from the database, then the words behind the fixed entries. reload also
     * refetches the online lists.
     */
    fun load(reload: Boolean) {
        // Without a view from onCreateView there is nothing to fill, and the call does nothing.
        val view = currentView ?: return
        isLoading = true
        progressBar?.visibility = View.VISIBLE
        // The coroutine is launched on the main dispatcher, so SetAdapterCoroutine starts on the
        // UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            // The block handed over reloads the words behind the entries with retry true. The
            // online fetch then runs when reload is true, or on the first pass: with reload false
            // it fetches only while adapterOnline is null and no fetch is running.
            SetAdapterCoroutine(this@StudyListsFragment, view, this@StudyListsFragment) {
                loadDrawingLists(true)
                // The online lists are matched with the local ones, so they are read after them.
                if (reload || (adapterOnline == null && !onlineLoading)) loadOnlineLists()
            }.execute()
        }
    }

    fun reload() {
        load(true)
    }

    /**
     * reloadAll rebuilds every list; otherwise only the counts are read again, and refresh also
     * rebuilds the words behind the fixed entries.
     */
    @JvmOverloads
    fun updateData(reloadAll: Boolean, refresh: Boolean = false) {
        // Two cases: a full reload, or no adapter yet. For example, updateData(false, true) with
        // an adapter present skips this branch: it refreshes the counts on a new thread and
        // rebuilds the words behind the entries.
        if (reloadAll || adapter == null) {
            load(reloadAll)
            return
        }
        progressBar?.visibility = View.VISIBLE
        // UpdateDataLoader runs on a plain background thread, not a coroutine, so anything it
        // changes in the views has to be posted back to the UI thread.
        Thread { UpdateDataLoader(this).update() }.start()
        // Runs at the same time as the count update started above, not after it.
        if (refresh) loadDrawingLists(true)
    }

    /**
     * The words of the lists being studied, read off the main thread. LoadDrawingListsBody builds
     * the entries' word lists and the header's progress from them.
     */
    fun loadDrawingLists(retry: Boolean) {
        // Builds a parenthesised list of the sortOrder values of the studied lists. Lists 3 and 7
        // switched on give "(3,7)"; with no adapter or no studied list the prefix and suffix still
        // give "()".
        val listIds = (adapter?.dataset ?: ArrayList())
            .filter { it.category == 10 && it.completed }
            .joinToString(",", "(", ")") { it.sortOrder.toString() }
        // Mutable boxes handed to LoadDrawingListsWork: one starts as an empty word list, the
        // other holds the id text built above.
        val list = Ref.ObjectRef<List<DrawingStudy>>()
        list.element = ArrayList()
        val inValue = Ref.ObjectRef<Any?>()
        inValue.element = listIds
        CoroutineScope(Dispatchers.Main).launch {
            LoadDrawingListsWork(list, inValue, retry, this@StudyListsFragment).execute()
        }
    }

    /**
     * Copies the word counts onto the fixed entries and sets the daily word.
     */
    fun loadProgress() {
        // A word list that was never built counts as 0.
        allElements?.total2 = listAll?.size ?: 0
        comingElements?.total2 = listComing?.size ?: 0
        knownElements?.total2 = listKnown?.size ?: 0
        difficultElements?.total2 = listDifficult?.size ?: 0
        errorElements?.total2 = listErrors?.size ?: 0
        todayElements?.total2 = listToday?.size ?: 0
        favoriteElements?.total2 = listFavorites?.size ?: 0
        // This count comes from the database's currentElements, not from a list kept by this
        // fragment.
        currentElements?.total2 = ApplicationController.instance.database.currentElements?.size ?: 0
        // Draws a daily word only if today's is missing. updateProgress then redraws every row, so
        // the header picks up the new counts.
        setDailyWord()
        updateProgress()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateProgress() {
        // Rebinds every row, including the header, whose Today and current buttons show counts.
        adapter?.notifyDataSetChanged()
        updateEmptyMessage()
        checkStudyButton()
    }

    fun updateBadge() {
        // Counts the online rows (category 13) flagged with isHidden2. Two flagged rows give a
        // badge of 2; none removes the badge; without a second tab nothing is changed.
        val count = adapterOnline?.dataset?.count { it.category == 13 && it.isHidden2 } ?: 0
        val tab = navigationView?.getTabAt(1) ?: return
        if (count > 0) {
            tab.orCreateBadge.number = count
        } else {
            tab.removeBadge()
        }
    }

    @JvmOverloads
    fun setDailyWord(refresh: Boolean = false) {
        // A new word is drawn only when the stored date is not today's text or no word is stored,
        // so the word stays the same for the rest of the day.
        val today = Utils.todayText()
        if (ApplicationController.instance.preferences.dailyWordDate != today ||
            ApplicationController.instance.preferences.dailyWord.isEmpty()
        ) {
            SetDailyWordCoroutine(this, today).execute()
        }
        if (refresh) refreshHeader()
    }

    /**
     * The greeting of the information header follows the time of day.
     */
    @JvmOverloads
    fun setDailyGreeting(refresh: Boolean = false) {
        // With the 24-hour clock, 11 gives morning, 12 and 17 give afternoon, and 18 or later
        // gives evening.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        greeting = Utils.getString(
            context,
            when {
                hour < 12 -> R.string.study_greeting_morning
                hour < 18 -> R.string.study_greeting_afternoon
                else -> R.string.study_greeting_evening
            }
        )
        if (refresh) refreshHeader()
    }

    private fun refreshHeader() {
        // Looks for the header (category 2) among the shown rows. If it is filtered out or absent,
        // nothing is redrawn.
        val index = adapter?.filteredCharacters?.indexOfFirst { it.category == 2 } ?: -1
        if (index != -1) adapter?.notifyItemChanged(index)
    }

    /**
     * Reads the online lists again, so that local lists whose online version changed are flagged.
     */
    fun checkUpdate() {
        // Skipped while a fetch is already running, so two requests never overlap.
        if (!onlineLoading) loadOnlineLists()
    }

    /**
     * The purchase state changed: locks and the daily word follow it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshUserRights() {
        adapter?.notifyDataSetChanged()
        adapterOnline?.notifyDataSetChanged()
    }

    /**
     * Shows the local or the online lists, following the main tab layout. The online lists are
     * fetched the first time they are shown.
     */
    fun checkTabLayoutPosition(load: Boolean) {
        // selectedTabPosition is -1 when no tab is selected, which is coerced to 0. Without a tab
        // layout the last value of tabSelection is kept.
        tabSelection = navigationView?.selectedTabPosition?.coerceAtLeast(0) ?: tabSelection
        if (tabSelection == 0) {
            layoutLists?.visibility = View.VISIBLE
            layoutOnline?.visibility = View.GONE
        } else {
            layoutLists?.visibility = View.GONE
            layoutOnline?.visibility = View.VISIBLE
            // The first online fetch waits for the local adapter, because the online rows are
            // matched against the local lists.
            if (load && adapter != null && adapterOnline == null && !onlineLoading) loadOnlineLists()
        }
        checkStudyButton()
    }

    /**
     * The start button shows on the study lists while a list is being studied and the lists are
     * not scrolled down.
     */
    fun checkStudyButton() {
        // For example, a studied list on the first tab with scrollOffset 200 shows the button; the
        // second tab, no studied list, or an offset of 1000 hides it.
        val studying = adapter?.dataset?.any { it.category == 10 && it.completed } == true
        floatingActionButtonStudy?.visibility =
            if (tabSelection == 0 && studying && scrollOffset < 1000) View.VISIBLE else View.GONE
    }

    fun updateEmptyMessage() {
        if (tabSelection == 0) {
            // Shown only when the adapter exists and none of the shown rows is a study list. This
            // includes a search that filters every list out.
            emptyView?.visibility =
                if (adapter != null && adapter!!.filteredCharacters.none { it.category == 10 }) View.VISIBLE else View.GONE
        } else {
            // Hidden while a fetch is running or before the online adapter exists, so an empty
            // message never flashes during loading.
            emptyViewOnline?.visibility =
                if (!onlineLoading && adapterOnline != null && adapterOnline!!.filteredCharacters.none { it.category == 13 }) View.VISIBLE else View.GONE
        }
    }

    /**
     * On tablets the contents pane shows the first study list when none is selected yet.
     */
    fun selectFirst() {
        // Phones open contents only on a tap. Once a list is selected it is never replaced here.
        if (!Utils.isTwoPane() || selectedDrawingList != null) return
        val first = adapter?.dataset?.firstOrNull { it.category == 10 } ?: return
        setSelection(first)
    }

    /**
     * Opens the list's contents.
     */
    fun setSelection(drawingList: Lesson) {
        // The selection is stored in both statics before the screen is chosen. If no activity can
        // be found, the selection stays stored but no screen is opened.
        selectedDrawingList = drawingList
        StudyContentsFragment.drawingList = drawingList
        if (Utils.isTwoPane() && StudyContentsFragment.instance != null) {
            StudyContentsFragment.instance?.refresh(drawingList)
        } else {
            // Falls back to the main activity when this fragment is detached.
            val context = activity ?: MainActivity.instance ?: return
            context.startActivity(Intent(context, StudyContentsActivity::class.java))
        }
    }

    /**
     * Mirrors the study switch of a list changed on its contents screen.
     */
    fun setDrawingListChecked(drawingList: Lesson) {
        // A list is identified by sortOrder together with category. A list not found here is
        // ignored.
        val item = adapter?.dataset?.firstOrNull { it.sortOrder == drawingList.sortOrder && it.category == drawingList.category }
            ?: return
        item.completed = drawingList.completed
        // indexOf uses the same object as the dataset, because filteredCharacters holds the
        // dataset's objects. A row hidden by the filter gives -1, and only the data changes.
        val index = adapter?.filteredCharacters?.indexOf(item) ?: -1
        if (index != -1) adapter?.notifyItemChanged(index)
        checkStudyButton()
    }

    fun updateItem(drawingList: Lesson) {
        val dataset = adapter?.dataset ?: return
        // An unknown list is handed to insertItem. insertItem sends a known one back here, and
        // each checks the other's condition, so the calls cannot loop.
        val index = dataset.indexOfFirst { it.category == 10 && it.sortOrder == drawingList.sortOrder }
        if (index == -1) {
            insertItem(drawingList)
            return
        }
        val item = dataset[index]
        // Fields are copied onto the existing object rather than replacing it, so the filtered
        // rows that hold it see the change without refiltering.
        item.chineseRaw = drawingList.chineseRaw
        item.descriptionRaw = drawingList.descriptionRaw
        item.translationRaw = drawingList.translationRaw
        item.total2 = drawingList.total2
        item.progressCount = drawingList.progressCount
        item.completed = drawingList.completed
        item.endTime = drawingList.endTime
        item.isPinned = drawingList.isPinned
        item.isHidden2 = drawingList.isHidden2
        val position = adapter?.filteredCharacters?.indexOf(item) ?: -1
        if (position != -1) adapter?.notifyItemChanged(position)
    }

    /**
     * A new list goes after the other study lists, before the fixed entries.
     */
    fun insertItem(drawingList: Lesson) {
        val adapter = adapter ?: return
        if (adapter.dataset.any { it.category == 10 && it.sortOrder == drawingList.sortOrder }) {
            updateItem(drawingList)
            return
        }
        // Whatever category the caller set, the list becomes a local study list with the list
        // layout.
        drawingList.category = 10
        drawingList.layoutRes = R.layout.study_list_item
        // With dataset categories [10, 10, 12, 11] the index is 2, so the new list becomes the
        // third row. With only study lists the index is -1 and the list is appended.
        val index = adapter.dataset.indexOfFirst { it.category != 10 }
        if (index == -1) adapter.dataset.add(drawingList) else adapter.dataset.add(index, drawingList)
        // Refilters with an empty query, which rebuilds the shown rows from the whole dataset.
        adapter.filter.filter("")
        // Counts and entry words are read again, since the new list may be studied.
        updateData(false, true)
    }

    fun deleteItem(drawingList: Lesson) {
        val adapter = adapter ?: return
        // Removes every study list with that sortOrder, and the selection is cleared if it pointed
        // to that list.
        adapter.dataset.removeAll { it.category == 10 && it.sortOrder == drawingList.sortOrder }
        if (selectedDrawingList?.sortOrder == drawingList.sortOrder) selectedDrawingList = null
        adapter.filter.filter("")
        updateData(false, true)
    }

    /**
     * The online lists, read from the online study-lists service off the main thread. Lists that
     * are stored locally are marked pinned, or flagged when their online version is newer.
     */
    fun loadOnlineLists() {
        // Like load, this needs the view from onCreateView.
        val view = currentView ?: return
        onlineLoading = true
        progressBarOnline?.visibility = View.VISIBLE
        emptyViewOnline?.visibility = View.GONE
        refreshOnline?.visibility = View.GONE
        // The request body is {"program":"cantonese","version":<app version>}.
        val json = JsonObject()
        json.addProperty("program", "cantonese")
        json.addProperty("version", ApplicationController.instance.appVersion)
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The endpoint is the stored service URL with "/lists" appended.
                val conn = URL(ApplicationController.instance.preferences.onlineListsServiceUrl + "/lists")
                    .openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                conn.setRequestProperty("Content-Type", "application/json; utf-8")
                conn.setRequestProperty("Accept", "application/json")
                conn.doOutput = true
                // 10000 ms each for connecting and for reading.
                conn.connectTimeout = 10000
                conn.readTimeout = 10000
                // The connection, JSON body and an empty list to fill are handed to
                // fetchOnlineLists with this fragment.
                fetchOnlineLists(conn, view, json.toString(), this@StudyListsFragment, this@StudyListsFragment, ArrayList())
            } catch (e: Exception) {
                view.post(StudyListsViewRunnable(this@StudyListsFragment, this@StudyListsFragment, view, 1))
                view.post(StudyListsActionRunnable(this@StudyListsFragment, 1))
            }
            // Posted whether the request was made or failed.
            view.post(StudyListsActionRunnable(this@StudyListsFragment, 11))
        }
    }

    /**
     * The online lists have arrived, or failed: their views are refreshed.
     */
    fun onOnlineListsLoaded() {
        // The saved search text is applied to the new rows, so a query typed before the fetch
        // still holds.
        onlineLoading = false
        adapterOnline?.filter?.filter(ApplicationController.instance.preferences.temporaryTextAlt)
        updateBadge()
        updateEmptyMessage()
    }

    /**
     * Sorts the study lists, keeping the fixed entries after them.
     */
    fun sortLists(type: Int) {
        // The type is stored before the adapter check, so the sort dialog shows it checked even
        // without lists. Types 0 and -1 both fall through to SortByTitle.
        sortType = type
        val adapter = adapter ?: return
        val selector = when (type) {
            1 -> SortByChinese
            2 -> SortByTranslation
            else -> SortByTitle
        }
        // sortedWith is stable, so lists with equal keys keep their earlier order.
        val lists = adapter.dataset.filter { it.category == 10 }.sortedWith(compareBy(selector))
        val others = adapter.dataset.filter { it.category != 10 }
        // The same list object is refilled, so the adapter keeps its dataset reference.
        adapter.dataset.clear()
        adapter.dataset.addAll(lists)
        adapter.dataset.addAll(others)
        adapter.filter.filter("")
    }

    fun setupSearchView() {
        // Passing false restores the text without submitting it.
        searchView?.setQuery(ApplicationController.instance.preferences.temporaryTextAlt, false)
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Filtering already happens on each text change, so a submit only hides the
                // keyboard.
                searchView?.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // The text is stored on every keystroke and survives a new view. A null text is
                // stored as "".
                ApplicationController.instance.preferences.temporaryTextAlt = newText ?: ""
                adapterOnline?.filter?.filter(newText ?: "")
                return true
            }
        })
    }

    companion object {
        /**
         * Set in onCreateView and cleared in onDestroy only by the fragment that holds it. The
         * static bridge functions reach the fragment through it.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: StudyListsFragment? = null

        @JvmStatic
        fun getInstance(): StudyListsFragment? = instance

        /**
         * Static because the tab layout outlives each fragment: the next instance has to find and
         * remove the previous listener.
         */
        private var tabListener: StudyListsTabListener? = null

        /**
         * 0 shows the study lists, 1 the online lists.
         */
        @JvmField
        var tabSelection = 0

        /**
         * Set once a session has been run, so the lists' progress is read again.
         */
        @JvmField
        var session = false

        @JvmStatic
        fun setSession(value: Boolean) {
            session = value
        }

        /**
         * The list whose contents are shown.
         */
        var selectedDrawingList: Lesson? = null

        /**
         * Does nothing when no fragment is alive.
         */
        fun refreshLists() {
            instance?.updateData(false, true)
        }

        fun setupSearchView() {
            instance?.setupSearchView()
        }

        @JvmStatic
        fun updateView(view: View) {
            view.visibility = View.VISIBLE
            view.requestLayout()
        }

        @JvmStatic
        fun onRefreshOnlineClick(fragment: StudyListsFragment, view: View) {
            fragment.loadOnlineLists()
        }

        @JvmStatic
        fun onSortClick(fragment: StudyListsFragment, view: View) {
            // The check states follow sortType. A sortType of 1 gives [false, true, false]; -1
            // leaves every choice unchecked. The chosen position is passed to sortLists as the
            // type.
            val context = fragment.context ?: return
            val dialog = MessageDialog()
            val texts = listOf(
                Utils.getString(context, R.string.study_lists_sort_title),
                Utils.getString(context, R.string.study_lists_sort_chinese),
                Utils.getString(context, R.string.study_lists_sort_group)
            )
            dialog.showChecks(
                context, R.drawable.ic_list, Utils.getString(context, R.string.study_lists_sort),
                texts, 2, texts.indices.map { it == fragment.sortType },
                { position, _ -> fragment.sortLists(position) }, {}
            )
        }

        /**
         * Opens the management of the user's lists.
         */
        @JvmStatic
        fun handleCreateViewClick(fragment: StudyListsFragment, view: View) {
            // Debounced through the shared lastClickTime.
            if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000) return
            fragment.lastClickTime = SystemClock.elapsedRealtime()
            val context = fragment.activity ?: return
            val intent = Intent(context, StudyListManagementActivity::class.java)
            // The management screen receives an empty DrawingStudy as its source.
            intent.putExtra("source", DrawingStudy())
            context.startActivity(intent)
        }

        /**
         * A session over every list being studied.
         */
        @JvmStatic
        fun startSessionOnClick(fragment: StudyListsFragment, view: View) {
            if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000) return
            fragment.lastClickTime = SystemClock.elapsedRealtime()
            val context = fragment.activity ?: return
            val intent = Intent(context, SessionActivity::class.java)
            // learn set to true starts the session over the studied lists, not over a single list.
            intent.putExtra("learn", true)
            context.startActivity(intent)
        }

        /**
         * Clears the search of the online lists.
         */
        @JvmStatic
        fun onCloseClick(fragment: StudyListsFragment, view: View) {
            // The stored text and the filter are both cleared here, rather than relying on the
            // search view's listener.
            fragment.searchView?.setQuery("", false)
            fragment.searchView?.clearFocus()
            ApplicationController.instance.preferences.temporaryTextAlt = ""
            fragment.adapterOnline?.filter?.filter("")
        }

        @JvmStatic
        fun updateProgress2(fragment: StudyListsFragment) {
            fragment.updateProgress()
        }

        @JvmStatic
        fun runCheckUpdate(fragment: StudyListsFragment) {
            fragment.checkUpdate()
        }

        /**
         * Lists with a newer online version are shown again with their update flag.
         */
        @JvmStatic
        fun handleCheckUpdate(fragment: StudyListsFragment) {
            fragment.updateBadge()
            fragment.updateProgress()
        }

        @JvmStatic
        fun handleSearchViewExpand(fragment: StudyListsFragment) {
            fragment.searchViewBar?.visibility = View.VISIBLE
            fragment.searchView?.isIconified = false
        }

        /**
         * Selects the main tab matching tabSelection.
         */
        @JvmStatic
        fun handleTabLayoutSelect(fragment: StudyListsFragment) {
            // The tab is selected only when it is not already selected, so no extra selection
            // event fires. The layouts and the first online fetch then follow.
            val tab = fragment.navigationView?.getTabAt(tabSelection) ?: return
            if (!tab.isSelected) tab.select()
            fragment.checkTabLayoutPosition(true)
        }

        @JvmStatic
        fun checkUpdate2(fragment: StudyListsFragment) {
            fragment.checkUpdate()
        }

        @JvmStatic
        fun checkTabLayoutPosition2(fragment: StudyListsFragment) {
            fragment.checkTabLayoutPosition(true)
        }

        @JvmStatic
        fun handleCreateViewRefresh(fragment: StudyListsFragment) {
            fragment.setDailyGreeting()
            fragment.load()
        }

        @JvmStatic
        fun updateBadge2(fragment: StudyListsFragment) {
            fragment.updateBadge()
        }

        @JvmStatic
        fun handleListsRefresh(fragment: StudyListsFragment) {
            fragment.onOnlineListsLoaded()
        }

        /**
         * The words of the lists have been read: the entries' counts and the header follow.
         */
        @JvmStatic
        fun handleParametersLoaded(fragment: StudyListsFragment, parameters: AssociationParameters<*>) {
            // The element is cast without a check. A null or non-list element gives an empty list,
            // and the result is copied into a new ArrayList.
            @Suppress("UNCHECKED_CAST")
            fragment.listAll = ArrayList(parameters.element as? List<DrawingStudy> ?: emptyList())
            fragment.loadProgress()
        }

        /**
         * The words of the studied lists, read off the main thread, become the "all" entry.
         */
        @JvmStatic
        fun onDrawingListsLoaded(fragment: StudyListsFragment, parameters: AssociationParameters<*>) {
            @Suppress("UNCHECKED_CAST")
            fragment.listAll = ArrayList(parameters.element as? List<DrawingStudy> ?: emptyList())
            // Follows the same copying as handleParametersLoaded, then hands on to
            // LoadDrawingListsBody to rebuild the other word lists.
            LoadDrawingListsBody.refreshAfterLoad(fragment)
        }

        /**
         * A list was switched on or off for study.
         */
        @JvmStatic
        fun onListsUpdated(fragment: StudyListsFragment, enabled: Boolean) {
            // Called with either value of enabled. The button and the counts are rechecked either
            // way.
            fragment.checkStudyButton()
            fragment.updateData(false, true)
        }

        @JvmStatic
        fun applySelectionProgress(fragment: StudyListsFragment, drawingList: Lesson) {
            fragment.setDrawingListChecked(drawingList)
        }
    }

    /**
     * The rows of the study lists (online false) or of the online lists (online true). The view
     * type is the row's layout, chosen by category.
     */
    class StudyListsItemAdapter(
        val fragment: StudyListsFragment,
        private val view: View,
        var dataset: MutableList<Lesson>,
        val online: Boolean
    ) : RecyclerView.Adapter<StudyListsItemAdapter.ItemViewHolder>(), Filterable {

        /**
         * Set on long press to the pressed row's position in this adapter.
         */
        var itemPosition: Int = 0
        /**
         * A snapshot of the dataset. Later dataset changes appear only after the filter runs
         * again.
         */
        var filteredCharacters: List<Lesson> = dataset.toList()

        fun getItem(position: Int): Lesson {
            // Out of range, it returns a new empty Lesson instead of throwing.
            return if (position >= 0 && position < filteredCharacters.size) filteredCharacters[position] else Lesson()
        }

        override fun getItemCount(): Int = filteredCharacters.size

        /**
         * The view type is the layout id itself, so onCreateViewHolder can inflate it directly.
         * Categories 10 and 13 share the list layout; any other category than 2 or 3, for example
         * 12, uses the favourites layout.
         */
        override fun getItemViewType(position: Int): Int {
            val item = filteredCharacters[position]
            return when (item.category) {
                2 -> R.layout.study_list_item_header
                3 -> R.layout.item_list_header
                10, 13 -> R.layout.study_list_item
                else -> R.layout.study_list_item_favorites
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return ItemViewHolder(v, viewType)
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                /**
                 * The fixed entries always stay; lists match on their name, description or group.
                 */
                override fun performFiltering(charSequence: CharSequence?): FilterResults {
                    // The query is lowercased in the default locale, normalised, then trimmed. A
                    // blank query becomes empty and shows every row.
                    val search = Utils.normalizeText(charSequence?.toString()?.lowercase(Locale.getDefault()) ?: "").trim()
                    val results = FilterResults()
                    // Rows other than lists (10 and 13) always pass. A list passes when its name,
                    // description or group contains the query after the same lowercasing and
                    // normalising.
                    results.values = dataset.filter {
                        (it.category != 10 && it.category != 13) || search.isEmpty() ||
                            Utils.normalizeText(it.chinese.lowercase(Locale.getDefault())).contains(search) ||
                            Utils.normalizeText(it.description.lowercase(Locale.getDefault())).contains(search) ||
                            Utils.normalizeText(it.translation.lowercase(Locale.getDefault())).contains(search)
                    }
                    return results
                }

                @SuppressLint("NotifyDataSetChanged")
                @Suppress("UNCHECKED_CAST")
                override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                    // A value that is not a list falls back to a copy of the whole dataset.
                    filteredCharacters = (filterResults.values as? List<Lesson>) ?: dataset.toList()
                    notifyDataSetChanged()
                    // The empty message is rechecked on every result, for both adapters.
                    fragment.updateEmptyMessage()
                }
            }
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = filteredCharacters[position]
            val context = holder.itemView.context
            when (holder.viewType) {
                R.layout.study_list_item_header -> bindHeader(holder, item, context)
                R.layout.item_list_header -> {
                    // The count shows progressState's lastIndex, or 0 when there is no state.
                    holder.textViewTitle?.text = Utils.getString(context, R.string.study_lists_online)
                    holder.textViewCount?.text = (item.progressState?.lastIndex ?: 0).toString()
                }
                R.layout.study_list_item -> bindList(holder, item, context)
                else -> bindEntry(holder, item, context)
            }
        }

        private fun bindHeader(holder: ItemViewHolder, item: Lesson, context: Context) {
            val preferences = ApplicationController.instance.preferences
            // Drawn from the greeting field, so setDailyGreeting must have run first or the text
            // is empty.
            holder.textViewGreeting?.text = fragment.greeting
            // The word with its first dictionary entry, for its reading and meaning
            val word = if (preferences.dailyWord.isNotEmpty())
                ApplicationController.instance.database.loadStudiesForCharacter(preferences.dailyWord).firstOrNull() else null
            if (word != null) {
                holder.layoutDailyWord?.visibility = View.VISIBLE
                holder.textViewDailyWord?.text = preferences.dailyWord
                holder.textViewDailyTranscription?.text = word.transcription
                holder.textViewDailyTranslation?.text = word.translation
                holder.layoutDailyWord?.setOnClickListener(StudyClickListener(4, context, preferences.dailyWord))
                holder.buttonAudio?.setOnClickListener(ContextClickListener(context, 0))
                // onPlayAudioClick reads the word back from this tag.
                holder.buttonAudio?.tag = preferences.dailyWord
            } else {
                holder.layoutDailyWord?.visibility = View.GONE
            }
            holder.buttonRefresh?.setOnClickListener(StudyListsItemClickListener(this, 1))

            val state = item.progressState
            // A missing progress state shows as 0 on each ring and "0%" in each label.
            holder.progressOverall?.progress = (state?.overall ?: 0).toFloat()
            holder.progressStrokes?.progress = (state?.strokes ?: 0).toFloat()
            holder.progressTones?.progress = (state?.tones ?: 0).toFloat()
            holder.textViewOverall?.text = "${state?.overall ?: 0}%"
            holder.textViewStrokes?.text = "${state?.strokes ?: 0}%"
            holder.textViewTones?.text = "${state?.tones ?: 0}%"
            holder.layoutProgress?.setOnClickListener(StudyListsHolderClickListener(this, holder, context, 0))
            holder.buttonStreak?.setOnClickListener(StudyListsHolderClickListener(this, holder, context, 1))
            holder.buttonCompleted?.setOnClickListener(StudyListsHolderClickListener(this, holder, context, 2))

            // For example, 12 words due today give "Today (12)" after the localised label.
            holder.buttonToday?.text = Utils.getString(context, R.string.study_lists_today) +
                " (" + (fragment.listToday?.size ?: 0) + ")"
            holder.buttonToday?.setOnClickListener(StudyListsElementsClickListener(this, context, 0))
            holder.buttonCurrent?.text = Utils.getString(context, R.string.study_lists_current) +
                " (" + (ApplicationController.instance.database.currentElements?.size ?: 0) + ")"
            holder.buttonCurrent?.setOnClickListener(StudyListsElementsClickListener(this, context, 1))
            holder.buttonStart?.setOnClickListener(StudyClickListener(5, this, holder))

            // The store is offered only without a subscription.
            holder.layoutStoreTip?.visibility = if (preferences.activeSubscription) View.GONE else View.VISIBLE
            holder.buttonStore?.setOnClickListener(StudyListsItemClickListener(this, 0))
            holder.buttonHelp?.setOnClickListener(ContextClickListener(context, 2))
            holder.buttonCloseTip?.setOnClickListener(ContextClickListener(context, 1))
            holder.layoutContent?.setOnClickListener(BackClickListener(holder, 3))
        }

        private fun bindList(holder: ItemViewHolder, item: Lesson, context: Context) {
            // Online rows reuse this binding and differ only in the category branch below.
            holder.textViewTitle?.text = item.chinese
            holder.textViewDescription?.text = item.description
            holder.textViewDescription?.visibility = if (item.description.isEmpty()) View.GONE else View.VISIBLE
            holder.textViewGroup?.text = item.translation
            // Online rows show only their word count. The pinned icon marks one already stored on
            // the device.
            if (item.category == 13) {
                holder.textViewCount?.text = item.total2.toString()
                holder.progressList?.visibility = View.GONE
                holder.switchStudy?.visibility = View.GONE
                holder.buttonEdit?.visibility = View.GONE
                holder.imagePinned?.visibility = if (item.isPinned) View.VISIBLE else View.GONE
            } else {
                // For example, 4 of 20 words done shows "4/20" next to the bar.
                holder.textViewCount?.text = "${item.progressCount}/${item.total2}"
                holder.progressList?.visibility = View.VISIBLE
                holder.progressList?.progress = item.percentComplete
                holder.switchStudy?.visibility = View.VISIBLE
                // The listener is removed before setting the state because the holder is recycled:
                // otherwise its previous listener would fire for another list's value. A new
                // listener is attached afterwards.
                holder.switchStudy?.setOnCheckedChangeListener(null)
                holder.switchStudy?.isChecked = item.completed
                holder.switchStudy?.setOnCheckedChangeListener(SwitchCheckedChangeListener(item, this, holder, context, 2))
                holder.buttonEdit?.visibility = View.VISIBLE
                holder.buttonEdit?.setOnClickListener(StudyListActionClickListener(item, this, context, 0))
                holder.imagePinned?.visibility = View.GONE
            }
            // A local list whose online version is newer, and that online version
            holder.imageUpdate?.visibility = if (item.isHidden2) View.VISIBLE else View.GONE
            // Locked unless a subscription is active or the list's key equals FREE_LIST_KEY.
            holder.imageLocked?.visibility =
                if (!ApplicationController.instance.preferences.activeSubscription && item.key != FREE_LIST_KEY) View.VISIBLE else View.GONE
            holder.buttonShare?.setOnClickListener(StudyClickListener(6, context, item))
            holder.itemView.setOnClickListener(StudyListActionClickListener(item, this, context, 1))
            // Returning false leaves the long press unconsumed, so other long-press handling still
            // runs.
            holder.itemView.setOnLongClickListener {
                itemPosition = holder.bindingAdapterPosition
                false
            }
        }

        /**
         * Fixed entries draw their icon, tint and colour from the Lesson itself.
         */
        private fun bindEntry(holder: ItemViewHolder, item: Lesson, context: Context) {
            holder.textViewTitle?.text = item.chinese
            holder.textViewCount?.text = item.total2.toString()
            // The icon and its tint both come from the Lesson.
            holder.imageIcon?.setImageResource(item.getIconRes())
            holder.imageIcon?.setColorFilter(Utils.getColor(context, item.colorRes))
            // Only the favourites entry has a switch: whether favourites are studied.
            if (item.category == 12) {
                holder.switchStudy?.visibility = View.VISIBLE
                holder.switchStudy?.setOnCheckedChangeListener(null)
                holder.switchStudy?.isChecked = ApplicationController.instance.preferences.studyFavoriteList
                holder.switchStudy?.setOnCheckedChangeListener(SwitchCheckedChangeListener(item, this, holder, context, 2))
            } else {
                holder.switchStudy?.visibility = View.GONE
            }
            holder.itemView.setOnClickListener(StudyListActionClickListener(item, this, context, 1))
        }

        /**
         * One holder serves all four layouts, and views that a layout lacks are null. Only the
         * title and count ids change with the layout, for the online header.
         */
        class ItemViewHolder(view: View, val viewType: Int) : RecyclerView.ViewHolder(view) {
            // Lists and entries
            val textViewTitle: TextView? = view.findViewById(
                if (viewType == R.layout.item_list_header) R.id.characterHeaderTextView else R.id.study_list_title
            )
            val textViewCount: TextView? = view.findViewById(
                if (viewType == R.layout.item_list_header) R.id.characterCountHeaderTextView else R.id.study_list_count
            )
            val textViewDescription: TextView? = view.findViewById(R.id.study_list_description)
            val textViewGroup: TextView? = view.findViewById(R.id.study_list_group)
            val progressList: ProgressBar? = view.findViewById(R.id.study_list_progress_bar)
            val switchStudy: SwitchCompat? = view.findViewById(R.id.study_list_switch)
            val buttonEdit: MaterialButton? = view.findViewById(R.id.study_list_button_edit)
            val buttonShare: MaterialButton? = view.findViewById(R.id.study_list_button_share)
            val imagePinned: ImageView? = view.findViewById(R.id.study_list_downloaded)
            val imageUpdate: ImageView? = view.findViewById(R.id.study_list_update)
            val imageLocked: ImageView? = view.findViewById(R.id.study_list_locked)
            val imageIcon: ImageView? = view.findViewById(R.id.study_list_icon)

            // Information header
            val layoutContent: View? = view.findViewById(R.id.layout_header_content)
            val textViewGreeting: TextView? = view.findViewById(R.id.text_greeting)
            val layoutDailyWord: View? = view.findViewById(R.id.layout_daily_word)
            val textViewDailyWord: TextView? = view.findViewById(R.id.text_daily_word)
            val textViewDailyTranscription: TextView? = view.findViewById(R.id.text_daily_transcription)
            val textViewDailyTranslation: TextView? = view.findViewById(R.id.text_daily_translation)
            val buttonRefresh: View? = view.findViewById(R.id.button_daily_refresh)
            val buttonAudio: View? = view.findViewById(R.id.button_daily_audio)
            val layoutProgress: View? = view.findViewById(R.id.layout_header_progress)
            val progressOverall: CircularProgressBar? = view.findViewById(R.id.progress_overall)
            val progressStrokes: CircularProgressBar? = view.findViewById(R.id.progress_strokes)
            val progressTones: CircularProgressBar? = view.findViewById(R.id.progress_tones)
            val textViewOverall: TextView? = view.findViewById(R.id.text_progress_overall)
            val textViewStrokes: TextView? = view.findViewById(R.id.text_progress_strokes)
            val textViewTones: TextView? = view.findViewById(R.id.text_progress_tones)
            val buttonStreak: View? = view.findViewById(R.id.button_streak)
            val buttonCompleted: View? = view.findViewById(R.id.button_completed)
            val buttonToday: MaterialButton? = view.findViewById(R.id.button_today)
            val buttonCurrent: MaterialButton? = view.findViewById(R.id.button_current)
            val buttonStart: View? = view.findViewById(R.id.button_start_session)
            val buttonStore: View? = view.findViewById(R.id.button_store)
            val layoutStoreTip: View? = view.findViewById(R.id.layout_store_tip)
            val buttonHelp: View? = view.findViewById(R.id.button_help)
            val buttonCloseTip: View? = view.findViewById(R.id.button_close_tip)
        }

        companion object {
            /**
             * The only list that can be studied without a subscription. It is compared with
             * Lesson.key in bindList and onSelectionToggled.
             */
            const val FREE_LIST_KEY = "6527ed60-4105-44da-9e69-6d63b774f4aa"

            /**
             * An entry not yet built by the load does nothing when tapped.
             */
            private fun openElements(adapter: StudyListsItemAdapter, elements: Lesson?) {
                if (elements != null) adapter.fragment.setSelection(elements)
            }

            @JvmStatic
            fun selectTodayElements(adapter: StudyListsItemAdapter, context: Context, view: View) {
                openElements(adapter, adapter.fragment.todayElements)
            }

            @JvmStatic
            fun selectCurrentElements(adapter: StudyListsItemAdapter, context: Context, view: View) {
                openElements(adapter, adapter.fragment.currentElements)
            }

            /**
             * The calendar extra is added only when requested, so the plain progress screen has
             * none.
             */
            private fun openProgress(context: Context, calendar: Boolean) {
                val intent = Intent(context, ProgressActivity::class.java)
                if (calendar) intent.putExtra("calendar", true)
                context.startActivity(intent)
            }

            @JvmStatic
            fun openCombinedProgress(adapter: StudyListsItemAdapter, holder: ItemViewHolder, context: Context, view: View) {
                openProgress(context, false)
            }

            @JvmStatic
            fun openSessionStreak(adapter: StudyListsItemAdapter, holder: ItemViewHolder, context: Context, view: View) {
                openProgress(context, true)
            }

            @JvmStatic
            fun openCompletedProgress(adapter: StudyListsItemAdapter, holder: ItemViewHolder, context: Context, view: View) {
                // Returns without opening anything while the known entry is not built.
                adapter.fragment.setSelection(adapter.fragment.knownElements ?: return)
            }

            @JvmStatic
            fun openStoreClick(adapter: StudyListsItemAdapter, view: View) {
                val context = view.context
                // Chosen by Utils.isTablet, while onHelpClick chooses through Utils.usePopups.
                val intent = if (!Utils.isTablet()) Intent(context, SubscriptionsActivity::class.java)
                else Intent(context, SubscriptionsPopupActivity::class.java)
                context.startActivity(intent)
            }

            /**
             * Draws another daily word.
             */
            @JvmStatic
            fun refreshDailyWord(adapter: StudyListsItemAdapter, view: View) {
                // Unlike setDailyWord, this draws a new word without checking the stored date,
                // then redraws the header row.
                SetDailyWordCoroutine(adapter.fragment, Utils.todayText()).execute()
                adapter.fragment.refreshHeader()
            }

            /**
             * Taps on these views are consumed, so they do not reach the row below.
             */
            @JvmStatic
            fun ignoreClick(holder: ItemViewHolder, view: View) {
            }

            @JvmStatic
            fun ignoreClick(view: View) {
            }

            @JvmStatic
            fun onPlayAudioClick(context: Context, view: View) {
                // Nothing plays when the tag holds no text.
                val word = view.tag as? String ?: return
                Utils.playAudio(context, word)
            }

            /**
             * Closes the tip of the header.
             */
            @JvmStatic
            fun onCancelClick(context: Context, view: View) {
                (view.parent as? View)?.visibility = View.GONE
            }

            @JvmStatic
            fun onHelpClick(context: Context, view: View) {
                // The popup form is used when Utils.usePopups says so, not by tablet size.
                val intent = if (!Utils.usePopups()) Intent(context, HelpActivity::class.java)
                else Intent(context, HelpPopupActivity::class.java)
                intent.putExtra("type", 0)
                context.startActivity(intent)
            }

            @JvmStatic
            fun openWordDetails(context: Context, word: String, view: View) {
                // The details screen receives a DrawingStudy with only its key set to the word.
                val study = DrawingStudy()
                study.key = word
                val intent = if (!Utils.isTablet()) Intent(context, ItemDetailsActivity::class.java)
                else Intent(context, ItemDetailsPopupActivity::class.java)
                intent.putExtra("source", study)
                context.startActivity(intent)
            }

            @JvmStatic
            fun startSessionFromButton(adapter: StudyListsItemAdapter, holder: ItemViewHolder, view: View) {
                startSessionOnClick(adapter.fragment, view)
            }

            @JvmStatic
            fun shareItem(context: Context, drawingList: Lesson, view: View) {
                // A plain-text share with the list's name as subject and its name and description
                // as body.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, drawingList.chinese)
                intent.putExtra(Intent.EXTRA_TEXT, drawingList.chinese + "\n" + drawingList.description)
                context.startActivity(Intent.createChooser(intent, drawingList.chinese))
            }

            /**
             * Edits a study list.
             */
            @JvmStatic
            fun onItemSelectClick(drawingList: Lesson, adapter: StudyListsItemAdapter, context: Context, view: View) {
                // Debounced through the fragment's shared lastClickTime.
                if (SystemClock.elapsedRealtime() - adapter.fragment.lastClickTime < 1000) return
                adapter.fragment.lastClickTime = SystemClock.elapsedRealtime()
                val intent = if (!Utils.isTablet()) Intent(context, StudyListEditionActivity::class.java)
                else Intent(context, StudyListEditionPopupActivity::class.java)
                intent.putExtra("source", drawingList.copy())
                // Marks the edit as coming from this list screen, not from a download.
                intent.putExtra("download", false)
                intent.putExtra("from", "list")
                context.startActivity(intent)
            }

            /**
             * Opens the list's contents.
             */
            @JvmStatic
            fun onItemClick(drawingList: Lesson, adapter: StudyListsItemAdapter, context: Context, view: View) {
                // Debounced like the other list actions.
                if (SystemClock.elapsedRealtime() - adapter.fragment.lastClickTime < 1000) return
                adapter.fragment.lastClickTime = SystemClock.elapsedRealtime()
                adapter.fragment.setSelection(drawingList)
            }

            /**
             * Switches a list on or off for study. Without a subscription only the free list can
             * be switched on; favourites keep their own setting.
             */
            @JvmStatic
            fun onSelectionToggled(
                drawingList: Lesson,
                adapter: StudyListsItemAdapter,
                holder: ItemViewHolder,
                context: Context,
                button: CompoundButton,
                isChecked: Boolean
            ) {
                val preferences = ApplicationController.instance.preferences
                // The favourites entry (category 12) stores its switch in preferences and saves
                // them. It never reaches the database.
                if (drawingList.category == 12) {
                    preferences.studyFavoriteList = isChecked
                    preferences.save()
                    drawingList.completed = isChecked
                } else {
                    // For example, switching on a list with another key and no subscription puts
                    // the switch back, with the listener detached so the reset is not handled
                    // again, shows the premium message, and stores nothing.
                    if (isChecked && !preferences.activeSubscription && drawingList.key != FREE_LIST_KEY) {
                        button.setOnCheckedChangeListener(null)
                        button.isChecked = false
                        button.setOnCheckedChangeListener(SwitchCheckedChangeListener(drawingList, adapter, holder, context, 2))
                        Utils.showMessage(adapter.fragment.activity ?: MainActivity.instance, Utils.getString(context, R.string.premium_only_message))
                        return
                    }
                    // Only a change that passed the check is written to the database.
                    drawingList.completed = isChecked
                    ApplicationController.instance.database.updateDrawingList(drawingList)
                }
                // If the contents screen shows this same list, matched by sortOrder and category,
                // its copy is updated and redrawn.
                if (StudyContentsFragment.drawingList?.sortOrder == drawingList.sortOrder &&
                    StudyContentsFragment.drawingList?.category == drawingList.category
                ) {
                    StudyContentsFragment.drawingList?.completed = drawingList.completed
                    StudyContentsFragment.instance?.updateInformation()
                }
                // The follow-up is posted to the fragment's view, so it runs after the switch's
                // own event.
                adapter.fragment.currentView?.post(StudyBooleanRunnable(adapter.fragment, isChecked, 1))
            }
        }
    }
}
