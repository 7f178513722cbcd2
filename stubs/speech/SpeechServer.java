package speech;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the speech-to-text services (AssemblyAI, Gemini, HuggingFace inference) on the
 * loopback address. Each answers with a text computed from the audio bytes it receives; empty
 * audio gets a 400.
 */
public final class SpeechServer {

    private final HttpServer server;
    private final List<byte[]> uploads = new CopyOnWriteArrayList<>();
    private final List<String> transcripts = new CopyOnWriteArrayList<>();
    /** Requests served, as "METHOD path". */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public SpeechServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        context("/v2/upload", ex -> {
            byte[] audio = read(ex);
            if (audio.length == 0) { answer(ex, 400, new JSONObject().put("error", "no audio")); return; }
            uploads.add(audio);
            answer(ex, 200, new JSONObject().put("upload_url", url() + "/v2/upload/" + (uploads.size() - 1)));
        });
        context("/v2/transcript", ex -> {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/v2/transcript")) {
                String audioUrl = new JSONObject(new String(read(ex), StandardCharsets.UTF_8)).getString("audio_url");
                transcripts.add(text("assemblyai", uploads.get(Integer.parseInt(audioUrl.substring(audioUrl.lastIndexOf('/') + 1)))));
                answer(ex, 200, new JSONObject().put("id", String.valueOf(transcripts.size() - 1)).put("status", "queued"));
            } else {
                read(ex);
                String text = transcripts.get(Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
                answer(ex, 200, new JSONObject().put("status", "completed").put("text", text));
            }
        });
        context("/v1beta/models/", ex -> {
            JSONObject body = new JSONObject(new String(read(ex), StandardCharsets.UTF_8));
            JSONArray parts = body.getJSONArray("contents").getJSONObject(0).getJSONArray("parts");
            byte[] audio = new byte[0];
            for (int i = 0; i < parts.length(); i++) {
                JSONObject inline = parts.getJSONObject(i).optJSONObject("inline_data");
                if (inline != null) audio = Base64.getDecoder().decode(inline.getString("data"));
            }
            if (audio.length == 0) { answer(ex, 400, new JSONObject().put("error", "no audio")); return; }
            JSONObject part = new JSONObject().put("text", text("gemini", audio));
            JSONObject content = new JSONObject().put("parts", new JSONArray().put(part));
            answer(ex, 200, new JSONObject().put("candidates", new JSONArray().put(new JSONObject().put("content", content))));
        });
        context("/models/", ex -> {
            byte[] audio = read(ex);
            if (audio.length == 0) { answer(ex, 400, new JSONObject().put("error", "no audio")); return; }
            answer(ex, 200, new JSONObject().put("text", text("huggingface", audio)));
        });
        server.start();
    }

    private interface Handler {
        void handle(HttpExchange ex) throws Exception;
    }

    private void context(String path, Handler handler) {
        server.createContext(path, ex -> {
            try {
                handler.handle(ex);
            } catch (Exception e) {
                answer(ex, 500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
            }
        });
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The text a service "hears" in the audio: its size, a duration at 16 kbit/s and a checksum. */
    public static String text(String service, byte[] audio) {
        CRC32 crc = new CRC32();
        crc.update(audio);
        return service + ": " + audio.length + " bytes, about " + Math.max(1, Math.round(audio.length / 2000f)) + " s, crc " + Long.toHexString(crc.getValue());
    }

    private byte[] read(HttpExchange ex) throws IOException {
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
        return ex.getRequestBody().readAllBytes();
    }

    private static void answer(HttpExchange ex, int code, Object json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
