package com.dalrofen.pic.restoration.bean;

public class TakePictureSuccess {
    private String startClassName;
    public String FilePath;

    public TakePictureSuccess(String startClassName, String FilePath) {
        this.startClassName = startClassName;
        this.FilePath = FilePath;
    }

    public String getStartClassName() {
        return startClassName;
    }
}
