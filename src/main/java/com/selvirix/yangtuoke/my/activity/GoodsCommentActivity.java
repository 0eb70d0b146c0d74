/*
 * Shows one ordered item with the buyer's avatar and nickname, collects three star ratings, a text
 * comment and optional photos, and posts a goods comment for that order. initView reads the order
 * and goods fields from the launching Intent and sets up a horizontal photo strip. Add and remove
 * taps in that strip go through onAddPicClickListener, and the picker result replaces selectPic.
 * On submit, uploadImage either posts the comment at once when no photos are picked, or uploads
 * compressed copies first. The shared handler then gets the upload reply under UPLOAD_IMAGE_CODE,
 * sends the comment with the returned paths as a JSON array, and gets the comment reply under
 * ORDER_ADD_GODS_COMT_PATH_CODE.
 */
package com.selvirix.yangtuoke.my.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.picture.StartActivity;
import com.selvirix.yangtuoke.common.picture.activity.PictureAlbumActivity;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.publish.adapter.PublishPhotoAdapter;
import com.selvirix.yangtuoke.publish.response.UploadPictureResponse;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品评论页面
 */
public class GoodsCommentActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.m_iv_left)
    ImageView mIvLeft;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_right)
    TextView mTvRight;
    @BindView(R.id.m_iv_right)
    ImageView mIvRight;
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.goods_photo)
    ImageView goodsPhoto;
    @BindView(R.id.goods_detail)
    TextView goodsDetail;
    @BindView(R.id.specifications)
    TextView specifications;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_score)
    RatingBar goodsScore;
    @BindView(R.id.logistics_score)
    RatingBar logisticsScore;
    @BindView(R.id.service_score)
    RatingBar serviceScore;
    @BindView(R.id.m_tv_comment)
    TextView mTvComment;
    @BindView(R.id.m_edit_text)
    EditText mEditText;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerAddPhoto;
    /**
     * Photos picked so far. The picker callback replaces the whole list and remove taps shrink it.
     * Its size decides whether submit uploads images first or posts the comment directly.
     */
    private List<LocalMedia> selectPic = new ArrayList<LocalMedia>();
    /**
     * Created by uploadImage just before the upload starts. The handler dismisses it when an
     * upload reply arrives, whatever its code.
     */
    private ProgressDialog progressDialog; //进度条
    /**
     * The message what value that upload replies arrive with. It must differ from
     * ORDER_ADD_GODS_COMT_PATH_CODE (201), because both replies go through the one handler.
     */
    private final int UPLOAD_IMAGE_CODE = 200;
    private final String SERVICE = "service";
    private final int ORDER_ADD_GODS_COMT_PATH_CODE = 201;
    /**
     * Set in initView from the Intent extras and sent with every comment request. If an extra is
     * missing, order_id goes out as the text "null" through String.valueOf, while goods_id is put
     * into the map as a null value.
     */
    private String order_id;
    private String goods_id;
    /**
     * Holds the trimmed text of the most recent submit; the handler declares a local list of the
     * same name, which hides this field inside it.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the OnClick bindings through
        // GoodsCommentActivity_ViewBinding. This must happen before initView touches any view
        // field.
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.goods_comment));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_goods_comment;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.goods_comment));
        /*获取数据*/
        Intent intent = getIntent();
        // Each getStringExtra returns null when its key is absent, and the null then reaches the
        // views and the request.
        String order_sn = intent.getStringExtra("order_sn");// 订单号
        String goods_name = intent.getStringExtra("goods_name");//商品名
        String key_name = intent.getStringExtra("key_name");//规格
        String goods_image = intent.getStringExtra("goods_image");//商品图片
        String goods_price = intent.getStringExtra("goods_price");//商品价格
        order_id = intent.getStringExtra("order_id");//订单id
        goods_id = intent.getStringExtra("goods_id");//商品id
        /*设置数据*/
        Glide.with(this)
                .load(NetworkService.httpUrlImage + Constants.head_pic)
                .bitmapTransform(new GlideCircleTransform(this))
                .error(R.mipmap.default_avatar)
                .into(userPhoto);
        // The goods image also falls back to the default avatar on error.
        Glide.with(this)
                .load(NetworkService.httpUrlImage + goods_image)
                .error(R.mipmap.default_avatar)
                .into(goodsPhoto);
        userName.setText(Constants.nickname);
        orderNumber.setText(getString(R.string.order_number, order_sn));
        goodsDetail.setText(goods_name);
        specifications.setText(key_name);
        // Missing price extra shows as "¥:null" because string concatenation turns null into that
        // text.
        goodsPrice.setText("¥:" + goods_price);
        /*选择图片*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerAddPhoto.setLayoutManager(linearLayoutManager);
        // The adapter reports add and remove taps to onAddPicClickListener. It is stored in
        // publishPhotoAdapter so that the picker callback can refresh it later.
        publishPhotoAdapter = new PublishPhotoAdapter(this, onAddPicClickListener);
        mRecyclerAddPhoto.setAdapter(publishPhotoAdapter);
        // The three TextWatcher callbacks below are empty; the text is read only at submit time.
        mEditText.addTextChangedListener(this);
    }

    /**
     * The commit button calls only uploadImage, so both comment-sending methods are reached only
     * through it.
     */
    @OnClick({R.id.m_iv_left, R.id.commit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.commit:
                uploadImage();
                break;
        }
    }

    /**
     * 提交评论
     */
    private void commitComment() {
        // Sends the comment without an img key; uploadImage calls it when no photos are picked.
        content = mEditText.getText().toString().trim();
        if (content == null) {
            content = "0";
        }
        // Ratings go out as float text, for example four stars gives "4.0" and three and a half
        // gives "3.5".
        float goods_rank = goodsScore.getRating();
        float deliver_rank = logisticsScore.getRating();
        float service_rank = serviceScore.getRating();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("order_id", String.valueOf(order_id));//订单id
        hashMap.put("deliver_rank", String.valueOf(deliver_rank));//物流评分
        hashMap.put("goods_rank", String.valueOf(goods_rank));//商品评分
        hashMap.put("service_rank", String.valueOf(service_rank));//服务评分
        hashMap.put("content", content);
        hashMap.put("goods_id", goods_id);//商品id
        hashMap.put("username", Constants.nickname);//用户昵称

        // The reply comes back to handler under ORDER_ADD_GODS_COMT_PATH_CODE.
        NetworkService.getInstance().sendRequset(hashMap, handler, "/Order/addGoodsComment", ORDER_ADD_GODS_COMT_PATH_CODE);
    }

    /**
     * 提交评论（带评论图片）
     */
    private void commitCommentAndimage(String img) {
        // Builds the same fields as commitComment, plus img. The handler calls it only after an
        // upload reply with code 1.
        content = mEditText.getText().toString().trim();
        if (content == null) {
            content = "0";
        }
        float goods_rank = goodsScore.getRating();
        float deliver_rank = logisticsScore.getRating();
        float service_rank = serviceScore.getRating();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("order_id", String.valueOf(order_id));//订单id
        hashMap.put("deliver_rank", String.valueOf(deliver_rank));//物流评分
        hashMap.put("goods_rank", String.valueOf(goods_rank));//商品评分
        hashMap.put("service_rank", String.valueOf(service_rank));//服务评分
        hashMap.put("content", content);
        hashMap.put("goods_id", goods_id);//商品id
        hashMap.put("username", Constants.nickname);//用户昵称
        // img is the JSON array text built in handler, for example ["a.jpg","b.jpg"] for two
        // uploaded paths.
        hashMap.put("img", img);
        NetworkService.getInstance().sendRequset(hashMap, handler, "/Order/addGoodsComment", ORDER_ADD_GODS_COMT_PATH_CODE);
    }

    private PublishPhotoAdapter publishPhotoAdapter;

    /**
     * 上传图片
     */
    private void uploadImage() {
        // Decides the submit path. With photos, the comment request is sent later from handler
        // once the upload reply arrives.
        List<File> fileList = new ArrayList<>();
        // Each picked file is compressed and written to a new file before upload. If one
        // conversion throws, the whole submit stops with a toast, no dialog and no request.
        if (selectPic.size() != 0) {
            for (LocalMedia lm : selectPic) {
                try {
                    Bitmap bitmap = Utils.compressImage(lm.getPath());
                    File file = Utils.bitmapToFile(bitmap);
                    fileList.add(file);
                } catch (IOException e) {
                    LogUtil.e("ReturnRequestActivity  IOException");
                    Utils.shortToast(this, "图片处理失败");
                    return;
                }
            }
            // Indeterminate and cancelable, so the user can dismiss it while the upload keeps
            // running.
            progressDialog = ProgressDialog.show(this, "正在上传，请稍后", "", true, true);
            // The upload reply comes back to handler under UPLOAD_IMAGE_CODE.
            NetworkService.getInstance().uploadFile(fileList, handler, UPLOAD_IMAGE_CODE, SERVICE);
        } else {
            // No photos, so the comment is posted straight away and no progress dialog is shown.
            commitComment();
        }

    }

    /*处理数据*/
    private Handler handler = new Handler() {
        // Created while the activity is being constructed, so messages are handled on that
        // thread's Looper. Both cases drop their reply once the activity is finishing.
        @Override
        public void handleMessage (Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_IMAGE_CODE:
                    if (!isFinishing()) {
                        try {
                            UploadPictureResponse pictureResponse = (UploadPictureResponse) msg.obj;
                            // Only code 1 continues to the comment request. Any other code closes
                            // the progress dialog and shows an upload error.
                            if (pictureResponse.getCode() == 1) {
                                // Copies the returned paths into the array in their original
                                // order.
                                List<String> content = pictureResponse.getContent();
                                JSONArray jsonArray = new JSONArray();
                                for (String str : content) {
                                    jsonArray.put(str);
                                }
                                // Dismissed before the comment request is sent, so no dialog is
                                // shown while that request is pending.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                commitCommentAndimage(jsonArray.toString());
                            } else {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                Utils.shortToast(GoodsCommentActivity.this, "图片上传失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case ORDER_ADD_GODS_COMT_PATH_CODE:
                    if (!isFinishing()) {
                        // The comment reply arrives as raw JSON text. optInt gives 0 when "code"
                        // is missing, so such a reply counts as a failure and its "msg" is
                        // toasted.
                        String str = (String) msg.obj;
                        JSONObject jsob = null;
                        try {
                            jsob = new JSONObject(str);
                            int code = jsob.optInt("code");
                            if (code == 1) {
                                Utils.shortToast(GoodsCommentActivity.this, "操作成功");
                                finish();
                            } else {
                                Utils.shortToast(GoodsCommentActivity.this, jsob.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Text that cannot be parsed as JSON is reported with the
                            // network-check message.
                            Utils.shortToast(GoodsCommentActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
            }
        }
    };

    private StartActivity.OnSelectResultCallback resultCallback = new StartActivity.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess (List<LocalMedia> resultList) {
            // The returned list replaces the current selection. The adapter is refreshed only when
            // the list is not null.
            selectPic = resultList;
            if (selectPic != null) {
                publishPhotoAdapter.setList(selectPic);
                publishPhotoAdapter.notifyDataSetChanged();
            }
        }
    };
    private PublishPhotoAdapter.OnAddPicClickListener onAddPicClickListener = new PublishPhotoAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick (int type, int position) {
            // Type 0 opens the album picker with the current selection as previewSelectList, cast
            // to Serializable for the extra. Type 1 removes the photo at position and redraws the
            // strip.
            switch (type) {
                case 0:
                    Intent intent = new Intent(GoodsCommentActivity.this, PictureAlbumActivity.class).putExtra("previewSelectList", (Serializable) selectPic);
                    StartActivity.getStartActivity().startActivity(GoodsCommentActivity.this, intent, resultCallback);
                    break;
                case 1:
                    selectPic.remove(position);
                    publishPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };



    /**
     * Empty on purpose for the interface; no live reaction to typing.
     */
    @Override
    public void beforeTextChanged (CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged (CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged (Editable s) {

    }
}
