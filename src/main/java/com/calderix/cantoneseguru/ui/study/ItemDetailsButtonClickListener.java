/*
 * Forwards a click to one of two static handlers on ItemDetailsFragment. The fragment, button,
 * text and context captured at construction are passed along, followed by the clicked view. Code 0
 * calls handleAntonymClick and every other value calls handleSynonymClick.
 */
package com.calderix.cantoneseguru.ui.study;

import android.content.Context;
import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class ItemDetailsButtonClickListener implements View.OnClickListener {

    // Selects which handler the click is forwarded to.
    public final int action;
    public final ItemDetailsFragment fragment;

    public final MaterialButton button;

    public final String text;

    public final Context context;

    public ItemDetailsButtonClickListener(ItemDetailsFragment itemDetailsFragment, MaterialButton materialButton, String str, Context context, int i) {
        this.action = i;
        this.fragment = itemDetailsFragment;
        this.button = materialButton;
        this.text = str;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 has its own case, so 1, 2 or a negative code all fall through to the synonym
        // handler.
        switch (this.action) {
            case 0:
                ItemDetailsFragment.handleAntonymClick(this.fragment, this.button, this.text, this.context, view);
                return;
            default:
                ItemDetailsFragment.handleSynonymClick(this.fragment, this.button, this.text, this.context, view);
                return;
        }
    }
}
