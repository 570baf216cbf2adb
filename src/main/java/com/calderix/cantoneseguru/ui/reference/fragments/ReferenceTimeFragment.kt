/*
 * Shows a reference screen that turns a clock time into a written Cantonese phrase with its
 * Jyutping, next to an analog clock, a digital readout and a list of time words. onCreateView
 * binds the views and sets up the toolbar for standalone or embedded use. It then builds the word
 * list and, once layout has run, sizes the clock, loads the current time and wires the hour and
 * minute pickers. The hours and minutes fields are the shared state: every picker change or "now"
 * action writes them and then calls setTime. setTime moves the clock hands, formats HH:mm and
 * passes both values to setChineseTime, which fills the phrase views.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.travijuu.numberpicker.library.NumberPicker
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.views.SimpleAnalogClock
import app.database.MeasureUnit
import app.database.ReferenceType
import helpers.MenuHelper
import java.util.Calendar
import java.util.Locale

/**
 * isDetails chooses between the embedded toolbar setup and the activity action bar setup; it is a
 * var so that a saved instance state can override the constructor value.
 */
class ReferenceTimeFragment(private val type: ReferenceType? = null, private var isDetails: Boolean = false) : CustomFragment() {

    /**
     * progressBar and toolbar are assigned in onCreateView, and progressBar is read again in the
     * post block and in onLayoutReady, so those must run only after onCreateView.
     */
    lateinit var progressBar: ProgressBar
    lateinit var mainLayout: FrameLayout
    lateinit var toolbar: Toolbar
    /**
     * Set only when isDetails is false; when embedded it stays null, so back navigation through it
     * does nothing.
     */
    private var activity: CustomActivity? = null
    private var scrollView: ScrollView? = null
    private var layoutTime: LinearLayout? = null
    private var layoutAnalogClock: FrameLayout? = null
    private var layoutVocabulary: LinearLayout? = null
    private var tabLayout: TabLayout? = null
    private var analogClock: SimpleAnalogClock? = null
    private var textViewTime: TextView? = null
    private var hourPicker: NumberPicker? = null
    private var minutePicker: NumberPicker? = null
    private var textViewChineseTimeAnalog1: TextView? = null
    private var textViewChineseTimeAnalog2: TextView? = null
    private var textViewChineseTimeDigital: TextView? = null
    private var textViewPinyinTimeAnalog1: TextView? = null
    private var textViewPinyinTimeAnalog2: TextView? = null
    private var textViewPinyinTimeDigital: TextView? = null
    private var cardViewAnalogTime: MaterialCardView? = null
    private var cardViewDigitalTime: MaterialCardView? = null
    private var cardViewAnalogClock: MaterialCardView? = null
    private var cardViewDigitalClock: MaterialCardView? = null
    private var cardViewVocabulary: MaterialCardView? = null
    private var cardViewMenu: MaterialCardView? = null

    /**
     * Resolved in onCreateView from the "type" argument, with ReferenceType.Time as the fallback.
     */
    private var referenceType: ReferenceType = ReferenceType.None
    /**
     * Selected time in 24-hour form, hours 0..23 and minutes 0..59; setTimeNow and the picker
     * listeners write it, and setTime reads both values.
     */
    private var hours: Int = 0
    private var minutes: Int = 0
    /**
     * Filled by setData and turned into rows by setVocabulary; the list order is the display
     * order.
     */
    private var timeVocabulary: List<MeasureUnit> = listOf()

