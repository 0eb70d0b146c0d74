/*
 * Lists the circles a user follows and reloads them when the adapter asks. init requests
 * /user/myAttention with type 2 under CONCERN_PATH_CODE, and that reply builds an
 * AttentionCircleAdapter with this fragment as its callback. The adapter's refreshData call
 * repeats the request under REFRESH_DATA_CODE, and that reply only swaps the data into the
 * existing adapter. The user id comes from the int argument intent_info, so the arguments must be
 * set before init.
 */
package com.selvirix.yangtuoke.my.fragment;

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
import butterknife.Unbinder;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.AttentionCircleAdapter;
import com.selvirix.yangtuoke.my.response.AttentionCircleResponse;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

/**
 * 我关注的圈子 界面
 */
public class AttentionCircleFragment extends BaseFragment implements AttentionCircleAdapter.AllAttentionCallBack {

    /**
     * The two codes are distinct, so handleMessage can tell a first load from a refresh reply.
     */
    public final int CONCERN_PATH_CODE   = 102;
    public final int REFRESH_DATA_CODE   = 104;
    private      AttentionCircleAdapter adapter;

    @BindView(R.id.m_recycler_view)
    RecyclerView  mRecyclerView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 将布局文件加载成View对象
        View view = inflater.inflate(R.layout.common_recycle_view, null);
        // Kept so that onDestroyView can release the bound view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        getData(CONCERN_PATH_CODE);
    }

    //获取数据
    private void getData(int code) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        // getArguments must be non-null here; a missing intent_info key reads as 0 from getInt.
        hashMap.put("user_id", String.valueOf(getArguments().getInt("intent_info")));
        hashMap.put("type", "2");
        LogUtil.i("成功", hashMap.toString());
        NetworkService.getInstance().sendRequset(hashMap, handler, "/user/myAttention", code);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int what = msg.what;
            // obj is read as the raw JSON text of the reply.
            String result = (String) msg.obj;
            if (what == CONCERN_PATH_CODE) {
                try {
                    if (isAdded()) {
                        // Parses only while attached, since building the adapter needs getActivity
                        // and the arguments.
                        AttentionCircleResponse attentionCircleResponse = gson.fromJson(result, AttentionCircleResponse.class);
                        int code = attentionCircleResponse.getCode();
                        // Only code 1 installs an adapter; other codes leave the list as it was
                        // and show no message.
                        if (code == 1) {
                            adapter = new AttentionCircleAdapter(getActivity(), attentionCircleResponse, AttentionCircleFragment.this, getArguments().getInt("intent_info"));
                            mRecyclerView.setAdapter(adapter);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    Utils.shortToast(getContext(), "JsonSyntaxException");
                    return;
                }

            }
            if (what == REFRESH_DATA_CODE && isAdded()) {
                try {
                    AttentionCircleResponse attentionCircleResponse = gson.fromJson(result, AttentionCircleResponse.class);
                    // Gson returns null for a null or empty string, and that case leaves the
                    // adapter untouched. This branch relies on adapter having been set by an
                    // earlier first-load reply.
                    if (attentionCircleResponse != null) {
                        adapter.replaceData(attentionCircleResponse);
                    }
                } catch (JsonSyntaxException e) {
                    Utils.shortToast(getContext(), "JsonSyntaxException");
                }
            }
        }
    };

    @Override
    public void refreshData() {
        getData(REFRESH_DATA_CODE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
