package com.selvirix.yangtuoke.category;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.activity.SearchActivity;
import com.selvirix.yangtuoke.category.activity.SearchResultActivity;
import com.selvirix.yangtuoke.category.fragment.CategoryFragment;
import com.selvirix.yangtuoke.category.fragment.GoodsFragment;
import com.selvirix.yangtuoke.category.fragment.NoteFragment;
import com.selvirix.yangtuoke.category.fragment.UserFragment;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.fragment.MainFragment;
import com.selvirix.yangtuoke.common.utils.HistorySearchSQLiteUtils;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.shopping.activity.GoodsDetailsActivity;
import com.selvirix.yangtuoke.topic.activity.ImageDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.Store;

import static com.selvirix.yangtuoke.AppRun.click;
import static com.selvirix.yangtuoke.AppRun.waitFor;
import static com.selvirix.yangtuoke.category.SearchRun.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Category tab and search, each job as a user does it from the main screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CategorySearchJobsTest {

    @After
    public void end() {
        AppRun.end();
    }

    @Test
    public void categoryTabListsNoteAndBrandTagsRefreshesAndOpensOne() {
        MainActivity main = SearchRun.signIn("13919000001", "Tag browser");
        click(main, R.id.live);
        CategoryFragment category = child(main, CategoryFragment.class);
        assertFalse(category.isHidden());
        List<Fragment> pages = category.getChildFragmentManager().getFragments();

        RecyclerView noteTags = rows(pages.get(0).getView(), 22);
        assertEquals(22, noteTags.getAdapter().getItemCount());
        assertEquals("Outfit of the day", text(noteTags.getChildAt(0), R.id.m_tv_name));
        noteTags.scrollToPosition(21);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Books", text(noteTags.findViewHolderForAdapterPosition(21).itemView, R.id.m_tv_name));

        ((ViewPager) category.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        View brandPage = pages.get(1).getView();
        RecyclerView brands = rows(brandPage, 8);
        SmartRefreshLayout refresh = (SmartRefreshLayout) brandPage.findViewById(R.id.refreshLayout);
        pullDown(refresh);
        assertTrue(refresh.isRefreshing());
        waitFor("the refresh to end", () -> !refresh.isRefreshing());
        assertEquals("a refresh replaces the tags", 8, brands.getAdapter().getItemCount());

        brands.findViewHolderForAdapterPosition(0).itemView.performClick();
        SearchResultActivity result = AppRun.next(main, SearchResultActivity.class);
        assertEquals("Northwind", ((TextView) result.findViewById(R.id.search_edit)).getText().toString());
    }

    @Test
    public void searchShowsHotTagsSearchesKeepsHistoryAndClearsIt() {
        int author = SearchRun.register("13919000011", "Pet keeper").getUser_id();
        SearchRun.note(author, "A cat on the sofa", "our cat", "Pets");
        MainActivity main = SearchRun.signIn("13919000012", "Searcher");
        HistorySearchSQLiteUtils.deleteAll(main);

        SearchActivity search = SearchRun.openSearch(main);
        RadioGroup hot = (RadioGroup) search.findViewById(R.id.hot_search_my_radiogroup);
        waitFor("the hot tags", () -> hot.getChildCount() > 0);
        assertTrue("a tag that notes carry is hot", chips(hot).contains("Pets"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_status).getVisibility());

        SearchRun.search(search, "sofa");
        assertEquals("sofa", AppRun.next(search, SearchResultActivity.class).getIntent().getStringExtra("text"));
        assertEquals(Collections.singletonList("sofa"), HistorySearchSQLiteUtils.queryAll(main));
        ((RadioButton) hot.getChildAt(chips(hot).indexOf("Pets"))).performClick();
        assertEquals("Pets", AppRun.next(search, SearchResultActivity.class).getIntent().getStringExtra("text"));

        SearchActivity again = SearchRun.openSearch(main);
        RadioGroup history = (RadioGroup) again.findViewById(R.id.history_search_my_radiogroup);
        waitFor("the history", () -> history.getChildCount() == 1);
        assertEquals(Collections.singletonList("sofa"), chips(history));
        click(again, R.id.history_clean);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the history cleared", () -> history.getChildCount() == 0);
        assertEquals(View.GONE, again.findViewById(R.id.history_clean).getVisibility());
        assertTrue(HistorySearchSQLiteUtils.queryAll(main).isEmpty());
    }

    @Test
    public void postsPageShowsMatchingNotesAndOpensOne() {
        int author = SearchRun.register("13919000021", "Paper folder").getUser_id();
        int crane = SearchRun.note(author, "Folding a crane", "Step by step.", "Origami");
        SearchRun.note(author, "Sourdough at home", "Flour and water.", "Baking");
        MainActivity main = SearchRun.signIn("13919000022", "Reader");

        SearchResultActivity result = SearchRun.searchFor(main, "origami");
        RecyclerView notes = rows(page(result, NoteFragment.class).getView(), 1);
        assertEquals(1, notes.getAdapter().getItemCount());
        View card = notes.getChildAt(0);
        assertEquals("Folding a crane", text(card, R.id.m_tv_content));
        assertEquals("Paper folder", text(card, R.id.m_tv_username));

        card.findViewById(R.id.mIvPostImage).performClick();
        Intent open = shadowOf(result).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(crane, open.getIntExtra("intent_info", 0));
    }

    @Test
    public void goodsPageCollectsAndLetsGoOfAGood() {
        int seller = SearchRun.register("13919000031", "Kite seller").getUser_id();
        int kite = SearchRun.goods(seller, "Paper kite", "35.00", "Toys", 1);
        MainActivity main = SearchRun.signIn("13919000032", "Kite buyer");

        SearchResultActivity result = SearchRun.searchFor(main, "kite");
        ((ViewPager) result.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView goods = rows(page(result, GoodsFragment.class).getView(), 1);
        View card = goods.getChildAt(0);
        assertEquals("Paper kite", text(card, R.id.m_tv_content));
        assertEquals("35.00", text(card, R.id.m_tv_price));

        View collect = card.findViewById(R.id.m_iv_collection);
        collect.performClick();
        waitFor("the good collected", collect::isSelected);
        assertEquals(1, collects(kite));
        collect.performClick();
        waitFor("the good let go", () -> !collect.isSelected());
        assertEquals(0, collects(kite));

        card.findViewById(R.id.m_iv_post_image).performClick();
        Intent open = shadowOf(result).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(kite, open.getIntExtra("intent_info", 0));
    }

    @Test
    public void usersPageFollowsAndUnfollowsAUser() {
        int star = SearchRun.register("13919000041", "Glider pilot").getUser_id();
        SearchRun.note(star, "Above the hills", "Thermals today.", "Travel");
        MainActivity main = SearchRun.signIn("13919000042", "Glider fan");

        SearchResultActivity result = SearchRun.searchFor(main, "glider pilot");
        ((ViewPager) result.findViewById(R.id.viewPager)).setCurrentItem(2);
        RecyclerView users = rows(page(result, UserFragment.class).getView(), 1);
        assertEquals(1, users.getAdapter().getItemCount());
        View card = users.getChildAt(0);
        assertEquals("Glider pilot", text(card, R.id.m_tv_username));
        assertEquals("帖子：1", text(card, R.id.m_tv_note));

        users.getChildAt(0).findViewById(R.id.m_tv_add_attention).performClick();
        waitFor("followed", () -> result.getString(R.string.already_attention)
                .equals(text(users.getChildAt(0), R.id.m_tv_add_attention)));
        users.getChildAt(0).findViewById(R.id.m_tv_add_attention).performClick();
        waitFor("unfollowed", () -> result.getString(R.string.attention)
                .equals(text(users.getChildAt(0), R.id.m_tv_add_attention)));

        users.getChildAt(0).findViewById(R.id.iv_avatar).performClick();
        Intent open = shadowOf(result).getNextStartedActivity();
        assertEquals(PersonalHomePageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(star, open.getIntExtra("intent_info", 0));
    }

    @Test
    public void aNewSearchRefreshesAllThreePages() {
        int maker = SearchRun.register("13919000051", "Teapot maker").getUser_id();
        SearchRun.note(maker, "Glazing a teapot", "Blue glaze.", "Kitchen");
        SearchRun.goods(maker, "Clay teapot", "80.00", "Kitchen", 1);
        SearchRun.note(maker, "Weaving a basket", "Willow.", "Home decor");
        SearchRun.goods(maker, "Willow basket", "45.00", "Home decor", 1);
        SearchRun.register("13919000052", "Basket weaver");
        MainActivity main = SearchRun.signIn("13919000053", "Shopper");

        SearchResultActivity result = SearchRun.searchFor(main, "teapot");
        ((ViewPager) result.findViewById(R.id.viewPager)).setCurrentItem(2);
        View notes = page(result, NoteFragment.class).getView();
        View goods = page(result, GoodsFragment.class).getView();
        View users = page(result, UserFragment.class).getView();
        assertEquals("Glazing a teapot", text(rows(notes, 1).getChildAt(0), R.id.m_tv_content));
        assertEquals("Clay teapot", text(rows(goods, 1).getChildAt(0), R.id.m_tv_content));
        assertEquals("Teapot maker", text(rows(users, 1).getChildAt(0), R.id.m_tv_username));

        SearchRun.search(result, "basket");
        assertEquals("basket", ((TextView) result.findViewById(R.id.search_edit)).getHint().toString());
        waitFor("the new results", () -> "Weaving a basket".equals(first(notes, R.id.m_tv_content))
                && "Willow basket".equals(first(goods, R.id.m_tv_content))
                && "Basket weaver".equals(first(users, R.id.m_tv_username)));
        assertTrue(HistorySearchSQLiteUtils.isExist(result, "basket"));
    }

    /** Drags the layout down past its refresh band and lets go, as a finger does. */
    static void pullDown(View layout) {
        float band = 60 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, 10 + i * band, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10 + 4 * band, 0));
    }

    static <T extends Fragment> T child(MainActivity main, Class<T> type) {
        MainFragment tabs = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A page of the result screen, once the pager has made it. */
    static <T extends Fragment> T page(FragmentActivity screen, Class<T> type) {
        final Object[] found = new Object[1];
        waitFor("the " + type.getSimpleName(), () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    static List<String> chips(RadioGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String first(View page, int id) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.m_recycler_view);
        return list.getChildCount() == 0 ? null : text(list.getChildAt(0), id);
    }

    private static int collects(int goodsId) {
        Store store = AppRun.server().store;
        synchronized (store) {
            return store.select("collects", c -> c.get("type").getAsInt() == 1 && c.get("target").getAsInt() == goodsId).size();
        }
    }
}
