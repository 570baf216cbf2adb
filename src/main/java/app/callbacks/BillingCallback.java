package app.callbacks;

import app.database.BillingManager;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.calderix.cantoneseguru.classes.Utils;

import kotlin.jvm.functions.Function0;

/**
 * Google Play's answer to BillingManager.acknowledgePurchase. An acknowledged purchase updates the
 * premium state; a failed acknowledgement leaves it as it is and ends with the error callback.
 */
public final class BillingCallback implements AcknowledgePurchaseResponseListener {
    public final BillingManager owner;
    public final int kind;

    public BillingCallback(BillingManager billingManager, int kind) {
        this.owner = billingManager;
        this.kind = kind;
    }

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            this.owner.updatePremiumState();
            return;
        }
        Utils.Companion.debugLog("BillingClient: acknowledgePurchase failed: " + billingResult.getDebugMessage());
        Function0 actionCallback = this.owner.errorCallback;
        if (actionCallback != null) {
            actionCallback.invoke();
        }
    }
}
