/*
 * Stand-in for the feedback and message services (https://api.feedback.example/wcf/app/sendmessage,
 * the help screen's "was this helpful" vote, and https://messages.example/wcf/service/sendmessage,
 * the message form): a tiny HTTP server on this machine. It reads the JsonMessage the app POSTs
 * (user_mail, message, program, smiley, version, device, platform), keeps every message it accepts
 * in {@link #received}, and answers {"result": "ok", "count": <messages kept>}; the app only reads
 * the reply to its end. A body that is not such a message, or one whose text is empty, gets HTTP 400
 * and is not kept. AppSettings.feedbackServiceUrl and messageServiceUrl point the app at
 * {@link #feedbackUrl()} and {@link #messageUrl()}.
 *
 * Run on its own: java feedback.FeedbackServer [port]
 */
package feedback;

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

public final class FeedbackServer {
    public static final String FEEDBACK_PATH = "/wcf/app/sendmessage";
    public static final String MESSAGE_PATH = "/wcf/service/sendmessage";
    private static final String[] TEXT_FIELDS = {"user_mail", "message", "program", "version", "device", "platform"};

    /** One message the server accepted: the path it came to and the JSON as posted. */
    public static final class Received {
        public final String path;
        public final JsonObject message;

        Received(String path, JsonObject message) {
            this.path = path;
            this.message = message;
        }
    }

    /** The messages accepted, oldest first. */
    public final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;

    private FeedbackServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static FeedbackServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        FeedbackServer feedback = new FeedbackServer(http);
        http.createContext(FEEDBACK_PATH, feedback::handle);
        http.createContext(MESSAGE_PATH, feedback::handle);
        http.start();
        return feedback;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String feedbackUrl() {
        return "http://127.0.0.1:" + port() + FEEDBACK_PATH;
    }

    public String messageUrl() {
        return "http://127.0.0.1:" + port() + MESSAGE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, "{\"result\": \"method not allowed\"}");
                return;
            }
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonObject message = parse(body);
            if (message == null) {
                answer(exchange, 400, "{\"result\": \"not a message\"}");
                return;
            }
            int count;
            synchronized (received) {
                received.add(new Received(exchange.getRequestURI().getPath(), message));
                count = received.size();
            }
            answer(exchange, 200, "{\"result\": \"ok\", \"count\": " + count + "}");
        } finally {
            exchange.close();
        }
    }

    /** The message in body, or null when a field is missing or of the wrong kind, or the text is empty. */
    private static JsonObject parse(String body) {
        JsonElement element;
        try {
            element = JsonParser.parseString(body);
        } catch (RuntimeException e) {
            return null;
        }
        if (!element.isJsonObject()) {
            return null;
        }
        JsonObject message = element.getAsJsonObject();
        for (String field : TEXT_FIELDS) {
            JsonElement value = message.get(field);
            if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
                return null;
            }
        }
        JsonElement smiley = message.get("smiley");
        if (smiley == null || !smiley.isJsonPrimitive() || !smiley.getAsJsonPrimitive().isNumber()) {
            return null;
        }
        if (message.get("message").getAsString().trim().isEmpty()) {
            return null;
        }
        return message;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        FeedbackServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Feedback: " + server.feedbackUrl());
        System.out.println("Messages: " + server.messageUrl());
    }
}
