/*
 * Holds an hour, minute and second split of a duration; DateUtils.timeConversionHour builds it
 * from the offer time left, and its fields are set only in the constructor.
 */
package com.dalrofen.pic.picturerepair.model.bean;

public class DateModel {

    private int hour;
    private int min;
    private int second;

    public DateModel(int hour, int min, int second) {
        this.hour = hour;
        this.min = min;
        this.second = second;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    public int getSecond() {
        return second;
    }
}
