/*
 * Stand-in for the text-to-audio service that the app's online voice uses (AudioRequest POSTs
 * {"audio": "<text>"} to the URL in AppSettings.ttsServiceUrl). It is not a speech engine: for
 * each character of the text it synthesises a short tone, whose pitch follows the character, as a
 * WAV file, and answers {"audioContent":[<base64 WAV>, ...]}, one chunk per character, as the app
 * parses it. A body without text gets {"error": ...}. Tests start it on this machine.
 */
package tts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public final class TextToAudioServer {
    private static final int SAMPLE_RATE = 8000;
    private final HttpServer server;
    /** The texts asked for, in order. */
    public final List<String> requested = Collections.synchronizedList(new ArrayList<>());

    private TextToAudioServer(HttpServer server) {
        this.server = server;
    }

    public static TextToAudioServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        TextToAudioServer tts = new TextToAudioServer(server);
        server.createContext("/", tts::handle);
        server.start();
        return tts;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/synthesize";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject reply = new JsonObject();
        String text = null;
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject() && element.getAsJsonObject().has("audio")) {
                text = element.getAsJsonObject().get("audio").getAsString().trim();
            }
        } catch (RuntimeException ignored) {
            // not JSON: answered below as a body without text
        }
        if (text == null || text.isEmpty()) {
            reply.addProperty("error", "no text to synthesise");
        } else {
            requested.add(text);
            JsonArray chunks = new JsonArray();
            text.codePoints().filter(c -> !Character.isWhitespace(c))
                    .forEach(c -> chunks.add(Base64.getEncoder().encodeToString(tone(c))));
            reply.add("audioContent", chunks);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 0.25 s mono 16-bit WAV tone; its pitch (220 to 660 Hz) follows the code point. */
    static byte[] tone(int codePoint) {
        double frequency = 220 + (codePoint % 45) * 10;
        int samples = SAMPLE_RATE / 4;
        ByteBuffer data = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            data.putShort((short) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * 8000));
        }
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(header.array());
        out.writeBytes(data.array());
        return out.toByteArray();
    }
}
