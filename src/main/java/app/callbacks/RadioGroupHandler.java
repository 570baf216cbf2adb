/*
 * Holds the on/off radio buttons for custom flashcard sessions and maps checked changes onto four
 * boolean preferences: writing, translation, pronunciation for the audio pair, and tones for the
 * jyutping pair. onRadioChanged compares the changed view by reference with each stored button and
 * acts only when it became checked, then saves. The dialog and onClose fields are held for the
 * code that opens the dialog; nothing here reads them.
 */
package app.callbacks;


import com.calderix.cantoneseguru.classes.ApplicationController;
import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RadioGroupHandler {

    /**
     * All button fields start null and are assigned by the caller; a null field never equals a
     * real view, so that pair is simply never matched.
     */
    public RadioButton writingOffButton;
    public RadioButton writingOnButton;
    public RadioButton translationOffButton;
    public RadioButton translationOnButton;
    public RadioButton audioOffButton;
    public RadioButton audioOnButton;
    public RadioButton jyutpingOffButton;

    public RadioButton jyutpingOnButton;


    public Dialog dialog;
    /** Run when the dialog is dismissed. */
    public Function0<Unit> onClose;

    /**
     * Unchecked events are ignored, so when a group moves its selection only the newly checked
     * button sets a value. For example, checking audioOnButton sets pronunciation to true.
     */
    public final void onRadioChanged(CompoundButton view, boolean isChecked) {
        if (Intrinsics.areEqual(view, writingOffButton) && isChecked) {
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsWriting = false;
        }
        if (Intrinsics.areEqual(view, writingOnButton) && isChecked) {
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsWriting = true;
        }
        if (Intrinsics.areEqual(view, translationOffButton) && isChecked) {
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsTranslation = false;
        }
        if (Intrinsics.areEqual(view, translationOnButton) && isChecked) {
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsTranslation = true;
        }
        // The audio pair drives sessionCustomFlashcardsPronunciation.
        if (Intrinsics.areEqual(view, audioOffButton) && isChecked) {
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsPronunciation = false;
        }
        if (Intrinsics.areEqual(view, audioOnButton) && isChecked) {
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsPronunciation = true;
        }
        // The jyutping pair drives sessionCustomFlashcardsTones.
        if (Intrinsics.areEqual(view, jyutpingOffButton) && isChecked) {
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsTones = false;
        }
        if (Intrinsics.areEqual(view, jyutpingOnButton) && isChecked) {
            ApplicationController.Companion.getInstance().getPreferences().sessionCustomFlashcardsTones = true;
        }
        // Saving runs on every call, even for unchecked events or unknown views, and then rewrites
        // unchanged values.
        ApplicationController.Companion.getInstance().getPreferences().save();
    }
}
