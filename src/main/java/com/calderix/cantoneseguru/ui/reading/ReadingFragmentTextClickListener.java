/*
 * Binds a piece of parsed text to a click, so the chosen ReadingFragment popup study handler
 * receives that text along with the fragment and the clicked View.
 */
package com.calderix.cantoneseguru.ui.reading;

import android.view.View;

import model.AssociationParameters;

/**
 * Text click listener for ReadingFragment, replaces lambda expressions.
 */
public final class ReadingFragmentTextClickListener implements View.OnClickListener {
    public final int selector;
    public final ReadingFragment fragment;
    public final AssociationParameters text;

    public ReadingFragmentTextClickListener(ReadingFragment fragment, AssociationParameters text, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects onPopupStudyClick; every other value calls onPopupStudyTap with the same
        // arguments.
        switch (selector) {
            case 0:
                ReadingFragment.onPopupStudyClick(fragment, text, view);
                break;
            default:
                ReadingFragment.onPopupStudyTap(fragment, text, view);
                break;
        }
    }
}
