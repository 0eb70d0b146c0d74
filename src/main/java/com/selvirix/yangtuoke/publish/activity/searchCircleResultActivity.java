/*
 * Runs a keyword search against the /theme/search_theme endpoint and lists the results. initView
 * reads the "text" extra, puts it in the search box and sends the first request. Each later
 * keyboard search stores the query in the history table and sends a new request. The handler
 * expects a REQUEST_SEARCH_CIRCLE message whose obj is the JSON string; it parses that into a
 * CircleResponse and shows the items in a vertical RecyclerView. A freshListEvent or the left
 * search image closes the screen.
 */
package com.selvirix.yangtuoke.publish.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.HistorySearchSQLiteUtils;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.event.freshListEvent;
import com.selvirix.yangtuoke.publish.adapter.circleListAdapter;
import com.selvirix.yangtuoke.publish.response.CircleBean;
import com.selvirix.yangtuoke.publish.response.CircleResponse;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class searchCircleResultActivity extends BaseActivity implements TextView.OnEditorActionListener {


    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.m_recycler_view)
    RecyclerView recyclerView;
    /**
     * Message code passed to NetworkService and matched in the handler, which ties the reply to
     * this request.
     */
    private final int REQUEST_SEARCH_CIRCLE = 0xc8;
    private circleListAdapter mAdapter;
    /**
     * Replaced as a whole on every successful reply, never appended to.
     */
    private List<CircleBean> content;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case REQUEST_SEARCH_CIRCLE:
                    // A null payload is treated as a failed request and only shows the network
                    // toast, so the list keeps its previous rows.
                    if (msg.obj != null) {
                        String json = (String) msg.obj;
                        CircleResponse circleResponse = gson.fromJson(json, CircleResponse.class);
                        // Only code 1 updates the list; any other code is ignored without a
                        // message, leaving the old results on screen.
                        if (circleResponse.getCode() == 1) {
                            content = circleResponse.getContent();
                            // Each success builds a new adapter and layout manager, so the list
                            // shows only the latest reply.
                            mAdapter = new circleListAdapter(searchCircleResultActivity.this, content);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(searchCircleResultActivity.this, LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(mAdapter);
                        }

                    } else {
                        Utils.shortToast(searchCircleResultActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                default:
                    break;
            }
        };

    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_searchresult_circle;
    }

    @Override
    protected void initView() {
        search_edit.setOnEditorActionListener(this);
        // The request below reads the keyword back from the field rather than from this extra.
        String keyWords = getIntent().getStringExtra("text");
        search_edit.setText(keyWords);
        HashMap<String, String> params = new HashMap<>();
        // token and user_id come from the shared Constants and are sent as strings with every
        // search.
        params.put("token", Constants.token);
        params.put("user_id", String.valueOf(Constants.user_id));
        params.put("keywords", search_edit.getText().toString());
        NetworkService.getInstance().sendRequset(params, handler, "/theme/search_theme", REQUEST_SEARCH_CIRCLE);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String search = search_edit.getText().toString().trim();
                if (search == null || search.length() == 0) {
                    Utils.shortToast(this, "内容不能为空");
                    return true;
                }
                // The history stores the trimmed text, while the request below sends the untrimmed
                // field content.
                if (!HistorySearchSQLiteUtils.isExist(this, search)) {
                    HistorySearchSQLiteUtils.insert(this, search);
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("token", Constants.token);
                params.put("user_id", String.valueOf(Constants.user_id));
                params.put("keywords", search_edit.getText().toString());
                NetworkService.getInstance().sendRequset(params, handler, "/theme/search_theme", REQUEST_SEARCH_CIRCLE);
                // The keyword is already in params, so clearing the field here does not change the
                // request just sent.
                search_edit.setText("");
                InputMethodManager imm = (InputMethodManager) search_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus() must not be null here, because its window token is read
                // directly.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
        // Returns false after a search too, so the editor action is not reported as consumed.
        return false;
    }

    @Subscribe
    public void onEvent(freshListEvent event) {
        finish();
    }

    @OnClick({R.id.m_iv_left_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left_search:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

}
