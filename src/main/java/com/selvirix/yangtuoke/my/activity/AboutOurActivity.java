/*
 * About screen opened from the settings list: shows the app's name and its version under a title
 * bar whose back arrow closes the screen.
 */
package com.selvirix.yangtuoke.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.utils.Utils;

/**
 * 关于我们
 */
public class AboutOurActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_version)
    TextView mTvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_about_our;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.about_our));
        // Same version text as the settings row, e.g. "V1.0".
        mTvVersion.setText("V" + Utils.getVersionName());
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
