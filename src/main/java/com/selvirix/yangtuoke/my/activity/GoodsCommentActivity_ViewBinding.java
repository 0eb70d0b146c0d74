/*
 * Connects GoodsCommentActivity's annotated view fields and its two click bindings to views found
 * in a layout, and undoes that on unbind. The one-argument constructor uses the window's decor
 * view as the root. The two-argument constructor looks up each id under the root; the
 * required-view helpers fail when an id is absent or the view has the wrong type. The back and
 * commit taps go to target.OnClick through debouncing listeners.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class GoodsCommentActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the target's fields; set to null by unbind, which is what marks the
   * bindings as cleared.
   */
  private GoodsCommentActivity target;

  /**
   * The two views with listeners are kept so unbind can detach their listeners.
   */
  private View mIvLeftView;

  private View commitView;

  @UiThread
  public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target) {
    // Uses the whole window as the lookup root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCommentActivity_ViewBinding(final GoodsCommentActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "field 'mIvLeft' and method 'OnClick'");
    target.mIvLeft = Utils.castView(view, R.id.m_iv_left, "field 'mIvLeft'", ImageView.class);
    mIvLeftView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to OnClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.m_tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.m_iv_right, "field 'mIvRight'", ImageView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.goodsPhoto = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", TextView.class);
    target.specifications = Utils.findRequiredViewAsType(source, R.id.specifications, "field 'specifications'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsScore = Utils.findRequiredViewAsType(source, R.id.goods_score, "field 'goodsScore'", RatingBar.class);
    target.logisticsScore = Utils.findRequiredViewAsType(source, R.id.logistics_score, "field 'logisticsScore'", RatingBar.class);
    target.serviceScore = Utils.findRequiredViewAsType(source, R.id.service_score, "field 'serviceScore'", RatingBar.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.m_tv_comment, "field 'mTvComment'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.m_edit_text, "field 'mEditText'", EditText.class);
    target.mRecyclerAddPhoto = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerAddPhoto'", RecyclerView.class);
    // Commit has only a method binding and no field, so only its View is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.commit, "method 'OnClick'");
    commitView = view;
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
    GoodsCommentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.userPhoto = null;
    target.userName = null;
    target.orderNumber = null;
    target.goodsPhoto = null;
    target.goodsDetail = null;
    target.specifications = null;
    target.goodsPrice = null;
    target.goodsScore = null;
    target.logisticsScore = null;
    target.serviceScore = null;
    target.mTvComment = null;
    target.mEditText = null;
    target.mRecyclerAddPhoto = null;

    // Detaching the listeners drops their references to the target activity.
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
