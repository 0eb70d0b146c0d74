/*
 * Builds and sends a report about an item: a reason chosen with radio buttons, free text, and at
 * least one picture. On confirm, each selected picture is compressed to a file and the files are
 * uploaded. The handler receives the upload result under REQUEST_PICTURE and passes the returned
 * picture strings to report. report sends the form, whose reply arrives under REQUEST_REPORT and closes
 * the screen on success. The selection list selectPic is shared by the album result callback, the
 * adapter's delete action and the upload step.
 */
package com.selvirix.yangtuoke.topic.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.picture.StartActivity;
import com.selvirix.yangtuoke.common.picture.activity.PictureAlbumActivity;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.FullyGridLayoutManager;
import com.selvirix.yangtuoke.publish.adapter.PublishPhotoAdapter;
import com.selvirix.yangtuoke.publish.response.UploadPictureResponse;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_rb_ad)
    RadioButton mRbAd;
    @BindView(R.id.m_rb_unfriendly)
    RadioButton mRbUnfriendly;
    @BindView(R.id.m_rb_garbage)
    RadioButton mRbGarbage;
    @BindView(R.id.m_rb_illegal)
    RadioButton mRbIllegal;
    @BindView(R.id.m_rb_other)
    RadioButton mRbOther;
    @BindView(R.id.m_et_content)
    EditText mEtContent;
    @BindView(R.id.m_recycler_add_photo)
    RecyclerView mRecyclerAddPhoto;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Taken from the intent extras "intent_info" and "type", defaulting to 0, and sent as
     * complanted_id and type.
     */
    private int id;
    private PublishPhotoAdapter publishPhotoAdapter;
    private int type;
    /**
     * Starts empty. The album result replaces it wholesale and the adapter's delete action removes
     * entries; its size decides whether submission may start.
     */
    private List<LocalMedia> selectPic = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initView, which immediately uses mTvTitle and mRecyclerAddPhoto.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.report));
        id = intent.getIntExtra("intent_info", 0);
        type = intent.getIntExtra("type", 0);

        // Pictures are laid out in a four-column vertical grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerAddPhoto.setLayoutManager(manager);
        // The adapter reports "add" and "delete" taps through onAddPicClickListener.
        publishPhotoAdapter = new PublishPhotoAdapter(this, onAddPicClickListener);
        mRecyclerAddPhoto.setAdapter(publishPhotoAdapter);
    }

    @OnClick({R.id.m_iv_left, R.id.m_btn_ok})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_btn_ok:
                // At least one picture is required; with none selected only a toast is shown and
                // nothing is sent.
                if (selectPic.size() > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    ArrayList<File> files = new ArrayList<>();
                    for (int i = 0; i < selectPic.size(); i++) {
                        // A picture whose compression or conversion throws stops the report: the
                        // trace is printed, the spinner is hidden, a toast is shown and nothing is
                        // uploaded.
                        try {
                            Bitmap bitmap = Utils.compressImage(selectPic.get(i).getPath());
                            files.add(Utils.bitmapToFile(bitmap));
                        } catch (IOException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(this, "图片处理失败");
                            return;
                        }
                    }
                    // REQUEST_PICTURE is the message code the handler matches to continue with report
                    // once the upload replies.
                    NetworkService.getInstance().uploadFile(files, handler, NetworkRequestCode.REQUEST_PICTURE, "goods");
                } else {
                    Utils.shortToast(this, "请至少选择一张图片");
                }
                break;
        }
    }

    private void report(List<String> src) {
        // The first checked button in the order ad, unfriendly, garbage, illegal, other gives 0 to
        // 4. If none is checked, the value stays 0, the same as ad.
        int reason_type = 0;
        if (mRbAd.isChecked()) {
            reason_type = 0;
        } else if (mRbUnfriendly.isChecked()) {
            reason_type = 1;
        } else if (mRbGarbage.isChecked()) {
            reason_type = 2;
        } else if (mRbIllegal.isChecked()) {
            reason_type = 3;
        } else if (mRbOther.isChecked()) {
            reason_type = 4;
        }

        // The strings from the upload are sent as one JSON array string. For example, the list
        // "a.jpg", "b.jpg" becomes ["a.jpg","b.jpg"].
        JSONArray jsonArrayPic = new JSONArray();
        for (int i = 0; i < src.size(); i++) {
            jsonArrayPic.put(src.get(i));
        }
        // Every value is sent as a string, and the user id is read from Constants.user_id.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        hashMap.put("complanted_id", String.valueOf(id));
        hashMap.put("type", String.valueOf(type));
        hashMap.put("reason_type", String.valueOf(reason_type));
        hashMap.put("reason", mEtContent.getText().toString());
        hashMap.put("reason_pic", jsonArrayPic.toString());

        // The server's reply comes back to the handler under REQUEST_REPORT.
        NetworkService.getInstance().report(hashMap, handler, NetworkRequestCode.REQUEST_REPORT);
    }

    /**
     * Network results arrive as a Message whose what is the code given with the request. A null
     * obj is treated as a network failure and only a toast is shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // picture upload finished
                case NetworkRequestCode.REQUEST_PICTURE:
                    if (msg.obj != null) {
                        UploadPictureResponse uploadPictureResponse = (UploadPictureResponse) msg.obj;
                        // Code 1 means the upload succeeded; any other code shows the server's
                        // message and the report is not sent.
                        if (uploadPictureResponse.getCode() == 1) {
                            List<String> content = uploadPictureResponse.getContent();

                            report(content);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(ReportActivity.this, uploadPictureResponse.getMsg());
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(ReportActivity.this, getString(R.string.plz_check_network));
                    }
                    break;

                // report request finished
                case NetworkRequestCode.REQUEST_REPORT:
                    progressBar.setVisibility(View.GONE);
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        // The server message is shown on both success and failure, but the screen
                        // closes only when the code is 1.
                        if (baseResponse.getCode() == 1) {
                            finish();
                        }
                        Utils.shortToast(ReportActivity.this, baseResponse.getMsg());
                    } else {
                        Utils.shortToast(ReportActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

    /**
     * Type 0 opens the album with the current selection passed for preview; type 1 deletes the
     * picture at the given position and redraws the grid.
     */
    private PublishPhotoAdapter.OnAddPicClickListener onAddPicClickListener = new PublishPhotoAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0:
                    Intent intent = new Intent(ReportActivity.this, PictureAlbumActivity.class)
                            .putExtra("previewSelectList", (Serializable) selectPic);
                    StartActivity.getStartActivity().startActivity(ReportActivity.this, intent, resultCallback);
                    break;
                case 1:
                    // position is used directly as an index into selectPic, so it must be within
                    // its current size.
                    selectPic.remove(position);
                    publishPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private StartActivity.OnSelectResultCallback resultCallback = new StartActivity.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // A non-null result replaces the whole selection rather than adding to it, and only
            // then is the adapter updated.
            if (resultList != null) {
                selectPic = resultList;
                publishPhotoAdapter.setList(selectPic);
                publishPhotoAdapter.notifyDataSetChanged();
            }
        }
    };
}
