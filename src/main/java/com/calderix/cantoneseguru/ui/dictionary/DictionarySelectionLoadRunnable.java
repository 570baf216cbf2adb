package com.calderix.cantoneseguru.ui.dictionary;

import androidx.fragment.app.E_2;

public final class DictionarySelectionLoadRunnable implements Runnable {
    public final int selector;

    public final DictionarySelectionFragment fragment;
    /**
     * Forwarded with the result, so the update handler receives both the fragment and this second
     * instance. Nothing compares the two here.
     */
    public final DictionarySelectionFragment requestId;
    public final E_2 data;

    public  DictionarySelectionLoadRunnable(DictionarySelectionFragment fragment, DictionarySelectionFragment requestI, E_2 data, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.requestId = requestI;
        this.data = data;
    }

    @Override
    public final void run() {
        // Selector 0 updates the homonyms view; any other value updates the search results.
        switch (selector) {
            case 0:
                E_2 results0 = data;
                DictionarySelectionFragment$loadHomonyms$4.updateHomonymsView(fragment, requestId, results0);
                break;
            default:
                E_2 results1 = data;
                DictionarySelectionFragment$loadSearch$2.updateSearchView(fragment, requestId, results1);
                break;
        }
    }
}
