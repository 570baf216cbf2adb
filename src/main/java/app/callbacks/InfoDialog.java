/*
 * Builds and shows an info dialog from the dialog_info layout and keeps it in the public dialog
 * field. The window is set up first: no title bar, dimming, elevation and an enter animation. It
 * is then sized, at full width with 20 px side margins on phones, or on tablets at the width of
 * the study lists fragment's current view with 600 as the fallback. The two info texts come from
 * string resources run through formatText, and the OK button closes the dialog through
 * DialogDismissListener. The adjusted window attributes are applied again after show().
 */
package app.callbacks;

import app.listeners.DialogDismissListener;
import androidx.core.view.ViewCompat;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.calderix.cantoneseguru.R;
import com.calderix.cantoneseguru.classes.CustomFragment;
import com.calderix.cantoneseguru.classes.Utils;
import com.calderix.cantoneseguru.ui.study.StudyListsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InfoDialog {

    /**
     * This is replaced on every show(), so it holds the most recent dialog; the OK button's
     * listener is given this object, not the dialog.
     */
    public Dialog dialog;

    public final void show(Context context) {
        this.dialog = new Dialog(context);
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            // 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView adds
            // content.
            dialog2.requestWindowFeature(1);
        }
        Dialog dialog3 = this.dialog;
        if (dialog3 != null) {
            dialog3.setCancelable(true);
        }
        Dialog dialog4 = this.dialog;
        if (dialog4 != null) {
            dialog4.setContentView(R.layout.dialog_info);
        }
        Dialog dialog5 = this.dialog;
        if (dialog5 != null) {
            Window window = dialog5.getWindow();
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        MaterialCardView dialogRoot = null;
        if (this.dialog != null) {
            dialogRoot = dialog.findViewById(R.id.dialog_root);
        }
        if (dialogRoot != null) {
            Utils.Companion.isDarkMode(this.dialog == null ? null : this.dialog.getContext());
            // A fixed 20 is used for the root card, whatever the theme.
            ViewCompat.setElevation(dialogRoot, 20F);
        }
        FrameLayout contentPanel = null;
        WindowManager.LayoutParams layoutParams = null;
        if (this.dialog != null) {
            contentPanel = dialog.findViewById(R.id.dialog_content_panel);
        }
        if (this.dialog != null) {
            Window window = this.dialog.getWindow();
            if (window != null) {
                layoutParams = window.getAttributes();
            }
        }
        // These attributes are pushed to the window by setAttributes at the end, after show(); 0.6
        // sets how dark the background dim is.
        if (layoutParams != null) {
            layoutParams.alpha = 1.0F;
            layoutParams.dimAmount = 0.6F;
            layoutParams.windowAnimations = R.style.DialogAnimationLeftRight;
            WindowManager.LayoutParams attributes = layoutParams;
            if (!Utils.Companion.isTablet()) {
                // -1 is MATCH_PARENT; the 20 margins below are raw pixels, because setMarginStart
                // and setMarginEnd take pixels.
                layoutParams.width = -1;
                ViewGroup.LayoutParams contentParams = contentPanel == null ? null : contentPanel.getLayoutParams();
                // Margins are set only when the panel's params are FrameLayout params; any other
                // type leaves them unchanged.
                ViewGroup.MarginLayoutParams startParams = contentParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) contentParams : null;
                if (startParams != null) {
                    startParams.setMarginStart(20);
                }
                ViewGroup.LayoutParams contentParams2 = contentPanel == null ? null : contentPanel.getLayoutParams();
                ViewGroup.MarginLayoutParams endParams = contentParams2 instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) contentParams2 : null;
                if (endParams != null) {
                    endParams.setMarginEnd(20);
                }
            } else {
                CustomFragment studyListFragment = StudyListsFragment.Companion.getInstance();
                View studyListContainer = studyListFragment != null ? studyListFragment.getCurrentView() : null;
                // 600 px is used when there is no fragment or view; a view that has not yet been
                // laid out reports a width of 0.
                int windowWidth = 600;
                if (studyListContainer != null) {
                    windowWidth = studyListContainer.getWidth();
                }
                attributes.width = windowWidth;
            }
            if (this.dialog != null) {
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    // Clearing the window background leaves only the layout's own views drawn.
                    window2.setBackgroundDrawable(null);
                }
            }
        }
        MaterialCardView titleCardView = null;
        if (this.dialog != null) {
            titleCardView = dialog.findViewById(R.id.info_dialog_response_card_view);
        }
        // This throws NullPointerException if the layout lacks the response card, before anything
        // is shown.
        Intrinsics.checkNotNull(titleCardView);
        // Elevation is 14 in dark mode and 7 otherwise.
        ViewCompat.setElevation(titleCardView, Utils.Companion.isDarkMode(this.dialog == null ? null : this.dialog.getContext()) ? 14.0F : 7F);
        TextView response = null;
        if (this.dialog != null) {
            response = (TextView) dialog.findViewById(R.id.info_dialog_response);
        }
        if (response != null) {
            response.setText(Utils.Companion.formatText(Utils.Companion.getString(this.dialog == null ? null : this.dialog.getContext(), R.string.info_dialog_response)));
        }
        TextView responseExample = null;
        if (this.dialog != null) {
            responseExample = (TextView) dialog.findViewById(R.id.info_dialog_response_example);
        }
        if (responseExample != null) {
            responseExample.setText(Utils.Companion.formatText(Utils.Companion.getString(this.dialog == null ? null : this.dialog.getContext(), R.string.info_dialog_response_example)));
        }
        MaterialButton okButton = null;
        if (this.dialog != null) {
            okButton = dialog.findViewById(R.id.ok_button);
        }
        if (okButton != null) {
            okButton.setOnClickListener(new DialogDismissListener(this, 8));
        }
        if (this.dialog != null) {
            // Showing happens before setAttributes, so the size, dim and animation values are
            // applied to the live window.
            dialog.show();
        }
        Window window3 = null;
        if (layoutParams != null) {
            WindowManager.LayoutParams attributes2 = layoutParams;
            if (this.dialog != null) {
                window3 = dialog.getWindow();
            }
            if (window3 != null) {
                window3.setAttributes(attributes2);
            }
        }
    }
}
