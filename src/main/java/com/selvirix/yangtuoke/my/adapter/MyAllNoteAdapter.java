/*
 * Shows the user's own notes in a RecyclerView and routes row taps to detail, edit or delete
 * handling. Rows come from the list passed to the constructor, which is stored as is, so the
 * caller and the adapter share it. onBindViewHolder fills each row from a ContentBean: counts,
 * publish time, cover image, video marker and review status. Each ViewHolder binds its views
 * through ButterKnife and installs click listeners that look up the bean at the holder's current
 * position. Cover and edit taps open screens chosen by note type, while delete taps go to the
 * listener from setOnMenuItemClickListener, which can follow up with removeItem.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.response.MyNoteResponse;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.publish.activity.PublishImageTextActivity;
import com.selvirix.yangtuoke.shortvideo.PublishActivity;
import com.selvirix.yangtuoke.topic.activity.ImageDetailActivity;
import com.selvirix.yangtuoke.topic.activity.VideoDetailActivity;

import java.util.List;

public class MyAllNoteAdapter extends RecyclerView.Adapter<MyAllNoteAdapter.ViewHolder> {


    /**
     * May be null, in which case no rows show; removeItem changes it in place, so the caller sees
     * removals.
     */
    private List<MyNoteResponse.ContentBean> mList;
    private Context context;
    /**
     * Receives the row position on delete taps; the adapter itself removes nothing when this
     * fires.
     */
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public MyAllNoteAdapter(Context context, List<MyNoteResponse.ContentBean> content) {
        this.context = context;
        mList = content;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the row itself when it is laid out.
        View view = View.inflate(context, R.layout.item_my_all_note_list, null);
        return new ViewHolder(view);
    }

    /**
     * Removes the bean at pos from the shared list and notifies only that row, so later rows shift
     * up with an animation. pos must be a valid index; e.g. removing 2 from five items leaves
     * four, and old rows 3 and 4 become 2 and 3.
     */
    public void removeItem(int pos) {
        mList.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyNoteResponse.ContentBean contentBean = mList.get(position);
        holder.mTvTitle.setText(contentBean.getTitle());
        holder.mTvCollectionNum.setText(String.valueOf(contentBean.getCollect_count()));
        holder.mTvCommentNum.setText(String.valueOf(contentBean.getReply_count()));
        holder.mTvLikeNum.setText(String.valueOf(contentBean.getZan_count()));
        // addtime is taken as seconds and multiplied by 1000 to milliseconds before formatting,
        // e.g. 1500000000 becomes 1500000000000.
        holder.mTvTime.setText(Utils.longToStringData(Long.valueOf(contentBean.getAddtime()) * 1000L,"yyyy-MM-dd HH:mm:ss"));
        holder.mTvBrowse.setText(String.valueOf(contentBean.getVisit_num()));
        // The cover path is appended to the image base URL; dontAnimate skips Glide's fade, so
        // recycled rows swap images at once.
        Glide.with(context).load(NetworkService.httpUrlImage + contentBean.getCoverimg()).dontAnimate().into(holder.ivAvatar);
        // 是否视频
        if (contentBean.getType() == 2) {
            // Type 2 marks a video note and shows the play overlay. The else branch must hide it
            // again because holders are reused across rows.
            holder.mIvPlay.setVisibility(View.VISIBLE);
        } else {
            holder.mIvPlay.setVisibility(View.GONE);
        }
        // Status 0 shows the under-review label; every other status value shows the published
        // label.
        if (contentBean.getStatus() == 0) {
            holder.mTvStatus.setText("审核中");
        } else {
            holder.mTvStatus.setText("发布成功");
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Called for the delete area of a row with the position the holder reports at tap time. The
     * adapter ignores the returned boolean.
     */
    public interface OnMenuItemClickListener {
        /**
         * Item右侧菜单点击事件
         *
         * @param position item索引
         */
        boolean onMenuItemClick(int position);

    }

    /**
     * Non-static, so its click listeners can read the outer adapter's list, context and listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_tv_status)
        TextView mTvStatus;
        @BindView(R.id.m_tv_time)
        TextView mTvTime;
        @BindView(R.id.m_ll_edit)
        LinearLayout mLlEdit;
        @BindView(R.id.m_ll_delete)
        LinearLayout mLlDelete;
        @BindView(R.id.m_tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.m_tv_browse)
        TextView mTvBrowse;
        @BindView(R.id.m_tv_comment_num)
        TextView mTvCommentNum;
        @BindView(R.id.m_tv_like_num)
        TextView mTvLikeNum;
        @BindView(R.id.m_tv_collection_num)
        TextView mTvCollectionNum;
        @BindView(R.id.m_iv_play)
        ImageView mIvPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listeners below, which use the bound views.
            ButterKnife.bind(this, itemView);
            // The position is read at tap time rather than captured here, since the holder is
            // reused for different rows. Type 1 opens the image-text detail and any other type the
            // video detail; both pass the note id as intent_info.
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mList.get(getAdapterPosition()).getType() == 1) {
                        context.startActivity(new Intent(context, ImageDetailActivity.class).putExtra("intent_info", mList.get(getAdapterPosition()).getNote_id()));
                    } else {
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        intent.putExtra("intent_info", mList.get(getPosition()).getNote_id());
                        context.startActivity(intent);
                    }
                }
            });
            // Uses the same type split as the cover tap, but opens editors. Type 1 goes to the
            // image-text publisher with the id as intent_info; other types go to the video
            // publisher with publish_type 1 and the id as note_id.
            mLlEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mList.get(getAdapterPosition()).getType() == 1) {
                        context.startActivity(new Intent(context, PublishImageTextActivity.class).putExtra("intent_info", mList.get(getAdapterPosition()).getNote_id()));
                    } else {
                        Intent intent1 = new Intent(context, PublishActivity.class);
                        intent1.putExtra("publish_type", 1);
                        intent1.putExtra("note_id", mList.get(getPosition()).getNote_id());
                        context.startActivity(intent1);
                    }
                }
            });
            mLlDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reports the position; removing the row is left to the listener, for
                    // instance through removeItem.
                    mOnMenuItemClickListener.onMenuItemClick(getPosition());
                }
            });
        }
    }
}
