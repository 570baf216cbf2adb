/*
 * Matches a study item whose section and indexFromHash, joined with "@@", equal the given key, so
 * a null key never matches.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.DrawingStudy as Translation

class SectionPredicate(private val section: String?) : (Translation) -> Boolean {
    override fun invoke(item: Translation): Boolean =
        section == item.section.toString() + "@@" + item.indexFromHash.toString()
}
