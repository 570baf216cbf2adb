/*
 * Lists either radicals or the characters built on them, using one RecyclerView whose contents
 * switch between the two. The fragment, its companion handlers and the adapter share the selected
 * set and the filtered flag. postLoadFilters shows the radicals and clears the flag. onFilterClick
 * gathers the compounds of each selected radical and sets the flag. onItemClick reads the flag to
 * decide whether a tap toggles a radical or opens a character. onClearFilterClick empties the
 * selection before listing the radicals again, so every radical is drawn inactive afterwards.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.database.DrawingStudy
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.session.ItemClickListener
import com.google.android.material.button.MaterialButton

/**
 * Filters characters by radical: the Kangxi radicals are listed, tapping one selects or unselects
 * it, the filter button lists the characters built on the selected radicals (a tap on one opens
 * its details), and the clear button drops the selection and lists the radicals again.
 */
class CharactersFilterFragment : CustomFragment() {

    /**
     * Set in onCreateView. Until then, showItems builds an adapter but has no list to attach it
     * to.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Replaced by a new adapter on each showItems call rather than refilled, so each switch of
     * contents rebinds every visible cell.
     */
    private var adapter: FilterItemAdapter? = null
    /**
     * Holds radicals as strings, once each and in the order they were tapped. onFilterClick walks
     * it in that order, so compounds of the first radical tapped come first.
     */
    private val selected = LinkedHashSet<String>()
    /**
     * False while radicals are listed, true while characters found are listed. onItemClick
     * branches on it, so it must change together with the list's contents, as postLoadFilters and
     * onFilterClick do.
     */
    private var filtered = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout brings the toolbar, the recycler_view list and the progressBar that showItems
        // hides.
        val view = inflater.inflate(R.layout.activity_characters, container, false)
        currentView = view
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // The title is the "title" argument when it is a String. A missing argument or one of
        // another type falls back to the radicals string.
        toolbar.title = arguments?.getSerializable("title") as? String ?: Utils.getString(context, R.string.radicals)

        // The filter and clear buttons sit under the toolbar.
        val buttons = LinearLayout(context)
        val buttonFilter = MaterialButton(requireContext())
        buttonFilter.text = Utils.getString(context, R.string.confirm_filter)
        // The filter and clear buttons use the same listener class and differ only in the index
        // given.
        buttonFilter.setOnClickListener(CharactersFilterClickListener(this, 0))
        val buttonClear = MaterialButton(requireContext())
        buttonClear.text = Utils.getString(context, R.string.confirm_clear)
        buttonClear.setOnClickListener(CharactersFilterClickListener(this, 1))
        buttons.addView(buttonFilter)
        buttons.addView(buttonClear)
        (toolbar.parent as ViewGroup).addView(buttons)

