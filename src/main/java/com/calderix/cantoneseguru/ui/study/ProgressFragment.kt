/*
 * Builds a study-progress screen: counts of practised items and single characters, per-skill
 * strength and accuracy, total and today's study time, today's check-in figures, and a month
 * calendar that marks days against the daily goal. onCreateView inflates the layout with every
 * card transparent, then posts onLayoutReady, which fills the figures through setValues, starts
 * the calendar load in a coroutine and then shows or animates the cards. Day cells are drawn by
 * configureBinders from the shared `dates` map, and selectCalendarDate uses the same map and
 * `selectedDate` to show one day's figures. The companion's static functions let listeners and
 * posted runnables reach the private steps, including the reset path that ends by finishing the
 * activity. The four skill switches in preferences decide which counters most totals include.
 */
package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.classes.ApplicationController
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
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
import androidx.core.widget.ContentLoadingProgressBar
import app.database.HistoryRecord
import app.database.Lesson
import app.database.DrawingStudy as Translation
import com.google.android.material.card.MaterialCardView
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.settings.HelpActivity
import com.calderix.cantoneseguru.ui.settings.HelpPopupActivity
import databinding.FragmentProgressBinding
import app.callbacks.MessageDialog
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import helpers.MenuHelper

class ProgressFragment : CustomFragment() {

    /**
     * The lesson passed in the "source" argument; null means the screen covers every completed
     * list, non-null narrows the figures to that lesson and hides the today card and the calendar.
     */
    private var drawingList: Lesson? = null
    /**
     * From the "calendar" argument; when true the cards appear without animation and the view
     * scrolls to the calendar.
     */
    private var isCalendar: Boolean = false
    /**
     * Holds at most one running calendar load: loadCalendar cancels the previous scope before
     * making a new one, and onDestroy cancels it.
     */
    private var coroutineScopeLoadStreak: CoroutineScope? = null
    lateinit var cardViewToday: MaterialCardView
    lateinit var cardViewProgress: MaterialCardView
    lateinit var cardViewCharacters: MaterialCardView
    lateinit var cardViewCalendar: MaterialCardView
    lateinit var cardViewModules: MaterialCardView
    lateinit var progressBar: ProgressBar
    lateinit var mainLayout: FrameLayout
    private var scrollView: ScrollView? = null
    /**
     * The day drawn with the selection background; read by the day binder, so change it only
     * through selectCalendarDate, which also redraws the old and new days.
     */
    var selectedDate: LocalDate? = null
    /**
     * History records keyed by date in "dd/MM/yyyy" form; the day binder and selectCalendarDate
     * both build their keys with that same pattern, so any code that fills this map must use it
     * too.
     */
    var dates: MutableMap<String, HistoryRecord> = LinkedHashMap()
    /**
     * The views below show the selected day's figures; they are looked up in onCreateView and stay
     * null if the layout lacks them, so every use goes through ?.
     */
    var layoutCalendarData: LinearLayout? = null
    var layoutCalendarEmpty: LinearLayout? = null
    var textViewCalendarTime: TextView? = null
    var textViewCalendarCorrect: TextView? = null
    var textViewCalendarIncorrect: TextView? = null
    lateinit var activity: CustomActivity
    lateinit var toolbar: Toolbar
    lateinit var binding: FragmentProgressBinding
    /** The settings: which of the four skills (writing, translation, tones, pronunciation) count. */
    private val prefs get() = ApplicationController.instance.preferences

