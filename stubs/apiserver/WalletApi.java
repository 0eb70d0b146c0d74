/*
 * Part of the stand-in API server (see ApiServer): the user's wallet, coupons, deposit and shipping addresses.
 * One wallet: the balance is the user_money field of the user's row in "users"; each change made here is kept
 * in "wallet_log" (user_id, user_money signed, change_time in seconds, desc), and the red packets grabbed on
 * notes ("grabs", which add to user_money) are shown in the balance log too. Red packets: those grabbed and
 * those paid ("rewards" with is_pay 1). Sheep beans: the user's pay_points, their log in "sheepbean_log".
 * A recharge is kept unpaid in "recharges" (pay_status 0) until a payment goes through; the Alipay and WeChat
 * stand-ins never pay, so the balance stays. Paying by balance (/index/pay_balance) dispatches on its type:
 * the deposit (type 4) is paid here, other types by the area that owns them (payableByBalance). Coupons
 * ("coupons": user_id, money, condition, desc, use_start_time, use_end_time, use_time 0 while unused) are
 * listed by status. Addresses are kept in "addresses" (address_id, user_id, consignee, mobile, province, city,
 * district, address, is_default; the user's address_id names the default), with the places of seed.json
 * ("regions": id, name, parent_id; countries under 0, then provinces, cities and districts), whose countries
 * PublishApi offers (/index/countryList) and whose provinces of China the add-address screen starts from.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static apiserver.ApiServer.signedIn;
import static apiserver.Store.fail;
import static apiserver.Store.now;
import static apiserver.Store.num;
import static apiserver.Store.ok;
import static apiserver.Store.str;

class WalletApi {
    /** What a payment of one type does once the user's balance may pay total_amount. */
    interface BalancePayment {
        Object pay(ApiServer.Call call, JsonObject user, BigDecimal amount);
    }

    private static final int PAY_DEPOSIT = 4;
    private static final int PAY_RECHARGE = 5;
    /** The seller's deposit, when seed.json names none. */
    private static final String DEPOSIT = "200.00";

    private final ApiServer server;
    private final Store store;
    /** What each payment type does when paid from the balance, for every server (payments are code, not data). */
    private static final Map<Integer, BalancePayment> BALANCE_PAYMENTS = new ConcurrentHashMap<>();
    private int lastAddressId;

    WalletApi(ApiServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("/user/user_wallet", signedIn(this::wallet));
        server.on("/user/recharges", signedIn(this::recharge));
        server.on("/index/pay_balance", this::payBalance);
        server.on("/User/refund_deposit", signedIn(this::refundDeposit));
        server.on("/User/coupon_list", signedIn(this::coupons));
        server.on("/user/address_list", signedIn(this::addresses));
        server.on("/user/add_address", c -> saveAddress(c, false));
        server.on("/user/edit_address", c -> saveAddress(c, true));
        server.on("/user/del_address", signedIn(this::deleteAddress));
        server.on("/user/set_default", signedIn(this::setDefault));
        server.on("/index/regionList", this::regions);
        payableByBalance(PAY_DEPOSIT, WalletApi::payDeposit);
    }

    /** Lets another area take the payments of one type from the balance (orders, rewards). */
    static void payableByBalance(int type, BalancePayment payment) {
        BALANCE_PAYMENTS.put(type, payment);
    }

    // ---- wallet ----


    private static BigDecimal money(JsonObject row, String key) {
        String v = str(row, key);
        return v == null || v.isEmpty() ? BigDecimal.ZERO.setScale(2) : new BigDecimal(v).setScale(2);
    }


    private static String signed(BigDecimal amount) {
        return (amount.signum() > 0 ? "+" : "") + amount.setScale(2).toPlainString();
    }

    private static JsonObject logRow(String field, String amount, int time, String desc) {
        JsonObject row = new JsonObject();
        row.addProperty(field, amount);
        row.addProperty("change_time", time);
        row.addProperty("desc", desc);
        return row;
    }

    /**
     * Adds amount (negative to take) to the user's balance and logs it; false, with nothing changed, when the
     * balance would go below zero.
     */
    static boolean changeBalance(Store store, JsonObject user, BigDecimal amount, String desc) {
        BigDecimal after = money(user, "user_money").add(amount);
        if (after.signum() < 0) {
            return false;
        }
        user.addProperty("user_money", after.setScale(2).toPlainString());
        JsonObject log = logRow("user_money", signed(amount), now(), desc);
        log.addProperty("user_id", num(user, "user_id"));
        store.rows("wallet_log").add(log);
        return true;
    }

    /** The balance (type 0), red packets (type 1) or sheep beans (type 2) of the user, with their log, newest first. */
    private Object wallet(ApiServer.Call c, JsonObject me) {
        int mine = num(me, "user_id");
        List<JsonObject> log = new ArrayList<>();
        JsonObject content = new JsonObject();
        switch (c.getInt("type", -1)) {
            case 0:
                for (JsonObject l : store.select("wallet_log", l -> num(l, "user_id") == mine)) {
                    log.add(logRow("user_money", str(l, "user_money"), num(l, "change_time"), str(l, "desc")));
                }
                for (JsonObject g : store.select("grabs", g -> num(g, "user_id") == mine)) {
                    log.add(logRow("user_money", signed(money(g, "money")), num(g, "addtime"), "Red packet grabbed"));
                }
                content.addProperty("user_money", money(me, "user_money").toPlainString());
                break;
            case 1:
                BigDecimal got = BigDecimal.ZERO.setScale(2);
                for (JsonObject g : store.select("grabs", g -> num(g, "user_id") == mine)) {
                    got = got.add(money(g, "money"));
                    log.add(logRow("red_packet", signed(money(g, "money")), num(g, "addtime"), "Red packet grabbed"));
                }
                for (JsonObject r : store.select("rewards", r -> num(r, "user_id") == mine && num(r, "is_pay") == 1)) {
                    log.add(logRow("red_packet", signed(money(r, "reward_money").negate()), num(r, "addtime"),
                            "Red packet put on a note"));
                }
                content.addProperty("red_packet", got.toPlainString());
                break;
            case 2:
                for (JsonObject l : store.select("sheepbean_log", l -> num(l, "user_id") == mine)) {
                    log.add(logRow("sheepbean", str(l, "sheepbean"), num(l, "change_time"), str(l, "desc")));
                }
                content.addProperty("sheepbean", String.valueOf(num(me, "pay_points")));
                break;
            default:
                return fail("unknown wallet");
        }
        log.sort(Comparator.comparingInt((JsonObject l) -> num(l, "change_time")).reversed());
        content.add("log", Store.array(log));
        return ok("ok", content);
    }

    /** An amount in yuan and fen above zero, or null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text.trim());
            return a.signum() > 0 && a.scale() <= 2 ? a.setScale(2) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Makes an unpaid recharge of account; its id is what the payment of type 5 names as data_id. */
    private Object recharge(ApiServer.Call c, JsonObject me) {
        BigDecimal account = amount(c.get("account"));
        if (account == null) {
            return fail("enter an amount in yuan and fen");
        }
        JsonObject r = new JsonObject();
        r.addProperty("user_id", num(me, "user_id"));
        r.addProperty("account", account.toPlainString());
        r.addProperty("nickname", c.get("nickname"));
        r.addProperty("ctime", now());
        r.addProperty("pay_status", 0);
        store.insert("recharges", r);
        return ok("recharge order made", String.valueOf(num(r, "recharge_id")));
    }

    /** Pays total_amount of the payment type from the balance of user_id (the app sends no token here). */
    private Object payBalance(ApiServer.Call c) {
        JsonObject user = store.byId("users", c.getInt("user_id", 0));
        if (user == null) {
            return fail("please sign in");
        }
        int type = c.getInt("type", -1);
        if (type == PAY_RECHARGE) {
            return fail("a recharge cannot be paid from the balance");
        }
        BalancePayment payment = BALANCE_PAYMENTS.get(type);
        if (payment == null) {
            return fail("unknown payment");
        }
        BigDecimal total = amount(c.get("total_amount"));
        return payment.pay(c, user, total == null ? BigDecimal.ZERO.setScale(2) : total);
    }

    /** The deposit that a seller pays, from seed.json's settings. */
    private static BigDecimal deposit(Store store) {
        JsonObject settings = store.rows("settings").isEmpty() ? null : store.rows("settings").get(0);
        return new BigDecimal(settings == null || str(settings, "deposit") == null ? DEPOSIT : str(settings, "deposit"));
    }

    /** The deposit is the server's amount, whatever the app sends (it knows the amount only once paid). */
    private static Object payDeposit(ApiServer.Call c, JsonObject user, BigDecimal sent) {
        if (num(user, "is_deposit") > 0) {
            return fail("the deposit is paid already");
        }
        BigDecimal deposit = deposit(c.store);
        if (!changeBalance(c.store, user, deposit.negate(), "Deposit paid")) {
            return fail("the balance is too low to pay the deposit of " + deposit.toPlainString());
        }
        user.addProperty("is_deposit", 1);
        user.addProperty("deposit", deposit.toPlainString());
        return ok("deposit paid", null);
    }

    /** Gives the paid deposit back to the balance. */
    private Object refundDeposit(ApiServer.Call c, JsonObject me) {
        if (num(me, "is_deposit") <= 0) {
            return fail("no deposit has been paid");
        }
        changeBalance(store, me, money(me, "deposit"), "Deposit refunded");
        me.addProperty("is_deposit", 0);
        return ok("the deposit is back in your balance", null);
    }

    // ---- coupons ----

    /** The user's coupons of one status: 1 usable (unused, not expired), 2 used, 3 expired unused; paged. */
    private Object coupons(ApiServer.Call c, JsonObject me) {
        int mine = num(me, "user_id");
        int status = c.getInt("status", 0);
        if (status < 1 || status > 3) {
            return fail("unknown coupon status");
        }
        int time = now();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject k : store.select("coupons", k -> num(k, "user_id") == mine)) {
            int is = num(k, "use_time") > 0 ? 2 : num(k, "use_end_time") < time ? 3 : 1;
            if (is == status) {
                JsonObject row = new JsonObject();
                row.addProperty("coupon_id", num(k, "coupon_id"));
                row.addProperty("money", money(k, "money").toPlainString());
                row.addProperty("condition", money(k, "condition").toPlainString());
                row.addProperty("desc", str(k, "desc"));
                row.addProperty("use_start_time", num(k, "use_start_time"));
                row.addProperty("use_end_time", num(k, "use_end_time"));
                found.add(row);
            }
        }
        int size = c.getInt("datanum", 0);
        int from = size <= 0 ? 0 : Math.max(0, c.getInt("page", 0)) * size;
        int to = size <= 0 ? found.size() : Math.min(found.size(), from + size);
        return ok("ok", Store.array(from >= found.size() ? new ArrayList<>() : found.subList(from, to)));
    }

    // ---- addresses ----

    private JsonObject region(int id) {
        return id == 0 ? null : store.find("regions", r -> num(r, "id") == id);
    }

    /** The regions under id (a province or city), or, without id, the provinces of China (the add-address screen's top). */
    private Object regions(ApiServer.Call c) {
        int parent = c.getInt("id", 0);
        if (parent == 0) {
            JsonObject china = store.find("regions", r -> num(r, "parent_id") == 0 && "China".equals(str(r, "name")));
            parent = china == null ? -1 : num(china, "id");
        } else if (region(parent) == null) {
            return fail("no such region");
        }
        int under = parent;
        JsonArray list = new JsonArray();
        for (JsonObject r : store.select("regions", r -> num(r, "parent_id") == under)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", num(r, "id"));
            row.addProperty("name", str(r, "name"));
            list.add(row);
        }
        return ok("ok", list);
    }

    /** True when the region lies directly under parent (a province under a country when parent is null). */
    private boolean under(JsonObject region, JsonObject parent) {
        if (region == null) {
            return false;
        }
        if (parent == null) {
            JsonObject country = region(num(region, "parent_id"));
            return country != null && num(country, "parent_id") == 0;
        }
        return num(region, "parent_id") == num(parent, "id");
    }

    private List<JsonObject> addressesOf(JsonObject user) {
        return store.select("addresses", a -> num(a, "user_id") == num(user, "user_id"));
    }

    /** The user's addresses, the default first, with the names of their regions. */
    private Object addresses(ApiServer.Call c, JsonObject me) {
        List<JsonObject> mine = addressesOf(me);
        mine.sort(Comparator.comparingInt((JsonObject a) -> num(a, "is_default")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject a : mine) {
            JsonObject row = a.deepCopy();
            for (String level : new String[]{"province", "city", "district"}) {
                JsonObject r = region(num(a, level));
                row.addProperty(level + "_name", r == null ? "" : str(r, "name"));
            }
            list.add(row);
        }
        return ok("ok", list);
    }

    private JsonObject ownAddress(JsonObject me, int id) {
        JsonObject a = store.find("addresses", r -> num(r, "address_id") == id);
        return a != null && num(a, "user_id") == num(me, "user_id") ? a : null;
    }

    private void makeDefault(JsonObject me, JsonObject address) {
        for (JsonObject a : addressesOf(me)) {
            a.addProperty("is_default", a == address ? 1 : 0);
        }
        me.addProperty("address_id", address == null ? 0 : num(address, "address_id"));
    }

    /** Adds an address (the first one becomes the default) or edits one of the user's. */
    private Object saveAddress(ApiServer.Call c, boolean edit) {
        JsonObject me = c.user();
        if (me == null) {
            return fail("please sign in");
        }
        JsonObject address = edit ? ownAddress(me, c.getInt("address_id", 0)) : new JsonObject();
        if (address == null) {
            return fail("no such address");
        }
        for (String key : new String[]{"consignee", "mobile", "address"}) {
            if (c.get(key).trim().isEmpty()) {
                return fail("fill in the " + (key.equals("address") ? "street" : key));
            }
        }
        if (!c.get("mobile").trim().matches("[0-9+\\- ]{5,20}")) {
            return fail("wrong phone number");
        }
        JsonObject province = region(c.getInt("province", 0));
        JsonObject city = region(c.getInt("city", 0));
        JsonObject district = region(c.getInt("district", 0));
        if (!under(province, null) || !under(city, province) || !under(district, city)) {
            return fail("choose the province, city and district");
        }
        address.addProperty("consignee", c.get("consignee").trim());
        address.addProperty("mobile", c.get("mobile").trim());
        address.addProperty("address", c.get("address").trim());
        address.addProperty("province", num(province, "id"));
        address.addProperty("city", num(city, "id"));
        address.addProperty("district", num(district, "id"));
        if (edit) {
            return ok("address saved", null);
        }
        boolean first = addressesOf(me).isEmpty();
        address.addProperty("address_id", ++lastAddressId);
        address.addProperty("user_id", num(me, "user_id"));
        address.addProperty("is_default", 0);
        store.rows("addresses").add(address);
        if (first) {
            makeDefault(me, address);
        }
        return ok("address added", null);
    }

    /** Deletes one of the user's addresses; when it was the default, the next one left becomes the default. */
    private Object deleteAddress(ApiServer.Call c, JsonObject me) {
        JsonObject address = ownAddress(me, c.getInt("id", 0));
        if (address == null) {
            return fail("no such address");
        }
        store.rows("addresses").remove(address);
        if (num(address, "is_default") == 1) {
            List<JsonObject> left = addressesOf(me);
            makeDefault(me, left.isEmpty() ? null : left.get(0));
        }
        return ok("address deleted", null);
    }

    private Object setDefault(ApiServer.Call c, JsonObject me) {
        JsonObject address = ownAddress(me, c.getInt("id", 0));
        if (address == null) {
            return fail("no such address");
        }
        makeDefault(me, address);
        return ok("default address set", null);
    }
}
