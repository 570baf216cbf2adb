/*
 * Dispatches clicks on the study lists screen to one of five StudyListsFragment handlers, chosen
 * by kind and given the stored fragment plus the clicked view.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final StudyListsFragment fragment;

    public ClickListener(StudyListsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 refreshes online, 1 sorts, 2 goes to handleCreateViewClick and 3 starts a session;
        // every other kind, including 4, closes.
        switch (kind) {
            case 0:
                StudyListsFragment.onRefreshOnlineClick(fragment, view);
                break;
            case 1:
                StudyListsFragment.onSortClick(fragment, view);
                break;
            case 2:
                StudyListsFragment.handleCreateViewClick(fragment, view);
                break;
            case 3:
                StudyListsFragment.startSessionOnClick(fragment, view);
                break;
            default:
                StudyListsFragment.onCloseClick(fragment, view);
        }
    }
}
