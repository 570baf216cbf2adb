/*
 * Connects to the billing service through PlayStoreBillingClient, asks for product details of the
 * lifetime SKU once setup succeeds, and turns purchase results into the subscription fields kept
 * in the app preferences. initialize must run first, because it assigns billingClient, which the
 * other methods use. Purchase updates with code 0 go to validatePurchases. It either sends a JSON
 * receipt for each purchase to a validation URL on a new thread, or stores the purchase in the
 * shared pendingPurchases list and acknowledges it. updatePremiumState then picks one purchase
 * from that list, maps it to a subscription type and posts UI refresh tasks.
 */
package app.database

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.callbacks.BillingCallback
import app.callbacks.SkuDetailsCallback
import app.ui.dispatch.TaskRunnable
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.JsonReceipt
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.settings.SubscriptionsFragment
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import playstore.PlayStoreBillingClient

class BillingManager(@JvmField val context: Context?, val uiView: View, val activity: CustomActivity) : PurchasesUpdatedListener {

    /**
     * Assigned only in initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    /**
     * Invoked when setup fails, when the update code is 1, and for any update code not handled
     * explicitly.
     */
    @JvmField var errorCallback: (() -> Unit)? = null
    /**
     * While true, a purchase alert may be shown and validatePurchases sends receipts even for
     * acknowledged purchases; both resetState and updatePremiumState clear it.
     */
    @JvmField var dialogPending = false

    companion object {
        @JvmField val subscriptionSkus = arrayListOf("cantoneseguru_monthly", "cantoneseguru_sixmonthly", "cantoneseguru_yearly")
        @JvmField val lifetimeSkus = arrayListOf("cantoneseguru_lifetime")
        /**
         * Companion state, shared by every BillingManager instance; acknowledgePurchase returns
         * early when a purchase's first product has no entry here.
         */
        @JvmField val skuDetailsMap = mutableMapOf<String, SkuDetails>()
        /**
         * Refilled on each validatePurchases call with the non-pending purchases that need no
         * receipt request; updatePremiumState chooses the active purchase from it.
         */
        @JvmField val pendingPurchases = mutableListOf<Purchase>()
        /**
         * Refers to the same list object as lifetimeSkus, so a change to one shows in the other.
         */
        @JvmField val inAppProductIds = lifetimeSkus
    }

    /**
     * purchase.products.first() throws NoSuchElementException if the purchase lists no products.
     */
    fun acknowledgePurchase(purchase: Purchase) {

        if (skuDetailsMap[purchase.products.first()] == null) {
            if ("google".equals("debug", ignoreCase = true))
                Utils.debugLog("BillingClient: Could not find SkuDetails to acknowledge purchase")
            return
        }

        // An already acknowledged purchase updates the premium state at once; otherwise the
        // asynchronous acknowledge result goes to BillingCallback.
        if (!purchase.isAcknowledged) {

            val token = purchase.purchaseToken

            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()

            billingClient.acknowledgePurchase(params, BillingCallback(this, 5))
        } else {
            updatePremiumState()
        }
    }

    //1. Setup Billing---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    fun startConnection() {
        if ("google".equals("debug", ignoreCase = true))
            Utils.debugLog( "CONNECTING TO BILLING SERVICE")

        // A ready client is left alone, so repeated calls, such as the retry on code -1 in
        // onPurchasesUpdated, do not start a second connection.
        if (!billingClient.isReady) {
            if ("google".equals("debug", ignoreCase = true))
                Utils.debugLog( "STARTING BILLING SERVICE")

            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    onSetupFinished(billingResult)
                }

