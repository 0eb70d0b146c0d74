package com.selvirix.yangtuoke.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.activity.AddAddressActivity;
import com.selvirix.yangtuoke.my.activity.AddressActivity;
import com.selvirix.yangtuoke.my.activity.LoginActivity;
import com.selvirix.yangtuoke.my.response.LoginResponse;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.function.BiConsumer;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Signed-in users, their stored wallet data, and ways to read the wallet and address screens. */
public final class WalletRun {
    static final String PASSWORD = "secret24";

    private WalletRun() {
    }

    /** What the app's own request gave its handler. */
    static <T> T call(BiConsumer<HashMap<String, String>, Handler> request, HashMap<String, String> form) {
        return AppRun.call(request, form);
    }

    /**
     * Registers a user with a nickname and signs in on the login screen, until it opens the main screen (after
     * its version check, which closes the screens open then); the intent that opens the main screen.
     */
    static Intent signIn(String mobile) {
        AppRun.server();
        HashMap<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        BaseResponse sent = call((f, h) -> NetworkService.getInstance().checkCode(f, h, 1), form);
        assertEquals(1, sent.getCode());
        form.put("code", AppRun.codeSentTo(mobile));
        form.put("password", PASSWORD);
        LoginResponse user = call((f, h) -> NetworkService.getInstance().register(f, h, 2), form);
        assertEquals(user.getMsg(), 1, user.getCode());
        HashMap<String, String> name = new HashMap<>();
        name.put("token", user.getContent().getToken());
        name.put("user_id", String.valueOf(user.getContent().getUser_id()));
        name.put("nickname", "Wallet " + mobile.substring(7));
        BaseResponse named = call((f, h) -> NetworkService.getInstance().setUserInfo(f, h, 3), name);
        assertEquals(1, named.getCode());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.type(login, R.id.m_et_phone, mobile);
        AppRun.type(login, R.id.m_et_password, PASSWORD);
        AppRun.click(login, R.id.m_btn_login);
        Intent main = AppRun.started(login, com.selvirix.yangtuoke.common.activity.MainActivity.class);
        assertEquals(user.getContent().getUser_id(), Constants.user_id);
        return main;
    }

    /** Changes fields of the signed-in user's row on the server, as what no screen of these jobs does would. */
    static void setUser(String key, String value) {
        Store store = AppRun.server().store;
        synchronized (store) {
            store.byId("users", Constants.user_id).addProperty(key, value);
        }
    }

    /** A field of the signed-in user's row on the server. */
    static String user(String key) {
        Store store = AppRun.server().store;
        synchronized (store) {
            return Store.str(store.byId("users", Constants.user_id), key);
        }
    }

    /** Adds a row of the signed-in user to a table of the server. */
    static JsonObject add(String table, JsonObject row) {
        row.addProperty("user_id", Constants.user_id);
        Store store = AppRun.server().store;
        synchronized (store) {
            store.rows(table).add(row);
        }
        return row;
    }

    static int count(String table) {
        Store store = AppRun.server().store;
        synchronized (store) {
            return store.select(table, r -> r.get("user_id").getAsInt() == Constants.user_id).size();
        }
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row at this position of a list, as its adapter draws it. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Waits until the list's adapter holds this many rows. */
    static ListView rows(ListView list, int count) {
        AppRun.waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Taps a row of a list. */
    static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last, once a new one shows. */
    static Dialog dialogAfter(Dialog before) {
        AppRun.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static void waitToast(String text) {
        AppRun.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Adds an address from the address list's add button, in Guangdong, Guangzhou and the district of this row, as the
     * list's own result brings it back; the form, finished.
     */
    public static AddAddressActivity addAddress(AddressActivity list, String who, String street, int district) {
        AppRun.click(list, R.id.m_tv_add_address);
        Intent asked = AppRun.started(list, AddAddressActivity.class);
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, asked).setup().get();
        AppRun.type(add, R.id.m_et_name, who);
        AppRun.type(add, R.id.m_et_phone, "13800138000");
        AppRun.type(add, R.id.m_et_street, street);
        pickRegion(add, R.id.m_rl_province, 0);
        pickRegion(add, R.id.m_rl_city, 0);
        pickRegion(add, R.id.m_rl_district, district);
        AppRun.click(add, R.id.m_tv_right);
        AppRun.waitFor("the address to be saved", add::isFinishing);
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, null);
        return add;
    }

    /** Picks a row of the region dialog that opens when the row of this id is tapped, and confirms it. */
    static void pickRegion(Activity a, int rowId, int position) {
        Dialog before = ShadowDialog.getLatestDialog();
        AppRun.click(a, rowId);
        Dialog d = dialogAfter(before);
        ListView list = d.findViewById(R.id.listView);
        tapRow(list, position);
        d.findViewById(R.id.m_tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** The page of this class that the pager shows once it is the current page, laid out. */
    static <T extends android.support.v4.app.Fragment> T page(android.support.v4.app.FragmentActivity a, int index, Class<T> type) {
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        View root = pager.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
