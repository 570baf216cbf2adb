/*
 * Forwards touch events to one of three static DictionaryFragment touch handlers chosen by
 * selector. It returns that handler's result unchanged, so whether the event counts as consumed is
 * decided entirely by DictionaryFragment.
 */
package com.calderix.cantoneseguru.ui.dictionary;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for DictionaryFragment, replaces lambda expressions.
 */
public final class DictionaryFragmentTouchListener implements View.OnTouchListener {
    public final int selector;
    public final DictionaryFragment fragment;

    public DictionaryFragmentTouchListener(DictionaryFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Selector 0 goes to the dictionary handler, 1 to runRadicalsTouch, and every other value
        // to onRadicalsTouch.
        switch (selector) {
            case 0:
                return DictionaryFragment.runDictionaryTouch(fragment, v, event);
            case 1:
                return DictionaryFragment.runRadicalsTouch(fragment, v, event);
            default:
                return DictionaryFragment.onRadicalsTouch(fragment, v, event);
        }
    }
}
