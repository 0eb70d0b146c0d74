package com.selvirix.yangtuoke.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.my.activity.AddAddressActivity;
import com.selvirix.yangtuoke.my.activity.AddressActivity;
import com.selvirix.yangtuoke.my.activity.BalanceActivity;
import com.selvirix.yangtuoke.my.activity.BalanceDetailedActivity;
import com.selvirix.yangtuoke.my.activity.BondActivity;
import com.selvirix.yangtuoke.my.activity.MyWalletActivity;
import com.selvirix.yangtuoke.my.activity.RechargeActivity;
import com.selvirix.yangtuoke.my.activity.RedPacketActivity;
import com.selvirix.yangtuoke.my.activity.UpdateUserAddressActivity;
import com.selvirix.yangtuoke.my.activity.YangDouActivity;
import com.selvirix.yangtuoke.my.activity.couponsActivity;
import com.selvirix.yangtuoke.my.fragment.MyFragment;
import com.selvirix.yangtuoke.my.fragment.NoUsedCouponsFragment;
import com.selvirix.yangtuoke.my.fragment.UseingCouponsFragment;
import com.selvirix.yangtuoke.my.fragment.UsedCouponsFragment;
import com.selvirix.yangtuoke.shopping.activity.OrderPayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.selvirix.yangtuoke.AppRun.click;
import static com.selvirix.yangtuoke.AppRun.next;
import static com.selvirix.yangtuoke.my.WalletRun.add;
import static com.selvirix.yangtuoke.my.WalletRun.row;
import static com.selvirix.yangtuoke.my.WalletRun.rows;
import static com.selvirix.yangtuoke.my.WalletRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet, coupon, deposit and address jobs: each screen opened as a user reaches it, showing what the
 * stand-in server computed from its stored data, and its actions reaching the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /** The wallet opens from the Me tab, and each of its entries opens its screen. */
    @After
    public void end() {
        AppRun.end();
    }

    @Test
    public void walletOpensFromTheMeTabWithItsFiveEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, WalletRun.signIn("13924000001")).setup().get();
        MyFragment me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                if (tab instanceof MyFragment) {
                    me = (MyFragment) tab;
                }
            }
        }
        me.getView().findViewById(R.id.wallet).performClick();
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        Class<?>[] opens = {BalanceActivity.class, YangDouActivity.class, RedPacketActivity.class, couponsActivity.class, BondActivity.class};
        int[] entries = {R.id.usable_wallet, R.id.yangdou, R.id.red_packet, R.id.coupons, R.id.bond};
        for (int i = 0; i < entries.length; i++) {
            click(wallet, entries[i]);
            AppRun.started(wallet, opens[i]);
        }
    }

    /** The balance and its log (a grabbed red packet and a refunded deposit), newest first. */
    @Test
    public void balanceAndItsDetailShowTheStoredMovements() {
        WalletRun.signIn("13924000002");
        WalletRun.setUser("user_money", "212.34");
        JsonObject grab = new JsonObject();
        grab.addProperty("reward_id", 99);
        grab.addProperty("money", "12.34");
        grab.addProperty("addtime", WalletRun.now() - 3600);
        add("grabs", grab);
        JsonObject refund = new JsonObject();
        refund.addProperty("user_money", "+200.00");
        refund.addProperty("change_time", WalletRun.now() - 60);
        refund.addProperty("desc", "Deposit refunded");
        add("wallet_log", refund);

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        click(wallet, R.id.usable_wallet);
        BalanceActivity balance = next(wallet, BalanceActivity.class);
        AppRun.waitFor("the balance", () -> "212.34".equals(text(balance.getWindow().getDecorView(), R.id.number)));
        click(balance, R.id.m_tv_right);
        BalanceDetailedActivity detail = next(balance, BalanceDetailedActivity.class);
        ListView log = rows(detail.findViewById(R.id.listView), 2);
        assertEquals("Deposit refunded", text(row(log, 0), R.id.m_tv_desc));
        assertEquals("+200.00", text(row(log, 0), R.id.m_tv_money));
        assertEquals("Red packet grabbed", text(row(log, 1), R.id.m_tv_desc));
        assertEquals("+12.34", text(row(log, 1), R.id.m_tv_money));
    }

    /** Red packets: the money grabbed, and the log of those grabbed and those paid on a note. */
    @Test
    public void redPacketsShowWhatWasGrabbedAndPaid() {
        WalletRun.signIn("13924000003");
        for (String money : new String[]{"3.50", "1.25"}) {
            JsonObject grab = new JsonObject();
            grab.addProperty("reward_id", 98);
            grab.addProperty("money", money);
            grab.addProperty("addtime", WalletRun.now() - 100);
            add("grabs", grab);
        }
        JsonObject paid = new JsonObject();
        paid.addProperty("reward_money", "10.00");
        paid.addProperty("is_pay", 1);
        paid.addProperty("addtime", WalletRun.now() - 10);
        add("rewards", paid);
        JsonObject unpaid = new JsonObject();
        unpaid.addProperty("reward_money", "8.00");
        unpaid.addProperty("is_pay", 0);
        unpaid.addProperty("addtime", WalletRun.now());
        add("rewards", unpaid);

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        click(wallet, R.id.red_packet);
        RedPacketActivity packets = next(wallet, RedPacketActivity.class);
        ListView log = rows(packets.findViewById(R.id.listView), 3);
        assertEquals("4.75", text(packets.getWindow().getDecorView(), R.id.number));
        assertEquals("-10.00", text(row(log, 0), R.id.m_tv_money));
        assertEquals("Red packet put on a note", text(row(log, 0), R.id.m_tv_desc));
    }

    /** A recharge makes an unpaid recharge order and opens the pay screen; until it is paid the balance stays. */
    @Test
    public void rechargeMakesAnUnpaidOrderAndTheBalanceStays() {
        WalletRun.signIn("13924000004");
        WalletRun.setUser("user_money", "5.00");
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        click(balance, R.id.income);
        RechargeActivity recharge = next(balance, RechargeActivity.class);
        AppRun.type(recharge, R.id.m_et_money, "50");
        click(recharge, R.id.m_btn_ok);
        Intent pay = AppRun.started(recharge, OrderPayActivity.class);
        assertEquals("recharge", pay.getStringExtra("intent_info"));
        assertEquals("50", pay.getStringExtra("money"));
        assertTrue(recharge.isFinishing());
        OrderPayActivity payScreen = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        assertEquals("￥50", text(payScreen.getWindow().getDecorView(), R.id.m_tv_total_price));

        // Pays by Alipay, whose stand-in never pays: the trade is made, the recharge stays unpaid.
        int id = Integer.parseInt(pay.getStringExtra("data_id"));
        click(payScreen, R.id.m_rl_check_ali);
        click(payScreen, R.id.m_btn_pay);
        apiserver.Store store = AppRun.server().store;
        AppRun.waitFor("the Alipay trade", () -> {
            synchronized (store) {
                return store.find("payments", p -> p.get("type").getAsInt() == 5 && p.get("data_id").getAsInt() == id) != null;
            }
        });
        long end = System.currentTimeMillis() + 1000;
        AppRun.waitFor("a second", () -> System.currentTimeMillis() > end);
        synchronized (store) {
            JsonObject order = store.byId("recharges", id);
            assertEquals("50.00", apiserver.Store.str(order, "account"));
            assertEquals(0, order.get("pay_status").getAsInt());
        }
        BalanceActivity again = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        AppRun.waitFor("the balance", () -> "5.00".equals(text(again.getWindow().getDecorView(), R.id.number)));
    }

    /** The deposit is paid from the balance and refunded to it; the screen follows each step. */
    @Test
    public void depositIsPaidFromTheBalanceAndRefunded() {
        WalletRun.signIn("13924000005");
        WalletRun.setUser("user_money", "300.00");
        BondActivity bond = Robolectric.buildActivity(BondActivity.class).setup().get();
        assertEquals(bond.getString(R.string.recharge_bond), text(bond.getWindow().getDecorView(), R.id.m_btn));
        Dialog before = ShadowDialog.getLatestDialog();
        click(bond, R.id.m_btn);
        WalletRun.dialogAfter(before).findViewById(R.id.m_tv_balance).performClick();
        AppRun.waitFor("the paid deposit", () -> bond.getString(R.string.return_bond).equals(text(bond.getWindow().getDecorView(), R.id.m_btn)));
        TextView button = bond.findViewById(R.id.m_btn);
        assertNotEquals(button.getCurrentTextColor(), ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
        assertEquals("200.0", text(bond.getWindow().getDecorView(), R.id.m_tv_bond_money));
        assertEquals("100.00", WalletRun.user("user_money"));
        assertEquals("1", WalletRun.user("is_deposit"));

        before = ShadowDialog.getLatestDialog();
        click(bond, R.id.m_btn);
        ((AlertDialog) WalletRun.dialogAfter(before)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the refund", () -> bond.getString(R.string.recharge_bond).equals(text(bond.getWindow().getDecorView(), R.id.m_btn)));
        assertEquals("300.00", WalletRun.user("user_money"));
        assertEquals(0.0, Constants.is_deposit, 0);
        assertTrue(bond.findViewById(R.id.m_btn).isEnabled());
    }

    /** Sheep beans: the count and the log, switched between income and payout. */
    @Test
    public void sheepBeansShowTheirLogSplitIntoIncomeAndPayout() {
        WalletRun.signIn("13924000006");
        WalletRun.setUser("pay_points", "30");
        String[][] log = {{"+50", "Daily sign-in"}, {"-20", "Spent on an order"}};
        for (int i = 0; i < log.length; i++) {
            JsonObject l = new JsonObject();
            l.addProperty("sheepbean", log[i][0]);
            l.addProperty("change_time", WalletRun.now() - 100 + i);
            l.addProperty("desc", log[i][1]);
            add("sheepbean_log", l);
        }
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        click(wallet, R.id.yangdou);
        YangDouActivity beans = next(wallet, YangDouActivity.class);
        ListView list = rows(beans.findViewById(R.id.listView), 2);
        assertEquals("30", text(beans.getWindow().getDecorView(), R.id.number));
        click(beans, R.id.pay_out);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Spent on an order", text(row(list, 0), R.id.m_tv_desc));
        click(beans, R.id.income);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("+50", text(row(list, 0), R.id.m_tv_money));
    }

    /** The three coupon pages: usable, used and expired, each from the stored coupons. */
    @Test
    public void couponsAreShownOnTheirThreePages() {
        WalletRun.signIn("13924000007");
        int now = WalletRun.now();
        Object[][] coupons = {{"5.00", 0, now + 86400}, {"8.00", now - 60, now + 86400}, {"12.00", 0, now - 60}};
        for (Object[] k : coupons) {
            JsonObject c = new JsonObject();
            c.addProperty("money", (String) k[0]);
            c.addProperty("condition", "99.00");
            c.addProperty("desc", "Shop coupon");
            c.addProperty("use_start_time", now - 86400);
            c.addProperty("use_end_time", (int) k[2]);
            c.addProperty("use_time", (int) k[1]);
            add("coupons", c);
        }
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        click(wallet, R.id.coupons);
        couponsActivity page = next(wallet, couponsActivity.class);
        String[] shown = {"5", "8", "12"};
        Class<?>[] pages = {UseingCouponsFragment.class, UsedCouponsFragment.class, NoUsedCouponsFragment.class};
        for (int i = 0; i < 3; i++) {
            Fragment f = WalletRun.page(page, i, pages[i].asSubclass(Fragment.class));
            RecyclerView list = f.getView().findViewById(R.id.m_recycler_view);
            AppRun.waitFor("coupons of page " + i, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(h, 0);
            assertEquals(shown[i], text(h.itemView, R.id.m_tv_money));
            assertEquals(View.GONE, f.getView().findViewById(R.id.m_ll_no_coupons).getVisibility());
        }
    }

    /** Addresses: added with province, city and district picked in turn, edited, made default and deleted. */
    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        WalletRun.signIn("13924000008");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class,
                new Intent().putExtra("intent_info", "ConfirmOrderActivity")).setup().get();
        ListView shown = rows(list.findViewById(R.id.listView), 0);
        for (String who : new String[]{"Li Lei", "Han Meimei"}) {
            AddAddressActivity add = WalletRun.addAddress(list, who, "1 Park Road", 1);
            assertEquals("Yuexiu", text(add.getWindow().getDecorView(), R.id.m_tv_district));
        }
        rows(shown, 2);
        assertEquals("GuangdongGuangzhouYuexiu1 Park Road", text(row(shown, 0), R.id.m_tv_receiving_address));
        assertEquals(list.getString(R.string.default_address), text(row(shown, 0), R.id.m_tv_default_address));

        // Edits the second: a new street.
        row(shown, 1).findViewById(R.id.m_ll_edit).performClick();
        Intent asked = AppRun.started(list, AddAddressActivity.class);
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, asked).setup().get();
        assertEquals("Han Meimei", text(edit.getWindow().getDecorView(), R.id.m_et_name));
        AppRun.type(edit, R.id.m_et_street, "2 Lake Street");
        Dialog before = ShadowDialog.getLatestDialog();
        click(edit, R.id.m_rl_district);
        WalletRun.dialogAfter(before).cancel();
        click(edit, R.id.m_tv_right);
        AppRun.waitFor("the edit to be saved", edit::isFinishing);
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, null);
        AppRun.waitFor("the edited street", () -> shown.getAdapter().getCount() == 2
                && text(row(shown, 1), R.id.m_tv_receiving_address).equals("GuangdongGuangzhouYuexiu2 Lake Street"));

        // Makes it the default: it comes first; then deletes it, and the other is the default again.
        row(shown, 1).findViewById(R.id.m_ll_check_default_address).performClick();
        AppRun.waitFor("the new default first", () -> text(row(shown, 0), R.id.m_tv_consignee).equals("Han Meimei"));
        row(shown, 0).findViewById(R.id.m_ll_delete).performClick();
        AppRun.waitFor("the deletion", () -> shown.getAdapter().getCount() == 1);
        assertEquals(1, WalletRun.count("addresses"));
        apiserver.Store store = AppRun.server().store;
        synchronized (store) {
            assertEquals(1, store.find("addresses", a -> a.get("user_id").getAsInt() == Constants.user_id).get("is_default").getAsInt());
        }
    }

    /** The region picker (its manifest entry): country, province and city picked through ProvinceAdapter. */
    @Test
    public void regionPickerReturnsTheChosenPlace() {
        WalletRun.signIn("13924000009");
        UpdateUserAddressActivity picker = Robolectric.buildActivity(UpdateUserAddressActivity.class).setup().get();
        WalletRun.pickRegion(picker, R.id.m_rl_country, 0);
        WalletRun.pickRegion(picker, R.id.m_rl_province, 0);
        WalletRun.pickRegion(picker, R.id.m_rl_city, 1);
        click(picker, R.id.m_tv_right);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("ChinaGuangdongShenzhen", result.getStringExtra("address"));
        assertEquals("10", result.getStringExtra("cityid"));
    }
}
