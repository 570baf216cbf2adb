/*
 * Forwards touches to one of DictionarySelectionFragment's two keyboard-hiding touch handlers and
 * returns that handler's boolean as the consumed flag.
 */
package com.calderix.cantoneseguru.ui.dictionary;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for DictionarySelectionFragment, replaces lambda expressions.
 */
public final class DictionarySelectionTouchListener implements View.OnTouchListener {
    public final int selector;
    public final DictionarySelectionFragment fragment;

    public DictionarySelectionTouchListener(DictionarySelectionFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Selector 0 is used for the homonyms touch handler; any other value selects the general
        // hideKeyboardOnTouch.
        switch (selector) {
            case 0:
                return DictionarySelectionFragment.hideKeyboardOnTouchHomonyms(fragment, v, event);
            default:
                return DictionarySelectionFragment.hideKeyboardOnTouch(fragment, v, event);
        }
    }
}
