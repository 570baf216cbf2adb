/*
 * Builds the Reference screen: a sectioned list of reference topics in a RecyclerView with sticky
 * headers, where tapping a topic opens it as a separate activity on phones or as a fragment in the
 * side container on tablets. onCreateView reuses the view held by the static instance when the
 * theme has not changed. Otherwise it inflates a new view and posts load(). load() builds a fixed
 * list of Course entries, sets each entry's lock flags from the subscription preference and hands
 * the list to ReferenceItemAdapter. The adapter's click handler calls back into setSelection on
 * tablets, and updateSelection stars only the chosen entry so its row is drawn with the checked
 * background.
 */
package com.calderix.cantoneseguru.ui.reference

import app.database.DrawingStudyDatabase
import com.calderix.cantoneseguru.classes.ApplicationController
import androidx.recyclerview.widget.RecyclerView
import app.database.CantoneseData
import app.database.Course
import app.database.ReferenceType

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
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
import com.calderix.cantoneseguru.ui.study.StudyListsFragment

import java.util.Calendar
import java.util.Locale

class ReferenceFragment : CustomFragment() {
    /**
     * Theme flag captured at creation. onCreateView compares a cached instance's value with the
     * current theme to decide whether that instance's view can be reused.
     */
    var isDark: Boolean = false
    /**
     * Replaced on every load() call and null until the first posted load runs, so updateSelection
     * and notifyAdapterChanged do nothing before then.
     */
    private var adapter: ReferenceItemAdapter? = null

    var navigationView: TabLayout? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        isDark = Utils.isDarkTheme(context)
        setMenuBarTitle()

        // Reuses the static instance's view only when the theme matches and the view is detached
        // from any parent, because adding a view that still has a parent would throw. Any
        // exception here falls through to a fresh inflate.
        if (instance != null && instance!!.isDark == Utils.isDarkTheme(context)) {
            try {
                if (instance?.currentView?.parent == null) {
                    instance?.setActivityTitle(Utils.getResString(context, R.string.menu_reference))
                    this.currentView = instance?.currentView
                    return instance?.currentView
                }
            } catch (_: Exception) {
            }
        }
        // Registers this fragment as the shared instance before inflating, so a later onCreateView
        // can reuse its view.
        instance = this

        currentView = inflater.inflate(
            R.layout.fragment_grid_list, container, false
        )

        if (Utils.isTablet()) currentView?.findViewById<View>(R.id.bannerAdView)?.visibility = View.GONE

        val supportActionBar = MainActivity.instance!!.supportActionBar
        supportActionBar?.setDisplayShowHomeEnabled(false)
        currentView?.findViewById<FloatingActionButton>(R.id.export_fab)?.visibility = View.GONE
        recyclerView = currentView?.findViewById(R.id.gridView)
        // Load is skipped while the database reports a copy in progress. Posting delays it until
        // the view is attached. Nothing in this method starts it again, so a later call to load,
        // refreshUserRights or reloadItems is needed to fill the list.
        if (!DrawingStudyDatabase.isCopying()) {
            currentView?.post {
                load()
            }
        }

        setHasOptionsMenu(true)

