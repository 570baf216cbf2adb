/*
 * Looks up the components text stored under the fragment's current drawing study key and writes it
 * into a shared reference.
 */
package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.classes.ApplicationController
import kotlin.jvm.internal.Ref

internal fun ItemDetailsFragment.componentsText(components: String): String {
    var c = components
    try {
        if (ApplicationController.instance.getData().components.containsKey(currentDrawingStudy.key)) {
            // A null or non-String entry becomes an empty string.
            c = ApplicationController.instance.getData().components[currentDrawingStudy.key] as? String ?: ""
        } else {
            c = ""
        }
    } catch (ex: Exception) {
    }

    // If any lookup step throws, the passed-in value comes back unchanged.
    return c
}

/**
 * The lookup step of ComponentsSetupTask: puts the stored components of the fragment's current
 * word into components.
 */
internal class ItemDetailsFragmentSetComponents11(
    private val components: Ref.ObjectRef<String>,
    private val fragment: ItemDetailsFragment
) {
    fun invoke() {
        // Callers holding the same Ref see the new text.
        components.element = fragment.componentsText(components.element)
    }
}
