package dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Animatable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The blocking progress dialog of long jobs (database update, backup, restore, vacuum): an image,
 * a spinner and a text, which cannot be closed by the user. instance is the one showing;
 * MainActivity.toggleProgressDialog shows a new one only while instance is null, and clears it
 * before dismissing.
 */
class ProgressDialog {

    var dialog: Dialog? = null

    /**
     * image is a drawable id, or 0 for none; an animated drawable is started.
     */
    fun show(activity: Activity, text: String, image: Int) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val density = activity.resources.displayMetrics.density
        val padding = (24 * density).toInt()
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setPadding(padding, padding, padding, padding)

        if (image != 0) {
            val imageView = ImageView(activity)
            imageView.setImageResource(image)
            val size = (64 * density).toInt()
            root.addView(imageView, LinearLayout.LayoutParams(size, size))
            (imageView.drawable as? Animatable)?.start()
        }

        val progressBar = ProgressBar(activity)
        progressBar.isIndeterminate = true
        val progressParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        progressParams.topMargin = (12 * density).toInt()
        root.addView(progressBar, progressParams)

        val textView = TextView(activity)
        textView.text = text
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        val textParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textParams.topMargin = (12 * density).toInt()
        root.addView(textView, textParams)

        dialog.setContentView(root)
        this.dialog = dialog
        instance = this

        dialog.show()
        dialog.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0.6f)
        }
    }

    companion object {
        var instance: ProgressDialog? = null
    }
}
