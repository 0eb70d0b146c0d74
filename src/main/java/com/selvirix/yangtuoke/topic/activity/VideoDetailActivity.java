/*
 * Shows one video note with its comments and recommended notes, and lets the user like, collect,
 * comment, share, report or edit it. Loading is a chain through the shared handler: the note
 * detail reply starts the comment and goods requests, the comment reply starts the
 * recommended-notes request, and that last reply builds the list once all three results are held
 * in fields. User actions send requests whose replies come back on the same handler, keyed by the
 * message code, and update the counters or the lists in place. The player view is created only
 * when an item's play button is pressed. It is moved into the fullscreen container in landscape
 * and back into the item container in portrait, and is started or stopped by scrolling and by the
 * lifecycle. The click callbacks set parent_id and setPosition, and those values are read later by
 * the send listener and by the handler cases that receive the replies.
 */
package com.selvirix.yangtuoke.topic.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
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
import com.selvirix.yangtuoke.shortvideo.PublishActivity;
import com.selvirix.yangtuoke.publish.adapter.AssociatedGoodsAdapter;
import com.selvirix.yangtuoke.topic.adapter.DetailFallsAdapter;
import com.selvirix.yangtuoke.topic.adapter.VideoDetailAdapter;
import com.selvirix.yangtuoke.topic.response.NoteDetailResponse;
import com.selvirix.yangtuoke.topic.response.PostCommentResponse;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.List;

