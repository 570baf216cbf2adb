/*
 * Runs a timed matching game over a word list: the words are loaded off the main thread, shuffled
 * and dealt in groups, and each group is shown as rows pairing one word's first side with another
 * word's second side. The ten switches are stored in the app preferences. The first six choose
 * which pair types may be dealt; the others filter the words, play audio on a match or add
 * Jyutping. A tap on a first side selects it, and a tap on a second side calls onPairChosen.
 * onPairChosen updates the counters and the row flags, and deals the next group once every row is
 * finished. The welcome, board and results screens share one layout and are switched by
 * visibility.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.DrawingStudy
import app.database.Lesson
import app.database.LessonState
import app.database.ReviewState
import app.database.TrainingMode
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.ItemDetailsActivity
import com.calderix.cantoneseguru.ui.study.ItemDetailsPopupActivity
import com.calderix.cantoneseguru.ui.study.StudyContentsFragment
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The associations exercise of a list's contents (StudyContentsFragment.openAssociations): the
 * words picked there, or else the list's words ("drawingList", "characters"), are matched in
 * groups of associationGroupCount. Each row shows one word's first side and, shuffled, another
 * word's second side; a tap on a first side and then on the second side of the same word matches
 * them. The sides follow the pair types switched on (TrainingMode), one picked per group.
 */
class AssociationActivity : CustomActivity() {
    /**
     * This list is queried only when nothing is picked in StudyContentsFragment.selectionList.
     */
    private var drawingList: Lesson = Lesson()
    private var characters = false
    /**
     * Holds the filtered words, deduplicated by studyId. It stays empty until the load posted by
     * onCreate finishes, and it is replaced when switch 6 or 7 changes.
     */
    private var words: List<DrawingStudy> = emptyList()
    /**
     * Holds the words not yet dealt, in shuffled order; nextGroup takes them from the front.
     */
    private var remaining: MutableList<DrawingStudy> = mutableListOf()
    private var adapter: AssociationItemAdapter? = null
    private var chronometer: Chronometer? = null
    private var textViewCount: TextView? = null
    private var textViewProgress: TextView? = null
    /**
     * matched counts right pairs and mistakes counts wrong ones; total is the number of words in
     * the current run.
     */
    private var matched = 0
    private var mistakes = 0
    private var total = 0
    /**
     * Holds the scope of the running load, kept so that a newer load or onDestroy can cancel it.
     */
    private var coroutineScope: CoroutineScope? = null

    /**
     * These follow the order of options() and of setOption's indices, so the switch at position i
     * shows and sets value i.
     */
    private val optionIds = intArrayOf(
        R.id.association_option_1, R.id.association_option_2, R.id.association_option_3,
        R.id.association_option_4, R.id.association_option_5, R.id.association_option_6,
        R.id.association_option_7, R.id.association_option_8, R.id.association_option_9,
        R.id.association_option_10,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        drawingList = intent?.getSerializableExtra("drawingList") as? Lesson ?: Lesson()
        characters = intent?.getBooleanExtra("characters", false) ?: false
        setContentView(R.layout.activity_association)
        findViewById<TextView>(R.id.association_title)?.text = Utils.getString(this, R.string.association_title)
        chronometer = findViewById(R.id.association_chronometer)
        chronometer?.onChronometerTickListener = ChronometerTickListener(this, 0)
        textViewCount = findViewById(R.id.association_count)
        textViewProgress = findViewById(R.id.association_progress)
        val values = options()
        for (i in optionIds.indices) {
            val switch = findViewById<SwitchCompat>(optionIds[i])
            // The saved value is set before the listener is attached, so restoring it does not run
            // setOption, with its save and, for switches 6 and 7, a reload.
            switch?.isChecked = values[i]
            switch?.setOnCheckedChangeListener(AssociationCheckListener(this, i))
        }
        findViewById<MaterialButton>(R.id.association_start)?.setOnClickListener(AssociationClickListener(this, 0))
        findViewById<ImageButton>(R.id.association_back)?.setOnClickListener(AssociationClickListener(this, 1))
        findViewById<ImageButton>(R.id.association_audio)?.setOnClickListener(AssociationClickListener(this, 2))
        findViewById<MaterialButton>(R.id.association_restart)?.setOnClickListener(AssociationClickListener(this, 3))
        findViewById<MaterialButton>(R.id.association_close)?.setOnClickListener(AssociationClickListener(this, 4))
        val recyclerView = findViewById<RecyclerView>(R.id.association_recyclerview)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = AssociationItemAdapter(this)
        recyclerView?.adapter = adapter
        // Posting defers the first load until onCreate has returned; runPosted then calls
        // loadWords on the main thread.
        findViewById<View>(R.id.association_root)?.post(ActivityRunnable(this, 0))
    }

