/*
 * Shows a catalogue of graded texts and one open text at a time, laid out word by word with
 * readings, plus an optional player for the text's recording. Opening the tab loads the catalogue:
 * a local own-text entry goes first, then the reading service is asked by HTTP POST, and a tap on
 * a row sets the static selectedReadingList and posts a step that opens the text, either the saved
 * own text or one fetched by its key. parseChinese turns raw text into word tokens and hands them
 * to parseChineseText. Audio uses a single MediaPlayer that preparePlayer creates and
 * releasePlayer tears down, with isPrepared guarding the calls that need a prepared player.
 * Button, menu and posted-step handlers are static companion functions that take the fragment as
 * their first argument.
 */
package com.calderix.cantoneseguru.ui.reading

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MessageDialog
import app.database.DrawingStudy
import app.database.Lesson
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.reference.ReferenceHeaderItemDecoration
import com.calderix.cantoneseguru.ui.study.ItemDetailsFragment
import com.calderix.cantoneseguru.ui.study.StudyListEditionActivity
import com.calderix.cantoneseguru.ui.study.StudyListEditionPopupActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.launch
import model.AssociationParameters
import model.ListDataSource
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The Reading tab: the graded texts of the reading service in a list, and the open text as a
 * flexbox of words (each with its Jyutping) under a player for the text's recording. The first
 * entry of the list is the user's own text, kept in the settings and typed in the edit form.
 */
class ReadingFragment : CustomFragment() {
    /**
     * Read from the current theme each time the view is created.
     */
    var isDark = false

    /** The words of the open text, as the flexbox shows them. */
    val readingItems = ArrayList<ReadingItem>()

    /** The graded texts: the own text first, then the lists of the reading service. */
    val readingLists = ArrayList<Lesson>()

    /**
     * These view references are filled in onCreateView and stay nullable, so every use goes
     * through ?. and does nothing before the view exists or when the layout lacks the id.
     */
    var recyclerView: RecyclerView? = null
    var layoutManager: FlexboxLayoutManager? = null
    var adapter: FlexboxAdapter? = null
    var recyclerViewLists: RecyclerView? = null
    var adapterLists: ReadingListsItemAdapter? = null
    var headerItemDecoration: ReadingListsHeaderItemDecoration? = null
    var progressBar: ProgressBar? = null
    var progressBarLists: ProgressBar? = null
    var textViewCount: TextView? = null
    var textViewEmptyLists: TextView? = null
    var editText: EditText? = null
    var floatingActionButtonCreateList: FloatingActionButton? = null
    var floatingActionButtonRefresh: FloatingActionButton? = null
    var layoutLists: View? = null
    var layoutText: View? = null
    var layoutEdit: View? = null
    var layoutPlayer: View? = null
    var toolbar: Toolbar? = null
    var buttonPlayPause: ImageButton? = null
    var buttonSettingsPlayer: ImageButton? = null
    var buttonEditDone: View? = null
    var seekBar: SeekBar? = null
    var textViewProgress: TextView? = null

    /** The word popup that a tap on a word opens, and the word it shows. */
    var popupWindow: PopupWindow? = null
    /**
     * Set together with popupWindow in onItemClick; it stays empty until a word has been tapped.
     */
    var popupWord: String = ""

    /**
     * There is at most one player, because preparePlayer releases any old one first.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Turns true only in the prepared callback and back to false in releasePlayer; calls that
     * query, seek or speed up the player check it first or catch the exception MediaPlayer throws
     * in the wrong state.
     */
    var isPrepared = false
    /**
     * True while the edit form replaces the word view; updateMenu and the back and select handlers
     * read it.
     */
    var isEditing = false

    /** The text on screen, before it is parsed. */
    var currentText = ""

    /**
     * Bound to the main looper, so progressUpdater and the UI updates it makes run on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Polls the playback position about twice a second. It reschedules itself only while the
     * player is playing, so a pause or the end of the recording ends the loop; the prepared
     * callback and playPause post it again, and releasePlayer and stopPlayerAndResetButton remove
     * it.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (isPrepared) {
                // The position is in milliseconds, the same unit as seekBar.max, which the
                // prepared callback sets to the duration.
                ReadingFragmentLoadRunnable(this@ReadingFragment, ListDataSource(player.currentPosition), 3).run()
                if (player.isPlaying) handler.postDelayed(this, 500)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isDark = Utils.isDarkTheme(context)
        // A static handle on the live fragment for the companion handlers; it is overwritten on
        // every view creation.
        instance = this
        val view = inflater.inflate(R.layout.fragment_reading, container, false)
        currentView = view

        layoutLists = view.findViewById(R.id.layout_reading_lists)
        layoutText = view.findViewById(R.id.layout_reading_text)
        layoutEdit = view.findViewById(R.id.layout_reading_edit)
        layoutPlayer = view.findViewById(R.id.layout_reading_player)
        recyclerViewLists = view.findViewById(R.id.reading_lists)
        recyclerView = view.findViewById(R.id.rv)
        progressBar = view.findViewById(R.id.progress_bar_reading)
        progressBarLists = view.findViewById(R.id.progress_bar_reading_lists)
        textViewCount = view.findViewById(R.id.text_view_reading_count)
        textViewEmptyLists = view.findViewById(R.id.text_view_reading_lists_empty)
        editText = view.findViewById(R.id.edit_text_reading)
        floatingActionButtonCreateList = view.findViewById(R.id.fab_reading_create_list)
        floatingActionButtonRefresh = view.findViewById(R.id.fab_reading_refresh)
        toolbar = view.findViewById(R.id.toolbar_reading)
        buttonPlayPause = view.findViewById(R.id.button_reading_play)
        buttonSettingsPlayer = view.findViewById(R.id.button_reading_player_settings)
        buttonEditDone = view.findViewById(R.id.button_reading_edit_done)
        seekBar = view.findViewById(R.id.seek_bar_reading)
        textViewProgress = view.findViewById(R.id.text_view_reading_progress)

        // Each button gets a ReadingFragmentClickListener tagged with its own number from 0 to 6.
        buttonEditDone?.setOnClickListener(ReadingFragmentClickListener(this, 0))
        view.findViewById<View>(R.id.button_reading_display)?.setOnClickListener(ReadingFragmentClickListener(this, 1))
        floatingActionButtonCreateList?.setOnClickListener(ReadingFragmentClickListener(this, 2))
        toolbar?.setNavigationOnClickListener(ReadingFragmentClickListener(this, 3))
        floatingActionButtonRefresh?.setOnClickListener(ReadingFragmentClickListener(this, 4))
        buttonPlayPause?.setOnClickListener(ReadingFragmentClickListener(this, 5))
        buttonSettingsPlayer?.setOnClickListener(ReadingFragmentClickListener(this, 6))
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only a drag by the user seeks; progress written by the polling arrives with
                // fromUser false, so it never feeds back into seekTo. Before preparation a drag
                // moves the thumb but not the player.
                if (fromUser && isPrepared) mediaPlayer?.seekTo(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}
            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
        // Built before showText and the list load so that updateMenu finds the items.
        buildMenu()

        setMenuBarTitle()
        // Starts on the list pane (both panes on a tablet); the list load is posted so it runs
        // once the view is attached, and load() runs the same step directly.
        showText(false)
        view.post(ReadingFragmentActionRunnable(this, 7))
        saveSelection(1)
        return view
    }

    /**
     * Releasing here stops the polling and the player callbacks before the views go away, and the
     * popup is closed so it does not stay anchored to a detached cell.
     */
    override fun onDestroyView() {
        releasePlayer()
        popupWindow?.dismiss()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        MainActivity.instance?.showContainer(2)
    }

