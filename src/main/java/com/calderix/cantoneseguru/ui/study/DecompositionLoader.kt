/*
 * Holds the shared character list and decomposition string references that the renderer passes in
 * before drawing.
 */
package com.calderix.cantoneseguru.ui.study

import app.database.DrawingStudy as Translation

import kotlin.jvm.internal.Ref

class DecompositionLoader(
    val decompositionCharacters: Ref.ObjectRef<List<Translation>>,
    val decomposition: Ref.ObjectRef<String>
) {
    fun loadDecompositionData() {
    }
}
