/*
 * Ties one Example item and its ReferenceListItemAdapter to a view click. The chosen static
 * adapter handler receives the item captured at construction together with the clicked view.
 */
package com.calderix.cantoneseguru.ui.reference.fragments;

import app.database.Example;

import android.view.View;

/**
 * {@link View.OnClickListener} used by the items of {@code ReferenceListItemAdapter}; the {@code mode}
 * selects which adapter handler receives the clicked item.
 */
public final class ListItemAdapterClickListener implements View.OnClickListener {

    public final int mode;
    public final ReferenceListFragment.ReferenceListItemAdapter adapter;
    /**
     * The item is fixed when the listener is made. If a view is later bound to a different
     * Example, it needs a new listener for its clicks to carry that item.
     */
    public final Example item;

    public ListItemAdapterClickListener(ReferenceListFragment.ReferenceListItemAdapter adapter, Example item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {

        // Modes 0 to 2 name their handlers, and 3 or any other value reaches onDetailsTap.
        switch(mode) {
            case 0: {
                ReferenceListFragment.ReferenceListItemAdapter.onDetailsClick(adapter, item, view);
                return;
            }
            case 1: {
                ReferenceListFragment.ReferenceListItemAdapter.onWordsClick(adapter, item, view);
                return;
            }
            case 2: {
                ReferenceListFragment.ReferenceListItemAdapter.onSentencesClick(adapter, item, view);
                return;
            }
            default:
                ReferenceListFragment.ReferenceListItemAdapter.onDetailsTap(adapter, item, view);
        }
    }
}
