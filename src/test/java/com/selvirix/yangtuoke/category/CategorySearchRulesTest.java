package com.selvirix.yangtuoke.category;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.activity.SearchActivity;
import com.selvirix.yangtuoke.category.activity.SearchResultActivity;
import com.selvirix.yangtuoke.category.fragment.CategoryFragment;
import com.selvirix.yangtuoke.category.fragment.UserFragment;
import com.selvirix.yangtuoke.category.response.ClassifyMarkResponse;
import com.selvirix.yangtuoke.category.response.HotMarkResponse;
import com.selvirix.yangtuoke.category.response.MyNoteResponse;
import com.selvirix.yangtuoke.category.response.SearchUserResponse;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.HistorySearchSQLiteUtils;
import com.selvirix.yangtuoke.my.response.LoginResponse;
import com.selvirix.yangtuoke.my.response.NoteGoodsResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static com.selvirix.yangtuoke.AppRun.waitFor;
import static com.selvirix.yangtuoke.category.CategorySearchJobsTest.chips;
import static com.selvirix.yangtuoke.category.CategorySearchJobsTest.page;
import static com.selvirix.yangtuoke.category.CategorySearchJobsTest.text;
import static com.selvirix.yangtuoke.category.SearchRun.reply;
import static com.selvirix.yangtuoke.category.SearchRun.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules that the Category and search jobs rest on: how tags come and which are hot, what a search finds,
 * and what the screens do with a blank term, a refused search and no network.
 */
@RunWith(RobolectricTestRunner.class)
public class CategorySearchRulesTest {
    private final Gson gson = new Gson();

    @After
    public void end() {
        AppRun.end();
    }

    @Test
    public void tagsComeAllOnTheFirstPageAndTheMostCarriedAreHot() {
        LoginResponse.ContentBean me = SearchRun.register("13919000061", "Tag counter");
        assertEquals(22, tags(me, "1", 0).size());
        assertEquals(Collections.emptyList(), tags(me, "1", 1));
        assertEquals(8, tags(me, "2", 0).size());
        ClassifyMarkResponse unknown = tagReply(me, "3", 0);
        assertEquals(0, unknown.getCode());
        assertNull(unknown.getContent());

        SearchRun.note(me.getUser_id(), "Three books", "Read on a train.", "");
        SearchRun.note(me.getUser_id(), "Shelf", "", "Books");
        SearchRun.goods(me.getUser_id(), "Reading lamp", "20.00", "Books", 1);
        SearchRun.goods(me.getUser_id(), "Old atlas", "9.00", "Books", 2);
        SearchRun.note(me.getUser_id(), "Changing mat", "", "Baby care");
        List<String> hot = hot(me);
        assertTrue(hot.size() <= 10);
        assertTrue("a tag carried three times ranks above one carried once",
                hot.indexOf("Books") >= 0 && hot.indexOf("Books") < hot.indexOf("Baby care"));
    }

