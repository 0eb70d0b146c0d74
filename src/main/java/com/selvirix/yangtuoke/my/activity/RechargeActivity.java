/*
 * Takes a recharge amount and sends it with the user's token, id and nickname, and on success
 * moves on to OrderPayActivity. OnClick checks the amount and posts the request. handler receives
 * the reply under msg.what REQUEST_RECHARGE, shows the server's message, and on code 1 passes the returned
 * content as data_id plus the entered amount before closing this screen. money is shared between
 * the click and the reply, so the amount sent on is the one last submitted.
 */
package com.selvirix.yangtuoke.my.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseWithCommentResponse;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.shopping.activity.OrderPayActivity;

import java.util.HashMap;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.m_et_money)
    EditText mEtMoney;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView sets text on mTvTitle, so it runs after ButterKnife.bind.
        initView();
    }

    @OnClick({R.id.m_iv_left, R.id.m_btn_ok})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_btn_ok:
                // The input is trimmed, so an all-space entry counts as empty. No number format is
                // checked, and the text is sent as the account value as typed.
                money = mEtMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) Utils.shortToast(this, "充值金额不能为空~");
                else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("token", Constants.token);
                    hashMap.put("user_id", String.valueOf(Constants.user_id));
                    hashMap.put("account", money);
                    hashMap.put("nickname", String.valueOf(Constants.nickname));
                    NetworkService.getInstance().recharge(hashMap, handler, NetworkRequestCode.REQUEST_RECHARGE);
                }
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.recharge));
    }

    /**
     * Amount from the last submit, read again when the reply arrives.
     */
    private String money;
    /**
     * Created without a Looper argument, so the reply is handled on the thread that built the
     * activity.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_RECHARGE:  //充值
                    if (!isFinishing()) {
                        if(msg.obj!=null){
                            BaseWithCommentResponse baseResponse=(BaseWithCommentResponse)msg.obj;
                            // The server message is shown whatever the code.
                            Utils.shortToast(RechargeActivity.this,baseResponse.getMsg());
                            if(baseResponse.getCode()==1){
                                // The payment screen gets the label "recharge", the returned
                                // content as data_id and the amount as a string. finish then
                                // removes this screen, so going back skips it.
                                startActivity(new Intent(RechargeActivity.this,OrderPayActivity.class)
                                        .putExtra("intent_info","recharge")
                                        .putExtra("data_id",baseResponse.getContent())
                                        .putExtra("money",money));
                                finish();
                            }
                        }else  Utils.shortToast(RechargeActivity.this,getString(R.string.plz_check_network));
                    }break;}}};
}
