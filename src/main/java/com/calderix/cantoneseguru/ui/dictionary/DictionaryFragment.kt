/*
 * Runs the dictionary screen, where a word is looked up by typed text, a Jyutping key panel,
 * handwriting or radicals, and the matches are listed in labelled sections. onCreateView binds the
 * views and gives most buttons the shared DictionaryFragmentClickListener with a number, and the
 * companion's static handlers act on the fragment they are passed. The search text lives in the
 * preferences, and each change of it goes through search(), which stores it and posts an action.
 * loadSearch runs the lookup on a background dispatcher, then updateSearchView builds a new
 * DictionaryItemAdapter from drawingStudies on the main thread. The radical panel loads the
 * radicals, then the characters of a chosen one, in the background, and shows them through
 * RadicalItemAdapter with a stroke-count header that RadicalHeaderItemDecoration keeps pinned at
 * the top.
 */
package com.calderix.cantoneseguru.ui.dictionary

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Canvas
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.DrawingStudy
import app.database.PracticeState
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.dictionary.classes.SearchDrawingView
import com.calderix.cantoneseguru.ui.study.ItemDetailsActivity
import com.calderix.cantoneseguru.ui.study.ItemDetailsPopupActivity
import com.calderix.cantoneseguru.ui.study.classes.WriterMatcher
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only one fragment is meant to be reachable at a time: onCreateView sets the static instance, and
 * onDestroy clears it only while it still points here, so a newer fragment's registration survives
 * an older one's destruction.
 */
class DictionaryFragment : CustomFragment()
{


    /**
     * Shown by setSearchType while the handwriting matcher is still missing, and hidden by
     * drawingLoaded's post or by applyDrawingResult.
     */
    var progressBarDrawing: View? = null
    /**
     * Shared by the radical grid and the character grid: runLoadRadicals and
     * runLoadCharactersProgress show it, and the posts at the end of loadRadicals and
     * loadCharactersFromRadical hide it.
     */
    var progressBarRadicals: View? = null

    /**
     * Built in drawingLoaded once the stroke medians are loaded, and built again whenever it is
     * null or WriterMatcher.medians is empty.
     */
    private var matcher: WriterMatcher? = null
    private var searchDrawingView: SearchDrawingView? = null
    private var recyclerViewRadicals: RecyclerView? = null
    private var adapterRadicals: RadicalItemAdapter? = null
    /**
     * Kept so that loadRadicals can remove the old decoration before adding a new one; otherwise
     * each reload would stack another pinned header over the grid.
     */
    var headerItemDecorationRadicals: RadicalHeaderItemDecoration? = null
    private var recyclerViewCharacters: RecyclerView? = null
    private var searchView: SearchView? = null
    /**
     * Null until the first radical's characters arrive; setRadicalsButtonVisibility keeps the
     * radical grid on screen while it is null.
     */
    private var adapterCharacters: RadicalItemAdapter? = null
    private var headerItemDecorationCharacters: RadicalHeaderItemDecoration? = null

    /** The results of the last search (or the history or favourites), shown by adapter. */
    var drawingStudies: MutableList<DrawingStudy>? = null
    /**
     * Replaced on every search by updateSearchView rather than updated in place.
     */
    var adapter: DictionaryItemAdapter? = null
    var recyclerView: RecyclerView? = null
    private var progressBar: View? = null
    private var textViewEmpty: TextView? = null
    private var textViewList: TextView? = null
    private var floatingActionButtonTop: View? = null
    private var layoutKeyboard: View? = null
    private var layoutDrawing: View? = null
    private var layoutRadicals: View? = null
    private var layoutCandidates: LinearLayout? = null
    private var layoutModes: LinearLayout? = null
    private var tabLayoutKeyboard: TabLayout? = null
    private var flexboxKeys: FlexboxLayout? = null
    private var buttonBackToRadicals: View? = null
    private var buttonTogglePanel: ImageView? = null
    /**
     * The scope of the running search; loadSearch cancels it before it starts the next one.
     */
    private var searchScope: CoroutineScope? = null
    /** The characters of a radical are shown instead of the radicals. */
    private var showingCharacters = false
    /**
     * Whether the panel of the current mode is open; setSearchType always reopens it and
     * onToggleKeyboardClick flips it.
     */
    private var panelVisible = true
    /** What the list shows, as searchEntries' dictionaryListType: 1 the search, 2 the history, 3 the favourites. */
    private var listType = 1
    private var lastClickTime: Long = 0

