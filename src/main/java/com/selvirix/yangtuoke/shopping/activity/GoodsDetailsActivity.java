/*
 * Shows one product's details and lets the user share, edit or report it, contact the seller,
 * collect it, add it to the cart or buy it at once. On creation it requests the product info for
 * the id passed in the launching intent. The handler parses that reply, builds the list adapter,
 * records the seller id and sets the title and collection icon. Cart and buy actions need a
 * quantity and spec that the adapter reports through goodsInfo. Until one is held, those actions
 * open the adapter's spec dialog instead. All network replies come back on the handler, told apart
 * by the three request codes.
 */
package com.selvirix.yangtuoke.shopping.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.activity.AllWebViewActivity;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.SharedUtils;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.my.activity.PrivateMessageDetailActivity;
import com.selvirix.yangtuoke.my.event.cartNumEvent;
import com.selvirix.yangtuoke.publish.activity.PublishGoodsActivity;
import com.selvirix.yangtuoke.shopping.adapter.GoodsDetailedAdapter;
import com.selvirix.yangtuoke.shopping.response.GoodsDetailedResponse;
import com.selvirix.yangtuoke.topic.activity.ReportActivity;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Becomes the adapter's goodsInfoCallBack once product info loads, so choices made in the list
 * flow back into goodsNum, spec_key_name and goodsPrice.
 */
public class GoodsDetailsActivity extends BaseActivity implements GoodsDetailedAdapter.goodsInfoCallBack{

