/*
 * Routes a click to a HelpFragment or MessageFragment static handler chosen by the action code,
 * passing the stored fragment and the clicked view.
 */
package com.calderix.cantoneseguru.ui.settings;

import android.view.View;

import com.calderix.cantoneseguru.classes.CustomFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final CustomFragment fragment;

    public SettingsClickListener(CustomFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 4 cast the fragment to HelpFragment and any other value casts it to
        // MessageFragment. A listener built with the wrong fragment type therefore throws
        // ClassCastException on the first click, not at construction.
        switch (this.action) {
            case 0:
                HelpFragment.onBackClicked((HelpFragment) this.fragment, view);
                return;
            case 1:
                HelpFragment.onContactClicked((HelpFragment) this.fragment, view);
                return;
            case 2:
                HelpFragment.onHelpfulYesClicked((HelpFragment) this.fragment, view);
                return;
            case 3:
                HelpFragment.onHelpfulNoClicked((HelpFragment) this.fragment, view);
                return;
            case 4:
                HelpFragment.onHelpTabClicked((HelpFragment) this.fragment, view);
                return;
            default:
                MessageFragment.onBackClicked((MessageFragment) this.fragment, view);
                return;
        }
    }
}
