/*
 * Resets a forgotten password with two NetworkService requests. The first asks for a code for the
 * entered phone number and replies as REQUEST_CHECK_CODE; the second sends phone, code and new
 * password and replies as REQUEST_FORGET_PASSWORD. Input is checked before each request. The
 * main-thread handler shows the server message, or opens LoginActivity after a successful reset.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;

import java.util.HashMap;

/**
 * 忘记密码页面
 */

public class ForgetPasswordActivity extends BaseLoginActivity {

    @BindView(R.id.m_iv_login_bg)
    ImageView mIvLoginBg;
    @BindView(R.id.m_et_phone)
    EditText mEtPhone;
    @BindView(R.id.m_et_check_code)
    EditText mEtCheckCode;
    @BindView(R.id.m_et_password)
    EditText mEtPassword;
    @BindView(R.id.m_tv_check_code)
    TextView mTvCheckCode;

    /**
     * Latest number read from mEtPhone; both the code tap and the reset tap overwrite it.
     */
    private String phone;
    /**
     * A new map is built for each request rather than reused.
     */
    private HashMap<String, String> hashMap;
    /**
     * Countdown for the code button; cancelled when the activity is destroyed.
     */
    private MyCount myCount;
    /**
     * Runs on the main thread. REQUEST_CHECK_CODE is the code-request reply and
     * REQUEST_FORGET_PASSWORD the reset reply; a null obj means no reply and shows a network warning.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_CHECK_CODE:
                    // Replies that arrive after the activity has begun finishing are dropped, so
                    // no views are touched then.
                    if (isFinishing()) {
                        break;
                    }
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        // Every code-request reply just shows its message, so success and failure
                        // look the same here.
                        Utils.shortToast(ForgetPasswordActivity.this, baseResponse.getMsg());
                    } else {
                        Utils.shortToast(ForgetPasswordActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_FORGET_PASSWORD:
                    if (isFinishing()) {
                        break;
                    }
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        // Code 1 opens LoginActivity without finishing this screen; any other code
                        // shows the server message.
                        if (baseResponse.getCode() == 1) {
                            startActivity(new Intent(ForgetPasswordActivity.this, LoginActivity.class));
                        } else {
                            Utils.shortToast(ForgetPasswordActivity.this, baseResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(ForgetPasswordActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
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
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        setAnimation(mEtPassword, mIvLoginBg);
    }

    @OnClick({R.id.m_tv_check_code, R.id.m_iv_clear_phone, R.id.m_iv_clear_password, R.id.m_iv_call_back, R.id.m_btn_change_password})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.m_tv_check_code:
                phone = mEtPhone.getText().toString();
                // An empty number, or one shorter than 11 characters, is rejected; longer input
                // passes, so 10 digits fail and 12 are sent.
                if (TextUtils.isEmpty(phone)) {
                    Utils.shortToast(ForgetPasswordActivity.this, "手机号码不能为空");
                    return;
                }
                if (phone.length() < 11) {
                    Utils.shortToast(ForgetPasswordActivity.this, "手机号码不正确");
                    return;
                }
                hashMap = new HashMap<>();
                hashMap.put("mobile", phone);
                // The button is disabled and a 60 s MyCount ticking each second starts before the
                // request goes out, so the countdown runs even if the request fails.
                mTvCheckCode.setEnabled(false);
                myCount = new MyCount(60 * 1000L, 1000L, mTvCheckCode);
                myCount.start();
                NetworkService.getInstance().checkCode(hashMap, handler, NetworkRequestCode.REQUEST_CHECK_CODE);
                break;
            case R.id.m_iv_clear_phone:
                mEtPhone.setText("");
                break;
            case R.id.m_iv_clear_password:
                mEtPassword.setText("");
                break;
            case R.id.m_btn_change_password:
                phone = mEtPhone.getText().toString();
                String password = mEtPassword.getText().toString();
                String checkCode = mEtCheckCode.getText().toString();
                // The reset checks only that phone, password and code are non-empty; unlike the
                // code request, no length check applies.
                if (TextUtils.isEmpty(phone)) {
                    Utils.shortToast(ForgetPasswordActivity.this, "手机号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Utils.shortToast(ForgetPasswordActivity.this, "密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(checkCode)) {
                    Utils.shortToast(ForgetPasswordActivity.this, "验证码不能为空");
                    return;
                }
                hashMap = new HashMap<>();
                hashMap.put("mobile", phone);
                hashMap.put("code", checkCode);
                hashMap.put("password", password);
                // The reply comes back as REQUEST_FORGET_PASSWORD.
                NetworkService.getInstance().findPassword(hashMap, handler, NetworkRequestCode.REQUEST_FORGET_PASSWORD);
                break;
            case R.id.m_iv_call_back:
                finish();
                break;
        }
    }
}
