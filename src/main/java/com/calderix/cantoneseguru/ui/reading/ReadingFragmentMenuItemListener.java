/*
 * Answers a menu item click by calling one of eight static ReadingFragment handlers chosen by
 * selector. It returns that handler's boolean, which tells the menu whether the click was handled.
 */
package com.calderix.cantoneseguru.ui.reading;

import android.view.MenuItem;

/**
 * Menu item click listener for ReadingFragment, replaces lambda expressions.
 */
public final class ReadingFragmentMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final int selector;
    public final ReadingFragment fragment;

    public ReadingFragmentMenuItemListener(ReadingFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Case 7 shares the default branch, so the edit handler runs for 7 and for every value
        // outside 0 to 6.
        switch (selector) {
            case 0:
                return ReadingFragment.onRemoveFromListClick(fragment, item);
            case 1:
                return ReadingFragment.onClearTextMenuClick(fragment, item);
            case 2:
                return ReadingFragment.onCancelEditMenuClick(fragment, item);
            case 3:
                return ReadingFragment.onPlayAudioMenuClick(fragment, item);
            case 4:
                return ReadingFragment.onStopAudioMenuClick(fragment, item);
            case 5:
                return ReadingFragment.onHidePlayerMenuClick(fragment, item);
            case 6:
                return ReadingFragment.onHelpMenuItemClick(fragment, item);
            case 7:
            default:
                return ReadingFragment.onEditMenuItemClick(fragment, item);
        }
    }
}
