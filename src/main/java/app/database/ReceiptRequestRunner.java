package app.database;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import kotlin.text.StringsKt;

/**
 * Posts one JsonReceipt to the receipt validator on its own thread (kind 0, the only kind) and
 * hands the verdict to the PurchaseResultHandler: Fraud when the reply's "receipt" is "fraud",
 * Valid for any other reply, Error when the request or the reply fails. An empty reply gives no
 * verdict.
 */
public final class ReceiptRequestRunner implements Runnable {
    public final HttpURLConnection connection;
    public final PurchaseResultHandler callback;
    public final String json;
    public final int kind;

    public ReceiptRequestRunner(HttpURLConnection connection, PurchaseResultHandler callback, String json, int kind) {
        this.connection = connection;
        this.callback = callback;
        this.json = json;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            try (OutputStream outputStream = this.connection.getOutputStream()) {
                byte[] bytes = this.json.getBytes(StandardCharsets.UTF_8);
                outputStream.write(bytes, 0, bytes.length);
            }
            StringBuilder sb = new StringBuilder();
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.connection.getInputStream(), StandardCharsets.UTF_8))) {
                String readLine;
                while ((readLine = bufferedReader.readLine()) != null) {
                    // each line without the spaces and control characters at its ends
                    sb.append(readLine.trim());
                }
            }
            if (sb.length() > 0) {
                if (StringsKt.equals("google", "debug", true)) {
                    CantoneseData.utils.log(sb.toString());
                }
                JSONObject response = new JSONObject(sb.toString());
                PurchaseStatus purchaseStatus = PurchaseStatus.Valid;
                if ("fraud".equals(response.get("receipt"))) {
                    purchaseStatus = PurchaseStatus.Fraud;
                }
                this.callback.invoke(purchaseStatus);
            }
        } catch (Exception e) {
            if (StringsKt.equals("google", "debug", true)) {
                CantoneseData.utils.log(e.toString());
            }
            this.callback.invoke(PurchaseStatus.Error);
        }
    }
}
