package com.selvirix.yangtuoke.my;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.activity.AddAddressActivity;
import com.selvirix.yangtuoke.my.activity.BondActivity;
import com.selvirix.yangtuoke.my.activity.RechargeActivity;
import com.selvirix.yangtuoke.my.activity.couponsActivity;
import com.selvirix.yangtuoke.my.fragment.UseingCouponsFragment;
import com.selvirix.yangtuoke.my.fragment.UsedCouponsFragment;
import com.selvirix.yangtuoke.my.response.CouponsResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static com.selvirix.yangtuoke.AppRun.click;
import static com.selvirix.yangtuoke.AppRun.type;
import static com.selvirix.yangtuoke.my.WalletRun.add;
import static com.selvirix.yangtuoke.my.WalletRun.text;
import static com.selvirix.yangtuoke.my.WalletRun.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules and error paths that the wallet, coupon, deposit and address jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest {

    /** A recharge needs an amount in yuan and fen, and says so without network; nothing is made then. */
    @After
    public void end() {
        AppRun.end();
    }

    @Test
    public void rechargeRefusesAnEmptyOrWrongAmountAndNeedsTheNetwork() {
        WalletRun.signIn("13924000101");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        click(recharge, R.id.m_btn_ok);
        assertEquals("充值金额不能为空~", ShadowToast.getTextOfLatestToast());
        for (String wrong : new String[]{"0", "1.005", "ten"}) {
            type(recharge, R.id.m_et_money, wrong);
            click(recharge, R.id.m_btn_ok);
            waitToast("enter an amount in yuan and fen");
            ShadowToast.reset();
        }
        type(recharge, R.id.m_et_money, "20");
        AppRun.offline(() -> {
            click(recharge, R.id.m_btn_ok);
            waitToast(recharge.getString(R.string.plz_check_network));
        });
        assertFalse(recharge.isFinishing());
        assertEquals(0, WalletRun.count("recharges"));
    }

    /**
     * The deposit is not paid beyond the balance; a refund that the server refuses (made elsewhere already)
     * leaves the screen as it was, with its button usable again.
     */
    @Test
    public void depositNeedsTheBalanceAndARefusedRefundChangesNothing() {
        WalletRun.signIn("13924000102");
        WalletRun.setUser("user_money", "50.00");
        BondActivity bond = Robolectric.buildActivity(BondActivity.class).setup().get();
        Dialog before = ShadowDialog.getLatestDialog();
        click(bond, R.id.m_btn);
        WalletRun.dialogAfter(before).findViewById(R.id.m_tv_balance).performClick();
        waitToast(bond.getString(R.string.pay_fail));
        assertEquals("50.00", WalletRun.user("user_money"));
        assertEquals("0", WalletRun.user("is_deposit"));
        assertEquals(bond.getString(R.string.recharge_bond), text(bond.getWindow().getDecorView(), R.id.m_btn));

        WalletRun.setUser("user_money", "250.00");
        before = ShadowDialog.getLatestDialog();
        click(bond, R.id.m_btn);
        WalletRun.dialogAfter(before).findViewById(R.id.m_tv_balance).performClick();
        AppRun.waitFor("the paid deposit", () -> Constants.is_deposit > 0);
        WalletRun.setUser("is_deposit", "0");
        before = ShadowDialog.getLatestDialog();
        click(bond, R.id.m_btn);
        ((android.app.AlertDialog) WalletRun.dialogAfter(before)).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("no deposit has been paid");
        assertTrue(bond.findViewById(R.id.m_btn).isEnabled());
        assertEquals(bond.getString(R.string.return_bond), text(bond.getWindow().getDecorView(), R.id.m_btn));
        assertEquals("50.00", WalletRun.user("user_money"));
    }

    /** The address form checks each field in turn before it sends; the server refuses a wrong phone and another's address. */
    @Test
    public void addressFormChecksItsFieldsAndTheServerItsRules() {
        WalletRun.signIn("13924000103");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        click(add, R.id.m_rl_city);
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        String[][] steps = {{"", "", "", "姓名不能为空"}, {"Li Lei", "", "", "联系电话不能为空"},
                {"Li Lei", "13800138000", "", "详细地址不能为空"}, {"Li Lei", "13800138000", "1 Park Road", "请选择所在省市区"}};
        for (String[] s : steps) {
            type(add, R.id.m_et_name, s[0]);
            type(add, R.id.m_et_phone, s[1]);
            type(add, R.id.m_et_street, s[2]);
            click(add, R.id.m_tv_right);
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        WalletRun.pickRegion(add, R.id.m_rl_province, 0);
        WalletRun.pickRegion(add, R.id.m_rl_city, 0);
        WalletRun.pickRegion(add, R.id.m_rl_district, 0);
        type(add, R.id.m_et_phone, "phone");
        click(add, R.id.m_tv_right);
        waitToast("wrong phone number");
        assertFalse(add.isFinishing());
        assertEquals(0, WalletRun.count("addresses"));

        JsonObject others = new JsonObject();
        others.addProperty("address_id", 9000);
        others.addProperty("user_id", Constants.user_id + 1000);
        AppRun.server().store.rows("addresses").add(others);
        HashMap<String, String> form = new HashMap<>();
        form.put("id", "9000");
        form.put("token", Constants.token);
        form.put("user_id", String.valueOf(Constants.user_id));
        BaseResponse refused = WalletRun.call((f, h) -> NetworkService.getInstance().addressDelete(f, h, 1), form);
        assertEquals("no such address", refused.getMsg());
        BaseResponse notDefault = WalletRun.call((f, h) -> NetworkService.getInstance().addressSetDefault(f, h, 1), form);
        assertEquals(0, notDefault.getCode());
    }

    /** An empty coupon page shows its placeholder; the list comes page by page; without sign-in nothing is given. */
    @Test
    public void couponsShowThePlaceholderWhenEmptyAndComePageByPage() {
        WalletRun.signIn("13924000104");
        int now = WalletRun.now();
        for (int i = 0; i < 12; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("money", String.valueOf(i + 1));
            c.addProperty("condition", "0");
            c.addProperty("desc", "Coupon " + i);
            c.addProperty("use_start_time", now);
            c.addProperty("use_end_time", now + 3600);
            add("coupons", c);
        }
        couponsActivity page = Robolectric.buildActivity(couponsActivity.class).setup().get();
        Fragment usable = WalletRun.page(page, 0, UseingCouponsFragment.class);
        Fragment used = WalletRun.page(page, 1, UsedCouponsFragment.class);
        RecyclerView usableList = usable.getView().findViewById(R.id.m_recycler_view);
        AppRun.waitFor("the first ten", () -> usableList.getAdapter() != null && usableList.getAdapter().getItemCount() == 10);
        RecyclerView usedList = used.getView().findViewById(R.id.m_recycler_view);
        AppRun.waitFor("the empty page", () -> usedList.getAdapter() != null);
        assertEquals(View.VISIBLE, used.getView().findViewById(R.id.m_ll_no_coupons).getVisibility());

        HashMap<String, String> form = new HashMap<>();
        form.put("token", Constants.token);
        form.put("user_id", String.valueOf(Constants.user_id));
        form.put("datanum", "10");
        form.put("status", "1");
        form.put("page", "1");
        String second = WalletRun.call((f, h) -> NetworkService.getInstance().sendRequset(f, h, "/User/coupon_list", 1), form);
        assertEquals(2, new com.google.gson.Gson().fromJson(second, CouponsResponse.class).getContent().size());
        form.put("token", "not-a-token");
        String refused = WalletRun.call((f, h) -> NetworkService.getInstance().sendRequset(f, h, "/User/coupon_list", 1), form);
        assertEquals("please sign in", new com.google.gson.Gson().fromJson(refused, BaseResponse.class).getMsg());
    }
}
