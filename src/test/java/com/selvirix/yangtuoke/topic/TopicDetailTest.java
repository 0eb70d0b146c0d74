package com.selvirix.yangtuoke.topic;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.picture.activity.PictureBigAttachedActivity;
import com.selvirix.yangtuoke.publish.activity.PublishImageTextActivity;
import com.selvirix.yangtuoke.topic.activity.ImageDetailActivity;
import com.selvirix.yangtuoke.topic.activity.TopicCommentActivity;
import com.selvirix.yangtuoke.topic.activity.VideoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.selvirix.yangtuoke.topic.TopicRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A note opened from the hot feed: its detail, its comments and replies, its red packet. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {

    /** Signs in, finds the note's card in the hot feed and opens the note from its title. */
    @After
    public void end() {
        AppRun.end();
    }

    private static <T extends Activity> T open(String mobile, int note, String title, Class<T> screen) {
        hottest(note);
        MainActivity main = signIn(mobile);
        tap(card(hotList(main), title), R.id.m_tv_title);
        return AppRun.next(main, screen);
    }

    /** The list of the detail screen, its three rows shown. */
    private static RecyclerView page(Activity detail) {
        return rows(detail.findViewById(R.id.m_recycler_view), 3);
    }

    /** The comment rows of the detail screen. */
    private static RecyclerView comments(Activity detail) {
        RecyclerView block = (RecyclerView) row(page(detail), 2).findViewById(R.id.m_recycler_view);
        layout(block);
        return (RecyclerView) row(block, 0).findViewById(R.id.m_recycler_view);
    }

    private static View bar(Activity detail, int id) {
        return detail.findViewById(R.id.m_ll_function).findViewById(id);
    }

    private static void send(View input, String text) {
        assertEquals(View.VISIBLE, input.getVisibility());
        ((EditText) input.findViewById(R.id.et_send_message)).setText(text);
        tap(input, R.id.btn_send);
    }

    @Test
    public void anImageNoteShowsItsPicturesTextCommentsAndLinkedGoods() {
        int uma = register("13800180101", "Uma");
        int scarf = goods(uma, "Red scarf");
        int note = note(uma, 1, "Uma's scarf", "Warm and red", "4,", scarf + ",");
        int pot = note(uma, 1, "Uma's pot", "Clay", "", "");
        mark("zans", 1, pot, uma);
        int thanks = comment(note, uma, 0, "Thanks all");
        comment(note, uma, thanks, "Me again");
        register("13800180102", "Vic");
        ImageDetailActivity detail = open("13800180102", note, "Uma's scarf", ImageDetailActivity.class);

        RecyclerView page = page(detail);
        assertEquals("Uma's scarf", text(detail.getWindow().getDecorView(), R.id.m_tv_title));
        View head = row(page, 0);
        assertEquals("Uma", text(head, R.id.m_tv_username));
        assertEquals("1次浏览", text(head, R.id.m_tv_browse));
        assertEquals("关注", text(head, R.id.m_tv_follow));
        assertEquals(View.GONE, head.findViewById(R.id.m_red_packet).getVisibility());
        String body = shadowOf((WebView) row(page, 1).findViewById(R.id.m_WebView)).getLastLoadedUrl();
        assertTrue(body, body.startsWith(AppRun.server().host() + "/uploads/notes/"));
        assertEquals("共1条评论", text(row(page, 2), R.id.m_tv_comment_total));
        View thanksRow = row(comments(detail), 0);
        assertEquals("Thanks all", text(thanksRow, R.id.m_tv_comment));
        assertEquals("1", text(thanksRow, R.id.m_tv_reply_num));
        assertEquals("Uma:", text(thanksRow.findViewById(R.id.m_recycler_view), R.id.m_tv_username));

        RecyclerView like = (RecyclerView) row((RecyclerView) row(page, 2).findViewById(R.id.m_recycler_view), 1)
                .findViewById(R.id.m_falls_recycler_view);
        layout(like);
        tap(row(like, 0), R.id.mIvPostImage);
        assertEquals(pot, AppRun.started(detail, ImageDetailActivity.class).getIntExtra("intent_info", 0));

        assertEquals("1", text(bar(detail, R.id.m_ll_goods), R.id.m_tv_goods_num));
        tap(bar(detail, R.id.m_ll_goods));
        RecyclerView goods = dialog().findViewById(R.id.m_recycler_view);
        assertEquals(1, goods.getAdapter().getItemCount());
        dialog().dismiss();

        tap(row(page, 0), R.id.m_iv_image);
        PictureBigAttachedActivity big = AppRun.next(detail, PictureBigAttachedActivity.class);
        assertEquals("1/2", text(big.getWindow().getDecorView(), R.id.tv_indicator));
        ((ViewPager) big.findViewById(R.id.big_image_viewPager)).setCurrentItem(1);
        assertEquals("2/2", text(big.getWindow().getDecorView(), R.id.tv_indicator));

        AppRun.offline(() -> {
            tap(bar(detail, R.id.m_ll_like));
            waitToast("请检查网络连接");
        });
    }

    @Test
    public void theBarLikesCollectsCommentsAndRepliesAndATopCommentAfterAReplyAnswersNoOne() {
        int wes = register("13800180111", "Wes");
        int note = note(wes, 1, "Wes's hat", "Blue", "", "");
        int wesComment = comment(note, wes, 0, "Ask me");
        int xia = register("13800180112", "Xia");
        ImageDetailActivity detail = open("13800180112", note, "Wes's hat", ImageDetailActivity.class);
        page(detail);

        TextView likes = (TextView) bar(detail, R.id.m_tv_like_num);
        int before = Integer.parseInt(likes.getText().toString());
        tap(bar(detail, R.id.m_ll_like));
        AppRun.waitFor("the like", () -> likes.getText().toString().equals(String.valueOf(before + 1)));
        assertTrue(bar(detail, R.id.m_iv_like).isSelected());
        tap(bar(detail, R.id.m_ll_collection));
        AppRun.waitFor("the collect", () -> "1".equals(text(bar(detail, R.id.m_ll_collection), R.id.m_tv_collection_num)));

        View input = detail.findViewById(R.id.input_menu);
        tap(row(comments(detail), 0), R.id.m_ll_reply);
        assertEquals("回复:Wes", ((EditText) input.findViewById(R.id.et_send_message)).getHint().toString());
        send(input, "Where from?");
        waitToast("comment posted");
        AppRun.waitFor("the reply", () -> count("comments", c -> num(c, "parent_id") == wesComment
                && num(c, "user_id") == xia) == 1);
        assertEquals("1", text(row(comments(detail), 0), R.id.m_tv_reply_num));

        tap(bar(detail, R.id.m_ll_comment));
        send(input, "Nice hat");
        AppRun.waitFor("the comment", () -> "共2条评论".equals(text(row(page(detail), 2), R.id.m_tv_comment_total)));
        assertEquals(1, count("comments", c -> num(c, "note_id") == note && num(c, "parent_id") == 0
                && "Nice hat".equals(str(c, "content"))));
    }

    @Test
    public void aRedPacketIsGrabbedOnceByFollowersOfTheAuthor() {
        int yan = register("13800180121", "Yan");
        int note = note(yan, 1, "Yan's gift", "Grab it", "", "");
        int packet = paidRedPacket(note, yan, "1.00", 2);
        int zed = register("13800180122", "Zed");
        ImageDetailActivity detail = open("13800180122", note, "Yan's gift", ImageDetailActivity.class);
        View head = row(page(detail), 0);
        assertEquals(View.VISIBLE, head.findViewById(R.id.m_red_packet).getVisibility());

        tap(head, R.id.m_red_packet);
        waitToast("请先关注才能抢红包哦~");
        tap(head, R.id.m_tv_follow);
        AppRun.waitFor("the follow", () -> "已关注".equals(text(head, R.id.m_tv_follow)));

        tap(head, R.id.m_red_packet);
        Dialog grabbed = dialog();
        assertEquals("已领取1/2", text(grabbed.getWindow().getDecorView(), R.id.m_tv_surplus));
        assertEquals("总金额：￥1.00", text(grabbed.getWindow().getDecorView(), R.id.m_tv_total_money));
        RecyclerView who = grabbed.findViewById(R.id.m_recycler_view);
        layout(who);
        String money = text(row(who, 0), R.id.m_tv_money);
        assertEquals(money, byId("users", zed).get("user_money").getAsString());
        assertEquals("Zed(自己)", text(row(who, 0), R.id.m_tv_username));
        grabbed.dismiss();

        tap(head, R.id.m_red_packet);
        AppRun.waitFor("the list again", () -> ShadowDialog.getLatestDialog() != grabbed);
        assertEquals("已领取1/2", text(dialog().getWindow().getDecorView(), R.id.m_tv_surplus));
        assertEquals(1, count("grabs", g -> num(g, "reward_id") == packet));
    }

    @Test
    public void ownCommentsAreDeletedAfterConfirmingAndRepliesOpenInADialog() {
        int abe = register("13800180131", "Abe");
        int note = note(abe, 1, "Abe's lamp", "Bright", "", "");
        int top = comment(note, abe, 0, "Top");
        int sub = comment(note, abe, top, "Sub");
        int bea = register("13800180132", "Bea");
        int mine = comment(note, bea, 0, "Mine");
        ImageDetailActivity detail = open("13800180132", note, "Abe's lamp", ImageDetailActivity.class);

        View mineRow = rowWith(comments(detail), R.id.m_tv_comment, "Mine");
        assertEquals(View.GONE, mineRow.findViewById(R.id.m_ll_like).getVisibility());
        tap(mineRow, R.id.m_ll_delete);
        tap(dialog().getWindow().getDecorView(), R.id.tv_ok);
        AppRun.waitFor("the comment deleted", () -> byId("comments", mine) == null);
        AppRun.waitFor("the row gone", () -> comments(detail).getAdapter().getItemCount() == 1);

        View preview = ((RecyclerView) row(comments(detail), 0).findViewById(R.id.m_recycler_view)).getChildAt(0);
        preview.performClick();
        View more = dialog().getWindow().getDecorView();
        RecyclerView thread = more.findViewById(R.id.m_recycler_view);
        layout(thread);
        RecyclerView replies = (RecyclerView) row(thread, 1).findViewById(R.id.m_recycler_view);
        layout(replies);
        View subRow = row(replies, 0);
        assertEquals("Sub", text(subRow, R.id.m_tv_comment));
        tap(subRow, R.id.m_ll_like);
        AppRun.waitFor("the like of the reply", () -> "1".equals(text(subRow, R.id.m_tv_zan_num)));
        assertEquals(1, count("zans", z -> num(z, "type") == 3 && num(z, "target") == sub));
        tap(subRow, R.id.m_ll_reply);
        send(more.findViewById(R.id.input_menu), "Agreed");
        waitToast("comment posted");
        assertEquals(1, count("comments", c -> num(c, "parent_id") == sub && num(c, "user_id") == bea));
    }

    @Test
    public void theAuthorEditsTheNoteFromTheMenuButCannotCollectIt() {
        int gia = register("13800180161", "Gia");
        int note = note(gia, 1, "Gia's vase", "Tall", "", "");
        ImageDetailActivity detail = open("13800180161", note, "Gia's vase", ImageDetailActivity.class);
        page(detail);
        tap(bar(detail, R.id.m_ll_collection));
        waitToast("不能收藏自己的帖子");
        tap(detail.getWindow().getDecorView(), R.id.m_iv_right);
        View menu = dialog().getWindow().getDecorView();
        assertEquals("编辑", text(menu, R.id.tv_report));
        tap(menu, R.id.tv_report);
        assertEquals(note, AppRun.started(detail, PublishImageTextActivity.class).getIntExtra("intent_info", 0));
    }

    @Test
    public void aVideoNotePlaysAtTheTopOfItsDetail() {
        int cal = register("13800180141", "Cal");
        int note = note(cal, 2, "Cal's clip", "Watch", "", "");
        register("13800180142", "Dee");
        VideoDetailActivity detail = open("13800180142", note, "Cal's clip", VideoDetailActivity.class);
        View head = row(page(detail), 0);
        assertEquals("Cal", text(head, R.id.m_tv_username));
        tap(head, R.id.adapter_player_control);
        ViewGroup video = (ViewGroup) head.findViewById(R.id.adapter_super_video);
        AppRun.waitFor("the player", () -> video.getChildCount() > 0
                && video.getChildAt(video.getChildCount() - 1) instanceof AliyunVodPlayerView);
    }

    @Test
    public void allCommentsScreenSendsOnlyWithTextAndReplies() {
        int eli = register("13800180151", "Eli");
        int note = note(eli, 1, "Eli's desk", "Oak", "", "");
        int first = comment(note, eli, 0, "First");
        int flo = register("13800180152", "Flo");
        ImageDetailActivity detail = open("13800180152", note, "Eli's desk", ImageDetailActivity.class);
        tap(row(page(detail), 2), R.id.m_rl_comment);
        TopicCommentActivity all = AppRun.next(detail, TopicCommentActivity.class);
        RecyclerView list = rows(all.findViewById(R.id.m_recycler_view), 1);

        tap(row(list, 0), R.id.m_ll_reply);
        assertEquals(View.VISIBLE, all.findViewById(R.id.m_ll_top_comment).getVisibility());
        EditText box = all.findViewById(R.id.m_et_comment);
        // sent before anything is typed: the server refuses it and the reply box stays open
        tap(all.getWindow().getDecorView(), R.id.m_ll_send);
        waitToast("write something first");
        assertEquals(View.VISIBLE, all.findViewById(R.id.m_ll_top_comment).getVisibility());
        box.setText("x");
        box.setText("");
        assertFalse(all.findViewById(R.id.m_ll_send).isEnabled());
        box.setText("Which oak?");
        assertTrue(all.findViewById(R.id.m_ll_send).isEnabled());
        AppRun.offline(() -> {
            tap(all.getWindow().getDecorView(), R.id.m_ll_send);
            waitToast("请检查网络连接");
        });
        assertEquals("Which oak?", box.getText().toString());
        tap(all.getWindow().getDecorView(), R.id.m_ll_send);
        AppRun.waitFor("the reply", () -> count("comments", c -> num(c, "parent_id") == first
                && num(c, "user_id") == flo) == 1);
        AppRun.waitFor("the box closed", () -> all.findViewById(R.id.m_ll_top_comment).getVisibility() == View.GONE);
        assertEquals("", text(all.getWindow().getDecorView(), R.id.m_et_comment));
        assertEquals("1", text(row(list, 0), R.id.m_tv_reply_num));
    }
}
