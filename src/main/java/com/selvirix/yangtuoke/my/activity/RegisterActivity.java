/*
 * Runs the registration screen. The check-code button validates the phone number, starts a
 * 60-second countdown on the code view and asks NetworkService for a code. The register button
 * checks every field and the agreement mark before sending phone, code and password. Both requests
 * report to one handler, told apart by REQUEST_CHECK_CODE and REQUEST_REGISTER, which must match
 * the values passed to checkCode and register. A successful registration reply goes to setContent
 * and then opens FirstSettingUserInfoActivity.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.AllWebViewActivity;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.response.LoginResponse;

import java.util.HashMap;

public class RegisterActivity extends BaseLoginActivity {
    @BindView(R.id.m_iv_login_bg)
    ImageView mIvLoginBg;
    @BindView(R.id.m_et_phone)
    EditText mEtPhone;
    @BindView(R.id.m_et_check_code)
    EditText mEtCheckCode;
    @BindView(R.id.m_et_password)
    EditText mEtPassword;
    @BindView(R.id.m_cb_read_check)
    CheckBox mCbReadCheck;
    @BindView(R.id.m_tv_check_code)
    TextView mTvCheckCode;

    /**
     * Receives already parsed response objects in msg.obj; a null object is treated as no reply
     * and shows the check-network text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BaseResponse baseResponse = null;
            LoginResponse loginResponse = null;
            switch (msg.what) {
                // Reply to the check-code request: only its message is shown, and nothing here
                // stops the countdown already running.
                case NetworkRequestCode.REQUEST_CHECK_CODE:
                    if (!RegisterActivity.this.isFinishing()) {
                        if (msg.obj != null) {
                            baseResponse = (BaseResponse) msg.obj;
                            Utils.shortToast(RegisterActivity.this, baseResponse.getMsg());
                        } else
                            Utils.shortToast(RegisterActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_REGISTER:
                    if (!RegisterActivity.this.isFinishing()) {
                        if (msg.obj != null) {
                            loginResponse = (LoginResponse) msg.obj;
                            Utils.shortToast(RegisterActivity.this, loginResponse.getMsg());
                            // Code 1 is the only value treated as success; on any other code the
                            // toast is the only feedback and the screen stays open.
                            if (loginResponse.getCode() == 1) {
                                setContent(loginResponse);
                                startActivity(new Intent(RegisterActivity.this, FirstSettingUserInfoActivity.class));
                            }
                        } else
                            Utils.shortToast(RegisterActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

    /**
     * Countdown for the code button; cancelled when the activity is destroyed.
     */
    private MyCount myCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView is called here, right after binding, because it uses the bound password field
        // and background view.
        initView();
    }

    @Override
    protected void onDestroy() {
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        setAnimation(mEtPassword, mIvLoginBg);
    }

    @OnClick({R.id.m_iv_clear_phone, R.id.m_iv_clear_password, R.id.m_tv_check_code, R.id.m_cb_read_check, R.id.m_tv_user_agreement, R.id.m_btn_register, R.id.m_iv_call_back})
    public void OnClickView(View v) {
        Intent intent;
        String userPhone = null;
        String userCheckCode = null;
        String userPassword = null;
        switch (v.getId()) {
            case R.id.m_iv_clear_phone:
                mEtPhone.setText("");
                break;
            case R.id.m_iv_clear_password:
                mEtPassword.setText("");
                break;
            case R.id.m_tv_check_code:
                userPhone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(userPhone)) {
                    Utils.shortToast(this, "手机号码不能为空");
                } else if (userPhone.length() < 11) {
                    Utils.shortToast(this, "手机号码不正确");
                } else {
                    final HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("mobile", userPhone);
                    // The code view is disabled before the countdown starts (60000 ms total,
                    // ticking every 1000 ms), so it takes no further clicks while the first
                    // request is out.
                    mTvCheckCode.setEnabled(false);
                    myCount = new MyCount(60000, 1000, mTvCheckCode);
                    myCount.start();
                    NetworkService.getInstance().checkCode(hashMap, handler, NetworkRequestCode.REQUEST_CHECK_CODE);
                }
                break;
            case R.id.m_iv_call_back:
                finish();
                break;
            case R.id.m_cb_read_check:
                // 切换当前状态
                mCbReadCheck.setSelected(!mCbReadCheck.isSelected());
                break;
            case R.id.m_tv_user_agreement:
                intent = new Intent(this, AllWebViewActivity.class);
                // A relative path; AllWebViewActivity receives it under the intent_info key.
                String url = "/Mobile/Article/detail/article_id/1";
                intent.putExtra("intent_info", url);
                startActivity(intent);
                break;
            case R.id.m_btn_register:
                userPhone = mEtPhone.getText().toString();
                userPassword = mEtPassword.getText().toString();
                userCheckCode = mEtCheckCode.getText().toString();
                // Checks run in the order phone, password, code, agreement, and only the first
                // failure is toasted; e.g. with an empty password and an empty code only the
                // password message appears.
                if (TextUtils.isEmpty(userPhone)) {
                    Utils.shortToast(this, "手机号码不能为空");
                } else if (TextUtils.isEmpty(userPassword)) {
                    Utils.shortToast(this, "密码不能为空");
                } else if (TextUtils.isEmpty(userCheckCode)) {
                    Utils.shortToast(this, "验证码不能为空");
                } else if (!mCbReadCheck.isSelected()) {
                    Utils.shortToast(this, "请确认用户协议！");
                } else {
                    final HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("mobile", userPhone);
                    hashMap.put("code", userCheckCode);
                    hashMap.put("password", userPassword);
                    NetworkService.getInstance().register(hashMap, handler, NetworkRequestCode.REQUEST_REGISTER);
                }
                break;
        }
    }

}
