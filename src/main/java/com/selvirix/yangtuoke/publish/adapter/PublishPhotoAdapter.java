/*
 * Shows the pictures chosen for a post as tiles, plus one add tile after the last picture while
 * fewer than nine are held. The adapter never edits its list. It reports taps through
 * OnAddPicClickListener, with type 0 for the add tile and 1 for a picture's delete icon. The
 * caller changes the list, passes it in with setList and refreshes the adapter. Pictures flagged
 * as from the network load from the image server base URL; the rest load from their local path.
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

public class PublishPhotoAdapter extends RecyclerView.Adapter<PublishPhotoAdapter.MyHolder>{

    private Context mContext;
    private  OnAddPicClickListener mOnAddPicClickListener;

    /**
     * These are view type labels. The add tile, when shown, is the item at index list.size().
     */
    private final int TYPE_ADD = 1;
    private final int TYPE_PICTURE = 2;

   public PublishPhotoAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener) {
        mContext = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    private List<LocalMedia> list = new ArrayList<>();

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_publish_photo_recycler, parent,false);
        final MyHolder myHolder = new MyHolder(view);

        // The whole-tile listener is attached only if one was set before this holder is created.
        // Setting it later does not reach existing holders.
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
                    // The position is read at tap time; for the add tile it equals list.size().
                    mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
            // INVISIBLE hides the delete icon but keeps its space in the layout.
            holder.mDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.mDelete.setVisibility(View.VISIBLE);
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAddPicClickListener.onAddPicClick(1, holder.getAdapterPosition());
                }
            });
            LocalMedia localMedia = list.get(position);
            String path = localMedia.getPath();
            // Only is_network equal to 1 gets the server prefix; any other value is loaded as a
            // local path.
            if (localMedia.getIs_network()==1){
                Glide.with(mContext)
                        .load(NetworkService.httpUrlImage+path)
                        .asBitmap()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.mipmap.default_bg)
                        .into(holder.mImageView);
            }else {
                Glide.with(mContext) //配置上下文
                        .load(path)
                        .asBitmap()
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.mipmap.default_bg) //配置默认加载图片
                        .into(holder.mImageView); //配置目标控件
            }


        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 pictures give 4 items, with the add tile at position 3. Nine or more
        // pictures give exactly list.size() items, so no position matches isShowAddItem and no add
        // tile appears.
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
     * Only swaps the reference, so the caller must call a notify method for the grid to redraw.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

}
