/*
 * Part of the stand-in API server (see ApiServer): orders after they are made, after-sale requests and goods
 * reviews. Orders live in table "orders" (order_id, order_sn, user_id = buyer, seller_id, order_status,
 * pay_status, shipping_status, times in seconds, consignee, address, prices, and goods_list: the bought lines
 * with order_id, rec_id, goods_id, goods_name, goods_price, original_img, spec_key_name, goods_num, is_comment,
 * comment_id); after-sale requests in "refunds", reviews of goods in "goods_comments". Every answer is
 * computed from these rows for the signed-in user, in the JSON shape of the app's my.response models.
 *
 * Order states as the app's screens read them: order_status 0 waiting for the seller, 1 accepted, 2 shipped and
 * waiting for receipt, 3 cancelled, 4 received (finished); pay_status 0 unpaid, 1 paid, 3 refunded;
 * shipping_status 0 not shipped, 1 shipped. After-sale status: -2 withdrawn, -1 refused, 0 waiting for a
 * review, 1 waiting for the seller, 2 shipped by the seller, 3 finished. This stand-in holds no platform review:
 * a new request goes straight to the seller (1).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import static apiserver.Store.array;
import static apiserver.Store.fail;
import static apiserver.Store.now;
import static apiserver.Store.num;
import static apiserver.Store.ok;
import static apiserver.Store.str;

class OrderApi {
    static final int PAGE_SIZE = 10;
    private static final String[] ORDER_STATUS = {"待确认", "已确认", "待收货", "已取消", "已完成", "已作废"};
    private static final String[] PAY_STATUS = {"待付款", "已付款", "部分付款", "已退款", "拒绝退款"};
    private static final String[] SHIPPING_STATUS = {"待发货", "已发货", "部分发货"};
    private static final int[] SERVICE_CODES = {-2, -1, 0, 1, 2, 3};
    private static final String[] SERVICE_NAMES = {"用户取消", "审核不通过", "待审核", "待处理", "已发货", "已完成"};

    private final ApiServer server;
    private final Store store;

    OrderApi(ApiServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("/Order/order_list", this::orderList);
        server.on("/Order/order_detail", held(null, this::orderDetail));
        server.on("/Order/record_refund_order", held("user_id", this::cancel));
        server.on("/Order/order_confirm", held("user_id", this::confirmReceipt));
        server.on("/Order/seller_order_confirm", held("seller_id", this::sellerConfirm));
        server.on("/Order/deliver", held("seller_id", this::deliver));
        server.on("/Order/return_goods", held("user_id", this::returnGoods));
        server.on("/Order/my_refund_goods", this::refundList);
        server.on("/Order/refund_goods_info", this::refundInfo);
        server.on("/Order/refund_goods_handle", this::refundHandle);
        server.on("/Order/addGoodsComment", held("user_id", this::addComment));
        server.on("/user/my_goods_comment", this::sellerComments);
        server.on("/user/comment_info", this::commentInfo);
        server.on("/user/my_comment", this::myComments);
    }

    // ----- orders

    private Object orderList(ApiServer.Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return fail("please sign in again");
        }
        int id = num(me, "user_id");
        boolean seller = "1".equals(c.get("identity"));
        String type = c.get("type").toUpperCase(Locale.ROOT);
        if (!seller && "SERVICE".equals(type)) {
            return buyerServiceList(id, c.getInt("page", 0));
        }
        Predicate<JsonObject> state = orderState(type);
        if (state == null) {
            return fail("unknown order type");
        }
        List<JsonObject> found = store.select("orders",
                o -> num(o, seller ? "seller_id" : "user_id") == id && state.test(o));
        JsonArray lists = new JsonArray();
        for (JsonObject o : page(newest(found, "add_time"), c.getInt("page", 0))) {
            JsonObject row = new JsonObject();
            for (String f : new String[]{"order_id", "order_sn", "goods_price", "order_status", "pay_status",
                    "shipping_status", "add_time", "address", "shipping_name", "shipping_code", "goods_list"}) {
                row.add(f, o.get(f));
            }
            // user_id and sellerInfo name the other party of the order
            JsonObject other = store.byId("users", num(o, seller ? "user_id" : "seller_id"));
            row.addProperty("user_id", num(o, seller ? "user_id" : "seller_id"));
            row.add("sellerInfo", person(other));
            lists.add(row);
        }
        JsonObject content = labels();
        content.add("order_lists", lists);
        return ok("ok", content);
    }

    /** The orders a list type names; null for a type no list asks for. */
    private static Predicate<JsonObject> orderState(String type) {
        switch (type) {
            case "":
                return o -> true;
            case "WAITPAY":
                return o -> num(o, "pay_status") == 0 && num(o, "order_status") < 2;
            case "PAYED":
                return o -> num(o, "pay_status") == 1 && num(o, "shipping_status") == 0 && num(o, "order_status") < 2;
            case "WAITCONFIRM":
                return o -> num(o, "pay_status") == 1 && num(o, "order_status") == 0;
            case "WAITSEND":
                return o -> num(o, "pay_status") == 1 && num(o, "order_status") == 1 && num(o, "shipping_status") == 0;
            case "WAITRECEIVE":
                return o -> num(o, "shipping_status") == 1 && num(o, "order_status") == 2;
            case "FINISH":
                return o -> num(o, "order_status") == 4;
            default:
                return null;
        }
    }

    private Object buyerServiceList(int buyer, int page) {
        JsonArray lists = new JsonArray();
        for (JsonObject r : page(newest(store.select("refunds", r -> num(r, "user_id") == buyer), "addtime"), page)) {
            lists.add(serviceRow(r));
        }
        JsonObject content = new JsonObject();
        content.add("order_lists", lists);
        content.add("service_status", serviceStatus());
        return ok("ok", content);
    }

    private Object orderDetail(ApiServer.Call c, JsonObject me, JsonObject o) {
        boolean seller = num(o, "seller_id") == num(me, "user_id");
        JsonObject info = o.deepCopy();
        info.add("user_info", person(store.byId("users", num(o, seller ? "user_id" : "seller_id"))));
        JsonObject content = labels();
        content.add("order_info", info);
        content.add("order_action", o.has("actions") ? o.get("actions") : new JsonArray());
        return ok("ok", content);
    }

    /** The buyer cancels an order that is not shipped yet; a paid one is refunded. */
    private Object cancel(ApiServer.Call c, JsonObject me, JsonObject o) {
        if (num(o, "order_status") > 1 || num(o, "shipping_status") != 0) {
            return fail("this order can no longer be cancelled");
        }
        o.addProperty("order_status", 3);
        if (num(o, "pay_status") == 1) {
            o.addProperty("pay_status", 3);
            WalletApi.changeBalance(store, me, new BigDecimal(str(o, "coupon_price")), "Refund: order cancelled");
        }
        act(o, me, "cancelled: " + c.get("consignee"));
        return ok("order cancelled", null);
    }

    private Object confirmReceipt(ApiServer.Call c, JsonObject me, JsonObject o) {
        if (num(o, "order_status") != 2 || num(o, "shipping_status") != 1) {
            return fail("this order is not on its way");
        }
        o.addProperty("order_status", 4);
        o.addProperty("confirm_time", now());
        act(o, me, "received");
        return ok("receipt confirmed", null);
    }

    private Object sellerConfirm(ApiServer.Call c, JsonObject me, JsonObject o) {
        if (num(o, "pay_status") != 1 || num(o, "order_status") != 0) {
            return fail("this order is not waiting for the seller");
        }
        o.addProperty("order_status", 1);
        act(o, me, "accepted");
        return ok("order accepted", null);
    }

    private Object deliver(ApiServer.Call c, JsonObject me, JsonObject o) {
        if (num(o, "order_status") != 1 || num(o, "shipping_status") != 0) {
            return fail("this order is not waiting for shipment");
        }
        if (c.get("shipping_name").trim().isEmpty() || c.get("delivery_id").trim().isEmpty()) {
            return fail("the courier and the tracking number are needed");
        }
        o.addProperty("shipping_name", c.get("shipping_name").trim());
        o.addProperty("shipping_code", c.get("delivery_id").trim());
        o.addProperty("shipping_status", 1);
        o.addProperty("order_status", 2);
        o.addProperty("ideal_time", now());
        act(o, me, "shipped");
        return ok("shipped", null);
    }

    // ----- after-sale

    private Object returnGoods(ApiServer.Call c, JsonObject me, JsonObject o) {
        JsonObject line = null;
        for (JsonElement e : o.getAsJsonArray("goods_list")) {
            if (num(e.getAsJsonObject(), "rec_id") == c.getInt("rec_id", -1)) {
                line = e.getAsJsonObject();
            }
        }
        int type = c.getInt("type", -1);
        if (line == null) {
            return fail("no such goods in this order");
        }
        if (type < 0 || type > 2) {
            return fail("unknown request type");
        }
        if (c.get("reason").trim().isEmpty() || c.get("describe").trim().isEmpty()) {
            return fail("the reason and the description are needed");
        }
        if (num(o, "pay_status") != 1 || num(o, "order_status") == 3) {
            return fail("this order is not paid");
        }
        int rec = num(line, "rec_id");
        if (store.find("refunds", r -> num(r, "rec_id") == rec && num(r, "status") >= 0 && num(r, "status") < 3) != null) {
            return fail("a request for these goods is open already");
        }
        JsonObject r = new JsonObject();
        r.addProperty("order_id", num(o, "order_id"));
        r.addProperty("order_sn", str(o, "order_sn"));
        r.addProperty("rec_id", rec);
        r.addProperty("user_id", num(o, "user_id"));
        r.addProperty("seller_id", num(o, "seller_id"));
        for (String f : new String[]{"goods_id", "goods_name", "goods_price", "original_img", "spec_key_name"}) {
            r.add(f, line.get(f));
        }
        r.addProperty("spec_key", str(line, "spec_key_name"));
        r.addProperty("goods_num", line.has("goods_num") ? num(line, "goods_num") : 1);
        r.addProperty("type", type);
        r.addProperty("status", 1);
        r.addProperty("reason", c.get("reason").trim());
        r.addProperty("describe", c.get("describe").trim());
        r.add("imgs", pictures(c.get("img")));
        r.addProperty("addtime", now());
        r.addProperty("refund_time", 0);
        r.addProperty("refund_money", "0.00");
        r.addProperty("shipping", "");
        r.addProperty("device_no", "");
        store.insert("refunds", r);
        r.addProperty("id", num(r, "refund_id"));
        return ok("request sent", null);
    }

    /** type 2: the requests on the caller's sales; else the caller's own requests. */
    private Object refundList(ApiServer.Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return fail("please sign in again");
        }
        String who = c.getInt("type", 1) == 2 ? "seller_id" : "user_id";
        int id = num(me, "user_id");
        JsonArray rows = new JsonArray();
        for (JsonObject r : page(newest(store.select("refunds", r -> num(r, who) == id), "addtime"), c.getInt("page", 0))) {
            rows.add(serviceRow(r));
        }
        return ok("ok", rows);
    }

    private Object refundInfo(ApiServer.Call c) {
        JsonObject me = c.user();
        JsonObject r = store.byId("refunds", c.getInt("id", -1));
        if (me == null) {
            return fail("please sign in again");
        }
        if (r == null || !party(r, me)) {
            return fail("no such request");
        }
        JsonObject row = r.deepCopy();
        JsonObject buyer = store.byId("users", num(r, "user_id"));
        row.add("head_pic", person(buyer).get("head_pic"));
        row.add("nickname", person(buyer).get("nickname"));
        row.addProperty("remark", str(r, "reason"));
        row.addProperty("refund_mark", str(r, "describe"));
        JsonArray lists = new JsonArray();
        lists.add(row);
        JsonObject content = new JsonObject();
        content.add("order_lists", lists);
        content.add("service_status", serviceStatus());
        return ok("ok", content);
    }

    /** The seller refunds (allow) or refuses a request; for a return or exchange, allow ships with a tracking number. */
    private Object refundHandle(ApiServer.Call c) {
        JsonObject me = c.user();
        JsonObject r = store.byId("refunds", c.getInt("id", -1));
        if (me == null) {
            return fail("please sign in again");
        }
        if (r == null || num(r, "seller_id") != num(me, "user_id")) {
            return fail("no such request");
        }
        if (num(r, "status") != 1) {
            return fail("this request has been handled already");
        }
        String handle = c.get("handle");
        if ("refuse".equals(handle)) {
            r.addProperty("status", -1);
            return ok("request refused", null);
        }
        if (!"allow".equals(handle)) {
            return fail("unknown handling");
        }
        if (num(r, "type") == 0) {
            r.addProperty("refund_time", now());
            r.addProperty("refund_money", money(str(r, "goods_price"), num(r, "goods_num")));
            r.addProperty("status", 3);
            WalletApi.changeBalance(store, store.byId("users", num(r, "user_id")),
                    new BigDecimal(str(r, "refund_money")), "Refund: " + str(r, "goods_name"));
            return ok("refunded", null);
        }
        if (c.get("shipping").trim().isEmpty() || c.get("device_no").trim().isEmpty()) {
            return fail("the courier and the tracking number are needed");
        }
        r.addProperty("shipping", c.get("shipping").trim());
        r.addProperty("device_no", c.get("device_no").trim());
        r.addProperty("status", 2);
        return ok("shipped", null);
    }

    private static JsonObject serviceRow(JsonObject r) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"id", "addtime", "goods_price", "original_img", "spec_key", "spec_key_name",
                "goods_num", "status", "goods_name"}) {
            row.add(f, r.get(f));
        }
        return row;
    }

    private static JsonArray serviceStatus() {
        JsonArray a = new JsonArray();
        for (int i = 0; i < SERVICE_CODES.length; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("code", SERVICE_CODES[i]);
            s.addProperty("value", SERVICE_NAMES[i]);
            a.add(s);
        }
        return a;
    }

    // ----- reviews

    private Object addComment(ApiServer.Call c, JsonObject me, JsonObject o) {
        if (num(o, "order_status") != 4) {
            return fail("goods are rated after receipt");
        }
        JsonObject line = null;
        for (JsonElement e : o.getAsJsonArray("goods_list")) {
            if (num(e.getAsJsonObject(), "goods_id") == c.getInt("goods_id", -1)) {
                line = e.getAsJsonObject();
            }
        }
        if (line == null) {
            return fail("no such goods in this order");
        }
        if (num(line, "is_comment") == 1) {
            return fail("these goods are rated already");
        }
        // the app sends a RatingBar's float, as "4.0"
        int[] ranks = {stars(c.get("goods_rank")), stars(c.get("deliver_rank")), stars(c.get("service_rank"))};
        for (int rank : ranks) {
            if (rank < 1 || rank > 5) {
                return fail("each rating is one to five stars");
            }
        }
        if (c.get("content").trim().isEmpty()) {
            return fail("the comment is empty");
        }
        JsonObject m = new JsonObject();
        m.addProperty("order_id", num(o, "order_id"));
        m.addProperty("order_sn", str(o, "order_sn"));
        m.addProperty("user_id", num(me, "user_id"));
        m.addProperty("seller_id", num(o, "seller_id"));
        for (String f : new String[]{"goods_id", "goods_name", "goods_price", "original_img", "spec_key_name"}) {
            m.add(f, line.get(f));
        }
        m.addProperty("goods_rank", ranks[0]);
        m.addProperty("deliver_rank", ranks[1]);
        m.addProperty("service_rank", ranks[2]);
        m.addProperty("content", c.get("content").trim());
        m.add("img", pictures(c.get("img")));
        m.addProperty("add_time", now());
        store.insert("goods_comments", m);
        m.addProperty("comment_id", num(m, "goods_comment_id"));
        line.addProperty("is_comment", 1);
        line.addProperty("comment_id", num(m, "comment_id"));
        return ok("thank you for the review", null);
    }

    private Object sellerComments(ApiServer.Call c) {
        return commentList(c, "seller_id");
    }

    private Object myComments(ApiServer.Call c) {
        return commentList(c, "user_id");
    }

    private Object commentList(ApiServer.Call c, String who) {
        JsonObject me = c.user();
        if (me == null) {
            return fail("please sign in again");
        }
        int id = num(me, "user_id");
        JsonArray rows = new JsonArray();
        for (JsonObject m : page(newest(store.select("goods_comments", m -> num(m, who) == id), "add_time"),
                c.getInt("page", 0))) {
            JsonObject author = person(store.byId("users", num(m, "user_id")));
            JsonObject row = new JsonObject();
            for (String f : new String[]{"comment_id", "content", "add_time", "original_img", "goods_name"}) {
                row.add(f, m.get(f));
            }
            row.add("head_pic", author.get("head_pic"));
            row.add("nickname", author.get("nickname"));
            row.add("goods_remark", m.get("spec_key_name"));
            rows.add(row);
        }
        return ok("ok", rows);
    }

    private Object commentInfo(ApiServer.Call c) {
        JsonObject me = c.user();
        JsonObject m = store.byId("goods_comments", c.getInt("comment_id", -1));
        if (me == null) {
            return fail("please sign in again");
        }
        if (m == null) {
            return fail("no such comment");
        }
        JsonObject row = m.deepCopy();
        JsonObject author = person(store.byId("users", num(m, "user_id")));
        row.add("head_pic", author.get("head_pic"));
        row.add("nickname", author.get("nickname"));
        return ok("ok", row);
    }

    // ----- helpers

    /** An order endpoint's work, given the signed-in user and the order that the call names. */
    private interface OrderStep {
        Object run(ApiServer.Call c, JsonObject me, JsonObject order);
    }

    /**
     * Runs step on the order named by order_id when the signed-in user holds it as role ("user_id" the buyer,
     * "seller_id" the seller, null either of them); else refuses, the same to a stranger as for no order.
     */
    private ApiServer.Endpoint held(String role, OrderStep step) {
        return c -> {
            JsonObject me = c.user();
            JsonObject o = store.byId("orders", c.getInt("order_id", -1));
            if (me == null) {
                return fail("please sign in again");
            }
            if (o == null || (role == null ? !party(o, me) : num(o, role) != num(me, "user_id"))) {
                return fail("no such order");
            }
            return step.run(c, me, o);
        };
    }

    private static boolean party(JsonObject row, JsonObject user) {
        int id = num(user, "user_id");
        return num(row, "user_id") == id || num(row, "seller_id") == id;
    }

    /** Keeps what happened to an order, oldest first, as the detail screens get it in order_action. */
    private static void act(JsonObject order, JsonObject by, String note) {
        if (!order.has("actions")) {
            order.add("actions", new JsonArray());
        }
        JsonObject a = new JsonObject();
        a.addProperty("action_user", num(by, "user_id"));
        a.addProperty("action_note", note);
        a.addProperty("order_status", num(order, "order_status"));
        a.addProperty("pay_status", num(order, "pay_status"));
        a.addProperty("shipping_status", num(order, "shipping_status"));
        a.addProperty("log_time", now());
        order.getAsJsonArray("actions").add(a);
    }

    private static JsonObject labels() {
        JsonObject content = new JsonObject();
        content.add("order_status", strings(ORDER_STATUS));
        content.add("pay_status", strings(PAY_STATUS));
        content.add("shipping_status", strings(SHIPPING_STATUS));
        return content;
    }

    private static JsonArray strings(String[] values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    private static JsonObject person(JsonObject user) {
        JsonObject p = new JsonObject();
        p.addProperty("head_pic", user == null || str(user, "head_pic") == null ? "" : str(user, "head_pic"));
        p.addProperty("nickname", user == null || str(user, "nickname") == null ? "" : str(user, "nickname"));
        return p;
    }

    /** The uploaded picture paths that the app sends as one JSON array string. */
    private static JsonArray pictures(String img) {
        try {
            JsonElement e = new JsonParser().parse(img);
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
        } catch (RuntimeException ignored) {
            // no pictures
        }
        return new JsonArray();
    }

    private static List<JsonObject> newest(List<JsonObject> rows, String time) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingInt((JsonObject r) -> num(r, time)).reversed());
        return sorted;
    }

    /** One zero-based page of PAGE_SIZE rows. */
    private static List<JsonObject> page(List<JsonObject> rows, int page) {
        int from = Math.max(page, 0) * PAGE_SIZE;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }


    /** Whole stars of a rating, 0 when it is no number. */
    private static int stars(String value) {
        try {
            return (int) Math.round(Double.parseDouble(value.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String money(String price, int count) {
        try {
            return String.format(Locale.ROOT, "%.2f", Double.parseDouble(price) * count);
        } catch (RuntimeException e) {
            return "0.00";
        }
    }
}
