/*
 * Builds the plan screen from fragment_subscriptions, gives every card and button a
 * SubscriptionsClickListener whose code picks one of the companion's static handlers, and then
 * connects a BillingManager. While Google Play is being asked, the progress bar shows and the plan
 * layout is dimmed to half opacity. load and showSelection redraw prices, trial texts, the held
 * plan and the selection from BillingManager.skuDetailsMap and the saved preferences. The held
 * plan comes from preferences.activeSubscription and subscriptionType, not from the billing
 * client, so currentSku, the Buy button and the store link all follow what was last saved.
 */
package com.calderix.cantoneseguru.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.database.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * The subscriptions screen: the monthly, six-monthly and yearly subscriptions and the lifetime
 * purchase, with their Google Play prices and free trial. Its BillingManager checks what the user
 * owns (every purchase is validated by the receipt server before it counts) and starts a purchase
 * of the plan chosen. Each answer ends with SubscriptionManagerAction, which shows the plans again.
 */
class SubscriptionsFragment : CustomFragment() {

    /**
     * Static entry points that SubscriptionsClickListener calls with the fragment it holds; only
     * the link handlers read the view, for its context.
     */
    companion object {
        /**
         * Set first thing in onCreateView and cleared in onDestroy only while it still points at
         * that fragment, so a newer screen created before an older one is destroyed keeps its
         * reference.
         */
        var instance: SubscriptionsFragment? = null

        /**
         * Each card maps to a fixed index: lifetimeSkus[0] here, then subscriptionSkus[2], [1] and
         * [0] for yearly, six-monthly and monthly; cards and the price list in load use the same
         * indices.
         */
        @JvmStatic
        fun onLifeTimeCardClick(fragment: SubscriptionsFragment, view: View) = fragment.selectPlan(BillingManager.lifetimeSkus[0])

        @JvmStatic
        fun onYearlyCardClick(fragment: SubscriptionsFragment, view: View) = fragment.selectPlan(BillingManager.subscriptionSkus[2])

        @JvmStatic
        fun onSixMonthlyCardClick(fragment: SubscriptionsFragment, view: View) = fragment.selectPlan(BillingManager.subscriptionSkus[1])

        @JvmStatic
        fun onMonthlyCardClick(fragment: SubscriptionsFragment, view: View) = fragment.selectPlan(BillingManager.subscriptionSkus[0])

        @JvmStatic
        fun onBackButtonClick(fragment: SubscriptionsFragment, view: View) {
            fragment.getHostActivity()?.onBackPressed()
        }

        @JvmStatic
        fun onBuyClick(fragment: SubscriptionsFragment, view: View) = fragment.buy()

        /** Google Play's own page, where a subscription is cancelled or changed. */
        @JvmStatic
        fun onStoreButtonClick(fragment: SubscriptionsFragment, view: View) {
            // With a plan held, the query carries sku=<product id>& ahead of package=<package
            // name>; with none, only the package name is sent.
            val sku = fragment.currentSku()
            Utils.openUrl(view.context, "https://play.google.com/store/account/subscriptions?" +
                    (if (sku != null) "sku=$sku&" else "") + "package=" + view.context.packageName)
        }

        @JvmStatic
        fun onPrivacyButtonClick(fragment: SubscriptionsFragment, view: View) {
            Utils.openUrl(view.context, "https://www.appmaker.example/privacy-policy")
        }

        @JvmStatic
        fun onTermsButtonClick(fragment: SubscriptionsFragment, view: View) {
            Utils.openUrl(view.context, "https://www.appmaker.example/cgu")
        }

        @JvmStatic
        fun onRefreshButtonClick(fragment: SubscriptionsFragment, view: View) = fragment.refresh()
    }

