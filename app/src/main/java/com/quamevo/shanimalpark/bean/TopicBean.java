/*
 * Wraps one page of topic products with a code; each entry has a spu id, image, name, short title,
 * and a current and old price.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 专题商品分页（gettopicid）
 */
public class TopicBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Identified by spuid rather than id, unlike the search beans.
         */
        private int spuid;
        private String img;
        private String name;
        private String titleshort;
        private double price;
        /**
         * The old price reads 0.0 when absent.
         */
        private double oldPrice;

        public int getSpuid() {
            return spuid;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getTitleshort() {
            return titleshort;
        }

        public double getPrice() {
            return price;
        }

        public double getOldPrice() {
            return oldPrice;
        }
    }
}
