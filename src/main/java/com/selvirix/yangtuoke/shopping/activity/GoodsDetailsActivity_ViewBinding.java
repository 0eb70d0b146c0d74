package com.selvirix.yangtuoke.shopping.activity;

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

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  private View mIvRightView;

  private View mTvAddToCartView;

  private View mTvBuyImmediatelyView;

  private View mLlContactView;

  private View mLlCartView;

  private View mLlCollectionView;

  private View mIvLeftView;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_iv_right, "field 'mIvRight' and method 'OnClick'");
    target.mIvRight = Utils.castView(view, R.id.m_iv_right, "field 'mIvRight'", ImageView.class);
    mIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_add_to_cart, "field 'mTvAddToCart' and method 'OnClick'");
    target.mTvAddToCart = Utils.castView(view, R.id.m_tv_add_to_cart, "field 'mTvAddToCart'", TextView.class);
    mTvAddToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_buy_immediately, "field 'mTvBuyImmediately' and method 'OnClick'");
    target.mTvBuyImmediately = Utils.castView(view, R.id.m_tv_buy_immediately, "field 'mTvBuyImmediately'", TextView.class);
    mTvBuyImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_contact, "field 'mLlContact' and method 'OnClick'");
    target.mLlContact = Utils.castView(view, R.id.m_ll_contact, "field 'mLlContact'", LinearLayout.class);
    mLlContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_cart, "field 'mLlCart' and method 'OnClick'");
    target.mLlCart = Utils.castView(view, R.id.m_ll_cart, "field 'mLlCart'", LinearLayout.class);
    mLlCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_collection, "field 'mLlCollection' and method 'OnClick'");
    target.mLlCollection = Utils.castView(view, R.id.m_ll_collection, "field 'mLlCollection'", LinearLayout.class);
    mLlCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mImCollection = Utils.findRequiredViewAsType(source, R.id.m_im_collection, "field 'mImCollection'", ImageView.class);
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
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRight = null;
    target.mRecyclerView = null;
    target.mTvAddToCart = null;
    target.mTvBuyImmediately = null;
    target.mLlContact = null;
    target.mLlCart = null;
    target.mLlCollection = null;
    target.mTvTitle = null;
    target.mImCollection = null;

    mIvRightView.setOnClickListener(null);
    mIvRightView = null;
    mTvAddToCartView.setOnClickListener(null);
    mTvAddToCartView = null;
    mTvBuyImmediatelyView.setOnClickListener(null);
    mTvBuyImmediatelyView = null;
    mLlContactView.setOnClickListener(null);
    mLlContactView = null;
    mLlCartView.setOnClickListener(null);
    mLlCartView = null;
    mLlCollectionView.setOnClickListener(null);
    mLlCollectionView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
  }
}
