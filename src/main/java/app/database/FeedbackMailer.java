/*
 * Serves two roles over one Context given at construction. As an open-helper factory, it wraps the
 * configuration it receives and hands it to the framework SQLite factory. As a report callback, it
 * composes a feedback email from the device details and opens a chooser for it. Neither role keeps
 * state beyond the context.
 */
package app.database;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.calderix.cantoneseguru.classes.ApplicationController;

import kotlin.jvm.internal.Intrinsics;
import report.DeviceDetails;
import report.DeviceDetailsCallback;
import kotlin.text.StringsKt;

public final class FeedbackMailer implements DeviceDetailsCallback, SupportSQLiteOpenHelper.Factory {
    public final Context context;

    public FeedbackMailer(Context context) {
        this.context = context;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {
        Context context = this.context;
        // The callback from the incoming configuration is reused unchanged, so database create and
        // upgrade handling stays with whoever built the configuration.
        SupportSQLiteOpenHelper.Callback callback = (SupportSQLiteOpenHelper.Callback) config.callback;
        Intrinsics.checkNotNullParameter(callback, "callback");
        String str = (String) config.name;
        // A null or empty name is rejected before any helper is built, and the
        // IllegalArgumentException goes to the caller asking for the helper.
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        // The helper keeps its database in the no-backup directory, as the message above says.
        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(str).callback(callback).noBackupDirectory(true).build());
    }

    @Override
    public void sendReport(DeviceDetails device, Exception e) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$it");
        // The body text falls back from getMessage() to details and then to an empty string, so
        // the builder below never appends the word "null".
        String message = device.getMessage();
        if (message == null) {
            message = device.details;
        }
        if (message == null) {
            message = "";
        }
        String concat3;
        if (StringsKt.contains("google", "google", false)) {
            ApplicationController applicationController = ApplicationController.instance;
            String versionName = ApplicationController.Companion.getInstance().getAppVersion();
            String str = Build.VERSION.RELEASE;
            // The body starts with four blank CRLF lines and a "---" separator. Then come the app
            // version from ApplicationController, the device message, and the OS release, each on
            // its own line.
            concat3 = new StringBuilder("\r\n\r\n\r\n\r\n---\r\nCantonese Guru ").append(versionName).append("\r\n").append(message).append("\r\nAndroid ").append(str).toString();
        } else {
            ApplicationController applicationController2 = ApplicationController.instance;
            String versionName = ApplicationController.Companion.getInstance().getAppVersion();
            String str = Build.VERSION.RELEASE;
            concat3 = new StringBuilder("\r\n\r\n\r\n\r\n---\r\nCantonese Guru ").append(versionName).append("\r\n").append(message).append("\r\nHuawei ").append(str).toString();
        }
        Intent intent = new Intent("android.intent.action.SENDTO");
        // SENDTO with a bare mailto: URI limits the candidate apps to those that handle mailto.
        // The recipient, subject and body travel as extras rather than in the URI.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"contact@mail.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "Cantonese Guru");
        intent.putExtra("android.intent.extra.TEXT", concat3);
        try {
            // Any failure to start the chooser, such as no matching app, is swallowed, so the
            // report silently does nothing.
            ContextCompat.startActivity(context, Intent.createChooser(intent, "Cantonese Guru"), null);
        } catch (Exception unused) {
        }
    }
}
