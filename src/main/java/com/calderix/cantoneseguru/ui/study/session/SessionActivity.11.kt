package com.calderix.cantoneseguru.ui.study.session

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.database.SessionItem
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.views.SettingsSession
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.xml.KonfettiView

class SessionActivity : CustomActivity() {
    @JvmField
    var settings: SettingsSession? = null
    var sessionItems: MutableList<SessionItem> = ArrayList()
    
    /**
     * Per-round answer counters. showResults sums and resets them.
     */
    private var drawnRight: Long = 0
    private var drawnWrong: Long = 0
    private var translatedRight: Long = 0
    private var translatedWrong: Long = 0
    private var pinyinRight: Long = 0
    private var pinyinWrong: Long = 0
    private var pronunciationRight: Long = 0
    private var pronunciationWrong: Long = 0

    /**
     * Zero or negative offset from the chronometer base. showResults sets it and startSession
     * reads it.
     */
    private var timeWhenStopped: Long = 0
    /**
     * Cumulative elapsed time at the last results screen. It is used to work out the time of each
     * round.
     */
    private var savedTime: Long = 0

    private var menuItemDetails: MenuItem? = null
    private var menuItemAudio: MenuItem? = null
    private var menuItemAddItem: MenuItem? = null
    private var progressLevel: CircularProgressBar? = null
    private var textViewProgress: TextView? = null
    private var imageState: ImageView? = null
    private var chronometer: Chronometer? = null
    private var layoutWelcome: FrameLayout? = null
    private var layoutSession: LinearLayout? = null
    private var frameProgress: FrameLayout? = null
    private var layoutResults: FrameLayout? = null
    private var textViewResultsTime: TextView? = null
    private var textViewResultsRight: TextView? = null
    private var textViewResultsWrong: TextView? = null
    private var textViewResultsAccuracy: TextView? = null
    private var textViewResultsMessage: TextView? = null
    private var textViewResultsTotal: TextView? = null
    private var textViewResultsTotal2: TextView? = null
    private var buttonResultsStart: MaterialButton? = null
    private var buttonResultsContinue: MaterialButton? = null
    private var textViewModuleTitle: TextView? = null
    private var imageResults: ImageView? = null
    private var frameAdviceResults: MaterialCardView? = null
    private var layoutSpinnerFlashcards: MaterialCardView? = null
    private var imageListen: ImageView? = null
    private var textViewListen: TextView? = null
    private var layoutListen: LinearLayout? = null

    var currentView: FrameLayout? = null

    var switchWriting: SwitchCompat? = null
    var switchTranslation: SwitchCompat? = null
    var switchTone: SwitchCompat? = null
    var switchPronunciation: SwitchCompat? = null

    private var sessionStarted: Boolean = false
    var isSession: Boolean = false
    private var settingsUpdated: Boolean = false
    private var finishedSessionItems: MutableList<SessionItem> = ArrayList()
    private var remainingCount: Int = 0

