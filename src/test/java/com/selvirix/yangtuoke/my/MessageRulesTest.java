package com.selvirix.yangtuoke.my;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.picture.StartActivity;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.my.activity.AttentionActivity;
import com.selvirix.yangtuoke.my.activity.CollectionActivity;
import com.selvirix.yangtuoke.my.activity.FirstChooseCircleActivity;
import com.selvirix.yangtuoke.my.activity.GoodsCommentActivity;
import com.selvirix.yangtuoke.my.activity.MyPrivatedMessageActivity;
import com.selvirix.yangtuoke.my.activity.OrderHelperActivity;
import com.selvirix.yangtuoke.my.activity.ReturnRequestActivity;
import com.selvirix.yangtuoke.my.activity.SuggestionFeedbackActivity;
import com.selvirix.yangtuoke.my.fragment.AttentionCircleFragment;
import com.selvirix.yangtuoke.my.fragment.CollectionGoodsFragment;
import com.selvirix.yangtuoke.my.activity.MessageCenterActivity;
import com.selvirix.yangtuoke.my.activity.MyAllNoteActivity;
import com.selvirix.yangtuoke.my.activity.PrivateMessageDetailActivity;
import com.selvirix.yangtuoke.my.activity.SystemMessageActivity;
import com.selvirix.yangtuoke.my.activity.YangQuanMessageActivity;
import com.selvirix.yangtuoke.my.fragment.MyImageTextFragment;
import com.selvirix.yangtuoke.my.service.UpdateService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import static com.selvirix.yangtuoke.AppRun.next;
import static com.selvirix.yangtuoke.my.MessageRun.as;
import static com.selvirix.yangtuoke.my.MessageRun.listRow;
import static com.selvirix.yangtuoke.my.MessageRun.listRows;
import static com.selvirix.yangtuoke.my.MessageRun.row;
import static com.selvirix.yangtuoke.my.MessageRun.rows;
import static com.selvirix.yangtuoke.my.MessageRun.tap;
import static com.selvirix.yangtuoke.my.MessageRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules, refusals and error paths that the message, my-content and update jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {

    @After
    public void end() {
        AppRun.end();
    }

    @Test
    public void circleMessagesShowWhatOthersDidAndNotWhatWasTakenBack() {
        int author = MessageRun.register("13925100001", "Owner");
        MessageRun.register("13925100002", "Other");
        int note = MessageRun.note(author, 1, "Green boots");
        as("13925100001", "/theme/zan", "type", "1", "zaned_id", String.valueOf(note));
        as("13925100001", "/theme/comment", "note_id", String.valueOf(note), "content", "Mine, thanks", "parent_id", "0");
        int mine = AppRun.server().store.find("comments", c -> "Mine, thanks".equals(c.get("content").getAsString())).get("comment_id").getAsInt();
        as("13925100002", "/theme/zan", "type", "1", "zaned_id", String.valueOf(note));
        as("13925100002", "/theme/zan", "type", "1", "zaned_id", String.valueOf(note));
        as("13925100002", "/theme/comment", "note_id", String.valueOf(note), "content", "Where from?", "parent_id", String.valueOf(mine));

        MainActivity main = MessageRun.signIn("13925100001");
        MessageRun.meTab(main, R.id.message);
        MessageCenterActivity center = next(main, MessageCenterActivity.class);
        ListView list = listRows(center.findViewById(R.id.m_listView), 3);
        assertEquals("1", text(listRow(list, 1), R.id.m_tv_message_num));
        list.performItemClick(listRow(list, 1), 1, 1);
        SystemMessageActivity circle = next(center, SystemMessageActivity.class);
        View reply = row(rows(circle.findViewById(R.id.m_recycler_view), 1), 0);
        assertEquals("Other", text(reply, R.id.user_name));
        assertEquals(circle.getString(R.string.reply_my_coment), text(reply, R.id.m_tv_content));
        assertEquals("Where from?", text(reply, R.id.m_tv_text));
        // The circle message list that only its manifest entry opens shows the same.
        rows(Robolectric.buildActivity(YangQuanMessageActivity.class).setup().get().findViewById(R.id.m_recycler_view), 1);
    }

    @Test
    public void lettersAreRefusedWithoutTextAddresseeOrSignInAndDeletedOnlyByTheirPeople() {
        int one = MessageRun.register("13925100011", "One");
        int two = MessageRun.register("13925100012", "Two");
        MessageRun.register("13925100013", "Three");
        String from = String.valueOf(one);
        assertEquals(0, as("13925100011", "/user/add_letter", "from_user_id", from, "to_user_id", String.valueOf(two), "content", "  ").get("code").getAsInt());
        assertEquals(0, as("13925100011", "/user/add_letter", "from_user_id", from, "to_user_id", from, "content", "Hi me").get("code").getAsInt());
        assertEquals(0, as("13925100011", "/user/add_letter", "from_user_id", from, "to_user_id", "99999", "content", "Hi").get("code").getAsInt());
        assertEquals(0, MessageRun.post("/user/add_letter", "token", "stale", "user_id", from, "from_user_id", from,
                "to_user_id", String.valueOf(two), "content", "Hi").get("code").getAsInt());
        assertEquals(1, as("13925100011", "/user/add_letter", "from_user_id", from, "to_user_id", String.valueOf(two), "content", "Hi Two").get("code").getAsInt());
        String talk = as("13925100012", "/user/letter_list").getAsJsonArray("content").get(0).getAsJsonObject().get("talk_id").getAsString();
        assertEquals(0, as("13925100013", "/user/delete_letter", "talk_id", talk).get("code").getAsInt());
        assertEquals(1, as("13925100012", "/user/letter_list").getAsJsonArray("content").size());

        // The screen sends nothing blank, and a refused letter is not added to the talk.
        MessageRun.signIn("13925100011");
        PrivateMessageDetailActivity self = Robolectric.buildActivity(PrivateMessageDetailActivity.class,
                new Intent().putExtra("intent_info", one).putExtra("nickname", "One")).setup().get();
        ListView letters = listRows(self.findViewById(R.id.listView), 0);
        AppRun.type(self, R.id.et_send_message, "   ");
        AppRun.click(self, R.id.btn_send);
        AppRun.type(self, R.id.et_send_message, "Note to self");
        AppRun.click(self, R.id.btn_send);
        long end = System.currentTimeMillis() + 1000;
        AppRun.waitFor("the refusal", () -> System.currentTimeMillis() > end);
        assertEquals(0, letters.getAdapter().getCount());
        assertEquals(1, MessageRun.count("letters", l -> l.get("from_user_id").getAsInt() == one));
    }

    @Test
    public void noNetworkAndRefusedDeletesShowOnTheScreens() {
        int me = MessageRun.register("13925100021", "Offline");
        int note = MessageRun.note(me, 1, "Soon gone");
        MainActivity main = MessageRun.signIn("13925100021");
        MessageRun.meTab(main, R.id.my_note);
        MyAllNoteActivity notes = next(main, MyAllNoteActivity.class);
        RecyclerView list = rows(AppRun.fragment(notes, MyImageTextFragment.class).getView().findViewById(R.id.m_recycler_view), 1);

        // Deleted meanwhile elsewhere: the refusal shows and the row stays.
        as("13925100021", "/theme/delete_note", "note_id", String.valueOf(note));
        tap(row(list, 0), R.id.m_ll_delete);
        AppRun.waitFor("the refusal", () -> "this note has been deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());

        AppRun.offline(() -> {
            ShadowToast.reset();
            tap(row(list, 0), R.id.m_ll_delete);
            AppRun.waitFor("no network", () -> notes.getString(R.string.plz_check_network).equals(ShadowToast.getTextOfLatestToast()));
            MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
            long end = System.currentTimeMillis() + 1500;
            AppRun.waitFor("the failed request", () -> System.currentTimeMillis() > end);
            assertEquals(null, ((ListView) center.findViewById(R.id.m_listView)).getAdapter());
        });
    }

    @Test
    public void failedDownloadShowsInTheNotificationAndInstallsNothing() {
        AppRun.server();
        Context app = RuntimeEnvironment.getApplication();
        UpdateService.Builder.create(AppRun.server().host() + "/uploads/download/missing.apk").build(app);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppRun.waitFor("the failure", () -> shadowOf(nm).size() == 1 && app.getString(R.string.app_update_failed)
                .equals(String.valueOf(shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE))));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk").exists());
    }

    /** With no network each screen gives up quietly or says so, and none throws; uploads that fail stop their progress bar. */
    @Test
    public void noScreenThrowsWithoutNetwork() throws java.io.IOException {
        MessageRun.register("13925100031", "Quiet");
        MainActivity main = MessageRun.signIn("13925100031");
        java.util.List<LocalMedia> picked = java.util.Collections.singletonList(new LocalMedia(MyRun.picture(), 0, 0));
        AppRun.offline(() -> {
            OrderHelperActivity orders = Robolectric.buildActivity(OrderHelperActivity.class).setup().get();
            YangQuanMessageActivity circle = Robolectric.buildActivity(YangQuanMessageActivity.class).setup().get();
            MyPrivatedMessageActivity letters = Robolectric.buildActivity(MyPrivatedMessageActivity.class).setup().get();
            MessageRun.meTab(main, R.id.collection);
            View goods = AppRun.fragment(next(main, CollectionActivity.class), CollectionGoodsFragment.class).getView();
            MessageRun.meTab(main, R.id.attention);
            View circles = AppRun.fragment(next(main, AttentionActivity.class), AttentionCircleFragment.class).getView();

            SuggestionFeedbackActivity feedback = Robolectric.buildActivity(SuggestionFeedbackActivity.class).setup().get();
            row(feedback.findViewById(R.id.m_recycler_view), 0).findViewById(R.id.imageView).performClick();
            StartActivity.getStartActivity().getResultCallback().onSelectSuccess(picked);
            AppRun.type(feedback, R.id.m_edit_text, "Offline words.");
            AppRun.click(feedback, R.id.m_btn_commit);
            ReturnRequestActivity ask = Robolectric.buildActivity(ReturnRequestActivity.class).setup().get();
            row(ask.findViewById(R.id.m_recyclerview), 0).findViewById(R.id.imageView).performClick();
            StartActivity.getStartActivity().getResultCallback().onSelectSuccess(picked);
            AppRun.click(ask, R.id.m_rl_reason);
            ShadowDialog.getLatestDialog().findViewById(R.id.m_relative2).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            AppRun.type(ask, R.id.m_edit_text, "Broken.");
            AppRun.click(ask, R.id.btn_action);
            GoodsCommentActivity rate = Robolectric.buildActivity(GoodsCommentActivity.class).setup().get();
            row(rate.findViewById(R.id.m_recycler_view), 0).findViewById(R.id.imageView).performClick();
            StartActivity.getStartActivity().getResultCallback().onSelectSuccess(picked);
            AppRun.type(rate, R.id.m_edit_text, "Fine.");
            AppRun.click(rate, R.id.commit);
            FirstChooseCircleActivity firstRun = Robolectric.buildActivity(FirstChooseCircleActivity.class).setup().get();
            AppRun.nothingInFlight();
            AppRun.click(firstRun, R.id.m_btn_ok);

            assertEquals(View.GONE, orders.findViewById(R.id.m_ll_no_message).getVisibility());
            assertEquals(View.VISIBLE, circle.findViewById(R.id.m_ll_no_message).getVisibility());
            assertNull(((ListView) letters.findViewById(R.id.m_listView)).getAdapter());
            assertNull(((RecyclerView) goods.findViewById(R.id.m_recycler_view)).getAdapter());
            assertNull(((RecyclerView) circles.findViewById(R.id.m_recycler_view)).getAdapter());
            assertEquals(View.GONE, feedback.findViewById(R.id.progressBar).getVisibility());
            assertEquals(View.GONE, ask.findViewById(R.id.progressBar).getVisibility());
            assertEquals(View.GONE, firstRun.findViewById(R.id.progressBar).getVisibility());
            assertFalse(feedback.isFinishing() || ask.isFinishing() || rate.isFinishing());
        });
    }
}
