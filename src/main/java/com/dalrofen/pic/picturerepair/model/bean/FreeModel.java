/*
 * Reply model that leads to one count, data.today.create_add. With Gson an absent data or today
 * stays null and an absent create_add reads 0, so check each level before reading the count.
 */
package com.dalrofen.pic.picturerepair.model.bean;

// free count answer
public class FreeModel {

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

        private TodayBean today;

        public TodayBean getToday() {
            return today;
        }

        public static class TodayBean {

            private int create_add;

            public int getCreate_add() {
                return create_add;
            }
        }
    }
}