    /**
     * Replaced on each startSubscriptionManager call; refresh and buy return, and setFreeTrial
     * hides the trials, while it is null.
     */
    var billingManager: BillingManager? = null
    var progressBar: ProgressBar? = null
    var layoutSubscriptions: View? = null
    var textViewDescriptionMonthly: TextView? = null
    var textViewDescriptionSixMonthly: TextView? = null
    var textViewDescriptionYearly: TextView? = null
    private var textViewPriceMonthly: TextView? = null
    private var textViewPriceSixMonthly: TextView? = null
    private var textViewPriceYearly: TextView? = null
    private var textViewPriceLifetime: TextView? = null
    private var textViewState: TextView? = null
    private var textViewUnavailable: TextView? = null
    /**
     * Product id to card, empty until onCreateView fills it, so showSelection before then changes
     * no stroke.
     */
    private var cards = mapOf<String, MaterialCardView?>()
    private var buttonBuy: MaterialButton? = null
    private var buttonRefresh: MaterialButton? = null
    // The plan a purchase would buy
    private var selectedSku = BillingManager.subscriptionSkus[2]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        instance = this
        currentView = inflater.inflate(R.layout.fragment_subscriptions, container, false)
        val view = currentView!!
        // The as? cast in getHostActivity yields null for any other host, and !! turns that into
        // an exception here.
        val activity = getHostActivity()!!

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        activity.setSupportActionBar(toolbar)
        toolbar?.title = Utils.getString(context, R.string.subscriptions_title)
        activity.title = toolbar?.title ?: ""
        toolbar?.setNavigationIcon(R.drawable.ic_back)
        // Code 4 gives the navigation icon the same handling as onBackButtonClick.
        toolbar?.setNavigationOnClickListener(SubscriptionsClickListener(this, 4))

        progressBar = view.findViewById(R.id.progress_bar)
        layoutSubscriptions = view.findViewById(R.id.layout_subscriptions)
        textViewState = view.findViewById(R.id.textview_subscription_state)
        textViewUnavailable = view.findViewById(R.id.textview_subscription_unavailable)
        textViewPriceMonthly = view.findViewById(R.id.textview_price_monthly)
        textViewPriceSixMonthly = view.findViewById(R.id.textview_price_sixmonthly)
        textViewPriceYearly = view.findViewById(R.id.textview_price_yearly)
        textViewPriceLifetime = view.findViewById(R.id.textview_price_lifetime)
        textViewDescriptionMonthly = view.findViewById(R.id.textview_description_monthly)
        textViewDescriptionSixMonthly = view.findViewById(R.id.textview_description_sixmonthly)
        textViewDescriptionYearly = view.findViewById(R.id.textview_description_yearly)
        cards = mapOf(
            BillingManager.lifetimeSkus[0] to view.findViewById(R.id.card_lifetime),
            BillingManager.subscriptionSkus[2] to view.findViewById(R.id.card_yearly),
            BillingManager.subscriptionSkus[1] to view.findViewById(R.id.card_sixmonthly),
            BillingManager.subscriptionSkus[0] to view.findViewById(R.id.card_monthly))
        buttonBuy = view.findViewById(R.id.button_buy)
        buttonRefresh = view.findViewById(R.id.button_refresh)

        // The codes are SubscriptionsClickListener's: 0-3 the plans, 4 back, 5 buy, 6 store,
        // 7 privacy, 8 terms, anything else refresh.
        cards[BillingManager.lifetimeSkus[0]]?.setOnClickListener(SubscriptionsClickListener(this, 0))
        cards[BillingManager.subscriptionSkus[2]]?.setOnClickListener(SubscriptionsClickListener(this, 1))
        cards[BillingManager.subscriptionSkus[1]]?.setOnClickListener(SubscriptionsClickListener(this, 2))
        cards[BillingManager.subscriptionSkus[0]]?.setOnClickListener(SubscriptionsClickListener(this, 3))
        buttonBuy?.setOnClickListener(SubscriptionsClickListener(this, 5))
        view.findViewById<View>(R.id.button_store)?.setOnClickListener(SubscriptionsClickListener(this, 6))
        view.findViewById<View>(R.id.button_privacy)?.setOnClickListener(SubscriptionsClickListener(this, 7))
        view.findViewById<View>(R.id.button_terms)?.setOnClickListener(SubscriptionsClickListener(this, 8))
        buttonRefresh?.setOnClickListener(SubscriptionsClickListener(this, 9))

