/*
 * Shows dictionary results for one word passed in the fragment arguments, plus a second tab
 * listing words that share its readings, or a single list of antonyms and synonyms when the
 * antonymsSynonyms argument is set. onCreateView reads the arguments, wires the toolbar, tabs and
 * two RecyclerViews, then starts loadSearch and, after a post, loadHomonyms. Each loader cancels
 * its previous scope, queries ApplicationController's database on Dispatchers.IO, tags every
 * result with a sort key of the form "order|label", and on the main thread installs a new
 * DictionaryItemAdapter plus a DictionaryHeaderItemDecoration. The adapter turns the sort-key
 * labels into header rows and pinned headers, and the search methods post rows of jump buttons
 * that scroll to the first entry of a section. The companion keeps the single live instance
 * between onCreateView and onDestroy and offers static click and touch handlers.
 */
package com.calderix.cantoneseguru.ui.dictionary

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomFragment
import app.database.DrawingStudy
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.ItemDetailsActivity
import com.calderix.cantoneseguru.ui.study.ItemDetailsPopupActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the views of both tabs and the two result lists, and exposes the searched word, homonym
 * transcriptions and coroutine scopes through accessors so other classes can read and replace
 * them.
 */
class DictionarySelectionFragment : CustomFragment() {
    private var mainLayoutDictionary: FrameLayout? = null
    private var cardViewDictionary: FrameLayout? = null
    private var cardViewHomonyms: FrameLayout? = null
    private var mainLayoutHomonyms: FrameLayout? = null
    private var layoutMainNavigator: FrameLayout? = null

    /**
     * Set from the "source" argument in onCreateView, or a new empty DrawingStudy when that is
     * missing. Its exactMatch flag controls how both searches query the database and whether
     * results show their traditional form.
     */
    private var searchedWord: DrawingStudy? = null
    /**
     * Distinct jyutping readings of the searched word joined by "|", always with at least one "|"
     * so split() has a separator to work on. Built in loadHomonyms and read by searchHomonyms.
     */
    private var transcriptionHomonym: String = ""
    /**
     * Display forms of the same readings, joined the same way; searchHomonyms pairs them with
     * transcriptionHomonym by list position when it builds section labels and buttons.
     */
    private var transcriptionHomonymAccented: String = ""
    /**
     * Replaced by a new adapter on every loadSearch; the jump buttons look up positions in its
     * filteredCharacters, which include header rows.
     */
    var adapter: DictionaryItemAdapter? = null
    var adapterHomonyms: DictionaryItemAdapter? = null
    private var progressBar: ProgressBar? = null
    private var progressBarHomonyms: ProgressBar? = null
    var recyclerView: RecyclerView? = null
    var recyclerViewHomonyms: RecyclerView? = null
    private var floatingActionButtonTop: FloatingActionButton? = null
    /**
     * Shared one-second throttle for the scroll-to-top button and onFloatingTopClick, compared
     * against SystemClock.elapsedRealtime().
     */
    private var lastClickTime: Long = 0
    /**
     * From the "session" argument; forwarded to the details activity as the "session" extra on
     * every item click.
     */
    private var fromSession = false
    /**
     * From the "backButton" argument; chooses the back or home navigation icon and whether the
     * toolbar gets the close menu.
     */
    private var backButton = false
    private var layoutNavigator: HorizontalScrollView? = null
    private var layoutNavigatorHomonyms: HorizontalScrollView? = null
    private var layoutCharacters: LinearLayout? = null
    private var layoutHomonyms: LinearLayout? = null
    var navigationView: TabLayout? = null
    private var searchView: SearchView? = null
    /**
     * Raw result list of the last dictionary search; the adapter built from it removes hidden
     * items from this same list.
     */
    var drawingStudies: MutableList<DrawingStudy>? = null
    var drawingStudiesHomonyms: MutableList<DrawingStudy>? = null

    /**
     * Each scope is cancelled before a new one is created, so a slow earlier query cannot install
     * its results over a newer one.
     */
    private var coroutinScopeSearch: CoroutineScope? = null
    private var coroutinScopeHomonyms: CoroutineScope? = null


    private var isDark = false

    /**
     * From the "antonymsSynonyms" argument. When true the homonym tab is hidden, loadHomonyms
     * never runs, and searchDictionary queries antonymText and synonymText instead of the word.
     */
    private var antonymsSynonyms = false

    private var textViewTitle: TextView? = null

    fun getLastClickTime(): Long {
        return lastClickTime
    }

    fun setLastClickTime(lastClickTime: Long) {
        this.lastClickTime = lastClickTime
    }

    fun getCoroutinScopeSearch(): CoroutineScope? {
        return coroutinScopeSearch
    }

    fun setCoroutinScopeSearch(coroutinScopeSearch: CoroutineScope?) {
        this.coroutinScopeSearch = coroutinScopeSearch
    }

    fun getCoroutinScopeHomonyms(): CoroutineScope? {
        return coroutinScopeHomonyms
    }

    fun setCoroutinScopeHomonyms(coroutinScopeHomonyms: CoroutineScope?) {
        this.coroutinScopeHomonyms = coroutinScopeHomonyms
    }

    fun setSearchedWord(searchedWord: DrawingStudy?) {
        this.searchedWord = searchedWord
    }

    fun getSearchedWord(): DrawingStudy? {
        return searchedWord
    }

    fun setTranscriptionHomonym(transcriptionHomonym: String) {
        this.transcriptionHomonym = transcriptionHomonym
    }

    fun getTranscriptionHomonym(): String {
        return transcriptionHomonym
    }

    fun setTranscriptionHomonymAccented(transcriptionHomonymAccented: String) {
        this.transcriptionHomonymAccented = transcriptionHomonymAccented
    }

    fun getTranscriptionHomonymAccented(): String {
        return transcriptionHomonymAccented
    }

    fun isDark(): Boolean {
        return isDark
    }

    fun setDark(dark: Boolean) {
        isDark = dark
    }

    var headerItemDecoration: DictionaryHeaderItemDecoration? = null
    var headerItemDecorationHomonyms: DictionaryHeaderItemDecoration? = null

    /**
     * Draws the header of the section owning the topmost visible row over the top of the list,
     * pushes it up when the next header row reaches it, and swallows touches on the pinned area.
     * The adapter must be the same object that is set on the RecyclerView for the touch check to
     * apply.
     */
    class DictionaryHeaderItemDecoration(
        recyclerView: RecyclerView,
        private var adapter: DictionaryItemAdapter,
        private val mListener: StickyHeaderInterface
    ) : RecyclerView.ItemDecoration() {
        /**
         * Measured height of the last pinned header, updated in fixLayoutSize; taps with y at or
         * above this value are intercepted.
         */
        private var mStickyHeaderHeight = 0
        private var mCurrentHeader: View? = null
        /**
         * Header position last drawn, -1 before the first draw. Like mCurrentHeader it is written
         * on each draw but not read in this class.
         */
        private var mCurrentHeaderIndex = -1

        /**
         * Lets the decoration find and fill headers without knowing the adapter's item type;
         * positions are adapter positions that include header rows.
         */
        interface StickyHeaderInterface {
            fun getHeaderPositionForItem(itemPosition: Int): Int

            fun getHeaderLayout(headerPosition: Int): Int

            fun bindHeaderData(header: View?, headerPosition: Int)

            fun isHeader(itemPosition: Int): Boolean
        }

        init {
            // Registered in init, so building a decoration also attaches a listener to the
            // RecyclerView. Returning true keeps taps on the pinned header from reaching the row
            // underneath, which would otherwise open that row.
            recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                    // The identity check limits this to the adapter this decoration was built for;
                    // after the RecyclerView gets a newer adapter, this listener lets every touch
                    // through.
                    return rv.adapter === adapter && event.y <= mStickyHeaderHeight
                }

                override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {}

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
        }

