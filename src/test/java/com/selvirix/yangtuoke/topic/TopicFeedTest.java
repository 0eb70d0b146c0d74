package com.selvirix.yangtuoke.topic;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.activity.SearchActivity;
import com.selvirix.yangtuoke.common.activity.AllWebViewActivity;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.my.activity.MessageCenterActivity;
import com.selvirix.yangtuoke.my.activity.MyInvitationActivity;
import com.selvirix.yangtuoke.shopping.activity.OrderPayActivity;
import com.selvirix.yangtuoke.topic.activity.ReportActivity;
import com.selvirix.yangtuoke.topic.fragment.AttentionFragment;
import com.selvirix.yangtuoke.topic.fragment.HotFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.selvirix.yangtuoke.topic.TopicRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The hot and the followed feed of the Topic tab, and what a card of them does. */
@RunWith(RobolectricTestRunner.class)
public class TopicFeedTest {

    @After
    public void end() {
        AppRun.end();
    }

    @Test
    public void hotFeedShowsTheHottestNoteFirstAndLoadsMoreOnPullUp() {
        int author = register("13800180001", "Ann");
        int fan = register("13800180003", "Cat");
        for (int i = 0; i < 21; i++) {
            note(author, 1, "Plain note " + i, "text", "2,", "");
        }
        int hot = note(author, 1, "Hot note", "<b>everyone</b> likes it", "1,", "");
        for (int i = 0; i < 5; i++) {
            comment(hot, fan, 0, "Nice " + i);
        }
        hottest(hot);
        register("13800180002", "Ben");
        MainActivity main = signIn("13800180002");
        RecyclerView list = rows(hotList(main), 22);
        View first = row(list, 0);
        assertEquals("Hot note", text(first, R.id.m_tv_title));
        assertEquals("everyone likes it", text(first, R.id.m_tv_content));
        assertEquals("5", text(first, R.id.m_tv_comment_num));
        assertEquals("Ann", text(first, R.id.m_tv_username));
        // five comments: three shown and a "see all" row
        assertEquals(4, ((RecyclerView) first.findViewById(R.id.m_recycler_view)).getAdapter().getItemCount());

        int all = count("notes", n -> true);
        row(list, 21);
        pull(AppRun.fragment(main, HotFragment.class).getView().findViewById(R.id.refreshLayout), -400);
        rows(list, Math.min(all, 40) + 2);
    }

