/*
 * Part of the stand-in API server (see ApiServer): shopping and payment. Goods ("goods", kept as the publish
 * form sends them: goods_name, good_price, market_price, shipping_price, special_price = a JSON list of specs
 * {special_name, special_price, store_count}, goods_img, content, label, send_date...), their comments
 * ("goods_comments": goods_id, user_id, content, goods_rank 1-5, img, add_time), collects (TopicApi's
 * "collects", type 1), cart lines ("carts": user_id, goods_id, spec_key_name, goods_num, selected), delivery
 * addresses (WalletApi's "addresses": user_id, consignee, mobile, province, city and district as regions of
 * seed.json, address; the default is the user's address_id or is_default 1), orders ("orders": one per seller of a submit, with the goods bought, their total and what the
 * wallet paid of it) and payments ("payments": out_trade_no, type, data_id, amount, channel, paid).
 * The wallet is the user's user_money (WalletApi): its /index/pay_balance hands goods orders (type 1), the black
 * card (2) and red packets (3) to this class, which pays exactly what is owed. Order details, lists and reviews
 * are OrderApi's. Alipay and WeChat cannot be had: their orders are made here with no merchant key (so without a
 * real signature), and every query of them answers unpaid. Also serves, in plain HTML, the cart and checkout
 * pages under /mobile/ with the links that the app intercepts (goods, checkout, cart4/order_ar payment,
 * black-card top-up, back to the shopping tab).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.Store.array;
import static apiserver.Store.fail;
import static apiserver.Store.now;
import static apiserver.Store.num;
import static apiserver.Store.ok;
import static apiserver.Store.str;
import static apiserver.Store.text;

class ShopApi {
    /** Payment kinds (PayUtils' type): a goods order, the black card, a red packet, the deposit, a recharge. */
    static final int ORDER = 1, BLACK_CARD = 2, RED_PACKET = 3, DEPOSIT = 4, RECHARGE = 5;
    /** The price of the black card, in yuan. */
    static final BigDecimal BLACK_CARD_FEE = new BigDecimal("99.00");
    private static final int COMMENT_PAGE = 10;

    private final ApiServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    ShopApi(ApiServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** Registers the endpoints, and the pages on the server's HTTP server. */
    void register(HttpServer http) {
        server.on("/goods/goodsInfo/", this::goodsInfo);
        server.on("/goods/get_comments", this::comments);
        server.on("/theme/goods_recommend_note", this::recommendNotes);
        server.on("/cart/addCart", this::addToCart);
        server.on("/cart/index", this::cartList);
        server.on("/cart/changeNum", this::updateCart);
        server.on("/cart/AsyncUpdateCart", this::updateCart);
        server.on("/cart/delete", this::deleteCart);
        server.on("/cart/cart2", this::confirmOrder);
        server.on("/cart/cart3/action/cart_buy/act/submit_order/is_pre_sale/0", this::submitOrder);
        WalletApi.payableByBalance(ORDER, (c, user, amount) -> payBalance(c, user));
        WalletApi.payableByBalance(BLACK_CARD, (c, user, amount) -> payBalance(c, user));
        WalletApi.payableByBalance(RED_PACKET, (c, user, amount) -> payBalance(c, user));
        server.on("/index/alipay", c -> signOrder(c, "alipay"));
        server.on("/index/wxpay", c -> signOrder(c, "wechat"));
        server.on("/index/order_query", this::queryTrade);
        server.on("/index/wx_order_query", this::queryTrade);
        http.createContext("/mobile/", this::page);
        http.createContext("/Mobile/", this::page);
    }

    // ---- goods ----

    private Object goodsInfo(ApiServer.Call c) {
        JsonObject me = c.user();
        JsonObject g = goods(c.getInt("goods_id", 0));
        if (g == null) {
            return fail("this goods has been removed");
        }
        int id = goodsId(g);
        List<JsonObject> comments = store.select("goods_comments", r -> num(r, "goods_id") == id);
        int nice = 0, normal = 0, bad = 0;
        for (JsonObject r : comments) {
            int rank = num(r, "goods_rank");
            if (rank >= 4) {
                nice++;
            } else if (rank == 3) {
                normal++;
            } else {
                bad++;
            }
        }
        JsonArray specs = specs(g);
        int stock = 0;
        for (JsonElement s : specs) {
            stock += num(s.getAsJsonObject(), "store_count");
        }
        JsonArray images = array(g.get("goods_img"));
        JsonObject info = new JsonObject();
        info.addProperty("goods_id", id);
        info.addProperty("user_id", num(g, "user_id"));
        info.addProperty("good_name", text(g, "goods_name"));
        info.addProperty("goods_name", text(g, "goods_name"));
        info.addProperty("content", text(g, "content"));
        info.addProperty("original_img", images.size() > 0 ? images.get(0).getAsString() : text(g, "original_img"));
        info.add("images", images);
        info.addProperty("brand_name", text(g, "brand_name"));
        info.addProperty("market_price", text(g, "market_price"));
        info.addProperty("price", price(g).toPlainString());
        info.addProperty("shop_price", price(g).toPlainString());
        info.addProperty("shipping_price", money(text(g, "shipping_price")).toPlainString());
        info.addProperty("is_free_shipping", money(text(g, "shipping_price")).signum() == 0 ? 1 : 0);
        info.addProperty("store_count", stock);
        info.addProperty("seller_count", num(g, "sale_count"));
        info.addProperty("is_collect", me != null && store.find("collects", m -> num(m, "type") == 1
                && num(m, "target") == id && num(m, "user_id") == num(me, "user_id")) != null ? 1 : 0);
        info.addProperty("nice_count", nice);
        info.addProperty("normal_count", normal);
        info.addProperty("bad_count", bad);
        info.addProperty("keywords", text(g, "keywords"));
        JsonArray label = new JsonArray();
        for (String l : text(g, "label").split(",")) {
            if (!l.trim().isEmpty()) {
                label.add(l.trim());
            }
        }
        info.add("label", label);
        info.addProperty("cat_id", num(g, "cat_id"));
        // the names of the class and the place, as the publish screen shows them once chosen ("country·city")
        JsonObject cat = store.find("classify", k -> num(k, "id") == num(g, "cat_id"));
        JsonObject country = store.find("regions", r -> num(r, "id") == num(g, "country_id"));
        JsonObject place = store.find("regions", r -> num(r, "id") == num(g, "location_id"));
        info.addProperty("goods_category", cat == null ? "" : text(cat, "name"));
        info.addProperty("country_id", num(g, "country_id"));
        info.addProperty("country", country == null ? ""
                : text(country, "name") + "·" + (place == null ? "" : text(place, "name")));
        info.addProperty("location_id", num(g, "location_id"));
        info.addProperty("send_date", text(g, "send_date"));

        JsonObject seller = store.byId("users", num(g, "user_id"));
        JsonObject si = new JsonObject();
        si.addProperty("seller_id", num(g, "user_id"));
        si.addProperty("nickname", seller == null ? "" : text(seller, "nickname"));
        si.addProperty("head_pic", seller == null ? "" : text(seller, "head_pic"));
        si.addProperty("level_name", "Lv" + (seller == null ? 0 : num(seller, "level")));
        si.addProperty("credit", seller == null ? "0" : String.valueOf(num(seller, "credit_point")));
        si.addProperty("comment_per", comments.isEmpty() ? 0 : nice * 100.0 / comments.size());
        si.addProperty("is_deposit", seller == null ? "0.00" : money(text(seller, "deposit")).setScale(2).toPlainString());
        si.addProperty("is_black", seller == null ? 0 : num(seller, "is_black"));
        si.addProperty("is_real", seller == null ? 0 : num(seller, "is_real"));
        si.addProperty("is_follow", me != null && store.find("follows", f -> num(f, "type") == 1
                && num(f, "target") == num(g, "user_id") && num(f, "user_id") == num(me, "user_id")) != null ? 1 : 0);

        JsonObject content = new JsonObject();
        content.add("goodinfo", info);
        content.add("sellerinfo", si);
        content.add("filter_spec", specs);
        return ok("ok", content);
    }

    /** Comments of a goods, newest first: type 0 all, 1 good (4-5 stars), 2 medium (3), 3 poor (1-2). */
    private Object comments(ApiServer.Call c) {
        int id = c.getInt("goods_id", 0);
        if (goods(id) == null) {
            return fail("this goods has been removed");
        }
        int type = c.getInt("type", 0);
        if (type < 0 || type > 3) {
            return fail("unknown kind of comment");
        }
        List<JsonObject> found = store.select("goods_comments", r -> {
            int rank = num(r, "goods_rank");
            return num(r, "goods_id") == id && (type == 0 || type == 1 && rank >= 4 || type == 2 && rank == 3
                    || type == 3 && rank <= 2);
        });
        found.sort((a, b) -> Integer.compare(num(b, "add_time"), num(a, "add_time")));
        int from = Math.max(0, c.getInt("page", 0)) * COMMENT_PAGE;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + COMMENT_PAGE); i++) {
            JsonObject r = found.get(i);
            JsonObject writer = store.byId("users", num(r, "user_id"));
            JsonObject row = new JsonObject();
            row.addProperty("head_pic", writer == null ? "" : text(writer, "head_pic"));
            row.addProperty("nickname", writer == null ? "" : text(writer, "nickname"));
            row.addProperty("content", text(r, "content"));
            row.addProperty("add_time", num(r, "add_time"));
            row.addProperty("goods_rank", num(r, "goods_rank"));
            row.add("img", array(r.get("img")));
            list.add(row);
        }
        JsonObject answer = ok("ok", null);
        answer.add("comment_list", list);
        return answer;
    }

    /** The notes that link this goods, newest first, as cards of a note list. */
    private Object recommendNotes(ApiServer.Call c) {
        JsonObject me = c.user();
        int id = c.getInt("goods_id", 0);
        JsonArray list = new JsonArray();
        List<JsonObject> notes = store.select("notes", n -> ids(n.get("goods_id")).contains(id));
        for (int i = notes.size() - 1; i >= 0; i--) {
            JsonObject n = notes.get(i);
            int noteId = num(n, "note_id");
            JsonObject author = store.byId("users", num(n, "user_id"));
            JsonObject row = new JsonObject();
            row.addProperty("note_id", noteId);
            row.addProperty("user_id", num(n, "user_id"));
            row.addProperty("type", num(n, "type"));
            row.addProperty("title", text(n, "title"));
            row.addProperty("coverimg", text(n, "coverimg"));
            row.addProperty("nickname", author == null ? "" : text(author, "nickname"));
            row.addProperty("head_pic", author == null ? "" : text(author, "head_pic"));
            row.addProperty("zan_count", store.select("zans", z -> num(z, "type") == 1 && num(z, "target") == noteId).size());
            row.addProperty("collect_count", store.select("collects", z -> num(z, "type") == 2 && num(z, "target") == noteId).size());
            row.addProperty("is_collect", me != null && store.find("collects", z -> num(z, "type") == 2
                    && num(z, "target") == noteId && num(z, "user_id") == num(me, "user_id")) != null ? 1 : 0);
            list.add(row);
        }
        return ok("ok", list);
    }

    // ---- cart ----

    private Object addToCart(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        JsonObject g = goods(c.getInt("goods_id", 0));
        if (g == null) {
            return fail("this goods has been removed");
        }
        if (num(g, "user_id") == num(me, "user_id")) {
            return fail("you cannot buy your own goods");
        }
        String specName = c.get("spec_key_name");
        JsonObject spec = spec(g, specName);
        if (spec == null) {
            return fail("choose a specification");
        }
        int count = c.getInt("goods_num", 0);
        if (count < 1) {
            return fail("choose how many");
        }
        int gid = goodsId(g);
        JsonObject line = store.find("carts", r -> num(r, "user_id") == num(me, "user_id")
                && num(r, "goods_id") == gid && specName.equals(text(r, "spec_key_name")));
        int total = count + (line == null ? 0 : num(line, "goods_num"));
        if (total > num(spec, "store_count")) {
            return fail("not enough in stock");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("user_id", num(me, "user_id"));
            line.addProperty("goods_id", gid);
            line.addProperty("spec_key_name", specName);
            line.addProperty("selected", 1);
            line.addProperty("add_time", now());
            store.insert("carts", line);
        }
        line.addProperty("goods_num", total);
        return ok("added to the cart", null);
    }

    private List<JsonObject> cartOf(JsonObject me) {
        return store.select("carts", r -> num(r, "user_id") == num(me, "user_id"));
    }

    private Object cartList(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        JsonArray list = new JsonArray();
        for (JsonObject line : cartOf(me)) {
            JsonObject g = goods(num(line, "goods_id"));
            JsonObject row = new JsonObject();
            row.addProperty("id", num(line, "cart_id"));
            row.addProperty("goods_num", num(line, "goods_num"));
            row.addProperty("selected", num(line, "selected"));
            row.addProperty("goods_name", g == null ? "" : text(g, "goods_name"));
            row.addProperty("goods_price", linePrice(line).toPlainString());
            JsonObject pic = new JsonObject();
            pic.addProperty("original_img", g == null ? "" : cover(g));
            row.add("goods", pic);
            list.add(row);
        }
        return ok("ok", list);
    }

    /** Takes the counts and selection of the user's cart lines (cart_info) and answers the total of the selected. */
    private Object updateCart(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        JsonArray info;
        try {
            info = new JsonParser().parse(c.get("cart_info")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("no cart given");
        }
        List<JsonObject[]> changes = new ArrayList<>();
        for (JsonElement e : info) {
            JsonObject wanted = e.getAsJsonObject();
            JsonObject line = store.byId("carts", num(wanted, "id"));
            if (line == null || num(line, "user_id") != num(me, "user_id")) {
                return fail("this cart line has been removed");
            }
            int count = num(wanted, "goods_num");
            JsonObject g = goods(num(line, "goods_id"));
            JsonObject spec = g == null ? null : spec(g, text(line, "spec_key_name"));
            if (spec == null) {
                return fail("this goods has been removed");
            }
            if (count < 1 || count > num(spec, "store_count")) {
                return fail(count < 1 ? "choose how many" : "not enough in stock");
            }
            changes.add(new JsonObject[]{line, wanted});
        }
        for (JsonObject[] ch : changes) {
            ch[0].addProperty("goods_num", num(ch[1], "goods_num"));
            ch[0].addProperty("selected", num(ch[1], "selected") == 1 ? 1 : 0);
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject line : cartOf(me)) {
            if (num(line, "selected") == 1) {
                total = total.add(linePrice(line).multiply(BigDecimal.valueOf(num(line, "goods_num"))));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total_fee", total.setScale(2).toPlainString());
        JsonObject content = new JsonObject();
        content.add("result", result);
        return ok("ok", content);
    }

    private Object deleteCart(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        List<Integer> ids = ids(new JsonPrimitive(c.get("cart_ids")));
        if (ids.isEmpty()) {
            return fail("choose what to remove");
        }
        int removed = 0;
        for (int id : ids) {
            JsonObject line = store.byId("carts", id);
            if (line != null && num(line, "user_id") == num(me, "user_id")) {
                store.rows("carts").remove(line);
                removed++;
            }
        }
        return removed == 0 ? fail("this cart line has been removed") : ok("removed", null);
    }

    // ---- orders ----

    /** The goods an order would take: the selected cart lines (cart_buy) or one goods (buy_now). */
    private List<JsonObject> toBuy(ApiServer.Call c, JsonObject me, String action) {
        List<JsonObject> items = new ArrayList<>();
        if ("buy_now".equals(action)) {
            JsonObject g = goods(c.getInt("goods_id", 0));
            JsonObject spec = g == null ? null : c.form.containsKey("spec_key_name") ? spec(g, c.get("spec_key_name"))
                    : specAt(g, c.getInt("item_id", 0));
            if (spec != null) {
                items.add(item(g, spec, c.getInt("goods_num", 0), 0));
            }
        } else {
            for (JsonObject line : cartOf(me)) {
                JsonObject g = goods(num(line, "goods_id"));
                JsonObject spec = g == null ? null : spec(g, text(line, "spec_key_name"));
                if (num(line, "selected") == 1 && spec != null) {
                    items.add(item(g, spec, num(line, "goods_num"), num(line, "cart_id")));
                }
            }
        }
        return items;
    }

    /** One goods of an order (ConfirmOrderResponse's GoodsBean), with the cart line it came from. */
    private JsonObject item(JsonObject g, JsonObject spec, int count, int cartId) {
        JsonArray specs = specs(g);
        JsonObject row = new JsonObject();
        row.addProperty("goods_id", goodsId(g));
        row.addProperty("item_id", indexOf(specs, spec) + 1);
        row.addProperty("goods_name", text(g, "goods_name"));
        row.addProperty("item", text(spec, "special_name"));
        row.addProperty("price", money(text(spec, "special_price")).toPlainString());
        row.addProperty("num", count);
        row.addProperty("imgs", cover(g));
        row.addProperty("seller_id", num(g, "user_id"));
        row.addProperty("cart_id", cartId);
        return row;
    }

    /** Why these goods cannot be bought by me, or null. */
    private String refusal(List<JsonObject> items, JsonObject me) {
        if (items.isEmpty()) {
            return "choose the goods to buy";
        }
        for (JsonObject it : items) {
            JsonObject g = goods(num(it, "goods_id"));
            JsonObject spec = g == null ? null : specAt(g, num(it, "item_id"));
            if (spec == null) {
                return "this goods has been removed";
            }
            if (num(g, "user_id") == num(me, "user_id")) {
                return "you cannot buy your own goods";
            }
            if (num(it, "num") < 1) {
                return "choose how many";
            }
            if (num(it, "num") > num(spec, "store_count")) {
                return "not enough in stock";
            }
        }
        return null;
    }

    private static BigDecimal total(List<JsonObject> items) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject it : items) {
            total = total.add(money(text(it, "price")).multiply(BigDecimal.valueOf(num(it, "num"))));
        }
        return total.setScale(2);
    }

    /** The user's default address (named by the user's address_id, or is_default 1), else the first. */
    private JsonObject defaultAddress(JsonObject me) {
        List<JsonObject> mine = store.select("addresses", a -> num(a, "user_id") == num(me, "user_id"));
        for (JsonObject a : mine) {
            if (addressId(a) == num(me, "address_id") || num(a, "is_default") == 1) {
                return a;
            }
        }
        return mine.isEmpty() ? null : mine.get(0);
    }

    private JsonObject addressOf(JsonObject me, int id) {
        return store.find("addresses", a -> addressId(a) == id && num(a, "user_id") == num(me, "user_id"));
    }

    private Object confirmOrder(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        List<JsonObject> items = toBuy(c, me, c.get("action"));
        String refused = refusal(items, me);
        if (refused != null) {
            return fail(refused);
        }
        // with no address the preview still lists the goods, with an empty address to choose one on the screen
        JsonObject address = defaultAddress(me);
        JsonObject content = new JsonObject();
        content.addProperty("total_price", total(items).toPlainString());
        content.add("address", addressRow(address == null ? new JsonObject() : address));
        JsonArray goods = new JsonArray();
        items.forEach(goods::add);
        content.add("goods", goods);
        return ok("ok", content);
    }

    private JsonObject addressRow(JsonObject a) {
        JsonObject row = new JsonObject();
        row.addProperty("address_id", addressId(a));
        for (String key : new String[]{"consignee", "mobile", "address"}) {
            row.addProperty(key, text(a, key));
        }
        for (String level : new String[]{"province", "city", "district"}) {
            row.addProperty(level + "_name", place(a, level));
        }
        return row;
    }

    /** The name of the province, city or district of an address: kept by name, or a region of seed.json. */
    private String place(JsonObject a, String level) {
        if (a.has(level + "_name")) {
            return text(a, level + "_name");
        }
        JsonObject r = store.find("regions", x -> num(x, "id") == num(a, level));
        return r == null ? "" : text(r, "name");
    }

    private String placeOf(JsonObject a) {
        return place(a, "province") + place(a, "city") + place(a, "district") + text(a, "address");
    }

    /** Submits the goods of goods_list (or the selected cart lines) as one order per seller; content = their ids. */
    private Object submitOrder(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        List<JsonObject> items = new ArrayList<>();
        try {
            for (JsonElement e : new JsonParser().parse(c.get("goods_list")).getAsJsonArray()) {
                JsonObject wanted = e.getAsJsonObject();
                JsonObject g = goods(num(wanted, "goods_id"));
                JsonObject spec = g == null ? null : specAt(g, num(wanted, "item_id"));
                if (spec == null) {
                    return fail("this goods has been removed");
                }
                JsonObject fromCart = store.find("carts", r -> num(r, "user_id") == num(me, "user_id")
                        && num(r, "goods_id") == goodsId(g) && text(spec, "special_name").equals(text(r, "spec_key_name")));
                items.add(item(g, spec, num(wanted, "goods_num"), fromCart == null ? 0 : num(fromCart, "cart_id")));
            }
        } catch (RuntimeException e) {
            return fail("choose the goods to buy");
        }
        JsonObject address = addressOf(me, c.getInt("address_id", 0));
        String refused = refusal(items, me);
        if (refused == null && address == null) {
            refused = "choose a delivery address";
        }
        if (refused != null) {
            return fail(refused);
        }
        JsonArray ids = new JsonArray();
        for (JsonObject order : placeOrders(me, items, address, c.getInt("ideal_time", 0))) {
            ids.add(num(order, "order_id"));
        }
        return ok("order submitted", ids);
    }

    /** Makes one unpaid order per seller, takes the goods out of stock and out of the cart. */
    private List<JsonObject> placeOrders(JsonObject me, List<JsonObject> items, JsonObject address, int idealTime) {
        Map<Integer, List<JsonObject>> bySeller = new LinkedHashMap<>();
        for (JsonObject it : items) {
            bySeller.computeIfAbsent(num(it, "seller_id"), k -> new ArrayList<>()).add(it);
        }
        List<JsonObject> orders = new ArrayList<>();
        for (Map.Entry<Integer, List<JsonObject>> e : bySeller.entrySet()) {
            JsonObject order = new JsonObject();
            order.addProperty("user_id", num(me, "user_id"));
            order.addProperty("seller_id", e.getKey());
            order.addProperty("order_status", 0);
            order.addProperty("pay_status", 0);
            order.addProperty("shipping_status", 0);
            order.addProperty("add_time", now());
            order.addProperty("pay_time", 0);
            order.addProperty("confirm_time", 0);
            order.addProperty("ideal_time", idealTime);
            order.addProperty("consignee", text(address, "consignee"));
            order.addProperty("mobile", text(address, "mobile"));
            order.addProperty("address", placeOf(address));
            order.addProperty("pay_name", "");
            order.addProperty("user_note", "");
            BigDecimal shipping = BigDecimal.ZERO;
            JsonArray goodsList = new JsonArray();
            for (JsonObject it : e.getValue()) {
                JsonObject g = goods(num(it, "goods_id"));
                JsonObject spec = specAt(g, num(it, "item_id"));
                spec.addProperty("store_count", num(spec, "store_count") - num(it, "num"));
                g.addProperty("store_count", num(g, "store_count") - num(it, "num"));
                shipping = shipping.max(money(text(g, "shipping_price")));
                JsonObject row = new JsonObject();
                row.addProperty("goods_id", num(it, "goods_id"));
                row.addProperty("goods_name", text(it, "goods_name"));
                row.addProperty("goods_price", text(it, "price"));
                row.addProperty("goods_num", num(it, "num"));
                row.addProperty("original_img", text(it, "imgs"));
                row.addProperty("spec_key_name", text(it, "item"));
                goodsList.add(row);
                store.rows("carts").remove(store.byId("carts", num(it, "cart_id")));
            }
            order.add("goods_list", goodsList);
            order.addProperty("shipping_price", shipping.setScale(2).toPlainString());
            order.addProperty("goods_price", total(e.getValue()).add(shipping).toPlainString());
            order.addProperty("balance_paid", "0.00");
            order.addProperty("bonus", "0.00");
            // what the order costs after coupons, which the order details show as paid; checkout takes no coupon
            order.addProperty("coupon_price", text(order, "goods_price"));
            store.insert("orders", order);
            for (int i = 0; i < goodsList.size(); i++) {
                JsonObject line = goodsList.get(i).getAsJsonObject();
                line.addProperty("order_id", num(order, "order_id"));
                line.addProperty("rec_id", num(order, "order_id") * 100 + i + 1);
                line.addProperty("is_comment", 0);
                line.addProperty("comment_id", 0);
            }
            order.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + num(order, "order_id"));
            orders.add(order);
        }
        return orders;
    }

    // ---- payment ----

    /** What is owed for a payment of this kind and data_id by this payer, or a refusal (String). */
    private Object owed(JsonObject payer, int type, String dataId) {
        int id;
        try {
            id = Integer.parseInt(dataId.trim());
        } catch (NumberFormatException e) {
            return "nothing to pay for";
        }
        switch (type) {
            case ORDER: {
                JsonObject order = store.byId("orders", id);
                if (order == null || num(order, "user_id") != num(payer, "user_id")) {
                    return "no such order";
                }
                if (num(order, "pay_status") == 1) {
                    return "this order is paid already";
                }
                if (num(order, "order_status") == 3) {
                    return "this order is cancelled";
                }
                return money(text(order, "goods_price")).subtract(money(text(order, "balance_paid")));
            }
            case BLACK_CARD:
                if (id != num(payer, "user_id")) {
                    return "nothing to pay for";
                }
                return num(payer, "is_black") == 1 ? "you hold the black card already" : BLACK_CARD_FEE;
            case RED_PACKET: {
                JsonObject reward = store.byId("rewards", id);
                if (reward == null || num(reward, "user_id") != num(payer, "user_id")) {
                    return "no such red packet";
                }
                return num(reward, "is_pay") == 1 ? "this red packet is paid already" : money(text(reward, "reward_money"));
            }
            case DEPOSIT:
                if (id != num(payer, "user_id")) {
                    return "nothing to pay for";
                }
                return num(payer, "is_deposit") > 0 ? "the deposit is paid already" : null;
            case RECHARGE: {
                JsonObject recharge = store.find("recharges", r -> num(r, "recharge_id") == id || num(r, "order_id") == id);
                if (recharge == null || num(recharge, "user_id") != num(payer, "user_id")) {
                    return "no such recharge";
                }
                return num(recharge, "pay_status") == 1 ? "this recharge is paid already" : null;
            }
            default:
                return "nothing to pay for";
        }
    }

    /** Checks a payment request; answers the payer, or a refusal (String). */
    private Object payable(ApiServer.Call c, boolean fromWallet) {
        JsonObject payer = store.byId("users", c.getInt("user_id", 0));
        if (payer == null) {
            return "please sign in";
        }
        BigDecimal amount = money(c.get("total_amount"));
        if (amount.signum() <= 0 || amount.scale() > 2) {
            return "wrong amount";
        }
        int type = c.getInt("type", 0);
        if (fromWallet && type == RECHARGE) {
            return "a recharge cannot be paid from the wallet";
        }
        Object owed = owed(payer, type, c.get("data_id"));
        if (owed instanceof String) {
            return owed;
        }
        if (owed != null && ((BigDecimal) owed).compareTo(amount) != 0) {
            return "the amount is not what is owed";
        }
        return payer;
    }

    /** Pays an order, the black card or a red packet from the wallet (WalletApi's /index/pay_balance). */
    private Object payBalance(ApiServer.Call c, JsonObject user) {
        Object payer = payable(c, true);
        if (payer instanceof String) {
            return fail((String) payer);
        }
        BigDecimal amount = money(c.get("total_amount"));
        if (!WalletApi.changeBalance(store, user, amount.negate(), "Paid: " + what(c.getInt("type", 0)))) {
            return fail("not enough balance");
        }
        JsonObject payment = payment(c, "wallet");
        payment.addProperty("paid", 1);
        paid(payment);
        return ok("paid", null);
    }

    private static String what(int type) {
        return type == ORDER ? "order" : type == BLACK_CARD ? "black card" : "red packet";
    }

    private JsonObject payment(ApiServer.Call c, String channel) {
        JsonObject p = new JsonObject();
        p.addProperty("out_trade_no", now() + String.format("%08d", random.nextInt(100000000)));
        p.addProperty("user_id", c.getInt("user_id", 0));
        p.addProperty("type", c.getInt("type", 0));
        p.addProperty("data_id", c.getInt("data_id", 0));
        p.addProperty("amount", money(c.get("total_amount")).setScale(2).toPlainString());
        p.addProperty("channel", channel);
        p.addProperty("paid", 0);
        p.addProperty("add_time", now());
        store.insert("payments", p);
        return p;
    }

    /** Gives what a paid payment was for. */
    private void paid(JsonObject p) {
        JsonObject payer = store.byId("users", num(p, "user_id"));
        BigDecimal amount = money(text(p, "amount"));
        int id = num(p, "data_id");
        switch (num(p, "type")) {
            case ORDER: {
                JsonObject order = store.byId("orders", id);
                order.addProperty("pay_status", 1);
                // order_status stays 0: a paid order waits for the seller to confirm it (OrderApi)
                order.addProperty("pay_time", now());
                order.addProperty("pay_name", text(p, "channel"));
                for (JsonElement e : order.getAsJsonArray("goods_list")) {
                    JsonObject g = store.find("goods", r -> goodsId(r) == num(e.getAsJsonObject(), "goods_id"));
                    if (g != null) {
                        g.addProperty("sale_count", num(g, "sale_count") + num(e.getAsJsonObject(), "goods_num"));
                    }
                }
                break;
            }
            case BLACK_CARD:
                payer.addProperty("is_black", 1);
                break;
            case RED_PACKET:
                store.byId("rewards", id).addProperty("is_pay", 1);
                break;
            default:
                break;
        }
    }

    /**
     * Makes the order that the Alipay or WeChat app would be handed. Neither service can be had, so there is no
     * merchant key: the order carries no real signature, and its trade is never paid.
     */
    private Object signOrder(ApiServer.Call c, String channel) {
        Object payer = payable(c, false);
        if (payer instanceof String) {
            return fail((String) payer);
        }
        JsonObject p = payment(c, channel);
        if (channel.equals("alipay")) {
            return ok("ok", "out_trade_no=" + text(p, "out_trade_no") + "&total_amount=" + text(p, "amount")
                    + "&subject=" + enc("order " + text(p, "type") + "-" + text(p, "data_id")));
        }
        JsonObject content = new JsonObject();
        content.addProperty("appid", "");
        content.addProperty("partnerid", "");
        content.addProperty("prepayid", "prepay" + text(p, "out_trade_no"));
        content.addProperty("noncestr", Long.toHexString(random.nextLong()));
        content.addProperty("timestamp", String.valueOf(now()));
        content.addProperty("package", "Sign=WXPay");
        content.addProperty("sign", "");
        content.addProperty("out_trade_no", text(p, "out_trade_no"));
        return ok("ok", content);
    }

    /** Alipay and WeChat cannot be had, so no trade of theirs is ever paid. */
    private Object queryTrade(ApiServer.Call c) {
        JsonObject p = store.find("payments", r -> c.get("out_trade_no").equals(text(r, "out_trade_no")));
        if (p == null) {
            return fail("no such trade");
        }
        return num(p, "paid") == 1 ? ok("paid", null) : fail("not paid");
    }

    // ---- pages ----

    private void page(HttpExchange ex) throws IOException {
        String html;
        int status = 200;
        String location = null;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            // AllWebViewActivity adds "&token=" to paths that have no query.
            int amp = path.indexOf('&');
            if (amp >= 0) {
                q.putAll(query(path.substring(amp + 1)));
                path = path.substring(0, amp);
            }
            String p = path.toLowerCase();
            synchronized (store) {
                if (p.startsWith("/mobile/cart/index")) {
                    html = cartPage(q);
                } else if (p.startsWith("/mobile/cart/cart2")) {
                    if (p.contains("/action/buy_now")) {
                        q.put("action", "buy_now");
                    }
                    html = checkoutPage(q);
                } else if (p.startsWith("/mobile/cart/cart3")) {
                    String[] done = checkout(q);
                    html = done[0];
                    location = done[1];
                } else if (p.startsWith("/mobile/user/black_card/user_id/")) {
                    html = blackCardPage(path.substring("/mobile/user/black_card/user_id/".length()), q);
                } else if (p.startsWith("/mobile/user/black_card/money/")) {
                    html = "<p>Paying for the black card.</p>";
                } else {
                    html = "<p>This page is not here.</p>";
                    status = 404;
                }
            }
        } catch (RuntimeException e) {
            html = "<p>Something went wrong.</p>";
            status = 500;
        }
        byte[] body = ("<html><head><meta charset=\"utf-8\"><title>Yangtuoke</title></head><body>" + html
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        if (location != null) {
            ex.getResponseHeaders().set("Location", location);
            status = 302;
        }
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject pageUser(Map<String, String> q) {
        String token = q.getOrDefault("token", "");
        JsonObject me = store.userByToken(token);
        return me != null && String.valueOf(num(me, "user_id")).equals(q.get("user_id")) ? me : null;
    }

    /** The cart: each line links its goods (goodsInfo/id/N.html), then the checkout link; empty, a link back to shopping. */
    private String cartPage(Map<String, String> q) {
        JsonObject me = pageUser(q);
        if (me == null) {
            return "<p>Please sign in.</p>";
        }
        List<JsonObject> lines = cartOf(me);
        int count = 0;
        StringBuilder s = new StringBuilder("<h3>Cart</h3>");
        if (lines.isEmpty()) {
            s.append("<p>Your cart is empty.</p><a href=\"/mobile/user/shopping\">Go shopping</a>");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject line : lines) {
            JsonObject g = goods(num(line, "goods_id"));
            count += num(line, "goods_num");
            BigDecimal sum = linePrice(line).multiply(BigDecimal.valueOf(num(line, "goods_num")));
            if (num(line, "selected") == 1) {
                total = total.add(sum);
            }
            s.append("<p><a href=\"/Mobile/Goods/goodsInfo/id/").append(num(line, "goods_id")).append(".html\">")
                    .append(esc(g == null ? "" : text(g, "goods_name"))).append("</a> ")
                    .append(esc(text(line, "spec_key_name"))).append(" x ").append(num(line, "goods_num"))
                    .append(" = ").append(sum.setScale(2).toPlainString()).append("</p>");
        }
        if (!lines.isEmpty()) {
            s.append("<p>Total: ").append(total.setScale(2).toPlainString()).append("</p>")
                    .append("<a href=\"/Mobile/Cart/cart2?user_id=").append(num(me, "user_id")).append("\">Check out</a>");
        }
        s.append("<script>if (window.android) { android.setCartNumber(").append(count).append("); }</script>");
        return s.toString();
    }

    /**
     * The checkout: goods, total, address, wallet balance, and a form that submits the order (cart3); with nothing
     * to buy, a link back to shopping.
     */
    private String checkoutPage(Map<String, String> q) {
        JsonObject me = pageUser(q);
        if (me == null) {
            return "<p>Please sign in.</p>";
        }
        ApiServer.Call c = pageCall(q);
        List<JsonObject> items = toBuy(c, me, q.get("action"));
        String refused = refusal(items, me);
        if (refused != null) {
            return "<p>" + esc(refused) + "</p>" + (items.isEmpty() ? "<a href=\"/mobile/user/shopping\">Go shopping</a>" : "");
        }
        JsonObject address = defaultAddress(me);
        StringBuilder s = new StringBuilder("<h3>Confirm order</h3>");
        for (JsonObject it : items) {
            s.append("<p>").append(esc(text(it, "goods_name"))).append(" ").append(esc(text(it, "item")))
                    .append(" x ").append(num(it, "num")).append(", ").append(text(it, "price")).append(" each</p>");
        }
        s.append("<p>Total: ").append(total(items).toPlainString()).append("</p>");
        if (address == null) {
            return s.append("<p>Add a delivery address first.</p>").toString();
        }
        s.append("<p>Deliver to: ").append(esc(text(address, "consignee"))).append(", ")
                .append(esc(placeOf(address))).append("</p>")
                .append("<form action=\"/Mobile/Cart/cart3\" method=\"get\">");
        for (String key : new String[]{"user_id", "token", "action", "goods_id", "goods_num", "spec_key_name"}) {
            if (q.containsKey(key)) {
                s.append("<input type=\"hidden\" name=\"").append(key).append("\" value=\"").append(esc(q.get(key))).append("\">");
            }
        }
        s.append("<input type=\"hidden\" name=\"address_id\" value=\"").append(addressId(address)).append("\">")
                .append("<label><input type=\"checkbox\" name=\"use_balance\" value=\"1\">Use the balance (")
                .append(money(text(me, "user_money")).setScale(2).toPlainString()).append(")</label>")
                .append("<label><input type=\"radio\" name=\"pay_type\" value=\"alipay\" checked>Alipay</label>")
                .append("<label><input type=\"radio\" name=\"pay_type\" value=\"weixin\">WeChat</label>")
                .append("<button type=\"submit\">Submit order</button></form>");
        return s.toString();
    }

    /**
     * Submits the checkout form: places the order, pays from the wallet what it can when asked, and sends the
     * browser on to the payment link cart4/order_ar/{order}/pay_type/{type}/num/{cart goods taken}/money/{left}.
     * Answers {page, redirect}.
     */
    private String[] checkout(Map<String, String> q) {
        JsonObject me = pageUser(q);
        if (me == null) {
            return new String[]{"<p>Please sign in.</p>", null};
        }
        String payType = q.getOrDefault("pay_type", "");
        if (!payType.equals("alipay") && !payType.equals("weixin")) {
            return new String[]{"<p>Choose how to pay.</p>", null};
        }
        List<JsonObject> items = toBuy(pageCall(q), me, q.get("action"));
        String refused = refusal(items, me);
        JsonObject address = addressOf(me, parse(q.get("address_id")));
        if (refused == null && address == null) {
            refused = "choose a delivery address";
        }
        if (refused != null) {
            return new String[]{"<p>" + esc(refused) + "</p>", null};
        }
        int fromCart = 0;
        for (JsonObject it : items) {
            if (num(it, "cart_id") != 0) {
                fromCart += num(it, "num");
            }
        }
        List<JsonObject> orders = placeOrders(me, mergeSellers(items), address, 0);
        JsonObject order = orders.get(0);
        BigDecimal due = money(text(order, "goods_price"));
        if ("1".equals(q.get("use_balance"))) {
            BigDecimal take = money(text(me, "user_money")).min(due);
            WalletApi.changeBalance(store, me, take.negate(), "Paid: order");
            order.addProperty("balance_paid", take.setScale(2).toPlainString());
            due = due.subtract(take);
            if (due.signum() == 0) {
                JsonObject p = new JsonObject();
                p.addProperty("user_id", num(me, "user_id"));
                p.addProperty("type", ORDER);
                p.addProperty("data_id", num(order, "order_id"));
                p.addProperty("amount", take.setScale(2).toPlainString());
                p.addProperty("channel", "wallet");
                p.addProperty("paid", 1);
                store.insert("payments", p);
                paid(p);
            }
        }
        String link = server.host() + "/mobile/cart/cart4/order_ar/" + num(order, "order_id") + "/pay_type/" + payType
                + "/num/" + fromCart + "/money/" + (due.signum() == 0 ? "0" : due.stripTrailingZeros().toPlainString());
        return new String[]{"<a href=\"" + link + "\">Pay</a>", link};
    }

    /** A web checkout makes one order: every goods is put under the first seller's order. */
    private static List<JsonObject> mergeSellers(List<JsonObject> items) {
        List<JsonObject> merged = new ArrayList<>();
        for (JsonObject it : items) {
            JsonObject copy = it.deepCopy();
            copy.addProperty("seller_id", num(items.get(0), "seller_id"));
            merged.add(copy);
        }
        return merged;
    }

    /** The black card: its fee and a link per way to pay (black_card/money/{fee}/pay_type/{type}). */
    private String blackCardPage(String userId, Map<String, String> q) {
        q.put("user_id", userId);
        JsonObject me = pageUser(q);
        if (me == null) {
            return "<p>Please sign in.</p>";
        }
        if (num(me, "is_black") == 1) {
            return "<p>You hold the black card.</p>";
        }
        String fee = BLACK_CARD_FEE.stripTrailingZeros().toPlainString();
        return "<h3>Black card</h3><p>Fee: " + BLACK_CARD_FEE.toPlainString() + "</p>"
                + "<a href=\"/mobile/user/black_card/money/" + fee + "/pay_type/alipay\">Pay by Alipay</a> "
                + "<a href=\"/mobile/user/black_card/money/" + fee + "/pay_type/weixin\">Pay by WeChat</a>";
    }

    private ApiServer.Call pageCall(Map<String, String> q) {
        return new ApiServer.Call(store, q, new LinkedHashMap<>(), new LinkedHashMap<>());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // a pair that is not url-encoded is left out
            }
        }
        return q;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- rows ----

    /** A goods by its goods_id, unless it is off sale. */
    private JsonObject goods(int id) {
        JsonObject g = store.find("goods", r -> goodsId(r) == id);
        return g == null || offSale(g) ? null : g;
    }

    /** A goods its seller took off sale (is_on_sale 0) or deleted (is_on_sale 2). */
    private static boolean offSale(JsonObject g) {
        return "0".equals(str(g, "is_on_sale")) || num(g, "is_on_sale") == 2;
    }

    private static int goodsId(JsonObject g) {
        return num(g, "goods_id");
    }

    private static int addressId(JsonObject a) {
        return a.has("address_id") ? num(a, "address_id") : num(a, "addresse_id");
    }

    /** The specs of a goods (special_price), kept as a JSON list, or as its text (then kept as the list). */
    private static JsonArray specs(JsonObject g) {
        JsonElement e = g.get("special_price");
        if (e != null && e.isJsonPrimitive()) {
            e = array(e);
            g.add("special_price", e);
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject spec(JsonObject g, String name) {
        for (JsonElement s : specs(g)) {
            if (name != null && !name.isEmpty() && name.equals(text(s.getAsJsonObject(), "special_name"))) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    /** The spec numbered item_id (from 1) of a goods, or null. */
    private static JsonObject specAt(JsonObject g, int itemId) {
        JsonArray specs = specs(g);
        return itemId >= 1 && itemId <= specs.size() ? specs.get(itemId - 1).getAsJsonObject() : null;
    }

    private static int indexOf(JsonArray specs, JsonObject spec) {
        for (int i = 0; i < specs.size(); i++) {
            if (specs.get(i) == spec || specs.get(i).equals(spec)) {
                return i;
            }
        }
        return -1;
    }

    /** The price of a goods: its lowest spec price, else good_price or shop_price. */
    private static BigDecimal price(JsonObject g) {
        BigDecimal low = null;
        for (JsonElement s : specs(g)) {
            BigDecimal p = money(text(s.getAsJsonObject(), "special_price"));
            low = low == null || p.compareTo(low) < 0 ? p : low;
        }
        return low != null ? low : money(g.has("good_price") ? text(g, "good_price") : text(g, "shop_price"));
    }

    private BigDecimal linePrice(JsonObject line) {
        JsonObject g = goods(num(line, "goods_id"));
        JsonObject spec = g == null ? null : spec(g, text(line, "spec_key_name"));
        return spec == null ? BigDecimal.ZERO : money(text(spec, "special_price"));
    }

    private static String cover(JsonObject g) {
        JsonArray pics = array(g.get("goods_img"));
        return pics.size() > 0 ? pics.get(0).getAsString() : text(g, "original_img");
    }


    private static List<Integer> ids(JsonElement e) {
        List<Integer> found = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return found;
        }
        for (String part : (e.isJsonArray() ? e.toString() : e.getAsString()).split("[^0-9]+")) {
            if (!part.isEmpty()) {
                found.add(Integer.parseInt(part));
            }
        }
        return found;
    }

    private static BigDecimal money(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.negate().subtract(BigDecimal.ONE);
        }
    }

    private static int parse(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