        // Passes 3, the same value onAttach passes to showContainer.
        saveSelection(3)
        return this.currentView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView. MainActivity.instance must already be set, or the !! throws.
        MainActivity.instance!!.showContainer(3)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Not an override, because it has no override modifier and no MenuInflater parameter. It
     * returns false and changes nothing.
     */
    fun onCreateOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /**
     * Rebuilds the whole list, so the lock flags are read again from the current subscription
     * preference.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshUserRights() {
        load()
    }

    /**
     * Every add passes an index equal to the list's current size, so each call acts as an append.
     * An index past the size would throw IndexOutOfBoundsException, so keep the numbers
     * consecutive when inserting a new entry and renumber the ones after it.
     */
    fun load() {
        val staticLists = ArrayList<Course>()

        // This two-argument Course is built from a subtitle string and an already resolved color.
        // It is used only at indices 0, 4, 11 and 14, between the topic groups.
        staticLists.add(
            0,
            Course(
                Utils.getResString(context, R.string.pinyin_subtitle),
                Utils.getColor(context, R.color.colorCourseGreenDark)
            )
        )

        // Kept in a variable so it can be starred on tablets before it is added. Index 1 is also
        // the entry that the tablet layout opens at the end of load.
        val pinyinJyutpingCourse = Course(
            ReferenceType.PinyinJyutping,
            R.drawable.course_chinese_characters,
            Utils.getResString(context, R.string.title_pinyin_jyutping),
            R.color.colorCourseGreenLight
        )
        if (Utils.isTablet()) {
            pinyinJyutpingCourse.isStarred = true
        }
        staticLists.add(1, pinyinJyutpingCourse)

        staticLists.add(
            2,
            Course(
                ReferenceType.PinyinYale,
                R.drawable.course_chinese_characters,
                Utils.getResString(context, R.string.title_pinyin_yale),
                R.color.colorCourseGreenLight
            )
        )

        staticLists.add(
            3,
            Course(
                ReferenceType.PinyinRules,
                R.drawable.course_jyutping_pinyin,
                Utils.getResString(context, R.string.menu_rules),
                R.color.colorCourseGreenLight
            )
        )

        staticLists.add(
            4, Course(
                Utils.getResString(context, R.string.updates_subtitle),
                Utils.getColor(context, R.color.colorCourseGreenDark)
            )
        )

        staticLists.add(
            5,
            Course(
                ReferenceType.Colors,
                R.drawable.course_reference_colors,
                Utils.getResString(context, R.string.menu_colors),
                R.color.colorCourseOrange
            )
        )

        staticLists.add(
            6,
            Course(
                ReferenceType.Shapes,
                R.drawable.course_reference_shapes,
                Utils.getResString(context, R.string.title_shapes),
                R.color.colorCourseOrange
            )
        )

        staticLists.add(
            7,
            Course(
                ReferenceType.Numbers,
                R.drawable.course_reference_numbers,
                Utils.getResString(context, R.string.menu_numbers),
                R.color.colorCourseOrange
            )
        )
        staticLists.add(
            8,
            Course(
                ReferenceType.Time,
                R.drawable.course_reference_time,
                Utils.getResString(context, R.string.title_time),
                R.color.colorCourseOrange
            )
        )
        staticLists.add(
            9,
            Course(
                ReferenceType.Date,
                R.drawable.course_reference_date,
                Utils.getResString(context, R.string.title_date),
                R.color.colorCourseOrange
            )
        )

        try {
            val cal = Calendar.getInstance(Locale.ENGLISH)
            val year = cal[Calendar.YEAR]
            // Equals year modulo 12, so pos is always 0 to 11. For example, a year value of 30
            // gives 30 - 2 * 12 = 6.
            val pos = year - (year / 12) * 12
            // Any failure here, such as an index outside zodiacIcons or a value that is not an
            // Int, drops into the catch. The catch adds the same entry with a fixed drawable, so
            // index 10 is always filled.
            val icon = CantoneseData.zodiacIcons[pos] as Int
            staticLists.add(
                10, Course(
                    ReferenceType.Astrology, icon, Utils.getResString(context, R.string.title_zodiac_signs),
                    R.color.colorCourseOrange
                )
            )
        } catch (e: Exception) {
            staticLists.add(
                10, Course(
                    ReferenceType.Astrology,
                    R.drawable.course_reference_zodiac_signs,
                    Utils.getResString(context, R.string.title_zodiac_signs),
                    R.color.colorCourseOrange
                )
            )
        }

        staticLists.add(
            11, Course(
                Utils.getResString(context, R.string.measure_subtitle),
                Utils.getColor(context, R.color.colorCourseGreenDark)
            )
        )

        staticLists.add(
            12,
            Course(
                ReferenceType.Measures,
                R.drawable.course_reference_measures,
                Utils.getResString(context, R.string.title_measures),
                R.color.colorCourseGrey
            )
        )

        staticLists.add(
            13,
            Course(
                ReferenceType.Currency,
                R.drawable.course_reference_currency,
                Utils.getResString(context, R.string.title_currency),
                R.color.colorCourseGrey
            )
        )

        staticLists.add(
            14, Course(
                Utils.getResString(context, R.string.sentences_subtitle),
                Utils.getColor(context, R.color.colorCourseGreenDark)
            )
        )


        staticLists.add(
            15,
            Course(
                ReferenceType.Expressions,
                R.drawable.course_reference_expressions,
                Utils.getResString(context, R.string.title_expressions),
                R.color.colorCourseBlue
            )
        )

        staticLists.add(
            16,
            Course(
                ReferenceType.Frequency,
                R.drawable.course_reference_frequency,
                Utils.getResString(context, R.string.title_frequency),
                R.color.colorCourseBlue
            )
        )

        staticLists.add(
            17,
            Course(
                ReferenceType.Radicals,
                R.drawable.course_reference_radicals,
                Utils.getResString(context, R.string.title_radicals),
                R.color.colorCourseBlue
            )
        )

        staticLists.add(
            18,
            Course(
                ReferenceType.HSKSentences,
                R.drawable.course_reference_sentences,
                Utils.getResString(context, R.string.title_hsk_words),
                R.color.colorCourseBlue
            )
        )

        // Every entry except PinyinJyutping, headings included, is marked selected, and it is
        // marked visible while no subscription is active. For such entries bindNormalView shows
        // the lock icon and onItemClick shows the locked dialog, so PinyinJyutping is never
        // locked.
        for (course in staticLists) {
            if (course.type != ReferenceType.PinyinJyutping) {
                course.isSelected = true

                course.isVisible = !ApplicationController.instance.preferences.activeSubscription

            } else {
                course.isSelected = false
                course.isVisible = false
            }
        }

        // A new adapter replaces any previous one on each call, which also resets the adapter's
        // click debounce time.
        adapter = ReferenceItemAdapter(
            this,
            currentView!!, staticLists
        )
        this.recyclerView?.adapter = adapter

        // On tablets the entry at index 1 is starred and opened in the side container after
        // layout. setSelection already calls updateSelection, so the second call only repeats the
        // star update.
        if (Utils.isTablet()) {
            staticLists[1].isStarred = true
            currentView?.post {
                setSelection(staticLists[1])
                updateSelection(staticLists[1])
            }
        }
    }

