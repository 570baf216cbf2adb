/*
 * Deletes every file whose name ends in .audio from the app's private files directory and logs
 * each name; other files are left alone.
 */
package com.calderix.cantoneseguru.ui.settings

import android.content.Context
import com.calderix.cantoneseguru.classes.Utils

class DeleteAudioFilesAction(
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        val filesDir = context.getFilesDir()
        // If the directory is missing, there is nothing to delete.
        if (filesDir.exists()) {
            for (file in filesDir.listFiles()) {
                if (file.getName().endsWith(".audio")) {
                    file.delete()
                    Utils.log("DELETED: " + file.getName())
                }
            }
        }
    }
}
