/*
 * Stores a toggled display setting, saves the preferences and sets the flag so that a later action
 * reading it refreshes.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import com.calderix.cantoneseguru.classes.ApplicationController
import kotlin.jvm.internal.Ref

internal class LocativesParametersCallback(private val updated: Ref.BooleanRef) : (Int, Boolean) -> Unit {

	override fun invoke(viewId: Int, enabled: Boolean) {
		// Id 0 sets pinyin and 1 sets translation; any other id changes nothing but still saves.
		if(viewId == 0) {
			ApplicationController.instance.preferences.referenceShowPinyin = enabled
		}
		if(viewId == 1) {
			ApplicationController.instance.preferences.referenceShowTranslation = enabled
		}

		ApplicationController.instance.preferences.save()
		updated.element = true
	}
}