    override fun setMenuBarTitle() {
        MainActivity.instance?.hideTabLayout()
        setActivityTitle(Utils.getString(context, R.string.tab_reading))
    }

    /** The text pane's menu; each item runs its handler through ReadingFragmentMenuItemListener. */
    private fun buildMenu() {
        val menu = toolbar?.menu ?: return
        // Cleared first, so building the menu again does not add duplicate items.
        menu.clear()
        val titles = intArrayOf(
            R.string.reading_menu_unread, R.string.reading_menu_clear, R.string.reading_menu_cancel,
            R.string.reading_menu_play, R.string.reading_menu_stop, R.string.reading_menu_player,
            R.string.hlp_read_title, R.string.hlp_edit
        )
        for (i in titles.indices) {
            // Titles and READING_MENU_IDS are parallel arrays indexed by i, and the same i goes to
            // the listener, so both arrays must keep one order and one length.
            val item = menu.add(0, READING_MENU_IDS[i], i, titles[i])
            item.setOnMenuItemClickListener(ReadingFragmentMenuItemListener(this, i))
        }
        updateMenu()
    }

    /** Shows the menu items that fit the open text and the edit form. */
    fun updateMenu() {
        val menu = toolbar?.menu ?: return
        // For the own text the unread, play, stop and player items are hidden and edit is shown.
        // While editing, only clear and cancel remain, besides help (index 6), which this method
        // never hides.
        val ownText = selectedReadingList?.key == OWN_TEXT_KEY
        menu.findItem(READING_MENU_IDS[0])?.isVisible = !ownText && !isEditing
        menu.findItem(READING_MENU_IDS[1])?.isVisible = isEditing
        menu.findItem(READING_MENU_IDS[2])?.isVisible = isEditing
        menu.findItem(READING_MENU_IDS[3])?.isVisible = !ownText && !isEditing
        menu.findItem(READING_MENU_IDS[4])?.isVisible = !ownText && !isEditing
        menu.findItem(READING_MENU_IDS[5])?.isVisible = !ownText && !isEditing
        menu.findItem(READING_MENU_IDS[7])?.isVisible = ownText && !isEditing
    }

