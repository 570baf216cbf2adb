/*
 * Routes a menu item click to one of eight StudyContentsFragment static handlers chosen by the
 * action code and returns that handler's boolean. Under the MenuItem.OnMenuItemClickListener
 * contract, true means the click was consumed.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.MenuItem;

public final class StudyMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int action;
    public final StudyContentsFragment fragment;

    public StudyMenuItemClickListener(StudyContentsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Codes 0 to 6 select a specific handler; any other value goes to onSelectionMenuItem.
        switch (this.action) {
            case 0:
                return StudyContentsFragment.handleMenuItem(this.fragment, item);
            case 1:
                return StudyContentsFragment.onSortMenuItem(this.fragment, item);
            case 2:
                return StudyContentsFragment.onCancelMenuItem(this.fragment, item);
            case 3:
                return StudyContentsFragment.onCreateViewOverflowItem(this.fragment, item);
            case 4:
                return StudyContentsFragment.handleIndicatorsMenu(this.fragment, item);
            case 5:
                return StudyContentsFragment.onToolbarItemClick(this.fragment, item);
            case 6:
                return StudyContentsFragment.onCreateViewMenuItem(this.fragment, item);
            default:
                return StudyContentsFragment.onSelectionMenuItem(this.fragment, item);
        }
    }
}
