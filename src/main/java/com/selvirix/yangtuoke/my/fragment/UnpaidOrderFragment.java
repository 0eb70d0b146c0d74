/*
 * Loads the user's orders of type WAITPAY once, in init, and lists them. The reply reaches the
 * handler as a parsed MyOrderResponse, or as null when the request failed. Code 1 attaches a new
 * MyOrderAdapter holding the content, and any other code shows the server's message in a toast.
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

public class UnpaidOrderFragment extends BaseFragment{
    @BindView(R.id.m_recycler)
    RecyclerView recyclerView;
    private MyOrderAdapter orderAdapter;
    private Context mContext;

    /**
     * No arguments are needed, because the WAITPAY type is fixed in getOrderListData.
     */
    public static UnpaidOrderFragment newInstance() {
        UnpaidOrderFragment allOrderFragment = new UnpaidOrderFragment();
        return allOrderFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Used by init for the layout manager, so it must be set before init runs.
        mContext = getContext();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_all_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        // The list has no adapter until a successful reply arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        getOrderListData();
    }
    private void getOrderListData() {
        HashMap<String,String> hashMap =new HashMap<>();
        hashMap.put("user_id",String.valueOf(Constants.user_id));
        hashMap.put("token",Constants.token);
        hashMap.put("type","WAITPAY");
        // The request code REQUEST_ORDER_LIST must match the case in handleMessage.
        NetworkService.getInstance().getOrderList(hashMap,handler, NetworkRequestCode.REQUEST_ORDER_LIST);
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * handleMessage runs there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_ORDER_LIST:
                    if (msg.obj != null) {
                        MyOrderResponse orderResponse = (MyOrderResponse) msg.obj;
                        // Code 1 means success. The adapter is rebuilt on every such reply, so a
                        // later reply replaces the list instead of extending it.
                        if (orderResponse.getCode() == 1) {
                                orderAdapter = new MyOrderAdapter( getActivity());
                                recyclerView.setAdapter(orderAdapter);
                                orderAdapter.addData(orderResponse.getContent());

                        } else {
                            // Any other code shows the msg text sent by the server.
                            Utils.shortToast(getActivity(), orderResponse.getMsg());
                        }
                    } else if (isAdded()) {
                        Utils.shortToast(UnpaidOrderFragment.this.getActivity(), getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

}
