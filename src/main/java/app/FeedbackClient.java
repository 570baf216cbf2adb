package app;

import android.content.Context;
import android.os.Handler;

import report.ErrorCallback;
import report.ErrorReport;

/**
 * Looks up the details of this device for a feedback mail (FeedbackMailer) or message
 * (MessageFragment) on a worker thread, and hands them to the callback on the main thread.
 */
public final class FeedbackClient {
    private final Context context;

    public FeedbackClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void request(final ErrorCallback callback) {
        final Handler handler = new Handler(context.getMainLooper());
        new Thread(() -> {
            ErrorReport report;
            Exception error = null;
            try {
                report = ErrorReport.ofThisDevice();
            } catch (Exception e) {
                report = new ErrorReport("", "");
                error = e;
            }
            final ErrorReport result = report;
            final Exception failure = error;
            handler.post(() -> callback.sendReport(result, failure));
        }).start();
    }
}
