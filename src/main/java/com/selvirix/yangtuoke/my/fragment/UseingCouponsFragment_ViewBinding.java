/*
 * ButterKnife-style binder for the coupon fragment: the constructor looks up both views by id and
 * stores them in the target's fields, and unbind clears them once.
 */
package com.selvirix.yangtuoke.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class UseingCouponsFragment_ViewBinding implements Unbinder {
    private UseingCouponsFragment target;

    @UiThread
    public UseingCouponsFragment_ViewBinding(UseingCouponsFragment target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the id is absent or the view has a different
        // type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlNoCoupons = Utils.findRequiredViewAsType(source, R.id.m_ll_no_coupons, "field 'mLlNoCoupons'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UseingCouponsFragment target = this.target;
        // A second unbind call throws, because the target reference was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mLlNoCoupons = null;
    }
}
