/*
 * Lets the user report an item with a reason, a text and at least one picture, in two server calls
 * chained through a Handler. Tapping OK compresses the selected pictures and uploads them. The
 * upload reply arrives as REQUEST_PICTURE, and on success report() sends the reason with the returned
 * picture strings. That reply arrives as REQUEST_REPORT and closes the screen on success. The picture
 * list selectPic is shared by the adapter callbacks, the picker callback and the OK handler. The
 * id and type taken from the intent say what is being reported.
 */
package com.selvirix.yangtuoke.publish.activity;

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
     * Replaced as a whole by the picker callback, and passed to the picker as the current
     * selection. Its order is the order in which files are uploaded.
     */
    private List<LocalMedia> selectPic = new ArrayList<>();
    private PublishPhotoAdapter publishPhotoAdapter;
    /**
     * Read from the intent extras "intent_info" and "type", default 0, and sent as complanted_id
     * and type.
     */
    private int id;
    private int type;

    /**
     * Runs on the thread the activity is built on, which is the main thread. The codes
     * REQUEST_PICTURE and REQUEST_REPORT must match the ones passed to uploadFile and report.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case NetworkRequestCode.REQUEST_PICTURE:
                    // A null obj is treated as a network failure for either request.
                    if (msg.obj != null) {
                        UploadPictureResponse uploadPictureResponse = (UploadPictureResponse) msg.obj;
                        // Code 1 means success. The server's picture strings go straight into
                        // report(), which starts the second request.
                        if (uploadPictureResponse.getCode() == 1) {
                            List<String> content = uploadPictureResponse.getContent();
                            report(content);
                        }else {
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(ReportActivity.this,uploadPictureResponse.getMsg());
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(ReportActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_REPORT:
                    progressBar.setVisibility(View.GONE);
                    if (msg.obj != null) {
                        BaseResponse response = (BaseResponse) msg.obj;
                        // Finishes only on code 1, but shows the server's message in both cases,
                        // so the user sees a success text or the reason for refusal.
                        if (response.getCode() == 1) {
                            finish();
                        }
                        Utils.shortToast(ReportActivity.this,response.getMsg());
                    } else {
                        Utils.shortToast(ReportActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before initView, which uses mTvTitle and mRecyclerAddPhoto.
        super.onCreate(savedInstanceState);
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
        // intent is the field inherited from BaseActivity. A missing extra gives 0 for both id and
        // type.
        id = intent.getIntExtra("intent_info", 0);
        type = intent.getIntExtra("type", 0);
        // A grid of 4 picture cells per row.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerAddPhoto.setLayoutManager(layoutManager);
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
                // Requires at least one picture. With an empty list only a toast is shown and
                // nothing is sent.
                if (selectPic.size()>0){
                    progressBar.setVisibility(View.VISIBLE);
                    ArrayList<File> files = new ArrayList<>();
                    for (int i = 0; i <selectPic.size() ; i++) {
                        // Each picture is compressed and written to a file. If one throws
                        // IOException it is logged and nothing is sent.
                        Bitmap bitmap = null;
                        try {
                            bitmap = Utils.compressImage(selectPic.get(i).getPath());
                            File file = Utils.bitmapToFile(bitmap);
                            files.add(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(this,"图片处理失败");
                            return;
                        }
                    }
                    // The upload runs through NetworkService with the tag "goods", and its result
                    // comes back to handler as REQUEST_PICTURE.
                    NetworkService.getInstance().uploadFile(files, handler, NetworkRequestCode.REQUEST_PICTURE,"goods");
                }else {
                    Utils.shortToast(this,"请至少选择一张图片");
                }

                break;
            default:
                break;
        }
    }

    private PublishPhotoAdapter.OnAddPicClickListener onAddPicClickListener = new PublishPhotoAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {//点击选择图片回调
            switch (type) {
                case 0:
                    Intent intent = new Intent(ReportActivity.this, PictureAlbumActivity.class)
                            .putExtra("previewSelectList", (Serializable) selectPic);
                    StartActivity.getStartActivity()
                            .startActivity(ReportActivity.this, intent, resultCallback);
                    break;
                case 1://删除图片
                    // position must be a valid index into selectPic. Removing it and then
                    // notifying the adapter keeps the grid in step with the list.
                    selectPic.remove(position);
                    publishPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private StartActivity.OnSelectResultCallback resultCallback = new StartActivity.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            //图片选择结果回调
            // Only a non-null result replaces the list and is pushed to the adapter.
            if (resultList != null) {
                selectPic = resultList;
                publishPhotoAdapter.setList(selectPic);
                publishPhotoAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Maps the checked radio button to a number: ad 0, unfriendly 1, garbage 2, illegal 3, other
     * 4. If none is checked the value stays 0, the same as ad. For example, garbage checked gives
     * "reason_type" = "2".
     */
    private void report(List<String> list){
        int reason_type = 0;
        if (mRbAd.isChecked()){
            reason_type = 0;
        }else if (mRbUnfriendly.isChecked()){
            reason_type = 1;
        }else if (mRbGarbage.isChecked()){
            reason_type = 2;
        }else if (mRbIllegal.isChecked()){
            reason_type = 3;
        }else if (mRbOther.isChecked()){
            reason_type = 4;
        }
        // Puts the uploaded picture strings into a JSON array. Two pictures a and b become the
        // string ["a","b"] in reason_pic.
        JSONArray jsonArrayPic = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            jsonArrayPic.put(list.get(i));
        }
        HashMap<String, String> hashMap = new HashMap<>();
        // Every value is sent as a string. user_id comes from the global Constants.user_id, not
        // from this screen.
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("complanted_id", String.valueOf(id));
        hashMap.put("type", String.valueOf(type));
        hashMap.put("reason_type", String.valueOf(reason_type));
        hashMap.put("reason", mEtContent.getText().toString());
        hashMap.put("reason_pic", jsonArrayPic.toString());
        // The reply is posted to handler as REQUEST_REPORT, which shows the message and finishes on
        // success.
        NetworkService.getInstance().report(hashMap,handler, NetworkRequestCode.REQUEST_REPORT);
    }
}
