/*
 * Shows a paged, vertically scrolling list of goods belonging to the user whose id arrives in the
 * launching intent, with pull-to-refresh and load-more. Each pull gesture adjusts page and
 * LoadMoreOrRefresh and then calls getData, which posts a request whose reply comes back to the
 * shared handler under what code 31. The handler reads those same two fields to decide whether to
 * append rows or replace them, and whether to show the empty view. initView must run after
 * ButterKnife.bind because it touches the bound views and fires the first request.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.global.MyApplication;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.MyGoodsAdapter;
import com.selvirix.yangtuoke.my.response.NoteGoodsResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;

public class MyGoodsActivity extends BaseActivity implements OnRefreshLoadmoreListener{

    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_tv_first)
    TextView mTvFirst;
    @BindView(R.id.m_tv_second)
    TextView mTvSecond;
    @BindView(R.id.m_tv_back_home)
    TextView mTvBackHome;
    @BindView(R.id.m_ll_no_search)
    RelativeLayout mLlNoSearch;
    /**
     * Id of the user whose goods are listed, sent as to_user_id; it is 0 when the intent carries
     * no intent_info extra.
     */
    private int user_id;
    /**
     * Zero-based page index sent with each request. Refresh resets it to 0 and each load-more adds
     * 1, so after two load-mores it is 2.
     */
    private int page = 0;
    private MyGoodsAdapter myGoodsAdapter;
    /**
     * The handler reads this after the reply arrives, so it must be set before getData is called.
     * Its initial 0 makes the first load append to the empty adapter.
     */
    private int LoadMoreOrRefresh = 0; // 0 加载 1 刷新
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_goods;
    }

    @Override
    protected void initView() {
        mTvFirst.setText("主人，您还没有商品哦");
        mTvSecond.setVisibility(View.GONE);
        user_id = intent.getIntExtra("intent_info", 0);
        mTvTitle.setText(getString(R.string.my_goods));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        myGoodsAdapter = new MyGoodsAdapter(this);
        mRecyclerView.setAdapter(myGoodsAdapter);
        getData();
    }

    private void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The caller's own id and token identify the requester, while to_user_id selects whose
        // goods are returned.
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        hashMap.put("to_user_id",String.valueOf(user_id));
        hashMap.put("page", String.valueOf(page));
        // 31 must match the case in handler, because that is where the reply is delivered.
        NetworkService.getInstance().getGoods(hashMap,handler,31);
    }

    private void finishFailedRequest() {
        if (LoadMoreOrRefresh == 0 && page > 0) {
            page--;
        }
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @OnClick({R.id.m_iv_left, R.id.m_tv_back_home})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_tv_back_home:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
                default:
                    break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page ++;
        LoadMoreOrRefresh = 0;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        LoadMoreOrRefresh = 1;
        getData();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            switch (msg.what) {
                case 31:
                    // Skips all view work once the activity is finishing, since the reply can
                    // arrive after the user has left.
                    if ((!isFinishing())){
                        if (obj != null){
                            NoteGoodsResponse noteGoodsResponse = (NoteGoodsResponse) obj;
                            if (noteGoodsResponse.getCode() == 1){
                                List<NoteGoodsResponse.ContentBean> content = noteGoodsResponse.getContent();
                                int size = content.size();
                                // An empty first page means the user has no goods, so the empty
                                // view is shown. An empty later page only reports that there is
                                // nothing more, and the rows already loaded stay.
                                if (size == 0 && page == 0) {
                                    mLlNoSearch.setVisibility(View.VISIBLE);
                                }else if (size == 0 && page > 0){
                                    Utils.shortToast(MyGoodsActivity.this,"没有更多啦");
                                } else {
                                    mLlNoSearch.setVisibility(View.GONE);
                                }

                                // Load-more appends the new page after the existing rows, while
                                // refresh replaces every row with page 0.
                                if (LoadMoreOrRefresh == 0) {
                                    myGoodsAdapter.addData(content);
                                } else if (LoadMoreOrRefresh == 1) {
                                    myGoodsAdapter.refreshData(content);
                                }
                                // Both indicators are closed because the handler does not track
                                // which gesture started the request.
                                refreshLayout.finishLoadmore();
                                refreshLayout.finishRefresh();

                            }else {
                                Utils.shortToast(MyApplication.context, noteGoodsResponse.getMsg());
                                finishFailedRequest();
                            }
                        }else{
                            // A null reply object is treated as a network failure and produces
                            // a toast.
                            Utils.shortToast(MyApplication.context,MyApplication.context.getString(R.string.plz_check_network));
                            finishFailedRequest();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

}
