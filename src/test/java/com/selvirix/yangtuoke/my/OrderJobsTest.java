package com.selvirix.yangtuoke.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.picture.StartActivity;
import com.selvirix.yangtuoke.my.activity.AddressActivity;
import com.selvirix.yangtuoke.my.activity.BuyerOrderDetailedActivity;
import com.selvirix.yangtuoke.my.activity.FillInOderActivity;
import com.selvirix.yangtuoke.my.activity.GoodsCommentActivity;
import com.selvirix.yangtuoke.my.activity.GoodsManageActivity;
import com.selvirix.yangtuoke.my.activity.GoodsServiceActivity;
import com.selvirix.yangtuoke.my.activity.GoodsServiceDetailedActivity;
import com.selvirix.yangtuoke.my.activity.MyCommentActivity;
import com.selvirix.yangtuoke.my.activity.MyOrderActivity;
import com.selvirix.yangtuoke.my.activity.RefundDetailedActivity;
import com.selvirix.yangtuoke.my.activity.ReturnRequestActivity;
import com.selvirix.yangtuoke.my.activity.SellerCommentActivity;
import com.selvirix.yangtuoke.my.activity.SellerCommentDetailedActivity;
import com.selvirix.yangtuoke.my.activity.SellerOrderActivity;
import com.selvirix.yangtuoke.my.activity.SellerOrderDetailedActivity;
import com.selvirix.yangtuoke.my.activity.ServiceActionActivity;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.shopping.activity.GoodsOrderPayActivity;
import com.selvirix.yangtuoke.shopping.activity.PaySuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import apiserver.Store;
import com.selvirix.yangtuoke.my.activity.LoginActivity;
import com.selvirix.yangtuoke.my.fragment.MyFragment;
import com.selvirix.yangtuoke.my.fragment.AllOrderFragment;
import com.selvirix.yangtuoke.my.fragment.CompleteOrderFragment;
import com.selvirix.yangtuoke.my.fragment.ServiceGoodsOrderFragment;
import com.selvirix.yangtuoke.my.fragment.UnpaidOrderFragment;
import com.selvirix.yangtuoke.my.fragment.WaitBillOrderFragment;
import com.selvirix.yangtuoke.my.fragment.WaitGoodsOrderFragment;


