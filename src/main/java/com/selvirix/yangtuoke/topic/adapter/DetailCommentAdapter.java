/*
 * Shows a post's comments as RecyclerView rows, each with avatar, name, emoji text, time, like
 * count, reply count and a nested list of replies, and sends like and delete requests for them. A
 * bind with no payload fills the whole row and attaches the click listeners. A bind with a
 * payload, which only the like result sends, redraws just the like state and count. Each request
 * gets its own handler from commentHandler, which finds where its comment now sits, stores that in
 * setPosition and passes the message to the shared handler; the shared handler then edits the list
 * or shows a toast.
 */
package com.selvirix.yangtuoke.topic.adapter;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.app.Dialog;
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
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.my.input.SmileUtils;
import com.selvirix.yangtuoke.topic.response.PostCommentResponse;

import java.util.HashMap;
import java.util.List;

public class DetailCommentAdapter extends RecyclerView.Adapter<DetailCommentAdapter.ViewHolder> {
    private Context context;
    private List<PostCommentResponse.ContentBean> commentContent;
    /**
     * Only the value "all" shows every comment. Any other value, null included, caps the row count
     * at 20.
     */
    private String type;
    /**
     * Receives reply taps. It must be set through setCommentClick before a reply button is
     * clicked, because the click listener calls it directly.
     */
    private onCommentClick commentClick;
    /**
     * Position of the row a like or delete result applies to; each request's own handler sets it
     * from that comment just before the result is handled.
     */
    private int setPosition;

