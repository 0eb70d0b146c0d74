/*
 * Screen for publishing a video note, or editing one, the way PublishImageTextActivity does it for
 * image-text notes. A new note comes from ConfigActivity with the local video under "video_path";
 * an edit comes from the note list with publish_type 1 and "note_id", and the note detail
 * (REQUEST_NOTE_DETAIL) fills the form with the video and cover already on the server. The seek bar
 * picks the time of the cover frame over a strip of frames of the video. On publish, a new note's
 * video is uploaded first (REQUEST_PICTURE), then the cover frame (35), and their server paths feed
 * uploadNote, which publishes or edits (REQUEST_PUBLISH_NOTE) a note of type 2. An edit keeps its
 * video, and its cover unless the seek bar was moved. Goods (REQUEST_MY_GOODS, REQUEST_NOTE_GOODS)
 * and circles work as on the image-text screen.
 */
package com.selvirix.yangtuoke.shortvideo;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.my.event.circleEvent;
import com.selvirix.yangtuoke.my.response.NoteGoodsResponse;
import com.selvirix.yangtuoke.publish.activity.ConnectCircleActivity;
import com.selvirix.yangtuoke.publish.adapter.AssociatedGoodsAdapter;
import com.selvirix.yangtuoke.publish.response.UploadPictureResponse;
import com.selvirix.yangtuoke.shortvideo.videorange.VideoThumbnailInfo;
import com.selvirix.yangtuoke.topic.response.NoteDetailResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

/**
 * Description：发布视频 <br>
 */
public class PublishActivity extends BaseActivity {

    /**
     * Number of frames in the strip under the cover seek bar.
     */
    private static final int FRAME_COUNT = 8;

