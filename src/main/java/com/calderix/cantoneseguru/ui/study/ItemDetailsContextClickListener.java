/*
 * Routes a click to one of two handlers chosen by the code given at construction. Code 0 calls
 * ComponentsSetupTask.Companion.onRadicalsClick and any other value calls
 * ItemDetailsFragment.onRadicalsFrameClick. Both get the captured fragment, context and button in
 * that order, then the clicked view.
 */
package com.calderix.cantoneseguru.ui.study;

import android.content.Context;
import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class ItemDetailsContextClickListener implements View.OnClickListener {

    // Selects which handler the click is forwarded to.
    public final int action;
    public final ItemDetailsFragment fragment;

    public final Context context;

    public final MaterialButton button;

    /**
     * The code comes last in the argument list. It is fixed for the listener's lifetime because
     * the field is final.
     */
    public ItemDetailsContextClickListener(ItemDetailsFragment itemDetailsFragment, Context context, MaterialButton materialButton, int i) {
        this.action = i;
        this.fragment = itemDetailsFragment;
        this.context = context;
        this.button = materialButton;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ComponentsSetupTask.Companion.onRadicalsClick(this.fragment, this.context, this.button, view);
                return;
            default:
                ItemDetailsFragment.onRadicalsFrameClick(this.fragment, this.context, this.button, view);
                return;
        }
    }
}
