/*
 * Fetches one page of the user's coupons with status 2 from /User/coupon_list and shows them in a
 * list, or shows an empty-state view when none come back. getData posts the request with
 * USER_COUPON_PATH_CODE. The handler parses the JSON text reply into a CouponsResponse and builds
 * a new UseingCouponsAdapter for it. The views are bound in onCreateView and unbound in
 * onDestroyView, and the handler checks that they still exist before it uses them.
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
import butterknife.Unbinder;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.UseingCouponsAdapter;
import com.selvirix.yangtuoke.my.response.CouponsResponse;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

public class UsedCouponsFragment extends BaseFragment {
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_ll_no_coupons)
    LinearLayout mLlNoCoupons;
    /**
     * Set by ButterKnife.bind in onCreateView and released once in onDestroyView. A second unbind
     * throws.
     */
    Unbinder unbinder;
    private Context mContent;
    /**
     * Sent as the request code and matched against msg.what in the handler.
     */
    private final int USER_COUPON_PATH_CODE =135;
    /**
     * Sent as the page parameter, and nothing here changes it from 0.
     */
    private int page = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupons, null);
        mContent = getContext();
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContent));
        getData();
    }
    private void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        // datanum and status are sent as fixed values, and the same status, 2, is passed to the
        // adapter.
        hashMap.put("datanum",String.valueOf(10));
        hashMap.put("status",String.valueOf(2));
        hashMap.put("page", String.valueOf(page));
        NetworkService.getInstance().sendRequset(hashMap, handler, "/User/coupon_list", USER_COUPON_PATH_CODE);
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case USER_COUPON_PATH_CODE:
                    String message = (String) msg.obj;
                    try {
                        // The reply is ignored if the fragment is no longer attached or its views
                        // are unbound, since the views and context are not usable then.
                        if (isAdded() && mRecyclerView != null) {
                            // Gson returns null for a null string, and the check below handles
                            // that case.
                            CouponsResponse couponsResponse = MGson().fromJson(message, CouponsResponse.class);
                            // A missing reply or content is ignored, since the
                            // JsonSyntaxException catch does not cover it.
                            if (couponsResponse == null || couponsResponse.getContent() == null) {
                                break;
                            }
                            int size = couponsResponse.getContent().size();
                            // The empty-state view follows this reply alone: 0 coupons shows it
                            // and 3 hide it.
                            if(size ==0){
                                mLlNoCoupons.setVisibility(View.VISIBLE);
                            }else {
                                mLlNoCoupons.setVisibility(View.GONE);
                            }
                            // Each reply gets a new adapter, which replaces any earlier one.
                            UseingCouponsAdapter adapter = new UseingCouponsAdapter(mContent, couponsResponse,2);
                            mRecyclerView.setAdapter(adapter);
                        }

                    } catch (JsonSyntaxException e) {
                        // Only JSON syntax errors are caught, and the toast shows this fixed text
                        // instead of a message from the server.
                        Utils.shortToast(mContent, "JsonSyntaxException");
                    }
                    break;
            }
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields, so a handler reply arriving after this leaves them alone.
        unbinder.unbind();
    }

}
