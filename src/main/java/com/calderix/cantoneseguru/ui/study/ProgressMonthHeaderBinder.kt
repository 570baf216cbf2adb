package com.calderix.cantoneseguru.ui.study

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calderix.cantoneseguru.R
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * The header of each month of the progress calendar (layout calendar_month_header): the month and
 * year in monthTypeface over the initials of the days of the week, in daysOfWeek's order. A tap on
 * the month brings the calendar back to today.
 */
class ProgressMonthHeaderBinder(
    private val daysOfWeek: List<DayOfWeek>,
    private val fragment: ProgressFragment,
    private val monthTypeface: Typeface
) : MonthHeaderFooterBinder<ProgressMonthHeaderBinder.MonthViewContainer> {

    class MonthViewContainer(view: View) : ViewContainer(view) {
        val textViewMonth: TextView = view.findViewById(R.id.calendarMonthText)
        val legendLayout: ViewGroup = view.findViewById(R.id.calendarLegend)
    }

    override fun create(view: View): MonthViewContainer {
        val container = MonthViewContainer(view)
        container.textViewMonth.typeface = monthTypeface
        container.textViewMonth.setOnClickListener(StudyClickListener(0, fragment, fragment.binding.calendarView))
        for (i in 0 until container.legendLayout.childCount) {
            val textView = container.legendLayout.getChildAt(i) as TextView
            textView.text = daysOfWeek[i].getDisplayName(TextStyle.SHORT, Locale.getDefault())
        }
        return container
    }

    override fun bind(container: MonthViewContainer, data: CalendarMonth) {
        val month = data.yearMonth
        container.textViewMonth.text =
            month.month.getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + month.year
    }
}
