/*
 * Shows one reference list picked by ReferenceType: grammar tables and radicals as rows, example
 * sentences from the database, or dictionary words (idioms, leveled words, words by frequency).
 * onCreateView wires the toolbar, menu and floating buttons, shows the progress bar and posts a
 * runnable to the view. load() then fills the RecyclerView by type and hides the progress bar.
 * Database-backed lists are cached in companion fields for the whole process, so each is queried
 * and sorted once. The static instance, set by loadReferenceData, lets row handlers reach the live
 * fragment; the JvmStatic companion handlers take the fragment or adapter and the tapped view.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MessageDialog
import app.database.DrawingStudy
import app.database.Example
import app.database.ExampleSentence
import app.database.ReferenceType
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.reference.classes.AdverbData
import com.calderix.cantoneseguru.ui.reference.classes.ClassifierData
import com.calderix.cantoneseguru.ui.reference.classes.ConjunctionData
import com.calderix.cantoneseguru.ui.reference.classes.PrepositionData
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The list courses of the Reference tab: the grammar tables of ClassifierData, AdverbData,
 * PrepositionData and ConjunctionData (classifiers, adverbs, prepositions, conjunctions,
 * auxiliary verbs, pronouns) and the radicals in the interface
 * language, the example sentences, and the dictionary's words by frequency, by level or its
 * idioms. isDetails is true in the tablet's side pane, where the fragment keeps its own toolbar.
 */
