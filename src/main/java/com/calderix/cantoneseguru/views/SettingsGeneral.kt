/*
 * Builds the general settings drawer from its layout and shows the part that fits the open tab.
 * Two kinds of switch write settings: the four skill switches go through onSwitchChanged, which
 * saves and reloads the study lists, while the other toggles are kept with their
 * PreferenceToggleListener kind in toggles. refresh copies the stored settings into every switch
 * and must run before setFor, which only changes what is visible and the title. listenersEnabled
 * is the state shared between refresh and onSwitchChanged, so a skill switch set from code is not
 * written straight back.
 */
package com.calderix.cantoneseguru.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.callbacks.GeneralSwitchListener
import app.callbacks.HelpDialogClickListener
import app.callbacks.PreferenceToggleListener
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.StudyListsFragment
import com.google.android.material.button.MaterialButton

/**
 * The settings drawer of MainActivity (id settings_general). setFor shows the settings of the
 * open tab: 0 the study lists (the four skills studied), 1 the dictionary, 2 the reading. The
 * sound, vibration and screen switches and the reset buttons are always shown. Each switch writes
 * its setting through its listener; refresh reads them all back.
 */
class SettingsGeneral : FrameLayout {

    /**
     * Null until setNavigationDrawerClose is called, so until then the close button does nothing.
     */
    var drawerLayout: DrawerLayout? = null
    /**
     * Starts at 0, so a new drawer shows the study settings until setFor is called with another
     * tab.
     */
    private var mode = 0

    /** False while the switches are set from code, so their listeners store nothing. */
    @JvmField
    var listenersEnabled = false

    @JvmField
    var displayModeSwitch: SwitchCompat? = null
    @JvmField
    var displayModeSwitchSecondary: SwitchCompat? = null

    private val titleView: TextView?
    private val studyLayout: LinearLayout?
    private val dictionaryLayout: LinearLayout?
    private val readingLayout: LinearLayout?
    private val learnWritingSwitch: SwitchCompat?
    private val learnTranslationSwitch: SwitchCompat?
    private val learnToneSwitch: SwitchCompat?
    private val learnPronunciationSwitch: SwitchCompat?
    private val toggles = ArrayList<Pair<SwitchCompat, Int>>()

    /**
     * Only the constructor with attributes exists, so the view is meant to be inflated from a
     * layout file rather than built in code.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.settings_general, this)

        titleView = findViewById(R.id.general_title)
        studyLayout = findViewById(R.id.general_study_layout)
        dictionaryLayout = findViewById(R.id.general_dictionary_layout)
        readingLayout = findViewById(R.id.general_reading_layout)
        learnWritingSwitch = findViewById(R.id.general_learn_writing)
        learnTranslationSwitch = findViewById(R.id.general_learn_translation)
        learnToneSwitch = findViewById(R.id.general_learn_tone)
        learnPronunciationSwitch = findViewById(R.id.general_learn_pronunciation)
        displayModeSwitch = findViewById(R.id.general_display_mode)
        displayModeSwitchSecondary = findViewById(R.id.general_display_mode_secondary)

        // The number given to each GeneralSwitchListener tells the switches apart; onSwitchChanged
        // itself compares the button with the fields, so its own checks do not depend on these
        // numbers.
        learnWritingSwitch?.setOnCheckedChangeListener(GeneralSwitchListener(this, 0))
        learnTranslationSwitch?.setOnCheckedChangeListener(GeneralSwitchListener(this, 1))
        learnToneSwitch?.setOnCheckedChangeListener(GeneralSwitchListener(this, 2))
        learnPronunciationSwitch?.setOnCheckedChangeListener(GeneralSwitchListener(this, 3))
        // Each display-mode switch mirrors its state on the other one.
        displayModeSwitchSecondary?.setOnCheckedChangeListener(GeneralSwitchListener(this, 4))
        displayModeSwitch?.setOnCheckedChangeListener(GeneralSwitchListener(this, 5))

        // The preference each switch writes, by PreferenceToggleListener kind
        addToggle(R.id.general_reading_transcription, 0)
        addToggle(R.id.general_reading_translation, 1)
        addToggle(R.id.general_reading_color, 2)
        addToggle(R.id.general_reading_traditional, 3)
        addToggle(R.id.general_reading_definitions, 4)
        addToggle(R.id.general_sound, 5)
        addToggle(R.id.general_vibration, 6)
        addToggle(R.id.general_rare_characters, 7)
        addToggle(R.id.general_radicals, 8)
        addToggle(R.id.general_variants, 9)
        addToggle(R.id.general_stroke_count, 10)
        addToggle(R.id.general_frequency, 11)
        addToggle(R.id.general_classifiers, 12)
        addToggle(R.id.general_examples, 13)
        addToggle(R.id.general_keep_screen_on, 14)
        addToggle(R.id.general_reading_highlight, 15)

        // The reset buttons, by HelpDialogClickListener kind
        findViewById<MaterialButton>(R.id.general_clear_favorites)?.setOnClickListener(HelpDialogClickListener(context, 0))
        findViewById<MaterialButton>(R.id.general_clear_history)?.setOnClickListener(HelpDialogClickListener(context, 1))
        findViewById<MaterialButton>(R.id.general_clear_search)?.setOnClickListener(HelpDialogClickListener(context, 2))
        findViewById<MaterialButton>(R.id.general_reset_progress)?.setOnClickListener(HelpDialogClickListener(context, 3))
        findViewById<MaterialButton>(R.id.general_reset_included)?.setOnClickListener(HelpDialogClickListener(context, 4))
        findViewById<MaterialButton>(R.id.general_reset_lists)?.setOnClickListener(HelpDialogClickListener(context, 5))

        findViewById<ImageButton>(R.id.general_close)?.setOnClickListener { drawerLayout?.closeDrawer(this) }

        // refresh runs before setFor so every switch holds its stored value before any section is
        // visible; it also turns listenersEnabled on for the first time.
        refresh()
        setFor(mode)
        // Set last, after the switches hold their stored values.
        initialized = true
    }

    private fun addToggle(id: Int, kind: Int) {
        // A layout without this id is skipped: the switch gets no listener and is never added to
        // toggles, so refresh does not touch it either.
        val toggle = findViewById<SwitchCompat>(id) ?: return
        toggle.setOnCheckedChangeListener(PreferenceToggleListener(kind))
        toggles.add(Pair(toggle, kind))
    }

    fun setNavigationDrawerClose(drawerLayout: DrawerLayout) {
        this.drawerLayout = drawerLayout
    }

    /** Shows the settings of tab mode: 0 study, 1 dictionary, 2 reading. */
    fun setFor(mode: Int) {
        this.mode = mode
        // Exactly one section is shown for modes 0 to 2; any other mode hides all three.
        studyLayout?.visibility = if (mode == 0) View.VISIBLE else View.GONE
        dictionaryLayout?.visibility = if (mode == 1) View.VISIBLE else View.GONE
        readingLayout?.visibility = if (mode == 2) View.VISIBLE else View.GONE
        // Any mode other than 1 or 2 gets the study title, so mode 3 shows the study title over an
        // empty drawer.
        titleView?.text = Utils.getString(context, when (mode) {
            1 -> R.string.general_title_dictionary
            2 -> R.string.general_title_reading
            else -> R.string.general_title_study
        })
    }

