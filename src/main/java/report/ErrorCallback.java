package report;

/**
 * Receives the details of this device that app.FeedbackClient looked up, on the main thread. error
 * is null unless the lookup failed, and report is never null.
 */
public interface ErrorCallback {
    void sendReport(ErrorReport report, Exception error);
}
