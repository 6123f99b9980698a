/*
 * A selectable option holding a code, an age and a label. Only the select flag can change after
 * construction.
 */
package com.jess.baselibrary.bean;

public class AgeShowBean {
    private int code;
    private int age;
    private String label;
    /**
     * false until setSelect is called.
     */
    private boolean select;

    public AgeShowBean(int code, int age, String label) {
        this.code = code;
        this.age = age;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public int getAge() {
        return age;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
