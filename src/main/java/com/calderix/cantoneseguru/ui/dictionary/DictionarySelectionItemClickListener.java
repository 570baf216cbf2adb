package com.calderix.cantoneseguru.ui.dictionary;

import app.database.DrawingStudy;

import android.view.View;

import java.io.Serializable;
import java.util.List;

/**
 * The fields are untyped because the two uses need different types. Casts in onClick must match
 * the selector, or a ClassCastException is thrown on click rather than at construction.
 */
public final class DictionarySelectionItemClickListener implements View.OnClickListener {
    public final int selector;
    public final Object owner;
    public final Object target;
    public final Serializable extra;

    /**
     * @param owner    The homonyms list or the adapter (DictionaryItemAdapter)
     * @param target   The fragment (DictionarySelectionFragment) or the ItemViewHolder
     * @param extra    The text (String) or the entry (DrawingStudy)
     * @param selector 0 for the fragment, any other value for the item adapter
     */
    public DictionarySelectionItemClickListener(Object owner, Object target, Serializable extra, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            // Owner must be a List, target the fragment and extra a String. The list is passed on
            // as a raw type.
            case 0:
                DictionarySelectionFragment fragment0 = (DictionarySelectionFragment) target;
                DictionarySelectionFragment.scrollToHomonym((List) owner, fragment0, (String) extra, view);
                break;
            // Any nonzero selector takes the item-adapter path and expects a DrawingStudy as extra.
            default:
                DictionarySelectionFragment.DictionaryItemAdapter adapter =
                        (DictionarySelectionFragment.DictionaryItemAdapter) owner;
                DictionarySelectionFragment.DictionaryItemAdapter.ItemViewHolder holder =
                        (DictionarySelectionFragment.DictionaryItemAdapter.ItemViewHolder) target;
                DrawingStudy entry = (DrawingStudy) extra;
                DictionarySelectionFragment.DictionaryItemAdapter.onItemClick(adapter, holder, entry, view);
                break;
        }
    }
}
