package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.BackendServer.fail;

/** The backend's whole state, seeded from seed.json, and the rules shared by several endpoints. */
final class Store {

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Order statuses in their order: new, grabbed, on the way, arrived, in service, ended. */
    static final List<Integer> STEPS = Arrays.asList(3, 4, 90, 5, 6, 7);

    final BackendServer srv;
    final JsonObject seed;
    final Map<String, Driver> drivers = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** Phones whose SMS code was verified, and when: good for one use within ten minutes. */
    final Map<String, Long> verified = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> notices = new ArrayList<>();
    final Map<String, Map<String, String>> teamJoins = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    Map<String, Object> version;
    boolean facePasses = true;
    boolean vehiclePasses = true;
    int seq = 1000;

    static final class Driver {
        String id, phone, password, uid, device;
        int approval;
        String approvalDesc = "";
        final Map<String, String> form = new LinkedHashMap<>();
        Map<String, String> change;
        String changeId, changeReason = "";
        int changeType, changeStatus = -1;
        boolean onDuty, faceRequired, vehicleRequired, healthRequired, faceTemplate, faceByAlipay;
        String faceDay = "", vehicleDay = "", certDay = "";
        long dutySince;
        final List<long[]> duty = new ArrayList<>();
        final Set<String> courses = new HashSet<>();
        final Set<String> studied = new HashSet<>();
        final List<Map<String, Object>> exams = new ArrayList<>();
        final List<Entry> ledger = new ArrayList<>();
        String alipay = "";
        JsonObject setting;
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final List<Map<String, Object>> records = new ArrayList<>();
        final List<Map<String, Object>> reports = new ArrayList<>();
        final List<Map<String, Object>> reassignments = new ArrayList<>();
        final List<Map<String, Object>> violations = new ArrayList<>();
        final List<Map<String, Object>> points = new ArrayList<>();
        final Set<String> readNotices = new HashSet<>();
        final Set<String> signed = new HashSet<>();

        BigDecimal balance() {
            BigDecimal b = BigDecimal.ZERO;
            for (Entry e : ledger) {
                b = b.add(e.amount);
            }
            return b;
        }

        BigDecimal withdrawable() {
            BigDecimal b = BigDecimal.ZERO;
            for (Entry e : ledger) {
                if (!e.drawn && e.amount.signum() > 0) {
                    b = b.add(e.amount);
                }
            }
            // Deductions (fines) come off the balance first: no more than the balance is withdrawable.
            return b.min(balance()).max(BigDecimal.ZERO);
        }

        String name() {
            return form.containsKey("name") ? form.get("name") : "司机" + phone.substring(7);
        }

        /** Minutes on duty on the given day (yyyy-MM-dd), the running session included. */
        long dutyMinutes(String day) {
            long total = 0;
            List<long[]> all = new ArrayList<>(duty);
            if (onDuty) {
                all.add(new long[]{dutySince, System.currentTimeMillis()});
            }
            for (long[] d : all) {
                if (day(d[0]).equals(day)) {
                    total += (d[1] - d[0]) / 60000;
                }
            }
            return total;
        }
    }

    /** An account record: an order income or reward (positive) or a withdrawal (negative). */
    static final class Entry {
        String id, kind, desc, created, orderId, activityId, account = "";
        BigDecimal amount, fee = BigDecimal.ZERO;
        boolean drawn;
    }

    static final class Order {
        String id, type, code, typeName, created, useTime, startName, endName, passenger, phone;
        String grabbed = "", paidAt = "";
        double sLat, sLng, eLat, eLng;
        int status = 3, product = 1;
        Driver driver;
        boolean paid, photosDone, tollDone;
        BigDecimal base = BigDecimal.ZERO;
        final Map<String, BigDecimal> extras = new LinkedHashMap<>();
        String voucher = "", tollRemarks = "";
        Order parent;
        final List<Order> riders = new ArrayList<>();
        final List<Map<String, Object>> chat = new ArrayList<>();
        final Map<String, String> photos = new LinkedHashMap<>();

