package com.dalrofen.pic.photoid.bean;

public class OrderBusBean {
    public int Type;

    public OrderBusBean(int type) {
        Type = type;
    }
}
