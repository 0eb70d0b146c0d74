package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.my.input.ChatInputMenu;

/**
 * ButterKnife binding for PrivateMessageDetailActivity: looks up its bound views by id and sends
 * the listed clicks to OnClick; unbind clears them again.
 */
public class PrivateMessageDetailActivity_ViewBinding implements Unbinder {
  private PrivateMessageDetailActivity target;

  private View viewMIvLeft;

  @UiThread
  public PrivateMessageDetailActivity_ViewBinding(PrivateMessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateMessageDetailActivity_ViewBinding(final PrivateMessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", ChatInputMenu.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    viewMIvLeft = view;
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
    PrivateMessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.listView = null;
    target.inputMenu = null;

    viewMIvLeft.setOnClickListener(null);
    viewMIvLeft = null;
  }
}
