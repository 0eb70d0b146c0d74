/*
 * Shows an order preview fetched from the server and submits it. getData asks for the preview as
 * buy_now with fixed goods values when the intent extra intent_info is "buy_now", and as cart_buy
 * otherwise. The reply (REQUEST_CONFIRM_ORDER) fills content, the goods list, the total and the default
 * address, whose id goes to address_id. The user may pick a delivery date into ideal_time and
 * another address, which onActivityResult writes over the shown fields and address_id. Submitting
 * builds goods_list from content and sends REQUEST_SUBMIT_ORDER; success opens the payment screen.
 */
package com.selvirix.yangtuoke.shopping.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.DateDialog;
import com.selvirix.yangtuoke.my.activity.AddressActivity;
import com.selvirix.yangtuoke.shopping.adapter.ConfirmOrderAdapter;
import com.selvirix.yangtuoke.shopping.response.CartToSubmitOrderResponse;
import com.selvirix.yangtuoke.shopping.response.ConfirmOrderResponse;
import com.selvirix.yangtuoke.shopping.response.MyAddressListResponse;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 */

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    public static final int INTENT_ADDRESS = 3;

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.m_ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.m_submit_order_recycler)
    RecyclerView mSubmitOrderRecycler;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.m_tv_submit_order)
    TextView mTvSubmitOrder;
    @BindView(R.id.m_tv_price_total)
    TextView mTvPriceTotal;
    @BindView(R.id.m_rl_expect_time)
    RelativeLayout mRlExpectTime;
    @BindView(R.id.m_tv_expect_time)
    TextView mTvExpectTime;
    @BindView(R.id.m_tv_receiving_address)
    TextView mTvReceivingAddress;
    @BindView(R.id.m_tv_consignee)
    TextView mTvConsignee;
    @BindView(R.id.m_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.m_rl_address)
    RelativeLayout mRlAddress;
    /**
     * Address sent on submit: the preview's default, or the one picked last.
     */
    private int address_id;
    private DateDialog dateDialog;
    /**
     * Preview from the last successful REQUEST_CONFIRM_ORDER reply; submit reads its goods list, so
     * it is expected to be set before submit is tapped.
     */
    private ConfirmOrderResponse.ContentBean content;
    /**
     * Raw timestamp from the date dialog; it stays 0 if no date is picked, and is then sent as
     * "0".
     */
    private long ideal_time;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // REQUEST_CONFIRM_ORDER is the preview reply; a code other than 1 shows the server's
                // message.
                case NetworkRequestCode.REQUEST_CONFIRM_ORDER:
                    if (msg.obj != null) {
                        ConfirmOrderResponse response = (ConfirmOrderResponse) msg.obj;
                        if (response.getCode() == 1) {
                            content = response.getContent();
                            ConfirmOrderAdapter orderAdapter = new ConfirmOrderAdapter(ConfirmOrderActivity.this, content);
                            mSubmitOrderRecycler.setAdapter(orderAdapter);
                            mTvPriceTotal.setText("￥" + content.getTotal_price());
                            // The preview's address becomes the delivery address until the picker
                            // replaces it.
                            address_id = content.getAddress().getAddress_id();
                            mTvConsignee.setText("收货人：" + content.getAddress().getConsignee());
                            mTvPhone.setText(content.getAddress().getMobile());
                            // The address text joins province, city, district and street with no
                            // separators.
                            mTvReceivingAddress.setText("收货地址：" + content.getAddress().getProvince_name() + content.getAddress().getCity_name() + content.getAddress().getDistrict_name() + content.getAddress().getAddress());
                        } else {
                            Utils.shortToast(ConfirmOrderActivity.this, response.getMsg());
                        }
                    } else {
                        Utils.shortToast(ConfirmOrderActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                // REQUEST_SUBMIT_ORDER is the submit reply; success opens GoodsOrderPayActivity with the
                // first submitted order's id, and failure shows the server's message.
                case NetworkRequestCode.REQUEST_SUBMIT_ORDER:
                    if (msg.obj != null) {
                        CartToSubmitOrderResponse orderResponse = (CartToSubmitOrderResponse) msg.obj;
                        if (orderResponse.getCode() == 1) {
                            startActivity(new Intent(ConfirmOrderActivity.this, GoodsOrderPayActivity.class)
                                    .putExtra("id", orderResponse.getContent().get(0)));
                        } else {
                            Utils.shortToast(ConfirmOrderActivity.this, orderResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(ConfirmOrderActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.confirm_order));
        // Vertical scrolling of the list itself is turned off.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mSubmitOrderRecycler.setLayoutManager(linearLayoutManager);
        mRlExpectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(mTvExpectTime);
            }
        });
        getData();
    }

    /**
     * 开始时间选择
     */
    public void showDateDialog(final TextView textView) {
        // The callback writes into whichever TextView was passed and stores the raw timestamp. The
        // timestamp is multiplied by 1000 only for formatting, so 86400 becomes 86400000 there
        // while ideal_time keeps 86400.
        DateDialog.Callback startTimeCallback = new DateDialog.Callback() {
            @Override
            public void onDateCallback(long timeStamp) {
                StringBuilder startTimeBuilder = new StringBuilder();
                startTimeBuilder.append(Utils.longToStringData(timeStamp * 1000, "yyyy-MM-dd"));
                textView.setText(startTimeBuilder);
                ideal_time = timeStamp;
            }
        };
        // One dialog is created on first use and then reused; later calls only swap the callback,
        // so the newest TextView receives the choice.
        if (dateDialog == null) {
            dateDialog = new DateDialog(this, startTimeCallback);
        } else {
            dateDialog.setCallback(startTimeCallback);
        }
        dateDialog.show();
    }

    private void getData() {
        // A missing intent_info, as when the cart opens this screen, falls to the cart_buy branch.
        if ("buy_now".equals(getIntent().getStringExtra("intent_info"))) {
            HashMap<String, String> hashMaps = new HashMap<>();
            hashMaps.put("user_id", String.valueOf(Constants.user_id));
            hashMaps.put("goods_id", Constants.testGoods_id);
            // The buy_now request always uses the goods id from Constants, with quantity 1 and
            // item 1.
            hashMaps.put("goods_num", "1");
            hashMaps.put("item_id", "1");
            hashMaps.put("token", Constants.token);
            hashMaps.put("action", "buy_now");
            hashMaps.put("is_pre_sale", "0");
            NetworkService.getInstance().confirmOrder(hashMaps, handler, NetworkRequestCode.REQUEST_CONFIRM_ORDER);
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", String.valueOf(Constants.user_id));
            hashMap.put("token", Constants.token);
            hashMap.put("action", "cart_buy");
            hashMap.put("is_pre_sale", "0");
            NetworkService.getInstance().confirmOrder(hashMap, handler, NetworkRequestCode.REQUEST_CONFIRM_ORDER);
        }
    }

    @OnClick({R.id.m_iv_left, R.id.m_rl_address,R.id.m_tv_submit_order})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_rl_address:
                // The picker is told its caller through intent_info and answers under
                // INTENT_ADDRESS.
                startActivityForResult(new Intent(ConfirmOrderActivity.this, AddressActivity.class).putExtra("intent_info", "ConfirmOrderActivity"), ConfirmOrderActivity.INTENT_ADDRESS);
                break;
            case R.id.m_tv_submit_order:
                if (content == null) {
                    break;
                }
                JSONArray jsonArray = new JSONArray();
                // Builds one entry per previewed goods item with its id, quantity and item id;
                // spec_key, coupon_id and pay_points are sent as empty strings.
                for (int i = 0; i < content.getGoods().size(); i++) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("goods_id", content.getGoods().get(i).getGoods_id());
                        object.put("goods_num", content.getGoods().get(i).getNum());
                        object.put("item_id", content.getGoods().get(i).getItem_id());
                        object.put("spec_key", "");
                        object.put("coupon_id", "");
                        object.put("pay_points", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(object);
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("action", "cart_buy");
                hashMap.put("user_id", String.valueOf(Constants.user_id));
                hashMap.put("address_id", String.valueOf(address_id));
                hashMap.put("act", "submit_order");
                // ideal_time is sent in the raw units the date dialog gave, not multiplied by
                // 1000.
                hashMap.put("ideal_time", String.valueOf(ideal_time));
                hashMap.put("token",Constants.token);
                hashMap.put("goods_list",jsonArray.toString());
                NetworkService.getInstance().cartSubmitOrder(hashMap,handler,NetworkRequestCode.REQUEST_SUBMIT_ORDER);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == INTENT_ADDRESS) {
            // The extra named address_id carries the whole address list, and position (default 0)
            // selects the chosen entry; this local list shadows the content field.
            List<MyAddressListResponse.ContentBean> content = (List<MyAddressListResponse.ContentBean>) data.getSerializableExtra("address_id");
            int position = data.getIntExtra("position", 0);
            mTvConsignee.setText("收货人：" + content.get(position).getConsignee());
            mTvPhone.setText(content.get(position).getMobile());
            mTvReceivingAddress.setText("收货地址：" + content.get(position).getProvince_name() + content.get(position).getCity_name() + content.get(position).getDistrict_name() + content.get(position).getAddress());
            // Updating address_id makes the next submit use this address.
            address_id = content.get(position).getAddress_id();
        }
    }
}
