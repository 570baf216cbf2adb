/*
 * Opens the export screen for a writing sheet, using the full activity on phones and the popup
 * activity on tablets, with a newly constructed Lesson as its source.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.Intent
import app.database.ExportType
import app.database.Lesson
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.classes.Utils

class ExportWritingSheetCallback(private val fragment: StudyContentsFragment) : () -> Unit {

    override fun invoke() {
        // Falls back to MainActivity.instance when the fragment has no activity; if that is also
        // null, this throws.
        val context = fragment.activity ?: MainActivity.instance!!
        val intent = if (!Utils.isTablet())
            Intent(context, StudyListExportActivity::class.java)
        else
            Intent(context, StudyListExportPopupActivity::class.java)
        intent.putExtra("source", Lesson())
        intent.putExtra("type", ExportType.WritingSheet)
        context.startActivity(intent)
    }
}
