package com.selvirix.yangtuoke.my;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.activity.WebViewActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.picture.StartActivity;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.my.activity.AboutOurActivity;
import com.selvirix.yangtuoke.my.activity.AttentionActivity;
import com.selvirix.yangtuoke.my.activity.ChangePasswordActivity;
import com.selvirix.yangtuoke.my.activity.ChangePhoneActivity;
import com.selvirix.yangtuoke.my.activity.ChangeTextActivity;
import com.selvirix.yangtuoke.my.activity.FirstChooseCircleActivity;
import com.selvirix.yangtuoke.my.activity.FirstRecommendUserActivity;
import com.selvirix.yangtuoke.my.activity.FirstSettingUserInfoActivity;
import com.selvirix.yangtuoke.my.activity.ForgetPasswordActivity;
import com.selvirix.yangtuoke.my.activity.LoginActivity;
import com.selvirix.yangtuoke.my.activity.MyInvitationActivity;
import com.selvirix.yangtuoke.my.activity.MyPrivatedInfoSettingActivity;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.my.activity.SettingActivity;
import com.selvirix.yangtuoke.my.activity.SettingAvatarActivity;
import com.selvirix.yangtuoke.my.activity.SuggestionFeedbackActivity;
import com.selvirix.yangtuoke.my.activity.UserIdentificationActivity;
import com.selvirix.yangtuoke.my.activity.UserIdfUploadCardActivity;
import com.selvirix.yangtuoke.my.activity.UserIdfUploadVideoActivity;
import com.selvirix.yangtuoke.my.activity.UserInfoActivity;
import com.selvirix.yangtuoke.my.activity.WelcomeActivity;
import com.selvirix.yangtuoke.my.activity.helpCenterActivity;
import com.selvirix.yangtuoke.my.activity.showAvatarDetailActivity;
import com.selvirix.yangtuoke.my.fragment.AttentionCircleFragment;
import com.selvirix.yangtuoke.my.fragment.AttentionUserFragment;
import com.selvirix.yangtuoke.my.fragment.FansFragment;
import com.selvirix.yangtuoke.my.fragment.MyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import apiserver.Store;

