/*
 * First step of publishing a video note, opened from the publish menu with the touch point as the
 * "x" and "y" extras (the center of the reveal). The screen holds a ShortVideoConfig whose values
 * the user may change (resolution, codec, encode method, frame rate and bitrates); after a video
 * is picked from the phone it is transcoded with those values through KSYTranscodeKit into the
 * cache folder, and the result goes on to PublishActivity under the "video_path" extra. The kit
 * checks its licence through AuthInfoManager before it starts; a refusal or any other kit error
 * is shown on the screen.
 */
package com.selvirix.yangtuoke.shortvideo;

import android.animation.Animator;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ksyun.media.shortvideo.kit.KSYTranscodeKit;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.shortvideo.media.MediaInfo;

import java.io.File;

/**
 * Description：短视频参数设置，选择视频后按设置转码 <br>
 */
public class ConfigActivity extends BaseActivity {

    private static final int REQUEST_VIDEO = 1;

    /**
     * Short side of the output frame for each resolution choice; ShortVideoConfig.resolution is
     * the index, and the frame is square (width = height), as the config's default 480 by 480.
     */
    private static final int[] RESOLUTION_SIZES = {360, 480, 540, 720};

    /**
     * The error code with which the kit reports that its licence check refused the job.
     */
    private static final int ERROR_AUTH_REFUSED = -1;

    private ShortVideoConfig mConfig = new ShortVideoConfig();
    private KSYTranscodeKit mTranscodeKit;

