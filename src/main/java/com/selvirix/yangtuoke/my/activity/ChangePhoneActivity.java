/*
 * Changes the phone number bound to the account in two steps: request a check code for the entered
 * number, then submit that number with the code. Both steps post through NetworkService and report
 * back to one handler, which tells them apart by REQUEST_CHECK_CODE for the code request and
 * REQUEST_CHANGE_PHONE for the change. The current number is shown masked on entry. A successful
 * change opens the login screen and closes every tracked activity.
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
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.ActivityCollector;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;

import java.util.HashMap;

/**
 * 功能描述:修改绑定手机
 */
public class ChangePhoneActivity extends BaseLoginActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_used_phone)
    TextView mTvUsedPhone;
    @BindView(R.id.m_et_phone)
    EditText mEtPhone;
    @BindView(R.id.m_tv_check_code)
    TextView mTvCheckCode;
    @BindView(R.id.m_et_check_code)
    EditText mEtCheckCode;
    /**
     * Set from the input on both the check-code and confirm clicks, so it always holds the most
     * recently submitted number.
     */
    private String phone;
    /**
     * The two request codes differ only after a successful change: REQUEST_CHECK_CODE just shows
     * the server message, while a REQUEST_CHANGE_PHONE reply with code 1 also keeps the new number
     * and forces a fresh login.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case NetworkRequestCode.REQUEST_CHECK_CODE:
                    // Late replies after the screen starts finishing are ignored; a null obj is
                    // taken as a network failure.
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseResponse response = (BaseResponse) msg.obj;
                            Utils.shortToast(ChangePhoneActivity.this, response.getMsg());
                        } else {
                            Utils.shortToast(ChangePhoneActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                case NetworkRequestCode.REQUEST_CHANGE_PHONE:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseResponse response = (BaseResponse) msg.obj;
                            Utils.shortToast(ChangePhoneActivity.this, response.getMsg());
                            // The server message is toasted before the redirect, so it appears
                            // even when the login screen takes over and finishAll closes this
                            // activity.
                            if (response.getCode() == 1) {
                                Constants.mobile = phone;
                                startActivity(new Intent(ChangePhoneActivity.this, LoginActivity.class));
                                ActivityCollector.finishAll();
                            }
                        } else {
                            Utils.shortToast(ChangePhoneActivity.this, getString(R.string.plz_check_network));
                        }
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
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.change_phone));
        // Positions 3 through 6 are replaced with stars, so "abcdefghijk" shows as "abc****hijk"
        // and the 7-character "abcdefg" shows as "abc****". Numbers of 6 characters or fewer, and
        // an empty value, leave the text view untouched.
        if (!TextUtils.isEmpty(Constants.mobile)) {
            if (Constants.mobile.length() > 6) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < Constants.mobile.length(); i++) {
                    char c = Constants.mobile.charAt(i);
                    if (i >= 3 && i <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(c);
                    }
                }
                mTvUsedPhone.setText(sb.toString());
            }
        }
    }

    @OnClick({R.id.m_iv_left, R.id.m_btn_ok, R.id.m_tv_check_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            // Only emptiness is checked before a code is requested; the number's format is not
            // validated here.
            case R.id.m_tv_check_code:
                phone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Utils.shortToast(this, "手机号码不能为空");
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("mobile", phone);
                    // The check-code view is disabled right away and handed to a MyCount built
                    // with a 60000 ms total and a 1000 ms step; nothing in this class enables it
                    // again.
                    mTvCheckCode.setEnabled(false);
                    myCount = new MyCount(60000L, 1000L, mTvCheckCode);
                    myCount.start();
                    NetworkService.getInstance().checkCode(hashMap, handler, NetworkRequestCode.REQUEST_CHECK_CODE);
                }
                break;
            case R.id.m_btn_ok:
                phone = mEtPhone.getText().toString();
                String code = mEtCheckCode.getText().toString();
                // Both the number and the code must be non-empty. The number is read again rather
                // than reused from the code request, so an edit made after requesting the code is
                // what gets submitted.
                if (TextUtils.isEmpty(phone)) {
                    Utils.shortToast(this, "手机号码不能为空");
                } else if (TextUtils.isEmpty(code)) {
                    Utils.shortToast(this, "验证码不能为空");
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("token", Constants.token);
                    hashMap.put("user_id", String.valueOf(Constants.user_id));
                    hashMap.put("mobile", phone);
                    hashMap.put("code", code);
                    // The token and user id from Constants identify the session; the reply arrives
                    // as REQUEST_CHANGE_PHONE.
                    NetworkService.getInstance().changeMobile(hashMap, handler, NetworkRequestCode.REQUEST_CHANGE_PHONE);
                }
                break;
        }
    }
}
