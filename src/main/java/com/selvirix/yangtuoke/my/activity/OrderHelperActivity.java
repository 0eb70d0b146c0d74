/*
 * Shows a paged list of order-helper messages with pull-to-refresh and load-more. initView sets up
 * the RecyclerView and adapter, registers this activity for refresh and load-more events, and
 * requests the first page. getData sends the token, user id, page and limit to the network
 * service, which replies to the handler with the request code and the JSON text. The handler
 * parses the reply, shows or hides the empty-state layout, and then either appends or replaces the
 * adapter data. page and LoadMoreOrRefresh are shared state: onLoadmore and onRefresh set them
 * before each request, and the handler reads them when the reply arrives.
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
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.OrderHelperAdapter;
import com.selvirix.yangtuoke.my.response.OrderHleperResponse;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;

public class OrderHelperActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.m_iv_left)
    ImageView mIvLeft;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_tv_back_home)
    TextView mTvBackHome;
    @BindView(R.id.m_ll_no_message)
    LinearLayout mLlNoMessage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * This code is used as the message's what value for replies, so the handler's case must match
     * the code passed in getData.
     */
    private final int MY_ORDER_ACTION_PATH_CODE = 220;
    private OrderHelperAdapter orderHelperAdapter;

    /**
     * Zero-based page index sent to the server: onRefresh resets it to 0, onLoadmore increments
     * it, and a parse failure during load-more steps it back.
     */
    private int page = 0;
    private int limit = 10;
    /**
     * 0 appends the reply to the list and 1 replaces the list; because the field starts at 0, the
     * first load appends to the empty adapter.
     */
    private int LoadMoreOrRefresh = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.order_helper));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_order_helper;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.order_helper));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderHelperAdapter = new OrderHelperAdapter(this);
        mRecyclerView.setAdapter(orderHelperAdapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // The first request goes out with page 0 and mode 0, before the user has pulled or
        // scrolled.
        getData();

    }

    @OnClick({R.id.m_iv_left, R.id.m_tv_back_home})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_tv_back_home:
                // Both the main screen and finish are called, so back-home leaves this screen off
                // the stack instead of stacking MainActivity above it.
                startActivity(new Intent(OrderHelperActivity.this, MainActivity.class));
                finish();
                break;
        }
    }

    private void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("page", String.valueOf(page));
        hashMap.put("limit", String.valueOf(limit));
        NetworkService.getInstance().sendRequset(hashMap,handler,"/user/my_order_action",MY_ORDER_ACTION_PATH_CODE);
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the activity, so
     * handleMessage runs on that thread and can touch the views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case MY_ORDER_ACTION_PATH_CODE:
                    // A reply that arrives after the screen has started finishing is ignored
                    // entirely, including the spinner calls.
                    if(!isFinishing()){
                        String jsonData = (String)msg.obj;
                        try {
                            OrderHleperResponse orderHleperResponse = MGson().fromJson(jsonData,OrderHleperResponse.class);
                            int pageCount = orderHleperResponse.getContent().size();
                            // For example, a refresh that returns 0 items shows the empty layout;
                            // a load-more on page 3 that returns 0 items only shows a toast and
                            // leaves the list as it was.
                            if(pageCount == 0 && page == 0){
                                mLlNoMessage.setVisibility(View.VISIBLE);
                            }else if(pageCount == 0 && page > 0){
                                Utils.shortToast(OrderHelperActivity.this,"没有更多啦");
                            }else{
                                mLlNoMessage.setVisibility(View.GONE);
                            }
                            // The adapter is updated even when the page is empty; replacing it
                            // with an empty refresh result clears the old list.
                            if(LoadMoreOrRefresh == 0){
                                orderHelperAdapter.addData(orderHleperResponse);
                            }else if(LoadMoreOrRefresh == 1){
                                orderHelperAdapter.refreshData(orderHleperResponse);
                            }
                            // Both finish calls run whichever gesture started the request, so
                            // neither spinner is left running.
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                        }catch (JsonSyntaxException e){
                            Utils.shortToast(OrderHelperActivity.this,"JsonSyntaxException");
                            // For example, if load-more moves page from 2 to 3 and the reply fails
                            // to parse, page returns to 2, so the next load-more asks for page 3
                            // again. Refresh keeps page at 0.
                            if(LoadMoreOrRefresh == 0 && page > 0){
                                page--;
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

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is raised before the request so getData asks for the following page.
        page++;
        LoadMoreOrRefresh = 0;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 0 with mode 1 makes the reply replace the whole list rather than add to it.
        page = 0;
        LoadMoreOrRefresh = 1;
        getData();
    }
}
