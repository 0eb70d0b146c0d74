/*
 * A custom bottom navigation bar that inflates its own layout with four tab slots, a center button
 * and a cart badge. init looks up the child views, marks the first tab as selected and shows the
 * count from Constants.cart_num, then wires the click listeners. A tab click calls the matching
 * method on the registered OnBottomBarClick, then resets all four tabs to gray and highlights the
 * clicked one. With no listener set, tab clicks change nothing. The center button only forwards
 * its click, while changeCenterState swaps its image and records the value getCenterState reports.
 */
package com.selvirix.yangtuoke.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.utils.LogUtil;

public class MainBottomBar extends LinearLayout {
    private Context mContext;
    private FrameLayout mFirst_bottom;
    private FrameLayout mSecond_bottom;
    private FrameLayout mThird_bottom;
    private FrameLayout mForth_bottom;
    private FrameLayout mCenter_bottom;
    private ImageView centerImg;
    /**
     * Holds 1 after changeCenterState(1) and 0 after any other argument; it is 0 before any call.
     */
    private int centerState;
    private TextView mTvTopic;
    private ImageView mIvTopic;
    private TextView mTvLive;
    private ImageView mIvLive;
    private TextView mTvShopping;
    private ImageView mIvShopping;
    private TextView mTvMy;
    private ImageView mIvMy;
    private TextView mTvGoodsNum;
    private OnBottomBarClick mOnBottomBarClick;

    public MainBottomBar(Context context) {
        super(context);
        init(context);
    }

    public MainBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // attachToRoot true makes the inflated views children of this bar, which initId needs for
        // findViewById to find them.
        LayoutInflater.from(mContext).inflate(R.layout.view_main_bottom_bar_, this, true);
        initId();
        // Runs after initId because the listeners are attached to the looked-up views, which are
        // null before that.
        onBottomBarClick();
    }

    private void initId() {
        mFirst_bottom = (FrameLayout) findViewById(R.id.topic);
        mSecond_bottom = (FrameLayout) findViewById(R.id.live);
        mThird_bottom = (FrameLayout) findViewById(R.id.shopping);
        mForth_bottom = (FrameLayout) findViewById(R.id.my);
        mCenter_bottom = (FrameLayout) findViewById(R.id.center);
        mTvTopic = (TextView) findViewById(R.id.m_tv_topic);
        mIvTopic = (ImageView) findViewById(R.id.m_iv_topic);
        mTvLive = (TextView) findViewById(R.id.m_tv_live);
        mIvLive = (ImageView) findViewById(R.id.m_iv_live);
        mTvShopping = (TextView) findViewById(R.id.m_tv_shopping);
        mIvShopping = (ImageView) findViewById(R.id.m_iv_shopping);
        mTvMy = (TextView) findViewById(R.id.m_tv_my);
        mIvMy = (ImageView) findViewById(R.id.m_iv_my);
        centerImg = (ImageView) findViewById(R.id.center_img);
        //初始化状态
        clearSelected();
        // The topic tab starts highlighted, the same look its click handler gives it.
        mIvTopic.setImageResource(R.mipmap.topic_selected);
        mTvTopic.setTextColor(getResources().getColor(R.color.theme_red));
        mTvGoodsNum = (TextView) findViewById(R.id.m_tv_goods_num);
        // mTvGoodsNum is looked up on the line above because setCartNum reads it right away.
        setCartNum(Constants.cart_num);
    }

    private void onBottomBarClick() {
        mFirst_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight changes only when a listener exists, and only after it has been
                // notified.
                if (mOnBottomBarClick != null) {
                    mOnBottomBarClick.onFirstClick();
                    clearSelected();
                    mIvTopic.setImageResource(R.mipmap.topic_selected);
                    mTvTopic.setTextColor(getResources().getColor(R.color.theme_red));
                }
            }
        });
        mSecond_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBottomBarClick != null) {
                    mOnBottomBarClick.onSecondClick();
                    clearSelected();
                    mIvLive.setImageResource(R.mipmap.live_selected);
                    mTvLive.setTextColor(getResources().getColor(R.color.theme_red));
                }
            }
        });
        mThird_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBottomBarClick != null) {
                    mOnBottomBarClick.onThirdClick();
                    clearSelected();
                    mIvShopping.setImageResource(R.mipmap.shopping_selected);
                    mTvShopping.setTextColor(getResources().getColor(R.color.theme_red));
                }
            }
        });
        mForth_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBottomBarClick != null) {
                    mOnBottomBarClick.onForthClick();
                    clearSelected();
                    mIvMy.setImageResource(R.mipmap.my_selected);
                    mTvMy.setTextColor(getResources().getColor(R.color.theme_red));
                }
            }
        });
        // The center slot forwards its click but takes no highlight, so the selected tab stays as
        // it was.
        mCenter_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBottomBarClick != null) {
                    mOnBottomBarClick.onCenterClick();
                }
            }
        });
    }

    /**
     * 清除选中
     */
    private void clearSelected() {
        // Puts all four tabs back to their plain icon and gray text; each click handler then
        // recolors just its own tab.
        mIvTopic.setImageResource(R.mipmap.topic);
        mIvLive.setImageResource(R.mipmap.live);
        mIvShopping.setImageResource(R.mipmap.shopping);
        mIvMy.setImageResource(R.mipmap.my);

        mTvTopic.setTextColor(getResources().getColor(R.color.gray));
        mTvLive.setTextColor(getResources().getColor(R.color.gray));
        mTvShopping.setTextColor(getResources().getColor(R.color.gray));
        mTvMy.setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * Passing null stops tab switching, since every handler checks for a listener before doing
     * anything.
     */
    public void setOnBottomBarOnclick(OnBottomBarClick onBottomBarClick) {
        mOnBottomBarClick = onBottomBarClick;
    }

    public interface OnBottomBarClick {
        void onFirstClick();

        void onSecondClick();

        void onThirdClick();

        void onForthClick();

        void onCenterClick();
    }

    public void changeCenterState(int state) {
        // Any value other than 1, such as 0 or 2, shows main_logo and stores 0.
        if (state == 1) {
            centerState = 1;
            centerImg.setImageResource(R.mipmap.shadow);
        } else {
            centerState = 0;
            centerImg.setImageResource(R.mipmap.main_logo);
        }
    }

    public FrameLayout getmFirst_bottom() {

        return mFirst_bottom;
    }

    /**
     * performClick goes through the listener set in onBottomBarClick, so the tab is highlighted
     * only if a listener is registered.
     */
    public void performFirsBottomClick() {
        mFirst_bottom.performClick();
    }

    public void performSecondBottomClick() {
        mSecond_bottom.performClick();
    }

    public int getCenterState() {
        return centerState;
    }

    /**
     * 设置购物车数量
     */
    public void setCartNum(int num) {
        // Zero hides the badge. Any other value, negatives included, is shown as its text: 3 shows
        // "3".
        if (num == 0) {
            mTvGoodsNum.setVisibility(View.GONE);
        } else {
            LogUtil.i("setCartNum", "setCartNum  " + num);
            mTvGoodsNum.setVisibility(View.VISIBLE);
            mTvGoodsNum.setText(String.valueOf(num));
        }
    }
}
