/*
 * Shows the user's wallet balance and links to its detail, recharge, withdrawal and help screens.
 * getData posts to "/user/user_wallet" with type "0", and the reply comes back to the handler as a
 * raw JSON string. Gson parses that string into a BalanceResponse, whose user_money is displayed
 * and which is kept for the detail screen. The balance is fetched again when a refreshEvent is
 * posted on EventBus and when a request with REQUEST_INCOME returns RESULT_OK. Registration in
 * onCreate is paired with unregistering in onDestroy.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.AllWebViewActivity;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.event.refreshEvent;
import com.selvirix.yangtuoke.my.response.BalanceResponse;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 余额
 */

public class BalanceActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks before fetching the balance again.
     */
    private final int REQUEST_INCOME = 10;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_right)
    TextView mTvRight;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.pay_out)
    Button payOut;

    private Gson gson = new Gson();
    /**
     * Message code that ties the wallet request in getData to its branch in handleMessage.
     */
    private final int USER_WALLET__PATH_CODE = 137;

    /**
     * Null until the first reply is parsed. The detail click passes whatever it holds at that
     * moment.
     */
    private BalanceResponse balanceResponse;
    private ImmersionBar mImmersionBar;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            // This screen's request delivers msg.obj as JSON text, so it is cast to String before
            // the switch.
            String json = (String) msg.obj;
            switch (code) {
                case USER_WALLET__PATH_CODE://余额
                    if (!isFinishing()) {
                        try {
                            // A parse failure or a null content is caught and only printed, so the
                            // balance text keeps its previous value.
                            balanceResponse = gson.fromJson(json, BalanceResponse.class);
                            String user_money = balanceResponse.getContent().getUser_money();
                            number.setText(user_money);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must stay paired with the unregister in onDestroy, or EventBus keeps a reference to this
        // finished activity.
        EventBus.getDefault().register(this);
        checkNetwork(getString(R.string.balance));
    }

    @Subscribe
    public void onEvent(refreshEvent e) {
        getData();
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.balance));
        mTvRight.setText(getString(R.string.balance_detailed));
        mImmersionBar = ImmersionBar.with(this);
        // Passing false to statusBarDarkFont keeps light status bar text on this screen.
        mImmersionBar.statusBarDarkFont(false).init();
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.token);
        map.put("user_id", String.valueOf(Constants.user_id));
        map.put("type", "0");
        // The reply arrives on handler with what = 137 as a JSON string.
        NetworkService.getInstance().sendRequset(map, handler, "/user/user_wallet", USER_WALLET__PATH_CODE);
    }

    @OnClick({R.id.m_iv_left, R.id.m_tv_right, R.id.income, R.id.pay_out, R.id.m_tv_presentation})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_tv_right://明细
                Intent intent = new Intent(this, BalanceDetailedActivity.class);
                // Sent through the Serializable putExtra overload; BalanceDetailedActivity reads
                // it back with getSerializableExtra under the same "log" key.
                intent.putExtra("log", balanceResponse);
                startActivity(intent);
                break;
            case R.id.income://充值
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.pay_out://提现
                startActivity(new Intent(this, AllWebViewActivity.class).
                        putExtra("intent_info", "/mobile/user/withdrawals" + "/user_id/" + Constants.user_id));
                break;
            case R.id.m_tv_presentation:
                startActivity(new Intent(this, AllWebViewActivity.class).putExtra("intent_info", "/Mobile/Article/detail/article_id/72"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_INCOME) {//重新获取数据
                getData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Null if initView never ran, so the bar is destroyed only when it was created.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
