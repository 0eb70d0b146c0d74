/*
 * Lets the user replace their avatar. It first shows the current image, with the shared-element
 * enter transition held until Glide finishes. Tapping update opens the TuSdk pick-and-edit
 * component, limited to one image. The edited file's path goes to uploadImagine, and the upload
 * reply returns on the handler. There it becomes the new avatar URL, is broadcast to other screens
 * and is saved to the profile through updata, whose reply closes the screen. The url field carries
 * the value from step to step, so each step reads what the previous one stored.
 */
package com.selvirix.yangtuoke.my.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.event.avatarEvent;
import com.selvirix.yangtuoke.publish.response.UploadPictureResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.geev2.TuSdkGeeV2;
import org.lasque.tusdk.geev2.impl.components.TuRichEditComponent;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class SettingAvatarActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    ImageView avatar;
    /**
     * Holds, in turn, the avatar URL from the intent, the local path of the edited image, then the
     * uploaded image URL that updata sends as head_pic.
     */
    private String url;

    /**
     * What-codes for the shared handler: 113 marks the image upload reply, 112 the profile update
     * reply.
     */
    private final int UPDATA_USER_INFO_CODE = 112;
    private final int UPDATA_USER_FACE_CODE = 113;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setting_user_photo;
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("avatar");
        // The enter transition waits for the avatar; both Glide callbacks below restart it, so a
        // failed load can't leave the screen stuck before it animates.
        postponeEnterTransition();
        Glide.with(this).load(url).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                startPostponedEnterTransition();
                Utils.shortToast(SettingAvatarActivity.this, "头像加载失败");
                // Returning false lets Glide carry on with its normal handling, so the placeholder
                // or the loaded image still reaches the view.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                startPostponedEnterTransition();
                return false;
            }
        }).placeholder(R.mipmap.default_avatar).into(avatar);
    }


    @OnClick({R.id.m_rl_update_avatar, R.id.m_rl_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_rl_update_avatar:
                // Opens the TuSdk pick-and-edit flow; the result comes back through mDelegate.
                TuRichEditComponent comp = TuSdkGeeV2.richEditCommponent(this, mDelegate);
                // 最多选择一张图片
                comp.componentOption().albumMultipleComponentOption().albumListOption().setMaxSelection(1);
                // 允许拍照时保存到相册
                comp.componentOption().cameraOption().setSaveToAlbum(true);
                // 关闭底部添加图片按钮
                comp.componentOption().editMultipleComponentOption().setEnableAppendImage(false);
                // 设置组件在处理完成后是否自动关闭
                comp.setAutoDismissWhenCompleted(true).showComponent();
                break;
            case R.id.m_rl_cancel:
                back();
                break;
        }
    }

    /**
     * Wraps the single local path in a list for uploadImagine; the reply reaches handler under
     * UPDATA_USER_FACE_CODE.
     */
    public void updateUserFace(String url) {
        try {
            List<String> fileList = new ArrayList<>();
            fileList.add(url);
            NetworkService.getInstance().uploadImagine(fileList, handler, UPDATA_USER_FACE_CODE, "user");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Upload reply: on code 1 the first returned URL replaces url and the global head_pic,
            // other screens are told through avatarEvent, and the profile update is sent. A null
            // or wrongly typed payload, or an empty list, throws and is only printed.
            if (what == UPDATA_USER_FACE_CODE) {
                if (!isFinishing()) {
                    try {
                        UploadPictureResponse obj = (UploadPictureResponse) msg.obj;
                        int code = obj.getCode();
                        if (code == 1) {
                            url = obj.getContent().get(0);
                            Constants.head_pic = url;
                            EventBus.getDefault().post(new avatarEvent(true));
                            // updata reads the url field, so it must run after url is reassigned
                            // above.
                            updata();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Profile update reply: shows success for code 1 and failure for any other code, then
            // closes the screen in both cases.
            if (what == UPDATA_USER_INFO_CODE) {
                if (!isFinishing()) {
                    String str = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        int resultCode = jsonObject.optInt("code");
                        if (resultCode == 1) {
                            Utils.shortToast(SettingAvatarActivity.this, "更新成功");
                        } else {
                            Utils.shortToast(SettingAvatarActivity.this, "更新失败");
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON counts as a failed update, and the
                        // screen still closes below.
                        Utils.shortToast(SettingAvatarActivity.this, "更新失败");
                    }
                }
                finish();
            }
        }
    };

    public void updata() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        // user_id is sent as text; head_pic is left out when url is null.
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        if (url != null)
            hashMap.put("head_pic", url);
        NetworkService.getInstance().sendRequset(hashMap, handler, "/user/upd_user_info", UPDATA_USER_INFO_CODE);
    }

    private TuSdkComponent.TuSdkComponentDelegate mDelegate = new TuSdkComponent.TuSdkComponentDelegate() {
        @Override
        public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
            // Only the first image is read; onClick limits the picker to a single selection.
            url = result.images.get(0).path;
            updateUserFace(url);
        }
    };

    public void back() {
        // Finishes with the reverse shared-element transition, matching the postponed enter
        // transition.
        this.finishAfterTransition();
    }

}
