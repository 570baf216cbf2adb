/*
 * Shows one study list in two tabs, words and characters, each with its own RecyclerView and
 * adapter, and handles every menu, button and dialog action on it. The companion holds the list
 * shown, the tab chosen and the picked words, so other screens reach them without this fragment;
 * instance points at the live fragment. load resets state and selects a tab, leaving the filling
 * to SetTabLayoutListener. loadItems and loadCharacters read rows from the database or, for
 * category 13, from the online service through a POST request. Editing (which rows are included)
 * and selection (rows to act on) are two modes switched through setModes.
 */
package com.calderix.cantoneseguru.ui.study

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MessageDialog
import app.database.DrawingStudy
import app.database.Lesson
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.reading.ReadingNavigationClickListener
import com.calderix.cantoneseguru.ui.settings.HelpActivity
import com.calderix.cantoneseguru.ui.settings.HelpPopupActivity
import com.calderix.cantoneseguru.ui.study.session.IntensiveWritingActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * The contents of a study list: its words and, on the second tab, its characters. The first row
 * is the list's card, from which a session starts, the list is switched on for study, updated or
 * downloaded. Lists offered online (category 13) are read from the online study-lists service.
 */
class StudyContentsFragment : CustomFragment() {

    /**
     * Views bound in onCreateView. Each is null when the layout lacks its id, and calls on it are
     * then skipped through ?.
     */
    var toolbar: Toolbar? = null
    var progressBar: ProgressBar? = null
    var emptyView: TextView? = null
    var navigationView: TabLayout? = null
    var charactersBadgeLayout: View? = null
    var wordsLayout: View? = null
    var charactersLayout: View? = null
    var recyclerViewWords: RecyclerView? = null
    var recyclerViewCharacters: RecyclerView? = null
    var searchBarLayout: View? = null
    var searchView: SearchView? = null
    var selectionLayout: View? = null
    var onlineErrorLayout: View? = null
    /**
     * lateinit and asserted with !! in onCreateView, so touching these buttons before onCreateView
     * throws.
     */
    lateinit var floatingActionButtonEdit: FloatingActionButton
    lateinit var floatingActionButtonTop: FloatingActionButton
    lateinit var floatingActionButtonProgress: FloatingActionButton

    /**
     * Null until a tab's contents are set. The filter and notify calls made on them do nothing
     * while they are null.
     */
    var adapterWords: DrawingStudyItemAdapter? = null
    var adapterCharacters: DrawingStudyItemAdapter? = null
    var headerItemDecorationWords: DrawingStudyHeaderItemDecoration? = null
    var headerItemDecorationCharacters: DrawingStudyHeaderItemDecoration? = null

    /**
     * Replaced with fresh lists on each load. They may hold rows with an ownerGroup, or hidden
     * rows, besides the words, and itemsWords and the counts skip those.
     */
    var words: MutableList<DrawingStudy> = ArrayList()
    var characters: MutableList<DrawingStudy> = ArrayList()
    /**
     * The words in the order the list holds them, without the card row.
     */
    var wordsCreationOrder: List<DrawingStudy> = ArrayList()
    /**
     * Its ownerGroup is the card that updateProgress fills. While it is null, updateProgress does
     * nothing.
     */
    var studyWordsHeader: DrawingStudy? = null
    var studyCharactersHeader: DrawingStudy? = null

    /**
     * Editing toggles the editChecked marks that onSaveAction writes as INCLUDED. load clears both
     * modes.
     */
    var isEditing = false
    var isSelection = false
    /**
     * The list holds single characters only, so the characters tab is not offered.
     */
    var charactersOnly = false
    /**
     * 0 makes setSpans fall back to the view's own width.
     */
    var screenWidth = 0
    var screenHeight = 0
    /**
     * Set by setSpans for both grid layout managers.
     */
    var listSpanCount = 1
    /**
     * -1 means no offset to restore after filtering.
     */
    var scrollPosition = -1
    /**
     * Shared by onEditListClick and onProgressClick, so a tap on one blocks the other for a second
     * too.
     */
    private var lastClickTime: Long = 0
    /**
     * Holds the exported text between export and saveFileToExternalStorage. It is emptied only
     * after a write that does not throw.
     */
    private var exportContent = ""

    /**
     * The rows of the tab shown, without the card row.
     */
    val itemsWords: List<DrawingStudy> get() = words.filter { it.ownerGroup == null && !it.isHidden }
    /**
     * Recomputed on each read, scanning the whole list each time.
     */
    val itemsCharacters: List<DrawingStudy> get() = characters.filter { it.ownerGroup == null && !it.isHidden }

    /**
     * The list of the tab shown.
     */
    val recyclerView: RecyclerView? get() = if (tabSelection == 0) recyclerViewWords else recyclerViewCharacters

