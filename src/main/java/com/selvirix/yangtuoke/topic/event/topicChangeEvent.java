package com.selvirix.yangtuoke.topic.event;

/**
 * Event posted when the topic pager switches tabs: change is the index of the new tab (0 hot,
 * 1 follow).
 */
public class topicChangeEvent {

    private int change;

    public topicChangeEvent(int change) {
        this.change = change;
    }

    public int getChange() {
        return change;
    }
}