    /**
     * Builds a handler tied to one comment. When the reply arrives, the comment is found again
     * with indexOf instead of using the row's bind position, so the index matches the list as it
     * is at that moment. If the comment is no longer in the list, indexOf gives -1 and the message
     * is dropped before the shared handler sees it.
     */
    private Handler commentHandler(final PostCommentResponse.ContentBean bean) {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                setPosition = commentContent.indexOf(bean);
                if (setPosition >= 0) {
                    handler.handleMessage(msg);
                }
            }
        };
    }
    /**
     * Applies a finished request's result to the row at setPosition, which commentHandler sets
     * just before calling this. msg.what tells which request finished, and a null msg.obj is shown
     * as a network problem.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Delete result. It uses 59, the same code that deleteComment is called with
                // below. A code of 1 removes the comment and redraws every row, because the
                // positions after it shift by one.
                case 59:
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        if (baseResponse.getCode() == 1){
                            commentContent.remove(setPosition);
                            notifyDataSetChanged();
                        }else {
                            Utils.shortToast(context,baseResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(context, context.getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_LIKE:
                    if (msg.obj != null) {
                        BaseWithContentResponse baseResponse = (BaseWithContentResponse) msg.obj;
                        if (baseResponse.getCode() == 1){
                            // The content gives the new like state. 0 means the like was
                            // withdrawn, so the count drops by one and is_zan becomes 0. 1 means
                            // the like was added, so for example a count of 5 becomes 6 and is_zan
                            // becomes 1. Any other value leaves the comment unchanged, but the row
                            // is still refreshed.
                            if (baseResponse.getContent() == 0){
                                commentContent.get(setPosition).setZan_count(commentContent.get(setPosition).getZan_count()-1);
                                commentContent.get(setPosition).setIs_zan(0);
                            }else if (baseResponse.getContent() == 1){
                                commentContent.get(setPosition).setZan_count(commentContent.get(setPosition).getZan_count()+1);
                                commentContent.get(setPosition).setIs_zan(1);
                            }
                            // Sending a payload routes the bind to its partial branch. That branch
                            // only updates the like icon, its selected state and the count, so the
                            // avatar is not reloaded and the listeners are not rebuilt.
                            notifyItemChanged(setPosition,"00000000");
                        }else {
                            Utils.shortToast(context,baseResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(context, context.getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

    public DetailCommentAdapter(Context context, List<PostCommentResponse.ContentBean> commentContent,String type) {
        this.context = context;
        // The caller's list is kept by reference. Removals made by the delete result therefore
        // show up in the caller's list too.
        this.commentContent = commentContent;
        this.type = type;
    }

    @Override
    public DetailCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_detail_comment_recycle, null);
        return new DetailCommentAdapter.ViewHolder(view);
    }

    /**
     * Left empty because RecyclerView binds through the payload overload below, and all row setup
     * is done there.
     */
    @Override
    public void onBindViewHolder(DetailCommentAdapter.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(final DetailCommentAdapter.ViewHolder holder, int position, List payloads) {
        // Reads by the position passed to the bind.
        final PostCommentResponse.ContentBean contentBean = commentContent.get(position);

        // An empty payload list means a full bind. This covers new or recycled rows and the plain
        // notifyItemChanged call from setList.
        if (payloads.isEmpty()) {

            Glide.with(context).load(NetworkService.httpUrlImage + contentBean.getReply_head_pic())
                    .placeholder(R.mipmap.default_avatar)
                    .dontAnimate()
                    .bitmapTransform(new GlideCircleTransform(context))
                    .into(holder.ivAvatar);
            holder.mTvUsername.setText(contentBean.getReply_name());

            Spannable span = SmileUtils.getSmiledText(context, contentBean.getContent());

            holder.mTvComment.setText(span, TextView.BufferType.SPANNABLE);

            // addtime is treated as seconds: it is converted to a Long and multiplied by 1000 to
            // get milliseconds, so 1500000000 becomes 1500000000000. A value that cannot be parsed
            // throws a NumberFormatException.
            holder.mTvTime.setText(Utils.longToStringData(Long.valueOf(contentBean.getAddtime()) * 1000, "yyyy-MM-dd HH:mm:ss"));
            holder.mTvZanNum.setText(String.valueOf(contentBean.getZan_count()));
            // Both branches set the selected state, so a recycled row never keeps the previous
            // comment's like highlight.
            if (contentBean.getIs_zan() == 1){
                holder.mIvZan.setSelected(true);
                holder.mTvZanNum.setSelected(true);
            }else {
                holder.mIvZan.setSelected(false);
                holder.mTvZanNum.setSelected(false);
            }
            List<PostCommentResponse.ContentBean.ReplyInfoBean> reply_info = contentBean.getReply_info();
            // When reply_info is null the comment has no replies and the count shows zero.
            if (reply_info != null){
                holder.mTvReplyNum.setText(String.valueOf(reply_info.size()));
            }else {
                holder.mTvReplyNum.setText("0");
            }

            // The reply list does not scroll by itself, either through nested scrolling or through
            // its layout manager. It is laid out in full and scrolls together with the outer
            // comment list.
            holder.mRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            holder.mRecyclerView.setLayoutManager(linearLayoutManager);
            // The reply adapter is given the whole comment list and this row's bind position, not
            // just this comment's replies.
            CommentReplyRecycleAdapter commentReplyRecycleAdapter = new CommentReplyRecycleAdapter(context, commentContent, position);
            holder.mRecyclerView.setAdapter(commentReplyRecycleAdapter);


            holder.mLlLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HashMap<String,String> hashMap=new HashMap<>();
                    hashMap.put("user_id", String.valueOf(Constants.user_id));
                    hashMap.put("zaned_id",String.valueOf(contentBean.getReply_id()));
                    hashMap.put("token", Constants.token);
                    // Type 3 marks the liked object as a comment reply for the like endpoint; the
                    // reply code is REQUEST_LIKE.
                    hashMap.put("type","3");
                    NetworkService.getInstance().like(hashMap,commentHandler(contentBean),NetworkRequestCode.REQUEST_LIKE);
                }
            });

            holder.mLlReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so it reflects rows removed since
                    // this row was bound. It is -1 if the row has already left the adapter.
                    commentClick.onCommentClick(holder.getAdapterPosition(),contentBean.getReply_id(),contentBean.getReply_name());
                }
            });

            holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, PersonalHomePageActivity.class).putExtra("intent_info", contentBean.getUser_id()));
                }
            });

            // All three views are set in both branches, so a recycled row never keeps another
            // comment's button visibility.
            if (contentBean.getUser_id() == Constants.user_id){
                holder.mLlDelete.setVisibility(View.VISIBLE);
                //自己的评论，不能点赞和回复
                holder.mLlLike.setVisibility(View.GONE);
                holder.mLlReply.setVisibility(View.GONE);
            }else {
                holder.mLlDelete.setVisibility(View.GONE);
                holder.mLlLike.setVisibility(View.VISIBLE);
                holder.mLlReply.setVisibility(View.VISIBLE);
            }

            holder.mLlDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A confirmation dialog comes first. Only the OK button sends the delete
                    // request, and both buttons close the dialog.
                    final Dialog dialog = CommonDialog.CenterDialog(context, R.layout.dialog_finish, true);
                    dialog.show();
                    TextView tvTitle= (TextView) dialog.findViewById(R.id.tv_info);
                    tvTitle.setText("确定删除该评论吗？");
                    dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //删除评论   参数：token，user_id，reply_id
                            HashMap<String,String> hashMap=new HashMap<>();
                            hashMap.put("token",Constants.token);
                            hashMap.put("user_id",String.valueOf(Constants.user_id));
                            hashMap.put("reply_id",String.valueOf(contentBean.getReply_id()));
                            NetworkService.getInstance().deleteComment(hashMap,commentHandler(contentBean),59);

                            dialog.dismiss();
                        }
                    });
                }
            });
        }else {
            // Partial bind for a like result. The text, avatar and listeners set by the last full
            // bind are left as they are.
            if (contentBean.getIs_zan() == 1){
                holder.mIvZan.setSelected(true);
                holder.mTvZanNum.setSelected(true);
            }else {
                holder.mIvZan.setSelected(false);
                holder.mTvZanNum.setSelected(false);
            }
            holder.mTvZanNum.setText(String.valueOf(contentBean.getZan_count()));
        }

    }

    @Override
    public int getItemCount() {
        // With no list there are no rows.
        if (commentContent == null){
            return 0;
        }
        int count;
        // For example, 35 comments give 35 rows when the type is "all" and 20 otherwise. 12
        // comments give 12 rows in either case.
        if ("all".equals(type)){
            count=commentContent.size();
        }else {
            if (commentContent.size() >= 20){
                count=20;
            }else {
                count=commentContent.size();
            }
        }

        return count;
    }

    /**
     * Replaces the list and redraws the row at position, the comment that was just answered.
     */
    public void setList(List<PostCommentResponse.ContentBean> list,int position){
        // Only the answered row is redrawn, as a full bind because no payload is passed. The other
        // rows keep what they showed until they are bound again.
        commentContent = list;

        notifyItemChanged(position);
    }
    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields by id, so every id must
     * exist in the inflated row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setCommentClick(onCommentClick commentClick) {
        this.commentClick = commentClick;
    }

    /**
     * Callback for reply taps. It receives the row's adapter position and the reply id and name of
     * the comment being answered.
     */
    public interface onCommentClick{
        void onCommentClick(int position,int reply_id,String name);
    }
}
