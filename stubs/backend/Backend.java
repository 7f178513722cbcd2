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
    /** The log collection asked of the user ({collectLogSt, collectLogEt, withTgLog}), answered in the profile; null: none. */
    public JSONObject logInfo;
    private final HttpServer server;
    /** Uploaded files by object key. */
    public final HashMap<String, byte[]> uploads = new HashMap<>();
    private final JSONObject releases;

    public Backend() throws IOException, JSONException {
        releases = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend"), "releases.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("backend.port", 0)), 0);
        catalogue = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend"), "miniprograms.json")), StandardCharsets.UTF_8));
        server.createContext("/common/startup_conf", this::startupConf);
        server.createContext("/update", this::update);
        server.createContext("/ai/correct", this::aiCorrect);
        server.createContext("/ai/verify_key", this::aiVerifyKey);
        server.createContext("/bundle/create", e -> label(e, this::createBundle));
        server.createContext("/bundle/get", e -> label(e, this::getBundles));
        server.createContext("/bundle/modify", e -> label(e, this::modifyBundles));
        server.createContext("/bundle/unit_add", e -> label(e, this::addUnit));
        server.createContext("/bundle/units_remove", e -> label(e, this::removeUnits));
        server.createContext("/bundle/units_update", e -> label(e, this::updateUnits));
        server.createContext("/common/unit_info", e -> label(e, this::unitInfo));
        server.createContext("/user/get_banned_units", e -> label(e, r -> bannedList()));
        server.createContext("/user/profile", this::profile);
        server.createContext("/user/set_ban_unit", e -> label(e, this::ban));
        server.createContext("/user/set_unit_remark", e -> label(e, this::remark));
        server.createContext("/user/unset_ban_unit", e -> label(e, this::unban));
        server.createContext("/translate/texts", this::translateTexts);
        server.createContext("/upload", this::upload);
        server.createContext("/disk/add_file", e -> label(e, this::addFiles));
        server.createContext("/disk/add_share_folder", e -> label(e, this::addShareFolder));
        server.createContext("/disk/share_folder", e -> label(e, this::shareFolder));
        server.createContext("/api", this::miniPrograms);
        server.createContext("/api/apps/", this::appVersion);
        server.createContext("/telegram-android/", this::apkUpdates);
        server.createContext("/explore/detail", e -> explore(e, this::exploreDetail));
        server.createContext("/explore/search", e -> explore(e, this::exploreSearch));
        server.createContext("/video/recommend", e -> explore(e, r -> videoRecommend()));
        server.createContext("/video/like", e -> explore(e, this::likeVideo));
        server.createContext("/video/cancel_like", e -> explore(e, this::cancelLikeVideo));
        server.createContext("/shield/get_plans", this::shield);
        server.createContext("/shield/update_change", this::shield);
        server.createContext("/video/like_list", e -> explore(e, this::likeVideoList));
        server.createContext("/bot/auth", e -> label(e, this::botAuth));
        server.createContext("/ai/voice2text", this::voice2Text);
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
    /** Labels (bundles) and labelled units, bans and remarks, as clients sent them. */
    private final org.json.JSONArray bundles = new org.json.JSONArray();
    private final org.json.JSONArray units = new org.json.JSONArray();
    private final org.json.JSONArray bans = new org.json.JSONArray();
    private final org.json.JSONArray remarks = new org.json.JSONArray();

    private interface LabelCall {
        JSONObject answer(JSONObject request) throws JSONException;
    }

    /** Runs one label, ban or remark request on the kept state. */
    private void label(HttpExchange exchange, LabelCall call) throws IOException {
        String answer;
        synchronized (bundles) {
            try {
                answer = call.answer(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))).toString();
            } catch (JSONException e) {
                answer = null;
            }
        }
        send(exchange, answer);
    }

    /** POST /bundle/unit_add {bundleType, unit}: the unit filed under its label (with the label's name). */
    private JSONObject addUnit(JSONObject request) throws JSONException {
        JSONObject unit = request.getJSONObject("unit");
        unit.put("bundleType", request.getInt("bundleType"));
        JSONObject bundle = find(bundles, "id", unit.optLong("bundleId"));
        if (bundle != null) {
            unit.put("bundleName", bundle.getString("name"));
        }
        remove(units, "id", unit.getLong("id"));
        units.put(unit);
        return new JSONObject().put("unit", unit);
    }

    /** POST /user/set_ban_unit {banType, unit}: the unit banned; answers every ban list. */
    private JSONObject ban(JSONObject request) throws JSONException {
        JSONObject unit = request.getJSONObject("unit").put("banType", request.getInt("banType"));
        unban(new JSONObject().put("banType", request.getInt("banType")).put("unitId", unit.getLong("id")));
        bans.put(unit);
        return bannedList();
    }

    /** The ban lists, one per ban type: {bannedList: [{banType, bannedUnitList}]}. */
    private JSONObject bannedList() throws JSONException {
        java.util.TreeMap<Integer, org.json.JSONArray> byType = new java.util.TreeMap<>();
        for (int i = 0; i < bans.length(); i++) {
            byType.computeIfAbsent(bans.getJSONObject(i).getInt("banType"), t -> new org.json.JSONArray()).put(bans.getJSONObject(i));
        }
        org.json.JSONArray list = new org.json.JSONArray();
        for (java.util.Map.Entry<Integer, org.json.JSONArray> type : byType.entrySet()) {
            list.put(new JSONObject().put("banType", type.getKey()).put("bannedUnitList", type.getValue()));
        }
        return new JSONObject().put("bannedList", list);
    }

    /** POST /bundle/create {bundleType, name}: a new label after the others of its type. */
    /** My-disk folders by id: the files added to each; shared ones also in sharedFolders. */
    private final JSONObject diskFolders = new JSONObject();
    private final java.util.HashSet<String> sharedFolders = new java.util.HashSet<>();

    private JSONObject addFiles(JSONObject request) throws JSONException {
        JSONArray files = diskFolders.optJSONArray(request.getString("folderId"));
        if (files == null) diskFolders.put(request.getString("folderId"), files = new JSONArray());
        JSONArray added = request.getJSONArray("files");
        for (int i = 0; i < added.length(); i++) files.put(added.get(i));
        return new JSONObject().put("success", true);
    }

    /** Adding a folder someone shared: it must have been shared first. */
    private JSONObject addShareFolder(JSONObject request) throws JSONException {
        return new JSONObject().put("success", sharedFolders.contains(request.getString("folderId")));
    }

    private JSONObject shareFolder(JSONObject request) throws JSONException {
        String folderId = request.getString("folderId");
        sharedFolders.add(folderId);
        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/disk/shared/" + folderId;
        int count = diskFolders.optJSONArray(folderId) != null ? diskFolders.getJSONArray(folderId).length() : 0;
        return new JSONObject().put("shareUrl", url).put("content", "A folder with " + count + " files: " + url);
    }

    private JSONObject createBundle(JSONObject request) throws JSONException {
        int id = 1;
        for (int i = 0; i < bundles.length(); i++) {
            id = Math.max(id, bundles.getJSONObject(i).getInt("id") + 1);
        }
        bundles.put(new JSONObject().put("bundleType", request.getInt("bundleType")).put("id", id)
                .put("idx", ofType(bundles, request.getInt("bundleType")).length()).put("name", request.getString("name")).put("isDefault", false));
        return new JSONObject().put("bundleId", id).put("bundleType", request.getInt("bundleType"));
    }

    private static JSONObject find(org.json.JSONArray list, String key, long value) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optLong(key) == value) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** POST /bundle/get {bundleType, withUnit}: the labels of that type, and their units if asked. */
    private JSONObject getBundles(JSONObject request) throws JSONException {
        JSONObject answer = new JSONObject().put("bundleList", ofType(bundles, request.getInt("bundleType")));
        return request.optBoolean("withUnit") ? answer.put("unitList", ofType(units, request.getInt("bundleType"))) : answer;
    }

    /** POST /bundle/modify {bundleType, bundleList}: the labels' new names and order. */
    private JSONObject modifyBundles(JSONObject request) throws JSONException {
        org.json.JSONArray changed = request.getJSONArray("bundleList");
        for (int i = 0; i < changed.length(); i++) {
            JSONObject bundle = find(bundles, "id", changed.getJSONObject(i).getLong("id"));
            if (bundle != null) {
                bundle.put("idx", changed.getJSONObject(i).getInt("idx")).put("name", changed.getJSONObject(i).getString("name"));
            }
        }
        return new JSONObject().put("bundleList", ofType(bundles, request.getInt("bundleType")));
    }

    private static org.json.JSONArray ofType(org.json.JSONArray list, int bundleType) throws JSONException {
        org.json.JSONArray found = new org.json.JSONArray();
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getInt("bundleType") == bundleType) {
                found.put(list.getJSONObject(i));
            }
        }
        return found;
    }

    /** POST /user/set_unit_remark {remarkInfo}: the unit's remark name kept. */
    private JSONObject remark(JSONObject request) throws JSONException {
        JSONObject remark = request.getJSONObject("remarkInfo");
        remove(remarks, "id", remark.getLong("id"));
        remarks.put(remark);
        return new JSONObject().put("success", true);
    }

    private static boolean remove(org.json.JSONArray list, String key, long value) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optLong(key) == value) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    /** POST /user/profile (no body): the user's config from what clients sent: ban lists, remarks and the log collection asked for. */
    private void profile(HttpExchange exchange) throws IOException {
        String answer;
        synchronized (bundles) {
            try {
                answer = new JSONObject().put("bannedInfo", bannedList()).put("remarkInfo", new JSONObject().put("remarkInfoList", remarks)).put("logInfo", logInfo).toString();
            } catch (JSONException e) {
                answer = null;
            }
        }
        send(exchange, answer);
    }

    /**
     * POST /upload?userId=U&name=N&resource=R&bucket=B&force=F with the file as body: kept under the
     * object key B/U/N, which it answers; a log ends the log collection asked for.
     */
    private void upload(HttpExchange exchange) throws IOException {
        HashMap<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getQuery().split("&")) query.put(pair.split("=", 2)[0], pair.split("=", 2)[1]);
        String key = query.get("bucket") + "/" + query.get("userId") + "/" + query.get("name");
        byte[] file = exchange.getRequestBody().readAllBytes();
        synchronized (bundles) {
            uploads.put(key, file);
            if ("log".equals(query.get("resource"))) logInfo = null;
        }
        try {
            send(exchange, new JSONObject().put("objectKey", key).toString());
        } catch (JSONException e) {
            send(exchange, null);
        }
    }

    /** POST /bundle/units_remove {bundleType, unitIds}: those units taken off their labels. */
    private JSONObject removeUnits(JSONObject request) throws JSONException {
        org.json.JSONArray ids = request.getJSONArray("unitIds");
        boolean removed = false;
        for (int i = 0; i < ids.length(); i++) {
            removed |= remove(units, "id", ids.getLong(i));
        }
        return new JSONObject().put("success", removed);
    }

    /** POST /common/unit_info {unitId}: the unit's label, its bans and its remark. */
    private JSONObject unitInfo(JSONObject request) throws JSONException {
        long id = request.getLong("unitId");
        JSONObject unit = find(units, "id", id);
        JSONObject remark = find(remarks, "id", id);
        org.json.JSONArray banned = new org.json.JSONArray();
        for (int i = 0; i < bans.length(); i++) {
            if (bans.getJSONObject(i).getLong("id") == id) {
                banned.put(new JSONObject().put("banType", bans.getJSONObject(i).getInt("banType")).put("bannedUnitList", new org.json.JSONArray().put(bans.getJSONObject(i))));
            }
        }
        return new JSONObject().put("bundleUnitInfo", unit == null ? new JSONObject().put("id", id) : unit)
                .put("bannedInfo", banned).put("remarkInfo", remark == null ? new JSONObject() : remark);
    }

    /** POST /user/unset_ban_unit {banType, unitId}: the ban lifted; answers every ban list. */
    private JSONObject unban(JSONObject request) throws JSONException {
        for (int i = 0; i < bans.length(); i++) {
            if (bans.getJSONObject(i).getLong("id") == request.getLong("unitId") && bans.getJSONObject(i).getInt("banType") == request.getInt("banType")) {
                bans.remove(i);
                break;
            }
        }
        return bannedList();
    }

    /** POST /bundle/units_update {units}: each unit filed under the label it now names. */
    private JSONObject updateUnits(JSONObject request) throws JSONException {
        org.json.JSONArray changed = request.getJSONArray("units");
        for (int i = 0; i < changed.length(); i++) {
            addUnit(new JSONObject().put("bundleType", changed.getJSONObject(i).getInt("bundleType")).put("unit", changed.getJSONObject(i)));
        }
        return new JSONObject().put("success", true);
    }

    /**
     * POST /ai/correct {translatorId, from, to, flag, texts}: each text translated word by word
     * into "to" (as /translate/texts) and corrected: runs of spaces made one, each sentence begun
     * with a capital letter.
     */
    private void aiCorrect(HttpExchange exchange) throws IOException {
        String answer;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject words = dictionary(request.optString("to"));
            org.json.JSONArray texts = request.getJSONArray("texts");
            org.json.JSONArray out = new org.json.JSONArray();
            for (int i = 0; words != null && i < texts.length(); i++) {
                String text = translateWords(texts.getString(i), words).replaceAll(" {2,}", " ").trim();
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("(^|[.!?]\\s+)(\\p{Ll})").matcher(text);
                StringBuffer sb = new StringBuffer();
                while (m.find()) {
                    m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(m.group(1) + m.group(2).toUpperCase()));
                }
                m.appendTail(sb);
                out.put(sb.toString());
            }
            answer = words == null ? null : new JSONObject().put("texts", out).toString();
        } catch (JSONException e) {
            answer = null;
        }
        send(exchange, answer);
    }

    /**
     * POST /ai/verify_key {aiType, apiKey, needToken}: a key of 16 or more letters, digits, "-"
     * or "_" works; its token (if asked) is derived from the provider and the key.
     */
    private void aiVerifyKey(HttpExchange exchange) throws IOException {
        String answer;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            boolean valid = request.getString("apiKey").matches("[A-Za-z0-9_-]{16,}");
            JSONObject result = new JSONObject().put("isSuccess", valid);
            if (valid && request.optBoolean("needToken")) {
                byte[] hash = java.security.MessageDigest.getInstance("SHA-256").digest((request.getInt("aiType") + ":" + request.getString("apiKey")).getBytes(StandardCharsets.UTF_8));
                result.put("token", String.format("%064x", new java.math.BigInteger(1, hash)).substring(0, 32));
            }
            answer = result.toString();
        } catch (JSONException | java.security.NoSuchAlgorithmException e) {
            answer = null;
        }
        send(exchange, answer);
    }

    /** The words of translations.json for that language, or null if it has none. */
    private static JSONObject dictionary(String language) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend"), "translations.json")), StandardCharsets.UTF_8)).optJSONObject(language);
    }

    /**
     * POST /translate/texts?to=L [texts]: each text with its words looked up in translations.json
     * for language L (case kept for the first letter; unknown words stay as they are).
     */
    private void translateTexts(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String answer;
        try {
            JSONObject words = dictionary(query == null ? "" : query.replaceFirst("^to=", ""));
            org.json.JSONArray texts = new org.json.JSONArray(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            org.json.JSONArray out = new org.json.JSONArray();
            for (int i = 0; words != null && i < texts.length(); i++) {
                out.put(translateWords(texts.getString(i), words));
            }
            answer = words == null ? null : out.toString();
        } catch (JSONException e) {
            answer = null;
        }
        send(exchange, answer);
    }

    private static String translateWords(String text, JSONObject words) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\p{L}+").matcher(text);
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
        return sb.toString();
    }

    private interface ExploreCall {
        JSONObject answer(JSONObject request) throws JSONException, IOException;
    }

    /** Liked videos as clients sent them, by file id. */
    private final java.util.LinkedHashMap<String, JSONObject> likedVideos = new java.util.LinkedHashMap<>();

    /** Answers an explore or video call from the request and the sessions of explore.json. */
    private void explore(HttpExchange exchange, ExploreCall call) throws IOException {
        String answer;
        synchronized (likedVideos) {
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = call.answer(new JSONObject(body.isEmpty() ? "{}" : body)).toString();
            } catch (JSONException | IOException e) {
                answer = null;
            }
        }
        send(exchange, answer);
    }

    private static JSONArray exploreSessions() throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend"), "explore.json")), StandardCharsets.UTF_8)).getJSONArray("sessions");
    }

    /** A page of a match list: {sessions, next, hasMore}. */
    private static JSONObject page(java.util.List<JSONObject> matches, JSONObject request) throws JSONException {
        int offset = request.optInt("offset", 0);
        int end = Math.min(matches.size(), offset + request.optInt("limit", 20));
        JSONArray sessions = new JSONArray();
        for (int i = offset; i < end; i++) {
            sessions.put(matches.get(i));
        }
        return new JSONObject().put("sessions", sessions).put("next", Math.max(end, offset)).put("hasMore", end < matches.size());
    }

    /** POST /explore/detail {category, filter, offset, limit}: the category's sessions whose tags take every filter key. */
    private JSONObject exploreDetail(JSONObject request) throws IOException, JSONException {
        JSONArray all = exploreSessions();
        JSONObject filter = request.optJSONObject("filter");
        java.util.List<JSONObject> matches = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject session = all.getJSONObject(i);
            boolean match = session.getString("category").equals(request.optString("category"));
            for (String key : filter == null ? java.util.Collections.<String>emptySet() : filter.keySet()) {
                JSONArray accepted = filter.getJSONArray(key);
                boolean any = accepted.length() == 0;
                JSONArray tags = session.getJSONArray("tags");
                for (int j = 0; j < accepted.length(); j++) {
                    for (int k = 0; k < tags.length(); k++) {
                        any |= tags.getString(k).equals(accepted.getString(j));
                    }
                }
                match &= any;
            }
            if (match) {
                matches.add(session);
            }
        }
        return page(matches, request);
    }

    /** POST /explore/search {query, category, verified, offset, limit}: matching sessions, grouped by category. */
    private JSONObject exploreSearch(JSONObject request) throws IOException, JSONException {
        JSONArray all = exploreSessions();
        String query = request.optString("query").toLowerCase(Locale.ROOT);
        String category = request.optString("category");
        java.util.List<JSONObject> matches = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject session = all.getJSONObject(i);
            String text = (session.getString("name") + " " + session.getString("desc") + " " + session.getJSONArray("tags").join(" ")).toLowerCase(Locale.ROOT);
            if (text.contains(query) && (category.isEmpty() || category.equals(session.getString("category")))
                    && (!request.optBoolean("verified") || session.getBoolean("verified"))) {
                matches.add(session);
            }
        }
        JSONObject answer = page(matches, request);
        java.util.LinkedHashMap<String, JSONArray> groups = new java.util.LinkedHashMap<>();
        JSONArray sessions = answer.getJSONArray("sessions");
        for (int i = 0; i < sessions.length(); i++) {
            groups.computeIfAbsent(sessions.getJSONObject(i).getString("category"), c -> new JSONArray()).put(sessions.getJSONObject(i));
        }
        JSONArray grouped = new JSONArray();
        for (java.util.Map.Entry<String, JSONArray> group : groups.entrySet()) {
            grouped.put(new JSONObject().put("category", group.getKey()).put("sessionList", group.getValue()));
        }
        return answer.put("sessions", grouped);
    }

    /** POST /video/recommend: the sessions grouped by their first tag, none selected yet. */
    private JSONObject videoRecommend() throws IOException, JSONException {
        JSONArray all = exploreSessions();
        java.util.LinkedHashMap<String, JSONArray> groups = new java.util.LinkedHashMap<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject session = new JSONObject(all.getJSONObject(i).toString()).put("select", false);
            groups.computeIfAbsent(session.getJSONArray("tags").optString(0, session.getString("category")), t -> new JSONArray()).put(session);
        }
        JSONArray tagGroup = new JSONArray();
        for (java.util.Map.Entry<String, JSONArray> group : groups.entrySet()) {
            tagGroup.put(new JSONObject().put("Tag", group.getKey()).put("sessionList", group.getValue()));
        }
        return new JSONObject().put("tagGroup", tagGroup);
    }

    /** Ids handed to liked files that bring none; never reused. */
    private int likedVideoIds;

    /** POST /video/like {file}: keeps the file; its id is the file's own (documentId) or the next number. */
    private JSONObject likeVideo(JSONObject request) throws JSONException {
        JSONObject file = request.getJSONObject("file");
        String fid = file.has("documentId") ? String.valueOf(file.get("documentId")) : String.valueOf(++likedVideoIds);
        likedVideos.put(fid, file);
        return new JSONObject().put("fid", fid).put("success", true);
    }

    /** POST /video/cancel_like {fileId}: forgets the liked file; success only if it was kept. */
    private JSONObject cancelLikeVideo(JSONObject request) throws JSONException {
        return new JSONObject().put("success", likedVideos.remove(request.optString("fileId")) != null);
    }

    /** The masked-word plans, first read from shield.json beside this file. */
    private JSONArray shieldPlans;

    /** POST /shield/get_plans: the plans; POST /shield/update_change {idx, status}: plan idx switched on (1) or off, then the plans. */
    private void shield(HttpExchange exchange) throws IOException {
        String answer;
        synchronized (bundles) {
            try {
                if (shieldPlans == null) {
                    shieldPlans = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend"), "shield.json")), StandardCharsets.UTF_8)).getJSONArray("plans");
                }
                if (exchange.getRequestURI().getPath().endsWith("/update_change")) {
                    JSONObject change = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    shieldPlans.getJSONObject(change.getInt("idx")).put("switchOn", change.optInt("status") == 1);
                }
                answer = new JSONObject().put("plans", shieldPlans).toString();
            } catch (JSONException e) {
                answer = null;
            }
        }
        send(exchange, answer);
    }

    /**
     * POST /bot/auth {init_data, bot_id}: the web app's launch data (user, bot) answered with the
     * user, the bot and a token "header.payload.signature" whose payload carries both ids and exp,
     * the token's lifetime in seconds (7 days).
     */
    private JSONObject botAuth(JSONObject request) throws JSONException {
        android.net.Uri data = android.net.Uri.parse("?" + request.getString("init_data"));
        JSONObject user = new JSONObject(String.valueOf(data.getQueryParameter("user")));
        JSONObject bot = new JSONObject(String.valueOf(data.getQueryParameter("bot")));
        if (bot.getLong("id") != request.getLong("bot_id")) throw new JSONException("bot_id does not match the launch data");
        String payload = new JSONObject().put("user_id", user.getLong("id")).put("bot_id", bot.getLong("id")).put("exp", 604800).toString();
        String token = java.util.Base64.getEncoder().encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + java.util.Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "."
                + Integer.toHexString((payload + request.getString("init_data")).hashCode());
        return new JSONObject().put("token", token).put("user", user).put("bot", bot);
    }

    /** POST /video/like_list {offset, limit}: a page of the liked files, each with its id as fid: {files, hasMore}. */
    private JSONObject likeVideoList(JSONObject request) throws JSONException {
        java.util.List<java.util.Map.Entry<String, JSONObject>> liked = new ArrayList<>(likedVideos.entrySet());
        int offset = request.optInt("offset", 0);
        int end = Math.min(liked.size(), offset + request.optInt("limit", 20));
        JSONArray files = new JSONArray();
        for (int i = offset; i < end; i++) {
            files.put(new JSONObject(liked.get(i).getValue().toString()).put("fid", liked.get(i).getKey()));
        }
        return new JSONObject().put("files", files).put("hasMore", end < liked.size());
    }

    /**
     * POST /ai/voice2text {url}: the text heard in the audio uploaded under the object key url
     * (computed from its bytes as the speech stand-in does): {content}; 404 for no such upload.
     */
    private void voice2Text(HttpExchange exchange) throws IOException {
        String answer;
        try {
            byte[] audio;
            synchronized (bundles) {
                audio = uploads.get(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getString("url"));
            }
            answer = audio == null ? null : new JSONObject().put("content", speech.SpeechServer.text("voice", audio)).toString();
        } catch (JSONException e) {
            answer = null;
        }
        send(exchange, answer == null ? 404 : 200, answer == null ? "{}" : answer, "application/json");
    }
}