    /** Phones show either the lists or the open text; tablets show both side by side. */
    fun showText(show: Boolean) {
        // A tablet ignores the flag and keeps both panes visible.
        if (Utils.isTablet(context)) {
            layoutLists?.visibility = View.VISIBLE
            layoutText?.visibility = View.VISIBLE
        } else {
            layoutLists?.visibility = if (show) View.GONE else View.VISIBLE
            layoutText?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /** Reloads the lists, and the open text with them. */
    fun load() {
        ReadingFragmentActionRunnable(this, 7).run()
    }

    /** Redraws the open text after a display setting changed. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData() {
        // Reparses when there is a text or a selection, so changed display settings reach the
        // parsed items; with neither, the cells are only rebound.
        if (currentText.isNotEmpty() || selectedReadingList != null) {
            parseChinese(currentText)
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    fun refreshUserRights() {
        adapterLists?.notifyDataSetChanged()
    }

    /**
     * The bars are first restored, then hidden again only on a phone in landscape while a text is
     * open.
     */
    fun setActionBarVisibility() {
        val mainActivity = MainActivity.instance ?: return
        // The bars are restored first, so turning to portrait or leaving the text pane never
        // leaves them hidden; the hide is posted so it runs after the current layout pass.
        mainActivity.supportActionBar?.show()
        mainActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        mainActivity.bottomNavigationView.visibility = View.VISIBLE
        if (!Utils.isTablet(context) && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            && layoutText?.visibility == View.VISIBLE) {
            currentView?.post(TASK_HIDE_MAIN_TOOLBAR)
        }
    }

    /**
     * Splits the text into the dictionary's words, each given as "word@jyutping$yale" (other
     * characters stand alone), and shows them.
     */
    fun parseChinese(text: String) {
        // Stored so that display changes and a cancelled edit can parse the same text again; the
        // shared words list is cleared with the items.
        currentText = text
        readingItems.clear()
        words.clear()
        val parsed = ArrayList<String>()
        val index = ApplicationController.instance.ado.pinyinIndex
        // Only runs of Han characters go to the word splitter; every other character, spaces and
        // Latin letters included, becomes a token of its own.
        val han = Regex("\\p{IsHan}+")
        for (line in text.split("\n")) {
            var last = 0
            for (match in han.findAll(line)) {
                // For the line "A你好B" the match covers index 1 to 2, so "A" is added here, the
                // parts of "你好" next, and "B" after the loop.
                for (c in line.substring(last, match.range.first)) parsed.add(c.toString())
                for (part in Utils.splitWords(8, match.value, false, true)) {
                    // Anything after the last '@' of a part is dropped; a part without '@' is kept
                    // whole.
                    val word = part.substringBeforeLast("@")
                    // The pinyin index maps a word to readings separated by '|', and only the
                    // first is kept. A missing or non-string entry gives an empty reading, and the
                    // word is then added bare.
                    val reading = (index[word] as? String ?: "").split("|")[0].trim()
                    // A word with a reading becomes word@reading$ followed by Utils.jyutpingToYale
                    // of that reading.
                    parsed.add(if (reading.isNotEmpty()) word + "@" + reading + "\$" + Utils.jyutpingToYale(reading) else word)
                }
                last = match.range.last + 1
            }
            for (c in line.substring(last)) parsed.add(c.toString())
            // Every line, the last one included, ends with a newline token, so an empty text
            // yields a single "\n".
            parsed.add("\n")
        }
        // Ref holders pass these values to parseChineseText by reference: the title is the text's
        // first line, and the title flag is false only for an empty text.
        val title = Ref.ObjectRef<String>()
        title.element = text.split("\n")[0]
        val parsedText = Ref.ObjectRef<List<String>>()
        parsedText.element = parsed
        val isTitle = Ref.BooleanRef()
        isTitle.element = text.isNotEmpty()
        parseChineseText(this, parsedText, isTitle, Ref.BooleanRef(), text, Ref.IntRef(), Ref.IntRef(), title, this)
    }

    /** Sets the count of new texts not read yet on the tab's title. */
    fun setBadges() {
        val done = ApplicationController.instance.preferences.readingDone
        // Counts premium texts whose key is not in readingDone; the own-text entry never counts.
        val count = readingLists.count { it.isPremium && it.key != OWN_TEXT_KEY && !done.contains(it.key) }
        try {
            // A failure in the badge is swallowed so that the empty-list text below is still
            // updated.
            MainActivity.instance?.updateReadingBadge(count, count > 0)
        } catch (_: Exception) {
        }
        // The empty text shows when there is no adapter or it has no rows; header rows count, so a
        // catalogue holding only the own text is not empty.
        textViewEmptyLists?.visibility = if ((adapterLists?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE
    }

    /** Applies the chosen playback speed to a playing recording. */
    fun setPlayerSettings() {
        val player = mediaPlayer ?: return
        try {
            // Only a playing player is changed; playPause calls this again after each start, so a
            // speed picked while paused applies on resume.
            if (isPrepared && player.isPlaying) {
                player.playbackParams = player.playbackParams.setSpeed(playbackSpeed())
            }
        } catch (e: Exception) {
            Utils.log(e)
        }
    }

    /**
     * The stored index is clamped to the table: 5 gives index 2 (1.25f), -1 gives index 0 (0.75f).
     */
    private fun playbackSpeed(): Float =
        PLAYBACK_SPEEDS[ApplicationController.instance.preferences.readingRate.coerceIn(0, PLAYBACK_SPEEDS.size - 1)]

    /** The recording of the selected text, on the audio server that the settings name. */
    fun audioUrl(): String =
        (selectedReadingList?.descriptionRaw ?: "").replace(
            "https://www.lessons.example/audios/cantonese",
            ApplicationController.instance.preferences.readingAudioUrl
        )

    private fun preparePlayer() {
        // Release comes first, so a new text never leaves an old player running.
        releasePlayer()
        val url = audioUrl()
        // With no selection or no description the address is empty, and no player is made.
        if (url.isEmpty()) return
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            // Attributes have to be set before the data source and preparation.
            player.setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build()
            )
            player.setDataSource(url)
            player.setOnPreparedListener {
                // Everything that needs a prepared player is allowed from here on.
                isPrepared = true
                // The duration is in milliseconds, the same unit as currentPosition and seekTo, so
                // the seek bar maps straight onto the recording.
                seekBar?.max = it.duration
                it.start()
                setPlayerSettings()
                // Playback starts as soon as preparation ends, and the speed and the button state
                // follow it.
                currentView?.post(ReadingFragmentActionRunnable(this, 1))
                handler.post(progressUpdater)
            }
            player.setOnCompletionListener { currentView?.post(ReadingFragmentActionRunnable(this, 3)) }
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            player.setOnErrorListener { _, _, _ ->
                currentView?.post(ReadingFragmentActionRunnable(this, 2))
                true
            }
            // Preparation runs without blocking the UI thread; playback begins only in the
            // prepared callback.
            player.prepareAsync()
        } catch (e: Exception) {
            // setDataSource can throw for a malformed address or an I/O failure; the half-built
            // player is released and the user is told that the connection failed.
            Utils.log(e)
            releasePlayer()
            Utils.showToast(context, Utils.getString(context, R.string.error_cannot_connect))
        }
    }

    private fun releasePlayer() {
        // Callbacks are removed before release, so the polling never reads a released player.
        handler.removeCallbacks(progressUpdater)
        try {
            // A failing release is ignored, since the player is dropped either way.
            mediaPlayer?.release()
        } catch (_: Exception) {
        }
        mediaPlayer = null
        isPrepared = false
    }

    private fun playPause() {
        val player = mediaPlayer
        // With no player, a tap starts preparation, which then plays on its own; a tap while
        // preparation is still running is ignored, so no second player is created.
        if (player == null || !isPrepared) {
            if (player == null) preparePlayer()
            return
        }
        if (player.isPlaying) {
            player.pause()
        } else {
            player.start()
            // The speed is applied again because setPlayerSettings only affects a player that is
            // already playing.
            setPlayerSettings()
            handler.post(progressUpdater)
        }
        setPlayButtonIcon(this)
    }

    private fun startEditing() {
        isEditing = true
        // The form always starts from the saved own text, not from currentText.
        editText?.setText(ApplicationController.instance.preferences.readingText)
        layoutEdit?.visibility = View.VISIBLE
        // The form takes the place of the word view, and the create-list button is hidden until
        // editing ends.
        recyclerView?.visibility = View.GONE
        floatingActionButtonCreateList?.visibility = View.GONE
        editText?.requestFocus()
        updateMenu()
    }

    private fun stopEditing() {
        isEditing = false
        layoutEdit?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        floatingActionButtonCreateList?.visibility = View.VISIBLE
        updateMenu()
    }

    /** Opens the list edition with the text's words, for a new list or one of the user's lists. */
    private fun openListEdition(list: Lesson) {
        val context = context ?: return
        val intent = Intent(
            context,
            if (!Utils.isPopupMode()) StudyListEditionActivity::class.java else StudyListEditionPopupActivity::class.java
        )
        // The list goes in as source; an empty Lesson stands for a new list.
        intent.putExtra("source", list)
        intent.putExtra("download", false)
        intent.putExtra("from", "reading")
        intent.putExtra("word", "")
        intent.putExtra("reading", true)
        intent.putExtra("selection", false)
        startActivity(intent)
    }

    /** One word or sign of the text. */
    class ReadingItem {
        /**
         * chinese holds the token as parsed, "\n" marking a line break, while chineseDisplay is
         * what the cell shows; pinyin and zhuyin are the two transcriptions that the transcription
         * setting picks between.
         */
        var chinese = ""
        var chineseDisplay = ""
        var pinyin = ""
        var zhuyin = ""
        var isTitle = false
        /**
         * Makes the flexbox start a new line at this item.
         */
        var wrapBefore = false
        var isFooter = false
        var isPunctuation = false
        /**
         * Picks the highlight colour when colour marking is on.
         */
        var hsk = false
    }

    /** The words of the text, each a cell with its Jyutping above the characters. */
    class FlexboxAdapter(
        val context: Context,
        val items: List<ReadingItem>,
        val fragment: ReadingFragment
    ) : RecyclerView.Adapter<FlexboxAdapter.ViewHolder>() {

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * item_reading_word must contain both views; the !! fails at inflation if either is
             * missing.
             */
            val textViewPinyin: TextView = view.findViewById<TextView>(R.id.text_view_reading_pinyin)!!
            val textViewChinese: TextView = view.findViewById<TextView>(R.id.text_view_reading_chinese)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_reading_word, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            val preferences = ApplicationController.instance.preferences
            val params = holder.itemView.layoutParams
            // The flex settings apply only when the cell sits in a FlexboxLayoutManager.
            if (params is FlexboxLayoutManager.LayoutParams) {
                params.isWrapBefore = item.wrapBefore
                // 1f gives the cell the full line width, so newline tokens and footer titles take
                // a line of their own; -1f lets the content decide the width.
                params.flexBasisPercent = if (item.chinese == "\n" || item.isFooter && item.isTitle) 1f else -1f
            }
            // Newline tokens draw nothing; they only shape the layout.
            holder.textViewChinese.text = if (item.chinese == "\n") "" else item.chineseDisplay
            // Titles are 24sp whatever the font setting; other cells are 26sp with the big font
            // and 20sp without.
            holder.textViewChinese.textSize = if (item.isTitle) 24f else if (preferences.readingFontBig) 26f else 20f
            val pinyin = if (preferences.transcription == 0) item.pinyin else item.zhuyin
            holder.textViewPinyin.text = pinyin
            // No transcription is shown for punctuation or newline cells, and none at all when the
            // setting is off.
            holder.textViewPinyin.visibility =
                if (preferences.readingShowTranscription && !item.isPunctuation && item.chinese != "\n") View.VISIBLE else View.GONE
            holder.textViewChinese.setTextColor(
                Utils.getColor(context, if (preferences.readingColor && item.hsk) R.color.cantonese else R.color.textChinese)
            )
            // Signs, footers and words without a reading get a listener that does nothing, which
            // also replaces a word listener left on a recycled holder.
            if (item.isPunctuation || item.isFooter || item.pinyin.isEmpty()) {
                holder.itemView.setOnClickListener(ReadingNavigationClickListener(0))
            } else {
                holder.itemView.setOnClickListener(ReadingFlexboxClickListener(this, item, holder, 0))
            }
        }

        companion object {
            /** Opens the word's popup: its Jyutping and meaning, with a button to its details. */
            @JvmStatic
            fun onItemClick(adapter: FlexboxAdapter, item: ReadingItem, holder: ViewHolder, view: View) {
                val fragment = adapter.fragment
                val word = item.chinese.trim()
                val context = view.context
                // Any earlier popup is closed, so only one is open at a time.
                fragment.popupWindow?.dismiss()
                // Inflated without a parent, because the popup window becomes its container.
                val popupView = LayoutInflater.from(context).inflate(R.layout.popup_reading_word, null)
                popupView.findViewById<TextView>(R.id.text_view_popup_chinese)?.text = word
                popupView.findViewById<TextView>(R.id.text_view_popup_pinyin)?.text =
                    if (ApplicationController.instance.preferences.transcription == 0) item.pinyin else item.zhuyin
                // The definition is HTML, and an empty one leaves the view blank.
                popupView.findViewById<TextView>(R.id.text_view_popup_definition)?.text = Utils.fromHtml(definitionOf(context, word))
                // One holder for the word is shared by both listeners: tag 0 on the details
                // button, tag 1 on a tap anywhere on the popup.
                val text = AssociationParameters<String>(word)
                popupView.findViewById<View>(R.id.button_popup_details)?.setOnClickListener(ReadingFragmentTextClickListener(fragment, text, 0))
                popupView.setOnClickListener(ReadingFragmentTextClickListener(fragment, text, 1))
                // Focusable, so the popup takes focus and closes on a touch outside it.
                val popup = PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
                fragment.popupWindow = popup
                fragment.popupWord = word
                try {
                    // Showing can throw when the anchor cell is no longer attached; the error is
                    // logged and no popup appears.
                    popup.showAsDropDown(holder.itemView)
                } catch (e: Exception) {
                    Utils.log(e)
                }
            }

            /** Taps on signs and blanks do nothing. */
            @JvmStatic
            fun onNoOpClick(view: View) {
            }

            /** The meanings of the word in the shipped dictionary, in the user's language. */
            private fun definitionOf(context: Context, word: String): String {
                return try {
                    val database = ApplicationController.instance.database
                    // Only the first entry is used, and a failed search gives an empty definition
                    // instead of breaking the popup.
                    val entries: List<DrawingStudy> = database.searchEntries(
                        word, 1, 1, ApplicationController.instance.viewMode, 1, false, false, 0, 0
                    )
                    entries.firstOrNull()?.getTranslation(context) ?: ""
                } catch (e: Exception) {
                    Utils.log(e)
                    ""
                }
            }
        }
    }

    /** The graded texts, under a header for each group. */
    class ReadingListsItemAdapter(
        val fragment: ReadingFragment,
        val parentView: View,
        val dataset: List<Lesson>
    ) : RecyclerView.Adapter<ReadingListsItemAdapter.ViewHolder>(),
        ReferenceHeaderItemDecoration.StickyHeaderInterface {

        /** The rows: a header (the group's name) before each group, then its texts. */
        private val rows = ArrayList<Lesson>()

        /**
         * A header is inserted whenever translation differs from the previous lesson's, so only
         * consecutive lessons share one header: groups A, A, B give header A, two lessons, header
         * B, one lesson. A first lesson with a null translation gets no header.
         */
        init {
            var group: String? = null
            for (lesson in dataset) {
                if (lesson.translation != group) {
                    group = lesson.translation
                    val header = Lesson()
                    header.isHeader = true
                    header.chineseRaw = group
                    rows.add(header)
                }
                rows.add(lesson)
            }
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Every view is nullable because one holder class serves both the header layout and
             * the row layout.
             */
            val textView: TextView? = view.findViewById(R.id.text_view_reading_list_title)
            val textViewDescription: TextView? = view.findViewById(R.id.text_view_reading_list_description)
            val textViewNew: TextView? = view.findViewById(R.id.text_view_reading_list_new)
            val imageViewDone: View? = view.findViewById(R.id.image_view_reading_list_done)
            val textViewHeader: TextView? = view.findViewById(R.id.characterHeaderTextView)
        }

        override fun getItemCount(): Int = rows.size

        /**
         * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
         */
        override fun getItemViewType(position: Int): Int =
            if (rows[position].isHeader) R.layout.recycler_view_item_reference_header else R.layout.item_reading_list

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val lesson = rows[position]
            if (lesson.isHeader) {
                holder.textViewHeader?.text = lesson.chinese
                return
            }
            val done = ApplicationController.instance.preferences.readingDone.contains(lesson.key)
            holder.textView?.text = lesson.chinese
            // total2 is shown followed by 字 when it is positive; otherwise the line is blank.
            holder.textViewDescription?.text = if (lesson.total2 > 0) lesson.total2.toString() + " 字" else ""
            // The "new" mark shows for premium texts the user has not finished.
            holder.textViewNew?.visibility = if (lesson.isPremium && !done) View.VISIBLE else View.GONE
            holder.imageViewDone?.visibility = if (done) View.VISIBLE else View.GONE
            // Highlights the row whose lesson is the static selection.
            holder.itemView.isSelected = lesson == selectedReadingList
            // Tag 1 on this listener serves list rows; tag 0 serves word cells.
            holder.itemView.setOnClickListener(ReadingFlexboxClickListener(lesson, this, holder.itemView.context, 1))
        }

        /**
         * Walks back to the nearest header, or to 0 if none is found: for rows header, a, b,
         * header, c, position 4 gives 3 and position 2 gives 0.
         */
        override fun getHeaderPositionForItem(itemPosition: Int): Int {
            var position = itemPosition
            while (position > 0 && !isHeader(position)) position--
            return position
        }

        override fun getHeaderLayout(headerPosition: Int): Int = R.layout.sticky_header_reference

        override fun bindHeaderData(header: View?, headerPosition: Int) {
            if (headerPosition < rows.size) header?.findViewById<TextView>(R.id.characterHeaderTextView)?.text = rows[headerPosition].chinese
        }

        /**
         * Bounds-checked, so positions past the end read as non-headers.
         */
        override fun isHeader(itemPosition: Int): Boolean = itemPosition < rows.size && rows[itemPosition].isHeader

        companion object {
            /** Opens the tapped text once the list has drawn its selection. */
            @JvmStatic
            fun onListItemClick(lesson: Lesson, adapter: ReadingListsItemAdapter, context: Context, view: View) {
                // The selection is static, so it survives the fragment's view being recreated.
                selectedReadingList = lesson
                adapter.notifyDataSetChanged()
                // Posted, so the list redraws its highlight before the text starts loading.
                view.post(ReadingFragmentLoadRunnable(adapter.fragment, lesson, 2))
            }
        }
    }