    /**
     * Maps the topic type to its detail fragment and places it in fragment_container_view under
     * the tag "reference". Several types handled here, such as PinyinTable, PinyinTones,
     * HSKGrammar and Classifiers, are not in the list built by load. Any unmatched type falls back
     * to the pinyin table. A null item does nothing.
     */
    private fun setSelection(menuItem: Course?) {
        if (menuItem != null) {
            updateSelection(menuItem)
            val currentFragment: CustomFragment
            if (menuItem.type == ReferenceType.PinyinTable || menuItem.type == ReferenceType.PinyinJyutping || menuItem.type == ReferenceType.PinyinYale || menuItem.type == ReferenceType.PinyinRules || menuItem.type == ReferenceType.PinyinTones) {
                currentFragment = ReferencePinyinFragment(menuItem.type, true)
            } else if (menuItem.type == ReferenceType.HSKGrammar || menuItem.type == ReferenceType.HSKSentences || 
                      menuItem.type == ReferenceType.Classifiers || menuItem.type == ReferenceType.Expressions || 
                      menuItem.type == ReferenceType.Standard || menuItem.type == ReferenceType.Frequency || 
                      menuItem.type == ReferenceType.Radicals || menuItem.type == ReferenceType.Adverbs || 
                      menuItem.type == ReferenceType.Conjunctions || menuItem.type == ReferenceType.Prepositions || 
                      menuItem.type == ReferenceType.Pronouns || menuItem.type == ReferenceType.AuxiliaryVerbs || 
                      menuItem.type == ReferenceType.ChinaPlaces || menuItem.type == ReferenceType.ChinaChronology || 
                      menuItem.type == ReferenceType.ChinaDynasties) {
                currentFragment = ReferenceListFragment(menuItem.type, true)
            } else if (menuItem.type == ReferenceType.Colors) {
                currentFragment = ReferenceColorsFragment(menuItem.type, true)
            } else if (menuItem.type == ReferenceType.Time) {
                currentFragment = ReferenceTimeFragment(menuItem.type, true)
            } else if (menuItem.type == ReferenceType.Date) {
                currentFragment = ReferenceDateFragment(menuItem.type, true)
            } else if (menuItem.type == ReferenceType.Numbers) {
                currentFragment = ReferenceNumbersFragment(menuItem.type, true)
            } else if (menuItem.type == ReferenceType.Measures || menuItem.type == ReferenceType.Currency ||
                      menuItem.type == ReferenceType.VariousUnits) {
                currentFragment = ReferenceMeasureFragment(menuItem.type, true)
            } else if (menuItem.type == ReferenceType.Shapes) {
                currentFragment = ReferenceShapesFragment(menuItem.type, true)
            } else if (menuItem.type == ReferenceType.Astrology) {
                currentFragment = ReferenceSignsFragment(menuItem.type, true)
            } else if (menuItem.type == ReferenceType.Locatives || menuItem.type == ReferenceType.DirectionalVerbs) {
                currentFragment = ReferenceLocativesFragment(menuItem.type, true)
            } else {
                // Default fragment
                currentFragment = ReferencePinyinFragment(ReferenceType.PinyinTable, true)
            }
            val mainActivity = MainActivity.instance!!
            try {
                // Pops the back stack and removes any fragment already tagged "reference", so that
                // only one detail fragment sits in the container. Exceptions from the transaction
                // are swallowed, leaving the previous content in place.
                mainActivity.supportFragmentManager.popBackStack()
                val transaction = mainActivity.supportFragmentManager.beginTransaction()
                mainActivity.supportFragmentManager.findFragmentByTag("reference")?.let { transaction.remove(it) }
                transaction.add(R.id.fragment_container_view, currentFragment, "reference")
                transaction.commit()
            } catch (_: Exception) { }
        }
    }

