/*
 * Shows search results for one term in three tabs, each backed by its own fragment that receives
 * the term as the "key" argument. The term arrives in the "text" extra from the search screen and
 * is also placed in the search box. A new search typed here does not rebuild the pager. Instead it
 * calls refreshData on all three fragments and saves the term to history if it is new.
 * switchFrament offers a hide/add/show swap into a separate container and records the target in
 * lastFragment.
 */
package com.selvirix.yangtuoke.category.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.fragment.GoodsFragment;
import com.selvirix.yangtuoke.category.fragment.NoteFragment;
import com.selvirix.yangtuoke.category.fragment.UserFragment;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.utils.HistorySearchSQLiteUtils;
import com.selvirix.yangtuoke.common.utils.Utils;

import java.util.ArrayList;

public class SearchResultActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.search_edit)
    EditText search_edit;

    /**
     * Kept as fields so refreshData can reach the same fragment instances that the pager shows.
     */
    private NoteFragment noteFragment;
    private GoodsFragment goodsFragment;
    private UserFragment userFragment;
    /**
     * switchFrament sets this to the fragment it has just shown.
     */
    private Fragment lastFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView() {
        search_edit.setOnEditorActionListener(this);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.theme_red));
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        final ArrayList<Fragment> fragments = new ArrayList<>();
        // The same text goes into every fragment's arguments under "key"; a missing extra is
        // passed on as null.
        String text = getIntent().getStringExtra("text");
        search_edit.setText(text);
        noteFragment = new NoteFragment();
        goodsFragment = new GoodsFragment();
        userFragment = new UserFragment();
        Bundle notebundle = new Bundle();
        Bundle goodsbundle = new Bundle();
        Bundle userbundle = new Bundle();
        notebundle.putString("key", text);
        goodsbundle.putString("key", text);
        userbundle.putString("key", text);

        noteFragment.setArguments(notebundle);
        goodsFragment.setArguments(goodsbundle);
        userFragment.setArguments(userbundle);
        fragments.add(noteFragment);
        fragments.add(goodsFragment);
        fragments.add(userFragment);
        // The adapter hands out the prebuilt list, so each tab keeps a single fragment instance.
        // setupWithViewPager then takes the tab titles from getPageTitle.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The pager may hand back a restored instance, so keep the fields on the shown one.
                Object item = super.instantiateItem(container, position);
                switch (position) {
                    case 0:
                        noteFragment = (NoteFragment) item;
                        break;
                    case 1:
                        goodsFragment = (GoodsFragment) item;
                        break;
                    case 2:
                        userFragment = (UserFragment) item;
                        break;
                }
                return item;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Positions 0, 1 and 2 map to the post, goods and user titles, matching the order
                // in which the fragments were added. Any other position gets an empty title.
                String text = "";
                switch (position) {
                    case 0:
                        text = getString(R.string.post);
                        break;
                    case 1:
                        text = getString(R.string.goods);
                        break;
                    case 2:
                        text = getString(R.string.user);
                        break;
                }
                return text;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String text = search_edit.getText().toString().trim();
                // Blank input shows a toast and returns true; for example, "   " trims to "". Any
                // other input refreshes the results in place.
                if (text == null || text.length() == 0) {
                    Utils.shortToast(this, "内容不能为空");
                    return true;
                }
                // The refresh runs before the box is cleared, because refreshData copies the term
                // into the hint.
                refreshData(text);
                if (!HistorySearchSQLiteUtils.isExist(this, text)) {
                    HistorySearchSQLiteUtils.insert(this, text);
                }
                search_edit.setText("");
                InputMethodManager m = (InputMethodManager) search_edit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                m.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
        }
        return false;
    }

    @OnClick({R.id.m_iv_left_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left_search:
                finish();
                break;
        }
    }

    private void refreshData(String text) {
        // The caller clears the box after this, so the hint keeps showing the current term. Every
        // fragment is refreshed with the same term and REQUEST_REFERSH_DATA.
        search_edit.setHint(text);
        noteFragment.refreshData(text, NetworkRequestCode.REQUEST_REFERSH_DATA);
        goodsFragment.refreshData(text, NetworkRequestCode.REQUEST_REFERSH_DATA);
        userFragment.refreshData(text, NetworkRequestCode.REQUEST_REFERSH_DATA);
    }

    /**
     * Does nothing when both arguments are the same fragment. Otherwise it hides from (if not
     * null). It then adds des to R.id.frameLayout on first use, or shows des if it was already
     * added, committing everything in one transaction.
     */
    public void switchFrament(Fragment from, Fragment des) {
        if (from != des) {
            lastFragment = des;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (!des.isAdded()) { //    先判断是否被add过
                if (from != null) {
                    ft.hide(from);
                }
                if (des != null) {
                    ft.add(R.id.frameLayout, des).commit();
                }
            } else {
                if (from != null) {
                    ft.hide(from);
                }
                if (des != null) {
                    ft.show(des).commit();
                }
            }
        }
    }
}
