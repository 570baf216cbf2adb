/*
 * Opens the export screen for a writing sheet, choosing StudyListExportPopupActivity when
 * Utils.shouldUsePopup() is true and StudyListExportActivity otherwise.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.Intent
import app.database.ExportType
import app.database.Lesson
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.classes.Utils

class ExportCompletedAction(private val fragment: StudyContentsFragment) : () -> Unit {

    override fun invoke() {
        // Falls back to MainActivity.instance when the fragment has no activity; the !! throws if
        // that is null too.
        val context = fragment.activity ?: MainActivity.instance!!
        val intent = if (!Utils.shouldUsePopup())
            Intent(context, StudyListExportActivity::class.java)
        else
            Intent(context, StudyListExportPopupActivity::class.java)
        intent.putExtra("source", Lesson())
        intent.putExtra("type", ExportType.WritingSheet)
        context.startActivity(intent)
    }
}
