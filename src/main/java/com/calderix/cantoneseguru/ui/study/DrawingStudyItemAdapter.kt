/*
 * Feeds a RecyclerView with the contents of one study list: word and character rows, an optional
 * list card with progress and action buttons, and section header rows that the adapter inserts
 * itself. The full rows live in dataset. updateData turns them, or a filter result, into
 * filteredCharacters: it drops old headers and extra cards, sorts the rest, and puts a counted
 * header before each new section title. Every position from RecyclerView or the sticky header
 * decoration indexes filteredCharacters. A row's view type is a layout resource id, which
 * onCreateViewHolder inflates and ItemViewHolder uses to pick the views to bind. Most branches
 * depend on the static StudyContentsFragment.drawingList and its category, and on the fragment's
 * editing and selection modes.
 */
package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.classes.ApplicationController
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Build
import android.os.SystemClock
import android.view.ContextMenu
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import app.database.DrawingStudy
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.session.SessionActivity


import java.util.Locale

import android.text.TextUtils

/**
 * Takes the owning fragment, whose isEditing and isSelection flags and actions the rows use, and
 * the unfiltered rows in dataset. dataset can be replaced from outside, but filteredCharacters
 * only follows it once updateData runs again.
 */
class DrawingStudyItemAdapter(
        private val fragment: StudyContentsFragment,
        var dataset: List<DrawingStudy>
) :
        RecyclerView.Adapter<DrawingStudyItemAdapter.ItemViewHolder>(),
        DrawingStudyHeaderItemDecoration.StickyHeaderInterface,
        Filterable {

    /**
     * Adapter position of the last long-pressed word row. Its long-click listener writes it and
     * ItemViewHolder.onCreateContextMenu reads it to title the menu; it stays 0 until the first
     * long press.
     */
    var itemPosition: Int = 0
        private set
    /**
     * Rows the RecyclerView actually shows, header rows included. It is built from dataset when
     * the adapter is constructed and rebuilt by the filter, insertItem and deleteItem; every
     * position handed in by RecyclerView or the sticky header indexes this list, never dataset.
     */
    var filteredCharacters: List<DrawingStudy> = updateData()


    /**
     * Filtering
     */

    private fun updateData(
            dataset: List<DrawingStudy>? = null
    ): List<DrawingStudy> {
        // Builds the display list. With no argument it works on dataset, otherwise on the given
        // rows, such as a filter result. Existing headers and surplus list cards are taken out,
        // the rest is sorted unless the list has the fixed key, and a header row goes in front of
        // each run of rows with the same section title, carrying that run's count of word rows.
        val filteredData: MutableList<DrawingStudy> = mutableListOf()
        var sourceData = (dataset as? MutableList<DrawingStudy>) ?: (this.dataset as MutableList<DrawingStudy>)

        // Header rows are rebuilt below; of several list cards only one is kept
        val uniqueItems = sourceData.filter { it.isHidden || it.ownerGroup != null }.toMutableList()
        // Counts only the list cards among them; hidden header rows do not count.
        val uniqueOwnerGroups = uniqueItems.count { it.ownerGroup != null }

        // With two or more cards, the entry at index 1 of uniqueItems is taken off the removal
        // list, so that one entry stays while every other header and card is removed. Example:
        // uniqueItems [Header, CardA, CardB] loses CardA, so CardA stays and Header and CardB go.
        if (uniqueOwnerGroups > 1) {
            uniqueItems.removeAt(1)
        } else {
            // With at most one card, the card is spared and only header rows are removed. removeIf
            // needs API level 24 (N), so older devices iterate a filtered copy and remove from the
            // original, which avoids changing the list while walking it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uniqueItems.removeIf { it.ownerGroup != null }
            } else {
                uniqueItems.filter { it.ownerGroup != null }.forEach {
                    uniqueItems.remove(it)
                }
            }
        }

        // Example: [Header, Card, W1, W2] leaves uniqueItems as [Header], so [Card, W1, W2] goes
        // on to sorting and sectioning.
        uniqueItems.forEach { item -> sourceData.remove(item) }

        // Only non-blank pinyin values count toward deciding whether there is more than one
        // section.
        val itemsPinyin = sourceData.map { it.pinyin.trim() }.filter { TextUtils.length(it) > 0 }
        // Sections show when the rows carry at least two distinct pinyin values. With fewer,
        // categories 9, 5 and 4 still show them as long as no row is learned, and every other
        // category shows none. Example: pinyin ["ma", "ma"] in category 4 with nothing learned
        // gives true.
        val showSections = itemsPinyin.toList().distinct().size > 1 ||
                if (
                        (StudyContentsFragment.drawingList?.category ?: 0) == 9
                        || (StudyContentsFragment.drawingList?.category ?: 0) == 5
                        || (StudyContentsFragment.drawingList?.category ?: 0) == 4
                ) {
                    val isLearned = sourceData.any { it.isLearned }
                    if (isLearned) {
                        false
                    } else {
                        true
                    }
                } else {
                    false
                }

        // True when sections show and any row's pinyin contains a '#'. The pinyin sort key then
        // becomes the text after the first '#'. substringAfter returns the whole string when there
        // is no '#', so rows without one sort by their full pinyin.
        val uniqueAlts = showSections && sourceData.find { it.pinyin.contains("#") } != null

        // Rows of the list with this key keep the order they arrive in: no comparator is applied
        // to them.
        val fixedOrder =
                StudyContentsFragment.drawingList?.key ==
                        "6527ed60-4105-44da-9e69-6d63b774f4aa"

        if (!fixedOrder) {
            if (!showSections) {
                // Every comparator starts with ownerGroup == null. false orders before true, so in
                // a sorted list the card comes ahead of the word rows. Without sections, rows then
                // order by transcription or by word, depending on the sortWordsByPinyin
                // preference.
                val comparator = when (ApplicationController.instance.preferences.sortWordsByPinyin) {
                    true -> compareBy<DrawingStudy>({ it.ownerGroup == null }, { it.transcription })
                    false -> compareBy<DrawingStudy>({ it.ownerGroup == null }, { it.word })
                }
                sourceData = sourceData.toList().sortedWith(comparator).toMutableList()
            } else {
                val comparator = when (ApplicationController.instance.preferences.sortWordsByPinyin) {
                    // With sortWordsByPinyin on, categories other than 9 and 12 group by pinyin
                    // (or its part after '#'), then transcription, then word. Category 9 orders by
                    // timeText and category 12 by pinyin, each with transcription as a
                    // tie-breaker.
                    true -> when {
                        showSections &&
                                (StudyContentsFragment.drawingList?.category ?: 0) != 9 &&
                                (StudyContentsFragment.drawingList?.category ?: 0) != 12 -> {
                            if (!uniqueAlts) {
                                compareBy<DrawingStudy>(
                                        { it.ownerGroup == null },
                                        { it.pinyin },
                                        { it.transcription },
                                        { it.word }
                                )
                            } else {
                                compareBy<DrawingStudy>(
                                        { it.ownerGroup == null },
                                        { it.pinyin.substringAfter("#") },
                                        { it.transcription },
                                        { it.word }
                                )
                            }
                        }
                        showSections -> {
                            if ((StudyContentsFragment.drawingList?.category ?: 0) == 9) {
                                compareBy<DrawingStudy>(
                                        { it.ownerGroup == null },
                                        { it.timeText },
                                        { it.transcription },
                                        { it.word }
                                )
                            } else {
                                compareBy<DrawingStudy>(
                                        { it.ownerGroup == null },
                                        { it.pinyin },
                                        { it.transcription }
                                )
                            }
                        }
                        else -> compareBy<DrawingStudy>(
                                { it.ownerGroup == null },
                                { it.transcription },
                                { it.word }
                        )
                    }
                    // Same grouping as the branch above, with word in place of transcription as
                    // the tie-breaker, for when sortWordsByPinyin is off.
                    false -> when {
                        showSections &&
                                (StudyContentsFragment.drawingList?.category ?: 0) != 9 &&
                                (StudyContentsFragment.drawingList?.category ?: 0) != 12 -> {
                            if (!uniqueAlts) {
                                compareBy<DrawingStudy>(
                                        { it.ownerGroup == null },
                                        { it.pinyin },
                                        { it.word }
                                )
                            } else {
                                compareBy<DrawingStudy>(
                                        { it.ownerGroup == null },
                                        { it.pinyin.substringAfter("#") },
                                        { it.word }
                                )
                            }
                        }
                        showSections -> {
                            if ((StudyContentsFragment.drawingList?.category ?: 0) == 9) {
                                compareBy<DrawingStudy>(
                                        { it.ownerGroup == null },
                                        { it.timeText },
                                        { it.word }
                                )
                            } else {
                                compareBy<DrawingStudy>(
                                        { it.ownerGroup == null },
                                        { it.pinyin },
                                        { it.word }
                                )
                            }
                        }
                        else -> compareBy<DrawingStudy>(
                                { it.ownerGroup == null },
                                { it.word }
                        )
                    }
                }
                // sortedWith is stable, so rows with equal keys keep their incoming order.
                sourceData = sourceData.toList().sortedWith(comparator).toMutableList()
            }
        }

        // section holds the title of the open section, counter the word rows seen since its
        // header, and sectionItem the header row that will receive that count.
        var section = ""
        var counter = 0
        var sectionItem: DrawingStudy? = null
        for (character in sourceData) {
            if (showSections) {
                // Category 9 titles its sections by timeText, and its list cards get an empty
                // title; every other category uses the row's pinyin.
                var sectionTitle =
                        if ((StudyContentsFragment.drawingList?.category ?: 0) == 9) {
                            if (character.ownerGroup == null) character.timeText else ""
                        } else {
                            character.pinyin
                        }

                // Only the part after the first '#', and then after the first '|', is kept.
                // Example: "a#b|c" becomes "b|c" and then "c"; "x#y#z" keeps "y".
                if (sectionTitle.contains("#")) {
                    sectionTitle = sectionTitle.split("#").elementAt(1)
                }
                if (sectionTitle.contains("|")) {
                    sectionTitle = sectionTitle.split("|").elementAt(1)
                }

                // Every row carries its section title, which setHeaderItemsChecked later matches
                // against a header's title.
                character.title = sectionTitle
                // A header opens only when the title is non-empty and differs from the open
                // section. Equal titles therefore merge only when their rows are adjacent, and
                // rows with an empty title stay under the current header. The previous header gets
                // its final count here, before the new one replaces it.
                if (sectionTitle.isNotEmpty() && (section.isEmpty() || section != sectionTitle)) {
                    sectionItem?.let {
                        it.headerCount = counter
                        counter = 0
                    }
                    // Synthetic header. isHidden marks it as a header for isHeader and
                    // onBindViewHolder, and its viewType is the header layout that
                    // onCreateViewHolder inflates.
                    val header =
                            DrawingStudy().apply {
                                viewType = R.layout.study_items_text_header_view
                                isHidden = true
                                title = sectionTitle
                            }
                    sectionItem = header
                    filteredData.add(header)
                    section = sectionTitle
                }
                // Only word rows count, so a card inside a section does not raise its number.
                // Example: pinyin [ma, ma, ni] yields Header(ma, 2), W, W, Header(ni, 1), W.
                if (character.ownerGroup == null) counter++
            }
            filteredData.add(character)
        }

        // Closes the last section, which the loop leaves without a count.
        sectionItem?.headerCount = counter

        // The fragment's badge is refreshed on every rebuild, including the one made while the
        // adapter is constructed.
        StudyContentsFragment.instance?.updateBadge()

        return filteredData
    }

    /**
     * The search always runs over the whole dataset, not over the current filtered list, so a new
     * query replaces the previous one instead of narrowing it.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android's Filter runs this on a worker thread and hands the result to publishResults
             * on the main thread, so this part only reads dataset and touches no views.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // The query is lowercased with the default locale, normalized and trimmed; an
                // empty query lets every row through.
                val searchString =
                        Utils.normalizeText(
                                charSequence?.toString()?.lowercase(Locale.getDefault()) ?: ""
                        ).trim()

                val filterResults = FilterResults()

                // A row matches if its word contains the query as typed, or if its normalized
                // transcription, alternate transcription, alternateA, alternateB or translations
                // contain it. The word itself is compared without normalization.
                filterResults.values =
                        dataset.filter {
                            (searchString.isEmpty() || it.word.contains(searchString)) ||
                                    (Utils.normalizeText(it.transcription)
                                            .contains(searchString)) ||
                                    (Utils.normalizeText(it.alternateTranscription)
                                            .contains(searchString)) ||
                                    (Utils.normalizeText(it.alternateA)
                                            .contains(searchString)) ||
                                    (Utils.normalizeText(it.alternateB)
                                            .contains(searchString)) ||
                                    (Utils.normalizeText(it.translations)
                                            .contains(searchString))
                        }

                return filterResults
            }

            /**
             * Runs on the main thread with the rows chosen in performFiltering. updateData
             * rebuilds them into sections, and the whole list is redrawn because headers and
             * positions can all shift.
             */
            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                filteredCharacters = updateData(filterResults.values as List<DrawingStudy>)

                notifyDataSetChanged()

                StudyContentsFragment.instance?.updateBadge()

                // A stored scroll offset of -1 means there is nothing to restore; any other value
                // scrolls the fragment's RecyclerView back to it after the redraw.
                if (StudyContentsFragment.instance?.scrollPosition != -1) {
                    StudyContentsFragment.instance?.recyclerView?.scrollTo(
                            0,
                            StudyContentsFragment.instance?.scrollPosition ?: 0
                    )
                }
            }
        }
    }


    /**
     * Header Adapter
     */

    @SuppressLint("SetTextI18n")
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        // Fills the sticky header view with the title and row count of the header row at
        // headerPosition, which must be a valid index into filteredCharacters. A null view or an
        // empty list leaves the header untouched.
        header ?: return

        if (filteredCharacters.isEmpty()) return

        val sectionView = header.findViewById<CardView>(R.id.sectionView)
        // Large screens get twice the elevation, 14 against 7.
        ViewCompat.setElevation(
                sectionView,
                if (
                        Utils.isLargeScreen(header.context)
                )
                        14f
                else 7f
        )

        val title = filteredCharacters[headerPosition].title
        val headerCount = filteredCharacters[headerPosition].headerCount

        // Uses the same title-and-count markup as header rows in onBindViewHolder. Example: title
        // "ma" with a count of 2 shows ma followed by a small (2).
        header.findViewById<TextView>(R.id.characterHeaderTextView).text =
                Utils.fromHtml(title + "<small> (" + headerCount + ")</small>")

        // A row with an empty title, such as the fallback position 0 from
        // getHeaderPositionForItem, hides the card.
        if (TextUtils.length(title) != 0) sectionView.visibility = View.VISIBLE else sectionView.visibility = View.GONE
    }

    /**
     * Every sticky header uses the same layout, whatever the position.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.study_items_text_header_view_notification
    }

    /**
     * Walks back from itemPosition to the nearest header row. Example: in [Card, H1, W, W, H4, W],
     * position 5 gives 4 and position 3 gives 1. Position 0, or any position with no header above
     * it, gives 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var sectionPosition = itemPosition
        do {
            if (isHeader(sectionPosition)) return sectionPosition
            sectionPosition--
        } while (sectionPosition >= 0)
        return 0
    }

    /**
     * Header rows are the rows marked hidden. A negative or past-the-end position counts as not a
     * header instead of throwing.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return if (filteredCharacters.isNotEmpty() &&
                        itemPosition >= 0 &&
                        itemPosition < filteredCharacters.size
                )
                        filteredCharacters[itemPosition].isHidden
                else false
    }

    /**
     * Adds a row unless dataset already holds one with the same word, then rebuilds
     * filteredCharacters from the full dataset, which drops any search filter in effect. Any
     * exception is swallowed.
     */
    fun insertItem(drawingStudy: DrawingStudy) {
        try {
            if (dataset.any { it.word == drawingStudy.word }) return
            // dataset is replaced with a new list rather than changed in place.
            dataset = dataset.toMutableList().apply { add(drawingStudy) }.toList()
            filteredCharacters = updateData()
        } catch (ignored: Exception) {}
    }

    /**
     * Removes the first dataset row with the same word, then rebuilds filteredCharacters the way
     * insertItem does. An unknown word changes nothing, and exceptions are swallowed.
     */
    fun deleteItem(drawingStudy: DrawingStudy) {
        try {
            val found = dataset.firstOrNull { it.word == drawingStudy.word }
            if (found != null) {
                val data = dataset.toMutableList()
                data.remove(found)
                dataset = data.toList()
                filteredCharacters = updateData()
            }
        } catch (ignored: Exception) {}
    }

    /**
     * position indexes dataset, not filteredCharacters, and must be in range or removeAt throws.
     * The row leaves filteredCharacters by equality without a rebuild, so header rows and their
     * counts stay as they were.
     */
    fun deleteItem(position: Int, drawingStudy: DrawingStudy) {
        val data = dataset.toMutableList()
        data.removeAt(position)
        dataset = data.toList()
        val filtered = filteredCharacters.toMutableList()
        filtered.remove(drawingStudy)
        filteredCharacters = filtered.toList()
    }

    override fun getItemCount(): Int {
        return filteredCharacters.size
    }

    /**
     * With an empty list this returns a fresh DrawingStudy; with a non-empty list an out-of-range
     * position still throws.
     */
    fun getItem(position: Int): DrawingStudy {
        return if (filteredCharacters.isNotEmpty()) filteredCharacters[position]
        else DrawingStudy()
    }

    /**
     * The view type is the layout resource id stored on the row; onCreateViewHolder inflates it
     * directly and ItemViewHolder switches on it.
     */
    override fun getItemViewType(position: Int): Int {
        return filteredCharacters[position].viewType
    }

    /**
     * Wires a click on the whole item view to event. adapterPosition and itemViewType are read at
     * click time, so they match the row that is bound then.
     */
    fun <T : RecyclerView.ViewHolder> T.listen(event: (position: Int, type: Int) -> Unit): T {
        itemView.setOnClickListener {
            event.invoke(adapterPosition, itemViewType)
        }
        return this
    }

    /**
     * Inflates against parent without attaching, so the layout's own LayoutParams apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
        return ItemViewHolder(view, viewType)
    }

    /**
     * Time of the last accepted click, shared by row taps and every card button, so one accepted
     * click blocks all of them for 1000 ms. It uses elapsedRealtime, which changes to the wall
     * clock do not affect.
     */
    private var lastClickTime: Long = 0

    /**
     * Binds one of three kinds of row: a word or character row (not hidden, no ownerGroup), the
     * list card (not hidden, with ownerGroup), or a header row (hidden). The card is drawn in full
     * only outside editing and selection modes; in those modes it shows at most the help text.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = filteredCharacters[position]

        val component = holder.itemView.context

        if (!item.isHidden) {
            if (item.ownerGroup == null) {
                // The star shows only when the row is flagged and the option to show favorites is
                // on.
                holder.favoriteIndicator.visibility =
                        if (
                                item.flagged &&
                                        ApplicationController.instance.preferences.listContentShowFavorite
                        ) {
                            View.VISIBLE
                        } else
                                View.GONE

                holder.textViewWord.text = item.word
                // Transcription and translation texts are set only while visible; a hidden view
                // keeps whatever text a recycled holder had before.
                holder.textViewTranscription.visibility =
                        if (
                                ApplicationController.instance.preferences.listContentShowTranscription
                        ) {
                            holder.textViewTranscription.text = item.transcription
                            View.VISIBLE
                        } else
                                View.GONE
                holder.textViewTranslations.visibility =
                        if (
                                ApplicationController.instance.preferences.listContentShowTranslations
                        ) {
                            holder.textViewTranslations.text = item.translations
                            View.VISIBLE
                        } else
                                View.GONE

                // Highlighted rows take the simplified colour and the rest the traditional one.
                holder.textViewWord.setTextColor(
                        if (item.isHighlighted) {
                            Utils.getColor(component, R.color.colorSimplified)
                        } else {
                            Utils.getColor(component, R.color.colorTraditional)
                        }
                )
                // Both rings first get the normal track colour, because a recycled holder may
                // still carry the grey set for an earlier row.
                holder.itemProgressWriting.backgroundProgressBarColor = Utils.getColor(component, R.color.progressTrack)
                holder.itemProgressOral.backgroundProgressBarColor = Utils.getColor(component, R.color.progressTrack)
                // With levels shown, the writing ring reports scorePercentA whenever writing or
                // translation is studied, and oral skills then use the second ring.
                if (ApplicationController.instance.preferences.listContentShowLevel) {
                    if (ApplicationController.instance.preferences.learnWriting || ApplicationController.instance.preferences.learnTranslation) {
                        holder.itemProgressWriting.visibility = View.VISIBLE
                        holder.itemProgressWriting.progress = item.scorePercentA.toFloat()
                        holder.itemProgressWriting.progressBarColor = Utils.getColor(component, R.color.masteryTest1)
                        if (item.scorePercentA > 0.0) {
                            holder.itemProgressWriting.backgroundProgressBarColor = Utils.getColor(component, R.color.progressTrack)
                        } else {
                            holder.itemProgressWriting.backgroundProgressBarColor = Utils.getColor(component, R.color.neutralGray)
                        }
                    } else {
                        holder.itemProgressWriting.visibility = View.GONE
                    }

                    // If only tone or pronunciation is studied, the writing ring is reused for
                    // scorePercent in the memory colour and the oral ring hides. Example: writing
                    // and translation off with tone on gives a single ring showing scorePercent.
                    if (ApplicationController.instance.preferences.learnTone || ApplicationController.instance.preferences.learnPronunciation) {
                        if (holder.itemProgressWriting.visibility == View.VISIBLE) {
                            holder.itemProgressOral.visibility = View.VISIBLE
                            holder.itemProgressOral.progress = item.scorePercent.toFloat()
                            // A score not above 0 turns the track grey; a positive one keeps the
                            // normal track.
                            if (item.scorePercent > 0.0) {
                                holder.itemProgressOral.backgroundProgressBarColor = Utils.getColor(component, R.color.progressTrack)
                            } else {
                                holder.itemProgressOral.backgroundProgressBarColor = Utils.getColor(component, R.color.neutralGray)
                            }
                        } else {
                            holder.itemProgressOral.visibility = View.GONE
                            holder.itemProgressWriting.visibility = View.VISIBLE
                            holder.itemProgressWriting.progress = item.scorePercent.toFloat()
                            holder.itemProgressWriting.progressBarColor = Utils.getColor(component, R.color.memoryTest1)
                            if (item.scorePercent > 0.0) {
                                holder.itemProgressWriting.backgroundProgressBarColor = Utils.getColor(component, R.color.progressTrack)
                            } else {
                                holder.itemProgressWriting.backgroundProgressBarColor = Utils.getColor(component, R.color.neutralGray)
                            }
                        }
                    } else {
                        holder.itemProgressOral.visibility = View.GONE
                    }
                } else {
                    holder.itemProgressWriting.visibility = View.GONE
                    holder.itemProgressOral.visibility = View.GONE
                }

                // The information strip shows if any of the favourite, level or state options is
                // on.
                holder.layoutInformation.visibility =
                        if (
                                ApplicationController.instance.preferences.listContentShowFavorite
                                || ApplicationController.instance.preferences.listContentShowLevel
                                || ApplicationController.instance.preferences.listContentShowState
                        ) View.VISIBLE
                        else View.GONE

                // The state icon needs a state, a non-zero icon colour other than levelNone, and
                // the show-state option. That colour tints the icon, and iconResAlt is the image.
                holder.stateIcon.visibility =
                        if (
                                item.hasState && item.iconRes != 0 &&
                                item.iconRes != R.color.levelNone &&
                                ApplicationController.instance.preferences.listContentShowState
                        ) {
                            holder.stateIcon.setColorFilter(Utils.getColor(component, item.iconRes))
                            holder.stateIcon.setImageResource(item.iconResAlt)
                            View.VISIBLE
                        } else
                                View.GONE

                // In editing or selection mode the check box replaces the state icon and progress
                // rings. Editing reads editChecked and selection reads checked, so the two modes
                // keep separate marks on each row.
                if (fragment.isEditing || fragment.isSelection) {
                    holder.itemCheck.visibility = View.VISIBLE
                    holder.stateIcon.visibility = View.GONE
                    holder.itemProgressLayout.visibility = View.GONE

                    if (fragment.isEditing)
                        holder.itemCheck.isChecked = item.editChecked
                    else holder.itemCheck.isChecked = item.checked

                    // Ticking the box writes the flag of the current mode back to the row and dims
                    // an unchecked row to half opacity.
                    holder.itemCheck.setOnClickListener { view ->
                        if (fragment.isEditing) {
                            item.editChecked = (view as CheckBox).isChecked
                            if (item.editChecked) holder.itemLayout.alpha =
                                    1f
                            else holder.itemLayout.alpha = 0.5f
                        } else {
                            item.checked = (view as CheckBox).isChecked
                            if (item.checked) holder.itemLayout.alpha =
                                    1f
                            else holder.itemLayout.alpha = 0.5f
                        }
                    }
                } else holder.itemCheck.visibility = View.GONE

                // Outside both modes, a tap at least 1000 ms after the last accepted click records
                // the row in history, ignoring failures, and opens its details: a full activity on
                // phones, a popup activity on tablets. In editing mode a tap toggles editChecked
                // and the row's opacity; in selection mode it toggles checked.
                holder.itemLayout.setOnClickListener {
                    if (!fragment.isEditing && !fragment.isSelection) {
                        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                            lastClickTime = SystemClock.elapsedRealtime()
                            try {
                                ApplicationController.instance.ado.recordHistory(item)
                            } catch (ignored: Exception) {}

                            // The layout is disabled while the intent starts and enabled again
                            // below, all within this one call.
                            holder.itemLayout.isEnabled = false

                            // Falls back to MainActivity.instance when the fragment has no
                            // activity; if both are null, the !! throws.
                            val context: Context = fragment.activity ?: MainActivity.instance!!

                            val intent =
                                    if (!Utils.isTablet())
                                            Intent(context, ItemDetailsActivity::class.java)
                                    else
                                            Intent(context, ItemDetailsPopupActivity::class.java)

                            intent.putExtra("source", item)
                            context.startActivity(intent)
                        }
                        holder.itemLayout.isEnabled = true
                    } else if (fragment.isEditing) {
                        item.editChecked = !item.editChecked
                        if (item.editChecked) holder.itemLayout.alpha =
                                1f
                        else holder.itemLayout.alpha = 0.5f

                        holder.itemCheck.isChecked = item.editChecked
                    } else {
                        item.checked = !item.checked
                        holder.itemCheck.isChecked = item.checked
                    }
                }
                // Stores the holder's position for onCreateContextMenu and returns false, so the
                // long press is not consumed and the context menu registered in ItemViewHolder can
                // still open.
                holder.itemLayout.setOnLongClickListener {
                    itemPosition = holder.position
                    false
                }

                // In selection mode opacity follows checked; in every other case it follows
                // editChecked. A marked row is fully opaque and any other is at half opacity.
                if (if (fragment.isSelection && !fragment.isEditing) item.checked else item.editChecked) holder.itemLayout.alpha =
                        1f
                else holder.itemLayout.alpha = 0.5f
            } else if (!fragment.isEditing && !fragment.isSelection) {
                // List card
                try {
                    // layoutInfo is lateinit and set only for the list-card layout. Reading it on
                    // a holder built from another layout throws, and binding stops there.
                    holder.layoutInfo.visibility = View.VISIBLE
                } catch (e: Exception) {
                    return
                }
                holder.layoutHelp.visibility = View.GONE

                // Categories 10 and 13 get neutral colours and fully opaque separators. Any other
                // category takes the list's colour, its icon and a title background chosen by
                // category, with separators at 10% opacity.
                if (
                        (StudyContentsFragment.drawingList?.category ?: 0) != 10 &&
                        (StudyContentsFragment.drawingList?.category ?: 0) != 13
                ) {
                    holder.cardBackground?.setBackgroundColor(
                            Utils.getColor(component, StudyContentsFragment.drawingList?.colorRes ?: R.color.levelNone)
                    )
                    holder.listIcon.setImageResource(StudyContentsFragment.drawingList?.iconRes ?: R.drawable.ic_book)
                    // Categories 11 and 8 share one background; unlisted categories, 5 included,
                    // use the default one.
                    holder.titleLayout.setBackgroundResource(
                            when (StudyContentsFragment.drawingList?.category) {
                                4 -> R.drawable.header_category_list
                                5 -> R.drawable.header_category_default
                                6 -> R.drawable.header_category_characters
                                11 -> R.drawable.header_category_difficult
                                7 -> R.drawable.header_category_mastered
                                8 -> R.drawable.header_category_difficult
                                9 -> R.drawable.header_category_errors
                                12 -> R.drawable.header_category_favorites
                                else -> R.drawable.header_category_default
                            }
                    )
                    holder.textViewTitle.setTextColor(Utils.getColor(component, R.color.colorRomanization))
                    holder.separator1.setBackgroundColor(
                            Utils.getColor(component, StudyContentsFragment.drawingList?.colorRes ?: R.color.separatorColor)
                    )
                    holder.separator3.setBackgroundColor(
                            Utils.getColor(component, StudyContentsFragment.drawingList?.colorRes ?: R.color.separatorColor)
                    )
                    holder.separator5.setBackgroundColor(
                            Utils.getColor(component, StudyContentsFragment.drawingList?.colorRes ?: R.color.separatorColor)
                    )
                    holder.separatorProgress.setBackgroundColor(
                            Utils.getColor(component, StudyContentsFragment.drawingList?.colorRes ?: R.color.separatorColor)
                    )
                    holder.separator1.alpha = 0.1f
                    holder.separator3.alpha = 0.1f
                    holder.separator5.alpha = 0.1f
                    holder.separatorProgress.alpha = 0.1f
                } else {
                    holder.cardBackground?.setBackgroundColor(Utils.getColor(component, R.color.levelNone))
                    holder.titleLayout.setBackgroundResource(R.drawable.header_category_none)
                    holder.textViewTitle.setTextColor(Utils.getColor(component, R.color.colorRomanization))
                    holder.separator1.setBackgroundColor(Utils.getColor(component, R.color.separatorColor))
                    holder.separator3.setBackgroundColor(Utils.getColor(component, R.color.separatorColor))
                    holder.separator5.setBackgroundColor(Utils.getColor(component, R.color.separatorColor))
                    holder.separatorProgress.setBackgroundColor(Utils.getColor(component, R.color.separatorColor))
                    holder.separator1.alpha = 1f
                    holder.separator3.alpha = 1f
                    holder.separator5.alpha = 1f
                    holder.separatorProgress.alpha = 1f
                }

                holder.separatorAssociations.visibility = View.GONE
                holder.buttonAssociations.visibility = View.GONE
                if ((StudyContentsFragment.drawingList?.category ?: 0) != 13) {
                    // Associations need more than two marked non-header rows in the full dataset,
                    // for example three editChecked rows. The count ignores any search filter, and
                    // category 13 never shows the button.
                    if (dataset.filter { it.editChecked && !it.isHidden }.size > 2) {
                        holder.textViewAssociations.paintFlags =
                                holder.textViewAssociations.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        holder.buttonAssociations.visibility = View.VISIBLE
                        // Shares the 1000 ms gate with every other click and passes the card row's
                        // isLearned flag to the fragment.
                        holder.buttonAssociations.setOnClickListener {
                            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                holder.buttonAssociations.isEnabled = false
                                fragment.openAssociations(item.isLearned)
                                holder.buttonAssociations.isEnabled = true
                            }
                        }
                    }
                }

                holder.buttonIntensiveWriting.visibility = View.GONE
                if ((StudyContentsFragment.drawingList?.category ?: 0) != 13) {
                    // Intensive writing needs at least one marked non-header row in dataset and is
                    // also never shown for category 13.
                    if (dataset.filter { it.editChecked && !it.isHidden }.isNotEmpty()) {
                        holder.textViewIntensiveWriting.paintFlags =
                                holder.textViewIntensiveWriting.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        holder.buttonIntensiveWriting.visibility = View.VISIBLE
                        holder.buttonIntensiveWriting.setOnClickListener {
                            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                holder.buttonIntensiveWriting.isEnabled = false
                                fragment.openIntensiveWriting(item.isLearned)
                                holder.buttonIntensiveWriting.isEnabled = true
                            }
                        }
                    }
                }

                // Dashes in the shared description string become line breaks, with the spaced
                // forms replaced first so no space is left at a line edge. Example: "A - B -C"
                // ends up as A, B and C on three lines.
                val descriptions = Utils.getString(component, R.string.study_buttons_description)
                        .replace(" - ", "\n")
                        .replace("- ", "\n")
                        .replace(" -", "\n")
                holder.textViewAssociationsDescriptions.text = descriptions
                holder.textViewIntensiveWritingDescriptions.text = descriptions
                holder.buttonStartTextView.paintFlags =
                        holder.buttonStartTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

                // Title and description come from the card's ownerGroup. A missing group or a
                // blank description leaves the text empty, which hides the description view.
                holder.textViewTitle.text = item.ownerGroup?.title
                holder.textViewDescription.text = item.ownerGroup?.description?.trim()
                if (holder.textViewDescription.text.isEmpty()) {
                    holder.textViewDescription.visibility = View.GONE
                } else {
                    holder.textViewDescription.visibility = View.VISIBLE
                }

                // Only a card whose row is not learned shows the bottom area with progress and
                // buttons; a learned one hides that area and the start button.
                if (!item.isLearned) {
                    holder.cardBottomLayout.visibility = View.VISIBLE
                    holder.separatorProgress.visibility = View.GONE

                    // Progress figures show for categories 4, 12, 10 and 13: the total as a ring,
                    // writing and oral as bars with percent labels. Each falls back to 0 when the
                    // group is missing.
                    if (
                            (StudyContentsFragment.drawingList?.category ?: 0) == 4 ||
                            (StudyContentsFragment.drawingList?.category ?: 0) == 12 ||
                            (StudyContentsFragment.drawingList?.category ?: 0) == 10 ||
                            (StudyContentsFragment.drawingList?.category ?: 0) == 13
                    ) {
                        holder.progressLayout.visibility = View.VISIBLE
                        holder.separator3.visibility = View.VISIBLE
                        holder.progressTotal.progress = (item.ownerGroup?.progressTotal ?: 0).toFloat()
                        holder.progressTotalValue.text = "${item.ownerGroup?.progressTotal ?: 0}%"
                        holder.progressWriting.progress = item.ownerGroup?.progressWriting ?: 0
                        holder.progressWritingValue.text = "${item.ownerGroup?.progressWriting ?: 0}%"
                        holder.progressOral.progress = item.ownerGroup?.progressOral ?: 0
                        holder.progressOralValue.text = "${item.ownerGroup?.progressOral ?: 0}%"

                        // Each bar's frame follows the study options, and the separator between
                        // them shows only when both frames do.
                        if (
                                !ApplicationController.instance.preferences.learnWriting &&
                                !ApplicationController.instance.preferences.learnTranslation
                        ) {
                            holder.frameWriting.visibility = View.GONE
                        } else {
                            holder.frameWriting.visibility = View.VISIBLE
                        }
                        if (
                                !ApplicationController.instance.preferences.learnTone &&
                                !ApplicationController.instance.preferences.learnPronunciation
                        ) {
                            holder.frameOral.visibility = View.GONE
                        } else {
                            holder.frameOral.visibility = View.VISIBLE
                        }
                        if (holder.frameWriting.visibility == View.VISIBLE && holder.frameOral.visibility == View.VISIBLE) {
                            holder.separatorProgress.visibility = View.VISIBLE
                        }
                    } else {
                        holder.progressLayout.visibility = View.GONE
                        holder.separator3.visibility = View.GONE
                    }

                    if (item.ownerGroup?.isDownloaded == true) {
                        holder.imageDownloaded.visibility = View.VISIBLE
                    } else {
                        holder.imageDownloaded.visibility = View.GONE
                    }

                    // The enable switch appears only for categories 10 and 12.
                    if (
                            (StudyContentsFragment.drawingList?.category ?: 0) == 10 ||
                            (StudyContentsFragment.drawingList?.category ?: 0) == 12
                    ) {
                        holder.enableLayout.visibility = View.VISIBLE
                    } else {
                        holder.enableLayout.visibility = View.GONE
                    }

                    // The unchecked and checked enabled states map to the same colour below, so
                    // the stroke does not change with the button's checked state.
                    val states = arrayOf(
                            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),
                            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked)
                    )
                    // An enabled list offers Disable in the error colour and shows the start
                    // button; category 5 also swaps the start icon and label for the session ones.
                    // A disabled list offers Enable in the mastered colour and hides start.
                    if (item.ownerGroup?.isEnabled == true) {
                        holder.buttonEnable.text = Utils.getString(component, R.string.list_disable)
                        holder.buttonEnable.setTextColor(Utils.getColor(component, R.color.levelError))
                        val colors = intArrayOf(
                                Utils.getColor(component, R.color.levelError),
                                Utils.getColor(component, R.color.levelError)
                        )
                        holder.buttonEnable.strokeColor = ColorStateList(states, colors)
                        holder.buttonStart.visibility = View.VISIBLE
                        if ((StudyContentsFragment.drawingList?.category ?: 0) == 5) {
                            holder.buttonStartIcon.setImageResource(R.drawable.ic_play_session)
                            holder.buttonStartTextView.text = Utils.getString(component, R.string.start_session)
                        }
                    } else {
                        holder.buttonEnable.text = Utils.getString(component, R.string.list_enable)
                        holder.buttonEnable.setTextColor(Utils.getColor(component, R.color.levelMastered))
                        val colors = intArrayOf(
                                Utils.getColor(component, R.color.levelMastered),
                                Utils.getColor(component, R.color.levelMastered)
                        )
                        holder.buttonEnable.strokeColor = ColorStateList(states, colors)
                        holder.buttonStart.visibility = View.GONE
                    }

                    // The study description shows under a visible start button, except in category
                    // 5.
                    holder.textViewStudyDescription.visibility = View.GONE
                    if (holder.buttonStart.visibility == View.VISIBLE) {
                        if ((StudyContentsFragment.drawingList?.category ?: 0) != 5) {
                            holder.textViewStudyDescription.visibility = View.VISIBLE
                        }
                        holder.buttonStart.setOnClickListener {
                            // Besides the 1000 ms gate, the fragment must hold words. Without an
                            // active subscription only the list with the fixed key starts.
                            // Otherwise a copy of the list, with its words and characters cleared,
                            // goes to SessionActivity with learn set; a missing drawingList starts
                            // nothing.
                            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000 && fragment.words.isNotEmpty()) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                holder.buttonStart.isEnabled = false
                                if (
                                        !ApplicationController.instance.preferences.activeSubscription &&
                                        StudyContentsFragment.drawingList?.key != "6527ed60-4105-44da-9e69-6d63b774f4aa"
                                ) {
                                    val message = Utils.getString(component, R.string.premium_only_message)
                                    Utils.showMessage(fragment.activity ?: MainActivity.instance!!, message)
                                } else {
                                    val context: Context = fragment.activity ?: MainActivity.instance!!
                                    val intent = Intent(context, SessionActivity::class.java)
                                    val drawingList = StudyContentsFragment.drawingList?.copy()
                                    if (drawingList != null) {
                                        drawingList.words?.clear()
                                        drawingList.characters?.clear()
                                        intent.putExtra("drawingList", drawingList)
                                        intent.putExtra("learn", true)
                                        context.startActivity(intent)
                                    }
                                }
                                holder.buttonStart.isEnabled = true
                            }
                        }
                    }

                    // The update button follows the group's hasUpdate flag; the download button
                    // shows only in category 13.
                    if (item.ownerGroup?.hasUpdate == true) {
                        holder.buttonUpdate.visibility = View.VISIBLE
                        holder.buttonUpdate.text = Utils.getString(component, R.string.list_update)
                    } else {
                        holder.buttonUpdate.visibility = View.GONE
                    }
                    if ((StudyContentsFragment.drawingList?.category ?: 0) == 13) {
                        holder.buttonDownload.visibility = View.VISIBLE
                    } else {
                        holder.buttonDownload.visibility = View.GONE
                    }

                    // Without a subscription the tap shows the premium message and does not
                    // restart the 1000 ms gate.
                    holder.buttonUpdate.setOnClickListener {
                        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                            if (ApplicationController.instance.preferences.activeSubscription) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                fragment.updateList()
                            } else {
                                val message = Utils.getString(component, R.string.premium_only_message)
                                Utils.showMessage(fragment.activity ?: MainActivity.instance!!, message)
                            }
                        }
                    }
                    holder.buttonDownload.setOnClickListener { onEditList(item, component) }
                    // The first separator takes the update button's visibility when that button is
                    // visible and the download button's otherwise, so it shows when either button
                    // does.
                    holder.separator1.visibility =
                            (if (holder.buttonUpdate.visibility == View.VISIBLE) holder.buttonUpdate
                            else holder.buttonDownload).visibility
                    holder.buttonEnable.setOnClickListener { toggleDrawingList(item, component) }

                    // Editing or selection mode disables the four card buttons and fades them to
                    // 60% opacity; leaving the mode restores them on the next bind.
                    if (!fragment.isEditing && !fragment.isSelection) {
                        holder.buttonEnable.isEnabled = true
                        holder.buttonUpdate.isEnabled = true
                        holder.buttonDownload.isEnabled = true
                        holder.buttonStart.isEnabled = true
                        holder.buttonEnable.alpha = 1f
                        holder.buttonUpdate.alpha = 1f
                        holder.buttonDownload.alpha = 1f
                        holder.buttonStart.alpha = 1f
                    } else {
                        holder.buttonEnable.isEnabled = false
                        holder.buttonUpdate.isEnabled = false
                        holder.buttonDownload.isEnabled = false
                        holder.buttonStart.isEnabled = false
                        holder.buttonEnable.alpha = 0.6f
                        holder.buttonUpdate.alpha = 0.6f
                        holder.buttonDownload.alpha = 0.6f
                        holder.buttonStart.alpha = 0.6f
                    }
                    holder.separatorAssociations.visibility = View.VISIBLE
                } else {
                    holder.cardBottomLayout.visibility = View.GONE
                    holder.buttonStart.visibility = View.GONE
                    holder.separatorAssociations.visibility = View.VISIBLE
                }

                if (holder.contentLayout != null) setAnimation(holder.contentLayout!!)
            } else {
                // In editing or selection mode the card collapses its information area, and
                // editing shows the edit help text in its place.
                holder.layoutInfo.visibility = View.GONE
                if (fragment.isEditing) {
                    holder.layoutHelp.visibility = View.VISIBLE
                    holder.textViewHelp.text =
                            Utils.fromHtml(Utils.getString(component, R.string.list_edit_help))
                }
            }
        } else {
            //Insert Header items
            holder.textViewHeader.text = Utils.fromHtml(item.title + "<small> (" + item.headerCount + ")</small>")

            // In editing or selection mode the header stretches to full width and shows check-all
            // and uncheck-all buttons for its section; otherwise it wraps its text. The casts
            // require the header's parent to be a LinearLayout.
            if (fragment.isEditing || fragment.isSelection) {
                (holder.headerLayout.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.FILL
                (holder.headerLayout.layoutParams as LinearLayout.LayoutParams).width = LinearLayout.LayoutParams.MATCH_PARENT
                holder.checkLayout.visibility = View.VISIBLE

                // The header row itself is passed, so its title picks the rows to change.
                holder.checkAllButton.setOnClickListener { setHeaderItemsChecked(item, true) }
                holder.uncheckAllButton.setOnClickListener { setHeaderItemsChecked(item, false) }
            } else {
                (holder.headerLayout.layoutParams as LinearLayout.LayoutParams).width = LinearLayout.LayoutParams.WRAP_CONTENT
                holder.checkLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The card's download button: the list opens in the editor, as a download when it comes
     * from the online lists.
     */
    private fun onEditList(item: DrawingStudy, component: Context) {
        // Shares the 1000 ms gate. Without a subscription a premium message shows and the gate is
        // not reset. The editor gets a copy of the list with words and characters cleared, a
        // download flag taken from the group's isDownloaded, and from set to contents.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            if (ApplicationController.instance.preferences.activeSubscription) {
                lastClickTime = SystemClock.elapsedRealtime()
                val context: Context = fragment.activity ?: MainActivity.instance!!
                // Phones open the full editor and tablets the popup one, as row taps do.
                val intent =
                        if (!Utils.isTablet())
                                Intent(context, StudyListEditionActivity::class.java)
                        else
                                Intent(context, StudyListEditionPopupActivity::class.java)
                val drawingList = StudyContentsFragment.drawingList?.copy()
                if (drawingList != null) {
                    drawingList.words?.clear()
                    drawingList.characters?.clear()
                    intent.putExtra("source", drawingList)
                    intent.putExtra("download", item.ownerGroup?.isDownloaded == true)
                    intent.putExtra("from", "contents")
                    context.startActivity(intent)
                }
            } else {
                val message = Utils.getString(component, R.string.premium_only_message)
                Utils.showMessage(fragment.activity ?: MainActivity.instance!!, message)
            }
        }
    }

    /**
     * The card's enable button: the list is switched on or off for the study sessions.
     */
    private fun toggleDrawingList(item: DrawingStudy, component: Context) {
        // Without a subscription only the list with the fixed key may change; any other list gets
        // the premium message. No click gate applies here.
        if (
                !ApplicationController.instance.preferences.activeSubscription &&
                StudyContentsFragment.drawingList?.key != "6527ed60-4105-44da-9e69-6d63b774f4aa"
        ) {
            val message = Utils.getString(component, R.string.premium_only_message)
            Utils.showMessage(fragment.activity ?: MainActivity.instance!!, message)
            return
        }
        if (StudyContentsFragment.drawingList != null) {
            // Category 12 keeps its state in the studyFavoriteList preference, saved at once, and
            // mirrors it into isChecked. Any other category flips isChecked and writes the list
            // back through ado.updateDrawingList.
            if ((StudyContentsFragment.drawingList?.category ?: 0) != 12) {
                StudyContentsFragment.drawingList?.isChecked =
                        !(StudyContentsFragment.drawingList?.isChecked ?: false)
                ApplicationController.instance.ado.updateDrawingList(StudyContentsFragment.drawingList!!)
            } else {
                ApplicationController.instance.preferences.studyFavoriteList =
                        !ApplicationController.instance.preferences.studyFavoriteList
                ApplicationController.instance.preferences.save()
                StudyContentsFragment.drawingList?.isChecked =
                        ApplicationController.instance.preferences.studyFavoriteList
            }
            // The new state is copied to the fragment's header group and to this card's group. The
            // fragment then refreshes its information and progress button, and the lists screen is
            // told of the change. Nothing happens when drawingList is null.
            fragment.studyWordsHeader?.ownerGroup?.isEnabled =
                    StudyContentsFragment.drawingList?.isChecked ?: false
            item.ownerGroup?.isEnabled = StudyContentsFragment.drawingList?.isChecked ?: false
            fragment.updateInformation()
            fragment.checkProgressButton()
            StudyListsFragment.instance?.setDrawingListChecked(StudyContentsFragment.drawingList!!)
        }
    }

    /**
     * The header's check and uncheck buttons: every row under the header's title takes the
     * state.
     */
    private fun setHeaderItemsChecked(item: DrawingStudy, checked: Boolean) {
        // Picks every non-header row in filteredCharacters whose title equals the header's,
        // including rows of a same-titled section elsewhere in the list.
        val headerItems =
                filteredCharacters
                        .filter { element ->
                            !element.isHidden &&
                                    element.title == item.title
                        }

        // Editing sets editChecked and selection sets checked, the same flags onBindViewHolder
        // reads for each mode.
        headerItems.forEach { headerItem ->
            if (fragment.isEditing) {
                headerItem.editChecked = checked
            } else headerItem.checked = checked
        }

        // Redraws from the first to the last matching row. Example: matches at 4, 5 and 6 give
        // start 4 and count 3. At least one row must match, since first() throws on an empty list.
        notifyItemRangeChanged(
                filteredCharacters.indexOf(headerItems.first()),
                filteredCharacters.indexOf(headerItems.last()) -
                        filteredCharacters.indexOf(headerItems.first()) + 1
        )
    }

    /**
     * Stops any animation on the card content when its view leaves the window.
     */
    override fun onViewDetachedFromWindow(holder: ItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.clearAnimation()
    }

    /**
     * Drops the item view's long-click listener before the holder returns to the pool.
     */
    override fun onViewRecycled(holder: ItemViewHolder) {
        holder.itemView.setOnLongClickListener(null)
        super.onViewRecycled(holder)
    }

    private fun setAnimation(viewToAnimate: View) {
    }

    /**
     * Holds the views of one row. Which fields get set depends on viewType, the layout id from
     * getItemViewType. Fields for other layouts stay uninitialized, and reading a lateinit one
     * throws, so code must touch only the fields for the row's own kind.
     */
    class ItemViewHolder(
            private val view: View,
            viewType: Int
    ) : RecyclerView.ViewHolder(view), View.OnCreateContextMenuListener {

        //Word
        lateinit var favoriteIndicator: ImageView
        lateinit var textViewWord: TextView
        lateinit var textViewTranscription: TextView
        lateinit var textViewTranslations: TextView
        lateinit var stateIcon: ImageView
        lateinit var itemProgressWriting: CircularProgressBar
        lateinit var itemProgressOral: CircularProgressBar
        lateinit var itemProgressLayout: FrameLayout
        lateinit var itemLayout: CardView
        lateinit var itemCheck: CheckBox
        lateinit var layoutInformation: LinearLayout

        //List
        var contentLayout: FrameLayout? = null
        lateinit var cardBottomLayout: LinearLayout

        lateinit var textViewTitle: TextView
        /**
         * Nullable, so a card layout without this view still binds; onBindViewHolder reaches it
         * through ?.
         */
        var cardBackground: FrameLayout? = null
        lateinit var listIcon: ImageView
        lateinit var titleLayout: FrameLayout
        lateinit var layoutInfo: LinearLayout
        lateinit var layoutHelp: LinearLayout
        lateinit var textViewHelp: TextView
        lateinit var textViewDescription: TextView
        lateinit var imageDownloaded: ImageView

        lateinit var enableLayout: FrameLayout
        lateinit var buttonEnable: MaterialButton
        lateinit var buttonUpdate: MaterialButton
        lateinit var buttonDownload: MaterialButton
        lateinit var buttonStart: LinearLayout
        lateinit var buttonStartIcon: ImageView
        lateinit var buttonStartTextView: TextView

        lateinit var textViewStudyDescription: TextView

        lateinit var progressLayout: FrameLayout

        /**
         * The total is a circular ring that takes a float, while writing and oral below are linear
         * bars that take whole percents.
         */
        lateinit var progressTotal: CircularProgressBar
        lateinit var progressTotalValue: TextView

        lateinit var progressWriting: ContentLoadingProgressBar
        lateinit var progressWritingValue: TextView

        lateinit var progressOral: ContentLoadingProgressBar
        lateinit var progressOralValue: TextView

        lateinit var separatorProgress: View

        lateinit var frameWriting: LinearLayout
        lateinit var frameOral: LinearLayout

        lateinit var separator1: View
        lateinit var separator3: View
        lateinit var separator5: View

        lateinit var buttonAssociations: LinearLayout
        lateinit var textViewAssociations: TextView
        lateinit var separatorAssociations: View

        lateinit var layoutButtons: FlexboxLayout

        lateinit var buttonIntensiveWriting: LinearLayout
        lateinit var textViewIntensiveWriting: TextView

        lateinit var textViewAssociationsDescriptions: TextView
        lateinit var textViewIntensiveWritingDescriptions: TextView

        //Header
        lateinit var textViewHeader: TextView
        lateinit var textViewHeaderCount: TextView
        lateinit var headerLayout: LinearLayout
        lateinit var checkLayout: LinearLayout
        lateinit var checkAllButton: MaterialButton
        lateinit var uncheckAllButton: MaterialButton

        init {
            // Word and character layouts bind the row fields and register the row for the
            // fragment's context menu. The progress header layout binds the list-card fields. Any
            // other layout id binds the header fields, so that layout must contain them.
            when (viewType) {
                R.layout.study_items_character_view, R.layout.study_items_word_view -> {
                    //Word
                    favoriteIndicator = view.findViewById(R.id.favorite_indicator)
                    layoutInformation = view.findViewById(R.id.layout_information)
                    itemLayout = view.findViewById(R.id.itemLayout)
                    textViewWord = view.findViewById(R.id.item_word)
                    textViewTranscription = view.findViewById(R.id.item_transcription)
                    textViewTranslations = view.findViewById(R.id.item_translations)
                    itemProgressLayout = view.findViewById(R.id.progress_layout)
                    itemProgressWriting = view.findViewById(R.id.progress_writing)
                    itemProgressOral = view.findViewById(R.id.progress_oral)
                    stateIcon = view.findViewById(R.id.list_state)
                    itemCheck = view.findViewById(R.id.study_check)
                    // Registration goes through the fragment instance and is skipped when there is
                    // none.
                    StudyContentsFragment.instance?.registerForContextMenu(view)
                }
                R.layout.study_items_progress_header_view -> {
                    //List
                    contentLayout = view.findViewById(R.id.contentLayout)
                    cardBottomLayout = view.findViewById(R.id.study_list_card_bottom)
                    cardBackground = view.findViewById(R.id.cardBackground)

                    listIcon = view.findViewById(R.id.study_list_icon)

                    titleLayout = view.findViewById(R.id.layout_title)
                    layoutInfo = view.findViewById(R.id.layout_info)
                    layoutHelp = view.findViewById(R.id.layout_help)
                    textViewHelp = view.findViewById(R.id.textView_help)
                    textViewTitle = view.findViewById(R.id.study_list_title)
                    textViewDescription = view.findViewById(R.id.study_list_description)
                    enableLayout = view.findViewById(R.id.study_list_enable_layout)
                    buttonEnable = view.findViewById(R.id.study_list_button_enable)
                    buttonUpdate = view.findViewById(R.id.study_list_button_update)
                    buttonDownload = view.findViewById(R.id.study_list_button_download)
                    buttonStart = view.findViewById(R.id.study_list_button_start)
                    buttonEnable = view.findViewById(R.id.study_list_button_enable)
                    imageDownloaded = view.findViewById(R.id.study_list_downloaded)
                    progressLayout = view.findViewById(R.id.study_list_progress)
                    progressTotal = view.findViewById(R.id.study_list_total_progress)
                    progressTotalValue = view.findViewById(R.id.progressTotalValue)
                    progressWriting = view.findViewById(R.id.progressWriting)
                    progressWritingValue = view.findViewById(R.id.progressWritingValue)
                    progressOral = view.findViewById(R.id.study_list_progress_oral)
                    progressOralValue = view.findViewById(R.id.progressOralValue)
                    separatorProgress = view.findViewById(R.id.separatorProgress)
                    frameWriting = view.findViewById(R.id.frame_writing)
                    frameOral = view.findViewById(R.id.frame_oral)
                    textViewStudyDescription = view.findViewById(R.id.textview_study_description)
                    separator1 = view.findViewById(R.id.study_list_separator1)
                    separator5 = view.findViewById(R.id.study_list_separator5)
                    separator3 = view.findViewById(R.id.study_list_separator3)
                    buttonAssociations = view.findViewById(R.id.buttonAssociations)
                    textViewAssociations = view.findViewById(R.id.textview_associations)
                    separatorAssociations = view.findViewById(R.id.study_list_separator5)
                    layoutButtons = view.findViewById(R.id.layout_buttons)
                    buttonStartIcon = view.findViewById(R.id.buttonStartIcon)
                    buttonStartTextView = view.findViewById(R.id.textview_session)
                    buttonIntensiveWriting = view.findViewById(R.id.buttonIntensiveWriting)
                    textViewIntensiveWriting = view.findViewById(R.id.textview_intensive_writing)
                    textViewAssociationsDescriptions = view.findViewById(R.id.textViewAssociationsDescriptions)
                    textViewIntensiveWritingDescriptions = view.findViewById(R.id.textViewIntensiveWritingDescriptions)
                }
                else -> {
                    //Header
                    textViewHeader = view.findViewById(R.id.characterHeaderTextView)
                    textViewHeaderCount = view.findViewById(R.id.characterCountHeaderTextView)
                    headerLayout = view.findViewById(R.id.layout_header)
                    checkLayout = view.findViewById(R.id.layout_check)
                    checkAllButton = view.findViewById(R.id.button_check_all)
                    uncheckAllButton = view.findViewById(R.id.button_uncheck_all)
                }
            }
        }

        /**
         * Titles the context menu with the word of the row at the adapter's itemPosition, which
         * the long-click listener sets. It needs a fragment instance with adapterWords; otherwise
         * the value is null and the cast throws.
         */
        override fun onCreateContextMenu(menu: ContextMenu?, view: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
            val study = StudyContentsFragment.instance?.adapterWords?.getItem(
                    StudyContentsFragment.instance?.adapterWords?.itemPosition ?: 0
            ) as DrawingStudy
            menu?.setHeaderTitle(study.word)
        }

        /**
         * Only the card layout has contentLayout, so for any other row this does nothing.
         */
        fun clearAnimation() {
            contentLayout?.clearAnimation()
        }
    }
    /**
     * Static entry points marked JvmStatic so Java code and layout bindings can call them. Each
     * takes the adapter and view as arguments, and most delegate to the private methods above.
     */
    companion object {
        @JvmStatic
        fun invokePredicate(function: (Any?) -> Boolean, item: Any?): Boolean = function.invoke(item)

        /**
         * The click of a holder set up with listen: its (position, view type) handler.
         */
        @JvmStatic
        fun onListenerClick(function: Function2<Int, Int, Unit>, holder: RecyclerView.ViewHolder, view: View?) =
            function.invoke(holder.adapterPosition, holder.itemViewType)

        /**
         * Both check helpers delegate to setHeaderItemsChecked and need a section header with at
         * least one matching row; the view argument is not used.
         */
        @JvmStatic
        fun checkAllItems(adapter: DrawingStudyItemAdapter, study: DrawingStudy, view: View) = adapter.setHeaderItemsChecked(study, true)

        @JvmStatic
        fun uncheckAllItems(adapter: DrawingStudyItemAdapter, study: DrawingStudy, view: View) = adapter.setHeaderItemsChecked(study, false)

        /**
         * The list-card helpers call the same private methods as the card's download and enable
         * buttons, so the same subscription checks apply.
         */
        @JvmStatic
        fun onEditListClick(adapter: DrawingStudyItemAdapter, study: DrawingStudy, context: Context, view: View) = adapter.onEditList(study, context)

        @JvmStatic
        fun toggleDrawingList(adapter: DrawingStudyItemAdapter, study: DrawingStudy, context: Context, view: View) = adapter.toggleDrawingList(study, context)

        /**
         * A CheckBox view supplies the new state; any other view flips checked, even in editing
         * mode. Example: study.checked false with a plain view gives true, which is stored in
         * editChecked while editing. The row goes fully opaque when marked and half opaque
         * otherwise.
         */
        @JvmStatic
        fun onItemCheckClick(adapter: DrawingStudyItemAdapter, study: DrawingStudy, holder: ItemViewHolder, view: View) {
            val checked = (view as? CheckBox)?.isChecked ?: !study.checked
            if (adapter.fragment.isEditing) study.editChecked = checked else study.checked = checked
            holder.itemLayout.alpha = if (checked) 1f else 0.5f
        }

        @JvmStatic
        fun onItemClick(adapter: DrawingStudyItemAdapter, study: DrawingStudy, holder: ItemViewHolder, view: View) {
            // Opens the details like a row tap, but with no 1000 ms gate and no history record;
            // with no activity at all it returns quietly.
            val context: Context = adapter.fragment.activity ?: MainActivity.instance ?: return
            val intent =
                    if (!Utils.isTablet()) Intent(context, ItemDetailsActivity::class.java)
                    else Intent(context, ItemDetailsPopupActivity::class.java)
            intent.putExtra("source", study)
            context.startActivity(intent)
        }

        /**
         * Associations and intensive writing open directly here, with no click gate and no check
         * on how many rows are marked.
         */
        @JvmStatic
        fun onAssociationsClick(adapter: DrawingStudyItemAdapter, study: DrawingStudy, holder: ItemViewHolder, view: View) {
            adapter.fragment.openAssociations(study.isLearned)
        }

        @JvmStatic
        fun onIntensiveWritingClick(adapter: DrawingStudyItemAdapter, study: DrawingStudy, holder: ItemViewHolder, view: View) {
            adapter.fragment.openIntensiveWriting(study.isLearned)
        }

        /**
         * The same checks as the card's start button: without premium only the free list starts.
         */
        @JvmStatic
        fun onStartSessionClick(adapter: DrawingStudyItemAdapter, holder: ItemViewHolder, context: Context, view: View) {
            // Unlike the card button, it has no click gate and does not require the fragment to
            // hold words.
            if (
                    !ApplicationController.instance.preferences.activeSubscription &&
                    StudyContentsFragment.drawingList?.key != "6527ed60-4105-44da-9e69-6d63b774f4aa"
            ) {
                Utils.showMessage(adapter.fragment.activity ?: MainActivity.instance!!, Utils.getString(context, R.string.premium_only_message))
                return
            }
            // A null drawingList ends the call; otherwise the session gets a copy with words and
            // characters cleared and learn set.
            val drawingList = StudyContentsFragment.drawingList?.copy() ?: return
            drawingList.words?.clear()
            drawingList.characters?.clear()
            val intent = Intent(context, SessionActivity::class.java)
            intent.putExtra("drawingList", drawingList)
            intent.putExtra("learn", true)
            context.startActivity(intent)
        }

        /**
         * Same subscription check as the card's update button, without the click gate.
         */
        @JvmStatic
        fun onUpdateListClick(adapter: DrawingStudyItemAdapter, context: Context, view: View) {
            if (ApplicationController.instance.preferences.activeSubscription) {
                adapter.fragment.updateList()
            } else {
                Utils.showMessage(adapter.fragment.activity ?: MainActivity.instance!!, Utils.getString(context, R.string.premium_only_message))
            }
        }
    }
}
