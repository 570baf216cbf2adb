/*
 * Runs one deferred UI step for the writing, tone or session screens. Callback and target are
 * loosely typed and cast in run according to the kind code. Codes 0 and 1 need an
 * IntensiveWritingActivity as callback, code 2 a SessionActivity, code 3 a CharacterToneView, and
 * any higher value a CharacterTranscriptionView. Target holds the second argument each step needs.
 * A wrong pairing throws ClassCastException only when the runnable executes, not when it is built.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.content.Context;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final KeyEvent.Callback callback;

    /**
     * Argument order differs from field order: callback first, then target, then kind.
     */
    public CallbackRunnable(KeyEvent.Callback callback, Object target, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 expects an IntensiveWritingActivity in callback and the Function0 to run
            // after loading in target.
            case 0:
                KeyEvent.Callback activityCallback = this.callback;
                IntensiveWritingActivity activity = (IntensiveWritingActivity) activityCallback;
                Object itemsTarget = this.target;
                Function0 itemsCallback = (Function0) itemsTarget;
                IntensiveWritingActivity$buildItemsList$1.finishItemsLoad(activity, itemsCallback);
                return;
            // Codes 1 and 2 expect target to be an activity of the same class as callback; nothing
            // here checks whether the two are one instance.
            case 1:
                KeyEvent.Callback loadCallback = this.callback;
                IntensiveWritingActivity loadingActivity = (IntensiveWritingActivity) loadCallback;
                Object loadTarget = this.target;
                IntensiveWritingActivity targetActivity = (IntensiveWritingActivity) loadTarget;
                IntensiveWritingActivity$loadItems$1.updateTitleViews(loadingActivity, targetActivity);
                return;
            case 2:
                KeyEvent.Callback sessionCallback = this.callback;
                SessionActivity sessionActivity = (SessionActivity) sessionCallback;
                Object sessionTarget = this.target;
                SessionActivity targetSession = (SessionActivity) sessionTarget;
                SessionActivity$loadItems$1.runInvokeSuspendLambda(sessionActivity, targetSession);
                return;
            // In both placeholder branches the view sits in the KeyEvent.Callback slot and target
            // must be a Context.
            case 3:
                KeyEvent.Callback toneCallback = this.callback;
                CharacterToneView view = (CharacterToneView) toneCallback;
                Object toneTarget = this.target;
                Context context = (Context) toneTarget;
                ToneFragment.animatePlaceholderIn(view, context);
                return;
            default:
                KeyEvent.Callback transcriptionCallback = this.callback;
                CharacterTranscriptionView transcriptionView = (CharacterTranscriptionView) transcriptionCallback;
                Object transcriptionTarget = this.target;
                Context transcriptionContext = (Context) transcriptionTarget;
                WritingFragment.animatePlaceholderIn(transcriptionView, transcriptionContext);
                return;
        }
    }
}
