/*
 * Routes a click to one of three static handlers on ItemViewHolder, chosen by the code given at
 * construction. Each handler gets the stored holder, the view captured at construction, and the
 * view passed to onClick as a separate argument.
 */
package com.calderix.cantoneseguru.ui.settings;

import android.view.View;

public final class ItemViewHolderClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment.SettingsItemAdapter.ItemViewHolder holder;
    public final View view;

    public ItemViewHolderClickListener(SettingsFragment.SettingsItemAdapter.ItemViewHolder holder, View view, int action) {
        this.action = action;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 is the Cedict handler, 1 the About handler, and every other value the Unihan
        // handler.
        switch (this.action) {
            case 0:
                SettingsFragment.SettingsItemAdapter.ItemViewHolder.onCedictClicked(this.holder, this.view, view);
                return;
            case 1:
                SettingsFragment.SettingsItemAdapter.ItemViewHolder.onAboutClicked(this.holder, this.view, view);
                return;
            default:
                SettingsFragment.SettingsItemAdapter.ItemViewHolder.onUnihanClicked(this.holder, this.view, view);
                return;
        }
    }
}
