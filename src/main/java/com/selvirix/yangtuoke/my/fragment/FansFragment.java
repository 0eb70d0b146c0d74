/*
 * Shows the fans of the user given by the int argument intent_info, with a count label and an
 * empty-state panel. init requests the fan list, and the handler parses the JSON string reply with
 * Gson, writes the count, builds a FansAdapter and shows the panel only when the list is empty.
 * The same handler is handed to FansAdapter. A message with what 152 carries a JSON reply, and its
 * content is passed to fansAdapter.notifyStatus when code is 1. The back-home view finishes the
 * hosting activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.adapter.FansAdapter;
import com.selvirix.yangtuoke.my.response.UserFansResponse;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FansFragment extends BaseFragment {
    private Gson gson = new Gson();
    @BindView(R.id.fans_number)
    TextView fansNumber;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;

    Unbinder unbinder;
    @BindView(R.id.m_tv_back_home)
    TextView mTvRefresh;
    @BindView(R.id.m_ll_no_search)
    RelativeLayout mLlNoSearch;
    //    粉丝列表
    public final int FANS_PATH_CODE = 101;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Read once for every message, so each message sent to this handler is expected to
            // carry a String in obj.
            String fansResult = (String) msg.obj;
            switch (what) {
                //列表项状态更新
                case 152:
                    try {
                        JSONObject jsonObject = new JSONObject(fansResult);
                        // optInt gives 0 for a missing or non-numeric key, so such a reply fails
                        // the code check and nothing changes. For example, {"code":1,"content":5}
                        // calls notifyStatus(5).
                        int code = jsonObject.optInt("code");
                        int content = jsonObject.optInt("content");
                        if (code == 1) {
                            fansAdapter.notifyStatus(content);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case FANS_PATH_CODE:
                    try {
                        if (isAdded()) {
                            UserFansResponse userFansResponse = gson.fromJson(fansResult, UserFansResponse.class);
                            int size = userFansResponse.getContent().size();
                            // For example, three fans give the label 3位 and hide the empty panel,
                            // while an empty list gives 0位 and shows it.
                            fansNumber.setText(String.valueOf(size) + "位");
                            fansAdapter = new FansAdapter(getActivity(), userFansResponse, handler, getArguments().getInt("intent_info"));
                            mRecyclerView.setAdapter(fansAdapter);
                            if (size == 0) {
                                mLlNoSearch.setVisibility(View.VISIBLE);
                            } else {
                                mLlNoSearch.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure, or a reply without content, ends here and leaves the
                        // label, list and panel untouched.
                        e.printStackTrace();
                    }
                    break;
                default:

                    break;
            }
        }
    };
    private FansAdapter fansAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fans, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.m_tv_back_home})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_tv_back_home:
                // Finishes the whole activity that hosts the fragment, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.token);
        // The fans are looked up for the argument user, and the handler passes that same value to
        // the adapter.
        params.put("user_id", String.valueOf(getArguments().getInt("intent_info")));
        NetworkService.getInstance().sendRequset(params, handler, "/user/get_user_fans", FANS_PATH_CODE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
