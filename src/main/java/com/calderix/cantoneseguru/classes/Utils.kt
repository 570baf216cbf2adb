package com.calderix.cantoneseguru.classes

import app.database.AudioFetchJob
import app.database.AudioRequest
import app.database.CantoneseData
import app.database.DrawingStudy
import app.database.ExerciseType
import app.database.Lesson
import app.database.ResourceDrawableGetter
import app.database.SessionData
import app.database.SessionItem

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Spanned
import android.util.Base64
import android.util.Log
import android.util.Size
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mikhaellopez.circularprogressbar.CircularProgressBar

import com.calderix.cantoneseguru.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * App-wide helpers, all in the companion: resources and colours, screen and theme checks, dialogs
 * and messages, logging, dates, romanisation, audio, cursor readers and the saved state of study
 * sessions. Members that need a Context accept null and fall back to the Application; dialogs
 * without an activity fall back to a toast.
 */
class Utils {
    /**
     * A number written in Chinese characters with its Jyutping reading, e.g. 12 gives 十二 and
     * "sap6 ji6".
     */
    class ChineseNumber(val chinese: String, val jyutping: String)

    companion object {
        private const val TAG = "CantoneseGuru"

        /** Every date text in the app is built with this pattern and an English locale. */
        private const val DATE_PATTERN = "dd/MM/yyyy"

        /** .NET ticks (100 ns units) between 0001-01-01 and 1970-01-01, used by the Xamarin data. */
        private const val TICKS_AT_EPOCH = 621355968000000000L

        /** A stored date above this is in .NET ticks rather than in milliseconds. */
        private const val TICKS_THRESHOLD = 100000000000000000L

        // ---------------------------------------------------------------------------------------
        // Context and resources
        // ---------------------------------------------------------------------------------------

        private fun ctx(context: Context?): Context =
            context ?: ApplicationController.instance

        private val preferences get() = ApplicationController.instance.preferences

        fun getString(context: Context?, resId: Int): String {
            return try {
                ctx(context).getString(resId)
            } catch (e: Resources.NotFoundException) {
                logError("getString($resId)", e)
                ""
            }
        }

        /** The resources of the context already carry the interface language MainActivity applied. */
        fun getLocalizedString(context: Context?, resId: Int): String = getString(context, resId)

        fun getStringResource(context: Context?, resId: Int): String = getString(context, resId)

        fun getStringRes(context: Context?, resId: Int): String = getString(context, resId)

        fun getResourceString(context: Context?, resId: Int): String = getString(context, resId)

        fun getResString(context: Context?, resId: Int): String = getString(context, resId)

        fun getStringById(context: Context?, resId: Int): String = getString(context, resId)

        fun localizedString(context: Context?, resId: Int): String = getString(context, resId)

        fun getLabel(context: Context?, resId: Int): String = getString(context, resId)

        /**
         * The plurals texts hold a "$" that callers replace with the count, so the resource is
         * read with 1 for a "singular" resource and 2 for any other.
         */
        fun getQuantityString(context: Context?, resId: Int): String {
            val resources = ctx(context).resources
            return try {
                val quantity = if (resources.getResourceEntryName(resId).contains("singular")) 1 else 2
                resources.getQuantityString(resId, quantity)
            } catch (e: Resources.NotFoundException) {
                logError("getQuantityString($resId)", e)
                ""
            }
        }

        fun loadDrawable(context: Context?, resId: Int, resources: Resources): Drawable? =
            ResourcesCompat.getDrawable(resources, resId, ctx(context).theme)

        fun getColor(context: Context?, resId: Int): Int = ContextCompat.getColor(ctx(context), resId)

        fun getColorCompat(context: Context?, resId: Int): Int = getColor(context, resId)

        fun getColorResource(context: Context?, resId: Int): Int = getColor(context, resId)

        fun getColorInt(context: Context?, resId: Int): Int = getColor(context, resId)

        fun getColorById(context: Context?, resId: Int): Int = getColor(context, resId)

        fun colorOf(context: Context?, resId: Int): Int = getColor(context, resId)

        fun resolveColor(context: Context?, resId: Int): Int = getColor(context, resId)

        /** The colour resource as resolved against the theme of the given context. */
        fun getThemeColor(context: Context?, resId: Int): Int =
            ResourcesCompat.getColor(ctx(context).resources, resId, ctx(context).theme)

        /** "#RRGGBB", for use in HTML font tags. */
        fun getColorHex(context: Context?, resId: Int): String =
            String.format("#%06X", 0xFFFFFF and getColor(context, resId))

        fun getHexColor(context: Context?, resId: Int): String = getColorHex(context, resId)

        fun colorHex(context: Context?, resId: Int): String = getColorHex(context, resId)

        fun dpToPx(context: Context?, dp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx(context).resources.displayMetrics)

        fun dpsToPixels(context: Context?, dp: Float): Float = dpToPx(context, dp)

        fun dp(context: Context?, dp: Float): Float = dpToPx(context, dp)

        fun zoomX(context: Context?, dp: Float): Float = dpToPx(context, dp)

        // ---------------------------------------------------------------------------------------
        // Reference data (the tables live in CantoneseData)
        // ---------------------------------------------------------------------------------------

        /** Jyutping of 零 to 十, so the index is the digit value: jyutpingList[3] is "saam1". */
        @Suppress("UNCHECKED_CAST")
        val jyutpingList: List<String>
            get() = CantoneseData.jyutpingList as List<String>

        /** The years of each zodiac animal, indexed by year % 12. */
        @Suppress("UNCHECKED_CAST")
        val zodiacYears: List<String>
            get() = CantoneseData.zodiacYears as List<String>

        /** The zodiac animals in Chinese, indexed by year % 12. */
        @Suppress("UNCHECKED_CAST")
        val animalNames: List<String>
            get() = CantoneseData.zodiacAnimals as List<String>

        /** The highlighted icon of each zodiac animal, indexed by year % 12. */
        @Suppress("UNCHECKED_CAST")
        val animalIconsSelected: List<Int>
            get() = CantoneseData.zodiacIconsSecondary as List<Int>

        // ---------------------------------------------------------------------------------------
        // Screen, theme and window
        // ---------------------------------------------------------------------------------------

        /** A tablet has a smallest screen width of at least 600 dp. */
        fun isTablet(context: Context?): Boolean =
            ctx(context).resources.configuration.smallestScreenWidthDp >= 600

        fun isTablet(): Boolean = isTablet(null)

        fun isTabletLayout(): Boolean = isTablet()

        fun usesTabletLayout(): Boolean = isTablet()

        /** Tablets show the lists and their contents side by side. */
        fun isTwoPaneLayout(): Boolean = isTablet()

        fun isTwoPane(): Boolean = isTablet()

        fun isDualScreen(): Boolean = isTablet()

        /** Phones are locked to portrait; tablets may rotate. */
        fun canRotate(): Boolean = isTablet()

        /** On tablets the secondary screens open as popups over the main screen. */
        fun isPopupMode(): Boolean = isTablet()

        fun usePopups(): Boolean = isTablet()

        fun usePopupDetails(): Boolean = isTablet()

        fun shouldUsePopup(): Boolean = isTablet()

        /** In the two-pane layout the contents pane stays open whatever happens to its list. */
        fun isRestricted(): Boolean = isTablet()

        /** The two-pane layout shows the selected list, so that list is refreshed in place. */
        fun useDrawingList(): Boolean = isTablet()

        fun isLargeScreen(context: Context?): Boolean =
            (ctx(context).resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE

        fun isLargeScreen(): Boolean = isLargeScreen(null)

        /** The current width, which follows the orientation, is at least 600 dp. */
        fun isWide(context: Context?): Boolean = ctx(context).resources.configuration.screenWidthDp >= 600

        fun isWideScreen(): Boolean = isWide(null)

        fun getOrientation(context: Context?): Int = ctx(context).resources.configuration.orientation

        /** Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2). */
        fun getDisplayMode(context: Context?): Int = getOrientation(context)

        fun getScreenSize(activity: Activity, context: Context?): Size {
            val metrics = (context ?: activity).resources.displayMetrics
            return Size(metrics.widthPixels, metrics.heightPixels)
        }

        /**
         * Night mode as forced by the app setting, or else as the context's configuration has it
         * (MainActivity.updateNightMode sets AppCompatDelegate).
         */
        fun isDarkMode(context: Context?): Boolean {
            return when (AppCompatDelegate.getDefaultNightMode()) {
                AppCompatDelegate.MODE_NIGHT_YES -> true
                AppCompatDelegate.MODE_NIGHT_NO -> false
                else -> (ctx(context).resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
            }
        }

        fun isNightMode(context: Context?): Boolean = isDarkMode(context)

        fun isDarkTheme(context: Context?): Boolean = isDarkMode(context)

        fun getDarkModeStatus(context: Context?): Boolean = isDarkMode(context)

        fun isInverseTheme(context: Context?): Boolean = isDarkMode(context)

        /** Cards get the higher elevation (14 rather than 7) in the dark theme. */
        fun useHighElevation(context: Context?): Boolean = isDarkMode(context)

        fun isRounded(context: Context?): Boolean = isDarkMode(context)

        /**
         * Called before setContentView. A popup closes when touched outside; a full screen is
         * locked to portrait on phones.
         */
        fun setupWindow(activity: Activity, isPopup: Boolean) {
            if (isPopup) {
                activity.setFinishOnTouchOutside(true)
            } else if (!isTablet(activity)) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        fun configureWindow(activity: Activity, isPopup: Boolean) = setupWindow(activity, isPopup)

        fun configureActivity(activity: Activity, isPopup: Boolean) = setupWindow(activity, isPopup)

        fun setupActivity(activity: Activity, isPopup: Boolean) = setupWindow(activity, isPopup)

        fun setPopupMode(activity: Activity, isPopup: Boolean) = setupWindow(activity, isPopup)

        fun isDebug(): Boolean =
            (ApplicationController.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

        // ---------------------------------------------------------------------------------------
        // Views
        // ---------------------------------------------------------------------------------------

        fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            params.setMargins(left, top, right, bottom)
            view.layoutParams = params
        }

        fun tintMenuItem(color: Int, item: MenuItem) {
            val icon = item.icon ?: return
            val wrapped = DrawableCompat.wrap(icon).mutate()
            DrawableCompat.setTint(wrapped, color)
            item.icon = wrapped
        }

        fun hapticFeedback(view: View) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }

        /** A short press-in and back, on the answer card that was tapped. */
        fun animateClick(view: View?) {
            if (view == null) return
            view.animate().cancel()
            view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(80).withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(80).start()
            }.start()
        }

        /** A rectangle of the given size with rounded corners, for the writing grids. */
        fun roundedRectPath(width: Int, height: Int, rx: Float, ry: Float): Path {
            val path = Path()
            path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), rx, ry, Path.Direction.CW)
            return path
        }

