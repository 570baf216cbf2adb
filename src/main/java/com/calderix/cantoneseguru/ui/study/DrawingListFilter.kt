package com.calderix.cantoneseguru.ui.study

import app.database.DrawingStudy as Translation

/**
 * True for the words left out of the sessions (INCLUDED = 0). Unless showAllDrawings is set, they
 * are not counted in the Study tab's entries.
 */
internal object DrawingListFilter : (Translation) -> Boolean {
    override fun invoke(t: Translation): Boolean = t.hidden
}
