/*
 * Forwards checked-state changes from ten AssociationActivity options to a separate static handler
 * per option, with the kind code naming the option. Each control gets its own instance. The
 * handler receives the activity, the control that changed and its new state, so it knows both
 * which option moved and in which direction.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.widget.CompoundButton;

public final class AssociationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final AssociationActivity activity;

    /**
     * The code is not range-checked here. Codes 0 to 8 pick the first to ninth handler, and 9 or
     * any other value reaches the tenth, so a wrong code misroutes without failing.
     */
    public AssociationCheckListener(AssociationActivity associationActivity, int kind) {
        this.kind = kind;
        this.activity = associationActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 0:
                AssociationActivity.onFirstOptionChanged(this.activity, button, isChecked);
                return;
            case 1:
                AssociationActivity.onSecondOptionChanged(this.activity, button, isChecked);
                return;
            case 2:
                AssociationActivity.onThirdOptionChanged(this.activity, button, isChecked);
                return;
            case 3:
                AssociationActivity.onFourthOptionChanged(this.activity, button, isChecked);
                return;
            case 4:
                AssociationActivity.onFifthOptionChanged(this.activity, button, isChecked);
                return;
            case 5:
                AssociationActivity.onSixthOptionChanged(this.activity, button, isChecked);
                return;
            case 6:
                AssociationActivity.onSeventhOptionChanged(this.activity, button, isChecked);
                return;
            case 7:
                AssociationActivity.onEighthOptionChanged(this.activity, button, isChecked);
                return;
            case 8:
                AssociationActivity.onNinthOptionChanged(this.activity, button, isChecked);
                return;
            default:
                AssociationActivity.onTenthOptionChanged(this.activity, button, isChecked);
                return;
        }
    }
}
