/*
 * Shows the detail of one refund or return request. initView posts the request id from the
 * launching intent, with the saved token and user id, to the refund info endpoint, and the reply
 * comes back to handler tagged with ORDER_REFUND_PATH_CODE. The handler parses the JSON text and
 * passes it to setValue, which fills the buyer, goods, time, money, reason and evidence-image
 * views from the first entry of the order list. setValue also stores goods_id, which a tap on the
 * goods row later forwards to the goods detail screen. It turns the bottom button into a status
 * label, or for status 1 into a link to ServiceActionActivity that carries the fields already on
 * screen.
 */
package com.selvirix.yangtuoke.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selvirix.yangtuoke.my.response.ReturnGoodsDetailedResponse;
import com.selvirix.yangtuoke.shopping.activity.GoodsDetailsActivity;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//退款退货详情
public class GoodsServiceDetailedActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_left)
    ImageView mIvLeft;
    @BindView(R.id.m_tv_right)
    TextView mTvRight;
    @BindView(R.id.m_iv_right)
    ImageView mIvRight;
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
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.return_type)
    TextView returnType;
    @BindView(R.id.commit_time)
    TextView commitTime;
    @BindView(R.id.comfirm_time)
    TextView comfirmTime;
    @BindView(R.id.refundable_time)
    TextView refundableTime;
    @BindView(R.id.goods_total_price)
    TextView goodsTotalPrice;
    @BindView(R.id.refundable_total_money)
    TextView refundableTotalMoney;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.reason_detailed)
    TextView reasonDetailed;
    @BindView(R.id.reason_iamge1)
    ImageView reasonIamge0;
    @BindView(R.id.reason_iamge2)
    ImageView reasonIamge1;
    @BindView(R.id.reason_iamge3)
    ImageView reasonIamge2;
    @BindView(R.id.reason_iamge4)
    ImageView reasonIamge3;
    @BindView(R.id.button_next)
    Button buttonNext;
    /**
     * Filled from the first order entry in setValue and 0 until a reply has been shown, so a tap
     * on the goods row before that sends 0 as the goods id.
     */
    private int goods_id;
    /**
     * Tags the refund info request so handleMessage can pick its reply out by msg.what; messages
     * with any other what value are ignored.
     */
    public final int ORDER_REFUND_PATH_CODE = 134;
    /**
     * Holds the four reason image views in on-screen order, filled in initView, so setValue can
     * load the n-th evidence image into the n-th slot by index.
     */
    private List<ImageView> imageViewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, since initView and setValue read the bound view fields.
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.service_goods_detail));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_goods_service_detailed;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.service_goods_detail));
        imageViewList.add(reasonIamge0);
        imageViewList.add(reasonIamge1);
        imageViewList.add(reasonIamge2);
        imageViewList.add(reasonIamge3);
        // The id is read as a String extra; if it is absent, null goes into the map as the id
        // value.
        String id = getIntent().getStringExtra("id");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.token);
        map.put("user_id", Constants.user_id + "");
        map.put("id", id);
        LogUtil.i("hashMap", "-----" + map.toString());
        // The reply arrives later on handler with what set to ORDER_REFUND_PATH_CODE and the raw
        // JSON text in obj; until then every view keeps its layout content.
        NetworkService.getInstance().sendRequset(map, handler,
                "/Order/refund_goods_info", ORDER_REFUND_PATH_CODE);
    }

    /**
     * The back arrow closes the screen; the goods row opens the goods detail page with the
     * goods_id captured by setValue.
     */
    @OnClick({R.id.m_iv_left, R.id.linear})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.linear:
                Intent intent = new Intent(this, GoodsDetailsActivity.class);
                intent.putExtra("intent_info", goods_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so its messages run there and
     * setValue can touch views directly.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            String response = (String) msg.obj;
            switch (what) {
                case ORDER_REFUND_PATH_CODE:
                    // Replies that land after the screen has started closing are dropped, so no
                    // views of a finishing activity are filled.
                    if (!isFinishing()) {
                        try {
                            // Malformed JSON throws JsonSyntaxException, which is only printed,
                            // leaving the screen unfilled.
                            ReturnGoodsDetailedResponse goodsDetailedResponse = MGson().fromJson
                                    (response, ReturnGoodsDetailedResponse.class);
                            setValue(goodsDetailedResponse);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Only the first order entry is shown; a null or empty list returns at once and leaves every
     * view as laid out.
     */
    private void setValue(ReturnGoodsDetailedResponse goodsDetailedResponse) {
        List<ReturnGoodsDetailedResponse.ContentBean.OrderListsBean> beanList = goodsDetailedResponse
                .getContent().getOrder_lists();
        if (beanList == null || beanList.size() == 0) {
            return;
        }
        ReturnGoodsDetailedResponse.ContentBean.OrderListsBean orderListsBean =
                goodsDetailedResponse.getContent().getOrder_lists()
                        .get(0);
        // The server sends relative image paths, and prefixing httpUrlImage makes full URLs; these
        // final locals are also captured by the status 1 click listener below.
        final String head_pic = NetworkService.httpUrlImage + orderListsBean.getHead_pic();
        final String nickname = orderListsBean.getNickname();
        final String original_img = NetworkService.httpUrlImage + orderListsBean.getOriginal_img();
        final String order_sn = orderListsBean.getOrder_sn();
        final String describe = (String) orderListsBean.getDescribe();
        final String spec_key = orderListsBean.getSpec_key();
        // The price is turned into text once, so the price label and the ServiceActionActivity
        // extra carry the same string.
        final String Goods_price = String.valueOf(orderListsBean.getGoods_price());
        final int id = orderListsBean.getId();
        goods_id = orderListsBean.getGoods_id();
        // The avatar is cropped to a circle; if it fails to load, the launcher icon is shown
        // instead.
        Glide.with(this).load(head_pic).error(R.mipmap.ic_launcher).dontAnimate().bitmapTransform(new GlideCircleTransform(this)).into
                (userPhoto);
        Glide.with(this).load(original_img).error(R.mipmap.ic_launcher).into(goodsPhoto);
        userName.setText(nickname);
        orderNumber.setText(getString(R.string.order_number, order_sn));
        goodsDetail.setText(describe);
        specifications.setText(spec_key);
        goodsPrice.setText(Goods_price);
        // Times arrive in seconds and the formatter takes milliseconds; the 1000L literal makes
        // the multiply run in long, so 1500000000 becomes 1500000000000.
        long addtime = orderListsBean.getAddtime() * 1000L;
        final int type = orderListsBean.getType();
        commitTime.setText(getString(R.string.apply_time, Utils.longToStringData(addtime, "yyyy-MM-dd HH:mm")));
        // Only the bare confirm-time label is set; no time from the reply is filled in here.
        comfirmTime.setText(getString(R.string.sure_time));
        long refundableTimes = orderListsBean.getRefund_time() * 1000L;
        refundableTime.setText(getString(R.string.return_money_time, Utils.longToStringData(refundableTimes, "yyyy-MM-dd HH:mm")));
        goodsTotalPrice.setText(getString(R.string.total_price, orderListsBean.getGoods_price()));
        refundableTotalMoney.setText(getString(R.string.return_total_price, orderListsBean.getRefund_money()));
        reason.setText(getString(R.string.return_money_reason, orderListsBean.getRemark()));
        reasonDetailed.setText(getString(R.string.return_money_detail, orderListsBean.getRefund_mark()));
        List<String> orderImgs = orderListsBean.getImgs();
        // Loads at most four images: i stops at 3, the last index of imageViewList, so a fifth URL
        // and beyond are skipped; with two URLs, slots 2 and 3 keep their layout content.
        for (int i = 0; i < orderImgs.size() && i <= 3; i++) {
            Glide.with(this).load(NetworkService.httpUrlImage + orderImgs.get
                    (i)).dontAnimate().error(R.mipmap.default_bg).into(imageViewList.get(i));
        }

        // Status picks the button text; every status except 1 also paints the button in the
        // background color without setting a click listener, and a value outside -2 to 3 leaves
        // the button as laid out.
        switch (orderListsBean.getStatus()) {
            case -2:
                buttonNext.setText("用户取消");
                buttonNext.setBackgroundColor(getResources().getColor(R.color.background));
                break;
            case -1:
                buttonNext.setText("审核不通过");
                buttonNext.setBackgroundColor(getResources().getColor(R.color.background));
                break;
            case 0:
                buttonNext.setText("待审核");
                buttonNext.setBackgroundColor(getResources().getColor(R.color.background));
                break;
            case 1:
                buttonNext.setText("去处理");
                // Only status 1 gets a click action; it forwards the shown order fields so
                // ServiceActionActivity can display them, with id sent as a String and type as an
                // int.
                buttonNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GoodsServiceDetailedActivity.this,
                                ServiceActionActivity.class);
                        intent.putExtra("nickname", nickname);
                        intent.putExtra("head_pic", head_pic);
                        intent.putExtra("original_img", original_img);
                        intent.putExtra("order_sn", order_sn);
                        intent.putExtra("describe", describe);
                        intent.putExtra("spec_key", spec_key);
                        intent.putExtra("Goods_price", Goods_price);
                        intent.putExtra("id", String.valueOf(id));
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                });
                break;
            case 2:
                buttonNext.setText("已发货");
                buttonNext.setBackgroundColor(getResources().getColor(R.color.background));
                break;
            case 3:
                buttonNext.setText("已完成");
                buttonNext.setBackgroundColor(getResources().getColor(R.color.background));
                break;
        }

    }


}