        boolean carpool() {
            return type.equals("carpool");
        }

        /** What the passenger pays; a carpool's is its riders' fares (its own base is their sum, see pool()). */
        BigDecimal total() {
            BigDecimal t = riders.isEmpty() ? base : BigDecimal.ZERO;
            for (BigDecimal e : extras.values()) {
                t = t.add(e);
            }
            for (Order r : riders) {
                t = t.add(r.total());
            }
            return t;
        }

        /** A carpool's base fare: the sum of its riders' base fares. */
        void pool() {
            base = BigDecimal.ZERO;
            for (Order r : riders) {
                base = base.add(r.base);
            }
        }

        int next() {
            int i = STEPS.indexOf(status);
            return i < 0 || i == STEPS.size() - 1 ? -1 : STEPS.get(i + 1);
        }

        List<Order> all() {
            return riders.isEmpty() ? Arrays.asList(this) : riders;
        }
    }

    Store(BackendServer srv, JsonObject seed) {
        this.srv = srv;
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            JsonObject o = e.getAsJsonObject();
            Driver d = new Driver();
            d.id = o.get("id").getAsString();
            d.phone = o.get("phone").getAsString();
            d.password = o.has("password") ? str(o, "password") : null;
            d.alipay = str(o, "alipay");
            d.approval = o.get("approval").getAsInt();
            d.setting = seed.getAsJsonObject("order_setting").deepCopy();
            if (o.has("form")) {
                for (Map.Entry<String, JsonElement> f : o.getAsJsonObject("form").entrySet()) {
                    d.form.put(f.getKey(), f.getValue().getAsString());
                }
            }
            if (o.has("courses")) {
                for (JsonElement c : o.getAsJsonArray("courses")) {
                    d.courses.add(c.getAsString());
                }
            }
            if (o.has("signed")) {
                for (JsonElement a : o.getAsJsonArray("signed")) {
                    d.signed.add(a.getAsString());
                }
            }
            if (o.has("addresses")) {
                for (JsonElement a : o.getAsJsonArray("addresses")) {
                    @SuppressWarnings("unchecked") Map<String, Object> address = BackendServer.GSON.fromJson(a, LinkedHashMap.class);
                    d.addresses.add(address);
                }
            }
            if (o.has("violations")) {
                for (JsonElement v : o.getAsJsonArray("violations")) {
                    JsonObject j = v.getAsJsonObject();
                    LocalDateTime at = LocalDateTime.now().minusDays(j.get("days_ago").getAsInt());
                    d.violations.add(m("id", str(j, "id"), "type", str(j, "type"), "content", str(j, "content"),
                            "fine_money", str(j, "fine_money"), "driver_fine_money", str(j, "driver_fine_money"),
                            "punish", point(str(j, "id"), str(j, "punish")), "created_at", at.format(TS),
                            "appeal_deadline", at.plusDays(7).format(TS),
                            "status", 0, "step", 0, "appeals", new ArrayList<Map<String, Object>>()));
                    addPoints(d, str(j, "punish"), "-2", "", at);
                }
                d.points.sort((a, b) -> ((String) b.get("created_at")).compareTo((String) a.get("created_at")));
            }
            for (JsonElement msg : seed.getAsJsonArray("messages")) {
                JsonObject j = msg.getAsJsonObject();
                message(d, j.get("category").getAsInt(), str(j, "title"), str(j, "content"))
                        .put("safe_train", j.has("safe_train"));
            }
            drivers.put(d.id, d);
        }
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            addNotice(str(e.getAsJsonObject(), "title"), str(e.getAsJsonObject(), "content"));
        }
        version = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("version").entrySet()) {
            version.put(e.getKey(), e.getValue().getAsJsonPrimitive().isBoolean() ? e.getValue().getAsBoolean() : e.getValue().getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("trips")) {
                for (JsonElement t : o.getAsJsonArray("trips")) {
                    trip(drivers.get(o.get("id").getAsString()), t.getAsJsonObject());
                }
            }
            if (o.has("deductions")) {
                Driver d = drivers.get(o.get("id").getAsString());
                for (JsonElement t : o.getAsJsonArray("deductions")) {
                    Entry x = new Entry();
                    x.id = nextId("D");
                    x.kind = "deduction";
                    x.desc = str(t.getAsJsonObject(), "desc");
                    x.created = LocalDateTime.now().minusDays(t.getAsJsonObject().get("days_ago").getAsInt()).format(TS);
                    x.amount = dec(str(t.getAsJsonObject(), "amount")).negate();
                    d.ledger.add(x);
                }
                d.ledger.sort((a, b) -> b.created.compareTo(a.created));
            }
        }
    }

    /** A trip the driver served days_ago days back: ended (7, paid unless "unpaid", as settling pays it) or cancelled (-1). */
    void trip(Driver d, JsonObject j) {
        Order o = order(dispatch(str(j, "from"), str(j, "to"), str(j, "type")));
        o.driver = d;
        o.status = j.get("status").getAsInt();
        o.created = o.useTime = o.grabbed = LocalDateTime.now().minusDays(j.get("days_ago").getAsInt()).format(TS);
        for (Map<String, Object> v : d.violations) {
            if (v.get("id").equals(str(j, "violation"))) {
                v.put("order_id", o.id);
            }
        }
        if (j.has("extras")) {
            for (Map.Entry<String, JsonElement> x : j.getAsJsonObject("extras").entrySet()) {
                o.extras.put(x.getKey(), dec(x.getValue().getAsString()));
            }
        }
        if (o.status == 7 && !j.has("unpaid")) {
            o.paid = true;
            o.paidAt = o.created;
            Entry e = new Entry();
            e.id = nextId("S");
            e.kind = "income";
            e.desc = o.typeName + "订单收入";
            e.created = o.paidAt;
            e.orderId = o.id;
            e.amount = o.total();
            d.ledger.add(0, e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String now() {
        return LocalDateTime.now().format(TS);
    }

    static String day(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(millis));
    }

    static String today() {
        return day(System.currentTimeMillis());
    }

    static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw fail("金额格式错误: " + s);
        }
    }

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    JsonObject prices() {
        return seed.getAsJsonObject("prices");
    }

    BigDecimal price(String group, String key) {
        return dec((group == null ? prices() : prices().getAsJsonObject(group)).get(key).getAsString());
    }

    Driver byUid(String uid) {
        for (Driver d : drivers.values()) {
            if (uid != null && !uid.isEmpty() && uid.equals(d.uid)) {
                return d;
            }
        }
        throw fail("未找到司机信息");
    }

    Driver byPhone(String phone) {
        for (Driver d : drivers.values()) {
            if (d.phone.equals(phone)) {
                return d;
            }
        }
        throw fail("该手机号未注册");
    }

    Driver findPhone(String phone) {
        for (Driver d : drivers.values()) {
            if (d.phone.equals(phone)) {
                return d;
            }
        }
        return null;
    }

    Driver applicant(String phone) {
        Driver d = findPhone(phone);
        if (d == null) {
            if (!phone.matches("1\\d{10}")) {
                throw fail("手机号格式错误");
            }
            d = new Driver();
            d.id = String.valueOf(20000 + (++seq));
            d.phone = phone;
            d.setting = seed.getAsJsonObject("order_setting").deepCopy();
            drivers.put(d.id, d);
        }
        return d;
    }

    /** A new session uid for the driver, as a password login gives it. */
    String session(Driver d) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        d.uid = sb.toString();
        return d.uid;
    }

    Order order(String id) {
        Order o = orders.get(id);
        if (o == null) {
            for (Order p : orders.values()) {
                for (Order r : p.riders) {
                    if (r.id.equals(id)) {
                        return r;
                    }
                }
            }
            throw fail("订单不存在");
        }
        return o;
    }

    /** An order the driver serves (a carpool rider's order counts through its parent). */
    Order own(Driver d, String id) {
        Order o = order(id);
        Order top = o.parent == null ? o : o.parent;
        if (top.driver != d) {
            throw fail("您不是该订单的服务司机");
        }
        return o;
    }

    Map<String, Object> message(Driver d, int category, String title, String content) {
        Map<String, Object> msg = m("id", nextId("M"), "title", title, "subtitle", content.replaceAll("<[^>]+>", ""),
                "content", content, "created_at", now(), "is_read", 0, "category", category);
        d.messages.add(0, msg);
        return msg;
    }

    /** A violation's punish entry: the violation's own number, the kind of points and how many it takes. */
    Map<String, Object> point(String number, String settingId) {
        return m("id", number, "name", seed.getAsJsonObject("points").get(settingId).getAsString(),
                "num", settingId.equals("2") ? "2" : "1");
    }

    void addPoints(Driver d, String settingId, String num, String orderId) {
        addPoints(d, settingId, num, orderId, LocalDateTime.now());
    }

    /** Service points given or taken on the day of what earned them. */
    void addPoints(Driver d, String settingId, String num, String orderId, LocalDateTime at) {
        d.points.add(0, m("created_at", at.format(TS), "date", at.toLocalDate().toString(), "drive_id", Integer.parseInt(d.id),
                "get_service_points_setting", m("id", settingId, "name",
                        seed.getAsJsonObject("points").get(settingId).getAsString()),
                "id", d.points.size() + 1, "num", num, "order_id", orderId, "service_points_setting_id", settingId,
                "type", num.startsWith("-") ? "reduce" : "plus"));
    }

    /** The driver's service points: 12 and what the points of the last year add or take. */
    int pointsTotal(Driver d) {
        int total = 12;
        for (Map<String, Object> p : d.points) {
            if (!pointsExpired(p)) {
                total += Integer.parseInt((String) p.get("num"));
            }
        }
        return total;
    }

    /** Points older than a year have expired: they no longer count. */
    static boolean pointsExpired(Map<String, Object> p) {
        return ((String) p.get("date")).compareTo(day(System.currentTimeMillis() - 365L * 86400000L)) < 0;
    }

    Map<String, Object> addNotice(String title, String content) {
        Map<String, Object> n = m("id", nextId("N"), "title", title, "subtitle", content.replaceAll("<[^>]+>", ""),
                "content", content, "created_at", now(), "is_read", 0, "category", 3);
        notices.add(0, n);
        return n;
    }

    // ---------------------------------------------------------------------------------------
    // Files: the advertisement image, agreement pages, the update package

    void makeFiles() {
        for (JsonElement e : seed.getAsJsonArray("agreements")) {
            JsonObject a = e.getAsJsonObject();
            srv.files.put("agreement/" + str(a, "type") + ".html", ("<html><head><meta charset=\"utf-8\"><title>"
                    + str(a, "name") + "</title></head><body>" + str(a, "html") + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("ads").entrySet()) {
            srv.files.put("ad/" + str(e.getValue().getAsJsonObject(), "id") + ".png",
                    png(e.getKey().equals("1") ? 0x0391FF : 0xFF8C00));
        }
        for (Driver d : drivers.values()) {
            if (d.form.containsKey("head_picture")) {
                srv.files.put(d.form.get("head_picture"), png(0x8A6D3B));
            }
        }
        setVersion((String) version.get("version_number"), Boolean.TRUE.equals(version.get("is_force")));
    }

    /** A small PNG (solid colour with a white dot), written by hand so no AWT is needed. */
    static byte[] png(int rgb) {
        try {
            int w = 72, h = 128;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    int c = (x - 36) * (x - 36) + (y - 64) * (y - 64) < 400 ? 0xFFFFFF : rgb;
                    raw.write(c >> 16);
                    raw.write(c >> 8 & 0xff);
                    raw.write(c & 0xff);
                }
            }
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                z.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    void setVersion(String name, boolean force) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            String file = "app/driver-" + name + ".apk";
            srv.files.put(file, out.toByteArray());
            version.put("version_number", name);
            version.put("is_force", force);
            version.put("url", file);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Map<String, Object> versionBean() {
        Map<String, Object> v = new LinkedHashMap<>(version);
        v.put("url", srv.url((String) v.get("url")));
        return v;
    }

    /** Stores an uploaded file under common-file/ and answers its URL. */
    String store(byte[] data, String name) {
        if (data == null || data.length == 0) {
            throw fail("请选择要上传的文件");
        }
        String file = "common-file/" + name;
        srv.files.put(file, data);
        return srv.url(file);
    }

    /** An URL this server handed out for an upload. */
    void uploaded(String url, String what) {
        if (url == null || url.isEmpty() || !url.startsWith(srv.url("common-file/"))
                || !srv.files.containsKey(url.substring(srv.baseUrl().length()))) {
            throw fail("请上传" + what);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Registration and approval

    void approve(String phone) {
        Driver d = byPhone(phone);
        Map<String, String> join = teamJoins.get(phone);
        if (d.approval != 2 && d.changeStatus != 0 && (join == null || !"1".equals(join.get("captain_status")))) {
            throw new IllegalStateException(phone + " has nothing pending");
        }
        if (d.approval == 2) {
            d.approval = 1;
            d.approvalDesc = "";
            message(d, 2, "审核通知", "您的司机资料已审核通过，欢迎加入。");
            srv.push(d.uid, "审核通过", "您的司机资料已审核通过", m("type", "register_success", "uid", d.uid == null ? "" : d.uid));
        }
        if (join != null && "1".equals(join.get("captain_status"))) {
            join.put("captain_status", "2");
        }
        if (d.changeStatus == 0) {
            d.form.putAll(d.change);
            d.changeStatus = 1;
            message(d, 2, "车辆变更", "您的车辆变更申请已通过。");
        }
    }

    void reject(String phone, String reason) {
        Driver d = byPhone(phone);
        if (d.approval != 2) {
            throw fail("该司机没有待审核的资料");
        }
        d.approval = 0;
        d.approvalDesc = reason;
        message(d, 2, "审核通知", "您的司机资料未通过审核：" + reason);
        srv.push(d.uid, "审核未通过", reason, m("type", "register_fail", "uid", d.uid == null ? "" : d.uid));
    }

    // ---------------------------------------------------------------------------------------
    // Orders

    static double[] place(String spec) {
        String[] p = spec.split(",");
        if (p.length != 3) {
            throw new IllegalArgumentException("a place is \"name,lat,lng\": " + spec);
        }
        return new double[]{Double.parseDouble(p[1].trim()), Double.parseDouble(p[2].trim())};
    }

    /** Road distance in km: the straight line between the points times the road factor. */
    double km(Order o) {
        double r = 6371, dLat = Math.toRadians(o.eLat - o.sLat), dLng = Math.toRadians(o.eLng - o.sLng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(o.sLat))
                * Math.cos(Math.toRadians(o.eLat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double straight = 2 * r * Math.asin(Math.sqrt(a));
        return BigDecimal.valueOf(straight * prices().get("road_factor").getAsDouble()).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    int minutes(Order o) {
        return (int) Math.ceil(km(o) * 60 / prices().get("speed_kmh").getAsDouble());
    }

    BigDecimal factor(int product) {
        for (JsonElement e : seed.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("productCode").getAsInt() == product) {
                return dec(e.getAsJsonObject().get("factor").getAsString());
            }
        }
        throw fail("产品类型不存在");
    }

    /** The fare before extras, from the price rules, the route and the chosen product. */
    BigDecimal baseFare(Order o) {
        BigDecimal km = BigDecimal.valueOf(km(o));
        BigDecimal fare;
        switch (o.type) {
            case "charter":
                fare = price("charter", "package");
                break;
            case "realtime":
                fare = price("realtime", "start").add(price("realtime", "per_km").multiply(km))
                        .add(price("realtime", "per_minute").multiply(BigDecimal.valueOf(minutes(o))));
                break;
            default:
                fare = price(o.type, "start").add(price(o.type, "per_km").multiply(km));
        }
        return fare.multiply(factor(o.product)).setScale(2, RoundingMode.HALF_UP);
    }

    String dispatch(String pickup, String destination, String type, String... passengers) {
        String[][] kinds = {{"realtime", "5", "实时单"}, {"charter", "1", "包车"}, {"transfer", "7", "接送机"}, {"carpool", "26", "拼车"}};
        String[] kind = null;
        for (String[] k : kinds) {
            if (k[0].equals(type)) {
                kind = k;
            }
        }
        if (kind == null) {
            throw new IllegalArgumentException("order type: realtime, charter, transfer or carpool");
        }
        Order o = newOrder(kind, pickup, destination, "乘客", "139" + String.format("%08d", random.nextInt(100000000)));
        if (o.carpool()) {
            if (passengers.length == 0) {
                throw new IllegalArgumentException("a carpool order needs passengers \"name,phone\"");
            }
            for (String p : passengers) {
                String[] np = p.split(",");
                Order r = newOrder(kind, pickup, destination, np[0].trim(), np[1].trim());
                r.parent = o;
                o.riders.add(r);
                orders.remove(r.id);
            }
            o.pool();
        }
        String setting = o.carpool() ? "carpooling_status" : type.equals("realtime") ? "real_time_status" : "appointment_status";
        Map<String, Object> extra = new LinkedHashMap<>(OrderRoutes.bean(this, o));
        extra.put("type", type.equals("realtime") ? "real_time_order_rush" : "order_rush");
        extra.put("order_id", o.id);
        for (Driver d : drivers.values()) {
            if (d.onDuty && d.uid != null && d.setting.get(setting).getAsInt() == 1) {
                extra.put("uid", d.uid);
                srv.push(d.uid, "新订单", o.typeName + "：" + o.startName + " → " + o.endName, new LinkedHashMap<>(extra));
            }
        }
        return o.id;
    }

    private Order newOrder(String[] kind, String pickup, String destination, String passenger, String phone) {
        Order o = new Order();
        o.id = String.valueOf(880000 + (++seq));
        o.type = kind[0];
        o.code = kind[1];
        o.typeName = kind[2];
        o.startName = pickup.split(",")[0].trim();
        o.endName = destination.split(",")[0].trim();
        double[] s = place(pickup), e = place(destination);
        o.sLat = s[0];
        o.sLng = s[1];
        o.eLat = e[0];
        o.eLng = e[1];
        o.passenger = passenger;
        o.phone = phone;
        o.created = now();
        o.useTime = o.type.equals("realtime") ? o.created : LocalDateTime.now().plusHours(2).withSecond(0).format(TS);
        o.base = baseFare(o);
        orders.put(o.id, o);
        return o;
    }

    void cancelByPassenger(String id) {
        Order o = order(id);
        if (o.status == 6 || o.status == 7 || o.status == -1) {
            throw new IllegalStateException("the order can't be cancelled in status " + o.status);
        }
        for (Order r : o.all()) {
            r.status = -1;
        }
        o.status = -1;
        Driver d = (o.parent == null ? o : o.parent).driver;
        if (d != null) {
            message(d, 1, "订单取消", "乘客已取消订单 " + o.id);
            srv.push(d.uid, "订单已取消", "乘客已取消订单", msgExtra(d, o, "order_cancel"));
        }
    }

    Map<String, Object> msgExtra(Driver d, Order o, String type) {
        return m("type", type, "uid", d.uid == null ? "" : d.uid, "order_id", o.id, "order_type", o.code,
                "order_type_name", o.typeName, "start_address", o.startName, "start_poi", o.sLng + "," + o.sLat,
                "end_address", o.endName, "end_poi", o.eLng + "," + o.eLat);
    }

    void passengerSays(String id, String text) {
        passengerPosts(id, 2, m("text", text), text);
    }

    /** A place the passenger shares in the chat (msgType 1), as the driver's app shows it on a map. */
    void passengerSharesPlace(String id, String name, double lat, double lon, String address) {
        passengerPosts(id, 1, m("text", name, "lat", String.valueOf(lat), "lon", String.valueOf(lon),
                "longAddress", address, "locationimage", ""), "[位置] " + name);
    }

    private void passengerPosts(String id, int msgType, Map<String, Object> content, String preview) {
        Order o = order(id);
        Driver d = (o.parent == null ? o : o.parent).driver;
        if (d == null) {
            throw new IllegalStateException("no driver serves order " + id);
        }
        o.chat.add(m("created_at", now(), "is_read", 0, "msgType", msgType, "msg_content", content, "posted_by", 1));
        srv.push(d.uid, "乘客消息", preview, m("type", "im_notify", "uid", d.uid, "order_id", o.id));
    }

    void postNotice(String title, String text) {
        Map<String, Object> n = addNotice(title, text);
        for (Driver d : drivers.values()) {
            if (d.uid != null) {
                srv.push(d.uid, title, text, m("type", "notice_send", "uid", d.uid, "notice_id", n.get("id")));
            }
        }
    }

    void postSafeTraining(Driver d, String title, String html) {
        Map<String, Object> msg = message(d, 3, title, html);
        msg.put("safe_train", true);
        if (d.uid != null) {
            srv.push(d.uid, title, (String) msg.get("subtitle"), m("type", "safe_train", "uid", d.uid, "message_id", msg.get("id")));
        }
    }

    @SuppressWarnings("unchecked")
    void decideAppeal(String violationId, boolean accepted) {
        for (Driver d : drivers.values()) {
            for (Map<String, Object> v : d.violations) {
                if (v.get("id").equals(violationId)) {
                    if (!Integer.valueOf(0).equals(v.get("status")) || Integer.valueOf(0).equals(v.get("step"))) {
                        throw new IllegalStateException("violation " + violationId + " has no appeal under review");
                    }
                    v.put("status", accepted ? 1 : -1);
                    List<Map<String, Object>> appeals = (List<Map<String, Object>>) v.get("appeals");
                    appeals.get(appeals.size() - 1).put("result", accepted ? "申诉通过" : "申诉驳回");
                    if (accepted) {
                        addPoints(d, "3", "2", "");
                    }
                    message(d, 3, "申诉结果", "您对违规“" + v.get("content") + "”的申诉" + (accepted ? "已通过" : "被驳回"));
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no violation " + violationId);
    }

    /**
     * The refusal for a driver whose health check-in is due: the app's BaseObserver turns exactly
     * this message into its health check-in dialog, which leads to HealthConditionActivity.
     */
    static final String HEALTH_DUE = "未做核酸检查";

    /** Why the driver may not go on duty now (approval, required courses, health check-in, today's face / vehicle check), or null. */
    String dutyRefusal(Driver d) {
        if (d.approval != 1) {
            return "您的资料尚未审核通过，暂不能出车";
        }
        for (JsonElement e : seed.getAsJsonObject("classroom").getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("required").getAsBoolean() && !d.courses.contains(str(c, "id"))) {
                return "请先完成学习课程《" + str(c, "title") + "》";
            }
        }
        if (d.healthRequired) {
            return HEALTH_DUE;
        }
        if (d.faceRequired && !d.faceDay.equals(today())) {
            return "请先完成今日人脸识别";
        }
        if (d.vehicleRequired && !d.vehicleDay.equals(today())) {
            return "请先完成今日车辆检测";
        }
        return null;
    }

    void setDuty(Driver d, boolean on) {
        if (on == d.onDuty) {
            return;
        }
        if (on) {
            d.dutySince = System.currentTimeMillis();
        } else {
            d.duty.add(new long[]{d.dutySince, System.currentTimeMillis()});
        }
        d.onDuty = on;
    }
}
