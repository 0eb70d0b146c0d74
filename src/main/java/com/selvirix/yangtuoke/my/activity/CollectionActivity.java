package com.selvirix.yangtuoke.my.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.view.NoScrollViewPager;
import com.selvirix.yangtuoke.my.adapter.ViewPagerAdapter;
import com.selvirix.yangtuoke.my.fragment.CollectionGoodsFragment;
import com.selvirix.yangtuoke.my.fragment.CollectionNoteFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏: the notes and the goods a user collected, in two tabs. The int extra "intent_info" is the
 * user whose collection is shown; both tabs get it as their "intent_info" argument.
 */
public class CollectionActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @Override
    protected int setLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.collection));
    }

    @Override
    protected void initView() {
        viewPager.setNoScroll(true);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.black));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.theme_red));
        int userId = getIntent().getIntExtra("intent_info", 0);
        List<Fragment> fragments = new ArrayList<>();
        Bundle noteBundle = new Bundle();
        noteBundle.putInt("intent_info", userId);
        CollectionNoteFragment collectionNoteFragment = new CollectionNoteFragment();
        collectionNoteFragment.setArguments(noteBundle);
        fragments.add(collectionNoteFragment);
        Bundle goodsBundle = new Bundle();
        goodsBundle.putInt("intent_info", userId);
        CollectionGoodsFragment collectionGoodsFragment = new CollectionGoodsFragment();
        collectionGoodsFragment.setArguments(goodsBundle);
        fragments.add(collectionGoodsFragment);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.collection_note));
        titles.add(getString(R.string.collection_goods));
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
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
