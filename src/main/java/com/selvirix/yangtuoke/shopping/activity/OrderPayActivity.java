/*
 * Payment screen shared by two flows, chosen by the "intent_info" extra: "RedPacketDialog" shows a
 * reward summary and sets type to "3", while "recharge" hides the summary and the balance option
 * and sets type to "5". money and data_id also come from extras, and type is parsed to an int when
 * the pay button calls one of the three PayUtils methods. On success it posts refreshEvent(0) on
 * the default EventBus, shows a toast and closes; on failure it only toasts and closes.
 */
package com.selvirix.yangtuoke.shopping.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.utils.PayUtils;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.event.refreshEvent;

import org.greenrobot.eventbus.EventBus;

public class OrderPayActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_red_packet_content)
    TextView mTvRedPacketContent;
    @BindView(R.id.m_tv_goods_total)
    TextView mTvGoodsTotal;
    @BindView(R.id.m_tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.m_tv_check_balance)
    TextView mTvCheckBalance;
    @BindView(R.id.m_rl_check_balance)
    RelativeLayout mRlCheckBalance;
    @BindView(R.id.m_tv_check_ali)
    TextView mTvCheckAli;
    @BindView(R.id.m_rl_check_ali)
    RelativeLayout mRlCheckAli;
    @BindView(R.id.m_tv_check_we)
    TextView mTvCheckWe;
    @BindView(R.id.m_rl_check_we)
    RelativeLayout mRlCheckWe;
    @BindView(R.id.m_btn_pay)
    Button mBtnPay;
    private String money;
    /**
     * Held as text and parsed with Integer.parseInt at payment time; any intent_info other than
     * the two handled values leaves it at "3" with money and data_id still null.
     */
    private String type="3";
    private String data_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initView() {
        String intent_info = intent.getStringExtra("intent_info");
        // Any other value, including a missing extra, matches neither branch, so the layout's own
        // texts stay on screen.
        if ("RedPacketDialog".equals(intent_info)) {
            mTvTitle.setText(getString(R.string.reward));
            String title = intent.getStringExtra("title");
            String username = intent.getStringExtra("username");
            money = intent.getStringExtra("money");
            data_id = intent.getStringExtra("data_id");
            String num = intent.getStringExtra("num");
            // For example, num "5" shows 共5个红包 and money "10" shows ￥10 below.
            mTvGoodsTotal.setText("共"+num+"个红包");
            mTvRedPacketContent.setText("给 "+username+" 的帖子 “"+title+"” 打赏");
            mTvTotalPrice.setText("￥"+money);
            type="3";
        } else if("recharge".equals(intent_info)){
            mTvTitle.setText(getString(R.string.recharge));
            mTvRedPacketContent.setVisibility(View.GONE);
            mTvGoodsTotal.setVisibility(View.GONE);
            data_id = intent.getStringExtra("data_id");
            money = intent.getStringExtra("money");
            type="5";
            mTvTotalPrice.setText("￥"+money);
            // Hiding the balance row removes its click target, so a recharge can only go through
            // the other two options.
            mRlCheckBalance.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.m_iv_left, R.id.m_rl_check_balance, R.id.m_rl_check_ali, R.id.m_rl_check_we, R.id.m_btn_pay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            // Each option toggles itself and clears the others, so at most one is selected, and
            // tapping the selected one again leaves none selected.
            case R.id.m_rl_check_balance:
                mTvCheckBalance.setSelected(!mTvCheckBalance.isSelected());
                mTvCheckAli.setSelected(false);
                mTvCheckWe.setSelected(false);
                break;
            case R.id.m_rl_check_ali:
                mTvCheckAli.setSelected(!mTvCheckAli.isSelected());
                mTvCheckWe.setSelected(false);
                mTvCheckBalance.setSelected(false);
                break;
            case R.id.m_rl_check_we:
                mTvCheckWe.setSelected(!mTvCheckWe.isSelected());
                mTvCheckAli.setSelected(false);
                mTvCheckBalance.setSelected(false);
                break;
            case R.id.m_btn_pay:
                // Options are tested in the order ali, we, balance; with none selected, the last
                // branch asks the user to choose one instead of paying.
                if (mTvCheckAli.isSelected()) {
                    // type only ever holds "3" or "5", so parseInt cannot throw here; data_id is
                    // passed as received and is null if the extra was absent.
                    PayUtils.getPayUtilsInstance().alipay(this, money, Integer.parseInt(type), data_id, new PayUtils.AlipayResultCallBack() {
                        @Override
                        public void paySuccess() {
                            // Subscribers on the default EventBus receive refreshEvent(0) before
                            // this screen closes.
                            EventBus.getDefault().post(new refreshEvent(0));
                            Utils.shortToast(OrderPayActivity.this, "支付成功!");
                            finish();
                        }

                        @Override
                        public void payFail() {
                            Utils.shortToast(OrderPayActivity.this, "支付失败!");
                            finish();
                        }
                    });
                } else if (mTvCheckWe.isSelected()) {
                    PayUtils.getPayUtilsInstance().weiXinPay(this, money, Integer.parseInt(type), data_id, new PayUtils.WeixinResultCallBack() {
                        @Override
                        public void paySuccess() {
                            EventBus.getDefault().post(new refreshEvent(0));
                            Utils.shortToast(OrderPayActivity.this, "支付成功!");
                            finish();
                        }

                        @Override
                        public void payFail() {
                            Utils.shortToast(OrderPayActivity.this, "支付失败!");
                            finish();
                        }
                    });
                } else if (mTvCheckBalance.isSelected()) {
                    PayUtils.getPayUtilsInstance().balancePay(this, money, Integer.parseInt(type), data_id, new PayUtils.BalanceResultCallBack() {
                        @Override
                        public void paySuccess() {
                            EventBus.getDefault().post(new refreshEvent(0));
                            Utils.shortToast(OrderPayActivity.this, "支付成功!");
                            finish();
                        }

                        @Override
                        public void payFail() {
                            Utils.shortToast(OrderPayActivity.this, "支付失败!");
                            finish();
                        }
                    });
                } else{
                    Utils.shortToast(OrderPayActivity.this,"请选择支付方式~");
                }
                break;
        }
    }
}
