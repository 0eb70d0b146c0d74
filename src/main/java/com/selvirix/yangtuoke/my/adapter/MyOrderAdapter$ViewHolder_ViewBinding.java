package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for MyOrderAdapter.ViewHolder: looks up its bound views by id and sends the
 * listed clicks to OnClick; unbind clears them again.
 */
public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.ViewHolder target;

  private View userNameView;

  private View userPhotoView;

  private View mTvLeftView;

  private View mTvCenterView;

  private View mTvRightView;

  @UiThread
  public MyOrderAdapter$ViewHolder_ViewBinding(final MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'OnClick'");
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'OnClick'");
    target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    userPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.m_tv_total, "field 'mTvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_left, "field 'mTvLeft' and method 'OnClick'");
    target.mTvLeft = Utils.castView(view, R.id.m_tv_left, "field 'mTvLeft'", TextView.class);
    mTvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_center, "field 'mTvCenter' and method 'OnClick'");
    target.mTvCenter = Utils.castView(view, R.id.m_tv_center, "field 'mTvCenter'", TextView.class);
    mTvCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_right, "field 'mTvRight' and method 'OnClick'");
    target.mTvRight = Utils.castView(view, R.id.m_tv_right, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.orderStates = Utils.findRequiredViewAsType(source, R.id.order_states, "field 'orderStates'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userPhoto = null;
    target.recyclerView = null;
    target.mTvTotal = null;
    target.mTvLeft = null;
    target.mTvCenter = null;
    target.mTvRight = null;
    target.orderStates = null;

    userNameView.setOnClickListener(null);
    userNameView = null;
    userPhotoView.setOnClickListener(null);
    userPhotoView = null;
    mTvLeftView.setOnClickListener(null);
    mTvLeftView = null;
    mTvCenterView.setOnClickListener(null);
    mTvCenterView = null;
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
  }
}
