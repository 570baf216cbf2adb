package app.callbacks

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.google.android.material.button.MaterialButton

/**
 * The app's dialog: an icon and a title over a message, a list of choices or a column of options,
 * with a close button. The views are built in code, so the dialog needs no layout of its own; the
 * buttons are MaterialButtons and need a MaterialComponents theme.
 *
 * progressBar, buttons and button are kept so a caller can show that an action is running (for
 * example disable the buttons while a screen opens) and restore them afterwards.
 */
class MessageDialog {

    var dialog: Dialog? = null

    /** Hidden unless a caller shows it while an action runs. */
    var progressBar: ProgressBar? = null

    /** The action or option buttons, in order. */
    val buttons = ArrayList<View>()

    /** The close button. */
    var button: MaterialButton? = null

    fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (_: Exception) {
        }
    }

    /**
     * A message with one action button and a close button. The action runs after the dialog is
     * dismissed; closing the dialog runs nothing. isHTML renders message as HTML, and
     * shouldPlaySound plays the click sound when the dialog appears.
     */
    fun showMessage(
        context: Context,
        iconId: Int?,
        title: String,
        message: String,
        buttonIconId: Int?,
        buttonText: String,
        isHTML: Boolean,
        shouldPlaySound: Boolean,
        action: () -> Unit
    ) {
        val body = create(context, iconId, title, true)
        addMessage(body, message, isHTML)

        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.END
        body.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val close = createButton(context, null, context.getString(android.R.string.cancel), false)
        close.setOnClickListener { dialog?.cancel() }
        row.addView(close)
        button = close

        val confirm = createButton(context, buttonIconId, buttonText, true)
        confirm.setOnClickListener {
            dismiss()
            action()
        }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.marginStart = dp(context, 8f)
        row.addView(confirm, params)
        buttons.add(confirm)

        show(shouldPlaySound)
    }

    /**
     * A list of choices: check boxes when choiceMode is 1, radio buttons when it is 2. Every change
     * is reported at once through callback(index, isChecked). Picking a radio button closes the
     * dialog. cancelClick runs whenever the dialog closes, by its button, back or a tap outside.
     */
    fun showChecks(
        activity: Context,
        iconId: Int,
        title: String,
        choiceItems: List<String>,
        choiceMode: Int,
        checkedItems: List<Boolean>,
        callback: (Int, Boolean) -> Unit,
        cancelClick: () -> Unit
    ) {
        val body = create(activity, iconId, title, true)

        val scrollView = ScrollView(activity)
        body.addView(scrollView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        if (choiceMode == 2) {
            val group = RadioGroup(activity)
            group.orientation = RadioGroup.VERTICAL
            scrollView.addView(group)
            choiceItems.forEachIndexed { index, text ->
                val radio = RadioButton(activity)
                radio.id = View.generateViewId()
                radio.text = text
                radio.isChecked = checkedItems.getOrNull(index) ?: false
                group.addView(radio)
                // Set after the initial state, so only the user's pick is reported.
                radio.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        callback(index, true)
                        dismiss()
                    }
                }
            }
        } else {
            val list = LinearLayout(activity)
            list.orientation = LinearLayout.VERTICAL
            scrollView.addView(list)
            choiceItems.forEachIndexed { index, text ->
                val check = CheckBox(activity)
                check.text = text
                check.isChecked = checkedItems.getOrNull(index) ?: false
                list.addView(check)
                check.setOnCheckedChangeListener { _, isChecked -> callback(index, isChecked) }
            }
        }

        val close = createButton(activity, null, activity.getString(android.R.string.ok), true)
        close.setOnClickListener { dismiss() }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.END
        body.addView(close, params)
        button = close

        dialog?.setOnDismissListener { cancelClick() }
        show(false)
    }

    /**
     * A column of option buttons, one per icon or text (an option may have only an icon or only a
     * text). highlighted marks the options drawn filled; the others are outlined. Picking an
     * option dismisses the dialog and runs its action. With cancelable, the dialog also has a
     * close button and closes on back or a tap outside; closing it without a pick runs onCancel.
     */
    @JvmOverloads
    fun showOptions(
        context: Context,
        iconId: Int?,
        title: String,
        message: String,
        icons: List<Int>,
        texts: List<String>,
        highlighted: List<Boolean>,
        cancelable: Boolean,
        actions: List<() -> Any?>,
        onCancel: () -> Unit = {}
    ) {
        val body = create(context, iconId, title, cancelable)
        if (message.isNotEmpty()) {
            addMessage(body, message, true)
        }

        val scrollView = ScrollView(context)
        body.addView(scrollView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        scrollView.addView(list)

        val count = maxOf(icons.size, texts.size)
        for (index in 0 until count) {
            val option = createButton(context, icons.getOrNull(index), texts.getOrNull(index) ?: "",
                highlighted.getOrNull(index) ?: false)
            option.setOnClickListener {
                dismiss()
                actions.getOrNull(index)?.invoke()
            }
            list.addView(option, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            buttons.add(option)
        }

        if (cancelable) {
            val close = createButton(context, null, context.getString(android.R.string.cancel), false)
            close.setOnClickListener { dialog?.cancel() }
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.END
            body.addView(close, params)
            button = close
        }

        dialog?.setOnCancelListener { onCancel() }
        show(false)
    }

    /**
     * Builds the dialog with its header and returns the container for the content below it.
     */
    private fun create(context: Context, iconId: Int?, title: String, cancelable: Boolean): LinearLayout {
        buttons.clear()
        button = null

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        this.dialog = dialog

        val padding = dp(context, 20f)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, dp(context, 12f))

        val header = LinearLayout(context)
        header.orientation = LinearLayout.HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        root.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        if (iconId != null && iconId != 0) {
            val icon = ImageView(context)
            icon.setImageResource(iconId)
            val iconParams = LinearLayout.LayoutParams(dp(context, 32f), dp(context, 32f))
            iconParams.marginEnd = dp(context, 12f)
            header.addView(icon, iconParams)
        }

        val titleView = TextView(context)
        titleView.text = title
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        header.addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        val progress = ProgressBar(context)
        progress.isIndeterminate = true
        progress.visibility = View.GONE
        header.addView(progress, LinearLayout.LayoutParams(dp(context, 24f), dp(context, 24f)))
        progressBar = progress

        val body = LinearLayout(context)
        body.orientation = LinearLayout.VERTICAL
        val bodyParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bodyParams.topMargin = dp(context, 12f)
        root.addView(body, bodyParams)

        dialog.setContentView(root)
        return body
    }

    private fun addMessage(body: LinearLayout, message: String, isHTML: Boolean) {
        val context = body.context
        val scrollView = ScrollView(context)
        val messageView = TextView(context)
        messageView.text = if (isHTML) HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY) else message
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        scrollView.addView(messageView)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        params.bottomMargin = dp(context, 12f)
        body.addView(scrollView, params)
    }

    private fun createButton(context: Context, iconId: Int?, text: String, filled: Boolean): MaterialButton {
        val materialButton = if (filled) {
            MaterialButton(context)
        } else {
            MaterialButton(context, null, com.google.android.material.R.attr.materialButtonOutlinedStyle)
        }
        materialButton.text = text
        materialButton.isAllCaps = false
        if (iconId != null && iconId != 0) {
            materialButton.setIconResource(iconId)
        }
        return materialButton
    }

    /**
     * Phones get the full width less a margin; wider screens a column of at most 560 dp.
     */
    private fun show(shouldPlaySound: Boolean) {
        val dialog = dialog ?: return
        dialog.show()
        val window = dialog.window ?: return
        val metrics = dialog.context.resources.displayMetrics
        val width = minOf(metrics.widthPixels - dp(dialog.context, 32f), dp(dialog.context, 560f))
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(0.6f)
        if (shouldPlaySound) {
            window.decorView.playSoundEffect(SoundEffectConstants.CLICK)
        }
    }

    private fun dp(context: Context, value: Float): Int {
        return (value * context.resources.displayMetrics.density).toInt()
    }
}
