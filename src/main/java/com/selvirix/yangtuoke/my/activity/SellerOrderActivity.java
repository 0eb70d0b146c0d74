/*
 * The seller's orders, opened from goods management, one tab per order state. Every page is a
 * SellerAllOrderFragment; its int argument "code" picks the list (120 all, 121 waiting for
 * payment, 122 waiting for confirmation, 123 waiting for shipment, 124 waiting for receipt, 125
 * completed). Titles and fragments are kept in two parallel lists for the adapter.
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
import com.selvirix.yangtuoke.my.fragment.SellerAllOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理（卖家）
 */
public class SellerOrderActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.order_manage));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.order_manage));
        addPage(getString(R.string.order_all), SellerAllOrderFragment.ALL_ORDER_LIST_CODE);
        addPage(getString(R.string.wait_pay), SellerAllOrderFragment.WAITPAY_ORDER_LIST_CODE);
        addPage(getString(R.string.order_wait_confirm), SellerAllOrderFragment.WAITTRUE_ORDER_LIST_CODE);
        addPage(getString(R.string.order_wait_send), SellerAllOrderFragment.WAITSEND_ORDER_LIST_CODE);
        addPage(getString(R.string.order_wait_receive), SellerAllOrderFragment.WAITRECEIVE_ORDER_LIST_CODE);
        addPage(getString(R.string.order_finished), SellerAllOrderFragment.FINISH_ORDER_LIST_CODE);
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * SellerAllOrderFragment reads its "code" argument as an int.
     */
    private void addPage(String title, int code) {
        SellerAllOrderFragment fragment = new SellerAllOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        fragment.setArguments(bundle);
        titleList.add(title);
        fragmentList.add(fragment);
    }

    @OnClick(R.id.m_iv_left)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
        }
    }
}
