/*
 * Builds a settings panel for study sessions inside a FrameLayout. It inflates a layout, finds
 * each switch, radio button, number picker and seek bar, and fills them from
 * ApplicationController.instance.preferences. It then attaches listeners that carry a numeric
 * code, some also holding a reference back to this view. The public update methods take the button
 * that changed, write the matching preference field only when that button is checked, and save the
 * preferences; a few also show or hide a dependent section or ask the running SessionActivity or
 * WritingFragment to redraw. The mode field, changed through setFor, decides which sections
 * updateVisibility shows, and bindSettings must run before the listeners are attached.
 */
package com.calderix.cantoneseguru.views

import com.calderix.cantoneseguru.classes.ApplicationController
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.callbacks.FontSizeSeekBarListener
import app.callbacks.LabelSeekBarListener
import callbacks.PickerButtonTouchListener
import app.callbacks.PreferenceToggleListener
import app.callbacks.SessionSettingsCheckListener
import app.callbacks.SessionToggleListener
import app.callbacks.SessionTouchListener
import listeners.click.ClickListener
import com.google.android.material.radiobutton.MaterialRadioButton
import com.travijuu.numberpicker.library.NumberPicker
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.session.SessionActivity
import com.calderix.cantoneseguru.ui.study.session.WritingFragment
import app.listeners.DialogDismissListener
import androidx.appcompat.content.res.AppCompatResources
import picker.NumberPickerListener
import touch.ViewTouchHandler

/**
 * The class attaches raw touch listeners with setOnTouchListener, to the picker buttons and the
 * seek bars, so the ClickableViewAccessibility lint check is suppressed for the whole view rather
 * than for each call.
 */
@SuppressLint("ClickableViewAccessibility")
class SettingsSession : FrameLayout {

    /**
     * Holds one of the companion constants DEFAULT_MODE, WRITING_MODE or PDF_MODE.
     * updateVisibility, updateLevelVisibility, updateTone and updateStroke all branch on it.
     * Assigning the field directly does not re-lay out the panel, while setFor stores the value
     * and calls updateVisibility.
     */
    @JvmField
    var mode: Int = DEFAULT_MODE
    var drawerLayout: DrawerLayout? = null

    /**
     * Every view field is looked up once in the constructor with findViewById and is null when the
     * inflated layout has no view with that id. That is why each use goes through ?. here, while
     * the section layouts fetched later in the update methods use !! and throw if missing.
     */
    private val scrollView: ScrollView?
    @JvmField
    val sessionSettingsLayout: LinearLayout?
    private val dailyLimitPicker: NumberPicker?
    private val showSettingsSwitch: SwitchCompat?
    private val fontSizePicker: NumberPicker?
    private val enableSwitch: SwitchCompat?
    private val levelOneRadio: RadioButton?
    private val levelTwoRadio: RadioButton?
    private val levelThreeRadio: RadioButton?
    private val strokeRadioNone: RadioButton?
    private val strokeRadioFirst: RadioButton?
    private val strokeRadioSecond: RadioButton?
    private val hintSwitch: SwitchCompat?
    private val verticalBookRadio: RadioButton?
    private val horizontalBookRadio: RadioButton?
    private val onScreenBookRadio: RadioButton?
    private val toneRadioOne: MaterialRadioButton?
    private val toneRadioTwo: MaterialRadioButton?
    private val toneRadioThree: MaterialRadioButton?
    private val cardAutoReadCantoneseSwitch: SwitchCompat?
    private val cardAutoReadEnglishSwitch: SwitchCompat?
    private val showSessionCountSwitch: SwitchCompat?
    private val autoShowSessionSettingsSwitch: SwitchCompat?
    private val autoShowSessionTextSwitch: SwitchCompat?
    private val showProgressSwitch: SwitchCompat?
    private val hintTextSwitch: SwitchCompat?
    private val autoMarkCardSwitch: SwitchCompat?
    private val onDemandAudioSwitch: SwitchCompat?
    private val autoRevealCardSwitch: SwitchCompat?
    private val autoReadCardSwitch: SwitchCompat?
    private val autoSkipCardSwitch: SwitchCompat?
    @JvmField
    val sessionCountText: TextView?
    @JvmField
    val sizeText: TextView?
    private val hintOnRadio: RadioButton?
    private val hintOffRadio: RadioButton?
    private val autoFlipCardSwitch: SwitchCompat?
    private val autoAppendEnglishSwitch: SwitchCompat?
    private val autoCardLayoutSwitch: SwitchCompat?
    private val autoSessionTypeSwitch: SwitchCompat?
    private val smoothDrawingRadio: RadioButton?
    private val paperDrawingRadio: RadioButton?
    private val stripesDrawingRadio: RadioButton?
    private val startDrawingViewSwitch: SwitchCompat?
    private val currentRowDrawingSwitch: SwitchCompat?
    private val autoSnapDrawingSwitch: SwitchCompat?
    private val showGridDrawingSwitch: SwitchCompat?
    private val showStrokeDrawingSwitch: SwitchCompat?
    private val continuousDrawingSwitch: SwitchCompat?
    private val smoothWritingRadio: RadioButton?
    private val paperWritingRadio: RadioButton?
    private val stripesWritingRadio: RadioButton?
    private val showGridWritingSwitch: SwitchCompat?
    private val showStrokeWritingSwitch: SwitchCompat?
    private val continuousWritingSwitch: SwitchCompat?
    private val writingLayout: LinearLayout?
    private val sizeRadioOne: RadioButton?
    private val sizeRadioTwo: RadioButton?
    private val sizeRadioThree: RadioButton?

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflates the panel's layout with this FrameLayout as parent, so every findViewById below
        // searches the inflated tree. It must come first, since any lookup before it would return
        // null.
        View.inflate(context, R.layout.settings_session, this)

        scrollView = findViewById(R.id.scrollView)
        sessionSettingsLayout = findViewById(R.id.session_settings_layout)
        // The daily limit picker is searched for its own inner buttons below, so a null picker
        // simply leaves both of them without touch listeners.
        dailyLimitPicker = findViewById(R.id.np_daily_limit)

