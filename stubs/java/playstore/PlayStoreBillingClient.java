/*
 * Stand-in for Google Play's side of billing (the Play Store app and its billing service are not
 * rebuilt here). The app reaches it as a com.android.billingclient.api.BillingClient, the public
 * API of com.android.billingclient:billing 5.1.0, in place of the library's own client.
 *
 * It answers UNPAID: it lists the products of its catalog with their details, the user owns no
 * purchase, and its purchase flow is a sheet that can only be cancelled. The one exception is for
 * tests: test code alone may set {@link #paid}; the sheet then also offers "Buy", which makes a
 * purchase that this stand-in keeps as owned (and acknowledged when asked) until {@link #reset()}.
 * The app never sets it. Every answer reaches its listener on the main thread, as the library's do.
 */
package playstore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class PlayStoreBillingClient extends BillingClient {

    /** Test seam: only test code sets it. While false, nothing can be bought and nothing is owned. */
    public static volatile boolean paid = false;

    /** Purchases made while {@link #paid}, as Google Play's JSON, oldest first. */
    private static final List<JSONObject> OWNED = new ArrayList<>();

    private static int orders = 0;

    /**
     * The products Google Play knows for this app: id, type, title, description, price in micros,
     * billing period and free trial (ISO 8601; empty for the one-time product).
     */
    private static final String[][] CATALOG = {
        {"cantoneseguru_monthly", SkuType.SUBS, "Premium, monthly", "Every list and exercise, billed each month", "2990000", "P1M", "P7D"},
        {"cantoneseguru_sixmonthly", SkuType.SUBS, "Premium, six months", "Every list and exercise, billed every six months", "12990000", "P6M", "P7D"},
        {"cantoneseguru_yearly", SkuType.SUBS, "Premium, yearly", "Every list and exercise, billed each year", "19990000", "P1Y", "P7D"},
        {"cantoneseguru_lifetime", SkuType.INAPP, "Premium for life", "Every list and exercise, paid once", "49990000", "", ""},
    };
    private static final String CURRENCY = "USD";

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int connectionState = ConnectionState.DISCONNECTED;

    /** As the library's client: the app's context and its listener for purchases made or cancelled. */
    public PlayStoreBillingClient(Context context, PurchasesUpdatedListener listener) {
        // The context is not used, whereas the library's client binds to Play's billing service
        // through it.
        this.purchasesUpdatedListener = listener;
    }

    /** For tests: back to unpaid, with nothing owned. */
    public static synchronized void reset() {
        paid = false;
        OWNED.clear();
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static BillingResult ok() {
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected to the billing service.");
    }

    private static String[] product(String productId) {
        for (String[] row : CATALOG) {
            if (row[0].equals(productId)) return row;
        }
        return null;
    }

    private static SkuDetails skuDetails(String[] row) {
        long micros = Long.parseLong(row[4]);
        JSONObject json = new JSONObject();
        try {
            json.put("productId", row[0]);
            json.put("type", row[1]);
            json.put("title", row[2]);
            json.put("name", row[2]);
            json.put("description", row[3]);
            json.put("price", String.format(Locale.US, "$%.2f", micros / 1000000.0));
            json.put("price_amount_micros", micros);
            json.put("price_currency_code", CURRENCY);
            if (!row[5].isEmpty()) json.put("subscriptionPeriod", row[5]);
            if (!row[6].isEmpty()) json.put("freeTrialPeriod", row[6]);
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized List<JSONObject> owned(String type) {
        List<JSONObject> list = new ArrayList<>();
        if (!paid) return list;
        for (JSONObject json : OWNED) {
            if (type.equals(product(json.optString("productId"))[1])) list.add(json);
        }
        return list;
    }

    private static Purchase purchase(JSONObject json) {
        try {
            // Purchases carry an empty signature, whereas Play signs each purchase's JSON.
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized JSONObject buy(String productId, String packageName) {
        orders++;
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", String.format(Locale.US, "GPA.0000-0000-0000-%05d", orders));
            json.put("packageName", packageName);
            json.put("productId", productId);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("quantity", 1);
            json.put("autoRenewing", SkuType.SUBS.equals(product(productId)[1]));
            json.put("acknowledged", false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        OWNED.add(json);
        return json;
    }

    private static synchronized boolean acknowledge(String token) {
        for (JSONObject json : OWNED) {
            if (json.optString("purchaseToken").equals(token)) {
                try {
                    json.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * BillingFlowParams has no public getter for the product it carries: the sheet finds the
     * SkuDetails among its fields by type.
     */
    private static SkuDetails productOf(BillingFlowParams params) {
        for (Field field : params.getClass().getDeclaredFields()) {
            if (!List.class.isAssignableFrom(field.getType())) continue;
            try {
                field.setAccessible(true);
                Object value = field.get(params);
                if (value == null) continue;
                for (Object item : (List<?>) value) {
                    if (item instanceof SkuDetails) return (SkuDetails) item;
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }

    @Override
    public int getConnectionState() {
        return connectionState;
    }

    @Override
    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        if (connectionState == ConnectionState.CLOSED) {
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR, "The client was closed and can't be reused.")));
            return;
        }
        // Goes straight to CONNECTED and reports OK on any client not closed, where the library
        // passes through CONNECTING and can report that Play's billing service is unavailable.
        connectionState = ConnectionState.CONNECTED;
        post(() -> listener.onBillingSetupFinished(ok()));
    }

    @Override
    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        if (!isReady()) return disconnected();
        // Only SUBSCRIPTIONS is reported as supported here, with the feature string as the debug
        // message for any other; the library answers each feature from what the installed Play
        // Store supports.
        return FeatureType.SUBSCRIPTIONS.equals(feature) ? ok() : result(BillingResponseCode.FEATURE_NOT_SUPPORTED, feature);
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            String[] row = product(sku);
            if (row != null && row[1].equals(params.getSkuType())) list.add(skuDetails(row));
        }
        post(() -> listener.onSkuDetailsResponse(ok(), list));
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), Collections.emptyList()));
            return;
        }
        List<Purchase> list = new ArrayList<>();
        for (JSONObject json : owned(skuType)) list.add(purchase(json));
        post(() -> listener.onQueryPurchasesResponse(ok(), list));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onPurchaseHistoryResponse(disconnected(), null));
            return;
        }
        List<PurchaseHistoryRecord> list = new ArrayList<>();
        try {
            for (JSONObject json : owned(skuType)) list.add(new PurchaseHistoryRecord(json.toString(), ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(() -> listener.onPurchaseHistoryResponse(ok(), list));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails details = productOf(params);
        BillingResult refused = null;
        if (!isReady()) {
            refused = disconnected();
        } else if (details == null || product(details.getSku()) == null) {
            refused = result(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown product.");
        } else {
            for (JSONObject json : owned(details.getType())) {
                if (json.optString("productId").equals(details.getSku())) {
                    refused = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned.");
                }
            }
        }
        if (refused != null) {
            BillingResult answer = refused;
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(answer, null));
            return refused;
        }
        post(() -> showPurchaseSheet(activity, details));
        return ok();
    }

    /** Google Play's purchase sheet: Cancel always; Buy only while a test has set {@link #paid}. */
    private void showPurchaseSheet(Activity activity, SkuDetails details) {
        boolean[] answered = {false};
        String message = details.getDescription() + "\n" + details.getPrice()
                + (details.getFreeTrialPeriod().isEmpty() ? "" : "\nFree trial: " + details.getFreeTrialPeriod())
                + (paid ? "" : "\n\nGoogle Play cannot take a payment here.");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(details.getTitle())
                .setMessage(message)
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (answered[0]) return;
                    answered[0] = true;
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled."), null);
                });
        if (paid) {
            builder.setPositiveButton("Buy", (dialog, which) -> {
                if (answered[0]) return;
                answered[0] = true;
                JSONObject json = buy(details.getSku(), activity.getPackageName());
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase(json));
                post(() -> purchasesUpdatedListener.onPurchasesUpdated(ok(), purchases));
            });
        }
        builder.show();
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        BillingResult answer = paid && acknowledge(params.getPurchaseToken())
                ? ok() : result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.");
        post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        // Always FEATURE_NOT_SUPPORTED, connected or not, where the library consumes an owned
        // in-app purchase.
        post(() -> listener.onConsumeResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Nothing here is consumable."), params.getPurchaseToken()));
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        // Always FEATURE_NOT_SUPPORTED with an empty list, where the library answers
        // ProductDetails for known products.
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Use querySkuDetailsAsync."), new ArrayList<>()));
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        // Always FEATURE_NOT_SUPPORTED and a null list, where the library answers the history for
        // the params' product type.
        post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Use queryPurchaseHistoryAsync(String, …)."), null));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        // Always FEATURE_NOT_SUPPORTED and no purchases, where the library answers the owned
        // purchases of the params' product type.
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Use queryPurchasesAsync(String, …)."), Collections.emptyList()));
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) {
        // Always FEATURE_NOT_SUPPORTED, and no confirmation flow is ever shown.
        post(() -> listener.onPriceChangeConfirmationResult(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No price change.")));
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        // The listener is never called and the result is FEATURE_NOT_SUPPORTED even when
        // connected, whereas the library later tells the listener whether a message was shown.
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No in-app messages.");
    }
}
