package com.selvirix.yangtuoke;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import android.os.Handler;
import android.os.Message;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.activity.LoginActivity;
import com.selvirix.yangtuoke.common.network.RequestHandler;
import com.selvirix.yangtuoke.common.utils.HistorySearchSQLiteOpenHelper;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app against the stand-in API server, the way a user goes through it. */
public final class AppRun {
    private static ApiServer server;
    private static volatile String lastLog = "";

    private AppRun() {
    }

    /** The stand-in server of this test run; the app's API host setting points at it. */
    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                File uploads = Files.createTempDirectory("api-uploads").toFile();
                server = new ApiServer(0, uploads).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            ApiServer.LOG.addHandler(new java.util.logging.Handler() {
                @Override
                public void publish(LogRecord record) {
                    lastLog = record.getMessage();
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                }
            });
            System.setProperty("yangtuoke.api.host", server.host());
        }
        return server;
    }

    /** The verification code that the server logged for this mobile (SMS cannot be had). */
    public static String codeSentTo(String mobile) {
        waitFor("a code for " + mobile, () -> lastLog.startsWith("verification code for " + mobile));
        Matcher m = Pattern.compile("(\\d{6})$").matcher(lastLog);
        return m.find() ? m.group(1) : null;
    }

    /** Registers a user with a nickname through the server's endpoints; the user's id. */
    public static int register(String mobile, String password, String nickname) {
        post("/user/sendsms", "mobile", mobile);
        JsonObject user = post("/user/reg", "mobile", mobile, "password", password,
                "code", codeSentTo(mobile)).getAsJsonObject("content");
        post("/user/upd_user_info", "token", user.get("token").getAsString(), "user_id",
                user.get("user_id").getAsString(), "nickname", nickname);
        return user.get("user_id").getAsInt();
    }

    /** Signs in on the login screen; the main screen that it opens. */
    public static MainActivity signIn(String mobile, String password) {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.m_et_phone, mobile);
        type(login, R.id.m_et_password, password);
        click(login, R.id.m_btn_login);
        return next(login, MainActivity.class);
    }

    /** Runs the main looper (and its clock) until the condition holds, for 20 seconds at most. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what + "; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Waits until the activity starts another of the given class; the intent that starts it. */
    public static Intent started(Activity from, Class<?> type) {
        final Intent[] started = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                started[0] = i;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Waits until the activity starts another of the given class, and starts that one. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Waits until the screen shows a fragment of the given class (at any depth), and gives it. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        waitFor(type.getSimpleName(), () -> find(a.getSupportFragmentManager().getFragments(), type) != null);
        return find(a.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> in, Class<T> type) {
        for (Fragment f : in) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Prints what the screen holds: its name and the text of each view that shows some. */
    public static void show(Activity a) {
        StringBuilder out = new StringBuilder("== " + a.getClass().getSimpleName() + " ==\n");
        collect(a.getWindow().getDecorView(), out);
        System.out.print(out);
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (t != null && t.length() > 0) {
                out.append("  ").append(t).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append("  [").append(hint).append("]\n");
            }
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** What the app's own request gave its handler. */
    public static <T> T call(BiConsumer<HashMap<String, String>, Handler> request, HashMap<String, String> form) {
        final Object[] got = new Object[1];
        final boolean[] done = new boolean[1];
        request.accept(form, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got[0] = msg.obj;
                done[0] = true;
            }
        });
        waitFor("a reply", () -> done[0]);
        @SuppressWarnings("unchecked") T t = (T) got[0];
        return t;
    }

    /** Posts a signed form to the stand-in server, as NetworkService does, and gives its reply. */
    public static JsonObject post(String path, String... pairs) {
        HashMap<String, String> form = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        String sign = RequestHandler.createSign(new HashMap<>(form));
        form.put("sign", sign);
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : form.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(server().host() + "/api" + path).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    got.write(buf, 0, n);
                }
            }
            return new JsonParser().parse(got.toString("UTF-8")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ends a test so that nothing of it reaches the next: the main looper runs until the app's HTTP client
     * (NetworkService's) has no request in flight, and what static fields keep of this test's folders (the search
     * history's helper with its database, FileProvider's roots) is closed and dropped. Each test class of the app calls it after each test.
     */
    public static void end() {
        nothingInFlight();
        try {
            java.lang.reflect.Field history = HistorySearchSQLiteOpenHelper.class.getDeclaredField("helper");
            history.setAccessible(true);
            HistorySearchSQLiteOpenHelper helper = (HistorySearchSQLiteOpenHelper) history.get(null);
            if (helper != null) {
                helper.close();
                history.set(null, null);
            }
            // FileProvider keeps each authority's roots, with this test's folders, in a static map.
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the app's HTTP client has no request in flight and their replies are handled. */
    public static void nothingInFlight() {
        okhttp3.Dispatcher calls;
        try {
            java.lang.reflect.Field client = NetworkService.class.getDeclaredField("client");
            client.setAccessible(true);
            calls = ((okhttp3.OkHttpClient) client.get(NetworkService.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        waitFor("the requests in flight", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs r with the app's API address pointed at a closed port of this machine, as with no network. */
    public static void offline(Runnable r) {
        try {
            java.lang.reflect.Field url = NetworkService.class.getDeclaredField("httpUrl");
            url.setAccessible(true);
            Object was = url.get(null);
            url.set(null, "http://127.0.0.1:1/api");
            try {
                r.run();
            } finally {
                url.set(null, was);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
