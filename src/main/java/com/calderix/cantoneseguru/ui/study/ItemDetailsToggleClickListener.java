/*
 * Forwards a click with the fragment, a char, a button and the clicked view. There is no code
 * parameter: the constructor used picks the handler. Char-before-button selects
 * ComponentsSetupTask.Companion.onComponentClick and button-before-char selects
 * ItemDetailsFragment.handleCharacterClick.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class ItemDetailsToggleClickListener implements View.OnClickListener {

    // Selects which handler the click is forwarded to.
    public final int action;
    public final ItemDetailsFragment fragment;

    public final MaterialButton button;

    public final char character;

    /**
     * Fixes action at 0. Swapping the char and button arguments at a call site silently switches
     * to the other constructor and so to the other handler.
     */
    public ItemDetailsToggleClickListener(ItemDetailsFragment itemDetailsFragment, char character, MaterialButton materialButton) {
        this.action = 0;
        this.fragment = itemDetailsFragment;
        this.character = character;
        this.button = materialButton;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ComponentsSetupTask.Companion.onComponentClick(this.fragment, this.character, this.button, view);
                return;
            default:
                ItemDetailsFragment.handleCharacterClick(this.fragment, this.character, this.button, view);
                return;
        }
    }

    /**
     * Fixes action at 1, which the switch sends to the default branch.
     */
    public ItemDetailsToggleClickListener(ItemDetailsFragment itemDetailsFragment, MaterialButton materialButton, char character) {
        this.action = 1;
        this.fragment = itemDetailsFragment;
        this.button = materialButton;
        this.character = character;
    }
}
