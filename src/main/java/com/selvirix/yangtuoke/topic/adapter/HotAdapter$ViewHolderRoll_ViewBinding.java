/*
 * Attaches the banner holder's RollHeaderView, found under rollHeaderView in source, to its field.
 * unbind nulls that field and drops the target reference, so a second call throws
 * IllegalStateException. Overrides of unbind must call this one.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.view.RollHeaderView;

public class HotAdapter$ViewHolderRoll_ViewBinding implements Unbinder {
  private HotAdapter.ViewHolderRoll target;

  @UiThread
  public HotAdapter$ViewHolderRoll_ViewBinding(HotAdapter.ViewHolderRoll target, View source) {
    this.target = target;

    target.rollHeaderView = Utils.findRequiredViewAsType(source, R.id.rollHeaderView, "field 'rollHeaderView'", RollHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotAdapter.ViewHolderRoll target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rollHeaderView = null;
  }
}