    /**
     * Shows the bars first, then hides them again only on phones in landscape. On tablets and in
     * portrait, the action bar and bottom navigation always end up visible.
     */
    fun setActionBarVisibility() {
        MainActivity.instance!!.supportActionBar?.show()
        MainActivity.instance!!.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        MainActivity.instance!!.bottomNavigationView.visibility = View.VISIBLE

        if (!Utils.isTablet() && Utils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
            MainActivity.instance!!.supportActionBar?.hide()
            MainActivity.instance!!.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            MainActivity.instance!!.bottomNavigationView.visibility = View.GONE
        }
    }

    /**
     * Locks the drawer closed, turns off the home and up buttons, and hides the study lists tab
     * bar if that fragment exists. It then sets the title. Exceptions from hideTabLayout are
     * ignored so the title is still set.
     */
    override fun setMenuBarTitle() {
        MainActivity.instance!!.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        MainActivity.instance!!.supportActionBar?.setDisplayShowHomeEnabled(false)
        MainActivity.instance!!.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setHasOptionsMenu(true)

        StudyListsFragment.instance?.navigationView?.visibility = View.GONE

        try{
            MainActivity.instance!!.hideTabLayout()
        } catch (_:Exception){ }

        setActivityTitle(Utils.getResString(context, R.string.menu_reference))
    }

    /**
     * Scrolls only when the list is not already at the top. At offset 0 nothing happens.
     */
    fun scrollToTop() {
        if (recyclerView != null && (recyclerView!!.computeVerticalScrollOffset()) != 0) {
            recyclerView!!.scrollToPosition(0)
        }
    }