    @Test
    public void withoutNetworkTheFeedOffersRetryAndLoadsOnPullDown() {
        note(register("13800180011", "Dan"), 1, "Dan's note", "text", "", "");
        MainActivity main = signIn("13800180011", false);
        View tab = AppRun.fragment(main, HotFragment.class).getView();
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.m_ll_no_message).getVisibility());

        pull(tab.findViewById(R.id.refreshLayout), 400);
        hotList(main);
        assertEquals(View.GONE, tab.findViewById(R.id.m_ll_no_message).getVisibility());

        AppRun.offline(() -> {
            ShadowToast.reset();
            tap(tab, R.id.m_tv_refresh);
            waitToast("请检查网络连接");
        });
        assertEquals(View.VISIBLE, tab.findViewById(R.id.m_ll_no_message).getVisibility());
    }

    @Test
    public void followingAnAuthorBringsTheirNotesToTheFollowedFeed() {
        int eve = register("13800180021", "Eve");
        note(eve, 1, "Eve one", "x", "3,", "");
        hottest(note(eve, 2, "Eve two", "y", "3,", ""));
        int gus = register("13800180023", "Gus");
        register("13800180022", "Fay");
        MainActivity main = signIn("13800180022");
        View card = card(hotList(main), "Eve two");
        assertEquals("关注", text(card, R.id.m_tv_add_attention));
        tap(card, R.id.m_tv_add_attention);
        AppRun.waitFor("the follow", () -> "已关注".equals(text(card, R.id.m_tv_add_attention)));

        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        View tab = AppRun.fragment(main, AttentionFragment.class).getView();
        pull(tab.findViewById(R.id.refreshLayout), 400);
        RecyclerView list = rows(tab.findViewById(R.id.m_recycler_view), 4);
        assertEquals("Eve two", text(row(list, 0), R.id.m_tv_title));
        assertEquals("Eve one", text(row(list, 3), R.id.m_tv_title));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.m_tv_add_attention).getVisibility());

        RecyclerView people = (RecyclerView) row(list, 1).findViewById(R.id.m_recycler_view);
        assertEquals("已关注", text(rowWith(people, R.id.m_tv_username, "Eve"), R.id.m_tv_add_attention));
        View gusRow = rowWith(people, R.id.m_tv_username, "Gus");
        assertEquals("关注", text(gusRow, R.id.m_tv_add_attention));
        tap(gusRow, R.id.m_tv_add_attention);
        AppRun.waitFor("Gus followed", () -> count("follows", f -> num(f, "target") == gus
                && num(f, "user_id") == Constants.user_id) == 1);
        AppRun.waitFor("the strip", () -> "已关注".equals(text(rowWith(people, R.id.m_tv_username, "Gus"), R.id.m_tv_add_attention)));

        row(list, 3);
        pull(tab.findViewById(R.id.refreshLayout), -400);
        waitToast("没有更多数据啦~");
    }

    @Test
    public void theTopBarOpensSearchAndMessages() {
        register("13800180091", "Sue");
        MainActivity main = signIn("13800180091");
        tap(main.findViewById(R.id.m_tv_search));
        AppRun.started(main, SearchActivity.class);
        tap(main.findViewById(R.id.m_iv_message));
        AppRun.started(main, MessageCenterActivity.class);
    }

    @Test
    public void likeAndCollectOnACardToggleButOwnNotesCannotBeCollected() {
        int hal = register("13800180031", "Hal");
        int halsNote = note(hal, 1, "Hal's note", "x", "", "");
        int ivy = register("13800180032", "Ivy");
        hottest(halsNote, note(ivy, 1, "Ivy's note", "x", "", ""));
        MainActivity main = signIn("13800180032");
        RecyclerView list = hotList(main);
        View card = card(list, "Hal's note");

        String likes = text(card, R.id.m_tv_like_num);
        tap(card, R.id.m_ll_like);
        AppRun.waitFor("the like", () -> String.valueOf(Integer.parseInt(likes) + 1).equals(text(card, R.id.m_tv_like_num)));
        assertTrue(card.findViewById(R.id.m_iv_like).isSelected());
        assertEquals(1, count("zans", z -> num(z, "target") == halsNote && num(z, "user_id") == ivy));
        tap(card, R.id.m_ll_like);
        AppRun.waitFor("the like taken back", () -> likes.equals(text(card, R.id.m_tv_like_num)));
        assertEquals(0, count("zans", z -> num(z, "target") == halsNote && num(z, "user_id") == ivy));

        tap(card, R.id.m_ll_browse);
        AppRun.waitFor("the collect", () -> "1".equals(text(card, R.id.m_tv_collection_num)));
        assertEquals(1, count("collects", z -> num(z, "target") == halsNote && num(z, "user_id") == ivy));

        tap(card(list, "Ivy's note"), R.id.m_ll_browse);
        waitToast("you cannot collect your own");
    }

    @Test
    public void aCommentTypedInTheMainInputGoesUnderTheCardOnce() {
        int jon = register("13800180041", "Jon");
        int jonsNote = note(jon, 1, "Jon's note", "x", "", "");
        comment(jonsNote, jon, 0, "Say hi");
        hottest(jonsNote);
        register("13800180042", "Kim");
        MainActivity main = signIn("13800180042");
        View card = card(hotList(main), "Jon's note");
        tap(card.findViewById(R.id.m_ll_top_comment), R.id.m_tv_comment);
        View input = main.findViewById(R.id.input_menu);
        assertEquals(View.VISIBLE, input.getVisibility());
        ((EditText) input.findViewById(R.id.et_send_message)).setText("Lovely");
        tap(input, R.id.btn_send);
        waitToast("评论成功");
        assertEquals(View.GONE, input.getVisibility());
        assertEquals(1, count("comments", c -> num(c, "note_id") == jonsNote
                && "Lovely".equals(str(c, "content"))));
        RecyclerView comments = (RecyclerView) card(hotList(main), "Jon's note").findViewById(R.id.m_recycler_view);
        layout(comments);
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("Say hi", text(row(comments, 0), R.id.m_tv_comment));
        assertEquals("Kim:", text(row(comments, 1), R.id.m_tv_username));
        assertEquals("Lovely", text(row(comments, 1), R.id.m_tv_comment));
    }

    @Test
    public void aVideoCardPlaysInPlace() {
        hottest(note(register("13800180051", "Lea"), 2, "Lea's video", "x", "", ""));
        register("13800180052", "Max");
        MainActivity main = signIn("13800180052");
        View card = card(hotList(main), "Lea's video");
        tap(card, R.id.adapter_player_control);
        assertEquals(View.GONE, card.findViewById(R.id.adapter_player_control).getVisibility());
        ViewGroup video = (FrameLayout) card.findViewById(R.id.adapter_super_video);
        assertTrue(video.getChildAt(video.getChildCount() - 1) instanceof AliyunVodPlayerView);
    }

    @Test
    public void theMoreMenuSharesDeletesOwnNotesAfterConfirmingAndReportsOthers() {
        int ned = register("13800180061", "Ned");
        int nedsNote = note(ned, 1, "Ned's note", "x", "", "");
        int ola = register("13800180062", "Ola");
        int olasNote = note(ola, 1, "Ola's note", "x", "", "");
        hottest(nedsNote, olasNote);
        MainActivity main = signIn("13800180062");
        RecyclerView list = hotList(main);

        tap(card(list, "Ned's note"), R.id.m_iv_more);
        Dialog menu = dialog();
        assertEquals("举报", text(menu.getWindow().getDecorView(), R.id.tv_report));
        tap(menu.getWindow().getDecorView(), R.id.tv_share);
        assertFalse(menu.isShowing());
        tap(card(list, "Ned's note"), R.id.m_iv_more);
        tap(dialog().getWindow().getDecorView(), R.id.tv_report);
        Intent report = AppRun.started(main, ReportActivity.class);
        assertEquals(nedsNote, report.getIntExtra("intent_info", 0));
        assertEquals(0, report.getIntExtra("type", -1));

        int before = list.getAdapter().getItemCount();
        tap(card(list, "Ola's note"), R.id.m_iv_more);
        View own = dialog().getWindow().getDecorView();
        assertEquals("删除", text(own, R.id.tv_report));
        tap(own, R.id.tv_report);
        Dialog confirm = dialog();
        tap(confirm.getWindow().getDecorView(), R.id.tv_ok);
        AppRun.waitFor("the note deleted", () -> byId("notes", olasNote) == null);
        AppRun.waitFor("the row removed", () -> list.getAdapter().getItemCount() == before - 1);
        assertFalse(confirm.isShowing());
    }

    @Test
    public void theBannerOpensTheInvitationAndTheTurntable() {
        int pat = register("13800180071", "Pat");
        for (int i = 0; i < 3; i++) {
            note(pat, 1, "Pat's note " + i, "x", "", "");
        }
        MainActivity main = signIn("13800180071");
        View banner = row(hotList(main), 2).findViewById(R.id.rollHeaderView);
        ViewPager pages = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        pages.getChildAt(0).performClick();
        AppRun.started(main, MyInvitationActivity.class);
        pages.getChildAt(1).performClick();
        assertEquals("/Mobile/user/turntable/user_id/" + pat,
                AppRun.started(main, AllWebViewActivity.class).getStringExtra("intent_info"));
    }

    @Test
    public void aRewardNeedsAnAmountAndGoesToPaymentWithOnePacketByDefault() {
        int quin = register("13800180081", "Quin");
        int quinsNote = note(quin, 1, "Quin's note", "x", "", "");
        hottest(quinsNote);
        register("13800180082", "Rob");
        MainActivity main = signIn("13800180082");
        tap(card(hotList(main), "Quin's note"), R.id.m_ll_reword);
        View packet = dialog().getWindow().getDecorView();
        tap(packet, R.id.m_tv_to_reword);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());

        ((EditText) packet.findViewById(R.id.m_et_money)).setText("0.001");
        tap(packet, R.id.m_tv_to_reword);
        waitToast("enter an amount in yuan and fen");

        ((EditText) packet.findViewById(R.id.m_et_money)).setText("10");
        assertEquals(View.GONE, packet.findViewById(R.id.m_red_packet_num).getVisibility());
        ((CompoundButton) packet.findViewById(R.id.m_switch)).setChecked(true);
        assertEquals(View.VISIBLE, packet.findViewById(R.id.m_red_packet_num).getVisibility());
        AppRun.offline(() -> {
            tap(packet, R.id.m_tv_to_reword);
            waitToast("请检查网络连接");
        });
        tap(packet, R.id.m_tv_to_reword);
        Intent pay = AppRun.started(main, OrderPayActivity.class);
        assertEquals("10", pay.getStringExtra("money"));
        assertEquals("1", pay.getStringExtra("num"));
        int reward = Integer.parseInt(pay.getStringExtra("data_id"));
        assertEquals(quinsNote, byId("rewards", reward).get("note_id").getAsInt());
        assertEquals(0, byId("rewards", reward).get("is_pay").getAsInt());
        assertEquals(1, count("rewards", r -> num(r, "note_id") == quinsNote));
    }
}
