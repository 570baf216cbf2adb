/*
 * Shows a Cantonese romanisation reference screen. Depending on the ReferenceType, it shows either
 * a grid of syllables (finals by initials) split over five tabs, or three tables that map Yale,
 * IPA and Jyutping for onsets, codas and vowels. onCreateView resolves the type and sets up the
 * toolbar. It then either builds the tab bar and schedules setValues for the first tab, or calls
 * setPinyinRules. setValues builds each tab's rows once and caches them behind the groupNLoaded
 * flags. Tapping a syllable opens showPopup, which lists the toned forms found in the shared
 * reference data and plays them through playSound and startPlayback, which share the single
 * mediaPlayer field.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.reference.classes.PinyinData
import com.calderix.cantoneseguru.ui.study.StudyListsFragment
import app.callbacks.MessageDialog
import androidx.appcompat.content.res.AppCompatResources
import app.database.ReferenceType
import helpers.MenuHelper

/**
 * Both constructor values have defaults. type is used only when the fragment arguments carry no
 * "type" entry, and isDetails is overwritten from saved state when the view is recreated.
 */
class ReferencePinyinFragment(
    private val type: ReferenceType? = null,
    private var isDetails: Boolean = false
) : CustomFragment() {

    /**
     * Assigned from requireActivity only when isDetails is false. In details mode it stays null,
     * so onBackClick does nothing, and showParameters and showPopup fall back to
     * MainActivity.instance.
     */
    private var activity: CustomActivity? = null
    /**
     * Each flag is true once the rows of the matching tab have been built into its layoutRows
     * container. setValues then only toggles visibility. onCreateView and a changed display
     * setting clear all five flags.
     */
    var group1Loaded: Boolean = false
    var group2Loaded: Boolean = false
    var group3Loaded: Boolean = false
    var group4Loaded: Boolean = false
    var group5Loaded: Boolean = false

    /**
     * Outer containers for the five tabs. setValues hides all of them and then shows the one for
     * the selected tab.
     */
    private var layoutGroup1: FrameLayout? = null
    private var layoutGroup2: FrameLayout? = null
    private var layoutGroup3: FrameLayout? = null
    private var layoutGroup4: FrameLayout? = null
    private var layoutGroup5: FrameLayout? = null
    /**
     * Row containers inside the matching layoutGroup frames. setValues clears one and fills it
     * with the header row plus that tab's table rows.
     */
    private var layoutRows1: LinearLayout? = null
    private var layoutRows2: LinearLayout? = null
    private var layoutRows3: LinearLayout? = null
    private var layoutRows4: LinearLayout? = null
    private var layoutRows5: LinearLayout? = null

    /**
     * Assigned only for the Jyutping and Yale grid types, so it is uninitialised for every other
     * type.
     */
    lateinit var mainLayout: FrameLayout

    lateinit var progressBar: ProgressBar

    /**
     * Points to the horizontal tab bar on phones or the vertical one on tablets, whichever
     * setTabLayout picked.
     */
    @JvmField
    var tabLayout: TabLayout? = null

    lateinit var toolbar: Toolbar

    /**
     * Resolved in onCreateView. Decides which content is built and whether labels and syllables
     * are shown in Yale.
     */
    private var referenceType: ReferenceType = ReferenceType.None
    /**
     * The one player shared by every playback. playSound replaces it on each call, and onDestroy
     * releases it.
     */
    private var mediaPlayer: MediaPlayer? = null

    // The handlers of the listener classes (FragmentClickListener, FragmentMenuItemListener,
    // FragmentPreparedListener, FragmentRunnable).
    companion object {
        /**
         * Does nothing while the activity field is null, which is the case in details mode.
         */
        @JvmStatic
        fun onBackClick(fragment: ReferencePinyinFragment, view: View) {
            fragment.activity?.onBackPressed()
        }

        /**
         * Returns true to report the menu item as consumed.
         */
        @JvmStatic
        fun onParametersMenuItem(fragment: ReferencePinyinFragment, item: MenuItem): Boolean {
            fragment.showParameters()
            return true
        }

        /**
         * Runs from the prepared listener that playSound installs. It applies the speech-rate
         * preference and then starts the player stored in the fragment's mediaPlayer field.
         */
        @JvmStatic
        fun startPlayback(fragment: ReferencePinyinFragment, player: MediaPlayer?) {
            var playbackSpeed = 1.0f
            fragment.mediaPlayer?.setVolume(1.0f, 1.0f)

            try {
                // Maps the stored rate to a speed factor. For example, 0 gives 0.6, 1 gives 0.8,
                // and any other value, including 2, gives normal speed 1.0.
                when (ApplicationController.instance.preferences.speechRate) {
                    0 -> playbackSpeed = 0.6f
                    1 -> playbackSpeed = 0.8f
                    else -> playbackSpeed = 1.0f
                }
                // PlaybackParams exist only from API 23. On older devices the audio always plays
                // at normal speed, and any failure while setting the speed is ignored so playback
                // still starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    fragment.mediaPlayer?.let {
                        it.playbackParams = it.playbackParams.setSpeed(playbackSpeed)
                    }
                }
            } catch (e: Exception) {
            }

            // A start failure is swallowed, so the popup stays open with no sound.
            try {
                fragment.mediaPlayer?.start()
            } catch (ex: Exception) {
            }
        }

        /**
         * Builds the first tab and hides the progress bar, the same work onCreateView schedules
         * through post.
         */
        @JvmStatic
        fun showFirstGroup(fragment: ReferencePinyinFragment) {
            fragment.setValues(0)
            fragment.progressBar.visibility = View.GONE
        }
    }

    /**
     * Row labels of the syllable grid. The index of each entry must match the row index in
     * referenceData.pinyinTable, and setValues assigns index ranges 0–10, 11–18, 19–30, 31–43 and
     * 44–62 of these 63 entries to the five tabs.
     */
    private var rowsJyutping: List<String> = listOf(
        "i",
        "ip",
        "it",
        "ik",
        "im",
        "in",
        "ing",
        "iu",
        "yu",
        "yut",
        "yun",
        "u",
        "up",
        "ut",
        "uk",
        "um",
        "un",
        "ung",
        "ui",
        "e",
        "ep",
        "et",
        "ek",
        "em",
        "en",
        "eng",
        "ei",
        "eu",
        "eot",
        "eon",
        "eoi",
        "oe",
        "oet",
        "oek",
        "oeng",
        "oei",
        "o",
        "ot",
        "ok",
        "om",
        "on",
        "ong",
        "oi",
        "ou",
        "ap",
        "at",
        "ak",
        "am",
        "an",
        "ang",
        "ai",
        "au",
        "aa",
        "aap",
        "aat",
        "aak",
        "aam",
        "aan",
        "aang",
        "aai",
        "aau",
        "m",
        "ng"
    )

    /**
     * Header labels of the grid. The blank first entry sits above the row-label column, and header
     * cells line up with data cells only by position because both use the same fixed cell width.
     */
    private var columnsJyutping: List<String> = listOf(
        " ",
        "∅",
        "b",
        "p",
        "m",
        "f",
        "d",
        "t",
        "n",
        "l",
        "g",
        "k",
        "ng",
        "h",
        "gw",
        "kw",
        "w",
        "z",
        "c",
        "s",
        "j"
    )

    private var rowsYale: List<String> = listOf(
        "i",
        "ip",
        "it",
        "ik",
        "im",
        "in",
        "ing",
        "iu",
        "yu",
        "yut",
        "yun",
        "u",
        "up",
        "ut",
        "uk",
        "um",
        "un",
        "ung",
        "ui",
        "e",
        "ep",
        "et",
        "ek",
        "em",
        "en",
        "eng",
        "ei",
        "eu",
        "eot",
        "eun",
        "eui",
        "eut",
        "euk",
        "eung",
        "o",
        "ot",
        "ok",
        "om",
        "on",
        "ong",
        "oi",
        "ou",
        "ap",
        "at",
        "ak",
        "am",
        "an",
        "ang",
        "ai",
        "au",
        "aa",
        "aap",
        "aat",
        "aak",
        "aam",
        "aan",
        "aang",
        "aai",
        "aau",
        "m",
        "ng"
    )

    private var columsYale: List<String> = listOf(
        " ",
        "∅",
        "b",
        "p",
        "m",
        "f",
        "d",
        "t",
        "n",
        "l",
        "g",
        "k",
        "ng",
        "h",
        "gw",
        "kw",
        "w",
        "z",
        "c",
        "s",
        "j"
    )

    /**
     * Plays listFiles from index onward as one chain. Each call tears down the current player and
     * builds a new one for a single asset.
     */
    private fun playSound(context: Context, listFiles: List<String>, index: Int = 0) {
        var str: String
        // An index past the end of the list, including any index on an empty list, ends the chain
        // without playing anything.
        str = try {
            listFiles[index]
        } catch (e: Exception) {
            return
        }

        // The previous player is stopped and released before being replaced. Failures are ignored
        // because it may be in a state that rejects stop.
        try {
            this.mediaPlayer?.stop()
        } catch (ignored: Exception) {
        }
        try {
            this.mediaPlayer?.release()
        } catch (ignored: Exception) {
        }
        try {
            this.mediaPlayer = MediaPlayer()

            // Plays the remaining files one after the other
            if (listFiles.size > 1) {
                // Chains by recursion. For example, with ["ba1","ba2"] the first call plays ba1,
                // its completion calls playSound with index 1 for ba2, and ba2's completion
                // computes index 2, which is not below the size of 2, so the chain stops.
                this.mediaPlayer?.setOnCompletionListener { mediaPlayer ->
                    val idx = index + 1
                    if (idx < listFiles.size) {
                        playSound(context, listFiles, idx)
                    }
                }
            }

            // Playback starts only once asynchronous preparation finishes, in startPlayback.
            this.mediaPlayer?.setOnPreparedListener { player -> startPlayback(this, player) }

            // The asset holds the audio as base64 text
            val inputStream = context.assets.open(
                "pinyin/" + str.replace(" ", "")
            )
            val audioBase64 = inputStream.use { String(it.readBytes(), Charsets.UTF_8) }

            // The text is passed to the player as a base64 data URI with a WAV media type, not as
            // a file descriptor.
            this.mediaPlayer?.setDataSource("data:audio/wav;base64,$audioBase64")

            // prepareAsync returns immediately. A missing asset or bad data throws inside this try
            // and is only logged.
            this.mediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            try {
                Utils.logException(e)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Fills the rules view. Any exception is swallowed, so a failure partway leaves the remaining
     * tables unbuilt, for example when the card view is missing and the non-null assertion throws.
     */
    private fun setPinyinRules() {
        try {
            this.toolbar.title = this.requireContext().resources.getString(R.string.jyutping_rules)

            // In details mode the activity title is left alone, and only the fragment's own
            // toolbar shows the rules title.
            if (!this.isDetails) {
                this.activity?.setTitle(this.toolbar.title)
            }

            currentView?.findViewById<FrameLayout>(R.id.layout_group_pinyin_rules_details)
                ?.setVisibility(View.VISIBLE)

            val cardView = currentView?.findViewById<MaterialCardView>(R.id.layout_content_pinyin_rules)

            var radiusPix: Float

            // Dark mode uses twice the elevation, 14 instead of 7.
            radiusPix = if (Utils.isDarkMode(context)) 14f else 7f
            ViewCompat.setElevation(cardView!!, radiusPix)

            // Each row is ordered Yale, IPA, Jyutping, and the first row is the header with
            // localised column names. setTranscriptionTable relies on exactly three entries per
            // row.
            val onsets = listOf(
                listOf(
                    Utils.getString(context, R.string.yale),
                    "IPA",
                    Utils.getString(context, R.string.jyutping)
                ),
                listOf("b", "p", "b"),
                listOf("p", "pʰ", "p"),
                listOf("m", "m", "m"),
                listOf("f", "f", "f"),
                listOf("d", "t", "d"),
                listOf("t", "tʰ", "t"),
                listOf("n", "n", "n"),
                listOf("l", "l", "l"),
                listOf("g", "k", "g"),
                listOf("k", "kʰ", "k"),
                listOf("ng", "ŋ", "ng"),
                listOf("h", "h", "h"),
                listOf("j", "ts", "z"),
                listOf("ch", "tsʰ", "c"),
                listOf("s", "s", "s"),
                listOf("y", "j", "j"),
                listOf("gw", "kʷ", "gw"),
                listOf("kw", "kʷʰ", "kw"),
                listOf("w", "w", "w")
            )

            currentView?.findViewById<LinearLayout>(R.id.layout_table_onsets)
                ?.let { setTranscriptionTable(onsets, it) }

            val codasLayout = currentView?.findViewById<LinearLayout>(R.id.layout_table_codas)

            val codas = listOf(
                listOf(
                    Utils.getString(context, R.string.yale),
                    "IPA",
                    Utils.getString(context, R.string.jyutping)
                ),
                listOf("m", "m", "m"),
                listOf("n", "n", "n"),
                listOf("ng", "ŋ", "ng"),
                listOf("p", "p˺", "p"),
                listOf("t", "t˺", "t"),
                listOf("k", "k˺", "k")
            )

            codasLayout?.let { setTranscriptionTable(codas, it) }

            val vowelsLayout = currentView?.findViewById<LinearLayout>(R.id.layout_table_vowels)

            // Some Yale cells append a localised note after the letter, so two rows can share a
            // Yale letter but differ in IPA, such as "a" for ɐ and for aː.
            val vowels = listOf(
                listOf(
                    Utils.getString(context, R.string.yale),
                    "IPA",
                    Utils.getString(context, R.string.jyutping)
                ),
                listOf("i", "i", "i"),
                listOf("i " + Utils.getString(context, R.string.vowel_note_i_u), "ɪ", "i"),
                listOf("yu", "y", "yu"),
                listOf("u", "u", "u"),
                listOf("u " + Utils.getString(context, R.string.vowel_note_i_u), "ʊ", "u"),
                listOf("e", "ɛ", "e"),
                listOf("o", "ɔ", "o"),
                listOf("eu", "ɶ", "oe"),
                listOf("eu " + Utils.getString(context, R.string.vowel_note_eu), "ɵ", "oe"),
                listOf("a " + Utils.getString(context, R.string.vowel_note_a), "ɐ", "a"),
                listOf("a " + Utils.getString(context, R.string.vowel_note_a), "aː", "aa"),
                listOf("iu", "iu", "iu"),
                listOf("eui", "ɵy", "eoi"),
                listOf("ui", "uy", "ui"),
                listOf("ei", "ei", "ei"),
                listOf("oi", "ɔy", "oi"),
                listOf("ou", "ou", "ou"),
                listOf("ai", "ɐi", "ai"),
                listOf("au", "ɐu", "au"),
                listOf("aai", "aːi", "aai"),
                listOf("aau", "aːu", "aau")
            )

            vowelsLayout?.let { setTranscriptionTable(vowels, it) }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Chooses the tab bar for the device type, adds the five tabs whose labels match the row
     * ranges in setValues, and wires selection to setValues.
     */
    private fun setTabLayout() {
        // On tablets the vertical bar is shown and the horizontal one hidden. On phones both keep
        // their layout visibility.
        if (!Utils.isTablet()) {
            tabLayout = currentView?.findViewById<TabLayout>(R.id.tabLayoutReferencePinyin)
        } else {
            tabLayout = currentView?.findViewById<TabLayout>(R.id.tabLayoutVerticalReferencePinyin)
            tabLayout?.visibility = View.VISIBLE
            currentView?.findViewById<TabLayout>(R.id.tabLayoutReferencePinyin)?.let {
                it.visibility = View.GONE
            }
        }

        val tab01 = tabLayout?.newTab()
        tab01?.let { tabLayout?.addTab(it) }
        tab01?.setText("i")

        val tab02 = tabLayout?.newTab()
        tab02?.let { tabLayout?.addTab(it) }
        tab02?.setText("u")

        val tab03 = tabLayout?.newTab()
        tab03?.let { tabLayout?.addTab(it) }
        tab03?.setText("e")

        val tab04 = tabLayout?.newTab()
        tab04?.let { tabLayout?.addTab(it) }
        tab04?.setText("o")

        val tab05 = tabLayout?.newTab()
        tab05?.let { tabLayout?.addTab(it) }
        tab05?.setText("a/m/ng")

        // Selection happens before the listener is attached, so it does not build anything. The
        // first tab is built by the post in onCreateView.
        tabLayout?.selectTab(tabLayout!!.getTabAt(0))

        // The listener is stored in tabSelectedListener before being registered. Reselecting or
        // leaving a tab triggers no work.
        tabSelectedListener = (object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tabItem: TabLayout.Tab) {
                setValues(tabItem.position)
            }

            override fun onTabReselected(tabItem: TabLayout.Tab) {
            }

            override fun onTabUnselected(tabItem: TabLayout.Tab) {
            }
        })

        tabLayout?.addOnTabSelectedListener(tabSelectedListener!!)
    }

    /**
     * Appends one horizontal row per entry of data to layout. The first entry is styled as a
     * header.
     */
    private fun setTranscriptionTable(data: List<List<String>>, layout: LinearLayout) {
        // The first two columns are a fixed 80 dp wide. setMargins takes raw pixels, so the 4 and
        // 6 margins are not scaled by density.
        val params1: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(Utils.dpToPx(context, 80f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        params1.setMargins(4, 6, 4, 6)
        params1.gravity = Gravity.START

        // Zero width with weight 1 lets the third column take all the remaining width.
        val params1b: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        params1b.setMargins(4, 6, 4, 6)
        params1b.gravity = Gravity.START
        params1b.weight = 1f

        val corners: Int = Utils.dpToPx(context, 10f).toInt()
        var iCount = 0
        for (item: List<String> in data) {
            val tableRow: LinearLayout =
                LinearLayout(
                    this.requireContext()
                )
            tableRow.orientation = LinearLayout.HORIZONTAL

            val t1: TextView = TextView(requireContext())
            // Displayed order is IPA, Jyutping, then Yale, which differs from the Yale, IPA,
            // Jyutping order of the input lists.
            t1.text = item[1]
            t1.gravity = Gravity.START
            t1.setPadding(corners, corners, corners, corners)
            // The IPA column is bold on every row. The other two columns are bold only on the
            // header row.
            t1.setTypeface(null, Typeface.BOLD)
            // The header row (iCount 0) uses 10 sp text, and all other rows use 14 sp.
            if (iCount == 0) t1.textSize =
                10f
            else t1.textSize = 14f
            t1.layoutParams = params1
            tableRow.addView(t1)

            val t2: TextView = TextView(
                requireContext()
            )
            t2.text = item[2]
            t2.gravity = Gravity.START
            t2.setPadding(corners, corners, corners, corners)
            if (iCount == 0) {
                t2.setTypeface(null, Typeface.BOLD)
                t2.textSize = 10f
            } else t2.textSize =
                14f
            t2.layoutParams = params1
            tableRow.addView(t2)

            val t3: TextView = TextView(requireContext())
            t3.text = item[0]
            t3.gravity = Gravity.START
            t3.setPadding(corners, corners, corners, corners)
            if (iCount == 0) {
                t3.setTypeface(null, Typeface.BOLD)
                t3.textSize = 10f
            } else t3.textSize =
                14f
            t3.layoutParams = params1b
            tableRow.addView(t3)

            layout.addView(tableRow)
            iCount++
        }
    }

    /**
     * Shows the tab at tabIndex, building its rows on first use. Any index other than 0–3 maps to
     * the fifth tab.
     */
    @SuppressLint("SetTextI18n")
    internal fun setValues(tabIndex: Int) {
        // Returns at once when the fragment is not attached to a context.
        val context = getContext() ?: return

        var alreadyCreatedLayout = false
        var currentLayout: LinearLayout? = null
        var firstRow = 0
        var lastRow = 0
        var layoutGroup: FrameLayout? = null

        try {
            // All groups are hidden first, so exactly one group becomes visible on success and
            // none on failure.
            layoutGroup1?.setVisibility(View.GONE)
            layoutGroup2?.setVisibility(View.GONE)
            layoutGroup3?.setVisibility(View.GONE)
            layoutGroup4?.setVisibility(View.GONE)
            layoutGroup5?.setVisibility(View.GONE)

            // Each tab shows its own range of table rows
            when (tabIndex) {
                // firstRow and lastRow are inclusive indices into pinyinTable and rowsJyutping.
                // For example, tab 0 covers rows 0–10, "i" through "yun".
                0 -> {
                    layoutGroup = layoutGroup1
                    currentLayout = layoutRows1
                    alreadyCreatedLayout = group1Loaded
                    firstRow = 0
                    lastRow = 10
                }

                1 -> {
                    layoutGroup = layoutGroup2
                    currentLayout = layoutRows2
                    alreadyCreatedLayout = group2Loaded
                    firstRow = 11
                    lastRow = 18
                }

                2 -> {
                    layoutGroup = layoutGroup3
                    currentLayout = layoutRows3
                    alreadyCreatedLayout = group3Loaded
                    firstRow = 19
                    lastRow = 30
                }

                3 -> {
                    layoutGroup = layoutGroup4
                    currentLayout = layoutRows4
                    alreadyCreatedLayout = group4Loaded
                    firstRow = 31
                    lastRow = 43
                }

                else -> {
                    layoutGroup = layoutGroup5
                    currentLayout = layoutRows5
                    alreadyCreatedLayout = group5Loaded
                    firstRow = 44
                    lastRow = 62
                }
            }

            // A cached tab is only shown again. Nothing is rebuilt and no data is reread.
            if (alreadyCreatedLayout) {
                layoutGroup?.setVisibility(View.VISIBLE)
                return
            }

            // Clears anything left from an earlier build that failed partway before new rows are
            // added.
            currentLayout?.removeAllViews()

            val columnWidthPix: Int = Utils.dpToPx(
                context,
                80f
            ).toInt()

            val params1: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(columnWidthPix, ViewGroup.LayoutParams.WRAP_CONTENT)
            params1.setMargins(8, 12, 8, 12)
            params1.gravity = Gravity.CENTER

            val corners: Int = Utils.dpToPx(context, 10f).toInt()

            // The 14 dp value is used as vertical cell padding, not as a text size.
            val normalSizeSp: Int = Utils.dpToPx(context, 14f).toInt()

            var tableRow: LinearLayout =
                LinearLayout(requireContext())
            tableRow.orientation = LinearLayout.HORIZONTAL

            var columnName: PinyinData.PinyinDataColumn
            var rowPinyin: PinyinData.PinyinDataRow = PinyinData.PinyinDataRow()

            // Builds the header row. The PinyinDataRow it fills is not attached to any view here.
            for (item: String in columnsJyutping) {
                columnName = PinyinData.PinyinDataColumn()

                var cellText = item
                // In Yale mode three initials are relabelled: z becomes j, c becomes ch, and j
                // becomes y. The other labels are the same in both systems.
                if (referenceType == ReferenceType.PinyinYale) {
                    cellText = if (cellText == "z") "j" else (if (cellText == "c") "ch" else (if (cellText == "j") "y" else cellText))
                }
                columnName.setText(cellText)

                if (item.trim().length == 0) {
                    columnName.isVisible = false
                }

                columnName.isHeader = true
                rowPinyin.columns.add(columnName)

                val t1: TextView = TextView(requireContext())
                t1.text = cellText
                t1.textSize = 14f
                t1.gravity = Gravity.CENTER
                t1.setPadding(corners, normalSizeSp, corners, normalSizeSp)
                t1.layoutParams = params1

                // Blank cells get no background, elevation or bold text, so the corner above the
                // row labels stays empty.
                if (cellText.trim().length > 0) {
                    val b = if (Utils.isDarkMode(context)) 14f else 7f
                    ViewCompat.setElevation(t1, b)
                    t1.setBackgroundResource(R.drawable.ripple_button_background_gold)
                    t1.setTextColor(Utils.getColor(context, R.color.app_color_light_regular))
                    t1.setTypeface(null, Typeface.BOLD)
                }

                tableRow.addView(t1)
            }

            currentLayout?.addView(tableRow)

            // Walks the whole table but renders only the rows inside the selected tab's range.
            for ((row, subGroup) in ApplicationController.instance.referenceData.pinyinTable.withIndex()) {
                if (firstRow > row || row > lastRow) continue

                tableRow = LinearLayout(requireContext())
                tableRow.orientation = LinearLayout.HORIZONTAL

                var cellText: String = rowsJyutping.get(row)
                // In Yale mode "aa" becomes "a", and any "eo" or "oe" becomes "eu". For example,
                // "eot" shows as "eut" and "oeng" as "eung".
                if (referenceType == ReferenceType.PinyinYale) {
                    cellText = if (cellText == "aa")
                        "a"
                    else {
                        if (cellText.contains("eo")) cellText.replace("eo", "eu")
                        else if (cellText.contains("oe")) cellText.replace("oe", "eu")
                        else cellText
                    }
                }

                var t1: TextView = TextView(requireContext())
                t1.text = cellText
                t1.textSize = 14f
                t1.gravity = Gravity.CENTER
                t1.setPadding(corners, normalSizeSp, corners, normalSizeSp)
                t1.layoutParams = params1

                if (cellText.trim().length > 0) {
                    val f = if (Utils.isDarkMode(context)) 14f else 7f
                    ViewCompat.setElevation(t1, f)
                    t1.setBackgroundResource(R.drawable.ripple_button_background_gold)
                    t1.setTextColor(Utils.getColor(context, R.color.app_color_light_regular))
                    t1.setTypeface(null, Typeface.BOLD)
                }

                tableRow.addView(t1)

                for (itemTable: String in subGroup) {
                    // The same trimmed Jyutping value is probed with tones 1 to 6. For example,
                    // "ba" is kept if any of "ba1" to "ba6" is in referenceData.syllables.
                    var syllable = itemTable.trim()

                    // Only syllables that exist with at least one tone are shown
                    if (ApplicationController.instance.referenceData.syllables.contains(syllable + "1") ||
                        ApplicationController.instance.referenceData.syllables.contains(syllable + "2") ||
                        ApplicationController.instance.referenceData.syllables.contains(syllable + "3") ||
                        ApplicationController.instance.referenceData.syllables.contains(syllable + "4") ||
                        ApplicationController.instance.referenceData.syllables.contains(syllable + "5") ||
                        ApplicationController.instance.referenceData.syllables.contains(syllable + "6")
                    ) {
                        // The tone check always runs on Jyutping. Conversion to Yale happens only
                        // for display.
                        if (referenceType == ReferenceType.PinyinYale) {
                            syllable = Utils.jyutpingToYale(syllable)
                        }
                    } else {
                        // A syllable with no toned form becomes a blank, unstyled, unclickable
                        // cell that still keeps its column position.
                        syllable = ""
                    }

                    t1 = TextView(requireContext())
                    t1.setText(syllable)
                    t1.textSize = 14f
                    t1.gravity = Gravity.CENTER
                    t1.setPadding(corners, normalSizeSp, corners, normalSizeSp)
                    t1.layoutParams = params1
                    if (syllable.trim().length > 0) {
                        val f = if (Utils.isDarkMode(context)) 14f else 7f
                        ViewCompat.setElevation(t1, f)
                        t1.setBackgroundResource(R.drawable.ripple_button_background)
                        // The popup receives the displayed form for its title and the trimmed
                        // Jyutping form for tone lookup and audio file names.
                        t1.setOnClickListener {
                            showPopup(syllable, itemTable.trim())
                        }
                    }

                    tableRow.addView(t1)
                }

                currentLayout?.addView(tableRow)
            }
        } catch (e: Exception) {
            // On failure the tab is neither shown nor marked loaded, so selecting it again retries
            // the build.
            Utils.logException(e)
            return
        }

        try {
            layoutGroup?.setVisibility(View.VISIBLE)

            // The loaded flag is set only after a full build, matching the index mapping above,
            // including the fallback to the fifth tab.
            when (tabIndex) {
                0 -> group1Loaded = true
                1 -> group2Loaded = true
                2 -> group3Loaded = true
                3 -> group4Loaded = true
                else -> group5Loaded = true
            }
        } catch (e: Exception) {
            Utils.logException(e)
        }
    }

    /**
     * Offers three display choices and saves the chosen index to the preferences. If a choice was
     * made, it discards all cached tabs and rebuilds the current one.
     */
    private fun showParameters() {
        val items = arrayOf(
            Utils.getString(context, R.string.settings_pinyin_display_jyutping),
            Utils.getString(context, R.string.settings_pinyin_display_yale),
            Utils.getString(context, R.string.settings_pinyin_display_jyutping_and_yale)
        )

        // Only the entry equal to the stored selection is checked. A stored value outside 0–2
        // leaves all three unchecked.
        val checkedItems = listOf(
            ApplicationController.instance.preferences.referencePinyinSelection == 0,
            ApplicationController.instance.preferences.referencePinyinSelection == 1,
            ApplicationController.instance.preferences.referencePinyinSelection == 2
        )

        var hasSelected = false
        val dialog = MessageDialog()
        // Throws if the activity field is null and MainActivity.instance is also null.
        val act = activity ?: MainActivity.instance!!
        dialog.showChecks(
            act,
            R.drawable.ic_warning_24_white,
            Utils.getString(context, R.string.settings_pinyin_display),
            items.toList(), 2,
            checkedItems.toList(),
            { value: Int, checked: Boolean ->
                ApplicationController.instance.preferences.referencePinyinSelection = value
                ApplicationController.instance.preferences.save()
                hasSelected = true
            }
        ) {
            // Resetting all five flags forces every tab to be rebuilt on its next visit, not just
            // the one rebuilt now.
            if (hasSelected) {
                group1Loaded = false
                group2Loaded = false
                group3Loaded = false
                group4Loaded = false
                group5Loaded = false

                // Falls back to the first tab when no tab bar exists.
                setValues(tabLayout?.selectedTabPosition ?: 0)
            }
        }
    }

    /**
     * Opens a dialog for one grid syllable with a button for each tone that exists. Each button
     * plays its own audio, and a separate button plays all of them in sequence.
     */
    @SuppressLint("RestrictedApi")
    private fun showPopup(pinyin: String, filterText: String) {
        val context = getContext() ?: return

        val act = activity ?: MainActivity.instance!!

        val dialog = Dialog(act)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.show_popup_group_syllables)

        // The window dims what lies behind it, and the dim amount is set to 0.4 below.
        val window = dialog.window
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )

        val cardView = dialog.findViewById<MaterialCardView>(R.id.cardViewPopupContent)
        if (cardView != null) {
            ViewCompat.setElevation(
                cardView,
                if (Utils.isDarkMode(context)) 25f else 7f
            )
        }

        val layout01 = dialog.findViewById<FrameLayout>(R.id.main_layout)

        val wlp = dialog.window?.attributes

        if (wlp != null) {
            wlp.alpha = 1.0f
            wlp.dimAmount = .4f
            wlp.windowAnimations = R.style.dialog_fade_animation

            // On phones the dialog spans the screen width, with 20 px side margins on its content.
            // On tablets it takes the width of StudyListsFragment's current view, or 600 px when
            // that is unavailable.
            if (!Utils.isTablet()) {
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT

                (layout01?.layoutParams as? FrameLayout.LayoutParams)?.marginStart = 20
                (layout01?.layoutParams as? FrameLayout.LayoutParams)?.marginEnd = 20
            } else {
                wlp.width = StudyListsFragment.instance?.currentView?.width ?: 600
            }

            dialog.window?.setBackgroundDrawable(null)
        }

        val tvSyllable = dialog.findViewById<View>(R.id.tvSyllable) as TextView
        // The syllable is inserted into the HTML string unescaped and shown in bold after the
        // localised word for syllable.
        tvSyllable.text = Utils.fromHtml(
            (Utils.getString(context, R.string.syllable) + " - <b>"
                    + pinyin + "</b>")
        )

        // The two lists stay parallel: result holds the displayed form and csResult holds the
        // Jyutping asset name at the same index.
        val result = ArrayList<String>()
        val csResult = ArrayList<String>()

        // For example, filterText "si" keeps only those of "si1" to "si6" that exist in
        // referenceData.syllables, and converts each kept one to Yale in Yale mode.
        for (i in 1..6) {
            var str = filterText + i

            if (!ApplicationController.instance.referenceData.syllables.contains(str)
            ) str = ""
            else {
                if (referenceType == ReferenceType.PinyinYale) str = Utils.jyutpingToYale(str)
            }

            if (str.isNotEmpty()) {
                result.add(str)
                csResult.add(filterText + i)
            }
        }

        val layoutSyllables = dialog.findViewById<LinearLayout>(R.id.layoutSyllables)

        val cornersDip = Utils.dpToPx(context, 2f).toInt()
        val corners = Utils.dpToPx(context, 10f).toInt()

        // Weight 1 on zero width makes all tone buttons share the row equally, for example each
        // one sixth of the width when six tones exist.
        val params =
            LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        params.weight = 1f
        params.setMargins(cornersDip, cornersDip, cornersDip, cornersDip)
        params.gravity = Gravity.CENTER

        var i = -1
        for (item in result) {
            i++

            val radioButton =
                MaterialButton(requireContext(), null)
            radioButton.setBackgroundColor(Utils.getColor(context, R.color.app_color_blue_dark_session))
            radioButton.setTextColor(Utils.getColor(context, R.color.app_color_light_regular_very_bright))

            radioButton.gravity = Gravity.CENTER
            radioButton.text = item
            radioButton.textSize = 8f
            radioButton.cornerRadius = context.resources.getDimension(R.dimen.lists_card_radius)
                .toInt()
            radioButton.layoutParams = params
            radioButton.setPadding(corners, corners, corners, corners)

            radioButton.iconGravity = MaterialButton.ICON_GRAVITY_TOP

            radioButton.setIconTintResource(R.color.app_color_icon_tint)

            radioButton.icon = AppCompatResources.getDrawable(
                context,
                R.drawable.ic_sound_16_white
            )

            // A per-iteration copy of i ties each button to its own csResult entry.
            val finalI = i
            radioButton.setOnClickListener {
                playSound(context, listOf(csResult.get(finalI)))
            }
            layoutSyllables.addView(radioButton)
        }

        val buttonPlayAll = dialog.findViewById<MaterialButton>(R.id.buttonPopupPlayAll)
        // Plays every existing tone in order, one after another, through playSound's completion
        // chain.
        buttonPlayAll.setOnClickListener {
            playSound(context, csResult.toList())
        }

        dialog.show()
    }

    /**
     * Adds the parameters menu only for the PinyinTable type.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (referenceType == ReferenceType.PinyinTable) {
            inflater.inflate(R.menu.pinyin_table_option_menu, menu)
            MenuHelper.styleMenu(menu)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only isDetails is saved. The reference type is read again from the arguments or constructor
     * on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isDetails", isDetails)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A saved value replaces the constructor value, and the constructor value is kept when the
        // key is absent.
        savedInstanceState?.let { isDetails = it.getBoolean("isDetails", isDetails) }
        // Argument "type" takes precedence, then the constructor type, then PinyinJyutping.
        referenceType =
            arguments?.getSerializable("type") as? ReferenceType
                ?: (type
                    ?: ReferenceType.PinyinJyutping)

        val view = inflater.inflate(R.layout.fragment_reference_pinyin, container, false)

        currentView = view

        this.toolbar = view.findViewById<Toolbar>(R.id.toolbar)

        // In standalone mode the toolbar becomes the activity's support action bar with a back
        // arrow, and its menu comes through onCreateOptionsMenu.
        if (!isDetails) {
            if (referenceType == ReferenceType.PinyinJyutping) {
                toolbar.title = this.requireContext().resources.getString(R.string.jyutping)
            } else if (referenceType == ReferenceType.PinyinYale) {
                toolbar.title = this.requireContext().resources.getString(R.string.yale)
            } else {
                toolbar.title = this.requireContext().resources.getString(R.string.jyutping_rules)
            }

            this.activity?.setTitle(toolbar.title)

            this.activity = this.requireActivity() as CustomActivity
            this.activity?.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
            activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            toolbar.setNavigationOnClickListener {
                this.activity?.onBackPressed()
            }

            setHasOptionsMenu(true)
        } else {
            // In details mode the toolbar stays local, with no back arrow, and its menu is
            // inflated and wired directly here.
            toolbar.navigationIcon = null

            if (referenceType == ReferenceType.PinyinTable) {
                toolbar.inflateMenu(R.menu.pinyin_table_option_menu)
                toolbar.menu?.findItem(R.id.pinyin_table_option_menu_parameters)
                    ?.setOnMenuItemClickListener {
                        showParameters()
                        true
                    }
            }
        }

        progressBar = currentView!!.findViewById<ProgressBar>(R.id.progress_bar)

        // Only the Jyutping and Yale types build the tabbed syllable grid.
        if (referenceType == ReferenceType.PinyinJyutping || referenceType == ReferenceType.PinyinYale) {
            mainLayout = currentView!!.findViewById<FrameLayout>(R.id.main_layout)

            layoutGroup1 = currentView?.findViewById<FrameLayout>(R.id.layout_group1_pinyin)
            layoutGroup2 = currentView?.findViewById<FrameLayout>(R.id.layout_group2_pinyin)
            layoutGroup3 = currentView?.findViewById<FrameLayout>(R.id.layout_group3_pinyin)
            layoutGroup4 = currentView?.findViewById<FrameLayout>(R.id.layout_group4_pinyin)
            layoutGroup5 = currentView?.findViewById<FrameLayout>(R.id.layout_group5_pinyin)

            layoutRows1 = currentView?.findViewById<LinearLayout>(R.id.tlRows1)
            layoutRows2 = currentView?.findViewById<LinearLayout>(R.id.tlRows2)
            layoutRows3 = currentView?.findViewById<LinearLayout>(R.id.tlRows3)
            layoutRows4 = currentView?.findViewById<LinearLayout>(R.id.tlRows4)
            layoutRows5 = currentView?.findViewById<LinearLayout>(R.id.tlRows5)

            // The flags are fields that outlive the view, while the freshly inflated containers
            // are empty. Without this reset, a recreated view would only show empty groups.
            group1Loaded = false
            group2Loaded = false
            group3Loaded = false
            group4Loaded = false
            group5Loaded = false

            setTabLayout()

            // Posting defers the first build until after onCreateView returns. The progress bar is
            // hidden only after that build has run.
            currentView?.post {
                setValues(0)
                progressBar.visibility = View.GONE
            }
        } else {
            // For every other type both tab bars and the grid container are hidden. Only
            // PinyinRules fills content, and every other type just hides the progress bar.
            currentView?.findViewById<FrameLayout>(R.id.layout_group_pinyin_table)
                ?.visibility = View.GONE

            currentView?.findViewById<TabLayout>(R.id.tabLayoutReferencePinyin)
                ?.visibility = View.GONE

            val tabLayoutVertical = currentView?.findViewById<TabLayout>(R.id.tabLayoutVerticalReferencePinyin)

            tabLayoutVertical?.visibility = View.GONE

            if (referenceType == ReferenceType.PinyinRules) {
                setPinyinRules()
            }

            progressBar.visibility = View.GONE
        }

        return view
    }

    /**
     * Releases the shared player and clears the field, so a late reference to it is not reused.
     */
    override fun onDestroy() {
        mediaPlayer?.let {
            it.release()
            mediaPlayer = null
        }

        super.onDestroy()
    }

    /**
     * Every item is reported as handled, including ones that are not the parameters item.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.pinyin_table_option_menu_parameters) {
            showParameters()
        }

        return true
    }
}
