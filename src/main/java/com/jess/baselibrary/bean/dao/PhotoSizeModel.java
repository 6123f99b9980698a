/*
 * Holds ItemsBean, a named pixel size that can travel in a Parcel, for example inside an Intent
 * extra. writeToParcel writes the name, then the width, then the height, and the Parcel
 * constructor reads them back in that same order. The two must therefore change together. CREATOR
 * is the hook Android uses to rebuild instances and arrays.
 */
package com.jess.baselibrary.bean.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoSizeModel {

    public static class ItemsBean implements Parcelable {
        private String spec_name;
        private int width_px;
        private int height_px;

        public ItemsBean(String spec_name, int width_px, int height_px) {
            this.spec_name = spec_name;
            this.width_px = width_px;
            this.height_px = height_px;
        }

        /**
         * Reads must follow writeToParcel's order exactly, because two ints read in swapped order
         * would silently exchange width and height.
         */
        protected ItemsBean(Parcel in) {
            spec_name = in.readString();
            width_px = in.readInt();
            height_px = in.readInt();
        }

        public String getSpec_name() {
            return spec_name;
        }

        public int getWidth_px() {
            return width_px;
        }

        public int getHeight_px() {
            return height_px;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(spec_name);
            dest.writeInt(width_px);
            dest.writeInt(height_px);
        }

        /**
         * Must be public, static and named CREATOR for Parcel to find it by reflection.
         */
        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };
    }
}
