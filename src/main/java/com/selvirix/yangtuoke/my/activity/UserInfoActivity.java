/*
 * Shows and edits the signed-in user's profile (avatar, nickname, signature, sex, birthday and
 * resident place), reading from and writing to the static fields on Constants. Nickname and
 * signature are edited in ChangeTextActivity and re-read from Constants in onResume. Sex, birthday
 * and address each send a single field through NetworkService.updateUserInfo. Their shared reply
 * on handler then repaints all three from this activity's fields. An avatar from the TuSdk editor,
 * or from a UCrop crop, becomes a bitmap and is uploaded. On success the returned path goes into
 * Constants and is then sent as head_pic through updata.
 */
package com.selvirix.yangtuoke.my.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.common.view.DateDialog;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.event.avatarEvent;
import com.selvirix.yangtuoke.publish.activity.ChooseAddressActivity;
import com.selvirix.yangtuoke.publish.response.UploadPictureResponse;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.geev2.TuSdkGeeV2;
import org.lasque.tusdk.geev2.impl.components.TuRichEditComponent;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

/**
 * 用户个人信息
 */
public class UserInfoActivity extends BaseActivity {
    private static final int CAMERA = 3;
    @BindView(R.id.m_tv_title)
    TextView title;
    @BindView(R.id.m_tv_sex)
    TextView mTvSex;
    @BindView(R.id.m_tv_right)
    TextView m_tv_right;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.m_tv_signature)
    TextView mTvSignature;
    @BindView(R.id.user_birthday)
    TextView userBirthday;
    @BindView(R.id.m_rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.user_photo)
    ImageView user_photo;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, together with
     * the picture codes declared further down.
     */
    private final int ALBUM_CODE = 1;
    private final int CHANGE_NAME_CODE = 3;

    /**
     * Message codes handed to NetworkService; replies come back to handler with these values in
     * msg.what.
     */
    private final int UPDATA_USER_INFO_CODE = 112;
    private final int UPDATA_USER_FACE_CODE = 113;
    /**
     * Request code for ChooseAddressActivity; its result starts the resident update in
     * onActivityResult.
     */
    private final int INTENT_ADD_ADDRESS = 114;
    /**
     * name holds a nickname returned under CHANGE_NAME_CODE; addressName holds the resident value
     * being sent, which handler shows and saves once the server accepts it.
     */
    private String name, addressName,cityid;
    private Uri imageUri;
    /**
     * Starts as the local file path chosen in the TuSdk editor, then is replaced by the server
     * path after upload; updata sends it as head_pic.
     */
    private String photoPath;
    /**
     * 1 is male, 2 is female; any other value is shown as secret, and the dialog sends 0 for
     * secret.
     */
    private int sex;
    /**
     * The sex dialog, kept in a field so handler can dismiss it only after the server accepts the
     * change.
     */
    private Dialog dialog;
    /**
     * Birthday in seconds; display code multiplies by 1000 for milliseconds, and 0 means unset.
     */
    private long timeStampTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method; the views are null until this runs.
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.user_info));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        title.setText(getString(R.string.user_info));
        m_tv_right.setTextColor(getResources().getColor(R.color.black));
        view_line.setVisibility(View.GONE);

        mTvSignature.setText(Constants.signature);
        username.setText(Constants.nickname);
        // Prefixes the stored relative path with the image host, shows default_avatar if loading
        // fails, and crops the result to a circle.
        Glide.with(this).load(NetworkService.httpUrlImage + Constants.head_pic).error(R.mipmap.default_avatar).bitmapTransform(new GlideCircleTransform(this)).into(user_photo);

        long birthday = Constants.birthday;
        String resident = Constants.resident;
        // The reply to any one change writes all three back, so they start from the saved values.
        sex = Constants.sex;
        timeStampTime = birthday;
        addressName = resident;
        // A resident of "0" means not set and shows the prompt "去设置"; null leaves the layout's own
        // text.
        if (resident != null) {
            if (resident.equals("0")){
                address.setText("去设置");
            } else {
                address.setText(resident);
            }
        }
        // A stored birthday of 86400 seconds becomes 86400000 ms, one day after the epoch, and is
        // formatted as yyyy-MM-dd.
        if (birthday == 0) {
            userBirthday.setText("去设置");
        } else {
            userBirthday.setText(Utils.longToStringData(1000 * birthday,
                    "yyyy-MM-dd"));
        }
        if (Constants.sex == 1) {
            mTvSex.setText("男");
        } else if (Constants.sex == 2) {
            mTvSex.setText("女");
        } else {
            mTvSex.setText("保密");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads Constants on every return, because ChangeTextActivity and a finished avatar
        // upload write their new values there rather than returning them.
        mTvSignature.setText(Constants.signature);
        username.setText(Constants.nickname);
        Glide.with(this).load(NetworkService.httpUrlImage + Constants.head_pic).error(R.mipmap.default_avatar).bitmapTransform(new GlideCircleTransform(this)).into(user_photo);
    }

    /**
     * Single click dispatcher for the toolbar back button and every editable row.
     */
    @OnClick({R.id.m_iv_left, R.id.m_rl_address, R.id.update_user_photo, R.id.m_rl_nick, R.id.rl_sex, R.id.update_birthday, R.id.signature})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_rl_address:
                Intent intent = new Intent(UserInfoActivity.this, ChooseAddressActivity.class);
                startActivityForResult(intent, INTENT_ADD_ADDRESS);
                break;
            case R.id.update_user_photo:
                // Opens the TuSdk editor limited to one album picture, with camera shots saved to
                // the album and no extra images; the result arrives in mDelegate, and the editor
                // closes itself when done.
                TuRichEditComponent comp = TuSdkGeeV2.richEditCommponent(this, mDelegate);
                comp.componentOption().albumMultipleComponentOption().albumListOption().setMaxSelection(1);
                comp.componentOption().cameraOption().setSaveToAlbum(true);
                comp.componentOption().editMultipleComponentOption().setEnableAppendImage(false);
                comp.setAutoDismissWhenCompleted(true).showComponent();
                break;
            case R.id.m_rl_nick:
                startActivity(new Intent(this, ChangeTextActivity.class).putExtra("intent_info", "nick"));
                break;
            case R.id.rl_sex:
                // Pre-checks the button matching Constants.sex; OK sends only the sex field, and
                // the dialog stays open until handler sees code 1.
                dialog = CommonDialog.CenterDialog(this, R.layout.dialog_choose_sex, true);
                dialog.show();
                RadioButton male = (RadioButton) dialog.findViewById(R.id.male);
                RadioButton female = (RadioButton) dialog.findViewById(R.id.female);
                RadioButton secrecy = (RadioButton) dialog.findViewById(R.id.secrecy);
                if (Constants.sex == 1) {
                    male.setChecked(true);
                } else if (Constants.sex == 2) {
                    female.setChecked(true);
                } else {
                    secrecy.setChecked(true);
                }
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If no button is checked, sex keeps its previous value and that value is
                        // sent again.
                        if (male.isChecked()) {
                            sex = 1;
                        } else if (female.isChecked()) {
                            sex = 2;
                        } else if (secrecy.isChecked()) {
                            sex = 0;
                        }
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("token", Constants.token);
                        hashMap.put("user_id", String.valueOf(Constants.user_id));
                        hashMap.put("sex", String.valueOf(sex));
                        NetworkService.getInstance().updateUserInfo(hashMap, handler, NetworkRequestCode.REQUEST_UPDATE_USER_INFO);
                    }
                });
                break;
            case R.id.update_birthday:
                showTimePikerDialog();
                break;
            case R.id.signature:
                startActivity(new Intent(this, ChangeTextActivity.class).putExtra("intent_info", "signature"));
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        final Dialog mDialog = CommonDialog.BottomDialog(this, R.layout.dialog_choose_picture, true);
        mDialog.show();
        mDialog.findViewById(R.id.tv_take_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.tv_choose_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                Intent intent;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                startActivityForResult(intent, CHOOSE_PICTURE);
            }
        });
        mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    private DateDialog dateDialog;

    /**
     * Creates one DateDialog and reuses it, swapping in a fresh callback each time. The picked
     * timestamp is stored in timeStampTime before the request, so handler can show it on success.
     */
    private void showTimePikerDialog() {
        DateDialog.Callback startTimeCallback = new DateDialog.Callback() {
            @Override
            public void onDateCallback(long timeStamp) {
                timeStampTime = timeStamp;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("token", Constants.token);
                hashMap.put("user_id", String.valueOf(Constants.user_id));
                hashMap.put("birthday", String.valueOf(timeStamp));
                NetworkService.getInstance().updateUserInfo(hashMap, handler, NetworkRequestCode.REQUEST_UPDATE_USER_INFO);
            }
        };

        if (dateDialog == null) {
            dateDialog = new DateDialog(this, startTimeCallback);
        } else {
            dateDialog.setCallback(startTimeCallback);
        }
        dateDialog.show();
    }

    /**
     * Request codes for the camera, gallery and crop results handled in onActivityResult.
     */
    protected static final int CHOOSE_PICTURE = 11;
    protected static final int CROP_SMALL_PICTURE = 12;
    protected static final int TAKE_PICTURE = 10;

    /**
     * Each case checks data or the returned URI rather than resultCode before using it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CHANGE_NAME_CODE:
                if (data != null) {
                    name = data.getStringExtra("name");
                    if (name != null) {
                        username.setText(name);
                        Constants.nickname = name;
                    }
                }
                break;
            case TAKE_PICTURE:
                startPhotoZoom(imageUri);
                break;
            case CHOOSE_PICTURE:
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            // The cropped file is decoded to a bitmap and goes through the same upload path as the
            // editor's result.
            case CROP_SMALL_PICTURE:
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    Bitmap bitmap = Utils.uriToBitmap(this, resultUri);
                    if (bitmap != null) {
                        updateUserFace(bitmap);
                    }
                }
                break;
            case INTENT_ADD_ADDRESS:
                // addressName is set before the request, because handler reads it when the reply
                // arrives to update the label and Constants.resident.
                if (data != null) {
                    addressName = data.getStringExtra("addressName");
                    data.getIntExtra("countryId", 0);
                    data.getIntExtra("cityId", 0);

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("token", Constants.token);
                    hashMap.put("user_id", String.valueOf(Constants.user_id));
                    hashMap.put("resident", addressName);
                    NetworkService.getInstance().updateUserInfo(hashMap, handler, NetworkRequestCode.REQUEST_UPDATE_USER_INFO);
                }
                break;
        }
    }

    /**
     * Writes the bitmap to a file and uploads it as a one-element list under the "user" tag; the
     * reply comes back as UPDATA_USER_FACE_CODE, and a file error shows "图片处理失败".
     */
    public void updateUserFace(Bitmap bitmap) {
        try {
            File file = Utils.bitmapToFile(bitmap);
            List<File> fileList = new ArrayList<>();
            fileList.add(file);
            NetworkService.getInstance().uploadFile(fileList, handler, UPDATA_USER_FACE_CODE, "user");
        } catch (IOException e) {
            e.printStackTrace();
            Utils.shortToast(this, "图片处理失败");
        }
    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {
        // Crops the image into small.jpg at the root of external storage, at quality 90 and at
        // most 800x800 pixels; the result comes back under CROP_SMALL_PICTURE.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(90);

        Uri resultUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        UCrop uCrop = UCrop.of(uri, resultUri);
        uCrop.withOptions(options);
        final int size = 800;
        uCrop.withMaxResultSize(size, size);
        uCrop.start(this, CROP_SMALL_PICTURE);

    }

    /**
     * Saves the uploaded avatar path on the profile; head_pic is sent only when photoPath is set.
     */
    public void updata() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        if (photoPath != null) {
            hashMap.put("head_pic", photoPath);
        }
        NetworkService.getInstance().sendRequset(hashMap, handler, "/user/upd_user_info",
                UPDATA_USER_INFO_CODE);
    }

    /**
     * Created as a field on the main thread, so replies and UI updates run there; both cases do
     * nothing once the activity is finishing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_UPDATE_USER_INFO:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseResponse baseResponse = (BaseResponse) msg.obj;
                            // The server's message is toasted whether or not the change was
                            // accepted.
                            Utils.shortToast(UserInfoActivity.this, baseResponse.getMsg());
                            // On code 1, all three editable fields are repainted and written back
                            // to Constants from this activity's fields. A sex-only change
                            // therefore also rewrites birthday and address with their current
                            // values.
                            if (baseResponse.getCode() == 1) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                if (sex == 1) {
                                    mTvSex.setText("男");
                                } else if (sex == 2) {
                                    mTvSex.setText("女");
                                } else {
                                    mTvSex.setText("保密");
                                }
                                address.setText("0".equals(addressName) ? "去设置" : addressName);
                                userBirthday.setText(timeStampTime == 0 ? "去设置" : Utils.longToStringData(timeStampTime * 1000, "yyyy-MM-dd"));
                                Constants.resident = addressName;
                                Constants.sex = sex;
                                // The long seconds value reaches the int field by way of its
                                // decimal string.
                                Constants.birthday = Integer.valueOf(String.valueOf(timeStampTime));
                            }
                        } else {
                            Utils.shortToast(UserInfoActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                case UPDATA_USER_FACE_CODE:
                    if (!isFinishing()) {
                        try {
                            // A failed cast or a missing first element is caught below, and only
                            // its stack trace is printed.
                            UploadPictureResponse obj = (UploadPictureResponse) msg.obj;
                            if (obj == null) {
                                Utils.shortToast(UserInfoActivity.this, getString(R.string.plz_check_network));
                                break;
                            }
                            int code = obj.getCode();
                            if (code == 1) {
                                // The first path in the returned content list becomes the avatar,
                                // both here and in Constants for other screens.
                                photoPath = obj.getContent().get(0);
                                Constants.head_pic = photoPath;
                                // Glide.with refuses a destroyed activity, so the reload, the
                                // event and the profile update all wait for this check.
                                if (!isDestroyed()) {
                                    Glide.with(UserInfoActivity.this).load(NetworkService.httpUrlImage + Constants.head_pic).placeholder(R.mipmap.default_avatar).bitmapTransform(new GlideCircleTransform(UserInfoActivity.this)).into(user_photo);
                                    // Tells any EventBus subscribers that the avatar changed;
                                    // updata then stores the new path on the profile.
                                    EventBus.getDefault().post(new avatarEvent(true));
                                    updata();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Receives the editor's result and uses its first image only. Glide's blocking get() must not
     * run on the main thread, so the 500x500 center-cropped decode and the upload run on a new
     * thread.
     */
    private TuSdkComponent.TuSdkComponentDelegate mDelegate = new TuSdkComponent.TuSdkComponentDelegate() {
        @Override
        public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
            photoPath = result.images.get(0).path;
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap myBitmap =
                                Glide.with(UserInfoActivity.this)
                                        .load(photoPath)
                                        .asBitmap()
                                        .centerCrop()
                                        .into(500, 500)
                                        .get();
                        updateUserFace(myBitmap);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            });
            t.start();
        }
    };
}
