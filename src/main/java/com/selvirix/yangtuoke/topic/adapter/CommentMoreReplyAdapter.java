/*
 * Lists the replies under one parent comment, picked by index from a shared comment list, and lets
 * the user like a reply, reply to it, delete their own reply or open the replier's profile. A bind
 * with no payload fills the whole row, while a bind with a payload refreshes only the like count
 * and state. Like and delete clicks send network requests whose results go to a per-request
 * Handler. That handler finds the reply's current row, stores it in setPosition and passes the
 * message to the shared handler, which changes the list and notifies the adapter. The reply button
 * calls the listener given to setCommentClick.
 */
package com.selvirix.yangtuoke.topic.adapter;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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

public class CommentMoreReplyAdapter extends RecyclerView.Adapter<CommentMoreReplyAdapter.ViewHolder> {

    /**
     * Shared list of top-level comments; only the reply_info list of the entry at position is
     * shown, and like and delete results change that list in place.
     */
    private List<PostCommentResponse.ContentBean> commentContent;
    /**
     * Used to inflate rows, load avatars, show toasts and dialogs, and start the profile page.
     */
    private Context context;
    /**
     * Index into commentContent of the parent comment whose replies are shown; set once in the
     * constructor.
     */
    private int position;
    /**
     * Row index of the reply a network result applies to; each request's own handler sets it from
     * that reply just before the result is handled.
     */
    private int setPosition;