        // Touch handlers for the daily limit picker's decrement and increment buttons
        val decrement = dailyLimitPicker?.findViewById<View>(R.id.np_decrement_dim)
        (decrement as? Button)?.let { btn ->
            PickerButtonTouchListener(0).apply { handler = ViewTouchHandler(8, this, this@SettingsSession) }.also {
                // The decrement and increment buttons each get their own PickerButtonTouchListener
                // with a distinct code, plus a ViewTouchHandler built from another code, the
                // listener itself and this view. The `as? Button` cast skips the setup when the
                // view at that id is not a Button.
                btn.setOnTouchListener(it)
            }
        }

        // Same setup as the decrement button, using the other pair of codes.
        val increment = dailyLimitPicker?.findViewById<View>(R.id.np_increment_dim)
        (increment as? Button)?.let { btn ->
            PickerButtonTouchListener(1).apply { handler = ViewTouchHandler(9, this, this@SettingsSession) }.also {
                btn.setOnTouchListener(it)
            }
        }

        showSettingsSwitch = findViewById(R.id.show_settings_switch)
        fontSizePicker = findViewById(R.id.np_font_size)
        enableSwitch = findViewById(R.id.enable_switch)
        levelOneRadio = findViewById(R.id.start_level_one_radio)
        levelTwoRadio = findViewById(R.id.start_level_two_radio)
        levelThreeRadio = findViewById(R.id.start_level_three_radio)
        strokeRadioNone = findViewById(R.id.stroke_diff_radio_one)
        // Picks the night or day version of the illustration from Utils.isNightMode. Each of the
        // six illustrated radios below repeats this choice with its own pair of drawables.
        var img = Utils.isNightMode(context).let {
            if (it) Utils.loadDrawable(
                context,
                R.drawable.radio_button_on_night,
                resources
            )
            else Utils.loadDrawable(
                context,
                R.drawable.radio_button_on,
                resources
            )
        }
        // Resolves the theme's listChoiceIndicatorSingle attribute, the platform's radio circle.
        // With resolveRefs set to true, attr.resourceId ends up naming a drawable that
        // AppCompatResources can load.
        var attr = TypedValue()
        context.theme
            .resolveAttribute(
                android.R.attr.listChoiceIndicatorSingle,
                attr,
                true
            )
        var check = AppCompatResources.getDrawable(context, attr.resourceId)
        strokeRadioNone?.let {
            // The arguments are left, top, right and bottom, so the radio circle sits above the
            // label and the illustration below it, each at its own intrinsic size.
            it.setCompoundDrawablesWithIntrinsicBounds(null, check, null, img)
        }
        strokeRadioFirst = findViewById(R.id.stroke_diff_radio_two)
        img = Utils.isNightMode(context).let {
            if (it) Utils.loadDrawable(
                context,
                R.drawable.radio_button_on_1_night,
                resources
            )
            else Utils.loadDrawable(
                context,
                R.drawable.radio_button_on_1,
                resources
            )
        }
        // A fresh TypedValue and a fresh indicator drawable are made for each radio, so no two
        // radios share one Drawable instance and its state.
        attr = TypedValue()
        context.theme
            .resolveAttribute(
                android.R.attr.listChoiceIndicatorSingle,
                attr,
                true
            )
        check = AppCompatResources.getDrawable(context, attr.resourceId)
        strokeRadioFirst?.let {
            it.setCompoundDrawablesWithIntrinsicBounds(null, check, null, img)
        }
        strokeRadioSecond = findViewById(R.id.stroke_diff_radio_three)
        img = Utils.isNightMode(context).let {
            if (it) Utils.loadDrawable(
                context,
                R.drawable.radio_button_on_2_night,
                resources
            )
            else Utils.loadDrawable(
                context,
                R.drawable.radio_button_on_2,
                resources
            )
        }
        attr = TypedValue()
        context.theme
            .resolveAttribute(
                android.R.attr.listChoiceIndicatorSingle,
                attr,
                true
            )
        check = AppCompatResources.getDrawable(context, attr.resourceId)
        strokeRadioSecond?.let {
            it.setCompoundDrawablesWithIntrinsicBounds(null, check, null, img)
        }
        hintSwitch = findViewById(R.id.syllable_font_switch)
        verticalBookRadio = findViewById(R.id.vertical_book_radio)
        horizontalBookRadio = findViewById(R.id.horizontal_book_radio)
        onScreenBookRadio = findViewById(R.id.on_screen_book_radio)
        toneRadioOne = findViewById(R.id.tone_style_radio_one)
        // The three tone style radios get the same circle-above, picture-below treatment as the
        // stroke radios, with their own day and night images.
        img = Utils.isNightMode(context).let {
            if (it) Utils.loadDrawable(
                context,
                R.drawable.horizontal_night,
                resources
            )
            else Utils.loadDrawable(
                context,
                R.drawable.horizontal,
                resources
            )
        }
        attr = TypedValue()
        context.theme
            .resolveAttribute(
                android.R.attr.listChoiceIndicatorSingle,
                attr,
                true
            )
        check = AppCompatResources.getDrawable(context, attr.resourceId)
        toneRadioOne?.let {
            it.setCompoundDrawablesWithIntrinsicBounds(null, check, null, img)
        }
        toneRadioTwo = findViewById(R.id.tone_style_radio_two)
        img = Utils.isNightMode(context).let {
            if (it) Utils.loadDrawable(
                context,
                R.drawable.horizontal_night_mix,
                resources
            )
            else Utils.loadDrawable(
                context,
                R.drawable.horizontal_mix,
                resources
            )
        }
        attr = TypedValue()
        context.theme
            .resolveAttribute(
                android.R.attr.listChoiceIndicatorSingle,
                attr,
                true
            )
        check = AppCompatResources.getDrawable(context, attr.resourceId)
        toneRadioTwo?.let {
            it.setCompoundDrawablesWithIntrinsicBounds(null, check, null, img)
        }
        toneRadioThree = findViewById(R.id.tone_style_radio_three)
        img = Utils.isNightMode(context).let {
            if (it) Utils.loadDrawable(
                context,
                R.drawable.tts_night,
                resources
            )
            else Utils.loadDrawable(
                context,
                R.drawable.tts,
                resources
            )
        }
        attr = TypedValue()
        context.theme
            .resolveAttribute(
                android.R.attr.listChoiceIndicatorSingle,
                attr,
                true
            )
        check = AppCompatResources.getDrawable(context, attr.resourceId)
        toneRadioThree?.let {
            it.setCompoundDrawablesWithIntrinsicBounds(null, check, null, img)
        }
        cardAutoReadCantoneseSwitch = findViewById(R.id.card_auto_read_cantonese_switch)
        cardAutoReadEnglishSwitch = findViewById(R.id.card_auto_read_english_switch)
        showSessionCountSwitch = findViewById(R.id.show_session_count_switch)
        autoShowSessionSettingsSwitch = findViewById(R.id.auto_show_session_settings)
        autoShowSessionTextSwitch = findViewById(R.id.auto_show_session_text)
        showProgressSwitch = findViewById(R.id.show_progress_switch)
        hintTextSwitch = findViewById(R.id.syllable_bopo_mix)
        // Two string resources joined by a newline, so the switch label shows on two lines.
        hintTextSwitch?.text =
            Utils.getString(context, R.string.syllable) + "\n" +
                    Utils.getString(context, R.string.pinyinKey)