        // Kept so showItems can swap adapters later without looking the view up again.
        recyclerView = view.findViewById(R.id.recycler_view)
        // Posted, so it runs on the main thread after onCreateView has returned the view.
        view.post(UpdateHintVisibility(this, 0))
        return view
    }

    /**
     * Shows a new list of strings and hides the loading indicator. The selection is left as it is,
     * so callers that need a fresh state must clear it themselves.
     */
    private fun showItems(items: List<String>) {
        adapter = FilterItemAdapter(this, items)
        recyclerView?.adapter = adapter
        // Looked up on each call through currentView. When there is no view, the indicator is
        // simply not touched.
        currentView?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    companion object {
        /**
         * Lists the radicals once the view is attached.
         */
        @JvmStatic
        fun postLoadFilters(fragment: CharactersFilterFragment) {
            // Cleared before the radicals are shown, so taps on them select rather than open
            // details.
            fragment.filtered = false
            // Each radical is turned into its string form. This is the same form stored in
            // selected and compared in onBindViewHolder.
            fragment.showItems(ApplicationController.instance.database.radicals.map { it.toString() })
        }

        @JvmStatic
        fun onFilterClick(fragment: CharactersFilterFragment, view: View?) {
            // Concatenates the compounds of every selected radical. With nothing selected the
            // result is empty, yet filtered is still set below.
            val characters = ArrayList<String>()
            for (radical in fragment.selected) {
                characters.addAll(ApplicationController.instance.database.getRadicalCompounds(radical))
            }
            fragment.filtered = true
            // distinct keeps the first occurrence of each character. With selected {A, B},
            // compounds [x, y] and [y, z] give [x, y, z].
            fragment.showItems(characters.distinct())
        }

        @JvmStatic
        fun onClearFilterClick(fragment: CharactersFilterFragment, view: View?) {
            // Cleared before the relist, so no radical is drawn active.
            fragment.selected.clear()
            postLoadFilters(fragment)
        }
    }

    /**
     * The radicals, or the characters found, one cell each.
     */
    class FilterItemAdapter internal constructor(
        private val fragment: CharactersFilterFragment,
        private val dataset: List<String>
    ) : RecyclerView.Adapter<FilterItemAdapter.ItemViewHolder>() {

        /**
         * One cell per string in dataset, radical or character.
         */
        override fun getItemCount(): Int = dataset.size

        /**
         * The view type is the layout resource itself, so onCreateViewHolder can inflate it
         * directly with no mapping.
         */
        override fun getItemViewType(position: Int): Int = R.layout.item_character

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // The string is both the text shown and the key looked up in the fragment's selection.
            val item = dataset[position]
            val context: Context = holder.itemView.context
            holder.textView.text = item
            // The colour depends on membership in selected. This is why onItemClick only has to
            // notify the cell for a toggle to show.
            holder.textView.setTextColor(
                Utils.getColor(
                    context,
                    if (fragment.selected.contains(item)) R.color.characterItemActiveColor else R.color.characterItemInactiveColor
                )
            )
            // A new listener is made on each bind. It keeps the position and holder passed here
            // for onItemClick.
            holder.textView.setOnClickListener(ItemClickListener(this, position, holder))
        }

        class ItemViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The text view with id filter_text in item_character carries both the text and the
             * click.
             */
            val textView: TextView = view.findViewById(R.id.filter_text)
        }

        companion object {
            /**
             * A radical is selected or unselected; a character found opens its details.
             */
            @JvmStatic
            fun onItemClick(adapter: FilterItemAdapter, position: Int, holder: ItemViewHolder, view: View?) {
                // The position is the one captured at bind time by the listener.
                val item = adapter.dataset[position]
                val fragment = adapter.fragment
                if (!fragment.filtered) {
                    // remove returns false when the item was absent, so one call both unselects a
                    // selected radical and shows when to add it. Tapping A twice leaves the set as
                    // it was.
                    if (!fragment.selected.remove(item)) {
                        fragment.selected.add(item)
                    }
                    // Only this cell rebinds, picking up its new colour from the selection.
                    adapter.notifyItemChanged(position)
                } else {
                    // The character alone becomes a study object, with rawK and keyText both set
                    // to it. The details screen gets no other fields.
                    val study = DrawingStudy()
                    study.rawK = item
                    study.keyText = item
                    // When the fragment is no longer attached, the tap is ignored.
                    val activity = fragment.activity ?: return
                    // Phones get the full-screen details and tablets the popup, chosen through
                    // Utils.isTablet.
                    val intent = Intent(
                        activity,
                        if (!Utils.isTablet()) ItemDetailsActivity::class.java else ItemDetailsPopupActivity::class.java
                    )
                    intent.putExtra("source", study)
                    // Marked as not coming from a session.
                    intent.putExtra("session", false)
                    activity.startActivity(intent)
                }
            }

            /**
             * The click of a cell set up with a (position, view type) handler.
             */
            @JvmStatic
            fun onFilterItemClick(function: Function2<Int, Int, Unit>, holder: RecyclerView.ViewHolder, view: View?) {
                // adapterPosition is read at click time, so it reflects the holder's current
                // place. It is RecyclerView.NO_POSITION (-1) while the holder is not bound to a
                // position.
                function.invoke(holder.adapterPosition, holder.itemViewType)
            }
        }
    }
}
