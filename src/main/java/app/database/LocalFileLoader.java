/*
 * Completion callback for a backup download: given the download snapshot, it reads the whole local
 * file as UTF-8 text, deletes the file, and passes the text to the settings fragment's loadData
 * along with the dialog views.
 */
package app.database;

import app.callbacks.DataDialogHolder;

import com.calderix.cantoneseguru.classes.Utils;
import com.calderix.cantoneseguru.ui.settings.SettingsFragment;
import com.google.firebase.storage.FileDownloadTask;


import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocalFileLoader extends Lambda implements Function1 {
    public final File localFile;
    public final SettingsFragment fragment;
    public final DataDialogHolder views;

    public LocalFileLoader(File file, SettingsFragment settingsFragment, DataDialogHolder dataDialogHolder) {
        super(1);
        this.localFile = file;
        this.fragment = settingsFragment;
        this.views = dataDialogHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FileDownloadTask.TaskSnapshot snapshot = (FileDownloadTask.TaskSnapshot) obj;
        File file = this.localFile;
        // Reading happens first, so the content is in memory before deletion; if the read throws,
        // the exception leaves invoke, the file stays and loadData is never called.
        byte[] bytes = kotlin.io.FilesKt.readBytes(file);
        Charset charset = StandardCharsets.UTF_8;
        StringBuilder sb = new StringBuilder(new String(bytes, charset));
        try {
            file.delete();
            Utils.Companion.log("LOCAL FILE DELETED");
        } catch (Exception unused) {
        }
        SettingsFragment settingsFragment = this.fragment;
        DataDialogHolder dataDialogHolder = this.views;
        settingsFragment.loadData(sb, true, dataDialogHolder);
        return Unit.INSTANCE;
    }
}
