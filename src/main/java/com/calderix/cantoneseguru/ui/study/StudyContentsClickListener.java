/*
 * Sends the stored fragment and the clicked view to one of nine StudyContentsFragment static
 * handlers picked by the action code. The code is final, so each instance stays bound to one
 * handler.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

public final class StudyContentsClickListener implements View.OnClickListener {
    public final int action;
    public final StudyContentsFragment fragment;

    public StudyContentsClickListener(StudyContentsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 7 map to create-view, edit fab, refresh, check all, reload, generic view
        // click, add list and search bar. Every other value, negative ones included, falls to
        // onProgressClick.
        switch (this.action) {
            case 0:
                StudyContentsFragment.onCreateViewClick(this.fragment, view);
                return;
            case 1:
                StudyContentsFragment.onEditFabClick(this.fragment, view);
                return;
            case 2:
                StudyContentsFragment.onRefreshClick(this.fragment, view);
                return;
            case 3:
                StudyContentsFragment.onCheckAllClick(this.fragment, view);
                return;
            case 4:
                StudyContentsFragment.onReloadClick(this.fragment, view);
                return;
            case 5:
                StudyContentsFragment.handleViewClick(this.fragment, view);
                return;
            case 6:
                StudyContentsFragment.onAddListClick(this.fragment, view);
                return;
            case 7:
                StudyContentsFragment.onSearchBarClick(this.fragment, view);
                return;
            default:
                StudyContentsFragment.onProgressClick(this.fragment, view);
                return;
        }
    }
}
