/*
 * Compacts the app database with SQLite VACUUM while a progress dialog is shown. invoke opens the
 * dialog on the UI thread and starts a background thread that runs the vacuum. Posting through the
 * row's view then brings control back to the UI thread to close the dialog.
 */
package com.calderix.cantoneseguru.ui.settings

import android.content.Context
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import dialogs.ProgressDialog

internal class VacuumDatabaseAction(
    private val context: Context,
    private val holder: SettingsFragment.SettingsItemAdapter.ItemViewHolder
) : Function0<Unit> {
    companion object {
        @JvmStatic
        fun vacuumDatabaseAndPost(holder: SettingsFragment.SettingsItemAdapter.ItemViewHolder) {
            ApplicationController.instance.database.getWritableDatabase().execSQL("VACUUM")
            // Posting through the view runs the dialog change on the main thread, and only after
            // VACUUM has returned.
            holder.textView.post { showEmptyProgressDialog() }
        }

        @JvmStatic
        fun showEmptyProgressDialog() {
            // No icon, empty text and two false flags switch off the dialog that invoke opened.
            MainActivity.instance!!.toggleProgressDialog(0, "", false, false)
        }
    }

    override fun invoke() {
        ProgressDialog.instance = null
        MainActivity.instance!!.toggleProgressDialog(
            R.drawable.status_warning, Utils.getLocalizedString(
                context,
                R.string.maintaining_cache
            ), true, false
        )
        // Compact the database off the UI thread, then hide the progress dialog
        Thread { vacuumDatabaseAndPost(holder) }.start()
    }
}
