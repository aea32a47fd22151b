/*
 * Holds one page of giftable dresses as records, each with an id, image, name and price string.
 */
package com.ixvera.shengyan.ui.mine.bean;

import java.util.List;

// A page of cars/dresses that can be given.
public class GiveCarListBean {
    public List<RecordsDTO> records;

    public static class RecordsDTO {
        public String id;
        public String dressImg;
        public String dressName;
        /**
         * price is kept as a string, as the server sends it.
         */
        public String price;

        public String getDressImg() {
            return dressImg;
        }

        public String getDressName() {
            return dressName;
        }

        public String getPrice() {
            return price;
        }
    }
}
