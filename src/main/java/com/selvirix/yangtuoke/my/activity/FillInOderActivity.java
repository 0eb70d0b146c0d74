/*
 * Order form for one goods item before it is paid. It is started with the extras the order list
 * passes for one order: int "id" (order id), "order_sn", "goods_name", "key_name", "goods_image"
 * and "goods_price". The header shows the signed-in buyer until an address is picked from the
 * address list that the address row opens (it hands it back as for ConfirmOrderActivity), the shop
 * row shows the seller from the order's detail, and the commit button hands the order id to the pay
 * screen.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.response.SellerOrderDetailResponse;
import com.selvirix.yangtuoke.shopping.activity.GoodsOrderPayActivity;
import com.google.gson.JsonSyntaxException;
import com.selvirix.yangtuoke.shopping.response.MyAddressListResponse;

import java.util.HashMap;
import java.util.List;

/**
 * 填写订单
 */
public class FillInOderActivity extends BaseActivity {
    @BindView(R.id.m_iv_left)
    ImageView mIvLeft;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_right)
    TextView mTvRight;
    @BindView(R.id.m_iv_right)
    ImageView mIvRight;
    @BindView(R.id.m_rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.m_ll_Select_address)
    LinearLayout mLlSelectAddress;
    @BindView(R.id.shop_photo)
    ImageView shopPhoto;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.goods_photo)
    ImageView goodsPhoto;
    @BindView(R.id.goods_detail)
    TextView goodsDetail;
    @BindView(R.id.specifications)
    TextView specifications;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.m_tv_preferences)
    TextView mTvPreferences;
    @BindView(R.id.m_tv_coupons)
    ImageView mTvCoupons;
    @BindView(R.id.m_tv_peas)
    ImageView mTvPeas;
    @BindView(R.id.m_et_buyer_message)
    EditText mEtBuyerMessage;
    @BindView(R.id.m_tv_commit_order)
    TextView mTvCommitOrder;
    @BindView(R.id.m_tv_Select_address)
    TextView mTvSelectAddress;

    /** The order detail's reply: its user_info is, for the buyer, the seller. */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            SellerOrderDetailResponse response;
            try {
                response = MGson().fromJson((String) msg.obj, SellerOrderDetailResponse.class);
            } catch (JsonSyntaxException e) {
                // A failed request hands on the call's text: the shop row stays empty.
                return;
            }
            if (response.getCode() == 1 && !isDestroyed()) {
                SellerOrderDetailResponse.ContentBean.OrderInfoBean.UserInfoBean shop = response.getContent().getOrder_info().getUser_info();
                shopName.setText(shop.getNickname());
                Glide.with(FillInOderActivity.this).load(NetworkService.httpUrlImage + shop.getHead_pic())
                        .bitmapTransform(new GlideCircleTransform(FillInOderActivity.this))
                        .error(R.mipmap.default_avatar)
                        .into(shopPhoto);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_fill_in_order;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.fill_in_order));
        mTvRight.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
        userName.setText(Constants.nickname);
        userPhone.setText(Constants.mobile);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.token);
        map.put("user_id", String.valueOf(Constants.user_id));
        map.put("order_id", String.valueOf(getIntent().getIntExtra("id", 0)));
        NetworkService.getInstance().sendRequset(map, handler, "/Order/order_detail", 1);
        orderNumber.setText(getString(R.string.order_number, getIntent().getStringExtra("order_sn")));
        goodsDetail.setText(getIntent().getStringExtra("goods_name"));
        specifications.setText(getIntent().getStringExtra("key_name"));
        goodsPrice.setText(getIntent().getStringExtra("goods_price"));
        Glide.with(this).load(NetworkService.httpUrlImage + getIntent().getStringExtra("goods_image"))
                .error(R.mipmap.default_bg)
                .into(goodsPhoto);
    }

    @OnClick({R.id.m_iv_left, R.id.m_ll_Select_address, R.id.m_tv_commit_order})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_ll_Select_address:
                startActivityForResult(new Intent(this, AddressActivity.class).putExtra("intent_info", "ConfirmOrderActivity"), 1);
                break;
            case R.id.m_tv_commit_order:
                // The pay screen loads the order again by its id.
                startActivity(new Intent(this, GoodsOrderPayActivity.class)
                        .putExtra("id", getIntent().getIntExtra("id", 0)));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // As for ConfirmOrderActivity: the whole address list, and the position of the chosen one.
            MyAddressListResponse.ContentBean address = ((List<MyAddressListResponse.ContentBean>)
                    data.getSerializableExtra("address_id")).get(data.getIntExtra("position", 0));
            userName.setText(address.getConsignee());
            userPhone.setText(address.getMobile());
            mTvSelectAddress.setText(address.getProvince_name() + address.getCity_name() + address.getDistrict_name() + address.getAddress());
        }
    }
}
