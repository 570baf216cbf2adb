/*
 * Sort-key selector that returns each entry's sortGroup for ordering standard lists.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import app.database.DrawingStudy

internal object SetStandardComparator1 : Function1<DrawingStudy, Comparable<*>?> {
	override fun invoke(it: DrawingStudy): Comparable<*>? {
		return it.sortGroup
	}
}
