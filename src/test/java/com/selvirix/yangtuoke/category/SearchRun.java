package com.selvirix.yangtuoke.category;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.activity.SearchActivity;
import com.selvirix.yangtuoke.category.activity.SearchResultActivity;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.activity.LoginActivity;
import com.selvirix.yangtuoke.my.response.LoginResponse;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.function.Consumer;

import apiserver.Store;

import static com.selvirix.yangtuoke.AppRun.click;
import static com.selvirix.yangtuoke.AppRun.type;
import static org.robolectric.Shadows.shadowOf;

/**
 * Users, notes and goods for the Category and search tests: users register through the server's endpoints and
 * sign in through LoginActivity; notes and goods, whose publish endpoints do not exist yet, go into the server's
 * store in the shape that the publish forms send.
 */
final class SearchRun {
    static final String PASSWORD = "secret1";

    private SearchRun() {
    }

    /** Makes one NetworkService call and waits for the message that it sends back; gives its obj. */
    static Object reply(Consumer<Handler> call) {
        final Object[] got = new Object[1];
        final boolean[] done = new boolean[1];
        call.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got[0] = msg.obj;
                done[0] = true;
            }
        });
        AppRun.waitFor("the server's reply", () -> done[0]);
        return got[0];
    }

    /** Registers a user with this nickname through the server's endpoints; gives the new session. */
    static LoginResponse.ContentBean register(String mobile, String nickname) {
        AppRun.server();
        HashMap<String, String> sms = new HashMap<>();
        sms.put("mobile", mobile);
        reply(h -> NetworkService.getInstance().checkCode(sms, h, 3));
        HashMap<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        form.put("code", AppRun.codeSentTo(mobile));
        form.put("password", PASSWORD);
        LoginResponse.ContentBean user = ((LoginResponse) reply(h -> NetworkService.getInstance().register(form, h, 2))).getContent();
        HashMap<String, String> info = new HashMap<>();
        info.put("token", user.getToken());
        info.put("user_id", String.valueOf(user.getUser_id()));
        info.put("nickname", nickname);
        reply(h -> NetworkService.getInstance().setUserInfo(info, h, 55));
        return user;
    }

    /** Registers a user and signs in through the login screen, which opens the main screen. */
    static MainActivity signIn(String mobile, String nickname) {
        register(mobile, nickname);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.m_et_phone, mobile);
        type(login, R.id.m_et_password, PASSWORD);
        click(login, R.id.m_btn_login);
        return AppRun.next(login, MainActivity.class);
    }

    /** Opens search from the Topic tab's search box. */
    static SearchActivity openSearch(MainActivity main) {
        click(main, R.id.m_tv_search);
        return AppRun.next(main, SearchActivity.class);
    }

    /** Types the term into the search box and presses the keyboard's search key. */
    static void search(android.app.Activity screen, String term) {
        EditText box = (EditText) screen.findViewById(R.id.search_edit);
        box.requestFocus();
        // Robolectric keeps the activity's current focus apart from the views' own.
        shadowOf(screen).setCurrentFocus(box);
        box.setText(term);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** From the main screen, searches for the term as a user does; gives the result screen. */
    static SearchResultActivity searchFor(MainActivity main, String term) {
        SearchActivity search = openSearch(main);
        search(search, term);
        return AppRun.next(search, SearchResultActivity.class);
    }

    /** Stores an image note as the publish form sends it; gives its note_id. */
    static int note(int author, String title, String content, String keywords) {
        JsonObject n = new JsonObject();
        n.addProperty("user_id", author);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("keywords", keywords);
        n.addProperty("type", 1);
        n.addProperty("src", "[\"/uploads/note/cover.jpg\"]");
        n.addProperty("coverimg", "/uploads/note/cover.jpg");
        n.addProperty("theme_id", "");
        n.addProperty("goods_id", "");
        n.addProperty("addtime", (int) (System.currentTimeMillis() / 1000));
        Store store = AppRun.server().store;
        synchronized (store) {
            return store.insert("notes", n).get("note_id").getAsInt();
        }
    }

    /** Stores a good as the publish form sends it, in the given sale state; gives its id. */
    static int goods(int seller, String name, String price, String keywords, int isOnSale) {
        JsonObject g = new JsonObject();
        g.addProperty("user_id", seller);
        g.addProperty("goods_name", name);
        g.addProperty("good_price", price);
        g.addProperty("market_price", price);
        g.addProperty("goods_img", "[\"/uploads/goods/front.jpg\"]");
        g.addProperty("keywords", keywords);
        g.addProperty("brand_name", "");
        g.addProperty("is_on_sale", isOnSale);
        Store store = AppRun.server().store;
        synchronized (store) {
            JsonObject row = store.insert("goods", g);
            return row.get("goods_id").getAsInt();
        }
    }

    /** The row views of a list once it shows at least this many rows. */
    static RecyclerView rows(View page, int atLeast) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.m_recycler_view);
        AppRun.waitFor(atLeast + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast
                && list.getChildCount() >= Math.min(atLeast, 1));
        return list;
    }
}
