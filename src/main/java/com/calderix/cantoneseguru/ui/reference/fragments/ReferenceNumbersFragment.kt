/*
 * Builds a Cantonese numbers reference screen. It converts an entered integer, a fraction and a
 * percentage into Chinese numerals, Jyutping and the formal numeral variant, and it lists maths
 * vocabulary and a numeral table. Four fields (number, fraction1, fraction2, percentage) hold the
 * current inputs. The text watcher, the three number pickers and setRandomNumbers write those
 * fields and then call setNumbers, which rebuilds every converted text from them. onCreateView
 * binds all views, adds the tabs and fills the vocabulary data, then posts one block that seeds
 * random values, attaches picker listeners, reveals the view and builds the vocabulary and table
 * rows; the companion's static handlers repeat the bodies of those lambdas.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import app.database.CantoneseData
import app.database.MeasureUnit
import app.database.ReferenceType
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import java.util.Random

/**
 * The `type` constructor argument is only stored; onCreateView takes referenceType from the
 * arguments bundle instead. isDetails picks between borrowing the host activity's action bar and
 * using a self-contained toolbar menu, and a saved value overrides it on recreation.
 */
class ReferenceNumbersFragment(
    private val type: ReferenceType? = null,
    private var isDetails: Boolean = false
) : CustomFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var toolbar: Toolbar
    /**
     * Numerator of the fraction: setNumbers writes it after 分之, behind the denominator.
     */
    private var fraction1: Int = 0
    private var fraction1Picker: NumberPicker? = null
    /**
     * Denominator of the fraction; Chinese reads it first, so it leads both the character and
     * Jyutping strings.
     */
    private var fraction2: Int = 0
    private var fraction2Picker: NumberPicker? = null
    private var layoutTime: LinearLayout? = null
    private var layoutVocabulary: LinearLayout? = null
    private var layoutNumbers: LinearLayout? = null
    private var editTextNumber: EditText? = null
    /**
     * Integer shown in the converter; the text watcher sets it to 0 whenever the field's text does
     * not parse as an Int.
     */
    private var number: Int = 0
    private var percentage: Int = 0
    private var percentage1Picker: NumberPicker? = null
    /**
     * Stays None until onCreateView replaces it from the fragment arguments.
     */
    private var referenceType: ReferenceType = ReferenceType.None
    /**
     * Assigned only in standalone mode (isDetails false), so back-navigation handlers find null in
     * details mode and do nothing.
     */
    private var activity: CustomActivity? = null
    /**
     * Empty until setData runs; while it is empty, setVocabulary adds no rows.
     */
    private var numberVocabulary: List<MeasureUnit> = emptyList()
    private var scrollView: ScrollView? = null
    private var tabLayout: TabLayout? = null
    private var textViewChineseNumber1: TextView? = null
    private var textViewPinyinNumber1: TextView? = null
    private var textViewChineseNumber2: TextView? = null
    private var textViewChineseFraction: TextView? = null
    private var textViewPinyinFraction: TextView? = null
    private var textViewChinesePercentage: TextView? = null
    private var textViewPinyinPercentage: TextView? = null
    private var cardViewVocabulary: MaterialCardView? = null
    private var cardViewNumbers: MaterialCardView? = null
    private var cardViewFractions: MaterialCardView? = null
    private var cardViewFractions1: MaterialCardView? = null
    private var cardViewFractions2: MaterialCardView? = null
    private var cardViewPercentage: MaterialCardView? = null
    private var cardViewPercentage1: MaterialCardView? = null
    private var cardViewNumber1: MaterialCardView? = null
    private var cardViewNumber2: MaterialCardView? = null
    /**
     * Assigned in onCreateView and hidden by the posted block once the first values are shown.
     */
    lateinit var progressBar: ProgressBar
    lateinit var mainLayout: FrameLayout

    /**
     * Fills numberVocabulary with fixed Cantonese maths terms, their Jyutping and localized
     * translations. The translations are read through the context, so this runs in onCreateView.
     * It has to run before the posted block calls setVocabulary, which only iterates this list.
     */
    private fun setData() {
        numberVocabulary = listOf(
            MeasureUnit("數學", "sou3 hok6", Utils.getString(context, R.string.maths), null),
            MeasureUnit("算術", "syun3 seot6", Utils.getString(context, R.string.arithmetic), null),
            MeasureUnit("代數", "doi6 sou3", Utils.getString(context, R.string.algebra), null),
            MeasureUnit("微積分", "mei4 zik1 fan1", Utils.getString(context, R.string.calculus), null),
            MeasureUnit("幾何", "gei2 ho4", Utils.getString(context, R.string.geometry), null),
            MeasureUnit("無窮大", "mou4 kung4 daai6", Utils.getString(context, R.string.infinite), null),
            MeasureUnit("積", "zik1", Utils.getString(context, R.string.product), null),
            MeasureUnit("量", "loeng6", Utils.getString(context, R.string.quantity), null),
            MeasureUnit("啲", "dik1", Utils.getString(context, R.string.some), null),
            MeasureUnit("和", "wo4", Utils.getString(context, R.string.sum), null),
            MeasureUnit("三角學", "saam1 gok3 hok6", Utils.getString(context, R.string.trigonometry), null),
            MeasureUnit("等於", "dang2 jyu1", Utils.getString(context, R.string.equals), null),
            MeasureUnit("點", "dim2", Utils.getString(context, R.string.point), null),
            MeasureUnit("數字", "sou3 zi6", Utils.getString(context, R.string.number), null),
            MeasureUnit("奇數", "gei1 sou3", Utils.getString(context, R.string.odd), null),
            MeasureUnit("偶數", "ngau5 sou3", Utils.getString(context, R.string.even), null),
            MeasureUnit("加法", "gaa1 faat3", Utils.getString(context, R.string.add), null),
            MeasureUnit("減法", "gaam2 faat3", Utils.getString(context, R.string.subtract), null),
            MeasureUnit("乘以", "sing4 ji5", Utils.getString(context, R.string.multiplyBy), null),
            MeasureUnit("除以", "ceoi4 ji5", Utils.getString(context, R.string.divide), null),
            MeasureUnit("差", "caa1", Utils.getString(context, R.string.difference), null),
            MeasureUnit("分數", "fan1 sou3", Utils.getString(context, R.string.fraction), null),
            MeasureUnit("百分比", "baak3 fan6 bei2", Utils.getString(context, R.string.percentage), null)
        )
    }

    @SuppressLint("SetTextI18n")
    private fun setNumberTable() {
        // Returns without building anything when the fragment has no context, for example after it
        // is detached.
        val context = this.context ?: return
        val lineHeight = Utils.dpToPx(context, 1f).toInt()
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            lineHeight
        )

        // The header and every row reuse these three param objects, so the columns line up. Widths
        // split by weight 1.1 : 1 : 1 : 0.9, so the number column gets 1.1 / 4.0 = 27.5% of the
        // row width.
        val paramsNumber = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        paramsNumber.setMargins(
            Utils.dpToPx(context, 10f).toInt(),
            Utils.dpToPx(context, 5f).toInt(),
            Utils.dpToPx(context, 0f).toInt(),
            Utils.dpToPx(context, 5f).toInt()
        )
        paramsNumber.weight = 1.1f

        val paramsHanzi = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        paramsHanzi.weight = 0.9f

        val paramsValue = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        paramsValue.setMargins(
            Utils.dpToPx(context, 0f).toInt(),
            Utils.dpToPx(context, 5f).toInt(),
            Utils.dpToPx(context, 0f).toInt(),
            Utils.dpToPx(context, 5f).toInt()
        )
        paramsValue.weight = 1f

        // Header row: a blank cell over the number column, the 小寫 and 大寫 labels over the two
        // character columns, and a blank cell over the Jyutping column. Tapping a label opens
        // details for that word.
        val layoutHeader = LinearLayout(context)
        layoutHeader.orientation = LinearLayout.HORIZONTAL
        layoutNumbers?.addView(layoutHeader)

        // Number - Jyutping
        val textViewEmpty = TextView(context)
        textViewEmpty.layoutParams = paramsNumber
        layoutHeader.addView(textViewEmpty)

        val textViewSmall = TextView(context)
        textViewSmall.text = "小寫"
        textViewSmall.setTextColor(
            Utils.getColor(
                context,
                R.color.colorTextTertiary
            )
        )
        textViewSmall.typeface = ResourcesCompat.getFont(context!!, R.font.rubik_semi_bold)
        textViewSmall.textSize = 22f
        textViewSmall.gravity = Gravity.CENTER_HORIZONTAL
        textViewSmall.layoutParams = paramsValue
        textViewSmall.setOnClickListener { showChineseDetails("小寫") }
        layoutHeader.addView(textViewSmall)

        val textViewBig = TextView(context)
        textViewBig.text = "大寫"
        textViewBig.setTextColor(
            Utils.getColor(
                context,
                R.color.colorTextTertiary
            )
        )
        textViewBig.typeface = ResourcesCompat.getFont(context!!, R.font.rubik_semi_bold)
        textViewBig.textSize = 22f
        textViewBig.gravity = Gravity.CENTER_HORIZONTAL
        textViewBig.layoutParams = paramsValue
        textViewBig.setOnClickListener { showChineseDetails("大寫") }
        layoutHeader.addView(textViewBig)

        val textViewPinyin = TextView(context)
        textViewPinyin.layoutParams = paramsHanzi
        layoutHeader.addView(textViewPinyin)

        // Position counter for the loop; the numeric label of each row comes from it, not from the
        // map key.
        var i = 0
        for ((key, value) in CantoneseData.jyutpingMap) {

            val divider = View(context)
            divider.layoutParams = params
            divider.setBackgroundResource(R.drawable.divider)
            layoutNumbers?.addView(divider)

            val layoutNumber = LinearLayout(context)
            layoutNumber.orientation = LinearLayout.HORIZONTAL

            // Positions 0 to 10 show their own index, 11 shows 100, 12 shows 1000, 13 shows 10000
            // and any later position shows 100000000. For example, the twelfth entry (i = 11) is
            // labelled 100. The labels match the characters only if jyutpingMap iterates in that
            // order.
            val number = when (i) {
                in 0..10 -> i
                11 -> 100
                12 -> 1_000
                13 -> 10_000
                else -> 100_000_000
            }
            val textViewNumber = TextView(context)
            textViewNumber.text = number.toString()
            textViewNumber.setTextColor(
                Utils.getColor(
                    context,
                    R.color.colorTextTertiary
                )
            )
            textViewNumber.textSize = 14f
            textViewNumber.layoutParams = paramsNumber
            textViewNumber.setPadding(22, 5, 0, 5)
            // Uniform auto-sizing exists only from API 26; older devices keep the fixed 14sp size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textViewNumber.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            }
            layoutNumber.addView(textViewNumber)

            val textViewCharacter = TextView(context)
            textViewCharacter.text = key
            textViewCharacter.setTextColor(
                Utils.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            textViewCharacter.typeface = ResourcesCompat.getFont(context!!, R.font.rubik_semi_bold)
            textViewCharacter.textSize = 26f
            textViewCharacter.gravity = Gravity.CENTER_HORIZONTAL
            textViewCharacter.layoutParams = paramsValue
            textViewCharacter.setOnClickListener { showChineseDetails(key) }
            layoutNumber.addView(textViewCharacter)

            // Formal column: the numeralMap value for the same key. A key with no entry leaves the
            // cell empty, and the containsKey check below makes tapping that cell do nothing.
            val textViewCharacterBig = TextView(context)
            textViewCharacterBig.text = CantoneseData.numeralMap[key]
            textViewCharacterBig.setTextColor(
                Utils.getColor(
                    context,
                    R.color.colorSecondary
                )
            )
            textViewCharacterBig.typeface = ResourcesCompat.getFont(context!!, R.font.rubik_semi_bold)
            textViewCharacterBig.textSize = 26f
            textViewCharacterBig.gravity = Gravity.CENTER_HORIZONTAL
            textViewCharacterBig.layoutParams = paramsValue
            textViewCharacterBig.setOnClickListener {
                if (CantoneseData.numeralMap.containsKey(key)) {
                    showChineseDetails(CantoneseData.numeralMap[key]!!)
                }
            }
            layoutNumber.addView(textViewCharacterBig)

            // Jyutping column: the map value for the key, passed through formatPinyin.
            val textViewCharacterPinyin = TextView(context)
            textViewCharacterPinyin.text = Utils.formatPinyin(value, true)
            textViewCharacterPinyin.setTextColor(
                Utils.getColor(
                    context,
                    R.color.colorAccent
                )
            )
            textViewCharacterPinyin.textSize = 16f
            textViewCharacterPinyin.gravity = Gravity.CENTER_HORIZONTAL
            textViewCharacterPinyin.setPadding(0, 5, 10, 5)
            textViewCharacterPinyin.layoutParams = paramsHanzi
            layoutNumber.addView(textViewCharacterPinyin)

            layoutNumbers?.addView(layoutNumber)
            i++
        }
    }

    /**
     * Recomputes all three converter outputs from the four input fields and is called after every
     * input change. It first scrolls the page back to the top, so each recompute returns the user
     * there.
     */
    @SuppressLint("SetTextI18n")
    private fun setNumbers() {
        scrollView?.scrollTo(0, 0)
        var pinyin: String
        var sb: StringBuilder
        var sbNumber: String
        // Numbers
        val number = Utils.toChineseNumeral(this.number)

        sbNumber = ""
        pinyin = ""
        // For each character, Jyutping is appended with a trailing space only when the character
        // is a jyutpingMap key, so unknown characters add no syllable. The formal string swaps
        // each character through numeralMap and keeps any character without an entry unchanged.
        // For a two-character numeral whose characters are both keys, the loop gives "a b ", which
        // formatPinyin and trim then clean up.
        for (i in number.indices) {
            val c = number[i]
            if (CantoneseData.jyutpingMap.containsKey(c.toString())) {
                pinyin += CantoneseData.jyutpingMap[c.toString()].toString() + " "
            }
            if (CantoneseData.numeralMap.containsKey(c.toString())) {
                sbNumber += CantoneseData.numeralMap[c.toString()].toString()
            } else {
                sbNumber += c
            }
        }
        pinyin = Utils.formatPinyin(pinyin, true)

        // First card: plain numeral and its Jyutping. Second card: the formal variant.
        textViewChineseNumber1?.text = number

        textViewPinyinNumber1?.text = pinyin.trim()

        textViewChineseNumber2?.text = sbNumber

        // Fractions
        val fraction1 = Utils.toChineseNumeral(this.fraction1)
        val fraction2 = Utils.toChineseNumeral(this.fraction2)
        // Chinese states the denominator first. With fraction1 = 3 and fraction2 = 4, the text is
        // numeral(4) + 分之 + numeral(3), and the Jyutping below becomes "<syllables of 4> fan6 zi1
        // <syllables of 3>".
        val textChinese = "${fraction2}分之$fraction1"

        sb = StringBuilder()
        for (i in fraction1.indices) {
            val c = fraction1[i]
            if (CantoneseData.jyutpingMap.containsKey(c.toString())) {
                sb.append(CantoneseData.jyutpingMap[c.toString()])
                sb.append(" ")
            }
        }
        val fraction2Pinyin = StringBuilder()
        for (i in fraction2.indices) {
            val c = fraction2[i]
            if (CantoneseData.jyutpingMap.containsKey(c.toString())) {
                fraction2Pinyin.append(CantoneseData.jyutpingMap[c.toString()])
                fraction2Pinyin.append(" ")
            }
        }
        // Each side's syllables are trimmed before joining, so single spaces surround "fan6 zi1".
        val textPinyin = "${fraction2Pinyin.toString().trim()} fan6 zi1 ${sb.toString().trim()}"

        textViewChineseFraction?.text = textChinese
        textViewPinyinFraction?.text = Utils.formatPinyin(textPinyin, true)

        // Percentage
        val percentage = Utils.toChineseNumeral(this.percentage)
        // Percentages use the same pattern with a fixed denominator of 百 (hundred). Percentage 25
        // becomes 百分之 + numeral(25), read as "baak3 fan6 zi1" followed by the syllables of 25.
        val textChinesePercentage = "百分之$percentage"
        pinyin = ""
        for (i in percentage.indices) {
            val c = percentage[i]
            if (CantoneseData.jyutpingMap.containsKey(c.toString())) {
                pinyin += CantoneseData.jyutpingMap[c.toString()].toString() + " "
            }
        }
        val textPinyinPercentage = "baak3 fan6 zi1 ${pinyin.trim()}"

        textViewChinesePercentage?.text = textChinesePercentage
        textViewPinyinPercentage?.text = Utils.formatPinyin(
            textPinyinPercentage.trim(),
            true
        )
    }

    /**
     * Adds one vertical block per vocabulary term: the Chinese name above a line that joins
     * coloured Jyutping, a dash and the translation. Tapping anywhere in the block opens details
     * for the Chinese name.
     */
    @SuppressLint("SetTextI18n")
    private fun setVocabulary() {
        val context = this.context ?: return
        val lineHeight = Utils.dpToPx(context, 1f).toInt()
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            lineHeight
        )

        val paramsName = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        paramsName.setMargins(
            Utils.dpToPx(context, 20f).toInt(),
            Utils.dpToPx(context, 5f).toInt(),
            Utils.dpToPx(context, 10f).toInt(),
            Utils.dpToPx(context, 5f).toInt()
        )
        paramsName.gravity = Gravity.CENTER_VERTICAL

        val paramsValue = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        paramsValue.gravity = Gravity.START

        for (unit in numberVocabulary) {

            // No divider goes above the first entry, so lines only separate entries.
            if (unit != numberVocabulary.first()) {

                val divider = View(context)
                divider.layoutParams = params
                divider.setBackgroundResource(R.drawable.divider)
                layoutVocabulary?.addView(divider)
            }

            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            layout.layoutParams = paramsName
            layout.setOnClickListener { showChineseDetails(unit.name) }

            val textViewName = TextView(context)
            textViewName.text = unit.name
            textViewName.setTextColor(
                Utils.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            textViewName.typeface = ResourcesCompat.getFont(context!!, R.font.rubik_semi_bold)
            textViewName.textSize = 26f
            textViewName.layoutParams = paramsValue
            layout.addView(textViewName)

            val textViewValue = TextView(context)
            val pinyinColorValue = Utils.getColorHex(context, R.color.colorAccent)
            val pinyinValue = Utils.formatPinyin(unit.pinyin, true)
            val translationColor = Utils.getColorHex(
                context,
                R.color.colorVocabularyTranslation
            )
            // Jyutping is wrapped in the accent colour and the dash in the translation colour. The
            // translation has no font tag, so it takes the tertiary text colour set on the view
            // below.
            val text =
                "<font color='$pinyinColorValue'>$pinyinValue</font> <font color='$translationColor'>—</font> ${unit.translation}"
            textViewValue.text = Utils.fromHtml(text)
            textViewValue.setTextColor(
                Utils.getColor(
                    context,
                    R.color.colorTextTertiary
                )
            )
            textViewValue.textSize = 16f
            textViewValue.layoutParams = paramsValue
            layout.addView(textViewValue)

            layoutVocabulary?.addView(layout)
        }
    }

    /**
     * Seeds a generator with the current time and draws new inputs. With start true, number falls
     * in 0..1999; with start false, it is the absolute value of a full-range Int. Every call in
     * this file uses the default. fraction1 and fraction2 fall in 1..21 (nextInt(21) gives 0..20,
     * plus 1) and percentage in 0..100. The fields are written first and then pushed into the
     * widgets. setText fires the watcher attached in onCreateView, which reparses the number and
     * calls setNumbers, so the final setNumbers call renders the same values a second time.
     */
    private fun setRandomNumbers(start: Boolean = true) {
        val rand = Random(System.currentTimeMillis())
        number = if (!start) Math.abs(rand.nextInt()) else Math.abs(rand.nextInt(2000))
        fraction1 = Math.abs(rand.nextInt(20 + 1) + 1)
        fraction2 = Math.abs(rand.nextInt(20 + 1) + 1)
        percentage = Math.abs(rand.nextInt(100 + 1))
        editTextNumber?.setText(number.toString(), TextView.BufferType.EDITABLE)
        fraction1Picker?.value = fraction1
        fraction2Picker?.value = fraction2
        percentage1Picker?.value = percentage
        setNumbers()
    }

    /**
     * Adds two tabs, details first and vocabulary second, and selects the first. All three
     * listener callbacks are empty, so switching tabs changes nothing in this fragment. The
     * listener object is kept in tabSelectedListener.
     */
    private fun setTabLayout() {
        tabLayout = currentView?.findViewById(R.id.tabLayout)
        var tab = tabLayout?.newTab()
        tabLayout?.addTab(tab!!)
        tab?.setText(Utils.getString(context, R.string.details))
        tab = tabLayout?.newTab()
        tabLayout?.addTab(tab!!)
        tab?.setText(Utils.getString(context, R.string.vocabulary))
        tabLayout?.let { it.selectTab(it.getTabAt(0)) }

        // Setup listener
        tabSelectedListener = (object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })
        tabLayout?.addOnTabSelectedListener(tabSelectedListener!!)
    }

    /**
     * Saves isDetails so a recreated fragment keeps the same toolbar mode; onCreateView reads it
     * back before choosing one.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isDetails", isDetails)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A saved value overrides the constructor argument; without the key, the current value
        // stays.
        savedInstanceState?.let { isDetails = it.getBoolean("isDetails", isDetails) }
        val bundle = this.arguments
        // Anything under "type" that is missing or not a ReferenceType falls back to Numbers.
        referenceType = when (val value = bundle?.getSerializable("type")) {
            is ReferenceType -> value
            else -> ReferenceType.Numbers
        }

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_reference_numbers, container, false)
        currentView = view

        // The view stays invisible (alpha 0) until the posted block has filled in values, while
        // the progress bar shows.
        currentView?.alpha = 0f

        toolbar = view.findViewById(R.id.toolbar)

        // Standalone mode makes the toolbar the activity's action bar with a back arrow and uses
        // options-menu callbacks. Details mode clears the navigation icon, inflates the menu into
        // the toolbar itself and wires the random item directly, because no options-menu callbacks
        // arrive in that mode.
        if (!isDetails) {
            activity = this.requireActivity() as CustomActivity
            activity!!.setSupportActionBar(toolbar)
            activity?.supportActionBar
                ?.setDisplayHomeAsUpEnabled(true)
            activity?.setTitle(Utils.getString(this.context, R.string.numbers))
            toolbar.title = Utils.getString(this.context, R.string.numbers)
            toolbar.setNavigationIcon(R.drawable.ic_back)
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

            setHasOptionsMenu(true)
        } else {
            toolbar.navigationIcon = null
            toolbar.title = Utils.getString(this.context, R.string.numbers)
            toolbar.inflateMenu(R.menu.reference_numbers_menu)

            toolbar.menu?.findItem(R.id.miRandomNumbers)?.setOnMenuItemClickListener {
                setRandomNumbers()
                true
            }
        }

        // Watchers
        val textWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Empty text, non-digits or a value beyond Int range make toInt throw, which maps to
            // 0. Every edit then reruns setNumbers.
            override fun afterTextChanged(s: Editable) {

                number = try {
                    editTextNumber!!.text.toString().toInt()
                } catch (e: Exception) {
                    0
                }

                setNumbers()

            }
        }

        scrollView = currentView?.findViewById(R.id.scrollView)
        // View.setOnScrollChangeListener exists only from API 23. Scrolling removes focus from the
        // number field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView?.setOnScrollChangeListener { _, _, _, _, _ -> editTextNumber?.clearFocus() }
        }

        layoutTime = currentView?.findViewById(R.id.layoutTime)

        cardViewNumber1 = currentView?.findViewById(R.id.cardViewNumber1)
        // Each card gets elevation 14 on tablets and 7 otherwise. The `!!` needs the layout to
        // contain every one of these cards.
        ViewCompat.setElevation(cardViewNumber1!!, if (Utils.isTablet(this.context)) 14f else 7f)

        cardViewNumber2 = currentView?.findViewById(R.id.cardViewNumber2)
        editTextNumber = currentView?.findViewById(R.id.editTextNumber)

        editTextNumber?.addTextChangedListener(textWatcher)

        ViewCompat.setElevation(cardViewNumber2!!, if (Utils.isTablet(this.context)) 14f else 7f)

        textViewChineseNumber1 = currentView?.findViewById(R.id.textViewChineseNumber1)
        textViewPinyinNumber1 = currentView?.findViewById(R.id.textViewPinyinNumber1)
        textViewChineseNumber2 = currentView?.findViewById(R.id.textViewChineseNumber2)

        cardViewFractions1 = currentView?.findViewById(R.id.cardViewFractions1)
        ViewCompat.setElevation(cardViewFractions1!!, if (Utils.isTablet(this.context)) 14f else 7f)

        fraction1Picker = currentView?.findViewById(R.id.fraction1Picker)

        cardViewFractions2 = currentView?.findViewById(R.id.cardViewFractions2)
        ViewCompat.setElevation(cardViewFractions2!!, if (Utils.isTablet(this.context)) 14f else 7f)

        fraction2Picker = currentView?.findViewById(R.id.fraction2Picker)

        cardViewFractions = currentView?.findViewById(R.id.cardViewFractions)
        ViewCompat.setElevation(cardViewFractions!!, if (Utils.isTablet(this.context)) 14f else 7f)

        textViewChineseFraction = currentView?.findViewById(R.id.textViewChineseFraction)
        textViewPinyinFraction = currentView?.findViewById(R.id.textViewPinyinFraction)

        cardViewPercentage1 = currentView?.findViewById(R.id.cardViewPercentage1)
        ViewCompat.setElevation(cardViewPercentage1!!, if (Utils.isTablet(this.context)) 14f else 7f)

        percentage1Picker = currentView?.findViewById(R.id.percentage1Picker)

        cardViewPercentage = currentView?.findViewById(R.id.cardViewPercentage)
        ViewCompat.setElevation(cardViewPercentage!!, if (Utils.isTablet(this.context)) 14f else 7f)

        textViewChinesePercentage = currentView?.findViewById(R.id.textViewChinesePercentage)
        textViewPinyinPercentage = currentView?.findViewById(R.id.textViewPinyinPercentage)

        cardViewVocabulary = currentView?.findViewById(R.id.cardViewVocabulary)
        ViewCompat.setElevation(cardViewVocabulary!!, if (Utils.isTablet(this.context)) 14f else 7f)

        layoutVocabulary = currentView?.findViewById(R.id.layoutVocabulary)

        cardViewNumbers = currentView?.findViewById(R.id.cardViewNumbers)
        ViewCompat.setElevation(cardViewNumbers!!, if (Utils.isTablet(this.context)) 14f else 7f)

        layoutNumbers = currentView?.findViewById(R.id.layoutNumbers)

        progressBar = currentView!!.findViewById(R.id.progress_bar)

        // setData runs synchronously here, so numberVocabulary is filled before the posted block
        // reads it.
        setTabLayout()
        setData()

        // The block runs on the UI thread after onCreateView returns and the view is attached.
        // setRandomNumbers runs before the picker listeners are attached, so the first picker
        // values come straight from the fields it set.
        currentView?.post {
            setRandomNumbers()
            progressBar.visibility = View.GONE

            fraction1Picker?.setValueChangedListener { value, _ ->
                fraction1 = value
                setNumbers()
            }
            // Wraps the picker around: a reported value of 101 jumps to 0, and any negative value
            // jumps to 100, so stepping past either end cycles to the other. The same rule is
            // repeated for the other two pickers.
            fraction1Picker?.setLimitExceededListener { _, exceededValue ->
                if (exceededValue == 101) {
                    fraction1Picker?.value = 0
                } else if (exceededValue < 0) {
                    fraction1Picker?.value = 100
                }
            }

            fraction2Picker?.setValueChangedListener { value, _ ->
                fraction2 = value
                setNumbers()
            }
            fraction2Picker?.setLimitExceededListener { _, exceededValue ->
                if (exceededValue == 101) {
                    fraction2Picker?.value = 0
                } else if (exceededValue < 0) {
                    fraction2Picker?.value = 100
                }
            }

            percentage1Picker?.setValueChangedListener { value, _ ->
                percentage = value
                setNumbers()
            }
            percentage1Picker?.setLimitExceededListener { _, exceededValue ->
                if (exceededValue == 101) {
                    percentage1Picker?.value = 0
                } else if (exceededValue < 0) {
                    percentage1Picker?.value = 100
                }
            }
            // The view is revealed once the inputs are filled; the vocabulary and table rows are
            // added right after, within the same block.
            currentView?.alpha = 1f

            setVocabulary()
            setNumberTable()
        }
        return view
    }

    /**
     * Called only after setHasOptionsMenu(true), which happens in standalone mode; MenuHelper
     * styles the inflated items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.reference_numbers_menu, menu)
        MenuHelper.styleMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true for every item, so every options selection is reported as handled, but only
     * miRandomNumbers has an effect.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        if (id == R.id.miRandomNumbers) {
            setRandomNumbers()
        }

        return true
    }

    // The handlers of the listener classes (NumbersFragmentClickListener, NumbersEntryClickListener,
    // NumbersScrollListener, NumbersFragmentCallback, FragmentMenuItemListener, FragmentRunnable):
    // each does what the matching lambda above does.
    companion object {
        @JvmStatic
        fun onSmallCharClick(fragment: ReferenceNumbersFragment, view: View) {
            fragment.showChineseDetails("小寫")
        }

        @JvmStatic
        fun onBigCharClick(fragment: ReferenceNumbersFragment, view: View) {
            fragment.showChineseDetails("大寫")
        }

        /**
         * In details mode activity is null, so this does nothing.
         */
        @JvmStatic
        fun onNavigationClick(fragment: ReferenceNumbersFragment, view: View) {
            fragment.activity?.onBackPressed()
        }

        @JvmStatic
        fun onNumberEntryClick(fragment: ReferenceNumbersFragment, entry: Map.Entry<*, *>, view: View) {
            fragment.showChineseDetails(entry.key.toString())
        }

        /**
         * The numeralMap value is passed through toString() before the details lookup.
         */
        @JvmStatic
        fun onNumberValueClick(fragment: ReferenceNumbersFragment, entry: Map.Entry<*, *>, view: View) {
            val key = entry.key.toString()
            if (app.database.CantoneseData.numeralMap.containsKey(key)) {
                fragment.showChineseDetails(app.database.CantoneseData.numeralMap[key].toString())
            }
        }

        /**
         * All position arguments are ignored; any scroll change just clears focus from the number
         * field.
         */
        @JvmStatic
        fun onScrollChanged(fragment: ReferenceNumbersFragment, view: View, hPos: Int, vPos: Int, hPosPrev: Int, vPosPrev: Int) {
            fragment.editTextNumber?.clearFocus()
        }

        @JvmStatic
        fun onVocabularyClick(fragment: ReferenceNumbersFragment, unit: MeasureUnit, view: View) {
            fragment.showChineseDetails(unit.name)
        }

        @JvmStatic
        fun onRandomMenuItemClick(fragment: ReferenceNumbersFragment, item: MenuItem): Boolean {
            fragment.setRandomNumbers()
            return true
        }

        /**
         * Covers only the randomize, hide-progress and reveal steps of the posted block. Picker
         * listeners and the vocabulary and table rows are not set up here.
         */
        @JvmStatic
        fun onLayoutPosted(fragment: ReferenceNumbersFragment) {
            fragment.setRandomNumbers()
            fragment.progressBar.visibility = View.GONE
            fragment.currentView?.alpha = 1f
        }

        @JvmStatic
        fun onFraction1ValueChanged(fragment: ReferenceNumbersFragment, value: Int, type: com.travijuu.numberpicker.library.Enums.ActionEnum) {
            fragment.fraction1 = value
            fragment.setNumbers()
        }

        @JvmStatic
        fun onFraction2ValueChanged(fragment: ReferenceNumbersFragment, value: Int, type: com.travijuu.numberpicker.library.Enums.ActionEnum) {
            fragment.fraction2 = value
            fragment.setNumbers()
        }

        @JvmStatic
        fun onPercentageValueChanged(fragment: ReferenceNumbersFragment, value: Int, type: com.travijuu.numberpicker.library.Enums.ActionEnum) {
            fragment.percentage = value
            fragment.setNumbers()
        }

        /**
         * The limit argument is unused. value is the value the picker tried to reach: 101 wraps to
         * 0, and a negative value wraps to 100.
         */
        @JvmStatic
        fun onFraction1LimitExceeded(fragment: ReferenceNumbersFragment, limit: Int, value: Int) {
            if (value == 101) fragment.fraction1Picker?.value = 0 else if (value < 0) fragment.fraction1Picker?.value = 100
        }

        @JvmStatic
        fun onFraction2LimitExceeded(fragment: ReferenceNumbersFragment, limit: Int, value: Int) {
            if (value == 101) fragment.fraction2Picker?.value = 0 else if (value < 0) fragment.fraction2Picker?.value = 100
        }

        @JvmStatic
        fun onPercentageLimitExceeded(fragment: ReferenceNumbersFragment, limit: Int, value: Int) {
            if (value == 101) fragment.percentage1Picker?.value = 0 else if (value < 0) fragment.percentage1Picker?.value = 100
        }
    }
}
