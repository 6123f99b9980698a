// Stand-in for the payment and sign-in SDK's plan bean (prices in cents).
package com.jk.fufeicommon.bean;

public class FufeiCommonPlanBean {

    public static class PlanData {
        private int id;
        private String name;
        private String show_name;
        private int price;
        private int original_price;
        private int first_month_price;
        private int trial_price;
        private int trial_days;
        private int months;
        private int days;
        private int is_default;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getShow_name() {
            return show_name;
        }

        public int getPrice() {
            return price;
        }

        public int getOriginal_price() {
            return original_price;
        }

        public int getFirst_month_price() {
            return first_month_price;
        }

        public int getTrial_price() {
            return trial_price;
        }

        public int getTrial_days() {
            return trial_days;
        }

        public int getMonths() {
            return months;
        }

        public int getDays() {
            return days;
        }

        public int is_default() {
            return is_default;
        }
    }
}
