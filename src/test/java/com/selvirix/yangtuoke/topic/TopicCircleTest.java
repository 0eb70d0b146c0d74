package com.selvirix.yangtuoke.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.topic.activity.CircleDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.selvirix.yangtuoke.topic.TopicRun.*;
import static org.junit.Assert.assertEquals;

/** The recommended circles of the hot feed and a circle's page: its notes, its goods, following it. */
@RunWith(RobolectricTestRunner.class)
public class TopicCircleTest {

    @After
    public void end() {
        AppRun.end();
    }

    private static int follows(int circle) {
        return count("follows", f -> num(f, "type") == 2 && num(f, "target") == circle
                && num(f, "user_id") == Constants.user_id);
    }

    /** The notes posted in the circle Food (4). */
    private static List<JsonObject> inFood() {
        return rowsOf("notes", n -> n.has("theme_id") && ("," + str(n, "theme_id") + ",").contains(",4,"));
    }

    @Test
    public void aRecommendedCircleOpensWithItsNotesAndGoodsAndIsFollowed() {
        int gil = register("13800180201", "Gil");
        int cake = goods(gil, "Cake tin");
        note(gil, 1, "Gil's cake", "Sweet", "4,", cake + ",");
        note(gil, 2, "Gil's soup", "Hot", "2,4,", "");
        register("13800180202", "Hub");
        MainActivity main = signIn("13800180202");
        RecyclerView circles = (RecyclerView) row(hotList(main), 1).findViewById(R.id.m_recycler_view);
        layout(circles);

        View home = rowWith(circles, R.id.m_tv_username, "Home");
        tap(home, R.id.m_tv_add_attention);
        AppRun.waitFor("Home followed", () -> "已关注".equals(text(rowWith(circles, R.id.m_tv_username, "Home"), R.id.m_tv_add_attention)));
        assertEquals(1, follows(3));

        tap(rowWith(circles, R.id.m_tv_username, "Food"), R.id.iv_avatar);
        CircleDetailActivity food = AppRun.next(main, CircleDetailActivity.class);
        int notes = inFood().size();
        AppRun.waitFor("the circle", () -> "Food".equals(text(food.getWindow().getDecorView(), R.id.m_tv_username)));
        assertEquals("帖子数：" + notes, text(food.getWindow().getDecorView(), R.id.m_tv_note_num));
        assertEquals("Snacks, cooking and places to eat.", text(food.getWindow().getDecorView(), R.id.m_tv_desc));
        rows(food.findViewById(R.id.m_recycler_view), notes);

        tap(food.getWindow().getDecorView(), R.id.m_ll_goods);
        Set<Integer> linked = new HashSet<>();
        for (JsonObject n : inFood()) {
            for (String id : (n.has("goods_id") ? str(n, "goods_id") : "").split("\\D+")) {
                if (!id.isEmpty()) {
                    linked.add(Integer.parseInt(id));
                }
            }
        }
        rows(food.findViewById(R.id.m_recycler_view), linked.size());

        tap(food.getWindow().getDecorView(), R.id.m_tv_add_attention);
        AppRun.waitFor("Food followed", () -> "已关注".equals(text(food.getWindow().getDecorView(), R.id.m_tv_add_attention)));
        assertEquals(1, follows(4));
        tap(food.getWindow().getDecorView(), R.id.m_tv_add_attention);
        AppRun.waitFor("Food no longer followed", () -> "关注".equals(text(food.getWindow().getDecorView(), R.id.m_tv_add_attention)));
        assertEquals(0, follows(4));
    }
}
