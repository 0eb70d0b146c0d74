/*
 * Binds the picture viewer's pager and position-indicator text view onto a
 * PictureBigAttachedActivity and clears them again. The one-argument constructor looks both views
 * up in the window's decor view. unbind nulls both fields and may run only once; a second call
 * throws IllegalStateException.
 */
package com.selvirix.yangtuoke.common.picture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.picture.view.BigImageViewPager;

public class PictureBigAttachedActivity_ViewBinding implements Unbinder {
  private PictureBigAttachedActivity target;

  @UiThread
  public PictureBigAttachedActivity_ViewBinding(PictureBigAttachedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureBigAttachedActivity_ViewBinding(PictureBigAttachedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another view type, and the quoted
    // field name appears in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.big_image_viewPager, "field 'mViewPager'", BigImageViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureBigAttachedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
  }
}
