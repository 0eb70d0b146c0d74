/*
 * Connects AddAddressActivity's annotated fields, its click method and its string resource to the
 * inflated layout, and undoes this on unbind. The constructor looks up each id in the source view
 * and stores it in the activity's fields. It wraps the five clickable views in
 * DebouncingOnClickListener, which forwards to target.OnClick, and reads plz_choose from
 * resources. unbind clears the fields and listeners and may run only once.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used there as the flag for whether bindings are already cleared.
   */
  private AddAddressActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners even after the
   * activity's fields are cleared.
   */
  private View viewRlProvince;
  private View viewRlCity;
  private View viewRlDistrict;
  private View viewTvRight;
  private View viewIvLeft;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.m_et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.m_et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.m_tv_province, "field 'mTvProvince'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.m_tv_city, "field 'mTvCity'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.m_tv_district, "field 'mTvDistrict'", TextView.class);
    target.mEtStreet = Utils.findRequiredViewAsType(source, R.id.m_et_street, "field 'mEtStreet'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    // Finding the view and casting it are separate steps because this view is both a field and a
    // click target, and the untyped view is needed for the listener.
    view = Utils.findRequiredView(source, R.id.m_tv_right, "field 'mTvRight' and method 'OnClick'");
    target.mTvRight = Utils.castView(view, R.id.m_tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing listener drops rapid repeated clicks before they reach OnClick, so a quick
    // double tap does not send two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_province, "field 'mRlProvince' and method 'OnClick'");
    target.mRlProvince = Utils.castView(view, R.id.m_rl_province, "field 'mRlProvince'", RelativeLayout.class);
    viewRlProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_city, "field 'mRlCity' and method 'OnClick'");
    target.mRlCity = Utils.castView(view, R.id.m_rl_city, "field 'mRlCity'", RelativeLayout.class);
    viewRlCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_district, "field 'mRlDistrict' and method 'OnClick'");
    target.mRlDistrict = Utils.castView(view, R.id.m_rl_district, "field 'mRlDistrict'", RelativeLayout.class);
    viewRlDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // m_iv_left has no field in the activity, only the click binding, so it is kept just in
    // viewIvLeft.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read from the source view's context, not from the activity.
    target.plzChoose = res.getString(R.string.plz_choose);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.mEtStreet = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlProvince = null;
    target.mRlCity = null;
    target.mRlDistrict = null;

    // Removing the listeners stops these views from keeping references to the activity through
    // target.
    viewRlProvince.setOnClickListener(null);
    viewRlProvince = null;
    viewRlCity.setOnClickListener(null);
    viewRlCity = null;
    viewRlDistrict.setOnClickListener(null);
    viewRlDistrict = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
