/*
 * Shows the user's orders in a vertical list. init sets the layout manager and sends one
 * order-list request with Constants.user_id and Constants.token. NetworkService answers through
 * handler, whose reply either builds a MyOrderAdapter or shows a toast. init touches recyclerView,
 * so it must run after onCreateView has bound the views.
 */
package com.selvirix.yangtuoke.my.fragment;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.MyOrderAdapter;
import com.selvirix.yangtuoke.my.response.MyOrderResponse;

import java.util.HashMap;

/**
 * 我的 全部订单 碎片
 */
public class AllOrderFragment extends BaseFragment {

    @BindView(R.id.m_recycler)
    RecyclerView recyclerView;
    private Context mContext;
    private MyOrderAdapter orderAdapter;

    /**
     * Sets no arguments, and the fragment reads none.
     */
    public static AllOrderFragment newInstance() {
        AllOrderFragment fragment = new AllOrderFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stores the context for init, which builds the layout manager from it.
        mContext = getContext();
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The request result comes back on handler with what = REQUEST_ORDER_LIST, which
        // handleMessage matches.
        getOrderListData();
    }

    private void getOrderListData() {

        // Both values are read from Constants at call time, so whatever they hold at that moment
        // is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(Constants.user_id));
        params.put("token", Constants.token);

        // REQUEST_ORDER_LIST must match the case in handleMessage, or the reply is ignored.
        NetworkService.getInstance().getOrderList(params, handler, NetworkRequestCode.REQUEST_ORDER_LIST);
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_ORDER_LIST://获取订单列表

                    // A null obj is taken as a failed request; otherwise obj must be a
                    // MyOrderResponse, or the cast throws.
                    if (msg.obj != null) {
                        MyOrderResponse myOrderResponse = (MyOrderResponse) msg.obj;
                        // Code 1 means success; any other code shows the server's msg text as a
                        // toast.
                        if (myOrderResponse.getCode() == 1) {
                            // A new adapter with the response's orders replaces any previous
                            // one on each successful reply.
                            orderAdapter = new MyOrderAdapter(getActivity());
                            recyclerView.setAdapter(orderAdapter);
                            orderAdapter.addData(myOrderResponse.getContent());
                        } else {
                            Utils.shortToast(getActivity(), myOrderResponse.getMsg());
                        }

                    } else if (isAdded()) {
                        // getString needs the fragment to be attached, which the isAdded check
                        // above ensures.
                        Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                    }

                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
