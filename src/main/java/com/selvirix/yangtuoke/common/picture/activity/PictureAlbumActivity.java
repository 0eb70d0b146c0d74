package com.selvirix.yangtuoke.common.picture.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.common.picture.entity.LocalMediaFolder;
import com.selvirix.yangtuoke.common.picture.observable.ImagesObservable;
import com.selvirix.yangtuoke.common.picture.observable.ObserverListener;
import com.selvirix.yangtuoke.common.utils.Utils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * First screen of the picture picker: the albums (folders) of the device's pictures, the most
 * recent ones first. It opens the "recent" album's grid at once; a tap on an album opens its grid.
 * The selection ("previewSelectList") goes along to the grid and comes back through
 * ImagesObservable; the "app.activity.finish" broadcast closes the picker.
 */
public class PictureAlbumActivity extends BaseActivity implements ObserverListener {

    private static final int REQUEST_STORAGE = 1;
    /**
     * The "recent" album holds at most this many of the newest pictures.
     */
    private static final int RECENT_MAX = 100;

    private RecyclerView mRecyclerView;
    private TextView mEmpty;
    private List<LocalMediaFolder> folders = new ArrayList<>();
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private FolderAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int setLayout() {
        return R.layout.activity_picture_album;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(receiver, "app.activity.finish");
        ImagesObservable.getInstance().add(this);
        initView();
    }

    @Override
    protected void initView() {
        List<LocalMedia> list = (List<LocalMedia>) intent.getSerializableExtra("previewSelectList");
        if (list != null) {
            selectMedia = list;
        }
        ((TextView) findViewById(R.id.m_tv_title)).setText(getString(R.string.album));
        findViewById(R.id.m_iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmpty = (TextView) findViewById(R.id.m_tv_empty);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FolderAdapter();
        mRecyclerView.setAdapter(adapter);

        String permission = storagePermission();
        if (Utils.hasPermission(permission)) {
            loadFolders();
        } else {
            requestPermission(REQUEST_STORAGE, permission);
        }
    }

    private static String storagePermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadFolders();
            } else {
                Utils.shortToast(this, getString(R.string.picture_no_permission));
                finish();
            }
        }
    }

    /**
     * Reads the device's pictures off the main thread, then shows the albums and opens the first.
     */
    private void loadFolders() {
        final Context context = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalMediaFolder> result = queryFolders(context);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        folders = result;
                        ImagesObservable.getInstance().notifyFolderObserver(folders);
                        if (!folders.isEmpty()) {
                            openFolder(folders.get(0));
                        }
                    }
                });
            }
        }).start();
    }

    private List<LocalMediaFolder> queryFolders(Context context) {
        List<LocalMediaFolder> result = new ArrayList<>();
        LocalMediaFolder recent = new LocalMediaFolder();
        recent.setName(getString(R.string.lately_image));
        recent.setPath("");
        recent.setFirstImagePath("");
        Map<String, LocalMediaFolder> byDir = new LinkedHashMap<>();

        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                long added = cursor.getLong(1);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                LocalMedia media = new LocalMedia(path, 0, added);
                if (recent.getImages().size() < RECENT_MAX) {
                    recent.getImages().add(media);
                }
                File dir = new File(path).getParentFile();
                String key = dir == null ? "" : dir.getAbsolutePath();
                LocalMediaFolder folder = byDir.get(key);
                if (folder == null) {
                    folder = new LocalMediaFolder();
                    folder.setName(dir == null ? "" : dir.getName());
                    folder.setPath(key);
                    folder.setFirstImagePath(path);
                    byDir.put(key, folder);
                }
                folder.getImages().add(media);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!recent.getImages().isEmpty()) {
            recent.setFirstImagePath(recent.getImages().get(0).getPath());
        }
        recent.setImageNum(recent.getImages().size());
        result.add(recent);
        for (LocalMediaFolder folder : byDir.values()) {
            folder.setImageNum(folder.getImages().size());
            result.add(folder);
        }
        return result;
    }

    private void openFolder(LocalMediaFolder folder) {
        ImagesObservable.getInstance().saveLocalMedia(folder.getImages());
        Intent grid = new Intent(this, PictureImageActivity.class);
        grid.putExtra("folderName", folder.getName());
        grid.putExtra("previewSelectList", (Serializable) selectMedia);
        startActivity(grid);
    }

    @Override
    public void observerUpFoldersData(List<LocalMediaFolder> folders) {
        this.folders = folders;
        mEmpty.setVisibility(folders.size() > 1 || (folders.size() == 1 && folders.get(0).getImageNum() > 0)
                ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void observerUpSelectsData(List<LocalMedia> localMedia) {
        selectMedia = new ArrayList<>(localMedia);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImagesObservable.getInstance().remove(this);
        unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("app.activity.finish".equals(intent.getAction())) {
                finish();
            }
        }
    };

    /**
     * The number of selected pictures that lie in the folder.
     */
    private int selectedIn(LocalMediaFolder folder) {
        int count = 0;
        for (LocalMedia selected : selectMedia) {
            for (LocalMedia media : folder.getImages()) {
                if (media.getPath().equals(selected.getPath())) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    private class FolderAdapter extends RecyclerView.Adapter<FolderHolder> {

        @Override
        public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FolderHolder(LayoutInflater.from(PictureAlbumActivity.this)
                    .inflate(R.layout.item_picture_album_folder, parent, false));
        }

        @Override
        public void onBindViewHolder(FolderHolder holder, int position) {
            final LocalMediaFolder folder = folders.get(position);
            holder.name.setText(folder.getName());
            holder.num.setText(getString(R.string.picture_folder_num, folder.getImageNum()));
            int selected = selectedIn(folder);
            holder.selectNum.setVisibility(selected > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.selectNum.setText(String.valueOf(selected));
            if (folder.getFirstImagePath() != null && !folder.getFirstImagePath().isEmpty()) {
                Glide.with(PictureAlbumActivity.this)
                        .load(new File(folder.getFirstImagePath()))
                        .centerCrop()
                        .dontAnimate()
                        .into(holder.cover);
            } else {
                holder.cover.setImageDrawable(null);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFolder(folder);
                }
            });
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    }

    private static class FolderHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView num;
        final TextView selectNum;

        FolderHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_first_image);
            name = (TextView) itemView.findViewById(R.id.tv_folder_name);
            num = (TextView) itemView.findViewById(R.id.tv_image_num);
            selectNum = (TextView) itemView.findViewById(R.id.tv_select_num);
        }
    }
}
