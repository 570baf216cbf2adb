/*
 * Shows a reference grid of Chinese locative words or directional verbs as tappable cards, with
 * the translation language chosen from the app's view mode. onCreateView restores the details flag
 * and reads the grid kind from the arguments. It then sets up the toolbar either with its own menu
 * or as the activity's action bar, and posts a refresh that calls setValues and hides the progress
 * bar. setValues picks one of the tables filled in init, splits each cell on "|" into a character,
 * pinyin and translation line, and shows the last two according to preferences that the parameters
 * dialog toggles before rebuilding the grid. playSound plays a list of sound names through one
 * shared MediaPlayer field, sends "de5" and "le5" to the app's text-to-speech engine, and lets
 * completion callbacks step a shared counter through the list.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import app.callbacks.MessageDialog
import app.database.ReferenceType
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import kotlin.jvm.internal.Ref
import helpers.MenuHelper

/**
 * Fragment that draws one of two reference grids. The isDetails constructor flag chooses between a
 * self-contained toolbar and the activity's action bar, and it is written to saved state so
 * re-creation keeps the same mode. The grid kind is read from the "type" fragment argument in
 * onCreateView.
 */
class ReferenceLocativesFragment(
    private val type: ReferenceType? = null,
    private var isDetails: Boolean = false
) : CustomFragment() {

    /**
     * Set in onCreateView from the "type" argument. Locatives selects the locatives tables and the
     * locatives title; every other value, including the initial None, selects the directional-verb
     * tables and title in both onCreateView and setValues.
     */
    private var referenceType: ReferenceType = ReferenceType.None

    /**
     * Visible while the grid is being built and hidden by refreshValuesAndHideProgress once
     * setValues returns. It is lateinit, so it must be bound in onCreateView before the posted
     * refresh runs; the order of steps there ensures this.
     */
    lateinit var progressBar: ProgressBar
    lateinit var mainLayout: FrameLayout
    /**
     * Parent of the row layouts. setValues empties it and then appends one horizontal row per
     * table row. It is null when the inflated layout has no locativesList view; rows are still
     * built in that case but are not attached anywhere.
     */
    private var layoutRows: LinearLayout? = null
    /**
     * Bound from the inflated layout. In details mode it holds its own inflated menu; otherwise it
     * is installed as the activity's support action bar.
     */
    lateinit var toolbar: Toolbar
    /**
     * Assigned only in the non-details branch of onCreateView and stays null in details mode. That
     * is why showParameters falls back to MainActivity.instance and onBackButtonClick does nothing
     * in that mode.
     */
    private var activity: CustomActivity? = null
    /**
     * Each locatives table is a list of rows, and each row is a list of cells in the form
     * "character|pinyin" or "character|pinyin|translation". Row 0 is the header, and the first
     * cell of each later row carries the translation in its third part. All tables are filled in
     * init, so they are ready before any view is built.
     */
    private val locativesFrench: List<List<String>>
    private val locativesRussian: List<List<String>>
    private val locativesVietnamese: List<List<String>>
    private val locativesThai: List<List<String>>
    private val locativesTurkish: List<List<String>>
    private val locativesIndonesian: List<List<String>>
    private val locativesSpanish: List<List<String>>
    private val locativesEnglish: List<List<String>>
    private val locativesGerman: List<List<String>>
    private val locativesHungarian: List<List<String>>
    /**
     * Directional-verb tables use the same cell format with three cells per row: the base verb,
     * then its forms with the two verbs named in the header row.
     */
    private val directionalVerbsFrench: List<List<String>>
    private val directionalVerbsRussian: List<List<String>>
    private val directionalVerbsVietnamese: List<List<String>>
    private val directionalVerbsThai: List<List<String>>
    private val directionalVerbsTurkish: List<List<String>>
    private val directionalVerbsIndonesian: List<List<String>>
    private val directionalVerbsSpanish: List<List<String>>
    private val directionalVerbsEnglish: List<List<String>>
    private val directionalVerbsGerman: List<List<String>>
    private val directionalVerbsHungarian: List<List<String>>

    /**
     * Called only in non-details mode, where setHasOptionsMenu(true) asks the host for an options
     * menu. In details mode the same menu resource is inflated straight into the toolbar, so both
     * paths have to stay in step. The menu is passed to MenuHelper.styleMenu after inflation.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.referencefragment, menu)
        MenuHelper.styleMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only isDetails is stored. referenceType comes back through the fragment arguments, and the
     * grid is rebuilt from the in-memory tables on every onCreateView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isDetails", isDetails)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On re-creation the saved flag wins, with the current value as the default when the key
        // is absent. The result decides which toolbar branch below runs.
        savedInstanceState?.let { isDetails = it.getBoolean("isDetails", isDetails) }
        // A missing argument, or one that is not a ReferenceType, falls back to Locatives through
        // the safe cast, so the locatives grid is the default.
        referenceType = arguments?.getSerializable("type") as? ReferenceType ?: ReferenceType.Locatives
        val view = inflater.inflate(R.layout.fragment_locativesreference, container, false)
        // currentView is assigned here, before the view lookups further down, because those
        // lookups read currentView rather than the local view.
        currentView = view
        toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar
        // Title choice follows referenceType: Locatives gives label_locatives and any other value
        // gives label_directionalVerbs.
        val title =
            if (referenceType === ReferenceType.Locatives) requireContext().resources.getString(
                R.string.label_locatives
            ) else requireContext().resources.getString(R.string.label_directionalVerbs)
        // Details mode has no back arrow and no action bar. The toolbar inflates its own menu and
        // sends the parameters item to onParametersMenuClick directly, because onCreateOptionsMenu
        // is never enabled on this path.
        if (isDetails) {
            toolbar.navigationIcon = null
            toolbar.title = title
            toolbar.inflateMenu(R.menu.referencefragment)
            val menu = toolbar.menu
            val searchItem = menu?.findItem(R.id.menu_parameters)
            // The item looked up is menu_parameters; its click opens the same parameters dialog
            // that onOptionsItemSelected opens in the other mode.
            searchItem?.setOnMenuItemClickListener { onParametersMenuClick(this, it) }
        } else {
            toolbar.title = title
            // activity is still null the first time this runs, so the title is only copied when
            // this fragment instance builds its view again after activity was set.
            if (activity != null) activity!!.title = toolbar.title
            // Requires the host to be a CustomActivity; the as cast throws ClassCastException
            // otherwise. The cast gives access to setSupportActionBar and supportActionBar.
            activity = requireActivity() as CustomActivity
            // The toolbar is found again by id and installed as the action bar, so the activity's
            // bar shows this fragment's title and menu.
            activity!!.setSupportActionBar(view.findViewById(R.id.toolbar))
            if (activity!!.supportActionBar != null) {
                activity!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
            // The arrow click goes to onBackButtonClick, which forwards to the activity's
            // onBackPressed.
            toolbar.setNavigationIcon(R.drawable._ic_arrow_back_white)
            toolbar.setNavigationOnClickListener { onBackButtonClick(this, it) }
            // Turns on the onCreateOptionsMenu and onOptionsItemSelected callbacks for this
            // fragment in the activity's bar.
            setHasOptionsMenu(true)
        }
        // Both lookups read currentView, which was set from the freshly inflated view above, so
        // the !! cannot fail here.
        progressBar = currentView!!.findViewById<View>(R.id.progress_bar) as ProgressBar
        mainLayout = currentView!!.findViewById<View>(R.id.main_layout) as FrameLayout
        // findViewById returns null when the id is absent, and the nullable cast keeps that null
        // instead of throwing.
        layoutRows = if (currentView == null) null else currentView!!
            .findViewById<View>(R.id.locativesList) as LinearLayout?
        currentView?.post { refreshValuesAndHideProgress(this) }
        return view
    }

    @SuppressLint("SetTextI18n")
    fun setValues() {
        // Returns without drawing when the fragment has no context, for example when the posted
        // refresh runs after the fragment has been detached.
        val context: Context = context ?: return
        // Clearing first makes a repeated call replace the grid rather than adding a second copy
        // under the first.
        layoutRows?.removeAllViews()
        // The first column has a fixed width of 100 dp converted to pixels, so the row labels line
        // up vertically. The 8s passed to setMargins are raw pixels, not dp.
        val pxColumnWidth = Utils.dpToPx(context, 100.0f).toInt()
        val columnLayoutParams = LinearLayout.LayoutParams(pxColumnWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        columnLayoutParams.setMargins(8, 8, 8, 8)
        columnLayoutParams.gravity = Gravity.CENTER
        // Wrap-content parameters shared by every card that is not in the first column; each of
        // those cards takes the width of its 80 dp text lines plus margins.
        val ccolumnLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        ccolumnLayoutParams.setMargins(8, 8, 8, 8)
        ccolumnLayoutParams.gravity = Gravity.CENTER
        // Every text line in a card is 80 dp wide and centred horizontally, so cards in one column
        // share a width even when their text lengths differ.
        val pxChineseSize = Utils.dpToPx(context, 80.0f).toInt()
        val textViewParams = LinearLayout.LayoutParams(pxChineseSize,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textViewParams.gravity = Gravity.CENTER_HORIZONTAL
        val pxZero = Utils.dpToPx(context, 0.0f).toInt()
        val values: List<List<String>>
        // Pick the translations for the selected language
        if (referenceType === ReferenceType.Locatives) {
            // Each viewMode value is compared in turn. For example, 14 picks locativesTurkish, 16
            // picks locativesHungarian, and any value not listed, such as 3, falls through to
            // locativesEnglish.
            values = if (ApplicationController.instance.viewMode == 2) locativesFrench else if (ApplicationController.instance.viewMode == 4) locativesSpanish else if (ApplicationController.instance.viewMode == 15) locativesIndonesian else if (ApplicationController.instance.viewMode == 14) locativesTurkish else if (ApplicationController.instance.viewMode == 10) locativesVietnamese else if (ApplicationController.instance.viewMode == 9) locativesThai else if (ApplicationController.instance.viewMode == 6) locativesGerman else if (ApplicationController.instance.viewMode == 16) locativesHungarian else if (ApplicationController.instance.viewMode == 7) locativesRussian else locativesEnglish
        } else {
            // Uses the same viewMode mapping as the locatives chain, applied to the
            // directional-verb tables. Adding a language means adding a table and a branch to both
            // chains.
            values =
                if (ApplicationController.instance.viewMode == 2) directionalVerbsFrench else if (ApplicationController.instance.viewMode == 4) directionalVerbsSpanish else if (ApplicationController.instance.viewMode == 15) directionalVerbsIndonesian else if (ApplicationController.instance.viewMode == 14) directionalVerbsTurkish else if (ApplicationController.instance.viewMode == 10) directionalVerbsVietnamese else if (ApplicationController.instance.viewMode == 9) directionalVerbsThai else if (ApplicationController.instance.viewMode == 6) directionalVerbsGerman else if (ApplicationController.instance.viewMode == 16) directionalVerbsHungarian else if (ApplicationController.instance.viewMode == 7) directionalVerbsRussian else directionalVerbsEnglish
        }
        // firstRow and firstColumn mark header cells. Every cell of row 0 and the first cell of
        // every row get the light background and white bold text; all other cards use the selector
        // background.
        var firstRow = true
        var firstColumn: Boolean
        for (row in values) {
            // requireContext is used for the new views; the early return above means the fragment
            // is attached on this path.
            val rowLayout = LinearLayout(requireContext())
            rowLayout.orientation = LinearLayout.HORIZONTAL
            firstColumn = true
            for (column in row) {
                // Splits the cell on "|" into at most three parts. For example, "头|tou" gives
                // ["头", "tou"], so the card shows 头 with the pinyin line tou and an empty
                // translation line. A first-column cell adds the translation after a second bar,
                // and a comma inside it, as in "up, lift", stays in one line because only "|"
                // splits.
                val items = column.split("|")
                // split returns at least one element, so items[0] is always present. A missing
                // second or third part becomes an empty string rather than an error.
                val chinease = if (items.isNotEmpty()) items[0] else ""
                val word = if (items.isEmpty() || items.size <= 1) "" else items[1]
                val wordEmphasised = if (items.size <= 2) "" else items[2]
                val columnLayout = LinearLayout(requireContext())
                columnLayout.orientation = LinearLayout.VERTICAL
                // First-column cards get the fixed-width parameters and all other cards get the
                // wrap-content ones.
                columnLayout.layoutParams = if (firstColumn) columnLayoutParams else ccolumnLayoutParams
                // Elevation is 14 on large screens and 7 otherwise. The value is passed directly
                // to setElevation, which takes pixels.
                val dpRadius = if (Utils.isLargeScreen(context)) 14.0f else 7.0f
                ViewCompat.setElevation(columnLayout, dpRadius)

                // Only cells with visible text become cards. Blank cells, such as the four-space
                // header corner and the padding entries in rows with fewer forms, get no
                // background and no click handler, so they leave gaps in the grid.
                if (chinease.trim().length > 0) {
                    columnLayout.setBackgroundResource(if (firstRow || firstColumn) R.drawable.bg_item_light else R.drawable.bg_desctiptioncard_selector)
                    // A tap passes the cell's character string, for example 上边, to
                    // onChineseItemClick, which forwards it to showChineseDetails.
                    columnLayout.setOnClickListener { onChineseItemClick(this, chinease, it) }
                }

                val chineaseTextView = TextView(requireContext())
                chineaseTextView.text = chinease
                // The character line is 26 sp and uses the R.font.fren font; header cards keep
                // that font and add bold below.
                chineaseTextView.textSize = 26.0f
                chineaseTextView.setTextColor(Utils.getColorCompat(context, R.color.textPrimary))
                chineaseTextView.typeface = ResourcesCompat.getFont(context, R.font.fren)
                chineaseTextView.gravity = Gravity.CENTER
                chineaseTextView.setPadding(pxZero, pxZero, pxZero, pxZero)
                chineaseTextView.layoutParams = textViewParams
                if (firstRow || firstColumn) {
                    // Header cards switch all of their lines to white bold, contrasting with the
                    // bg_item_light background set above.
                    chineaseTextView.setTextColor(Utils.getColorCompat(context, R.color.white))
                    chineaseTextView.setTypeface(chineaseTextView.typeface, Typeface.BOLD)
                }
                columnLayout.addView(chineaseTextView)
                // The pinyin line is added only when referenceShowPinyin is on. Preferences are
                // read while the grid is built, so a change shows after setValues runs again.
                if (ApplicationController.instance.preferences.referenceShowPinyin) {
                    val wordTextView = TextView(requireContext())
                    wordTextView.text = word
                    wordTextView.textSize = 14.0f
                    // Pinyin uses the accent colour at 14 sp, below the character line.
                    wordTextView.setTextColor(Utils.getColorCompat(context, R.color.accent))
                    wordTextView.gravity = Gravity.CENTER
                    wordTextView.setPadding(pxZero, pxZero, pxZero, pxZero)
                    wordTextView.layoutParams = textViewParams
                    if (firstRow || firstColumn) {
                        wordTextView.setTextColor(Utils.getColorCompat(context, R.color.white))
                        wordTextView.setTypeface(wordTextView.getTypeface(), Typeface.BOLD)
                    }
                    columnLayout.addView(wordTextView)
                }
                // The translation line is controlled by referenceShowTranslation. Most non-first
                // cells have no third part, so their line is an empty TextView that still occupies
                // its row in the card.
                if (ApplicationController.instance.preferences.referenceShowTranslation) {
                    val wordEmphasis = TextView(requireContext())
                    wordEmphasis.text = wordEmphasised
                    wordEmphasis.textSize = 10.0f
                    // Translations are 10 sp in secondaryText colour, the smallest of the three
                    // lines.
                    wordEmphasis.setTextColor(Utils.getColorCompat(context, R.color.secondaryText))
                    wordEmphasis.gravity = Gravity.CENTER
                    wordEmphasis.setPadding(pxZero, pxZero, pxZero, pxZero)
                    wordEmphasis.layoutParams = textViewParams
                    if (firstRow || firstColumn) {
                        wordEmphasis.setTextColor(Utils.getColorCompat(context, R.color.white))
                        wordEmphasis.setTypeface(wordEmphasis.getTypeface(), Typeface.BOLD)
                    }
                    columnLayout.addView(wordEmphasis)
                }
                // The card is appended to its row, and firstColumn is cleared so the remaining
                // cards in the row use the wrap-content parameters.
                rowLayout.addView(columnLayout)
                firstColumn = false
            }
            // Rows are added in table order. firstRow is cleared after the header row, so later
            // rows only style their first cell as a header.
            layoutRows?.addView(rowLayout)
            firstRow = false
        }
    }

    /**
     * One player is shared by every playSound step. Each audio step stops and releases the
     * previous player before creating a new one, and onDestroy releases whichever player is
     * current.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Plays sound[startingIndex] and then, through callbacks, the entries after it. startingIndex
     * must be a valid index into sound. The Ref.IntRef counter is shared by the listeners created
     * in this call; a recursive call makes its own counter that starts at its own index.
     */
    private fun playSound(sound: List<String>, startingIndex: Int = 0) {
        val sounda = sound[startingIndex]
        val i = Ref.IntRef()
        i.element = startingIndex
        // Both sides read the same position here, because i.element has just been set to
        // startingIndex.
        if (sound[startingIndex] == "de5" || sound[i.element] == "le5") {

            // de5 and le5 are spoken by text-to-speech instead of a raw audio file
            val word: String
            // "le5" and "de5" each map to one fixed character string for the engine; any other
            // name is treated as a raw audio resource.
            if (sound[i.element] == "le5") word = "\u9979" else word = "\u7684"
            // QUEUE_FLUSH drops anything the engine is still speaking. The empty string is the
            // utterance id that the completion listener receives.
            ApplicationController.instance.tts?.speak(word, TextToSpeech.QUEUE_FLUSH, null, "")
            // When the utterance finishes, advanceSoundQueue moves the counter on and continues
            // with a raw sound if there is one. The listener is registered after speak has been
            // called.
            ApplicationController.instance.tts?.setOnUtteranceCompletedListener { utteranceId ->
                advanceSoundQueue(
                    i,
                    sound,
                    this,
                    utteranceId
                )
            }
        } else {
            try {
                // Stops and then releases the previous player so that only the newest player
                // produces sound.
                if (mediaPlayer != null) {
                    mediaPlayer!!.stop()
                    if (mediaPlayer != null) mediaPlayer!!.release()
                }
            } catch (ex: Exception) {
                // a player that cannot be stopped is simply replaced
            }
            try {
                // A fresh player is created for every audio step, because the previous one has
                // just been released.
                mediaPlayer = MediaPlayer()
                // The completion chain is attached only when the list has more than one entry; a
                // single sound plays once and stops.
                if (sound.size > 1 && mediaPlayer != null) {
                    mediaPlayer!!.setOnCompletionListener {
                        // Moves the shared counter on; once it passes the last entry, nothing more
                        // is started.
                        i.element++
                        if (i.element < sound.size) {
                            // The next entry is checked the same way as at the start. TTS words go
                            // to the engine and raw names go back through playSound.
                            if (sound[i.element] == "de5" || sound[i.element] == "le5") {

                                // de5 and le5 are spoken by text-to-speech instead of a raw audio file
                                val word: String
                                // Uses the same character mapping as above. Here completion is
                                // routed to advanceSoundQueueFromTts, whose steps match
                                // advanceSoundQueue.
                                if (sound[i.element] == "le5") word = "\u9979" else word = "\u7684"
                                ApplicationController.instance.tts
                                    ?.speak(word, TextToSpeech.QUEUE_FLUSH, null, "")
                                ApplicationController.instance.tts?.setOnUtteranceCompletedListener { utteranceId ->
                                    advanceSoundQueueFromTts(
                                        i,
                                        sound,
                                        this,
                                        utteranceId
                                    )
                                }
                            } else {
                                // The recursive call replaces mediaPlayer with a new player for
                                // the next file and starts its own counter at that index, so each
                                // player's listener tracks its own position.
                                playSound(sound, i.element)
                            }
                        }
                    }
                }
                // Playback starts in startPreparedPlayback once the asynchronous prepare finishes,
                // so this listener must be set before prepareAsync is called.
                if (mediaPlayer != null) mediaPlayer!!.setOnPreparedListener { player -> startPreparedPlayback(this, player) }
                if (mediaPlayer != null) mediaPlayer!!.setDataSource(
                    ApplicationController.instance.applicationContext,
                    Uri.parse(
                        "android.resource://" + ApplicationController.instance.packageName + "/raw/" + sounda.replace(
                            " ",
                            ""
                        )
                    )
                )
                // prepareAsync returns at once and does not block the UI thread. An exception from
                // setDataSource or from a call in the wrong player state is caught and logged
                // below.
                if (mediaPlayer != null) mediaPlayer!!.prepareAsync()
            } catch (ex: Exception) {
                Utils.logException(ex)
            }
        }
    }

    /**
     * Releases the native player when the fragment is destroyed. The field is set to null so that
     * later checks in startPreparedPlayback find no player to start.
     */
    override fun onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        super.onDestroy()
    }

    /**
     * Returns true for every item, so all items are reported as handled by this fragment; only
     * menu_parameters does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_parameters) {
            showParameters()
        }
        return true
    }


    // Dialog to choose which extra lines are shown under each character
    private fun showParameters() {
        // Defines two check rows. Index 0, labelled R.string.lower, toggles referenceShowPinyin,
        // and index 1, labelled R.string.greyed, toggles referenceShowTranslation. This order must
        // match the status list and the index test in the callback.
        val descriptions = arrayListOf(
            Utils.getString(
                context,
                R.string.lower
            ), Utils.getString(context, R.string.greyed)
        )
        // Initial check states are read from the current preferences, in the same order as the
        // descriptions.
        val status = arrayListOf(
            ApplicationController.instance.preferences.referenceShowPinyin,
            ApplicationController.instance.preferences.referenceShowTranslation
        )
        // Set by the toggle callback so that the closing callback rebuilds the grid only when
        // something changed.
        var itemsChanged = false
        val messageDialog = MessageDialog()
        // In details mode activity is null, so the dialog is shown on MainActivity.instance, and
        // the !! throws if that is null as well. The third-from-last argument, 1, is passed
        // through unchanged.
        messageDialog.showChecks(
            activity ?: MainActivity.instance!!,
            R.drawable.ic_lines,
            Utils.getString(context, R.string.parameters),
            descriptions.toList(),
            1,
            status.toList(),
            { index, checked ->
                if (index == 0) ApplicationController.instance.preferences.referenceShowPinyin = checked
                else ApplicationController.instance.preferences.referenceShowTranslation = checked
                // Preferences are saved on every toggle rather than once when the dialog closes.
                ApplicationController.instance.preferences.save()
                itemsChanged = true
            },
            { if (itemsChanged) setValues() }
        )
    }

    /**
     * Fills every table when the fragment is constructed, before onCreateView runs. In each table
     * every row has as many cells as its header row: six for locatives and three for directional
     * verbs. Blank strings hold the places where a form is not listed, so the columns stay
     * aligned.
     */
    init {
        // Header row: a four-space corner cell, then the five suffixes as two-part cells. Each
        // following row starts with the base word and its translation, then its compound with each
        // suffix in header order. For example, the 外 row lists 外边, 外面, 外头, 以外 and 之外 under 边, 面,
        // 头, 以 and 之. This table is selected when viewMode is 2.
        locativesFrench = listOf(
            listOf(
                "    ",
                "边|bi\u0101n",
                "面|mi\u00e0n",
                "头|tou",
                "以|y\u01d0",
                "之|zh\u012b"
            ),
            listOf(
                "上|sh\u00e0ng|sur",
                "上边|sh\u00e0ng bian",
                "上面|sh\u00e0ng mi\u00e0n",
                "上头|sh\u00e0ng tou",
                "以上|y\u01d0 sh\u00e0ng",
                "之上|zh\u012b sh\u00e0ng"
            ),
            listOf(
                "下|xi\u00e0|sous",
                "下边|xi\u00e0 bian",
                "下面|xi\u00e0 mi\u00e0n",
                "下头|xi\u00e0 tou",
                "以下|y\u01d0 xi\u00e0",
                "之下|zh\u012b xi\u00e0"
            ),
            listOf(
                "前|qi\u00e1n|devant",
                "前边|qi\u00e1n bian",
                "前面|qi\u00e1n mi\u00e0n",
                "前头|qi\u00e1n tou",
                "以前|y\u01d0 qi\u00e1n",
                "之前|zh\u012b qi\u00e1n"
            ),
            listOf(
                "后|ho\u00f9|derrière",
                "后边|ho\u00f9 bian",
                "后面|ho\u00f9 mi\u00e0n",
                "后头|ho\u00f9 tou",
                "以后|y\u01d0 ho\u00f9",
                "之后|zh\u012b ho\u00f9"
            ),
            listOf(
                "里|l\u01d0|dans",
                "里边|l\u01d0 bian",
                "里面|l\u01d0 mi\u00e0n",
                "里头|l\u01d0 tou",
                "",
                ""
            ),
            listOf(
                "内|n\u00e8i|à l'intérieur",
                "",
                "",
                "",
                "以内|y\u01d0 n\u00e8i",
                "之内|zh\u012b n\u00e8i"
            ),
            listOf(
                "外|w\u00e0i|à l'extérieur",
                "外边|w\u00e0i bian",
                "外面|w\u00e0i mi\u00e0n",
                "外头|w\u00e0i tou",
                "以外|y\u01d0 w\u00e0i",
                "之外|zh\u012b w\u00e0i"
            ),
            listOf(
                "间|ji\u0101n|entre",
                "",
                "",
                "",
                "",
                "之间|zh\u012b ji\u0101n"
            ),
            listOf(
                "旁|p\u00e1ng|à côté",
                "旁边|p\u00e1ng bi\u0101n",
                "",
                "",
                "",
                ""
            ),
            listOf(
                "中|zh\u014dng|au milieu",
                "",
                "",
                "",
                "",
                "之中|zh\u012b zh\u014dng"
            ),
            listOf(
                "左|zu\u01d2|à gauche",
                "左边|zu\u01d2 bian",
                "左面|zu\u01d2 mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "右|y\u00f2u|à droite",
                "右边|y\u00f2u bian",
                "右面|y\u00f2u mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "东|d\u014dng|à l'est",
                "东边|d\u014dng bian",
                "东面|d\u014dng mi\u00e0n",
                "东头|d\u014dng tou",
                "以东|y\u01d0 d\u014dng",
                "之东|zh\u012b d\u014dng"
            ),
            listOf(
                "南|n\u00e1n|au sud",
                "南边|n\u00e1n bian",
                "南面|n\u00e1n mi\u00e0n",
                "南头|n\u00e1n tou",
                "以南|y\u01d0 n\u00e1n",
                "之南|zh\u012b n\u00e1n"
            ),
            listOf(
                "西|x\u012b|à l'ouest",
                "西边|x\u012b bian",
                "西面|x\u012b mi\u00e0n",
                "西头|x\u012b tou",
                "以西|y\u01d0 x\u012b",
                "之西|zh\u012b x\u012b"
            ),
            listOf(
                "北|b\u011bi|au nord",
                "北边|b\u011bi bian",
                "北面|b\u011bi mi\u00e0n",
                "北头|b\u011bi tou",
                "以北|y\u01d0 b\u011bi",
                "之北|zh\u012b b\u011bi"
            )
        )
        // Same layout with Russian translations; selected when viewMode is 7.
        locativesRussian = listOf(
            listOf(
                "    ",
                "边|bi\u0101n",
                "面|mi\u00e0n",
                "头|tou",
                "以|y\u01d0",
                "之|zh\u012b"
            ),
            listOf(
                "上|sh\u00e0ng|на",
                "上边|sh\u00e0ng bian",
                "上面|sh\u00e0ng mi\u00e0n",
                "上头|sh\u00e0ng tou",
                "以上|y\u01d0 sh\u00e0ng",
                "之上|zh\u012b sh\u00e0ng"
            ),
            listOf(
                "下|xi\u00e0|под",
                "下边|xi\u00e0 bian",
                "下面|xi\u00e0 mi\u00e0n",
                "下头|xi\u00e0 tou",
                "以下|y\u01d0 xi\u00e0",
                "之下|zh\u012b xi\u00e0"
            ),
            listOf(
                "前|qi\u00e1n|спереди",
                "前边|qi\u00e1n bian",
                "前面|qi\u00e1n mi\u00e0n",
                "前头|qi\u00e1n tou",
                "以前|y\u01d0 qi\u00e1n",
                "之前|zh\u012b qi\u00e1n"
            ),
            listOf(
                "后|ho\u00f9|за",
                "后边|ho\u00f9 bian",
                "后面|ho\u00f9 mi\u00e0n",
                "后头|ho\u00f9 tou",
                "以后|y\u01d0 ho\u00f9",
                "之后|zh\u012b ho\u00f9"
            ),
            listOf(
                "里|l\u01d0|в",
                "里边|l\u01d0 bian",
                "里面|l\u01d0 mi\u00e0n",
                "里头|l\u01d0 tou",
                "",
                ""
            ),
            listOf(
                "内|n\u00e8i|внутри",
                "",
                "",
                "",
                "以内|y\u01d0 n\u00e8i",
                "之内|zh\u012b n\u00e8i"
            ),
            listOf(
                "外|w\u00e0i|за пределами",
                "外边|w\u00e0i bian",
                "外面|w\u00e0i mi\u00e0n",
                "外头|w\u00e0i tou",
                "以外|y\u01d0 w\u00e0i",
                "之外|zh\u012b w\u00e0i"
            ),
            listOf(
                "间|ji\u0101n|между",
                "",
                "",
                "",
                "",
                "之间|zh\u012b ji\u0101n"
            ),
            listOf(
                "旁|p\u00e1ng|рядом с",
                "旁边|p\u00e1ng bi\u0101n",
                "",
                "",
                "",
                ""
            ),
            listOf(
                "中|zh\u014dng|в центре",
                "",
                "",
                "",
                "",
                "之中|zh\u012b zh\u014dng"
            ),
            listOf(
                "左|zu\u01d2|слева",
                "左边|zu\u01d2 bian",
                "左面|zu\u01d2 mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "右|y\u00f2u|справа",
                "右边|y\u00f2u bian",
                "右面|y\u00f2u mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "东|d\u014dng|на востоке",
                "东边|d\u014dng bian",
                "东面|d\u014dng mi\u00e0n",
                "东头|d\u014dng tou",
                "以东|y\u01d0 d\u014dng",
                "之东|zh\u012b d\u014dng"
            ),
            listOf(
                "南|n\u00e1n|на юге",
                "南边|n\u00e1n bian",
                "南面|n\u00e1n mi\u00e0n",
                "南头|n\u00e1n tou",
                "以南|y\u01d0 n\u00e1n",
                "之南|zh\u012b n\u00e1n"
            ),
            listOf(
                "西|x\u012b|на западе",
                "西边|x\u012b bian",
                "西面|x\u012b mi\u00e0n",
                "西头|x\u012b tou",
                "以西|y\u01d0 x\u012b",
                "之西|zh\u012b x\u012b"
            ),
            listOf(
                "北|b\u011bi|на севере",
                "北边|b\u011bi bian",
                "北面|b\u011bi mi\u00e0n",
                "北头|b\u011bi tou",
                "以北|y\u01d0 b\u011bi",
                "之北|zh\u012b b\u011bi"
            )
        )
        // Same layout with Vietnamese translations; selected when viewMode is 10.
        locativesVietnamese = listOf(
            listOf(
                "    ",
                "边|bi\u0101n",
                "面|mi\u00e0n",
                "头|tou",
                "以|y\u01d0",
                "之|zh\u012b"
            ),
            listOf(
                "上|sh\u00e0ng|trên",
                "上边|sh\u00e0ng bian",
                "上面|sh\u00e0ng mi\u00e0n",
                "上头|sh\u00e0ng tou",
                "以上|y\u01d0 sh\u00e0ng",
                "之上|zh\u012b sh\u00e0ng"
            ),
            listOf(
                "下|xi\u00e0|dưới",
                "下边|xi\u00e0 bian",
                "下面|xi\u00e0 mi\u00e0n",
                "下头|xi\u00e0 tou",
                "以下|y\u01d0 xi\u00e0",
                "之下|zh\u012b xi\u00e0"
            ),
            listOf(
                "前|qi\u00e1n|trước",
                "前边|qi\u00e1n bian",
                "前面|qi\u00e1n mi\u00e0n",
                "前头|qi\u00e1n tou",
                "以前|y\u01d0 qi\u00e1n",
                "之前|zh\u012b qi\u00e1n"
            ),
            listOf(
                "后|ho\u00f9|phía sau",
                "后边|ho\u00f9 bian",
                "后面|ho\u00f9 mi\u00e0n",
                "后头|ho\u00f9 tou",
                "以后|y\u01d0 ho\u00f9",
                "之后|zh\u012b ho\u00f9"
            ),
            listOf(
                "里|l\u01d0|trong",
                "里边|l\u01d0 bian",
                "里面|l\u01d0 mi\u00e0n",
                "里头|l\u01d0 tou",
                "",
                ""
            ),
            listOf(
                "内|n\u00e8i|bên trong",
                "",
                "",
                "",
                "以内|y\u01d0 n\u00e8i",
                "之内|zh\u012b n\u00e8i"
            ),
            listOf(
                "外|w\u00e0i|ngoài",
                "外边|w\u00e0i bian",
                "外面|w\u00e0i mi\u00e0n",
                "外头|w\u00e0i tou",
                "以外|y\u01d0 w\u00e0i",
                "之外|zh\u012b w\u00e0i"
            ),
            listOf(
                "间|ji\u0101n|giữa",
                "",
                "",
                "",
                "",
                "之间|zh\u012b ji\u0101n"
            ),
            listOf(
                "旁|p\u00e1ng|sang một bên",
                "旁边|p\u00e1ng bi\u0101n",
                "",
                "",
                "",
                ""
            ),
            listOf(
                "中|zh\u014dng|giữa",
                "",
                "",
                "",
                "",
                "之中|zh\u012b zh\u014dng"
            ),
            listOf(
                "左|zu\u01d2|qua bên trái",
                "左边|zu\u01d2 bian",
                "左面|zu\u01d2 mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "右|y\u00f2u|rẽ phải",
                "右边|y\u00f2u bian",
                "右面|y\u00f2u mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "东|d\u014dng|về phía đông",
                "东边|d\u014dng bian",
                "东面|d\u014dng mi\u00e0n",
                "东头|d\u014dng tou",
                "以东|y\u01d0 d\u014dng",
                "之东|zh\u012b d\u014dng"
            ),
            listOf(
                "南|n\u00e1n|phía nam",
                "南边|n\u00e1n bian",
                "南面|n\u00e1n mi\u00e0n",
                "南头|n\u00e1n tou",
                "以南|y\u01d0 n\u00e1n",
                "之南|zh\u012b n\u00e1n"
            ),
            listOf(
                "西|x\u012b|hướng Tây",
                "西边|x\u012b bian",
                "西面|x\u012b mi\u00e0n",
                "西头|x\u012b tou",
                "以西|y\u01d0 x\u012b",
                "之西|zh\u012b x\u012b"
            ),
            listOf(
                "北|b\u011bi|phi\u0301a b\u0103\u0301c",
                "北边|b\u011bi bian",
                "北面|b\u011bi mi\u00e0n",
                "北头|b\u011bi tou",
                "以北|y\u01d0 b\u011bi",
                "之北|zh\u012b b\u011bi"
            )
        )
        // Same layout with Thai translations; selected when viewMode is 9.
        locativesThai = listOf(
            listOf(
                "    ",
                "边|bi\u0101n",
                "面|mi\u00e0n",
                "头|tou",
                "以|y\u01d0",
                "之|zh\u012b"
            ),
            listOf(
                "上|sh\u00e0ng|บน",
                "上边|sh\u00e0ng bian",
                "上面|sh\u00e0ng mi\u00e0n",
                "上头|sh\u00e0ng tou",
                "以上|y\u01d0 sh\u00e0ng",
                "之上|zh\u012b sh\u00e0ng"
            ),
            listOf(
                "下|xi\u00e0|ภายใต้",
                "下边|xi\u00e0 bian",
                "下面|xi\u00e0 mi\u00e0n",
                "下头|xi\u00e0 tou",
                "以下|y\u01d0 xi\u00e0",
                "之下|zh\u012b xi\u00e0"
            ),
            listOf(
                "前|qi\u00e1n|ก่อน",
                "前边|qi\u00e1n bian",
                "前面|qi\u00e1n mi\u00e0n",
                "前头|qi\u00e1n tou",
                "以前|y\u01d0 qi\u00e1n",
                "之前|zh\u012b qi\u00e1n"
            ),
            listOf(
                "后|ho\u00f9|ด้านหลัง",
                "后边|ho\u00f9 bian",
                "后面|ho\u00f9 mi\u00e0n",
                "后头|ho\u00f9 tou",
                "以后|y\u01d0 ho\u00f9",
                "之后|zh\u012b ho\u00f9"
            ),
            listOf(
                "里|l\u01d0|ใน",
                "里边|l\u01d0 bian",
                "里面|l\u01d0 mi\u00e0n",
                "里头|l\u01d0 tou",
                "",
                ""
            ),
            listOf(
                "内|n\u00e8i|ข้างใน",
                "",
                "",
                "",
                "以内|y\u01d0 n\u00e8i",
                "之内|zh\u012b n\u00e8i"
            ),
            listOf(
                "外|w\u00e0i|ข้างนอก",
                "外边|w\u00e0i bian",
                "外面|w\u00e0i mi\u00e0n",
                "外头|w\u00e0i tou",
                "以外|y\u01d0 w\u00e0i",
                "之外|zh\u012b w\u00e0i"
            ),
            listOf(
                "间|ji\u0101n|ระหว่าง",
                "",
                "",
                "",
                "",
                "之间|zh\u012b ji\u0101n"
            ),
            listOf(
                "旁|p\u00e1ng|ด้านข้าง",
                "旁边|p\u00e1ng bi\u0101n",
                "",
                "",
                "",
                ""
            ),
            listOf(
                "中|zh\u014dng|ระหว่าง",
                "",
                "",
                "",
                "",
                "之中|zh\u012b zh\u014dng"
            ),
            listOf(
                "左|zu\u01d2|ไปทางซ้าย",
                "左边|zu\u01d2 bian",
                "左面|zu\u01d2 mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "右|y\u00f2u|ไปทางขวา",
                "右边|y\u00f2u bian",
                "右面|y\u00f2u mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "东|d\u014dng|อยู่ทางทิศตะวันออก",
                "东边|d\u014dng bian",
                "东面|d\u014dng mi\u00e0n",
                "东头|d\u014dng tou",
                "以东|y\u01d0 d\u014dng",
                "之东|zh\u012b d\u014dng"
            ),
            listOf(
                "南|n\u00e1n|ใต้",
                "南边|n\u00e1n bian",
                "南面|n\u00e1n mi\u00e0n",
                "南头|n\u00e1n tou",
                "以南|y\u01d0 n\u00e1n",
                "之南|zh\u012b n\u00e1n"
            ),
            listOf(
                "西|x\u012b|ตะวันตก",
                "西边|x\u012b bian",
                "西面|x\u012b mi\u00e0n",
                "西头|x\u012b tou",
                "以西|y\u01d0 x\u012b",
                "之西|zh\u012b x\u012b"
            ),
            listOf(
                "北|b\u011bi|ทิศเหนือ",
                "北边|b\u011bi bian",
                "北面|b\u011bi mi\u00e0n",
                "北头|b\u011bi tou",
                "以北|y\u01d0 b\u011bi",
                "之北|zh\u012b b\u011bi"
            )
        )
        // Same layout with Turkish translations; selected when viewMode is 14.
        locativesTurkish = listOf(
            listOf(
                "    ",
                "边|bi\u0101n",
                "面|mi\u00e0n",
                "头|tou",
                "以|y\u01d0",
                "之|zh\u012b"
            ),
            listOf(
                "上|sh\u00e0ng|üzerinde",
                "上边|sh\u00e0ng bian",
                "上面|sh\u00e0ng mi\u00e0n",
                "上头|sh\u00e0ng tou",
                "以上|y\u01d0 sh\u00e0ng",
                "之上|zh\u012b sh\u00e0ng"
            ),
            listOf(
                "下|xi\u00e0|altında",
                "下边|xi\u00e0 bian",
                "下面|xi\u00e0 mi\u00e0n",
                "下头|xi\u00e0 tou",
                "以下|y\u01d0 xi\u00e0",
                "之下|zh\u012b xi\u00e0"
            ),
            listOf(
                "前|qi\u00e1n|önünde",
                "前边|qi\u00e1n bian",
                "前面|qi\u00e1n mi\u00e0n",
                "前头|qi\u00e1n tou",
                "以前|y\u01d0 qi\u00e1n",
                "之前|zh\u012b qi\u00e1n"
            ),
            listOf(
                "后|ho\u00f9|arkasında",
                "后边|ho\u00f9 bian",
                "后面|ho\u00f9 mi\u00e0n",
                "后头|ho\u00f9 tou",
                "以后|y\u01d0 ho\u00f9",
                "之后|zh\u012b ho\u00f9"
            ),
            listOf(
                "里|l\u01d0|içinde",
                "里边|l\u01d0 bian",
                "里面|l\u01d0 mi\u00e0n",
                "里头|l\u01d0 tou",
                "",
                ""
            ),
            listOf(
                "内|n\u00e8i|içeride",
                "",
                "",
                "",
                "以内|y\u01d0 n\u00e8i",
                "之内|zh\u012b n\u00e8i"
            ),
            listOf(
                "外|w\u00e0i|dışarıda",
                "外边|w\u00e0i bian",
                "外面|w\u00e0i mi\u00e0n",
                "外头|w\u00e0i tou",
                "以外|y\u01d0 w\u00e0i",
                "之外|zh\u012b w\u00e0i"
            ),
            listOf(
                "间|ji\u0101n|arasında",
                "",
                "",
                "",
                "",
                "之间|zh\u012b ji\u0101n"
            ),
            listOf(
                "旁|p\u00e1ng|yan tarafta",
                "旁边|p\u00e1ng bi\u0101n",
                "",
                "",
                "",
                ""
            ),
            listOf(
                "中|zh\u014dng|ortada",
                "",
                "",
                "",
                "",
                "之中|zh\u012b zh\u014dng"
            ),
            listOf(
                "左|zu\u01d2|sol",
                "左边|zu\u01d2 bian",
                "左面|zu\u01d2 mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "右|y\u00f2u|sağda",
                "右边|y\u00f2u bian",
                "右面|y\u00f2u mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "东|d\u014dng|doğuya doğru",
                "东边|d\u014dng bian",
                "东面|d\u014dng mi\u00e0n",
                "东头|d\u014dng tou",
                "以东|y\u01d0 d\u014dng",
                "之东|zh\u012b d\u014dng"
            ),
            listOf(
                "南|n\u00e1n|güneye",
                "南边|n\u00e1n bian",
                "南面|n\u00e1n mi\u00e0n",
                "南头|n\u00e1n tou",
                "以南|y\u01d0 n\u00e1n",
                "之南|zh\u012b n\u00e1n"
            ),
            listOf(
                "西|x\u012b|batıya doğru",
                "西边|x\u012b bian",
                "西面|x\u012b mi\u00e0n",
                "西头|x\u012b tou",
                "以西|y\u01d0 x\u012b",
                "之西|zh\u012b x\u012b"
            ),
            listOf(
                "北|b\u011bi|kuzeye",
                "北边|b\u011bi bian",
                "北面|b\u011bi mi\u00e0n",
                "北头|b\u011bi tou",
                "以北|y\u01d0 b\u011bi",
                "之北|zh\u012b b\u011bi"
            )
        )

        // Same layout with Indonesian translations; selected when viewMode is 15.
        locativesIndonesian = listOf(
            listOf(
                "    ",
                "边|bi\u0101n",
                "面|mi\u00e0n",
                "头|tou",
                "以|y\u01d0",
                "之|zh\u012b"
            ),
            listOf(
                "上|sh\u00e0ng|pada",
                "上边|sh\u00e0ng bian",
                "上面|sh\u00e0ng mi\u00e0n",
                "上头|sh\u00e0ng tou",
                "以上|y\u01d0 sh\u00e0ng",
                "之上|zh\u012b sh\u00e0ng"
            ),
            listOf(
                "下|xi\u00e0|bawah",
                "下边|xi\u00e0 bian",
                "下面|xi\u00e0 mi\u00e0n",
                "下头|xi\u00e0 tou",
                "以下|y\u01d0 xi\u00e0",
                "之下|zh\u012b xi\u00e0"
            ),
            listOf(
                "前|qi\u00e1n|depan",
                "前边|qi\u00e1n bian",
                "前面|qi\u00e1n mi\u00e0n",
                "前头|qi\u00e1n tou",
                "以前|y\u01d0 qi\u00e1n",
                "之前|zh\u012b qi\u00e1n"
            ),
            listOf(
                "后|ho\u00f9|belakang",
                "后边|ho\u00f9 bian",
                "后面|ho\u00f9 mi\u00e0n",
                "后头|ho\u00f9 tou",
                "以后|y\u01d0 ho\u00f9",
                "之后|zh\u012b ho\u00f9"
            ),
            listOf(
                "里|l\u01d0|di",
                "里边|l\u01d0 bian",
                "里面|l\u01d0 mi\u00e0n",
                "里头|l\u01d0 tou",
                "",
                ""
            ),
            listOf(
                "内|n\u00e8i|di dalam",
                "",
                "",
                "",
                "以内|y\u01d0 n\u00e8i",
                "之内|zh\u012b n\u00e8i"
            ),
            listOf(
                "外|w\u00e0i|di luar",
                "外边|w\u00e0i bian",
                "外面|w\u00e0i mi\u00e0n",
                "外头|w\u00e0i tou",
                "以外|y\u01d0 w\u00e0i",
                "之外|zh\u012b w\u00e0i"
            ),
            listOf(
                "间|ji\u0101n|antara",
                "",
                "",
                "",
                "",
                "之间|zh\u012b ji\u0101n"
            ),
            listOf(
                "旁|p\u00e1ng|di samping",
                "旁边|p\u00e1ng bi\u0101n",
                "",
                "",
                "",
                ""
            ),
            listOf(
                "中|zh\u014dng|di tengah",
                "",
                "",
                "",
                "",
                "之中|zh\u012b zh\u014dng"
            ),
            listOf(
                "左|zu\u01d2|kiri",
                "左边|zu\u01d2 bian",
                "左面|zu\u01d2 mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "右|y\u00f2u|di sebelah kanan",
                "右边|y\u00f2u bian",
                "右面|y\u00f2u mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "东|d\u014dng|ke timur",
                "东边|d\u014dng bian",
                "东面|d\u014dng mi\u00e0n",
                "东头|d\u014dng tou",
                "以东|y\u01d0 d\u014dng",
                "之东|zh\u012b d\u014dng"
            ),
            listOf(
                "南|n\u00e1n|ke selatan",
                "南边|n\u00e1n bian",
                "南面|n\u00e1n mi\u00e0n",
                "南头|n\u00e1n tou",
                "以南|y\u01d0 n\u00e1n",
                "之南|zh\u012b n\u00e1n"
            ),
            listOf(
                "西|x\u012b|ke barat",
                "西边|x\u012b bian",
                "西面|x\u012b mi\u00e0n",
                "西头|x\u012b tou",
                "以西|y\u01d0 x\u012b",
                "之西|zh\u012b x\u012b"
            ),
            listOf(
                "北|b\u011bi|ke utara",
                "北边|b\u011bi bian",
                "北面|b\u011bi mi\u00e0n",
                "北头|b\u011bi tou",
                "以北|y\u01d0 b\u011bi",
                "之北|zh\u012b b\u011bi"
            )
        )

        // Same layout with Spanish translations; selected when viewMode is 4.
        locativesSpanish = listOf(
            listOf(
                "    ",
                "边|bi\u0101n",
                "面|mi\u00e0n",
                "头|tou",
                "以|y\u01d0",
                "之|zh\u012b"
            ),
            listOf(
                "上|sh\u00e0ng|sobre",
                "上边|sh\u00e0ng bian",
                "上面|sh\u00e0ng mi\u00e0n",
                "上头|sh\u00e0ng tou",
                "以上|y\u01d0 sh\u00e0ng",
                "之上|zh\u012b sh\u00e0ng"
            ),
            listOf(
                "下|xi\u00e0|bajo",
                "下边|xi\u00e0 bian",
                "下面|xi\u00e0 mi\u00e0n",
                "下头|xi\u00e0 tou",
                "以下|y\u01d0 xi\u00e0",
                "之下|zh\u012b xi\u00e0"
            ),
            listOf(
                "前|qi\u00e1n|delante",
                "前边|qi\u00e1n bian",
                "前面|qi\u00e1n mi\u00e0n",
                "前头|qi\u00e1n tou",
                "以前|y\u01d0 qi\u00e1n",
                "之前|zh\u012b qi\u00e1n"
            ),
            listOf(
                "后|ho\u00f9|detrás",
                "后边|ho\u00f9 bian",
                "后面|ho\u00f9 mi\u00e0n",
                "后头|ho\u00f9 tou",
                "以后|y\u01d0 ho\u00f9",
                "之后|zh\u012b ho\u00f9"
            ),
            listOf(
                "里|l\u01d0|en",
                "里边|l\u01d0 bian",
                "里面|l\u01d0 mi\u00e0n",
                "里头|l\u01d0 tou",
                "",
                ""
            ),
            listOf(
                "内|n\u00e8i|dentro de",
                "",
                "",
                "",
                "以内|y\u01d0 n\u00e8i",
                "之内|zh\u012b n\u00e8i"
            ),
            listOf(
                "外|w\u00e0i|fuera de",
                "外边|w\u00e0i bian",
                "外面|w\u00e0i mi\u00e0n",
                "外头|w\u00e0i tou",
                "以外|y\u01d0 w\u00e0i",
                "之外|zh\u012b w\u00e0i"
            ),
            listOf(
                "间|ji\u0101n|entre",
                "",
                "",
                "",
                "",
                "之间|zh\u012b ji\u0101n"
            ),
            listOf(
                "旁|p\u00e1ng|al lado",
                "旁边|p\u00e1ng bi\u0101n",
                "",
                "",
                "",
                ""
            ),
            listOf(
                "中|zh\u014dng|en el centro",
                "",
                "",
                "",
                "",
                "之中|zh\u012b zh\u014dng"
            ),
            listOf(
                "左|zu\u01d2|a la izquierda",
                "左边|zu\u01d2 bian",
                "左面|zu\u01d2 mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "右|y\u00f2u|a la derecha",
                "右边|y\u00f2u bian",
                "右面|y\u00f2u mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "东|d\u014dng|al este",
                "东边|d\u014dng bian",
                "东面|d\u014dng mi\u00e0n",
                "东头|d\u014dng tou",
                "以东|y\u01d0 d\u014dng",
                "之东|zh\u012b d\u014dng"
            ),
            listOf(
                "南|n\u00e1n|al sur",
                "南边|n\u00e1n bian",
                "南面|n\u00e1n mi\u00e0n",
                "南头|n\u00e1n tou",
                "以南|y\u01d0 n\u00e1n",
                "之南|zh\u012b n\u00e1n"
            ),
            listOf(
                "西|x\u012b|al oeste",
                "西边|x\u012b bian",
                "西面|x\u012b mi\u00e0n",
                "西头|x\u012b tou",
                "以西|y\u01d0 x\u012b",
                "之西|zh\u012b x\u012b"
            ),
            listOf(
                "北|b\u011bi|al norte",
                "北边|b\u011bi bian",
                "北面|b\u011bi mi\u00e0n",
                "北头|b\u011bi tou",
                "以北|y\u01d0 b\u011bi",
                "之北|zh\u012b b\u011bi"
            )
        )

        // Same layout with English translations. It is used for every viewMode value that the
        // selection chain does not list.
        locativesEnglish = listOf(
            listOf(
                "    ",
                "边|bi\u0101n",
                "面|mi\u00e0n",
                "头|tou",
                "以|y\u01d0",
                "之|zh\u012b"
            ),
            listOf(
                "上|sh\u00e0ng|on",
                "上边|sh\u00e0ng bian",
                "上面|sh\u00e0ng mi\u00e0n",
                "上头|sh\u00e0ng tou",
                "以上|y\u01d0 sh\u00e0ng",
                "之上|zh\u012b sh\u00e0ng"
            ),
            listOf(
                "下|xi\u00e0|under",
                "下边|xi\u00e0 bian",
                "下面|xi\u00e0 mi\u00e0n",
                "下头|xi\u00e0 tou",
                "以下|y\u01d0 xi\u00e0",
                "之下|zh\u012b xi\u00e0"
            ),
            listOf(
                "前|qi\u00e1n|in front",
                "前边|qi\u00e1n bian",
                "前面|qi\u00e1n mi\u00e0n",
                "前头|qi\u00e1n tou",
                "以前|y\u01d0 qi\u00e1n",
                "之前|zh\u012b qi\u00e1n"
            ),
            listOf(
                "后|ho\u00f9|behind",
                "后边|ho\u00f9 bian",
                "后面|ho\u00f9 mi\u00e0n",
                "后头|ho\u00f9 tou",
                "以后|y\u01d0 ho\u00f9",
                "之后|zh\u012b ho\u00f9"
            ),
            listOf(
                "里|l\u01d0|in",
                "里边|l\u01d0 bian",
                "里面|l\u01d0 mi\u00e0n",
                "里头|l\u01d0 tou",
                "",
                ""
            ),
            listOf(
                "内|n\u00e8i|inside",
                "",
                "",
                "",
                "以内|y\u01d0 n\u00e8i",
                "之内|zh\u012b n\u00e8i"
            ),
            listOf(
                "外|w\u00e0i|outside",
                "外边|w\u00e0i bian",
                "外面|w\u00e0i mi\u00e0n",
                "外头|w\u00e0i tou",
                "以外|y\u01d0 w\u00e0i",
                "之外|zh\u012b w\u00e0i"
            ),
            listOf(
                "间|ji\u0101n|between",
                "",
                "",
                "",
                "",
                "之间|zh\u012b ji\u0101n"
            ),
            listOf(
                "旁|p\u00e1ng|beside",
                "旁边|p\u00e1ng bi\u0101n",
                "",
                "",
                "",
                ""
            ),
            listOf(
                "中|zh\u014dng|in the middle",
                "",
                "",
                "",
                "",
                "之中|zh\u012b zh\u014dng"
            ),
            listOf(
                "左|zu\u01d2|on the left",
                "左边|zu\u01d2 bian",
                "左面|zu\u01d2 mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "右|y\u00f2u|on the right",
                "右边|y\u00f2u bian",
                "右面|y\u00f2u mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "东|d\u014dng|in the east",
                "东边|d\u014dng bian",
                "东面|d\u014dng mi\u00e0n",
                "东头|d\u014dng tou",
                "以东|y\u01d0 d\u014dng",
                "之东|zh\u012b d\u014dng"
            ),
            listOf(
                "南|n\u00e1n|in the south",
                "南边|n\u00e1n bian",
                "南面|n\u00e1n mi\u00e0n",
                "南头|n\u00e1n tou",
                "以南|y\u01d0 n\u00e1n",
                "之南|zh\u012b n\u00e1n"
            ),
            listOf(
                "西|x\u012b|in the west",
                "西边|x\u012b bian",
                "西面|x\u012b mi\u00e0n",
                "西头|x\u012b tou",
                "以西|y\u01d0 x\u012b",
                "之西|zh\u012b x\u012b"
            ),
            listOf(
                "北|b\u011bi|in the north",
                "北边|b\u011bi bian",
                "北面|b\u011bi mi\u00e0n",
                "北头|b\u011bi tou",
                "以北|y\u01d0 b\u011bi",
                "之北|zh\u012b b\u011bi"
            )
        )

        // Same layout with German translations; selected when viewMode is 6.
        locativesGerman = listOf(
            listOf(
                "    ",
                "边|bi\u0101n",
                "面|mi\u00e0n",
                "头|tou",
                "以|y\u01d0",
                "之|zh\u012b"
            ),
            listOf(
                "上|sh\u00e0ng|auf",
                "上边|sh\u00e0ng bian",
                "上面|sh\u00e0ng mi\u00e0n",
                "上头|sh\u00e0ng tou",
                "以上|y\u01d0 sh\u00e0ng",
                "之上|zh\u012b sh\u00e0ng"
            ),
            listOf(
                "下|xi\u00e0|unter",
                "下边|xi\u00e0 bian",
                "下面|xi\u00e0 mi\u00e0n",
                "下头|xi\u00e0 tou",
                "以下|y\u01d0 xi\u00e0",
                "之下|zh\u012b xi\u00e0"
            ),
            listOf(
                "前|qi\u00e1n|vorne",
                "前边|qi\u00e1n bian",
                "前面|qi\u00e1n mi\u00e0n",
                "前头|qi\u00e1n tou",
                "以前|y\u01d0 qi\u00e1n",
                "之前|zh\u012b qi\u00e1n"
            ),
            listOf(
                "后|ho\u00f9|hinter",
                "后边|ho\u00f9 bian",
                "后面|ho\u00f9 mi\u00e0n",
                "后头|ho\u00f9 tou",
                "以后|y\u01d0 ho\u00f9",
                "之后|zh\u012b ho\u00f9"
            ),
            listOf(
                "里|l\u01d0|in",
                "里边|l\u01d0 bian",
                "里面|l\u01d0 mi\u00e0n",
                "里头|l\u01d0 tou",
                "",
                ""
            ),
            listOf(
                "内|n\u00e8i|innen",
                "",
                "",
                "",
                "以内|y\u01d0 n\u00e8i",
                "之内|zh\u012b n\u00e8i"
            ),
            listOf(
                "外|w\u00e0i|außerhalb",
                "外边|w\u00e0i bian",
                "外面|w\u00e0i mi\u00e0n",
                "外头|w\u00e0i tou",
                "以外|y\u01d0 w\u00e0i",
                "之外|zh\u012b w\u00e0i"
            ),
            listOf(
                "间|ji\u0101n|zwischen",
                "",
                "",
                "",
                "",
                "之间|zh\u012b ji\u0101n"
            ),
            listOf(
                "旁|p\u00e1ng|neben",
                "旁边|p\u00e1ng bi\u0101n",
                "",
                "",
                "",
                ""
            ),
            listOf(
                "中|zh\u014dng|in der Mitte",
                "",
                "",
                "",
                "",
                "之中|zh\u012b zh\u014dng"
            ),
            listOf(
                "左|zu\u01d2|auf der linken Seite",
                "左边|zu\u01d2 bian",
                "左面|zu\u01d2 mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "右|y\u00f2u|auf der rechten Seite",
                "右边|y\u00f2u bian",
                "右面|y\u00f2u mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "东|d\u014dng|im Osten",
                "东边|d\u014dng bian",
                "东面|d\u014dng mi\u00e0n",
                "东头|d\u014dng tou",
                "以东|y\u01d0 d\u014dng",
                "之东|zh\u012b d\u014dng"
            ),
            listOf(
                "南|n\u00e1n|im Süden",
                "南边|n\u00e1n bian",
                "南面|n\u00e1n mi\u00e0n",
                "南头|n\u00e1n tou",
                "以南|y\u01d0 n\u00e1n",
                "之南|zh\u012b n\u00e1n"
            ),
            listOf(
                "西|x\u012b|im Westen",
                "西边|x\u012b bian",
                "西面|x\u012b mi\u00e0n",
                "西头|x\u012b tou",
                "以西|y\u01d0 x\u012b",
                "之西|zh\u012b x\u012b"
            ),
            listOf(
                "北|b\u011bi|im Norden",
                "北边|b\u011bi bian",
                "北面|b\u011bi mi\u00e0n",
                "北头|b\u011bi tou",
                "以北|y\u01d0 b\u011bi",
                "之北|zh\u012b b\u011bi"
            )
        )

        // Same layout with Hungarian translations; selected when viewMode is 16.
        locativesHungarian = listOf(
            listOf(
                "    ",
                "边|bi\u0101n",
                "面|mi\u00e0n",
                "头|tou",
                "以|y\u01d0",
                "之|zh\u012b"
            ),
            listOf(
                "上|sh\u00e0ng|a oldalon",
                "上边|sh\u00e0ng bian",
                "上面|sh\u00e0ng mi\u00e0n",
                "上头|sh\u00e0ng tou",
                "以上|y\u01d0 sh\u00e0ng",
                "之上|zh\u012b sh\u00e0ng"
            ),
            listOf(
                "下|xi\u00e0|a c\u00edmen",
                "下边|xi\u00e0 bian",
                "下面|xi\u00e0 mi\u00e0n",
                "下头|xi\u00e0 tou",
                "以下|y\u01d0 xi\u00e0",
                "之下|zh\u012b xi\u00e0"
            ),
            listOf(
                "前|qi\u00e1n|elöl",
                "前边|qi\u00e1n bian",
                "前面|qi\u00e1n mi\u00e0n",
                "前头|qi\u00e1n tou",
                "以前|y\u01d0 qi\u00e1n",
                "之前|zh\u012b qi\u00e1n"
            ),
            listOf(
                "后|ho\u00f9|a mögött",
                "后边|ho\u00f9 bian",
                "后面|ho\u00f9 mi\u00e0n",
                "后头|ho\u00f9 tou",
                "以后|y\u01d0 ho\u00f9",
                "之后|zh\u012b ho\u00f9"
            ),
            listOf(
                "里|l\u01d0|a oldalon",
                "里边|l\u01d0 bian",
                "里面|l\u01d0 mi\u00e0n",
                "里头|l\u01d0 tou",
                "",
                ""
            ),
            listOf(
                "内|n\u00e8i|a weboldalon belül",
                "",
                "",
                "",
                "以内|y\u01d0 n\u00e8i",
                "之内|zh\u012b n\u00e8i"
            ),
            listOf(
                "外|w\u00e0i|kívül",
                "外边|w\u00e0i bian",
                "外面|w\u00e0i mi\u00e0n",
                "外头|w\u00e0i tou",
                "以外|y\u01d0 w\u00e0i",
                "之外|zh\u012b w\u00e0i"
            ),
            listOf(
                "间|ji\u0101n|a között.",
                "",
                "",
                "",
                "",
                "之间|zh\u012b ji\u0101n"
            ),
            listOf(
                "旁|p\u00e1ng|a mellett",
                "旁边|p\u00e1ng bi\u0101n",
                "",
                "",
                "",
                ""
            ),
            listOf(
                "中|zh\u014dng|középen",
                "",
                "",
                "",
                "",
                "之中|zh\u012b zh\u014dng"
            ),
            listOf(
                "左|zu\u01d2|a bal oldalon",
                "左边|zu\u01d2 bian",
                "左面|zu\u01d2 mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "右|y\u00f2u|a jobb oldalon",
                "右边|y\u00f2u bian",
                "右面|y\u00f2u mi\u00e0n",
                "",
                "",
                ""
            ),
            listOf(
                "东|d\u014dng|keleten",
                "东边|d\u014dng bian",
                "东面|d\u014dng mi\u00e0n",
                "东头|d\u014dng tou",
                "以东|y\u01d0 d\u014dng",
                "之东|zh\u012b d\u014dng"
            ),
            listOf(
                "南|n\u00e1n|a savanyúságban",
                "南边|n\u00e1n bian",
                "南面|n\u00e1n mi\u00e0n",
                "南头|n\u00e1n tou",
                "以南|y\u01d0 n\u00e1n",
                "之南|zh\u012b n\u00e1n"
            ),
            listOf(
                "西|x\u012b|nyugaton",
                "西边|x\u012b bian",
                "西面|x\u012b mi\u00e0n",
                "西头|x\u012b tou",
                "以西|y\u01d0 x\u012b",
                "之西|zh\u012b x\u012b"
            ),
            listOf(
                "北|b\u011bi|északon",
                "北边|b\u011bi bian",
                "北面|b\u011bi mi\u00e0n",
                "北头|b\u011bi tou",
                "以北|y\u01d0 b\u011bi",
                "之北|zh\u012b b\u011bi"
            )
        )

        // The header cells for 来 and 去 carry a third part, so in this grid the header translation
        // line shows text, unlike the locatives header. The 起 row leaves the 去 column blank. This
        // table is selected when viewMode is 2.
        directionalVerbsFrench = listOf(
            listOf(
                "    ",
                "来|l\u00e1i|venir",
                "去|q\u00f9|aller"
            ),
            listOf(
                "上|sh\u00e0ng|monter",
                "上来|sh\u00e0ng l\u00e1i",
                "上去|sh\u00e0ng q\u00f9"
            ),
            listOf(
                "下|xi\u00e0|descendre",
                "下来|xi\u00e0 l\u00e1i",
                "下去|xi\u00e0 q\u00f9"
            ),
            listOf(
                "进|j\u00ecn|entrer",
                "进来|j\u00ecn l\u00e1i",
                "进去|j\u00ecn q\u00f9"
            ),
            listOf(
                "出|ch\u016b|sortir",
                "出来|ch\u016b l\u00e1i",
                "出去|ch\u016b q\u00f9"
            ),
            listOf(
                "回|hu\u00ed|revenir",
                "回来|hu\u00ed l\u00e1i",
                "回去|hu\u00ed q\u00f9"
            ),
            listOf(
                "过|gu\u00f2|passer",
                "过来|gu\u00f2 l\u00e1i",
                "过去|gu\u00f2 q\u00f9"
            ),
            listOf(
                "起|q\u01d0|lever",
                "起来|q\u01d0 l\u00e1i",
                ""
            )
        )
        // Same layout with Russian translations; selected when viewMode is 7.
        directionalVerbsRussian = listOf(
            listOf(
                "    ",
                "来|l\u00e1i|приходить",
                "去|q\u00f9|идти"
            ),
            listOf(
                "上|sh\u00e0ng|вверх",
                "上来|sh\u00e0ng l\u00e1i",
                "上去|sh\u00e0ng q\u00f9"
            ),
            listOf(
                "下|xi\u00e0|вниз",
                "下来|xi\u00e0 l\u00e1i",
                "下去|xi\u00e0 q\u00f9"
            ),
            listOf(
                "进|j\u00ecn|в",
                "进来|j\u00ecn l\u00e1i",
                "进去|j\u00ecn q\u00f9"
            ),
            listOf(
                "出|ch\u016b|из",
                "出来|ch\u016b l\u00e1i",
                "出去|ch\u016b q\u00f9"
            ),
            listOf(
                "回|hu\u00ed|возврат",
                "回来|hu\u00ed l\u00e1i",
                "回去|hu\u00ed q\u00f9"
            ),
            listOf(
                "过|gu\u00f2|пройти",
                "过来|gu\u00f2 l\u00e1i",
                "过去|gu\u00f2 q\u00f9"
            ),
            listOf(
                "起|q\u01d0|поднимать, поднимать",
                "起来|q\u01d0 l\u00e1i",
                ""
            )
        )
        // Same layout with Vietnamese translations; selected when viewMode is 10.
        directionalVerbsVietnamese = listOf(
            listOf(
                "    ",
                "来|l\u00e1i|đến",
                "去|q\u00f9|đi"
            ),
            listOf(
                "上|sh\u00e0ng|lên",
                "上来|sh\u00e0ng l\u00e1i",
                "上去|sh\u00e0ng q\u00f9"
            ),
            listOf(
                "下|xi\u00e0|đi xuống",
                "下来|xi\u00e0 l\u00e1i",
                "下去|xi\u00e0 q\u00f9"
            ),
            listOf(
                "进|j\u00ecn|đi vào",
                "进来|j\u00ecn l\u00e1i",
                "进去|j\u00ecn q\u00f9"
            ),
            listOf(
                "出|ch\u016b|đi ra ngoài",
                "出来|ch\u016b l\u00e1i",
                "出去|ch\u016b q\u00f9"
            ),
            listOf(
                "回|hu\u00ed|trở lại",
                "回来|hu\u00ed l\u00e1i",
                "回去|hu\u00ed q\u00f9"
            ),
            listOf(
                "过|gu\u00f2|đi qua",
                "过来|gu\u00f2 l\u00e1i",
                "过去|gu\u00f2 q\u00f9"
            ),
            listOf(
                "起|q\u01d0|đòn bẩy",
                "起来|q\u01d0 l\u00e1i",
                ""
            )
        )
        // Same layout with Thai translations; selected when viewMode is 9.
        directionalVerbsThai = listOf(
            listOf(
                "    ",
                "来|l\u00e1i|มา",
                "去|q\u00f9|ไป"
            ),
            listOf(
                "上|sh\u00e0ng|ขึ้น",
                "上来|sh\u00e0ng l\u00e1i",
                "上去|sh\u00e0ng q\u00f9"
            ),
            listOf(
                "下|xi\u00e0|ลงมา",
                "下来|xi\u00e0 l\u00e1i",
                "下去|xi\u00e0 q\u00f9"
            ),
            listOf(
                "进|j\u00ecn|เดินเข้า",
                "进来|j\u00ecn l\u00e1i",
                "进去|j\u00ecn q\u00f9"
            ),
            listOf(
                "出|ch\u016b|ออกไป",
                "出来|ch\u016b l\u00e1i",
                "出去|ch\u016b q\u00f9"
            ),
            listOf(
                "回|hu\u00ed|กลับมา",
                "回来|hu\u00ed l\u00e1i",
                "回去|hu\u00ed q\u00f9"
            ),
            listOf(
                "过|gu\u00f2|ผ่าน",
                "过来|gu\u00f2 l\u00e1i",
                "过去|gu\u00f2 q\u00f9"
            ),
            listOf(
                "起|q\u01d0|คันโยก",
                "起来|q\u01d0 l\u00e1i",
                ""
            )
        )
        // Same layout with Turkish translations; selected when viewMode is 14.
        directionalVerbsTurkish = listOf(
            listOf(
                "    ",
                "来|l\u00e1i|gel",
                "去|q\u00f9|şuraya git"
            ),
            listOf(
                "上|sh\u00e0ng|yukarı çık",
                "上来|sh\u00e0ng l\u00e1i",
                "上去|sh\u00e0ng q\u00f9"
            ),
            listOf(
                "下|xi\u00e0|şuraya git",
                "下来|xi\u00e0 l\u00e1i",
                "下去|xi\u00e0 q\u00f9"
            ),
            listOf(
                "进|j\u00ecn|girmek",
                "进来|j\u00ecn l\u00e1i",
                "进去|j\u00ecn q\u00f9"
            ),
            listOf(
                "出|ch\u016b|dışarı çık.",
                "出来|ch\u016b l\u00e1i",
                "出去|ch\u016b q\u00f9"
            ),
            listOf(
                "回|hu\u00ed|dönüş",
                "回来|hu\u00ed l\u00e1i",
                "回去|hu\u00ed q\u00f9"
            ),
            listOf(
                "过|gu\u00f2|şuraya git",
                "过来|gu\u00f2 l\u00e1i",
                "过去|gu\u00f2 q\u00f9"
            ),
            listOf(
                "起|q\u01d0|yükseltmek",
                "起来|q\u01d0 l\u00e1i",
                ""
            )
        )
        // Same layout with Indonesian translations; selected when viewMode is 15.
        directionalVerbsIndonesian = listOf(
            listOf(
                "    ",
                "来|l\u00e1i|datang",
                "去|q\u00f9|pergi"
            ),
            listOf(
                "上|sh\u00e0ng|naik",
                "上来|sh\u00e0ng l\u00e1i",
                "上去|sh\u00e0ng q\u00f9"
            ),
            listOf(
                "下|xi\u00e0|turun",
                "下来|xi\u00e0 l\u00e1i",
                "下去|xi\u00e0 q\u00f9"
            ),
            listOf(
                "进|j\u00ecn|masuk",
                "进来|j\u00ecn l\u00e1i",
                "进去|j\u00ecn q\u00f9"
            ),
            listOf(
                "出|ch\u016b|keluar",
                "出来|ch\u016b l\u00e1i",
                "出去|ch\u016b q\u00f9"
            ),
            listOf(
                "回|hu\u00ed|kembali",
                "回来|hu\u00ed l\u00e1i",
                "回去|hu\u00ed q\u00f9"
            ),
            listOf(
                "过|gu\u00f2|lulus",
                "过来|gu\u00f2 l\u00e1i",
                "过去|gu\u00f2 q\u00f9"
            ),
            listOf(
                "起|q\u01d0|tuas",
                "起来|q\u01d0 l\u00e1i",
                ""
            )
        )
        // Same layout with Spanish translations; selected when viewMode is 4.
        directionalVerbsSpanish = listOf(
            listOf(
                "    ",
                "来|l\u00e1i|venir",
                "去|q\u00f9|ir"
            ),
            listOf(
                "上|sh\u00e0ng|subir",
                "上来|sh\u00e0ng l\u00e1i",
                "上去|sh\u00e0ng q\u00f9"
            ),
            listOf(
                "下|xi\u00e0|bajar",
                "下来|xi\u00e0 l\u00e1i",
                "下去|xi\u00e0 q\u00f9"
            ),
            listOf(
                "进|j\u00ecn|entrar",
                "进来|j\u00ecn l\u00e1i",
                "进去|j\u00ecn q\u00f9"
            ),
            listOf(
                "出|ch\u016b|salir",
                "出来|ch\u016b l\u00e1i",
                "出去|ch\u016b q\u00f9"
            ),
            listOf(
                "回|hu\u00ed|volver",
                "回来|hu\u00ed l\u00e1i",
                "回去|hu\u00ed q\u00f9"
            ),
            listOf(
                "过|gu\u00f2|pasar",
                "过来|gu\u00f2 l\u00e1i",
                "过去|gu\u00f2 q\u00f9"
            ),
            listOf(
                "起|q\u01d0|levantar",
                "起来|q\u01d0 l\u00e1i",
                ""
            )
        )
        // Same layout with English translations; used for every viewMode value that the selection
        // chain does not list.
        directionalVerbsEnglish = listOf(
            listOf(
                "    ",
                "来|l\u00e1i|come",
                "去|q\u00f9|go"
            ),
            listOf(
                "上|sh\u00e0ng|up",
                "上来|sh\u00e0ng l\u00e1i",
                "上去|sh\u00e0ng q\u00f9"
            ),
            listOf(
                "下|xi\u00e0|down",
                "下来|xi\u00e0 l\u00e1i",
                "下去|xi\u00e0 q\u00f9"
            ),
            listOf(
                "进|j\u00ecn|into",
                "进来|j\u00ecn l\u00e1i",
                "进去|j\u00ecn q\u00f9"
            ),
            listOf(
                "出|ch\u016b|out of",
                "出来|ch\u016b l\u00e1i",
                "出去|ch\u016b q\u00f9"
            ),
            listOf(
                "回|hu\u00ed|return",
                "回来|hu\u00ed l\u00e1i",
                "回去|hu\u00ed q\u00f9"
            ),
            listOf(
                "过|gu\u00f2|pass",
                "过来|gu\u00f2 l\u00e1i",
                "过去|gu\u00f2 q\u00f9"
            ),
            listOf(
                "起|q\u01d0|up, lift",
                "起来|q\u01d0 l\u00e1i",
                ""
            )
        )
        // Same layout with German translations; selected when viewMode is 6.
        directionalVerbsGerman = listOf(
            listOf(
                "    ",
                "来|l\u00e1i|kommen",
                "去|q\u00f9|gehen"
            ),
            listOf(
                "上|sh\u00e0ng|auf",
                "上来|sh\u00e0ng l\u00e1i",
                "上去|sh\u00e0ng q\u00f9"
            ),
            listOf(
                "下|xi\u00e0|unten",
                "下来|xi\u00e0 l\u00e1i",
                "下去|xi\u00e0 q\u00f9"
            ),
            listOf(
                "进|j\u00ecn|in",
                "进来|j\u00ecn l\u00e1i",
                "进去|j\u00ecn q\u00f9"
            ),
            listOf(
                "出|ch\u016b|aus",
                "出来|ch\u016b l\u00e1i",
                "出去|ch\u016b q\u00f9"
            ),
            listOf(
                "回|hu\u00ed|Rückkehr",
                "回来|hu\u00ed l\u00e1i",
                "回去|hu\u00ed q\u00f9"
            ),
            listOf(
                "过|gu\u00f2|überholen",
                "过来|gu\u00f2 l\u00e1i",
                "过去|gu\u00f2 q\u00f9"
            ),
            listOf(
                "起|q\u01d0|hoch, anheben",
                "起来|q\u01d0 l\u00e1i",
                ""
            )
        )
        // Same layout with Hungarian translations; selected when viewMode is 16.
        directionalVerbsHungarian = listOf(
            listOf(
                "    ",
                "来|l\u00e1i|gyere",
                "去|q\u00f9|menj"
            ),
            listOf(
                "上|sh\u00e0ng|fel",
                "上来|sh\u00e0ng l\u00e1i",
                "上去|sh\u00e0ng q\u00f9"
            ),
            listOf(
                "下|xi\u00e0|le",
                "下来|xi\u00e0 l\u00e1i",
                "下去|xi\u00e0 q\u00f9"
            ),
            listOf(
                "进|j\u00ecn|a  címre.",
                "进来|j\u00ecn l\u00e1i",
                "进去|j\u00ecn q\u00f9"
            ),
            listOf(
                "出|ch\u016b|a",
                "出来|ch\u016b l\u00e1i",
                "出去|ch\u016b q\u00f9"
            ),
            listOf(
                "回|hu\u00ed|visszatérés",
                "回来|hu\u00ed l\u00e1i",
                "回去|hu\u00ed q\u00f9"
            ),
            listOf(
                "过|gu\u00f2|passz",
                "过来|gu\u00f2 l\u00e1i",
                "过去|gu\u00f2 q\u00f9"
            ),
            listOf(
                "起|q\u01d0|fel, felemelni\n",
                "起来|q\u01d0 l\u00e1i",
                ""
            )
        )
    }

    /**
     * Static helpers that serve as targets for listeners and posted work; each takes the fragment
     * explicitly and reads its private fields.
     */
    companion object {
        @JvmStatic
        fun refreshValuesAndHideProgress(fragment: ReferenceLocativesFragment) {
            // Builds the grid and then hides the spinner. It runs from the post in onCreateView,
            // after progressBar has been bound there.
            fragment.setValues()
            // GONE removes the spinner from layout entirely instead of only hiding it.
            fragment.progressBar.visibility = View.GONE
        }

        @JvmStatic
        fun advanceSoundQueue(indexRef: Ref.IntRef, sound: List<String>, fragment: ReferenceLocativesFragment, utteranceId: String?) {
            // Runs when a TTS utterance completes. It advances the counter, and if the new entry
            // is a raw sound name it starts playSound from there; if the entry is another TTS
            // word, nothing more plays. The counter must still be inside sound after the
            // increment.
            indexRef.element++
            if (sound[indexRef.element] != "de5" && sound[indexRef.element] != "le5") {
                fragment.playSound(sound, indexRef.element)
            }
            // Clearing the engine's listener stops later utterances from re-entering this chain.
            ApplicationController.instance.tts?.setOnUtteranceCompletedListener(null)
        }

        @JvmStatic
        fun onBackButtonClick(fragment: ReferenceLocativesFragment, view: View?) {
            // Acts only when activity was set, which happens only in non-details mode.
            if (fragment.activity != null) {
                fragment.activity!!.onBackPressed()
            }
        }

        @JvmStatic
        fun advanceSoundQueueFromTts(indexRef: Ref.IntRef, sound: List<String>, fragment: ReferenceLocativesFragment, utteranceId: String?) {
            // Takes the same steps as advanceSoundQueue; used when the TTS step was reached from a
            // MediaPlayer completion inside playSound.
            indexRef.element++
            if (sound[indexRef.element] != "de5" && sound[indexRef.element] != "le5") {
                fragment.playSound(sound, indexRef.element)
            }
            ApplicationController.instance.tts?.setOnUtteranceCompletedListener(null)
        }

        @JvmStatic
        fun onParametersMenuClick(fragment: ReferenceLocativesFragment, item: MenuItem): Boolean {
            // Opens the same dialog as onOptionsItemSelected and returns true to report the click
            // as handled.
            fragment.showParameters()
            return true
        }

        @JvmStatic
        fun startPreparedPlayback(fragment: ReferenceLocativesFragment, mediaPlayer: MediaPlayer?) {
            // Works on fragment.mediaPlayer rather than the player passed in by the callback.
            // Volume is set to full on both channels first.
            if (fragment.mediaPlayer != null) fragment.mediaPlayer!!.setVolume(1.0f, 1.0f)
            // On API 23 and later, the speed is reset to 1.0 through playbackParams, and any
            // exception from that call is ignored so playback still starts.
            if (fragment.mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    fragment.mediaPlayer!!.playbackParams = fragment.mediaPlayer!!.playbackParams.setSpeed(1.0f)
                } catch (ignored: Exception) {
                }
            }
            // Starts the current player, provided onDestroy has not already set it to null.
            if (fragment.mediaPlayer != null) fragment.mediaPlayer!!.start()
        }

        @JvmStatic
        fun onChineseItemClick(fragment: ReferenceLocativesFragment, chinese: String, view: View?) {
            // Forwards the tapped character string from a card to showChineseDetails.
            fragment.showChineseDetails(chinese)
        }
    }
}
