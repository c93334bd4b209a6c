package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.Store.m;
import static backend.Store.str;

/** LoginApi, RegisterApi and CommonApi: codes, passwords, sessions, registration, shared lists and files. */
final class LoginRoutes {

    final BackendServer srv;
    final Store st;

    LoginRoutes(BackendServer srv, Store st) {
        this.srv = srv;
        this.st = st;
        // LoginApi
        srv.route("drive-login-send-code", this::sendCode);
        srv.route("drive-login-verify-code", this::verifyCode);
        srv.route("drive-login", r -> {
            Store.Driver d = st.findPhone(phone(r));
            return m("status", d != null && d.approval == 1, "way", d != null && d.password != null ? "password" : "code");
        });
        srv.route("drive-login-verify-password", this::verifyPassword);
        srv.route("drive-login-save-device", r -> {
            Store.Driver d = r.driver();
            verified(d.phone);
            if (r.s("is_default").equals("1")) {
                d.device = r.s("device_id");
            }
            return null;
        });
        srv.route("drive-registration-set-password", r -> {
            String phone = phone(r);
            verified(phone);
            st.applicant(phone).password = password(r.s("password"));
            return null;
        });
        srv.route("drive-login-reset-password", r -> {
            Store.Driver d = st.byPhone(phone(r));
            verified(d.phone);
            d.password = password(r.s("new_password"));
            d.uid = null;
            return null;
        });
        srv.route("drive-personal-update-password", r -> {
            Store.Driver d = r.driver();
            if (!r.s("password").equals(d.password)) {
                throw fail("原密码错误");
            }
            d.password = password(r.s("password_new"));
            return m("status", true, "way", "password");
        });
        srv.route("drive-personal-update-phone", r -> {
            Store.Driver d = r.driver();
            String phone = phone(r);
            if (d.records.stream().noneMatch(x ->
                    "password".equals(x.get("kind")) && System.currentTimeMillis() - (Long) x.get("at") < 600000)) {
                throw fail("请先验证登录密码");
            }
            Store.Driver other = st.findPhone(phone);
            if (other != null && other != d) {
                throw fail("该手机号已被其他账号使用");
            }
            // ChangePhoneActivity checks the new number's SMS code (drive-login-verify-code) right before.
            verified(phone);
            d.phone = phone;
            return null;
        });
        srv.route("drive-logout", r -> {
            Store.Driver d = r.driver();
            st.setDuty(d, false);
            d.uid = null;
            return null;
        });
        srv.route("drive-personal-phone", r -> {
            Store.Driver d = r.driver();
            return m("title", d.phone.substring(0, 3) + "****" + d.phone.substring(7), "describe",
                    "乘客通过隐私号联系您，您的真实号码不会被透露", "is_change", true);
        });

        // RegisterApi
        srv.route("drive-registration-index", r -> resolveUrls(st.seed.getAsJsonArray("registration_index")));
        srv.route("registration-info", this::registrationInfo);
        srv.route("approval-status-query", r -> {
            Store.Driver d = st.findPhone(r.s("phone"));
            return m("status", d == null ? 0 : d.approval, "status_desc", d == null ? "" : d.approvalDesc);
        });
        srv.route("team-registration-store", this::teamRegistration);
        srv.route("common-list/", r -> list(r.tail(), r));
        srv.route("common-team-city", r -> {
            for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("teams").entrySet()) {
                if (str(e.getValue().getAsJsonObject(), "invitation_code").equalsIgnoreCase(r.s("invitation_code"))) {
                    Map<String, Object> team = item("team", e.getKey());
                    return m("city", item("city", (String) team.remove("city_id")), "team", team);
                }
            }
            throw fail("邀请码不存在");
        });
        srv.route("drive-info", r -> form(r.s("type"), r.driver().form));
        srv.route("drive-change-get-info", r -> {
            Store.Driver d = r.driver();
            return form(r.s("type"), d.changeStatus == 0 || d.changeStatus == 2 ? d.change : d.form);
        });
        srv.route("standby-info", r -> {
            Store.Driver d = st.findPhone(r.s("phone"));
            return form(r.s("type"), d == null ? new LinkedHashMap<>() : d.form);
        });
        srv.route("standby-reginfo", r -> {
            Store.Driver d = st.findPhone(r.s("phone"));
            List<Object> all = new ArrayList<>();
            for (String step : new String[]{"1", "2", "3"}) {
                all.addAll(form(step, d == null ? new LinkedHashMap<>() : d.form));
            }
            return all;
        });
        srv.route("standby-update-info", r -> {
            Store.Driver d = pendingApplicant(r);
            d.form.putAll(validate(r.s("type"), r));
            if (r.s("type").equals("3")) {
                submitted(d, "1", "2");
            }
            return null;
        });
        srv.route("standby-update-reginfo", r -> {
            Store.Driver d = pendingApplicant(r);
            for (String step : new String[]{"1", "2", "3"}) {
                d.form.putAll(validate(step, r));
            }
            submitted(d);
            return null;
        });
        srv.route("drive-update-info", r -> {
            Store.Driver d = r.driver();
            d.form.putAll(validate(r.s("type"), r));
            return null;
        });
        srv.route("drive-change-update-info", r -> {
            Store.Driver d = r.driver();
            if (d.changeStatus == 0) {
                throw fail("您有变更申请正在审核中");
            }
            d.change = validate(r.s("type"), r);
            d.changeType = r.i("type", 7);
            d.changeStatus = 0;
            d.changeReason = "";
            d.changeId = st.nextId("C");
            return null;
        });
        srv.route("standby-travel-permit", r -> {
            String side = r.s("front_or_back").equals("2") ? "back" : "front";
            byte[] image = r.files.values().stream().findFirst().orElse(null);
            List<Object> items = new ArrayList<>();
            items.add(m("key", side.equals("front") ? "id_card_a_url" : "id_card_b_url", "value",
                    st.store(image, st.nextId("cert") + ".jpg")));
            items.addAll(ocr("id_card_" + side, image, false));
            return items;
        });
        srv.route("register-ocr/", r -> {
            if (r.json == null || !r.json.has("image")) {
                throw fail("缺少证件图片");
            }
            return ocr(r.tail(), Base64.getMimeDecoder().decode(r.json.get("image").getAsString()), true);
        });

