/*
 * TextToSpeech completion listener that ignores the utterance id and invokes the stored callback
 * for every finished utterance, so one callback serves all utterances reported to this listener.
 */
package app.database;

import android.speech.tts.TextToSpeech;

import kotlin.jvm.functions.Function0;

public final class UtteranceCallback implements TextToSpeech.OnUtteranceCompletedListener {
    public final Function0 completed;

    public UtteranceCallback(Function0 actionCallback) {
        this.completed = actionCallback;
    }

    @Override // android.speech.tts.TextToSpeech.OnUtteranceCompletedListener
    public final void onUtteranceCompleted(String str) {
        Function0 actionCallback = this.completed;
        actionCallback.invoke();
    }
}