    /** The group of the texts at the top of the list stays pinned over it. */
    class ReadingListsHeaderItemDecoration(
        recyclerView: RecyclerView,
        private val adapter: RecyclerView.Adapter<*>,
        listener: ReferenceHeaderItemDecoration.StickyHeaderInterface
    ) : RecyclerView.ItemDecoration() {
        /**
         * Drawing is delegated to the shared sticky-header decoration, using this adapter's header
         * callbacks.
         */
        private val decoration = ReferenceHeaderItemDecoration(recyclerView, listener)

        override fun onDrawOver(c: android.graphics.Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Nothing is drawn over an empty list, where no header row exists.
            if (adapter.itemCount > 0) decoration.onDrawOver(c, parent, state)
        }
    }

    /**
     * Holds state shared by every instance and the static handlers that the listener and runnable
     * classes call with the fragment.
     */
    companion object {
        /** The key of the own-text entry: the free list's UUID, which the parser also checks. */
        const val OWN_TEXT_KEY = "6527ed60-4105-44da-9e69-6d63b774f4aa"

        /**
         * Indexed by the readingRate setting; the speed dialog lists these entries in the same
         * order.
         */
        private val PLAYBACK_SPEEDS = floatArrayOf(0.75f, 1.0f, 1.25f)
        /**
         * Must stay parallel to the titles in buildMenu, which add the items in this order.
         */
        private val READING_MENU_IDS = intArrayOf(
            R.id.reading_menu_unread, R.id.reading_menu_clear, R.id.reading_menu_cancel, R.id.reading_menu_play,
            R.id.reading_menu_stop, R.id.reading_menu_player, R.id.reading_menu_help, R.id.reading_menu_edit
        )
        /**
         * One runnable reused by every setActionBarVisibility post.
         */
        private val TASK_HIDE_MAIN_TOOLBAR = app.ui.dispatch.TaskRunnable(9)

        /**
         * Static, so it can outlive the fragment; it is replaced on each onCreateView.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: ReadingFragment? = null

        /** The text that is open. */
        var selectedReadingList: Lesson? = null

        /** The words of the open text, for a study list made from it. */
        val words = ArrayList<String>()

        @JvmStatic
        fun hideMainToolbar() {
            MainActivity.instance?.supportActionBar?.hide()
        }

        // Click handlers (ReadingFragmentClickListener)

        /** Saves the typed text and shows it; an empty text is refused. */
        @JvmStatic
        fun onFormToggleClick(fragment: ReadingFragment, view: View) {
            // The first tap opens the form, and a tap while editing saves it.
            if (!fragment.isEditing) {
                fragment.startEditing()
                return
            }
            val text = fragment.editText?.text?.toString() ?: ""
            // Text made only of spaces counts as empty and is refused with a toast.
            if (text.trim().isEmpty()) {
                Utils.showToast(fragment.context, Utils.getString(fragment.context, R.string.reading_text_empty))
                return
            }
            val preferences = ApplicationController.instance.preferences
            // The text is stored trimmed, and saved before the form closes.
            preferences.readingText = text.trim()
            preferences.save()
            fragment.stopEditing()
            // The saved text is shown by a step posted after the form has closed.
            fragment.currentView?.post(ReadingFragmentActionRunnable(fragment, 0))
        }

        /** The reading display settings are in the settings drawer. */
        @JvmStatic
        fun onPopupSettingsClick(fragment: ReadingFragment, view: View) {
            MainActivity.instance?.drawerLayout?.openDrawer(GravityCompat.START)
        }

        /** Makes a study list of the text's words: a new list or one of the user's lists. */
        @JvmStatic
        fun onAddClick(fragment: ReadingFragment, view: View) {
            val context = fragment.context ?: return
            // With no words parsed there is nothing to add, and no dialog opens.
            if (words.isEmpty()) return
            // The own-text entry is excluded, so it is never offered as a target list.
            val lists = ApplicationController.instance.database.queryDrawingLists(-1, false)
                .filter { it.key != OWN_TEXT_KEY }.sortedWith(ExistingListComparator())
            val texts = ArrayList<String>()
            val actions = ArrayList<() -> Any?>()
            texts.add(Utils.getString(context, R.string.reading_new_list))
            // texts and actions are parallel lists: option 0 opens a new list, option i opens
            // lists[i - 1].
            actions.add { fragment.openListEdition(Lesson()) }
            for (list in lists) {
                texts.add(list.chinese)
                actions.add { fragment.openListEdition(list) }
            }
            // The boolean list has one entry per option and is true only for the first, the
            // new-list option.
            MessageDialog().showOptions(
                context, R.drawable.ic_add, Utils.getString(context, R.string.reading_add_to_list), "",
                ArrayList<Int>(), texts, texts.indices.map { it == 0 }, true, actions
            )
        }

        /** Back from the text to the lists. */
        @JvmStatic
        fun onBackClick(fragment: ReadingFragment, view: View) {
            // The popup, the player and the form are all closed before the list pane comes back.
            fragment.popupWindow?.dismiss()
            stopPlayerAndResetButton(fragment)
            if (fragment.isEditing) fragment.stopEditing()
            fragment.showText(false)
            fragment.currentView?.post(ReadingFragmentActionRunnable(fragment, 4))
        }

        @JvmStatic
        fun onRefreshClick(fragment: ReadingFragment, view: View) {
            // Disabled until the load ends; postEmptyAdapter turns it back on.
            view.isEnabled = false
            loadListsAsync(fragment)
        }

        @JvmStatic
        fun onPlayPauseClick(fragment: ReadingFragment, view: View) {
            fragment.playPause()
        }

        /** The playback speed, picked from three. */
        @JvmStatic
        fun onSettingsPlayerClick(fragment: ReadingFragment, view: View) {
            val context = fragment.context ?: return
            // One flag shared by the selection callback and the closing action of the dialog.
            val updated = Ref.BooleanRef()
            val rate = ApplicationController.instance.preferences.readingRate
            // Labels are formatted with Locale.ROOT, so 0.75f reads "0.75×" with a decimal point
            // in every locale; the current rate starts checked.
            MessageDialog().showChecks(
                context, R.drawable.ic_settings, Utils.getString(context, R.string.reading_speed),
                PLAYBACK_SPEEDS.map { String.format(Locale.ROOT, "%s×", it) }, 2,
                PLAYBACK_SPEEDS.indices.map { it == rate },
                SizeChangeListener(updated), PlayerSettingsAction(updated, fragment)
            )
        }

        // Text popup handlers (ReadingFragmentTextClickListener)

        /** Opens the details of the popup's word. */
        @JvmStatic
        fun onPopupStudyClick(fragment: ReadingFragment, text: AssociationParameters<*>, view: View) {
            // The popup closes before the details open.
            fragment.popupWindow?.dismiss()
            val word = text.element as String
            // A tablet with a details pane loads the word there; otherwise the fragment opens the
            // word's details itself.
            if (Utils.isTablet(fragment.context) && ItemDetailsFragment.readingContents != null) {
                val study = DrawingStudy()
                study.keyText = word
                ItemDetailsFragment.readingContents?.loadView(study)
            } else {
                fragment.showChineseDetails(word)
            }
        }

        /** Says the popup's word. */
        @JvmStatic
        fun onPopupStudyTap(fragment: ReadingFragment, text: AssociationParameters<*>, view: View) {
            // Speaks the word held in the shared holder.
            Utils.playAudio(view.context, text.element as String)
        }

        // Posted steps (ReadingFragmentActionRunnable)

        @JvmStatic
        fun parseCurrentText(fragment: ReadingFragment) {
            // Always parses the saved own text, never currentText.
            fragment.parseChinese(ApplicationController.instance.preferences.readingText)
        }

        @JvmStatic
        fun setPlayButtonIcon(fragment: ReadingFragment) {
            // isPlaying throws on a released or failed player, and that case counts as not
            // playing.
            val playing = try {
                fragment.mediaPlayer?.isPlaying == true
            } catch (_: Exception) {
                false
            }
            fragment.buttonPlayPause?.setImageResource(if (playing) android.R.drawable.ic_media_pause else R.drawable.ic_play)
        }

        @JvmStatic
        fun stopPlayerAndResetButton(fragment: ReadingFragment) {
            val player = fragment.mediaPlayer
            // A prepared player is paused and rewound but kept, so the next play starts from the
            // beginning without preparing again.
            if (player != null && fragment.isPrepared) {
                try {
                    player.pause()
                    player.seekTo(0)
                } catch (_: Exception) {
                }
            }
            fragment.handler.removeCallbacks(fragment.progressUpdater)
            // A player still preparing is released, which cancels the preparation and its later
            // auto-start.
            if (player != null && !fragment.isPrepared) fragment.releasePlayer()
            resetPlayButton(fragment)
        }

        @JvmStatic
        fun resetPlayButton(fragment: ReadingFragment) {
            fragment.buttonPlayPause?.setImageResource(R.drawable.ic_play)
            // Rewinds the seek bar and the time label to zero.
            fragment.seekBar?.progress = 0
            ReadingFragmentLoadRunnable(fragment, ListDataSource(0), 3).run()
        }

        @JvmStatic
        fun restoreMainToolbar(fragment: ReadingFragment) {
            MainActivity.instance?.supportActionBar?.show()
        }

        @JvmStatic
        fun reparseOnCancel(fragment: ReadingFragment) {
            fragment.parseChinese(fragment.currentText)
        }

        @JvmStatic
        fun updateProgressText(fragment: ReadingFragment) {
            val position = try {
                // Falls back to 0 when there is no player or it throws.
                fragment.mediaPlayer?.currentPosition ?: 0
            } catch (_: Exception) {
                0
            }
            onPlaybackProgressUpdate(fragment, ListDataSource(position))
        }

        /** Asks the reading service for its lists, after the own-text entry. */
        @JvmStatic
        fun loadListsAsync(fragment: ReadingFragment) {
            // Nothing happens before the view exists.
            val view = fragment.currentView ?: return
            fragment.progressBarLists?.visibility = View.VISIBLE
            fragment.floatingActionButtonRefresh?.isEnabled = false
            // The catalogue is rebuilt from scratch, and the own-text entry is always its first
            // lesson.
            fragment.readingLists.clear()
            val own = Lesson()
            own.key = OWN_TEXT_KEY
            own.chineseRaw = Utils.getString(fragment.context, R.string.reading_own_text)
            own.translationRaw = Utils.getString(fragment.context, R.string.reading_own_group)
            fragment.readingLists.add(own)
            // For example {"program":"cantonese","traditional":true}, with the flag taken from the
            // settings.
            val body = "{\"program\":\"cantonese\",\"traditional\":" + ApplicationController.instance.preferences.readingTraditional + "}"
            val connection = openConnection("/lists")
            // Without a valid service address a step is posted at once instead of a request.
            if (connection == null) {
                view.post(ReadingFragmentLoadRunnable(fragment, fragment, 0))
                return
            }
            // The request runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            fragment.lifecycleScope.launch { fragment.loadLists(connection, body, fragment) }
        }

        @JvmStatic
        fun refreshListsView(fragment: ReadingFragment) {
            // Badges are counted again after the rows change.
            fragment.adapterLists?.notifyDataSetChanged()
            fragment.setBadges()
        }

        /** A POST to the reading service; null when its address is not valid. */
        private fun openConnection(path: String): HttpURLConnection? {
            return try {
                // The address comes from the settings; a malformed one throws here and gives null.
                val con = URL(ApplicationController.instance.preferences.readingServiceUrl + path).openConnection() as HttpURLConnection
                con.requestMethod = "POST"
                con.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                con.setRequestProperty("Accept", "application/json")
                // Ten seconds each for connecting and for reading.
                con.connectTimeout = 10000
                con.readTimeout = 10000
                // Only configures the request; nothing is sent until the body is written.
                con.doOutput = true
                con
            } catch (e: Exception) {
                Utils.log(e)
                null
            }
        }

        // Posted results (ReadingFragmentLoadRunnable)

        /** The lists could not be had: an empty list, and the refresh button back. */
        @JvmStatic
        fun postEmptyAdapter(fragment: ReadingFragment, owner: ReadingFragment) {
            val view = fragment.currentView ?: return
            fragment.progressBarLists?.visibility = View.GONE
            // An adapter with no lessons has no rows, so setBadges then shows the empty-list text.
            fragment.adapterLists = ReadingListsItemAdapter(owner, view, ArrayList())
            fragment.recyclerViewLists?.adapter = fragment.adapterLists
            fragment.floatingActionButtonRefresh?.isEnabled = true
            fragment.setBadges()
        }

        @JvmStatic
        fun postParsedText(fragment: ReadingFragment, parsed: AssociationParameters<*>) {
            // A null text is parsed as empty, and the spinner is hidden afterwards.
            fragment.parseChinese(parsed.element as String? ?: "")
            fragment.progressBar?.visibility = View.GONE
        }

        /** Opens a text: the own text from the settings, or a graded text from the service. */
        @JvmStatic
        fun onListSelected(fragment: ReadingFragment, selectedList: Lesson) {
            fragment.popupWindow?.dismiss()
            // The old text's player is released before anything else, so its recording never plays
            // over the new text.
            fragment.releasePlayer()
            resetPlayButton(fragment)
            if (fragment.isEditing) fragment.stopEditing()
            fragment.readingItems.clear()
            // The words of the previous text are dropped, so onAddClick cannot use them for the
            // new one.
            words.clear()
            fragment.adapter?.notifyDataSetChanged()
            fragment.showText(true)
            fragment.toolbar?.title = selectedList.chinese
            // The create-list button stays off until the new text is shown.
            fragment.floatingActionButtonCreateList?.isEnabled = false
            fragment.updateMenu()
            // The own text has no recording and is parsed from the settings without a request.
            if (selectedList.key == OWN_TEXT_KEY) {
                fragment.layoutPlayer?.visibility = View.GONE
                parseCurrentText(fragment)
                return
            }
            fragment.layoutPlayer?.visibility =
                if (ApplicationController.instance.preferences.readingAudio) View.VISIBLE else View.GONE
            fragment.progressBar?.visibility = View.VISIBLE
            val connection = openConnection("/text")
            if (connection == null) {
                // Without a valid address the pane shows an empty text instead of waiting.
                postParsedText(fragment, AssociationParameters(""))
                return
            }
            // For example {"uuid":"<the lesson's key>"}.
            val body = "{\"uuid\":\"" + selectedList.key + "\"}"
            fragment.lifecycleScope.launch { fragment.loadOnlineText(connection, body) }
        }

        /** Shows the player's position, as m:ss of the recording's length. */
        @JvmStatic
        fun onPlaybackProgressUpdate(fragment: ReadingFragment, progress: ListDataSource) {
            val duration = try {
                // Before preparation the duration counts as 0, so the label reads "m:ss / 0:00".
                if (fragment.isPrepared) fragment.mediaPlayer?.duration ?: 0 else 0
            } catch (_: Exception) {
                0
            }
            fragment.seekBar?.progress = progress.element
            fragment.textViewProgress?.text = formatTime(progress.element) + " / " + formatTime(duration)
        }

        private fun formatTime(ms: Int): String {
            // For example 83500 ms gives 83 s and "1:23"; negative values clamp to "0:00".
            val seconds = ms.coerceAtLeast(0) / 1000
            return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)
        }

