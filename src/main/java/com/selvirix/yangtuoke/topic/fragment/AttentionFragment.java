/*
 * Shows a paged feed of posts from followed users, with recommended users above it, in a
 * RecyclerView that supports pull-to-refresh, load-more, like, collect, comment and inline video
 * playback. getData sends the list request and every reply lands in handler. On the first page,
 * handler asks for recommended users, and only that second reply makes setData build the adapter.
 * The shared fields status, currentPage, themelist and setPosition connect the refresh callbacks,
 * the click callbacks and the reply handling. At most one AliyunVodPlayerView exists at a time: it
 * lives in one row's frame, moves to fullScreen in landscape and is torn down when its row
 * detaches.
 */
package com.selvirix.yangtuoke.topic.fragment;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseWithCommentResponse;
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.response.ChooseUserResponse;
import com.selvirix.yangtuoke.topic.adapter.AttentionAdapter;
import com.selvirix.yangtuoke.topic.event.addCommentEvent;
import com.selvirix.yangtuoke.topic.response.TopicResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**页面：关注
 */
public class AttentionFragment extends BaseFragment implements OnRefreshLoadmoreListener {
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_ll_no_message)
    RelativeLayout mLlNoNetwork;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Post list shown by the adapter. A first-page reply replaces it; a load-more reply appends to
     * it.
     */
    private List<TopicResponse.ContentBean.ThemelistBean> themelist;
    private List<ChooseUserResponse.ContentBean> chooseUserContent;
    private AttentionAdapter recycleAdapter;
    /**
     * Row index of the last like, collect or comment action. The like, collection and comment
     * reply branches read it to find which post to update.
     */
    private int setPosition;
    private onCommentClick commentClick;
    private int currentPage = 0;
    /**
     * Sent as datanum, so each page asks for up to 20 posts.
     */
    private int pageSize = 20;
    private int status = 0; //0:刚进入页面；1:下拉刷新；2:上拉加载
    private AliyunVodPlayerView aliyunVodPlayerView;
    private FrameLayout adapter_super_video;
    /**
     * Adapter position of the row that holds the current player; -1 until the first play tap.
     */
    private int myPosition = -1;
    @BindView(R.id.full_screen)
    RelativeLayout fullScreen;
    @BindView(R.id.gif_ImgView)
    GifImageView gifImgView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention_hot, container, false);
        // The isRegistered check keeps a second onCreateView from registering the same fragment
        // twice while it is still registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        status = 0;
        currentPage = 0;
        // The list request goes out before the refresh listener and layout manager are set up, but
        // the adapter is only attached later from the reply handling in setData.
        getData();
        refreshLayout.setOnRefreshLoadmoreListener(this);
        linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Each touch on the list forwards the note id at setPosition with type "touch" to the
        // comment listener. The bounds check skips this when the list is empty or shorter than
        // setPosition.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (commentClick != null && themelist != null && setPosition < themelist.size())
                    commentClick.onCommentClick(String.valueOf(themelist.get(setPosition).getNote_id()), "touch", handler);
                // Returning false lets the RecyclerView scroll and deliver clicks as usual after
                // the listener has been told of the touch.
                return false;
            }
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Runs when a row scrolls off screen. Only the row whose position equals
                // myPosition has a player to release.
                int index = mRecyclerView.getChildAdapterPosition(view);
                RelativeLayout adapter_player_control = (RelativeLayout) view.findViewById(R.id.adapter_player_control);
                FrameLayout adapter_super_video = (FrameLayout) view.findViewById(R.id.adapter_super_video);
                if (index == myPosition && aliyunVodPlayerView != null) {
                    // The player is paused only if it is playing, and destroyed and removed either
                    // way. aliyunVodPlayerView keeps its reference.
                    if (aliyunVodPlayerView.isPlaying()) {
                        aliyunVodPlayerView.pause();
                    }
                    // onDestroy runs even when the player was not playing, so a paused or
                    // preparing player is released too.
                    aliyunVodPlayerView.onDestroy();
                    adapter_player_control.setVisibility(View.VISIBLE);
                    adapter_super_video.removeAllViews();
                    AttentionFragment.this.adapter_super_video = null;
                }
            }
        });
    }

    /**
     * Called only from the first-page branch of handler. Its REQUEST_CHOOSE_USER reply calls
     * setData, which is what finally displays the refreshed list.
     */
    private void getRecommendData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        NetworkService.getInstance().getChooseUser(hashMap, handler, NetworkRequestCode.REQUEST_CHOOSE_USER);
    }

    private void setData() {
        // A new adapter is built on every call, even for an empty post list. The "follow" argument
        // is passed to AttentionAdapter as is.
        recycleAdapter = new AttentionAdapter(getActivity(), chooseUserContent, themelist, "follow");
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(recycleAdapter);
        }
        // Click and play callbacks are attached only when there is at least one post, so an empty
        // list gets an adapter without them.
        if (themelist != null && themelist.size() > 0) {
            recycleAdapter.setButtonClick(new AttentionAdapter.onButtonClick() {
                @Override
                public void onButtonClick(int position, String type) {
                    if ("like".equals(type)) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("user_id", String.valueOf(Constants.user_id));
                        hashMap.put("token", Constants.token);
                        hashMap.put("zaned_id", String.valueOf(themelist.get(position).getNote_id()));
                        hashMap.put("type", "1");
                        setPosition = position;
                        // positionHandler(position) ties this reply to the tapped row, so later
                        // taps that change setPosition do not move the update to another row.
                        NetworkService.getInstance().like(hashMap, positionHandler(position), NetworkRequestCode.REQUEST_LIKE);
                    } else if ("collection".equals(type)) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("user_id", String.valueOf(Constants.user_id));
                        hashMap.put("token", Constants.token);
                        hashMap.put("collected_id", String.valueOf(themelist.get(position).getNote_id()));
                        hashMap.put("type", "2");
                        setPosition = position;
                        NetworkService.getInstance().collection(hashMap, positionHandler(position), NetworkRequestCode.REQUEST_COLLECTION);
                    } else if ("comment".equals(type)) {
                        // A comment reply comes back through commentClick to handler as code 24,
                        // which reads setPosition to find the post.
                        setPosition = position;
                        commentClick.onCommentClick(String.valueOf(themelist.get(position).getNote_id()), null, handler);
                    }
                }
            });
            recycleAdapter.setPlayClick(new AttentionAdapter.onPlayClick() {
                @Override
                public void onPlayClick(final int position) {
                    // A new player is created on every play tap after the previous one is
                    // released here and its row gets its play control back; myPosition marks which
                    // row the detach listener should clean up.
                    if (aliyunVodPlayerView != null) {
                        aliyunVodPlayerView.onDestroy();
                        if (adapter_super_video != null) {
                            adapter_super_video.removeAllViews();
                            ((View) adapter_super_video.getParent()).findViewById(R.id.adapter_player_control).setVisibility(View.VISIBLE);
                        }
                    }
                    myPosition = position;
                    // The row is looked up on screen by adapter position, because the player is
                    // added to that row's adapter_super_video frame.
                    View view = mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
                    adapter_super_video = (FrameLayout) view.findViewById(R.id.adapter_super_video);
                    aliyunVodPlayerView = new AliyunVodPlayerView(getActivity());
                    adapter_super_video.addView(aliyunVodPlayerView);
                    aliyunVodPlayerView.setCoverUri(NetworkService.httpUrlImage + themelist.get(position).getCoverimg());
                    AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                    // Only the first entry of the post's src list is played, after trimming
                    // surrounding whitespace.
                    alsb.setSource(themelist.get(position).getSrc().get(0).trim());
                    AliyunLocalSource localSource = alsb.build();
                    aliyunVodPlayerView.setLocalSource(localSource);
                    aliyunVodPlayerView.setTitleBarCanShow(false);
                    aliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Red);
                    // Playback starts automatically once the source is prepared, so one tap both
                    // loads and plays the video.
                    aliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared() {
                            aliyunVodPlayerView.start();
                        }
                    });

                }
            });
        }
    }

    /**
     * The retry button re-sends the list request with the current currentPage and status. The
     * reply is then applied by the branch that status selects.
     */
    @OnClick(R.id.m_tv_refresh)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_tv_refresh:
                getData();
                break;
        }

    }

    /**
     * Must be set before a comment tap: the comment branch of setData calls commentClick without a
     * null check.
     */
    public void setCommentClick(onCommentClick commentClick) {
        this.commentClick = commentClick;
    }

    public interface onCommentClick {
        void onCommentClick(String note_id, String type, Handler handler);
    }

    private void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("page", String.valueOf(currentPage));
        hashMap.put("datanum", String.valueOf(pageSize));
        hashMap.put("action", "follow");
        hashMap.put("token", Constants.token);
        // Request code 19 is what routes the reply to the follow-list branch of handler.
        NetworkService.getInstance().getAttentionList(hashMap, handler, 19);
    }

    /**
     * Ends whichever indicator is active: load-more when status is 2, refresh otherwise.
     */
    private void stopLoading() {
        if (refreshLayout != null) {
            if (status == 2)
                refreshLayout.finishLoadmore();
            else
                refreshLayout.finishRefresh();
        }
        // Undoes the page increment from onLoadmore when that load fails. For example, page 1 goes
        // back to 0, so the next load-more asks for page 1 again. The currentPage > 0 check keeps
        // the page from going below zero.
        if (status == 2 && currentPage > 0)
            currentPage--;
    }

    /**
     * Wraps handler so that a reply is applied to the row that sent it. For example, a like on row
     * 3 is followed by a comment tap on row 5. When the like reply arrives, setPosition is set to
     * 3 for the handling and then restored to 5.
     */
    private Handler positionHandler(final int position) {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int current = setPosition;
                setPosition = position;
                // The shared handler is called directly instead of being sent a message, so it
                // runs within the temporary setPosition value and sees that row.
                handler.handleMessage(msg);
                setPosition = current;
            }
        };
    }

    /**
     * All network replies come back here on the main thread, keyed by the request code passed to
     * NetworkService: 19 for the follow list, REQUEST_LIKE for a like, REQUEST_COLLECTION for a
     * collection, 24 for a comment and REQUEST_CHOOSE_USER for recommended users. Each branch first
     * checks isAdded() so that a reply arriving after the fragment has left its activity does not
     * touch views or getActivity().
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                //获取关注数据
                case 19: {
                    // Without braces, both the success path and the network-failure path are
                    // skipped once the fragment is detached or has no view.
                    if (isAdded() && getView() != null)
                        if (msg.obj != null) {
                            TopicResponse response = (TopicResponse) msg.obj;
                            if (response.getCode() == 1) {
                                TopicResponse.ContentBean content = response.getContent();
                                // Status 0 and 1 replace the whole list; the adapter is rebuilt
                                // only after the recommended users reply (REQUEST_CHOOSE_USER)
                                // arrives, so the list shows nothing new until both requests have
                                // succeeded.
                                if (status == 0 || status == 1) { //刚进入页面和下拉刷新时
                                    themelist = content.getThemelist();
                                    if (refreshLayout != null)
                                        refreshLayout.finishRefresh();
                                    getRecommendData();
                                } else if (status == 2) { //上拉加载
                                    if (refreshLayout != null)
                                        refreshLayout.finishLoadmore();
                                    // Load-more: a non-empty page is appended and pushed to the
                                    // adapter. An empty page only shows a toast, and currentPage
                                    // keeps its incremented value.
                                    List<TopicResponse.ContentBean.ThemelistBean> more = content.getThemelist();
                                    if (more.size() > 0) {
                                        themelist.addAll(more);
                                        if (recycleAdapter != null)
                                            recycleAdapter.setList(themelist, setPosition);
                                    } else
                                        Utils.shortToast(getActivity(), "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u5566~");
                                }
                            } else {
                                Utils.shortToast(getActivity(), response.getMsg());
                                stopLoading();
                            }
                            // A reply object exists, even one with an error code, so the
                            // no-network layout is hidden.
                            mLlNoNetwork.setVisibility(View.GONE);
                        } else {
                            Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                            stopLoading();
                            // A null reply object is treated as a network failure: the retry
                            // layout is shown and the load indicator is stopped.
                            mLlNoNetwork.setVisibility(View.VISIBLE);
                        }
                }
                break;
                //点赞
                case NetworkRequestCode.REQUEST_LIKE: {
                    if (isAdded())
                        if (msg.obj != null) {
                            BaseWithContentResponse baseResponse = (BaseWithContentResponse) msg.obj;
                            if (baseResponse.getCode() == 1) {
                                if (themelist != null && setPosition < themelist.size()) {
                                    // setPosition is the row whose button sent the request. If the
                                    // list is refreshed before the reply comes back, this index
                                    // may point at a different item; a missing item is skipped.
                                    TopicResponse.ContentBean.ThemelistBean themelistBean = themelist.get(setPosition);
                                    // The server's content is the new state: 0 means un-liked, so
                                    // the count drops by one; 1 means liked, so it rises by one (7
                                    // becomes 8). Any other value leaves the item unchanged, but
                                    // the adapter is still refreshed.
                                    if (baseResponse.getContent() == 0) {
                                        themelistBean.setIs_zan(0);
                                        themelistBean.setZan_count(themelistBean.getZan_count() - 1);
                                    } else if (baseResponse.getContent() == 1) {
                                        themelistBean.setIs_zan(1);
                                        themelistBean.setZan_count(themelistBean.getZan_count() + 1);
                                    }
                                    if (recycleAdapter != null)
                                        recycleAdapter.setList(themelist, setPosition);
                                }
                            } else {
                                Utils.shortToast(getActivity(), baseResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                        }
                }
                break;
                //收藏
                case NetworkRequestCode.REQUEST_COLLECTION: {
                    if (isAdded())
                        if (msg.obj != null) {
                            BaseWithContentResponse baseWithContentResponse = (BaseWithContentResponse) msg.obj;
                            if (baseWithContentResponse.getCode() == 1) {
                                if (themelist != null && setPosition < themelist.size()) {
                                    TopicResponse.ContentBean.ThemelistBean themelistBean = themelist.get(setPosition);
                                    // Same scheme as likes: content 0 clears is_collect and lowers
                                    // collect_count by one, and content 1 sets it and raises the
                                    // count.
                                    if (baseWithContentResponse.getContent() == 0) {
                                        themelistBean.setIs_collect(0);
                                        themelistBean.setCollect_count(themelistBean.getCollect_count() - 1);
                                    } else if (baseWithContentResponse.getContent() == 1) {
                                        themelistBean.setIs_collect(1);
                                        themelistBean.setCollect_count(themelistBean.getCollect_count() + 1);
                                    }
                                    if (recycleAdapter != null)
                                        recycleAdapter.setList(themelist, setPosition);
                                }
                            } else {
                                Utils.shortToast(getActivity(), baseWithContentResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                        }
                }
                break;
                //评论
                case 24: {
                    if (isAdded())
                        if (msg.obj != null) {
                            BaseWithCommentResponse baseWithCommentResponse = (BaseWithCommentResponse) msg.obj;
                            // The server message is shown whether or not the comment succeeded.
                            // Only code 1 adds the reply locally.
                            Utils.shortToast(getActivity(), baseWithCommentResponse.getMsg());
                            if (baseWithCommentResponse.getCode() == 1) {
                                if (themelist != null && setPosition < themelist.size()) {
                                    TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean replyInfoBean = new TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean();
                                    replyInfoBean.setContent(baseWithCommentResponse.getContent());
                                    replyInfoBean.setReply_name(Constants.nickname);
                                    replyInfoBean.setNote_id(themelist.get(setPosition).getNote_id());
                                    // The reply is built locally from the returned text, the
                                    // current nickname and the current time in whole seconds. For
                                    // example, 5,000 ms becomes 5, so the list shows the comment
                                    // without reloading.
                                    replyInfoBean.setAddtime(Integer.valueOf(String.valueOf(System.currentTimeMillis() / 1000)));
                                    themelist.get(setPosition).getReply_info().add(replyInfoBean);
                                    if (recycleAdapter != null) {
                                        recycleAdapter.setList(themelist, setPosition);
                                    }
                                }
                            }
                        } else {
                            Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                        }
                }
                break;
                //获取推荐用户数据
                case NetworkRequestCode.REQUEST_CHOOSE_USER: {
                    if (isAdded())
                        if (msg.obj != null) {
                            ChooseUserResponse chooseUserResponse = (ChooseUserResponse) msg.obj;
                            if (chooseUserResponse.getCode() == 1) {
                                // The recommended-user list is stored and the adapter is rebuilt
                                // together with the current themelist. A failure here leaves the
                                // old adapter, and so the old list, on screen.
                                chooseUserContent = chooseUserResponse.getContent();
                                setData();
                            } else {
                                Utils.shortToast(getActivity(), chooseUserResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                        }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentAddEvent(addCommentEvent event) {
        // Only events of type 1 are applied. They are inserted through the adapter at setPosition,
        // so themelist itself is not changed here.
        if (event.getType() == 1) {
            TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean bean = new TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean();
            bean.setReply_name(event.getUserName());
            bean.setContent(event.getContent());
            recycleAdapter.commentInsert(bean, setPosition);
        }
    }

    /**
     * 竖屏 --》 横屏 ：隐藏 actionBar
     * 横屏 --》    竖屏 ： ActionBar 显示
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 检测屏幕的方向：纵向或横向
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横向
            // Going landscape sets the window to full screen even when no player exists. The
            // player move below runs only when one does.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (aliyunVodPlayerView != null) {
                // The player is taken out of its row frame first, because a view can have only one
                // parent before it is added to fullScreen.
                ViewGroup viewGroup = (ViewGroup) aliyunVodPlayerView.getParent();
                if (viewGroup != null) viewGroup.removeAllViews();
                hideActionBar();
                fullScreen.addView(aliyunVodPlayerView);
                fullScreen.setVisibility(View.VISIBLE);
                // These flags hide the status and navigation bars, and immersive mode keeps them
                // hidden until the user swipes from an edge.
                int mHideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
                fullScreen.setSystemUiVisibility(mHideFlags);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showActionBar();
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreen.setVisibility(View.GONE);
            // fullScreen is emptied before the player is re-added to its row frame, for the same
            // single-parent reason.
            fullScreen.removeAllViews();
            // Going back to portrait reattaches the player to the last row that started playback
            // while that row has not scrolled away, which undoes the landscape move.
            if (adapter_super_video != null)
                adapter_super_video.addView(aliyunVodPlayerView);
            // These flags keep the layout laid out behind the system bars while the bars are shown
            // again.
            int mShowFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            fullScreen.setSystemUiVisibility(mShowFlags);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 显示 ActionBar
     */
    private void showActionBar() {
        // Assumes the host activity is MainActivity. The null check covers an activity without an
        // action bar.
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().show();
        }
    }

    /**
     * 隐藏ActionBar
     */
    private void hideActionBar() {
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().hide();
        }
    }

    /**
     * fragment切换：不显示  Fragment 后将 其播放器暂停
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment is hidden, for example by switching tabs, playback is paused only if
        // it is running. The player itself is kept.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (aliyunVodPlayerView != null && aliyunVodPlayerView.isPlaying())
                aliyunVodPlayerView.pause();
        }
    }


    /**
     * fragment切换：暂停页面（按返回健）时 暂停播放
     */
    @Override
    public void onPause() {
        super.onPause();
        // Only pauses; the player and its position in the row stay, so playback can continue after
        // resume.
        if (aliyunVodPlayerView != null && aliyunVodPlayerView.isPlaying())
            aliyunVodPlayerView.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Calls the player's onStop only while it is still playing.
        if (aliyunVodPlayerView != null && aliyunVodPlayerView.isPlaying())
            aliyunVodPlayerView.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register call in onCreateView. A view recreated
        // without a new fragment would register twice, and EventBus rejects a duplicate
        // registration, so the register call is skipped when already registered.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ButterKnife view bindings are released together with the view. The player is
        // destroyed, but aliyunVodPlayerView keeps its reference.
        unbinder.unbind();
        if (aliyunVodPlayerView != null) {
            aliyunVodPlayerView.onDestroy();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Status 2 makes the next list reply append to themelist, and the page number moves
        // forward by one before the request.
        status = 2;
        currentPage++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Status 1 with page 0 makes the reply replace themelist and fetch recommended users
        // again, which rebuilds the adapter.
        status = 1;
        currentPage = 0;
        getData();
    }
}
