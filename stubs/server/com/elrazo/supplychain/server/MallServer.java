/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): a small HTTP
 * server (JDK com.sun.net.httpserver + Gson) on a free loopback port, answering the app's endpoints
 * from in-memory state seeded from stubs/server/seed.json.
 *
 * - Each area is a class XxxApi with `static void register(MallServer s)`, listed once in
 *   registerAll below. It registers handlers under the app's own URL constants
 *   (`s.on(Constants.USER_INFO, r -> ...)`), so only the path of the constant counts and no path is
 *   written twice. A path registered as P also answers P + "/..." (Req.tail holds the rest).
 * - All state lives in `data` (the parsed seed, changed by the handlers); reset() reloads the seed.
 * - A handler returns the body (a JsonElement, a bean, a Map or a String; HTML at a path ending
 *   ".html"). Failures are thrown as
 *   fail(status, code, message): an HTTP error status with {"code","message"}, which OkHttpManager
 *   hands to onFailed(code, json, message).
 * - Pictures are written "/img/NAME.png" in the data; every answer turns them into URLs on this
 *   server, which serves each as a small plain PNG.
 */
package com.elrazo.supplychain.server;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarator.okhttputils.ServerSetting;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static org.robolectric.Shadows.shadowOf;

public class MallServer {

    /** The areas' endpoints: one line per XxxApi. */
    private static void registerAll(MallServer s) {
        CoreApi.register(s);
        CartApi.register(s);
        FilesApi.register(s);
        AnalyticsApi.register(s);
        WebApi.register(s);
        CouponApi.register(s);
        CatSearchApi.register(s);
        LoginApi.register(s);
        AccountApi.register(s);
        HomeApi.register(s);
        ProductApi.register(s);
        OrderApi.register(s);
        PayApi.register(s);
        MyOrdersApi.register(s);
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A failure answer: HTTP status and {"code","message"}. */
    public static class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public static final String SEED = "stubs/server/seed.json";
    static final Gson GSON = new Gson();
    private static MallServer instance;

    /** The state: the seed, as changed by the requests. */
    public JsonObject data;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<Req> requests = new ArrayList<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastActivity;
    private HttpServer http;
    private String base;

    private MallServer() {
        reset();
        registerAll(this);
    }

    /**
     * Starts one server (per class loader, i.e. per Robolectric sandbox), points the app at it
     * (system property mall.server) and returns its address, e.g. "http://127.0.0.1:39123".
     */
    public static synchronized String ensureStarted() {
        if (instance == null) {
            instance = new MallServer();
            instance.start();
        }
        System.setProperty(ServerSetting.KEY, instance.base);
        return instance.base;
    }

    public static MallServer get() {
        ensureStarted();
        return instance;
    }

    /** Reloads the seed: the state as at start. */
    public synchronized void reset() {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed data not found: " + SEED + " (run from the project directory)", e);
        }
        requests.clear();
    }

    private void start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "MallServer");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String base() {
        return base;
    }

    /** Registers a handler under the path of an app URL (query and host ignored), once per path. */
    public void on(String url, Handler handler) {
        if (handlers.put(pathOf(url), handler) != null) throw new IllegalStateException("registered twice: " + url);
    }

    public static String pathOf(String url) {
        int start = url.indexOf("://");
        int slash = start < 0 ? 0 : url.indexOf('/', start + 3);
        String path = slash < 0 ? "/" : url.substring(slash);
        int q = path.indexOf('?');
        return q < 0 ? path : path.substring(0, q);
    }

    /** The requests received at the path of an app URL, oldest first. */
    public synchronized List<Req> requests(String url) {
        List<Req> result = new ArrayList<>();
        for (Req r : requests) if (r.path.equals(pathOf(url))) result.add(r);
        return result;
    }

    // ---- state helpers ----

    /** The list named in the state, created empty when missing. */
    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The first object of a list whose field has the value (compared as text), or null. */
    public JsonObject find(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    /** The signed-in user of the request (by its token), or null. */
    public JsonObject user(Req r) {
        return find("users", "ut", r.token());
    }

    public JsonObject requireUser(Req r) {
        JsonObject u = user(r);
        if (u == null) throw fail(401, "99", "请先登录");
        return u;
    }

    // ---- answers ----

    /** A JSON object from key, value pairs (values through Gson). */
    public static JsonObject json(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** {"code":"0","message":"成功","data":data} */
    public static JsonObject ok(Object data) {
        return json("code", "0", "message", "成功", "data", data);
    }

    public static Fail fail(int status, String code, String message) {
        return new Fail(status, code, message);
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        lastActivity = System.nanoTime();
        try {
            int status = 200;
            String type = "application/json;charset=utf-8";
            byte[] body;
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                type = "image/png";
                body = png(path.hashCode());
            } else {
                String text = null;
                byte[] raw = null;
                try {
                    Req req = new Req(ex);
                    synchronized (this) {
                        requests.add(req);
                        Handler h = handlers.get(path);
                        for (String p = path; h == null && p.lastIndexOf('/') > 0; ) {
                            p = p.substring(0, p.lastIndexOf('/'));
                            h = handlers.get(p);
                            req.tail = path.substring(p.length());
                        }
                        if (h == null) throw fail(404, "404", "没有这个接口: " + path);
                        // as the shop's timer would, unpaid orders past their time are cancelled and give back first
                        for (JsonElement o : list("orders")) MyOrdersApi.status(o.getAsJsonObject());
                        Object answer = h.handle(req);
                        if (answer instanceof byte[]) raw = (byte[]) answer;
                        else text = answer instanceof String ? (String) answer : GSON.toJson(answer);
                    }
                } catch (Fail f) {
                    status = f.status;
                    text = GSON.toJson(json("code", f.code, "message", f.getMessage()));
                    if (status == 404) System.err.println("MallServer: " + f.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    text = GSON.toJson(json("code", "500", "message", String.valueOf(e)));
                }
                body = raw != null ? raw : text.replace("\"/img/", "\"" + base + "/img/").getBytes(StandardCharsets.UTF_8);
                if (raw != null) type = "application/octet-stream";
                if (path.endsWith(".html")) type = "text/html;charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            lastActivity = System.nanoTime();
            inFlight.decrementAndGet();
        }
    }

    /** A 64x64 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        int w = 64, h = 64;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + w * 3);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (8 * (2 - (x - 1) % 3)) | 0x80);
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(content);
        d.writeInt(content.length);
        d.write(t);
        d.write(content);
        d.writeInt((int) crc.getValue());
    }

    /**
     * Runs the main looper until the network settles: no request in the server, no app call running
     * (OkHttp names its call threads "OkHttp <url>") and no main-looper work for 200 ms (at most 20 s).
     * Call it on the test's main thread.
     */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long now = System.nanoTime(), quietSince = now, deadline = now + 20_000_000_000L;
        while (now < deadline) {
            if (!looper.isIdle()) {
                looper.idle();
                quietSince = System.nanoTime();
            }
            MallServer s = instance;
            if (s != null) {
                if (s.inFlight.get() > 0) quietSince = System.nanoTime();
                quietSince = Math.max(quietSince, s.lastActivity);
            }
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().startsWith("OkHttp http")) quietSince = System.nanoTime();
            }
            now = System.nanoTime();
            if (now - quietSince > 200_000_000L) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
