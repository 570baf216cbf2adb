/*
 * Adapts a no-argument callback to MediaPlayer's completion event. Each time playback ends, the
 * stored function runs once; the finished player is not passed to it.
 */
package app.database;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CompletionCallbackListener implements MediaPlayer.OnCompletionListener {
    public final Function0 completed;

    public CompletionCallbackListener(Function0 actionCallback) {
        this.completed = actionCallback;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Function0 actionCallback = this.completed;
        Intrinsics.checkNotNullParameter(actionCallback, "$completed");
        // The callback runs on every completion event this listener receives, so a player that is
        // restarted with the same listener calls it again.
        actionCallback.invoke();
    }
}
