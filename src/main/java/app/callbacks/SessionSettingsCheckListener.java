/*
 * Sends a checked change from one session settings control to the matching SettingsSession update,
 * chosen by the kind number fixed at construction. Most kinds pass the CompoundButton itself,
 * leaving the SettingsSession method to read what it needs from the button. Kinds 14, 22, 18 and
 * the default branch instead write isChecked into the shared application preferences and save
 * them. They then adjust the session's visible state. Each instance serves one control, so its
 * kind and session must be paired with the control it is attached to.
 */
package app.callbacks;

import android.view.View;
import android.widget.CompoundButton;


import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.ui.study.session.SessionActivity;
import com.calderix.cantoneseguru.views.SettingsSession;

public final class SessionSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Every branch dereferences this settings view, so a null session fails on the first change.
     */
    public final SettingsSession session;
    /**
     * Selects the branch below. Values 0 to 25 have their own cases, and any other value, negative
     * ones included, takes the default branch.
     */
    public final int kind;

    public SessionSettingsCheckListener(SettingsSession settings, int kind) {
        this.kind = kind;
        this.session = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateStroke(button);
                return;
            }
            case 1: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateStroke(button);
                return;
            }
            case 2: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateStroke(button);
                return;
            }
            case 3: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateTone(button);
                return;
            }
            case 4: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateTone(button);
                return;
            }
            case 5: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateTone(button);
                return;
            }
            case 6: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateLevel(button);
                return;
            }
            case 7: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateDrawing(button);
                return;
            }
            case 8: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateDrawing(button);
                return;
            }
            case 9: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateDrawing(button);
                return;
            }
            case 10: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateLevel(button);
                return;
            }
            case 11: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateWritingSetting(button);
                return;
            }
            case 12: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateWritingSetting(button);
                return;
            }
            case 13: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateWritingSetting(button);
                return;
            }
            case 14: {
                int mode = SettingsSession.DEFAULT_MODE;
                ApplicationController container = ApplicationController.instance;
                // The preference is set before save() so the stored copy includes it, and only
                // then is the level visibility updated. Kind 22 repeats exactly this branch.
                ApplicationController.Companion.getInstance().getPreferences()
                        .startLevelEnabled = isChecked;
                ApplicationController.Companion.getInstance().getPreferences()
                        .save();
                session.updateLevelVisibility();
                return;
            }
            case 15: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateSizeSetting(button);
                return;
            }
            case 16: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateSizeSetting(button);
                return;
            }
            case 17: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateSizeSetting(button);
                return;
            }
            case 18: {
                int mode = SettingsSession.DEFAULT_MODE;
                ApplicationController container = ApplicationController.instance;
                // The value is written and saved, then read back from the preferences to decide
                // visibility. True shows the panel; false hides it with GONE, so it takes no
                // layout space.
                ApplicationController.Companion.getInstance().getPreferences().showSessionSettingsPanel = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                boolean val = ApplicationController.Companion.getInstance().getPreferences().showSessionSettingsPanel;
                View sessionSettingsLayout = this.session.sessionSettingsLayout;
                if (val) {
                    // When the layout is null, only the preference change and the activity calls
                    // below take effect.
                    if (sessionSettingsLayout != null) {
                        sessionSettingsLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (sessionSettingsLayout != null) {
                        sessionSettingsLayout.setVisibility(View.GONE);
                    }
                }
                // The activity instance is fetched again before each of the three calls, and each
                // call is skipped when no session activity exists. The order is the
                // default-settings check, then the drawing redraw, then the item reload.
                SessionActivity activity = SessionActivity.Companion.getInstance();
                if (activity != null) {
                    activity.checkDefaultSettings();
                }
                activity = SessionActivity.Companion.getInstance();
                if (activity != null) {
                    activity.invalidateDrawingView();
                }
                activity = SessionActivity.Companion.getInstance();
                if (activity != null) {
                    activity.loadItems();
                }
                return;
            }
            case 19: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updatePage(button);
                return;
            }
            case 20: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateHintVisibility(button);
                return;
            }
            case 21: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateHintVisibility(button);
                return;
            }
            case 22: {
                int mode = SettingsSession.DEFAULT_MODE;
                ApplicationController container = ApplicationController.instance;
                // Same handling as kind 14: store startLevelEnabled, save, then update level
                // visibility.
                ApplicationController.Companion.getInstance().getPreferences()
                        .startLevelEnabled = isChecked;
                ApplicationController.Companion.getInstance().getPreferences()
                        .save();
                session.updateLevelVisibility();
                return;
            }
            case 23: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updateLevel(button);
                return;
            }
            case 24: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updatePage(button);
                return;
            }
            case 25: {
                int mode = SettingsSession.DEFAULT_MODE;
                this.session.updatePage(button);
                return;
            }
            default: {
                int mode = SettingsSession.DEFAULT_MODE;
                ApplicationController container = ApplicationController.instance;
                // Any kind not listed above ends here. It stores playAudio from isChecked, saves,
                // and then updates the session's text visibility.
                ApplicationController.Companion.getInstance().getPreferences()
                        .playAudio = isChecked;
                ApplicationController.Companion.getInstance().getPreferences()
                        .save();
                session.updateTextVisibility();
                return;
            }
        }
    }
}
