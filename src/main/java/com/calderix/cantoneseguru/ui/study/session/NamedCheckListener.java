/*
 * Reports a section toggle to the owning activity, tagged with the section name captured at
 * construction. Code 0 casts the activity to IntensiveWritingActivity and every other code casts
 * it to SessionActivity. Building one instance per section lets a shared handler tell which named
 * section the control belongs to.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.widget.CompoundButton;

import com.calderix.cantoneseguru.classes.CustomActivity;

public final class NamedCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final CustomActivity activity;
    public final String name;

    public NamedCheckListener(CustomActivity customActivity, String name, int kind) {
        this.kind = kind;
        this.activity = customActivity;
        this.name = name;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 0:
                IntensiveWritingActivity.onSectionToggled((IntensiveWritingActivity) this.activity, this.name, button, isChecked);
                return;
            default:
                SessionActivity.onSectionToggled((SessionActivity) this.activity, this.name, button, isChecked);
                return;
        }
    }
}
