package com.selvirix.yangtuoke.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuListView;

/**
 * ButterKnife binding for NoteVideoFragment: looks up its bound views by id; unbind clears them
 * again.
 */
public class NoteVideoFragment_ViewBinding implements Unbinder {
  private NoteVideoFragment target;

  @UiThread
  public NoteVideoFragment_ViewBinding(NoteVideoFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
