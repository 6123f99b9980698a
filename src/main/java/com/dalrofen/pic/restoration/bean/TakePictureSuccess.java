/*
 * An event payload holding a captured picture's file path and the class name given by whoever
 * started the capture.
 */
package com.dalrofen.pic.restoration.bean;

public class TakePictureSuccess {
    private String startClassName;
    public String filePath;

    public TakePictureSuccess(String startClassName, String filePath) {
        this.startClassName = startClassName;
        this.filePath = filePath;
    }

    public String getStartClassName() {
        return startClassName;
    }
}
