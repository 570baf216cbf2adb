/*
 * Shows a reference screen of colour words as tappable cards, each with a colour swatch,
 * characters, romanization and translation. onCreateView picks one of two toolbar setups from the
 * isDetails flag, calls setData to fill allColors with a fixed list of VocabularyEntry values, and
 * posts refreshColors, which runs setColors to build the cards two per row and then hides the
 * progress bar. The settings dialog opened by showParameters writes two display flags into the
 * shared ApplicationController preferences and rebuilds the cards when it closes. setColors and
 * the nested FlexboxAdapter both read those flags while drawing. Tapping a card passes its
 * characters to showChineseDetails.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import app.database.ReferenceType
import app.database.VocabularyEntry

import com.google.android.material.card.MaterialCardView
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils

import app.callbacks.MessageDialog
import helpers.MenuHelper

class ReferenceColorsFragment(
    private val type: ReferenceType? = null,
    private var isDetails: Boolean = false
) : CustomFragment() {
    /**
     * Set only in onCreateView when isDetails is false, so in details mode it stays null: the back
     * action then does nothing, and showParameters falls back to MainActivity.instance.
     */
    private var activity: CustomActivity? = null
    /**
     * Overwritten in onCreateView from the "type" argument, or set to ReferenceType.Colors when
     * that argument is missing or not a ReferenceType.
     */
    private var referenceType: ReferenceType = ReferenceType.None
    private var layoutColors: LinearLayout? = null
    /**
     * Filled by setData before setColors runs. It is read in pairs, so its size must stay even.
     */
    private var allColors: List<VocabularyEntry> = listOf()

    /**
     * Declared lateinit but never assigned here, so reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainLayout: FrameLayout
    /**
     * Assigned in onCreateView before refreshColors is posted, so refreshColors can hide it
     * without a null check.
     */
    lateinit var progressBar: ProgressBar
    lateinit var toolbar: Toolbar

    /**
     * The static functions forward to the private handlers below, so callers outside the instance
     * can reach them through the fragment they are passed.
     */
    companion object {
        var colors: List<VocabularyEntry>? = null

        // The handlers of the listener classes (FragmentClickListener, FragmentMenuItemListener,
        // FragmentRunnable, listeners.click.ClickListener).
        @JvmStatic
        fun onViewClick(fragment: ReferenceColorsFragment, view: View) = fragment.onNavigationClick(view)

        @JvmStatic
        fun onMenuItemClick(fragment: ReferenceColorsFragment, item: MenuItem): Boolean = fragment.onMenuItemSelected(item)

        @JvmStatic
        fun onPosted(fragment: ReferenceColorsFragment) = fragment.refreshColors()

        @JvmStatic
        fun onColorClick(fragment: ReferenceColorsFragment, entry: VocabularyEntry, view: View) = fragment.onColorClicked(entry)
    }

    /**
     * Used both as the toolbar navigation listener and through onViewClick. The view argument is
     * ignored.
     */
    private fun onNavigationClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Any item routed here opens the settings dialog and reports the event as handled.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        showParameters()
        return true
    }

    /**
     * Runs from the post in onCreateView. The cards are built first, and only then is the spinner
     * removed.
     */
    private fun refreshColors() {
        setColors()
        progressBar.visibility = View.GONE
    }

    private fun onColorClicked(entry: VocabularyEntry) {
        showChineseDetails(entry.characters)
    }

    /**
     * Builds the card grid from allColors into layoutColors. It runs on first display and again
     * after a settings change. The LayoutParams objects are created once per call and shared by
     * every view of the same kind.
     */
    @SuppressLint("SetTextI18n")
    fun setColors() {
        // Clearing comes first so a rebuild after the settings dialog replaces the old rows
        // instead of appending to them. It also happens when the fragment is detached and the
        // method returns on the next line.
        layoutColors?.removeAllViews()

        val context = this.context ?: return

        // Width 0 with weight 1 makes the two cards of a row split its width equally, with 20 dp
        // side and 10 dp top and bottom margins.
        val layoutParamsCard = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                Utils.dpToPx(context, 20.0f).toInt(),
                Utils.dpToPx(context, 10.0f).toInt(),
                Utils.dpToPx(context, 20.0f).toInt(),
                Utils.dpToPx(context, 10.0f).toInt()
            )
            weight = 1f
            gravity = Gravity.CENTER_VERTICAL
        }
        // Fixed 30 dp square for the colour swatch, with 4 dp on every side.
        val layoutParamsCardChild = LinearLayout.LayoutParams(
            Utils.dpToPx(context, 30.0f).toInt(),
            Utils.dpToPx(context, 30.0f).toInt()
        ).apply {
            setMargins(
                Utils.dpToPx(context, 4.0f).toInt(),
                Utils.dpToPx(context, 4.0f).toInt(),
                Utils.dpToPx(context, 4.0f).toInt(),
                Utils.dpToPx(context, 4.0f).toInt()
            )
            gravity = Gravity.CENTER
        }
        // The icon is 28 dp, 2 dp smaller than the swatch it sits in, and is nudged 0.5 dp down.
        val layoutParamsCardImageViewChild = LinearLayout.LayoutParams(
            Utils.dpToPx(context, 28.0f).toInt(),
            Utils.dpToPx(context, 28.0f).toInt()
        ).apply {
            setMargins(
                Utils.dpToPx(context, 0.0f).toInt(),
                Utils.dpToPx(context, 0.5f).toInt(),
                Utils.dpToPx(context, 0.0f).toInt(),
                Utils.dpToPx(context, 0.0f).toInt()
            )

            gravity = Gravity.CENTER
        }
        val layoutParamsChild = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }

        // Two colors per line
        for (i in 0..allColors.lastIndex step 2) {
            // With step 2, the loop takes indices 0, 2, 4 and so on. Each row shows entries i and
            // i+1, so the 22 entries from setData give 11 rows. An odd size would make allColors[i
            // + 1] go out of range on the last row.
            val layoutLine = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
            }
            for (entry in listOf(allColors[i], allColors[i + 1])) {
                val layoutColor = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = layoutParamsCard
                    setOnClickListener {
                        onColorClicked(entry)
                    }
                }

                val cardColor = MaterialCardView(context, null).apply {
                    // The entry's id field is used directly as the colour int for the swatch.
                    setCardBackgroundColor(entry.id)
                    radius = context.resources.getDimension(R.dimen.card_round_20)
                    setStrokeColor(Utils.getColor(context, R.color.md_grey_100))
                    strokeWidth = Utils.dpToPx(context, 2.0f).toInt()
                    layoutParams = layoutParamsCardChild
                }
                layoutColor.addView(cardColor)
                // sortOrder is used here as a drawable resource id. Only entries with a non-null
                // value get a white-tinted icon on top of the swatch, which in setData are the
                // first two.
                entry.sortOrder?.let { drawable ->
                    val imageView = ImageView(context).apply {
                        setImageResource(drawable)
                        setColorFilter(Utils.getColor(context, R.color.md_white_1000))
                        setPadding(0, 1, 0, 0)
                        layoutParams = layoutParamsCardImageViewChild
                    }
                    cardColor.addView(imageView)
                }

                val textViewChinese = TextView(context).apply {
                    text = entry.characters
                    setTextColor(Utils.getColor(context, R.color.colorReferenceCharacters))
                    typeface = ResourcesCompat.getFont(context, R.font.jf_regular)
                    textSize = 32f
                    setShadowLayer(2f, 0f, 0f, Utils.getColor(context, R.color.md_grey_800))
                    layoutParams = layoutParamsChild
                }
                layoutColor.addView(textViewChinese)

                val textViewCantonese = TextView(context).apply {
                    text = Utils.formatRomanization(entry.romanization, true)
                    setTextColor(Utils.getColor(context, R.color.colorReferenceRomanization))
                    // Visibility follows the global preference at build time, so toggling it needs
                    // a rebuild, which showParameters triggers on close.
                    visibility = if (ApplicationController.instance.preferences.referenceShowPinyin) View.VISIBLE else View.GONE
                    textSize = 13f
                    layoutParams = layoutParamsChild
                }
                layoutColor.addView(textViewCantonese)

                // Only the text after the last pipe is shown. For example, "1|" plus the
                // light-colour string displays just that string, while entries without a pipe show
                // their translation unchanged.
                val translation =
                    if (entry.translation.contains("|")) entry.translation.split("|").last() else entry.translation

                val textViewEnglish = TextView(context).apply {
                    text = translation
                    setTextColor(Utils.getColor(context, R.color.md_white_1000))
                    visibility = if (ApplicationController.instance.preferences.referenceShowTranslation) View.VISIBLE else View.GONE
                    textSize = 16f
                    layoutParams = layoutParamsChild
                }
                layoutColor.addView(textViewEnglish)

                layoutLine.addView(layoutColor)
            }
            layoutColors?.addView(layoutLine)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showParameters() {
        val context = this.context

        val values = arrayOf(
            Utils.getString(context, R.string.show_transcription),
            Utils.getString(context, R.string.show_translation)
        )

        // Order matches values: index 0 is the transcription flag and index 1 is the translation
        // flag. The callback relies on those same ids.
        val checkedItems = booleanArrayOf(
            ApplicationController.instance.preferences.referenceShowPinyin,
            ApplicationController.instance.preferences.referenceShowTranslation
        )

        // Set when a setting changes, so the colors are redrawn on close
        var updated = false

        // id is the position in values, so 0 maps to referenceShowPinyin and 1 to
        // referenceShowTranslation. Preferences are saved on every toggle, not once at the end.
        val callback =  { id: Int, isChecked: Boolean ->
            if (id == 0) {
                ApplicationController.instance.preferences.referenceShowPinyin = isChecked
            }
            if (id == 1) {
                ApplicationController.instance.preferences.referenceShowTranslation = isChecked
            }
            ApplicationController.instance.preferences.save()
            updated = true
        }

        // Rebuilds only if at least one toggle happened, so closing without changes leaves the
        // existing views in place.
        val cancelClick = {
            if (updated) {
                setColors()
            }
        }

        val messageDialog = MessageDialog()
        messageDialog.showChecks(
            activity = activity ?: MainActivity.instance!!,
            iconId = R.drawable.dialog_icon_settings_2,
            title = Utils.getString(context, R.string.string_parameters),
            choiceItems = values.toList(),
            choiceMode = 1,
            checkedItems = checkedItems.toList(),
            callback = callback,
            cancelClick = cancelClick
        )

    }

    /**
     * Reached only in the non-details mode, where setHasOptionsMenu(true) was called. In details
     * mode the toolbar inflates the same menu itself.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_reference, menu)
        MenuHelper.styleMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Saving isDetails lets onCreateView restore the same toolbar mode after recreation, even when
     * the constructor default is used.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isDetails", isDetails)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A saved value takes priority over the constructor argument. The current value acts only
        // as the fallback when the key is absent.
        savedInstanceState?.let { isDetails = it.getBoolean("isDetails", isDetails) }
        referenceType = arguments?.getSerializable("type") as? ReferenceType
            ?: ReferenceType.Colors

        val view = inflater.inflate(R.layout.fragment_colors, container, false)
        currentView = view
        toolbar = view.findViewById(R.id.toolbar)

        // In standalone mode the toolbar becomes the activity's action bar, and the menu goes
        // through onCreateOptionsMenu and onOptionsItemSelected. In details mode the toolbar keeps
        // its own menu, and the settings item is wired directly.
        if (!isDetails) {
            activity = requireActivity() as CustomActivity
            activity?.setSupportActionBar(toolbar)
            activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity?.title = Utils.getString(context, R.string.string_colors)
            toolbar.title = Utils.getString(context, R.string.string_colors)
            toolbar.setNavigationIcon(R.drawable.arrow_left)
            toolbar.setNavigationOnClickListener {
                onNavigationClick(it)
            }
            setHasOptionsMenu(true)
        } else {
            toolbar.navigationIcon = null
            toolbar.title = Utils.getString(context, R.string.string_colors)
            toolbar.inflateMenu(R.menu.menu_fragment_reference)
            toolbar.menu?.findItem(R.id.menu_reference_settings)?.setOnMenuItemClickListener {
                onMenuItemSelected(it)
            }
        }

        layoutColors = currentView?.findViewById(R.id.layout_colors)
        // The non-null assertion is safe to rely on only because currentView was set from the
        // inflated view a few lines above.
        progressBar = currentView!!.findViewById(R.id.progress_bar)
        setData()

        // Building is deferred to the view's message queue, so onCreateView returns first and the
        // progress bar can show until refreshColors fills the layout.
        currentView?.post { refreshColors() }

        return view
    }

    /**
     * Every item is reported as handled, but only the settings item does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_reference_settings -> showParameters()
        }
        return true
    }

    /**
     * Rebuilds the fixed colour list. The first two entries carry an icon in sortOrder and a
     * numbered "n|" prefix in the translation. setColors strips that prefix by taking the part
     * after the last pipe, and FlexboxAdapter by taking the part after the first.
     */
    fun setData() {
        allColors = listOf(
            VocabularyEntry(Utils.getColor(context, R.color.colorDarkBeige), "淺～", "cin2 ～", "1|" + Utils.getString(context, R.string.color_light), R.drawable.reference_colors_extra_light),
            VocabularyEntry(Utils.getColor(context, R.color.colorDarkBeige), "深～", "sam1 ～", "2|" + Utils.getString(context, R.string.color_dark), R.drawable.reference_colors_extra_dark),
            VocabularyEntry(Utils.getColor(context, R.color.colorRed), "紅色", "hung4 sik1", Utils.getString(context, R.string.color_red), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorPink), "粉色", "fan2 sik1", Utils.getString(context, R.string.color_pink), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorOrange), "橙色", "caang2 sik1", Utils.getString(context, R.string.color_orange), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorYellow), "黃色", "wong4 sik1", Utils.getString(context, R.string.color_yellow), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorGreen), "綠色", "luk6 sik1", Utils.getString(context, R.string.color_green), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorBlue), "藍色", "laam4 sik1", Utils.getString(context, R.string.color_blue), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorLightBlue), "淺藍色", "cin2 laam4 sik1", Utils.getString(context, R.string.color_light_blue), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorDarkBlue), "深藍色", "sam1 laam4 sik1", Utils.getString(context, R.string.color_dark_blue), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorPurple), "紫色", "zi2 sik1", Utils.getString(context, R.string.color_purple), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorBlueGreen), "藍綠色", "laam4 luk6 sik1", Utils.getString(context, R.string.color_teal), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorWhite), "白色", "baak6 sik1", Utils.getString(context, R.string.color_white), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorGreyViolet), "灰色", "fui1 sik1", Utils.getString(context, R.string.color_grey), null),
            VocabularyEntry(Utils.getColor(context, android.R.color.black), "黑色", "hak1 sik1", Utils.getString(context, R.string.color_black), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorBrown), "褐色", "hot3 sik1", Utils.getString(context, R.string.color_brown), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorChocolate), "棕色", "zung1 sik1", Utils.getString(context, R.string.color_chocolate), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorBrownViolet), "咖啡色", "gaa3 fe1 sik1", Utils.getString(context, R.string.color_coffee), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorDarkBrown), "棕褐色", "zung1 hot3 sik1", Utils.getString(context, R.string.color_tan), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorGold), "金色", "gam1 sik1", Utils.getString(context, R.string.color_gold), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorSilver), "銀色", "ngan4 sik1", Utils.getString(context, R.string.color_silver), null),
            VocabularyEntry(Utils.getColor(context, R.color.colorCopper), "古銅色", "gu2 tung4 sik1", Utils.getString(context, R.string.color_bronze), null)
        )
    }

    /**
     * RecyclerView version of the colour cards. Like setColors, it hides the transcription and
     * translation according to the current settings.
     */
    class FlexboxAdapter(var context: Context, var arrayList: List<VocabularyEntry>, var fragment: ReferenceColorsFragment) : RecyclerView.Adapter<FlexboxAdapter.ViewHolder>() {
        /**
         * Shared by all holders, so the one-second gate applies across the whole list rather than
         * per card.
         */
        var lastClickTime: Long = 0

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val entry = arrayList[position]

            holder.cardView.setCardBackgroundColor(entry.id)

            // The holder's icon view is reused between positions, so it must be hidden explicitly
            // when an entry has no drawable. Otherwise a recycled holder would keep the previous
            // icon.
            entry.sortOrder?.let { value ->
                with(holder.imageView) {
                    visibility = View.VISIBLE
                    setImageResource(value)
                }
            } ?: run {
                holder.imageView.visibility = View.GONE
            }

            // Shows the part before the first pipe. For example, "a|b" displays "a", and text
            // without a pipe is shown whole.
            val mandarinSplit = entry.characters.split("|")
            val mandarinValue =  if (entry.characters.contains("|")) mandarinSplit.first() else entry.characters
            holder.textViewChinese.text = mandarinValue

            if (ApplicationController.instance.preferences.referenceShowPinyin) {
                holder.textViewTranscription.text = Utils.formatRomanization(entry.romanization, true)
                holder.textViewTranscription.visibility = View.VISIBLE
            }
            else holder.textViewTranscription.visibility = View.GONE

            if (ApplicationController.instance.preferences.referenceShowTranslation) {
                val englishSplit = entry.translation.split("|")
                // Takes the second piece. For example, "2|dark" shows "dark", while text without a
                // pipe is used as is.
                val englishValue =  if (entry.translation.contains("|")) englishSplit[1] else entry.translation
                holder.textViewTranslation.text = englishValue
                holder.textViewTranslation.visibility = View.VISIBLE
            } else holder.textViewTranslation.visibility = View.GONE

            holder.layout.setOnClickListener {
                // Ignores taps less than 1000 ms after the last accepted one. For example, taps at
                // 5000 ms and 5400 ms elapsed open details only once, since 400 is less than 1000.
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    holder.layout.isEnabled = false

                    fragment.showChineseDetails(entry.characters)
                }

                holder.layout.isEnabled = true
            }
        }

        /**
         * One item per entry. The list is never changed by the adapter itself.
         */
        override fun getItemCount() = arrayList.count()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_color, parent, false))
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val layout: LinearLayout = itemView.findViewById(R.id.layout)
            val cardView: MaterialCardView = itemView.findViewById(R.id.cardview_color)
            val imageView: ImageView = itemView.findViewById(R.id.imageview)
            val textViewChinese: TextView = itemView.findViewById(R.id.textview_chinese)
            val textViewTranscription: TextView = itemView.findViewById(R.id.textview_transcription)
            val textViewTranslation: TextView = itemView.findViewById(R.id.textview_translation)

            init {
                // Elevation is set once per holder, when it is created: 14 on large screens and 7
                // otherwise.
                ViewCompat.setElevation(cardView, if (Utils.isLargeScreen(itemView.context)) 14f else 7f)
            }
        }
    }
}
