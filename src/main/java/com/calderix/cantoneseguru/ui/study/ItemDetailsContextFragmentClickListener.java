/*
 * Dispatches a click three ways using a stored code. Code 0 goes to
 * DecompositionRenderer.Companion.onInfoClick, code 1 to
 * ItemDetailsFragment.onReferenceButtonClicked, and anything else to
 * ItemDetailsFragment.handleDetailsClick. Each handler receives context, fragment and the clicked
 * view in that order.
 */
package com.calderix.cantoneseguru.ui.study;

import android.content.Context;
import android.view.View;

public final class ItemDetailsContextFragmentClickListener implements View.OnClickListener {

    // Selects which handler the click is forwarded to.
    public final int action;
    public final Context context;

    public final ItemDetailsFragment fragment;

    public ItemDetailsContextFragmentClickListener(Context context, ItemDetailsFragment itemDetailsFragment, int i) {
        this.action = i;
        this.context = context;
        this.fragment = itemDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DecompositionRenderer.Companion.onInfoClick(this.context, this.fragment, view);
                return;
            case 1:
                ItemDetailsFragment.onReferenceButtonClicked(this.context, this.fragment, view);
                return;
            default:
                ItemDetailsFragment.handleDetailsClick(this.context, this.fragment, view);
                return;
        }
    }

    /**
     * This overload takes the fragment before the context and takes no code. It fixes action at 1,
     * so listeners built with it only reach onReferenceButtonClicked.
     */
    public ItemDetailsContextFragmentClickListener(ItemDetailsFragment itemDetailsFragment, Context context) {
        this.action = 1;
        this.fragment = itemDetailsFragment;
        this.context = context;
    }
}
