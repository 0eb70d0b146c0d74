package com.selvirix.yangtuoke;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;

import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.fragment.MainFragment;
import com.selvirix.yangtuoke.my.activity.FirstChooseCircleActivity;
import com.selvirix.yangtuoke.my.activity.FirstRecommendUserActivity;
import com.selvirix.yangtuoke.my.activity.FirstSettingUserInfoActivity;
import com.selvirix.yangtuoke.my.activity.LoginActivity;
import com.selvirix.yangtuoke.my.activity.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.selvirix.yangtuoke.AppRun.click;
import static com.selvirix.yangtuoke.AppRun.next;
import static com.selvirix.yangtuoke.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The start: the launcher opens the app with no saved sign-in, a new user registers, signs in, fills in the
 * first-run profile and reaches the main screen with its four tabs. Also the start command of the README,
 * which prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void end() {
        AppRun.end();
    }

    @Test
    public void newUserRegistersSignsInAndReachesTheMainScreen() {
        AppRun.server();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertNotNull("the manifest names a launcher", launcher);
        Activity welcome = Robolectric.buildActivity(activityClass(launcher.activityInfo.name), launch).setup().get();
        AppRun.show(welcome);

        LoginActivity login = next(welcome, LoginActivity.class);
        AppRun.show(login);
        click(login, R.id.m_tv_fast_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        AppRun.show(register);
        String mobile = "13900000001";
        type(register, R.id.m_et_phone, mobile);
        click(register, R.id.m_tv_check_code);
        type(register, R.id.m_et_check_code, AppRun.codeSentTo(mobile));
        type(register, R.id.m_et_password, "secret1");
        click(register, R.id.m_cb_read_check);
        click(register, R.id.m_btn_register);
        next(register, FirstSettingUserInfoActivity.class);

        // Signs in with the new account, as after a later start.
        type(login, R.id.m_et_phone, mobile);
        type(login, R.id.m_et_password, "secret1");
        click(login, R.id.m_btn_login);
        FirstSettingUserInfoActivity profile = next(login, FirstSettingUserInfoActivity.class);
        AppRun.show(profile);
        type(profile, R.id.m_tv_nick, "Alpaca");
        click(profile, R.id.m_tv_birth);
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(1995, 5, 20);
        date.findViewById(R.id.m_tv_date_ok).performClick();
        click(profile, R.id.m_btn_ok);

        FirstChooseCircleActivity circles = next(profile, FirstChooseCircleActivity.class);
        AppRun.waitFor("the circles", () -> circles.findViewById(R.id.m_recycler_view) != null
                && ((android.support.v7.widget.RecyclerView) circles.findViewById(R.id.m_recycler_view)).getChildCount() > 0);
        AppRun.show(circles);
        click(circles, R.id.m_tv_right);
        FirstRecommendUserActivity users = next(circles, FirstRecommendUserActivity.class);
        AppRun.show(users);
        click(users, R.id.m_tv_right);
        MainActivity main = next(users, MainActivity.class);
        AppRun.show(main);

        assertEquals("Alpaca", apiserver.Store.str(AppRun.server().store.find("users",
                u -> mobile.equals(apiserver.Store.str(u, "mobile"))), "nickname"));
        MainFragment tabs = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        List<Fragment> four = tabs.getChildFragmentManager().getFragments();
        assertEquals(4, four.size());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
