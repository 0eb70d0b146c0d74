/*
 * Shows a paged list of comments on the user's goods, fetched from the server and either appended
 * to or replacing the adapter contents. initView sets up the list and sends the first request;
 * pull-to-refresh resets page to 0 and load-more advances it, and each then calls getData. The
 * reply comes back through handler under USER_MY_GOODS_PATH_CODE. There LoadMoreOrRefresh, set
 * just before each request, decides whether the reply is added to the list or replaces it. page
 * and LoadMoreOrRefresh are shared between the listener callbacks and the handler.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.selvirix.yangtuoke.my.adapter.SellerCommentAdapter;
import com.selvirix.yangtuoke.my.response.SellerGoodsCommentResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;

/**
 * 功     能 / 我的商品评价界面
 */
public class SellerCommentActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_ll_no_search)
    RelativeLayout mLlNoSearch;
    @BindView(R.id.yang_say)
    TextView yangSay;
    /**
     * Request code passed to sendRequset and matched against msg.what in handler, which ties a
     * reply to this request type.
     */
    private final int USER_MY_GOODS_PATH_CODE = 180;
    /**
     * Zero-based page index sent with each request; load-more increments it before the call and
     * refresh resets it to 0.
     */
    private int page = 0;
    /**
     * 0 means append the reply, which covers load-more and also the first load because the field
     * starts at 0; 1 means replace the list, used by refresh.
     */
    private int LoadMoreOrRefresh = 0;
    private SellerCommentAdapter sellerCommentAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_seller_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.goods_comment));
    }

    @Override
    protected void initView() {
        setStatusBarFontDeepen();
        mTvTitle.setText(getString(R.string.goods_comment));
        recyclerView.setLayoutManager(new LinearLayoutManager(SellerCommentActivity.this));
        refreshLayout.setOnRefreshLoadmoreListener(this);
        sellerCommentAdapter = new SellerCommentAdapter(SellerCommentActivity.this);
        recyclerView.setAdapter(sellerCommentAdapter);
        // The first request runs with page 0 and LoadMoreOrRefresh 0, so the first page is
        // appended to the empty adapter.
        getData();
    }

    /**
     * Builds the form from the stored token, the user id and the current page, then sends it; the
     * reply arrives later through handler, which is already set because field initializers run
     * when the object is constructed.
     */
    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.token);
        map.put("user_id", String.valueOf(Constants.user_id));
        map.put("page", String.valueOf(page));
        NetworkService.getInstance().sendRequset(map, handler, "/user/my_goods_comment", USER_MY_GOODS_PATH_CODE);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request; if parsing fails, handler steps it back so the
        // same page is asked for next time, e.g. 2 becomes 3 and a failure returns it to 2.
        page++;
        LoadMoreOrRefresh = 0;
        getData();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        LoadMoreOrRefresh = 1;
        getData();
    }

    /**
     * Dispatches network replies by request code; msg.obj carries the raw JSON text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            switch (msg.what) {
                //我的商品评价列表
                case USER_MY_GOODS_PATH_CODE:
                    // Skips every view update, including stopping the spinners, once the activity
                    // is finishing.
                    if (!isFinishing()) {
                        SellerGoodsCommentResponse sellerGoodsCommentResponse;
                        int size;
                        try {
                            sellerGoodsCommentResponse = MGson().fromJson(result, SellerGoodsCommentResponse.class);
                            size = sellerGoodsCommentResponse.getContent().size();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Only a failed load-more is rolled back; a refresh has already set
                            // page to 0, and the page > 0 check keeps page from going below zero.
                            if (LoadMoreOrRefresh == 0 && page > 0) {
                                page--;
                            }
                            // Both spinners are stopped whichever action started the request, so
                            // neither stays running after a bad reply.
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                            break;
                        }
                        // An empty first page shows the empty-state panel, an empty later page
                        // only shows a short toast, and any data hides the panel; e.g. size 0 with
                        // page 0 gives the panel, and size 0 with page 3 gives the toast.
                        if (size == 0 && page == 0) {
                            yangSay.setText(getString(R.string.no_com_text));
                            mLlNoSearch.setVisibility(View.VISIBLE);
                        } else if (size == 0 && page > 0) {
                            Utils.shortToast(SellerCommentActivity.this, "没有更多啦");
                        } else {
                            mLlNoSearch.setVisibility(View.GONE);
                        }
                        // The mode recorded when the request was sent decides between append and
                        // replace, and the adapter receives the reply even when its content is
                        // empty.
                        if (LoadMoreOrRefresh == 0) {
                            sellerCommentAdapter.addData(sellerGoodsCommentResponse);
                        } else if (LoadMoreOrRefresh == 1) {
                            sellerCommentAdapter.refreshData(sellerGoodsCommentResponse);
                        }
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                    }
                    break;
            }
        }
    };


    /**
     * The back arrow closes this screen; the home button opens MainActivity and then finishes this
     * one so it is not left on the back stack.
     */
    @OnClick({R.id.m_iv_left, R.id.m_tv_back_home})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_tv_back_home:
                startActivity(new Intent(SellerCommentActivity.this, MainActivity.class));
                finish();
                break;
        }
    }
}
