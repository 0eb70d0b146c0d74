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
import com.selvirix.yangtuoke.common.network.NetworkService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * One page of the big-image viewer: a picture of a post, loaded from the server and shown whole.
 * A tap closes the viewer.
 */
public class ShowAllBigImageFragment extends Fragment {

    @BindView(R.id.preview_image)
    ImageView previewImage;

    private Unbinder unbinder;

    /**
     * @param path the picture's path on the server
     */
    public static ShowAllBigImageFragment getInstance(String path) {
        ShowAllBigImageFragment fragment = new ShowAllBigImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_preview, container, false);
        unbinder = ButterKnife.bind(this, view);
        Glide.with(this)
                .load(NetworkService.httpUrlImage + getArguments().getString("path"))
                .fitCenter()
                .dontAnimate()
                .into(previewImage);
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
