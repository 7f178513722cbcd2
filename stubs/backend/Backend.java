package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the servers the app talks to (the update server the hlibs library asks): a small
 * HTTP server on the loopback address, its port from the setting "backend.port" (0: any free
 * one). It keeps the releases that are published to it and answers from them and from
 * releases.json beside it.
 */
public class Backend {
    private final HttpServer server;
    private final JSONObject releases;

    public Backend() throws IOException, JSONException {
        releases = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend"), "releases.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("backend.port", 0)), 0);
        server.createContext("/common/startup_conf", this::startupConf);
        server.createContext("/translate/texts", this::translateTexts);
        server.createContext("/update", this::update);
        server.start();
    }

    /** POST /common/startup_conf {appid}: the app config of startup_conf.json for that app id. */
    private void startupConf(HttpExchange exchange) throws IOException {
        String answer;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend"), "startup_conf.json")), StandardCharsets.UTF_8));
            config.getJSONObject("baseConf").put("appid", request.getInt("appid"));
            answer = config.toString();
        } catch (JSONException e) {
            answer = null;
        }
        send(exchange, answer);
    }

    private static void send(HttpExchange exchange, String answer) throws IOException {
        byte[] body = (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 400 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public String url(String path) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * POST /translate/texts?to=L [texts]: each text with its words looked up in translations.json
     * for language L (case kept for the first letter; unknown words stay as they are).
     */
    private void translateTexts(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String to = query == null ? "" : query.replaceFirst("^to=", "");
        String answer;
        try {
            JSONObject all = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend"), "translations.json")), StandardCharsets.UTF_8));
            JSONObject words = all.optJSONObject(to);
            if (words == null) {
                answer = null;
            } else {
                org.json.JSONArray texts = new org.json.JSONArray(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                org.json.JSONArray out = new org.json.JSONArray();
                for (int i = 0; i < texts.length(); i++) {
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\p{L}+").matcher(texts.getString(i));
                    StringBuffer sb = new StringBuffer();
                    while (m.find()) {
                        String word = m.group();
                        String found = words.optString(word.toLowerCase(), word);
                        if (!found.equals(word) && Character.isUpperCase(word.charAt(0))) {
                            found = Character.toUpperCase(found.charAt(0)) + found.substring(1);
                        }
                        m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(found));
                    }
                    m.appendTail(sb);
                    out.put(sb.toString());
                }
                answer = out.toString();
            }
        } catch (JSONException e) {
            answer = null;
        }
        send(exchange, answer);
    }

    /** GET /update?package=P: P's newest release; POST: publishes one. */
    private void update(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String app = query == null ? "" : query.replaceFirst("^package=", "");
        String answer;
        synchronized (releases) {
            try {
                if ("POST".equals(exchange.getRequestMethod())) {
                    releases.put(app, new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                }
                answer = releases.has(app) ? releases.getJSONObject(app).toString() : null;
            } catch (JSONException e) {
                answer = null;
            }
        }
        byte[] body = (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
