package com.selvirix.yangtuoke.common.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A GridLayoutManager that, when the RecyclerView wraps its content (a grid inside a ScrollView),
 * measures every row so the list takes the full height of its items.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        boolean vertical = getOrientation() == VERTICAL;
        if ((vertical && heightMode == View.MeasureSpec.EXACTLY) || (!vertical && widthMode == View.MeasureSpec.EXACTLY)
                || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int span = getSpanCount();
        int count = state.getItemCount();
        int width = 0;
        int height = 0;
        for (int i = 0; i < count; i += span) {
            // the largest item of each row (or column) decides its size
            int lineMain = 0;
            int lineCross = 0;
            for (int j = i; j < Math.min(i + span, count); j++) {
                int[] size = measureItem(recycler, j, widthSpec, heightSpec);
                if (size == null) {
                    continue;
                }
                if (vertical) {
                    lineCross += size[0];
                    lineMain = Math.max(lineMain, size[1]);
                } else {
                    lineMain = Math.max(lineMain, size[0]);
                    lineCross += size[1];
                }
            }
            if (vertical) {
                width = Math.max(width, lineCross);
                height += lineMain;
            } else {
                width += lineMain;
                height = Math.max(height, lineCross);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        if (widthMode == View.MeasureSpec.EXACTLY || (vertical && widthMode == View.MeasureSpec.AT_MOST)) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY || (!vertical && heightMode == View.MeasureSpec.AT_MOST)) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    private int[] measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec) {
        View view;
        try {
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        int span = getSpanCount();
        boolean vertical = getOrientation() == VERTICAL;
        int available = vertical
                ? View.MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight()
                : View.MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom();
        int cell = Math.max(0, available / span);
        int childWidthSpec;
        int childHeightSpec;
        if (vertical) {
            childWidthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, cell - p.leftMargin - p.rightMargin),
                    View.MeasureSpec.EXACTLY);
            childHeightSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    getPaddingTop() + getPaddingBottom(), p.height);
        } else {
            childWidthSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    getPaddingLeft() + getPaddingRight(), p.width);
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, cell - p.topMargin - p.bottomMargin),
                    View.MeasureSpec.EXACTLY);
        }
        view.measure(childWidthSpec, childHeightSpec);
        int[] size = new int[]{
                view.getMeasuredWidth() + p.leftMargin + p.rightMargin,
                view.getMeasuredHeight() + p.topMargin + p.bottomMargin};
        recycler.recycleView(view);
        return size;
    }
}