        // Menu handlers (ReadingFragmentMenuItemListener)

        /** Marks the open text as not read. */
        @JvmStatic
        fun onRemoveFromListClick(fragment: ReadingFragment, item: MenuItem): Boolean {
            // With no text open there is nothing to mark; the click is still consumed.
            val key = selectedReadingList?.key ?: return true
            val preferences = ApplicationController.instance.preferences
            // readingDone holds keys each with a space on both sides, so only the exact " key "
            // token is removed.
            preferences.readingDone = preferences.readingDone.replace(" $key ", "")
            preferences.save()
            // The catalogue and badges are redrawn in a posted step.
            fragment.currentView?.post(ReadingFragmentActionRunnable(fragment, 8))
            return true
        }

        @JvmStatic
        fun onClearTextMenuClick(fragment: ReadingFragment, item: MenuItem): Boolean {
            // Only the form is emptied; the saved text stays until the next save.
            fragment.editText?.setText("")
            return true
        }

        @JvmStatic
        fun onCancelEditMenuClick(fragment: ReadingFragment, item: MenuItem): Boolean {
            fragment.stopEditing()
            // Parses currentText again, since the form never changed it.
            fragment.currentView?.post(ReadingFragmentActionRunnable(fragment, 5))
            return true
        }

        @JvmStatic
        fun onPlayAudioMenuClick(fragment: ReadingFragment, item: MenuItem): Boolean {
            // Shows the player for this text without changing the saved setting.
            fragment.layoutPlayer?.visibility = View.VISIBLE
            fragment.playPause()
            return true
        }

