/*
 * Part of the stand-in API server (see ApiServer): publishing. Image-text and video notes are published and
 * edited into "notes" (kept as the publish form sends them, the way TopicApi reads them: title, content, src,
 * coverimg, type, theme_id and goods_id lists, keywords, addtime in seconds), goods are published, edited and
 * deleted (is_on_sale 2) in "goods", circles are created in "themes" and searched, a user's goods are listed
 * for linking to a note, and the goods classes ("classify") and places ("regions") of seed.json are offered
 * level by level.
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

import static apiserver.ApiServer.signedIn;
import static apiserver.Store.fail;
import static apiserver.Store.now;
import static apiserver.Store.num;
import static apiserver.Store.ok;
import static apiserver.Store.str;
import static apiserver.Store.text;

class PublishApi {
    /** The note fields that a publish or edit form carries and that are kept as sent. */
    private static final String[] NOTE_TEXT = {"title", "content", "keywords", "coverimg", "theme_id", "goods_id"};
    /** The goods fields that a publish or edit form carries and that are kept as sent. */
    private static final String[] GOODS_TEXT = {"goods_name", "content", "brand_name", "market_price", "good_price",
            "shipping_price", "keywords"};
    private static final String[] GOODS_INT = {"cat_id", "country_id", "location_id", "label", "send_date"};
    private static final int DELETED = 2;

    private final ApiServer server;
    private final Store store;

    PublishApi(ApiServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("/theme/translate_note", signedIn(this::publishNote));
        server.on("/theme/edit_note", signedIn(this::editNote));
        server.on("/goods/addEdit_goods", signedIn(this::addEditGoods));
        server.on("/user/myGoods", this::userGoods);
        server.on("/index/getClassify", c -> children("classify", c));
        server.on("/index/countryList", c -> children("regions", c));
        server.on("/theme/add_theme", signedIn(this::addCircle));
        server.on("/theme/search_theme", this::searchCircles);
    }

    // ---- notes ----

    /** A new note of the signed-in user: type 1 pictures, 2 a video with its cover; at least one src. */
    private Object publishNote(ApiServer.Call c, JsonObject me) {
        int type = c.getInt("type", 0);
        if (type != 1 && type != 2) {
            return fail("unknown kind of note");
        }
        JsonObject note = new JsonObject();
        String wrong = fillNote(note, c, me);
        if (wrong != null) {
            return fail(wrong);
        }
        note.addProperty("user_id", num(me, "user_id"));
        note.addProperty("type", type);
        note.addProperty("status", 1);
        note.addProperty("visit_num", 0);
        note.addProperty("platform_type", 0);
        note.addProperty("addtime", now());
        store.insert("notes", note);
        return ok("published", num(note, "note_id"));
    }

    /** Changes one's own note to what the edit form (act=update) carries; its kind, author and date stay. */
    private Object editNote(ApiServer.Call c, JsonObject me) {
        JsonObject note = store.byId("notes", c.getInt("note_id", 0));
        if (note == null) {
            return fail("this note has been deleted");
        }
        if (num(note, "user_id") != num(me, "user_id")) {
            return fail("this is not your note");
        }
        JsonObject changed = note.deepCopy();
        String wrong = fillNote(changed, c, me);
        if (wrong != null) {
            return fail(wrong);
        }
        for (String key : changed.keySet()) {
            note.add(key, changed.get(key));
        }
        return ok("saved", num(note, "note_id"));
    }

    /** Copies the form into the note, or tells what is wrong with it (and then leaves the note half filled). */
    private String fillNote(JsonObject note, ApiServer.Call c, JsonObject me) {
        for (String key : new String[]{"title", "content", "keywords"}) {
            if (c.get(key).trim().isEmpty()) {
                return "the " + key + " is empty";
            }
        }
        JsonArray src = jsonArray(c.get("src"));
        if (src == null || src.size() == 0) {
            return "a note needs a picture or a video";
        }
        for (int id : ids(c.get("theme_id"))) {
            if (store.byId("themes", id) == null) {
                return "no such circle";
            }
        }
        for (int id : ids(c.get("goods_id"))) {
            JsonObject g = store.byId("goods", id);
            if (g == null || num(g, "is_on_sale") == DELETED || num(g, "user_id") != num(me, "user_id")) {
                return "only your own goods can be linked";
            }
        }
        for (String key : NOTE_TEXT) {
            note.addProperty(key, c.get(key));
        }
        note.add("src", src);
        if (c.get("coverimg").isEmpty()) {
            note.addProperty("coverimg", src.get(0).getAsString());
        }
        return null;
    }

    // ---- goods ----

    /**
     * Publishes a good (empty goods_id), edits one's own (the fields the form carries), or deletes it
     * (is_on_sale 2, which is what a delete form carries alone).
     */
    private Object addEditGoods(ApiServer.Call c, JsonObject me) {
        int goodsId = c.getInt("goods_id", 0);
        if (goodsId == 0) {
            JsonObject g = new JsonObject();
            for (String key : GOODS_TEXT) {
                if (!key.equals("shipping_price") && !key.equals("keywords") && c.get(key).trim().isEmpty()) {
                    return fail("the " + key + " is empty");
                }
            }
            String wrong = fillGoods(g, c);
            if (wrong != null) {
                return fail(wrong);
            }
            g.addProperty("user_id", num(me, "user_id"));
            g.addProperty("is_on_sale", 1);
            g.addProperty("sale_count", 0);
            g.addProperty("add_time", now());
            store.insert("goods", g);
            return ok("published", num(g, "goods_id"));
        }
        JsonObject g = store.byId("goods", goodsId);
        if (g == null || num(g, "is_on_sale") == DELETED) {
            return fail("these goods have been deleted");
        }
        if (num(g, "user_id") != num(me, "user_id")) {
            return fail("these are not your goods");
        }
        if (c.getInt("is_on_sale", 0) == DELETED) {
            g.addProperty("is_on_sale", DELETED);
            g.addProperty("last_update", String.valueOf(now()));
            return ok("deleted", goodsId);
        }
        JsonObject changed = g.deepCopy();
        String wrong = fillGoods(changed, c);
        if (wrong != null) {
            return fail(wrong);
        }
        for (String key : changed.keySet()) {
            g.add(key, changed.get(key));
        }
        return ok("saved", goodsId);
    }

    /** Copies the goods fields of the form into g, checking prices, class, pictures and spec rows. */
    private String fillGoods(JsonObject g, ApiServer.Call c) {
        for (String key : new String[]{"market_price", "good_price", "shipping_price"}) {
            if (c.form.containsKey(key) && !c.get(key).trim().isEmpty() && money(c.get(key)) == null) {
                return "the " + key + " is not a price";
            }
        }
        if (c.form.containsKey("cat_id") && store.find("classify", k -> num(k, "id") == c.getInt("cat_id", 0)) == null) {
            return "choose a class";
        }
        if (c.form.containsKey("label") && (c.getInt("label", 0) < 1 || c.getInt("label", 0) > 3)) {
            return "unknown return rule";
        }
        if (c.form.containsKey("goods_img")) {
            JsonArray pics = jsonArray(c.get("goods_img"));
            if (pics == null || pics.size() == 0) {
                return "goods need a picture";
            }
            g.add("goods_img", pics);
            g.addProperty("original_img", pics.get(0).getAsString());
        }
        if (c.form.containsKey("special_price")) {
            JsonArray specs = jsonArray(c.get("special_price"));
            if (specs == null) {
                return "the specifications did not come through";
            }
            int stock = 0;
            for (JsonElement e : specs) {
                JsonObject spec = e.isJsonObject() ? e.getAsJsonObject() : null;
                String stockText = spec == null ? null : str(spec, "store_count");
                if (spec == null || text(spec, "special_name").trim().isEmpty()
                        || money(str(spec, "special_price")) == null || stockText == null || !stockText.trim().matches("\\d+")) {
                    return "a specification needs a name, a price and a stock";
                }
                stock += num(spec, "store_count");
            }
            g.add("special_price", specs);
            g.addProperty("store_count", stock);
        }
        for (String key : GOODS_TEXT) {
            if (c.form.containsKey(key)) {
                g.addProperty(key, c.get(key).trim());
            }
        }
        for (String key : GOODS_INT) {
            if (c.form.containsKey(key)) {
                g.addProperty(key, c.getInt(key, 0));
            }
        }
        if (c.form.containsKey("good_price")) {
            g.addProperty("shop_price", c.get("good_price").trim());
        }
        g.addProperty("last_update", String.valueOf(now()));
        return null;
    }

    /** The goods on sale of user_id (whose goods they are), newest first, with the asker's collect flag. */
    private Object userGoods(ApiServer.Call c) {
        int owner = c.getInt("user_id", 0);
        if (store.byId("users", owner) == null) {
            return fail("no such user");
        }
        JsonObject me = c.user();
        List<JsonObject> goods = store.select("goods", g -> num(g, "user_id") == owner && num(g, "is_on_sale") != DELETED);
        goods.sort(Comparator.comparingInt((JsonObject g) -> num(g, "goods_id")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject g : goods) {
            int id = num(g, "goods_id");
            JsonObject row = new JsonObject();
            row.addProperty("goods_id", id);
            row.addProperty("goods_name", text(g, "goods_name"));
            row.addProperty("shop_price", text(g, "shop_price"));
            row.addProperty("market_price", text(g, "market_price"));
            row.addProperty("sale_count", num(g, "sale_count"));
            row.addProperty("original_img", text(g, "original_img"));
            row.addProperty("is_on_sale", num(g, "is_on_sale"));
            row.addProperty("last_update", text(g, "last_update"));
            row.addProperty("is_collect", me != null && store.find("collects", m -> num(m, "type") == 1
                    && num(m, "target") == id && num(m, "user_id") == num(me, "user_id")) != null ? 1 : 0);
            list.add(row);
        }
        return ok("ok", list);
    }

    /** The entries of a seeded tree (id, parent_id, name) under id; no id or 0 gives the first level. */
    private Object children(String table, ApiServer.Call c) {
        int parent = c.getInt("id", 0);
        if (parent != 0 && store.find(table, r -> num(r, "id") == parent) == null) {
            return fail("no such entry");
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : store.select(table, r -> num(r, "parent_id") == parent)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", num(r, "id"));
            row.addProperty("name", text(r, "name"));
            list.add(row);
        }
        return ok("ok", list);
    }

    // ---- circles ----

    /** A new circle with a name no other circle has, a description and its pictures (the first shown); content is its id. */
    private Object addCircle(ApiServer.Call c, JsonObject me) {
        String name = c.get("name").trim();
        if (name.isEmpty() || c.get("content").trim().isEmpty()) {
            return fail("a circle needs a name and a description");
        }
        if (store.find("themes", t -> name.equalsIgnoreCase(text(t, "name").trim())) != null) {
            return fail("there is a circle of this name already");
        }
        JsonArray pics = jsonArray(c.get("img"));
        if (pics == null || pics.size() == 0) {
            return fail("a circle needs a picture");
        }
        JsonObject theme = new JsonObject();
        theme.addProperty("name", name);
        theme.addProperty("content", c.get("content").trim());
        theme.addProperty("img", pics.get(0).getAsString());
        theme.add("imgs", pics);
        theme.addProperty("user_id", num(me, "user_id"));
        theme.addProperty("addtime", now());
        store.insert("themes", theme);
        return ok("created", String.valueOf(num(theme, "theme_id")));
    }

    /** The circles whose name or description holds every word of keywords, those whose name holds them first. */
    private Object searchCircles(ApiServer.Call c) {
        String[] words = c.get("keywords").trim().toLowerCase(Locale.ROOT).split("\\s+");
        if (words[0].isEmpty()) {
            return fail("what are you looking for?");
        }
        List<JsonObject> byName = new ArrayList<>();
        List<JsonObject> byText = new ArrayList<>();
        for (JsonObject t : store.rows("themes")) {
            String name = text(t, "name").toLowerCase(Locale.ROOT);
            String all = name + " " + text(t, "content").toLowerCase(Locale.ROOT);
            boolean inName = true;
            boolean inAll = true;
            for (String w : words) {
                inName &= name.contains(w);
                inAll &= all.contains(w);
            }
            if (inName) {
                byName.add(t);
            } else if (inAll) {
                byText.add(t);
            }
        }
        byName.addAll(byText);
        JsonArray list = new JsonArray();
        for (JsonObject t : byName) {
            JsonObject row = new JsonObject();
            row.addProperty("theme_id", num(t, "theme_id"));
            row.addProperty("name", text(t, "name"));
            row.addProperty("img", text(t, "img"));
            list.add(row);
        }
        return ok("ok", list);
    }

    // ---- helpers ----

    /** A JSON array sent as text, or null when the text is not one. */
    private static JsonArray jsonArray(String s) {
        try {
            JsonElement e = new JsonParser().parse(s.trim());
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The ids of a list sent as text ("3,7,"). */
    private static List<Integer> ids(String s) {
        List<Integer> found = new ArrayList<>();
        for (String part : s.split("[^0-9]+")) {
            if (!part.isEmpty()) {
                found.add(Integer.parseInt(part));
            }
        }
        return found;
    }

    /** A price of at most two decimals that is not negative, or null. */
    private static BigDecimal money(String s) {
        try {
            BigDecimal m = new BigDecimal(s == null ? "" : s.trim());
            return m.signum() < 0 || m.scale() > 2 ? null : m;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
