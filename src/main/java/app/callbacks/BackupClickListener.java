/*
 * Switches the settings data dialog into its backup or restore view when clicked, choosing by the
 * mode fixed at construction. Mode 0 hides the tab bar and the first two panels, shows the third
 * panel with the upload control and a backup title, and then calls the fragment's saveData with
 * the same dialog holder. Any other mode shows the download control with a restore title and saves
 * the local preferences. For a signed-in Firebase user, it then downloads that user's stored file
 * from Firebase Storage into a temporary file, with success, failure and progress callbacks that
 * all share the holder. An IOException from creating the temporary file is rethrown unchecked.
 */
package app.callbacks;

import com.calderix.cantoneseguru.R;
import com.calderix.cantoneseguru.classes.ApplicationController;
import app.database.AuthState;
import app.database.CallbackHolder;
import app.database.DownloadProgressListener;
import app.database.FailureHandler;
import app.database.LocalFileLoader;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.calderix.cantoneseguru.classes.Utils;
import com.calderix.cantoneseguru.ui.settings.SettingsFragment;

import java.io.File;
import java.io.IOException;

public final class BackupClickListener implements View.OnClickListener {

    public final LinearLayout firstPanel;
    public final LinearLayout secondPanel;
    public final LinearLayout thirdPanel;
    public final DataDialogHolder viewHolder;
    public final Context context;
    public final SettingsFragment fragment;
    public final TabLayout tabLayout;
    /**
     * 0 selects the backup branch; every other value, including negatives, selects restore.
     */
    public final int mode;

    public BackupClickListener(TabLayout tabLayout, LinearLayout firstPanel, LinearLayout secondPanel, LinearLayout thirdPanel, DataDialogHolder viewHolder, Context context, SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.tabLayout = tabLayout;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.viewHolder = viewHolder;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (mode) {
                case 0:
                    // Each panel is null-checked, so a listener built without some panels still
                    // switches the rest; viewHolder itself is used without a check.
                    if (tabLayout != null) {
                        tabLayout.setVisibility(View.GONE);
                    }
                    if (firstPanel != null) {
                        firstPanel.setVisibility(View.GONE);
                    }
                    if (secondPanel != null) {
                        secondPanel.setVisibility(View.GONE);
                    }
                    if (thirdPanel != null) {
                        thirdPanel.setVisibility(View.VISIBLE);
                    }
                    TextView titleView = viewHolder.titleView;
                    if (titleView != null) {
                        titleView.setText(Utils.Companion.getString(context, R.string.backup_title));
                    }
                    View downloadView = viewHolder.downloadView;
                    if (downloadView != null) {
                        downloadView.setVisibility(View.GONE);
                    }
                    View uploadView = viewHolder.uploadView;
                    if (uploadView != null) {
                        uploadView.setVisibility(View.VISIBLE);
                    }
                    // The holder is passed on so the save step works on the dialog whose views
                    // were just switched.
                    fragment.saveData(true, viewHolder);
                    break;
                default:
                    if (tabLayout != null) {
                        tabLayout.setVisibility(View.GONE);
                    }
                    if (firstPanel != null) {
                        firstPanel.setVisibility(View.GONE);
                    }
                    if (secondPanel != null) {
                        secondPanel.setVisibility(View.GONE);
                    }
                    if (thirdPanel != null) {
                        thirdPanel.setVisibility(View.VISIBLE);
                    }
                    TextView titleView2 = viewHolder.titleView;
                    if (titleView2 != null) {
                        titleView2.setText(Utils.Companion.getString(context, R.string.restore_title));
                    }
                    View downloadView2 = viewHolder.downloadView;
                    if (downloadView2 != null) {
                        downloadView2.setVisibility(View.VISIBLE);
                    }
                    View uploadView2 = viewHolder.uploadView;
                    if (uploadView2 != null) {
                        uploadView2.setVisibility(View.GONE);
                    }
                    // Preferences are persisted before the restore starts, whether or not a
                    // download follows.
                    ApplicationController.Companion.getInstance().getPreferences().save();
                    // With no signed-in user, or no current FirebaseUser, the dialog stays in its
                    // restore layout and no download is started.
                    if (AuthState.isSignedIn()) {
                        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                        if (user != null) {
                            // download the user's stored data into a temporary file
                            StorageReference storageReference = FirebaseStorage.getInstance().getReference().child("user_data/" + user.getUid());
                            // The suffix has no dot, so names end in "tmp" rather than ".tmp"; a
                            // failure here throws IOException, which the catch below rethrows.
                            File file = File.createTempFile("data", "tmp");
                            Uri fileUri = Uri.fromFile(file);
                            FileDownloadTask downloadTask = storageReference.getFile(fileUri);
                            // The loader receives the same temporary file that the download writes
                            // into.
                            LocalFileLoader localFileLoader = new LocalFileLoader(file, fragment, viewHolder);

                            downloadTask.addOnSuccessListener(new CallbackHolder(localFileLoader, 5));

                            FailureHandler failureHandler = new FailureHandler(viewHolder, 1);

                            downloadTask.addOnFailureListener(failureHandler);

                            DownloadProgressListener progressListener = new DownloadProgressListener(viewHolder, 0);

                            CallbackHolder callbackProgressListener = new CallbackHolder(progressListener, 1);

                            downloadTask.addOnProgressListener(callbackProgressListener);
                        }
                    }
                    break;
            }
        } catch (IOException e) {
            // The throw lets the compiler see that this branch never completes normally.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and erasure makes the cast a no-op,
        // so the original IOException propagates unwrapped.
        throw (T) thrown;
    }
}
