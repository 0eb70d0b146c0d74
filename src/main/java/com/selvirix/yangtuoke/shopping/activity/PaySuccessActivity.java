/*
 * Shows the result of a payment from extras on the launching intent: a code of 1 gives the success
 * title, text, red background and icon, and any other code gives the failure versions. It also
 * shows the order number and a payment method label. Views and strings are injected by
 * ButterKnife.bind in onCreate before initView runs. The back arrow closes the screen, "look
 * order" opens MyOrderActivity, and "back home" opens MainActivity with the saved order id and
 * then closes this screen.
 */
package com.selvirix.yangtuoke.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.my.activity.MyOrderActivity;

/**
 * 支付状态界面
 */
public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.m_iv_right)
    ImageView mIvRight;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_pay_status)
    TextView mTvPayStatus;
    @BindView(R.id.m_tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.m_btn_look_order)
    Button mBtnLookOrder;
    @BindView(R.id.m_btn_back_home)
    Button mBtnBackHome;
    @BindString(R.string.pay_wallet)
    String wallet;
    @BindString(R.string.pay_alipay)
    String aliPay;
    @BindString(R.string.pay_wechat)
    String weChat;
    @BindView(R.id.m_iv_pay)
    ImageView mIvPay;
    @BindView(R.id.m_relative)
    RelativeLayout mRelative;

    /**
     * Read from the intent in initView and kept only so the back-home click can forward it.
     */
    private int order_id;

    @Override
    protected int setLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which writes to the bound views and reads the bound strings;
        // those fields are null until this call.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Defaults to 0 when the launcher put no "order_id" extra.
        order_id = intent.getIntExtra("order_id", 0);
        int code = intent.getIntExtra("code", 0);
        // Only exactly 1 counts as success; a missing extra (default 0) or any other value shows
        // the failure state.
        if (code == 1) {
            mTvTitle.setText(getString(R.string.pay_success));
            mTvPayStatus.setText(getString(R.string.pay_success));
            mRelative.setBackgroundColor(ContextCompat.getColor(this,R.color.theme_red));
            mIvPay.setImageResource(R.mipmap.pay_icon_succeed);
        } else {
            mTvTitle.setText(getString(R.string.pay_fail));
            mTvPayStatus.setText(getString(R.string.pay_fail));
            mRelative.setBackgroundColor(ContextCompat.getColor(this,R.color.gray));
            mIvPay.setImageResource(R.mipmap.pay_icon_failure);
        }
        String order_sn = intent.getStringExtra("order_sn");
        String pay_type = intent.getStringExtra("pay_type");
        // The order_number format string takes order_sn as its argument.
        orderNumber.setText(getString(R.string.order_number, order_sn));
        // Maps the raw key to a label from the bound strings, inserted into the pay_type format
        // string. A value other than these three leaves the text as the layout set it.
        if (pay_type.equals("wallet")) {
            mTvPayType.setText(getString(R.string.pay_type, wallet));
        } else if (pay_type.equals("aliPay")) {
            mTvPayType.setText(getString(R.string.pay_type, aliPay));
        } else if (pay_type.equals("weChat")) {
            mTvPayType.setText(getString(R.string.pay_type, weChat));
        }
    }

    @OnClick({R.id.m_iv_left, R.id.m_btn_look_order, R.id.m_btn_back_home})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_btn_look_order:
                startActivity(new Intent(PaySuccessActivity.this, MyOrderActivity.class));
                break;
            case R.id.m_btn_back_home:
                Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                // Sent as a String rather than an int, so the receiver must read a string extra;
                // for example, order id 42 arrives as "42".
                intent.putExtra("order_id", String.valueOf(order_id));
                startActivity(intent);
                // Closing after the launch means going back from the main screen will not return
                // here.
                finish();
                break;

        }
    }

}