    /** Sets every switch from the stored settings, without storing anything. */
    fun refresh() {
        val settings = ApplicationController.instance.preferences
        // While this is false, onSwitchChanged returns at once, so setting the skill switches
        // below saves nothing and does not reload the lists.
        listenersEnabled = false
        learnWritingSwitch?.isChecked = settings.learnWriting
        learnTranslationSwitch?.isChecked = settings.learnTranslation
        learnToneSwitch?.isChecked = settings.learnTone
        learnPronunciationSwitch?.isChecked = settings.learnPronunciation
        // Both display-mode switches are on only when transcription is exactly 1; any other stored
        // value shows them both off.
        displayModeSwitch?.isChecked = settings.transcription == 1
        displayModeSwitchSecondary?.isChecked = settings.transcription == 1
        for ((toggle, kind) in toggles) {
            // PreferenceToggleListener writes when a switch changes, so it is taken off while the
            // stored value is shown.
            toggle.setOnCheckedChangeListener(null)
            toggle.isChecked = when (kind) {
                0 -> settings.readingShowTranscription
                1 -> settings.readingShowTranslation
                2 -> settings.readingColor
                3 -> settings.readingTraditional
                4 -> settings.readingShowDefinitions
                5 -> settings.soundEnabled
                6 -> settings.vibrationEnabled
                // Inverted: the switch is on when rare characters are not hidden.
                7 -> !settings.hideRareCharacters
                8 -> settings.showRadicals
                9 -> settings.showVariants
                10 -> settings.showStrokeCount
                11 -> settings.showFrequency
                12 -> settings.showClassifiers
                13 -> settings.showExample
                14 -> settings.keepScreenOn
                else -> settings.readingHighlightWords
            }
            toggle.setOnCheckedChangeListener(PreferenceToggleListener(kind))
        }
        listenersEnabled = true
    }

    /** The four skill switches (GeneralSwitchListener kinds 0 to 3): the skills the study lists count. */
    fun onSwitchChanged(button: CompoundButton, checked: Boolean) {
        if (!listenersEnabled) {
            return
        }
        val settings = ApplicationController.instance.preferences
        // Each branch writes only the setting of the switch that changed; a button that is not one
        // of the four skill switches returns before the save and the reload.
        when (button) {
            learnWritingSwitch -> settings.learnWriting = checked
            learnTranslationSwitch -> settings.learnTranslation = checked
            learnToneSwitch -> settings.learnTone = checked
            learnPronunciationSwitch -> settings.learnPronunciation = checked
            else -> return
        }
        // The preferences are saved before the lists reload, so the lists are counted with the new
        // choice of skills.
        settings.save()
        // Does nothing when no study lists screen exists.
        StudyListsFragment.instance?.updateData(false, true)
    }

    companion object {
        /** True once a drawer has been built. */
        @JvmField
        var initialized = false
    }
}
