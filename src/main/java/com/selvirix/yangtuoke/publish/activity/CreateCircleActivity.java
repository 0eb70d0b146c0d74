/*
 * Lets the user create a circle from a name, a description and at least one picture, and shows a
 * list of circles fetched from the server as chips. Three network replies come back on one
 * Handler, keyed by message code: initView sends the request answered under REQUEST_HOT_CIRCLE,
 * the right title action starts the upload answered under REQUEST_PICTURE, and that reply calls
 * uploadCircle, whose request is answered under REQUEST_ADD_CIRCLE. The name and description are
 * read from the fields on click and kept in circleName and desc, because they are needed again
 * only after the asynchronous upload returns.
 * Picture selection is held in selectPic, filled by the album screen's callback and shown through
 * the adapter.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.picture.StartActivity;
import com.selvirix.yangtuoke.common.picture.activity.PictureAlbumActivity;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.FullyGridLayoutManager;
import com.selvirix.yangtuoke.common.view.MyRadioGroup;
import com.selvirix.yangtuoke.my.event.circleEvent;
import com.selvirix.yangtuoke.my.event.freshListEvent;
import com.selvirix.yangtuoke.my.response.AddCircleResponse;
import com.selvirix.yangtuoke.my.response.ChooseCircleResponse;
import com.selvirix.yangtuoke.publish.adapter.PublishPhotoAdapter;
import com.selvirix.yangtuoke.publish.response.UploadPictureResponse;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class CreateCircleActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_right)
    TextView mTvRight;
    @BindView(R.id.m_et_circle)
    EditText mEtCircle;
    @BindView(R.id.m_et_desc)
    EditText mEtDesc;
    @BindView(R.id.m_recycler_add_photo)
    RecyclerView mRecyclerAddPhoto;
    @BindView(R.id.m_ll_hot_circle)
    LinearLayout mLlHotCircle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Entries from the REQUEST_HOT_CIRCLE reply. The field stays null until that reply succeeds, and
     * setData draws nothing while it is null.
     */
    private List<ChooseCircleResponse.ContentBean> content;
    private PublishPhotoAdapter publishPhotoAdapter;

    // 展示的照片集合
    private List<LocalMedia> selectPic = new ArrayList<>();
    /**
     * These are set on each confirm click and read later by uploadCircle and by the
     * REQUEST_ADD_CIRCLE success branch, so they hold the values typed when the upload began.
     */
    private String circleName;
    private String desc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView runs, because initView writes to mTvTitle and
        // mTvRight at once.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_create_circle;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.create_circle));
        mTvRight.setText(getString(R.string.ok));
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        // The reply is delivered to handler with what = REQUEST_HOT_CIRCLE and is drawn by setData.
        NetworkService.getInstance().hotCircle(hashMap, handler, NetworkRequestCode.REQUEST_HOT_CIRCLE);

        // 4 columns, vertical orientation
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerAddPhoto.setLayoutManager(layoutManager);
        // The adapter gets the add/delete listener below. It shows pictures only after
        // resultCallback hands it a list through setList.
        publishPhotoAdapter = new PublishPhotoAdapter(this, onAddPicClickListener);
        mRecyclerAddPhoto.setAdapter(publishPhotoAdapter);
    }

    /**
     * Every branch follows the same rule. A null msg.obj shows the network toast, code 1 continues
     * the flow, and any other code shows the server's msg.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_HOT_CIRCLE:
                    if (msg.obj != null) {
                        ChooseCircleResponse hotCircleResponse = (ChooseCircleResponse) msg.obj;
                        if (hotCircleResponse.getCode() == 1) {
                            // The field is replaced before setData, which reads it to build the
                            // chips.
                            content = hotCircleResponse.getContent();
                            setData();
                        } else {
                            Utils.shortToast(CreateCircleActivity.this, hotCircleResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(CreateCircleActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_PICTURE://上传照片
                    if (msg.obj != null) {
                        UploadPictureResponse uploadPictureResponse = (UploadPictureResponse) msg.obj;
                        if (uploadPictureResponse.getCode() == 1) {
                            // This local list hides the field of the same name. It holds the
                            // strings returned by the upload, and uploadCircle sends them as the
                            // img parameter.
                            List<String> content = uploadPictureResponse.getContent();
                            uploadCircle(content);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(CreateCircleActivity.this, uploadPictureResponse.getMsg());
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(CreateCircleActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_ADD_CIRCLE://添加圈子
                    progressBar.setVisibility(View.GONE);
                    if (msg.obj != null) {
                        AddCircleResponse addResponse = (AddCircleResponse) msg.obj;
                        if (addResponse.getCode() == 1) {
                            // The isImageText extra chooses the ending. When it is true, content
                            // is parsed as an integer, so "12" becomes circleEvent(12,
                            // circleName), and freshListEvent and circleEvent are posted before
                            // finishing. Otherwise the screen only finishes.
                            if (getIntent().getBooleanExtra("isImageText",false)) {
                                circleEvent event = new circleEvent(Integer.parseInt(addResponse.getContent()), circleName);
                                EventBus.getDefault().post(new freshListEvent(""));
                                EventBus.getDefault().post(event);
                                finish();
                            } else {
                                finish();
                            }

                        } else {
                            Utils.shortToast(CreateCircleActivity.this, addResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(CreateCircleActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds one horizontal MyRadioGroup with one borderless CheckBox per entry, labelled with its
     * name, and appends the group to mLlHotCircle. All boxes share one LayoutParams with 10 px
     * margins, and every successful REQUEST_HOT_CIRCLE reply adds another group.
     */
    private void setData() {
        if (content != null) {
            MyRadioGroup myRadioGroup = new MyRadioGroup(this);
            myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);

            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);

            for (int i = 0; i < content.size(); i++) {
                CheckBox checkBox = new CheckBox(this);
                checkBox.setBackgroundColor(getResources().getColor(R.color.background));
                // A transparent button drawable hides the check mark, so the selector background
                // and the selector text colour are the only signs of state.
                checkBox.setButtonDrawable(android.R.color.transparent);
                checkBox.setLayoutParams(layoutParams);
                checkBox.setGravity(Gravity.CENTER);
                checkBox.setPadding(30,20,30,20);
                // This replaces the plain background colour set a few lines above.
                checkBox.setBackground(getResources().getDrawable(R.drawable.selector_stroke_bg));
                checkBox.setTextColor(getResources().getColorStateList(R.color.selector_text_red));
                checkBox.setText(content.get(i).getName());
                checkBox.setTextSize(12);
                myRadioGroup.addView(checkBox);
            }
            mLlHotCircle.addView(myRadioGroup);
        }
    }

    @OnClick({R.id.m_iv_left, R.id.m_tv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_tv_right:
                // The values are captured here so that uploadCircle, which runs after the upload
                // reply, sends exactly what was typed now.
                circleName = mEtCircle.getText().toString();
                desc = mEtDesc.getText().toString();

                // Checks run in order: a name, then a description, then at least one picture. The
                // upload starts only when all three pass, and each failure shows its own toast.
                if (TextUtils.isEmpty(circleName)) {
                    Utils.shortToast(this, "圈子名不能为空~");
                } else if (TextUtils.isEmpty(desc)) {
                    Utils.shortToast(this, "描述不能为空~");
                } else {
                    if (selectPic.size() > 0) {
                        progressBar.setVisibility(View.VISIBLE);
                        ArrayList<File> files = new ArrayList<>();
                        // Each picture is compressed and written to a file. If one throws
                        // IOException, the spinner is hidden, a toast is shown and nothing is
                        // uploaded.
                        for (int i = 0; i < selectPic.size(); i++) {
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
                        // The reply comes back under REQUEST_PICTURE, and its success branch calls
                        // uploadCircle.
                        NetworkService.getInstance().uploadFile(files, handler, NetworkRequestCode.REQUEST_PICTURE, "goods");
                    } else {
                        Utils.shortToast(this, "请至少选择一张图片");
                    }
                }
                break;
        }
    }

    /**
     * Packs the returned picture strings into a JSON array text. For example, ["a.jpg","b.jpg"] is
     * sent as img alongside the token, the kept name and description, and the user id. The reply
     * arrives under REQUEST_ADD_CIRCLE.
     */
    private void uploadCircle(List<String> src) {
        JSONArray jsonArrayPic = new JSONArray();
        for (int i = 0; i < src.size(); i++) {
            jsonArrayPic.put(src.get(i));
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("name", circleName);
        hashMap.put("content", desc);
        hashMap.put("img", jsonArrayPic.toString());
        hashMap.put("user_id", String.valueOf(Constants.user_id));

        NetworkService.getInstance().addCircle(hashMap, handler, NetworkRequestCode.REQUEST_ADD_CIRCLE);
    }

    /**
     * Type 0 opens the album screen and passes the current selection as previewSelectList, and the
     * result comes back through resultCallback. Type 1 removes the picture at position from
     * selectPic and redraws the grid.
     */
    private PublishPhotoAdapter.OnAddPicClickListener onAddPicClickListener = new PublishPhotoAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0://选择照片
                    Intent intent = new Intent(CreateCircleActivity.this, PictureAlbumActivity.class).putExtra("previewSelectList", (Serializable) selectPic);
                    StartActivity.getStartActivity().startActivity(CreateCircleActivity.this, intent, resultCallback);
                    break;
                case 1://删除
                    selectPic.remove(position);
                    publishPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    // 照片选择结果回调
    private StartActivity.OnSelectResultCallback resultCallback = new StartActivity.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The whole selection is replaced by the returned list, and the adapter is given the
            // new list only when it is not null.
            selectPic = resultList;
            if (selectPic != null) {
                publishPhotoAdapter.setList(selectPic);
                publishPhotoAdapter.notifyDataSetChanged();
            }
        }
    };
}
