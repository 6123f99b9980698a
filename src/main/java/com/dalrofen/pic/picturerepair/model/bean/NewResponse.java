/*
 * Holds code, msg and data.resultImage. The base64 text can be written to disk with
 * FileCopyUtil.base64ToFile, which decodes it with Base64.DEFAULT.
 */
package com.dalrofen.pic.picturerepair.model.bean;

// age change answer: the result picture as base64
public class NewResponse {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String resultImage;

        public String getResultImage() {
            return resultImage;
        }
    }
}
