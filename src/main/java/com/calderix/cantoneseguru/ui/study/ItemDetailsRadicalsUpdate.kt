/*
 * Loads the characters built on one radical and shows them as tappable buttons in the
 * frame_characters flex layout of the given view. invoke queries the database on
 * Dispatchers.Default and writes the list into the shared characters holder, then posts the view
 * work so it runs on the UI thread. Each button except the fragment's own source character opens
 * that character's details, and fragment.lastClickTime ignores taps less than a second apart. When
 * complete is false and max holds some characters back, a divider and a "see all" button are added
 * to frame_characters_all. That button opens the full radicals list, or shows a premium message
 * while the fragment is locked.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * characters and radical are Ref holders shared with the caller, so the list loaded here is also
 * visible through the caller's holder. With complete true every character gets a button; otherwise
 * only the first max do.
 */
class ItemDetailsRadicalsUpdate(
    private val view: View,
    private val characters: Ref.ObjectRef<List<String>>,
    private val radical: Ref.ObjectRef<String>,
    private val radicalsFrame: LinearLayout,
    private val context: Context,
    private val complete: Boolean,
    private val max: Int,
    private val fragment: ItemDetailsFragment,
    private val progressBar: ProgressBar,
) {
    /**
     * Must run in a coroutine; withContext suspends until the list is loaded, so the posted block
     * below always reads the new list.
     */
    suspend operator fun invoke() {
        withContext(Dispatchers.Default) { loadRadicalCharacters(characters, radical) }

        // Everything in this block runs on the UI thread, and any exception inside it is caught
        // and dropped.
        view.post {
            try {
                // An empty result hides radicalsFrame instead; see the else branch at the end.
                if (characters.element.isNotEmpty()) {
                    this.radicalsFrame.visibility = View.VISIBLE
                    // Clearing first stops a repeated invoke from stacking a second set of
                    // buttons.
                    val  frameCharacters = view.findViewById<FlexboxLayout>(R.id.frame_characters)
                    (frameCharacters).removeAllViews()

                    // 48dp becomes pixels through the screen density, e.g. 48 × 2.0 = 96 px on a
                    // 2.0-density screen; the width below uses the same value, so the buttons are
                    // square.
                    val height =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            48f,
                            context.resources.displayMetrics
                        ).toInt()
                    val width =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            48f,
                            context.resources.displayMetrics
                        ).toInt()

                    // One params object is shared by every character button, so all get the same
                    // size and 2dp margins.
                    val lpCharacter = LinearLayout.LayoutParams(width, height)
                    val z2 = Utils.dpToPx(context, 2f)
                    lpCharacter.setMargins(
                        z2.toInt(),
                        z2.toInt(),
                        z2.toInt(),
                        z2.toInt()
                    )

                    // The divider is 1dp tall and spans the full width, with 4dp above it and 8dp
                    // below.
                    val lpDivider =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(context, 1f).toInt())

                    lpDivider.gravity = Gravity.FILL_HORIZONTAL
                    lpDivider.setMargins(
                        0,
                        Utils.dpToPx(context, 4f).toInt(),
                        0,
                        Utils.dpToPx(context, 8f).toInt()
                    )

                    val lpButton = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                    lpButton.setMargins(
                        Utils.dpToPx(context, 8f).toInt(),
                        Utils.dpToPx(context, 2f).toInt(),
                        Utils.dpToPx(context, 8f).toInt(),
                        Utils.dpToPx(context, 5f).toInt(),
                    )
                    lpButton.gravity = Gravity.CENTER_HORIZONTAL

                    // The button corners use half the dimension, truncated to Int, e.g. 13 px
                    // gives 6.
                    val cornerRadius = (context.resources.getDimension(R.dimen.md_comp_result_group_shape_corner_size) / 2f).toInt()

                    // A character is shown when complete is true or its index is below max; with
                    // max 10 and 25 characters, indices 0 to 9 are shown and 15 are held back.
                    characters.element.forEachIndexed { position, character ->
                        if (complete || position < max) {
                            val button = MaterialButton(context, null)

                            button.setTextColor(Utils.getColor(context, R.color.harmony_1))
                            button.setBackgroundColor(Utils.getColor(context, R.color.blue_calderix))
                            button.text = character
                            button.setTypeface(ResourcesCompat.getFont(context, R.font.ipamp))
                            button.textSize = 36f
                            button.setPadding(0, 0, 0, 0)
                            button.layoutParams = lpCharacter

                            button.cornerRadius = cornerRadius

                            // The fragment's own source character gets no click listener; a null
                            // source compares against "".
                            if (character != (fragment.source?.text ?: "")) {
                                button.setOnClickListener {
                                    // The one-second guard uses the fragment's lastClickTime,
                                    // which the "see all" button also updates, so a tap on either
                                    // blocks both for a second.
                                    if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                                        fragment.lastClickTime = SystemClock.elapsedRealtime()
                                        try {
                                            // A failure while loading details is logged with the
                                            // character and not rethrown.
                                            fragment.loadDetails(character)
                                        } catch (_: Exception) {
                                            Utils.logError(character)
                                        }
                                        button.isEnabled = false
                                    }
                                    button.isEnabled = true
                                }
                            }

                            frameCharacters.addView(button)
                        }
                    }

                    // The progress bar is hidden only once every button has been added.
                    progressBar.visibility = View.GONE

                    // The button count here is the number shown, so 25 characters with 10 shown
                    // leave 15 hidden; when max is at least the list size, no "see all" button is
                    // added.
                    if (!complete && frameCharacters.children.count() < characters.element.size) {
                        val frame = view.findViewById<LinearLayout>(R.id.frame_characters_all)

                        // Drop the divider and button added by a previous call
                        if (frame.children.count() > 1) {
                            // Calling last() twice removes the button first, then the divider
                            // under it; the frame's first child is kept.
                            frame.removeView(frame.children.last())
                            frame.removeView(frame.children.last())
                        }

                        val divider = View(context)
                        divider.setBackgroundColor(Utils.getColor(context, R.color.md_theme_secondaryContainer))
                        divider.layoutParams = lpDivider
                        frame.addView(divider)

                        // This local shadows the constructor flag complete, so inside this block
                        // complete means the button.
                        val complete = MaterialButton(context, null)
                        complete.setBackgroundColor(Utils.getColor(context, R.color.blue_calderix))
                        complete.setTextColor(Utils.getColor(context, R.color.harmony_0))
                        // The label gives the hidden count, e.g. 25 − 10 shows " (15)" after the
                        // see_all text.
                        complete.text =
                            fragment.getString(R.string.see_all) + " (" + (characters.element.size - (frameCharacters.children.count())) + ")"
                        complete.cornerRadius =
                            context.resources.getDimension(R.dimen.md_comp_result_group_shape_corner_size)
                                .toInt()
                        complete.layoutParams = lpButton

                        // A locked fragment shows a lock icon before the label, but the button
                        // stays clickable so the premium message can appear.
                        if (!fragment.unlocked) {
                            complete.setIconResource(R.drawable.baseline_lock_24)
                            complete.setIconTintResource(R.color.harmony_25)
                            complete.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                        }

                        // Only the unlocked path updates lastClickTime, so repeated taps while
                        // locked show the message again each time.
                        complete.setOnClickListener {
                            if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                                if (fragment.unlocked) {
                                    fragment.lastClickTime = SystemClock.elapsedRealtime()
                                    // Nothing happens when the current study item has no
                                    // components in the database.
                                    if (ApplicationController.instance.database
                                            .getCharacterComponents(fragment.currentDrawingStudy.text)
                                            .isNotEmpty()
                                    ) {
                                        try {
                                            // Speech that is playing is stopped before leaving,
                                            // and errors from stopping are ignored.
                                            ApplicationController.instance.textToSpeech?.stop()
                                        } catch (_: Exception) {
                                            // ignored
                                        }
                                        // Falls back to MainActivity.instance when the fragment
                                        // has no activity; if that is also null, !! throws.
                                        val activity: CustomActivity = fragment.activity ?: MainActivity.instance!!
                                        // Outside the details view the radicals list opens in the
                                        // current activity; from the details view it opens in a
                                        // CharactersPopupActivity.
                                        if (!fragment.isDetails) {
                                            activity.createRadicalsComponents(
                                                fragment.currentDrawingStudy,
                                                Utils.getString(context, R.string.radicals),
                                                true
                                            )
                                        } else {
                                            // The popup gets the study item, the radicals title
                                            // and a radicals flag of true as the extras source,
                                            // title and radicals.
                                            val intent = Intent(activity, CharactersPopupActivity::class.java)
                                            intent.putExtra("source", fragment.currentDrawingStudy)
                                            intent.putExtra("title", Utils.getString(context, R.string.radicals))
                                            intent.putExtra("radicals", true)
                                            activity.startActivity(intent)
                                        }
                                    }
                                } else {
                                    val message = Utils.getString(context, R.string.premium_feature)
                                    val activity: CustomActivity = fragment.activity ?: MainActivity.instance!!
                                    Utils.showMessage(activity, message)
                                }
                            }
                            complete.isEnabled = true
                        }
                        frame.addView(complete)
                    }
                } else {
                    this.radicalsFrame.visibility = View.GONE
                }
            } catch (_: Exception) {
                // ignored
            }
        }
    }
}

/**
 * The characters built on radical.element as their radical, put into characters.
 */
private fun loadRadicalCharacters(characters: Ref.ObjectRef<List<String>>, radical: Ref.ObjectRef<String>) {
    // The list is put into the holder instead of being returned, so invoke can run this on another
    // dispatcher and read characters.element afterwards.
    characters.element = ApplicationController.instance.database.getRadicalCompounds(radical.element)
}