    /**
     * Cleared only when it still points at this fragment, so a newer fragment that registered
     * first stays reachable.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (instance == this) instance = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set on each view creation, so the latest view's fragment is the one other screens reach.
        instance = this
        val view = inflater.inflate(R.layout.fragment_study_contents, container, false)
        currentView = view
        toolbar = view.findViewById(R.id.toolbar)
        progressBar = view.findViewById(R.id.progress_bar)
        emptyView = view.findViewById(R.id.empty_view)
        navigationView = view.findViewById(R.id.tab_layout_contents)
        charactersBadgeLayout = view.findViewById(R.id.layout_characters_badge)
        wordsLayout = view.findViewById(R.id.layout_words)
        charactersLayout = view.findViewById(R.id.layout_characters_list)
        recyclerViewWords = view.findViewById(R.id.recycler_view_words)
        recyclerViewCharacters = view.findViewById(R.id.recycler_view_characters)
        searchBarLayout = view.findViewById(R.id.search_bar_contents)
        searchView = view.findViewById(R.id.search_view_contents)
        selectionLayout = view.findViewById(R.id.layout_selection)
        onlineErrorLayout = view.findViewById(R.id.layout_online_error)
        // !! throws right away if the layout has no such button.
        floatingActionButtonEdit = view.findViewById<FloatingActionButton>(R.id.fab_edit)!!
        floatingActionButtonTop = view.findViewById<FloatingActionButton>(R.id.fab_top)!!
        floatingActionButtonProgress = view.findViewById<FloatingActionButton>(R.id.fab_progress)!!

        // On phones the screen has its own activity, left with the back arrow.
        if (!Utils.isTwoPane()) {
            toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar?.setNavigationOnClickListener(StudyContentsClickListener(this, 0))
        }
        // Builds the toolbar menu and sets which items show for the current modes.
        buildMenu()
        floatingActionButtonEdit.setOnClickListener(StudyContentsClickListener(this, 1))
        view.findViewById<View>(R.id.button_refresh_contents)?.setOnClickListener(StudyContentsClickListener(this, 2))
        view.findViewById<View>(R.id.button_check_all_items)?.setOnClickListener(StudyContentsClickListener(this, 3))
        view.findViewById<View>(R.id.button_reload_online)?.setOnClickListener(StudyContentsClickListener(this, 4))
        floatingActionButtonTop.setOnClickListener(StudyContentsClickListener(this, 5))
        view.findViewById<View>(R.id.button_selection_actions)?.setOnClickListener(StudyContentsClickListener(this, 6))
        view.findViewById<View>(R.id.button_close_search_contents)?.setOnClickListener(StudyContentsClickListener(this, 7))
        floatingActionButtonProgress.setOnClickListener(StudyContentsClickListener(this, 8))
        view.findViewById<View>(R.id.button_help_contents)?.setOnClickListener(ReadingNavigationClickListener(1))
        selectionLayout?.setOnClickListener(ReadingNavigationClickListener(2))

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting only hides the keyboard. Filtering happens on each change below.
                searchView?.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // The query is stored in temporaryText so updateData and updateCharactersUi can
                // apply it again after a reload. Both adapters are filtered, so the other tab
                // shows the same query.
                ApplicationController.instance.preferences.temporaryText = newText ?: ""
                adapterWords?.filter?.filter(newText ?: "")
                adapterCharacters?.filter?.filter(newText ?: "")
                return true
            }
        })

        // Exactly two tabs are rebuilt: position 0 for words and 1 for characters, matching
        // tabSelection.
        navigationView?.removeAllTabs()
        navigationView?.addTab(navigationView!!.newTab().setText(R.string.study_contents_words))
        navigationView?.addTab(navigationView!!.newTab().setText(R.string.hanzi))
        setTabLayout()

        // One listener serves both lists and shows the top button once the list has scrolled more
        // than 1000 px.
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                floatingActionButtonTop.visibility =
                    if (recyclerView.computeVerticalScrollOffset() > 1000) View.VISIBLE else View.GONE
            }
        }
        recyclerViewWords?.addOnScrollListener(scrollListener)
        recyclerViewCharacters?.addOnScrollListener(scrollListener)

        // A new view starts unfiltered. Setting the preference does not fire the search listener.
        ApplicationController.instance.preferences.temporaryText = ""
        // Posted, so the first load runs after onCreateView has returned and the view is attached.
        view.post { load() }
        return view
    }

    private fun buildMenu() {
        // Without a toolbar menu, nothing is built.
        val menu = toolbar?.menu ?: return
        // Cleared before inflating, so calling buildMenu again does not duplicate items.
        menu.clear()
        toolbar?.inflateMenu(R.menu.menu_study_contents)
        menu.findItem(R.id.action_search)?.setOnMenuItemClickListener(StudyMenuItemClickListener(this, 0))
        menu.findItem(R.id.action_sort)?.setOnMenuItemClickListener(StudyMenuItemClickListener(this, 1))
        menu.findItem(R.id.action_cancel)?.setOnMenuItemClickListener(StudyMenuItemClickListener(this, 2))
        menu.findItem(R.id.action_export)?.setOnMenuItemClickListener(StudyMenuItemClickListener(this, 3))
        menu.findItem(R.id.action_indicators)?.setOnMenuItemClickListener(StudyMenuItemClickListener(this, 4))
        menu.findItem(R.id.action_help)?.setOnMenuItemClickListener(StudyMenuItemClickListener(this, 5))
        menu.findItem(R.id.action_edit)?.setOnMenuItemClickListener(StudyMenuItemClickListener(this, 6))
        menu.findItem(R.id.action_select)?.setOnMenuItemClickListener(StudyMenuItemClickListener(this, 7))
        // Same index as the edit item. onCreateViewMenuItem branches on the item id, sending
        // action_edit to the list editor and any other item into editing mode.
        menu.findItem(R.id.action_include)?.setOnMenuItemClickListener(StudyMenuItemClickListener(this, 6))
        updateMenu()
    }

    /**
     * Selection and editing show only their cancel item; the export and edition items need a
     * stored list.
     */
    fun updateMenu() {
        val menu = toolbar?.menu ?: return
        val modes = isEditing || isSelection
        // Only category 10 counts as a stored list here.
        val stored = drawingList?.category == 10
        menu.findItem(R.id.action_cancel)?.isVisible = modes
        menu.findItem(R.id.action_search)?.isVisible = !modes
        menu.findItem(R.id.action_sort)?.isVisible = !modes
        menu.findItem(R.id.action_indicators)?.isVisible = !modes
        // Online lists (category 13) hide the select, include and export items.
        menu.findItem(R.id.action_select)?.isVisible = !modes && drawingList?.category != 13
        menu.findItem(R.id.action_include)?.isVisible = !modes && drawingList?.category != 13
        menu.findItem(R.id.action_edit)?.isVisible = !modes && stored
        menu.findItem(R.id.action_export)?.isVisible = !modes && drawingList?.category != 13
        // The selection bar shows in both modes.
        selectionLayout?.visibility = if (modes) View.VISIBLE else View.GONE
    }

    private fun setTabLayout() {
        // Cleared first, so repeated calls leave a single tab listener.
        navigationView?.clearOnTabSelectedListeners()
        navigationView?.addOnTabSelectedListener(SetTabLayoutListener(this))
    }

    fun load() {
        load(false)
    }