        onDemandAudioSwitch = findViewById(R.id.on_demand_audio_switch)
        autoRevealCardSwitch = findViewById(R.id.auto_reveal_card_switch)
        autoReadCardSwitch = findViewById(R.id.auto_read_card_switch)
        autoSkipCardSwitch = findViewById(R.id.auto_skip_card_switch)
        hintOnRadio = findViewById(R.id.audio_hint_button_on_radio)
        hintOffRadio = findViewById(R.id.audio_hint_button_off_radio)
        autoFlipCardSwitch = findViewById(R.id.auto_flip_card_regular_switch)
        autoMarkCardSwitch = findViewById(R.id.auto_mark_card_switch)
        autoAppendEnglishSwitch = findViewById(R.id.auto_append_english_switch)
        autoCardLayoutSwitch = findViewById(R.id.auto_card_layout_switch)
        autoSessionTypeSwitch = findViewById(R.id.auto_session_type_switch)
        smoothDrawingRadio = findViewById(R.id.smooth_drawing_radio)
        paperDrawingRadio = findViewById(R.id.paper_drawing_radio)
        stripesDrawingRadio = findViewById(R.id.stripes_drawing_radio)
        startDrawingViewSwitch = findViewById(R.id.start_drawing_view_switch)
        currentRowDrawingSwitch = findViewById(R.id.current_row_drawing_view_switch)
        autoSnapDrawingSwitch = findViewById(R.id.auto_snap_drawing_view_switch)
        showGridDrawingSwitch = findViewById(R.id.show_grid_drawing_view_switch)
        showStrokeDrawingSwitch = findViewById(R.id.show_stroke_drawing_view_switch)
        continuousDrawingSwitch = findViewById(R.id.continuous_drawing_drawing_view_switch)
        smoothWritingRadio = findViewById(R.id.smooth_writing_radio)
        paperWritingRadio = findViewById(R.id.paper_writing_radio)
        stripesWritingRadio = findViewById(R.id.stripes_writing_radio)
        showGridWritingSwitch = findViewById(R.id.show_grid_writing_view_switch)
        showStrokeWritingSwitch = findViewById(R.id.show_stroke_writing_view_switch)
        continuousWritingSwitch = findViewById(R.id.continuous_writing_writing_view_switch)
        writingLayout = findViewById(R.id.writing_layout)
        sizeRadioOne = findViewById(R.id.start_button_size_radio_one)
        sizeRadioTwo = findViewById(R.id.start_button_size_radio_two)
        sizeRadioThree = findViewById(R.id.start_button_size_radio_three)

        // Called before any listener is attached. The setChecked and setValue calls inside
        // bindSettings therefore only load the stored values and trigger no listener, which would
        // otherwise write and save each preference back during construction.
        bindSettings()

        // Plain switches go to PreferenceToggleListener or SessionToggleListener with a code, and
        // neither gets a reference to this view. Within each of those two classes every code used
        // in this constructor is distinct.
        showProgressSwitch?.setOnCheckedChangeListener(PreferenceToggleListener(16))
        hintTextSwitch?.setOnCheckedChangeListener(PreferenceToggleListener(18))
        autoFlipCardSwitch?.setOnCheckedChangeListener(PreferenceToggleListener(23))
        autoAppendEnglishSwitch?.setOnCheckedChangeListener(PreferenceToggleListener(29))
        autoCardLayoutSwitch?.setOnCheckedChangeListener(SessionToggleListener(4))
        autoSessionTypeSwitch?.setOnCheckedChangeListener(SessionToggleListener(7))