    @SuppressLint("SetTextI18n")
    private fun showResults() {
        // No items left means the whole set is finished, so confetti is played. Any failure there
        // is ignored so the results still show.
        val showOverall = sessionItems.isEmpty()

        if (showOverall) {
            try {
                val emitterConfig = Emitter(800, TimeUnit.MILLISECONDS).perSecond(80)
                val party = Party(emitter = emitterConfig)
                val konfettiView = currentView?.findViewById<KonfettiView>(R.id.konfettiView)
                konfettiView?.start(party)
            } catch (e: Exception) {
            }
        }
        sessionStarted = false

        refreshLists()

        // The elapsed time is read before stop(), so both values use the base of the running
        // timer.
        val currentSessionTime1 = SystemClock.elapsedRealtime()
        val currentSessionTime = (currentSessionTime1 - chronometer!!.base)
        // Stores base minus now, a value of zero or below. startSession adds it to the new base so
        // the timer resumes. For example, base 1000 and now 61000 give -60000; restarting at 90000
        // sets base 30000, which shows 1:00 again.
        timeWhenStopped = (chronometer!!.base - SystemClock.elapsedRealtime())
        chronometer?.stop()


        // The chronometer keeps running across rounds, so only the time since the last results is
        // recorded. For example, a cumulative 60000 then 90000 records 60000 and then 30000.
        setScoreHistory(currentSessionTime - savedTime)

        savedTime = currentSessionTime
        if (textViewModuleTitle != null) textViewModuleTitle!!.setText(Utils.getString(this, R.string.title_session))

        val goodComments: Array<String?> = arrayOf<String?>(
            Utils.getString(this, R.string.comment_session_good1),
            Utils.getString(this, R.string.comment_session_good2)
        )
        val averageComments: Array<String?> = arrayOf<String?>(
            Utils.getString(this, R.string.comment_session_average1),
            Utils.getString(this, R.string.comment_session_average2)
        )
        val badComments: Array<String?> = arrayOf<String?>(
            Utils.getString(this, R.string.comment_session_bad1),
            Utils.getString(this, R.string.comment_session_bad2)
        )
        // Seeded from the clock, so the comment picked varies between runs.
        val rand = Random(System.currentTimeMillis())

        val totalRight: Long = drawnRight + translatedRight + pinyinRight + pronunciationRight
        val totalWrong: Long = drawnWrong + translatedWrong + pinyinWrong + pronunciationWrong
        // Equal totals count as average only when at least one answer was right. Zero answers fall
        // through to the bad message.
        if (totalRight > totalWrong) {
            if (textViewResultsMessage != null) textViewResultsMessage!!.setText(
                goodComments[rand.nextInt(
                    goodComments.size
                )]
            )
            if (imageResults != null) imageResults!!.setImageResource(R.drawable.ic_happy_star)
        } else if (totalRight < totalWrong) {
            if (textViewResultsMessage != null) textViewResultsMessage!!.setText(
                badComments[rand.nextInt(
                    badComments.size
                )]
            )
            if (imageResults != null) imageResults!!.setImageResource(R.drawable.ic_star_broken)
        } else if (totalRight > 0) {
            if (textViewResultsMessage != null) textViewResultsMessage!!.setText(
                averageComments[rand.nextInt(
                    averageComments.size
                )]
            )
            if (imageResults != null) imageResults!!.setImageResource(R.drawable.ic_sleepy_face)
        } else {
            if (textViewResultsMessage != null) textViewResultsMessage!!.setText(
                badComments[rand.nextInt(
                    badComments.size
                )]
            )
            if (imageResults != null) imageResults!!.setImageResource(R.drawable.ic_star_broken)
        }

        // With no answers, 0.0 / 0 is NaN, and toInt() turns NaN into 0, so accuracy shows 0%
        // instead of throwing. For example, 7 right and 3 wrong give 70.
        val accuracy: Int = Math.min(100, (((totalRight * 1.0) / (totalRight + totalWrong)) * 100).toInt())

        if (textViewResultsTime != null) textViewResultsTime!!.setText(chronometer?.getText())
        if (textViewResultsRight != null) textViewResultsRight!!.setText("" + totalRight)
        if (textViewResultsWrong != null) textViewResultsWrong!!.setText("" + totalWrong)
        if (textViewResultsAccuracy != null) textViewResultsAccuracy!!.setText("" + accuracy + "%")
        if (textViewResultsTotal != null) textViewResultsTotal!!.setText("" + (totalRight + totalWrong) + " ")
        if (textViewResultsTotal2 != null) {
            // Counts distinct labelText values among the finished items' translations, so repeated
            // cards count once.
            textViewResultsTotal2!!.setText("" + finishedSessionItems.map { it.translation }
                .distinctBy { it.labelText }.size + " " + Utils.getString(this, R.string.flashcards))
        }

        if (frameAdviceResults != null) frameAdviceResults!!.setVisibility(View.GONE)
        if (buttonResultsStart != null) {
            buttonResultsStart!!.setVisibility(View.VISIBLE)
        }
        if (buttonResultsStart != null) buttonResultsStart!!.setIcon(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_retry
            )
        )
        if (isSession) {
            if (buttonResultsStart != null) buttonResultsStart!!.setText(Utils.getString(this, R.string.action_repeat_session))
        } else {
            if (buttonResultsStart != null) buttonResultsStart!!.setText(Utils.getString(this, R.string.action_start))
        }

