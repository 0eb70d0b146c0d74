/*
 * Binds the views of one seller order-detail row into its holder and sends taps on the row's
 * linear layout to the holder's OnClick. unbind reverses both, and it may run only once. The
 * constructor looks up each required id in the source view and assigns it to the matching holder
 * field. unbind clears those fields and the stored click listener.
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

public class ActivitySellerOrderDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ActivitySellerOrderDetailAdapter.MyViewHolder target;

  /**
   * Keeps the view that got the click listener so that unbind can detach it later.
   */
  private View view2131689835;

  @UiThread
  public ActivitySellerOrderDetailAdapter$MyViewHolder_ViewBinding(
      final ActivitySellerOrderDetailAdapter.MyViewHolder target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired lookups fail at bind time if the layout lacks the id or the view
    // has a different type. The quoted text names the field in that error.
    target.goodsPhoto = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsFrom = Utils.findRequiredViewAsType(source, R.id.goods_from, "field 'goodsFrom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear, "field 'linear' and method 'OnClick'");
    target.linear = Utils.castView(view, R.id.linear, "field 'linear'", LinearLayout.class);
    view2131689835 = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap does not launch two screens.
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
    ActivitySellerOrderDetailAdapter.MyViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind lands here and throws instead of
    // clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPhoto = null;
    target.goodsDetail = null;
    target.goodsPrice = null;
    target.goodsFrom = null;
    target.linear = null;

    view2131689835.setOnClickListener(null);
    view2131689835 = null;
  }
}