    /**
     * Shows the list in drawingList, reading its words again.
     */
    fun load(force: Boolean) {
        // Without a view, nothing is shown.
        val view = currentView ?: return
        val list = drawingList
        // With no list, the empty message shows and the loading indicator is hidden.
        if (list == null) {
            emptyView?.visibility = View.VISIBLE
            progressBar?.visibility = View.GONE
            return
        }
        // force drops the rows cached on the list, items and itemsA, which loadItems and
        // loadCharacters fill.
        if (force) {
            list.items = null
            list.itemsA = null
        }
        toolbar?.title = list.chinese
        // In the two-pane layout the main screen's title names the list too.
        if (Utils.isTwoPane() && MainActivity.instance != null) setActivityTitle(list.chinese)
        // Loading leaves both modes, and the menu follows.
        isEditing = false
        isSelection = false
        updateMenu()
        onlineErrorLayout?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE
        // The tab bar is disabled during the load.
        navigationView?.isEnabled = false
        // Fresh lists, and adapters detached, so rows of the previous list are not shown
        // meanwhile.
        words = ArrayList()
        characters = ArrayList()
        recyclerViewWords?.adapter = null
        recyclerViewCharacters?.adapter = null
        checkProgressButton()
        // tabSelection is clamped to 0..1. Selecting a tab that is not selected fires the tab
        // listener, but an already selected tab fires only a reselect, so the listener is called
        // directly. With no tab bar, the words are loaded straight away.
        val tab = navigationView?.getTabAt(tabSelection.coerceIn(0, 1))
        if (tab != null && !tab.isSelected) {
            navigationView?.selectTab(tab)
        } else if (tab != null) {
            SetTabLayoutListener(this).onTabSelected(tab)
        } else {
            setAdapterWords(view, list.category == 13)
        }
    }

    /**
     * Shows another list, or the same list with fresh contents.
     */
    fun refresh(list: Lesson) {
        // drawingList is companion state, so the new list is also what other screens and callbacks
        // see.
        drawingList = list
        load(true)
    }

    /**
     * Reads the contents again after a change of settings. reloadAll also reads the words again.
     */
    fun updateData(reloadAll: Boolean) {
        // No words adapter means nothing was shown yet, so a full load runs. Otherwise only the
        // current query is applied again to both tabs.
        if (reloadAll || adapterWords == null) {
            load(true)
            return
        }
        adapterWords?.filter?.filter(ApplicationController.instance.preferences.temporaryText)
        adapterCharacters?.filter?.filter(ApplicationController.instance.preferences.temporaryText)
    }

    fun setAdapterWords(view: View, online: Boolean) {
        // Runs setAdapterWordsLoad in a coroutine on the main thread, and returns at once.
        CoroutineScope(Dispatchers.Main).launch {
            setAdapterWordsLoad(view, online)
        }
    }

    fun setAdapterWords(view: View) {
        // Online when the list's category is 13.
        setAdapterWords(view, drawingList?.category == 13)
    }

