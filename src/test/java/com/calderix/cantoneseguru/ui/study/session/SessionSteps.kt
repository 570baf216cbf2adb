package com.calderix.cantoneseguru.ui.study.session

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.database.DrawingStudy
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.settings.SubscriptionsActivity
import com.calderix.cantoneseguru.ui.study.StudyContentsActivity
import com.calderix.cantoneseguru.ui.study.StudyContentsFragment
import com.calderix.cantoneseguru.ui.study.StudyListsFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import playstore.PlayStoreBillingClient
import receipts.ReceiptValidatorServer
import java.time.Duration

/** The steps a user takes to reach and answer the study exercises, shared by the session tests. */
object SessionSteps {
    /** Lets the background loads finish and the posted work run. */
    fun settle() = repeat(30) { AppTestSupport.idle(); Thread.sleep(20) }

    /** A tap, a second after the previous one (the screens ignore quicker taps). */
    fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        v.performClick()
        settle()
    }

    fun rows(rv: RecyclerView): List<View> {
        rv.measure(0, 0); rv.layout(0, 0, 1080, 6000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun text(activity: android.app.Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /** Study tab: taps a list (the first is the free one), and returns its contents screen. */
    fun openListContents(row: Int = 0): StudyContentsActivity {
        val main = AppTestSupport.startMain().get()
        settle()
        tap(rows(StudyListsFragment.instance!!.recyclerView!!)[row])
        val contents = Robolectric.buildActivity(StudyContentsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        rows(StudyContentsFragment.instance!!.recyclerView!!)
        return contents
    }

    /** The contents' Start button: a session over the free list. */
    fun openFreeList(): SessionActivity {
        val contents = openListContents()
        tap(StudyContentsFragment.instance!!.recyclerView!!.findViewById(R.id.study_list_button_start))
        return session(shadowOf(contents).nextStartedActivity)
    }

    /** Study tab: the header's "Start the session" button, the daily session over the studied lists. */
    fun openDailySession(): SessionActivity {
        val main = AppTestSupport.startMain().get()
        settle()
        tap(rows(StudyListsFragment.instance!!.recyclerView!!).first { it.findViewById<View>(R.id.button_start_session) != null }
            .findViewById(R.id.button_start_session))
        return session(shadowOf(main).nextStartedActivity)
    }

    fun session(intent: android.content.Intent): SessionActivity {
        val session = Robolectric.buildActivity(SessionActivity::class.java, intent).setup().get()
        settle()
        return session
    }

    /** Premium for life, bought as the app does it: the stand-in Play Store set to paid, the receipt accepted. */
    fun buyLifetime(): ReceiptValidatorServer {
        PlayStoreBillingClient.paid = true
        val receipts = ReceiptValidatorServer.start(0).also { it.accepting = true }
        ApplicationController.instance.preferences.receiptValidationUrl = receipts.url()
        val screen = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        repeat(200) { if (!screen.findViewById<View>(R.id.button_buy).isEnabled) settle() }
        screen.findViewById<View>(R.id.card_lifetime).performClick()
        screen.findViewById<View>(R.id.button_buy).performClick()
        AppTestSupport.idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        repeat(200) { if (!ApplicationController.instance.preferences.activeSubscription) settle() }
        return receipts
    }

    /** Welcome screen: leaves only the given skill switch on, then taps Start. */
    fun startOnly(session: SessionActivity, skill: Int) {
        for (id in listOf(R.id.switch_writing, R.id.switch_translation, R.id.switch_tone, R.id.switch_pronunciation)) {
            if (id != skill && session.findViewById<androidx.appcompat.widget.SwitchCompat>(id).isChecked) tap(session.findViewById(id))
        }
        tap(session.findViewById(R.id.button_start))
    }

    /** The exercise on screen (the session's or the intensive drill's). */
    fun exercise(activity: FragmentActivity): Fragment = activity.supportFragmentManager.let {
        it.findFragmentById(R.id.exercise_fragment) ?: it.findFragmentById(R.id.host_fragment)!!
    }

    /** The item the exercise on screen asks about. */
    fun asked(activity: FragmentActivity): DrawingStudy = exercise(activity).requireArguments().getSerializable("source") as DrawingStudy

    /** One integer column of the study row of a word. */
    fun level(word: String, column: String): Int =
        ApplicationController.instance.database.readableDatabase
            .rawQuery("SELECT $column FROM DRAWING_STUDY WHERE STUDY_ID = ?", arrayOf(word)).use { it.moveToFirst(); it.getInt(0) }

    /** Today's DRAWING_HISTORY_DAY value of a column (0 without a row). */
    fun today(column: String): Int =
        ApplicationController.instance.database.readableDatabase
            .rawQuery("SELECT SUM($column) FROM DRAWING_HISTORY_DAY", null).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /** The word's Jyutping readings, e.g. "nei5 hou2", the first one first. */
    private fun readings(word: String): List<String> =
        ApplicationController.instance.database.readableDatabase.rawQuery(
            "SELECT JYUTPING1 FROM DICTIONARY WHERE TRADITIONAL = ? OR SIMPLIFIED = ? ORDER BY DISPLAY_ORDER", arrayOf(word, word)
        ).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    /** The word's first Jyutping reading. */
    fun jyutping(word: String): String = readings(word).first()

    /** Taps the choice that [isAnswer] accepts (or, when not [right], another one); returns the word asked. */
    private fun choose(session: SessionActivity, isAnswer: (word: String, shown: String) -> Boolean, right: Boolean): String {
        val word = asked(session).text
        val view = exercise(session).requireView()
        val i = listOf(R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4)
            .indexOfFirst { isAnswer(word, view.findViewById<TextView>(it).text.toString()) == right }
        tap(view.findViewById(listOf(R.id.button1, R.id.button2, R.id.button3, R.id.button4)[i]))
        return word
    }

    /** Translation exercise asking for the Chinese. */
    fun answerTranslation(session: SessionActivity, right: Boolean) = choose(session, { word, shown -> shown == word }, right)

    /** Pronunciation exercise showing readings: the right choice lists every reading of the word. */
    fun answerPronunciation(session: SessionActivity, right: Boolean) = choose(session, { word, shown -> jyutping(word) in shown.split(", ") }, right)

    /** Tone exercise: taps each character's tone, or one that no reading of it has; returns the word asked. */
    fun answerTones(session: SessionActivity, right: Boolean): String {
        val word = asked(session).text
        val buttons = listOf(R.id.buttonTone1, R.id.buttonTone2, R.id.buttonTone3, R.id.buttonTone4, R.id.buttonTone5, R.id.buttonTone6)
        val readings = readings(word).map { it.split(" ") }
        for ((i, syllable) in readings.first().withIndex()) {
            val tones = readings.mapNotNull { it.getOrNull(i)?.last()?.minus('0') }
            val tone = if (right) syllable.last() - '0' else (1..6).first { it !in tones }
            tap(exercise(session).requireView().findViewById(buttons[tone - 1]))
        }
        return word
    }

    /** A stroke drawn across a view, from its upper left to its lower right. */
    private fun stroke(v: View) {
        val t = android.os.SystemClock.uptimeMillis()
        val w = v.width.toFloat(); val h = v.height.toFloat()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, h * 0.2f, 0))
        for (i in 1..10) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.2f + i * 0.06f), h * (0.2f + i * 0.06f), 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, w * 0.8f, h * 0.8f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        settle()
    }

    /**
     * Writing exercise: draws each character's strokes until the app asks whether it was written
     * right, answers, and goes on until the next item shows; returns the word asked.
     */
    fun answerWriting(activity: FragmentActivity, right: Boolean): String {
        val word = asked(activity).text
        val fragment = exercise(activity)
        // A word is written up to four times, and 謝 alone has 17 strokes.
        repeat(400) {
            if (exercise(activity) !== fragment) return word
            val view = fragment.requireView()
            when {
                view.findViewById<View>(R.id.textViewContinue).visibility == View.VISIBLE -> tap(view.findViewById(R.id.textViewContinue))
                view.findViewById<View>(R.id.frameDetectionButtons).visibility == View.VISIBLE ->
                    tap(view.findViewById(if (right) R.id.buttonCorrect else R.id.buttonIncorrect))
                else -> stroke(view.findViewById(R.id.drawing_view))
            }
        }
        throw AssertionError("the writing of $word did not end")
    }

    /** The toolbar's back arrow. */
    fun back(activity: androidx.appcompat.app.AppCompatActivity) =
        tap(activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).getChildAt(0))
}
