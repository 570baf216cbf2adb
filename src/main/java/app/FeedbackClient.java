package app;

import android.content.Context;
import android.os.Handler;

import report.DeviceDetails;
import report.DeviceDetailsCallback;

/**
 * Looks up the details of this device for a feedback mail (FeedbackMailer) or message
 * (MessageFragment) on a worker thread, and hands them to the callback on the main thread.
 */
public final class FeedbackClient {
    private final Context context;

    public FeedbackClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void request(final DeviceDetailsCallback callback) {
        final Handler handler = new Handler(context.getMainLooper());
        new Thread(() -> {
            DeviceDetails report;
            Exception error = null;
            try {
                report = DeviceDetails.ofThisDevice();
            } catch (Exception e) {
                report = new DeviceDetails("", "");
                error = e;
            }
            final DeviceDetails result = report;
            final Exception failure = error;
            handler.post(() -> callback.sendReport(result, failure));
        }).start();
    }
}
