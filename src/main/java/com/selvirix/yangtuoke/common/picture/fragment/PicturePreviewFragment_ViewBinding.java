/*
 * Binds PicturePreviewFragment's previewImage field to the preview_image view under the given
 * root, and unbind clears it. Unbinding works once; a second call throws.
 */
package com.selvirix.yangtuoke.common.picture.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class PicturePreviewFragment_ViewBinding implements Unbinder {
  private PicturePreviewFragment target;

  @UiThread
  public PicturePreviewFragment_ViewBinding(PicturePreviewFragment target, View source) {
    this.target = target;

    // Throws if the root has no preview_image view or that view is not an ImageView, so a layout
    // without it fails at bind time.
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'previewImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicturePreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewImage = null;
  }
}
