/*
 * Wraps the ticket-center list, one entry per shop with id, type, name and image, all settable.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 票务中心 getticketcenter
 */
public class TicketBean {

    /**
     * Null when the response leaves out data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** shoptype：0 景点，3 餐饮，其他为店铺 */
    public static class DataBean {

        private int id;
        /**
         * A missing shoptype reads as 0, which is the spot value, so an entry without the key
         * falls into the spot case by the rule above.
         */
        private int shoptype;
        private String name;
        private String imgurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShoptype() {
            return shoptype;
        }

        public void setShoptype(int shoptype) {
            this.shoptype = shoptype;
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
    }
}
