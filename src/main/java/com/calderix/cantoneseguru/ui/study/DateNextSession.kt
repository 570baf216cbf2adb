package com.calderix.cantoneseguru.ui.study

/**
 * When one skill of an item is next due on the item's progress screen: time, in epoch
 * milliseconds, orders the skills, and date is the HTML text shown for it.
 */
class DateNextSession(val time: Long, val date: String)
