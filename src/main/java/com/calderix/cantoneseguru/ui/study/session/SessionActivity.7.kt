package com.calderix.cantoneseguru.ui.study.session

import actions.ClickAction
import app.callbacks.EmptyCallback
import app.callbacks.RadioChangeListener2
import app.callbacks.RadioGroupHandler
import app.database.Lesson
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.StudyListsFragment
import drawingRadioThree.CardViewHelper
import drawingRadioThree.ViewCompatHelper
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import listeners.click.DismissAction
import storage.SettingsSaver
import java.util.WeakHashMap

class SessionActivity : CustomActivity() {

    private var drawingList: Lesson? = Lesson()
    private var isSession = false
    private var hasSections = false
    private var handleEvent = true
    private var currentSectionId = "-"
    private var currentView: FrameLayout? = null
    private var layoutWelcome: FrameLayout? = null

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: SessionActivity? = null
    }

    private var buttonNextSection: LinearLayout? = null

    private var buttonCustomSession: LinearLayout? = null

    private var imageViewSections: ImageView? = null

    private var cardViewSortType: MaterialCardView? = null

    private var textViewDisableProgress: TextView? = null

    private var textViewCancelSessionPending: TextView? = null

    private var frameOptionGroup: LinearLayout? = null

    private var imageviewOptionGroup: ImageView? = null

    private var frameItemOrder: LinearLayout? = null

    /**
     * This timestamp is shared by every debounced button, so a tap on any of them within 1000 ms
     * of another accepted tap is ignored.
     */
    private var lastClickTime: Long = 0

    /**
     * The flag this switch writes depends on the mode: sessionCustom when isSession is true,
     * sessionSections otherwise. Settings are saved and items reloaded only when the stored value
     * actually changes, so setting the switch to its current value does no reload.
     */
    private fun onSessionToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        var changed = false
        if (isSession) {
            if (isChecked != ApplicationController.getInstance().preferences.sessionCustom) {
                ApplicationController.getInstance().preferences.sessionCustom = isChecked
                changed = true
            }
        } else {
            if (isChecked != ApplicationController.getInstance().preferences.sessionSections) {
                ApplicationController.getInstance().preferences.sessionSections = isChecked
                changed = true
            }
        }
        // In session mode the custom-session button follows sessionCustom alone. Otherwise it
        // needs sessionSections, a category other than 12, and hasSections all at once.
        val showCustomSessionButton = if (isSession &&
            ApplicationController.getInstance().preferences.sessionCustom
        ) {
            true
        } else {
            (!isSession && ApplicationController.getInstance().preferences.sessionSections && (drawingList?.category ?: 0) != 12 && hasSections)
        }
        buttonCustomSession?.visibility = if (showCustomSessionButton) View.VISIBLE else View.GONE
        if (changed) {
            ApplicationController.getInstance().preferences.save()
            loadItems()
        }
    }

    private fun onProgressToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Saved only on change. The explanatory text is shown exactly while scoring is disabled.
        if (isChecked != ApplicationController.getInstance().preferences.sessionNoScore) {
            ApplicationController.getInstance().preferences.sessionNoScore = isChecked
            SettingsSaver.save()
        }
        if (isChecked) {
            textViewDisableProgress?.visibility = View.VISIBLE
        } else {
            textViewDisableProgress?.visibility = View.GONE
        }
    }

    private fun onCustomSessionClick() {
        // elapsedRealtime is monotonic, so changing the wall clock cannot skip or extend the 1000
        // ms window.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime()
            buttonCustomSession?.isEnabled = false
            if (ApplicationController.getInstance().preferences.activeSubscription) {
                val intent: Intent = if (!Utils.isTablet()) {
                    Intent(this, SessionStudyPlanActivity::class.java)
                } else {
                    Intent(this, SessionStudyPlanPopupActivity::class.java)
                }
                // In session mode no list is passed, and the study plan screen receives a null
                // "drawingList".
                intent.putExtra(
                    "drawingList",
                    if (isSession) {
                        null
                    } else {
                        drawingList
                    }
                )
                intent.putExtra("fromStudyPlan", false)
                startActivity(intent)
            } else {
                Utils.showMessage(this, Utils.getResourceString(this, 2132018476))
            }
        }
        // This runs whether or not the tap got past the debounce, so the button never stays
        // disabled.
        buttonCustomSession?.isEnabled = true
    }

    private fun onOptionGroupClick() {
        // Expanded state is persisted, and the arrow is rotated 90 degrees while the group is
        // open.
        if (frameOptionGroup?.visibility == View.VISIBLE) {
            frameOptionGroup?.visibility = View.GONE
        } else {
            frameOptionGroup?.visibility = View.VISIBLE
        }
        imageviewOptionGroup?.rotation =
            if (frameOptionGroup?.visibility == View.VISIBLE) 90f else 0f
        ApplicationController.getInstance().preferences.sessionSettingsExpanded =
            frameOptionGroup?.visibility == View.VISIBLE
        SettingsSaver.save()
    }

    private fun onSortOrderToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked != ApplicationController.getInstance().preferences.sessionListOrder) {
            ApplicationController.getInstance().preferences.sessionListOrder = isChecked
            SettingsSaver.save()
        }
        // The item-order frame and the sort-type card are mutually exclusive. Items are reloaded
        // even when the stored value did not change.
        if (isChecked) {
            frameItemOrder?.visibility = View.VISIBLE
            cardViewSortType?.visibility = View.GONE
        } else {
            frameItemOrder?.visibility = View.GONE
            cardViewSortType?.visibility = View.VISIBLE
        }
        loadItems()
    }

    private fun onSortTypeToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked != ApplicationController.getInstance().preferences.sessionByItems) {
            ApplicationController.getInstance().preferences.sessionByItems = isChecked
            SettingsSaver.save()
        }
        loadItems()
    }

    private fun onNextSectionClick() {
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime()
            buttonNextSection?.isEnabled = false
            // The stored value holds section ids, each followed by "|". Removing "<id>|" moves on
            // to the next section. Every occurrence is removed, and if the id is absent the string
            // stays unchanged but is still saved and reloaded.
            ApplicationController.getInstance().preferences.sessionCurrentSection =
                ApplicationController.getInstance().preferences.sessionCurrentSection.replace(
                    "${this.currentSectionId}|",
                    ""
                )
            ApplicationController.getInstance().preferences.save()
            loadItems()
        }
        buttonNextSection?.isEnabled = true
    }

    private fun onSectionsInfoClick() {
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime()
            imageViewSections?.isEnabled = false
            // Five bold headings, each followed by an indented description, separated by blank
            // lines and rendered as HTML.
            Utils.showInfoDialog(
                "• <b>${Utils.getResourceString(this, 2132017829)}</b><br>&nbsp;&nbsp;&nbsp;&nbsp;${
                    Utils.getResourceString(this, 2132018369)
                }" +
                        "<br><br>• <b>${Utils.getResourceString(this, 2132017828)}</b><br>&nbsp;&nbsp;&nbsp;&nbsp;${
                            Utils.getResourceString(this, 2132018370)
                        }" +
                        "<br><br>• <b>${Utils.getResourceString(this, 2132017830)}</b><br>&nbsp;&nbsp;&nbsp;&nbsp;${
                            Utils.getResourceString(this, 2132018371)
                        }" +
                        "<br><br>• <b>${Utils.getResourceString(this, 2132018749)}</b><br>&nbsp;&nbsp;&nbsp;&nbsp;${
                            Utils.getResourceString(this, 2132018372)
                        }" +
                        "<br><br>• <b>${Utils.getResourceString(this, 2132017827)}</b><br>&nbsp;&nbsp;&nbsp;&nbsp;${
                            Utils.getResourceString(this, 2132018373)
                        }",
                2131231297,
                Utils.getResourceString(this, 2132017840),
                this
            )
        }
        imageViewSections?.isEnabled = true
    }

    private fun onCancelPendingClick() {
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime()
            textViewCancelSessionPending?.isEnabled = false
            val list = drawingList
            // With no list nothing is cancelled, but the debounce timestamp has already been
            // updated.
            if (list != null) {
                Utils.cancelPendingSession(list)
                loadItems()
            }
        }
        textViewCancelSessionPending?.isEnabled = true
    }

    private fun onWelcomeExclusionToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // handleEvent lets programmatic changes to the switch pass without side effects. The
        // change is applied only while the welcome layout is shown, but checkDefaultSettings runs
        // in every case.
        if (handleEvent) {
            if (layoutWelcome?.visibility == View.VISIBLE) {
                exclusionForcedSwitchChecked(buttonView, isChecked)
                // The session is refreshed before loadItems so that the reload reads the updated
                // session.
                if (isSession) {
                    ApplicationController.getInstance().database.refreshSession()
                }
                loadItems()
            }
        }
        checkDefaultSettings()
    }

    private fun onSettingsDialogClick() {
        val handler = RadioGroupHandler()
        // The placeholder callback is replaced below before the dialog is shown, so closing the
        // dialog always reloads the items.
        handler.onClose = EmptyCallback.INSTANCE
        val onClose: () -> Unit = { loadItems() }
        val dialog = Dialog(this)
        handler.dialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        handler.onClose = onClose
        handler.dialog?.setCancelable(true)
        handler.dialog?.setOnDismissListener(DismissAction(handler, 2))
        handler.dialog?.setContentView(2131558460)
        handler.dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )
        val context: Context = handler.dialog?.context ?: return

        val cardView = handler.dialog?.findViewById<MaterialCardView>(2131362274)
        if (cardView != null) {
            // Elevation is 25 when Utils.useHighElevation is true, and 7 otherwise.
            val elevation = if (Utils.useHighElevation(context)) 25f else 7f
            val viewMap: WeakHashMap<*, *> = ViewCompatHelper.viewMap
            CardViewHelper.setElevation(cardView, elevation)
        }

        // Four option pairs, each restored from the stored settings
        val writingOffButton = handler.dialog?.findViewById<RadioButton>(2131362054)
        // Each listener is attached before the stored state is applied. Checking a button that was
        // unchecked therefore fires its listener during setup too.
        handler.writingOffButton = writingOffButton
        // Listener indices 0 to 7 pair up as off/on for writing, translation, audio and Jyutping,
        // in that order.
        writingOffButton?.setOnCheckedChangeListener(RadioChangeListener2(handler, 0))
        val writingOnButton = handler.dialog?.findViewById<RadioButton>(2131362055)
        handler.writingOnButton = writingOnButton
        writingOnButton?.setOnCheckedChangeListener(RadioChangeListener2(handler, 1))
        if (ApplicationController.getInstance().preferences.sessionCustomFlashcardsWriting) {
            handler.writingOnButton?.isChecked = true
        } else {
            handler.writingOffButton?.isChecked = true
        }

        val translationOffButton = handler.dialog?.findViewById<RadioButton>(2131362049)
        handler.translationOffButton = translationOffButton
        translationOffButton?.setOnCheckedChangeListener(RadioChangeListener2(handler, 2))
        val translationOnButton = handler.dialog?.findViewById<RadioButton>(2131362050)
        handler.translationOnButton = translationOnButton
        translationOnButton?.setOnCheckedChangeListener(RadioChangeListener2(handler, 3))
        if (ApplicationController.getInstance().preferences.sessionCustomFlashcardsTranslation) {
            handler.translationOnButton?.isChecked = true
        } else {
            handler.translationOffButton?.isChecked = true
        }

        val audioOffButton = handler.dialog?.findViewById<RadioButton>(2131362039)
        handler.audioOffButton = audioOffButton
        audioOffButton?.setOnCheckedChangeListener(RadioChangeListener2(handler, 4))
        val audioOnButton = handler.dialog?.findViewById<RadioButton>(2131362040)
        handler.audioOnButton = audioOnButton
        audioOnButton?.setOnCheckedChangeListener(RadioChangeListener2(handler, 5))
        if (ApplicationController.getInstance().preferences.sessionCustomFlashcardsAudio) {
            handler.audioOnButton?.isChecked = true
        } else {
            handler.audioOffButton?.isChecked = true
        }

        val jyutpingOffButton = handler.dialog?.findViewById<RadioButton>(2131361999)
        handler.jyutpingOffButton = jyutpingOffButton
        jyutpingOffButton?.setOnCheckedChangeListener(RadioChangeListener2(handler, 6))
        val jyutpingOnButton = handler.dialog?.findViewById<RadioButton>(2131362000)
        handler.jyutpingOnButton = jyutpingOnButton
        jyutpingOnButton?.setOnCheckedChangeListener(RadioChangeListener2(handler, 7))
        if (ApplicationController.getInstance().preferences.sessionCustomFlashcardsJyutping) {
            handler.jyutpingOnButton?.isChecked = true
        } else {
            handler.jyutpingOffButton?.isChecked = true
        }

        val closeButton = handler.dialog?.findViewById<MaterialButton>(2131361950)
        closeButton?.setOnClickListener(ClickAction(handler, 4))

        val attributes: WindowManager.LayoutParams? = handler.dialog?.window?.attributes
        if (attributes != null) {
            attributes.alpha = 1.0f
            // The dim amount only takes effect together with the FLAG_DIM_BEHIND flag set above.
            attributes.dimAmount = 0.4f
            attributes.windowAnimations = 2132082978
            // On phones the dialog spans the full width, with 20 px side margins on the content.
            // On tablets it takes the width of the list fragment's view, or 600 px if there is
            // none.
            if (!Utils.isTablet()) {
                val content = handler.dialog?.findViewById<LinearLayout>(2131362275)
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                (content?.layoutParams as? FrameLayout.LayoutParams)?.marginStart = 20
                (content?.layoutParams as? FrameLayout.LayoutParams)?.marginEnd = 20
            } else {
                val fragment: CustomFragment? = StudyListsFragment.instance
                attributes.width = fragment?.currentView?.width ?: 600
            }
            // The window background is removed, so only the layout's own card is visible.
            handler.dialog?.window?.setBackgroundDrawable(null)
            // Changes to the attributes object take effect only once it is assigned back to the
            // window.
            handler.dialog?.window?.attributes = attributes
        }
        handler.dialog?.show()
    }

    private fun onRetryLoad() {
        loadItems()
    }

    /**
     * In session mode this writes sessionForceScore, and otherwise sessionForceScoreWriting. It
     * uses the same handleEvent and welcome-visibility guards as the exclusion switch.
     */
    private fun onWelcomeFlagToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (handleEvent) {
            if (layoutWelcome?.visibility == View.VISIBLE) {
                if (isSession) {
                    ApplicationController.getInstance().preferences.sessionForceScore = isChecked
                } else {
                    ApplicationController.getInstance().preferences.sessionForceScoreWriting =
                        isChecked
                }
                SettingsSaver.save()
            }
        }
        checkDefaultSettings()
    }
}
