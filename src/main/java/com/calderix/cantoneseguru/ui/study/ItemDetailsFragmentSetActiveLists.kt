package com.calderix.cantoneseguru.ui.study

import app.data.AppContainer
import app.database.DrawingStudy
import kotlin.jvm.internal.Ref

   // Fills the shared list holder, loading the lists from the database when none are given.
   internal fun ItemDetailsFragment.setActiveListsTask(completeList: List<DrawingStudy>?, lists: Ref.ObjectRef<List<DrawingStudy>>) {
      try {
         if (completeList == null) {

            // The key is trimmed before lookup; if the query throws, lists.element keeps its
            // previous value.
            lists.element = AppContainer.database().drawingStudyDao().findByKey(currentDrawingStudy.toneSwitchA.trim()).toList()

         } else {

            lists.element = completeList
         }
      } catch (_: Exception) { }
   }
