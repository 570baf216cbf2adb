/*
 * Sort-key selector that returns each entry's sortGroup for ordering expression lists.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import app.database.DrawingStudy

internal object SetExpressionsComparator1 : Function1<DrawingStudy, Comparable<*>?> {
	override fun invoke(it: DrawingStudy): Comparable<*>? {
		return it.sortGroup
	}
}
