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
import java.util.TreeMap;

import static backend.BackendServer.fail;
import static backend.Store.dec;
import static backend.Store.m;
import static backend.Store.money;
import static backend.Store.str;

/** OrderApi and the order-bound calls of DriveApi / PersonalApi: grabbing, serving, charges, settlement and the rest. */
final class OrderRoutes {

    static final Map<String, String> EXTRA_TITLES = new LinkedHashMap<>();

    static {
        String[] t = {"parking_fee", "停车费", "toll_charge", "路桥费", "other_fee", "其他费用", "time_out", "超时费",
                "exceed_km", "超里程费", "road_toll", "高速费"};
        for (int i = 0; i < t.length; i += 2) {
            EXTRA_TITLES.put(t[i], t[i + 1]);
        }
    }

    final BackendServer srv;
    final Store st;

    OrderRoutes(BackendServer srv, Store st) {
        this.srv = srv;
        this.st = st;
        srv.route("drive-order-list", r -> page(orders(r.driver(), false, r.s("start_time"), r.s("end_time")), r.i("page", 1), 10));
        srv.route("drive-carpooling-order-list", r -> page(orders(r.driver(), true, "", ""), r.i("page", 1), 10));
        // the driver's orders, newest first
        srv.route("drive-order-id-list", r -> {
            Store.Driver d = r.driver();
            List<Object> mine = new ArrayList<>();
            for (Store.Order o : st.orders.values()) {
                if (o.driver == d) {
                    mine.add(0, bean(st, o));
                }
            }
            return page(mine, r.i("page", 1), r.i("limit", 10));
        });
        srv.route("drive-order-info", r -> detail(st, visible(r)));
        srv.route("drive-carpooling-order-info", r -> {
            Store.Order o = visible(r);
            List<Object> list = new ArrayList<>();
            for (Store.Order rider : (o.parent == null ? o : o.parent).all()) {
                list.add(detail(st, rider));
            }
            return list;
        });
        srv.route("drive-order-grabbing", this::grab);
        srv.route("drive-order-update", this::update);
        srv.route("drive-order-driver-cancel", r -> {
            Store.Order o = st.own(r.driver(), r.need("order_id"));
            if (!cancellable(o)) {
                throw fail("当前订单状态不可取消");
            }
            // a carpool rider's order goes alone; the pool ends when no rider is left
            for (Store.Order x : o.parent == null ? o.all() : Arrays.asList(o)) {
                x.status = -1;
            }
            o.status = -1;
            if (o.parent != null) {
                int least = -1;
                for (Store.Order x : o.parent.riders) {
                    if (x.status != -1 && (least == -1 || Store.STEPS.indexOf(x.status) < Store.STEPS.indexOf(least))) {
                        least = x.status;
                    }
                }
                o.parent.status = least;
            }
            return m("title", "订单已取消");
        });
        srv.route("drive-order-real-time-amount", r -> {
            Store.Order o = typed(r, "realtime");
            return m("drive_price", money(o.base), "price_info", prices(o));
        });
        srv.route("drive-order-update-real-time-amount", r -> {
            Store.Order o = charging(typed(r, "realtime"));
            for (String k : new String[]{"parking_fee", "toll_charge", "other_fee"}) {
                o.extras.put(k, amount(r, k, st.price(null, "extra_max")));
            }
            return m("price", money(o.total()));
        });
        srv.route("drive-order-chartered-price-rules", r -> charterRules(typed(r, "charter")));
        srv.route("drive-order-update-chartered-amount", r -> {
            Store.Order o = charging(typed(r, "charter"));
            JsonObject c = st.prices().getAsJsonObject("charter");
            BigDecimal minutes = amount(r, "time_out", dec(str(c, "time_out_max")));
            BigDecimal over = minutes.subtract(dec(str(c, "free_wait_duration")));
            o.extras.put("time_out", minutes.signum() == 0 || over.signum() < 0 ? BigDecimal.ZERO
                    : over.divide(dec(str(c, "over_time_unit")), 0, RoundingMode.DOWN).add(BigDecimal.ONE).multiply(dec(str(c, "time_fee"))));
            o.extras.put("exceed_km", amount(r, "exceed_km", dec(str(c, "exceed_km_max"))).multiply(dec(str(c, "distance_fee"))));
            o.extras.put("parking_fee", amount(r, "parking_fee", dec(str(c, "parking_fee_max"))));
            o.extras.put("toll_charge", amount(r, "toll_charge", dec(str(c, "toll_charge_max"))));
            return m("price", money(o.total()));
        });
        srv.route("transfer-amount-info", r -> {
            Store.Order o = st.own(r.driver(), r.need("order_id"));
            boolean toll = o.type.equals("transfer") && o.status == 7;
            // 2: nothing left to enter (submitted or settled), the settlement shows instead
            return m("disable", o.paid || o.tollDone ? 2 : 1, "enter", toll ? 1 : 0,
                    "max_price", str(st.prices().getAsJsonObject("transfer"), "toll_max"),
                    "remarks", o.tollRemarks, "road_toll", o.extras.containsKey("road_toll") ? money(o.extras.get("road_toll")) : "",
                    "status", o.tollDone ? 1 : 0, "status_name", o.paid ? "已结算" : o.tollDone ? "高速费已提交" : "待提交",
                    "title", "请如实填写高速费并上传凭证", "voucher", o.voucher);
        });
        srv.route("update-transfer-amount", r -> {
            Store.Order o = charging(typed(r, "transfer"));
            if (o.tollDone) {
                throw fail("高速费已提交");
            }
            BigDecimal toll = amount(r, "road_toll", dec(str(st.prices().getAsJsonObject("transfer"), "toll_max")));
            if (toll.signum() > 0) {
                st.uploaded(r.s("voucher"), "高速费凭证");
            }
            o.extras.put("road_toll", toll);
            o.voucher = r.s("voucher");
            o.tollRemarks = r.s("remarks");
            o.tollDone = true;
            return m("price", money(o.total()));
        });
        srv.route("drive-order-settlement", this::settle);
        srv.route("per-order-photo-rule", r -> {
            Store.Order o = st.own(r.driver(), r.need("order_id"));
            List<Object> items = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("order_photo_rules")) {
                @SuppressWarnings("unchecked") Map<String, Object> item = BackendServer.GSON.fromJson(e, LinkedHashMap.class);
                item.put("value", o.photos.getOrDefault((String) item.get("key"), ""));
                item.put("display", true);
                items.add(item);
            }
            return items;
        });
        srv.route("per-order-photo", r -> {
            Store.Order o = st.own(r.driver(), r.need("order_id"));
            for (JsonElement e : st.seed.getAsJsonArray("order_photo_rules")) {
                String key = str(e.getAsJsonObject(), "key");
                st.uploaded(r.s(key), str(e.getAsJsonObject(), "title"));
                o.photos.put(key, r.s(key));
            }
            o.photosDone = true;
            return null;
        });
        srv.route("drive-order-nav-offset", r -> log(r, "nav_offset", "longitude", "latitude"));
        srv.route("drive-nav-announcement-log", r -> log(r, "announcement", "content"));
        srv.route("drive-update-drive-status", r -> log(r, "drive_status", "distance", "time", "lon", "lat"));
        srv.route("drive-order-call", r -> log(r, "call", "call_target", "start_time", "end_time"));
        srv.route("drive-emergency-call", r -> log(r, "emergency_call", "call_target", "start_time", "end_time"));
        srv.route("drive-setting-update-track", r -> log(r, "track", "track", "interval", "distance"));
        srv.route("drive-setting-update-location", r -> {
            Store.Driver d = r.driver();
            try {
                d.records.removeIf(x -> "location".equals(x.get("kind")));
                d.records.add(m("kind", "location", "at", System.currentTimeMillis(), "lat", Double.parseDouble(r.s("lat")),
                        "lon", Double.parseDouble(r.s("lon")), "order_id", r.s("order_id"), "speed", r.s("speed")));
            } catch (NumberFormatException e) {
                throw fail("定位数据错误");
            }
            return m("title", "位置已更新");
        });
        srv.route("drive-setting-update-navigation", r -> {
            if (r.json == null || !r.json.has("orderId")) {
                throw fail("导航数据格式错误");
            }
            Store.Driver d = top(st.order(r.json.get("orderId").getAsString())).driver;
            if (d == null) {
                throw fail("订单未被接单");
            }
            d.records.add(m("kind", "navigation", "at", System.currentTimeMillis(), "data", r.json.toString()));
            return m("title", "已记录");
        });
        srv.route("drive-personal-my-itinerary", r -> {
            Store.Driver d = r.driver();
            List<String> statuses = Arrays.asList(r.need("status").split(","));
            List<Object> mine = new ArrayList<>();
            for (Store.Order o : st.orders.values()) {
                if (o.driver == d && statuses.contains(String.valueOf(o.status))
                        && (!r.s("not_pay").equals("1") || !o.paid)) {
                    mine.add(bean(st, o));
                }
            }
            Map<String, List<Object>> byDate = new TreeMap<>((a, b) -> b.compareTo(a));
            for (Object o : page(mine, r.i("page", 1), 10)) {
                byDate.computeIfAbsent(((String) ((Map<?, ?>) o).get("date")), k -> new ArrayList<>()).add(o);
            }
            List<Object> out = new ArrayList<>();
            byDate.forEach((date, list) -> out.add(m("date", date, "list", list)));
            return out;
        });
        // chat
        srv.route("drive-order-im-list", r -> {
            Store.Order o = st.own(r.driver(), r.need("order_id"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : o.chat) {
                out.add(new LinkedHashMap<>(c));
                c.put("is_read", 1);
            }
            return out;
        });
        srv.route("drive-order-im-send", r -> {
            Store.Order o = st.own(r.driver(), r.need("order_id"));
            if (o.status == -1 || o.paid) {
                throw fail("订单已结束，无法发送消息");
            }
            Map<String, Object> content;
            try {
                @SuppressWarnings("unchecked") Map<String, Object> c = BackendServer.GSON.fromJson(r.need("content"), LinkedHashMap.class);
                content = c;
            } catch (RuntimeException e) {
                content = m("text", r.s("content"));
            }
            if (content == null || content.get("text") == null && content.get("lat") == null) {
                throw fail("消息内容不能为空");
            }
            Map<String, Object> msg = m("created_at", Store.now(), "is_read", 1,
                    "msgType", content.get("lat") != null ? 1 : 2, "msg_content", content, "posted_by", 2);
            o.chat.add(msg);
            return msg;
        });
        srv.route("drive-order-im-start-notice", r -> {
            Store.Order o = st.own(r.driver(), r.need("order_id"));
            for (Map<String, Object> c : o.chat) {
                c.put("is_read", 1);
            }
            r.driver().records.add(m("kind", "im_notice", "at", System.currentTimeMillis(), "order_id", o.id));
            return m("title", "已读");
        });
        // reports
        srv.route("drive-order-report", this::report);
        srv.route("drive-report-list", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> rep : r.driver().reports) {
                out.add(m("created_at", rep.get("created_at"), "id", rep.get("id"), "report_type_name",
                        rep.get("report_type_name"), "status", rep.get("status"), "status_name", rep.get("status_name")));
            }
            return out;
        });
        srv.route("drive-report-info", r -> reportOf(r));
        srv.route("drive-report-revoke", r -> {
            Map<String, Object> rep = reportOf(r);
            if (!Integer.valueOf(1).equals(rep.get("status"))) {
                throw fail("该举报已处理，无法撤销");
            }
            rep.put("status", 2);
            rep.put("status_name", "已撤销");
            reply(rep, "司机", "已撤销", "司机撤销了举报");
            return rep;
        });
        // reassignment
        srv.route("drive-confirmed-amount", r -> amountFor(st.own(r.driver(), r.need("order_id")), r.need("type")));
        srv.route("drive-order-reassignment", this::reassign);
        srv.route("drive-reassignment-list", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : r.driver().reassignments) {
                out.add(m("created_at", x.get("created_at"), "get_reassignment_type_name", x.get("type_bean"),
                        "id", x.get("id"), "money", x.get("money"), "order_id", x.get("order_id"), "type", x.get("type")));
            }
            return page(out, r.i("page", 1), r.i("limit", 10));
        });
        srv.route("drive-reassignment-info", r -> {
            for (Map<String, Object> x : r.driver().reassignments) {
                if (String.valueOf(x.get("id")).equals(r.need("reassignment_id"))) {
                    return m("created_at", x.get("created_at"), "expense_details", x.get("expense_details"), "id",
                            String.valueOf(x.get("id")), "money", x.get("money"), "order_id", x.get("order_id"),
                            "reason", x.get("reason"), "type_name", ((Map<?, ?>) x.get("type_bean")).get("name"));
                }
            }
            throw fail("转单记录不存在");
        });
    }

    // ---------------------------------------------------------------------------------------
    // Renderings

    static Store.Order top(Store.Order o) {
        return o.parent == null ? o : o.parent;
    }

    static String label(int status) {
        switch (status) {
            case 3: return "抢单";
            case 4: return "出发去接乘客";
            case 90: return "到达上车点";
            case 5: return "乘客已上车，开始服务";
            case 6: return "到达目的地，结束服务";
            case 7: return "服务已完成";
            default: return "订单已取消";
        }
    }

    static boolean cancellable(Store.Order o) {
        return o.status == 4 || o.status == 90 || o.status == 5;
    }

    static Map<String, Object> addr(String name, double lat, double lng, int status) {
        return m("address", name, "latitude", lat, "longitude", lng, "status", status);
    }

    static Map<String, Object> info(Store st, Store.Order o) {
        Store.Driver d = top(o).driver;
        return m("car_type", String.valueOf(o.product), "car_type_name", productName(st, o.product),
                "carpooling_order_id", o.carpool() ? top(o).id : "", "carpooling_order_status", top(o).status == 7 ? 2 : top(o).status == 3 ? 0 : 1,
                "carriage", d == null || d.form.get("license_plate") == null ? "" : d.form.get("license_plate"),
                "charter_days", o.type.equals("charter") ? "1" : "", "coupon", new ArrayList<>(), "day_id", o.type.equals("charter") ? "1" : "",
                "drive_price", money(o.total()), "end_add", o.endName, "end_poi", o.eLng + "," + o.eLat,
                "is_carpooling", o.carpool() ? 1 : 0, "km", String.valueOf(st.km(o)), "next_status_id", o.next(),
                "number", o.carpool() ? String.valueOf(top(o).riders.size()) : "1", "order_desc", o.typeName + "订单",
                "order_id", o.id, "order_track_url", "", "order_type", o.code, "order_type_name", o.typeName,
                "oth_order_id", "P" + o.id, "platform", "", "pricing_type", o.type.equals("realtime") ? "实时计价" : "一口价",
                "start_add", o.startName, "start_poi", o.sLng + "," + o.sLat, "status", o.paid ? 1 : 0,
                "status_id", o.status, "status_name", label(o.status), "strategy", 0, "sys_expect_book_time", o.useTime,
                "time", String.valueOf(st.minutes(o)), "to_pay", o.paid ? 1 : 0,
                "traveled_info", o.status == 7 ? st.km(o) + "公里 " + st.minutes(o) + "分钟" : "", "use_time", o.useTime);
    }

    static String productName(Store st, int product) {
        for (JsonElement e : st.seed.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("productCode").getAsInt() == product) {
                return str(e.getAsJsonObject(), "productName");
            }
        }
        return "";
    }

    static List<Object> labels(Store st, Store.Order o) {
        return new ArrayList<>(Arrays.asList(o.typeName, productName(st, o.product), st.km(o) + "公里"));
    }

    static Map<String, Object> menu(Store.Order o) {
        int alert = o.type.equals("realtime") ? 1 : o.type.equals("transfer") ? 2 : o.type.equals("charter") ? 3 : 0;
        return m("alert_fee", alert, "cancel", cancellable(o) ? 1 : 0, "reassignment", cancellable(o) ? 1 : 0,
                "report", top(o).driver != null ? 1 : 0);
    }

    static List<Object> cards(Store st, Store.Order o) {
        List<Object> cards = new ArrayList<>();
        if (o.status == 3 && !o.carpool()) {
            for (JsonElement e : st.seed.getAsJsonArray("products")) {
                int code = e.getAsJsonObject().get("productCode").getAsInt();
                int was = o.product;
                o.product = code;
                cards.add(m("drivePrice", st.baseFare(o).doubleValue(), "productCode", code, "productName", str(e.getAsJsonObject(), "productName")));
                o.product = was;
            }
        }
        return cards;
    }

    static List<Object> items(Store.Order o) {
        List<Object> items = new ArrayList<>();
        items.add(m("estimated_tolls_tip", "", "mode", 0, "price", money(o.base), "status", 1, "title", "基础车费", "unit", "元"));
        // a carpool's lines are its riders' (its base is theirs summed), so that they add up to its total
        Map<String, BigDecimal> extras = new LinkedHashMap<>(o.extras);
        for (Store.Order r : o.riders) {
            r.extras.forEach((k, v) -> extras.merge(k, v, BigDecimal::add));
        }
        for (Map.Entry<String, BigDecimal> e : extras.entrySet()) {
            items.add(m("estimated_tolls_tip", "", "mode", 1, "price", money(e.getValue()), "status", 1,
                    "title", EXTRA_TITLES.get(e.getKey()), "unit", "元"));
        }
        return items;
    }

    static List<Object> prices(Store.Order o) {
        List<Object> list = new ArrayList<>();
        list.add(m("list", items(o), "subTitle", "合计" + money(o.total()) + "元", "title", "费用明细"));
        return list;
    }

    /** OrderBean, as lists and the order offers carry it. */
    static Map<String, Object> bean(Store st, Store.Order o) {
        return m("date", o.created.substring(0, 10), "end_info", addr(o.endName, o.eLat, o.eLng, 2),
                "is_free_commission", false, "label_info", labels(st, o), "menu_info", menu(o), "order_info", info(st, o),
                "price_info", items(o), "product_card", cards(st, o), "start_info", addr(o.startName, o.sLat, o.sLng, 1));
    }

    /** OrderDetailBean. */
    static Map<String, Object> detail(Store st, Store.Order o) {
        boolean toPickup = o.status == 3 || o.status == 4 || o.status == 90;
        List<Object> riders = new ArrayList<>();
        for (Store.Order r : top(o).riders) {
            riders.add(m("order_id", r.id, "name", r.passenger, "phone", r.phone, "phone_tail", r.phone.substring(7),
                    "remark", "", "drive_price", money(r.total()), "status_id", r.status,
                    "start_info", addr(r.startName, r.sLat, r.sLng, 1), "end_info", addr(r.endName, r.eLat, r.eLng, 2)));
        }
        List<Object> route = new ArrayList<>();
        if (o.type.equals("charter")) {
            route.add(m("attractions", new ArrayList<>(Arrays.asList(o.startName, o.endName)), "day", "第1天",
                    "description", "包车游览，含" + st.prices().getAsJsonObject("charter").get("package_km").getAsInt() + "公里",
                    "package_date", o.useTime.substring(0, 10), "title", "包车行程"));
        }
        boolean photos = o.type.equals("charter") && !o.photosDone;
        return m("button_info", m("next_status_id", o.next(), "text", label(o.status), "nav_info",
                toPickup ? m("latitude", o.sLat, "longitude", o.sLng, "address", o.startName)
                        : m("latitude", o.eLat, "longitude", o.eLng, "address", o.endName),
                "order_id", o.id, "carpooling_order_id", o.carpool() ? top(o).id : "", "status_id", o.status),
                "end_info", addr(o.endName, o.eLat, o.eLng, 2), "im_refresh_time", 5, "init_price", money(o.base),
                "is_navigation", 1, "is_realtime_pricing", 0, "is_show_phone_tail_number", 1, "is_update_destination", 0,
                "label_info", labels(st, o), "menu_info", menu(o), "order_info", info(st, o),
                "passenger_info", m("name", o.passenger, "phone", o.phone, "phone_tail", o.phone.substring(7)),
                "passenger_list", riders, "price_info", prices(o), "product_card", cards(st, o),
                // remaining_distance: metres before the destination at which the app announces the approach
                "remaining_distance", 1000, "route", m("description", o.startName + " → " + o.endName),
                "route_info", route, "service_rules", photos ? "服务前请上传车辆照片" : "", "show_new_navigation", 0,
                "start_info", addr(o.startName, o.sLat, o.sLng, 1), "waypoint_list", new ArrayList<>(),
                "is_upload_specified_photos", photos ? 1 : 0, "is_free_commission", false, "enabled", o.status != -1);
    }

    static List<Object> page(List<?> all, int page, int size) {
        List<Object> out = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * size); i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------

    /** Open orders anyone may grab, then the driver's own, newest first, as OrderBean. */
    List<Object> orders(Store.Driver d, boolean carpool, String from, String to) {
        List<Store.Order> list = new ArrayList<>(st.orders.values());
        java.util.Collections.reverse(list);
        List<Object> out = new ArrayList<>();
        for (Store.Order o : list) {
            String date = o.created.substring(0, 10);
            if (o.carpool() == carpool && (o.status == 3 || o.driver == d)
                    && (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) {
                out.add(bean(st, o));
            }
        }
        return out;
    }

    /** An order the driver may look at: an open one, or one the driver serves. */
    Store.Order visible(Req r) {
        Store.Driver d = r.driver();
        Store.Order o = st.order(r.need("order_id"));
        if (top(o).status != 3 && top(o).driver != d) {
            throw fail("您不是该订单的服务司机");
        }
        return o;
    }

    Store.Order typed(Req r, String type) {
        Store.Order o = st.own(r.driver(), r.need("order_id"));
        if (!o.type.equals(type)) {
            throw fail("该订单不适用此计费方式");
        }
        return o;
    }

    static Store.Order charging(Store.Order o) {
        if (o.status != 7) {
            throw fail("服务结束后才能填写费用");
        }
        if (o.paid) {
            throw fail("订单已结算，费用不能修改");
        }
        return o;
    }

    /** A fee field: the input before any ",computed" part, within 0..max. */
    static BigDecimal amount(Req r, String key, BigDecimal max) {
        String v = r.s(key);
        if (v.contains(",")) {
            v = v.substring(0, v.indexOf(','));
        }
        BigDecimal b = v.isEmpty() ? BigDecimal.ZERO : dec(v);
        if (b.signum() < 0 || b.compareTo(max) > 0) {
            throw fail(EXTRA_TITLES.getOrDefault(key, key) + "须在0到" + max.stripTrailingZeros().toPlainString() + "之间");
        }
        return b;
    }

    Map<String, Object> charterRules(Store.Order o) {
        JsonObject c = st.prices().getAsJsonObject("charter");
        int overKm = (int) Math.max(0, Math.ceil(st.km(o) - c.get("package_km").getAsInt()));
        int overMin = Math.max(0, st.minutes(o) - c.get("package_minutes").getAsInt());
        return m("distance_fee", str(c, "distance_fee"), "drive_price", money(o.base), "exceed_km_max", str(c, "exceed_km_max"),
                "free_wait_duration", str(c, "free_wait_duration"), "note", str(c, "note"), "over_time_unit", str(c, "over_time_unit"),
                "parking_fee_max", str(c, "parking_fee_max"), "prompt", "请核实超时与超里程后提交",
                "real_exceed_km", String.valueOf(overKm), "real_time_out", String.valueOf(overMin),
                "real_tip", "本次行程" + st.km(o) + "公里，用时约" + st.minutes(o) + "分钟",
                "routeInfo", m("list", new ArrayList<>(Arrays.asList(m("duration", st.minutes(o) + "分钟", "mileage", st.km(o) + "公里",
                        "service_date", o.useTime.substring(0, 10)))), "title", "行程信息"),
                "time_fee", str(c, "time_fee"), "time_out_max", str(c, "time_out_max"), "toll_charge_max", str(c, "toll_charge_max"));
    }

    Object grab(Req r) {
        Store.Driver d = r.driver();
        Store.Order o = top(st.order(r.need("order_id")));
        if (d.approval != 1) {
            throw fail("您的资料尚未审核通过");
        }
        if (!d.onDuty) {
            throw fail("您当前处于休息状态，请先出车");
        }
        if (o.status != 3) {
            throw fail(o.driver == d ? "您已抢到该订单" : o.status == -1 ? "订单已取消" : "该订单已被其他司机抢走");
        }
        if (!r.s("productCode").isEmpty()) {
            st.factor(r.i("productCode", -1));
            for (Store.Order x : o.all()) {
                x.product = r.i("productCode", -1);
                x.base = st.baseFare(x);
            }
            if (o.carpool()) {
                o.product = r.i("productCode", -1);
                o.pool();
            }
        }
        o.driver = d;
        o.grabbed = Store.now();
        for (Store.Order x : o.all()) {
            x.status = 4;
        }
        o.status = 4;
        st.message(d, 1, "抢单成功", "您已抢到" + o.typeName + "订单 " + o.id + "：" + o.startName + " → " + o.endName);
        for (Store.Driver other : st.drivers.values()) {
            if (other != d && other.uid != null) {
                srv.push(other.uid, "订单已被抢", "订单 " + o.id + " 已被其他司机抢走",
                        m("type", "order_robbed", "uid", other.uid, "order_id", o.id), false);
            }
        }
        return m("is_details", 1, "order_id", o.id, "tip", "抢单成功");
    }

    Object update(Req r) {
        Store.Driver d = r.driver();
        Store.Order o = st.own(d, r.need("order_id"));
        int target = r.i("status", Integer.MIN_VALUE);
        if (o.status == -1) {
            throw fail("订单已取消");
        }
        if (target != o.next()) {
            throw fail("订单状态已变更，请刷新后重试");
        }
        try {
            if (Double.parseDouble(r.s("latitude")) == 0 || Double.parseDouble(r.s("longitude")) == 0) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw fail("定位失败，请检查定位权限");
        }
        if (o.status == 4 && o.type.equals("charter") && !top(o).photosDone && !o.photosDone) {
            throw fail("请先上传出车认证照片");
        }
        for (Store.Order x : o.parent == null ? o.all() : Arrays.asList(o)) {
            if (x.status == o.status) {
                x.status = target;
            }
        }
        if (o.parent != null) {
            int least = 7;
            for (Store.Order x : o.parent.riders) {
                if (x.status != -1 && Store.STEPS.indexOf(x.status) < Store.STEPS.indexOf(least)) {
                    least = x.status;
                }
            }
            o.parent.status = least;
        } else if (!o.riders.isEmpty()) {
            o.status = target;
        }
        if (target == 7) {
            st.message(d, 1, "服务完成", "订单 " + o.id + " 服务已完成，请确认费用");
        }
        return m("status_id", o.status, "status_name", label(o.status), "next_status_id", o.next(),
                "message", target == 7 ? "服务已完成，请确认费用后结算" : "");
    }

    Object settle(Req r) {
        Store.Driver d = r.driver();
        Store.Order o = top(st.own(d, r.need("order_id")));
        if (o.status != 7) {
            throw fail("订单尚未完成，无法结算");
        }
        if (!o.paid) {
            o.paid = true;
            o.paidAt = Store.now();
            for (Store.Order x : o.riders) {
                x.paid = true;
            }
            Store.Entry e = new Store.Entry();
            e.id = st.nextId("S");
            e.kind = "income";
            e.desc = o.typeName + "订单收入";
            e.created = o.paidAt;
            e.orderId = o.id;
            e.amount = o.total();
            d.ledger.add(0, e);
            st.message(d, 4, "订单支付", "订单 " + o.id + " 已结算，收入" + money(e.amount) + "元");
            st.addPoints(d, "1", "1", o.id);
            MineRoutes.rewards(st, d);
        }
        return m("info", detail(st, o), "km", st.km(o) + "km", "time", st.minutes(o) + "分钟");
    }

    Object log(Req r, String kind, String... keys) {
        Store.Driver d = r.driver();
        if (!r.s("order_id").isEmpty()) {
            st.own(d, r.s("order_id"));
        }
        Map<String, Object> rec = m("kind", kind, "at", System.currentTimeMillis(), "order_id", r.s("order_id"));
        for (String k : keys) {
            rec.put(k, r.need(k));
        }
        d.records.add(rec);
        return kind.endsWith("call") ? null : m("title", "已记录");
    }

    Object report(Req r) {
        Store.Driver d = r.driver();
        Store.Order o = st.own(d, r.need("order_id"));
        Map<?, ?> type = null;
        for (JsonElement e : st.seed.getAsJsonObject("lists").getAsJsonArray("report_type")) {
            if (str(e.getAsJsonObject(), "id").equals(r.need("report_id"))) {
                type = BackendServer.GSON.fromJson(e, Map.class);
            }
        }
        if (type == null) {
            throw fail("请选择问题类型");
        }
        if (r.s("remarks").trim().isEmpty()) {
            throw fail("请填写报备原因");
        }
        for (String url : (r.s("image_list") + "," + r.s("front_url") + "," + r.s("call_url")).split(",")) {
            if (!url.isEmpty()) {
                st.uploaded(url, "举报图片");
            }
        }
        Map<String, Object> rep = m("created_at", Store.now(), "report_type_name", type.get("name"), "status", 1,
                "status_name", "待处理", "id", st.nextId("RP"), "image_list", r.s("image_list"), "remarks", r.s("remarks"),
                "report_info", new ArrayList<Object>(), "order_info", info(st, o), "call_url", r.s("call_url"), "front_url", r.s("front_url"));
        reply(rep, "司机", "已提交", r.s("remarks"));
        d.reports.add(0, rep);
        return m("title", "举报已提交");
    }

    @SuppressWarnings("unchecked")
    static void reply(Map<String, Object> rep, String name, String status, String remarks) {
        ((List<Object>) rep.get("report_info")).add(m("name", name, "created_at", Store.now(), "status_name", status, "remarks", remarks));
    }

    Map<String, Object> reportOf(Req r) {
        for (Map<String, Object> rep : r.driver().reports) {
            if (rep.get("id").equals(r.need("report_id"))) {
                return rep;
            }
        }
        throw fail("举报记录不存在");
    }

    /** What the passenger pays a driver who hands the order on: the way to the pickup and the wait there. */
    Map<String, Object> amountFor(Store.Order o, String type) {
        if (!cancellable(o)) {
            throw fail("当前订单状态不可转单");
        }
        boolean typeKnown = false;
        for (JsonElement e : st.seed.getAsJsonObject("lists").getAsJsonArray("reassignment_type")) {
            typeKnown |= str(e.getAsJsonObject(), "id").equals(type);
        }
        if (!typeKnown) {
            throw fail("请选择转单原因");
        }
        BigDecimal basics = o.status == 4 ? BigDecimal.ZERO : st.price("realtime", "start");
        List<Object> other = new ArrayList<>();
        BigDecimal total = basics;
        if (o.status == 5) {
            BigDecimal wait = st.price("realtime", "per_minute").multiply(BigDecimal.valueOf(5));
            other.add(m("cost_explain", "等待费（5分钟）", "time_cost", money(wait)));
            total = total.add(wait);
        }
        String id = "E" + o.id + "-" + o.status;
        return m("expense_details", m("basics_cost", money(basics), "expense_details_id", id, "other_cost", other), "total_cost", money(total));
    }

    Object reassign(Req r) {
        Store.Driver d = r.driver();
        Store.Order o = top(st.own(d, r.need("order_id")));
        Map<String, Object> amount = amountFor(o, r.need("type"));
        Map<?, ?> expense = (Map<?, ?>) amount.get("expense_details");
        if (!expense.get("expense_details_id").equals(r.s("expense_details_id")) || dec(r.need("money")).compareTo(dec((String) amount.get("total_cost"))) != 0) {
            throw fail("转单金额已变化，请重新获取");
        }
        r.need("reason");
        Map<String, Object> typeBean = null;
        for (JsonElement e : st.seed.getAsJsonObject("lists").getAsJsonArray("reassignment_type")) {
            if (str(e.getAsJsonObject(), "id").equals(r.s("type"))) {
                typeBean = m("id", str(e.getAsJsonObject(), "id"), "name", str(e.getAsJsonObject(), "name"), "letter", "");
            }
        }
        d.reassignments.add(0, m("id", d.reassignments.size() + 1, "created_at", Store.now(), "type_bean", typeBean,
                "money", r.s("money"), "order_id", o.id, "type", r.s("type"), "reason", r.s("reason"), "expense_details", expense));
        o.driver = null;
        for (Store.Order x : o.all()) {
            x.status = 3;
        }
        o.status = 3;
        return m("title", "转单成功");
    }
}
