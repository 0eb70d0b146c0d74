/*
 * Privacy settings screen with a title, a back arrow and two switches. onCreate binds the views
 * and then passes the screen title to checkNetwork.
 */
package com.selvirix.yangtuoke.my.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;

public class MyPrivatedInfoSettingActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.select_me_sc)
    SwitchCompat selectMeSc;
    @BindView(R.id.recommend_friends_sc)
    SwitchCompat recommendFriendsSc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        checkNetwork(getString(R.string.privacy));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_privated_info_setting;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.privacy));
    }

    /**
     * The switches are bound to this handler too, but only the back arrow has a case. Taps on the
     * switches reach default and do nothing here.
     */
    @OnClick({R.id.m_iv_left, R.id.select_me_sc, R.id.recommend_friends_sc})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.m_iv_left:
                finish();
                break;
                default:
                    break;
        }
    }
}
