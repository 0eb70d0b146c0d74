/*
 * Shows one image from a gallery and opens the full gallery viewer when it is tapped. getInstans
 * stores the image path and the whole list in the arguments; onCreateView loads the path with
 * Glide and passes the list on in the tap's intent.
 */
package com.selvirix.yangtuoke.topic.fragment;

import android.content.Intent;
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
import com.selvirix.yangtuoke.common.picture.activity.PictureBigAttachedActivity;

import java.io.Serializable;
import java.util.List;

public class ImageDetailFragment extends Fragment {

    public static ImageDetailFragment getInstans(String path, List<String> imgList){
        ImageDetailFragment detailsFragment = new ImageDetailFragment();
        Bundle bundle = new Bundle();
        // The list is cast to Serializable to fit in the Bundle, so the caller must pass a list
        // class that implements it, such as ArrayList, or the cast throws.
        bundle.putSerializable("SelectList", (Serializable) imgList);
        bundle.putString("PATH",path);
        detailsFragment.setArguments(bundle);
        return detailsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_details, container, false);
        ImageView mImage = (ImageView) view.findViewById(R.id.m_iv_image);
        String path = getArguments().getString("PATH");
        if (isAdded()) {
            // The path is relative and is appended to the shared image base URL; dontAnimate drops
            // Glide's transition.
            Glide.with(getActivity())
                    .load(NetworkService.httpUrlImage+path)
                    .dontAnimate()
                    .into(mImage);
            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), PictureBigAttachedActivity.class).putExtra("intent_info", getArguments().getSerializable("SelectList")));
                }
            });
        }


        return view;
    }
}
