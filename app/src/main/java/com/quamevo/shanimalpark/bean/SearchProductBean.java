/*
 * Wraps product search results as a list of entries, each with id, image, full and short title,
 * and a current and old price.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 商品搜索结果（getprobyname）
 */
public class SearchProductBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String imgurl;
        private String name;
        private String titleShort;
        private double price;
        /**
         * oldprice sits beside price, and both read 0.0 when their keys are missing.
         */
        private double oldprice;

        public int getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getName() {
            return name;
        }

        public String getTitleShort() {
            return titleShort;
        }

        public double getPrice() {
            return price;
        }

        public double getOldprice() {
            return oldprice;
        }
    }
}
