package com.calderix.cantoneseguru.ui.study.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.Lesson
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The custom session plan, opened by the session's custom-session button (subscribers only).
 * Without a list (the daily session) it shows the user's lists and the favourites, each with a
 * switch: the daily session draws from the lists switched on (DRAWING_LIST.STUDY, and
 * studyFavoriteList for the favourites), and a long press drags a list to another place
 * (sessionListsOrder). For one list ("drawingList") it shows the list's sections: a section
 * switched off is left out of the list's sessions (sessionSectionsSelection, or
 * sessionSectionsSelectionSession when "fromStudyPlan" is set).
 */
class SessionStudyPlanFragment : CustomFragment() {
    var drawingList: Lesson? = null
    var fromStudyPlan = false
    var recyclerView: RecyclerView? = null
    var adapter: SessionStudyPlanItemAdapter? = null
    lateinit var progressBar: ProgressBar

    // Filled by SessionStudyPlanLoadLists: the lists switched on (activeLists) and off.
    var dataset: ArrayList<Lesson?>? = null
    var allLists: ArrayList<Lesson?>? = null
    var activeLists: ArrayList<Lesson?>? = null
    var inactiveLists: ArrayList<Lesson?>? = null

    // Filled by SessionStudyPlanLoadSections: one entry per section, completed while it is kept.
    var sections: ArrayList<Lesson> = ArrayList()
    var maxIndex = 0
    var excludedSectionsCount = 0

