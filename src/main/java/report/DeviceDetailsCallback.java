package report;

/**
 * Receives the details of this device that app.FeedbackClient looked up, on the main thread. error
 * is null unless the lookup failed, and report is never null.
 */
public interface DeviceDetailsCallback {
    void sendReport(DeviceDetails report, Exception error);
}
