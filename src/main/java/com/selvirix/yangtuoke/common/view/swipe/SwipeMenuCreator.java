package com.selvirix.yangtuoke.common.view.swipe;

/**
 * Fills the swipe menu of a SwipeMenuListView row with its buttons.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