    @Test
    public void searchesMatchAnyFieldIgnoringCaseNewestFirstAndOnlyGoodsStillOnSale() {
        LoginResponse.ContentBean author = SearchRun.register("13919000071", "Quokka keeper");
        LoginResponse.ContentBean me = SearchRun.register("13919000072", "Quokka fan");
        int a = SearchRun.note(author.getUser_id(), "Quokka at dawn", "", "");
        int b = SearchRun.note(author.getUser_id(), "A small island", "We met a quokka.", "");
        int c = SearchRun.note(author.getUser_id(), "Smiles", "", "QUOKKA");
        SearchRun.note(author.getUser_id(), "Kangaroo", "", "Travel");
        HashMap<String, String> form = form(me, "quOKka", 0, 2);
        assertEquals(Arrays.asList(c, b), noteIds((MyNoteResponse) reply(h -> NetworkService.getInstance().getSearchNote(form, h, 28))));
        HashMap<String, String> next = form(me, "quokka", 1, 2);
        assertEquals(Collections.singletonList(a), noteIds((MyNoteResponse) reply(h -> NetworkService.getInstance().getSearchNote(next, h, 28))));

        int onSale = SearchRun.goods(author.getUser_id(), "Quokka plush", "12.00", "", 1);
        int inReview = SearchRun.goods(author.getUser_id(), "Quokka mug", "8.00", "", 0);
        SearchRun.goods(author.getUser_id(), "Quokka cap", "6.00", "", 2);
        SearchRun.goods(author.getUser_id(), "Quokka poster", "3.00", "", 3);
        HashMap<String, String> goods = form(me, "quokka", 0, 10);
        List<Integer> found = new ArrayList<>();
        for (NoteGoodsResponse.ContentBean g : ((NoteGoodsResponse) reply(h -> NetworkService.getInstance().getSearchGoods(goods, h, 29))).getContent()) {
            found.add(g.getGoods_id());
        }
        assertEquals(Arrays.asList(inReview, onSale), found);

        HashMap<String, String> follow = new HashMap<>();
        follow.put("follow_ids", String.valueOf(author.getUser_id()));
        follow.put("user_id", String.valueOf(me.getUser_id()));
        follow.put("token", me.getToken());
        follow.put("type", "1");
        reply(h -> NetworkService.getInstance().follow(follow, h, 23));
        HashMap<String, String> users = form(me, "quokka KEEPER", 0, 20);
        List<SearchUserResponse.ContentBean> keepers = ((SearchUserResponse) reply(h -> NetworkService.getInstance().getSearchUser(users, h, 30))).getContent();
        assertEquals(1, keepers.size());
        assertEquals(4, keepers.get(0).getNote_count());
        assertEquals(1, keepers.get(0).getFans_count());
        assertEquals(1, keepers.get(0).getIs_follow());
    }

