/*
 * Stores a ReferenceNumbersFragment and a raw Map.Entry and, on click, hands both plus the clicked
 * view to a static fragment handler.
 */
package com.calderix.cantoneseguru.ui.reference.fragments;

import android.view.View;

import java.util.Map;

/**
 * {@link View.OnClickListener} that passes a map entry to one of two {@link ReferenceNumbersFragment}
 * handlers; the constructor used decides which one.
 */
public final class NumbersEntryClickListener implements View.OnClickListener {

    public final int mode;
    public final ReferenceNumbersFragment fragment;
    public final Map.Entry entry;

    /**
     * Putting the fragment first sets mode 0, which calls onNumberEntryClick.
     */
    public NumbersEntryClickListener(ReferenceNumbersFragment fragment, Map.Entry entry) {
        this.mode = 0;
        this.fragment = fragment;
        this.entry = entry;
    }

    /**
     * Putting the entry first sets mode 1, which calls onNumberValueClick. Only the argument order
     * separates the two behaviours, so swapping arguments at a call site switches the handler.
     */
    public NumbersEntryClickListener(Map.Entry entry, ReferenceNumbersFragment referenceNumbersFragment) {
        this.mode = 1;
        this.entry = entry;
        this.fragment = referenceNumbersFragment;
    }

    @Override
    public final void onClick(View view) {
        // No constructor takes mode as an argument, so it is only ever 0 or 1 here.
        switch (this.mode) {
            case 0:
                ReferenceNumbersFragment.onNumberEntryClick(fragment, this.entry, view);
                return;
            default:
                ReferenceNumbersFragment.onNumberValueClick(fragment, this.entry, view);
        }
    }
}
