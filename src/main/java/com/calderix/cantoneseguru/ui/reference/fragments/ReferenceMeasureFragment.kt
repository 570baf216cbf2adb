/*
 * Shows one reference page of Chinese units: measures, currencies or various units. Each unit is
 * drawn as a row with its characters, romanisation, an optional note and an optional conversion.
 * onCreateView inflates the layout and finds every frame, card and row container. It then fills
 * all unit lists through setData and builds rows with setVocabulary only for the group that the
 * "type" argument selects. For measures, a four-tab bar switches between the metric, traditional,
 * market and English frames; each frame's rows are built on its first visit and a per-group done
 * flag records that. Tapping a unit's name goes through the companion's onMeasureUnitClick, and
 * the content stays transparent behind a progress bar until a posted callback reveals it.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import app.database.MeasureUnit
import app.database.ReferenceType

import helpers.MenuHelper

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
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
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils

/**
 * One reference page whose kind comes from the "type" argument read in onCreateView, falling back
 * to Measures. isDetails chooses between a full toolbar bound to the hosting activity and a bare
 * titled toolbar. Its value is written to and read back from the saved-state bundle, so it
 * survives recreation even when the fragment is rebuilt with the default false.
 */
class ReferenceMeasureFragment(
    private val type: ReferenceType? = null,
    private var isDetails: Boolean = false
) : CustomFragment() {
    lateinit var mainLayout: FrameLayout
    /**
     * Assigned in onCreateView together with progressBar; both are lateinit, so reading either
     * before onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var progressBar: ProgressBar
    /**
     * Set only when isDetails is false. It stays null in details mode, so the toolbar's back
     * action and handleBackClick then do nothing.
     */
    private var activity: CustomActivity? = null
    private var scrollView: ScrollView? = null
    /**
     * Top-level containers, one per reference type. onCreateView hides all three, then makes
     * visible only the one matching referenceType.
     */
    private var frameMeasures: FrameLayout? = null
    /**
     * The four measure-system frames inside frameMeasures. The tab listener hides all four on
     * every selection and shows only the selected one.
     */
    private var frameTraditional: LinearLayout? = null
    private var frameMarket: LinearLayout? = null
    private var frameMetric: LinearLayout? = null
    private var frameEnglish: LinearLayout? = null
    private var frameCurrencies: FrameLayout? = null
    private var frameVariousUnits: FrameLayout? = null
    /**
     * Card fields are used only to set elevation in onCreateView. Each is dereferenced with !!, so
     * the inflated layout must contain every card id whatever the reference type.
     */
    private var cardViewTraditionalLength: MaterialCardView? = null
    private var cardViewTraditionalArea: MaterialCardView? = null
    private var cardViewTraditionalCapacity: MaterialCardView? = null
    private var cardViewTraditionalWeight: MaterialCardView? = null
    private var cardViewMarketLength: MaterialCardView? = null
    private var cardViewMarketArea: MaterialCardView? = null
    private var cardViewMarketCapacity: MaterialCardView? = null
    private var cardViewMarketWeight: MaterialCardView? = null
    private var cardViewMetricLength1: MaterialCardView? = null
    private var cardViewMetricLength2: MaterialCardView? = null
    private var cardViewMetricArea: MaterialCardView? = null
    private var cardViewMetricVolume: MaterialCardView? = null
    private var cardViewMetricCapacity: MaterialCardView? = null
    private var cardViewMetricWeight: MaterialCardView? = null
    private var cardViewEnglishLength: MaterialCardView? = null
    private var cardViewEnglishCapacity: MaterialCardView? = null
    private var cardViewEnglishWeight: MaterialCardView? = null
    private var cardViewCurrencyModern: MaterialCardView? = null
    private var cardViewCurrencyTraditional: MaterialCardView? = null
    private var cardViewCurrencyInternational: MaterialCardView? = null
    private var cardViewVariousUnits: MaterialCardView? = null
    /**
     * Row containers that setVocabulary appends to. Rows are only ever added, never cleared, so
     * each container must be filled at most once; the done flags enforce this for the measure
     * tabs.
     */
    private var layoutTraditionalLength: LinearLayout? = null
    private var layoutTraditionalArea: LinearLayout? = null
    private var layoutTraditionalCapacity: LinearLayout? = null
    private var layoutTraditionalWeight: LinearLayout? = null
    private var layoutMarketLength: LinearLayout? = null
    private var layoutMarketArea: LinearLayout? = null
    private var layoutMarketCapacity: LinearLayout? = null
    private var layoutMarketWeight: LinearLayout? = null
    private var layoutMetricLength1: LinearLayout? = null
    private var layoutMetricLength2: LinearLayout? = null
    private var layoutMetricArea: LinearLayout? = null
    private var layoutMetricVolume: LinearLayout? = null
    private var layoutMetricCapacity: LinearLayout? = null
    private var layoutMetricWeight: LinearLayout? = null
    private var layoutEnglishLength: LinearLayout? = null
    private var layoutEnglishCapacity: LinearLayout? = null
    private var layoutEnglishWeight: LinearLayout? = null
    private var layoutCurrencyModern: LinearLayout? = null
    private var layoutCurrencyTraditional: LinearLayout? = null
    private var layoutCurrencyInternational: LinearLayout? = null
    private var layoutVariousUnits: LinearLayout? = null
    /**
     * Overwritten in onCreateView by the "type" argument, or by Measures when that argument is
     * missing or is not a ReferenceType. The initial None is therefore never used for layout.
     */
    private var referenceType: ReferenceType = ReferenceType.None

    /**
     * Record which measure groups already have their rows. onCreateView sets metricDone to true
     * and the other three to false after building the metric cards. The tab listener sets a
     * group's flag before building its rows, so a group is built at most once per view.
     */
    private var traditionalDone: Boolean = false
    private var marketDone: Boolean = false
    private var metricDone: Boolean = false
    private var englishDone: Boolean = false

    /**
     * Empty until setData runs. setVocabulary on an empty list adds neither rows nor separators,
     * so setData must come before any row building.
     */
    private var traditionalLengthVocabulary = emptyList<MeasureUnit>()
    private var traditionalAreaVocabulary = emptyList<MeasureUnit>()
    private var traditionalCapacityVocabulary = emptyList<MeasureUnit>()
    private var traditionalWeightVocabulary = emptyList<MeasureUnit>()
    private var marketLengthVocabulary = emptyList<MeasureUnit>()
    private var marketAreaVocabulary = emptyList<MeasureUnit>()
    private var marketCapacityVocabulary = emptyList<MeasureUnit>()
    private var marketWeightVocabulary = emptyList<MeasureUnit>()
    private var metricLength1Vocabulary = emptyList<MeasureUnit>()
    private var metricLength2Vocabulary = emptyList<MeasureUnit>()
    private var metricAreaVocabulary = emptyList<MeasureUnit>()
    private var metricVolumeVocabulary = emptyList<MeasureUnit>()
    private var metricCapacityVocabulary = emptyList<MeasureUnit>()
    private var metricWeightVocabulary = emptyList<MeasureUnit>()
    private var englishLengthVocabulary = emptyList<MeasureUnit>()
    private var englishCapacityVocabulary = emptyList<MeasureUnit>()
    private var englishWeightVocabulary = emptyList<MeasureUnit>()
    private var currencyTraditionalVocabulary = emptyList<MeasureUnit>()
    private var currencyModernVocabulary = emptyList<MeasureUnit>()
    private var currencyInternationalVocabulary = emptyList<MeasureUnit>()
    private var variousUnitsVocabulary = emptyList<MeasureUnit>()

    // The handlers of the listener classes (FragmentClickListener, FragmentRunnable,
    // listeners.click.ClickListener).
    companion object {
        // Delegates to the stored activity. Because activity is only assigned outside details
        // mode, this call has no effect when isDetails is true.
        @JvmStatic
        fun handleBackClick(fragment: ReferenceMeasureFragment, view: View) {
            fragment.activity?.onBackPressed()
        }

        // Does the same reveal as the callback posted at the end of onCreateView. progressBar is
        // lateinit, so calling this before onCreateView throws.
        @JvmStatic
        fun hideProgressAndShowView(fragment: ReferenceMeasureFragment) {
            fragment.progressBar.visibility = View.GONE
            fragment.currentView?.alpha = 1.0f
        }

        // Called from the click listener on each row's left column with that row's unit. For
        // "(公)升", splitting on ")" gives "(公" and "升"; last() takes "升", which is what gets looked
        // up. "(銀)兩" likewise becomes "兩", while a name without ")" such as "公斤" is only trimmed.
        // With several ")" only the text after the final one is kept.
        @JvmStatic
        fun onMeasureUnitClick(unit: MeasureUnit, fragment: ReferenceMeasureFragment, view: View) {
            // For names like "(公)升" only the part after the bracket is looked up
            val name = if (unit.name.contains(")")) {
                unit.name.split(")").last().trim()
            } else {
                unit.name.trim()
            }
            fragment.showChineseDetails(name)
        }
    }

    /**
     * Fills every unit list shown by this fragment
     */
    private fun setData() {
        // Called once from onCreateView, before any rows are built. Each list's order is the order
        // of its rows on screen. A note of "∅" is non-empty, so setVocabulary shows it as text; a
        // conversion of "" makes it skip the conversion line. The notes are resolved through
        // Utils.getString at this point, not when rows are drawn.
        traditionalLengthVocabulary = listOf(
            MeasureUnit(
                name = "釐",
                jyutping = "lei4",
                note = "∅",
                conversion = "= 1/3 mm (0.001 尺)"
            ),
            MeasureUnit(
                name = "分",
                jyutping = "fan1",
                note = Utils.getString(context, R.string.info_traditional_fan1),
                conversion = "= 0.32 mm (0.01 尺)"
            ),
            MeasureUnit(
                name = "寸",
                jyutping = "cyun3",
                note = Utils.getString(context, R.string.info_traditional_cyun3),
                conversion = "= 3.2 cm (0.1 尺)"
            ),
            MeasureUnit(
                name = "尺",
                jyutping = "cek3",
                note = Utils.getString(context, R.string.info_traditional_cek3),
                conversion = "= 0.32 m"
            ),
            MeasureUnit(
                name = "步",
                jyutping = "bou6",
                note = Utils.getString(context, R.string.info_traditional_bou6),
                conversion = "= 1.60 m (5 尺)"
            ),
            MeasureUnit(
                name = "丈",
                jyutping = "zoeng6",
                note = Utils.getString(context, R.string.info_traditional_zoeng6),
                conversion = "= 3.20 m (10 尺)"
            ),
            MeasureUnit(
                name = "里",
                jyutping = "lei5",
                note = Utils.getString(context, R.string.info_traditional_lei5),
                conversion = "= 576 m (180 丈)"
            )
        )
        // Traditional area card. 分 and 釐 repeat names used in the length list. 分 also reuses the
        // length note resource, so tapping either 分 row looks up the same name and shows the same
        // note text.
        traditionalAreaVocabulary = listOf(
            MeasureUnit(
                name = "方尺",
                jyutping = "fong1 cek3",
                note = Utils.getString(context, R.string.info_traditional_fong1_cek3),
                conversion = "= 0.1024 m² (1/5 方步)"
            ),
            MeasureUnit(
                name = "方步",
                jyutping = "fong1 bou6",
                note = Utils.getString(context, R.string.info_traditional_fong1_bou6),
                conversion = "= 2.56 m² (1/4 方丈)"
            ),
            MeasureUnit(
                name = "方丈",
                jyutping = "fong1 zoeng6",
                note = Utils.getString(context, R.string.info_traditional_fong1_zoeng6),
                conversion = "= 10.24 m² (1.6 分)"
            ),
            MeasureUnit(
                name = "分",
                jyutping = "fan1",
                note = Utils.getString(context, R.string.info_traditional_fan1),
                conversion = "= 61,44 m² (1/10 畝)"
            ),
            MeasureUnit(
                name = "畝",
                jyutping = "mau5",
                note = Utils.getString(context, R.string.info_traditional_mau5),
                conversion = "= 614,4 m²"
            ),
            MeasureUnit(
                name = "釐",
                jyutping = "lei4",
                note = Utils.getString(context, R.string.info_traditional_lei4_area),
                conversion = "= 6,144  ha (100 畝)"
            ),
        )
        // Traditional capacity card. The first three units have a "∅" note and carry only a
        // conversion, so their note column shows that symbol above the conversion line.
        traditionalCapacityVocabulary = listOf(
            MeasureUnit(
                name = "撮",
                jyutping = "cyut3",
                note = "∅",
                conversion = "= 1 ml (0.001 升)"
            ),
            MeasureUnit(
                name = "勺",
                jyutping = "coek3",
                note = "∅",
                conversion = "= 0.0103 l (0.01 升)"
            ),
            MeasureUnit(
                name = "合",
                jyutping = "gap3",
                note = "∅",
                conversion = "= 0.10355 l (0.1 升)"
            ),
            MeasureUnit(
                name = "升",
                jyutping = "sing1",
                note = Utils.getString(context, R.string.info_traditional_sing1),
                conversion = "= 1,0355 l"
            ),
            MeasureUnit(
                name = "斗",
                jyutping = "dau2",
                note = Utils.getString(context, R.string.info_traditional_dau2),
                conversion = "= 10,355 l (10 升)"
            ),
            MeasureUnit(
                name = "石",
                jyutping = "sek6",
                note = Utils.getString(context, R.string.info_traditional_sek6),
                conversion = "= 103.55 l (10 斗)"
            )
        )
        // Traditional weight card. 分, 錢, 兩, 斤 and 担 take their notes from the same traditional
        // resources that the market weight list uses.
        traditionalWeightVocabulary = listOf(
            MeasureUnit(
                name = "釐",
                jyutping = "lei4",
                note = "∅",
                conversion = "= 0.0373 g (0.001 两)"
            ),
            MeasureUnit(
                name = "分",
                jyutping = "fan1",
                note = Utils.getString(context, R.string.info_traditional_fan1),
                conversion = "= 0.373 g (0.01 兩)"
            ),
            MeasureUnit(
                name = "錢",
                jyutping = "cin4",
                note = Utils.getString(context, R.string.info_traditional_cin4),
                conversion = "= 3.73 g (0.1 兩)"
            ),
            MeasureUnit(
                name = "兩",
                jyutping = "loeng5",
                note = Utils.getString(context, R.string.info_traditional_loeng5),
                conversion = "= 37.301 g"
            ),
            MeasureUnit(
                name = "斤",
                jyutping = "gan1",
                note = Utils.getString(context, R.string.info_traditional_gan1),
                conversion = "= 596.8 g (16 兩)"
            ),
            MeasureUnit(
                name = "担",
                jyutping = "daam3",
                note = Utils.getString(context, R.string.info_traditional_daam3),
                conversion = "= 59,7 kg (100 斤)"
            )
        )
        // Market length card. Every note here reuses a traditional resource for the matching unit,
        // so changing one of those strings changes both the traditional and the market tabs.
        marketLengthVocabulary = listOf(
            MeasureUnit(
                name = "市釐",
                jyutping = "si5 lei4",
                note = "∅",
                conversion = "= 1/3 mm"
            ),
            MeasureUnit(
                name = "市分",
                jyutping = "si5 fan1",
                note = Utils.getString(context, R.string.info_traditional_fan1),
                conversion = "= 1/3 cm (10 市釐)"
            ),
            MeasureUnit(
                name = "市寸",
                jyutping = "si5 cyun3",
                note = Utils.getString(context, R.string.info_traditional_cyun3),
                conversion = "= 3.33 cm (10 市分)"
            ),
            MeasureUnit(
                name = "市尺",
                jyutping = "si5 cek3",
                note = Utils.getString(context, R.string.info_traditional_cek3),
                conversion = "= 1/3 m ( 市寸)"
            ),
            MeasureUnit(
                name = "市丈",
                jyutping = "si5 zoeng6",
                note = Utils.getString(context, R.string.info_traditional_zoeng6),
                conversion = "= 3.33 m (10 市尺)"
            ),
            MeasureUnit(
                name = "市里",
                jyutping = "si5 lei5",
                note = Utils.getString(context, R.string.info_traditional_lei5),
                conversion = "= 500 m (150 市丈)"
            )
        )
        // Market area card. Only 平方市里 has its own market note resource; the other three borrow
        // traditional area or length notes.
        marketAreaVocabulary = listOf(
            MeasureUnit(
                name = "平方市尺",
                jyutping = "peng4 fong1 si5 cek3",
                note = Utils.getString(context, R.string.info_traditional_fong1_cek3),
                conversion = "= 1/9 m²"
            ),
            MeasureUnit(
                name = "市分",
                jyutping = "si5 fan1",
                note = Utils.getString(context, R.string.info_traditional_fan1),
                conversion = "= 0.67 a (1/10 市畝)"
            ),
            MeasureUnit(
                name = "市畝",
                jyutping = "si5 mau5",
                note = Utils.getString(context, R.string.info_traditional_mau5),
                conversion = "= 1.15 ha (10 市分)"
            ),
            MeasureUnit(
                name = "平方市里",
                jyutping = "peng4 fong1 si5 lei5",
                note = Utils.getString(context, R.string.info_market_peng4_fong1_si5_lei5),
                conversion = "= 1/4  km²"
            )
        )
        // Market capacity card. 市升 is the only entry with a market-specific note; 市合 shows "∅".
        marketCapacityVocabulary = listOf(
            MeasureUnit(
                name = "市合",
                jyutping = "si5 gap3",
                note = "∅",
                conversion = "= 1 dl"
            ),
            MeasureUnit(
                name = "市升",
                jyutping = "si5 sing1",
                note = Utils.getString(context, R.string.info_market_si5_sing1),
                conversion = "= 1 l (1/10 市斗)"
            ),
            MeasureUnit(
                name = "市斗",
                jyutping = "si5 dau2",
                note = Utils.getString(context, R.string.info_traditional_dau2),
                conversion = "= 10 l"
            )
        )
        // Market weight card, built on the first visit to tab position 2 together with the other
        // three market cards.
        marketWeightVocabulary = listOf(
            MeasureUnit(
                name = "市釐",
                jyutping = "si5 lei4",
                note = "∅",
                conversion = "= 5 cg"
            ),
            MeasureUnit(
                name = "市分",
                jyutping = "si5 fan1",
                note = Utils.getString(context, R.string.info_traditional_fan1),
                conversion = "= 1/2 g (10 市釐)"
            ),
            MeasureUnit(
                name = "市錢",
                jyutping = "si5 cin4",
                note = Utils.getString(context, R.string.info_traditional_cin4),
                conversion = "= 5 g (10 市分)"
            ),
            MeasureUnit(
                name = "市兩",
                jyutping = "si5 loeng5",
                note = Utils.getString(context, R.string.info_traditional_loeng5),
                conversion = "= 50 g (10 市錢)"
            ),
            MeasureUnit(
                name = "市斤",
                jyutping = "si5 gan1",
                note = Utils.getString(context, R.string.info_traditional_gan1),
                conversion = "= 500 g (16 市兩)"
            ),
            MeasureUnit(
                name = "市担",
                jyutping = "si5 daam3",
                note = Utils.getString(context, R.string.info_traditional_daam3),
                conversion = "= 50 kg"
            )
        )
        // First metric length card. Entries whose conversion is "" get no conversion line. This
        // list is built directly in onCreateView because the metric tab is the one shown first.
        metricLength1Vocabulary = listOf(
            MeasureUnit(
                name = "微米",
                jyutping = "mei4 mai5",
                note = Utils.getString(context, R.string.info_metric_mei4_mai5),
                conversion = ""
            ),
            MeasureUnit(
                name = "忽米",
                jyutping = "fat1 mai5",
                note = Utils.getString(context, R.string.info_metric_fat1_mai5),
                conversion = ""
            ),
            MeasureUnit(
                name = "絲米",
                jyutping = "si1 mai5",
                note = Utils.getString(context, R.string.info_metric_si1_mai5),
                conversion = ""
            ),
            MeasureUnit(
                name = "毫米",
                jyutping = "hou4 mai5",
                note = Utils.getString(context, R.string.info_metric_hou4_mai5),
                conversion = "= 3 厘 / 3 市釐"
            ),
            MeasureUnit(
                name = "釐米",
                jyutping = "lei4 mai5",
                note = Utils.getString(context, R.string.info_metric_lei4_mai5),
                conversion = "= 3 分 / 3 市分"
            ),
            MeasureUnit(
                name = "分米",
                jyutping = "fan1 mai5",
                note = Utils.getString(context, R.string.info_metric_fan1_mai5),
                conversion = "= 3 寸 / 3 市寸"
            ),
            MeasureUnit(
                name = "米",
                jyutping = "mai5",
                note = Utils.getString(context, R.string.info_metric_mai5),
                conversion = "= 3 尺 / 0.6 步 / 3 市尺"
            ),
            MeasureUnit(
                name = "十米",
                jyutping = "sap6 mai5",
                note = Utils.getString(context, R.string.info_metric_sap6_mai5),
                conversion = "= 3 丈 / 3 市丈"
            ),
            MeasureUnit(
                name = "百米",
                jyutping = "baak3 mai5",
                note = Utils.getString(context, R.string.info_metric_baak3_mai5),
                conversion = "= 30 丈 / 30 市丈"
            ),
            MeasureUnit(
                name = "千米",
                jyutping = "cin1 mai5",
                note = Utils.getString(context, R.string.info_metric_cin1_mai5),
                conversion = "= 1.736 里 / 2 市里"
            )
        )
        // Second metric length card. Its notes reuse the first card's resources (公分 shows the same
        // note as 釐米, 公里 the same as 千米). 海里 here takes a metric note resource that differs from
        // the one used by the English list's 海里.
        metricLength2Vocabulary =listOf(
            MeasureUnit(
                name = "公釐",
                jyutping = "gung1 lei4",
                note = Utils.getString(context, R.string.info_metric_hou4_mai5),
                conversion = "= 3 厘 / 3 市釐"
            ),
            MeasureUnit(
                name = "公分",
                jyutping = "gung1 fan1",
                note = Utils.getString(context, R.string.info_metric_lei4_mai5),
                conversion = "= 3 分 / 3 市分"
            ),
            MeasureUnit(
                name = "公寸",
                jyutping = "gung1 cyun3",
                note = Utils.getString(context, R.string.info_metric_fan1_mai5),
                conversion = "= 3 寸 / 3 市寸"
            ),
            MeasureUnit(
                name = "公尺",
                jyutping = "gung1 cek3",
                note = Utils.getString(context, R.string.info_metric_mai5),
                conversion = "= 3 尺 / 0.6 步 / 3 市尺"
            ),
            MeasureUnit(
                name = "公丈",
                jyutping = "gung1 zoeng6",
                note = Utils.getString(context, R.string.info_metric_sap6_mai5),
                conversion = "= 3 丈 / 3 市丈"
            ),
            MeasureUnit(
                name = "公里",
                jyutping = "gung1 lei5",
                note = Utils.getString(context, R.string.info_metric_cin1_mai5),
                conversion = "= 1.736 里 / 2 市里"
            ),
            MeasureUnit(
                name = "海里",
                jyutping = "hoi2 lei5",
                note = Utils.getString(context, R.string.info_metric_hoi2_lei5),
                conversion=""
            )
        )
        // Metric area card. 公釐 here has its own area note resource, separate from the length 公釐 in
        // metricLength2Vocabulary, although a tap on either looks up the same name.
        metricAreaVocabulary = listOf(
            MeasureUnit(
                name = "平方釐米",
                jyutping = "peng4 fong1 lei4 mai5",
                note = Utils.getString(context, R.string.info_metric_peng4_fong1_lei4_mai5),
                conversion = ""
            ),
            MeasureUnit(
                name = "平方分米",
                jyutping = "peng4 fong1 fan1 mai5",
                note = Utils.getString(context, R.string.info_metric_peng4_fong1_fan1_mai5),
                conversion = ""
            ),
            MeasureUnit(
                name = "平方米",
                jyutping = "peng4 fong1 mai5",
                note = Utils.getString(context, R.string.info_metric_peng4_fong1_mai5),
                conversion = "= 9.766 方尺 / 9 市尺"
            ),
            MeasureUnit(
                name = "公畝",
                jyutping = "gung1 mau5",
                note = Utils.getString(context, R.string.info_metric_gung1_mau5),
                conversion = "= 1.63 分 / 1.5 市分"
            ),
            MeasureUnit(
                name = "公釐",
                jyutping = "gung1 lei4",
                note = Utils.getString(context, R.string.info_metric_gung1_lei4_area),
                conversion = "= 16.28 畝 / 15 市畝"
            ),
            MeasureUnit(
                name = "平方公里",
                jyutping = "peng4 fong1 gung1 lei5",
                note = Utils.getString(context, R.string.info_metric_peng4_fong1_gung1_lei5),
                conversion = "= 16.28 顷 / 4 平方市里"
            )
        )
        // Metric volume card with three units; only the first has a conversion line.
        metricVolumeVocabulary = listOf(
            MeasureUnit(
                name = "立方釐米",
                jyutping = "laap6 fong1 lei4 mai5",
                note = Utils.getString(context, R.string.info_metric_laap6_fong1_lei4_mai5),
                conversion = "= 1 撮"
            ),
            MeasureUnit(
                name = "立方分米",
                jyutping = "laap6 fong1 fan1 mai5",
                note = Utils.getString(context, R.string.info_metric_laap6_fong1_fan1_mai5),
                conversion = ""
            ),
            MeasureUnit(
                name = "立方米",
                jyutping = "laap6 fong1 mai5",
                note = Utils.getString(context, R.string.info_metric_laap6_fong1_mai5),
                conversion = ""
            )
        )
        // Metric capacity card. "(公)升" is the case that onMeasureUnitClick strips to "升" before
        // the lookup. 百升 and 公石 share both a note resource and a conversion string, so their rows
        // differ only in name and romanisation.
        metricCapacityVocabulary = listOf(
            MeasureUnit(
                name = "毫升",
                jyutping = "hou4 sing1",
                note = Utils.getString(context, R.string.info_metric_hou4_sing1),
                conversion = "= 1 撮"
            ),
            MeasureUnit(
                name = "釐升",
                jyutping = "lei4 sing1",
                note = Utils.getString(context, R.string.info_metric_lei4_sing1),
                conversion = "= 1 勺"
            ),
            MeasureUnit(
                name = "分升",
                jyutping = "fan1 sing1",
                note = Utils.getString(context, R.string.info_metric_fan1_sing1),
                conversion = "= 1 合 / 1 市合"
            ),
            MeasureUnit(
                name = "(公)升",
                jyutping = "(gung1) sing1",
                note = Utils.getString(context, R.string.info_metric_gung1_sing1),
                conversion = "= 1 升 / 1 市升"
            ),
            MeasureUnit(
                name = "十升",
                jyutping = "sap6 sing1",
                note = Utils.getString(context, R.string.info_metric_sap6_sing1),
                conversion = ""
            ),
            MeasureUnit(
                name = "百升",
                jyutping = "baak3 sing1",
                note = Utils.getString(context, R.string.info_metric_baak3_sing1),
                conversion = "= 1 石 / 1 市石"
            ),
            MeasureUnit(
                name = "公石",
                jyutping = "gung1 sek6",
                note = Utils.getString(context, R.string.info_metric_baak3_sing1),
                conversion = "= 1 石 / 1 市石"
            ),
            MeasureUnit(
                name = "千升",
                jyutping = "cin1 sing1",
                note = Utils.getString(context, R.string.info_metric_cin1_sing1),
                conversion = ""
            )
        )
        // Metric weight card. The first two units have no conversion and show only their note.
        metricWeightVocabulary = listOf(
            MeasureUnit(
                name = "微克",
                jyutping = "mei4 hak1",
                note = Utils.getString(context, R.string.info_metric_mei4_hak1),
                conversion = ""
            ),
            MeasureUnit(
                name = "毫克",
                jyutping = "hou4 hak1",
                note = Utils.getString(context, R.string.info_metric_hou4_hak1),
                conversion = ""
            ),
            MeasureUnit(
                name = "釐克",
                jyutping = "lei4 hak1",
                note = Utils.getString(context, R.string.info_metric_lei4_hak1),
                conversion = "= 0.27 厘 / 0.2 市厘"
            ),
            MeasureUnit(
                name = "分克",
                jyutping = "fan1 hak1",
                note = Utils.getString(context, R.string.info_metric_fan1_hak1),
                conversion = "= 2.68 厘 / 2 市厘"
            ),
            MeasureUnit(
                name = "克",
                jyutping = "hak1",
                note = Utils.getString(context, R.string.info_metric_hak1),
                conversion = "= 2.68 分 / 2 市分"
            ),
            MeasureUnit(
                name = "十克",
                jyutping = "sap6 hak1",
                note = Utils.getString(context, R.string.info_metric_sap6_hak1),
                conversion = "= 2.68 钱 / 2 市钱"
            ),
            MeasureUnit(
                name = "百克",
                jyutping = "baak3 hak1",
                note = Utils.getString(context, R.string.info_metric_baak3_hak1),
                conversion = "= 2.68 两 / 2 市两"
            ),
            MeasureUnit(
                name = "公斤",
                jyutping = "gung1 gan1",
                note = Utils.getString(context, R.string.info_metric_gung1_gan1),
                conversion = "= 1.7337 斤 / 2 市斤"
            ),
            MeasureUnit(
                name = "公担",
                jyutping = "gung1 daam3",
                note = Utils.getString(context, R.string.info_metric_gung1_daam3),
                conversion = "= 1.7337 担 / 2 市担"
            ),
            MeasureUnit(
                name = "噸",
                jyutping = "deon1",
                note = Utils.getString(context, R.string.info_metric_deon1),
                conversion = "= 17.337 担 / 20 市担"
            )
        )
        // English length card, built on the first visit to tab position 3. 英寸 and 英尺 reuse the
        // traditional 寸 and 尺 notes rather than English-specific ones.
        englishLengthVocabulary = listOf(
            MeasureUnit(
                name = "英寸",
                jyutping = "jing1 cyun3",
                note = Utils.getString(context, R.string.info_traditional_cyun3),
                conversion = "= 2.5400 厘米"
            ),
            MeasureUnit(
                name = "英尺",
                jyutping = "jing1 cek3",
                note = Utils.getString(context, R.string.info_traditional_cek3),
                conversion = "= 0.3048 米"
            ),
            MeasureUnit(
                name = "碼",
                jyutping = "maa5",
                note = Utils.getString(context, R.string.info_english_maa5),
                conversion = "= 0.9144 米"
            ),
            MeasureUnit(
                name = "英尋",
                jyutping = "jing1 cam4",
                note = Utils.getString(context, R.string.info_english_jing1_cam4),
                conversion = "= 1.8288 米"
            ),
            MeasureUnit(
                name = "英里",
                jyutping = "jing1 lei5",
                note = Utils.getString(context, R.string.info_english_jing1_lei5),
                conversion = "= 1.6093 公里"
            ),
            MeasureUnit(
                name = "海里",
                jyutping = "hoi2 lei5",
                note = Utils.getString(context, R.string.info_english_hoi2_lei5),
                conversion = "= 1.8532 公里"
            )
        )
        // English capacity card. Each conversion is given in 升 and every unit has its own note
        // resource.
        englishCapacityVocabulary = listOf(
            MeasureUnit(
                name = "美液量品脱",
                jyutping = "mei5 jik6 loeng6 ban2 tyut3",
                note = Utils.getString(context, R.string.info_english_mei_pint),
                conversion = "= 0.473 升"
            ),
            MeasureUnit(
                name = "英品脱",
                jyutping = "jing1 ban2 tyut3",
                note = Utils.getString(context, R.string.info_english_pint),
                conversion = "= 0.56826 升"
            ),
            MeasureUnit(
                name = "美加仑",
                jyutping = "mei5 gaa1 leon4",
                note = Utils.getString(context, R.string.info_english_mei_gallon),
                conversion = "= 3.7853 升"
            ),
            MeasureUnit(
                name = "英加仑",
                jyutping = "jing1 gaa1 leon4",
                note = Utils.getString(context, R.string.info_english_gallon),
                conversion = "= 4.5460 升"
            ),
            MeasureUnit(
                name = "美蒲式耳",
                jyutping = "mei5 pou4 sik1 ji5",
                note = Utils.getString(context, R.string.info_english_mei_bushel),
                conversion = "= 35.2383 升"
            ),
            MeasureUnit(
                name = "英蒲式耳",
                jyutping = "jing1 pou4 sik1 ji5",
                note = Utils.getString(context, R.string.info_english_bushel),
                conversion = "= 36.368 升"
            ),
            MeasureUnit(
                name = "美桶",
                jyutping = "mei5 tung2",
                note = Utils.getString(context, R.string.info_english_mei_barrel),
                conversion = "= 158.98 升"
            )
        )
        // English weight card with only two units, both with their own notes and conversions.
        englishWeightVocabulary = listOf(
            MeasureUnit(
                name = "盎司",
                jyutping = "ong3 si1",
                note = Utils.getString(context, R.string.info_english_ong3_si1),
                conversion = "= 28.3495 克"
            ),
            MeasureUnit(
                name = "磅",
                jyutping = "bong6",
                note = Utils.getString(context, R.string.info_english_bong6),
                conversion = "= 0.4536 公斤"
            )
        )
        // Currency lists are built only for the Currency reference type. "(銀)兩" is another name
        // whose bracketed prefix is dropped when it is tapped, so the lookup receives "兩".
        currencyTraditionalVocabulary = listOf(
            MeasureUnit(
                name = "銀圓",
                jyutping = "ngan4 jyun4",
                note = Utils.getString(context, R.string.info_currency_ngan4_jyun4),
                conversion = ""
            ),
            MeasureUnit(
                name = "(銀)兩",
                jyutping = "(ngan4) loeng5",
                note = Utils.getString(context, R.string.info_currency_ngan4_loeng5),
                conversion = ""
            ),
            MeasureUnit(
                name = "錢",
                jyutping = "cin2",
                note = Utils.getString(context, R.string.info_currency_cin2),
                conversion = ""
            )
        )
        // Modern currency card. 元 and 圆 share one note resource; the remaining three units each
        // relate themselves to those two in their conversion text.
        currencyModernVocabulary = listOf(
            MeasureUnit(
                name = "元",
                jyutping = "jyun4",
                note = Utils.getString(context, R.string.info_currency_jyun4),
                conversion = ""
            ),
            MeasureUnit(
                name = "圆",
                jyutping = "jyun4",
                note = Utils.getString(context, R.string.info_currency_jyun4),
                conversion = ""
            ),
            MeasureUnit(
                name = "角",
                jyutping = "luk6",
                note = Utils.getString(context, R.string.info_currency_jyun4_luk6),
                conversion = "= 1/10 元/圆"
            ),
            MeasureUnit(
                name = "毛",
                jyutping = "mou4",
                note = Utils.getString(context, R.string.info_currency_jyun4_mou4),
                conversion = "= 1/10 元/圆"
            ),
            MeasureUnit(
                name = "分",
                jyutping = "fan1",
                note = Utils.getString(context, R.string.info_currency_fan1_modern),
                conversion = "= 1/100 元/圆 - 1/10 角"
            )
        )
        // International currency card. Every conversion is "", so each row shows only name,
        // romanisation and note. A few romanisation strings end in a space, which setVocabulary
        // trims before formatting.
        currencyInternationalVocabulary = listOf(
            MeasureUnit(
                name = "歐元",
                jyutping = "au1 jyun4",
                note = Utils.getString(context, R.string.info_currency_au1_jyun4),
                conversion = ""
            ),
            MeasureUnit(
                name = "美元",
                jyutping = "mei5 jyun4",
                note = Utils.getString(context, R.string.info_currency_mei5_jyun4),
                conversion = ""
            ),
            MeasureUnit(
                name = "分",
                jyutping = "fan1",
                note = Utils.getString(context, R.string.info_currency_fan1),
                conversion = ""
            ),
            MeasureUnit(
                name = "英鎊",
                jyutping = "ying1 bong6",
                note = Utils.getString(context, R.string.info_currency_ying1_bong6),
                conversion = ""
            ),
            MeasureUnit(
                name = "便士",
                jyutping = "bin6 si6",
                note = Utils.getString(context, R.string.info_currency_bin6_si6),
                conversion = ""
            ),
            MeasureUnit(
                name = "盧布",
                jyutping = "lou4 bou3",
                note = Utils.getString(context, R.string.info_currency_lou4_bou3),
                conversion = ""
            ),
            MeasureUnit(
                name = "盧比",
                jyutping = "lou4 bei2",
                note = Utils.getString(context, R.string.info_currency_lou4_bei2),
                conversion = ""
            ),
            MeasureUnit(
                name = "港元",
                jyutping = "gong2 jyun4",
                note = Utils.getString(context, R.string.info_currency_gong2_jyun4),
                conversion = ""
            ),
            MeasureUnit(
                name = "日元",
                jyutping = "jat6 jyun4",
                note = Utils.getString(context, R.string.info_currency_jat6_jyun4),
                conversion = ""
            ),
            MeasureUnit(
                name = "裡拉",
                jyutping = "leoi5 laai1 ",
                note = Utils.getString(context, R.string.info_currency_leoi5_laai1),
                conversion = ""
            ),
            MeasureUnit(
                name = "巴西雷亚尔",
                jyutping = "baa1 sai1 leoi4 ngaa3 ji5",
                note = Utils.getString(context, R.string.info_currency_baa1_sai1_leoi4_ngaa3_ji5),
                conversion = ""
            ),
            MeasureUnit(
                name = "加拿大元",
                jyutping = "gaa1 naa4 daai6 jyun4",
                note = Utils.getString(context, R.string.info_currency_gaa1_naa4_daai6_jyun4),
                conversion = ""
            ),
            MeasureUnit(
                name = "韓元",
                jyutping = "hon4 jyun4",
                note = Utils.getString(context, R.string.info_currency_hon4_jyun4),
                conversion = ""
            ),
            MeasureUnit(
                name = "澳元",
                jyutping = "ou3 jyun4",
                note = Utils.getString(context, R.string.info_currency_ou3_jyun4),
                conversion = ""
            ),
            MeasureUnit(
                name = "墨西哥比索",
                jyutping = "mak6 sai1 go1 bei2 sok3",
                note = Utils.getString(context, R.string.info_currency_mak6_sai1_go1_bei2_sok3),
                conversion = ""
            ),
            MeasureUnit(
                name = "印尼盾",
                jyutping = "jan3 nei4 teon5",
                note = Utils.getString(context, R.string.info_currency_jan3_nei4_teon5),
                conversion = ""
            ),
            MeasureUnit(
                name = "沙特裏亞爾",
                jyutping = "saa1 dak6 lei5 ngaa3 ji5",
                note = Utils.getString(context, R.string.info_currency_saa1_dak6_lei5_ngaa3_ji5),
                conversion = ""
            ),
            MeasureUnit(
                name = "瑞士法郎",
                jyutping = "seoi6 si6 faat3 long4",
                note = Utils.getString(context, R.string.info_currency_seoi6_si6_faat3_long4),
                conversion = ""
            ),
            MeasureUnit(
                name = "法郎",
                jyutping = "faat3 long4",
                note = Utils.getString(context, R.string.info_currency_faat3_long4),
                conversion = ""
            ),
            MeasureUnit(
                name = "生丁",
                jyutping = "saang1 ding1",
                note = Utils.getString(context, R.string.info_currency_saang1_ding1),
                conversion = ""
            ),
            MeasureUnit(
                name = "馬克",
                jyutping = "maa5 hak1 ",
                note = Utils.getString(context, R.string.info_currency_maa5),
                conversion = ""
            ),
            MeasureUnit(
                name = "西班牙銀幣",
                jyutping = "sai1 baan1 ngaa4 ngan4 bai6",
                note = Utils.getString(context, R.string.info_currency_sai1_baan1_ngaa4_ngan4_bai6),
                conversion = ""
            ),
            MeasureUnit(
                name = "意大利裏拉",
                jyutping = "ji3 daai6 lei6 lei5 laai1",
                note = Utils.getString(context, R.string.info_currency_ji3_daai6_lei6_lei5_laai1),
                conversion = ""
            )
        )
        // Various units, built only for the Various type into a single card. The romanisation
        // strings here are tone-marked syllables and go through the same formatJyutping call as
        // the other lists. 点 and 时 share a note, as do 天 and 日. The leading space of " = 100 年" is
        // removed by the trim in setVocabulary.
        variousUnitsVocabulary = listOf(
            MeasureUnit(
                name = "克拉",
                jyutping = "kè lā",
                note = Utils.getString(context, R.string.info_various_ke_la),
                conversion = ""
            ),
            MeasureUnit(
                name = "度",
                jyutping = "dù",
                note = Utils.getString(context, R.string.info_various_du),
                conversion = ""
            ),
            MeasureUnit(
                name = "度角",
                jyutping = "dù jiǎo",
                note = Utils.getString(context, R.string.info_various_du_jiao),
                conversion = ""
            ),
            MeasureUnit(
                name = "秒",
                jyutping = "miǎo",
                note = Utils.getString(context, R.string.info_various_miao),
                conversion = ""
            ),
            MeasureUnit(
                name = "分",
                jyutping = "fēn",
                note = Utils.getString(context, R.string.info_various_fen),
                conversion = "= 60 秒"
            ),
            MeasureUnit(
                name = "刻",
                jyutping = "kè",
                note = Utils.getString(context, R.string.info_various_ke),
                conversion = "= 15 分"
            ),
            MeasureUnit(
                name = "点",
                jyutping = "diǎn",
                note = Utils.getString(context, R.string.info_various_dian_shi),
                conversion = "= 60 分"
            ),
            MeasureUnit(
                name = "时",
                jyutping = "shí",
                note = Utils.getString(context, R.string.info_various_dian_shi),
                conversion = "= 4 刻"
            ),
            MeasureUnit(
                name = "时辰",
                jyutping = "shí chén",
                note = Utils.getString(context, R.string.info_various_shi_chen),
                conversion = ""
            ),
            MeasureUnit(
                name = "小时",
                jyutping = "xiǎo shí",
                note = Utils.getString(context, R.string.info_various_xiao_shi),
                conversion = ""
            ),
            MeasureUnit(
                name = "天",
                jyutping = "tiān",
                note = Utils.getString(context, R.string.info_various_tian_ri),
                conversion = "= 24 小时"
            ),
            MeasureUnit(
                name = "日",
                jyutping = "rì",
                note = Utils.getString(context, R.string.info_various_tian_ri),
                conversion = "= 24 小时"
            ),
            MeasureUnit(
                name = "年",
                jyutping = "nián",
                note = Utils.getString(context, R.string.info_nian),
                conversion = ""
            ),
            MeasureUnit(
                name = "世纪",
                jyutping = "shì jì",
                note = Utils.getString(context, R.string.info_various_shi_ji),
                conversion = " = 100 年"
            ),
            MeasureUnit(
                name = "天文单位",
                jyutping = "tiān wén dān wèi",
                note = Utils.getString(context, R.string.info_various_tian_wen_dan_wei),
                conversion = ""
            ),
            MeasureUnit(
                name = "秒差距",
                jyutping = "miǎo chā jù",
                note = Utils.getString(context, R.string.info_various_miao_cha_ju),
                conversion = ""
            ),
            MeasureUnit(
                name = "光年",
                jyutping = "guāng nián",
                note = Utils.getString(context, R.string.info_various_guang_nian),
                conversion = ""
            )
        )
    }

    /**
     * Called from onCreateView only for the Measures type, before the metric rows are built. It
     * adds four tabs in the fixed order metric, traditional, market, English, so positions 0 to 3
     * map to those groups in the listener. The listener is attached only after the initial
     * selection, so nothing is built here; the metric rows come from onCreateView right after this
     * returns.
     */
    private fun setTabLayout() {
        val utils = Utils
        // Wide screens use the tab bar with id layoutTabs and other screens the one with id
        // tabLayout. If the chosen id is absent, tabLayout is null and every later step here is
        // skipped by the safe calls.
        val widescreen = utils.isWideScreen()
        val tabLayout = if (!widescreen)
            currentView?.findViewById<TabLayout>(R.id.tabLayout)
        else
            currentView?.findViewById<TabLayout>(R.id.layoutTabs)

        tabLayout?.visibility = View.VISIBLE

        // When tabLayout is null, the safe call is skipped before its argument is evaluated, so
        // tabFirst!! is never reached with a null tab.
        val tabFirst = tabLayout?.newTab()
        tabLayout?.addTab(tabFirst!!)
        tabFirst?.setText(utils.getString(context, R.string.menu_measures_metric))

        val tabSecond = tabLayout?.newTab()
        tabLayout?.addTab(tabSecond!!)
        tabSecond?.setText(utils.getString(context, R.string.menu_measures_traditional))

        val tabThird = tabLayout?.newTab()
        tabLayout?.addTab(tabThird!!)
        tabThird?.setText(utils.getString(context, R.string.menu_measures_market))

        val tabFourth = tabLayout?.newTab()
        tabLayout?.addTab(tabFourth!!)
        tabFourth?.setText(utils.getString(context, R.string.menu_measures_english))

        // Adding the first tab to an empty TabLayout already selects it, so this does not report a
        // new selection. No listener is registered yet either way.
        tabLayout?.selectTab(tabLayout.getTabAt(0))

        // Each selection first hides all four frames, then builds the chosen group's rows if its
        // flag is still false, then shows that group's frame. For example, after opening on
        // metric, tapping the traditional tab finds traditionalDone false and fills its four
        // cards. Tapping metric again finds metricDone already true from onCreateView and only
        // changes visibility.
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                frameTraditional?.visibility = View.GONE
                frameMarket?.visibility = View.GONE
                frameMetric?.visibility = View.GONE
                frameEnglish?.visibility = View.GONE
                when (tab.position) {
                    0 -> {
                        // Normally already true, because onCreateView filled the metric cards and
                        // set this flag. The block only builds if the flag is false.
                        if (!metricDone) {
                            metricDone = true
                            setVocabulary(layoutMetricLength1!!, metricLength1Vocabulary)
                            setVocabulary(layoutMetricLength2!!, metricLength2Vocabulary)
                            setVocabulary(layoutMetricArea!!, metricAreaVocabulary)
                            setVocabulary(layoutMetricVolume!!, metricVolumeVocabulary)
                            setVocabulary(layoutMetricCapacity!!, metricCapacityVocabulary)
                            setVocabulary(layoutMetricWeight!!, metricWeightVocabulary)
                        }
                        frameMetric?.visibility = View.VISIBLE
                    }

                    1 -> {
                        // The flag is set before building, so if the view is rebuilt while a fill
                        // is in progress the group is still not filled twice within this view.
                        if (!traditionalDone) {
                            traditionalDone = true
                            setVocabulary(layoutTraditionalLength!!, traditionalLengthVocabulary)
                            setVocabulary(layoutTraditionalArea!!, traditionalAreaVocabulary)
                            setVocabulary(layoutTraditionalCapacity!!, traditionalCapacityVocabulary)
                            setVocabulary(layoutTraditionalWeight!!, traditionalWeightVocabulary)
                        }
                        frameTraditional?.visibility = View.VISIBLE
                    }

                    2 -> {
                        if (!marketDone) {
                            marketDone = true
                            setVocabulary(layoutMarketLength!!, marketLengthVocabulary)
                            setVocabulary(layoutMarketArea!!, marketAreaVocabulary)
                            setVocabulary(layoutMarketCapacity!!, marketCapacityVocabulary)
                            setVocabulary(layoutMarketWeight!!, marketWeightVocabulary)
                        }
                        frameMarket?.visibility = View.VISIBLE
                    }

                    3 -> {
                        if (!englishDone) {
                            englishDone = true
                            setVocabulary(layoutEnglishLength!!, englishLengthVocabulary)
                            setVocabulary(layoutEnglishCapacity!!, englishCapacityVocabulary)
                            setVocabulary(layoutEnglishWeight!!, englishWeightVocabulary)
                        }
                        frameEnglish?.visibility = View.VISIBLE
                    }

                    else -> {
                        if (!metricDone) {
                            metricDone = true
                            setVocabulary(layoutMetricLength1!!, metricLength1Vocabulary)
                            setVocabulary(layoutMetricLength2!!, metricLength2Vocabulary)
                            setVocabulary(layoutMetricArea!!, metricAreaVocabulary)
                            setVocabulary(layoutMetricVolume!!, metricVolumeVocabulary)
                            setVocabulary(layoutMetricCapacity!!, metricCapacityVocabulary)
                            setVocabulary(layoutMetricWeight!!, metricWeightVocabulary)
                        }
                        frameMetric?.visibility = View.VISIBLE
                    }
                }
            }

            // Reselecting the current tab does nothing, so tapping it again leaves the visible
            // frame and its rows untouched.
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        }

        // Registered only after the initial selection, so tab changes made by the user are the
        // only ones that trigger building.
        tabLayout?.addOnTabSelectedListener(tabSelectedListener)
    }


    /**
     * Adds one row per unit to the given layout, separated by thin lines
     */
    @SuppressLint("SetTextI18n")
    private fun setVocabulary(layout: LinearLayout, units: List<MeasureUnit>) {
        // Without an attached context the method returns and adds nothing. Callers set their done
        // flag before calling, so a group skipped this way is not retried on a later tab change.
        val context = this.context ?: return
        val utils = Utils

        // The separator is a full-width view 1dp tall, converted to pixels once and shared by all
        // separators.
        val separatorHeight = utils.dpToPx(context, 1f).toInt()
        val separatorParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            separatorHeight
        )

        // Left column. A width of 0 plus a weight splits the row between the two columns in the
        // ratio 0.8 to 1, so the name column gets about 0.8/1.8 ≈ 44% of the width left after
        // margins and the note column about 56%. Margins in dp are left 20, top 10, right 10,
        // bottom 10.
        val layoutParams1 = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            setMargins(
                utils.dpToPx(context, 20f).toInt(),
                utils.dpToPx(context, 10f).toInt(),
                utils.dpToPx(context, 10f).toInt(),
                utils.dpToPx(context, 10f).toInt()
            )

            weight = 0.8f
            gravity = Gravity.CENTER_VERTICAL
        }

        // Right column, mirroring the left. It takes 10dp on the left and 20dp on the right, so
        // the outer edges get 20dp each and the gap between the columns is 10 + 10 = 20dp.
        val layoutParams2 = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            setMargins(
                utils.dpToPx(context, 10f).toInt(),
                utils.dpToPx(context, 10f).toInt(),
                utils.dpToPx(context, 20f).toInt(),
                utils.dpToPx(context, 10f).toInt()
            )
            weight = 1f
            gravity = Gravity.CENTER_VERTICAL
        }

        // Centres the name and romanisation inside the left column.
        val layoutParamsItem = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }

        // Aligns the note and conversion to the start edge of the right column.
        val startParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
            .apply {
                gravity = Gravity.START
            }

        // The LayoutParams objects above are shared by every row of this call. A separator goes
        // before each row except the first, so 7 units give 7 rows and 6 separators and an empty
        // list adds nothing.
        units.forEachIndexed { index, unit ->
            if (index > 0) {
                val separator = View(context).apply {
                    layoutParams = separatorParams
                    setBackgroundResource(R.drawable.separator)
                }
                layout.addView(separator)
            }

            // The row has no explicit LayoutParams, so it takes the defaults that the target
            // layout supplies on addView.
            val horizontalLayout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
            }

            val verticalLayout1 = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = layoutParams1
                // Only the left column (name and romanisation) is clickable; the note side has no
                // listener. The unit is passed as is, and onMeasureUnitClick does its own
                // trimming.
                setOnClickListener { onMeasureUnitClick(unit, this@ReferenceMeasureFragment, it) }
            }

            val textView1 = TextView(context).apply {
                // The name is trimmed for display only; the lookup on tap starts again from the
                // untrimmed unit name.
                text = unit.name.trim()
                setTextColor(utils.getColor(context, R.color.colorTextCharacter))
                typeface = ResourcesCompat.getFont(context, R.font.roboto_slab_regular)
                textSize = 26f
                layoutParams = layoutParamsItem
                // importantForAutofill exists only from API 26 (O), hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                }
            }

            verticalLayout1.addView(textView1)

            val jyutpingView = TextView(context).apply {
                // The romanisation is trimmed before formatting, so a trailing space such as the
                // one in "leoi5 laai1 " does not reach formatJyutping.
                text = utils.formatJyutping(unit.jyutping.trim(), true)
                setTextColor(utils.getColor(context, R.color.colorTextSecondary))
                textSize = 13f
                layoutParams = layoutParamsItem
            }

            verticalLayout1.addView(jyutpingView)

            horizontalLayout.addView(verticalLayout1)

            val verticalLayout2 = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = layoutParams2
            }

            // A null note becomes empty and gets no view. The test uses the raw length, so a
            // whitespace-only note would still produce a view, whose text is blank after trimming;
            // the conversion test below trims first.
            val note = unit.note ?: ""
            if (note.length > 0) {
                val noteView = TextView(context).apply {
                    text = note.trim()
                    setTextColor(utils.getColor(context, R.color.colorTextDarkerFill))
                    textSize = 16f
                    layoutParams = startParams
                }
                verticalLayout2.addView(noteView)
            }

            val conversion = unit.conversion ?: ""
            // The conversion is trimmed before the test, so "" and whitespace-only values add no
            // view, and " = 100 年" is shown as "= 100 年".
            if (conversion.trim().isNotEmpty()) {
                val conversionView = TextView(context).apply {
                    text = conversion.trim()
                    setTextColor(utils.getColor(context, R.color.colorTextSecondary))
                    textSize = 14f
                    layoutParams = startParams
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Inter-word justification is only available from API 26, so older devices
                        // show the conversion with default alignment.
                        justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
                    }
                }
                verticalLayout2.addView(conversionView)
            }

            horizontalLayout.addView(verticalLayout2)
            // Rows are appended after whatever the layout already holds; nothing clears it first,
            // which is why each group is built only once.
            layout.addView(horizontalLayout)
        }
    }

    /**
     * Prepares the options menu
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears existing items before styling, then defers to the base class. The menu is only
        // requested outside details mode, through setHasOptionsMenu.
        menu.clear()
        MenuHelper.styleMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same "isDetails" key that onCreateView reads back, so a recreated
        // fragment keeps its details mode.
        outState.putBoolean("isDetails", isDetails)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A saved value takes precedence over the constructor value. Without a bundle, the
        // constructor value, default false, stays in place.
        savedInstanceState?.let { isDetails = it.getBoolean("isDetails", isDetails) }
        // A missing "type" argument and a value of another type both fall back to Measures through
        // the safe cast and the elvis operator.
        this.referenceType = arguments?.getSerializable("type") as? ReferenceType
            ?: ReferenceType.Measures

        val rootView = inflater.inflate(R.layout.fragment_reference_measures, container, false)
        this.currentView = rootView
        // The content starts fully transparent and is made opaque by the callback posted at the
        // end of this method.
        currentView?.alpha = 0.0f

        toolbar = rootView.findViewById(R.id.toolbar)
        // Any type other than Measures or Currency, including Various and None, gets the
        // various-units title.
        val title: String = when (this.referenceType) {
            ReferenceType.Measures -> Utils.getString(context, R.string.menu_reference_measures)
            ReferenceType.Currency -> Utils.getString(context, R.string.menu_reference_currency)
            else -> Utils.getString(context, R.string.menu_reference_various)
        }

        // The host is cast to CustomActivity, so a host of another type throws ClassCastException
        // here. The toolbar becomes the activity's action bar, and the navigation click and
        // handleBackClick both go through the stored activity.
        if (!isDetails) {
            // Toolbar
            this.activity = (requireActivity() as CustomActivity).apply {
                setSupportActionBar(this@ReferenceMeasureFragment.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                setTitle(title)
            }
            toolbar.title = title
            toolbar.setNavigationIcon(R.drawable.ic_back)
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            setHasOptionsMenu(true)
        } else {
            // In details mode there is no back icon, no options menu and no stored activity; only
            // the title is shown.
            toolbar.navigationIcon = null
            toolbar.title = title
        }

        // Get the ScrollView and the LinearLayouts
        scrollView = currentView?.findViewById(R.id.scrollView)
        frameMeasures   = currentView?.findViewById(R.id.frameMeasures)
        frameCurrencies = currentView?.findViewById(R.id.frameCurrencies)
        frameVariousUnits = currentView?.findViewById(R.id.frameVariousUnits)

        frameTraditional = currentView?.findViewById(R.id.frameTraditional)
        cardViewTraditionalLength = currentView?.findViewById(R.id.cardViewTraditionalLength)
        // Every card gets elevation 14 on tablets and 7 otherwise, passed directly to
        // setElevation, which takes pixels. smallerRadius holds the same value as the inline
        // expressions used for the other cards.
        val smallerRadius = if (Utils.isTablet(context)) 14f else 7f
        ViewCompat.setElevation(cardViewTraditionalLength!!, smallerRadius)
        layoutTraditionalLength = currentView?.findViewById(R.id.layoutTraditionalLength)

        cardViewTraditionalArea = currentView?.findViewById(R.id.cardViewTraditionalArea)
        ViewCompat.setElevation(cardViewTraditionalArea!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutTraditionalArea = currentView?.findViewById(R.id.layoutTraditionalArea)

        cardViewTraditionalCapacity = currentView?.findViewById(R.id.cardViewTraditionalCapacity)
        ViewCompat.setElevation(cardViewTraditionalCapacity!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutTraditionalCapacity = currentView?.findViewById(R.id.layoutTraditionalCapacity)

        cardViewTraditionalWeight = currentView?.findViewById(R.id.cardViewTraditionalWeight)
        ViewCompat.setElevation(cardViewTraditionalWeight!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutTraditionalWeight = currentView?.findViewById(R.id.layoutTraditionalWeight)

        frameMarket = currentView?.findViewById(R.id.frameMarket)
        cardViewMarketLength = currentView?.findViewById(R.id.cardViewMarketLength)
        ViewCompat.setElevation(cardViewMarketLength!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutMarketLength = currentView?.findViewById(R.id.layoutMarketLength)

        cardViewMarketArea = currentView?.findViewById(R.id.cardViewMarketArea)
        ViewCompat.setElevation(cardViewMarketArea!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutMarketArea = currentView?.findViewById(R.id.layoutMarketArea)

        cardViewMarketCapacity = currentView?.findViewById(R.id.cardViewMarketCapacity)
        ViewCompat.setElevation(cardViewMarketCapacity!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutMarketCapacity = currentView?.findViewById(R.id.layoutMarketCapacity)

        cardViewMarketWeight = currentView?.findViewById(R.id.cardViewMarketWeight)
        ViewCompat.setElevation(cardViewMarketWeight!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutMarketWeight = currentView?.findViewById(R.id.layoutMarketWeight)

        frameMetric = currentView?.findViewById(R.id.frameMetric)
        cardViewMetricLength1 = currentView?.findViewById(R.id.cardViewMetricLength1)
        ViewCompat.setElevation(cardViewMetricLength1!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutMetricLength1 = currentView?.findViewById(R.id.layoutMetricLength1)

        cardViewMetricLength2 = currentView?.findViewById(R.id.cardViewMetricLength2)
        ViewCompat.setElevation(cardViewMetricLength2!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutMetricLength2 = currentView?.findViewById(R.id.layoutMetricLength2)

        cardViewMetricArea = currentView?.findViewById(R.id.cardViewMetricArea)
        ViewCompat.setElevation(cardViewMetricArea!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutMetricArea = currentView?.findViewById(R.id.layoutMetricArea)

        cardViewMetricVolume = currentView?.findViewById(R.id.cardViewMetricVolume)
        ViewCompat.setElevation(cardViewMetricVolume!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutMetricVolume = currentView?.findViewById(R.id.layoutMetricVolume)

        cardViewMetricCapacity = currentView?.findViewById(R.id.cardViewMetricCapacity)
        ViewCompat.setElevation(cardViewMetricCapacity!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutMetricCapacity = currentView?.findViewById(R.id.layoutMetricCapacity)

        cardViewMetricWeight = currentView?.findViewById(R.id.cardViewMetricWeight)
        ViewCompat.setElevation(cardViewMetricWeight!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutMetricWeight = currentView?.findViewById(R.id.layoutMetricWeight)

        frameEnglish = currentView?.findViewById(R.id.frameEnglish)
        cardViewEnglishLength = currentView?.findViewById(R.id.cardViewEnglishLength)
        ViewCompat.setElevation(cardViewEnglishLength!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutEnglishLength = currentView?.findViewById(R.id.layoutEnglishLength)

        cardViewEnglishCapacity = currentView?.findViewById(R.id.cardViewEnglishCapacity)
        ViewCompat.setElevation(cardViewEnglishCapacity!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutEnglishCapacity = currentView?.findViewById(R.id.layoutEnglishCapacity)

        cardViewEnglishWeight = currentView?.findViewById(R.id.cardViewEnglishWeight)
        ViewCompat.setElevation(cardViewEnglishWeight!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutEnglishWeight = currentView?.findViewById(R.id.layoutEnglishWeight)

        cardViewCurrencyModern = currentView?.findViewById(R.id.cardViewCurrencyModern)
        ViewCompat.setElevation(cardViewCurrencyModern!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutCurrencyModern = currentView?.findViewById(R.id.layoutCurrencyModern)

        cardViewCurrencyTraditional = currentView?.findViewById(R.id.cardViewCurrencyTraditional)
        ViewCompat.setElevation(cardViewCurrencyTraditional!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutCurrencyTraditional = currentView?.findViewById(R.id.layoutCurrencyTraditional)

        cardViewCurrencyInternational = currentView?.findViewById(R.id.cardViewCurrencyInternational)
        ViewCompat.setElevation(cardViewCurrencyInternational!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutCurrencyInternational = currentView?.findViewById(R.id.layoutCurrencyInternational)

        cardViewVariousUnits = currentView?.findViewById(R.id.cardViewVariousUnits)
        ViewCompat.setElevation(cardViewVariousUnits!!, if (Utils.isTablet(context)) 14f else 7f)
        layoutVariousUnits = currentView?.findViewById(R.id.layoutVariousUnits)

        // Progressbar
        progressBar = currentView!!.findViewById(R.id.progress_bar)

        // All three top-level frames are hidden first, so only the branch below decides which one
        // appears.
        frameMeasures?.visibility = View.GONE
        frameCurrencies?.visibility = View.GONE
        frameVariousUnits?.visibility = View.GONE

        // Must run before any setVocabulary call below; otherwise the lists are still empty and no
        // rows appear.
        setData()

        when (this.referenceType) {
            ReferenceType.Measures -> {
                frameMeasures?.visibility = View.VISIBLE
                // setTabLayout runs before the metric rows are built. Its listener does not fire
                // during setup, so the fills below add exactly one copy of each metric card.
                setTabLayout()

                setVocabulary(layoutMetricLength1!!, metricLength1Vocabulary)
                setVocabulary(layoutMetricLength2!!, metricLength2Vocabulary)
                setVocabulary(layoutMetricArea!!, metricAreaVocabulary)
                setVocabulary(layoutMetricVolume!!, metricVolumeVocabulary)
                setVocabulary(layoutMetricCapacity!!, metricCapacityVocabulary)
                setVocabulary(layoutMetricWeight!!, metricWeightVocabulary)
                // Marks metric as built so the listener's position 0 branch only toggles
                // visibility. The other three groups are built on their first selection.
                metricDone = true
                traditionalDone = false
                marketDone = false
                englishDone = false
            }
            ReferenceType.Currency -> {
                frameCurrencies?.visibility = View.VISIBLE

                // The three currency cards sit in one frame with no tabs, so all three are built
                // at once.
                setVocabulary(layoutCurrencyModern!!, currencyModernVocabulary)
                setVocabulary(layoutCurrencyTraditional!!, currencyTraditionalVocabulary)
                setVocabulary(layoutCurrencyInternational!!, currencyInternationalVocabulary)
            }
            ReferenceType.Various -> {
                frameVariousUnits?.visibility = View.VISIBLE
                setVocabulary(layoutVariousUnits!!, variousUnitsVocabulary)
            }
            else -> {}
        }

        // Hides the progress bar and shows the content once the view has been laid out
        currentView?.post {
            // Same effect as hideProgressAndShowView. The lambda reads progressBar and currentView
            // when it runs, not when it is posted.
            progressBar.visibility = View.GONE
            currentView?.alpha = 1.0f
        }

        return rootView
    }
}
