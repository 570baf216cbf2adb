/*
 * Shows one study item's progress screen: its total against the daily limit, a card for each of
 * the writing, translation, tone and pronunciation modules, trophies, the next session date and a
 * panda badge, and lets the user reset the item or manage its lists. onCreateView inflates the
 * layout and binds the toolbar and cards, then calls setValues, setPanda and setAnimations in that
 * order. setValues replaces the item passed in the arguments with a fresh database copy, which
 * setPanda then reads. Each module card is filled only when its learn preference is on and is
 * hidden otherwise. getNextDate computes each card's next session, and the earliest of these is
 * shown as the overall one. The reset action zeroes the item's progress columns, refreshes the
 * other open screens and finishes the activity.
 */
package com.calderix.cantoneseguru.ui.study

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import app.database.DrawingStudy
import app.database.ExerciseType
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.settings.HelpActivity
import com.calderix.cantoneseguru.ui.settings.HelpPopupActivity
import app.callbacks.MessageDialog
import helpers.MenuHelper
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Hosted by a CustomActivity. Every view lookup goes through currentView, which onCreateView sets
 * before any helper runs, so the helpers must not be called before the view is created.
 */
class ItemProgressFragment : CustomFragment() {

    /**
     * Starts as the item from the arguments and is replaced in setValues by the record reloaded
     * from the database. The reset, panda and list actions all read whichever copy is current.
     */
    private var drawingStudy: DrawingStudy? = null
    /**
     * Set in onCreateView. Because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException, so the menu and click handlers depend on the view
     * having been created.
     */
    lateinit var activity: CustomActivity
    lateinit var toolbar: Toolbar
    /**
     * setValues hides the module cards whose learn preference is off, and setAnimations still
     * starts slide animations on all of them.
     */
    lateinit var cardViewWriting: MaterialCardView
    lateinit var cardViewTranslation: MaterialCardView
    lateinit var cardViewPinyin: MaterialCardView
    lateinit var cardViewPronunciation: MaterialCardView
    /**
     * The spinner is hidden once the screen is built and shown again while reset runs.
     */
    lateinit var progressBar: ProgressBar
    /**
     * Elapsed-realtime stamp of the last accepted tap on the lists button, used to drop taps that
     * arrive within a second of it.
     */
    private var lastClickTime = 0L
    lateinit var floatingActionButtonLists: FloatingActionButton
    lateinit var mainLayout: FrameLayout


