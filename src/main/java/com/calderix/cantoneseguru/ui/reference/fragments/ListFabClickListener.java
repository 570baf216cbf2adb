/*
 * Sends a floating action button click to one of three ReferenceListFragment handlers. Each
 * handler gets the fragment and button fixed at construction plus the view that was clicked.
 */
package com.calderix.cantoneseguru.ui.reference.fragments;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * {@link View.OnClickListener} for the floating action buttons of {@link ReferenceListFragment};
 * the {@code mode} selects the handler, which also receives the button.
 */
public final class ListFabClickListener implements View.OnClickListener {

    public final int mode;
    public final ReferenceListFragment fragment;
    /**
     * Kept apart from the clicked view, so the handler receives this button even if the listener
     * is attached to some other view.
     */
    public final FloatingActionButton button;

    public ListFabClickListener(ReferenceListFragment fragment, FloatingActionButton button, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {

        // Mode 2 and any value other than 0 or 1, negatives included, reach onStandardLevel3Click.
        switch(mode) {
            case 0: {
                ReferenceListFragment.onFabClick(fragment, button, view);
                return;
            }
            case 1: {
                ReferenceListFragment.onStandardLevel2Click(fragment, button, view);
                return;
            }
            default:
                ReferenceListFragment.onStandardLevel3Click(fragment, button, view);
        }

    }
}
