/*
 * Lists circle messages ten at a time from /User/cicle_list, with pull-to-refresh and load-more,
 * and lets the user reply to an entry through a hidden input bar. The adapter calls softInput with
 * a note id and parent id, which are stored and the bar shown. The send button then posts them
 * with the typed text to /theme/comment. Every request replies to the one handler, sorted by the
 * code in msg.what: 136 replaces the adapter with a fresh first page, 88 appends a page, and 210
 * shows the reply result. page is shared state: the first load and refresh set it to 0, and load
 * more increments it before sending.
 */
package com.selvirix.yangtuoke.my.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.YangQuanAdapter;
import com.selvirix.yangtuoke.my.response.YangQuanMessageResponse;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the refresh/load-more listener and as the adapter's input callback, so reply taps
 * in the list arrive at softInput.
 */
public class YangQuanMessageActivity extends BaseActivity implements OnRefreshLoadmoreListener, YangQuanAdapter.InputCallBack{

    @BindView(R.id.m_tv_title)
    TextView title;
    @BindView(R.id.m_iv_right)
    ImageView m_iv_right;
    @BindView(R.id.m_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.m_edit_linear)
    LinearLayout mEditLinear;
    /**
     * Shown when the first page comes back empty or fails to parse as JSON.
     */
    @BindView(R.id.m_ll_no_message)
    LinearLayout mLlNoNetwork;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_reply_edid)
    EditText mReplyEdid;
    @BindView(R.id.send)
    Button send;
    /**
     * Each code goes out with a request and comes back as msg.what; CILCLE_LIST__PATH_CODE and
     * LOADMORE hit the same endpoint and differ only in which handler branch takes the reply.
     */
    private final int CILCLE_LIST__PATH_CODE = 136;

    private YangQuanAdapter yangQuanAdapter;
    private final int LOADMORE = 88;
    /**
     * Sent as the "page" parameter; the first load and every refresh start at 0.
     */
    private int page = 0;

    private final int THEME_COMMENT_PATH_CODE = 210;
    private YangQuanAdapter.MyViewHolder viewHolder;
    /**
     * Both ids default to 0 until the adapter first calls softInput, and replyNote sends whatever
     * was stored last.
     */
    private int note_id;
    private int parent_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.yangquan));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_yang_quan_message;
    }

    @Override
    protected void initView() {
        setStatusBar();
        // The bar starts hidden and only appears through softInput.
        mEditLinear.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(YangQuanMessageActivity.this));
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Any scroll state change hides the bar and clears its text, so a half-typed reply is lost
        // when the list moves.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideSoftInput();
            }
        });
        getData(CILCLE_LIST__PATH_CODE);
    }
    @OnClick({R.id.m_iv_left, R.id.m_iv_right, R.id.send})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                // The keyboard is dismissed before the activity closes.
                hideSoftInput();
                finish();
                break;
            case R.id.send:
                //回复留言
                replyNote();
                break;
        }
    }

    private void replyNote() {
        // After trimming, whitespace-only text counts as empty and only the toast is shown.
        String content = mReplyEdid.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Utils.shortToast(this, "内容不能为空");
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", Constants.token);
            hashMap.put("user_id", String.valueOf(Constants.user_id));
            hashMap.put("note_id", String.valueOf(note_id));
            hashMap.put("content", content);
            hashMap.put("parent_id", String.valueOf(parent_id));
            // The logged copy drops the token, so the token is not written to the log while the
            // request still carries it.
            HashMap<String, String> logMap = new HashMap<>(hashMap);
            logMap.remove("token");
            LogUtil.i("hashMap", "------" + logMap.toString());
            // content was already read, so clearing the field inside hideSoftInput does not change
            // what is sent.
            hideSoftInput();
            NetworkService.getInstance().sendRequset(hashMap, handler, "/theme/comment", THEME_COMMENT_PATH_CODE);

        }
    }


    /*
    * 设置标题栏
    * */
    private void setStatusBar() {
        view_line.setVisibility(View.GONE);
        title.setText(getString(R.string.yangquan));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (yangQuanAdapter == null) {
            // Nothing is shown yet, so the first page is requested again instead of appending.
            refreshlayout.finishLoadmore();
            page = 0;
            getData(CILCLE_LIST__PATH_CODE);
            return;
        }
        // Incremented before sending, so after the first page (page 0) the first load more asks
        // for page 1.
        page++;
        getData(LOADMORE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reply to CILCLE_LIST__PATH_CODE builds a new adapter, so a refresh drops every
        // appended page.
        page = 0;
        getData(CILCLE_LIST__PATH_CODE);
    }

    /**
     * Every list request carries the same parameters; code only selects which handler branch
     * receives the reply.
     */
    public void getData(int code) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("page", String.valueOf(page));
        hashMap.put("limit", "10");
        NetworkService.getInstance().sendRequset(hashMap, handler, "/User/cicle_list", code);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            String s = (String) msg.obj;
            switch (type) {
                case CILCLE_LIST__PATH_CODE:
                    // Replies that arrive while the activity is finishing are dropped without
                    // touching views.
                    if (!isFinishing()) {
                        // On the first load nothing is refreshing, so only a pull-to-refresh is
                        // ended here.
                        if (refreshLayout.isRefreshing()) {//刷新则结束刷新
                            refreshLayout.finishRefresh();
                        }
                        try {
                            YangQuanMessageResponse yangQuanMessageResponse = MGson().fromJson(s, YangQuanMessageResponse.class);
                            // A code other than 1 leaves the list and the empty view as they were,
                            // with no message.
                            if (yangQuanMessageResponse.getCode() == 1) {
                                if (yangQuanMessageResponse.getContent() == null || yangQuanMessageResponse.getContent().size() == 0) {
                                    mLlNoNetwork.setVisibility(View.VISIBLE);
                                } else {
                                    mLlNoNetwork.setVisibility(View.GONE);
                                    // A new adapter is built for each first-page reply, and the
                                    // input callback has to be set again on it each time.
                                    yangQuanAdapter = new YangQuanAdapter(YangQuanMessageActivity.this, yangQuanMessageResponse);
                                    yangQuanAdapter.setInputCallBack(YangQuanMessageActivity.this);
                                    recyclerView.setAdapter(yangQuanAdapter);

                                }
                            }
                        } catch (JsonSyntaxException e) {
                            Utils.shortToast(YangQuanMessageActivity.this, "JsonSyntaxException");
                            mLlNoNetwork.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
                case LOADMORE:
                    if (!isFinishing()) {
                        // The load-more spinner is stopped before parsing, so it ends even when
                        // parsing fails.
                        refreshLayout.finishLoadmore();
                        try {
                            YangQuanMessageResponse loadmore = gson.fromJson(s, YangQuanMessageResponse.class);
                            List<YangQuanMessageResponse.ContentBean> content = loadmore.getContent();
                            // An empty page leaves page incremented: if page 3 comes back empty,
                            // the next load more asks for page 4.
                            if (content == null || content.size() == 0) {
                                Utils.shortToast(YangQuanMessageActivity.this, "没有更多了哦");
                            } else {
                                // Load more only runs once the first page has created
                                // yangQuanAdapter.
                                yangQuanAdapter.addItem(content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case THEME_COMMENT_PATH_CODE:
                    if (!isFinishing()) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optInt returns 0 when "code" is missing, which falls into the
                            // failure branch and shows the server's "msg".
                            int code = jsonObject.optInt("code");
                            if (code == 1) {
                                Utils.shortToast(YangQuanMessageActivity.this, "回复成功");
                            } else {
                                Utils.shortToast(YangQuanMessageActivity.this, jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Makes the bar visible and the field focusable before Utils opens the keyboard on it.
     */
    public void showSoftInput() {
        mEditLinear.setVisibility(View.VISIBLE);
        mReplyEdid.setFocusable(true);
        Utils.showSoftInput(mReplyEdid);
    }

    /**
     * Called on back, before sending and on every scroll; it always empties the field as well as
     * hiding it.
     */
    public void hideSoftInput() {
        mEditLinear.setVisibility(View.GONE);
        mReplyEdid.setText("");
        Utils.hideSoftInput(this, mReplyEdid);
    }

    @Override
    public void softInput(int note_id, int parent_id, YangQuanAdapter.MyViewHolder viewHolder) {
        //软键盘
        this.note_id = note_id;
        this.parent_id = parent_id;
        this.viewHolder = viewHolder;
        showSoftInput();
    }

}
