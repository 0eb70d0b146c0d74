/*
 * Shows a bottom-anchored, full-width dialog listing a product's comments, with radio buttons that
 * filter all, good, medium and poor comments. The product id and per-category counts arrive as
 * intent extras; initView labels the buttons, sets up the list and requests type 0. Each request
 * goes to /goods/get_comments through NetworkService with a message code of 57 plus the filter
 * type. The handler accepts a reply only if its code matches the filter selected last, then parses
 * it and hands the comment list to the adapter. currentType is the shared state that ties a
 * request to the reply that may be shown.
 */
package com.selvirix.yangtuoke.shopping.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.shopping.adapter.GoodsCommentAdapter;
import com.selvirix.yangtuoke.shopping.response.GoodsCommentDetailResponse;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

public class GoodsCommentDialogActivity extends BaseActivity {
    @BindView(R.id.m_iv_close)
    ImageView mIvClose;
    @BindView(R.id.all_comment)
    TextView allComment;
    @BindView(R.id.goods_praise)
    TextView goodsPraise;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.btn_all)
    RadioButton btnAll;
    @BindView(R.id.layout_nicecomment)
    RadioButton layoutNicecomment;
    @BindView(R.id.btn_secondary_comment)
    RadioButton btnSecondaryComment;
    @BindView(R.id.btn_poor_comment)
    RadioButton btnPoorComment;
    @BindView(R.id.m_gr_comment)
    RadioGroup mGrComment;
    /**
     * Base message code for comment replies; codes 57 to 60 are used, one per filter type 0 to 3.
     */
    private final int GOODS_GET_COMMENT_PATH_CODE = 57;
    private GoodsCommentAdapter goodsCommentAdapter;
    private int goods_id;
    /**
     * Filter type of the latest request; the handler ignores comment replies for any other type.
     */
    private int currentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(null);

        BindEvent();

    }

    private void BindEvent() {
        // The default button is checked before the listener is attached, so this call does not
        // send a request through the listener.
        btnAll.setChecked(true);
        mGrComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Button ids map to the server's type values: all is 0, good 1, medium 2, poor 3;
                // any other id sends nothing.
                switch (checkedId) {
                    case R.id.btn_all:
                        getData(0);
                        break;
                    case R.id.layout_nicecomment:
                        getData(1);
                        break;
                    case R.id.btn_secondary_comment:
                        getData(2);
                        break;
                    case R.id.btn_poor_comment:
                        getData(3);
                        break;
                }
            }
        });

    }

    @Override
    protected int setLayout() {
        return R.layout.popupwindow_goods_detail;
    }

    @Override
    protected void initView() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Stretching the window to the display width and anchoring it at the bottom makes the
        // activity appear as a sheet over the screen beneath it.
        p.width = point.x;
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);

        //数据传递
        Intent intent = getIntent();
        // Missing extras default to 0, so without an id the requests carry goods_id 0 and every
        // count shows 0.
        goods_id = intent.getIntExtra("id", 0);
        int nice_count = intent.getIntExtra("nice_count", 0);
        int normal_count = intent.getIntExtra("normal_count", 0);
        int bad_count = intent.getIntExtra("bad_count", 0);
        // The all-button total is the sum of the three counts, e.g. 8 good, 1 medium and 1 poor
        // give 全部(10).
        int total_count = nice_count + normal_count + bad_count;
        btnAll.setText("全部("+total_count+")");
        layoutNicecomment.setText("好评("+nice_count+")");
        btnSecondaryComment.setText("中评("+normal_count+")");
        btnPoorComment.setText("差评("+bad_count+")");
        int comment_per = intent.getIntExtra("comment_per", 0);
        // comment_per is shown as an integer percentage after the goods_praise string, e.g. 95
        // becomes that text followed by 95%.
        goodsPraise.setText(getString(R.string.goods_praise) + comment_per + "%");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsCommentAdapter = new GoodsCommentAdapter(this);
        mRecyclerView.setAdapter(goodsCommentAdapter);
        getData(0);
    }

    private void getData(int type) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("goods_id", String.valueOf(goods_id));
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        // Only page 0 is requested here, so each filter shows a single page of comments.
        hashMap.put("page", String.valueOf(0));
        hashMap.put("type", String.valueOf(type));
        progressBar.setVisibility(View.VISIBLE);
        // currentType is set before sending so that a reply arriving for an earlier filter is
        // recognised as stale.
        currentType = type;
        // The message code encodes the type, e.g. type 2 is sent with code 59, so the handler can
        // tell which filter a reply belongs to.
        NetworkService.getInstance().sendRequset(hashMap, handler, "/goods/get_comments", GOODS_GET_COMMENT_PATH_CODE + type);

    }

    /**
     * The handler is created with the looper of the constructing thread, so replies are handled
     * there and can update the views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            int what = msg.what;
            if (what >= GOODS_GET_COMMENT_PATH_CODE && what <= GOODS_GET_COMMENT_PATH_CODE + 3) {
                // Example: the user selects good (type 1, code 58) and then poor (type 3); a late
                // code-58 reply is dropped, and the spinner stays until the code-60 reply arrives.
                if (what != GOODS_GET_COMMENT_PATH_CODE + currentType) {
                    return;
                }
                // Normalising the code lets one case below handle all four filter types.
                what = GOODS_GET_COMMENT_PATH_CODE;
            }
            switch (what) {
                case GOODS_GET_COMMENT_PATH_CODE:
                    try {
                        GoodsCommentDetailResponse goodsCommentResponse = gson.fromJson(response, GoodsCommentDetailResponse.class);
                        // A code of 1 marks success; any other value shows the failure toast and
                        // passes nothing to the adapter.
                        if (goodsCommentResponse.getCode() == 1) {
                            goodsCommentAdapter.replyData(goodsCommentResponse.getComment_list());
                        } else {
                            Utils.shortToast(GoodsCommentDialogActivity.this, "数据请求失败");
                        }
                    } catch (JsonSyntaxException e) {
                        // On malformed JSON the previous list is kept and a toast is shown.
                        Utils.shortToast(GoodsCommentDialogActivity.this, "数据请求失败");
                    }
                    // Reached after success, server failure or malformed JSON, so the spinner is
                    // hidden once a matching reply has been processed.
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @OnClick({R.id.m_iv_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
        }
    }
}
