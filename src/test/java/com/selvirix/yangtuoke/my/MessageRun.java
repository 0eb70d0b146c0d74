package com.selvirix.yangtuoke.my;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.my.activity.LoginActivity;
import com.selvirix.yangtuoke.my.fragment.MyFragment;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

import apiserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** Users, notes, goods and orders for the message, my-content and collection tests, and ways to read their lists. */
final class MessageRun {
    static final String PASSWORD = "secret1";

    private MessageRun() {
    }

    /** Posts a signed form to the stand-in server, as NetworkService does, and gives its reply. */
    static JsonObject post(String path, String... pairs) {
        return AppRun.post(path, pairs);
    }

    /** Registers a user with a nickname through the server's endpoints; gives the user's id. */
    static int register(String mobile, String nickname) {
        return AppRun.register(mobile, PASSWORD, nickname);
    }

    /** The stored row of a user. */
    static JsonObject user(String mobile) {
        Store store = AppRun.server().store;
        synchronized (store) {
            return store.find("users", u -> mobile.equals(Store.str(u, "mobile")));
        }
    }

    /** Signs in on the login screen and gives the main screen it opens. */
    static MainActivity signIn(String mobile) {
        return AppRun.signIn(mobile, PASSWORD);
    }

    /** Taps an entry of the "me" tab of the main screen. */
    static void meTab(MainActivity main, int id) {
        tap(AppRun.fragment(main, MyFragment.class).getView(), id);
    }



    /** A note as the publish screen keeps it (type 1 image-text, 2 video). */
    static int note(int author, int type, String title) {
        JsonObject n = new JsonObject();
        n.addProperty("user_id", author);
        n.addProperty("type", type);
        n.addProperty("title", title);
        n.addProperty("content", title + ", told at length.");
        n.addProperty("src", type == 2 ? "[\"" + AppRun.server().host() + "/uploads/video/v.mp4\"]" : "[\"/uploads/note/a.jpg\"]");
        n.addProperty("coverimg", "/uploads/note/a.jpg");
        n.addProperty("theme_id", "1");
        n.addProperty("goods_id", "");
        n.addProperty("addtime", (int) (System.currentTimeMillis() / 1000) - 60);
        return insert("notes", n);
    }

    /** A good on sale, as the publish screen keeps it. */
    static int goods(int seller, String name) {
        JsonObject g = new JsonObject();
        g.addProperty("user_id", seller);
        g.addProperty("goods_name", name);
        g.addProperty("shop_price", "12.50");
        g.addProperty("market_price", "20.00");
        g.addProperty("original_img", "/uploads/goods/g.jpg");
        g.addProperty("is_on_sale", 1);
        g.addProperty("last_update", String.valueOf(System.currentTimeMillis() / 1000));
        return insert("goods", g);
    }

    /** An order that the buyer made of the seller's goods, as the shop keeps it. */
    static int order(int buyer, int seller, String sn) {
        JsonObject o = new JsonObject();
        o.addProperty("order_sn", sn);
        o.addProperty("user_id", buyer);
        o.addProperty("seller_id", seller);
        o.addProperty("order_status", 0);
        o.addProperty("pay_status", 1);
        o.addProperty("shipping_status", 0);
        o.addProperty("add_time", (int) (System.currentTimeMillis() / 1000) - 10);
        return insert("orders", o);
    }

    private static int insert(String table, JsonObject row) {
        Store store = AppRun.server().store;
        synchronized (store) {
            return store.insert(table, row).get(Store.idKey(table)).getAsInt();
        }
    }

    /** Posts a form as the user of this mobile, with their token and user_id. */
    static JsonObject as(String mobile, String path, String... pairs) {
        JsonObject u = user(mobile);
        String[] all = new String[pairs.length + 4];
        all[0] = "token";
        all[1] = Store.str(u, "token");
        all[2] = "user_id";
        all[3] = Store.str(u, "user_id");
        System.arraycopy(pairs, 0, all, 4, pairs.length);
        return post(path, all);
    }

    static int count(String table, java.util.function.Predicate<JsonObject> test) {
        Store store = AppRun.server().store;
        synchronized (store) {
            return store.select(table, test).size();
        }
    }

    static int num(JsonObject row, String key) {
        return row.get(key).getAsInt();
    }

    /** Waits until the list holds this many rows, and lays them out. */
    static RecyclerView rows(View list, int count) {
        RecyclerView rv = (RecyclerView) list;
        AppRun.waitFor(count + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv;
    }

    /** The laid-out view of a row. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the list view holds this many rows. */
    static ListView listRows(View list, int count) {
        ListView lv = (ListView) list;
        AppRun.waitFor(count + " rows", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
        return lv;
    }

    /** The view of a row of a list view. */
    static View listRow(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the row, among its children, that shows this text. */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
