/*
 * Signs a user in with phone and password, then loads app version info before moving on. The login
 * button checks that both fields are filled and calls the login service with handler and REQUEST_LOGIN. A
 * reply with code 1 is passed to setContent, and then a version request tagged REQUEST_VERSION is sent with
 * Constants.token. The version reply is copied into Constants fields. The user then goes to
 * first-time profile setup if no nickname is saved, or to the main screen otherwise, and
 * ActivityCollector closes the activities it tracks. Any failure shows the server message or a
 * network hint as a toast.
 */
package com.selvirix.yangtuoke.my.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.ActivityCollector;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.response.LoginResponse;
import com.selvirix.yangtuoke.my.response.VersionResponse;

import java.util.HashMap;

//登录页面
public class LoginActivity extends BaseLoginActivity {

    @BindView(R.id.m_et_phone)
    EditText mEtPhone;
    @BindView(R.id.m_et_password)
    EditText mEtPassword;
    @BindView(R.id.m_iv_login_bg)
    ImageView mIvLoginBg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView reads the bound fields, so it must run after ButterKnife.bind.
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setAnimation(mEtPassword, mIvLoginBg);
// 初始化用户帐号,密码
        mEtPhone.setText(Constants.mobile);
        mEtPassword.setText(Constants.pwd);
    }

    /**
     * One method serves six views and tells them apart by id; each clear button empties only its
     * own field.
     */
    @OnClick({R.id.m_iv_clear_phone, R.id.m_iv_clear_password,
            R.id.m_btn_login, R.id.m_tv_forget_password,
            R.id.m_tv_fast_register, R.id.m_iv_quit})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.m_iv_clear_phone://清空帐号

                mEtPhone.setText("");
                break;

            case R.id.m_iv_clear_password://清空密码

                mEtPassword.setText("");
                break;

            case R.id.m_btn_login://登录

                String phone = mEtPhone.getText().toString();
                String password = mEtPassword.getText().toString();

                // The phone is checked before the password, so with both empty only the phone
                // toast shows; no format check is made and the text is sent exactly as typed.
                if (TextUtils.isEmpty(phone)) {
                    Utils.shortToast(this, "手机号码不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    Utils.shortToast(this, "密码不能为空");
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("mobile", phone);
                    hashMap.put("password", password);
                    // The reply comes back on handler with what REQUEST_LOGIN and a LoginResponse in obj; a
                    // null obj is treated as a network problem.
                    NetworkService.getInstance().login(hashMap, handler, NetworkRequestCode.REQUEST_LOGIN);
                }

                break;

            case R.id.m_tv_forget_password://忘记密码

                Intent intent1 = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent1);

                break;

            case R.id.m_tv_fast_register://快速注册

                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);

                break;
            // Only this screen is finished here.
            case R.id.m_iv_quit://退出app
                finish();
                break;
        }
    }

    // 处理网络请求
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_LOGIN: //登录的接口
                    // Replies that arrive after the screen has started closing are ignored, so no
                    // toast or navigation follows a quit.
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            LoginResponse response = (LoginResponse) msg.obj;
                            if (response.getCode() == 1){
                                // setContent runs before the version request is built, and that
                                // request reads Constants.token.
                                setContent(response);
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("token", Constants.token);
                                hashMap.put("get_app_version", "1");
                                // REQUEST_VERSION routes the reply to the version branch below; navigation
                                // waits for it, and a failed version check still moves on after
                                // its toast, since login worked.
                                NetworkService.getInstance().getAppVersion(hashMap,
                                        handler, NetworkRequestCode.REQUEST_VERSION);
                            }else {
                                Utils.shortToast(LoginActivity.this, response.getMsg());
                            }
                        } else {
                            Utils.shortToast(LoginActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                case NetworkRequestCode.REQUEST_VERSION:// 检查版本
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            VersionResponse response = (VersionResponse) msg.obj;
                            if (response.getCode() == 1) {
                                Constants.version_name = response.getContent()
                                        .getVersion();
                                Constants.version_info = response.getContent()
                                        .getVersion_info();
                                // video_name and video_version are both read from
                                // getVideo_version, so they always hold the same value.
                                Constants.video_name = response.getContent()
                                        .getVideo_version();
                                Constants.video_src = response.getContent()
                                        .getVideo_src();
                                Constants.video_version = response.getContent()
                                        .getVideo_version();
                                Constants.is_force = response.getContent()
                                        .getIs_force();
                                // Only a null nickname sends the user to first-time profile setup;
                                // any other value, even an empty string, goes to the main screen.
                                if (Constants.nickname== null){
                                    startActivity(new Intent(LoginActivity.this, FirstSettingUserInfoActivity.class)
                                    );
                                    // startActivity is called first, so the next screen is already
                                    // requested when finishAll closes the tracked activities.
                                    ActivityCollector.finishAll();
                                }else {
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class)
                                    );
                                    ActivityCollector.finishAll();
                                }

                            } else {
                                Utils.shortToast(LoginActivity.this, response.getMsg());
                                startActivity(new Intent(LoginActivity.this, Constants.nickname == null ? FirstSettingUserInfoActivity.class : MainActivity.class));
                                ActivityCollector.finishAll();
                            }
                        } else {
                            Utils.shortToast(LoginActivity.this, getString(R.string.plz_check_network));
                            startActivity(new Intent(LoginActivity.this, Constants.nickname == null ? FirstSettingUserInfoActivity.class : MainActivity.class));
                            ActivityCollector.finishAll();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
