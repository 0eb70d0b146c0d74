/*
 * Reviews left on the seller's goods, one row per review with the reviewer, the text, its date and
 * the goods; a tap opens SellerCommentDetailedActivity with the review id as String extra
 * "comment_id". Rows use the same layout as MyCommentAdapter with the reply parts hidden.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.activity.SellerCommentDetailedActivity;
import com.selvirix.yangtuoke.my.response.SellerGoodsCommentResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价（卖家）
 */
public class SellerCommentAdapter extends RecyclerView.Adapter<SellerCommentAdapter.MyViewHolder> {
    private Context mContext;
    private List<SellerGoodsCommentResponse.ContentBean> content = new ArrayList<>();

    public SellerCommentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void addData(SellerGoodsCommentResponse sellerGoodsCommentResponse) {
        if (sellerGoodsCommentResponse.getContent() != null) {
            content.addAll(sellerGoodsCommentResponse.getContent());
        }
        notifyDataSetChanged();
    }

    public void refreshData(SellerGoodsCommentResponse sellerGoodsCommentResponse) {
        content = new ArrayList<>();
        if (sellerGoodsCommentResponse.getContent() != null) {
            content.addAll(sellerGoodsCommentResponse.getContent());
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.yangquan_message_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.initItemView(content.get(position));
    }

    @Override
    public int getItemCount() {
        return content.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_photo)
        ImageView userPhoto;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.reply_text)
        TextView replyText;
        @BindView(R.id.reply_others_linear)
        LinearLayout replyOthersLinear;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_photo)
        ImageView goodsPhoto;
        @BindView(R.id.reply_button)
        Button replyButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initItemView(final SellerGoodsCommentResponse.ContentBean contentBean) {
            Glide.with(mContext).load(NetworkService.httpUrlImage + contentBean.getHead_pic())
                    .bitmapTransform(new GlideCircleTransform(mContext)).dontAnimate()
                    .error(R.mipmap.default_avatar).into(userPhoto);
            Glide.with(mContext).load(NetworkService.httpUrlImage + contentBean.getOriginal_img())
                    .error(R.mipmap.default_bg).into(goodsPhoto);
            userName.setText(contentBean.getNickname());
            replyText.setText(contentBean.getContent());
            time.setText(Utils.longToStringData(contentBean.getAdd_time() * 1000L, "yyyy-MM-dd"));
            goodsName.setText(contentBean.getGoods_name());
            replyOthersLinear.setVisibility(View.GONE);
            replyButton.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, SellerCommentDetailedActivity.class)
                            .putExtra("comment_id", String.valueOf(contentBean.getComment_id())));
                }
            });
        }
    }
}
