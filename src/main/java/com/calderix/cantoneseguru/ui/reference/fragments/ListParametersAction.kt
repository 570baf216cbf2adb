/*
 * Runs after list display settings may have changed and refreshes the fragment's list only when
 * the shared flag is set. Most reference types just redraw through the adapter. Expressions,
 * Standard and Frequency first clear their shared cached list and then rebuild it. Radicals is
 * rebuilt without clearing anything.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import app.database.ReferenceType
import kotlin.jvm.internal.Ref

internal class ListParametersAction(private val updated: Ref.BooleanRef,
                                    private val fragment: ReferenceListFragment) : () -> Unit {

	override fun invoke() {
		runAction()
	}

	private fun runAction() {
		// A false flag means no setting changed, so nothing is refreshed.
		if(updated.element) {
			if(fragment.referenceType != ReferenceType.Expressions && fragment.referenceType != ReferenceType.Standard && fragment.referenceType != ReferenceType.Frequency && fragment.referenceType != ReferenceType.Radicals)
				fragment.adapter?.notifyDataSetChanged()
			else
				if(fragment.referenceType == ReferenceType.Expressions) {
					ReferenceListFragment.expressions?.clear()
					fragment.setExpressions()
				} else if(fragment.referenceType == ReferenceType.Standard) {
					ReferenceListFragment.standard?.clear()
					fragment.setStandard()
				} else if(fragment.referenceType == ReferenceType.Frequency) {
					ReferenceListFragment.frequency?.clear()
					fragment.setFrequency()
				} else if(fragment.referenceType == ReferenceType.Radicals) {
					fragment.setRadicals()
				}

		}

	}
}
