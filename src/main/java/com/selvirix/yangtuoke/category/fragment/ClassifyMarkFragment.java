/*
 * Shows a refreshable list of theme tags, either note tags or brand tags, depending on the code
 * passed in the fragment's arguments. The code picks the request type and is reused as the request
 * code, so it comes back as msg.what and the handler picks its case from it. The first load
 * appends into a fresh adapter. Pull-to-refresh resets the page to 0 and replaces the adapter's
 * data, while load-more only shows a message.
 */
package com.selvirix.yangtuoke.category.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.adapter.ClassifymarkAdapter;
import com.selvirix.yangtuoke.category.response.ClassifyMarkResponse;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

public class ClassifyMarkFragment extends BaseFragment implements OnRefreshLoadmoreListener {
    @BindView(R.id.gif_ImgView)
    GifImageView gifImgView;
    Unbinder unbinder;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_product)
    ImageView noProduct;
    private ClassifymarkAdapter classifymarkAdapter;
    /**
     * page and LoadMoreOrRefresh are read by the handler when a reply arrives: LoadMoreOrRefresh 0
     * makes it add data, and 1 makes it replace the data.
     */
    private int page = 0;
    private int LoadMoreOrRefresh = 0;
    private int CODE;
    /**
     * Values of the code argument: 0xaa asks for tag type 1 and 0xab for type 2.
     */
    public static final int THEME_NOTE_PATH_CODE = 0xaa;
    public static final int THEME_BRAND_PATHCODE = 0xab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument code is a decimal string, so "170" parses to 0xaa. A missing or non-numeric
        // value makes parseInt throw.
        String code = getArguments().getString("code");
        CODE = Integer.parseInt(code);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classift_mark, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        classifymarkAdapter = new ClassifymarkAdapter(getActivity());
        mRecyclerView.setAdapter(classifymarkAdapter);
        // LoadMoreOrRefresh is still 0 here, so this first reply is added to the empty adapter.
        getData(CODE);
    }

    private void getData(int CODE) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        String type = null;
        if (CODE == THEME_NOTE_PATH_CODE) {
            type = "1";
        } else if (CODE == THEME_BRAND_PATHCODE) {
            type = "2";
        }
        hashMap.put("type", type);
        hashMap.put("page", String.valueOf(page));
        NetworkService.getInstance().sendRequset(hashMap, handler, "/theme/note_tag", CODE);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is the request code passed by getData, so this local shadows the field with
            // the same value.
            int CODE = msg.what;
            // The reply body arrives as a raw JSON string and is parsed on the next line with
            // Gson.
            String obj = (String) msg.obj;
            try {
                // A malformed reply throws JsonSyntaxException and is caught below, leaving the
                // list and the empty-state image as they were.
                ClassifyMarkResponse classifyMarkResponse = MGson().fromJson(obj, ClassifyMarkResponse.class);
                switch (CODE) {
                    case THEME_NOTE_PATH_CODE:
                        // The reply can arrive after the fragment is detached, so views are
                        // touched only while it is added and its view is bound.
                        if (isAdded() && refreshLayout != null) {
                            final int size = classifyMarkResponse.getContent().size();
                            // An empty first page shows the empty-state image (size 0 with page
                            // 0), and any non-empty page hides it.
                            if (size == 0 && page == 0) {
                                noProduct.setVisibility(View.VISIBLE);
                            } else if (size == 0 && page > 0) {
                                // empty later page: keep the current visibility
                            } else {
                                noProduct.setVisibility(View.GONE);
                            }
                            // 0 is the first load, which appends; 1 is a pull-to-refresh, which
                            // replaces the list.
                            if (LoadMoreOrRefresh == 0) {
                                classifymarkAdapter.addData(classifyMarkResponse);
                            } else if (LoadMoreOrRefresh == 1) {
                                classifymarkAdapter.refreshData(classifyMarkResponse);
                            }
                            // Stops the refresh animation whichever way the data was applied.
                            refreshLayout.finishRefresh();
                        }
                        break;
                    // Handled the same way as the note-tag case.
                    case THEME_BRAND_PATHCODE:
                        if (isAdded() && refreshLayout != null) {
                            final int size = classifyMarkResponse.getContent().size();
                            if (size == 0 && page == 0) {
                                noProduct.setVisibility(View.VISIBLE);
                            } else if (size == 0 && page > 0) {
                                // empty later page: keep the current visibility
                            } else {
                                noProduct.setVisibility(View.GONE);
                            }
                            if (LoadMoreOrRefresh == 0) {
                                classifymarkAdapter.addData(classifyMarkResponse);
                            } else if (LoadMoreOrRefresh == 1) {
                                classifymarkAdapter.refreshData(classifyMarkResponse);
                            }
                            refreshLayout.finishRefresh();
                        }
                        break;
                }

            } catch (JsonSyntaxException e) {
                // On a parse failure the spinner is stopped and a check-network message is shown,
                // but only while the view is still bound.
                if (isAdded() && refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    Utils.shortToast(getContext(), getString(R.string.plz_check_network));
                }
            }
        }
    };

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Nothing is fetched here; it only shows a no-more-data toast.
        Utils.shortToast(getContext(), "没有更多啦");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 0 and mode 1 makes the reply replace the list instead of appending to
        // it.
        page = 0;
        LoadMoreOrRefresh = 1;
        getData(CODE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields, so later replies see refreshLayout as null and skip view
        // updates.
        unbinder.unbind();
    }
}
