/*
 * Shows the user's sheepbean balance and log, fetched once from /user/user_wallet, and lets the
 * income and payout buttons switch the list between the two kinds of entry. initView sends the
 * request, and the reply reaches handler under USER_WALLET__PATH_CODE. Parsing there fills the
 * balance, builds the adapter from the whole response and then calls classify, which splits the
 * log into incomeList and payout. The click handler only swaps those lists into the adapter once
 * it exists. The right title text and the rule link open AllWebViewActivity with fixed article
 * paths.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.AllWebViewActivity;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.adapter.MyYangDouApapter;
import com.selvirix.yangtuoke.my.response.SheepBeanResponse;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YangDouActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_right)
    TextView mTvRight;
    @BindView(R.id.yangdou_rule)
    TextView yangdouRule;
    @BindView(R.id.income)
    Button income;
    @BindView(R.id.pay_out)
    Button payOut;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.number)
    TextView number;
    private ImmersionBar immersionBar;
    /**
     * Passed as the request code to sendRequset and matched against msg.what in handler, which is
     * how the wallet reply is told apart.
     */
    private final int USER_WALLET__PATH_CODE = 138;
    private MyYangDouApapter apapter;
    private SheepBeanResponse sheepBeanResponse;
    private Gson gson = new Gson();
    /**
     * Both lists are raw and filled only by classify; they stay null until the first reply, which
     * is why the button cases check apapter first.
     */
    ArrayList payout;
    ArrayList incomeList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up in the window's decor view, so every @BindView field and
        // the @OnClick method stay unbound until this call runs with the layout in place.
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.my_yangdou));
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_yang_dou;
    }

    @Override
    protected void initView() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false).init();
        mTvTitle.setText(getString(R.string.my_yangdou));
        mTvRight.setText(getString(R.string.explain));
        yangdouRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        // Sent as given with the token and user id; the handler does not read it back.
        hashMap.put("type", "2");
        NetworkService.getInstance().sendRequset(hashMap, handler, "/user/user_wallet", USER_WALLET__PATH_CODE);
    }

    /**
     * Created without a Looper during activity construction, so it uses the main thread's looper
     * and handleMessage may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            // The cast runs outside the try, so a non-String obj would throw here rather than be
            // caught below.
            String s = (String) msg.obj;
            switch (type) {
                case USER_WALLET__PATH_CODE:
                    // Any failure in parsing or reading content is only printed, and the screen
                    // keeps whatever it showed before.
                    try {
                        sheepBeanResponse = gson.fromJson(s, SheepBeanResponse.class);
                        String sheepbean = sheepBeanResponse.getContent().getSheepbean();
                        number.setText(sheepbean);
                        apapter = new MyYangDouApapter(YangDouActivity.this, sheepBeanResponse);
                        listView.setAdapter(apapter);
                        // Runs after the adapter is set, so by the time a button can reach the
                        // lists, classify has already recreated them.
                        classify();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    //分类
    private void classify() {
        // Both lists are rebuilt on each call, so a repeated reply replaces entries instead of
        // duplicating them.
        payout = new ArrayList();
        incomeList = new ArrayList();
        if (sheepBeanResponse != null) {
            List<SheepBeanResponse.ContentBean.LogBean> log = sheepBeanResponse.getContent().getLog();
            for (int i = 0; i < log.size(); i++) {
                // An entry counts as payout if "-" appears anywhere in its sheepbean string: "-20"
                // goes to payout and "15" to incomeList.
                if (log.get(i).getSheepbean().indexOf("-") != -1) {
                    payout.add(log.get(i));
                }else {
                    incomeList.add(log.get(i));
                }

            }
        }
    }

    @OnClick({R.id.m_iv_left, R.id.m_tv_right, R.id.income, R.id.pay_out, R.id.yangdou_rule})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_tv_right:
                // AllWebViewActivity receives the article path under the "intent_info" extra.
                startActivity(new Intent(this, AllWebViewActivity.class).putExtra("intent_info", "/Mobile/Article/detail/article_id/104"));

                break;

            case R.id.income:
                // Until the wallet reply arrives apapter is null, so this tap does nothing.
                if (apapter != null) {
                    apapter.replaceData(incomeList);
                }
                break;
            case R.id.pay_out:
                if (apapter != null) {
                    apapter.replaceData(payout);
                }
                break;
            case R.id.yangdou_rule:
                startActivity(new Intent(this, AllWebViewActivity.class).putExtra("intent_info", "/Mobile/Article/detail/article_id/114"));

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // immersionBar is only null if initView never ran.
        if (immersionBar != null)
            immersionBar.destroy();
    }
}
