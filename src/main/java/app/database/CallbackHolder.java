package app.database;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.OnProgressListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A Storage task listener that hands the task's snapshot to callback (a Function1): the success of
 * a download (LocalFileLoader) or its progress (DownloadProgressListener).
 */
public final class CallbackHolder implements OnSuccessListener, OnProgressListener {
    public final int kind;
    public final Lambda callback;

    public CallbackHolder(Lambda lambda, int i) {
        this.kind = i;
        this.callback = lambda;
    }

    @Override
    public void onSuccess(Object snapshot) {
        ((Function1) callback).invoke(snapshot);
    }

    @Override
    public void onProgress(Object snapshot) {
        ((Function1) callback).invoke(snapshot);
    }
}
