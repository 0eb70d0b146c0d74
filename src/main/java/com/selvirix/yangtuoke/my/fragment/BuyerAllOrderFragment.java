/*
 * Shows one buyer order list in a pull-to-refresh RecyclerView, chosen by the numeric code passed
 * in the fragment arguments. init picks the adapter for that code and asks for the first page.
 * getOrderListData maps the code to a status filter and sends the request with the handler as its
 * callback; the handler parses the reply and either appends it or replaces the list. page and
 * LoadMoreOrRefresh are shared state: the refresh listener callbacks and the EventBus reload set
 * them before each request, and the handler reads them when the reply arrives. Pressing the
 * shopping link posts a jump event and closes the host activity.
 */
package com.selvirix.yangtuoke.my.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.BuyerGoodsServiceAdapter;
import com.selvirix.yangtuoke.my.adapter.MyOrderAdapter;
import com.selvirix.yangtuoke.my.adapter.MyOrderCompleteAdapter;
import com.selvirix.yangtuoke.my.event.freshListEvent;
import com.selvirix.yangtuoke.my.event.jumpEvent;
import com.selvirix.yangtuoke.my.response.GoodsServiceResponse;
import com.selvirix.yangtuoke.my.response.MyOrderResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 买家全部订单
 */

public class BuyerAllOrderFragment extends BaseFragment implements OnRefreshLoadmoreListener{

