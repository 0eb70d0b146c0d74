/*
 * Connects an image detail screen's views to its activity and routes their clicks. The constructor
 * looks up each required view id under a root view, stores it in the activity's fields, and gives
 * six views a debounced click listener that calls the activity's OnClick. It also resolves two
 * colors into int fields. The views that carry listeners are also kept in this object's own fields
 * so that unbind can detach them later. unbind clears everything and may run only once per
 * instance; a second call throws.
 */
package com.selvirix.yangtuoke.topic.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.my.input.ChatInputMenu;

public class ImageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private ImageDetailActivity target;

  /**
   * The listener-bearing views are held here rather than read back from the activity, because
   * m_iv_left and m_ll_collection have no field on the activity at all.
   */
  private View mLlCommentView;
  private View mLlLikeView;
  private View mLlGoodsView;
  private View mIvRightView;
  private View mIvLeftView;
  private View mLlCollectionView;

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
    // The window's decor view is used as the search root so that any id in the activity's content
    // can be found. The content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailActivity_ViewBinding(final ImageDetailActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view is of the wrong type. The quoted
    // description is used to name the field or method in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", ChatInputMenu.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.m_tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    View view;
    // A view that is both a field and a click source is looked up once as a plain View and then
    // cast. This way the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.m_ll_comment, "field 'mLlComment' and method 'OnClick'");
    target.mLlComment = Utils.castView(view, R.id.m_ll_comment, "field 'mLlComment'", LinearLayout.class);
    mLlCommentView = view;
    // The debouncing listener ignores further clicks until its queued re-enable runs on the main
    // thread, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same OnClick, so that method must tell the sources apart from
        // the View it receives, for example by its id.
        target.OnClick(p0);
      }
    });
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.m_iv_like, "field 'mIvLike'", ImageView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.m_tv_like_num, "field 'mTvLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_ll_like, "field 'mLlLike' and method 'OnClick'");
    target.mLlLike = Utils.castView(view, R.id.m_ll_like, "field 'mLlLike'", LinearLayout.class);
    mLlLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.m_iv_collection, "field 'mIvCollection'", ImageView.class);
    target.mTvCollectionNum = Utils.findRequiredViewAsType(source, R.id.m_tv_collection_num, "field 'mTvCollectionNum'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.m_tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_ll_goods, "field 'mLlGoods' and method 'OnClick'");
    target.mLlGoods = Utils.castView(view, R.id.m_ll_goods, "field 'mLlGoods'", LinearLayout.class);
    mLlGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLlFunction = Utils.findRequiredViewAsType(source, R.id.m_ll_function, "field 'mLlFunction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_iv_right, "field 'mIvRight' and method 'OnClick'");
    target.mIvRight = Utils.castView(view, R.id.m_iv_right, "field 'mIvRight'", ImageView.class);
    mIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This view and m_ll_collection below are bound only for clicks; nothing is assigned on the
    // activity for them.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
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
    // The colors are resolved through the root view's context and stored as plain ints. The
    // activity can then use them without looking them up again.
    Context context = source.getContext();
    target.theme_red = ContextCompat.getColor(context, R.color.theme_red);
    target.gray = ContextCompat.getColor(context, R.color.gray);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailActivity target = this.target;
    // Throwing here makes unbind single-use, so a stray second call fails loudly instead of
    // calling methods on already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Any use of them after
    // unbind will therefore fail with a null dereference.
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.inputMenu = null;
    target.mTvCommentNum = null;
    target.mLlComment = null;
    target.mIvLike = null;
    target.mTvLikeNum = null;
    target.mLlLike = null;
    target.mIvCollection = null;
    target.mTvCollectionNum = null;
    target.mTvGoodsNum = null;
    target.mLlGoods = null;
    target.mLlFunction = null;
    target.mIvRight = null;

    // Each listener is removed before the reference is dropped, so a view that lives on no longer
    // calls into the activity.
    mLlCommentView.setOnClickListener(null);
    mLlCommentView = null;
    mLlLikeView.setOnClickListener(null);
    mLlLikeView = null;
    mLlGoodsView.setOnClickListener(null);
    mLlGoodsView = null;
    mIvRightView.setOnClickListener(null);
    mIvRightView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mLlCollectionView.setOnClickListener(null);
    mLlCollectionView = null;
  }
}
