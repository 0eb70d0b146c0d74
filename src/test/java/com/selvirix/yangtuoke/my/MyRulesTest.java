package com.selvirix.yangtuoke.my;

import android.widget.CheckBox;

import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.my.activity.ChangePasswordActivity;
import com.selvirix.yangtuoke.my.activity.ChangePhoneActivity;
import com.selvirix.yangtuoke.my.activity.LoginActivity;
import com.selvirix.yangtuoke.my.activity.RegisterActivity;
import com.selvirix.yangtuoke.my.activity.SettingActivity;
import com.selvirix.yangtuoke.my.activity.UserIdentificationActivity;
import com.selvirix.yangtuoke.my.activity.UserIdfUploadCardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import apiserver.Store;

import static com.selvirix.yangtuoke.AppRun.click;
import static com.selvirix.yangtuoke.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and refusals that the sign-in and profile jobs rest on: empty fields, refused requests, no network. */
@RunWith(RobolectricTestRunner.class)
public class MyRulesTest {

    @After
    public void end() {
        AppRun.end();
    }

    private static void toastSays(String text) {
        AppRun.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signInRefusesEmptyFieldsAndAWrongPasswordAndClearsFields() {
        MyRun.register("13933000001", "secret1", "Guard");
        AppRun.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.m_et_phone, "");
        click(login, R.id.m_btn_login);
        toastSays("手机号码不能为空");
        type(login, R.id.m_et_phone, "13933000001");
        type(login, R.id.m_et_password, "");
        click(login, R.id.m_btn_login);
        toastSays("密码不能为空");
        type(login, R.id.m_et_password, "wrong12");
        click(login, R.id.m_btn_login);
        toastSays("wrong mobile number or password");
        assertNull(shadowOf(login).getNextStartedActivity());

        click(login, R.id.m_iv_clear_phone);
        click(login, R.id.m_iv_clear_password);
        assertEquals("", MyRun.text(login, R.id.m_et_phone));
        assertEquals("", MyRun.text(login, R.id.m_et_password));
    }

    @Test
    public void passwordChangeRefusesAnEmptyFieldAWrongOldPasswordAndTwoDifferentNewOnes() {
        MyRun.register("13933000002", "secret1", "Careful");
        MyRun.signIn("13933000002", "secret1");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.m_et_old_password, "secret1");
        click(change, R.id.m_btn_ok);
        toastSays("新密码不能为空~");
        type(change, R.id.m_et_old_password, "nothis1");
        type(change, R.id.m_et_new_password, "secret2");
        type(change, R.id.m_et_new_password_again, "secret2");
        click(change, R.id.m_btn_ok);
        toastSays("the old password is wrong");
        type(change, R.id.m_et_old_password, "secret1");
        type(change, R.id.m_et_new_password_again, "secret3");
        click(change, R.id.m_btn_ok);
        toastSays("the two new passwords differ");
        assertNull(shadowOf(change).getNextStartedActivity());
        MyRun.signIn("13933000002", "secret1");
    }

    @Test
    public void mobileChangeRefusesAWrongCodeAndAMobileInUse() {
        MyRun.register("13933000003", "secret1", "Stayer");
        MyRun.register("13933000013", "secret1", "Holder");
        MyRun.signIn("13933000003", "secret1");
        ChangePhoneActivity phone = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        type(phone, R.id.m_et_phone, "13933000023");
        click(phone, R.id.m_tv_check_code);
        String code = AppRun.codeSentTo("13933000023");
        toastSays("code sent");
        type(phone, R.id.m_et_check_code, code.equals("000000") ? "111111" : "000000");
        click(phone, R.id.m_btn_ok);
        toastSays("wrong verification code");
        type(phone, R.id.m_et_phone, "13933000013");
        type(phone, R.id.m_et_check_code, code);
        click(phone, R.id.m_btn_ok);
        toastSays("this mobile is registered already");
        assertNull(shadowOf(phone).getNextStartedActivity());
        assertEquals("13933000003", Store.str(MyRun.user("13933000003"), "mobile"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("139****0003", MyRun.text(settings, R.id.user_phone));
    }

    /** The terms box shows the state that registration reads; the terms link leaves it as it is. */
    @Test
    public void registrationRefusesTermsThatTheBoxShowsNotAccepted() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.m_et_phone, "13933000006");
        type(register, R.id.m_et_check_code, "123456");
        type(register, R.id.m_et_password, "secret1");
        CheckBox box = register.findViewById(R.id.m_cb_read_check);
        click(register, R.id.m_cb_read_check);
        assertEquals(R.mipmap.check_selected, shadowOf(box.getButtonDrawable().getCurrent()).getCreatedFromResId());
        click(register, R.id.m_tv_user_agreement);
        assertEquals(R.mipmap.check_selected, shadowOf(box.getButtonDrawable().getCurrent()).getCreatedFromResId());
        click(register, R.id.m_cb_read_check);
        assertEquals(R.mipmap.check_normal, shadowOf(box.getButtonDrawable().getCurrent()).getCreatedFromResId());
        click(register, R.id.m_btn_register);
        toastSays("请确认用户协议！");
    }

    @Test
    public void identificationRefusesAWrongIdNumberAndCardsBeforeTheForm() {
        MyRun.register("13933000004", "secret1", "Hasty");
        MyRun.signIn("13933000004", "secret1");
        UserIdfUploadCardActivity card = Robolectric.buildActivity(UserIdfUploadCardActivity.class).setup().get();
        card.postData(Arrays.asList("/uploads/user/front.jpg", "/uploads/user/back.jpg"));
        toastSays("please finish the step before");

        UserIdentificationActivity form = Robolectric.buildActivity(UserIdentificationActivity.class).setup().get();
        type(form, R.id.et_name, "Li Lei");
        type(form, R.id.et_idnum, "12345");
        type(form, R.id.et_addr, "1 Main Street");
        type(form, R.id.et_name_contact, "Han Meimei");
        type(form, R.id.et_phone_contact, "13933000014");
        type(form, R.id.et_addrs_contact, "2 Main Street");
        click(form, R.id.tv_useridf_next);
        toastSays("wrong ID card number");
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(AppRun.server().store.select("identifications",
                r -> r.get("user_id").getAsInt() == Constants.user_id).isEmpty());
    }

    /** The API host is read once, when NetworkService loads: WalletRun.offline points it at a closed port and back. */
    @Test
    public void signInAndTheVersionCheckSayThatThereIsNoNetwork() {
        MyRun.register("13933000005", "secret1", "Offline");
        MyRun.signIn("13933000005", "secret1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.m_et_phone, "13933000005");
        type(login, R.id.m_et_password, "secret1");
        String noNetwork = login.getString(R.string.plz_check_network);
        AppRun.offline(() -> {
            click(login, R.id.m_btn_login);
            toastSays(noNetwork);
            ShadowToast.reset();
            click(settings, R.id.version_code);
            toastSays(noNetwork);
        });
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
