/*
 * Shows one folder's pictures in a four-column grid and lets the user pick up to maxSelectNum of
 * them, preview them, or take a new photo. The final selection goes to the result callback held by
 * StartActivity. Folder and media lists come from the ImagesObservable singleton and the starting
 * selection comes from the launching intent; after that the adapter holds the live selection.
 * Preview screens send selection changes back by broadcast, and receiver applies them to the
 * adapter. A finish broadcast closes this screen, and leaving by back or the left icon first
 * pushes the current selection to ImagesObservable observers.
 */
package com.selvirix.yangtuoke.common.picture.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.picture.PictureUtils;
import com.selvirix.yangtuoke.common.picture.StartActivity;
import com.selvirix.yangtuoke.common.picture.adapter.PictureImageAdapter;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.common.picture.entity.LocalMediaFolder;
import com.selvirix.yangtuoke.common.picture.observable.ImagesObservable;
import com.selvirix.yangtuoke.common.picture.view.SpacingItemDecoration;
import com.selvirix.yangtuoke.common.utils.Utils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Describe: 选择照片列表
 */
public class PictureImageActivity extends BaseActivity {

    //标题
    @BindView(R.id.m_tv_title)
    TextView mCenter;
    //选择数量(数字)
    @BindView(R.id.tv_img_num)
    TextView mCheckNum;
    //预览
    @BindView(R.id.btn_preview)
    Button mPreview;
    //确定
    @BindView(R.id.tv_ok)
    TextView mTVOk;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Request code matched in onActivityResult for the camera app's return.
     */
    private static final int REQUEST_CAMERA = 2;// 请求相机状态码

    private static final int CAMERA = 3;//相机ID

    /**
     * Used when opening the preview; its selection changes come back through receiver, not through
     * onActivityResult.
     */
    private static final int REQUEST_PREVIEW = 4;// 请求预览图片状态码

    /**
     * Folder list from ImagesObservable; onActivityResult adds the new photo to it and treats
     * index 0 as the camera roll.
     */
    private List<LocalMediaFolder> folders = new ArrayList<>();

    protected List<LocalMedia> selectMedia = new ArrayList<>();//选择结果list

    private PictureImageAdapter imageAdapter;
    private List<LocalMedia> images = new ArrayList<>();
    /**
     * Set in initView from the title text and passed to the adapter together with the selection
     * limit.
     */
    protected boolean showCamera = false;//相机图标
    protected int maxSelectNum = 9;//文件最大选择数
    /**
     * Path of the file the camera app writes to. It is saved in onSaveInstanceState so that
     * onActivityResult can still find it if the activity was recreated while the camera was open.
     */
    private String cameraPath;//拍照相机的路径

