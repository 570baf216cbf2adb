/*
 * Passes every scroll-position change of the attached view straight to
 * ReferenceNumbersFragment.onScrollChanged, along with the captured fragment.
 */
package com.calderix.cantoneseguru.ui.reference.fragments;

import android.view.View;

public final class NumbersScrollListener implements View.OnScrollChangeListener {

    public final ReferenceNumbersFragment fragment;

    public NumbersScrollListener(ReferenceNumbersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int hPos, int vPos, int hPosPrev, int vPosPrev) {
        // Offsets are forwarded in the platform's order: new x, new y, old x, then old y.
        ReferenceNumbersFragment.onScrollChanged(fragment, view, hPos, vPos, hPosPrev, vPosPrev);
    }
}
