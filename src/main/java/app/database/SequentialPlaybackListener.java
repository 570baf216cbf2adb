/*
 * Plays a list of audio files one after another by chaining completion events. The index is a
 * Ref.IntRef shared with the code that started the sequence. Each completion advances it and asks
 * Utils.playSequence to play the next file. After the last file, the completion callback runs.
 */
package app.database;

import android.content.Context;
import android.media.MediaPlayer;

import com.calderix.cantoneseguru.classes.Utils;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SequentialPlaybackListener implements MediaPlayer.OnCompletionListener {
    /**
     * Mutated in place, so every holder of this IntRef sees the advanced position.
     */
    public final Ref.IntRef index;
    public final ArrayList files;
    public final Context context;
    public final String currentWord;
    public final Function0 completed;

    public SequentialPlaybackListener(Ref.IntRef intRef, ArrayList arrayList, Context context, String str, Function0 actionCallback) {
        this.index = intRef;
        this.files = arrayList;
        this.context = context;
        this.currentWord = str;
        this.completed = actionCallback;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Ref.IntRef intRef = this.index;
        ArrayList arrayList = this.files;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        String str = this.currentWord;
        Intrinsics.checkNotNullParameter(str, "$currentWord");
        Function0 actionCallback = this.completed;
        Intrinsics.checkNotNullParameter(actionCallback, "$completed");
        // The index is incremented before the bounds test. For example, with three files,
        // finishing index 0 plays 1 and finishing 1 plays 2. Finishing 2 makes the index 3, which
        // is not below 3, so completed runs once.
        if (++intRef.element < arrayList.size()) {
            Utils.Companion.playSequence(context, str, arrayList, intRef.element, actionCallback);
        } else {
            actionCallback.invoke();
        }
    }
}
