/*
 * Shows one comment in detail. initView reads a comment id from the launching intent and requests
 * its data; handler parses the JSON reply into commentDeyailedResponse and calls setData to fill
 * the views. setData also stores goods_id, which the click handler later passes to
 * GoodsDetailsActivity when the goods row is tapped. The request code USER_SELLER_COM_INFO_PATH
 * links the request to its case in the reply switch.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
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
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.response.CommentDeyailedResponse;
import com.selvirix.yangtuoke.shopping.activity.GoodsDetailsActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 功     能 / 我的评价界面
 */
public class SellerCommentDetailedActivity extends BaseActivity {

    @BindView(R.id.m_iv_left)
    ImageView mIvLeft;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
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
    @BindView(R.id.goods_score)
    RatingBar goodsScore;
    @BindView(R.id.logistics_score)
    RatingBar logisticsScore;
    @BindView(R.id.service_score)
    RatingBar serviceScore;
    @BindView(R.id.comment_content)
    TextView commentContent;
    @BindView(R.id.image0)
    ImageView image0;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    /**
     * Request code sent with the comment-info request and matched against msg.what in handler.
     */
    private final int USER_SELLER_COM_INFO_PATH = 185;
    /**
     * Filled by setData from the reply; until then it keeps the int default 0, and that is the
     * value a tap on the goods row sends.
     */
    private int goods_id;
    private CommentDeyailedResponse commentDeyailedResponse;

    @Override
    protected int setLayout() {
        return R.layout.activity_seller_comment_deailed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.comment_detail));
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.comment_detail));
        // The id arrives as a String extra under the key comment_id and goes into the form
        // unchanged.
        String commentId = getIntent().getStringExtra("comment_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.token);
        map.put("user_id", String.valueOf(Constants.user_id));
        map.put("comment_id", commentId);
        LogUtil.i("SellerComment", "-------" + commentId);
        // The request is asynchronous, so nothing is filled in until handler receives the reply.
        NetworkService.getInstance().sendRequset(map, handler, "/user/comment_info", USER_SELLER_COM_INFO_PATH);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            switch (msg.what) {
                case USER_SELLER_COM_INFO_PATH:
                    // The reply is ignored if the screen is closing, so setData never writes to a
                    // finishing activity.
                    if (!isFinishing()) {
                        commentDeyailedResponse = MGson().fromJson(result, CommentDeyailedResponse.class);
                        setData();
                    }
                    break;
            }
        }
    };

    /**
     * Copies the parsed comment into the views; it relies on commentDeyailedResponse being set,
     * which handler does just before calling it.
     */
    private void setData() {
        CommentDeyailedResponse.ContentBean c = commentDeyailedResponse.getContent();
        goods_id = c.getGoods_id();
        userName.setText(c.getNickname());
        // The order number is passed as the argument of a formatted string resource.
        orderNumber.setText(getString(R.string.order_number, c.getOrder_sn()));
        specifications.setText((String) c.getSpec_key_name());
        goodsPrice.setText("¥:" + c.getGoods_price());
        goodsDetail.setText(c.getGoods_name());
        commentContent.setText(c.getContent());
        // The reply holds image paths that are appended to the shared image base URL before
        // loading.
        String head_pic = NetworkService.httpUrlImage + c.getHead_pic();
        String original_img = NetworkService.httpUrlImage + c.getOriginal_img();
        // The avatar is cropped to a circle and falls back to the default avatar if loading fails;
        // the goods photo falls back to the default background.
        Glide.with(SellerCommentDetailedActivity.this)
                .load(head_pic)
                .bitmapTransform(new GlideCircleTransform(SellerCommentDetailedActivity.this))
                .error(R.mipmap.default_avatar)
                .into(userPhoto);
        Glide.with(SellerCommentDetailedActivity.this)
                .load(original_img)
                .error(R.mipmap.default_bg)
                .into(goodsPhoto);
        // Each integer rank is passed straight to setRating as a float, e.g. rank 4 sets a rating
        // of 4.0.
        int goods_rank = c.getGoods_rank();
        int deliver_rank = c.getDeliver_rank();
        int service_rank = c.getService_rank();
        goodsScore.setRating(goods_rank);
        logisticsScore.setRating(deliver_rank);
        serviceScore.setRating(service_rank);
        List<String> img = c.getImg();
        String httpUrlImage = NetworkService.httpUrlImage;
        // Path i goes to view image i. Only indices 0 to 3 have a case, so later entries are
        // skipped and an empty list loads nothing; e.g. five paths fill image0 to image3 and drop
        // the fifth.
        for (int i = 0; i < img.size(); i++) {
            String s = httpUrlImage + img.get(i);
            switch (i) {
                case 0:
                    Glide.with(SellerCommentDetailedActivity.this)
                            .load(s)
                            .error(R.mipmap.default_avatar)
                            .into(image0);
                    break;
                case 1:
                    Glide.with(SellerCommentDetailedActivity.this)
                            .load(s)
                            .error(R.mipmap.default_avatar)
                            .into(image1);
                    break;
                case 2:
                    Glide.with(SellerCommentDetailedActivity.this)
                            .load(s)
                            .error(R.mipmap.default_avatar)
                            .into(image2);
                    break;
                case 3:
                    Glide.with(SellerCommentDetailedActivity.this)
                            .load(s)
                            .error(R.mipmap.default_avatar)
                            .into(image3);
                    break;

            }

        }
    }


    /**
     * The back arrow closes the screen; tapping the goods row opens the goods detail page with
     * goods_id under the key intent_info.
     */
    @OnClick({R.id.m_iv_left, R.id.linear})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.linear:
                Intent intent = new Intent(SellerCommentDetailedActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("intent_info", goods_id);
                startActivity(intent);
                break;
        }
    }
}
