/*
 * Checks the Reference tab's course grid and several of its detail screens. Course rows are laid
 * out on a tall area and keyed by their title; taps advance the clock past the grid's guard and
 * return the intent they started. Locked courses are unlocked by a full purchase flow through the
 * billing client, a local receipt validator and SubscriptionsActivity. Detail screens are built
 * straight from an intent carrying a ReferenceType, and each screen's output text is checked for
 * known inputs. Shared static state, such as ReferenceFragment.instance and the billing client, is
 * reset around every test.
 */
package com.calderix.cantoneseguru.ui.reference

import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.ReferenceType
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.AppTestSupport.waitFor
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.settings.SubscriptionsActivity
import com.calderix.cantoneseguru.views.SimpleAnalogClock
import com.travijuu.numberpicker.library.NumberPicker
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.util.DataSource
import playstore.PlayStoreBillingClient
import receipts.ReceiptValidatorServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReferenceTest {
    private lateinit var activity: MainActivity
    /**
     * The receipt server exists only after buyLifetime, so it is nullable and only stopped when it
     * was started.
     */
    private var receipts: ReceiptValidatorServer? = null

    /** A new process: no Reference tab kept from an earlier test's activity. */
    @Before
    fun start() {
        // Clearing the static instance makes instance!! in openReferenceTab refer to the fragment
        // of this test's activity.
        ReferenceFragment.instance = null
    }

    @After
    fun reset() {
        PlayStoreBillingClient.reset()
        receipts?.stop()
    }

    private fun openReferenceTab(): RecyclerView {
        activity = AppTestSupport.startMain().get()
        activity.bottomNavigationView.selectedItemId = R.id.navigation_reference
        AppTestSupport.idle()
        // The course grid is found inside the fragment's currentView.
        return ReferenceFragment.instance!!.currentView!!.findViewById(R.id.gridView)
    }

    /** The course rows of the tab by their title, laid out on a tall phone-wide area. */
    private fun courses(list: RecyclerView): Map<String, View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        // Only course cells whose title is shown are kept, keyed by title; if two titles were the
        // same, the later row would win.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.cell_layout) != null && it.findViewById<View>(R.id.menu_item_text).isShown }
            .associateBy { it.findViewById<TextView>(R.id.menu_item_text).text.toString() }
    }

    /** Taps a course (past the list's 500 ms guard) and returns the intent it starts, if any. */
    private fun tap(row: View): Intent? {
        // One second puts the tap past the grid's 500 ms guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        row.findViewById<View>(R.id.cell_layout).performClick()
        // nextStartedActivity removes the intent it returns, and it is null when the tap started
        // nothing.
        return shadowOf(activity).nextStartedActivity
    }

    private fun openDetails(type: ReferenceType): ReferenceDetailsActivity {
        val intent = Intent(activity, ReferenceDetailsActivity::class.java).putExtra("type", type)
        val details = Robolectric.buildActivity(ReferenceDetailsActivity::class.java, intent).setup().get()
        AppTestSupport.idle()
        return details
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun textOf(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** A purchase as the app makes it: the subscriptions screen, Google Play's sheet, the receipt check. */
    private fun buyLifetime() {
        PlayStoreBillingClient.paid = true
        // The receipt server binds a free port and accepts receipts, and its URL is saved so that
        // the app sends its check there.
        receipts = ReceiptValidatorServer.start(0).also { it.accepting = true }
        ApplicationController.instance.preferences.receiptValidationUrl = receipts!!.url()
        val subscriptions = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        // The buy button is enabled only once the plans have loaded.
        waitFor("the plans") { subscriptions.findViewById<View>(R.id.button_buy).isEnabled }
        subscriptions.findViewById<View>(R.id.card_lifetime).performClick()
        subscriptions.findViewById<View>(R.id.button_buy).performClick()
        AppTestSupport.idle()
        // Confirming the latest alert dialog completes the purchase sheet.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The purchase ends only when the receipt check has marked the subscription active.
        waitFor("the purchase") { ApplicationController.instance.preferences.activeSubscription }
    }

    @Test
    fun theJyutpingCourseOpensAndASyllablePlaysItsSound() {
        val rows = courses(openReferenceTab())
        val jyutping = rows.getValue(activity.getString(R.string.title_pinyin_jyutping))
        // The Jyutping course is the one free row, so its lock is hidden.
        assertEquals(View.GONE, jyutping.findViewById<View>(R.id.menu_item_locked).visibility)
        val intent = tap(jyutping)!!
        assertEquals(ReferenceType.PinyinJyutping, intent.getSerializableExtra("type"))

        val details = Robolectric.buildActivity(ReferenceDetailsActivity::class.java, intent).setup().get()
        AppTestSupport.idle()
        // The syllable cell is found by its text, since its views carry no id to search by.
        views(details.window.decorView).first { it is TextView && it.text.toString() == "ji" }.performClick()
        val popup = ShadowDialog.getLatestDialog()
        val tones = views(popup.findViewById(R.id.layoutSyllables)).filterIsInstance<TextView>()
        // The popup lists the syllable's tones as cells, in order.
        assertEquals(listOf("ji3", "ji6"), tones.map { it.text.toString() })

        // The asset is read as text and used unchanged as the base64 payload of a data URI.
        val sound = String(details.assets.open("pinyin/ji6").readBytes(), Charsets.UTF_8)
        // ShadowMediaPlayer plays only sources it knows, so this exact URI is registered with 800
        // ms of duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("data:audio/wav;base64,$sound"), ShadowMediaPlayer.MediaInfo(800, 0))
        var played: ShadowMediaPlayer? = null
        // The listener captures the shadow of the player that the tap creates.
        ShadowMediaPlayer.setCreateListener { _: MediaPlayer, shadow: ShadowMediaPlayer -> played = shadow }
        tones[1].performClick()
        AppTestSupport.idle()
        assertEquals(ShadowMediaPlayer.State.STARTED, played!!.state)
        assertEquals(DataSource.toDataSource("data:audio/wav;base64,$sound"), played!!.dataSource)
    }

    @Test
    fun lockedCoursesShowTheirLockUntilBoughtThenEachOpens() {
        val list = openReferenceTab()
        val locked = courses(list).filterKeys { it != activity.getString(R.string.title_pinyin_jyutping) }
        // Every course other than Jyutping is locked, fourteen of them.
        assertEquals(14, locked.size)
        // A locked row shows its lock icon with a drawable.
        for (row in locked.values) assertNotNull(row.findViewById<ImageView>(R.id.menu_item_locked).takeIf { it.isShown }?.drawable)
        // A locked course starts no activity; it shows a dialog naming a premium feature instead.
        assertNull(tap(locked.getValue(activity.getString(R.string.menu_numbers))))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.premium_feature), shadowOf(dialog).message.toString())
        dialog.dismiss()

        buyLifetime()
        // The same list is laid out again after the purchase so that its rows are rebound
        // unlocked.
        val opened = courses(list)
        assertEquals(15, opened.size)
        for ((title, row) in opened) {
            assertEquals(title, View.GONE, row.findViewById<View>(R.id.menu_item_locked).visibility)
            val intent = tap(row)!!
            val details = Robolectric.buildActivity(ReferenceDetailsActivity::class.java, intent).setup().get()
            AppTestSupport.idle()
            val shown = details.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!.view!!
            assertTrue(title, shown.isShown)
            // Each screen shows its table: Chinese words, or the romanisation's onsets for the Jyutping ones.
            val texts = views(shown).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
            // \p{IsHan} matches any character of Han script; the Jyutping screens pass instead by
            // showing the onset "m".
            assertTrue(title, texts.any { Regex("\\p{IsHan}").containsMatchIn(it) } || texts.contains("m"))
        }
    }

    @Test
    fun theNumbersScreenSaysATypedNumberInChinese() {
        activity = AppTestSupport.startMain().get()
        val details = openDetails(ReferenceType.Numbers)
        val root = details.window.decorView
        root.findViewById<EditText>(R.id.editTextNumber).setText("2024")
        assertEquals("二千零二十四", textOf(root, R.id.textViewChineseNumber1))
        // 2024 is read as two thousand, a zero for the missing hundreds, then twenty-four, with
        // one Jyutping syllable for each character.
        assertEquals("ji6 cin1 ling4 ji6 sap6 sei3", textOf(root, R.id.textViewPinyinNumber1))

        // Not a number: zero. The percentage picker cycles from 100 back to 0.
        root.findViewById<EditText>(R.id.editTextNumber).setText("-")
        // Text that is not a number is read as zero.
        assertEquals("零", textOf(root, R.id.textViewChineseNumber1))
        val percentage = root.findViewById<NumberPicker>(R.id.percentage1Picker)
        percentage.value = 100
        assertEquals("百分之一百", textOf(root, R.id.textViewChinesePercentage))
        percentage.getChildAt(2).performClick()
        // Clicking the picker's third child at 100 wraps the value round to 0.
        assertEquals("百分之零", textOf(root, R.id.textViewChinesePercentage))
    }

    @Test
    fun theTimeScreenShowsATimeInWords() {
        activity = AppTestSupport.startMain().get()
        val details = openDetails(ReferenceType.Time)
        val root = details.window.decorView
        root.findViewById<NumberPicker>(R.id.hourPicker).value = 14
        root.findViewById<NumberPicker>(R.id.minutePicker).value = 5
        assertEquals("14:05", textOf(root, R.id.textViewTime))
        assertEquals("下晝兩點(零)五分(鐘)", textOf(root, R.id.textViewChineseTimeDigital))
        // The minute hand turns 6 degrees a minute, so 5 minutes gives 30.
        assertEquals(30f, root.findViewById<SimpleAnalogClock>(R.id.analogClock).minuteHand.rotation, 0.01f)

        // Past 59 minutes the picker comes back to 0: the time is read on the hour.
        val minutes = root.findViewById<NumberPicker>(R.id.minutePicker)
        minutes.value = 59
        minutes.getChildAt(2).performClick()
        assertEquals("14:00", textOf(root, R.id.textViewTime))
        // On the hour, the minute part is left out of the reading.
        assertEquals("下晝兩點(鐘)", textOf(root, R.id.textViewChineseTimeDigital))
    }

    private fun classifierRows(): List<String> {
        activity = AppTestSupport.startMain().get()
        val details = openDetails(ReferenceType.Classifiers)
        val list = details.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 3000)
        // Only rows with a translation view are kept, so the section headers drop out.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.text_view_reference_translation) != null }
            .map { textOf(it, R.id.text_view_reference_chinese) + " " + textOf(it, R.id.text_view_reference_translation) }
    }

    @Test
    fun theClassifiersListShowsEnglishRows() {
        val rows = classifierRows()
        assertTrue(rows.first(), rows.first().startsWith("把 \"handful\""))
    }

    @Test
    @Config(qualifiers = "fr")
    fun theClassifiersListShowsFrenchRowsInFrench() {
        val rows = classifierRows()
        assertTrue(rows.first(), rows.first().startsWith("把 \"poignée\""))
    }

    @Test
    fun theHourHandPointsTheSameWayMorningAndAfternoon() {
        activity = AppTestSupport.startMain().get()
        val root = openDetails(ReferenceType.Time).window.decorView
        root.findViewById<NumberPicker>(R.id.hourPicker).value = 15
        root.findViewById<NumberPicker>(R.id.minutePicker).value = 30
        // The hour hand moves 30 degrees an hour plus half a degree a minute: 15:30 is read as
        // 3:30, so 90 + 15 = 105.
        assertEquals(105f, root.findViewById<SimpleAnalogClock>(R.id.analogClock).hourHand.rotation, 0.01f)
    }

    @Test
    fun theDateScreenListsItsVocabularyWithDividersBetweenRows() {
        activity = AppTestSupport.startMain().get()
        val layout = openDetails(ReferenceType.Date).window.decorView.findViewById<ViewGroup>(R.id.layoutVocabulary)
        assertTrue(layout.childCount > 0)
        assertTrue(layout.getChildAt(0) is android.widget.LinearLayout)
        // The second-to-last child is not a row, so a divider must sit between the last two rows.
        assertTrue(layout.getChildAt(layout.childCount - 2) !is android.widget.LinearLayout)
    }
}
