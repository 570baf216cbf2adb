/*
 * Sends a click on a list row to a static ReferenceListItemAdapter handler, passing the Example
 * item and its ItemViewHolder. The mode picks between two example-text handlers and the audio
 * handler.
 */
package com.calderix.cantoneseguru.ui.reference.fragments;

import app.database.Example;

import android.view.View;

public final class ListItemHolderClickListener implements View.OnClickListener {

    public final int mode;
    public final ReferenceListFragment.ReferenceListItemAdapter.ItemViewHolder holder;
    public final Example item;

    /**
     * This form sets mode 2, which has no case of its own, so its clicks reach the default
     * handler, onAudioClick.
     */
    public ListItemHolderClickListener(Example item, ReferenceListFragment.ReferenceListItemAdapter.ItemViewHolder holder) {
        this.mode = 2;
        this.item = item;
        this.holder = holder;
    }

    /**
     * Modes 0 and 1 reach the example-text handlers, and any other value behaves like the
     * two-argument form.
     */
    public ListItemHolderClickListener(ReferenceListFragment.ReferenceListItemAdapter.ItemViewHolder holder, Example item, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Every handler takes the item before the holder, the reverse of this class's
        // three-argument constructor order.
        switch (this.mode) {
            case 0:
                ReferenceListFragment.ReferenceListItemAdapter.onExampleTextClick(item, holder, view);
                return;
            case 1:
                ReferenceListFragment.ReferenceListItemAdapter.onExampleTextTap(item, holder, view);
                return;
            default:
                ReferenceListFragment.ReferenceListItemAdapter.onAudioClick(item, this.holder, view);
        }
    }
}
