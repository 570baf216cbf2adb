/*
 * Menu item click listener that returns the chosen handler's boolean unchanged. Per the Android
 * menu contract, true marks the click as consumed. Codes 0 to 7 go to ItemDetailsFragment handlers
 * for share-word, play-audio, help, finish, share, audio, dictionary and help-menu. Every other
 * value goes to CharactersFragment.onMenuItemFinish.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.MenuItem;

import com.calderix.cantoneseguru.classes.CustomFragment;

public final class ItemMenuClickListener implements MenuItem.OnMenuItemClickListener {

    // Selects which handler the click is forwarded to.
    public final int action;
    /**
     * Declared as CustomFragment so one listener class can serve both fragment types, and each
     * case casts it. The code must match the fragment's real class. For example, a
     * CharactersFragment with code 2 fails the cast to ItemDetailsFragment with a
     * ClassCastException when the item is clicked, not when the listener is built.
     */
    public final CustomFragment fragment;

    public ItemMenuClickListener(CustomFragment customFragment, int i) {
        this.action = i;
        this.fragment = customFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.action) {
            case 0:
                return ItemDetailsFragment.handleShareWordMenuItem((ItemDetailsFragment) this.fragment, menuItem);
            case 1:
                return ItemDetailsFragment.handlePlayAudioMenuItem((ItemDetailsFragment) this.fragment, menuItem);
            case 2:
                return ItemDetailsFragment.handleHelpClick((ItemDetailsFragment) this.fragment, menuItem);
            case 3:
                return ItemDetailsFragment.handleFinishMenuItem((ItemDetailsFragment) this.fragment, menuItem);
            case 4:
                return ItemDetailsFragment.handleShareMenuItem((ItemDetailsFragment) this.fragment, menuItem);
            case 5:
                return ItemDetailsFragment.handleAudioMenuItem((ItemDetailsFragment) this.fragment, menuItem);
            case 6:
                return ItemDetailsFragment.handleDictionaryMenuItem((ItemDetailsFragment) this.fragment, menuItem);
            case 7:
                return ItemDetailsFragment.handleHelpMenuItem((ItemDetailsFragment) this.fragment, menuItem);
            default:
                return CharactersFragment.onMenuItemFinish((CharactersFragment) this.fragment, menuItem);
        }
    }
}
