package com.calderix.cantoneseguru.ui.study

import android.view.View
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import databinding.FragmentProgressBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The body of ProgressFragment.loadCalendar. Reads the days of DRAWING_HISTORY_DAY into
 * fragment.dates, keyed dd/MM/yyyy as the day binder looks them up, and writes into streak the
 * number of days in a row studied up to today (or up to yesterday, while today has no answers yet).
 * Then sets up the calendar from the first month studied, at most a year back, to this month, and
 * its previous and next month buttons. Today is selected once the calendar is laid out.
 */
suspend fun loadCalendarBody(view: View, streak: Ref.IntRef, fragment: ProgressFragment) {
    val history = withContext(Dispatchers.IO) {
        ApplicationController.instance.ado.getHistory(1)
    }
    val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    val zone = ZoneId.systemDefault()
    fragment.dates.clear()
    var firstDay: LocalDate? = null
    for (record in history) {
        // HISTORY_DAY is the epoch milliseconds of the day's midnight.
        val date = Instant.ofEpochMilli(record.date).atZone(zone).toLocalDate()
        fragment.dates[date.format(formatter)] = record
        if (firstDay == null || date.isBefore(firstDay)) firstDay = date
    }

    var day = LocalDate.now()
    if (!fragment.dates.containsKey(day.format(formatter))) day = day.minusDays(1)
    streak.element = 0
    while (fragment.dates.containsKey(day.format(formatter))) {
        streak.element++
        day = day.minusDays(1)
    }

    fragment.binding = FragmentProgressBinding.bind(view)
    // The week starts on the locale's first day.
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    val daysOfWeek = (0L until 7L).map { firstDayOfWeek.plus(it) }
    fragment.configureBinders(daysOfWeek)
    val currentMonth = YearMonth.now()
    val firstMonth = firstDay?.let { maxOf(YearMonth.from(it), currentMonth.minusMonths(12)) } ?: currentMonth
    fragment.binding.calendarView.setup(minOf(firstMonth, currentMonth), currentMonth, daysOfWeek.first())
    fragment.binding.calendarView.scrollToMonth(currentMonth)

    view.findViewById<View>(R.id.calendarPreviousMonth).setOnClickListener(ProgressClickListener(fragment, 0))
    view.findViewById<View>(R.id.calendarNextMonth).setOnClickListener(ProgressClickListener(fragment, 1))
    view.post(ProgressRunnable(fragment, 0))
}
