package com.selvirix.yangtuoke.common.activity;

import android.os.Bundle;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.fragment.MainFragment;

/**
 * 主界面: hosts MainFragment with its four tabs. It is a BaseActivity, so ActivityCollector closes
 * it on sign-out, and an AppCompat activity, whose action bar the video tabs show and hide.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        // After a recreation the fragment manager has restored MainFragment already.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }
    }
}
