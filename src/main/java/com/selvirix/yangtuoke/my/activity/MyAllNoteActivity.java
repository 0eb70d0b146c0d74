/*
 * Shows the user's notes on two pages, image-and-text and video, in a pager whose swiping is
 * turned off, so the two radio buttons are the only way to switch pages. Clicking a button sets
 * the pager to index 0 or 1. These indexes must match the order in which initView adds the
 * fragments, and both the back icon and the buttons go through OnClick.
 */
package com.selvirix.yangtuoke.my.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.view.NoScrollViewPager;
import com.selvirix.yangtuoke.my.fragment.MyAllVideoFragment;
import com.selvirix.yangtuoke.my.fragment.MyImageTextFragment;

import java.util.ArrayList;

/**
 * 我的所有笔记
 */
public class MyAllNoteActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.m_rb_image_text)
    RadioButton mRbImageText;
    @BindView(R.id.m_rb_video)
    RadioButton mRbVideo;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    /**
     * Pages in display order; the adapter hands out the instances stored here.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_all_note;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.my_note));
        fragments.add(new MyImageTextFragment());
        fragments.add(new MyAllVideoFragment());
        // Swiping is turned off so the page cannot change unless a radio button is pressed, which
        // keeps the checked button and the visible page in step.
        viewPager.setNoScroll(true);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // The position from the pager is used directly as the list index, so the list must
                // hold exactly getCount pages.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
    }

    @OnClick({R.id.m_iv_left, R.id.m_rb_image_text, R.id.m_rb_video})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_rb_image_text:
                // Index 0 is MyImageTextFragment and index 1 is MyAllVideoFragment, following the
                // add order above.
                viewPager.setCurrentItem(0);
                break;
            case R.id.m_rb_video:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
