/*
 * Shows one comment with its replies as a list of exactly two rows. Row 0 is a header for the
 * comment at the list index given to the constructor. Row 1 holds a nested RecyclerView that
 * CommentMoreReplyAdapter fills from the same list and index. Reply taps from both rows go to the
 * single onCommentClick listener, which must be set with setCommentClick before any tap. A like
 * tap sends a request, and handler's REQUEST_LIKE case writes the new count and flag back into the
 * list entry and redraws row 0.
 */
package com.selvirix.yangtuoke.topic.adapter;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.my.input.SmileUtils;
import com.selvirix.yangtuoke.topic.response.PostCommentResponse;

import java.util.HashMap;
import java.util.List;

public class CommentMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * The same list object is passed to the nested reply adapter, and handler writes like state
     * back into its entries.
     */
    private List<PostCommentResponse.ContentBean> commentContent;
    private onCommentClick commentClick;
    /**
     * Index into commentContent of the comment shown in the header, not a row number;
     * ViewHolderTitle.initItem, the nested adapter and handler all read this field.
     */
    private int position;

    public CommentMoreAdapter(Context context, List<PostCommentResponse.ContentBean> commentContent, int position) {
        this.context=context;
        this.commentContent=commentContent;
        this.position = position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.item_detail_comment_recycle;
        } else {
            return R.layout.common_recycle_view;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == R.layout.item_detail_comment_recycle) {
            // Inflated with no parent, so the layout's root is not given layout parameters from
            // the RecyclerView.
            View view = View.inflate(context, R.layout.item_detail_comment_recycle, null);
            holder = new ViewHolderTitle(view);
        } else {
            View view = View.inflate(context, R.layout.common_recycle_view, null);
            holder = new ViewHolderAll(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts hold only while getItemViewType keeps mapping position 0 to the header layout
        // and every other position to the list layout.
        if (position == 0) {//第一条数据
            ((ViewHolderTitle) holder).initItem(context,commentContent);
        } else {//最后一条数据
            ((ViewHolderAll) holder).initItem();
        }
    }

    @Override
    public int getItemCount() {
        // The count stays at two whatever the list size: one header row and one row whose nested
        // list holds the replies.
        return 2;
    }

    class ViewHolderTitle extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.m_tv_username)
        TextView mTvUsername;
        @BindView(R.id.m_tv_comment)
        TextView mTvComment;
        @BindView(R.id.m_tv_time)
        TextView mTvTime;
        @BindView(R.id.m_iv_zan)
        ImageView mIvZan;
        @BindView(R.id.m_tv_zan_num)
        TextView mTvZanNum;
        @BindView(R.id.m_ll_like)
        LinearLayout mLlLike;
        @BindView(R.id.m_tv_reply_num)
        TextView mTvReplyNum;
        @BindView(R.id.m_ll_reply)
        LinearLayout mLlReply;
        @BindView(R.id.m_ll_delete)
        LinearLayout mLlDelete;
        @BindView(R.id.m_recycler_view)
        RecyclerView mRecyclerView;

        public ViewHolderTitle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initItem(Context context, List<PostCommentResponse.ContentBean> commentContent){
            // Reads the adapter's position field rather than the row index; with position 3, row 0
            // shows commentContent.get(3).
            final PostCommentResponse.ContentBean contentBean = commentContent.get(position);
            itemView.setBackgroundColor(context.getResources().getColor(R.color.background));
            Glide.with(context)
                    .load(NetworkService.httpUrlImage + contentBean.getReply_head_pic())
                    .placeholder(R.mipmap.default_avatar)
                    .bitmapTransform(new GlideCircleTransform(context))
                    .dontAnimate()
                    .into(ivAvatar);
            mTvUsername.setText(contentBean.getReply_name());
            Spannable span = SmileUtils.getSmiledText(context, contentBean.getContent());
            mTvComment.setText(span, TextView.BufferType.SPANNABLE);
            // addtime is treated as seconds and multiplied by 1000 into milliseconds before
            // formatting, so 1500 becomes 1500000 ms.
            mTvTime.setText(Utils.longToStringData(Long.valueOf(contentBean.getAddtime()) * 1000, "yyyy-MM-dd HH:mm:ss"));
            mTvZanNum.setText(String.valueOf(contentBean.getZan_count()));
            // Only is_zan equal to 1 counts as liked; both the icon and the count get the same
            // selected state, and any other value clears it.
            if (contentBean.getIs_zan() == 1) {
                mIvZan.setSelected(true);
                mTvZanNum.setSelected(true);
            } else {
                mIvZan.setSelected(false);
                mTvZanNum.setSelected(false);
            }
            mLlLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing changes locally on tap; the count and flag are updated only when
                    // handler receives the REQUEST_LIKE result.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("user_id", String.valueOf(Constants.user_id));
                    hashMap.put("zaned_id", String.valueOf(contentBean.getReply_id()));
                    hashMap.put("token", Constants.token);
                    // Type "3" and what REQUEST_LIKE is are passed through as given; REQUEST_LIKE must
                    // match the case in handler.
                    hashMap.put("type", "3");
                    NetworkService.getInstance().like(hashMap, handler, NetworkRequestCode.REQUEST_LIKE);
                }
            });
            mLlReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the comment's note id, author name and reply id to the listener
                    // from setCommentClick, so that listener must already be set.
                    commentClick.onCommentClick(contentBean.getNote_id(),contentBean.getReply_name(), contentBean.getReply_id());
                }
            });
            // The delete control is always hidden in this header row.
            mLlDelete.setVisibility(View.GONE);
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The commenter's user id travels under the key "intent_info" to
                    // PersonalHomePageActivity.
                    context.startActivity(new Intent(context, PersonalHomePageActivity.class).putExtra("intent_info", contentBean.getUser_id()));
                }
            });
        }

    }

    class ViewHolderAll extends RecyclerView.ViewHolder{

        @BindView(R.id.m_recycler_view)
        RecyclerView mRecyclerView;

        public ViewHolderAll(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each bind creates a new layout manager and a new CommentMoreReplyAdapter, giving the
         * nested adapter this adapter's list and index.
         */
        public void initItem(){
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
            CommentMoreReplyAdapter commentMoreReplyAdapter = new CommentMoreReplyAdapter(context, commentContent, position);
            mRecyclerView.setAdapter(commentMoreReplyAdapter);
            // Relays reply taps from the nested adapter to this adapter's listener, so one
            // listener serves both rows.
            commentMoreReplyAdapter.setCommentClick(new CommentMoreReplyAdapter.onCommentClick() {
                @Override
                public void onCommentClick(int note_id,String replyed_name, int reply_id) {
                    commentClick.onCommentClick(note_id,replyed_name, reply_id);
                }
            });
        }

    }

    /**
     * Must be called before any reply tap in either row, since both rows call this listener
     * without a fallback.
     */
    public void setCommentClick(onCommentClick commentClick){
        this.commentClick = commentClick;
    }

    public interface onCommentClick {
        void onCommentClick(int note_id,String replyed_name,int reply_id);
    }

    /**
     * A Handler built with the no-argument constructor is bound to the Looper of the thread that
     * creates the adapter, so the like result is handled on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_LIKE:
                    // A null result object is treated as a network failure and only shows the
                    // check-network toast.
                    if (msg.obj != null) {
                        BaseWithContentResponse baseResponse = (BaseWithContentResponse) msg.obj;
                        // Code 1 means success. Content 0 means the comment is now unliked, so the
                        // count drops by one and is_zan becomes 0. Content 1 means it is now
                        // liked, so a count of 5 becomes 6 and is_zan becomes 1. Any other content
                        // value leaves the entry unchanged, but row 0 is still redrawn.
                        if (baseResponse.getCode() == 1) {
                            if (baseResponse.getContent() == 0) {
                                commentContent.get(position).setZan_count(commentContent.get(position).getZan_count() - 1);
                                commentContent.get(position).setIs_zan(0);
                            } else if (baseResponse.getContent() == 1) {
                                commentContent.get(position).setZan_count(commentContent.get(position).getZan_count() + 1);
                                commentContent.get(position).setIs_zan(1);
                            }
                            // position is a list index, while this adapter shows that comment in
                            // row 0; so the header row 0 is the one that gets its like state
                            // redrawn.
                            notifyItemChanged(0);
                        } else {
                            // Any code other than 1 shows the server's message and leaves the
                            // entry's like state unchanged.
                            Utils.shortToast(context, baseResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(context, context.getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

}
