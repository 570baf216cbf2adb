package main

import com.calderix.cantoneseguru.MainActivity

/**
 * Shows the pay model on the main screen: kind 0 (no subscription) flags the Settings tab with its
 * badge, any other kind clears it.
 */
class PayModelUpdater(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.getBadgeHost().getBadge().isVisible = kind == 0
    }
}
