/*
 * Lists goods after-sales (refund and return) records in pages, with pull-to-refresh and
 * load-more. getData posts the token, user id, type 2 and the current page, and the handler parses
 * the reply into ServiceGoodsResponse. It then shows or hides the empty-state image and appends or
 * replaces the adapter data according to LoadMoreOrRefresh. The refresh callbacks set the page and
 * LoadMoreOrRefresh just before each request, and the handler reads them when the reply arrives.
 * The first load from initView uses page 0 in append mode, into an empty adapter.
 */
package com.selvirix.yangtuoke.my.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.adapter.GoodsServiceAdapter;
import com.selvirix.yangtuoke.my.response.ServiceGoodsResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;

/**
 * 商品售后管理
 */
public class GoodsServiceActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_return)
    ImageView noReturn;
    private GoodsServiceAdapter goodsServiceAdapter;
    /**
     * The message what value that list replies arrive with in handler.
     */
    public final int ORDER_RETURNN__PATH_CODE = 132;
    /**
     * Zero-based page sent with each request.
     */
    private int page = 0;
    /**
     * 0 means append the reply, as for load-more and the first load; 1 means replace the list, as
     * for pull-to-refresh.
     */
    private int LoadMoreOrRefresh = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.goods_service));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_goods_service;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.goods_service));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshLoadmoreListener(this);
        goodsServiceAdapter = new GoodsServiceAdapter(this);
        recyclerView.setAdapter(goodsServiceAdapter);
        getData();
    }

    /**
     * 获取数据
     */
    public void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        // The request type is fixed at "2" for this screen.
        hashMap.put("type", String.valueOf(2));
        hashMap.put("page", String.valueOf(page));
        NetworkService.getInstance().sendRequset(hashMap, handler, "/Order/my_refund_goods", ORDER_RETURNN__PATH_CODE);
    }

    /*处理数据*/
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            boolean finishing = isFinishing();
            // Every message is cast to String before the switch, so every reply sent to this
            // handler must carry text.
            String str = (String) msg.obj;
            switch (what) {
                case ORDER_RETURNN__PATH_CODE:
                    if (!finishing) {
                        try {
                            ServiceGoodsResponse serviceGoodsResponse = MGson().fromJson(str, ServiceGoodsResponse.class);
                            int size = serviceGoodsResponse.getContent().size();
                            // The empty image is shown only when page 0 comes back empty. For
                            // example, an empty page 2 hides it and keeps the rows already shown.
                            if (size == 0 && page == 0) {
                                //没有数据显示没有图片
                                noReturn.setVisibility(View.VISIBLE);
                            } else {
                                noReturn.setVisibility(View.GONE);
                            }
                            // The mode set by the callback that triggered this request decides
                            // between appending and replacing.
                            if (LoadMoreOrRefresh == 0) {
                                //加载更多
                                goodsServiceAdapter.addData(serviceGoodsResponse);
                            } else if (LoadMoreOrRefresh == 1) {
                                //刷新
                                goodsServiceAdapter.refershData(serviceGoodsResponse);
                            }
                            // Both finish calls run whatever triggered the request, so neither
                            // spinner is left running. A parse error runs them in the catch.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Only a failed load-more steps the page back, for example from 3 to
                            // 2. A failed refresh stays at 0.
                            if (LoadMoreOrRefresh == 0 && page > 0) {
                                page--;
                            }
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.m_iv_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is incremented before the request is sent. A load-more whose response cannot
        // be parsed steps it back, so that page is requested again next time.
        page++;
        LoadMoreOrRefresh = 0;
        getData();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh restarts at page 0 and switches to replace mode, so the reply replaces the list
        // instead of adding to it.
        page = 0;
        LoadMoreOrRefresh = 1;
        getData();
    }
}
