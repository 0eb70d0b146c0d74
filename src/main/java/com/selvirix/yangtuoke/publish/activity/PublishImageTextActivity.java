/*
 * Screen for composing a new image-and-text note, or editing an existing one, before sending it to
 * the server. The user picks images through the TuSdk rich-edit component, fills in title,
 * description and keywords, and may attach a circle theme and some of their goods. Every network
 * request goes through NetworkService with the shared handler and a numeric message code, and
 * handleMessage routes each reply by that code. On submit, local images are uploaded first
 * (REQUEST_PICTURE), and the returned paths plus the already-remote ones feed uploadNote, which
 * publishes or edits (REQUEST_PUBLISH_NOTE). A nonzero note_id switches on edit mode: the goods
 * lists (REQUEST_MY_GOODS, then REQUEST_NOTE_GOODS) and the note detail (REQUEST_NOTE_DETAIL) are
 * loaded to prefill the screen, and selectPic, goodsContent's is_collect flags and theme_id carry
 * the shared state.
 */
package com.selvirix.yangtuoke.publish.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.listener.NoDoubleClickListener;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.common.view.FullyGridLayoutManager;
import com.selvirix.yangtuoke.my.event.circleEvent;
import com.selvirix.yangtuoke.my.response.NoteGoodsResponse;
import com.selvirix.yangtuoke.publish.adapter.AssociatedGoodsAdapter;
import com.selvirix.yangtuoke.publish.adapter.PublishPhotoAdapter2;
import com.selvirix.yangtuoke.publish.response.UploadPictureResponse;
import com.selvirix.yangtuoke.topic.response.NoteDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.geev2.TuSdkGeeV2;
import org.lasque.tusdk.geev2.impl.components.TuRichEditComponent;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

/**
 * Description：发布图文 <br>
 */
public class PublishImageTextActivity extends BaseActivity {

