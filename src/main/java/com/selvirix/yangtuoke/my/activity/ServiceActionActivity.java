/*
 * Shows one after-sale service record passed in through Intent extras and lets the seller act on
 * it: ship goods with a tracking number and a courier picked from a list, or approve or refuse a
 * refund. initView reads the extras and, depending on the "type" extra, gives btnAction a
 * confirmation dialog; confirming sets mhandle and calls sendRequestGoods or sendRequest. Both
 * requests go to the same endpoint with the same request code, and handler parses the reply into a
 * result dialog, opening GoodsServiceActivity and finishing when the code is 1. The picker reads
 * logisticsList, filled in onCreate, and stores the choice in shipping, which sendRequestGoods
 * requires.
 */
package com.selvirix.yangtuoke.my.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceActionActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.user_name)
    TextView userName;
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
    @BindView(R.id.btn_action)
    Button btnAction;
    /**
     * Row holding the tracking-number input; it is made visible for types 1 and 2 and hidden for
     * type 0, and other types keep the layout's visibility.
     */
    @BindView(R.id.enter_order_sn_linear)
    LinearLayout enter_order_sn_linear;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.express_company)
    TextView expressCompany;
    @BindView(R.id.selected_express_company)
    TextView selectedExpressCompany;
    /**
     * Courier name chosen in the picker; it stays null until a choice is confirmed, and
     * sendRequestGoods refuses to send while it is empty.
     */
    private String shipping;
    /**
     * Record id from the "id" extra, kept in a field because both request methods read it when a
     * dialog button is pressed.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks the annotated views up in the window, so it only succeeds once the layout is
        // attached.
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.goods_service));
        // Appends seven fixed company names; the picker's values are indexes into this list, so
        // index 5 selects "EMS".
        setlogisticsListData();
    }


    private void setlogisticsListData() {
        logisticsList.add("顺丰");
        logisticsList.add("德邦");
        logisticsList.add("中通");
        logisticsList.add("申通");
        logisticsList.add("圆通");
        logisticsList.add("EMS");
        logisticsList.add("韵达");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_service_action;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.goods_service));
        Intent intent = getIntent();
        String nickname = intent.getStringExtra("nickname");
        String head_pic = intent.getStringExtra("head_pic");
        String original_img = intent.getStringExtra("original_img");
        String order_sn = intent.getStringExtra("order_sn");
        String describe = intent.getStringExtra("describe");
        String spec_key = intent.getStringExtra("spec_key");
        // The price is read under the key "Goods_price" with a capital G, so the sender must use
        // exactly that key.
        String goods_price = intent.getStringExtra("Goods_price");
        // A missing "type" extra defaults to 1, the shipping flow. An exchange (2) is shipped
        // the same way; any other value leaves the button with no listener.
        int type = intent.getIntExtra("type", 1);
        id = intent.getStringExtra("id");
        // Glide loads each image asynchronously, shows the launcher icon if loading fails and
        // skips the fade-in animation.
        Glide.with(this).load(head_pic).error(R.mipmap.ic_launcher).dontAnimate().into(userPhoto);
        Glide.with(this).load(original_img).error(R.mipmap.ic_launcher).dontAnimate().into(goodsPhoto);
        userName.setText(nickname);
        // The order number is inserted into the order_number format string rather than shown bare.
        orderNumber.setText(getString(R.string.order_number, order_sn));
        goodsDetail.setText(describe);
        specifications.setText(spec_key);
        goodsPrice.setText(goods_price);

        if (type == 1 || type == 2) {
            enter_order_sn_linear.setVisibility(View.VISIBLE);
            btnAction.setText("发货");
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(ServiceActionActivity.this);
                    // Only the positive button triggers shipping; the negative button has no
                    // listener, so it just closes the dialog and nothing is sent.
                    builder.setMessage("您确定要发货吗？").setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // mhandle is set before the request because sendRequestGoods reads the
                            // field, not a parameter.
                            mhandle = "allow";
                            sendRequestGoods();
                        }
                    }).setNegativeButton(getString(R.string.cancel), null).create().show();
                }
            });

        } else if (type == 0) {
            //确定退款
            btnAction.setText("确定退款");
            enter_order_sn_linear.setVisibility(View.GONE);
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ServiceActionActivity.this);
                    // For a refund both buttons send a request, one with "allow" and one with
                    // "refuse"; leaving the dialog any other way sends nothing.
                    builder.setMessage("您确定退款？").setPositiveButton(getString(R.string.agree), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mhandle = "allow";
                            sendRequest();
                        }
                    }).setNegativeButton(getString(R.string.refuse), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Each path assigns mhandle just before sending, so an earlier refusal
                            // never carries over into a later request.
                            mhandle = "refuse";
                            sendRequest();
                        }
                    }).create().show();
                }
            });
        }

    }

    /**
     * Bound by ButterKnife to the back arrow and the courier selector; any other id falls through
     * the switch with no effect.
     */
    @OnClick({R.id.m_iv_left, R.id.selected_express_company})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                Utils.hideSoftInput(this,editText);
                break;
            case R.id.selected_express_company:
                showSeletectDialog();
                break;
        }
    }

    private void showSeletectDialog() {
        // The picker and OK button come from the bottom dialog's own layout, so they are looked up
        // on the dialog, not the activity.
        final Dialog dialog = CommonDialog.BottomDialog(this, R.layout.dialog_selete_logistics, true);
        final NumberPicker mNumberPicker = (NumberPicker) dialog.findViewById(R.id.m_numberPicker);
        final Button btnOk = (Button) dialog.findViewById(R.id.btn_ok);
        mNumberPicker.setMinValue(0);
        // With seven entries the range is 0 to 6, matching the list indexes, so the formatter and
        // the OK handler never index past the list.
        mNumberPicker.setMaxValue(logisticsList.size() - 1);
        // clear the picker's input filters so the formatted company names are shown
        try {
            // The picker's private input field is reached by reflection; if the field is missing
            // or inaccessible the exception is only logged and the picker keeps its default
            // filters.
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText inputText = (EditText) f.get(mNumberPicker);
            inputText.setFilters(new InputFilter[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Maps each picker value to the company name at that index, so value 2 is shown as the
        // third entry.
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
                // getValue returns the selected index within the range set above, so the lookup
                // below stays in bounds.
                int index = mNumberPicker.getValue();
                // The choice is saved for the request and shown in expressCompany; it stays until
                // another choice is confirmed.
                shipping = logisticsList.get(index);
                expressCompany.setText(shipping);
                dialog.dismiss();
            }
        });
    }


    /**
     * Request code passed with each request; handler switches on Message.what and treats only this
     * value as a reply to these requests.
     */
    private final int ORDER_ACTION_PATH_CODE = 160;
    /**
     * Value sent as "handle"; it starts as "allow" and each dialog button sets it again just
     * before sending.
     */
    private String mhandle = "allow";

    public void sendRequest() {
        // /Order/refund_goods_handle
        //成功了再 弹一个窗 成功就退出这个页面
        HashMap<String, String> hashMap = new HashMap<>();
        // Credentials come from the global Constants, so both requests use whatever session is
        // current when they are sent.
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("id", id);
        hashMap.put("handle", mhandle);
        // The reply is expected on handler as a Message whose what is this code and whose obj is
        // the response text.
        NetworkService.getInstance().sendRequset(hashMap, handler, "/Order/refund_goods_handle", ORDER_ACTION_PATH_CODE);
    }

    public void sendRequestGoods() {
        // /Order/refund_goods_handle
        //成功了再 弹一个窗 成功就退出这个页面

        String device_no = editText.getText().toString().trim();
        // The tracking number is checked before the courier, so one tap shows at most one toast
        // and nothing is sent until both are filled.
        if (TextUtils.isEmpty(device_no)) {
            Utils.shortToast(this, "请输入物流单号");
        } else if (TextUtils.isEmpty(shipping)) {
            Utils.shortToast(this, "请选择物流名称");
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", Constants.token);
            hashMap.put("user_id", String.valueOf(Constants.user_id));
            hashMap.put("id", id);
            hashMap.put("shipping", shipping);
            hashMap.put("device_no", device_no);
            hashMap.put("handle", mhandle);
            // Same endpoint and request code as the refund, with the courier and tracking number
            // added, so one reply handler serves both.
            NetworkService.getInstance().sendRequset(hashMap, handler, "/Order/refund_goods_handle", ORDER_ACTION_PATH_CODE);
        }
    }

    private List<String> logisticsList = new ArrayList<>();

    /**
     * The Handler is created while the activity is being constructed on the main thread, so
     * handleMessage runs there and can show dialogs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // The cast assumes the network layer always puts the response text in obj.
            String response = (String) msg.obj;

            switch (what) {
                case ORDER_ACTION_PATH_CODE:
                    // Replies that arrive after the activity has started finishing are dropped, so
                    // no dialog is shown on a closing screen.
                    if (!isFinishing()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt gives 0 when "code" is missing or not a number, so a reply
                            // like {"msg":"x"} is handled as a failure and only {"code":1} counts
                            // as success.
                            int code = jsonObject.optInt("code");
                            if (code == 1) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ServiceActionActivity.this);
                                builder.setMessage("操作成功");
                                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // On success the list screen is opened and this one
                                        // finishes, so Back does not return to a record that has
                                        // already been handled.
                                        startActivity(new Intent(ServiceActionActivity.this, GoodsServiceActivity.class));
                                        finish();
                                    }
                                });
                                AlertDialog alertDialog = builder.create();
                                // Tapping outside does not dismiss the dialog, so on success the
                                // user has to press OK to reach the navigation above.
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ServiceActionActivity.this);
                                builder.setMessage("操作失败");
                                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AlertDialog.Builder builder = new AlertDialog.Builder(ServiceActionActivity.this);
                            builder.setMessage("操作失败");
                            builder.setPositiveButton(getString(R.string.ok), null);
                            AlertDialog alertDialog = builder.create();
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }
                    }
                    break;
            }
        }
    };
}
