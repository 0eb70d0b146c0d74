/*
 * Shows at most four replies of a topic in a RecyclerView, where the fourth row (position 3) is a
 * "see all comments" link instead of a reply. getItemCount caps the rows. getItemViewType returns
 * a layout id that serves as both the view type and the layout to inflate. onBindViewHolder casts
 * each holder by the same position-3 rule. Every row, the link included, opens ImageDetailActivity
 * when mediaType is "image" and VideoDetailActivity otherwise, passing that row's note id under
 * "intent_info".
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.my.input.SmileUtils;
import com.selvirix.yangtuoke.topic.activity.ImageDetailActivity;
import com.selvirix.yangtuoke.topic.activity.VideoDetailActivity;
import com.selvirix.yangtuoke.topic.response.TopicResponse;

import java.util.List;

public class TopicCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Compared with "image" to choose the detail screen. Any other value, null included, leads to
     * the video screen.
     */
    private String mediaType;
    private Context context;
    /**
     * Kept as passed, so insertItem also changes the caller's list. getItemCount treats null as
     * zero rows.
     */
    private List<TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean> reply_info;

    public TopicCommentAdapter(Context context, List<TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean> reply_info, String mediaType) {
        this.context = context;
        this.reply_info = reply_info;
        this.mediaType = mediaType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType is the layout id from getItemViewType, so this picks the holder class that fits
        // the inflated layout.
        if (viewType == R.layout.item_comment_reply_more) {
            View view = View.inflate(context, R.layout.item_comment_reply_more, null);
            holder = new ViewHolderMore(view);
        } else {
            View view = View.inflate(context, R.layout.item_comment_reply_recycle, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The link row at position 3 still reads its entry, so the link uses the fourth reply's
        // note id.
        final TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean replyInfoBean = reply_info.get(holder.getAdapterPosition());
        // Must stay in step with getItemViewType. The casts below are valid only while both
        // methods use the same index.
        if (position == 3) {
            ((ViewHolderMore) holder).mTvMore.setText("查看全部评论");
            ((ViewHolderMore) holder).mTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("image".equals(mediaType)) {
                        context.startActivity(new Intent(context, ImageDetailActivity.class).putExtra("intent_info", replyInfoBean.getNote_id()));
                    } else {
                        context.startActivity(new Intent(context, VideoDetailActivity.class).putExtra("intent_info", replyInfoBean.getNote_id()));
                    }
                }
            });
        } else {
            // getSmiledText turns the reply text into a Spannable. It is set with the SPANNABLE
            // buffer type so its spans survive.
            Spannable span = SmileUtils.getSmiledText(context, replyInfoBean.getContent());
            ((ViewHolder) holder).mTvComment.setText(span, TextView.BufferType.SPANNABLE);
            ((ViewHolder) holder).mTvTo.setVisibility(View.GONE);
            ((ViewHolder) holder).mTvReply.setVisibility(View.GONE);
            ((ViewHolder) holder).mTvUsername.setText(replyInfoBean.getReply_name() + ":");
            ((ViewHolder) holder).mLlComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("image".equals(mediaType)) {
                        context.startActivity(new Intent(context, ImageDetailActivity.class).putExtra("intent_info", replyInfoBean.getNote_id()));
                    } else {
                        context.startActivity(new Intent(context, VideoDetailActivity.class).putExtra("intent_info", replyInfoBean.getNote_id()));
                    }
                }
            });
        }


    }

    /**
     * Adds a new reply at the top of the list.
     */
    public void insertItem(TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean bean) {
        // Index 0 puts the new reply first, and notifyItemInserted(0) lets the RecyclerView shift
        // the existing rows down.
        reply_info.add(0, bean);
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 3 exists only when the list has four or more entries, and then it is the last
        // row. For example, 6 replies give reply rows 0–2 and the link at 3. 3 replies give three
        // reply rows and no link.
        if (position == 3) {
            return R.layout.item_comment_reply_more;
        }
        return R.layout.item_comment_reply_recycle;
    }

    @Override
    public int getItemCount() {
        int p = reply_info == null ? 0 : reply_info.size();

        // Capping at four keeps the link as the final row. The else branch only reassigns the same
        // size.
        if (p > 4) {
            p = 4;
        } else {
            if (reply_info != null) {
                p = reply_info.size();
            }
        }
        return p;
    }

    /**
     * Holder for a reply row. ButterKnife.bind fills its fields from the item view's ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_tv_username)
        TextView mTvUsername;
        @BindView(R.id.m_tv_reply)
        TextView mTvReply;
        @BindView(R.id.m_tv_to)
        TextView mTvTo;
        @BindView(R.id.m_tv_comment)
        TextView mTvComment;
        @BindView(R.id.m_ll_comment)
        LinearLayout mLlComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the "see all comments" row, which has only the link text.
     */
    static class ViewHolderMore extends RecyclerView.ViewHolder {
        @BindView(R.id.m_tv_more)
        TextView mTvMore;

        public ViewHolderMore(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
