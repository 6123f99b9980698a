package com.jess.baselibrary.bean;

/**
 * Two fixed values, an image resource id and a title, set once in the constructor.
 */
public class DataBean {
    private int imageRes;
    private String title;

    public DataBean(int imageRes, String title) {
        this.imageRes = imageRes;
        this.title = title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }
}
