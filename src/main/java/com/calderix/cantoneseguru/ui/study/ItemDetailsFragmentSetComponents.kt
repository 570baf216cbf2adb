package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.classes.ApplicationController

/**
 * Returns the stored components for the current key, or "" if none. The argument comes back only
 * if the lookup throws.
 */
internal fun ItemDetailsFragment.componentsText(components: String): String {
    var c = components
    try {
        if (ApplicationController.instance.getData().components.containsKey(currentDrawingStudy.key)) {
            c = ApplicationController.instance.getData().components[currentDrawingStudy.key] ?: ""
        } else {
            c = ""
        }
    } catch (ex: Exception) {
    }

    return c
}
