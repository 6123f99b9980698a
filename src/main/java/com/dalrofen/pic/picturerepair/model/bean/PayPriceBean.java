/*
 * A list of price entries, each holding price and original_price as doubles. Divide by 100 for
 * display; for example, 1990 shows as 19.90.
 */
package com.dalrofen.pic.picturerepair.model.bean;

import java.util.List;

// vip price answer, prices in cents
public class PayPriceBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private double price;
        private double original_price;

        public double getPrice() {
            return price;
        }

        public double getOriginal_price() {
            return original_price;
        }
    }
}
