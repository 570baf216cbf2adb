/*
 * Routes a click to one of CharactersFilterFragment's two static handlers, chosen by the code
 * fixed at construction, passing the clicked view along.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

/**
 * Filter button handler. Kind 0 applies the filter and every other value clears it.
 */
public final class CharactersFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final CharactersFilterFragment fragment;

    public CharactersFilterClickListener(CharactersFilterFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any kind but 0, negative values included, clears the filter, so no code leaves a click
        // unhandled.
        switch (kind) {
            case 0:
                CharactersFilterFragment.onFilterClick(fragment, view);
                break;
            default:
                CharactersFilterFragment.onClearFilterClick(fragment, view);
        }
    }
}
