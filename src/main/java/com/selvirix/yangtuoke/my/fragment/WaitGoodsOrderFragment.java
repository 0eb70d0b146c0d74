/*
 * Shows the orders whose type is WAITRECEIVE in a vertical list, using the same flow as the
 * wait-bill screen. onCreateView inflates the order layout, binds the RecyclerView and keeps the
 * context. init sets a vertical layout manager and requests the orders. The handler reads a
 * MyOrderResponse from msg.obj: it fills a new adapter on code 1, shows the server message on any
 * other code, and shows a network hint on null.
 */
package com.selvirix.yangtuoke.my.fragment;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import java.util.Map;

public class WaitGoodsOrderFragment extends BaseFragment {
    @BindView(R.id.m_recycler)
    RecyclerView recyclerView;
    private Context mContext;
    private MyOrderAdapter orderAdapter;

    /**
     * No arguments are put in a bundle, so every instance requests the same order type.
     */
    public static WaitGoodsOrderFragment newInstance() {
        WaitGoodsOrderFragment waitBillOrderFragment = new WaitGoodsOrderFragment();
        return waitBillOrderFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved before inflating, because init later builds the layout manager from it.
        mContext = getContext();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_all_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        // A vertical layout manager that is not reversed keeps the newest data order as the server
        // sends it.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        getOrderListData();
    }

    /**
     * Sends user id and token with the WAITRECEIVE type; the reply comes back to the handler with
     * what set to REQUEST_ORDER_LIST.
     */
    private void getOrderListData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(Constants.user_id));
        map.put("token", Constants.token);
        map.put("type", "WAITRECEIVE");
        NetworkService.getInstance().getOrderList(map, handler, NetworkRequestCode.REQUEST_ORDER_LIST);
    }

    /**
     * Bound to the creating thread's looper, where NetworkService delivers the parsed reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_ORDER_LIST:
                    // A null obj means no parsed reply; the hint toast is shown only while the
                    // fragment is added, because getString needs that.
                    if (msg.obj != null) {
                        MyOrderResponse myOrderResponse = (MyOrderResponse) msg.obj;
                        // Only code 1 fills the list; for other codes the current adapter stays
                        // and the server's msg is shown.
                        if (myOrderResponse.getCode() == 1) {
                            // A new adapter with the reply's orders replaces whatever adapter
                            // the list held before.
                            orderAdapter = new MyOrderAdapter(getActivity());
                            recyclerView.setAdapter(orderAdapter);
                            // The orders go into the new adapter after it is attached to the
                            // RecyclerView.
                            orderAdapter.addData(myOrderResponse.getContent());
                        } else {
                            Utils.shortToast(getActivity(), myOrderResponse.getMsg());
                        }
                    } else if (isAdded()) {
                        Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };
}
