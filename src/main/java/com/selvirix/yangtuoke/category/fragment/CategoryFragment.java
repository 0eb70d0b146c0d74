package com.selvirix.yangtuoke.category.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The category tab of the main screen: two pages of tags, note tags and brand tags, each a
 * ClassifyMarkFragment whose "code" argument picks the kind.
 */
public class CategoryFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static CategoryFragment newInstance() {
        Bundle args = new Bundle();
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        return view;
    }

    @Override
    public void init() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.black));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.theme_red));
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(classifyMark(ClassifyMarkFragment.THEME_NOTE_PATH_CODE));
        fragments.add(classifyMark(ClassifyMarkFragment.THEME_BRAND_PATHCODE));
        final String[] titles = {getString(R.string.note_tag), getString(R.string.brand_tag)};
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * A tag page; ClassifyMarkFragment reads the code as a decimal string.
     */
    private static ClassifyMarkFragment classifyMark(int code) {
        Bundle bundle = new Bundle();
        bundle.putString("code", String.valueOf(code));
        ClassifyMarkFragment fragment = new ClassifyMarkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
