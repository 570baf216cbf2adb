/*
 * Stand-in for the reading service (the graded texts of the Reading tab) and for the audio server
 * of their recordings (https://www.lessons.example/audios/cantonese<level>-<n>.mp3): a tiny HTTP
 * server on this machine, serving a few short Cantonese texts from its own data.
 *
 *  - POST <base>/lists with {"program":"cantonese", ...} answers
 *    {"lists":[{title_simplified, group, characters, new, uuid}]}: one entry per text, in level
 *    order, its characters counted from the text. Another program gets an empty "lists".
 *  - POST <base>/text with {"uuid": "..."} answers {"list":{text_simplified, text_traditional}}
 *    for a known text, and {} for an unknown one. A body that is not JSON gets HTTP 400.
 *  - GET /audios/cantonese<level>-<n>.mp3 answers the recording of the n-th text of that level:
 *    every text shares the one short MP3 this server holds (stubs/reading/reading-tone.mp3, a
 *    synthetic three-tone contour, not speech). A name that matches no text gets HTTP 404.
 *
 * AppSettings.readingServiceUrl points the app at {@link #serviceUrl()}, and
 * AppSettings.readingAudioUrl at {@link #audioUrl()}.
 *
 * Run on its own: java reading.ReadingServer [port] [mp3 file]
 */
package reading;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReadingServer {
    public static final String SERVICE_PATH = "/wcf/reading";
    public static final String AUDIO_PATH = "/audios/";
    public static final String DEFAULT_AUDIO_FILE = "stubs/reading/reading-tone.mp3";

    /** One graded text: its first line is its title. */
    public static final class Text {
        public final String uuid;
        public final String group;
        public final boolean isNew;
        public final String simplified;
        public final String traditional;

        Text(String uuid, String group, boolean isNew, String simplified, String traditional) {
            this.uuid = uuid;
            this.group = group;
            this.isNew = isNew;
            this.simplified = simplified;
            this.traditional = traditional;
        }

        public String title() {
            return simplified.split("\n")[0];
        }

        /** The Chinese characters of the text, title included. */
        public int characters() {
            int count = 0;
            for (int i = 0; i < traditional.length(); i++) {
                if (Character.UnicodeScript.of(traditional.charAt(i)) == Character.UnicodeScript.HAN) count++;
            }
            return count;
        }
    }

    /** The texts, by level; within a level their order gives the recordings' numbers. */
    public static final List<Text> TEXTS = new ArrayList<>();

    static {
        TEXTS.add(new Text("0b6f4a1e-6a2d-4c38-9d0e-2f1a7c5e0101", "Level 1", false,
                "你好\n你好！我系学生。佢系我朋友。我哋今日一齐去学校。",
                "你好\n你好！我係學生。佢係我朋友。我哋今日一齊去學校。"));
        TEXTS.add(new Text("0b6f4a1e-6a2d-4c38-9d0e-2f1a7c5e0102", "Level 1", true,
                "饮茶\n今日我同朋友去饮茶。我哋食饭、饮水。好食！多谢！",
                "飲茶\n今日我同朋友去飲茶。我哋食飯、飲水。好食！多謝！"));
        TEXTS.add(new Text("0b6f4a1e-6a2d-4c38-9d0e-2f1a7c5e0201", "Level 2", true,
                "学校\n早晨！我系中学学生。我今日去学校学中文。学校好大，学生好多。再见！",
                "學校\n早晨！我係中學學生。我今日去學校學中文。學校好大，學生好多。再見！"));
    }

    private static final Pattern AUDIO_NAME = Pattern.compile("cantonese(\\d+)-(\\d+)\\.mp3");

    private final HttpServer server;
    private final byte[] audio;

    private ReadingServer(HttpServer server, byte[] audio) {
        this.server = server;
        this.audio = audio;
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static ReadingServer start(int port) throws IOException {
        return start(port, new File(DEFAULT_AUDIO_FILE));
    }

    public static ReadingServer start(int port, File audioFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ReadingServer reading = new ReadingServer(http, Files.readAllBytes(audioFile.toPath()));
        http.createContext(SERVICE_PATH + "/lists", reading::handleLists);
        http.createContext(SERVICE_PATH + "/text", reading::handleText);
        http.createContext(AUDIO_PATH, reading::handleAudio);
        http.start();
        return reading;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for AppSettings.readingServiceUrl. */
    public String serviceUrl() {
        return "http://127.0.0.1:" + port() + SERVICE_PATH;
    }

    /** The value for AppSettings.readingAudioUrl: the audio address up to the level number. */
    public String audioUrl() {
        return "http://127.0.0.1:" + port() + AUDIO_PATH + "cantonese";
    }

    public void stop() {
        server.stop(0);
    }

    private void handleLists(HttpExchange exchange) throws IOException {
        JsonObject request = readJson(exchange);
        if (request == null) return;
        JsonArray lists = new JsonArray();
        if (request.has("program") && "cantonese".equals(request.get("program").getAsString())) {
            for (Text text : TEXTS) {
                JsonObject item = new JsonObject();
                item.addProperty("title_simplified", text.title());
                item.addProperty("group", text.group);
                item.addProperty("characters", text.characters());
                item.addProperty("new", text.isNew);
                item.addProperty("uuid", text.uuid);
                lists.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("lists", lists);
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void handleText(HttpExchange exchange) throws IOException {
        JsonObject request = readJson(exchange);
        if (request == null) return;
        JsonObject reply = new JsonObject();
        String uuid = request.has("uuid") ? request.get("uuid").getAsString() : "";
        for (Text text : TEXTS) {
            if (text.uuid.equals(uuid)) {
                JsonObject list = new JsonObject();
                list.addProperty("text_simplified", text.simplified);
                list.addProperty("text_traditional", text.traditional);
                reply.add("list", list);
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** cantonese<level>-<n>.mp3 is the n-th text (from 1) of the group "Level <level>". */
    private void handleAudio(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(AUDIO_PATH.length());
        Matcher matcher = AUDIO_NAME.matcher(name);
        if (matcher.matches() && "GET".equals(exchange.getRequestMethod())) {
            String group = "Level " + Integer.parseInt(matcher.group(1));
            int index = Integer.parseInt(matcher.group(2));
            int count = 0;
            for (Text text : TEXTS) {
                if (text.group.equals(group) && ++count == index) {
                    send(exchange, 200, "audio/mpeg", audio);
                    return;
                }
            }
        }
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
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
        send(exchange, 400, "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8093;
        ReadingServer reading = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("Reading service at " + reading.serviceUrl() + ", audio at " + reading.audioUrl());
    }
}