                // Nothing reconnects here; in this class a retry comes only from
                // onPurchasesUpdated seeing code -1.
                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }

    fun resetState() {
        dialogPending = false
        // Preferences are cleared, saved and refreshed only when a subscription was active, so
        // repeated resets cause no extra refresh.
        if (ApplicationController.instance.preferences.activeSubscription) {
            ApplicationController.instance.preferences.activeSubscription = false
            ApplicationController.instance.preferences.subscriptionType = 0
            ApplicationController.instance.preferences.save()
            uiView.post(TaskRunnable(6))
        }
        // Posted on every call, whether or not anything was cleared.
        uiView.post(CallbackRunner(this, 1))
    }

    fun updatePremiumState() {

        // The completion alert appears only while the subscriptions screen exists and a purchase
        // dialog is pending.
        if (SubscriptionsFragment.instance != null && dialogPending) {
            Utils.showAlert(Utils.getStringById(context, R.string.string_Purchase_Complete), R.drawable.drw_ic_checkbox, Utils.getStringById(context, R.string.string_Purchase_Approved), SubscriptionsFragment.instance!!.getHostActivity())
        }

        dialogPending = false

        val isPreviouslySubscribed = ApplicationController.instance.preferences.activeSubscription
        // A lifetime purchase wins over the most recent one
        val activePurchase = pendingPurchases.find { it.products.contains(lifetimeSkus[0]) } ?: pendingPurchases.maxByOrNull { it.purchaseTime }

        if (activePurchase != null) {
            // joinToString uses ", ", so a purchase with several products matches no branch and
            // gets type 0 while still being marked active.
            when (activePurchase.products.joinToString()) {
                "cantoneseguru_monthly" -> ApplicationController.instance.preferences.subscriptionType = 1
                "cantoneseguru_sixmonthly" -> ApplicationController.instance.preferences.subscriptionType = 2
                "cantoneseguru_yearly" -> ApplicationController.instance.preferences.subscriptionType = 3
                "cantoneseguru_lifetime" -> ApplicationController.instance.preferences.subscriptionType = 4
                else -> ApplicationController.instance.preferences.subscriptionType = 0
            }
            ApplicationController.instance.preferences.activeSubscription = true
            ApplicationController.instance.preferences.save()

            // Task 5 is posted only on a change from unsubscribed to subscribed.
            if (!isPreviouslySubscribed) {
                uiView.post(TaskRunnable(5))
            }
        } else {
            // resetState posts its own callback, so an empty list queues both CallbackRunner ids 1
            // and 0.
            resetState()
        }

        uiView.post(CallbackRunner(this, 0))
    }

    fun onSetupFinished(billingResult: BillingResult) {
        // Code 0 is BillingResponseCode.OK; only then are lifetime SKU details requested.
        if (billingResult.responseCode == 0) {
            if ("google".equals("debug", ignoreCase = true))
                Utils.debugLog( "CONNECTED TO BILLING SERVICE")
            queryPurchases("inapp", lifetimeSkus)
        }
        else {
            if ("google".equals("debug", ignoreCase = true))
                Utils.debugLog( "BILLING SERVICE ERROR : SETUP")
            errorCallback?.invoke()
        }
    }
    //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

        // These codes follow BillingResponseCode: -1 service disconnected, 0 OK, 1 user canceled,
        // 7 item already owned.
        when (billingResult.responseCode) {
            -1 -> startConnection()
            0 -> if (purchases != null) validatePurchases(purchases.toSet())
            1 -> errorCallback?.invoke()
            7 -> {
                val acknowledgedPurchase = HashSet<Purchase>()
                // The owned in-app purchases are queried again, and the result goes to
                // FocusRunnable with a new empty set.
                billingClient.queryPurchasesAsync("inapp", FocusRunnable(this, acknowledgedPurchase, 1))
            }
            else -> {
                if ("google".equals("debug", ignoreCase = true))
                    Utils.debugLog("BillingClient: Failed to onPurchasesUpdated")
                if (SubscriptionsFragment.instance != null && dialogPending) {
                    Utils.showAlert(Utils.getStringById(context, R.string.string_Purchase_Failed), R.drawable.drw_ic_checkbox, Utils.getStringById(context, R.string.string_Purchase_Approved), SubscriptionsFragment.instance!!.getHostActivity())
                }
                errorCallback?.invoke()
            }
        }
    }

    fun validatePurchases(purchasesList: Set<Purchase>) {

        // Cleared first, so the list holds only purchases from this call.
        pendingPurchases.clear()

        if (purchasesList.isNotEmpty()) {
            for (purchase in purchasesList) {

                // Skip pending purchases
                if (purchase.purchaseState == Purchase.PurchaseState.PENDING)
                    continue

                // A receipt is sent for any unacknowledged purchase, and for every purchase while
                // a dialog is pending; the remaining purchases are acknowledged directly.
                if (dialogPending || !purchase.isAcknowledged) {

                    val handler = PurchaseResultHandler(purchase, this)
                    val uRL = URL(ApplicationController.instance.preferences.receiptValidationUrl)
                    // Only the request settings are set here; the connection, handler and JSON
                    // body are handed to ReceiptRequestRunner on a new thread.
                    val httpURLConnection = FirebasePerfUrlConnection.instrument(uRL.openConnection()) as HttpURLConnection
                    httpURLConnection.setRequestMethod("POST")
                    httpURLConnection.setRequestProperty("Content-Type", "text/plain")
                    httpURLConnection.setRequestProperty("Accept", "application/json")
                    httpURLConnection.setDoOutput(true)
                    // purchaseTime is epoch milliseconds, formatted as month/day/year in the
                    // device's default time zone.
                    val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
                    val date = Date(purchase.purchaseTime)
                    val date2 = simpleDateFormat.format(date)
                    // An orderId that is null or empty becomes "" in both order fields.
                    val json = JsonReceipt("Google", purchase.products.joinToString(), purchase.purchaseToken, "01/01/0001", date2, purchase.orderId.takeUnless { TextUtils.isEmpty(it) } ?: "", purchase.orderId.takeUnless { TextUtils.isEmpty(it) } ?: "")
                    Thread(ReceiptRequestRunner(httpURLConnection, handler, Gson().toJson(json), 0)).start()
                } else {
                    pendingPurchases.add(purchase)
                    acknowledgePurchase(purchase)
                }
            }
        } else {
            // An empty set clears the stored subscription.
            resetState()
        }
    }

    /**
     * Despite its name, this asks for product details of skuList, not for owned purchases; the
     * answer goes to SkuDetailsCallback.
     */
    fun queryPurchases(skuType: String, skuList: ArrayList<String>) {

        val client = billingClient
        val queryCallback = SkuDetailsCallback(1, skuType, this)

        // The list is copied, so the request does not share the caller's list.
        val params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(ArrayList(skuList)).build()
        client.querySkuDetailsAsync(params, queryCallback)
    }

    /**
     * Sets the callback and client before connecting, because startConnection reads billingClient.
     */
    fun initialize(callback: (() -> Unit)?) {
        errorCallback = callback
        billingClient = PlayStoreBillingClient(this.context, this)
        startConnection()
    }

}
