/*
 * Starts the shared CantoneseData.mediaPlayer once it is prepared, at the speed chosen by the
 * speech-rate preference (0 gives 0.6, 1 gives 0.8, anything else gives 1.0). If a step fails, the
 * fallback runs instead.
 */
package app.database;

import android.media.MediaPlayer;
import android.os.Build;

import com.calderix.cantoneseguru.classes.ApplicationController;

import kotlin.jvm.functions.Function0;


public final class SpeedPlaybackListener implements MediaPlayer.OnPreparedListener {
    public final Function0 fallback;

    public SpeedPlaybackListener(Function0 fallbackAction) {
        this.fallback = fallbackAction;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Function0 fallbackAction = this.fallback;
        // Speed setup and start share one try, so a failure while applying the speed skips the
        // start and runs the fallback.
        try {
            ApplicationController applicationController = ApplicationController.instance;
            int mode = ApplicationController.Companion.getInstance().getPreferences().speechRate;
            float f = 0.6f;
            if (mode != 0) {
                f = mode != 1 ? 1.0f : 0.8f;
            }
            if (Build.VERSION.SDK_INT >= 23) {
                MediaPlayer player = CantoneseData.mediaPlayer;
                if (player != null) {
                    player.setPlaybackParams(player.getPlaybackParams().setSpeed(f));
                }
            }
            MediaPlayer mediaPlayer2 = CantoneseData.mediaPlayer;
            // With no player, the method returns without starting and without calling the
            // fallback.
            if (mediaPlayer2 == null) {
                return;
            }
            mediaPlayer2.start();
        } catch (Exception unused) {
            fallbackAction.invoke();
        }
    }
}
