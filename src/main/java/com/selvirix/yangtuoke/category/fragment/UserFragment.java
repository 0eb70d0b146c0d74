/*
 * Lists users that match a search keyword in a vertical list, with a panel shown when nothing
 * matches. The term comes from the "key" argument. init requests the first page and refreshData
 * requests again with a new term, both through getUser, which hands the handler and a request code
 * to NetworkService. A search reply always builds a fresh adapter through setUser. A refresh reply
 * swaps data into the existing adapter through replaceData when one exists. Errors show the server
 * message or a network hint as a toast.
 */
package com.selvirix.yangtuoke.category.fragment;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.adapter.SearchUserAdapter;
import com.selvirix.yangtuoke.category.response.SearchUserResponse;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class UserFragment extends BaseFragment {
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.gif_ImgView)
    GifImageView gifImgView;
    @BindView(R.id.m_ll_no_search)
    RelativeLayout noSearch;

    Unbinder unbinder;

    /**
     * Kept so that refresh replies can swap data into the current list instead of rebuilding it;
     * only setUser assigns it.
     */
    private SearchUserAdapter searchUserAdapter;
    private String KeyWords;
    private String pageSize = "20";
    /**
     * Never changed here, so each request asks for page 0 of 20 results.
     */
    private int currentPage = 0;  //从0开始

    private List<SearchUserResponse.ContentBean> content;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle whose "key" entry is the first
        // search term.
        String key = getArguments().getString("key");
        this.KeyWords = key;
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
        getUser(NetworkRequestCode.REQUEST_SEARCH_USER, KeyWords);
    }

    /**
     * The no-argument constructor ties this handler to the Looper of the thread creating the
     * fragment. msg.what is the code given to getUser, and msg.obj is the parsed response, or null
     * when none came back.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_SEARCH_USER:
                    if (null != msg.obj) {
                        SearchUserResponse searchUserResponse = (SearchUserResponse) msg.obj;
                        // A code of 1 is success; any other code shows the server message.
                        if (searchUserResponse.getCode() == 1) {
                            content = searchUserResponse.getContent();
                            // The content is kept even with no view, but it is displayed only
                            // while the bound views exist.
                            if (UserFragment.this.isAdded() && getView() != null) {
                                setUser();
                            }
                        } else if (UserFragment.this.isAdded()) {
                            Utils.shortToast(getActivity(), searchUserResponse.getMsg());
                        }
                    } else if (UserFragment.this.isAdded()) {
                        Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                    }
                    break;

                case NetworkRequestCode.REQUEST_REFERSH_DATA://刷新数据
                    // A page never shown has no activity for its toasts; it loads the term when first shown.
                    if (!UserFragment.this.isAdded()) {
                        break;
                    }
                    if (null != msg.obj) {
                        SearchUserResponse refreshdata = (SearchUserResponse) msg.obj;
                        if (refreshdata.getCode() == 1) {
                            // A null list counts as empty here, so the panel shows for both null
                            // and zero results.
                            content = refreshdata.getContent();
                            if (UserFragment.this.isAdded() && getView() != null) {
                                if (content != null && content.size() != 0) {
                                    noSearch.setVisibility(View.GONE);
                                } else {
                                    noSearch.setVisibility(View.VISIBLE);
                                }
                                // When no adapter exists yet, for example because the first search
                                // reply came while the view was gone, setUser builds the list
                                // instead.
                                if (searchUserAdapter != null) searchUserAdapter.replaceData(content);
                                else setUser();
                            }
                        } else {
                            // The early return above ensures the fragment is attached here, so
                            // getActivity can supply the toast's context.
                            Utils.shortToast(getActivity(), refreshdata.getMsg());
                        }
                    } else {
                        Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                    }
                    break;
            }

        }
    };

    /**
     * Sends the global user id and token with the term and paging values; code picks the handler
     * case for the reply.
     */
    private void getUser(int code, String searchKeys) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(Constants.user_id));
        params.put("token", Constants.token);
        params.put("keywords", searchKeys);
        params.put("page", String.valueOf(currentPage));
        params.put("datanum", String.valueOf(pageSize));
        NetworkService.getInstance().getSearchUser(params, handler, code);
    }

    /**
     * Each call sets a new vertical linear layout and a new adapter over content, and shows the
     * empty panel for a null or empty list.
     */
    private void setUser() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        if (content != null && content.size() != 0) {
            noSearch.setVisibility(View.GONE);
        } else {
            noSearch.setVisibility(View.VISIBLE);
        }
        searchUserAdapter = new SearchUserAdapter(getActivity(), content);
        mRecyclerView.setAdapter(searchUserAdapter);
    }

    /**
     * Records the term first, then requests with the caller's code, normally REQUEST_REFERSH_DATA.
     */
    public void refreshData(String key, int code) {
        this.KeyWords = key;
        getUser(code, key);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the handler guards against with its getView checks.
        unbinder.unbind();
    }
}
