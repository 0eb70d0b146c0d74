/*
 * Shows an order's goods and total, lets the user pick one of three payment options, starts that
 * payment and then opens PaySuccessActivity with the outcome. onCreate binds the views and calls
 * initView, which reads the order id from the launching Intent under "id" and calls getData. The
 * detail reply comes back through handler, whose ORDER_DETAIL__PATH_CODE branch parses the JSON
 * and fills the screen through setValue. setValue also stores order_sn, money and data_id, which
 * the pay click reads, so paying is held back until that reply has arrived.
 * The selected state of the three option TextViews, mirrored in payType, decides which PayUtils
 * call runs.
 */
package com.selvirix.yangtuoke.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.PayUtils;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.response.SellerOrderDetailResponse;
import com.selvirix.yangtuoke.shopping.adapter.GoodsOrderPayAdapter;

import java.util.HashMap;
import java.util.List;

public class GoodsOrderPayActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.order_sn)
    TextView orderSn;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecylerView;
    @BindView(R.id.m_tv_goods_total)
    TextView mTvGoodsTotal;
    @BindView(R.id.m_tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.m_tv_check_wallet)
    TextView mTvCheckWallet;
    @BindView(R.id.switch_use_balance)
    Switch switchUseBalance;
    @BindView(R.id.m_tv_check_we)
    TextView mTvCheckWe;
    @BindView(R.id.m_tv_check_ali)
    TextView mTvCheckAli;
    @BindView(R.id.m_cb_read_check)
    CheckBox mCbReadCheck;
    /**
     * Order id taken from the launching Intent; it is used for the detail request and forwarded to
     * PaySuccessActivity, while the payment calls use data_id from the server instead.
     */
    private int order_id;
    private String order_sn;

    /**
     * 获取订单详情path <br>
     */
    private final int ORDER_DETAIL__PATH_CODE=210;
    /**
     * Order id as reported in the detail response; its string form is the id passed to each
     * PayUtils call, and it stays 0 until setValue runs.
     */
    private int data_id;
    /**
     * 余额支付 path <br>
     */
    private final int PAY_BALANCE_PATH_CODE=121;
    /**
     * NetworkService is given this handler together with a request code, and each case here
     * expects msg.what to be that code and msg.obj the raw JSON string; codes with no case are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ORDER_DETAIL__PATH_CODE:
                    String order_infoJsonStr = (String) msg.obj;
                    SellerOrderDetailResponse response;
                    try {
                        response = MGson().fromJson(order_infoJsonStr, SellerOrderDetailResponse.class);
                    } catch (JsonSyntaxException e) {
                        // A failed request hands on the call's text, which is no JSON.
                        Utils.shortToast(GoodsOrderPayActivity.this, getString(R.string.plz_check_network));
                        break;
                    }
                    if (response.getCode() != 1) {
                        Utils.shortToast(GoodsOrderPayActivity.this, response.getMsg());
                    } else {
                        setValue(response);
                    }
                    break;
                // Builds the result screen from a server reply: "code" comes from the response
                // instead of the fixed 1 or 0 the PayUtils callbacks send, and "pay_type" is
                // whatever option was selected at that moment.
                case PAY_BALANCE_PATH_CODE:
                    String balanceStr = (String) msg.obj;
                    BaseResponse baseResponse = MGson().fromJson(balanceStr, BaseResponse.class);
                    Intent intent=new Intent(GoodsOrderPayActivity.this,PaySuccessActivity.class);
                    intent.putExtra("order_id",order_id);
                    intent.putExtra("order_sn",order_sn);
                    intent.putExtra("pay_type",payType);
                    intent.putExtra("code",baseResponse.getCode());
                    startActivity(intent);
                    // Closing this screen after starting the result keeps the back stack from
                    // returning to a payment page for the same order.
                    finish();
                    break;
            }
        }
    };
    /**
     * Kept in step with the option TextViews by OnClick and sent to PaySuccessActivity as
     * "pay_type"; it starts as "wallet" to match initView preselecting the wallet option.
     */
    private String payType="wallet";
    public static final int SDK_PAY_FLAG = 100;
    /**
     * Copies the order number, price and server order id into fields for the pay step and renders
     * them; each call creates a fresh layout manager and adapter, so a repeated reply replaces the
     * goods list rather than adding to it.
     */
    private void setValue(SellerOrderDetailResponse response){

        SellerOrderDetailResponse.ContentBean.OrderInfoBean order_info = response.getContent().getOrder_info();
        order_sn = order_info.getOrder_sn();
        orderSn.setText(getString(R.string.order_number,order_sn));
        // The price string is shown as it arrives and is also passed unchanged to PayUtils as the
        // amount.
        money = order_info.getGoods_price();
        mTvTotalPrice.setText(money);
        data_id = order_info.getOrder_id();
        List<SellerOrderDetailResponse.ContentBean.OrderInfoBean.GoodsListBean> goods_list = order_info.getGoods_list();
        mRecylerView.setLayoutManager(new LinearLayoutManager(this));
        GoodsOrderPayAdapter adapter=new GoodsOrderPayAdapter(this,goods_list);
        mRecylerView.setAdapter(adapter);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView, which writes to the bound TextViews.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_order_goods_pay;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.order_pay));
        // Preselecting the wallet means one option is always selected, so the pay button always
        // reaches one of the three payment branches.
        mTvCheckWallet.setSelected(true);
        // A missing "id" extra yields 0, and that 0 is then sent as order_id in the detail
        // request.
        order_id=getIntent().getIntExtra("id",0) ;
        LogUtil.i("payorder_id","支付订单ID="+order_id);
        getData();
    }
    private String money;
    @OnClick({R.id.m_iv_left,R.id.m_rl_check_wallet,R.id.m_rl_check_ali,R.id.m_rl_check_we,R.id.m_cb_read_check,R.id.m_tv_pay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            // The three option cases make the choice exclusive: each selects its own TextView,
            // clears the other two and sets payType to match.
            case R.id.m_rl_check_wallet:
                mTvCheckWe.setSelected(false);
                mTvCheckAli.setSelected(false);
                mTvCheckWallet.setSelected(true);
                payType="wallet";
                break;
            case R.id.m_rl_check_ali:
                mTvCheckWe.setSelected(false);
                mTvCheckAli.setSelected(true);
                mTvCheckWallet.setSelected(false);
                payType="aliPay";
                break;
            case R.id.m_rl_check_we:
                mTvCheckWe.setSelected(true);
                mTvCheckAli.setSelected(false);
                mTvCheckWallet.setSelected(false);
                payType="weChat";
                break;
            case R.id.m_cb_read_check:
                // Keeps the view's selected state in step with the CheckBox's checked state.
                mCbReadCheck.setSelected(mCbReadCheck.isChecked());
                break;
            // Branches are tested in the order ali, wallet, we, and with exclusive options exactly
            // one runs. Each PayUtils call gets money, the constant 1 and data_id as text; both
            // callbacks open PaySuccessActivity with "code" 1 on success or 0 on failure, then
            // finish this screen.
            case R.id.m_tv_pay:
                if(money==null){
                    break;
                }
                if(mTvCheckAli.isSelected()){
                    PayUtils.getPayUtilsInstance().alipay(this, money, 1, String.valueOf(data_id), new PayUtils.AlipayResultCallBack() {
                        @Override
                        public void paySuccess() {
                            Intent intent=new Intent(GoodsOrderPayActivity.this,PaySuccessActivity.class);
                            intent.putExtra("order_id",order_id);
                            intent.putExtra("order_sn",order_sn);
                            intent.putExtra("pay_type",payType);
                            intent.putExtra("code",1);
                            startActivity(intent);
                            finish();
                        }
                        @Override
                        public void payFail() {
                            Intent intent=new Intent(GoodsOrderPayActivity.this,PaySuccessActivity.class);
                            intent.putExtra("order_id",order_id);
                            intent.putExtra("order_sn",order_sn);
                            intent.putExtra("pay_type",payType);
                            intent.putExtra("code",0);
                            startActivity(intent);
                            finish();
                        }
                    });
                }else if(mTvCheckWallet.isSelected()){
                    PayUtils.getPayUtilsInstance().balancePay(this, money, 1, String.valueOf(data_id), new PayUtils.BalanceResultCallBack() {
                        @Override
                        public void paySuccess() {
                            Intent intent=new Intent(GoodsOrderPayActivity.this,PaySuccessActivity.class);
                            intent.putExtra("order_id",order_id);
                            intent.putExtra("order_sn",order_sn);
                            intent.putExtra("pay_type",payType);
                            intent.putExtra("code",1);
                            startActivity(intent);
                            finish();
                        }
                        @Override
                        public void payFail() {
                            Intent intent=new Intent(GoodsOrderPayActivity.this,PaySuccessActivity.class);
                            intent.putExtra("order_id",order_id);
                            intent.putExtra("order_sn",order_sn);
                            intent.putExtra("pay_type",payType);
                            intent.putExtra("code",0);
                            startActivity(intent);
                            finish();
                        }
                    });

                }else if(mTvCheckWe.isSelected()){
                    PayUtils.getPayUtilsInstance().weiXinPay(this, money, 1, String.valueOf(data_id), new PayUtils.WeixinResultCallBack() {
                        @Override
                        public void paySuccess() {
                            Intent intent=new Intent(GoodsOrderPayActivity.this,PaySuccessActivity.class);
                            intent.putExtra("order_id",order_id);
                            intent.putExtra("order_sn",order_sn);
                            intent.putExtra("pay_type",payType);
                            intent.putExtra("code",1);
                            startActivity(intent);
                            finish();
                        }
                        @Override
                        public void payFail() {
                            Intent intent=new Intent(GoodsOrderPayActivity.this,PaySuccessActivity.class);
                            intent.putExtra("order_id",order_id);
                            intent.putExtra("order_sn",order_sn);
                            intent.putExtra("pay_type",payType);
                            intent.putExtra("code",0);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
                break;
        }
    }

    /**
     * 获取订单详情<br>
     *
     */
    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.token);
        map.put("user_id", String.valueOf(Constants.user_id));
        map.put("order_id", String.valueOf(order_id));
        NetworkService.getInstance().sendRequset(map,handler,"/Order/order_detail", ORDER_DETAIL__PATH_CODE);
    }

}
