/*
 * Handles dialog button presses for WritingFragment. Code 0 calls resetOnClick and any other code
 * calls finishOnClick, each given the fragment, the dialog and the which value that identifies the
 * pressed button. Building one instance per button lets both choices share this class.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.content.DialogInterface;

public final class WritingDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final WritingFragment fragment;

    public WritingDialogListener(WritingFragment writingFragment, int kind) {
        this.kind = kind;
        this.fragment = writingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                WritingFragment$completed$4.resetOnClick(this.fragment, dialogInterface, which);
                return;
            default:
                WritingFragment$completed$4.finishOnClick(this.fragment, dialogInterface, which);
                return;
        }
    }
}
