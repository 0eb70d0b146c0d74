/*
 * Builds and shows a share sheet through the ShareSDK OnekeyShare component. showShare uses the
 * caller's title and text when they are given. When either is empty, it falls back to a random
 * entry from the matching array of preset captions. It also falls back to a fixed logo url for the
 * image and points the title link, body link and site url at the share link. The attached listener
 * only writes the outcome to the log.
 */
package com.selvirix.yangtuoke.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.selvirix.yangtuoke.R;

import java.util.HashMap;
import java.util.Random;

public class SharedUtils {
    // The setting yangtuoke.share.host points the share logo at another server.
    private static final String IMAGE_PATH = System.getProperty("yangtuoke.share.host", "http://api.shareapp.example") + "/public/images/share_logo.jpg";
    /**
     * Fallback titles and messages; each array has eight entries and is indexed separately.
     */
    private static String[] commentTitle = new String[]{"你许愿，我买单", "新年许愿单", "变美许愿单", "分享有你，推荐有礼", "推荐有礼", "分享快乐，推荐有礼", "购物返羊豆", "你买我就送送送"};
    private static String[] commentMessage = new String[]{"我可以免费帮你实现一个愿望哦", "新年你许愿了吗？", "来吧，找我许愿变美吧", "推荐注册用户者将有机会获得豪华礼包！", "iPhone X 等豪礼任你拿", "成功推荐用户注册即可获得重磅好礼！", "任意购物两件以上返100%羊豆", "购买两件以上商品可获得100%羊豆返还"};

    public SharedUtils() {
    }

    public static void showShare(Activity activity, String whoToTitle, String whoToMessage, String url, String share_url) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // nextInt(length) returns 0..length-1, so every entry of each array can be picked; with 8
        // entries the index is 0..7.
        int titleRamdom = (new Random()).nextInt(commentTitle.length);
        // This index is drawn apart from the title's, so a default title and a default message
        // need not share a position; title 3 may pair with message 6.
        int MessageRamdom = (new Random()).nextInt(commentMessage.length);
        String title;
        if (TextUtils.isEmpty(whoToTitle)) {
            title = commentTitle[titleRamdom];
        } else {
            title = whoToTitle;
        }

        String text;
        if (TextUtils.isEmpty(whoToMessage)) {
            text = commentMessage[MessageRamdom];
        } else {
            text = whoToMessage;
        }

        // A null or empty image url falls back to IMAGE_PATH.
        if (TextUtils.isEmpty(url)) {
            url = IMAGE_PATH;
        }

        oks.setImageUrl(url);
        oks.setTitle(title);
        // The same share_url is used as title link, body link and site url, and is passed on
        // unchanged even when null or empty.
        oks.setTitleUrl(share_url);
        oks.setText(text);
        oks.setUrl(share_url);
        oks.setSite(activity.getString(R.string.app_name));
        oks.setSiteUrl(share_url);
        // The callbacks only log, so the caller of showShare learns nothing about success, failure
        // or cancel.
        oks.setCallback(new PlatformActionListener() {
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtil.i("SharedUtils", "分享成功");
            }

            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.i("SharedUtils", "分享出错" + throwable.getMessage());
            }

            public void onCancel(Platform platform, int i) {
                LogUtil.i("SharedUtils", "分享取消");
            }
        });
        oks.show(activity);
    }
}
