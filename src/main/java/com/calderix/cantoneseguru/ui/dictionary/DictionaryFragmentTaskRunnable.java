/*
 * Runs a DictionaryFragment step that needs a tab index: selector 0 selects a keyboard tab, and
 * any other value hands the index to the create-view tab handler.
 */
package com.calderix.cantoneseguru.ui.dictionary;

/**
 * Task runnable for DictionaryFragment, replaces lambda expressions.
 */
public final class DictionaryFragmentTaskRunnable implements Runnable {
    public final int selector;
    public final DictionaryFragment fragment;
    /**
     * Captured at construction, so the runnable applies the index as it was when created, not any
     * later value.
     */
    public final int index;

    public DictionaryFragmentTaskRunnable(DictionaryFragment fragment, int index, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                DictionaryFragment.selectKeyboardTab(fragment, index);
                break;
            default:
                DictionaryFragment.handleCreateViewTab(fragment, index);
                break;
        }
    }
}
