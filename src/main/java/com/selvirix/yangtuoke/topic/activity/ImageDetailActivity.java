/*
 * Shows one note's detail screen: the note itself, its comments, a list of recommended notes, and
 * bars for like, collect, comment and linked goods. Loading is a chain of requests whose replies
 * all return through one Handler, keyed by message codes. The note detail (REQUEST_NOTE_DETAIL)
 * starts the comment request (REQUEST_COMMENT) and the goods request (REQUEST_NOTE_GOODS). The
 * comment reply (REQUEST_COMMENT) starts the recommendation request (REQUEST_RECOMMEND), whose
 * reply builds the list adapter. Taps on like, collect and comment send further requests through
 * the same Handler, which updates counters and the shared comment list in place.
 */
package com.selvirix.yangtuoke.topic.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
import com.selvirix.yangtuoke.category.response.MyNoteResponse;
import com.selvirix.yangtuoke.common.Response.BaseWithCommentResponse;
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.SharedUtils;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.my.input.ChatInputMenu;
import com.selvirix.yangtuoke.my.input.Emojicon;
import com.selvirix.yangtuoke.my.response.NoteGoodsResponse;
import com.selvirix.yangtuoke.publish.activity.PublishImageTextActivity;
import com.selvirix.yangtuoke.publish.adapter.AssociatedGoodsAdapter;
import com.selvirix.yangtuoke.topic.adapter.DetailFallsAdapter;
import com.selvirix.yangtuoke.topic.adapter.ImageDetailAdapter;
import com.selvirix.yangtuoke.topic.response.NoteDetailResponse;
import com.selvirix.yangtuoke.topic.response.PostCommentResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Depends on the base activity's setLayout and initView hooks and on the intent's "intent_info"
 * extra carrying the note id.
 */
public class ImageDetailActivity extends BaseActivity {


