/*
 * Shop info response: one data object with name, rating, scope, count, favourite flag, image,
 * coordinates and description.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 店铺信息（queryshopinfo）
 */
public class ShopDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String goodrate;
        private String marketingscope;
        private int count;
        /**
         * iskeep reads false when the key is missing.
         */
        private boolean iskeep;
        private String imgurl;
        /**
         * Coordinates are text here, unlike the double fields of ShopBean;
         * Double.parseDouble("121.5") gives 121.5, and a null value throws NullPointerException.
         */
        private String longitude;
        private String latitude;
        private String bewrite;

        public String getName() {
            return name;
        }

        public String getGoodrate() {
            return goodrate;
        }

        public String getMarketingscope() {
            return marketingscope;
        }

        public int getCount() {
            return count;
        }

        public boolean isIskeep() {
            return iskeep;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getBewrite() {
            return bewrite;
        }
    }
}
