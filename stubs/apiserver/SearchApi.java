/*
 * Part of the stand-in API server (see ApiServer): the Category tab and search. Note tags and brand tags all on
 * the first page (the Category tab asks for no other), the hot tags (the tags that most notes and goods carry),
 * the searches of notes, goods and users by a term, with the counts and flags computed from the rows that
 * TopicApi and UserApi keep ("comments", "zans" and "collects" of type 1 a good / 2 a note, "follows" of type 1 a
 * user). Tags are seeded ("tags": type 1 note tag, 2 brand tag, name); what a search card shows of its note or
 * good is read as TopicApi reads it.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static apiserver.ApiServer.signedIn;
import static apiserver.Store.fail;
import static apiserver.Store.ok;
import static apiserver.Store.str;
import static apiserver.Store.text;

class SearchApi {
    /** How many hot tags the search screen gets. */
    static final int HOT_TAGS = 10;

    private final ApiServer server;
    private final Store store;

    SearchApi(ApiServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("/theme/note_tag", this::tags);
        server.on("/theme/all_hot_tag", this::hotTags);
        server.on("/theme/search_notes", signedIn(this::searchNotes));
        server.on("/theme/search_goods", signedIn(this::searchGoods));
        server.on("/theme/search_users", signedIn(this::searchUsers));
    }

    /** The tags of a kind (type 1 note tags, 2 brand tags), all on page 0: ClassifyMarkFragment asks for no other. */
    private Object tags(ApiServer.Call c) {
        int type = c.getInt("type", 0);
        if (type != 1 && type != 2) {
            return fail("unknown kind of tag");
        }
        List<JsonObject> all = store.select("tags", t -> t.get("type").getAsInt() == type);
        JsonArray page = new JsonArray();
        for (JsonObject t : c.getInt("page", 0) == 0 ? all : new ArrayList<JsonObject>()) {
            JsonObject row = new JsonObject();
            row.addProperty("tag_id", t.get("tag_id").getAsInt());
            row.addProperty("name", str(t, "name"));
            page.add(row);
        }
        return ok("ok", page);
    }

    /** The names of the tags that most notes and goods carry, most used first (seed order on a tie). */
    private Object hotTags(ApiServer.Call c) {
        List<JsonObject> tags = new ArrayList<>(store.rows("tags"));
        List<Integer> uses = new ArrayList<>();
        for (JsonObject t : tags) {
            String name = str(t, "name");
            uses.add(store.select("notes", n -> matches(name, n, "title", "content", "keywords")).size()
                    + store.select("goods", g -> onSale(g) && matches(name, g, "goods_name", "keywords", "brand_name")).size());
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            order.add(i);
        }
        order.sort(Comparator.comparing((Integer i) -> -uses.get(i)).thenComparing(i -> i));
        JsonArray names = new JsonArray();
        for (int i = 0; i < Math.min(HOT_TAGS, order.size()); i++) {
            names.add(str(tags.get(order.get(i)), "name"));
        }
        return ok("ok", names);
    }

    private Object searchNotes(ApiServer.Call c, JsonObject me) {
        String term = c.get("keywords").trim();
        if (term.isEmpty()) {
            return fail("please enter a search term");
        }
        int mine = number(me, "user_id", 0);
        List<JsonObject> found = newestFirst(store.select("notes", n -> matches(term, n, "title", "content", "keywords")));
        JsonArray list = new JsonArray();
        for (JsonObject n : page(found, c.getInt("page", 0), c.getInt("datanum", 20))) {
            int id = number(n, "note_id", 0);
            JsonObject author = store.byId("users", number(n, "user_id", 0));
            JsonObject row = new JsonObject();
            row.addProperty("note_id", id);
            row.addProperty("user_id", number(n, "user_id", 0));
            row.addProperty("type", number(n, "type", 1));
            row.addProperty("status", number(n, "status", 1));
            row.addProperty("title", text(n, "title"));
            row.addProperty("coverimg", text(n, "coverimg"));
            row.addProperty("head_pic", author == null ? "" : text(author, "head_pic"));
            row.addProperty("nickname", author == null ? "" : text(author, "nickname"));
            row.addProperty("addtime", String.valueOf(number(n, "addtime", 0)));
            row.addProperty("visit_num", number(n, "visit_num", 0));
            row.addProperty("reply_count", store.select("comments", r -> number(r, "note_id", 0) == id).size());
            row.addProperty("zan_count", marks("zans", 1, id));
            row.addProperty("collect_count", marks("collects", 2, id));
            row.addProperty("is_zan", marked("zans", 1, id, mine) ? 1 : 0);
            row.addProperty("is_collect", marked("collects", 2, id, mine) ? 1 : 0);
            list.add(row);
        }
        return ok("ok", list);
    }

    private Object searchGoods(ApiServer.Call c, JsonObject me) {
        String term = c.get("keywords").trim();
        if (term.isEmpty()) {
            return fail("please enter a search term");
        }
        int mine = number(me, "user_id", 0);
        List<JsonObject> found = newestFirst(store.select("goods",
                g -> onSale(g) && matches(term, g, "goods_name", "keywords", "brand_name")));
        JsonArray list = new JsonArray();
        for (JsonObject g : page(found, c.getInt("page", 0), c.getInt("datanum", 10))) {
            int id = goodsId(g);
            JsonObject row = new JsonObject();
            row.addProperty("goods_id", id);
            row.addProperty("goods_name", text(g, "goods_name"));
            row.addProperty("shop_price", g.has("shop_price") ? text(g, "shop_price") : text(g, "good_price"));
            row.addProperty("market_price", text(g, "market_price"));
            row.addProperty("sale_count", number(g, "sale_count", 0));
            row.addProperty("original_img", cover(g));
            row.addProperty("is_on_sale", number(g, "is_on_sale", 0));
            row.addProperty("last_update", text(g, "last_update"));
            row.addProperty("is_collect", marked("collects", 1, id, mine) ? 1 : 0);
            list.add(row);
        }
        return ok("ok", list);
    }

    private Object searchUsers(ApiServer.Call c, JsonObject me) {
        String term = c.get("keywords").trim();
        if (term.isEmpty()) {
            return fail("please enter a search term");
        }
        int mine = number(me, "user_id", 0);
        List<JsonObject> found = store.select("users", u -> matches(term, u, "nickname"));
        JsonArray list = new JsonArray();
        for (JsonObject u : page(found, c.getInt("page", 0), c.getInt("datanum", 20))) {
            int id = number(u, "user_id", 0);
            JsonObject row = new JsonObject();
            row.addProperty("user_id", id);
            row.addProperty("head_pic", text(u, "head_pic"));
            row.addProperty("nickname", text(u, "nickname"));
            row.addProperty("note_count", store.select("notes", n -> number(n, "user_id", 0) == id).size());
            row.addProperty("fans_count", marks("follows", 1, id));
            row.addProperty("is_follow", marked("follows", 1, id, mine) ? 1 : 0);
            list.add(row);
        }
        return ok("ok", list);
    }

    /** Whether the user has marked (liked, collected, followed) the target of this type. */
    private boolean marked(String table, int type, int target, int user) {
        return store.find(table, m -> number(m, "type", 0) == type && number(m, "target", 0) == target
                && number(m, "user_id", 0) == user) != null;
    }

    private int marks(String table, int type, int target) {
        return store.select(table, m -> number(m, "type", 0) == type && number(m, "target", 0) == target).size();
    }

    /** A good is gone from the shop when its seller deleted it (2) or it is frozen (3). */
    private static boolean onSale(JsonObject goods) {
        int state = number(goods, "is_on_sale", 0);
        return state != 2 && state != 3;
    }

    /** The id of a good. */
    private static int goodsId(JsonObject goods) {
        return number(goods, "goods_id", 0);
    }

    /** Whether one of the fields holds the term, ignoring case. */
    private static boolean matches(String term, JsonObject row, String... fields) {
        String t = term.toLowerCase(Locale.ROOT);
        for (String f : fields) {
            String v = str(row, f);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(t)) {
                return true;
            }
        }
        return false;
    }

    /** The rows newest first: the last stored first. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        return sorted;
    }

    /** The picture of a good: original_img, or the first of the goods_img list that the publish form sends. */
    private static String cover(JsonObject goods) {
        String img = text(goods, "original_img");
        JsonElement pics = goods.get("goods_img");
        if (img.isEmpty() && pics != null && !pics.isJsonNull()) {
            JsonArray list = pics.isJsonArray() ? pics.getAsJsonArray()
                    : pics.getAsString().trim().startsWith("[") ? new JsonParser().parse(pics.getAsString()).getAsJsonArray()
                    : new JsonArray();
            img = list.size() > 0 ? list.get(0).getAsString() : "";
        }
        return img;
    }

    /** Page number (from 0) of the given size; a page past the end is empty. */
    private static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        if (page < 0 || size <= 0) {
            return new ArrayList<>();
        }
        long from = (long) page * size;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return rows.subList((int) from, (int) Math.min(rows.size(), from + size));
    }

    /** A whole number of a row, kept as a number or as text; the fallback when it is missing or not a number. */
    private static int number(JsonObject row, String key, int fallback) {
        String s = str(row, key);
        try {
            return s == null || s.trim().isEmpty() ? fallback : new BigDecimal(s.trim()).intValue();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
