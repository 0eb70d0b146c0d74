/*
 * Third and last step of the real-name verification, after the name form and the two ID card
 * photos. The user records (or picks) a short video of himself holding the card; the next button
 * uploads the file with code 34 and then sends its server path to /user/user_identification with
 * act 3 and code USER_ID_VIDEO. A code 1 reply posts a freshListEvent, which also closes the first
 * two steps, and closes this screen.
 */
package com.selvirix.yangtuoke.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.selvirix.yangtuoke.publish.response.UploadPictureResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证第三步：手持身份证视频
 */
public class UserIdfUploadVideoActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_video_state)
    TextView tvVideoState;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private static final int RECORD_VIDEO = 12;
    private static final int UPLOAD_VIDEO = 34;
    private static final int USER_ID_VIDEO = 101;//视频认证
    /**
     * Local path of the recorded video; null until a recording comes back.
     */
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_upload_video;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.user));
    }

    @OnClick({R.id.m_iv_left, R.id.iv_video, R.id.tv_useridf_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.iv_video:
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, RECORD_VIDEO);
                } else {
                    // No camera app: let the user pick a video that is already on the phone.
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI), RECORD_VIDEO);
                }
                break;
            case R.id.tv_useridf_next:
                if (videoPath == null) {
                    Utils.shortToast(this, getString(R.string.plz_record_video));
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    List<String> files = new ArrayList<>();
                    files.add(videoPath);
                    NetworkService.getInstance().uploadImagine(files, handler, UPLOAD_VIDEO, "user");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECORD_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            videoPath = NetworkService.getInstance().getFilePathFromContentUri(uri, getContentResolver());
            if (videoPath != null) {
                tvVideoState.setText(getString(R.string.video_recorded));
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case UPLOAD_VIDEO:
                    if (msg.obj != null) {
                        UploadPictureResponse res = (UploadPictureResponse) msg.obj;
                        if (res.getCode() == 1 && res.getContent() != null && res.getContent().size() > 0) {
                            HashMap<String, String> body = new HashMap<>();
                            body.put("token", Constants.token);
                            body.put("user_id", String.valueOf(Constants.user_id));
                            body.put("act", String.valueOf(3));
                            body.put("card_video", res.getContent().get(0));
                            NetworkService.getInstance().sendRequset(body, handler, "/user/user_identification", USER_ID_VIDEO);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(UserIdfUploadVideoActivity.this, res.getMsg());
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(UserIdfUploadVideoActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case USER_ID_VIDEO:
                    progressBar.setVisibility(View.GONE);
                    if (msg.obj != null) {
                        BaseResponse baseResponse = gson.fromJson(msg.obj.toString(), BaseResponse.class);
                        if (baseResponse.getCode() == 1) {
                            Utils.shortToast(UserIdfUploadVideoActivity.this, getString(R.string.identification_submitted));
                            // Closes the two earlier steps, which wait for this event.
                            EventBus.getDefault().post(new freshListEvent(""));
                            finish();
                        } else {
                            Utils.shortToast(UserIdfUploadVideoActivity.this, baseResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(UserIdfUploadVideoActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };
}