        // A held plan starts selected, which leaves Buy disabled for it; with no plan or an
        // unknown subscriptionType the yearly plan is preselected.
        selectedSku = currentSku() ?: BillingManager.subscriptionSkus[2]
        // Runs after currentView is set, since startSubscriptionManager hands it to the new
        // BillingManager.
        startSubscriptionManager()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        billingManager?.billingClient?.endConnection()
        if (instance === this) instance = null
    }

    fun getHostActivity(): CustomActivity? = activity as? CustomActivity

    /** The product of the plan the user holds, or null without one. */
    fun currentSku(): String? {
        // Read from saved preferences: subscriptionType 1, 2 and 3 are monthly, six-monthly and
        // yearly, 4 is lifetime; any other value, 0 for example, gives null even when
        // activeSubscription is true.
        val settings = ApplicationController.instance.preferences
        if (!settings.activeSubscription) return null
        return when (settings.subscriptionType) {
            1 -> BillingManager.subscriptionSkus[0]
            2 -> BillingManager.subscriptionSkus[1]
            3 -> BillingManager.subscriptionSkus[2]
            4 -> BillingManager.lifetimeSkus[0]
            else -> null
        }
    }

    /** Connects to Google Play; the products and the purchases owned follow, then SubscriptionManagerAction. */
    fun startSubscriptionManager() {
        progressBar?.visibility = View.VISIBLE
        layoutSubscriptions?.alpha = 0.5f
        // A new manager on each call; currentView and a CustomActivity host must exist, so this
        // only works after onCreateView has inflated the view.
        val manager = BillingManager(context, currentView!!, getHostActivity()!!)
        billingManager = manager
        manager.initialize(SubscriptionManagerAction(this))
    }

    fun refresh() {
        // Without a manager nothing changes, not even the progress bar.
        val manager = billingManager ?: return
        progressBar?.visibility = View.VISIBLE
        layoutSubscriptions?.alpha = 0.5f
        // A ready client only re-queries the lifetime in-app purchases; one that is not ready
        // calls startConnection instead.
        if (manager.billingClient.isReady) {
            manager.queryPurchases(BillingClient.SkuType.INAPP, BillingManager.lifetimeSkus)
        } else {
            manager.startConnection()
        }
    }

    /** Shows the plans with Google Play's prices, the plan held and the plan chosen. */
    fun load() {
        // Returns when the fragment is detached, since getString needs a context.
        val context = context ?: return
        val details = BillingManager.skuDetailsMap
        val prices = listOf(
            Triple(textViewPriceMonthly, BillingManager.subscriptionSkus[0], R.string.subscription_price_monthly),
            Triple(textViewPriceSixMonthly, BillingManager.subscriptionSkus[1], R.string.subscription_price_sixmonthly),
            Triple(textViewPriceYearly, BillingManager.subscriptionSkus[2], R.string.subscription_price_yearly),
            Triple(textViewPriceLifetime, BillingManager.lifetimeSkus[0], R.string.subscription_price_lifetime))
        for ((textView, sku, format) in prices) {
            // A product missing from skuDetailsMap shows subscription_price_unknown instead of a
            // formatted price.
            val price = details[sku]?.price
            textView?.text = if (price != null) context.getString(format, price) else context.getString(R.string.subscription_price_unknown)
        }
        val descriptions = listOf(
            textViewDescriptionMonthly to BillingManager.subscriptionSkus[0],
            textViewDescriptionSixMonthly to BillingManager.subscriptionSkus[1],
            textViewDescriptionYearly to BillingManager.subscriptionSkus[2])
        for ((textView, sku) in descriptions) {
            val skuDetails = details[sku]
            // Missing details or an empty freeTrialPeriod give 0 days and an empty description;
            // "P1W" gives 7, and subscription_free_trial is filled with 7 and the price.
            val days = trialDays(skuDetails?.freeTrialPeriod ?: "")
            textView?.text = if (skuDetails != null && days > 0) context.getString(R.string.subscription_free_trial, days, skuDetails.price) else ""
        }

        // An empty map means no product details are held, so the unavailable text and Refresh
        // show; a single product is enough to hide both.
        val unavailable = details.isEmpty()
        textViewUnavailable?.visibility = if (unavailable) View.VISIBLE else View.GONE
        buttonRefresh?.visibility = if (unavailable) View.VISIBLE else View.GONE

        val current = currentSku()
        textViewState?.text = if (current == null) context.getString(R.string.subscription_state_none)
            else context.getString(R.string.subscription_state_active, details[current]?.title ?: current)
        showSelection()
    }

    /** Shows the free trial texts only when Google Play would give this user a trial (FreeTrialVisibilityAction). */
    fun setFreeTrial() {
        val action = FreeTrialVisibilityAction(this)
        val manager = billingManager
        // No manager, a client that is not ready or a held subscription all hide the trial texts
        // at once, without asking Google Play.
        if (manager == null || !manager.billingClient.isReady || ApplicationController.instance.preferences.activeSubscription) {
            action(false)
            return
        }
        // A trial is for a user who never subscribed.
        manager.billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { billingResult, history ->
            action(billingResult.responseCode == BillingClient.BillingResponseCode.OK && history.isNullOrEmpty())
        }
    }

    fun selectPlan(sku: String) {
        selectedSku = sku
        showSelection()
    }

    private fun showSelection() {
        // The stroke is 3 dp in pixels, e.g. 9 px at density 3.0; every card but the chosen one
        // gets width 0.
        val density = resources.displayMetrics.density
        for ((sku, card) in cards) {
            card?.strokeWidth = if (sku == selectedSku) (3 * density).toInt() else 0
        }
        // Buy needs details for the chosen product and a plan other than the one held, so choosing
        // the held plan disables it.
        buttonBuy?.isEnabled = BillingManager.skuDetailsMap[selectedSku] != null && selectedSku != currentSku()
    }

    /** Starts Google Play's purchase of the plan chosen; its answer reaches BillingManager.onPurchasesUpdated. */
    fun buy() {
        // Each guard returns without a message: no manager, no details for the chosen plan, no
        // CustomActivity host, or a client that is not ready.
        val manager = billingManager ?: return
        val skuDetails = BillingManager.skuDetailsMap[selectedSku] ?: return
        val activity = getHostActivity() ?: return
        if (!manager.billingClient.isReady) return
        progressBar?.visibility = View.VISIBLE
        layoutSubscriptions?.alpha = 0.5f
        // Set before launchBillingFlow, so the flag is already true by the time the purchase
        // result comes back.
        manager.dialogPending = true
        manager.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
    }

    /** The length of an ISO 8601 trial period ("P7D", "P1W", "P1M") in days. */
    private fun trialDays(period: String): Int {
        // matchEntire must cover the whole string, so anything not starting with P gives 0, while
        // a bare "P" matches with every part empty.
        val match = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?").matchEntire(period) ?: return 0
        val (years, months, weeks, days) = match.destructured
        // Years count as 365 days and months as 30, so "P1M" gives 30 and "P1Y2W" gives 379; an
        // unmatched group is empty and toIntOrNull turns it into 0.
        return (years.toIntOrNull() ?: 0) * 365 + (months.toIntOrNull() ?: 0) * 30 + (weeks.toIntOrNull() ?: 0) * 7 + (days.toIntOrNull() ?: 0)
    }
}
