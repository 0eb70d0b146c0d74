/*
 * Edits one text field on the user's profile, either the nickname or the signature, depending on
 * the mode the caller passes in the intent extra intent_info. The mode decides the title, the
 * prefilled text and which key is sent to updateUserInfo. The handler writes the accepted value
 * back to Constants, closes the keyboard and finishes the screen. A clear icon follows whether the
 * input has any text.
 */
package com.selvirix.yangtuoke.my.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.util.HashMap;

/**
 * 功能描述:修改昵称或签名
 */
public class ChangeTextActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_clear)
    ImageView mIvClear;
    @BindView(R.id.m_et_change_name)
    EditText mEtChangeName;
    @BindView(R.id.m_tv_right)
    TextView mTvRight;
    /**
     * Either "nick" or "signature"; any other value, including a missing extra, leaves the title
     * and text unset and makes confirm send nothing.
     */
    private String sign;
    /**
     * The exact value submitted on confirm, kept in a field so the handler can copy it into
     * Constants once the server accepts it.
     */
    private String text;
    //================================================================================
    //Android重写方法
    //================================================================================
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    //================================================================================
    //父类方法
    //================================================================================
    @Override
    protected int setLayout() {
        return R.layout.activity_change_nike;
    }

    @Override
    protected void initView() {
        mTvRight.setText(getString(R.string.ok));
        // intent is not declared here, so it comes from BaseActivity.
        sign = intent.getStringExtra("intent_info");
        if ("nick".equals(sign)) {
            mEtChangeName.setText(Constants.nickname);
            mTvTitle.setText(getString(R.string.change_nike));
        } else if ("signature".equals(sign)) {
            mEtChangeName.setText(Constants.signature);
            mTvTitle.setText(getString(R.string.change_signature));
        }
        // The watcher is attached after the prefill, so setting the initial text does not trigger
        // it; the clear icon starts in whatever state the layout gives it until the first edit.
        mEtChangeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEtChangeName.getText().length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the input does not
                    // shift width as text comes and goes.
                    mIvClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @OnClick({R.id.m_iv_left, R.id.m_tv_right, R.id.m_iv_clear})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_tv_right:
                text = mEtChangeName.getText().toString();
                // An empty input is rejected before the mode is checked, so it is refused in both
                // modes.
                if (TextUtils.isEmpty(text)) {
                    Utils.shortToast(this, "不能为空~");
                } else {
                    // Only a nickname is compared with its current value; resubmitting the same
                    // signature still sends a request.
                    if ("nick".equals(sign) && text.equals(Constants.nickname)) {
                        Utils.shortToast(this, "不能与当前昵称一样哦");

                    } else {
                        // The two branches differ only in the map key, nickname or signature; both
                        // use request code REQUEST_UPDATE_USER_INFO.
                        if ("nick".equals(sign)) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("token", Constants.token);
                            hashMap.put("user_id", String.valueOf(Constants.user_id));
                            hashMap.put("nickname", text);
                            NetworkService.getInstance().updateUserInfo(hashMap, handler, NetworkRequestCode.REQUEST_UPDATE_USER_INFO);
                        } else if ("signature".equals(sign)) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("token", Constants.token);
                            hashMap.put("user_id", String.valueOf(Constants.user_id));
                            hashMap.put("signature", text);
                            NetworkService.getInstance().updateUserInfo(hashMap, handler, NetworkRequestCode.REQUEST_UPDATE_USER_INFO);
                        }
                    }
                }
                break;
            case R.id.m_iv_clear:
                // Emptying the text triggers the watcher, which hides the clear icon.
                mEtChangeName.setText("");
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
                case NetworkRequestCode.REQUEST_UPDATE_USER_INFO:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseResponse baseResponse = (BaseResponse) msg.obj;
                            // Constants are updated only when code is 1, using the mode and the
                            // saved text.
                            if (baseResponse.getCode() == 1) {
                                if ("nick".equals(sign)) {
                                    Constants.nickname = text;
                                } else if ("signature".equals(sign)) {
                                    Constants.signature = text;
                                }
                            }
                            // Keyboard hiding, the toast and finish run for any non-null reply, so
                            // the screen also closes when the server rejects the change; only a
                            // null reply keeps it open.
                            Utils.hideSoftInput(ChangeTextActivity.this, mEtChangeName);
                            Utils.shortToast(ChangeTextActivity.this, baseResponse.getMsg());
                            finish();
                        } else {
                            Utils.shortToast(ChangeTextActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
            }
        }
    };
}
