/*
 * Callback that receives a free-trial flag and shows or hides the monthly, six-monthly and yearly
 * description text views of the subscriptions fragment together.
 */
package com.calderix.cantoneseguru.ui.settings

import android.view.View

class FreeTrialVisibilityAction(
    private val fragment: SubscriptionsFragment
) : (Boolean) -> Unit {

    override fun invoke(isFreeTrial: Boolean) {
        // If currentView is null, the update is dropped. Posting moves the view changes onto the
        // UI thread, so invoke can be called from any thread.
        fragment.currentView?.post {
            updateDescriptionVisibility(isFreeTrial, fragment)
        }
    }

    fun updateDescriptionVisibility(isFreeTrial: Boolean, fragment: SubscriptionsFragment) {
        if (isFreeTrial) {
            fragment.textViewDescriptionMonthly?.visibility = View.VISIBLE
            fragment.textViewDescriptionSixMonthly?.visibility = View.VISIBLE
            fragment.textViewDescriptionYearly?.visibility = View.VISIBLE
        } else {
            fragment.textViewDescriptionMonthly?.visibility = View.GONE
            fragment.textViewDescriptionSixMonthly?.visibility = View.GONE
            fragment.textViewDescriptionYearly?.visibility = View.GONE
        }
    }
}
