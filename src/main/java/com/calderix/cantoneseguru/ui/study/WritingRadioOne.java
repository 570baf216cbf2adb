/*
 * Click listener for the study list management fragment: kind 0 runs its back button handler and
 * any other kind its floating button handler, both given the fragment and the clicked view.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

public final class WritingRadioOne implements View.OnClickListener {
    public final int kind;
    public final StudyListManagementFragment fragment;

    public WritingRadioOne(StudyListManagementFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                StudyListManagementFragment.onBackButtonClick(fragment, view);
                break;
            default:
                StudyListManagementFragment.onFloatingButtonClick(fragment, view);
        }
    }
}
