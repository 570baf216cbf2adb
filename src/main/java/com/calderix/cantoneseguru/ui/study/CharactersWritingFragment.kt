/*
 * Shows each distinct character of the word given as "source" and opens writing practice for the
 * one tapped. onCreateView splits the word into characters and hands them to the adapter. Each
 * cell's listener leads to onFilterItemClicked, which debounces taps through the adapter's
 * lastClickTime. It then starts DrawingActivity with a study object keyed by the character and the
 * WritingTraining module.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.database.DrawingStudy
import app.database.ExerciseType
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils

/**
 * The characters of the "source" word, one cell each: tapping one opens its writing practice
 * (DrawingActivity).
 */
class CharactersWritingFragment : CustomFragment() {

    /**
     * Null when the argument is missing or is not a DrawingStudy. The word is then taken as empty
     * and the list shows no cells.
     */
    private var source: DrawingStudy? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        source = arguments?.getSerializable("source") as? DrawingStudy
        val view = inflater.inflate(R.layout.activity_characters, container, false)
        currentView = view
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = Utils.getString(context, R.string.writing)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        // The navigation arrow leads to onBackButtonClick through the listener with index 1.
        toolbar.setNavigationOnClickListener(BackClickListener(this, 1))

        // "(?s)." matches any single character, line breaks included, so each character of the
        // word becomes one item. distinct keeps first occurrences, so the word "ABA" gives [A, B].
        val characters = Regex("(?s).").findAll(source?.word ?: "").map { it.value }.distinct().toList()
        // The adapter is not kept in a field. It lives only as the list's adapter.
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = FilterItemAdapter(this, characters)
        // Nothing loads in the background here, so the progress bar is hidden at once.
        view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        return view
    }

    companion object {
        @JvmStatic
        fun onBackButtonClick(fragment: CharactersWritingFragment, view: View?) {
            try {
                // requireActivity throws when the fragment is detached. The empty catch then drops
                // that exception, so the back tap does nothing.
                fragment.requireActivity().onBackPressed()
            } catch (e: Exception) {
            }
        }
    }

    class FilterItemAdapter internal constructor(
        private val fragment: CharactersWritingFragment,
        private val dataset: List<String>
    ) : RecyclerView.Adapter<FilterItemAdapter.ItemViewHolder>() {

        /**
         * Time of the last accepted tap, in elapsedRealtime milliseconds. It starts at 0, so the
         * first tap passes as long as a second has gone by since boot.
         */
        private var lastClickTime: Long = 0

        override fun getItemCount(): Int = dataset.size

        override fun getItemViewType(position: Int): Int = R.layout.item_character

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // Only the text is bound. Cells have no selected state here.
            holder.textView.text = dataset[position]
            // The listener keeps the holder rather than a position, so onFilterItemClicked reads
            // the holder's current position when tapped.
            holder.textView.setOnClickListener(StudyClickListener(1, this, holder))
        }

        class ItemViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view.findViewById(R.id.filter_text)
        }

        companion object {
            /**
             * Opens the writing practice of the tapped character, at most once a second.
             */
            @JvmStatic
            fun onFilterItemClicked(adapter: FilterItemAdapter, holder: ItemViewHolder, view: View?) {
                // Taps less than 1000 ms after the last accepted one are dropped. With
                // lastClickTime 5000, a tap at 5800 is ignored, and one at 6000 passes because
                // 1000 is not below 1000.
                if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000) {
                    return
                }
                // The stamp is set before the activity check, so a tap made while detached still
                // starts a one-second window.
                adapter.lastClickTime = SystemClock.elapsedRealtime()
                val activity = adapter.fragment.activity ?: return
                val study = DrawingStudy()
                // The character is read at the holder's current adapter position. rawK and keyText
                // both become that character.
                study.rawK = adapter.dataset[holder.adapterPosition]
                study.keyText = study.rawK
                val intent = Intent(activity, DrawingActivity::class.java)
                intent.putExtra("source", study)
                // The module extra tells the writing screen which exercise to run, here
                // WritingTraining.
                intent.putExtra("module", ExerciseType.WritingTraining)
                activity.startActivity(intent)
            }

            /**
             * The click of a cell set up with a (position, view type) handler.
             */
            @JvmStatic
            fun onWritingFilterClick(function: Function2<Int, Int, Unit>, holder: RecyclerView.ViewHolder, view: View?) {
                // adapterPosition and itemViewType are read at click time and passed as the two
                // arguments of the function.
                function.invoke(holder.adapterPosition, holder.itemViewType)
            }
        }
    }
}
