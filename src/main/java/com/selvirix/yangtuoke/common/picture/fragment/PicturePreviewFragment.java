package com.selvirix.yangtuoke.common.picture.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * One page of the picker's preview: a local picture shown whole.
 */
public class PicturePreviewFragment extends Fragment {

    @BindView(R.id.preview_image)
    ImageView previewImage;

    private Unbinder unbinder;

    public static PicturePreviewFragment getInstance(String path, List<LocalMedia> selectImages) {
        PicturePreviewFragment fragment = new PicturePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putSerializable("selectImages", (Serializable) selectImages);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_preview, container, false);
        unbinder = ButterKnife.bind(this, view);
        String path = getArguments().getString("path");
        Glide.with(this)
                .load(new File(path))
                .fitCenter()
                .dontAnimate()
                .into(previewImage);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
