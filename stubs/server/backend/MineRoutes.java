package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.Store.dec;
import static backend.Store.m;
import static backend.Store.money;
import static backend.Store.str;

/** DriveApi's duty, home and checks, and PersonalApi: the driver's own pages. */
final class MineRoutes {

    final BackendServer srv;
    final Store st;

    MineRoutes(BackendServer srv, Store st) {
        this.srv = srv;
        this.st = st;
        // duty, home, checks
        srv.route("drive-setting-go-driving", this::duty);
        srv.route("drive-home", this::home);
        srv.route("drive-face-v4", r -> {
            Store.Driver d = r.driver();
            if (!d.faceTemplate) {
                throw fail("请先上传人脸模板");
            }
            r.need("face_file");
            // The comparison result comes from the fixed flag st.facePasses. The uploaded
            // face_file is only required to be present and is never compared with the stored
            // template, whereas a real face check compares the photo and can fail on a mismatch.
            if (!st.facePasses) {
                throw fail("人脸比对不通过，请重试");
            }
            d.faceDay = Store.today();
            return null;
        });
        srv.route("anxin-card-face", r -> {
            Store.Driver d = r.driver();
            d.records.add(m("kind", "anxin_face", "at", System.currentTimeMillis(), "register_id", r.need("out_register_id"), "msg", r.s("msg")));
            // The app reports the Alipay verification's outcome: a message means it failed or never came back.
            if (!r.s("msg").isEmpty()) {
                throw fail("人脸认证未通过，请重新认证");
            }
            if (!st.facePasses) {
                throw fail("人脸比对不通过，请重试");
            }
            d.faceDay = Store.today();
            return "认证成功";
        });
        srv.route("vehicle-identify", r -> {
            Store.Driver d = r.driver();
            st.uploaded(r.s("url"), "车辆照片");
            // The outcome depends only on the st.vehiclePasses flag. The uploaded car photo is
            // only checked as an upload and is never matched against the registered vehicle,
            // whereas real vehicle recognition would compare the picture with the registered
            // details.
            if (!st.vehiclePasses) {
                throw fail("车辆识别不通过：车辆与登记信息不符");
            }
            d.vehicleDay = Store.today();
            return null;
        });
        srv.route("drive-setting-info", r -> r.driver().setting);
        srv.route("drive-setting-update", this::updateSetting);
        // personal
        srv.route("drive-personal-info", this::personal);
        srv.route("drive-personal-security-center", r -> {
            Store.Driver d = r.driver();
            List<Object> unsigned = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("agreements")) {
                JsonObject a = e.getAsJsonObject();
                if (!d.signed.contains(str(a, "id"))) {
                    unsigned.add(m("id", a.get("id").getAsInt(), "name", str(a, "name"), "url", srv.url("agreement/" + str(a, "type") + ".html")));
                }
            }
            List<Object> going = new ArrayList<>();
            for (Store.Order o : st.orders.values()) {
                if (o.driver == d && Arrays.asList(4, 90, 5, 6).contains(o.status)) {
                    going.add(OrderRoutes.bean(st, o));
                }
            }
            return m("my_itinerary_data", going.isEmpty() ? new ArrayList<>() : Arrays.asList(m("date", Store.today(), "list", going)),
                    "safe_phone", str(st.seed, "safe_phone"), "service_phone", str(st.seed, "service_phone"),
                    "getUnsignedAgreement_data", unsigned, "version_update_data", st.versionBean());
        });
        srv.route("drive-personal-get-team-phone", r -> {
            JsonObject team = st.seed.getAsJsonObject("teams").getAsJsonObject(r.driver().form.getOrDefault("team_id", ""));
            if (team == null) {
                throw fail("您尚未加入车队");
            }
            return m("team_introduction", str(team, "introduction"), "team_phone", str(team, "phone"));
        });
        srv.route("drive-personal-hear-single-testing", r -> {
            Store.Driver d = r.driver();
            return m("appointment_status", d.setting.get("appointment_status").getAsString(), "is_online", d.onDuty ? "1" : "0",
                    "real_time_status", d.setting.get("real_time_status").getAsString(), "status", d.approval == 1 ? "1" : "0");
        });
        srv.route("drive-change-info", r -> car(r.driver()));
        srv.route("car-rental-store", this::rental);
        srv.route("ad-get", r -> {
            JsonObject ad = st.seed.getAsJsonObject("ads").getAsJsonObject(r.s("type"));
            if (ad == null) {
                throw fail("暂无广告");
            }
            return m("id", str(ad, "id"), "title", str(ad, "title"), "pic", srv.url("ad/" + str(ad, "id") + ".png"),
                    "url", srv.url(str(ad, "url")), "display_time", ad.get("display_time").getAsInt());
        });
        srv.route("ad-record-add", r -> {
            Store.Driver d = r.driver();
            boolean known = false;
            for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("ads").entrySet()) {
                known |= str(e.getValue().getAsJsonObject(), "id").equals(r.s("id"));
            }
            if (!known) {
                throw fail("广告不存在");
            }
            d.records.add(m("kind", "ad_click", "at", System.currentTimeMillis(), "id", r.s("id")));
            return null;
        });
        srv.route("daily-cert-photo-rule", r -> {
            Store.Driver d = r.driver();
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("cert_photo_rules")) {
                List<Object> items = new ArrayList<>();
                for (JsonElement i : e.getAsJsonObject().getAsJsonArray("list")) {
                    @SuppressWarnings("unchecked") Map<String, Object> item = BackendServer.GSON.fromJson(i, LinkedHashMap.class);
                    item.put("value", d.certDay.equals(Store.today()) ? d.form.getOrDefault("cert_" + item.get("key"), "") : "");
                    item.put("display", true);
                    items.add(item);
                }
                out.add(m("title", str(e.getAsJsonObject(), "title"), "list", items));
            }
            return out;
        });
        srv.route("daily-cert-photo", r -> {
            Store.Driver d = r.driver();
            for (JsonElement e : st.seed.getAsJsonArray("cert_photo_rules")) {
                for (JsonElement i : e.getAsJsonObject().getAsJsonArray("list")) {
                    String key = str(i.getAsJsonObject(), "key");
                    st.uploaded(r.s(key), str(i.getAsJsonObject(), "title"));
                    d.form.put("cert_" + key, r.s(key));
                }
            }
            d.certDay = Store.today();
            return null;
        });
        // notices and messages
        srv.route("drive-notice", r -> {
            Store.Driver d = r.driver();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : st.notices) {
                out.add(notice(n, d.readNotices.contains(n.get("id"))));
            }
            return OrderRoutes.page(out, r.i("page", 1), r.i("limit", 10));
        });
        srv.route("drive-notice-info", r -> {
            Store.Driver d = r.driver();
            for (Map<String, Object> n : st.notices) {
                if (n.get("id").equals(r.need("id"))) {
                    d.readNotices.add(r.s("id"));
                    return notice(n, true);
                }
            }
            throw fail("公告不存在");
        });
        srv.route("drive-message-title", r -> {
            Store.Driver d = r.driver();
            List<Object> out = new ArrayList<>();
            for (int c = 1; c <= 4; c++) {
                Map<String, Object> latest = null;
                boolean unread = false;
                for (Map<String, Object> msg : d.messages) {
                    if ((Integer) msg.get("category") == c) {
                        latest = latest == null ? msg : latest;
                        unread |= (Integer) msg.get("is_read") == 0;
                    }
                }
                out.add(m("id", String.valueOf(c), "title", new String[]{"订单消息", "审核消息", "系统消息", "订单支付"}[c - 1],
                        "subtitle", latest == null ? "暂无消息" : latest.get("title"), "content", latest == null ? "" : latest.get("subtitle"),
                        "created_at", latest == null ? "" : latest.get("created_at"), "is_read", unread ? 0 : 1, "category", c));
            }
            return out;
        });
        srv.route("drive-message-list", r -> {
            Store.Driver d = r.driver();
            int category = r.i("class_id", r.i("category", 0));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> msg : d.messages) {
                if (category == 0 || (Integer) msg.get("category") == category) {
                    out.add(notice(msg, (Integer) msg.get("is_read") == 1));
                }
            }
            return OrderRoutes.page(out, r.i("page", 1), r.i("limit", 10));
        });
        srv.route("drive-message-info", r -> {
            for (Map<String, Object> msg : r.driver().messages) {
                if (msg.get("id").equals(r.need("id"))) {
                    msg.put("is_read", 1);
                    return notice(msg, true);
                }
            }
            throw fail("消息不存在");
        });
        // account
        srv.route("drive-personal-my-account-info", r -> account(r, false));
        srv.route("drive-personal-my-account-withdrawal-info", r -> account(r, true));
        srv.route("drive-personal-my-account-details", this::accountDetail);
        srv.route("drive-bill-info", r -> {
            Store.Driver d = r.driver();
            BigDecimal sum = BigDecimal.ZERO;
            List<Object> list = new ArrayList<>();
            for (Store.Order o : st.orders.values()) {
                if (o.driver == d && o.paid && within(o.paidAt, r.s("start_time"), r.s("end_time"))) {
                    sum = sum.add(o.total());
                    list.add(OrderRoutes.bean(st, o));
                }
            }
            return m("drive_price_count", money(sum), "list", OrderRoutes.page(list, r.i("page", 1), r.i("limit", 10)));
        });
        srv.route("drive-personal-my-account-management", r -> manage(r.driver()));
        srv.route("drive-personal-my-account-withdrawal", r -> manage(r.driver()));
        srv.route("drive-personal-my-account-add-alipay", r -> {
            Store.Driver d = r.driver();
            String account = r.need("alipay_account");
            verified(d);
            if (!account.matches("1\\d{10}|[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                throw fail("请输入正确的支付宝账号（手机号或邮箱）");
            }
            d.alipay = account;
            return manage(d);
        });
        srv.route("drive-personal-my-account-undrawn-order", r -> {
            Store.Driver d = r.driver();
            List<Object> out = new ArrayList<>();
            for (Store.Entry e : d.ledger) {
                if (!e.drawn && e.amount.signum() > 0) {
                    out.add(entry(e));
                }
            }
            return OrderRoutes.page(out, r.i("page", 1), r.i("limit", 10));
        });
        srv.route("drive-personal-my-withdrawal", this::withdraw);
        srv.route("drive-turnovers-today-info", this::turnovers);
        // driving data
        srv.route("drive-driving-time", r -> {
            Store.Driver d = r.driver();
            long today = d.dutyMinutes(Store.today());
            return m("driving_time", String.format("%.2f", today / 60f), "driving_time_week", week(d));
        });
        srv.route("drive-driving-duration-list", r -> week(r.driver()));
        srv.route("drive-data", this::driveData);
        srv.route("drive-ranking", this::rank);
        srv.route("drive-personal-heat-map", r -> {
            r.driver();
            List<Object> out = new ArrayList<>();
            for (Store.Order o : st.orders.values()) {
                out.add(m("start_poi", o.sLng + "," + o.sLat, "end_poi", o.eLng + "," + o.eLat));
            }
            return out;
        });
        srv.route("drive-service-points-info", this::points);
        // rewards
        srv.route("drive-activity-list", r -> {
            Store.Driver d = r.driver();
            rewards(st, d);
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("rewards")) {
                JsonObject a = e.getAsJsonObject();
                if (String.valueOf(activityStatus(a)).equals(r.s("status"))) {
                    list.add(m("id", str(a, "id"), "type", a.get("type").getAsInt(), "name", str(a, "name"), "desc", str(a, "desc"),
                            "time", str(a, "start") + " 至 " + str(a, "end"), "tip_start_time", str(a, "start")));
                }
            }
            return m("list", list, "tip", list.isEmpty() ? "暂无活动" : "");
        });
        srv.route("drive-activity-detail", this::activityDetail);
        srv.route("drive-activity-order", r -> {
            Store.Driver d = r.driver();
            JsonObject a = activity(r.need("activity_id"));
            List<Object> out = new ArrayList<>();
            for (Store.Order o : counted(st, d, a)) {
                out.add(OrderRoutes.bean(st, o));
            }
            return out;
        });
        srv.route("drive-activity-reward", r -> {
            Store.Driver d = r.driver();
            activity(r.need("activity_id"));
            List<Object> out = new ArrayList<>();
            for (Store.Entry e : d.ledger) {
                if (r.s("activity_id").equals(e.activityId)) {
                    out.add(entry(e));
                }
            }
            return out;
        });
        srv.route("drive-personal-recommend", r -> {
            Store.Driver d = r.driver();
            for (JsonElement e : st.seed.getAsJsonArray("rewards")) {
                if (e.getAsJsonObject().get("type").getAsInt() == 1 && activityStatus(e.getAsJsonObject()) == 1) {
                    return m("money", e.getAsJsonObject().get("reward").getAsBigDecimal().intValue(), "url", invitePage(d));
                }
            }
            throw fail("暂无推荐活动");
        });
        // violations
        srv.route("drive-violation-list", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> v : r.driver().violations) {
                if (r.s("type").isEmpty() || r.s("type").equals(v.get("type"))) {
                    out.add(violation(v));
                }
            }
            return OrderRoutes.page(out, r.i("page", 1), r.i("limit", 10));
        });
        srv.route("drive-violation-info", r -> {
            Map<String, Object> v = violationOf(r);
            return m("appeal_list", v.get("appeals"), "order_info", v.containsKey("order_id")
                    ? OrderRoutes.info(st, st.order((String) v.get("order_id"))) : m(), "violation_info", violation(v));
        });
        srv.route("drive-violation-order-appeal", this::appeal);
        // classroom
        srv.route("drive-class-config-list", r -> {
            Store.Driver d = r.driver();
            List<Object> out = new ArrayList<>();
            for (JsonElement e : classroom().getAsJsonArray("configs")) {
                for (JsonElement c : classroom().getAsJsonArray("courses")) {
                    if (c.getAsJsonObject().get("config").getAsInt() == e.getAsJsonObject().get("id").getAsInt()
                            && !d.courses.contains(str(c.getAsJsonObject(), "id"))) {
                        out.add(BackendServer.GSON.fromJson(e, LinkedHashMap.class));
                        break;
                    }
                }
            }
            return out;
        });
        srv.route("drive-class-list", r -> {
            Store.Driver d = r.driver();
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (JsonElement e : classroom().getAsJsonArray("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (String.valueOf(c.get("config").getAsInt()).equals(r.s("type"))) {
                    groups.computeIfAbsent(str(c, "subtype"), k -> new ArrayList<>()).add(m("id", str(c, "id"), "title", str(c, "title"),
                            "subtitle", str(c, "subtitle"), "status", courseStatus(d, c), "image", srv.url("ad/AD1.png")));
                }
            }
            List<Object> out = new ArrayList<>();
            groups.forEach((k, v) -> out.add(m("subtype", k, "list", v)));
            return out;
        });
        srv.route("drive-class-info", r -> classInfo(r.driver(), course(r.need("id"))));
        srv.route("drive-class-complete", r -> {
            Store.Driver d = r.driver();
            JsonObject c = course(r.need("class_id"));
            st.uploaded(r.s("autograph_url"), "签名");
            st.uploaded(r.s("photo_url"), "学习照片");
            d.studied.add(str(c, "id"));
            d.form.put("class_" + str(c, "id"), r.s("autograph_url") + "," + r.s("photo_url"));
            if (str(c, "exam").isEmpty()) {
                d.courses.add(str(c, "id"));
            }
            return classInfo(d, c);
        });
        srv.route("drive-exam-info", r -> {
            JsonObject exam = exam(r.need("exam_id"));
            r.driver();
            int total = 0;
            List<Object> items = new ArrayList<>();
            for (JsonElement q : exam.getAsJsonArray("questions")) {
                JsonObject o = q.getAsJsonObject();
                total += o.get("score").getAsInt();
                items.add(m("question", str(o, "question"), "score", o.get("score").getAsInt(), "options",
                        BackendServer.GSON.fromJson(o.get("options"), List.class), "answer", str(o, "answer"), "ask", "", "is_true", 0));
            }
            return m("examInfo", m("id", r.s("exam_id"), "pass_score", exam.get("pass_score").getAsInt(), "total_score", total,
                    "date", Store.today()), "list", items);
        });
        srv.route("drive-exam-complete", this::completeExam);
        srv.route("drive-exam-answer-list", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : r.driver().exams) {
                if (r.s("exam_id").isEmpty() || r.s("exam_id").equals(x.get("exam_id"))) {
                    out.add(m("id", x.get("id"), "exam_name", x.get("exam_name"), "scores", x.get("scores"),
                            "is_pass", x.get("is_pass"), "created_at", x.get("created_at")));
                }
            }
            return OrderRoutes.page(out, r.i("page", 1), r.i("limit", 10));
        });
        srv.route("drive-exam-answer-info", r -> {
            for (Map<String, Object> x : r.driver().exams) {
                if (x.get("id").equals(r.need("id"))) {
                    return x.get("items");
                }
            }
            throw fail("考试记录不存在");
        });
    }

    // ---------------------------------------------------------------------------------------
    // duty and home

    Object duty(Req r) {
        Store.Driver d = r.driver();
        if (r.i("action", -1) == 1) {
            String refusal = st.dutyRefusal(d);
            if (refusal != null) {
                throw fail(refusal);
            }
            st.setDuty(d, true);
        } else if (r.i("action", -1) == 0) {
            for (Store.Order o : st.orders.values()) {
                if (o.driver == d && Arrays.asList(90, 5, 6).contains(o.status)) {
                    throw fail("您有进行中的订单，暂不能收车");
                }
            }
            st.setDuty(d, false);
            rewards(st, d);
        } else {
            throw fail("出车状态参数错误");
        }
        return null;
    }

    Object home(Req r) {
        Store.Driver d = r.driver();
        rewards(st, d);
        boolean faceDue = d.faceRequired && !d.faceDay.equals(Store.today());
        boolean vehicleDue = d.vehicleRequired && !d.vehicleDay.equals(Store.today());
        List<Object> remind = new ArrayList<>();
        String refusal = st.dutyRefusal(d);
        if (refusal != null) {
            remind.add(m("title", "出车提醒", "subtitle", refusal, "action", refusal.contains("学习课程") ? "去学习" : ""));
        }
        long unread = d.messages.stream().filter(x -> (Integer) x.get("is_read") == 0).count();
        if (unread > 0) {
            remind.add(m("title", "未读消息", "subtitle", "您有" + unread + "条未读消息", "action", "查看"));
        }
        List<Object> notices = new ArrayList<>();
        for (Map<String, Object> n : st.notices) {
            if (!d.readNotices.contains(n.get("id"))) {
                notices.add(notice(n, false));
            }
        }
        List<Object> payments = new ArrayList<>(), waiting = new ArrayList<>();
        for (Map<String, Object> msg : d.messages) {
            if ((Integer) msg.get("category") == 4 && (Integer) msg.get("is_read") == 0) {
                payments.add(notice(msg, false));
            }
        }
        int received = 0;
        BigDecimal turnover = BigDecimal.ZERO;
        for (Store.Order o : st.orders.values()) {
            if (o.driver == d && o.status == 4) {
                waiting.add(OrderRoutes.bean(st, o));
            }
            if (o.driver == d && o.grabbed.startsWith(Store.today())) {
                received++;
            }
            if (o.driver == d && o.paid && o.paidAt.startsWith(Store.today())) {
                turnover = turnover.add(o.total());
            }
        }
        Map<String, Object> ad = m("id", "AD2", "title", str(st.seed.getAsJsonObject("ads").getAsJsonObject("2"), "title"),
                "pic", srv.url("ad/AD2.png"), "url", srv.url(str(st.seed.getAsJsonObject("ads").getAsJsonObject("2"), "url")), "display_time", 5);
        long minutes = d.dutyMinutes(Store.today());
        Map<String, Object> rewards = new LinkedHashMap<>();
        List<Object> going = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("rewards")) {
            JsonObject a = e.getAsJsonObject();
            if (activityStatus(a) == 1) {
                going.add(m("id", str(a, "id"), "type", a.get("type").getAsInt(), "name", str(a, "name"), "desc", str(a, "desc"),
                        "time", str(a, "start") + " 至 " + str(a, "end"), "tip_start_time", str(a, "start")));
            }
        }
        rewards.put("list", going);
        rewards.put("tip", "");
        return m("list", remind, "drive_notice", notices, "payment_notice", payments, "anxin_card", d.faceByAlipay
                ? "alipays://platformapi/startapp?appId=20000067&url=" + java.net.URLEncoder.encode(srv.url("anxin-card?driver=" + d.id)) : null,
                "advertisement", Arrays.asList(ad), "driving_time", minutes / 60 + "小时" + minutes % 60 + "分钟", "action_mode", 2,
                "alert_windows", new ArrayList<>(), "service_points", String.valueOf(st.pointsTotal(d)), "activity_list", rewards,
                "receiving_total", String.valueOf(received), "not_service_info", waiting, "not_service_total", String.valueOf(waiting.size()),
                "is_white", 0, "is_clock_in", 0, "is_license_plate", d.vehicleRequired ? 1 : 0,
                "is_online", !d.onDuty ? 0 : faceDue ? 2 : vehicleDue ? 3 : 1, "is_face", d.faceRequired ? 1 : 0,
                "is_have_template_url", d.faceTemplate ? 1 : 0, "face_template_tip", d.faceTemplate ? "" : "请先录入人脸模板",
                "start_voice_prompts", "乘客已上车，请系好安全带", "end_voice_prompts", "行程结束，请带好随身物品",
                "other_voice_prompts", "", "almost_complete_voice_prompts", "即将到达目的地", "turnovers_today", money(turnover),
                "is_show_rank", 1, "is_show_timeout", 1);
    }

    /** The page a driver's invitation QR code and recommendation link open. */
    String invitePage(Store.Driver d) {
        String page = "invite/" + d.id + ".html";
        srv.files.put(page, ("<html><head><meta charset=\"utf-8\"></head><body><h3>" + d.name() + "邀请您加入</h3><p>邀请码 "
                + d.id + "，注册并完成首单即可获得奖励。</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return srv.url(page);
    }

    static Map<String, Object> notice(Map<String, Object> n, boolean read) {
        return m("id", n.get("id"), "title", n.get("title"), "subtitle", n.get("subtitle"), "content", n.get("content"),
                "created_at", n.get("created_at"), "is_read", read ? 1 : 0, "category", n.get("category"));
    }

    Object updateSetting(Req r) {
        Store.Driver d = r.driver();
        JsonObject j = r.json;
        if (j == null) {
            throw fail("设置数据格式错误");
        }
        try {
            Object secret = Class.forName("app.util2.AppConstants").getMethod("getSignSecret").invoke(null);
            if (!secret.equals(r.s("sign"))) {
                throw fail("签名校验失败");
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            if (!r.s("sign").endsWith(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()))) {
                throw fail("签名校验失败");
            }
        }
        JsonObject s = d.setting;
        String[][] ints = {{"real_time_status", "real_time_status"}, {"real_time_relay_status", "relay_status"},
                {"appointment_status", "appointment_status"}, {"appointment_charter_grabbing", "grabbing"},
                {"appointment_transfer_grabbing", "transfer_grabbing"}, {"carpooling_status", "carpooling_status"},
                {"incidentally_status", "incidentally_status"}, {"incidentally_waiting_time", "waiting_time"},
                {"incidentally_autonomously_status", "incidentally_autonomously_status"}, {"special_status", "special_status"}};
        for (String[] k : ints) {
            if (j.has(k[1])) {
                s.addProperty(k[0], j.get(k[1]).getAsInt());
            }
        }
        for (String k : new String[]{"real_time_route_address", "real_time_route_lonlat", "incidentally_autonomously_start_time",
                "incidentally_autonomously_end_time", "incidentally_autonomously_airport"}) {
            if (j.has(k)) {
                s.addProperty(k, j.get(k).getAsString());
            }
        }
        String[][] lists = {{"real_time_demotion_car", "is_demotion"}, {"real_time_number_limited", "number_limited"},
                {"appointment_demotion_car", "transfer_demotion"}};
        for (String[] k : lists) {
            if (j.has(k[1])) {
                List<String> ids = Arrays.asList(j.get(k[1]).getAsString().split(","));
                for (JsonElement e : s.getAsJsonArray(k[0])) {
                    e.getAsJsonObject().addProperty("status", ids.contains(e.getAsJsonObject().get("id").getAsString()) ? 1 : 0);
                }
            }
        }
        if (j.has("carpooling_route_list") && j.get("carpooling_route_list").isJsonArray()) {
            for (JsonElement sent : j.getAsJsonArray("carpooling_route_list")) {
                for (JsonElement e : s.getAsJsonArray("carpooling_route_list")) {
                    if (e.getAsJsonObject().get("id").equals(sent.getAsJsonObject().get("id")) && sent.getAsJsonObject().has("status")) {
                        e.getAsJsonObject().add("status", sent.getAsJsonObject().get("status"));
                    }
                }
            }
        }
        if (s.get("incidentally_autonomously_status").getAsInt() == 1 && s.get("incidentally_autonomously_airport").getAsString().isEmpty()) {
            throw fail("请选择机场");
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // personal

    String listName(String kind, String id) {
        for (JsonElement e : st.seed.getAsJsonObject("lists").getAsJsonArray(kind)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    Map<String, Object> carOf(Map<String, String> f) {
        return m("car_id", f.getOrDefault("license_plate", ""), "car_color", listName("color", f.getOrDefault("vehicle_color", "")),
                "car_pattern_name", listName("brand", f.getOrDefault("vehicle_brand", "")),
                "car_comment", listName("model", f.getOrDefault("vehicle_model_info", "")), "car_type_name", "舒适型");
    }

    Map<String, Object> car(Store.Driver d) {
        Map<String, Object> car = m("message", "", "id", d.id, "status", d.approval, "reason", d.approvalDesc, "type", 0);
        car.putAll(carOf(d.form));
        if (d.change != null) {
            Map<String, String> merged = new LinkedHashMap<>(d.form);
            merged.putAll(d.change);
            Map<String, Object> change = m("message", d.changeReason, "id", d.changeId, "status", d.changeStatus,
                    "reason", d.changeReason, "type", d.changeType);
            change.putAll(carOf(merged));
            car.put("change", change);
        }
        return car;
    }

    Object personal(Req r) {
        Store.Driver d = r.driver();
        Map<String, Object> p = carOf(d.form);
        p.put("is_update_car_info", d.changeStatus == 0 ? 0 : 1);
        p.put("is_update_drive_info", 1);
        p.put("tag_list", Arrays.asList(m("color", "#0391FF", "value", "服务分" + st.pointsTotal(d)),
                m("color", "#FF8C00", "value", d.approval == 1 ? "已认证" : "未认证")));
        p.put("team_name", listName("team", d.form.getOrDefault("team_id", "")));
        p.put("change", d.change == null ? null : car(d).get("change"));
        p.put("head_picture", srv.url(d.form.getOrDefault("head_picture", "")));
        p.put("driveImgurl", d.form.getOrDefault("id_card_a_url", ""));
        p.put("driveName", d.name());
        return p;
    }

    Object rental(Req r) {
        r.driver();
        double lat, lng;
        try {
            lat = Double.parseDouble(r.s("latitude"));
            lng = Double.parseDouble(r.s("longitude"));
        } catch (NumberFormatException e) {
            throw fail("定位信息错误");
        }
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("rental_cars")) {
            JsonObject c = e.getAsJsonObject();
            if ((r.s("city").isEmpty() || str(c, "city").contains(r.s("city").replace("市", "")))
                    && (r.s("name").isEmpty() || str(c, "name").contains(r.s("name")) || str(c, "address").contains(r.s("name")))) {
                Store.Order probe = new Store.Order();
                probe.sLat = lat;
                probe.sLng = lng;
                probe.eLat = c.get("latitude").getAsDouble();
                probe.eLng = c.get("longitude").getAsDouble();
                out.add(m("name", str(c, "name"), "address", str(c, "address"), "describe", str(c, "describe"),
                        "distance", st.km(probe) + "km", "latitude", probe.eLat, "longitude", probe.eLng));
            }
        }
        out.sort((a, b) -> Double.compare(Double.parseDouble(((String) ((Map<?, ?>) a).get("distance")).replace("km", "")),
                Double.parseDouble(((String) ((Map<?, ?>) b).get("distance")).replace("km", ""))));
        return out;
    }

    // ---------------------------------------------------------------------------------------
    // account

    Map<String, Object> entry(Store.Entry e) {
        Store.Order o = e.orderId == null ? null : st.order(e.orderId);
        return m("operational_money", (e.amount.signum() > 0 ? "+" : "") + money(e.amount), "operational_desc", e.desc,
                "created_at", e.created, "associated_pipeline", pipeline(e), "is_choose", e.drawn || e.amount.signum() <= 0 ? 0 : 1, "is_expand", 0,
                "statement_id", e.id, "order_info", o == null ? null
                        : m("start_name", o.startName, "use_time", o.useTime, "end_name", o.endName, "order_id", o.id));
    }

    /** The record's state as the app's status codes read it: 1 withdrawable, 3 withdrawn, 5 deducted. */
    static int pipeline(Store.Entry e) {
        return e.kind.equals("deduction") ? 5 : e.drawn ? 3 : 1;
    }

    /** A date (yyyy-MM-dd ...) within [from, to]; either bound may be blank. */
    static boolean within(String when, String from, String to) {
        String day = when.length() >= 10 ? when.substring(0, 10) : when;
        return (from.isEmpty() || day.compareTo(from.length() >= 10 ? from.substring(0, 10) : from) >= 0)
                && (to.isEmpty() || day.compareTo(to.length() >= 10 ? to.substring(0, 10) : to) <= 0 || day.startsWith(to));
    }

    Object account(Req r, boolean withdrawals) {
        Store.Driver d = r.driver();
        String year = r.s("year"), month = r.s("month");
        List<Object> list = new ArrayList<>();
        for (Store.Entry e : d.ledger) {
            boolean match = year.matches("\\d{4}-\\d{2}-\\d{2}.*") ? within(e.created, year, month)
                    : year.isEmpty() || e.created.startsWith(year + (month.isEmpty() ? "" : "-" + String.format("%02d", Integer.parseInt(month))));
            if (match && (!withdrawals || e.kind.equals("withdrawal"))) {
                list.add(entry(e));
            }
        }
        BigDecimal withdrawable = d.withdrawable();
        return m("deposit", "0.00", "non_withdrawal_amount", money(d.balance().subtract(withdrawable)),
                "withdrawal_amount", money(withdrawable), "frozen_amount", "0.00", "balance", money(d.balance()),
                "account_info", OrderRoutes.page(list, r.i("page", 1), r.i("limit", 10)), "frozen_amount_tip", "",
                "deposit_tip", "");
    }

    Object accountDetail(Req r) {
        Store.Driver d = r.driver();
        for (Store.Entry e : d.ledger) {
            if (e.id.equals(r.need("statement_id"))) {
                Store.Order o = e.orderId == null ? null : st.order(e.orderId);
                BigDecimal[] fees = new BigDecimal[4];
                String[] keys = {"other_fee", "parking_fee", "toll_charge", "road_toll"};
                for (int i = 0; i < 4; i++) {
                    fees[i] = o == null || !o.extras.containsKey(keys[i]) ? BigDecimal.ZERO : o.extras.get(keys[i]);
                }
                return m("associated_pipeline", pipeline(e), "created_at", e.created, "money", money(e.amount),
                        "order_id", e.orderId == null ? "" : e.orderId, "remarks", e.kind.equals("withdrawal")
                                ? "提现至支付宝" + e.account + "，手续费" + money(e.fee) + "元" : "",
                        "status", e.kind.equals("withdrawal") ? "已提现" : e.drawn ? "已提现" : "已入账", "transaction_category", e.desc,
                        "other", o == null ? null : m("drive_price", o.total().floatValue(), "drive_price_basics", o.base.floatValue(),
                                "other_fee", fees[0].floatValue(), "parking_fee", fees[1].floatValue(), "thanks_fee", 0f,
                                "toll_charge", fees[2].add(fees[3]).floatValue()));
            }
        }
        throw fail("账单不存在");
    }

    BigDecimal fee(BigDecimal money) {
        BigDecimal f = money.multiply(st.price(null, "withdraw_fee_percent")).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        return f.max(st.price(null, "withdraw_fee_min")).min(st.price(null, "withdraw_fee_max"));
    }

    Map<String, Object> manage(Store.Driver d) {
        BigDecimal w = d.withdrawable();
        return m("withdraw_fee_min", money(st.price(null, "withdraw_fee_min")), "withdraw_fee_max", money(st.price(null, "withdraw_fee_max")),
                "withdraw_fee_percent", st.prices().get("withdraw_fee_percent").getAsString(), "bank", null,
                "alipay", d.alipay.isEmpty() ? null : m("alipay_account", d.alipay), "withdrawable_money", money(w),
                "withdrawal_status", w.signum() > 0 ? 1 : 0, "deposit", "0.00", "tip_url", srv.url("agreement/Owner.html"));
    }

    /** The driver's phone passed the SMS code check in the last ten minutes: used up here. */
    void verified(Store.Driver d) {
        Long at = st.verified.remove(d.phone);
        if (at == null || System.currentTimeMillis() - at > 600000) {
            throw fail("请先完成短信验证");
        }
    }

    Object withdraw(Req r) {
        Store.Driver d = r.driver();
        verified(d);
        if (d.alipay.isEmpty()) {
            throw fail("请先绑定支付宝账户");
        }
        r.need("name");
        BigDecimal money = dec(r.need("money"));
        BigDecimal sum = BigDecimal.ZERO;
        List<Store.Entry> picked = new ArrayList<>();
        for (String id : r.need("ids").split(",")) {
            Store.Entry found = null;
            for (Store.Entry e : d.ledger) {
                if (e.id.equals(id.trim()) && !e.drawn && e.amount.signum() > 0) {
                    found = e;
                }
            }
            if (found == null || picked.contains(found)) {
                throw fail("所选账单不可提现");
            }
            picked.add(found);
            sum = sum.add(found.amount);
        }
        if (money.signum() <= 0 || money.compareTo(sum) != 0) {
            throw fail("提现金额与所选账单不符");
        }
        if (money.compareTo(d.balance()) > 0) {
            throw fail("提现金额超过账户余额");
        }
        BigDecimal fee = fee(money);
        if (!r.s("service_fee").isEmpty() && dec(r.s("service_fee")).compareTo(fee) != 0) {
            throw fail("手续费有误，应为" + money(fee) + "元");
        }
        for (Store.Entry e : picked) {
            e.drawn = true;
        }
        Store.Entry w = new Store.Entry();
        w.id = st.nextId("W");
        w.kind = "withdrawal";
        w.desc = "提现";
        w.created = Store.now();
        w.amount = money.negate();
        w.fee = fee;
        w.drawn = true;
        w.account = d.alipay;
        d.ledger.add(0, w);
        st.message(d, 4, "提现申请", "提现" + money(money) + "元已提交，手续费" + money(fee) + "元，到账" + money(money.subtract(fee)) + "元");
        return manage(d);
    }

    Object turnovers(Req r) {
        Store.Driver d = r.driver();
        String day = r.s("date").isEmpty() ? Store.today() : r.s("date");
        BigDecimal basic = BigDecimal.ZERO, other = BigDecimal.ZERO, activity = BigDecimal.ZERO;
        List<Object> flow = new ArrayList<>();
        for (Store.Entry e : d.ledger) {
            if (e.created.startsWith(day) && e.amount.signum() > 0) {
                if (e.kind.equals("reward")) {
                    activity = activity.add(e.amount);
                } else {
                    Store.Order o = st.order(e.orderId);
                    basic = basic.add(o.base);
                    other = other.add(o.total().subtract(o.base));
                }
                flow.add(m("date", e.created.substring(11, 16), "isShowDate", false, "number", e.amount.floatValue()));
            }
        }
        return m("flow_classification", m("activity", activity.floatValue(), "basic", basic.floatValue(), "other", other.floatValue()),
                "flow_details", flow, "turnovers_today", basic.add(other).add(activity).floatValue());
    }

    // ---------------------------------------------------------------------------------------
    // driving data, rank, points

    static List<Object> week(Store.Driver d) {
        List<Object> out = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            String day = Store.day(System.currentTimeMillis() - i * 86400000L);
            out.add(m("date", day, "isShowDate", true, "number", d.dutyMinutes(day) / 60f));
        }
        return out;
    }

    Object driveData(Req r) {
        Store.Driver d = r.driver();
        int today = 0, all = 0;
        double km = 0;
        BigDecimal income = BigDecimal.ZERO;
        for (Store.Order o : st.orders.values()) {
            if (o.driver == d && o.paid) {
                all++;
                km += st.km(o);
                if (o.paidAt.startsWith(Store.today())) {
                    today++;
                    income = income.add(o.total());
                }
            }
        }
        long minutes = d.dutyMinutes(Store.today());
        return Arrays.asList(
                m("title", "今日数据", "subtitle", Store.today(), "list", Arrays.asList(
                        // type 1: a whole row with a progress bar (current of max); the others: a figure in one column
                        m("type", 1, "title", "在线时长(分钟)", "subtitle", "目标480分钟", "current", String.valueOf(minutes), "max", "480"),
                        m("type", 2, "title", "完成订单(单)", "content", String.valueOf(today)),
                        m("type", 2, "title", "今日收入(元)", "content", money(income)))),
                m("title", "服务分", "subtitle", "满分12分", "list", Arrays.asList(
                        m("type", 2, "title", "服务分(分)", "content", String.valueOf(st.pointsTotal(d))))),
                m("title", "累计数据", "subtitle", "", "list", Arrays.asList(
                        m("type", 2, "title", "累计订单(单)", "content", String.valueOf(all)),
                        m("type", 2, "title", "累计里程(公里)", "content", String.format("%.1f", km)))));
    }

    Object rank(Req r) {
        Store.Driver d = r.driver();
        // this month's figures; status 1 ranks by income, 0 by the number of orders
        String prefix = Store.today().substring(0, 7);
        boolean byIncome = r.i("status", 0) == 1;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("rank")) {
            JsonObject o = e.getAsJsonObject();
            rows.add(m("car_id", o.get("car_id").getAsInt(), "carriage", str(o, "carriage"), "drive_price_all", str(o, "income"),
                    "order_number_all", str(o, "orders")));
        }
        BigDecimal income = BigDecimal.ZERO;
        int count = 0;
        for (Store.Order o : st.orders.values()) {
            if (o.driver == d && o.paid && o.paidAt.startsWith(prefix)) {
                income = income.add(o.total());
                count++;
            }
        }
        rows.add(m("car_id", Integer.parseInt(d.id), "carriage", d.form.getOrDefault("license_plate", ""),
                "drive_price_all", money(income), "order_number_all", String.valueOf(count)));
        rows.sort((a, b) -> byIncome ? new BigDecimal((String) b.get("drive_price_all")).compareTo(new BigDecimal((String) a.get("drive_price_all")))
                : Integer.parseInt((String) b.get("order_number_all")) - Integer.parseInt((String) a.get("order_number_all")));
        return rows;
    }

    Object points(Req r) {
        Store.Driver d = r.driver();
        List<Object> current = new ArrayList<>(), overdue = new ArrayList<>();
        Map<String, Object> plus = null, minus = null;
        for (Map<String, Object> p : d.points) {
            int n = Integer.parseInt((String) p.get("num"));
            if (Store.pointsExpired(p)) {
                overdue.add(p);
            } else {
                current.add(p);
                plus = plus == null && n > 0 ? p : plus;
                minus = minus == null && n < 0 ? p : minus;
            }
        }
        // the latest item that added points and the latest that took some off
        return m("extra_points", plus, "minus_points", minus,
                "overdue_service_points_info", overdue, "service_points", String.valueOf(st.pointsTotal(d)),
                "service_points_info", current);
    }

    // ---------------------------------------------------------------------------------------
    // rewards

    JsonObject activity(String id) {
        for (JsonElement e : st.seed.getAsJsonArray("rewards")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw fail("活动不存在");
    }

    static int activityStatus(JsonObject a) {
        String today = Store.today();
        return today.compareTo(str(a, "start")) < 0 ? 0 : today.compareTo(str(a, "end")) > 0 ? 2 : 1;
    }

    static List<Store.Order> counted(Store st, Store.Driver d, JsonObject a) {
        List<Store.Order> out = new ArrayList<>();
        for (Store.Order o : st.orders.values()) {
            if (o.driver == d && o.paid && within(o.paidAt, str(a, "start"), str(a, "end"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Pays each running reward the driver has reached and not been paid for (order count: once; online time: once a day). */
    static void rewards(Store st, Store.Driver d) {
        for (JsonElement e : st.seed.getAsJsonArray("rewards")) {
            JsonObject a = e.getAsJsonObject();
            int type = a.get("type").getAsInt();
            if (activityStatus(a) != 1 || type == 1 || type == 3) {
                continue;
            }
            boolean reached = type == 2 ? counted(st, d, a).size() >= a.get("target").getAsInt()
                    : d.dutyMinutes(Store.today()) >= a.get("target").getAsInt();
            boolean paid = false;
            for (Store.Entry x : d.ledger) {
                paid |= str(a, "id").equals(x.activityId) && (type == 2 || x.created.startsWith(Store.today()));
            }
            if (reached && !paid) {
                Store.Entry x = new Store.Entry();
                x.id = st.nextId("A");
                x.kind = "reward";
                x.desc = str(a, "name") + "奖励";
                x.created = Store.now();
                x.activityId = str(a, "id");
                x.amount = dec(str(a, "reward"));
                d.ledger.add(0, x);
                st.message(d, 4, "活动奖励", "恭喜您获得" + str(a, "name") + "奖励" + money(x.amount) + "元");
            }
        }
    }

    Object activityDetail(Req r) {
        Store.Driver d = r.driver();
        JsonObject a = activity(r.need("id"));
        int target = a.get("target").getAsInt();
        switch (a.get("type").getAsInt()) {
            case 1:
            case 3:
                return m("log", new ArrayList<>(), "qrcode", invitePage(d), "rules", str(a, "desc"), "reward_data",
                        m("invited_num", 0, "inviting_num", 0, "reward", str(a, "reward")));
            case 4:
                return m("rules", str(a, "desc"), "driving_time", m("current", String.valueOf(d.dutyMinutes(Store.today())),
                        "max", String.valueOf(target), "title", str(a, "name")));
            default:
                int done = counted(st, d, a).size();
                return m("basic", m("city", "", "date", str(a, "start") + " 至 " + str(a, "end"), "name", str(a, "name"), "time", str(a, "end")),
                        "details", Arrays.asList(m("title", "活动说明", "content", str(a, "desc"))),
                        "first_order_reward", null,
                        "info", m("activity_rules", Arrays.asList(str(a, "desc")), "condition", m("title", "完成条件", "content", "完成" + target + "单"),
                                "current", done, "current_rate", Math.min(100, done * 100 / target), "rule", m("title", "奖励", "content", str(a, "reward") + "元"),
                                "total_rate", 100,
                                "x", done >= target ? str(a, "reward") : "0", "y", String.valueOf(done), "z", str(a, "reward")),
                        "place", "", "tip", done >= target ? "已达成" : "还差" + (target - done) + "单");
        }
    }

    // ---------------------------------------------------------------------------------------
    // violations

    static Map<String, Object> violation(Map<String, Object> v) {
        Map<String, Object> out = new LinkedHashMap<>(v);
        out.remove("appeals");
        return out;
    }

    Map<String, Object> violationOf(Req r) {
        for (Map<String, Object> v : r.driver().violations) {
            if (v.get("id").equals(r.need("id"))) {
                return v;
            }
        }
        throw fail("违规记录不存在");
    }

    @SuppressWarnings("unchecked")
    Object appeal(Req r) {
        Map<String, Object> v = violationOf(r);
        int step = (Integer) v.get("step"), status = (Integer) v.get("status");
        if (!(step == 0 || step == 1 && status == -1)) {
            throw fail(step == 2 || status == 1 ? "该违规已申诉，不能再次申诉" : "申诉审核中，请耐心等待");
        }
        if (Store.now().compareTo((String) v.get("appeal_deadline")) > 0) {
            throw fail("已超过申诉期限");
        }
        String text = r.need("text");
        List<String> urls = new ArrayList<>();
        for (String url : r.s("url").split(",")) {
            if (!url.isEmpty()) {
                st.uploaded(url, "申诉图片");
                urls.add(url);
            }
        }
        v.put("step", step + 1);
        v.put("status", 0);
        ((List<Object>) v.get("appeals")).add(m("text", text, "time", Store.now(), "result", "审核中", "url", urls));
        return m("title", "申诉已提交");
    }

    // ---------------------------------------------------------------------------------------
    // classroom

    JsonObject classroom() {
        return st.seed.getAsJsonObject("classroom");
    }

    JsonObject course(String id) {
        for (JsonElement e : classroom().getAsJsonArray("courses")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw fail("课程不存在");
    }

    JsonObject exam(String id) {
        JsonObject exam = classroom().getAsJsonObject("exams").getAsJsonObject(id);
        if (exam == null) {
            throw fail("考试不存在");
        }
        return exam;
    }

    Map<String, Object> classInfo(Store.Driver d, JsonObject c) {
        String id = str(c, "id");
        String page = "course/" + id + ".html";
        srv.files.putIfAbsent(page, ("<html><head><meta charset=\"utf-8\"></head><body><h3>" + str(c, "title") + "</h3><p>"
                + str(c, "subtitle") + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String video = "";
        if (c.has("video") && c.get("video").getAsBoolean()) {
            video = "course/" + id + ".mp4";
            srv.files.putIfAbsent(video, str(c, "title").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        String[] signed = d.form.getOrDefault("class_" + id, ",").split(",", -1);
        return m("id", id, "title", str(c, "title"), "created_at", Store.today(), "url", srv.url(page), "video_url", srv.url(video),
                "duration", c.get("duration").getAsInt(), "status", courseStatus(d, c), "question_id", str(c, "exam"),
                "autograph_url", signed[0], "photo_url", signed[1]);
    }

    /** As the app reads it: 0 not studied, 1 studied and the exam not taken, 2 the last exam failed, 3 done. */
    static int courseStatus(Store.Driver d, JsonObject c) {
        if (d.courses.contains(str(c, "id"))) {
            return 3;
        }
        if (!d.studied.contains(str(c, "id"))) {
            return 0;
        }
        for (Map<String, Object> x : d.exams) {
            if (x.get("exam_id").equals(str(c, "exam"))) {
                return (Integer) x.get("is_pass") == 1 ? 3 : 2;
            }
        }
        return 1;
    }

    Object completeExam(Req r) {
        Store.Driver d = r.driver();
        String examId = r.need("examInfoId");
        JsonObject exam = exam(examId);
        String[] answers = r.need("answers_json").split(",");
        if (answers.length != exam.getAsJsonArray("questions").size()) {
            throw fail("请完成全部题目");
        }
        int score = 0, i = 0;
        List<Object> items = new ArrayList<>();
        for (JsonElement q : exam.getAsJsonArray("questions")) {
            JsonObject o = q.getAsJsonObject();
            boolean right = str(o, "answer").equals(answers[i++].trim());
            score += right ? o.get("score").getAsInt() : 0;
            items.add(m("question", str(o, "question"), "score", o.get("score").getAsInt(), "options",
                    BackendServer.GSON.fromJson(o.get("options"), List.class), "answer", str(o, "answer"),
                    "ask", answers[i - 1].trim(), "is_true", right ? 1 : 0));
        }
        boolean pass = score >= exam.get("pass_score").getAsInt();
        d.exams.add(0, m("id", st.nextId("X"), "exam_id", examId, "exam_name", str(exam, "name"), "scores", score,
                "is_pass", pass ? 1 : 0, "created_at", Store.now(), "items", items));
        JsonObject linked = null;
        for (JsonElement e : classroom().getAsJsonArray("courses")) {
            if (str(e.getAsJsonObject(), "exam").equals(examId)) {
                linked = e.getAsJsonObject();
                if (pass && d.studied.contains(str(linked, "id"))) {
                    d.courses.add(str(linked, "id"));
                }
            }
        }
        return linked == null ? null : classInfo(d, linked);
    }
}
