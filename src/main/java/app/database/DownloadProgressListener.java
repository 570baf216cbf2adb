/*
 * Routes both Storage listener events and Kotlin invocations into one invoke method, whose branch
 * is fixed by the kind given at construction. Each branch casts the snapshot to either a download
 * or an upload snapshot type, so the kind must match the task the object is attached to, or invoke
 * throws ClassCastException. Missing views are tolerated: every branch checks the holder and its
 * widget for null before using them.
 */
package app.database;

import android.app.Dialog;

import app.callbacks.DataDialogHolder;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The transfer callbacks of the backup dialog: kind 0 shows a download's progress, kind 1 closes
 * the dialog when an upload succeeded, kind 2 shows an upload's progress. It is also the Storage
 * task's listener (SettingsFragment's UploadCallback).
 */
public final class DownloadProgressListener extends Lambda implements Function1, OnSuccessListener, OnProgressListener {
    public final int kind;
    public final DataDialogHolder views;

    public DownloadProgressListener(DataDialogHolder dataDialogHolder, int i) {
        super(1);
        this.kind = i;
        this.views = dataDialogHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FileDownloadTask.TaskSnapshot snapshot = (FileDownloadTask.TaskSnapshot) obj;
                // Percentage done as a double, e.g. 512 of 2048 bytes gives 25.0; a zero total
                // yields NaN or infinity rather than an exception, since the division is floating
                // point.
                double d = (snapshot.getBytesTransferred() * 100.0d) / snapshot.getTotalByteCount();
                DataDialogHolder dataDialogHolder = this.views;
                com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBar = dataDialogHolder != null ? dataDialogHolder.progressValue : null;
                if (progressBar != null) {
                    progressBar.setProgress((float) d);
                }
                return Unit.INSTANCE;
            case 1:
                UploadTask.TaskSnapshot snapshot2 = (UploadTask.TaskSnapshot) obj;
                DataDialogHolder dataDialogHolder2 = this.views;
                // Dismissal is skipped when there is no holder or dialog; the snapshot's contents
                // are not read.
                Dialog dialog = dataDialogHolder2 != null ? dataDialogHolder2.dialog : null;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            default:
                UploadTask.TaskSnapshot snapshot3 = (UploadTask.TaskSnapshot) obj;
                // Same formula as kind 0, applied to the upload's byte counts.
                double d2 = (snapshot3.getBytesTransferred() * 100.0d) / snapshot3.getTotalByteCount();
                DataDialogHolder dataDialogHolder3 = this.views;
                com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBar2 = dataDialogHolder3 != null ? dataDialogHolder3.progressValue : null;
                if (progressBar2 != null) {
                    progressBar2.setProgress((float) d2);
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public void onSuccess(Object snapshot) {
        invoke(snapshot);
    }

    @Override
    public void onProgress(Object snapshot) {
        invoke(snapshot);
    }
}
