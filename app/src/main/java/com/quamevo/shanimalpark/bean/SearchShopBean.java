/*
 * Wraps shop search results, one entry per shop with its image, rating text, description, count
 * and business scope.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 店铺搜索结果（getshopbyname）
 */
public class SearchShopBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String imgurl;
        /**
         * star and goodrate arrive as text, so any numeric use needs parsing, e.g.
         * Double.parseDouble("4.5") gives 4.5.
         */
        private String star;
        private String name;
        private String bewrite;
        /**
         * count is the only numeric field besides id, and it reads 0 when absent.
         */
        private int count;
        private String marketingscope;
        private String goodrate;

        public int getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getStar() {
            return star;
        }

        public String getName() {
            return name;
        }

        public String getBewrite() {
            return bewrite;
        }

        public int getCount() {
            return count;
        }

        public String getMarketingscope() {
            return marketingscope;
        }

        public String getGoodrate() {
            return goodrate;
        }
    }
}
