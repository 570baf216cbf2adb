/*
 * A click listener shared by three fragment types. Each click passes the fragment, a stored index
 * and the clicked view to a static handler picked by the action code. The fragment is stored as
 * CustomFragment and cast only at click time.
 */
package com.calderix.cantoneseguru.ui.settings;

import android.view.View;

import com.calderix.cantoneseguru.classes.CustomFragment;
import com.calderix.cantoneseguru.ui.study.session.ToneFragment;
import com.calderix.cantoneseguru.ui.study.session.WritingFragment;

public final class OptionClickListener implements View.OnClickListener {
    public final int action;
    public final CustomFragment fragment;
    public final int index;

    public OptionClickListener(CustomFragment fragment, int index, int action) {
        this.action = action;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The cast must match the code: 0 needs a HelpFragment, 1 a ToneFragment, and any other
        // value a WritingFragment, or onClick throws ClassCastException.
        switch (this.action) {
            case 0:
                HelpFragment.onLinkButtonClicked((HelpFragment) this.fragment, this.index, view);
                return;
            case 1:
                ToneFragment.onPlaceholderClick((ToneFragment) this.fragment, this.index, view);
                return;
            default:
                WritingFragment.onPlaceholderClicked((WritingFragment) this.fragment, this.index, view);
                return;
        }
    }
}