    /**
     * Installs the day and month-header binders on the calendar; daysOfWeek goes only to the
     * header binder.
     */
    fun configureBinders(daysOfWeek: List<DayOfWeek>) {
        binding.calendarView.dayBinder = object : MonthDayBinder<DayViewContainer> {
            // Called only when a new container is needed.
            override fun create(view: View) = DayViewContainer(this@ProgressFragment, view)
            // Cells are reused, so every bind first hides the dot and the progress indicator and
            // resets the font, and then turns back on only what this day needs.
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.day = data
                val context = container.binding.root.context
                val textView = container.binding.exFiveDayText
                val layout = container.binding.exFiveDayLayout
                textView.text = data.date.dayOfMonth.toString()
                val imageViewSTSDot = container.binding.exFiveDayImage
                imageViewSTSDot.visibility = View.GONE
                val progress = container.binding.exFiveDayProgress
                progress.visibility = View.GONE

                // Must match the key format of `dates`; a different pattern would leave every day
                // unmarked.
                val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
                val id = data.date.format(formatter)

                // A day shows the dot once the sum of all eight counters reaches the daily goal,
                // and the small progress indicator when the sum is above zero but below it. With
                // no record or a zero sum it shows neither. Unlike the screen totals, this sum
                // counts every counter, whichever skills are switched on.
                if (dates.containsKey(id)) {
                    val record = dates[id]!!
                    // Example: with a daily goal of 20, a record whose eight counters add up to 12
                    // shows the progress indicator, and one that adds up to 25 shows the dot.
                    val pass = record.correctA + record.incorrectA + record.correctC + record.incorrectC + record.correctB + record.incorrectB + record.correctD + record.incorrectD
                    if (pass >= ApplicationController.instance.preferences.sessionDailyGoal)
                        imageViewSTSDot.visibility = View.VISIBLE
                    else if (pass > 0)
                        progress.visibility = View.VISIBLE
                }

                // Only days of the shown month get the primary color and can carry the selection
                // background; days from the next or previous month are drawn in the secondary
                // color with no background.
                if (data.position == DayPosition.MonthDate) {
                    textView.setTextColor(Utils.getColorResource(context, R.color.theme_textColorPrimaryAlternative1996))
                    layout.setBackgroundResource(if (selectedDate == data.date) R.drawable.edittext_selector else 0)
                } else {
                    textView.setTextColor(Utils.getColorResource(context, R.color.theme_textColorSecondary))
                    layout.background = null
                }

                textView.setTypeface(null, Typeface.NORMAL)
                // Today's bold highlight color is applied last, so it replaces the color chosen
                // above.
                if (data.date == LocalDate.now()) {
                    textView.setTextColor(Utils.getColorResource(context, R.color.theme_textColorHighlightAlternative4))
                    textView.setTypeface(null, Typeface.BOLD)
                }
            }
        }
        val monthTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        binding.calendarView.monthHeaderBinder =
            ProgressMonthHeaderBinder(daysOfWeek, this, monthTypeface)
    }

    /**
     * Sums the durations in milliseconds and writes each unit as its remainder plus a suffix; a
     * unit is dropped only when its whole total is zero, not when its remainder is zero.
     */
    fun getTime(history: List<HistoryRecord>): String {
        var value: Long = 0

        for (h in history) {
            value += h.duration
        }

        // Example: 3,725,000 ms gives 3725 seconds, 62 minutes, 1 hour and 0 days, so the text is
        // "1 h, 2 min, 5 s" with the localized suffixes; exactly 3,600,000 ms gives "1 h, 0 min, 0
        // s".
        val seconds = value / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val day = hours / 24

        var d = day.toString()
        if (day > 0)
            d += " " + Utils.getStringResource(context, R.string.days_suffix)
        if (day == 0.toLong())
            d = ""
        var h = (hours % 24).toString()
        if (hours > 0)
            h += " " + Utils.getStringResource(context, R.string.hours_suffix)
        if (hours == 0.toLong())
            h = ""
        var m = (minutes % 60).toString()
        if (minutes > 0)
            m += " " + Utils.getStringResource(context, R.string.minutes_suffix)
        if (minutes == 0.toLong())
            m = ""
        var s = (seconds % 60).toString()
        if (seconds > 0)
            s += " " + Utils.getStringResource(context, R.string.seconds_suffix)
        if (seconds == 0.toLong())
            s = ""

        // Each total is at least as large as the next bigger one, so empty parts can only come
        // first and trim removes their spaces; an empty list or less than one second gives "-".
        val result = "$d $h $m $s".trim()
        return if (result.isEmpty()) "-" else result
    }

    /**
     * Does nothing until the view exists; starts loadCalendarBody on the main dispatcher and
     * passes it a fresh streak counter.
     */
    private fun loadCalendar() {
        val view = currentView ?: return

        val streak = Ref.IntRef()

        // Cancelling first keeps a repeated call from leaving two loads running against the same
        // views.
        coroutineScopeLoadStreak?.cancel()
        coroutineScopeLoadStreak = CoroutineScope(Dispatchers.Main)
        coroutineScopeLoadStreak!!.launch {
            loadCalendarBody(
                view,
                streak,
                this@ProgressFragment
            )
        }
    }

    private fun onCreateViewBackPressed(v: View) {
        activity.onBackPressed()
    }

    private fun onCreateViewHelpPressed(v: View) {
        Utils.showHelpDialog(Utils.getStringResource(context, R.string.main_menu_progress),
            R.drawable.ic_action_info_outline,
            Utils.getStringResource(
                context,
                R.string.help_details_progress_and_stats
            ), activity
        )
    }

    /**
     * Runs once, posted from onCreateView, so the views are laid out before the figures are filled
     * in.
     */
    private fun onLayoutReady() {
        setValues()

        // The calendar is loaded only for the all-lists view; if starting the load throws, the
        // calendar card is hidden instead.
        if (drawingList == null) {
            try {
                loadCalendar()
            } catch (ex: Exception) {
                cardViewCalendar?.visibility = View.GONE
            }
        } else {
            cardViewCalendar?.visibility = View.GONE
        }

        progressBar.visibility = View.GONE

        // Cards start at alpha 0 in onCreateView and become visible in one of these branches; in
        // calendar mode the scroll waits 250 ms after they appear.
        if (isCalendar) {
            cardViewToday.alpha = 1F
            cardViewProgress.alpha = 1F
            cardViewCharacters.alpha = 1F
            cardViewCalendar.alpha = 1F
            cardViewModules.alpha = 1F
            scrollView?.postDelayed({ scrollToCalendar() }, 250)
        } else {
            setAnimations()
        }
    }

    /**
     * Scrolls to the calendar card's top offset inside the scroll view, or to 0 when that is not
     * available.
     */
    private fun scrollToCalendar() {
        scrollView?.smoothScrollTo(
            0,
            cardViewCalendar?.top ?: 0
        )
    }

    /**
     * Posts the spinner, resets stored progress through ado.resetProgress2 on the calling thread,
     * then posts onResetFinished, which refreshes the other screens and finishes the activity.
     */
    private fun reset() {
        currentView!!.post { showProgressBar() }

        ApplicationController.instance.ado.resetProgress2()
        currentView!!.post { onResetFinished() }
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Reloads the study lists and asks every open details fragment, the dictionary and reading
     * contents and the contents fragment to refresh; each entry of CustomActivity.detailsFragments
     * is cast to ItemDetailsFragment.
     */
    private fun onResetFinished() {
        val list = StudyListsFragment.instance
        list?.load(true)

        progressBar.visibility = View.GONE

        for (fragment in CustomActivity.detailsFragments) {
            (fragment as ItemDetailsFragment).refreshProgress()
        }

        ItemDetailsFragment.dictionaryContents?.refreshProgress()
        ItemDetailsFragment.readingContents?.refreshProgress()
        if (StudyContentsFragment.drawingList != null) {
            StudyContentsFragment.instance?.refresh(StudyContentsFragment.drawingList!!)
        }

        // Closes the host activity, so the screen is not shown again after a reset.
        activity.finish()
    }

    /**
     * Skipped when the fragment is no longer attached; the overshoot interpolator makes each card
     * pass its end point slightly before settling.
     */
    private fun setAnimation(viewToAnimate: View, anim: Int, duration: Long = 600) {
        val context = context ?: return

        val animation = AnimationUtils.loadAnimation(context, anim)
        animation.interpolator = OvershootInterpolator()
        animation.duration = duration
        viewToAnimate.startAnimation(animation)
    }

    private fun setAnimations() {
        cardViewToday.alpha = 1F
        cardViewProgress.alpha = 1F
        cardViewCharacters.alpha = 1F
        cardViewCalendar.alpha = 1F
        cardViewModules.alpha = 1F
        // The today card is hidden when a lesson is selected, so it is animated only when it is
        // still visible.
        if (cardViewToday.visibility == View.VISIBLE)
            setAnimation(cardViewToday, R.anim.anim_2000)
        setAnimation(cardViewProgress, R.anim.anim_1975)
        setAnimation(cardViewCharacters, R.anim.anim_1950)
        setAnimation(cardViewCalendar, R.anim.anim_1975)
        setAnimation(cardViewModules, R.anim.anim_1950)
    }

    /**
     * Fills every number on the screen; with a lesson selected some figures are limited to it,
     * otherwise they cover all completed lists.
     */
    @SuppressLint("SetTextI18n")
    private fun setValues() {
        // These layouts are hidden further down when their skill is off or when today has no
        // activity; each is null if currentView is null.
        val layoutSmall = currentView?.findViewById<FrameLayout>(R.id.layoutSmall)
        val layoutLarge = currentView?.findViewById<FrameLayout>(R.id.layoutLarge)
        val layoutOverall = currentView?.findViewById<FrameLayout>(R.id.layoutOverall)
        val layoutQuiz = currentView?.findViewById<FrameLayout>(R.id.layoutQuiz)
        val layoutAchievements = currentView?.findViewById<LinearLayout>(R.id.layoutAchievements)
        val layoutCalendar = currentView?.findViewById<FrameLayout>(R.id.layoutCalendar)
        val layoutCheckin = currentView?.findViewById<LinearLayout>(R.id.layoutCheckin)

        // A selected lesson shows its Chinese title and hides the current-test block and the today
        // card.
        if (drawingList != null) {
            val textViewHanzi = currentView?.findViewById<TextView>(R.id.textViewHanzi)
            textViewHanzi?.text = drawingList?.chinese ?: ""
            textViewHanzi?.visibility = View.VISIBLE

            currentView?.findViewById<LinearLayout>(R.id.layoutCurrentTest)?.visibility = View.GONE
            cardViewToday.visibility = View.GONE
        }

        // The overall time is the sum of durations of the records returned by ado.getHistory(3),
        // formatted by getTime.
        val textViewTime = currentView?.findViewById<TextView>(R.id.textViewTime)
        textViewTime?.text = getTime(
            ApplicationController.instance.ado.getHistory(3))

        // Filled only when a lesson is selected: all studied items of every completed list, used
        // as the source for the unique-character count.
        var list: MutableList<Translation> = ArrayList()

        val history: MutableList<Translation>

        // For a selected lesson of category 12, history comes from getDrawingStudiesForCounts2
        // instead of a sort-order search; every branch keeps only studied items, one per raw
        // source.
        if (drawingList != null && drawingList!!.getCategory() == 12) {
            history = ApplicationController.instance.ado.getDrawingStudiesForCounts2(null, false, true)
                .filter { it.isStudied() }.distinctBy { it.getRawSrc() }.toMutableList()
        }
        else {
            // Builds a parenthesized, comma-separated list of sort orders for searchStudies, e.g.
            // completed lists with sort orders 3, 5 and 8 give "(3,5,8)". With a lesson selected
            // only lists matching its sort order are included, and with no match the text is "()".
            val allDrawingLists = ApplicationController.instance.ado.queryDrawingLists(-1, false).filter { it.isCompleted() }
            var result = "("
            for (s in allDrawingLists) {
                if (drawingList == null || s.getSortOrder() == drawingList!!.getSortOrder()) {
                    result += (if (result == "(") "" else ",") + s.getSortOrder()
                }
            }
            result += ")"

            history =
                ApplicationController.instance.ado.searchStudies(result, drawingList != null)
                    .filter { it.isStudied() }.distinctBy { it.getRawSrc() }.toMutableList()
        }

        // Same list-building, but over every completed list regardless of the selection.
        if (drawingList != null) {
            val allDrawingLists = ApplicationController.instance.ado.queryDrawingLists(-1, false).filter { it.isCompleted() }
            var result = "("
            for (s in allDrawingLists) {
                result += (if (result == "(") "" else ",") + s.getSortOrder()
            }
            result += ")"

            list =
                ApplicationController.instance.ado.searchStudies(result, false)
                    .filter { it.isStudied() }.distinctBy { it.getRawSrc() }.toMutableList()
        }

        if (!ApplicationController.instance.preferences.hideTitles)
            history.sortBy { it.getRawSrc() }

        // Single-character entries count as learned when any counter of a skill switched on has
        // reached 10.
        val characterLevelA10 = mutableListOf<Translation>()
        for (h in history) {
            if (h.getRawSrc().length == 1) {
                if ((prefs.learnWriting && h.countA >= 10) ||
                    (prefs.learnTranslation && h.countB >= 10) ||
                    (prefs.learnTone && h.countC >= 10) ||
                    (prefs.learnPronunciation && h.countD >= 10)
                ) {
                    characterLevelA10.add(h)
                }
            }
        }
        // Learned single characters, shown over the count of all single-character items from the
        // loop below.
        val characterLevelA10Count = characterLevelA10.size

        val characterCount = mutableListOf<Translation>()
        for (h in history) {
            if (h.getRawSrc().length == 1) {
                characterCount.add(h)
            }
        }
        val characterCountCount = characterCount.size

        // Counts distinct characters across the items' raw sources. Each character is counted
        // once, the first time it is met in descending raw-source order, and it is learned or not
        // according to the item it was met in. Example: items "AB" with writing count 10 and "A"
        // with writing count 2, writing on: "AB" sorts first, so A and B are both counted as
        // learned, and the "A" item adds nothing.
        var learnedCharacterCount = 0
        var uniqueCharacterCount = 0
        val mapCharacters = mutableMapOf<String, String>()
        for (h in (if (drawingList == null) history else list).sortedByDescending { it.getRawSrc() }) {
            for (c in h.getRawSrc()) {
                if (!mapCharacters.containsKey(c.toString())) {
                    // With a list selected, only characters that also occur in its items are counted
                    if (drawingList == null || history.any { it.getRawSrc().contains(c) }) {
                        if ((prefs.learnWriting && h.countA >= 10) ||
                            (prefs.learnTranslation && h.countB >= 10) ||
                            (prefs.learnTone && h.countC >= 10) ||
                            (prefs.learnPronunciation && h.countD >= 10)
                        ) {
                            learnedCharacterCount++
                        }
                        uniqueCharacterCount++
                    }
                    // Marked as seen even when the lesson filter skipped it, so later items cannot
                    // count that character either.
                    mapCharacters[c.toString()] = ""
                }
            }
        }

        // The first pair counts single-character items, the second pair distinct characters;
        // totals are written with a leading "/".
        currentView?.findViewById<TextView>(R.id.textViewCharactersLearned)?.text = characterLevelA10Count.toString()
        currentView?.findViewById<TextView>(R.id.textViewCharactersLearned1)?.text = learnedCharacterCount.toString()
        currentView?.findViewById<TextView>(R.id.textViewCharactersTotal)?.text = "/$characterCountCount"
        currentView?.findViewById<TextView>(R.id.textViewCharactersTotal1)?.text = "/$uniqueCharacterCount"

        // Today's block exists only for the all-lists view; an item counts for today when any of
        // its four timestamps, formatted as "dd/MM/yyyy", equals the text from
        // Utils.getTodayDate().
        if (drawingList == null) {
            val today = Utils.getTodayDate()
            val todayList = history.filter { (Utils.formatDate(it.getCreatedTime(), "dd/MM/yyyy") == today) ||
                    (Utils.formatDate(it.getStartTime(), "dd/MM/yyyy") == today) ||
                    (Utils.formatDate(it.getUpdatedTime(), "dd/MM/yyyy") == today) ||
                    (Utils.formatDate(it.getEndTime(), "dd/MM/yyyy") == today) }.toList()
            // With activity today the achievements block replaces layoutCalendar; without it the
            // reverse.
            if (todayList.isNotEmpty()) {
                layoutAchievements?.visibility = View.VISIBLE
                layoutCalendar?.visibility = View.GONE

                // Midnight of today in the device time zone, in milliseconds; history records from
                // ado.getHistory(1) match when their date equals this value and their year equals
                // the current year as text.
                val calendarDate = Calendar.getInstance(Locale.ENGLISH)
                calendarDate[Calendar.HOUR_OF_DAY] = 0
                calendarDate[Calendar.MINUTE] = 0
                calendarDate[Calendar.SECOND] = 0
                calendarDate[Calendar.MILLISECOND] = 0
                val today1 = calendarDate.timeInMillis
                val year = Utils.formatDate(System.currentTimeMillis(), "yyyy")
                val historyList = ApplicationController.instance.ado.getHistory(1).filter { it.year.toString() == year && it.date == today1 }

                // The check-in number is the count of today's items, not of today's history
                // records.
                currentView?.findViewById<TextView>(R.id.textViewCheckinNumber)?.text = todayList.size.toString()

                var total: Long = 0
                var learned: Long = 0
                for (t in historyList) {
                    // Only skills that are switched on are counted. Example: 30 correct and 10
                    // incorrect across today's records give 30 / 40 = 75%; with no attempts the
                    // percentage is 0, and min keeps it at most 100.
                    total += (if (prefs.learnWriting) t.correctA + t.incorrectA else 0) + (if (prefs.learnTranslation) t.correctB + t.incorrectB else 0) + (if (prefs.learnTone) t.correctC + t.incorrectC else 0) + (if (prefs.learnPronunciation) t.correctD + t.incorrectD else 0)
                }
                for (h in historyList) {
                    learned +=
                        (if (prefs.learnWriting) h.correctA else 0) +
                        (if (prefs.learnTranslation) h.correctB else 0) +
                        (if (prefs.learnTone) h.correctC else 0) +
                        (if (prefs.learnPronunciation) h.correctD else 0)
                }
                val percentage = if (total > 0) min(
                    100,
                    (learned * 1.0 / total * 100).toInt()
                ) else 0
                currentView?.findViewById<TextView>(R.id.textViewFinishNumber)?.let {
                    it.text = "$percentage%"
                }

                currentView?.findViewById<TextView>(R.id.textViewCheckinTime)?.text = getTime(historyList)

                // The check-in prompt is hidden once lastCheckinDate equals today's date text.
                val today2 = Utils.getTodayDate()
                val lastDate = ApplicationController.instance.preferences.lastCheckinDate
                if (today2 == lastDate)
                    layoutCheckin?.visibility = View.GONE
                else
                    layoutCheckin?.visibility = View.VISIBLE

            } else {
                layoutAchievements?.visibility = View.GONE
                layoutCalendar?.visibility = View.VISIBLE
            }
        }

        // Share of items for which isSectionType is true; with an empty history 0.0 / 0 is NaN,
        // and toInt turns it into 0.
        val completedCount = history.count { it.isSectionType() }
        val percentage = (completedCount * 1.0 / history.count() * 100).toInt()

        // Overall accuracy of the enabled skills over every item, worked out the same way as
        // today's percentage above.
        var total: Long = 0
        for (h in history) {
            total += (if (prefs.learnWriting) h.correctA + h.incorrectA else 0) +
                    (if (prefs.learnTranslation) h.correctB + h.incorrectB else 0) +
                    (if (prefs.learnTone) h.correctC + h.incorrectC else 0) +
                    (if (prefs.learnPronunciation) h.correctD + h.incorrectD else 0)
        }
        var learned: Long = 0
        for (h in history) {
            learned += (if (prefs.learnWriting) h.correctA else 0) +
                    (if (prefs.learnTranslation) h.correctB else 0) +
                    (if (prefs.learnTone) h.correctC else 0) +
                    (if (prefs.learnPronunciation) h.correctD else 0)
        }
        val percentage2 = if (total > 0) min(
            100,
            (learned * 1.0 / total * 100).toInt()
        ) else 0

        // Per skill, and only when that skill is on: level sums each item's count capped to 0..10,
        // the 10 counter counts items at 10 or more, learned sums correct answers and total sums
        // all answers. Counters of disabled skills stay 0.
        var learnedA: Long = 0
        var learnedB: Long = 0
        var learnedC: Long = 0
        var learnedD: Long = 0
        var totalA: Long = 0
        var totalB: Long = 0
        var totalC: Long = 0
        var totalD: Long = 0
        var levelA = 0
        var levelB = 0
        var levelC = 0
        var levelD = 0
        var levelA10Count: Long = 0
        var levelB10Count: Long = 0
        var levelC10Count: Long = 0
        var levelD10Count: Long = 0
        for (h in history) {
            if (prefs.learnWriting) {
                levelA += h.countA.coerceIn(0, 10)
                if (h.countA >= 10)
                    levelA10Count++
                learnedA += h.correctA
                totalA += h.correctA + h.incorrectA
            }
            if (prefs.learnTranslation) {
                levelB += h.countB.coerceIn(0, 10)
                if (h.countB >= 10)
                    levelB10Count++
                learnedB += h.correctB
                totalB += h.correctB + h.incorrectB
            }
            if (prefs.learnTone) {
                levelC += h.countC.coerceIn(0, 10)
                if (h.countC >= 10)
                    levelC10Count++
                learnedC += h.correctC
                totalC += h.correctC + h.incorrectC
            }
            if (prefs.learnPronunciation) {
                levelD += h.countD.coerceIn(0, 10)
                if (h.countD >= 10)
                    levelD10Count++
                learnedD += h.correctD
                totalD += h.correctD + h.incorrectD
            }
        }

        // Accuracy per skill; 0 when the skill has no answers, so a disabled skill never divides
        // by zero.
        val percentageA = if (totalA > 0) min(
            100,
            (learnedA * 1.0 / totalA * 100).toInt()
        ) else 0
        val percentageB = if (totalB > 0) min(
            100,
            (learnedB * 1.0 / totalB * 100).toInt()
        ) else 0
        val percentageC = if (totalC > 0) min(
            100,
            (learnedC * 1.0 / totalC * 100).toInt()
        ) else 0
        val percentageD = if (totalD > 0) min(
            100,
            (learnedD * 1.0 / totalD * 100).toInt()
        ) else 0

        // Strength is the summed capped levels divided by Utils.getMaxLevel() times the item
        // count. Example: levels adding to 30 over 2 items with a max level of 20 give 30 / 40 =
        // 75%. Disabled skills add 0 to the top, and an empty history gives NaN, which toInt makes
        // 0.
        val value =
            (levelA * 1.0 + levelB * 1.0 + levelC * 1.0 + levelD * 1.0) / (Utils.getMaxLevel() * history.count())
        val percentageOverall = min(100, (value * 100).toInt())
        currentView?.findViewById<TextView>(R.id.textViewStrengthValue)?.let {
            it.text = "$percentageOverall%"
        }

        // The circular bar is required in this layout; the !! throws if it is missing.
        Utils.animateProgressBar(
            currentView?.findViewById<CircularProgressBar>(R.id.progressBarStrength)!!,
            percentageOverall,
            true
        )

        currentView?.findViewById<TextView>(R.id.textViewCurrentTestNumber)?.let {
            it.text = "$percentage%" }

        currentView?.findViewById<TextView>(R.id.textViewCurrentTestCharacters)?.text =
            "$completedCount/${history.count()}"

        currentView?.findViewById<TextView>(R.id.textViewPassNumber)?.let {
            it.text = "$percentage2%"
        }

        // Writing section, with the same shape as the next three: level percentage, bar, accuracy,
        // items at 10 or more over all items, and total answers. Example: counts 10, 5 and 12 over
        // 3 items cap to 25 of 30, which is 83%.
        if (prefs.learnWriting) {
            val percentageAA = min(
                100,
                (levelA * 1.0 / (history.count() * 10) * 100).toInt()
            )

            currentView?.findViewById<TextView>(R.id.textViewValueSmall)?.let {
                it.text = "$percentageAA%"
            }

            Utils.animateProgressBar(
                currentView?.findViewById<ContentLoadingProgressBar>(R.id.progressBarSmall)!!, percentageAA, true )

            currentView?.findViewById<TextView>(R.id.textViewFinishNumber1)?.let {
                it.text = "$percentageA%"
            }

            // fromHtml bolds only the count of items at level 10 or more, followed by "/" and the
            // item count.
            currentView?.findViewById<TextView>(R.id.textViewInstallmentValue1)?.text =
                Utils.fromHtml("<b>${levelA10Count}</b>/${history.count()}")
            currentView?.findViewById<TextView>(R.id.textViewInstallmentTotal1)?.text =
                totalA.toString()

        } else {
            // With the skill off its whole section is hidden and none of its views are filled.
            layoutSmall?.visibility = View.GONE
        }

        if (prefs.learnTranslation) {
            val percentageBB = min(
                100,
                (levelB * 1.0 / (history.count() * 10) * 100).toInt()
            )
            currentView?.findViewById<TextView>(R.id.textViewValueLarge)?.let {
                it.text = "$percentageBB%"
            }

            Utils.animateProgressBar(
                currentView?.findViewById<ContentLoadingProgressBar>(R.id.progressBarLarge)!!, percentageBB, true )

            currentView?.findViewById<TextView>(R.id.textViewFinishNumber2)?.let {
                it.text = "$percentageB%"
            }

            currentView?.findViewById<TextView>(R.id.textViewInstallmentValue2)?.text =
                Utils.fromHtml("<b>${levelB10Count}</b>/${history.count()}")
            currentView?.findViewById<TextView>(R.id.textViewInstallmentTotal2)?.text =
                totalB.toString()

        } else {
            // Translation section hidden when that skill is off.
            layoutLarge?.visibility = View.GONE
        }

        if (prefs.learnTone) {
            val percentageCC = min(
                100,
                (levelC * 1.0 / (history.count() * 10) * 100).toInt()
            )
            currentView?.findViewById<TextView>(R.id.textViewValueOverall)?.let {
                it.text = "$percentageCC%"
            }

            Utils.animateProgressBar(
                currentView?.findViewById<ContentLoadingProgressBar>(R.id.progressBarOverall)!!, percentageCC, true )

            currentView?.findViewById<TextView>(R.id.textViewFinishNumber3)?.let {
                it.text = "$percentageC%"
            }

            currentView?.findViewById<TextView>(R.id.textViewInstallmentValue3)?.text =
                Utils.fromHtml("<b>${levelC10Count}</b>/${history.count()}")
            currentView?.findViewById<TextView>(R.id.textViewInstallmentTotal3)?.text =
                totalC.toString()

        } else {
            // Tones section hidden when that skill is off.
            layoutOverall?.visibility = View.GONE
        }

        if (prefs.learnPronunciation) {
            val percentageDD = min(
                100,
                (levelD * 1.0 / (history.count() * 10) * 100).toInt()
            )
            currentView?.findViewById<TextView>(R.id.textViewValueQuiz)?.let {
                it.text = "$percentageDD%"
            }

            Utils.animateProgressBar(
                currentView?.findViewById<ContentLoadingProgressBar>(R.id.progressBarQuiz)!!, percentageDD, true )

            currentView?.findViewById<TextView>(R.id.textViewFinishNumber4)?.let {
                it.text = "$percentageD%"
            }

            currentView?.findViewById<TextView>(R.id.textViewInstallmentValue4)?.text =
                Utils.fromHtml("<b>${levelD10Count}</b>/${history.count()}")
            currentView?.findViewById<TextView>(R.id.textViewInstallmentTotal4)?.text =
                totalD.toString()

        } else {
            // Pronunciation section hidden when that skill is off.
            layoutQuiz?.visibility = View.GONE
        }

        // Each of these views is shown only when its own section is visible and at least one later
        // section, in the order writing, translation, tones, pronunciation, is visible too; with
        // one skill on, none of them shows.
        val viewAchievementsSmall = currentView?.findViewById<View>(R.id.viewAchievementsSmall)
        viewAchievementsSmall?.visibility = View.GONE
        val viewAchievementsLarge = currentView?.findViewById<View>(R.id.viewAchievementsLarge)
        viewAchievementsLarge?.visibility = View.GONE
        val viewAchievementsOverall = currentView?.findViewById<View>(R.id.viewAchievementsOverall)
        viewAchievementsOverall?.visibility = View.GONE

        if (prefs.learnWriting && (prefs.learnTranslation || prefs.learnTone || prefs.learnPronunciation) && viewAchievementsSmall != null) {
            viewAchievementsSmall.visibility = View.VISIBLE
        }
        if (prefs.learnTranslation && (prefs.learnTone || prefs.learnPronunciation) && viewAchievementsLarge != null) {
            viewAchievementsLarge.visibility = View.VISIBLE
        }
        if (prefs.learnTone && prefs.learnPronunciation && viewAchievementsOverall != null) {
            viewAchievementsOverall.visibility = View.VISIBLE
        }
    }

    /**
     * Inflates the menu with its reset item hidden, then applies the shared menu styling.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_progress, menu)
        val item = menu.findItem(R.id.menu_reset)
        item?.isVisible = false
        MenuHelper.styleMenu(menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Both arguments are optional; a missing or wrongly typed "source" means no lesson, and a
        // missing "calendar" means false.
        drawingList = arguments?.getSerializable("source") as? Lesson
        isCalendar = (arguments?.getSerializable("calendar") as? Boolean) ?: false
        currentView =  inflater.inflate(R.layout.fragment_progress, container, false)

        // The host must be a CustomActivity; the toolbar becomes its action bar, and back
        // navigation goes to the activity's back handling.
        activity = requireActivity() as CustomActivity
        activity.setSupportActionBar(currentView!!.findViewById<Toolbar>(R.id.toolbar))
        toolbar = currentView!!.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = requireContext().resources.getString(R.string.progress_screen_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        toolbar.setNavigationOnClickListener{ v -> onCreateViewBackPressed(v) }
        val supportActionBar = activity.supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        activity.title = toolbar.title
        mainLayout = currentView!!.findViewById<FrameLayout>(R.id.main_layout)
        progressBar = currentView!!.findViewById<ProgressBar>(R.id.progress_bar)

        // Every card starts transparent so onLayoutReady can reveal or animate it; elevation is 14
        // in dark mode and 7 otherwise.
        cardViewToday = currentView!!.findViewById<MaterialCardView>(R.id.cardview_today)
        cardViewToday.alpha = 0F
        ViewCompat.setElevation(
            cardViewToday,
            if (Utils.isDarkMode(context)) 14F else 7F
        )

        cardViewProgress = currentView!!.findViewById<MaterialCardView>(R.id.cardview_progress)
        cardViewProgress.alpha = 0F
        ViewCompat.setElevation(
            cardViewProgress,
            if (Utils.isDarkMode(context)) 14F else 7F
        )

        cardViewCharacters = currentView!!.findViewById<MaterialCardView>(R.id.cardview_characters)
        cardViewCharacters.alpha = 0F
        ViewCompat.setElevation(
            cardViewCharacters,
            if (Utils.isDarkMode(context)) 14F else 7F
        )

        cardViewCalendar = currentView!!.findViewById<MaterialCardView>(R.id.cardview_calendar)
        cardViewCalendar.alpha = 0F
        // Stays disabled until onCalendarLoaded enables it once the calendar is set up.
        cardViewCalendar.isEnabled = false
        ViewCompat.setElevation(
            cardViewCalendar,
            if (Utils.isDarkMode(context)) 14F else 7F
        )

        cardViewModules = currentView!!.findViewById<MaterialCardView>(R.id.cardview_modules)
        cardViewModules.alpha = 0F
        ViewCompat.setElevation(
            cardViewModules,
            if (Utils.isDarkMode(context)) 14F else 7F
        )

        val imageViewHelp = currentView!!.findViewById<ImageView>(R.id.imageViewHelp)
        imageViewHelp.setOnClickListener { v -> onCreateViewHelpPressed(v) }
        layoutCalendarData = currentView?.findViewById<LinearLayout>(R.id.layoutCalendarData)
        layoutCalendarEmpty = currentView?.findViewById<LinearLayout>(R.id.layoutCalendarEmpty)
        textViewCalendarTime = currentView?.findViewById<TextView>(R.id.textViewCalendarTime)
        textViewCalendarCorrect = currentView?.findViewById<TextView>(R.id.textViewCalendarCorrect)
        textViewCalendarIncorrect = currentView?.findViewById<TextView>(R.id.textViewCalendarIncorrect)

        // On tablets the content gets side and bottom padding and no vertical scroll bar.
        scrollView = currentView?.findViewById<ScrollView>(R.id.scrollView)
        if (Utils.isTablet()) {
            scrollView?.setPadding(100, 0, 100, 100)
            scrollView?.isVerticalScrollBarEnabled = false
        }

        // Posting defers the figures until after this view has been attached and laid out.
        currentView?.post { onLayoutReady() }

        Utils.logEvent("progress", "subscription", Utils.getSubscriptionStatus())

        setHasOptionsMenu(true)
        return currentView
    }

    /**
     * Cancels any calendar load still running, so it cannot continue after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        coroutineScopeLoadStreak?.cancel()
        coroutineScopeLoadStreak = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reset runs only after the user confirms it in the dialog.
        if (item.itemId == R.id.menu_reset) {
            val message = MessageDialog()
            message.showMessage(
                activity,
                R.drawable.ic_action_refresh,
                Utils.getStringResource(context, R.string.progress_screen_title),
                Utils.getStringResource(context, R.string.reset_progress_message2),
                R.drawable.ic_action_done,
                Utils.getStringResource(context, R.string.button_text_reset),
                true,
                true
            ) {
                reset()
            }
        } else if (item.itemId == R.id.menu_help) {
            val intent: Intent
            // Phones open the full help screen and tablets the popup, both with the same "type"
            // extra; every item is reported as handled.
            intent = if (!Utils.isTablet())
                Intent(activity, HelpActivity::class.java)
            else
                Intent(activity, HelpPopupActivity::class.java)
            intent.putExtra("type", 5)
            activity.startActivity(intent)
        }
        return true
    }

    /**
     * Selects a day of the calendar and shows its figures below it: the study time and the right
     * and wrong answers of the skills switched on, from the day's history record, or the empty
     * text when that day has none.
     */
    fun selectCalendarDate(date: LocalDate) {
        // The selection changes before the calendar redraws either day, so the binder clears the
        // old day's background and draws the new one.
        val previous = selectedDate
        selectedDate = date
        previous?.let { binding.calendarView.notifyDateChanged(it) }
        binding.calendarView.notifyDateChanged(date)

        // The lookup key uses the same "dd/MM/yyyy" pattern as the day binder; a day with no
        // record shows the empty layout instead.
        val record = dates[date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))]
        if (record == null) {
            layoutCalendarData?.visibility = View.GONE
            layoutCalendarEmpty?.visibility = View.VISIBLE
            return
        }
        layoutCalendarData?.visibility = View.VISIBLE
        layoutCalendarEmpty?.visibility = View.GONE
        textViewCalendarTime?.text = getTime(listOf(record))
        // Right and wrong answers include only the skills that are switched on, while the day's
        // dot and progress marks add up all eight counters.
        textViewCalendarCorrect?.text = ((if (prefs.learnWriting) record.correctA else 0) +
                (if (prefs.learnTranslation) record.correctB else 0) +
                (if (prefs.learnTone) record.correctC else 0) +
                (if (prefs.learnPronunciation) record.correctD else 0)).toString()
        textViewCalendarIncorrect?.text = ((if (prefs.learnWriting) record.incorrectA else 0) +
                (if (prefs.learnTranslation) record.incorrectB else 0) +
                (if (prefs.learnTone) record.incorrectC else 0) +
                (if (prefs.learnPronunciation) record.incorrectD else 0)).toString()
    }

    /**
     * The screen's handlers for its buttons and posted steps (ProgressClickListener,
     * ProgressRunnable, StudyClickListener).
     */
    companion object {
        /**
         * Both month buttons move one month from the first month in view and do nothing when no
         * month is visible yet.
         */
        @JvmStatic
        fun onPreviousMonthClicked(fragment: ProgressFragment, view: View) {
            val month = fragment.binding.calendarView.findFirstVisibleMonth()?.yearMonth ?: return
            fragment.binding.calendarView.scrollToMonth(month.minusMonths(1))
        }

        @JvmStatic
        fun onNextMonthClicked(fragment: ProgressFragment, view: View) {
            val month = fragment.binding.calendarView.findFirstVisibleMonth()?.yearMonth ?: return
            fragment.binding.calendarView.scrollToMonth(month.plusMonths(1))
        }

        /** The month's title was tapped: back to today's month, today selected. */
        @JvmStatic
        fun onCalendarViewClicked(fragment: ProgressFragment, calendarView: View, view: View) {
            // Scrolls first, then selects today, which updates the figures below the calendar.
            fragment.binding.calendarView.scrollToMonth(YearMonth.now())
            fragment.selectCalendarDate(LocalDate.now())
        }

        /** The calendar is set up: it can be used, and today's figures are shown. */
        @JvmStatic
        fun onCalendarLoaded(fragment: ProgressFragment) {
            // Enabling here undoes the disabled state set in onCreateView.
            fragment.cardViewCalendar.isEnabled = true
            fragment.selectCalendarDate(LocalDate.now())
        }

        /**
         * The rest of these forward to the matching private steps so that code outside this class
         * can call them.
         */
        @JvmStatic
        fun onBackClicked(fragment: ProgressFragment, view: View) = fragment.onCreateViewBackPressed(view)

        @JvmStatic
        fun onHelpClicked(fragment: ProgressFragment, view: View) = fragment.onCreateViewHelpPressed(view)

        @JvmStatic
        fun showProgressBar(fragment: ProgressFragment) = fragment.showProgressBar()

        @JvmStatic
        fun onResetFinished(fragment: ProgressFragment) = fragment.onResetFinished()

        @JvmStatic
        fun scrollToCalendar(fragment: ProgressFragment) = fragment.scrollToCalendar()

        @JvmStatic
        fun onLayoutReady(fragment: ProgressFragment) = fragment.onLayoutReady()
    }
}
