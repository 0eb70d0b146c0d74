/*
 * Drives a two-row RecyclerView for a goods detail screen, built from a GoodsDetailedResponse
 * passed in at construction. Row 0 is a CarouselViewHolder: it fills product, seller and price
 * views, runs an image ViewPager, requests comments, and opens a spec dialog that reports
 * quantity, spec name and price through goodsInfoCallBack. Row 1 is a PosterViewHolder that
 * requests recommended notes and shows them in a two-column staggered grid. Replies arrive as
 * Messages whose what is the request code. The adapter-level handler takes the note and collect
 * replies, and each carousel holder's own handler takes the comment reply.
 */
package com.selvirix.yangtuoke.shopping.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.response.MyNoteResponse;
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.common.view.MyRadioGroup;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.shopping.activity.GoodsCommentDialogActivity;
import com.selvirix.yangtuoke.shopping.activity.GoodsDetailsActivity;
import com.selvirix.yangtuoke.shopping.response.GoodsCommentDetailResponse;
import com.selvirix.yangtuoke.shopping.response.GoodsDetailedResponse;
import com.selvirix.yangtuoke.topic.adapter.DetailFallsAdapter;
import com.selvirix.yangtuoke.topic.fragment.ImageDetailFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/*
 * 商品详情适配器
 *
 */

