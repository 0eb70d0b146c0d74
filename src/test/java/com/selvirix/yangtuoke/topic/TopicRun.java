package com.selvirix.yangtuoke.topic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.activity.LoginActivity;
import com.selvirix.yangtuoke.my.response.LoginResponse;
import com.selvirix.yangtuoke.topic.fragment.HotFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Users, notes and goods for the Topic tests, and ways to reach the Topic screens as a user does. */
final class TopicRun {
    static final String PASSWORD = "secret77";
    /** The token each user got at registering (signing in on the login screen gives a new one). */
    private static final Map<Integer, String> TOKENS = new HashMap<>();

    private TopicRun() {
    }

    /** What the app's own request gave its handler. */
    static <T> T call(BiConsumer<HashMap<String, String>, Handler> request, HashMap<String, String> form) {
        return AppRun.call(request, form);
    }

    /** Registers a user with the code the server sent, and gives the user a nickname; the user's id. */
    static int register(String mobile, String nickname) {
        int id = AppRun.register(mobile, PASSWORD, nickname);
        TOKENS.put(id, Store.str(AppRun.server().store.find("users", u -> mobile.equals(Store.str(u, "mobile"))), "token"));
        return id;
    }

    /** A form as the app sends it for this user (token, user_id), with these more fields. */
    static HashMap<String, String> form(int user, String... pairs) {
        HashMap<String, String> form = new HashMap<>();
        form.put("token", TOKENS.getOrDefault(user, ""));
        form.put("user_id", String.valueOf(user));
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    /** Signs in on the login screen and gives the main screen it opens, with the Topic tab first. */
    static MainActivity signIn(String mobile) {
        return signIn(mobile, true);
    }

    /** The same, with the main screen opening without network when online is false. */
    static MainActivity signIn(String mobile, boolean online) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.type(login, R.id.m_et_phone, mobile);
        AppRun.type(login, R.id.m_et_password, PASSWORD);
        AppRun.click(login, R.id.m_btn_login);
        Intent main = AppRun.started(login, MainActivity.class);
        MainActivity[] shown = new MainActivity[1];
        Runnable open = () -> shown[0] = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        if (online) {
            open.run();
        } else {
            AppRun.offline(() -> {
                open.run();
                AppRun.waitFor("the feed to fail", () -> ShadowToast.getTextOfLatestToast() != null);
            });
        }
        return shown[0];
    }

    /** The list of the Hot tab, once its first page has come. */
    static RecyclerView hotList(MainActivity main) {
        RecyclerView list = AppRun.fragment(main, HotFragment.class).getView().findViewById(R.id.m_recycler_view);
        AppRun.waitFor("the hot feed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        return list;
    }

    /** The feed card of the note with this title (rows 1 and 2 hold the circles and the banner). */
    static View card(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (i != 1 && i != 2 && title.equals(text(row(list, i), R.id.m_tv_title))) {
                return row(list, i);
            }
        }
        throw new AssertionError("no card " + title);
    }

