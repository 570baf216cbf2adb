/*
 * Runs one parameterless DictionarySelectionFragment step, choosing among showing search or
 * homonym progress, updating the scroll-to-top button and loading homonyms.
 */
package com.calderix.cantoneseguru.ui.dictionary;

/**
 * Action runnable for DictionarySelectionFragment, replaces lambda expressions without parameters.
 */
public final class DictionarySelectionActionRunnable implements Runnable {
    public final int selector;
    public final DictionarySelectionFragment fragment;

    public DictionarySelectionActionRunnable(DictionarySelectionFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 0, 1 and 2 pick the first three calls; every other value, including negatives, starts
        // the homonyms load, so callers must pass the exact selector for the progress and scroll
        // steps.
        switch (selector) {
            case 0:
                DictionarySelectionFragment.showSearchProgress(fragment);
                break;
            case 1:
                DictionarySelectionFragment.showHomonymsProgress(fragment);
                break;
            case 2:
                DictionarySelectionFragment.updateScrollTopButton(fragment);
                break;
            default:
                DictionarySelectionFragment.runLoadHomonyms(fragment);
                break;
        }
    }
}
