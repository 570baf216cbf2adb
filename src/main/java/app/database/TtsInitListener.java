/*
 * Receives a TextToSpeech initialization status and records in the ApplicationController whether
 * speech is ready. On success, status 0 as TextToSpeech.SUCCESS, both modes mark it ready only
 * when the controller reports the language as available. On failure, mode 0 calls
 * initTextToSpeech(true) and then marks it not ready, while any other mode only marks it not
 * ready.
 */
package app.database;

import android.speech.tts.TextToSpeech;

import com.calderix.cantoneseguru.classes.ApplicationController;

import kotlin.jvm.internal.Intrinsics;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int mode;
    public final ApplicationController controller;

    public TtsInitListener(ApplicationController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int i) {
        // Starts false so any non-zero status leaves speech not ready in the default branch.
        boolean z = false;
        ApplicationController applicationController = this.controller;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(applicationController, "this$0");
                if (i == 0) {
                    applicationController.setTtsReady(applicationController.isLanguageAvailable());
                    return;
                } else {
                    // Runs before the flag is cleared, so whatever initTextToSpeech does happens
                    // while the ready flag still holds its previous value.
                    applicationController.initTextToSpeech(true);
                    applicationController.setTtsReady(false);
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(applicationController, "this$0");
                if (i == 0) {
                    z = applicationController.isLanguageAvailable();
                }
                applicationController.setTtsReady(z);
                return;
        }
    }
}
