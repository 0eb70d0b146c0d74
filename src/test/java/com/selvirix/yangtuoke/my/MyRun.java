package com.selvirix.yangtuoke.my;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.fragment.MainFragment;
import com.selvirix.yangtuoke.my.activity.LoginActivity;
import com.selvirix.yangtuoke.my.fragment.MyFragment;

import org.robolectric.Robolectric;


import apiserver.Store;

import static com.selvirix.yangtuoke.AppRun.next;
import static com.selvirix.yangtuoke.AppRun.type;

/** Users for the "my" jobs: made through the stand-in server's own endpoints, signed in through the app. */
final class MyRun {
    private MyRun() {
    }

    /** Posts a signed form to the stand-in server, as NetworkService does, and gives its reply. */
    static JsonObject post(String path, String... pairs) {
        return AppRun.post(path, pairs);
    }

    /** Registers a user with a nickname through the server's endpoints; gives the user's id. */
    static int register(String mobile, String password, String nickname) {
        post("/user/sendsms", "mobile", mobile);
        JsonObject user = post("/user/reg", "mobile", mobile, "password", password,
                "code", AppRun.codeSentTo(mobile)).getAsJsonObject("content");
        post("/user/upd_user_info", "token", Store.str(user, "token"), "user_id", Store.str(user, "user_id"),
                "nickname", nickname);
        return user.get("user_id").getAsInt();
    }

    /** The user of this mobile follows a user (type 1) or a circle (type 2) through the server. */
    static void follow(String mobile, int type, int target) {
        JsonObject u = user(mobile);
        post("/theme/follow", "token", Store.str(u, "token"), "user_id", Store.str(u, "user_id"),
                "type", String.valueOf(type), "follow_ids", String.valueOf(target));
    }

    /** The stored row of a user. */
    static JsonObject user(String mobile) {
        return AppRun.server().store.find("users", u -> mobile.equals(Store.str(u, "mobile")));
    }

    /** Signs in through the login screen and gives the main screen it opens. */
    static MainActivity signIn(String mobile, String password) {
        AppRun.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.m_et_phone, mobile);
        type(login, R.id.m_et_password, password);
        AppRun.click(login, R.id.m_btn_login);
        return next(login, MainActivity.class);
    }

    /** The "me" tab of the main screen. */
    static MyFragment meTab(MainActivity main) {
        MainFragment tabs = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return fragment(tabs.getChildFragmentManager().getFragments(), MyFragment.class);
    }

    /** The fragment of this type among these, or among their children, or null. */
    static <T> T find(java.util.List<Fragment> in, Class<T> type) {
        for (Fragment f : in) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T child = !f.isAdded() ? null : find(f.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static <T> T fragment(java.util.List<Fragment> in, Class<T> type) {
        T f = find(in, type);
        if (f == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return f;
    }

    static <T> T fragment(FragmentActivity a, Class<T> type) {
        AppRun.waitFor(type.getSimpleName(), () -> find(a.getSupportFragmentManager().getFragments(), type) != null);
        return fragment(a.getSupportFragmentManager().getFragments(), type);
    }

    /** Clicks a view of a fragment. */
    static void click(Fragment f, int id) {
        View v = f.getView().findViewById(id);
        v.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits until the list shows rows, and gives the first row's view. */
    static View firstRow(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        AppRun.waitFor("rows of the list", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
