/*
 * Holds one topic's goods reply: code, desc and DataBean rows carrying a spu id, topic id, image,
 * name, short title and two prices. There are no setters, so rows are filled only by parsing.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 专题商品（gettopicmark，首页热卖与商城专题）
 */
public class MallMarkBean {

    private int code;
    private String desc;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int spuid;
        private int topicid;
        private String img;
        private String name;
        private String titleshort;
        private double price;
        /**
         * Both prices are doubles; a missing key leaves either at 0.0 rather than null.
         */
        private double oldPrice;

        public int getSpuid() {
            return spuid;
        }

        public int getTopicid() {
            return topicid;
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
