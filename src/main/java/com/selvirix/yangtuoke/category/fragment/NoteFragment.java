/*
 * Shows note search results for a keyword in a two-column staggered grid. The keyword comes from
 * the fragment arguments under "key". init sends the first search and refreshData sends later ones
 * with a new term, both through getNote, which hands the handler and a request code to
 * NetworkService. The handler stores the returned list in content and, while the fragment is
 * attached and its view exists, calls setNote to rebuild the grid and toggle the empty-result
 * panel. Failures show a toast with the server message, or a network hint when no response object
 * arrives.
 */
package com.selvirix.yangtuoke.category.fragment;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.response.MyNoteResponse;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.topic.adapter.DetailFallsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class NoteFragment extends BaseFragment {

    /**
     * ButterKnife binds these in onCreateView and unbind sets them to null in onDestroyView, so
     * they may only be touched between those two calls.
     */
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.gif_ImgView)
    GifImageView gifImgView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_ll_no_search)
    RelativeLayout noSearch;

    Unbinder unbinder;
    private String KeyWords;
    private String pageSize = "20";
    /**
     * Nothing in this class changes it, so every request asks for page 0 with 20 items.
     */
    private int currentPage = 0;  //从0开始

    /**
     * Last successful result list; each search or refresh replaces it whole, never appends to it.
     */
    private List<MyNoteResponse.ContentBean> content;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, whose "key" entry becomes the
        // term init searches for.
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
        getNote(NetworkRequestCode.REQUEST_SEARCH_NOTE, KeyWords);

    }

    /**
     * The no-argument constructor binds this handler to the Looper of the thread that creates the
     * fragment, so handleMessage runs there. msg.what carries the code given to getNote, and
     * msg.obj carries the parsed response, or null when none arrived.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_SEARCH_NOTE:
                    if (null != msg.obj) {
                        MyNoteResponse searchNoteResponse = (MyNoteResponse) msg.obj;
                        // A code of 1 marks success; any other code shows the server's message
                        // instead.
                        if (searchNoteResponse.getCode() == 1) {
                            content = searchNoteResponse.getContent();
                            // The list is stored even when the view is gone, but the grid is built
                            // only while views are bound, since unbind nulls them.
                            if (NoteFragment.this.isAdded() && getView() != null) {
                                setNote();
                            }
                        } else if (NoteFragment.this.isAdded()) {
                            Utils.shortToast(getActivity(), searchNoteResponse.getMsg());
                        }
                    } else if (NoteFragment.this.isAdded()) {
                        Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                    }
                    break;

                case NetworkRequestCode.REQUEST_REFERSH_DATA://刷新数据
                    if (null != msg.obj) {
                        MyNoteResponse refersh = (MyNoteResponse) msg.obj;
                        if (refersh.getCode() == 1) {
                            List<MyNoteResponse.ContentBean> rcontent = refersh.getContent();
                            if (NoteFragment.this.isAdded() && getView() != null) {
                                if (rcontent.size() == 0) {
                                    noSearch.setVisibility(View.VISIBLE);
                                } else {
                                    noSearch.setVisibility(View.GONE);
                                }
                                // the grid shows the notes of the new term
                                content = rcontent;
                                setNote();
                            }
                        } else if (NoteFragment.this.isAdded()) {
                            Utils.shortToast(getActivity(), refersh.getMsg());
                        }
                    } else if (NoteFragment.this.isAdded()) {
                        Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                    }
                    break;
            }

        }
    };

    /**
     * Does nothing while content is null. Otherwise it shows the empty panel for an empty list
     * and, on each call, builds a new two-span vertical staggered layout and a new adapter, so it
     * replaces the earlier adapter instead of updating it. Nested scrolling is turned off so an
     * enclosing scrolling parent drives the scroll.
     */
    private void setNote() {
        if (content != null) {
            if (content.size() == 0) {
                noSearch.setVisibility(View.VISIBLE);
            } else {
                noSearch.setVisibility(View.GONE);
            }
            mRecyclerView.setNestedScrollingEnabled(false);
            StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(recyclerViewLayoutManager);
            DetailFallsAdapter detailFallsAdapter = new DetailFallsAdapter(getActivity(), content);
            mRecyclerView.setAdapter(detailFallsAdapter);
        }
    }

    /**
     * Builds the search request from the global user id and token plus the term and paging values.
     * The code decides which handler case receives the reply.
     */
    private void getNote(int code, String searchKeys) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(Constants.user_id));
        params.put("token", Constants.token);
        params.put("keywords", searchKeys);
        params.put("page", String.valueOf(currentPage));
        params.put("datanum", String.valueOf(pageSize));
        NetworkService.getInstance().getSearchNote(params, handler, code);
    }

    /**
     * Stores the new term before requesting, so KeyWords matches the results that come back.
     * Passing REQUEST_REFERSH_DATA routes the reply to the refresh branch.
     */
    public void refreshData(String key, int code) {
        this.KeyWords = key;
        getNote(code, key);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the handler checks getView before touching
        // them.
        unbinder.unbind();
    }
}
