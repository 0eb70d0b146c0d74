package com.selvirix.yangtuoke.common.view.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows slide left to show menu buttons (e.g. "delete"). The buttons of each row
 * come from the SwipeMenuCreator; a tap on one is reported to the OnMenuItemClickListener, and the
 * row closes again unless the listener returns true. One row is open at a time.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * @return true to keep the row open
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private static final int STATE_NONE = 0;
    private static final int STATE_SWIPE = 1;
    private static final int STATE_SCROLL = 2;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private final int touchSlop;

    private int state = STATE_NONE;
    private float downX;
    private float downY;
    private int downOffset;
    private SwipeMenuLayout touchedRow;
    private SwipeMenuLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (track(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (track(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Follows a gesture; returns true while it slides a row, which the list must not also handle.
     */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (state == STATE_SWIPE) {
                    return true;
                }
                downX = ev.getX();
                downY = ev.getY();
                state = STATE_NONE;
                touchedRow = rowAt((int) ev.getX(), (int) ev.getY());
                if (openRow != null && openRow != touchedRow) {
                    openRow.smoothClose();
                    openRow = null;
                }
                downOffset = touchedRow == null ? 0 : touchedRow.getOffset();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = downX - ev.getX();
                float dy = ev.getY() - downY;
                if (state == STATE_NONE) {
                    if (Math.abs(dy) > touchSlop) {
                        state = STATE_SCROLL;
                    } else if (Math.abs(dx) > touchSlop && touchedRow != null && swipeEnabled(touchedRow.getPosition())) {
                        state = STATE_SWIPE;
                        cancelListGesture(ev);
                    }
                }
                if (state == STATE_SWIPE) {
                    touchedRow.swipe(downOffset + (int) dx);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_SWIPE) {
                    state = STATE_NONE;
                    if (touchedRow.getOffset() > touchedRow.getMenuWidth() / 2) {
                        touchedRow.smoothOpen();
                        openRow = touchedRow;
                    } else {
                        touchedRow.smoothClose();
                        openRow = null;
                    }
                    return true;
                }
                state = STATE_NONE;
                return false;
            default:
                return state == STATE_SWIPE;
        }
    }

    /**
     * Ends the press or scroll the list had started for this gesture.
     */
    private void cancelListGesture(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private SwipeMenuLayout rowAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    private boolean swipeEnabled(int position) {
        ListAdapter adapter = getAdapter();
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return !(adapter instanceof BaseSwipListAdapter)
                || ((BaseSwipListAdapter) adapter).getSwipEnableByPosition(position);
    }

    /**
     * Wraps each row of the app's adapter in a SwipeMenuLayout holding the row's menu.
     */
    private class MenuAdapter implements WrapperListAdapter, SwipeMenuLayout.OnMenuItemClick {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row;
            if (convertView instanceof SwipeMenuLayout) {
                row = (SwipeMenuLayout) convertView;
                row.closeNow();
                if (row == openRow) {
                    openRow = null;
                }
                row.setContentView(adapter.getView(position, row.getContentView(), parent));
            } else {
                SwipeMenu menu = new SwipeMenu(getContext());
                menu.setViewType(adapter.getItemViewType(position));
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new SwipeMenuLayout(getContext(), adapter.getView(position, null, parent), menu, this);
            }
            row.setPosition(position);
            return row;
        }

        @Override
        public void onItemClick(SwipeMenuLayout row, int index) {
            boolean keepOpen = onMenuItemClickListener != null
                    && onMenuItemClickListener.onMenuItemClick(row.getPosition(), row.getMenu(), index);
            if (!keepOpen) {
                row.smoothClose();
                if (row == openRow) {
                    openRow = null;
                }
            }
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
