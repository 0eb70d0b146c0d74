package com.selvirix.yangtuoke.common.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvirix.yangtuoke.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that shows a row of images, turns to the next one every few seconds, and reports taps
 * with the image's position. Dots at the bottom mark the current image.
 */
public class RollHeaderView extends FrameLayout {

    public interface HeaderViewClickListener {
        void HeaderViewClick(int position);
    }

    private static final long ROLL_DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout dots;
    private final List<Integer> images = new ArrayList<>();
    private HeaderViewClickListener listener;
    private boolean rolling;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            }
            postDelayed(this, ROLL_DELAY);
        }
    };

    public RollHeaderView(Context context) {
        this(context, null);
    }

    public RollHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
        // a touch holds the roll, releasing it starts the delay again
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    stopRoll();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    startRoll();
                }
                return false;
            }
        });
    }

    /**
     * Shows the drawable (or mipmap) resources, in order.
     */
    public void setImgUrlData(List<Integer> imageIds) {
        images.clear();
        images.addAll(imageIds);
        viewPager.setAdapter(new RollAdapter());
        dots.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dot.setBackgroundResource(R.drawable.roll_dot_selector);
            dots.addView(dot, params);
        }
        markDot(0);
        startRoll();
    }

    public void setOnHeaderViewClickListener(HeaderViewClickListener listener) {
        this.listener = listener;
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setSelected(i == position);
        }
    }

    private void startRoll() {
        stopRoll();
        if (images.size() > 1 && isAttachedToWindow()) {
            rolling = true;
            postDelayed(roll, ROLL_DELAY);
        }
    }

    private void stopRoll() {
        rolling = false;
        removeCallbacks(roll);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!rolling) {
            startRoll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRoll();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class RollAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(images.get(position));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.HeaderViewClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
