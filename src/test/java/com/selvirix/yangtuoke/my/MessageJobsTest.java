package com.selvirix.yangtuoke.my;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.my.activity.CollectionActivity;
import com.selvirix.yangtuoke.my.activity.GoodsManageActivity;
import com.selvirix.yangtuoke.my.activity.MessageCenterActivity;
import com.selvirix.yangtuoke.my.activity.MyAllNoteActivity;
import com.selvirix.yangtuoke.my.activity.MyGoodsActivity;
import com.selvirix.yangtuoke.my.activity.MyPrivatedMessageActivity;
import com.selvirix.yangtuoke.my.activity.OrderHelperActivity;
import com.selvirix.yangtuoke.my.activity.PrivateMessageDetailActivity;
import com.selvirix.yangtuoke.my.activity.SettingActivity;
import com.selvirix.yangtuoke.my.activity.SystemMessageActivity;
import com.selvirix.yangtuoke.my.activity.YangTuoNotifyActivity;
import com.selvirix.yangtuoke.my.fragment.CollectionGoodsFragment;
import com.selvirix.yangtuoke.my.fragment.CollectionNoteFragment;
import com.selvirix.yangtuoke.my.fragment.MyAllVideoFragment;
import com.selvirix.yangtuoke.my.fragment.MyImageTextFragment;
import com.selvirix.yangtuoke.my.service.UpdateService;
import com.selvirix.yangtuoke.publish.activity.PublishGoodsActivity;
import com.selvirix.yangtuoke.publish.activity.PublishImageTextActivity;
import com.selvirix.yangtuoke.topic.activity.ImageDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import apiserver.Store;

