/*
 * Handles checked-state changes for several general-settings switches, with one instance per
 * switch told apart by the kind passed in. Kinds 0 to 3 hand the change straight to the owning
 * SettingsGeneral. Kind 4 and every other kind store the transcription setting themselves, save
 * it, refresh the study list, dictionary and reading screens that exist, and then copy the new
 * state onto a paired switch. The listenersEnabled flag on the shared SettingsGeneral is cleared
 * around that copy, so a paired listener of those kinds skips its work instead of saving and
 * refreshing a second time.
 */
package app.callbacks;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.database.Lesson;

import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.classes.Utils;
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment;
import com.calderix.cantoneseguru.ui.reading.ReadingFragment;
import com.calderix.cantoneseguru.ui.study.StudyListsFragment;
import com.calderix.cantoneseguru.views.SettingsGeneral;

import kotlin.jvm.internal.Intrinsics;

public final class GeneralSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which switch of the general settings this listener handles
    public final int kind;
    /**
     * The settings view that owns the switches; it supplies onSwitchChanged, the listenersEnabled
     * guard and both display-mode switches.
     */
    public final SettingsGeneral settings;

    /**
     * Both values are final, so which branch runs is decided once here rather than from the button
     * passed to each callback.
     */
    public GeneralSwitchListener(SettingsGeneral settingsGeneral, int kind) {
        this.kind = kind;
        this.settings = settingsGeneral;
    }

    /**
     * Branches on kind only; the button argument is passed on for kinds 0 to 3 and otherwise not
     * read.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsGeneral settingsGeneral = this.settings;
        switch (this.kind) {
            // Kinds 0 to 3 make the same call, and onSwitchChanged receives the button itself, so
            // telling these switches apart is left to it.
            case 0: {
                settingsGeneral.onSwitchChanged(compoundButton, isChecked);
                return;
            }
            case 1: {
                settingsGeneral.onSwitchChanged(compoundButton, isChecked);
                return;
            }
            case 2: {
                settingsGeneral.onSwitchChanged(compoundButton, isChecked);
                return;
            }
            case 3: {
                settingsGeneral.onSwitchChanged(compoundButton, isChecked);
                return;
            }
            case 4: {
                // While listenersEnabled is false the change is ignored entirely: nothing is
                // stored, saved, refreshed or mirrored.
                if (settingsGeneral.listenersEnabled) {
                    if (isChecked) {
                        // Checked stores 1 and unchecked stores 0, so the boolean switch drives an
                        // integer setting.
                        ApplicationController.Companion.getInstance().getPreferences().transcription = 1;
                    } else {
                        ApplicationController.Companion.getInstance().getPreferences().transcription = 0;
                    }
                    // Saving comes before the refreshes below, so the stored value is already
                    // updated even if one of them throws.
                    ApplicationController.Companion.getInstance().getPreferences().save();
                    // Only in the two-pane layout, and only with a drawing list selected, is that
                    // same list passed back to setSelection.
                    if (Utils.Companion.isTwoPaneLayout() && StudyListsFragment.Companion.getSelectedDrawingList() != null) {
                        StudyListsFragment instance = StudyListsFragment.Companion.getInstance();
                        if (instance != null) {
                            Lesson selectedDrawingList = StudyListsFragment.Companion.getSelectedDrawingList();
                            // The list is read a second time after the test above; checkNotNull
                            // throws a NullPointerException if this read gives null.
                            Intrinsics.checkNotNull(selectedDrawingList);
                            instance.setSelection(selectedDrawingList);
                        }
                    }
                    // Each screen comes from its static getInstance and is skipped when that
                    // returns null, so the refreshes are independent of each other.
                    DictionaryFragment dictionary = DictionaryFragment.Companion.getInstance();
                    if (dictionary != null) {
                        dictionary.updateData(false, true);
                    }
                    ReadingFragment reading = ReadingFragment.Companion.getInstance();
                    if (reading != null) {
                        reading.updateData();
                    }
                    // Mirror the state on the other switch without re-entering this listener
                    settingsGeneral.listenersEnabled = false;
                    SwitchCompat switchCompat = settingsGeneral.displayModeSwitch;
                    if (switchCompat != null) {
                        switchCompat.setChecked(isChecked);
                    }
                    // Re-enabled straight after the mirror so later user toggles on either switch
                    // are handled again.
                    settingsGeneral.listenersEnabled = true;
                }
                return;
            }
            // Same steps as kind 4 except the switch it mirrors onto, which here is
            // displayModeSwitchSecondary.
            default: {
                if (settingsGeneral.listenersEnabled) {
                    if (isChecked) {
                        ApplicationController.Companion.getInstance().getPreferences().transcription = 1;
                    } else {
                        ApplicationController.Companion.getInstance().getPreferences().transcription = 0;
                    }
                    ApplicationController.Companion.getInstance().getPreferences().save();
                    if (Utils.Companion.isTwoPaneLayout() && StudyListsFragment.Companion.getSelectedDrawingList() != null) {
                        StudyListsFragment instance = StudyListsFragment.Companion.getInstance();
                        if (instance != null) {
                            Lesson selectedDrawingList = StudyListsFragment.Companion.getSelectedDrawingList();
                            Intrinsics.checkNotNull(selectedDrawingList);
                            instance.setSelection(selectedDrawingList);
                        }
                    }
                    DictionaryFragment dictionary = DictionaryFragment.Companion.getInstance();
                    if (dictionary != null) {
                        dictionary.updateData(false, true);
                    }
                    ReadingFragment reading = ReadingFragment.Companion.getInstance();
                    if (reading != null) {
                        reading.updateData();
                    }
                    // Mirror the state on the other switch without re-entering this listener
                    settingsGeneral.listenersEnabled = false;
                    SwitchCompat switchCompat = settingsGeneral.displayModeSwitchSecondary;
                    if (switchCompat != null) {
                        switchCompat.setChecked(isChecked);
                    }
                    settingsGeneral.listenersEnabled = true;
                }
                return;
            }
        }
    }
}
