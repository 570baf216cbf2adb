package app.callbacks;

import app.core.AppContainer;
import app.util.BuilderUtils;

import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps four yes/no radio pairs onto four boolean preferences. Each field must hold the button it
 * names, or a click sets the wrong choice.
 */
public final class RadioGroupHandler {

    public RadioButton firstNoButton;
    public RadioButton firstYesButton;
    public RadioButton secondNoButton;
    public RadioButton secondYesButton;
    public RadioButton thirdNoButton;
    public RadioButton thirdYesButton;
    public RadioButton fourthNoButton;

    public RadioButton fourthYesButton;


    public Dialog dialog;
    public Lambda callback;

    /**
     * Only a button becoming checked writes a value, so the uncheck event of its partner changes
     * nothing. A view that matches no field leaves the choices alone. savePreferences still runs
     * on every call, unchecked events included.
     */
    public final void onRadioChanged(CompoundButton view, boolean isChecked) {
        if (Intrinsics.areEqual(view, firstNoButton) && isChecked) {
            AppContainer.getInstance().getPreferences().firstChoice = false;
        }
        if (Intrinsics.areEqual(view, firstYesButton) && isChecked) {
            AppContainer.getInstance().getPreferences().firstChoice = true;
        }
        if (Intrinsics.areEqual(view, secondNoButton) && isChecked) {
            AppContainer.getInstance().getPreferences().secondChoice = false;
        }
        if (Intrinsics.areEqual(view, secondYesButton) && isChecked) {
            AppContainer.getInstance().getPreferences().secondChoice = true;
        }
        if (Intrinsics.areEqual(view, thirdNoButton) && isChecked) {
            AppContainer.getInstance().getPreferences().thirdChoice = false;
        }
        if (Intrinsics.areEqual(view, thirdYesButton) && isChecked) {
            AppContainer.getInstance().getPreferences().thirdChoice = true;
        }
        if (Intrinsics.areEqual(view, fourthNoButton) && isChecked) {
            AppContainer.getInstance().getPreferences().fourthChoice = false;
        }
        if (Intrinsics.areEqual(view, fourthYesButton) && isChecked) {
            AppContainer.getInstance().getPreferences().fourthChoice = true;
        }
        BuilderUtils.savePreferences();
    }
}
