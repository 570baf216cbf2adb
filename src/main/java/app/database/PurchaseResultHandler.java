/*
 * Acts on the verdict for one purchase, given as a PurchaseStatus, on behalf of a BillingManager.
 * Ordinal 0 adds the purchase to pendingPurchases and acknowledges it. Ordinal 1 shows a fraud
 * alert and resets the manager's state. Ordinal 2 shows a connection error alert, clears
 * dialogPending and calls the manager's errorCallback. Any other ordinal does nothing.
 */
package app.database;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.calderix.cantoneseguru.R;
import com.calderix.cantoneseguru.classes.Utils;
import com.calderix.cantoneseguru.ui.settings.SubscriptionsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class PurchaseResultHandler extends Lambda implements Function1 {
    public final Purchase purchase;
    public final BillingManager controller;

    public PurchaseResultHandler(Purchase purchase, BillingManager billingManager) {
        super(1);
        this.purchase = purchase;
        this.controller = billingManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PurchaseStatus purchaseStatus = (PurchaseStatus) obj;
        // The branch is chosen by enum position, so reordering the PurchaseStatus constants
        // changes which branch runs.
        int ordinal = purchaseStatus.ordinal();
        BillingManager billingManager = this.controller;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    if (StringsKt.equals("google", "debug", true)) {
                        CantoneseData.utils.log("SUBSCRIPTION : ERROR");
                    }
                    // The alert appears only while a subscriptions screen instance exists and the
                    // manager still expects to show a dialog; otherwise the failure is handled
                    // without any alert.
                    if (SubscriptionsFragment.Companion.getInstance() != null && billingManager.dialogPending) {
                        Utils.Companion utils = CantoneseData.utils;
                        Context context = billingManager.context;
                        String message = utils.getString(context, R.string.error_cannot_connect);
                        Integer icon = R.drawable.ic_network_error;
                        String buttonText = utils.getString(context, R.string.bt_ok);
                        SubscriptionsFragment subscriptionsFragment = SubscriptionsFragment.Companion.getInstance();
                        Utils.Companion.showAlert(message, icon, buttonText, subscriptionsFragment.getHostActivity(), 16);
                    }
                    // This is cleared whether or not an alert was shown, so a later failure for
                    // the same manager shows no further alert until dialogPending is set again.
                    billingManager.dialogPending = false;
                    Function0 actionCallback = billingManager.errorCallback;
                    if (actionCallback != null) {
                        actionCallback.invoke();
                    }
                }
            } else {
                if (StringsKt.equals("google", "debug", true)) {
                    CantoneseData.utils.log("SUBSCRIPTION : FRAUD");
                }
                if (SubscriptionsFragment.Companion.getInstance() != null && billingManager.dialogPending) {
                    Utils.Companion utils2 = CantoneseData.utils;
                    Context context2 = billingManager.context;
                    String message2 = utils2.getString(context2, R.string.error_fraud);
                    Integer icon2 = R.drawable.ic_network_error;
                    String buttonText2 = utils2.getString(context2, R.string.bt_ok);
                    SubscriptionsFragment subscriptionsFragment2 = SubscriptionsFragment.Companion.getInstance();
                    Utils.Companion.showAlert(message2, icon2, buttonText2, subscriptionsFragment2.getHostActivity(), 16);
                }
                // Here resetState is called instead of the explicit flag clearing and
                // errorCallback call used by the error branch.
                billingManager.resetState();
            }
        } else {
            Purchase purchase = this.purchase;
            // Product ids are joined only for the log line, e.g. products a and b become "a, b".
            String products = String.join(", ", purchase.getProducts());
            if (StringsKt.equals("google", "debug", true)) {
                CantoneseData.utils.log("ACTIVE SUBSCRIPTION --------------------");
                CantoneseData.utils.log(products + " : " + purchase.isAutoRenewing() + " - " + purchase.getPurchaseState() + " / " + purchase.getPurchaseTime());
                CantoneseData.utils.log("SUBSCRIPTION : VALID");
            }
            // The purchase is added to the shared static pendingPurchases collection before
            // acknowledgePurchase runs on it.
            BillingManager.pendingPurchases.add(purchase);
            billingManager.acknowledgePurchase(purchase);
        }
        return Unit.INSTANCE;
    }
}
