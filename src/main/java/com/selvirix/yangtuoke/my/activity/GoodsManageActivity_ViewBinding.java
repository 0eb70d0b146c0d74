package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for GoodsManageActivity: looks up its bound views by id and sends the listed
 * clicks to OnClick; unbind clears them again.
 */
public class GoodsManageActivity_ViewBinding implements Unbinder {
  private GoodsManageActivity target;

  private View viewMIvLeft;

  private View viewOrder;

  private View viewMyGoods;

  private View viewReturnGoods;

  private View viewMyComment;

  @UiThread
  public GoodsManageActivity_ViewBinding(GoodsManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManageActivity_ViewBinding(final GoodsManageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    viewMIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order, "method 'OnClick'");
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_goods, "method 'OnClick'");
    viewMyGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_goods, "method 'OnClick'");
    viewReturnGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_comment, "method 'OnClick'");
    viewMyComment = view;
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
    GoodsManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    viewMIvLeft.setOnClickListener(null);
    viewMIvLeft = null;

    viewOrder.setOnClickListener(null);
    viewOrder = null;

    viewMyGoods.setOnClickListener(null);
    viewMyGoods = null;

    viewReturnGoods.setOnClickListener(null);
    viewReturnGoods = null;

    viewMyComment.setOnClickListener(null);
    viewMyComment = null;
  }
}
