/*
 * Shows a paged list of hot topic posts with like, collect, follow, comment and inline video
 * playback. init sends the topic list request with code 19. Its reply fills themelist and then
 * sends the hot-circle request, and that reply builds a HotAdapter from both lists and attaches
 * the button and play callbacks. Each button press records its row in setPosition and sends a
 * request through positionHandler, so the shared handler updates the right post and redraws the
 * list. One AliyunVodPlayerView at a time lives in the tapped row's container; it moves into the
 * fullScreen overlay in landscape and is paused or destroyed as its row scrolls away or the
 * fragment leaves view.
 */
package com.selvirix.yangtuoke.topic.fragment;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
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
import com.selvirix.yangtuoke.my.response.ChooseCircleResponse;
import com.selvirix.yangtuoke.topic.adapter.HotAdapter;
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

/**
 * The fragment is its own refresh and load-more listener; onRefresh and onLoadmore only set status
 * and currentPage and then reuse getData, so all loading goes through the single code 19 reply
 * path.
 */
public class HotFragment extends BaseFragment implements OnRefreshLoadmoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_ll_no_message)
    RelativeLayout mLlNoNetwork;
    @BindView(R.id.full_screen)
    RelativeLayout fullScreen;
    @BindView(R.id.gif_ImgView)
    GifImageView gifImgView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Container inside the row that currently hosts the player, or null when no row holds it. It
     * is read to put the player back after landscape and to show the play control of the previous
     * row again when another video is started.
     */
    private FrameLayout adapter_super_video;
    Unbinder unbinder;

    /**
     * Posts shown by the adapter, which gets this same list. First load and refresh replace it,
     * load-more appends to it, and the like, collect, follow and comment replies change its
     * entries in place before handing it back to the adapter.
     */
    private List<TopicResponse.ContentBean.ThemelistBean> themelist;
    /**
     * Zero-based page index sent as "page" together with pageSize as "datanum". Starting from 0,
     * two load-more calls send page=2 with datanum=20.
     */
    private int currentPage = 0;
    private int pageSize = 20;
    /**
     * Load mode: 0 for the first load from init, 1 for pull-to-refresh, 2 for load-more. Case 19
     * and finishLoadFailed branch on it, and it stays set until the next refresh or load-more
     * changes it.
     */
    private int status = 0;
    /**
     * Adapter position of the row whose play button was tapped last. It starts at -1, so before
     * the first tap no detached row can match it.
     */
    private int myPosition = -1;
    /**
     * Row of the post the latest action is for. The reply cases that change a post read it, and
     * positionHandler swaps it only while one reply is handled.
     */
    private int setPosition;
    private HotAdapter recycleAdapter;
    private LinearLayoutManager linearLayoutManager;
    private AliyunVodPlayerView aliyunVodPlayerView;
    /**
     * Set by the host through setCommentClick. It is called both from comment buttons and from
     * touches on the list, and it gets the note id and the main handler.
     */
    private onCommentClick commentClick;
    /**
     * Circle list from the hot-circle reply, passed to the adapter together with themelist each
     * time setData runs.
     */
    private List<ChooseCircleResponse.ContentBean> chooseCircleContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention_hot, container, false);
        // The check is needed because onCreateView can run again for the same instance, and
        // EventBus throws if one subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        // Resetting to mode 0 and page 0 before the request makes the later code 19 reply replace
        // themelist instead of appending to it.
        status = 0;
        currentPage = 0;
        getData();
        refreshLayout.setOnRefreshLoadmoreListener(this);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reports the post at setPosition, the last one acted on, not the one under the
                // finger, once the list holds it.
                if (commentClick != null && themelist != null && setPosition < themelist.size()) {
                    commentClick.onCommentClick(String.valueOf(themelist.get(setPosition).getNote_id()), "touch", handler);
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls and its
                // rows still receive their clicks.
                return false;
            }
        });

        // Watches rows leaving the screen so that the video in the playing row is stopped when
        // that row is scrolled away.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                mRecyclerView.getChildAdapterPosition(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Adapter position of the row being detached; it is compared with myPosition to
                // find the row that holds the player.
                int index = mRecyclerView.getChildAdapterPosition(view);
                RelativeLayout adapter_player_control = (RelativeLayout) view.findViewById(R.id.adapter_player_control);
                FrameLayout adapter_super_video = (FrameLayout) view.findViewById(R.id.adapter_super_video);
                if (index == myPosition) {
                    if (aliyunVodPlayerView != null) {
                        if (aliyunVodPlayerView.isPlaying()) {
                            // The player is paused only if it is playing. It is destroyed either
                            // way, and aliyunVodPlayerView keeps pointing at it.
                            aliyunVodPlayerView.pause();
                        }
                        aliyunVodPlayerView.onDestroy();
                        adapter_player_control.setVisibility(View.VISIBLE);
                        adapter_super_video.removeAllViews();
                        // The local container shadows the field, so the field is cleared by its
                        // qualified name. With it null, onPlayClick and the portrait branch of
                        // onConfigurationChanged no longer try to restore that row.
                        HotFragment.this.adapter_super_video = null;
                    }

                }
            }

        });
    }

    /**
     * Second request of a first load or refresh, sent with the user's token and id once the topic
     * page has arrived.
     */
    private void getRecommendData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        // REQUEST_HOT_CIRCLE routes the reply to the circle-list case. That case builds the adapter, so on
        // refresh the list shows only after this second request returns.
        NetworkService.getInstance().hotCircle(hashMap, handler, NetworkRequestCode.REQUEST_HOT_CIRCLE);
    }

    /**
     * Ends both the refresh and the load-more animation after a failed topic request. In load-more
     * mode the page raised in onLoadmore is taken back: page 3 fails, currentPage returns to 2,
     * and the next load-more asks for page 3 again.
     */
    private void finishLoadFailed() {
        progressBar.setVisibility(View.GONE);
        if (status == 2) {
            currentPage--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Wraps the shared handler for one request. When the reply comes it sets setPosition to the
     * row the request was sent for, runs the shared handler, and then restores the old value. For
     * example, if setPosition is 7 when a like reply for row 3 arrives, case REQUEST_LIKE sees 3,
     * and afterwards setPosition is 7 again.
     */
    private Handler positionHandler(final int position) {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int current = setPosition;
                setPosition = position;
                handler.handleMessage(msg);
                setPosition = current;
            }
        };
    }

    /**
     * Main-thread handler shared by every request. msg.what selects the reply type and msg.obj
     * holds the parsed response; each case treats a null obj as a network failure and shows the
     * check-network toast.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 19:
                    // This case also needs the view because it touches the bound progress bar,
                    // refresh layout and empty-state view.
                    if (isAdded() && getView() != null) {
                        if (msg.obj != null) {
                            TopicResponse response = (TopicResponse) msg.obj;
                            if (response.getCode() == 1) {
                                progressBar.setVisibility(View.GONE);
                                TopicResponse.ContentBean content = response.getContent();
                                // First load and refresh replace the list here, but the adapter is
                                // not given it yet; it is rebuilt in setData once the circle reply
                                // arrives.
                                if (status == 0 || status == 1) {
                                    themelist = content.getThemelist();
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh();
                                    }
                                    getRecommendData();
                                } else if (status == 2) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadmore();
                                    }
                                    List<TopicResponse.ContentBean.ThemelistBean> more = content.getThemelist();
                                    if (more.size() > 0) {
                                        themelist.addAll(more);
                                        recycleAdapter.setList(themelist, setPosition);
                                    } else {
                                        Utils.shortToast(getActivity(), "没有更多数据啦~");
                                    }

                                }

                            } else {
                                Utils.shortToast(getActivity(), response.getMsg());
                                finishLoadFailed();
                            }
                            // Hidden whenever a reply object arrives, even one with an error code.
                            // Only a null reply shows the no-network view, whose refresh button
                            // calls getData again.
                            mLlNoNetwork.setVisibility(View.GONE);
                        } else {
                            Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                            mLlNoNetwork.setVisibility(View.VISIBLE);
                            finishLoadFailed();
                        }
                    }
                    break;

                case NetworkRequestCode.REQUEST_LIKE:
                    if (isAdded()) {
                        if (msg.obj != null) {
                            BaseWithContentResponse baseResponse = (BaseWithContentResponse) msg.obj;
                            if (baseResponse.getCode() == 1) {
                                if (themelist != null && setPosition < themelist.size()) {
                                    // The result applies to the post at setPosition, which the
                                    // handler for this request sets back to the post the request
                                    // was sent for before this case runs.
                                    TopicResponse.ContentBean.ThemelistBean themelistBean = themelist.get(setPosition);
                                    // Content 1 sets the like flag and adds one to the count, so 5
                                    // becomes 6. Content 0 clears it and takes one away, so 5
                                    // becomes 4. Any other value changes nothing, but the list is
                                    // still redrawn.
                                    if (baseResponse.getContent() == 0) {
                                        themelistBean.setIs_zan(0);
                                        themelistBean.setZan_count(themelistBean.getZan_count() - 1);
                                    } else if (baseResponse.getContent() == 1) {
                                        themelistBean.setIs_zan(1);
                                        themelistBean.setZan_count(themelistBean.getZan_count() + 1);
                                    }
                                    if (recycleAdapter != null) {
                                        recycleAdapter.setList(themelist, setPosition);
                                    }

                                }
                            } else {
                                Utils.shortToast(getActivity(), baseResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                        }
                    }
                    break;

                case NetworkRequestCode.REQUEST_COLLECTION:
                    if (isAdded()) {
                        if (msg.obj != null) {
                            BaseWithContentResponse baseWithContentResponse = (BaseWithContentResponse) msg.obj;
                            if (baseWithContentResponse.getCode() == 1) {
                                if (themelist != null && setPosition < themelist.size()) {
                                    TopicResponse.ContentBean.ThemelistBean themelistBean = themelist.get(setPosition);
                                    // Same rule as for likes, applied to the collect flag and
                                    // collect_count.
                                    if (baseWithContentResponse.getContent() == 0) {
                                        themelistBean.setIs_collect(0);
                                        themelistBean.setCollect_count(themelistBean.getCollect_count() - 1);
                                    } else if (baseWithContentResponse.getContent() == 1) {
                                        themelistBean.setIs_collect(1);
                                        themelistBean.setCollect_count(themelistBean.getCollect_count() + 1);
                                    }
                                    if (recycleAdapter != null) {
                                        recycleAdapter.setList(themelist, setPosition);
                                    }

                                }
                            } else {
                                Utils.shortToast(getActivity(), baseWithContentResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                        }
                    }
                    break;

                case NetworkRequestCode.REQUEST_FOLLOW:
                    if (isAdded()) {
                        if (msg.obj != null) {
                            BaseWithContentResponse baseWithResponse = (BaseWithContentResponse) msg.obj;
                            if (baseWithResponse.getCode() == 1) {
                                if (themelist != null && setPosition < themelist.size()) {
                                    TopicResponse.ContentBean.ThemelistBean themelistBean = themelist.get(setPosition);
                                    // Only the follow flag changes; the post keeps no follower
                                    // count to adjust.
                                    if (baseWithResponse.getContent() == 0) {
                                        themelistBean.setIs_follow(0);
                                    } else if (baseWithResponse.getContent() == 1) {
                                        themelistBean.setIs_follow(1);
                                    }
                                    if (recycleAdapter != null) {
                                        recycleAdapter.setList(themelist, setPosition);
                                    }

                                }
                            } else {
                                Utils.shortToast(getActivity(), baseWithResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                        }
                    }
                    break;

                case 24:
                    if (isAdded()) {
                        if (msg.obj != null) {
                            BaseWithCommentResponse baseWithCommentResponse = (BaseWithCommentResponse) msg.obj;
                            // The success toast is shown only when the code is 1. The reply is
                            // added locally only when the code is 1.
                            if (baseWithCommentResponse.getCode() == 1) {
                                Utils.shortToast(getActivity(), "评论成功");
                            }
                            // The new reply is built locally from the returned content, the user's
                            // nickname and the post's note id, and is appended to that post's
                            // reply list so it shows without reloading.
                            if (baseWithCommentResponse.getCode() == 1 && themelist != null && setPosition < themelist.size()) {
                                TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean replyInfoBean = new TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean();
                                replyInfoBean.setContent(baseWithCommentResponse.getContent());
                                replyInfoBean.setReply_name(Constants.nickname);
                                replyInfoBean.setNote_id(themelist.get(setPosition).getNote_id());
                                // Addtime is in whole seconds: 12,345 ms gives 12. The value goes
                                // through a string to reach Integer.valueOf.
                                replyInfoBean.setAddtime(Integer.valueOf(String.valueOf(System.currentTimeMillis() / 1000)));
                                themelist.get(setPosition).getReply_info().add(replyInfoBean);
                                if (recycleAdapter != null) {
                                    recycleAdapter.setList(themelist, setPosition);
                                }

                            }
                        } else {
                            Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                        }
                    }
                    break;

                // Last step of a first load or refresh. An error code or a null reply only shows a
                // toast, and any adapter set earlier stays in place.
                case NetworkRequestCode.REQUEST_HOT_CIRCLE:
                    if (isAdded()) {
                        if (msg.obj != null) {
                            ChooseCircleResponse chooseCircleResponse = (ChooseCircleResponse) msg.obj;
                            if (chooseCircleResponse.getCode() == 1) {
                                chooseCircleContent = chooseCircleResponse.getContent();
                                setData();
                            } else {
                                Utils.shortToast(getActivity(), chooseCircleResponse.getMsg());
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



    /**
     * Builds a new adapter each time from the current circles and posts and attaches it. The
     * button and play callbacks are attached only when there is at least one post.
     */
    private void setData() {
        recycleAdapter = new HotAdapter(getActivity(), chooseCircleContent, themelist, "hot");
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(recycleAdapter);
        }
        if (themelist != null && themelist.size() > 0) {
            recycleAdapter.setButtonClick(new HotAdapter.onButtonClick() {
                @Override
                public void onButtonClick(int position, String type) {
                    // Each branch reads the post from themelist at the adapter position, which
                    // works because the adapter was built on this same list, so positions and
                    // indexes match.
                    if ("like".equals(type)) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("user_id", String.valueOf(Constants.user_id));
                        hashMap.put("token", Constants.token);
                        hashMap.put("zaned_id", String.valueOf(themelist.get(position).getNote_id()));
                        hashMap.put("type", "1");
                        // setPosition records which post the pending request is for. The handler
                        // cases for REQUEST_LIKE, REQUEST_COLLECTION, REQUEST_FOLLOW and 24 read it back.
                        setPosition = position;
                        NetworkService.getInstance().like(hashMap, positionHandler(position), NetworkRequestCode.REQUEST_LIKE);
                    } else if ("collection".equals(type)) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("user_id", String.valueOf(Constants.user_id));
                        hashMap.put("token", Constants.token);
                        hashMap.put("collected_id", String.valueOf(themelist.get(position).getNote_id()));
                        // Collect sends type "2" and the note id under collected_id, while like
                        // sends type "1" and the note id under zaned_id.
                        hashMap.put("type", "2");
                        setPosition = position;
                        NetworkService.getInstance().collection(hashMap, positionHandler(position), NetworkRequestCode.REQUEST_COLLECTION);
                    } else if ("comment".equals(type)) {
                        // No request is sent here. The host gets the main handler, not a
                        // positionHandler, so any reply routed to it depends on setPosition still
                        // naming this post when it arrives.
                        setPosition = position;
                        if (commentClick != null) {
                            commentClick.onCommentClick(String.valueOf(themelist.get(position).getNote_id()), null, handler);
                        }
                    } else if ("follow".equals(type)) {
                        setPosition = position;
                        HashMap<String, String> hashMap = new HashMap<>();
                        // Follow targets the post's author by user id, not the note.
                        hashMap.put("follow_ids", String.valueOf(themelist.get(position).getUser_id()));
                        hashMap.put("user_id", String.valueOf(Constants.user_id));
                        hashMap.put("token", Constants.token);
                        // Type "1" is sent with every follow tap. Whether that tap follows or
                        // unfollows is read from the reply content in case REQUEST_FOLLOW.
                        hashMap.put("type", "1");
                        NetworkService.getInstance().follow(hashMap, positionHandler(position), NetworkRequestCode.REQUEST_FOLLOW);

                    }
                }
            });
            recycleAdapter.setPlayClick(new HotAdapter.onPlayClick() {
                @Override
                public void onPlayClick(int position) {
                    // Recorded so the detach listener can tell when this row scrolls off and stop
                    // its video.
                    myPosition = position;
                    // A new player is created on each tap. The one made before is destroyed
                    // first and its row gets its play control back, and the field is then
                    // overwritten.
                    if (aliyunVodPlayerView != null) {
                        aliyunVodPlayerView.onDestroy();
                        if (adapter_super_video != null) {
                            adapter_super_video.removeAllViews();
                            ((View) adapter_super_video.getParent()).findViewById(R.id.adapter_player_control).setVisibility(View.VISIBLE);
                        }
                    }
                    // The row has to be laid out, because the player is placed in that row's own
                    // adapter_super_video container, which is found through its view holder.
                    View view = mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
                    adapter_super_video = (FrameLayout) view.findViewById(R.id.adapter_super_video);
                    aliyunVodPlayerView = new AliyunVodPlayerView(getActivity());
                    adapter_super_video.addView(aliyunVodPlayerView);
                    aliyunVodPlayerView.setCoverUri(NetworkService.httpUrlImage + themelist.get(position).getCoverimg());
                    AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                    // Only the post's first source URL is played, with surrounding spaces trimmed.
                    alsb.setSource(themelist.get(position).getSrc().get(0).trim());
                    AliyunLocalSource localSource = alsb.build();
                    //设置视频源
                    aliyunVodPlayerView.setLocalSource(localSource);

                    aliyunVodPlayerView.setTitleBarCanShow(false);

                    aliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Red);


                    //准备完成触发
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
     * Runs on the main thread because it touches the adapter. The card at setPosition, the last
     * post acted on, is redrawn. Events with a type other than 0 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentAddEvent(addCommentEvent event) {
        if (event.getType() == 0) {
            TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean bean = new TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean();
            bean.setReply_name(event.getUserName());
            bean.setContent(event.getContent());
            recycleAdapter.commentInsert(bean, setPosition);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape moves the player out of its row into the fullScreen overlay, hides the action
        // bar and sets immersive flags, so the system bars stay hidden until the user swipes them
        // in.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            if (aliyunVodPlayerView != null) {
                //如果切换成显示的时候要从新设置进去
                ViewGroup viewGroup = (ViewGroup) aliyunVodPlayerView.getParent();
                if (viewGroup != null) {
                    // A view that still has a parent cannot be added to another ViewGroup, so the
                    // player is detached first; this clears the whole row container.
                    viewGroup.removeAllViews();
                }
                hideActionBar();
                fullScreen.addView(aliyunVodPlayerView);
                fullScreen.setVisibility(View.VISIBLE);
                int mHideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
                fullScreen.setSystemUiVisibility(mHideFlags);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Portrait undoes landscape: the overlay is emptied and hidden, and the player goes
            // back into its row container if that field is still set. If the row was cleared
            // meanwhile, the player stays out of the layout.
            showActionBar();
            fullScreen.setVisibility(View.GONE);
            fullScreen.removeAllViews();
            if (adapter_super_video != null) {
                adapter_super_video.addView(aliyunVodPlayerView);
            }
            int mShowFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            fullScreen.setSystemUiVisibility(mShowFlags);
        }
        super.onConfigurationChanged(newConfig);
    }

    @OnClick({R.id.m_tv_refresh})
    public void OnClick(View view) {
        // The no-network view's refresh button resends the topic request with the current status
        // and currentPage, so the reply is handled in whichever mode was set last.
        switch (view.getId()
                ) {
            case R.id.m_tv_refresh:
                getData();
                break;
        }
    }

    private void showActionBar() {

        // The host is cast to MainActivity, so this fragment must be shown by that activity for
        // the orientation handling to work.
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().show();
        }
    }

    private void hideActionBar() {
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().hide();
        }
    }

    public void setCommentClick(onCommentClick commentClick) {
        this.commentClick = commentClick;
    }

    /**
     * Implemented by the host. type is null for comment buttons and "touch" for touches on the
     * list, and handler is the fragment's main handler.
     */
    public interface onCommentClick {
        void onCommentClick(String note_id, String type, Handler handler);
    }

    private void getData() {
        // Shows the spinner and requests one page of hot posts with code 19. The spinner is hidden
        // again on a successful reply or in finishLoadFailed.
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("page", String.valueOf(currentPage));
        hashMap.put("datanum", String.valueOf(pageSize));
        hashMap.put("action", "hot");
        hashMap.put("token", Constants.token);
        NetworkService.getInstance().getAttentionList(hashMap, handler, 19);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hidden case is handled: the player is paused when the fragment stops being
        // visible, and becoming visible again does not resume it.
        if (!isVisibleToUser) {
            if (aliyunVodPlayerView != null) {
                if (aliyunVodPlayerView.isPlaying()) {
                    aliyunVodPlayerView.pause();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (aliyunVodPlayerView != null) {
            if (aliyunVodPlayerView.isPlaying()) {
                aliyunVodPlayerView.pause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (aliyunVodPlayerView != null) {
            if (aliyunVodPlayerView.isPlaying()) {
                aliyunVodPlayerView.onStop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ButterKnife views are released here. Topic list replies that arrive later are
        // stopped by isAdded() and getView().
        unbinder.unbind();
        if (aliyunVodPlayerView != null) {
            // The player is destroyed together with the view, because it lives inside a list row
            // or the fullScreen overlay.
            aliyunVodPlayerView.onDestroy();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Mode 2 makes case 19 append the new page instead of replacing the list.
        status = 2;
        // The page number is increased before the request. A failed request takes it back.
        currentPage++;
        getData();
    }

    @Override
    public void onDestroy() {
        // Unregistered in onDestroy, while registration happens in onCreateView. A view that is
        // rebuilt without a destroy finds the fragment already registered and does not register
        // again.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Starts again from page 0 in mode 1. The list is replaced, and the adapter is rebuilt
        // only after both the topic reply and the circle reply return.
        status = 1;
        currentPage = 0;
        getData();
    }
}
