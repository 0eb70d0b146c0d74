package com.selvirix.yangtuoke.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.activity.LoginActivity;
import com.selvirix.yangtuoke.my.response.LoginResponse;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.geev2.TuSdkGeeV2Test;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Users and pictures for the Publishing tests, and the ways a user reaches the publishing screens. */
final class PublishRun {
    static final String PASSWORD = "secret21";

    private PublishRun() {
    }

    /** What the app's own request gave its handler. */
    static <T> T call(BiConsumer<HashMap<String, String>, Handler> request, HashMap<String, String> form) {
        return AppRun.call(request, form);
    }

    /** Registers a user with the code the server sent and names it; the user's id. */
    static int register(String mobile, String nickname) {
        return AppRun.register(mobile, PASSWORD, nickname);
    }

    /** Signs in on the login screen and gives the main screen that it opens. */
    static MainActivity signIn(String mobile) {
        return AppRun.signIn(mobile, PASSWORD);
    }

    /** Opens the centre "+" menu of the main screen and touches one of its entries; the screen it opens. */
    static <T extends Activity> T plus(MainActivity main, int entry, Class<T> type) {
        AppRun.click(main, R.id.center);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = menu.getContentView().findViewById(entry);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        return Robolectric.buildActivity(type, AppRun.started(main, type)).setup().get();
    }


    /** A small JPEG picture on the device. */
    static String picture(String name) {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(name.length() * 20 % 256, 120, 60));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f.getPath();
    }

    /** Puts these pictures (and no others) into the device's media store, where the picture picker reads them. */
    static void inMediaStore(String... paths) {
        try {
            // The media store of the tests is TuSdkGeeV2Test's provider; its rows are kept in its (package) list.
            Field files = TuSdkGeeV2Test.MediaProvider.class.getDeclaredField("FILES");
            files.setAccessible(true);
            @SuppressWarnings("unchecked") List<File> rows = (List<File>) files.get(null);
            rows.clear();
            for (String p : paths) {
                rows.add(new File(p));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.buildContentProvider(TuSdkGeeV2Test.MediaProvider.class).create("media");
    }

    /** Hands pictures to the screen the way the photo editor's delegate gives them when the user is done. */
    static void edited(Activity screen, String... paths) {
        TuSdkResult result = new TuSdkResult();
        result.images = new ArrayList<>();
        for (String p : paths) {
            ImageSqlInfo info = new ImageSqlInfo();
            info.path = p;
            result.images.add(info);
        }
        try {
            Field f = screen.getClass().getDeclaredField("mDelegate");
            f.setAccessible(true);
            ((TuSdkComponent.TuSdkComponentDelegate) f.get(screen)).onComponentFinished(result, null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppRun.waitFor("the pictures", () -> true);
    }

    /** Rows of a table of the stand-in server that match, as copies. */
    static List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        Store store = AppRun.server().store;
        synchronized (store) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : store.select(table, test)) {
                found.add(r.deepCopy());
            }
            return found;
        }
    }

    static int num(JsonObject row, String key) {
        return row.get(key).getAsInt();
    }

    /** Waits until the list shows this many rows, and lays it out. */
    static RecyclerView rows(View list, int count) {
        RecyclerView rv = (RecyclerView) list;
        AppRun.waitFor(count + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        layout(rv);
        return rv;
    }

    static void layout(View v) {
        v.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.getRootView().layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the row at this position. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void waitToast(String text) {
        AppRun.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
