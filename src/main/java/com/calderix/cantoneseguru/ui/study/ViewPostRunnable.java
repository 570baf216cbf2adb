/*
 * Implements View.OnClickListener, not Runnable. It binds an ItemDetailsFragment to one of eleven
 * handlers chosen by kind, each receiving the fragment and the clicked view.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

public final class ViewPostRunnable implements View.OnClickListener {
    public final int kind;
    public final ItemDetailsFragment fragment;

    public ViewPostRunnable(ItemDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds map as 0 back, 1 progress, 2 drawing, 3 lists, 4 example share, 5 dictionary
        // entries, 6 included help, 7 dictionary, 8 user notes and 9 copy.
        switch (kind) {
            case 0:
                ItemDetailsFragment.handleBackClick(fragment, view);
                break;
            case 1:
                ItemDetailsFragment.handleProgressClick(fragment, view);
                break;
            case 2:
                ItemDetailsFragment.handleDrawingClick(fragment, view);
                break;
            case 3:
                ItemDetailsFragment.handleListsClick(fragment, view);
                break;
            case 4:
                ItemDetailsFragment.handleExampleShareClick(fragment, view);
                break;
            case 5:
                ItemDetailsFragment.handleDictionaryEntriesClick(fragment, view);
                break;
            case 6:
                ItemDetailsFragment.handleIncludedHelpClick(fragment, view);
                break;
            case 7:
                ItemDetailsFragment.handleDictionaryClick(fragment, view);
                break;
            case 8:
                ItemDetailsFragment.handleUserNotesClick(fragment, view);
                break;
            case 9:
                ItemDetailsFragment.handleCopyClick(fragment, view);
                break;
            // Kind 10 and any other value, negative ones included, copy the title; a new kind
            // needs its own case placed before this branch.
            default:
                ItemDetailsFragment.handleCopyTitleClick(fragment, view);
        }
    }
}
