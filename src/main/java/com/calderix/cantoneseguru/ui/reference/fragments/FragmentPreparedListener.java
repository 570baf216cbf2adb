package com.calderix.cantoneseguru.ui.reference.fragments;

import android.media.MediaPlayer;

import com.calderix.cantoneseguru.classes.CustomFragment;

/**
 * {@link MediaPlayer.OnPreparedListener} for the media-backed reference fragments; the {@code mode}
 * selects the fragment that receives the prepared player.
 */
public final class FragmentPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int mode;
    public final CustomFragment fragment;

    public FragmentPreparedListener(CustomFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Any nonzero mode, not only 1, goes to the pinyin fragment, and only 0 reaches the
        // locatives one. The fragment must match the mode, or the cast throws.
        if (this.mode != 0) {
            ReferencePinyinFragment.startPlayback((ReferencePinyinFragment) this.fragment, mediaPlayer);
            return;
        }
        ReferenceLocativesFragment.startPreparedPlayback((ReferenceLocativesFragment) this.fragment, mediaPlayer);
    }
}
