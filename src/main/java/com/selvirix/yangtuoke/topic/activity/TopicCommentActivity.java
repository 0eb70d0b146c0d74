/*
 * Shows the comment list for one article and lets the user post a top-level comment or a reply to
 * a listed comment. initView sets up the send-button state and the list layout, then
 * getCommentData requests the first page. That answer reaches the shared handler as REQUEST_COMMENT,
 * which builds the adapter and its reply-click callback. Tapping send posts through addComment,
 * and the result returns as message 24, which updates the cached list and resets the input. The
 * fields parent_id and setPosition carry the chosen reply target from the click callback to the
 * send result.
 */
package com.selvirix.yangtuoke.topic.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseWithCommentResponse;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.topic.adapter.DetailCommentAdapter;
import com.selvirix.yangtuoke.topic.response.PostCommentResponse;

import java.util.HashMap;
import java.util.List;

public class TopicCommentActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_my_avatar)
    ImageView civMyAvatar;
    @BindView(R.id.m_et_comment)
    EditText mEtComment;
    @BindView(R.id.m_tv_send)
    TextView mTvSend;
    @BindView(R.id.m_ll_send)
    LinearLayout mLlSend;
    @BindView(R.id.m_ll_top_comment)
    LinearLayout mLlTopComment;
    @BindColor(R.color.theme_red)
    int theme_red;
    @BindColor(R.color.gray)
    int gray;
    @BindView(R.id.view_line)
    View viewLine;

    private DetailCommentAdapter detailCommentAdapter;
    /**
     * Kept as a String because it goes straight into the request map as the datanum value.
     */
    private String pageSize = "20";//一页显示的数量
    /**
     * Nothing in this class changes it, so every load asks for page 0, the first 20 comments.
     */
    private int currentPage = 0;//当前页
    /**
     * Read from the launching intent's "intent_info" extra in getCommentData, with 0 when the
     * extra is absent. The send branch reuses it, so getCommentData must have run first.
     */
    private Integer note_id; //文章ID
    /**
     * Set to the clicked comment's reply_id by the adapter callback, and a nonzero value makes the
     * send result add a local reply entry. After a send it returns to 0 until another comment
     * is clicked.
     */
    private int parent_id = 0; //回复父id，默认初始为0，是对着主体评论的评论
    /**
     * The same list instance is handed to the adapter, so changes made to it in the send result
     * show once setList is called.
     */
    private List<PostCommentResponse.ContentBean> commentContent;
    /**
     * Index in commentContent of the comment last chosen for reply. The send result uses it both
     * to find that comment's reply list and as the position passed to setList.
     */
    private int setPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which reads the bound views and colors straight away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_topic_comment;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.comment_detail));
        viewLine.setVisibility(View.VISIBLE);
        // The reply box starts hidden and appears only after a comment is chosen for reply.
        mLlTopComment.setVisibility(View.GONE);

        Utils.hideSoftInput(this,mEtComment);
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even spaces alone, turns the send area red and enables it.
                // Clearing the field greys it and disables it, so an empty comment cannot be sent.
                if (mEtComment.getText().toString().length() > 0) {
                    mTvSend.setTextColor(theme_red);
                    mLlSend.setEnabled(true);
                } else {
                    mTvSend.setTextColor(gray);
                    mLlSend.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        // Loading starts only after the layout manager is set, so the adapter created in the reply
        // has a layout to render into.
        getCommentData();
    }

    private void getCommentData() {
        note_id = getIntent().getIntExtra("intent_info", 0);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        hashMap.put("note_id", String.valueOf(note_id));
        hashMap.put("datanum", pageSize);
        hashMap.put("page", String.valueOf(currentPage));
        // The answer arrives on handler with what = REQUEST_COMMENT. With the defaults the request
        // carries the intent's note_id, datanum "20" and page "0".
        NetworkService.getInstance().getPostComment(hashMap, handler, NetworkRequestCode.REQUEST_COMMENT);
    }

    @OnClick({R.id.m_iv_left, R.id.m_ll_send})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.m_iv_left:
                finish();
                break;

            // Sends the input text as it is under the current parent_id: 0 posts a top-level
            // comment on the article, while a reply_id answers that comment. The result comes back
            // to handler as message 24.
            case R.id.m_ll_send:
                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", String.valueOf(Constants.user_id));
                map.put("note_id", String.valueOf(note_id));
                map.put("token", Constants.token);
                map.put("type", "1"); //类型:1文章
                map.put("parent_id", String.valueOf(parent_id)); //父id,表示回复某条评论 没有基本存0.
                map.put("content", mEtComment.getText().toString());
                NetworkService.getInstance().addComment(map, handler, 24);
                break;
        }
    }

    /**
     * Both network calls deliver here, told apart by msg.what. A null msg.obj means the request
     * failed and shows the network toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_COMMENT:
                    // Skips all UI work once the activity is finishing, so a late answer does not
                    // touch closing views.
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            PostCommentResponse postCommentResponse = (PostCommentResponse) msg.obj;
                            // Only code 1 counts as success; any other code leaves the screen as
                            // it was and shows no message.
                            if (postCommentResponse.getCode() == 1) {
                                commentContent = postCommentResponse.getContent();

                                // Draws the user's own avatar cropped round, showing the default
                                // image until it loads.
                                Glide.with(TopicCommentActivity.this)
                                        .load(NetworkService.httpUrlImage + Constants.head_pic)
                                        .placeholder(R.mipmap.default_avatar)
                                        .bitmapTransform(new GlideCircleTransform(TopicCommentActivity.this))
                                        .dontAnimate()
                                        .into(civMyAvatar);

                                // A fresh adapter is built on every successful load, so the reply
                                // callback has to be set again on that new instance.
                                detailCommentAdapter = new DetailCommentAdapter(TopicCommentActivity.this, commentContent, "all");
                                mRecyclerView.setAdapter(detailCommentAdapter);
                                detailCommentAdapter.setCommentClick(new DetailCommentAdapter.onCommentClick() {
                                    @Override
                                    public void onCommentClick(int position, int reply_id, String name) {
                                        // The reply target is stored first, because the send
                                        // branch reads both values when the post succeeds.
                                        parent_id = reply_id;
                                        setPosition = position;
                                        mEtComment.setHint("回复:" + name);
                                        mLlTopComment.setVisibility(View.VISIBLE); //显示回复评论的评论框
                                        Utils.showSoftInput(mEtComment); //显示软键盘
                                    }
                                });
                            }
                        } else {
                            Utils.shortToast(TopicCommentActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;

                case 24:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseWithCommentResponse commentResponse = (BaseWithCommentResponse) msg.obj;
                            if (commentResponse.getCode() == 1) {
                                // If no list has loaded yet, a successful send changes nothing on
                                // screen, and the input text and reply box stay as they were.
                                if (commentContent != null) {

                                    //回复评论的是评论就需要添加
                                    if (parent_id != 0) {
                                        // A reply is shown at once by adding a local entry with
                                        // the user's name, avatar and text, without reloading the
                                        // list.
                                        PostCommentResponse.ContentBean.ReplyInfoBean replyInfoBean
                                                = new PostCommentResponse.ContentBean.ReplyInfoBean();
                                        replyInfoBean.setReply_name(Constants.nickname);
                                        replyInfoBean.setReply_head_pic(Constants.head_pic);
                                        // The text is read before it is cleared below; swapping
                                        // that order would store an empty reply.
                                        replyInfoBean.setContent(mEtComment.getText().toString());
                                        // Current time in whole seconds, so 12,345 ms becomes 12.
                                        replyInfoBean.setAddtime(Integer.valueOf(String.valueOf(System.currentTimeMillis() / 1000)));

                                        List<PostCommentResponse.ContentBean.ReplyInfoBean> infoBeanList
                                                = commentContent.get(setPosition).getReply_info();
                                        // If the comment has no reply list, the new reply is not
                                        // shown locally, even though the post itself succeeded.
                                        if (infoBeanList != null) {
                                            infoBeanList.add(replyInfoBean);
                                            commentContent.get(setPosition).setReply_info(infoBeanList);
                                        }
                                    }

                                    if (detailCommentAdapter != null) {
                                        // This also runs for top-level posts, passing whatever
                                        // index setPosition last held.
                                        detailCommentAdapter.setList(commentContent, setPosition);
                                    }

                                    // Hides the reply box and clears the input, which through the
                                    // watcher greys out and disables send, then closes the
                                    // keyboard.
                                    mLlTopComment.setVisibility(View.GONE);
                                    mEtComment.setText("");
                                    parent_id = 0;
                                    Utils.hideSoftInput(TopicCommentActivity.this, mEtComment); //发布后隐藏输入键盘
                                }
                            } else {
                                // On a server rejection its msg text is shown and the input is
                                // kept for another try.
                                Utils.shortToast(TopicCommentActivity.this, commentResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(TopicCommentActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
            }
        }
    };
}