    @BindView(R.id.m_et_title_video)
    EditText mEtTitle;
    @BindView(R.id.m_tv_title_size_video)
    TextView mTvTitleSize;
    @BindView(R.id.m_et_tag_video)
    EditText mEtTag;
    @BindView(R.id.m_et_desc_video)
    EditText mEtDesc;
    @BindView(R.id.m_ll_add_tag_video)
    LinearLayout mLlAddTag;
    @BindView(R.id.m_tv_tag_video)
    TextView mTvTag;
    @BindView(R.id.m_tv_associated_goods_video)
    TextView mTvAssociatedGoods;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.cover_seekBar)
    AppCompatSeekBar seekBar;
    @BindView(R.id.seek_hint)
    TextView seekHint;
    @BindView(R.id.layout_frametime)
    LinearLayout layoutFrame;
    @BindView(R.id.cover_tv_right)
    TextView tvRight;

    private String desc, title, tag, theme_id = "";
    /**
     * True when editing the note note_id (publish_type 1), false for a new note.
     */
    private boolean isEdit;
    private int note_id;
    /**
     * The video the frames are taken from: the local file of a new note, or the server's address
     * of the edited note's video.
     */
    private String videoPath;
    /**
     * Server paths of the note's video and cover; an edit starts with the note's own.
     */
    private String srcPath, coverPath;
    /**
     * The cover frame written to a file for upload, or null when the cover stays as it was.
     */
    private File coverFile;
    /**
     * Set once the user moves the seek bar; a new note always takes its cover from the seek bar.
     */
    private boolean coverChosen;

    private List<NoteGoodsResponse.ContentBean> goodsContent, noteGoodsContent;
    private NoteDetailResponse.ContentBean content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_publish_video;
    }

    @Override
    protected void initView() {
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvTitleSize.setText(mEtTitle.getText().length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    coverChosen = true;
                }
                showCoverTime(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        isEdit = intent.getIntExtra(Constants.PUBLISHTYPE, 0) == 1;
        note_id = intent.getIntExtra("note_id", 0);
        getMyGoods();
        if (isEdit) {
            getNodeDetail(note_id);
        } else {
            videoPath = intent.getStringExtra("video_path");
            loadFrames();
        }

        tvRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                publish();
            }
        });
    }

    /**
     * The seek bar counts milliseconds; the hint shows the cover's time as minutes and seconds.
     */
    private void showCoverTime(int progress) {
        int seconds = progress / 1000;
        seekHint.setText(getString(R.string.sv_cover_time, seconds / 60, seconds % 60));
    }

    /**
     * Opens the video for frame grabbing, or returns null when it cannot be read.
     */
    private static MediaMetadataRetriever openVideo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            return retriever;
        } catch (RuntimeException e) {
            closeVideo(retriever);
            return null;
        }
    }

    private static void closeVideo(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    /**
     * Reads the video's length into the seek bar and fills the strip with FRAME_COUNT frames
     * spread over it, on a worker thread.
     */
    private void loadFrames() {
        if (videoPath == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = openVideo(videoPath);
                if (retriever == null) {
                    return;
                }
                final List<VideoThumbnailInfo> frames = new ArrayList<>();
                long duration = 0;
                try {
                    String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (length != null) {
                        duration = Long.parseLong(length);
                    }
                    for (int i = 0; i < FRAME_COUNT; i++) {
                        long time = duration * i / FRAME_COUNT;
                        Bitmap bitmap = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (bitmap != null) {
                            VideoThumbnailInfo frame = new VideoThumbnailInfo();
                            frame.mCurrentTime = time / 1000f;
                            frame.mBitmap = bitmap;
                            frames.add(frame);
                        }
                    }
                } finally {
                    closeVideo(retriever);
                }
                final int max = (int) duration;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        seekBar.setMax(max);
                        layoutFrame.removeAllViews();
                        for (VideoThumbnailInfo frame : frames) {
                            ImageView imageView = new ImageView(PublishActivity.this);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setImageBitmap(frame.mBitmap);
                            layoutFrame.addView(imageView, new LinearLayout.LayoutParams(0,
                                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Checks the form like the image-text screen, then uploads on a worker thread: the cover frame
     * at the seek bar's time is written to a file first, unless an edit keeps its cover.
     */
    private void publish() {
        desc = mEtDesc.getText().toString();
        title = mEtTitle.getText().toString();
        tag = mEtTag.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            Utils.shortToast(this, getString(R.string.sv_content_empty));
        } else if (TextUtils.isEmpty(title)) {
            Utils.shortToast(this, getString(R.string.sv_title_empty));
        } else if (TextUtils.isEmpty(tag)) {
            Utils.shortToast(this, getString(R.string.sv_tag_empty));
        } else if (videoPath == null) {
            Utils.shortToast(this, getString(R.string.sv_no_video));
        } else {
            Utils.shortToast(this, getString(R.string.sv_publishing));
            final long coverTime = seekBar.getProgress();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    coverFile = null;
                    if (!isEdit || coverChosen) {
                        coverFile = grabCover(coverTime);
                        if (coverFile == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.shortToast(PublishActivity.this, getString(R.string.sv_cover_failed));
                                }
                            });
                            return;
                        }
                    }
                    if (!isEdit) {
                        NetworkService.getInstance().uploadImagine(Collections.singletonList(videoPath), handler, NetworkRequestCode.REQUEST_PICTURE, "note");
                    } else if (coverFile != null) {
                        NetworkService.getInstance().uploadImagine(Collections.singletonList(coverFile.getPath()), handler, 35, "note");
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadNote();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * The video's frame at timeMs written as a JPEG, or null when no frame could be had.
     */
    private File grabCover(long timeMs) {
        MediaMetadataRetriever retriever = openVideo(videoPath);
        if (retriever == null) {
            return null;
        }
        try {
            Bitmap bitmap = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            return bitmap == null ? null : Utils.bitmapToFile(bitmap);
        } catch (IOException e) {
            return null;
        } finally {
            closeVideo(retriever);
        }
    }

    /**
     * 请求我的全部商品数据
     */
    private void getMyGoods() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        NetworkService.getInstance().getMyGoods(hashMap, handler, NetworkRequestCode.REQUEST_MY_GOODS);
    }

    /**
     * 获取笔记详情
     */
    private void getNodeDetail(int note_id) {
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
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("note_id", String.valueOf(note_id));
        NetworkService.getInstance().getNoteGoods(hashMap, handler, NetworkRequestCode.REQUEST_NOTE_GOODS);
    }

    /**
     * Replies of NetworkService by message code; a null msg.obj means a network failure.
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
                            if (isEdit) {
                                getNoteGoods(note_id);
                            }
                        } else {
                            Utils.shortToast(PublishActivity.this, response.getMsg());
                        }
                    } else {
                        Utils.shortToast(PublishActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_PUBLISH_NOTE:
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        if (baseResponse.getCode() == 1) {
                            finish();
                        }
                        Utils.shortToast(PublishActivity.this, baseResponse.getMsg());
                    } else {
                        Utils.shortToast(PublishActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_PICTURE:
                    //视频上传
                    if (msg.obj != null) {
                        UploadPictureResponse response = (UploadPictureResponse) msg.obj;
                        if (response.getCode() == 1) {
                            srcPath = response.getContent().get(0);
                            NetworkService.getInstance().uploadImagine(Collections.singletonList(coverFile.getPath()), handler, 35, "note");
                        } else {
                            Utils.shortToast(PublishActivity.this, response.getMsg());
                        }
                    } else {
                        Utils.shortToast(PublishActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case 35:
                    //封面上传
                    if (msg.obj != null) {
                        UploadPictureResponse response = (UploadPictureResponse) msg.obj;
                        if (response.getCode() == 1) {
                            coverPath = response.getContent().get(0);
                            uploadNote();
                        } else {
                            Utils.shortToast(PublishActivity.this, response.getMsg());
                        }
                    } else {
                        Utils.shortToast(PublishActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_NOTE_DETAIL:
                    if (msg.obj != null) {
                        NoteDetailResponse response = (NoteDetailResponse) msg.obj;
                        if (response.getCode() == 1) {
                            content = response.getContent();
                            setUpdateData();
                        }
                    } else {
                        Utils.shortToast(PublishActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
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
                            mRecyclerView.setAdapter(new AssociatedGoodsAdapter(PublishActivity.this, newContent, "已选择"));
                            mRecyclerView.setNestedScrollingEnabled(false);
                        }
                    } else {
                        Utils.shortToast(PublishActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

    /**
     * 上传笔记
     */
    private void uploadNote() {
        // Ids of the goods flagged is_collect, comma-terminated, e.g. "3,8,".
        StringBuilder goods_id = new StringBuilder();
        if (goodsContent != null) {
            for (int j = 0; j < goodsContent.size(); j++) {
                if (goodsContent.get(j).getIs_collect() == 1) {
                    goods_id.append(goodsContent.get(j).getGoods_id()).append(",");
                }
            }
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(srcPath);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("theme_id", theme_id);
        hashMap.put("content", desc);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("title", title);
        hashMap.put("src", jsonArray.toString());
        hashMap.put("keywords", tag);
        hashMap.put("type", "2");
        hashMap.put("goods_id", goods_id.toString());
        hashMap.put("coverimg", coverPath);
        if (!isEdit) {
            NetworkService.getInstance().publishNote(hashMap, handler, NetworkRequestCode.REQUEST_PUBLISH_NOTE);
        } else {
            hashMap.put("note_id", String.valueOf(note_id));
            hashMap.put("act", "update");
            NetworkService.getInstance().editNote(hashMap, handler, NetworkRequestCode.REQUEST_PUBLISH_NOTE);
        }
    }

    /**
     * The goods dialog of the image-text screen: the user's goods, those linked to an edited note
     * already flagged by reply REQUEST_NOTE_GOODS; the check boxes flip the flags in place, and OK shows the
     * flagged goods in the strip.
     */
    private void showGoodsDialog() {
        if (goodsContent == null || goodsContent.size() == 0) {
            Utils.shortToast(this, getString(R.string.sv_no_goods));
            return;
        }
        final Dialog dialog = CommonDialog.BottomDialog(this, R.layout.dialog_associated_goods, false);
        dialog.show();
        RecyclerView mRecycler = (RecyclerView) dialog.findViewById(R.id.m_recycler_view);
        dialog.findViewById(R.id.m_iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.m_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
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
                        List<NoteGoodsResponse.ContentBean> newContent = new ArrayList<>();
                        for (int i = 0; i < content.size(); i++) {
                            if (content.get(i).getIs_collect() == 1) {
                                newContent.add(content.get(i));
                            }
                        }
                        mRecyclerView.setAdapter(new AssociatedGoodsAdapter(PublishActivity.this, newContent, "已选择"));
                        mRecyclerView.setNestedScrollingEnabled(false);
                    }
                });
            }
        });
    }

    /**
     * The tag row opens ConnectCircleActivity, whose choice comes back through oncircleEvent.
     */
    @OnClick({R.id.m_ll_add_tag_video, R.id.m_tv_associated_goods_video})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.m_ll_add_tag_video: //连接圈话题
                startActivity(new Intent(this, ConnectCircleActivity.class));
                break;
            case R.id.m_tv_associated_goods_video:    //添加关联商品
                showGoodsDialog();
                break;
        }
    }

    /**
     * 接收连接圈的eventbus事件
     */
    @Subscribe
    public void oncircleEvent(circleEvent event) {
        theme_id = event.themeid + "";
        mTvTag.setText(event.circleName);
    }

    /**
     * 填充数据: the edited note's text, circles, video and cover.
     */
    private void setUpdateData() {
        NoteDetailResponse.ContentBean.NoteinfoBean noteinfo = content.getNoteinfo();
        if (noteinfo.getPlatform_type() == 0) {
            mEtTitle.setText(noteinfo.getTitle());
            mEtDesc.setText(noteinfo.getDescribe());
            mEtTag.setText(noteinfo.getKeywords());
            List<String> src = noteinfo.getSrc();
            if (src != null && src.size() > 0) {
                srcPath = src.get(0);
                videoPath = srcPath.trim();
            }
            coverPath = noteinfo.getCoverimg();

            StringBuilder sb = new StringBuilder();
            StringBuilder sbTheme_id = new StringBuilder();
            List<NoteDetailResponse.ContentBean.ThemeListBean> theme_list = content.getTheme_list();
            if (theme_list != null) {
                for (NoteDetailResponse.ContentBean.ThemeListBean theme : theme_list) {
                    sb.append(theme.getName()).append(",");
                    sbTheme_id.append(theme.getTheme_id()).append(",");
                }
            }
            mTvTag.setText(sb.toString());
            theme_id = sbTheme_id.toString();
            loadFrames();
        } else {
            Utils.shortToast(this, getString(R.string.sv_edit_on_pc));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }
}
