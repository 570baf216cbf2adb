/*
 * Code 0 calls onBackClicked and any other code calls onManageListsClicked, each with the stored
 * fragment and the clicked view. Because the default takes every other value, a mistyped code
 * opens list management instead of failing.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

public final class ItemProgressClickListener implements View.OnClickListener {
    public final int action;
    public final ItemProgressFragment fragment;

    public ItemProgressClickListener(ItemProgressFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ItemProgressFragment.onBackClicked(this.fragment, view);
                return;
            default:
                ItemProgressFragment.onManageListsClicked(this.fragment, view);
                return;
        }
    }
}
