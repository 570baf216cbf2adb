/*
 * Callback that, on the subscriptions fragment's UI thread, hides the progress bar, makes the
 * subscriptions layout fully opaque, then calls load and setFreeTrial in that order.
 */
package com.calderix.cantoneseguru.ui.settings

import android.view.View

class SubscriptionManagerAction(
    private val fragment: SubscriptionsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.currentView?.post {
            showSubscriptionManager(fragment)
        }
    }

    fun showSubscriptionManager(fragment: SubscriptionsFragment) {
        fragment.progressBar?.visibility = View.GONE
        fragment.layoutSubscriptions?.alpha = 1f
        fragment.load()
        fragment.setFreeTrial()
    }
}
