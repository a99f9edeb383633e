/*
 * Carries the pop-up reply: code, desc and a DataBean with image, a target id, a type, a url and a
 * title. Every field has a getter and setter, so the object can be parsed or built by hand.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 活动广告弹窗 queryact
 */
public class PopMallBean {

    private int code;
    private String desc;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** type：1 店铺，2 商品，4 景点，5 专题，其他为网页 */
    public static class DataBean {

        /**
         * The key is imag, not img, so the JSON must use that exact name to fill it.
         */
        private String imag;
        /**
         * typeid is read together with type: with type 1 it identifies a shop, with type 2 a
         * product, and it stays 0 when absent.
         */
        private int typeid;
        private int type;
        private String url;
        private String title;

        public String getImag() {
            return imag;
        }

        public void setImag(String imag) {
            this.imag = imag;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
