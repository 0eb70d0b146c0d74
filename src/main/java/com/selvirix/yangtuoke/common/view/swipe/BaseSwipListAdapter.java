package com.selvirix.yangtuoke.common.view.swipe;

import android.widget.BaseAdapter;

/**
 * Adapter of a SwipeMenuListView that can keep single rows from sliding open.
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {

    /**
     * @return whether the row at position may slide open to show its menu
     */
    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
