/*
 * Part of the stand-in API server (see ApiServer): sign-in and first run. Register makes a user, login checks
 * the password, a verification code is made per request and logged (SMS cannot be had), the app version is
 * announced, files are uploaded and served, the profile is set, circles and users are offered and followed.
 * Then the "my" pages: password and mobile changes, a user's home page (their goods: PublishApi), whom a user
 * follows and who follows them, the invitation link with the number of users it brought, and the three
 * identification steps.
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

import static apiserver.ApiServer.signedIn;
import static apiserver.Store.array;
import static apiserver.Store.fail;
import static apiserver.Store.num;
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
        server.on("/theme/friend_follow", signedIn(this::recommendUsers));
        server.on("/theme/follow", this::follow);
        server.on("/Theme/follow", this::follow);
        server.on("/user/modify_psd", this::changePassword);
        server.on("/user/change_mobile", this::changeMobile);
        server.on("/user/homepage", this::homepage);
        server.on("/user/myAttention", this::attention);
        server.on("/user/get_user_fans", signedIn(this::fans));
        server.on("/index/share_url", this::shareUrl);
        server.on("/user/user_identification", this::identification);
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
        user.addProperty("deposit", store.rows("settings").isEmpty() ? "0" : str(store.rows("settings").get(0), "deposit"));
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
                String path = server.keep(c.get("type"), c.fileNames.get(f.getKey()), f.getValue());
                // the app hands a video source to the player as it is: a video (an ISO media file, its ftyp box
                // first) gets a full address
                boolean video = f.getValue().length >= 8
                        && new String(f.getValue(), 4, 4, StandardCharsets.ISO_8859_1).equals("ftyp");
                paths.add(video ? server.host() + path : path);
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

    private Object recommendUsers(ApiServer.Call c, JsonObject me) {
        JsonArray list = new JsonArray();
        for (JsonObject u : store.select("users", u -> u != me && str(u, "nickname") != null)) {
            int id = u.get("user_id").getAsInt();
            JsonObject row = new JsonObject();
            row.addProperty("user_id", id);
            row.addProperty("nickname", str(u, "nickname"));
            row.addProperty("head_pic", str(u, "head_pic"));
            row.addProperty("note", store.select("notes", n -> n.get("user_id").getAsInt() == id).size());
            row.addProperty("fans", followers(1, id).size());
            row.addProperty("is_follow", followers(1, id).stream().anyMatch(f -> f.get("user_id").getAsInt() == me.get("user_id").getAsInt()) ? 1 : 0);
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
                f.addProperty("addtime", Store.now());
                store.rows("follows").add(f);
                now = 1;
            }
        }
        return ok("ok", now);
    }



    /** old_psd must match; new_psd and begin_new_psd must agree and have six characters at least. */
    private Object changePassword(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        if (!hash(c.get("old_psd")).equals(str(me, "password"))) {
            return fail("the old password is wrong");
        }
        if (c.get("new_psd").length() < 6) {
            return fail("the password needs six characters at least");
        }
        if (!c.get("new_psd").equals(c.get("begin_new_psd"))) {
            return fail("the two new passwords differ");
        }
        me.addProperty("password", hash(c.get("new_psd")));
        me.remove("token");
        return ok("password changed, please sign in again", null);
    }

    /** Binds a mobile that no other user has, with the code sent to it; the session ends. */
    private Object changeMobile(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        String mobile = c.get("mobile");
        JsonObject holder = userByMobile(mobile);
        if (holder != null) {
            return fail(holder == me ? "this is your mobile already" : "this mobile is registered already");
        }
        if (!takeCode(mobile, c.get("code"))) {
            return fail("wrong verification code");
        }
        me.addProperty("mobile", mobile);
        me.remove("token");
        return ok("mobile changed, please sign in again", null);
    }

    /** to_user_id's page as user_id sees it: profile, counts, and whether user_id follows them. */
    private Object homepage(ApiServer.Call c) {
        JsonObject user = store.byId("users", c.getInt("to_user_id", 0));
        if (user == null) {
            return fail("no such user");
        }
        int id = num(user, "user_id");
        int viewer = c.getInt("user_id", 0);
        JsonObject page = new JsonObject();
        for (String key : new String[]{"head_pic", "nickname", "signature", "resident"}) {
            page.addProperty(key, str(user, key));
        }
        for (String key : new String[]{"sex", "credit_point", "is_black", "is_real"}) {
            page.addProperty(key, num(user, key));
        }
        page.addProperty("level_name", str(user, "level_name") == null ? "" : str(user, "level_name"));
        page.addProperty("follow_count", store.select("follows", f -> num(f, "user_id") == id).size());
        page.addProperty("fans_count", followers(1, id).size());
        page.addProperty("collect_count", store.select("collects", k -> num(k, "user_id") == id).size());
        page.addProperty("is_follow", follows(viewer, 1, id) ? 1 : 0);
        return ok("ok", page);
    }

    private boolean follows(int user, int type, int target) {
        return store.find("follows", f -> num(f, "user_id") == user && num(f, "type") == type
                && num(f, "target") == target) != null;
    }

    /** Whom user_id follows: type 1 users (a list), type 2 circles (content.followed). */
    private Object attention(ApiServer.Call c) {
        if (c.user() == null) {
            return fail("please sign in");
        }
        int who = c.getInt("user_id", 0);
        int type = c.getInt("type", 1);
        JsonArray list = new JsonArray();
        for (JsonObject f : store.select("follows", f -> num(f, "user_id") == who && num(f, "type") == type)) {
            if (type == 1) {
                JsonObject u = store.byId("users", num(f, "target"));
                if (u != null) {
                    list.add(person(u));
                }
            } else {
                JsonObject t = store.byId("themes", num(f, "target"));
                if (t != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("theme_id", num(t, "theme_id"));
                    row.addProperty("name", str(t, "name"));
                    row.addProperty("img", str(t, "img"));
                    list.add(row);
                }
            }
        }
        if (type == 1) {
            return ok("ok", list);
        }
        JsonObject content = new JsonObject();
        content.add("followed", list);
        return ok("ok", content);
    }

    private static JsonObject person(JsonObject u) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", num(u, "user_id"));
        row.addProperty("head_pic", str(u, "head_pic"));
        row.addProperty("nickname", str(u, "nickname"));
        row.addProperty("signature", str(u, "signature"));
        return row;
    }

    /** Who follows user_id; is_follow: whether the signed-in user follows them back. */
    private Object fans(ApiServer.Call c, JsonObject me) {
        JsonArray list = new JsonArray();
        for (JsonObject f : followers(1, c.getInt("user_id", 0))) {
            JsonObject u = store.byId("users", num(f, "user_id"));
            if (u != null) {
                JsonObject row = person(u);
                row.addProperty("is_follow", follows(num(me, "user_id"), 1, num(u, "user_id")) ? 1 : 0);
                list.add(row);
            }
        }
        return ok("ok", list);
    }

    /** The link that invites others in the name of this user, and how many users came through it. */
    private Object shareUrl(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        int id = num(me, "user_id");
        String url = server.host() + "/invite/" + id;
        JsonObject content = new JsonObject();
        content.addProperty("share_url", url);
        content.addProperty("share_url_core", url);
        content.addProperty("share_count", store.select("users", u -> num(u, "first_leader") == id).size());
        return ok("ok", content);
    }

    /**
     * Real-name identification in three steps, kept in "identifications": type 1 the form (name, ID number,
     * address, an emergency contact), act 2 both sides of the ID card, act 3 the video. Each step needs the one
     * before; after the last it waits for review (status 1), which this stand-in does not do.
     */
    private Object identification(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        int id = num(me, "user_id");
        JsonObject row = store.find("identifications", r -> num(r, "user_id") == id);
        if (c.getInt("type", 0) == 1) {
            for (String key : new String[]{"true_name", "id_card", "address", "urgent_true_name", "urgent_mobile", "urgent_address"}) {
                if (c.get(key).trim().isEmpty()) {
                    return fail("please fill in every field");
                }
            }
            if (!c.get("id_card").matches("\\d{17}[\\dXx]")) {
                return fail("wrong ID card number");
            }
            if (!c.get("urgent_mobile").matches("1\\d{10}")) {
                return fail("wrong mobile number of the contact");
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", id);
                store.insert("identifications", row);
            }
            for (String key : new String[]{"true_name", "id_card", "address", "urgent_true_name", "urgent_mobile", "urgent_address"}) {
                row.addProperty(key, c.get(key).trim());
            }
            row.addProperty("step", 1);
            return ok("ok", null);
        }
        int act = c.getInt("act", 0);
        if (row == null || num(row, "step") < act - 1) {
            return fail("please finish the step before");
        }
        if (act == 2) {
            if (c.get("face_card_img").isEmpty() || c.get("back_card_img").isEmpty()) {
                return fail("both sides of the card are needed");
            }
            row.addProperty("face_card_img", c.get("face_card_img"));
            row.addProperty("back_card_img", c.get("back_card_img"));
        } else if (act == 3) {
            if (c.get("card_video").isEmpty()) {
                return fail("the video is needed");
            }
            row.addProperty("card_video", c.get("card_video"));
            row.addProperty("status", 1);
        } else {
            return fail("unknown step");
        }
        row.addProperty("step", act);
        return ok("ok", null);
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
