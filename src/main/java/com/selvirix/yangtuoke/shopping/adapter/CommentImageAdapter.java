/*
 * RecyclerView adapter that shows one image per string in the list it is given. onCreateViewHolder
 * inflates an image item, and onBindViewHolder loads the server image for that position into it
 * through Glide. The number of items is the list's size.
 */
package com.selvirix.yangtuoke.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.LogUtil;

import java.util.List;

/**
 * 评论图片 适配器
 */
public class CommentImageAdapter extends RecyclerView.Adapter<CommentImageAdapter.MyViewHolder> {
    private List<String> listImage;
    private Context mContext;

    public CommentImageAdapter(Context mContext, List<String> listImage) {
        this.mContext = mContext;
        this.listImage = listImage;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params; RecyclerView
        // attaches the view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.activity_goods_comment_image_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LogUtil.i("position", "position =" + position);
        // Each string is a path joined onto NetworkService.httpUrlImage; default_bg shows if
        // loading fails.
        Glide.with(mContext).load(NetworkService.httpUrlImage+ listImage.get(position)).dontAnimate().error(R.mipmap.default_bg).into(holder.mIvGoodsImg);
    }

    @Override
    public int getItemCount() {
        return listImage.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_iv_goods_img)
        ImageView mIvGoodsImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
