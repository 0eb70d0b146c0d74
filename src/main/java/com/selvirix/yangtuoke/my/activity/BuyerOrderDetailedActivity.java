/*
 * Shows one order's details to the buyer. initView reads the order id from the intent and sends
 * one detail request. The reply comes back through handler, which parses it into
 * sellerOrderDetailResponse and calls setValue to fill the screen. That response is shared state:
 * the goods row click reads it too and does nothing until it has arrived. Only the first goods of
 * the order is shown and opened.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.response.SellerOrderDetailResponse;
import com.selvirix.yangtuoke.shopping.activity.GoodsDetailsActivity;

import java.util.HashMap;
import java.util.List;

public class BuyerOrderDetailedActivity extends BaseActivity {
    @BindView(R.id.m_iv_left)
    ImageView mIvLeft;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_right)
    ImageView mIvRight;
    @BindView(R.id.m_tv_right)
    TextView mTvRight;
    @BindView(R.id.order_states)
    TextView orderStates;
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.order_message)
    TextView orderMessage;
    @BindView(R.id.select_me_sc)
    TextView selectMeSc;
    @BindView(R.id.action)
    RelativeLayout action;
    @BindView(R.id.order_states_c)
    TextView orderStatesC;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.buy_time)
    TextView buyTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.send_goods_time)
    TextView sendGoodsTime;
    @BindView(R.id.complete_time)
    TextView completeTime;
    @BindView(R.id.consignee)
    TextView consignee;
    @BindView(R.id.consignee_location)
    TextView consigneeLocation;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.seller_say)
    TextView sellerSay;
    @BindView(R.id.goods_photo)
    ImageView goodsPhoto;
    @BindView(R.id.goods_detail)
    TextView goodsDetail;
    @BindView(R.id.specifications)
    TextView specifications;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.edit_linear)
    LinearLayout editLinear;
    @BindView(R.id.gooods_total_price)
    TextView gooodsTotalPrice;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.coupon_activity)
    TextView couponActivity;
    @BindView(R.id.order_total_price)
    TextView orderTotalPrice;
    @BindView(R.id.order_status_btn)
    TextView orderStatusBtn;
    @BindView(R.id.send)
    Button send;



    /**
     * Request code sent with the detail call and matched against msg.what in handler.
     */
    private final int ORDER_DETAIL__PATH_CODE = 160 ;
    private SellerOrderDetailResponse sellerOrderDetailResponse;
    private int good_id = 0 ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Called here directly, so the detail request goes out right after the views are bound.
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_order_detailed;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.order_detail));

        // Put into the request parameters unchanged, whatever the launching screen passed.
        String order_id = getIntent().getStringExtra("order_id");

        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.token);
        params.put("user_id", String.valueOf(Constants.user_id));
        params.put("order_id", order_id);

        NetworkService.getInstance().sendRequset(params,handler,"/Order/order_detail",ORDER_DETAIL__PATH_CODE);

    }

    @OnClick({R.id.m_iv_left, R.id.linear})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.linear:
                Intent intent = new Intent(this, GoodsDetailsActivity.class);
                // Ignored if the item is tapped before the detail reply arrives or the goods list
                // is empty. The value passed is the id of the first goods shown.
                if (sellerOrderDetailResponse == null || sellerOrderDetailResponse.getContent() == null
                        || sellerOrderDetailResponse.getContent().getOrder_info() == null
                        || sellerOrderDetailResponse.getContent().getOrder_info().getGoods_list() == null
                        || sellerOrderDetailResponse.getContent().getOrder_info().getGoods_list().isEmpty()) {
                    break;
                }
                intent.putExtra("intent_info",sellerOrderDetailResponse.getContent().getOrder_info().getGoods_list().get(0).getGoods_id());
                startActivity(intent);
                break;

        }
    }



    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int what = msg.what;
            String returnJson = (String) msg.obj;
            // Drops a reply that arrives while the activity is closing, so no views are touched
            // after finish.
            if (isFinishing()){
                return;
            }
            if (what == ORDER_DETAIL__PATH_CODE) {
                try{
                    // Parse errors, and exceptions that escape setValue, are only printed; the
                    // screen then stays as the layout draws it.
                    sellerOrderDetailResponse = MGson().fromJson(returnJson, SellerOrderDetailResponse.class);
                    setValue();

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    private void setValue() {
        try {
            // No order_action leaves the screen unfilled. A missing content throws here, and that
            // case is reported by a toast instead.
            if (sellerOrderDetailResponse.getContent().getOrder_action() == null){
                return;
            }
        }catch (Exception e){

            Utils.shortToast(this,"BuyerOrderDetailedActivity Exception");
            LogUtil.e("BuyerOrderDetailedActivity Exception");
            return;
        }
        List<String> order_status = sellerOrderDetailResponse.getContent().getOrder_status();
        sellerOrderDetailResponse.getContent().getPay_status();
        SellerOrderDetailResponse.ContentBean.OrderInfoBean order_info = sellerOrderDetailResponse.getContent().getOrder_info();


        String head_pic = NetworkService.httpUrlImage + order_info.getUser_info().getHead_pic();
        String nickname = order_info.getUser_info().getNickname();

        // The times arrive in seconds and are turned into milliseconds. The L suffix makes the
        // product a long, so 1,500,000,000 becomes 1,500,000,000,000 without overflowing an int.
        long buyTimes = order_info.getAdd_time()*1000L;
        long payTimes = order_info.getPay_time()*1000L;
        long complete = order_info.getConfirm_time()*1000L;
        // ideal_time is what the send-goods line shows. This local shares its name with the
        // consignee field, which is why that field is reached as this.consignee below.
        long consignee = order_info.getIdeal_time()*1000L;
        String timeType = "yyyy-MM-dd HH:mm";


        int oStatus = order_info.getOrder_status();
        order_info.getPay_status();

        // order_status is a list of labels indexed by the order's numeric status, so status 2
        // picks the third label. An index past the list end throws outside the try above, and the
        // exception reaches the handler's catch.
        String o_status = order_status.get(oStatus);


        // 顶部用户的头像
        userName.setText(nickname);
        // A missing or broken avatar falls back to default_avatar, and the picture is cropped to a
        // circle.
        Glide.with(this)
                .load(head_pic)
                .error(R.mipmap.default_avatar)
                .bitmapTransform(new GlideCircleTransform(this))
                .into(userPhoto);
        // 订单的基本信息
        orderMessage.setText(getString(R.string.order_number, order_info.getOrder_sn()));
        orderStates.setText(o_status);
        orderStatesC.setText(o_status);
        orderNumber.setText(getString(R.string.order_number, order_info.getOrder_sn()));
        buyTime.setText(getString(R.string.send_order_time, Utils.longToStringData(buyTimes, timeType)));
        payTime.setText(getString(R.string.pay_time, Utils.longToStringData(payTimes, timeType)));
        sendGoodsTime.setText(getString(R.string.send_goods_time,Utils.longToStringData(consignee, timeType)));
        completeTime.setText(getString(R.string.complete_time,Utils.longToStringData(complete, timeType)));


        this.consignee.setText(getString(R.string.consignee_and, order_info.getConsignee()));

        consigneeLocation.setText(getString(R.string.Address, order_info.getAddress()));


        payType.setText(getString(R.string.pay_type, order_info.getPay_name()));
        sellerSay.setText(getString(R.string.user_note, order_info.getUser_note()));


        gooodsTotalPrice.setText(getString(R.string.total_price, order_info.getGoods_price()));
        freight.setText(getString(R.string.yunfei_price, order_info.getShipping_price()));
        coupon.setText(getString(R.string.bonus, order_info.getBonus()));
        // The total line shows coupon_price as the server returned it, with no format string
        // around it.
        orderTotalPrice.setText(order_info.getCoupon_price());


        // 中间的商品信息
        if (order_info.getGoods_list().size() > 0) {
            SellerOrderDetailResponse.ContentBean.OrderInfoBean.GoodsListBean goodsListBean = order_info.getGoods_list().get(0);
            String url = NetworkService.httpUrlImage + goodsListBean.getOriginal_img();
            Glide.with(this)
                    .load(url)
                    .error(R.mipmap.default_bg)
                    .into(goodsPhoto);
            goodsDetail.setText(goodsListBean.getGoods_name());
            specifications.setText(goodsListBean.getSpec_key_name());
            goodsPrice.setText(goodsListBean.getGoods_price());


        }

    }


}