    @BindView(R.id.m_iv_right)
    ImageView mIvRight;
    @BindView(R.id.m_ll_goods)
    LinearLayout mLlGoods;
    @BindView(R.id.m_tv_collection_num)
    TextView mTvCollectionNum;
    @BindView(R.id.m_tv_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.m_tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.m_iv_like)
    ImageView mIvLike;
    @BindView(R.id.m_ll_function)
    LinearLayout mLlFunction;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.m_ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.m_ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.input_menu)
    ChatInputMenu inputMenu;

    @BindColor(R.color.gray)
    int gray;
    @BindColor(R.color.theme_red)
    int theme_red;

    /**
     * Note detail from the REQUEST_NOTE_DETAIL reply; null until it arrives, so every tap handler that reads
     * it checks for null first.
     */
    private NoteDetailResponse.ContentBean content;
    /**
     * Comment list from the REQUEST_COMMENT reply; case 24 appends new comments and replies to it, and the
     * adapter is refreshed from this same list.
     */
    private List<PostCommentResponse.ContentBean> commentContent;
    /**
     * Recommended notes from the REQUEST_RECOMMEND reply; case 27 edits entries in place by index before
     * pushing the list back to the waterfall adapter.
     */
    private List<MyNoteResponse.ContentBean> contentFalls;
    /**
     * Page size and page index sent with the comment request; currentPage stays 0 here, so only
     * the first 20 comments are fetched.
     */
    private String pageSize = "20";
    private int currentPage = 0;

    /**
     * Every network reply lands here, with msg.what naming the request and msg.obj holding the
     * parsed response or null. Each case first checks isFinishing() so that no views are touched
     * on a closing screen, and treats a null obj as a network failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Note detail reply; on success it stores the content and fans out to the comment
                // and goods requests, while the recommendation request waits until the comments
                // arrive.
                case NetworkRequestCode.REQUEST_NOTE_DETAIL:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            NoteDetailResponse response = (NoteDetailResponse) msg.obj;
                            if (response.getCode() == 1) {
                                content = response.getContent();
                                getCommentData();

                                // The goods request uses the id from the response rather than the
                                // intent extra, so it can only run after a successful detail
                                // reply.
                                getNoteGoods(content.getNoteinfo().getNote_id());
                            }
                        } else {
                            Utils.shortToast(ImageDetailActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Like toggle reply; getContent() is the new state, 1 liked and 0 not, and the
                // counter shown on screen is adjusted from its current text instead of being
                // reloaded.
                case NetworkRequestCode.REQUEST_LIKE:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseWithContentResponse baseResponse = (BaseWithContentResponse) msg.obj;
                            if (baseResponse.getCode() == 1) {
                                setLike(baseResponse.getContent());
                                if (baseResponse.getContent() == 0) {
                                    // Parses the displayed count and steps it, so "12" becomes
                                    // "11" on unlike and "13" on like; this depends on initAdapter
                                    // having filled in a numeric value first.
                                    mTvLikeNum.setText(String.valueOf(Integer.valueOf(mTvLikeNum.getText().toString()) - 1));
                                } else if (baseResponse.getContent() == 1) {
                                    mTvLikeNum.setText(String.valueOf(Integer.valueOf(mTvLikeNum.getText().toString()) + 1));
                                }
                            } else {
                                Utils.shortToast(ImageDetailActivity.this, baseResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(ImageDetailActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Collect toggle reply for the note itself, handled the same way as likes: the
                // icon state and the displayed counter follow getContent(), 1 collected and 0 not.
                case NetworkRequestCode.REQUEST_COLLECTION:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseWithContentResponse baseResponse = (BaseWithContentResponse) msg.obj;
                            if (baseResponse.getCode() == 1) {
                                setCollection(baseResponse.getContent());
                                if (baseResponse.getContent() == 0) {
                                    mTvCollectionNum.setText(String.valueOf(Integer.valueOf(mTvCollectionNum.getText().toString()) - 1));
                                } else if (baseResponse.getContent() == 1) {
                                    mTvCollectionNum.setText(String.valueOf(Integer.valueOf(mTvCollectionNum.getText().toString()) + 1));
                                }
                            } else {
                                Utils.shortToast(ImageDetailActivity.this, baseResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(ImageDetailActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Comment list reply; only after it is stored does the recommendation request go
                // out, which keeps all three lists loaded before initAdapter runs.
                case NetworkRequestCode.REQUEST_COMMENT:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            PostCommentResponse postCommentResponse = (PostCommentResponse) msg.obj;
                            if (postCommentResponse.getCode() == 1) {
                                commentContent = postCommentResponse.getContent();
                                getRecommendNote();
                            } else {
                                Utils.shortToast(ImageDetailActivity.this, postCommentResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(ImageDetailActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Recommendation reply; this is the last link in the load chain and the only place
                // that calls initAdapter.
                case NetworkRequestCode.REQUEST_RECOMMEND:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            MyNoteResponse recommendNoteResponse = (MyNoteResponse) msg.obj;
                            if (recommendNoteResponse.getCode() == 1) {
                                contentFalls = recommendNoteResponse.getContent();
                                initAdapter();
                            } else {
                                Utils.shortToast(ImageDetailActivity.this, recommendNoteResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(ImageDetailActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Collect toggle for a recommended note; fallsPosition and detailFallsAdapter were
                // stored by the button-click callback just before the request, and they name the
                // row to update.
                case 27:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseWithContentResponse baseResponse = (BaseWithContentResponse) msg.obj;
                            if (baseResponse.getCode() == 1) {
                                if (baseResponse.getContent() == 0) {
                                    // For example, if the row's collect count is 5 and the reply
                                    // content is 0, is_collect becomes 0 and the count becomes 4;
                                    // with content 1 it becomes 1 and 6.
                                    contentFalls.get(fallsPosition).setIs_collect(0);
                                    contentFalls.get(fallsPosition).setCollect_count(contentFalls.get(fallsPosition).getCollect_count() - 1);
                                } else if (baseResponse.getContent() == 1) {
                                    contentFalls.get(fallsPosition).setIs_collect(1);
                                    contentFalls.get(fallsPosition).setCollect_count(contentFalls.get(fallsPosition).getCollect_count() + 1);
                                }
                                detailFallsAdapter.setList(contentFalls, fallsPosition);
                            } else {
                                Utils.shortToast(ImageDetailActivity.this, baseResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(ImageDetailActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Reply to a new comment. Instead of reloading, it builds a local entry from the
                // signed-in user's Constants values and the text returned by the server, then
                // refreshes the adapter.
                case 24:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseWithCommentResponse commentResponse = (BaseWithCommentResponse) msg.obj;
                            if (commentResponse.getCode() == 1) {
                                if (commentContent != null) {
                                    // setPosition -1 marks a top-level comment, which the comment
                                    // bar sets; any other value is the index of the comment being
                                    // replied to, set by the adapter's comment-click callback.
                                    if (setPosition == -1) {
                                        PostCommentResponse.ContentBean contentBean = new PostCommentResponse.ContentBean();
                                        contentBean.setReply_name(Constants.nickname);
                                        contentBean.setReply_head_pic(Constants.head_pic);
                                        contentBean.setContent(commentResponse.getContent());
                                        // Seconds since the epoch, built from milliseconds divided
                                        // by 1000 and parsed into an Integer; for example
                                        // 1,500,000,000,000 ms gives 1,500,000,000.
                                        contentBean.setAddtime(Integer.valueOf(String.valueOf(System.currentTimeMillis() / 1000)));
                                        contentBean.setUser_id(Constants.user_id);

                                        commentContent.add(contentBean);
                                    } else {
                                        PostCommentResponse.ContentBean.ReplyInfoBean replyInfoBean = new PostCommentResponse.ContentBean.ReplyInfoBean();
                                        replyInfoBean.setReply_name(Constants.nickname);
                                        replyInfoBean.setReply_head_pic(Constants.head_pic);
                                        replyInfoBean.setUser_id(Constants.user_id);
                                        replyInfoBean.setContent(commentResponse.getContent());
                                        replyInfoBean.setAddtime(Integer.valueOf(String.valueOf(System.currentTimeMillis() / 1000)));

                                        List<PostCommentResponse.ContentBean.ReplyInfoBean> reply_info = commentContent.get(setPosition).getReply_info();
                                        // A reply is appended only when that comment already has a
                                        // reply list; with a null list the new reply is not shown
                                        // locally.
                                        if (reply_info != null) {
                                            reply_info.add(replyInfoBean);
                                            commentContent.get(setPosition).setReply_info(reply_info);
                                        }
                                    }

                                    // Brings the action bar back and closes the input panel once
                                    // the comment is posted, reversing what show() did when the
                                    // comment was started.
                                    mLlFunction.setVisibility(View.VISIBLE);
                                    hide();
                                    if (imageDetailAdapter != null) {
                                        imageDetailAdapter.setRefresh(commentContent);
                                    }
                                }
                            }
                            // The server message is shown for both success and failure codes.
                            Utils.shortToast(ImageDetailActivity.this, commentResponse.getMsg());
                        } else {
                            Utils.shortToast(ImageDetailActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Linked goods reply; it is only stored, and showGoodsDialog reads it later when
                // the goods bar is tapped.
                case NetworkRequestCode.REQUEST_NOTE_GOODS:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            noteGoodsResponse = (NoteGoodsResponse) msg.obj;
                        } else {
                            Utils.shortToast(ImageDetailActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Sent as parent_id with each new comment; it is set from the adapter's comment-click callback
     * and starts at 0.
     */
    private int parent_id = 0;
    /**
     * Comment row index. The comment-click callback and the comment bar set it for case 24.
     */
    private int setPosition = -1;
    /**
     * Recommended note row index, set by the recommendation button callback for case 27.
     */
    private int fallsPosition = -1;
    private ImageDetailAdapter imageDetailAdapter;
    private EditText editText;
    /**
     * Taken from the adapter's button callback rather than created here, so it stays null until a
     * recommended note's collect button is tapped.
     */
    private DetailFallsAdapter detailFallsAdapter;
    private Dialog mDialog;
    private NoteGoodsResponse noteGoodsResponse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView, because initView uses inputMenu and the other bound
        // views right away.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected void initView() {
        inputMenu.init(null);
        // The edit text comes from the input menu after init, and hide(), show() and the reply
        // hint all use it.
        editText = inputMenu.getPrimaryMenu().getEditText();
        getThemeData();

        Glide.with(this).load(R.mipmap.more).into(mIvRight);


        // Touching the comment list closes the input panel and restores the action bar; returning
        // false lets the RecyclerView still handle the touch and scroll.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mLlFunction.setVisibility(View.VISIBLE);
                hide();
                return false;
            }
        });

        inputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String info) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("user_id", String.valueOf(Constants.user_id));
                // content is not null-checked here; the input only opens from the comment bar, which
                // needs content, or a list callback, and the list exists only after content has loaded.
                hashMap.put("note_id", String.valueOf(content.getNoteinfo().getNote_id()));
                hashMap.put("token", Constants.token);
                hashMap.put("type", "1");
                // parent_id comes from the last comment-click callback, and the reply goes back to
                // the Handler as code 24.
                hashMap.put("parent_id", String.valueOf(parent_id));
                hashMap.put("content", info);

                NetworkService.getInstance().addComment(hashMap, handler, 24);
            }

            @Override
            public void onBigExpressionClicked(Emojicon emojicon) {

            }
        });
    }

    /**
     * Hides the input menu and its emoji panel and closes the soft keyboard; paired with show(),
     * with mLlFunction toggled around them by the callers.
     */
    private void hide() {
        inputMenu.setVisibility(View.GONE);
        inputMenu.setFocusable(false);
        inputMenu.getEmojiconMenu().setVisibility(View.GONE);
        if (editText != null) {
            Utils.hideSoftInput(ImageDetailActivity.this, editText);
        }
    }

    /**
     * Opens the input menu with focus and the keyboard, always starting with the emoji panel
     * collapsed.
     */
    private void show() {
        inputMenu.setVisibility(View.VISIBLE);
        inputMenu.requestFocus();
        inputMenu.getEmojiconMenu().setVisibility(View.GONE);
        if (editText != null) {
            Utils.showSoftInput(editText);
        }
    }

    /**
     * First step of the load chain, which asks for the note detail using the note id from the
     * intent, where 0 means the extra is absent.
     */
    private void getThemeData() {
        Integer note_id = intent.getIntExtra("intent_info", 0);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        hashMap.put("note_id", String.valueOf(note_id));

        NetworkService.getInstance().getNoteDetail(hashMap, handler, NetworkRequestCode.REQUEST_NOTE_DETAIL);
    }

    /**
     * Second step, called only from case REQUEST_NOTE_DETAIL; it asks for the first page of comments
     * for the same intent note id.
     */
    private void getCommentData() {
        Integer note_id = intent.getIntExtra("intent_info", 0);

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        hashMap.put("note_id", String.valueOf(note_id));
        hashMap.put("datanum", pageSize);
        hashMap.put("page", String.valueOf(currentPage));

        NetworkService.getInstance().getPostComment(hashMap, handler, NetworkRequestCode.REQUEST_COMMENT);
    }

    /**
     * Third step, called only from case REQUEST_COMMENT; the reply arrives as REQUEST_RECOMMEND.
     */
    private void getRecommendNote() {
        Integer note_id = intent.getIntExtra("intent_info", 0);

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        hashMap.put("note_id", String.valueOf(note_id));

        NetworkService.getInstance().getRecommendNote(hashMap, handler, NetworkRequestCode.REQUEST_RECOMMEND);
    }

    /**
     * Fills the header counters and like/collect states, then builds the single list adapter that
     * shows the note, the comments and the recommended notes together.
     */
    private void initAdapter() {
        // All three pieces must be present; a failed earlier step means this never runs, so the
        // screen keeps its empty views.
        if (content != null && commentContent != null && contentFalls != null) {
            NoteDetailResponse.ContentBean.NoteinfoBean noteinfo = content.getNoteinfo();
            mTvCollectionNum.setText(String.valueOf(noteinfo.getCollect_count()));
            mTvLikeNum.setText(String.valueOf(noteinfo.getZan_count()));
            mTvCommentNum.setText(String.valueOf(noteinfo.getReply_count()));
            mTvTitle.setText(noteinfo.getTitle());

            // With zero linked goods the goods bar is hidden; otherwise it shows the count.
            if (content.getNote_goods_count() == 0) {
                mLlGoods.setVisibility(View.GONE);
            } else {
                mLlGoods.setVisibility(View.VISIBLE);
                mTvGoodsNum.setText(String.valueOf(content.getNote_goods_count()));
            }

            // Sets the starting like and collect icon states from the note; later toggles come
            // through cases REQUEST_LIKE and REQUEST_COLLECTION.
            setLike(noteinfo.getIs_zan());

            setCollection(noteinfo.getIs_collect());


            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
            // Nested scrolling is turned off so that the list scrolls together with its parent
            // layout.
            mRecyclerView.setNestedScrollingEnabled(false);
            imageDetailAdapter = new ImageDetailAdapter(this, content, commentContent, contentFalls);
            mRecyclerView.setAdapter(imageDetailAdapter);

            // Tapping a comment opens the input as a reply: it stores that comment's parent_id and
            // index for cases 24 and the send listener, then swaps the action bar for the input
            // panel.
            imageDetailAdapter.setCommentClick(new ImageDetailAdapter.onCommentClick() {
                @Override
                public void onCommentClick(int position, int parent_id, String reply_name) {
                    // An empty reply_name leaves the hint unchanged.
                    if (!reply_name.isEmpty()) {
                        editText.setHint("回复:" + reply_name);
                    }
                    ImageDetailActivity.this.parent_id = parent_id;
                    setPosition = position;

                    mLlFunction.setVisibility(View.GONE);
                    show();
                }
            });

            // Only the "collection" button type sends a request; the row index and the waterfall
            // adapter are stored first so that case 27 can update the right row.
            imageDetailAdapter.setButtonClick(new ImageDetailAdapter.onButtonClick() {
                @Override
                public void onButtonClick(int position, String type, DetailFallsAdapter detailFallsAdapter) {
                    fallsPosition = position;

                    ImageDetailActivity.this.detailFallsAdapter = detailFallsAdapter;

                    if ("collection".equals(type)) {
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("user_id", String.valueOf(Constants.user_id));
                        hashMap.put("collected_id", String.valueOf(contentFalls.get(position).getNote_id()));
                        hashMap.put("token", Constants.token);
                        hashMap.put("type", "2");

                        NetworkService.getInstance().collection(hashMap, handler, 27);
                    }
                }
            });
        }
    }

    /**
     * 1 selects and 0 clears both the like icon and its counter; any other value leaves them
     * unchanged.
     */
    private void setLike(int type) {
        if (type == 0) {
            mIvLike.setSelected(false);
            mTvLikeNum.setSelected(false);
        } else if (type == 1) {
            mIvLike.setSelected(true);
            mTvLikeNum.setSelected(true);
        }
    }

    /**
     * Same mapping as setLike, for the collect icon and counter.
     */
    private void setCollection(int type) {
        if (type == 0) {
            mIvCollection.setSelected(false);
            mTvCollectionNum.setSelected(false);
        } else if (type == 1) {
            mIvCollection.setSelected(true);
            mTvCollectionNum.setSelected(true);
        }
    }

    /**
     * One handler for the top bar and bottom action bar; most branches need content, so taps
     * before the detail loads do nothing.
     */
    @OnClick({R.id.m_iv_left, R.id.m_iv_right, R.id.m_ll_collection, R.id.m_ll_comment, R.id.m_ll_like, R.id.m_ll_goods})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_iv_right:
                // The more-menu needs the loaded note for its share, edit and report actions.
                if (content != null) {
                    mDialog = CommonDialog.BottomDialog(ImageDetailActivity.this, R.layout.dialog_topic_more, true);
                    mDialog.show();
                    mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialog.dismiss();
                        }
                    });
                    mDialog.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Share title, description, cover image and page link are all built
                            // from the note's fields on top of NetworkService.httpUrlImage.
                            SharedUtils.showShare(ImageDetailActivity.this, content.getNoteinfo().getTitle(),
                                    content.getNoteinfo().getDescribe(), NetworkService.httpUrlImage + content.getNoteinfo().getCoverimg(), NetworkService.httpUrlImage + "/mobile/index/share_note/note_id/" + content.getNoteinfo().getNote_id());
                            mDialog.dismiss();
                        }
                    });
                    TextView mTvReport = (TextView) mDialog.findViewById(R.id.tv_report);
                    // The author sees an edit entry that opens the note editor with the note id;
                    // anyone else sees a report entry that opens ReportActivity with type 0.
                    if (Constants.user_id == content.getNoteinfo().getUser_id()) {
                        mTvReport.setText(getString(R.string.edit));
                        mTvReport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(ImageDetailActivity.this, PublishImageTextActivity.class).putExtra("intent_info", content.getNoteinfo().getNote_id()));
                                mDialog.dismiss();
                            }
                        });
                    } else {
                        mTvReport.setText(getString(R.string.report));
                        mTvReport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(ImageDetailActivity.this, ReportActivity.class).putExtra("intent_info", content.getNoteinfo().getNote_id()).putExtra("type", 0));
                                mDialog.dismiss();
                            }
                        });
                    }
                }
                break;
            case R.id.m_ll_goods:
                showGoodsDialog();
                break;
            case R.id.m_ll_collection:
                if (content != null) {
                    // Collecting one's own note is refused on the client with a toast, and no
                    // request is sent.
                    if (content.getNoteinfo().getUser_id() != Constants.user_id) {
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("user_id", String.valueOf(Constants.user_id));
                        hashMap.put("collected_id", String.valueOf(content.getNoteinfo().getNote_id()));
                        hashMap.put("token", Constants.token);
                        hashMap.put("type", "2");

                        NetworkService.getInstance().collection(hashMap, handler, NetworkRequestCode.REQUEST_COLLECTION);
                    } else {
                        Utils.shortToast(ImageDetailActivity.this, "不能收藏自己的帖子");
                    }
                }
                break;
            case R.id.m_ll_comment:
                // Resets setPosition to -1 and parent_id to 0 so that the next post from the input
                // is a top-level comment in case 24.
                if (content != null) {
                    setPosition = -1;
                    parent_id = 0;
                    mLlFunction.setVisibility(View.GONE);

                    show();
                }
                break;
            case R.id.m_ll_like:
                // Like is sent with type "1" and the reply is REQUEST_LIKE, which flips the like state
                // and the counter.
                if (content != null) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("user_id", String.valueOf(Constants.user_id));
                    hashMap.put("zaned_id", String.valueOf(content.getNoteinfo().getNote_id()));
                    hashMap.put("token", Constants.token);
                    hashMap.put("type", "1");

                    NetworkService.getInstance().like(hashMap, handler, NetworkRequestCode.REQUEST_LIKE);
                }
                break;
        }
    }

    /**
     * Requests the goods linked to the note; the reply is stored by case REQUEST_NOTE_GOODS.
     */
    private void getNoteGoods(int note_id) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", Constants.token);
        hashMap.put("note_id", String.valueOf(note_id));

        NetworkService.getInstance().getNoteGoods(hashMap, handler, NetworkRequestCode.REQUEST_NOTE_GOODS);
    }

    /**
     * Shows the linked goods in a bottom dialog with a horizontal list, but only after the
     * REQUEST_NOTE_GOODS reply has arrived; before that a tap does nothing.
     */
    private void showGoodsDialog() {
        if (noteGoodsResponse != null) {
            List<NoteGoodsResponse.ContentBean> content = noteGoodsResponse.getContent();
            final Dialog dialog = CommonDialog.BottomDialog(ImageDetailActivity.this, R.layout.dialog_associated_goods, true);
            dialog.show();
            RecyclerView mRecycler = (RecyclerView) dialog.findViewById(R.id.m_recycler_view);
            dialog.findViewById(R.id.m_iv_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // The dialog's confirm button is hidden because this view is read-only.
            dialog.findViewById(R.id.m_tv_ok).setVisibility(View.GONE);

            // Layout manager set to horizontal and forced to report horizontal scrolling as
            // allowed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollHorizontally() {//是否可以横向滑动
                    return true;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            mRecycler.setLayoutManager(linearLayoutManager);
            // Reuses the publish screen's goods adapter with the fixed label text passed as its
            // third argument.
            AssociatedGoodsAdapter adapter = new AssociatedGoodsAdapter(this, content, "已选择");
            mRecycler.setAdapter(adapter);
            mRecycler.setNestedScrollingEnabled(false);
        }
    }
}
