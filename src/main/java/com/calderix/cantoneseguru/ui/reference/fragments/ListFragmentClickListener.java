/*
 * Lets one listener class serve the search view, the recycler view and the back button of a
 * ReferenceListFragment. The mode chosen at construction fixes which static handler every click
 * reaches.
 */
package com.calderix.cantoneseguru.ui.reference.fragments;

import android.view.View;

/**
 * {@link View.OnClickListener} that forwards clicks to one of several {@link ReferenceListFragment} handlers,
 * chosen by {@code mode}.
 */
public final class ListFragmentClickListener implements View.OnClickListener {

    public final int mode;
    public final ReferenceListFragment fragment;

    public ListFragmentClickListener(ReferenceListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0 or 1 goes to onBackButtonClick, so 2, 5 and -1 all behave alike.
        switch(mode) {
            case 0: {
                ReferenceListFragment.onSearchViewClick(fragment, view);
                break;
            }
            case 1: {
                ReferenceListFragment.onRecyclerViewClick(fragment, view);
                break;
            }
            default:
                ReferenceListFragment.onBackButtonClick(fragment, view);
        }

    }
}
