package com.selvirix.yangtuoke.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.activity.LoginActivity;
import com.selvirix.yangtuoke.my.response.LoginResponse;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Users, goods and addresses for the shopping tests, the pages as a WebView gets them, and the app's requests. */
final class ShopRun {
    static final String PASSWORD = "secret20";

    private ShopRun() {
    }

    /** What the app's own request gave its handler. */
    static <T> T call(BiConsumer<HashMap<String, String>, Handler> request, HashMap<String, String> form) {
        return AppRun.call(request, form);
    }

    static HashMap<String, String> form(String... pairs) {
        HashMap<String, String> f = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            f.put(pairs[i], pairs[i + 1]);
        }
        return f;
    }

    /** The reply of a path of the API, through the app's generic request. */
    static JsonObject post(String path, String... pairs) {
        String s = call((f, h) -> NetworkService.getInstance().sendRequset(f, h, path, 1), form(pairs));
        return new JsonParser().parse(s).getAsJsonObject();
    }

    /** Registers a user with a nickname through the server's endpoints; the user's id. */
    static int register(String mobile, String nickname) {
        return AppRun.register(mobile, PASSWORD, nickname);
    }

    /** Signs in on the login screen; the main screen it opens. */
    static MainActivity signIn(String mobile) {
        return AppRun.signIn(mobile, PASSWORD);
    }

    /** A buyer, signed in, with this much in the wallet and one delivery address; the main screen. */
    static MainActivity buyer(String mobile, String balance) {
        int id = register(mobile, "Buyer " + mobile.substring(7));
        MainActivity main = signIn(mobile);
        AppRun.waitFor("the sign-in", () -> Constants.user_id == id);
        JsonObject a = new JsonObject();
        a.addProperty("address_id", 1000 + id);
        a.addProperty("user_id", id);
        a.addProperty("consignee", "Ann Lee");
        a.addProperty("mobile", mobile);
        a.addProperty("province", 4);
        a.addProperty("city", 9);
        a.addProperty("district", 12);
        a.addProperty("address", "1 Garden Road");
        a.addProperty("is_default", 1);
        synchronized (store()) {
            store().rows("addresses").add(a);
            store().byId("users", id).addProperty("user_money", balance);
        }
        return main;
    }

    /** Takes the signed-in buyer's addresses away, as for a buyer who has added none. */
    static void noAddress() {
        synchronized (store()) {
            store().rows("addresses").removeIf(a -> a.get("user_id").getAsInt() == Constants.user_id);
        }
    }

    /** Goods on sale as the publish form posts them, with specs "name:price:stock"; the goods id. */
    static int goods(int seller, String name, String... specs) {
        StringBuilder list = new StringBuilder("[");
        for (String s : specs) {
            String[] p = s.split(":");
            list.append(list.length() > 1 ? "," : "").append("{\"special_name\":\"").append(p[0])
                    .append("\",\"special_price\":\"").append(p[1]).append("\",\"store_count\":\"").append(p[2]).append("\"}");
        }
        JsonObject g = new JsonObject();
        g.addProperty("user_id", seller);
        g.addProperty("goods_name", name);
        g.addProperty("good_price", specs[0].split(":")[1]);
        g.addProperty("market_price", "99.00");
        g.addProperty("shipping_price", "0");
        g.addProperty("content", "A fine " + name);
        g.add("goods_img", new JsonParser().parse("[\"/uploads/goods/" + name.hashCode() + ".jpg\"]"));
        g.add("special_price", new JsonParser().parse(list + "]"));
        g.addProperty("is_on_sale", 1);
        synchronized (store()) {
            store().insert("goods", g);
        }
        return g.get("goods_id").getAsInt();
    }

    /** A review of goods by a user. */
    static void review(int goods, int writer, int stars, String text) {
        JsonObject r = new JsonObject();
        r.addProperty("goods_id", goods);
        r.addProperty("user_id", writer);
        r.addProperty("goods_rank", stars);
        r.addProperty("content", text);
        r.addProperty("add_time", (int) (System.currentTimeMillis() / 1000) - 60);
        synchronized (store()) {
            store().insert("goods_comments", r);
        }
    }

    static Store store() {
        return AppRun.server().store;
    }

    static JsonObject row(String table, int id) {
        synchronized (store()) {
            JsonObject r = store().byId(table, id);
            return r == null ? null : r.deepCopy();
        }
    }

    static List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        synchronized (store()) {
            return store().select(table, test);
        }
    }

    static String field(String table, int id, String key) {
        JsonObject r = row(table, id);
        return r == null ? null : Store.str(r, key);
    }

    /** A page as the WebView gets it: the body, or "redirect:" and where it sends the browser. */
    static String page(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setInstanceFollowRedirects(false);
            int code = c.getResponseCode();
            if (code == 302) {
                return "redirect:" + c.getHeaderField("Location");
            }
            try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                byte[] b = new byte[65536];
                int n, total = 0;
                StringBuilder s = new StringBuilder();
                while ((n = in.read(b)) > 0) {
                    s.append(new String(b, 0, n, StandardCharsets.UTF_8));
                    total += n;
                }
                return s.toString();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The address of the link of a page whose text holds the words, as the WebView resolves it. */
    static String link(String html, String words) {
        Matcher m = Pattern.compile("<a href=\"([^\"]+)\">([^<]*)</a>").matcher(html);
        while (m.find()) {
            if (m.group(2).contains(words)) {
                String href = m.group(1).replace("&amp;", "&");
                return href.startsWith("http") ? href : NetworkService.httpUrlImage + href;
            }
        }
        throw new AssertionError("no link " + words + " in " + html);
    }

    /** The address the checkout form submits to, with its fields and the choices given. */
    static String submit(String html, String choices) {
        Matcher action = Pattern.compile("<form action=\"([^\"]+)\"").matcher(html);
        assertEquals("a form in " + html, true, action.find());
        StringBuilder url = new StringBuilder(NetworkService.httpUrlImage + action.group(1) + "?" + choices);
        Matcher m = Pattern.compile("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">").matcher(html);
        while (m.find()) {
            url.append('&').append(m.group(1)).append('=').append(m.group(2));
        }
        return url.toString();
    }

    /** The WebView of a screen, once it loaded a page; the page address. */
    static String loaded(WebView web) {
        AppRun.waitFor("a page", () -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Follows a link in a WebView the way the WebView does: its client may take it over. */
    static boolean tap(WebView web, String url) {
        boolean taken = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }
}
