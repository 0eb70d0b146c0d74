/*
 * Collects a new user's avatar, nickname, birth date and sex, and sends them in one request; the
 * back key cannot close this screen. Tapping the avatar opens the TuSdk editor if camera and
 * storage permissions are held. The chosen picture becomes an 800×800 bitmap on a worker thread,
 * is written to a file and uploaded, and the reply reaches the handler as REQUEST_PICTURE. The date
 * dialog stores the picked value in birthTime. The OK button sends the uploaded picture name, the
 * form fields and birthTime as REQUEST_SET_USER_INFO, and success moves on to FirstChooseCircleActivity.
 */
package com.selvirix.yangtuoke.my.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.ActivityCollector;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.DateDialog;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.publish.response.UploadPictureResponse;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.geev2.TuSdkGeeV2;
import org.lasque.tusdk.geev2.impl.components.TuRichEditComponent;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

/**
 * 第一次设置用户信息
 */

public class FirstSettingUserInfoActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    ImageView civAvatar;
    @BindView(R.id.m_tv_nick)
    EditText mTvNick;
    @BindView(R.id.m_tv_birth)
    TextView mTvBirth;
    @BindView(R.id.m_rb_male)
    RadioButton mRbMale;
    @BindView(R.id.m_rb_female)
    RadioButton mRbFemale;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindString(R.string.deny_permissions)
    String mDeny;

    /**
     * Created on the first date tap and reused after that; showDateDialog gives it a new callback
     * each time.
     */
    private DateDialog dateDialog;
    private Uri imageUri;

    /**
     * Request code passed to requestPermission when the camera or storage permission is missing.
     */
    private final int CAMERA = 1;
    /**
     * Request codes matched in onActivityResult; CROP_SMALL_PICTURE is also the code UCrop is
     * started with.
     */
    private final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 2;
    protected static final int CROP_SMALL_PICTURE = 3;
    /**
     * Last successful upload reply, kept so the OK button can send its first content entry as
     * head_pic; stays null until an upload reply with code 1 arrives.
     */
    private UploadPictureResponse uploadPictureResponse;
    /**
     * The profile last sent by the OK button; kept in Constants when the server saves it.
     */
    private HashMap<String, String> hashMapChangeNickname;
    /**
     * Built with no Looper argument, so it runs on the thread that creates the activity, the main
     * thread, and network replies can update views here. REQUEST_PICTURE carries the avatar upload
     * reply and REQUEST_SET_USER_INFO the profile submit reply; a null obj means no reply came back.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_PICTURE:
                    // Replies that arrive after the activity has begun finishing are dropped, so
                    // no views are touched then.
                    if (isFinishing()) {
                        break;
                    }
                    if (msg.obj != null) {
                        // Stored only when the code shows success, so the OK button uses the last
                        // successful reply.
                        UploadPictureResponse response = (UploadPictureResponse) msg.obj;
                        // A code of 1 counts as success: the spinner hides and the image at
                        // httpUrlImage plus the first returned name is drawn as a circle in the
                        // avatar view, with default_avatar shown if loading fails.
                        if (response.getCode() == 1) {
                            uploadPictureResponse = response;
                            progressBar.setVisibility(View.GONE);
                            Glide.with(FirstSettingUserInfoActivity.this)
                                    .load(NetworkService.httpUrlImage + uploadPictureResponse.getContent().get(0))
                                    .dontAnimate()
                                    .error(R.mipmap.default_avatar)
                                    .bitmapTransform(new GlideCircleTransform(FirstSettingUserInfoActivity.this))
                                    .into(civAvatar);
                        }
                        // The server message is shown whether or not the upload succeeded.
                        Utils.shortToast(FirstSettingUserInfoActivity.this, response.getMsg());
                    } else {
                        Utils.shortToast(FirstSettingUserInfoActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_SET_USER_INFO:
                    if (isFinishing()) {
                        break;
                    }
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        if (baseResponse.getCode() == 1) {
                            // Only code 1 keeps the sent profile in Constants, opens the
                            // circle-picking screen and calls
                            // ActivityCollector.finishAll(); any other code leaves the user on
                            // this form.
                            Constants.nickname = hashMapChangeNickname.get("nickname");
                            Constants.sex = Integer.parseInt(hashMapChangeNickname.get("sex"));
                            Constants.birthday = Integer.parseInt(hashMapChangeNickname.get("birthday"));
                            Constants.head_pic = hashMapChangeNickname.get("head_pic");
                            startActivity(new Intent(FirstSettingUserInfoActivity.this, FirstChooseCircleActivity.class));
                            ActivityCollector.finishAll();
                        }
                        Utils.shortToast(FirstSettingUserInfoActivity.this, baseResponse.getMsg());
                    } else {
                        Utils.shortToast(FirstSettingUserInfoActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

    public FirstSettingUserInfoActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_first_setting_user_info;
    }

    @Override
    protected void initView() {
    }

    /**
     * Handles taps on the OK button, the avatar and the birth-date field; the ViewBinding
     * listeners route all three here.
     */
    @OnClick({R.id.m_btn_ok, R.id.iv_avatar, R.id.m_tv_birth})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.m_btn_ok:
                String nickname;
                nickname = mTvNick.getText().toString();
                // The nickname must be non-empty and a date must have been picked before anything
                // is sent; birthTime stays 0 until the date callback runs.
                if (TextUtils.isEmpty(nickname)) {
                    Utils.shortToast(this, "请输入昵称");
                    return;
                }
                if (birthTime == 0) {
                    Utils.shortToast(this, "请选择出生日期");
                    return;
                }
                // Sex code is 2 if female is checked, otherwise 1 if male is checked, otherwise 0.
                int sex = 0;
                if (mRbFemale.isChecked()) {
                    sex = 2;//女
                } else if (mRbMale.isChecked()) {
                    sex = 1;//男
                }
                hashMapChangeNickname = new HashMap<>();
                hashMapChangeNickname.put("token", Constants.token);
                hashMapChangeNickname.put("user_id", String.valueOf(Constants.user_id));
                // Uses the first name from the last upload reply, or an empty string if no upload
                // reply has arrived.
                hashMapChangeNickname.put("head_pic", uploadPictureResponse != null ? uploadPictureResponse.getContent().get(0) : "");
                hashMapChangeNickname.put("nickname", nickname);
                hashMapChangeNickname.put("sex", String.valueOf(sex));
                hashMapChangeNickname.put("birthday", String.valueOf(birthTime));
                // The reply comes back through handler as REQUEST_SET_USER_INFO.
                NetworkService.getInstance().setUserInfo(hashMapChangeNickname, handler, NetworkRequestCode.REQUEST_SET_USER_INFO);
                break;
            case R.id.iv_avatar:
                // Both permissions are needed before the editor opens; otherwise they are
                // requested with code CAMERA and this tap does nothing more.
                if (Utils.hasPermission(Manifest.permission.CAMERA) && Utils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    TuRichEditComponent component = TuSdkGeeV2.richEditCommponent(FirstSettingUserInfoActivity.this, mDelegate);
                    // Set up for one picture: album selection is capped at one, camera shots are
                    // saved to the album and appending is off; mDelegate reads the first entry of
                    // result.images.
                    component.componentOption().albumMultipleComponentOption().albumListOption().setMaxSelection(1);
                    component.componentOption().cameraOption().setSaveToAlbum(true);
                    component.componentOption().editMultipleComponentOption().setEnableAppendImage(false);
                    component.setAutoDismissWhenCompleted(true).showComponent();
                } else {
                    requestPermission(CAMERA, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case R.id.m_tv_birth:
                showDateDialog();
                break;
        }
    }

    /**
     * Birth date as the date dialog returned it; 0 means not chosen yet and blocks submission.
     */
    private long birthTime = 0;

    public void showDateDialog() {
        DateDialog.Callback startTimeCallback = new DateDialog.Callback() {
            @Override
            public void onDateCallback(long timeStamp) {
                StringBuilder startTimeBuilder = new StringBuilder();
                // The dialog value is treated as seconds and multiplied by 1000 for formatting, so
                // 1000 becomes 1000000 ms.
                startTimeBuilder.append(Utils.longToStringData(timeStamp * 1000L, "yyyy年MM月dd日"));
                mTvBirth.setText(startTimeBuilder);
                birthTime = timeStamp;
            }
        };
        // Only one dialog is ever created; later calls just replace its callback before showing it
        // again.
        if (dateDialog == null) {
            dateDialog = new DateDialog(this, startTimeCallback);
        } else {
            dateDialog.setCallback(startTimeCallback);
        }
        dateDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    startPhotoZoom(imageUri);
                    break;
                case CHOOSE_PICTURE:
                    // A gallery pick is cropped only if an Intent came back.
                    if (data != null)
                        startPhotoZoom(data.getData());
                    break;
                case CROP_SMALL_PICTURE:
                    // The crop output is decoded to a bitmap and uploaded; if the URI or the
                    // bitmap is null, nothing further happens.
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        final Bitmap bitmap = Utils.uriToBitmap(this, resultUri);
                        if (bitmap != null) {
                            updateUserFace(bitmap);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs off the main thread: the bitmap is written to a file and sent as a one-item list tagged
     * "user", and the reply arrives as REQUEST_PICTURE. An IOException sends REQUEST_PICTURE with no reply,
     * so the user sees a toast.
     */
    private void updateUserFace(final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<File> files = new ArrayList<>();
                    File file = Utils.bitmapToFile(bitmap);
                    files.add(file);
                    NetworkService.getInstance().uploadFile(files, handler, NetworkRequestCode.REQUEST_PICTURE, "user");
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(NetworkRequestCode.REQUEST_PICTURE);
                }
            }
        }).start();
    }

    /**
     * Starts a UCrop session that writes a JPEG at quality 90 to small.jpg in the external storage
     * root, no larger than 800×800. Its result returns to onActivityResult as CROP_SMALL_PICTURE.
     */
    public void startPhotoZoom(Uri uri) {
        int dimension = 800;
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(90);
        Uri destinationUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        UCrop uCrop = UCrop.of(uri, destinationUri);
        uCrop.withOptions(options);
        uCrop.withMaxResultSize(dimension, dimension);
        uCrop.start(this, CROP_SMALL_PICTURE);
    }

    /**
     * Path of the picture chosen in the editor, read by the loader thread below.
     */
    private String path;

    /**
     * Takes the first result image's path and has Glide decode it into an 800×800 center-cropped
     * bitmap, which is then uploaded. get() blocks until decoding ends, so this work runs on its
     * own thread; interruption or load failure sends REQUEST_PICTURE with no reply.
     */
    private TuSdkComponent.TuSdkComponentDelegate mDelegate = new TuSdkComponent.TuSdkComponentDelegate() {
        @Override
        public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
            path = result.images.get(0).path;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap myBitmap = Glide.with(FirstSettingUserInfoActivity.this)
                                .load(path)
                                .asBitmap()
                                .centerCrop()
                                .into(800, 800)
                                .get();
                        updateUserFace(myBitmap);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(NetworkRequestCode.REQUEST_PICTURE);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(NetworkRequestCode.REQUEST_PICTURE);
                    }
                }
            });
            thread.start();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed with a reminder toast and true is returned, so back never
        // closes this screen; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.shortToast(this, "请先提交个人资料~");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
