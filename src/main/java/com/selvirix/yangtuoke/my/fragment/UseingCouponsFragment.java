/*
 * Loads the user's coupons and shows them in a list, or shows the no-coupons layout when the reply
 * holds none. onCreateView inflates and binds the views and keeps the context. init must run after
 * that, because it uses the bound RecyclerView. init calls getData, which posts a request tagged
 * with USER_COUPON_PATH_CODE. The reply reaches the handler, which parses the JSON and builds a
 * fresh adapter each time.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.UseingCouponsAdapter;
import com.selvirix.yangtuoke.my.response.CouponsResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * 优惠劵
 */

public class UseingCouponsFragment extends BaseFragment {
    /**
     * Sent as the request code and matched against msg.what in the handler, so only this request's
     * reply is parsed.
     */
    private final int USER_COUPON_PATH_CODE = 0x000087;
    private Context mContent;
    /**
     * Sent as the page parameter; nothing shown changes it, so every request asks for page 0.
     */
    private int page = 0;

    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.m_ll_no_coupons)
    LinearLayout mLlNoCoupons;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupons, null);
        ButterKnife.bind(this, view);
        mContent = getContext();
        return view;
    }

    @Override
    public void init() {
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContent));

        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", Constants.token);
        map.put("user_id", String.valueOf(Constants.user_id));
        // The fixed values 10 and 1 are sent as strings, like every other value in the map.
        map.put("datanum", String.valueOf(10));
        map.put("status", String.valueOf(1));
        map.put("page", String.valueOf(page));
        NetworkService.getInstance().sendRequset(map, handler, "/User/coupon_list", USER_COUPON_PATH_CODE);

    }

    /**
     * Created without a Looper argument, so replies are delivered on the thread that constructed
     * the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case USER_COUPON_PATH_CODE:
                    String json = (String) msg.obj;

                    Gson gson = MGson();

                    try {
                        CouponsResponse response = gson.fromJson(json, CouponsResponse.class);
                        // A null response or null content ends the case here, leaving the views as
                        // they were with no message shown.
                        if (response == null || response.getContent() == null) {
                            break;
                        }
                        int size = response.getContent().size();
                        // Views are touched only while the fragment is added, so a reply arriving
                        // after detach is parsed but dropped.
                        if (isAdded()) {
                            // An empty list shows the placeholder but still installs an empty
                            // adapter below it.
                            if (size == 0) {
                                mLlNoCoupons.setVisibility(View.VISIBLE);
                            } else {
                                mLlNoCoupons.setVisibility(View.GONE);
                            }

                            // Each reply builds a new adapter from the whole response and replaces
                            // the old one, so nothing accumulates across calls.
                            UseingCouponsAdapter adapter = new UseingCouponsAdapter(mContent, response, 1);
                            mRecyclerView.setAdapter(adapter);
                        }

                    } catch (JsonSyntaxException e) {
                        // Only malformed JSON is caught here; it produces a toast, and the list
                        // keeps its previous state.
                        Utils.shortToast(mContent, "JsonSyntaxException");
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
