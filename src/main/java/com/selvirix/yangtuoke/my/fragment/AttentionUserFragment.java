/*
 * Lists the users someone follows and reloads them on request from the adapter. init sends
 * /user/myAttention with type 1 under CONCERN_PATH, and that reply builds a new
 * AttentionUserAdapter with this fragment as its callback. refreshData resends the request under
 * REFRESH_DATA_CODE, whose reply calls replaceData on the adapter from the first load. A refresh
 * therefore needs that first load to have finished.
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
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.AttentionUserAdapter;
import com.selvirix.yangtuoke.my.response.AttentionResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

/**
 * 我的关注 界面
 */

public class AttentionUserFragment extends BaseFragment implements AttentionUserAdapter.AllAttentionCallBack {


    @BindView(R.id.m_recycler_view)
    RecyclerView  mRecyclerView;
    Unbinder unbinder;
    /**
     * The two codes differ from each other, so one handler can route first loads and refreshes
     * apart.
     */
    public final int CONCERN_PATH      = 100;
    public final int REFRESH_DATA_CODE = 101;
    private      AttentionUserAdapter attentionUserAdapter;
    /**
     * Parses the replies inside handler; both branches share this instance.
     */
    private Gson gson = new Gson();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 将布局文件加载成View对象
        View view = inflater.inflate(R.layout.common_recycle_view, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        getData(CONCERN_PATH);
    }

    //获取数据
    private void getData(int code) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        // The user id comes from the int argument intent_info, which is also handed to the
        // adapter.
        hashMap.put("user_id", String.valueOf(getArguments().getInt("intent_info")));
        hashMap.put("type", "1");
        NetworkService.getInstance().sendRequset(hashMap, handler, "/user/myAttention", code);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int what = msg.what;
            // obj is taken as the reply's JSON text; the cast fails if the service posts any other
            // type.
            String result = (String) msg.obj;
            // One try covers both branches, so a parse failure in either shows the network toast.
            try {
                // isAdded skips replies that arrive after the fragment is detached.
                if (what == CONCERN_PATH && isAdded()) {

                    AttentionResponse attentionResponse = gson.fromJson(result, AttentionResponse.class);
                    attentionUserAdapter = new AttentionUserAdapter(getActivity(), attentionResponse, AttentionUserFragment.this, getArguments().getInt("intent_info"));
                    mRecyclerView.setAdapter(attentionUserAdapter);
                }
                if (what == REFRESH_DATA_CODE && isAdded()) {
                    AttentionResponse attentionResponse = gson.fromJson(result, AttentionResponse.class);
                    attentionUserAdapter.replaceData(attentionResponse);
                }
            } catch (JsonSyntaxException e) {
                // A failed request hands on the call's text, which is no JSON.
                Utils.shortToast(getContext(), getString(R.string.plz_check_network));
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
        // Releases the views bound in onCreateView; a second call would throw in the binding's
        // unbind.
        unbinder.unbind();
    }
}
