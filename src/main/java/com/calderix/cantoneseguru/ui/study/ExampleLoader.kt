/*
 * Queries the application database for example sentences matching the current study's text and
 * stores them, as a mutable list, in the shared reference.
 */
package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.classes.ApplicationController

import app.database.ExampleSentence

import kotlin.jvm.internal.Ref

class ExampleLoader(
    val examples: Ref.ObjectRef<MutableList<ExampleSentence>>,
    val fragment: ItemDetailsFragment
) {
    fun load() {
        // On failure the reference keeps its previous value.
        try {
            val matches: MutableList<ExampleSentence> =
                ApplicationController.instance.database
                    .getExamples(fragment.currentDrawingStudy.text).toMutableList()
            examples.element = matches
        } catch (ex: Exception) {
        }
    }
}