    /**
     * Binds every view and listener, sets the section labels, builds the tone keys and the radical
     * grids, and then posts the rest of the start-up so that it runs after the view is laid out.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set first, so the static handlers reached from the listeners below can already find this
        // fragment.
        instance = this
        if (MainActivity.instance != null) {
            setMenuBarTitle()
        }
        currentView = inflater.inflate(R.layout.fragment_dictionary, container, false)
        val view = currentView!!

        // The labels of the sections the database sorts its matches into
        val database = ApplicationController.instance.database
        // Each database field receives the string written next to it. The field names and the
        // string names do not line up, so go by these pairs when changing either side.
        database.currentFilter = Utils.getString(context, R.string.search_exact)
        database.prefixLabel = Utils.getString(context, R.string.search_starts_with)
        database.distinctColumns = Utils.getString(context, R.string.search_contains)
        database.containsLabel = Utils.getString(context, R.string.search_ends_with)
        database.historyColumns = Utils.getString(context, R.string.dictionary_search_other)
        database.currentColumns = Utils.getString(context, R.string.title_radical)
        database.customTextColumns = Utils.getString(context, R.string.title_components)

        progressBar = view.findViewById<View>(R.id.progressBarDictionary)
        textViewEmpty = view.findViewById<TextView>(R.id.textViewDictionaryEmpty)
        textViewList = view.findViewById<TextView>(R.id.textViewDictionaryList)
        floatingActionButtonTop = view.findViewById<View>(R.id.floatingActionButtonDictionaryTop)
        // Every control shares DictionaryFragmentClickListener and differs only in the number
        // passed along with the fragment.
        floatingActionButtonTop?.setOnClickListener(DictionaryFragmentClickListener(this, 14))
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewDictionary)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // The results list gives the touch listener selector 0; the two radical grids get 1 and 2
        // in setRadicalsRecycleView.
        recyclerView?.setOnTouchListener(DictionaryFragmentTouchListener(this, 0))
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The back-to-top button appears once the list has scrolled more than 1000 pixels.
                // For example, it shows at an offset of 1200 and goes again when the offset is
                // back at 800.
                floatingActionButtonTop?.visibility = if (recyclerView.computeVerticalScrollOffset() > 1000) View.VISIBLE else View.GONE
            }
        })

        // setSearchType dims every mode button except the child whose index equals the mode, so
        // the children must stay in the order text, keyboard, drawing, radicals.
        layoutModes = view.findViewById<LinearLayout>(R.id.layoutDictionaryModes)
        view.findViewById<View>(R.id.buttonModeText)?.setOnClickListener(DictionaryFragmentClickListener(this, 8))
        view.findViewById<View>(R.id.buttonModeKeyboard)?.setOnClickListener(DictionaryFragmentClickListener(this, 7))
        view.findViewById<View>(R.id.buttonModeDrawing)?.setOnClickListener(DictionaryFragmentClickListener(this, 5))
        view.findViewById<View>(R.id.buttonModeRadicals)?.setOnClickListener(DictionaryFragmentClickListener(this, 6))
        buttonTogglePanel = view.findViewById<ImageView>(R.id.buttonTogglePanel)
        buttonTogglePanel?.setOnClickListener(DictionaryFragmentClickListener(this, 9))
        view.findViewById<View>(R.id.buttonClearSearch)?.setOnClickListener(DictionaryFragmentClickListener(this, 2))
        view.findViewById<View>(R.id.buttonDictionaryHistory)?.setOnClickListener(DictionaryFragmentClickListener(this, 15))
        view.findViewById<View>(R.id.buttonDictionaryFavorites)?.setOnClickListener(DictionaryFragmentClickListener(this, 16))
        view.findViewById<View>(R.id.buttonDictionarySettings)?.setOnClickListener(DictionaryFragmentClickListener(this, 17))

        // Jyutping keyboard: initials or finals, then the tones
        layoutKeyboard = view.findViewById<View>(R.id.layoutDictionaryKeyboard)
        flexboxKeys = view.findViewById<FlexboxLayout>(R.id.flexboxKeyboardKeys)
        tabLayoutKeyboard = view.findViewById<TabLayout>(R.id.tabLayoutKeyboard)
        // Tab 0 holds the initials and tab 1 the finals; selectKeyboardTab and the key handlers
        // rely on this order.
        tabLayoutKeyboard?.addTab(tabLayoutKeyboard!!.newTab().setText(R.string.dictionary_keyboard_initials))
        tabLayoutKeyboard?.addTab(tabLayoutKeyboard!!.newTab().setText(R.string.dictionary_keyboard_finals))
        tabLayoutKeyboard?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Posted rather than run at once, so the key panel is rebuilt after the tab change
                // finishes; the new tab's position is passed along.
                currentView?.post(DictionaryFragmentTaskRunnable(this@DictionaryFragment, tab.position, 0))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val layoutTones = view.findViewById<LinearLayout>(R.id.layoutKeyboardTones)
        // One outlined button per Cantonese tone, 1 to 6. Each has weight 1 and width 0, so the
        // six share the row evenly, and a button's text is what gets appended to the search.
        for (tone in 1..6) {
            val button = MaterialButton(view.context, null, R.attr.materialButtonOutlinedStyle)
            button.text = tone.toString()
            button.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            button.setOnClickListener(DictionaryFragmentClickListener(this, 13))
            layoutTones?.addView(button)
        }
        view.findViewById<View>(R.id.buttonKeySpace)?.setOnClickListener(DictionaryFragmentClickListener(this, 10))
        view.findViewById<View>(R.id.buttonKeyDelete)?.setOnClickListener(DictionaryFragmentClickListener(this, 11))
        view.findViewById<View>(R.id.buttonKeyEnter)?.setOnClickListener(DictionaryFragmentClickListener(this, 12))

        // Handwriting
        layoutDrawing = view.findViewById<View>(R.id.layoutDictionaryDrawing)
        layoutCandidates = view.findViewById<LinearLayout>(R.id.layoutDrawingCandidates)
        progressBarDrawing = view.findViewById<View>(R.id.progressBarDrawing)
        searchDrawingView = view.findViewById<SearchDrawingView>(R.id.searchDrawingView)
        // The drawing view calls back with the recognised characters, which replace the whole
        // candidate row.
        searchDrawingView?.onCandidates = { candidates -> showCandidates(candidates) }
        view.findViewById<View>(R.id.buttonUndoStroke)?.setOnClickListener(DictionaryFragmentClickListener(this, 3))
        view.findViewById<View>(R.id.buttonClearDrawing)?.setOnClickListener(DictionaryFragmentClickListener(this, 4))

        // Radicals, then the characters of one
        layoutRadicals = view.findViewById<View>(R.id.layoutDictionaryRadicals)
        progressBarRadicals = view.findViewById<View>(R.id.progressBarRadicals)
        buttonBackToRadicals = view.findViewById<View>(R.id.buttonBackToRadicals)
        buttonBackToRadicals?.setOnClickListener(DictionaryFragmentClickListener(this, 1))
        // Gives both grids their layout managers now. The posts of loadRadicals and
        // loadCharactersFromRadical call this again only when a grid was not found.
        setRadicalsRecycleView()

        // The rest of the start-up is posted, so it runs once the view is attached and laid out.
        view.post(DictionaryFragmentActionRunnable(this, 2))
        saveSelection(0)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Asks the main activity for container 1 as soon as the fragment is attached, before its
        // view exists.
        MainActivity.instance?.showContainer(1)
    }

    override fun onPause() {
        super.onPause()
        // Writes the preferences, which hold the search text and the search type, so both are kept
        // when the app is paused.
        ApplicationController.instance.preferences.save()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the fragment that is still the static instance clears it, so a newer fragment that
        // has already registered keeps its reference.
        if (instance == this) {
            instance = null
        }
    }

    override fun setMenuBarTitle() {
        // The dictionary uses no tabs of its own, so the activity's tab bar is hidden before the
        // title is set.
        MainActivity.instance?.hideTabLayout()
        setActivityTitle(Utils.getString(context, R.string.tab_dictionary))
    }

    /**
     * The bars are shown again, then hidden on a phone held in landscape.
     */
    fun setActionBarVisibility() {
        // Without the main activity there are no bars to change.
        val mainActivity = MainActivity.instance ?: return
        mainActivity.supportActionBar?.show()
        mainActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        mainActivity.bottomNavigationView.visibility = View.VISIBLE
        // The bars are always restored first, so turning a phone back to portrait brings them
        // back; a tablet keeps them in both orientations.
        if (!Utils.isTablet() && Utils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
            mainActivity.supportActionBar?.hide()
            mainActivity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            mainActivity.bottomNavigationView.visibility = View.GONE
        }
    }

    /** The locks of the results follow the subscription, so the results are searched again. */
    fun refreshUserRights() {
        // Posted on the view, so nothing happens while the fragment has no view.
        currentView?.post(DictionaryFragmentActionRunnable(this, 5))
    }

    /** Takes the search bar again and searches its text. */
    fun load() {
        // The search view is taken over again first, since another screen may have set its own
        // listener on the activity's search view.
        setSearchView()
        loadSearch()
    }

    /**
     * After a change of the data. With reload the search is run again; the list keeps its
     * position unless scrollToTop.
     */
    fun updateData(scrollToTop: Boolean, reload: Boolean) {
        if (scrollToTop) {
            recyclerView?.scrollToPosition(0)
        }
        if (reload) {
            // The reload is posted to run after the current frame; without reload, only the scroll
            // happens.
            currentView?.post(DictionaryFragmentActionRunnable(this, 1))
        }
    }

    /** The search is run again when the changed entry is among its results. */
    fun updateFavorites(drawingStudy: DrawingStudy) {
        // Reloads when an entry with the same word is among the shown results. It also reloads
        // whenever the favourites are shown, since the changed entry may have to join or leave
        // that list even when it is not in it now.
        if (drawingStudies?.any { it.word == drawingStudy.word } == true || listType == 3) {
            loadSearch()
        }
    }

