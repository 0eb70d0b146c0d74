/*
 * Binds the address-editing screen's views into the activity's fields and sends clicks on six
 * views to the activity's single OnClick handler. unbind undoes all of this. The constructor looks
 * up each required view by id under the given root and stores it in the target. For clickable
 * views it also keeps its own reference, so unbind can detach the listener later. Construction
 * must happen after the layout is inflated. unbind may run once; a second call throws.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Context;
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

public class UpdateUserAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private UpdateUserAddressActivity target;

  /**
   * Clickable views are held here as well as in the target. The back arrow and the country row
   * have no target field, and unbind must still clear their listeners.
   */
  private View mTvRightView;

  private View mRlProvinceView;

  private View mRlCityView;

  private View mRlDistrictView;

  private View mIvLeftView;

  private View mRlCountryView;

  @UiThread
  public UpdateUserAddressActivity_ViewBinding(UpdateUserAddressActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserAddressActivity_ViewBinding(final UpdateUserAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with the quoted description if the id is absent or
    // the view has another type. A layout change therefore shows up here at bind time rather than
    // as a null field later.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.m_et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.m_et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.m_tv_province, "field 'mTvProvince'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.m_tv_city, "field 'mTvCity'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.m_tv_district, "field 'mTvDistrict'", TextView.class);
    target.mEtStreet = Utils.findRequiredViewAsType(source, R.id.m_et_street, "field 'mEtStreet'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    // Click-bound views are fetched as a plain View first. The same object can then be cast into
    // the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.m_tv_right, "field 'mTvRight' and method 'OnClick'");
    target.mTvRight = Utils.castView(view, R.id.m_tv_right, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    // The debouncing listener passes the click on to OnClick, which tells the sources apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_province, "field 'mRlProvince' and method 'OnClick'");
    target.mRlProvince = Utils.castView(view, R.id.m_rl_province, "field 'mRlProvince'", RelativeLayout.class);
    mRlProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_city, "field 'mRlCity' and method 'OnClick'");
    target.mRlCity = Utils.castView(view, R.id.m_rl_city, "field 'mRlCity'", RelativeLayout.class);
    mRlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_district, "field 'mRlDistrict' and method 'OnClick'");
    target.mRlDistrict = Utils.castView(view, R.id.m_rl_district, "field 'mRlDistrict'", RelativeLayout.class);
    mRlDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.m_tv_country = Utils.findRequiredViewAsType(source, R.id.m_tv_country, "field 'm_tv_country'", TextView.class);
    // The back arrow and the country row only get the listener; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_country, "method 'OnClick'");
    mRlCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    Context context = source.getContext();
    // Resolves the prompt string once, at bind time, from the source view's context into
    // plzChoose.
    target.plzChoose = context.getResources().getString(R.string.plz_choose);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserAddressActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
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
    target.m_tv_country = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
    mRlProvinceView.setOnClickListener(null);
    mRlProvinceView = null;
    mRlCityView.setOnClickListener(null);
    mRlCityView = null;
    mRlDistrictView.setOnClickListener(null);
    mRlDistrictView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mRlCountryView.setOnClickListener(null);
    mRlCountryView = null;
  }
}
