/*
 * Maps an action code to one of ten SubscriptionsFragment static click handlers, passing the
 * stored fragment and the clicked view. The code is final, so an instance always dispatches to the
 * same handler.
 */
package com.calderix.cantoneseguru.ui.settings;

import android.view.View;

public final class SubscriptionsClickListener implements View.OnClickListener {
    public final int action;
    public final SubscriptionsFragment fragment;

    public SubscriptionsClickListener(SubscriptionsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 3 are the lifetime, yearly, six-monthly and monthly cards. Then 4 is back, 5
        // buy, 6 store, 7 privacy and 8 terms. Any value outside 0 to 8, negatives included, runs
        // the refresh handler.
        switch (this.action) {
            case 0:
                SubscriptionsFragment.onLifeTimeCardClick(this.fragment, view);
                return;
            case 1:
                SubscriptionsFragment.onYearlyCardClick(this.fragment, view);
                return;
            case 2:
                SubscriptionsFragment.onSixMonthlyCardClick(this.fragment, view);
                return;
            case 3:
                SubscriptionsFragment.onMonthlyCardClick(this.fragment, view);
                return;
            case 4:
                SubscriptionsFragment.onBackButtonClick(this.fragment, view);
                return;
            case 5:
                SubscriptionsFragment.onBuyClick(this.fragment, view);
                return;
            case 6:
                SubscriptionsFragment.onStoreButtonClick(this.fragment, view);
                return;
            case 7:
                SubscriptionsFragment.onPrivacyButtonClick(this.fragment, view);
                return;
            case 8:
                SubscriptionsFragment.onTermsButtonClick(this.fragment, view);
                return;
            default:
                SubscriptionsFragment.onRefreshButtonClick(this.fragment, view);
                return;
        }
    }
}