        @JvmStatic
        fun onStopAudioMenuClick(fragment: ReadingFragment, item: MenuItem): Boolean {
            stopPlayerAndResetButton(fragment)
            return true
        }

        /** Shows or hides the player, and keeps the choice. */
        @JvmStatic
        fun onHidePlayerMenuClick(fragment: ReadingFragment, item: MenuItem): Boolean {
            val preferences = ApplicationController.instance.preferences
            // Toggles from what is on screen: a hidden player becomes shown and the setting
            // follows.
            preferences.readingAudio = fragment.layoutPlayer?.visibility != View.VISIBLE
            preferences.save()
            // Hiding also stops the playback and rewinds it.
            if (!preferences.readingAudio) stopPlayerAndResetButton(fragment)
            fragment.layoutPlayer?.visibility = if (preferences.readingAudio) View.VISIBLE else View.GONE
            return true
        }

        @JvmStatic
        fun onHelpMenuItemClick(fragment: ReadingFragment, item: MenuItem): Boolean {
            val context = fragment.context ?: return true
            // A plain help message with a single OK button and an empty closing action.
            MessageDialog().showMessage(
                context, R.drawable.ic_help, Utils.getString(context, R.string.hlp_read_title),
                Utils.getString(context, R.string.hlp_read_details), null,
                context.getString(android.R.string.ok), false, false
            ) {}
            return true
        }

        @JvmStatic
        fun onEditMenuItemClick(fragment: ReadingFragment, item: MenuItem): Boolean {
            // Opens the form on the saved own text, the same path as the first tap on the form
            // button.
            fragment.startEditing()
            return true
        }
    }
}
