package com.selvirix.yangtuoke.shopping;

import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.AllWebViewActivity;
import com.selvirix.yangtuoke.wxapi.WXPayEntryActivity;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.fragment.MyFragment;
import com.selvirix.yangtuoke.shopping.activity.ConfirmOrderActivity;
import com.selvirix.yangtuoke.shopping.activity.GoodsDetailsActivity;
import com.selvirix.yangtuoke.shopping.activity.GoodsOrderPayActivity;
import com.selvirix.yangtuoke.shopping.activity.PaySuccessActivity;
import com.selvirix.yangtuoke.shopping.response.CartResponse;
import com.selvirix.yangtuoke.shopping.response.OnCartGetPriceResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.selvirix.yangtuoke.shopping.ShopRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, refusals and failures that the shopping and payment jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

    @After
    public void end() {
        AppRun.end();
    }

    private static BaseResponse addToCart(int goods, String spec, int count) {
        return call((f, h) -> NetworkService.getInstance().addToCart(f, h, 1), form("token", Constants.token,
                "user_id", String.valueOf(Constants.user_id), "goods_id", String.valueOf(goods),
                "goods_num", String.valueOf(count), "spec_key_name", spec));
    }

    /** Adding to the cart: one's own goods, an unknown spec, more than the stock and no count are refused; a spec added again adds up; only one's own lines change. */
    @Test
    public void cartAddsUpWithinStockAndTotalsTheSelected() {
        int seller = register("13920000101", "Seller Six");
        int mug = goods(seller, "Mug", "red:10.00:3", "blue:15.00:5");
        int cup = goods(seller, "Cup", "plain:4.50:9");
        buyer("13920000102", "0.00");
        assertEquals(0, addToCart(mug, "green", 1).getCode());
        assertEquals(0, addToCart(mug, "red", 0).getCode());
        assertEquals(0, addToCart(mug, "red", 4).getCode());
        assertEquals(1, addToCart(mug, "red", 2).getCode());
        assertEquals(0, addToCart(mug, "red", 2).getCode());
        assertEquals(1, addToCart(mug, "red", 1).getCode());
        assertEquals(1, addToCart(cup, "plain", 2).getCode());

        CartResponse cart = call((f, h) -> NetworkService.getInstance().getCartList(f, h, 1),
                form("token", Constants.token, "user_id", String.valueOf(Constants.user_id)));
        assertEquals(2, cart.getContent().size());
        assertEquals(3, cart.getContent().get(0).getGoods_num());
        int mugLine = cart.getContent().get(0).getId(), cupLine = cart.getContent().get(1).getId();
        OnCartGetPriceResponse total = call((f, h) -> NetworkService.getInstance().onGetCartTotalPrice(f, h, 1), form(
                "token", Constants.token, "user_id", String.valueOf(Constants.user_id), "cart_info",
                "[{\"id\":" + mugLine + ",\"goods_num\":2,\"selected\":1},{\"id\":" + cupLine + ",\"goods_num\":2,\"selected\":0}]"));
        assertEquals("20.00", total.getContent().getResult().getTotal_fee());
        OnCartGetPriceResponse tooMany = call((f, h) -> NetworkService.getInstance().onGetCartTotalPrice(f, h, 1), form(
                "token", Constants.token, "user_id", String.valueOf(Constants.user_id), "cart_info",
                "[{\"id\":" + mugLine + ",\"goods_num\":4,\"selected\":1}]"));
        assertEquals(0, tooMany.getCode());

        String sellerToken = field("users", seller, "token");
        assertEquals("you cannot buy your own goods", post("/cart/addCart", "token", sellerToken, "user_id",
                String.valueOf(seller), "goods_id", String.valueOf(mug), "goods_num", "1", "spec_key_name", "blue")
                .get("msg").getAsString());
        assertEquals(0, post("/cart/AsyncUpdateCart", "token", sellerToken, "user_id", String.valueOf(seller),
                "cart_info", "[{\"id\":" + mugLine + ",\"goods_num\":1,\"selected\":1}]").get("code").getAsInt());
        BaseResponse removed = call((f, h) -> NetworkService.getInstance().deleteCartGoods(f, h, 1), form("token", Constants.token,
                "user_id", String.valueOf(Constants.user_id), "cart_ids", "[" + cupLine + "]"));
        assertEquals(1, removed.getCode());
        assertNull(row("carts", cupLine));
    }

    /** An order needs a delivery address and goods in stock; submitting takes them out of stock and out of the cart. */
    @Test
    public void orderNeedsAnAddressAndStock() {
        int seller = register("13920000111", "Seller Eight");
        int goods = goods(seller, "Kettle", "steel:40.00:2");
        buyer("13920000112", "0.00");
        assertEquals(1, addToCart(goods, "steel", 2).getCode());
        noAddress();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class).setup().get();
        TextView price = confirm.findViewById(R.id.m_tv_price_total);
        AppRun.waitFor("the preview", () -> price.getText().toString().equals("￥80.00"));
        AppRun.click(confirm, R.id.m_tv_submit_order);
        AppRun.waitFor("the refusal", () -> "choose a delivery address".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows("orders", o -> o.get("user_id").getAsInt() == Constants.user_id).isEmpty());

        String list = "[{\"goods_id\":" + goods + ",\"goods_num\":2,\"item_id\":1}]";
        JsonObject a = new JsonObject();
        a.addProperty("address_id", 5000 + Constants.user_id);
        a.addProperty("user_id", Constants.user_id);
        a.addProperty("consignee", "Bo");
        synchronized (store()) {
            store().rows("addresses").add(a);
        }
        String address = String.valueOf(5000 + Constants.user_id);
        BaseResponse tooMany = call((f, h) -> NetworkService.getInstance().cartSubmitOrder(f, h, 1), form("token", Constants.token,
                "user_id", String.valueOf(Constants.user_id), "address_id", address,
                "goods_list", "[{\"goods_id\":" + goods + ",\"goods_num\":3,\"item_id\":1}]"));
        assertEquals("not enough in stock", tooMany.getMsg());
        BaseResponse made = call((f, h) -> NetworkService.getInstance().cartSubmitOrder(f, h, 1), form("token", Constants.token,
                "user_id", String.valueOf(Constants.user_id), "address_id", address, "goods_list", list));
        assertEquals(1, made.getCode());
        assertTrue(rows("carts", c -> c.get("user_id").getAsInt() == Constants.user_id).isEmpty());
        BaseResponse soldOut = call((f, h) -> NetworkService.getInstance().cartSubmitOrder(f, h, 1), form("token", Constants.token,
                "user_id", String.valueOf(Constants.user_id), "address_id", address, "goods_list", list));
        assertEquals("not enough in stock", soldOut.getMsg());
        confirm.finish();
    }

    /**
     * The wallet pays only what is owed and only when it holds enough; a refused payment leaves the order unpaid, and
     * a cancelled order is paid no more.
     */
    @Test
    public void paymentsPayOnlyWhatIsOwed() {
        int seller = register("13920000121", "Seller Nine");
        int goods = goods(seller, "Rug", "wide:50.00:4");
        buyer("13920000122", "20.00");
        int order = ShopJobsTest.submittedOrder(goods, "wide", 1);

        GoodsOrderPayActivity pay = ShopJobsTest.orderPayScreen(order);
        AppRun.click(pay, R.id.m_tv_pay);
        PaySuccessActivity failed = AppRun.next(pay, PaySuccessActivity.class);
        assertEquals(pay.getString(R.string.pay_fail), ((TextView) failed.findViewById(R.id.m_tv_pay_status)).getText().toString());
        assertEquals("20.00", field("users", Constants.user_id, "user_money"));

        String me = String.valueOf(Constants.user_id);
        assertEquals("the amount is not what is owed", post("/index/pay_balance", "user_id", me, "total_amount", "5.00",
                "type", "1", "data_id", String.valueOf(order)).get("msg").getAsString());
        assertEquals(0, post("/index/pay_balance", "user_id", me, "total_amount", "5.00", "type", "5", "data_id", "1").get("code").getAsInt());
        assertEquals(1, post("/Order/record_refund_order", "token", Constants.token, "order_id", String.valueOf(order),
                "consignee", "changed my mind").get("code").getAsInt());
        assertEquals("this order is cancelled", post("/index/pay_balance", "user_id", me, "total_amount", "50.00",
                "type", "1", "data_id", String.valueOf(order)).get("msg").getAsString());

        assertEquals("0", field("orders", order, "pay_status"));
    }

    /**
     * The web checkout's link carries what the wallet left to pay; the app hands it to Alipay, which leaves it
     * unpaid, and says so. A checkout with no way to pay chosen is refused.
     */
    @Test
    public void webCheckoutLeavesTheRestToAlipay() {
        int seller = register("13920000131", "Seller Ten");
        int goods = goods(seller, "Chair", "oak:45.00:2");
        buyer("13920000132", "14.50");
        GoodsDetailsActivity details = ShopJobsTest.goodsPage(goods);
        AppRun.click(details, R.id.m_tv_buy_immediately);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AllWebViewActivity web = Robolectric.buildActivity(AllWebViewActivity.class, AppRun.started(details, AllWebViewActivity.class)).setup().get();
        WebView view = web.findViewById(R.id.m_WebView);
        String checkout = page(loaded(view));
        String link = page(submit(checkout, "pay_type=alipay&use_balance=1")).substring("redirect:".length());
        assertTrue(link, link.endsWith("/pay_type/alipay/num/0/money/30.5"));
        assertTrue(tap(view, link));
        PaySuccessActivity result = AppRun.next(web, PaySuccessActivity.class);
        assertEquals(web.getString(R.string.pay_fail), ((TextView) result.findViewById(R.id.m_tv_pay_status)).getText().toString());
        assertEquals(1, rows("payments", p -> p.get("channel").getAsString().equals("alipay")
                && p.get("user_id").getAsInt() == Constants.user_id).size());
        assertEquals("0.00", field("users", Constants.user_id, "user_money"));
        JsonObject order = rows("orders", o -> o.get("user_id").getAsInt() == Constants.user_id).get(0);
        assertEquals(0, order.get("pay_status").getAsInt());
        assertTrue(page(submit(checkout, "use_balance=1")).contains("Choose how to pay."));

        String refused = page(NetworkService.httpUrlImage + "/Mobile/Cart/cart2/action/buy_now?user_id=" + seller
                + "&goods_id=" + goods + "&goods_num=1&spec_key_name=oak&token=" + field("users", seller, "token"));
        assertTrue(refused, refused.contains("you cannot buy your own goods"));
    }

    /** The black card page of the Me tab links a top-up by Alipay, which the app takes over, which stays unpaid and says so. */
    @Test
    public void blackCardTopUpStaysUnpaid() {
        MainActivity main = buyer("13920000141", "0.00");
        MyFragment me = AppRun.fragment(main, MyFragment.class);
        me.getView().findViewById(R.id.my_black_card).performClick();
        AllWebViewActivity web = Robolectric.buildActivity(AllWebViewActivity.class, AppRun.started(main, AllWebViewActivity.class)).setup().get();
        WebView view = web.findViewById(R.id.m_WebView);
        String card = page(loaded(view));
        tap(view, link(card, "Alipay"));
        AppRun.waitFor("not paid", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows("payments", p -> p.get("type").getAsInt() == 2 && p.get("user_id").getAsInt() == Constants.user_id).size());
        assertEquals("0", field("users", Constants.user_id, "is_black"));
    }

    /** Without network the goods page stays empty, the order pay screen and the wallet payment say so and go no further. */
    @Test
    public void noNetworkIsToldOnEveryScreen() {
        int seller = register("13920000151", "Seller Eleven");
        int goods = goods(seller, "Clock", "round:9.00:5");
        buyer("13920000152", "50.00");
        int order = ShopJobsTest.submittedOrder(goods, "round", 1);
        String noNetwork = RuntimeEnvironment.getApplication().getString(R.string.plz_check_network);
        AppRun.offline(() -> {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("intent_info", goods);
            GoodsDetailsActivity page = Robolectric.buildActivity(GoodsDetailsActivity.class, open).setup().get();
            AppRun.nothingInFlight();
            assertNull(((RecyclerView) page.findViewById(R.id.m_recycler_view)).getAdapter());
            AppRun.click(page, R.id.m_tv_add_to_cart);
            Intent pay = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderPayActivity.class).putExtra("id", order);
            GoodsOrderPayActivity unknown = Robolectric.buildActivity(GoodsOrderPayActivity.class, pay).setup().get();
            AppRun.waitFor("the pay screen's toast", () -> noNetwork.equals(ShadowToast.getTextOfLatestToast()));
            AppRun.click(unknown, R.id.m_tv_pay);
            AppRun.nothingInFlight();
            assertNull(shadowOf(unknown).getNextStartedActivity());
        });
        GoodsOrderPayActivity pay = ShopJobsTest.orderPayScreen(order);
        ShadowToast.reset();
        AppRun.offline(() -> {
            AppRun.click(pay, R.id.m_tv_pay);
            AppRun.waitFor("the payment's toast", () -> noNetwork.equals(ShadowToast.getTextOfLatestToast()));
        });
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("0", field("orders", order, "pay_status"));

        // The WeChat answer comes back while the network is gone: the app cannot ask its server about the trade.
        GoodsOrderPayActivity we = ShopJobsTest.orderPayScreen(order);
        AppRun.click(we, R.id.m_rl_check_we);
        AppRun.click(we, R.id.m_tv_pay);
        Intent answer = AppRun.started(we, WXPayEntryActivity.class);
        ShadowToast.reset();
        AppRun.offline(() -> {
            Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
            AppRun.waitFor("the WeChat result's toast", () -> noNetwork.equals(ShadowToast.getTextOfLatestToast()));
        });
        assertEquals("0", field("orders", order, "pay_status"));
    }
}