    private LinearLayout lt;
    private RadioGroup mRgResolution;
    private RadioGroup mRgEncodeType;
    private RadioGroup mRgEncodeMethod;
    private EditText mEtFps;
    private EditText mEtVideoBitrate;
    private EditText mEtAudioBitrate;
    private Button mBtnChooseVideo;
    private ProgressBar progressBar;
    private TextView mTvState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lt = (LinearLayout) findViewById(R.id.layout_config);
        // Posted so that the layout has its size when the reveal radius is computed; circular
        // reveal exists only from API 21.
        lt.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int x = getIntent().getIntExtra("x", 0);
                    int y = getIntent().getIntExtra("y", 0);
                    float hypot = (float) Math.hypot(lt.getHeight(), lt.getWidth());
                    Animator animator = ViewAnimationUtils.createCircularReveal(lt, x, y, 0, hypot);
                    animator.setDuration(800);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.start();
                }
            }
        });
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_short_video_config;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.m_tv_title)).setText(getString(R.string.sv_config_title));
        mRgResolution = (RadioGroup) findViewById(R.id.m_rg_resolution);
        mRgEncodeType = (RadioGroup) findViewById(R.id.m_rg_encode_type);
        mRgEncodeMethod = (RadioGroup) findViewById(R.id.m_rg_encode_method);
        mEtFps = (EditText) findViewById(R.id.m_et_fps);
        mEtVideoBitrate = (EditText) findViewById(R.id.m_et_video_bitrate);
        mEtAudioBitrate = (EditText) findViewById(R.id.m_et_audio_bitrate);
        mBtnChooseVideo = (Button) findViewById(R.id.m_btn_choose_video);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mTvState = (TextView) findViewById(R.id.m_tv_state);

        // The form starts from the config's defaults; bitrates are shown in kbps.
        mRgResolution.check(mConfig.resolution == 0 ? R.id.m_rb_360 : mConfig.resolution == 2 ? R.id.m_rb_540
                : mConfig.resolution == 3 ? R.id.m_rb_720 : R.id.m_rb_480);
        mRgEncodeType.check(mConfig.encodeType == 2 ? R.id.m_rb_h265 : R.id.m_rb_h264);
        mRgEncodeMethod.check(mConfig.encodeMethod == 2 ? R.id.m_rb_hardware : R.id.m_rb_software);
        mEtFps.setText(String.valueOf((int) mConfig.fps));
        mEtVideoBitrate.setText(String.valueOf(mConfig.videoBitrate / 1000));
        mEtAudioBitrate.setText(String.valueOf(mConfig.audioBitrate / 1000));

        findViewById(R.id.m_iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnChooseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.hasPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_VIDEO);
                } else {
                    requestPermission(1, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
        });
    }

    /**
     * Copies the form into mConfig; an empty number field keeps the value it had.
     */
    private void readConfig() {
        int checked = mRgResolution.getCheckedRadioButtonId();
        mConfig.resolution = checked == R.id.m_rb_360 ? 0 : checked == R.id.m_rb_540 ? 2
                : checked == R.id.m_rb_720 ? 3 : 1;
        mConfig.width = RESOLUTION_SIZES[mConfig.resolution];
        mConfig.height = RESOLUTION_SIZES[mConfig.resolution];
        mConfig.encodeType = mRgEncodeType.getCheckedRadioButtonId() == R.id.m_rb_h265 ? 2 : 1;
        mConfig.encodeMethod = mRgEncodeMethod.getCheckedRadioButtonId() == R.id.m_rb_hardware ? 2 : 3;
        if (!TextUtils.isEmpty(mEtFps.getText())) {
            mConfig.fps = Float.parseFloat(mEtFps.getText().toString());
        }
        if (!TextUtils.isEmpty(mEtVideoBitrate.getText())) {
            mConfig.videoBitrate = Integer.parseInt(mEtVideoBitrate.getText().toString()) * 1000;
        }
        if (!TextUtils.isEmpty(mEtAudioBitrate.getText())) {
            mConfig.audioBitrate = Integer.parseInt(mEtAudioBitrate.getText().toString()) * 1000;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            MediaInfo video = queryVideo(data.getData());
            if (video == null || video.filePath == null) {
                Utils.shortToast(this, getString(R.string.sv_read_video_failed));
            } else {
                transcode(video);
            }
        }
    }

    /**
     * The picked video as the media store describes it, or null when the uri gives no row.
     */
    private MediaInfo queryVideo(Uri uri) {
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE};
        Cursor cursor = getContentResolver().query(uri, columns, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            MediaInfo info = new MediaInfo();
            info.id = cursor.getInt(0);
            info.duration = cursor.getInt(1);
            info.title = cursor.getString(2);
            info.filePath = cursor.getString(3);
            info.mimeType = cursor.getString(4);
            return info;
        } finally {
            cursor.close();
        }
    }

    /**
     * Hands the config to the kit and starts it on the video; the listeners report the outcome.
     */
    private void transcode(MediaInfo video) {
        readConfig();
        if (mTranscodeKit == null) {
            mTranscodeKit = new KSYTranscodeKit();
            mTranscodeKit.setOnInfoListener(mOnInfoListener);
            mTranscodeKit.setOnErrorListener(mOnErrorListener);
        }
        mTranscodeKit.setTargetResolution(mConfig.width, mConfig.height);
        mTranscodeKit.setVideoFps(mConfig.fps);
        mTranscodeKit.setVideoBitrate(mConfig.videoBitrate);
        mTranscodeKit.setAudioBitrate(mConfig.audioBitrate);
        mTranscodeKit.setVideoCodecId(mConfig.encodeType);
        mTranscodeKit.setEncodeMethod(mConfig.encodeMethod);
        mTranscodeKit.setVideoEncodeProfile(mConfig.encodeProfile);
        mTranscodeKit.setVideoDecodeMethod(mConfig.decodeMethod);
        mTranscodeKit.setAudioEncodeProfile(mConfig.audioEncodeProfile);
        mTranscodeKit.setVideoCrf(mConfig.videoCRF);
        mTranscodeKit.setAudioChannels(mConfig.audioChannel);
        mTranscodeKit.setAudioSampleRate(mConfig.audioSampleRate);

        String outPath = new File(getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4").getPath();
        try {
            mTranscodeKit.start(video.filePath, outPath);
        } catch (IllegalArgumentException e) {
            // The kit takes only mp4, 3gpp and mov files.
            mTvState.setText(getString(R.string.sv_unsupported_file));
            return;
        }
        mBtnChooseVideo.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        mTvState.setText(getString(R.string.sv_processing));
    }

    private KSYTranscodeKit.OnInfoListener mOnInfoListener = new KSYTranscodeKit.OnInfoListener() {
        @Override
        public void onInfo(KSYTranscodeKit kit, int what, String extra) {
            // The completed file (extra) goes on to the publish screen.
            if (what == KSYTranscodeKit.INFO_PUBLISHER_COMPLETED) {
                startActivity(new Intent(ConfigActivity.this, PublishActivity.class).putExtra("video_path", extra));
                finish();
            }
        }
    };

    private KSYTranscodeKit.OnErrorListener mOnErrorListener = new KSYTranscodeKit.OnErrorListener() {
        @Override
        public void onError(KSYTranscodeKit kit, int errorCode, long extra) {
            progressBar.setVisibility(View.GONE);
            mBtnChooseVideo.setEnabled(true);
            if (errorCode == ERROR_AUTH_REFUSED) {
                mTvState.setText(getString(R.string.sv_licence_refused));
            } else {
                mTvState.setText(getString(R.string.sv_kit_error, errorCode, extra));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTranscodeKit != null) {
            mTranscodeKit.release();
            mTranscodeKit = null;
        }
    }
}
