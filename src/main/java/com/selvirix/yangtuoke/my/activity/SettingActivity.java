/*
 * Shows the settings screen: it fills in the app version, the cache size and a masked phone
 * number, then routes each row tap to another screen or action. The version row sends a request
 * whose reply comes back to the handler under REQUEST_VERSION. The handler compares the server
 * version with the installed one and, on a mismatch, opens an update dialog. Confirming that
 * dialog starts the download through update. This happens at once when storage write permission is
 * already held, or after onRequestPermissionsResult reports it granted for request code
 * WRITE_STORAGE.
 */
package com.selvirix.yangtuoke.my.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.ActivityCollector;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.ClearCacheUtils;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.my.response.VersionResponse;
import com.selvirix.yangtuoke.my.service.UpdateService;

import java.util.HashMap;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.m_tv_cache)
    TextView mTvCache;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_version)
    TextView mTvVersion;
    /**
     * Request code passed to requestPermission and matched in onRequestPermissionsResult; the two
     * must stay equal, or the download never starts after the user grants access.
     */
    private static final int WRITE_STORAGE = 1;


    /**
     * Receives network replies on the main thread; getAppVersion posts its VersionResponse here
     * with what set to the REQUEST_VERSION given at the call site, so the case label and that argument must
     * match.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_VERSION:
                    // Replies can arrive after the user has left; skipping them while finishing
                    // avoids toasts and, above all, a dialog shown on a window that is going away.
                    if (!isFinishing()) {
                        // A null payload is treated as a failed request and reported as a network
                        // problem.
                        if (msg.obj != null) {
                            VersionResponse versionResponse = (VersionResponse) msg.obj;
                            if (versionResponse.getCode() == 1) {
                                //当前版本
                                String versionName = Utils.getVersionName();
                                // If the installed version name can't be read, nothing is shown at
                                // all.
                                if (versionName != null) {
                                    //最新版本
                                    if (versionName.equals(versionResponse.getContent().getVersion())) {
                                        Utils.shortToast(SettingActivity.this, "当前已是最新版本~");
                                    } else {
                                        //提示更新
                                        showUpdateDialog(versionResponse.getContent());
                                    }
                                }
                            } else {
                                // A server-side failure code shows the server's own message.
                                Utils.shortToast(SettingActivity.this, versionResponse.getMsg());
                            }

                        } else {
                            Utils.shortToast(SettingActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView touches them, so bind comes first.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected int setLayout() {
        // Layout resource id handed to BaseActivity through this override.
        return R.layout.activity_msetting;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.setting));
        // Prefixes V to the installed version name, so 1.0.3 is shown as V1.0.3.
        mTvVersion.setText("V" + Utils.getVersionName());

        // Reading the cache size may throw; the label then keeps its layout text and the screen
        // still opens.
        try {
            String cacheSize = ClearCacheUtils.getTotalCacheSize(this);
            mTvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Masks the stored phone number by turning indexes 3 to 6 into asterisks and copying the
        // rest, so 13800001111 shows as 138****1111 and 1234567 as 123****. Numbers of six
        // characters or fewer are left out, and the label keeps its layout text.
        if (!TextUtils.isEmpty(Constants.mobile)) {
            if(Constants.mobile.length()>6){
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < Constants.mobile.length(); i++) {
                    char c = Constants.mobile.charAt(i);
                    if (i >= 3 && i <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(c);
                    }
                }
                userPhone.setText(sb.toString());
            }

        }

    }

    /**
     * One method serves every row; each id listed in the annotation needs a case below, or taps on
     * it do nothing.
     */
    @OnClick({R.id.m_iv_left, R.id.user_info,
            R.id.change_phone, R.id.update_user_password,
            R.id.privacy_setting, R.id.clean_cache, R.id.version_code,
            R.id.call_help, R.id.call_our, R.id.m_btn_logout})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.user_info:
                //个人资料
                startActivity(new Intent(this, UserInfoActivity.class));

                break;
            case R.id.change_phone:
                //更换手机号
                startActivity(new Intent(this, ChangePhoneActivity.class));

                break;
            case R.id.update_user_password:
                //修改密码
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.privacy_setting:
                //隐私设置
                startActivity(new Intent(this, MyPrivatedInfoSettingActivity.class));
                break;
            case R.id.clean_cache:
                //清理缓存
                try {
                    String cache = ClearCacheUtils.getTotalCacheSize(this);
                    // ClearCacheUtils reports an empty cache as the string 0K; any other text is
                    // taken as something to clear.
                    if (cache.equals("0K")) {
                        Utils.shortToast(this, "没有缓存记录~");
                    } else {
                        // After clearing, the size is read again, so the label shows what is
                        // actually left rather than an assumed zero.
                        ClearCacheUtils.clearAllCache(getApplicationContext());
                        String cacheSize = ClearCacheUtils.getTotalCacheSize(this);
                        mTvCache.setText(cacheSize);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.version_code:
                //版本号
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("token", Constants.token);
                hashMap.put("get_app_version","1");
                NetworkService.getInstance().getAppVersion(hashMap, handler, NetworkRequestCode.REQUEST_VERSION);
                break;
            case R.id.call_help:
                //帮助中心
                startActivity(new Intent(this, helpCenterActivity.class));
                break;
            case R.id.call_our:
                //关于我们
                startActivity(new Intent(this, AboutOurActivity.class));
                break;
            case R.id.m_btn_logout:
                //注销登录
                // The saved sign-in goes too, or WelcomeActivity would sign in again at the next start.
                deleteFile(Constants.LOGIN_FILE_NAME);
                startActivity(new Intent(this, LoginActivity.class));
                ActivityCollector.finishAll();
                break;
            case R.id.m_iv_left:
                finish();
                break;
        }
    }


    /**
     * Builds the update prompt from the server's version info; both buttons dismiss it, and OK
     * also starts the download or asks for permission first.
     */
    private void showUpdateDialog(VersionResponse.ContentBean content) {
        final Dialog mDialog = CommonDialog.CenterDialog(this, R.layout.dialog_update, false);
        mDialog.show();
        TextView mInfo = (TextView) mDialog.findViewById(R.id.m_tv_info);
        mInfo.setText(content.getVersion_info());
        mDialog.findViewById(R.id.m_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.m_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloading needs write access to external storage; without it the permission
                // request goes out, and the download waits for onRequestPermissionsResult.
                if (Utils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    update();
                } else {
                    requestPermission(WRITE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // The dialog closes in both branches, so the system permission prompt never
                // appears with the dialog still behind it.
                mDialog.dismiss();
            }
        });
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only WRITE_STORAGE is handled; an empty grantResults array, which Android delivers when
        // the request is interrupted, is reported as a refusal, just like an explicit denial.
        switch (requestCode) {
            case WRITE_STORAGE:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        update();
                    } else {
                        Utils.shortToast(this, getString(R.string.deny_permissions));
                    }
                } else {
                    Utils.shortToast(this, getString(R.string.deny_permissions));
                }
                break;
        }
    }


    private void update() {
        // Tells the user the download began, then hands the package address to
        // UpdateService.Builder and builds it against this activity.
        Utils.shortToast(this, getString(R.string.downloading_software));
        UpdateService.Builder.create(System.getProperty("yangtuoke.update.url", "https://downloads.example/download/app.apk")).build(this);
    }
}
