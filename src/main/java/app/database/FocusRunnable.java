package app.database;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Collects the purchases Google Play reports as owned. Kind 1 takes the in-app products and then
 * asks for the subscriptions; kind 0 takes the subscriptions and hands everything collected to
 * BillingManager.validatePurchases. A failed query changes nothing and ends with the error callback.
 */
public final class FocusRunnable implements PurchasesResponseListener {
    public final BillingManager owner;
    public final Set<Purchase> purchases;
    public final int kind;

    public FocusRunnable(BillingManager billingManager, Set<Purchase> purchases, int kind) {
        this.owner = billingManager;
        this.purchases = purchases;
        this.kind = kind;
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Function0 actionCallback = this.owner.errorCallback;
            if (actionCallback != null) {
                actionCallback.invoke();
            }
            return;
        }
        this.purchases.addAll(list);
        if (this.kind == 1) {
            this.owner.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new FocusRunnable(this.owner, this.purchases, 0));
        } else {
            this.owner.validatePurchases(this.purchases);
        }
    }
}
