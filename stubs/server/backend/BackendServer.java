package backend;

/*
 * Stand-in for the app's backend, which can't be had: an okhttp3 MockWebServer on localhost that
 * answers every REST endpoint the current code calls (under /driveApp/2.0/), serves the files it
 * hands out and the driver WebSocket (/drive) on the same port. Every answer is computed from one
 * in-memory state (Store, seeded from seed.json) and the request; nothing is canned.
 *
 * Point the app at it with the system property AppConstants.SERVER_PROPERTY ("app.server") =
 * root(); the app then uses baseUrl() for REST and wsUrl() for the WebSocket.
 *
 * Input calls (a test plays the passenger, the operator or the platform with them):
 *   loginAs(phone) -> uid              a session for a seeded driver, as a password login gives
 *   approveDriver(phone)               pending registration / team join / vehicle change -> approved
 *   rejectDriver(phone, reason)        pending registration -> refused with the reason
 *   requireChecks(phone, face, vehicle) whether today's face / vehicle checks are due before duty
 *   requireHealthCheckIn(phone, required)  while required, going on duty is refused with "未做核酸检查",
 *       which the app shows as its health check-in dialog (健康打卡, leading to HealthConditionActivity)
 *   faceCheckByAlipay(phone, alipay)  whether the home hands out the Alipay face-verify link (anxin_card)
 *   setFaceCheckResult(pass), setVehicleCheckResult(pass)  how the next checks come out
 *   dispatchOrder(pickup, destination, type[, passengers]) -> order id; a place is "name,lat,lng";
 *       type "realtime", "charter", "transfer" or "carpool" (passengers "name,phone" each); the
 *       offer is pushed to the on-duty drivers whose order settings take that type
 *   cancelOrderAsPassenger(id)         pushes "order_cancel"
 *   passengerSays(id, text)            a chat line from the passenger, pushes "im_notify"
 *   passengerSharesPlace(id, name, lat, lon, address)  a place shared in the chat, pushes "im_notify"
 *   postNotice(title, text)            a notice for all drivers, pushes "notice_send"
 *   postSafeTraining([phone, ]title, html)  a safe-driving training message for the driver (or all), pushes "safe_train"
 *   decideAppeal(violationId, accepted)
 *   setLatestVersion(name, force)      the version the update check offers (package served)
 * Inspection: lastCode(phone), uidOf(phone), orderStatus(id), orderDriver(id), orderTotal(id),
 *   passengerPhone(id) (what the passenger knows: the phone the order was placed with),
 *   onDuty(phone), lastLocation(phone), heartbeats(phone), balance(phone), alipay(phone), approval(phone), feedback(phone) (what the driver sent), adClicks(phone), form(phone),
 *   orderSetting(phone, key) (a value of the driver's order settings),
 *   records(phone, kind) (what the app reported: "track", "drive_status", "navigation", "announcement",
 *   "call", "emergency_call", "im_notice" (the chat closed)),
 *   pushes() (every WebSocket message sent), requestLines() (the request lines received).
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class BackendServer {

    public static final String SERVER_PROPERTY = "app.server";
    static final String API = "/driveApp/2.0/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r);
    }

    /** A refusal: a non-"OK" code and its message, answered in the BaseResponse envelope. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Refused fail(String message) {
        return new Refused("ERROR", message);
    }

    final MockWebServer server = new MockWebServer();
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<WebSocket, String> sockets = new ConcurrentHashMap<>();
    final List<String> pushes = new ArrayList<>();
    final Store store;
    byte[] paramsKey;

    public BackendServer() {
        store = new Store(this, JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject());
        new LoginRoutes(this, store);
        new OrderRoutes(this, store);
        new MineRoutes(this, store);
    }

    public BackendServer start() throws IOException {
        paramsKey = appKey();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        store.makeFiles();
        return this;
    }

    public void shutdown() throws IOException {
        for (WebSocket ws : sockets.keySet()) {
            ws.close(1001, "server shutdown");
        }
        server.shutdown();
    }

    /** The value for the app's "app.server" property. */
    public String root() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public String baseUrl() {
        return root() + API;
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/drive";
    }

    String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : baseUrl() + path;
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    // ---------------------------------------------------------------------------------------
    // Requests

    MockResponse answer(RecordedRequest rec) {
        HttpUrl u = rec.getRequestUrl();
        String path = u.encodedPath();
        if (path.equals("/drive")) {
            return new MockResponse().withWebSocketUpgrade(new Socket());
        }
        if (!path.startsWith(API)) {
            return envelope(404, "NOT_FOUND", "接口不存在: " + path, null);
        }
        String name = decode(path.substring(API.length()));
        byte[] file = files.get(name);
        if (file != null && rec.getMethod().equals("GET")) {
            return new MockResponse().setHeader("Content-Type", type(name)).setBody(new Buffer().write(file));
        }
        Handler h = routes.get(name);
        if (h == null) {
            int slash = name.indexOf('/');
            h = slash > 0 ? routes.get(name.substring(0, slash + 1)) : null;
        }
        if (h == null) {
            return envelope(404, "NOT_FOUND", "接口不存在: " + name, null);
        }
        try {
            Req r = new Req(this, rec, name);
            checkSealed(rec, r);
            Object data;
            synchronized (store) {
                data = h.handle(r);
            }
            return envelope(200, "OK", "success", data);
        } catch (Refused e) {
            return envelope(200, e.code, e.getMessage(), null);
        } catch (RuntimeException | Error e) {
            e.printStackTrace();
            return envelope(500, "ERROR", "服务器内部错误: " + e, null);
        }
    }

    static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String type(String name) {
        return name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    MockResponse envelope(int status, String code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    /**
     * EncryptParamsInterceptor seals the query and form parameters into the "Encrypt-Params"
     * header with AES-GCM (AesGcmEncryptor, key AesGcmEncryptor.keyBase64). A sealed copy that
     * doesn't open, whose digest doesn't match, or that differs from the plain parameters is
     * refused. "***" is what the app sends when it has no usable key: nothing to check then.
     */
    void checkSealed(RecordedRequest rec, Req r) {
        String sealed = rec.getHeader("Encrypt-Params");
        if (sealed == null || sealed.equals("***") || paramsKey == null) {
            return;
        }
        String plain;
        try {
            JsonObject j = JsonParser.parseString(sealed).getAsJsonObject();
            Base64.Decoder d = Base64.getDecoder();
            byte[] data = d.decode(j.get("data").getAsString());
            byte[] tag = d.decode(j.get("tag").getAsString());
            byte[] all = new byte[data.length + tag.length];
            System.arraycopy(data, 0, all, 0, data.length);
            System.arraycopy(tag, 0, all, data.length, tag.length);
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(paramsKey, "AES"),
                    new GCMParameterSpec(128, d.decode(j.get("iv").getAsString())));
            plain = new String(c.doFinal(all), StandardCharsets.UTF_8);
            if (!md5(plain).equals(j.get("ver").getAsString())) {
                throw fail("参数签名不一致");
            }
        } catch (Refused e) {
            throw e;
        } catch (Exception e) {
            throw fail("参数解密失败");
        }
        Map<String, String> opened = new HashMap<>();
        for (Map.Entry<String, com.google.gson.JsonElement> e : JsonParser.parseString(plain).getAsJsonObject().entrySet()) {
            opened.put(e.getKey(), e.getValue().getAsString());
        }
        if (!opened.equals(r.sealable)) {
            throw fail("参数校验失败");
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's AES key (AesGcmEncryptor.keyBase64), when it is a usable one. */
    static byte[] appKey() {
        try {
            String b64 = (String) Class.forName("app.request.AesGcmEncryptor").getField("keyBase64").get(null);
            byte[] key = Base64.getDecoder().decode(b64);
            return key.length == 16 || key.length == 24 || key.length == 32 ? key : null;
        } catch (Throwable e) {
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // WebSocket: WSService pings with the uid; pushes are {"title","text","extra":{...}}

    final class Socket extends WebSocketListener {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            sockets.put(ws, "");
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            sockets.put(ws, text.trim());
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            sockets.remove(ws);
            ws.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            sockets.remove(ws);
        }
    }

    /** Sends a message to the sockets of the driver with this uid, and to sockets not yet identified. */
    void push(String uid, String title, String text, Map<String, Object> extra) {
        push(uid, title, text, extra, true);
    }

    void push(String uid, String title, String text, Map<String, Object> extra, boolean unidentifiedToo) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("title", title);
        msg.put("text", text);
        msg.put("extra", extra);
        String json = GSON.toJson(msg);
        synchronized (pushes) {
            pushes.add(json);
        }
        for (Map.Entry<WebSocket, String> e : sockets.entrySet()) {
            if (e.getValue().isEmpty() ? unidentifiedToo : e.getValue().equals(uid)) {
                e.getKey().send(json);
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Input calls

    public String loginAs(String phone) {
        synchronized (store) {
            return store.session(store.byPhone(phone));
        }
    }

    public void approveDriver(String phone) {
        synchronized (store) {
            store.approve(phone);
        }
    }

    public void rejectDriver(String phone, String reason) {
        synchronized (store) {
            store.reject(phone, reason);
        }
    }

    public void requireChecks(String phone, boolean face, boolean vehicle) {
        synchronized (store) {
            Store.Driver d = store.byPhone(phone);
            d.faceRequired = face;
            d.vehicleRequired = vehicle;
        }
    }

    /** While required, going on duty is refused with the message the app shows as its health check-in dialog. */
    public void requireHealthCheckIn(String phone, boolean required) {
        synchronized (store) {
            store.byPhone(phone).healthRequired = required;
        }
    }

    public void faceCheckByAlipay(String phone, boolean alipay) {
        synchronized (store) {
            store.byPhone(phone).faceByAlipay = alipay;
        }
    }

    public void setFaceCheckResult(boolean pass) {
        store.facePasses = pass;
    }

    public void setVehicleCheckResult(boolean pass) {
        store.vehiclePasses = pass;
    }

    public String dispatchOrder(String pickup, String destination, String type, String... passengers) {
        synchronized (store) {
            return store.dispatch(pickup, destination, type, passengers);
        }
    }

    public void cancelOrderAsPassenger(String orderId) {
        synchronized (store) {
            store.cancelByPassenger(orderId);
        }
    }

    public void passengerSays(String orderId, String text) {
        synchronized (store) {
            store.passengerSays(orderId, text);
        }
    }

    public void passengerSharesPlace(String orderId, String name, double lat, double lon, String address) {
        synchronized (store) {
            store.passengerSharesPlace(orderId, name, lat, lon, address);
        }
    }

    public void postNotice(String title, String text) {
        synchronized (store) {
            store.postNotice(title, text);
        }
    }

    public void postSafeTraining(String title, String html) {
        synchronized (store) {
            for (Store.Driver d : store.drivers.values()) {
                store.postSafeTraining(d, title, html);
            }
        }
    }

    public void postSafeTraining(String phone, String title, String html) {
        synchronized (store) {
            store.postSafeTraining(store.byPhone(phone), title, html);
        }
    }

    public void decideAppeal(String violationId, boolean accepted) {
        synchronized (store) {
            store.decideAppeal(violationId, accepted);
        }
    }

    public void setLatestVersion(String name, boolean force) {
        synchronized (store) {
            store.setVersion(name, force);
        }
    }

    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    public String uidOf(String phone) {
        synchronized (store) {
            return store.byPhone(phone).uid;
        }
    }

    public int orderStatus(String orderId) {
        synchronized (store) {
            return store.order(orderId).status;
        }
    }

    public String orderDriver(String orderId) {
        synchronized (store) {
            Store.Driver d = store.order(orderId).driver;
            return d == null ? null : d.phone;
        }
    }

    /** The phone the passenger placed the order with (its last four digits are what the passenger tells the driver). */
    public String passengerPhone(String orderId) {
        synchronized (store) {
            return store.order(orderId).phone;
        }
    }

    public String orderTotal(String orderId) {
        synchronized (store) {
            return Store.money(store.order(orderId).total());
        }
    }

    public boolean onDuty(String phone) {
        synchronized (store) {
            return store.byPhone(phone).onDuty;
        }
    }

    public String balance(String phone) {
        synchronized (store) {
            return Store.money(store.byPhone(phone).balance());
        }
    }

    public String alipay(String phone) {
        synchronized (store) {
            return store.byPhone(phone).alipay;
        }
    }

    public List<String> feedback(String phone) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (Map<String, Object> r : store.byPhone(phone).records) {
                if ("feedback".equals(r.get("kind"))) {
                    out.add((String) r.get("content"));
                }
            }
            return out;
        }
    }

    /** What the driver's heartbeats reported (the last exit's time and gap), oldest first. */
    public List<String> heartbeats(String phone) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (Map<String, Object> r : store.byPhone(phone).records) {
                if ("heartbeat".equals(r.get("kind"))) {
                    out.add((String) r.get("log"));
                }
            }
            return out;
        }
    }

    /** The driver's last reported position as "lat,lon", or null. */
    public String lastLocation(String phone) {
        synchronized (store) {
            for (Map<String, Object> r : store.byPhone(phone).records) {
                if ("location".equals(r.get("kind"))) {
                    return r.get("lat") + "," + r.get("lon");
                }
            }
            return null;
        }
    }

    public List<String> adClicks(String phone) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (Map<String, Object> r : store.byPhone(phone).records) {
                if ("ad_click".equals(r.get("kind"))) {
                    out.add((String) r.get("id"));
                }
            }
            return out;
        }
    }

    /** The registration form values the driver has saved. */
    public Map<String, String> form(String phone) {
        synchronized (store) {
            return new LinkedHashMap<>(store.byPhone(phone).form);
        }
    }

    /** A value of the driver's order settings as the server holds it (a list as its JSON), or null. */
    public String orderSetting(String phone, String key) {
        synchronized (store) {
            com.google.gson.JsonElement v = store.byPhone(phone).setting.get(key);
            return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
        }
    }

    public int approval(String phone) {
        synchronized (store) {
            return store.byPhone(phone).approval;
        }
    }

    public List<Map<String, Object>> records(String phone, String kind) {
        synchronized (store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : store.byPhone(phone).records) {
                if (kind.equals(r.get("kind"))) {
                    out.add(new LinkedHashMap<>(r));
                }
            }
            return out;
        }
    }

    public List<String> pushes() {
        synchronized (pushes) {
            return new ArrayList<>(pushes);
        }
    }

    /** The request lines (method, path and query) of the requests not taken yet, as a server log records them. */
    public List<String> requestLines() throws InterruptedException {
        List<String> lines = new ArrayList<>();
        for (RecordedRequest r; (r = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            lines.add(r.getRequestLine());
        }
        return lines;
    }
}
