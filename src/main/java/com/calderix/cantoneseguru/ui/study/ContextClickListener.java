/*
 * Forwards clicks to one of three static StudyListsItemAdapter handlers. Each gets only the stored
 * Context and the clicked view, so no adapter instance is needed.
 */
package com.calderix.cantoneseguru.ui.study;

import android.content.Context;
import android.view.View;

public final class ContextClickListener implements View.OnClickListener {
    public final int kind;
    public final Context context;

    public ContextClickListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                StudyListsFragment.StudyListsItemAdapter.onPlayAudioClick(context, view);
                break;
            case 1:
                StudyListsFragment.StudyListsItemAdapter.onCancelClick(context, view);
                break;
            // Kind 2 and any other unlisted value call the help handler.
            default:
                StudyListsFragment.StudyListsItemAdapter.onHelpClick(context, view);
        }
    }
}
