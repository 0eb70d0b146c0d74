/*
 * Looks up the views of SellerOrderDetailedActivity under a root view, stores them in the
 * activity's fields, and sends taps on five of them to the activity's single OnClick method. The
 * constructor does every lookup and attaches every listener. unbind undoes this by clearing the
 * activity's fields and detaching the five listeners through the views kept in the view fields.
 * The one-argument constructor uses the window's decor view as the root, so it only finds the
 * views once the activity's layout is attached. An instance can be unbound only once.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class SellerOrderDetailedActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; it is set by the constructor and set to null by unbind,
     * and that null is how a second unbind is detected.
     */
    private SellerOrderDetailedActivity target;

    /**
     * These five fields keep the views that got click listeners, so unbind can remove those
     * listeners without searching the layout again; each one pairs with one setOnClickListener
     * call in the constructor.
     */
    private View view2131689663;
    private View view2131689930;
    private View view2131689903;
    private View view2131689933;
    private View view2131689929;

    @UiThread
    public SellerOrderDetailedActivity_ViewBinding(SellerOrderDetailedActivity target) {
        // Delegates to the two-argument constructor with the decor view as the search root, so
        // views anywhere in the window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SellerOrderDetailedActivity_ViewBinding(final SellerOrderDetailedActivity target, View source) {
        // Each findRequired lookup throws if the id is absent or the view has another type, so a
        // layout missing any of these views fails here rather than later with a null field; the
        // quoted text only names the field in that error.
        this.target = target;

        View view;
        target.orderTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'orderTotalPrice'", TextView.class);
        target.editLinear = Utils.findRequiredViewAsType(source, R.id.edit_linear, "field 'editLinear'", LinearLayout.class);
        // For clickable views the raw view is fetched first, so the same object can be cast into
        // the activity field and also kept for removing its listener later.
        view = Utils.findRequiredView(source, R.id.m_iv_left, "field 'mIvLeft' and method 'OnClick'");
        target.mIvLeft = Utils.castView(view, R.id.m_iv_left, "field 'mIvLeft'", ImageView.class);
        view2131689663 = view;
        // The debouncing listener ignores further taps until its posted re-enable runs on the main
        // thread, so a quick double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All five listeners call the same OnClick with the tapped view, so the activity
                // tells them apart by view id.
                target.OnClick(view);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.m_tv_right, "field 'mTvRight'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.m_iv_right, "field 'mIvRight'", ImageView.class);
        target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.orderStates = Utils.findRequiredViewAsType(source, R.id.order_states, "field 'orderStates'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.orderStatesC = Utils.findRequiredViewAsType(source, R.id.order_states_c, "field 'orderStatesC'", TextView.class);
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
        target.buyTime = Utils.findRequiredViewAsType(source, R.id.buy_time, "field 'buyTime'", TextView.class);
        target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
        target.sendGoodsTime = Utils.findRequiredViewAsType(source, R.id.send_goods_time, "field 'sendGoodsTime'", TextView.class);
        target.completeTime = Utils.findRequiredViewAsType(source, R.id.complete_time, "field 'completeTime'", TextView.class);
        target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
        target.consigneeLocation = Utils.findRequiredViewAsType(source, R.id.consignee_location, "field 'consigneeLocation'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
        target.sellerSay = Utils.findRequiredViewAsType(source, R.id.seller_say, "field 'sellerSay'", TextView.class);
        target.gooodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.gooods_total_price, "field 'gooodsTotalPrice'", TextView.class);
        target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
        target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
        target.couponActivity = Utils.findRequiredViewAsType(source, R.id.coupon_activity, "field 'couponActivity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_status_btn, "field 'orderStatusBtn' and method 'OnClick'");
        target.orderStatusBtn = Utils.castView(view, R.id.order_status_btn, "field 'orderStatusBtn'", TextView.class);
        view2131689930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_me_sc, "field 'selectMeSc' and method 'OnClick'");
        target.selectMeSc = Utils.castView(view, R.id.select_me_sc, "field 'selectMeSc'", TextView.class);
        view2131689903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        // logisticsText is bound as an EditText with no listener; its text is only read by the
        // activity.
        target.logisticsText = Utils.findRequiredViewAsType(source, R.id.logistics_text, "field 'logisticsText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'OnClick'");
        target.send = Utils.castView(view, R.id.send, "field 'send'", Button.class);
        view2131689933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'OnClick'");
        target.action = Utils.castView(view, R.id.action, "field 'action'", RelativeLayout.class);
        view2131689929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local first, so clearing this.target before the view fields are
        // reset still leaves the activity reachable for the rest of this method.
        SellerOrderDetailedActivity target = this.target;
        // A second call finds target already null and throws instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that reads these fields sees null, so it must not run once
        // the bindings are cleared.
        target.orderTotalPrice = null;
        target.editLinear = null;
        target.mIvLeft = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mIvRight = null;
        target.userPhoto = null;
        target.userName = null;
        target.orderStates = null;
        target.recyclerView = null;
        target.orderStatesC = null;
        target.orderNumber = null;
        target.buyTime = null;
        target.payTime = null;
        target.sendGoodsTime = null;
        target.completeTime = null;
        target.consignee = null;
        target.consigneeLocation = null;
        target.payType = null;
        target.sellerSay = null;
        target.gooodsTotalPrice = null;
        target.freight = null;
        target.coupon = null;
        target.couponActivity = null;
        target.orderStatusBtn = null;
        target.selectMeSc = null;
        target.logisticsText = null;
        target.send = null;
        target.action = null;

        // Removing each listener drops the anonymous listener that captured target, so the views
        // no longer keep the activity reachable through it.
        view2131689663.setOnClickListener(null);
        view2131689663 = null;
        view2131689930.setOnClickListener(null);
        view2131689930 = null;
        view2131689903.setOnClickListener(null);
        view2131689903 = null;
        view2131689933.setOnClickListener(null);
        view2131689933 = null;
        view2131689929.setOnClickListener(null);
        view2131689929 = null;
    }
}
