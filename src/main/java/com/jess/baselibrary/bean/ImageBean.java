/*
 * A plain picture record with public mutable fields and only the default constructor.
 */
package com.jess.baselibrary.bean;

public class ImageBean {
    public int type;
    public String filePath;
    public long time;
    public long size;
}
