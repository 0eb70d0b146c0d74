/*
 * The "following" page of AttentionActivity. It holds two inner tabs, the followed users
 * (AttentionUserFragment) and the followed circles (AttentionCircleFragment), and hands both the
 * int argument "intent_info" (the user whose list is shown) it was given itself.
 */
package com.selvirix.yangtuoke.my.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.my.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注（用户 / 圈子）
 */
public class ConcernFragment extends BaseFragment {
    @BindView(R.id.concern_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.concern_view_pager)
    ViewPager viewPager;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_concern, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        AttentionUserFragment userFragment = new AttentionUserFragment();
        userFragment.setArguments(userArguments());
        fragments.add(userFragment);
        titles.add(getString(R.string.concern_user));
        AttentionCircleFragment circleFragment = new AttentionCircleFragment();
        circleFragment.setArguments(userArguments());
        fragments.add(circleFragment);
        titles.add(getString(R.string.concern_circle));
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    private Bundle userArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_info", getArguments().getInt("intent_info"));
        return bundle;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