        fun getRoundedRectPath(width: Int, height: Int, rx: Float, ry: Float): Path =
            roundedRectPath(width, height, rx, ry)

        /** value is a percentage; animated bars fill over 800 ms. */
        fun animateProgressBar(progressBar: CircularProgressBar, value: Int, animate: Boolean) {
            progressBar.progressMax = 100f
            if (animate) {
                progressBar.setProgressWithAnimation(value.toFloat(), 800L)
            } else {
                progressBar.progress = value.toFloat()
            }
        }

        fun animateProgressBar(progressBar: ProgressBar, value: Int, animate: Boolean) {
            progressBar.max = 100
            if (animate) {
                ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, value).setDuration(800L).start()
            } else {
                progressBar.progress = value
            }
        }

        fun setCircularProgress(progressBar: CircularProgressBar, value: Int) {
            progressBar.progress = value.toFloat()
        }

        fun setProgressValue(progressBar: CircularProgressBar, value: Int) {
            progressBar.setProgressWithAnimation(value.toFloat(), 300L)
        }

        fun setProgress(progressBar: RoundCornerProgressBar, value: Int) {
            progressBar.setProgress(value.toFloat())
        }

        fun setProgressAnimated(progressBar: RoundCornerProgressBar, value: Int) = setProgress(progressBar, value)

        fun setRoundProgress(progressBar: RoundCornerProgressBar, value: Int) = setProgress(progressBar, value)

        fun updateProgress(progressBar: RoundCornerProgressBar, value: Int) = setProgress(progressBar, value)

        fun setProgressSize(progressBar: RoundCornerProgressBar, max: Int) {
            progressBar.max = max.toFloat()
        }

        // ---------------------------------------------------------------------------------------
        // HTML and text
        // ---------------------------------------------------------------------------------------

        fun fromHtml(text: String?): Spanned =
            HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        /** Also draws the images the help texts name in <img src='drawable_name'>. */
        fun fromHtml(context: Context?, text: String?): Spanned =
            HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY, ResourceDrawableGetter(ctx(context)), null)

        fun toHtml(text: String?): Spanned = fromHtml(text)

        fun formatText(text: String?): Spanned = fromHtml(text)

        /** Section titles start with a capital and end with a colon, e.g. "hanzi" gives "Hanzi:". */
        fun formatTitle(text: String): String {
            val title = text.trim().trimEnd(':').replaceFirstChar { it.titlecase(Locale.getDefault()) }
            return "$title:"
        }

        /** Lower case without diacritics, so "Ràng" and "rang" match. */
        fun normalizeText(text: String?): String {
            val decomposed = Normalizer.normalize(text ?: "", Normalizer.Form.NFD)
            return decomposed.replace(Regex("\\p{M}+"), "").lowercase(Locale.getDefault())
        }

        fun normalize(text: String?): String = normalizeText(text)

        /** The text of a translation search, as compared with the lowered translations. */
        fun normalizeSearchText(text: String): String =
            text.lowercase(Locale.getDefault()).replace(Regex("[;,|]"), " ").replace(Regex("\\s+"), " ").trim()

        /** The search as a GLOB term: lower case, with the GLOB wildcards taken literally. */
        fun toGlobPattern(text: String): String {
            val sb = StringBuilder()
            for (c in normalizeSearchText(text)) {
                when (c) {
                    '*', '?', '[', ']' -> sb.append('[').append(c).append(']')
                    else -> sb.append(c)
                }
            }
            return sb.toString()
        }

        /** The searched text as it appears after the match label, in quotes. */
        fun formatLabel(text: String): String = "\u201c" + text.trim() + "\u201d"

        /** Decodes HTML entities such as &uuml; that some translations are stored with. */
        fun convertText(text: String?): String {
            val value = text ?: ""
            return if (value.contains('&')) fromHtml(value).toString() else value
        }

        /** A word of a read text without spaces or punctuation around it. */
        fun normalizeWord(word: String): String =
            word.replace(Regex("[\\s\\p{P}\\p{S}]+"), "")

        /** Removes HTML tags, bracketed notes and repeated spaces from a definition. */
        fun cleanDefinition(text: String?): String =
            (text ?: "").replace(Regex("<[^>]*>"), "")
                .replace(Regex("\\[[^\\]]*\\]"), "")
                .replace(Regex("\\s+"), " ")
                .trim()

        /** Drops the empty items of a separated list, e.g. "A,, B ," with "," gives "A, B". */
        fun cleanSeparators(text: String, separator: String): String =
            text.split(separator).map { it.trim() }.filter { it.isNotEmpty() }.joinToString("$separator ")

        /** Drops repeated items of a separated list, e.g. "A, B, A" with "," gives "A, B". */
        fun removeDuplicates(text: String, separator: String): String =
            text.split(separator).map { it.trim() }.filter { it.isNotEmpty() }.distinct().joinToString("$separator ")

        fun removeDoubleSpaces(text: String): String = text.replace(Regex(" {2,}"), " ").trim()

        /** Romanisation without its tone numbers, e.g. "nei5 hou2" gives "nei hou". */
        fun removeTones(text: String): String = text.replace(Regex("(?<=[A-Za-z])[1-6]"), "")

        fun toPlainPinyin(text: String): String = removeTones(text)

        /** A Jyutping syllable without its tone, as the toneless column stores it. */
        fun convertJyutping(syllable: String): String = removeTones(syllable.trim().lowercase(Locale.ROOT))

        /** Readings joined with "|" are listed with ", ", the form the callers split on. */
        fun normalizeRomanization(text: String?): String =
            (text ?: "").split("|").map { removeDoubleSpaces(it) }.filter { it.isNotEmpty() }.joinToString(", ")

        /** The tokens of an example sentence, which are separated by spaces. */
        fun splitPinyin(text: String): List<String> = text.split(Regex("[\\s\u3000]+")).filter { it.isNotEmpty() }

        /**
         * Example readings may be tokens "word@reading": only the reading is kept. Without
         * keepTags, HTML tags are removed as well.
         */
        fun stripMarkup(text: String?, keepTags: Boolean): String {
            var value = splitPinyin(text ?: "").joinToString(" ") { if (it.contains("@")) it.substringAfterLast("@") else it }
            if (!keepTags) value = value.replace(Regex("<[^>]*>"), "")
            return value
        }

        /** User text sent to the feedback service: control characters removed, lines kept. */
        fun sanitize(text: String): String =
            text.replace(Regex("[\\p{Cntrl}&&[^\n\t]]"), "").trim()

        /** User text embedded in the HTML of the feedback mail: markup escaped, lines as <br>. */
        fun encodeParam(text: String): String =
            sanitize(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>")

        /**
         * Splits a phrase into the dictionary words it contains, longest first, reading from the
         * start or, with fromEnd, from the end. Each part is "word@position" (position from 1);
         * a part that is no dictionary word ends with "@". maxLength bounds the word length;
         * includeSingles also gives single characters a position.
         */
        fun splitWords(maxLength: Int, phrase: String, fromEnd: Boolean, includeSingles: Boolean): List<String> {
            val words = ApplicationController.instance.ado.pinyinIndex
            val parts = ArrayList<String>()
            if (!fromEnd) {
                var start = 0
                while (start < phrase.length) {
                    var length = minOf(maxLength, phrase.length - start)
                    while (length > 1 && !words.containsKey(phrase.substring(start, start + length))) length--
                    val word = phrase.substring(start, start + length)
                    parts.add(if (length > 1 || includeSingles) "$word@${start + 1}" else "$word@")
                    start += length
                }
            } else {
                var end = phrase.length
                while (end > 0) {
                    var length = minOf(maxLength, end)
                    while (length > 1 && !words.containsKey(phrase.substring(end - length, end))) length--
                    val word = phrase.substring(end - length, end)
                    parts.add(0, if (length > 1 || includeSingles) "$word@${end - length + 1}" else "$word@")
                    end -= length
                }
            }
            return parts
        }

        // ---------------------------------------------------------------------------------------
        // Romanisation
        // ---------------------------------------------------------------------------------------

        private val jyutpingInitials = listOf("ng", "gw", "kw", "b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h", "w", "z", "c", "s", "j")

        /** A Jyutping syllable with an optional tone number, not inside a word, number or colour. */
        private val jyutpingSyllable = Regex("(?<![A-Za-z0-9#&])([a-z]+)([1-6])?(?![A-Za-z0-9])")

        /**
         * One Jyutping syllable in Yale: z, c, j become j, ch, y; the final aa alone becomes a;
         * eo and oe become eu. Low tones (4 to 6) take an h after the vowels. With toneMarks the
         * tone is a diacritic on the first vowel (macron 1, acute 2 and 5, grave 4); otherwise
         * the tone number stays at the end.
         */
        private fun syllableToYale(base: String, tone: Int, toneMarks: Boolean): String {
            var initial = ""
            var final = base
            if (base != "m" && base != "ng") {
                for (candidate in jyutpingInitials) {
                    if (base.startsWith(candidate) && base.length > candidate.length) {
                        initial = candidate
                        final = base.substring(candidate.length)
                        break
                    }
                }
            }
            var yaleInitial = when (initial) {
                "z" -> "j"
                "c" -> "ch"
                "j" -> "y"
                else -> initial
            }
            if (yaleInitial == "y" && final.startsWith("yu")) yaleInitial = ""
            var yaleFinal = if (final == "aa") "a" else final.replace("eo", "eu").replace("oe", "eu")
            val firstVowel = yaleFinal.indexOfFirst { it in "aeiou" }
            if (tone in 4..6) {
                var end = if (firstVowel < 0) yaleFinal.length else firstVowel
                while (end < yaleFinal.length && yaleFinal[end] in "aeiouy") end++
                yaleFinal = yaleFinal.substring(0, end) + "h" + yaleFinal.substring(end)
            }
            if (!toneMarks) {
                return yaleInitial + yaleFinal + (if (tone > 0) tone.toString() else "")
            }
            val mark = when (tone) {
                1 -> "\u0304"
                2, 5 -> "\u0301"
                4 -> "\u0300"
                else -> ""
            }
            if (mark.isNotEmpty()) {
                val at = if (firstVowel >= 0) firstVowel else 0
                yaleFinal = yaleFinal.substring(0, at + 1) + mark + yaleFinal.substring(at + 1)
            }
            return Normalizer.normalize(yaleInitial + yaleFinal, Normalizer.Form.NFC)
        }

        private fun toYale(text: String, toneMarks: Boolean): String =
            jyutpingSyllable.replace(text) { match ->
                // Only syllables with a tone number are readings; other words (HTML, English) stay.
                if (match.groupValues[2].isEmpty()) match.value
                else syllableToYale(match.groupValues[1], match.groupValues[2].toInt(), toneMarks)
            }

        /** Jyutping, with or without tone numbers, in Yale with tone marks. */
        fun jyutpingToYale(text: String): String =
            jyutpingSyllable.replace(text.lowercase(Locale.ROOT)) { match ->
                syllableToYale(match.groupValues[1], match.groupValues[2].toIntOrNull() ?: 0, true)
            }

        /**
         * Jyutping in the romanisation the user chose (transcription: 0 Jyutping, otherwise
         * Yale). Yale gets tone marks with toneMarks, tone numbers without. HTML tags and words
         * without a tone number are left as they are.
         */
        fun formatRomanization(text: String?, toneMarks: Boolean): String {
            val value = text ?: ""
            return if (preferences.transcription == 0) value else toYale(value, toneMarks)
        }

        fun formatPinyin(text: String?, toneMarks: Boolean): String = formatRomanization(text, toneMarks)

        fun formatJyutping(text: String?, toneMarks: Boolean): String = formatRomanization(text, toneMarks)

        fun formatTranscription(text: String?, toneMarks: Boolean): String = formatRomanization(text, toneMarks)

        fun toPinyinDisplay(text: String?, toneMarks: Boolean): String = formatRomanization(text, toneMarks)

        // ---------------------------------------------------------------------------------------
        // Chinese numbers
        // ---------------------------------------------------------------------------------------

        private val chineseDigits = listOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")

        /** A number below 10000 in characters; leading 一十 is kept only inside a larger number. */
        private fun smallNumeral(n: Int, inside: Boolean): String {
            val units = listOf("千", "百", "十", "")
            val values = listOf(1000, 100, 10, 1)
            val sb = StringBuilder()
            var zero = false
            for (i in values.indices) {
                val digit = n / values[i] % 10
                if (digit == 0) {
                    if (sb.isNotEmpty()) zero = true
                    continue
                }
                if (zero) {
                    sb.append("零")
                    zero = false
                }
                if (!(digit == 1 && values[i] == 10 && sb.isEmpty() && !inside)) sb.append(chineseDigits[digit])
                sb.append(units[i])
            }
            return sb.toString()
        }

        /** The number in Chinese characters, e.g. 12 gives 十二, 105 gives 一百零五, 20000 gives 二萬. */
        fun toChineseNumeral(number: Int): String {
            if (number == 0) return "零"
            if (number < 0) return "負" + toChineseNumeral(-number)
            val parts = listOf(100000000 to "億", 10000 to "萬", 1 to "")
            val sb = StringBuilder()
            var rest = number
            for ((value, unit) in parts) {
                val group = rest / value
                rest %= value
                if (group == 0) continue
                if (sb.isNotEmpty() && group < 1000) sb.append("零")
                sb.append(smallNumeral(group, sb.isNotEmpty())).append(unit)
            }
            return sb.toString()
        }

        /** The number in characters with its Jyutping, read character by character. */
        fun numberToChinese(number: Int): ChineseNumber {
            val chinese = toChineseNumeral(number)
            val readings = CantoneseData.jyutpingMap as Map<*, *>
            val jyutping = chinese.map { readings[it.toString()]?.toString() ?: "" }
                .filter { it.isNotEmpty() }
                .joinToString(" ")
            return ChineseNumber(chinese, jyutping)
        }

        // ---------------------------------------------------------------------------------------
        // Dates
        // ---------------------------------------------------------------------------------------

        fun formatDate(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.ENGLISH).format(Date(time))

        fun toDate(time: Long): Date = Date(time)

        fun currentDate(): Date = Date()

        fun today(): Date = Date()

        /** Today as "dd/MM/yyyy". */
        fun todayText(): String = formatDate(System.currentTimeMillis(), DATE_PATTERN)

        fun todayString(): String = todayText()

        fun getTodayDate(): String = todayText()

        fun getCurrentDate(): String = todayText()

        /** Local midnight of today, in milliseconds. */
        fun getStartOfDay(): Long {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        fun todayTimestamp(): Long = getStartOfDay()

        private fun weekStart(weeksBack: Int): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = getStartOfDay()
            calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
            if (calendar.timeInMillis > getStartOfDay()) calendar.add(Calendar.WEEK_OF_YEAR, -1)
            calendar.add(Calendar.WEEK_OF_YEAR, -weeksBack)
            return calendar.timeInMillis
        }

        /** In the current calendar week, up to now. */
        fun isThisWeek(date: Date): Boolean = date.time >= weekStart(0) && date.time <= System.currentTimeMillis()

        fun isLastWeek(date: Date): Boolean = date.time >= weekStart(1) && date.time < weekStart(0)

        private fun ticksToMillis(value: Long): Long =
            if (value > TICKS_THRESHOLD) (value - TICKS_AT_EPOCH) / 10000L else value

        /** A date of the cloud data in milliseconds; the Xamarin app stored .NET ticks. */
        fun convertDate(date: Long, xamarin: Boolean): Long = if (xamarin) ticksToMillis(date) else date

        /** A date of a backup line in milliseconds, ticks being converted when normalize is set. */
        fun dateToLong(date: Long, normalize: Boolean): Long = if (normalize) ticksToMillis(date) else date

        fun toTimestamp(date: Long, normalize: Boolean): Long = dateToLong(date, normalize)

        /** The date as an SQL literal (milliseconds). */
        fun toSqlDate(date: Long, normalize: Boolean): String = dateToLong(date, normalize).toString()

        // ---------------------------------------------------------------------------------------
        // Logging (analytics and crash reporting live outside the app: they only log)
        // ---------------------------------------------------------------------------------------

        fun log(message: Any?) {
            Log.i(TAG, message.toString())
        }

        fun debugLog(message: String) {
            Log.d(TAG, message)
        }

        fun debug_msg(message: String) {
            Log.d(TAG, message)
        }

        fun logError(message: Any?) {
            Log.e(TAG, message.toString())
        }

        fun logError(message: String, error: Throwable?) {
            Log.e(TAG, message, error)
        }

        /** A failed statement: the error, where it happened and the SQL. */
        fun logError(error: Any?, where: String, sql: String) {
            val message = "$where: $error\n$sql"
            if (error is Throwable) Log.e(TAG, message, error) else Log.e(TAG, message)
        }

        fun logSqlError(error: Any?, where: String, sql: String) = logError(error, where, sql)

        fun logException(error: Throwable) {
            Log.e(TAG, error.toString(), error)
        }

        fun logException(message: String, error: Throwable?) = logError(message, error)

        fun logException(error: Any?, where: String, sql: String) = logError(error, where, sql)

        fun handleException(error: Throwable) = logException(error)

        fun reportError(item: Any?) {
            Log.e(TAG, "Error with $item")
        }

        fun logEvent(category: String, name: String, value: String) {
            Log.i(TAG, "EVENT $category / $name: $value")
        }

        fun getSubscriptionStatus(): String = if (preferences.activeSubscription) "subscribed" else "free"

        fun getSubscriptionType(): String =
            if (preferences.activeSubscription) "type${preferences.subscriptionType}" else "none"

        // ---------------------------------------------------------------------------------------
        // Messages and dialogs
        // ---------------------------------------------------------------------------------------

        private fun host(activity: Activity?): Activity? {
            return if (activity == null || activity.isFinishing) null else activity
        }

        /**
         * A dialog with an icon, an optional title, the HTML message in textSize sp and one
         * button. Without a usable activity the message is shown as a toast.
         */
        private fun showMessageDialog(
            activity: Activity?,
            icon: Int?,
            title: String?,
            message: String,
            buttonText: String? = null,
            textSize: Int = 16,
            onDismiss: (() -> Unit)? = null,
        ) {
            // A worker thread (a server's answer) gets its dialog on the main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Handler(Looper.getMainLooper()).post { showMessageDialog(activity, icon, title, message, buttonText, textSize, onDismiss) }
                return
            }
            val host = host(activity)
            if (host == null) {
                showToast(null, fromHtml(message).toString())
                onDismiss?.invoke()
                return
            }
            val builder = AlertDialog.Builder(host)
            if (icon != null && icon != 0) builder.setIcon(icon)
            if (!title.isNullOrEmpty()) builder.setTitle(fromHtml(title))
            builder.setMessage(fromHtml(message))
            builder.setPositiveButton(buttonText ?: host.getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
            builder.setOnDismissListener { onDismiss?.invoke() }
            val dialog = builder.show()
            dialog.findViewById<TextView>(android.R.id.message)?.textSize = textSize.toFloat()
        }

        fun showToast(context: Context?, text: String) {
            Toast.makeText(ctx(context), text, Toast.LENGTH_SHORT).show()
        }

        fun showSnackbar(view: View, text: String) {
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
        }

        fun showMessage(activity: Activity?, message: String) = showMessageDialog(activity, null, null, message)

        /** A short confirmation shown without a dialog. */
        fun showMessage(message: String, icon: Int) {
            showToast(null, fromHtml(message).toString())
        }

        fun showMessage(message: String, icon: Int, title: String?, activity: Activity?, textSize: Int = 16) =
            showMessageDialog(activity, icon, title, message, null, textSize)

        fun showAlert(message: String, icon: Int?, buttonText: String?, activity: Activity?, textSize: Int = 16) =
            showMessageDialog(activity, icon, null, message, buttonText, textSize)

        fun showDialog(message: String, icon: Int, title: String?, activity: Activity?) =
            showMessageDialog(activity, icon, title, message)

        /** iconAlt, when given, is the variant of icon for the current theme. */
        fun showDialog(activity: Activity?, onDismiss: (() -> Unit)?, icon: Int, iconAlt: Int?, message: String, title: String?) =
            showMessageDialog(activity, iconAlt ?: icon, title, message, null, 16, onDismiss)

        fun showInfoDialog(message: String, icon: Int, title: String?, activity: Activity?) =
            showMessageDialog(activity, icon, title, message)

        fun showHelpDialog(title: String, icon: Int, message: String, activity: Activity?) =
            showMessageDialog(activity, icon, title, message)

        /** A passing notice at the bottom of the activity, with its icon before the text. */
        fun showNotification(message: String, icon: Int, title: String?, activity: Activity?, textSize: Int = 16) {
            val host = host(activity)
            val text = if (title.isNullOrEmpty() || message.contains(title)) message else "$title: $message"
            if (host == null) {
                showToast(null, fromHtml(text).toString())
                return
            }
            val root = host.findViewById<View>(android.R.id.content)
            if (root == null) {
                showToast(host, fromHtml(text).toString())
                return
            }
            val snackbar = Snackbar.make(root, fromHtml(text), Snackbar.LENGTH_SHORT)
            val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            textView?.textSize = textSize.toFloat()
            if (icon != 0) {
                textView?.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                textView?.compoundDrawablePadding = dpToPx(host, 8f).toInt()
            }
            snackbar.show()
        }

        /** The feature named title needs a subscription. */
        fun showLockedMessage(context: Context?, title: String) {
            val message = getString(context, R.string.premium_feature)
            val activity = context as? Activity
            if (activity != null) showMessageDialog(activity, null, title, message) else showToast(context, message)
        }

        fun showLockedDialog(context: Context?, title: String) = showLockedMessage(context, title)

        fun copyToClipboard(context: Context, text: String) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
            clipboard.setPrimaryClip(ClipData.newPlainText("text", fromHtml(text).toString()))
            showToast(context, fromHtml(text).toString())
        }

        fun shareText(context: Context, text: String) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            val chooser = Intent.createChooser(intent, null)
            if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(chooser)
            } catch (e: ActivityNotFoundException) {
                logError("shareText", e)
            }
        }

        fun openUrl(context: Context, url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                logError("openUrl($url)", e)
            }
        }

        // ---------------------------------------------------------------------------------------
        // Scores and session settings
        // ---------------------------------------------------------------------------------------

        private fun skillEnabled(type: ExerciseType): Boolean = when (type) {
            ExerciseType.Writing, ExerciseType.WritingTraining -> preferences.learnWriting
            ExerciseType.Translation -> preferences.learnTranslation
            ExerciseType.Tones -> preferences.learnTone
            ExerciseType.Pronunciation -> preferences.learnPronunciation
            ExerciseType.Learning -> true
            ExerciseType.None -> false
        }

        private fun tens(vararg enabled: Boolean): Int = 10 * enabled.count { it }

        /** Levels are scored out of 10 per enabled skill (A writing, B translation, C tones, D pronunciation). */
        fun maxScoreAll(): Int = tens(preferences.learnWriting, preferences.learnTranslation, preferences.learnTone, preferences.learnPronunciation).coerceAtLeast(10)

        /** The written skills, writing and translation. */
        fun maxScoreAB(): Int = tens(preferences.learnWriting, preferences.learnTranslation).coerceAtLeast(10)

        /** The oral skills, tones and pronunciation. */
        fun maxScoreCD(): Int = tens(preferences.learnTone, preferences.learnPronunciation).coerceAtLeast(10)

        fun maxScoreStrokes(): Int = maxScoreAB()

        fun maxScoreTones(): Int = maxScoreCD()

        fun getMaxLevel(): Int = maxScoreAll()

        /** The highest total of an item's levels, shown as "total/limit" on its progress. */
        fun dailyLimit(): Int = maxScoreAll()

        /** An item whose summed levels are below this is not yet mastered. */
        fun getMasteryThreshold(): Double = maxScoreAll().toDouble()

        fun masteryTestCount(): Int = tens(preferences.learnWriting, preferences.learnTranslation).coerceAtLeast(10)

        fun memoryTestCount(): Int = tens(preferences.learnTone, preferences.learnPronunciation).coerceAtLeast(10)

        /** The exercise of this type is part of the daily session when its skill is enabled. */
        fun isInDailySession(type: ExerciseType, item: Any?): Boolean = item != null && skillEnabled(type)

        /**
         * A right answer raises the level when its skill is enabled, in a session, or outside one
         * when the list's practice is scored (its welcome switch, sessionForceScoreWriting).
         */
        fun shouldCount(type: ExerciseType, item: Any?, isSession: Boolean): Boolean =
            item != null && skillEnabled(type) && (isSession || preferences.sessionForceScoreWriting)

        fun countsForScore(type: ExerciseType, item: Any?, isSession: Boolean): Boolean = shouldCount(type, item, isSession)

        fun saveListExclusionPreferences() {
            preferences.save()
        }

        // ---------------------------------------------------------------------------------------
        // Picking studies and words
        // ---------------------------------------------------------------------------------------

        /** The database lists the main reading of a word first. */
        fun <T> getMainStudy(items: List<T>): T = items.first()

        fun <T> selectDrawingStudy(items: List<T>): T = items.first()

        fun <T> selectStudy(items: List<T>): T = items.first()

        fun <T> firstItem(items: List<T>): T = items.first()

        fun <T> pickItem(items: List<T>): T = items.first()

        /** A copy of the words, in the order the database gave them. */
        fun <T> orderWords(words: List<T>): MutableList<T> = words.toMutableList()

        /** A copy without unavailable (null) entries. */
        fun <T> prepareWords(words: List<T?>): MutableList<T> = words.filterNotNull().toMutableList()

        fun <T> prepareItems(items: List<T?>): MutableList<T?> = items.filterNotNull().toMutableList()

        /** Nothing to reorder: items already come in the list's order. */
        fun <T> orderItemsByDrawingList(items: MutableList<T>, drawingList: Lesson?) {
            log("ORDER ${items.size} ITEMS OF LIST ${drawingList?.sortOrder}")
        }

        /** The whole list as one section: items, progress 0 of the list size, no next section. */
        fun <T> getSessionData(words: List<T>): SessionData =
            SessionData(0, words.size, "", "", ArrayList<Any?>(words), false)

        fun <T> buildSessionData(words: List<T>): SessionData = getSessionData(words)

        fun <T> safeCopy(words: List<T>): SessionData = getSessionData(words)

        /** Section ids are "name@@index"; the name is what is shown. */
        fun getSectionName(sectionId: Any?): String = sectionId?.toString()?.substringBefore("@@").orEmpty()

        /**
         * The sections excluded for a list, from the "listId#section|…" selection: the session
         * selection (list id -100000) for the daily session, else the list's own.
         */
        private fun excludedSections(drawingList: Lesson?, session: Boolean): List<String> {
            val selection = if (session) preferences.sessionSectionsSelectionSession else preferences.sessionSectionsSelection
            val listId = if (session || drawingList == null) "-100000" else drawingList.sortOrder.toString()
            return selection.split("|")
                .filter { it.contains("#") && it.substringBefore("#") == listId }
                .map { it.substringAfter("#") }
        }

        fun getSectionNames(drawingList: Lesson?, isSession: Boolean): ArrayList<String> =
            ArrayList(excludedSections(drawingList, isSession))

        fun collectItems(drawingList: Lesson?, fromStudyPlan: Boolean): MutableList<String?> =
            excludedSections(drawingList, fromStudyPlan).toMutableList()

        /**
         * Items are split by their sections, named as the list's contents show them ("1#a|b" is
         * "b"), keyed "index#name" in name order. A section's switch keeps its state in
         * sessionProgressEnabled1-6, by the key's leading digit; the items of one switched off are
         * left out.
         */
        fun splitIntoSections(context: Context, drawingList: Lesson, items: List<SessionItem>): Pair<List<SessionItem>, Map<String, Boolean>> {
            val enabled = with(preferences) { listOf(sessionProgressEnabled1, sessionProgressEnabled2, sessionProgressEnabled3, sessionProgressEnabled4, sessionProgressEnabled5, sessionProgressEnabled6) }
            val names = items.map { it.item.section.substringAfter("#").substringBefore("#").substringAfter("|").substringBefore("|") }
            val sections = LinkedHashMap<String, Boolean>()
            names.filter { it.isNotEmpty() }.distinct().sorted().forEachIndexed { i, name -> sections["$i#$name"] = enabled.getOrElse(i) { true } }
            items.forEachIndexed { i, item -> item.sectionKey = sections.keys.firstOrNull { it.substringAfter("#") == names[i] } ?: "" }
            return Pair(items.filter { sections[it.sectionKey] != false }, sections)
        }

        fun buildSessionSections(context: Context, drawingList: Lesson, items: List<SessionItem>): Pair<List<SessionItem>, Map<String, Boolean>> =
            splitIntoSections(context, drawingList, items)

        // ---------------------------------------------------------------------------------------
        // Sessions in progress, kept in filesDir ("list…"/"writing…", synced with the cloud data)
        // ---------------------------------------------------------------------------------------

        private fun sessionFile(drawingList: Lesson, characters: Boolean): File =
            File(ApplicationController.instance.filesDir, (if (characters) "writing" else "list") + drawingList.sortOrder)

        /** Each line is "<item class>|<item as JSON>", so each screen reads back its own items. */
        @PublishedApi
        internal fun readSessionLines(drawingList: Lesson, characters: Boolean, type: Class<*>): List<String> {
            val file = sessionFile(drawingList, characters)
            if (!file.exists()) return emptyList()
            return try {
                file.readLines(Charsets.UTF_8)
                    .filter { it.startsWith(type.name + "|") }
                    .map { it.substringAfter("|") }
            } catch (e: Exception) {
                logError("readSessionLines", e)
                emptyList()
            }
        }

        /** Gson of the session files: DrawingStudy declares its own title and description over BaseRecord's. */
        @PublishedApi
        internal val sessionGson: Gson = com.google.gson.GsonBuilder().setExclusionStrategies(object : com.google.gson.ExclusionStrategy {
            override fun shouldSkipField(f: com.google.gson.FieldAttributes) =
                f.declaringClass == app.database.BaseRecord::class.java && (f.name == "title" || f.name == "description")
            override fun shouldSkipClass(clazz: Class<*>) = false
        }).create()

        private fun writeSession(drawingList: Lesson, characters: Boolean, items: Collection<Any?>) {
            val gson = sessionGson
            val lines = items.filterNotNull().map { it.javaClass.name + "|" + gson.toJson(it) }.distinct()
            try {
                sessionFile(drawingList, characters).writeText(lines.joinToString("\n", postfix = if (lines.isEmpty()) "" else "\n"), Charsets.UTF_8)
            } catch (e: Exception) {
                logError("writeSession", e)
            }
        }

        /** The cards answered in the unfinished session of this list, empty if there is none. */
        inline fun <reified T> loadSessionInProgress(drawingList: Lesson, characters: Boolean): MutableList<T> {
            val gson = sessionGson
            val items = ArrayList<T>()
            for (line in readSessionLines(drawingList, characters, T::class.java)) {
                try {
                    items.add(gson.fromJson(line, T::class.java))
                } catch (e: Exception) {
                    logError("loadSessionInProgress", e)
                }
            }
            return items
        }

        /** Saves the cards answered so far, those of the resumed session first, where loadSessionInProgress reads them. */
        fun saveSessionProgress(drawingList: Lesson, characters: Boolean, finished: List<Any?>, inProgress: List<Any?>) =
            writeSession(drawingList, characters, inProgress + finished)

        fun updateDrawingList(drawingList: Lesson, finished: List<Any?>, inProgress: List<Any?>) =
            writeSession(drawingList, false, inProgress + finished)

        fun clearSessionInProgress(drawingList: Lesson, characters: Boolean) {
            sessionFile(drawingList, characters).delete()
        }

        fun cancelPendingSession(drawingList: Lesson) = clearSessionInProgress(drawingList, false)

        /** The list was studied to the end: its saved progress is dropped. */
        fun finishLesson(drawingList: Lesson, characters: Boolean, category: Int) {
            log("LESSON FINISHED: ${drawingList.sortOrder} ($category)")
            clearSessionInProgress(drawingList, characters)
        }

        fun unmarkList(drawingList: Lesson, characters: Boolean, category: Int) {
            log("LESSON RESET: ${drawingList.sortOrder} ($category)")
            clearSessionInProgress(drawingList, characters)
        }

        /** Writes the session files of restored cloud data (fields file_name and file_content). */
        fun saveSessionFiles(files: List<Any?>) {
            val gson = Gson()
            val directory = ApplicationController.instance.filesDir
            for (file in files) {
                if (file == null) continue
                val json: JsonObject = gson.toJsonTree(file).asJsonObject
                val name = json.get("file_name")?.asString?.trim().orEmpty()
                val content = json.get("file_content")?.asString.orEmpty()
                if (name.isEmpty() || name.contains('/')) continue
                try {
                    File(directory, name).writeText(content, Charsets.UTF_8)
                } catch (e: Exception) {
                    logError("saveSessionFiles($name)", e)
                }
            }
        }

        // ---------------------------------------------------------------------------------------
        // Cursor readers
        // ---------------------------------------------------------------------------------------

        private fun Cursor.long(index: Int): Long = if (isNull(index)) 0L else getLong(index)

        private fun Cursor.int(index: Int): Int = if (isNull(index)) 0 else getInt(index)

        private fun Cursor.flag(index: Int): Boolean = int(index) != 0

        /**
         * A study row. Skills A to D are writing (DRAWN/DRAWING), translation (TRANSLATED),
         * tones (PINYIN) and pronunciation. reduced reads DrawingStudyDatabase.favoriteColumns2
         * (36 columns), otherwise selectColumns (38 columns).
         */
        fun readDrawingStudy(cursor: Cursor, reduced: Boolean): DrawingStudy {
            val study = DrawingStudy()
            study.key = cursor.getString(0) ?: ""
            if (reduced) {
                study.started = cursor.flag(1)
                study.creationTime = cursor.long(2)
                study.startA = cursor.long(3)
                study.countA = cursor.int(4)
                study.lastCorrectA = cursor.long(5)
                study.lastWrongA = cursor.long(6)
                study.correctA = cursor.long(7)
                study.wrongA = cursor.long(8)
                study.startC = cursor.long(9)
                study.countC = cursor.int(10)
                study.lastCorrectC = cursor.long(11)
                study.lastWrongC = cursor.long(12)
                study.correctC = cursor.long(13)
                study.wrongC = cursor.long(14)
                study.flagged = cursor.flag(15)
                study.time = cursor.long(16)
                study.visited = cursor.flag(17)
                study.modificationTime = cursor.long(18)
                study.hidden = !cursor.flag(19)
                study.startB = cursor.long(20)
                study.countB = cursor.int(21)
                study.lastCorrectB = cursor.long(22)
                study.lastWrongB = cursor.long(23)
                study.correctB = cursor.long(24)
                study.wrongB = cursor.long(25)
                study.startD = cursor.long(26)
                study.countD = cursor.int(27)
                study.lastCorrectD = cursor.long(28)
                study.lastWrongD = cursor.long(29)
                study.correctD = cursor.long(30)
                study.wrongD = cursor.long(31)
                study.markedA = cursor.flag(32)
                study.markedB = cursor.flag(33)
                study.markedC = cursor.flag(34)
                study.markedD = cursor.flag(35)
            } else {
                study.owner = cursor.flag(1)
                study.startC = cursor.long(2)
                study.countC = cursor.int(3)
                study.correctC = cursor.long(4)
                study.wrongC = cursor.long(5)
                study.lastCorrectC = cursor.long(6)
                study.lastWrongC = cursor.long(7)
                study.startA = cursor.long(8)
                study.countA = cursor.int(9)
                study.started = cursor.flag(10)
                study.creationTime = cursor.long(11)
                study.correctA = cursor.long(12)
                study.wrongA = cursor.long(13)
                study.lastCorrectA = cursor.long(14)
                study.lastWrongA = cursor.long(15)
                study.hidden = !cursor.flag(16)
                study.flagged = cursor.flag(17)
                study.time = cursor.long(18)
                study.visited = cursor.flag(19)
                study.modificationTime = cursor.long(20)
                study.checked = cursor.flag(21)
                study.startB = cursor.long(22)
                study.countB = cursor.int(23)
                study.lastCorrectB = cursor.long(24)
                study.lastWrongB = cursor.long(25)
                study.correctB = cursor.long(26)
                study.wrongB = cursor.long(27)
                study.startD = cursor.long(28)
                study.countD = cursor.int(29)
                study.lastCorrectD = cursor.long(30)
                study.lastWrongD = cursor.long(31)
                study.correctD = cursor.long(32)
                study.wrongD = cursor.long(33)
                study.markedA = cursor.flag(34)
                study.markedB = cursor.flag(35)
                study.markedC = cursor.flag(36)
                study.markedD = cursor.flag(37)
            }
            return study
        }

        /**
         * A study row read through DrawingStudyDatabase.channel (16 columns): STUDY_ID,
         * IS_TRADITIONAL, PINYIN_LEVEL, DRAWING_LEVEL, INCLUDED, FAVORITE, FAVORITE_DATE, HISTORY,
         * HISTORY_DATE, TRANSLATED_LEVEL, PRONUNCIATION_LEVEL, ADDED and the four IS_CURRENT_*.
         */
        fun studyFromCursor(cursor: Cursor): DrawingStudy {
            val study = DrawingStudy()
            study.key = cursor.getString(0) ?: ""
            study.owner = cursor.flag(1)
            study.countC = cursor.int(2)
            study.countA = cursor.int(3)
            study.hidden = !cursor.flag(4)
            study.flagged = cursor.flag(5)
            study.time = cursor.long(6)
            study.visited = cursor.flag(7)
            study.modificationTime = cursor.long(8)
            study.countB = cursor.int(9)
            study.countD = cursor.int(10)
            study.started = cursor.flag(11)
            study.markedA = cursor.flag(12)
            study.markedB = cursor.flag(13)
            study.markedC = cursor.flag(14)
            study.markedD = cursor.flag(15)
            return study
        }

        fun readStudy(cursor: Cursor): DrawingStudy = studyFromCursor(cursor)

        fun fromCursor(cursor: Cursor): DrawingStudy = studyFromCursor(cursor)

        // ---------------------------------------------------------------------------------------
        // Audio: the online voice (audioType 0, cached in filesDir) or the TextToSpeech engine
        // ---------------------------------------------------------------------------------------

        /** The text-to-audio service; its address is a setting. path is appended to it. */
        fun D0(path: String): String = preferences.ttsServiceUrl + path

        /** The file AudioRequest fills with the audio chunks of text, one base64 chunk a line. */
        private fun audioFileName(text: String): String =
            "audio_" + text.toByteArray(Charsets.UTF_8).joinToString("") { String.format("%02x", it) } + ".audio"

        private fun once(action: (() -> Unit)?): () -> Unit {
            val done = AtomicBoolean(false)
            return { if (done.compareAndSet(false, true)) action?.invoke() }
        }

        private fun speakWithEngine(text: String, completed: () -> Unit) {
            val tts = ApplicationController.instance.tts
            if (tts == null) {
                completed()
                return
            }
            val main = Handler(Looper.getMainLooper())
            val utteranceId = "cantoneseguru" + System.nanoTime()
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(id: String?) {}

                override fun onDone(id: String?) {
                    if (id == utteranceId) main.post(completed)
                }

                @Deprecated("Deprecated in Java")
                override fun onError(id: String?) {
                    if (id == utteranceId) main.post(completed)
                }
            })
            if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId) == TextToSpeech.ERROR) completed()
        }

        /**
         * Plays files[index], then the files after it, then runs completed. A file that cannot be
         * played ends the sequence.
         */
        fun playSequence(context: Context, word: String, files: List<String>, index: Int, completed: () -> Unit) {
            if (index >= files.size) {
                completed()
                return
            }
            try {
                CantoneseData.mediaPlayer?.release()
            } catch (ignored: Exception) {
            }
            val player = MediaPlayer()
            CantoneseData.mediaPlayer = player
            try {
                player.setDataSource(files[index])
                player.setOnPreparedListener { it.start() }
                player.setOnCompletionListener { playSequence(context, word, files, index + 1, completed) }
                player.setOnErrorListener { _, _, _ ->
                    log("AUDIO ERROR: $word")
                    completed()
                    true
                }
                player.prepareAsync()
            } catch (e: Exception) {
                logError("playSequence($word)", e)
                completed()
            }
        }

        /**
         * Plays the cached online audio of text, then runs onDone; onError runs instead when
         * there is no cached audio.
         */
        fun speak(text: String, onDone: () -> Unit, onError: () -> Unit) {
            val context = ApplicationController.instance
            val file = File(context.filesDir, audioFileName(text))
            val chunks = if (file.exists()) file.readLines(Charsets.UTF_8).filter { it.isNotBlank() } else emptyList()
            if (chunks.isEmpty()) {
                onError()
                return
            }
            val files = ArrayList<String>()
            try {
                chunks.forEachIndexed { i, chunk ->
                    val audio = File(context.cacheDir, "play_$i.mp3")
                    audio.writeBytes(Base64.decode(chunk, Base64.DEFAULT))
                    files.add(audio.absolutePath)
                }
            } catch (e: Exception) {
                logError("speak($text)", e)
                onError()
                return
            }
            playSequence(context, text, files, 0, onDone)
        }

        /**
         * Says text with the chosen voice, then runs completed. The online voice is fetched once
         * and cached; if it cannot be had, the TextToSpeech engine speaks instead.
         */
        fun playAudio(context: Context, text: String, completed: (() -> Unit)? = null) {
            val done = once(completed)
            if (text.isBlank()) {
                done()
                return
            }
            if (preferences.audioType != 0) {
                speakWithEngine(text, done)
                return
            }
            val fallback = { speakWithEngine(text, done) }
            if (File(context.filesDir, audioFileName(text)).exists()) {
                speak(text, done, fallback)
            } else {
                val appContext = context.applicationContext
                // On success AudioFetchJob plays the fetched audio through speak and then runs done.
                CoroutineScope(Dispatchers.Main).launch {
                    AudioFetchJob(text, done, fallback, appContext, audioFileName(text))
                }
            }
        }

        fun speak(context: Context, text: String) = playAudio(context, text)

        /** Like playAudio, but completed also runs after timeoutSeconds if the audio has not ended. */
        fun playTextAudio(context: Context, text: String, completed: (() -> Unit)?, timeoutSeconds: Int) {
            val done = once(completed)
            Handler(Looper.getMainLooper()).postDelayed(done, timeoutSeconds * 1000L)
            playAudio(context, text, done)
        }

        /**
         * Fetches the online audio of word into the cache if it is not there yet, waiting at most
         * timeoutSeconds, then runs completed. Called off the main thread.
         */
        fun processWord(context: Context, word: String, completed: (() -> Unit)?, timeoutSeconds: Int) {
            val fileName = audioFileName(word)
            if (preferences.audioType == 0 && word.isNotBlank() && !File(context.filesDir, fileName).exists()) {
                val request = Thread {
                    try {
                        AudioRequest(word, context, fileName)
                    } catch (e: Exception) {
                        logError("processWord($word)", e)
                    }
                }
                request.start()
                request.join(timeoutSeconds * 1000L)
            }
            completed?.invoke()
        }
    }
}
