/*
 * Stand-in for the online study-lists service (the lists offered on the Study tab's second tab, and
 * the words a list is downloaded or updated with): a tiny HTTP server on this machine, serving the
 * lists held in stubs/studylists: lists.json describes each list, and the file it names holds the
 * list's words, one "word|section" line each.
 *
 *  - POST <base>/lists with {"program":"cantonese", ...} answers
 *    {"lists":[{title, description, group, count, date_creation, date_maj, uuid, file}]}, count
 *    being the number of words in the list's file. Another program gets an empty "lists".
 *  - POST <base>/list with {"uuid": "..."} answers {"list":{uuid, title, description, group,
 *    date_creation, date_maj, entries:["word|section", …]}} for a known list, and {} for an
 *    unknown one.
 *  A body that is not a JSON object gets HTTP 400. Dates are in epoch milliseconds.
 *
 * AppSettings.onlineListsServiceUrl points the app at {@link #serviceUrl()}.
 *
 * Run on its own: java studylists.StudyListsServer [port] [data directory]
 */
package studylists;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class StudyListsServer {
    public static final String SERVICE_PATH = "/wcf/studylists";
    public static final String DEFAULT_DATA_DIRECTORY = "stubs/studylists";

    private final HttpServer server;
    private final File directory;

    private StudyListsServer(HttpServer server, File directory) {
        this.server = server;
        this.directory = directory;
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static StudyListsServer start(int port) throws IOException {
        return start(port, new File(DEFAULT_DATA_DIRECTORY));
    }

    public static StudyListsServer start(int port, File directory) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StudyListsServer lists = new StudyListsServer(http, directory);
        http.createContext(SERVICE_PATH + "/lists", lists::handleLists);
        http.createContext(SERVICE_PATH + "/list", lists::handleList);
        http.start();
        return lists;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for AppSettings.onlineListsServiceUrl. */
    public String serviceUrl() {
        return "http://127.0.0.1:" + port() + SERVICE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** The lists described in lists.json, read on each request. */
    private JsonArray index() throws IOException {
        String text = new String(Files.readAllBytes(new File(directory, "lists.json").toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("lists");
    }

    /** The non-blank "word|section" lines of a list's file. */
    private List<String> entries(JsonObject list) throws IOException {
        List<String> entries = new ArrayList<>();
        File file = new File(directory, list.get("file").getAsString());
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) entries.add(line.trim());
        }
        return entries;
    }

    private static final String[] FIELDS = {"title", "description", "group", "date_creation", "date_maj", "uuid"};

    private void handleLists(HttpExchange exchange) throws IOException {
        JsonObject request = readJson(exchange);
        if (request == null) return;
        JsonArray lists = new JsonArray();
        if (request.has("program") && "cantonese".equals(request.get("program").getAsString())) {
            for (JsonElement element : index()) {
                JsonObject list = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String field : FIELDS) item.add(field, list.get(field));
                item.addProperty("count", entries(list).size());
                item.add("file", list.get("file"));
                lists.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("lists", lists);
        send(exchange, 200, reply);
    }

    private void handleList(HttpExchange exchange) throws IOException {
        JsonObject request = readJson(exchange);
        if (request == null) return;
        String uuid = request.has("uuid") ? request.get("uuid").getAsString() : "";
        JsonObject reply = new JsonObject();
        for (JsonElement element : index()) {
            JsonObject list = element.getAsJsonObject();
            if (list.get("uuid").getAsString().equals(uuid)) {
                JsonObject item = new JsonObject();
                for (String field : FIELDS) item.add(field, list.get(field));
                JsonArray entries = new JsonArray();
                for (String entry : entries(list)) entries.add(entry);
                item.add("entries", entries);
                reply.add("list", item);
            }
        }
        send(exchange, 200, reply);
    }

    /** The posted JSON object, or null after answering 400 when the body is not one. */
    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try {
            JsonElement element = JsonParser.parseString(body);
            if ("POST".equals(exchange.getRequestMethod()) && element.isJsonObject()) return element.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        byte[] bad = "bad request".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        exchange.sendResponseHeaders(400, bad.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bad);
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8094;
        StudyListsServer lists = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("Study lists service at " + lists.serviceUrl());
    }
}
