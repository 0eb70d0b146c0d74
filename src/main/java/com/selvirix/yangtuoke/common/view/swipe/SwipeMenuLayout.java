package com.selvirix.yangtuoke.common.view.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One row of a SwipeMenuListView: the adapter's view, with the menu buttons laid out to its right.
 * Sliding the row left by up to the menu's width uncovers the buttons.
 */
class SwipeMenuLayout extends ViewGroup {

    interface OnMenuItemClick {
        void onItemClick(SwipeMenuLayout layout, int index);
    }

    private final SwipeMenu menu;
    private View contentView;
    private final ViewGroup menuView;
    private int offset;
    private int position;
    private ValueAnimator animator;

    SwipeMenuLayout(Context context, View contentView, SwipeMenu menu, final OnMenuItemClick click) {
        super(context);
        this.menu = menu;
        menuView = new android.widget.LinearLayout(context);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItem(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setTextColor(item.getTitleColor());
            button.setBackground(item.getBackground());
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onItemClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(button, new android.widget.LinearLayout.LayoutParams(item.getWidth(),
                    LayoutParams.MATCH_PARENT));
        }
        setContentView(contentView);
        addView(menuView);
    }

    SwipeMenu getMenu() {
        return menu;
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        if (view == contentView) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        LayoutParams lp = view.getLayoutParams();
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    int getMenuWidth() {
        int width = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }

    boolean isOpen() {
        return offset > 0;
    }

    int getOffset() {
        return offset;
    }

    /**
     * Moves the row so that offset pixels of the menu show.
     */
    void swipe(int newOffset) {
        if (animator != null) {
            animator.cancel();
        }
        setOffset(newOffset);
    }

    void smoothOpen() {
        animateTo(getMenuWidth());
    }

    void smoothClose() {
        animateTo(0);
    }

    /**
     * Closes at once, without animation (a recycled row).
     */
    void closeNow() {
        swipe(0);
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(int newOffset) {
        offset = Math.max(0, Math.min(newOffset, getMenuWidth()));
        contentView.offsetLeftAndRight(-offset - contentView.getLeft());
        menuView.offsetLeftAndRight(getMeasuredWidth() - offset - menuView.getLeft());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureChild(contentView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        int height = contentView.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        contentView.layout(-offset, 0, width - offset, contentView.getMeasuredHeight());
        menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
    }
}