        // Radios and the switches that need this view use SessionSettingsCheckListener. Across the
        // constructor the codes 0x0 through 0x1a are each given to exactly one control.
        hintOnRadio?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x14
            )
        )

        hintOffRadio?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x15
            )
        )
        enableSwitch?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x16
            )
        )
        levelOneRadio?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x17
            )
        )
        levelTwoRadio?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x6
            )
        )
        levelThreeRadio?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0xa
            )
        )
        hintSwitch?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0xe
            )
        )
        verticalBookRadio?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x13
            )
        )
        horizontalBookRadio?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x18
            )
        )
        onScreenBookRadio?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x19
            )
        )
        cardAutoReadCantoneseSwitch?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x1a
            )
        )

        // The English auto-read switch and the session count switch use SessionToggleListener. The
        // Cantonese auto-read switch just above uses the check listener that holds this view
        // instead.
        cardAutoReadEnglishSwitch?.setOnCheckedChangeListener(SessionToggleListener(8))
        showSessionCountSwitch?.setOnCheckedChangeListener(SessionToggleListener(9))

        autoShowSessionSettingsSwitch?.setOnCheckedChangeListener(PreferenceToggleListener(17))
        autoShowSessionTextSwitch?.setOnCheckedChangeListener(PreferenceToggleListener(19))

        // The three stroke radios take codes 0 to 2 and the three tone radios that follow take 3
        // to 5.
        strokeRadioNone?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x0
            )
        )
        strokeRadioFirst?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x1
            )
        )
        strokeRadioSecond?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x2
            )
        )

        toneRadioOne?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x3
            )
        )
        toneRadioTwo?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x4
            )
        )
        toneRadioThree?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x5
            )
        )

        onDemandAudioSwitch?.setOnCheckedChangeListener(PreferenceToggleListener(20))

        autoRevealCardSwitch?.setOnCheckedChangeListener(PreferenceToggleListener(21))

        autoReadCardSwitch?.setOnCheckedChangeListener(PreferenceToggleListener(22))
        autoSkipCardSwitch?.setOnCheckedChangeListener(PreferenceToggleListener(24))
        autoMarkCardSwitch?.setOnCheckedChangeListener(PreferenceToggleListener(25))

        // Shows the stored daily limit count as text. The field is public, so other code holding
        // this view can update the text when the count changes.
        sessionCountText = findViewById(R.id.font_size_text)
        sessionCountText?.text = ApplicationController.instance.preferences.sessionDailyLimitCount.toString()
        var seekbar = findViewById<SeekBar>(R.id.session_count_seekbar)
        // The seek bar's progress is the stored count minus 5. A stored limit of 20 puts the thumb
        // at 15, and a limit of 5 puts it at 0.
        seekbar?.progress = ApplicationController.instance.preferences.sessionDailyLimitCount - 5
        seekbar?.setOnSeekBarChangeListener(FontSizeSeekBarListener(this))
        // Both seek bars get a SessionTouchListener holding this view, with code 0 here and 1 for
        // the button size bar.
        seekbar?.setOnTouchListener(SessionTouchListener(this, 0))

        sizeText = findViewById(R.id.button_size_text)
        // Labels the stored button size. 0 reads small, 1 reads medium, and 2 or any other value
        // reads large.
        sizeText?.text = when (ApplicationController.instance.preferences.buttonSize) {
            0 -> Utils.getString(context, R.string.smallButtons)
            1 -> Utils.getString(context, R.string.mediumButtons)
            else -> Utils.getString(context, R.string.largeButtons)
        }
        seekbar = findViewById(R.id.size_text_seekbar)
        // Unlike the count bar, the progress here equals the stored buttonSize with no offset, so
        // progress 0, 1 and 2 line up with the three labels.
        seekbar?.progress = ApplicationController.instance.preferences.buttonSize
        seekbar?.setOnSeekBarChangeListener(LabelSeekBarListener(this, context))
        seekbar?.setOnTouchListener(SessionTouchListener(this, 1))


        // The drawing background radios take codes 7 to 9, and the writing background radios below
        // take 0xb to 0xd.
        smoothDrawingRadio?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x7
            )
        )

        paperDrawingRadio?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x8
            )
        )

        stripesDrawingRadio?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x9
            )
        )

        // The three drawing view switches write through PreferenceToggleListener, while the grid,
        // stroke and continuous switches that follow use SessionToggleListener codes 0 to 2.
        startDrawingViewSwitch?.setOnCheckedChangeListener(PreferenceToggleListener(26))
        currentRowDrawingSwitch?.setOnCheckedChangeListener(PreferenceToggleListener(27))
        autoSnapDrawingSwitch?.setOnCheckedChangeListener(PreferenceToggleListener(28))
        showGridDrawingSwitch?.setOnCheckedChangeListener(SessionToggleListener(0))
        showStrokeDrawingSwitch?.setOnCheckedChangeListener(SessionToggleListener(1))
        continuousDrawingSwitch?.setOnCheckedChangeListener(SessionToggleListener(2))
        smoothWritingRadio?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0xb
            )
        )
        paperWritingRadio?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0xc
            )
        )
        stripesWritingRadio?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0xd
            )
        )
        // The three button size radios take codes 0xf to 0x11, next to the seek bar that edits the
        // same stored buttonSize.
        sizeRadioOne?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0xf
            )
        )
        sizeRadioTwo?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x10
            )
        )
        sizeRadioThree?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x11
            )
        )
        showGridWritingSwitch?.setOnCheckedChangeListener(SessionToggleListener(3))
        showStrokeWritingSwitch?.setOnCheckedChangeListener(SessionToggleListener(5))
        continuousWritingSwitch?.setOnCheckedChangeListener(SessionToggleListener(6))
        // Both number pickers get a NumberPickerListener with their own code. They are attached
        // after bindSettings has set the pickers' starting values.
        fontSizePicker?.setValueChangedListener(
            NumberPickerListener(
                9
            )
        )
        dailyLimitPicker?.setValueChangedListener(
            NumberPickerListener(
                10
            )
        )

        // Toggles whether the session settings section is shown. bindSettings and updateVisibility
        // read the same showSessionSettingsPanel preference.
        showSettingsSwitch?.setOnCheckedChangeListener(
            SessionSettingsCheckListener(
                this,
                0x12
            )
        )

        // The close button gets a DialogDismissListener and the transcript image a ClickListener,
        // each holding this view and its own code.
        findViewById<ImageButton>(R.id.mtrl_left_settings_ic_close)?.setOnClickListener(DialogDismissListener(this, 7))
        findViewById<ImageButton>(R.id.transcript_content_image)?.setOnClickListener(ClickListener(2, context, this))
        // mode still holds its initial DEFAULT_MODE here, so a new panel always starts with the
        // default session sections until setFor picks another mode.
        updateVisibility()
    }

    /**
     * Only a button that is now checked writes showAudioHintButton, so the unchecked event of the
     * other radio leaves the value alone. The section visibility is then recomputed from the
     * stored value, and the preferences are saved on every call, checked or not.
     */
    fun updateHintVisibility(button: CompoundButton) {
        if (button === hintOnRadio) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.showAudioHintButton = true
            }
        }
        if (button === hintOffRadio) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.showAudioHintButton = false
            }
        }

        // The layout must contain session_settings_auto_layout, otherwise !! throws. The section
        // is shown exactly when the hint button is enabled.
        val audioHintLayout = findViewById<LinearLayout>(R.id.session_settings_auto_layout)!!
        if (ApplicationController.instance.preferences.showAudioHintButton) {
            audioHintLayout.setVisibility(View.VISIBLE)
        } else {
            audioHintLayout.setVisibility(View.GONE)
        }

        ApplicationController.instance.preferences.save()
    }

    /**
     * Maps the three level radios to startLevel 0, 1 and 2. A button being unchecked writes
     * nothing, but save still runs.
     */
    fun updateLevel(button: CompoundButton) {
        if (button === levelOneRadio) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.startLevel = 0
            }
        }
        if (button === levelTwoRadio) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.startLevel = 1
            }
        }
        if (button === levelThreeRadio) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.startLevel = 2
            }
        }
        ApplicationController.instance.preferences.save()
    }

    /**
     * Stores toneStyle 0, 1 or 2 for the checked radio, saves, and then asks whichever screen
     * matches the mode to redraw its drawing view. In PDF_MODE no screen is asked, and a null
     * instance makes the call a no-op.
     */
    fun updateTone(button: CompoundButton) {
        if (button === toneRadioOne) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.toneStyle = 0
            }
        }
        if (button === toneRadioTwo) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.toneStyle = 1
            }
        }
        if (button === toneRadioThree) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.toneStyle = 2
            }
        }
        ApplicationController.instance.preferences.save()
        if (mode == DEFAULT_MODE) SessionActivity.instance?.invalidateDrawingView()
        else if (mode == WRITING_MODE) WritingFragment.instance?.invalidateDrawingView()
    }

    /**
     * Writes buttonSize 0 to 2 for the checked radio and saves. It leaves the size label and the
     * size seek bar untouched.
     */
    fun updateSizeSetting(button: CompoundButton) {
        if (button === sizeRadioOne) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.buttonSize = 0
            }
        }
        if (button === sizeRadioTwo) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.buttonSize = 1
            }
        }
        if (button === sizeRadioThree) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.buttonSize = 2
            }
        }
        ApplicationController.instance.preferences.save()
    }

    /**
     * After writing sessionWritingGridStyle, writingLayout is shown for styles 0 and 2 and hidden
     * for style 1. For example, checking the paper radio stores 1 and hides it. bindSettings
     * applies the same rule when loading.
     */
    fun updateWritingSetting(button: CompoundButton) {
        if (button === smoothWritingRadio) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.sessionWritingGridStyle = 0
            }
        }
        if (button === paperWritingRadio) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.sessionWritingGridStyle = 1
            }
        }
        if (button === stripesWritingRadio) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.sessionWritingGridStyle = 2
            }
        }
        if (ApplicationController.instance.preferences.sessionWritingGridStyle == 0 || ApplicationController.instance.preferences.sessionWritingGridStyle == 2) {
            writingLayout?.setVisibility(View.VISIBLE)
        } else {
            writingLayout?.setVisibility(View.GONE)
        }
        ApplicationController.instance.preferences.save()
    }

    /**
     * The book radios write the same startLevel field as the level radios, with the same 0, 1 and
     * 2 values. That is why bindSettings checks a radio in both groups from one stored number.
     */
    fun updatePage(button: CompoundButton) {
        if (button === verticalBookRadio) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.startLevel = 0
            }
        }
        if (button === horizontalBookRadio) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.startLevel = 1
            }
        }
        if (button === onScreenBookRadio) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.startLevel = 2
            }
        }

        ApplicationController.instance.preferences.save()
    }

    /**
     * Stores the writing detection level 0 to 2, saves, and redraws the active drawing view by
     * mode, like updateTone.
     */
    fun updateStroke(button: CompoundButton) {
        if (button === strokeRadioNone) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.sessionWritingDetectionLevel = 0
            }
        }
        if (button === strokeRadioFirst) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.sessionWritingDetectionLevel = 1
            }
        }
        if (button === strokeRadioSecond) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.sessionWritingDetectionLevel = 2
            }
        }
        ApplicationController.instance.preferences.save()
        if (mode == DEFAULT_MODE) SessionActivity.instance?.invalidateDrawingView()
        else if (mode == WRITING_MODE) WritingFragment.instance?.invalidateDrawingView()
    }

    /**
     * Writes drawingBackground 0 to 2 and saves. No redraw is requested here, unlike tone and
     * stroke.
     */
    fun updateDrawing(button: CompoundButton) {
        if (button === smoothDrawingRadio) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.drawingBackground = 0
            }
        }
        if (button === paperDrawingRadio) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.drawingBackground = 1
            }
        }
        if (button === stripesDrawingRadio) {
            if (button.isChecked) {
                ApplicationController.instance.preferences.drawingBackground = 2
            }
        }
        ApplicationController.instance.preferences.save()
    }

    /**
     * Shows and hides whole sections of the panel for the current mode. All of these layouts
     * except the appearance and font ones are fetched with !!, so the layout must contain them.
     */
    fun updateVisibility() {
        val cardLayout = findViewById<LinearLayout>(R.id.session_settings_card_layout)!!
        val appearanceLayout = findViewById<LinearLayout>(R.id.session_settings_appearance_layout)
        val generalLayout = findViewById<LinearLayout>(R.id.session_settings_general_layout)!!
        // The general section is made visible first. Only the PDF branch hides it, and a mode
        // outside the three constants changes nothing else.
        generalLayout.setVisibility(View.VISIBLE)
        val fontLayout = findViewById<LinearLayout>(R.id.session_settings_font_layout)
        val drawingColorBackgroundLayout = findViewById<LinearLayout>(R.id.session_settings_drawing_color_background_layout)!!
        val drawingButtonsLayout = findViewById<LinearLayout>(R.id.session_settings_drawing_buttons_layout)!!
        val drawingRowLayout = findViewById<LinearLayout>(R.id.session_settings_drawing_row_layout)!!
        val drawingPinyinLayout = findViewById<LinearLayout>(R.id.session_settings_drawing_pinyin_layout)!!
        val drawingGridLayout = findViewById<LinearLayout>(R.id.session_settings_drawing_grid_layout)!!
        val drawingStrokeLayout = findViewById<LinearLayout>(R.id.session_settings_drawing_stroke_layout)!!
        val drawingInfiniteLayout = findViewById<LinearLayout>(R.id.session_settings_drawing_infinite_layout)!!
        val writingColorBackgroundLayout = findViewById<LinearLayout>(R.id.session_settings_writing_color_background_layout)!!
        val writingStrokeLayout = findViewById<LinearLayout>(R.id.session_settings_writing_stroke_layout)!!
        val writingInfiniteLayout = findViewById<LinearLayout>(R.id.session_settings_writing_infinite_layout)!!

        when (mode) {
            DEFAULT_MODE -> {
                cardLayout.setVisibility(View.VISIBLE)
                // In the default mode the appearance and font sections follow
                // SessionActivity.showSessionSettings. The settings panel itself is only
                // re-evaluated while that flag is true and keeps its last visibility otherwise.
                if (SessionActivity.showSessionSettings) {
                    appearanceLayout?.setVisibility(View.VISIBLE)
                    fontLayout?.setVisibility(View.VISIBLE)

                    if (ApplicationController.instance.preferences.showSessionSettingsPanel) {
                        sessionSettingsLayout?.setVisibility(View.VISIBLE)
                    } else {
                        sessionSettingsLayout?.setVisibility(View.GONE)
                    }
                } else {
                    appearanceLayout?.setVisibility(View.GONE)
                    fontLayout?.setVisibility(View.GONE)
                }

                // The two-line hint text switch only appears when pinyin or bopomofo is enabled.
                // bindSettings applies the same test.
                if (ApplicationController.instance.preferences.pinyinEnabled ||
                    ApplicationController.instance.preferences.bopomofoEnabled
                ) {
                    hintTextSwitch?.setVisibility(View.VISIBLE)
                } else {
                    hintTextSwitch?.setVisibility(View.GONE)
                }

                // When the option is on, the drawing sections are set explicitly: row, pinyin and
                // grid hidden, the rest shown. When it is off, only the buttons and infinite
                // sections are hidden, and the color, row, pinyin, grid and stroke sections keep
                // whatever visibility an earlier call gave them.
                if (ApplicationController.instance.preferences.showDrawingOptions) {
                    drawingColorBackgroundLayout.setVisibility(View.VISIBLE)
                    drawingButtonsLayout.setVisibility(View.VISIBLE)
                    drawingRowLayout.setVisibility(View.GONE)
                    drawingPinyinLayout.setVisibility(View.GONE)
                    drawingStrokeLayout.setVisibility(View.VISIBLE)
                    drawingGridLayout.setVisibility(View.GONE)
                    drawingInfiniteLayout.setVisibility(View.VISIBLE)
                } else {
                    drawingButtonsLayout.setVisibility(View.GONE)
                    drawingInfiniteLayout.setVisibility(View.GONE)
                }

                if (ApplicationController.instance.preferences.showWritingBackgroundOptions) {
                    writingColorBackgroundLayout.setVisibility(View.VISIBLE)
                } else {
                    writingColorBackgroundLayout.setVisibility(View.GONE)
                }

                if (ApplicationController.instance.preferences.showWritingStrokeOptions) {
                    writingStrokeLayout.setVisibility(View.VISIBLE)
                } else {
                    writingStrokeLayout.setVisibility(View.GONE)
                }

                if (ApplicationController.instance.preferences.showWritingInfiniteOptions) {
                    writingInfiniteLayout.setVisibility(View.VISIBLE)
                } else {
                    writingInfiniteLayout.setVisibility(View.GONE)
                }
            }

            // The writing mode hides the card section and all writing sections and shows the
            // drawing buttons, row, pinyin and grid sections. No preference affects this branch.
            WRITING_MODE -> {
                cardLayout.setVisibility(View.GONE)
                drawingColorBackgroundLayout.setVisibility(View.GONE)
                drawingButtonsLayout.setVisibility(View.VISIBLE)
                drawingInfiniteLayout.setVisibility(View.GONE)
                drawingRowLayout.setVisibility(View.VISIBLE)
                drawingPinyinLayout.setVisibility(View.VISIBLE)
                drawingStrokeLayout.setVisibility(View.GONE)
                drawingGridLayout.setVisibility(View.VISIBLE)
                writingColorBackgroundLayout.setVisibility(View.GONE)
                writingStrokeLayout.setVisibility(View.GONE)
                writingInfiniteLayout.setVisibility(View.GONE)
            }

            // The PDF mode hides the appearance, font and general sections and reads its own PDF
            // drawing and stroke preferences. As in the default branch, turning the drawing option
            // off only hides the buttons and infinite sections.
            PDF_MODE -> {
                appearanceLayout?.setVisibility(View.GONE)
                fontLayout?.setVisibility(View.GONE)
                cardLayout.setVisibility(View.VISIBLE)
                generalLayout.setVisibility(View.GONE)
                if (ApplicationController.instance.preferences.showPdfDrawingOptions) {
                    drawingColorBackgroundLayout.setVisibility(View.VISIBLE)
                    drawingButtonsLayout.setVisibility(View.VISIBLE)
                    drawingRowLayout.setVisibility(View.GONE)
                    drawingPinyinLayout.setVisibility(View.GONE)
                    drawingStrokeLayout.setVisibility(View.VISIBLE)
                    drawingGridLayout.setVisibility(View.GONE)
                    drawingInfiniteLayout.setVisibility(View.VISIBLE)
                } else {
                    drawingButtonsLayout.setVisibility(View.GONE)
                    drawingInfiniteLayout.setVisibility(View.GONE)
                }

                if (ApplicationController.instance.preferences.showPdfWritingStrokeOptions) {
                    writingStrokeLayout.setVisibility(View.VISIBLE)
                } else {
                    writingStrokeLayout.setVisibility(View.GONE)
                }

                writingColorBackgroundLayout.setVisibility(View.GONE)
                writingInfiniteLayout.setVisibility(View.GONE)
            }
        }

        // Sections may have just appeared or vanished above the current scroll position, so the
        // panel jumps back to its top.
        scrollView?.scrollTo(0, 0)

        // These two run last because they also depend on mode and preferences and may reveal
        // sections inside the ones set above.
        updateLevelVisibility()
        updateTextVisibility()
    }

    /**
     * The session text section is visible exactly when playAudio is true, the same preference the
     * Cantonese auto-read switch shows.
     */
    fun updateTextVisibility() {
        val sessionTextLayout = findViewById<LinearLayout>(R.id.session_text_layout)!!

        if (ApplicationController.instance.preferences.playAudio) {
            sessionTextLayout.setVisibility(View.VISIBLE)
        } else {
            sessionTextLayout.setVisibility(View.GONE)
        }
    }

    /**
     * The default mode uses the page section with the three book radios, and every other mode uses
     * the level section with the three level radios. In both cases the section is shown and its
     * radios enabled only when startLevelEnabled is true.
     */
    fun updateLevelVisibility() {
        if (mode == DEFAULT_MODE) {
            val layout = findViewById<LinearLayout>(R.id.session_settings_page_layout)!!

            if (ApplicationController.instance.preferences.startLevelEnabled) {
                layout.setVisibility(View.VISIBLE)
            } else {
                layout.setVisibility(View.GONE)
            }

            verticalBookRadio?.setEnabled(ApplicationController.instance.preferences.startLevelEnabled)
            horizontalBookRadio?.setEnabled(ApplicationController.instance.preferences.startLevelEnabled)
            onScreenBookRadio?.setEnabled(ApplicationController.instance.preferences.startLevelEnabled)
        } else {
            val layout = findViewById<LinearLayout>(R.id.session_settings_level_layout)!!

            if (ApplicationController.instance.preferences.startLevelEnabled) {
                layout.setVisibility(View.VISIBLE)
            } else {
                layout.setVisibility(View.GONE)
            }

            levelOneRadio?.setEnabled(ApplicationController.instance.preferences.startLevelEnabled)
            levelTwoRadio?.setEnabled(ApplicationController.instance.preferences.startLevelEnabled)
            levelThreeRadio?.setEnabled(ApplicationController.instance.preferences.startLevelEnabled)
        }
    }

    /**
     * Copies the stored preferences into every control and sets the dependent section visibility.
     * It runs from the constructor before listeners exist and again from refresh after they do.
     */
    fun bindSettings() {

        enableSwitch?.setChecked(ApplicationController.instance.preferences.startLevelEnabled)
        hintSwitch?.setChecked(ApplicationController.instance.preferences.startLevelEnabled)

        // An out-of-range startLevel checks the second level radio. The next block maps the same
        // value onto the book radios, falling back to the horizontal one.
        when (ApplicationController.instance.preferences.startLevel) {
            0 -> {
                levelOneRadio?.setChecked(true)
            }

            1 -> {
                levelTwoRadio?.setChecked(true)
            }

            2 -> {
                levelThreeRadio?.setChecked(true)
            }

            else -> {
                levelTwoRadio?.setChecked(true)
            }
        }

        when (ApplicationController.instance.preferences.startLevel) {
            0 -> {
                verticalBookRadio?.setChecked(true)
            }

            1 -> {
                horizontalBookRadio?.setChecked(true)
            }

            2 -> {
                onScreenBookRadio?.setChecked(true)
            }

            else -> {
                horizontalBookRadio?.setChecked(true)
            }
        }

        // Called after both radio groups are checked, so the shown group is also enabled or
        // disabled to match startLevelEnabled.
        updateLevelVisibility()

        cardAutoReadCantoneseSwitch?.setChecked(ApplicationController.instance.preferences.playAudio)
        cardAutoReadEnglishSwitch?.setChecked(ApplicationController.instance.preferences.autoReadEnglish)
        // Runs right after the Cantonese switch is loaded from playAudio, so the text section
        // matches that switch.
        updateTextVisibility()
        showSessionCountSwitch?.setChecked(ApplicationController.instance.preferences.showSessionCount)
        autoShowSessionSettingsSwitch?.setChecked(ApplicationController.instance.preferences.autoShowSessionSettings)
        autoShowSessionTextSwitch?.setChecked(ApplicationController.instance.preferences.autoShowSessionText)
        showProgressSwitch?.setChecked(ApplicationController.instance.preferences.sessionCardColored)

        hintTextSwitch?.setChecked(ApplicationController.instance.preferences.syllableBopomofoMix)

        if (ApplicationController.instance.preferences.pinyinEnabled ||
            ApplicationController.instance.preferences.bopomofoEnabled
        ) {
            hintTextSwitch?.setVisibility(View.VISIBLE)
        } else {
            hintTextSwitch?.setVisibility(View.GONE)
        }

        // Each when below checks one radio per group and sends unknown values to a fixed fallback.
        // Detection level falls back to the first stroke radio, tone style to the third radio, and
        // both background styles to stripes.
        when (ApplicationController.instance.preferences.sessionWritingDetectionLevel) {
            0 -> {
                strokeRadioNone?.setChecked(true)
            }

            1 -> {
                strokeRadioFirst?.setChecked(true)
            }

            2 -> {
                strokeRadioSecond?.setChecked(true)
            }

            else -> {
                strokeRadioFirst?.setChecked(true)
            }
        }

        when (ApplicationController.instance.preferences.toneStyle) {
            0 -> {
                toneRadioOne?.setChecked(true)
            }

            1 -> {
                toneRadioTwo?.setChecked(true)
            }

            2 -> {
                toneRadioThree?.setChecked(true)
            }

            else -> {
                toneRadioThree?.setChecked(true)
            }
        }

        onDemandAudioSwitch?.setChecked(ApplicationController.instance.preferences.onDemandAudio)
        autoRevealCardSwitch?.setChecked(ApplicationController.instance.preferences.autoRevealCard)
        autoReadCardSwitch?.setChecked(ApplicationController.instance.preferences.autoReadCard)
        autoSkipCardSwitch?.setChecked(ApplicationController.instance.preferences.autoSkipCard)
        autoMarkCardSwitch?.setChecked(ApplicationController.instance.preferences.autoMarkCard)
        autoFlipCardSwitch?.setChecked(ApplicationController.instance.preferences.autoFlipCardRegular)
        if (ApplicationController.instance.preferences.showAudioHintButton) {
            hintOnRadio?.setChecked(true)
        } else {
            hintOffRadio?.setChecked(true)
        }
        autoAppendEnglishSwitch?.setChecked(ApplicationController.instance.preferences.autoAppendEnglish)
        autoCardLayoutSwitch?.setChecked(ApplicationController.instance.preferences.autoCardLayout)
        autoSessionTypeSwitch?.setChecked(ApplicationController.instance.preferences.showExample)

        // The layout must contain this section, since !! throws otherwise. It is shown under the
        // same showAudioHintButton test as in updateHintVisibility.
        val audioHintLayout = findViewById<LinearLayout>(R.id.session_settings_auto_layout)!!

        if (ApplicationController.instance.preferences.showAudioHintButton) {
            audioHintLayout.setVisibility(View.VISIBLE)
        } else {
            audioHintLayout.setVisibility(View.GONE)
        }

        when (ApplicationController.instance.preferences.drawingBackground) {
            0 -> {
                smoothDrawingRadio?.setChecked(true)
            }

            1 -> {
                paperDrawingRadio?.setChecked(true)
            }

            2 -> {
                stripesDrawingRadio?.setChecked(true)
            }

            else -> {
                stripesDrawingRadio?.setChecked(true)
            }
        }

        startDrawingViewSwitch?.setChecked(ApplicationController.instance.preferences.startDrawingView)
        currentRowDrawingSwitch?.setChecked(ApplicationController.instance.preferences.currentRowDrawingView)
        autoSnapDrawingSwitch?.setChecked(ApplicationController.instance.preferences.autoSnapDrawingView)
        showGridDrawingSwitch?.setChecked(ApplicationController.instance.preferences.showGridDrawingView)
        showStrokeDrawingSwitch?.setChecked(ApplicationController.instance.preferences.showStrokeDrawingView)
        continuousDrawingSwitch?.setChecked(ApplicationController.instance.preferences.continuousDrawing)
        when (ApplicationController.instance.preferences.sessionWritingGridStyle) {
            0 -> {
                smoothWritingRadio?.setChecked(true)
            }

            1 -> {
                paperWritingRadio?.setChecked(true)
            }

            2 -> {
                stripesWritingRadio?.setChecked(true)
            }

            else -> {
                stripesWritingRadio?.setChecked(true)
            }
        }

        showGridWritingSwitch?.setChecked(ApplicationController.instance.preferences.showGridWritingView)
        showStrokeWritingSwitch?.setChecked(ApplicationController.instance.preferences.showStrokeWritingView)
        continuousWritingSwitch?.setChecked(ApplicationController.instance.preferences.continuousWriting)

        // An unknown button size checks the first size radio, whereas the size label in the
        // constructor shows large for the same value. With a stored 5, for example, the label says
        // large while the small radio is checked.
        when (ApplicationController.instance.preferences.buttonSize) {
            0 -> {
                sizeRadioOne?.setChecked(true)
            }

            1 -> {
                sizeRadioTwo?.setChecked(true)
            }

            2 -> {
                sizeRadioThree?.setChecked(true)
            }

            else -> {
                sizeRadioOne?.setChecked(true)
            }
        }
        // Same rule as updateWritingSetting: writingLayout is visible for grid styles 0 and 2 and
        // hidden for 1.
        if (ApplicationController.instance.preferences.sessionWritingGridStyle == 0 ||
            ApplicationController.instance.preferences.sessionWritingGridStyle == 2
        ) {
            writingLayout?.setVisibility(View.VISIBLE)
        } else {
            writingLayout?.setVisibility(View.GONE)
        }


        fontSizePicker?.setValue(ApplicationController.instance.preferences.fontSize)

        dailyLimitPicker?.setValue(ApplicationController.instance.preferences.sessionDailyLimitCount)

        // Unlike updateVisibility, this sets the panel's visibility from showSessionSettingsPanel
        // in every mode, not only the default one.
        showSettingsSwitch?.setChecked(ApplicationController.instance.preferences.showSessionSettingsPanel)
        if (ApplicationController.instance.preferences.showSessionSettingsPanel) {
            sessionSettingsLayout?.setVisibility(View.VISIBLE)
        } else {
            sessionSettingsLayout?.setVisibility(View.GONE)
        }
    }

    /**
     * Loads the stored values into the controls again, after another screen changed them. The
     * listeners are attached by then, so each control whose value changes runs its listener.
     */
    fun refresh() {
        bindSettings()
    }

    /**
     * Stores the new mode and immediately recomputes the sections shown. It does not re-read
     * preferences into the controls; refresh does that.
     */
    fun setFor(mode: Int) {
        this.mode = mode
        updateVisibility()
    }

    /**
     * The three values mode can hold. 0 is the initial value, used for the regular session screen,
     * which SessionActivity redraws.
     */
    companion object {
        const val DEFAULT_MODE = 0
        const val WRITING_MODE = 1
        const val PDF_MODE = 2
    }
}