class ReferenceListFragment(
    private val type: ReferenceType? = null,
    private var isDetails: Boolean = false
) : CustomFragment() {

    /**
     * Set in onCreateView from the arguments, then the constructor type, then Classifiers; None
     * only holds until that runs.
     */
    var referenceType: ReferenceType = ReferenceType.None
    /**
     * Replaced on every setRows or setStudies call with one of two adapter classes, hence the star
     * projection; callers only use its item count and notify calls.
     */
    var adapter: RecyclerView.Adapter<*>? = null
    /**
     * These view references are null until onCreateView assigns them, and each is used null-safely
     * because a layout may lack the id.
     */
    var recyclerView: RecyclerView? = null
    var progressBar: ProgressBar? = null
    var toolbar: Toolbar? = null
    var fabTop: FloatingActionButton? = null
    var fabLevel2: FloatingActionButton? = null
    var fabLevel3: FloatingActionButton? = null

    /** The level the Standard list shows (1 to 3). */
    var standardLevel = 1

    /** A row of a grammar table: the word, its Jyutping, its meaning and its examples. */
    class ReferenceRow(
        val chinese: String,
        val pinyin: String,
        val translation: String,
        val examples: String = "",
        val isHeader: Boolean = false
    ) : Example()

    /**
     * Only isDetails is saved; the type is read back from the arguments, so a recreated fragment
     * without arguments falls to Classifiers.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isDetails", isDetails)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A saved value wins over the constructor value, so the pane mode survives recreation
        // through the default constructor.
        savedInstanceState?.let { isDetails = it.getBoolean("isDetails", isDetails) }
        // Order of precedence: a serializable "type" argument, then the constructor type, then
        // Classifiers; e.g. no arguments and type Adverbs gives Adverbs.
        referenceType = arguments?.getSerializable("type") as? ReferenceType ?: type ?: ReferenceType.Classifiers
        val view = inflater.inflate(R.layout.fragment_reference_list, container, false)
        currentView = view
        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.recyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        fabTop = view.findViewById(R.id.fab_reference_list_top)
        fabLevel2 = view.findViewById(R.id.fab_reference_list_level2)
        fabLevel3 = view.findViewById(R.id.fab_reference_list_level3)
        recyclerView?.layoutManager = LinearLayoutManager(context)

        // The toolbar title is always set; in the full-screen case the toolbar also becomes the
        // activity's action bar and gets a back arrow.
        toolbar?.title = titleOf(referenceType)
        if (!isDetails) {
            val activity = requireActivity() as CustomActivity
            activity.setSupportActionBar(toolbar)
            activity.title = titleOf(referenceType)
            toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar?.setNavigationOnClickListener(ListFragmentClickListener(this, 2))
        } else {
            // In the side pane the navigation icon is cleared, so no back arrow shows there.
            toolbar?.navigationIcon = null
        }
        toolbar?.setOnClickListener(ListFragmentClickListener(this, 0))
        // The "random" entry is added to the toolbar menu each time the view is created.
        toolbar?.menu?.add(0, R.id.action_options, 0, R.string.reference_random)
            ?.setOnMenuItemClickListener(FragmentMenuItemListener(this, 2))

        fabTop?.let { it.setOnClickListener(ListFabClickListener(this, it, 0)) }
        fabLevel2?.let { it.setOnClickListener(ListFabClickListener(this, it, 1)) }
        fabLevel3?.let { it.setOnClickListener(ListFabClickListener(this, it, 2)) }
        // Only the Standard list shows the level buttons; the top button stays for every type.
        val standard = referenceType == ReferenceType.Standard
        fabLevel2?.visibility = if (standard) View.VISIBLE else View.GONE
        fabLevel3?.visibility = if (standard) View.VISIBLE else View.GONE

        // The spinner stays visible until load() hides it; posting delays loading until after the
        // view is attached.
        progressBar?.visibility = View.VISIBLE
        view.post(FragmentRunnable(this, 4))
        return view
    }

    override fun onDestroyView() {
        // Clears the static reference only when it still points here, so an older view's teardown
        // does not drop a newer fragment set by loadReferenceData.
        if (instance === this) instance = null
        super.onDestroyView()
    }

    private fun titleOf(type: ReferenceType): String = Utils.getString(
        context, when (type) {
            // Each list type maps to its own title; the else branch covers None and any other
            // type, which load() fills with example sentences.
            ReferenceType.Classifiers -> R.string.title_classifiers
            ReferenceType.Adverbs -> R.string.title_adverbs
            ReferenceType.Prepositions -> R.string.title_prepositions
            ReferenceType.Conjunctions -> R.string.title_conjunctions
            ReferenceType.AuxiliaryVerbs -> R.string.title_auxiliary_verbs
            ReferenceType.Pronouns -> R.string.title_pronouns
            ReferenceType.Expressions -> R.string.title_expressions
            ReferenceType.Frequency -> R.string.title_frequency
            ReferenceType.Radicals -> R.string.title_radicals
            ReferenceType.Standard -> R.string.title_standard
            else -> R.string.title_hsk_words
        }
    )

    /** The Jyutping of a word in the shipped word list, or "" when it has none. */
    private fun jyutpingOf(word: String): String {
        // Cuts any " (…)" note before the lookup, e.g. "個 (general)" looks up "個"; a missing or
        // non-String value becomes "", and when several readings are joined by "|", only the first
        // is kept, e.g. "a|b" gives "a".
        val key = word.substringBefore(" (").trim()
        return (ApplicationController.instance.ado.pinyinIndex[key] as? String ?: "").split("|")[0].trim()
    }

    /** Rows of a grammar table ([word, pinyin, meaning, examples…]), shown with their Jyutping. */
    private fun rowsOf(table: List<List<String>>): List<ReferenceRow> = table.map { row ->
        val word = row.getOrElse(0) { "" }
        // Each table row is [word, pinyin, meaning, examples]; missing columns become "", and the
        // index Jyutping is used when found, else column 1 trimmed.
        ReferenceRow(word, jyutpingOf(word).ifEmpty { row.getOrElse(1) { "" }.trim() }, row.getOrElse(2) { "" }, row.getOrElse(3) { "" })
    }

    /** Fills the list for the course, in the interface language. */
    fun load() {
        // pageIndex is passed to the data tables as the language choice.
        val language = ApplicationController.instance.pageIndex
        when (referenceType) {
            // Classifiers are two sections, each led by a header row that binds with its own
            // layout.
            ReferenceType.Classifiers -> {
                val rows = ArrayList<ReferenceRow>()
                rows.add(ReferenceRow(Utils.getString(context, R.string.title_nominal_classifiers), "", "", "", true))
                rows.addAll(rowsOf(ClassifierData.nominalClassifiers(language)))
                rows.add(ReferenceRow(Utils.getString(context, R.string.title_verbal_classifiers), "", "", "", true))
                rows.addAll(rowsOf(ClassifierData.verbalClassifiers(language)))
                setRows(rows)
            }
            ReferenceType.Adverbs -> setRows(rowsOf(AdverbData.adverbs(language)))
            ReferenceType.Pronouns -> setRows(rowsOf(AdverbData.pronouns))
            ReferenceType.Prepositions -> setRows(rowsOf(PrepositionData.prepositions(language)))
            ReferenceType.AuxiliaryVerbs -> setRows(rowsOf(PrepositionData.auxiliaryVerbs(language)))
            ReferenceType.Conjunctions -> setRows(rowsOf(ConjunctionData.conjunctions(language)))
            ReferenceType.Radicals -> setRadicals()
            ReferenceType.Expressions -> setExpressions()
            ReferenceType.Standard -> setStandard()
            ReferenceType.Frequency -> setFrequency()
            else -> {
                // Example sentences are read once; an empty result is read again on the next load.
                if (examples == null || examples!!.isEmpty()) {
                    examples = ArrayList(ApplicationController.instance.database.getExamples(""))
                }
                // Reached for None and any type not listed above.
                setRows(examples!!)
            }
        }
        // Runs after every branch, including the cached ones.
        progressBar?.visibility = View.GONE
    }

    /**
     * A new adapter is built each time rather than updating the old one.
     */
    private fun setRows(rows: List<Example>) {
        adapter = ReferenceListItemAdapter(this, rows)
        recyclerView?.adapter = adapter
    }

    private fun setStudies(studies: List<DrawingStudy>) {
        adapter = DictionaryItemAdapter(this, studies)
        recyclerView?.adapter = adapter
    }

    /** The dictionary's words of a list search: 1 all, 6 the idioms, 8 the characters that have a frequency rank. */
    private fun dictionaryWords(searchType: Int = 1): List<DrawingStudy> =
        ApplicationController.instance.database.searchEntries("", searchType, 1, ApplicationController.instance.viewMode, 1, false, false, 0, 0)

    /** The idioms of the dictionary, in their group and order. */
    fun setExpressions() {
        // Idioms are searched and sorted once, by the first comparator and then by the second on
        // ties.
        if (expressions == null || expressions!!.isEmpty()) {
            expressions = dictionaryWords(6)
                .sortedWith(compareBy(SetExpressionsComparator1, SetExpressionsComparator2)).toMutableList()
        }
        setStudies(expressions!!)
    }

    /** The words of the chosen level (cantonese_level_N.txt), by frequency. */
    fun setStandard() {
        if (standard == null || standard!!.isEmpty()) {
            // The cache holds every word that has a level entry, unfiltered; the level filter is
            // applied on each call below.
            val levels = ApplicationController.instance.database.hskWords
            standard = dictionaryWords().filter { levels.containsKey(it.key) }
                .sortedWith(compareBy(SetStandardComparator1, SetStandardComparator2)).toMutableList()
        }
        val levels = ApplicationController.instance.database.hskWords
        // Level 1 shows every cached word, not only level-1 words; for 2 or 3 the level value's
        // string form must match, e.g. standardLevel 2 keeps words whose value prints as "2".
        setStudies(standard!!.filter { standardLevel == 1 || levels[it.key]?.toString() == standardLevel.toString() })
    }

    /** The words of the dictionary from the most frequent. */
    fun setFrequency() {
        if (frequency == null || frequency!!.isEmpty()) {
            // Ranked characters are searched once and ordered by SetFrequencyComparator.
            frequency = dictionaryWords(8).sortedWith(SetFrequencyComparator()).toMutableList()
        }
        setStudies(frequency!!)
    }

    /** The 214 radicals with their meaning in the interface language. */
    fun setRadicals() {
        val language = ApplicationController.instance.pageIndex
        // Radicals are rebuilt on every call, sorted by id; the stroke count goes in the examples
        // column and so shows as the row's example text.
        val rows = ClassifierData.getRadicals().sortedBy { it.id }
            .map { ReferenceRow(it.character, jyutpingOf(it.character).ifEmpty { it.pinyin }, it.meaning(language), it.strokes.toString()) }
        setRows(rows)
    }

    /** A list of the words of a text, each opening its details. */
    fun showChineseWords(words: List<String>) {
        // Does nothing when the fragment has no context or the list is empty.
        val context = context ?: return
        if (words.isEmpty()) return
        val dialog = MessageDialog()
        val actions = ArrayList<() -> Any?>()
        // One action per word, in the same order as the option labels below.
        for (word in words) actions.add(ShowChineseWordsAction(this, word, dialog))
        // Each option reads the word, two spaces, then its Jyutping (possibly empty); no option
        // starts checked.
        dialog.showOptions(context, null, Utils.getString(context, R.string.title_words), "", ArrayList<Int>(),
            words.map { it + "  " + jyutpingOf(it) }, words.map { false }, true, actions)
    }

    /** The example sentences and grammar tables, one row each; headers span the width. */
    class ReferenceListItemAdapter(val fragment: ReferenceListFragment, val dataset: List<Example>) :
        RecyclerView.Adapter<ReferenceListItemAdapter.ItemViewHolder>() {

        /**
         * One holder serves both layouts; findViewById gives null for ids a layout lacks, so every
         * field is nullable.
         */
        class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val textViewChinese: TextView? = view.findViewById(R.id.text_view_reference_chinese)
            val textViewPinyin: TextView? = view.findViewById(R.id.text_view_reference_pinyin)
            val textViewTranslation: TextView? = view.findViewById(R.id.text_view_reference_translation)
            val textViewExamples: TextView? = view.findViewById(R.id.text_view_reference_examples)
            val buttonAudio: View? = view.findViewById(R.id.button_reference_audio)
            val textViewHeader: TextView? = view.findViewById(R.id.characterHeaderTextView)
        }

        override fun getItemCount(): Int = dataset.size

        /**
         * The view type is the layout id itself, which onCreateViewHolder inflates directly.
         */
        override fun getItemViewType(position: Int): Int {
            val item = dataset[position]
            return if (item is ReferenceRow && item.isHeader) R.layout.recycler_view_item_reference_header else R.layout.item_reference_list
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = dataset[position]
            // Header rows bind only their text and skip all listeners.
            if (item is ReferenceRow && item.isHeader) {
                holder.textViewHeader?.text = item.chinese
                return
            }
            holder.textViewChinese?.text = chineseOf(item)
            holder.textViewPinyin?.text = pinyinOf(item)
            // The translation is rendered as HTML, so tags in the meaning text are formatted.
            holder.textViewTranslation?.text = Utils.fromHtml(translationOf(item))
            val examples = examplesOf(item)
            holder.textViewExamples?.text = examples
            // Recycled holders are reset here: visibility follows the text, and maxLines returns
            // to 2 so an expanded row does not stay expanded for another item.
            holder.textViewExamples?.visibility = if (examples.isEmpty()) View.GONE else View.VISIBLE
            holder.textViewExamples?.maxLines = 2
            holder.textViewExamples?.setOnClickListener(ListItemHolderClickListener(holder, item, 0))
            // A long press builds a listener with code 1 and returns true so the press is
            // consumed.
            holder.textViewExamples?.setOnLongClickListener {
                ListItemHolderClickListener(holder, item, 1).onClick(it)
                true
            }
            holder.buttonAudio?.setOnClickListener(ListItemHolderClickListener(item, holder))
            holder.textViewChinese?.setOnClickListener(ListItemAdapterClickListener(this, item, 0))
            holder.textViewPinyin?.setOnClickListener(ListItemAdapterClickListener(this, item, 3))
            // Sentences and table rows pass different codes for a tap on the translation.
            holder.textViewTranslation?.setOnClickListener(ListItemAdapterClickListener(this, item, if (item is ExampleSentence) 1 else 2))
        }

        companion object {
            /**
             * These accessors read the same slot from either Example subtype; any other subtype
             * gives "".
             */
            fun chineseOf(item: Example): String = when (item) {
                is ReferenceRow -> item.chinese
                is ExampleSentence -> item.chinese
                else -> ""
            }

            fun pinyinOf(item: Example): String = when (item) {
                is ReferenceRow -> item.pinyin
                is ExampleSentence -> item.pinyin
                else -> ""
            }

            fun translationOf(item: Example): String = when (item) {
                is ReferenceRow -> item.translation
                is ExampleSentence -> item.english
                else -> ""
            }

            fun examplesOf(item: Example): String = when (item) {
                is ReferenceRow -> item.examples
                is ExampleSentence -> item.structure
                else -> ""
            }

            /** The word itself: the characters before any bracket or slash. */
            private fun wordOf(item: Example): String = chineseOf(item).substringBefore(" (").substringBefore("/").trim()

            /** The Chinese words of a text, in order. */
            private fun wordsIn(text: String): List<String> =
                Regex("\\p{IsHan}+").findAll(text).map { it.value }.distinct().toList()

            /** Opens the details of the row's word (or of the sentence's first word). */
            @JvmStatic
            fun onDetailsClick(adapter: ReferenceListItemAdapter, item: Example, view: View) {
                // A sentence opens its first run of Han characters and returns if it has none; a
                // row opens its bare word, e.g. "一/壹" gives "一".
                val word = if (item is ExampleSentence) wordsIn(item.chinese).firstOrNull() ?: return else wordOf(item)
                adapter.fragment.showChineseDetails(word)
            }

            /** Lists the Chinese words of the sentence, each opening its details. */
            @JvmStatic
            fun onWordsClick(adapter: ReferenceListItemAdapter, item: Example, view: View) {
                // Each Han run is split by Utils.splitWords and each piece is cut at its last "@"
                // before listing.
                adapter.fragment.showChineseWords(wordsIn(chineseOf(item)).flatMap { Utils.splitWords(8, it, false, true).map { p -> p.substringBeforeLast("@") } })
            }

            /** Lists the Chinese words of the row's examples. */
            @JvmStatic
            fun onSentencesClick(adapter: ReferenceListItemAdapter, item: Example, view: View) {
                // wordsIn keeps only Han runs, once each, e.g. "我食咗飯，你呢" gives "我食咗飯" and "你呢".
                adapter.fragment.showChineseWords(wordsIn(examplesOf(item)))
            }

            /** Says the row's word. */
            @JvmStatic
            fun onDetailsTap(adapter: ReferenceListItemAdapter, item: Example, view: View) {
                Utils.playAudio(view.context, wordOf(item))
            }

            /** Shows all of the examples, or two lines of them again. */
            @JvmStatic
            fun onExampleTextClick(item: Example, holder: ItemViewHolder, view: View) {
                val text = holder.textViewExamples ?: return
                // Toggles between two lines and no limit; any other value also becomes 2.
                text.maxLines = if (text.maxLines == 2) Int.MAX_VALUE else 2
            }

            /** Lists the Chinese words of the examples. */
            @JvmStatic
            fun onExampleTextTap(item: Example, holder: ItemViewHolder, view: View) {
                // Goes through the static instance, not the holder's fragment; with no instance
                // nothing happens.
                instance?.showChineseWords(wordsIn(examplesOf(item)))
            }

            @JvmStatic
            fun onAudioClick(item: Example, holder: ItemViewHolder, view: View) {
                // A sentence plays in full, while a row plays only its bare word.
                Utils.playAudio(view.context, if (item is ExampleSentence) item.chinese else wordOf(item))
            }
        }
    }

    /** Dictionary words: characters, Jyutping and meaning; a tap opens the word's details. */
    class DictionaryItemAdapter(val fragment: ReferenceListFragment, val dataset: List<DrawingStudy>) :
        RecyclerView.Adapter<ReferenceListItemAdapter.ItemViewHolder>() {

        /**
         * Reuses the reference row holder and layout, so both adapters share one item layout.
         */
        override fun getItemCount(): Int = dataset.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferenceListItemAdapter.ItemViewHolder =
            ReferenceListItemAdapter.ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_reference_list, parent, false))

        override fun onBindViewHolder(holder: ReferenceListItemAdapter.ItemViewHolder, position: Int) {
            val study = dataset[position]
            // Dictionary rows show key, Jyutping and meaning; the examples line is always hidden.
            holder.textViewChinese?.text = study.key
            holder.textViewPinyin?.text = study.jyutping
            holder.textViewTranslation?.text = study.translation
            holder.textViewExamples?.visibility = View.GONE
            // The tag carries the study so onContextClick can find the word from the tapped view.
            holder.itemView.tag = study
            holder.itemView.setOnClickListener(listeners.click.ClickListener(6, holder.itemView.context, this))
            holder.buttonAudio?.setOnClickListener { Utils.playAudio(it.context, study.key) }
        }

        companion object {
            /** Opens the details of the word whose row holds the view. */
            @JvmStatic
            fun onContextClick(context: Context, adapter: DictionaryItemAdapter, view: View) {
                // A view whose tag is not a DrawingStudy is ignored.
                val study = view.tag as? DrawingStudy ?: return
                adapter.fragment.showChineseDetails(study.key)
            }
        }
    }

    companion object {
        /**
         * Static reference to the fragment that last loaded, cleared in onDestroyView.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: ReferenceListFragment? = null

        /** The lists read from the database, kept while the app runs (the settings clear them). */
        var expressions: MutableList<DrawingStudy>? = null
        /**
         * Holds all leveled words; setStandard filters by level each time it shows them.
         */
        var standard: MutableList<DrawingStudy>? = null
        var frequency: MutableList<DrawingStudy>? = null
        var grammar: MutableList<Example>? = null
        /**
         * Example sentences from getExamples(""), shared by every list that falls to the else
         * branch.
         */
        var examples: MutableList<Example>? = null

        /** A random row of the list comes to the top. */
        @JvmStatic
        fun handleMenuItemClick(fragment: ReferenceListFragment, item: MenuItem): Boolean {
            // Picks an index from 0 to count − 1, e.g. 5 rows gives 0 to 4; an empty or missing
            // adapter scrolls nowhere, and true marks the click handled.
            val count = fragment.adapter?.itemCount ?: 0
            if (count > 0) fragment.recyclerView?.scrollToPosition((0 until count).random())
            return true
        }

        @JvmStatic
        fun onViewPosted(view: View) {
            // Sets the view fully opaque.
            view.alpha = 1f
        }

        @JvmStatic
        fun loadReferenceData(fragment: ReferenceListFragment) {
            // instance is set before load so row handlers that use it reach this fragment.
            instance = fragment
            fragment.load()
        }

        /** Back to the top of the list. */
        @JvmStatic
        fun onFabClick(fragment: ReferenceListFragment, button: FloatingActionButton, view: View) {
            // Jumps without animation to the first row.
            fragment.recyclerView?.scrollToPosition(0)
        }

        @JvmStatic
        fun onStandardLevel2Click(fragment: ReferenceListFragment, button: FloatingActionButton, view: View) {
            // Pressing level 2 while on 2 returns to 1, which shows every word; from 1 or 3 it
            // goes to 2.
            fragment.standardLevel = if (fragment.standardLevel == 2) 1 else 2
            fragment.setStandard()
        }

        @JvmStatic
        fun onStandardLevel3Click(fragment: ReferenceListFragment, button: FloatingActionButton, view: View) {
            // Same toggle for level 3: from 3 back to 1, otherwise to 3.
            fragment.standardLevel = if (fragment.standardLevel == 3) 1 else 3
            fragment.setStandard()
        }

        /** A tap on the title brings the list back to its top. */
        @JvmStatic
        fun onSearchViewClick(fragment: ReferenceListFragment, view: View) {
            // Same jump to the top as the top button.
            fragment.recyclerView?.scrollToPosition(0)
        }

        @SuppressLint("NotifyDataSetChanged")
        @JvmStatic
        fun onRecyclerViewClick(fragment: ReferenceListFragment, view: View) {
            // Rebinds every row of the current adapter without changing its data.
            fragment.adapter?.notifyDataSetChanged()
        }

        @JvmStatic
        fun onBackButtonClick(fragment: ReferenceListFragment, view: View) {
            // Does nothing when the fragment is not attached to an activity.
            fragment.activity?.onBackPressed()
        }
    }
}
