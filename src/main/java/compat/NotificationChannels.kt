package compat

import android.app.NotificationChannel
import android.app.NotificationManager
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController

/**
 * The app's one notification channel (API 26+), which the study reminders post to. prepare()
 * reads its texts in the interface language; create() builds it and setDescription() adds its
 * description.
 */
object NotificationChannels {
    const val CHANNEL_ID = "CHANNEL_CANTONESE_GURU"
    private var name = ""
    private var description = ""

    fun prepare() {
        val app = ApplicationController.instance
        name = app.getString(R.string.app_name)
        description = app.getString(R.string.notification_channel_description)
    }

    fun create(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)

    fun setDescription(channel: NotificationChannel) {
        channel.description = description
    }
}