    /** Something was switched or moved, so the session reloads its items when the plan closes. */
    private var changed = false
    private var coroutineScope: CoroutineScope? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_session_study_plan, container, false)
        currentView = view
        @Suppress("DEPRECATION")
        drawingList = arguments?.getSerializable("drawingList") as? Lesson
        fromStudyPlan = arguments?.getBoolean("fromStudyPlan") ?: false
        progressBar = view.findViewById(R.id.progressbar_plan)!!
        view.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = LinearLayoutManager(context)
        view.findViewById<TextView>(R.id.textview_plan_title)?.text =
            drawingList?.chinese ?: Utils.getString(context, R.string.study_plan_title)
        view.findViewById<TextView>(R.id.textview_plan_description)?.text =
            Utils.getString(context, if (drawingList == null) R.string.study_plan_lists else R.string.study_plan_sections)
        view.findViewById<ImageButton>(R.id.button_plan_close)?.setOnClickListener { activity?.finish() }
        // The rows are loaded once the view is laid out.
        view.post(ActivityRunnable(this, 1))
        return view
    }

    override fun onDestroy() {
        coroutineScope?.cancel()
        if (changed) {
            SessionActivity.instance?.loadItems()
        }
        super.onDestroy()
    }

    /** Loads the lists (daily session) or the sections (one list), as SessionPlanRunnable's kind says. */
    internal fun load() {
        progressBar.visibility = View.VISIBLE
        SessionPlanRunnable(this, this, if (drawingList == null) 0 else 1).run()
    }

    fun launchLoadLists(otherFragment: SessionStudyPlanFragment) {
        val context = requireContext()
        launchLoad { with(SessionStudyPlanLoadLists) { loadLists(context, otherFragment) } }
    }

    fun launchLoadSections(otherFragment: SessionStudyPlanFragment) {
        launchLoad { with(SessionStudyPlanLoadSections) { loadSections(otherFragment) } }
    }

    private fun launchLoad(load: suspend SessionStudyPlanFragment.() -> Unit) {
        coroutineScope?.cancel()
        val scope = CoroutineScope(Dispatchers.Main)
        coroutineScope = scope
        // invoke: a bare load() would be this fragment's own load(), which launches again.
        scope.launch { load.invoke(this@SessionStudyPlanFragment) }
    }

    /**
     * Adds the section to the list's left-out sections, or takes it out of them. Entries are
     * "<list>#<list>@@<section>", joined by "|", the form Utils.collectItems reads back; the section
     * is the text before its first '#'.
     */
    internal fun setSectionExcluded(section: Lesson, excluded: Boolean) {
        val list = drawingList ?: return
        val preferences = ApplicationController.instance.preferences
        val listId = if (fromStudyPlan) "-100000" else list.sortOrder.toString()
        val entry = listId + "#" + list.sortOrder + "@@" + section.chineseRaw.split("#").first()
        val selection = if (fromStudyPlan) preferences.sessionSectionsSelectionSession else preferences.sessionSectionsSelection
        val entries = selection.split("|").filter { it.isNotEmpty() && it != entry }.toMutableList()
        if (excluded) {
            entries.add(entry)
        }
        if (fromStudyPlan) {
            preferences.sessionSectionsSelectionSession = entries.joinToString("|")
        } else {
            preferences.sessionSectionsSelection = entries.joinToString("|")
        }
        preferences.save()
        excludedSectionsCount = sections.count { !it.completed }
        changed = true
    }

    /** Saves the order of the lists as "<list>#<place>" entries joined by "|". */
    internal fun saveListsOrder(rows: List<Lesson>) {
        rows.forEachIndexed { index, list -> list.maxOrder = index }
        ApplicationController.instance.preferences.sessionListsOrder =
            rows.joinToString("|") { it.sortOrder.toString() + "#" + it.maxOrder }
        ApplicationController.instance.preferences.save()
        changed = true
    }

    /**
     * One row per list (daily session) or per section (one list): its name, for a list its words
     * studied and the sections left out, and the switch that keeps it in the plan.
     */
    class SessionStudyPlanItemAdapter(
        val fragment: SessionStudyPlanFragment,
        val drawingList: Lesson?,
        items: List<Lesson?>,
    ) : RecyclerView.Adapter<SessionStudyPlanItemAdapter.ViewHolder>() {
        /** The given items, else the fragment's lists (those switched on first, in their order) or sections. */
        val rows: MutableList<Lesson> = items.filterNotNull().toMutableList().ifEmpty {
            if (drawingList == null) {
                (fragment.activeLists.orEmpty().filterNotNull().sortedBy { it.maxOrder } +
                        fragment.inactiveLists.orEmpty().filterNotNull()).toMutableList()
            } else {
                fragment.sections.toMutableList()
            }
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val imageView: ImageView = view.findViewById(R.id.imageview_plan_item)!!
            val textViewTitle: TextView = view.findViewById(R.id.textview_plan_item_title)!!
            val textViewCount: TextView = view.findViewById(R.id.textview_plan_item_count)!!
            val switch: SwitchCompat = view.findViewById(R.id.switch_plan_item)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_session_study_plan, parent, false))

        override fun getItemCount(): Int = rows.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val lesson = rows[position]
            val context = holder.itemView.context
            if (lesson.progress != 0) {
                holder.imageView.setImageResource(lesson.progress)
            }
            holder.textViewTitle.text = lesson.chinese
            if (drawingList == null) {
                var count = Utils.getString(context, R.string.study_plan_words)
                    .replace("$1", lesson.progressCount.toString())
                    .replace("$2", lesson.total2.toString())
                if (lesson.level > 0) {
                    count += " \u2022 " + Utils.getString(context, R.string.study_plan_sections_left_out)
                        .replace("$", lesson.level.toString())
                }
                holder.textViewCount.text = count
                holder.textViewCount.visibility = View.VISIBLE
            } else {
                holder.textViewCount.visibility = View.GONE
            }
            // The listener is set after the state, so binding a row changes nothing.
            holder.switch.setOnCheckedChangeListener(null)
            holder.switch.isChecked = lesson.completed
            holder.switch.setOnCheckedChangeListener(
                if (drawingList == null) SessionPlanCheckListener(this, lesson) else SessionPlanCheckListener(lesson, this)
            )
        }

        /** A list dragged from one place to another; the new order is saved at once. */
        fun onRowMoved(from: Int, to: Int) {
            if (from < 0 || to < 0 || from >= rows.size || to >= rows.size) return
            rows.add(to, rows.removeAt(from))
            notifyItemMoved(from, to)
            fragment.saveListsOrder(rows)
        }

        companion object {
            /** A list's switch: the daily session draws from it (STUDY), or from the favourites. */
            @JvmStatic
            fun onFirstCheckedChanged(lesson: Lesson, adapter: SessionStudyPlanItemAdapter, button: CompoundButton, isChecked: Boolean) {
                if (lesson.completed == isChecked) return
                lesson.completed = isChecked
                if (lesson.category == 12) {
                    ApplicationController.instance.preferences.studyFavoriteList = isChecked
                    ApplicationController.instance.preferences.save()
                } else {
                    ApplicationController.instance.database.updateDrawingList(lesson)
                }
                adapter.fragment.changed = true
            }

            /** A section's switch: off leaves the section out of the list's sessions. */
            @JvmStatic
            fun onSecondCheckedChanged(lesson: Lesson, adapter: SessionStudyPlanItemAdapter, button: CompoundButton, isChecked: Boolean) {
                if (lesson.completed == isChecked) return
                lesson.completed = isChecked
                adapter.fragment.setSectionExcluded(lesson, !isChecked)
            }
        }
    }

    /** Long-press drag of the lists; the sections keep their order. */
    class ItemMoveCallback(private val adapter: SessionStudyPlanItemAdapter) : ItemTouchHelper.Callback() {
        override fun isLongPressDragEnabled(): Boolean = adapter.drawingList == null

        override fun isItemViewSwipeEnabled(): Boolean = false

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            adapter.onRowMoved(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    }

    companion object {
        /** Posted by onCreateView through ActivityRunnable (kind 1): the first load. */
        @JvmStatic
        fun runPosted(fragment: SessionStudyPlanFragment) {
            fragment.load()
        }
    }
}
