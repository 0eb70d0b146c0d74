/*
 * Lets a logged-in user change their password. Three fields are checked for emptiness, then the
 * token, the user id and all three values are posted through NetworkService. The reply comes back
 * to the handler under request code REQUEST_CHANGE_PASSWORD. On success the stored password values
 * are cleared, the login screen is opened and every tracked activity is finished, so the user must
 * sign in again.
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
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;

import java.util.HashMap;

/**
 * 功能描述:修改密码
 */
public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.m_et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.m_et_new_password_again)
    EditText mEtNewPasswordAgain;
    //================================================================================
    //Android重写方法
    //================================================================================
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which writes to mTvTitle, a field that stays null
        // until ButterKnife fills it.
        ButterKnife.bind(this);
        initView();
    }

    //================================================================================
    //父类方法
    //================================================================================
    @Override
    protected int setLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.change_password));
    }

    /**
     * Both the back arrow and the confirm button are routed here and told apart by id.
     */
    @OnClick({R.id.m_iv_left, R.id.m_btn_ok})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_btn_ok:
                String oldPassword = mEtOldPassword.getText().toString();
                String newPassword = mEtNewPassword.getText().toString();
                String newPasswordAgain = mEtNewPasswordAgain.getText().toString();
                // The checks run in field order, and only the first empty field gets a toast; no
                // request is sent until all three have text. The new password and its confirmation
                // are not compared in this class; both are sent exactly as typed.
                if (TextUtils.isEmpty(oldPassword)) {
                    Utils.shortToast(this, "旧密码不能为空~");
                } else if (TextUtils.isEmpty(newPassword)) {
                    Utils.shortToast(this, "新密码不能为空~");
                } else if (TextUtils.isEmpty(newPasswordAgain)) {
                    Utils.shortToast(this, "确认新密码不能为空~");
                } else {
                    // The session token and user id come from the global Constants; user_id is
                    // turned into a string because the request map only holds strings.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("token", Constants.token);
                    hashMap.put("user_id", String.valueOf(Constants.user_id));
                    hashMap.put("old_psd", oldPassword);
                    hashMap.put("new_psd", newPassword);
                    hashMap.put("begin_new_psd", newPasswordAgain);
                    // REQUEST_CHANGE_PASSWORD only tags the request; the handler below reacts to that
                    // value alone, so both places must change together.
                    NetworkService.getInstance().changePassword(hashMap, handler, NetworkRequestCode.REQUEST_CHANGE_PASSWORD);
                }
                break;
        }
    }

    //================================================================================
    //Handler
    //================================================================================
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_CHANGE_PASSWORD:
                    // Replies that arrive after the screen has started finishing are dropped, so
                    // no toast or navigation fires for a closed screen.
                    if (!isFinishing()) {
                        // A null obj is treated as a network failure and only shows the generic
                        // check-network message.
                        if (msg.obj != null) {
                            BaseResponse baseResponse = (BaseResponse) msg.obj;
                            // Code 1 means success: both stored password values are emptied, the
                            // login screen is started and ActivityCollector closes every tracked
                            // activity. The server's message is toasted whether the change
                            // succeeded or not.
                            if(baseResponse.getCode()==1){
                                Constants.pwd="";
                                Constants.password="";
                                startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                                ActivityCollector.finishAll();
                            }
                            Utils.shortToast(ChangePasswordActivity.this, baseResponse.getMsg());
                        } else {
                            Utils.shortToast(ChangePasswordActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
            }
        }
    };
}
