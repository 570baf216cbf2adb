/*
 * Runs the drawing-list load on Dispatchers.IO, suspending the caller until it finishes. It shares
 * the same Refs and fragment with LoadDrawingListsBody.
 */
package com.calderix.cantoneseguru.ui.study

import app.database.DrawingStudy as Translation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadDrawingListsWork(
    private val list: Ref.ObjectRef<List<Translation>>,
    private val inValue: Ref.ObjectRef<Any?>,
    private val retry: Boolean,
    private val fragment: StudyListsFragment,
) {

    suspend fun execute() {
        withContext(Dispatchers.IO) {
            LoadDrawingListsBody(list, inValue, retry, fragment).execute()
        }
    }
}
