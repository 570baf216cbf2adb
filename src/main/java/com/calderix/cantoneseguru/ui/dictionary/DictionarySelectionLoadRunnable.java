/*
 * Passes a finished load to the view-update functions in LoadHomonymsKt or LoadSearchKt: selector
 * 0 updates the homonyms view, and any other value updates the search view.
 */
package com.calderix.cantoneseguru.ui.dictionary;

import androidx.fragment.app.FragmentActivity;

public final class DictionarySelectionLoadRunnable implements Runnable {
    public final int selector;

    public final DictionarySelectionFragment fragment;
    /**
     * Receives the constructor's requestI argument and is forwarded as the second argument to
     * either update function.
     */
    public final DictionarySelectionFragment requestId;
    /**
     * Whatever FragmentActivity the constructor receives here is passed unchanged as the third
     * argument to both update functions.
     */
    public final FragmentActivity data;

    public  DictionarySelectionLoadRunnable(DictionarySelectionFragment fragment, DictionarySelectionFragment requestI, FragmentActivity data, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.requestId = requestI;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                FragmentActivity results0 = data;
                LoadHomonymsKt.updateHomonymsView(fragment, requestId, results0);
                break;
            default:
                FragmentActivity results1 = data;
                LoadSearchKt.updateSearchView(fragment, requestId, results1);
                break;
        }
    }
}
