/*
 * When the shared flag shows that a setting changed, this reapplies the locatives fragment's
 * values; otherwise, invoking it does nothing.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import kotlin.jvm.internal.Ref

internal class LocativesParametersAction(private val updated: Ref.BooleanRef,
                                    private val fragment: ReferenceLocativesFragment) : () -> Unit {

	override fun invoke() {
		runAction()
	}

	private fun runAction() {
		if(updated.element) {
			fragment.setValues()
		}

	}
}
