/*
 * Lists the user's product comments page by page, with pull-to-refresh and load-more. Both
 * gestures call getData with the shared page counter, and LoadMoreOrRefresh records which gesture
 * asked. The handler uses that to decide whether to append the reply to the adapter or replace its
 * contents. From the reply size and the page number it also chooses between the empty placeholder,
 * a no-more toast and normal display, then ends both refresh animations.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.MyCommentAdapter;
import com.selvirix.yangtuoke.my.response.MyCommentResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;

/**
 * 我的商品评论
 */
public class MyCommentActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.m_ll_no_search)
    RelativeLayout mLlNoSearch;
    /**
     * Request code used by getData and matched in the handler.
     */
    private final int MY_COMMENT__PATH_CODE = 135;
    /**
     * Zero-based page number sent with each request; refresh resets it to 0 and load-more
     * increments it.
     */
    private int page = 0;//页数
    /**
     * Starts at 0, so the first load from initView appends to the empty adapter.
     */
    private int LoadMoreOrRefresh = 0;//0 加载更多 1 刷新
    private MyCommentAdapter myCommentAdapter;
    @BindView(R.id.m_tv_title)
    TextView title;
    @BindView(R.id.m_iv_right)
    ImageView m_iv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.goods_comment));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void initView() {
        setStatusBar();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // The adapter is created empty before the first request so replies can be appended to it.
        myCommentAdapter = new MyCommentAdapter(MyCommentActivity.this);
        recyclerView.setAdapter(myCommentAdapter);
        getData();
    }

    @OnClick({R.id.m_iv_left, R.id.m_tv_back_home, R.id.m_iv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_tv_back_home:
                startActivity(new Intent(this, MainActivity.class));
                // Finishing after starting MainActivity takes this screen off the back stack.
                finish();
                break;
        }
    }

    private void setStatusBar() {
        title.setText(getString(R.string.goods_comment));
    }

    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.token);
        map.put("user_id", String.valueOf(Constants.user_id));
        // page is read when the request is sent, so callers must update the counter before calling
        // getData, as onLoadmore and onRefresh do.
        map.put("page", String.valueOf(page));
        NetworkService.getInstance().sendRequset(map, handler, "/user/my_comment", MY_COMMENT__PATH_CODE);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int key = msg.what;
            String returninfo = (String) msg.obj;
            switch (key) {
                case MY_COMMENT__PATH_CODE:
                    if (!isFinishing()) {
                        try {
                            MyCommentResponse myCommentResponse = MGson().fromJson(returninfo, MyCommentResponse.class);
                            int size = myCommentResponse.getContent().size();
                            // An empty first page shows the no-result layout; an empty later page
                            // only shows a toast and keeps the earlier rows; any non-empty reply
                            // hides the placeholder.
                            if (size == 0 && page == 0) {
                                mLlNoSearch.setVisibility(View.VISIBLE);
                            } else if (size == 0 && page > 0) {
                                Utils.shortToast(MyCommentActivity.this, "没有更多啦");
                            } else {
                                mLlNoSearch.setVisibility(View.GONE);
                            }
                            // The mode set by the last gesture decides the merge: 0 appends (first
                            // load and load-more) and 1 replaces (refresh).
                            if (LoadMoreOrRefresh == 0) {
                                myCommentAdapter.addData(myCommentResponse);
                            } else if (LoadMoreOrRefresh == 1) {
                                myCommentAdapter.refreshData(myCommentResponse);
                            }
                            // Both animations are ended whichever gesture started the request, so
                            // no spinner is left running after a parsed reply.
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (LoadMoreOrRefresh == 0 && page > 0) {
                                page--;
                            }
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // After page 0 a load-more requests page 1, and the next one page 2.
        page++;
        LoadMoreOrRefresh = 0;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh starts again from page 0 and switches to replace mode, so the old rows are
        // dropped when the reply arrives.
        page = 0;
        LoadMoreOrRefresh = 1;
        getData();
    }
}
