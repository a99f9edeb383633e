/*
 * Carries the restaurant shop list as one list of DataBean rows, each a flat record of id, name,
 * image address, description, two rating strings, a count and a scope text. Every field has a
 * getter and setter pair, so a JSON library can both read and write it. Nothing here computes or
 * checks values.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 餐饮店铺列表 getRestaurantShopList
 */
public class DiningLvBean {

    /**
     * Null until set; a reply without a data array leaves it null, so callers must check before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String imgurl;
        private String description;
        /**
         * goodrate and star are kept as strings, so any numeric use needs parsing by the caller.
         */
        private String goodrate;
        private String star;
        /**
         * count is an int and stays 0 when the key is absent.
         */
        private int count;
        private String marketingscope;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGoodrate() {
            return goodrate;
        }

        public void setGoodrate(String goodrate) {
            this.goodrate = goodrate;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getMarketingscope() {
            return marketingscope;
        }

        public void setMarketingscope(String marketingscope) {
            this.marketingscope = marketingscope;
        }
    }
}
