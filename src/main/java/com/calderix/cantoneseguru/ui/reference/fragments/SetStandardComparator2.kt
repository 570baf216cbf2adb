/*
 * Sort-key selector that returns each entry's frequencyRank for ordering standard lists.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import app.database.DrawingStudy

internal object SetStandardComparator2 : Function1<DrawingStudy, Comparable<*>?> {
	override fun invoke(it: DrawingStudy): Comparable<*>? {
		return it.frequencyRank
	}
}
