package com.selvirix.yangtuoke.publish;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.picture.activity.PictureAlbumActivity;
import com.selvirix.yangtuoke.common.picture.activity.PictureImageActivity;
import com.selvirix.yangtuoke.common.picture.activity.PicturePreviewActivity;
import com.selvirix.yangtuoke.my.activity.MyGoodsActivity;
import com.selvirix.yangtuoke.publish.activity.ChooseAddressActivity;
import com.selvirix.yangtuoke.publish.activity.ConnectCircleActivity;
import com.selvirix.yangtuoke.publish.activity.CreateCircleActivity;
import com.selvirix.yangtuoke.publish.activity.GoodsClassActivity;
import com.selvirix.yangtuoke.publish.activity.PublishGoodsActivity;
import com.selvirix.yangtuoke.publish.activity.PublishImageTextActivity;
import com.selvirix.yangtuoke.publish.activity.ReportActivity;
import com.selvirix.yangtuoke.publish.activity.searchCircleActivity;
import com.selvirix.yangtuoke.publish.activity.searchCircleResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static com.selvirix.yangtuoke.AppRun.click;
import static com.selvirix.yangtuoke.AppRun.type;
import static com.selvirix.yangtuoke.publish.PublishRun.edited;
import static com.selvirix.yangtuoke.publish.PublishRun.layout;
import static com.selvirix.yangtuoke.publish.PublishRun.picture;
import static com.selvirix.yangtuoke.publish.PublishRun.row;
import static com.selvirix.yangtuoke.publish.PublishRun.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The publishing jobs, each as a user does it against the stand-in server: an image-text note (pictures
 * from the photo editor, a linked good, a circle), editing it, goods (class, place, a specification), a new
 * circle with a photo taken in the picture picker, pictures picked from the album with a preview, searching
 * circles, and a report.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    @After
    public void end() {
        AppRun.end();
    }

    @Test
    public void imageTextNoteIsPublishedWithPicturesAGoodAndACircle() {
        int me = PublishRun.register("13921000001", "Writer");
        int good = goods(me, "Red scarf");
        MainActivity main = PublishRun.signIn("13921000001");
        PublishImageTextActivity publish = PublishRun.plus(main, R.id.layout_imagetext, PublishImageTextActivity.class);
        edited(publish, picture("beach"), picture("hat"));
        type(publish, R.id.m_et_title, "Summer hat");
        assertEquals("10/30", ((TextView) publish.findViewById(R.id.m_tv_title_size)).getText().toString());
        type(publish, R.id.m_et_desc, "A straw hat for the beach.");
        type(publish, R.id.m_et_tag, "hat");

        AppRun.waitFor("my goods", () -> { click(publish, R.id.m_tv_associated_goods);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); });
        Dialog goods = ShadowDialog.getLatestDialog();
        row(rows(goods.findViewById(R.id.m_recycler_view), 1), 0).findViewById(R.id.m_ll_check).performClick();
        goods.findViewById(R.id.m_tv_ok).performClick();
        assertEquals(1, ((RecyclerView) publish.findViewById(R.id.m_recycler_view)).getAdapter().getItemCount());

        click(publish, R.id.m_ll_add_tag);
        ConnectCircleActivity circles = AppRun.next(publish, ConnectCircleActivity.class);
        AppRun.waitFor("hot circles", () -> withText(circles.findViewById(R.id.m_ll_hot_circle), "Beauty") != null);
        withText(circles.findViewById(R.id.m_ll_hot_circle), "Beauty").performClick();
        assertTrue(circles.isFinishing());
        assertEquals("Beauty", ((TextView) publish.findViewById(R.id.m_tv_tag)).getText().toString());

        click(publish, R.id.m_btn_ok);
        AppRun.waitFor("the note to be published", publish::isFinishing);
        JsonObject note = PublishRun.rows("notes", n -> n.get("user_id").getAsInt() == me).get(0);
        assertEquals("Summer hat", note.get("title").getAsString());
        assertEquals("hat", note.get("keywords").getAsString());
        assertEquals("2", note.get("theme_id").getAsString());
        assertEquals(good + ",", note.get("goods_id").getAsString());
        assertEquals(2, note.getAsJsonArray("src").size());
        assertEquals(note.getAsJsonArray("src").get(0).getAsString(), note.get("coverimg").getAsString());
        assertTrue(note.get("coverimg").getAsString().startsWith("/uploads/note/"));
    }

    @Test
    public void ownNoteIsEditedKeepingItsPicturesAndGoods() {
        int me = PublishRun.register("13921000002", "Editor");
        int good = goods(me, "Blue mug");
        int noteId = note(me, "Old title", "[\"/uploads/note/a.jpg\"]", "3,", good + ",");
        PublishRun.signIn("13921000002");
        PublishImageTextActivity edit = Robolectric.buildActivity(PublishImageTextActivity.class,
                new Intent().putExtra("intent_info", noteId)).setup().get();
        AppRun.waitFor("the note", () -> "Old title".equals(text(edit, R.id.m_et_title)));
        assertEquals("Home,", text(edit, R.id.m_tv_tag));
        AppRun.waitFor("its goods", () -> ((RecyclerView) edit.findViewById(R.id.m_recycler_view)).getAdapter() != null
                && ((RecyclerView) edit.findViewById(R.id.m_recycler_view)).getAdapter().getItemCount() == 1);
        edited(edit, picture("mug"));
        type(edit, R.id.m_et_title, "New title");
        click(edit, R.id.m_btn_ok);
        AppRun.waitFor("the note to be saved", edit::isFinishing);

        JsonObject note = PublishRun.rows("notes", n -> n.get("note_id").getAsInt() == noteId).get(0);
        assertEquals("New title", note.get("title").getAsString());
        assertEquals(good + ",", note.get("goods_id").getAsString());
        assertEquals(2, note.getAsJsonArray("src").size());
        assertEquals("/uploads/note/a.jpg", note.getAsJsonArray("src").get(1).getAsString());
    }

    @Test
    public void goodsArePublishedWithClassPlaceAndSpecification() {
        int me = PublishRun.register("13921000003", "Seller");
        MainActivity main = PublishRun.signIn("13921000003");
        PublishGoodsActivity publish = PublishRun.plus(main, R.id.layout_goods, PublishGoodsActivity.class);
        edited(publish, picture("dress"));
        type(publish, R.id.m_et_goods_name, "Silk dress");
        type(publish, R.id.m_et_goods_desc, "Light and long.");
        type(publish, R.id.m_et_brand, "Bluebell");
        type(publish, R.id.m_et_market_price, "300");
        type(publish, R.id.m_et_real_price, "199.50");
        type(publish, R.id.m_et_post_price, "10");
        type(publish, R.id.m_et_deliver_time, "3");
        click(publish, R.id.m_rb_fifteen_days);
        click(publish, R.id.m_iv_add_spec);
        View spec = row(rows(publish.findViewById(R.id.m_recycler_add_price), 1), 0);
        ((EditText) spec.findViewById(R.id.m_et_spec)).setText("Size M");
        ((EditText) spec.findViewById(R.id.m_et_goods_price)).setText("199.50");
        ((EditText) spec.findViewById(R.id.m_et_inventory)).setText("5");

        click(publish, R.id.m_ll_goods_class);
        GoodsClassActivity classes = forResult(publish, GoodsClassActivity.class);
        for (String level : new String[]{"Clothing", "Women", "Dresses"}) {
            RecyclerView list = classes.findViewById(R.id.m_recycler_view);
            AppRun.waitFor(level, () -> list.getAdapter() != null && shows(list, level));
            withText(list, level).performClick();
        }
        answer(publish, classes);
        assertEquals("Dresses", text(publish, R.id.m_tv_goods_class_name));

        click(publish, R.id.m_ll_goods_address);
        ChooseAddressActivity places = forResult(publish, ChooseAddressActivity.class);
        pickFromList(places, "Japan");
        pickFromList(places, "Tokyo");
        answer(publish, places);
        assertEquals("Japan·Tokyo", text(publish, R.id.m_tv_goods_location));

        click(publish, R.id.m_cb_read_check);
        click(publish, R.id.m_btn_ok);
        AppRun.started(publish, MyGoodsActivity.class);
        JsonObject g = PublishRun.rows("goods", r -> r.get("user_id").getAsInt() == me).get(0);
        assertEquals("Silk dress", g.get("goods_name").getAsString());
        assertEquals("199.50", g.get("shop_price").getAsString());
        assertEquals(6, g.get("cat_id").getAsInt());
        assertEquals(2, g.get("country_id").getAsInt());
        assertEquals(6, g.get("location_id").getAsInt());
        assertEquals(72, g.get("send_date").getAsInt());
        assertEquals(5, g.get("store_count").getAsInt());
        assertEquals("Size M", g.getAsJsonArray("special_price").get(0).getAsJsonObject().get("special_name").getAsString());
        assertTrue(g.get("original_img").getAsString().startsWith("/uploads/goods/"));
        PublishGoodsActivity edit = Robolectric.buildActivity(PublishGoodsActivity.class,
                new Intent().putExtra("intent_info", g.get("goods_id").getAsInt())).setup().get();
        AppRun.waitFor("the goods", () -> "Silk dress".equals(text(edit, R.id.m_et_goods_name)));
        assertEquals("Dresses", text(edit, R.id.m_tv_goods_class_name));
        assertEquals("Japan·Tokyo", text(edit, R.id.m_tv_goods_location));
        // The edit keeps the postage, the return rule and the pictures already on the server.
        assertEquals("10", text(edit, R.id.m_et_post_price));
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.m_rb_fifteen_days)).isChecked());
        String pictures = g.get("goods_img").toString();
        click(edit, R.id.m_cb_read_check);
        click(edit, R.id.m_btn_ok);
        AppRun.started(edit, MyGoodsActivity.class);
        assertEquals(pictures, g.get("goods_img").toString());
        assertEquals("10", g.get("shipping_price").getAsString());
        assertEquals(2, g.get("label").getAsInt());
    }

    @Test
    public void circleIsCreatedWithAPhotoTakenInThePicturePicker() throws Exception {
        PublishRun.register("13921000004", "Founder");
        MainActivity main = PublishRun.signIn("13921000004");
        PublishImageTextActivity publish = PublishRun.plus(main, R.id.layout_imagetext, PublishImageTextActivity.class);
        click(publish, R.id.m_ll_add_tag);
        ConnectCircleActivity connect = AppRun.next(publish, ConnectCircleActivity.class);
        click(connect, R.id.mtv_create_circle);
        CreateCircleActivity create = AppRun.next(connect, CreateCircleActivity.class);
        AppRun.waitFor("hot circles", () -> withText(create.findViewById(R.id.m_ll_hot_circle), "Outfits") != null);
        type(create, R.id.m_et_circle, "Knitting");
        type(create, R.id.m_et_desc, "Wool, needles and patterns.");

        takePhoto(create);
        assertEquals(2, ((RecyclerView) create.findViewById(R.id.m_recycler_add_photo)).getAdapter().getItemCount());
        click(create, R.id.m_tv_right);
        AppRun.waitFor("the circle", create::isFinishing);
        JsonObject circle = PublishRun.rows("themes", t -> "Knitting".equals(t.get("name").getAsString())).get(0);
        assertTrue(circle.get("img").getAsString().startsWith("/uploads/"));
        assertTrue(connect.isFinishing());
        assertEquals("Knitting", text(publish, R.id.m_tv_tag));
    }

    @Test
    public void picturesArePickedFromTheAlbumWithAPreviewForANewCircle() {
        PublishRun.register("13921000008", "Collector");
        MainActivity main = PublishRun.signIn("13921000008");
        PublishImageTextActivity publish = PublishRun.plus(main, R.id.layout_imagetext, PublishImageTextActivity.class);
        click(publish, R.id.m_ll_add_tag);
        ConnectCircleActivity connect = AppRun.next(publish, ConnectCircleActivity.class);
        click(connect, R.id.mtv_create_circle);
        CreateCircleActivity create = AppRun.next(connect, CreateCircleActivity.class);

        PictureImageActivity pictures = album(create, picture("sea"), picture("sky"), picture("sand"));
        RecyclerView cells = rows(pictures.findViewById(R.id.recyclerView), 4);
        row(cells, 1).findViewById(R.id.tv_check).performClick();
        assertEquals("1", text(pictures, R.id.tv_img_num));
        row(cells, 3).findViewById(R.id.iv_picture).performClick();
        PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class,
                shadowOf(pictures).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("3/3", text(preview, R.id.tv_center));
        click(preview, R.id.tv_right);
        assertEquals("2", text(preview, R.id.tv_img_num));
        click(preview, R.id.ll_ok);
        AppRun.waitFor("the picker to close", pictures::isFinishing);
        assertEquals(3, ((RecyclerView) create.findViewById(R.id.m_recycler_add_photo)).getAdapter().getItemCount());
    }

    @Test
    public void circlesAreSearchedRememberedAndPicked() throws Exception {
        PublishRun.register("13921000005", "Finder");
        MainActivity main = PublishRun.signIn("13921000005");
        PublishImageTextActivity publish = PublishRun.plus(main, R.id.layout_imagetext, PublishImageTextActivity.class);
        click(publish, R.id.m_ll_add_tag);
        ConnectCircleActivity connect = AppRun.next(publish, ConnectCircleActivity.class);
        click(connect, R.id.search_edit);
        searchCircleActivity search = AppRun.next(connect, searchCircleActivity.class);
        EditText box = search.findViewById(R.id.search_edit);
        box.setText("cook");
        // The box that the user types in has the focus; Robolectric keeps the activity's focus apart.
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        searchCircleResultActivity result = AppRun.next(search, searchCircleResultActivity.class);
        RecyclerView found = rows(result.findViewById(R.id.m_recycler_view), 1);
        assertEquals("Food", ((TextView) row(found, 0).findViewById(R.id.m_tv_name)).getText().toString());

        searchCircleActivity again = Robolectric.buildActivity(searchCircleActivity.class).setup().get();
        // The screen reads its history on a thread of its own.
        AppRun.waitFor("the history", () -> withText(again.findViewById(R.id.history_search_my_radiogroup), "cook") != null);

        row(found, 0).performClick();
        assertTrue(result.isFinishing());
        assertTrue(connect.isFinishing());
        assertEquals("Food", text(publish, R.id.m_tv_tag));
    }

    @Test
    public void reportIsSentWithAPhoto() throws Exception {
        int me = PublishRun.register("13921000006", "Watcher");
        int noteId = note(me, "Loud note", "[\"/uploads/note/l.jpg\"]", "", "");
        PublishRun.signIn("13921000006");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                new Intent().putExtra("intent_info", noteId).putExtra("type", 0)).setup().get();
        click(report, R.id.m_rb_garbage);
        type(report, R.id.m_et_content, "The same text again and again.");
        takePhoto(report);
        click(report, R.id.m_btn_ok);
        AppRun.waitFor("the report", report::isFinishing);
        JsonObject complaint = PublishRun.rows("complaints", c -> c.get("user_id").getAsInt() == me).get(0);
        assertEquals(noteId, complaint.get("complanted_id").getAsInt());
        assertEquals("The same text again and again.", complaint.get("reason").getAsString());
        assertEquals(1, complaint.getAsJsonArray("reason_pic").size());
    }

    @Test
    public void recordedVideoIsPublishedWithItsCover() throws Exception {
        int me = PublishRun.register("13921000007", "Filmer");
        PublishRun.signIn("13921000007");
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, frame);
        com.selvirix.yangtuoke.shortvideo.PublishActivity publish = Robolectric.buildActivity(
                com.selvirix.yangtuoke.shortvideo.PublishActivity.class,
                new Intent().putExtra("video_path", video.getPath())).setup().get();
        type(publish, R.id.m_et_title_video, "Rainy street");
        type(publish, R.id.m_et_desc_video, "Ten seconds of rain.");
        type(publish, R.id.m_et_tag_video, "rain");
        click(publish, R.id.cover_tv_right);
        AppRun.waitFor("the video note", publish::isFinishing);
        JsonObject note = PublishRun.rows("notes", n -> n.get("user_id").getAsInt() == me).get(0);
        assertEquals(2, note.get("type").getAsInt());
        // the player is handed the source as it is: a full address that serves the video
        String src = note.getAsJsonArray("src").get(0).getAsString();
        assertTrue(src.startsWith(AppRun.server().host() + "/uploads/note/") && src.endsWith("clip.mp4"));
        assertEquals(8, new java.net.URL(src).openConnection().getContentLength());
        assertTrue(note.get("coverimg").getAsString().startsWith("/uploads/note/"));
    }

    // ---- helpers ----

    /** A good of the user on sale, as publishing it stores it. */
    static int goods(int seller, String name) {
        JsonObject g = new JsonObject();
        g.addProperty("user_id", seller);
        g.addProperty("goods_name", name);
        g.addProperty("shop_price", "12.50");
        g.addProperty("market_price", "20.00");
        g.addProperty("original_img", "/uploads/goods/g.jpg");
        g.addProperty("is_on_sale", 1);
        apiserver.Store store = AppRun.server().store;
        synchronized (store) {
            store.insert("goods", g);
            return g.get("goods_id").getAsInt();
        }
    }

    /** An image-text note of the user, as publishing it stores it. */
    static int note(int author, String title, String src, String themes, String goods) {
        JsonObject n = new JsonObject();
        n.addProperty("user_id", author);
        n.addProperty("type", 1);
        n.addProperty("title", title);
        n.addProperty("content", "Some text.");
        n.addProperty("keywords", "tag");
        n.add("src", new com.google.gson.JsonParser().parse(src));
        n.addProperty("coverimg", "/uploads/note/a.jpg");
        n.addProperty("theme_id", themes);
        n.addProperty("goods_id", goods);
        n.addProperty("addtime", (int) (System.currentTimeMillis() / 1000) - 60);
        apiserver.Store store = AppRun.server().store;
        synchronized (store) {
            return store.insert("notes", n).get("note_id").getAsInt();
        }
    }

    /**
     * Taps the add cell of the screen's photo grid, lets the picker open its album and grid, takes a photo
     * with the camera (a camera app answers with a picture written where the picker asked) and confirms.
     */
    static void takePhoto(Activity screen) throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.standin";
        camera.activityInfo.name = "camera.standin.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // FileProvider keeps the folders of the first test run that used it; each test has its own.
        Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        PictureImageActivity pictures = album(screen);
        RecyclerView cells = pictures.findViewById(R.id.recyclerView);
        row(rows(cells, 1), 0).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(pictures).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Field path = PictureImageActivity.class.getDeclaredField("cameraPath");
        path.setAccessible(true);
        Files.copy(new File(picture("shot")).toPath(), new File((String) path.get(pictures)).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(pictures).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        click(pictures, R.id.ll_ok);
        assertTrue(pictures.isFinishing());
    }

    /**
     * Puts the pictures into the media store, taps the add cell of the screen's photo grid and lets the
     * picker open its album and the grid of the recent pictures (the camera cell first).
     */
    static PictureImageActivity album(Activity screen, String... pictures) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PublishRun.inMediaStore(pictures);
        RecyclerView grid = screen.findViewById(R.id.m_recycler_add_photo);
        layout(grid);
        int add = grid.getAdapter().getItemCount() - 1;
        row(grid, add).findViewById(R.id.imageView).performClick();
        PictureAlbumActivity album = AppRun.next(screen, PictureAlbumActivity.class);
        return AppRun.next(album, PictureImageActivity.class);
    }

    /** The intent of the last screen started for a result. */
    private static Intent asked;

    /** The activity of this class that the screen started for a result. */
    private static <T extends Activity> T forResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        asked = started.intent;
        return Robolectric.buildActivity(type, new Intent(started.intent)).setup().get();
    }

    /** Hands the result that the finished screen set back to the screen that asked for it. */
    private static void answer(Activity asker, Activity answered) {
        AppRun.waitFor(answered.getClass().getSimpleName() + " to finish", answered::isFinishing);
        shadowOf(asker).receiveResult(asked, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
    }

    private static void pickFromList(Activity a, String entry) {
        ListView list = a.findViewById(R.id.listView);
        AppRun.waitFor(entry, () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (entry.equals(nameAt(list, i))) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(nameAt(list, i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no " + entry);
    }

    private static String nameAt(ListView list, int i) {
        View v = list.getAdapter().getView(i, null, list);
        TextView t = v instanceof TextView ? (TextView) v : firstText(v);
        return t == null ? null : t.getText().toString();
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null && t.getText().length() > 0) {
                    return t;
                }
            }
        }
        return null;
    }

    private static boolean shows(RecyclerView list, String text) {
        layout(list);
        return withText(list, text) != null;
    }

    /** The view under root that shows exactly this text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
