/*
 * Attaches the recommend-strip holder's one RecyclerView, found under m_recycler_view in source,
 * to its field. unbind nulls that field and drops the target reference, so a second call throws
 * IllegalStateException. Overrides of unbind must call this one.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class HotAdapter$ViewHolderRecommend_ViewBinding implements Unbinder {
  private HotAdapter.ViewHolderRecommend target;

  @UiThread
  public HotAdapter$ViewHolderRecommend_ViewBinding(HotAdapter.ViewHolderRecommend target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotAdapter.ViewHolderRecommend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
