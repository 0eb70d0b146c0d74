/*
 * Lists the balance log carried in the "log" extra, a BalanceResponse handed over by the balance
 * screen, through MyBalanceDetailedApapter.
 */
package com.selvirix.yangtuoke.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.my.adapter.MyBalanceDetailedApapter;
import com.selvirix.yangtuoke.my.response.BalanceResponse;

/**
 * 余额明细
 */

public class BalanceDetailedActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.listView)
    ListView listView;

    @Override
    protected int setLayout() {
        return R.layout.activity_balance_detailed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView is called directly here because the data comes from the intent and no request
        // is made.
        initView();
    }

    @Override
    protected void initView() {
        mTvTitle.setText("余额明细");
        // Null when the extra is missing, for example when it was opened before the balance had
        // loaded. It is passed to the adapter as is.
        BalanceResponse balanceResponse = (BalanceResponse) getIntent().getSerializableExtra("log");
        MyBalanceDetailedApapter apapter = new MyBalanceDetailedApapter(this,balanceResponse);
        listView.setAdapter(apapter);
    }

    @OnClick({R.id.m_iv_left})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
        }
    }
}
