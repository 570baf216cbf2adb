package com.calderix.cantoneseguru.ui.reference.fragments

import app.database.DrawingStudy
import java.util.Comparator

/**
 * Every pair is equal, so a stable sort keeps the input order.
 */
class SetRadicalsComparator : Comparator<DrawingStudy> {
	override fun compare(a: DrawingStudy, b: DrawingStudy): Int {
		// The sort key is the same constant for every entry, so all pairs compare as equal
		return compareValues(0, 0)
	}
}
