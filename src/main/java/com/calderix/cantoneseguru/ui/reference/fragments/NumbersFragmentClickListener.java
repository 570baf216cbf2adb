/*
 * Routes clicks to one of three static ReferenceNumbersFragment handlers by a mode fixed at
 * construction. Mode 0 reaches the small-char handler, 1 the big-char handler, and anything else
 * the navigation handler.
 */
package com.calderix.cantoneseguru.ui.reference.fragments;

import android.view.View;

/**
 * Holds only two final fields, so one instance can be attached to several views that share a
 * handler.
 */
public final class NumbersFragmentClickListener implements View.OnClickListener {

    public final int mode;
    public final ReferenceNumbersFragment fragment;

    public NumbersFragmentClickListener(ReferenceNumbersFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0: {
                ReferenceNumbersFragment.onSmallCharClick(fragment, view);
                break;
            }
            case 1: {
                ReferenceNumbersFragment.onBigCharClick(fragment, view);
                break;
            }
            default:
                ReferenceNumbersFragment.onNavigationClick(fragment, view);
        }
    }
}
