package com.selvirix.yangtuoke.topic.event;

/**
 * Event posted when a comment is sent from the main comment box. type says which feed tab the
 * comment was written on: 0 the hot tab, 1 the follow tab.
 */
public class addCommentEvent {

    private String userName;
    private String content;
    private int type;

    public addCommentEvent(String userName, String content, int type) {
        this.userName = userName;
        this.content = content;
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