        /**
         * Runs after the rows are drawn, so the header paints over them. A new header view is
         * inflated, bound and measured on every frame while headers exist.
         */
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent)
            if (!adapter.hasHeaders) {
                return
            }

            // An empty list has no child, so nothing is drawn.
            val topChild = parent.getChildAt(0) ?: return

            // A child whose position is pending, such as during a layout change, yields
            // NO_POSITION and the header is skipped for that frame.
            val topChildPosition = parent.getChildAdapterPosition(topChild)
            if (topChildPosition == RecyclerView.NO_POSITION) {
                return
            }

            // Walks back from the top row to its section header, so the label matches the section
            // being scrolled through.
            val currentHeader: View = getHeaderViewForItem(topChildPosition, parent)

            fixLayoutSize(parent, currentHeader)

            // Finds the row lying under the header's lower edge, which decides between drawing in
            // place and pushing the header up.
            val childInContact: View? = getChildInContact(parent, currentHeader.bottom)

            // At the very top, with scroll offset 0 and a normal row in contact, nothing is drawn
            // because the real header row is still in view.
            if (childInContact == null) {
                // draw header above all children views
                drawHeader(c, currentHeader)
            } else if (mListener.isHeader(parent.getChildAdapterPosition(childInContact))) {
                // move header if next header is about to show
                moveHeader(c, currentHeader, childInContact)
            } else {
                // if not header on top, but there are scroll, draw
                if (parent.computeVerticalScrollOffset() > 0) {
                    drawHeader(c, currentHeader)
                }
            }
        }

        /**
         * Resolves the header for an item and remembers it in mCurrentHeader and
         * mCurrentHeaderIndex before returning it.
         */
        private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View {
            val headerPosition = mListener.getHeaderPositionForItem(itemPosition)
            val header: View = createHeaderView(headerPosition, parent)

            mCurrentHeader = header
            mCurrentHeaderIndex = headerPosition
            return header
        }

        /**
         * Calls getHeaderPositionForItem again with a header position, which returns that position
         * unchanged, then inflates the listener's layout with attachToRoot false so the view stays
         * outside the RecyclerView.
         */
        private fun createHeaderView(itemPosition: Int, parent: RecyclerView): View {
            val headerPosition = mListener.getHeaderPositionForItem(itemPosition)
            val layoutResId = mListener.getHeaderLayout(headerPosition)

            val header = LayoutInflater.from(parent.context)
                .inflate(layoutResId, parent, false)

            mListener.bindHeaderData(header, headerPosition)

            return header
        }

        private fun drawHeader(c: Canvas, header: View) {
            c.save()
            c.translate(0f, 0f)
            header.draw(c)
            c.restore()
        }

        /**
         * Shifts the header up so its bottom meets the next header's top. Example: header height
         * 48 px and next header top at 30 px gives a translation of -18, so 18 px of the old
         * header slide off the top.
         */
        private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View) {
            c.save()

            c.translate(0f, nextHeader.top - currentHeader.height.toFloat())
            currentHeader.draw(c)
            c.restore()
        }

        /**
         * Returns the first child whose top is at or above contactPoint and whose bottom is below
         * it, or null when no child spans that y.
         */
        private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
            var childInContact: View? = null

            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (child.bottom > contactPoint) {
                    if (child.top <= contactPoint) {
                        childInContact = child
                        break
                    }
                }
            }
            return childInContact
        }

        /**
         * Properly measures and layouts the top sticky header.
         *
         * @param parent ViewGroup: RecyclerView in this case.
         */
        private fun fixLayoutSize(parent: ViewGroup, view: View) {
// Specs for parent (RecyclerView)
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                parent.width,
                View.MeasureSpec.EXACTLY
            )
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                parent.height,
                View.MeasureSpec.UNSPECIFIED
            )
