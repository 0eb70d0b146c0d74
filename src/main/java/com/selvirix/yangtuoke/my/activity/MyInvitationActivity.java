/*
 * Fetches the current user's share link, renders it as a QR code and shows how many invitations it
 * has produced, with a button to share the link. getData sends the request under
 * SHARE_URL_PATH_CODE. The handler parses the JSON reply, stores shareUrl and then calls showQR.
 * Both the QR image and the share button therefore depend on that reply having arrived.
 */
package com.selvirix.yangtuoke.my.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.BitmapUtils;
import com.selvirix.yangtuoke.common.utils.SharedUtils;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.response.MyInvitaonResponse;
import com.google.zxing.WriterException;

import java.util.HashMap;

/**
 * 描述:我的邀请码
 */

public class MyInvitationActivity extends BaseActivity {

    @BindView(R.id.m_iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_invitation_num)
    TextView mTvInvitationNum;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Null until the share_url reply is parsed; a share tapped before then requests it again.
     */
    private String shareUrl ;
    /**
     * Request code that routes the share_url reply to the matching case in handler.
     */
    private final int SHARE_URL_PATH_CODE = 230;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        getData();
    }
    @Override
    protected int setLayout() {
        return R.layout.activity_my_invitation;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.my_invitation));
    }

    @OnClick({R.id.m_iv_left, R.id.m_btn_share})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_btn_share:
                if (shareUrl == null) {
                    getData();
                    break;
                }
                // The three nulls are passed through unchanged; only the link is supplied.
                SharedUtils.showShare(this, null, null, null,shareUrl);
                break;
        }
    }

    private void showQR() {
        try {
            // Encoding failures are caught and printed, and the image view is left as it was.
            Bitmap bitmap = BitmapUtils.create2DCode(shareUrl);
            mIvQrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        // The spinner shows while the request is in flight. The handler hides it before parsing,
        // so it also disappears when parsing fails.
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id",String.valueOf(Constants.user_id));
        hashMap.put("token",Constants.token);
        NetworkService.getInstance().sendRequset(hashMap,handler,"/index/share_url",SHARE_URL_PATH_CODE);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SHARE_URL_PATH_CODE:
                    if (!isFinishing()){
                        String result = (String) msg.obj;
                        progressBar.setVisibility(View.GONE);
                        // Any parse error, including a missing content object, is caught and
                        // printed, a message is shown, and the QR image and count stay unset.
                        try{
                            MyInvitaonResponse myInvitaonResponse = MGson().fromJson(result,MyInvitaonResponse.class);
                            shareUrl = myInvitaonResponse.getContent().getShare_url();
                            showQR();
                            // The share count is formatted into the invition_num string resource.
                            mTvInvitationNum.setText(getString(R.string.invition_num,myInvitaonResponse.getContent().getShare_count()));

                        }catch (Exception e){
                            e.printStackTrace();
                            Utils.shortToast(MyInvitationActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;

            }
        }
    };
}
