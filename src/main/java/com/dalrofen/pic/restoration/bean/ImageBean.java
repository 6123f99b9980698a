package com.dalrofen.pic.restoration.bean;

/**
 * A picture (size in bytes) or, from the folder summary, a folder (size = its picture count,
 * filePath = its newest picture, name = the folder's name).
 */
public class ImageBean {
    public long size;
    public String filePath;
    public long time;
    public String name;
    public int type;
    public int select;

    public ImageBean(long size, String filePath, long time, int type, int select) {
        this.size = size;
        this.filePath = filePath;
        this.time = time;
        this.type = type;
        this.select = select;
    }

    public ImageBean(long size, String filePath, String name) {
        this.size = size;
        this.filePath = filePath;
        this.name = name;
    }
}