    override fun onDestroy() {
        // Cancelling stops a pending load from writing words or the count text after the activity
        // is gone.
        coroutineScope?.cancel()
        super.onDestroy()
    }

    /** The ten switches, in their order on the welcome screen. */
    private fun options(): BooleanArray {
        val p = ApplicationController.instance.preferences
        return booleanArrayOf(
            p.associationChineseTranslation, p.associationAudioTranslation, p.associationTranscriptionTranslation,
            p.associationAudioChinese, p.associationTranscriptionChinese, p.associationChineseTranscription,
            p.associationAddedOnly, p.associationExcludeMastered, p.associationHearAudio, p.associationShowTranscription,
        )
    }

    /**
     * Indices 0 to 5 are the pair types, 6 is added only, 7 is exclude mastered, 8 is hear audio
     * and 9 is show transcription. Any index above 8 falls into the last branch.
     */
    private fun setOption(index: Int, value: Boolean) {
        val p = ApplicationController.instance.preferences
        when (index) {
            0 -> p.associationChineseTranslation = value
            1 -> p.associationAudioTranslation = value
            2 -> p.associationTranscriptionTranslation = value
            3 -> p.associationAudioChinese = value
            4 -> p.associationTranscriptionChinese = value
            5 -> p.associationChineseTranscription = value
            6 -> p.associationAddedOnly = value
            7 -> p.associationExcludeMastered = value
            8 -> p.associationHearAudio = value
            else -> p.associationShowTranscription = value
        }
        // The save happens before the reload below, so the load reads the new filter value from
        // the preferences.
        p.save()
        // The word filters change the words to match.
        if (index == 6 || index == 7) {
            loadWords()
        }
    }

    /** The words of the exercise, read off the main thread. */
    private fun loadWords() {
        // A running load is cancelled first, so an older result cannot overwrite words after a
        // newer filter change.
        coroutineScope?.cancel()
        val scope = CoroutineScope(Dispatchers.Main)
        coroutineScope = scope
        scope.launch {
            val loaded = withContext(Dispatchers.IO) {
                // The picked words are copied into a new list before use; when none are picked,
                // the list's items are queried instead.
                val picked = StudyContentsFragment.selectionList.toList()
                val source = picked.ifEmpty { ApplicationController.instance.database.queryDrawingItems(drawingList, characters) }
                val preferences = ApplicationController.instance.preferences
                // distinctBy keeps the first item of each studyId, and each filter is skipped
                // while its switch is off. For example, with both switches on, an added word whose
                // needsAttention() is false is dropped.
                source.distinctBy { it.studyId }.filter {
                    (!preferences.associationAddedOnly || it.isAdded) && (!preferences.associationExcludeMastered || it.needsAttention())
                }
            }
            words = loaded
            // The "$" in the string is replaced by the word count, e.g. 24.
            textViewCount?.text = Utils.getString(this@AssociationActivity, R.string.association_count)
                .replace("$", words.size.toString())
        }
    }

    private fun showScreen(id: Int) {
        for (screen in intArrayOf(R.id.association_welcome, R.id.association_board, R.id.association_results)) {
            findViewById<View>(screen)?.visibility = if (screen == id) View.VISIBLE else View.GONE
        }
    }

    private fun start() {
        // With no words, Start only shows a message and the welcome screen stays. This also
        // happens if Start is pressed before the first load has finished.
        if (words.isEmpty()) {
            Utils.showMessage(this, Utils.getString(this, R.string.extraSessionError))
            return
        }
        // Each run reshuffles the loaded words and resets the counters, so Repeat deals the same
        // words in a new order.
        remaining = words.shuffled().toMutableList()
        matched = 0
        mistakes = 0
        total = words.size
        showScreen(R.id.association_board)
        // The base is reset to now, so the clock counts from this run.
        chronometer?.base = SystemClock.elapsedRealtime()
        chronometer?.start()
        nextGroup()
    }

