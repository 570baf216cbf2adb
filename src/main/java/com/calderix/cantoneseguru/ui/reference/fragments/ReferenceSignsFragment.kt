/*
 * Shows the twelve zodiac signs as a two-column grid of image-and-text cells, topped by a banner
 * naming the current year's sign. onCreateView fills the sign list with setData, then posts
 * setYearSign and setShapes to run after the view is queued, and hides the progress bar when they
 * finish. A parameters dialog toggles the transcription and translation preferences and rebuilds
 * the grid when any of them changes. The fragment runs either standalone, owning the activity's
 * action bar, or in details mode, where its toolbar carries its own menu.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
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
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import app.database.PictureItem
import app.database.ReferenceType
import com.calderix.cantoneseguru.classes.Utils

import app.callbacks.MessageDialog
import helpers.MenuHelper

import java.util.Calendar
import java.util.Locale

/**
 * isDetails picks the toolbar mode and is carried across recreation through the saved-instance
 * bundle.
 */
class ReferenceSignsFragment(
    private val type: ReferenceType? = null,
    private var isDetails: Boolean = false
) : CustomFragment() {

    /**
     * Starts as None and is replaced in onCreateView from the "type" argument, falling back to
     * Astrology.
     */
    private var referenceType: ReferenceType = ReferenceType.None
    /**
     * Assigned only in non-details mode, so back navigation and the dialog host lookup through it
     * do nothing or fall back in details mode.
     */
    private var activity: CustomActivity? = null

    private var layoutSigns: LinearLayout? = null

    private var textViewYearSign: TextView? = null

    private var imageViewSign: ImageView? = null
    private var tabLayout: TabLayout? = null

    /**
     * These lateinit views are set in onCreateView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var mainLayout: FrameLayout
    lateinit var progressBar: ProgressBar

    /**
     * Filled by setData and read by setShapes, which walks it in pairs, so the list must have an
     * even size.
     */
    private var allSigns: List<PictureItem> = emptyList()

    companion object {
        var colors: List<PictureItem>? = null

        // The handlers of the listener classes (FragmentClickListener, FragmentMenuItemListener,
        // FragmentRunnable).
        @JvmStatic
        fun onBackClick(fragment: ReferenceSignsFragment, view: View) {
            // A null activity (details mode) turns this into a no-op.
            fragment.activity?.onBackPressed()
        }

        @JvmStatic
        fun onMenuItemClick(fragment: ReferenceSignsFragment, item: MenuItem): Boolean {
            fragment.showParameters()
            // Returning true marks the menu click as consumed.
            return true
        }

        @JvmStatic
        fun onPostedSetup(fragment: ReferenceSignsFragment) {
            // Same sequence as the post block in onCreateView: year banner, then grid, then hide
            // the spinner.
            fragment.setYearSign()
            fragment.setShapes()
            fragment.progressBar.visibility = View.GONE
        }

        @JvmStatic
        fun onSignClick(fragment: ReferenceSignsFragment, sign: PictureItem, view: View) {
            fragment.showChineseDetails(sign.chinese)
        }
    }

    private fun setData() {
        // Twelve entries; their order must match Utils.zodiacYears, which setShapes indexes with
        // the same running counter.
        allSigns = listOf(
            PictureItem("猴", "hau4", Utils.getString(context, R.string.animal_monkey), R.drawable.primary_monkey),
            PictureItem("雞", "gai1", Utils.getString(context, R.string.animal_rooster), R.drawable.primary_rooster),
            PictureItem("狗", "gau2", Utils.getString(context, R.string.animal_dog), R.drawable.primary_dog),
            PictureItem("豬", "zyu1", Utils.getString(context, R.string.animal_pig), R.drawable.primary_pig),
            PictureItem("鼠", "syu2", Utils.getString(context, R.string.animal_rat), R.drawable.primary_rat),
            PictureItem("牛", "ngau4", Utils.getString(context, R.string.animal_cow), R.drawable.primary_cow),
            PictureItem("虎", "fu2", Utils.getString(context, R.string.animal_tiger), R.drawable.primary_tiger),
            PictureItem("兔", "tou3", Utils.getString(context, R.string.animal_rabbit), R.drawable.primary_rabbit),
            PictureItem("龍", "lung4", Utils.getString(context, R.string.animal_dragon), R.drawable.primary_dragon),
            PictureItem("蛇", "se4", Utils.getString(context, R.string.animal_snake), R.drawable.primary_snake),
            PictureItem("馬", "maa5", Utils.getString(context, R.string.animal_horse), R.drawable.primary_horse),
            PictureItem("羊", "joeng4", Utils.getString(context, R.string.animal_goat), R.drawable.primary_goat)
        )
    }

    /**
     * Runs only in non-details mode, where setHasOptionsMenu(true) is called.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_parameters, menu)
        MenuHelper.styleMenu(menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreateView so a recreated fragment keeps its toolbar mode.
        outState.putBoolean("isDetails", isDetails)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing argument or one that is not a ReferenceType both fall back to Astrology.
        referenceType = arguments?.getSerializable("type") as? ReferenceType ?: ReferenceType.Astrology

        // A saved value overrides the constructor flag; the current flag is the default if the key
        // is absent.
        savedInstanceState?.let { isDetails = it.getBoolean("isDetails", isDetails) }

        val view = inflater.inflate(R.layout.fragment_reference_signs, container, false)
        this.currentView = view

        toolbar = view.findViewById(R.id.toolbar)
        // Standalone mode makes the fragment toolbar the activity's action bar, and its menu comes
        // through onCreateOptionsMenu and onOptionsItemSelected.
        if (!this.isDetails) {
            val aAct = requireActivity() as CustomActivity
            activity = aAct

            aAct.setSupportActionBar(this.toolbar)
            activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

            activity?.setTitle(Utils.getString(context, R.string.menu_signs))

            this.toolbar.setTitle(Utils.getString(context, R.string.menu_signs))
            this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            this.toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }

            setHasOptionsMenu(true)
        } else {
            this.toolbar.setNavigationIcon(null)

            this.toolbar.setTitle(Utils.getString(context, R.string.menu_signs))

            this.toolbar.inflateMenu(R.menu.menu_parameters)

            val menu = this.toolbar.getMenu()
            val itemSelect = menu?.findItem(R.id.action_options)

            itemSelect?.setOnMenuItemClickListener {
                showParameters()
                true
            }
        }

        layoutSigns = currentView?.findViewById(R.id.linearLayoutSigns)
        textViewYearSign = currentView?.findViewById(R.id.textViewYearSign)
        imageViewSign = currentView?.findViewById(R.id.imageViewSign)

        progressBar = this.currentView!!.findViewById(R.id.progress_bar)

        // Must run before setShapes, which reads allSigns.
        setData()

        // Posting defers the grid and banner building until after onCreateView returns, so the
        // progress bar can show until the work is done.
        this.currentView?.post {
            setYearSign()
            setShapes()

            progressBar.setVisibility(View.GONE)
        }

        return view
    }

    class FlexboxAdapter(
        var context: Context,
        var arrayList: List<PictureItem>,
        var fragment: ReferenceSignsFragment
    ) : RecyclerView.Adapter<FlexboxAdapter.ViewHolder>() {

        /**
         * Shared by all rows of this adapter, so one accepted click blocks clicks on every item
         * for the next second.
         */
        var lastClickTime: Long = 0;

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.recyclerview_shape, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = arrayList[position]

            holder.imageView.setImageResource(item.image)

            val s = item.chinese
            // A "|" splits the text into parts; the first part is shown as Chinese, e.g. "a|b"
            // shows "a", and text without "|" is shown whole.
            val parts = if (s.contains("|")) s.split("|").toTypedArray() else null
            val chineseTxt = if (parts != null) parts[0] else s
            holder.textViewChinese.setText(chineseTxt)

            if (ApplicationController.instance.preferences.referenceShowPinyin) {
                holder.textViewTranscription.setText(Utils.formatTranscription(item.transcription, true))
                holder.textViewTranscription.visibility = View.VISIBLE
            } else {
                holder.textViewTranscription.setVisibility(View.GONE)
            }

            if (ApplicationController.instance.preferences.referenceShowTranslation) {
                val s = item.translation
                val parts = if (s.contains("|")) s.split("|").toTypedArray() else null
                // For translations the second part is used instead, e.g. "a|b" shows "b".
                val translation = if (parts != null) parts[1] else s
                holder.textViewTranslation.setText(translation)
                holder.textViewTranslation.visibility = View.VISIBLE
            } else {
                holder.textViewTranslation.visibility = View.GONE
            }

            holder.layout.setOnClickListener {
                //Prevent multiple clicks
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    holder.layout.setEnabled(false)
                    fragment.showChineseDetails(item.chinese)
                }

                holder.layout.setEnabled(true)
            }
        }

        override fun getItemCount(): Int {
            return arrayList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val layout: LinearLayout = itemView.findViewById(R.id.layout)
            val imageView: ImageView = itemView.findViewById(R.id.imageview)
            val textViewChinese: TextView = itemView.findViewById(R.id.textview_chinese)
            val textViewTranscription: TextView = itemView.findViewById(R.id.textview_transcription)
            val textViewTranslation: TextView = itemView.findViewById(R.id.textview_translation)
        }
    }

    //SetData must be called before
    @SuppressLint("SetTextI18n")
    fun setShapes() {
        // Clearing first lets showParameters call this again to rebuild without stacking duplicate
        // rows.
        layoutSigns?.removeAllViews()

        // A detached fragment has no context; the method then returns after clearing, leaving the
        // grid empty.
        val context = context ?: return

        // Width 0 with weight 1 makes the two cells of a row split its width equally.
        val layoutParams1 = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        layoutParams1.setMargins(
            Utils.dp(context, 20f).toInt(),
            Utils.dp(context, 10f).toInt(),
            Utils.dp(context, 20f).toInt(),
            Utils.dp(context, 10f).toInt()
        )

        layoutParams1.weight = 1f
        layoutParams1.gravity = Gravity.CENTER_VERTICAL

        // Fixed 60 dp square for each sign image.
        val layoutParams2 = LinearLayout.LayoutParams(
            Utils.dp(context, 60f).toInt(),
            Utils.dp(context, 60f).toInt()
        )
        layoutParams2.setMargins(
            Utils.dp(context, 20f).toInt(),
            Utils.dp(context, 20f).toInt(),
            Utils.dp(context, 20f).toInt(),
            Utils.dp(context, 0f).toInt()
        )
        layoutParams2.gravity = Gravity.CENTER

        val layoutParams3 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams3.gravity = Gravity.CENTER_HORIZONTAL

        // j counts cells across all rows, so it runs 0 to 11 in step with the allSigns index and
        // picks the matching Utils.zodiacYears entry.
        var j = 0

        // Two signs per row
        for (index in 0..allSigns.lastIndex step 2) {
            val rowLayout = LinearLayout(context)
            rowLayout.setOrientation(LinearLayout.HORIZONTAL)

            val x = listOf(
                allSigns[index],
                allSigns[index + 1]
            )

            for (sign in x) {
                val signLayout = LinearLayout(context)
                signLayout.setOrientation(LinearLayout.VERTICAL)
                signLayout.setLayoutParams(layoutParams1)

                // Cells built here open details directly, without the adapter's one-second click
                // guard.
                signLayout.setOnClickListener {
                    showChineseDetails(sign.chinese)
                }

                val imageView = ImageView(context)
                imageView.setImageResource(sign.image)
                imageView.setLayoutParams(layoutParams2)

                signLayout.addView(imageView)

                val cantoneseText = TextView(context)
                cantoneseText.setText(sign.chinese)
                cantoneseText.setTextColor(Utils.getColor(context, R.color.Black))
                cantoneseText.setTypeface(ResourcesCompat.getFont(context, R.font.felipa))

                cantoneseText.setTextSize(42f)
                cantoneseText.setShadowLayer(2f, 0f, 0f, Utils.getColor(context, R.color.Gray4))
                cantoneseText.setLayoutParams(layoutParams3)

                signLayout.addView(cantoneseText)

                val latinText = TextView(context)
                latinText.setText(Utils.formatTranscription(sign.transcription, true))
                latinText.setTextColor(Utils.getColor(context, R.color.Gray9))
                latinText.setTextSize(13f)
                latinText.setLayoutParams(layoutParams3)
                // Visibility follows the preferences read at build time, so a change needs a
                // rebuild to show.
                latinText.visibility = if (ApplicationController.instance.preferences.referenceShowPinyin) View.VISIBLE else View.GONE

                signLayout.addView(latinText)

                val translationText = TextView(context)
                translationText.setText(sign.translation)
                translationText.setTextColor(Utils.getColor(context, R.color.Gray))
                translationText.setTextSize(16f)
                translationText.setLayoutParams(layoutParams3)
                translationText.visibility = if (ApplicationController.instance.preferences.referenceShowTranslation) View.VISIBLE else View.GONE

                signLayout.addView(translationText)

                val yearSignText = TextView(context)
                yearSignText.setText(Utils.zodiacYears[j])
                yearSignText.setTextColor(Utils.getColor(context, R.color.Gray5))
                yearSignText.setTextSize(11f)
                yearSignText.setTypeface(null, Typeface.BOLD)
                yearSignText.setLayoutParams(layoutParams3)

                signLayout.addView(yearSignText)

                j++

                rowLayout.addView(signLayout)
            }

            layoutSigns?.addView(rowLayout)
        }
    }

    /**
     * Picks the arrays' entry by the current year modulo 12 and writes an HTML line with the sign
     * name coloured in fontRed's hex value.
     */
    private fun setYearSign() {
        try {
            val cal = Calendar.getInstance(Locale.ENGLISH)
            val currentYear = cal[Calendar.YEAR]

            // E.g. 2024 % 12 = 8, so index 8 is read from both Utils.animalIconsSelected and
            // Utils.animalNames.
            val zodiacIndex = (currentYear % 12)

            val id = Utils.animalIconsSelected[zodiacIndex]
            imageViewSign?.setImageResource(id)

            val cantoneseZodiac = Utils.animalNames[zodiacIndex]

            val yearSignText = currentYear.toString() + "年係<font color='" + Utils.getColorHex(context, R.color.fontRed) + "'>" + cantoneseZodiac + "</font>年"

            textViewYearSign?.setText(Utils.fromHtml(yearSignText))

        } catch (e: Exception) {
            imageViewSign?.setVisibility(View.GONE)
            textViewYearSign?.setVisibility(View.GONE)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showParameters() {
        // Captured by both dialog callbacks: set by any check toggle and read when the second
        // callback runs.
        var needUpdate = false

        val names = arrayOf<String>(
            Utils.getString(context, R.string.parameters_show_transcription),
            Utils.getString(context, R.string.parameters_show_translation)
        )

        var values = booleanArrayOf(
            ApplicationController.instance.preferences.referenceShowPinyin,
            ApplicationController.instance.preferences.referenceShowTranslation
        )

        val dialog = MessageDialog()

        (this.activity ?: MainActivity.instance!!).let {
            // The dialog is hosted by the fragment's activity when set, otherwise by
            // MainActivity.instance, which must then be non-null.
            dialog.showChecks(
                it, R.drawable.ic_info, Utils.getString(context, R.string.menu_parameters),
                names.toList(),
                1,
                values.toList(),
                { which, isChecked ->

                    if (which == 0) {
                        // Index 0 is the transcription check and index 1 the translation check,
                        // matching the order of names and values.
                        ApplicationController.instance.preferences.referenceShowPinyin = isChecked
                    }
                    if (which == 1) {
                        ApplicationController.instance.preferences.referenceShowTranslation = isChecked
                    }

                    // Preferences are saved on every toggle, not once when the dialog closes.
                    ApplicationController.instance.preferences.save()

                    needUpdate = true
                },
                {
                    // The grid is rebuilt only when some check was toggled, so opening and closing
                    // the dialog without changes does no work.
                    if (needUpdate) {
                        setShapes()
                    }
                })
        }
    }

    /**
     * Reports every item as handled; only action_options does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.action_options) {
            showParameters()
        }
        return true
    }
}
