/*
 * Resets drawing study: clears study progress and stats, marks every excluded DRAWING_STUDY row as
 * included again, and deletes drawing lists with their memberships. It then reloads the study-list
 * and dictionary screens if they are open.
 */
package com.calderix.cantoneseguru.ui.settings

import android.database.sqlite.SQLiteDatabase
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment
import com.calderix.cantoneseguru.ui.study.StudyListsFragment

object ResetDrawingListsAction : Function0<Unit> {
    override fun invoke() {
        val database = ApplicationController.instance.database
        database.resetStudyProgress(true, true)
        database.resetStudyStats()
        val writableDatabase = database.getWritableDatabase()
        // A failure here is only logged, so the list deletions below still run.
        try {
            writableDatabase.execSQL(" UPDATE DRAWING_STUDY SET  INCLUDED = 1  WHERE INCLUDED = 0 ")
        } catch (e2: Exception) {
            Utils.logError(e2, "resetIncluded()", " UPDATE DRAWING_STUDY SET  INCLUDED = 1  WHERE INCLUDED = 0 ")
        }
        val writableDatabase2: SQLiteDatabase = ApplicationController.instance.database.getWritableDatabase()
        // Memberships are deleted before their lists; rows with the one excluded list ID, and the
        // list with the one excluded UUID, are kept.
        writableDatabase2.execSQL(" DELETE FROM DRAWING_LIST_STUDY WHERE LIST_ID IS NOT NULL AND LIST_ID != -10000 ")
        writableDatabase2.execSQL(" DELETE FROM DRAWING_LIST WHERE LIST_ID IS NOT NULL AND UUID != '6527ed60-4105-44da-9e69-6d63b774f4aa'")
        // Each screen is refreshed only if its static instance exists, so the reset also works
        // when neither is open.
        val instance: StudyListsFragment? = StudyListsFragment.instance
        if (instance != null) {
            instance.load()
        }
        val instance2: DictionaryFragment? = DictionaryFragment.instance
        if (instance2 != null) {
            instance2.updateData(false, true)
        }
    }
}
