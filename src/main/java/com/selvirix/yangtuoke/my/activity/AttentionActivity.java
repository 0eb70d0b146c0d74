/*
 * Shows two tabs, following and fans, each backed by a fragment on a NoScrollViewPager with
 * setNoScroll(true). onCreate binds the views and passes the page title to checkNetwork, and
 * initView builds the pager and the tabs. Both fragments get the same int extra "intent_info" as
 * an argument, or 0 when the intent lacks it. The string extra "isFans" equal to "fans" opens the
 * fans tab first.
 */
package com.selvirix.yangtuoke.my.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.view.NoScrollViewPager;
import com.selvirix.yangtuoke.my.fragment.ConcernFragment;
import com.selvirix.yangtuoke.my.fragment.FansFragment;

import java.util.ArrayList;

/**
 * 关注
 */

public class AttentionActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @Override
    protected int setLayout() {
        return R.layout.activity_concern;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.attention_no_plus));
    }

    @Override
    protected void initView() {
        viewPager.setNoScroll(true);
        // Fixed mode with fill gravity spreads the two tabs evenly across the full width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // Unselected tab text is gray and the selected tab is black.
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.black));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.theme_red));
        final ArrayList<Fragment> fragments = new ArrayList<>();
        // Each fragment gets its own Bundle. Both carry the same "intent_info" value.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("intent_info", getIntent().getIntExtra("intent_info", 0));
        ConcernFragment concernFragment = new ConcernFragment();
        concernFragment.setArguments(bundle1);
        fragments.add(concernFragment);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("intent_info", getIntent().getIntExtra("intent_info", 0));
        FansFragment fansFragment = new FansFragment();
        fansFragment.setArguments(bundle2);
        fragments.add(fansFragment);
        // Null when the extra is absent; calling equals on the literal below keeps a null from
        // throwing.
        String isFans = getIntent().getStringExtra("isFans");
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The fragments are built once in the list above, so every position returns the
                // same instance.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Only positions 0 and 1 exist, so the empty default title is never shown.
                String title = "";
                switch (position) {
                    case 0:
                        title = getString(R.string.attention_no_plus);
                        break;
                    case 1:
                        title = getString(R.string.fans);
                        break;
                }
                return title;
            }
        });
        // 需在设置适配器之后切换，否则无效
        if ("fans".equals(isFans)) {
            // Index 1 is the FansFragment, the second item added to the list.
            viewPager.setCurrentItem(1);
        }
        // Builds the tabs from getPageTitle and syncs the selected tab with the pager's current
        // item, including the fans tab chosen above.
        tabLayout.setupWithViewPager(viewPager);

    }

    @OnClick({R.id.m_iv_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
        }
    }



}
