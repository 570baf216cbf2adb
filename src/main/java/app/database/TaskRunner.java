/*
 * Runs one of several jobs chosen by taskKind, with target, argument and data holding that job's
 * inputs, cast back in each branch. Kind 0 posts a purchase JSON body and reports a PurchaseStatus
 * to a PurchaseResultHandler. Kind 1 forwards to SessionManager, and kinds 2 to 4 send device,
 * resource or session info to a PerfSink. Kind 5 sets up emoji font loading on a thread pool,
 * kinds 6 and 7 hand a request to a fragment, and kind 8 logs a personalization assignment.
 * Remaining kinds bridge a task supplier into a TaskCompletionSource. A kind that doesn't match
 * the stored types fails with ClassCastException only when run executes.
 */
package app.database;

import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsEventLogger;
import analytics.AnalyticsLogger;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.session.SessionManager;
import com.calderix.cantoneseguru.ui.settings.HelpFragment;
import com.calderix.cantoneseguru.ui.settings.MessageFragment;

import config.ConfigSnapshot;
import continuations.TaskForwarder;
import emoji.EmojiLoader;
import fontrequest.FontRequestCallback;
import fontrequest.FontRequestLoader;
import inject.LazyProvider;
import perfmetrics.DeviceInfo;
import perfmetrics.MessageBuilder;
import perfmetrics.MetricContext;
import perfmetrics.PerfMessage;
import perfmetrics.ResourceInfo;
import perfmetrics.SessionInfo;
import perfsession.SessionRecord;
import personalization.PersonalizationHandler;
import tasks.TaskSupplier;
import tracking.AssignmentTracker;
import transport.PerfSink;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

public final class TaskRunner implements Runnable {
    public final int taskKind;
    public final Object target;
    public final Object argument;
    public final Object data;

    public TaskRunner(Object obj, Object obj2, Object obj3, int i) {
        this.taskKind = i;
        this.target = obj;
        this.argument = obj2;
        this.data = obj3;
    }

    /**
     * The String parameter goes to data and the next object to argument, which is the reverse of
     * the other constructor's order; this layout matches cases 0, 6, 7 and 8, which read a String
     * from data.
     */
    public TaskRunner(Object obj, String str, Object obj2, int i) {
        this.taskKind = i;
        this.target = obj;
        this.data = str;
        this.argument = obj2;
    }

