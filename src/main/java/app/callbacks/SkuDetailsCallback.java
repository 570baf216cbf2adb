package app.callbacks;

import app.database.BillingManager;
import app.database.FocusRunnable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Google Play's answer to BillingManager.queryPurchases: the details of the products asked for,
 * kept in BillingManager.skuDetailsMap. With kind 1 the query goes on: the in-app products' answer
 * asks for the subscriptions, and the subscriptions' answer asks for the purchases the user owns
 * (FocusRunnable), which are then validated. A failed query ends with the error callback.
 */
public final class SkuDetailsCallback implements SkuDetailsResponseListener {
    public final int kind;
    public final String skuType;
    public final BillingManager owner;

    public SkuDetailsCallback(int kind, String skuType, BillingManager billingManager) {
        this.kind = kind;
        this.skuType = skuType;
        this.owner = billingManager;
    }

    @Override // com.android.billingclient.api.SkuDetailsResponseListener
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
            Function0 actionCallback = this.owner.errorCallback;
            if (actionCallback != null) {
                actionCallback.invoke();
            }
            return;
        }
        for (SkuDetails skuDetails : list) {
            BillingManager.skuDetailsMap.put(skuDetails.getSku(), skuDetails);
        }
        if (this.kind != 1) {
            return;
        }
        if (BillingClient.SkuType.INAPP.equals(this.skuType)) {
            this.owner.queryPurchases(BillingClient.SkuType.SUBS, BillingManager.subscriptionSkus);
        } else {
            this.owner.billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new FocusRunnable(this.owner, new HashSet<>(), 1));
        }
    }
}
