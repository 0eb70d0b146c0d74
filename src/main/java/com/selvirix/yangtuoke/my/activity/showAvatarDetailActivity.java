/*
 * Shows an avatar image full screen as the target of an enter transition. The transition is
 * postponed until Glide reports that the image has loaded or failed, so the animation plays with
 * the image already in place. Tapping the layout or pressing back calls back(), which finishes
 * through the reverse transition.
 */
package com.selvirix.yangtuoke.my.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.utils.Utils;

/**
 * 头像
 */
public class showAvatarDetailActivity extends BaseActivity {
    @BindView(R.id.iv_avatar_detail)
    ImageView avatar;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_show_avatar;
    }

    @Override
    protected void initView() {
        // The image address comes from the "avatar" extra of the starting intent.
        url = getIntent().getStringExtra("avatar");
        // Holds the enter transition until startPostponedEnterTransition runs. Both listener
        // callbacks below call it, so the screen is released whether the load succeeds or fails.
        postponeEnterTransition();
        Glide.with(this)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        startPostponedEnterTransition();
                        // A failed load also shows a short toast, and the placeholder image stays
                        // in the view.
                        Utils.shortToast(showAvatarDetailActivity.this, "头像加载失败");
                        // Returning false lets Glide continue its default handling instead of
                        // treating the event as consumed.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        startPostponedEnterTransition();
                        // Returning false lets Glide set the loaded image into the view itself.
                        return false;
                    }
                })
                .placeholder(R.mipmap.default_avatar)
                .into(avatar);
    }

    @OnClick({R.id.layout_avatar_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_avatar_detail:
                back();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed here, so the activity always leaves through back() instead
            // of the default finish.
            case KeyEvent.KEYCODE_BACK://监控/拦截/屏蔽返回键
                back();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void back() {
        // Plays the reverse transition first and finishes the activity when it ends.
        finishAfterTransition();
    }
}
