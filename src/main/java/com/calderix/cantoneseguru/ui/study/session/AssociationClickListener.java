/*
 * Sends clicks from five AssociationActivity buttons to one static handler per button, picked by
 * the kind code given at construction.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.view.View;

public final class AssociationClickListener implements View.OnClickListener {
    public final int kind;
    public final AssociationActivity activity;

    public AssociationClickListener(AssociationActivity associationActivity, int kind) {
        this.kind = kind;
        this.activity = associationActivity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 3 pick the first four handlers. Code 4 and every other value, negatives too,
        // reach onFifthButtonClick, so a wrong code misroutes without failing.
        switch (this.kind) {
            case 0:
                AssociationActivity.onFirstButtonClick(this.activity, view);
                return;
            case 1:
                AssociationActivity.onSecondButtonClick(this.activity, view);
                return;
            case 2:
                AssociationActivity.onThirdButtonClick(this.activity, view);
                return;
            case 3:
                AssociationActivity.onFourthButtonClick(this.activity, view);
                return;
            default:
                AssociationActivity.onFifthButtonClick(this.activity, view);
                return;
        }
    }
}
