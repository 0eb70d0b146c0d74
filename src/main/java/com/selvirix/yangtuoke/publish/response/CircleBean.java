package com.selvirix.yangtuoke.publish.response;

/**
 * 圈子
 * One circle of a /theme/search_theme result.
 */
public class CircleBean {
    private int theme_id;
    private String name;
    private String img;

    public int getTheme_id() {
        return theme_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
