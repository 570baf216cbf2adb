/*
 * Stand-in for the receipt validation server (https://www.service.example/wcf/store/validatereceipt):
 * a tiny HTTP server on this machine. It reads the JsonReceipt the app POSTs (Platform, ProductId,
 * Token, ExpiresDate, OriginalPurchaseDate, OriginalTransactionId, TransactionId) and answers in the
 * shape the app parses, {"receipt": "<verdict>"}. It cannot ask Google Play whether a token is
 * genuine, so its verdict is that the receipt is NOT valid: "fraud" (the app reads any other word
 * as valid). Only test code may set {@link #accepting}, and then a well-formed receipt gets "valid";
 * test code may also set {@link #unavailable} to have it fail with HTTP 503. A malformed receipt
 * gets HTTP 400. AppSettings.receiptValidationUrl points the app at {@link #url()}.
 *
 * Run on its own: java receipts.ReceiptValidatorServer [port]
 */
package receipts;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReceiptValidatorServer {
    public static final String PATH = "/wcf/store/validatereceipt";
    private static final String[] FIELDS = {"Platform", "ProductId", "Token", "ExpiresDate",
            "OriginalPurchaseDate", "OriginalTransactionId", "TransactionId"};

    /** Test seam: only test code sets it. While false, every receipt is answered "fraud". */
    public volatile boolean accepting = false;
    /** Test seam: while true, every request fails with HTTP 503. */
    public volatile boolean unavailable = false;

    /** The receipts received, as posted, oldest first. */
    public final List<JsonObject> received = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;

    private ReceiptValidatorServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static ReceiptValidatorServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ReceiptValidatorServer validator = new ReceiptValidatorServer(http);
        http.createContext(PATH, validator::handle);
        http.start();
        return validator;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (unavailable) {
                reply(exchange, 503, "{\"error\":\"unavailable\"}");
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "{\"error\":\"POST a receipt\"}");
                return;
            }
            JsonObject receipt = read(exchange.getRequestBody());
            if (receipt == null) {
                reply(exchange, 400, "{\"error\":\"not a receipt\"}");
                return;
            }
            received.add(receipt);
            JsonObject answer = new JsonObject();
            answer.addProperty("receipt", accepting ? "valid" : "fraud");
            reply(exchange, 200, answer.toString());
        } finally {
            exchange.close();
        }
    }

    /** The receipt, or null unless it has every field as a string, a Google platform, a product and a token. */
    private static JsonObject read(InputStream body) throws IOException {
        String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        JsonObject receipt;
        try {
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) return null;
            receipt = element.getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        for (String field : FIELDS) {
            JsonElement value = receipt.get(field);
            if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) return null;
        }
        if (!"Google".equals(receipt.get("Platform").getAsString())) return null;
        if (receipt.get("ProductId").getAsString().isEmpty() || receipt.get("Token").getAsString().isEmpty()) return null;
        return receipt;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ReceiptValidatorServer validator = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Receipt validator stand-in at " + validator.url());
    }
}