    fun setAdapterCharacters(view: View, online: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // No callback is given to this load.
            setAdapterCharacters(view, online, null)
        }
    }

    /**
     * The list's words. Online lists are read from the online study-lists service and kept only
     * for the words this app holds.
     */
    fun loadItems(online: Boolean) {
        // Without a list, words and the caches stay as they were.
        val list = drawingList ?: return
        val loaded = if (online) {
            try {
                // The request runs synchronously, so under Android's rules this call must not
                // happen on the main thread.
                val onlineList = readOnlineList(openOnlineConnection(), onlineRequest(list))
                // A reply without a list posts StudyContentsRunnable 7 and leaves the rows empty.
                // Any thrown error, such as connection, timeout or bad JSON, posts 9 instead.
                if (onlineList != null) onlineWords(onlineList) else {
                    currentView?.post(StudyContentsRunnable(this, 7))
                    ArrayList()
                }
            } catch (e: Exception) {
                currentView?.post(StudyContentsRunnable(this, 9))
                ArrayList()
            }
        } else {
            ApplicationController.instance.database.queryDrawingItems(list, false)
        }
        // The view type is the word row layout, which the adapter uses to pick the row's look.
        for (study in loaded) study.viewType = R.layout.study_items_word_view
        // A separate copy in reading order, kept apart from words. loadCharacters walks it for
        // online lists.
        wordsCreationOrder = loaded.toList()
        // True only for a non-empty list whose words are each one char long. ["A", "B"] gives
        // true, while ["AB"] and an empty list give false.
        charactersOnly = loaded.isNotEmpty() && loaded.all { it.word.length == 1 }
        // The rows are cached on the list until load(true) clears them.
        list.items = ArrayList(loaded)
        words = loaded.toMutableList()
    }

    /**
     * The characters of the list's words.
     */
    fun loadCharacters(online: Boolean) {
        val list = drawingList ?: return
        val loaded = if (online) {
            // Walks the words in their order and takes each char once. Words "AB" and "BC" look up
            // A, B and C; a char whose stored entry has an empty word is skipped.
            val found = ArrayList<DrawingStudy>()
            val seen = HashSet<String>()
            for (word in wordsCreationOrder) {
                // Iterates the word's chars one UTF-16 unit at a time.
                for (c in word.word) {
                    if (seen.add(c.toString())) {
                        val study = ApplicationController.instance.database.getDrawingStudy(c.toString())
                        if (study.word.isNotEmpty()) found.add(study)
                    }
                }
            }
            found
        } else {
            // The database returns the characters of a stored list.
            ApplicationController.instance.database.queryDrawingItems(list, true)
        }
        // The view type is the character row layout.
        for (study in loaded) study.viewType = R.layout.study_items_character_view
        list.itemsA = ArrayList(loaded)
        characters = loaded.toMutableList()
    }

    /**
     * Words take one column on phones and more on wider screens; section headers span them all.
     */
    fun setSpans() {
        // Falls back to the view's width, or 0 when there is no view, which gives one column.
        val width = if (screenWidth > 0) screenWidth else (currentView?.width ?: 0)
        val density = resources.displayMetrics.density
        // The width in dp decides the columns. 1080 px at density 2.75 is about 393 dp, so one
        // column; 1600 px at 2.0 is 800 dp, so two.
        listSpanCount = if (width / density >= 600) 2 else 1
        for (recycler in listOf(recyclerViewWords, recyclerViewCharacters)) {
            // Lists without a GridLayoutManager are left as they are.
            val manager = recycler?.layoutManager as? GridLayoutManager ?: continue
            val adapter = recycler.adapter as? DrawingStudyItemAdapter
            manager.spanCount = listSpanCount
            // The lookup gets the list's adapter, or null when it is not a
            // DrawingStudyItemAdapter.
            manager.spanSizeLookup = SetSpansLookup(adapter, this)
        }
    }

    /**
     * The number of characters, shown when the characters tab is hidden. The adapters call this
     * after each filtering, so the empty message follows the rows shown.
     */
    fun updateBadge() {
        // The empty message follows the filtered rows of the tab shown. It appears when the search
        // leaves no word row, even though headers may remain.
        val adapter = if (tabSelection == 0) adapterWords else adapterCharacters
        if (adapter != null) {
            emptyView?.visibility =
                if (adapter.filteredCharacters.none { it.ownerGroup == null && !it.isHidden }) View.VISIBLE else View.GONE
        }
        // Counts words. When charactersOnly holds, each word is one character.
        val count = words.count { it.ownerGroup == null && !it.isHidden }
        currentView?.findViewById<TextView>(R.id.text_characters_badge)?.text =
            Utils.getString(context, R.string.hanzi) + " (" + count + ")"
        // Without a second tab, the badge count is not set.
        val tab = navigationView?.getTabAt(1) ?: return
        val charactersCount = characters.count { it.ownerGroup == null && !it.isHidden }
        // The characters tab shows its row count as a badge, or no badge when the count is 0.
        if (charactersCount > 0) tab.orCreateBadge.number = charactersCount else tab.removeBadge()
    }

    /**
     * The card: the list's title, description, study switch, stored and update states, and its
     * progress, the share of the possible score of the words, in all skills and in the writing (A
     * and B) and oral (C and D) ones.
     */
    fun updateProgress() {
        // With no card row, neither the card nor the progress is filled.
        val group = studyWordsHeader?.ownerGroup ?: return
        val list = drawingList
        if (list != null) {
            group.title = list.chinese
            group.chinese = list.chinese
            group.description = list.description
            // Category 12 follows a preference, while other lists use their completed flag.
            group.isEnabled = if (list.category == 12) ApplicationController.instance.preferences.studyFavoriteList else list.completed
            group.isDownloaded = list.isDownloaded
            // An update is flagged only on stored lists (category 10).
            group.hasUpdate = list.category == 10 && list.isHidden2
        }
        val rows = words.filter { it.ownerGroup == null && !it.isHidden }
        // With no word rows, every figure is 0. This also avoids dividing by zero below.
        if (rows.isEmpty()) {
            group.progressTotal = 0
            group.progressWriting = 0
            group.progressOral = 0
            return
        }
        // The total averages both scores over all rows. Rows (A 80, oral 60) and (A 40, oral 20)
        // sum to 200, which divided by 4 gives 50. Each figure is clamped to 0..100.
        group.progressTotal = rows.sumOf { it.scorePercentA + it.scorePercent }.div(rows.size * 2).toInt().coerceIn(0, 100)
        // For the same rows, writing is (80 + 40) / 2 = 60 and oral is (60 + 20) / 2 = 40.
        group.progressWriting = (rows.sumOf { it.scorePercentA } / rows.size).toInt().coerceIn(0, 100)
        group.progressOral = (rows.sumOf { it.scorePercent } / rows.size).toInt().coerceIn(0, 100)
    }

    /**
     * Fills the card again from the list and redraws it.
     */
    fun updateInformation() {
        // The card is filled before position 0, the card row, is redrawn.
        updateProgress()
        checkProgressButton()
        adapterWords?.notifyItemChanged(0)
    }

    /**
     * The progress button is offered for the stored lists.
     */
    fun checkProgressButton() {
        // Shown only when the list is stored (category 10) and completed is true.
        floatingActionButtonProgress.visibility =
            if (drawingList?.category == 10 && drawingList?.completed == true) View.VISIBLE else View.GONE
    }

    /**
     * The rows of the tab shown that are marked as included.
     */
    private fun checkedWords(): List<DrawingStudy> =
        (if (tabSelection == 0) itemsWords else itemsCharacters).filter { it.editChecked }

    /**
     * The associations exercise on the included words.
     */
    fun openAssociations(learned: Boolean) {
        // Falls back to the main activity when the fragment is detached, and does nothing if
        // neither exists.
        val context = activity ?: MainActivity.instance ?: return
        val intent = Intent(context, com.calderix.cantoneseguru.ui.study.session.AssociationActivity::class.java)
        // The list is sent without its rows, and characters tells which tab was shown.
        intent.putExtra("drawingList", listForIntent())
        intent.putExtra("characters", tabSelection == 1)
        context.startActivity(intent)
    }

    /**
     * Intensive writing on the included words. Without premium, only the free list, as for Start.
     */
    fun openIntensiveWriting(learned: Boolean) {
        val context = activity ?: MainActivity.instance ?: return
        // Without an active subscription, only the list with this key goes on. Any other list
        // shows the premium message.
        if (!ApplicationController.instance.preferences.activeSubscription && drawingList?.key != "6527ed60-4105-44da-9e69-6d63b774f4aa") {
            Utils.showMessage(context, Utils.getString(context, R.string.premium_only_message))
            return
        }
        // selectionList is refilled with the included rows of the tab shown before the exercise
        // starts.
        selectionList.clear()
        selectionList.addAll(checkedWords())
        val intent = Intent(context, IntensiveWritingActivity::class.java)
        intent.putExtra("drawingList", listForIntent())
        intent.putExtra("characters", tabSelection == 1)
        context.startActivity(intent)
    }

    private fun listForIntent(): Lesson? {
        // The copy is sent in the intent with its rows dropped.
        val list = drawingList?.copy() ?: return null
        list.items = null
        list.itemsA = null
        return list
    }

    /**
     * Reads the online version of the list and saves it over the stored one.
     */
    fun updateList() {
        val list = drawingList ?: return
        val context = activity ?: return
        val dialog = MessageDialog()
        dialog.showMessage(
            context, R.drawable.ic_cloud_download, list.chinese,
            Utils.getString(context, R.string.study_contents_update_message), R.drawable.ic_download,
            Utils.getString(context, R.string.list_update), false, false
        ) {
            // The progress indicator shows while the online list is read.
            progressBar?.visibility = View.VISIBLE
            val request = onlineRequest(list)
            // Network work runs on a plain thread. parseOnlineList posts its outcome back to the
            // view, and a thrown error posts StudyContentsRunnable 9.
            Thread {
                try {
                    parseOnlineList(openOnlineConnection(), UpdateListCallback(this, dialog), this, request)
                } catch (e: Exception) {
                    currentView?.post(StudyContentsRunnable(this, 9))
                }
            }.start()
        }
    }

    /**
     * Exports the list: its writing sheet, or its words as a text file.
     */
    fun export(writingSheet: Boolean) {
        if (writingSheet) {
            selectionList.clear()
            // The rows of the tab shown go into selectionList, which the sheet export reads.
            selectionList.addAll(if (tabSelection == 0) itemsWords else itemsCharacters)
            // The sheet is made of the list's characters, read here when their tab was not opened.
            if (characters.isEmpty()) loadCharacters(drawingList?.category == 13)
            ExportWritingSheetCallback(this).invoke()
            return
        }
        val list = drawingList ?: return
        // One line per word, with fields joined by tabs and lines by CRLF. A word W with
        // transcription T and translation R gives "W\tT\tR".
        exportContent = itemsWords.joinToString("\r\n") { it.word + "\t" + it.transcription + "\t" + it.translation }
        // The user picks where to create the document. The text waits in exportContent until
        // saveFileToExternalStorage gets that document's Uri.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TITLE, list.chinese + ".txt")
        @Suppress("DEPRECATION")
        (activity ?: MainActivity.instance)?.startActivityForResult(intent, 1)
    }

    fun saveFileToExternalStorage(uri: Uri) {
        val context = activity ?: MainActivity.instance ?: return
        try {
            // Opened for writing. When the resolver gives no descriptor, nothing is written, and
            // exportContent is still cleared.
            context.contentResolver.openFileDescriptor(uri, "w")?.use {
                FileOutputStream(it.fileDescriptor).use { stream ->
                    stream.write(exportContent.toByteArray(Charsets.UTF_8))
                }
            }
            exportContent = ""
        } catch (e: Exception) {
            // On failure the error is logged and shown, and exportContent is kept.
            Utils.logError(e, "saveFileToExternalStorage()", uri.toString())
            Utils.showMessage(context, e.localizedMessage ?: e.toString())
        }
    }

    /**
     * A word's favourite flag changed on its details screen.
     */
    fun refreshFavorite(study: DrawingStudy) {
        // Rows are matched by word in both tabs, so every row of that word takes the flag.
        for (adapter in listOf(adapterWords, adapterCharacters)) {
            val rows = adapter?.filteredCharacters ?: continue
            rows.forEachIndexed { index, row ->
                if (row.ownerGroup == null && !row.isHidden && row.word == study.word) {
                    row.flagged = study.flagged
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * A word was included in or left out of the sessions on its details screen.
     */
    fun refreshIncluded(study: DrawingStudy) {
        for (adapter in listOf(adapterWords, adapterCharacters)) {
            val rows = adapter?.filteredCharacters ?: continue
            rows.forEachIndexed { index, row ->
                if (row.ownerGroup == null && !row.isHidden && row.word == study.word) {
                    row.editChecked = study.editChecked
                    adapter.notifyItemChanged(index)
                }
            }
        }
        // The card row is redrawn too.
        adapterWords?.notifyItemChanged(0)
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Item ids 1 and 2 are the ones onContextItemSelected handles.
        menu.add(0, 1, 0, R.string.favorites)
        menu.add(0, 2, 1, R.string.exportWritingSheet)
    }

    /**
     * The long-pressed word: 1 switches its favourite flag, 2 exports its writing sheet.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The row is the one the adapter of the tab shown keeps at itemPosition.
        val adapter = if (tabSelection == 0) adapterWords else adapterCharacters
        val study = adapter?.getItem(adapter.itemPosition) ?: return false
        val context = activity ?: return false
        when (item.itemId) {
            1 -> {
                // The flag is switched, saved, redrawn, and then the lists screen updates.
                study.flagged = !study.flagged
                ApplicationController.instance.database.updateFavorite(study)
                adapter.notifyItemChanged(adapter.itemPosition)
                StudyListsFragment.instance?.updateData(false, true)
            }
            2 -> {
                // A single word goes into selectionList for its writing sheet.
                selectionList.clear()
                selectionList.add(study)
                val dialog = MessageDialog()
                dialog.showMessage(
                    context, R.drawable.ic_share, study.word, Utils.getString(context, R.string.exportWritingSheet),
                    R.drawable.ic_share, Utils.getString(context, R.string.exportWritingSheet), false, false,
                    ExportCompletedAction(this)
                )
            }
            else -> return false
        }
        return true
    }

    /**
     * Entering selection unchecks every row of both tabs, so a new selection starts empty. The
     * editChecked marks are left as they are.
     */
    private fun setModes(editing: Boolean, selection: Boolean) {
        isEditing = editing
        isSelection = selection
        if (selection) {
            for (row in words) row.checked = false
            for (row in characters) row.checked = false
        }
        updateMenu()
        // The edit button is disabled in either mode.
        floatingActionButtonEdit.isEnabled = !editing && !selection
        // Both lists are redrawn for the new mode.
        refreshContents(this)
    }

    companion object {
        /**
         * A static reference to the fragment, set in onCreateView and cleared in onDestroy.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: StudyContentsFragment? = null

        @JvmStatic
        fun getInstance(): StudyContentsFragment? = instance

        /**
         * The list shown.
         */
        @JvmField
        var drawingList: Lesson? = null

        /**
         * 0 shows the words, 1 the characters.
         */
        @JvmField
        var tabSelection = 0

        /**
         * The words picked for an exercise or an export.
         */
        @JvmField
        val selectionList: MutableList<DrawingStudy> = ArrayList()

        /**
         * Configures a POST to the service's "/list" path, with JSON in and out and 10-second
         * connect and read timeouts. Nothing is sent until readOnlineList writes the body.
         */
        private fun openOnlineConnection(): HttpURLConnection {
            val conn = URL(ApplicationController.instance.preferences.onlineListsServiceUrl + "/list")
                .openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "application/json; utf-8")
            conn.setRequestProperty("Accept", "application/json")
            conn.doOutput = true
            conn.connectTimeout = 10000
            conn.readTimeout = 10000
            return conn
        }

        /**
         * The body is {"uuid": key}, with the list's key.
         */
        private fun onlineRequest(list: Lesson): String {
            val json = JsonObject()
            json.addProperty("uuid", list.key)
            return json.toString()
        }

        /**
         * Posts the request and reads the reply {"list":{uuid, title, description, group,
         * date_creation, date_maj, entries:["word|section", …]}}. A reply without a list gives
         * null.
         */
        private fun readOnlineList(conn: HttpURLConnection, json: String): Lesson? {
            // The body is written and its stream closed before the reply is read.
            conn.outputStream.use { os ->
                val input = json.toByteArray(charset("utf-8"))
                os.write(input, 0, input.size)
            }
            // Reading the input stream throws on an HTTP error status, and callers catch that.
            val body = BufferedReader(InputStreamReader(conn.inputStream, "utf-8")).use { it.readText() }
            val reply = JsonParser.parseString(body).asJsonObject
            // A missing "list", or one that is not an object, gives null.
            val item = reply.get("list")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            // A copy of the shown list, or a new Lesson. Only fields present in the reply
            // overwrite it.
            val list = drawingList?.copy() ?: Lesson()
            list.key = item.get("uuid")?.asString ?: list.key
            item.get("title")?.let { list.chineseRaw = it.asString }
            item.get("description")?.let { list.descriptionRaw = it.asString }
            item.get("group")?.let { list.translationRaw = it.asString }
            item.get("date_creation")?.let { list.startTime = Utils.toTimestamp(it.asLong, true) }
            item.get("date_maj")?.let { list.endTime = Utils.toTimestamp(it.asLong, true) }
            // Missing entries give an empty list.
            list.entries = item.getAsJsonArray("entries")?.map { it.asString }?.toMutableList() ?: ArrayList()
            return list
        }

        /**
         * The stored words of an online list, each with its section.
         */
        private fun onlineWords(list: Lesson): ArrayList<DrawingStudy> {
            val sections = LinkedHashMap<String, String>()
            for (entry in list.entries ?: emptyList<String>()) {
                // Blank entries are skipped.
                if (entry.isBlank()) continue
                val parts = entry.split("|")
                // The part before the first "|", with spaces removed, is the word, and the rest
                // rejoined with "|" is the section. "A B|S1|x" gives word "AB" and section "S1|x".
                // An entry without "|" gets an empty section, and a repeated word keeps its first
                // place but takes the last section.
                sections[parts[0].replace(" ", "")] = parts.drop(1).joinToString("|")
            }
            val found = ApplicationController.instance.database.getTmpDrawingStudies(sections)
            val byWord = found.associateBy { it.word }
            val ordered = ArrayList<DrawingStudy>()
            // Rows follow the order of the entries. Words not stored are dropped.
            for ((word, section) in sections) {
                val study = byWord[word] ?: continue
                study.section = section
                ordered.add(study)
            }
            return ordered
        }

        /**
         * Reads an online list and hands it to callback on the main thread.
         */
        @JvmStatic
        fun parseOnlineList(conn: HttpURLConnection, callback: (Lesson) -> Unit, fragment: StudyContentsFragment, json: String) {
            // Runs on the caller's thread and does network work there. When currentView is null,
            // nothing is posted and the callback never runs.
            val list = readOnlineList(conn, json)
            if (list == null) {
                fragment.currentView?.post(StudyContentsRunnable(fragment, 7))
                return
            }
            // The callback is not invoked here but handed to the posted runnable with the list.
            fragment.currentView?.post(StudyMultiRunnable(5, callback, list))
        }

        @JvmStatic
        fun publishOnlineList(callback: (Lesson) -> Unit, list: Lesson) {
            callback.invoke(list)
        }

        /**
         * The words were saved: the contents and the lists follow.
         */
        @JvmStatic
        fun applyLoadedStudies(fragment: StudyContentsFragment, enabled: Boolean) {
            // After the save, the loading indicator is hidden, the contents are read again and the
            // lists screen updates.
            fragment.progressBar?.visibility = View.GONE
            fragment.load(true)
            StudyListsFragment.instance?.updateData(false, enabled)
        }

        @JvmStatic
        fun onHelpClick(view: View) {
            val context = view.context
            // The help screen is a popup or a full activity, chosen through Utils.usePopups.
            val intent = if (!Utils.usePopups()) Intent(context, HelpActivity::class.java)
            else Intent(context, HelpPopupActivity::class.java)
            intent.putExtra("type", 1)
            context.startActivity(intent)
        }

        @JvmStatic
        fun onSearchViewClick(view: View) {
            view.requestFocus()
        }

        @JvmStatic
        fun toggleSearchBar(fragment: StudyContentsFragment) {
            val bar = fragment.searchBarLayout ?: return
            // A visible bar is closed, which also clears the query. A hidden one is shown with its
            // search view expanded.
            if (bar.visibility == View.VISIBLE) {
                onSearchBarClick(fragment, bar)
            } else {
                bar.visibility = View.VISIBLE
                fragment.searchView?.isIconified = false
                fragment.searchView?.post(ViewRunnable(fragment.searchView!!, 0))
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        @JvmStatic
        fun refreshContents(fragment: StudyContentsFragment) {
            // Every row of both lists is redrawn, since a mode change affects them all.
            fragment.adapterWords?.notifyDataSetChanged()
            fragment.adapterCharacters?.notifyDataSetChanged()
        }

        /**
         * The actions on the checked words.
         */
        @JvmStatic
        fun commitSelection(fragment: StudyContentsFragment) {
            val context = fragment.activity ?: return
            // The checked rows of the tab shown. With none, no dialog opens.
            val selection = (if (tabSelection == 0) fragment.itemsWords else fragment.itemsCharacters).filter { it.checked }
            if (selection.isEmpty()) return
            val list = drawingList ?: return
            val completed = ActionSelectionCompleted(fragment)
            val texts = arrayListOf(
                Utils.getString(context, R.string.study_contents_favorites_add),
                Utils.getString(context, R.string.study_contents_favorites_remove),
                Utils.getString(context, R.string.study_contents_known),
                Utils.getString(context, R.string.study_contents_reset)
            )
            // Four actions in the same order as texts. The boolean picks add or remove for
            // favourites, and known (false) or reset (true) for progress.
            val actions = arrayListOf<() -> Any?>(
                { runAction(fragment) { ActionSaveFavoritesAction(fragment, selection, true, ActionSaveFavoritesCallback(completed)).invoke() } },
                { runAction(fragment) { ActionSaveFavoritesAction(fragment, selection, false, ActionSaveFavoritesCallback(completed)).invoke() } },
                { runAction(fragment) { ActionSaveProgressAction(fragment, selection, false, ActionSaveProgressCallback(completed)).invoke() } },
                { runAction(fragment) { ActionSaveProgressAction(fragment, selection, true, ActionSaveProgressCallback(completed)).invoke() } }
            )
            // Only stored lists (category 10) offer delete, as a fifth option.
            if (list.category == 10) {
                texts.add(Utils.getString(context, R.string.study_contents_delete))
                actions.add { runAction(fragment) { ActionDeleteAction(fragment, selection, list, ActionDeleteCallback(completed)).invoke() } }
            }
            MessageDialog().showOptions(
                context, R.drawable.ic_edit, Utils.getString(context, R.string.selected) + " (" + selection.size + ")", "",
                emptyList(), texts, texts.map { false }, true, actions
            )
        }

        private fun runAction(fragment: StudyContentsFragment, action: suspend () -> Unit) {
            // Before the action runs, the progress indicator shows and the view is disabled.
            // Selection mode is also left, so the menu is back to normal while it works.
            fragment.progressBar?.visibility = View.VISIBLE
            fragment.currentView?.isEnabled = false
            fragment.isSelection = false
            fragment.updateMenu()
            // Launched on the main thread. The suspend action itself decides where its work runs.
            CoroutineScope(Dispatchers.Main).launch { action() }
        }

        /**
         * Saves which words are included in the sessions.
         */
        @JvmStatic
        fun onSaveAction(fragment: StudyContentsFragment) {
            // Rows of both tabs are written, so changes made on either tab are saved.
            val rows = fragment.itemsWords + fragment.itemsCharacters
            val db = ApplicationController.instance.database.writableDatabase
            // One transaction, so either all rows are updated or none are.
            db.beginTransaction()
            try {
                for (row in rows) {
                    // Each row's word is matched against STUDY_ID, and INCLUDED becomes 1 or 0.
                    db.execSQL(
                        " UPDATE DRAWING_STUDY SET INCLUDED = ? WHERE STUDY_ID = ? ",
                        arrayOf<Any>(if (row.editChecked) 1 else 0, row.word)
                    )
                }
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                Utils.logError(e, "onSaveAction()", " UPDATE DRAWING_STUDY SET INCLUDED = ? WHERE STUDY_ID = ? ")
                fragment.activity?.let { Utils.showMessage(it, e.localizedMessage ?: e.toString()) }
                // Returns after finally ends the transaction. Without setTransactionSuccessful the
                // updates roll back, and the modes stay on.
                return
            } finally {
                db.endTransaction()
            }
            // Only after a successful save is editing left and the runnable posted.
            fragment.setModes(false, false)
            fragment.currentView?.post(StudyBooleanRunnable(fragment, true, 0))
        }

        @JvmStatic
        fun onEditListClick(fragment: StudyContentsFragment) {
            val list = drawingList ?: return
            val context = fragment.activity ?: return
            // Taps within a second of the last accepted one are ignored.
            if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000) return
            fragment.lastClickTime = SystemClock.elapsedRealtime()
            val intent = if (!Utils.isTablet()) Intent(context, StudyListEditionActivity::class.java)
            else Intent(context, StudyListEditionPopupActivity::class.java)
            // The editor gets a copy of the list.
            val copy = list.copy()
            intent.putExtra("source", copy)
            intent.putExtra("download", false)
            intent.putExtra("from", "contents")
            context.startActivity(intent)
        }

        /**
         * The check-all button checks every row of the tab shown, or unchecks them when all are
         * checked.
         */
        @JvmStatic
        fun refreshCheckAllState(fragment: StudyContentsFragment) {
            // If every row is checked, all are unchecked; otherwise all become checked, so with 3
            // of 5 checked one tap checks all 5. An empty tab counts as all checked, so nothing
            // changes. Editing works on editChecked, and other modes work on checked.
            val rows = if (tabSelection == 0) fragment.itemsWords else fragment.itemsCharacters
            if (fragment.isEditing) {
                val all = rows.all { it.editChecked }
                for (row in rows) row.editChecked = !all
            } else {
                val all = rows.all { it.checked }
                for (row in rows) row.checked = !all
            }
            refreshContents(fragment)
        }

        @JvmStatic
        fun showNoResultsOnline(fragment: StudyContentsFragment) {
            fragment.progressBar?.visibility = View.GONE
            // The empty message text is replaced. resetOnlineState puts the default back.
            fragment.emptyView?.text = Utils.getString(fragment.context, R.string.study_online_empty)
            fragment.emptyView?.visibility = View.VISIBLE
        }

        @JvmStatic
        fun resetOnlineState(fragment: StudyContentsFragment) {
            fragment.onlineErrorLayout?.visibility = View.GONE
            fragment.emptyView?.visibility = View.GONE
            // Restores the default empty message.
            fragment.emptyView?.text = Utils.getString(fragment.context, R.string.nothing_to_show)
        }

        @JvmStatic
        fun showOnlineError(fragment: StudyContentsFragment) {
            fragment.progressBar?.visibility = View.GONE
            fragment.onlineErrorLayout?.visibility = View.VISIBLE
        }

        /**
         * The back arrow leaves editing or selection first, then the screen.
         */
        @JvmStatic
        fun onCreateViewClick(fragment: StudyContentsFragment, view: View) {
            // The back arrow leaves editing or selection first and leaves the screen only when
            // neither is on.
            if (fragment.isEditing || fragment.isSelection) {
                fragment.setModes(false, false)
            } else {
                @Suppress("DEPRECATION")
                fragment.activity?.onBackPressed()
            }
        }

        @JvmStatic
        fun onEditFabClick(fragment: StudyContentsFragment, view: View) {
            onEditListClick(fragment)
        }

        @JvmStatic
        fun onRefreshClick(fragment: StudyContentsFragment, view: View) {
            // The refresh button forces a full reload.
            fragment.load(true)
        }

        @JvmStatic
        fun onCheckAllClick(fragment: StudyContentsFragment, view: View) {
            refreshCheckAllState(fragment)
        }

        @JvmStatic
        fun onReloadClick(fragment: StudyContentsFragment, view: View) {
            // Hides the error and empty views before reloading.
            resetOnlineState(fragment)
            fragment.load(true)
        }

        /**
         * Back to the top of the tab shown.
         */
        @JvmStatic
        fun handleViewClick(fragment: StudyContentsFragment, view: View) {
            // Jumps straight to the top and hides the button without waiting for the scroll
            // listener.
            fragment.recyclerView?.scrollToPosition(0)
            fragment.floatingActionButtonTop.visibility = View.GONE
        }

        /**
         * In selection, the actions on the checked words; in editing, saves the included words.
         */
        @JvmStatic
        fun onAddListClick(fragment: StudyContentsFragment, view: View) {
            // In editing the posted runnable has index 4, otherwise 3.
            if (fragment.isEditing) {
                fragment.currentView?.post(StudyContentsRunnable(fragment, 4))
            } else {
                fragment.currentView?.post(StudyContentsRunnable(fragment, 3))
            }
        }

        /**
         * Closes the search bar and shows every row again.
         */
        @JvmStatic
        fun onSearchBarClick(fragment: StudyContentsFragment, view: View) {
            // Clearing the query fires onQueryTextChange too. The lines after it set the same
            // empty state directly.
            fragment.searchView?.setQuery("", false)
            fragment.searchView?.clearFocus()
            fragment.searchBarLayout?.visibility = View.GONE
            ApplicationController.instance.preferences.temporaryText = ""
            fragment.adapterWords?.filter?.filter("")
            fragment.adapterCharacters?.filter?.filter("")
        }

        /**
         * The progress of the list.
         */
        @JvmStatic
        fun onProgressClick(fragment: StudyContentsFragment, view: View) {
            val context = fragment.activity ?: MainActivity.instance ?: return
            // Taps within a second of the last accepted one are ignored.
            if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000) return
            fragment.lastClickTime = SystemClock.elapsedRealtime()
            val intent = Intent(context, ProgressActivity::class.java)
            // Without a list, the progress screen gets no "source".
            val list = drawingList?.copy()
            if (list != null) {
                list.items = null
                list.itemsA = null
                intent.putExtra("source", list)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun handleMenuItem(fragment: StudyContentsFragment, item: MenuItem): Boolean {
            // Posts StudyContentsRunnable 1 and reports the item as handled.
            fragment.currentView?.post(StudyContentsRunnable(fragment, 1))
            return true
        }

        /**
         * Words sorted by their Jyutping or by their characters.
         */
        @JvmStatic
        fun onSortMenuItem(fragment: StudyContentsFragment, item: MenuItem): Boolean {
            val context = fragment.activity ?: return false
            // One BooleanRef is shared by the check handler and the confirm handler.
            val updated = kotlin.jvm.internal.Ref.BooleanRef()
            // The current order preselects Hanzi when not sorting by Jyutping, and Jyutping
            // otherwise.
            val byPinyin = ApplicationController.instance.preferences.sortWordsByPinyin
            MessageDialog().showChecks(
                context, R.drawable.ic_list, Utils.getString(context, R.string.study_contents_sort),
                listOf(Utils.getString(context, R.string.hanzi), Utils.getString(context, R.string.study_contents_sort_jyutping)),
                2, listOf(!byPinyin, byPinyin), SortLambda(updated), SortAction(updated, fragment)
            )
            return true
        }

        @JvmStatic
        fun onCancelMenuItem(fragment: StudyContentsFragment, item: MenuItem): Boolean {
            fragment.setModes(false, false)
            return true
        }

        @JvmStatic
        fun onCreateViewOverflowItem(fragment: StudyContentsFragment, item: MenuItem): Boolean {
            // Export opens a choice between the writing sheet and the text file, which call
            // export(true) and export(false).
            val context = fragment.activity ?: return false
            MessageDialog().showOptions(
                context, R.drawable.ic_share, Utils.getString(context, R.string.export_title), "",
                emptyList(),
                listOf(Utils.getString(context, R.string.exportWritingSheet), Utils.getString(context, R.string.study_contents_export_text)),
                listOf(true, false), true,
                listOf({ fragment.export(true) }, { fragment.export(false) })
            )
            return true
        }

        /**
         * Which indicators the rows show.
         */
        @JvmStatic
        fun handleIndicatorsMenu(fragment: StudyContentsFragment, item: MenuItem): Boolean {
            val context = fragment.activity ?: return false
            val preferences = ApplicationController.instance.preferences
            val updated = kotlin.jvm.internal.Ref.BooleanRef()
            // Five checks, preset from the current indicator preferences in the order listed.
            MessageDialog().showChecks(
                context, R.drawable.ic_list, Utils.getString(context, R.string.study_contents_indicators),
                listOf(
                    Utils.getString(context, R.string.study_contents_show_transcription),
                    Utils.getString(context, R.string.study_contents_show_translations),
                    Utils.getString(context, R.string.study_contents_show_level),
                    Utils.getString(context, R.string.favorites),
                    Utils.getString(context, R.string.study_contents_show_state)
                ),
                1,
                listOf(
                    preferences.listContentShowTranscription, preferences.listContentShowTranslations,
                    preferences.listContentShowLevel, preferences.listContentShowFavorite, preferences.listContentShowState
                ),
                SetIndicatorsLambda1(updated), SetIndicatorsAction(updated, fragment)
            )
            return true
        }

        @JvmStatic
        fun onToolbarItemClick(fragment: StudyContentsFragment, item: MenuItem): Boolean {
            // Without a view, the click is not handled.
            onHelpClick(fragment.currentView ?: return false)
            return true
        }

        /**
         * Edits the list (edit item) or which words are included in the sessions.
         */
        @JvmStatic
        fun onCreateViewMenuItem(fragment: StudyContentsFragment, item: MenuItem): Boolean {
            // action_edit posts StudyContentsRunnable 5. Any other item enters editing mode.
            if (item.itemId == R.id.action_edit) {
                fragment.currentView?.post(StudyContentsRunnable(fragment, 5))
            } else {
                fragment.setModes(true, false)
            }
            return true
        }

        @JvmStatic
        fun onSelectionMenuItem(fragment: StudyContentsFragment, item: MenuItem): Boolean {
            fragment.setModes(false, true)
            return true
        }

        @JvmStatic
        fun onTabSelectedLambda(tab: TabLayout.Tab, fragment: StudyContentsFragment) {
            // Runs the tab listener as if the tab had just been selected.
            SetTabLayoutListener(fragment).onTabSelected(tab)
        }

        @JvmStatic
        fun updateCharactersUi(fragment: StudyContentsFragment, callback: (() -> Unit)?) {
            // The callback runs first, then the current query is applied to the characters and the
            // badge and empty message follow.
            callback?.invoke()
            fragment.adapterCharacters?.filter?.filter(ApplicationController.instance.preferences.temporaryText)
            fragment.updateBadge()
        }
    }
}