import static com.selvirix.yangtuoke.AppRun.next;
import static com.selvirix.yangtuoke.my.MessageRun.as;
import static com.selvirix.yangtuoke.my.MessageRun.listRow;
import static com.selvirix.yangtuoke.my.MessageRun.listRows;
import static com.selvirix.yangtuoke.my.MessageRun.row;
import static com.selvirix.yangtuoke.my.MessageRun.rows;
import static com.selvirix.yangtuoke.my.MessageRun.tap;
import static com.selvirix.yangtuoke.my.MessageRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message, my-content, collection and update jobs, each as a user goes through it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @After
    public void end() {
        AppRun.end();
    }

    @Test
    public void messageCenterCountsEachKindAndOpensIt() {
        int author = MessageRun.register("13925000001", "Author");
        int bee = MessageRun.register("13925000002", "Bee");
        int note = MessageRun.note(author, 1, "My red coat");
        as("13925000002", "/theme/comment", "note_id", String.valueOf(note), "content", "Lovely coat", "parent_id", "0");
        as("13925000002", "/theme/zan", "type", "1", "zaned_id", String.valueOf(note));
        as("13925000002", "/theme/follow", "type", "1", "follow_ids", String.valueOf(author));
        MessageRun.order(bee, author, "SN25001");

        MainActivity main = MessageRun.signIn("13925000001");
        MessageRun.meTab(main, R.id.message);
        MessageCenterActivity center = next(main, MessageCenterActivity.class);
        ListView list = listRows(center.findViewById(R.id.m_listView), 3);
        assertEquals("1", text(listRow(list, 0), R.id.m_tv_message_num));
        assertTrue(text(listRow(list, 0), R.id.m_tv_message_content).startsWith("Welcome"));
        assertEquals("3", text(listRow(list, 1), R.id.m_tv_message_num));
        assertEquals("1", text(listRow(list, 2), R.id.m_tv_message_num));
        assertEquals("你有新的订单下单", text(listRow(list, 2), R.id.m_tv_message_content));

        list.performItemClick(listRow(list, 0), 0, 0);
        YangTuoNotifyActivity notices = next(center, YangTuoNotifyActivity.class);
        RecyclerView told = rows(notices.findViewById(R.id.m_recycler_view), 1);
        assertTrue(text(row(told, 0), R.id.content).startsWith("Welcome"));
        AppRun.type(notices, R.id.et_send_message, "Hello");
        AppRun.click(notices, R.id.btn_send);
        rows(told, 3);
        list.performItemClick(listRow(list, 1), 1, 1);
        SystemMessageActivity circle = next(center, SystemMessageActivity.class);
        RecyclerView events = rows(circle.findViewById(R.id.m_recycler_view), 3);
        assertEquals("Bee", text(row(events, 0), R.id.user_name));
        for (int i = 0; i < 3; i++) { // the comment, the like and the follow, each shown with today's time
            assertTrue(text(row(events, i), R.id.m_tv_time).matches(".*\\d\\d:\\d\\d"));
        }
        list.performItemClick(listRow(list, 2), 2, 2);
        OrderHelperActivity orders = next(center, OrderHelperActivity.class);
        assertTrue(text(row(rows(orders.findViewById(R.id.m_recycler_view), 1), 0), R.id.m_tv_order_sn).contains("SN25001"));

        // What was read is no longer counted.
        MessageRun.meTab(main, R.id.message);
        ListView again = listRows(next(main, MessageCenterActivity.class).findViewById(R.id.m_listView), 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, listRow(again, i).findViewById(R.id.m_tv_message_num).getVisibility());
        }
    }

    @Test
    public void circleMessageIsAnsweredFromItsRow() {
        int author = MessageRun.register("13925000061", "Poster");
        MessageRun.register("13925000062", "Asker");
        int note = MessageRun.note(author, 1, "Blue scarf");
        as("13925000062", "/theme/comment", "note_id", String.valueOf(note), "content", "Is it wool?", "parent_id", "0");
        MainActivity main = MessageRun.signIn("13925000061");
        MessageRun.meTab(main, R.id.message);
        MessageCenterActivity center = next(main, MessageCenterActivity.class);
        ListView list = listRows(center.findViewById(R.id.m_listView), 3);
        list.performItemClick(listRow(list, 1), 1, 1);
        SystemMessageActivity circle = next(center, SystemMessageActivity.class);
        View asked = row(rows(circle.findViewById(R.id.m_recycler_view), 1), 0);
        tap(asked, R.id.m_iv_comment);
        assertEquals(View.VISIBLE, circle.findViewById(R.id.m_edit_linear).getVisibility());
        AppRun.click(circle, R.id.send);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        AppRun.type(circle, R.id.m_reply_edid, "Yes, all wool.");
        AppRun.click(circle, R.id.send);
        AppRun.waitFor("the stored reply", () -> MessageRun.count("comments",
                r -> r.get("note_id").getAsInt() == note && "Yes, all wool.".equals(Store.str(r, "content"))) == 1);
        asked.performClick();
        ImageDetailActivity detail = next(circle, ImageDetailActivity.class);
        assertEquals("共2条评论", text(row(rows(detail.findViewById(R.id.m_recycler_view), 3), 2), R.id.m_tv_comment_total));
    }

    @Test
    public void privateLettersAreReadAnsweredAndDeleted() {
        MessageRun.register("13925000011", "Reader");
        int writer = MessageRun.register("13925000012", "Writer");
        int reader = MessageRun.user("13925000011").get("user_id").getAsInt();
        as("13925000012", "/user/add_letter", "from_user_id", String.valueOf(writer), "to_user_id",
                String.valueOf(reader), "content", "Is the coat still there?");

        MainActivity main = MessageRun.signIn("13925000011");
        MessageRun.meTab(main, R.id.message);
        MessageCenterActivity center = next(main, MessageCenterActivity.class);
        ListView list = listRows(center.findViewById(R.id.m_listView), 4);
        assertEquals("Writer", text(listRow(list, 3), R.id.m_tv_message_title));
        assertEquals("1", text(listRow(list, 3), R.id.m_tv_message_num));
        list.performItemClick(listRow(list, 3), 3, 3);
        PrivateMessageDetailActivity talk = next(center, PrivateMessageDetailActivity.class);
        ListView letters = listRows(talk.findViewById(R.id.listView), 1);
        AppRun.type(talk, R.id.et_send_message, "Yes, it is.");
        AppRun.click(talk, R.id.btn_send);
        listRows(letters, 2);
        assertEquals(2, MessageRun.count("letters", l -> l.get("to_user_id").getAsInt() == writer
                || l.get("from_user_id").getAsInt() == writer));

        // The list of conversations (reached through its manifest entry) deletes one for this user only.
        MyPrivatedMessageActivity mine = Robolectric.buildActivity(MyPrivatedMessageActivity.class).setup().get();
        ListView talks = listRows(mine.findViewById(R.id.m_listView), 1);
        View first = listRow(talks, 0);
        assertEquals("Yes, it is.", text(first, R.id.m_tv_message_content));
        MessageRun.withText(first, "删除").performClick();
        listRows(talks, 0);
        assertEquals(0, as("13925000011", "/user/letter_list").getAsJsonArray("content").size());
        assertEquals(1, as("13925000012", "/user/letter_list").getAsJsonArray("content").size());
    }

    @Test
    public void myNotesAreOpenedEditedAndDeleted() {
        int me = MessageRun.register("13925000021", "Noter");
        int picture = MessageRun.note(me, 1, "Picture note");
        MessageRun.note(me, 2, "Video note");
        MainActivity main = MessageRun.signIn("13925000021");
        MessageRun.meTab(main, R.id.my_note);
        MyAllNoteActivity notes = next(main, MyAllNoteActivity.class);

        RecyclerView pictures = rows(AppRun.fragment(notes, MyImageTextFragment.class).getView().findViewById(R.id.m_recycler_view), 1);
        View card = row(pictures, 0);
        assertEquals("Picture note", text(card, R.id.m_tv_title));
        tap(card, R.id.iv_avatar);
        assertEquals(picture, shadowOf(notes).getNextStartedActivity().getIntExtra("intent_info", 0));
        tap(card, R.id.m_ll_edit);
        Intent edit = shadowOf(notes).getNextStartedActivity();
        assertEquals(PublishImageTextActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(picture, edit.getIntExtra("intent_info", 0));
        tap(card, R.id.m_ll_delete);
        rows(pictures, 0);
        assertEquals(null, AppRun.server().store.byId("notes", picture));

        AppRun.click(notes, R.id.m_rb_video);
        RecyclerView videos = rows(AppRun.fragment(notes, MyAllVideoFragment.class).getView().findViewById(R.id.m_recycler_view), 1);
        assertEquals("Video note", text(row(videos, 0), R.id.m_tv_title));
    }

    @Test
    public void myGoodsAreListedEditedAndDeleted() {
        int me = MessageRun.register("13925000031", "Seller");
        int scarf = MessageRun.goods(me, "Wool scarf");
        MainActivity main = MessageRun.signIn("13925000031");
        MessageRun.meTab(main, R.id.goods_manage);
        GoodsManageActivity manage = next(main, GoodsManageActivity.class);
        AppRun.click(manage, R.id.my_goods);
        MyGoodsActivity goods = next(manage, MyGoodsActivity.class);
        RecyclerView list = rows(goods.findViewById(R.id.m_recycler_view), 1);
        View card = row(list, 0);
        assertEquals("Wool scarf", text(card, R.id.m_tv_content));
        tap(card, R.id.m_ll_edit);
        Intent edit = shadowOf(goods).getNextStartedActivity();
        assertEquals(PublishGoodsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(scarf, edit.getIntExtra("intent_info", 0));
        tap(card, R.id.m_ll_delete);
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.tv_ok).performClick();
        AppRun.waitFor("the good deleted", () -> AppRun.server().store.byId("goods", scarf).get("is_on_sale").getAsInt() == 2);
        rows(list, 0);
    }

    @Test
    public void collectionShowsCollectedNotesAndGoodsAndUncollects() {
        int maker = MessageRun.register("13925000041", "Maker");
        MessageRun.register("13925000042", "Keeper");
        int note = MessageRun.note(maker, 1, "Kept note");
        int good = MessageRun.goods(maker, "Kept teapot");
        as("13925000042", "/theme/collect", "type", "2", "collected_id", String.valueOf(note));
        as("13925000042", "/theme/collect", "type", "1", "collected_id", String.valueOf(good));

        MainActivity main = MessageRun.signIn("13925000042");
        MessageRun.meTab(main, R.id.collection);
        CollectionActivity collection = next(main, CollectionActivity.class);
        RecyclerView goods = rows(AppRun.fragment(collection, CollectionGoodsFragment.class).getView().findViewById(R.id.m_recycler_view), 1);
        assertTrue(MessageRun.withText(row(goods, 0), "Kept teapot") != null);
        RecyclerView notes = rows(AppRun.fragment(collection, CollectionNoteFragment.class).getView().findViewById(R.id.m_recycler_view), 1);
        View card = row(notes, 0);
        assertEquals("Kept note", text(card, R.id.m_tv_title));
        assertEquals("Maker", text(card, R.id.m_tv_username));
        tap(card, R.id.iv_note);
        assertEquals(ImageDetailActivity.class.getName(), shadowOf(collection).getNextStartedActivity().getComponent().getClassName());
        tap(card, R.id.m_tv_add_attention);
        AppRun.waitFor("the note uncollected", () -> MessageRun.count("collects", m -> m.get("type").getAsInt() == 2
                && m.get("target").getAsInt() == note) == 0);
    }

    @Test
    public void newVersionIsDownloadedWithProgressAndInstalled() throws Exception {
        MessageRun.register("13925000051", "Updater");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        JsonObject version = AppRun.server().store.rows("versions").get(0);
        System.setProperty("yangtuoke.update.url", AppRun.server().host() + Store.str(version, "download_url"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MainActivity main = MessageRun.signIn("13925000051");
        MessageRun.meTab(main, R.id.m_iv_right);
        SettingActivity settings = next(main, SettingActivity.class);
        AppRun.click(settings, R.id.version_code);
        AppRun.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.m_tv_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.m_tv_ok).performClick();
        Intent start = shadowOf(settings).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());

        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        long size = 256 * 1024;
        long end = System.currentTimeMillis() + 20000;
        while (apk.length() < size && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        // The progress that the download thread reported shows as the main thread runs it, one step after another.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int seen = 0;
        for (int i = 0; i < 1000 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                int progress = n.extras.getInt(Notification.EXTRA_PROGRESS);
                seen = progress > 0 && progress < 100 ? progress : seen;
            }
        }
        assertTrue("no progress was shown", seen > 0);

        AppRun.waitFor("the installer", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction())
                    && "application/vnd.android.package-archive".equals(i.getType());
        });
        assertEquals(size, apk.length());
        assertEquals(0, shadowOf(nm).size());
    }
}
