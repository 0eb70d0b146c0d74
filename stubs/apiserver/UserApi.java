/*
 * Part of the stand-in API server (see ApiServer): sign-in and first run. Register makes a user, login checks
 * the password, a verification code is made per request and logged (SMS cannot be had), the app version is
 * announced, files are uploaded and served, the profile is set, circles and users are offered and followed.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static apiserver.Store.array;
import static apiserver.Store.fail;
import static apiserver.Store.ok;
import static apiserver.Store.str;

class UserApi {
    private static final String[] INT_FIELDS = {"sex", "birthday", "underling_number", "pay_points", "address_id",
            "reg_time", "last_login", "mobile_validated", "province", "city", "district", "email_validated", "level",
            "is_lock", "is_distribut", "first_leader", "second_leader", "third_leader", "message_mask",
            "distribut_level", "is_sale", "growth", "is_real", "reward_num", "credit_point", "type", "identity",
            "is_black", "cart_count"};
    private static final String[] MONEY_FIELDS = {"user_money", "frozen_money", "distribut_money", "total_amount"};

    private final ApiServer server;
    private final Store store;
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    UserApi(ApiServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("/user/sendsms", this::sendCode);
        server.on("/user/reg", this::signUp);
        server.on("/user/login", this::login);
        server.on("/user/findPassword", this::findPassword);
        server.on("/index/get_app_version", c -> ok("ok", store.rows("versions").get(0)));
        server.on("/index/upload", this::upload);
        server.on("/user/upd_user_info", this::updateUser);
        server.on("/theme/get_all_theme", c -> ok("ok", array(store.rows("themes"))));
        server.on("/theme/friend_follow", this::recommendUsers);
        server.on("/theme/follow", this::follow);
        server.on("/Theme/follow", this::follow);
    }

    private Object sendCode(ApiServer.Call c) {
        String mobile = c.get("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail("wrong mobile number");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        ApiServer.LOG.info("verification code for " + mobile + ": " + code);
        return ok("code sent", null);
    }

    /** Takes the code sent to this mobile, once. */
    private boolean takeCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    private JsonObject userByMobile(String mobile) {
        return store.find("users", u -> mobile.equals(str(u, "mobile")));
    }

    private Object signUp(ApiServer.Call c) {
        String mobile = c.get("mobile");
        String password = c.get("password");
        if (userByMobile(mobile) != null) {
            return fail("this mobile is registered already");
        }
        if (password.length() < 6) {
            return fail("the password needs six characters at least");
        }
        if (!takeCode(mobile, c.get("code"))) {
            return fail("wrong verification code");
        }
        JsonObject user = new JsonObject();
        for (String f : INT_FIELDS) {
            user.addProperty(f, 0);
        }
        for (String f : MONEY_FIELDS) {
            user.addProperty(f, "0.00");
        }
        user.addProperty("mobile", mobile);
        user.addProperty("password", hash(password));
        user.addProperty("reg_time", (int) (System.currentTimeMillis() / 1000));
        user.addProperty("head_pic", "");
        user.addProperty("signature", "");
        user.addProperty("is_deposit", 0);
        user.addProperty("deposit", 0);
        store.insert("users", user);
        return session(user, password);
    }

    private Object login(ApiServer.Call c) {
        JsonObject user = userByMobile(c.get("mobile"));
        if (user == null || !hash(c.get("password")).equals(str(user, "password"))) {
            return fail("wrong mobile number or password");
        }
        user.addProperty("last_login", (int) (System.currentTimeMillis() / 1000));
        return session(user, c.get("password"));
    }

    /** A new token for the user; the reply carries the password given (pwd), which the app keeps to sign in again. */
    private JsonObject session(JsonObject user, String password) {
        byte[] t = new byte[16];
        random.nextBytes(t);
        StringBuilder token = new StringBuilder();
        for (byte b : t) {
            token.append(String.format("%02x", b));
        }
        user.addProperty("token", token.toString());
        JsonObject content = user.deepCopy();
        content.addProperty("pwd", password);
        return ok("ok", content);
    }

    private Object findPassword(ApiServer.Call c) {
        JsonObject user = userByMobile(c.get("mobile"));
        if (user == null) {
            return fail("this mobile is not registered");
        }
        if (c.get("password").length() < 6) {
            return fail("the password needs six characters at least");
        }
        if (!takeCode(c.get("mobile"), c.get("code"))) {
            return fail("wrong verification code");
        }
        user.addProperty("password", hash(c.get("password")));
        return ok("password reset", null);
    }

    private Object upload(ApiServer.Call c) {
        JsonArray paths = new JsonArray();
        try {
            for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
                paths.add(server.keep(c.get("type"), c.fileNames.get(f.getKey()), f.getValue()));
            }
        } catch (IOException e) {
            return fail("upload failed");
        }
        return paths.size() == 0 ? fail("no file") : ok("ok", paths);
    }

    private Object updateUser(ApiServer.Call c) {
        JsonObject user = c.user();
        if (user == null) {
            return fail("please sign in");
        }
        for (String key : new String[]{"head_pic", "nickname", "signature", "resident"}) {
            if (c.form.containsKey(key)) {
                user.addProperty(key, c.get(key));
            }
        }
        for (String key : new String[]{"sex", "birthday"}) {
            if (c.form.containsKey(key)) {
                user.addProperty(key, c.getInt(key, 0));
            }
        }
        return ok("saved", null);
    }

    private Object recommendUsers(ApiServer.Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return fail("please sign in");
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : store.select("users", u -> u != me && str(u, "nickname") != null)) {
            int id = u.get("user_id").getAsInt();
            JsonObject row = new JsonObject();
            row.addProperty("user_id", id);
            row.addProperty("nickname", str(u, "nickname"));
            row.addProperty("head_pic", str(u, "head_pic"));
            row.addProperty("note", store.select("notes", n -> n.get("user_id").getAsInt() == id).size());
            row.addProperty("fans", followers(1, id).size());
            list.add(row);
        }
        return ok("ok", list);
    }

    /** The follows of one kind (1 a user, 2 a circle) of one target. */
    List<JsonObject> followers(int type, int target) {
        return store.select("follows", f -> f.get("type").getAsInt() == type && f.get("target").getAsInt() == target);
    }

    /** Follows each of follow_ids ("3,7,"), or stops following one that is followed already; content 1 = now followed. */
    private Object follow(ApiServer.Call c) {
        JsonObject me = c.user();
        if (me == null) {
            return fail("please sign in");
        }
        int type = c.getInt("type", 1);
        int mine = me.get("user_id").getAsInt();
        int now = 0;
        for (String id : c.get("follow_ids").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            int target = Integer.parseInt(id.trim());
            if (store.byId(type == 1 ? "users" : "themes", target) == null) {
                return fail("nothing to follow");
            }
            JsonObject existing = store.find("follows", f -> f.get("type").getAsInt() == type
                    && f.get("target").getAsInt() == target && f.get("user_id").getAsInt() == mine);
            if (existing != null) {
                store.rows("follows").remove(existing);
                now = 0;
            } else {
                JsonObject f = new JsonObject();
                f.addProperty("type", type);
                f.addProperty("target", target);
                f.addProperty("user_id", mine);
                store.rows("follows").add(f);
                now = 1;
            }
        }
        return ok("ok", now);
    }

    static String hash(String password) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                s.append(String.format("%02x", b));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
