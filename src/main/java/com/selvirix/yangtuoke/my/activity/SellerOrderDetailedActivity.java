/*
 * Shows one order from the seller's side and lets the seller confirm it or ship it. initView
 * requests the order detail with the token, user id and the intent's "order_id", and the shared
 * handler routes each reply by its request code. For the detail reply, Gson parses the body and
 * setValue fills the views and keeps the numeric order id and status in fields. Those fields drive
 * the confirm and deliver requests sent from the click handler, and a success code of 1 on either
 * posts a list-refresh event and closes the screen. The carrier comes from a picker dialog, or
 * from a custom dialog that writes into the same views sendGoods reads.
 */
package com.selvirix.yangtuoke.my.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.adapter.ActivitySellerOrderDetailAdapter;
import com.selvirix.yangtuoke.my.event.freshOrderList;
import com.selvirix.yangtuoke.my.response.SellerOrderDetailResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SellerOrderDetailedActivity extends BaseActivity {

    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_photo)
    ImageView userPhoto;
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
    @BindView(R.id.gooods_total_price)
    TextView gooodsTotalPrice;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.order_total_price)
    TextView orderTotalPrice;
    @BindView(R.id.m_iv_left)
    ImageView mIvLeft;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_right)
    ImageView mIvRight;
    @BindView(R.id.m_tv_right)
    TextView mTvRight;
    @BindView(R.id.m_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.logistics_text)
    EditText logisticsText;
    @BindView(R.id.select_me_sc)
    TextView selectMeSc;
    @BindView(R.id.edit_linear)
    LinearLayout editLinear;
    @BindView(R.id.action)
    RelativeLayout action;
    @BindView(R.id.order_states)
    TextView orderStates;
    @BindView(R.id.order_states_c)
    TextView orderStatesC;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.buy_time)
    TextView buyTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.coupon_activity)
    TextView couponActivity;
    @BindView(R.id.order_status_btn)
    TextView orderStatusBtn;
    private SellerOrderDetailResponse sellerOrderDetailResponse;
    /**
     * Request codes passed to NetworkService and echoed back as msg.what; they must stay distinct,
     * since handleMessage tells the three replies apart by this value alone.
     */
    private final int ORDER_DETAIL__PATH_CODE = 160;
    private final int ORDER_DELIVER_PATH_CODE = 161;
    private final int ORDER_DETAIL_CONFIRM_CODE = 162;
    /**
     * Carrier names shown in the picker; filled once in onCreate, and the picker's index range is
     * taken from its size.
     */
    private List<String> logisticsList = new ArrayList<>();
    private int good_id = 0;
    private String shipping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.order_detail));
        // The list must be filled before showSeletectDialog runs, because its maximum value is
        // size - 1; with an empty list that would be -1.
        setlogisticsListData();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_seller_order_detailed;
    }

    /**
     * The last entry is the one the picker's OK handler checks with endsWith, so it must stay last
     * for the index-to-name mapping to line up with the custom-entry branch.
     */
    private void setlogisticsListData() {
        logisticsList.add("顺丰");
        logisticsList.add("德邦");
        logisticsList.add("中通");
        logisticsList.add("申通");
        logisticsList.add("圆通");
        logisticsList.add("EMS");
        logisticsList.add("韵达");
        logisticsList.add("其他");
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.order_detail));
        // This local String is the id from the launching intent; the int field of the same name is
        // only set later from the server reply in setValue.
        String order_id = getIntent().getStringExtra("order_id");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("order_id", order_id);

        NetworkService.getInstance().sendRequset(hashMap, handler, "/Order/order_detail", ORDER_DETAIL__PATH_CODE);
    }

    /**
     * Replies arrive as a raw JSON string in msg.obj and are told apart only by msg.what, so one
     * handler serves all three requests.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            String str = (String) msg.obj;
            if (what == ORDER_DETAIL__PATH_CODE) {
                // The detail reply is dropped if the screen is already closing, so setValue never
                // touches views of a finishing activity.
                if (isFinishing())
                    return;
                // Any parse or view-filling error in this branch is caught and shown as a
                // network-check toast, so a malformed body does not crash the screen.
                try {
                    sellerOrderDetailResponse = MGson().fromJson(str, SellerOrderDetailResponse.class);
                    setValue();
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.shortToast(SellerOrderDetailedActivity.this, getString(R.string.plz_check_network));
                }
            }

            if (what == ORDER_DELIVER_PATH_CODE) {
                BaseResponse res = MGson().fromJson(str, BaseResponse.class);
                int code = res.getCode();
                // A code of 1 means success: the refresh event lets order lists elsewhere reload,
                // and finish returns to them; any other code shows the server's message and keeps
                // the screen open.
                if (code == 1) {
                    Utils.shortToast(SellerOrderDetailedActivity.this, "发货成功");
                    EventBus.getDefault().post(new freshOrderList("fresh"));
                    finish();
                } else {
                    Utils.shortToast(SellerOrderDetailedActivity.this, res.getMsg());
                }
            }

            if (what == ORDER_DETAIL_CONFIRM_CODE) {
                BaseResponse res = MGson().fromJson(str, BaseResponse.class);
                int code = res.getCode();
                if (code == 1) {
                    Utils.shortToast(SellerOrderDetailedActivity.this, "确认成功");
                    EventBus.getDefault().post(new freshOrderList("fresh"));
                    finish();
                } else {
                    Utils.shortToast(SellerOrderDetailedActivity.this, res.getMsg());
                }
            }
        }
    };
    /**
     * Set from the detail reply in setValue; until that reply arrives it stays 0, and confirmOrder
     * and sendGoods send that value.
     */
    private int order_id;
    /**
     * Also set in setValue and read again in OnClick, so the status-button click only acts for the
     * status the screen was drawn with.
     */
    private int orderStatus;

    private void setValue() {
        // A null content object throws here and is caught, and a null order_action returns early;
        // in both cases no view is filled.
        try {
            if (sellerOrderDetailResponse.getContent().getOrder_action() == null)
                return;
        } catch (Exception e) {
            Utils.shortToast(this, "BuyerOrderDetailedActivity Exception");
            LogUtil.e("BuyerOrderDetailedActivity" + " Exception");
            return;
        }


        List<String> order_status = sellerOrderDetailResponse.getContent().getOrder_status();
        sellerOrderDetailResponse.getContent().getPay_status();
        sellerOrderDetailResponse.getContent().getShipping_status();
        SellerOrderDetailResponse.ContentBean.OrderInfoBean order_info = sellerOrderDetailResponse.getContent().getOrder_info();
        String head_pic = NetworkService.httpUrlImage + order_info.getUser_info().getHead_pic();
        String nickname = order_info.getUser_info().getNickname();


        // The server's times are in seconds and multiplied by 1000L for milliseconds; the long
        // literal keeps the product from overflowing int, for example 1,600,000,000 × 1000 =
        // 1,600,000,000,000.
        long add_time = order_info.getAdd_time() * 1000L;
        long pay_time = order_info.getPay_time() * 1000L;
        long confirm_time = order_info.getConfirm_time() * 1000L;
        long ideal_time = order_info.getIdeal_time() * 1000L;
        order_id = order_info.getOrder_id();
        String timeType = "yyyy-MM-dd HH:mm";


        orderStatus = order_info.getOrder_status();

        int pay_status = order_info.getPay_status();
        int shipping_status = order_info.getShipping_status();
        // orderStatus is used as an index into the server's list of status labels, so the list
        // must have an entry for every status code, e.g. status 2 reads the third label.
        String statusText = order_status.get(orderStatus);

        userName.setText(nickname);
        Glide.with(this)
                .load(head_pic)
                .error(R.mipmap.default_avatar)
                .bitmapTransform(new GlideCircleTransform(this))
                .into(userPhoto);

        orderNumber.setText(getString(R.string.order_number, order_info.getOrder_sn()));
        buyTime.setText(getString(R.string.send_order_time, Utils.longToStringData(add_time, timeType)));
        payTime.setText(getString(R.string.pay_time, Utils.longToStringData(pay_time, timeType)));
        sendGoodsTime.setText(getString(R.string.send_goods_time, Utils.longToStringData(ideal_time, timeType)));
        completeTime.setText(getString(R.string.complete_time, Utils.longToStringData(confirm_time, timeType)));
        consignee.setText(getString(R.string.consignee_and, order_info.getConsignee()));
        consigneeLocation.setText(getString(R.string.Address, order_info.getAddress()));
        payType.setText(getString(R.string.pay_type, order_info.getPay_name()));
        sellerSay.setText(getString(R.string.user_note, order_info.getUser_note()));
        gooodsTotalPrice.setText(getString(R.string.total_price, order_info.getGoods_price()));
        freight.setText(getString(R.string.yunfei_price, order_info.getShipping_price()));
        // With no bonus value the coupon line shows a zero amount.
        if (order_info.getBonus()==null){
            coupon.setText(getString(R.string.bonus, "0.0"));
        }else {
        coupon.setText(getString(R.string.bonus, order_info.getBonus()));
        }
        orderTotalPrice.setText(order_info.getCoupon_price());
        List<SellerOrderDetailResponse.ContentBean.OrderInfoBean.GoodsListBean> goods_list = order_info.getGoods_list();
        // The adapter is attached only when the order has goods; with an empty list the recycler
        // view is left without a layout manager or adapter.
        if (goods_list.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new ActivitySellerOrderDetailAdapter(this, goods_list));
        }

        // Controls are chosen by payment first, then shipping, then order status; a pay_status
        // other than 0 or 1 leaves every control as inflated.
        if (pay_status == 0) {//未付款
            editLinear.setVisibility(View.GONE);
            orderStatusBtn.setText(getString(R.string.buyer_no_pay));
            orderStatusBtn.setVisibility(View.VISIBLE);
            orderStatusBtn.setTextColor(getResources().getColor(R.color.white));
        } else if (pay_status == 1) {//已支付

            // Paid but not shipped: status 0 shows the confirm button, status 1 shows the
            // tracking-number area instead, and any other status changes nothing.
            if (shipping_status == 0) {//未发货
                switch (orderStatus) {
                    case 0:
                        editLinear.setVisibility(View.GONE);
                        orderStatusBtn.setBackground(getDrawable(R.drawable.button_radain_solid_red));
                        orderStatusBtn.setVisibility(View.VISIBLE);
                        orderStatusBtn.setText(R.string.ok_to);

                        break;
                    case 1:
                        editLinear.setVisibility(View.VISIBLE);
                        orderStatusBtn.setVisibility(View.GONE);


                        break;
                }
            } else {//已发货

                // Shipped: the tracking area is hidden, and the status label plus the button text
                // and colours follow the order status; statuses 3 and 5 hide the whole action bar,
                // and 4 hides only the button.
                editLinear.setVisibility(View.GONE);
                orderStatusBtn.setTextColor(getResources().getColor(R.color.white));
                orderStatusBtn.setVisibility(View.VISIBLE);
                orderStates.setText(statusText);
                orderStatesC.setText(statusText);
                switch (orderStatus) {
                    case 0:
                        orderStatusBtn.setText(getString(R.string.ok_to));
                        action.setBackgroundColor(getResources().getColor(R.color.theme_red));
                        break;
                    case 1:
                        orderStatusBtn.setText(getString(R.string.accepted_order));
                        action.setBackgroundColor(getResources().getColor(R.color.theme_red));
                        break;
                    case 2:
                        orderStatusBtn.setText("待收货");
                        orderStatusBtn.setBackgroundColor(getResources().getColor(R.color.gray));
                        action.setBackgroundColor(getResources().getColor(R.color.gray));
                        break;
                    case 3:
                        action.setVisibility(View.GONE);
                        break;
                    case 4:
                        orderStatusBtn.setVisibility(View.GONE);
                        break;
                    case 5:
                        action.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }


    @OnClick({R.id.m_iv_left, R.id.select_me_sc, R.id.action, R.id.order_status_btn, R.id.send})
    public void OnClick(View view) {
        // Clicks are dispatched by view id; the bindings are listed in the @OnClick annotation
        // above, so a new clickable view needs its id added there too.
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                Utils.hideSoftInput(SellerOrderDetailedActivity.this, logisticsText);

                break;
            case R.id.select_me_sc:


                showSeletectDialog();
                break;
            case R.id.action:

                if (orderStatusBtn.getText().toString().equals("确认")) {

                }
                break;

            case R.id.order_status_btn://接单
                // Only status 0 triggers confirmOrder; at any other status the button click does
                // nothing, even while it is visible.
                switch (orderStatus) {
                    case 0:


                        confirmOrder();


                        break;
                }
                break;

            case R.id.send://发货
                sendGoods();
                break;

        }
    }

    /**
     * Reads the tracking number and carrier straight from the views, so a name chosen in either
     * dialog is sent as shipping_name.
     */
    public void sendGoods() {
        String number = logisticsText.getText().toString();
        String logistics = selectMeSc.getText().toString();
        // An empty tracking number shows an inline error on the field; the carrier check then
        // rejects empty text or the one fixed label compared here, and only after both checks does
        // the deliver request go out.
        if (TextUtils.isEmpty(number)) {
            logisticsText.setError("请输入物流号");
        } else if (logistics.equals("选择物流") || TextUtils.isEmpty(logistics)) {
            Utils.shortToast(this, "请选择物流");
        } else {
            Utils.hideSoftInput(SellerOrderDetailedActivity.this, logisticsText);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", Constants.token);
            hashMap.put("user_id", String.valueOf(Constants.user_id));
            hashMap.put("order_id", String.valueOf(order_id));
            hashMap.put("delivery_id", number);
            hashMap.put("shipping_name", logistics);
            LogUtil.i("shipping_name", "-------" + logistics);
            NetworkService.getInstance().sendRequset(hashMap, handler, "/Order/deliver", ORDER_DELIVER_PATH_CODE);
        }
    }

    /**
     * Sends only the token, user id and order id; the reply is handled under
     * ORDER_DETAIL_CONFIRM_CODE, and on success the screen closes.
     */
    public void confirmOrder() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("order_id", String.valueOf(order_id));

        NetworkService.getInstance().sendRequset(hashMap, handler, "/Order/seller_order_confirm", ORDER_DETAIL_CONFIRM_CODE);
    }


    /**
     * Opens a bottom dialog with a number picker whose values 0 to size - 1 index logisticsList,
     * with 8 entries giving 0 to 7.
     */
    private void showSeletectDialog() {
        final Dialog dialog = CommonDialog.BottomDialog(this, R.layout.dialog_selete_logistics, true);
        final NumberPicker mNumberPicker = (NumberPicker) dialog.findViewById(R.id.m_numberPicker);
        Button btnOk = (Button) dialog.findViewById(R.id.btn_ok);

        mNumberPicker.setMinValue(0);
        mNumberPicker.setMaxValue(logisticsList.size() - 1);

        // Reflection reaches the picker's private input field and clears its input filters; any
        // failure here is only printed and the picker is still shown.
        try {
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText inputText = (EditText) f.get(mNumberPicker);
            inputText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The formatter turns each index into its carrier name, so the picker shows names while
        // getValue still returns the index.
        mNumberPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return logisticsList.get(value);
            }
        });

        dialog.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Picking the last entry closes this dialog and opens the custom-name dialog
                // instead; any other pick is written into the carrier view that sendGoods reads.
                int index = mNumberPicker.getValue();
                if (logisticsList.get(index).endsWith("其他")) {
                    dialog.dismiss();
                    showCustomerLogistDialog();
                } else {
                    shipping = logisticsList.get(index);
                    selectMeSc.setText(shipping);
                    dialog.dismiss();

                }


            }
        });
    }


    /**
     * Opens a centred dialog for a carrier name and tracking number typed by hand.
     */
    private void showCustomerLogistDialog() {

        final Dialog dialog = CommonDialog.CenterDialog(this, R.layout.dialog_customlogistics, false);

        final EditText et_logsitName = (EditText) dialog.findViewById(R.id.et_logistname);
        final EditText et_logsitOrder = (EditText) dialog.findViewById(R.id.et_logistOrder);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tv_cancle = (TextView) dialog.findViewById(R.id.tv_cancel);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // OK copies the typed name into the carrier view and the typed number into the
                // tracking field, overwriting whatever they held, even if the inputs are empty;
                // cancel only dismisses the dialog.
                selectMeSc.setText(et_logsitName.getText().toString());
                logisticsText.setText(et_logsitOrder.getText().toString());
                dialog.dismiss();


            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
