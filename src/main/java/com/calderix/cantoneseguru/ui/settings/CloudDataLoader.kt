package com.calderix.cantoneseguru.ui.settings

import app.callbacks.DataDialogHolder

/**
 * Restores a backup, the CloudData JSON of a file or of the cloud, once the user has confirmed
 * that it overwrites the progress (SettingsFragment.loadData). LoadDataAction does the work.
 */
object CloudDataLoader {
    fun load(content: StringBuilder, cloud: Boolean, fragment: SettingsFragment, dataDialog: DataDialogHolder?) {
        LoadDataAction(cloud, fragment, dataDialog, content).invoke()
    }
}
