/*
 * Part of the stand-in API server (see ApiServer): the message centre and the "my" collections. Platform notices
 * ("notices", seeded; user_id 0 = to everyone), circle messages computed from what others did to the user's notes
 * and comments (TopicApi's "comments", "zans", "collects") and who followed the user ("follows"), order
 * notifications computed from the orders, their actions, reviews and after-sale requests (ShopApi's and
 * OrderApi's "orders", "goods_comments", "refunds"), private letters ("letters", grouped in "talks" of two
 * users), what each user has read of
 * each kind ("message_reads"), the notes and goods a user collected, and the package of the new version that
 * the server announces, served as a file (its address kept in the version row as "download_url").
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static apiserver.Store.fail;
import static apiserver.Store.now;
import static apiserver.Store.num;
import static apiserver.Store.ok;
import static apiserver.Store.page;
import static apiserver.Store.str;
import static apiserver.Store.text;

class MessageApi {
    private static final String NOTICES = "notices";
    private static final String CIRCLE = "circle";
    private static final String ORDERS = "orders";

    private final ApiServer server;
    private final Store store;

    MessageApi(ApiServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("/user/myMessage", this::messageCenter);
        server.on("/user/sys_info", this::notices);
        server.on("/User/cicle_list", this::circleMessages);
        server.on("/user/my_order_action", this::orderActions);
        server.on("/user/letter_list", this::talks);
        server.on("/user/talk_list", this::talk);
        server.on("/user/add_letter", this::sendLetter);
        server.on("/user/delete_letter", this::deleteTalk);
        server.on("/user/myCollect", this::collected);
        keepPackage();
    }


    // ---- message centre ----

    /** The latest of each kind with what is unread of it, and one row for each person the user writes with. */
    private Object messageCenter(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        int id = num(me, "user_id");
        JsonObject content = new JsonObject();

        List<JsonObject> notices = noticesOf(id);
        JsonObject sys = new JsonObject();
        JsonObject lastNotice = notices.isEmpty() ? null : notices.get(notices.size() - 1);
        sys.addProperty("send_time", lastNotice == null ? 0 : num(lastNotice, "send_time"));
        sys.addProperty("message", lastNotice == null ? "" : text(lastNotice, "message"));
        sys.addProperty("allcount", unread(id, NOTICES, notices.size()));
        content.add("sys_message", sys);

        List<JsonObject> events = circleEvents(id);
        JsonObject circle = new JsonObject();
        circle.addProperty("addtime", events.isEmpty() ? 0 : num(events.get(0), "addtime"));
        circle.addProperty("allcount", unread(id, CIRCLE, events.size()));
        content.add("cicle_message", circle);

        List<JsonObject> actions = orderEvents(id);
        JsonObject order = new JsonObject();
        JsonObject lastAction = actions.isEmpty() ? null : actions.get(0);
        order.addProperty("log_time", lastAction == null ? 0 : num(lastAction, "log_time"));
        order.addProperty("action_status", lastAction == null ? 0 : num(lastAction, "action_status"));
        order.addProperty("allcount", unread(id, ORDERS, actions.size()));
        content.add("order_message", order);

        JsonArray users = new JsonArray();
        for (JsonObject talk : talksOf(id)) {
            List<JsonObject> letters = lettersOf(talk, id);
            JsonObject last = letters.get(letters.size() - 1);
            int other = other(talk, id);
            JsonObject who = store.byId("users", other);
            JsonObject row = new JsonObject();
            row.addProperty("from_user_id", other);
            row.addProperty("head_pic", who == null ? "" : text(who, "head_pic"));
            row.addProperty("nickname", who == null ? "" : text(who, "nickname"));
            row.addProperty("content", text(last, "content"));
            row.addProperty("addtime", num(last, "addtime"));
            row.addProperty("count", (int) letters.stream()
                    .filter(l -> num(l, "to_user_id") == id && num(l, "is_read") == 0).count());
            users.add(row);
        }
        JsonObject letter = new JsonObject();
        letter.add("user", users);
        content.add("letter_message", letter);
        return ok("ok", content);
    }

    /** How many of the total the user has not seen yet. */
    private int unread(int user, String kind, int total) {
        JsonObject read = store.find("message_reads", r -> num(r, "user_id") == user && kind.equals(str(r, "kind")));
        return Math.max(0, total - (read == null ? 0 : num(read, "seen")));
    }

    private void markRead(int user, String kind, int total) {
        JsonObject read = store.find("message_reads", r -> num(r, "user_id") == user && kind.equals(str(r, "kind")));
        if (read == null) {
            read = new JsonObject();
            read.addProperty("user_id", user);
            read.addProperty("kind", kind);
            store.rows("message_reads").add(read);
        }
        read.addProperty("seen", total);
    }

    // ---- notices ----

    private List<JsonObject> noticesOf(int user) {
        List<JsonObject> found = store.select(NOTICES, n -> num(n, "user_id") == 0 || num(n, "user_id") == user);
        found.sort(Comparator.comparingInt(n -> num(n, "send_time")));
        return found;
    }

    /** The platform's notices to the user, oldest first; status 1 = read before. Reading marks them all read. */
    private Object notices(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        int id = num(me, "user_id");
        List<JsonObject> notices = noticesOf(id);
        int unread = unread(id, NOTICES, notices.size());
        JsonArray list = new JsonArray();
        for (int i = 0; i < notices.size(); i++) {
            JsonObject n = notices.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("rec_id", num(n, "notice_id"));
            row.addProperty("message", text(n, "message"));
            row.addProperty("send_time", num(n, "send_time"));
            row.addProperty("status", i < notices.size() - unread ? 1 : 0);
            list.add(row);
        }
        markRead(id, NOTICES, notices.size());
        return ok("ok", list);
    }

    // ---- circle messages ----

    /** What others did to the user's notes and comments, and who followed the user; newest first. */
    private List<JsonObject> circleEvents(int user) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject comment : store.rows("comments")) {
            if (num(comment, "user_id") == user) {
                continue;
            }
            JsonObject note = store.byId("notes", num(comment, "note_id"));
            JsonObject answered = num(comment, "parent_id") == 0 ? null : store.byId("comments", num(comment, "parent_id"));
            if (answered != null && num(answered, "user_id") == user) {
                events.add(event("reply_my", comment, note, answered, text(comment, "content"), num(comment, "addtime")));
            } else if (answered == null && note != null && num(note, "user_id") == user) {
                events.add(event("note_reply", comment, note, null, text(comment, "content"), num(comment, "addtime")));
            }
        }
        for (JsonObject zan : store.rows("zans")) {
            if (num(zan, "user_id") == user) {
                continue;
            }
            if (num(zan, "type") == 1) {
                JsonObject note = store.byId("notes", num(zan, "target"));
                if (note != null && num(note, "user_id") == user) {
                    events.add(event("note_zan", zan, note, null, text(note, "title"), num(zan, "addtime")));
                }
            } else if (num(zan, "type") == 3) {
                JsonObject comment = store.byId("comments", num(zan, "target"));
                if (comment != null && num(comment, "user_id") == user) {
                    events.add(event("zan_comment", zan, store.byId("notes", num(comment, "note_id")), comment,
                            text(comment, "content"), num(zan, "addtime")));
                }
            }
        }
        for (JsonObject collect : store.rows("collects")) {
            JsonObject note = num(collect, "type") == 2 ? store.byId("notes", num(collect, "target")) : null;
            if (note != null && num(note, "user_id") == user && num(collect, "user_id") != user) {
                events.add(event("collect_note", collect, note, null, text(note, "title"), num(collect, "addtime")));
            }
        }
        for (JsonObject follow : store.rows("follows")) {
            if (num(follow, "type") == 1 && num(follow, "target") == user) {
                events.add(event("fans", follow, null, null, "followed you", num(follow, "addtime")));
            }
        }
        events.sort(Comparator.comparingInt((JsonObject e) -> num(e, "addtime")).reversed());
        return events;
    }

    /** One circle message as SystemMessageResponse and YangQuanMessageResponse read it. */
    private JsonObject event(String type, JsonObject by, JsonObject note, JsonObject answered, String content, int time) {
        JsonObject who = store.byId("users", num(by, "user_id"));
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("user_id", num(by, "user_id"));
        row.addProperty("nickname", who == null ? "" : text(who, "nickname"));
        row.addProperty("head_pic", who == null ? "" : text(who, "head_pic"));
        row.addProperty("content", content);
        row.addProperty("addtime", time);
        row.addProperty("add_time", time);
        row.addProperty("note_id", note == null ? 0 : num(note, "note_id"));
        row.addProperty("title", note == null ? "" : text(note, "title"));
        row.addProperty("coverimg", note == null ? "" : text(note, "coverimg"));
        row.addProperty("note_content", note == null ? "" : text(note, "content"));
        // A comment's parent: 0 for a comment on the note, else the comment it answers.
        row.addProperty("parent_id", "reply_my".equals(type) || "note_reply".equals(type) ? num(by, "parent_id") : 0);
        row.addProperty("reply_content", content);
        JsonObject me = answered == null ? null : store.byId("users", num(answered, "user_id"));
        row.addProperty("reply_nickname", me == null ? "" : text(me, "nickname"));
        row.addProperty("reply_head_pic", me == null ? "" : text(me, "head_pic"));
        int user = num(by, "user_id");
        int owner = note != null ? num(note, "user_id") : num(by, "target");
        row.addProperty("is_follow", store.find("follows", f -> num(f, "type") == 1 && num(f, "user_id") == owner
                && num(f, "target") == user) != null ? 1 : 0);
        return row;
    }

    /** One page (from 0) of the user's circle messages; reading the first page marks them all read. */
    private Object circleMessages(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        int id = num(me, "user_id");
        List<JsonObject> events = circleEvents(id);
        if (c.getInt("page", 0) == 0) {
            markRead(id, CIRCLE, events.size());
        }
        return ok("ok", Store.array(page(events, c.getInt("page", 0), c.getInt("limit", 10))));
    }

    // ---- order helper ----

    /**
     * What happened to the user's orders by the other side, newest first, as action_status: to a seller 1 a new
     * order, 2 an order received, 3 a new review, 4 a new after-sale request; to a buyer 5 the order accepted,
     * 6 the order shipped.
     */
    private List<JsonObject> orderEvents(int user) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject o : store.rows("orders")) {
            boolean selling = num(o, "seller_id") == user;
            if (selling) {
                events.add(orderEvent(o, 1, num(o, "add_time")));
            }
            if (!selling && num(o, "user_id") != user || !o.has("actions")) {
                continue;
            }
            for (com.google.gson.JsonElement e : o.getAsJsonArray("actions")) {
                JsonObject a = e.getAsJsonObject();
                String note = text(a, "action_note");
                if (num(a, "action_user") == user) {
                    continue;
                }
                if (selling && note.equals("received")) {
                    events.add(orderEvent(o, 2, num(a, "log_time")));
                } else if (!selling && note.equals("accepted")) {
                    events.add(orderEvent(o, 5, num(a, "log_time")));
                } else if (!selling && note.equals("shipped")) {
                    events.add(orderEvent(o, 6, num(a, "log_time")));
                }
            }
        }
        for (JsonObject m : store.select("goods_comments", m -> num(m, "seller_id") == user)) {
            events.add(orderEvent(m, 3, num(m, "add_time")));
        }
        for (JsonObject r : store.select("refunds", r -> num(r, "seller_id") == user)) {
            events.add(orderEvent(r, 4, num(r, "addtime")));
        }
        // Newest first; events of the same second keep the order in which they were found, last found first.
        java.util.Collections.reverse(events);
        events.sort(Comparator.comparingInt((JsonObject e) -> num(e, "log_time")).reversed());
        return events;
    }

    private static JsonObject orderEvent(JsonObject of, int status, int time) {
        JsonObject row = new JsonObject();
        row.addProperty("order_sn", text(of, "order_sn"));
        row.addProperty("action_status", status);
        row.addProperty("log_time", time);
        return row;
    }

    /** One page (from 0) of the user's order events, newest first; reading the first page marks them all read. */
    private Object orderActions(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        int id = num(me, "user_id");
        List<JsonObject> events = orderEvents(id);
        if (c.getInt("page", 0) == 0) {
            markRead(id, ORDERS, events.size());
        }
        return ok("ok", Store.array(page(events, c.getInt("page", 0), c.getInt("limit", 10))));
    }

    // ---- private letters ----

    private static int other(JsonObject talk, int user) {
        return num(talk, "user_a") == user ? num(talk, "user_b") : num(talk, "user_a");
    }

    private JsonObject talkOf(int one, int two) {
        return store.find("talks", t -> (num(t, "user_a") == one && num(t, "user_b") == two)
                || (num(t, "user_a") == two && num(t, "user_b") == one));
    }

    /** The letters of a talk that the user has not deleted, oldest first. */
    private List<JsonObject> lettersOf(JsonObject talk, int user) {
        int cleared = num(talk, "cleared_" + user);
        return store.select("letters", l -> num(l, "talk_id") == num(talk, "talk_id") && num(l, "letter_id") > cleared);
    }

    /** The user's talks that hold a letter, the latest letter first. */
    private List<JsonObject> talksOf(int user) {
        List<JsonObject> talks = store.select("talks", t -> (num(t, "user_a") == user || num(t, "user_b") == user)
                && !lettersOf(t, user).isEmpty());
        talks.sort(Comparator.comparingInt((JsonObject t) -> {
            List<JsonObject> letters = lettersOf(t, user);
            return num(letters.get(letters.size() - 1), "letter_id");
        }).reversed());
        return talks;
    }

    /** The user's talks, each with the other person and the latest letter. */
    private Object talks(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        int id = num(me, "user_id");
        JsonArray list = new JsonArray();
        for (JsonObject talk : talksOf(id)) {
            List<JsonObject> letters = lettersOf(talk, id);
            JsonObject last = letters.get(letters.size() - 1);
            JsonObject who = store.byId("users", other(talk, id));
            JsonObject row = new JsonObject();
            row.addProperty("talk_id", num(talk, "talk_id"));
            row.addProperty("head_pic", who == null ? "" : text(who, "head_pic"));
            row.addProperty("nickname", who == null ? "" : text(who, "nickname"));
            row.addProperty("content", text(last, "content"));
            row.addProperty("addtime", num(last, "addtime"));
            list.add(row);
        }
        return ok("ok", list);
    }

    /** The letters between from_user_id (the signed-in user) and to_user_id, oldest first; those to the user are now read. */
    private Object talk(ApiServer.Call c) {
        JsonObject me = c.user();
        if (me == null || num(me, "user_id") != c.getInt("from_user_id", -1)) {
            return fail("please sign in");
        }
        int id = num(me, "user_id");
        JsonArray list = new JsonArray();
        JsonObject talk = talkOf(id, c.getInt("to_user_id", 0));
        if (talk != null) {
            for (JsonObject l : lettersOf(talk, id)) {
                if (num(l, "to_user_id") == id) {
                    l.addProperty("is_read", 1);
                }
                JsonObject writer = store.byId("users", num(l, "from_user_id"));
                JsonObject row = new JsonObject();
                row.addProperty("from_user_id", num(l, "from_user_id"));
                row.addProperty("from_head_pic", writer == null ? "" : text(writer, "head_pic"));
                row.addProperty("content", text(l, "content"));
                row.addProperty("addtime", num(l, "addtime"));
                list.add(row);
            }
        }
        return ok("ok", list);
    }

    /** A letter from the signed-in user to another user. */
    private Object sendLetter(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null || num(me, "user_id") != c.getInt("from_user_id", -1)) {
            return fail("please sign in");
        }
        int id = num(me, "user_id");
        int to = c.getInt("to_user_id", 0);
        if (to == id || store.byId("users", to) == null) {
            return fail("no such user");
        }
        String content = c.get("content").trim();
        if (content.isEmpty()) {
            return fail("write something first");
        }
        JsonObject talk = talkOf(id, to);
        if (talk == null) {
            talk = new JsonObject();
            talk.addProperty("user_a", id);
            talk.addProperty("user_b", to);
            store.insert("talks", talk);
        }
        JsonObject letter = new JsonObject();
        letter.addProperty("talk_id", num(talk, "talk_id"));
        letter.addProperty("from_user_id", id);
        letter.addProperty("to_user_id", to);
        letter.addProperty("content", content);
        letter.addProperty("addtime", now());
        letter.addProperty("is_read", 0);
        store.insert("letters", letter);
        return ok("sent", null);
    }

    /** Deletes a talk for the signed-in user only: its letters so far no longer show to them. */
    private Object deleteTalk(ApiServer.Call c) {
        JsonObject me = c.userOfTheForm();
        if (me == null) {
            return fail("please sign in");
        }
        int id = num(me, "user_id");
        JsonObject talk = store.byId("talks", c.getInt("talk_id", 0));
        if (talk == null || (num(talk, "user_a") != id && num(talk, "user_b") != id)) {
            return fail("no such conversation");
        }
        List<JsonObject> letters = lettersOf(talk, id);
        if (!letters.isEmpty()) {
            talk.addProperty("cleared_" + id, num(letters.get(letters.size() - 1), "letter_id"));
        }
        return ok("deleted", null);
    }

    // ---- collections ----

    /** What user_id collected: type 1 notes (content.collect_note), type 2 goods (a list); newest first. */
    private Object collected(ApiServer.Call c) {
        JsonObject viewer = c.user();
        if (viewer == null) {
            return fail("please sign in");
        }
        int who = c.getInt("user_id", 0);
        int type = c.getInt("type", 0);
        if (type != 1 && type != 2) {
            return fail("notes or goods?");
        }
        // The collects table keeps type 1 for a good and 2 for a note (TopicApi's /theme/collect).
        int kept = type == 1 ? 2 : 1;
        List<JsonObject> marks = store.select("collects", m -> num(m, "user_id") == who && num(m, "type") == kept);
        java.util.Collections.reverse(marks);
        JsonArray list = new JsonArray();
        for (JsonObject m : marks) {
            JsonObject row = type == 1 ? noteRow(store.byId("notes", num(m, "target")), viewer)
                    : goodsRow(store.byId("goods", num(m, "target")), viewer);
            if (row != null) {
                list.add(row);
            }
        }
        if (type == 2) {
            return ok("ok", list);
        }
        JsonObject content = new JsonObject();
        content.add("collect_note", list);
        return ok("ok", content);
    }

    private boolean marked(String table, int type, int target, JsonObject user) {
        return store.find(table, m -> num(m, "type") == type && num(m, "target") == target
                && num(m, "user_id") == num(user, "user_id")) != null;
    }

    private int marks(String table, int type, int target) {
        return store.select(table, m -> num(m, "type") == type && num(m, "target") == target).size();
    }

    /** A collected note (CollectionNoteResponse.CollectNoteBean), or null once it was deleted. */
    private JsonObject noteRow(JsonObject note, JsonObject viewer) {
        if (note == null) {
            return null;
        }
        int id = num(note, "note_id");
        JsonObject author = store.byId("users", num(note, "user_id"));
        JsonObject row = new JsonObject();
        row.addProperty("note_id", id);
        row.addProperty("type", num(note, "type"));
        row.addProperty("title", text(note, "title"));
        row.addProperty("coverimg", text(note, "coverimg"));
        row.addProperty("head_pic", author == null ? "" : text(author, "head_pic"));
        row.addProperty("nickname", author == null ? "" : text(author, "nickname"));
        row.addProperty("addtime", String.valueOf(num(note, "addtime")));
        row.addProperty("visit_num", num(note, "visit_num"));
        row.addProperty("comment", store.select("comments", r -> num(r, "note_id") == id).size());
        row.addProperty("zan", marks("zans", 1, id));
        row.addProperty("collect", marks("collects", 2, id));
        row.addProperty("is_collect", marked("collects", 2, id, viewer) ? 1 : 0);
        return row;
    }

    /** A collected good (NoteGoodsResponse.ContentBean), or null once its seller deleted it. */
    private JsonObject goodsRow(JsonObject g, JsonObject viewer) {
        if (g == null || num(g, "is_on_sale") == 2) {
            return null;
        }
        int id = num(g, "goods_id");
        JsonObject row = new JsonObject();
        row.addProperty("goods_id", id);
        row.addProperty("goods_name", text(g, "goods_name"));
        row.addProperty("shop_price", g.has("shop_price") ? text(g, "shop_price") : text(g, "good_price"));
        row.addProperty("market_price", text(g, "market_price"));
        row.addProperty("sale_count", num(g, "sale_count"));
        row.addProperty("original_img", text(g, "original_img"));
        row.addProperty("is_on_sale", num(g, "is_on_sale"));
        row.addProperty("last_update", text(g, "last_update"));
        row.addProperty("is_collect", marked("collects", 1, id, viewer) ? 1 : 0);
        return row;
    }

    // ---- the new version's package ----

    /**
     * Keeps the package of the announced version as a file this server serves, and notes its address in the
     * version row. A real package cannot be had: the file stands in for it, its bytes made from the version row.
     */
    private void keepPackage() {
        JsonObject version = store.rows("versions").get(0);
        byte[] apk = new byte[256 * 1024];
        byte[] stamp = ("version " + text(version, "version") + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        for (int i = 0; i < apk.length; i++) {
            apk[i] = stamp[i % stamp.length];
        }
        try {
            version.addProperty("download_url", server.keep("download", "app.apk", apk));
        } catch (IOException e) {
            ApiServer.LOG.warning("the package of the new version could not be kept: " + e);
        }
    }

    // ---- helpers ----
}
