/*
 * Searches goods by keyword and shows the results in a two-column grid, or an empty-search view
 * when nothing matches. Each request sends the keyword, page and page size, and every reply comes
 * back to one handler keyed by request code. REQUEST_SEARCH_GOODS builds a new grid and adapter,
 * while REQUEST_REFERSH_DATA replaces the data in the current adapter. refreshData lets the host
 * rerun the search with a new keyword under either code. The latest result list is kept in
 * content, which the handler, setGoods and the adapter all share.
 */
package com.selvirix.yangtuoke.category.fragment;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.adapter.SearchGoodsAdapter;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.FullyGridLayoutManager;
import com.selvirix.yangtuoke.my.response.NoteGoodsResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class GoodsFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.gif_ImgView)
    GifImageView gifImgView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SearchGoodsAdapter myGoodsAdapter;
    /**
     * Sent as datanum with the value 10, together with currentPage as page.
     */
    private String pageSize = "10";
    private int currentPage = 0;
    private List<NoteGoodsResponse.ContentBean> content;
    @BindView(R.id.m_ll_no_search)
    RelativeLayout noSearch;
    private String KeyWords;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyword from the fragment arguments, used by the first search in init.
        String key = getArguments().getString("key");
        KeyWords = key;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        // REQUEST_SEARCH_GOODS builds the grid from the first reply.
        getGoods(NetworkRequestCode.REQUEST_SEARCH_GOODS, KeyWords);
    }

    /**
     * @param code       请求码
     * @param searchKeys 关键字
     */
    private void getGoods(int code, String searchKeys) {
        // code is passed through to the network call and returned as msg.what, which decides how
        // the handler applies the reply.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        hashMap.put("keywords", searchKeys);
        hashMap.put("page", String.valueOf(currentPage));
        hashMap.put("datanum", String.valueOf(pageSize));
        NetworkService.getInstance().getSearchGoods(hashMap, handler, code);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_SEARCH_GOODS:
                    // A null obj is a failed request, shown as a check-network toast only while
                    // the fragment is added.
                    if (msg.obj != null) {
                        NoteGoodsResponse myGoodsResponse = (NoteGoodsResponse) msg.obj;
                        // Code 1 is success; any other code shows the server's message.
                        if (myGoodsResponse.getCode() == 1) {
                            // The reply is stored even when the fragment is not added, but views
                            // update only while it is added and its view is bound.
                            content = myGoodsResponse.getContent();
                            if (isAdded() && getView() != null) {
                                setGoods();
                            }
                        } else if (isAdded()) {
                            Utils.shortToast(getActivity(), myGoodsResponse.getMsg());
                        }
                    } else if (isAdded()) {
                        Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                    }
                    break;
                // REQUEST_REFERSH_DATA swaps data into the existing adapter, or builds it with setGoods
                // if no REQUEST_SEARCH_GOODS reply has created one yet.
                case NetworkRequestCode.REQUEST_REFERSH_DATA:
                    if (msg.obj != null) {
                        NoteGoodsResponse refersh = (NoteGoodsResponse) msg.obj;
                        if (refersh.getCode() == 1) {
                            content = refersh.getContent();
                            if (isAdded() && getView() != null) {
                                // Null or empty content shows the empty-search view, for example
                                // zero goods for a new keyword.
                                if (content != null && content.size() != 0) {
                                    noSearch.setVisibility(View.GONE);
                                } else {
                                    noSearch.setVisibility(View.VISIBLE);
                                }
                                if (myGoodsAdapter != null) myGoodsAdapter.replaceData(content);
                                else setGoods();
                            }
                        } else if (isAdded()) {
                            Utils.shortToast(getActivity(), refersh.getMsg());
                        }
                    } else if (isAdded()) {
                        Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

    /**
     * Needs bound views because it touches noSearch and mRecyclerView, so callers check isAdded
     * and getView first.
     */
    private void setGoods() {
        if (content != null && content.size() != 0) {
            noSearch.setVisibility(View.GONE);
        } else {
            noSearch.setVisibility(View.VISIBLE);
        }
        // Null content builds no adapter. An empty list still gets one, so a later
        // REQUEST_REFERSH_DATA reply can replace its data.
        if (content != null) {
            mRecyclerView.setNestedScrollingEnabled(false);
            FullyGridLayoutManager recyclerViewLayoutManager = new FullyGridLayoutManager(getActivity(), 2);
            mRecyclerView.setLayoutManager(recyclerViewLayoutManager);
            // Each call makes a new adapter, replacing the previous adapter and its list.
            myGoodsAdapter = new SearchGoodsAdapter(getActivity(), content, Constants.user_id);
            mRecyclerView.setAdapter(myGoodsAdapter);
        }
    }

    /**
     * Keeps the keyword for later requests. REQUEST_SEARCH_GOODS rebuilds the adapter, and
     * REQUEST_REFERSH_DATA replaces its data in place.
     */
    public void refreshData(String key, int code) {
        KeyWords = key;
        getGoods(code, key);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getView returns null, so replies that arrive later only store content.
        unbinder.unbind();
    }
}