    /**
     * The views below are assigned by ButterKnife.bind(this) in onCreate, so they are null until
     * that call and must not be touched before it.
     */
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_btn_ok)
    Button btn_ok;
    @BindView(R.id.m_et_title)
    EditText mEtTitle;
    @BindView(R.id.m_tv_title_size)
    TextView mTvTitleSize;
    @BindView(R.id.m_recycler_add_photo)
    RecyclerView mRecyclerAddPhoto;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_tv_associated_goods)
    TextView mTvAssociatedGoods;
    @BindView(R.id.m_et_desc)
    EditText mEtDesc;
    @BindView(R.id.m_et_tag)
    EditText mEtTag;
    @BindView(R.id.m_tv_tag)
    TextView mTvTag;
    @BindView(R.id.m_ll_add_tag)
    LinearLayout mLlAddTag;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * theme_id starts as an empty string, so a note submitted without a chosen circle sends an
     * empty theme_id. desc, title and tag are overwritten from the EditTexts on every submit.
     */
    private String desc, title, tag, theme_id = "";
    /**
     * Paths of images already on the server, rebuilt on each submit. uploadNote appends them after
     * the freshly uploaded paths.
     */
    private ArrayList<String> newPath;
    /**
     * 0 means a new note. Any other value is the id of the note being edited, and it selects the
     * edit branch in initView, OnClick and uploadNote.
     */
    private int note_id;

    private Runnable runnable;
    /**
     * goodsContent is the user's full goods list from reply REQUEST_MY_GOODS, and its is_collect flag marks
     * which goods are associated; uploadNote reads those flags to build goods_id. noteGoodsContent
     * holds the goods already linked to the edited note, from reply REQUEST_NOTE_GOODS.
     */
    private List<NoteGoodsResponse.ContentBean> goodsContent, noteGoodsContent;
    /**
     * Note detail from reply REQUEST_NOTE_DETAIL, consumed by setUpdateData.
     */
    private NoteDetailResponse.ContentBean content;

    /**
     * Request code matched in onActivityResult.
     */
    private int REQUEST_CIRCLE = 1;

    private PublishPhotoAdapter2 publishPhotoAdapter;
    /**
     * selectPic backs the photo adapter and holds both newly picked local images and prefilled
     * remote ones; selectPic2 only keeps the latest TuSdk result.
     */
    private List<ImageSqlInfo> selectPic2 = new ArrayList<>();
    private List<LocalMedia> selectPic = new ArrayList<>();

    /**
     * Center of the circular reveal, taken from the "x" and "y" intent extras; a missing extra
     * gives 0, which starts the reveal from the top-left corner.
     */
    private int mX;
    private int mY;
    private LinearLayout lt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initView, which uses the views. Registering with EventBus
        // lets oncircleEvent receive events, and onDestroy unregisters to match.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        lt = (LinearLayout) findViewById(R.id.layout_imagetext);
        // Posting defers the reveal until lt has been laid out, so its width and height are
        // nonzero when the radius is computed. Circular reveal exists only from API 21, hence the
        // version check.
        lt.post(new Runnable() {
            @Override
            public void run() {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mX = getIntent().getIntExtra("x", 0);
                    mY = getIntent().getIntExtra("y", 0);
                    // false makes the circle grow from radius 0 to the full diagonal, revealing
                    // the layout.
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
        // initView runs immediately, before the posted reveal, so requests start while the
        // animation is still pending.
        initView();
    }

    /**
     * Builds a circular reveal centered at (x, y). The end radius is the layout's diagonal, so the
     * circle covers the whole layout from any point inside it; for example, a 1080x1920 layout
     * gives about 2203. reversed swaps the start and end radii, turning the reveal into a
     * shrinking hide.
     */
    private Animator createRevealAnimator(boolean reversed, int x, int y) {

        float hypot = (float) Math.hypot(lt.getHeight(), lt.getWidth());
        float radius1 = reversed ? hypot : 0;
        float radius2 = reversed ? 0 : hypot;

        Animator animator = ViewAnimationUtils.createCircularReveal(lt, x, y, radius1, radius2);
        // Runs for 800 ms, easing in and out.
        animator.setDuration(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        return animator;
    }

    @Override
    protected int setLayout() {
        // Layout resource handed to BaseActivity.
        return R.layout.activity_publish_image_text;
    }

    @Override
    protected void initView() {
        // Default title; it is replaced with the edit title below when a note id is present.
        mTvTitle.setText(getString(R.string.publish_post));

        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current title length against 30, e.g. "12/30" after twelve characters;
                // the field itself is not limited here.
                mTvTitleSize.setText(mEtTitle.getText().length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Horizontal strip that shows the goods currently associated with the note.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                //返回true才能滑动
                return true;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Note id from the "intent_info" extra, or 0 when the extra is absent, which means a new
        // note.
        note_id = intent.getIntExtra("intent_info", 0);
        // Always fetches the user's goods first. In edit mode, reply REQUEST_MY_GOODS then starts
        // getNoteGoods, so the linked-goods reply REQUEST_NOTE_GOODS can be matched against an
        // already loaded goodsContent.
        getMyGoods();

        // The detail request runs alongside the goods request, and the order of their replies is
        // not fixed.
        if (note_id != 0) {
            getNodeDetail(note_id);
            mTvTitle.setText(getString(R.string.edit_note));
        }

        // Four-column grid for the selected images.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerAddPhoto.setLayoutManager(layoutManager);
        mRecyclerAddPhoto.setItemAnimator(new DefaultItemAnimator());

        // The adapter is given the same selectPic list, so every later change to selectPic only
        // needs notifyDataSetChanged.
        publishPhotoAdapter = new PublishPhotoAdapter2(this, onAddPicClickListener);
        publishPhotoAdapter.setList(selectPic);
        mRecyclerAddPhoto.setAdapter(publishPhotoAdapter);

        btn_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Log.d("test", "onNoDoubleClick: ");
                // At least one image is required before any text is checked.
                if (selectPic.size() < 1) {
                    Utils.shortToast(PublishImageTextActivity.this, "至少要传一张图片哦~");
                    return;
                }
                desc = mEtDesc.getText().toString();
                title = mEtTitle.getText().toString();
                tag = mEtTag.getText().toString();
                // Fields are checked in the order description, title, tag; the first empty one
                // shows a toast and nothing is sent.
                if (TextUtils.isEmpty(desc)) {
                    Utils.shortToast(PublishImageTextActivity.this, "内容不能为空~");
                } else if (TextUtils.isEmpty(title)) {
                    Utils.shortToast(PublishImageTextActivity.this, "标题不能为空~");
                } else if (TextUtils.isEmpty(tag)) {
                    Utils.shortToast(PublishImageTextActivity.this, "标签不能为空~");
                } else {
                    // The progress bar is hidden again in the REQUEST_PUBLISH_NOTE reply or when the upload
                    // or uploadNote stops.
                    progressBar.setVisibility(View.VISIBLE);
                    // Splits selectPic on a worker thread into local files to upload and remote
                    // paths to keep.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Reset on each submit so paths from an earlier attempt do not pile
                            // up.
                            newPath = new ArrayList<>();
                            ArrayList<String> files = new ArrayList<>();
                            for (int i = 0; i < selectPic.size(); i++) {
                                // 1 marks an image that is already on the server
                                if (selectPic.get(i).getIs_network() != 1) {
                                    files.add(selectPic.get(i).getPath());
                                } else {
                                    newPath.add(selectPic.get(i).getPath());
                                }
                            }
                            // With local files, they are uploaded first and reply REQUEST_PICTURE continues
                            // into uploadNote with the returned paths. With only remote images,
                            // uploadNote is posted to the main thread with an empty list,
                            // which newPath then fills.
                            if (files.size() > 0) {
                                NetworkService.getInstance().uploadImagine(files, handler, NetworkRequestCode.REQUEST_PICTURE, "note");
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadNote(new ArrayList<String>());
                                    }
                                });
                            }
                        }
                    }).start();

                }
            }
        });
    }

    /**
     * 请求我的全部商品数据
     */
    private void getMyGoods() {
        // Requests all goods of the logged-in user; the reply arrives as REQUEST_MY_GOODS.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        NetworkService.getInstance().getMyGoods(hashMap, handler, NetworkRequestCode.REQUEST_MY_GOODS);
    }

    /**
     * Receives every network reply, keyed by the code passed to NetworkService. A null msg.obj is
     * treated as a network failure and reported with a toast, and response code 1 means success.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_MY_GOODS:
                    //我的所有商品
                    if (msg.obj != null) {
                        NoteGoodsResponse response = (NoteGoodsResponse) msg.obj;
                        if (response.getCode() == 1) {
                            goodsContent = response.getContent();
                            // In edit mode, only now that the user's goods are known are the
                            // note's linked goods requested.
                            if (note_id != 0) {     //编辑笔记
                                getNoteGoods(note_id);
                            }
                        } else {
                            Utils.shortToast(PublishImageTextActivity.this, response.getMsg());
                        }
                    } else {
                        Utils.shortToast(PublishImageTextActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_PUBLISH_NOTE:
                    // Hidden whatever the outcome of publish or edit.
                    progressBar.setVisibility(View.GONE);
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        if (baseResponse.getCode() == 1) {
                            // Closes the screen on success; the server's message is shown as a
                            // toast either way.
                            finish();
                        }
                        Utils.shortToast(PublishImageTextActivity.this, baseResponse.getMsg());
                    } else {
                        Utils.shortToast(PublishImageTextActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_PICTURE:
                    if (msg.obj != null) {
                        UploadPictureResponse response = (UploadPictureResponse) msg.obj;
                        if (response.getCode() == 1) {
                            // Uploaded paths; uploadNote appends the remote paths after them.
                            List<String> content = response.getContent();
                            uploadNote(content);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(PublishImageTextActivity.this, response.getMsg());
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(PublishImageTextActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_NOTE_DETAIL:
                    if (msg.obj != null) {
                        NoteDetailResponse response = (NoteDetailResponse) msg.obj;
                        if (response.getCode() == 1) {
                            // Stores the detail and fills the form from it.
                            content = response.getContent();
                            setUpdateData();
                        }
                    } else {
                        Utils.shortToast(PublishImageTextActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                // Flags each of the user's goods that is linked to the note (is_collect 1) and
                // shows them in the strip. Example: goods 5, 7 and 9 with linked goods 7 flag and
                // show only 7. If goodsContent has not arrived, the strip is set to an empty list.
                case NetworkRequestCode.REQUEST_NOTE_GOODS: //获取已关联的商品
                    if (msg.obj != null) {
                        NoteGoodsResponse response = (NoteGoodsResponse) msg.obj;
                        if (response.getCode() == 1) {
                            noteGoodsContent = response.getContent();
                            List<NoteGoodsResponse.ContentBean> newContent = new ArrayList<>();
                            if (goodsContent != null) {
                                for (int i = 0; i < goodsContent.size(); i++) {
                                    for (int j = 0; j < noteGoodsContent.size(); j++) {
                                        if (goodsContent.get(i).getGoods_id() == noteGoodsContent.get(j).getGoods_id()) {
                                            goodsContent.get(i).setIs_collect(1);
                                            newContent.add(goodsContent.get(i));
                                        }
                                    }
                                }
                            }
                            AssociatedGoodsAdapter adapter = new AssociatedGoodsAdapter(PublishImageTextActivity.this,
                                    newContent, "已选择");
                            mRecyclerView.setAdapter(adapter);
                            mRecyclerView.setNestedScrollingEnabled(false);
                        }
                    } else
                        Utils.shortToast(PublishImageTextActivity.this, getString(R.string.plz_check_network));
                    break;
            }
        }
    };

    /**
     * Called when the TuSdk picker finishes. It wraps each returned image path in a LocalMedia and
     * appends it, so picks from several sessions add up rather than replace earlier ones.
     */
    private TuSdkComponent.TuSdkComponentDelegate mDelegate = new TuSdkComponent.TuSdkComponentDelegate() {

        @Override
        public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
            selectPic2 = result.images;
            for (ImageSqlInfo im : selectPic2) {
                selectPic.add(new LocalMedia(im.path));
            }
            publishPhotoAdapter.setList(selectPic);
            publishPhotoAdapter.notifyDataSetChanged();
        }

    };

    /**
     * type 0 comes from the add tile and opens the picker; type 1 removes the image at position.
     */
    private PublishPhotoAdapter2.OnAddPicClickListener onAddPicClickListener = new PublishPhotoAdapter2.OnAddPicClickListener() {

        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0:
                    // 打开相册
                    if (Utils.hasPermission(android.Manifest.permission.CAMERA) &&
                            Utils.hasPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        TuRichEditComponent comp = TuSdkGeeV2.richEditCommponent(PublishImageTextActivity.this, mDelegate);
                        //最多9张
                        comp.componentOption().albumMultipleComponentOption().albumListOption().setMaxSelection(9);
                        //拍照后保存到相册
                        comp.componentOption().cameraOption().setSaveToAlbum( true );
                        // No extra images can be added inside the editor, and the component closes
                        // itself once finished.
                        comp.componentOption().editMultipleComponentOption().setEnableAppendImage( false );
                        comp.setAutoDismissWhenCompleted(true).showComponent();
                    } else {
                        requestPermission(1, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                    break;
                case 1:
                    // 删除图片
                    selectPic.remove(position);
                    publishPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Back closes the screen. The goods entry opens the dialog for new or edited notes depending
     * on note_id. The tag row opens ConnectCircleActivity, and the chosen circle is applied by
     * oncircleEvent.
     */
    @OnClick({R.id.m_iv_left, R.id.m_tv_associated_goods, R.id.m_ll_add_tag})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_tv_associated_goods:    //添加关联商品
                if (note_id == 0) {
                    showGoodsDialog();
                } else {
                    showNoteGoodsDialog();
                }
                break;
            case R.id.m_ll_add_tag: //连接圈话题
                startActivity(new Intent(this, ConnectCircleActivity.class));
                break;
        }
    }

    /**
     * 上传笔记
     */
    private void uploadNote(List<String> src) {
        // Re-reads the fields and, if any is empty, hides the progress bar and returns silently, so
        // this method checks them on its own, apart from the submit button.
        desc = mEtDesc.getText().toString();
        title = mEtTitle.getText().toString();
        tag = mEtTag.getText().toString();

        if (TextUtils.isEmpty(desc) || TextUtils.isEmpty(title) || TextUtils.isEmpty(tag)){
            progressBar.setVisibility(View.GONE);
            return;
        }

        // Joins the ids of all goods flagged is_collect into a comma-terminated string, e.g. ids 3
        // and 8 give "3,8,". With none flagged it stays empty.
        StringBuilder goods_id = new StringBuilder();
        if (goodsContent != null) {
            for (int j = 0; j < goodsContent.size(); j++) {
                if (goodsContent.get(j).getIs_collect() == 1) {
                    goods_id.append(goodsContent.get(j).getGoods_id()).append(",");
                }
            }
        }
        // Appends the already-remote paths after the uploaded ones, e.g. uploaded [u1,u2] and
        // remote [e1] give [u1,u2,e1]. The first uploaded image therefore becomes the cover
        // whenever any were uploaded.
        if (newPath != null) {
            for (int i = 0; i < newPath.size(); i++) {
                src.add(newPath.get(i));
            }
        }
        // The paths are sent as a JSON array string, e.g. ["a","b"].
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < src.size(); i++) {
            jsonArray.put(src.get(i));
        }
        // A new note goes to publishNote. An edit adds note_id and act=update and goes to
        // editNote. Both reply on REQUEST_PUBLISH_NOTE.
        if (note_id == 0) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", Constants.token);
            hashMap.put("theme_id", theme_id);
            hashMap.put("content", desc);
            hashMap.put("user_id", String.valueOf(Constants.user_id));
            hashMap.put("title", title);
            hashMap.put("src", jsonArray.toString());
            hashMap.put("keywords", tag);
            hashMap.put("type", "1");
            hashMap.put("goods_id", goods_id.toString());
            // Relies on src holding at least one path, since the cover is its first entry.
            hashMap.put("coverimg", src.get(0));
            NetworkService.getInstance().publishNote(hashMap, handler, NetworkRequestCode.REQUEST_PUBLISH_NOTE);
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", Constants.token);
            hashMap.put("theme_id", theme_id);
            hashMap.put("content", desc);
            hashMap.put("note_id", String.valueOf(note_id));
            hashMap.put("user_id", String.valueOf(Constants.user_id));
            hashMap.put("title", title);
            hashMap.put("src", jsonArray.toString());
            hashMap.put("keywords", tag);
            hashMap.put("type", "1");
            hashMap.put("goods_id", goods_id.toString());
            hashMap.put("act", "update");
            hashMap.put("coverimg", src.get(0));
            NetworkService.getInstance().editNote(hashMap, handler, NetworkRequestCode.REQUEST_PUBLISH_NOTE);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies a circle returned under REQUEST_CIRCLE: its theme_id replaces the current one
        // and circleName becomes the label.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CIRCLE) {
            theme_id = data.getStringExtra("theme_id");
            String circleName = data.getStringExtra("circleName");
            mTvTag.setText(circleName);
        }
    }

    /**
     * 显示将要关联的商品数据
     */
    private void showNoteGoodsDialog() {
        // Used in edit mode. It needs both goods lists loaded and at least one of the user's
        // goods; otherwise it only shows a toast.
        if (goodsContent != null && noteGoodsContent != null && goodsContent.size() > 0) {
            final Dialog dialog = CommonDialog.BottomDialog(this, R.layout.dialog_associated_goods, false);
            dialog.show();
            RecyclerView mRecycler = (RecyclerView) dialog.findViewById(R.id.m_recycler_view);
            dialog.findViewById(R.id.m_iv_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Re-flags the goods linked to the note every time the dialog opens, so they appear
            // selected in the list.
            for (int i = 0; i < goodsContent.size(); i++) {
                for (int j = 0; j < noteGoodsContent.size(); j++) {
                    if (goodsContent.get(i).getGoods_id() == noteGoodsContent.get(j).getGoods_id()) {
                        goodsContent.get(i).setIs_collect(1);
                    }
                }
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecycler.setLayoutManager(linearLayoutManager);
            AssociatedGoodsAdapter adapterChoose = new AssociatedGoodsAdapter(PublishImageTextActivity.this, goodsContent, null);
            mRecycler.setAdapter(adapterChoose);
            mRecycler.setNestedScrollingEnabled(false);

            // The OK listener for the strip update is installed only after an item's button is
            // clicked, and each click replaces it. On OK, every item in content flagged is_collect
            // 1 that matches one of the user's goods is flagged in goodsContent and shown in the
            // strip.
            adapterChoose.setButtonClick(new AssociatedGoodsAdapter.onButtonClick() {
                @Override
                public void onButtonClick(int position, final List<NoteGoodsResponse.ContentBean> content) {
                    dialog.findViewById(R.id.m_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            List<NoteGoodsResponse.ContentBean> newContentChoose = new ArrayList<>();
                            for (int i = 0; i < content.size(); i++) {
                                for (int j = 0; j < goodsContent.size(); j++) {
                                    if (content.get(i).getGoods_id() == goodsContent.get(j).getGoods_id()) {
                                        if (content.get(i).getIs_collect() == 1) {
                                            goodsContent.get(j).setIs_collect(1);
                                            newContentChoose.add(content.get(i));
                                        }
                                    }
                                }
                            }
                            AssociatedGoodsAdapter adapter = new AssociatedGoodsAdapter(PublishImageTextActivity.this,
                                    newContentChoose, "已选择");
                            mRecyclerView.setAdapter(adapter);
                            mRecyclerView.setNestedScrollingEnabled(false);
                        }
                    });
                }
            });
        } else {
            Utils.shortToast(this, "没有商品哦~");
        }
    }

    /**
     * 显示能够关联的商品数据
     */
    private void showGoodsDialog() {
        // Used for new notes. It needs only goodsContent to be loaded; an empty list still opens
        // the dialog.
        if (goodsContent != null) {
            final Dialog dialog = CommonDialog.BottomDialog(this, R.layout.dialog_associated_goods, false);
            dialog.show();
            RecyclerView mRecycler = (RecyclerView) dialog.findViewById(R.id.m_recycler_view);
            dialog.findViewById(R.id.m_iv_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Until an item button is clicked, OK only closes the dialog; the listener below then
            // replaces it with one that also rebuilds the strip.
            dialog.findViewById(R.id.m_tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecycler.setLayoutManager(linearLayoutManager);
            AssociatedGoodsAdapter adapter = new AssociatedGoodsAdapter(this, goodsContent, null);
            mRecycler.setAdapter(adapter);
            mRecycler.setNestedScrollingEnabled(false);

            adapter.setButtonClick(new AssociatedGoodsAdapter.onButtonClick() {
                @Override
                public void onButtonClick(int position, final List<NoteGoodsResponse.ContentBean> content) {
                    dialog.findViewById(R.id.m_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // A fresh horizontal layout manager is set on the strip before the new
                            // adapter.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PublishImageTextActivity.this) {
                                @Override
                                public boolean canScrollHorizontally() {
                                    return true;
                                }
                            };
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            mRecyclerView.setLayoutManager(linearLayoutManager);
                            List<NoteGoodsResponse.ContentBean> newContent = new ArrayList<>();
                            for (int i = 0; i < content.size(); i++) {
                                for (int j = 0; j < goodsContent.size(); j++) {
                                    // Keeps only items in content flagged is_collect 1 that also
                                    // exist in goodsContent, and flags the matching goodsContent
                                    // entry so uploadNote includes its id.
                                    if (content.get(i).getGoods_id() == goodsContent.get(j).getGoods_id()) {
                                        if (content.get(i).getIs_collect() == 1) {
                                            goodsContent.get(j).setIs_collect(1);
                                            newContent.add(content.get(i));
                                        }
                                    }
                                }
                            }
                            AssociatedGoodsAdapter adapter = new AssociatedGoodsAdapter(PublishImageTextActivity.this,
                                    newContent, "已选择");
                            mRecyclerView.setAdapter(adapter);
                            mRecyclerView.setNestedScrollingEnabled(false);
                        }
                    });
                }
            });
        } else {
            Utils.shortToast(this, "没有商品哦~");
        }
    }

    /**
     * 接收连接圈的eventbus事件
     */
    @Subscribe
    public void oncircleEvent(circleEvent event) {
        // The event's themeid is turned into a string and replaces any theme_id set earlier,
        // including one from a prefilled note.
        theme_id = event.themeid + "";
        mTvTag.setText(event.circleName);
    }

    /**
     * 获取笔记详情
     */
    private void getNodeDetail(int note_id) {
        // Requests the note's detail for the current user; the reply arrives as REQUEST_NOTE_DETAIL.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        hashMap.put("note_id", String.valueOf(note_id));
        NetworkService.getInstance().getNoteDetail(hashMap, handler, NetworkRequestCode.REQUEST_NOTE_DETAIL);
    }

    /**
     * 获取笔记已关联的商品
     */
    private void getNoteGoods(int note_id) {
        // Sends only the token and note id, with no user_id; the reply arrives as REQUEST_NOTE_GOODS.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("note_id", String.valueOf(note_id));
        NetworkService.getInstance().getNoteGoods(hashMap, handler, NetworkRequestCode.REQUEST_NOTE_GOODS);
    }

    /**
     * 填充数据
     */
    private void setUpdateData() {
        // Nothing is filled in if the detail has not been stored.
        if (content == null) {
            return;
        }
        NoteDetailResponse.ContentBean.NoteinfoBean noteinfo = content.getNoteinfo();
        int platform_type = noteinfo.getPlatform_type();
        // Only notes with platform_type 0 are filled in here; any other type only shows a toast,
        // and the form stays empty.
        if (platform_type == 0) {
            mEtTitle.setText(noteinfo.getTitle());
            mEtDesc.setText(noteinfo.getDescribe());
            mEtTag.setText(noteinfo.getKeywords());
            List<String> src = noteinfo.getSrc();
            // Existing images are marked is_network 1, so submit keeps their paths without
            // uploading them again.
            for (int i = 0; i < src.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(src.get(i));
                localMedia.setIs_network(1);
                selectPic.add(localMedia);
            }
            publishPhotoAdapter.setList(selectPic);
            publishPhotoAdapter.notifyDataSetChanged();

            // Joins the note's themes into comma-terminated strings, e.g. themes 4 and 6 give
            // theme_id "4,6,", with their names joined the same way as the label.
            StringBuilder sb = new StringBuilder();
            StringBuilder sbTheme_id = new StringBuilder();
            List<NoteDetailResponse.ContentBean.ThemeListBean> theme_list = content.getTheme_list();
            for (NoteDetailResponse.ContentBean.ThemeListBean theme : theme_list) {
                sb.append(theme.getName()).append(",");
                sbTheme_id.append(theme.getTheme_id()).append(",");
            }
            mTvTag.setText(sb.toString());
            theme_id = sbTheme_id.toString();
        } else {
            Utils.shortToast(this, "请去pc端编辑~");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus to match the registration in onCreate.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(runnable);
    }
}
