package app.callbacks;


import com.calderix.cantoneseguru.classes.ApplicationController;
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
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsWriting = false;
        }
        if (Intrinsics.areEqual(view, firstYesButton) && isChecked) {
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsWriting = true;
        }
        if (Intrinsics.areEqual(view, secondNoButton) && isChecked) {
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsTranslation = false;
        }
        if (Intrinsics.areEqual(view, secondYesButton) && isChecked) {
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsTranslation = true;
        }
        if (Intrinsics.areEqual(view, thirdNoButton) && isChecked) {
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsPronunciation = false;
        }
        if (Intrinsics.areEqual(view, thirdYesButton) && isChecked) {
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsPronunciation = true;
        }
        if (Intrinsics.areEqual(view, fourthNoButton) && isChecked) {
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsTones = false;
        }
        if (Intrinsics.areEqual(view, fourthYesButton) && isChecked) {
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsTones = true;
        }
        ApplicationController.Companion.getInstance().getPreferences().save();
    }
}
