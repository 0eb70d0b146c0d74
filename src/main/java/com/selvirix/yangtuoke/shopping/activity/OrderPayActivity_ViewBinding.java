/*
 * Binds OrderPayActivity's views and click handling: the constructor looks up each view under the
 * given root, stores it in the activity's fields, and sends clicks on the three option rows, the
 * pay button and m_iv_left to target.OnClick. The views that receive listeners are also kept in
 * fields of their own, so unbind can detach them after the activity's fields are cleared. unbind
 * may run only once per binding.
 */
package com.selvirix.yangtuoke.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks this binding as already released.
     */
    private OrderPayActivity target;

    private View view2131689950;

    private View view2131689940;

    private View view2131689942;

    private View view2131689948;

    /**
     * Kept only so unbind can clear it: m_iv_left has a click listener but no field on the
     * activity.
     */
    private View view2131689663;

    @UiThread
    public OrderPayActivity_ViewBinding(OrderPayActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted text names the field in that error, so a layout missing any of these ids
        // fails here at bind time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRedPacketContent = Utils.findRequiredViewAsType(source, R.id.m_tv_red_packet_content, "field 'mTvRedPacketContent'", TextView.class);
        target.mTvGoodsTotal = Utils.findRequiredViewAsType(source, R.id.m_tv_goods_total, "field 'mTvGoodsTotal'", TextView.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.m_tv_total_price, "field 'mTvTotalPrice'", TextView.class);
        target.mTvCheckBalance = Utils.findRequiredViewAsType(source, R.id.m_tv_check_balance, "field 'mTvCheckBalance'", TextView.class);
        // Rows that are both fields and click targets are looked up once; the same view is cast
        // for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.m_rl_check_balance, "field 'mRlCheckBalance' and method 'OnClick'");
        target.mRlCheckBalance = Utils.castView(view, R.id.m_rl_check_balance, "field 'mRlCheckBalance'", RelativeLayout.class);
        view2131689948 = view;
        // DebouncingOnClickListener ignores further clicks until the re-enable it posts after a
        // click has run on the main thread, so a fast double tap reaches OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mTvCheckAli = Utils.findRequiredViewAsType(source, R.id.m_tv_check_ali, "field 'mTvCheckAli'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_rl_check_ali, "field 'mRlCheckAli' and method 'OnClick'");
        target.mRlCheckAli = Utils.castView(view, R.id.m_rl_check_ali, "field 'mRlCheckAli'", RelativeLayout.class);
        view2131689940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mTvCheckWe = Utils.findRequiredViewAsType(source, R.id.m_tv_check_we, "field 'mTvCheckWe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_rl_check_we, "field 'mRlCheckWe' and method 'OnClick'");
        target.mRlCheckWe = Utils.castView(view, R.id.m_rl_check_we, "field 'mRlCheckWe'", RelativeLayout.class);
        view2131689942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_btn_pay, "field 'mBtnPay' and method 'OnClick'");
        target.mBtnPay = Utils.castView(view, R.id.m_btn_pay, "field 'mBtnPay'", Button.class);
        view2131689950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // m_iv_left is only a click target, so it is found without a cast and nothing is written
        // to the activity.
        view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
        view2131689663 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPayActivity target = this.target;
        // A second unbind throws here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the guard above trips on any later call.
        this.target = null;

        target.mTvTitle = null;
        target.mTvRedPacketContent = null;
        target.mTvGoodsTotal = null;
        target.mTvTotalPrice = null;
        target.mTvCheckBalance = null;
        target.mRlCheckBalance = null;
        target.mTvCheckAli = null;
        target.mRlCheckAli = null;
        target.mTvCheckWe = null;
        target.mRlCheckWe = null;
        target.mBtnPay = null;

        // Listeners are removed through the stored view fields because the activity's fields were
        // just set to null; removing them also drops each listener's reference to target.
        view2131689948.setOnClickListener(null);
        view2131689948 = null;
        view2131689940.setOnClickListener(null);
        view2131689940 = null;
        view2131689942.setOnClickListener(null);
        view2131689942 = null;
        view2131689950.setOnClickListener(null);
        view2131689950 = null;
        view2131689663.setOnClickListener(null);
        view2131689663 = null;
    }
}
