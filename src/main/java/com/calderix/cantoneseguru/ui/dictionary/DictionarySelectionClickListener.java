/*
 * Handles the two click targets of DictionarySelectionFragment by calling its static back or
 * floating top handler with the fragment and the clicked View.
 */
package com.calderix.cantoneseguru.ui.dictionary;

import android.view.View;

/**
 * Click listener for DictionarySelectionFragment, replaces lambda expressions.
 */
public final class DictionarySelectionClickListener implements View.OnClickListener {
    public final int selector;
    public final DictionarySelectionFragment fragment;

    public DictionarySelectionClickListener(DictionarySelectionFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the back handler; every other value goes to the floating top button
        // handler.
        switch (selector) {
            case 0:
                DictionarySelectionFragment.onBackClick(fragment, view);
                break;
            default:
                DictionarySelectionFragment.onFloatingTopClick(fragment, view);
                break;
        }
    }
}
