package com.jallevio.moreapp.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the more-apps server, which can't be had: a small HTTP server on a loopback port that
 * works from the catalog it ships with (moreapps/catalog.json: apps of two developer accounts, and
 * tags). It answers
 * - FILE_NAME?PackageName=&DAId= (the download request of MoreAppDownloadService): All_hotlink (the
 *   catalog apps other than the caller's own package), Accountwise_App (the other apps of the caller's
 *   DAId account) and tags_record (the tags those apps use), with the current counts;
 * - /Web-services/viewupdate.php and /Web-services/Downloadupdate.php?AId=&PackageName=: count a view
 *   or a download for the AId and answer a JSON object (404 for an AId not in the catalog);
 * - /images/...: the placeholder images that the catalog's image paths name;
 * - / : 200, the connectivity check.
 * The app reaches it through MoreAppPrefs: MoreDownloadURL = baseUrl(), MoreFileName = FILE_NAME and
 * the connectivity check URL = baseUrl() + "/".
 */
public final class MoreAppsServer {

    public static final String FILE_NAME = "/Web-services/moreapps.php";

    private final HttpServer http;
    private final JSONArray apps;
    private final JSONArray tags;
    private final Map<String, Integer> views = new HashMap<>();
    private final Map<String, Integer> downloads = new HashMap<>();

    /** Starts on the given loopback port (0: any free port) with the catalog it ships with. */
    public static MoreAppsServer start(int port) throws IOException, JSONException {
        return start(port, new String(read("moreapps/catalog.json"), StandardCharsets.UTF_8));
    }

    /** Starts with the given catalog: {"apps": [...], "tags": [{"TId", "tag_name"}, ...]}. */
    public static MoreAppsServer start(int port, String catalog) throws IOException, JSONException {
        MoreAppsServer server = new MoreAppsServer(port, new JSONObject(catalog));
        server.http.start();
        return server;
    }

    private MoreAppsServer(int port, JSONObject catalog) throws IOException, JSONException {
        apps = catalog.getJSONArray("apps");
        tags = catalog.getJSONArray("tags");
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            views.put(app.getString("AId"), Integer.parseInt(app.getString("Views")));
            downloads.put(app.getString("AId"), Integer.parseInt(app.getString("Downloads")));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** "http://127.0.0.1:port", without a trailing slash (the app appends "/Web-services/..."). */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public synchronized int views(String aid) {
        return views.get(aid);
    }

    public synchronized int downloads(String aid) {
        return downloads.get(aid);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals(FILE_NAME)) {
                send(exchange, 200, "application/json", download(query.get("PackageName"), query.get("DAId")));
            } else if (path.equals("/Web-services/viewupdate.php")) {
                report(exchange, views, "Views", query.get("AId"));
            } else if (path.equals("/Web-services/Downloadupdate.php")) {
                report(exchange, downloads, "Downloads", query.get("AId"));
            } else if (path.startsWith("/images/") && !path.contains("..")
                    && MoreAppsServer.class.getClassLoader().getResource("moreapps" + path) != null) {
                send(exchange, 200, "image/png", read("moreapps" + path));
            } else if (path.equals("/")) {
                send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized byte[] download(String packageName, String daid) throws JSONException {
        JSONArray hot = new JSONArray();
        JSONArray account = new JSONArray();
        Set<String> used = new HashSet<>();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = new JSONObject(apps.getJSONObject(i).toString());
            if (app.getString("PackageName").equals(packageName)) {
                continue;
            }
            app.put("Views", String.valueOf(views.get(app.getString("AId"))));
            app.put("Downloads", String.valueOf(downloads.get(app.getString("AId"))));
            hot.put(app);
            if (app.getString("DAId").equals(daid)) {
                account.put(app);
            }
            for (String tid : app.getString("TId").split(",")) {
                used.add(tid.trim());
            }
        }
        JSONArray usedTags = new JSONArray();
        for (int i = 0; i < tags.length(); i++) {
            if (used.contains(tags.getJSONObject(i).getString("TId"))) {
                usedTags.put(tags.getJSONObject(i));
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("All_hotlink", hot);
        answer.put("Accountwise_App", account);
        answer.put("tags_record", usedTags);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void report(HttpExchange exchange, Map<String, Integer> counts, String name, String aid)
            throws IOException, JSONException {
        JSONObject answer = new JSONObject();
        int status;
        synchronized (this) {
            if (aid != null && counts.containsKey(aid)) {
                counts.put(aid, counts.get(aid) + 1);
                answer.put("status", "1").put("AId", aid).put(name, String.valueOf(counts.get(aid)));
                status = 200;
            } else {
                answer.put("status", "0").put("message", "Unknown AId");
                status = 404;
            }
        }
        send(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(String resource) throws IOException {
        try (InputStream in = MoreAppsServer.class.getClassLoader().getResourceAsStream(resource)) {
            return in.readAllBytes();
        }
    }
}
