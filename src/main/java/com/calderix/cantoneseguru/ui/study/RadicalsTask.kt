/*
 * Replaces characters with the radical's compounds from DrawingStudyDatabase; on any exception the
 * previous list stays.
 */
package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.classes.ApplicationController
import app.database.DrawingStudy
import app.database.DrawingStudyDatabase

class RadicalsTask(
    var characters: MutableList<String>,
    var radical: String
) {
    suspend fun run(){
        try {
            characters = DrawingStudyDatabase.getRadicalCompounds(
                ApplicationController.instance.ado,
                radical
            )
        } catch (e: Exception) {}
    }
}
