/*
 * Looks up the studies for a decomposition string and stores them in a shared Ref for other code
 * to read. Any exception leaves the Ref's previous value unchanged.
 */
package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.classes.ApplicationController
import kotlin.jvm.internal.Ref

internal class DecompositionLookupTask(
    private val decompositionCharacters: Ref.ObjectRef<List<*>>,
    private val decomposition: Ref.ObjectRef<String>
) {
    fun run() {
        try {
            decompositionCharacters.element =
                ApplicationController.instance.ado
                    .loadStudiesForCharacter(decomposition.element, true, true)
        } catch (e: Exception) {
        }
    }
}