        // CommonApi
        srv.route("common-image-upload", this::upload);
        srv.route("drive-face-template", r -> {
            Store.Driver d = r.driver();
            st.store(r.files.values().stream().findFirst().orElse(null), st.nextId("face") + ".jpg");
            d.faceTemplate = true;
            return null;
        });
        srv.route("common-reassignment-type-list", r -> list("reassignment_type", r));
        srv.route("common-report-type-list", r -> list("report_type", r));
        srv.route("common-city-list", r -> {
            r.driver();
            return list("city", r);
        });
        srv.route("common-city-list-name", r -> {
            String name = r.need("name").replace("市", "");
            List<Object> found = new ArrayList<>();
            for (Object c : list("city", r)) {
                if (((String) ((Map<?, ?>) c).get("name")).contains(name)) {
                    found.add(c);
                }
            }
            return found;
        });
        srv.route("address-search-log-list", r -> {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> a : r.driver().addresses) {
                if (r.s("city").isEmpty() || r.s("city").equals(a.get("city"))) {
                    found.add(a);
                }
            }
            return m("searchLog", found);
        });
        srv.route("address-search-log-add", r -> {
            Store.Driver d = r.driver();
            try {
                Double.parseDouble(r.s("latitude"));
                Double.parseDouble(r.s("longitude"));
            } catch (NumberFormatException e) {
                throw fail("地址坐标错误");
            }
            d.addresses.removeIf(a -> a.get("poiId").equals(r.s("poiId")) && a.get("name").equals(r.s("name")));
            d.addresses.add(0, m("name", r.need("name"), "address", r.s("address"), "city", r.s("city"),
                    "latitude", r.s("latitude"), "longitude", r.s("longitude"), "poiId", r.s("poiId")));
            while (d.addresses.size() > 10) {
                d.addresses.remove(10);
            }
            return null;
        });
        srv.route("safe-train-log-add", r -> {
            safeTraining(r).put("is_read", 1);
            return m("title", "已确认");
        });
        srv.route("safe-train-content", r -> safeTraining(r).get("content"));
        srv.route("sign-agreement-log-add", r -> {
            Store.Driver d = r.driver();
            agreement(r.need("id"));
            st.uploaded(r.s("url"), "签名");
            d.signed.add(r.s("id"));
            return null;
        });
        srv.route("drive-setting-privacy-list", r -> {
            if (!r.s("type").isEmpty()) {
                return agreement(r.s("type"));
            }
            List<Object> all = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("agreements")) {
                all.add(agreement(str(e.getAsJsonObject(), "type")));
            }
            return all;
        });
        srv.route("drive-setting-cancel-account", r -> {
            Store.Driver d = r.driver();
            if (d.balance().signum() > 0) {
                throw fail("账户还有余额" + Store.money(d.balance()) + "元，请先提现");
            }
            for (Store.Order o : st.orders.values()) {
                if (o.driver == d && o.status != 7 && o.status != -1 || o.driver == d && o.status == 7 && !o.paid) {
                    throw fail("您有未完成的订单，暂不能注销");
                }
            }
            st.drivers.remove(d.id);
            return m("title", "账号已注销");
        });
        srv.route("drive-setting-version-update", r -> {
            if (!r.s("uid").isEmpty()) {
                Store.Driver d = r.driver();
                if (!r.s("supperLog").isEmpty()) {
                    d.records.add(m("kind", "heartbeat", "at", System.currentTimeMillis(), "log", r.s("supperLog")));
                }
            }
            return st.versionBean();
        });
        srv.route("drive-setting-feedback", r -> {
            Store.Driver d = r.driver();
            String content = r.s("content");
            if (content.isEmpty()) {
                throw fail("请输入反馈内容");
            }
            if (content.length() > 500) {
                throw fail("反馈内容不能超过500字");
            }
            d.records.add(m("kind", "feedback", "at", System.currentTimeMillis(), "content", content));
            return m("title", "感谢您的反馈");
        });
    }

    // ---------------------------------------------------------------------------------------

    static String phone(Req r) {
        String phone = r.s("phone");
        if (!phone.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        return phone;
    }

    static String password(String p) {
        if (!p.matches("[0-9A-Za-z]{8,16}")) {
            throw fail("密码须为8-16位字母或数字");
        }
        return p;
    }

    /** A code for the phone was verified since: used once. */
    void verified(String phone) {
        Long at = st.verified.remove(phone);
        if (at == null || System.currentTimeMillis() - at > 600000) {
            throw fail("请先完成短信验证");
        }
    }

    Object sendCode(Req r) {
        String phone = phone(r);
        if (r.s("status").equals("1")) {
            st.byPhone(phone);
        }
        // The six-digit code is only stored in st.codes, and the reply says it was sent, but
        // nothing here delivers it to the phone. A real SMS login service sends the code by text
        // message, so with this stub a client can only learn the code from the server's state.
        String code = String.format("%06d", st.random.nextInt(1000000));
        st.codes.put(phone, code);
        return m("title", "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
    }

    Object verifyCode(Req r) {
        String phone = phone(r);
        String code = st.codes.get(phone);
        if (code == null) {
            throw fail("请先获取验证码");
        }
        if (!code.equals(r.s("phone_code"))) {
            throw fail("验证码错误");
        }
        st.codes.remove(phone);
        st.verified.put(phone, System.currentTimeMillis());
        return null;
    }

    Object verifyPassword(Req r) {
        Store.Driver d = st.byPhone(phone(r));
        if (d.password == null) {
            throw fail("请先设置登录密码");
        }
        if (!d.password.equals(r.s("password"))) {
            throw fail("密码错误");
        }
        d.records.add(m("kind", "password", "at", System.currentTimeMillis()));
        boolean approved = d.approval == 1;
        String device = r.s("device_id");
        if (approved && d.uid == null) {
            st.session(d);
        }
        if (d.device == null) {
            d.device = device;
        }
        boolean common = !d.device.equals(device);
        return m("status", approved, "is_common_equip", common, "device_info_id", common ? st.nextId("DI") : "",
                "info", m("uid", approved ? d.uid : null, "id", d.id), "is_white", 0);
    }

    Object registrationInfo(Req r) {
        JsonElement info = st.seed.getAsJsonObject("registration_info").get(r.s("id"));
        if (info == null) {
            throw fail("内容不存在");
        }
        List<Object> list = resolveUrls(info.getAsJsonArray());
        Map<String, String> join = st.teamJoins.get(r.s("phone"));
        for (Object o : list) {
            @SuppressWarnings("unchecked") Map<String, Object> p = (Map<String, Object>) o;
            p.put("captain_status", join == null ? 0 : Integer.parseInt(join.get("captain_status")));
        }
        return m("img", "", "info", list);
    }

    Object teamRegistration(Req r) {
        String phone = phone(r);
        for (String k : new String[]{"city", "name", "corporate_name", "drive_number"}) {
            r.need(k);
        }
        if (r.i("drive_number", 0) < 1) {
            throw fail("司机人数填写有误");
        }
        st.uploaded(r.s("business_license_url"), "营业执照");
        Map<String, String> join = st.teamJoins.get(phone);
        if (join != null && !"0".equals(join.get("captain_status"))) {
            throw fail("您已提交过队长加盟申请");
        }
        join = new LinkedHashMap<>(r.params);
        join.put("captain_status", "1");
        st.teamJoins.put(phone, join);
        return m("id", "2", "title", "队长加盟", "type", "join_type", "content", "申请已提交，请等待审核", "captain_status", 1);
    }

    List<Object> resolveUrls(com.google.gson.JsonArray items) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : items) {
            @SuppressWarnings("unchecked") Map<String, Object> p = BackendServer.GSON.fromJson(e, LinkedHashMap.class);
            if (p.containsKey("url")) {
                p.put("url", srv.url((String) p.get("url")));
            }
            list.add(p);
        }
        return list;
    }

    /** One of the seed lists (city, team, brand, model, color, ...), filtered by the query parameters that name a field. */
    List<Object> list(String kind, Req r) {
        if (!st.seed.getAsJsonObject("lists").has(kind)) {
            throw fail("列表不存在: " + kind);
        }
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonObject("lists").getAsJsonArray(kind)) {
            JsonObject o = e.getAsJsonObject();
            boolean match = true;
            for (Map.Entry<String, String> p : r.params.entrySet()) {
                if (o.has(p.getKey()) && !p.getKey().equals("name") && !str(o, p.getKey()).equals(p.getValue())) {
                    match = false;
                }
            }
            if (match) {
                out.add(m("id", str(o, "id"), "name", str(o, "name"), "letter", str(o, "letter")));
            }
        }
        return out;
    }

    Map<String, Object> item(String kind, String id) {
        for (JsonElement e : st.seed.getAsJsonObject("lists").getAsJsonArray(kind)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                @SuppressWarnings("unchecked") Map<String, Object> p = BackendServer.GSON.fromJson(e, LinkedHashMap.class);
                return p;
            }
        }
        return null;
    }

    /** A registration form (seed "forms") with the values given, as RegisterBean. */
    List<Object> form(String step, Map<String, String> values) {
        JsonObject f = st.seed.getAsJsonObject("forms").getAsJsonObject(step);
        if (f == null) {
            throw fail("资料类型不存在");
        }
        List<Object> items = new ArrayList<>();
        for (JsonElement e : f.getAsJsonArray("list")) {
            @SuppressWarnings("unchecked") Map<String, Object> item = BackendServer.GSON.fromJson(e, LinkedHashMap.class);
            String value = values == null || values.get(item.get("key")) == null ? "" : values.get(item.get("key"));
            item.put("value", value);
            item.put("value_name", value);
            item.putIfAbsent("display", true);
            item.putIfAbsent("required", false);
            if (item.get("select") != null) {
                String url = (String) ((Map<?, ?>) item.get("select")).get("url");
                Map<String, Object> picked = item(url.substring(url.indexOf('/') + 1), value);
                item.put("value_name", picked == null ? "" : picked.get("name"));
            }
            items.add(item);
        }
        List<Object> out = new ArrayList<>();
        out.add(m("title", str(f, "title"), "list", items));
        return out;
    }

    /** The form values a step's submission carries, checked: required ones present, pictures uploaded here, choices known. */
    Map<String, String> validate(String step, Req r) {
        JsonObject f = st.seed.getAsJsonObject("forms").getAsJsonObject(step);
        if (f == null) {
            throw fail("资料类型不存在");
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (JsonElement e : f.getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject();
            String key = str(item, "key"), value = r.s(key), title = str(item, "title");
            if (value.isEmpty()) {
                if (item.has("required") && item.get("required").getAsBoolean()) {
                    throw fail("请填写" + title);
                }
                continue;
            }
            if (str(item, "type").equals("image")) {
                st.uploaded(value, title);
            } else if (item.has("select")) {
                String url = str(item.getAsJsonObject("select"), "url");
                if (item(url.substring(url.indexOf('/') + 1), value) == null) {
                    throw fail(title + "选择有误");
                }
            } else if (str(item, "type").startsWith("date") && !value.matches("\\d{4}-\\d{2}-\\d{2}")
                    && !(str(item, "type").equals("date_long") && value.equals("长期"))) {
                throw fail(title + "格式错误");
            }
            values.put(key, value);
        }
        return values;
    }

    Store.Driver pendingApplicant(Req r) {
        Store.Driver d = st.byPhone(phone(r));
        if (d.approval == 1) {
            throw fail("您已审核通过，请登录后修改资料");
        }
        if (d.approval == 2) {
            throw fail("资料审核中，请耐心等待");
        }
        return d;
    }

    void submitted(Store.Driver d, String... earlierSteps) {
        for (String step : earlierSteps) {
            for (JsonElement e : st.seed.getAsJsonObject("forms").getAsJsonObject(step).getAsJsonArray("list")) {
                JsonObject item = e.getAsJsonObject();
                if (item.has("required") && item.get("required").getAsBoolean() && !d.form.containsKey(str(item, "key"))) {
                    throw fail("请先完善" + str(st.seed.getAsJsonObject("forms").getAsJsonObject(step), "title"));
                }
            }
        }
        d.approval = 2;
        d.approvalDesc = "";
    }

    /**
     * The stand-in's recognition reads what the picture carries as text: "key=value" lines in a
     * JPEG comment or a PNG text chunk (UTF-8). Only the keys the kind of document has count.
     */
    List<Object> ocr(String kind, byte[] image, boolean required) {
        if (!st.seed.getAsJsonObject("ocr").has(kind)) {
            throw fail("不支持的证件类型");
        }
        String text = pictureText(image);
        List<Object> items = new ArrayList<>();
        for (JsonElement k : st.seed.getAsJsonObject("ocr").getAsJsonArray(kind)) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?m)(?:^|;)\\s*" + k.getAsString() + "=([^;\\n]*)").matcher(text);
            if (m.find()) {
                items.add(m("key", k.getAsString(), "value", m.group(1).trim()));
            }
        }
        if (items.isEmpty() && required) {
            throw fail("未能识别证件信息，请重新拍摄或手动填写");
        }
        return items;
    }

    static String pictureText(byte[] b) {
        StringBuilder sb = new StringBuilder();
        if (b == null || b.length < 8) {
            return "";
        }
        if ((b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
            for (int i = 2; i + 4 <= b.length && (b[i] & 0xff) == 0xFF && (b[i + 1] & 0xff) != 0xDA; ) {
                int len = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
                if ((b[i + 1] & 0xff) == 0xFE && i + 2 + len <= b.length) {
                    sb.append(new String(b, i + 4, len - 2, StandardCharsets.UTF_8)).append('\n');
                }
                i += 2 + len;
            }
        } else if ((b[0] & 0xff) == 0x89 && b[1] == 'P') {
            for (int i = 8; i + 8 <= b.length; ) {
                int len = ((b[i] & 0xff) << 24) | ((b[i + 1] & 0xff) << 16) | ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
                if (len < 0 || i + 12 + len > b.length) {
                    break;
                }
                if (new String(b, i + 4, 4, StandardCharsets.ISO_8859_1).equals("tEXt")) {
                    String chunk = new String(b, i + 8, len, StandardCharsets.UTF_8);
                    sb.append(chunk.substring(chunk.indexOf('\0') + 1)).append('\n');
                }
                i += 12 + len;
            }
        }
        return sb.toString();
    }

    Object upload(Req r) {
        if (r.files.isEmpty()) {
            throw fail("请选择要上传的文件");
        }
        String part = r.files.keySet().iterator().next();
        String original = r.fileNames.get(part);
        String type = r.s("type");
        String name = type.equals("route") ? original.replaceAll("[^\\w.\\-]", "_")
                : st.nextId(type.isEmpty() ? (r.s("from").isEmpty() ? "img" : r.s("from")) : type)
                + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : ".jpg");
        String url = st.store(r.files.get(part), name);
        return m("fileName", name, "imagePath", "common-file/" + name, "url", url);
    }

    Map<String, Object> agreement(String typeOrId) {
        for (JsonElement e : st.seed.getAsJsonArray("agreements")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "type").equals(typeOrId) || str(a, "id").equals(typeOrId)) {
                return m("id", a.get("id").getAsInt(), "name", str(a, "name"), "url", srv.url("agreement/" + str(a, "type") + ".html"));
            }
        }
        throw fail("协议不存在");
    }

    Map<String, Object> safeTraining(Req r) {
        Store.Driver d = r.driver();
        for (Map<String, Object> msg : d.messages) {
            if (msg.get("id").equals(r.s("message_id")) && Boolean.TRUE.equals(msg.get("safe_train"))) {
                return msg;
            }
        }
        throw fail("培训内容不存在");
    }
}
