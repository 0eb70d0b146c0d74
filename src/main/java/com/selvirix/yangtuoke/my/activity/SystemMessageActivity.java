/*
 * Shows a paged list of system messages from the server and lets the user reply to one of them.
 * initView sets up the list and requests the first page. The pull-down and pull-up gestures set
 * page and LoadMoreOrRefresh before calling getData, and the handler reads both fields when the
 * response arrives to decide whether to append or replace the adapter data. A row's reply action
 * stores its note id through the adapter callback and opens the reply bar, and send posts the
 * typed text against that stored id.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.SystemMessageAdapter;
import com.selvirix.yangtuoke.my.response.SystemMessageResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;

public class SystemMessageActivity extends BaseActivity implements OnRefreshLoadmoreListener, SystemMessageAdapter.EventCallBack {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_ll_no_message)
    LinearLayout mLlNoMessage;
    @BindView(R.id.m_tv_back_home)
    TextView mTvBackHome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_edit_linear)
    LinearLayout mEditLinear;
    @BindView(R.id.m_reply_edid)
    EditText mReplyEdid;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Request codes passed to sendRequset, which come back as msg.what; only the list code has a
     * branch in the handler, so other codes reach default and do nothing.
     */
    private final int CILCLE_LIST__PATH_CODE = 230;
    private final int THEME_COMMENT_PATH_CODE = 231;

    /**
     * Zero-based page number: load-more increments it, refresh resets it to 0, and a failed
     * load-more parse steps it back.
     */
    private int page = 0;
    //上拉加载 下拉刷新 0：上拉加载更多 1：下拉刷新
    private int LoadMoreOrRefresh = 0;
    private SystemMessageAdapter systemMessageAdapter;
    /**
     * Note id of the row whose reply action last fired; it stays 0 until softInput sets it, and
     * replyNote sends whatever value it holds.
     */
    private int noteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.sys_message));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_system_notify;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.sys_message));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(SystemMessageActivity.this));
        refreshLayout.setOnRefreshLoadmoreListener(this);
        systemMessageAdapter = new SystemMessageAdapter(SystemMessageActivity.this);
        mRecyclerView.setAdapter(systemMessageAdapter);
        systemMessageAdapter.setEventCallBack(this);
        // Any scroll state change calls hideSoftInput, which also empties the reply field, so a
        // half-typed reply is lost when the list scrolls.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideSoftInput();
            }
        });
        // The first load runs with page 0 and LoadMoreOrRefresh 0, so the first page is appended
        // to the empty adapter.
        getData();
    }

    public void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("page", String.valueOf(page));
        // Every request asks for ten items for the current page value; all values are sent as
        // strings.
        hashMap.put("limit", "10");
        NetworkService.getInstance().sendRequset(hashMap, handler, "/User/cicle_list", CILCLE_LIST__PATH_CODE);
    }

    @OnClick({R.id.m_iv_left, R.id.send, R.id.m_tv_back_home})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;

            case R.id.send:
                replyNote();
                break;

            case R.id.m_tv_back_home:
                startActivity(new Intent(SystemMessageActivity.this, MainActivity.class));
                finish();
                break;

            default:
                break;
        }
    }

    private void replyNote() {
        // The text is trimmed, so whitespace-only input counts as empty and shows a toast without
        // sending a request.
        String content = mReplyEdid.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Utils.shortToast(SystemMessageActivity.this, "内容不能为空");
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", Constants.token);
            hashMap.put("user_id", String.valueOf(Constants.user_id));
            hashMap.put("note_id", String.valueOf(noteId));
            hashMap.put("content", content);
            hashMap.put("parent_id", String.valueOf(0));
            // A copy without the token is logged, so the token itself never goes to the log.
            HashMap<String, String> logMap = new HashMap<>(hashMap);
            logMap.remove("token");
            LogUtil.i("hashMap", "------" + logMap.toString());
            // hideSoftInput clears the edit text, so it must run after the content has been read
            // above.
            hideSoftInput();
            NetworkService.getInstance().sendRequset(hashMap, handler, "/theme/comment", THEME_COMMENT_PATH_CODE);
        }
    }

    private void giveZan() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("note_id", String.valueOf(noteId));
    }


    /**
     * Created with no Looper during field initialisation, so messages are handled on the main
     * thread that builds the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CILCLE_LIST__PATH_CODE:
                    // Responses that arrive after the activity has begun finishing are dropped
                    // without touching the views.
                    if (!isFinishing()) {
                        String str = (String) msg.obj;
                        SystemMessageResponse systemMessageResponse;
                        try {
                            systemMessageResponse = MGson().fromJson(str, SystemMessageResponse.class);
                            int size = systemMessageResponse.getContent().size();
                            // For example, an empty page 0 shows the no-message placeholder, while
                            // an empty page 3 only shows a toast and leaves the loaded list in
                            // place.
                            if (size == 0 && page == 0) {
                                mLlNoMessage.setVisibility(View.VISIBLE);
                            } else if (size == 0 && page > 0) {
                                Utils.shortToast(SystemMessageActivity.this, "没有更多啦");
                            } else {
                                mLlNoMessage.setVisibility(View.GONE);
                            }
                            //分发数据
                            if (LoadMoreOrRefresh == 0) {
                                // Load-more appends the new page, and refresh replaces the adapter
                                // contents with page 0.
                                systemMessageAdapter.addData(systemMessageResponse);
                            } else if (LoadMoreOrRefresh == 1) {
                                systemMessageAdapter.refreshData(systemMessageResponse);
                            }
                            // Both indicators are finished whichever gesture started the request.
                            // On a parse failure both are finished in the catch block as well.
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                        } catch (Exception e) {
                            // Any exception while parsing or reading the content lands here; a
                            // failed load-more from page 2 steps back to 1, so the next pull-up
                            // asks for page 2 again.
                            if (LoadMoreOrRefresh == 0 && page > 0) {
                                page--;
                            }
                            // The placeholder appears only when nothing is already listed, so a
                            // failure after earlier pages keeps them visible.
                            if (systemMessageAdapter.getItemCount() == 0) {
                                mLlNoMessage.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    //上啦加载
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page advances before the request is sent, and the catch block undoes this if the
        // response fails to parse.
        page++;
        LoadMoreOrRefresh = 0;
        getData();
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh always starts again from page 0, whatever page was loaded last.
        page = 0;
        LoadMoreOrRefresh = 1;
        getData();
    }

    @Override
    public void softInput(int note_id, int parent_id, SystemMessageAdapter.MyViewHolder viewHolder) {
        // Only the note id is kept; parent_id and the view holder go unused, and replyNote always
        // sends parent_id 0.
        noteId = note_id;
        showSoftInput();
    }

    @Override
    public void zanEvent(int note_id) {

    }

    /**
     * 显示键盘
     */
    public void showSoftInput() {
        mEditLinear.setVisibility(View.VISIBLE);
        // The field is made focusable before the keyboard is requested for it.
        mReplyEdid.setFocusable(true);
        Utils.showSoftInput(mReplyEdid);
    }

    public void hideSoftInput() {
        // Hiding the bar also empties the field, so a reply opened later always starts blank.
        mEditLinear.setVisibility(View.GONE);
        mReplyEdid.setText("");
        Utils.hideSoftInput(SystemMessageActivity.this, mReplyEdid);
    }
}
