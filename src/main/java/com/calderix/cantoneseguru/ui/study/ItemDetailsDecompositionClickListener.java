/*
 * Sends a click to one of two handlers, each given the fragment, the button and a DrawingStudy
 * captured at construction, plus the clicked view. Code 0 calls
 * DecompositionRenderer.Companion.onWordButtonClick and any other value calls
 * ItemDetailsFragment.handleWordClick.
 */
package com.calderix.cantoneseguru.ui.study;

import app.database.DrawingStudy;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class ItemDetailsDecompositionClickListener implements View.OnClickListener {

    // Selects which handler the click is forwarded to.
    public final int action;
    public final ItemDetailsFragment fragment;

    public final MaterialButton button;

    /**
     * Handed unchanged to whichever handler runs, as its third argument. It is read at click time,
     * so its state then is what the handler sees.
     */
    public final DrawingStudy translation;

    public ItemDetailsDecompositionClickListener(ItemDetailsFragment itemDetailsFragment, MaterialButton materialButton, DrawingStudy translation, int i) {
        this.action = i;
        this.fragment = itemDetailsFragment;
        this.button = materialButton;
        this.translation = translation;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DecompositionRenderer.Companion.onWordButtonClick(this.fragment, this.button, this.translation, view);
                return;
            default:
                ItemDetailsFragment.handleWordClick(this.fragment, this.button, this.translation, view);
                return;
        }
    }
}
