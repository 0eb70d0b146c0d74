/*
 * Looks up the confirm-order screen's views by id in a given root view, stores them in the
 * activity's fields, and routes clicks on the address row, the submit-order text and the left icon
 * to the activity's onClickView. The constructor does all lookups and listener setup at once.
 * unbind reverses that work: it clears every field it set and detaches the three listeners it
 * keeps references to. Construction must come after the activity's layout is in place, and unbind
 * may run only once per instance.
 */
package com.selvirix.yangtuoke.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses the null value to detect a second call.
     */
    private ConfirmOrderActivity target;
    /**
     * The three clickable views are kept here only so unbind can remove their listeners after the
     * activity fields are cleared.
     */
    private View mRlAddressView;
    private View mTvSubmitOrderView;
    private View mIvLeftView;

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // Uses the window's decor view as the root, so every id below is searched in the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.m_iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvConsignee = Utils.findRequiredViewAsType(source, R.id.m_tv_consignee, "field 'mTvConsignee'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.m_tv_phone, "field 'mTvPhone'", TextView.class);
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.m_ll_top, "field 'mLlTop'", LinearLayout.class);
        target.mTvReceivingAddress = Utils.findRequiredViewAsType(source, R.id.m_tv_receiving_address, "field 'mTvReceivingAddress'", TextView.class);
        // The address row is fetched as a plain View first because it serves two roles: the typed
        // field and the click target.
        View view = Utils.findRequiredView(source, R.id.m_rl_address, "field 'mRlAddress' and method 'onClickView'");
        target.mRlAddress = Utils.castView(view, R.id.m_rl_address, "field 'mRlAddress'", RelativeLayout.class);
        mRlAddressView = view;
        // The debouncing listener collapses rapid repeated taps, so onClickView sees one click per
        // burst, which matters for views like submit order.
        mRlAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mSubmitOrderRecycler = Utils.findRequiredViewAsType(source, R.id.m_submit_order_recycler, "field 'mSubmitOrderRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.m_tv_submit_order, "field 'mTvSubmitOrder' and method 'onClickView'");
        target.mTvSubmitOrder = Utils.castView(view, R.id.m_tv_submit_order, "field 'mTvSubmitOrder'", TextView.class);
        mTvSubmitOrderView = view;
        mTvSubmitOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mTvPriceTotal = Utils.findRequiredViewAsType(source, R.id.m_tv_price_total, "field 'mTvPriceTotal'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.mTvExpectTime = Utils.findRequiredViewAsType(source, R.id.m_tv_expect_time, "field 'mTvExpectTime'", TextView.class);
        target.mRlExpectTime = Utils.findRequiredViewAsType(source, R.id.m_rl_expect_time, "field 'mRlExpectTime'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
        // The left icon has no field on the activity, so only its listener is wired and only this
        // binding keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'onClickView'");
        mIvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // A second unbind fails fast instead of dereferencing the already-cleared view references
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvConsignee = null;
        target.mTvPhone = null;
        target.mLlTop = null;
        target.mTvReceivingAddress = null;
        target.mRlAddress = null;
        target.mSubmitOrderRecycler = null;
        target.mTvSubmitOrder = null;
        target.mTvPriceTotal = null;
        target.rlBottom = null;
        target.mTvExpectTime = null;
        target.mRlExpectTime = null;
        target.mTvTitle = null;

        // Listeners are cleared so the views no longer hold the anonymous listeners that capture
        // the activity.
        mRlAddressView.setOnClickListener(null);
        mRlAddressView = null;
        mTvSubmitOrderView.setOnClickListener(null);
        mTvSubmitOrderView = null;
        mIvLeftView.setOnClickListener(null);
        mIvLeftView = null;
    }
}
