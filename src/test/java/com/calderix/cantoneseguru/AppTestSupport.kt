package com.calderix.cantoneseguru

import android.os.Looper
import java.time.Duration
import app.database.DrawingStudyDatabase
import core.StudyMessages
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as a user does: the Application from the manifest, then MainActivity, whose first
 * start installs the bundled databases on a background thread. Returns once they are in place and
 * the main thread is idle.
 */
object AppTestSupport {
    fun startMain(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitForDatabase()
        return controller
    }

    fun waitForDatabase() {
        repeat(400) {
            idle()
            if (!StudyMessages.databaseUpdateRequired && !DrawingStudyDatabase.isCopying()) {
                idle()
                return
            }
            Thread.sleep(25)
        }
        throw AssertionError("the databases were not installed")
    }

    /** Runs the main thread until condition holds, giving the worker threads time in between. */
    fun waitFor(what: String = "the condition", condition: () -> Boolean) {
        repeat(400) {
            idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the main thread's clock run on, so animations and delayed posts finish. */
    fun settle(millis: Long = 1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}
