/*
 * Maps a toggle's checked state onto one boolean field of the shared application preferences,
 * picked by the kind number. The preferences are saved right after each write. This listener holds
 * no view, so it works only through the global preferences and the current session activity. Kinds
 * 1, 2, 5 and 6 ask that activity to redraw after saving; the other kinds change stored state
 * only.
 */
package app.callbacks;

import android.widget.CompoundButton;


import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.ui.study.session.SessionActivity;
import com.calderix.cantoneseguru.views.SettingsSession;


/**
 * Stores a boolean session setting from a toggle and persists it; drawing
 * related settings also redraw the session's drawing view.
 */
public final class SessionToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Chooses the preference field: 0 showGridDrawingView, 1 showStrokeDrawingView, 2
     * continuousDrawing, 3 showGridWritingView, 4 autoCardLayout, 5 showStrokeWritingView, 6
     * continuousWriting, 7 showExample, 8 autoReadEnglish. Any other value sets showSessionCount.
     */
    public final int kind;

    public SessionToggleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0: {
                int mode = SettingsSession.DEFAULT_MODE;
                ApplicationController container = ApplicationController.instance;
                ApplicationController.Companion.getInstance().getPreferences()
                        .showGridDrawingView = isChecked;
                // save() follows every assignment, so each toggle is persisted as soon as it
                // flips.
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
            case 1: {
                int mode = SettingsSession.DEFAULT_MODE;
                ApplicationController container = ApplicationController.instance;
                ApplicationController.Companion.getInstance().getPreferences()
                        .showStrokeDrawingView = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                // The redraw comes after saving. With no session activity running, the value is
                // still saved and nothing is redrawn.
                SessionActivity activity = SessionActivity.Companion.getInstance();
                if (activity != null) {
                    activity.invalidateDrawingView();
                }
                return;
            }
            case 2: {
                int mode = SettingsSession.DEFAULT_MODE;
                ApplicationController container = ApplicationController.instance;
                ApplicationController.Companion.getInstance().getPreferences()
                        .continuousDrawing = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                SessionActivity activity = SessionActivity.Companion.getInstance();
                if (activity != null) {
                    activity.invalidateDrawingView();
                }
                return;
            }
            case 3: {
                int mode = SettingsSession.DEFAULT_MODE;
                ApplicationController container = ApplicationController.instance;
                ApplicationController.Companion.getInstance().getPreferences()
                        .showGridWritingView = isChecked;
                // Like kind 0, this grid flag is saved with no redraw request from this listener.
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
            case 4: {
                int mode = SettingsSession.DEFAULT_MODE;
                ApplicationController container = ApplicationController.instance;
                ApplicationController.Companion.getInstance().getPreferences()
                        .autoCardLayout = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
            case 5: {
                int mode = SettingsSession.DEFAULT_MODE;
                ApplicationController container = ApplicationController.instance;
                ApplicationController.Companion.getInstance().getPreferences()
                        .showStrokeWritingView = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                // This writing-view flag redraws through SessionActivity's invalidateDrawingView,
                // the same call that kinds 1 and 2 use.
                SessionActivity activity = SessionActivity.Companion.getInstance();
                if (activity != null) {
                    activity.invalidateDrawingView();
                }
                return;
            }
            case 6: {
                int mode = SettingsSession.DEFAULT_MODE;
                ApplicationController container = ApplicationController.instance;
                ApplicationController.Companion.getInstance().getPreferences()
                        .continuousWriting = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                // Continuous writing also saves first and then asks the session activity, if one
                // exists, to redraw.
                SessionActivity activity = SessionActivity.Companion.getInstance();
                if (activity != null) {
                    activity.invalidateDrawingView();
                }
                return;
            }
            case 7: {
                int mode = SettingsSession.DEFAULT_MODE;
                ApplicationController container = ApplicationController.instance;
                ApplicationController.Companion.getInstance().getPreferences()
                        .showExample = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
            case 8: {
                int mode = SettingsSession.DEFAULT_MODE;
                ApplicationController container = ApplicationController.instance;
                ApplicationController.Companion.getInstance().getPreferences()
                        .autoReadEnglish = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
            default: {
                int mode = SettingsSession.DEFAULT_MODE;
                ApplicationController container = ApplicationController.instance;
                // Any kind outside 0 to 8, negative values included, lands here and sets
                // showSessionCount.
                ApplicationController.Companion.getInstance().getPreferences()
                        .showSessionCount = isChecked;
                ApplicationController.Companion.getInstance().getPreferences().save();
                return;
            }
        }
    }
}
