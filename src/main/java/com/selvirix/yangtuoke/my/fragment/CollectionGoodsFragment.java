/*
 * Shows a user's collected goods in a two-column grid. init sends one collection request with the
 * user id from the arguments. The handler then fills the grid with a new SearchGoodsAdapter, or
 * shows the empty view when nothing comes back. The back link closes the host activity, and
 * onDestroyView releases the view bindings.
 */
package com.selvirix.yangtuoke.my.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.selvirix.yangtuoke.category.adapter.SearchGoodsAdapter;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.view.FullyGridLayoutManager;
import com.selvirix.yangtuoke.my.response.NoteGoodsResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

/**
 *  描述：我的界面————————我的收藏————————收藏商品
 */

public class CollectionGoodsFragment extends BaseFragment {

    private Context mContext;
    /**
     * One Gson instance is reused for every reply.
     */
    private Gson gson = new Gson();
    /**
     * Sent with the request; the handler acts only on messages whose what equals this value.
     */
    public final int COLLECT_GOODS_PATH_CODE = 103;    //请求码
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_tv_back_home)
    TextView mTvBackHome;
    @BindView(R.id.m_ll_no_search)
    RelativeLayout mLlNoSearch;
    /**
     * Kept from onCreateView so onDestroyView can clear the bound fields. The handler's null check
     * on mRecyclerView depends on that clearing.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout parameters declared on the XML root are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_collect_goods, null);
        mContext = getContext();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.m_tv_back_home})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_tv_back_home:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void init() {
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        // The arguments must hold an int under "intent_info". A missing key gives Bundle.getInt's
        // default of 0, which is sent as user_id "0".
        hashMap.put("user_id", String.valueOf(getArguments().getInt("intent_info")));
        hashMap.put("type", "2");
        NetworkService.getInstance().sendRequset(hashMap, handler, "/user/myCollect", COLLECT_GOODS_PATH_CODE);//网络请求：参数，handler，接口名，请求码

    }

    /**
     * handler处理返回过来的数据
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COLLECT_GOODS_PATH_CODE:    //收藏商品
                    String json = (String) msg.obj;//请求的结果
                    try {
                        // The view fields are only touched while the fragment is attached and its
                        // views are bound, since the reply can arrive after the view is gone.
                        if (isAdded() && mRecyclerView != null) {
                            //gson转成bean特别注意需要使用try{}catch捕捉解析错误
                            NoteGoodsResponse commodityTypeResponse = gson.fromJson(json, NoteGoodsResponse.class);
                            // A missing response or content list is shown as an empty list.
                            int size = (commodityTypeResponse == null || commodityTypeResponse.getContent() == null) ? 0 : commodityTypeResponse.getContent().size();
                            // An empty reply only shows the empty view; any adapter set by an
                            // earlier reply stays in place.
                            if (size == 0) {
                                mLlNoSearch.setVisibility(View.VISIBLE);
                            } else {
                                mLlNoSearch.setVisibility(View.GONE);
                                // Every non-empty reply builds a new adapter instead of updating
                                // the old one, and passes the same intent_info value along.
                                SearchGoodsAdapter myGoodsAdapter = new SearchGoodsAdapter(getActivity(), commodityTypeResponse.getContent(), getArguments().getInt("intent_info"));
                                mRecyclerView.setAdapter(myGoodsAdapter);
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so a late reply finds mRecyclerView null and is ignored. A
        // second unbind would throw, because the binding clears its target the first time.
        unbinder.unbind();
    }
}
