package app.callbacks;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checked-change callback that forwards the event to its RadioGroupHandler.
 */
public final class RadioChangeListener2 implements CompoundButton.OnCheckedChangeListener {

    public final int index;
    public final RadioGroupHandler owner;

    public RadioChangeListener2(RadioGroupHandler owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every branch makes the same call, and so does default for indexes outside 0..6. So index
        // does not change what happens. Each branch checks owner first and throws if it is null.
        switch (index) {
            case 0:
                RadioGroupHandler radioGroupHandler = this.owner;
                Intrinsics.checkNotNullParameter(radioGroupHandler, "this$0");
                radioGroupHandler.onRadioChanged(buttonView, isChecked);
                return;
            case 1:
                RadioGroupHandler radioGroupHandler2 = this.owner;
                Intrinsics.checkNotNullParameter(radioGroupHandler2, "this$0");
                radioGroupHandler2.onRadioChanged(buttonView, isChecked);
                return;
            case 2:
                RadioGroupHandler radioGroupHandler3 = this.owner;
                Intrinsics.checkNotNullParameter(radioGroupHandler3, "this$0");
                radioGroupHandler3.onRadioChanged(buttonView, isChecked);
                return;
            case 3:
                RadioGroupHandler radioGroupHandler4 = this.owner;
                Intrinsics.checkNotNullParameter(radioGroupHandler4, "this$0");
                radioGroupHandler4.onRadioChanged(buttonView, isChecked);
                return;
            case 4:
                RadioGroupHandler radioGroupHandler5 = this.owner;
                Intrinsics.checkNotNullParameter(radioGroupHandler5, "this$0");
                radioGroupHandler5.onRadioChanged(buttonView, isChecked);
                return;
            case 5:
                RadioGroupHandler radioGroupHandler6 = this.owner;
                Intrinsics.checkNotNullParameter(radioGroupHandler6, "this$0");
                radioGroupHandler6.onRadioChanged(buttonView, isChecked);
                return;
            case 6:
                RadioGroupHandler radioGroupHandler7 = this.owner;
                Intrinsics.checkNotNullParameter(radioGroupHandler7, "this$0");
                radioGroupHandler7.onRadioChanged(buttonView, isChecked);
                return;
            default:
                RadioGroupHandler radioGroupHandler8 = this.owner;
                Intrinsics.checkNotNullParameter(radioGroupHandler8, "this$0");
                radioGroupHandler8.onRadioChanged(buttonView, isChecked);
                return;
        }
    }
}