    @Test
    public void blankTermsAreNotSearchedAndRefusedSearchesSayWhy() {
        MainActivity main = SearchRun.signIn("13919000081", "Blank typist");
        HistorySearchSQLiteUtils.deleteAll(main);
        SearchActivity search = SearchRun.openSearch(main);
        SearchRun.search(search, "   ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertTrue(HistorySearchSQLiteUtils.queryAll(main).isEmpty());

        SearchRun.search(search, "lanterns");
        SearchResultActivity result = AppRun.next(search, SearchResultActivity.class);
        ShadowToast.reset();
        CharSequence hint = ((TextView) result.findViewById(R.id.search_edit)).getHint();
        SearchRun.search(result, "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(hint, ((TextView) result.findViewById(R.id.search_edit)).getHint());

        HashMap<String, String> empty = form(SearchRun.register("13919000082", "Empty term"), " ", 0, 20);
        MyNoteResponse none = (MyNoteResponse) reply(h -> NetworkService.getInstance().getSearchNote(empty, h, 28));
        assertEquals("please enter a search term", none.getMsg());

        // Signing in elsewhere gives the account a new token; the old one is refused.
        HashMap<String, String> login = new HashMap<>();
        login.put("mobile", "13919000081");
        login.put("password", SearchRun.PASSWORD);
        reply(h -> NetworkService.getInstance().login(login, h, 1));
        ShadowToast.reset();
        SearchRun.search(result, "paper lanterns");
        waitFor("the refusals of the posts and goods pages", () -> ShadowToast.shownToastCount() == 2);
        assertEquals("please sign in", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkTagsStaySearchAndFollowSayCheckTheNetwork() throws Exception {
        SearchRun.register("13919000091", "Offline star");
        MainActivity main = SearchRun.signIn("13919000092", "Offline fan");
        HistorySearchSQLiteUtils.deleteAll(main);
        SearchResultActivity result = SearchRun.searchFor(main, "offline star");
        ((ViewPager) result.findViewById(R.id.viewPager)).setCurrentItem(2);
        RecyclerView users = rows(page(result, UserFragment.class).getView(), 1);
        String check = result.getString(R.string.plz_check_network);
        AppRun.click(main, R.id.live);
        View tagPage = CategorySearchJobsTest.child(main, CategoryFragment.class)
                .getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView tags = rows(tagPage, 22);

        Field url = NetworkService.class.getDeclaredField("httpUrl");
        url.setAccessible(true);
        Object online = url.get(null);
        url.set(null, "http://127.0.0.1:" + closedPort() + "/api");
        try {
            CategorySearchJobsTest.pullDown(tagPage.findViewById(R.id.refreshLayout));
            AppRun.nothingInFlight();
            assertEquals(check, ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            users.getChildAt(0).findViewById(R.id.m_tv_add_attention).performClick();
            waitFor("the failed follow", () -> ShadowToast.shownToastCount() == 1);
            assertEquals(check, ShadowToast.getTextOfLatestToast());
            assertEquals(result.getString(R.string.attention), text(users.getChildAt(0), R.id.m_tv_add_attention));

            AppRun.click(main, R.id.topic);
            SearchActivity search = SearchRun.openSearch(main);
            RadioGroup history = (RadioGroup) search.findViewById(R.id.history_search_my_radiogroup);
            waitFor("the history, kept on the device", () -> history.getChildCount() == 1);
            assertEquals(Collections.singletonList("offline star"), chips(history));
            assertEquals(0, ((RadioGroup) search.findViewById(R.id.hot_search_my_radiogroup)).getChildCount());
            ShadowToast.reset();
            SearchRun.search(search, "offline star");
            AppRun.next(search, SearchResultActivity.class);
            waitFor("the failed searches", () -> ShadowToast.shownToastCount() >= 2);
            assertEquals(check, ShadowToast.getTextOfLatestToast());
            assertEquals("the tags stay", 22, tags.getAdapter().getItemCount());
        } finally {
            url.set(null, online);
        }
    }

    private HashMap<String, String> form(LoginResponse.ContentBean user, String term, int page, int size) {
        HashMap<String, String> form = new HashMap<>();
        form.put("user_id", String.valueOf(user.getUser_id()));
        form.put("token", user.getToken());
        form.put("keywords", term);
        form.put("page", String.valueOf(page));
        form.put("datanum", String.valueOf(size));
        return form;
    }

    private ClassifyMarkResponse tagReply(LoginResponse.ContentBean user, String type, int page) {
        HashMap<String, String> form = new HashMap<>();
        form.put("user_id", String.valueOf(user.getUser_id()));
        form.put("token", user.getToken());
        form.put("type", type);
        form.put("page", String.valueOf(page));
        String json = (String) reply(h -> NetworkService.getInstance().sendRequset(form, h, "/theme/note_tag", 170));
        return gson.fromJson(json, ClassifyMarkResponse.class);
    }

    private List<String> tags(LoginResponse.ContentBean user, String type, int page) {
        List<String> names = new ArrayList<>();
        for (ClassifyMarkResponse.ContentBean t : tagReply(user, type, page).getContent()) {
            names.add(t.getName());
        }
        return names;
    }

    private List<String> hot(LoginResponse.ContentBean user) {
        HashMap<String, String> form = new HashMap<>();
        form.put("user_id", String.valueOf(user.getUser_id()));
        form.put("token", user.getToken());
        String json = (String) reply(h -> NetworkService.getInstance().sendRequset(form, h, "/theme/all_hot_tag", 175));
        return gson.fromJson(json, HotMarkResponse.class).getContent();
    }

    private static List<Integer> noteIds(MyNoteResponse reply) {
        List<Integer> ids = new ArrayList<>();
        for (MyNoteResponse.ContentBean n : reply.getContent()) {
            ids.add(n.getNote_id());
        }
        return ids;
    }

    private static int closedPort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