    fun drawingLoaded(loaded: Boolean) {
        if (loaded) {
            drawingLoaded()
        } else {
            // When the data is not loaded yet, an action is posted instead of building the matcher
            // now.
            currentView?.post(DictionaryFragmentActionRunnable(this, 0))
        }
    }

    /** The app bar's search view (MainActivity's): its text is the search, kept in the settings. */
    fun setSearchView() {
        searchView = MainActivity.instance?.searchView
        // The listener is removed while the saved text is restored. Otherwise setQuery would run a
        // search that resets listType to 1 and replaces a shown history or favourites list.
        searchView?.setOnQueryTextListener(null)
        searchView?.setQuery(ApplicationController.instance.preferences.dictionarySearch, false)
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting only drops the focus, because the search already ran on every change
                // of the text.
                searchView?.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every keystroke searches, and a null text counts as empty.
                search(newText ?: "")
                return true
            }
        })
    }

    private fun search(text: String) {
        // The preferences are where getSearchText reads the text from. Any change of the text also
        // switches back to the search list.
        ApplicationController.instance.preferences.dictionarySearch = text
        listType = 1
        currentView?.post(DictionaryFragmentActionRunnable(this, 4))
    }

    /** Replaces the search text: through the search view when there is one, which then searches. */
    fun setSearchText(text: String) {
        // When the view shows different text, setQuery fires onQueryTextChange, which calls
        // search. When there is no view, or the view already shows this text, search is called
        // directly, so the same text still searches once.
        if (searchView != null && searchView?.query?.toString() != text) {
            searchView?.setQuery(text, false)
        } else {
            search(text)
        }
    }

    private fun getSearchText(): String = ApplicationController.instance.preferences.dictionarySearch

    /** Searches in the background, then shows the results; a newer search cancels an older one. */
    fun loadSearch() {
        // History and favourites are listed without a term, so the search text is ignored while
        // listType is 2 or 3.
        val search = if (listType == 1) getSearchText() else ""
        progressBar?.visibility = View.VISIBLE
        // Cancelling the older scope makes its withContext throw when it returns, so a slow older
        // search never reaches updateSearchView after a newer one. The background work itself is
        // not interrupted.
        searchScope?.cancel()
        CoroutineScope(Dispatchers.Main).also { searchScope = it }.launch {
            withContext(Dispatchers.Default) {
                // loadSearchResults runs off the main thread, so it must not touch views.
                // updateSearchView then reads drawingStudies back on the main thread.
                loadSearchResults(search, 0)
            }
            updateSearchView(search)
        }
    }

    private fun updateSearchView(search: String) {
        // A fragment without an activity builds no adapter, and these results are dropped.
        val activity = activity ?: return
        val results = drawingStudies ?: ArrayList()
        adapter = DictionaryItemAdapter(this, activity, results)
        recyclerView?.adapter = adapter
        progressBar?.visibility = View.GONE
        // The empty message shows only when nothing was found for a real query or for a chosen
        // list. For example, a blank text with listType 1 and no results leaves the message hidden
        // and the list blank.
        textViewEmpty?.visibility = if (results.isEmpty() && (search.isNotBlank() || listType != 1)) View.VISIBLE else View.GONE
        // Only the history and the favourites get a title; the search list gets an empty one.
        textViewList?.text = when (listType) {
            2 -> Utils.getString(context, R.string.dictionary_history)
            3 -> Utils.getString(context, R.string.dictionary_favorites)
            else -> ""
        }
    }

    /**
     * Chinese text is looked up in the characters, other text both as Jyutping (or Yale, as set)
     * and in the meanings. An empty search lists the history or the favourites when they are
     * chosen. With hskLevel, only the words of that level are kept.
     */
    fun searchDictionary(search: String, hskLevel: Int = 0): List<DrawingStudy> {
        val database = ApplicationController.instance.database
        val languageMode = ApplicationController.instance.languageMode
        // Trimmed, so a text made only of spaces counts as empty.
        val term = search.trim()
        var results: List<DrawingStudy> = ArrayList()
        // An empty text finds nothing in search mode. For the history or the favourites, listType
        // is passed as the last argument in place of 1.
        if (term.isEmpty()) {
            if (listType != 1) {
                results = database.search("", 2, 1, languageMode, 1, true, true, listType)
            }
        } else if (term.any { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }) {
            results = database.search(term, 2, 1, languageMode, 1, true, true, 1)
        } else {
            // The fifth argument is the one that changes between lookups: 1 for characters and
            // lists, 2 for romanization, 3 for meanings. Both of the latter get the text
            // lowercased.
            val romanizations = database.search(term.lowercase(), 2, 1, languageMode, 2, true, true, 1)
            val meanings = database.search(term.lowercase(), 2, 1, languageMode, 3, true, true, 1)
                .filterNot(SearchDictionarySameKeyFilter(romanizations))
            for (meaning in meanings) {
                // Every meaning match is moved into one section with sort prefix 5 and the
                // translated word for meaning, which DictionaryItemAdapter turns into that
                // section's header.
                meaning.updateSortKey("5|" + Utils.getString(context, R.string.meaning))
            }
            // Romanization matches come first, but the sort below may reorder them for the search
            // list.
            results = romanizations + meanings
        }
        if (hskLevel > 0) {
            // characterIndex gives a word's level. A word missing from it yields null and is
            // dropped, so with hskLevel 2 a word at level 3 and a word with no level are both
            // removed.
            results = results.filter { database.characterIndex[it.word] == hskLevel }
        }
        if (listType == 1) {
            // Only the search list is sorted, by the three chained comparators; the history and
            // the favourites keep the order the database returned.
            results = results.sortedWith(SearchDictionaryThenBy2(SearchDictionaryThenBy1(SearchDictionaryCompareBy())))
        }
        return results
    }

    /** The mode of input: 0 text, 1 Jyutping keyboard, 2 handwriting, 3 radicals. */
    fun setSearchType(type: Int) {
        // Saved, so the same mode is restored the next time the view is created.
        ApplicationController.instance.preferences.dictionarySearchType = type
        // Changing mode always reopens the panel, whatever the toggle left it as.
        panelVisible = true
        buttonTogglePanel?.setImageResource(R.drawable.ic_expand_less)
        layoutKeyboard?.visibility = if (type == 1) View.VISIBLE else View.GONE
        layoutDrawing?.visibility = if (type == 2) View.VISIBLE else View.GONE
        layoutRadicals?.visibility = if (type == 3) View.VISIBLE else View.GONE
        layoutModes?.let { modes ->
            for (index in 0 until 4) {
                // Expects the four mode buttons as the first four children, in the order of the
                // mode numbers. The chosen one is opaque and the others are half transparent.
                modes.getChildAt(index).alpha = if (index == type) 1f else 0.5f
            }
        }
        when (type) {
            // The keys are refilled from the tab already selected, or from tab 0 when none is.
            1 -> currentView?.post(DictionaryFragmentTaskRunnable(this, tabLayoutKeyboard?.selectedTabPosition ?: 0, 0))
            2 -> {
                // The spinner shows only while no matcher exists. Later calls find the matcher and
                // its medians and just hand the matcher over again.
                if (matcher == null) {
                    progressBarDrawing?.visibility = View.VISIBLE
                }
                drawingLoaded()
            }
            // The radicals are loaded through a posted action rather than at once.
            3 -> currentView?.post(DictionaryFragmentActionRunnable(this, 6))
        }
    }

    /** The recognised characters, best first; a tap adds one to the search. */
    private fun showCandidates(candidates: List<String>) {
        // Earlier candidates are removed first, so the row always matches the latest recognition.
        layoutCandidates?.removeAllViews()
        for (candidate in candidates) {
            val button = MaterialButton(requireContext(), null, R.attr.borderlessButtonStyle)
            button.text = candidate
            button.textSize = 24f
            // A tap clears the drawing for the next character and appends the candidate, so drawn
            // characters build up a word: 你 and then 好 give 你好.
            button.setOnClickListener {
                searchDrawingView?.clear()
                setSearchText(getSearchText() + candidate)
            }
            layoutCandidates?.addView(button)
        }
    }

    /**
     * Both grids use six columns, and the span lookup gives a header all six so it takes a row of
     * its own. The adapter is read at lookup time, so the lookup still works after the adapter is
     * replaced.
     */
    private fun setRadicalsRecycleView() {
        recyclerViewRadicals = currentView?.findViewById<RecyclerView>(R.id.recyclerViewRadicals)
        recyclerViewCharacters = currentView?.findViewById<RecyclerView>(R.id.recyclerViewCharacters)
        for ((recycler, selector) in listOf(Pair(recyclerViewRadicals, 1), Pair(recyclerViewCharacters, 2))) {
            val manager = GridLayoutManager(context, 6)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if ((recycler?.adapter as? RadicalItemAdapter)?.isHeader(position) == true) 6 else 1
            }
            recycler?.layoutManager = manager
            // Selector 1 marks the radical grid and 2 the character grid for the shared touch
            // listener.
            recycler?.setOnTouchListener(DictionaryFragmentTouchListener(this, selector))
        }
    }

    /** The characters of a radical replace the radicals, with a button back to them. */
    private fun setRadicalsButtonVisibility() {
        // Both conditions are needed because showingCharacters is set on the tap, before the
        // characters adapter for that radical exists.
        val characters = showingCharacters && adapterCharacters != null
        buttonBackToRadicals?.visibility = if (characters) View.VISIBLE else View.GONE
        recyclerViewCharacters?.visibility = if (characters) View.VISIBLE else View.GONE
        recyclerViewRadicals?.visibility = if (characters) View.GONE else View.VISIBLE
    }

    /**
     * Hides the soft keyboard of the view's window and takes the focus from the search view, so
     * the keyboard does not come back.
     */
    private fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
        searchView?.clearFocus()
    }



    /**
     * Loads the stroke medians and builds the matcher in the background when either is missing,
     * then hands the matcher to the drawing view and hides the spinner. A failure goes to
     * Utils.handleException, and the view then receives whatever matcher is set, possibly null.
     */
    fun drawingLoaded() {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Default) {
                try {
                    // Also rebuilt when the medians are empty, since loadMedians is what is called
                    // to fill them before the matcher is made.
                    if(matcher == null || WriterMatcher.medians.isEmpty()) {
                        val settings = ApplicationController.instance
                        val database = ApplicationController.instance.ado
                        database.loadMedians()
                        matcher = WriterMatcher()
                    }
                } catch (e: java.lang.Exception) {
                    Utils.handleException(e)
                }
            }

            // Posted on the fragment's view; if the view is gone by then, nothing is posted.
            currentView?.post {
                searchDrawingView?.setMatcher(matcher)

                progressBarDrawing?.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the grid for one radical. It takes the characters of the radical's code from the
     * database, adds the characters that contain its stroke-0 components, and groups everything
     * under a header per stroke count. The list is built in the background and swapped in on the
     * view's thread.
     */
    fun loadCharactersFromRadical(item: PracticeState) {
        val dictionaryFragment = this
        var characters: List<PracticeState> = ArrayList()

        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Default) {
                val settings = ApplicationController.instance
                val database = ApplicationController.instance.ado
                database.loadComponents()
                database.loadCharacters()
                // The radical row's answer holds the code that loadRadicals read from
                // UNIHAN_RADICAL.
                val intInput = item.answer

                val list = ArrayList<PracticeState>()
                val listComponents = ArrayList<PracticeState>()


                // Only characters with a DRAWING_STUDY row come back, in stroke order. Quotes
                // inside the code are doubled so the code stays one SQL string.
                val cursor = database.getReadableDatabase().rawQuery(
                        " SELECT "
                        + " C.CHARACTER AS RADICAL, "
                        + " C.CODE, "
                        + " C.STROKE, "
                        + " IN_DATABASE, "
                        + " IS_RADICAL, "
                        + " COALESCE(DS.IS_TRADITIONAL, 0) AS IS_TRADITIONAL "
                        + " FROM "
                        + " UNIHAN_CHARACTER C "
                        + " JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = C.CHARACTER) "
                        + " WHERE C.CODE = '"+ intInput.replace("'", "''") +"' ORDER BY STROKE "
                    ,null)

                val listChinese = ArrayList<String>()
                while (cursor.moveToNext()) {
                    val studyState = PracticeState()
                    studyState.question = cursor.getString(0)
                    studyState.answer = cursor.getString(1)
                    // A null stroke count becomes 0, and a count of 0 is what marks a row as a
                    // component in the filter below.
                    studyState.count = if(cursor.isNull(2)) 0 else cursor.getInt(2)
                    // The flags are read as text and count as true only when they equal "1".
                    val inDatabase = cursor.getString(3) == "1"
                    val isRadical = cursor.getString(4) == "1"
                    val isTraditional = cursor.getString(5) == "1"

                    // On these rows, correct holds the traditional flag; on the component rows
                    // added below, it holds whether the character is saved.
                    studyState.correct = isTraditional
                    // note holds the stroke count as text and serves both as the grouping key and
                    // as the header text.
                    studyState.note = "" + studyState.count
                    // skipped marks a character row, so tapping it adds it to the search instead
                    // of opening it as a radical.
                    studyState.skipped = true

                    // Remembered, so a character already found here is not added again from the
                    // components.
                    listChinese.add(studyState.question)
                    listComponents.add(studyState)
                }

                cursor.close()

                // A shared map from character to its NB_STROKE count. It is filled from CHARACTERS
                // once and reused by later calls, with a null count stored as 0.
                val characterLessonIndex = database.lessonIndex as LinkedHashMap<String, Int>
                if (characterLessonIndex.isEmpty()) {
                    val cursorInfo = database.getReadableDatabase()
                            .rawQuery(
                                    " SELECT "
                                            + " C.CHARACTER, "
                                            + " C.NB_STROKE "
                                            + " FROM "
                                            + " CHARACTERS C ",
                                    null
                            )
                    while (cursorInfo.moveToNext()) {
                        characterLessonIndex[cursorInfo.getString(0)] = if(cursorInfo.isNull(1)) 0 else cursorInfo.getInt(1)
                    }
                    cursorInfo.close()
                }

                // Components of the radical, keyed by the stroke count of the component itself
                val strokeListByRadical = LinkedHashMap<Int, String>()
                // Only rows with stroke count 0 are looked up as components, and only when both
                // the component table and the stroke map know them.
                for (character in listComponents.filter { it.note == "0" }) {
                    if (database.components.containsKey(character.question) &&
                            characterLessonIndex.containsKey(character.question)) {
                        // The key is the component's own stroke count from the map, and the value
                        // is the component's string of characters.
                        strokeListByRadical[characterLessonIndex[character.question]!!] = database.components[character.question] as String
                    }
                }

                for ((strokes, value) in strokeListByRadical) {
                    // Each character of that string becomes a row unless the query above already
                    // returned it.
                    for (chineseCharacter in value) {
                        if (!listChinese.contains(chineseCharacter.toString())) {
                            val studyState = PracticeState()
                            studyState.question = chineseCharacter.toString()
                            // The count is the number of strokes beyond the component. For
                            // example, a 4-stroke component inside a 9-stroke character gives 5,
                            // so the character goes under the 5-stroke header. A character missing
                            // from the map counts as 0 and gives a negative number.
                            studyState.count = (characterLessonIndex[chineseCharacter.toString()] ?: 0) - strokes

                            // Here correct means the character is in listsById; because done is
                            // set, the adapter greys the row when it is not.
                            val isSaved = database.listsById.containsKey(chineseCharacter.toString())

                            studyState.correct = isSaved
                            studyState.note = "" + studyState.count
                            studyState.skipped = true
                            studyState.done = true

                            listComponents.add(studyState)
                        }
                    }
                }


                // sortedBy is stable, so the query's order is kept within each count, and the rows
                // added from components follow the query's rows.
                var sortedList = listComponents.sortedBy { it.count }

                // A header row is inserted before each new stroke count
                var nbLesson = "-1"
                // The start value "-1" is one no row's note has, so the first row always gets a
                // header.
                for (character in sortedList) {
                    // A header goes in whenever the count changes. For example, counts 0, 0, 3, 5
                    // give the count-0 header with two rows, then "3 画" with one, then "5 画" with
                    // one.
                    if (nbLesson != character.note) {
                        val chineseGroup = PracticeState()
                        chineseGroup.flagged = true
                        // The count-0 group is titled with the radical and component titles set in
                        // onCreateView; every other group is titled with its stroke count.
                        chineseGroup.note = if(character.note == "0") "${database.currentColumns}/${database.customTextColumns}" else "${character.note} 画"
                        list.add(chineseGroup)
                    }

                    list.add(character)
                    nbLesson = character.note
                }


                // Assigned inside the background block and read in the post only after withContext
                // has returned.
                characters = list
            }

            currentView?.post {
                // A new adapter every time; the grids are looked up again when no character grid
                // was found before.
                adapterCharacters = RadicalItemAdapter(dictionaryFragment, characters)

                if(recyclerViewCharacters == null)
                {
                    setRadicalsRecycleView()
                }


                // The old decoration is bound to the old adapter, so it is removed before the new
                // one is added, leaving a single pinned header.
                if(headerItemDecorationCharacters != null)
                {
                    recyclerViewCharacters?.removeItemDecoration(headerItemDecorationCharacters!!)
                }

                // Without a grid, the adapter stays unattached and the spinner stays visible.
                if(recyclerViewCharacters != null)
                {
                    headerItemDecorationCharacters = RadicalHeaderItemDecoration(recyclerViewCharacters!!, adapterCharacters!!)

                    recyclerViewCharacters?.addItemDecoration(headerItemDecorationCharacters!!)

                    recyclerViewCharacters?.adapter = adapterCharacters

                    progressBarRadicals?.visibility = View.GONE

                    searchView?.clearFocus()
                }

                // Runs even without a grid, so the back button and both grids follow
                // showingCharacters.
                setRadicalsButtonVisibility()
            }
        }
    }

    /**
     * Lists the radicals under a header per stroke count. The list is the database's drawingLists
     * and is filled only while it is empty, under a lock on it, so two loads at once fill it once
     * and later loads reuse it.
     */
    fun loadRadicals() {
        val dictionaryFragment = this
        var radicals: List<PracticeState> = ArrayList()

        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Default) {
                val settings = ApplicationController.instance
                val database = ApplicationController.instance.ado
                // Shared with the database and cast to ArrayList because rows are added to it in
                // place.
                val list = database.drawingLists as ArrayList<PracticeState>
                synchronized(list) {
                if (list.size == 0) {
                    val cursor = database.getReadableDatabase().rawQuery(
                            " SELECT DISTINCT "
                            + " R.CHARACTER, "
                            + " R.CODE, "
                            + " R.STROKE "
                            + " FROM "
                            + " UNIHAN_RADICAL R "
                            + " ORDER BY R.STROKE "
                            , null);

                    var count0 = "0";
                    while (cursor.moveToNext()) {
                        val studyState0 = PracticeState()
                        studyState0.question = cursor.getString(0)
                        studyState0.answer = cursor.getString(1)
                        studyState0.note = cursor.getString(2)
                        // A header row goes in whenever the stroke count changes. For example,
                        // strokes 1, 1, 2 give "1 画", two radicals, "2 画", one radical.
                        if (count0 != studyState0.note) {
                            val studyState = PracticeState()
                            studyState.flagged = true
                            studyState.note = studyState0.note+" 画"
                            list.add(studyState)
                        }
                        list.add(studyState0)
                        count0 = studyState0.note
                    }
                    cursor.close()
                }
                }


                // The shared list itself is handed to the adapter.
                radicals = list
            }

            currentView?.post {
                adapterRadicals = RadicalItemAdapter(dictionaryFragment, radicals)

                if(recyclerViewRadicals == null)
                {
                    setRadicalsRecycleView()
                }

                // Same swap as for the characters: the old pinned-header decoration is removed
                // before a new one is added.
                if(headerItemDecorationRadicals != null)
                {
                    recyclerViewRadicals?.removeItemDecoration(headerItemDecorationRadicals!!)
                }

                if(recyclerViewRadicals != null)
                {
                    headerItemDecorationRadicals = RadicalHeaderItemDecoration(recyclerViewRadicals!!, adapterRadicals!!)

                    recyclerViewRadicals?.addItemDecoration(headerItemDecorationRadicals!!)

                    recyclerViewRadicals?.adapter = adapterRadicals

                    progressBarRadicals?.visibility = View.GONE

                    searchView?.clearFocus()
                }
            }
        }
    }

    /**
     * The words found: a header before each section of matches (sortKey "N|label"), then its
     * entries. A locked entry shows its lock and opens only the premium message.
     */
    class DictionaryItemAdapter(
        val dictionaryFragment: DictionaryFragment,
        val activity: Activity,
        val dataset: List<DrawingStudy>
    ) : RecyclerView.Adapter<DictionaryItemAdapter.ItemViewHolder>() {
        /**
         * viewType is the layout id from getItemViewType, so the holder knows which views it has.
         * Every entry row hides its date, HSK and progress frames.
         */
        class ItemViewHolder(view: View, viewType: Int) : RecyclerView.ViewHolder(view) {
            val layout: View = view
            var textViewChinese: TextView? = null
            var textViewDefinition: TextView? = null
            var favoriteIndicator: View? = null
            var lockedFrame: View? = null
            var textViewHeader: TextView? = null
            var textViewHeaderCount: TextView? = null

            init {
                if (viewType == R.layout.item_dictionary_character) {
                    textViewChinese = view.findViewById<TextView>(R.id.textViewChinese)
                    textViewDefinition = view.findViewById<TextView>(R.id.textViewDefinition)
                    favoriteIndicator = view.findViewById<View>(R.id.favoriteIndicator)
                    lockedFrame = view.findViewById<View>(R.id.lockedFrame)
                    view.findViewById<View>(R.id.textViewDate)?.visibility = View.GONE
                    view.findViewById<View>(R.id.frameHSK)?.visibility = View.GONE
                    view.findViewById<View>(R.id.frameProgress)?.visibility = View.GONE
                } else {
                    textViewHeader = view.findViewById<TextView>(R.id.characterHeaderTextView)
                    textViewHeaderCount = view.findViewById<TextView>(R.id.characterCountHeaderTextView)
                }
            }
        }

        /** The rows: headers (isHidden, with their title and total) and entries. */
        val rows: List<DrawingStudy>
        /**
         * Kept per adapter, so the adapter of a new search accepts a tap at once.
         */
        private var lastClickTime: Long = 0

        init {
            val list = ArrayList<DrawingStudy>()
            var header: DrawingStudy? = null
            for (entry in dataset) {
                // The section label is whatever follows the last "|" of sortKey; for example,
                // "5|Meaning" gives "Meaning".
                val label = entry.sortKey.split("|").last().trim()
                // A new header starts whenever the label differs from the current header's title,
                // so equal labels share a header only when adjacent. For example, labels A, A, B,
                // A give headers A(2), B(1), A(1).
                if (label.isNotEmpty() && label != header?.title) {
                    header = DrawingStudy()
                    header.isHidden = true
                    header.title = label
                    list.add(header)
                }
                // An entry with an empty label is counted under the header before it; before any
                // header, it is listed with no header at all.
                header?.let { it.total++ }
                list.add(entry)
            }
            rows = list
        }

        override fun getItemCount(): Int = rows.size

        /**
         * Rows with isHidden set are headers, the flag the init sets on the rows it makes; the
         * layout id doubles as the view type.
         */
        override fun getItemViewType(position: Int): Int =
            if (rows[position].isHidden) R.layout.item_dictionary_header else R.layout.item_dictionary_character

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), viewType)

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = rows[position]
            if (item.isHidden) {
                holder.textViewHeader?.text = Utils.fromHtml(item.title)
                // Shows the total the init counted for that section.
                holder.textViewHeaderCount?.text = " (" + item.total + ")"
                return
            }
            val context = holder.layout.context
            holder.textViewChinese?.text = Utils.fromHtml(item.buildHtml(context))
            holder.textViewDefinition?.text = Utils.fromHtml(item.buildPageText(context))
            holder.favoriteIndicator?.visibility = if (item.flagged) View.VISIBLE else View.GONE
            holder.lockedFrame?.visibility = if (item.locked) View.VISIBLE else View.GONE
            // A new listener per bind, carrying the holder and the entry, with selector 0 where
            // RadicalItemAdapter passes 1.
            holder.layout.setOnClickListener(DictionaryAdapterClickListener(this, holder, item, context, 0))
        }

        companion object {
            /** Opens the entry's details, or the premium message when it is locked. */
            @JvmStatic
            fun onItemClick(adapter: DictionaryItemAdapter, holder: ItemViewHolder, entry: DrawingStudy, context: Context?, view: View?) {
                // Taps within a second of the last accepted one are ignored, so a double tap opens
                // one screen. With the last tap at 5000 ms, a tap at 5600 is dropped and one at
                // 6100 goes through.
                if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000) {
                    return
                }
                adapter.lastClickTime = SystemClock.elapsedRealtime()
                // A locked entry shows the message and is not recorded in the history.
                if (entry.locked) {
                    Utils.showMessage(adapter.activity, Utils.getString(context, R.string.locked_entry_message))
                    return
                }
                try {
                    // A failure to record the history is ignored, so the entry still opens.
                    ApplicationController.instance.database.recordHistory(entry)
                } catch (ignored: Exception) {
                }
                // Whether the popup or the full details screen opens is decided again on each tap.
                val intent = if (!Utils.usePopupDetails()) {
                    Intent(adapter.activity, ItemDetailsActivity::class.java)
                } else {
                    Intent(adapter.activity, ItemDetailsPopupActivity::class.java)
                }
                // The entry itself travels in the extra named "source".
                intent.putExtra("source", entry)
                adapter.activity.startActivity(intent)
            }
        }
    }

    /**
     * The radicals, or the characters of one, in a grid under a header per stroke count. A header
     * row is flagged and holds its label in note; a row of characters has skipped set.
     */
    class RadicalItemAdapter(
        val dictionaryFragment: DictionaryFragment,
        val dataset: List<PracticeState>
    ) : RecyclerView.Adapter<RadicalItemAdapter.ItemViewHolder>() {
        class ItemViewHolder(view: View, viewType: Int) : RecyclerView.ViewHolder(view) {
            /**
             * Both layouts hold one text view, chosen by id for the layout; if it is missing, the
             * non-null assertion fails right here.
             */
            val textView: TextView = view.findViewById<TextView>(
                if (viewType == R.layout.item_dictionary_radical_header) R.id.textViewRadicalHeader else R.id.textViewRadical
            )!!
        }

        /**
         * Positions outside the list, such as -1, count as not a header.
         */
        fun isHeader(position: Int): Boolean = dataset.getOrNull(position)?.flagged == true

        /** The header above position, or -1 when there is none. */
        fun getHeaderPositionForItem(position: Int): Int {
            // Walks back from position, including the position itself. With a header at 3,
            // positions 3 to 6 all give 3, and rows before the first header give -1.
            var index = position
            while (index >= 0 && !isHeader(index)) {
                index--
            }
            return index
        }

        override fun getItemCount(): Int = dataset.size

        override fun getItemViewType(position: Int): Int =
            if (isHeader(position)) R.layout.item_dictionary_radical_header else R.layout.item_dictionary_radical

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), viewType)

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = dataset[position]
            if (item.flagged) {
                // A header shows only the label kept in note.
                holder.textView.text = item.note
                return
            }
            val context = holder.itemView.context
            holder.textView.text = item.question
            // Characters added from the components and missing from the database are greyed
            holder.textView.setTextColor(Utils.getColor(context, if (item.done && !item.correct) R.color.textGray else R.color.textChinese))
            // A new listener per bind, carrying the holder and this row.
            holder.itemView.setOnClickListener(DictionaryAdapterClickListener(this, holder, item, context, 1))
        }

        companion object {
            /** A radical shows its characters; a character is added to the search. */
            @JvmStatic
            fun onItemClick(adapter: RadicalItemAdapter, holder: ItemViewHolder, item: PracticeState, context: Context?, view: View?) {
                val fragment = adapter.dictionaryFragment
                // loadRadicals leaves skipped unset on its rows, while loadCharactersFromRadical
                // sets it on every character row, which is how the two are told apart here.
                if (!item.skipped) {
                    // Set before the characters arrive; setRadicalsButtonVisibility switches to
                    // the character grid only once its adapter exists.
                    fragment.showingCharacters = true
                    fragment.currentView?.post(DictionaryFragmentActionRunnable(fragment, 3))
                    fragment.loadCharactersFromRadical(item)
                } else {
                    fragment.setSearchText(fragment.getSearchText() + item.question)
                }
            }

            /** The click of a holder's listen extension: the event gets its position and view type. */
            @JvmStatic
            fun listenClick(event: (position: Int, type: Int) -> Unit, holder: RecyclerView.ViewHolder, view: View) {
                // adapterPosition can be NO_POSITION while the holder is being removed, and it is
                // passed on unchanged.
                event.invoke(holder.adapterPosition, holder.itemViewType)
            }
        }
    }

    /**
     * Keeps the header of the top row's stroke count drawn over the top of the grid, pushed up by
     * the next header as it arrives.
     */
    class RadicalHeaderItemDecoration(
        recyclerView: RecyclerView,
        private val adapter: RadicalItemAdapter
    ) : RecyclerView.ItemDecoration() {
        /**
         * One header view is inflated once, then rebound, measured and drawn on every frame rather
         * than added as a child of the grid.
         */
        private val header: View = LayoutInflater.from(recyclerView.context)
            .inflate(R.layout.item_dictionary_radical_header, recyclerView, false)

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            // An empty grid draws nothing.
            val topChild = parent.getChildAt(0) ?: return
            val topPosition = parent.getChildAdapterPosition(topChild)
            val headerPosition = adapter.getHeaderPositionForItem(topPosition)
            // When there is no header above the top row, nothing is drawn.
            if (topPosition == RecyclerView.NO_POSITION || headerPosition < 0) {
                return
            }
            header.findViewById<TextView>(R.id.textViewRadicalHeader)?.text = adapter.dataset[headerPosition].note
            // Full width of the grid, with the height the layout asks for. It is laid out at 0,0
            // because it is drawn straight onto the canvas.
            header.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            header.layout(0, 0, header.measuredWidth, header.measuredHeight)
            // An opaque background, so the rows scrolling beneath do not show through.
            header.setBackgroundColor(Utils.getColor(parent.context, R.color.white))

            // The next header pushes this one up as it reaches the top
            var offset = 0f
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                // The first later header among the visible rows whose top is within the header's
                // height sets the offset. With a 48 px header and the next header's top at 30, the
                // offset is -18 and the pinned header is drawn 18 px higher.
                if (position > headerPosition && adapter.isHeader(position) && child.top < header.measuredHeight) {
                    offset = (child.top - header.measuredHeight).toFloat()
                    break
                }
            }
            // Saving and restoring the canvas keeps the translation from shifting anything drawn
            // after it.
            c.save()
            c.translate(0f, offset)
            header.draw(c)
            c.restore()
        }
    }

    companion object {
        /**
         * Holds the live fragment so other screens can reach it; onDestroy clears it.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: DictionaryFragment? = null

        /** The keys of the Jyutping keyboard's two tabs. */
        private val INITIALS = listOf("b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "ng", "h", "gw", "kw", "w", "z", "c", "s", "j")
        /**
         * Includes the syllabic m and ng, which can be typed as finals with no initial.
         */
        private val FINALS = listOf(
            "aa", "aai", "aau", "aam", "aan", "aang", "aap", "aat", "aak", "ai", "au", "am", "an", "ang", "ap", "at", "ak",
            "e", "ei", "eu", "em", "eng", "ep", "ek", "i", "iu", "im", "in", "ing", "ip", "it", "ik",
            "o", "oi", "ou", "on", "ong", "ot", "ok", "u", "ui", "un", "ung", "ut", "uk",
            "oe", "eoi", "eon", "oeng", "eot", "oek", "yu", "yun", "yut", "m", "ng"
        )

        @JvmStatic
        fun onSearchViewSetup() {
            // Does nothing when no dictionary fragment is alive.
            instance?.setSearchView()
        }

        @JvmStatic
        fun invokeSearchViewCallback() {
            instance?.loadSearch()
        }

        /** A key of the keyboard: its text is added to the search; after an initial come the finals. */
        @JvmStatic
        fun handleCreateViewClick(view: View, fragment: DictionaryFragment) {
            // Any key appends its text as shown. After a key from the initials tab the finals come
            // up, while a final leaves the finals shown.
            fragment.setSearchText(fragment.getSearchText() + (view as TextView).text)
            if (fragment.tabLayoutKeyboard?.selectedTabPosition == 0) {
                selectKeyboardTab(fragment, 1)
            }
        }

        @JvmStatic
        fun onBackToRadicalsClick(view: View, fragment: DictionaryFragment) {
            // Goes back to the radical grid and keeps the loaded characters adapter.
            fragment.showingCharacters = false
            fragment.setRadicalsButtonVisibility()
        }

        @JvmStatic
        fun onClearSearchClick(view: View, fragment: DictionaryFragment) {
            // Also leaves the history or favourites and clears the drawing before emptying the
            // text, which then searches again.
            fragment.listType = 1
            fragment.searchDrawingView?.clear()
            fragment.setSearchText("")
        }

        @JvmStatic
        fun onUndoStrokeClick(view: View, fragment: DictionaryFragment) {
            fragment.searchDrawingView?.undoStroke()
        }

        @JvmStatic
        fun onClearDrawingClick(view: View, fragment: DictionaryFragment) {
            fragment.searchDrawingView?.clear()
        }

        @JvmStatic
        fun onDrawingModeClick(view: View, fragment: DictionaryFragment) {
            fragment.setSearchType(2)
        }

        @JvmStatic
        fun onRadicalsModeClick(view: View, fragment: DictionaryFragment) {
            fragment.setSearchType(3)
        }

        @JvmStatic
        fun onKeyboardModeClick(view: View, fragment: DictionaryFragment) {
            fragment.setSearchType(1)
        }

        @JvmStatic
        fun onTextModeClick(view: View, fragment: DictionaryFragment) {
            fragment.setSearchType(0)
            // In text mode the app bar's search view takes the focus for typing.
            fragment.searchView?.requestFocus()
        }

        /** Hides or shows the keys (keyboard, drawing or radicals), leaving more room to the results. */
        @JvmStatic
        fun onToggleKeyboardClick(view: View, fragment: DictionaryFragment) {
            // Only the panel of the saved mode follows the toggle; the other two stay hidden.
            fragment.panelVisible = !fragment.panelVisible
            val type = ApplicationController.instance.preferences.dictionarySearchType
            val visibility = if (fragment.panelVisible) View.VISIBLE else View.GONE
            fragment.layoutKeyboard?.visibility = if (type == 1) visibility else View.GONE
            fragment.layoutDrawing?.visibility = if (type == 2) visibility else View.GONE
            fragment.layoutRadicals?.visibility = if (type == 3) visibility else View.GONE
            fragment.buttonTogglePanel?.setImageResource(if (fragment.panelVisible) R.drawable.ic_expand_less else R.drawable.ic_expand_more)
        }

        @JvmStatic
        fun onSpaceKeyClick(view: View, fragment: DictionaryFragment) {
            // A space ends a syllable, so the initials come back.
            fragment.setSearchText(fragment.getSearchText() + " ")
            selectKeyboardTab(fragment, 0)
        }

        @JvmStatic
        fun onDeleteKeyClick(view: View, fragment: DictionaryFragment) {
            // Removes one character, so "nei5" becomes "nei". On an empty text it stays empty and
            // only searches again.
            fragment.setSearchText(fragment.getSearchText().dropLast(1))
        }

        @JvmStatic
        fun onEnterKeyClick(view: View, fragment: DictionaryFragment) {
            // Enter hides the keyboard and runs the search now, without waiting for a change of
            // text.
            fragment.hideKeyboard(view)
            fragment.loadSearch()
        }

        /** A tone ends a syllable: the next key is an initial again. */
        @JvmStatic
        fun onToneKeyClick(view: View, fragment: DictionaryFragment) {
            fragment.setSearchText(fragment.getSearchText() + (view as TextView).text)
            selectKeyboardTab(fragment, 0)
        }

        @JvmStatic
        fun onScrollTopClick(view: View, fragment: DictionaryFragment) {
            fragment.recyclerView?.scrollToPosition(0)
            // The button hides itself at once, and the scroll listener shows it again only once
            // the list is scrolled past 1000 pixels.
            view.visibility = View.GONE
        }

        /** The words looked at lately, or the search again when they are shown. */
        @JvmStatic
        fun onHistoryClick(view: View, fragment: DictionaryFragment) {
            // Toggles between the history and the search; from the favourites it goes to the
            // history, so 3 becomes 2 and 2 becomes 1.
            fragment.listType = if (fragment.listType == 2) 1 else 2
            fragment.loadSearch()
        }

        @JvmStatic
        fun onFavoritesClick(view: View, fragment: DictionaryFragment) {
            // Toggles between the favourites and the search; from the history it goes to the
            // favourites.
            fragment.listType = if (fragment.listType == 3) 1 else 3
            fragment.loadSearch()
        }

        /** The drawer holds the dictionary's settings. */
        @JvmStatic
        fun onSettingsClick(view: View, fragment: DictionaryFragment) {
            MainActivity.instance?.drawerLayout?.openDrawer(GravityCompat.START)
        }

        @JvmStatic
        fun applyDrawingResult(fragment: DictionaryFragment) {
            // Hands over the current matcher, null if none was built, and hides the spinner.
            fragment.searchDrawingView?.setMatcher(fragment.matcher)
            fragment.progressBarDrawing?.visibility = View.GONE
        }

        @JvmStatic
        fun reloadDictionary(fragment: DictionaryFragment) {
            // The old results are dropped first, so updateSearchView falls back to an empty list
            // if loadSearchResults sets none.
            fragment.drawingStudies = null
            fragment.loadSearch()
        }

        /** Once the view is built: the search bar, the saved mode of input and the saved search. */
        @JvmStatic
        fun runOnCreateView(fragment: DictionaryFragment) {
            // The order matters: the search view gets the saved text with its listener off before
            // the mode is set and the search runs.
            fragment.setSearchView()
            handleCreateViewTab(fragment, ApplicationController.instance.preferences.dictionarySearchType)
            fragment.loadSearch()
        }

        @JvmStatic
        fun runLoadCharactersProgress(fragment: DictionaryFragment) {
            // Only shows the spinner; the post at the end of loadCharactersFromRadical hides it.
            fragment.progressBarRadicals?.visibility = View.VISIBLE
        }

        @JvmStatic
        fun runLoadSearch(fragment: DictionaryFragment) {
            fragment.loadSearch()
        }

        @JvmStatic
        fun invokeLoadAction(fragment: DictionaryFragment) {
            fragment.load()
        }

        @JvmStatic
        fun runLoadRadicals(fragment: DictionaryFragment) {
            // The spinner shows before the load starts, and loadRadicals' post hides it once the
            // grid is set.
            fragment.progressBarRadicals?.visibility = View.VISIBLE
            fragment.loadRadicals()
        }

        /** Shows the keys of a tab of the keyboard: 0 the initials, 1 the finals. */
        @JvmStatic
        fun selectKeyboardTab(fragment: DictionaryFragment, index: Int) {
            // A tab is selected only when it isn't already; the keys are rebuilt in both cases.
            fragment.tabLayoutKeyboard?.getTabAt(index)?.let { tab ->
                if (!tab.isSelected) {
                    tab.select()
                }
            }
            val keys = fragment.flexboxKeys ?: return
            // The keys are rebuilt from the list every time rather than kept per tab.
            keys.removeAllViews()
            for (key in if (index == 0) INITIALS else FINALS) {
                val button = MaterialButton(keys.context, null, R.attr.materialButtonOutlinedStyle)
                button.text = key
                // Keeps the keys lowercase as written, since these buttons capitalise by default.
                button.isAllCaps = false
                // Every key shares selector 0.
                button.setOnClickListener(DictionaryFragmentClickListener(fragment, 0))
                keys.addView(button)
            }
        }

        /** The mode of input restored when the view is created. */
        @JvmStatic
        fun handleCreateViewTab(fragment: DictionaryFragment, index: Int) {
            fragment.setSearchType(index)
        }

        @JvmStatic
        fun runDictionaryTouch(fragment: DictionaryFragment, v: View, event: MotionEvent): Boolean {
            // Touching the list hides the keyboard and returns false, so the touch still reaches
            // the list for scrolling and taps; the two handlers below do the same.
            fragment.hideKeyboard(v)
            return false
        }

        @JvmStatic
        fun runRadicalsTouch(fragment: DictionaryFragment, v: View, event: MotionEvent): Boolean {
            fragment.hideKeyboard(v)
            return false
        }

        @JvmStatic
        fun onRadicalsTouch(fragment: DictionaryFragment, v: View, event: MotionEvent): Boolean {
            fragment.hideKeyboard(v)
            return false
        }

        @JvmStatic
        fun applyCharactersResult(fragment: DictionaryFragment, token: DictionaryFragment, request: Ref.ObjectRef<List<PracticeState>>) {
            // Sets only the adapter, the spinner and the visibility of the grids; the
            // pinned-header decoration is left as it was.
            fragment.adapterCharacters = RadicalItemAdapter(token, request.element)
            fragment.recyclerViewCharacters?.adapter = fragment.adapterCharacters
            fragment.progressBarRadicals?.visibility = View.GONE
            fragment.setRadicalsButtonVisibility()
        }

        @JvmStatic
        fun applyRadicalsResult(fragment: DictionaryFragment, token: DictionaryFragment, request: Ref.ObjectRef<List<PracticeState>>) {
            // Like applyCharactersResult, it leaves the header decoration as it was, and it does
            // not call setRadicalsButtonVisibility.
            fragment.adapterRadicals = RadicalItemAdapter(token, request.element)
            fragment.recyclerViewRadicals?.adapter = fragment.adapterRadicals
            fragment.progressBarRadicals?.visibility = View.GONE
        }
    }
}
