package com.selvirix.yangtuoke.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.shopping.response.GoodsCommentDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论 适配器
 * One row per goods comment: the buyer's avatar and name, the stars, the time, the text and a
 * horizontal strip of the comment's pictures (CommentImageAdapter).
 */
public class GoodsCommentAdapter extends RecyclerView.Adapter<GoodsCommentAdapter.MyViewHolder> {
    private Context mContext;
    private List<GoodsCommentDetailResponse.CommentListBean> content = new ArrayList<>();

    public GoodsCommentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the shown comments with the given page, e.g. after the rating filter changed.
     */
    public void replyData(List<GoodsCommentDetailResponse.CommentListBean> content) {
        this.content = content;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_comment, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.initItemView(content.get(position));
    }

    @Override
    public int getItemCount() {
        return content == null ? 0 : content.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView userComPhoto;
        TextView userComName;
        RatingBar goodsScore;
        TextView mTvTime;
        TextView commentContent;
        RecyclerView mRecyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            userComPhoto = (ImageView) itemView.findViewById(R.id.user_com_photo);
            userComName = (TextView) itemView.findViewById(R.id.user_com_name);
            goodsScore = (RatingBar) itemView.findViewById(R.id.goods_score);
            mTvTime = (TextView) itemView.findViewById(R.id.m_tv_time);
            commentContent = (TextView) itemView.findViewById(R.id.comment_content);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.m_recycler_view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }

        public void initItemView(GoodsCommentDetailResponse.CommentListBean commentListBean) {
            Glide.with(mContext)
                    .load(NetworkService.httpUrlImage + commentListBean.getHead_pic())
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .error(R.mipmap.default_avatar)
                    .into(userComPhoto);
            userComName.setText(commentListBean.getNickname());
            goodsScore.setRating(commentListBean.getGoods_rank());
            // add_time is in seconds, the formatter takes milliseconds.
            mTvTime.setText(Utils.longToStringData(commentListBean.getAdd_time() * 1000, "yyyy-MM-dd HH:mm"));
            commentContent.setText(commentListBean.getContent());
            List<String> img = commentListBean.getImg();
            if (img != null && img.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.setAdapter(new CommentImageAdapter(mContext, img));
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
