package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for ChangeTextActivity: looks up its bound views by id and sends the listed
 * clicks to OnClick; unbind clears them again.
 */
public class ChangeTextActivity_ViewBinding implements Unbinder {
  private ChangeTextActivity target;

  private View mIvClearView;

  private View mTvRightView;

  private View mIvLeftView;

  @UiThread
  public ChangeTextActivity_ViewBinding(ChangeTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTextActivity_ViewBinding(final ChangeTextActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_clear, "field 'mIvClear' and method 'OnClick'");
    target.mIvClear = Utils.castView(view, R.id.m_iv_clear, "field 'mIvClear'", ImageView.class);
    mIvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtChangeName = Utils.findRequiredViewAsType(source, R.id.m_et_change_name, "field 'mEtChangeName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_tv_right, "field 'mTvRight' and method 'OnClick'");
    target.mTvRight = Utils.castView(view, R.id.m_tv_right, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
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
    ChangeTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvClear = null;
    target.mEtChangeName = null;
    target.mTvRight = null;

    mIvClearView.setOnClickListener(null);
    mIvClearView = null;
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
  }
}
