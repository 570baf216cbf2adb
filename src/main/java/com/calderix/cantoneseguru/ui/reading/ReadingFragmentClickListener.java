/*
 * Dispatches clicks from ReadingFragment's buttons to seven static handlers, forwarding the
 * fragment first and the clicked View second.
 */
package com.calderix.cantoneseguru.ui.reading;

import android.view.View;

/**
 * Click listener for ReadingFragment, replaces lambda expressions.
 */
public final class ReadingFragmentClickListener implements View.OnClickListener {
    public final int selector;
    public final ReadingFragment fragment;

    public ReadingFragmentClickListener(ReadingFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 5 choose the handlers in order, and any other value calls the player
        // settings handler, so an out-of-range selector does not fail but acts as that button.
        switch (selector) {
            case 0:
                ReadingFragment.onFormToggleClick(fragment, view);
                break;
            case 1:
                ReadingFragment.onPopupSettingsClick(fragment, view);
                break;
            case 2:
                ReadingFragment.onAddClick(fragment, view);
                break;
            case 3:
                ReadingFragment.onBackClick(fragment, view);
                break;
            case 4:
                ReadingFragment.onRefreshClick(fragment, view);
                break;
            case 5:
                ReadingFragment.onPlayPauseClick(fragment, view);
                break;
            default:
                ReadingFragment.onSettingsPlayerClick(fragment, view);
                break;
        }
    }
}
