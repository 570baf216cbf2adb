/*
 * Dispatches a click four ways. Each handler gets the fragment, a button and a string captured at
 * construction, followed by the clicked view. Code 0 calls onWordButtonClicked, 1 calls
 * onRadicalButtonClick, 2 calls handleTranslationClick, and every other value calls
 * handleWordButtonClick, all on ItemDetailsFragment.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class ItemDetailsOptionClickListener implements View.OnClickListener {

    // Selects which handler the click is forwarded to.
    public final int action;
    public final ItemDetailsFragment fragment;

    public final MaterialButton button;

    public final String text;

    public ItemDetailsOptionClickListener(ItemDetailsFragment itemDetailsFragment, MaterialButton materialButton, String str, int i) {
        this.action = i;
        this.fragment = itemDetailsFragment;
        this.button = materialButton;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        // Code 3 has no case of its own, so it takes the default branch like any other unlisted
        // value.
        switch (this.action) {
            case 0:
                ItemDetailsFragment.onWordButtonClicked(this.fragment, this.button, this.text, view);
                return;
            case 1:
                ItemDetailsFragment.onRadicalButtonClick(this.fragment, this.button, this.text, view);
                return;
            case 2:
                ItemDetailsFragment.handleTranslationClick(this.fragment, this.button, this.text, view);
                return;
            default:
                ItemDetailsFragment.handleWordButtonClick(this.fragment, this.button, this.text, view);
                return;
        }
    }

    /**
     * This overload takes the string before the button and has no code. It fixes action at 1: new
     * ItemDetailsOptionClickListener(f, "x", b) behaves exactly like the four-argument form called
     * with f, b, "x", 1.
     */
    public ItemDetailsOptionClickListener(ItemDetailsFragment itemDetailsFragment, String str, MaterialButton materialButton) {
        this.action = 1;
        this.fragment = itemDetailsFragment;
        this.text = str;
        this.button = materialButton;
    }
}