        if (sessionItems.isNotEmpty()) {
            if (buttonResultsContinue != null) buttonResultsContinue!!.setVisibility(View.VISIBLE)
            if (buttonResultsContinue != null) buttonResultsContinue!!.setIcon(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_right
                )
            )
            if (isSession) {
                if (buttonResultsContinue != null) buttonResultsContinue!!.setText(Utils.getString(this, R.string.action_continue_session))
            } else {
                if (buttonResultsContinue != null) buttonResultsContinue!!.setText(Utils.getString(this, R.string.action_continue))
            }
        } else {
            if (buttonResultsContinue != null) buttonResultsContinue!!.setVisibility(View.GONE)
            if (isSession) {
                // session completed today
                ApplicationController.getInstance().preferences.lastDate = System.currentTimeMillis()

                // sessionDate is set only when firstDate and lastDate fall on the same day at day
                // precision.
                if (Utils.formatDate(ApplicationController.getInstance().preferences.firstDate, "dd/MM/yyyy")
                        .equals(Utils.formatDate(ApplicationController.getInstance().preferences.lastDate, "dd/MM/yyyy"))
                ) {
                    ApplicationController.getInstance().preferences.sessionDate = Utils.getCurrentDate()
                }
                ApplicationController.savePreferences()
            }
        }

        // The advice card stays hidden once sessionDate is today. Otherwise it is shown only in
        // session mode.
        if (ApplicationController.getInstance().preferences.sessionDate == Utils.getCurrentDate()) {
            if (frameAdviceResults != null) frameAdviceResults!!.setVisibility(View.GONE)
        } else {
            if (isSession) if (frameAdviceResults != null) frameAdviceResults!!.setVisibility(
                View.VISIBLE
            )
        }

        if (layoutResults != null) layoutResults!!.setVisibility(View.VISIBLE)
        if (layoutWelcome != null) layoutWelcome!!.setVisibility(View.GONE)
        if (layoutSession != null) layoutSession!!.setVisibility(View.GONE)

        if (menuItemAudio != null) menuItemAudio!!.setVisible(false)
        if (menuItemAddItem != null) menuItemAddItem!!.setVisible(false)
        if (menuItemDetails != null) menuItemDetails!!.setVisible(false)

        if (chronometer != null) chronometer!!.setVisibility(View.GONE)
        if (frameProgress != null) frameProgress!!.setVisibility(View.GONE)
        if (textViewProgress != null) textViewProgress!!.setVisibility(View.GONE)
        if (imageState != null) imageState!!.setVisibility(View.GONE)
        if (progressLevel != null) progressLevel!!.setVisibility(View.GONE)

        if (currentView != null) {
            // Posted so the hide is applied again after work already queued on the view's thread.
            currentView?.post { if (progressLevel != null) progressLevel!!.setVisibility(View.GONE) }
        }

        // The fade-in runs only on API 26 and above. Older versions just switch visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (layoutResults != null) layoutResults!!.clearAnimation()

            val animation1 = AnimationUtils.loadAnimation(this, R.anim.fade_in)
            animation1.setDuration(500)
            if (layoutResults != null) layoutResults!!.startAnimation(animation1)
        }

        try {
            if (isSession) {
                if (finishedSessionItems.isNotEmpty() && ApplicationController.getInstance().preferences.showFinished) {
                    // Number of distinct labels still pending, for use by the notifications.
                    remainingCount = sessionItems.map { it.translation }.distinctBy { it.labelText }.size

                    // POST_NOTIFICATIONS is a runtime permission only from API 33. When it is
                    // missing, nothing is scheduled here and a request is made with code 22
                    // instead.
                    if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                            this, Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf<String?>(Manifest.permission.POST_NOTIFICATIONS),
                            22
                        )
                    } else {
                        setNotifications()
                    }
                } else {
                    // Notifications are cancelled when nothing was finished or
                    // finished-notifications are turned off.
                    cancelNotifications()
                }
            }
        } catch (e: Exception) {
            Utils.logException("NOTIFICATIONS EXCEPTION: ", e)
        }

        // The counters are cleared only after the totals, the messages and the notification count
        // have used them, so the next round starts from zero.
        drawnRight = 0
        drawnWrong = 0
        translatedRight = 0
        translatedWrong = 0
        pinyinRight = 0
        pinyinWrong = 0
        pronunciationRight = 0
        pronunciationWrong = 0

        // This must stay after the flashcard total and remainingCount are read, because both
        // depend on this list.
        finishedSessionItems.clear()
    }


    fun startSession() {
        try {
            // Pending notifications are dropped once studying resumes. Failures are ignored.
            cancelNotifications()
        } catch (e: Exception) {
        }

        sessionStarted = true

        val currentSessionTime = SystemClock.elapsedRealtime()


        // timeWhenStopped is zero on the first start and negative after results, so the timer
        // continues from the elapsed time shown before.
        if (chronometer != null) chronometer!!.setBase(currentSessionTime + timeWhenStopped)
        if (chronometer != null) chronometer?.start()
        if (chronometer != null) chronometer!!.setVisibility(View.VISIBLE)
        if (layoutSession != null) layoutSession!!.setVisibility(View.VISIBLE)
        if (layoutWelcome != null) layoutWelcome!!.setVisibility(View.GONE)
        if (frameProgress != null) frameProgress!!.setVisibility(View.VISIBLE)
        if (textViewProgress != null) textViewProgress!!.setVisibility(View.VISIBLE)
        if (layoutSpinnerFlashcards != null) layoutSpinnerFlashcards!!.setVisibility(
            View.GONE
        )

        // Hide whichever screen is currently shown: the results or the welcome layout
        var view: FrameLayout? = null
        // Whichever screen is visible is captured before the layouts change, so the right one
        // fades out.
        if (layoutResults != null && layoutResults!!.getVisibility() == View.VISIBLE) view =
            layoutResults
        else view = layoutWelcome
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (view != null) view.clearAnimation()

            val animation1 = AnimationUtils.loadAnimation(this, R.anim.fade_out)
            animation1.setDuration(500)
            val finalView: View? = view
            animation1.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // The view is hidden only when the fade ends. Hiding it earlier would cut the
                    // animation short.
                    if (finalView != null) finalView.setVisibility(View.GONE)
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            // The next item loads while the old screen is still fading out. Without animation the
            // old screen is hidden first.
            loadItem()
            if (view != null) view.startAnimation(animation1)
        } else {
            if (view != null) view.setVisibility(View.GONE)
            loadItem()
        }

        Utils.logEvent("session", "subscription", Utils.getSubscriptionStatus())
    }

    private fun studySwitchChecked(compoundButton: CompoundButton?, isChecked: Boolean) {
        if (compoundButton == null) return

        // At least one study switch must stay on
        if (!switchWriting!!.isChecked && !switchTranslation!!.isChecked && !switchTone!!.isChecked && !switchPronunciation!!.isChecked) {
            // The switch that was just turned off is turned back on, and nothing is saved.
            compoundButton.setChecked(true)
            return
        }

        val id: Int = compoundButton.getId()
        if (id == R.id.switchWriting) {
            ApplicationController.getInstance().preferences.writingOn = isChecked
        } else if (id == R.id.switchTone) {
            ApplicationController.getInstance().preferences.toneOn = isChecked
        } else if (id == R.id.switchTranslation) {
            ApplicationController.getInstance().preferences.translationOn = isChecked
        } else if (id == R.id.switchPronunciation) {
            ApplicationController.getInstance().preferences.pronunciationOn = isChecked
        }

        ApplicationController.savePreferences()

        // Marks that the study options changed during this activity.
        settingsUpdated = true

        if (settings != null) settings!!.refresh()
    }


    private fun updatePronunciationSwitches() {
        if (!listenDisabled) {
            if (imageListen != null) imageListen!!.setImageResource(R.drawable.ic_sound)
            if (textViewListen != null) textViewListen!!.setText(Utils.getString(this, R.string.listen_on))
            if (imageListen != null) imageListen!!.setColorFilter(Utils.getColor(this, R.color.success))
            if (textViewListen != null) textViewListen!!.setTextColor(Utils.getColor(this, R.color.success))
        } else {
            if (imageListen != null) imageListen!!.setImageResource(R.drawable.ic_sound_off)
            if (textViewListen != null) textViewListen!!.setText(Utils.getString(this, R.string.listen_off))
            if (imageListen != null) imageListen!!.setColorFilter(Utils.getColor(this, R.color.errorRed))
            if (textViewListen != null) textViewListen!!.setTextColor(Utils.getColor(this, R.color.errorRed))
        }

        if (!ApplicationController.getInstance().preferences.writingOn) {
            if (layoutListen != null) layoutListen!!.setVisibility(View.GONE)
        } else {
            if (layoutListen != null) layoutListen!!.setVisibility(View.VISIBLE)
        }
    }

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance and survives activity
         * recreation within the process.
         */
        private var listenDisabled = false
    }
}
