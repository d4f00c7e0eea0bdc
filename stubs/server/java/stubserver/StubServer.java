/*
 * The stand-in of the app's backend for running and testing on this machine: one small HTTP
 * server (the JDK's com.sun.net.httpserver and Gson) that serves, at its host root, the main and
 * the circle backend's paths, the quotation paths, the ticker data, the launch configuration and
 * the OSS uploads. Every answer is computed from an in-memory store loaded from data.json and from
 * the request; writes change the store until the server stops.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Server core: start, routing table, request parsing, store and the helpers the route groups
 * share (envelopes, filters, paging, projections).
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The store: one JSON array per collection. */
    static JsonObject db;
    /** "http://127.0.0.1:port/" of the running server. */
    static String base;
    /** Uploaded objects by path (no leading slash). */
    static final Map<String, byte[]> FILES = new HashMap<String, byte[]>();
    /** The upload security tokens that MarketRoutes.stsToken has issued. */
    static final Set<String> STS_TOKENS = new HashSet<String>();
    static final Map<String, Method> ROUTES = new HashMap<String, Method>();
    static final Object LOCK = new Object();

    private StubServer() {
    }

    /** Starts the server on 127.0.0.1 at args[0], else -Dstub.port, else 8090. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8090);
        start(port);
        System.out.println("stand-in backend listening on " + base);
    }

    /**
     * Starts the server on 127.0.0.1:port with the store loaded from the data file
     * (-Dstub.data, else stubs/server/data.json found from the working directory upwards). A port
     * already served by an earlier start in this JVM is returned as it is.
     */
    public static HttpServer start(int port) {
        // Kept in the system properties, so that a start from another class loader of this JVM
        // (each Robolectric sandbox loads these classes anew) finds the running server too.
        synchronized (System.getProperties()) {
            Object running = System.getProperties().get("stubserver.running." + port);
            return running instanceof HttpServer ? (HttpServer) running : create(port);
        }
    }

    private static HttpServer create(int port) {
        try {
            base = "http://127.0.0.1:" + port + "/";
            if (ROUTES.isEmpty()) {
                register(NewsRoutes.class, NewsRoutes.ROUTES);
                register(UserRoutes.class, UserRoutes.ROUTES);
                register(CircleRoutes.class, CircleRoutes.ROUTES);
                register(MarketRoutes.class, MarketRoutes.ROUTES);
                register(StubServer.class, new String[][]{{"stub/reset", "reset"}});
            }
            reset(null);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    serve(ex);
                }
            });
            server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }
            }));
            server.start();
            System.getProperties().put("stubserver.running." + port, server);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start on port " + port, e);
        }
    }

    /**
     * stub/reset: the store as the data file holds it, so that a test does not see another's writes.
     */
    static JsonElement reset(Req r) throws IOException {
        String text = new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8);
        db = JsonParser.parseString(text.replace("http://127.0.0.1:8090/", base)).getAsJsonObject();
        return new JsonObject();
    }

    /** -Dstub.data, else stubs/server/data.json above the working directory or above these classes. */
    private static File dataFile() {
        String prop = System.getProperty("stub.data");
        if (prop != null) {
            return new File(prop);
        }
        List<File> starts = new ArrayList<File>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory alone is searched
        }
        for (File start : starts) {
            for (File dir = start; dir != null; dir = dir.getParentFile()) {
                File f = new File(dir, "stubs/server/data.json");
                if (f.isFile()) {
                    return f;
                }
            }
        }
        return new File("stubs/server/data.json");
    }

    /** Adds a group's {path, method} pairs to the routing table. */
    private static void register(Class<?> group, String[][] table) {
        for (String[] row : table) {
            try {
                ROUTES.put(row[0], group.getDeclaredMethod(row[1], Req.class));
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException("no handler " + row[1], e);
            }
        }
    }

    /** One request: its method, path (no slashes at the ends), query and form values, JSON body. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> p = new HashMap<String, String>();
        JsonObject body = new JsonObject();
        byte[] raw;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The value of key, "" when absent. */
        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean has(String key) {
            return !s(key).isEmpty();
        }

        /** The logged-in user's id as the request sends it (uid, else userId), "" for none. */
        String uid() {
            String u = has("uid") ? s("uid") : s("userId");
            return "0".equals(u) ? "" : u;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        // The OSS client asks for "//file/..." (an empty part before the object key), which
        // getRawPath() would read as a host name.
        String path = ex.getRequestURI().getRawSchemeSpecificPart();
        path = trim(path.contains("?") ? path.substring(0, path.indexOf('?')) : path);
        path = URLDecoder.decode(path, "UTF-8");
        Req r = new Req(ex.getRequestMethod().toUpperCase(), path);
        r.raw = readAll(ex.getRequestBody());
        // OkHttp leaves "+" as it is in a query (a plus) and writes a form's spaces as "+".
        String query = ex.getRequestURI().getRawQuery();
        parseQuery(query == null ? null : query.replace("+", "%2B"), r.p);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(r.raw, StandardCharsets.UTF_8).trim();
        if (type.contains("form-urlencoded")) {
            parseQuery(text, r.p);
        } else if (text.startsWith("{") && !"PUT".equals(r.method)) {
            try {
                r.body = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                    if (e.getValue().isJsonPrimitive() && !r.p.containsKey(e.getKey())) {
                        r.p.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: the handler reads the raw bytes
            }
        }
        try {
            String bucketPath = bucketPath(ex, path);
            if ("PUT".equals(r.method)) {
                // As OSS does, an upload is taken only with a security token that was issued.
                boolean allowed;
                synchronized (LOCK) {
                    allowed = STS_TOKENS.contains(String.valueOf(ex.getRequestHeaders().getFirst("x-oss-security-token")));
                    if (allowed) {
                        FILES.put(path, r.raw);
                        FILES.put(bucketPath, r.raw);
                    }
                }
                if (!allowed) {
                    String error = "<Error><Code>InvalidSecurityToken</Code><Message>no valid security token</Message></Error>";
                    send(ex, 403, "application/xml", error.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                ex.getResponseHeaders().add("ETag", "\"" + md5(r.raw) + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", Long.toHexString(new Date().getTime()));
                send(ex, 200, "text/plain", new byte[0]);
                System.out.println("stub-server: stored upload /" + bucketPath + " (" + r.raw.length + " bytes)");
                return;
            }
            Method m = ROUTES.get(path);
            for (String pre = path; m == null && pre.lastIndexOf('/') > 0; ) {
                pre = pre.substring(0, pre.lastIndexOf('/'));
                m = ROUTES.get(pre + "/*");
                String[] rest = path.substring(pre.length() + 1).split("/");
                for (int i = 0; m != null && i < rest.length; i++) {
                    r.p.put("_" + (i + 1), rest[i]);
                }
            }
            if (m != null) {
                JsonElement out;
                synchronized (LOCK) {
                    out = expired(r);
                    if (out == null) {
                        out = (JsonElement) m.invoke(null, r);
                    }
                }
                if (out.isJsonPrimitive()) {
                    send(ex, 200, "text/html;charset=utf-8", out.getAsString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            byte[] file;
            synchronized (LOCK) {
                file = FILES.containsKey(path) ? FILES.get(path) : FILES.get(bucketPath);
            }
            if (file != null) {
                send(ex, 200, contentType(path), file);
            } else if (path.startsWith("files/") && path.endsWith(".html")) {
                String page = "<html><head><meta charset=\"utf-8\"></head><body><p>" + path.substring(6) + "</p></body></html>";
                send(ex, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("files/") || path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)$")) {
                send(ex, 200, "image/png", png(path));
            } else {
                JsonObject nf = fail(404, "no such path: /" + path);
                send(ex, 404, "application/json;charset=utf-8", GSON.toJson(nf).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            cause.printStackTrace();
            JsonObject err = fail(500, "server error: " + cause);
            send(ex, 500, "application/json;charset=utf-8", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * WebManager's requests carry signs, the MD5 of their sorted key=value pairs plus the
     * account's app_token (help_login sends app_token itself). Such a request for a uid answers
     * 60001, the app's "login expired", unless it matches one of the uid's sessions that has not
     * passed its expire time.
     */
    private static JsonElement expired(Req r) {
        boolean token = r.p.containsKey("app_token");
        if (!token && !r.p.containsKey("signs") || r.uid().isEmpty()) {
            return null;
        }
        for (JsonObject s : where("sessions", "uid", r.uid())) {
            String t = str(s, "app_token");
            if (token ? t.equals(r.s("app_token")) : sign(r.p, t).equals(r.s("signs"))) {
                return str(s, "expire").compareTo(now()) < 0 ? fail(60001, "登录过期，请重新登录") : null;
            }
        }
        return fail(60001, "登录过期，请重新登录");
    }

    /** The signature of the request's values with app_token added (as the app's SignsUtil makes it). */
    static String sign(Map<String, String> values, String appToken) {
        Map<String, String> sorted = new TreeMap<String, String>(values);
        sorted.remove("signs");
        sorted.put("app_token", appToken);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(text.toString().getBytes(StandardCharsets.UTF_8)).toLowerCase();
    }

    /** For an upload to the bucket host ("bucket.127.0.0.1"), the path-style key "bucket/key". */
    private static String bucketPath(HttpExchange ex, String path) {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        int dot = host.indexOf('.');
        if (dot > 0 && !Character.isDigit(host.charAt(0))) {
            String rest = host.substring(dot + 1);
            if (rest.startsWith("127.0.0.1") || rest.startsWith("localhost")) {
                return host.substring(0, dot) + "/" + path;
            }
        }
        return path;
    }

    private static String trim(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/") || p.endsWith("?")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return p.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "0";
        }
    }

    /** A small one-colour PNG whose colour follows the path. */
    static byte[] png(String path) throws IOException {
        int w = 48;
        int h = 48;
        int c = path.hashCode() | 0x404040;
        byte[] rows = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            rows[i++] = 0;
            for (int x = 0; x < w; x++) {
                rows[i++] = (byte) (c >> 16);
                rows[i++] = (byte) (c >> 8);
                rows[i++] = (byte) c;
            }
        }
        Deflater d = new Deflater();
        d.setInput(rows);
        d.finish();
        byte[] buf = new byte[rows.length + 64];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr, ihdr.length);
        chunk(out, "IDAT", buf, n);
        chunk(out, "IEND", new byte[0], 0);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data, int len) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len});
        out.write(t);
        out.write(data, 0, len);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data, 0, len);
        long v = crc.getValue();
        out.write(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }

    // ---- envelopes -------------------------------------------------------------------------

    /** The main backend's success: code 1, msg "ok" (some screens compare msg with "ok"). */
    static JsonObject ok(JsonElement data) {
        return ok(data, "ok");
    }

    static JsonObject ok(JsonElement data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** A refusal: its code and the msg the screens show. */
    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.addProperty("success", false);
        return o;
    }

    /** The main backend's refusal: code 0. */
    static JsonObject fail(String msg) {
        return fail(0, msg);
    }

    /** The circle backend's success: code 200, success true, payload in result. */
    static JsonObject okB(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("success", true);
        o.addProperty("message", "操作成功");
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    /** The circle backend's refusal: code 500, success false. */
    static JsonObject failB(String msg) {
        return fail(500, msg);
    }

    /** A paged circle-backend result: {records, size, total, pages, current}. */
    static JsonObject records(List<JsonObject> all, int pageNo, int size) {
        JsonObject o = new JsonObject();
        o.add("records", page(all, Math.max(pageNo, 1) - 1, size));
        o.addProperty("size", size);
        o.addProperty("total", all.size());
        o.addProperty("pages", (all.size() + size - 1) / size);
        o.addProperty("current", Math.max(pageNo, 1));
        return o;
    }

    // ---- store -----------------------------------------------------------------------------

    static JsonArray all(String coll) {
        JsonArray a = db.getAsJsonArray(coll);
        if (a == null) {
            a = new JsonArray();
            db.add(coll, a);
        }
        return a;
    }

    /** The records of coll whose keys equal the values (pairs key, value; "" values are ignored), newest first. */
    static List<JsonObject> where(String coll, String... kv) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : all(coll)) {
            JsonObject o = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i + 1 < kv.length && match; i += 2) {
                match = kv[i + 1] == null || kv[i + 1].isEmpty() || kv[i + 1].equals(str(o, kv[i]));
            }
            if (match) {
                out.add(o);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(dbl(b, "id"), dbl(a, "id"));
            }
        });
        return out;
    }

    /** The first record of coll whose keys equal the values (all given, "" included), or null. */
    static JsonObject find(String coll, String... kv) {
        for (JsonElement e : all(coll)) {
            JsonObject o = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i + 1 < kv.length && match; i += 2) {
                match = kv[i + 1] != null && kv[i + 1].equals(str(o, kv[i]));
            }
            if (match) {
                return o;
            }
        }
        return null;
    }

    static JsonObject byId(String coll, String id) {
        return id == null || id.isEmpty() ? null : find(coll, "id", id);
    }

    /** Adds rec to coll under the next free id and returns it. */
    static JsonObject insert(String coll, JsonObject rec) {
        long max = 0;
        for (JsonElement e : all(coll)) {
            max = Math.max(max, (long) dbl(e.getAsJsonObject(), "id"));
        }
        rec.addProperty("id", max + 1);
        all(coll).add(rec);
        return rec;
    }

    static boolean remove(String coll, JsonObject rec) {
        return rec != null && all(coll).remove(rec);
    }

    /** Flips the (coll, key-values) record: adds it when absent and returns true, else removes it. */
    static boolean toggle(String coll, String... kv) {
        JsonObject o = find(coll, kv);
        if (o != null) {
            remove(coll, o);
            return false;
        }
        insert(coll, obj((Object[]) kv));
        return true;
    }

    static int count(String coll, String... kv) {
        return where(coll, kv).size();
    }

    static JsonArray page(List<JsonObject> list, int pageIdx, int size) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(pageIdx, 0) * size; i < list.size() && a.size() < size; i++) {
            a.add(list.get(i));
        }
        return a;
    }

    // ---- JSON helpers ----------------------------------------------------------------------

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(JsonObject o, String k) {
        return (int) dbl(o, k);
    }

    /** An object of key, value pairs (values: JsonElement, Number, Boolean, else text). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v == null ? "" : String.valueOf(v));
    }

    /** A copy of the listed keys of src (absent keys are left out). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src != null && src.has(k)) {
                o.add(k, src.get(k).deepCopy());
            }
        }
        return o;
    }

    /** A copy of the listed keys of src as text, "" for absent ones. */
    static JsonObject text(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, str(src, k));
        }
        return o;
    }

    /** Copies the request values of the listed keys into rec (absent ones left as they are). */
    static JsonObject fill(JsonObject rec, Req r, String... keys) {
        for (String k : keys) {
            if (r.p.containsKey(k)) {
                rec.addProperty(k, r.s(k));
            }
        }
        return rec;
    }

    static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Whether the record's text keys hold the keyword ("" matches all). */
    static boolean matches(JsonObject o, String keyword, String... keys) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        for (String k : keys) {
            if (str(o, k).contains(keyword.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The time days from now as yyyy-MM-dd HH:mm:ss (the wall clock, which Robolectric leaves alone in Date). */
    static String now(double days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new Date().getTime() + (long) (days * 86400000L)));
    }

    static String now() {
        return now(0);
    }
}
