/*
 * Shows the user's deposit screen and lets them pay the fixed deposit or get it back. The shared
 * flag Constants.is_deposit decides the whole screen: above zero it shows the amount and a refund
 * button, otherwise zero and a pay button. The main button opens one of two flows. One is a
 * confirm dialog that sends a refund request, whose reply comes back through handler. The other is
 * a bottom sheet of three payment routes handed to PayUtils. Each success path writes the flag
 * first and then calls updateActivity, so the screen follows the new state.
 */
package com.selvirix.yangtuoke.my.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.AllWebViewActivity;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.PayUtils;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;

import java.util.HashMap;

/**
 * 保证金Activity
 */

public class BondActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_bg)
    ImageView mIvBg;
    @BindView(R.id.m_tv_bond_money)
    TextView mTvBondMoney;
    @BindView(R.id.m_tv_mark)
    TextView mTvMark;
    @BindView(R.id.m_tv_bond)
    TextView mTvBond;
    @BindView(R.id.m_btn)
    Button mBtn;

    /**
     * The amount comes from the shared constant, so the shown value and all three payments use one
     * number; String.valueOf on a double keeps the decimal, so 100 is shown as "100.0".
     */
    private final double BOND_MONEY = Constants.deposit; // 保证金金额
    /**
     * Request code handed to NetworkService with the refund call; handler picks that reply out by
     * this value in msg.what.
     */
    private final int REFUND_DEPOSIT_PATH_CODE = 240;// 退还保证金

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        checkNetwork(getString(R.string.my_bond));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_bond;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.my_bond));
        // Draws the starting state from the shared flag; the paid branch leaves the button
        // background as the layout gives it, while updateActivity also sets one there.
        if (Constants.is_deposit > 0){
            mIvBg.setImageResource(R.mipmap.bond_bg);
            mTvBondMoney.setText(String.valueOf(BOND_MONEY));
            mBtn.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
            mBtn.setText(getString(R.string.return_bond));
        }else {
            mIvBg.setImageResource(R.mipmap.bond_bzj_n);
            mTvBondMoney.setText(String.valueOf(0));
            mBtn.setText(getString(R.string.recharge_bond));
            mBtn.setTextColor(ContextCompat.getColor(this,R.color.white));
            mBtn.setBackgroundResource(R.drawable.button_radain_solid_red);
        }
    }

    @OnClick({R.id.m_iv_left, R.id.m_btn, R.id.layout_bondrule})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_btn:// 交保证金，退保证金
                btnAction();
                break;
            case R.id.layout_bondrule:
                Intent intent = new Intent(this, AllWebViewActivity.class);
                // A relative path rather than a full address, passed to AllWebViewActivity under
                // the key intent_info.
                String url ="/Mobile/Article/detail/article_id/8";
                intent.putExtra("intent_info",url);
                startActivity(intent);
                break;

        }
    }

    private void btnAction(){
        // Paid: confirm before refunding, and Cancel only closes the dialog. Not paid: offer the
        // three payment routes.
        if (Constants.is_deposit > 0) { // 已交保证金
            new AlertDialog.Builder(BondActivity.this)
                    .setTitle(getString(R.string.return_bond))
                    .setMessage(getString(R.string.return_bond_money))
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // user_id and token come from the shared login state; the reply is
                            // handled in handler under REFUND_DEPOSIT_PATH_CODE, which enables the
                            // button again.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("user_id", String.valueOf(Constants.user_id));
                            params.put("token", Constants.token);

                            mBtn.setEnabled(false);// 暂时禁用按钮防止重复提交
                            NetworkService.getInstance().sendRequset(params, handler, "/User/refund_deposit", REFUND_DEPOSIT_PATH_CODE);

                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), null)
                    .create().show();
        } else {

            // Each row of the sheet starts its payment and then dismisses the sheet, so the
            // outcome reaches the user only through the PayUtils callback.
            final Dialog dialog = CommonDialog.BottomDialog(this, R.layout.dialog_pay_type, true);

            LinearLayout mTvWeixin = (LinearLayout) dialog.findViewById(R.id.m_tv_weixin);
            LinearLayout mTvBalance = (LinearLayout) dialog.findViewById(R.id.m_tv_balance);
            LinearLayout mTvAlipay = (LinearLayout) dialog.findViewById(R.id.m_tv_alipay);
            dialog.show();

            mTvAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alipay();
                    dialog.dismiss();
                }
            });
            mTvBalance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    balancePay();
                    dialog.dismiss();
                }
            });
            mTvWeixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    weixinPay();
                    dialog.dismiss();
                }
            });
        }

    }


    /**
     * Redraws both states from Constants.is_deposit after a payment or refund. It sets the
     * background in both branches because within one visit the button can change from the red pay
     * look to the white refund look.
     */
    private void updateActivity() {
        if (Constants.is_deposit > 0){
            mIvBg.setImageResource(R.mipmap.bond_bg);
            mTvBondMoney.setText(String.valueOf(BOND_MONEY));
            mBtn.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
            mBtn.setText(getString(R.string.return_bond));
            mBtn.setBackgroundResource(R.drawable.stroke_solid_white);
        }else {
            mIvBg.setImageResource(R.mipmap.bond_bzj_n);
            mTvBondMoney.setText(String.valueOf(0));
            mBtn.setText(getString(R.string.recharge_bond));
            mBtn.setTextColor(ContextCompat.getColor(this,R.color.white));
            mBtn.setBackgroundResource(R.drawable.button_radain_solid_red);
        }
    }





    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String returnJson = "";
            switch (msg.what) {

                case REFUND_DEPOSIT_PATH_CODE:// 退还保证金
                    try {
                        returnJson = (String) msg.obj;
                        // A reply code of 1 counts as a refund; any other code leaves the flag
                        // alone and only shows the server's message.
                        BaseResponse baseResponse = MGson().fromJson(returnJson, BaseResponse.class);
                        if (baseResponse.getCode() == 1) {
                            // Clears the paid state that updateActivity checks; the deposit
                            // amount itself stays for a later payment.
                            Constants.is_deposit = 0;
                            Utils.shortToast(BondActivity.this, baseResponse.getMsg());
                            updateActivity();
                        } else {
                            Utils.shortToast(BondActivity.this, baseResponse.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed request hands on text that is no JSON: the network message is
                        // shown and the button is enabled again so the refund can be retried.
                        Utils.shortToast(BondActivity.this, getString(R.string.plz_check_network));
                        mBtn.setEnabled(true);
                        break;
                    }
                    // Reached after both a code of 1 and any other code, so the button comes back
                    // after every reply that parsed.
                    mBtn.setEnabled(true);// 退还保证金后按钮变为可用状态

                    break;
            }
        }
    };



    /*****************************************************支付***********************************************************************/

    private void alipay() {
        // All three payment methods send the same amount, the same constant 4 and the user id.
        // They differ only in the route and in what their callbacks show.
        PayUtils.getPayUtilsInstance().alipay(this, String.valueOf(BOND_MONEY), 4, String.valueOf(Constants.user_id), new PayUtils.AlipayResultCallBack() {
            @Override
            public void paySuccess() {
                // Marks the deposit as paid and redraws the screen.
                Constants.is_deposit = BOND_MONEY;
                Utils.shortToast(BondActivity.this, getString(R.string.pay_success));
                updateActivity();
            }

            @Override
            public void payFail() {
                Utils.shortToast(BondActivity.this, getString(R.string.pay_fail));
            }
        });
    }

    private void balancePay() {
        // A balance payment shows no toast on success, only on failure.
        PayUtils.getPayUtilsInstance().balancePay(this, String.valueOf(BOND_MONEY), 4, String.valueOf(Constants.user_id), new PayUtils.BalanceResultCallBack() {
            @Override
            public void paySuccess() {
                Constants.is_deposit = BOND_MONEY;
                // Redraws the screen right after success.
                updateActivity();
            }
            @Override
            public void payFail() {
                Utils.shortToast(BondActivity.this, getString(R.string.pay_fail));
            }
        });
    }

    private void weixinPay() {
        // WeChat results are only written to the log, so a failed WeChat payment shows the user
        // nothing.
        PayUtils.getPayUtilsInstance().weiXinPay(this, String.valueOf(BOND_MONEY), 4, String.valueOf(Constants.user_id), new PayUtils.WeixinResultCallBack() {
            @Override
            public void paySuccess() {
                // As with Alipay, the state changes and the screen is redrawn, without a toast.
                Constants.is_deposit = BOND_MONEY;
                LogUtil.i("weixinpay", "paySuccess");
                updateActivity();
            }

            @Override
            public void payFail() {
                LogUtil.i("weixinpay", "payFail");
            }
        });
    }
}
