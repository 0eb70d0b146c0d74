/*
 * Connects a holder for one completed-order goods row to its views. The constructor looks up seven
 * required views in the item view and stores each in the holder's fields. Four of them (the row
 * layout and three buttons) get debounced click listeners that all call the holder's single
 * OnClick method, which tells them apart by view id. Those four views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind may be called only once;
 * it clears the holder's fields and the listeners.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class FragmentOrderCompleteItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private FragmentOrderCompleteItemAdapter.MyViewHolder target;

    private View view2131689835;
    private View view2131690367;
    private View view2131690368;
    private View view2131690369;

    @UiThread
    public FragmentOrderCompleteItemAdapter$MyViewHolder_ViewBinding(final FragmentOrderCompleteItemAdapter.MyViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error message.
        target.goodsPhoto = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
        target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
        // Lookup and cast are done as two steps so the same View reference can also get the click
        // listener. The description names both the field and the method for error messages.
        view = Utils.findRequiredView(source, R.id.linear, "field 'linear' and method 'OnClick'");
        target.linear = Utils.castView(view, R.id.linear, "field 'linear'", LinearLayout.class);
        view2131689835 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, so a fast double tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each of the four listeners calls the same OnClick; the holder picks the action
                // from p0's id.
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_btn_service, "field 'mBtnService' and method 'OnClick'");
        target.mBtnService = Utils.castView(view, R.id.m_btn_service, "field 'mBtnService'", Button.class);
        view2131690367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_btn_comment, "field 'mBtnComment' and method 'OnClick'");
        target.mBtnComment = Utils.castView(view, R.id.m_btn_comment, "field 'mBtnComment'", Button.class);
        view2131690368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_btn_look_com, "field 'mBtnLookCom' and method 'OnClick'");
        target.mBtnLookCom = Utils.castView(view, R.id.m_btn_look_com, "field 'mBtnLookCom'", Button.class);
        view2131690369 = view;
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
        FragmentOrderCompleteItemAdapter.MyViewHolder target = this.target;
        // A second unbind fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsPhoto = null;
        target.goodsDetail = null;
        target.goodsPrice = null;
        target.linear = null;
        target.mBtnService = null;
        target.mBtnComment = null;
        target.mBtnLookCom = null;

        // Each listener captures target, so it is removed before the view reference is dropped.
        view2131689835.setOnClickListener(null);
        view2131689835 = null;
        view2131690367.setOnClickListener(null);
        view2131690367 = null;
        view2131690368.setOnClickListener(null);
        view2131690368 = null;
        view2131690369.setOnClickListener(null);
        view2131690369 = null;
    }
}
