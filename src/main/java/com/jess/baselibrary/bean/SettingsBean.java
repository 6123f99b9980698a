/*
 * Settings shared through AppApplication.settingsBean; vipname and end_date start null.
 */
package com.jess.baselibrary.bean;

public class SettingsBean {
    //付费功能开关
    public boolean state = true;
    public String vipname;
    public String end_date;
}
