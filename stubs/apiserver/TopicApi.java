/*
 * Part of the stand-in API server (see ApiServer): the Topic tab. Notes ("notes", kept as the publish form
 * sends them: title, content, src, coverimg, type, theme_id and goods_id lists, keywords, addtime in seconds),
 * their comments and replies ("comments"), likes ("zans": type 1 a note, 3 a comment), collects ("collects":
 * type 1 a good, 2 a note), the hot and the followed feed with paging, circles with their notes and goods, red
 * packets put on a note ("rewards", is_pay 1 once the payment of type 3 with data_id = reward_id went through)
 * and what each user grabbed of them ("grabs"), and reports ("complaints"). Every count and flag is computed
 * from these rows at the time of the request.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static apiserver.ApiServer.signedIn;
import static apiserver.Store.array;
import static apiserver.Store.fail;
import static apiserver.Store.now;
import static apiserver.Store.num;
import static apiserver.Store.ok;
import static apiserver.Store.page;
import static apiserver.Store.str;
import static apiserver.Store.text;

class TopicApi {
    private static final int NOTE = 1;
    private static final int COMMENT = 3;
    private static final int GOODS = 1;
    /** How many comments a feed card carries; the card shows three and a "see all" row. */
    private static final int CARD_COMMENTS = 4;

    private final ApiServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** The body page of each note: the text it was made from, and where it is served. */
    private final Map<Integer, String[]> pages = new HashMap<>();

    TopicApi(ApiServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("/theme/notelist", this::feed);
        server.on("/theme/noteinfo", this::noteInfo);
        server.on("/theme/get_repaly", this::comments);
        server.on("/theme/recommend_note", this::recommendNotes);
        server.on("/theme/note_goods", this::noteGoods);
        server.on("/theme/get_note_list", this::noteList);
        server.on("/goods/get_goods_list", this::goodsList);
        server.on("/theme/zan", signedIn(this::like));
        server.on("/theme/collect", signedIn(this::collect));
        server.on("/theme/comment", signedIn(this::comment));
        server.on("/theme/delete_note", signedIn(this::deleteNote));
        server.on("/theme/delete_reply", signedIn(this::deleteComment));
        server.on("/theme/hot_theme", this::hotCircles);
        server.on("/theme/themeinfo", this::circleInfo);
        server.on("/theme/reward_note", signedIn(this::reward));
        server.on("/theme/fight_red_packet", signedIn(this::grab));
        server.on("/theme/get_reward_info", signedIn(this::rewardInfo));
        server.on("/user/complaint", signedIn(this::complain));
    }

    // ---- feeds and notes ----

    /** action=hot: every note, the most liked, commented and collected first; action=follow: notes of followed users, newest first. */
    private Object feed(ApiServer.Call c) {
        JsonObject me = c.user();
        List<JsonObject> notes;
        if ("follow".equals(c.get("action"))) {
            if (me == null) {
                return fail("please sign in");
            }
            Set<Integer> authors = new LinkedHashSet<>();
            for (JsonObject f : store.select("follows", f -> num(f, "type") == 1 && num(f, "user_id") == num(me, "user_id"))) {
                authors.add(num(f, "target"));
            }
            notes = store.select("notes", n -> authors.contains(num(n, "user_id")));
            notes.sort(newestFirst());
        } else if ("hot".equals(c.get("action"))) {
            notes = new ArrayList<>(store.rows("notes"));
            Map<Integer, Integer> heat = heats();
            notes.sort(Comparator.comparingInt((JsonObject n) -> heat.getOrDefault(num(n, "note_id"), 0)).reversed()
                    .thenComparing(newestFirst()));
        } else {
            return fail("unknown feed");
        }
        JsonArray list = new JsonArray();
        for (JsonObject n : page(notes, c.getInt("page", 0), c.getInt("datanum", 20))) {
            list.add(feedCard(n, me));
            if (list.size() == 1 && c.getInt("page", 0) == 0) {
                // the feed screens draw rows 1 and 2 of the first page as the circle strip and the banner
                list.add(new JsonObject());
                list.add(new JsonObject());
            }
        }
        JsonObject content = new JsonObject();
        content.add("themelist", list);
        return ok("ok", content);
    }

    /** One note with its author, counts, the viewer's flags, its circles and its red packet; each read is a visit. */
    private Object noteInfo(ApiServer.Call c) {
        JsonObject note = store.byId("notes", c.getInt("note_id", 0));
        if (note == null) {
            return fail("this note has been deleted");
        }
        JsonObject me = c.user();
        note.addProperty("visit_num", num(note, "visit_num") + 1);
        JsonObject info = noteCard(note, me);
        info.addProperty("platform_type", num(note, "platform_type"));
        info.addProperty("describe", text(note, "content"));
        info.addProperty("keywords", text(note, "keywords"));
        info.addProperty("content", bodyPage(note));
        info.add("src", srcOf(note));
        info.addProperty("addtime", String.valueOf(num(note, "addtime")));
        info.addProperty("fans_count", marks("follows", 1, num(note, "user_id")).size());
        info.addProperty("is_follow", me != null && marked("follows", 1, num(note, "user_id"), me) ? 1 : 0);
        JsonObject content = new JsonObject();
        content.add("noteinfo", info);
        content.addProperty("note_goods_count", goodsOf(note).size());
        JsonObject reward = openReward(num(note, "note_id"));
        if (reward == null) {
            content.add("reward", JsonNull.INSTANCE);
        } else {
            JsonObject r = new JsonObject();
            r.addProperty("reward_id", num(reward, "reward_id"));
            content.add("reward", r);
        }
        JsonArray themes = new JsonArray();
        for (int id : ids(note.get("theme_id"))) {
            JsonObject theme = store.byId("themes", id);
            if (theme != null) {
                JsonObject t = new JsonObject();
                t.addProperty("theme_id", id);
                t.addProperty("name", str(theme, "name"));
                themes.add(t);
            }
        }
        content.add("theme_list", themes);
        return ok("ok", content);
    }

    /** Notes like this one: those of its circles or its author first, then the hottest; at most ten. */
    private Object recommendNotes(ApiServer.Call c) {
        int noteId = c.getInt("note_id", 0);
        JsonObject note = store.byId("notes", noteId);
        if (note == null) {
            return fail("this note has been deleted");
        }
        Set<Integer> circles = new LinkedHashSet<>(ids(note.get("theme_id")));
        List<JsonObject> others = store.select("notes", n -> num(n, "note_id") != noteId);
        Comparator<JsonObject> related = Comparator.comparingInt(n -> {
            boolean near = num(n, "user_id") == num(note, "user_id");
            for (int id : ids(n.get("theme_id"))) {
                near |= circles.contains(id);
            }
            return near ? 0 : 1;
        });
        Map<Integer, Integer> heat = heats();
        others.sort(related.thenComparing(Comparator.comparingInt((JsonObject n) -> heat.getOrDefault(num(n, "note_id"), 0))
                .reversed()).thenComparing(newestFirst()));
        JsonObject me = c.user();
        JsonArray list = new JsonArray();
        for (JsonObject n : page(others, 0, 10)) {
            list.add(noteCard(n, me));
        }
        return ok("ok", list);
    }

    /** The notes of a circle (theme_id) or of a user (to_user_id); type 1 image notes only, 2 video notes only, 0 all; newest first. */
    private Object noteList(ApiServer.Call c) {
        int theme = c.getInt("theme_id", 0);
        int author = c.getInt("to_user_id", 0);
        int type = c.getInt("type", 0);
        if (theme == 0 && author == 0) {
            return fail("whose notes?");
        }
        List<JsonObject> notes = store.select("notes", n -> (theme == 0 || ids(n.get("theme_id")).contains(theme))
                && (author == 0 || num(n, "user_id") == author) && (type == 0 || num(n, "type") == type));
        notes.sort(newestFirst());
        JsonObject me = c.user();
        JsonArray list = new JsonArray();
        for (JsonObject n : page(notes, c.getInt("page", 0), pageSize(c))) {
            list.add(noteCard(n, me));
        }
        return ok("ok", list);
    }

    /** Deletes one's own note with its comments and the likes and collects made of it. */
    private Object deleteNote(ApiServer.Call c, JsonObject me) {
        JsonObject note = store.byId("notes", c.getInt("note_id", 0));
        if (note == null) {
            return fail("this note has been deleted");
        }
        if (num(note, "user_id") != num(me, "user_id")) {
            return fail("only the author can delete a note");
        }
        int noteId = num(note, "note_id");
        for (JsonObject comment : store.select("comments", r -> num(r, "note_id") == noteId)) {
            removeComment(comment);
        }
        store.rows("zans").removeAll(marks("zans", NOTE, noteId));
        store.rows("collects").removeAll(marks("collects", 2, noteId));
        store.rows("notes").remove(note);
        pages.remove(noteId);
        return ok("deleted", null);
    }

    // ---- comments ----

    /** The comments on a note, oldest first, each with every reply in its thread. */
    private Object comments(ApiServer.Call c) {
        int noteId = c.getInt("note_id", 0);
        if (store.byId("notes", noteId) == null) {
            return fail("this note has been deleted");
        }
        JsonObject me = c.user();
        List<JsonObject> top = store.select("comments", r -> num(r, "note_id") == noteId && num(r, "parent_id") == 0);
        JsonArray list = new JsonArray();
        for (JsonObject comment : page(top, c.getInt("page", 0), c.getInt("datanum", 20))) {
            JsonObject row = commentCard(comment, me);
            JsonArray replies = new JsonArray();
            for (JsonObject reply : thread(comment)) {
                replies.add(commentCard(reply, me));
            }
            row.add("reply_info", replies);
            list.add(row);
        }
        return ok("ok", list);
    }

    /** A comment on a note (parent_id 0) or a reply to one of its comments; answers the text posted. */
    private Object comment(ApiServer.Call c, JsonObject me) {
        JsonObject note = store.byId("notes", c.getInt("note_id", 0));
        if (note == null) {
            return fail("this note has been deleted");
        }
        String text = c.get("content").trim();
        if (text.isEmpty()) {
            return fail("write something first");
        }
        int parent = c.getInt("parent_id", 0);
        if (parent != 0) {
            JsonObject answered = store.byId("comments", parent);
            if (answered == null || num(answered, "note_id") != num(note, "note_id")) {
                return fail("this comment has been deleted");
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("note_id", num(note, "note_id"));
        comment.addProperty("user_id", num(me, "user_id"));
        comment.addProperty("parent_id", parent);
        comment.addProperty("content", text);
        comment.addProperty("addtime", now());
        store.insert("comments", comment);
        return ok("comment posted", text);
    }

    /** Deletes one's own comment or reply, with the replies given to it. */
    private Object deleteComment(ApiServer.Call c, JsonObject me) {
        JsonObject comment = store.byId("comments", c.getInt("reply_id", 0));
        if (comment == null) {
            return fail("this comment has been deleted");
        }
        if (num(comment, "user_id") != num(me, "user_id")) {
            return fail("only its writer can delete a comment");
        }
        removeComment(comment);
        return ok("deleted", null);
    }

    private void removeComment(JsonObject comment) {
        for (JsonObject reply : thread(comment)) {
            store.rows("zans").removeAll(marks("zans", COMMENT, num(reply, "comment_id")));
            store.rows("comments").remove(reply);
        }
        store.rows("zans").removeAll(marks("zans", COMMENT, num(comment, "comment_id")));
        store.rows("comments").remove(comment);
    }

    /** Every reply below a comment, at any depth, oldest first. */
    private List<JsonObject> thread(JsonObject comment) {
        List<JsonObject> found = new ArrayList<>();
        Set<Integer> ids = new LinkedHashSet<>();
        ids.add(num(comment, "comment_id"));
        for (JsonObject r : store.select("comments", r -> num(r, "note_id") == num(comment, "note_id"))) {
            if (ids.contains(num(r, "parent_id"))) {
                ids.add(num(r, "comment_id"));
                found.add(r);
            }
        }
        return found;
    }

    // ---- likes and collects ----

    /** Likes a note (type 1) or a comment (type 3), or takes the like back; content 1 = now liked. */
    private Object like(ApiServer.Call c, JsonObject me) {
        int type = c.getInt("type", 0);
        int target = c.getInt("zaned_id", 0);
        if (type == NOTE ? store.byId("notes", target) == null
                : type != COMMENT || store.byId("comments", target) == null) {
            return fail("this has been deleted");
        }
        return ok("ok", toggle("zans", type, target, me));
    }

    /** Collects a good (type 1) or another user's note (type 2), or takes it back; content 1 = now collected. */
    private Object collect(ApiServer.Call c, JsonObject me) {
        int type = c.getInt("type", 0);
        int target = c.getInt("collected_id", 0);
        JsonObject row = type == GOODS ? goodsById(target) : type == 2 ? store.byId("notes", target) : null;
        if (row == null) {
            return fail("this has been deleted");
        }
        if (num(row, "user_id") == num(me, "user_id")) {
            return fail("you cannot collect your own");
        }
        return ok("ok", toggle("collects", type, target, me));
    }

    private List<JsonObject> marks(String table, int type, int target) {
        return store.select(table, m -> num(m, "type") == type && num(m, "target") == target);
    }

    private boolean marked(String table, int type, int target, JsonObject me) {
        for (JsonObject m : marks(table, type, target)) {
            if (num(m, "user_id") == num(me, "user_id")) {
                return true;
            }
        }
        return false;
    }

    private int toggle(String table, int type, int target, JsonObject me) {
        for (JsonObject m : marks(table, type, target)) {
            if (num(m, "user_id") == num(me, "user_id")) {
                store.rows(table).remove(m);
                return 0;
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("target", target);
        m.addProperty("user_id", num(me, "user_id"));
        m.addProperty("addtime", now());
        store.rows(table).add(m);
        return 1;
    }

    // ---- circles and goods ----

    /** Every circle, the most followed and most posted in first, with whether the user follows it. */
    private Object hotCircles(ApiServer.Call c) {
        JsonObject me = c.user();
        List<JsonObject> themes = new ArrayList<>(store.rows("themes"));
        themes.sort(Comparator.comparingInt((JsonObject t) -> marks("follows", 2, num(t, "theme_id")).size()
                + notesOf(num(t, "theme_id")).size()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject t : themes) {
            JsonObject row = new JsonObject();
            row.addProperty("theme_id", num(t, "theme_id"));
            row.addProperty("name", str(t, "name"));
            row.addProperty("img", text(t, "img"));
            row.addProperty("is_follow", me != null && marked("follows", 2, num(t, "theme_id"), me) ? 1 : 0);
            list.add(row);
        }
        return ok("ok", list);
    }

    /** One circle with its description and its note and follower counts. */
    private Object circleInfo(ApiServer.Call c) {
        JsonObject theme = store.byId("themes", c.getInt("theme_id", 0));
        if (theme == null) {
            return fail("no such circle");
        }
        JsonObject me = c.user();
        int id = num(theme, "theme_id");
        JsonObject content = new JsonObject();
        content.addProperty("theme_id", id);
        content.addProperty("name", str(theme, "name"));
        content.addProperty("img", text(theme, "img"));
        content.addProperty("content", text(theme, "content"));
        content.addProperty("note_count", notesOf(id).size());
        content.addProperty("follow_count", marks("follows", 2, id).size());
        content.addProperty("is_follow", me != null && marked("follows", 2, id, me) ? 1 : 0);
        return ok("ok", content);
    }

    private List<JsonObject> notesOf(int theme) {
        return store.select("notes", n -> ids(n.get("theme_id")).contains(theme));
    }

    /** The goods linked to a note, without those their seller deleted (is_on_sale 2). */
    private Object noteGoods(ApiServer.Call c) {
        JsonObject note = store.byId("notes", c.getInt("note_id", 0));
        if (note == null) {
            return fail("this note has been deleted");
        }
        JsonObject me = c.user();
        JsonArray list = new JsonArray();
        for (JsonObject g : goodsOf(note)) {
            list.add(goodsCard(g, me));
        }
        return ok("ok", list);
    }

    /** The goods of a circle (those linked to its notes) or of a user (to_user_id), without those their seller deleted. */
    private Object goodsList(ApiServer.Call c) {
        int theme = c.getInt("theme_id", 0);
        int seller = c.getInt("to_user_id", 0);
        Set<JsonObject> goods = new LinkedHashSet<>();
        if (theme != 0) {
            for (JsonObject n : notesOf(theme)) {
                goods.addAll(goodsOf(n));
            }
        } else if (seller != 0) {
            goods.addAll(store.select("goods", g -> num(g, "user_id") == seller));
        } else {
            return fail("whose goods?");
        }
        JsonObject me = c.user();
        JsonArray list = new JsonArray();
        goods.removeIf(g -> num(g, "is_on_sale") == 2);
        for (JsonObject g : page(new ArrayList<>(goods), c.getInt("page", 0), pageSize(c))) {
            list.add(goodsCard(g, me));
        }
        return ok("ok", list);
    }

    private List<JsonObject> goodsOf(JsonObject note) {
        List<JsonObject> found = new ArrayList<>();
        for (int id : ids(note.get("goods_id"))) {
            JsonObject g = goodsById(id);
            if (g != null && num(g, "is_on_sale") != 2 && !found.contains(g)) {
                found.add(g);
            }
        }
        return found;
    }

    /** A good by its goods_id. */
    private JsonObject goodsById(int id) {
        return store.find("goods", g -> goodsId(g) == id);
    }

    private static int goodsId(JsonObject g) {
        return num(g, "goods_id");
    }

    private JsonObject goodsCard(JsonObject g, JsonObject me) {
        JsonObject row = new JsonObject();
        int id = goodsId(g);
        row.addProperty("goods_id", id);
        row.addProperty("goods_name", text(g, "goods_name"));
        row.addProperty("shop_price", g.has("shop_price") ? text(g, "shop_price") : text(g, "good_price"));
        row.addProperty("market_price", text(g, "market_price"));
        row.addProperty("sale_count", num(g, "sale_count"));
        String img = text(g, "original_img");
        if (img.isEmpty() && g.has("goods_img")) {
            JsonArray pics = array(g.get("goods_img"));
            img = pics.size() > 0 ? pics.get(0).getAsString() : "";
        }
        row.addProperty("original_img", img);
        row.addProperty("is_on_sale", num(g, "is_on_sale"));
        row.addProperty("last_update", text(g, "last_update"));
        row.addProperty("is_collect", me != null && marked("collects", GOODS, id, me) ? 1 : 0);
        return row;
    }

    // ---- red packets ----

    /**
     * Puts a red packet of reward_money split into num parts on a note. It counts once it is paid; the answer's
     * msg carries the new reward_id, which the app pays as data_id.
     */
    private Object reward(ApiServer.Call c, JsonObject me) {
        JsonObject note = store.byId("notes", c.getInt("note_id", 0));
        if (note == null) {
            return fail("this note has been deleted");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(c.get("reward_money").trim());
        } catch (NumberFormatException e) {
            return fail("enter an amount");
        }
        int parts = c.getInt("num", 0);
        if (money.signum() <= 0 || money.scale() > 2) {
            return fail("enter an amount in yuan and fen");
        }
        if (parts < 1) {
            return fail("enter the number of red packets");
        }
        if (money.movePointRight(2).intValue() < parts) {
            return fail("each red packet needs 0.01 at least");
        }
        JsonObject reward = new JsonObject();
        reward.addProperty("note_id", num(note, "note_id"));
        reward.addProperty("user_id", num(me, "user_id"));
        reward.addProperty("reward_money", money.setScale(2).toPlainString());
        reward.addProperty("num", parts);
        reward.addProperty("is_pay", 0);
        reward.addProperty("addtime", now());
        store.insert("rewards", reward);
        return ok(String.valueOf(num(reward, "reward_id")), null);
    }

    /** The latest paid red packet of a note that still has parts left, or null. */
    private JsonObject openReward(int noteId) {
        JsonObject open = null;
        for (JsonObject r : store.select("rewards", r -> num(r, "note_id") == noteId && num(r, "is_pay") == 1)) {
            if (grabsOf(r).size() < num(r, "num")) {
                open = r;
            }
        }
        return open;
    }

    private List<JsonObject> grabsOf(JsonObject reward) {
        return store.select("grabs", g -> num(g, "reward_id") == num(reward, "reward_id"));
    }

    /**
     * Grabs one part of a paid red packet, for a follower of the note's author, once: a random share of what is
     * left (the last part takes the rest), added to the user's balance.
     */
    private Object grab(ApiServer.Call c, JsonObject me) {
        JsonObject reward = store.byId("rewards", c.getInt("reward_id", 0));
        if (reward == null || num(reward, "is_pay") != 1) {
            return fail("this red packet has not been paid");
        }
        JsonObject note = store.byId("notes", num(reward, "note_id"));
        if (note == null) {
            return fail("this note has been deleted");
        }
        if (!marked("follows", 1, num(note, "user_id"), me)) {
            return fail("follow the author to grab the red packet");
        }
        List<JsonObject> grabs = grabsOf(reward);
        int left = new BigDecimal(str(reward, "reward_money")).movePointRight(2).intValue();
        for (JsonObject g : grabs) {
            if (num(g, "user_id") == num(me, "user_id")) {
                return fail("you have grabbed this red packet already");
            }
            left -= new BigDecimal(str(g, "money")).movePointRight(2).intValue();
        }
        int parts = num(reward, "num") - grabs.size();
        if (parts <= 0) {
            return fail("this red packet has been grabbed up");
        }
        // A share between 0.01 and twice the mean of what is left, leaving 0.01 for each later part.
        int cents = parts == 1 ? left : Math.min(1 + random.nextInt(Math.max(1, 2 * left / parts - 1)), left - (parts - 1));
        String money = BigDecimal.valueOf(cents, 2).toPlainString();
        JsonObject g = new JsonObject();
        g.addProperty("reward_id", num(reward, "reward_id"));
        g.addProperty("user_id", num(me, "user_id"));
        g.addProperty("money", money);
        g.addProperty("addtime", now());
        store.insert("grabs", g);
        BigDecimal balance = me.has("user_money") ? new BigDecimal(str(me, "user_money")) : BigDecimal.ZERO;
        me.addProperty("user_money", balance.add(BigDecimal.valueOf(cents, 2)).setScale(2).toPlainString());
        return ok("you got " + money, money);
    }

    /** A paid red packet: its money and parts, how many were grabbed, by whom, and what the user got (times in milliseconds). */
    private Object rewardInfo(ApiServer.Call c, JsonObject me) {
        JsonObject reward = store.byId("rewards", c.getInt("reward_id", 0));
        if (reward == null || num(reward, "is_pay") != 1) {
            return fail("this red packet has not been paid");
        }
        JsonObject info = new JsonObject();
        info.addProperty("reward_money", str(reward, "reward_money"));
        info.addProperty("num", num(reward, "num"));
        JsonArray others = new JsonArray();
        JsonObject mine = null;
        List<JsonObject> grabs = grabsOf(reward);
        for (JsonObject g : grabs) {
            JsonObject who = store.byId("users", num(g, "user_id"));
            JsonObject row = new JsonObject();
            row.addProperty("head_pic", who == null ? "" : text(who, "head_pic"));
            row.addProperty("nickname", who == null ? "" : text(who, "nickname"));
            row.addProperty("addtime", num(g, "addtime") * 1000L);
            row.addProperty("money", str(g, "money"));
            row.addProperty("status", 1);
            if (num(g, "user_id") == num(me, "user_id")) {
                mine = row;
                mine.addProperty("addtime", String.valueOf(num(g, "addtime") * 1000L));
            } else {
                others.add(row);
            }
        }
        JsonObject content = new JsonObject();
        content.add("reward_info", info);
        content.addProperty("used_count", grabs.size());
        content.add("red_packet_list", others);
        content.add("my_red_packet", mine == null ? JsonNull.INSTANCE : mine);
        return ok("ok", content);
    }

    // ---- reports ----

    /** A report of a note (type 0) or a good (type 1) for one of five reasons (0-4), with its pictures. */
    private Object complain(ApiServer.Call c, JsonObject me) {
        int type = c.getInt("type", -1);
        int target = c.getInt("complanted_id", 0);
        // Type 3 is a feedback on the app (SuggestionFeedbackActivity): no target and no reason type, only a text.
        boolean feedback = type == 3;
        if (feedback ? c.get("reason").trim().isEmpty() : (type == 0 ? store.byId("notes", target) : type == 1 ? goodsById(target) : null) == null) {
            return fail(feedback ? "write your feedback first" : "this has been deleted");
        }
        int reason = c.getInt("reason_type", -1);
        if (!feedback && (reason < 0 || reason > 4)) {
            return fail("choose a reason");
        }
        JsonObject report = new JsonObject();
        report.addProperty("user_id", num(me, "user_id"));
        report.addProperty("type", type);
        report.addProperty("complanted_id", target);
        if (!feedback) {
            report.addProperty("reason_type", reason);
        }
        report.addProperty("reason", c.get("reason"));
        try {
            report.add("reason_pic", array(new JsonParser().parse(c.get("reason_pic").isEmpty() ? "[]" : c.get("reason_pic"))));
        } catch (RuntimeException e) {
            return fail("the pictures did not come through");
        }
        report.addProperty("addtime", now());
        store.insert("complaints", report);
        return ok("thank you, we will look into it", null);
    }

    // ---- rows as the app's models read them ----

    /** A note as a card of a note list (MyNoteResponse). */
    private JsonObject noteCard(JsonObject note, JsonObject me) {
        int id = num(note, "note_id");
        JsonObject author = store.byId("users", num(note, "user_id"));
        JsonObject row = new JsonObject();
        row.addProperty("note_id", id);
        row.addProperty("user_id", num(note, "user_id"));
        row.addProperty("type", num(note, "type"));
        row.addProperty("status", note.has("status") ? num(note, "status") : 1);
        row.addProperty("title", text(note, "title"));
        row.addProperty("coverimg", text(note, "coverimg"));
        row.addProperty("head_pic", author == null ? "" : text(author, "head_pic"));
        row.addProperty("nickname", author == null ? "" : text(author, "nickname"));
        row.addProperty("addtime", String.valueOf(num(note, "addtime")));
        row.addProperty("visit_num", num(note, "visit_num"));
        row.addProperty("reply_count", store.select("comments", r -> num(r, "note_id") == id).size());
        row.addProperty("zan_count", marks("zans", NOTE, id).size());
        row.addProperty("collect_count", marks("collects", 2, id).size());
        row.addProperty("is_zan", me != null && marked("zans", NOTE, id, me) ? 1 : 0);
        row.addProperty("is_collect", me != null && marked("collects", 2, id, me) ? 1 : 0);
        return row;
    }

    /** A note as a card of the feed (TopicResponse), with its latest comments and the date shown. */
    private JsonObject feedCard(JsonObject note, JsonObject me) {
        int id = num(note, "note_id");
        JsonObject row = noteCard(note, me);
        row.addProperty("describe", text(note, "content"));
        row.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(num(note, "addtime") * 1000L)));
        row.add("src", srcOf(note));
        row.addProperty("is_follow", me != null && marked("follows", 1, num(note, "user_id"), me) ? 1 : 0);
        row.addProperty("is_reply", me != null && store.find("comments", r -> num(r, "note_id") == id
                && num(r, "user_id") == num(me, "user_id")) != null ? 1 : 0);
        row.addProperty("is_red_packet", openReward(id) != null ? 1 : 0);
        List<JsonObject> top = store.select("comments", r -> num(r, "note_id") == id && num(r, "parent_id") == 0);
        JsonArray replies = new JsonArray();
        for (JsonObject comment : top.subList(Math.max(0, top.size() - CARD_COMMENTS), top.size())) {
            JsonObject writer = store.byId("users", num(comment, "user_id"));
            JsonObject r = new JsonObject();
            r.addProperty("note_id", id);
            r.addProperty("reply_name", writer == null ? "" : text(writer, "nickname"));
            r.addProperty("content", str(comment, "content"));
            r.addProperty("addtime", num(comment, "addtime"));
            replies.add(r);
        }
        row.add("reply_info", replies);
        return row;
    }

    /** A comment or a reply (PostCommentResponse). */
    private JsonObject commentCard(JsonObject comment, JsonObject me) {
        int id = num(comment, "comment_id");
        JsonObject writer = store.byId("users", num(comment, "user_id"));
        JsonObject row = new JsonObject();
        row.addProperty("reply_id", id);
        row.addProperty("note_id", num(comment, "note_id"));
        row.addProperty("user_id", num(comment, "user_id"));
        row.addProperty("reply_name", writer == null ? "" : text(writer, "nickname"));
        row.addProperty("reply_head_pic", writer == null ? "" : text(writer, "head_pic"));
        row.addProperty("content", str(comment, "content"));
        row.addProperty("addtime", num(comment, "addtime"));
        row.addProperty("zan_count", marks("zans", COMMENT, id).size());
        row.addProperty("is_zan", me != null && marked("zans", COMMENT, id, me) ? 1 : 0);
        return row;
    }

    /** The address of the note's body page (its title and text), made anew when the text changed. */
    private String bodyPage(JsonObject note) {
        String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + escape(text(note, "title"))
                + "</h3><p>" + escape(text(note, "content")).replace("\n", "<br>") + "</p></body></html>";
        int id = num(note, "note_id");
        String[] page = pages.get(id);
        if (page == null || !page[0].equals(html)) {
            try {
                page = new String[]{html, server.keep("notes", "note_" + id + ".html", html.getBytes(StandardCharsets.UTF_8))};
            } catch (IOException e) {
                return "";
            }
            pages.put(id, page);
        }
        return server.host() + page[1];
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** How hot each note is: the more it is liked, commented and collected, the hotter. */
    private Map<Integer, Integer> heats() {
        Map<Integer, Integer> heat = new HashMap<>();
        for (JsonObject z : store.rows("zans")) {
            if (num(z, "type") == NOTE) {
                heat.merge(num(z, "target"), 1, Integer::sum);
            }
        }
        for (JsonObject m : store.rows("collects")) {
            if (num(m, "type") == 2) {
                heat.merge(num(m, "target"), 1, Integer::sum);
            }
        }
        for (JsonObject r : store.rows("comments")) {
            heat.merge(num(r, "note_id"), 1, Integer::sum);
        }
        return heat;
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparingInt((JsonObject n) -> num(n, "addtime")).thenComparingInt(n -> num(n, "note_id")).reversed();
    }

    /** Rows a page: datanum, else 20 when a page is asked for, else 0 (every row). */
    private static int pageSize(ApiServer.Call c) {
        return c.getInt("datanum", c.form.containsKey("page") ? 20 : 0);
    }


    /** The picture or video addresses of a note, kept as a JSON array or as its text. */
    private static JsonArray srcOf(JsonObject note) {
        return note.has("src") ? array(note.get("src")) : new JsonArray();
    }


    /** The ids of a list kept as a number, as text ("3,7,") or as a JSON array. */
    private static List<Integer> ids(JsonElement e) {
        List<Integer> found = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return found;
        }
        String s = e.isJsonArray() ? e.toString() : e.getAsString();
        for (String part : s.split("[^0-9]+")) {
            if (!part.isEmpty()) {
                found.add(Integer.parseInt(part));
            }
        }
        return found;
    }
}
