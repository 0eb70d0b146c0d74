/*
 * Shows a dialog where the user enters a reward amount and, optionally, a count for a note. On
 * submit it sends a reward request through NetworkService, and the reply comes back to the
 * dialog's own handler. On result code 1 the handler opens OrderPayActivity with the submitted
 * values plus the returned message as "data_id", then closes the dialog. Views must be bound in
 * onCreate before the switch listener or clicks can use them.
 */
package com.selvirix.yangtuoke.topic.view;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.shopping.activity.OrderPayActivity;

import java.util.HashMap;

public class RedPacketDialog extends Dialog {

    private Context context;
    /**
     * title and username are used only as extras for the payment screen, while note_id goes into
     * the request.
     */
    private String title;
    private String username;
    private int note_id;
    @BindView(R.id.m_et_money)
    EditText mEtMoney;
    @BindView(R.id.m_iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.m_et_num)
    EditText mEtNum;
    @BindView(R.id.m_switch)
    SwitchCompat mSwitch;
    @BindView(R.id.m_tv_to_reword)
    TextView mTvToReword;
    @BindView(R.id.m_red_packet_num)
    LinearLayout mRedPacketNum;
    /**
     * Captured at click time and read again in the handler, so the payment screen gets the values
     * that were sent rather than any later edits.
     */
    private String mMoney;
    private String mNum;

    public RedPacketDialog(@NonNull Context context, String title, String username, int note_id) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.title = title;
        this.username = username;
        this.note_id = note_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before binding, because the binding looks up required views in the
        // window's decor view.
        setContentView(R.layout.dialog_red_packet);
        ButterKnife.bind(this);
        Utils.showSoftInput(mEtMoney);
        // GONE hides the count row and frees its space.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mRedPacketNum.setVisibility(View.VISIBLE);
                } else {
                    mRedPacketNum.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.m_iv_delete, R.id.m_tv_to_reword})
    public void OnClick(View view) {
        switch (view.getId()) {
            // The close icon dismisses without sending anything and also hides the keyboard opened
            // in onCreate.
            case R.id.m_iv_delete:
                dismiss();
                Utils.hideSoftInput(context, mEtMoney);
                break;
            case R.id.m_tv_to_reword:
                mMoney = mEtMoney.getText().toString();
                mNum = mEtNum.getText().toString();
                // An empty amount sends nothing and gives no message. The count field is read even
                // while its row is hidden, and a blank count becomes "1", so amount "5" with no
                // count sends num "1".
                if (!TextUtils.isEmpty(mMoney)) {
                    if (TextUtils.isEmpty(mNum)) {
                        mNum = "1";
                    }
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("token", Constants.token);
                    hashMap.put("user_id", String.valueOf(Constants.user_id));
                    hashMap.put("note_id", String.valueOf(note_id));
                    hashMap.put("num", mNum);
                    hashMap.put("reward_money", mMoney);
                    // The result is posted back to handler with what set to REQUEST_REWARD.
                    NetworkService.getInstance().rewardNote(hashMap, handler, NetworkRequestCode.REQUEST_REWARD);
                }
                break;
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the dialog, so replies are
     * handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_REWARD:
                    // A null result object is taken to mean the request never got a reply, and the
                    // user is asked to check the network.
                    if (msg.obj == null) {
                        Utils.shortToast(context, context.getString(R.string.plz_check_network));
                    } else {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        // Code 1 is success, and then msg holds the id passed on as "data_id". Any
                        // other code shows msg to the user and leaves the dialog open for another
                        // try.
                        if (baseResponse.getCode() == 1) {
                            context.startActivity(new Intent(context, OrderPayActivity.class).putExtra("intent_info", "RedPacketDialog")
                                    .putExtra("title", title)
                                    .putExtra("username", username)
                                    .putExtra("money", mMoney)
                                    .putExtra("num", mNum)
                                    .putExtra("data_id", baseResponse.getMsg()));
                            dismiss();
                        } else {
                            Utils.shortToast(context, baseResponse.getMsg());
                        }
                    }
                    break;
            }
        }
    };
}
