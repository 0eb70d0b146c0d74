/*
 * Loads one page of the user's coupons with status 3 and shows them in a list, or an empty-state
 * panel when none come back. init sets the layout manager and sends the request. The reply arrives
 * in the handler as JSON text, which it parses before toggling the panel and setting a fresh
 * adapter.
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

public class NoUsedCouponsFragment extends BaseFragment {


	@BindView(R.id.m_recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.m_ll_no_coupons)
	LinearLayout mLlNoCoupons;
	Unbinder unbinder;
	/**
	 * Context captured in onCreateView; the layout manager, adapter and error toast all use it.
	 */
	private Context mContent;
	/**
	 * Sent with the request and returned as msg.what, which is how the handler tells this reply
	 * apart.
	 */
	private final int USER_COUPON_PATH_CODE = 0x87;//优惠券列表请求

	/**
	 * Page number sent with the request, starting at 0.
	 */
	private int page = 0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_coupons, null);
		mContent = getContext();
		unbinder = ButterKnife.bind(this, view);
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
		// datanum and status are fixed at 10 and 3, and the adapter is given the same 3.
		hashMap.put("datanum", String.valueOf(10));
		hashMap.put("status", String.valueOf(3));
		hashMap.put("page", String.valueOf(page));
		NetworkService.getInstance().sendRequset(hashMap, handler, "/User/coupon_list", USER_COUPON_PATH_CODE);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case USER_COUPON_PATH_CODE:
					// obj is taken as the raw JSON text; for null or empty text fromJson returns
					// null, which the check below catches.
					String str = (String) msg.obj;
					try {
						CouponsResponse couponsResponse = MGson().fromJson(str, CouponsResponse.class);
						// A missing response or content list leaves both the list and the panel
						// untouched.
						if (couponsResponse == null || couponsResponse.getContent() == null) {
							break;
						}
						int size = couponsResponse.getContent().size();
						// The empty-state toggle runs only while attached and bound, and the
						// adapter below is set only while the views are bound.
						if (isAdded() && mLlNoCoupons != null) {
							if (size == 0) {
								mLlNoCoupons.setVisibility(View.VISIBLE);
							} else {
								mLlNoCoupons.setVisibility(View.GONE);
							}
						}

						if (mRecyclerView != null) {
							UseingCouponsAdapter useingCouponsAdapter = new UseingCouponsAdapter(mContent, couponsResponse, 3);
							mRecyclerView.setAdapter(useingCouponsAdapter);
						}

					} catch (JsonSyntaxException e) {
						Utils.shortToast(mContent, "JsonSyntaxException");
					}
					break;
			}
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}


}
