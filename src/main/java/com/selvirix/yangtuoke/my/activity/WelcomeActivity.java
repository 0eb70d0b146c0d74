/*
 * Splash screen that signs the user back in from saved credentials and then picks the first
 * screen. It parses LOGIN.txt into a LoginResponse and, when that holds code 1 with a mobile and a
 * password, applies it and logs in again. In every other case it opens LoginActivity and finishes
 * all activities through ActivityCollector. A successful login asks for app version data, copies
 * it into Constants, and opens FirstSettingUserInfoActivity when no nickname is set, or
 * MainActivity otherwise. A missing reply still moves on, with a network toast.
 */
package com.selvirix.yangtuoke.my.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.ActivityCollector;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.response.LoginResponse;
import com.selvirix.yangtuoke.my.response.VersionResponse;

import java.util.HashMap;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseLoginActivity {
    /**
     * Message code for the login reply on handler.
     */
    private final int REQUEST_LOGIN = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // initView is called here explicitly, right after the layout setup in the superclass.
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        // Null when no login has been saved, which sends the user straight to the login screen.
        String readFile = Utils.readFile("LOGIN.txt");
        if (readFile != null) {
            LoginResponse loginResponse = gson.fromJson(readFile, LoginResponse.class);
            if (loginResponse.getCode() == 1) {
                if (!TextUtils.isEmpty(loginResponse.getContent().getMobile()) && !TextUtils.isEmpty(loginResponse.getContent().getPwd())) {
                    // The cached response is applied before the network call. So if the login
                    // reply is empty, the delayed jump to MainActivity starts from the saved
                    // session.
                    setContent(loginResponse);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("mobile", loginResponse.getContent().getMobile());
                    hashMap.put("password", loginResponse.getContent().getPwd());
                    NetworkService.getInstance().login(hashMap, handler, REQUEST_LOGIN);
                } else {
                    startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                    ActivityCollector.finishAll();
                }
            } else {
                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                ActivityCollector.finishAll();
            }
        } else {
            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
            ActivityCollector.finishAll();
        }
    }

    /**
     * Runs on the main thread; replies are ignored once the activity is finishing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_LOGIN:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            LoginResponse loginResponse = (LoginResponse) msg.obj;
                            // Any code other than 1 means the saved credentials were refused, so
                            // the user must log in again.
                            if (loginResponse.getCode() == 1) {
                                //登录成功自动请求的接口
                                setContent(loginResponse);
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("token", Constants.token);
                                hashMap.put("get_app_version", "1");
                                NetworkService.getInstance().getAppVersion(hashMap, handler, NetworkRequestCode.REQUEST_VERSION);
                            } else {
                                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                                ActivityCollector.finishAll();
                            }
                        } else {
                            // An empty reply is treated as no network: after 2000 ms the app opens
                            // MainActivity with the cached session and shows a toast.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                                    ActivityCollector.finishAll();
                                    Utils.shortToast(WelcomeActivity.this, getString(R.string.plz_check_network));
                                }
                            }, 2000);
                        }
                    }
                    break;
                case NetworkRequestCode.REQUEST_VERSION:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            VersionResponse versionResponse = (VersionResponse) msg.obj;
                            if (versionResponse.getCode() == 1) {
                                // Keeps the version, video and force-update fields in Constants
                                // for later screens.
                                Constants.version_name = versionResponse.getContent().getVersion();
                                Constants.version_info = versionResponse.getContent().getVersion_info();
                                Constants.video_name = versionResponse.getContent().getVideo_version();
                                Constants.video_src = versionResponse.getContent().getVideo_src();

                                Constants.video_version = versionResponse.getContent().getVideo_version();
                                Constants.is_force = versionResponse.getContent().getIs_force();
                                // A null nickname means the profile has not been set up, so the
                                // first-setting screen opens at once, with no 2-second delay.
                                if (Constants.nickname == null) {
                                    startActivity(new Intent(WelcomeActivity.this, FirstSettingUserInfoActivity.class));
                                    ActivityCollector.finishAll();
                                } else {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                                            ActivityCollector.finishAll();
                                        }
                                    }, 2000);
                                }
                            } else {
                                // A refused version request does not block start-up; it shows the
                                // server message and picks the screen by nickname, as the success
                                // path does.
                                Utils.shortToast(WelcomeActivity.this, versionResponse.getMsg());
                                startActivity(new Intent(WelcomeActivity.this, Constants.nickname == null ? FirstSettingUserInfoActivity.class : MainActivity.class));
                                ActivityCollector.finishAll();
                            }
                        } else {
                            // With no version reply, the app shows the network toast and still
                            // chooses the screen by nickname.
                            Utils.shortToast(WelcomeActivity.this, getString(R.string.plz_check_network));
                            startActivity(new Intent(WelcomeActivity.this, Constants.nickname == null ? FirstSettingUserInfoActivity.class : MainActivity.class));
                            ActivityCollector.finishAll();
                        }
                    }
                    break;
            }
        }


    };
}