// Specs for children (headers)
            val childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingLeft + parent.paddingRight,
                view.layoutParams.width
            )
            val childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                view.layoutParams.height
            )

            // The header is never attached to a parent, so it must be measured and laid out by
            // hand or draw() would paint a zero-sized view.
            view.measure(childWidthSpec, childHeightSpec)

            // Stored for the touch interceptor and laid out at the origin, which is why drawHeader
            // can draw without moving the canvas.
            mStickyHeaderHeight = view.measuredHeight
            view.layout(0, 0, view.measuredWidth, mStickyHeaderHeight)
        }
    }

    /**
     * Turns a result list into rows with interleaved section headers, and serves as the
     * StickyHeaderInterface for the decoration. Header rows are DrawingStudy objects with isHidden
     * set; every lookup in this class tells headers from entries by that flag.
     */
    class DictionaryItemAdapter(
        private val dictionaryFragment: DictionarySelectionFragment,
        val activity: Activity,
        val dataset: List<DrawingStudy>
    ) : RecyclerView.Adapter<DictionaryItemAdapter.ItemViewHolder>(),
        DictionaryHeaderItemDecoration.StickyHeaderInterface {
        /**
         * Fields are lateinit and filled only for the group that matches the view type, so reading
         * a character field on a header holder, or the reverse, throws
         * UninitializedPropertyAccessException.
         */
        class ItemViewHolder : RecyclerView.ViewHolder {
            lateinit var layout: FrameLayout
            lateinit var textViewHeader: TextView
            lateinit var textViewHeaderCount: TextView
            lateinit var textViewChinese: TextView
            lateinit var textViewDefinition: TextView
            lateinit var textViewDate: TextView
            lateinit var progressWriting: CircularProgressBar
            lateinit var progressOral: CircularProgressBar
            lateinit var favoriteIndicator: CardView
            lateinit var separator: View
            lateinit var frameProgress: FrameLayout
            lateinit var frameHSK: FrameLayout
            lateinit var textViewHSK: TextView
            lateinit var lockedFrame: FrameLayout

            /**
             * viewType is the layout resource id chosen in getItemViewType, so it picks which set
             * of fields to bind.
             */
            constructor(view: View, viewType: Int) : super(view) {
                if (viewType == R.layout.item_dictionary_character) {
                    run {
                        this.layout = view.findViewById(R.id.itemLayout)
                        // Dark mode gets double the elevation, 14 instead of 7; bindHeaderData
                        // uses the same pair for the pinned header.
                        ViewCompat.setElevation(
                            this.layout,
                            if (Utils.isDarkMode(view.context)) 14.0f else 7.0f
                        )
                        this.textViewChinese = view.findViewById(R.id.textViewChinese)
                        this.textViewDefinition = view.findViewById(R.id.textViewDefinition)
                        this.textViewDate = view.findViewById(R.id.textViewDate)
                        this.progressWriting = view.findViewById(R.id.progressBarWriting)
                        this.progressOral = view.findViewById(R.id.progressBarOral)
                        this.favoriteIndicator = view.findViewById(R.id.favoriteIndicator)
                        this.separator = view.findViewById(R.id.separator)
                        this.frameProgress = view.findViewById(R.id.frameProgress)
                        this.frameHSK = view.findViewById(R.id.frameHSK)
                        this.textViewHSK = view.findViewById(R.id.textViewHSK)
                        this.lockedFrame = view.findViewById(R.id.lockedFrame)
                    }
                } else {
                    this.textViewHeader = view.findViewById(R.id.characterHeaderTextView)
                    this.textViewHeaderCount = view.findViewById(R.id.characterCountHeaderTextView)
                }
            }
        }

        /**
         * Set in updateData when at least one header row was added; onDrawOver draws nothing while
         * it is false.
         */
        var hasHeaders = false
        private var lastClickTime: Long = 0

        /**
         * The rows the RecyclerView shows: each section header followed by its entries. Built once
         * in init and not rebuilt afterwards.
         */
        var filteredCharacters: List<DrawingStudy>

        init {
            // Called with no argument, so updateData works on dataset itself.
            filteredCharacters = this.updateData()
        }

        @Suppress("UNCHECKED_CAST")
        private fun updateData(source: List<DrawingStudy>? = null): List<DrawingStudy> {
            val filteredCharacters: MutableList<DrawingStudy> = ArrayList()

            // Casts dataset to MutableList, so the removals below change the list the caller
            // passed in, such as drawingStudies.
            val filteredValues = (source as? MutableList<DrawingStudy>)
                ?: (dataset as MutableList<DrawingStudy>)
// remove hidden items
            for (string in filteredValues.filter { it.isHidden }) {
                // Removing while looping over the filtered copy avoids a
                // ConcurrentModificationException; any hidden items, including header rows from an
                // earlier pass, are dropped before new headers are built.
                filteredValues.remove(string)
            }

            // Local state for grouping: the last label seen, the running count of the current
            // section, the current header object and how many entries passed the access check.
            hasHeaders = false
            var lastHeaderCharate = ""
            var countHeaderTotal = 0
            var charateHeader: DrawingStudy? = null
            var counter = 0

            // Entries must already be sorted so equal labels sit next to each other; a label seen
            // again after a different one starts a second header.
            for (string in filteredValues) {
                // visible starts false for every entry and is only set true by the access check
                // below, where true means the row is shown locked.
                string.visible = false

// add header
                var characterHeader = string.sortKey

                // Only the part after the last "|" becomes the label. Example: "0|你好" gives "你好",
                // and "1|你2|好" gives "好".
                if (characterHeader.contains("|")) {
                    characterHeader = characterHeader.split("|").last()
                }

                string.setHeaderLabel(characterHeader.trim())

                // An empty label adds no header, and the entry is counted into the section of the
                // previous header, if any.
                if (characterHeader.length > 0) {
                    // When the label changes the previous header gets its final count and the
                    // counter restarts; the closing count after the loop covers the last section.
                    if (lastHeaderCharate.length == 0 || (lastHeaderCharate != characterHeader)) {
                        if (charateHeader != null) {
                            charateHeader.total = countHeaderTotal
                            countHeaderTotal = 0
                        }

                        // Headers carry the header layout id in progress, isHidden true so every
                        // position check treats them as headers, and the label in title.
                        charateHeader = DrawingStudy()
                        charateHeader.progress = R.layout.study_list_item_header
                        charateHeader.isHidden = true
                        charateHeader.title = characterHeader
                        filteredCharacters.add(charateHeader)
                        hasHeaders = true
                        lastHeaderCharate = characterHeader
                    }
                }

                // without full access only the first results of uncached searches stay unlocked
                if (!ApplicationController.instance.preferences.activeSubscription) {
                    // Entries lock only when there is no active subscription and the searched word
                    // is not in cachedItems; a missing searched word is compared as 0.
                    val cacheList = ApplicationController.instance.database.cachedItems
                    val searchWord: Any = dictionaryFragment.getSearchedWord()?.word ?: 0

                    if (!cacheList.contains(searchWord)) {
                        // Counter values 0, 1 and 2 stay open, so the first three entries remain
                        // usable; from the fourth on each entry is marked locked. The counter
                        // spans all sections of the list.
                        if (counter > 2) {
                            string.visible = true
                        }
                        counter++
                    }
                }

                // Counts the entry toward its section; in bindHeaderData and the header row this
                // number appears as " (n)".
                countHeaderTotal++
                filteredCharacters.add(string)
            }

            // Closes the last section; with an empty input no header exists and the method returns
            // an empty list.
            if (charateHeader != null) {
                charateHeader.total = countHeaderTotal
            }

            return filteredCharacters
        }

        override fun getItemCount(): Int {
            return this.filteredCharacters.size
        }

        /**
         * The view type is itself a layout id, so it is passed straight to inflate.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
            return ItemViewHolder(view, viewType)
        }

        @SuppressLint("ResourceType")
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val drawingStudyBackground: Int
            // Header rows skip the entire entry branch and only get their label and count.
            val item = filteredCharacters[position]
            if (!item.isHidden) {
                val context = holder.layout.context

// Chinese
                holder.textViewChinese.setText(
                    Utils.fromHtml(
                        item.buildHtml(context)
                    )
                )

                // Entries shown in traditional form take the traditional color; exactMatch is set
                // by the search methods.
                if (item.exactMatch) {
                    holder.textViewChinese.setTextColor(
                        Utils.getColor(
                            context,
                            R.color.colorSimplified
                        )
                    )
                } else {
                    holder.textViewChinese.setTextColor(
                        Utils.getColor(
                            context,
                            R.color.colorTraditional
                        )
                    )
                }

                // The definition line is hidden only when both translation and transcription
                // display are off and the page text is empty; otherwise it shows, possibly blank.
                if (!(ApplicationController.instance.preferences.listContentShowTranslations
                            || ApplicationController.instance.preferences.listContentShowTranscription)
                    && (item.buildPageText(context).length <= 0)
                ) {
                    holder.textViewDefinition.visibility = View.GONE
                } else {
                    holder.textViewDefinition.visibility = View.VISIBLE
                    holder.textViewDefinition.setText(
                        Utils.fromHtml(
                            item.buildPageText(context)
                        )
                    )
                }

                holder.textViewDate.visibility = View.GONE

                // The favorite marker needs both the entry's flag and the list preference.
                if (item.flagged && ApplicationController.instance.preferences.listContentShowFavorite) {
                    holder.favoriteIndicator.visibility = View.VISIBLE
                } else {
                    holder.favoriteIndicator.visibility = View.GONE
                }

                // writing
                if (ApplicationController.instance.preferences.listContentShowLevel) {
                    // Progress rings apply only to entries that are both practiced and known.
                    val writingLevel =
                        (item.isPracticed && item.isKnown)

                    // The writing ring shows the A score in mastery color when writing or
                    // translation is being learned.
                    if (!writingLevel ||
                        !(ApplicationController.instance.preferences.learnWriting
                                || ApplicationController.instance.preferences.learnTranslation)
                    ) {
                        holder.progressWriting.visibility = View.GONE
                    } else {
                        holder.progressWriting.visibility = View.VISIBLE
                        holder.progressWriting.progress = item.getScorePercentA().toFloat()
                        holder.progressWriting.progressBarColor =
                            Utils.getColor(
                                context,
                                R.color.masteryTest1
                            )
                    }

                    // oral
                    if (!writingLevel ||
                        !(ApplicationController.instance.preferences.learnTone
                                || ApplicationController.instance.preferences.learnPronunciation)
                    ) {
                        holder.progressOral.visibility = View.GONE
                    } else {
                        // When the writing ring is already used the oral score goes into the
                        // second ring; otherwise the writing ring is reused for it in memory
                        // color.
                        if (holder.progressWriting.visibility == View.VISIBLE) {
                            holder.progressOral.visibility = View.VISIBLE
                            holder.progressOral.progress = item.getScorePercent().toFloat()
                        } else {
                            holder.progressWriting.visibility = View.VISIBLE
                            holder.progressWriting.progress = item.getScorePercent().toFloat()
                            holder.progressWriting.progressBarColor =
                                Utils.getColor(
                                    context,
                                    R.color.memoryTest1
                                )
                        }
                    }

                    // writing and oral
                    if (item.isPracticed && item.isKnown) {
                        // This check runs last and sets both rings' visibility from isPracticed
                        // and isKnown alone, so it decides what stays visible after the two blocks
                        // above.
                        holder.progressWriting.visibility = View.VISIBLE
                        holder.progressOral.visibility = View.VISIBLE
                    } else {
                        holder.progressWriting.visibility = View.GONE
                        holder.progressOral.visibility = View.GONE
                    }
                } else {
                    holder.progressWriting.visibility = View.GONE
                    holder.progressOral.visibility = View.GONE
                }

                // The progress frame collapses only when the favorite marker and both rings are
                // all gone.
                if ((holder.favoriteIndicator.visibility == View.GONE)
                    && (holder.progressWriting.visibility == View.GONE)
                    && (holder.progressOral.visibility == View.GONE)
                ) {
                    holder.frameProgress.visibility = View.GONE
                } else {
                    holder.frameProgress.visibility = View.VISIBLE
                }

                // HSK
                if (ApplicationController.instance.preferences.showHSK) {
                    // A status label containing "N/A" hides the HSK badge.
                    if (!item.getStatusLabel().contains("N/A")) {
                        holder.textViewHSK.setText(item.getStatusLabel())
                        holder.frameHSK.visibility = View.VISIBLE
                    } else {
                        holder.frameHSK.visibility = View.GONE
                    }
                } else {
                    holder.frameHSK.visibility = View.GONE
                }

                // first item of a section: top or single background, else center or bottom
                if (position == 0 || filteredCharacters[position - 1].isHidden) {
                    // The background depends on whether the entry opens a section (position 0 or a
                    // header above), whether it closes one (a header below or the end of the list)
                    // and on item.selected, so a section's rows render as one rounded card.
                    if (position < filteredCharacters.size - 1) {
                        if (!filteredCharacters[position + 1].isHidden) {
                            if (!item.selected) {
                                drawingStudyBackground = R.drawable.list_single
                            } else {
                                drawingStudyBackground = R.drawable.list_top_highlighted
                            }
                        } else {
                            if (!item.selected) {
                                drawingStudyBackground = R.drawable.list_single_highlighted
                            } else {
                                drawingStudyBackground = R.drawable.list_top
                            }
                        }
                    } else {
                        if (!item.selected) {
                            drawingStudyBackground = R.drawable.list_single_highlighted
                        } else {
                            drawingStudyBackground = R.drawable.list_top
                        }
                    }
                } else {
                    if (position < filteredCharacters.size - 1) {
                        if (!filteredCharacters[position + 1].isHidden) {
                            if (!item.selected) {
                                drawingStudyBackground = R.drawable.list_middle
                            } else {
                                drawingStudyBackground = R.drawable.list_middle_highlighted
                            }
                        } else {
                            if (!item.selected) {
                                drawingStudyBackground = R.drawable.list_bottom
                            } else {
                                drawingStudyBackground = R.drawable.list_bottom_highlighted
                            }
                        }
                    } else {
                        if (!item.selected) {
                            drawingStudyBackground = R.drawable.list_bottom
                        } else {
                            drawingStudyBackground = R.drawable.list_bottom_highlighted
                        }
                    }
                }

                // No separator under the last entry of a section or of the list.
                if (position < filteredCharacters.size - 1) {
                    if (filteredCharacters.get(position + 1).isHidden) {
                        holder.separator.visibility = View.GONE
                    } else {
                        holder.separator.visibility = View.VISIBLE
                    }
                } else if (position >= filteredCharacters.size - 1) {
                    holder.separator.visibility = View.GONE
                }

                // drawingStudyBackground is assigned on every branch above, which Kotlin requires
                // before this read of the val.
                holder.layout.setBackground(
                    ContextCompat.getDrawable(
                        context,
                        drawingStudyBackground
                    )
                )

                // visible true means locked here: the lock overlay shows and a tap shows the
                // locked message instead of opening details.
                if (!item.visible) {
                    holder.lockedFrame.visibility = View.GONE
                    holder.layout.setOnClickListener { view ->
                        onItemClick(
                            holder,
                            item,
                            view
                        )
                    }
                } else {
                    holder.lockedFrame.visibility = View.VISIBLE
                    holder.layout.setOnClickListener { view -> onLockedClick(context, view) }
                }
            } else {
                // Header rows show their label as HTML and the section count computed in
                // updateData.
                holder.textViewHeader.text = Utils.fromHtml(item.title)
                holder.textViewHeaderCount.text = " (" + item.total + ")"
            }
        }

        /**
         * Uses layout ids as view types, so onCreateViewHolder and the holder constructor need no
         * extra mapping; positions past the end fall back to the header layout.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position < filteredCharacters.size) {
                if (!filteredCharacters.get(position).isHidden) R.layout.item_dictionary_character else R.layout.item_dictionary_header
            } else {
                R.layout.item_dictionary_header
            }
        }

        /**
         * Static entry points that forward to the private click handlers of a given adapter.
         */
        companion object {
            @JvmStatic
            fun onItemClick(adapter: DictionaryItemAdapter, holder: ItemViewHolder, entry: DrawingStudy, view: View?) =
                adapter.onItemClick(holder, entry, view)

            @JvmStatic
            fun onLockedClick(context: Context?, adapter: DictionaryItemAdapter, view: View?) =
                adapter.onLockedClick(context, view)
        }

        /**
         * The string comes from the passed context, but the message is shown on the fragment's
         * activity.
         */
        private fun onLockedClick(context: Context?, view: View?) {
            val message =
                Utils.getString(context, R.string.locked_entry_message)
            Utils.showMessage(dictionaryFragment.getActivity(), message)
        }

        private fun onItemClick(
            holder: ItemViewHolder,
            drawingStudy: DrawingStudy,
            view: View?
        ) {
            // Taps within one second of the last accepted tap do nothing; lastClickTime here
            // belongs to the adapter, not the fragment.
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime()

                // The row is disabled while the intent is built and re-enabled at the end of the
                // method, also for throttled taps.
                holder.layout.setEnabled(false)

                // History recording failures are ignored so the details screen still opens.
                try {
// history
                    ApplicationController.instance.database.recordHistory(drawingStudy)
                } catch (ignored: Exception) {
                }

                // Utils.usePopupDetails chooses between the popup and the full details activity;
                // both receive the same extras.
                val itemDetailsIntent: Intent = if (!Utils.usePopupDetails()) {
                    Intent(activity, ItemDetailsActivity::class.java)
                } else {
                    Intent(activity, ItemDetailsPopupActivity::class.java)
                }
                // The entry is passed as a Serializable extra under "source", the key this
                // fragment reads from its own arguments.
                itemDetailsIntent.putExtra("source", drawingStudy)
                itemDetailsIntent.putExtra("session", dictionaryFragment.fromSession)
                activity.startActivity(itemDetailsIntent)
            }

            holder.layout.setEnabled(true)
        }

        /**
         * Walks back from itemPosition to the nearest header. Example: rows [header, a, b, header,
         * c], item 4 returns 3 and item 2 returns 0. With no header found it returns 0.
         */
        override fun getHeaderPositionForItem(itemPosition: Int): Int {
            var itemPosition = itemPosition
            var headerPosition = 0
            do {
                if (this.isHeader(itemPosition)) {
                    headerPosition = itemPosition
                    break
                }
                itemPosition -= 1
            } while (itemPosition >= 0)
            return headerPosition
        }

        override fun getHeaderLayout(headerPosition: Int): Int {
            return R.layout.sticky_header_dictionary
        }

        /**
         * Binds the pinned header from the header row at headerPosition, the same title and total
         * used in onBindViewHolder.
         */
        override fun bindHeaderData(header: View?, headerPosition: Int) {
            if (header == null || filteredCharacters.isEmpty()) {
                return
            }

            ViewCompat.setElevation(
                header.findViewById<CardView>(R.id.sectionView),
                if (Utils.isDarkMode(header.context)) 14f else 7f
            )

// header name
            (header.findViewById<View>(R.id.characterHeaderTextView) as TextView).setText(
                Utils.fromHtml(
                    filteredCharacters.get(headerPosition).title
                )
            )

            val headerTextViewTotal = header.findViewById<TextView>(R.id.characterCountHeaderTextView)
            headerTextViewTotal.setText(" (" + filteredCharacters.get(headerPosition).total + ")")
            headerTextViewTotal.visibility = View.VISIBLE
        }

        /**
         * Out-of-range positions and an empty list count as not a header, so
         * getHeaderPositionForItem can step to -1 without error.
         */
        override fun isHeader(itemPosition: Int): Boolean {
            if (filteredCharacters.isEmpty()) {
                return false
            }
            if ((itemPosition < 0) || (itemPosition >= filteredCharacters.size)) {
                return false
            }
            return filteredCharacters.get(itemPosition).isHidden
        }
    }

    /**
     * Reloads the whole dictionary search when the changed word is among the current results; the
     * homonym tab is not reloaded.
     */
    fun updateFavorites(drawingStudy: DrawingStudy) {
        val found = adapter?.dataset?.firstOrNull { it.word == drawingStudy.word }

        if (found != null) {
            loadSearch()
        }
    }

    /**
     * Order matters: the arguments must be read before the tabs and title, and setRecycleViews
     * must run before loadSearch, whose coroutine returns early without a RecyclerView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isDark = Utils.isDarkMode(context)

        setHasOptionsMenu(true)
        setMenuVisibility(true)
        // Registers this fragment as the companion's instance; onDestroy clears it.
        instance = this

        try {
            coroutinScopeSearch?.ensureActive()
        } catch (ignored: Exception) {
        }

        this.currentView = inflater.inflate(R.layout.fragment_dictionary_selection, container, false)

        this.progressBar = currentView?.findViewById(R.id.progressBar)
        this.progressBarHomonyms = currentView?.findViewById(R.id.progressBarHomonyms)

        // Arguments are read with getSerializable and cast with as?, so a missing or mistyped
        // "source" falls back to a new DrawingStudy.
        searchedWord = (arguments?.getSerializable("source") as? DrawingStudy) ?: DrawingStudy()
        // A word in its traditional form, distinct from the simplified one, is searched as written
        searchedWord?.let { it.exactMatch = it.isTraditional && it.simplified != it.traditional }

        // Each flag is true only when the argument is a Boolean true; any other value or a missing
        // key gives false.
        val antonymsSynonymsObj = arguments?.getSerializable("antonymsSynonyms")
        antonymsSynonyms = if (antonymsSynonymsObj is Boolean) antonymsSynonymsObj else false

        val fromSessionObj = arguments?.getSerializable("session")
        fromSession = if (fromSessionObj is Boolean) fromSessionObj else false

        val backButtonObj = arguments?.getSerializable("backButton")
        backButton = if (backButtonObj is Boolean) backButtonObj else false


// find the toolbar view inside the fragment layout
        val toolbar = currentView?.findViewById<Toolbar>(R.id.toolbar)
        // With backButton the toolbar shows a back icon and gets a close action that finishes the
        // activity; otherwise it shows the home icon.
        if (backButton) {
            toolbar?.setNavigationIcon(R.drawable.ic_nav_back)
        } else {
            toolbar?.setNavigationIcon(R.drawable.ic_nav_home)
        }

        // Both icons run onBackPressed; an exception, such as when the fragment is no longer
        // attached, is ignored.
        toolbar?.setNavigationOnClickListener {
            try {
                requireActivity().onBackPressed()
            } catch (ignored: Exception) {
            }
        }

        if (backButton) {
            toolbar?.inflateMenu(R.menu.dictionary_selection_menu)

            val close = toolbar?.menu?.findItem(R.id.action_finish)

            close?.setOnMenuItemClickListener {
                try {
                    requireActivity().finish()
                } catch (ignored: Exception) {
                }

                true
            }
        }

        val navigationAppBarLayout = currentView?.findViewById<AppBarLayout>(R.id.navigationAppBarLayout)
        navigationAppBarLayout?.visibility = View.VISIBLE

        // The button starts hidden; the scroll listener and the jump buttons show it once the list
        // is far enough down.
        floatingActionButtonTop = currentView?.findViewById(R.id.floatingActionButtonTop)
        floatingActionButtonTop?.visibility = View.GONE

        // Throttled through the fragment's lastClickTime; disabling and re-enabling the button
        // happen in the same call.
        floatingActionButtonTop?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                recyclerView?.smoothScrollToPosition(0)
                floatingActionButtonTop?.isEnabled = false
            }
            floatingActionButtonTop?.isEnabled = true
        }

        cardViewDictionary = currentView?.findViewById(R.id.cardViewDictionary)
        cardViewHomonyms = currentView?.findViewById(R.id.cardViewHomonyms)
        mainLayoutDictionary = currentView?.findViewById(R.id.mainLayoutDictionary)
        mainLayoutHomonyms = currentView?.findViewById(R.id.mainLayoutHomonyms)
        layoutMainNavigator = currentView?.findViewById(R.id.layoutMainNavigator)
        layoutNavigatorHomonyms = currentView?.findViewById(R.id.layoutNavigatorHomonyms)
        layoutHomonyms = currentView?.findViewById(R.id.layoutHomonyms)
        layoutNavigator = currentView?.findViewById(R.id.layoutNavigator)
        layoutCharacters = currentView?.findViewById(R.id.layoutCharacters)

        // Antonym and synonym mode hides the tabs and shows a title chosen from which texts are
        // non-empty; if both are empty the title view keeps its layout text.
        if (antonymsSynonyms) {
            currentView!!.findViewById<TabLayout>(R.id.navigationView).visibility = View.GONE

            textViewTitle = currentView?.findViewById(R.id.textViewTitle)

            if (searchedWord!!.antonymText.isNotEmpty()
                && searchedWord!!.synonymText.isNotEmpty()
            ) {
                textViewTitle?.setText(
                    Utils.getString(
                        context,
                        R.string.antonyms_and_synonyms
                    )
                )
            } else if (searchedWord!!.antonymText.isNotEmpty()) {
                textViewTitle?.setText(
                    Utils.getString(
                        context,
                        R.string.antonyms
                    )
                )
            } else if (searchedWord!!.synonymText.isNotEmpty()) {
                textViewTitle?.setText(
                    Utils.getString(
                        context,
                        R.string.synonyms
                    )
                )
            }

            textViewTitle?.setVisibility(View.VISIBLE)
        } else {
            setTabLayout()
        }

        // The homonym load is posted, so it starts after onCreateView returns and the view
        // hierarchy exists, and it is skipped in antonym mode.
        setRecycleViews()
        setSearchView()
        loadSearch()
        if (!antonymsSynonyms) {
            currentView?.post { loadHomonyms() }
        }

        setHasOptionsMenu(true)
        setMenuVisibility(true)

        return currentView
    }

    /**
     * Rebuilds the two tabs, results and homonyms, and selects the first.
     */
    private fun setTabLayout() {

        navigationView = currentView!!.findViewById(R.id.navigationView)
        // Removing the earlier listener before removeAllTabs and selectTab keeps a listener from a
        // previous call from firing during the rebuild.
        navigationView?.removeOnTabSelectedListener(tabSelectedListener)

        run {
            navigationView?.removeAllTabs()
            navigationView?.visibility = View.VISIBLE

            val dictionaryTab: TabLayout.Tab? = navigationView?.newTab()
            navigationView?.addTab(dictionaryTab!!)
            if (dictionaryTab != null) {
                dictionaryTab.setText(Utils.getString(context, R.string.tab_dictionary_results))
            }

            val homonymsTab: TabLayout.Tab? = navigationView?.newTab()
            navigationView?.addTab(homonymsTab!!)
            if (homonymsTab != null) {
                homonymsTab.setText(Utils.getString(context, R.string.tab_homonyms))
            }

            // The tab is selected before the new listener is added, so this selection does not
            // call checkTabLayoutPosition.
            navigationView?.let { it.selectTab(it.getTabAt(0)) }

            tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    checkTabLayoutPosition()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }
            }
        }

        navigationView?.addOnTabSelectedListener(tabSelectedListener)
    }

    /**
     * Hides every content and navigator view, then shows the list of the selected tab, plus its
     * button row only when that row holds buttons.
     */
    private fun checkTabLayoutPosition() {
        mainLayoutDictionary?.visibility = View.GONE
        layoutNavigator?.visibility = View.GONE
        mainLayoutHomonyms?.visibility = View.GONE
        layoutNavigatorHomonyms?.visibility = View.GONE
        layoutMainNavigator?.visibility = View.GONE

        // Without a tab layout, as in antonym mode, the homonym branch runs.
        if ((navigationView != null) && (navigationView!!.selectedTabPosition == 0)) {
            mainLayoutDictionary?.visibility = View.VISIBLE

            if ((layoutCharacters != null) && (layoutCharacters!!.childCount != 0)) {
                layoutNavigator?.visibility = View.VISIBLE
                layoutMainNavigator?.visibility = View.VISIBLE
            }
        } else {
            mainLayoutHomonyms?.visibility = View.VISIBLE

            if ((layoutHomonyms != null) && (layoutHomonyms!!.childCount != 0)) {
                layoutNavigatorHomonyms?.visibility = View.VISIBLE
                layoutMainNavigator?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets up both lists with divider decorations and touch listeners that hide the keyboard; only
     * the main list gets the scroll listener for the top button.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setRecycleViews() {
        recyclerView = currentView?.findViewById(R.id.recyclerView)

        // Vertical and horizontal dividers in the separator color are added to each list.
        var divider = DividerItemDecoration(recyclerView?.context, DividerItemDecoration.VERTICAL)
        divider.setDrawable(
            ColorDrawable(
                Utils.getColor(
                    context,
                    R.color.separatorColor
                )
            )
        )
        recyclerView?.addItemDecoration(divider)

        divider = DividerItemDecoration(recyclerView?.context, DividerItemDecoration.HORIZONTAL)
        divider.setDrawable(
            ColorDrawable(
                Utils.getColor(
                    context,
                    R.color.separatorColor
                )
            )
        )
        recyclerView?.addItemDecoration(divider)
        // Returning false lets the RecyclerView still handle the touch for scrolling and clicks.
        recyclerView?.setOnTouchListener { view, _ ->
            val context = context
            if (context != null) {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
            }
            searchView?.clearFocus()
            false
        }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                // Dragging the list clears focus from the search field.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (searchView != null) {
                        searchView!!.clearFocus()
                    }
                }
            }


            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.getLayoutManager() as? LinearLayoutManager
                val firstVisibleItem = manager?.findFirstVisibleItemPosition() ?: 0
                // The top button appears once the first visible position passes 50; a non-linear
                // layout manager reads as position 0 and keeps it hidden.
                if (firstVisibleItem > 50) {
                    floatingActionButtonTop?.visibility = View.VISIBLE
                } else {
                    floatingActionButtonTop?.visibility = View.GONE
                }

                super.onScrolled(recyclerView, dx, dy)
            }
        })


        recyclerViewHomonyms = currentView?.findViewById(R.id.recyclerViewHomonyms)

        divider = DividerItemDecoration(recyclerViewHomonyms?.context, DividerItemDecoration.VERTICAL)
        divider.setDrawable(
            ColorDrawable(
                Utils.getColor(
                    context,
                    R.color.separatorColor
                )
            )
        )
        recyclerViewHomonyms?.addItemDecoration(divider)

        divider = DividerItemDecoration(recyclerViewHomonyms?.context, DividerItemDecoration.HORIZONTAL)
        divider.setDrawable(
            ColorDrawable(
                Utils.getColor(
                    context,
                    R.color.separatorColor
                )
            )
        )
        recyclerViewHomonyms?.addItemDecoration(divider)
        recyclerViewHomonyms?.setOnTouchListener { view, _ ->
            val context = context
            if (context != null) {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
            }
            searchView?.clearFocus()
            false
        }
    }

    /**
     * Only hides the search card.
     */
    private fun setSearchView() {
        currentView?.findViewById<CardView>(R.id.cardViewSearch)?.visibility = View.GONE
    }

    /**
     * Runs the dictionary search for searchedWord and installs a fresh adapter and sticky header
     * on the main list.
     */
    private fun loadSearch() {
        currentView?.post { progressBar?.visibility = View.VISIBLE }

        val seachedWordString = searchedWord?.word ?: ""

        // Cancelling the previous scope stops its coroutine from installing older results after
        // this one.
        coroutinScopeSearch?.cancel()

        // The scope runs on Main, so adapter work happens on the UI thread while the query itself
        // runs on IO.
        CoroutineScope(Dispatchers.Main).also { coroutinScopeSearch = it }.launch {
            val results = withContext(Dispatchers.IO) { searchDictionary(seachedWordString) }
            drawingStudies = results

            // If the fragment has lost its activity or view by the time the query ends, the
            // results stay in drawingStudies and the list is left unchanged.
            val activity = activity ?: return@launch
            val recyclerView = recyclerView ?: return@launch
            val searchAdapter = DictionaryItemAdapter(this@DictionarySelectionFragment, activity, results)
            adapter = searchAdapter
            recyclerView.adapter = searchAdapter

            // The previous sticky decoration is removed before the new one is added, so only one
            // header paints over the list.
            val decoration = DictionaryHeaderItemDecoration(recyclerView, searchAdapter, searchAdapter)
            headerItemDecoration?.let { recyclerView.removeItemDecoration(it) }
            headerItemDecoration = decoration
            recyclerView.addItemDecoration(decoration)
        }
    }

    /**
     * Queries the database and assigns every result a sort key "order|label" that the adapter
     * turns into sections, sorts the list and posts the character jump buttons. Runs on
     * Dispatchers.IO from loadSearch; only the posted block touches views.
     */
    @SuppressLint("SetTextI18n")
    internal suspend fun searchDictionary(search: String, each: Boolean = false): MutableList<DrawingStudy> {
        var list: MutableList<DrawingStudy> = ArrayList()
        // By default the whole string is one query; with each set, one query per distinct
        // character.
        val searches: List<String> = if (!each) {
            listOf(search)
        } else {
            search.toList().map { it.toString() }.distinct().toList()
        }

        for (searchItem in searches) {
            var term = searchItem
            // languageMode 2 and 1 pass through and any other value becomes 11.
            val languageMode = if (ApplicationController.instance.languageMode == 2) {
                2
            } else if (ApplicationController.instance.languageMode == 1) {
                1
            } else {
                11
            }

            // In antonym mode the query text is the searched word's antonymText instead of the
            // search string.
            if (antonymsSynonyms) {
                term = searchedWord?.antonymText ?: ""
            }

            // The main query; its arguments depend on antonym mode and on whether the searched
            // word is matched in its traditional form.
            val results = ApplicationController.instance.database.search(
                term,
                if (!antonymsSynonyms) 2 else 5,
                if (searchedWord?.exactMatch == true && !antonymsSynonyms) 2 else 1,
                languageMode,
                4,
                false,
                antonymsSynonyms || searchedWord?.exactMatch != true,
                1
            ).toMutableList()

            for (result in results) {
                if (!antonymsSynonyms) {
                    // Direct results start with "0|", which sorts them ahead of the per-character
                    // sections added below.
                    result.updateSortKey("0|" + (searchedWord?.getDisplayCharacters() ?: ""))
                    result.updateHighlight(result.highlight + (searchedWord?.getDisplayCharacters() ?: ""))
                } else {
                    result.updateSortKey("0|" + Utils.getString(context, R.string.antonyms))
                }
            }

            // In antonym mode synonyms are fetched with searchEntries and labeled with the
            // synonyms string; both groups carry a "0|" prefix, so they sort by their localized
            // labels.
            if (antonymsSynonyms) {
                val synonymText = searchedWord?.synonymText ?: ""
                val synonyms = ApplicationController.instance.database.searchEntries(
                    synonymText,
                    if (!antonymsSynonyms) 2 else 5,
                    if (searchedWord?.exactMatch == true && !antonymsSynonyms) 2 else 1,
                    languageMode,
                    4,
                    false,
                    true,
                    1,
                    0
                ).toMutableList()
                for (synonym in synonyms) {
                    synonym.updateSortKey("0|" + Utils.getString(context, R.string.synonyms))
                }
                results.addAll(synonyms)
            }

            // distinct characters of the search, punctuation excluded
            var examples = ""
            // Collects the distinct searched characters, skipping listed punctuation and line
            // breaks, for a second query by character.
            if (!antonymsSynonyms) {
                for (character in search) {
                    if (!"\u00b7\uff0c\uff1f\uff01\u3002.,:;?!%-_+*\uff0f/\u300a\u300b\u2026\uff08\uff09()\u3001\u201c\u2018\u2019\u201d\"'\uff1b\uff1a\u300c\u300e\u300f\u300d\u3010\u3011\uff3b\uff3d\u3008\u3009\u3014\u3015\ufe41\ufe42\u2026\u2014\uff5e\r\n".contains(
                            character
                        ) && !examples.contains(character.toString())
                    ) {
                        examples += character
                    }
                }

                // Character results that already appear among the word results are removed by
                // word, so each entry is listed once.
                val characterResults = ApplicationController.instance.database.search(
                    examples,
                    3,
                    if (searchedWord?.exactMatch == true && !antonymsSynonyms) 2 else 1,
                    languageMode,
                    4,
                    false,
                    searchedWord?.exactMatch != true,
                    1
                ).toMutableList()
                characterResults.removeAll { characterResult ->
                    results.any { it.word == characterResult.word }
                }
                results.addAll(characterResults)
            }

            // Rebuilds the sort key from the searched characters unless in antonym mode.
            for (result in results) {
                if (!antonymsSynonyms) {
                    if (search.length > 1) {
                        // For searches longer than one character, keys that do not start with "0"
                        // are cleared and rebuilt below.
                        if (!result.sortKey.startsWith("0")) {
                            result.sortKey = ""
                        }
                        for (character in examples) {
                            if (result.getDisplayCharacters().contains(character.toString())) {
                                val characterText = character.toString()
                                if (!result.sortKey.contains(characterText)) {
                                    if (result.getDisplayCharacters().contains(search)) {
                                        result.updateSortKey("0|" + search)
                                        result.updateHighlight(result.highlight + search)
                                    } else {
                                        if (!result.sortKey.startsWith("0")) {
                                            // The key grows by each contained character's 1-based
                                            // position and the character itself. Example: search
                                            // "你好", result holding only 好 gives "2|好"; one holding
                                            // 你 and 好 but not the whole string gives "1|你2|好",
                                            // whose label is "好".
                                            result.updateSortKey(
                                                result.sortKey + (search.indexOf(characterText) + 1) + "|" +
                                                        (if (result.sortKey.endsWith(":")) " " else "") + characterText
                                            )
                                        }
                                        result.updateHighlight(result.highlight + characterText)
                                    }
                                }
                            }
                        }
                    } else {
                        // Single-character searches sort by match kind: "0|" exact, "1|" starts
                        // with, "2|" contains and "3|" ends with. The checks run in that order, so
                        // a result that both starts and ends with the character counts as starts
                        // with.
                        if (result.getDisplayCharacters() == search) {
                            result.updateSortKey("0|" + Utils.getString(context, R.string.search_exact) + " " + search)
                        } else if (result.getDisplayCharacters().startsWith(search)) {
                            result.updateSortKey("1|" + Utils.getString(context, R.string.search_starts_with) + " " + search)
                        } else if (result.getDisplayCharacters().endsWith(search)) {
                            result.updateSortKey("3|" + Utils.getString(context, R.string.search_ends_with) + " " + search)
                        } else if (result.getDisplayCharacters().contains(search)) {
                            result.updateSortKey("2|" + Utils.getString(context, R.string.search_contains) + " " + search)
                        }
                        result.highlight = search
                    }
                }

                if (!antonymsSynonyms) {
                    // Outside antonym mode a result is kept when it shows its simplified form and
                    // the searched word is not an exact match, or when it shows its traditional
                    // form and the searched word is an exact match.
                    if (!(result.getDisplayCharacters() == result.simplified && searchedWord?.exactMatch == false)) {
                        if (result.getDisplayCharacters() != result.traditional) {
                            continue
                        }
                        if (searchedWord?.exactMatch != true) {
                            continue
                        }
                    }
                }
                list.add(result)
            }

            // Sorted by sort key, then by shown length, then by word, so equal labels sit together
            // as updateData needs and shorter words come first within a section.
            list = list.toList().sortedWith(
                compareBy<DrawingStudy> { it.sortKey }
                    .thenBy { it.getDisplayCharacters().length }
                    .thenBy { it.word }
            ).toMutableList()

            // Results with distinct simplified and traditional forms switch to the traditional
            // form when the searched word is an exact match.
            if (!antonymsSynonyms) {
                for (result in list) {
                    val exactMatch = searchedWord?.exactMatch == true && result.simplified != result.traditional
                    result.exactMatch = exactMatch
                    if (exactMatch) {
                        result.setDisplayCharacters(result.traditional)
                    }
                }
            }

            val buttonParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            buttonParams.setMargins(8, 0, 8, 0)

            // Without a context the list is returned without building buttons, and the progress
            // bar is not hidden here.
            val context = context ?: return list

            // View changes are posted to the UI thread because this method runs on IO.
            currentView?.post {
                layoutCharacters?.removeAllViews()
                // one button per searched character that has results
                if (!antonymsSynonyms && examples.length > 1) {
                    for (character in examples) {
                        // A button is added only for characters that some result's key contains as
                        // "|character", so characters without a section get none.
                        if (list.any { it.sortKey.contains("|$character") }) {
                            val button = MaterialButton(context, null)
                            if (searchedWord?.exactMatch == true) {
                                button.setTextColor(Utils.getColor(context, R.color.colorTraditional))
                            } else {
                                button.setTextColor(Utils.getColor(context, R.color.colorSimplified))
                            }
                            button.setBackgroundColor(Utils.getColor(context, R.color.wordButtonBackground))
                            button.text = character.toString()
                            button.typeface = ResourcesCompat.getFont(context, R.font.chinese_font)
                            button.cornerRadius = context.resources.getDimension(R.dimen.button_corner_radius).toInt()
                            button.gravity = Gravity.CENTER
                            button.textSize = 26.0f
                            button.layoutParams = buttonParams
                            button.setOnClickListener {
                                // A tap jumps to the first result whose key ends with that
                                // character, using its position in the adapter list that includes
                                // header rows.
                                val item = list.firstOrNull { it.sortKey.endsWith("|$character") }
                                if (item != null) {
                                    val index = adapter?.filteredCharacters?.indexOf(item)
                                    if (index != null) {
                                        (recyclerView?.layoutManager as LinearLayoutManager)
                                            .scrollToPositionWithOffset(index, 0)
                                        // After 300 ms the scroll offset decides the top button,
                                        // the same 1000 px rule used by updateScrollTopButton.
                                        currentView?.postDelayed({
                                            if ((recyclerView?.computeVerticalScrollOffset() ?: 0) > 1000) {
                                                floatingActionButtonTop?.visibility = View.VISIBLE
                                            } else {
                                                floatingActionButtonTop?.visibility = View.GONE
                                            }
                                        }, 300L)
                                    }
                                }
                            }
                            layoutCharacters?.addView(button)
                        }
                    }
                }

                // The button row shows only when the results tab is selected; a missing tab layout
                // counts as that tab.
                val layoutCharacters = layoutCharacters
                if (layoutCharacters != null && layoutCharacters.childCount != 0) {
                    if ((navigationView?.selectedTabPosition ?: 0) == 0) {
                        layoutNavigator?.visibility = View.VISIBLE
                        layoutMainNavigator?.visibility = View.VISIBLE
                    }
                }
                progressBar?.visibility = View.GONE
            }
        }
        return list
    }

    /**
     * Builds the homonym transcription strings from the searched word, then runs searchHomonyms in
     * a new main-thread scope and installs its adapter.
     */
    private fun loadHomonyms() {
        currentView?.post { progressBarHomonyms?.visibility = View.VISIBLE }

        // Example: readings "hou2" and "hou3" give "hou2|hou3"; a single reading "nei5" gives
        // "nei5" and then "nei5|" below.
        transcriptionHomonym = searchedWord?.homonyms?.values
            ?.map { homonyms -> homonyms.jyutping }
            ?.distinct()
            ?.joinToString("|") ?: ""

        if (!transcriptionHomonym.contains("|")) {
            transcriptionHomonym =
                transcriptionHomonym + "|"
        }

        // The display forms are joined the same way, so each position matches the reading at the
        // same position when both lists have the same distinct count.
        transcriptionHomonymAccented = searchedWord?.homonyms?.values
            ?.map { homonyms -> homonyms.getNameText() }
            ?.distinct()
            ?.joinToString("|") ?: ""

        if (!transcriptionHomonymAccented.contains("|")) {
            transcriptionHomonymAccented =
                transcriptionHomonymAccented + "|"
        }

        // A previous homonym load is cancelled so its results cannot replace newer ones.
        coroutinScopeHomonyms?.cancel()

        CoroutineScope(Dispatchers.Main).also { coroutinScopeHomonyms = it }.launch {
            val results = withContext(Dispatchers.IO) { searchHomonyms() }
            drawingStudiesHomonyms = results

            val activity = activity ?: return@launch
            val recyclerViewHomonyms = recyclerViewHomonyms ?: return@launch
            val homonymsAdapter = DictionaryItemAdapter(this@DictionarySelectionFragment, activity, results)
            adapterHomonyms = homonymsAdapter
            recyclerViewHomonyms.adapter = homonymsAdapter

            val decoration = DictionaryHeaderItemDecoration(recyclerViewHomonyms, homonymsAdapter, homonymsAdapter)
            // Each load adds its decoration to the homonym list without removing an earlier one.
            headerItemDecorationHomonyms = decoration
            recyclerViewHomonyms.addItemDecoration(decoration)

            // Called after the adapter is set so the homonym tab's visibility reflects the loaded
            // data.
            checkTabLayoutPosition()
        }
    }

    /**
     * Finds words that share a reading with the searched word: first exact jyutping matches, then
     * matches on plain pinyin only, each labeled by reading for the adapter's sections. Runs on IO
     * and posts its buttons to the UI thread.
     */
    @SuppressLint("SetTextI18n")
    internal suspend fun searchHomonyms(): MutableList<DrawingStudy> {
        val list: MutableList<DrawingStudy> = ArrayList()
        val languageMode = if (ApplicationController.instance.languageMode == 2) {
            2
        } else if (ApplicationController.instance.languageMode == 1) {
            1
        } else {
            11
        }

        // One query with the whole "|"-joined transcription string.
        val words = ApplicationController.instance.database.search(
            transcriptionHomonym,
            4,
            if (searchedWord?.exactMatch == true) 2 else 1,
            languageMode,
            4,
            false,
            searchedWord?.exactMatch != true,
            1
        ).toMutableList()

        // A lone result that is the searched word itself is dropped, which leaves the list empty
        // and later disables the homonym tab.
        if (words.size == 1) {
            words.removeAll { it.word == (getSearchedWord()?.word ?: "") }
        }
        // Sorted by word so entries within each reading keep a stable order.
        words.sortWith(compareBy<DrawingStudy> { it.word })

        val homonymsAccented = transcriptionHomonymAccented.split("|").filter { it.length > 0 }

        var index = 0
        // index counts every reading, so it lines up with homonymsAccented for the label.
        for (transcription in transcriptionHomonym.split("|").filter { it.length > 0 }) {
            if (transcription.length == 0) {
                continue
            }
            // Each jyutping is wrapped in "|" so "hou2" matches "|hou2|" but not "|hou23|".
            val matches = words.filter { word ->
                word.homonyms.values.any { ("|" + it.jyutping + "|").contains("|$transcription|") }
            }
            for (match in matches) {
                if (!list.contains(match)) {
                    // Example: a word read "nei5" at index 0 gets key "0|" plus the first display
                    // form; a word already listed under an earlier reading keeps that one.
                    match.updateSortKey("$index|" + homonymsAccented[index])
                    list.add(match)
                }
            }
            index++
        }

        // second pass: homonyms that only match without tones
        index = 0
        // The second pass restarts index at 0 and labels with index + 100, such as "100|" plus the
        // homonym_of text, so these sections follow the exact ones.
        for (transcription in transcriptionHomonym.split("|").filter { it.length > 0 }) {
            if (transcription.length == 0) {
                continue
            }
            // Only words whose jyutping differs but whose plain pinyin matches the tone-less
            // reading are taken here.
            val matches = words.filter { word ->
                word.homonyms.values.any {
                    !("|" + it.jyutping + "|").contains("|$transcription|") &&
                            ("|" + it.pinyinPlain + "|").contains("|" + Utils.toPlainPinyin(transcription) + "|")
                }
            }
            for (match in matches) {
                if (!list.contains(match)) {
                    match.updateSortKey(
                        (index + 100).toString() + "|" + Utils.getString(context, R.string.homonym_of) + " " +
                                homonymsAccented[index]
                    )
                    list.add(match)
                }
            }
            index++
        }

        // Shows the traditional form for exact-match searches and highlights the searched word
        // itself in the list.
        for (item in list) {
            val exactMatch = searchedWord?.exactMatch == true && item.simplified != item.traditional
            item.exactMatch = exactMatch
            if (exactMatch) {
                item.setDisplayCharacters(item.traditional)
            }
            if (item.word == searchedWord?.word) {
                item.updateHighlight(item.word)
            }
        }

        val buttonParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        buttonParams.setMargins(8, 0, 8, 0)

        // Posted to the UI thread; a detached fragment, with null context, skips the buttons and
        // leaves the progress bar visible.
        currentView?.post {
            if (context == null) {
                return@post
            }
            try {
                val transcriptions = transcriptionHomonym.split("|").filter { it.length > 0 }
                index = 0
                // Buttons appear only when the searched word has more than one reading.
                if (transcriptions.size > 1) {
                    for (transcription in transcriptions) {
                        // A button is added only for readings that some listed word carries
                        // exactly; index still advances for readings without a button.
                        if (list.any { item ->
                                item.homonyms.values.any { ("|" + it.jyutping + "|").contains("|$transcription|") }
                            }) {
                            val button = MaterialButton(requireContext(), null)
                            button.setTextColor(Utils.getColor(button.context, R.color.colorMeaning))
                            button.setBackgroundColor(Utils.getColor(button.context, R.color.wordButtonBackground))
                            // The button text is the display form of that reading, set in bold.
                            val text = SpannableString(homonymsAccented[index])
                            text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, 0)
                            button.text = text
                            button.cornerRadius = button.context.resources.getDimension(R.dimen.button_corner_radius).toInt()
                            button.gravity = Gravity.CENTER
                            button.layoutParams = buttonParams
                            // A tap scrolls to the first listed word having that reading, at its
                            // position in the adapter rows including headers.
                            button.setOnClickListener {
                                val item = list.firstOrNull { item ->
                                    item.homonyms.values.any {
                                        ("|" + it.jyutping + "|").contains("|$transcription|")
                                    }
                                }
                                if (item != null) {
                                    val position = adapterHomonyms?.filteredCharacters?.indexOf(item)
                                    if (position != null) {
                                        (recyclerViewHomonyms?.layoutManager as LinearLayoutManager)
                                            .scrollToPositionWithOffset(position, 0)
                                    }
                                }
                            }
                            layoutHomonyms?.addView(button)
                        }
                        index++
                    }
                }
            } catch (ignored: Exception) {
            }

            val layoutHomonyms = layoutHomonyms
            if (layoutHomonyms != null && layoutHomonyms.childCount != 0) {
                if ((navigationView?.selectedTabPosition ?: 0) == 1) {
                    layoutNavigatorHomonyms?.visibility = View.VISIBLE
                    layoutMainNavigator?.visibility = View.VISIBLE
                }
            }

            // With no words from the query, the homonym tab stops responding to clicks and the
            // results tab is selected.
            if (words.size == 0) {
                navigationView?.getTabAt(1)?.view?.isClickable = false
                navigationView?.let { it.selectTab(it.getTabAt(0)) }
            }
            progressBarHomonyms?.visibility = View.GONE
        }
        return list
    }

    /**
     * Returns false and adds no menu items.
     */
    fun onCreateOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /**
     * Clears the static instance so the companion no longer points to a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()

        instance = null
    }

    /**
     * Holds the fragment created last and static handlers that act on a given fragment.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: DictionarySelectionFragment? = null

        fun getInstance(): DictionarySelectionFragment? {
            return instance
        }

        fun setInstance(instance: DictionarySelectionFragment?) {
            DictionarySelectionFragment.instance = instance
        }

        // The handlers of the fragment's listener and runnable classes.
        @JvmStatic
        fun showSearchProgress(fragment: DictionarySelectionFragment) {
            // Shows the dictionary progress bar; hiding it happens in the posted block of
            // searchDictionary.
            fragment.progressBar?.visibility = View.VISIBLE
        }

        /**
         * Shows the homonym progress bar; the posted block of searchHomonyms hides it.
         */
        @JvmStatic
        fun showHomonymsProgress(fragment: DictionarySelectionFragment) {
            fragment.progressBarHomonyms?.visibility = View.VISIBLE
        }

        /** The scroll-to-top button shows once the list is scrolled past 1000 px. */
        @JvmStatic
        fun updateScrollTopButton(fragment: DictionarySelectionFragment) {
            fragment.floatingActionButtonTop?.visibility =
                if ((fragment.recyclerView?.computeVerticalScrollOffset() ?: 0) > 1000) View.VISIBLE else View.GONE
        }

        /**
         * Runs the whole homonym load: transcriptions, query and adapter.
         */
        @JvmStatic
        fun runLoadHomonyms(fragment: DictionarySelectionFragment) {
            fragment.loadHomonyms()
        }

        /**
         * Errors from a detached fragment are ignored, as in the toolbar handler.
         */
        @JvmStatic
        fun onBackClick(fragment: DictionarySelectionFragment, view: View?) {
            try {
                fragment.requireActivity().onBackPressed()
            } catch (ignored: Exception) {
            }
        }

        /**
         * Same one-second throttle as the top button, through the fragment's lastClickTime.
         */
        @JvmStatic
        fun onFloatingTopClick(fragment: DictionarySelectionFragment, view: View?) {
            if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000) {
                fragment.lastClickTime = SystemClock.elapsedRealtime()
                fragment.recyclerView?.smoothScrollToPosition(0)
            }
        }

        /**
         * Same keyboard handling as for the main list.
         */
        @JvmStatic
        fun hideKeyboardOnTouchHomonyms(fragment: DictionarySelectionFragment, v: View, event: MotionEvent): Boolean =
            hideKeyboardOnTouch(fragment, v, event)

        /**
         * Hides the soft keyboard for the touched view's window and clears the search focus;
         * returning false leaves the touch to the view.
         */
        @JvmStatic
        fun hideKeyboardOnTouch(fragment: DictionarySelectionFragment, v: View, event: MotionEvent): Boolean {
            (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(v.windowToken, 0)
            fragment.searchView?.clearFocus()
            return false
        }

        /** Scrolls the homonyms to the first of words read with transcription. */
        @JvmStatic
        fun scrollToHomonym(words: List<*>, fragment: DictionarySelectionFragment, transcription: String, view: View?) {
            // Non-DrawingStudy elements are ignored, and if no word has the reading or its
            // position is unknown the method returns without scrolling.
            val item = words.filterIsInstance<DrawingStudy>().firstOrNull { item ->
                item.homonyms.values.any { ("|" + it.jyutping + "|").contains("|$transcription|") }
            } ?: return
            val position = fragment.adapterHomonyms?.filteredCharacters?.indexOf(item) ?: return
            (fragment.recyclerViewHomonyms?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }
}