public class VideoDetailActivity extends BaseActivity {
    @BindView(R.id.m_iv_left)
    ImageView mIvLeft;
    @BindView(R.id.m_iv_right)
    ImageView mIvRight;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_rl_top)
    LinearLayout mRlTop;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.m_tv_collection_num)
    TextView mTvCollectionNum;
    @BindView(R.id.m_iv_like)
    ImageView mIvLike;
    @BindView(R.id.m_tv_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.m_tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.m_ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.m_ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.m_ll_collection)
    LinearLayout mLlCollection;
    @BindColor(R.color.theme_red)
    int theme_red;
    @BindColor(R.color.gray)
    int gray;
    @BindView(R.id.m_ll_function)
    LinearLayout mLlFunction;
    @BindView(R.id.input_menu)
    ChatInputMenu inputMenu;
    @BindView(R.id.full_screen)
    RelativeLayout fullScreen;
    @BindView(R.id.m_tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.m_ll_goods)
    LinearLayout mLlGoods;


    /**
     * pageSize is sent as datanum and currentPage as page. Nothing here changes currentPage, so
     * the comment request always asks for page 0.
     */
    private String pageSize = "20";
    private int currentPage = 0;
    // 数据
    private NoteDetailResponse.ContentBean content;
    /**
     * Comment list from the case REQUEST_COMMENT reply. Case 24 appends a newly posted comment or
     * reply to it in place and then hands it back to the adapter.
     */
    private List<PostCommentResponse.ContentBean> commentContent;
    /**
     * Recommended notes from the case REQUEST_RECOMMEND reply. Case 27 edits an item of this list in
     * place, at index fallsPosition.
     */
    private List<MyNoteResponse.ContentBean> contentFalls;
    private VideoDetailAdapter videoDetailAdapter;
    private EditText editText;
    private Dialog mDialog;
    private ImmersionBar mImmersionBar;

    /**
     * 列表条目中的视频容器
     */
    private FrameLayout adapterSuperVideo;

    /**
     * Every network reply arrives here: msg.what is the code passed to the NetworkService call,
     * and a null msg.obj is treated as a network failure and shown as a toast. The no-argument
     * Handler binds to the looper of the thread that creates the activity.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Note detail reply. On code 1 it stores the note and starts both the comment
                // request and the goods request. Any other code is dropped without a message, so
                // the loading chain stops and the list is never built.
                case NetworkRequestCode.REQUEST_NOTE_DETAIL:
                    if (msg.obj != null) {
                        NoteDetailResponse response = (NoteDetailResponse) msg.obj;
                        if (response.getCode() == 1) {
                            content = response.getContent();
                            getCommentData();
                            getNoteGoods(content.getNoteinfo().getNote_id());
                        }
                    } else {
                        Utils.shortToast(VideoDetailActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                // Comment reply, the second link of the chain. On success it starts the
                // recommended-notes request, so content and commentContent are both set before
                // case REQUEST_RECOMMEND runs.
                case NetworkRequestCode.REQUEST_COMMENT:
                    if (msg.obj != null) {
                        PostCommentResponse postCommentResponse = (PostCommentResponse) msg.obj;
                        if (postCommentResponse.getCode() == 1) {
                            commentContent = postCommentResponse.getContent();
                            getRecommendNote();
                        } else {
                            Utils.shortToast(VideoDetailActivity.this, postCommentResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(VideoDetailActivity.this, getString(R.string.plz_check_network));
                    }

                    break;
                // Recommended-notes reply, the last link of the chain. The isFinishing check keeps
                // views and the adapter from being touched after the activity has been closed, and
                // initAdapter builds the list only if all three results are present.
                case NetworkRequestCode.REQUEST_RECOMMEND:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            MyNoteResponse recommendNoteResponse = (MyNoteResponse) msg.obj;
                            if (recommendNoteResponse.getCode() == 1) {
                                contentFalls = recommendNoteResponse.getContent();
                                initAdapter();
                            } else {
                                Utils.shortToast(VideoDetailActivity.this, recommendNoteResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(VideoDetailActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Like reply. The content field is the new like state. The count is parsed from
                // the label and moved by one: with the label at "12", a content of 1 gives "13"
                // and a content of 0 gives "11". The label must already hold a plain integer,
                // which initAdapter writes.
                case NetworkRequestCode.REQUEST_LIKE:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseWithContentResponse likeResponse = (BaseWithContentResponse) msg.obj;
                            if (likeResponse.getCode() == 1) {
                                setLike(likeResponse.getContent());
                                if (likeResponse.getContent() == 0) {
                                    mTvLikeNum.setText(String.valueOf(Integer.valueOf(mTvLikeNum.getText().toString()) - 1));
                                } else if (likeResponse.getContent() == 1) {
                                    mTvLikeNum.setText(String.valueOf(Integer.valueOf(mTvLikeNum.getText().toString()) + 1));
                                }
                            } else {
                                Utils.shortToast(VideoDetailActivity.this, likeResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(VideoDetailActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Collection reply for the note itself. It follows the same 0/1 rule as case REQUEST_LIKE,
                // but updates the collection icon and the collection count label.
                case NetworkRequestCode.REQUEST_COLLECTION:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseWithContentResponse collectionResponse = (BaseWithContentResponse) msg.obj;
                            if (collectionResponse.getCode() == 1) {
                                setCollection(collectionResponse.getContent());
                                if (collectionResponse.getContent() == 0) {
                                    mTvCollectionNum.setText(String.valueOf(Integer.valueOf(mTvCollectionNum.getText().toString()) - 1));
                                } else if (collectionResponse.getContent() == 1) {
                                    mTvCollectionNum.setText(String.valueOf(Integer.valueOf(mTvCollectionNum.getText().toString()) + 1));
                                }
                            } else {
                                Utils.shortToast(VideoDetailActivity.this, collectionResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(VideoDetailActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Collection reply for a recommended note. fallsPosition and detailFallsAdapter were
                // both stored by the onButtonClick that sent the request. The item's is_collect
                // flag and count are changed in contentFalls, and then the list and the index are
                // handed to that adapter to redraw.
                case 27:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseWithContentResponse fallsCollectionResponse = (BaseWithContentResponse) msg.obj;
                            if (fallsCollectionResponse.getCode() == 1) {
                                if (fallsCollectionResponse.getContent() == 0) {
                                    contentFalls.get(fallsPosition).setIs_collect(0);
                                    contentFalls.get(fallsPosition).setCollect_count(contentFalls.get(fallsPosition).getCollect_count() - 1);
                                } else if (fallsCollectionResponse.getContent() == 1) {
                                    contentFalls.get(fallsPosition).setIs_collect(1);
                                    contentFalls.get(fallsPosition).setCollect_count(contentFalls.get(fallsPosition).getCollect_count() + 1);
                                }
                                detailFallsAdapter.setList(contentFalls, fallsPosition);
                            } else {
                                Utils.shortToast(VideoDetailActivity.this, fallsCollectionResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(VideoDetailActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Comment post reply. When setPosition is -1, set by the comment button, the text
                // is added as a new top-level comment. Otherwise it is added as a reply under the
                // comment at index setPosition, set by onCommentClick. The new entry is built from
                // the Constants user fields and is not reloaded from the server.
                case 24:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseWithCommentResponse commentResponse = (BaseWithCommentResponse) msg.obj;
                            if (commentResponse.getCode() == 1) {
                                if (commentContent != null) {
                                    if (setPosition == -1) {
                                        PostCommentResponse.ContentBean contentBean = new PostCommentResponse.ContentBean();
                                        contentBean.setReply_name(Constants.nickname);
                                        contentBean.setReply_head_pic(Constants.head_pic);
                                        contentBean.setContent(commentResponse.getContent());
                                        contentBean.setUser_id(Constants.user_id);
                                        // The time is stored in seconds: for example, 1234567 ms
                                        // divided by 1000 gives 1234, which is turned into an int
                                        // through its string form.
                                        contentBean.setAddtime(Integer.valueOf(String.valueOf(System.currentTimeMillis() / 1000)));
                                        commentContent.add(contentBean);
                                    } else {
                                        PostCommentResponse.ContentBean.ReplyInfoBean replyInfoBean = new PostCommentResponse.ContentBean.ReplyInfoBean();
                                        replyInfoBean.setReply_name(Constants.nickname);
                                        replyInfoBean.setReply_head_pic(Constants.head_pic);
                                        replyInfoBean.setContent(commentResponse.getContent());
                                        replyInfoBean.setUser_id(Constants.user_id);
                                        replyInfoBean.setAddtime(Integer.valueOf(String.valueOf(System.currentTimeMillis() / 1000)));
                                        List<PostCommentResponse.ContentBean.ReplyInfoBean> reply_info = commentContent.get(setPosition).getReply_info();
                                        // The reply is shown only when the target comment already
                                        // has a reply_info list. If that list is null, the post
                                        // still succeeds, but nothing is added on screen.
                                        if (reply_info != null) {
                                            reply_info.add(replyInfoBean);
                                            commentContent.get(setPosition).setReply_info(reply_info);
                                        }
                                    }
                                    // The function bar is restored and the input menu hidden only
                                    // after a successful post, so after a failed post the input
                                    // stays open for another try.
                                    mLlFunction.setVisibility(View.VISIBLE);
                                    hide();
                                    if (videoDetailAdapter != null) {
                                        videoDetailAdapter.setRefresh(commentContent);
                                    }
                                }
                            }
                            // The server message is shown whether or not the code was 1.
                            Utils.shortToast(VideoDetailActivity.this, commentResponse.getMsg());

                        } else {
                            Utils.shortToast(VideoDetailActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Goods reply. The response is kept without checking its code, and showGoodsDialog
                // reads it later. Until it arrives, that dialog shows the empty toast.
                case NetworkRequestCode.REQUEST_NOTE_GOODS:
                    if (msg.obj != null) {
                        noteGoodsResponse = (NoteGoodsResponse) msg.obj;
                    } else {
                        Utils.shortToast(VideoDetailActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView, because initView uses bound fields such as
        // inputMenu and mRecyclerView straight away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        // Layout id handed to BaseActivity.
        return R.layout.activity_video_detail;
    }

    /**
     * 阿里云 view
     */
    private AliyunVodPlayerView aliYunVodPlayerView;

    /**
     * 初始化 view
     */
    @Override
    protected void initView() {
        // The menu's EditText is kept so that show() and hide() can move the soft keyboard, and so
        // that the reply hint can be set on it.
        inputMenu.init(null);
        editText = inputMenu.getPrimaryMenu().getEditText();

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).init();
        // Starts the loading chain described for the handler: note detail, then comments and
        // goods, then recommended notes.
        getThemeData();
        // The checks run in a fixed order: a list that can't scroll further up counts as "top"
        // before its scroll direction is looked at. Reaching the top makes the header transparent
        // and restarts the player. Scrolling down makes the header opaque and stops the player.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!recyclerView.canScrollVertically(-1)) {
                    onScrolledToTop();
                } else if (!recyclerView.canScrollVertically(1)) {
                    onScrolledToBottom();
                } else if (dy < 0) {
                    onScrolledUp();
                } else if (dy > 0) {
                    onScrolledDown();
                }
            }
        });
        inputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String info) {
                // The request uses the note id from the loaded note and the parent_id set by the
                // last onCommentClick (0 until then). The reply comes back as message 24.
                if (content == null) {
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("user_id", String.valueOf(Constants.user_id));
                hashMap.put("note_id", String.valueOf(content.getNoteinfo().getNote_id()));
                hashMap.put("token", Constants.token);
                hashMap.put("type", "1");
                hashMap.put("parent_id", String.valueOf(parent_id));
                hashMap.put("content", info);
                NetworkService.getInstance().addComment(hashMap, handler, 24);
            }

            @Override
            public void onBigExpressionClicked(Emojicon emojicon) {

            }
        });
    }

    public void onScrolledUp() {

    }

    /**
     * Switches the header to its opaque form (white background, black title, dark "more" icon),
     * shows the function bar, and stops the player if one has been created.
     */
    public void onScrolledDown() {
        mRlTop.setBackgroundColor(getResources().getColor(R.color.white));
        mTvTitle.setTextColor(getResources().getColor(R.color.black));
        Glide.with(this).load(R.mipmap.more).into(mIvRight);
        mLlFunction.setVisibility(View.VISIBLE);
        if (aliYunVodPlayerView != null) {
            aliYunVodPlayerView.onStop();
        }
    }

    /**
     * Reverses onScrolledDown: transparent header with a white title and a white "more" icon, and
     * the function bar hidden. The player is started only if it has already been created by a play
     * click.
     */
    public void onScrolledToTop() {
        mRlTop.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTvTitle.setTextColor(getResources().getColor(R.color.white));
        Glide.with(this).load(R.mipmap.more_white).into(mIvRight);
        mLlFunction.setVisibility(View.GONE);
        if (aliYunVodPlayerView != null) {
            aliYunVodPlayerView.start();
        }
    }

    public void onScrolledToBottom() {

    }


    /**
     * 隐藏
     */
    private void hide() {
        // Takes the input menu off screen, clears its focus and emoji panel, and closes the
        // keyboard attached to editText.
        inputMenu.setVisibility(View.GONE);
        inputMenu.setFocusable(false);
        inputMenu.getEmojiconMenu().setVisibility(View.GONE);
        if (editText != null) {
            Utils.hideSoftInput(this, editText);
        }
    }

    /**
     * 显示
     */
    private void show() {
        // Shows the input menu with focus and opens the keyboard. The emoji panel is hidden each
        // time, so the menu always opens on the text row.
        inputMenu.setVisibility(View.VISIBLE);
        inputMenu.requestFocus();
        inputMenu.getEmojiconMenu().setVisibility(View.GONE);
        if (editText != null) {
            Utils.showSoftInput(editText);
        }
    }

    /**
     * 初始化 data
     */
    private void getThemeData() {
        // The note id comes from the "intent_info" int extra, or 0 when the extra is missing. The
        // reply is handled as REQUEST_NOTE_DETAIL.
        Integer note_id = intent.getIntExtra("intent_info", 0);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        hashMap.put("note_id", String.valueOf(note_id));
        NetworkService.getInstance().getNoteDetail(hashMap, handler, NetworkRequestCode.REQUEST_NOTE_DETAIL);
    }

    private void getCommentData() {
        // Reads the same extra again rather than using the loaded note, and asks for one page of
        // pageSize comments. The reply is handled as REQUEST_COMMENT.
        Integer note_id = intent.getIntExtra("intent_info", 0);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        hashMap.put("note_id", String.valueOf(note_id));
        hashMap.put("datanum", pageSize);
        hashMap.put("page", String.valueOf(currentPage));
        NetworkService.getInstance().getPostComment(hashMap, handler, NetworkRequestCode.REQUEST_COMMENT);
    }

    private void getRecommendNote() {
        // Asks for notes recommended for this note id. The reply is handled as REQUEST_RECOMMEND, which
        // builds the list.
        Integer note_id = intent.getIntExtra("intent_info", 0);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        hashMap.put("note_id", String.valueOf(note_id));
        NetworkService.getInstance().getRecommendNote(hashMap, handler, NetworkRequestCode.REQUEST_RECOMMEND);
    }

    /**
     * 设置 adapter
     */
    private void initAdapter() {
        // Runs only when the note, the comments and the recommended notes are all loaded. It fills
        // the bottom counters and the title from the note info, and shows the goods entry only
        // when the goods count is not zero.
        if (content != null && commentContent != null && contentFalls != null) {
            NoteDetailResponse.ContentBean.NoteinfoBean noteinfo = content.getNoteinfo();
            mTvCollectionNum.setText(String.valueOf(noteinfo.getCollect_count()));
            mTvLikeNum.setText(String.valueOf(noteinfo.getZan_count()));
            mTvCommentNum.setText(String.valueOf(noteinfo.getReply_count()));
            mTvTitle.setText(noteinfo.getTitle());
            if (content.getNote_goods_count() == 0) {
                mLlGoods.setVisibility(View.GONE);
            } else {
                mLlGoods.setVisibility(View.VISIBLE);
                mTvGoodsNum.setText(String.valueOf(content.getNote_goods_count()));
            }
            setLike(noteinfo.getIs_zan());
            setCollection(noteinfo.getIs_collect());

            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setNestedScrollingEnabled(false);
            // The adapter shares the same list objects that the handler cases change later, so
            // setRefresh and setList redraw those same lists.
            videoDetailAdapter = new VideoDetailAdapter(this, content, commentContent, contentFalls);
            mRecyclerView.setAdapter(videoDetailAdapter);
            // A comment click sets the reply hint only when a name is given, and stores parent_id
            // and the item index. onSendMessage and case 24 read those values when the comment is
            // sent and its reply comes back.
            videoDetailAdapter.setCommentClick(new VideoDetailAdapter.onCommentClick() {
                @Override
                public void onCommentClick(int position, int parent_id, String reply_name) {
                    if (!reply_name.isEmpty()) {
                        editText.setHint("回复:" + reply_name);
                    }
                    VideoDetailActivity.this.parent_id = parent_id;
                    setPosition = position;
                    mLlFunction.setVisibility(View.GONE);
                    show();
                }
            });
            videoDetailAdapter.setPlayClick(new VideoDetailAdapter.onPlayClick() {

                @Override
                public void onPlayClick(int position, FrameLayout adapterSuperVideo,
                                        RelativeLayout adapterPlayerControl) {
                    // The item's container is kept so that, when the screen returns to portrait,
                    // onConfigurationChanged can put the player back into it.
                    VideoDetailActivity.this.adapterSuperVideo = adapterSuperVideo;
                    // 播放之前隐藏播放按钮
                    adapterPlayerControl.setVisibility(View.GONE);

                    // Each play click creates a new player view and adds it to that item's
                    // container. Only the newest player is kept in aliYunVodPlayerView for the
                    // lifecycle calls.
                    if (aliYunVodPlayerView != null) {
                        aliYunVodPlayerView.onDestroy();
                        ViewGroup oldParent = (ViewGroup) aliYunVodPlayerView.getParent();
                        if (oldParent != null) {
                            oldParent.removeView(aliYunVodPlayerView);
                        }
                    }
                    aliYunVodPlayerView = new AliyunVodPlayerView(VideoDetailActivity.this);
                    adapterSuperVideo.addView(aliYunVodPlayerView);
                    aliYunVodPlayerView.setCoverUri(NetworkService.httpUrlImage + content.getNoteinfo().getCoverimg());
                    AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
                    // Only the first source URL is used, after trimming. With an empty list, the
                    // source is built without a URL.
                    if (content.getNoteinfo().getSrc().size() > 0) {
                        builder.setSource(content.getNoteinfo().getSrc().get(0).trim());
                    }
                    AliyunLocalSource localSource = builder.build();
                    aliYunVodPlayerView.setLocalSource(localSource);
                    // 设置标题栏不显示
                    aliYunVodPlayerView.setTitleBarCanShow(false);
                    // 设置皮肤
                    aliYunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Red);
                    // Playback starts only once the player reports that it is prepared.
                    aliYunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared() {
                            aliYunVodPlayerView.start();
                        }
                    });
                }
            });
            // Only the "collection" type sends a request. The index and the child adapter are
            // stored first, because case 27 uses both when the reply arrives.
            videoDetailAdapter.setButtonClick(new VideoDetailAdapter.onButtonClick() {
                @Override
                public void onButtonClick(int position, String type, DetailFallsAdapter detailFallsAdapter) {
                    fallsPosition = position;
                    VideoDetailActivity.this.detailFallsAdapter = detailFallsAdapter;
                    if ("collection".equals(type)) {
                        HashMap<String, String> hashMap = new HashMap<>();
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
     * 设置点赞
     *
     * @param type
     */
    private void setLike(int type) {
        // 0 clears the selected state and 1 sets it; any other value leaves the icon and the label
        // as they are.
        if (type == 0) {
            mIvLike.setSelected(false);
            mTvLikeNum.setSelected(false);
        } else if (type == 1) {
            mIvLike.setSelected(true);
            mTvLikeNum.setSelected(true);
        }
    }

    /**
     * 设置收藏
     *
     * @param type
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

    @OnClick({R.id.m_iv_left, R.id.m_iv_right, R.id.m_ll_collection, R.id.m_ll_comment, R.id.m_ll_like, R.id.m_ll_goods})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_iv_right:
                // The "more" dialog is offered only after the note has loaded, because share, edit
                // and report all read its fields.
                if (content != null) {
                    mDialog = CommonDialog.BottomDialog(this, R.layout.dialog_topic_more, true);
                    mDialog.show();
                    mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                    mDialog.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The share link is built from the image host, a share path and the
                            // note id.
                            SharedUtils.showShare(VideoDetailActivity.this, content.getNoteinfo().getTitle(), content.getNoteinfo().getDescribe(),
                                    NetworkService.httpUrlImage + content.getNoteinfo().getCoverimg(), NetworkService.httpUrlImage + "/mobile/index/share_note/note_id/" + content.getNoteinfo().getNote_id());
                            mDialog.dismiss();
                        }
                    });
                    TextView mTvReport = (TextView) mDialog.findViewById(R.id.tv_report);
                    // The note's author gets an edit entry that opens the video publish screen in
                    // edit mode with the note id. Everyone else gets a report entry that opens
                    // ReportActivity with the note id and type 0.
                    if (Constants.user_id == content.getNoteinfo().getUser_id()) {
                        mTvReport.setText(getString(R.string.edit));
                        mTvReport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(VideoDetailActivity.this, PublishActivity.class).putExtra(Constants.PUBLISHTYPE, 1).putExtra("note_id", content.getNoteinfo().getNote_id()));
                                mDialog.dismiss();
                            }
                        });
                    } else {
                        mTvReport.setText(getString(R.string.report));
                        mTvReport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(VideoDetailActivity.this, ReportActivity.class).putExtra("intent_info", content.getNoteinfo().getNote_id()).putExtra("type", 0));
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
                    // Collecting your own note is refused locally, with a toast, before any
                    // request is made.
                    if (content.getNoteinfo().getUser_id() == Constants.user_id) {
                        Utils.shortToast(this, "不能收藏自己的帖子");
                    } else {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("user_id", String.valueOf(Constants.user_id));
                        hashMap.put("collected_id", String.valueOf(content.getNoteinfo().getNote_id()));
                        hashMap.put("token", Constants.token);
                        hashMap.put("type", "2");
                        NetworkService.getInstance().collection(hashMap, handler, NetworkRequestCode.REQUEST_COLLECTION);
                    }
                }
                break;
            case R.id.m_ll_comment:
                // -1 (with parent_id 0) tells case 24 that the next posted text is a top-level
                // comment, not a reply.
                setPosition = -1;
                parent_id = 0;
                mLlFunction.setVisibility(View.GONE);
                show();
                break;
            case R.id.m_ll_like:
                if (content != null) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("user_id", String.valueOf(Constants.user_id));
                    hashMap.put("zaned_id", String.valueOf(content.getNoteinfo().getNote_id()));
                    hashMap.put("token", Constants.token);
                    hashMap.put("type", "1");
                    NetworkService.getInstance().like(hashMap, handler, NetworkRequestCode.REQUEST_LIKE);
                }
                break;
            default:
                break;
        }
    }

    private void getNoteGoods(int note_id) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("note_id", String.valueOf(note_id));
        // The reply is handled as REQUEST_NOTE_GOODS, which only stores the response for the goods dialog.
        NetworkService.getInstance().getNoteGoods(hashMap, handler, NetworkRequestCode.REQUEST_NOTE_GOODS);
    }

    private void showGoodsDialog() {
        // The local content list hides the note field with the same name. The dialog shows the
        // goods horizontally, with the confirm button hidden so that the list can only be viewed.
        if (noteGoodsResponse != null) {
            List<NoteGoodsResponse.ContentBean> content = noteGoodsResponse.getContent();
            final Dialog dialog = CommonDialog.BottomDialog(this, R.layout.dialog_associated_goods, true);
            dialog.show();
            RecyclerView mRecycler = (RecyclerView) dialog.findViewById(R.id.m_recycler_view);
            dialog.findViewById(R.id.m_iv_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.m_tv_ok).setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecycler.setLayoutManager(linearLayoutManager);
            AssociatedGoodsAdapter adapter = new AssociatedGoodsAdapter(this, content, "已选择");
            mRecycler.setAdapter(adapter);
            mRecycler.setNestedScrollingEnabled(false);
        } else {
            Utils.shortToast(this, "没有商品哦~");
        }
    }

    /**
     * 全屏部分
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // In landscape the player is detached from its item container by clearing all of that
        // container's children, then added to fullScreen with system bars hidden. In portrait,
        // fullScreen is emptied and the player is added back to the container saved by the last
        // play click.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (aliYunVodPlayerView != null) {
                ViewGroup viewGroup = (ViewGroup) aliYunVodPlayerView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
            }
            hideActionBar();
            if (aliYunVodPlayerView != null) {
                fullScreen.addView(aliYunVodPlayerView);
            }
            fullScreen.setVisibility(View.VISIBLE);
            int mHideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            fullScreen.setSystemUiVisibility(mHideFlags);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            showActionBar();
            fullScreen.setVisibility(View.GONE);
            fullScreen.removeAllViews();
            if (adapterSuperVideo != null) {
                adapterSuperVideo.addView(aliYunVodPlayerView);
            }
            int mShowFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            fullScreen.setSystemUiVisibility(mShowFlags);
        }
        // The base class is told about the change only after the views have been rearranged.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 显示标题栏
     */
    private void showActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
    }

    /**
     * 隐藏标题栏
     */
    private void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * 暂停
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Acts only while a player exists and reports that it is playing.
        if (aliYunVodPlayerView != null && aliYunVodPlayerView.isPlaying()) {
            aliYunVodPlayerView.pause();
            resumePlay = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (aliYunVodPlayerView != null && resumePlay) {
            resumePlay = false;
            aliYunVodPlayerView.start();
        }
    }

    /**
     * 停止播放
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Stops the player when the activity leaves the screen, but only if it was playing when
        // the screen paused.
        if (aliYunVodPlayerView != null && resumePlay) {
            aliYunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aliYunVodPlayerView != null) {
            // Releases the player and the immersion bar when the activity is destroyed.
            aliYunVodPlayerView.onDestroy();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Parent comment id for the next post. It is set by onCommentClick and starts at 0.
     */
    private int parent_id = 0;
    /**
     * Index for case 24: -1 for a top-level comment, or a comment index. Each click that starts
     * that path writes it first.
     */
    private int setPosition = -1;
    /**
     * Recommended-note index for case 27, written by onButtonClick.
     */
    private int fallsPosition = -1;
    /**
     * True when onPause paused a playing player, so onResume starts it again.
     */
    private boolean resumePlay = false;
    private DetailFallsAdapter detailFallsAdapter;
    private NoteGoodsResponse noteGoodsResponse;

    /**
     * 手机返回操作
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back asks for portrait orientation instead of closing the screen. In
        // portrait, Back finishes the activity. Other keys return false, so they are not consumed.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                finish();
            }
        } else {
            handled = false;
        }
        return handled;
    }

}
