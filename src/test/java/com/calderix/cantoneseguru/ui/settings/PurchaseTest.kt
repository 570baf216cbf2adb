/*
 * Exercises SubscriptionsActivity against a stubbed PlayStoreBillingClient and a local
 * ReceiptValidatorServer. Setup resets the billing stub, starts the validator and starts
 * MainActivity. It then points receiptValidationUrl at the validator and only after that builds
 * the screen. A purchase is a plan card click, the buy button, and a confirm dialog whose positive
 * or negative button the test presses. The unlock is read from preferences.activeSubscription, and
 * the validator's received list shows whether a receipt was sent.
 */
package com.calderix.cantoneseguru.ui.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import playstore.PlayStoreBillingClient
import receipts.ReceiptValidatorServer

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private lateinit var validator: ReceiptValidatorServer
    private lateinit var screen: SubscriptionsActivity

    @Before
    fun startTheSubscriptionsScreen() {
        // Flags such as paid live on the stub across tests, so both setup and teardown reset them.
        PlayStoreBillingClient.reset()
        validator = ReceiptValidatorServer.start(0)
        AppTestSupport.startMain()
        ApplicationController.instance.preferences.receiptValidationUrl = validator.url()
        screen = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        AppTestSupport.idle()
    }

    @After
    fun stop() {
        validator.stop()
        PlayStoreBillingClient.reset()
    }

    private fun buyMonthly() = buy(R.id.card_monthly)

    /**
     * Selects a plan card and presses buy. It returns the latest AlertDialog, the purchase
     * confirmation, for the caller to accept or cancel.
     */
    private fun buy(plan: Int): AlertDialog {
        screen.findViewById<View>(plan).performClick()
        screen.findViewById<View>(R.id.button_buy).performClick()
        AppTestSupport.idle()
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 seconds in all, idling between tries. It
     * returns silently on timeout, so callers assert afterwards.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            AppTestSupport.idle()
        }
    }

    @Test
    fun showsTheProductsAndTrialAndACancelledPurchaseStaysLocked() {
        // The yearly price shows 19.99, and the monthly description is visible.
        assertTrue(screen.findViewById<TextView>(R.id.textview_price_yearly).text.contains("19.99"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.textview_description_monthly).visibility)
        // Cancelling leaves the subscription off and sends no receipt to the validator.
        buyMonthly().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppTestSupport.idle()
        assertFalse(ApplicationController.instance.preferences.activeSubscription)
        assertTrue(validator.received.isEmpty())
    }

    @Test
    fun aValidatedPurchaseUnlocks() {
        // Unlocking needs both a paid billing result and a validator that accepts.
        PlayStoreBillingClient.paid = true
        validator.accepting = true
        buy(R.id.card_yearly).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { ApplicationController.instance.preferences.activeSubscription }
        assertTrue(ApplicationController.instance.preferences.activeSubscription)
        // The yearly plan is stored as subscription type 3.
        assertEquals(3, ApplicationController.instance.preferences.subscriptionType)
        assertEquals(1, validator.received.size)
        // The Settings tab's Subscription row says the plan is active
        val main = MainActivity.instance!!
        // Switching to the Settings tab lets the test check that the subscription row shows the
        // premium state.
        main.bottomNavigationView.selectedItemId = R.id.navigation_settings
        AppTestSupport.idle()
        val row = SettingsTestSupport.row(main, main.getString(R.string.settings_subscription))
        assertEquals(main.getString(R.string.settings_subscription_state_premium), row.subtitle)
    }

    @Test
    fun aFraudOrAnErrorAnswerStaysLocked() {
        PlayStoreBillingClient.paid = true
        // With accepting left unset, the receipt reaches the validator once. The extra sleep and
        // idle give its answer time to land before checking that the app stayed locked.
        buyMonthly().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { validator.received.size == 1 }
        Thread.sleep(300)
        AppTestSupport.idle()
        assertFalse(ApplicationController.instance.preferences.activeSubscription)

        // An unavailable validator is the error case; the half-second wait covers the failed
        // request.
        validator.unavailable = true
        screen.findViewById<View>(R.id.card_yearly).performClick()
        screen.findViewById<View>(R.id.button_buy).performClick()
        AppTestSupport.idle()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Thread.sleep(500)
        AppTestSupport.idle()
        assertFalse(ApplicationController.instance.preferences.activeSubscription)
    }
}
