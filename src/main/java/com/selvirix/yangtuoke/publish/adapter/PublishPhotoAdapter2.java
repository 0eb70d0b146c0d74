/*
 * Lays out the pictures of a post as tiles, followed by a trailing add tile whenever the list
 * holds fewer than nine entries. Taps are passed out through OnAddPicClickListener: type 0 from
 * the add tile, type 1 from a picture's delete icon. The list itself is only read here, so any
 * addition or removal is made by the caller, who then hands the list over with setList and
 * refreshes the adapter. Entries marked as network images get the image server base URL prepended;
 * the others are loaded from their stored path.
 */
package com.selvirix.yangtuoke.publish.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PublishPhotoAdapter2 extends RecyclerView.Adapter<PublishPhotoAdapter2.MyHolder>{

    private Context mContext;
    private OnAddPicClickListener mOnAddPicClickListener;

    /**
     * These only label tiles. TYPE_ADD belongs solely to the position equal to list.size().
     */
    private final int TYPE_ADD = 1;
    private final int TYPE_PICTURE = 2;
    private String type;

   public PublishPhotoAdapter2(Context context, OnAddPicClickListener mOnAddPicClickListener) {
        mContext = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    private List<LocalMedia> list = new ArrayList<>();

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_publish_photo_recycler, parent,false);
        final MyHolder myHolder = new MyHolder(view);

        // The listener is captured when the holder is created, so setOnItemClickListener has to
        // run before the grid first lays out.
        if (mItemClickListener != null){
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(myHolder.getAdapterPosition(), view);
                }
            });
        }
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ADD) {
            holder.mImageView.setImageResource(R.mipmap.add_picture);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is evaluated on tap, not at bind time, so the reported
                    // index matches the tile's current place.
                    mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
            // The delete icon is hidden on the add tile but still takes up its space.
            holder.mDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.mDelete.setVisibility(View.VISIBLE);
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports type 1 with the tapped picture's index in the list.
                    mOnAddPicClickListener.onAddPicClick(1, holder.getAdapterPosition());
                }
            });
            LocalMedia localMedia = list.get(position);
            String path = localMedia.getPath();
            // A flag of exactly 1 means a server path; every other value is treated as a local
            // file path.
            if (localMedia.getIs_network()==1){
                Glide.with(mContext)
                        .load(NetworkService.httpUrlImage+path)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.mipmap.default_bg)
                        .into(holder.mImageView);
            }else {
                Glide.with(mContext) //配置上下文
                        .load(path)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.mipmap.default_bg) //配置默认加载图片
                        .into(holder.mImageView); //配置目标控件
            }


        }
    }

    @Override
    public int getItemCount() {
        // Worked case: with 8 pictures the count is 9, and position 8 is the add tile. With 9 the
        // count stays 9 and positions 0 to 8 are all pictures.
        return (list.size() < 9) ? list.size()+1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
       return isShowAddItem(position) ? TYPE_ADD : TYPE_PICTURE;
    }

    private boolean isShowAddItem(int position) {
        return position == list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView mImageView,mDelete;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public MyHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.imageView);
            mDelete = (ImageView) itemView.findViewById(R.id.iv_delete);

        }
    }


    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnAddPicClickListener{
        void onAddPicClick(int type, int position);
    }

    /**
     * Replaces the reference without notifying, so the caller must refresh the adapter afterwards.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * Replaces the list reference and also records the type string; the caller still needs to
     * notify the adapter.
     */
    public void setList(List<LocalMedia> list, String type) {
        this.list = list;
        this.type = type;
    }

}
