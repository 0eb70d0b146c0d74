/*
 * Lets the user pick or photograph the front and back of an ID card, uploads both images, then
 * posts the returned addresses as the next verification step. Tapping either image records in
 * whichCamera which side is being set and offers camera or gallery. onActivityResult reads
 * whichCamera to store the path in card or cardr and to show a preview. Tapping next uploads the
 * stored paths. The upload reply (what REQUEST_PICTURE) feeds postData, and its reply (what
 * USER_ID_AUTH) opens the video-upload screen. A freshListEvent finishes the activity.
 */
package com.selvirix.yangtuoke.my.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.selvirix.yangtuoke.common.picture.PictureUtils;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.my.event.freshListEvent;
import com.selvirix.yangtuoke.publish.response.UploadPictureResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class UserIdfUploadCardActivity extends BaseActivity {
    @BindView(R.id.iv_idcard)
    ImageView iv_idcard;
    @BindView(R.id.iv_idcard_r)
    ImageView iv_idcard_r;
    @BindView(R.id.tv_useridf_next)
    TextView tv_useridf_next;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Also serves as the Message.what for the verification reply. The upload reply uses
     * REQUEST_PICTURE, so the two handler cases stay distinct.
     */
    private static final int USER_ID_AUTH = 100;//身份证上传
    /**
     * Holds the camera output URI between startCamera and onActivityResult; a gallery result later
     * overwrites it with the picked URI.
     */
    private Uri imageUri;
    /**
     * The file that startCamera asked the camera to write.
     */
    private File cameraFile;
    /**
     * File path for the front (card) and the back (cardr). Each stays null until that side is
     * chosen.
     */
    private String card, cardr;

    @Override
    protected int setLayout() {
        return R.layout.activity_upload_idcard;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @OnClick({R.id.tv_useridf_next, R.id.iv_idcard, R.id.iv_idcard_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_idcard:
                // whichCamera must be set before the dialog opens. The result callback only sees
                // the request code and reads this field to know which side to fill.
                whichCamera = 0;
                showDialog();
                break;
            case R.id.iv_idcard_r:
                whichCamera = 1;
                showDialog();
                break;
            case R.id.tv_useridf_next:
                // The front is added before the back, so postData takes the first returned entry
                // as the front and the second as the back.
                ArrayList<String> strings = new ArrayList<>();
                // The USER_ID_AUTH reply or a failed upload hides this progress bar again.
                progressBar.setVisibility(View.VISIBLE);
                try {
                    // A missing side shows a toast, and the upload below is skipped until both
                    // paths are present.
                    if (card != null) {
                        strings.add(card);
                    } else {
                        Utils.shortToast(UserIdfUploadCardActivity.this, "请上传正面照片");
                    }
                    if (cardr != null) {
                        strings.add(cardr);
                    } else {
                        Utils.shortToast(UserIdfUploadCardActivity.this, "请上传背面照片");
                    }
                } catch (Exception e) {

                }
                if (strings.size() < 2) {
                    progressBar.setVisibility(View.GONE);
                    break;
                }

                // REQUEST_PICTURE is the what that the handler matches for the upload reply.
                NetworkService.getInstance().uploadImagine(strings, handler, NetworkRequestCode.REQUEST_PICTURE, "user");
                break;
        }
    }

    private int whichCamera;

    private void showDialog() {
        final Dialog mDialog = CommonDialog.BottomDialog(this, R.layout.dialog_choose_picture, false);
        mDialog.show();
        mDialog.findViewById(R.id.tv_take_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                startCamera();
            }
        });
        mDialog.findViewById(R.id.tv_choose_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Intent intent;
                // Below API 19 a generic content picker is used; from 19 on the gallery pick
                // action is used. Both return with request code 11.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                } else {
                    intent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                startActivityForResult(intent, 11);
            }
        });
        mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles image capture, nothing is started and no result arrives.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File file = cameraFile = PictureUtils.createCameraFile(this);
            String authorities = getPackageName() + ".provider";
            // From API 24 the file is shared through the FileProvider at the package name plus
            // .provider. Earlier versions pass a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, authorities, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                imageUri = Uri.fromFile(file);
            }
            // The camera writes the photo to imageUri, so the request code 10 branch never reads
            // the result Intent; it uploads the file behind it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is only examined for the camera; otherwise the request code and whichCamera
        // decide what is stored.
        switch (requestCode) {
            case 11:    //选择
                // With null data nothing is stored and the previews stay as they were.
                if (data != null) {
                    imageUri = data.getData();
                    switch (whichCamera) {
                        case 0:
                            Glide.with(this)
                                    .load(imageUri)
                                    .into(iv_idcard);
                            // The content URI is resolved to a file path for the later upload,
                            // while Glide loads the URI itself for the preview.
                            card = NetworkService.getInstance().getFilePathFromContentUri(imageUri,getContentResolver());
                            break;
                        case 1:
                            cardr = NetworkService.getInstance().getFilePathFromContentUri(imageUri,getContentResolver());
                            Glide.with(this)
                                    .load(imageUri)
                                    .into(iv_idcard_r);
                            break;
                    }
                }

                break;
            case 10:    //拍照
                if (resultCode != RESULT_OK) {
                    break;
                }
                switch (whichCamera) {
                    case 0:
                        Glide.with(this)
                                .load(imageUri)
                                .into(iv_idcard);
                        card = cameraFile.getPath();
                        break;
                    case 1:
                        cardr = cameraFile.getPath();
                        Glide.with(this)
                                .load(imageUri)
                                .into(iv_idcard_r);
                        break;

                }
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_PICTURE:
                    // Replies that arrive after the activity starts finishing are ignored.
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            // For what REQUEST_PICTURE, obj is already a parsed UploadPictureResponse; the
                            // verification reply instead arrives as JSON text.
                            UploadPictureResponse res = (UploadPictureResponse) msg.obj;
                            if (res.getCode() == 1) {
                                postData(res.getContent());

                            } else {
                                Utils.shortToast(UserIdfUploadCardActivity.this, res.getMsg());
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            // A null obj on the upload reply is reported as a network problem.
                            Utils.shortToast(UserIdfUploadCardActivity.this, getString(R.string.plz_check_network));
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    break;
                case USER_ID_AUTH:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            String json = msg.obj.toString();
                            BaseResponse baseResponse = gson.fromJson(json, BaseResponse.class);
                            if (baseResponse.getCode() == 1) {
                                startActivity(new Intent(UserIdfUploadCardActivity.this, UserIdfUploadVideoActivity.class));
                            } else {
                                Utils.shortToast(UserIdfUploadCardActivity.this, baseResponse.getMsg());
                            }
                        }
                        // Hidden after every verification reply that reaches here, whether or not
                        // it succeeded.
                        progressBar.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Expects src to hold at least two entries: index 0 is sent as the front image and index 1 as
     * the back.
     */
    public void postData(List<String> src) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < src.size(); i++) {
            jsonArray.put(src.get(i));

        }
        HashMap<String, String> body = new HashMap<>();
        body.put("token", Constants.token);
        body.put("user_id", String.valueOf(Constants.user_id));
        // Goes to the same endpoint the form screen uses, but with act 2 instead of type 1.
        body.put("act", String.valueOf(2));
        body.put("face_card_img", src.get(0));
        body.put("back_card_img", src.get(1));
        NetworkService.getInstance().sendRequset(body, handler, "/user/user_identification", USER_ID_AUTH);
    }

    /**
     * Queries the DATA column for the given URI through managedQuery, which ties the cursor to
     * this activity's lifecycle, and returns the value from the first row.
     */
    public String getFilePathFromContentUri(Uri selectedVideoUri) {
        String[] filePathColumn = {MediaStore.Video.Media.DATA};

        Cursor cursor = managedQuery(selectedVideoUri, filePathColumn, null, null, null);
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        return cursor.getString(columnIndex);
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