    @BindView(R.id.m_iv_right)
    ImageView mIvRight;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_tv_add_to_cart)
    TextView mTvAddToCart;
    @BindView(R.id.m_tv_buy_immediately)
    TextView mTvBuyImmediately;
    @BindView(R.id.m_ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.m_ll_cart)
    LinearLayout mLlCart;
    @BindView(R.id.m_ll_collection)
    LinearLayout mLlCollection;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_im_collection)
    ImageView mImCollection;

    /**
     * Product id from the "intent_info" extra, 0 when the extra is missing; it is sent unchanged
     * in the info, cart, collect and buy requests.
     */
    private int goods_id;
    private GoodsDetailedAdapter goodsDetailedAdapter;
    /**
     * Spec picked in the adapter's dialog. Null or empty means nothing is picked yet, which makes
     * cart and buy open the dialog. It is cleared after a buy and after a successful cart add, so
     * each purchase needs a fresh choice.
     */
    private String spec_key_name;
    private int goodsNum;
    private String goodsPrice;
    private Dialog mDialog;
    private GoodsDetailedResponse goodsDetailedResponse;
    /**
     * Seller id from the info reply; stays 0 until a reply with code 1 arrives, and is compared
     * with Constants.user_id to block self-contact, self-collection and self-purchase.
     */
    private int sellerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses the bound views, so binding must happen first.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView() {
        Glide.with(this)
                .load(R.mipmap.more)
                .into(mIvRight);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Reads the launching intent; without the extra the id falls back to 0 and that id is
        // still requested.
        goods_id = intent.getIntExtra("intent_info", 0);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.token);
        map.put("goods_id", String.valueOf(goods_id));
        map.put("user_id",String.valueOf(Constants.user_id));
        // The reply arrives on handler as a JSON string under GOODS_INFO_PATH; the list stays
        // empty until then.
        NetworkService.getInstance().sendRequset(map, handler, "/goods/goodsInfo/", GOODS_INFO_PATH);

    }

    @OnClick({R.id.m_iv_left, R.id.m_iv_right, R.id.m_tv_buy_immediately, R.id.m_tv_add_to_cart,
            R.id.m_ll_collection, R.id.m_ll_contact, R.id.m_ll_cart})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case  R.id.m_iv_right:
                // The more menu opens only after product info has been parsed, because every
                // option reads from goodsDetailedResponse.
                if (goodsDetailedResponse != null){
                    mDialog = CommonDialog.BottomDialog(this, R.layout.dialog_topic_more, true);
                    mDialog.show();
                    mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                    mDialog.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedUtils.showShare(GoodsDetailsActivity.this, goodsDetailedResponse.getContent().getGoodinfo().
                                    getGood_name(),goodsDetailedResponse.getContent().getGoodinfo().getContent(),
                                    NetworkService.httpUrlImage+ goodsDetailedResponse.getContent().getGoodinfo().getOriginal_img(),
                                    NetworkService.httpUrlImage+"/mobile/goods/share_goods/goods_id/"+goodsDetailedResponse.
                                            getContent().getGoodinfo().getGoods_id());
                            mDialog.dismiss();
                        }
                    });
                    TextView mTvReport = (TextView) mDialog.findViewById(R.id.tv_report);
                    // The product's owner gets an Edit entry that opens PublishGoodsActivity with
                    // the goods id; everyone else gets Report, sent to ReportActivity with type 1.
                    if (Constants.user_id == goodsDetailedResponse.getContent().getGoodinfo().getUser_id()){
                        mTvReport.setText(getString(R.string.edit));
                        mTvReport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(GoodsDetailsActivity.this,PublishGoodsActivity.class)
                                        .putExtra("intent_info",goodsDetailedResponse.getContent().getGoodinfo().getGoods_id()));
                                mDialog.dismiss();
                            }
                        });
                    }else {
                        mTvReport.setText(getString(R.string.report));
                        mTvReport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(GoodsDetailsActivity.this, ReportActivity.class)
                                        .putExtra("intent_info",goodsDetailedResponse.getContent().getGoodinfo().getGoods_id())
                                        .putExtra("type",1));
                                mDialog.dismiss();
                            }
                        });
                    }
                }
                break;
            case R.id.m_ll_contact:
                if (goodsDetailedResponse != null){
                    // Refuses, with a toast, to open a private chat with oneself; otherwise passes
                    // the seller id and nickname to the chat screen.
                    if (Constants.user_id == sellerId) {
                        Utils.shortToast(this, "不能联系自己");
                        return;
                    }
                    startActivity(new Intent(this, PrivateMessageDetailActivity.class).putExtra("intent_info",sellerId)
                    .putExtra("nickname",goodsDetailedResponse.getContent().getSellerinfo().getNickname()));
                }
                break;
            case R.id.m_ll_collection:
                // Unlike contact, this check runs even before product info loads, when sellerId is
                // still 0.
                if (Constants.user_id == sellerId) {
                    Utils.shortToast(this, "不能收藏自己的商品");
                    return;
                }
                collectionGoods();
                break;
            case R.id.m_tv_add_to_cart:
                addGoodsToCart();
                break;
            case R.id.m_tv_buy_immediately:
                buyImmediately();
                break;
            case R.id.m_ll_cart:
                startActivity(new Intent(this, CartActivity.class));
                break;
            default:
                break;
        }
    }

    public void buyImmediately() {
        // Self-purchase is refused first. A missing spec opens the dialog. Only with a spec held
        // does it open the web checkout.
        if (Constants.user_id == sellerId){
            Utils.shortToast(this,"您不能购买自己的商品哦");
        }else if (TextUtils.isEmpty(spec_key_name)){
            // Takes the first visible list child when it is the carousel holder; showDialog(1) opens the
            // spec dialog for buying, while addGoodsToCart passes 0.
            View mRecyclerViewChildAt = mRecyclerView.getChildAt(0);
            RecyclerView.ViewHolder childViewHolder = mRecyclerViewChildAt == null ? null : mRecyclerView.getChildViewHolder(mRecyclerViewChildAt);
            if (childViewHolder instanceof GoodsDetailedAdapter.CarouselViewHolder) {
                ((GoodsDetailedAdapter.CarouselViewHolder) childViewHolder).showDialog(1);
            }
        }else {
            Intent intent = new Intent(this, AllWebViewActivity.class);
            String buy_now = "/Mobile/Cart/cart2/action/buy_now";
            // Example: user 12, goods 34, quantity 2, spec "red" gives
            // "/Mobile/Cart/cart2/action/buy_now?user_id=12&goods_id=34&goods_num=2&spec_key_name=red".
            String content = buy_now + "?user_id=" + Constants.user_id + "&goods_id=" + goods_id + "&goods_num=" + goodsNum + "&spec_key_name=" + spec_key_name;
            intent.putExtra("intent_info", content);
            startActivity(intent);
            // Clearing the spec makes the next buy or cart tap open the dialog again.
            spec_key_name = null;
        }
    }

    /**
     * Same guards as buyImmediately. With a spec held it posts the cart request; the result is
     * handled under ADD_CART_PATH_CODE.
     */
    public void addGoodsToCart() {
        if (Constants.user_id == sellerId){
            Utils.shortToast(this,"您不能购买自己的商品哦");
        }else if (TextUtils.isEmpty(spec_key_name)) {
            View mRecyclerViewChildAt = mRecyclerView.getChildAt(0);
            RecyclerView.ViewHolder childViewHolder = mRecyclerViewChildAt == null ? null : mRecyclerView.getChildViewHolder(mRecyclerViewChildAt);
            if (childViewHolder instanceof GoodsDetailedAdapter.CarouselViewHolder) {
                ((GoodsDetailedAdapter.CarouselViewHolder) childViewHolder).showDialog(0);
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", Constants.token);
            map.put("user_id", String.valueOf(Constants.user_id));
            map.put("goods_id", String.valueOf(goods_id));
            map.put("goods_num", String.valueOf(goodsNum));
            map.put("spec_key_name", spec_key_name);
            // addToCart hands back an already parsed BaseResponse, which is why that handler case
            // casts msg.obj directly instead of parsing JSON.
            NetworkService.getInstance().addToCart(map, handler, ADD_CART_PATH_CODE);
        }
    }

    /**
     * Sends the collect request with type "1" for goods. The reply's content value decides the
     * icon in the handler, and its message is shown as a toast.
     */
    public void collectionGoods(){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.token);
        map.put("user_id", String.valueOf(Constants.user_id));
        map.put("collected_id", String.valueOf(goods_id));
        map.put("type", "1");
        NetworkService.getInstance().sendRequset(map, handler, "/theme/collect", COLLECT_GOODS_PATH_CODE);
    }

    /** Shows why the goods can't be acted on and disables all bottom actions. */
    private void refuseActions(String message) {
        Utils.shortToast(this, message);
        mLlContact.setEnabled(false);
        mLlCollection.setEnabled(false);
        mLlCart.setEnabled(false);
        mTvAddToCart.setEnabled(false);
        mTvBuyImmediately.setEnabled(false);
        mImCollection.setEnabled(false);
    }

    private final int GOODS_INFO_PATH = 175;
    private final int ADD_CART_PATH_CODE = 176;
    private final int COLLECT_GOODS_PATH_CODE = 177;
    /**
     * Created with the no-argument constructor, it is bound to the thread building the activity,
     * so its cases can touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case GOODS_INFO_PATH:{
                    String str = (String) msg.obj;
                    // Malformed JSON, such as a failed request's text, shows a network toast,
                    // disables the bottom actions and ends handling: the response field keeps its
                    // earlier value, null on first load, so the more menu and contact stay inactive.
                    try {
                        goodsDetailedResponse = MGson().fromJson(str,GoodsDetailedResponse.class);
                    }catch (JsonSyntaxException e){
                        refuseActions(getString(R.string.plz_check_network));
                        return;
                    }
                    // Code 1 is success. Only then are the adapter, callback, seller id,
                    // collection icon and title set up.
                    if (goodsDetailedResponse.getCode() == 1){
                        goodsDetailedAdapter = new GoodsDetailedAdapter(GoodsDetailsActivity.this,goodsDetailedResponse,goods_id);
                        goodsDetailedAdapter.setGoodsInfoCallBack(GoodsDetailsActivity.this);
                        sellerId = goodsDetailedResponse.getContent().getSellerinfo().getSeller_id();
                        mRecyclerView.setAdapter(goodsDetailedAdapter);
                        // 0 means not collected and shows the plain icon; any other value shows
                        // the selected icon.
                        int is_collect = goodsDetailedResponse.getContent().getGoodinfo().getIs_collect();
                        if (is_collect == 0){
                            mImCollection.setImageResource(R.mipmap.collection);
                        }else {
                            mImCollection.setImageResource(R.mipmap.collection_selected);
                        }
                        mTvTitle.setText(goodsDetailedResponse.getContent().getGoodinfo().getGoods_name());
                    }else {
                        // On a failure code the server message is toasted and all bottom actions
                        // are disabled, so the user cannot act on a product that failed to load.
                        refuseActions(goodsDetailedResponse.getMsg());
                    }
                break;}
                case ADD_CART_PATH_CODE:{
                    BaseResponse response = (BaseResponse) msg.obj;
                    if (response == null) {
                        Utils.shortToast(GoodsDetailsActivity.this, getString(R.string.plz_check_network));
                    } else if (response.getCode() == 1){
                        Utils.shortToast(GoodsDetailsActivity.this,"添加成功");
                        spec_key_name = null;
                        // The shared cart count is raised locally and posted on the default
                        // EventBus, so subscribers can show the new count without refetching.
                        Constants.cart_num++;
                        EventBus.getDefault().post(new cartNumEvent(Constants.cart_num));
                    }else {
                        Utils.shortToast(GoodsDetailsActivity.this,"添加失败，请稍后再试");
                    }
                break;}
                case COLLECT_GOODS_PATH_CODE:{
                    String stri = (String) msg.obj;
                    BaseWithContentResponse withContentResponse;
                    try {
                        withContentResponse = MGson().fromJson(stri, BaseWithContentResponse.class);
                    } catch (JsonSyntaxException e) {
                        // A failed request hands on the call's text, which is no JSON.
                        Utils.shortToast(GoodsDetailsActivity.this, getString(R.string.plz_check_network));
                        break;
                    }
                    // content is read as an int state: 0 shows the plain icon, anything else the
                    // selected icon, matching the meaning used for is_collect on load.
                    int collectState = withContentResponse.getContent();
                    Utils.shortToast(GoodsDetailsActivity.this,withContentResponse.getMsg());
                    if (collectState == 0){
                        mImCollection.setImageResource(R.mipmap.collection);
                    }else {
                        mImCollection.setImageResource(R.mipmap.collection_selected);
                    }
                break;}
                default:
                break;
            }
        }
    };

    @Override
    public void goodsInfo(int goodsNum, String spec_key_name, String goods_price) {
        this.goodsNum = goodsNum;
        this.spec_key_name = spec_key_name;
        this.goodsPrice = goods_price;
    }
}
