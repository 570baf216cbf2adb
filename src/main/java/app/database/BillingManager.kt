package app.database

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import android.view.View
import app.callbacks.BillingCallback
import app.callbacks.SkuDetailsCallback
import app.ui.dispatch.TaskRunnable
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.internal.play_billing.zzff
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.firebase.storage.o_2
import com.google.gson.Gson
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.JsonReceipt
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.settings.SubscriptionsFragment
import com.calderix.cantoneseguru.ui.study.session.ReceiverRegistrar
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BillingManager(val context: Context?, val uiView: View, val activity: CustomActivity) {

    lateinit var billingClient: h1.a
    var errorCallback: (() -> Unit)? = null
    var dialogPending = false

    companion object {
        @JvmField val subscriptionSkus = arrayListOf("cantoneseguru_monthly", "cantoneseguru_sixmonthly", "cantoneseguru_yearly")
        @JvmField val lifetimeSkus = arrayListOf("cantoneseguru_lifetime")
        @JvmField val skuDetailsMap = mutableMapOf<String, SkuDetails>()
        @JvmField val pendingPurchases = mutableListOf<Purchase>()
    }

    fun acknowledgePurchase(purchase: Purchase) {

        if (skuDetailsMap[purchase.a().first()] == null) {
            if ("google".equals("debug", ignoreCase = true))
                Utils.debugLog("BillingClient: Could not find SkuDetails to acknowledge purchase")
            return
        }

        if (!purchase.c.optBoolean("acknowledged", true)) {

            val token = purchase.c.optString("token", purchase.c.optString("purchaseToken"))

            val params = c5.c_2().apply {
                this.a_2 = token ?: throw IllegalArgumentException("Purchase token must be set")
            }

            val client = billingClient
            val listener = BillingCallback(this, 5)
            if (!client.a()) {
                client.f.j(W3.b_2.u(2, 3, h1.h_2.k))
                listener.f(h1.h_2.k)
            } else if (TextUtils.isEmpty(params.a_2 as String?)) {
                com.google.android.gms.internal.play_billing.zzb.zzj("BillingClient", "Please provide a valid purchase token.")
                client.f.j(W3.b_2.u(26, 3, h1.h_2.h))
                listener.f(h1.h_2.h)
            } else if (!client.l) {
                client.f.j(W3.b_2.u(27, 3, h1.h_2.b))
                listener.f(h1.h_2.b)
            } else {
                val userFuture = client.g(c3.t0_2(client, params, listener, 2), 30000L,
                    o_2(client, listener, 4, false),
                    client.d())
                if (userFuture == null) {
                    val result = client.f()
                    client.f.j(W3.b_2.u(25, 3, result))
                    listener.f(result)
                }
            }
        } else {
            updatePremiumState()
        }
    }

    //1. Setup Billing---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    fun startConnection() {
        if ("google".equals("debug", ignoreCase = true))
            Utils.debugLog( "CONNECTING TO BILLING SERVICE")

        if (!billingClient.a()) {
            if ("google".equals("debug", ignoreCase = true))
                Utils.debugLog( "STARTING BILLING SERVICE")

            val client = billingClient
            if (client.a()) {
                com.google.android.gms.internal.play_billing.zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.")
                val logEntry = zzff.zzv()
                logEntry.zzj(6)
                client.f.k(logEntry.zzc() as zzff)
                onSetupFinished(h1.h_2.j)
            } else if (client.a == 1) {
                com.google.android.gms.internal.play_billing.zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.")
                client.f.j(W3.b_2.u(37, 6, h1.h_2.d))
                onSetupFinished(h1.h_2.d)
            } else if (client.a == 3) {
                com.google.android.gms.internal.play_billing.zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
                client.f.j(W3.b_2.u(38, 6, h1.h_2.k))
                onSetupFinished(h1.h_2.k)
            } else {
                client.a = 1
                val receiverManager = client.d
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
                val receiver = receiverManager.c as h1.j_2
                if (!receiver.c) {
                    val context = receiverManager.b as Context
                    if (Build.VERSION.SDK_INT >= 33) {
                        ReceiverRegistrar.register(context, receiver.d.c as h1.j_2, filter)
                    } else {
                        context.registerReceiver(receiver.d.c as h1.j_2, filter)
                    }
                    receiver.c = true
                }
                com.google.android.gms.internal.play_billing.zzb.zzi("BillingClient", "Starting in-app billing setup.")
                client.h = h1.g_2(client, this)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                val resolveInfos = client.e.getPackageManager().queryIntentServices(intent, 0)
                if (resolveInfos != null && !resolveInfos.isEmpty()) {
                    val resolveInfo = resolveInfos[0]
                    val serviceInfo = resolveInfo.serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val className = serviceInfo.name
                        if ("com.android.vending".equals(packageName) && className != null) {
                            val componentName = ComponentName(packageName, className)
                            val intentClone = Intent(intent)
                            intentClone.setComponent(componentName)
                            intentClone.putExtra("playBillingLibraryVersion", client.b)
                            if (client.e.bindService(intentClone, client.h, 1)) {
                                com.google.android.gms.internal.play_billing.zzb.zzi("BillingClient", "Service was bonded successfully.")
                                return
                            }
                            com.google.android.gms.internal.play_billing.zzb.zzj("BillingClient", "Connection to Billing service is blocked.")
                            val result = 39
                            client.a = 0
                            com.google.android.gms.internal.play_billing.zzb.zzi("BillingClient", "Billing service unavailable on device.")
                            client.f.j(W3.b_2.u(result, 6, h1.h_2.c))
                            onSetupFinished(h1.h_2.c)
                        } else {
                            com.google.android.gms.internal.play_billing.zzb.zzj("BillingClient", "The device doesn't have valid Play Store.")
                            val result = 40
                            client.a = 0
                            com.google.android.gms.internal.play_billing.zzb.zzi("BillingClient", "Billing service unavailable on device.")
                            client.f.j(W3.b_2.u(result, 6, h1.h_2.c))
                            onSetupFinished(h1.h_2.c)
                        }
                    } else {
                        val result = 1
                        client.a = 0
                        com.google.android.gms.internal.play_billing.zzb.zzi("BillingClient", "Billing service unavailable on device.")
                        client.f.j(W3.b_2.u(result, 6, h1.h_2.c))
                        onSetupFinished(h1.h_2.c)
                    }
                } else {
                    val result = 41
                    client.a = 0
                    com.google.android.gms.internal.play_billing.zzb.zzi("BillingClient", "Billing service unavailable on device.")
                    client.f.j(W3.b_2.u(result, 6, h1.h_2.c))
                    onSetupFinished(h1.h_2.c)
                }
            }
        }
    }

    fun resetState() {
        dialogPending = false
        if (ApplicationController.instance.preferences.activeSubscription) {
            ApplicationController.instance.preferences.activeSubscription = false
            ApplicationController.instance.preferences.subscriptionType = 0
            ApplicationController.instance.preferences.save()
            uiView.post(TaskRunnable(6))
        }
        uiView.post(CallbackRunner(this, 1))
    }

    fun updatePremiumState() {

        if (SubscriptionsFragment.instance != null && dialogPending) {
            Utils.showAlert(Utils.getStringById(context, R.string.string_Purchase_Complete), R.drawable.drw_ic_checkbox, Utils.getStringById(context, R.string.string_Purchase_Approved), SubscriptionsFragment.instance!!.getHostActivity())
        }

        dialogPending = false

        val isPreviouslySubscribed = ApplicationController.instance.preferences.activeSubscription
        // A lifetime purchase wins over the most recent one
        val activePurchase = pendingPurchases.find { it.a().contains(lifetimeSkus[0]) } ?: pendingPurchases.maxByOrNull { it.c.optLong("purchaseTime") }

        if (activePurchase != null) {
            when (activePurchase.a().joinToString()) {
                "cantoneseguru_monthly" -> ApplicationController.instance.preferences.subscriptionType = 1
                "cantoneseguru_sixmonthly" -> ApplicationController.instance.preferences.subscriptionType = 2
                "cantoneseguru_yearly" -> ApplicationController.instance.preferences.subscriptionType = 3
                "cantoneseguru_lifetime" -> ApplicationController.instance.preferences.subscriptionType = 4
                else -> ApplicationController.instance.preferences.subscriptionType = 0
            }
            ApplicationController.instance.preferences.activeSubscription = true
            ApplicationController.instance.preferences.save()

            if (!isPreviouslySubscribed) {
                uiView.post(TaskRunnable(5))
            }
        } else {
            resetState()
        }

        uiView.post(CallbackRunner(this, 0))
    }

    fun onSetupFinished(billingResult: h1.c_2) {
        if (billingResult.a == 0) {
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

    fun onPurchasesUpdated(billingResult: h1.c_2, purchases: MutableList<Purchase>?) {

        when (billingResult.a) {
            -1 -> startConnection()
            0 -> if (purchases != null) validatePurchases(purchases.toSet())
            1 -> errorCallback?.invoke()
            7 -> {
                val acknowledgedPurchase = HashSet<Purchase>()
                billingClient.c("inapp", FocusRunnable(this, acknowledgedPurchase, 1))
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

        pendingPurchases.clear()

        if (purchasesList.isNotEmpty()) {
            for (purchase in purchasesList) {

                // Skip pending purchases
                if (purchase.c.optInt("purchaseState", 1) == 4)
                    continue

                if (dialogPending || !purchase.c.optBoolean("acknowledged", true)) {

                    val handler = PurchaseResultHandler(purchase, this)
                    val uRL = URL("https://www.service.example/wcf/store/validatereceipt")
                    val httpURLConnection = FirebasePerfUrlConnection.instrument(uRL.openConnection()) as HttpURLConnection
                    httpURLConnection.setRequestMethod("POST")
                    httpURLConnection.setRequestProperty("Content-Type", "text/plain")
                    httpURLConnection.setRequestProperty("Accept", "application/json")
                    httpURLConnection.setDoOutput(true)
                    val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
                    val date = Date(purchase.c.optLong("purchaseTime"))
                    val date2 = simpleDateFormat.format(date)
                    val json = JsonReceipt("Google", purchase.a().joinToString(), purchase.c.optString("token", purchase.c.optString("purchaseToken")), "01/01/0001", date2, purchase.c.optString("orderId").takeUnless { TextUtils.isEmpty(it) } ?: "", purchase.c.optString("orderId").takeUnless { TextUtils.isEmpty(it) } ?: "")
                    Thread(ReceiptRequestRunner(httpURLConnection, handler, Gson().toJson(json), 0)).start()
                } else {
                    pendingPurchases.add(purchase)
                    acknowledgePurchase(purchase)
                }
            }
        } else {
            resetState()
        }
    }

    fun queryPurchases(skuType: String, skuList: ArrayList<String>) {

        val client = billingClient
        val queryCallback = SkuDetailsCallback(1, skuType, this)

        if (!client.a()) {
            client.f.j(W3.b_2.u(2, 8, h1.h_2.k))
            queryCallback.c(h1.h_2.k, null)
        } else if (TextUtils.isEmpty(skuType)) {
            com.google.android.gms.internal.play_billing.zzb.zzj("BillingClient", "Please fix the input params. SKU type can't be empty.")
            client.f.j(W3.b_2.u(49, 8, h1.h_2.e))
            queryCallback.c(h1.h_2.e, null)
        } else {
            val purchasesResult = client.g(h1.k_2(client, skuType, ArrayList(skuList), queryCallback), 30000L,
                o_2(client, queryCallback, 5, false),
                client.d())
            if (purchasesResult == null) {
                val billingResult = client.f()
                client.f.j(W3.b_2.u(25, 8, billingResult))
                queryCallback.c(billingResult, null)
            }
        }
    }

    fun initialize(callback: () -> Unit) {
        errorCallback = callback
        billingClient = h1.a(this.context, this)
        startConnection()
    }

}
