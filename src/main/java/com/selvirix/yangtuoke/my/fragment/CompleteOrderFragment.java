/*
 * Lists the finished orders of the user in Constants.user_id. init asks NetworkService for orders
 * of type FINISH, and the handler receives an already parsed MyOrderResponse. On code 1 the
 * handler builds a MyOrderAdapter and fills it with the content; on any other code it toasts the
 * server message, and a null reply toasts a network hint. mContext is captured in onCreateView and
 * used by init, so the view must be created before init runs.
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
 * 已完成订单
 **/
public class CompleteOrderFragment extends BaseFragment {

    @BindView(R.id.m_recycler)
    RecyclerView recyclerView;
    /**
     * Set in onCreateView and null until then.
     */
    private Context mContext;
    private MyOrderAdapter orderAdapter;
    /**
     * Bound to the Looper of the thread that creates the fragment, so the UI work below runs on
     * that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The message id REQUEST_ORDER_LIST must match the id passed to getOrderList below.
                // Here msg.obj is already a parsed MyOrderResponse, not a JSON string.
                case NetworkRequestCode.REQUEST_ORDER_LIST:
                    // Replies that arrive after the fragment is detached are ignored before any
                    // toast is shown, since getActivity would return null then.
                    if (!isAdded()) {
                        break;
                    }
                    if (msg.obj != null) {
                        MyOrderResponse myOrderResponse = (MyOrderResponse) msg.obj;
                        if (myOrderResponse.getCode() == 1) {
                            if (isAdded()) {
                                // A fresh adapter is set on every successful reply, so a repeated
                                // load replaces the rows instead of appending to them.
                                orderAdapter = new MyOrderAdapter(getActivity());
                                recyclerView.setAdapter(orderAdapter);
                                orderAdapter.addData(myOrderResponse.getContent());
                            }
                        } else {
                            Utils.shortToast(getActivity(), myOrderResponse.getMsg());
                        }
                    } else {
                        //联网失败
                        Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

    /**
     * Creates the fragment with no arguments; the user is read from Constants instead.
     */
    public static CompleteOrderFragment newInstance() {
        CompleteOrderFragment completeOrderFragment = new CompleteOrderFragment();
        return completeOrderFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_all_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        // Vertical and not reversed, so the first order of the content is at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        getOrderListData();
    }

    private void getOrderListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(Constants.user_id));
        params.put("token", Constants.token);
        params.put("type", "FINISH");
        NetworkService.getInstance().getOrderList(params, handler, NetworkRequestCode.REQUEST_ORDER_LIST);
    }
}