import static com.selvirix.yangtuoke.AppRun.click;
import static com.selvirix.yangtuoke.AppRun.next;
import static com.selvirix.yangtuoke.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in, profile and people jobs of the "my" screens, each as a user goes through it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    @After
    public void end() {
        AppRun.end();
    }

    @Test
    public void welcomeSignsInAgainWithTheSavedLogin() {
        MyRun.register("13922000001", "secret1", "Saved");
        MyRun.signIn("13922000001", "secret1");
        String firstToken = Constants.token;
        Constants.token = "";

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        next(welcome, MainActivity.class);
        assertEquals(Store.str(MyRun.user("13922000001"), "token"), Constants.token);
        assertTrue(!firstToken.equals(Constants.token));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSent() {
        MyRun.register("13922000002", "secret1", "Forgetful");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.m_tv_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.m_et_phone, "13922000002");
        click(forget, R.id.m_tv_check_code);
        AppRun.waitFor("the code", () -> "code sent".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.m_et_check_code, AppRun.codeSentTo("13922000002"));
        type(forget, R.id.m_et_password, "newsecret");
        click(forget, R.id.m_btn_change_password);
        LoginActivity again = next(forget, LoginActivity.class);

        type(again, R.id.m_et_phone, "13922000002");
        type(again, R.id.m_et_password, "newsecret");
        click(again, R.id.m_btn_login);
        next(again, MainActivity.class);
    }

    @Test
    public void meTabShowsTheProfileAndOpensItsPages() {
        MyRun.register("13922000003", "secret1", "Tabby");
        MyRun.user("13922000003").addProperty("credit_point", 80);
        MainActivity main = MyRun.signIn("13922000003", "secret1");
        MyFragment me = MyRun.meTab(main);
        assertEquals("Tabby", ((android.widget.TextView) me.getView().findViewById(R.id.user_name)).getText().toString());
        assertEquals("139****0003", ((android.widget.TextView) me.getView().findViewById(R.id.user_phone)).getText().toString());
        assertEquals("80", ((android.widget.TextView) me.getView().findViewById(R.id.m_tv_credit)).getText().toString());
        MyRun.click(me, R.id.user_photo);
        PersonalHomePageActivity page = next(main, PersonalHomePageActivity.class);
        AppRun.waitFor("the home page", () -> "Tabby".equals(MyRun.text(page, R.id.m_tv_username)));
        assertEquals("0", MyRun.text(page, R.id.m_tv_fans_num));
        MyRun.click(me, R.id.attention);
        next(main, AttentionActivity.class);
    }

    @Test
    public void nicknameIsChangedFromTheProfileScreen() {
        MyRun.register("13922000004", "secret1", "Before");
        MainActivity main = MyRun.signIn("13922000004", "secret1");
        MyRun.click(MyRun.meTab(main), R.id.m_iv_right);
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings, R.id.user_info);
        UserInfoActivity info = next(settings, UserInfoActivity.class);
        click(info, R.id.rl_sex);
        ((android.widget.RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.female)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppRun.waitFor("the new sex", () -> "女".equals(MyRun.text(info, R.id.m_tv_sex)));
        assertEquals(2, MyRun.user("13922000004").get("sex").getAsInt());
        click(info, R.id.m_rl_nick);
        ChangeTextActivity nick = next(info, ChangeTextActivity.class);
        type(nick, R.id.m_et_change_name, "After");
        click(nick, R.id.m_tv_right);
        AppRun.waitFor("the new nickname", () -> nick.isFinishing());
        assertEquals("After", Store.str(MyRun.user("13922000004"), "nickname"));
        assertEquals("After", Constants.nickname);
    }

    @Test
    public void passwordIsChangedAndTheUserSignsInAgain() {
        MyRun.register("13922000005", "secret1", "Changer");
        MainActivity main = MyRun.signIn("13922000005", "secret1");
        MyRun.click(MyRun.meTab(main), R.id.m_iv_right);
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings, R.id.update_user_password);
        ChangePasswordActivity change = next(settings, ChangePasswordActivity.class);
        type(change, R.id.m_et_old_password, "secret1");
        type(change, R.id.m_et_new_password, "secret2");
        type(change, R.id.m_et_new_password_again, "secret2");
        click(change, R.id.m_btn_ok);
        next(change, LoginActivity.class);
        MyRun.signIn("13922000005", "secret2");
    }

    @Test
    public void mobileIsChangedWithTheCodeSentToTheNewOne() {
        MyRun.register("13922000006", "secret1", "Mover");
        MainActivity main = MyRun.signIn("13922000006", "secret1");
        MyRun.click(MyRun.meTab(main), R.id.m_iv_right);
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings, R.id.change_phone);
        ChangePhoneActivity phone = next(settings, ChangePhoneActivity.class);
        type(phone, R.id.m_et_phone, "13922000016");
        click(phone, R.id.m_tv_check_code);
        type(phone, R.id.m_et_check_code, AppRun.codeSentTo("13922000016"));
        click(phone, R.id.m_btn_ok);
        next(phone, LoginActivity.class);
        MyRun.signIn("13922000016", "secret1");
    }

    @Test
    public void settingsClearTheCacheShowAboutAndHelpAndSignOut() {
        MyRun.register("13922000007", "secret1", "Settler");
        MainActivity main = MyRun.signIn("13922000007", "secret1");
        MyRun.click(MyRun.meTab(main), R.id.m_iv_right);
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings, R.id.clean_cache);
        assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        click(settings, R.id.version_code);
        AppRun.waitFor("the version check", () -> "当前已是最新版本~".equals(ShadowToast.getTextOfLatestToast()));
        click(settings, R.id.privacy_setting);
        MyPrivatedInfoSettingActivity privacy = next(settings, MyPrivatedInfoSettingActivity.class);
        assertEquals(privacy.getString(R.string.privacy), MyRun.text(privacy, R.id.m_tv_title));
        click(settings, R.id.call_our);
        next(settings, AboutOurActivity.class);
        click(settings, R.id.call_help);
        helpCenterActivity help = next(settings, helpCenterActivity.class);
        click(help, R.id.seller_help);
        Intent page = shadowOf(help).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.shop.example/Mobile/article/arc_list/cat_id/6", page.getStringExtra("intent_info"));
        click(settings, R.id.m_btn_logout);
        next(settings, LoginActivity.class);
        // At the next start the app asks to sign in.
        next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), LoginActivity.class);
    }

    @Test
    public void identificationGoesThroughItsSteps() throws java.io.IOException {
        MyRun.register("13922000008", "secret1", "Real");
        MainActivity main = MyRun.signIn("13922000008", "secret1");
        MyRun.click(MyRun.meTab(main), R.id.identity_auth);
        UserIdentificationActivity form = next(main, UserIdentificationActivity.class);
        type(form, R.id.et_name, "Li Lei");
        type(form, R.id.et_idnum, "11010519491231002X");
        type(form, R.id.et_addr, "1 Main Street");
        type(form, R.id.et_name_contact, "Han Meimei");
        type(form, R.id.et_phone_contact, "13922000018");
        type(form, R.id.et_addrs_contact, "2 Main Street");
        click(form, R.id.tv_useridf_next);
        UserIdfUploadCardActivity card = next(form, UserIdfUploadCardActivity.class);
        takeWithTheCamera(card, R.id.iv_idcard);
        click(card, R.id.tv_useridf_next);
        AppRun.nothingInFlight();
        assertEquals(View.GONE, card.findViewById(R.id.progressBar).getVisibility());
        takeWithTheCamera(card, R.id.iv_idcard_r);
        click(card, R.id.tv_useridf_next);
        next(card, UserIdfUploadVideoActivity.class);
        JsonObject sent = AppRun.server().store.find("identifications", r -> r.get("user_id").getAsInt() == Constants.user_id);
        assertTrue(Store.str(sent, "face_card_img").startsWith("/uploads/user/"));
        assertTrue(Store.str(sent, "back_card_img").startsWith("/uploads/user/"));
    }

    /** Taps a side of the card and takes its photo: a camera app writes a picture where the screen asked. */
    private static void takeWithTheCamera(UserIdfUploadCardActivity card, int side) throws java.io.IOException {
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.standin";
        camera.activityInfo.name = "camera.standin.Camera";
        Intent capture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        shadowOf(card.getPackageManager()).addResolveInfoForIntent(capture, camera);
        click(card, side);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_picture).performClick();
        Intent shot = shadowOf(card).getNextStartedActivityForResult().intent;
        android.net.Uri out = shot.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream o = card.getContentResolver().openOutputStream(out)) {
            java.nio.file.Files.copy(new java.io.File(MyRun.picture()).toPath(), o);
        }
        shadowOf(card).receiveResult(shot, android.app.Activity.RESULT_OK, null);
    }

    @Test
    public void invitationShowsTheLinkAsQrCodeAndTheCount() {
        int inviter = MyRun.register("13922000009", "secret1", "Inviter");
        MyRun.register("13922000019", "secret1", "Invited");
        MyRun.user("13922000019").addProperty("first_leader", inviter);
        MainActivity main = MyRun.signIn("13922000009", "secret1");
        MyRun.click(MyRun.meTab(main), R.id.my_invitation);
        MyInvitationActivity invite = next(main, MyInvitationActivity.class);
        String count = invite.getString(R.string.invition_num, 1);
        AppRun.waitFor("the count", () -> count.equals(MyRun.text(invite, R.id.m_tv_invitation_num)));
        assertTrue(((ImageView) invite.findViewById(R.id.m_iv_qr_code)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void attentionListsFollowedUsersAndCirclesAndUnfollows() {
        int idol = MyRun.register("13922000011", "secret1", "Idol");
        MyRun.register("13922000021", "secret1", "Follower");
        MyRun.follow("13922000021", 1, idol);
        MyRun.follow("13922000021", 2, 3);
        MainActivity main = MyRun.signIn("13922000021", "secret1");
        MyRun.click(MyRun.meTab(main), R.id.attention);
        AttentionActivity people = next(main, AttentionActivity.class);
        AttentionCircleFragment circles = MyRun.fragment(people, AttentionCircleFragment.class);
        assertNotNull(MyRun.firstRow(circles.getView(), R.id.m_recycler_view));
        AttentionUserFragment users = MyRun.fragment(people, AttentionUserFragment.class);
        android.view.View row = MyRun.firstRow(users.getView(), R.id.m_recycler_view);
        assertEquals("Idol", ((android.widget.TextView) row.findViewById(R.id.m_tv_username)).getText().toString());
        row.findViewById(R.id.m_tv_add_attention).performClick();
        android.support.v7.widget.RecyclerView list = users.getView().findViewById(R.id.m_recycler_view);
        AppRun.waitFor("the list without Idol", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(AppRun.server().store.select("follows", f -> f.get("type").getAsInt() == 1
                && f.get("target").getAsInt() == idol).isEmpty());
    }

    @Test
    public void fanIsFollowedBackAndTheirHomePageShowsIt() {
        int star = MyRun.register("13922000010", "secret1", "Star");
        MyRun.register("13922000020", "secret1", "Fan");
        MyRun.follow("13922000020", 1, star);
        // A good that the fan put up (the publishing screens are another job).
        com.google.gson.JsonObject scarf = new com.google.gson.JsonObject();
        scarf.addProperty("user_id", MyRun.user("13922000020").get("user_id").getAsInt());
        scarf.addProperty("goods_name", "Wool scarf");
        scarf.addProperty("shop_price", "59.00");
        scarf.addProperty("is_on_sale", 1);
        synchronized (AppRun.server().store) {
            AppRun.server().store.insert("goods", scarf);
        }
        MainActivity main = MyRun.signIn("13922000010", "secret1");
        MyRun.click(MyRun.meTab(main), R.id.user_photo);
        PersonalHomePageActivity mine = next(main, PersonalHomePageActivity.class);
        AppRun.waitFor("the fan count", () -> "1".equals(MyRun.text(mine, R.id.m_tv_fans_num)));
        click(mine, R.id.m_ll_fans);
        AttentionActivity people = next(mine, AttentionActivity.class);
        FansFragment fans = MyRun.fragment(people, FansFragment.class);
        android.view.View row = MyRun.firstRow(fans.getView(), R.id.m_recycler_view);
        row.findViewById(R.id.m_tv_add_attention).performClick();
        AppRun.waitFor("following back", () -> people.getString(R.string.already_attention).equals(
                ((android.widget.TextView) MyRun.firstRow(fans.getView(), R.id.m_recycler_view)
                        .findViewById(R.id.m_tv_add_attention)).getText().toString()));

        row.performClick();
        PersonalHomePageActivity fanPage = next(people, PersonalHomePageActivity.class);
        AppRun.waitFor("the fan's page", () -> "Fan".equals(MyRun.text(fanPage, R.id.m_tv_username))
                && people.getString(R.string.already_attention).equals(MyRun.text(fanPage, R.id.m_tv_add_attention)));
        click(fanPage, R.id.iv_avatar);
        showAvatarDetailActivity avatar = next(fanPage, showAvatarDetailActivity.class);
        click(avatar, R.id.layout_avatar_detail);
        assertTrue(avatar.isFinishing());
        click(fanPage, R.id.m_tv_goods);
        android.support.v7.widget.RecyclerView goods = fanPage.findViewById(R.id.m_recycler_view);
        AppRun.waitFor("the fan's goods", () -> goods.getAdapter() instanceof com.selvirix.yangtuoke.category.adapter.SearchGoodsAdapter
                && goods.getAdapter().getItemCount() == 1);
        click(fanPage, R.id.m_tv_add_attention);
        AppRun.waitFor("unfollowing", () -> people.getString(R.string.attention).equals(MyRun.text(fanPage, R.id.m_tv_add_attention)));
    }

    @Test
    public void firstRunFollowsACircleAndTheTickedUserAndShowsTheProfile() {
        MyRun.register("13922000012", "secret1", "Recommended");
        MyRun.register("13922000032", "secret1", "Unticked");
        MyRun.post("/user/sendsms", "mobile", "13922000022");
        MyRun.post("/user/reg", "mobile", "13922000022", "password", "secret1", "code", AppRun.codeSentTo("13922000022"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.m_et_phone, "13922000022");
        type(login, R.id.m_et_password, "secret1");
        click(login, R.id.m_btn_login);
        FirstSettingUserInfoActivity profile = next(login, FirstSettingUserInfoActivity.class);
        type(profile, R.id.m_tv_nick, "Newcomer");
        MyRun.pictureInTheAlbum();
        click(profile, R.id.iv_avatar);
        MyRun.pickInTheEditor(profile);
        AppRun.waitFor("the avatar upload", () -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        click(profile, R.id.m_tv_birth);
        ((android.widget.DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date_picker)).updateDate(1996, 2, 8);
        ShadowDialog.getLatestDialog().findViewById(R.id.m_tv_date_ok).performClick();
        click(profile, R.id.m_btn_ok);

        FirstChooseCircleActivity circles = next(profile, FirstChooseCircleActivity.class);
        MyRun.firstRow(circles.getWindow().getDecorView(), R.id.m_recycler_view).findViewById(R.id.m_rl_check).performClick();
        click(circles, R.id.m_btn_ok);
        FirstRecommendUserActivity users = next(circles, FirstRecommendUserActivity.class);
        android.view.View first = MyRun.firstRow(users.getWindow().getDecorView(), R.id.m_recycler_view);
        String ticked = ((android.widget.TextView) first.findViewById(R.id.m_tv_username)).getText().toString();
        first.findViewById(R.id.m_ll_check).performClick();
        click(users, R.id.m_btn_ok);
        MainActivity main = next(users, MainActivity.class);

        JsonObject me = MyRun.user("13922000022");
        int id = me.get("user_id").getAsInt();
        assertTrue(Store.str(me, "head_pic").startsWith("/uploads/"));
        assertEquals(1, AppRun.server().store.select("follows", f -> f.get("user_id").getAsInt() == id
                && f.get("type").getAsInt() == 2).size());
        java.util.List<JsonObject> followed = AppRun.server().store.select("follows", f -> f.get("user_id").getAsInt() == id
                && f.get("type").getAsInt() == 1);
        assertEquals(1, followed.size());
        assertEquals(ticked, Store.str(AppRun.server().store.find("users", u -> u.get("user_id").getAsInt()
                == followed.get(0).get("target").getAsInt()), "nickname"));
        // The "me" tab shows the profile just saved, without signing in again.
        assertEquals("Newcomer", ((android.widget.TextView) MyRun.meTab(main).getView().findViewById(R.id.user_name)).getText().toString());
        assertEquals(Store.str(me, "head_pic"), Constants.head_pic);
        assertEquals(me.get("birthday").getAsInt(), Constants.birthday);
    }

    @Test
    public void avatarIsChangedThroughThePictureEditor() {
        MyRun.register("13922000013", "secret1", "Painter");
        MyRun.pictureInTheAlbum();
        MainActivity main = MyRun.signIn("13922000013", "secret1");
        MyRun.click(MyRun.meTab(main), R.id.user_photo);
        PersonalHomePageActivity page = next(main, PersonalHomePageActivity.class);
        AppRun.waitFor("the home page", () -> "Painter".equals(MyRun.text(page, R.id.m_tv_username)));
        click(page, R.id.iv_avatar);
        SettingAvatarActivity avatar = next(page, SettingAvatarActivity.class);
        click(avatar, R.id.m_rl_update_avatar);
        MyRun.pickInTheEditor(avatar);
        AppRun.waitFor("the new avatar", () -> avatar.isFinishing() && "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Store.str(MyRun.user("13922000013"), "head_pic").startsWith("/uploads/"));
        assertEquals(Store.str(MyRun.user("13922000013"), "head_pic"), Constants.head_pic);
    }

    @Test
    public void feedbackReachesTheServerAndNeedsAText() throws java.io.IOException {
        int me = MyRun.register("13922000014", "secret1", "Critic");
        MyRun.signIn("13922000014", "secret1");
        SuggestionFeedbackActivity feedback = Robolectric.buildActivity(SuggestionFeedbackActivity.class).setup().get();
        click(feedback, R.id.m_btn_commit);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        MyRun.firstRow(feedback.getWindow().getDecorView(), R.id.m_recycler_view).findViewById(R.id.imageView).performClick();
        StartActivity.getStartActivity().getResultCallback().onSelectSuccess(Arrays.asList(new LocalMedia(MyRun.picture(), 0, 0)));
        type(feedback, R.id.m_edit_text, "The search could keep my last words.");
        click(feedback, R.id.m_btn_commit);
        AppRun.waitFor("the feedback sent", () -> "意见反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
        JsonObject sent = AppRun.server().store.find("complaints", r -> r.get("user_id").getAsInt() == me);
        assertEquals(3, sent.get("type").getAsInt());
        assertEquals("The search could keep my last words.", Store.str(sent, "reason"));
        assertEquals(1, sent.getAsJsonArray("reason_pic").size());
    }
}