    /**
     * Set in onCreateView and read by init for the layout manager, so init must run after the view
     * has been created.
     */
    private Context mContext;
    /**
     * List code read from the arguments in onCreate. It picks the adapter, the status filter and
     * the reply case, and is also the request code passed to sendRequset.
     */
    private int CODE;
    @BindView(R.id.m_recycler)
    RecyclerView recyclerView;
    /**
     * init creates only one of these three adapters, according to CODE, and the others stay null.
     * Each handler case writes only to the adapter that init made for that code.
     */
    private MyOrderAdapter myOrderAdapter;
    private BuyerGoodsServiceAdapter buyerGoodsServiceAdapter;
    private MyOrderCompleteAdapter myOrderCompleteAdapter;
    /**
     * Status filter last set by getOrderListData; onFreshListEvent reuses it as it stands.
     */
    private String type;
    /**
     * Zero-based page number sent with each request: reset to 0 on refresh and raised by one on
     * each load-more.
     */
    private int page = 0;
    /**
     * 0 makes the next reply append to the list and 1 makes it replace the list. It starts at 0,
     * so the first page requested by init is appended to the empty adapter.
     */
    private int LoadMoreOrRefresh = 0;
    private boolean isFirstIn = true;
    @BindView(R.id.m_ll_no_order)
    RelativeLayout noOrder;
    @BindView(R.id.m_tv_go_shopping)
    TextView mTvGoShopping;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    public static final int ALL_ORDER_LIST_CODE = 170;//全部订单
    public static final int WAITPAY_ORDER_LIST_CODE = 171;//待付款订单
    public static final int WAITED_ORDER_LIST_CODE = 172;//待接订单
    public static final int WAITSEND_ORDER_LIST_CODE = 173;//待发货订单
    public static final int FINISH_ORDER_LIST_CODE = 175;//已完成订单
    public static final int SERVICE_ORDER_LIST_CODE = 176;//售后订单

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The arguments must hold a numeric string under "code". A missing bundle throws
        // NullPointerException, and a non-numeric value makes Integer.parseInt throw
        // NumberFormatException, both before super.onCreate runs.
        Bundle arguments = getArguments();
        String code = arguments.getString("code");
        CODE = Integer.parseInt(code);
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so freshListEvent reaches this fragment for its
        // whole life, not just while its view exists.
        EventBus.getDefault().register(this);   //注册EventBus
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        // Fills the annotated view fields that init and the handler use.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.m_tv_go_shopping})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_tv_go_shopping:
                // Posts jumpEvent with 2 for whichever subscriber handles it, then finishes the
                // host activity.
                EventBus.getDefault().post(new jumpEvent(2));
                getActivity().finish();
                break;
        }
    }

    @Override
    public void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Service lists (176) use the service adapter, finished lists (175) use the complete
        // adapter, and every other code uses MyOrderAdapter, matching the adapter each reply case
        // writes to.
        if (CODE == SERVICE_ORDER_LIST_CODE) {
            buyerGoodsServiceAdapter = new BuyerGoodsServiceAdapter(getContext());
            recyclerView.setAdapter(buyerGoodsServiceAdapter);
        } else if (CODE == FINISH_ORDER_LIST_CODE) {
            myOrderCompleteAdapter = new MyOrderCompleteAdapter(getContext());
            recyclerView.setAdapter(myOrderCompleteAdapter);
        } else {
            myOrderAdapter = new MyOrderAdapter(getContext());
            recyclerView.setAdapter(myOrderAdapter);
        }
        // The listener is set before the first request. Its callbacks change page and mode, then
        // call getOrderListData again.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // First page with page 0 and LoadMoreOrRefresh 0, so the reply is appended to the empty
        // adapter.
        getOrderListData(CODE);
    }

    private void getOrderListData(int code) {
        // Reset first, so a code outside the six cases sends a null type.
        type = null;
        switch (code) {
            case ALL_ORDER_LIST_CODE:
                type = "";
                break;
            case WAITPAY_ORDER_LIST_CODE:
                type = "WAITPAY";
                break;
            case WAITED_ORDER_LIST_CODE:
                type = "PAYED";
                break;
            case WAITSEND_ORDER_LIST_CODE:
                type = "WAITRECEIVE";
                break;
            case FINISH_ORDER_LIST_CODE:
                type = "FINISH";
                break;
            case SERVICE_ORDER_LIST_CODE:
                type = "SERVICE";
                break;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        hashMap.put("identity", "0");//0买家 1卖家
        hashMap.put("type", type);
        hashMap.put("order_by", "add_time");
        // page is sent as a decimal string, for example "2" after two load-mores.
        hashMap.put("page", String.valueOf(page));
        // token 不写入日志
        HashMap<String, String> logMap = new HashMap<>(hashMap);
        logMap.remove("token");
        LogUtil.i("hashMap", "hashMap == " + logMap.toString());
        // The reply comes back through handler. CODE goes in as the request code, and the
        // handler's switch matches msg.what against the same list codes.
        NetworkService.getInstance().sendRequset(hashMap, handler, "/Order/order_list", CODE);
    }

    //定义个handler 处理网络请求返回过来的 value可以根据实际改变
    private Handler handler = new Handler() {
        // Any exception while filling the list, such as bad JSON, a non-String body or missing
        // content, is caught here, so the refresh and load-more spinners still stop.
        @Override
        public void handleMessage(Message msg) {
            try {
                handleOrderList(msg);
            } catch (Exception e) {
                e.printStackTrace();
                // Only a failed load-more puts the counter back: for example, page 3 returns to 2,
                // so the next pull asks for page 3 again. A failed refresh stays at 0.
                if (LoadMoreOrRefresh == 0 && page > 0) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }

        // Each case parses the body, shows the empty view only when page 0 comes back empty, and
        // shows a "no more" toast when a later page is empty. It then appends to or replaces the
        // rows of the matching adapter.
        private void handleOrderList(Message msg) {
            int what = msg.what;
            // msg.obj must be the JSON string; any other type throws ClassCastException, which
            // handleMessage catches.
            String body = (String) msg.obj;
            switch (what) {
                case ALL_ORDER_LIST_CODE:
                    MyOrderResponse myOrderResponse = MGson().fromJson(body, MyOrderResponse.class);
                    int size = myOrderResponse.getContent().getOrder_lists().size();
                    // An empty later page does not lower page, so the next load-more asks for the
                    // page after it.
                    if(size == 0 && page > 0){
                        Utils.shortToast(getContext(),"没有更多啦");
                    }
                    // When the fragment is detached, the list, the empty view and the spinners are
                    // all left untouched.
                    if (isAdded()) {
                        // The empty view appears only for an empty first page; an empty later page
                        // keeps the rows already loaded.
                        if (size == 0 && page == 0) {
                            noOrder.setVisibility(View.VISIBLE);
                        } else {
                            noOrder.setVisibility(View.GONE);
                        }
                        if (LoadMoreOrRefresh == 0) {//上拉加载
                            myOrderAdapter.addData(myOrderResponse.getContent());
                        } else if (LoadMoreOrRefresh == 1) {//刷新
                            myOrderAdapter.refreshData(myOrderResponse.getContent());
                        }
                        // Both are stopped because the same reply can end either a refresh or a
                        // load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                // This case and the next two repeat the all-orders steps with the same
                // MyOrderAdapter; only the status filter differs.
                case WAITPAY_ORDER_LIST_CODE:
                    MyOrderResponse myOrderResponse1 = MGson().fromJson(body, MyOrderResponse.class);
                    int size1 = myOrderResponse1.getContent().getOrder_lists().size();
                    if(size1 == 0 && page > 0){
                        Utils.shortToast(getContext(),"没有更多啦");
                    }
                    if (isAdded()) {
                        if (size1 == 0 && page == 0) {
                            noOrder.setVisibility(View.VISIBLE);
                        } else {
                            noOrder.setVisibility(View.GONE);
                        }
                        if (LoadMoreOrRefresh == 0) {//上拉加载
                            myOrderAdapter.addData(myOrderResponse1.getContent());
                        } else if (LoadMoreOrRefresh == 1) {//刷新
                            myOrderAdapter.refreshData(myOrderResponse1.getContent());
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case WAITED_ORDER_LIST_CODE:
                    MyOrderResponse myOrderResponse2 = MGson().fromJson(body, MyOrderResponse.class);
                    int size2 = myOrderResponse2.getContent().getOrder_lists().size();
                    if(size2 == 0 && page > 0){
                        Utils.shortToast(getContext(),"没有更多啦");
                    }
                    if (isAdded()) {
                        if (size2 == 0 && page == 0) {
                            noOrder.setVisibility(View.VISIBLE);
                        } else {
                            noOrder.setVisibility(View.GONE);
                        }
                        if (LoadMoreOrRefresh == 0) {//上拉加载
                            myOrderAdapter.addData(myOrderResponse2.getContent());
                        } else if (LoadMoreOrRefresh == 1) {//刷新
                            myOrderAdapter.refreshData(myOrderResponse2.getContent());
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case WAITSEND_ORDER_LIST_CODE:
                    MyOrderResponse myOrderResponse3 = MGson().fromJson(body, MyOrderResponse.class);
                    int size3 = myOrderResponse3.getContent().getOrder_lists().size();
                    if(size3 == 0 && page > 0){
                        Utils.shortToast(getContext(),"没有更多啦");
                    }
                    if (isAdded()) {
                        if (size3 == 0 && page == 0) {
                            noOrder.setVisibility(View.VISIBLE);
                        } else {
                            noOrder.setVisibility(View.GONE);
                        }
                        if (LoadMoreOrRefresh == 0) {//上拉加载
                            myOrderAdapter.addData(myOrderResponse3.getContent());
                        } else if (LoadMoreOrRefresh == 1) {//刷新
                            myOrderAdapter.refreshData(myOrderResponse3.getContent());
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                // Finished orders go to myOrderCompleteAdapter, which init creates only for this
                // code.
                case FINISH_ORDER_LIST_CODE:
                    MyOrderResponse myOrderResponse5 = MGson().fromJson(body, MyOrderResponse.class);
                    int size5 = myOrderResponse5.getContent().getOrder_lists().size();
                    if(size5 == 0 && page > 0){
                        Utils.shortToast(getContext(),"没有更多啦");
                    }
                    if (isAdded()) {
                        if (size5 == 0 && page == 0) {
                            noOrder.setVisibility(View.VISIBLE);
                        } else {
                            noOrder.setVisibility(View.GONE);
                        }
                        if (LoadMoreOrRefresh == 0) {//上拉加载
                            myOrderCompleteAdapter.addData(myOrderResponse5.getContent());
                        } else if (LoadMoreOrRefresh == 1) {//刷新
                            myOrderCompleteAdapter.refreshData(myOrderResponse5.getContent());
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case SERVICE_ORDER_LIST_CODE:
                    // Service lists parse a different response type and pass the whole response,
                    // not just its content, to the adapter.
                    GoodsServiceResponse goodsServiceResponse = MGson().fromJson(body, GoodsServiceResponse.class);
                    int size4 = goodsServiceResponse.getContent().getOrder_lists().size();
                    if(size4 == 0 && page > 0){
                        Utils.shortToast(getContext(),"没有更多啦");
                    }
                    if (isAdded()) {
                        if (size4 == 0 && page == 0) {
                            noOrder.setVisibility(View.VISIBLE);
                        } else {
                            noOrder.setVisibility(View.GONE);
                        }
                        if (LoadMoreOrRefresh == 0) {//上拉加载
                            buyerGoodsServiceAdapter.addData(goodsServiceResponse);
                        } else if (LoadMoreOrRefresh == 1) {//刷新
                            buyerGoodsServiceAdapter.refreshData(goodsServiceResponse);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
            }
        }
    };

    /**
     * Builds the same request as getOrderListData but sends the stored type instead of deriving it
     * from CODE. It therefore relies on an earlier getOrderListData call; before one, type is
     * null.
     */
    @Subscribe
    public void onFreshListEvent(freshListEvent event) {
        // A reload after a change replaces the list from the first page, as a pull to refresh does.
        page = 0;
        LoadMoreOrRefresh = 1;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        hashMap.put("identity", "0");//0买家 1卖家
        hashMap.put("type", type);
        hashMap.put("order_by", "add_time");
        hashMap.put("page", String.valueOf(page));
        // token 不写入日志
        HashMap<String, String> logMap = new HashMap<>(hashMap);
        logMap.remove("token");
        LogUtil.i("hashMap", "hashMap == " + logMap.toString());
        // The same handler takes the reply, and mode 1 makes it replace the adapter's rows.
        NetworkService.getInstance().sendRequset(hashMap, handler, "/Order/order_list", CODE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the default EventBus would keep a reference to the destroyed fragment and
        // keep delivering freshListEvent to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: after two pulls, page is 2 and the request asks for page "2". If handling the
        // reply throws, the handler lowers page back to 1.
        page++;
        LoadMoreOrRefresh = 0;
        getOrderListData(CODE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh starts again from page 0 and replaces the rows instead of appending.
        page = 0;
        LoadMoreOrRefresh = 1;
        getOrderListData(CODE);
    }
}
