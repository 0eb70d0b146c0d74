/*
 * Connects a holder for one plain order goods row to its five required views, storing each in a
 * holder field. Only the row layout gets a debounced click listener, which calls the holder's
 * OnClick. That view is also kept here so that unbind can remove its listener. unbind clears the
 * fields and throws if it is called a second time.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class FragmentOrderItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private FragmentOrderItemAdapter.MyViewHolder target;

    /**
     * The only clickable view, kept so that unbind can detach its listener.
     */
    private View view2131689835;

    @UiThread
    public FragmentOrderItemAdapter$MyViewHolder_ViewBinding(final FragmentOrderItemAdapter.MyViewHolder target, View source) {
        this.target = target;

        View view;
        target.goodsPhoto = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
        target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
        target.goodsFrom = Utils.findRequiredViewAsType(source, R.id.goods_from, "field 'goodsFrom'", TextView.class);
        // Lookup and cast are separate steps so that the same reference also gets the listener.
        view = Utils.findRequiredView(source, R.id.linear, "field 'linear' and method 'OnClick'");
        target.linear = Utils.castView(view, R.id.linear, "field 'linear'", LinearLayout.class);
        view2131689835 = view;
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
        FragmentOrderItemAdapter.MyViewHolder target = this.target;
        // This check relies on target being nulled on the next line, before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsPhoto = null;
        target.goodsDetail = null;
        target.goodsPrice = null;
        target.goodsFrom = null;
        target.linear = null;

        // The listener captures target, so it is removed before the view reference is dropped.
        view2131689835.setOnClickListener(null);
        view2131689835 = null;
    }
}
