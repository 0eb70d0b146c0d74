/*
 * Connects CircleDetailActivity's annotated fields to the views in its layout and sends four
 * clicks to its OnClick method. The constructor looks up each required view by id, casts it where
 * the field needs a specific type, and keeps the clickable views so that unbind can detach their
 * listeners. unbind then nulls every bound field, and it can run only once.
 */
package com.selvirix.yangtuoke.topic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CircleDetailActivity target;

  /**
   * Clickable views, kept only so that unbind can remove their listeners.
   */
  private View view2131689697;

  private View view2131689699;

  private View view2131689702;

  private View view2131689663;

  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    // This form binds against the window's decor view, so the activity's layout must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvCirclePic = Utils.findRequiredViewAsType(source, R.id.m_iv_circle_pic, "field 'mIvCirclePic'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.m_tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvNoteNum = Utils.findRequiredViewAsType(source, R.id.m_tv_note_num, "field 'mTvNoteNum'", TextView.class);
    target.mTvAttentionNum = Utils.findRequiredViewAsType(source, R.id.m_tv_attention_num, "field 'mTvAttentionNum'", TextView.class);
    // This view is both a field and a click source, so it is found once, cast for the field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.m_tv_add_attention, "field 'mTvAddAttention' and method 'OnClick'");
    target.mTvAddAttention = Utils.castView(view, R.id.m_tv_add_attention, "field 'mTvAddAttention'", TextView.class);
    view2131689697 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing one on to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.m_tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.m_tv_note, "field 'mTvNote'", TextView.class);
    target.noteLine = Utils.findRequiredView(source, R.id.note_line, "field 'noteLine'");
    view = Utils.findRequiredView(source, R.id.m_ll_note, "field 'mLlNote' and method 'OnClick'");
    target.mLlNote = Utils.castView(view, R.id.m_ll_note, "field 'mLlNote'", LinearLayout.class);
    view2131689699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.m_tv_goods, "field 'mTvGoods'", TextView.class);
    target.goodsLine = Utils.findRequiredView(source, R.id.goods_line, "field 'goodsLine'");
    view = Utils.findRequiredView(source, R.id.m_ll_goods, "field 'mLlGoods' and method 'OnClick'");
    target.mLlGoods = Utils.castView(view, R.id.m_ll_goods, "field 'mLlGoods'", LinearLayout.class);
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back arrow has only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    view2131689663 = view;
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
    CircleDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mIvCirclePic = null;
    target.mTvUsername = null;
    target.mTvNoteNum = null;
    target.mTvAttentionNum = null;
    target.mTvAddAttention = null;
    target.mTvDesc = null;
    target.mTvNote = null;
    target.noteLine = null;
    target.mLlNote = null;
    target.mTvGoods = null;
    target.goodsLine = null;
    target.mLlGoods = null;

    // Clearing the listeners means these views no longer reach the activity through the anonymous
    // listeners.
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
    view2131689699.setOnClickListener(null);
    view2131689699 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
  }
}