    @Override
    protected int setLayout() {
        return R.layout.activity_picture_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        //监听刷新数据（预览选择后返回）
        registerReceiver(receiver, "app.activity.finish", "app.action.refresh.data", "app.action.crop_data");

        // The shared lists are read before initView, which binds images into the adapter.
        folders = ImagesObservable.getInstance().readLocalFolders();
        images = ImagesObservable.getInstance().readLocalMedias();
        // Restores the pending camera file path after recreation; without it a photo taken before
        // recreation could not be located.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("CameraPath");
        }
        initView();
    }

    @Override
    public void initView() {
        String folderName = getIntent().getStringExtra("folderName");
        // initView reads the size of this extra directly, so the launching intent must supply it.
        selectMedia = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");

        if (folderName != null && !folderName.equals("")) {
            mCenter.setText(folderName);
        } else mCenter.setText(getString(R.string.lately_image));

        // Four columns with a 2dp gap, converted to pixels for the screen density.
        int spanCount = 4;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(spanCount, Utils.dip2px(this, 2), false));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The camera tile is enabled when the title mentions the recent-pictures folder in its
        // Chinese or English wording. It therefore follows whichever folder name or default string
        // was set just above.
        String titleText = mCenter.getText().toString().trim();
        if (!TextUtils.isEmpty(titleText) && titleText.contains("最近") || titleText.contains("Recent")) {
            showCamera = true;
        } else {
            showCamera = false;
        }
        imageAdapter = new PictureImageAdapter(this, showCamera, maxSelectNum);
        mRecyclerView.setAdapter(imageAdapter);
        // The counter and buttons are updated only when something is already selected; with an
        // empty list they keep their initial layout state.
        if (selectMedia.size() > 0) {
            changeImageNumber(selectMedia);
            imageAdapter.bindSelectImages(selectMedia);
        }
        imageAdapter.bindImagesData(images);
        // The adapter reports camera-tile taps, selection changes and picture taps. A picture tap
        // previews the adapter's whole list, starting at the tapped position.
        imageAdapter.setOnPhotoSelectChangedListener(new PictureImageAdapter.OnPhotoSelectChangedListener() {
            @Override
            public void onTakePhoto() {
                startOpenCamera();
            }

            @Override
            public void onChange(List<LocalMedia> selectImages) {
                changeImageNumber(selectImages);
            }

            @Override
            public void onPictureClick(LocalMedia media, int position) {
                startPreview(imageAdapter.getImages(), position);
            }
        });
    }

    //设置点击事件
    @OnClick({R.id.m_iv_left, R.id.btn_preview, R.id.ll_ok})
    public void onClickView(View view) {
        List<LocalMedia> medias;
        List<LocalMedia> selectImages;
        Intent intent;
        switch (view.getId()) {

            //返回
            case R.id.m_iv_left:
                // Publishing the selection lets ImagesObservable observers pick up the changes
                // made on this screen before it closes.
                selectImages = imageAdapter.getSelectedImages();
                /*通知文件夹选择有更新*/
                ImagesObservable.getInstance().notifySelectLocalMediaObserver(selectImages);
                finish();
                break;
            //预览
            case R.id.btn_preview:
                // medias holds the same items as the selection but is a separate list, so the
                // preview's full list and its selection list start as different list objects.
                List<LocalMedia> selectImage = imageAdapter.getSelectedImages();
                medias = new ArrayList<>();
                for (LocalMedia media : selectImage) {
                    medias.add(media);
                }
                intent = new Intent(this, PicturePreviewActivity.class);
                intent.putExtra("previewList", (Serializable) medias);
                intent.putExtra("previewSelectList", (Serializable) selectImage);//已选择列表
                intent.putExtra("position", 0);          // 预览下标位置
                // bottom_preview makes the preview page through previewList instead of the shared
                // ImagesObservable list.
                intent.putExtra("bottom_preview", true);
                startActivityForResult(intent, REQUEST_PREVIEW);
                break;
            //确定按钮
            case R.id.ll_ok:
                // Finishing hands the adapter's current selection to the result callback.
                compressImage(imageAdapter.getSelectedImages());
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The hardware back key does the same as the left icon: it publishes the selection
                // and then closes.
                List<LocalMedia> selectImages = imageAdapter.getSelectedImages();
                ImagesObservable.getInstance().notifySelectLocalMediaObserver(selectImages);
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera file path across process or configuration recreation.
        outState.putString("CameraPath", cameraPath);
    }

    /**
     * 开启照相功能
     */
    public void startOpenCamera() {
        // resolveActivity returns null when no app handles image capture; in that case nothing
        // starts and cameraPath stays unchanged.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有相机
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File cameraFile = PictureUtils.createCameraFile(this);
            cameraPath = cameraFile.getAbsolutePath();

            String packageName = getPackageName();
            String authority = packageName + ".provider";
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, authority, cameraFile);
            } else {
                imageUri = Uri.fromFile(cameraFile);
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful camera return is handled here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // 通知相册刷新
                    File file = new File(cameraPath);
                    // Asks the media scanner to index the new photo so it appears in the system
                    // gallery.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                    // Keeps the first ten digits of the millisecond clock, which are whole seconds
                    // while the clock has thirteen digits. The same value is passed as both
                    // numeric LocalMedia arguments.
                    int duration = Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(0, 10));
                    // Guarantees that folders.get(0) exists below, even when the device had no
                    // folders.
                    createNewFolder(folders);
                    LocalMedia media = new LocalMedia(file.getPath(), duration, duration);
                    /*文件夹更换图片*/
                    LocalMediaFolder folder = getImageFolder(media.getPath(), folders);
                    folder.getImages().add(0, media);
                    folder.setImageNum(folder.getImageNum() + 1);
                    folder.setFirstImagePath(media.getPath());

                    // Index 0 is treated as the camera roll, and the new photo becomes its cover.
                    LocalMediaFolder mediaFolder = folders.get(0);//相机胶卷
                    mediaFolder.setFirstImagePath(media.getPath());
                    List<LocalMedia> localMedias = mediaFolder.getImages();
                    if (localMedias.size() >= 100) {
                        localMedias.remove(localMedias.size() - 1);
                    }
                    // The new photo goes to the front of the adapter's own list. That list then
                    // becomes the camera roll's image list, so the camera roll's count equals the
                    // grid size.
                    List<LocalMedia> images = imageAdapter.getImages();
                    images.add(0, media);
                    mediaFolder.setImages(images);
                    mediaFolder.setImageNum(mediaFolder.getImages().size());
                    // The photo is auto-selected only while there is room under maxSelectNum; for
                    // example, with 9 already chosen and a limit of 9 it stays unselected.
                    if (imageAdapter.getSelectedImages().size() < maxSelectNum) {
                        List<LocalMedia> selectedImages = imageAdapter.getSelectedImages();
                        selectedImages.add(media);
                        imageAdapter.bindSelectImages(selectedImages);
                        changeImageNumber(imageAdapter.getSelectedImages());
                    }
                    // Rebinding makes the grid show the new photo at the top.
                    imageAdapter.bindImagesData(images);
                    break;
            }
        }
    }

    /**
     * finish closes this screen. refresh replaces the adapter selection with the preview's list
     * and is ignored when the extra is absent. crop_data finishes with the delivered result, or
     * with an empty list when none is sent.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("app.activity.finish".equals(action)) {
                finish();
            } else if ("app.action.refresh.data".equals(action)) {
                List<LocalMedia> selectImages = (List<LocalMedia>) intent.getSerializableExtra("previewSelectList");
                if (selectImages != null) imageAdapter.bindSelectImages(selectImages);
            } else if ("app.action.crop_data".equals(action)) {
                List<LocalMedia> result = (List<LocalMedia>) intent.getSerializableExtra("select_result");
                if (result == null) result = new ArrayList<>();
                compressImage(result);
            }
        }
    };

    // 手机没有图片的时候创建一个默认文件夹
    private void createNewFolder(List<LocalMediaFolder> folders) {
        // Runs only when the list is empty. It adds a folder named like the recent-pictures title,
        // with a blank path and cover, so index 0 exists for onActivityResult.
        if (folders.size() == 0) {
            LocalMediaFolder newFolder = new LocalMediaFolder();
            String folderName = getString(R.string.lately_image);
            newFolder.setName(folderName);
            newFolder.setPath("");
            newFolder.setFirstImagePath("");
            folders.add(newFolder);
        }
    }

    /**
     * 更新图片路径
     *
     * @param path
     */
    private LocalMediaFolder getImageFolder(String path, List<LocalMediaFolder> imageFolders) {
        File imageFile = new File(path);
        File folderFile = imageFile.getParentFile();

        for (LocalMediaFolder folder : imageFolders) {
            // Matching uses the directory name only, not the full path. When nothing matches, a
            // new folder is appended with that directory as its path and cover.
            if (folder.getName().equals(folderFile.getName())) {
                return folder;
            }
        }
        LocalMediaFolder newFolder = new LocalMediaFolder();
        newFolder.setName(folderFile.getName());
        newFolder.setPath(folderFile.getAbsolutePath());
        newFolder.setFirstImagePath(path);
        imageFolders.add(newFolder);
        return newFolder;
    }

    /**
     * 改变图片选中数量
     *
     * @param selectImages
     */
    public void changeImageNumber(List<LocalMedia> selectImages) {
        // An empty selection greys out preview and OK at half opacity and hides the count. A
        // non-empty selection restores full opacity, plays the pop-in animation and shows the
        // number, for example 3 for three picks.
        boolean enable = selectImages.size() != 0;
        if (enable) {
            mPreview.setAlpha(1);
            mTVOk.setEnabled(true);
            mTVOk.setAlpha(1.0f);
            mPreview.setEnabled(true);


            Animation animation = AnimationUtils.loadAnimation(this, R.anim.modal_in);
            mCheckNum.startAnimation(animation);
            mCheckNum.setVisibility(View.VISIBLE);

            mCheckNum.setText(String.valueOf(selectImages.size()));
            mTVOk.setText(getString(R.string.finished));
        } else {
            mTVOk.setEnabled(false);
            mPreview.setAlpha(0.5f);
            mPreview.setEnabled(false);
            mTVOk.setAlpha(0.5f);

            if (selectImages.size() > 0) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.modal_out);
                mCheckNum.startAnimation(animation);
            }
            mCheckNum.setVisibility(View.INVISIBLE);
            mTVOk.setText(getString(R.string.plz_choose));
        }
    }

    /**
     * 压缩图片 (这里只做个列表结果的回调)
     *
     * @param compressFiles
     */
    private void compressImage(final List<LocalMedia> compressFiles) {
        // The callback registered on StartActivity receives the list as given, and the screen
        // closes even when no callback is set. The finish broadcast then reaches every receiver
        // registered for that action.
        StartActivity.OnSelectResultCallback resultCallback = StartActivity.getStartActivity().getResultCallback();
        if (resultCallback != null) resultCallback.onSelectSuccess(compressFiles);
        finish();
        sendBroadcast("app.activity.finish");
    }

    /**
     * 预览
     */
    public void startPreview(List<LocalMedia> previewImages, int position) {
        Intent intent = new Intent();
        // The full list travels through the ImagesObservable singleton rather than the intent; the
        // preview reads it from there because bottom_preview is not set.
        ImagesObservable.getInstance().saveLocalMedia(previewImages);
        intent.putExtra("previewSelectList", (Serializable) imageAdapter.getSelectedImages());//已选择列表
        intent.putExtra("position", position);          // 预览下标位置
        intent.setClass(this, PicturePreviewActivity.class);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        unregisterReceiver(receiver);
    }
}
