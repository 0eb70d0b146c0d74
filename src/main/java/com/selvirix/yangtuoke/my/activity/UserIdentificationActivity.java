/*
 * Collects the user's name, ID number and address plus an emergency contact's name, phone and
 * address, and submits them as a verification request. The next button builds a form map with the
 * global token and user id and hands it to NetworkService together with a Handler. The reply comes
 * back on that Handler: code 1 opens the card-upload screen, and any other code shows the server
 * message. The activity also listens on EventBus and closes itself when a freshListEvent arrives,
 * so a later step can dismiss it.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.event.freshListEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserIdentificationActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idnum)
    EditText et_idnum;
    @BindView(R.id.et_addr)
    EditText et_addr;
    @BindView(R.id.et_name_contact)
    EditText et_name_contact;
    /**
     * Bound to the contact phone view; its text is sent as urgent_mobile.
     */
    @BindView(R.id.et_phone_contact)
    EditText et_idnum_contact;
    @BindView(R.id.et_addrs_contact)
    EditText et_addr_contact;
    @BindView(R.id.tv_useridf_next)
    TextView tv_next;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;

    public static final int SDK_PAY_FLAG = 100;


    private Uri imageUri;
    private String orderId = "0";
    private ValueCallback<Uri[]> mFilePathCallback;
    private String payType = "aliPay";//默认


    @Override
    protected int setLayout() {
        return R.layout.activity_useridentification;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.user));
    }


    @OnClick({R.id.m_iv_left, R.id.tv_useridf_next})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.tv_useridf_next:
                // Every value goes in as a string, even type 1. Field text is not checked, so an
                // empty field is sent as an empty string.
                HashMap<String, String> body = new HashMap<>();
                body.put("token", Constants.token);
                body.put("user_id", String.valueOf(Constants.user_id));
                body.put("type", String.valueOf(1));
                body.put("true_name", et_name.getText().toString());
                body.put("id_card", et_idnum.getText().toString());
                body.put("address", et_addr.getText().toString());
                body.put("urgent_true_name", et_name_contact.getText().toString());
                body.put("urgent_mobile", et_idnum_contact.getText().toString());
                body.put("urgent_address", et_addr_contact.getText().toString());
                // The last argument comes back as the Message.what that the handler switches on.
                NetworkService.getInstance().sendRequset(body, handler, "/user/user_identification", IDENTIFICATION);
                break;
        }

    }

    private static final int IDENTIFICATION = 100;//实名认证
    /**
     * Created during field initialisation, so it runs on the main thread and may start activities
     * and show toasts directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case IDENTIFICATION:
                    // A null obj is skipped silently, with no toast and no navigation.
                    if (msg.obj != null) {
                        String json = msg.obj.toString();
                        BaseResponse baseResponse = gson.fromJson(json, BaseResponse.class);
                        if (baseResponse.getCode() == 1) {
                            startActivity(new Intent(UserIdentificationActivity.this, UserIdfUploadCardActivity.class));
                        } else {
                            Utils.shortToast(UserIdentificationActivity.this, baseResponse.getMsg());
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here so a later step can post the event; onDestroy unregisters it so the bus
        // stops holding this activity.
        EventBus.getDefault().register(this);
        initView();
    }

    @Subscribe
    public void onfinishEvent(freshListEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
