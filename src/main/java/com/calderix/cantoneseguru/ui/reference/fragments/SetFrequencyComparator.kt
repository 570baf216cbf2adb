/*
 * Orders entries by ascending frequencyRank; if ranks can be null, compareValues sorts the null
 * ones first.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import app.database.DrawingStudy
import java.util.Comparator

class SetFrequencyComparator : Comparator<DrawingStudy> {
	override fun compare(a: DrawingStudy, b: DrawingStudy): Int {
		return compareValues(a.frequencyRank, b.frequencyRank)
	}
}
