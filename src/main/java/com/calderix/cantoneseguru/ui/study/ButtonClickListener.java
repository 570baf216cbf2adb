/*
 * Sends a click to one of five StudyListEditionFragment handlers chosen by kind, always passing
 * the stored fragment and the clicked view.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final StudyListEditionFragment fragment;

    public ButtonClickListener(StudyListEditionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind is final, so one instance always triggers the same action: 0 saves, 1 cancels, 2
        // adds, 3 deletes.
        switch (kind) {
            case 0:
                StudyListEditionFragment.onSaveClick(fragment, view);
                break;
            case 1:
                StudyListEditionFragment.onCancelClick(fragment, view);
                break;
            case 2:
                StudyListEditionFragment.onAddClick(fragment, view);
                break;
            case 3:
                StudyListEditionFragment.onDeleteClick(fragment, view);
                break;
            // Any value outside 0 to 3, negative ones included, duplicates.
            default:
                StudyListEditionFragment.onDuplicateClick(fragment, view);
                break;
        }
    }
}
