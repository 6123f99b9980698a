/*
 * A tab entry for FlycoTabLayout carrying a title, a list of strings and a selection flag. Both
 * icon getters return 0, so no icon resource is supplied.
 */
package com.jess.baselibrary.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.List;

public class CreateTitleBean implements CustomTabEntity {
    private String title;
    private List<String> list;
    private boolean select;

    public List<String> getList() {
        return list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
