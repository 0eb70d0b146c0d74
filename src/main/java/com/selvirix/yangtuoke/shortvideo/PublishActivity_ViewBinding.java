/*
 * Binds the views of PublishActivity's layout into its fields, wires two clickable views to its
 * OnClick handler, and undoes all of it on unbind. The constructor looks up each view by resource
 * id under a source view, which defaults to the activity window's decor view, and assigns it
 * straight into the activity's fields. The two clickable views are also kept in this binder's own
 * fields so that unbind can detach their listeners. unbind must run at most once after
 * construction, and a second call throws.
 */
package com.selvirix.yangtuoke.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also records whether the bindings are still active.
   */
  private PublishActivity target;

  private View mLlAddTagView;
  private View mTvAssociatedGoodsView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // The whole window's decor view is the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted field description appears in the message.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.m_et_title_video, "field 'mEtTitle'", EditText.class);
    target.mTvTitleSize = Utils.findRequiredViewAsType(source, R.id.m_tv_title_size_video, "field 'mTvTitleSize'", TextView.class);
    target.mEtTag = Utils.findRequiredViewAsType(source, R.id.m_et_tag_video, "field 'mEtTag'", EditText.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.m_et_desc_video, "field 'mEtDesc'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.m_ll_add_tag_video, "field 'mLlAddTag' and method 'OnClick'");
    target.mLlAddTag = Utils.castView(view, R.id.m_ll_add_tag_video, "field 'mLlAddTag'", LinearLayout.class);
    // Kept so that unbind can remove this view's listener after the activity field has been set to
    // null.
    mLlAddTagView = view;
    // Both listeners forward to the same OnClick method, which must tell the views apart by the
    // view passed in. The debouncing base ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.m_tv_tag_video, "field 'mTvTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_associated_goods_video, "field 'mTvAssociatedGoods' and method 'OnClick'");
    target.mTvAssociatedGoods = Utils.castView(view, R.id.m_tv_associated_goods_video, "field 'mTvAssociatedGoods'", TextView.class);
    mTvAssociatedGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.cover_seekBar, "field 'seekBar'", AppCompatSeekBar.class);
    target.seekHint = Utils.findRequiredViewAsType(source, R.id.seek_hint, "field 'seekHint'", TextView.class);
    target.layoutFrame = Utils.findRequiredViewAsType(source, R.id.layout_frametime, "field 'layoutFrame'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.cover_tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // Target is checked and cleared first, so a second unbind fails instead of touching the
    // listeners of views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mTvTitleSize = null;
    target.mEtTag = null;
    target.mEtDesc = null;
    target.mLlAddTag = null;
    target.mTvTag = null;
    target.mTvAssociatedGoods = null;
    target.mRecyclerView = null;
    target.seekBar = null;
    target.seekHint = null;
    target.layoutFrame = null;
    target.tvRight = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    mLlAddTagView.setOnClickListener(null);
    mLlAddTagView = null;
    mTvAssociatedGoodsView.setOnClickListener(null);
    mTvAssociatedGoodsView = null;
  }
}
