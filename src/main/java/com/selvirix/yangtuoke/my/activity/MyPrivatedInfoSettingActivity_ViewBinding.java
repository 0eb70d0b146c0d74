package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for MyPrivatedInfoSettingActivity: looks up its bound views by id and sends
 * the listed clicks to OnClick; unbind clears them again.
 */
public class MyPrivatedInfoSettingActivity_ViewBinding implements Unbinder {
  private MyPrivatedInfoSettingActivity target;

  private View selectMeScView;

  private View recommendFriendsScView;

  private View mIvLeftView;

  @UiThread
  public MyPrivatedInfoSettingActivity_ViewBinding(MyPrivatedInfoSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPrivatedInfoSettingActivity_ViewBinding(final MyPrivatedInfoSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_me_sc, "field 'selectMeSc' and method 'OnClick'");
    target.selectMeSc = Utils.castView(view, R.id.select_me_sc, "field 'selectMeSc'", SwitchCompat.class);
    selectMeScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_friends_sc, "field 'recommendFriendsSc' and method 'OnClick'");
    target.recommendFriendsSc = Utils.castView(view, R.id.recommend_friends_sc, "field 'recommendFriendsSc'", SwitchCompat.class);
    recommendFriendsScView = view;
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
    MyPrivatedInfoSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.selectMeSc = null;
    target.recommendFriendsSc = null;

    selectMeScView.setOnClickListener(null);
    selectMeScView = null;
    recommendFriendsScView.setOnClickListener(null);
    recommendFriendsScView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
  }
}
