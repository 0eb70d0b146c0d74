package com.selvirix.yangtuoke.my;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.fragment.MainFragment;
import com.selvirix.yangtuoke.my.activity.LoginActivity;
import com.selvirix.yangtuoke.my.fragment.MyFragment;

import org.lasque.tusdk.core.activity.TuSdkFragmentActivity;
import org.lasque.tusdk.geev2.TuSdkGeeV2Test;
import org.lasque.tusdk.geev2.impl.components.album.TuAlbumMultipleListFragment;
import org.lasque.tusdk.geev2.impl.components.edit.TuEditMultipleFragment;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
        return AppRun.register(mobile, password, nickname);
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
        return AppRun.signIn(mobile, password);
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

    /** One picture in the phone's album (the album of the test, as TuSdkGeeV2Test keeps it), with the rights to read it. */
    static void pictureInTheAlbum() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        File picture = new File(app.getCacheDir(), "album.jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.rgb(200, 120, 90));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            // The album's rows are kept in the provider's own (package) list.
            java.lang.reflect.Field files = TuSdkGeeV2Test.MediaProvider.class.getDeclaredField("FILES");
            files.setAccessible(true);
            @SuppressWarnings("unchecked") java.util.List<File> rows = (java.util.List<File>) files.get(null);
            rows.clear();
            rows.add(picture);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.buildContentProvider(TuSdkGeeV2Test.MediaProvider.class).create("media");
    }

    /** In the picture editor that the screen opened: picks the album's picture and keeps it as it is. */
    static void pickInTheEditor(Activity from) {
        TuSdkFragmentActivity albumScreen = next(from, TuSdkFragmentActivity.class);
        AppRun.waitFor("the album", () -> albumScreen.getTopFragment() instanceof TuAlbumMultipleListFragment
                && ((TuAlbumMultipleListFragment) albumScreen.getTopFragment()).getGridView().getAdapter() != null
                && ((TuAlbumMultipleListFragment) albumScreen.getTopFragment()).getGridView().getAdapter().getCount() == 1);
        TuAlbumMultipleListFragment album = (TuAlbumMultipleListFragment) albumScreen.getTopFragment();
        GridView grid = album.getGridView();
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
        album.getDoneButton().performClick();
        TuSdkFragmentActivity editScreen = next(albumScreen, TuSdkFragmentActivity.class);
        AppRun.waitFor("the editor", () -> editScreen.getTopFragment() instanceof TuEditMultipleFragment
                && ((TuEditMultipleFragment) editScreen.getTopFragment()).getProcessingDraftIndex() == 0);
        ((TuEditMultipleFragment) editScreen.getTopFragment()).getDoneButton().performClick();
    }

    /** A small picture file, as the album hands it on; its path. */
    static String picture() throws java.io.IOException {
        java.io.File f = java.io.File.createTempFile("shot", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }
}
