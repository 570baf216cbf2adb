/*
 * Passes its stored View to a static study handler: code 0 calls
 * StudyContentsFragment.onSearchViewClick and any other code calls StudyListsFragment.updateView.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

public final class ViewRunnable implements Runnable {
    public final int action;
    public final View view;

    public ViewRunnable(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                StudyContentsFragment.onSearchViewClick(this.view);
                return;
            default:
                StudyListsFragment.updateView(this.view);
        }
    }
}