    /** The next associationGroupCount words, with one of the pair types switched on. */
    private fun nextGroup() {
        if (remaining.isEmpty()) {
            showResults()
            return
        }
        // A group has at least 2 words whatever the preference says, but the last group takes what
        // is left. For example, 7 words with a count of 3 give groups of 3, 3 and 1.
        val count = ApplicationController.instance.preferences.associationGroupCount.coerceAtLeast(2)
        val group = remaining.take(count)
        remaining = remaining.drop(count).toMutableList()
        // The mode at position i of TrainingMode.values() is kept when switch i is on, so the
        // first six entries of options() line up with the enum's declared order.
        val enabled = TrainingMode.values().filterIndexed { index, _ -> options()[index] }
        // A new mode is drawn for each group; with no pair type on, ChineseTranslation is used.
        val mode = enabled.ifEmpty { listOf(TrainingMode.ChineseTranslation) }.random()
        // Row i shows the first side of group[i] and the second side of seconds[i]. Because
        // seconds is a permutation of group, each first side has exactly one matching second side
        // on the board, usually in another row.
        val seconds = group.shuffled()
        adapter?.showRows(group.mapIndexed { i, study ->
            LessonState().apply {
                trainingMode = mode
                pendingCards = study
                answeredCards = seconds[i]
            }
        })
        updateProgress()
    }

    private fun updateProgress() {
        // "$1" and "$2" are replaced by matched and total, e.g. "3" and "10".
        textViewProgress?.text = Utils.getString(this, R.string.association_progress)
            .replace("$1", matched.toString()).replace("$2", total.toString())
    }

    private fun showResults() {
        // Stopping freezes the shown time, which the results text copies into "$3"; "$1" is
        // matched and "$2" is mistakes.
        chronometer?.stop()
        showScreen(R.id.association_results)
        findViewById<TextView>(R.id.association_results_text)?.text = Utils.getString(this, R.string.association_results)
            .replace("$1", matched.toString()).replace("$2", mistakes.toString())
            .replace("$3", chronometer?.text?.toString() ?: "")
    }

    /** A first side matched with the second side of the same word, or a mistake. */
    internal fun onPairChosen(first: LessonState, second: LessonState): Boolean {
        // The pair is right when the chosen row's pendingCards has the same studyId as the tapped
        // row's answeredCards, whichever rows they are in.
        val right = first.pendingCards.studyId == second.answeredCards.studyId
        if (right) {
            // isFinished marks the row of the chosen first side, and isStarted marks the row
            // holding the matched second side. onBindViewHolder sets each side's colour and
            // listener from these flags.
            first.isFinished = true
            second.isStarted = true
            matched++
            if (ApplicationController.instance.preferences.associationHearAudio) {
                Utils.playAudio(this, first.pendingCards.chinese)
            }
            updateProgress()
            // The group is done when every first side is finished. After 400 ms nextGroup deals
            // the next group, or shows the results when no words remain.
            if (adapter?.rows?.all { it.isFinished } == true) {
                findViewById<View>(R.id.association_root)?.postDelayed({ nextGroup() }, 400)
            }
        } else {
            // A wrong pair counts against the chosen first side's word, whose repeatCount grows by
            // one per mistake. The selection is kept, so another second side can be tried.
            mistakes++
            first.reviewState.repeatCount++
        }
        return right
    }

    internal fun openDetails(study: DrawingStudy) {
        // Tablets get the popup form of the details, and other devices the full activity; the word
        // goes in the "source" extra.
        val intent = Intent(this, if (!Utils.isTablet()) ItemDetailsActivity::class.java else ItemDetailsPopupActivity::class.java)
        intent.putExtra("source", study)
        startActivity(intent)
    }

    /**
     * The board: one row per word of the group, its first side and, shuffled, a second side. A
     * matched first side plays its word (review kind 0) and a matched second side opens its word's
     * details (kind 1).
     */
    class AssociationItemAdapter(val activity: AssociationActivity) : RecyclerView.Adapter<AssociationItemAdapter.ViewHolder>() {
        /**
         * rows is replaced by showRows. selected is the position of the chosen first side, or -1
         * when none is chosen.
         */
        var rows: List<LessonState> = emptyList()
        var selected = -1

        fun showRows(rows: List<LessonState>) {
            this.rows = rows
            selected = -1
            // The whole board is re-bound, since every row is new.
            notifyDataSetChanged()
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val first: TextView = view.findViewById(R.id.association_item_first)!!
            val second: TextView = view.findViewById(R.id.association_item_second)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_association, parent, false))

