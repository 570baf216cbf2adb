/*
 * Shows a reference grid of Cantonese shape names: setData fills allShapes with fixed PictureItem
 * entries, and setShapes turns them into rows of two clickable cells, each with an image, the
 * Chinese text, optional Jyutping and an optional translation. onCreateView calls setData at once
 * and defers setShapes through a post, so the list is filled before any rendering. The parameters
 * dialog writes the two display preferences and re-renders only when one changed. isDetails picks
 * between driving the host activity's action bar and using the toolbar's own inflated menu.
 * FlexboxAdapter binds the same item type for a RecyclerView and applies the same preferences.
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
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import app.database.ReferenceType
import app.database.PictureItem
import app.callbacks.MessageDialog
import helpers.MenuHelper

/**
 * isDetails is a var because onCreateView may overwrite it from saved state, so a recreated
 * fragment keeps the toolbar mode it had.
 */
class ReferenceShapesFragment(private val type: ReferenceType? = null, private var isDetails: Boolean = false) : CustomFragment() {
    private var referenceType: ReferenceType = ReferenceType.None
    private var layoutShapes: LinearLayout? = null
    lateinit var mainLayout: FrameLayout
    /**
     * Assigned only in the non-details branch of onCreateView, so in details mode it stays null
     * and the ?. calls on it do nothing.
     */
    private var activity: CustomActivity? = null
    private lateinit var tabLayout: TabLayout
    /**
     * Filled by setData and read by setShapes; empty until onCreateView has run setData.
     */
    private var allShapes : List<PictureItem> = listOf()
    lateinit var progressBar: ProgressBar
    lateinit var toolbar: Toolbar

