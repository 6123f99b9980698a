/*
 * Bare reply status: public code and msg fields, read directly because there are no getters.
 */
package com.dalrofen.pic.picturerepair.model.bean;

public class UserBindingBean {

    public int code;
    public String msg;
}
