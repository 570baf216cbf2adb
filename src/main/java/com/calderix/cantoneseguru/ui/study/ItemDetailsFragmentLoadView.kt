/*
 * Runs Utils.processWord for the fragment's currentWord on the IO dispatcher, passing null and 24,
 * and discards any exception it throws.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.Context
import com.calderix.cantoneseguru.classes.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

   internal suspend fun ItemDetailsFragment.loadViewTask(context: Context) {
      withContext(Dispatchers.IO) {
         try {
            Utils.processWord(context, currentWord, null, 24)
         } catch (_: Exception) {
         }
      }
   }
