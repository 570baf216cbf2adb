/*
 * Shows a date reference screen. Three number pickers choose a day, month and year, and each
 * change rewrites the date in the default locale's long format plus two Chinese renderings with
 * their romanizations, while fixed cards list date vocabulary, weekdays and months. onCreateView
 * binds the views, builds the tabs and fills the four word lists through setData. It then posts a
 * block that loads today's date, wires the picker listeners, reveals the view and builds the cards
 * from those lists. The day, month and year fields are the shared state: picker callbacks and
 * setDateToday write them, and setDate reads them. Tapping a word passes its Chinese text to
 * showChineseDetails, and the companion object repeats the same handlers as static functions that
 * take the fragment.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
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
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.travijuu.numberpicker.library.NumberPicker
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import helpers.MenuHelper
import app.database.MeasureUnit
import app.database.ReferenceType
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ReferenceDateFragment : CustomFragment {

    lateinit var mainLayout: FrameLayout
    /**
     * Assigned near the end of the view lookups in onCreateView and hidden by the posted setup
     * block or by initPickers. Being lateinit, reading it before onCreateView throws.
     */
    lateinit var progressBar: ProgressBar
    /**
     * Looked up before anything else in onCreateView, because both isDetails branches configure it
     * right away.
     */
    lateinit var toolbar: Toolbar
    private var referenceType: ReferenceType = ReferenceType.None
    /**
     * Set only in the non-details branch of onCreateView. In details mode it stays null, so
     * onBackClick and the toolbar back handling do nothing there.
     */
    private var activity: CustomActivity? = null
    private var scrollView: ScrollView? = null
    private var layoutTime: LinearLayout? = null
    private var cardViewDate: MaterialCardView? = null
    private var textViewDate: TextView? = null
    private var cardViewChinese: MaterialCardView? = null
    private var textViewChineseDate1: TextView? = null
    private var textViewPinyinDate1: TextView? = null
    private var textViewChineseDate2: TextView? = null
    private var textViewPinyinDate2: TextView? = null
    private var cardViewDays: MaterialCardView? = null
    private var layoutDays1: LinearLayout? = null
    private var layoutDays2: LinearLayout? = null
    private var cardViewMonths: MaterialCardView? = null
    private var layoutMonths: LinearLayout? = null
    private var cardViewVocabulary: MaterialCardView? = null
    private var layoutVocabulary: LinearLayout? = null
    private var cardViewMenu: MaterialCardView? = null
    /**
     * Each picker feeds one of day, month and year through its value listener. Its limit listener
     * puts it back inside the range of 1 to 31, 1 to 12 or 1 to 4000.
     */
    private var dayPicker: NumberPicker? = null
    private var monthPicker: NumberPicker? = null
    private var yearPicker: NumberPicker? = null
    /**
     * The current selection: day of month from 1, month from 1 to 12, and the full year.
     * setDateToday and the picker callbacks write these, and setDate only reads them, through
     * this. because of local names that shadow them.
     */
    private var day: Int = 0
    private var month: Int = 0
    private var year: Int = 0
    /**
     * Filled by setData during onCreateView and read by setVocabulary, setWeeks and setMonths in
     * the posted block. They stay empty until setData runs.
     */
    private var dateVocabulary: List<MeasureUnit> = listOf()
    private var days1Vocabulary: List<MeasureUnit> = listOf()
    private var days2Vocabulary: List<MeasureUnit> = listOf()
    private var monthsVocabulary: List<MeasureUnit> = listOf()

    private var tabLayout: TabLayout? = null
    /**
     * Assigned only by the constructors and not read anywhere in this class. The screen's
     * referenceType comes from the arguments bundle instead.
     */
    private val type: ReferenceType?
    private var isDetails: Boolean

    constructor(type: ReferenceType?, isDetails: Boolean) {
        this.type = type
        this.isDetails = isDetails
    }

    constructor() : this(null, false)

    /**
     * Only isDetails is stored. day, month and year are not saved, so a recreated screen always
     * reopens on today's date, because the posted block calls setDateToday.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isDetails", isDetails)
    }

    /**
     * Both constructors feed type and isDetails. The system recreates fragments through the
     * no-argument one, so a recreated instance has a null type; isDetails comes back from the
     * saved state.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The current isDetails value is the default, so a bundle without the key keeps what the
        // constructor set.
        savedInstanceState?.let { isDetails = it.getBoolean("isDetails", isDetails) }
        // Reads the "type" argument. If it is missing or is not a ReferenceType, the safe cast
        // yields null and Date is used.
        referenceType = arguments?.getSerializable("type") as? ReferenceType ?: ReferenceType.Date

        val view = inflater.inflate(R.layout.fragment_reference_date, container, false)
        // Later lookups go through currentView with safe calls, even though view itself is
        // non-null at this point.
        this.currentView = view

        // Fully transparent until the posted block has loaded a date and wired the pickers, so the
        // user never sees empty date texts.
        currentView?.alpha = 0f

        toolbar = view.findViewById(R.id.toolbar)
        if (!isDetails) {
            // The cast throws ClassCastException if the host is not a CustomActivity. The !! below
            // is safe only because of this assignment.
            activity = requireActivity() as CustomActivity
            activity!!.setSupportActionBar(toolbar)
            activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity?.title = Utils.getString(context, R.string.reference_date)
            toolbar.title = Utils.getString(context, R.string.reference_date)
            toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_24)
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are
            // not called. Details mode skips it and handles refresh on the toolbar's own menu
            // instead.
            setHasOptionsMenu(true)
        } else {
            toolbar.setNavigationIcon(null)
            toolbar.title = Utils.getString(context, R.string.reference_date)
            // In details mode the same menu resource goes straight into the toolbar. Its refresh
            // item resets to today and returns true to consume the click.
            toolbar.inflateMenu(R.menu.menu_date)
            val item: MenuItem? = toolbar.menu?.findItem(R.id.action_refresh)
            item?.setOnMenuItemClickListener {
                setDateToday()
                true
            }
        }

        scrollView = currentView?.findViewById(R.id.scroll)
        layoutTime = currentView?.findViewById(R.id.layoutTime)

        cardViewDate = currentView?.findViewById(R.id.cardViewDate)
        // Each card gets elevation 14 in dark mode and 7 otherwise, and the same rule repeats for
        // the cards below. The !! throws if the layout lacks the card.
        ViewCompat.setElevation(cardViewDate!!, (if (Utils.isDarkMode(context)) 14 else 7).toFloat())
        textViewDate = currentView?.findViewById(R.id.textViewDate)

        val textView: TextView? = currentView?.findViewById(R.id.text)
        // A fixed heading romanization, formatted with the same true flag that setDate and the day
        // and month cards use.
        textView?.text = Utils.formatRomanization("gam1 jat6 sing1 kei4 gei2", true)

        cardViewChinese = currentView?.findViewById(R.id.cardViewChinese)
        ViewCompat.setElevation(cardViewChinese!!, (if (Utils.isDarkMode(context)) 14 else 7).toFloat())
        textViewChineseDate1 = currentView?.findViewById(R.id.textViewChineseDate1)
        textViewPinyinDate1 = currentView?.findViewById(R.id.textViewPinyinDate1)
        textViewChineseDate2 = currentView?.findViewById(R.id.textViewChineseDate2)
        textViewPinyinDate2 = currentView?.findViewById(R.id.textViewPinyinDate2)

        cardViewDays = currentView?.findViewById(R.id.cardViewDays)
        ViewCompat.setElevation(cardViewDays!!, (if (Utils.isDarkMode(context)) 14 else 7).toFloat())
        layoutDays1 = currentView?.findViewById(R.id.layoutDays1)
        layoutDays2 = currentView?.findViewById(R.id.layoutDays2)

        cardViewMonths = currentView?.findViewById(R.id.cardViewMonths)
        ViewCompat.setElevation(cardViewMonths!!, (if (Utils.isDarkMode(context)) 14 else 7).toFloat())
        layoutMonths = currentView?.findViewById(R.id.layoutMonths)

        cardViewVocabulary = currentView?.findViewById(R.id.cardViewVocabulary)
        ViewCompat.setElevation(cardViewVocabulary!!, (if (Utils.isDarkMode(context)) 14 else 7).toFloat())
        layoutVocabulary = currentView?.findViewById(R.id.layoutVocabulary)


        cardViewMenu = currentView?.findViewById(R.id.cardViewMenu)
        // The safe cast yields null if the card's parent does not give it LinearLayout params. The
        // margin calls are then skipped, but elevation and radius still apply.
        val layoutParams: LinearLayout.LayoutParams? =
            cardViewMenu?.layoutParams as? LinearLayout.LayoutParams
        // On tablets the menu card floats with elevation and 10dp margins on the left, right and
        // bottom. On phones it sits flush with zero margins and square corners.
        if (Utils.isTablet()) {
            ViewCompat.setElevation(cardViewMenu!!, (if (Utils.isDarkMode(context)) 14 else 7).toFloat())
            layoutParams?.setMargins(
                Utils.dpToPx(requireContext(), 10f).toInt(),
                0,
                Utils.dpToPx(requireContext(), 10f).toInt(),
                Utils.dpToPx(requireContext(), 10f).toInt()
            )
        } else {
            layoutParams?.setMargins(0, 0, 0, 0)
            cardViewMenu?.radius = 0f
        }


        dayPicker = currentView?.findViewById(R.id.dayPicker)
        monthPicker = currentView?.findViewById(R.id.monthPicker)
        yearPicker = currentView?.findViewById(R.id.yearPicker)
        // Uses currentView!! because progressBar is lateinit and non-null. A layout without
        // progress_bar fails here.
        progressBar = currentView!!.findViewById(R.id.progress_bar)

        setTabLayout()

        // The word lists must be filled synchronously here, because the posted block reads them
        // later in setWeeks, setMonths and setVocabulary.
        setData()

        // Runs after the current message, once the view has been attached. setDateToday sets the
        // picker values before any value listener exists, and the cards are built only after the
        // view is made visible.
        currentView?.post {
            setDateToday()

            progressBar.visibility = View.GONE

            // The limit listeners wrap the pickers around when they run past their range
            dayPicker?.setValueChangedListener { value, action ->
                day = value
                // Each picked day is stored, then every date text is redrawn through setDate. The
                // month and year listeners below work the same way.
                setDate()
            }
            // When the second argument is 32, the picker goes back to 1; when it is negative, it
            // goes to 31. Any other value leaves the picker unchanged.
            dayPicker?.setLimitExceededListener { value, direction ->
                if (direction == 32) {
                    dayPicker?.value = 1
                } else if (direction < 0) {
                    dayPicker?.value = 31
                }
            }
            monthPicker?.setValueChangedListener { value, action ->
                month = value
                setDate()
            }
            // 13 wraps to 1, and a negative value wraps to 12.
            monthPicker?.setLimitExceededListener { value, direction ->
                if (direction == 13) {
                    monthPicker?.value = 1
                } else if (direction < 0) {
                    monthPicker?.value = 12
                }
            }
            yearPicker?.setValueChangedListener { value, action ->
                year = value
                setDate()
            }
            // 4001 wraps to 1, and a negative value wraps to 4000. This keeps the year a positive
            // number, which the digit loop in setDate relies on.
            yearPicker?.setLimitExceededListener { value, direction ->
                if (direction == 4001) {
                    yearPicker?.value = 1
                } else if (direction < 0) {
                    yearPicker?.value = 4000
                }
            }

            currentView?.alpha = 1f

            // These calls append child views and never clear their containers. Calling them a
            // second time on the same view would draw every card twice.
            setWeeks()
            setMonths()
            setVocabulary()
        }


        return view
    }


    /**
     * Builds four fixed lists of MeasureUnit. Each entry takes a Chinese word, its romanization, a
     * translated string resolved now through Utils.getString, and null. Because translations are
     * resolved here, the lists reflect the resources of the context at the time onCreateView runs.
     */
    private fun setData() {
        // setVocabulary draws these entries in this order and skips the divider only before the
        // first entry. The romanizations here are tone-marked pinyin, and 星期 and 礼拜 share one
        // translation string.
        dateVocabulary = listOf(
            MeasureUnit(
                "年", "nián", Utils.getString(
                    context,
                    R.string.measure_unit_n_ian
                ), null
            ),
            MeasureUnit(
                "今年",
                "jīn nián",
                Utils.getString(context, R.string.measure_unit_jin_nian),
                null
            ),
            MeasureUnit(
                "明年",
                "míng nián",
                Utils.getString(context, R.string.measure_unit_ming_n_ian),
                null
            ),
            MeasureUnit(
                "后年",
                "hòu nián",
                Utils.getString(context, R.string.measure_unit_hou_nian),
                null
            ),
            MeasureUnit(
                "大后年",
                "dà hòu nián",
                Utils.getString(context, R.string.measure_unit_da_hou_n_ian),
                null
            ),
            MeasureUnit(
                "四年以后",
                "sì nián yǐ hòu",
                Utils.getString(context, R.string.measure_unit_si_n_ian_yi_hou),
                null
            ),
            MeasureUnit(
                "去年",
                "qù nián",
                Utils.getString(context, R.string.measure_unit_qu_nian),
                null
            ),
            MeasureUnit(
                "前年",
                "qián nián",
                Utils.getString(context, R.string.measure_unit_qian_nian),
                null
            ),
            MeasureUnit(
                "大前年",
                "dà qián nián",
                Utils.getString(context, R.string.measure_unit_da_qian_n_ian),
                null
            ),
            MeasureUnit(
                "四年以前",
                "sì nián yǐ qián",
                Utils.getString(context, R.string.measure_unit_si_n_ian_yi_qian),
                null
            ),
            MeasureUnit(
                "公元/公历",
                "gōng yuán/gōng lì",
                Utils.getString(context, R.string.measure_unit_gong_yuan_gong_li),
                null
            ),
            MeasureUnit(
                "公元前/前",
                "gōng yuán qián/qián",
                Utils.getString(context, R.string.measure_unit_gong_yuan_qian_qian),
                null
            ),
            MeasureUnit(
                "哪年?",
                "nǎ nián",
                Utils.getString(context, R.string.measure_unit_na_nian),
                null
            ),
            MeasureUnit(
                "月",
                "yuè",
                Utils.getString(context, R.string.measure_unit_yue),
                null
            ),
            MeasureUnit(
                "这个月",
                "zhè ge yuè",
                Utils.getString(context, R.string.measure_unit_zhe_ye_yue),
                null
            ),
            MeasureUnit(
                "下个月",
                "xià ge yuè",
                Utils.getString(context, R.string.measure_unit_xia_ye_yue),
                null
            ),
            MeasureUnit(
                "上个月",
                "shàng ge yuè",
                Utils.getString(context, R.string.measure_unit_shang_ye_yue),
                null
            ),
            MeasureUnit(
                "几月?",
                "jǐ yuè",
                Utils.getString(context, R.string.measure_unit_ji_yue),
                null
            ),
            MeasureUnit(
                "星期",
                "xīng qī",
                Utils.getString(context, R.string.measure_unit_man_xing_qi),
                null
            ),
            MeasureUnit(
                "礼拜",
                "lǐ bài",
                Utils.getString(context, R.string.measure_unit_man_xing_qi),
                null
            ),
            MeasureUnit(
                "这个星期",
                "zhè ge xīng qī",
                Utils.getString(context, R.string.measure_unit_zhe_ye_xing_qi),
                null
            ),
            MeasureUnit(
                "下个星期",
                "xià ge xīng qī",
                Utils.getString(context, R.string.measure_unit_xia_ye_xing_qi),
                null
            ),
            MeasureUnit(
                "上个星期",
                "shàng ge xīng qī",
                Utils.getString(context, R.string.measure_unit_shang_ye_xing_qi),
                null
            ),
            MeasureUnit(
                "周末",
                "zhōu mò",
                Utils.getString(context, R.string.measure_unit_zhou_mo),
                null
            ),
            MeasureUnit(
                "天",
                "tiān",
                Utils.getString(context, R.string.measure_unit_tian),
                null
            ),
            MeasureUnit(
                "上个星期六",
                "shàng ge xīng qī liù",
                Utils.getString(context, R.string.measure_unit_shang_ye_xing_qi_liu),
                null
            ),
            MeasureUnit(
                "下个星期一",
                "xià ge xīng qī yī",
                Utils.getString(context, R.string.measure_unit_xia_ye_xing_qi_yi),
                null
            ),
            MeasureUnit(
                "星期几?",
                "xīng qī jǐ",
                Utils.getString(context, R.string.measure_unit_xing_qi_ji),
                null
            ),
            MeasureUnit(
                "大前天",
                "dà qián tiān",
                Utils.getString(context, R.string.measure_unit_da_qian_tian),
                null
            ),
            MeasureUnit(
                "前天",
                "qián tiān",
                Utils.getString(context, R.string.measure_unit_qian_tian),
                null
            ),
            MeasureUnit(
                "昨天",
                "zuó tiān",
                Utils.getString(context, R.string.measure_unit_zuo_tian),
                null
            ),
            MeasureUnit(
                "今天",
                "jīn tiān",
                Utils.getString(context, R.string.measure_unit_jin_tian),
                null
            ),
            MeasureUnit(
                "明天",
                "míng tiān",
                Utils.getString(context, R.string.measure_unit_ming_tian),
                null
            ),
            MeasureUnit(
                "后天",
                "hòu tiān",
                Utils.getString(context, R.string.measure_unit_hou_tian),
                null
            ),
            MeasureUnit(
                "大后天",
                "dà hòu tiān",
                Utils.getString(context, R.string.measure_unit_da_hou_tian),
                null
            ),
            MeasureUnit(
                "学期",
                "xué qí",
                Utils.getString(context, R.string.measure_unit_xue_qi),
                null
            )
        )


        // Seven weekday entries with jyutping tone digits. setWeeks lays them out two per row,
        // with the last entry alone.
        days1Vocabulary = listOf(
            MeasureUnit(
                "星期一",
                "sing1 kei4 jat1",
                Utils.getString(context, R.string.measure_unit_sing_kei_jat),
                null
            ),
            MeasureUnit(
                "星期二",
                "sing1 kei4 ji6",
                Utils.getString(context, R.string.measure_unit_sing_kei_ji),
                null
            ),
            MeasureUnit(
                "星期三",
                "sing1 kei4 saam1",
                Utils.getString(context, R.string.measure_unit_sing_kei_saam),
                null
            ),
            MeasureUnit(
                "星期四",
                "sing1 kei4 sei3",
                Utils.getString(context, R.string.measure_unit_sing_kei_sei),
                null
            ),
            MeasureUnit(
                "星期五",
                "sing1 kei4 ng5",
                Utils.getString(context, R.string.measure_unit_sing_kei_ng),
                null
            ),
            MeasureUnit(
                "星期六",
                "sing1 kei4 luk6",
                Utils.getString(context, R.string.measure_unit_sing_kei_luk),
                null
            ),
            MeasureUnit(
                "星期日",
                "sing1 kei4 jat6",
                Utils.getString(context, R.string.measure_unit_sing_kei_sun),
                null
            )
        )

        // The 礼拜 forms of the same weekdays, reusing days1Vocabulary's translation strings in the
        // same order.
        days2Vocabulary = listOf(
            MeasureUnit(
                "礼拜一",
                "lai5 baai3 jat1",
                Utils.getString(context, R.string.measure_unit_sing_kei_jat),
                null
            ),
            MeasureUnit(
                "礼拜二",
                "lai5 baai3 ji6",
                Utils.getString(context, R.string.measure_unit_sing_kei_ji),
                null
            ),
            MeasureUnit(
                "礼拜三",
                "lai5 baai3 saam1",
                Utils.getString(context, R.string.measure_unit_sing_kei_saam),
                null
            ),
            MeasureUnit(
                "礼拜四",
                "lai5 baai3 sei3",
                Utils.getString(context, R.string.measure_unit_sing_kei_sei),
                null
            ),
            MeasureUnit(
                "礼拜五",
                "lai5 baai3 ng5",
                Utils.getString(context, R.string.measure_unit_sing_kei_ng),
                null
            ),
            MeasureUnit(
                "礼拜六",
                "lai5 baai3 luk6",
                Utils.getString(context, R.string.measure_unit_sing_kei_luk),
                null
            ),
            MeasureUnit(
                "礼拜日",
                "lai5 baai3 jat6",
                Utils.getString(context, R.string.measure_unit_sing_kei_sun),
                null
            )
        )

        // Twelve month entries. setMonths reads them in pairs without a bounds check, so this list
        // must keep an even length.
        monthsVocabulary = listOf(
            MeasureUnit(
                "一月",
                "jat1 jyut6",
                Utils.getString(
                    context,
                    R.string.measure_unit_jat_jyut
                ), null
            ),
            MeasureUnit(
                "二月",
                "ji6 jyut6",
                Utils.getString(context, R.string.measure_unit_ji_jyut),
                null
            ),
            MeasureUnit(
                "三月",
                "saam1 jyut6",
                Utils.getString(context, R.string.measure_unit_saam_jyut),
                null
            ),
            MeasureUnit(
                "四月",
                "sei3 jyut6",
                Utils.getString(context, R.string.measure_unit_sei_jyut),
                null
            ),
            MeasureUnit(
                "五月",
                "ng5 jyut6",
                Utils.getString(context, R.string.measure_unit_ng_jyut),
                null
            ),
            MeasureUnit(
                "六月",
                "luk6 jyut6",
                Utils.getString(
                    context,
                    R.string.measure_unit_luk_jyut
                ), null
            ),
            MeasureUnit(
                "七月",
                "cat1 jyut6",
                Utils.getString(context, R.string.measure_unit_cat_jyut),
                null
            ),
            MeasureUnit(
                "八月",
                "baat3 jyut6",
                Utils.getString(context, R.string.measure_unit_baat_jyut),
                null
            ),
            MeasureUnit(
                "九月",
                "gau2 jyut6",
                Utils.getString(context, R.string.measure_unit_gau_jyut),
                null
            ),
            MeasureUnit(
                "十月",
                "sap6 jyut6",
                Utils.getString(context, R.string.measure_unit_sap_jyut),
                null
            ),
            MeasureUnit(
                "十一月",
                "sap6 jat1 jyut6",
                Utils.getString(
                    context,
                    R.string.measure_unit_sap_jat_jun
                ), null
            ),
            MeasureUnit(
                "十二月",
                "sap6 ji6 jyut6",
                Utils.getString(
                    context,
                    R.string.measure_unit_sap_ji_jun
                ), null
            )
        )
    }

    /**
     * Turns the day, month and year fields into four texts: a long-format date in the default
     * locale, a Chinese form with number characters and 日, an Arabic-numeral form with 號, and a
     * romanization line for each Chinese form.
     */
    @SuppressLint("SetTextI18n")
    private fun setDate() {
        // Every date change returns the scroll view to its top.
        scrollView?.scrollTo(0, 0)

        // An opening font tag in the pink color. Each number is placed between this tag and a
        // closing </font>, so only the numbers are colored and 年, 月, 日 and 號 keep the default
        // color.
        val hexColorLink =
            "<font color='" + Utils.getColorHex(
                context,
                R.color.color_pink
            ) + "'>"
        // From here on, the local names day, month and year shadow the fields. Field values must
        // be read as this.day, this.month and this.year.
        val dayString = Utils.numberToChinese(day)
        val day = Utils.formatRomanization(dayString.jyutping, true)
        val monthString = Utils.numberToChinese(month)
        val month = Utils.formatRomanization(monthString.jyutping, true)
        var yearJyutping = ""
        var yearChinese = ""

        // The year is spelled out digit by digit, not as a number. For 2024, the characters 二, 零,
        // 二, 四 are appended, and jyutpingList entries 2, 0, 2 and 4 are appended, each followed by
        // a space. Only indexes 0 to 9 of the character string are ever reached.
        for (c in year.toString()) {
            yearChinese += "零一二三四五六七八九十".get(c.toString().toInt())
            yearJyutping += Utils.jyutpingList.get(c.toString().toInt()) + " "
        }

        val year = Utils.formatRomanization(yearJyutping, true)

        // The calendar starts from the current moment and only three fields are replaced, so the
        // time of day stays current. Calendar months are zero-based, so a picked month of 3 is
        // stored as 2.
        val calendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.set(Calendar.DAY_OF_MONTH, this.day)
        calendar.set(Calendar.MONTH, this.month - 1)
        calendar.set(Calendar.YEAR, this.year)
        textViewDate?.text =
            DateFormat.getDateInstance(DateFormat.LONG).format(Date(calendar.timeInMillis))

        // The first Chinese form uses the year's digit characters plus numberToChinese output for
        // month and day; for 2024, the text begins with 二零二四年.
        textViewChineseDate1?.text = Utils.fromHtml(
            hexColorLink + yearChinese + "</font>年" + hexColorLink + monthString.chinese + "</font>月" + hexColorLink + dayString.chinese + "</font>日"
        )
        // trim removes spacing around each part, such as the trailing space the year loop appends.
        // The line follows the fixed pattern year nin4, month yut6, day jat6.
        textViewPinyinDate1?.text =
            "${year.trim()} nin4 ${month.trim()} yut6 ${day.trim()} jat6"

        // The second form uses the fields directly as Arabic numerals. Year 2024, month 3 and day
        // 5 give 2024年3月5號.
        textViewChineseDate2?.text = Utils.fromHtml(
            hexColorLink + this.year + "</font>年" + hexColorLink + this.month + "</font>月" + hexColorLink + this.day + "</font>號"
        )
        textViewPinyinDate2?.text =
            "${year.trim()} nin4 ${month.trim()} yut6 ${day.trim()} hou6"
    }

    /**
     * Reads the device's current date in the default time zone. It assigns each field before
     * setting its picker, then renders everything once through setDate.
     */
    private fun setDateToday() {
        val calendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
        // Calendar.MONTH is zero-based, so 1 is added to keep month in the 1 to 12 range that
        // setDate and the picker use.
        day =
            calendar.get(Calendar.DAY_OF_MONTH)
        dayPicker?.value = day
        month =
            calendar.get(Calendar.MONTH) + 1
        monthPicker?.value = month
        year =
            calendar.get(Calendar.YEAR)
        yearPicker?.value = year

        setDate()
    }


    /**
     * Appends one tappable block per dateVocabulary entry to layoutVocabulary, with a
     * one-pixel-style divider before every entry except the first. It returns early, adding
     * nothing, when the fragment has no context.
     */
    @SuppressLint("SetTextI18n")
    private fun setVocabulary() {
        val context = context ?: return

        // A full-width divider 1dp tall. The same params object is shared by every divider.
        val lineLayoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dpToPx(
                    context,
                    1f
                ).toInt()
            )
        // Margins are 20dp on the left, 5dp on top, 10dp on the right and 5dp at the bottom. One
        // params object serves every entry, so changing it after the loop changes every entry.
        val chineseLayoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        chineseLayoutParams.setMargins(
            Utils.dpToPx(
                context,
                20f
            ).toInt(),
            Utils.dpToPx(context, 5f)
                .toInt(), Utils.dpToPx(context, 10f)
                .toInt(), Utils.dpToPx(
                context,
                5f
            ).toInt()
        )
        chineseLayoutParams.gravity = Gravity.CENTER_VERTICAL
        val verticalLayoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        verticalLayoutParams.gravity = Gravity.START

        for (unit: MeasureUnit in dateVocabulary) {
            // The divider is skipped when the entry equals the list's first element.
            if (unit != dateVocabulary.first()) {
                val line = View(context)
                line.layoutParams = lineLayoutParams
                line.setBackgroundResource(R.drawable.line)
                layoutVocabulary?.addView(line)
            }

            val layout: LinearLayout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL

            layout.layoutParams = chineseLayoutParams
            layout.setOnClickListener {
                // Entries with alternatives ("a/b") show the last one; question marks are dropped
                val text = if (unit.chinese.contains("/")) {
                    unit.chinese.split("/").last()
                } else {
                    unit.chinese.replace("?", "")
                }
                showChineseDetails(text)
            }

            val textViewChinese: TextView = TextView(context)
            textViewChinese.text = unit.chinese
            textViewChinese.setTextColor(
                Utils.getColor(
                    context,
                    R.color.text_color
                )
            )
            textViewChinese.typeface = ResourcesCompat.getFont(context!!, R.font.nunito_bold)
            textViewChinese.textSize = 26f
            textViewChinese.layoutParams = verticalLayoutParams
            layout.addView(textViewChinese)

            val textViewPinyin: TextView = TextView(context)
            val colorNeutral: String =
                Utils.getColorHex(context, R.color.color_neutral)
            // The vocabulary passes false to formatRomanization, while the date lines and the
            // weekday and month cards pass true.
            val pinyin: String = Utils.formatRomanization(unit.romanization, false)
            val colorNeutralLight: String = Utils.getColorHex(
                context,
                R.color.color_neutral_light
            )
            // Builds the romanization in the neutral color, a dash in the lighter neutral color,
            // and then the plain translation. The translation is inserted as HTML, so markup in a
            // translation string would be interpreted.
            textViewPinyin.text = Utils.fromHtml("<font color='${colorNeutral}'>$pinyin</font> <font color='${colorNeutralLight}'>—</font> ${unit.translation}")
            textViewPinyin.setTextColor(
                Utils.getColor(
                    context,
                    R.color.text_prompt
                )
            )
            textViewPinyin.textSize = 16f
            textViewPinyin.layoutParams = verticalLayoutParams
            layout.addView(textViewPinyin)

            layoutVocabulary?.addView(layout)
        }
    }

    /**
     * Adds the two calendar tabs and selects the first. Each call adds two more tabs, so it must
     * run once per view.
     */
    private fun setTabLayout() {
        tabLayout = currentView?.findViewById<TabLayout>(R.id.tabLayout)

        val tabItem = tabLayout?.newTab()
        tabLayout?.addTab(tabItem!!)
        tabItem?.setText(Utils.getString(context, R.string.gregorian_calendar))

        val tabItem2 = tabLayout?.newTab()
        tabLayout?.addTab(tabItem2!!)
        tabItem2?.setText(Utils.getString(context, R.string.chinese_lunar_calendar))

        tabLayout?.selectTab(tabLayout?.getTabAt(0))

        // The listener is stored in tabSelectedListener before registration, and the !! below
        // relies on that assignment.
        tabSelectedListener = (object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        tabLayout?.addOnTabSelectedListener(tabSelectedListener!!)
    }

    /**
     * Builds the two weekday grids from days1Vocabulary and days2Vocabulary. Each entry is a
     * tappable column with the Chinese word, its jyutping and its translation. It returns without
     * adding anything when there is no context.
     */
    @SuppressLint("SetTextI18n")
    private fun setWeeks() {
        val context = context ?: return

        // A width of 0 with weight 1 splits each row evenly between its columns. A row holding a
        // single column gives it the full width.
        val linearTimeParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        linearTimeParams.setMargins(
            Utils.dpToPx(
                context,
                20f
            ).toInt(),
            Utils.dpToPx(context, 10f)
                .toInt(), Utils.dpToPx(context, 20f)
                .toInt(), Utils.dpToPx(
                context,
                10f
            ).toInt()
        )
        linearTimeParams.weight = 1.0f
        linearTimeParams.gravity = Gravity.CENTER_VERTICAL

        val verticalLayoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        verticalLayoutParams.gravity = Gravity.CENTER_HORIZONTAL


        // With seven entries, i takes the values 0, 2, 4 and 6. For 0, 2 and 4, i is less than 5,
        // so a pair is drawn; at 6 only the last entry is drawn. The row count therefore depends
        // on the list length.
        for (i in 0..days1Vocabulary.size - 1 step 2) {
            val layoutHorizontal: LinearLayout = LinearLayout(context)
            layoutHorizontal.orientation = LinearLayout.HORIZONTAL

            for (unit: MeasureUnit in if (i < days1Vocabulary.size - 2) listOf(
                days1Vocabulary[i],
                days1Vocabulary[i + 1]
            ) else listOf(
                days1Vocabulary[i]
            )) {
                val layoutVertical: LinearLayout = LinearLayout(context)
                layoutVertical.orientation = LinearLayout.VERTICAL

                layoutVertical.layoutParams = linearTimeParams
                // Weekday columns pass the Chinese text unchanged, unlike setVocabulary, which
                // strips "?" and picks the last alternative.
                layoutVertical.setOnClickListener {
                    showChineseDetails(
                        unit.chinese
                    )
                }

                val textViewChinese: TextView = TextView(context)
                textViewChinese.text = unit.chinese
                textViewChinese.setTextColor(
                    Utils.getColor(
                        context,
                        R.color.text_color
                    )
                )
                textViewChinese.typeface = ResourcesCompat.getFont(context!!, R.font.nunito_bold)
                textViewChinese.textSize = 26f
                textViewChinese.layoutParams = verticalLayoutParams
                layoutVertical.addView(textViewChinese)

                val textViewJyutping: TextView = TextView(context)
                textViewJyutping.text = Utils.formatRomanization(unit.romanization, true)
                textViewJyutping.setTextColor(
                    Utils.getColor(
                        context,
                        R.color.color_neutral
                    )
                )
                textViewJyutping.textSize = 13f
                textViewJyutping.layoutParams = verticalLayoutParams
                layoutVertical.addView(textViewJyutping)

                val textViewPinyin: TextView = TextView(context)
                textViewPinyin.text = unit.translation
                textViewPinyin.setTextColor(
                    Utils.getColor(
                        context,
                        R.color.text_prompt
                    )
                )
                textViewPinyin.textSize = 16f
                textViewPinyin.layoutParams = verticalLayoutParams
                layoutVertical.addView(textViewPinyin)

                layoutHorizontal.addView(layoutVertical)
            }
            layoutDays1?.addView(layoutHorizontal)
        }

        // The same layout is repeated for the 礼拜 list into layoutDays2, with the same pairing rule
        // and the same shared params objects.
        for (i in 0..days2Vocabulary.size - 1 step 2) {
            val layoutHorizontal: LinearLayout = LinearLayout(context)
            layoutHorizontal.orientation = LinearLayout.HORIZONTAL

            for (unit: MeasureUnit in if (i < days2Vocabulary.size - 2) listOf(
                days2Vocabulary[i],
                days2Vocabulary[i + 1]
            ) else listOf(
                days2Vocabulary[i]
            )) {
                val layoutVertical: LinearLayout = LinearLayout(context)
                layoutVertical.orientation = LinearLayout.VERTICAL

                layoutVertical.layoutParams = linearTimeParams
                layoutVertical.setOnClickListener {
                    showChineseDetails(
                        unit.chinese
                    )
                }

                val textViewChinese: TextView = TextView(context)
                textViewChinese.text = unit.chinese
                textViewChinese.setTextColor(
                    Utils.getColor(
                        context,
                        R.color.text_color
                    )
                )
                textViewChinese.typeface = ResourcesCompat.getFont(context!!, R.font.nunito_bold)
                textViewChinese.textSize = 26f
                textViewChinese.layoutParams = verticalLayoutParams
                layoutVertical.addView(textViewChinese)

                val textViewJyutping: TextView = TextView(context)
                textViewJyutping.text = Utils.formatRomanization(unit.romanization, true)
                textViewJyutping.setTextColor(
                    Utils.getColor(
                        context,
                        R.color.color_neutral
                    )
                )
                textViewJyutping.textSize = 13f
                textViewJyutping.layoutParams = verticalLayoutParams
                layoutVertical.addView(textViewJyutping)

                val textViewPinyin: TextView = TextView(context)
                textViewPinyin.text = unit.translation
                textViewPinyin.setTextColor(
                    Utils.getColor(
                        context,
                        R.color.text_prompt
                    )
                )
                textViewPinyin.textSize = 16f
                textViewPinyin.layoutParams = verticalLayoutParams
                layoutVertical.addView(textViewPinyin)

                layoutHorizontal.addView(layoutVertical)
            }
            layoutDays2?.addView(layoutHorizontal)
        }
    }

    /**
     * Lays out the twelve months two per row into layoutMonths, using the same column structure
     * and params as setWeeks. It returns without adding anything when there is no context.
     */
    private fun setMonths() {
        val context = context ?: return

        val linearTimeParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        linearTimeParams.setMargins(
            Utils.dpToPx(
                context,
                20f
            ).toInt(),
            Utils.dpToPx(context, 10f)
                .toInt(), Utils.dpToPx(context, 20f)
                .toInt(), Utils.dpToPx(
                context,
                10f
            ).toInt()
        )
        linearTimeParams.weight = 1.0f
        linearTimeParams.gravity = Gravity.CENTER_VERTICAL

        val verticalLayoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        verticalLayoutParams.gravity = Gravity.CENTER_HORIZONTAL


        // i runs 0, 2, …, 10, and i + 1 is read without a check. An odd number of entries would
        // throw IndexOutOfBoundsException on the last row.
        for (i in 0..monthsVocabulary.size - 1 step 2) {
            val layoutHorizontal: LinearLayout = LinearLayout(context)
            layoutHorizontal.orientation = LinearLayout.HORIZONTAL

            for (unit: MeasureUnit in listOf(monthsVocabulary[i], monthsVocabulary[i + 1])) {
                val layoutVertical: LinearLayout = LinearLayout(context)
                layoutVertical.orientation = LinearLayout.VERTICAL

                layoutVertical.layoutParams = linearTimeParams
                layoutVertical.setOnClickListener {
                    showChineseDetails(
                        unit.chinese
                    )
                }

                val textViewChinese: TextView = TextView(context)
                textViewChinese.text = unit.chinese
                textViewChinese.setTextColor(
                    Utils.getColor(
                        context,
                        R.color.text_color
                    )
                )
                textViewChinese.typeface = ResourcesCompat.getFont(context!!, R.font.nunito_bold)
                textViewChinese.textSize = 26f
                textViewChinese.layoutParams = verticalLayoutParams
                layoutVertical.addView(textViewChinese)

                val textViewJyutping: TextView = TextView(context)
                textViewJyutping.text = Utils.formatRomanization(unit.romanization, true)
                textViewJyutping.setTextColor(
                    Utils.getColor(
                        context,
                        R.color.color_neutral
                    )
                )
                textViewJyutping.textSize = 13f
                textViewJyutping.layoutParams = verticalLayoutParams
                layoutVertical.addView(textViewJyutping)

                val textViewPinyin: TextView = TextView(context)
                textViewPinyin.text = unit.translation
                textViewPinyin.setTextColor(
                    Utils.getColor(
                        context,
                        R.color.text_prompt
                    )
                )
                textViewPinyin.textSize = 16f
                textViewPinyin.layoutParams = verticalLayoutParams
                layoutVertical.addView(textViewPinyin)

                layoutHorizontal.addView(layoutVertical)
            }
            layoutMonths?.addView(layoutHorizontal)
        }
    }

    /**
     * Called only in non-details mode, because only that branch calls setHasOptionsMenu. The menu
     * is styled through MenuHelper after inflation.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_date, menu)
        MenuHelper.styleMenu(menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Refresh resets the pickers and texts to today. Every item returns true, including those that
     * do nothing here, so none falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_refresh) {
            setDateToday()
        }
        return true
    }

    // The handlers of the listener classes (FragmentClickListener, FragmentMenuItemListener,
    // FragmentRunnable, DateFragmentCallback, DateFragmentClickListener): each does what the
    // matching lambda above does.
    companion object {
        /**
         * Does nothing in details mode, because activity is only set when isDetails is false.
         */
        @JvmStatic
        fun onBackClick(fragment: ReferenceDateFragment, view: View) {
            fragment.activity?.onBackPressed()
        }

        @JvmStatic
        fun onTodayMenuClick(fragment: ReferenceDateFragment, item: MenuItem): Boolean {
            fragment.setDateToday()
            return true
        }

        /**
         * Repeats only the date loading and reveal steps of the posted block. It neither attaches
         * picker listeners nor builds the word cards.
         */
        @JvmStatic
        fun initPickers(fragment: ReferenceDateFragment) {
            fragment.setDateToday()
            fragment.progressBar.visibility = View.GONE
            fragment.currentView?.alpha = 1f
        }

        /**
         * The action argument is ignored. As in the lambdas above, only the new value is stored
         * before setDate redraws.
         */
        @JvmStatic
        fun onDayPicked(fragment: ReferenceDateFragment, value: Int, type: com.travijuu.numberpicker.library.Enums.ActionEnum) {
            fragment.day = value
            fragment.setDate()
        }

        @JvmStatic
        fun onMonthPicked(fragment: ReferenceDateFragment, value: Int, type: com.travijuu.numberpicker.library.Enums.ActionEnum) {
            fragment.month = value
            fragment.setDate()
        }

        @JvmStatic
        fun onYearPicked(fragment: ReferenceDateFragment, value: Int, type: com.travijuu.numberpicker.library.Enums.ActionEnum) {
            fragment.year = value
            fragment.setDate()
        }

        /**
         * Compares the third argument, not limit: 32 sets the picker to 1, and a negative value
         * sets it to 31. The month and year versions below use 13 and 12, then 4001 and 4000.
         */
        @JvmStatic
        fun onDayLimitExceeded(fragment: ReferenceDateFragment, limit: Int, value: Int) {
            if (value == 32) fragment.dayPicker?.value = 1 else if (value < 0) fragment.dayPicker?.value = 31
        }

        @JvmStatic
        fun onMonthLimitExceeded(fragment: ReferenceDateFragment, limit: Int, value: Int) {
            if (value == 13) fragment.monthPicker?.value = 1 else if (value < 0) fragment.monthPicker?.value = 12
        }

        @JvmStatic
        fun onYearLimitExceeded(fragment: ReferenceDateFragment, limit: Int, value: Int) {
            if (value == 4001) fragment.yearPicker?.value = 1 else if (value < 0) fragment.yearPicker?.value = 4000
        }

        /**
         * These four handlers pass unit.chinese unchanged. Unlike the click lambda in
         * setVocabulary, they keep "?" and every "/" alternative.
         */
        @JvmStatic
        fun onVocabularyItemClick(unit: MeasureUnit, fragment: ReferenceDateFragment, view: View) {
            fragment.showChineseDetails(unit.chinese)
        }

        @JvmStatic
        fun onDaysOneItemClick(unit: MeasureUnit, fragment: ReferenceDateFragment, view: View) {
            fragment.showChineseDetails(unit.chinese)
        }

        @JvmStatic
        fun onDaysTwoItemClick(unit: MeasureUnit, fragment: ReferenceDateFragment, view: View) {
            fragment.showChineseDetails(unit.chinese)
        }

        @JvmStatic
        fun onMonthItemClick(unit: MeasureUnit, fragment: ReferenceDateFragment, view: View) {
            fragment.showChineseDetails(unit.chinese)
        }
    }
}
