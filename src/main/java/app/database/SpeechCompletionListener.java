/*
 * When a MediaPlayer finishes, speaks the stored text through Utils.Companion.speak, passing the
 * same onDone function for both of its callback arguments. text must be non-null when playback
 * completes, or the check throws.
 */
package app.database;

import android.media.MediaPlayer;

import com.calderix.cantoneseguru.classes.Utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SpeechCompletionListener implements MediaPlayer.OnCompletionListener {
    public final String text;

    public SpeechCompletionListener(String text, Function0 onDone) {
        this.text = text;
        this.onDone = onDone;
    }

    public final Function0 onDone;

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer player) {
        Intrinsics.checkNotNullParameter(this.text, "$text");
        Utils.Companion.speak(this.text, this.onDone, this.onDone);
    }
}
