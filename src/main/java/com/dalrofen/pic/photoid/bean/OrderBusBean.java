/*
 * Holds one public int code that is posted as an event object on the event bus.
 */
package com.dalrofen.pic.photoid.bean;

public class OrderBusBean {
    public int type;

    public OrderBusBean(int type) {
        this.type = type;
    }
}
