/*
 * The buyer's orders, one tab per order state, opened from the "me" tab and after a payment. Every
 * page is a BuyerAllOrderFragment; its String argument "code" picks the list it asks for (170 all,
 * 171 waiting for payment, 172 paid and waiting for the seller, 173 waiting for receipt, 175
 * completed, 176 after-sale). Titles and fragments are kept in two parallel lists for the adapter.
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
import com.selvirix.yangtuoke.my.fragment.BuyerAllOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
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
        checkNetwork(getString(R.string.my_order));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.my_order));
        addPage(getString(R.string.order_all), BuyerAllOrderFragment.ALL_ORDER_LIST_CODE);
        addPage(getString(R.string.wait_pay), BuyerAllOrderFragment.WAITPAY_ORDER_LIST_CODE);
        addPage(getString(R.string.order_wait_accept), BuyerAllOrderFragment.WAITED_ORDER_LIST_CODE);
        addPage(getString(R.string.order_wait_receive), BuyerAllOrderFragment.WAITSEND_ORDER_LIST_CODE);
        addPage(getString(R.string.order_finished), BuyerAllOrderFragment.FINISH_ORDER_LIST_CODE);
        addPage(getString(R.string.goods_service), BuyerAllOrderFragment.SERVICE_ORDER_LIST_CODE);
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * BuyerAllOrderFragment parses its "code" argument from a String.
     */
    private void addPage(String title, int code) {
        BuyerAllOrderFragment fragment = new BuyerAllOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", String.valueOf(code));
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