    /**
     * Called because onCreateView calls setHasOptionsMenu(true). The inflated menu carries the
     * reset and help items that onOptionsItemSelected handles.
     */
    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_item, menu)
        MenuHelper.styleMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The arguments must carry a DrawingStudy under "source". The cast is to a non-null type,
        // so an absent or differently typed entry throws here instead of later.
        drawingStudy = arguments?.getSerializable("source") as DrawingStudy


        val view = inflater.inflate(R.layout.activity_progress, container, false)
        // Stored before any lookup, since every helper below finds its views through currentView.
        currentView = view
        activity = requireActivity() as CustomActivity

        // The toolbar becomes the activity's action bar first, so the title, back icon and options
        // menu set afterwards apply to it.
        val toolbar: Toolbar = view.findViewById(R.id.toolbar) as Toolbar
        activity.setSupportActionBar(toolbar)

        // Looks up the same toolbar view again and keeps it in the field.
        this.toolbar = view.findViewById(R.id.toolbar)

        this.toolbar.title = requireContext().resources.getString(R.string.module_item_progress)
        this.toolbar.setNavigationIcon(R.drawable.ic_back)
        // The back icon behaves like the system back key on the hosting activity.
        this.toolbar.setNavigationOnClickListener { activity.onBackPressed() }

        val ab = activity.supportActionBar

        ab?.setDisplayHomeAsUpEnabled(true)

        activity.title = this.toolbar.title

        mainLayout = currentView!!.findViewById(R.id.main_layout)
        progressBar = currentView!!.findViewById(R.id.progress_bar)

        cardViewWriting = currentView!!.findViewById(R.id.cardview_writing)
        cardViewTranslation = currentView!!.findViewById(R.id.cardview_translation)
        cardViewPinyin = currentView!!.findViewById(R.id.cardview_pinyin)
        cardViewPronunciation = currentView!!.findViewById(R.id.cardview_pronunciation)

        floatingActionButtonLists = view.findViewById(R.id.fab_lists)
        // Opens list management for this item. elapsedRealtime keeps counting when the wall clock
        // changes, so changing the device time cannot shorten or lengthen the one-second window.
        // Example: taps at 0 ms and 700 ms open the screen once, and a third tap at 1000 ms opens
        // it again.
        floatingActionButtonLists.setOnClickListener {
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                manageLists()
                floatingActionButtonLists.isEnabled = false
            }
            floatingActionButtonLists.isEnabled = true
        }


        val tvCant = view.findViewById<TextView>(R.id.textViewCant)

        // When there is no item, the word shows as empty text instead of failing.
        tvCant.text = drawingStudy?.chinese ?: ""

        // The word is drawn in the primary colour only for an item that exists and is not locked;
        // any other case uses the regular text colour.
        if (drawingStudy != null && !drawingStudy!!.isLockedFlag) {
            tvCant.setTextColor((Utils.getColorCompat(context, R.color.colorPrimary)))
        } else {
            tvCant.setTextColor((Utils.getColorCompat(context, R.color.textColorPrimary)))
        }

        // On tablets the scroll view gets 100-pixel side and bottom padding and no vertical scroll
        // bar.
        if (Utils.isTablet()) {
            val sv: ScrollView? = currentView?.findViewById(R.id.scrollView)
            sv?.setPadding(100, 0, 100, 100)
            sv?.setVerticalScrollBarEnabled(false)
        }

        // The order matters. setValues reloads drawingStudy and hides the disabled cards before
        // setPanda reads the reloaded counts and setAnimations animates the cards.
        setValues()
        setPanda()
        setAnimations()

        // The spinner is hidden only after every value is bound.
        progressBar.visibility = View.GONE

        floatingActionButtonLists.isEnabled = true

        // Logs the word being viewed, falling back to an empty string if the text is null.
        Utils.logEvent("item_progress", "word", tvCant.text?.toString() ?: "")
        // Required so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Opens list management for the current item: a popup activity on tablets and a full activity
     * elsewhere. The item is passed under "source", the same key this fragment reads its own
     * argument from.
     */
    private fun manageLists() {

        activity.let {
            val intent: Intent = if (Utils.isTablet()) {
                Intent(it, StudyListManagementPopupActivity::class.java)
            } else {
                Intent(it, StudyListManagementActivity::class.java)
            }
            intent.putExtra("source", drawingStudy)
            it.startActivity(intent)
        }
    }

    /**
     * Picks the panda badge in priority order and returns at the first match: bronze, then blue or
     * day, then progress, and locked if nothing else applies.
     */
    private fun setPanda() {
        val ivPanda: ImageView = currentView!!.findViewById(R.id.imageViewPandastar)

        // Bronze needs all four learn preferences on and every count at least 10, so a single
        // disabled module rules it out. Example: counts 10, 12, 10 and 11 with all modules on give
        // bronze; the same counts with tones off fall through to the next test.
        if (ApplicationController.instance.preferences.learnWriting
            && drawingStudy!!.countA >= 10
            && ApplicationController.instance.preferences.learnTranslation
            && drawingStudy!!.countB >= 10
            && ApplicationController.instance.preferences.learnTone
            && drawingStudy!!.countC >= 10
            && ApplicationController.instance.preferences.learnPronunciation
            && drawingStudy!!.countD >= 10
        ) {
            ivPanda.setImageResource(R.drawable.ic_panda_bronze)
            return
        }

        // Blue or day needs saved progress plus either a blue or yellow icon colour, or an enabled
        // module whose total is still below its bonus. Example: writing on, totalA 3 and bonusA 5
        // take this branch. The image is blue only when the icon colour is quizBlue, so a yellow
        // icon or a low total alone gives the day image.
        if (drawingStudy!!.hasProgress &&
            (drawingStudy!!.getIconRes() == R.color.quizBlue || drawingStudy!!.getIconRes() == R.color.yellow
                    || ApplicationController.instance.preferences.learnWriting && drawingStudy!!.totalA < drawingStudy!!.bonusA
                    || ApplicationController.instance.preferences.learnTranslation && drawingStudy!!.totalB < drawingStudy!!.bonusB
                    || ApplicationController.instance.preferences.learnTone && drawingStudy!!.totalC < drawingStudy!!.bonusC
                    || ApplicationController.instance.preferences.learnPronunciation && drawingStudy!!.totalD < drawingStudy!!.bonusD)
        ) {
            if (drawingStudy!!.getIconRes() == R.color.quizBlue) {
                ivPanda.setImageResource(R.drawable.ic_panda_blue)
            } else {
                ivPanda.setImageResource(R.drawable.ic_panda_day)
            }
            return
        }

        // Any enabled module with a positive total gives the progress badge. Disabled modules are
        // ignored even when they hold totals.
        if (ApplicationController.instance.preferences.learnWriting && drawingStudy!!.totalA > 0
            || ApplicationController.instance.preferences.learnTranslation && drawingStudy!!.totalB > 0
            || ApplicationController.instance.preferences.learnTone && drawingStudy!!.totalC > 0
            || ApplicationController.instance.preferences.learnPronunciation && drawingStudy!!.totalD > 0
        ) {
            ivPanda.setImageResource(R.drawable.ic_panda_progress)
            return
        }

        // Reached when no enabled module has any total, which includes the case where every learn
        // preference is off.
        ivPanda.setImageResource(R.drawable.ic_panda_locked)
    }

    /**
     * Raises and slides in the status strip, the details card, the four module cards and the panda
     * corner. Elevation is 14 on large screens and 7 elsewhere. The panda corner is not animated
     * here: its reveal is posted 500 ms later, so it arrives after the other slides have started.
     */
    private fun setAnimations() {
        val layoutStudyAnimations: LinearLayout? =
            currentView?.findViewById(R.id.layoutStudyAnimations)
        // The status strip and the details card are each raised and animated only when the lookup
        // finds them.
        if (layoutStudyAnimations != null) {
            val elevation = if (Utils.isLargeScreen(context)) 14f else 7f
            ViewCompat.setElevation(layoutStudyAnimations, elevation)
            setAnimation(layoutStudyAnimations, R.anim.slide_up_left_bottom)
        }
        val layout: MaterialCardView? =
            currentView?.findViewById(R.id.itemDetailsLayout)
        if (layout != null) {
            val elevation = if (Utils.isLargeScreen(context)) 14f else 7f
            ViewCompat.setElevation(layout, elevation)
            setAnimation(layout, R.anim.slide_down)
        }

        // The module cards are lateinit fields found in onCreateView, so they need no null check.
        // Cards hidden by setValues still get the animation but are not drawn.
        val elevation = if (Utils.isLargeScreen(context)) 14f else 7f
        ViewCompat.setElevation(cardViewWriting, elevation)
        setAnimation(cardViewWriting, R.anim.slide_up_left_top)
        ViewCompat.setElevation(
            cardViewTranslation,
            if (Utils.isLargeScreen(context)) 14f else 7f
        )
        setAnimation(cardViewTranslation, R.anim.slide_up_right)
        ViewCompat.setElevation(
            cardViewPinyin,
            if (Utils.isLargeScreen(context)) 14f else 7f
        )
        setAnimation(cardViewPinyin, R.anim.slide_up_left_top)
        ViewCompat.setElevation(
            cardViewPronunciation,
            if (Utils.isLargeScreen(context)) 14f else 7f
        )
        setAnimation(cardViewPronunciation, R.anim.slide_up_right)

        val pandaLayout: FrameLayout? =
            currentView?.findViewById(R.id.imageViewPandaLayout)
        if (pandaLayout != null) {
            val cornerElevation = if (Utils.isLargeScreen(context)) 14f else 7f

            ViewCompat.setElevation(
                pandaLayout,
                cornerElevation
            )

            // If currentView is null nothing is posted, and the panda corner stays as the layout
            // set it.
            currentView?.postDelayed(
                {
                    showAnimatedLayout(pandaLayout)
                },
                500
            )
        }
    }

    /**
     * Makes the panda corner visible and slides it in over 600 ms, then fades out the inner panda
     * image after a further 1200 ms. Timed from setAnimations, the corner appears at 500 ms, the
     * fade starts at 1700 ms and it ends near 2200 ms.
     */
    private fun showAnimatedLayout(pandaLayout: FrameLayout) {
        pandaLayout.visibility = View.VISIBLE
        setAnimation(pandaLayout, R.anim.slide_up_left_bottom, 600, true)
        currentView?.postDelayed(
            {
                // The runnable reads currentView with !!, so it assumes the view still exists 1200
                // ms after the post.
                val imageViewPanda = currentView!!.findViewById<View>(R.id.panda)
                fadeOutAndHideImage(imageViewPanda as ImageView)
            },
            1200
        )
    }

    /**
     * Fades the image from full to zero opacity over 500 ms, speeding up towards the end.
     */
    private fun fadeOutAndHideImage(img: ImageView) {
        val fadeOut: Animation = AlphaAnimation(1f, 0f)
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.duration = 500

        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            // A view animation changes only how the view is drawn, not its properties. Without
            // setting GONE here, the image would reappear at full opacity when the fade ends.
            override fun onAnimationEnd(animation: Animation) {
                img.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        img.startAnimation(fadeOut)
    }

    /**
     * Reloads the item and fills the screen from it: the daily total, start date, status strip,
     * overall trophy, right-answer percentage, one card per enabled module and the earliest next
     * session. Every module-dependent figure counts only modules whose learn preference is on. The
     * two hint texts at the end are handled even when the reloaded item has no source.
     */
    @SuppressLint("SetTextI18n")
    private fun setValues() {

        // The lookup key is the item's rawSrc, or an empty string when there is no item. The
        // result replaces drawingStudy for the rest of the screen.
        drawingStudy = ApplicationController.instance.database.getDrawingStudy(drawingStudy?.rawSrc ?: "")

        // All bindings below run only for a reloaded item with a non-empty rawSrc; otherwise the
        // views keep their layout defaults.
        if ((drawingStudy?.rawSrc ?: "").isNotEmpty()) {

            // A highlighted item shows the marker at 80 percent opacity; otherwise the marker is
            // fully transparent.
            val imageViewHighlighted = currentView?.findViewById<View>(R.id.imageViewHighlighted)
            if (drawingStudy!!.isHighlighted) {
                imageViewHighlighted?.alpha = 0.8f
            } else {
                imageViewHighlighted?.alpha = 0f
            }

            // Sums the levels of the enabled modules. Example: writing level 3 and tone level 4,
            // with only those two modules enabled, give 7.
            var totalAll = 0
            if (ApplicationController.instance.preferences.learnWriting) {
                totalAll += drawingStudy!!.writingLevel
            }
            if (ApplicationController.instance.preferences.learnTone) {
                totalAll += drawingStudy!!.toneLevel
            }
            if (ApplicationController.instance.preferences.learnTranslation) {
                totalAll += drawingStudy!!.translationLevel
            }
            if (ApplicationController.instance.preferences.learnPronunciation) {
                totalAll += drawingStudy!!.pronunciationLevel
            }

            val tvTotal = currentView?.findViewById<TextView>(R.id.textViewTotal)
            // The shown number is capped at the daily limit while the limit itself is printed in
            // full. For example, a limit of 5 and a total of 7 show 5/5.
            tvTotal?.text = Utils.toHtml(
                        ("<big>" + min(Utils.dailyLimit().toInt(), totalAll) + "</big><small>/" + Utils.dailyLimit().toInt()
                    + "</small>"))
            // The percentage of the daily limit, truncated and capped at 100. With a limit of 20
            // and a total of 7, 7.0 / 20 * 100 gives 35.
            val totalItemsToDay = min(100, (totalAll * 1.0 / Utils.dailyLimit() * 100).toInt())

            val progressBarAll = currentView?.findViewById<CircularProgressBar>(R.id.progressbarTotal)
            // The !! means the layout must contain progressbarTotal.
            Utils.animateProgressBar(progressBarAll!!, totalItemsToDay, true)

            val tvText = currentView?.findViewById<TextView>(R.id.textViewText)
            // Shows sumAll, or 0 when the item is null.
            tvText?.text = drawingStudy?.sumAll?.toString() ?: "0"

            val textViewStartText = currentView?.findViewById<TextView>(R.id.textViewStartText)
            // A start date and time are shown only when the start date text is non-empty and
            // sumAll is non-zero; otherwise the not-started text appears.
            if (drawingStudy != null && drawingStudy!!.startDateText.isNotEmpty()
                && (drawingStudy?.sumAll ?: 0L) != 0L
            ) {
                textViewStartText?.text =
                    (drawingStudy?.startDateText + " " + drawingStudy?.startTimeText)
            } else {
                textViewStartText?.text = Utils.getStringRes(context, R.string.not_started)
            }

            val layoutStudyAnimations = currentView?.findViewById<LinearLayout>(R.id.layoutStudyAnimations)
            val imageViewStudyAnimations = currentView?.findViewById<ImageView>(R.id.imageViewStudyAnimations)
            val textViewStudyAnimations = currentView?.findViewById<TextView>(R.id.textViewStudyAnimations)

            // The strip is always shown for a loaded item and then given one of three looks.
            layoutStudyAnimations?.visibility = View.VISIBLE

            // Owned items with a usable icon colour (neither 0 nor quizLocked) show the alternate
            // icon, and the icon and label are tinted in that colour. The label text is set only
            // for blue, orange and yellow, so any other colour keeps the layout's text.
            if (drawingStudy!!.isOwner && drawingStudy!!.getIconRes() != 0 && drawingStudy!!.getIconRes() != R.color.quizLocked) {
                imageViewStudyAnimations?.setImageResource(drawingStudy!!.getIconResAlt())
                imageViewStudyAnimations?.setColorFilter(
                    Utils.getColorCompat(context, drawingStudy!!.getIconRes())
                )
                textViewStudyAnimations?.setTextColor(
                    Utils.getColorCompat(context, drawingStudy!!.getIconRes())
                )

                if (drawingStudy!!.getIconRes() == R.color.quizBlue) {
                    textViewStudyAnimations?.text = activity.getText(R.string.mastered)
                } else if (drawingStudy!!.getIconRes() == R.color.orange) {
                    textViewStudyAnimations?.text = activity.getText(R.string.missed)
                } else if (drawingStudy!!.getIconRes() == R.color.yellow) {
                    textViewStudyAnimations?.text = activity.getText(R.string.bonus)
                }

            } else if ((drawingStudy?.sumAll ?: 0L) > 0) {

                // Reached for items that are not owned, or have no usable colour, but have some
                // sumAll. These are shown as completed in green.
                textViewStudyAnimations?.text = Utils.getStringRes(context, R.string.completed)
                imageViewStudyAnimations?.setImageResource(R.drawable.ic_success)
                imageViewStudyAnimations?.setColorFilter(Utils.getColorCompat(context, R.color.green))
                textViewStudyAnimations?.setTextColor(Utils.getColorCompat(context, R.color.green))
            } else {
                // With no sumAll at all, the item is shown as still open in the primary colour.
                textViewStudyAnimations?.text = Utils.getStringRes(context, R.string.inProgressPure)
                imageViewStudyAnimations?.setImageResource(R.drawable.ic_open)
                imageViewStudyAnimations?.setColorFilter(Utils.getColorCompat(context, R.color.colorPrimary))
                textViewStudyAnimations?.setTextColor(Utils.getColorCompat(context, R.color.colorPrimary))
            }

            val imageViewTrophy = currentView?.findViewById<ImageView>(R.id.imageViewTrophy)

            // The overall badge is a yellow trophy when an owned item has more wrong than right
            // answers in any enabled module. Failing that, it is an orange bookmark when any
            // enabled module has a right answer; otherwise it is hidden. Example: an owned item
            // with 2 right and 5 wrong in writing gets the trophy even if its other modules do
            // well.
            if (drawingStudy!!.isOwner && (
                        ApplicationController.instance.preferences.learnWriting && drawingStudy!!.writingRight < drawingStudy!!.writingWrong
                                || ApplicationController.instance.preferences.learnTranslation && drawingStudy!!.translationRight < drawingStudy!!.translationWrong
                                || ApplicationController.instance.preferences.learnTone && drawingStudy!!.toneRight < drawingStudy!!.toneWrong
                                || ApplicationController.instance.preferences.learnPronunciation && drawingStudy!!.pronunciationRight < drawingStudy!!.pronunciationWrong)
            ) {

                imageViewTrophy?.visibility = View.VISIBLE
                imageViewTrophy?.setColorFilter(Utils.getColorCompat(context, R.color.yellow))
                imageViewTrophy?.setImageResource(R.drawable.ic_trophy)
            } else if (ApplicationController.instance.preferences.learnWriting && drawingStudy!!.writingRight > 0
                || ApplicationController.instance.preferences.learnTranslation && drawingStudy!!.translationRight > 0
                || ApplicationController.instance.preferences.learnTone && drawingStudy!!.toneRight > 0
                || ApplicationController.instance.preferences.learnPronunciation && drawingStudy!!.pronunciationRight > 0
            ) {
                imageViewTrophy?.visibility = View.VISIBLE
                imageViewTrophy?.setColorFilter(Utils.getColorCompat(context, R.color.orange))
                imageViewTrophy?.setImageResource(R.drawable.ic_bookmarked)
            } else {
                imageViewTrophy?.visibility = View.GONE
            }

            // Attempts summed over the enabled modules as a Long, with zero for each disabled one.
            val totalStudyItem =
                (if (ApplicationController.instance.preferences.learnWriting) drawingStudy!!.writingRight + drawingStudy!!.writingWrong else 0L) +
                        (if (ApplicationController.instance.preferences.learnTranslation) drawingStudy!!.translationRight + drawingStudy!!.translationWrong else 0L) +
                        (if (ApplicationController.instance.preferences.learnTone) drawingStudy!!.toneRight + drawingStudy!!.toneWrong else 0L) +
                        (if (ApplicationController.instance.preferences.learnPronunciation) drawingStudy!!.pronunciationRight + drawingStudy!!.pronunciationWrong else 0L)

            // Right answers summed over the same enabled modules, so the ratio below compares like
            // with like.
            val totalRight =
                (if (ApplicationController.instance.preferences.learnWriting) drawingStudy!!.writingRight else 0L) +
                        (if (ApplicationController.instance.preferences.learnTranslation) drawingStudy!!.translationRight else 0L) +
                        (if (ApplicationController.instance.preferences.learnTone) drawingStudy!!.toneRight else 0L) +
                        (if (ApplicationController.instance.preferences.learnPronunciation) drawingStudy!!.pronunciationRight else 0L)

            // The share of right answers, truncated and capped at 100. Zero attempts give 0
            // instead of a division by zero. Example: writing 6 right and 2 wrong plus translation
            // 1 right and 1 wrong give 7 / 10, shown as 70%.
            val totalProgress = if (totalStudyItem > 0) {
                min(100, (totalRight * 1.0 / totalStudyItem * 100).toInt())
            } else {
                0
            }

            val tvProgressDesc =
                currentView?.findViewById<TextView>(R.id.textViewProgressDescription)
            tvProgressDesc?.text = "$totalProgress%"

            // Stays null when writing is disabled, so the earliest-date search below passes over
            // it.
            var nextDateWriting: DateNextSession? = null
            if (ApplicationController.instance.preferences.learnWriting) {
                // getNextDate returns HTML text, so it is passed through toHtml before display.
                val nextDate = getNextDate(ExerciseType.Writing, drawingStudy!!)
                val tvWritingNextTime = currentView?.findViewById<TextView>(R.id.textViewWritingNextTime)
                tvWritingNextTime?.text = Utils.toHtml(nextDate.date)

                val tvWritingTotal = currentView?.findViewById<TextView>(R.id.textViewWritingTotal)
                tvWritingTotal?.text =
                    ((drawingStudy?.writingRight ?: 0L) + (drawingStudy?.writingWrong ?: 0L)).toString()

                val tvWritingTotal1 = currentView?.findViewById<TextView>(R.id.textViewWritingTotal1)
                tvWritingTotal1?.text = (drawingStudy?.writingRight).toString()

                val tvWritingTotal2 = currentView?.findViewById<TextView>(R.id.textViewWritingTotal2)
                tvWritingTotal2?.text = (drawingStudy?.writingWrong).toString()

                // The level is shown out of 10 and as a percentage in steps of 10. Level 7 gives
                // 70 and 7/10; level 13 is capped at 100 and 10/10.
                val totalWritingToDay = min(100, (drawingStudy!!.writingLevel * 1.0 / 10 * 100).toInt())
                val pbWriting = currentView?.findViewById<CircularProgressBar>(R.id.progressbarWriting)
                Utils.animateProgressBar(pbWriting!!, totalWritingToDay, true)
                val percentageWriting = currentView?.findViewById<TextView>(R.id.textViewPercentWriting)
                percentageWriting?.text = Utils.toHtml(
                    "<big>" + min(10, drawingStudy!!.writingLevel)
                            + "</big><small>/10</small>")

                val imageViewTrophyWriting = currentView?.findViewById<ImageView>(R.id.imageViewTrophyWriting)

                // The per-module badge is hidden when there are no attempts. An owned item whose
                // wrong answers exceed its right ones, overall or in the last round, gets the
                // yellow trophy. Any right answer otherwise gives the orange bookmark, and the
                // remaining case (a non-owned item with only wrong answers) stays hidden. Example:
                // an owned item with 4 right, 2 wrong and a last round of 0 right and 1 wrong gets
                // the trophy.
                if (drawingStudy!!.writingRight <= 0 && drawingStudy!!.writingWrong <= 0) {
                    imageViewTrophyWriting?.visibility = View.GONE
                } else if (drawingStudy!!.isOwner
                    && (drawingStudy!!.writingRight < drawingStudy!!.writingWrong
                            || drawingStudy!!.lastWritingWrong > drawingStudy!!.lastWritingRight)
                ) {
                    imageViewTrophyWriting?.visibility = View.VISIBLE
                    imageViewTrophyWriting?.setColorFilter(Utils.getColorCompat(context, R.color.yellow))
                    imageViewTrophyWriting?.setImageResource(R.drawable.ic_trophy)
                } else if (drawingStudy!!.writingRight > 0) {
                    imageViewTrophyWriting?.visibility = View.VISIBLE
                    imageViewTrophyWriting?.setColorFilter(Utils.getColorCompat(context, R.color.orange))
                    imageViewTrophyWriting?.setImageResource(R.drawable.ic_bookmarked)
                } else {
                    imageViewTrophyWriting?.visibility = View.GONE
                }

                val tvDateWriting = currentView?.findViewById<TextView>(R.id.textViewBookmarkWritingDate)
                // A last-practice date is shown only when one is recorded and there was at least
                // one attempt. It is yellow when the last round had more wrong than right answers,
                // and orange otherwise.
                if ((drawingStudy?.lastWritingDate ?: 0L) > 0
                    && (drawingStudy!!.writingRight > 0 || drawingStudy!!.writingWrong > 0)
                ) {
                    tvDateWriting?.text = Utils.formatDate(drawingStudy!!.lastWritingDate, "dd/MM/yyyy HH:mm")
                    if (drawingStudy!!.lastWritingWrong > drawingStudy!!.lastWritingRight) {
                        tvDateWriting?.setTextColor(Utils.getColorCompat(context, R.color.yellow))
                    } else {
                        tvDateWriting?.setTextColor(Utils.getColorCompat(context, R.color.orange))
                    }
                } else {
                    tvDateWriting?.text = Utils.getStringRes(context, R.string.not_started)
                }

                val tvPercentWriting = currentView?.findViewById<TextView>(R.id.textViewPercentCurrentWriting)
                // Filled only in layouts that contain this view. The value is the right answers
                // over all writing attempts, or 0 when there are none; 3 right and 1 wrong give
                // 75%.
                if (tvPercentWriting != null) {
                    val totalWriting = if (drawingStudy!!.writingRight + drawingStudy!!.writingWrong > 0) min(
                        100,
                        (drawingStudy!!.writingRight * 1.0 / (drawingStudy!!.writingRight + drawingStudy!!.writingWrong) * 100).toInt()
                    ) else 0
                    tvPercentWriting.text = "$totalWriting%"
                }

                nextDateWriting = nextDate
            } else {
                // With writing off, the card is hidden and nextDateWriting stays null.
                cardViewWriting.visibility = View.GONE
            }

            // Repeats the writing card's steps with the translation counters, dates and views.
            var nextDateTranslation: DateNextSession? = null
            if (ApplicationController.instance.preferences.learnTranslation) {
                val nextDate = getNextDate(ExerciseType.Translation, drawingStudy!!)
                val tvTranslationNextTime = currentView?.findViewById<TextView>(R.id.textViewTranslationNextTime)
                tvTranslationNextTime?.text = Utils.toHtml(nextDate.date)

                val tvTranslationTotal = currentView?.findViewById<TextView>(R.id.textViewTranslationTotal)
                tvTranslationTotal?.text =
                    ((drawingStudy?.translationRight ?: 0L) + (drawingStudy?.translationWrong ?: 0L)).toString()

                val tvTranslationTotal1 = currentView?.findViewById<TextView>(R.id.textViewTranslationTotal1)
                tvTranslationTotal1?.text = (drawingStudy?.translationRight).toString()

                val tvTranslationTotal2 = currentView?.findViewById<TextView>(R.id.textViewTranslationTotal2)
                tvTranslationTotal2?.text = (drawingStudy?.translationWrong).toString()

                val totalTranslationToDay = min(100, (drawingStudy!!.translationLevel * 1.0 / 10 * 100).toInt())
                val pbTranslation =
                    currentView?.findViewById<CircularProgressBar>(R.id.progressbarTranslation)
                Utils.animateProgressBar(pbTranslation!!, totalTranslationToDay, true)

                val percentageTranslation = currentView?.findViewById<TextView>(R.id.textViewPercentTranslation)
                percentageTranslation?.text = Utils.toHtml("<big>" + min(10, drawingStudy!!.translationLevel)
                            + "</big><small>/10</small>")

                val imageViewTrophyTranslation =
                    currentView?.findViewById<ImageView>(R.id.imageViewTrophyTranslation)

                if (drawingStudy!!.translationRight <= 0 && drawingStudy!!.translationWrong <= 0) {
                    imageViewTrophyTranslation?.visibility = View.GONE
                } else if (drawingStudy!!.isOwner
                    && (drawingStudy!!.translationRight < drawingStudy!!.translationWrong
                            || drawingStudy!!.lastTranslationWrong > drawingStudy!!.lastTranslationRight)
                ) {
                    imageViewTrophyTranslation?.visibility = View.VISIBLE
                    imageViewTrophyTranslation?.setColorFilter(Utils.getColorCompat(context, R.color.yellow))
                    imageViewTrophyTranslation?.setImageResource(R.drawable.ic_trophy)
                } else if (drawingStudy!!.translationRight > 0) {
                    imageViewTrophyTranslation?.visibility = View.VISIBLE
                    imageViewTrophyTranslation?.setColorFilter(Utils.getColorCompat(context, R.color.orange))
                    imageViewTrophyTranslation?.setImageResource(R.drawable.ic_bookmarked)
                } else {
                    imageViewTrophyTranslation?.visibility = View.GONE
                }

                val tvDateTranslation = currentView?.findViewById<TextView>(R.id.textViewBookmarkTranslationDate)
                if ((drawingStudy?.lastTranslationDate ?: 0L) > 0
                    && (drawingStudy!!.translationRight > 0 || drawingStudy!!.translationWrong > 0)
                ) {
                    tvDateTranslation?.text = Utils.formatDate(drawingStudy!!.lastTranslationDate, "dd/MM/yyyy HH:mm")
                    if (drawingStudy!!.lastTranslationWrong > drawingStudy!!.lastTranslationRight) {
                        tvDateTranslation?.setTextColor(Utils.getColorCompat(context, R.color.yellow))
                    } else {
                        tvDateTranslation?.setTextColor(Utils.getColorCompat(context, R.color.orange))
                    }
                } else {
                    tvDateTranslation?.text = Utils.getStringRes(context, R.string.not_started)
                }

                val tvPercentTranslation =
                    currentView?.findViewById<TextView>(R.id.textViewPercentCurrentTranslation)
                if (tvPercentTranslation != null) {
                    val totalTranslation = if (drawingStudy!!.translationRight + drawingStudy!!.translationWrong > 0) min(
                        100,
                        (drawingStudy!!.translationRight * 1.0 / (drawingStudy!!.translationRight + drawingStudy!!.translationWrong) * 100).toInt()
                    ) else 0
                    tvPercentTranslation.text = "$totalTranslation%"
                }

                nextDateTranslation = nextDate
            } else {
                cardViewTranslation.visibility = View.GONE
            }

            var nextDatePinyin: DateNextSession? = null
            if (ApplicationController.instance.preferences.learnTone) {
                // Repeats the same steps for tones, whose views carry the pinyin ids; getNextDate
                // maps Tones to the C fields.
                val nextDate = getNextDate(ExerciseType.Tones, drawingStudy!!)
                val tvPinyinNextTime = currentView?.findViewById<TextView>(R.id.textViewPinyinNextTime)
                tvPinyinNextTime?.text = Utils.toHtml(nextDate.date)

                val tvPinyinTotal = currentView?.findViewById<TextView>(R.id.textViewPinyinTotal)
                tvPinyinTotal?.text =
                    ((drawingStudy?.toneRight ?: 0L) + (drawingStudy?.toneWrong ?: 0L)).toString()

                val tvPinyinTotal1 = currentView?.findViewById<TextView>(R.id.textViewPinyinTotal1)
                tvPinyinTotal1?.text = (drawingStudy?.toneRight).toString()

                val tvPinyinTotal2 = currentView?.findViewById<TextView>(R.id.textViewPinyinTotal2)
                tvPinyinTotal2?.text = (drawingStudy?.toneWrong).toString()

                val totalPinyinToDay = min(100, (drawingStudy!!.toneLevel * 1.0 / 10 * 100).toInt())
                val pbPinyin = currentView?.findViewById<CircularProgressBar>(R.id.progressbarPinyin)
                Utils.animateProgressBar(pbPinyin!!, totalPinyinToDay, true)

                val percentagePinyin = currentView?.findViewById<TextView>(R.id.textViewPercentPinyin)
                percentagePinyin?.text = Utils.toHtml("<big>" + min(10, drawingStudy!!.toneLevel)
                            + "</big><small>/10</small>")

                val imageViewTrophyPinyin = currentView?.findViewById<ImageView>(R.id.imageViewTrophyPinyin)

                if (drawingStudy!!.toneRight <= 0 && drawingStudy!!.toneWrong <= 0) {
                    imageViewTrophyPinyin?.visibility = View.GONE
                } else if (drawingStudy!!.isOwner
                    && (drawingStudy!!.toneRight < drawingStudy!!.toneWrong
                            || drawingStudy!!.lastToneWrong > drawingStudy!!.lastToneRight)
                ) {
                    imageViewTrophyPinyin?.visibility = View.VISIBLE
                    imageViewTrophyPinyin?.setColorFilter(Utils.getColorCompat(context, R.color.yellow))
                    imageViewTrophyPinyin?.setImageResource(R.drawable.ic_trophy)
                } else if (drawingStudy!!.toneRight > 0) {
                    imageViewTrophyPinyin?.visibility = View.VISIBLE
                    imageViewTrophyPinyin?.setColorFilter(Utils.getColorCompat(context, R.color.orange))
                    imageViewTrophyPinyin?.setImageResource(R.drawable.ic_bookmarked)
                } else {
                    imageViewTrophyPinyin?.visibility = View.GONE
                }

                val tvDatePinyin = currentView?.findViewById<TextView>(R.id.textViewBookmarkPinyinDate)
                if ((drawingStudy?.lastToneDate ?: 0L) > 0
                    && (drawingStudy!!.toneRight > 0 || drawingStudy!!.toneWrong > 0)
                ) {
                    tvDatePinyin?.text = Utils.formatDate(drawingStudy!!.lastToneDate, "dd/MM/yyyy HH:mm")
                    if (drawingStudy!!.lastToneWrong > drawingStudy!!.lastToneRight) {
                        tvDatePinyin?.setTextColor(Utils.getColorCompat(context, R.color.yellow))
                    } else {
                        tvDatePinyin?.setTextColor(Utils.getColorCompat(context, R.color.orange))
                    }
                } else {
                    tvDatePinyin?.text = Utils.getStringRes(context, R.string.not_started)
                }

                val tvPercentPinyin = currentView?.findViewById<TextView>(R.id.textViewPercentCurrentPinyin)
                if (tvPercentPinyin != null) {
                    val totalPinyin = if (drawingStudy!!.toneRight + drawingStudy!!.toneWrong > 0) min(
                        100,
                        (drawingStudy!!.toneRight * 1.0 / (drawingStudy!!.toneRight + drawingStudy!!.toneWrong) * 100).toInt()
                    ) else 0
                    tvPercentPinyin.text = "$totalPinyin%"
                }

                nextDatePinyin = nextDate
            } else {
                cardViewPinyin.visibility = View.GONE
            }

            var nextDatePronunciation: DateNextSession? = null
            if (ApplicationController.instance.preferences.learnPronunciation) {
                // Repeats the same steps for the pronunciation card, using the D fields in
                // getNextDate.
                val nextDate = getNextDate(ExerciseType.Pronunciation, drawingStudy!!)
                val tvPronunciationNextTime = currentView?.findViewById<TextView>(R.id.textViewPronunciationNextTime)
                tvPronunciationNextTime?.text = Utils.toHtml(nextDate.date)

                val tvPronunciationTotal = currentView?.findViewById<TextView>(R.id.textViewPronunciationTotal)
                tvPronunciationTotal?.text =
                    ((drawingStudy?.pronunciationRight ?: 0L) + (drawingStudy?.pronunciationWrong ?: 0L)).toString()

                val tvPronunciationTotal1 = currentView?.findViewById<TextView>(R.id.textViewPronunciationTotal1)
                tvPronunciationTotal1?.text = (drawingStudy?.pronunciationRight).toString()

                val tvPronunciationTotal2 = currentView?.findViewById<TextView>(R.id.textViewPronunciationTotal2)
                tvPronunciationTotal2?.text = (drawingStudy?.pronunciationWrong).toString()

                val totalPronunciationToDay = min(100, (drawingStudy!!.pronunciationLevel * 1.0 / 10 * 100).toInt())
                val pbPronunciation = currentView?.findViewById<CircularProgressBar>(R.id.progressbarPronunciation)
                Utils.animateProgressBar(pbPronunciation!!, totalPronunciationToDay, true)

                val percentagePronunciation = currentView?.findViewById<TextView>(R.id.textViewPercentPronunciation)
                percentagePronunciation?.text = Utils.toHtml("<big>" + min(10, drawingStudy!!.pronunciationLevel)
                        + "</big><small>/10</small>")

                val imageViewTrophyPronunciation =
                    currentView?.findViewById<ImageView>(R.id.imageViewTrophyPronunciation)

                if (drawingStudy!!.pronunciationRight <= 0 && drawingStudy!!.pronunciationWrong <= 0) {
                    imageViewTrophyPronunciation?.visibility = View.GONE
                } else if (drawingStudy!!.isOwner
                    && (drawingStudy!!.pronunciationRight < drawingStudy!!.pronunciationWrong
                            || drawingStudy!!.lastPronunciationWrong > drawingStudy!!.lastPronunciationRight)
                ) {
                    imageViewTrophyPronunciation?.visibility = View.VISIBLE
                    imageViewTrophyPronunciation?.setColorFilter(Utils.getColorCompat(context, R.color.yellow))
                    imageViewTrophyPronunciation?.setImageResource(R.drawable.ic_trophy)
                } else if (drawingStudy!!.pronunciationRight > 0) {
                    imageViewTrophyPronunciation?.visibility = View.VISIBLE
                    imageViewTrophyPronunciation?.setColorFilter(Utils.getColorCompat(context, R.color.orange))
                    imageViewTrophyPronunciation?.setImageResource(R.drawable.ic_bookmarked)
                } else {
                    imageViewTrophyPronunciation?.visibility = View.GONE
                }

                val tvDatePronunciation =
                    currentView?.findViewById<TextView>(R.id.textViewBookmarkPronunciationDate)
                if ((drawingStudy?.lastPronunciationDate ?: 0L) > 0
                    && (drawingStudy!!.pronunciationRight > 0 || drawingStudy!!.pronunciationWrong > 0)
                ) {
                    tvDatePronunciation?.text = Utils.formatDate(drawingStudy!!.lastPronunciationDate, "dd/MM/yyyy HH:mm")
                    if (drawingStudy!!.lastPronunciationWrong > drawingStudy!!.lastPronunciationRight) {
                        tvDatePronunciation?.setTextColor(Utils.getColorCompat(context, R.color.yellow))
                    } else {
                        tvDatePronunciation?.setTextColor(Utils.getColorCompat(context, R.color.orange))
                    }
                } else {
                    tvDatePronunciation?.text = Utils.getStringRes(context, R.string.not_started)
                }

                val tvPercentPronunciation =
                    currentView?.findViewById<TextView>(R.id.textViewPercentCurrentPronunciation)
                if (tvPercentPronunciation != null) {
                    val totalPronunciation = if (drawingStudy!!.pronunciationRight + drawingStudy!!.pronunciationWrong > 0) min(
                        100,
                        (drawingStudy!!.pronunciationRight * 1.0 / (drawingStudy!!.pronunciationRight + drawingStudy!!.pronunciationWrong) * 100).toInt()
                    ) else 0
                    tvPercentPronunciation.text = "$totalPronunciation%"
                }
                nextDatePronunciation = nextDate
            } else {
                cardViewPronunciation.visibility = View.GONE
            }

            // The earliest upcoming session is shown as the overall next date
            val nextDate = arrayOf(
                nextDateWriting,
                nextDateTranslation,
                nextDatePinyin,
                nextDatePronunciation
            )
            // Keeps the earliest time in b, treats a disabled (null) module as Long.MAX_VALUE and
            // copies the winner into slot 0. Example: writing null, translation 500, tones 300 and
            // pronunciation null end with b = 300 and tones in slot 0. A tie keeps the earlier
            // slot because the test is strict.
            var b = nextDate[0]?.time ?: Long.MAX_VALUE
            for (i in 1..3) {
                if (b > (nextDate[i]?.time ?: Long.MAX_VALUE)) {
                    b = nextDate[i]?.time ?: Long.MAX_VALUE
                    nextDate[0] = nextDate[i]
                }
            }
            // Slot 0 is null only when every module is disabled, and then the whole next-session
            // box is hidden.
            if (nextDate[0] != null) {
                val textViewNextDate = currentView?.findViewById<TextView>(R.id.textViewNextDate)
                textViewNextDate?.text = Utils.toHtml(nextDate[0]!!.date)
            } else {
                val layoutNextSession = currentView?.findViewById<FrameLayout>(R.id.layoutNextSession)
                layoutNextSession?.visibility = View.GONE
            }
        }

        // Runs whether or not the reload found a source. The how text is hidden when writing and
        // translation are both off, and the tilde text when tone and pronunciation are both off.
        if (!ApplicationController.instance.preferences.learnWriting && !ApplicationController.instance.preferences.learnTranslation) {
            currentView!!.findViewById<TextView>(R.id.textViewHow).visibility = View.GONE
        }
        if (!ApplicationController.instance.preferences.learnTone && !ApplicationController.instance.preferences.learnPronunciation) {
            currentView!!.findViewById<TextView>(R.id.textViewTilde).visibility = View.GONE
        }
    }


    /**
     * Builds the next-session time and HTML label for one module. By default it returns the
     * current time with a generic label: next session, or next lesson in learning when the
     * module's language flag is on. A waiting period, in days and growing with the module's count,
     * is added only when three things hold: the total, halved once the count reaches 8, exceeds
     * the bonus; the limit reaches the minimum; and the language flag is off.
     */
    private fun getNextDate(module: ExerciseType, item: DrawingStudy): DateNextSession {
        val total: Long
        val low: Int
        val limit: Long
        val minimum: Long
        val bonus: Long
        val time: Long
        val languageEnabled: Boolean
        // Each known module maps to its own lettered fields: Writing to A, Translation to B, Tones
        // to C and Pronunciation to D. Tones takes its limit from timeStartC. Any other type gets
        // zeros and false, so it returns the current time with the plain label.
        when (module) {
            ExerciseType.Writing -> {
                time = item.lastTimeA
                low = item.countA
                total = item.totalA
                bonus = item.bonusA
                limit = item.limitA
                minimum = item.minimumA
                languageEnabled = item.languageEnabledA
            }
            ExerciseType.Translation -> {
                time = item.lastTimeB
                low = item.countB
                total = item.totalB
                bonus = item.bonusB
                limit = item.limitB
                minimum = item.minimumB
                languageEnabled = item.languageEnabledB
            }
            ExerciseType.Tones -> {
                time = item.lastTimeC
                low = item.countC
                total = item.totalC
                bonus = item.bonusC
                limit = item.timeStartC
                minimum = item.minimumC
                languageEnabled = item.languageEnabledC
            }
            ExerciseType.Pronunciation -> {
                time = item.lastTimeD
                low = item.countD
                total = item.totalD
                bonus = item.bonusD
                limit = item.limitD
                minimum = item.minimumD
                languageEnabled = item.languageEnabledD
            }
            else -> {
                time = 0
                low = 0
                total = 0
                bonus = 0
                limit = 0
                minimum = 0
                languageEnabled = false
            }
        }
        // Starts at the current time, and any waiting days are added to this value, not to the
        // last practice time.
        var timeNow = System.currentTimeMillis()

        // Whole days and whole hours since the module's last practice, both truncated by TimeUnit;
        // 50 hours give daysDiff 2 and hoursDiff 50.
        val elapsed = Utils.currentDate().time - Utils.toDate(time).time
        val daysDiff: Long = TimeUnit.DAYS.convert(elapsed, TimeUnit.MILLISECONDS)
        val hoursDiff = TimeUnit.HOURS.convert(elapsed, TimeUnit.MILLISECONDS)
        var reason: String =
            if (!languageEnabled)
                Utils.getStringRes(context, R.string.next) + " <b>" + Utils.getStringRes(
                    context,
                    R.string.session
                ) + "</b>"
            else
                Utils.getStringRes(context, R.string.next_lesson) + " <b>" + Utils.getStringRes(
                    context,
                    R.string.learning
                ).lowercase(
                    Locale.ROOT
                ) + "</b>"
        // Uses integer division. From a count of 8 up, the total is halved before the bonus test,
        // so a total of 30 at count 10 compares 15 against the bonus, while count 6 compares the
        // full 30.
        if (total / (if (low >= 8) 2 else 1) > bonus && limit >= minimum && !languageEnabled) {
            // The unit word is chosen from daysDiff: singular at 0 or 1, plural above 1.
            val conditionConsecutive =
                if (daysDiff > 1) Utils.getStringRes(context, R.string.days) else Utils.getStringRes(
                    context,
                    R.string.day
                )

            // The waiting period grows with the reached level
            var totalDaysToAdd = daysDiff
            // The first count band that still has time left sets the remaining days needed to
            // reach its gap of 1, 2, 4, 6, 10, 14 or 20 days. Example: count 10 with 3 days since
            // the last practice gives 10 - 3 = 7 days.
            var scheduled = true
            if (low >= 14 && daysDiff < 20) {
                totalDaysToAdd = 20 - daysDiff
            } else if (low >= 12 && daysDiff < 14) {
                totalDaysToAdd = 14 - daysDiff
            } else if (low >= 10 && daysDiff < 10) {
                totalDaysToAdd = 10 - daysDiff
            } else if (low >= 8 && daysDiff < 6) {
                totalDaysToAdd = 6 - daysDiff
            } else if (low >= 6 && daysDiff < 4) {
                totalDaysToAdd = 4 - daysDiff
            } else if (low >= 4 && daysDiff < 2) {
                totalDaysToAdd = 2 - daysDiff
            } else if (low >= 2 && daysDiff < 1) {
                totalDaysToAdd = 1 - daysDiff
            } else if (low < 0 || hoursDiff >= 2) {
                // Reached when no band has time left and either the count is negative or at least
                // two hours have passed, for example count 14 after 25 days; nothing is added. If
                // no branch matches at all, totalDaysToAdd keeps daysDiff, which is 0 when under
                // two hours have passed.
                scheduled = false
            }

            // Only a positive day count replaces the label and moves the time forward. Zero keeps
            // the generic label and the current time.
            if (scheduled && totalDaysToAdd > 0) {
                reason = (Utils.getStringRes(context, R.string.next_lesson) + " <b>"
                        + totalDaysToAdd + " " + conditionConsecutive + "</b>")
                timeNow += TimeUnit.DAYS.toMillis(totalDaysToAdd)
            }
        }
        // The time feeds the earliest-date search in setValues, and the HTML text is shown on the
        // card.
        return DateNextSession(timeNow, reason)
    }

    /**
     * Reset asks for confirmation when the confirmReset preference is on and then runs from the
     * dialog's callback. Otherwise it shows a toast and resets at once. Help opens the popup help
     * on tablets and the full help screen elsewhere, with type 5. Every item, handled or not, is
     * reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reset -> if (ApplicationController.instance.preferences.confirmReset) {
                MessageDialog().showMessage(
                    activity,
                    R.drawable.ic_warning,
                    drawingStudy?.chinese ?: "",
                    Utils.getStringRes(context, R.string.confirm_reset_sure),
                    R.drawable.ic_reset, Utils.getStringRes(context, R.string.reset), true, true
                ) { reset() }
            } else {
                Utils.showToast(
                    activity,
                    Utils.getStringRes(context, R.string.reset)
                )
                reset()
            }
            R.id.action_help -> {
                activity.let {
                    val i = if (Utils.isTablet()) {
                        Intent (it, HelpPopupActivity::class.java)
                    } else {
                        Intent (it, HelpActivity::class.java)
                    }
                    i.putExtra("type", 5)
                    it.startActivity(i)
                }
            }
        }
        return true
    }

    private fun reset() {

        if(drawingStudy != null) {
            // The update itself runs on the calling thread. The spinner and the refresh below are
            // posted, so they run on the UI queue afterwards, in the order they were posted.
            currentView!!.post { progressBar.visibility = View.VISIBLE }

            // Zeroes the added flag and date, plus every level, last-practice stamp, right and
            // wrong counter and current flag for the four modules, in rows whose STUDY_ID matches
            // the bound argument.
            val query = " UPDATE DRAWING_STUDY SET  ADDED = 0,  ADDED_DATE = 0,  LAST_DRAWN = 0,  DRAWING_LEVEL = 0,  LAST_DRAWN_RIGHT = 0,  LAST_DRAWN_WRONG = 0,  DRAWN_RIGHT = 0,  DRAWN_WRONG = 0,  LAST_PINYIN = 0,  LAST_PINYIN_RIGHT = 0,  LAST_PINYIN_WRONG = 0,  PINYIN_LEVEL = 0,  PINYIN_RIGHT = 0,  PINYIN_WRONG = 0,  IS_CURRENT_DRAWING = 0,  IS_CURRENT_TRANSLATED = 0,  IS_CURRENT_PINYIN = 0,  IS_CURRENT_PRONUNCIATION = 0,  LAST_TRANSLATED = 0,  TRANSLATED_LEVEL = 0,  LAST_TRANSLATED_RIGHT = 0,  LAST_TRANSLATED_WRONG = 0,  TRANSLATED_RIGHT = 0,  TRANSLATED_WRONG = 0,  LAST_PRONUNCIATION = 0,  PRONUNCIATION_LEVEL = 0,  LAST_PRONUNCIATION_RIGHT = 0,  LAST_PRONUNCIATION_WRONG = 0,  PRONUNCIATION_RIGHT = 0,  PRONUNCIATION_WRONG = 0 WHERE  STUDY_ID = ? "
            val database = ApplicationController.instance.database
            val args = arrayOfNulls<String>(1)
            val study = drawingStudy!!
            val writableDatabase = database.writableDatabase
            try {
                // The value bound to STUDY_ID is the item's chinese text.
                args[0] = study.chinese
                writableDatabase.execSQL(query, args)
            } catch (e: Exception) {
                // A failed update is logged together with the query and not rethrown, so the
                // refresh and finish below still run.
                Utils.logException(e, "resetDrawingStudy()", query)
            }

            // Refreshes every open screen that shows this item. The study lists reload, each
            // details fragment for the same word refreshes its progress, the dictionary and
            // reading contents refresh, and the study contents refresh when a list is set. The
            // activity then finishes.
            currentView!!.post {
                StudyListsFragment.instance?.load(true)
                progressBar.visibility = View.GONE
                for (fragment in CustomActivity.detailsFragments) {
                    // Matches by chinese text; when there is no item, the comparison is against an
                    // empty string.
                    if (fragment.currentDrawingStudy.chinese == (drawingStudy?.chinese ?: ""))
                        fragment.refreshProgress()
                }
                ItemDetailsFragment.dictionaryContents?.refreshProgress()
                ItemDetailsFragment.readingContents?.refreshProgress()

                if (StudyContentsFragment.drawingList != null)
                    StudyContentsFragment.instance?.refresh(StudyContentsFragment.drawingList!!)
                activity.finish()
            }
        }
    }

    /**
     * Loads the given animation resource, replaces its interpolator with an overshoot one and
     * starts it on the view for the given duration, 600 ms by default. Nothing runs once the
     * fragment has no context, for example after it is detached.
     */
    private fun setAnimation(viewToAnimate: View, anim: Int, duration: Long = 600, force: Boolean = false) {
        val context = context ?: return
        val animation = AnimationUtils.loadAnimation(context, anim)
        animation.interpolator = OvershootInterpolator()
        animation.duration = duration
        viewToAnimate.startAnimation(animation)
    }

    /**
     * The screen's handlers for its buttons (ItemProgressClickListener) and its posted steps.
     */
    companion object {
        @JvmStatic
        fun onBackClicked(fragment: ItemProgressFragment, view: View) = fragment.activity.onBackPressed()

        /**
         * Forwards to manageLists directly, without the one-second throttle in the floating
         * button's own listener.
         */
        @JvmStatic
        fun onManageListsClicked(fragment: ItemProgressFragment, view: View) = fragment.manageLists()

        /** The panda corner slides in (StudyMultiRunnable). */
        @JvmStatic
        fun showAnimatedLayout(layout: FrameLayout, fragment: ItemProgressFragment) = fragment.showAnimatedLayout(layout)
    }
}
