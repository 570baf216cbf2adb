/*
 * Fills the item details screen with one square button per character of a component string. When
 * the list is cut short, it also adds a divider and a button labelled with how many characters
 * remain. run first executes a background step on Dispatchers.Default that receives the same
 * components Ref, then posts the view work to the UI thread. Because of that post, run returns
 * before the buttons exist. The companion holds click handlers for radicals and components, and
 * both share the fragment's lastClickTime, so a tap recorded by one blocks the other for a second.
 */
package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.classes.ApplicationController
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * components is a Ref shared with the background step, and its element is read only after that
 * step finishes; complete lifts the ten-button limit.
 */
internal class ComponentsSetupTask(
    private val view: View,
    private val components: Ref.ObjectRef<String>,
    private val fragment: ItemDetailsFragment,
    private val componentsFrame: LinearLayout,
    private val context: Context,
    private val complete: Boolean,
    private val progressBar: ProgressBar
) {
    suspend fun run() {
        withContext(Dispatchers.Default) {
            // withContext suspends until this returns, so components.element is read below only
            // after the step has completed.
            ItemDetailsFragmentSetComponents11(components, fragment).invoke()
        }
        // Views may be changed only on the main thread; post queues the block there, and
        // exceptions inside it are caught rather than reaching the coroutine.
        view.post {
            try {
                if (components.element.length > 0) {
                    componentsFrame.visibility = View.VISIBLE

                    val flexboxLayout =
                        view.findViewById<FlexboxLayout>(R.id.flexboxLayout)
                    // Clearing first keeps repeated runs from stacking duplicate character
                    // buttons.
                    flexboxLayout.removeAllViews()

                    // Each character button is a 48dp square with 2dp on every side, and this one
                    // params instance is shared by all of them.
                    val lp = LinearLayout.LayoutParams(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            48f,
                            context.resources.displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            48f,
                            context.resources.displayMetrics
                        ).toInt()
                    )
                    lp.setMargins(
                        Utils.dpToPx(
                            context,
                            2f
                        ).toInt(),
                        Utils.dpToPx(
                            context,
                            2f
                        ).toInt(),
                        Utils.dpToPx(
                            context,
                            2f
                        ).toInt(),
                        Utils.dpToPx(
                            context,
                            2f
                        ).toInt()
                    )
                    // Params for the 1dp divider line spanning the full width, with 4dp above and
                    // 8dp below.
                    val llToolbarLp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        Utils.dpToPx(
                            context,
                            1f
                        ).toInt()
                    )
                    llToolbarLp.gravity = Gravity.FILL_HORIZONTAL
                    llToolbarLp.setMargins(
                        0,
                        Utils.dpToPx(
                            context,
                            4f
                        ).toInt(),
                        0,
                        Utils.dpToPx(
                            context,
                            8f
                        ).toInt()
                    )
                    // Params for the full-width overflow button: 8dp left and right, 2dp top, 5dp
                    // bottom.
                    val buttonsLp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    buttonsLp.setMargins(
                        Utils.dpToPx(
                            context,
                            8f
                        ).toInt(),
                        Utils.dpToPx(
                            context,
                            2f
                        ).toInt(),
                        Utils.dpToPx(
                            context,
                            8f
                        ).toInt(),
                        Utils.dpToPx(
                            context,
                            5f
                        ).toInt()
                    )
                    buttonsLp.gravity = Gravity.CENTER_HORIZONTAL
                    // Character buttons get half the corner radius of the overflow button, which
                    // uses the full dimension.
                    val corners = (context.resources.getDimension(R.dimen.sub_buttons_corners) / 2).toInt()
                    val characters = components.element
                    for (i in 0 until characters.length) {
                        val s: Char = characters[i]
                        // Only the first ten components are shown unless the full list was requested
                        if (!complete && i >= 10) break

                        val buttonWord = MaterialButton(context)
                        buttonWord.setTextColor(Utils.getColor(context, R.color.color_text))
                        buttonWord.setBackgroundColor(Utils.getColor(context, R.color.color_primary_dark))
                        buttonWord.text = s.toString()
                        buttonWord.typeface = ResourcesCompat.getFont(context, R.font.default_cantonese_font)
                        buttonWord.textSize = 36f
                        buttonWord.setPadding(0, 0, 0, 0)
                        buttonWord.layoutParams = lp
                        buttonWord.setCornerRadius(corners)
                        // Elvis binds tighter than !=, so a null source is replaced by the
                        // fallback before comparing; the character equal to the source's text gets
                        // no click listener.
                        if (s.toString() != fragment.source?.text ?: ""
                        ) buttonWord.setOnClickListener(ItemDetailsToggleClickListener(fragment, s, buttonWord))
                        flexboxLayout.addView(buttonWord)
                    }
                    progressBar.visibility = View.GONE

                    // The flexbox was emptied above, so its child count equals the buttons just
                    // added, at most ten. This branch therefore runs only when the string is
                    // longer than ten characters.
                    if (!complete && flexboxLayout.children.count() < components.element.length) {
                        val lineWord = View(context)
                        lineWord.setBackgroundColor(
                            Utils.getColor(
                                context,
                                R.color.divider_color
                            )
                        )
                        lineWord.layoutParams = llToolbarLp

                        val componentsInnerFrame = view.findViewById<LinearLayout>(R.id.llSub)
                        // Drop the divider and button added by a previous run
                        if (componentsInnerFrame.children.count() > 1) {
                            componentsInnerFrame.removeView(componentsInnerFrame.children.last())
                            componentsInnerFrame.removeView(componentsInnerFrame.children.last())
                        }
                        componentsInnerFrame.addView(lineWord)

                        val button = MaterialButton(context)
                        button.setBackgroundColor(
                            Utils.getColor(
                                context, R.color.color_primary_dark
                            )
                        )
                        button.setTextColor(Utils.getColor(context, R.color.color_primary_text))
                        // The number is length minus buttons shown plus one: 14 characters with 10
                        // shown puts 5 in the parentheses.
                        button.text =
                            fragment.getString(R.string.components) + " (" + (components.element.length - flexboxLayout.children.count() + 1) + ")"
                        button.setCornerRadius(
                            context.resources.getDimension(R.dimen.sub_buttons_corners).toInt()
                        )
                        button.layoutParams = buttonsLp
                        // A lock icon before the text is added while the study is locked; the
                        // click listener is attached either way.
                        if (!fragment.unlocked) {
                            button.setIconResource(R.drawable.lock_icon)
                            button.setIconTintResource(R.color.color_light)
                            button.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                        }
                        button.setOnClickListener(ItemDetailsContextClickListener(fragment, context, button, 0))
                        componentsInnerFrame.addView(button)
                    }
                } else {
                    componentsFrame.visibility = View.GONE
                }
            } catch (e: Exception) {
                // Layout errors are ignored
            }
            // This runs outside the try, so llSub gets its elevation even when building the
            // buttons failed: 14 px in dark mode, 7 otherwise.
            ViewCompat.setElevation(
                view.findViewById(R.id.llSub),
                if (Utils.isDarkMode(context)) 14f else 7f
            )
        }
    }

    companion object {
        /**
         * Opens the radicals view for the current drawing study after a one-second debounce on
         * fragment.lastClickTime. The debounce is measured with elapsedRealtime, which wall-clock
         * changes do not shift. While the study is locked a message is shown instead, and the tap
         * does not reset the timer.
         */
        fun onRadicalsClick(fragment: ItemDetailsFragment, context: Context, v: MaterialButton, view: View) {
            if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000) {
                if (fragment.unlocked) {
                    fragment.lastClickTime = SystemClock.elapsedRealtime()

                    // Nothing opens when the lookup returns no studies.
                    val studies = ApplicationController.instance.ado
                        .loadStudiesForCharacter(fragment.currentDrawingStudy.text)
                    if (!studies.isEmpty()) {
                        try {
                            // Speech is stopped before moving on, and any error from stopping is
                            // ignored.
                            ApplicationController.instance.tts?.stop()
                        } catch (e: Exception) {
                        }
                        // Falls back to the static MainActivity instance when the fragment has no
                        // activity; the !! throws if that is also null.
                        val activity: CustomActivity =
                            fragment.activity
                                ?: MainActivity.instance!!
                        // Outside the details screen the activity shows the radicals itself.
                        // Inside it, a separate popup activity is started with the study, the
                        // title and a false radicals flag as extras.
                        if (!fragment.isDetails) {
                            activity.createRadicalsComponents(
                                fragment.currentDrawingStudy,
                                Utils.getString(
                                    context,
                                    R.string.radicals
                                ), false
                            )
                        } else {
                            val intent = Intent(activity, CharactersPopupActivity::class.java)
                            intent.putExtra("source", fragment.currentDrawingStudy)
                            intent.putExtra("title", Utils.getString(context, R.string.radicals))
                            intent.putExtra("radicals", false)
                            activity.startActivity(intent)
                        }
                    }
                } else {
                    Utils.showMessage(
                        fragment.activity
                            ?: MainActivity.instance!!,
                        Utils.getString(
                            context,
                            R.string.unlock_study
                        )
                    )
                }
            }

            // Re-enabled on every path, including taps ignored by the debounce.
            v.setEnabled(true)
        }

        /**
         * Loads the details for the tapped component character, behind the same one-second
         * debounce that onRadicalsClick uses.
         */
        fun onComponentClick(fragment: ItemDetailsFragment, c: Char, button: MaterialButton, view: View) {
            if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000) {
                // The time is recorded before loading, so a failing load still starts the
                // one-second window.
                fragment.lastClickTime = SystemClock.elapsedRealtime()
                try {
                    fragment.loadDetails(c.toString())
                } catch (e: Exception) {
                    // A failed load only logs the character.
                    Utils.log(
                        c
                    )
                }
                button.setEnabled(false)
            }

            // This runs after the disable above in the same call, so the button always ends
            // enabled.
            button.setEnabled(true)
        }
    }
}
