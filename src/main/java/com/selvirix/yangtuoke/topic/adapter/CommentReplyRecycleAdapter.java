/*
 * Shows a preview of the replies to one comment in a list of PostCommentResponse comments, as a
 * nested RecyclerView row. Tapping a row, or the "view all" link, opens a bottom dialog that lists
 * every reply through CommentMoreAdapter and hosts a ChatInputMenu. Picking a reply in the dialog
 * opens the input with a "reply to" hint. Sending posts the text through
 * NetworkService.addComment. The Handler built in showCommentDialog receives the result as message
 * 24, appends the new reply to the shared comment list and refreshes this adapter.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseWithCommentResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.my.input.ChatInputMenu;
import com.selvirix.yangtuoke.my.input.Emojicon;
import com.selvirix.yangtuoke.my.input.SmileUtils;
import com.selvirix.yangtuoke.topic.response.PostCommentResponse;

import java.util.HashMap;
import java.util.List;

/**
 * @描述 显示评论的回复内容
 */
public class CommentReplyRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating rows, building the dialog, loading smiley spans and showing toasts.
     */
    private Context context;
    /**
     * Shared with the caller and with CommentMoreAdapter. New replies are appended to the inner
     * reply lists of this same list object.
     */
    private List<PostCommentResponse.ContentBean> commentContent;
    /**
     * Index in commentContent of the comment whose replies this adapter shows. It is unrelated to
     * the row positions RecyclerView passes in.
     */
    private int position;


    public CommentReplyRecycleAdapter(Context context, List<PostCommentResponse.ContentBean> commentContent, int position) {
        this.context = context;
        this.commentContent = commentContent;
        this.position = position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 2) {
            return R.layout.item_comment_reply_more;
        }
        return R.layout.item_comment_reply_recycle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type is the layout resource id itself, so it selects both the layout to inflate
        // and the holder class.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (commentContent != null) {
            // Only the holder type is switched here. Every other row is treated as a plain reply
            // and gets the reply index as childPosition.
            if (position == 3) {
                ((ViewHolderMore) holder).initItem(commentContent, this.position);
            } else {
                ((ViewHolder) holder).initItem(commentContent, this.position, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Yields 0 when the list or the comment's reply list is null, and otherwise the reply
        // count capped at 1. For example, 0 replies give 0 rows and 5 replies give 1 row.
        return commentContent != null ? (commentContent.get(position).getReply_info() != null ? (commentContent.get(position).getReply_info().size() > 1 ? 1 : commentContent.get(position).getReply_info().size()) : 0) : 0;

    }

    /**
     * One reply line, showing the author name and the smiley-converted text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_tv_username)
        TextView mTvUsername;
        @BindView(R.id.m_tv_reply)
        TextView mTvReply;
        @BindView(R.id.m_tv_to)
        TextView mTvTo;
        @BindView(R.id.m_tv_comment)
        TextView mTvComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Any tap on the row opens the full reply dialog for the adapter's comment. Here
            // position resolves to the adapter field, not the row index.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    showCommentDialog(commentContent,position);
                }
            });
        }

        public void initItem(List<PostCommentResponse.ContentBean> commentContent, int position, int childPosition) {
            // Assumes a non-null reply list with at least childPosition + 1 entries, which
            // getItemCount's non-zero count implies.
            List<PostCommentResponse.ContentBean.ReplyInfoBean> reply_info = commentContent.get(position).getReply_info();
            PostCommentResponse.ContentBean.ReplyInfoBean replyInfoBean = reply_info.get(childPosition);
            // SmileUtils turns emoji codes in the text into image spans. BufferType.SPANNABLE
            // keeps those spans in the TextView.
            Spannable span = SmileUtils.getSmiledText(context, replyInfoBean.getContent());
            mTvComment.setText(span, TextView.BufferType.SPANNABLE);
            // The "reply to" parts are always hidden, so a row reads "name:" followed by the
            // content.
            mTvTo.setVisibility(View.GONE);
            mTvReply.setVisibility(View.GONE);
            mTvUsername.setText(replyInfoBean.getReply_name() + ":");
        }
    }

    /**
     * A link row that reports how many replies the comment has and opens the same dialog as a
     * reply tap.
     */
    class ViewHolderMore extends RecyclerView.ViewHolder {
        @BindView(R.id.m_tv_more)
        TextView mTvMore;

        public ViewHolderMore(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initItem(final List<PostCommentResponse.ContentBean> commentContent, final int position) {
            List<PostCommentResponse.ContentBean.ReplyInfoBean> reply_info = commentContent.get(position).getReply_info();
            // The count is read when the row binds, so it reflects replies appended before the
            // last refresh.
            mTvMore.setText("查看全部" + reply_info.size() + "条回复");
            mTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentDialog(commentContent,position);
                }
            });

        }
    }
    /**
     * Builds and shows a new dialog on every call, holding the full reply list, the input menu and
     * a Handler scoped to that dialog. None of these objects are kept by the adapter after this
     * method returns.
     */
    private void showCommentDialog(final List<PostCommentResponse.ContentBean> commentContent, final int position) {
        final Dialog dialog = CommonDialog.BottomDialog(context, R.layout.dialog_comment_more, true);
        dialog.show();
        dialog.findViewById(R.id.m_iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView mRecyclerView = (RecyclerView) dialog.findViewById(R.id.m_recycler_view);
        // Nested scrolling is disabled for the inner list so that it does not take scroll gestures
        // meant for the dialog.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);//纵向
        // CommentMoreAdapter gets the same list and comment index, so it reads the replies
        // appended by the Handler below.
        final CommentMoreAdapter commentMoreAdapter = new CommentMoreAdapter(context, commentContent,position);
        mRecyclerView.setAdapter(commentMoreAdapter);
        final ChatInputMenu inputMenu = (ChatInputMenu) dialog.findViewById(R.id.input_menu);
        // The input menu must be initialised before getPrimaryMenu() returns its EditText.
        inputMenu.init(null);
        final EditText editText = inputMenu.getPrimaryMenu().getEditText();
        // Without an explicit Looper, the Handler binds to the calling thread's looper. Since this
        // method runs from click listeners, messages are handled on the UI thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 24 matches the code passed to addComment in onSendMessage below.
                    case 24:
                        // A null obj is treated as a network failure and only triggers the network
                        // toast.
                        if (msg.obj != null) {
                            BaseWithCommentResponse response = (BaseWithCommentResponse) msg.obj;
                            // On a result code of 1, a local reply is built from the current
                            // user's globals and the echoed content, so no reload is needed.
                            if (response.getCode() == 1) {
                                if (commentContent != null) {
                                    PostCommentResponse.ContentBean.ReplyInfoBean replyInfoBean = new PostCommentResponse.ContentBean.ReplyInfoBean();
                                    replyInfoBean.setReply_name(Constants.nickname);
                                    replyInfoBean.setReply_head_pic(Constants.head_pic);
                                    replyInfoBean.setContent(response.getContent());
                                    // Epoch milliseconds divided by 1000 give seconds. For
                                    // example, 1,700,000,000,000 ms becomes 1,700,000,000, which
                                    // fits in an int.
                                    replyInfoBean.setAddtime(Integer.valueOf(String.valueOf(System.currentTimeMillis() / 1000)));
                                    List<PostCommentResponse.ContentBean.ReplyInfoBean> reply_info = commentContent.get(position).getReply_info();
                                    // With a null reply list the new reply is not stored, but the
                                    // refresh and toast still run.
                                    if(reply_info!=null){
                                        reply_info.add(replyInfoBean);
                                        commentContent.get(position).setReply_info(reply_info);
                                    }
                                    // This refreshes the preview adapter, which shows at most one
                                    // row.
                                    notifyDataSetChanged();
                                }
                            }
                            // The server message is shown for success and failure alike.
                            Utils.shortToast(context, response.getMsg());
                        } else {
                            Utils.shortToast(context, context.getString(R.string.plz_check_network));
                        }
                        break;
                }
            }
        };
        commentMoreAdapter.setCommentClick(new CommentMoreAdapter.onCommentClick() {
            @Override
            public void onCommentClick(final int note_id, String repliedName, final int repliedId) {
                // The input menu is revealed on demand for each reply click. Its hint then names
                // the person being answered.
                show(inputMenu,editText);
                editText.setHint("回复:" + repliedName);
                // Replaces any earlier listener, so a send always targets the note and reply from
                // the most recent click.
                inputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {
                    @Override
                    public void onSendMessage(String content) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("user_id", String.valueOf(Constants.user_id));
                        hashMap.put("note_id", String.valueOf(note_id));
                        hashMap.put("token", Constants.token);
                        // type "1" together with parent_id marks the post as a reply to the
                        // clicked reply.
                        hashMap.put("type", "1");
                        hashMap.put("parent_id", String.valueOf(repliedId));
                        hashMap.put("content", content);
                        // The response arrives asynchronously as message 24 on the Handler above.
                        NetworkService.getInstance().addComment(hashMap, handler, 24);//添加评论
                        // The input is hidden right after the request is sent, before any response
                        // arrives.
                        hide(inputMenu,editText);
                    }

                    @Override
                    public void onBigExpressionClicked(Emojicon emojicon) {

                    }
                });
            }
        });

    }
    /**
     * @描述 隐藏
     */
    private void hide(ChatInputMenu inputMenu,EditText editText) {
        // Also collapses the emoji panel and drops focus, so the dialog returns to a plain list.
        inputMenu.setVisibility(View.GONE);
        inputMenu.setFocusable(false);
        inputMenu.getEmojiconMenu().setVisibility(View.GONE);
        if(editText!=null){
            Utils.hideSoftInput(context, editText);
        }

    }
    /**
     * @描述 显示
     */
    private void show(ChatInputMenu inputMenu,EditText editText) {
        // The emoji panel stays closed, so the soft keyboard opens on the text field rather than
        // on the smiley grid.
        inputMenu.setVisibility(View.VISIBLE);
        inputMenu.requestFocus();
        inputMenu.getEmojiconMenu().setVisibility(View.GONE);
        if(editText!=null){
            Utils.showSoftInput(editText);
        }

    }
}