    /**
     * The index is looked up when the result arrives, not at click time, so a deletion that
     * shifted rows in between is accounted for: a reply at row 3 gives 2 after row 1 is removed.
     * If the reply is gone, indexOf gives -1 and the result is dropped. Calling handleMessage
     * directly keeps setting setPosition and using it inside one call.
     */
    private Handler replyHandler(final PostCommentResponse.ContentBean.ReplyInfoBean bean) {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                setPosition = commentContent.get(position).getReply_info().indexOf(bean);
                if (setPosition >= 0) {
                    handler.handleMessage(msg);
                }
            }
        };
    }

    public CommentMoreReplyAdapter(Context context, List<PostCommentResponse.ContentBean> commentContent, int position) {
        this.context = context;
        this.commentContent = commentContent;
        this.position = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not checked.
        View view = View.inflate(context, R.layout.item_detail_comment_recycle, null);
        return new ViewHolder(view);
    }

    /**
     * Left empty because the payload overload below handles every bind; RecyclerView calls that
     * overload with an empty payload list for a full bind.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        holder.initItem(payloads, position);
    }

    /**
     * Handles the like and delete results, always acting on the reply at setPosition, which
     * replyHandler sets just before calling in.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_LIKE: {//点赞
                    if (msg.obj != null) {
                        BaseWithContentResponse baseResponse = (BaseWithContentResponse) msg.obj;
                        // Code 1 means success; in that case content 0 means the like was removed
                        // and 1 that it was added.
                        if (baseResponse.getCode() == 1) {
                            if (baseResponse.getContent() == 0) {
                                // For example, a count of 5 becomes 4 with is_zan 0; content 1
                                // would give 6 with is_zan 1.
                                commentContent.get(position).getReply_info().get(setPosition).setZan_count(commentContent.get(position).getReply_info().get(setPosition).getZan_count() - 1);
                                commentContent.get(position).getReply_info().get(setPosition).setIs_zan(0);
                            } else if (baseResponse.getContent() == 1) {
                                commentContent.get(position).getReply_info().get(setPosition).setZan_count(commentContent.get(position).getReply_info().get(setPosition).getZan_count() + 1);
                                commentContent.get(position).getReply_info().get(setPosition).setIs_zan(1);
                            }
                            // The non-empty payload sends initItem down its partial branch, so
                            // only the count and selected state are redrawn.
                            notifyItemChanged(setPosition, "0000000000");
                        } else {
                            Utils.shortToast(context, baseResponse.getMsg());
                        }
                    } else {
                        // A null obj is treated as a network failure.
                        Utils.shortToast(context, context.getString(R.string.plz_check_network));
                    }

                }
                break;


                // Result of the delete request, which is sent with request code 59.
                case 59: {//删除评论
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        if (baseResponse.getCode() == 1) {
                            commentContent.get(position).getReply_info().remove(setPosition);
                            // Full refresh, because the removal shifts the index of every later
                            // row.
                            notifyDataSetChanged();
                        } else {
                            Utils.shortToast(context, baseResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(context, context.getString(R.string.plz_check_network));
                    }
                }
                break;
            }
        }
    };

    @Override
    public int getItemCount() {
        // Zero when the list or the parent entry is null; otherwise one row per reply of that
        // parent.
        return commentContent != null && commentContent.get(position) != null ? commentContent.get(position).getReply_info().size() : 0;
    }

    /**
     * Fields are filled by ButterKnife in the constructor through the matching _ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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

        /**
         * An empty payload list means a full bind that also resets every click listener, since the
         * holder may be recycled from another reply; a non-empty list only refreshes the like
         * count and state.
         */
        public void initItem(List payloads, int bindPosition) {
            // Reads the row by the position passed to the bind.
            final PostCommentResponse.ContentBean.ReplyInfoBean replyInfoBean = commentContent.get(position).getReply_info().get(bindPosition);
            if (payloads.isEmpty()) {
                // The nested list in the shared row layout is not used for replies.
                mRecyclerView.setVisibility(View.GONE);
                Glide.with(context).load(NetworkService.httpUrlImage + replyInfoBean.getReply_head_pic()).placeholder(R.mipmap.default_avatar).bitmapTransform(new GlideCircleTransform(context)).dontAnimate().into(ivAvatar);
                mTvUsername.setText(replyInfoBean.getReply_name());
                Spannable span = SmileUtils.getSmiledText(context, replyInfoBean.getContent());
                mTvComment.setText(span, TextView.BufferType.SPANNABLE);
                // addtime is in seconds; multiplying by 1000 gives the milliseconds the formatter
                // takes, so 60 becomes 60000.
                mTvTime.setText(Utils.longToStringData(Long.valueOf(replyInfoBean.getAddtime()) * 1000, "yyyy-MM-dd HH:mm:ss"));
                mTvZanNum.setText(String.valueOf(replyInfoBean.getZan_count()));
                // Selected state gives both the icon and the count their liked look.
                if (replyInfoBean.getIs_zan() == 1) {
                    mIvZan.setSelected(true);
                    mTvZanNum.setSelected(true);
                } else {
                    mIvZan.setSelected(false);
                    mTvZanNum.setSelected(false);
                }
                // The server response decides whether this adds or removes a like; the row changes
                // only when that result arrives.
                mLlLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("user_id", String.valueOf(Constants.user_id));
                        hashMap.put("zaned_id", String.valueOf(replyInfoBean.getReply_id()));
                        hashMap.put("token", Constants.token);
                        hashMap.put("type", "3");
                        NetworkService.getInstance().like(hashMap, replyHandler(replyInfoBean), NetworkRequestCode.REQUEST_LIKE);
                    }
                });
                mLlReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the reply's note id, replier name and reply id to the host's
                        // listener.
                        commentClick.onCommentClick(replyInfoBean.getNote_id(), replyInfoBean.getReply_name(), replyInfoBean.getReply_id());
                    }
                });

                // The current user's own replies offer only delete; replies by others offer like
                // and reply.
                if (replyInfoBean.getUser_id() == Constants.user_id) {
                    mLlDelete.setVisibility(View.VISIBLE);
                    mLlLike.setVisibility(View.GONE);
                    mLlReply.setVisibility(View.GONE);
                } else {
                    mLlDelete.setVisibility(View.GONE);
                    mLlLike.setVisibility(View.VISIBLE);
                    mLlReply.setVisibility(View.VISIBLE);
                }
                mLlDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion waits for confirmation in this dialog; OK sends the request and
                        // closes the dialog without waiting for the result.
                        final Dialog dialog = CommonDialog.CenterDialog(context, R.layout.dialog_finish, true);
                        dialog.show();
                        ((TextView) dialog.findViewById(R.id.tv_info)).setText("确定删除该评论吗？");
                        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("token", Constants.token);
                                hashMap.put("user_id", String.valueOf(Constants.user_id));
                                hashMap.put("reply_id", String.valueOf(replyInfoBean.getReply_id()));
                                NetworkService.getInstance().deleteComment(hashMap, replyHandler(replyInfoBean), 59);
                                dialog.dismiss();
                            }
                        });
                    }
                });
                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the replier's profile page, passing their user id under
                        // intent_info.
                        context.startActivity(new Intent(context, PersonalHomePageActivity.class).putExtra("intent_info", replyInfoBean.getUser_id()));
                    }
                });
            } else {
                // Partial bind after a like result; the avatar, text and listeners keep what the
                // last full bind set.
                mTvZanNum.setText(String.valueOf(replyInfoBean.getZan_count()));
                if (replyInfoBean.getIs_zan() == 1) {
                    mIvZan.setSelected(true);
                    mTvZanNum.setSelected(true);
                } else {
                    mIvZan.setSelected(false);
                    mTvZanNum.setSelected(false);
                }
            }
        }
    }


    //    回复评论
    private CommentMoreReplyAdapter.onCommentClick commentClick;

    /**
     * Stored as given and used by every row's reply button.
     */
    public void setCommentClick(onCommentClick commentClick) {
        this.commentClick = commentClick;
    }

    /**
     * Receives the note id, replier name and reply id when a row's reply button is tapped.
     */
    public interface onCommentClick {
        void onCommentClick(int noteId, String nickName, int replyId);
    }

}
