package com.selvirix.yangtuoke.common.picture.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.common.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture grid of the picker: an optional camera tile first, then the folder's pictures. The
 * badge of a picture selects or deselects it (up to maxSelectNum) and shows its place in the
 * selection; a tap on the picture itself opens the preview.
 */
public class PictureImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPhotoSelectChangedListener {
        void onTakePhoto();

        void onChange(List<LocalMedia> selectImages);

        void onPictureClick(LocalMedia media, int position);
    }

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final boolean showCamera;
    private final int maxSelectNum;
    private List<LocalMedia> images = new ArrayList<>();
    private List<LocalMedia> selectImages = new ArrayList<>();
    private OnPhotoSelectChangedListener listener;

    public PictureImageAdapter(Context context, boolean showCamera, int maxSelectNum) {
        this.context = context;
        this.showCamera = showCamera;
        this.maxSelectNum = maxSelectNum;
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener listener) {
        this.listener = listener;
    }

    public void bindImagesData(List<LocalMedia> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * Takes the selection (numbered 1..n in its order) and tells the listener.
     */
    public void bindSelectImages(List<LocalMedia> images) {
        List<LocalMedia> selection = new ArrayList<>(images);
        for (int i = 0; i < selection.size(); i++) {
            selection.get(i).setNum(i + 1);
        }
        this.selectImages = selection;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onChange(selectImages);
        }
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public List<LocalMedia> getSelectedImages() {
        return selectImages;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public int getItemCount() {
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_CAMERA) {
            return new CameraHolder(inflater.inflate(R.layout.item_picture_camera, parent, false));
        }
        return new PictureHolder(inflater.inflate(R.layout.item_picture_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CameraHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTakePhoto();
                    }
                }
            });
            return;
        }
        final PictureHolder pictureHolder = (PictureHolder) holder;
        final int index = showCamera ? position - 1 : position;
        final LocalMedia media = images.get(index);
        Glide.with(context)
                .load(new File(media.getPath()))
                .centerCrop()
                .dontAnimate()
                .into(pictureHolder.picture);
        LocalMedia selected = findSelected(media);
        pictureHolder.check.setSelected(selected != null);
        pictureHolder.check.setText(selected != null ? String.valueOf(selected.getNum()) : "");
        pictureHolder.picture.setAlpha(selected != null ? 0.7f : 1.0f);
        pictureHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(media, pictureHolder);
            }
        });
        pictureHolder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPictureClick(media, index);
                }
            }
        });
    }

    private void toggle(LocalMedia media, PictureHolder holder) {
        LocalMedia selected = findSelected(media);
        if (selected == null) {
            if (selectImages.size() >= maxSelectNum) {
                Utils.shortToast(context, context.getString(R.string.message_max_num, maxSelectNum + ""));
                return;
            }
            selectImages.add(media);
            media.setNum(selectImages.size());
            holder.check.startAnimation(AnimationUtils.loadAnimation(context, R.anim.modal_in));
        } else {
            selectImages.remove(selected);
            for (int i = 0; i < selectImages.size(); i++) {
                selectImages.get(i).setNum(i + 1);
            }
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onChange(selectImages);
        }
    }

    /**
     * @return the selected entry of the same path, or null
     */
    private LocalMedia findSelected(LocalMedia media) {
        for (LocalMedia selected : selectImages) {
            if (selected.getPath() != null && selected.getPath().equals(media.getPath())) {
                return selected;
            }
        }
        return null;
    }

    static class CameraHolder extends RecyclerView.ViewHolder {
        CameraHolder(View itemView) {
            super(itemView);
        }
    }

    static class PictureHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView check;

        PictureHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.iv_picture);
            check = (TextView) itemView.findViewById(R.id.tv_check);
        }
    }
}
