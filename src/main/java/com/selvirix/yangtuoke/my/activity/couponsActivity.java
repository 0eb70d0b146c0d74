/*
 * Shows the user's coupons in three tabs, backed by a ViewPager with one fragment for each coupon
 * state. Titles and fragments sit in two parallel lists that go to the same adapter, so entry i of
 * titleList labels fragment i. TabLayout then builds its tabs from that adapter.
 */
package com.selvirix.yangtuoke.my.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.my.adapter.ViewPagerAdapter;
import com.selvirix.yangtuoke.my.fragment.NoUsedCouponsFragment;
import com.selvirix.yangtuoke.my.fragment.UsedCouponsFragment;
import com.selvirix.yangtuoke.my.fragment.UseingCouponsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券界面
 */
public class couponsActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Parallel to titleList: the fragment at index i is the page labelled by titleList at index i.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.coupons));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_coupons;
    }

    @OnClick(R.id.m_iv_left)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.coupons));
        // The titles are added in the same order as the fragments below (useing, used, no_used);
        // adding them in a different order would put the wrong labels on the pages.
        titleList.add(getString(R.string.useing));   //未使用的
        titleList.add(getString(R.string.used)); //已使用的
        titleList.add(getString(R.string.no_used));   //过期的
        fragmentList.add(new UseingCouponsFragment());
        fragmentList.add(new UsedCouponsFragment());
        fragmentList.add(new NoUsedCouponsFragment());
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),fragmentList,titleList));
        // Runs after setAdapter so the tabs are built from the three page titles the adapter
        // supplies.
        tableLayout.setupWithViewPager(viewPager);

    }

}
