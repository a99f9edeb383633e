/*
 * Model of the favourites list. Products and shops share one entry shape, so each entry has both
 * product and shop fields.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 我的收藏（selectCollect）：type 0 商品、1 店铺，共用一个条目结构
 */
public class CollectionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Ints that read as 0 unless filled.
         */
        private int spuid;
        private int shopid;
        private String imgurl;
        private String name;
        /**
         * Price, star and good rate are Strings and need parsing before any comparison or
         * arithmetic; procount is already an int.
         */
        private String price;
        private String star;
        private String bewrite;
        private int procount;
        private String marketingscope;
        private String goodrate;

        public int getSpuid() {
            return spuid;
        }

        public int getShopid() {
            return shopid;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getStar() {
            return star;
        }

        public String getBewrite() {
            return bewrite;
        }

        public int getProcount() {
            return procount;
        }

        public String getMarketingscope() {
            return marketingscope;
        }

        public String getGoodrate() {
            return goodrate;
        }
    }
}
