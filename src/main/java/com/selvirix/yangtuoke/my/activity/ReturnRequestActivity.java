/*
 * Collects a refund, return or exchange request for one order item and sends it in two network
 * round trips. Pressing the action button runs uploadImage, which checks the description, the
 * reason and that at least one picture is chosen, then compresses each picture to a file and
 * uploads the files. The handler receives the upload reply, turns the returned paths into a JSON
 * array string and passes it to returnRequest, whose reply comes back to the same handler. The
 * reason comes from a bottom dialog of six single-choice rows and the type from a radio group, and
 * both wait in fields until submission.
 */
package com.selvirix.yangtuoke.my.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.selvirix.yangtuoke.common.picture.StartActivity;
import com.selvirix.yangtuoke.common.picture.activity.PictureAlbumActivity;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.event.freshListEvent;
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

/**
 * 申请退货
 */
public class ReturnRequestActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    //退货申请
    private final int ORDER_REFUND_GOODS_PATH_CODE = 195;
    /**
     * Shown when the picture upload starts and left visible across both requests; each failure or
     * finish path in the handler, and an IO failure in uploadImage, hides it again.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.m_iv_left)
    ImageView mIvLeft;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_right)
    TextView mTvRight;
    @BindView(R.id.m_iv_right)
    ImageView mIvRight;
    @BindView(R.id.btn_action)
    Button btnAction;
    @BindView(R.id.m_edit_text)
    EditText mEditText;
    @BindView(R.id.m_tv_reason)
    TextView mTvReason;
    @BindView(R.id.m_rl_reason)
    RelativeLayout mRlReason;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.specifications)
    TextView specifications;
    @BindView(R.id.goods_detail)
    TextView goodsDetail;
    @BindView(R.id.goods_photo)
    ImageView goodsPhoto;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.goods_num)
    TextView goodsNum;
    //选择原因理由
    private CheckBox mCheckBox1, mCheckBox2, mCheckBox3, mCheckBox4, mCheckBox5, mCheckBox6;
    //退货原因
    private String reason = null;
    //退货详情或说明
    private String content;
    //选择的图片
    private List<LocalMedia> selectPic = new ArrayList<>();
    //上传图片
    private final int UPLOAD_IMAGE_CODE = 200;
    /**
     * Passed as the last argument to uploadFile together with the compressed picture files.
     */
    private final String SERVICE = "service";
    /**
     * Rebuilt on every showDialog call; onClick dismisses it when its OK button is pressed.
     */
    private Dialog dialog;
    /**
     * Read from the launching intent in initView, with 0 when an extra is missing, and sent as
     * strings in returnRequest.
     */
    private int rec_id, order_id;
    /**
     * Receives both network replies, and msg.what tells them apart, so the two message codes must
     * stay distinct. The return reply arrives as a raw JSON string parsed here, while the upload
     * reply arrives already as an UploadPictureResponse.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //退货申请
                case ORDER_REFUND_GOODS_PATH_CODE:
                    // Skips all UI work once the activity is finishing, for example after the back
                    // arrow was pressed while a request was still running.
                    if (!isFinishing()) {
                        try {
                            String obj = (String) msg.obj;
                            BaseResponse returnResponse = MGson().fromJson(obj, BaseResponse.class);
                            int code = returnResponse.getCode();
                            // A code of 1 means success; any other code shows the server's own
                            // message and keeps the screen open so the user can submit again.
                            if (code == 1) {
                                Utils.shortToast(ReturnRequestActivity.this, "申请成功");
                                progressBar.setVisibility(View.GONE);
                                EventBus.getDefault().post(new freshListEvent("1"));//退货完成刷新订单列表
                                finish();
                            } else {
                                Utils.shortToast(ReturnRequestActivity.this, returnResponse.getMsg());
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Parse or cast errors are logged; the progress bar is hidden and a
                            // message is shown.
                            LogUtil.i("shouhou", e.getMessage());
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(ReturnRequestActivity.this, getString(R.string.plz_check_network));
                        }

                    }
                    break;
                case UPLOAD_IMAGE_CODE:
                    if (!isFinishing()) {
                        try {
                            // If the object is of another type the cast throws, and the catch
                            // below handles it like any other failure.
                            UploadPictureResponse pictureResponse = (UploadPictureResponse) msg.obj;
                            int code = pictureResponse.getCode();
                            if (code == 1) {
                                LogUtil.i("pictureResponse", "图片上传成功");
                                List<String> content = pictureResponse.getContent();
                                // Example: returned paths a.jpg and b.jpg become the string
                                // ["a.jpg","b.jpg"], sent as the img field. The progress bar is
                                // left visible because the second request starts right away.
                                JSONArray jsarray = new JSONArray();
                                //遍历集合集合中是服务器返回的图片返回路径
                                for (String path : content) {
                                    jsarray.put(path);
                                }
                                returnRequest(jsarray.toString());
                            } else {
                                Utils.shortToast(ReturnRequestActivity.this, "图片上传失败");
                                LogUtil.i("pictureResponse", "图片上传失败");
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(ReturnRequestActivity.this, "图片上传失败");
                        }
                    }
                    break;
            }

        }
    };
    /**
     * Request type sent as a string: 0, 1 or 2 as set in onCheckedChanged. It stays 0 if the radio
     * group is never touched.
     */
    private int type = 0;
    /**
     * Replaces the whole selection with the album's result instead of appending, since the album
     * is opened with the current selection as its preview list; a null result keeps the earlier
     * selection.
     */
    private StartActivity.OnSelectResultCallback resultCallback = new StartActivity.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            if (resultList != null) {
                selectPic = resultList;
                publishPhotoAdapter.setList(selectPic);
                publishPhotoAdapter.notifyDataSetChanged();
            }
        }
    };
    @BindView(R.id.m_recyclerview)
    RecyclerView mRecyclerAddPhoto;
    private PublishPhotoAdapter publishPhotoAdapter;
    /**
     * Adapter callback: type 0 opens the picture album, type 1 deletes the picture at position,
     * and any other type is ignored.
     */
    private PublishPhotoAdapter.OnAddPicClickListener onAddPicClickListener = new PublishPhotoAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0:
                    // The list is cast to Serializable so it can travel in the intent; the chosen
                    // pictures come back through resultCallback.
                    Intent intent = new Intent(ReturnRequestActivity.this, PictureAlbumActivity.class).putExtra("previewSelectList", (Serializable) selectPic);
                    StartActivity.getStartActivity().startActivity(ReturnRequestActivity.this, intent, resultCallback);
                    break;
                case 1:
                    // Removes from selectPic, the list uploadImage later reads, so a deleted
                    // picture is not uploaded.
                    selectPic.remove(position);
                    publishPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    @BindView(R.id.m_rb_refund)
    RadioButton mRbRefund;
    @BindView(R.id.m_rb_refund_goods)
    RadioButton mRbRefundGoods;
    @BindView(R.id.m_rb_barter)
    RadioButton mRbBarter;
    @BindView(R.id.type_radioGroup)
    RadioGroup typeRadioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; code that touches those views needs this binding to have run
        // first.
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.request_return_goods));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_return_request;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.request_return_goods));
        Intent intent = getIntent();
        String order_sn = intent.getStringExtra("order_sn");
        String goods_name = intent.getStringExtra("goods_name");
        String key_name = intent.getStringExtra("key_name");
        String goods_image = intent.getStringExtra("goods_image");
        // Missing extras fall back to 0, which is then sent unchanged in the request.
        rec_id = intent.getIntExtra("rec_id", 0);
        order_id = intent.getIntExtra("order_id", 0);
        // The avatar URL joins the shared image base URL and the stored user picture, and a failed
        // load shows the default avatar; the goods picture below falls back to a default
        // background the same way.
        Glide.with(this).load(NetworkService.httpUrlImage + Constants.head_pic).bitmapTransform(new GlideCircleTransform(this)).error(R.mipmap.default_avatar).into(userPhoto);
        Glide.with(this).load(NetworkService.httpUrlImage + goods_image).error(R.mipmap.default_bg).into(goodsPhoto);
        userName.setText(order_sn);
        goodsDetail.setText(goods_name);
        specifications.setText(key_name);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerAddPhoto.setLayoutManager(linearLayoutManager);
        // The adapter gets onAddPicClickListener, which is how add and delete taps on pictures
        // reach this activity.
        publishPhotoAdapter = new PublishPhotoAdapter(this, onAddPicClickListener);
        mRecyclerAddPhoto.setAdapter(publishPhotoAdapter);
        typeRadioGroup.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.m_iv_left, R.id.m_rl_reason, R.id.btn_action, R.id.selete_photo})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_rl_reason:
                showDialog();
                break;
            case R.id.btn_action:
                // Submission starts with the picture upload; returnRequest runs only after the
                // upload reply arrives.
                uploadImage();
                break;
        }
    }

    //退货原因的选项弹窗
    private void showDialog() {
        // The checkbox fields are re-read from the dialog returned here, so onClick always acts on
        // this dialog's boxes.
        dialog = CommonDialog.BottomDialog(this, R.layout.return_goods_reason_dialog, true);
        RelativeLayout mRelativeLayout1 = (RelativeLayout) dialog.findViewById(R.id.m_relative1);
        RelativeLayout mRelativeLayout2 = (RelativeLayout) dialog.findViewById(R.id.m_relative2);
        RelativeLayout mRelativeLayout3 = (RelativeLayout) dialog.findViewById(R.id.m_relative3);
        RelativeLayout mRelativeLayout4 = (RelativeLayout) dialog.findViewById(R.id.m_relative4);
        RelativeLayout mRelativeLayout5 = (RelativeLayout) dialog.findViewById(R.id.m_relative5);
        RelativeLayout mRelativeLayout6 = (RelativeLayout) dialog.findViewById(R.id.m_relative6);
        Button mButton = (Button) dialog.findViewById(R.id.btn_ok);
        // The six rows and the OK button all report to this activity's onClick, which tells them
        // apart by view id.
        mRelativeLayout1.setOnClickListener(this);
        mRelativeLayout2.setOnClickListener(this);
        mRelativeLayout3.setOnClickListener(this);
        mRelativeLayout4.setOnClickListener(this);
        mRelativeLayout5.setOnClickListener(this);
        mRelativeLayout6.setOnClickListener(this);
        mButton.setOnClickListener(this);
        mCheckBox1 = (CheckBox) dialog.findViewById(R.id.checkbox1);
        mCheckBox2 = (CheckBox) dialog.findViewById(R.id.checkbox2);
        mCheckBox3 = (CheckBox) dialog.findViewById(R.id.checkbox3);
        mCheckBox4 = (CheckBox) dialog.findViewById(R.id.checkbox4);
        mCheckBox5 = (CheckBox) dialog.findViewById(R.id.checkbox5);
        mCheckBox6 = (CheckBox) dialog.findViewById(R.id.checkbox6);
        dialog.show();
    }

    //请求数据
    public void returnRequest(String img) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        hashMap.put("rec_id", String.valueOf(rec_id));
        hashMap.put("describe", content);
        hashMap.put("reason", reason);
        hashMap.put("img", img);
        hashMap.put("order_id", String.valueOf(order_id));
        hashMap.put("type", String.valueOf(type));
        // goods_id is read from the intent at send time and becomes "-1" when the extra is
        // missing.
        hashMap.put("goods_id", String.valueOf(getIntent().getIntExtra("goods_id", -1)));
        //日志中不输出token
        HashMap<String, String> logMap = new HashMap<>(hashMap);
        logMap.remove("token");
        LogUtil.i("hashMap", "-------" + logMap.toString());
        NetworkService.getInstance().sendRequset(hashMap, handler, "/Order/return_goods", ORDER_REFUND_GOODS_PATH_CODE);
    }

    //上传图片
    private void uploadImage() {
        // Trimmed first, so a description of only spaces counts as empty; the value is kept in the
        // field for returnRequest.
        content = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Utils.shortToast(this, "退货说明不能为空");
        } else if (TextUtils.isEmpty(reason)) {
            Utils.shortToast(this, "请选择退货原因");
        } else {
            List<File> fileList = new ArrayList<>();
            // At least one picture is required; with none selected the return request is never
            // sent.
            if (selectPic.size() != 0) {
                progressBar.setVisibility(View.VISIBLE);
                for (LocalMedia lm : selectPic) {
                    Bitmap bitmap = null;
                    try {
                        // Each picture is compressed and written to a file before upload; any
                        // IOException stops the whole batch, so a partial set is never uploaded.
                        bitmap = Utils.compressImage(lm.getPath());
                        fileList.add(Utils.bitmapToFile(bitmap));
                    } catch (IOException e) {
                        LogUtil.e("ReturnRequestActivity  IOException");
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(this, "图片上传失败");
                        return;
                    }
                }
                // The reply arrives on the handler under UPLOAD_IMAGE_CODE.
                NetworkService.getInstance().uploadFile(fileList, handler, UPLOAD_IMAGE_CODE, SERVICE);
            } else {
                Utils.shortToast(this, "请选择上传图片");
            }
        }
    }

    /**
     * Handles the reason dialog: tapping a row ticks its box and clears the other five, so at most
     * one row stays chosen, and OK turns the ticked box into the reason string.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_relative1://点击item 选中checkBox ，其他设为未选
                mCheckBox1.setChecked(true);
                mCheckBox2.setChecked(false);
                mCheckBox3.setChecked(false);
                mCheckBox4.setChecked(false);
                mCheckBox5.setChecked(false);
                mCheckBox6.setChecked(false);
                break;
            case R.id.m_relative2:
                mCheckBox1.setChecked(false);
                mCheckBox2.setChecked(true);
                mCheckBox3.setChecked(false);
                mCheckBox4.setChecked(false);
                mCheckBox5.setChecked(false);
                mCheckBox6.setChecked(false);
                break;
            case R.id.m_relative3:
                mCheckBox1.setChecked(false);
                mCheckBox2.setChecked(false);
                mCheckBox3.setChecked(true);
                mCheckBox4.setChecked(false);
                mCheckBox5.setChecked(false);
                mCheckBox6.setChecked(false);
                break;
            case R.id.m_relative4:
                mCheckBox1.setChecked(false);
                mCheckBox2.setChecked(false);
                mCheckBox3.setChecked(false);
                mCheckBox4.setChecked(true);
                mCheckBox5.setChecked(false);
                mCheckBox6.setChecked(false);
                break;
            case R.id.m_relative5:
                mCheckBox1.setChecked(false);
                mCheckBox2.setChecked(false);
                mCheckBox3.setChecked(false);
                mCheckBox4.setChecked(false);
                mCheckBox5.setChecked(true);
                mCheckBox6.setChecked(false);
                break;
            case R.id.m_relative6:
                mCheckBox1.setChecked(false);
                mCheckBox2.setChecked(false);
                mCheckBox3.setChecked(false);
                mCheckBox4.setChecked(false);
                mCheckBox5.setChecked(false);
                mCheckBox6.setChecked(true);
                break;
            case R.id.btn_ok:  //确定点击事件  获取点击的选项并在主界面显示
                boolean checked1 = mCheckBox1.isChecked();
                boolean checked2 = mCheckBox2.isChecked();
                boolean checked3 = mCheckBox3.isChecked();
                boolean checked4 = mCheckBox4.isChecked();
                boolean checked5 = mCheckBox5.isChecked();
                boolean checked6 = mCheckBox6.isChecked();
                // The checks are independent ifs, so if several boxes were ticked the last one in
                // this order would win. With none ticked, reason keeps its previous value, which
                // may be null, and uploadImage then still refuses to submit.
                if (checked1) {
                    reason = "商品瑕疵";
                }
                if (checked2) {
                    reason = "质量问题";
                }
                if (checked3) {
                    reason = "非正品";
                }
                if (checked4) {
                    reason = "少件/漏发";
                }
                if (checked5) {
                    reason = "未按约定时间收货";
                }
                if (checked6) {
                    reason = "空包裹";
                }
                dialog.dismiss();
                mTvReason.setText(reason);
                break;
        }
    }

    /**
     * Maps the chosen radio button to the type field sent with the request; ids not listed leave
     * type unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.m_rb_refund://仅退款
                type = 0;
                break;
            case R.id.m_rb_refund_goods://退货退款
                type = 1;
                break;
            case R.id.m_rb_barter://换货
                type = 2;
                break;
        }
    }
}
