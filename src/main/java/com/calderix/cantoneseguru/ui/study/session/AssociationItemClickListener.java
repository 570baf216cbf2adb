/*
 * Handles clicks inside one row of the association item list. It passes the adapter, the row's
 * ReviewState and its position to one of four adapter handlers, chosen by kind. Position is stored
 * once when the listener is built and is final, so it is not updated if the row later moves.
 */
package com.calderix.cantoneseguru.ui.study.session;

import app.database.ReviewState;

import android.view.View;

public final class AssociationItemClickListener implements View.OnClickListener {
    public final int kind;
    public final AssociationActivity.AssociationItemAdapter adapter;
    public final ReviewState holder;
    public final int position;

    public AssociationItemClickListener(AssociationActivity.AssociationItemAdapter associationItemAdapter, ReviewState reviewState, int position, int kind) {
        this.kind = kind;
        this.adapter = associationItemAdapter;
        this.holder = reviewState;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 2 pick the first three handlers; any other value reaches onFourthReviewClick.
        switch (this.kind) {
            case 0:
                AssociationActivity.AssociationItemAdapter.onFirstReviewClick(this.adapter, this.holder, this.position, view);
                return;
            case 1:
                AssociationActivity.AssociationItemAdapter.onSecondReviewClick(this.adapter, this.holder, this.position, view);
                return;
            case 2:
                AssociationActivity.AssociationItemAdapter.onThirdReviewClick(this.adapter, this.holder, this.position, view);
                return;
            default:
                AssociationActivity.AssociationItemAdapter.onFourthReviewClick(this.adapter, this.holder, this.position, view);
                return;
        }
    }
}
