package com.selvirix.yangtuoke.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.fragment.CategoryFragment;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.AllWebViewActivity;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.WalletRun;
import com.selvirix.yangtuoke.my.activity.AddressActivity;
import com.selvirix.yangtuoke.my.activity.MyOrderActivity;
import com.selvirix.yangtuoke.shopping.activity.CartActivity;
import com.selvirix.yangtuoke.shopping.activity.ConfirmOrderActivity;
import com.selvirix.yangtuoke.shopping.activity.GoodsCommentDialogActivity;
import com.selvirix.yangtuoke.shopping.activity.GoodsDetailsActivity;
import com.selvirix.yangtuoke.shopping.activity.GoodsOrderPayActivity;
import com.selvirix.yangtuoke.shopping.activity.OrderPayActivity;
import com.selvirix.yangtuoke.shopping.activity.PaySuccessActivity;
import com.selvirix.yangtuoke.shopping.fragment.ShoppingFragment;
import com.selvirix.yangtuoke.topic.activity.ReportActivity;
import com.selvirix.yangtuoke.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.selvirix.yangtuoke.shopping.ShopRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One run a job of the shopping and payment screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /** Opens goods as the lists do, shows what the server holds, collects them, shares, offers a report and puts a spec in the cart. */
    @After
    public void end() {
        AppRun.end();
    }

    @Test
    public void goodsDetailsCollectsAndAddsToCart() {
        int seller = register("13920000001", "Seller One");
        int goods = goods(seller, "Teapot", "white:30.00:4", "black:35.00:2");
        buyer("13920000002", "0.00");
        GoodsDetailsActivity details = goodsPage(goods);
        assertEquals("Teapot", ((TextView) details.findViewById(R.id.m_tv_title)).getText().toString());
        View header = header(details);
        assertTrue(((TextView) header.findViewById(R.id.goods_name)).getText().toString().endsWith("Teapot"));

        AppRun.click(details, R.id.m_ll_collection);
        AppRun.waitFor("the collect", () -> !rows("collects", c -> c.get("target").getAsInt() == goods
                && c.get("user_id").getAsInt() == Constants.user_id).isEmpty());

        AppRun.click(details, R.id.m_iv_right);
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.tv_share).performClick();
        assertFalse(more.isShowing());
        AppRun.click(details, R.id.m_iv_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        assertEquals(goods, AppRun.started(details, ReportActivity.class).getIntExtra("intent_info", 0));

        Dialog before = ShadowDialog.getLatestDialog();
        AppRun.click(details, R.id.m_tv_add_to_cart);
        Dialog spec = ShadowDialog.getLatestDialog();
        assertTrue(spec != before && spec.isShowing());
        spec.findViewById(R.id.ok).performClick();
        AppRun.waitFor("the cart line", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject line = rows("carts", c -> c.get("user_id").getAsInt() == Constants.user_id).get(0);
        assertEquals("white", line.get("spec_key_name").getAsString());
        assertEquals(1, line.get("goods_num").getAsInt());
    }

    /** The goods page's "all comments" opens the comment sheet, which lists every comment or one kind. */
    @Test
    public void commentSheetListsAndFilters() {
        int seller = register("13920000011", "Seller Two");
        int goods = goods(seller, "Scarf", "wool:20.00:9");
        int other = register("13920000012", "Reviewer");
        review(goods, other, 5, "Warm and soft");
        review(goods, other, 4, "Nice colour");
        review(goods, other, 1, "Came torn");
        buyer("13920000013", "0.00");
        GoodsDetailsActivity details = goodsPage(goods);
        header(details).findViewById(R.id.all_comment).performClick();
        Intent open = AppRun.started(details, GoodsCommentDialogActivity.class);
        GoodsCommentDialogActivity sheet = Robolectric.buildActivity(GoodsCommentDialogActivity.class, open).setup().get();
        RecyclerView list = sheet.findViewById(R.id.m_recycler_view);
        AppRun.waitFor("three comments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        AppRun.click(sheet, R.id.btn_poor_comment);
        AppRun.waitFor("the poor one", () -> list.getAdapter().getItemCount() == 1);
    }

    /** The cart tab shows the server's cart page; its checkout opens the web checkout, paid from the wallet. */
    @Test
    public void cartTabChecksOutThroughTheWebPages() {
        int seller = register("13920000021", "Seller Three");
        int goods = goods(seller, "Lamp", "small:18.00:5");
        MainActivity main = buyer("13920000022", "100.00");
        BaseResponse added = call((f, h) -> NetworkService.getInstance().addToCart(f, h, 1), form("token", Constants.token,
                "user_id", String.valueOf(Constants.user_id), "goods_id", String.valueOf(goods), "goods_num", "2",
                "spec_key_name", "small"));
        assertEquals(1, added.getCode());

        AppRun.click(main, R.id.shopping);
        ShoppingFragment tab = AppRun.fragment(main, ShoppingFragment.class);
        WebView cartView = tab.getView().findViewById(R.id.m_WebView);
        String cart = page(loaded(cartView));
        assertTrue(cart, cart.contains("Lamp") && cart.contains("Total: 36.00") && cart.contains("setCartNumber(2)"));

        tap(cartView, link(cart, "Check out"));
        AllWebViewActivity web = Robolectric.buildActivity(AllWebViewActivity.class, AppRun.started(main, AllWebViewActivity.class)).setup().get();
        WebView checkoutView = web.findViewById(R.id.m_WebView);
        String checkout = page(loaded(checkoutView));
        assertTrue(checkout, checkout.contains("Ann Lee") && checkout.contains("Guangdong"));
        String paid = page(submit(checkout, "pay_type=alipay&use_balance=1"));
        assertTrue(paid, paid.startsWith("redirect:") && paid.endsWith("/num/2/money/0"));

        assertTrue(tap(checkoutView, paid.substring("redirect:".length())));
        PaySuccessActivity result = Robolectric.buildActivity(PaySuccessActivity.class, AppRun.started(web, PaySuccessActivity.class)).setup().get();
        assertEquals(web.getString(R.string.pay_success), ((TextView) result.findViewById(R.id.m_tv_pay_status)).getText().toString());
        assertEquals("64.00", field("users", Constants.user_id, "user_money"));
        JsonObject order = rows("orders", o -> o.get("user_id").getAsInt() == Constants.user_id).get(0);
        assertEquals(1, order.get("pay_status").getAsInt());
        assertTrue(rows("carts", c -> c.get("user_id").getAsInt() == Constants.user_id).isEmpty());
    }

    /** A checkout left with nothing to buy links back to shopping: the app closes the page and shows the category tab. */
    @Test
    public void emptyCheckoutLinksBackToShopping() {
        int seller = register("13920000071", "Seller Thirteen");
        int goods = goods(seller, "Fork", "steel:3.00:9");
        MainActivity main = buyer("13920000072", "0.00");
        call((f, h) -> NetworkService.getInstance().addToCart(f, h, 1), form("token", Constants.token, "user_id",
                String.valueOf(Constants.user_id), "goods_id", String.valueOf(goods), "goods_num", "1", "spec_key_name", "steel"));
        AppRun.click(main, R.id.shopping);
        ShoppingFragment tab = AppRun.fragment(main, ShoppingFragment.class);
        WebView cartView = tab.getView().findViewById(R.id.m_WebView);
        tap(cartView, link(page(loaded(cartView)), "Check out"));
        AllWebViewActivity web = Robolectric.buildActivity(AllWebViewActivity.class, AppRun.started(main, AllWebViewActivity.class)).setup().get();

        int line = rows("carts", c -> c.get("user_id").getAsInt() == Constants.user_id).get(0).get("cart_id").getAsInt();
        BaseResponse removed = call((f, h) -> NetworkService.getInstance().deleteCartGoods(f, h, 1), form("token", Constants.token,
                "user_id", String.valueOf(Constants.user_id), "cart_ids", "[" + line + "]"));
        assertEquals(1, removed.getCode());
        WebView checkoutView = web.findViewById(R.id.m_WebView);
        assertTrue(tap(checkoutView, link(page(loaded(checkoutView)), "Go shopping")));
        assertTrue(web.isFinishing());
        assertTrue(tab.isHidden());
        assertFalse(AppRun.fragment(main, CategoryFragment.class).isHidden());
    }

    /**
     * The goods page's cart button opens the native cart, which lists the lines with their total, which follows a
     * changed count; settling previews the order of a buyer with no address, who adds and picks one there and submits
     * it, and its pay screen pays it from the wallet.
     */
    @Test
    public void cartScreenConfirmsAndSubmitsAnOrder() {
        int seller = register("13920000031", "Seller Four");
        int goods = goods(seller, "Vase", "tall:24.00:3");
        buyer("13920000032", "30.00");
        noAddress();
        call((f, h) -> NetworkService.getInstance().addToCart(f, h, 1), form("token", Constants.token,
                "user_id", String.valueOf(Constants.user_id), "goods_id", String.valueOf(goods), "goods_num", "2",
                "spec_key_name", "tall"));
        GoodsDetailsActivity details = goodsPage(goods);
        AppRun.click(details, R.id.m_ll_cart);
        CartActivity cart = AppRun.next(details, CartActivity.class);
        TextView total = cart.findViewById(R.id.m_tv_price_total);
        AppRun.waitFor("the total", () -> total.getText().toString().equals("￥48.00"));
        ListView lines = cart.findViewById(R.id.m_listView);
        AppRun.waitFor("the line", () -> lines.getChildCount() == 1);
        lines.getChildAt(0).findViewById(R.id.m_iv_minus).performClick();
        AppRun.waitFor("the new total", () -> total.getText().toString().equals("￥24.00"));

        AppRun.click(cart, R.id.m_tv_settlement);
        ConfirmOrderActivity confirm = AppRun.next(cart, ConfirmOrderActivity.class);
        TextView price = confirm.findViewById(R.id.m_tv_price_total);
        AppRun.waitFor("the preview", () -> price.getText().toString().equals("￥24.00"));
        assertEquals("收货人：", ((TextView) confirm.findViewById(R.id.m_tv_consignee)).getText().toString());
        AppRun.click(confirm, R.id.m_rl_address);
        Intent asked = AppRun.started(confirm, AddressActivity.class);
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, asked).setup().get();
        WalletRun.addAddress(addresses, "Bo Chen", "3 Hill Road", 0);
        ListView list = addresses.findViewById(R.id.listView);
        AppRun.waitFor("the address", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.m_rl_address).performClick();
        shadowOf(confirm).receiveResult(asked, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("收货人：Bo Chen", ((TextView) confirm.findViewById(R.id.m_tv_consignee)).getText().toString());

        AppRun.click(confirm, R.id.m_tv_submit_order);
        GoodsOrderPayActivity pay = AppRun.next(confirm, GoodsOrderPayActivity.class);
        JsonObject order = rows("orders", o -> o.get("user_id").getAsInt() == Constants.user_id).get(0);
        assertEquals("24.00", order.get("goods_price").getAsString());
        AppRun.waitFor("the order", () -> ((TextView) pay.findViewById(R.id.m_tv_total_price)).getText().toString().equals("24.00"));
        AppRun.click(pay, R.id.m_tv_pay);
        AppRun.next(pay, PaySuccessActivity.class);
        assertEquals("1", field("orders", order.get("order_id").getAsInt(), "pay_status"));
        assertEquals("6.00", field("users", Constants.user_id, "user_money"));
        assertEquals("2", row("goods", goods).getAsJsonArray("special_price").get(0).getAsJsonObject().get("store_count").getAsString());
    }

    /** An unpaid order is paid from the wallet on its pay screen, and the result screen says so. */
    @Test
    public void orderPaidFromTheWallet() {
        int seller = register("13920000041", "Seller Five");
        int goods = goods(seller, "Bowl", "blue:12.50:5");
        buyer("13920000042", "30.00");
        int order = submittedOrder(goods, "blue", 2);
        GoodsOrderPayActivity pay = orderPayScreen(order);
        AppRun.click(pay, R.id.m_tv_pay);
        PaySuccessActivity result = AppRun.next(pay, PaySuccessActivity.class);
        assertEquals(pay.getString(R.string.pay_success), ((TextView) result.findViewById(R.id.m_tv_pay_status)).getText().toString());
        assertEquals("5.00", field("users", Constants.user_id, "user_money"));
        assertEquals("1", field("orders", order, "pay_status"));
    }

    /**
     * An order paid by Alipay or WeChat, whose stand-ins never pay: the app asks the server about the trade and
     * the result screen says not paid; from there the buyer goes to the order list or back home.
     */
    @Test
    public void orderByAlipayOrWeChatIsNotPaid() {
        int seller = register("13920000061", "Seller Twelve");
        int goods = goods(seller, "Jug", "clay:16.00:3");
        buyer("13920000062", "0.00");
        int order = submittedOrder(goods, "clay", 1);
        String notPaid = RuntimeEnvironment.getApplication().getString(R.string.pay_fail);

        GoodsOrderPayActivity ali = orderPayScreen(order);
        AppRun.click(ali, R.id.m_rl_check_ali);
        AppRun.click(ali, R.id.m_tv_pay);
        PaySuccessActivity aliResult = AppRun.next(ali, PaySuccessActivity.class);
        assertEquals(notPaid, ((TextView) aliResult.findViewById(R.id.m_tv_pay_status)).getText().toString());
        assertEquals(ali.getString(R.string.pay_type, ali.getString(R.string.pay_alipay)),
                ((TextView) aliResult.findViewById(R.id.m_tv_pay_type)).getText().toString());

        GoodsOrderPayActivity we = orderPayScreen(order);
        AppRun.click(we, R.id.m_rl_check_we);
        AppRun.click(we, R.id.m_tv_pay);
        WXPayEntryActivity answer = AppRun.next(we, WXPayEntryActivity.class);
        PaySuccessActivity weResult = AppRun.next(we, PaySuccessActivity.class);
        assertTrue(answer.isFinishing());
        assertEquals(notPaid, ((TextView) weResult.findViewById(R.id.m_tv_pay_status)).getText().toString());
        assertEquals(2, rows("payments", p -> p.get("type").getAsInt() == 1 && p.get("data_id").getAsInt() == order
                && p.get("paid").getAsInt() == 0).size());
        assertEquals("0", field("orders", order, "pay_status"));

        AppRun.click(weResult, R.id.m_btn_look_order);
        AppRun.started(weResult, MyOrderActivity.class);
        AppRun.click(weResult, R.id.m_btn_back_home);
        AppRun.started(weResult, MainActivity.class);
        assertTrue(weResult.isFinishing());
    }

    /** A red packet put on a note is paid from the wallet on the pay screen that the red-packet dialog opens. */
    @Test
    public void redPacketPaidFromTheWallet() {
        int author = register("13920000051", "Writer");
        buyer("13920000052", "10.00");
        JsonObject note = new JsonObject();
        note.addProperty("user_id", author);
        note.addProperty("type", 1);
        note.addProperty("title", "Picnic");
        note.addProperty("content", "Bread and jam");
        note.addProperty("addtime", (int) (System.currentTimeMillis() / 1000));
        synchronized (store()) {
            store().insert("notes", note);
        }
        JsonObject reward = post("/theme/reward_note", "token", Constants.token, "user_id", String.valueOf(Constants.user_id),
                "note_id", note.get("note_id").getAsString(), "reward_money", "6.00", "num", "3");
        assertEquals(1, reward.get("code").getAsInt());
        Intent open = new Intent().putExtra("intent_info", "RedPacketDialog").putExtra("title", "Picnic")
                .putExtra("username", "Writer").putExtra("money", "6.00").putExtra("num", "3")
                .putExtra("data_id", reward.get("msg").getAsString());
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, open.setClass(RuntimeEnvironment.getApplication(), OrderPayActivity.class)).setup().get();
        AppRun.click(pay, R.id.m_btn_pay);
        assertEquals("请选择支付方式~", ShadowToast.getTextOfLatestToast());
        AppRun.click(pay, R.id.m_rl_check_balance);
        AppRun.click(pay, R.id.m_btn_pay);
        AppRun.waitFor("the payment", () -> "支付成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4.00", field("users", Constants.user_id, "user_money"));
        assertEquals("1", field("rewards", Integer.parseInt(reward.get("msg").getAsString()), "is_pay"));
    }

    // ---- ways there ----

    static GoodsDetailsActivity goodsPage(int goods) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("intent_info", goods);
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, open).setup().get();
        RecyclerView list = details.findViewById(R.id.m_recycler_view);
        AppRun.waitFor("the goods", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return details;
    }

    static View header(GoodsDetailsActivity details) {
        return ((RecyclerView) details.findViewById(R.id.m_recycler_view)).getChildAt(0);
    }

    /** Puts goods in the cart and submits them as an order through the app's requests; the order id. */
    static int submittedOrder(int goods, String spec, int count) {
        BaseResponse added = call((f, h) -> NetworkService.getInstance().addToCart(f, h, 1), form("token", Constants.token,
                "user_id", String.valueOf(Constants.user_id), "goods_id", String.valueOf(goods), "goods_num", String.valueOf(count),
                "spec_key_name", spec));
        assertEquals(added.getMsg(), 1, added.getCode());
        BaseResponse sent = call((f, h) -> NetworkService.getInstance().cartSubmitOrder(f, h, 1), form("token", Constants.token,
                "user_id", String.valueOf(Constants.user_id), "action", "cart_buy", "act", "submit_order", "ideal_time", "0",
                "address_id", String.valueOf(1000 + Constants.user_id),
                "goods_list", "[{\"goods_id\":" + goods + ",\"goods_num\":" + count + ",\"item_id\":1}]"));
        assertEquals(sent.getMsg(), 1, sent.getCode());
        return rows("orders", o -> o.get("user_id").getAsInt() == Constants.user_id).get(0).get("order_id").getAsInt();
    }

    /** The pay screen of an order, as the order list's pay button opens it, once it shows the order. */
    static GoodsOrderPayActivity orderPayScreen(int order) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderPayActivity.class).putExtra("id", order);
        GoodsOrderPayActivity pay = Robolectric.buildActivity(GoodsOrderPayActivity.class, open).setup().get();
        TextView sn = pay.findViewById(R.id.order_sn);
        AppRun.waitFor("the order", () -> sn.getText().toString().contains(field("orders", order, "order_sn")));
        return pay;
    }
}
