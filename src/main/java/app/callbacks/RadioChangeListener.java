package app.callbacks;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checked-change callback that forwards the event to its RadioGroupHandler.
 */
public final class RadioChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int index;
    public final RadioGroupHandler owner;

    public RadioChangeListener(RadioGroupHandler owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // index does not change what happens: every index makes the same call. The check throws if
        // owner is null.
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        this.owner.onRadioChanged(buttonView, isChecked);
    }
}
