/*
 * Lets a seller create a new goods listing or edit an existing one. The form collects text fields,
 * photos, spec rows, a category, a location, a return rule and a shipping time. A nonzero
 * "intent_info" extra switches to edit mode: the goods detail is fetched, and setEdit fills the
 * form once the handler receives it. On submit, OnClick validates the form and uploads local
 * photos first; the handler then passes the returned image paths to uploadGoods, which builds the
 * request map and sends either the publish or the edit call. All network replies come back through
 * one Handler and are told apart by the what codes 32, REQUEST_PICTURE and REQUEST_GOODS_DETAIL
 * that each request passes in.
 */
package com.selvirix.yangtuoke.publish.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.AllWebViewActivity;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.common.view.FullyGridLayoutManager;
import com.selvirix.yangtuoke.my.activity.BondActivity;
import com.selvirix.yangtuoke.my.activity.MyGoodsActivity;
import com.selvirix.yangtuoke.publish.adapter.AddSpecRecycleAdapter;
import com.selvirix.yangtuoke.publish.adapter.PublishPhotoAdapter;
import com.selvirix.yangtuoke.publish.response.GoodsSpecBean;
import com.selvirix.yangtuoke.publish.response.UploadPictureResponse;
import com.selvirix.yangtuoke.shopping.response.GoodsDetailedResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.geev2.TuSdkGeeV2;
import org.lasque.tusdk.geev2.impl.components.TuRichEditComponent;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class PublishGoodsActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_recycler_add_photo)
    RecyclerView mRecyclerAddPhoto;
    @BindView(R.id.m_et_goods_name)
    EditText mEtGoodsName;
    @BindView(R.id.m_et_goods_desc)
    EditText mEtGoodsDesc;
    @BindView(R.id.m_et_brand)
    EditText mEtBrand;
    @BindView(R.id.m_tv_goods_location)
    TextView mTvGoodsLocation;
    @BindView(R.id.m_et_market_price)
    EditText mEtMarketPrice;
    @BindView(R.id.m_et_real_price)
    EditText mEtRealPrice;
    @BindView(R.id.m_et_post_price)
    EditText mEtPostPrice;
    @BindView(R.id.m_recycler_add_price)
    RecyclerView mRecyclerAddPrice;
    @BindView(R.id.m_iv_add_spec)
    ImageView mIvAddSpec;
    @BindView(R.id.m_ll_set_post)
    LinearLayout mLlSetPost;
    @BindView(R.id.m_rb_with_day)
    RadioButton mRbWithDay;
    @BindView(R.id.m_rb_with_hours)
    RadioButton mRbWithHours;
    @BindView(R.id.m_et_deliver_time)
    EditText mEtDeliverTime;
    @BindView(R.id.m_switch_post)
    Switch mSwitchPost;
    @BindView(R.id.m_et_tag)
    EditText mEtTag;
    @BindView(R.id.m_rb_seven_days)
    RadioButton mRbSevenDays;
    @BindView(R.id.m_rb_fifteen_days)
    RadioButton mRbFifteenDays;
    @BindView(R.id.m_rb_no_refund)
    RadioButton mRbNoRefund;
    @BindView(R.id.m_cb_read_check)
    CheckBox mCbReadCheck;
    @BindView(R.id.m_tv_goods_class_name)
    TextView mTvGoodsClassName;
    @BindView(R.id.m_cb_join)
    CheckBox mCbJoin;
    @BindView(R.id.layout_publishgoods)
    RelativeLayout publishGoodsLayout;
    @BindView(R.id.m_btn_ok)
    Button mBtnOk;
    @BindView(R.id.m_tv_publish_goods_agreement)
    TextView mTvPublishGoodsAgreement;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a category pick
     * from a location pick.
     */
    private static final int REQUEST_INTENT_CLASS = 10;
    private static final int REQUEST_INTENT_ADDRESS = 11;

    private String name;
    private String addressName;
    private PublishPhotoAdapter publishPhotoAdapter;
    /**
     * Every image shown in the photo grid, in order. Entries loaded in edit mode are flagged with
     * is_network 1 and are not uploaded again; the rest are local paths picked through the TuSdk
     * component.
     */
    private List<LocalMedia> selectPic = new ArrayList<>();
    /**
     * Centre of the circular reveal, read from the "x" and "y" extras. A missing extra gives 0, so
     * the circle then grows from the top-left corner.
     */
    private int mX;
    private int mY;
    /**
     * Category id chosen in GoodsClassActivity or loaded in edit mode. A value of 0 means no
     * category has been chosen yet and blocks submission.
     */
    private int classId;
    private int countryId;
    /**
     * Form values copied out of the EditTexts just before validation, so uploadGoods, which runs
     * later from the handler, sends exactly what was validated.
     */
    private String goodsName;
    private String goodsDesc;
    private String brand;
    private String marketPrice;
    private String realPrice;
    private String postPrice;
    private String deliverTime;
    private String tag;
    private AddSpecRecycleAdapter specRecycleAdapter;
    /**
     * Spec rows. The adapter's text-change listener replaces this reference with the adapter's own
     * list, so it holds the edited rows at submit time.
     */
    private List<GoodsSpecBean> specList = new ArrayList<>();
    private int cityId;
    /**
     * Remote image paths collected at submit time for photos that are already on the server.
     */
    private ArrayList<Object> newPath;
    /**
     * Id of the goods being edited. A value of 0 means a new listing, and this value decides which
     * request uploadGoods sends.
     */
    private int goods_id;


    /**
     * Receives the results of the three network calls, routed by msg.what. A null obj is treated
     * as a network failure and shows the check-network toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reply to publishGoods or deleteEditGoods. Code 1 means success, so the user is
                // taken to MyGoodsActivity for their own user id and this screen closes.
                case 32:
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        Utils.shortToast(PublishGoodsActivity.this, baseResponse.getMsg());
                        if (baseResponse.getCode() == 1) {
                            startActivity(new Intent(PublishGoodsActivity.this, MyGoodsActivity.class).putExtra("intent_info",Constants.user_id));
                            finish();
                            break;
                        }
                        Utils.shortToast(PublishGoodsActivity.this, baseResponse.getMsg());
                    } else {
                        Utils.shortToast(PublishGoodsActivity.this, getString(R.string.plz_check_network));
                    }

                    break;
                case NetworkRequestCode.REQUEST_PICTURE:
                    if (msg.obj != null) {
                        // Reply to the image upload. On success, the server's paths for the
                        // uploaded files become the picture list passed to uploadGoods.
                        UploadPictureResponse uploadPictureResponse = (UploadPictureResponse) msg.obj;

                        if (uploadPictureResponse.getCode() == 1) {
                            List<String> content = uploadPictureResponse.getContent();
                            uploadGoods(content);
                        } else {
                            Utils.shortToast(PublishGoodsActivity.this, uploadPictureResponse.getMsg());
                        }

                    } else {
                        Utils.shortToast(PublishGoodsActivity.this, getString(R.string.plz_check_network));
                    }
                    // The submit button is enabled again here whatever the upload outcome, so the
                    // user can retry after an error.
                    mBtnOk.setEnabled(true);
                    break;
                case NetworkRequestCode.REQUEST_GOODS_DETAIL:
                    if (msg.obj != null) {
                        // Reply to getGoodsDetail, which is only requested in edit mode; code 1
                        // fills the form.
                        GoodsDetailedResponse goodsDetailedResponse = (GoodsDetailedResponse) msg.obj;
                        progressBar.setVisibility(View.GONE);
                        if (goodsDetailedResponse.getCode() == 1) { //成功
                            setEdit(goodsDetailedResponse);
                        } else {
                            Utils.shortToast(PublishGoodsActivity.this, goodsDetailedResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(PublishGoodsActivity.this, getString(R.string.plz_check_network));
                    }
                    break;


            }
        }
    };


    @Override
    protected int setLayout() {
        return R.layout.activity_publish_goods;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // post defers the reveal until the layout has been measured, so createRevealAnimator sees
        // the real width and height instead of 0.
        publishGoodsLayout.post(new Runnable() {
            @Override
            public void run() {
                // ViewAnimationUtils.createCircularReveal exists only from API 21, so older
                // devices skip the animation and show the layout directly.
                if (Build.VERSION.SDK_INT >= 21) {
                    //动画
                    mX = getIntent().getIntExtra("x", 0);
                    mY = getIntent().getIntExtra("y", 0);
                    Animator animator = createRevealAnimator(false, mX, mY);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.start();
                }
            }
        });
        initView();

    }

    @Override
    protected void initView() {
        // intent is supplied by BaseActivity; here "intent_info" carries a goods id, and 0 means a
        // new listing.
        goods_id = intent.getIntExtra("intent_info", 0);
        if (goods_id != 0) {
            mTvTitle.setText(getString(R.string.edit_goods));
            // getData is asynchronous, so its reply arrives after setPhoto and setAddPrice have
            // created the adapters that setEdit writes into.
            getData();
        }
        setPhoto();
        setAddPrice();
        BinEvent();

    }

    private void BinEvent() {
        // Constants.is_deposit is read once here. When it is 0 the join box starts unchecked, and
        // checking it prompts the user to pay the deposit while the box itself stays checked.
        double id_deposit = Constants.is_deposit;
        if (id_deposit == 0) {
            mCbJoin.setChecked(false);
        } else {
            mCbJoin.setChecked(true);
        }
        mCbJoin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // id_deposit is the value captured when the listener was set, so paying the
                // deposit in BondActivity does not change this check while the screen stays open.
                if (id_deposit == 0) {
                    if (isChecked) {
                        showCommitDepositDialog();
                    }
                }
            }
        });
    }

    /**
     * Requests the detail of goods_id for this user; the reply arrives in the handler as what
     * REQUEST_GOODS_DETAIL.
     */
    private void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("goods_id", String.valueOf(goods_id));
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        NetworkService.getInstance().getGoodsDetail(hashMap, handler, NetworkRequestCode.REQUEST_GOODS_DETAIL);
    }

    /**
     * Copies a loaded listing into the form. Server images are added to selectPic with is_network
     * 1 so submit does not upload them again. A label list holding "1", "2" or "3" selects seven
     * days, fifteen days or no refund, the same mapping uploadGoods writes back; any other label
     * leaves the return rule unchosen.
     */
    private void setEdit(GoodsDetailedResponse goodsDetailedResponse) {
        GoodsDetailedResponse.ContentBean content = goodsDetailedResponse.getContent();
        GoodsDetailedResponse.ContentBean.GoodinfoBean goodinfo = content.getGoodinfo();

        mEtGoodsName.setText(goodinfo.getGood_name());
        mEtGoodsDesc.setText(goodinfo.getContent());
        mEtBrand.setText(goodinfo.getBrand_name());
        mEtMarketPrice.setText(goodinfo.getMarket_price());
        mEtRealPrice.setText(goodinfo.getShop_price());

        mEtPostPrice.setText(goodinfo.getShipping_price());
        mEtTag.setText(goodinfo.getKeywords());
        mEtDeliverTime.setText(String.valueOf(goodinfo.getSend_date()));
        List<String> src = goodinfo.getImages();

        for (int i = 0; i < src.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(src.get(i));
            localMedia.setIs_network(1);
            selectPic.add(localMedia);
        }
        if (goodinfo.getLabel().contains("1")) {
            mRbSevenDays.setChecked(true);
        } else if (goodinfo.getLabel().contains("2")) {
            mRbFifteenDays.setChecked(true);
        } else if (goodinfo.getLabel().contains("3")) {
            mRbNoRefund.setChecked(true);
        }
        publishPhotoAdapter.setList(selectPic);
        publishPhotoAdapter.notifyDataSetChanged();
        classId = goodinfo.getCat_id(); //分类id
        mTvGoodsClassName.setText(goodinfo.getGoods_category());
        mTvGoodsLocation.setText(goodinfo.getCountry());
        mEtTag.setText(goodinfo.getKeywords()); //标签
        countryId = goodinfo.getCountry_id();
        cityId = goodinfo.getLocation_id();

        // Each server spec row becomes a GoodsSpecBean; store_count is converted to a string to
        // match the text fields the rows are edited in.
        List<GoodsDetailedResponse.ContentBean.FilterSpecBean> filter_spec = content.getFilter_spec();
        for (int i = 0; i < filter_spec.size(); i++) { //商品规格等级
            GoodsSpecBean goodsSpecBean = new GoodsSpecBean();
            goodsSpecBean.setSpec(filter_spec.get(i).getSpecial_name());
            goodsSpecBean.setGoodsPrice(filter_spec.get(i).getSpecial_price());
            goodsSpecBean.setInventory(String.valueOf(filter_spec.get(i).getStore_count()));
            specList.add(goodsSpecBean);
        }
        specRecycleAdapter.setList(specList);
        specRecycleAdapter.notifyDataSetChanged();

        // uploadGoods always sends send_date in hours, multiplying days by 24. A loaded value is
        // therefore shown with the hours option selected, overriding the days default set in
        // setAddPrice.
        mRbWithDay.setChecked(false);
        mRbWithHours.setChecked(true);

    }

    /**
     * Shown when a user without a deposit checks the join box. The positive button opens
     * BondActivity; the negative one only closes the dialog.
     */
    private void showCommitDepositDialog() {
        new AlertDialog.Builder(this).setMessage("您还没有交保证金哦")
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.deposit), new DialogInterface.OnClickListener() { //保证金
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(PublishGoodsActivity.this, BondActivity.class));
                    }
                }).create().show();
    }

    /**
     * Bottom dialog with three payment options, each of which only dismisses the dialog.
     */
    private void showPayTypeDalog() { //支付方式
        final Dialog dialog = CommonDialog.BottomDialog(this, R.layout.dialog_pay_type, true);
        LinearLayout mTvWeixin = (LinearLayout) dialog.findViewById(R.id.m_tv_weixin);
        LinearLayout mTvBalance = (LinearLayout) dialog.findViewById(R.id.m_tv_balance);
        LinearLayout mTvAlipay = (LinearLayout) dialog.findViewById(R.id.m_tv_alipay);
        dialog.show();
        mTvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mTvBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mTvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


    /**
     * Builds a circular reveal of the whole layout centred at (x, y). The radius is the layout's
     * diagonal, which is the largest possible distance from any point inside it to a corner, so
     * the full view is covered wherever the centre lies. For a 1080 by 1920 layout that is
     * sqrt(1080² + 1920²) ≈ 2203 px. When reversed is true, the circle shrinks from full size down
     * to 0 instead.
     */
    private Animator createRevealAnimator(boolean reversed, int x, int y) {
        float hypot = (float) Math.hypot(publishGoodsLayout.getHeight(), publishGoodsLayout.getWidth());
        float startRadius = reversed ? hypot : 0;
        float endRadius = reversed ? 0 : hypot;
        Animator animator = ViewAnimationUtils.createCircularReveal(publishGoodsLayout, x, y, startRadius, endRadius);
        animator.setDuration(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    private void setAddPrice() {
        // Vertical scrolling is turned off for the spec list, so the list does not scroll on its
        // own.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerAddPrice.setLayoutManager(manager);
        specRecycleAdapter = new AddSpecRecycleAdapter(this);
        mRecyclerAddPrice.setAdapter(specRecycleAdapter);

        // Each text edit hands back the adapter's whole list, which becomes specList, so
        // validation and uploadGoods read the rows exactly as typed.
        specRecycleAdapter.setOnTextChangeClickListener(new AddSpecRecycleAdapter.OnTextChangeClickListener() {
            @Override
            public void onTextChange(int position, List<GoodsSpecBean> list) {
                specList = list;

            }
        });

        // New listings default to entering the shipping time in days; setEdit switches to hours.
        mRbWithHours.setChecked(false);
        mRbWithDay.setChecked(true);
    }

    private void setPhoto() {

        // Four-column photo grid; taps on the add tile or a delete control reach
        // onAddPicClickListener.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerAddPhoto.setLayoutManager(layoutManager);
        publishPhotoAdapter = new PublishPhotoAdapter(this, onAddPicClickListener);
        mRecyclerAddPhoto.setAdapter(publishPhotoAdapter);


    }

    /**
     * Called when the TuSdk edit component completes. Each returned image path is appended to
     * selectPic as a local image, and the grid is redrawn.
     */
    private TuSdkComponent.TuSdkComponentDelegate mDelegate = new TuSdkComponent.TuSdkComponentDelegate() {
        @Override
        public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
            for (ImageSqlInfo im : result.images) {
                selectPic.add(new LocalMedia(im.path));
            }
            publishPhotoAdapter.setList(selectPic);
            publishPhotoAdapter.notifyDataSetChanged();
        }
    };
    private PublishPhotoAdapter.OnAddPicClickListener onAddPicClickListener = new PublishPhotoAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick(final int type, final int position
        ) {

            // Type 0 is the add tile and opens the picker; type 1 deletes the photo at position.
            switch (type) {
                case 0://添加
                    final TuRichEditComponent comp = TuSdkGeeV2.richEditCommponent(PublishGoodsActivity.this, mDelegate);
                    // The 9-image limit applies to one album pick. Results are appended to
                    // selectPic, so earlier photos are kept.
                    comp.componentOption().albumMultipleComponentOption().albumListOption().setMaxSelection(9);
                    comp.componentOption().cameraOption().setSaveToAlbum(true);

                    comp.setAutoDismissWhenCompleted(true).showComponent();
                    break;
                case 1://删除
                    // position indexes selectPic directly, so adapter positions must follow the
                    // list order.
                    selectPic.remove(position);

                    publishPhotoAdapter.notifyDataSetChanged();
                    break;
            }

        }
    };


    /**
     * All click handling goes through this one method and is split by view id.
     */
    @OnClick({2131689663, 2131690014, 2131689689, 2131690016, 2131690025, 2131690027, 2131689944, 2131690030})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.m_iv_left:
                goodsName = mEtGoodsName.getText().toString();
                goodsDesc = mEtGoodsDesc.getText().toString();
                brand = mEtBrand.getText().toString();
                marketPrice = mEtMarketPrice.getText().toString();
                realPrice = mEtRealPrice.getText().toString();
                postPrice = mEtPostPrice.getText().toString();
                tag = mEtTag.getText().toString();
                deliverTime = mEtDeliverTime.getText().toString();
                // Leaves at once when all eight text fields are empty; photos, spec rows and picks
                // are not checked. Otherwise a confirm dialog appears, and only its OK button
                // finishes the activity.
                if (TextUtils.isEmpty(goodsName)&&TextUtils.isEmpty(goodsDesc)&&TextUtils.isEmpty(brand)&&TextUtils.isEmpty(marketPrice)&&TextUtils.isEmpty(realPrice)&&TextUtils.isEmpty(postPrice)&&TextUtils.isEmpty(tag)&&TextUtils.isEmpty(deliverTime)){
                    finish();
                }else {
                    final Dialog dialog = CommonDialog.CenterDialog(PublishGoodsActivity.this, R.layout.dialog_finish, true);
                    dialog.show();
                    TextView tvInfo = (TextView) dialog.findViewById(R.id.tv_info);
                    tvInfo.setText("您还有数据未提交，确认退出么？");
                    dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();//取消
                        }
                    });
                    dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//确定
                            finish();
                        }
                    });
                }
                break;
            case R.id.m_btn_ok:
                goodsName = mEtGoodsName.getText().toString();
                goodsDesc = mEtGoodsDesc.getText().toString();
                brand = mEtBrand.getText().toString();
                marketPrice = mEtMarketPrice.getText().toString();
                realPrice = mEtRealPrice.getText().toString();
                postPrice = mEtPostPrice.getText().toString();
                tag = mEtTag.getText().toString();
                deliverTime = mEtDeliverTime.getText().toString();
                // Checks run in a fixed order, and the first failure shows its toast and stops:
                // name, description, brand, market price, selling price, every spec row, shipping
                // time, category, agreement box, then at least one photo. postPrice and tag may
                // stay empty.
                if (TextUtils.isEmpty(goodsName)) {
                    Utils.shortToast(this, "商品名不能为空");
                } else if (TextUtils.isEmpty(goodsDesc)) {
                    Utils.shortToast(this, "商品详情不能为空");
                } else if (TextUtils.isEmpty(brand)) {
                    Utils.shortToast(this, "品牌不能为空");
                } else if (TextUtils.isEmpty(marketPrice)) {
                    Utils.shortToast(this, "市场价名不能为空");
                } else if (TextUtils.isEmpty(realPrice)) {
                    Utils.shortToast(this, "出售价格名不能为空");
                } else {
                    // A row with an empty spec, price or inventory aborts submission through
                    // return. An empty specList passes this check.
                    for (int i = 0; i < specList.size(); i++) {
                        if (TextUtils.isEmpty(specList.get(i).getSpec()) || TextUtils.isEmpty(specList.get(i).getGoodsPrice()) || TextUtils.isEmpty(specList.get(i).getInventory())) {
                            Utils.shortToast(this, "请准确填写商品规格!");
                            return;
                        }
                    }

                    if (TextUtils.isEmpty(deliverTime)) {
                        Utils.shortToast(this, "发货时间不能为空");
                    } else if (classId == 0) {
                        Utils.shortToast(this, "请选择分类");
                    } else if (!mCbReadCheck.isChecked()) {
                        Utils.shortToast(this, "请先同意示例商城商品发布协议");
                    } else {
                        if (selectPic.size() < 1) {
                            Utils.shortToast(this, "至少要传一张图片哦~");
                        } else {
                            // Splits selectPic: local files go to the upload list, and paths
                            // already on the server go to newPath.
                            newPath = new ArrayList<>();
                            progressBar.setVisibility(View.VISIBLE);
                            ArrayList<String> files = new ArrayList<>();
                            for (int i = 0; i < selectPic.size(); i++) {
                                if (selectPic.get(i).getIs_network() != 1) {
                                    files.add(selectPic.get(i).getPath());
                                } else {
                                    newPath.add(selectPic.get(i).getPath());
                                }

                            }
                            // With local files, the upload runs first, and the handler calls
                            // uploadGoods with the returned paths under what REQUEST_PICTURE. With none,
                            // uploadGoods is called directly with no new picture; it sends newPath
                            // with the new ones.
                            if (files.size() > 0) {
                                NetworkService.getInstance().uploadImagine(files, handler, NetworkRequestCode.REQUEST_PICTURE, "goods");

                            } else {
                                uploadGoods(new ArrayList<String>());
                            }
                            // Disabled right after the request goes out, so a second tap cannot
                            // send it twice; the what REQUEST_PICTURE branch enables it again.
                            mBtnOk.setEnabled(false);
                        }
                    }

                }
                break;
            case R.id.m_iv_add_spec:
                // Appends an empty row at the end of the spec list; it must be filled in before
                // submit passes the spec check.
                specRecycleAdapter.insertItem(new GoodsSpecBean(), specList.size());
                break;
            case R.id.m_switch_post://包邮
                // Checked means free shipping, so the postage input row is hidden; unchecked shows
                // it again.
                if (mSwitchPost.isChecked()) {
                    mLlSetPost.setVisibility(View.GONE);
                } else {
                    mLlSetPost.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.m_ll_goods_class://商品分类
                startActivityForResult(new Intent(this, GoodsClassActivity.class), REQUEST_INTENT_CLASS);
                break;
            case R.id.m_ll_goods_address://商品地址
                startActivityForResult(new Intent(this, ChooseAddressActivity.class), REQUEST_INTENT_ADDRESS);
                break;
            case R.id.m_tv_publish_goods_agreement://商品发布协议
                Intent intent = new Intent(this, AllWebViewActivity.class);
                // The agreement page is opened by passing this relative article path to
                // AllWebViewActivity as "intent_info".
                String url = "/Mobile/Article/detail/article_id/7";
                intent.putExtra("intent_info", url);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, so a cancelled pick keeps the previous category or
        // location. A missing "id", "countryId" or "cityId" extra gives 0.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_INTENT_CLASS) {
                name = data.getStringExtra("name");
                classId = data.getIntExtra("id", 0);
                mTvGoodsClassName.setText(name);
            } else if (requestCode == REQUEST_INTENT_ADDRESS) {
                addressName = data.getStringExtra("addressName");
                countryId = data.getIntExtra("countryId", 0);
                cityId = data.getIntExtra("cityId", 0);
                mTvGoodsLocation.setText(addressName);
            }
        }

    }


    /**
     * Sends the listing with src as the picture list. The form strings such as goodsName and
     * deliverTime must already have been copied by the submit click.
     */
    private void uploadGoods(List<String> src) {
        // Return rule: "1" is seven days, "2" fifteen days and "3" no refund. With no option
        // checked it stays "1".
        String label = "1";
        if (mRbSevenDays.isChecked()) {
            label = "1";
        } else if (mRbFifteenDays.isChecked()) {
            label = "2";
        } else if (mRbNoRefund.isChecked()) { //不允许退货
            label = "3";

        }
        //商品规格等级

        JSONArray jsonArraySpec = new JSONArray();
        // Each spec row becomes an object with special_name, special_price and store_count; a
        // JSONException drops only that row.
        for (GoodsSpecBean specBean : specList) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("special_name", specBean.getSpec()); //规格等级
                jsonObject.put("special_price", specBean.getGoodsPrice());//等级价格
                jsonObject.put("store_count", specBean.getInventory());//等级库存

                jsonArraySpec.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //图片: those already on the server first, then the new uploads
        JSONArray jsonArrayPic = new JSONArray();
        for (Object path : newPath) {
            jsonArrayPic.put(path);
        }
        for (int i = 0; i < src.size(); i++) {
            jsonArrayPic.put(src.get(i));
        }

        // send_date is sent in hours. For example, 3 entered with the days option becomes 3 * 24 =
        // 72, while 3 with the hours option stays 3. If neither option is checked it is 0.
        int mDeliverTime = 0;
        if (mRbWithDay.isChecked()) {
            mDeliverTime = Integer.valueOf(deliverTime) * 24;
        } else if (mRbWithHours.isChecked()) {
            mDeliverTime = Integer.valueOf(deliverTime);
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("goods_name", goodsName); //商品名称
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("cat_id", String.valueOf(classId)); //分类id
        // Picture paths are sent as the string form of a JSON array, and the spec rows below are
        // sent the same way.
        hashMap.put("goods_img", jsonArrayPic.toString()); //图片集
        hashMap.put("country_id", String.valueOf(countryId)); //国家
        hashMap.put("location_id", String.valueOf(cityId)); //城市
        hashMap.put("good_price", realPrice); //出售价格
        hashMap.put("content", goodsDesc); //商品详情
        hashMap.put("token", Constants.token);
        hashMap.put("brand_name", brand); //品牌
        hashMap.put("shipping_price", postPrice); //邮费
        hashMap.put("label", label); //退货规则
        hashMap.put("market_price", marketPrice); //市场价格
        hashMap.put("special_price", jsonArraySpec.toString()); //商品规格等级
        hashMap.put("send_date", String.valueOf(mDeliverTime)); //发货时间
        hashMap.put("keywords", tag); //标签
        hashMap.put("is_on_sale", "");
        // A nonzero goods_id sends the edit request with that id; otherwise publishGoods is sent
        // with an empty goods_id. Both replies come back as what 32.
        if (goods_id != 0) {
            hashMap.put("goods_id", String.valueOf(goods_id));
            NetworkService.getInstance().deleteEditGoods(hashMap, handler, 32);
        } else {
            hashMap.put("goods_id", "");
            NetworkService.getInstance().publishGoods(hashMap, handler, 32);
        }
    }
}
