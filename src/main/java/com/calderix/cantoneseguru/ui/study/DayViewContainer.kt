package com.calderix.cantoneseguru.ui.study

import android.view.View
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.ViewContainer
import databinding.CalendarDayLayoutBinding

/**
 * One day cell of the progress calendar (layout calendar_day_layout). day is set on every bind;
 * a tap on a day of the shown month selects it and shows its figures below the calendar.
 */
class DayViewContainer(val fragment: ProgressFragment, view: View) : ViewContainer(view) {
    val binding: CalendarDayLayoutBinding = CalendarDayLayoutBinding.bind(view)
    lateinit var day: CalendarDay

    init {
        view.setOnClickListener(StudyClickListener(3, fragment, this))
    }

    companion object {
        @JvmStatic
        fun onDayClicked(fragment: ProgressFragment, container: DayViewContainer, view: View) {
            if (container.day.position == DayPosition.MonthDate) {
                fragment.selectCalendarDate(container.day.date)
            }
        }
    }
}