        override fun getItemCount(): Int = rows.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val row = rows[position]
            val context = holder.itemView.context
            holder.first.text = side(row.trainingMode, row.pendingCards, true)
            holder.second.text = side(row.trainingMode, row.answeredCards, false)
            // A finished first side is coloured good, the selected one neutral and any other
            // transparent.
            holder.first.setBackgroundColor(Utils.getColor(context, when {
                row.isFinished -> R.color.colorGood
                position == selected -> R.color.colorNeutral
                else -> android.R.color.transparent
            }))
            holder.second.setBackgroundColor(Utils.getColor(context, if (row.isStarted) R.color.colorGood else android.R.color.transparent))
            // Listeners are rebuilt on each bind, so a side moves from its matching handler to its
            // review handler when its row is re-bound after a match.
            holder.first.setOnClickListener(
                if (row.isFinished) AssociationItemClickListener(this, row.reviewState, position, 0)
                else ItemClickListener(row, this, position, 0)
            )
            holder.second.setOnClickListener(
                if (row.isStarted) AssociationItemClickListener(this, row.reviewState, position, 1)
                else ItemClickListener(row, this, position, 1)
            )
        }

        /** The text of a side: the word, its Jyutping, its translation, or a speaker for the audio. */
        private fun side(mode: TrainingMode, study: DrawingStudy, first: Boolean): String {
            // The preference is read on each bind, so a change shows on the next bind.
            val showTranscription = ApplicationController.instance.preferences.associationShowTranscription
            // With transcription on, the word is followed by a line break and its Jyutping.
            val chinese = study.displayWord() + if (showTranscription) "\n" + study.jyutping else ""
            // The when covers all six modes. The second side is the translation for the three
            // translation modes, the word for the two Chinese modes, and the Jyutping for
            // ChineseTranscription.
            return when (mode) {
                TrainingMode.ChineseTranslation -> if (first) chinese else study.translation
                TrainingMode.AudioTranslation -> if (first) "\uD83D\uDD0A" else study.translation
                TrainingMode.TranscriptionTranslation -> if (first) study.jyutping else study.translation
                TrainingMode.AudioChinese -> if (first) "\uD83D\uDD0A" else chinese
                TrainingMode.TranscriptionChinese -> if (first) study.jyutping else chinese
                TrainingMode.ChineseTranscription -> if (first) chinese else study.jyutping
            }
        }

        companion object {
            /** A first side chosen; an audio side plays its word. */
            @JvmStatic
            fun onFirstLessonClick(row: LessonState, adapter: AssociationItemAdapter, position: Int, view: View?) {
                // In the audio modes the first side shows only a symbol, so choosing it plays the
                // word.
                if (row.trainingMode == TrainingMode.AudioTranslation || row.trainingMode == TrainingMode.AudioChinese) {
                    Utils.playAudio(adapter.activity, row.pendingCards.chinese)
                }
                // The previously chosen row is re-bound to drop its highlight, and the new one to
                // show it.
                val previous = adapter.selected
                adapter.selected = position
                if (previous >= 0) adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(position)
            }

            /** A second side chosen: matched with the first side chosen before it. */
            @JvmStatic
            fun onSecondLessonClick(row: LessonState, adapter: AssociationItemAdapter, position: Int, view: View?) {
                val selected = adapter.selected
                // Tapping a second side with no first side chosen does nothing.
                if (selected < 0) return
                val first = adapter.rows[selected]
                if (adapter.activity.onPairChosen(first, row)) {
                    // After a right pair the selection is cleared and both rows are re-bound to
                    // show their new colours; after a wrong one only haptic feedback is given.
                    adapter.selected = -1
                    adapter.notifyItemChanged(selected)
                    adapter.notifyItemChanged(position)
                } else {
                    view?.let { Utils.hapticFeedback(it) }
                }
            }

            /** A matched first side: its word is played again. */
            @JvmStatic
            fun onFirstReviewClick(adapter: AssociationItemAdapter, review: ReviewState, position: Int, view: View?) {
                Utils.playAudio(adapter.activity, adapter.rows[position].pendingCards.chinese)
            }

            /** A matched second side: the details of its word. */
            @JvmStatic
            fun onSecondReviewClick(adapter: AssociationItemAdapter, review: ReviewState, position: Int, view: View?) {
                // This is the word on this row's second side, which was matched from another row's
                // first side.
                adapter.activity.openDetails(adapter.rows[position].answeredCards)
            }

            /** The details of the row's first word. */
            @JvmStatic
            fun onThirdReviewClick(adapter: AssociationItemAdapter, review: ReviewState, position: Int, view: View?) {
                adapter.activity.openDetails(adapter.rows[position].pendingCards)
            }

            /** The row's second word is played. */
            @JvmStatic
            fun onFourthReviewClick(adapter: AssociationItemAdapter, review: ReviewState, position: Int, view: View?) {
                Utils.playAudio(adapter.activity, adapter.rows[position].answeredCards.chinese)
            }
        }
    }

    companion object {
        /** Posted by onCreate through ActivityRunnable (kind 0): the words are read. */
        @JvmStatic
        fun runPosted(activity: AssociationActivity) {
            activity.loadWords()
        }

        @JvmStatic
        fun onChronometerTick(activity: AssociationActivity, chronometer: Chronometer) {
            // Whole seconds since the base are shown as minutes and seconds: 125 s gives "02:05",
            // and minutes above 99 print more digits.
            val seconds = (SystemClock.elapsedRealtime() - chronometer.base) / 1000
            chronometer.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
        }

        /**
         * Each switch handler passes its position, 0 to 9, to setOption; the button itself is not
         * used.
         */
        @JvmStatic fun onFirstOptionChanged(activity: AssociationActivity, button: CompoundButton, isChecked: Boolean) = activity.setOption(0, isChecked)
        @JvmStatic fun onSecondOptionChanged(activity: AssociationActivity, button: CompoundButton, isChecked: Boolean) = activity.setOption(1, isChecked)
        @JvmStatic fun onThirdOptionChanged(activity: AssociationActivity, button: CompoundButton, isChecked: Boolean) = activity.setOption(2, isChecked)
        @JvmStatic fun onFourthOptionChanged(activity: AssociationActivity, button: CompoundButton, isChecked: Boolean) = activity.setOption(3, isChecked)
        @JvmStatic fun onFifthOptionChanged(activity: AssociationActivity, button: CompoundButton, isChecked: Boolean) = activity.setOption(4, isChecked)
        @JvmStatic fun onSixthOptionChanged(activity: AssociationActivity, button: CompoundButton, isChecked: Boolean) = activity.setOption(5, isChecked)
        @JvmStatic fun onSeventhOptionChanged(activity: AssociationActivity, button: CompoundButton, isChecked: Boolean) = activity.setOption(6, isChecked)
        @JvmStatic fun onEighthOptionChanged(activity: AssociationActivity, button: CompoundButton, isChecked: Boolean) = activity.setOption(7, isChecked)
        @JvmStatic fun onNinthOptionChanged(activity: AssociationActivity, button: CompoundButton, isChecked: Boolean) = activity.setOption(8, isChecked)
        @JvmStatic fun onTenthOptionChanged(activity: AssociationActivity, button: CompoundButton, isChecked: Boolean) = activity.setOption(9, isChecked)

        /** Start. */
        @JvmStatic fun onFirstButtonClick(activity: AssociationActivity, view: View?) = activity.start()

        /** Back: from the board to the results, else the exercise closes. */
        @JvmStatic
        fun onSecondButtonClick(activity: AssociationActivity, view: View?) {
            // Back during a run ends it early with the results so far; from the welcome or results
            // screen it closes the activity.
            if (activity.findViewById<View>(R.id.association_board)?.visibility == View.VISIBLE) {
                activity.showResults()
            } else {
                activity.finish()
            }
        }

        /** Listen: the word of the chosen first side. */
        @JvmStatic
        fun onThirdButtonClick(activity: AssociationActivity, view: View?) {
            val adapter = activity.adapter ?: return
            // Nothing plays when no first side is chosen.
            if (adapter.selected >= 0) {
                Utils.playAudio(activity, adapter.rows[adapter.selected].pendingCards.chinese)
            }
        }

        /** Repeat: the exercise again from the start. */
        @JvmStatic fun onFourthButtonClick(activity: AssociationActivity, view: View?) = activity.start()

        /** Close. */
        @JvmStatic fun onFifthButtonClick(activity: AssociationActivity, view: View?) = activity.finish()
    }
}
