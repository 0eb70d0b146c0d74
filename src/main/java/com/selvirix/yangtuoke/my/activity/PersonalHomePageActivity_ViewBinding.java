/*
 * Wires a PersonalHomePageActivity to its layout. The constructor looks up each view by id, stores
 * typed references in the activity's fields, and sends clicks on seven views to the activity's
 * single OnClick method. The views that carry listeners are also kept in private fields so that
 * unbind can detach those listeners later. Every lookup is required, so construction needs the
 * activity's views to be in place and fails if an id is absent. unbind may run only once: a second
 * call finds target null and throws.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * Holds the bound activity until unbind runs; a null target marks the bindings as cleared.
 */
public class PersonalHomePageActivity_ViewBinding implements Unbinder {
  private PersonalHomePageActivity target;

  /**
   * Views that carry listeners, kept apart from the activity's fields because unbind clears those
   * fields. Three of them (the attention, fans and collection rows) have no activity field at all,
   * so these are the only references used to remove their listeners.
   */
  private View mTvNoteView;
  private View mTvGoodsView;
  private View civAvatarView;
  private View mTvAddAttentionView;
  private View mLlAttentionView;
  private View mLlFansView;
  private View mLlCollectionView;

  @UiThread
  public PersonalHomePageActivity_ViewBinding(PersonalHomePageActivity target) {
    // Binds against the window's decor view, so the lookups search the whole window hierarchy;
    // getWindow needs the activity to be attached to a window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalHomePageActivity_ViewBinding(final PersonalHomePageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted string names the field in that error message.
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.m_tv_username, "field 'mTvUsername'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.sex_image, "field 'mIvSex'", ImageView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.m_tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.m_tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvAttentionNum = Utils.findRequiredViewAsType(source, R.id.m_tv_attention_num, "field 'mTvAttentionNum'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.m_tv_fans_num, "field 'mTvFansNum'", TextView.class);
    target.mTvCollectionNum = Utils.findRequiredViewAsType(source, R.id.m_tv_collection_num, "field 'mTvCollectionNum'", TextView.class);
    // view is reused for each clickable view: one findRequiredView lookup feeds both castView,
    // which fills the typed field, and the listener registration.
    View view;
    view = Utils.findRequiredView(source, R.id.m_tv_note, "field 'mTvNote' and method 'OnClick'");
    target.mTvNote = Utils.castView(view, R.id.m_tv_note, "field 'mTvNote'", TextView.class);
    mTvNoteView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one is handled,
    // so rapid taps call OnClick once. The clicked view is passed on so OnClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_goods, "field 'mTvGoods' and method 'OnClick'");
    target.mTvGoods = Utils.castView(view, R.id.m_tv_goods, "field 'mTvGoods'", TextView.class);
    mTvGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'civAvatar' and method 'OnClick'");
    target.civAvatar = Utils.castView(view, R.id.iv_avatar, "field 'civAvatar'", ImageView.class);
    civAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_add_attention, "field 'mTvAddAttention' and method 'OnClick'");
    target.mTvAddAttention = Utils.castView(view, R.id.m_tv_add_attention, "field 'mTvAddAttention'", TextView.class);
    mTvAddAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvBlack = Utils.findRequiredViewAsType(source, R.id.m_iv_black, "field 'mIvBlack'", ImageView.class);
    target.mIvIdentity = Utils.findRequiredViewAsType(source, R.id.m_iv_identity, "field 'mIvIdentity'", ImageView.class);
    target.mTvCredit = Utils.findRequiredViewAsType(source, R.id.m_tv_credit, "field 'mTvCredit'", TextView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.m_iv_level, "field 'mIvLevel'", ImageView.class);
    // These rows only carry a click handler, so the lookup is neither cast nor stored on the
    // activity, and the error text mentions only the method.
    view = Utils.findRequiredView(source, R.id.m_ll_attention, "method 'OnClick'");
    mLlAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_fans, "method 'OnClick'");
    mLlFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_collection, "method 'OnClick'");
    mLlCollectionView = view;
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
    // target is copied to a local before the field is nulled. Nulling it first means any repeat
    // call hits the check and throws instead of running the clearing again.
    PersonalHomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references into the view tree.
    target.mTvUsername = null;
    target.mIvSex = null;
    target.mTvLocation = null;
    target.mTvSign = null;
    target.mTvAttentionNum = null;
    target.mTvFansNum = null;
    target.mTvCollectionNum = null;
    target.mTvNote = null;
    target.mTvGoods = null;
    target.civAvatar = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.mRecyclerView = null;
    target.mTvAddAttention = null;
    target.mIvBlack = null;
    target.mIvIdentity = null;
    target.mTvCredit = null;
    target.mIvLevel = null;

    // Each listener is removed before its view is dropped. The anonymous listeners capture the
    // final target, so a view that outlives the binding would otherwise keep the activity
    // reachable.
    mTvNoteView.setOnClickListener(null);
    mTvNoteView = null;
    mTvGoodsView.setOnClickListener(null);
    mTvGoodsView = null;
    civAvatarView.setOnClickListener(null);
    civAvatarView = null;
    mTvAddAttentionView.setOnClickListener(null);
    mTvAddAttentionView = null;
    mLlAttentionView.setOnClickListener(null);
    mLlAttentionView = null;
    mLlFansView.setOnClickListener(null);
    mLlFansView = null;
    mLlCollectionView.setOnClickListener(null);
    mLlCollectionView = null;
  }
}
