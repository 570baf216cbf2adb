package app.database;

import android.app.Dialog;

import app.callbacks.DataDialogHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DownloadProgressListener extends Lambda implements Function1 {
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
                com.google.firebase.storage.b_2 snapshot = (com.google.firebase.storage.b_2) obj;
                double d = (snapshot.b * 100.0d) / snapshot.c.p;
                DataDialogHolder dataDialogHolder = this.views;
                com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBar = dataDialogHolder != null ? dataDialogHolder.progressValue : null;
                if (progressBar != null) {
                    progressBar.setProgress((float) d);
                }
                return Unit.INSTANCE;
            case 1:
                com.google.firebase.storage.p_2 snapshot2 = (com.google.firebase.storage.p_2) obj;
                DataDialogHolder dataDialogHolder2 = this.views;
                Dialog dialog = dataDialogHolder2 != null ? dataDialogHolder2.dialog : null;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            default:
                com.google.firebase.storage.p_2 snapshot3 = (com.google.firebase.storage.p_2) obj;
                double d2 = (snapshot3.b * 100.0d) / snapshot3.c.m;
                DataDialogHolder dataDialogHolder3 = this.views;
                com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBar2 = dataDialogHolder3 != null ? dataDialogHolder3.progressValue : null;
                if (progressBar2 != null) {
                    progressBar2.setProgress((float) d2);
                }
                return Unit.INSTANCE;
        }
    }
}
