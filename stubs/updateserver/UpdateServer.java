/*
 * Stand-in for the update server (not reachable here): a small HTTP server on 127.0.0.1 that
 * answers the app's API (unnamed.UpdaterApi) from a catalogue of apps and their APK files.
 * Every answer is computed from the catalogue and the request: which of the packages sent have
 * a newer version, the offer for one app or one directed version, the allowed callers, the APK
 * bytes (with Content-Length and Range), and the remote configuration items.
 */
package updateserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UpdateServer implements AutoCloseable {
    /** One version of an app the server offers. */
    public static final class Release {
        public final String pkgName;
        public final String appName;
        public final long versionCode;
        public final String versionName;
        public final String desc;
        public final byte[] apk;
        public boolean forced;
        /** The SHA-256 the offer names; null names the file's real one. */
        public String sha256;

        public Release(String pkgName, String appName, long versionCode, String versionName, String desc, byte[] apk) {
            this.pkgName = pkgName;
            this.appName = appName;
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.desc = desc;
            this.apk = apk;
        }

        String fileName() {
            return pkgName + "-" + versionCode + ".apk";
        }
    }

    /** A caller the server allows: whether its signature is checked, the certificate digests it accepts, its public keys. */
    public static final class Caller {
        public final String pkgName;
        public final boolean needCheckSign;
        public final List<String> signs;
        public final List<String> pubkeys;

        public Caller(String pkgName, boolean needCheckSign, List<String> signs, List<String> pubkeys) {
            this.pkgName = pkgName;
            this.needCheckSign = needCheckSign;
            this.signs = signs;
            this.pubkeys = pubkeys;
        }
    }

    private final HttpServer server;
    private final List<Release> catalogue = new CopyOnWriteArrayList<>();
    private final List<Caller> callers = new CopyOnWriteArrayList<>();
    private final Map<String, String> config = new LinkedHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile int failWith;
    private volatile long chunkDelayMillis;
    private final ExecutorService workers = Executors.newCachedThreadPool();

    public UpdateServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(workers);
        server.start();
    }

    /** The base URL the app's route setting points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public UpdateServer add(Release release) {
        catalogue.add(release);
        return this;
    }

    public UpdateServer allowCaller(String pkgName) {
        return allowCaller(new Caller(pkgName, false, List.of(), List.of()));
    }

    /** Allows a caller; a second call for the same package replaces its entry. */
    public UpdateServer allowCaller(Caller caller) {
        callers.removeIf(known -> known.pkgName.equals(caller.pkgName));
        callers.add(caller);
        return this;
    }

    public UpdateServer putConfig(String key, String value) {
        config.put(key, value);
        return this;
    }

    /** Answers every API call with this HTTP status from now on (0 to answer normally). */
    public void failWith(int httpStatus) {
        failWith = httpStatus;
    }

    /** APK bodies go out 256 bytes at a time with this pause between pieces (0: at once). */
    public void slowDown(long millisPerChunk) {
        chunkDelayMillis = millisPerChunk;
    }

    /** The bodies of the requests received, "METHOD path body". */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    @Override
    public void close() {
        server.stop(0);
        workers.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        requests.add(exchange.getRequestMethod() + " " + path + " " + body);
        try {
            if (path.startsWith("/apk/")) {
                serveApk(exchange, path.substring("/apk/".length()));
                return;
            }
            if (failWith != 0) {
                send(exchange, failWith, "{\"code\":\"" + failWith + "\",\"message\":\"server error\"}");
                return;
            }
            switch (path) {
                case "/updater/v1/prepare-list":
                    send(exchange, 200, ok(prepareList()));
                    break;
                case "/updater/v1/update-list":
                    send(exchange, 200, ok(updateList(JsonParser.parseString(body).getAsJsonObject())));
                    break;
                case "/updater/v1/targeted-app":
                    send(exchange, 200, ok(targetedApp(JsonParser.parseString(body).getAsJsonObject())));
                    break;
                case "/updater/v1/callers":
                    send(exchange, 200, ok(callerList()));
                    break;
                case "/remoteconfig/v1/config":
                    send(exchange, 200, remoteConfig());
                    break;
                default:
                    send(exchange, 404, "{\"code\":\"404\",\"message\":\"no such path\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"code\":\"400\",\"message\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    private static String ok(JsonElement data) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", "0");
        rsp.addProperty("message", "success");
        rsp.add("data", data);
        return rsp.toString();
    }

    /** The newest release of each app. */
    private List<Release> newest() {
        Map<String, Release> latest = new LinkedHashMap<>();
        for (Release r : catalogue) {
            Release known = latest.get(r.pkgName);
            if (known == null || r.versionCode > known.versionCode) {
                latest.put(r.pkgName, r);
            }
        }
        return new ArrayList<>(latest.values());
    }

    private JsonArray prepareList() {
        JsonArray list = new JsonArray();
        for (Release r : newest()) {
            JsonObject item = new JsonObject();
            item.addProperty("pkgName", r.pkgName);
            item.addProperty("appName", r.appName);
            item.addProperty("versionCode", String.valueOf(r.versionCode));
            item.addProperty("versionName", r.versionName);
            list.add(item);
        }
        return list;
    }

    private JsonArray updateList(JsonObject request) {
        JsonArray result = new JsonArray();
        JsonArray params = request.has("paramList") ? request.getAsJsonArray("paramList") : new JsonArray();
        for (JsonElement element : params) {
            JsonObject param = element.getAsJsonObject();
            String pkg = param.get("packageName").getAsString();
            long installed = Long.parseLong(param.get("versionCode").getAsString());
            for (Release r : newest()) {
                if (r.pkgName.equals(pkg) && r.versionCode > installed) {
                    result.add(offer(r));
                }
            }
        }
        return result;
    }

    private JsonElement targetedApp(JsonObject request) {
        String pkg = request.get("packageName").getAsString();
        String directed = request.has("versionCode") && !request.get("versionCode").isJsonNull()
                ? request.get("versionCode").getAsString() : null;
        long local = request.has("localVersionCode") && !request.get("localVersionCode").isJsonNull()
                ? Long.parseLong(request.get("localVersionCode").getAsString()) : -1L;
        Release chosen = null;
        for (Release r : directed == null ? newest() : catalogue) {
            if (r.pkgName.equals(pkg) && (directed == null || String.valueOf(r.versionCode).equals(directed))) {
                chosen = r;
            }
        }
        if (chosen == null || (directed == null && chosen.versionCode <= local)) {
            return null;
        }
        return offer(chosen);
    }

    private JsonObject offer(Release r) {
        JsonObject item = new JsonObject();
        item.addProperty("pkgName", r.pkgName);
        item.addProperty("appName", r.appName);
        item.addProperty("versionCode", String.valueOf(r.versionCode));
        item.addProperty("versionName", r.versionName);
        item.addProperty("apkSize", r.apk.length);
        item.addProperty("apkName", r.fileName());
        item.addProperty("sha256", r.sha256 != null ? r.sha256 : sha256(r.apk));
        item.addProperty("apkAddr", baseUrl() + "apk/" + r.fileName());
        item.addProperty("desc", r.desc);
        item.addProperty("needUpdate", "Y");
        item.addProperty("forced", r.forced ? "Y" : "N");
        item.addProperty("updateTime", System.currentTimeMillis());
        return item;
    }

    private JsonArray callerList() {
        JsonArray list = new JsonArray();
        Gson gson = new Gson();
        for (Caller caller : callers) {
            JsonObject item = new JsonObject();
            item.addProperty("callerPackage", caller.pkgName);
            item.addProperty("needCheckSign", caller.needCheckSign);
            item.add("callerSignList", gson.toJsonTree(caller.signs));
            if (!caller.pubkeys.isEmpty()) {
                item.addProperty("callerPubkey", caller.pubkeys.get(0));
                item.add("callerPubkeyList", gson.toJsonTree(caller.pubkeys.subList(1, caller.pubkeys.size())));
            }
            list.add(item);
        }
        return list;
    }

    private String remoteConfig() {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", 0);
        rsp.addProperty("msg", "success");
        rsp.addProperty("version", config.hashCode() & 0x7fffffff);
        JsonArray data = new JsonArray();
        for (Map.Entry<String, String> entry : config.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("key", entry.getKey());
            item.addProperty("value", entry.getValue());
            data.add(item);
        }
        rsp.add("data", data);
        return rsp.toString();
    }

    private void serveApk(HttpExchange exchange, String name) throws IOException {
        for (Release r : catalogue) {
            if (r.fileName().equals(name)) {
                int from = 0;
                String range = exchange.getRequestHeaders().getFirst("Range");
                if (range != null && range.startsWith("bytes=")) {
                    from = Integer.parseInt(range.substring(6, range.indexOf('-')));
                }
                if (from >= r.apk.length) {
                    exchange.sendResponseHeaders(416, -1);
                    exchange.close();
                    return;
                }
                exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
                exchange.sendResponseHeaders(from > 0 ? 206 : 200, r.apk.length - from);
                try (OutputStream out = exchange.getResponseBody()) {
                    for (int at = from; at < r.apk.length; at += 256) {
                        out.write(r.apk, at, Math.min(256, r.apk.length - at));
                        out.flush();
                        if (chunkDelayMillis > 0) {
                            Thread.sleep(chunkDelayMillis);
                        }
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (IOException e) {
                    // The client went away (a paused download): nothing more to send.
                }
                return;
            }
        }
        send(exchange, 404, "");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    public static String sha256(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
