package com.calderix.cantoneseguru.ui.study

import app.App
import core.DrawingStudy
import app.database.DrawingStudyDatabase

class RadicalsTask(
    var characters: MutableList<DrawingStudy>,
    var radical: String
) {
    suspend fun run(){
        // On failure characters keeps its previous list.
        try {
            characters = DrawingStudyDatabase.getRadicalCompounds(
                App.getInstance().database,
                radical
            )
        } catch (e: Exception) {}
    }
}
