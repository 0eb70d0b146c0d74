package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for showAvatarDetailActivity: looks up its bound views by id and sends the
 * listed clicks to onClick; unbind clears them again.
 */
public class showAvatarDetailActivity_ViewBinding implements Unbinder {
  private showAvatarDetailActivity target;

  private View layoutAvatarDetailView;

  @UiThread
  public showAvatarDetailActivity_ViewBinding(showAvatarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public showAvatarDetailActivity_ViewBinding(final showAvatarDetailActivity target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar_detail, "field 'avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_avatar_detail, "method 'onClick'");
    layoutAvatarDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    showAvatarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;

    layoutAvatarDetailView.setOnClickListener(null);
    layoutAvatarDetailView = null;
  }
}
