package com.selvirix.yangtuoke.common.picture.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.picture.fragment.ShowAllBigImageFragment;
import com.selvirix.yangtuoke.common.picture.view.BigImageViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Full-screen viewer of a post's pictures: swipes through the server paths given as "intent_info"
 * (a list of strings) and shows "current/total".
 */
public class PictureBigAttachedActivity extends BaseActivity {

    @BindView(R.id.big_image_viewPager)
    BigImageViewPager mViewPager;
    @BindView(R.id.tv_indicator)
    TextView mIndicator;

    private List<String> paths = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_picture_big_attached;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        List<String> list = (List<String>) intent.getSerializableExtra("intent_info");
        if (list != null) {
            paths = list;
        }
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ShowAllBigImageFragment.getInstance(paths.get(position));
            }

            @Override
            public int getCount() {
                return paths.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.setText(getString(R.string.picture_indicator, position + 1, paths.size()));
            }
        });
        mIndicator.setText(getString(R.string.picture_indicator, paths.isEmpty() ? 0 : 1, paths.size()));
    }
}
