/*
 * Shows the wallet menu screen. onCreate binds the views and calls checkNetwork with the screen
 * title, setLayout supplies the layout id to BaseActivity, and initView sets the title text.
 * OnClick closes the screen for the left icon and opens the matching detail activity for each of
 * the other five ids.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title stays null until this bind runs, and initView reads it, so initView relies on the
        // binding having happened first.
        ButterKnife.bind(this);

        checkNetwork(getString(R.string.my_wallet));

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {
        title.setText(getString(R.string.my_wallet));
    }

    /**
     * The annotation attaches this method to exactly these six ids; an id not listed here never
     * reaches the switch.
     */
    @OnClick({R.id.m_iv_left,R.id.usable_wallet,R.id.yangdou,R.id.red_packet,R.id.coupons,R.id.bond})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.usable_wallet:
                startActivity(new Intent(this,BalanceActivity.class));
                break;
            case R.id.yangdou:
                startActivity(new Intent(this,YangDouActivity.class));
                break;
            case R.id.red_packet:
                startActivity(new Intent(this,RedPacketActivity.class));
                break;
            case R.id.coupons:
                startActivity(new Intent(this,couponsActivity.class));
                break;
            case R.id.bond:
                startActivity(new Intent(this,BondActivity.class));
                break;
        }
    }
}
