package com.selvirix.yangtuoke.topic;

import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.topic.response.PostCommentResponse;
import com.selvirix.yangtuoke.topic.response.RedPacketResponse;
import com.selvirix.yangtuoke.topic.response.TopicResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static com.selvirix.yangtuoke.topic.TopicRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules behind the Topic jobs, through the app's own requests. */
@RunWith(RobolectricTestRunner.class)
public class TopicRulesTest {
    /** The app's requests, once the stand-in server is up (the app reads its address once). */
    @After
    public void end() {
        AppRun.end();
    }

    private static NetworkService api() {
        AppRun.server();
        return NetworkService.getInstance();
    }

    private static BaseResponse grab(int user, int packet) {
        return call((f, h) -> api().grabRedPacket(f, h, 45), form(user, "reward_id", String.valueOf(packet)));
    }

    @Test
    public void aRedPacketGoesToFollowersOnceEachInPartsThatAddUpToItsMoney() {
        int kai = register("13800180401", "Kai");
        int packet = paidRedPacket(note(kai, 1, "Kai's prize", "x", "", ""), kai, "0.05", 3);
        int stranger = register("13800180405", "Lou");
        assertEquals("follow the author to grab the red packet", grab(stranger, packet).getMsg());

        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 2; i <= 4; i++) {
            int fan = register("1380018040" + i, "Fan" + i);
            BaseWithContentResponse followed = call((f, h) -> api().follow(f, h, 23), form(fan, "follow_ids", String.valueOf(kai), "type", "1"));
            assertEquals(1, followed.getContent());
            assertEquals(1, grab(fan, packet).getCode());
            assertEquals("you have grabbed this red packet already", grab(fan, packet).getMsg());
            RedPacketResponse.ContentBean got = ((RedPacketResponse) call((f, h) -> api().getRedPacketList(f, h, 46),
                    form(fan, "reward_id", String.valueOf(packet)))).getContent();
            assertEquals(i - 1, got.getUsed_count());
            assertEquals(i - 2, got.getRed_packet_list().size());
            BigDecimal part = new BigDecimal(got.getMy_red_packet().getMoney());
            assertTrue(part.compareTo(new BigDecimal("0.01")) >= 0);
            sum = sum.add(part);
        }
        assertEquals(new BigDecimal("0.05"), sum);
        call((f, h) -> api().follow(f, h, 23), form(stranger, "follow_ids", String.valueOf(kai), "type", "1"));
        assertEquals("this red packet has been grabbed up", grab(stranger, packet).getMsg());
        assertNull(((RedPacketResponse) call((f, h) -> api().getRedPacketList(f, h, 46),
                form(stranger, "reward_id", String.valueOf(packet)))).getContent().getMy_red_packet());
    }

    @Test
    public void aCommentIsDeletedOnlyByItsWriterAndTakesItsRepliesAlong() {
        int max = register("13800180411", "Max");
        int ned = register("13800180412", "Ned");
        int note = note(max, 1, "Max's mug", "x", "", "");
        int top = comment(note, ned, 0, "Top");
        comment(note, max, top, "Reply");
        comment(note, ned, 0, "Other");

        BaseResponse refused = call((f, h) -> api().deleteComment(f, h, 59), form(max, "reply_id", String.valueOf(top)));
        assertEquals("only its writer can delete a comment", refused.getMsg());
        assertEquals(1, ((BaseResponse) call((f, h) -> api().deleteComment(f, h, 59), form(ned, "reply_id", String.valueOf(top)))).getCode());

        PostCommentResponse left = call((f, h) -> api().getPostComment(f, h, 25), form(ned, "note_id", String.valueOf(note), "page", "0", "datanum", "20"));
        assertEquals(1, left.getContent().size());
        assertEquals("Other", left.getContent().get(0).getContent());
        assertEquals(0, left.getContent().get(0).getReply_info().size());
        assertEquals(1, count("comments", c -> num(c, "note_id") == note));
    }

    @Test
    public void theFollowedFeedAndEveryActionNeedASignedInUser() {
        int ola = register("13800180421", "Ola");
        int note = note(ola, 1, "Ola's pen", "x", "", "");
        TopicResponse feed = call((f, h) -> api().getAttentionList(f, h, 19), form(0, "action", "follow", "page", "0", "datanum", "20"));
        assertEquals(0, feed.getCode());
        assertEquals("please sign in", feed.getMsg());
        BaseWithContentResponse like = call((f, h) -> api().like(f, h, 20), form(0, "zaned_id", String.valueOf(note), "type", "1"));
        assertEquals("please sign in", like.getMsg());
        BaseResponse comment = call((f, h) -> api().addComment(f, h, 24), form(ola, "note_id", String.valueOf(note), "type", "1",
                "parent_id", "0", "content", "  "));
        assertEquals("write something first", comment.getMsg());
        assertEquals(0, count("zans", z -> num(z, "target") == note) + count("comments", c -> num(c, "note_id") == note));
    }
}
