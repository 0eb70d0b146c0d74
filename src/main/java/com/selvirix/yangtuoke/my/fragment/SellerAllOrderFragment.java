/*
 * Lists orders of one status, page by page, with pull to refresh and load more. The status arrives
 * as an int code in the fragment arguments. getOrderListData turns it into the server's type
 * string and posts a request whose reply reaches the handler with that code as msg.what. The
 * fields page and LoadMoreOrRefresh are shared by both sides: refreshes and the EventBus event
 * reset to page 0 and replace the list, while load more advances the page and appends. The handler
 * parses the reply, toggles the empty view, rolls the page back after an empty or failed page, and
 * stops the indicators.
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

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.SellerOrderAdapter;
import com.selvirix.yangtuoke.my.event.freshOrderList;
import com.selvirix.yangtuoke.my.response.MyOrderResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SellerAllOrderFragment extends BaseFragment implements OnRefreshLoadmoreListener {
    /**
     * These six codes serve both as values for the "code" argument and as the msg.what of the
     * reply, so each must stay distinct and appear in the handler's switch.
     */
    public static final int ALL_ORDER_LIST_CODE = 120;
    public static final int FINISH_ORDER_LIST_CODE = 125;
    public static final int WAITPAY_ORDER_LIST_CODE = 121;
    public static final int WAITRECEIVE_ORDER_LIST_CODE = 124;
    public static final int WAITSEND_ORDER_LIST_CODE = 123;
    public static final int WAITTRUE_ORDER_LIST_CODE = 122;
    @BindView(R.id.m_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.m_tv_go_shopping)
    TextView mTvGoShopping;
    @BindView(R.id.m_ll_no_order)
    RelativeLayout noOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Context mContext;
    private SellerOrderAdapter sellerOrderAdapter;
    /**
     * Read once in onCreate, where getArguments must be non-null. A missing "code" key gives 0,
     * which matches no case, so the request goes out with an empty type and its reply never
     * reaches the adapter.
     */
    private int CODE;
    private int page = 0;//称体数據的页码
    private int LoadMoreOrRefresh = 0;//0加载,1刷新

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CODE = getArguments().getInt("code");
        // Registered here and unregistered in onDestroy, so refresh events arrive for the whole
        // fragment lifetime, even while the view is gone.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        View view = inflater.inflate(R.layout.fragment_all_order, container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        mTvGoShopping.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        sellerOrderAdapter = new SellerOrderAdapter(mContext);
        recyclerView.setAdapter(sellerOrderAdapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // The first load uses page 0 with LoadMoreOrRefresh still at its initial 0, so the reply
        // is appended to the new, empty adapter.
        getOrderListData(CODE);
    }
    /**
     * The parameter shadows the field: the switch uses the parameter, but the request code uses
     * this.CODE. Every caller passes the field, so the two agree.
     */
    private void getOrderListData(int CODE) {
        String code = "";

        // Maps a code to the server's type filter, for example 123 gives "WAITSEND". The
        // all-orders code and any unknown code both leave the empty string.
        switch (CODE){
            case ALL_ORDER_LIST_CODE:
                code = "";//全部订单
                break;
            case WAITPAY_ORDER_LIST_CODE:
                code = "WAITPAY";//待支付订单
                break;
            case WAITTRUE_ORDER_LIST_CODE:
                code = "WAITCONFIRM";//待确认订单
                break;
            case WAITSEND_ORDER_LIST_CODE:
                code = "WAITSEND";//待发货订单
                break;
            case WAITRECEIVE_ORDER_LIST_CODE:
                code = "WAITRECEIVE";//待收货订单
                break;
            case FINISH_ORDER_LIST_CODE:
                code = "FINISH";//已完成订单
                break;
        }
        HashMap<String,String> hashMap =new HashMap<>();
        hashMap.put("user_id",String.valueOf(Constants.user_id));
        hashMap.put("token",Constants.token);
        hashMap.put("identity","1");
        hashMap.put("type",code);
        hashMap.put("order_by","add_time");
        hashMap.put("page",String.valueOf(page));
        LogUtil.i("-------"+hashMap.toString());
        // The reply arrives at the handler with this.CODE as msg.what and the JSON text as
        // msg.obj, which is what the cast in handleMessage expects.
        NetworkService.getInstance().sendRequset(hashMap,handler,"/Order/order_list", this.CODE);
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * handleMessage runs there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String message = (String)msg.obj;
            try {
                // Gson returns null for a null string. A null body, null content or null order
                // list makes the next line throw, and that lands in the catch below like a parse
                // error.
                MyOrderResponse orderResponse = MGson().fromJson(message,MyOrderResponse.class);
                int size = orderResponse.getContent().getOrder_lists().size();
                // The empty view reflects only the first page, and only while the fragment is
                // attached.
                if (isAdded()&& page ==0) {
                    if (size == 0) {
                        noOrder.setVisibility(View.VISIBLE);
                    } else {
                        noOrder.setVisibility(View.GONE);
                    }
                }
                // Example: if page is 2 and 0 rows come back, the toast appears and page goes back
                // to 1, so the next load-more asks for page 2 again.
                if(size ==0 && page > 0){
                    Utils.shortToast(getContext(),"没有更多啦");
                    page--;
                }
                // Every listed case does the same thing: append on load more, replace on refresh,
                // then stop both indicators. A what outside these six leaves the adapter and the
                // indicators untouched.
                switch (msg.what){
                    case ALL_ORDER_LIST_CODE:
                        if (LoadMoreOrRefresh == 0){
                            sellerOrderAdapter.addData(orderResponse);
                        }else if (LoadMoreOrRefresh == 1){
                            sellerOrderAdapter.refreshData(orderResponse);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        break;
                    case WAITPAY_ORDER_LIST_CODE:
                        if (LoadMoreOrRefresh == 0){
                            sellerOrderAdapter.addData(orderResponse);
                        }else if (LoadMoreOrRefresh == 1){
                            sellerOrderAdapter.refreshData(orderResponse);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        break;
                    case WAITTRUE_ORDER_LIST_CODE:
                        if (LoadMoreOrRefresh == 0){
                            sellerOrderAdapter.addData(orderResponse);
                        }else if (LoadMoreOrRefresh == 1){
                            sellerOrderAdapter.refreshData(orderResponse);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        break;
                    case WAITSEND_ORDER_LIST_CODE:
                        if (LoadMoreOrRefresh == 0){
                            sellerOrderAdapter.addData(orderResponse);
                        }else if (LoadMoreOrRefresh == 1){
                            sellerOrderAdapter.refreshData(orderResponse);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        break;
                    case WAITRECEIVE_ORDER_LIST_CODE:
                        if (LoadMoreOrRefresh == 0){
                            sellerOrderAdapter.addData(orderResponse);
                        }else if (LoadMoreOrRefresh == 1){
                            sellerOrderAdapter.refreshData(orderResponse);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        break;
                    case FINISH_ORDER_LIST_CODE:
                        if (LoadMoreOrRefresh == 0){
                            sellerOrderAdapter.addData(orderResponse);
                        }else if (LoadMoreOrRefresh == 1){
                            sellerOrderAdapter.refreshData(orderResponse);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        break;
                }

            }catch (Exception e){
                // On any failure a load more gives back its page, so page 3 drops to 2 and the
                // next load more asks for 3 again. A refresh keeps page 0.
                Utils.shortToast(getContext(),"获取数据失败");
                if (LoadMoreOrRefresh == 0 && page > 0) {
                    page--;
                }
                // The indicators are stopped here too, so a failed request does not leave a
                // spinner running.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        }
    };

    /**
     * In EventBus's default mode this runs on the thread that posted the event.
     */
    @Subscribe
    public void onRefreshEvent(freshOrderList event){
        // A reload after a change replaces the list from the first page, as a pull to refresh does.
        page = 0;
        // The value 1 makes the handler call refreshData, replacing the list instead of appending
        // to it.
        LoadMoreOrRefresh = 1;
        getOrderListData(CODE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. EventBus holds the subscriber until this runs.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request. If the request fails or the page is empty,
        // the handler moves it back.
        page++;
        LoadMoreOrRefresh =0;
        getOrderListData(this.CODE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarts from the first page. The handler then replaces the list through refreshData and
        // updates the empty view.
        page = 0;
        LoadMoreOrRefresh =1;
        getOrderListData(this.CODE);
    }
}