    /**
     * Tablet only. Stars the entry equal to item and clears every other entry, then posts a full
     * rebind so bindNormalView picks the _checked backgrounds again. When there is no adapter yet,
     * the loop runs over an empty list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(item: Course) {
        if (Utils.isTablet()) {
            for (s in adapter?.dataset ?: emptyList()) {
                s.isStarred = s == item
            }
            currentView?.post {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The view types are layout ids, and an entry whose isHidden is true is drawn as a header. The
     * same isHidden test drives the sticky header positions given to
     * ReferenceHeaderItemDecoration.
     */
    class ReferenceItemAdapter(
        private val fragment: ReferenceFragment,
        private val parentView: View, var dataset: List<Course>
    ) : RecyclerView.Adapter<ReferenceItemAdapter.ItemViewHolder>(),
        Filterable,
        ReferenceHeaderItemDecoration.StickyHeaderInterface {
        /**
         * Time of the last accepted click, shared by all rows. onItemClick ignores taps that
         * arrive within 500 ms of it.
         */
        private var lastClickTime: Long = 0

        @SuppressLint("SetTextI18n")
        override fun bindHeaderData(header: View?, headerPosition: Int) {
            if (header == null) {
                return
            }
            if (dataset.isNotEmpty()) {
                val textView = header.findViewById<TextView>(R.id.characterHeaderTextView)
                textView.text = dataset[headerPosition].title
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(charSequence: CharSequence?): FilterResults {
                    val filterResults = FilterResults()
                    val list = ArrayList(dataset)
                    filterResults.values = list
                    return filterResults
                }

                override fun publishResults(
                    charSequence: CharSequence?, filterResults: FilterResults
                ) {
                    // Unchecked cast. The values always hold the ArrayList created in
                    // performFiltering.
                    dataset = filterResults.values as List<Course>
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * With headers at 0, 4, 11 and 14, item 7 checks 7, 6, 5 and 4, then returns 4. If no
         * header is found above index 0, it returns 0 without checking that index.
         */
        override fun getHeaderPositionForItem(itemPosition: Int): Int {
            var itemPosition = itemPosition
            // Walk back to the nearest header, falling back to the first position
            while (!this.isHeader(itemPosition)) {
                if (--itemPosition < 0) {
                    itemPosition = 0
                    break
                }
            }
            return itemPosition
        }

        override fun getHeaderLayout(headerPosition: Int): Int {
            return R.layout.sticky_header_reference
        }

        override fun getItemCount(): Int {
            return dataset.size
        }

        /**
         * The returned value is the layout resource id itself, which onCreateViewHolder inflates
         * directly and ItemViewHolder compares. Positions past the end fall back to the header
         * layout.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position < dataset.size) {
                if (dataset[position].isHidden) {
                    R.layout.recycler_view_item_reference_header
                } else {
                    R.layout.recycler_view_item_reference
                }
            } else {
                R.layout.recycler_view_item_reference_header
            }
        }

        /**
         * itemPosition must be inside the dataset, because unlike getItemViewType there is no
         * bounds check.
         */
        override fun isHeader(itemPosition: Int): Boolean {
            return dataset[itemPosition].isHidden
        }


        /**
         * Looks up only the views of its own layout: the item views for the item layout, and the
         * header text view otherwise. Reading a field of the other kind throws
         * UninitializedPropertyAccessException, so bindNormalView must branch on isHidden exactly
         * as getItemViewType does.
         */
        class ItemViewHolder(view: View, viewType: Int) : RecyclerView.ViewHolder(view) {
            lateinit var layout: FrameLayout
            lateinit var cellLayout: LinearLayout
            lateinit var infoLayout: LinearLayout
            lateinit var iconFrame: CardView
            lateinit var imageView: ImageView
            lateinit var textViewIcon: TextView
            lateinit var textView: TextView
            lateinit var textViewHeader: TextView
            lateinit var textViewDescripton: TextView
            lateinit var separator: View
            lateinit var textViewVersion: TextView
            lateinit var buttonSourcesCEDICT: MaterialButton
            lateinit var buttonSourcesUnihan: MaterialButton
            lateinit var buttonSourcesCFDICT: MaterialButton
            lateinit var imageViewChecked: ImageView
            lateinit var imageViewNotification: ImageView
            lateinit var imageViewLocked: ImageView
            private var lastClickTime: Long = 0

            init {
                if (viewType == R.layout.recycler_view_item_reference) {
                    this.layout = view.findViewById(R.id.menu_item_layout)
                    // Elevation is doubled in the dark theme: 14 instead of 7.
                    ViewCompat.setElevation(
                        layout, if (Utils.isDarkTheme(view.context)) 14f else 7f
                    )
                    this.cellLayout = view.findViewById(R.id.cell_layout)
                    this.infoLayout = view.findViewById(R.id.info_layout)

                    this.iconFrame = view.findViewById(R.id.icon_frame)
                    this.imageView = view.findViewById(R.id.menu_item_image)
                    this.textViewIcon = view.findViewById(R.id.textview_icon)
                    this.textView = view.findViewById(R.id.menu_item_text)
                    this.textView.setMaxLines(2)
                    this.textViewDescripton = view.findViewById(R.id.menu_item_description)
                    this.separator = view.findViewById(R.id.separator)

                    this.textViewVersion = view.findViewById(R.id.program_version)

                    this.buttonSourcesCEDICT = view.findViewById(R.id.button_cccedict)
                    this.buttonSourcesUnihan = view.findViewById(R.id.button_unihan)

                    this.imageViewChecked = view.findViewById(R.id.menu_item_checked)
                    this.imageViewNotification = view.findViewById(R.id.menu_item_notification)
                    this.imageViewLocked = view.findViewById(R.id.menu_item_locked)
                } else {
                    this.textViewHeader = view.findViewById(R.id.characterHeaderTextView)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return ItemViewHolder(view, viewType)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            bindNormalView(holder, position)
        }

        /**
         * For items, sets the icon or code text, the lock icon, the separator and the background,
         * and attaches the click listener. For headers, shows the title, or hides the text view
         * when the title is empty.
         */
        private fun bindNormalView(holder: ItemViewHolder, position: Int) {
            val course = dataset[position]
            if (!course.isHidden) {
                val context = holder.itemView.context

                holder.imageViewChecked.visibility = View.GONE
                holder.cellLayout.visibility = View.VISIBLE
                holder.infoLayout.visibility = View.GONE

                holder.iconFrame.setCardBackgroundColor(
                    Utils.getColor(context, course.level)
                )

                // An icon value of -1 means there is no drawable, so the course code is shown as
                // text instead.
                if (course.icon != -1) {
                    holder.imageView.visibility = View.VISIBLE
                    holder.textViewIcon.visibility = View.GONE

                    holder.imageView.setImageResource(course.icon)
                } else {
                    holder.imageView.visibility = View.GONE
                    holder.textViewIcon.visibility = View.VISIBLE
                    holder.textViewIcon.text = course.code
                }

                holder.textView.text = course.text
                holder.textViewDescripton.visibility = View.GONE

                holder.imageViewNotification.visibility = View.GONE

                // The lock icon appears only when both flags set by load are true, which happens
                // for every entry except PinyinJyutping while no subscription is active.
                if (course.isSelected && course.isVisible) {
                    holder.imageViewLocked.visibility = View.VISIBLE
                } else {
                    holder.imageViewLocked.visibility = View.GONE
                }

                // Background corners depend on the item's place inside its section
                val res: Int = if (position > 1 && !dataset[position - 1].isHidden) {
                    if (position < dataset.size - 1) {
                        if (dataset[position + 1].isHidden) {
                            if (!course.isStarred) {
                                R.drawable.v_new_reference_list_radius_bottom
                            } else {
                                R.drawable.v_new_reference_list_radius_bottom_checked
                            }
                        } else {
                            if (!course.isStarred) {
                                R.drawable.v_new_reference_list_radius_middle
                            } else {
                                R.drawable.v_new_reference_list_radius_middle_checked
                            }
                        }
                    } else {
                        if (!course.isStarred) {
                            R.drawable.v_new_reference_list_radius_bottom
                        } else {
                            R.drawable.v_new_reference_list_radius_bottom_checked
                        }
                    }
                } else {
                    if (position < dataset.size - 1) {
                        if (!dataset[position + 1].isHidden) {
                            if (!course.isStarred) {
                                R.drawable.v_new_reference_list_radius_top
                            } else {
                                R.drawable.v_new_reference_list_radius_top_checked
                            }
                        } else {
                            if (!course.isStarred) {
                                R.drawable.v_new_reference_list_radius_all
                            } else {
                                R.drawable.v_new_reference_list_radius_all_checked
                            }
                        }
                    } else {
                        if (!course.isStarred) {
                            R.drawable.v_new_reference_list_radius_all
                        } else {
                            R.drawable.v_new_reference_list_radius_all_checked
                        }
                    }
                }

                // The separator is shown only when the next row is another item. It is hidden
                // before a header and on the last row.
                if (position < dataset.size - 1) {
                    if (dataset[position + 1].isHidden) {
                        holder.separator.visibility = View.GONE
                    } else {
                        holder.separator.visibility = View.VISIBLE
                    }
                } else if (position >= dataset.size - 1) {
                    holder.separator.visibility = View.GONE
                }

                holder.layout.background =
                    ContextCompat.getDrawable(holder.itemView.context, res)

                // The adapter is passed as this. onItemClick disables the holder's layout while it
                // handles the tap and enables it again before returning.
                holder.cellLayout.setOnClickListener { onItemClick(this, holder, course, context) }
            } else {
                if (course.title.isNotEmpty()) {
                    holder.textViewHeader.visibility = View.VISIBLE
                    holder.textViewHeader.text = course.title
                } else {
                    holder.textViewHeader.visibility = View.GONE
                }
            }
        }

        companion object {
            /** The static form DictionaryAdapterClickListener calls. */
            @JvmStatic
            fun onItemClick(adapter: ReferenceItemAdapter, holder: ItemViewHolder, item: Course, context: Context?, view: View?) =
                onItemClick(adapter, holder, item, context)

            /**
             * Locked topics show the locked dialog. Other topics are logged and then either opened
             * in ReferenceDetailsActivity with the type as the "type" extra on phones, or shown in
             * the tablet container through setSelection. A null context means no dialog is shown
             * and no activity is started.
             */
            private fun onItemClick(
                adapter: ReferenceItemAdapter,
                holder: ItemViewHolder,
                item: Course,
                context: Context?
            ) {
                // elapsedRealtime does not follow changes to the wall clock, so changing the
                // device time does not affect the 500 ms window.
                if (SystemClock.elapsedRealtime() - adapter.lastClickTime >= 500) {
                    adapter.lastClickTime = SystemClock.elapsedRealtime()
                    holder.layout.isEnabled = false

                    if (item.isVisible && !"google".startsWith("debug")) {
                        if (context != null) {
                            Utils.showLockedDialog(context, item.text)
                        }
                    } else {
                        Utils.logEvent(
                            "reference", "type", item.text
                        )
                        if (!Utils.isTablet()) {
                            if (context != null) {
                                context.startActivity(
                                    Intent(context, ReferenceDetailsActivity::class.java).putExtra(
                                        "type", item.type
                                    )
                                )
                            }
                        } else {
                            adapter.fragment.setSelection(item)
                        }
                    }
                }
                // Runs on every tap, including ignored ones, so the layout is always enabled again
                // when this method returns.
                holder.layout.isEnabled = true
            }
        }
    }

    /**
     * Holds the last fragment that built its view. onCreateView uses it to reuse that view instead
     * of inflating a new one.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: ReferenceFragment? = null

        // The handlers of DeferredFragmentAction: the posted load and the posted rebind above.
        @JvmStatic
        fun reloadItems(fragment: ReferenceFragment) = fragment.load()

        /**
         * Does nothing when load has not yet created an adapter.
         */
        @SuppressLint("NotifyDataSetChanged")
        @JvmStatic
        fun notifyAdapterChanged(fragment: ReferenceFragment) {
            fragment.adapter?.notifyDataSetChanged()
        }
    }
}
