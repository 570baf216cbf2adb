/*
 * Prepares the shared CantoneseData.mediaPlayer for playback by setting full volume and the
 * preferred speed, then starts it. Every failure is swallowed, and there is no fallback, so a
 * failed start goes unreported.
 */
package app.database;

import android.media.MediaPlayer;
import android.os.Build;

import com.calderix.cantoneseguru.classes.ApplicationController;


public final class VolumePlaybackListener implements MediaPlayer.OnPreparedListener {
    public VolumePlaybackListener() {
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaPlayer mediaPlayer2 = CantoneseData.mediaPlayer;
        if (mediaPlayer2 != null) {
            // Both channels are set to full volume (1.0f, 1.0f) before the speed step, and this
            // line runs even if the speed step later fails.
            mediaPlayer2.setVolume(1.0f, 1.0f);
        }
        try {
            ApplicationController applicationController = ApplicationController.instance;
            int mode = ApplicationController.Companion.getInstance().getPreferences().speechRate;
            // Preference 0 gives 0.6, 1 gives 0.8, and any other value gives 1.0. The speed is
            // applied only from API 23, and errors here are ignored so the start below still runs.
            float f = mode != 0 ? mode != 1 ? 1.0f : 0.8f : 0.6f;
            if (Build.VERSION.SDK_INT >= 23) {
                MediaPlayer player = CantoneseData.mediaPlayer;
                if (player != null) {
                    player.setPlaybackParams(player.getPlaybackParams().setSpeed(f));
                }
            }
        } catch (Exception unused) {
        }
        try {
            MediaPlayer mediaPlayer3 = CantoneseData.mediaPlayer;
            // With no player, the method returns and nothing plays.
            if (mediaPlayer3 == null) {
                return;
            }
            mediaPlayer3.start();
        } catch (Exception unused2) {
        }
    }
}