    /** The row of a list whose view of this id shows the text. */
    static View rowWith(RecyclerView list, int id, String shown) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row.findViewById(id) != null && shown.equals(text(row, id))) {
                return row;
            }
        }
        throw new AssertionError("no row showing " + shown);
    }

    /** A note as the publish screen posts it (src and theme_id as it sends them), written some seconds ago. */
    static int note(int author, int type, String title, String text, String themes, String goods) {
        JsonObject n = new JsonObject();
        n.addProperty("user_id", author);
        n.addProperty("type", type);
        n.addProperty("title", title);
        n.addProperty("content", text);
        n.addProperty("src", type == 2 ? "[\"" + AppRun.server().host() + "/uploads/video/" + title.hashCode() + ".mp4\"]" : "[\"/uploads/note/a.jpg\",\"/uploads/note/b.jpg\"]");
        n.addProperty("coverimg", "/uploads/note/a.jpg");
        n.addProperty("keywords", "");
        n.addProperty("theme_id", themes);
        n.addProperty("goods_id", goods);
        n.addProperty("addtime", (int) (System.currentTimeMillis() / 1000) - 60);
        Store store = AppRun.server().store;
        synchronized (store) {
            return store.insert("notes", n).get("note_id").getAsInt();
        }
    }

    /** A good on sale, as the publish screen posts it. */
    static int goods(int seller, String name) {
        JsonObject g = new JsonObject();
        g.addProperty("user_id", seller);
        g.addProperty("goods_name", name);
        g.addProperty("shop_price", "12.50");
        g.addProperty("market_price", "20.00");
        g.addProperty("original_img", "/uploads/goods/g.jpg");
        g.addProperty("is_on_sale", 1);
        Store store = AppRun.server().store;
        synchronized (store) {
            return store.insert("goods", g).get("goods_id").getAsInt();
        }
    }

    /** Makes these notes the hottest of the hot feed, in this order, liked by as many made-up readers as needed. */
    static void hottest(int... notes) {
        Store store = AppRun.server().store;
        synchronized (store) {
            int top = 0;
            for (JsonObject n : store.rows("notes")) {
                top = Math.max(top, heat(store, num(n, "note_id")));
            }
            for (int i = 0; i < notes.length; i++) {
                for (int j = heat(store, notes[i]); j < top + notes.length - i; j++) {
                    mark("zans", 1, notes[i], 900000 + j);
                }
            }
        }
    }

    /** Likes, collects and comments of a note, as the hot feed weighs them. */
    private static int heat(Store store, int note) {
        return store.select("zans", z -> num(z, "type") == 1 && num(z, "target") == note).size()
                + store.select("collects", z -> num(z, "type") == 2 && num(z, "target") == note).size()
                + store.select("comments", z -> num(z, "note_id") == note).size();
    }

    /** A like (zans) or a collect (collects) that another user made, or a follow (follows). */
    static void mark(String table, int type, int target, int user) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("target", target);
        m.addProperty("user_id", user);
        Store store = AppRun.server().store;
        synchronized (store) {
            store.rows(table).add(m);
        }
    }

    /** A comment (parent 0) or a reply that another user wrote; its id. */
    static int comment(int note, int writer, int parent, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("note_id", note);
        c.addProperty("user_id", writer);
        c.addProperty("parent_id", parent);
        c.addProperty("content", text);
        c.addProperty("addtime", (int) (System.currentTimeMillis() / 1000) - 30);
        Store store = AppRun.server().store;
        synchronized (store) {
            return store.insert("comments", c).get("comment_id").getAsInt();
        }
    }

    /** A red packet put on a note and paid; its id. */
    static int paidRedPacket(int note, int payer, String money, int parts) {
        JsonObject r = new JsonObject();
        r.addProperty("note_id", note);
        r.addProperty("user_id", payer);
        r.addProperty("reward_money", money);
        r.addProperty("num", parts);
        r.addProperty("is_pay", 1);
        Store store = AppRun.server().store;
        synchronized (store) {
            return store.insert("rewards", r).get("reward_id").getAsInt();
        }
    }

    /** The row of the stand-in server's table with this id. */
    static JsonObject byId(String table, int id) {
        Store store = AppRun.server().store;
        synchronized (store) {
            JsonObject row = store.byId(table, id);
            return row == null ? null : row.deepCopy();
        }
    }

    /** A whole number of a row (other areas' rows may lack it: -1 then). */
    static int num(JsonObject row, String key) {
        try {
            return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsInt() : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }

    /** Copies of the rows of a table of the stand-in server that match. */
    static List<JsonObject> rowsOf(String table, java.util.function.Predicate<JsonObject> test) {
        Store store = AppRun.server().store;
        synchronized (store) {
            List<JsonObject> copies = new java.util.ArrayList<>();
            for (JsonObject row : store.select(table, test)) {
                copies.add(row.deepCopy());
            }
            return copies;
        }
    }

    /** Rows of a table of the stand-in server that match. */
    static int count(String table, java.util.function.Predicate<JsonObject> test) {
        Store store = AppRun.server().store;
        synchronized (store) {
            return store.select(table, test).size();
        }
    }



    /** Waits until the list shows this many rows, laid out. */
    static RecyclerView rows(View list, int count) {
        RecyclerView rv = (RecyclerView) list;
        AppRun.waitFor(count + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        layout(rv);
        return rv;
    }

    /** Runs the frames that lay the screen out. */
    static void layout(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The view of the row at this position, scrolled into sight. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) {
            throw new AssertionError("row " + position + " is not shown");
        }
        return h.itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void tap(View parent, int id) {
        tap(parent.findViewById(id));
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last, once it shows. */
    static Dialog dialog() {
        AppRun.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Lets a second pass, for replies that would come. */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        AppRun.waitFor("a second", () -> System.currentTimeMillis() > end);
    }

    static void waitToast(String text) {
        AppRun.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }



    /** Drags a finger over the view, down (dy > 0) or up, as a pull to refresh or to load more. */
    static void pull(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
