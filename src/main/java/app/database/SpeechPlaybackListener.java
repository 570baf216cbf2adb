/*
 * Starts the shared CantoneseData.mediaPlayer once it is prepared, first applying the speech-rate
 * preference. A failed start is reported through the stored callback. The text is used only in log
 * lines. Both the speed change and the start act on the static player rather than on the
 * MediaPlayer passed in.
 */
package app.database;

import android.media.MediaPlayer;
import android.os.Build;

import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.classes.Utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SpeechPlaybackListener implements MediaPlayer.OnPreparedListener {
    public final String text;
    public final Function0 onFailure;

    public SpeechPlaybackListener(String str, Function0 actionCallback) {
        this.text = str;
        this.onFailure = actionCallback;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        String str = this.text;
        Intrinsics.checkNotNullParameter(str, "$text");
        Function0 actionCallback2 = this.onFailure;
        int sdkInt = Build.VERSION.SDK_INT;
        // setPlaybackParams exists only from API 23, so older devices play at normal speed.
        if (sdkInt >= 23) {
            try {
                ApplicationController applicationController = ApplicationController.instance;
                int mode = ApplicationController.Companion.getInstance().getPreferences().speechRate;
                // Preference 0 gives speed 0.6, 1 gives 0.8, and any other value gives 1.0.
                // Failures while reading it or setting the speed are swallowed so that playback is
                // still attempted.
                float f = mode != 0 ? mode != 1 ? 1.0f : 0.8f : 0.6f;
                if (sdkInt >= 23) {
                    MediaPlayer player = CantoneseData.mediaPlayer;
                    if (player != null) {
                        player.setPlaybackParams(player.getPlaybackParams().setSpeed(f));
                    }
                }
            } catch (Exception unused) {
            }
        }
        try {
            Utils.Companion.log("READING: ".concat(str));
            MediaPlayer mediaPlayer2 = CantoneseData.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.start();
            }
        } catch (Exception unused2) {
            // Only a failure of start itself reaches here. It is logged with the text, then
            // onFailure runs. A null player starts nothing and calls nothing.
            Utils.Companion.log("AUDIO PREPARE ERROR: ".concat(str));
            actionCallback2.invoke();
        }
    }
}
