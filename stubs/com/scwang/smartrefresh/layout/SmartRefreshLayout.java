/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
 * registry here serves: a layout around one content view (a list) that refreshes on a pull down and
 * loads more on a pull up, with a spinner above or below the content while it does.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * The content is the first child given to the layout (in XML or by addView). When the content is at
 * its top and the user pulls down further than the spinner's height, the content stays moved down by
 * that height and the refresh listener is called; finishRefresh() moves it back. Pulling up at the
 * content's end does the same below it with the load-more listener and finishLoadmore(). A pull only
 * starts when the matching listener is set.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    /** Height of the band that holds a spinner, in dp. A pull this far starts the action. */
    private static final int INDICATOR_BAND_DP = 60;
    private static final int SPINNER_DP = 36;
    /** How far the content may be pulled, in bands. */
    private static final float MAX_PULL_BANDS = 2.5f;
    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_MS = 250;

    private final ProgressBar headerSpinner;
    private final ProgressBar footerSpinner;
    private final int bandHeight;
    private final int spinnerSize;
    private final int touchSlop;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private int state = STATE_IDLE;
    private float offset;
    private float downY;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        bandHeight = Math.round(INDICATOR_BAND_DP * density);
        spinnerSize = Math.round(SPINNER_DP * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerSpinner = new ProgressBar(context);
        footerSpinner = new ProgressBar(context);
        headerSpinner.setVisibility(INVISIBLE);
        footerSpinner.setVisibility(INVISIBLE);
        addView(headerSpinner, new MarginLayoutParams(spinnerSize, spinnerSize));
        addView(footerSpinner, new MarginLayoutParams(spinnerSize, spinnerSize));
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_IDLE;
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /** The first child that is not one of the spinners, or null. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerSpinner && child != footerSpinner) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int spinnerSpec = MeasureSpec.makeMeasureSpec(spinnerSize, MeasureSpec.EXACTLY);
        headerSpinner.measure(spinnerSpec, spinnerSpec);
        footerSpinner.measure(spinnerSpec, spinnerSpec);
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        View content = getContent();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width += content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height += content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getContent();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        int spinnerLeft = (width - spinnerSize) / 2;
        int inset = (bandHeight - spinnerSize) / 2;
        int headerTop = getPaddingTop() + inset;
        headerSpinner.layout(spinnerLeft, headerTop, spinnerLeft + spinnerSize, headerTop + spinnerSize);
        int footerTop = height - getPaddingBottom() - bandHeight + inset;
        footerSpinner.layout(spinnerLeft, footerTop, spinnerLeft + spinnerSize, footerTop + spinnerSize);
        applyOffset(offset);
    }

    /**
     * Moves the content by the offset (down when positive) and puts the header spinner just above
     * it or the footer spinner just below it.
     */
    private void applyOffset(float value) {
        offset = value;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(value);
        }
        headerSpinner.setTranslationY(value - bandHeight);
        footerSpinner.setTranslationY(bandHeight + value);
        headerSpinner.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        footerSpinner.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
    }

    private void animateOffsetTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Starts a pull when the finger has moved past the touch slop towards an edge that the content
     * has reached and whose listener is set.
     */
    private boolean startPullIfReady(float dy) {
        View content = getContent();
        if (content == null || !isEnabled() || state != STATE_IDLE) {
            return false;
        }
        if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
            state = STATE_PULL_DOWN;
        } else if (dy < -touchSlop && loadmoreListener != null && !content.canScrollVertically(1)) {
            state = STATE_PULL_UP;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        // The pull counts from where the slop was passed, so the content does not jump.
        downY += dy > 0 ? touchSlop : -touchSlop;
        return true;
    }

    private boolean isPulling() {
        return state == STATE_PULL_DOWN || state == STATE_PULL_UP;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return isPulling() || startPullIfReady(ev.getY() - downY);
            default:
                return isPulling();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch: follow it, so that a pull may start here.
                downY = ev.getY();
                return isEnabled() && state == STATE_IDLE;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!isPulling() && !startPullIfReady(dy)) {
                    return false;
                }
                dy = ev.getY() - downY;
                float max = bandHeight * MAX_PULL_BANDS;
                float pull = dy * DRAG_RATE;
                if (state == STATE_PULL_DOWN) {
                    applyOffset(Math.max(0, Math.min(pull, max)));
                } else {
                    applyOffset(Math.min(0, Math.max(pull, -max)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPulling()) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                return false;
            default:
                return isPulling();
        }
    }

    /**
     * Ends a pull: far enough (and not cancelled) it starts the refresh or the load, else the content
     * goes back.
     */
    private void release(boolean fingerLifted) {
        if (fingerLifted && state == STATE_PULL_DOWN && offset >= bandHeight) {
            state = STATE_REFRESHING;
            animateOffsetTo(bandHeight);
            refreshListener.onRefresh(this);
        } else if (fingerLifted && state == STATE_PULL_UP && -offset >= bandHeight) {
            state = STATE_LOADING;
            animateOffsetTo(-bandHeight);
            loadmoreListener.onLoadmore(this);
        } else {
            state = STATE_IDLE;
            animateOffsetTo(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
