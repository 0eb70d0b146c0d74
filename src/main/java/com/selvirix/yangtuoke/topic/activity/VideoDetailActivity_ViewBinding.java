/*
 * Connects VideoDetailActivity's annotated fields and click handler to its layout's views, and
 * releases them in unbind. The constructor finds each required view by id and assigns the typed
 * ones to the activity. The comment, like, goods, collection, back and right-icon views also get a
 * debouncing listener that forwards to the activity's single OnClick. Each clickable view is kept
 * locally so unbind can detach its listener. The two theme colors are resolved from the layout's
 * context at bind time.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.my.input.ChatInputMenu;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  private View mLlCommentView;
  private View mLlLikeView;
  private View mLlGoodsView;
  private View mLlCollectionView;
  private View mIvLeftView;
  private View mIvRightView;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window decor view, so every id must be somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Cast to the app's own ChatInputMenu type, so the layout must use that view at this id or
    // binding fails.
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", ChatInputMenu.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.m_tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    // One lookup serves both the field and the listener, and the message string names both uses,
    // so a missing view is reported for either.
    View view = Utils.findRequiredView(source, R.id.m_ll_comment, "field 'mLlComment' and method 'OnClick'");
    target.mLlComment = Utils.castView(view, R.id.m_ll_comment, "field 'mLlComment'", LinearLayout.class);
    mLlCommentView = view;
    // All six listeners call the same OnClick, which has to branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Views without a click route are only assigned to fields.
    target.mLlFunction = Utils.findRequiredViewAsType(source, R.id.m_ll_function, "field 'mLlFunction'", LinearLayout.class);
    target.fullScreen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'fullScreen'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_ll_collection, "field 'mLlCollection' and method 'OnClick'");
    target.mLlCollection = Utils.castView(view, R.id.m_ll_collection, "field 'mLlCollection'", LinearLayout.class);
    mLlCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Cast to LinearLayout, so the view at m_rl_top must be one.
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.m_rl_top, "field 'mRlTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "field 'mIvLeft' and method 'OnClick'");
    target.mIvLeft = Utils.castView(view, R.id.m_iv_left, "field 'mIvLeft'", ImageView.class);
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The right icon is handled like the back arrow: a field plus a click route.
    view = Utils.findRequiredView(source, R.id.m_iv_right, "field 'mIvRight' and method 'OnClick'");
    target.mIvRight = Utils.castView(view, R.id.m_iv_right, "field 'mIvRight'", ImageView.class);
    mIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    Context context = source.getContext();
    // Resolved once here into plain ints stored on the activity.
    target.theme_red = ContextCompat.getColor(context, R.color.theme_red);
    target.gray = ContextCompat.getColor(context, R.color.gray);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object still lives.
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
    target.fullScreen = null;
    target.mTvTitle = null;
    target.mLlCollection = null;
    target.mRlTop = null;
    target.mIvLeft = null;
    target.mIvRight = null;

    // Detaching every listener drops the last reference from these views back to the activity, and
    // each stored view is then cleared.
    mLlCommentView.setOnClickListener(null);
    mLlCommentView = null;
    mLlLikeView.setOnClickListener(null);
    mLlLikeView = null;
    mLlGoodsView.setOnClickListener(null);
    mLlGoodsView = null;
    mLlCollectionView.setOnClickListener(null);
    mLlCollectionView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mIvRightView.setOnClickListener(null);
    mIvRightView = null;
  }
}
