/*
 * Wires PicturePreviewActivity's views to its fields and routes clicks on the left icon and the ok
 * area to onClickView, and unbind undoes all of it. Views are looked up under a given root, or
 * under the window's decor view when only the activity is passed.
 */
package com.selvirix.yangtuoke.common.picture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.picture.view.BigImageViewPager;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  private PicturePreviewActivity target;

  /**
   * Kept so that unbind can remove the listener it set on this view.
   */
  private View view2131689974;

  private View view2131689971;

  @UiThread
  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and the
    // message names the field.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRight'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.preview_viewPager, "field 'mViewPager'", BigImageViewPager.class);
    target.mCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'mCheckNum'", TextView.class);
    target.mTVOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTVOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    view2131689974 = view;
    // Both listeners call the same onClickView, which must tell the views apart by the view passed
    // in. DebouncingOnClickListener ignores repeat clicks that arrive right after one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ok, "method 'onClickView'");
    view2131689971 = view;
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
    PicturePreviewActivity target = this.target;
    // Bindings clear only once: a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mViewPager = null;
    target.mCheckNum = null;
    target.mTVOk = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    view2131689974.setOnClickListener(null);
    view2131689974 = null;
    view2131689971.setOnClickListener(null);
    view2131689971 = null;
  }
}