    /**
     * The static handlers take the fragment as a parameter and forward to its instance methods.
     */
    companion object {
        var colors: List<PictureItem>? = null

        // The handlers of the listener classes (FragmentClickListener, FragmentMenuItemListener,
        // FragmentRunnable).
        @JvmStatic
        fun onBackButtonClick(fragment: ReferenceShapesFragment, view: View) {
            fragment.activity?.onBackPressed()
        }

        @JvmStatic
        fun onParametersMenuItemClick(fragment: ReferenceShapesFragment, item: MenuItem): Boolean {
            fragment.showParameters()
            return true
        }

        /**
         * Does the same work as the post block in onCreateView: render the cells, then hide the
         * progress bar.
         */
        @JvmStatic
        fun runDeferredSetup(fragment: ReferenceShapesFragment) {
            fragment.setShapes()
            fragment.progressBar.visibility = View.GONE
        }

        @JvmStatic
        fun onShapeItemClick(fragment: ReferenceShapesFragment, shape: PictureItem, view: View) {
            fragment.showChineseDetails(shape.chinese)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the toolbar mode under "isDetails"; onCreateView reads the same key back.
        outState.putBoolean("isDetails", isDetails)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The saved value wins over the constructor argument, which is only the fallback when the
        // key is absent.
        savedInstanceState?.let { isDetails = it.getBoolean("isDetails", isDetails) }

        // Falls back to Shapes when there are no arguments or the "type" entry is missing or is
        // not a ReferenceType.
        referenceType = (arguments?.getSerializable("type") as? ReferenceType) ?: ReferenceType.Shapes

        val mainView: View = inflater.inflate(R.layout.fragment_reference_shapes, container, false)
        currentView = mainView

        toolbar = mainView.findViewById(R.id.toolbar)

        // In normal mode the toolbar becomes the activity's action bar, and the menu arrives
        // through onCreateOptionsMenu. In details mode the menu is inflated straight into the
        // toolbar and wired by hand.
        if(!isDetails) {
            activity = requireActivity() as CustomActivity
            activity?.setSupportActionBar(toolbar)
            activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity?.title = Utils.getString(context, R.string.shapes)
            toolbar.title = Utils.getString(context, R.string.shapes)

            toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
            toolbar.setNavigationOnClickListener { v -> activity?.onBackPressed() }
            // Without this call onCreateOptionsMenu is not invoked, so the parameters item would
            // not appear in normal mode.
            setHasOptionsMenu(true)
        } else {
            toolbar.navigationIcon = null

            toolbar.title = Utils.getString(context, R.string.shapes)
            toolbar.inflateMenu(R.menu.d_menu_reference_shapes)
            toolbar.menu?.findItem(R.id.parameters)?.setOnMenuItemClickListener { v -> showParameters(); true }
        }

        layoutShapes = currentView?.findViewById(R.id.layoutShapes)


        // The !! relies on currentView having been set from the inflated view a few lines above.
        progressBar = currentView!!.findViewById(R.id.progress_bar)


        // Must run before the posted block, because setShapes reads allShapes.
        setData()

        // Rendering is deferred to the view's message queue, so onCreateView returns first and the
        // progress bar can show until the cells exist.
        currentView?.post {
            setShapes()
            progressBar.visibility = View.GONE
        }


        return mainView
    }

    /**
     * Insertion order sets grid order. Items 0 and 1 share the first row, 2 and 3 the second, and
     * so on. The translations come from string resources, so they follow the current locale.
     */
    private fun setData() {
        val chineseList = mutableListOf<PictureItem>()
        chineseList.add(PictureItem(
            "三角形",
            "saam1 gok3 jing4",
            Utils.getString(context, R.string.triangular),
            R.drawable.ic_triangle))
        chineseList.add(PictureItem("菱形",
            "ling4 jing4",
            Utils.getString(context, R.string.rhombus),
            R.drawable.ic_rhombus))
        chineseList.add(PictureItem("五角形",
            "ng5 gok3 jing4",
            Utils.getString(context, R.string.pentagon),
            R.drawable.ic_pentagon))
        chineseList.add(PictureItem("六角形",
            "luk6 gok3 jing4",
            Utils.getString(context, R.string.hexagon),
            R.drawable.ic_hexagon))
        chineseList.add(PictureItem("八角形",
            "baat3 gok3 jing4",
            Utils.getString(context, R.string.octagon),
            R.drawable.ic_octagon))
        chineseList.add(PictureItem("多角形",
            "do1 gok3 jing4",
            Utils.getString(context, R.string.polygon),
            R.drawable.ic_polygon))
        chineseList.add(PictureItem("圓形",
            "jyun4 jing4",
            Utils.getString(context, R.string.circle),
            R.drawable.ic_circle))
        chineseList.add(PictureItem("卵圓形",
            "leon2 jyun4 jing4",
            Utils.getString(context, R.string.oval),
            R.drawable.ic_oval))
        chineseList.add(PictureItem("方形",
            "fong1 jing4",
            Utils.getString(context, R.string.square),
            R.drawable.ic_square))
        chineseList.add(PictureItem("矩形",
            "geoi2 jing4",
            Utils.getString(context, R.string.rectangle),
            R.drawable.ic_rectangular))


        // Replaces the whole list, so calling setData again does not duplicate entries.
        allShapes = chineseList
    }



    @SuppressLint("SetTextI18n")
    internal fun setShapes() {
        // Clears earlier rows so a re-render after a parameter change does not stack a second grid
        // below the first.
        layoutShapes?.removeAllViews()


        // Returns quietly when the fragment is detached, for example if the posted block or the
        // dialog callback runs after the view is gone.
        val context = context ?: return
        // Zero width with weight 1 makes the two cells in a row split its width equally.
        val paramsLayout =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        paramsLayout.setMargins(
            Utils.dpToPx(context, 20f).toInt(),
            Utils.dpToPx(context, 10f).toInt(),
            Utils.dpToPx(context, 20f).toInt(),
            Utils.dpToPx(context, 10f).toInt()
        )
        paramsLayout.weight = 1f
        paramsLayout.gravity = Gravity.CENTER_VERTICAL
        val paramsImage = LinearLayout.LayoutParams(
            Utils.dpToPx(context, 70f).toInt(),
            Utils.dpToPx(context, 70f).toInt()
        )
        paramsImage.setMargins(
            Utils.dpToPx(context, 20f).toInt(),
            Utils.dpToPx(context, 20f).toInt(),
            Utils.dpToPx(context, 20f).toInt(),
            Utils.dpToPx(context, 20f).toInt()
        )
        paramsImage.gravity = Gravity.CENTER
        val paramsText = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        paramsText.gravity = Gravity.CENTER_HORIZONTAL
        // Two shapes per row
        for (i in allShapes.indices step 2) {
            val layoutRow = LinearLayout(context)
            layoutRow.orientation = LinearLayout.HORIZONTAL
            for (shape in listOf<PictureItem>(allShapes[i], allShapes[i + 1])) {
                val layout = LinearLayout(context)
                layout.orientation = LinearLayout.VERTICAL
                layout.layoutParams = paramsLayout
                val shapeData = shape
                layout.setOnClickListener { v ->
                    showChineseDetails(shapeData.chinese)
                }
                val imageView = ImageView(context)
                imageView.setImageResource(shapeData.image)
                imageView.setColorFilter(Utils.getColor(context, R.color.theme_500))
                imageView.layoutParams = paramsImage
                layout.addView(imageView)
                val textView = TextView(context)
                textView.text = shapeData.chinese
                textView.setTextColor(Utils.getColor(context, R.color.white))
                textView.typeface = ResourcesCompat.getFont(context, R.font.idroos)
                textView.textSize = 32f
                textView.setShadowLayer(2f, 0f, 0f, Utils.getColor(context, R.color.black_100))
                textView.layoutParams = paramsText
                layout.addView(textView)
                val textView2 = TextView(context)
                textView2.text = Utils.formatJyutping(shapeData.transcription, true)
                textView2.setTextColor(Utils.getColor(context, R.color.theme_200))
                textView2.textSize = 13.0f
                textView2.layoutParams = paramsText
                // The Jyutping view is always created but added only when the preference is on.
                // The next view follows the same pattern for the translation.
                if (ApplicationController.instance.preferences.referenceShowPinyin) layout.addView(textView2)
                val textView3 = TextView(context)
                textView3.text = shapeData.translation
                textView3.setTextColor(Utils.getColor(context, R.color.theme_default))
                textView3.textSize = 16.0f
                textView3.layoutParams = paramsText
                if (ApplicationController.instance.preferences.referenceShowTranslation) layout.addView(textView3)
                layoutRow.addView(layout)
            }
            layoutShapes?.addView(layoutRow)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showParameters() {
        // Index 0 is Jyutping and index 1 is meaning. The first callback below uses the same
        // indices to pick which preference to write.
        val parameters = arrayOf(Utils.getString(context, R.string.jyutping),Utils.getString(context, R.string.meaning))
        val currrentSettings =
            booleanArrayOf(ApplicationController.instance.preferences.referenceShowPinyin, ApplicationController.instance.preferences.referenceShowTranslation)

        // Captured by both callbacks. The first sets it to true, and the second reads it to decide
        // whether a re-render is needed.
        var isAnyParamChanged = false


        val messageDialog = MessageDialog()

        // Falls back to the MainActivity singleton when activity is null, which happens in details
        // mode. Each change is saved to preferences at once, and the second callback re-renders
        // only if the first one ran at least once.
        messageDialog.showChecks(activity ?: MainActivity.instance!!, R.drawable.ic_settings, Utils.getString(context, R.string.parameters_config), parameters.toList(), 1, currrentSettings.toList(), { param: Int, value: Boolean ->

                    if (param == 0) ApplicationController.instance.preferences.referenceShowPinyin =
                        value

                    if (param == 1) ApplicationController.instance.preferences.referenceShowTranslation =
                        value

                    ApplicationController.instance.preferences.save()
                    isAnyParamChanged = true

        }, {
            if (isAnyParamChanged) {
               setShapes()
            }
        })
    }

    /**
     * Reached only in normal mode, since only that branch calls setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.d_menu_reference_shapes, menu)

        MenuHelper.styleMenu(menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Handle item selection
        when (item.itemId) {
            R.id.parameters -> {
                showParameters()
            }

        }

        // Returns true for every item, not just parameters, so any selection is reported as
        // handled here.
        return true
    }




    /**
     * Binds PictureItem entries to item_view_shape rows. It reads the same display preferences as
     * setShapes and forwards clicks to the fragment.
     */
    class FlexboxAdapter(var context: Context,  var arrayList: List<PictureItem>, var fragment: ReferenceShapesFragment) :
        RecyclerView.Adapter<FlexboxAdapter.ViewHolder>()  {

        /**
         * Shared by every bound row, so the one-second click guard applies across the whole list,
         * not per item.
         */
        var lastClickTime: Long = 0

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val layout: LinearLayout = itemView.findViewById(R.id.layout)
            val imageView: ImageView = itemView.findViewById(R.id.imageview)
            val textViewChinese: TextView = itemView.findViewById(R.id.textview_chinese)
            val textViewTranscription: TextView = itemView.findViewById(R.id.textview_transcription)
            val textViewTranslation: TextView = itemView.findViewById(R.id.textview_translation)

        }

        override fun getItemCount(): Int {
            return arrayList.size
        }


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val cColor = arrayList[position]

            holder.imageView.setImageResource(cColor.image)



            // Chinese
            var chineseRaw = cColor.chinese
            // "A|B" splits into [A, B] and shows A. A string without "|" keeps an empty list, and
            // the raw text is shown unchanged.
            var chineseVariants = listOf<String>()
            if(chineseRaw.contains("|"))
                chineseVariants = chineseRaw.split("|")
            if (chineseVariants.count() > 0) chineseRaw = chineseVariants.first()
            holder.textViewChinese.text = chineseRaw


            // Jyutping
            if(ApplicationController.instance.preferences.referenceShowPinyin) {
                holder.textViewTranscription.text = Utils.formatJyutping(cColor.transcription, true)
                holder.textViewTranscription.visibility = View.VISIBLE
            } else {
                holder.textViewTranscription.visibility = View.GONE
            }

            // Translation
            if(ApplicationController.instance.preferences.referenceShowTranslation) {
                val translationRaw = cColor.translation
                var translationVariants = listOf<String>()
                // The translation takes the second variant: "x|y" shows y. Text without "|" shows
                // as is. A string like "x|" shows an empty string.
                if(translationRaw.contains("|"))
                    translationVariants = translationRaw.split("|")
                var translationFiltered = translationRaw
                if (translationVariants.count() > 1) translationFiltered = translationVariants[1]
                holder.textViewTranslation.text = translationFiltered
                holder.textViewTranslation.visibility = View.VISIBLE
            } else {
                holder.textViewTranslation.visibility = View.GONE
            }




            // Example: a click at 5000 ms sets lastClickTime to 5000. A click at 5600 ms is
            // ignored because 600 is less than 1000, and a click at 6100 ms goes through. The
            // layout is re-enabled after either case.
            holder.layout.setOnClickListener {
                // Ignore clicks within one second of the previous one
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    holder.layout.isEnabled = false
                    fragment.showChineseDetails(cColor.chinese)
                }

                holder.layout.isEnabled = true
            }

        }

        /**
         * Inflates with parent but without attaching, so the RecyclerView can add the view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_view_shape, parent, false)
            return ViewHolder(view)
        }
    }





}
