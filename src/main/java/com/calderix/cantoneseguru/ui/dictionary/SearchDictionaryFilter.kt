package com.calderix.cantoneseguru.ui.dictionary

import app.database.DrawingStudy as Translation
import com.calderix.cantoneseguru.classes.ApplicationController

// Keeps only entries whose key text is not among the saved words
object SearchDictionaryFilter: (Translation) -> Boolean  {
    /**
     * Saved words are looked up on every call, so later saves apply.
     */
    override fun invoke(it: Translation): Boolean = !(ApplicationController.instance.database.listsById.contains(it.keyText))
}
