/*
 * Binds the comment dialog's views from a root view into the activity's fields and forwards clicks
 * on the left icon to the activity's OnClick method. Ten fields are looked up by id with their
 * expected widget types. unbind clears these fields and the single listener, and it may be called
 * only once.
 */
package com.selvirix.yangtuoke.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class GoodsCommentDialogActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the binding as already undone.
     */
    private GoodsCommentDialogActivity target;
    /**
     * Kept only so unbind can detach the click listener, since the left icon has no field on the
     * activity.
     */
    private View mIvLeftView;

    @UiThread
    public GoodsCommentDialogActivity_ViewBinding(GoodsCommentDialogActivity target) {
        // Uses the decor view as the root, so the ids are searched in the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsCommentDialogActivity_ViewBinding(final GoodsCommentDialogActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is absent or the
        // view has another type, so the layout must contain every one of these ids.
        target.allComment = Utils.findRequiredViewAsType(source, R.id.all_comment, "field 'allComment'", TextView.class);
        target.goodsPraise = Utils.findRequiredViewAsType(source, R.id.goods_praise, "field 'goodsPraise'", TextView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.m_iv_close, "field 'mIvClose'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.btnAll = Utils.findRequiredViewAsType(source, R.id.btn_all, "field 'btnAll'", RadioButton.class);
        target.layoutNicecomment = Utils.findRequiredViewAsType(source, R.id.layout_nicecomment, "field 'layoutNicecomment'", RadioButton.class);
        target.btnSecondaryComment = Utils.findRequiredViewAsType(source, R.id.btn_secondary_comment, "field 'btnSecondaryComment'", RadioButton.class);
        target.btnPoorComment = Utils.findRequiredViewAsType(source, R.id.btn_poor_comment, "field 'btnPoorComment'", RadioButton.class);
        target.mGrComment = Utils.findRequiredViewAsType(source, R.id.m_gr_comment, "field 'mGrComment'", RadioGroup.class);
        View view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
        mIvLeftView = view;
        // The debouncing listener collapses rapid repeated taps, so OnClick runs once per burst.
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
        GoodsCommentDialogActivity target = this.target;
        // A second unbind fails fast instead of touching the already-cleared listener reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allComment = null;
        target.goodsPraise = null;
        target.mIvClose = null;
        target.mRecyclerView = null;
        target.progressBar = null;
        target.btnAll = null;
        target.layoutNicecomment = null;
        target.btnSecondaryComment = null;
        target.btnPoorComment = null;
        target.mGrComment = null;

        // Removing the listener drops the anonymous listener that captures the activity.
        mIvLeftView.setOnClickListener(null);
        mIvLeftView = null;
    }
}