public class GoodsDetailedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Grid of recommended notes. The PosterViewHolder constructor assigns it and handler later
     * sets its adapter, so the note reply relies on that holder already existing; it does, because
     * the request is sent from that holder.
     */
    RecyclerView recyclerView;

    //商品推荐笔记notename
    private final int NOTE_PATH_CODE = 55;
    //关注
    private final int THEME_FOLLOW_PATH_CODE = 56;
    //获取用户评论
    private final int GOODS_GET_COMMENT_PATH_CODE = 57;
    /**
     * One Gson instance shared by both handlers to parse reply strings.
     */
    private Gson gson = new Gson();
    /**
     * The concrete activity rather than a plain Context. The adapter uses its fragment manager for
     * the image pager and calls its addGoodsToCart and buyImmediately after the spec dialog.
     */
    private GoodsDetailsActivity mContext;

    /**
     * Sent as goods_id in the comment and note requests and passed on to the comment screen.
     */
    private int goods_id;//商品Id
    /**
     * Taken from the response in the constructor. initItemView does nothing while it is null, but
     * showDialog reads goodsDetailedResponse directly instead.
     */
    private GoodsDetailedResponse.ContentBean content;
    /**
     * Holds the spec index last picked in the dialog. It is set to 0 when the dialog checks the
     * first spec by default, and changes when the radio group reports a change, so the first spec
     * is used when the user confirms without changing the selection.
     */
    private int goodstag;
    private DetailFallsAdapter detailFallsAdapter;
    private List<MyNoteResponse.ContentBean> recommendNoteContent;
    /**
     * Index into recommendNoteContent that the collect reply, what 27, updates.
     */
    private int setPosition;
    private goodsInfoCallBack goodsInfoCallBack;
    /**
     * The note section container. It is hidden when the note reply is empty or fails to parse, and
     * shown otherwise.
     */
    private LinearLayout linearLayout;
    /**
     * The full response, kept for showDialog, which reads the spec list and images from it.
     */
    GoodsDetailedResponse goodsDetailedResponse;;

    /**
     * Must be set before the spec dialog's confirm button is pressed, because that click calls
     * goodsInfo on it.
     */
    public void setGoodsInfoCallBack(com.selvirix.yangtuoke.shopping.adapter.GoodsDetailedAdapter.goodsInfoCallBack goodsInfoCallBack) {
        this.goodsInfoCallBack = goodsInfoCallBack;
    }
    /**
     * Only stores the response and goods id; no request is sent until the rows are bound.
     */
    public GoodsDetailedAdapter(GoodsDetailsActivity mContext,GoodsDetailedResponse detailedResponse,int goods_id) {
        this.mContext = mContext;
        this.goodsDetailedResponse = detailedResponse;
        this.goods_id = goods_id;

        content = detailedResponse.getContent();
    }


    @Override
    public int getItemViewType(int position) {
        // Layout ids double as view types, so onCreateViewHolder can inflate straight from
        // viewType. Position 0 gets the carousel layout and every other position gets the
        // related-posts layout.
        if (position == 0) {
            return R.layout.activity_goods_detailed_arousel_item;
        } else {
            return R.layout.activity_goods_detailed_related_posts_item;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == R.layout.activity_goods_detailed_arousel_item) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.activity_goods_detailed_arousel_item, parent, false);
            viewHolder = new CarouselViewHolder(view);
        } else {

            View view = LayoutInflater.from(mContext).inflate(R.layout.activity_goods_detailed_related_posts_item, parent, false);
            viewHolder = new PosterViewHolder(view);
        }

        return viewHolder;
    }


    /**
     * The cast is chosen by position, not viewType, but both follow the same rule as
     * getItemViewType, so position 0 always holds a CarouselViewHolder. Each bind calls
     * initItemView, which sends that row's network request again.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (position == 0) {
            CarouselViewHolder carouselViewHolder = (CarouselViewHolder) holder;
            carouselViewHolder.initItemView();
        } else {
            PosterViewHolder posterViewHolder = (PosterViewHolder) holder;
            posterViewHolder.initItemView();
        }

    }


    @Override
    public int getItemCount() {
        // Fixed at two rows: the carousel at 0 and the notes at 1.
        return 2;
    }


    public class CarouselViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewPager)
        ViewPager viewPager;
        @BindView(R.id.m_tv_position)
        TextView mTvPosition;
        @BindView(R.id.user_photo)
        ImageView userPhoto;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.m_iv_black)
        ImageView mIvBlack;
        @BindView(R.id.m_iv_identity)
        ImageView mIvIdentity;
        @BindView(R.id.m_tv_credit)
        TextView mTvCredit;
        @BindView(R.id.m_iv_level)
        ImageView mIvLevel;
        @BindView(R.id.m_tv_add_attention)
        TextView mTvAddAttention;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.is_product)
        GifImageView isProduct;
        @BindView(R.id.m_tv_country)
        TextView mTvCountry;
        @BindView(R.id.brand_name)
        TextView brandName;
        @BindView(R.id.m_tv_send_time)
        TextView mTvSendTime;
        @BindView(R.id.m_tv_label)
        TextView mTvLabel;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.market_price)
        TextView marketPrice;
        @BindView(R.id.m_tv_shipping)
        TextView mTvShipping;
        @BindView(R.id.sold)
        TextView sold;
        @BindView(R.id.m_tv_goods_selected)
        TextView mTvGoodsSelected;
        @BindView(R.id.select_spec)
        RelativeLayout selectSpec;
        @BindView(R.id.m_tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_all_comment)
        TextView tvAllComment;
        @BindView(R.id.all_comment)
        RelativeLayout allComment;
        @BindView(R.id.user_com_photo)
        ImageView userComPhoto;
        @BindView(R.id.user_com_name)
        TextView userComName;
        @BindView(R.id.goods_score)
        RatingBar goodsScore;
        @BindView(R.id.comment_content)
        TextView commentContent;
        @BindView(R.id.m_tv_time)
        TextView mTvTime;
        @BindView(R.id.m_rl_comment)
        RelativeLayout mRlComment;
        @BindView(R.id.user_com_photo2)
        ImageView userComPhoto2;
        @BindView(R.id.user_com_name2)
        TextView userComName2;
        @BindView(R.id.goods_score2)
        RatingBar goodsScore2;
        @BindView(R.id.comment_content2)
        TextView commentContent2;
        @BindView(R.id.m_tv_time2)
        TextView mTvTime2;
        @BindView(R.id.m_rl_comment2)
        RelativeLayout mRlComment2;
        @BindView(R.id.user_com_photo3)
        ImageView userComPhoto3;
        @BindView(R.id.user_com_name3)
        TextView userComName3;
        @BindView(R.id.goods_score3)
        RatingBar goodsScore3;
        @BindView(R.id.comment_content3)
        TextView commentContent3;
        @BindView(R.id.m_tv_time3)
        TextView mTvTime3;
        @BindView(R.id.m_rl_comment3)
        RelativeLayout mRlComment3;



        @BindView(R.id.m_recycler_view)
        RecyclerView mRecyclerView;
        /**
         * Four full-width spaces put in front of the goods name when isProduct is visible, so the
         * name text starts after the badge.
         */
        private String format = "　　　　";
        /**
         * Quantity chosen in the spec dialog. It is kept on the holder, so it survives between
         * dialog openings until a spec change resets it to 1 or the default spec's stock caps it.
         */
        private int goodsNum = 1;
        /**
         * Stock of the spec currently selected in the dialog; the add button caps goodsNum at this
         * value.
         */
        private int store_count;
        private List<String> src;//轮播图集合
        /**
         * Set from sellerinfo in initItemView. It is sent as follow_ids and passed as the profile
         * extra, so a click before the first bind uses the int default 0.
         */
        private int seller_id;//商家id
        /**
         * Seller score cast to int in initItemView and passed, with the three comment counts, to
         * the comment screen.
         */
        private int comment_per;
        private int nice_count;
        private int normal_count;
        private int bad_count;
        public CarouselViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }

        /**
         * One handler for the four bound click views, dispatched by view id.
         */
        @OnClick({R.id.m_tv_add_attention, R.id.user_photo, R.id.select_spec, R.id.all_comment})
        public void OnClick(View view) {
            switch (view.getId()) {
                case R.id.m_tv_add_attention://关注
                    // Follow request with type 1 and follow_ids set to seller_id. Its reply is
                    // sent to the adapter-level handler.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("token", Constants.token);
                    hashMap.put("user_id", String.valueOf(Constants.user_id));
                    hashMap.put("follow_ids", String.valueOf(seller_id));
                    hashMap.put("type", "1");
                    NetworkService.getInstance().sendRequset(hashMap, handler, "/Theme/follow", THEME_FOLLOW_PATH_CODE);

                    // The selected flag is toggled locally. initItemView sets text, colours and
                    // the selected flag from is_follow.
                    boolean b = !mTvAddAttention.isSelected();
                    mTvAddAttention.setSelected(b);
                    if (b) {
                        mTvAddAttention.setText(mContext.getString(R.string.already_attention));
                        mTvAddAttention.setTextColor(mContext.getResources().getColor(R.color.gray));
                        mTvAddAttention.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_bg));
                    } else {
                        mTvAddAttention.setText(mContext.getString(R.string.attention));
                        mTvAddAttention.setTextColor(mContext.getResources().getColor(R.color.theme_red));
                        mTvAddAttention.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_solid_white));
                    }
                    break;
                case R.id.user_photo://跳转个人主页
                    // Opens the seller's page, passing seller_id as an int extra under
                    // intent_info.
                    Intent intent = new Intent(mContext, PersonalHomePageActivity.class);
                    intent.putExtra("intent_info", seller_id);
                    mContext.startActivity(intent);
                    break;
                case R.id.select_spec://选择规格

                    // Type 2 matches neither follow-up branch of the confirm button, so from this
                    // row the dialog only records the spec and quantity; it neither adds to the
                    // cart nor buys.
                    showDialog(2);
                    break;
                case R.id.all_comment:
                    // Passes the goods id and the counts stored by initItemView to the comment
                    // screen.
                    Intent intent2 = new Intent(mContext, GoodsCommentDialogActivity.class);
                    intent2.putExtra("id",goods_id);
                    intent2.putExtra("comment_per",comment_per);
                    intent2.putExtra("nice_count",nice_count);
                    intent2.putExtra("normal_count",normal_count);
                    intent2.putExtra("bad_count",bad_count);
                    mContext.startActivity(intent2);
                    break;

            }
        }

        /**
         * Fills every carousel view from content, then starts the image pager and the comment
         * request. Nothing happens when content is null. goodinfo and sellerinfo are used without
         * null checks, so the response must carry both.
         */
        public void initItemView() {
                if (content != null) {
                    GoodsDetailedResponse.ContentBean.GoodinfoBean goodinfo = content.getGoodinfo();
                    //设置商品评论数
                    src = goodinfo.getImages();
                    nice_count = goodinfo.getNice_count();
                    normal_count = goodinfo.getNormal_count();
                    bad_count = goodinfo.getBad_count();
                    // The comment total is the sum of the three counts: 5 nice, 2 normal and 1 bad
                    // shows (8).
                    int total_count = nice_count + normal_count + bad_count;
                    tvAllComment.setText(mContext.getString(R.string.all_comment) +"(" + total_count + ")");

                    //品牌
                    String brand_name = goodinfo.getBrand_name();
                    if (TextUtils.isEmpty(brand_name)) {
                        // An empty or null brand name is replaced by the placeholder text.
                        brand_name = "暂无";
                    }
                    brandName.setText(brand_name);

                    //商家信息
                    GoodsDetailedResponse.ContentBean.SellerinfoBean sellerinfo = content.getSellerinfo();
                    String level_name = sellerinfo.getLevel_name();
                    // The level is 10 when level_name contains "10", otherwise the first digit
                    // from 1 to 9 found in it, checked in that order, and 0 when none is found.
                    // For example, "Lv3" gives 3.
                    int level = 0;
                    if (level_name.contains("10")) {
                        level = 10;
                    } else if (level_name.contains("1")) {
                        level = 1;
                    } else if (level_name.contains("2")) {
                        level = 2;
                    } else if (level_name.contains("3")) {
                        level = 3;
                    } else if (level_name.contains("4")) {
                        level = 4;
                    } else if (level_name.contains("5")) {
                        level = 5;
                    } else if (level_name.contains("6")) {
                        level = 6;
                    } else if (level_name.contains("7")) {
                        level = 7;
                    } else if (level_name.contains("8")) {
                        level = 8;
                    } else if (level_name.contains("9")) {
                        level = 9;
                    } else if (level_name.contains("0")) {
                        level = 0;
                    }

                    seller_id = sellerinfo.getSeller_id();
                    // If the score has a fraction, the cast drops it: 4.8 becomes 4.
                    comment_per = (int)sellerinfo.getComment_per();//商家评分

                    List<String> label = goodinfo.getLabel();
                    StringBuilder buffer = new StringBuilder();
                    // Each label is prefixed with two spaces, so ["A", "B"] shows "  A  B" and an
                    // empty list shows nothing.
                    for (String s : label) {
                        buffer.append("  ").append(s);
                    }
                    mTvLabel.setText(buffer.toString());

                    // The seller avatar is cropped to a circle, and a failed load shows the
                    // default avatar.
                    Glide.with(mContext)
                            .load(NetworkService.httpUrlImage + sellerinfo.getHead_pic())
                            .error(R.mipmap.default_avatar)
                            .dontAnimate()
                            .bitmapTransform(new GlideCircleTransform(mContext))
                            .into(userPhoto);
                    userName.setText(sellerinfo.getNickname());
                    // The digit drives the level-list drawable of mIvLevel, so the drawable needs
                    // one level per possible value from 0 to 10.
                    mIvLevel.setImageLevel(level);


                    //is_deposit为"0.00"时不显示标识，否则在商品名前留出标识的位置
                    if ("0.00".equals(sellerinfo.getIs_deposit())) {
                        isProduct.setVisibility(View.GONE);
                        goodsName.setText(goodinfo.getGood_name());
                    } else {
                        isProduct.setVisibility(View.VISIBLE);
                        goodsName.setText(format + goodinfo.getGood_name());
                    }

                    //黑卡
                    if (sellerinfo.getIs_black() == 0) {
                        Glide.with(mContext).load(R.mipmap.black_card).into(mIvBlack);
                    } else {
                        Glide.with(mContext).load(R.mipmap.black_card_true).into(mIvBlack);
                    }
                    //身份0：为未实名，1：表示已实名认证
                    if (sellerinfo.getIs_real() == 0) {
                        Glide.with(mContext).load(R.mipmap.identity_auth).into(mIvIdentity);
                    } else {
                        Glide.with(mContext).load(R.mipmap.identity_auth_true).into(mIvIdentity);
                    }
                    mTvCredit.setText(String.valueOf(sellerinfo.getCredit()));//信用


                    int store_count = goodinfo.getStore_count();//商品库存
                    marketPrice.setText("￥" + goodinfo.getMarket_price());//市场价
                    // setFlags replaces all of the paint's flags with the strike-through flag
                    // alone.
                    marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                    goodsPrice.setText(goodinfo.getPrice());//商品价格
                    sold.setText("售出" + goodinfo.getSeller_count()+"笔");//销量

                    mTvCountry.setText(goodinfo.getCountry());
                    if (goodinfo.getIs_free_shipping() == 1) {//包邮0不包邮1包邮
                        mTvShipping.setText(mContext.getString(R.string.free_ship));
                    } else {
                        mTvShipping.setText(mContext.getString(R.string.ship_money) + "￥" + goodinfo.getShipping_price());
                    }

                    String send_date = goodinfo.getSend_date();
                    mTvSendTime.setText(send_date + "小时内发货");
                    mTvContent.setText(goodinfo.getContent());

                    // The follow button is hidden when the signed-in user matches goodinfo's
                    // user_id. Otherwise its selected flag, text, colours and background follow
                    // is_follow, matching the two states OnClick toggles between.
                    if (Constants.user_id == goodinfo.getUser_id()) {
                        mTvAddAttention.setVisibility(View.GONE);
                    } else {
                        mTvAddAttention.setVisibility(View.VISIBLE);
                        mTvAddAttention.setSelected(sellerinfo.getIs_follow() == 1);
                        if (sellerinfo.getIs_follow() == 1) {
                            mTvAddAttention.setText(mContext.getString(R.string.already_attention));
                            mTvAddAttention.setTextColor(mContext.getResources().getColor(R.color.gray));
                            mTvAddAttention.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_bg));
                        } else {
                            mTvAddAttention.setText(mContext.getString(R.string.attention));
                            mTvAddAttention.setTextColor(mContext.getResources().getColor(R.color.theme_red));
                            mTvAddAttention.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_solid_white));
                        }
                    }


                    // Both calls run on every bind, so a rebind builds a new pager adapter and
                    // asks for comments again.
                    initViewPager();
                    getcommentData();

            }
        }

        /**
         * Requests page 0 of the comments. The reply reaches viewHolderHandlder as a JSON string
         * in msg.obj.
         */
        public void getcommentData() {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("goods_id", String.valueOf(goods_id));
            hashMap.put("user_id", String.valueOf(Constants.user_id));
            hashMap.put("token", Constants.token);
            hashMap.put("page",String.valueOf(0));
            NetworkService.getInstance().sendRequset(hashMap, viewHolderHandlder, "/goods/get_comments", GOODS_GET_COMMENT_PATH_CODE);
        }

        /**
         * Handler() binds to the looper of the thread that builds the holder. That is the thread
         * RecyclerView creates holders on, so the code that handles a reply can update the views.
         */
        private Handler viewHolderHandlder = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case GOODS_GET_COMMENT_PATH_CODE:
                        try {
                            String str = (String) msg.obj;
                            GoodsCommentDetailResponse detailResponse = gson.fromJson(str, GoodsCommentDetailResponse.class);
                            List<GoodsCommentDetailResponse.CommentListBean> comment_list = detailResponse.getComment_list();
                            // Only the first three comments are shown, each in its own row made
                            // visible here. Rows with no matching comment keep whatever visibility
                            // they already had.
                            if(comment_list.size() > 0){
                                for (int i = 0; i < comment_list.size(); i++) {
                                    if(i == 0){
                                        mRlComment.setVisibility(View.VISIBLE);
                                        GoodsCommentDetailResponse.CommentListBean commentListBean = comment_list.get(i);
                                        Glide.with(mContext)
                                                .load(NetworkService.httpUrlImage + commentListBean.getHead_pic())
                                                .bitmapTransform(new GlideCircleTransform(mContext))
                                                .error(R.mipmap.default_avatar)
                                                .into(userComPhoto);
                                        userComName.setText(commentListBean.getNickname());
                                        commentContent.setText(commentListBean.getContent());
                                        long add_time = commentListBean.getAdd_time();
                                        // The stored time is multiplied by 1000 before formatting,
                                        // so 1500000000 becomes 1500000000000.
                                        add_time = add_time * 1000;
                                        int goods_rank = commentListBean.getGoods_rank();
                                        String formatTime = Utils.longToStringData(add_time, "yyyy-MM-dd HH:mm");
                                        mTvTime.setText(formatTime);
                                        // goods_rank is used directly as the star rating.
                                        goodsScore.setRating(goods_rank);
                                    }
                                    if(i == 1){
                                        mRlComment2.setVisibility(View.VISIBLE);
                                        GoodsCommentDetailResponse.CommentListBean commentListBean = comment_list.get(i);
                                        Glide.with(mContext)
                                                .load(NetworkService.httpUrlImage + commentListBean.getHead_pic())
                                                .bitmapTransform(new GlideCircleTransform(mContext))
                                                .error(R.mipmap.default_avatar)
                                                .into(userComPhoto2);
                                        userComName2.setText(commentListBean.getNickname());
                                        commentContent2.setText(commentListBean.getContent());
                                        long add_time = commentListBean.getAdd_time();
                                        add_time = add_time * 1000;
                                        int goods_rank = commentListBean.getGoods_rank();
                                        String formatTime = Utils.longToStringData(add_time, "yyyy-MM-dd HH:mm");
                                        mTvTime2.setText(formatTime);
                                        goodsScore2.setRating(goods_rank);
                                    }
                                    if(i == 2){
                                        mRlComment3.setVisibility(View.VISIBLE);
                                        GoodsCommentDetailResponse.CommentListBean commentListBean = comment_list.get(i);
                                        Glide.with(mContext)
                                                .load(NetworkService.httpUrlImage + commentListBean.getHead_pic())
                                                .bitmapTransform(new GlideCircleTransform(mContext))
                                                .error(R.mipmap.default_avatar)
                                                .into(userComPhoto3);
                                        userComName3.setText(commentListBean.getNickname());
                                        commentContent3.setText(commentListBean.getContent());
                                        long add_time = commentListBean.getAdd_time();
                                        add_time = add_time * 1000;
                                        int goods_rank = commentListBean.getGoods_rank();
                                        String formatTime = Utils.longToStringData(add_time, "yyyy-MM-dd HH:mm");
                                        mTvTime3.setText(formatTime);
                                        goodsScore3.setRating(goods_rank);
                                    }
                                }
                            }

                            // The code check runs after the rows are filled, so a reply with a
                            // list and a code other than 1 shows both the comments and the toast.
                            // A JSON syntax error is caught below and leaves the rows untouched.
                            if (detailResponse.getCode() != 1) {
                                Utils.shortToast(mContext,"数据请求失败");
                            }
                        } catch (JsonSyntaxException e) {

                        }
                        break;
                }
            }
        };


        /**
         * Relies on src set by initItemView; with null images nothing is set up and mTvPosition
         * keeps its old text. The counter starts at 1/N and shows (page+1)/N on each page change,
         * so 5 images with page 2 selected shows 3/5.
         */
        private void initViewPager() {
            if (src != null) {
                mTvPosition.setText("1/" + src.size());
                // The page fragments are managed by the activity's fragment manager.
                ImageDetailViewPagerAdapter pagerAdapter = new ImageDetailViewPagerAdapter(mContext.getSupportFragmentManager(), src);
                viewPager.setAdapter(pagerAdapter);
                // The listener from the previous bind is removed before a new one is added.
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        mTvPosition.setText((position + 1) + "/" + src.size());

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            }
        }


        /**
         * Builds a bottom dialog with one radio button per entry in filter_spec, then shows it.
         * After confirm reports through goodsInfoCallBack, type decides the next step: 0 adds to
         * the cart, 1 buys at once, and any other value only records the choice. goodsNum lives on
         * the holder and goodstag on the adapter, so both outlast the dialog.
         */
        public void showDialog(int type) {


            List<GoodsDetailedResponse.ContentBean.FilterSpecBean> filter_spec = goodsDetailedResponse.getContent().getFilter_spec();
            List<String> images = goodsDetailedResponse.getContent().getGoodinfo().getImages();

            //创建弹窗
            Dialog dialog = CommonDialog.BottomDialog(mContext, R.layout.dialog_doods_detail_specifications, true);
            ImageView goodsImage = (ImageView) dialog.findViewById(R.id.iv_avatar);
            TextView mTvPrice = (TextView) dialog.findViewById(R.id.m_tv_price);
            TextView stocks = (TextView) dialog.findViewById(R.id.stocks);
            ImageView mIvFinish = (ImageView) dialog.findViewById(R.id.m_iv_finish);
            Button minus = (Button) dialog.findViewById(R.id.minus);
            Button add = (Button) dialog.findViewById(R.id.add);
            Button ok = (Button) dialog.findViewById(R.id.ok);
            final TextView goodsNumber = (TextView) dialog.findViewById(R.id.goods_number);
            goodsNumber.setText(String.valueOf(goodsNum));
            MyRadioGroup radioGroup = (MyRadioGroup) dialog.findViewById(R.id.my_radio_group);

            // The first goods image is used as the dialog thumbnail; with no images the view is
            // left as the layout set it.
            if (images.size() > 0) {
                Glide.with(mContext)
                        .load(NetworkService.httpUrlImage + images.get(0))
                        .error(R.mipmap.default_bg)
                        .dontAnimate()
                        .into(goodsImage);
            }

            // Margins and padding here are raw pixels, and every button shares this one
            // LayoutParams object.
            int margin = 16;
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(margin, margin, 0, 0);
            for (int i = 0; i < filter_spec.size(); i++) {
                RadioButton radioButton = new RadioButton(mContext);
                radioButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background));
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setPadding(10, 10, 10, 10);
                radioButton.setBackground(mContext.getDrawable(R.drawable.button_solid_theme_yellow_selector));
                radioButton.setTextColor(mContext.getResources().getColor(R.color.radiogroup_button_text_seleteor));
                radioButton.setText(filter_spec.get(i).getSpecial_name());
                // Each button's id is its index in filter_spec, so checkedId in the listener, and
                // goodstag, can index the list directly.
                radioButton.setId(i);
                radioButton.setTextSize(12);
                radioGroup.addView(radioButton);
            }

            //默认选中
            if (filter_spec.size() > 0) {
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                goodstag = 0;
                mTvPrice.setText("¥:" + filter_spec.get(0).getSpecial_price());
                store_count = filter_spec.get(0).getStore_count();
                stocks.setText(mContext.getString(R.string.store_count, store_count));
                // Reopening the dialog keeps the earlier quantity but clamps it to the first
                // spec's stock: 5 chosen before with 3 in stock gives 3.
                if (goodsNum > store_count) {
                    goodsNum = store_count;
                    goodsNumber.setText(String.valueOf(goodsNum));
                }

            }
            // The change listener is attached after the first button is checked by default, so
            // that default does not reset goodsNum to 1.
            dialog.show();
            // Switching spec resets the quantity to 1 and reloads the price and stock for the spec
            // at checkedId.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    goodstag = checkedId;
                    goodsNum = 1;
                    mTvPrice.setText("¥:" + filter_spec.get(checkedId).getSpecial_price());
                    stocks.setText(mContext.getString(R.string.store_count, filter_spec.get(checkedId).getStore_count()));
                    store_count = filter_spec.get(checkedId).getStore_count();//数量变化
                    goodsNumber.setText(String.valueOf(goodsNum));
                }
            });


            mIvFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adds one but never goes above store_count: with stock 3, a quantity of 3
                    // stays 3.
                    goodsNum += 1;
                    if (goodsNum > store_count) {
                        goodsNum = store_count;
                    }
                    goodsNumber.setText(String.valueOf(goodsNum));

                }
            });

            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Subtracts one but never goes below 1.
                    goodsNum -= 1;
                    if (goodsNum <= 1) {
                        goodsNum = 1;
                    }
                    goodsNumber.setText(String.valueOf(goodsNum));
                }
            });

            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // With an empty spec list only a toast is shown. Otherwise the spec at
                    // goodstag supplies the name and price, the dialog closes, the callback gets
                    // the quantity, name and price, and type picks the follow-up call.
                    if (goodstag == -1) {
                        Utils.shortToast(mContext, "请选择商品规格");
                    } else if (filter_spec.size() == 0) {
                        Utils.shortToast(mContext, "无商品规格");
                    } else {
                        //获取选中的商品规格
                        String special_name = filter_spec.get(goodstag).getSpecial_name();
                        String special_price = filter_spec.get(goodstag).getSpecial_price();
                        //显示规格
                        mTvGoodsSelected.setText("已选择：" + special_name);
                        dialog.dismiss();
                        //回调传递商品数量、规格名称、规格价格

                        goodsInfoCallBack.goodsInfo(goodsNum,special_name,special_price);
                        if(type == 0){
                            mContext.addGoodsToCart();
                        }
                        if(type == 1){
                            mContext.buyImmediately();
                        }
                    }
                }
            });
        }
    }



    /**
     * Receives the confirmed quantity, spec name and spec price from the spec dialog.
     */
    public interface goodsInfoCallBack{
        public void goodsInfo(int goodsNumber,String goodName,String price);
    }



    /**
     * Pager of image fragments, one per entry in images. Each page is given its own image string
     * together with the whole list.
     */
    public class ImageDetailViewPagerAdapter extends FragmentPagerAdapter {

        private List<String> images;

        private ImageDetailViewPagerAdapter(FragmentManager fm, List<String> images) {
            super(fm);
            this.images = images;
        }

        @Override
        public Fragment getItem(int position) {

            return ImageDetailFragment.getInstans(images.get(position), images);
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }


    /**
     * 商品推荐笔记
     */
    class PosterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Finds the grid and the note section by id and stores them in the adapter's fields, where
         * handler reads them. Each new holder of this type overwrites them.
         */
        public PosterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.m_recycler_view);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.layout_r_note);
        }

        /**
         * Sets a two-column vertical staggered grid, then asks for notes recommended for goods_id.
         * The grid gets its adapter only when the reply reaches handler.
         */
        public void initItemView() {


            StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(recyclerViewLayoutManager);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("goods_id", String.valueOf(goods_id));
            hashMap.put("token", Constants.token);

            NetworkService.getInstance().sendRequset(hashMap, handler, "/theme/goods_recommend_note", NOTE_PATH_CODE);
        }
    }

    /**
     * Adapter-level handler for the note reply, NOTE_PATH_CODE, and the collect reply, what 27.
     * Any other code sent here, such as the follow reply from OnClick, passes through without
     * effect.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == NOTE_PATH_CODE){
                String str = (String) msg.obj;
                try {
                    MyNoteResponse recommendNoteResponse = gson.fromJson(str, MyNoteResponse.class);
                    recommendNoteContent = recommendNoteResponse.getContent();
                    int size = recommendNoteContent.size();
                    // An empty list hides the note section and a non-empty list shows it; in both
                    // cases the grid gets a new DetailFallsAdapter over the list.
                    if(size == 0){
                        linearLayout.setVisibility(View.GONE);
                    }else{
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                    DetailFallsAdapter detailFallsAdapter = new DetailFallsAdapter(mContext, recommendNoteContent);
                    recyclerView.setAdapter(detailFallsAdapter);

                } catch (Exception e) {
                    // Any failure while parsing or reading the list hides the section, and the
                    // return skips the collect branch.
                    linearLayout.setVisibility(View.GONE);
                    return;
                }

            }

            if (what == 27) {
                // Here msg.obj is already a parsed BaseWithContentResponse, not a string. On code
                // 1, content 0 clears the note's collect flag and lowers its count by one, and
                // content 1 sets the flag and raises the count by one, so 7 becomes 8. Any other
                // code shows the server message.
                BaseWithContentResponse baseResponse = (BaseWithContentResponse) msg.obj;
                if (baseResponse.getCode() == 1) {
                    if (baseResponse.getContent() == 0) {
                        recommendNoteContent.get(setPosition).setIs_collect(0);
                        recommendNoteContent.get(setPosition).setCollect_count(recommendNoteContent.get(setPosition).getCollect_count() - 1);
                    } else if(baseResponse.getContent() == 1){
                        recommendNoteContent.get(setPosition).setIs_collect(1);
                        recommendNoteContent.get(setPosition).setCollect_count(recommendNoteContent.get(setPosition).getCollect_count() + 1);
                    }
                    detailFallsAdapter.setList(recommendNoteContent, setPosition);
                } else {
                    Utils.shortToast(mContext, baseResponse.getMsg());
                }
            }
        }
    };
}