    /**
     * Adds two tabs, 12-hour then 24-hour, and selects the first. Each tab is added before its
     * text is set, and the !! on the newTab results means the layout must contain tabsReference.
     */
    private fun setTabLayout() {
        val currentView = currentView
        tabLayout = currentView?.findViewById(R.id.tabsReference)

        val firstTab = tabLayout?.newTab()
        tabLayout?.addTab(firstTab!!)
        firstTab?.setText(Utils.getLocalizedString(context, R.string.tab_12_hours))
        val secondTab = tabLayout?.newTab()
        tabLayout?.addTab(secondTab!!)
        secondTab?.setText(Utils.getLocalizedString(context, R.string.tab_24_hours))
        tabLayout?.selectTab(tabLayout!!.getTabAt(0))

        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) { }
            override fun onTabReselected(tab: TabLayout.Tab) { }
            override fun onTabUnselected(tab: TabLayout.Tab) { }
        }

        tabLayout?.addOnTabSelectedListener(tabSelectedListener)
    }

    /**
     * Reads the hour of day and the minute from a Calendar in the default time zone, writes them
     * to both the fields and the pickers, then calls setTime directly instead of waiting for
     * picker callbacks.
     */
    private fun setTimeNow() {
        val calendar = Calendar.getInstance(Locale.ENGLISH)

        val h = calendar[Calendar.HOUR_OF_DAY]
        hours = h
        hourPicker?.setValue(h)

        val m = calendar[Calendar.MINUTE]
        minutes = m
        minutePicker?.setValue(m)

        setTime()
    }

    /**
     * Redraws everything from the hours and minutes fields: it scrolls to the top, sets the hand
     * angles, writes the zero-padded digital time and refreshes the Cantonese phrase.
     */
    @SuppressLint("SetTextI18n") private fun setTime() {
        scrollView?.scrollTo(0, 0)
        val clock = analogClock
        if (clock != null) {
            // Hands are rotated by the elapsed milliseconds (degrees per millisecond); seconds are always zero here
            val minuteMillis = minutes * 60000L
            val seconds = 0L
            val secondMillis = 1000L * seconds
            // Worked example for 3:30: (3 * 3600000 + 30 * 60000) / 120000 = 12600000 / 120000 =
            // 105 degrees. Afternoon hours are taken modulo 12, so 15:30 also gives 105.
            clock.hourHand.rotation = ((hours % 12) * 3600000L + minuteMillis + secondMillis + seconds) / 120000f
            // At 0.0001 degrees per millisecond, which is 6 degrees per minute, 30 minutes
            // (1800000 ms) gives 180 degrees.
            clock.minuteHand.rotation = (minuteMillis + secondMillis + seconds) * 0.0001f
            // 0.006 degrees per millisecond is 6 degrees per second.
            clock.secondHand.rotation = (secondMillis + seconds) * 0.006f
        }

        // Pads each part to two digits, so 9 hours and 5 minutes show as 09:05.
        val h = (if (hours < 10) "0" else "") + hours.toString()
        val m = (if (minutes < 10) "0" else "") + minutes.toString()
        textViewTime?.text = "$h:$m"

        // Passes analog = false, so from here only the digital phrase views are written.
        setChineseTime(hours, minutes, false)
    }

    /**
     * Builds the spoken time as HTML with colored spans and sets it on the phrase views; hour is
     * 0..23 and minute 0..59. The digital form reads hour 點 minute 分. The analog form counts
     * minutes past the hour up to 30 and minutes before the next hour beyond 30, and can fill a
     * second line with the other word order.
     */
    @SuppressLint("SetTextI18n") private fun setChineseTime(hour: Int, minute: Int, analog: Boolean) {
        var h: Int
        // Chooses the period word from the 24-hour value before any conversion. Each entry holds
        // the Chinese and the Jyutping joined by |, and hours 0..3 fall to the else case.
        val timeOfTheDay = when {
            4 <= hour && hour < 9 -> "朝早|jiu1 jou2"
            9 <= hour && hour < 12 -> "上晝|soeng6 zau3"
            12 <= hour && hour < 14 -> "中午|zung3 ng5"
            14 <= hour && hour < 18 -> "下晝|ha6 jau3"
            18 <= hour && hour < 24 -> "夜晚|je6 maan5"
            else -> "半夜|bun3 je6"
        }
        val chineseTimeOfTheDay = timeOfTheDay.split("|")[0]
        val pinyinTimeOfTheDay = timeOfTheDay.split("|")[1]
        // Converts to a 12-hour clock: 15 becomes 3, 12 stays 12, and 0 becomes 12.
        h = if (hour > 12) hour - 12 else hour
        h = if (h == 0) 12 else h

        // Opening font tags carrying color hex values; the strings below close them with </font>,
        // and Utils.toHtml turns the result into styled text.
        val chineseFont = "<font color='" + Utils.getHexColor(context, R.color.textGray) + "'>"
        val pinyinFont = "<font color='" + Utils.getHexColor(context, R.color.textPinyin) + "'>"
        val minuteFont = "<font color='" + Utils.getHexColor(context, R.color.timeChineseMinute) + "'>"
        val diffFont = "<font color='" + Utils.getHexColor(context, R.color.timeChineseEn) + "'>"
        var timeEn = ""
        // Chinese numerals indexed by their value (0..10)
        val chineseDigits = "零一二三四五六七八九十"

        var chineseH: String
        var chineseM: String
        var pinyinH: String
        var pinyinM: String
        var chineseTimeEn: String
        var pinyinTimeEn: String
        var start = 0
        if (!analog) {
            // Hours up to 10 index the numeral string directly. 11 and 12 become 十 followed by the
            // numeral of the second digit, so 11 gives "十 一".
            chineseH = if (h < 11) chineseDigits[h].toString() else "十 " + chineseDigits[h.toString()[1].toString().toInt()]
            // Minutes below 10 get a bracketed 零 prefix (7 gives (零)七), and 10 is 十. 11..19 are 十
            // plus the units digit. From 20 up it is the tens digit, 十, then the units digit, with
            // a units 零 dropped: 25 gives 二十五 and 40 gives 四十.
            chineseM = if (minute < 11) {
                if (minute < 10) "(零)" + chineseDigits[minute] else chineseDigits[minute].toString()
            } else if (minute < 20) {
                "十" + chineseDigits[minute.toString()[1].toString().toInt()]
            } else {
                val units = chineseDigits[minute.toString()[1].toString().toInt()].toString()
                chineseDigits[minute.toString()[0].toString().toInt()] + "十" + (if (units == "零") "" else units)
            }
            // Jyutping follows the same shape using Utils.jyutpingList, indexed by the same digit
            // values as chineseDigits, with words joined by spaces and a units entry equal to
            // "ling4" dropped.
            pinyinH = if (h < 11) Utils.jyutpingList[h] else Utils.jyutpingList[10] + " " + Utils.jyutpingList[h.toString()[1].toString().toInt()]
            pinyinM = if (minute < 11) {
                if (minute < 10) "(" + Utils.jyutpingList[0] + ") " + Utils.jyutpingList[minute] else Utils.jyutpingList[minute]
            } else if (minute < 20) {
                Utils.jyutpingList[10] + " " + Utils.jyutpingList[minute.toString()[1].toString().toInt()]
            } else {
                val units = Utils.jyutpingList[minute.toString()[1].toString().toInt()]
                Utils.jyutpingList[minute.toString()[0].toString().toInt()] + " " + Utils.jyutpingList[10] + " " + (if (units == "ling4") "" else units)
            }
            // Hour 2, from 2:xx or 14:xx, is written 兩 instead of the numeral.
            if (h == 2) {
                chineseH = "兩"
                pinyinH = "loeng5"
            }
            // Worked example for 15:07: 下晝三點(零)七分(鐘), where the period word, the minutes and the
            // trailing (鐘) each get their own color.
            if (minute > 0) {
                chineseTimeEn = chineseFont + chineseTimeOfTheDay + "</font>" + chineseH + "點" + minuteFont + chineseM + "分</font>" + pinyinFont + "(鐘)</font>"
                // The Jyutping parts are trimmed before joining, and the whole line passes through
                // Utils.toPinyinDisplay before the HTML conversion.
                pinyinTimeEn = "$pinyinTimeOfTheDay ${pinyinH.trim()} dim2 ${pinyinM.trim()} fan1 " + pinyinFont + "(zung1)</font>"
                textViewChineseTimeDigital?.text = Utils.toHtml(chineseTimeEn)
                textViewPinyinTimeDigital?.text =
                    Utils.toHtml(Utils.toPinyinDisplay(pinyinTimeEn, true))
            } else {
                chineseTimeEn =
                    chineseFont + chineseTimeOfTheDay + "</font>" + chineseH + "點(鐘)"
                pinyinTimeEn =
                    pinyinTimeOfTheDay + " " + pinyinH.trim() + " dim2" + " (zung1)"
                textViewChineseTimeDigital?.text = Utils.toHtml(chineseTimeEn)
                textViewPinyinTimeDigital?.text =
                    Utils.toHtml(Utils.toPinyinDisplay(pinyinTimeEn, true))
            }
        } else {
            // Past the half hour the count switches to minutes before the next hour: 3:45 gives
            // start 15 and h 4, and 12:40 gives start 20 and h 1. The period word still comes from
            // the original hour.
            if (minute > 30) {
                start = if (h < 12) 60 - minute else 60 - minute
                h = if (h < 12) h + 1 else 1
            } else start = minute

            // Numerals for h and start follow the digital rules, except that a start below 10 gets
            // no bracketed 零.
            chineseH = if (h < 11) chineseDigits[h].toString() else "十 " + chineseDigits[h.toString()[1].toString().toInt()]
            chineseM = if (start < 11) {
                chineseDigits[start].toString()
            } else if (start < 20) {
                "十" + chineseDigits[start.toString()[1].toString().toInt()]
            } else {
                val units = chineseDigits[start.toString()[1].toString().toInt()].toString()
                chineseDigits[start.toString()[0].toString().toInt()] + "十" + (if (units == "零") "" else units)
            }
            pinyinH = if (h < 11) Utils.jyutpingList[h] else Utils.jyutpingList[10] + " " + Utils.jyutpingList[h.toString()[1].toString().toInt()]
            pinyinM = if (start < 11) {
                if (start < 10) Utils.jyutpingList[start] else Utils.jyutpingList[start]
            } else if (start < 20) {
                Utils.jyutpingList[10] + " " + Utils.jyutpingList[start.toString()[1].toString().toInt()]
            } else {
                val units = Utils.jyutpingList[start.toString()[1].toString().toInt()]
                Utils.jyutpingList[start.toString()[0].toString().toInt()] + " " + Utils.jyutpingList[10] + " " + (if (units == "ling4") "" else units)
            }

            if (h == 2) {
                chineseH = "兩"
                pinyinH = "loeng5"
            }
            // A quarter and a half replace the numeric minutes with 一刻 and 半.
            if (start == 15) {
                chineseM = "一刻"
                pinyinM = "yī kè"
            } else if (start == 30) {
                chineseM = "半"
                pinyinM = "bàn"
            }

            val min: String
            val pinMin: String
            val pinyinMin: String
            // Up to 30 minutes, the minute word is bracketed and a bracketed linking word comes
            // before the count, but that word is left out at exactly 半. Beyond 30, 差 comes before
            // the count and 分 is not bracketed.
            if (minute < 31) {
                if (chineseM != "半") {
                    timeEn = diffFont + "(过)</font>"
                    pinyinMin = "(guò)"
                } else pinyinMin = ""
                min = "(分)"
                pinMin = "(fan1)"
            } else {
                timeEn = diffFont + "差</font>"
                pinyinMin = "chà"
                min = "分"
                pinMin = "fan1"
            }

            // The second line is hidden on every analog call and is shown again only when the time
            // is past the half hour with a nonzero start.
            textViewChineseTimeAnalog2?.visibility = View.GONE
            textViewPinyinTimeAnalog2?.visibility = View.GONE

            // start is 0 only on the exact hour, which falls through to the hour-only text at the
            // end.
            if (start > 0) {
                // Quarter and half phrases leave out the 分 word. After the period word, 3:15 reads
                // 三點(过)一刻(鐘), while 3:45 reads 四點差一刻(鐘) with a second line 差一刻四點(鐘).
                if (start == 15 || start == 30 || start == 45) {
                    chineseTimeEn = chineseH + "點" + minuteFont + timeEn + chineseM + "</font>" + pinyinFont + "(鐘)</font>"
                    pinyinTimeEn = "${pinyinH.trim()} dim2 $pinyinMin " + pinyinM.trim() + " $pinyinFont(zung1)</font>"
                    textViewChineseTimeAnalog1?.text =
                        Utils.toHtml(chineseFont + chineseTimeOfTheDay + "</font>" + chineseTimeEn.replace("  ", " "))
                    textViewPinyinTimeAnalog1?.text =
                        Utils.toHtml("$pinyinTimeOfTheDay ${pinyinTimeEn.replace("  ", " ")}")

                    // Before the hour, the second line puts the count first and the hour last.
                    if (minute > 30) {
                        chineseTimeEn = "$timeEn$minuteFont$chineseM</font>${chineseH}點$pinyinFont(鐘)</font>"
                        pinyinTimeEn = "$pinyinMin " + pinyinM.trim() + " " + pinyinH.trim() + " dim2 $pinyinFont(zung1)</font>"

                        textViewChineseTimeAnalog2?.text =
                            Utils.toHtml(chineseFont + chineseTimeOfTheDay + "</font>" + chineseTimeEn.replace("  ", " "))
                        textViewPinyinTimeAnalog2?.text =
                            Utils.toHtml("$pinyinTimeOfTheDay ${pinyinTimeEn.replace("  ", " ")}")
                        textViewChineseTimeAnalog2?.visibility = View.VISIBLE
                        textViewPinyinTimeAnalog2?.visibility = View.VISIBLE
                    }
                } else {
                    // Other minute counts keep the 分 word: 3:20 reads 三點(过)二十(分)(鐘), and 3:50
                    // reads 四點差十分(鐘) with 差十分四點(鐘) on the second line.
                    chineseTimeEn = chineseH + "點" + timeEn + minuteFont + chineseM + min + "</font>" + pinyinFont + "(鐘)</font>"
                    pinyinTimeEn = "${pinyinH.trim()} dim2 $pinyinMin " + pinyinM.trim() + " $pinMin $pinyinFont(zung1)</font>"
                    textViewChineseTimeAnalog1?.text =
                        Utils.toHtml(chineseFont + chineseTimeOfTheDay + "</font>" + chineseTimeEn.replace("  ", " "))
                    textViewPinyinTimeAnalog1?.text =
                        Utils.toHtml("$pinyinTimeOfTheDay ${pinyinTimeEn.replace("  ", " ")}")

                    if (minute > 30) {
                        chineseTimeEn =
                            timeEn + minuteFont + chineseM + min + "</font>" + chineseH + "點" + pinyinFont + "(鐘)</font>"
                        pinyinTimeEn = "$pinyinMin " + pinyinM.trim() + " $pinMin " + pinyinH.trim() + " dim2 $pinyinFont(zung1)</font>"
                        textViewChineseTimeAnalog2?.text =
                            Utils.toHtml(chineseFont + chineseTimeOfTheDay + "</font>" + chineseTimeEn.replace("  ", " "))
                        textViewPinyinTimeAnalog2?.text =
                            Utils.toHtml("$pinyinTimeOfTheDay ${pinyinTimeEn.replace("  ", " ")}")
                        textViewChineseTimeAnalog2?.visibility = View.VISIBLE
                        textViewPinyinTimeAnalog2?.visibility = View.VISIBLE
                    }
                }
            } else {
                // On the exact hour only the hour word is shown, as in the digital form.
                textViewChineseTimeAnalog1?.text =
                    Utils.toHtml(chineseFont + chineseTimeOfTheDay + "</font>" + chineseH + "點(鐘)")
                textViewPinyinTimeAnalog1?.text =
                    Utils.toHtml("$pinyinTimeOfTheDay ${pinyinH.trim()} dim2 (zung1)")
            }
        }
    }

    /**
     * Appends one tappable row per timeVocabulary entry to layoutVocabulary: the Chinese text
     * large in the Chinese font, then a line with colored Jyutping, a dash and the translation.
     * Rows are appended without clearing the container, so this runs once per created view and
     * after setData.
     */
    @SuppressLint("SetTextI18n") private fun setVocabulary() {
        // Returns without drawing anything when the fragment has no context.
        val context = context ?: return

        // These layout params objects are created once and shared by every separator, row and text
        // view built in the loop.
        val divider = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            Utils.dpToPx(
                context,
                1f
            ).toInt()
        )
        val view = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Row margins are 20dp left, 5dp top and bottom, and 10dp right.
        view.setMargins(
            Utils.dpToPx(context, 20f).toInt(),
            Utils.dpToPx(context, 5f).toInt(),
            Utils.dpToPx(context, 10f).toInt(),
            Utils.dpToPx(context, 5f).toInt()
        )
        view.gravity = Gravity.CENTER_VERTICAL
        val text = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        text.gravity = Gravity.START

        for (unit in timeVocabulary) {
            // The separator is added before each entry and is skipped for the entry equal to the
            // first item.
            if (unit != timeVocabulary.first()) {
                val separator = View(context)
                separator.layoutParams = divider
                separator.setBackgroundResource(R.drawable.separator_gradient_light)
                layoutVocabulary?.addView(separator)
            }
            val entryLayout = LinearLayout(context)
            entryLayout.orientation = LinearLayout.VERTICAL
            entryLayout.layoutParams = view
            // Tapping a row passes that entry's Chinese text to showChineseDetails.
            entryLayout.setOnClickListener {
                showChineseDetails(unit.chinese)
            }

            val chinese = TextView(context)
            chinese.text = unit.chinese
            chinese.setTextColor(Utils.getColor(context, R.color.textChinese))
            chinese.typeface = ResourcesCompat.getFont(context, R.font.chinese_font)
            chinese.textSize = 26f
            chinese.layoutParams = text
            entryLayout.addView(chinese)

            val pinyin = TextView(context)
            val hexPinyinColor = Utils.getHexColor(context, R.color.textPinyin)
            val pinyinText = Utils.toPinyinDisplay(unit.jyutping, true)
            val hexSeparatorColor = Utils.getHexColor(context, R.color.textSeparator)
            val sep = "—"
            // Jyutping, dash and translation share one TextView; the font color spans in the HTML
            // override the gray base color for the first two parts.
            pinyin.text = Utils.toHtml("<font color='$hexPinyinColor'>" + pinyinText + "</font> <font color='$hexSeparatorColor'>" + sep + "</font> " + unit.translation)
            pinyin.setTextColor(Utils.getColor(context, R.color.textGray))
            pinyin.textSize = 16f
            pinyin.layoutParams = text
            entryLayout.addView(pinyin)

            layoutVocabulary?.addView(entryLayout)
        }
    }

    /**
     * Builds the fixed list of time words shown by setVocabulary, each with Chinese text, Jyutping
     * and a translation taken from localized strings; every entry passes null as the fourth
     * MeasureUnit argument.
     */
    private fun setData() {
        val now = MeasureUnit(
            "而家",
            "ji4 gaa1",
            Utils.getLocalizedString(
                context,
                R.string.volume_now
            ),
            null
        )
        val morning = MeasureUnit(
            "朝早",
            "ziu1 zou2",
            Utils.getLocalizedString(
                context,
                R.string.morning
            ),
            null
        )
        val noon = MeasureUnit(
            "中午",
            "zung3 ng5",
            Utils.getLocalizedString(
                context,
                R.string.noon
            ),
            null
        )
        val night = MeasureUnit(
            "夜晚",
            "je6 maan5",
            Utils.getLocalizedString(
                context,
                R.string.nigth
            ),
            null
        )
        val midnight = MeasureUnit(
            "半夜",
            "bun3 je6",
            Utils.getLocalizedString(
                context,
                R.string.midnight
            ),
            null
        )
        val half = MeasureUnit(
            "半",
            "bun3",
            Utils.getLocalizedString(
                context,
                R.string.half_of_an_hour
            ),
            null
        )
        // The hour and minute translations are lowercased with Locale.ROOT, independent of the
        // device locale.
        val hour = MeasureUnit(
            "小時",
            "siu2 si4",
            Utils.getLocalizedString(
                context,
                R.string.hour
            ).lowercase(Locale.ROOT),
            null
        )
        val oneHour = MeasureUnit(
            "一小時",
            "jat1 siu2 si4",
            Utils.getLocalizedString(
                context,
                R.string.one_hour
            ),
            null
        )
        val minute = MeasureUnit(
            "分",
            "fan1",
            Utils.getLocalizedString(
                context,
                R.string.minute
            ).lowercase(Locale.ROOT),
            null
        )
        val second =
            MeasureUnit(
                "秒",
                "miu5",
                Utils.getLocalizedString(
                    context,
                    R.string.second
                ),
                null
            )
        val what = MeasureUnit(
            "而家幾點呀？",
            "ji4 gaa1 gei2 dim2 aa3?",
            Utils.getLocalizedString(
                context,
                R.string.what_time
            ),
            null
        )

        timeVocabulary = listOf(
            now,
            morning,
            noon,
            night,
            midnight,
            half,
            hour,
            oneHour,
            minute,
            second,
            what
        )
    }

    /**
     * Runs when isDetails is false and setHasOptionsMenu(true) was called: it inflates the now
     * menu and styles it through MenuHelper.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.now_menu, menu)
        MenuHelper.styleMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true for any item; only now_menu resets the time.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.now_menu) {
            setTimeNow()
        }

        return true
    }

    /**
     * Stores isDetails so that onCreateView can restore it after the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isDetails", isDetails)
    }

    /**
     * Binds every view, configures the toolbar, builds tabs and vocabulary data, and defers the
     * size-dependent setup and the first time load to a post block.
     */
    @SuppressLint("ClickableViewAccessibility") override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A saved value overrides the constructor value; without a saved state the field keeps its
        // current value.
        savedInstanceState?.let { isDetails = it.getBoolean("isDetails", isDetails) }
        val type = arguments?.getSerializable("type")
        // Anything in the "type" argument that is not a ReferenceType, including a missing
        // argument, gives ReferenceType.Time.
        referenceType = if (type is ReferenceType) type else ReferenceType.Time

        val view = inflater.inflate(R.layout.fragment_reference_time, container, false)
        currentView = view
        // The view stays transparent until the post block below has loaded the time.
        currentView?.alpha = 0f

        toolbar = view.findViewById(R.id.toolbar)
        // Standalone, the toolbar becomes the activity's action bar with a back arrow and the
        // options menu. Embedded, the toolbar carries the now menu itself and has no navigation
        // icon. Both paths end in setTimeNow.
        if (!isDetails) {
            // Throws ClassCastException if the host activity is not a CustomActivity.
            activity = requireActivity() as CustomActivity
            activity!!.setSupportActionBar(toolbar)
            activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity?.title =
                Utils.getLocalizedString(context, R.string.reference_time_clock)
            toolbar.title = Utils.getLocalizedString(context, R.string.reference_time_clock)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            setHasOptionsMenu(true)
        } else {
            toolbar.navigationIcon = null
            toolbar.title = Utils.getLocalizedString(context, R.string.reference_time_clock)
            toolbar.inflateMenu(R.menu.now_menu)
            toolbar.menu?.findItem(R.id.now_menu)?.setOnMenuItemClickListener {
                setTimeNow()
                true
            }
        }
        cardViewAnalogTime =
            currentView?.findViewById(R.id.cardViewAnalogTime)
        // Cards get elevation 14 on large screens and 7 otherwise; the !! means each card id must
        // exist in the layout.
        ViewCompat.setElevation(
            cardViewAnalogTime!!,
            if (Utils.isLargeScreen(context)) 14f else 7f
        )
        cardViewDigitalTime =
            currentView?.findViewById(R.id.cardViewDigitalTime)
        ViewCompat.setElevation(
            cardViewDigitalTime!!,
            if (Utils.isLargeScreen(context)) 14f else 7f
        )
        // Sets a fixed Jyutping line, formatted by Utils.toPinyinDisplay, when the view exists.
        val textView = currentView?.findViewById<TextView>(R.id.textViewAoMaTime)
        if (textView != null) textView.text = Utils.toPinyinDisplay(
            "ji4 gaa1 gei2 dim2 aa3",
            true
        )

        scrollView = currentView?.findViewById(R.id.scrollView)
        layoutTime = currentView?.findViewById(R.id.layoutTime)
        layoutAnalogClock = currentView?.findViewById(R.id.layoutAnalogClock)
        cardViewAnalogClock =
            currentView?.findViewById(R.id.cardViewAnalogClock)
        ViewCompat.setElevation(
            cardViewAnalogClock!!,
            if (Utils.isLargeScreen(context)) 14f else 7f
        )
        analogClock = currentView?.findViewById(R.id.analogClock)
        cardViewDigitalClock =
            currentView?.findViewById(R.id.cardViewDigitalClock)
        ViewCompat.setElevation(
            cardViewDigitalClock!!,
            if (Utils.isLargeScreen(context)) 14f else 7f
        )
        textViewTime = currentView?.findViewById(R.id.textViewTime)
        textViewChineseTimeAnalog1 =
            currentView?.findViewById(R.id.textViewChineseTimeAnalog1)
        textViewPinyinTimeAnalog1 =
            currentView?.findViewById(R.id.textViewPinyinTimeAnalog1)
        textViewChineseTimeAnalog2 =
            currentView?.findViewById(R.id.textViewChineseTimeAnalog2)
        textViewPinyinTimeAnalog2 =
            currentView?.findViewById(R.id.textViewPinyinTimeAnalog2)
        textViewChineseTimeDigital =
            currentView?.findViewById(R.id.textViewChineseTimeDigital)
        textViewPinyinTimeDigital =
            currentView?.findViewById(R.id.textViewPinyinTimeDigital)
        cardViewVocabulary =
            currentView?.findViewById(R.id.cardViewVocabulary)
        ViewCompat.setElevation(
            cardViewVocabulary!!,
            if (Utils.isLargeScreen(context)) 14f else 7f
        )
        layoutVocabulary = currentView?.findViewById(R.id.layoutVocabulary)
        cardViewMenu = currentView?.findViewById(R.id.materialCardViewMenu)
        // On tablets the menu card keeps its elevation and gets 10dp left, right and bottom
        // margins; otherwise it is flush with square corners. The safe cast gives null for other
        // parent layout types, and the margins are then skipped.
        val params = cardViewMenu?.layoutParams as? LinearLayout.LayoutParams
        if (Utils.isTablet()) {
            ViewCompat.setElevation(
                cardViewMenu!!,
                if (Utils.isLargeScreen(
                        context
                    )
                ) 14f else 7f
            )
            params?.setMargins(Utils.dpToPx(requireContext(), 10f).toInt(), 0, Utils.dpToPx(requireContext(), 10f).toInt(), Utils.dpToPx(requireContext(), 10f).toInt())
        } else {
            params?.setMargins(0, 0, 0, 0)
            cardViewMenu?.radius = 0f
        }

        hourPicker = currentView?.findViewById(R.id.hourPicker)
        minutePicker = currentView?.findViewById(R.id.minutePicker)
        // The !! requires currentView to be set before this line.
        progressBar = currentView!!.findViewById(R.id.progress_bar)

        // Tabs and the word list are prepared before layout, but the rows are only drawn in the
        // post block.
        setTabLayout()
        setData()

        // Runs after the first layout pass, when currentView has a width to size the clock from.
        currentView?.post {
            // The analog clock is a square taking half (tablet) or a third of the view width
            val size = if (Utils.isTablet()) currentView!!.width / 2 else currentView!!.width / 3
            layoutAnalogClock?.layoutParams?.width = size
            layoutAnalogClock?.layoutParams?.height = size
            cardViewAnalogClock?.radius = size.toFloat()
            // setTimeNow runs before the picker listeners are attached, so it calls setTime
            // itself; each later picker change writes its field and then redraws through setTime.
            setTimeNow()
            progressBar.visibility = View.GONE
            hourPicker?.setValueChangedListener { value, _ ->
                hours = value
                setTime()
            }
            // Wraps the hour picker: stepping past 23 goes to 0, and stepping below 0 goes to 23.
            hourPicker?.setLimitExceededListener { _, exceededValue ->
                if (exceededValue == 24) {
                    hourPicker?.setValue(0)
                } else if (exceededValue < 0) {
                    hourPicker?.setValue(23)
                }
            }
            minutePicker?.setValueChangedListener { value, _ ->
                minutes = value
                setTime()
            }
            // Same wrap for minutes: 60 goes to 0, and below 0 goes to 59.
            minutePicker?.setLimitExceededListener { _, exceededValue ->
                if (exceededValue == 60) {
                    minutePicker?.setValue(0)
                } else if (exceededValue < 0) {
                    minutePicker?.setValue(59)
                }
            }
            currentView?.alpha = 1f
            // The word rows are built last, after the view has been made visible.
            setVocabulary()
        }

        return view
    }

    // The handlers of the listener classes (FragmentClickListener, FragmentMenuItemListener,
    // FragmentRunnable, TimeFragmentCallback): each does what the matching lambda above does.
    companion object {
        /**
         * Forwards to the stored activity like the toolbar back arrow; it does nothing when that
         * field is null in embedded mode.
         */
        @JvmStatic
        fun onNavigationClick(fragment: ReferenceTimeFragment, view: View) {
            fragment.activity?.onBackPressed()
        }

        /**
         * Resets to the current time and reports the click as handled.
         */
        @JvmStatic
        fun onTimeNowMenuClick(fragment: ReferenceTimeFragment, item: MenuItem): Boolean {
            fragment.setTimeNow()
            return true
        }

        /**
         * Loads the current time, hides the progress bar and reveals the view; it does not size
         * the clock, attach picker listeners or build the word rows.
         */
        @JvmStatic
        fun onLayoutReady(fragment: ReferenceTimeFragment) {
            fragment.setTimeNow()
            fragment.progressBar.visibility = View.GONE
            fragment.currentView?.alpha = 1f
        }

        /**
         * Passes the unit's Chinese text to showChineseDetails, as the row click in setVocabulary
         * does.
         */
        @JvmStatic
        fun onVocabularyItemClick(fragment: ReferenceTimeFragment, unit: MeasureUnit, view: View) {
            fragment.showChineseDetails(unit.chinese)
        }

        /**
         * Stores the new hour and redraws through setTime.
         */
        @JvmStatic
        fun onHourChanged(fragment: ReferenceTimeFragment, value: Int, type: com.travijuu.numberpicker.library.Enums.ActionEnum) {
            fragment.hours = value
            fragment.setTime()
        }

        /**
         * Stores the new minute and redraws through setTime.
         */
        @JvmStatic
        fun onMinuteChanged(fragment: ReferenceTimeFragment, value: Int, type: com.travijuu.numberpicker.library.Enums.ActionEnum) {
            fragment.minutes = value
            fragment.setTime()
        }

        /**
         * Applies the same wrap as the hour limit listener, looking only at value.
         */
        @JvmStatic
        fun onHourLimitExceeded(fragment: ReferenceTimeFragment, limit: Int, value: Int) {
            if (value == 24) fragment.hourPicker?.setValue(0) else if (value < 0) fragment.hourPicker?.setValue(23)
        }

        /**
         * Applies the same wrap as the minute limit listener, looking only at value.
         */
        @JvmStatic
        fun onMinuteLimitExceeded(fragment: ReferenceTimeFragment, limit: Int, value: Int) {
            if (value == 60) fragment.minutePicker?.setValue(0) else if (value < 0) fragment.minutePicker?.setValue(59)
        }
    }
}
