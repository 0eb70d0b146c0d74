/*
 * Shows searched notes in a RecyclerView with cover, title and like, comment and collect counts. A
 * full bind, chosen when the payload list is empty, fills every view and wires the clicks. A
 * non-empty payload refreshes only the like and collect counts and their selected states. Like and
 * collect taps are passed to the onButtonClick listener with the row position and an action
 * string. setList takes an updated list and a position and triggers the partial rebind. Tapping
 * the row itself opens an image or video detail screen depending on the note's type.
 */
package com.selvirix.yangtuoke.category.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.topic.activity.ImageDetailActivity;
import com.selvirix.yangtuoke.topic.activity.VideoDetailActivity;

import java.util.List;

public class SearchNoteAdapter extends RecyclerView.Adapter<SearchNoteAdapter.ViewHolder> {

    private Context context;

    /**
     * May be null, in which case it counts as zero rows.
     */
    private List<MyNoteResponse.ContentBean> content;

    /**
     * Callback for like and collect taps; the shown callers pass "like" or "collection" as the
     * action.
     */
    public interface onButtonClick {
        void onButtonClick(int position, String action);
    }

    /**
     * Must be set through setButtonClick before any like or collect tap, because the listeners
     * call it directly.
     */
    private onButtonClick buttonClick;

    public SearchNoteAdapter(Context context, List<MyNoteResponse.ContentBean> content) {
        this.context = context;
        this.content = content;
    }

    /**
     * The list must be non-null here, because its size is logged before the notify.
     */
    public void replaceData(List<MyNoteResponse.ContentBean> content) {
        this.content = content;
        LogUtil.i("replaceData", "------SearchNoteAdapter-----" + content.size());
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_search_note_recycle, null);
        return new ViewHolder(view);
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all the
     * binding.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {

        MyNoteResponse.ContentBean contentBean = content.get(position);
        // An empty payload list means a full bind. Any payload, such as the "000000" marker from
        // setList, takes the else branch.
        if (payloads.isEmpty()) {
            Glide.with(context)
                    .load(NetworkService.httpUrlImage + contentBean.getCoverimg())
                    .placeholder(R.mipmap.default_bg)
                    .dontAnimate()
                    .into(holder.mIvPostImage);

            holder.mTvContent.setText(contentBean.getTitle());
            holder.mTvCommentNum.setText(String.valueOf(contentBean.getReply_count()));
            holder.mTvLikeNum.setText(String.valueOf(contentBean.getZan_count()));
            holder.mTvCollectionNum.setText(String.valueOf(contentBean.getCollect_count()));

            // is_collect equal to 1 selects both the collect icon and its count. is_zan does the
            // same for like below.
            if (contentBean.getIs_collect() == 1) {
                holder.mTvCollectionNum.setSelected(true);
                holder.mIvCollection.setSelected(true);
            } else {
                holder.mTvCollectionNum.setSelected(false);
                holder.mIvCollection.setSelected(false);
            }

            if (contentBean.getIs_zan() == 1) {
                holder.mTvLikeNum.setSelected(true);
                holder.mIvLike.setSelected(true);
            } else {
                holder.mTvLikeNum.setSelected(false);
                holder.mIvLike.setSelected(false);
            }

            holder.mLlLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the callback gets the row's
                    // current index rather than the index it was bound at.
                    buttonClick.onButtonClick(holder.getAdapterPosition(), "like");
                }
            });

            holder.mLlCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonClick.onButtonClick(holder.getAdapterPosition(), "collection");
                }
            });

            // Sets the row's own click target from the note's type and id.
            holder.onClick(contentBean.getType(), contentBean.getNote_id());
        } else {
            // Partial bind: only counts and selected states change, and the cover, title, comment
            // count and listeners stay as last fully bound.
            holder.mTvLikeNum.setText(String.valueOf(contentBean.getZan_count()));
            holder.mTvCollectionNum.setText(String.valueOf(contentBean.getCollect_count()));

            if (contentBean.getIs_collect() == 1) {
                holder.mTvCollectionNum.setSelected(true);
                holder.mIvCollection.setSelected(true);
            } else {
                holder.mTvCollectionNum.setSelected(false);
                holder.mIvCollection.setSelected(false);
            }

            if (contentBean.getIs_zan() == 1) {
                holder.mTvLikeNum.setSelected(true);
                holder.mIvLike.setSelected(true);
            } else {
                holder.mTvLikeNum.setSelected(false);
                holder.mIvLike.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return content == null ? 0 : content.size();
    }

    /**
     * Replaces the list and rebinds only that position with a payload, so the row refreshes its
     * counts without reloading its cover.
     */
    public void setList(List<MyNoteResponse.ContentBean> content, int position) {
        this.content = content;
        notifyItemChanged(position, "000000");
    }

    public void setButtonClick(onButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }


    /**
     * Row holder whose fields are filled by ButterKnife.bind before the cover height is set.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_iv_post_image)
        ImageView mIvPostImage;
        @BindView(R.id.m_tv_content)
        TextView mTvContent;
        @BindView(R.id.m_iv_like)
        ImageView mIvLike;
        @BindView(R.id.m_tv_like_num)
        TextView mTvLikeNum;
        @BindView(R.id.m_ll_like)
        LinearLayout mLlLike;
        @BindView(R.id.m_tv_comment_num)
        TextView mTvCommentNum;
        @BindView(R.id.m_ll_comment)
        LinearLayout mLlComment;
        @BindView(R.id.m_iv_collection)
        ImageView mIvCollection;
        @BindView(R.id.m_tv_collection_num)
        TextView mTvCollectionNum;
        @BindView(R.id.m_ll_browse)
        LinearLayout mLlCollection;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ViewGroup.LayoutParams params = mIvPostImage.getLayoutParams();
            // Gives each holder a random cover height from 200 up to 599 pixels, since the cast
            // truncates. For example, 0.5 gives 200 + 0.5 × 400 = 400. The height is set once per
            // holder, so a recycled row keeps it for whatever note it shows next.
            params.height = (int) (200 + Math.random() * (600 - 200));
            mIvPostImage.setLayoutParams(params);
        }

        /**
         * Type 2 opens the video detail and type 1 the image detail, both passing note_id as
         * "intent_info". Any other type leaves the row's existing listener in place.
         */
        public void onClick(int type, int note_id) {

            if (type == 2) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context , VideoDetailActivity.class).putExtra("intent_info", note_id));
                    }
                });
            } else if (type == 1) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context , ImageDetailActivity.class).putExtra("intent_info", note_id));
                    }
                });
            }
        }
    }
}
