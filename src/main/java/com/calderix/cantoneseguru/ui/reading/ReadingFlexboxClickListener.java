package com.calderix.cantoneseguru.ui.reading;

import app.database.Lesson;

import android.content.Context;
import android.view.View;

public final class ReadingFlexboxClickListener implements View.OnClickListener {

    public final int selector;
    public final Object owner;
    public final Object item;
    public final Object extra;

    /**
     * @param owner    The adapter (FlexboxAdapter) or the lesson (Lesson)
     * @param item     The item (ReadingItem) or the adapter (ReadingListsItemAdapter)
     * @param extra    The holder (ViewHolder) or the context (Context)
     * @param selector 0 for FlexboxAdapter, any other value for ReadingListsItemAdapter
     */
    public ReadingFlexboxClickListener(Object owner, Object item, Object extra, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            // Owner, item and extra are cast to the FlexboxAdapter, ReadingItem and ViewHolder.
            // The handler takes the item before the holder.
            case 0:
                ReadingFragment.ReadingItem readingItem = (ReadingFragment.ReadingItem) item;
                ReadingFragment.FlexboxAdapter.ViewHolder holder =
                        (ReadingFragment.FlexboxAdapter.ViewHolder) extra;
                ReadingFragment.FlexboxAdapter adapter =
                        (ReadingFragment.FlexboxAdapter) owner;
                ReadingFragment.FlexboxAdapter.onItemClick(adapter, readingItem, holder, view);
                break;
            // For any nonzero selector, owner must be a Lesson, item the lists adapter and extra a
            // Context. A wrong type throws ClassCastException only on click.
            default:
                ReadingFragment.ReadingListsItemAdapter listsAdapter =
                        (ReadingFragment.ReadingListsItemAdapter) item;
                ReadingFragment.ReadingListsItemAdapter.onListItemClick((Lesson) owner,
                        listsAdapter, (Context) extra, view);
                break;
        }
    }
}
