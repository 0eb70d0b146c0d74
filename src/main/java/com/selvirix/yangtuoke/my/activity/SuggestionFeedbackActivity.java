/*
 * Collects a feedback text and up to a set of picked pictures, then submits them as a complaint
 * request. Pressing commit checks the text, disables the button and shows progress. It then either
 * posts the complaint at once, or first compresses and uploads the pictures. The upload reply
 * arrives on the shared handler, which turns the returned URLs into a JSON array string for
 * commitSuggestion. The complaint reply then closes the screen, or re-enables the button on
 * failure. Picture selection runs through the adapter's add and delete taps and the album picker's
 * callback, which both update selectPic.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.selvirix.yangtuoke.common.picture.StartActivity;
import com.selvirix.yangtuoke.common.picture.activity.PictureAlbumActivity;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.publish.adapter.PublishPhotoAdapter;
import com.selvirix.yangtuoke.publish.response.UploadPictureResponse;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class SuggestionFeedbackActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_edit_text)
    EditText mEditText;
    @BindView(R.id.m_btn_commit)
    Button mBtnCommit;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * What-codes for replies on the shared handler: 200 for the picture upload, 201 for the
     * complaint post.
     */
    private final int UPLOAD_IMAGE_CODE = 200;
    private final int USER_COMPLAINT_PATH_CODE = 201;
    /**
     * Passed unchanged as uploadFile's last argument.
     */
    private final String SERVICE = "service";

    private PublishPhotoAdapter publishPhotoAdapter;
    /**
     * Kept as a field because commitSuggestion may run later from the handler, after the picture
     * upload returns.
     */
    private String content;
    /**
     * Starts empty so the size check in uploadImage works before any pictures are picked; the
     * picker callback replaces it with its own list.
     */
    private List<LocalMedia> selectPic = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.suggestion_feedback));
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_suggestion_feedback;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.suggestion_feedback));
        // Horizontal strip of picked pictures; the adapter reports add and delete taps through
        // onAddPicClickListener.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        publishPhotoAdapter = new PublishPhotoAdapter(SuggestionFeedbackActivity.this, onAddPicClickListener);
        mRecyclerView.setAdapter(publishPhotoAdapter);
    }


    @OnClick({R.id.m_iv_left, R.id.m_btn_commit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                // Closes the keyboard tied to mEditText before the screen finishes.
                Utils.hideSoftInput(this,mEditText);
                finish();
                break;
            case R.id.m_btn_commit:
                content = mEditText.getText().toString();
                // Empty text stops here, before the button is disabled, so the user can type and
                // submit again.
                if (TextUtils.isEmpty(content)) {
                    Utils.shortToast(this, "内容不能为空");
                } else {
                    uploadImage();
                }
                break;
        }

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_IMAGE_CODE:
                    if (!isFinishing()) {
                        UploadPictureResponse pictureResponse = (UploadPictureResponse) msg.obj;
                        // Turns the returned URL list into a JSON array string, so a.jpg and b.jpg
                        // become ["a.jpg","b.jpg"], which commitSuggestion sends as reason_pic.
                        if (pictureResponse != null && pictureResponse.getCode() == 1) {
                            List<String> content = pictureResponse.getContent();
                            JSONArray array = new JSONArray();
                            for (String str : content) {
                                array.put(str);
                            }
                            commitSuggestion(array.toString());
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(SuggestionFeedbackActivity.this, "意见反馈失败");
                            mBtnCommit.setEnabled(true);
                        }
                    }
                    break;
                case USER_COMPLAINT_PATH_CODE:
                    if (!isFinishing()) {
                        // The progress bar is hidden for both outcomes; only a failure re-enables
                        // the button, since success closes the screen.
                        progressBar.setVisibility(View.GONE);
                        String str = (String) msg.obj;
                        // MGson comes from BaseActivity and parses the raw reply text into a
                        // BaseResponse to read its code.
                        BaseResponse response = MGson().fromJson(str, BaseResponse.class);
                        int code = response.getCode();
                        if (code == 1) {
                            Utils.shortToast(SuggestionFeedbackActivity.this, "意见反馈成功");
                            finish();
                        } else {
                            Utils.shortToast(SuggestionFeedbackActivity.this, "意见反馈失败");
                            mBtnCommit.setEnabled(true);
                        }
                    }
                    break;
            }
        }
    };

    private void commitSuggestion(String urljson) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        // complanted_id and type go out as the fixed values 0 and 3; reason is the text captured
        // when commit was pressed.
        hashMap.put("complanted_id", String.valueOf(0));
        hashMap.put("type", String.valueOf(3));
        hashMap.put("reason", content);
        // reason_pic is omitted when there are no pictures, as with the commitSuggestion(null)
        // call in uploadImage.
        if (!TextUtils.isEmpty(urljson))
            hashMap.put("reason_pic", urljson);
        // 日志中不输出 token
        HashMap<String, String> logMap = new HashMap<>(hashMap);
        // The token is removed from the copy, so the map actually sent still carries it.
        logMap.remove("token");
        LogUtil.i("commitSuggestion", "-----" + logMap.toString());
        NetworkService.getInstance().sendRequset(hashMap, handler, "/user/complaint", USER_COMPLAINT_PATH_CODE);
    }


    private void uploadImage() {
        // Disabled before any work, so a second tap can't send the feedback twice while the
        // uploads run.
        mBtnCommit.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        if (selectPic.size() != 0) {
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < selectPic.size(); i++) {
                // This pass handles indexes 0 to 4, at most five pictures.
                if (i <= 4) {
                    try {
                        // Each picture is compressed to a bitmap and written to a file; an
                        // IOException returns from the whole method, so nothing is sent.
                        Bitmap bitmap = Utils.compressImage(selectPic.get(i).getPath());
                        fileList.add(Utils.bitmapToFile(bitmap));
                    } catch (IOException e) {
                        LogUtil.e("ReturnRequestActivity  IOException");
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(this, "意见反馈失败");
                        mBtnCommit.setEnabled(true);
                        return;
                    }
                }
            }

            // The upload reply comes back under UPLOAD_IMAGE_CODE and continues in the handler.
            NetworkService.getInstance().uploadFile(fileList, handler, UPLOAD_IMAGE_CODE, SERVICE);
        } else {
            // With no pictures, the complaint is posted straight away without reason_pic.
            commitSuggestion(null);
        }

    }

    private StartActivity.OnSelectResultCallback resultCallback = new StartActivity.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The picker's list replaces the selection as a whole, so it holds exactly what was
            // chosen on the last visit; a null result keeps the old one.
            if (resultList != null) {
                selectPic = resultList;
                publishPhotoAdapter.setList(selectPic);
                publishPhotoAdapter.notifyDataSetChanged();
            }
        }
    };
    private PublishPhotoAdapter.OnAddPicClickListener onAddPicClickListener = new PublishPhotoAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            // Type 0 opens the album with the current selection for preview; type 1 deletes the
            // picture at position and refreshes the strip.
            switch (type) {
                case 0:
                    Intent intent = new Intent(SuggestionFeedbackActivity.this, PictureAlbumActivity.class).putExtra
                            ("previewSelectList", (Serializable) selectPic);
                    StartActivity.getStartActivity().startActivity(SuggestionFeedbackActivity.this, intent, resultCallback);
                    break;
                case 1:
                    selectPic.remove(position);
                    publishPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
