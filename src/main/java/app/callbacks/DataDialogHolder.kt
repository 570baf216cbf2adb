package app.callbacks

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.akexorcist.roundcornerprogressbar.indeterminate.IndeterminateRoundCornerProgressBar
import com.google.android.material.button.MaterialButton

/**
 * The views of the backup and restore dialog (SettingsFragment.manageData) that the upload,
 * download and restore callbacks update: progress spins while data is restored, progressValue
 * shows a transfer's percentage, progressLabel says what is happening or what failed, and
 * doneButton closes the dialog.
 */
class DataDialogHolder {
    @JvmField
    var dialog: Dialog? = null
    @JvmField
    var progress: IndeterminateRoundCornerProgressBar? = null
    @JvmField
    var progressLabel: TextView? = null
    @JvmField
    var progressValue: RoundCornerProgressBar? = null
    @JvmField
    var doneButton: MaterialButton? = null
    /** While a cloud backup or restore runs: its title, and the icon of its direction. */
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var downloadView: View? = null
    @JvmField
    var uploadView: View? = null
}
