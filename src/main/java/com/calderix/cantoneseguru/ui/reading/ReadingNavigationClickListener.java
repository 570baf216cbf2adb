/*
 * Holds no fragment or item and forwards only the clicked View to one of three static handlers in
 * the reading and study screens, selected by the constructor's int.
 */
package com.calderix.cantoneseguru.ui.reading;

import android.view.View;

import com.calderix.cantoneseguru.ui.study.StudyContentsFragment;
import com.calderix.cantoneseguru.ui.study.StudyListsFragment;

public final class ReadingNavigationClickListener implements View.OnClickListener {
    public final int selector;

    public ReadingNavigationClickListener(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes to the flexbox handler, 1 to the study contents help handler, and any other value
        // to the study lists handler.
        switch (selector) {
            case 0:
                ReadingFragment.FlexboxAdapter.onNoOpClick(view);
                break;
            case 1:
                StudyContentsFragment.onHelpClick(view);
                break;
            default:
                StudyListsFragment.StudyListsItemAdapter.ignoreClick(view);
                break;
        }
    }
}
