/*
 * Shows the collected notes of the user given by the int argument intent_info. init sends the
 * request, and the reply reaches the handler as a JSON string, which Gson turns into a
 * CollectionNoteResponse that backs a new CollectionNoteAdapter. onCreateView must run first,
 * because init and the handler both use the RecyclerView that ButterKnife binds there.
 * onDestroyView clears that binding.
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
import com.selvirix.yangtuoke.my.adapter.CollectionNoteAdapter;
import com.selvirix.yangtuoke.my.response.CollectionNoteResponse;
import com.google.gson.Gson;

import java.util.HashMap;

public class CollectionNoteFragment extends BaseFragment {
    private Gson gson = new Gson();
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;

    Unbinder unbinder;

    //用户收藏
    public final int COLLECT_PATH_CODE = 102;

    /**
     * Created without a Looper, so it runs on the Looper of the thread that builds the fragment.
     * Replies are told apart by msg.what, and only COLLECT_PATH_CODE is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case COLLECT_PATH_CODE:
                    try {
                        String collectResult = (String) msg.obj;
                        // The reply can come after the fragment has left its activity, when
                        // getActivity returns null, so such replies are dropped.
                        if (isAdded()) {
                            CollectionNoteResponse collectionNoteResponse = gson.fromJson(collectResult, CollectionNoteResponse.class);
                            // Each reply builds a new adapter rather than updating the old one.
                            // The same intent_info argument used for the request is passed along.
                            collectionAdapter = new CollectionNoteAdapter(getActivity(),0,collectionNoteResponse,getArguments().getInt("intent_info"));
                            mRecyclerView.setAdapter(collectionAdapter);
                        }
                    } catch (Exception e) {
                        // Any exception from parsing or from building the adapter is printed and
                        // dropped, so the list stays as it was.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private CollectionNoteAdapter collectionAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recycle_view, null);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void init() {
        // The layout manager is set before the request, so the adapter assigned later can lay out
        // its rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.token);
        // The user whose collections are fetched comes from the int argument intent_info, not from
        // Constants.user_id.
        params.put("user_id", String.valueOf(getArguments().getInt("intent_info")));
        params.put("type", "1");
        NetworkService.getInstance().sendRequset(params, handler, "/user/myCollect", COLLECT_PATH_CODE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerView field. A second call would throw from the binding, so this
        // pairs with the single bind in onCreateView.
        unbinder.unbind();
    }
}