    /**
     * Logs a personalization assignment for the config key in data once per distinct choice. It
     * returns early when no analytics logger is available, when the snapshot has no metadata or no
     * values, when the key has no choice entry, or when the choiceId is empty.
     */
    private final void recordPersonalization() {
        PersonalizationHandler handler = (PersonalizationHandler) this.target;
        String str = (String) this.data;
        ConfigSnapshot configSnapshot = (ConfigSnapshot) this.argument;
        AssignmentTracker tracker = handler.tracker;
        AnalyticsLogger analyticsLogger = (AnalyticsLogger) ((LazyProvider) tracker.analyticsProvider).get();
        if (analyticsLogger == null) {
            return;
        }
        JSONObject metadata = configSnapshot.personalizationMetadata;
        if (metadata.length() < 1) {
            return;
        }
        JSONObject values = configSnapshot.configValues;
        if (values.length() < 1) {
            return;
        }
        JSONObject choice = metadata.optJSONObject(str);
        if (choice == null) {
            return;
        }
        String choiceId = choice.optString("choiceId");
        if (choiceId.isEmpty()) {
            return;
        }
        // The check and the put happen under one lock, so concurrent runs for the same key and
        // choice log at most once; a new choiceId for the key, e.g. c2 after c1, replaces the
        // entry and is logged again.
        synchronized (tracker.loggedChoices) {
            if (choiceId.equals(((Map) tracker.loggedChoices).get(str))) {
                return;
            }
            ((Map) tracker.loggedChoices).put(str, choiceId);
        }
        Bundle bundle = new Bundle();
        bundle.putString("arm_key", str);
        bundle.putString("arm_value", values.optString(str));
        bundle.putString("personalization_id", choice.optString("personalizationId"));
        // optInt falls back to -1 when armIndex is missing, and missing string fields fall back to
        // optString's default.
        bundle.putInt("arm_index", choice.optInt("armIndex", -1));
        bundle.putString("group", choice.optString("group"));
        ((AnalyticsEventLogger) analyticsLogger).logEvent("fp", "personalization_assignment", bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putString("_fpid", choiceId);
        ((AnalyticsEventLogger) analyticsLogger).logEvent("fp", "_fpc", bundle2);
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskKind) {
            case 0:
                String json = (String) this.data;
                HttpURLConnection httpURLConnection = (HttpURLConnection) this.target;
                PurchaseResultHandler callback = (PurchaseResultHandler) this.argument;
                try {
                    // The request body is the JSON text encoded as UTF-8; the connection must
                    // already allow output, or getOutputStream throws.
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    try {
                        Charset forName = Charset.forName("utf-8");
                        byte[] bytes = json.getBytes(forName);
                        outputStream.write(bytes, 0, bytes.length);
                    } catch (Throwable th) {
                        // closeFinally closes the stream and rethrows the original error, the same
                        // way Kotlin's use does; any write or read failure reaches the outer
                        // catch.
                        CloseableKt.closeFinally(outputStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(outputStream, null);
                    // Getting the input stream waits for the reply; an HTTP error status makes
                    // getInputStream throw, and that is reported as Error.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
                    try {
                        StringBuilder sb = new StringBuilder();
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            // trim whitespace and control characters from both ends of the line
                            int end = readLine.length() - 1;
                            boolean startFound = false;
                            int start = 0;
                            while (start <= end) {
                                // Worked example: "  ab \t" starts with start 0 and end 5, moves
                                // start to 2 and then end to 3, and yields "ab"; an all-blank line
                                // ends with start one past end and yields an empty string.
                                boolean isBlank = readLine.charAt(!startFound ? start : end) <= ' ';
                                if (startFound) {
                                    if (!isBlank) {
                                        break;
                                    } else {
                                        end--;
                                    }
                                } else if (!isBlank) {
                                    startFound = true;
                                } else {
                                    start++;
                                }
                            }
                            // Trimmed lines are joined without separators, so a JSON reply that
                            // spans several lines still parses.
                            sb.append(readLine.subSequence(start, end + 1).toString());
                        }
                        // An empty reply invokes no callback at all.
                        if (sb.length() > 0) {
                            if (Intrinsics.areEqual("google", "debug")) {
                                CantoneseData.utils.log(sb.toString());
                            }
                            JSONObject response = new JSONObject(sb.toString());
                            PurchaseStatus purchaseStatus = PurchaseStatus.Valid;
                            // Only a receipt value equal to "fraud" marks fraud, and any other
                            // value counts as valid; a missing receipt key throws JSONException,
                            // which the catch below turns into Error.
                            if ("fraud".equals(response.get("receipt"))) {
                                purchaseStatus = PurchaseStatus.Fraud;
                            }
                            callback.invoke(purchaseStatus);
                        }
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(bufferedReader, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(bufferedReader, null);
                    return;
                } catch (Exception e) {
                    if (Intrinsics.areEqual("google", "debug")) {
                        CantoneseData.utils.log(e.toString());
                    }
                    // Any exception on this path, including malformed JSON, reports Error to the
                    // handler.
                    callback.invoke(PurchaseStatus.Error);
                    return;
                }
            case 1:
                SessionManager.b((SessionManager) this.target, (Context) this.argument, (SessionRecord) this.data);
                return;
            case 2:
                PerfSink perfSink = (PerfSink) this.target;
                MessageBuilder builder = PerfMessage.newBuilder();
                // Each perf case starts a fresh builder, fills one info field and passes it with
                // the MetricContext to the sink; cases 2, 3 and 4 differ only in which field is
                // set.
                builder.beginEdit();
                PerfMessage.setDeviceInfo((PerfMessage) builder.message, (DeviceInfo) this.argument);
                perfSink.dispatch(builder, (MetricContext) this.data);
                return;
            case 3:
                PerfSink perfSink2 = (PerfSink) this.target;
                MessageBuilder builder2 = PerfMessage.newBuilder();
                builder2.beginEdit();
                PerfMessage.setResourceInfo((PerfMessage) builder2.message, (ResourceInfo) this.argument);
                perfSink2.dispatch(builder2, (MetricContext) this.data);
                return;
            case 4:
                PerfSink perfSink3 = (PerfSink) this.target;
                MessageBuilder builder3 = PerfMessage.newBuilder();
                builder3.beginEdit();
                PerfMessage.setSessionInfo((PerfMessage) builder3.message, (SessionInfo) this.argument);
                perfSink3.dispatch(builder3, (MetricContext) this.data);
                return;
            case 5:
                EmojiLoader emojiLoader = (EmojiLoader) this.target;
                FontRequestCallback fontRequestCallback = (FontRequestCallback) this.argument;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.data;
                try {
                    // A null config means no emoji font provider is available; it is turned into
                    // an exception so that the same catch handles it.
                    androidx.emoji2.text.g_2 config = FontRequestLoader.createConfig((Context) emojiLoader.context);
                    if (config != null) {
                        androidx.emoji2.text.n_2 metadataLoader = (androidx.emoji2.text.n_2) (androidx.emoji2.text.i) config.b;
                        synchronized (metadataLoader.d) {
                            metadataLoader.f = threadPoolExecutor;
                        }
                        ((androidx.emoji2.text.i) config.b).b(new androidx.emoji2.text.k_2(fontRequestCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    // On any failure the callback is told and the pool is shut down; the success
                    // path leaves the pool running.
                    fontRequestCallback.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 6:
                // Cases 6 and 7 pass the connection, the JSON body and the fragment to the
                // fragment's own static request method.
                HelpFragment.postHelpfulJson((HttpURLConnection) this.target, (String) this.data, (HelpFragment) this.argument);
                return;
            case 7:
                MessageFragment.sendJsonRequest((HttpURLConnection) this.target, (String) this.data, (MessageFragment) this.argument);
                return;
            case 8:
                recordPersonalization();
                return;
            default:
                // The supplier's call runs immediately on this thread, and its task's outcome
                // reaches the completion source through a TaskForwarder continuation on the given
                // executor; if call itself throws, the source is failed directly.
                TaskSupplier taskSupplier = (TaskSupplier) this.target;
                Executor executor = (Executor) this.argument;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.data;
                try {
                    ((Task) taskSupplier.call()).continueWith(executor, new TaskForwarder(2, taskCompletionSource));
                    return;
                } catch (Exception e2) {
                    taskCompletionSource.setException(e2);
                    return;
                }
        }
    }
}
