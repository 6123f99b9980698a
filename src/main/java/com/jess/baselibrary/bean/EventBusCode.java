/*
 * Integer codes carried in EventMessage to tell event kinds apart; each is distinct.
 */
package com.jess.baselibrary.bean;

public class EventBusCode {
    public static final int TAKE_IMG_SUCCESS = 1001;
    public static final int SELECT_ORDER_PIC = 1002;
    public static final int PICIMAGE_SAVE_PIC = 1003;
    public static final int CHOOSE_NUM = 1004;
    public static final int VIEWPAGER_POSITION = 1005;
}