import static com.selvirix.yangtuoke.AppRun.click;
import static com.selvirix.yangtuoke.AppRun.next;
import static com.selvirix.yangtuoke.AppRun.type;
import static com.selvirix.yangtuoke.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order, after-sale and review jobs of the "me" tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private static final String PASSWORD = "secret77";

    /**
     * Ends a test only when the app has no request in flight: a reply that comes in after the test would be
     * laid out while the next test is set up, before Robolectric has its ActivityThread, and fail that test.
     */
    @After
    public void end() {
        AppRun.end();
    }

    @Test
    public void buyerConfirmsReceiptAndCancelsAnOrderFromTheOrderList() {
        int seller = OrderRun.register("13923000001", PASSWORD, "Shop One");
        int buyer = OrderRun.register("13923000002", PASSWORD, "Buyer One");
        int waiting = order(buyer, seller, 1, 0, 0, "Blue scarf", 120);
        int shipped = order(buyer, seller, 1, 2, 1, "Red hat", 60);
        MyOrderActivity orders = myOrders("13923000002");
        RecyclerView list = list(page(orders, "170"), R.id.m_recycler, 2);
        View top = row(list, 0);
        assertEquals(field(shipped, "order_sn"), text(top, R.id.user_name));
        top.findViewById(R.id.m_tv_center).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor("the receipt", () -> num(shipped, "order_status") == 4 && list.getAdapter().getItemCount() == 1);

        View rest = row(list, 0);
        assertEquals("取消订单", text(rest, R.id.m_tv_right));
        rest.findViewById(R.id.m_tv_right).performClick();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        waitFor("the cancel", () -> num(waiting, "order_status") == 3 && list.getAdapter().getItemCount() == 0);
        assertEquals(3, num(waiting, "pay_status"));
        assertEquals("45.00", Store.str(OrderRun.user("13923000002"), "user_money"));
        JsonObject log = AppRun.server().store.find("wallet_log", l -> OrderRun.num(l, "user_id") == buyer);
        assertEquals("+45.00", Store.str(log, "user_money"));
    }

    @Test
    public void sellerAcceptsAndShipsAnOrder() {
        int seller = OrderRun.register("13923000011", PASSWORD, "Shop Two");
        int buyer = OrderRun.register("13923000012", PASSWORD, "Buyer Two");
        int o = order(buyer, seller, 1, 0, 0, "Green cup", 60);
        GoodsManageActivity manage = goodsManage("13923000011");
        click(manage, R.id.order);
        SellerOrderActivity orders = next(manage, SellerOrderActivity.class);
        RecyclerView list = list(sellerPage(orders, 120), R.id.m_recycler, 1);
        row(list, 0).findViewById(R.id.order_action).performClick();
        SellerOrderDetailedActivity detail = next(orders, SellerOrderDetailedActivity.class);
        waitFor("the order", () -> text(detail, R.id.user_name).equals("Buyer Two"));
        assertEquals(detail.getString(R.string.ok_to), text(detail, R.id.order_status_btn));
        click(detail, R.id.order_status_btn);
        waitFor("the acceptance", detail::isFinishing);
        assertEquals(1, num(o, "order_status"));
        RecyclerView toShip = list(sellerPage(orders, 123), R.id.m_recycler, 1);
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, toShip.getAdapter().getItemCount());

        SellerOrderDetailedActivity ship = Robolectric.buildActivity(SellerOrderDetailedActivity.class,
                new Intent().putExtra("order_id", String.valueOf(o))).setup().get();
        waitFor("the shipping form", () -> ship.findViewById(R.id.edit_linear).getVisibility() == View.VISIBLE);
        type(ship, R.id.logistics_text, "SF1234567");
        click(ship, R.id.send);
        assertEquals("请选择物流", ShadowToast.getTextOfLatestToast());
        click(ship, R.id.select_me_sc);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        click(ship, R.id.send);
        waitFor("the shipment", ship::isFinishing);
        assertEquals(2, num(o, "order_status"));
        assertEquals(1, num(o, "shipping_status"));
        assertEquals("SF1234567", field(o, "shipping_code"));
        assertEquals(text(ship, R.id.select_me_sc), field(o, "shipping_name"));
    }

    @Test
    public void buyerOpensAnOrderFromTheOrderList() {
        int seller = OrderRun.register("13923000071", PASSWORD, "Shop Eight");
        int buyer = OrderRun.register("13923000072", PASSWORD, "Buyer Eight");
        int o = OrderRun.bought("13923000072", "13923000071", "Kite", 2);
        MyOrderActivity orders = myOrders("13923000072");
        row(list(page(orders, "170"), R.id.m_recycler, 1), 0).findViewById(R.id.user_name).performClick();
        BuyerOrderDetailedActivity detail = next(orders, BuyerOrderDetailedActivity.class);
        waitFor("the order", () -> text(detail, R.id.user_name).equals("Shop Eight"));
        assertEquals("待收货", text(detail, R.id.order_states));
        assertEquals("Kite", text(detail, R.id.goods_detail));
        assertTrue(text(detail, R.id.order_number).contains(field(o, "order_sn")));
        assertEquals("45.00", text(detail, R.id.order_total_price));
    }

    /**
     * The order pages of one state each (fragments that no screen holds yet) list the buyer's orders of that state;
     * a page left before its request fails stays quiet.
     */
    @Test
    public void orderPagesOfOneStateListTheirOrders() {
        int seller = OrderRun.register("13923000091", PASSWORD, "Shop Ten");
        int buyer = OrderRun.register("13923000092", PASSWORD, "Buyer Ten");
        order(buyer, seller, 0, 0, 0, "Unpaid mug", 40);
        order(buyer, seller, 1, 1, 0, "Unsent mug", 30);
        order(buyer, seller, 1, 2, 1, "Sent mug", 20);
        order(buyer, seller, 1, 4, 1, "Done mug", 10);
        MyOrderActivity orders = myOrders("13923000092");
        android.support.v4.app.FragmentManager fm = orders.getSupportFragmentManager();
        Object[][] pages = {{AllOrderFragment.newInstance(), 4}, {UnpaidOrderFragment.newInstance(), 1},
                {WaitBillOrderFragment.newInstance(), 1}, {WaitGoodsOrderFragment.newInstance(), 1},
                {ServiceGoodsOrderFragment.newInstance(), 1}, {CompleteOrderFragment.newInstance(), 1}};
        for (Object[] p : pages) {
            Fragment f = (Fragment) p[0];
            fm.beginTransaction().add(android.R.id.content, f).commitNow();
            list(f, R.id.m_recycler, (Integer) p[1]);
            fm.beginTransaction().remove(f).commitNow();
        }
        for (Fragment f : new Fragment[]{AllOrderFragment.newInstance(), WaitBillOrderFragment.newInstance(),
                WaitGoodsOrderFragment.newInstance()}) {
            AppRun.offline(() -> fm.beginTransaction().add(android.R.id.content, f).commitNow());
            fm.beginTransaction().remove(f).commitNow();
            AppRun.nothingInFlight();
        }
    }

    /** The order form (nothing in the app starts it: its manifest entry) shows the shop, takes an address from the list and hands the order to the pay screen. */
    @Test
    public void buyerPaysAnOrderFromTheOrderFormAndItWaitsForTheSeller() {
        int seller = OrderRun.register("13923000081", PASSWORD, "Shop Nine");
        int buyer = OrderRun.register("13923000082", PASSWORD, "Buyer Nine");
        int o = order(buyer, seller, 0, 0, 0, "Drum", 60);
        synchronized (AppRun.server().store) {
            OrderRun.user("13923000082").addProperty("user_money", "50.00");
        }
        OrderRun.signIn("13923000082");
        call("/user/add_address", token("13923000082"), "consignee", "Ann Lee", "mobile", "13923000082",
                "province", "4", "city", "9", "district", "12", "address", "1 Garden Road");
        FillInOderActivity form = Robolectric.buildActivity(FillInOderActivity.class, new Intent()
                .putExtra("id", o).putExtra("order_sn", field(o, "order_sn")).putExtra("goods_name", "Drum")
                .putExtra("key_name", "one size").putExtra("goods_image", "/uploads/goods/g.jpg")
                .putExtra("goods_price", "45.00")).setup().get();
        assertEquals("Buyer Nine", text(form, R.id.user_name));
        assertEquals("13923000082", text(form, R.id.user_phone));
        waitFor("the shop", () -> text(form, R.id.shop_name).equals("Shop Nine"));
        click(form, R.id.m_ll_Select_address);
        Intent asked = AppRun.started(form, AddressActivity.class);
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, asked).setup().get();
        MessageRun.listRow(MessageRun.listRows(addresses.findViewById(R.id.listView), 1), 0).findViewById(R.id.m_rl_address).performClick();
        org.robolectric.Shadows.shadowOf(form).receiveResult(asked, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(addresses).getResultIntent());
        assertEquals("Ann Lee", text(form, R.id.user_name));
        assertTrue(text(form, R.id.m_tv_Select_address).endsWith("1 Garden Road"));
        click(form, R.id.m_tv_commit_order);
        GoodsOrderPayActivity pay = next(form, GoodsOrderPayActivity.class);
        waitFor("the order", () -> text(pay, R.id.m_tv_total_price).equals("45.00"));
        click(pay, R.id.m_tv_pay);
        PaySuccessActivity result = next(pay, PaySuccessActivity.class);
        assertEquals(pay.getString(R.string.pay_success), text(result, R.id.m_tv_pay_status));
        assertEquals("5.00", Store.str(OrderRun.user("13923000082"), "user_money"));
        assertEquals(1, num(o, "pay_status"));
        assertEquals(0, num(o, "order_status"));
        assertEquals(1, call("/Order/seller_order_confirm", token("13923000081"), "order_id", id(o)).get("code").getAsInt());
        // A form left before the shop arrives (the server held back) takes the late reply quietly.
        synchronized (AppRun.server().store) {
            Robolectric.buildActivity(FillInOderActivity.class, new Intent().putExtra("id", o)).setup().pause().stop().destroy();
        }
        AppRun.nothingInFlight();
    }

    @Test
    public void buyerAsksForARefundWithPicturesAndTheSellerRefunds() throws IOException {
        int seller = OrderRun.register("13923000021", PASSWORD, "Shop Three");
        int buyer = OrderRun.register("13923000022", PASSWORD, "Buyer Three");
        int o = OrderRun.bought("13923000022", "13923000021", "Yellow bag", 3);
        MyOrderActivity orders = myOrders("13923000022");
        RecyclerView done = list(page(orders, "175"), R.id.m_recycler, 1);
        askForService(orders, done, R.id.m_rb_refund);
        JsonObject request = AppRun.server().store.find("refunds", r -> OrderRun.num(r, "order_id") == o);
        assertEquals("质量问题", Store.str(request, "reason"));
        assertEquals(1, request.getAsJsonArray("imgs").size());

        RecyclerView service = list(page(orders, "176"), R.id.m_recycler, 1);
        settle();
        assertEquals(1, done.getAdapter().getItemCount());
        row(service, 0).findViewById(R.id.btn_action).performClick();
        RefundDetailedActivity mine = next(orders, RefundDetailedActivity.class);
        waitFor("the request shown", () -> text(mine, R.id.refund_reason).contains("质量问题"));

        ServiceActionActivity act = handleService("13923000021");
        click(act, R.id.btn_action);
        confirmAction();
        assertEquals(3, OrderRun.num(request, "status"));
        assertEquals("45.00", Store.str(request, "refund_money"));
        assertEquals("45.00", Store.str(OrderRun.user("13923000022"), "user_money"));
    }

    @Test
    public void buyerAsksForAnExchangeAndTheSellerShipsIt() throws IOException {
        OrderRun.register("13923000023", PASSWORD, "Shop Six");
        OrderRun.register("13923000024", PASSWORD, "Buyer Six");
        OrderRun.bought("13923000024", "13923000023", "Green bag", 3);
        MyOrderActivity orders = myOrders("13923000024");
        askForService(orders, list(page(orders, "175"), R.id.m_recycler, 1), R.id.m_rb_barter);

        ServiceActionActivity act = handleService("13923000023");
        assertEquals("发货", text(act, R.id.btn_action));
        click(act, R.id.selected_express_company);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        type(act, R.id.edit_text, "SF1001");
        click(act, R.id.btn_action);
        confirmAction();
        assertEquals("已发货", text(serviceRequest("13923000023"), R.id.button_next));
    }

    @Test
    public void buyerRatesGoodsAndBothSidesSeeTheReview() {
        int seller = OrderRun.register("13923000031", PASSWORD, "Shop Four");
        int buyer = OrderRun.register("13923000032", PASSWORD, "Buyer Four");
        int o = order(buyer, seller, 1, 4, 1, "Wool socks", 60);
        MyOrderActivity orders = myOrders("13923000032");
        RecyclerView done = list(page(orders, "175"), R.id.m_recycler, 1);
        RecyclerView lines = row(done, 0).findViewById(R.id.m_recycler_view);
        row(lines, 0).findViewById(R.id.m_btn_comment).performClick();
        GoodsCommentActivity rate = next(orders, GoodsCommentActivity.class);
        ((RatingBar) rate.findViewById(R.id.goods_score)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.logistics_score)).setRating(4);
        ((RatingBar) rate.findViewById(R.id.service_score)).setRating(3);
        type(rate, R.id.m_edit_text, "Warm and soft.");
        click(rate, R.id.commit);
        waitFor("the review", rate::isFinishing);
        assertEquals(1, ((JsonObject) goodsLine(o)).get("is_comment").getAsInt());

        MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        assertEquals("Warm and soft.", text(row(list(mine, R.id.recyclerView, 1), 0), R.id.reply_text));

        GoodsManageActivity manage = goodsManage("13923000031");
        click(manage, R.id.my_comment);
        SellerCommentActivity comments = next(manage, SellerCommentActivity.class);
        View row = row(list(comments, R.id.recyclerView, 1), 0);
        assertEquals("Buyer Four", text(row, R.id.user_name));
        row.performClick();
        SellerCommentDetailedActivity detail = next(comments, SellerCommentDetailedActivity.class);
        waitFor("the review", () -> text(detail, R.id.comment_content).equals("Warm and soft."));
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.logistics_score)).getRating(), 0.01);
    }

    /** The states an order passes through: each step is refused out of turn or to a stranger. */
    @Test
    public void orderStepsAreRefusedOutOfTurn() {
        int seller = OrderRun.register("13923000041", PASSWORD, "Shop Five");
        int buyer = OrderRun.register("13923000042", PASSWORD, "Buyer Five");
        OrderRun.register("13923000043", PASSWORD, "Stranger");
        int unpaid = order(buyer, seller, 0, 0, 0, "Lamp", 60);
        int paid = order(buyer, seller, 1, 0, 0, "Rug", 50);
        String b = token("13923000042");
        String s = token("13923000041");
        String x = token("13923000043");
        assertRefused("/Order/seller_order_confirm", s, "order_id", id(unpaid));
        assertRefused("/Order/deliver", s, "order_id", id(paid), "delivery_id", "X1", "shipping_name", "EMS");
        assertRefused("/Order/order_confirm", b, "order_id", id(paid));
        assertRefused("/Order/order_detail", x, "order_id", id(paid));
        assertRefused("/Order/record_refund_order", x, "order_id", id(paid), "consignee", "no");
        assertRefused("/Order/seller_order_confirm", b, "order_id", id(paid));
        assertEquals(1, call("/Order/seller_order_confirm", s, "order_id", id(paid)).get("code").getAsInt());
        assertRefused("/Order/deliver", s, "order_id", id(paid), "delivery_id", " ", "shipping_name", "EMS");
        assertEquals(1, call("/Order/deliver", s, "order_id", id(paid), "delivery_id", "X1", "shipping_name", "EMS")
                .get("code").getAsInt());
        assertRefused("/Order/record_refund_order", b, "order_id", id(paid), "consignee", "no");
        assertRefused("/Order/addGoodsComment", b, "order_id", id(paid), "goods_id", id(goodsId(paid)),
                "goods_rank", "5.0", "deliver_rank", "5.0", "service_rank", "5.0", "content", "early");
        assertRefused("/Order/order_list", b, "identity", "0", "type", "LOST", "page", "0");
        assertRefused("/Order/order_list", "nobody", "identity", "0", "type", "", "page", "0");
        assertEquals(1, call("/Order/order_list", b, "identity", "0", "type", "WAITPAY", "page", "0")
                .getAsJsonObject("content").getAsJsonArray("order_lists").size());
    }

    /** Reviews and after-sale requests: an empty field, a second try and a wrong hand are refused. */
    @Test
    public void reviewsAndRequestsAreRefusedWhenIncompleteOrRepeated() {
        int seller = OrderRun.register("13923000051", PASSWORD, "Shop Six");
        int buyer = OrderRun.register("13923000052", PASSWORD, "Buyer Six");
        OrderRun.register("13923000053", PASSWORD, "Stranger Six");
        int o = order(buyer, seller, 1, 4, 1, "Teapot", 60);
        String b = token("13923000052");
        String s = token("13923000051");
        String x = token("13923000053");
        String g = id(goodsId(o));
        String rec = String.valueOf(((JsonObject) goodsLine(o)).get("rec_id").getAsInt());
        assertRefused("/Order/addGoodsComment", b, "order_id", id(o), "goods_id", g, "goods_rank", "0.0",
                "deliver_rank", "5.0", "service_rank", "5.0", "content", "fine");
        assertEquals(1, call("/Order/addGoodsComment", b, "order_id", id(o), "goods_id", g, "goods_rank", "4.0",
                "deliver_rank", "5.0", "service_rank", "5.0", "content", "fine").get("code").getAsInt());
        assertRefused("/Order/addGoodsComment", b, "order_id", id(o), "goods_id", g, "goods_rank", "4.0",
                "deliver_rank", "5.0", "service_rank", "5.0", "content", "again");

        assertRefused("/Order/return_goods", b, "order_id", id(o), "rec_id", rec, "type", "1", "reason", "",
                "describe", "broken", "img", "[]");
        assertEquals(1, call("/Order/return_goods", b, "order_id", id(o), "rec_id", rec, "type", "1",
                "reason", "Broken", "describe", "broken", "img", "[]").get("code").getAsInt());
        assertRefused("/Order/return_goods", b, "order_id", id(o), "rec_id", rec, "type", "0",
                "reason", "Broken", "describe", "broken", "img", "[]");
        JsonObject request = AppRun.server().store.find("refunds", r -> OrderRun.num(r, "order_id") == o);
        String rid = String.valueOf(OrderRun.num(request, "id"));
        assertRefused("/Order/refund_goods_info", x, "id", rid);
        assertRefused("/Order/refund_goods_handle", b, "id", rid, "handle", "allow", "shipping", "EMS", "device_no", "1");
        assertRefused("/Order/refund_goods_handle", s, "id", rid, "handle", "allow", "shipping", "", "device_no", "");
        assertEquals(1, call("/Order/refund_goods_handle", s, "id", rid, "handle", "refuse").get("code").getAsInt());
        assertRefused("/Order/refund_goods_handle", s, "id", rid, "handle", "allow", "shipping", "EMS", "device_no", "1");
        assertEquals(-1, OrderRun.num(request, "status"));
    }

    /** On the screens: no network keeps the order, an empty explanation is stopped before sending, a refused review keeps the page. */
    @Test
    public void screensStopEmptyFieldsAndShowRefusals() {
        int seller = OrderRun.register("13923000061", PASSWORD, "Shop Seven");
        int buyer = OrderRun.register("13923000062", PASSWORD, "Buyer Seven");
        int o = order(buyer, seller, 1, 4, 1, "Pen", 60);
        int shipped = order(buyer, seller, 1, 2, 1, "Ink", 30);
        MyOrderActivity orders = myOrders("13923000062");
        RecyclerView coming = list(page(orders, "173"), R.id.m_recycler, 1);
        AppRun.offline(() -> {
            row(coming, 0).findViewById(R.id.m_tv_center).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
            waitFor("no network", () -> orders.getString(R.string.plz_check_network).equals(ShadowToast.getTextOfLatestToast()));
        });
        assertEquals(1, coming.getAdapter().getItemCount());
        assertEquals(2, num(shipped, "order_status"));

        RecyclerView done = list(page(orders, "175"), R.id.m_recycler, 1);
        RecyclerView lines = row(done, 0).findViewById(R.id.m_recycler_view);
        row(lines, 0).findViewById(R.id.m_btn_service).performClick();
        ReturnRequestActivity ask = next(orders, ReturnRequestActivity.class);
        click(ask, R.id.btn_action);
        assertEquals("退货说明不能为空", ShadowToast.getTextOfLatestToast());

        row(lines, 0).findViewById(R.id.m_btn_comment).performClick();
        GoodsCommentActivity rate = next(orders, GoodsCommentActivity.class);
        ((RatingBar) rate.findViewById(R.id.goods_score)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.logistics_score)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.service_score)).setRating(5);
        click(rate, R.id.commit);
        waitFor("the refusal", () -> "the comment is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!rate.isFinishing());
        assertEquals(0, ((JsonObject) goodsLine(o)).get("is_comment").getAsInt());
    }

    // ----- helpers

    /** Asks for after-sale of the first line of the first order of this list, of this kind, with a picture. */
    private static void askForService(MyOrderActivity from, RecyclerView orders, int kind) throws IOException {
        row(row(orders, 0).<RecyclerView>findViewById(R.id.m_recycler_view), 0).findViewById(R.id.m_btn_service).performClick();
        ReturnRequestActivity ask = next(from, ReturnRequestActivity.class);
        click(ask, kind);
        row(ask.findViewById(R.id.m_recyclerview), 0).findViewById(R.id.imageView).performClick();
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture().getPath(), 0, 0));
        StartActivity.getStartActivity().getResultCallback().onSelectSuccess(picked);
        click(ask, R.id.m_rl_reason);
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.m_relative2).performClick();
        reasons.findViewById(R.id.btn_ok).performClick();
        type(ask, R.id.m_edit_text, "The strap came off.");
        click(ask, R.id.btn_action);
        waitFor("the request", ask::isFinishing);
    }

    /** The seller's first after-sale request, opened from goods management, once its state is shown. */
    private static GoodsServiceDetailedActivity serviceRequest(String seller) {
        GoodsManageActivity manage = goodsManage(seller);
        click(manage, R.id.return_goods);
        GoodsServiceActivity requests = next(manage, GoodsServiceActivity.class);
        row(list(requests, R.id.recyclerView, 1), 0).findViewById(R.id.btn_action).performClick();
        GoodsServiceDetailedActivity one = next(requests, GoodsServiceDetailedActivity.class);
        waitFor("the request", () -> !text(one, R.id.button_next).isEmpty());
        return one;
    }

    /** The handling screen of the seller's first request, opened by its 去处理. */
    private static ServiceActionActivity handleService(String seller) {
        GoodsServiceDetailedActivity one = serviceRequest(seller);
        assertEquals("去处理", text(one, R.id.button_next));
        click(one, R.id.button_next);
        return next(one, ServiceActionActivity.class);
    }

    /** Confirms the handling screen's dialog and waits for the server's success. */
    private static void confirmAction() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the outcome", () -> "操作成功".equals(String.valueOf(
                org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    /** Runs the main looper a while, for replies that may still come. */
    private static void settle() {
        long until = System.currentTimeMillis() + 1500;
        waitFor("a while", () -> System.currentTimeMillis() > until);
    }


    private static MyOrderActivity myOrders(String mobile) {
        MainActivity main = OrderRun.signIn(mobile);
        OrderRun.meTab(main).getView().findViewById(R.id.order).performClick();
        return next(main, MyOrderActivity.class);
    }

    private static GoodsManageActivity goodsManage(String mobile) {
        MainActivity main = OrderRun.signIn(mobile);
        OrderRun.meTab(main).getView().findViewById(R.id.goods_manage).performClick();
        return next(main, GoodsManageActivity.class);
    }

    /** The buyer's order page whose String "code" argument is this. */
    private static Fragment page(FragmentActivity a, String code) {
        return pageWhere(a, f -> code.equals(f.getArguments().getString("code")));
    }

    private static Fragment sellerPage(FragmentActivity a, int code) {
        return pageWhere(a, f -> f.getArguments().getInt("code") == code);
    }

    private static Fragment pageWhere(FragmentActivity a, java.util.function.Predicate<Fragment> test) {
        Fragment[] found = new Fragment[1];
        waitFor("the page", () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f.getArguments() != null && test.test(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView list(Fragment f, int id, int rows) {
        return list(f.getView().findViewById(id), rows);
    }

    private static RecyclerView list(android.app.Activity a, int id, int rows) {
        return list((RecyclerView) a.findViewById(id), rows);
    }

    private static RecyclerView list(RecyclerView list, int rows) {
        waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static File picture() throws IOException {
        File f = File.createTempFile("strap", ".png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** An order as the shopping screens leave it, with one line of 45.00, made some seconds ago; its id. */
    private static int order(int buyer, int seller, int pay, int status, int shipping, String goods, int age) {
        return OrderRun.order(buyer, seller, pay, status, shipping, goods, age);
    }

    private static int num(int order, String key) {
        return OrderRun.num(OrderRun.row(order), key);
    }

    private static String field(int order, String key) {
        return Store.str(OrderRun.row(order), key);
    }

    private static Object goodsLine(int order) {
        return OrderRun.row(order).getAsJsonArray("goods_list").get(0);
    }

    private static int goodsId(int order) {
        return ((JsonObject) goodsLine(order)).get("goods_id").getAsInt();
    }

    private static String id(int id) {
        return String.valueOf(id);
    }

    private static String token(String mobile) {
        return Store.str(OrderRun.user(mobile), "token");
    }

    private static JsonObject call(String path, String token, String... pairs) {
        String[] all = new String[pairs.length + 2];
        all[0] = "token";
        all[1] = token;
        System.arraycopy(pairs, 0, all, 2, pairs.length);
        return OrderRun.post(path, all);
    }

    private static void assertRefused(String path, String token, String... pairs) {
        JsonObject reply = call(path, token, pairs);
        assertEquals(path + " " + reply, 0, reply.get("code").getAsInt());
    }

    /** Users made through the stand-in server's endpoints and signed in through the app; orders in its store. */
    static final class OrderRun {
        /** Posts a signed form to the stand-in server, as NetworkService does, and gives its reply. */
        static JsonObject post(String path, String... pairs) {
            return AppRun.post(path, pairs);
    }

        /** Registers a user with a nickname through the server's endpoints; the user's id. */
        static int register(String mobile, String password, String nickname) {
            return AppRun.register(mobile, password, nickname);
        }

        static JsonObject user(String mobile) {
            return AppRun.server().store.find("users", u -> mobile.equals(Store.str(u, "mobile")));
        }

        /** Signs in through the login screen and gives the main screen it opens. */
        static MainActivity signIn(String mobile) {
            return AppRun.signIn(mobile, PASSWORD);
        }

        /** The "me" tab of the main screen. */
        static MyFragment meTab(MainActivity main) {
            MyFragment[] found = new MyFragment[1];
            waitFor("the me tab", () -> (found[0] = find(main.getSupportFragmentManager().getFragments())) != null);
            return found[0];
        }

        private static MyFragment find(List<Fragment> in) {
            for (Fragment f : in) {
                if (f instanceof MyFragment && f.getView() != null) {
                    return (MyFragment) f;
                }
                MyFragment child = f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
                if (child != null) {
                    return child;
                }
            }
            return null;
        }

        static int order(int buyer, int seller, int pay, int status, int shipping, String goods, int age) {
            Store store = AppRun.server().store;
            synchronized (store) {
                JsonObject g = new JsonObject();
                g.addProperty("user_id", seller);
                g.addProperty("goods_name", goods);
                g.addProperty("shop_price", "45.00");
                g.addProperty("original_img", "/uploads/goods/g.jpg");
                g.addProperty("is_on_sale", 1);
                store.insert("goods", g);
                int goodsId = g.get("goods_id").getAsInt();
                int now = (int) (System.currentTimeMillis() / 1000);
                JsonObject o = new JsonObject();
                o.addProperty("order_sn", "SN" + System.nanoTime());
                o.addProperty("user_id", buyer);
                o.addProperty("seller_id", seller);
                o.addProperty("order_status", status);
                o.addProperty("pay_status", pay);
                o.addProperty("shipping_status", shipping);
                o.addProperty("add_time", now - age);
                o.addProperty("pay_time", pay == 1 ? now - age + 5 : 0);
                o.addProperty("confirm_time", 0);
                o.addProperty("ideal_time", 0);
                o.addProperty("consignee", "Ann Lee");
                o.addProperty("address", "1 Hill Road");
                o.addProperty("pay_name", "balance");
                o.addProperty("user_note", "");
                o.addProperty("goods_price", "45.00");
                o.addProperty("shipping_price", "0.00");
                o.addProperty("coupon_price", "45.00");
                o.addProperty("shipping_name", shipping == 1 ? "EMS" : "");
                o.addProperty("shipping_code", shipping == 1 ? "E100" : "");
                store.insert("orders", o);
                JsonObject line = new JsonObject();
                line.addProperty("rec_id", o.get("order_id").getAsInt() * 100 + 1);
                line.addProperty("order_id", o.get("order_id").getAsInt());
                line.addProperty("goods_id", goodsId);
                line.addProperty("goods_name", goods);
                line.addProperty("goods_price", "45.00");
                line.addProperty("goods_num", 1);
                line.addProperty("original_img", "/uploads/goods/g.jpg");
                line.addProperty("spec_key_name", "one size");
                line.addProperty("is_comment", 0);
                line.addProperty("comment_id", 0);
                JsonArray lines = new JsonArray();
                lines.add(line);
                o.add("goods_list", lines);
                return o.get("order_id").getAsInt();
            }
        }

        /**
         * Goods of the seller at 45.00 bought by the buyer (with 45.00 in the wallet) as the app's checkout and
         * wallet payment send it, then taken on through the server's endpoints: 1 accepted, 2 shipped, 3 received.
         */
        static int bought(String buyer, String seller, String goods, int steps) {
            String b = token(buyer);
            String s = token(seller);
            String me = String.valueOf(num(user(buyer), "user_id"));
            JsonObject g = new JsonObject();
            synchronized (AppRun.server().store) {
                g.addProperty("user_id", num(user(seller), "user_id"));
                g.addProperty("goods_name", goods);
                g.addProperty("original_img", "/uploads/goods/g.jpg");
                g.add("special_price", new com.google.gson.JsonParser().parse(
                        "[{\"special_name\":\"one size\",\"special_price\":\"45.00\",\"store_count\":\"5\"}]"));
                g.addProperty("is_on_sale", 1);
                AppRun.server().store.insert("goods", g);
                JsonObject a = new JsonObject();
                a.addProperty("address_id", 1000 + num(user(buyer), "user_id"));
                a.addProperty("user_id", num(user(buyer), "user_id"));
                a.addProperty("consignee", "Ann Lee");
                a.addProperty("address", "1 Hill Road");
                AppRun.server().store.rows("addresses").add(a);
                user(buyer).addProperty("user_money", "45.00");
            }
            int o = post("/cart/cart3/action/cart_buy/act/submit_order/is_pre_sale/0", "token", b, "user_id", me,
                    "address_id", String.valueOf(1000 + Integer.parseInt(me)), "ideal_time", "0", "goods_list",
                    "[{\"goods_id\":" + num(g, "goods_id") + ",\"goods_num\":1,\"item_id\":1}]")
                    .getAsJsonArray("content").get(0).getAsInt();
            post("/index/pay_balance", "user_id", me, "type", "1", "data_id", id(o), "total_amount", "45.00");
            String[][] next = {{"/Order/seller_order_confirm", s}, {"/Order/deliver", s}, {"/Order/order_confirm", b}};
            for (int i = 0; i < steps; i++) {
                assertEquals(1, post(next[i][0], "token", next[i][1], "order_id", id(o), "delivery_id", "E100",
                        "shipping_name", "EMS").get("code").getAsInt());
            }
            return o;
        }

        static JsonObject row(int order) {
            return AppRun.server().store.byId("orders", order);
        }

        static int num(JsonObject row, String key) {
            return row.get(key).getAsInt();
        }
    }
}
