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
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the servers the app talks to (the update servers, the mini-program catalogue): a
 * small HTTP server on the loopback address, its port from the setting "backend.port" (0: any
 * free one). It keeps the releases, APKs and program opens sent to it and answers from them and
 * from releases.json and miniprograms.json beside it.
 */
public class Backend {
    private final HashMap<String, byte[]> apks = new HashMap<>();
    private final JSONObject catalogue;
    private JSONObject latestApk;
    private final HashMap<String, ArrayList<String>> recent = new HashMap<>();
    private final HttpServer server;
    private final JSONObject releases;

    public Backend() throws IOException, JSONException {
        releases = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend"), "releases.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("backend.port", 0)), 0);
        catalogue = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend"), "miniprograms.json")), StandardCharsets.UTF_8));
        server.createContext("/common/startup_conf", this::startupConf);
        server.createContext("/update", this::update);
        server.createContext("/api", this::miniPrograms);
        server.createContext("/api/apps/", this::appVersion);
        server.createContext("/telegram-android/", this::apkUpdates);
        server.start();
    }

    public String url(String path) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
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

    /** GET /api/apps/NAME/latest: NAME's newest version and where to download it. */
    private void appVersion(HttpExchange exchange) throws IOException {
        String app = exchange.getRequestURI().getPath().split("/")[3];
        JSONObject answer = null;
        synchronized (releases) {
            JSONObject release = releases.optJSONObject(app);
            try {
                if (release != null) answer = new JSONObject().put("version", release.getString("version")).put("download_url", release.getString("url"));
            } catch (JSONException ignored) {
                // no answer
            }
        }
        send(exchange, answer == null ? 404 : 200, answer == null ? "{}" : answer.toString(), "application/json");
    }

    /**
     * POST /telegram-android/publish?package=P&version_code=N&version_name=V&min_sdk=S with an
     * APK as body publishes it; GET latest.json describes the newest one (hash and size from its
     * bytes), GET HASH.apk serves it.
     */
    private void apkUpdates(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/telegram-android/".length());
        synchronized (apks) {
            try {
                if ("publish".equals(name) && "POST".equals(exchange.getRequestMethod())) {
                    byte[] apk = exchange.getRequestBody().readAllBytes();
                    StringBuilder hash = new StringBuilder();
                    for (byte b : MessageDigest.getInstance("SHA-256").digest(apk)) hash.append(String.format(Locale.US, "%02x", b & 0xff));
                    HashMap<String, String> query = new HashMap<>();
                    for (String pair : exchange.getRequestURI().getQuery().split("&")) query.put(pair.split("=")[0], pair.split("=")[1]);
                    apks.put(hash + ".apk", apk);
                    latestApk = new JSONObject().put("schema_version", 1).put("package_name", query.get("package"))
                            .put("version_code", Long.parseLong(query.get("version_code"))).put("version_name", query.get("version_name"))
                            .put("sha256", hash.toString()).put("size_bytes", apk.length).put("min_sdk", Integer.parseInt(query.get("min_sdk")))
                            .put("apk_url", url("/telegram-android/" + hash + ".apk")).put("changelog", "Version " + query.get("version_name"));
                    send(exchange, 200, latestApk.toString(), "application/json");
                } else if ("latest.json".equals(name) && latestApk != null) {
                    send(exchange, 200, latestApk.toString(), "application/json");
                } else if (apks.containsKey(name)) {
                    exchange.sendResponseHeaders(200, apks.get(name).length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(apks.get(name));
                    }
                } else {
                    send(exchange, 404, "{}", "application/json");
                }
            } catch (Exception e) {
                send(exchange, 400, "{}", "application/json");
            }
        }
    }

    /**
     * POST /api?opcode=N with the caller's JSON: 2610281 home (the caller's recent programs, the
     * types, all programs), 2610282 the programs of programTypeId, 2610283 records an open of
     * programId.
     */
    private void miniPrograms(HttpExchange exchange) throws IOException {
        String answer;
        synchronized (recent) {
            try {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String opcode = exchange.getRequestURI().getQuery().replaceFirst("^opcode=", "");
                ArrayList<String> opened = recent.computeIfAbsent(request.optString("userId"), k -> new ArrayList<>());
                JSONArray programs = catalogue.getJSONArray("programs");
                JSONObject reply = new JSONObject().put("code", 0);
                if ("2610281".equals(opcode)) {
                    JSONArray recentPrograms = new JSONArray();
                    for (String id : opened) for (int i = 0; i < programs.length(); i++) if (programs.getJSONObject(i).getString("_id").equals(id)) recentPrograms.put(programs.getJSONObject(i));
                    reply.put("data", new JSONObject().put("recent", recentPrograms).put("types", catalogue.getJSONArray("types")).put("programs", programs));
                } else if ("2610282".equals(opcode)) {
                    JSONArray typed = new JSONArray();
                    for (int i = 0; i < programs.length(); i++) if ("all".equals(request.getString("programTypeId")) || programs.getJSONObject(i).getString("typeId").equals(request.getString("programTypeId"))) typed.put(programs.getJSONObject(i));
                    reply.put("data", typed);
                } else if ("2610283".equals(opcode)) {
                    opened.remove(request.getString("programId"));
                    opened.add(0, request.getString("programId"));
                } else {
                    reply.put("code", 404);
                }
                answer = reply.toString();
            } catch (JSONException e) {
                answer = "{\"code\":400}";
            }
        }
        send(exchange, 200, answer, "application/json");
    }

    private static void send(HttpExchange exchange, int code, String text, String type) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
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
}
