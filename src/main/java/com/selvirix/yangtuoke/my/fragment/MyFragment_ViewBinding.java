package com.selvirix.yangtuoke.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for MyFragment: looks up its bound views by id and sends the listed clicks to
 * OnClick; unbind clears them again.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View mIvRightView;

  private View userPhotoView;

  private View orderView;

  private View myMessageView;

  private View attentionView;

  private View collectionView;

  private View walletView;

  private View messageView;

  private View myNoteView;

  private View goodsManageView;

  private View luyangmaoView;

  private View myInvitationView;

  private View myBlackCardView;

  private View myCreditSystemView;

  private View growthView;

  private View identityAuthView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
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
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.m_iv_left, "field 'mIvLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'user_photo' and method 'OnClick'");
    target.user_photo = Utils.castView(view, R.id.user_photo, "field 'user_photo'", ImageView.class);
    userPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    target.sexImage = Utils.findRequiredViewAsType(source, R.id.sex_image, "field 'sexImage'", ImageView.class);
    target.mIvBlack = Utils.findRequiredViewAsType(source, R.id.m_iv_black, "field 'mIvBlack'", ImageView.class);
    target.mIvIdentity = Utils.findRequiredViewAsType(source, R.id.m_iv_identity, "field 'mIvIdentity'", ImageView.class);
    target.mTvCredit = Utils.findRequiredViewAsType(source, R.id.m_tv_credit, "field 'mTvCredit'", TextView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.m_iv_level, "field 'mIvLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order, "method 'OnClick'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_message, "method 'OnClick'");
    myMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention, "method 'OnClick'");
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection, "method 'OnClick'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet, "method 'OnClick'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'OnClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_note, "method 'OnClick'");
    myNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_manage, "method 'OnClick'");
    goodsManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.luyangmao, "method 'OnClick'");
    luyangmaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invitation, "method 'OnClick'");
    myInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_black_card, "method 'OnClick'");
    myBlackCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_credit_system, "method 'OnClick'");
    myCreditSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.growth, "method 'OnClick'");
    growthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_auth, "method 'OnClick'");
    identityAuthView = view;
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
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRight = null;
    target.mTvTitle = null;
    target.mIvLeft = null;
    target.user_photo = null;
    target.userName = null;
    target.user_phone = null;
    target.sexImage = null;
    target.mIvBlack = null;
    target.mIvIdentity = null;
    target.mTvCredit = null;
    target.mIvLevel = null;

    mIvRightView.setOnClickListener(null);
    mIvRightView = null;
    userPhotoView.setOnClickListener(null);
    userPhotoView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    myMessageView.setOnClickListener(null);
    myMessageView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    myNoteView.setOnClickListener(null);
    myNoteView = null;
    goodsManageView.setOnClickListener(null);
    goodsManageView = null;
    luyangmaoView.setOnClickListener(null);
    luyangmaoView = null;
    myInvitationView.setOnClickListener(null);
    myInvitationView = null;
    myBlackCardView.setOnClickListener(null);
    myBlackCardView = null;
    myCreditSystemView.setOnClickListener(null);
    myCreditSystemView = null;
    growthView.setOnClickListener(null);
    growthView = null;
    identityAuthView.setOnClickListener(null);
    identityAuthView = null;
  }
}
